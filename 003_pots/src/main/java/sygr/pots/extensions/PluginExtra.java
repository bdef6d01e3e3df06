/*
 * Pairs a string with an Attr. The getters and setters turn null into "" or a new Attr.
 */
package sygr.pots.extensions;

public class PluginExtra {
  private String extra;
  private Attr attr;
  public PluginExtra() {
    extra = "";
    attr = new Attr();
  }
  public String getExtra() { return (extra == null ? "" : extra); }
       
  public void setExtra(String s) { extra = (s == null ? "" : s); }
  /**
   * Returns the stored Attr itself, so changes made through it persist.
   */
  public Attr getAttr() { return (attr == null ? new Attr() : attr); }
       
  public void setAttr(Attr s) { attr = (s == null ? new Attr() : s); }
}
