/*
 * Holds one general configuration row whose key is five strings, systype, subid and three params,
 * plus a value, a deleted flag and a last-modified time. Null inputs become empty strings or the
 * epoch instant on both set and get, so callers never see null and an empty string stands for an
 * absent key part. equals compares every field, equaldata drops the timestamp, and equalkey checks
 * only the five key parts, so two rows can match by key yet differ in data. getKeys emits the key
 * parts in declaration order.
 */
package sygr.pots.app.model.config;

import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class ConfigGeneral {
	private String systype = "";
	private String subid = "";
	private String param1 = "";
	private String param2 = "";
	private String param3 = "";
	private String value = "";
	private boolean deleted = false;
	/**
	 * Epoch zero is the unset time; a null passed to setLastmod becomes this same value.
	 */
	private Instant lastmod = Instant.ofEpochMilli(0);

	public void setSystype(String text) {
		systype = (text == null ? "" : text);
	}

	public String getSystype() {
		return systype == null ? "" : systype;
	}

	public void setSubid(String text) {
		subid = (text == null ? "" : text);
	}

	public String getSubid() {
		return subid == null ? "" : subid;
	}

	public void setParam1(String text) {
		param1 = (text == null ? "" : text);
	}

	public String getParam1() {
		return param1 == null ? "" : param1;
	}

	public void setParam2(String text) {
		param2 = (text == null ? "" : text);
	}

	public String getParam2() {
		return param2 == null ? "" : param2;
	}

	public void setParam3(String text) {
		param3 = (text == null ? "" : text);
	}

	public String getParam3() {
		return param3 == null ? "" : param3;
	}

	public void setValue(String text) {
		value = (text == null ? "" : text);
	}

	public String getValue() {
		return value == null ? "" : value;
	}

	public boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(boolean flag) {
		deleted = flag;
	}

	public Instant getLastmod() {
		return lastmod == null ? Instant.ofEpochMilli(0) : lastmod;
	}

	public void setLastmod(Instant time) {
		lastmod = (time == null ? Instant.ofEpochMilli(0) : time);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ConfigGeneral)) {
			return false;
		}

		ConfigGeneral that = (ConfigGeneral) o;

		// All eight fields are checked with no early exit, and ret ends true only if none differs.
		// Example: two rows equal except param3 "x" versus "" return false.
		boolean ret = true;

		if (!this.getSystype().equals(that.getSystype())) {
			ret = false;
		}

		if (!this.getSubid().equals(that.getSubid())) {
			ret = false;
		}

		if (!this.getParam1().equals(that.getParam1())) {
			ret = false;
		}

		if (!this.getParam2().equals(that.getParam2())) {
			ret = false;
		}

		if (!this.getParam3().equals(that.getParam3())) {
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
		if (!(o instanceof ConfigGeneral)) {
			return false;
		}

		ConfigGeneral that = (ConfigGeneral) o;

		// Runs the same seven non-time checks as equals, so two copies of a row saved at different
		// times still match here.
		boolean ret = true;

		if (!this.getSystype().equals(that.getSystype())) {
			ret = false;
		}

		if (!this.getSubid().equals(that.getSubid())) {
			ret = false;
		}

		if (!this.getParam1().equals(that.getParam1())) {
			ret = false;
		}

		if (!this.getParam2().equals(that.getParam2())) {
			ret = false;
		}

		if (!this.getParam3().equals(that.getParam3())) {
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
		if (!(o instanceof ConfigGeneral)) {
			return false;
		}

		ConfigGeneral that = (ConfigGeneral) o;

		// value and deleted are left out, so a row and a deleted copy holding another value still
		// match by key.
		boolean ret = true;

		if (!this.getSystype().equals(that.getSystype())) {
			ret = false;
		}

		if (!this.getSubid().equals(that.getSubid())) {
			ret = false;
		}

		if (!this.getParam1().equals(that.getParam1())) {
			ret = false;
		}

		if (!this.getParam2().equals(that.getParam2())) {
			ret = false;
		}

		if (!this.getParam3().equals(that.getParam3())) {
			ret = false;
		}

		return ret;
	}

	// With forer, the entity name comes first and each key value is preceded by its field name
	public String[] getKeys(boolean forer) {
		// Five key values follow in the order systype, subid, param1, param2, param3; with forer
		// each is preceded by its field name, so the array has 5 entries without forer and 12 with
		// it.
		ArrayList<String> list = new ArrayList<>();
		if (forer) {
			list.add("configgeneral");
			list.add(HelpUtil.entity("configgeneral"));
		}
		if (forer) list.add("systype");
		list.add(systype);
		if (forer) list.add("subid");
		list.add(subid);
		if (forer) list.add("param1");
		list.add(param1);
		if (forer) list.add("param2");
		list.add(param2);
		if (forer) list.add("param3");
		list.add(param3);
		return list.toArray(new String[0]);
	}
}
