/*
 * Holds one value alongside a type string: an int, double, boolean, Instant and text slot, plus an
 * attribute string. All seven fields are stored independently, and nothing in the class ties the
 * type string to which slot is filled. String setters map null to "", and the Instant setter maps
 * null to epoch zero, so the getters never return null.
 */
package sygr.pots.extensions;

import java.time.Instant;

public class ValueObject {
    private String type;
    private int integerval;
    private double doubleval;
    private boolean booleanval;
    private Instant instantval;
    private String textval;
    private String attrstring;

    public ValueObject() {
        type = "";
        integerval = 0;
        doubleval = 0.0;
        booleanval = false;
        instantval = Instant.ofEpochMilli(0);
        // The chained assignment sets both textval and attrstring to "" in one statement.
        textval = attrstring = "";
    }

    public void setType(String s) { this.type = (s == null) ? "" : s; }
    public String getType() { return (type == null) ? "" : type; }

    /**
     * The primitive setters store their argument as is, with no range checks. For example,
     * setDoubleval accepts NaN or infinity unchanged.
     */
    public void setIntegerval(int i) { integerval = i; }
    public int getIntegerval() { return integerval; }

    public void setDoubleval(double d) { doubleval = d; }
    public double getDoubleval() { return doubleval; }

    public void setBooleanval(boolean b) { booleanval = b; }
    public boolean getBooleanval() { return booleanval; }

    public void setInstantval(Instant inst) { this.instantval = (inst == null) ? Instant.ofEpochMilli(0) : inst; }
    public Instant getInstantval() { return (instantval == null) ? Instant.ofEpochMilli(0) : instantval; }

    public void setTextval(String s) { this.textval = (s == null) ? "" : s; }
    public String getTextval() { return (textval == null) ? "" : textval; }

    public void setAttrstring(String s) { this.attrstring = (s == null) ? "" : s; }
    public String getAttrstring() { return (attrstring == null) ? "" : attrstring; }

}
