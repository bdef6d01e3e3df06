/*
 * Holds the descriptive record of one system keyed by sysid: its name, type, store type,
 * description, status and an integer version, plus a deleted flag and a last-modified time. String
 * setters and getters replace null with an empty string, and the time accessors replace null with
 * the epoch instant, so the comparison methods never meet a null. The version is a plain int that
 * starts at 0 and is stored as given. Three comparison levels run the same field checks, from full
 * equality down to sysid alone, and getKeys emits sysid as the single key value.
 */
package sygr.pots.app.model.config;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class ConfigSystems implements Serializable {
	private String sysid = "";
	private String sysname = "";
	private String systype = "";
	private String storetype = "";
	private String description = "";
	private String sysstatus = "";
	private int version = 0;
	private boolean deleted = false;
	/**
	 * Epoch zero marks an unset time, and setLastmod(null) stores the same value.
	 */
	private Instant lastmod = Instant.ofEpochMilli(0);

	public void setSysid(String text) {
		sysid = (text == null ? "" : text);
	}

	public String getSysid() {
		return sysid == null ? "" : sysid;
	}

	public void setSysname(String text) {
		sysname = (text == null ? "" : text);
	}

	public String getSysname() {
		return sysname == null ? "" : sysname;
	}

	public void setSystype(String text) {
		systype = (text == null ? "" : text);
	}

	public String getSystype() {
		return systype == null ? "" : systype;
	}

	public void setStoretype(String text) {
		storetype = (text == null ? "" : text);
	}

	public String getStoretype() {
		return storetype == null ? "" : storetype;
	}

	public void setDescription(String text) {
		description = (text == null ? "" : text);
	}

	public String getDescription() {
		return description == null ? "" : description;
	}

	public void setSysstatus(String text) {
		sysstatus = (text == null ? "" : text);
	}

	public String getSysstatus() {
		return sysstatus == null ? "" : sysstatus;
	}

	/**
	 * Any int is accepted, zero and negative values included; nothing in this class ties the
	 * version to lastmod or raises it.
	 */
	public void setVersion(int number) {
		version = number;
	}

	public int getVersion() {
		return version;
	}

	public Instant getLastmod() {
		return lastmod == null ? Instant.ofEpochMilli(0) : lastmod;
	}

	public void setLastmod(Instant time) {
		lastmod = (time == null ? Instant.ofEpochMilli(0) : time);
	}

	public boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(boolean flag) {
		deleted = flag;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ConfigSystems)) {
			return false;
		}

		ConfigSystems that = (ConfigSystems) o;

		// All nine fields are checked with no early exit; version compares as an int with !=, so
		// versions 2 and 3 on otherwise equal records give false.
		boolean ret = true;

		if (!this.getSysid().equals(that.getSysid())) {
			ret = false;
		}

		if (!this.getSysname().equals(that.getSysname())) {
			ret = false;
		}

		if (!this.getSystype().equals(that.getSystype())) {
			ret = false;
		}

		if (!this.getStoretype().equals(that.getStoretype())) {
			ret = false;
		}

		if (!this.getDescription().equals(that.getDescription())) {
			ret = false;
		}

		if (!this.getSysstatus().equals(that.getSysstatus())) {
			ret = false;
		}

		if (this.getVersion() != that.getVersion()) {
			ret = false;
		}

		if (this.getDeleted() != that.getDeleted()) {
			ret = false;
		}

		if (!this.getLastmod().equals(that.getLastmod())) {
			ret = false;
		}

		return ret;
	}

	// Same as equals, but ignores lastmod
	public boolean equaldata(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ConfigSystems)) {
			return false;
		}

		ConfigSystems that = (ConfigSystems) o;

		// Version still counts here, so a record whose only change is a raised version differs in
		// data even though lastmod is ignored.
		boolean ret = true;

		if (!this.getSysid().equals(that.getSysid())) {
			ret = false;
		}

		if (!this.getSysname().equals(that.getSysname())) {
			ret = false;
		}

		if (!this.getSystype().equals(that.getSystype())) {
			ret = false;
		}

		if (!this.getStoretype().equals(that.getStoretype())) {
			ret = false;
		}

		if (!this.getDescription().equals(that.getDescription())) {
			ret = false;
		}

		if (!this.getSysstatus().equals(that.getSysstatus())) {
			ret = false;
		}

		if (this.getVersion() != that.getVersion()) {
			ret = false;
		}

		if (this.getDeleted() != that.getDeleted()) {
			ret = false;
		}

		return ret;
	}

	// Compares only the key fields
	public boolean equalkey(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ConfigSystems)) {
			return false;
		}

		ConfigSystems that = (ConfigSystems) o;

		// Only sysid decides, so a renamed or retyped system that keeps its sysid still matches by
		// key.
		boolean ret = true;

		if (!this.getSysid().equals(that.getSysid())) {
			ret = false;
		}

		return ret;
	}

	// With forer, the entity name comes first and each key value is preceded by its field name
	public String[] getKeys(boolean forer) {
		// Example: sysid "S1" gives ["S1"] without forer and four entries with it: the entity
		// name, the HelpUtil.entity result, "sysid", "S1".
		ArrayList<String> list = new ArrayList<>();
		if (forer) {
			list.add("configsystems");
			list.add(HelpUtil.entity("configsystems"));
		}
		if (forer) list.add("sysid");
		list.add(sysid);
		return list.toArray(new String[0]);
	}
}
