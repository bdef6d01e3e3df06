/*
 * Holds one parameter record: an application plus three key parts that address it, five text
 * values, a deleted flag and a last-modified instant. Every getter and setter turns null into an
 * empty string or the epoch instant, so the comparison methods can call equals on getter results
 * without checking for null. Three comparisons of falling strictness are offered: equals checks
 * every field, equaldata skips lastmod, and equalkey looks only at application and the three keys.
 * getKeys lays out those same four key fields as an array, with or without field labels.
 */
package sygr.pots.extensions;

import java.time.Instant;
import java.util.ArrayList;

public class BusinessParameter {
    /**
     * application, key0, key1 and key2 are the only fields that equalkey and getKeys read; the
     * value fields, deleted and lastmod never affect key matching.
     */
    private String application = "";
    private String key0 = "";
    private String key1 = "";
    private String key2 = "";
    private String value = "";
    private String value2 = "";
    private String value3 = "";
    private String value4 = "";
    private String value5 = "";
    private boolean deleted = false;
    /**
     * Starts at the epoch instant rather than null, so getLastmod never returns null and two newly
     * built records compare equal.
     */
    private Instant lastmod = Instant.ofEpochMilli(0);

    public String getApplication() {
        return (application == null) ? "" : application;
    }

    public void setApplication(String newValue) {
        application = (newValue == null) ? "" : newValue;
    }

    public String getKey0() {
        return (key0 == null) ? "" : key0;
    }

    public void setKey0(String newValue) {
        key0 = (newValue == null) ? "" : newValue;
    }

    public String getKey1() {
        return (key1 == null) ? "" : key1;
    }

    public void setKey1(String newValue) {
        key1 = (newValue == null) ? "" : newValue;
    }

    public String getKey2() {
        return (key2 == null) ? "" : key2;
    }

    public void setKey2(String newValue) {
        key2 = (newValue == null) ? "" : newValue;
    }

    public String getValue() {
        return (value == null) ? "" : value;
    }

    public void setValue(String newValue) {
        value = (newValue == null) ? "" : newValue;
    }

    public String getValue2() {
        return (value2 == null) ? "" : value2;
    }

    public void setValue2(String newValue) {
        value2 = (newValue == null) ? "" : newValue;
    }

    public String getValue3() {
        return (value3 == null) ? "" : value3;
    }

    public void setValue3(String newValue) {
        value3 = (newValue == null) ? "" : newValue;
    }

    public String getValue4() {
        return (value4 == null) ? "" : value4;
    }

    public void setValue4(String newValue) {
        value4 = (newValue == null) ? "" : newValue;
    }

    public String getValue5() {
        return (value5 == null) ? "" : value5;
    }

    public void setValue5(String newValue) {
        value5 = (newValue == null) ? "" : newValue;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean newValue) {
        deleted = newValue;
    }

    public Instant getLastmod() {
        return (lastmod == null) ? Instant.ofEpochMilli(0) : lastmod;
    }

    public void setLastmod(Instant newValue) {
        // null is stored as the epoch instant, the same as the field default, so a cleared lastmod
        // cannot be told apart from one that was never set.
        lastmod = (newValue == null) ? Instant.ofEpochMilli(0) : newValue;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof is false for null and for other types, so both fall through to return false.
        if (o instanceof BusinessParameter that) {
            // ret starts true and is only ever cleared, so any one differing field makes the
            // result false whatever the order of the checks.
            boolean ret = true;
            if (!getApplication().equals(that.getApplication())) ret = false;
            if (!getKey0().equals(that.getKey0())) ret = false;
            if (!getKey1().equals(that.getKey1())) ret = false;
            if (!getKey2().equals(that.getKey2())) ret = false;
            if (!getValue().equals(that.getValue())) ret = false;
            if (!getValue2().equals(that.getValue2())) ret = false;
            if (!getValue3().equals(that.getValue3())) ret = false;
            if (!getValue4().equals(that.getValue4())) ret = false;
            if (!getValue5().equals(that.getValue5())) ret = false;
            if (getDeleted() != that.getDeleted()) ret = false;
            if (!getLastmod().equals(that.getLastmod())) ret = false;
            return ret;
        }
        return false;
    } // equals(Object)

    /**
     * Two records that differ only in lastmod, for example the same data saved at two different
     * instants, are equal here but not under equals.
     */
    public boolean equaldata(Object o) {
        // same as equals except that it doesn't compare LastMod ...
        if (o == this) return true;
        if (o instanceof BusinessParameter that) {
            boolean ret = true;
            if (!getApplication().equals(that.getApplication())) ret = false;
            if (!getKey0().equals(that.getKey0())) ret = false;
            if (!getKey1().equals(that.getKey1())) ret = false;
            if (!getKey2().equals(that.getKey2())) ret = false;
            if (!getValue().equals(that.getValue())) ret = false;
            if (!getValue2().equals(that.getValue2())) ret = false;
            if (!getValue3().equals(that.getValue3())) ret = false;
            if (!getValue4().equals(that.getValue4())) ret = false;
            if (!getValue5().equals(that.getValue5())) ret = false;
            if (getDeleted() != that.getDeleted()) ret = false;
            return ret;
        }
        return false;
    } // equaldata(Object)

    /**
     * Matches records that address the same parameter even when their payload differs; same
     * application and keys with value "A" on one and "B" on the other gives true.
     */
    public boolean equalkey(Object o) {
        // same as equals but lite because it compares only the key !
        if (o == this) return true;
        if (o instanceof BusinessParameter that) {
            boolean ret = true;
            if (!getApplication().equals(that.getApplication())) ret = false;
            if (!getKey0().equals(that.getKey0())) ret = false;
            if (!getKey1().equals(that.getKey1())) ret = false;
            if (!getKey2().equals(that.getKey2())) ret = false;
            return ret;
        }
        return false;
    } // equalkey(Object)

    /**
     * With forer true, table "T" and entity "E", the result is [T, E, "application", application,
     * "key0", key0, "key1", key1, "key2", key2], ten entries. With forer false, table and entity
     * are ignored and only the four key values come back, in the same order. A null table or
     * entity becomes "".
     */
    public String[] getKeys(boolean forer, String table, String entity) {
        ArrayList<String> list = new ArrayList<>();
        // with forer: table and entity first, then each key value preceded by its field name
        if (forer) list.add((table == null) ? "" : table);
        if (forer) list.add((entity == null) ? "" : entity);
        if (forer) list.add("application");
        // Reads the fields directly, which is safe from null because the initialisers and every
        // setter put "" in place of null.
        list.add(application);
        if (forer) list.add("key0");
        list.add(key0);
        if (forer) list.add("key1");
        list.add(key1);
        if (forer) list.add("key2");
        list.add(key2);
        String[] keys = list.toArray(new String[0]);
        return keys;
    } // getKeys(boolean, String, String)

}
