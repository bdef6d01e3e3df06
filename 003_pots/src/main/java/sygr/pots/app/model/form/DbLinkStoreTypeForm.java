/*
 * Holds one store type row for a form: store type, description and status as strings whose setters
 * and getters turn null into "", plus a flag telling whether the row may be removed.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class DbLinkStoreTypeForm implements Serializable {
    private String storetype = "";
    private String description = "";
    private String status = "";
    /**
     * Starts false, so a row offers no removal until setCanremove(true) is called.
     */
    private boolean canremove = false;

    @SuppressWarnings({"unused"})
    public void setStoretype(String value) {
        this.storetype = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getStoretype() {
        return storetype == null ? "" : storetype;
    }

    @SuppressWarnings({"unused"})
    public void setDescription(String value) {
        this.description = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setStatus(String value) {
        this.status = value == null ? "" : value;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    @SuppressWarnings({"unused"})
    public void setCanremove(boolean value) {
        this.canremove = value;
    }

    @SuppressWarnings({"unused"})
    public boolean getCanremove() {
        return canremove;
    }
}
