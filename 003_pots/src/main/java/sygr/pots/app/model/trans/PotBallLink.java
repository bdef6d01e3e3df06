/*
 * Records one link between a pot id and a ball id, with a deleted flag and a last-modified
 * instant. Setters and getters turn null into an empty string or epoch zero. Comparisons come in
 * three levels: all fields, the fields other than lastmod, or the two ids alone. getKeys returns
 * the two-id key as strings.
 */
package sygr.pots.app.model.trans;

public class PotBallLink {

	private String potid = "";
	private String ballid = "";
	private boolean deleted = false;
	private java.time.Instant lastmod = java.time.Instant.ofEpochMilli(0L);

	public String getPotid()
	{
		return potid == null ? "" : potid;
	}

	public void setPotid(String s)
	{
		this.potid = s == null ? "" : s;
	}

	public String getBallid()
	{
		return ballid == null ? "" : ballid;
	}

	public void setBallid(String s)
	{
		this.ballid = s == null ? "" : s;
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

	/**
	 * Compares both ids, the deleted flag and lastmod through the getters.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == this) return true;
		if(o instanceof PotBallLink)
		{
			PotBallLink that = (PotBallLink)o;
			boolean ret = true;
			if(!getPotid().equals(that.getPotid())) ret = false;
			if(!getBallid().equals(that.getBallid())) ret = false;
			if(getDeleted() != that.getDeleted()) ret = false;
			if(!getLastmod().equals(that.getLastmod())) ret = false;
			return ret;
		}
		return false;
	}

	/**
	 * Ignores lastmod, so the same link read at two different modification times still counts as
	 * equal data.
	 */
	public boolean equaldata(Object o) {
		if(o == this) return true;
		if(o instanceof PotBallLink)
		{
			PotBallLink that = (PotBallLink)o;
			boolean ret = true;
			if(!getPotid().equals(that.getPotid())) ret = false;
			if(!getBallid().equals(that.getBallid())) ret = false;
			if(getDeleted() != that.getDeleted()) ret = false;
			return ret;
		}
		return false;
	}

	/**
	 * The key is the pair of ids; both must match. A link with pot "P1" and ball "B2" matches
	 * another (P1, B2) whatever its deleted flag, but not (P1, B3).
	 */
	public boolean equalkey(Object o) {
		if(o == this) return true;
		if(o instanceof PotBallLink)
		{
			PotBallLink that = (PotBallLink)o;
			boolean ret = true;
			if(!getPotid().equals(that.getPotid())) ret = false;
			if(!getBallid().equals(that.getBallid())) ret = false;
			return ret;
		}
		return false;
	}

	/**
	 * For pot "P1" and ball "B2", forer true gives "potballink", its HelpUtil.entity text,
	 * "potid", "P1", "ballid", "B2". Forer false gives ["P1", "B2"]. The ids are read from the
	 * fields directly, which the setters keep non-null.
	 */
	public String[] getKeys(boolean forer)
	{
		java.util.ArrayList<String> list = new java.util.ArrayList<String>();

		if(forer) list.add("potballink");
		if(forer) list.add(sygr.pots.app.util.HelpUtil.entity("potballink"));

		if(forer) list.add("potid");
		list.add(potid);
		if(forer) list.add("ballid");
		list.add(ballid);

		return list.toArray(new String[0]);
	}

}
