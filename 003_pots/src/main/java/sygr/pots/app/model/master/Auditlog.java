/*
 * Holds one audit entry as a serializable bean: an object type, five key strings, a user name, an
 * action, free text, a timestamp, a deleted flag and a last-modified instant, identified by a
 * guid. Each String setter turns null into an empty string and each Instant setter turns null into
 * the epoch instant, and the getters apply the same fallback, so the three comparison methods can
 * call equals on getter results without null checks. The comparisons differ in scope: equals takes
 * every field, equaldata drops lastmod, and equalkey looks at guid alone, which is also the only
 * value getKeys emits.
 */
package sygr.pots.app.model.master;

import java.io.Serializable;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class Auditlog implements Serializable {
    /**
     * Sole identifying field: equalkey compares only this, and getKeys returns it as the key
     * value.
     */
    private String guid = "";
    /**
     * Starts at the epoch instant (0 ms) instead of null; setTimestamp keeps that rule, so
     * getTimestamp never returns null.
     */
    private java.time.Instant timestamp = java.time.Instant.ofEpochMilli(0);
    private String objecttype = "";
    /**
     * key0 through key4 take part in equals and equaldata but not in equalkey or getKeys, so two
     * entries with different keys here still match by key when their guid agrees.
     */
    private String key0 = "";
    private String key1 = "";
    private String key2 = "";
    private String key3 = "";
    private String key4 = "";
    private String username = "";
    private String saction = "";
    private String info = "";
    private boolean deleted = false;
    /**
     * Only field that equals checks and equaldata skips, so two entries differing just in lastmod
     * are equal by data but not by equals.
     */
    private java.time.Instant lastmod = java.time.Instant.ofEpochMilli(0);

    public String getGuid() {
        return guid==null?"":guid;
    }

    public void setGuid(String s) {
        guid = s==null?"":s;
    }

    public String getObjecttype() {
        return objecttype==null?"":objecttype;
    }

    public void setObjecttype(String s) {
        objecttype = s==null?"":s;
    }

    public String getKey0() {
        return key0==null?"":key0;
    }

    public void setKey0(String s) {
        key0 = s==null?"":s;
    }

    public String getKey1() {
        return key1==null?"":key1;
    }

    public void setKey1(String s) {
        key1 = s==null?"":s;
    }

    public String getKey2() {
        return key2==null?"":key2;
    }

    public void setKey2(String s) {
        key2 = s==null?"":s;
    }

    public String getKey3() {
        return key3==null?"":key3;
    }

    public void setKey3(String s) {
        key3 = s==null?"":s;
    }

    public String getKey4() {
        return key4==null?"":key4;
    }

    public void setKey4(String s) {
        key4 = s==null?"":s;
    }

    public String getSaction() {
        return saction==null?"":saction;
    }

    public void setSaction(String s) {
        saction = s==null?"":s;
    }

    public String getInfo() {
        return info==null?"":info;
    }

    public void setInfo(String s) {
        info = s==null?"":s;
    }

    public String getUsername() {
        return username==null?"":username;
    }

    public void setUsername(String s) {
        username = s==null?"":s;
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

    public java.time.Instant getTimestamp() {
        return timestamp==null?java.time.Instant.ofEpochMilli(0):timestamp;
    }

    public void setTimestamp(java.time.Instant s) {
        timestamp = s==null?java.time.Instant.ofEpochMilli(0):s;
    }

    /**
     * Checks every field through the getters, so a null stored value would compare as an empty
     * string or the epoch instant; it keeps checking after a mismatch and returns false if any one
     * field differs.
     */
    public boolean equals(Object o) {
        if (o==this) { return true; }
        if (o instanceof Auditlog) {
            Auditlog that = (Auditlog)o;
            boolean ret = true;
            if (!getGuid().equals(that.getGuid())) { ret = false; }
            if (!getObjecttype().equals(that.getObjecttype())) { ret = false; }
            if (!getKey0().equals(that.getKey0())) { ret = false; }
            if (!getKey1().equals(that.getKey1())) { ret = false; }
            if (!getKey2().equals(that.getKey2())) { ret = false; }
            if (!getKey3().equals(that.getKey3())) { ret = false; }
            if (!getKey4().equals(that.getKey4())) { ret = false; }
            if (!getSaction().equals(that.getSaction())) { ret = false; }
            if (!getUsername().equals(that.getUsername())) { ret = false; }
            if (!getInfo().equals(that.getInfo())) { ret = false; }
            if (!getTimestamp().equals(that.getTimestamp())) { ret = false; }
            if (getDeleted()!=that.getDeleted()) { ret = false; }
            if (!getLastmod().equals(that.getLastmod())) { ret = false; }
            return ret;
        }
        return false;
    }

    /**
     * Same field list as equals minus lastmod, for telling whether the recorded content differs
     * regardless of when it was last modified.
     */
    public boolean equaldata(Object o) {
        if (o==this) { return true; }
        if (o instanceof Auditlog) {
            Auditlog that = (Auditlog)o;
            boolean ret = true;
            if (!getGuid().equals(that.getGuid())) { ret = false; }
            if (!getObjecttype().equals(that.getObjecttype())) { ret = false; }
            if (!getKey0().equals(that.getKey0())) { ret = false; }
            if (!getKey1().equals(that.getKey1())) { ret = false; }
            if (!getKey2().equals(that.getKey2())) { ret = false; }
            if (!getKey3().equals(that.getKey3())) { ret = false; }
            if (!getKey4().equals(that.getKey4())) { ret = false; }
            if (!getSaction().equals(that.getSaction())) { ret = false; }
            if (!getUsername().equals(that.getUsername())) { ret = false; }
            if (!getInfo().equals(that.getInfo())) { ret = false; }
            if (!getTimestamp().equals(that.getTimestamp())) { ret = false; }
            if (getDeleted()!=that.getDeleted()) { ret = false; }
            return ret;
        }
        return false;
    }

    /**
     * Matches on guid only; returns false for null or any object that is not an Auditlog.
     */
    public boolean equalkey(Object o) {
        if (o==this) { return true; }
        if (o instanceof Auditlog) {
            Auditlog that = (Auditlog)o;
            boolean ret = true;
            if (!getGuid().equals(that.getGuid())) { ret = false; }
            return ret;
        }
        return false;
    }

    /**
     * With forer false the array is just the guid, e.g. {"g1"}; with forer true it has four
     * entries: the literal "auditlog", whatever HelpUtil.entity returns for that name, the field
     * name "guid", then the guid value.
     */
    public String[] getKeys(boolean forer) {
        ArrayList<String> list = new ArrayList<String>();
        if (forer) {
            list.add("auditlog");
            list.add(HelpUtil.entity("auditlog"));
        }
        if (forer) {
            list.add("guid");
        }
        // Reads the field directly rather than through getGuid; the initializer and setGuid keep
        // it non-null, so the array never holds null.
        list.add(this.guid);
        return list.toArray(new String[0]);
    }


}
