/*
 * Carries a serializable message between parts of the program: a sender id, a message type, a
 * string-to-string parameter map and an instant. Setters and getters turn null into an empty
 * string, an empty map or epoch zero. Parameters are normally managed through addparam, readparam,
 * hasparam and removeparam, which create or guard the map as needed.
 */
package sygr.pots.app.model.trans;

import java.io.Serializable;

public class InternalMessage implements Serializable {

	private String sendersysid = "";
	private String msgtype = "";
	private java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
	/**
	 * Epoch zero (1970-01-01T00:00:00Z) is the default and the fallback for null.
	 */
	private java.time.Instant parats = java.time.Instant.ofEpochMilli(0L);

	public void setSendersysid(String s)
	{
		this.sendersysid = s == null ? "" : s;
	}

	public String getSendersysid()
	{
		return sendersysid == null ? "" : sendersysid;
	}

	public void setMsgtype(String s)
	{
		this.msgtype = s == null ? "" : s;
	}

	public String getMsgtype()
	{
		return msgtype == null ? "" : msgtype;
	}

	public void setParams(java.util.HashMap<String, String> s)
	{
		// The caller's map itself is kept, not a copy, so later changes the caller makes to it
		// show up in this message.
		this.params = s == null ? new java.util.HashMap<String, String>() : s;
	}

	public java.util.HashMap<String, String> getParams()
	{
		return params == null ? new java.util.HashMap<String, String>() : params;
	}

	public void setParats(java.time.Instant s)
	{
		this.parats = s == null ? java.time.Instant.ofEpochMilli(0L) : s;
	}

	public java.time.Instant getParats()
	{
		return parats == null ? java.time.Instant.ofEpochMilli(0L) : parats;
	}

	public void addparam(String k, String v)
	{
		if(v == null) v = "";
		// A null or empty key is silently dropped. A null value is stored as an empty string, so
		// the map never holds null values from this path.
		if(k == null || k.equals("")) return;
		if(params == null) params = new java.util.HashMap<String, String>();
		params.put(k, v);
	}

	/**
	 * Returns an empty string for a null key, a missing key or a stored null. An absent key and a
	 * key stored with value "" therefore read the same; use hasparam to tell them apart.
	 */
	public String readparam(String k)
	{
		if(k == null) return "";
		if(params == null) return "";
		if(params.containsKey(k))
		{
			String p = params.get(k);
			if(p == null) return "";
			return p;
		}
		return "";
	}

	public boolean hasparam(String k)
	{
		if(k == null) return false;
		if(params == null) return false;
		return params.containsKey(k);
	}

	public void removeparam(String k)
	{
		if(k == null) return;
		if(params == null) return;
		if(params.containsKey(k))
		{
			params.remove(k);
		}
	}

}
