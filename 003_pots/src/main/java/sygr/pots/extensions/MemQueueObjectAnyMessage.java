/*
 * Carries one message with an id, content, sender, timestamp, web id, plugin name, header list and
 * an optional servlet request. Every getter except getRequest replaces a null field with an empty
 * default, so callers can read fields without null checks.
 */
package sygr.pots.extensions;

import java.time.Instant;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class MemQueueObjectAnyMessage {

  private String id = "";
  public void setId(String s){
    id = s==null?"":s;
  }
  public String getId(){
    return id==null?"":id;
  }

  private String content = "";
  public void setContent(String s){
    content = s==null?"":s;
  }
  public String getContent(){
    return content==null?"":content;
  }

  private String sender = "";
  public void setSender(String s){
    sender = s==null?"":s;
  }
  public String getSender(){
    return sender==null?"":sender;
  }

  /**
   * Defaults to the epoch (second 0) instead of null.
   */
  private Instant timestamp = Instant.ofEpochSecond(0);
  public void setTimestamp(Instant s){
    timestamp = s==null?Instant.ofEpochSecond(0):s;
  }
  public Instant getTimestamp(){
    return timestamp==null?Instant.ofEpochSecond(0):timestamp;
  }

  private WebId webid = new WebId();
  public void setWebid(WebId s){
    webid = s==null?new WebId():s;
  }
  public WebId getWebid(){
    return webid==null?new WebId():webid;
  }

  private String plugin = "";
  public void setPlugin(String s){
    plugin = s==null?"":s;
  }
  public String getPlugin(){
    return plugin==null?"":plugin;
  }

  private ArrayList<HttpHeaderValue> headers = new ArrayList<HttpHeaderValue>();
  /**
   * Returns the stored list itself, so headers added through it change this message.
   */
  public ArrayList<HttpHeaderValue> getHeaders(){
    return headers==null?new ArrayList<HttpHeaderValue>():headers;
  }
  public void setHeaders(ArrayList<HttpHeaderValue> s){
    headers = s==null?new ArrayList<HttpHeaderValue>():s;
  }

  /**
   * Unlike the other fields, this stays null until set, and getRequest can return null.
   */
  private HttpServletRequest request = null;
  public void setRequest(HttpServletRequest s){
    request = s;
  }
  public HttpServletRequest getRequest(){
    return request;
  }

}
