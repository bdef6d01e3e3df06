/*
 * Holds one HTTP header's name and value, both empty strings by default.
 */
package sygr.pots.extensions;

public class HttpHeaderValue {

  public String headerName = "";
  public String headerValue = "";
  
}
