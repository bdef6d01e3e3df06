/*
 * Describes one catcher shown for a database link: system id, name, description, status text and
 * whether it may be removed. The four strings are mapped from null to empty in both directions.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class DbLinkCatcherForm implements Serializable {
    private String sysid = "";
    private String sysname = "";
    private String description = "";
    private String status = "";
    /**
     * Defaults to false, so removal is not offered unless a caller sets the flag.
     */
    private boolean canremove = false;

    @SuppressWarnings({"unused"})
    public void setSysid(String value) {
        this.sysid = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getSysid() {
        return sysid == null ? "" : sysid;
    }

    @SuppressWarnings({"unused"})
    public void setSysname(String value) {
        this.sysname = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getSysname() {
        return sysname == null ? "" : sysname;
    }

    @SuppressWarnings({"unused"})
    public void setDescription(String value) {
        this.description = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getDescription() {
        return description == null ? "" : description;
    }

    /**
     * The status is free text, with null stored and returned as an empty string.
     */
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
