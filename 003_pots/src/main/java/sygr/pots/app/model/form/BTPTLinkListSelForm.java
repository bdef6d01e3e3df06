/*
 * Holds the balltype and pottype criteria for selecting links. Both start as "", and their setters
 * and getters replace null with "", so an unset criterion is an empty string.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class BTPTLinkListSelForm implements Serializable {

    private String    balltype;
    private String    pottype;

    // Constructor
    public BTPTLinkListSelForm() {
        balltype = "";
        pottype = "";
    }

    // Getter/Setter methods
    public void setBalltype(String s) {
        balltype = (s == null) ? "" : s;
    }

    public String getBalltype() {
        return (balltype == null) ? "" : balltype;
    }

    public void setPottype(String s) {
        pottype = (s == null) ? "" : s;
    }

    public String getPottype() {
        return (pottype == null) ? "" : pottype;
    }

}
