/*
 * Holds one system log record as a serializable bean whose strings default to empty and whose
 * timestamps default to the epoch. Setters and getters both replace null with those defaults,
 * which lets the three comparison methods call equals on each field without null checks. The
 * comparisons differ only in which fields they cover, and getKeys turns the key fields into a
 * string array, optionally labelled for lookup.
 */
package sygr.pots.app.model.trans;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class SysLog implements Serializable {

	/**
	 * Epoch-zero stands in for "no time" here and in logtime and lastmod; setters turn a null
	 * Instant into this value, so these fields never hold null.
	 */
	private Instant keytime = Instant.ofEpochMilli(0);
	/**
	 * Together with keytime and sysid this forms the record key used by equalkey and getKeys.
	 */
	private int keyserial = 0;
	private String sysid = "";
	private String sysname = "";
	private String threadname = "";
	private String classname = "";
	private String method = "";
	private String logger = "";
	private Instant logtime = Instant.ofEpochMilli(0);
	private String severity = "";
	private String ltext = "";
	private String vtext = "";
	private boolean deleted = false;
	private Instant lastmod = Instant.ofEpochMilli(0);

	public Instant getKeytime() {
		return keytime == null ? Instant.ofEpochMilli(0) : keytime;
	}

	public void setKeytime(Instant s) {
		this.keytime = s == null ? Instant.ofEpochMilli(0) : s;
	}

	public int getKeyserial() {
		return keyserial;
	}

	public void setKeyserial(int s) {
		this.keyserial = s;
	}

	public String getSysid() {
		return sysid == null ? "" : sysid;
	}

	public void setSysid(String s) {
		this.sysid = s == null ? "" : s;
	}

	public String getSysname() {
		return sysname == null ? "" : sysname;
	}

	public void setSysname(String s) {
		this.sysname = s == null ? "" : s;
	}

	public String getThreadname() {
		return threadname == null ? "" : threadname;
	}

	public void setThreadname(String s) {
		this.threadname = s == null ? "" : s;
	}

	public String getClassname() {
		return classname == null ? "" : classname;
	}

	public void setClassname(String s) {
		this.classname = s == null ? "" : s;
	}

	public String getMethod() {
		return method == null ? "" : method;
	}

	public void setMethod(String s) {
		this.method = s == null ? "" : s;
	}

	public String getLogger() {
		return logger == null ? "" : logger;
	}

	public void setLogger(String s) {
		this.logger = s == null ? "" : s;
	}

	public Instant getLogtime() {
		return logtime == null ? Instant.ofEpochMilli(0) : logtime;
	}

	public void setLogtime(Instant s) {
		this.logtime = s == null ? Instant.ofEpochMilli(0) : s;
	}

	public String getSeverity() {
		return severity == null ? "" : severity;
	}

	public void setSeverity(String s) {
		this.severity = s == null ? "" : s;
	}

	public String getLtext() {
		return ltext == null ? "" : ltext;
	}

	public void setLtext(String s) {
		this.ltext = s == null ? "" : s;
	}

	public String getVtext() {
		return vtext == null ? "" : vtext;
	}

	public void setVtext(String s) {
		this.vtext = s == null ? "" : s;
	}

	public boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(boolean s) {
		this.deleted = s;
	}

	public Instant getLastmod() {
		return lastmod == null ? Instant.ofEpochMilli(0) : lastmod;
	}

	public void setLastmod(Instant s) {
		this.lastmod = s == null ? Instant.ofEpochMilli(0) : s;
	}

	/**
	 * Checks every field through the null-safe getters. It does not stop at the first mismatch;
	 * ret only goes false, so any single differing field makes the result false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof SysLog) {
			SysLog that = (SysLog) o;
			boolean ret = true;
			if (!this.getKeytime().equals(that.getKeytime()))
				ret = false;
			if (this.getKeyserial() != that.getKeyserial())
				ret = false;

			if (!this.getSysid().equals(that.getSysid()))
				ret = false;
			if (!this.getSysname().equals(that.getSysname()))
				ret = false;
			if (!this.getThreadname().equals(that.getThreadname()))
				ret = false;
			if (!this.getClassname().equals(that.getClassname()))
				ret = false;
			if (!this.getMethod().equals(that.getMethod()))
				ret = false;
			if (!this.getLogger().equals(that.getLogger()))
				ret = false;
			if (!this.getLogtime().equals(that.getLogtime()))
				ret = false;
			if (!this.getSeverity().equals(that.getSeverity()))
				ret = false;
			if (!this.getLtext().equals(that.getLtext()))
				ret = false;
			if (!this.getVtext().equals(that.getVtext()))
				ret = false;

			if (this.getDeleted() != that.getDeleted())
				ret = false;

			if (!this.getLastmod().equals(that.getLastmod()))
				ret = false;

			return ret;
		}
		return false;
	}

	/**
	 * Same field checks as equals except lastmod, so two records that differ only in their
	 * modification time compare equal here. Use it to tell whether the logged content itself
	 * changed.
	 */
	public boolean equaldata(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof SysLog) {
			SysLog that = (SysLog) o;
			boolean ret = true;
			if (!this.getKeytime().equals(that.getKeytime()))
				ret = false;
			if (this.getKeyserial() != that.getKeyserial())
				ret = false;

			if (!this.getSysid().equals(that.getSysid()))
				ret = false;
			if (!this.getSysname().equals(that.getSysname()))
				ret = false;
			if (!this.getThreadname().equals(that.getThreadname()))
				ret = false;
			if (!this.getClassname().equals(that.getClassname()))
				ret = false;
			if (!this.getMethod().equals(that.getMethod()))
				ret = false;
			if (!this.getLogger().equals(that.getLogger()))
				ret = false;
			if (!this.getLogtime().equals(that.getLogtime()))
				ret = false;
			if (!this.getSeverity().equals(that.getSeverity()))
				ret = false;
			if (!this.getLtext().equals(that.getLtext()))
				ret = false;
			if (!this.getVtext().equals(that.getVtext()))
				ret = false;

			if (this.getDeleted() != that.getDeleted())
				ret = false;

			return ret;
		}
		return false;
	}

	/**
	 * Matches on the key fields keytime, keyserial and sysid only, ignoring all content, for
	 * finding the stored record that a given one refers to.
	 */
	public boolean equalkey(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof SysLog) {
			SysLog that = (SysLog) o;
			boolean ret = true;
			if (!this.getKeytime().equals(that.getKeytime()))
				ret = false;
			if (this.getKeyserial() != that.getKeyserial())
				ret = false;

			if (!this.getSysid().equals(that.getSysid()))
				ret = false;

			return ret;
		}
		return false;
	}

	/**
	 * Builds the key as strings in a fixed order: keytime as epoch milliseconds, then keyserial,
	 * then sysid. With forer false it returns values only, for example keytime at 1000 ms, serial
	 * 3 and sysid "A" give ["1000","3","A"]. With forer true it first adds "syslog" and the
	 * HelpUtil.entity result for it, then puts each field name before its value: ["syslog",
	 * entity, "keytime","1000","keyserial","3","sysid","A"].
	 */
	public String[] getKeys(boolean forer) {
		ArrayList<String> list = new ArrayList<>();

		if (forer) {
			list.add("syslog");
			list.add(HelpUtil.entity("syslog"));
		}

		if (forer) {
			list.add("keytime");
		}
		// Reads the field directly rather than through the getter; this cannot hit null because
		// the initializer and setter never leave keytime null.
		list.add(String.valueOf(keytime.toEpochMilli()));

		if (forer) {
			list.add("keyserial");
		}
		list.add(String.valueOf(keyserial));

		if (forer) {
			list.add("sysid");
		}
		list.add(sysid);

		return list.toArray(new String[0]);
	}
}
