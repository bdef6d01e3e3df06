/*
 * One key and value pair of a REST reply; setters store null as "" and getters return "" for null.
 */
package sygr.pots.app.model.trans;

public class RestResponseItem
{

    private String key = "";
    public void setKey(String v) { this.key = (v == null) ? "" : v; }
    public String getKey() { return (key == null) ? "" : key; }

    private String value = "";
    public void setValue(String v) { this.value = (v == null) ? "" : v; }
    public String getValue() { return (value == null) ? "" : value; }

}
