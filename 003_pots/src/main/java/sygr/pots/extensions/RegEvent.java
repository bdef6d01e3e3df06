/*
 * Holds one event record keyed by its timestamp, object id and event name, with parameter fields
 * (user, ball type, match key and value, a through flag, a msgconv string, the reinstate counters
 * and a reserved string), an Attr data block, a deleted flag and lastmod. Setters for strings,
 * instants and Attr swap null for an empty string, the epoch-zero instant or a new Attr, and the
 * getters repeat the swap. equals compares every field, equaldata all but lastmod, equalkey just
 * the three key fields, and getKeys writes those same three key fields into a string array.
 */
package sygr.pots.extensions;

import java.time.Instant;
import java.util.ArrayList;

/**
 * RegEvent class - registration event.
 *
 * Holds the time of an event together with its parameters and data.
 */
public class RegEvent {

    /**
     * timestamp, objectid and eventname form the key: equalkey compares exactly these and getKeys
     * emits them in this order.
     */
    private Instant timestamp;
    private String  objectid;
    private String  eventname;
    // event parameters
    private String  user;
    private String  balltype;
    private String  matchkey;
    private String  matchval;
    private boolean through;
    private String  msgconv;
    /**
     * reinstate is a long and the next three counters are int; no range is checked anywhere here,
     * so negative or zero values are stored and compared as given.
     */
    private long    reinstate;
    private int     reinrndplus;
    private int     reinrndminus;
    private int     reincount;
    private String  reserved;
    // event data
    private Attr    data;

    private boolean deleted;
    private Instant lastmod;


    /**
     * Constructor.
     * Initialise object.
     */
    public RegEvent() {

        // The timestamp default is built with ofEpochSecond(0) and lastmod with ofEpochMilli(0);
        // both are the same instant, and the getters fall back to those same values.
        this.timestamp = Instant.ofEpochSecond(0);
        this.objectid = "";
        this.eventname = "";
        this.user = "";
        this.balltype = "";
        this.matchkey = "";
        this.matchval = "";
        this.through = false;
        this.msgconv = "";
        this.reinstate = 0;
        this.reinrndplus = 0;
        this.reinrndminus = 0;
        this.reincount = 0;
        this.reserved = "";
        this.data = new Attr();
        this.deleted = false;
        this.lastmod = Instant.ofEpochMilli(0);

    }


    /*
     * Getters/Setters
     */


    public Instant getTimestamp() {
        // Instant is immutable, so callers cannot change the stored time through the returned
        // value.
        return this.timestamp != null ? this.timestamp : Instant.ofEpochSecond(0);
    }

    public void setTimestamp(Instant value) {
        this.timestamp = value != null ? value : Instant.ofEpochSecond(0);
    }


    public String getObjectid() {
        return this.objectid != null ? this.objectid : "";
    }

    public void setObjectid(String value) {
        this.objectid = value != null ? value : "";
    }


    public String getEventname() {
        return this.eventname != null ? this.eventname : "";
    }

    public void setEventname(String value) {
        this.eventname = value != null ? value : "";
    }


    public String getUser() {
        return this.user != null ? this.user : "";
    }

    public void setUser(String value) {
        this.user = value != null ? value : "";
    }


    public String getBalltype() {
        return this.balltype != null ? this.balltype : "";
    }

    public void setBalltype(String value) {
        this.balltype = value != null ? value : "";
    }


    public String getMatchkey() {
        return this.matchkey != null ? this.matchkey : "";
    }

    public void setMatchkey(String value) {
        this.matchkey = value != null ? value : "";
    }


    public String getMatchval() {
        return this.matchval != null ? this.matchval : "";
    }

    public void setMatchval(String value) {
        this.matchval = value != null ? value : "";
    }


    public boolean getThrough() {
        return this.through;
    }

    public void setThrough(boolean value) {
        this.through = value;
    }


    public String getMsgconv() {
        return this.msgconv != null ? this.msgconv : "";
    }

    public void setMsgconv(String value) {
        this.msgconv = value != null ? value : "";
    }


    public long getReinstate() {
        return this.reinstate;
    }

    public void setReinstate(long value) {
        this.reinstate = value;
    }


    public int getReinrndplus() {
        return this.reinrndplus;
    }

    public void setReinrndplus(int value) {
        this.reinrndplus = value;
    }


    public int getReinrndminus() {
        return this.reinrndminus;
    }

    public void setReinrndminus(int value) {
        this.reinrndminus = value;
    }


    public int getReincount() {
        return this.reincount;
    }

    public void setReincount(int value) {
        this.reincount = value;
    }


    public String getReserved() {
        return this.reserved != null ? this.reserved : "";
    }

    public void setReserved(String value) {
        this.reserved = value != null ? value : "";
    }


    public Attr getData() {
        // Returns the stored Attr itself, so edits through the result change this event's data; a
        // null field yields a fresh Attr that is not stored.
        return this.data != null ? this.data : new Attr();
    }

    public void setData(Attr value) {
        this.data = value != null ? value : new Attr();
    }


    public boolean getDeleted() {
        return this.deleted;
    }

    public void setDeleted(boolean value) {
        this.deleted = value;
    }


    public Instant getLastmod() {
        return this.lastmod != null ? this.lastmod : Instant.ofEpochMilli(0);
    }

    public void setLastmod(Instant value) {
        this.lastmod = value != null ? value : Instant.ofEpochMilli(0);
    }





    /**
     * Return true if objects are the same.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof RegEvent) {
            // All seventeen fields are checked with no early exit; ret turns false on the first
            // mismatch and stays false.
            boolean ret = true;
            RegEvent that = (RegEvent) o;
            // getKeys writes only whole milliseconds, so two events whose timestamps differ below
            // a millisecond share the same key array yet fail this check.
            if (!this.getTimestamp().equals(that.getTimestamp()))                 { ret = false; }
            if (!this.getObjectid().equals(that.getObjectid()))                   { ret = false; }
            if (!this.getEventname().equals(that.getEventname()))                 { ret = false; }
            if (!this.getUser().equals(that.getUser()))                           { ret = false; }
            if (!this.getBalltype().equals(that.getBalltype()))                   { ret = false; }
            if (!this.getMatchkey().equals(that.getMatchkey()))                   { ret = false; }
            if (!this.getMatchval().equals(that.getMatchval()))                   { ret = false; }
            if (this.getThrough() != that.getThrough())                           { ret = false; }
            if (!this.getMsgconv().equals(that.getMsgconv()))                     { ret = false; }
            if (this.getReinstate() != that.getReinstate())                       { ret = false; }
            if (this.getReinrndplus() != that.getReinrndplus())                   { ret = false; }
            if (this.getReinrndminus() != that.getReinrndminus())                 { ret = false; }
            if (this.getReincount() != that.getReincount())                       { ret = false; }
            if (!this.getReserved().equals(that.getReserved()))                   { ret = false; }
            // Data blocks match when their string forms match, whatever Attr.equals would say.
            if (!this.getData().toString().equals(that.getData().toString()))     { ret = false; }
            if (this.getDeleted() != that.getDeleted())                           { ret = false; }
            if (!this.getLastmod().equals(that.getLastmod()))                     { ret = false; }
            return ret;
        } else {
            return false;
        }
    }



    /**
     * Check for difference of data in objects; lastmod is not compared.
     */
    public boolean equaldata(Object o) {
        if (o == this) {
            return true;
        }

        // Identical to equals except that lastmod is left out, so two events differing only in
        // lastmod compare equal.
        if (o instanceof RegEvent) {
            boolean ret = true;
            RegEvent that = (RegEvent) o;
            if (!this.getTimestamp().equals(that.getTimestamp()))                 { ret = false; }
            if (!this.getObjectid().equals(that.getObjectid()))                   { ret = false; }
            if (!this.getEventname().equals(that.getEventname()))                 { ret = false; }
            if (!this.getUser().equals(that.getUser()))                           { ret = false; }
            if (!this.getBalltype().equals(that.getBalltype()))                   { ret = false; }
            if (!this.getMatchkey().equals(that.getMatchkey()))                   { ret = false; }
            if (!this.getMatchval().equals(that.getMatchval()))                   { ret = false; }
            if (this.getThrough() != that.getThrough())                           { ret = false; }
            if (!this.getMsgconv().equals(that.getMsgconv()))                     { ret = false; }
            if (this.getReinstate() != that.getReinstate())                       { ret = false; }
            if (this.getReinrndplus() != that.getReinrndplus())                   { ret = false; }
            if (this.getReinrndminus() != that.getReinrndminus())                 { ret = false; }
            if (this.getReincount() != that.getReincount())                       { ret = false; }
            if (!this.getReserved().equals(that.getReserved()))                   { ret = false; }
            if (!this.getData().toString().equals(that.getData().toString()))     { ret = false; }
            if (this.getDeleted() != that.getDeleted())                           { ret = false; }
            return ret;
        } else {
            return false;
        }
    }



    /**
     * check if the keys are the same
     */
    public boolean equalkey(Object o) {
        if (o == this) {
            return true;
        }

        // Only timestamp, objectid and eventname decide; user, match values, counters, data and
        // deleted are ignored.
        if (o instanceof RegEvent) {
            boolean ret = true;
            RegEvent that = (RegEvent) o;
            if (!this.getTimestamp().equals(that.getTimestamp()))     { ret = false; }
            if (!this.getObjectid().equals(that.getObjectid()))       { ret = false; }
            if (!this.getEventname().equals(that.getEventname()))     { ret = false; }
            return ret;
        } else {
            return false;
        }
    }



    /**
     * Generate and return array with all key fields.
     */
    public String[] getKeys(boolean forer, String table, String entity) {

        // forer false gives [millis, objectid, eventname]; forer true prefixes table and entity
        // and puts each field name before its value, giving [table, entity, timestamp, millis,
        // objectid, its value, eventname, its value].
        ArrayList<String> list = new ArrayList<>();

        if (forer) {
            list.add(table  != null ? table : "");
            list.add(entity != null ? entity : "");
        }

        if (forer) { list.add("timestamp"); }
        // The timestamp becomes its epoch milliseconds as decimal text with sub-millisecond parts
        // dropped: Instant.ofEpochSecond(2) gives 2000, and the default timestamp gives 0.
        // toEpochMilli throws ArithmeticException if the instant is too far from the epoch to fit
        // in a long.
        list.add(String.valueOf(timestamp.toEpochMilli()));

        if (forer) { list.add("objectid"); }
        // objectid and eventname are read from the fields directly rather than through getters;
        // the setters and constructor never leave them null.
        list.add(objectid);

        if (forer) { list.add("eventname"); }
        list.add(eventname);

        return list.toArray(new String[0]);
    }



}
