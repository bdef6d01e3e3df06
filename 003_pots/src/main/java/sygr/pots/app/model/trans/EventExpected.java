/*
 * Holds one expected event for a pot as a serializable record whose accessors turn null into an
 * empty string or the epoch instant. Because of that, the comparison methods can call equals on
 * getter results without null checks. Three comparisons narrow in turn: every field, every field
 * but the modification time, and only the key of expected time plus pot id. getKeys turns that
 * same key into strings, optionally preceded by labels.
 */
package sygr.pots.app.model.trans;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class EventExpected implements Serializable {
	/**
	 * Defaults equal what the getters and setters substitute for null, so a new object compares
	 * equal to one whose fields were all set to null.
	 */
	private Instant expectedtime = Instant.ofEpochMilli(0);
	private String potid= "";
	private String eventname= "";
	private String alertseverity= "";
	private String alerttext= "";
	private String alerttarget= "";
	private boolean deleted= false;
	private Instant lastmod = Instant.ofEpochMilli(0);
	
	public Instant getExpectedtime() {
		return (expectedtime==null ? Instant.ofEpochMilli(0) : this.expectedtime);
	}
	public void setExpectedtime(Instant s) {
		this.expectedtime = ( s==null ? Instant.ofEpochMilli(0) : s);
	}

	public String getPotid() {
		return (potid==null ? "" : this.potid);
	}
	public void setPotid(String s) {
		this.potid = ( s==null ? "" : s);
	}

	public String getEventname() {
		return (eventname==null ? "" : this.eventname);
	}
	public void setEventname(String s) {
		this.eventname = ( s==null ? "" : s);
	}

	public String getAlertseverity() {
		return (alertseverity==null ? "" : this.alertseverity);
	}
	public void setAlertseverity(String s) {
		this.alertseverity = ( s==null ? "" : s);
	}

	public String getAlerttext() {
		return (alerttext==null ? "" : this.alerttext);
	}
	public void setAlerttext(String s) {
		this.alerttext = ( s==null ? "" : s);
	}

	public String getAlerttarget() {
		return (alerttarget==null ? "" : this.alerttarget);
	}
	public void setAlerttarget(String s) {
		this.alerttarget = ( s==null ? "" : s);
	}

	public boolean getDeleted() {
		return this.deleted;
	}
	public void setDeleted(boolean s) {
		this.deleted = s;
	}

	public Instant getLastmod() {
		return (lastmod==null ? Instant.ofEpochMilli(0) : this.lastmod);
	}
	public void setLastmod(Instant s) {
		this.lastmod = ( s==null ? Instant.ofEpochMilli(0) : s);
	}


    @Override
    public boolean equals(Object o) {

    	// Every check below runs even after a mismatch; the result is true only if no check
    	// cleared ret.
    	if (o == this)
			return true;
		if (o instanceof EventExpected) {
    		EventExpected that = (EventExpected) o;
			boolean ret = true;

			if (!this.getExpectedtime().equals(that.getExpectedtime())) ret = false;
			if (!this.getPotid().equals(that.getPotid())) ret = false;
			if (!this.getEventname().equals(that.getEventname())) ret = false;
			if (!this.getAlertseverity().equals(that.getAlertseverity())) ret = false;
			if (!this.getAlerttext().equals(that.getAlerttext())) ret = false;
			if (!this.getAlerttarget().equals(that.getAlerttarget())) ret = false;
			if (this.getDeleted() != that.getDeleted()) ret = false;
			if (!this.getLastmod().equals(that.getLastmod())) ret = false;
			
			return ret;
		}
		
		return false;
	}

    /**
     * Two records differing only in lastmod, say 5 ms against 9 ms, are unequal under equals but
     * equal here.
     */
    public boolean equaldata(Object o) { /* comparison without lastmod */
    	if (o == this)
			return true;
		if (o instanceof EventExpected) {
    		EventExpected that = (EventExpected) o;
			boolean ret = true;
			if (!this.getExpectedtime().equals(that.getExpectedtime())) ret = false;
			if (!this.getPotid().equals(that.getPotid())) ret = false;
			if (!this.getEventname().equals(that.getEventname())) ret = false;
			if (!this.getAlertseverity().equals(that.getAlertseverity())) ret = false;
			if (!this.getAlerttext().equals(that.getAlerttext())) ret = false;
			if (!this.getAlerttarget().equals(that.getAlerttarget())) ret = false;
			if (this.getDeleted() != that.getDeleted()) ret = false;
			
			return ret;
		}
		
		return false;
	}

    /**
     * Event name, alert fields and the deleted flag are ignored, so two events with different
     * names for the same pot and time share a key.
     */
    public boolean equalkey(Object o) { /* key equality */
    	if (o == this)
			return true;
		if (o instanceof EventExpected) {
    		EventExpected that = (EventExpected) o;
			boolean ret = true;
			if (!this.getExpectedtime().equals(that.getExpectedtime())) ret = false;
			if (!this.getPotid().equals(that.getPotid())) ret = false;
			
			return ret;
		}
		
		return false;
	}

	/**
	 * With forer false the result is just the key values, e.g. expected time 1000 ms and pot "p1"
	 * give ["1000", "p1"]. With forer true the table name and its entity come first, then each
	 * value follows its label, for six elements.
	 */
	public String[] getKeys(boolean forer) {
		ArrayList<String> list = new ArrayList<>();
		if (forer) {
			list.add("eventsexpected");
			list.add(HelpUtil.entity("eventsexpected"));
		}
		if (forer) list.add("expectedtime");
		// The time is written as epoch milliseconds, the same value equalkey compares.
		list.add(String.valueOf(expectedtime.toEpochMilli()));
		if (forer) list.add("potid");
		list.add(potid);

		return list.toArray(new String[0]);
	}

}
