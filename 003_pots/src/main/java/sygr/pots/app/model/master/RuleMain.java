/*
 * Holds the header record of a rule: the ruleid key, description, type strings, class and method
 * strings, created and modified instants, an integer proctype, a deleted marker and a
 * last-modified instant. Getters and setters replace null strings with empty ones and null
 * instants with the epoch, so comparisons can call equals on getter results. equals compares every
 * field, equaldata every field except lastmod, and equalkey only ruleid. getKeys flattens ruleid
 * into a string array, optionally labelled. Rule holds one instance of this class as its main
 * part.
 */
package sygr.pots.app.model.master;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class RuleMain implements Serializable {

    /**
     * ruleid is the key field, the only one that equalkey and getKeys read.
     */
    private String ruleid = "";
    private String description = "";
    private String ruletype = "";
    private String pottype = "";
    private String balltype = "";
    private String ballusage = "";
    private String extclass = "";
    private String extmethod = "";
    /**
     * created and modified default to the epoch just like lastmod. Unlike lastmod, equaldata still
     * compares them.
     */
    private Instant created = Instant.ofEpochMilli(0);
    private Instant modified = Instant.ofEpochMilli(0);
    /**
     * proctype defaults to 0, and as a primitive it can never be null; equals and equaldata
     * compare it with !=.
     */
    private int proctype = 0;
    private boolean deleted = false;
    private Instant lastmod = Instant.ofEpochMilli(0);

    public RuleMain() {
    }

    public String getRuleid() { return ruleid == null ? "" : ruleid; }

    public void setRuleid(String s) { ruleid = (s == null ? "" : s); }

    public String getDescription() { return description == null ? "" : description; }

    public void setDescription(String s) { description = (s == null ? "" : s); }

    public String getRuletype() { return ruletype == null ? "" : ruletype; }

    public void setRuletype(String s) { ruletype = (s == null ? "" : s); }

    public String getPottype() { return pottype == null ? "" : pottype; }

    public void setPottype(String s) { pottype = (s == null ? "" : s); }

    public String getBalltype() { return balltype == null ? "" : balltype; }

    public void setBalltype(String s) { balltype = (s == null ? "" : s); }

    public String getBallusage() { return ballusage == null ? "" : ballusage; }

    public void setBallusage(String s) { ballusage = (s == null ? "" : s); }

    public String getExtclass() { return extclass == null ? "" : extclass; }

    public void setExtclass(String s) { extclass = (s == null ? "" : s); }

    public String getExtmethod() { return extmethod == null ? "" : extmethod; }

    public void setExtmethod(String s) { extmethod = (s == null ? "" : s); }

    public Instant getCreated() { return created == null ? Instant.ofEpochMilli(0) : created; }

    public void setCreated(Instant s) { created = (s == null ? Instant.ofEpochMilli(0) : s); }

    public Instant getModified() { return modified == null ? Instant.ofEpochMilli(0) : modified; }

    public void setModified(Instant s) { modified = (s == null ? Instant.ofEpochMilli(0) : s); }

    public int getProctype() { return proctype; }

    public void setProctype(int s) { proctype = s; }

    public boolean getDeleted() { return deleted; }

    public void setDeleted(boolean s) { deleted = s; }

    public Instant getLastmod() { return lastmod == null ? Instant.ofEpochMilli(0) : lastmod; }

    public void setLastmod(Instant s) { lastmod = (s == null ? Instant.ofEpochMilli(0) : s); }

    /**
     * Checks all thirteen fields without stopping early. Any single difference, including a
     * different lastmod, makes the result false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }

        if (o instanceof RuleMain) {
            RuleMain that = (RuleMain) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) { ret = false; }
            if (!this.getDescription().equals(that.getDescription())) { ret = false; }
            if (!this.getRuletype().equals(that.getRuletype())) { ret = false; }
            if (!this.getPottype().equals(that.getPottype())) { ret = false; }
            if (!this.getBalltype().equals(that.getBalltype())) { ret = false; }
            if (!this.getBallusage().equals(that.getBallusage())) { ret = false; }
            if (!this.getExtclass().equals(that.getExtclass())) { ret = false; }
            if (!this.getExtmethod().equals(that.getExtmethod())) { ret = false; }
            if (!this.getCreated().equals(that.getCreated())) { ret = false; }
            if (!this.getModified().equals(that.getModified())) { ret = false; }
            if (this.getProctype() != that.getProctype()) { ret = false; }
            if (this.getDeleted() != that.getDeleted()) { ret = false; }
            if (!this.getLastmod().equals(that.getLastmod())) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Drops only the lastmod check. Records that differ in created or modified still fail, for
     * example the same content with modified at the epoch versus 5000 ms gives false, while a
     * difference in lastmod alone gives true.
     */
    public boolean equaldata(Object o) {
        if (o == this) { return true; }

        if (o instanceof RuleMain) {
            RuleMain that = (RuleMain) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) { ret = false; }
            if (!this.getDescription().equals(that.getDescription())) { ret = false; }
            if (!this.getRuletype().equals(that.getRuletype())) { ret = false; }
            if (!this.getPottype().equals(that.getPottype())) { ret = false; }
            if (!this.getBalltype().equals(that.getBalltype())) { ret = false; }
            if (!this.getBallusage().equals(that.getBallusage())) { ret = false; }
            if (!this.getExtclass().equals(that.getExtclass())) { ret = false; }
            if (!this.getExtmethod().equals(that.getExtmethod())) { ret = false; }
            if (!this.getCreated().equals(that.getCreated())) { ret = false; }
            if (!this.getModified().equals(that.getModified())) { ret = false; }
            if (this.getProctype() != that.getProctype()) { ret = false; }
            if (this.getDeleted() != that.getDeleted()) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Two headers with the same ruleid but different descriptions, types or proctype are equalkey,
     * which lets a caller match records by key regardless of their content.
     */
    public boolean equalkey(Object o) {
        if (o == this) { return true; }

        if (o instanceof RuleMain) {
            RuleMain that = (RuleMain) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * For ruleid "R1", forer false gives ["R1"]. Forer true gives "rulemain",
     * HelpUtil.entity("rulemain"), "ruleid", "R1", four entries in all. These labels differ from
     * the "rulealerts" and "ruleexterns" tags used by the parts.
     */
    public String[] getKeys(boolean forer) {
        ArrayList<String> list = new ArrayList<String>();
        if (forer) {
            list.add("rulemain");
            list.add(HelpUtil.entity("rulemain"));
        }
        if (forer) { list.add("ruleid"); }
        list.add(ruleid);
        return list.toArray(new String[]{});
    }

}
