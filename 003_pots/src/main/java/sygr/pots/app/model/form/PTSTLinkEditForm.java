/*
 * Form data for the link between a pot type and a store type; both values start as "" and neither
 * setters nor getters ever let null through.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class PTSTLinkEditForm implements Serializable {

    private String    pottype;
    private String    storetype;

    // Constructor
    public PTSTLinkEditForm() {
        pottype = "";
        storetype = "";
    }

    // Getter/Setter methods
    public void setPottype(String s) {
        pottype = (s == null) ? "" : s;
    }

    public String getPottype() {
        return (pottype == null) ? "" : pottype;
    }

    public void setStoretype(String s) {
        storetype = (s == null) ? "" : s;
    }

    public String getStoretype() {
        return (storetype == null) ? "" : storetype;
    }

}
