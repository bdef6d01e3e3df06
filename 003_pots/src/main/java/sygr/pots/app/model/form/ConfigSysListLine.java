/*
 * Represents one row of the system list. A row holds identifying text (id, name, store type,
 * description, status) and four flags saying whether pause, resume, edit and delete are offered
 * for it. Strings pass through null-to-empty setters and getters. Rows compare by system name, so
 * lists of them can be sorted with Collections.sort.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * One line in the system list
 */
public class ConfigSysListLine implements Comparable<ConfigSysListLine>, Serializable {
    private String sysid = "";                   // The ID of the system
    private String sysname = "";                 // The name of the system
    private String storetype = "";               // The type of storage
    private String description = "";             // A description of the system
    private String sysstatus = "";               // The status of the system
    /**
     * The four can-flags default to false, so no action is offered for a row until its flag is
     * set.
     */
    private boolean canpause = false;            // Can the system be paused
    private boolean canresume = false;           // Can the system be resumed
    private boolean canedit = false;             // Can the system be edited
    private boolean candelete = false;           // Can the system be deleted

    @SuppressWarnings("unused")
    public void setSysid(String value) {
        this.sysid = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getSysid() {
        return this.sysid == null ? "" : this.sysid;
    }

    @SuppressWarnings("unused")
    public void setSysname(String value) {
        this.sysname = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getSysname() {
        return this.sysname == null ? "" : this.sysname;
    }

    @SuppressWarnings("unused")
    public void setStoretype(String value) {
        this.storetype = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getStoretype() {
        return this.storetype == null ? "" : this.storetype;
    }

    @SuppressWarnings("unused")
    public void setDescription(String value) {
        this.description = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getDescription() {
        return this.description == null ? "" : this.description;
    }

    @SuppressWarnings("unused")
    public void setSysstatus(String value) {
        this.sysstatus = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getSysstatus() {
        return this.sysstatus == null ? "" : this.sysstatus;
    }

    @SuppressWarnings("unused")
    public void setCanpause(boolean value) {
        this.canpause = value;
    }

    @SuppressWarnings("unused")
    public boolean getCanpause() {
        return this.canpause;
    }

    @SuppressWarnings("unused")
    public void setCanresume(boolean value) {
        this.canresume = value;
    }

    @SuppressWarnings("unused")
    public boolean getCanresume() {
        return this.canresume;
    }

    @SuppressWarnings("unused")
    public void setCanedit(boolean value) {
        this.canedit = value;
    }

    @SuppressWarnings("unused")
    public boolean getCanedit() {
        return this.canedit;
    }

    @SuppressWarnings("unused")
    public void setCandelete(boolean value) {
        this.candelete = value;
    }

    @SuppressWarnings("unused")
    public boolean getCandelete() {
        return this.candelete;
    }

    @Override
    public int compareTo(ConfigSysListLine other) {
        // A null argument is treated as equal instead of throwing.
        if (other == null) {
            return 0;
        }
        // This side reads the field directly while the other side uses the getter. Because the
        // getter turns null into an empty string, the other name is never null here, and only a
        // null field on this side leads to 0.
        if (this.sysname == null || other.getSysname() == null) {
            return 0;
        }
        // String.compareTo orders by UTF-16 code units, so the order is case-sensitive. For
        // example, "Zeta" sorts before "alpha" because 'Z' (90) is below 'a' (97).
        return this.sysname.compareTo(other.getSysname());
    }
}
