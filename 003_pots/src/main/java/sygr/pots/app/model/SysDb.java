/*
 * Holds two lists, one of database configs and one of database parameter configs, for other code
 * to fill and read. Setters and getters swap null for a new empty list, so readers never receive
 * null.
 */
package sygr.pots.app.model;

import java.util.ArrayList;

import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;

/**
 * This is only a containter for database and database parameter arrays
 *
 */

public class SysDb {
	private ArrayList<ConfigDatabases> databases = new ArrayList<>();
	private ArrayList<ConfigDbParams> dbparams = new ArrayList<>();

	public void setDatabases(ArrayList<ConfigDatabases> db) {
		this.databases = db == null ? new ArrayList<>() : db;
	}

	public void setDbparams(ArrayList<ConfigDbParams> db) {
		this.dbparams = db == null ? new ArrayList<>() : db;
	}

	/**
	 * Returns the held list itself, so a caller that adds to it changes this container's contents.
	 */
	public ArrayList<ConfigDatabases> getDatabases() {
		return databases == null ? new ArrayList<>() : this.databases;
	}

	public ArrayList<ConfigDbParams> getDbparams() {
		return dbparams == null ? new ArrayList<>() : this.dbparams;
	}
}
