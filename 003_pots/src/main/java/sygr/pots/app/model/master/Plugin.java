/*
 * Describes a plugin as a serializable bean: an id, a class name string, a jar string, a usage
 * string, an integer version, a deleted flag and a last-modified instant. Setters map null strings
 * to "" and a null instant to the epoch, and getters repeat that fallback, so comparisons never
 * hit null. equals compares all seven fields, equaldata all but lastmod, and equalkey plus getKeys
 * use only pluginid.
 */
package sygr.pots.app.model.master;

import java.io.Serializable;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class Plugin implements Serializable {
    /**
     * Key field: equalkey compares only this and getKeys emits it as the last array entry.
     */
    private String pluginid = "";
    private String fqcn = "";
    private String jar = "";
    private String pluginusage = "";
    /**
     * Plain int with no null fallback; compared with != in equals and equaldata, so a version
     * change alone makes two plugins unequal by data while they stay equal by key.
     */
    private int version = 0;
    private boolean deleted = false;
    private java.time.Instant lastmod = java.time.Instant.ofEpochMilli(0);

    public String getPluginid() {
        return pluginid==null?"":pluginid;
    }

    public void setPluginid(String s) {
        pluginid = s==null?"":s;
    }

    public String getFqcn() {
        return fqcn==null?"":fqcn;
    }

    public void setFqcn(String s) {
        fqcn = s==null?"":s;
    }

    public String getJar() {
        return jar==null?"":jar;
    }

    public void setJar(String s) {
        jar = s==null?"":s;
    }

    public String getPluginusage() {
        return pluginusage==null?"":pluginusage;
    }

    public void setPluginusage(String s) {
        pluginusage = s==null?"":s;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean s) {
        deleted = s;
    }

    public java.time.Instant getLastmod() {
        return lastmod==null?java.time.Instant.ofEpochMilli(0):lastmod;
    }

    public void setLastmod(java.time.Instant s) {
        lastmod = s==null?java.time.Instant.ofEpochMilli(0):s;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int s) {
        version = s;
    }

    /**
     * Evaluates every comparison instead of returning at the first mismatch; the result is false
     * if any of the seven fields differs.
     */
    public boolean equals(Object o) {
        if (o==this) { return true; }
        if (o instanceof Plugin) {
            Plugin that = (Plugin)o;
            boolean ret = true;
            if (!getPluginid().equals(that.getPluginid())) { ret = false; }
            if (!getFqcn().equals(that.getFqcn())) { ret = false; }
            if (!getJar().equals(that.getJar())) { ret = false; }
            if (!getPluginusage().equals(that.getPluginusage())) { ret = false; }
            if (getVersion()!=that.getVersion()) { ret = false; }
            if (getDeleted()!=that.getDeleted()) { ret = false; }
            if (!getLastmod().equals(that.getLastmod())) { ret = false; }
            return ret;
        }
        return false;
    }

    /**
     * Drops lastmod, so two records that differ only in modification time count as the same data.
     */
    public boolean equaldata(Object o) {
        if (o==this) { return true; }
        if (o instanceof Plugin) {
            Plugin that = (Plugin)o;
            boolean ret = true;
            if (!getPluginid().equals(that.getPluginid())) { ret = false; }
            if (!getFqcn().equals(that.getFqcn())) { ret = false; }
            if (!getJar().equals(that.getJar())) { ret = false; }
            if (!getPluginusage().equals(that.getPluginusage())) { ret = false; }
            if (getVersion()!=that.getVersion()) { ret = false; }
            if (getDeleted()!=that.getDeleted()) { ret = false; }
            return ret;
        }
        return false;
    }

    /**
     * Returns false for null or a non-Plugin; otherwise true exactly when the pluginid strings
     * match.
     */
    public boolean equalkey(Object o) {
        if (o==this) { return true; }
        if (o instanceof Plugin) {
            Plugin that = (Plugin)o;
            boolean ret = true;
            if (!getPluginid().equals(that.getPluginid())) { ret = false; }
            return ret;
        }
        return false;
    }

    /**
     * Example: pluginid "p1" gives {"p1"} for forer false and {"plugin",
     * HelpUtil.entity("plugin"), "pluginid", "p1"} for forer true.
     */
    public String[] getKeys(boolean forer) {
        ArrayList<String> list = new ArrayList<String>();
        if (forer) {
            list.add("plugin");
            list.add(HelpUtil.entity("plugin"));
        }
        if (forer) {
            list.add("pluginid");
        }
        list.add(this.pluginid);
        return list.toArray(new String[0]);
    }


}
