/*
 * Holds one stored message error record: id, sender, error text, timestamp, content, a deleted
 * flag and a last-modified instant. Setters and getters replace null with an empty string or epoch
 * zero. The three comparison methods compare all fields, the data fields only or the key only.
 * getKeys produces the key as a string array, optionally tagged with names for display.
 */
package sygr.pots.app.model.trans;

public class MessageError {

	private String id = "";
	private String sender = "";
	private String error = "";
	private java.time.Instant timestamp = java.time.Instant.ofEpochMilli(0L);
	private String content = "";
	private boolean deleted = false;
	private java.time.Instant lastmod = java.time.Instant.ofEpochMilli(0L);

	public void setId(String s)
	{
		this.id = s == null ? "" : s;
	}

	public String getId()
	{
		return id == null ? "" : id;
	}

	public void setContent(String s)
	{
		this.content = s == null ? "" : s;
	}

	public String getContent()
	{
		return content == null ? "" : content;
	}

	public void setSender(String s)
	{
		this.sender = s == null ? "" : s;
	}

	public String getSender()
	{
		return sender == null ? "" : sender;
	}

	public void setError(String s)
	{
		this.error = s == null ? "" : s;
	}

	public String getError()
	{
		return error == null ? "" : error;
	}

	public void setTimestamp(java.time.Instant s)
	{
		this.timestamp = s == null ? java.time.Instant.ofEpochMilli(0L) : s;
	}

	public java.time.Instant getTimestamp()
	{
		return timestamp == null ? java.time.Instant.ofEpochMilli(0L) : timestamp;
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
	 * Compares all seven fields through the getters, so a null field and an empty one compare
	 * equal.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == this) return true;
		if(o instanceof MessageError)
		{
			MessageError that = (MessageError)o;
			// ret collects the result of each check instead of returning early; the outcome is the
			// same either way.
			boolean ret = true;
			if(!getId().equals(that.getId())) ret = false;
			if(!getContent().equals(that.getContent())) ret = false;
			if(!getSender().equals(that.getSender())) ret = false;
			if(!getError().equals(that.getError())) ret = false;
			if(!getTimestamp().equals(that.getTimestamp())) ret = false;
			if(getDeleted() != that.getDeleted()) ret = false;
			if(!getLastmod().equals(that.getLastmod())) ret = false;
			return ret;
		}
		return false;
	}

	/**
	 * Same as equals except that lastmod is ignored, so two records differing only in modification
	 * time match. For example, equal fields with lastmod 10s and 20s give true here and false from
	 * equals.
	 */
	public boolean equaldata(Object o) {
		if(o == this) return true;
		if(o instanceof MessageError)
		{
			MessageError that = (MessageError)o;
			boolean ret = true;
			if(!getId().equals(that.getId())) ret = false;
			if(!getContent().equals(that.getContent())) ret = false;
			if(!getSender().equals(that.getSender())) ret = false;
			if(!getError().equals(that.getError())) ret = false;
			if(!getTimestamp().equals(that.getTimestamp())) ret = false;
			if(getDeleted() != that.getDeleted()) ret = false;
			return ret;
		}
		return false;
	}

	/**
	 * Only the id takes part, so records with the same id but different content or sender still
	 * match.
	 */
	public boolean equalkey(Object o) {
		if(o == this) return true;
		if(o instanceof MessageError)
		{
			MessageError that = (MessageError)o;
			boolean ret = true;
			if(!getId().equals(that.getId())) ret = false;
			return ret;
		}
		return false;
	}

	/**
	 * With forer true the array is the entity label "messageerror", its HelpUtil.entity text, then
	 * "id" and the id value. For id "E1" that gives four elements ending in "id", "E1". With forer
	 * false it is just ["E1"].
	 */
	public String[] getKeys(boolean forer)
	{
		java.util.ArrayList<String> list = new java.util.ArrayList<String>();

		if(forer) list.add("messageerror");
		if(forer) list.add(sygr.pots.app.util.HelpUtil.entity("messageerror"));

		if(forer) list.add("id");
		list.add(id);

		return list.toArray(new String[0]);
	}

}
