/*
 * Holds the connection settings of one system keyed by sysid: a url, an application name, a REST
 * user and password and an admin password, plus a deleted flag and a last-modified time. Null
 * inputs are stored as empty strings or the epoch instant, and getters repeat that guard, so
 * comparisons call equals on getter results directly. It implements Serializable with no transient
 * fields, so default serialization writes every field. equals compares all fields, equaldata all
 * but lastmod, and equalkey only sysid, which getKeys also emits as its sole key value.
 */
package sygr.pots.app.model.config;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class ConfigSysParams implements Serializable {
	private String sysid = "";
	private String url = "";
	private String appname = "";
	private String restuser = "";
	private String restpassword = "";
	private String adminpassword = "";
	private boolean deleted = false;
	/**
	 * Epoch zero is the unset time; setLastmod(null) stores the same value.
	 */
	private Instant lastmod = Instant.ofEpochMilli(0);

	public void setSysid(String text) {
		sysid = (text == null ? "" : text);
	}

	public String getSysid() {
		return sysid == null ? "" : sysid;
	}

	public void setUrl(String text) {
		url = (text == null ? "" : text);
	}

	public String getUrl() {
		return url == null ? "" : url;
	}

	public void setAppname(String text) {
		appname = (text == null ? "" : text);
	}

	public String getAppname() {
		return appname == null ? "" : appname;
	}

	public void setRestuser(String text) {
		restuser = (text == null ? "" : text);
	}

	public String getRestuser() {
		return restuser == null ? "" : restuser;
	}

	public void setRestpassword(String text) {
		restpassword = (text == null ? "" : text);
	}

	public String getRestpassword() {
		return restpassword == null ? "" : restpassword;
	}

	public void setAdminpassword(String text) {
		adminpassword = (text == null ? "" : text);
	}

	public String getAdminpassword() {
		return adminpassword == null ? "" : adminpassword;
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
		if (!(o instanceof ConfigSysParams)) {
			return false;
		}

		ConfigSysParams that = (ConfigSysParams) o;

		// All eight fields are checked, the passwords included, with no early exit, so a changed
		// password alone makes two objects unequal.
		boolean ret = true;

		if (!this.getSysid().equals(that.getSysid())) {
			ret = false;
		}

		if (!this.getUrl().equals(that.getUrl())) {
			ret = false;
		}

		if (!this.getAppname().equals(that.getAppname())) {
			ret = false;
		}

		if (!this.getRestuser().equals(that.getRestuser())) {
			ret = false;
		}

		if (!this.getRestpassword().equals(that.getRestpassword())) {
			ret = false;
		}

		if (!this.getAdminpassword().equals(that.getAdminpassword())) {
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
		if (!(o instanceof ConfigSysParams)) {
			return false;
		}

		ConfigSysParams that = (ConfigSysParams) o;

		// Only lastmod is skipped, so a password change still counts as a data difference here.
		boolean ret = true;

		if (!this.getSysid().equals(that.getSysid())) {
			ret = false;
		}

		if (!this.getUrl().equals(that.getUrl())) {
			ret = false;
		}

		if (!this.getAppname().equals(that.getAppname())) {
			ret = false;
		}

		if (!this.getRestuser().equals(that.getRestuser())) {
			ret = false;
		}

		if (!this.getRestpassword().equals(that.getRestpassword())) {
			ret = false;
		}

		if (!this.getAdminpassword().equals(that.getAdminpassword())) {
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
		if (!(o instanceof ConfigSysParams)) {
			return false;
		}

		ConfigSysParams that = (ConfigSysParams) o;

		// Only sysid decides: two objects with the same sysid but a different url or different
		// passwords match by key.
		boolean ret = true;

		if (!this.getSysid().equals(that.getSysid())) {
			ret = false;
		}

		return ret;
	}

	// With forer, the entity name comes first and each key value is preceded by its field name
	public String[] getKeys(boolean forer) {
		// sysid is the only key value, so the array holds 1 entry without forer and 4 with it: the
		// entity name, the HelpUtil.entity result, "sysid" and the sysid itself.
		ArrayList<String> list = new ArrayList<>();
		if (forer) {
			list.add("configsysparams");
			list.add(HelpUtil.entity("configsysparams"));
		}
		if (forer) list.add("sysid");
		list.add(sysid);
		return list.toArray(new String[0]);
	}
}
