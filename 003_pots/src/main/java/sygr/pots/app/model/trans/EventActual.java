/*
 * Records one actual event: a pot id, an event name, the time it happened, a ball id, a deleted
 * flag and a last-modified time. Three comparisons of decreasing strictness are available. equals
 * checks every field, equaldata leaves out lastmod, and equalkey checks only pot id, event name
 * and actual time, the same three fields that getKeys emits as the key. Strings default to empty
 * and instants to epoch zero, and the getters map null to those defaults, so the comparisons never
 * meet null.
 */
package sygr.pots.app.model.trans;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class EventActual implements Serializable {
    private String potid = "";
    private String eventname = "";
    private Instant actualtime = Instant.ofEpochMilli( 0L );
    private String ballid = "";
    private boolean deleted = false;
    private Instant lastmod = Instant.ofEpochMilli( 0L );

    public EventActual() {}

    public String getPotid() { if( potid == null ) { return ""; } else { return potid; }}
    public void setPotid( String inpotid ) { if( inpotid == null ) { this.potid = ""; } else { this.potid = inpotid; }}
    public String getEventname() { if( eventname == null ) { return ""; } else { return eventname; }}
    public void setEventname( String ineventname ) { if( ineventname == null ) { this.eventname = ""; } else { this.eventname = ineventname; }}
    public Instant getActualtime() { if( actualtime == null ) { return Instant.ofEpochMilli( 0L ); } else { return actualtime; }}
    public void setActualtime( Instant inactualtime ) { if( inactualtime == null ) { this.actualtime = Instant.ofEpochMilli( 0L ); } else { this.actualtime = inactualtime; }}
    public String getBallid() { if( ballid == null ) { return ""; } else { return ballid; }}
    public void setBallid( String inballid ) { if( inballid == null ) { this.ballid = ""; } else { this.ballid = inballid; }}
    public boolean getDeleted() { return deleted; }
    public void setDeleted( boolean indeleted ) { this.deleted = indeleted; }
    public Instant getLastmod() { if( lastmod == null ) { return Instant.ofEpochMilli( 0L ); } else { return lastmod; }}
    public void setLastmod( Instant inlastmod ) { if( inlastmod == null ) { this.lastmod = Instant.ofEpochMilli( 0L ); } else { this.lastmod = inlastmod; }}

    /**
     * Does not return at the first mismatch; ret is the AND of all six field checks.
     */
    @Override
    public boolean equals( Object obj ) {
        if( obj == this ) { return true; }
        if( obj instanceof EventActual ) {
            EventActual intobj = (EventActual) obj;
            boolean ret = true;
            if( !this.getPotid().equals( intobj.getPotid()) ) { ret = false; }
            if( !this.getEventname().equals( intobj.getEventname() ) ) { ret = false; }
            if( !this.getActualtime().equals( intobj.getActualtime() ) ) { ret = false; }
            if( !this.getBallid().equals( intobj.getBallid() ) ) { ret = false; }
            if( this.getDeleted() != intobj.getDeleted() ) { ret = false; }
            if( !this.getLastmod().equals( intobj.getLastmod() ) ) { ret = false; }
            return ret;
        }
        return false;
    }

    /**
     * Same as equals but ignores lastmod, so a copy saved at a different time still matches when
     * its content is the same.
     */
    public boolean equaldata( Object obj ) {
        if( obj == this ) { return true; }
        if( obj instanceof EventActual ) {
            EventActual intobj = (EventActual) obj;
            boolean ret = true;
            if( !this.getPotid().equals( intobj.getPotid()) ) { ret = false; }
            if( !this.getEventname().equals( intobj.getEventname() ) ) { ret = false; }
            if( !this.getActualtime().equals( intobj.getActualtime() ) ) { ret = false; }
            if( !this.getBallid().equals( intobj.getBallid() ) ) { ret = false; }
            if( this.getDeleted() != intobj.getDeleted() ) { ret = false; }
            return ret;
        }
        return false;
    }

    /**
     * Compares only the identifying triple: two events with the same pot, event name and time but
     * different ball ids or deleted flags still have equal keys.
     */
    public boolean equalkey( Object obj ) {
        if( obj == this ) { return true; }
        if( obj instanceof EventActual ) {
            EventActual intobj = (EventActual) obj;
            boolean ret = true;
            if( !this.getPotid().equals( intobj.getPotid()) ) { ret = false; }
            if( !this.getEventname().equals( intobj.getEventname() ) ) { ret = false; }
            if( !this.getActualtime().equals( intobj.getActualtime() ) ) { ret = false; }
            return ret;
        }
        return false;
    }

    /**
     * With forer false this returns the three key values, such as {potid, eventname, "5000"}. With
     * forer true, "eventsactual" and HelpUtil.entity of it come first, and each value is preceded
     * by its column name, giving eight entries.
     */
    public String[] getKeys( boolean forer ) {
        ArrayList<String> list = new ArrayList<String>();
        if( forer ) { list.add( "eventsactual" ); list.add( HelpUtil.entity("eventsactual") ); }
        if( forer ) { list.add("potid"); }
        list.add( this.potid );
        if( forer ) { list.add("eventname"); }
        list.add( this.eventname );
        if( forer ) { list.add("actualtime"); }
        // The time is written as epoch milliseconds, so any sub-millisecond part of actualtime is
        // dropped from the key, although equalkey still compares it.
        list.add( String.valueOf(this.actualtime.toEpochMilli()));
        return list.toArray( new String[0] );
    }
}
