package sygr.pots.app.model.config;

import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class ConfigDatabases {

    private String  dbid        = "";
    private String  dbtype      = "";
    private String  description = "";
    private String  dbstatus    = "";
    private String  dbusage     = "";
    private int version = 0;
    private boolean deleted  = false;
    private Instant lastmod  = Instant.ofEpochMilli(0);

    public void setDbid(String argin) {
        dbid = (argin == null) ? "" : argin;
    }
    public String getDbid() {
        return (dbid == null) ? "" : dbid;
    }

    public void setDbtype(String argin) {
        dbtype = (argin == null) ? "" : argin;
    }
    public String getDbtype() {
        return (dbtype == null) ? "" : dbtype;
    }

    public void setDescription(String argin) {
        description = (argin == null) ? "" : argin;
    }
    public String getDescription() {
        return (description == null) ? "" : description;
    }

    public void setDbstatus(String argin) {
        dbstatus = (argin == null) ? "" : argin;
    }
    public String getDbstatus() {
        return (dbstatus == null) ? "" : dbstatus;
    }

    public void setDbusage(String argin) {
        dbusage = (argin == null) ? "" : argin;
    }
    public String getDbusage() {
        return (dbusage == null) ? "" : dbusage;
    }

    public void setVersion(int argin) {
        version = argin;
    }
    public int getVersion() {
        return version;
    }

    public Instant getLastmod() {
        return (lastmod == null) ? Instant.ofEpochMilli(0) : lastmod;
    }
    public void setLastmod(Instant argin) {
        lastmod = (argin == null) ? Instant.ofEpochMilli(0) : argin;
    }


    public boolean getDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }

    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (o instanceof ConfigDatabases) {
            ConfigDatabases that = (ConfigDatabases) o;
            boolean ret = true;
            if (!this.getDbid().equals(that.getDbid())) { ret = false; }
            if (!this.getDbtype().equals(that.getDbtype())) { ret = false; }
            if (!this.getDescription().equals(that.getDescription())) { ret = false; }
            if (!this.getDbstatus().equals(that.getDbstatus())) { ret = false; }
            if (!this.getDbusage().equals(that.getDbusage())) { ret = false; }
            if (this.getVersion() != that.getVersion()) { ret = false; }
            if (this.getDeleted() != that.getDeleted()) { ret = false; }
            if (!this.getLastmod().equals(that.getLastmod())) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }
    /**
     * Compares this object to the o parameter based on data values for keys and all other fields.
     * Checks equality of all data values and the deleted flag; lastmod is excluded.
     * @param o the object to compare against
     */
    public boolean equaldata(Object o) {
        if (o == this) { return true; }
        if (o instanceof ConfigDatabases) {
            ConfigDatabases that = (ConfigDatabases) o;
            boolean ret = true;
            if (!this.getDbid().equals(that.getDbid())) { ret = false; }
            if (!this.getDbtype().equals(that.getDbtype())) { ret = false; }
            if (!this.getDescription().equals(that.getDescription())) { ret = false; }
            if (!this.getDbstatus().equals(that.getDbstatus())) { ret = false; }
            if (!this.getDbusage().equals(that.getDbusage())) { ret = false; }
            if (this.getVersion() != that.getVersion()) { ret = false; }
            if (this.getDeleted() != that.getDeleted()) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }
    /**
     * Compares this object to the o parameter based on data values for keys.
     * Excludes all other fields.
     *
     * @param o the object to compare against
     * @return true if the keys are equal
     */
    public boolean equalkey(Object o) {
        if (o == this) { return true; }
        if (o instanceof ConfigDatabases) {
            ConfigDatabases that = (ConfigDatabases) o;
            boolean ret = true;
            if (!this.getDbid().equals(that.getDbid())) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }
    /**
     * Returns the key values.
     * With forer set, the table name, the entity name and each key's column name are added.
     * @param forer Set for ER Structure, Clear for others.
     * @return The key(s).
     */
    public String[] getKeys(boolean forer) {
        ArrayList<String> list = new ArrayList<>();
        if (forer) { list.add("configdatabases"); }
        if (forer) { list.add(HelpUtil.entity("configdatabases")); }
        if (forer) { list.add("dbid"); }
            list.add(dbid);
        return list.toArray(new String[0]);
    }
}
