/*
 * Holds one pot-lock record, with setters that replace null by an empty string or the epoch
 * instant so no getter returns null. equals compares all six fields, equaldata all but lastmod,
 * and equalkey only the composite key of potid, timestamp and storetype, leaving sysid and deleted
 * out. getKeys emits that same three-part key as strings, with field labels when asked.
 */
package sygr.pots.app.model.trans;

public class PotLock {

	private String potid = "";
	private java.time.Instant timestamp = java.time.Instant.ofEpochMilli(0L);
	private String storetype = "";
	private String sysid = "";
	private boolean deleted = false;
	private java.time.Instant lastmod = java.time.Instant.ofEpochMilli(0L);

	public void setPotid(String s)
	{
		this.potid = s == null ? "" : s;
	}

	public String getPotid()
	{
		return potid == null ? "" : potid;
	}

	/**
	 * Null becomes the epoch instant; since timestamp is part of the key, an unset timestamp keys
	 * as "0".
	 */
	public void setTimestamp(java.time.Instant s)
	{
		this.timestamp = s == null ? java.time.Instant.ofEpochMilli(0L) : s;
	}

	public java.time.Instant getTimestamp()
	{
		return timestamp == null ? java.time.Instant.ofEpochMilli(0L) : timestamp;
	}

	public void setStoretype(String s)
	{
		this.storetype = s == null ? "" : s;
	}

	public String getStoretype()
	{
		return storetype == null ? "" : storetype;
	}

	public void setSysid(String s)
	{
		this.sysid = s == null ? "" : s;
	}

	public String getSysid()
	{
		return sysid == null ? "" : sysid;
	}

	public boolean getDeleted()
	{
		return this.deleted;
	}

	public void setDeleted(boolean s)
	{
		this.deleted = s;
	}

	public java.time.Instant getLastmod()
	{
		return lastmod == null ? java.time.Instant.ofEpochMilli(0L) : lastmod;
	}

	public void setLastmod(java.time.Instant s)
	{
		this.lastmod = s == null ? java.time.Instant.ofEpochMilli(0L) : s;
	}

	@Override
	public boolean equals(Object o) {
		if(o == this) return true;
		if(o instanceof PotLock)
		{
			PotLock that = (PotLock)o;
			boolean ret = true;
			if(!getPotid().equals(that.getPotid())) ret = false;
			if(!getTimestamp().equals(that.getTimestamp())) ret = false;
			if(!getSysid().equals(that.getSysid())) ret = false;
			if(!getStoretype().equals(that.getStoretype())) ret = false;
			if(getDeleted() != that.getDeleted()) ret = false;
			if(!getLastmod().equals(that.getLastmod())) ret = false;
			return ret;
		}
		return false;
	}

	/**
	 * Covers every field except lastmod, including sysid, which equalkey leaves out.
	 */
	public boolean equaldata(Object o) {
		if(o == this) return true;
		if(o instanceof PotLock)
		{
			PotLock that = (PotLock)o;
			boolean ret = true;
			if(!getPotid().equals(that.getPotid())) ret = false;
			if(!getTimestamp().equals(that.getTimestamp())) ret = false;
			if(!getSysid().equals(that.getSysid())) ret = false;
			if(!getStoretype().equals(that.getStoretype())) ret = false;
			if(getDeleted() != that.getDeleted()) ret = false;
			return ret;
		}
		return false;
	}

	/**
	 * Two locks with the same potid, timestamp and storetype match even when sysid or deleted
	 * differ.
	 */
	public boolean equalkey(Object o) {
		if(o == this) return true;
		if(o instanceof PotLock)
		{
			PotLock that = (PotLock)o;
			boolean ret = true;
			if(!getPotid().equals(that.getPotid())) ret = false;
			if(!getTimestamp().equals(that.getTimestamp())) ret = false;
			if(!getStoretype().equals(that.getStoretype())) ret = false;
			return ret;
		}
		return false;
	}

	/**
	 * forer true yields eight entries: "potlock", HelpUtil.entity of it, then a label and a value
	 * for each key field; forer false yields only the three values.
	 */
	public String[] getKeys(boolean forer)
	{
		java.util.ArrayList<String> list = new java.util.ArrayList<String>();

		if(forer) list.add("potlock");
		if(forer) list.add(sygr.pots.app.util.HelpUtil.entity("potlock"));

		if(forer) list.add("potid");
		list.add(potid);
		if(forer) list.add("timestamp");
		// The instant is written as epoch milliseconds, e.g. 1500 ms gives "1500"; toEpochMilli
		// drops any sub-millisecond part and throws ArithmeticException for instants beyond the
		// long millisecond range.
		list.add(String.valueOf(timestamp.toEpochMilli()));
		if(forer) list.add("storetype");
		list.add(storetype);

		return list.toArray(new String[0]);
	}

}
