package sygr.pots.app.model.config;

import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class ConfigArLink {

    private String  catcherid = "";
    private String  artype    = "";
    private boolean deleted   = false;
    private Instant lastmod   = Instant.ofEpochMilli(0);

    public void setCatcherid(String argin) {
        catcherid = (argin == null) ? "" : argin;
    }
    public String getCatcherid() {
        return (catcherid == null) ? "" : catcherid;
    }

    public void setArtype(String argin) {
        artype = (argin == null) ? "" : argin;
    }
    public String getArtype() {
        return (artype == null) ? "" : artype;
    }

    public boolean getDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }

    public Instant getLastmod() {
        return (lastmod == null) ? Instant.ofEpochMilli(0) : lastmod;
    }
    public void setLastmod(Instant argin) {
        lastmod = (argin == null) ? Instant.ofEpochMilli(0) : argin;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (o instanceof ConfigArLink) {
            ConfigArLink that = (ConfigArLink) o;
            boolean ret = true;
            if (!this.getArtype().equals(that.getArtype())) { ret = false; }
            if (!this.getCatcherid().equals(that.getCatcherid())) { ret = false; }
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
        if (o instanceof ConfigArLink) {
            ConfigArLink that = (ConfigArLink) o;
            boolean ret = true;
            if (!this.getArtype().equals(that.getArtype())) { ret = false; }
            if (!this.getCatcherid().equals(that.getCatcherid())) { ret = false; }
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
        if (o instanceof ConfigArLink) {
            ConfigArLink that = (ConfigArLink) o;
            boolean ret = true;
            if (!this.getArtype().equals(that.getArtype())) { ret = false; }
            if (!this.getCatcherid().equals(that.getCatcherid())) { ret = false; }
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
        if (forer) { list.add("configarlink"); }
        if (forer) { list.add(HelpUtil.entity("configarlink")); }
        if (forer) { list.add("artype"); }
            list.add(artype);
        if (forer) { list.add("catcherid"); }
            list.add(catcherid);
        return list.toArray(new String[0]);
    }
}
