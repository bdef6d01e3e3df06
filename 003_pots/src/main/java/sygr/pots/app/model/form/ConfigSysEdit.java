/*
 * Holds the editable attributes of one system: type, id, name, store type, description, database
 * id, url and application name. All eight fields are strings that start empty. Every setter and
 * getter converts null to an empty string, so code reading the form can compare or join values
 * without null checks.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Edit data of a system
 */
public class ConfigSysEdit implements Serializable {
    private String systype = "";
    private String sysid = "";
    private String sysname = "";
    private String storetype = "";
    private String description = "";
    /**
     * The database id is kept as free text, and nothing here checks that it names an existing
     * database.
     */
    private String dbid = "";
    private String url = "";
    /**
     * Like the other fields, the application name is stored as given apart from the null-to-empty
     * mapping, with no trimming or length limit.
     */
    private String appname = "";

    /**
     * The no-argument constructor leaves every field at its empty default, and values are then
     * filled one by one through the setters.
     */
    public ConfigSysEdit() {
    }

    @SuppressWarnings("unused")
    public void setSystype(String value) {
        this.systype = value == null ? "" : value;
    }

    public String getSystype() {
        return systype == null ? "" : systype;
    }

    @SuppressWarnings("unused")
    public void setSysid(String value) {
        this.sysid = value == null ? "" : value;
    }

    public String getSysid() {
        return sysid == null ? "" : sysid;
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
    public void setDbid(String value) {
        this.dbid = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getDbid() {
        return this.dbid == null ? "" : this.dbid;
    }

    @SuppressWarnings("unused")
    public void setUrl(String value) {
        this.url = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getUrl() {
        return this.url == null ? "" : this.url;
    }

    @SuppressWarnings("unused")
    public void setAppname(String value) {
        this.appname = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getAppname() {
        return this.appname == null ? "" : this.appname;
    }
}
