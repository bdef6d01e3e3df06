/*
 * Holds one navigation entry's text and URL, both empty strings by default.
 */
package sygr.pots.extensions;

import java.io.Serializable;

public class NaviItem implements Serializable {

  private String text = "";
  public void setText(String s){
    text = s==null?"":s;
  }
  public String getText(){
    return text==null?"":text;
  }

  private String url = "";
  public void setUrl(String s){
    url = s==null?"":s;
  }
  public String getUrl(){
    return url==null?"":url;
  }

  public NaviItem(){
  }

  /**
   * A null argument leaves the matching field as an empty string rather than storing null.
   */
  public NaviItem(String t, String u){
    if(t != null) this.text = t;
    if(u != null) this.url = u;
  }
}
