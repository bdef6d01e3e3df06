/*
 * Holds a selection string plus a catcher id and a store type as serializable text fields. Each of
 * these fields is normalised from null to an empty string by its setter and by its getter.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class ConfigGenParamSelectForm implements Serializable {
    /**
     * None of the five constants is referenced inside this class. setSelection accepts any string,
     * and the default selection is the empty string, which matches none of them.
     */
    public static final String ALL = "ALL";
    public static final String CATCHERS = "CATCHERS";
    public static final String CATCHER = "CATCHER";
    public static final String STORETYPES = "STORETYPES";
    public static final String STORETYPE = "STORETYPE";
    private String selection = "";
    private String catcherid = "";
    private String storetype = "";

    @SuppressWarnings("unused")
    public void setSelection(String value) {
        this.selection = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getSelection() {
        return this.selection == null ? "" : this.selection;
    }

    @SuppressWarnings("unused")
    public void setCatcherid(String value) {
        this.catcherid = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getCatcherid() {
        return this.catcherid == null ? "" : this.catcherid;
    }

    @SuppressWarnings("unused")
    public void setStoretype(String value) {
        this.storetype = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getStoretype() {
        return this.storetype == null ? "" : this.storetype;
    }
}
