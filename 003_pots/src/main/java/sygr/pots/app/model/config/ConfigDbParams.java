/*
 * Holds one database parameter row keyed by dbid and param, with a value, a deleted flag and a
 * last-modified time. Setters turn null into an empty string or the epoch instant, and getters
 * apply the same guard, so the comparison methods can call equals on any getter result without a
 * null check. Three comparison levels are offered: full equality, equality without the timestamp,
 * and key-only equality, while getKeys turns the key into a string array for lookups.
 */
package sygr.pots.app.model.config;

import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class ConfigDbParams {
	private String dbid = "";
	private String param = "";
	private String value = "";
	private boolean deleted = false;
	/**
	 * Epoch zero stands for an unset modification time; setLastmod(null) also lands here, so an
	 * unset time and a nulled time compare equal.
	 */
	private Instant lastmod = Instant.ofEpochMilli(0);

	public void setDbid(String text) {
		dbid = (text == null ? "" : text);
	}

	public String getDbid() {
		return dbid == null ? "" : dbid;
	}

	public void setParam(String text) {
		param = (text == null ? "" : text);
	}

	public String getParam() {
		return param == null ? "" : param;
	}

	public void setValue(String text) {
		value = (text == null ? "" : text);
	}

	public String getValue() {
		return value == null ? "" : value;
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
		if (!(o instanceof ConfigDbParams)) {
			return false;
		}

		ConfigDbParams that = (ConfigDbParams) o;

		// Every field is checked with no early exit and any mismatch clears ret, so the result is
		// true only when all five fields match; strings compare case-sensitively.
		boolean ret = true;

		if (!this.getDbid().equals(that.getDbid())) {
			ret = false;
		}

		if (!this.getParam().equals(that.getParam())) {
			ret = false;
		}

		if (!this.getValue().equals(that.getValue())) {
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
		if (!(o instanceof ConfigDbParams)) {
			return false;
		}

		ConfigDbParams that = (ConfigDbParams) o;

		boolean ret = true;

		if (!this.getDbid().equals(that.getDbid())) {
			ret = false;
		}

		if (!this.getParam().equals(that.getParam())) {
			ret = false;
		}

		if (!this.getValue().equals(that.getValue())) {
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
		if (!(o instanceof ConfigDbParams)) {
			return false;
		}

		ConfigDbParams that = (ConfigDbParams) o;

		boolean ret = true;

		if (!this.getDbid().equals(that.getDbid())) {
			ret = false;
		}

		if (!this.getParam().equals(that.getParam())) {
			ret = false;
		}

		return ret;
	}

	// With forer, the entity name comes first and each key value is preceded by its field name
	public String[] getKeys(boolean forer) {
		// Example: dbid "A" and param "B" give ["A", "B"] without forer, and six entries with it:
		// the entity name, the HelpUtil.entity result, "dbid", "A", "param", "B".
		ArrayList<String> list = new ArrayList<>();
		if (forer) {
			list.add("configdbparams");
			list.add(HelpUtil.entity("configdbparams"));
		}
		if (forer) list.add("dbid");
		list.add(dbid);
		if (forer) list.add("param");
		list.add(param);
		return list.toArray(new String[0]);
	}
}
