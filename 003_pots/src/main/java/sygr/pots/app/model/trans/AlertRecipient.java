/*
 * Pairs two strings, aitype and value; the setters store an empty string for null, and the getters
 * never return null.
 */
package sygr.pots.app.model.trans;

public class AlertRecipient {
    private String aitype = "";
    private String value = "";

    public void setAitype( String inaitype ) { if( inaitype == null ) { this.aitype = ""; } else { this.aitype = inaitype; }}
    public String getAitype() { if( aitype == null ) { return ""; } else { return aitype; }}
    public void setValue( String invalue ) { if( invalue == null ) { this.value = ""; } else { this.value = invalue; }}
    public String getValue() { if( value == null ) { return ""; } else { return value; }}
}
