/*
 * Holds one link between a store type and a database id, with a deleted flag and a last-modified
 * time. Both key strings and the time are kept non-null by the setters and the getters, which lets
 * the three comparison methods compare without null checks. The key is the pair of dbid and
 * storetype, compared by equalkey and emitted by getKeys.
 */
package sygr.pots.app.model.config;

import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class ConfigStoreTypeDbLink {
	private String storetype = "";
	private String dbid = "";
	private boolean deleted = false;
	/**
	 * Epoch zero marks an unset time and is also what setLastmod(null) stores.
	 */
	private Instant lastmod = Instant.ofEpochMilli(0);

	public void setStoretype(String text) {
		storetype = (text == null ? "" : text);
	}

	public String getStoretype() {
		return storetype == null ? "" : storetype;
	}

	public void setDbid(String text) {
		dbid = (text == null ? "" : text);
	}

	public String getDbid() {
		return dbid == null ? "" : dbid;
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
		if (!(o instanceof ConfigStoreTypeDbLink)) {
			return false;
		}

		ConfigStoreTypeDbLink that = (ConfigStoreTypeDbLink) o;

		// Compares dbid before storetype, the reverse of the field order, but all four checks run
		// every time, so the order does not change the result.
		boolean ret = true;

		if (!this.getDbid().equals(that.getDbid())) {
			ret = false;
		}

		if (!this.getStoretype().equals(that.getStoretype())) {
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
		if (!(o instanceof ConfigStoreTypeDbLink)) {
			return false;
		}

		ConfigStoreTypeDbLink that = (ConfigStoreTypeDbLink) o;

		boolean ret = true;

		if (!this.getDbid().equals(that.getDbid())) {
			ret = false;
		}

		if (!this.getStoretype().equals(that.getStoretype())) {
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
		if (!(o instanceof ConfigStoreTypeDbLink)) {
			return false;
		}

		ConfigStoreTypeDbLink that = (ConfigStoreTypeDbLink) o;

		boolean ret = true;

		if (!this.getDbid().equals(that.getDbid())) {
			ret = false;
		}

		if (!this.getStoretype().equals(that.getStoretype())) {
			ret = false;
		}

		return ret;
	}

	// With forer, the entity name comes first and each key value is preceded by its field name
	public String[] getKeys(boolean forer) {
		// The key is emitted as dbid then storetype, not in field declaration order, so a reader
		// of the array by position must follow this order: dbid "D1" and storetype "S1" give
		// ["D1", "S1"], or with forer the entity name, the HelpUtil.entity result, "dbid", "D1",
		// "storetype", "S1".
		ArrayList<String> list = new ArrayList<>();
		if (forer) {
			list.add("configstoretypedblink");
			list.add(HelpUtil.entity("configstoretypedblink"));
		}
		if (forer) list.add("dbid");
		list.add(dbid);
		if (forer) list.add("storetype");
		list.add(storetype);
		return list.toArray(new String[0]);
	}
}
