/*
 * Describes one database row in a database list. A row holds its id, type, description and status
 * text, whether it is the central database and whether it is online, and how many catchers and
 * store types use it. Six flags tell which actions are offered for it. Strings are normalised from
 * null to an empty string in both setters and getters, while numbers and flags are stored as
 * given. Rows order by database id, so a list of them can be sorted with Collections.sort.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class DatabaseListForm implements Comparable<DatabaseListForm>, Serializable {
    private String dbid = "";                   // Database name
    private String dbtype = "";                 // Database type
    private String description = "";
    private String dbstatus = "";               // Database status
    private boolean central = false;            // Is the central database?
    /**
     * The counts are plain ints with no range check, so any value, including a negative one, is
     * stored unchanged. Both start at 0.
     */
    private int ncatchers = 0;                  // Nbr of catchers using the database
    private int nstoretypes = 0;                // Nbr of storetypes using the database
    private boolean online = false;             // Is the database online
    /**
     * All six action flags start false and are set independently of each other and of central and
     * online. Nothing here keeps, for example, activate and inactivate from being true at the same
     * time.
     */
    private boolean actionedit = false;         // Edit the parameters
    private boolean actiondelete = false;       // Delete the database
    private boolean actionactivate = false;     // Allow the database to be used
    private boolean actioninactivate = false;   // Disallow the database to be used
    private boolean actionsettocentral = false; // The database can be used to be the central database
    private boolean actioninitialize = false;   // Initialize the database

    @SuppressWarnings("unused")
    public String getDbid() {
        return dbid == null ? "" : dbid;
    }

    @SuppressWarnings("unused")
    public void setDbid(String value) {
        this.dbid = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getDbtype() {
        return dbtype == null ? "" : dbtype;
    }

    @SuppressWarnings("unused")
    public void setDbtype(String value) {
        this.dbtype = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getDescription() {
        return description == null ? "" : description;
    }

    @SuppressWarnings("unused")
    public void setDescription(String value) {
        this.description = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getDbstatus() {
        return dbstatus == null ? "" : dbstatus;
    }

    @SuppressWarnings("unused")
    public void setDbstatus(String value) {
        this.dbstatus = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public boolean getCentral() {
        return central;
    }

    @SuppressWarnings("unused")
    public void setCentral(boolean value) {
        this.central = value;
    }

    @SuppressWarnings("unused")
    public boolean getOnline() {
        return online;
    }

    @SuppressWarnings("unused")
    public void setOnline(boolean value) {
        this.online = value;
    }

    @SuppressWarnings("unused")
    public int getNcatchers() {
        return ncatchers;
    }

    @SuppressWarnings("unused")
    public void setNcatchers(int value) {
        this.ncatchers = value;
    }

    @SuppressWarnings("unused")
    public int getNstoretypes() {
        return nstoretypes;
    }

    @SuppressWarnings("unused")
    public void setNstoretypes(int value) {
        this.nstoretypes = value;
    }

    @SuppressWarnings("unused")
    public boolean getActionedit() {
        return actionedit;
    }

    @SuppressWarnings("unused")
    public void setActionedit(boolean value) {
        this.actionedit = value;
    }

    @SuppressWarnings("unused")
    public boolean getActiondelete() {
        return actiondelete;
    }

    @SuppressWarnings("unused")
    public void setActiondelete(boolean value) {
        this.actiondelete = value;
    }

    @SuppressWarnings("unused")
    public boolean getActionactivate() {
        return actionactivate;
    }

    @SuppressWarnings("unused")
    public void setActionactivate(boolean value) {
        this.actionactivate = value;
    }

    @SuppressWarnings("unused")
    public boolean getActioninactivate() {
        return actioninactivate;
    }

    @SuppressWarnings("unused")
    public void setActioninactivate(boolean value) {
        this.actioninactivate = value;
    }

    @SuppressWarnings("unused")
    public boolean getActionsettocentral() {
        return actionsettocentral;
    }

    @SuppressWarnings("unused")
    public void setActionsettocentral(boolean value) {
        this.actionsettocentral = value;
    }

    @SuppressWarnings("unused")
    public boolean getActioninitialize() {
        return actioninitialize;
    }

    @SuppressWarnings("unused")
    public void setActioninitialize(boolean value) {
        this.actioninitialize = value;
    }

    @Override
    public int compareTo(DatabaseListForm other) {
        // A null argument compares as equal instead of throwing.
        if (other == null) {
            return 0;
        }
        // other.getDbid never returns null, so only a null dbid field on this side ends in 0 here.
        if (this.dbid == null || other.getDbid() == null) {
            return 0;
        }
        // The ordering is case-sensitive by UTF-16 code unit. For example, "DB2" sorts before
        // "db1" because 'D' (68) is below 'd' (100).
        return this.dbid.compareTo(other.getDbid());
    }
}
