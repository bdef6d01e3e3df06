/*
 * Collects the settings of one database. Its name, type and description are plain fields, while
 * the connection details (driver, prefix, server, schema, user, password, connection string) live
 * inside a DbAccess object. Pass-through getters and setters expose those connection details. Two
 * flags mark the database as belonging to another system and as one still to be created. Every
 * string setter and getter maps null to an empty string, so each connection detail can be read and
 * written on this object without reaching into DbAccess.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

import sygr.pots.app.model.repo.DbAccess;

public class ConfigDatabaseForm implements Serializable {
    private String dbname = "";                     // The name of the database
    private String dbtype = "";                     // The type of the database
    private String dbdescription = "";              // A description of the database
    /**
     * Created eagerly and never set to null by setDa, so the delegating setters below can call
     * this.da without a null check.
     */
    private DbAccess da = new DbAccess();           // Database access credentials
    private boolean alien = false;                  // Is a database of a stranger system
    private boolean newdb = false;                  // Is to be created

    @SuppressWarnings("unused")
    public void setDbname(String value) {
        this.dbname = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getDbname() {
        return dbname == null ? "" : dbname;
    }

    @SuppressWarnings("unused")
    public void setDbtype(String value) {
        this.dbtype = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getDbtype() {
        return dbtype == null ? "" : dbtype;
    }

    @SuppressWarnings("unused")
    public void setDbdescription(String value) {
        this.dbdescription = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getDbdescription() {
        return dbdescription == null ? "" : dbdescription;
    }

    @SuppressWarnings("unused")
    public void setDa(DbAccess value) {
        // A null argument installs a fresh DbAccess, which keeps da non-null. A non-null argument
        // is kept as the same object, so later calls to setDbuser and the other delegating setters
        // change the caller's instance.
        this.da = value == null ? new DbAccess() : value;
    }

    @SuppressWarnings("unused")
    public DbAccess getDa() {
        // The null branch returns a new, empty DbAccess without storing it, so changes made to
        // that returned object would not reach this form.
        return da == null ? new DbAccess() : da;
    }

    @SuppressWarnings("unused")
    public void setDbdriver(String value) {
        // Writes go straight into the shared da, and null becomes an empty string before DbAccess
        // sees it.
        this.da.setDbdriver(value == null ? "" : value);
    }

    @SuppressWarnings("unused")
    public String getDbdriver() {
        // Reads through to da, so a value set with setDa or setDbdriver shows up here. A null from
        // DbAccess is reported as an empty string, and the other connection getters follow the
        // same pattern.
        return da.getDbdriver() == null ? "" : da.getDbdriver();
    }

    @SuppressWarnings("unused")
    public void setDbprefix(String value) {
        this.da.setDbprefix(value == null ? "" : value);
    }

    @SuppressWarnings("unused")
    public String getDbprefix() {
        return da.getDbprefix() == null ? "" : da.getDbprefix();
    }

    @SuppressWarnings("unused")
    public void setDbserver(String value) {
        this.da.setDbserver(value == null ? "" : value);
    }

    @SuppressWarnings("unused")
    public String getDbserver() {
        return da.getDbserver() == null ? "" : da.getDbserver();
    }

    @SuppressWarnings("unused")
    public void setDbschema(String value) {
        this.da.setDbschema(value == null ? "" : value);
    }

    @SuppressWarnings("unused")
    public String getDbschema() {
        return da.getDbschema() == null ? "" : da.getDbschema();
    }

    @SuppressWarnings("unused")
    public void setDbuser(String value) {
        this.da.setDbuser(value == null ? "" : value);
    }

    @SuppressWarnings("unused")
    public String getDbuser() {
        return da.getDbuser() == null ? "" : da.getDbuser();
    }

    @SuppressWarnings("unused")
    public void setDbpassword(String value) {
        this.da.setDbpassword(value == null ? "" : value);
    }

    @SuppressWarnings("unused")
    public String getDbpassword() {
        return da.getDbpassword() == null ? "" : da.getDbpassword();
    }

    @SuppressWarnings("unused")
    public void setDbconnstr(String value) {
        this.da.setDbconnstr(value == null ? "" : value);
    }

    @SuppressWarnings("unused")
    public String getDbconnstr() {
        return da.getDbconnstr() == null ? "" : da.getDbconnstr();
    }

    /**
     * The two flags are stored exactly as passed and both start false.
     */
    @SuppressWarnings("unused")
    public void setAlien(boolean value) {
        this.alien = value;
    }

    @SuppressWarnings("unused")
    public boolean getAlien() {
        return this.alien;
    }

    @SuppressWarnings("unused")
    public void setNewdb(boolean value) {
        this.newdb = value;
    }

    @SuppressWarnings("unused")
    public boolean getNewdb() {
        return this.newdb;
    }
}
