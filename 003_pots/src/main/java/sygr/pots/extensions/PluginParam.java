/*
 * A serializable record that stores one string value under a two-part key of application and
 * param, with a deleted mark and a last-modified time. Null inputs are normalized to "" or the
 * epoch. The comparison methods narrow from all fields, to the data fields without lastmod, to the
 * key alone.
 */
package sygr.pots.extensions;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

public class PluginParam implements Serializable {

  /**
   * application and param together form the key that equalkey compares and getKeys emits.
   */
  private String application;
  private String param;
  private String value;
  private boolean deleted;
  private Instant lastmod;
	
  public PluginParam() {
    application = "";
    param = "";
    value = "";
    deleted = false;
    // Starts at Instant.EPOCH, which is the same value setLastmod(null) stores.
    lastmod = Instant.ofEpochMilli(0L);
  }
	
  public String getApplication() { return (application == null ? "" : application); }
	 
  public void setApplication(String s) { application = (s == null ? "" : s); }
  
  public String getParam() { return (param == null ? "" : param); }
	 
  public void setParam(String s) { param = (s == null ? "" : s); }
  
  public String getValue() { return (value == null ? "" : value); }
	 
  public void setValue(String s) { value = (s == null ? "" : s); }
  
  public boolean getDeleted() { return deleted; }
	 
  public void setDeleted(boolean s) { deleted = s; }
  
  public Instant getLastmod() { return (lastmod == null ? Instant.ofEpochMilli(0L) : lastmod); }
	 
  public void setLastmod(Instant s) { lastmod = (s == null ? Instant.ofEpochMilli(0L) : s); }
	  
	
  /**
   * Compares all five fields through the getters. Each mismatch only clears ret, so every check
   * runs.
   */
  public boolean equals(Object ob) {
    if (ob == this) return true;
    if (!(ob instanceof PluginParam)) return false;
    PluginParam that = (PluginParam) ob;
    boolean ret = true;
     if (!this.getApplication().equals(that.getApplication())) ret = false;
     if (!this.getParam().equals(that.getParam())) ret = false;
     if (!this.getValue().equals(that.getValue())) ret = false;
     if (this.getDeleted() != that.getDeleted()) ret = false;
     if (!this.getLastmod().equals(that.getLastmod())) ret = false;
    return ret;
  }

  /**
   * Matches equals but leaves out lastmod, so two copies differing only in modification time are
   * equal here.
   */
  public boolean equaldata(Object ob) {
    if (ob == this) return true;
    if (!(ob instanceof PluginParam)) return false;
    PluginParam that = (PluginParam) ob;
    boolean ret = true;
    if (!this.getApplication().equals(that.getApplication())) ret = false;
    if (!this.getParam().equals(that.getParam())) ret = false;
    if (!this.getValue().equals(that.getValue())) ret = false;
    if (this.getDeleted() != that.getDeleted()) ret = false;
    return ret;
  }
  
  /**
   * Compares only the key pair. For example, ("app", "timeout", "5") and ("app", "timeout", "9")
   * are key-equal.
   */
  public boolean equalkey(Object ob) {
    if (ob == this) return true;
    if (!(ob instanceof PluginParam)) return false;
    PluginParam that = (PluginParam) ob;
    boolean ret = true;
    if (!this.getApplication().equals(that.getApplication())) ret = false;
    if (!this.getParam().equals(that.getParam())) ret = false;
    return ret;
  }

  /**
   * With forer true, ("T", "E") gives [T, E, application, <application>, param, <param>], and a
   * null table or entity becomes "". With forer false the result is just [<application>, <param>].
   */
  public String[] getKeys(boolean forer, String table, String entity) {
    ArrayList<String> list = new ArrayList<String>();
    if (forer) {
      list.add((table == null ? "" : table));
      list.add((entity == null ? "" : entity));
    }
    if (forer) list.add("application");
    list.add(application);
    if (forer) list.add("param");
    list.add(param);
    return list.toArray(new String[0]);
  }

	
}
