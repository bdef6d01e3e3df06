/*
 * Holds one match record: an id, a match key and value, a deleted flag and a last-modified
 * instant. Its setters and getters turn null into an empty string or the epoch, so the comparison
 * methods and getKeys can use the values without null checks. Three levels of equality are
 * offered: every field, every field except the timestamp, or only the id, key and value.
 */
package sygr.pots.extensions;

import java.time.Instant;
import java.util.ArrayList;

public class MatchCode {

  private String id = "";
  public void setId(String s){
    id = s==null?"":s;
  }
  public String getId(){
    return id==null?"":id;
  }
  
  private String matchkey = "";
  public void setMatchkey(String s){
    matchkey = s==null?"":s;
  }
  public String getMatchkey(){
    return matchkey==null?"":matchkey;
  }
  
  private String matchval = "";
  public void setMatchval(String s){
    matchval = s==null?"":s;
  }
  public String getMatchval(){
    return matchval==null?"":matchval;
  }
  
  private boolean deleted = false;
  public void setDeleted(boolean s){
    deleted = s;
  }
  public boolean getDeleted(){
    return deleted;
  }

  /**
   * Defaults to the epoch (0 ms) rather than null, so equals can compare instants directly.
   */
  private Instant lastmod = Instant.ofEpochMilli(0);
  public void setLastmod(Instant s){
    lastmod = s==null?Instant.ofEpochMilli(0):s;
  }
  public Instant getLastmod(){
    return lastmod==null?Instant.ofEpochMilli(0):lastmod;
  }
  
  /**
   * Every field must match, including lastmod. All five checks run even after one fails, and the
   * result is the same as stopping early.
   */
  public boolean equals(Object o){
    if(o == this) return true;
    if(o instanceof MatchCode){
      MatchCode that = (MatchCode)o;
      boolean ret = true;
      if(!this.getId().equals(that.getId())) ret = false;
      if(!this.getMatchkey().equals(that.getMatchkey())) ret = false;
      if(!this.getMatchval().equals(that.getMatchval())) ret = false;
      if(this.getDeleted() != that.getDeleted()) ret = false;
      if(!this.getLastmod().equals(that.getLastmod())) ret = false;
      return ret;
    }
    return false;
  }
  
  /**
   * Same as equals but ignores lastmod, so two records that differ only in modification time count
   * as equal.
   */
  public boolean equaldata(Object o){
    if(o == this) return true;
    if(o instanceof MatchCode){
      MatchCode that = (MatchCode)o;
      boolean ret = true;
      if(!this.getId().equals(that.getId())) ret = false;
      if(!this.getMatchkey().equals(that.getMatchkey())) ret = false;
      if(!this.getMatchval().equals(that.getMatchval())) ret = false;
      if(this.getDeleted() != that.getDeleted()) ret = false;
      return ret;
    }
    return false;
  }
  
  /**
   * Compares only id, matchkey and matchval; deleted and lastmod are ignored.
   */
  public boolean equalkey(Object o){
    if(o == this) return true;
    if(o instanceof MatchCode){
      MatchCode that = (MatchCode) o;
      boolean ret = true;
      if(!this.getId().equals(that.getId())) ret = false;
      if(!this.getMatchkey().equals(that.getMatchkey())) ret = false;
      if(!this.getMatchval().equals(that.getMatchval())) ret = false;
      return ret;
    }
    return false;
  }
  
  /**
   * With forer false, returns just the three key values, e.g. [id, matchkey, matchval]. With forer
   * true, it puts table and entity first (null becomes empty) and places each field name before
   * its value, giving eight entries: [table, entity, "id", id, "matchkey", matchkey, "matchval",
   * matchval].
   */
  public String[] getKeys(
  boolean forer,
  String table,
  String entity){  
    ArrayList<String> list = new ArrayList<String>();
    if(forer) list.add(table==null?"":table);
    if(forer) list.add(entity==null?"":entity);
    if(forer) list.add("id");
    // Fields are read directly. The initialisers and setters never store null, so these entries
    // are never null.
    list.add(this.id);
    if(forer) list.add("matchkey");
    list.add(this.matchkey);
    if(forer) list.add("matchval");
    list.add(this.matchval);
    return list.toArray(new String[0]);
  }
  
}
