/*
 * Holds one extern entry belonging to a rule, keyed by ruleid plus name, with class, method and
 * text strings, a deleted marker and a last-modified instant. Accessors map null to an empty
 * string or the epoch, so every comparison can call equals directly on getter results. equals
 * checks every field, equaldata checks all fields except lastmod, and equalkey checks only ruleid
 * and name. getKeys returns the key values in that order, with optional labels.
 */
package sygr.pots.app.model.master;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class RuleExtern implements Serializable {

    /**
     * This field is the first half of the two-part key; the same name under a different ruleid is
     * a different entry.
     */
    private String ruleid = "";
    private String name = "";
    private String extclass = "";
    private String extmethod = "";
    private String exttext = "";
    private boolean deleted = false;
    private Instant lastmod = Instant.ofEpochMilli(0);

    public RuleExtern() {
    }

    public String getRuleid() { return ruleid == null ? "" : ruleid; }

    public void setRuleid(String s) { ruleid = (s == null ? "" : s); }

    public String getName() { return name == null ? "" : name; }

    public void setName(String s) { name = (s == null ? "" : s); }

    public String getExtclass() { return extclass == null ? "" : extclass; }

    public void setExtclass(String s) { extclass = (s == null ? "" : s); }

    public String getExtmethod() { return extmethod == null ? "" : extmethod; }

    public void setExtmethod(String s) { extmethod = (s == null ? "" : s); }

    public String getExttext() { return exttext == null ? "" : exttext; }

    public void setExttext(String s) { exttext = (s == null ? "" : s); }

    public boolean getDeleted() { return deleted; }

    public void setDeleted(boolean s) { deleted = s; }

    public Instant getLastmod() { return lastmod == null ? Instant.ofEpochMilli(0) : lastmod; }

    public void setLastmod(Instant s) { lastmod = (s == null ? Instant.ofEpochMilli(0) : s); }

    /**
     * All seven fields must match, including lastmod. Every check runs, and a single mismatch
     * leaves ret false. Rule.removeExtern finds the entry to drop through this method.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }

        if (o instanceof RuleExtern) {
            RuleExtern that = (RuleExtern) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) { ret = false; }
            if (!this.getName().equals(that.getName())) { ret = false; }
            if (!this.getExtclass().equals(that.getExtclass())) { ret = false; }
            if (!this.getExtmethod().equals(that.getExtmethod())) { ret = false; }
            if (!this.getExttext().equals(that.getExttext())) { ret = false; }
            if (this.getDeleted() != that.getDeleted()) { ret = false; }
            if (!this.getLastmod().equals(that.getLastmod())) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Leaves out lastmod, so two entries with the same class, method, text and key but different
     * timestamps still match.
     */
    public boolean equaldata(Object o) {
        if (o == this) { return true; }

        if (o instanceof RuleExtern) {
            RuleExtern that = (RuleExtern) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) { ret = false; }
            if (!this.getName().equals(that.getName())) { ret = false; }
            if (!this.getExtclass().equals(that.getExtclass())) { ret = false; }
            if (!this.getExtmethod().equals(that.getExtmethod())) { ret = false; }
            if (!this.getExttext().equals(that.getExttext())) { ret = false; }
            if (this.getDeleted() != that.getDeleted()) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Entries that differ only in extclass, extmethod or exttext are equalkey but neither
     * equaldata nor equals.
     */
    public boolean equalkey(Object o) {
        if (o == this) { return true; }

        if (o instanceof RuleExtern) {
            RuleExtern that = (RuleExtern) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) { ret = false; }
            if (!this.getName().equals(that.getName())) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * For ruleid "R1" and name "E1", forer false yields ["R1", "E1"]. Forer true yields
     * "ruleexterns", HelpUtil.entity("ruleexterns"), "ruleid", "R1", "name", "E1", six entries in
     * all.
     */
    public String[] getKeys(boolean forer) {
        ArrayList<String> list = new ArrayList<String>();
        if (forer) {
            list.add("ruleexterns");
            list.add(HelpUtil.entity("ruleexterns"));
        }
        if (forer) { list.add("ruleid"); }
        list.add(ruleid);
        if (forer) { list.add("name"); }
        list.add(name);
        return list.toArray(new String[]{});
    }

}
