/*
 * Carries a single value in one of several typed slots: integer, double, boolean, Instant or text,
 * plus an attribute string and a type string. All slots exist at the same time and start at
 * defaults (0, 0.0, false, epoch millisecond 0, empty text). Nothing here links the type string to
 * the slot that is filled, so the reader has to pick the slot itself.
 */
package sygr.pots.app.model.rule;

import java.time.Instant;

public class ValueObject {
    private String type = "";
    private int integerval = 0;
    private double doubleval = 0.0d;
    private boolean booleanval = false;
    /**
     * Defaults to epoch millisecond 0, and setInstantval and getInstantval also fall back to it on
     * null, so a stored epoch-zero value cannot be told apart from a null that was passed in.
     */
    private Instant instantval = Instant.ofEpochMilli(0l);
    private String textval = "";
    private String attrstring = "";

    public void setType( String intype ) { if( intype == null ) { this.type = ""; } else { this.type = intype; }}
    public String getType() { if( type == null ) { return ""; } else { return type; }}
    public void setIntegerval( int inintegerval ) { this.integerval = inintegerval; }
    public int getIntegerval() { return integerval; }
    public void setDoubleval( double indoubleval ) { this.doubleval = indoubleval; }
    public double getDoubleval() { return doubleval; }
    public void setBooleanval( boolean inbooleanval ) { this.booleanval = inbooleanval; }
    public boolean getBooleanval() { return booleanval; }
    public void setInstantval( Instant ininstantval ) { if( ininstantval == null ) { this.instantval = Instant.ofEpochMilli(0l); } else { this.instantval = ininstantval; }}
    public Instant getInstantval() { if( instantval == null ) { return Instant.ofEpochMilli(0l); } else { return instantval; }}
    public void setTextval( String intextval ) { if( intextval == null ) { this.textval = ""; } else { this.textval = intextval; }}
    public String getTextval() { if( textval == null ) { return ""; } else { return textval; }}
    public void setAttrstring( String inattrstring ) { if( inattrstring == null ) { this.attrstring = ""; } else { this.attrstring = inattrstring; }}
    public String getAttrstring() { if( attrstring == null ) { return ""; } else { return attrstring; }}
}
