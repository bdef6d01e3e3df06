/*
 * Holds one database link's text fields, a count and a removal flag as a serializable bean that is
 * read and written only through its getters and setters. Every string property is normalized, so a
 * null goes in as "" and never comes out.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class DbLinkDatabaseForm implements Serializable {
    /**
     * Each string field starts as "", so a fresh form returns "" from its getter before any setter
     * runs.
     */
    private String dbid = "";
    private String dbtype = "";
    private String description = "";
    private String dbstatus = "";
    private String dbusage = "";
    /**
     * Stored exactly as given with no range check, so negative values pass through; defaults to 0.
     */
    private int ncatchers = 0;
    private boolean canremove = false;

    @SuppressWarnings({"unused"})
    public void setDbid(String value) {
        // A null argument is stored as "", so setDbid(null) followed by getDbid() yields "".
        this.dbid = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getDbid() {
        // Returns "" if the field is null, so callers never receive null.
        return dbid == null ? "" : dbid;
    }

    @SuppressWarnings({"unused"})
    public void setDbtype(String value) {
        this.dbtype = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getDbtype() {
        return dbtype == null ? "" : dbtype;
    }

    @SuppressWarnings({"unused"})
    public void setDescription(String value) {
        this.description = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getDescription() {
        return description == null ? "" : description;
    }

    @SuppressWarnings({"unused"})
    public void setDbstatus(String value) {
        this.dbstatus = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getDbstatus() {
        return dbstatus == null ? "" : dbstatus;
    }

    @SuppressWarnings({"unused"})
    public void setDbusage(String value) {
        this.dbusage = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getDbusage() {
        return dbusage == null ? "" : dbusage;
    }

    @SuppressWarnings({"unused"})
    public void setNcatchers(int value) {
        this.ncatchers = value;
    }

    @SuppressWarnings({"unused"})
    public int getNcatchers() {
        return ncatchers;
    }

    @SuppressWarnings({"unused"})
    public void setCanremove(boolean value) {
        // Plain boolean copy; stays false until set.
        this.canremove = value;
    }

    @SuppressWarnings({"unused"})
    public boolean getCanremove() {
        return canremove;
    }
}
