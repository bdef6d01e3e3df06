/*
 * Finds, checks and opens the application's databases and keeps their configuration and status up
 * to date. Connection objects are built by joining a ConfigDatabases row with the ConfigDbParams
 * rows that share its dbid, optionally probed with a live JDBC connection, and filtered by status
 * bit masks that wantStatus decodes. db.json and config.json are read and written as class-path
 * resources through ident.objectMapper. Schema setup drops and recreates every table in a fixed
 * order. Error messages may demote a database's status and raise alerts, and repeated alerts are
 * throttled per error signature in waitingerrors.
 */
package sygr.pots.app.util;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;

import sygr.pots.app.model.SysDb;
import sygr.pots.app.model.SysIdent;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.form.SetupBasicInputForm;
import sygr.pots.app.model.repo.ConnectionPackSqlm;
import sygr.pots.app.model.repo.DbAccess;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.SystemErrorDetails;
import sygr.pots.app.repository.EntityRepo;

public class DbUtil {

	/**
	 * Supplies the logger, JSON mapper, repository helpers, config repo, alert framework and
	 * message sender; most methods return early when the part they need is null.
	 */
	private Ident ident = null;
	
	/**
	 * Keyed by the signature from getErrorSignature, for example "DATABASE+db1+WRITE+"; each entry
	 * holds the last send time and the error texts gathered for that signature.
	 */
	private HashMap<String, SystemErrorDetails> waitingerrors = new HashMap<String, SystemErrorDetails>();
	
	/**
	 * Minimum whole minutes between two alerts with the same signature, compared in alertWaitOver.
	 */
	private long systemerroralertwaitmins = ConstantParams.SYSTEMERRORALERTWAITMINS;
	
	/**
	 * When true, errorHandleDbError treats the database as not the last one even if some catcher
	 * or store type depends on it alone, so a status change to DAMAGED is not held back.
	 */
	private boolean changelastdbstatus = false;
	/**
	 * When false, error handling never writes a new status; alerts are still raised.
	 */
	private boolean changedbstatus = false;
	
	/**
	 * Used as the check flag (probe the database before returning a connection object);
	 * convertBifToSysDb also receives them as its password-encoding flag.
	 */
	public final boolean CHECK = true;
	public final boolean NOCHECK = false;
	
	/**
	 * Distinct powers of two, so any sum of them is a bit mask that wantStatus can split back into
	 * single statuses.
	 */
	public final int ALIEN = 1;
	public final int OFFLINE = 2;
	public final int RAW = 4;
	public final int OBSOLETE = 8;
	public final int DAMAGED = 16;
	public final int INACTIVE = 32;
	public final int ACTIVE = 64;
	
	/**
	 * Within wantStatus a request of 0 matches no status; here it is only passed on to configRepo
	 * lookups.
	 */
	public final int ANY = 0;
	/**
	 * Combined masks: RAWPLUS is 124, OBSOLETEPLUS is 120, STANDARD is 96 (ACTIVE and INACTIVE
	 * only), ALL is 127.
	 */
	public final int RAWPLUS = ACTIVE + INACTIVE + DAMAGED + OBSOLETE + RAW;
	public final int OBSOLETEPLUS = ACTIVE + INACTIVE + DAMAGED + OBSOLETE;
	public final int STANDARD = ACTIVE + INACTIVE;
	public final int ALL = ACTIVE + INACTIVE + DAMAGED + OBSOLETE + RAW + OFFLINE + ALIEN;

	/**
	 * With ident.spu present, the wait and both status flags come from it; otherwise the default
	 * wait is kept and both flags stay false.
	 */
	public DbUtil(final Ident i) {
		ident = i;
		if (ident.spu != null) {
			systemerroralertwaitmins = ident.spu.getLong("systemerroralertwaitmins");
			changelastdbstatus = ident.spu.getBoolean("changelastdbstatus");
			changedbstatus = ident.spu.getBoolean("changedbstatus");
		}
		else {
			systemerroralertwaitmins = ConstantParams.SYSTEMERRORALERTWAITMINS;
		}
	}
	
	public Object getCentralDbFromSysDb(final SysDb sd) {
		return getCentralDbFromSysDb(false, sd);
	}
	
	/**
	 * Returns the first entry whose usage is CENTRAL, probed live; if that probe fails the result
	 * is null and no later CENTRAL entry is tried.
	 */
	public Object getCentralDbFromSysDb(final boolean logtarget, final SysDb sd) {
		if (sd == null || sd.getDatabases() == null || sd.getDbparams() == null) {
			return null;
		}
		for (ConfigDatabases db : sd.getDatabases()) {
			if (db.getDbusage().equals("CENTRAL")) {
				return getConnObject(logtarget, db, sd.getDbparams(), CHECK);
			}
		}
		return null;
	}
	
	/**
	 * Prefers the central database; failing that, walks the remaining entries in list order and
	 * returns the first one that answers a probe, or null.
	 */
	public Object getBestConfigDbFromSysDb(final SysDb sd) {
		Object ret = null;
		if (sd == null || sd.getDatabases() == null || sd.getDbparams() == null) {
			return null;
		}
		ret = getCentralDbFromSysDb(sd);
		if (ret != null) {
			return ret;
		}
		for (ConfigDatabases db : sd.getDatabases()) {
			if (db.getDbusage().equals("CENTRAL")) {continue;}
			if (db.getDbstatus().equals("ALIEN")) {continue;}
			if (db.getDbstatus().equals("OFFLINE")) {continue;}
			if (db.getDbstatus().equals("RAW")) {continue;}
			// Entries with OBSOLETE, DAMAGED, INACTIVE, ACTIVE or any other status string reach
			// this probe.
			ret = getConnObject(db, sd.getDbparams(), CHECK);
			if (ret != null) {
				return ret;
			}
		}
		return ret;
	}

	/**
	 * Logs and returns null when db.json cannot be parsed or lacks its database or parameter list;
	 * otherwise picks the best database from it.
	 */
	public Object getBestConfigDbFromJson(final boolean inactivetoo) {
		SysDb sd = readDbJson();
		if (sd == null || sd.getDatabases() == null || sd.getDbparams() == null) {
			ident.logg.error("DbUtil", "Cannot read db.json", null);
			return null;
		}
		return getBestConfigDbFromSysDb(sd);
	}

	/**
	 * The form becomes a one-entry SysDb marked ACTIVE with the password left unencoded, so the
	 * list holds at most one connection object.
	 */
	public ArrayList<Object> getConnectionList(final SetupBasicInputForm bif, final boolean check) {
		if (bif == null) {
			return new ArrayList<Object>();
		}
		SysDb sd = convertBifToSysDb(bif, NOCHECK);
		return getConnectionList(sd.getDatabases(), sd.getDbparams(), ACTIVE, check);
	}
	
	/**
	 * Keeps the input order and adds one object per entry whose status string is wanted by
	 * statusreq; with check set, unreachable entries are dropped. A status string outside the
	 * seven known ones matches nothing. Example: statusreq 96 accepts ACTIVE and INACTIVE entries
	 * only.
	 */
	public ArrayList<Object> getConnectionList(final ArrayList<ConfigDatabases> cds, final ArrayList<ConfigDbParams> cdps, final int statusreq, final boolean check) {
		ArrayList<Object> ret = new ArrayList<Object>();
		for (ConfigDatabases db : cds) {
			// Offline databases are taken without a connection check
			if (db.getDbstatus().equals("OFFLINE") && wantStatus(OFFLINE, statusreq)) {
				// The check flag is forced to false here, so OFFLINE entries are always added
				// without a probe.
				Object oo = getConnObject(db, cdps, false);
				if (oo != null) {
					ret.add(oo);
				}
			}
			if (    (db.getDbstatus().equals("ALIEN") && wantStatus(ALIEN, statusreq))
				|| (db.getDbstatus().equals("RAW") && wantStatus(RAW, statusreq)) 
				|| (db.getDbstatus().equals("OBSOLETE") && wantStatus(OBSOLETE, statusreq)) 
				|| (db.getDbstatus().equals("DAMAGED") && wantStatus(DAMAGED, statusreq)) 
				|| (db.getDbstatus().equals("INACTIVE") && wantStatus(INACTIVE, statusreq)) 
				|| (db.getDbstatus().equals("ACTIVE") && wantStatus(ACTIVE, statusreq))
				) {
				Object oo = getConnObject(db, cdps, check);
				if (oo != null) {
					ret.add(oo);
				}
			}
		}
		return ret;
	}
	
	/**
	 * Opens a real connection through getSqlConnection, which may retry for several seconds, and
	 * closes it at once; only ConnectionPackSqlm objects can be reported online.
	 */
	public boolean isDbOnline(final Object connobj) {
		if (connobj == null) {
			return false;
		}
		if (connobj instanceof ConnectionPackSqlm) {
			Connection sqlmconnection = null;
			ConnectionPackSqlm connsqlm = (ConnectionPackSqlm)connobj;
			sqlmconnection = getSqlConnection(connsqlm.getSqlmdriver(), connsqlm.getSqlmprefix(), connsqlm.getSqlmserver(), connsqlm.getSqlmschema(), connsqlm.getSqlmconnstr(), connsqlm.getSqlmuser(), connsqlm.getSqlmpassword());
			if (sqlmconnection != null) {
				// A failure to close does not change the answer, since the connection was
				// obtained.
				try {sqlmconnection.close();} catch (SQLException e) {}
				return true;
			}
			else {
				return false;
			}
		}
		return false;
	}
	
	public Object getConnObject(final ConfigDatabases cd, final ArrayList<ConfigDbParams> cdps, final boolean check) {
		return getConnObject(false, cd, cdps, check);
	}
	
	/**
	 * Gathers the access data for cd, then builds an object by database type; only SQLM yields
	 * one, and any other type returns null. With check set, the object is returned only if a
	 * connection can be opened.
	 */
	public Object getConnObject(final boolean logtarget, final ConfigDatabases cd, final ArrayList<ConfigDbParams> cdps, final boolean check) {
		boolean checkok = false;
		DbAccess da = null;
		//DbAccess (dbdriver, dbprefix, dbserver, dbschema, dbuser, dbconnstr, dbpassword)
		da = fillDbAccess(logtarget, cd, cdps);
		if (da == null) {
			return null;
		}
		switch (cd.getDbtype()) {
			case "SQLM":
				if (check) {
					Connection sqlmconnection = null;
					// The probe runs on ident.dbutil, the instance held by ident, rather than on
					// this one.
					sqlmconnection = ident.dbutil.getSqlConnection(da.getDbdriver(), da.getDbprefix(), da.getDbserver(), da.getDbschema(), da.getDbconnstr(), da.getDbuser(), da.getDbpassword());
					if (sqlmconnection != null) {
						try {sqlmconnection.close();} catch (SQLException e) {}
						checkok = true;
					}
					else {
						checkok = false;
					}
				}
				else {
					checkok = true;
				}
				if (checkok) {
					// dbid and dbstatus are copied along so later code, such as
					// getDbIdOfConnObject and the exclusion in setDbStatus, can tell connection
					// objects apart.
					ConnectionPackSqlm cps = new ConnectionPackSqlm();
					cps.setSqlmprefix(da.getDbprefix());
					cps.setSqlmserver(da.getDbserver());
					cps.setSqlmconnstr(da.getDbconnstr());
					cps.setSqlmuser(da.getDbuser());
					cps.setSqlmpassword(da.getDbpassword());
					cps.setSqlmdriver(da.getDbdriver());
					cps.setSqlmschema(da.getDbschema());
					cps.setDbid(cd.getDbid());
					cps.setDbstatus(cd.getDbstatus());
					return cps;
				}
				else {
					return null;
				}

		}
		return null;
	}
	
	/**
	 * Returns an empty string for null or for any object other than ConnectionPackSqlm.
	 */
	public String getDbIdOfConnObject(final Object co) {
		String ret = "";
		if (co == null) {
			return ret;
		}
		if (co instanceof ConnectionPackSqlm) {
			ConnectionPackSqlm cpsqlm = (ConnectionPackSqlm)co;
			return cpsqlm.getDbid();
		}
		return ret;
	}
	
	public DbAccess fillDbAccess(final ConfigDatabases cd, final ArrayList<ConfigDbParams> cdps) {
		return fillDbAccess(false, cd, cdps);
	}
	
	/**
	 * Scans every parameter row and uses only those whose dbid equals cd's; when a parameter name
	 * repeats, the last row wins, and unknown names are ignored. Fields with no row keep
	 * DbAccess's defaults; with cd or cdps null, nothing is filled.
	 */
	public DbAccess fillDbAccess(final boolean logtarget, final ConfigDatabases cd, final ArrayList<ConfigDbParams> cdps) {
		DbAccess ret = new DbAccess();
		//DbAccess (dbdriver, dbprefix, dbserver, dbschema, dbuser, dbconnstr, dbpassword)
		if (cd != null && cdps != null) {
			for (ConfigDbParams dbparam : cdps) {
				if (dbparam.getDbid().equals(cd.getDbid())) {
					switch (dbparam.getParam()) {
					case "DRIVER":
						ret.setDbdriver(dbparam.getValue());
						break;
					case "PREFIX":
						ret.setDbprefix(dbparam.getValue());
						break;
					case "SERVER":
						ret.setDbserver(dbparam.getValue());
						break;
					case "SCHEMA":
						ret.setDbschema(dbparam.getValue());
						break;
					case "USER":
						ret.setDbuser(dbparam.getValue());
						break;
					case "CONNSTR":
						ret.setDbconnstr(dbparam.getValue());
						break;
					case "PASSWORD":
						// The stored password goes through readVal; if that yields DDDD_ERROR, the
						// stored value is used unchanged.
						ret.setDbpassword(MasterDataPluginUtil.readVal(dbparam.getValue()));
						if (ret.getDbpassword().equals("DDDD_ERROR")) {
							ret.setDbpassword(dbparam.getValue());
						}
						break;
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Always returns seven rows in the order DRIVER, PREFIX, SERVER, SCHEMA, USER, PASSWORD,
	 * CONNSTR, all carrying dbid; with encodepw the password passes through formPass, and
	 * fillDbAccess reads it back through readVal.
	 */
	public ArrayList<ConfigDbParams> fillDbParamsFromDbAccess(final String dbid, final DbAccess da, final boolean encodepw) {
		ArrayList<ConfigDbParams> ret = new ArrayList<ConfigDbParams>();
		ConfigDbParams cdp = null;
		//DbAccess (dbdriver, dbprefix, dbserver, dbschema, dbuser, dbconnstr, dbpassword)
		
		cdp = new ConfigDbParams();
		cdp.setDbid(dbid);
		cdp.setParam("DRIVER");
		cdp.setValue(da.getDbdriver());
		ret.add(cdp);
			
		cdp = new ConfigDbParams();
		cdp.setDbid(dbid);
		cdp.setParam("PREFIX");
		cdp.setValue(da.getDbprefix());
		ret.add(cdp);
			
		cdp = new ConfigDbParams();
		cdp.setDbid(dbid);
		cdp.setParam("SERVER");
		cdp.setValue(da.getDbserver());
		ret.add(cdp);
			
		cdp = new ConfigDbParams();
		cdp.setDbid(dbid);
		cdp.setParam("SCHEMA");
		cdp.setValue(da.getDbschema());
		ret.add(cdp);
			
		cdp = new ConfigDbParams();
		cdp.setDbid(dbid);
		cdp.setParam("USER");
		cdp.setValue(da.getDbuser());
		ret.add(cdp);
			
		cdp = new ConfigDbParams();
		cdp.setDbid(dbid);
		cdp.setParam("PASSWORD");
		if (encodepw) {
			cdp.setValue(MasterDataPluginUtil.formPass(da.getDbpassword()));
		}
		else {
			cdp.setValue(da.getDbpassword());
		}
		ret.add(cdp);
			
		cdp = new ConfigDbParams();
		cdp.setDbid(dbid);
		cdp.setParam("CONNSTR");
		cdp.setValue(da.getDbconnstr());
		ret.add(cdp);
		
		return ret;
	}
	
	/**
	 * The form's database must first answer a live probe; only then is it converted again, this
	 * time with the password encoded, and written to db.json.
	 */
	public void saveDbJson(final SetupBasicInputForm bif) {
		ArrayList<Object> ol = getConnectionList(bif, CHECK);
		if (ol == null || ol.size() == 0) {
			ident.logg.error("DbUtil", "ERROR: BIF has no valid DB entry to create db.json", null);
			return;
		}
		SysDb sd = convertBifToSysDb(bif, CHECK);
		if (sd == null) {
			ident.logg.error("DbUtil", "ERROR: cannot convert BIF to SYSDB", null);
			return;
		}
		saveDbJson(sd);
	}
	
	/**
	 * Returns true without writing while the system shuts down. The write replaces the class-path
	 * resource in place, so it succeeds only when the resource resolves to a file on disk.
	 */
	public boolean saveDbJson(final SysDb sd) {
		if (ident == null || ident.objectMapper == null || ident.logg == null) {
			return false;
		}
		if (ident.inSystemShutdown) {
			return true;
		}
		URL url = null;
		File file = null;
		try {
			url = this.getClass().getClassLoader().getResource("/db.json");
		}
		catch (Exception e) {
			ident.logg.error("DbUtil", "ERROR: Cannot open resource file db.json", e);
			return false;
		}
		if (url == null) {
			return false;
		}
		try {
			// toURI can throw for URLs it cannot parse; the raw URL path is then used as the file
			// name.
			file = new File(url.toURI());
		}
		catch (Exception e) {
			file = new File(url.getPath());
		}
		try {
			ident.objectMapper.writeValue(file, sd);
		}
		catch (Exception e) {
			ident.logg.error("DbUtil", "ERROR: Cannot write resource file db.json", e);
			return false;
		}
		return true;
	}

	/**
	 * Same resource-writing steps as saveDbJson, for config.json, but with no shutdown check.
	 */
	public boolean saveConfigJson(final SysIdent si) {
		if (ident == null || ident.objectMapper == null || ident.logg == null) {
			return false;
		}
		URL url = null;
		File file = null;
		try {
			url = this.getClass().getClassLoader().getResource("/config.json");
		}
		catch (Exception e) {
			ident.logg.error("DbUtil", "ERROR: Cannot open resource file config.json", e);
			return false;
		}
		if (url == null) {
			return false;
		}
		try {
			file = new File(url.toURI());
		}
		catch (Exception e) {
			file = new File(url.getPath());
		}
		try {
			ident.objectMapper.writeValue(file, si);
		}
		catch (Exception e) {
			ident.logg.error("DbUtil", "ERROR: Cannot write resource file config.json", e);
			return false;
		}
		return true;
	}

	public SysDb readDbJson() {
		return readDbJson(false);
	}

	/**
	 * logtarget is passed on to each error log call. A parse failure is logged both in the catch
	 * and in the null check that follows.
	 */
	public SysDb readDbJson(final boolean logtarget) {
		if (ident == null || ident.objectMapper == null || ident.logg == null) {
			return null;
		}
		SysDb res = null;
		URL url = this.getClass().getClassLoader().getResource("/db.json");
		File file = null;
		if (url == null) {
			ident.logg.error(logtarget, "DbUtil", "ERROR: Cannot open resource file db.json", null);
			return null;
		}
		try {
			file = new File(url.toURI());
		}
		catch (Exception e) {
			file = new File(url.getPath());
		}
		try {
			res = ident.objectMapper.readValue(file, SysDb.class);
		}
		catch (Exception e) {
			ident.logg.error(logtarget, "DbUtil", "ERROR: Cannot read resource file db.json", e);
		}
		if (res == null) {
			ident.logg.error(logtarget, "DbUtil", "ERROR: Cannot read resource file db.json", null);
		}
		return res;
	}
	
	/**
	 * A missing URL is logged as an error; an unreadable or empty file is logged at min level as a
	 * likely new system, and null is returned.
	 */
	public SysIdent readConfigJson() {
		if (ident == null || ident.objectMapper == null || ident.logg == null) {
			return null;
		}
		SysIdent res = null;
		URL url = this.getClass().getClassLoader().getResource("/config.json");
		File file = null;
		if (url == null) {
			ident.logg.error("DbUtil", "ERROR: No URL to config.json", null);
			return null;
		}
		try {
			file = new File(url.toURI());
		}
		catch (Exception e) {
			file = new File(url.getPath());
		}
		try {
			res = ident.objectMapper.readValue(file, SysIdent.class);
		}
		catch (Exception e) {
			ident.logg.min("Cannot read resource file config.json, probably new system");
		}
		if (res == null) {
			ident.logg.min("Cannot read resource file config.json, probably new system");
		}
		return res;
	}
	
	public Connection getSqlConnection(final String driver, final String prefix, final String server, final String schema, final String connstr, final String user, final String password) {
		if (driver == null || prefix == null || server == null || schema == null || connstr == null || user == null || password == null) {
			return null;
		}
		
		Connection sqlconnection = null;
		
		String sqlurl = prefix + server + (server.endsWith("/") ? "" : "/") + schema;
		if (!connstr.equals("")) {
			sqlurl = connstr;
		}
		boolean success = false;
		
		// Up to five attempts, sleeping one second after each failure including the last, so an
		// unreachable database costs about five seconds.
		for (int i = 0; !success && i < 5; i++) {
			try {
				Class.forName(driver);
				// When user and password are both empty, the connection is opened without
				// credentials.
				if (user.equals("") && password.equals("")) {
					sqlconnection = DriverManager.getConnection(sqlurl);
				}
				else {
					sqlconnection = DriverManager.getConnection(sqlurl, user, password);
				}
			}
			catch (Exception e) {
				sqlconnection = null;
			}
			if (sqlconnection != null) {
				success = true;
			}
			else {
				try {
					Thread.sleep(1000);
				}
				catch (Exception e) {}
			}
		}
		if (success) {
			return sqlconnection;
		}
		else {
			return null;
		}
	}
	
	/**
	 * Builds a SysDb with one ACTIVE, CENTRAL entry whose dbid is the form's database name, plus
	 * its seven parameter rows. A null form gives a SysDb with neither list set.
	 */
	public SysDb convertBifToSysDb(final SetupBasicInputForm bif, final boolean encryptpw) {
		SysDb ret = new SysDb();
		if (bif == null) {
			return ret;
		}
		ArrayList<ConfigDatabases> cds = new ArrayList<ConfigDatabases>();
		ArrayList<ConfigDbParams> cdps = new ArrayList<ConfigDbParams>();
		
		ConfigDatabases cd = new ConfigDatabases();
		cd.setDbid(bif.getDbname());
		cd.setDbtype(bif.getDbtype());
		cd.setDescription(bif.getDbdescription());
		cd.setDbstatus("ACTIVE");
		cd.setDbusage("CENTRAL");
		cds.add(cd);
		cdps = this.fillDbParamsFromDbAccess(bif.getDbname(), bif.getDa(), encryptpw);
		ret.setDatabases(cds);
		ret.setDbparams(cdps);
		return ret;
	}
	
	/**
	 * Any status other than OFFLINE counts as online, including RAW, and ALIEN, which
	 * getActualDbStatus returns without a probe.
	 */
	public boolean checkDbOnline(final String dbid) {
		if (dbid == null) {
			return false;
		}
		return !getActualDbStatus(dbid).equals("OFFLINE");
	}
	
	/**
	 * Opens a repository for dbid across the RAW-and-better statuses and tests it for the
	 * CONFIGSYSTEMS table.
	 */
	public boolean checkDbFormatted(final String dbid) {
		if (ident == null || ident.eru == null || ident.configRepo == null || dbid == null || dbid.equals("")) {
			return false;
		}
		EntityRepo er = ident.eru.getErRawplusDatabase(dbid, Constants2.DBDEFAULTCONNECT);
		if (er.noConnections()) {
			return false;
		}
		boolean ret = checkDbFormatted(er);
		er.destroy();
		return ret;
	}
	
	/**
	 * Same test on a repository built from the setup form.
	 */
	public boolean checkDbFormatted(final SetupBasicInputForm bif) {
		if (bif == null) {
			return false;
		}
		if (ident.eru == null) {
			return false;
		}
		EntityRepo er = ident.eru.getErFromBif(bif, Constants2.DBDEFAULTCONNECT);
		if (er.noConnections()) {
			return false;
		}
		boolean ret = checkDbFormatted(er);
		er.destroy();
		return ret;
	}

	/**
	 * A count of zero still counts as formatted; only a negative result from count fails.
	 */
	public boolean checkDbFormatted(final EntityRepo er) {
		if (er == null || er.noConnections()) {
			return false;
		}
		long count = er.count("CONFIGSYSTEMS");
		if (count >= 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Reads the stored record and parameters through any working repository. Outcomes in order: no
	 * dbid, record or parameters gives OFFLINE; a stored ALIEN is returned without a probe; a
	 * failed probe gives OFFLINE; a negative CONFIGSYSTEMS count on the database itself gives RAW;
	 * otherwise the stored status is returned. Each path after the repository is opened destroys
	 * it.
	 */
	public String getActualDbStatus(final String dbid) {
		if (dbid == null || dbid.equals("")) {
			return "OFFLINE";
		}
		EntityRepo er = ident.eru.getErAnyWorking(Constants2.DBDEFAULTCONNECT);
		ArrayList<ConfigDatabases> cds = er.readConfigDatabasesBy("dbid", dbid);
		ConfigDatabases cd = null;
		if (cds == null || cds.size() == 0) {
			er.destroy();
			return "OFFLINE";
		}
		try {
			cd = cds.get(0);
			if (cd != null) {
				if (cd.getDbstatus().equals("ALIEN")) {
					er.destroy();
					return "ALIEN";
				}
			}
		}
		catch (Exception e) {}
		if (cd == null) {
			er.destroy();
			return "OFFLINE";
		}
		ArrayList<ConfigDbParams> cdps = er.readConfigDbParamsBy("dbid", dbid);
		if (cdps == null || cdps.size() == 0) {
			er.destroy();
			return "OFFLINE";
		}
		Object oo = getConnObject(cd, cdps, CHECK);
		if (oo == null) {
			er.destroy();
			return "OFFLINE";
		}
		ArrayList<Object> conns = new ArrayList<Object>();
		conns.add(oo);
		EntityRepo dber = ident.eru.getErFromConns(conns, Constants2.DBDEFAULTCONNECT);
		long count = dber.count("CONFIGSYSTEMS");
		if (count < 0) {
			er.destroy();
			dber.destroy();
			return "RAW";
		}
		else {
			er.destroy();
			dber.destroy();
			return cd.getDbstatus();
		}
	}
	
	/**
	 * Rebuilds a setup form from the stored configuration of dbid, handling only SQLM, then
	 * recreates all tables through a repository built from that form. Any exception is swallowed
	 * and the result recorded so far is returned, which is false unless initialization finished.
	 */
	public boolean initializeDatabase(final String dbid) {
		boolean res = false;
		if (dbid == null || dbid.equals("")) {
			return false;
		}
		logdc("Start initialization of " + dbid);
		SetupBasicInputForm bif = new SetupBasicInputForm();
		EntityRepo ser = null;
		if (ident.eru == null) {
			logdc("ERROR: no ident.EntityRepoUtil");
			return false;
		}
		ser = ident.eru.getErAnyWorking(Constants2.DBDEFAULTCONNECT);
		ArrayList<ConfigDatabases> cdl = ser.readConfigDatabasesBy("dbid", dbid, true);
		if (cdl == null || cdl.size() == 0) {
			logdc("ERROR: no configdatabases record found");
			return false;
		}
		ArrayList<ConfigDbParams> cpl = ser.readConfigDbParamsBy("dbid", dbid);
		if (cpl == null || cpl.size() == 0) {
			logdc("ERROR: no configdbparams records found");
			return false;
		}
		try {
			ConfigDatabases cd = cdl.get(0);
			switch (cd.getDbtype()) {
			case "SQLM":
				bif.setDbname(cd.getDbid());
				bif.setDbtype(cd.getDbtype());
				for (ConfigDbParams cp : cpl) {
					switch (cp.getParam()) {
					case "DRIVER":
						bif.setDbdriver(cp.getValue());
						break;
					case "PREFIX":
						bif.setDbprefix(cp.getValue());
						break;
					case "SERVER":
						bif.setDbserver(cp.getValue());
						break;
					case "SCHEMA":
						bif.setDbschema(cp.getValue());
						break;
					case "USER":
						bif.setDbuser(cp.getValue());
						break;
					case "CONNSTR":
						bif.setDbconnstr(cp.getValue());
						break;
					case "PASSWORD":
						// Decoded the same way as in fillDbAccess, with the stored value used when
						// readVal yields DDDD_ERROR.
						bif.setDbpassword(MasterDataPluginUtil.readVal(cp.getValue()));
						if (bif.getDbpassword().equals("DDDD_ERROR")) {
							bif.setDbpassword(cp.getValue());
						}
						break;
					}
				}
				bif.setSetupdb(true);
				logdc("BIF:");
				logdc("driver: " + bif.getDbdriver());
				logdc("prefix: " + bif.getDbprefix());
				logdc("connstr: " + bif.getDbconnstr());
				logdc("server: " + bif.getDbserver());
				logdc("schema: " + bif.getDbschema());
				logdc("user: " + bif.getDbuser());
				// The password is never written to the log.
				logdc("password: ****");
				EntityRepo er = ident.eru.getErFromBif(bif, Constants2.DBDEFAULTCONNECT);
				if (er == null || !er.hasConnections()) {
					logdc("ERROR: target ER from BIF is null or has no connections");
					return false;
				}
				res = initializeDatabase(er);
				er.destroy();
				break;
			default:
				return false;
			}
		}
		catch (Exception e) {
			
		}
		return res;
	}
	
	/**
	 * Builds the repository straight from the given form and recreates all tables.
	 */
	public boolean initializeDatabase(final SetupBasicInputForm bif) {
		boolean res = false;
		
		log("initDB: START");
		if (bif == null) {
			return false;
		}
		log("initDB: bif OK");
		EntityRepo er = ident.eru.getErFromBif(bif, Constants2.DBDEFAULTCONNECT);
		if (er == null) {
			return false;
		}
		res = initializeDatabase(er);
		er.destroy();
		return res;
	}
	
	/**
	 * Drops and recreates each table in a fixed order; the first failing drop or create returns
	 * false at once, leaving the tables handled so far recreated empty and the rest untouched. The
	 * repository is destroyed only on success.
	 */
	public boolean initializeDatabase(final EntityRepo er) {
		if (er.noConnections()) {
			log("initDB: EntityRepo has no DB connection");
			return false;
		}
		if (!er.drop("ball")) {
			log("initDB: ERROR deleting table ball");
			return false;
		}
		if (er.create("ball")) {
			log("initDB: Table ball created");
		}
		else {
			log("initDB: ERROR creating table ball");
			return false;
		}
		
		if (!er.drop("attrtemplate")) {return false;}
		if (!er.create("attrtemplate")) {return false;}
		
		if (!er.drop("ballpotrulelink")) {return false;}
		if (!er.create("ballpotrulelink")) {return false;}
		
		if (!er.drop("balltype")) {return false;}
		if (!er.create("balltype")) {return false;}
		
		if (!er.drop("balltypepottypelink")) {return false;}
		if (!er.create("balltypepottypelink")) {return false;}
		
		if (!er.drop("configarinsttypes")) {return false;}
		if (!er.create("configarinsttypes")) {return false;}
		
		if (!er.drop("configarlink")) {return false;}
		if (!er.create("configarlink")) {return false;}

		if (!er.drop("configarparams")) {return false;}
		if (!er.create("configarparams")) {return false;}

		if (!er.drop("configartypes")) {return false;}
		if (!er.create("configartypes")) {return false;}

		if (!er.drop("configcatcherdblink")) {return false;}
		if (!er.create("configcatcherdblink")) {return false;}

		if (!er.drop("configdatabases")) {return false;}
		if (!er.create("configdatabases")) {return false;}

		if (!er.drop("configdbparams")) {return false;}
		if (!er.create("configdbparams")) {return false;}

		if (!er.drop("configgeneral")) {return false;}
		if (!er.create("configgeneral")) {return false;}

		if (!er.drop("configstoretypedblink")) {return false;}
		if (!er.create("configstoretypedblink")) {return false;}

		if (!er.drop("configstoretypes")) {return false;}
		if (!er.create("configstoretypes")) {return false;}

		if (!er.drop("configsysparams")) {return false;}
		if (!er.create("configsysparams")) {return false;}

		if (!er.drop("configsystems")) {return false;}
		if (!er.create("configsystems")) {return false;}

		if (!er.drop("externalpot")) {return false;}
		if (!er.create("externalpot")) {return false;}

		if (!er.drop("messageerror")) {return false;}
		if (!er.create("messageerror")) {return false;}

		if (!er.drop("messagehistory")) {return false;}
		if (!er.create("messagehistory")) {return false;}
		
		if (!er.drop("momenthistory")) {return false;}
		if (!er.create("momenthistory")) {return false;}

		if (!er.drop("pot")) {return false;}
		if (!er.create("pot")) {return false;}
		
		if (!er.drop("potballink")) {return false;}
		if (!er.create("potballink")) {return false;}
		
		if (!er.drop("potlock")) {return false;}
		if (!er.create("potlock")) {return false;}

		if (!er.drop("pottype")) {return false;}
		if (!er.create("pottype")) {return false;}

		if (!er.drop("pottypestoretypelink")) {return false;}
		if (!er.create("pottypestoretypelink")) {return false;}

		if (!er.drop("rulemain")) {return false;}
		if (!er.create("rulemain")) {return false;}

		if (!er.drop("rulevariables")) {return false;}
		if (!er.create("rulevariables")) {return false;}

		if (!er.drop("ruleexterns")) {return false;}
		if (!er.create("ruleexterns")) {return false;}

		if (!er.drop("rulealerts")) {return false;}
		if (!er.create("rulealerts")) {return false;}

		if (!er.drop("rulesteps")) {return false;}
		if (!er.create("rulesteps")) {return false;}

		if (!er.drop("eventsexpected")) {return false;}
		if (!er.create("eventsexpected")) {return false;}

		if (!er.drop("eventsactual")) {return false;}
		if (!er.create("eventsactual")) {return false;}

		if (!er.drop("oripot")) {return false;}
		if (!er.create("oripot")) {return false;}

		if (!er.drop("plugin")) {return false;}
		if (!er.create("plugin")) {return false;}

		if (!er.drop("pluginparam")) {return false;}
		if (!er.create("pluginparam")) {return false;}

		if (!er.drop("msgconv")) {return false;}
		if (!er.create("msgconv")) {return false;}

		if (!er.drop("role")) {return false;}
		if (!er.create("role")) {return false;}

		if (!er.drop("user")) {return false;}
		if (!er.create("user")) {return false;}

		if (!er.drop("userrole")) {return false;}
		if (!er.create("userrole")) {return false;}

		if (!er.drop("alertserver")) {return false;}
		if (!er.create("alertserver")) {return false;}

		if (!er.drop("alerttarget")) {return false;}
		if (!er.create("alerttarget")) {return false;}

		if (!er.drop("alerttgtitem")) {return false;}
		if (!er.create("alerttgtitem")) {return false;}

		if (!er.drop("syslog")) {return false;}
		if (!er.create("syslog")) {return false;}

		if (!er.drop("matchcodes")) {return false;}
		if (!er.create("matchcodes")) {return false;}

		if (!er.drop("businessparam")) {return false;}
		if (!er.create("businessparam")) {return false;}

		if (!er.drop("auditlog")) {return false;}
		if (!er.create("auditlog")) {return false;}

		if (!er.drop("attachments")) {return false;}
		if (!er.create("attachments")) {return false;}
		
		if (!er.drop("regevent")) {return false;}
		if (!er.create("regevent")) {return false;}

		er.destroy();
		return true;
	}
	
	/**
	 * Unknown or null types give an empty driver class name.
	 */
	public String getSqlDbDriver(final String dbtype) {
		String ret = "";
		if (dbtype == null) {return ret;}
		switch (dbtype) {
		case "SQLORA":
			ret = "oracle.jdbc.driver.OracleDriver";
			break;
		case "SQLM":
			ret = "com.mysql.cj.jdbc.Driver";
			break;
		case "SQLMS":
			ret = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
			break;
		}
		return ret;
	}
	
	/**
	 * URL prefixes that getSqlConnection puts before server and schema; unknown or null types give
	 * an empty prefix.
	 */
	public String getSqlDbPrefix(final String dbtype) {
		String ret = "";
		if (dbtype == null) {return ret;}
		switch (dbtype) {
		case "SQLORA":
			ret = "jdbc:oracle:thin:@";
			break;
		case "SQLM":
			ret = "jdbc:mysql://";
			break;
		case "SQLMS":
			ret = "jdbc:sqlserver://";
			break;
		}
		return ret;
	}
	
	/**
	 * SQLM is the only type offered, which is also the only type getConnObject turns into a
	 * connection object.
	 */
	public HashMap<String, String> dbtypes() {
		HashMap<String, String> ret = new HashMap<String, String>();
		ret.put("SQLM", "MySQL");
		return ret;
	}

	/**
	 * Logs the message type, then hands the message on to errorHandle.
	 */
	public void errorTrigger(final InternalMessage msg) {
		if (msg == null) {
			return;
		}
		ident.logg.min("Error triggered: " + msg.getMsgtype());
		errorHandle(msg);
	}
	
	/**
	 * Needs the alert framework and config repo; DBERROR goes through status handling, six other
	 * types go straight to alert, and any other type is ignored.
	 */
	public void errorHandle(final InternalMessage msg) {
		if (msg == null) {return;}
		if (ident == null || ident.alertFramework == null || ident.configRepo == null) {
			return;
		}
		switch (msg.getMsgtype()) {
		case "DBERROR":
			errorHandleDbError(msg);
			break;
		case "SYSTEMNORESPONSE":
		case "STYPENOSTORE":
		case "POTTOOBIG":
		case "REPONODB":
		case "TRANSFERPOTERROR":
		case "TRANSFERBALLERROR":
			alert(msg);
			break;
		}
	}

	/**
	 * Acts only on DBERROR messages that report an ACTIVE or INACTIVE database and carry both DBID
	 * and DBERRORTYPE. cannowconnect comes from a fresh status check with a live probe; lastdb is
	 * true when some catcher or store type depends on this database alone, unless
	 * changelastdbstatus overrides it.
	 */
	private void errorHandleDbError(final InternalMessage msg) {
		if (msg == null) {return;}
		String dbid = "";
		String dbstatus = "";
		String dberrortype = "";
		boolean cannowconnect = false;
		
		if (!msg.getMsgtype().equals("DBERROR")) {return;}
		if (msg.hasparam("DBID")) {dbid = msg.readparam("DBID");}
		if (msg.hasparam("DBSTATUS")) {dbstatus = msg.readparam("DBSTATUS");}
		if (msg.hasparam("DBERRORTYPE")) {dberrortype = msg.readparam("DBERRORTYPE");}
		
		//Status expectations: ACTIVE or INACTIVE
		if (!dbstatus.equals("ACTIVE") && !dbstatus.equals("INACTIVE")) {return;}
		
		if (dberrortype.equals("") || dbid.equals("")) {return;}
		
		cannowconnect = checkDbOnline(dbid);
		
		ArrayList<LocalClassSys> lastsystems = getListWhereDbIsLast(dbid);
		boolean lastdb = false;
		if (lastsystems.size() > 0) {
			lastdb = true;
		}
		
		if (changelastdbstatus) {
			lastdb = false;
		}
		
		switch (dberrortype) {
		// Nothing happens, not even an alert, if the database answers again; otherwise it may be
		// marked OFFLINE and an alert is raised.
		case "RCONNECT":
			if (!cannowconnect) {
				if (changedbstatus) {
					setDbStatus(dbid, "OFFLINE", true);
				}
				alert(msg);
			}
			break;
		// A reachable database may become DAMAGED unless it is the last one; an unreachable one
		// may become OFFLINE whether or not it is last. An alert is always raised.
		case "WCONNECT":
			if (cannowconnect) {
				if (!lastdb) {
					if (changedbstatus) {
						setDbStatus(dbid, "DAMAGED", true);
					}
				}
			}
			else {
				if (changedbstatus) {
					setDbStatus(dbid, "OFFLINE", true);
				}
			}
			alert(msg);
			break;
		// Marks the database DAMAGED unless it is the last one, and always alerts.
		case "WRITE":
			if (!lastdb) {
				if (changedbstatus) {
					setDbStatus(dbid, "DAMAGED", true);
				}
			}
			alert(msg);
			break;
		}
	}
	
	public void setDbStatus(final String dbid, final String newstatus, final boolean exclude) {
		setDbStatus(dbid, newstatus, exclude, false);
	}

	/**
	 * Writes newstatus into the database's configuration record through a repository built from
	 * the other reachable ACTIVE or INACTIVE databases in db.json, then tells all nodes to reload.
	 * The database itself is left out when exclude is set or when its actual status is neither
	 * ACTIVE nor INACTIVE; forceinclude brings it back except when it is ALIEN, OFFLINE or RAW.
	 * Example: actual DAMAGED with forceinclude gives exclude false.
	 */
	public void setDbStatus(final String dbid, final String newstatus, boolean exclude, final boolean forceinclude) {
		if (ident.logg != null) {
			ident.logg.min("start");
		}
		if (dbid == null || dbid.equals("")) {return;}
		if (newstatus == null || newstatus.equals("")) {return;}
		if (ident == null || ident.eru == null) {return;}
		if (ident.logg != null) {
			ident.logg.min("start actually");
		}
		String excludedb = "";
		//Leave this db out of the connections unless it is currently ACTIVE or INACTIVE
		String realstatus = getActualDbStatus(dbid);
		if (!realstatus.equals("ACTIVE") && !realstatus.equals("INACTIVE")) {
			exclude = true;
		}
		if (forceinclude) {
			//prevent from being excluded
			if (!realstatus.equals("ALIEN") && !realstatus.equals("OFFLINE") && !realstatus.equals("RAW")) {
				exclude = false;
			}
		}
		SysDb sd = this.readDbJson();
		if (sd == null) {
			return;
		}
		// Only db.json entries marked ACTIVE or INACTIVE that answer a probe are used; with none,
		// nothing is written and no reload is sent.
		ArrayList<Object> oriconns = getConnectionList(sd.getDatabases(), sd.getDbparams(), STANDARD, CHECK);
		if (oriconns == null || oriconns.size() == 0) {
			return;
		}
		if (exclude) {
			excludedb = dbid;
		}
		ArrayList<Object> conns = new ArrayList<Object>();
		for (Object conno : oriconns) {
			if (exclude) {
				// While excluding, objects that are not ConnectionPackSqlm are dropped as well.
				if (conno instanceof ConnectionPackSqlm) {
					ConnectionPackSqlm connosqlm = (ConnectionPackSqlm)conno;
					if (!connosqlm.getDbid().equals(excludedb)) {
						conns.add(conno);
					}
				}
			}
			else {
				conns.add(conno);
			}
		}
		EntityRepo er = ident.eru.getErConfigFromConns(conns, Constants2.DBDEFAULTCONNECT);
		if (er.noConnections()) {
			return;
		}
		ArrayList<ConfigDatabases> cdbs = er.readConfigDatabasesBy("dbid", dbid);
		ConfigDatabases cdb = null;
		if (cdbs != null && cdbs.size() > 0) {
			try {
				cdb = cdbs.get(0);
				cdb.setDbstatus(newstatus);
				// Errors while saving are swallowed; the reload message below is sent even when no
				// record was found or the save failed.
				er.save(cdb, true);
			}
			catch (Exception e) {}
		}
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam("CONFIGCHANGEDB", dbid);
		if (ident.imu != null) {
			ident.imu.send("ALL", "", msg, true);
		}
		er.destroy();
	}

	/**
	 * One system that relies on a database: kind "CATCHER" or "STORETYPE" plus its id.
	 * errorHandleDbError uses only the count of these.
	 */
	private class LocalClassSys {
		public String sysType = "";
		public String id = "";
	}

	/**
	 * Considered only when the database's actual status is ACTIVE. Collects each catcher and store
	 * type linked to dbid whose list of active databases from configRepo has exactly one entry.
	 */
	private ArrayList<LocalClassSys> getListWhereDbIsLast(final String dbid) {
		ArrayList<LocalClassSys> ret = new ArrayList<LocalClassSys>();
		if (ident == null || ident.configRepo == null) {
			return ret;
		}
		if (dbid == null || dbid.equals("")) {
			return ret;
		}
		String realstatus = getActualDbStatus(dbid);
		if (!realstatus.equals("ACTIVE")) {return ret;}
		ArrayList<ConfigSystems> catchers = ident.configRepo.getCatchersForDb(dbid, ANY);
		if (catchers == null) {
			catchers = new ArrayList<ConfigSystems>();
		}
		ArrayList<ConfigStoreTypes> storetypes = ident.configRepo.getStoreTypesForDb(dbid, ANY);
		if (storetypes == null) {
			storetypes = new ArrayList<ConfigStoreTypes>();
		}
		for (ConfigSystems catcher : catchers) {
			if (ident.configRepo.getActiveDbsOfCatcher(catcher.getSysid(), ANY).size() == 1) {
				LocalClassSys sy = new LocalClassSys();
				sy.sysType = "CATCHER";
				sy.id = catcher.getSysid();
				ret.add(sy);
			}
		}
		for (ConfigStoreTypes storetype : storetypes) {
			if (ident.configRepo.getActiveDbsOfStoreType(storetype.getStoretype(), ANY).size() == 1) {
				LocalClassSys sy = new LocalClassSys();
				sy.sysType = "STORETYPE";
				sy.id = storetype.getStoretype();
				ret.add(sy);
			}
		}
		return ret;
	}
	
	/**
	 * Splits statusreq into flags by testing and subtracting from the largest value down, then
	 * reports whether which is among them. Negative requests become 0, which matches nothing, and
	 * requests above 127 are reduced modulo 128. Example: 96 gives ACTIVE (96-64=32) and INACTIVE
	 * (32-32=0), so INACTIVE is wanted and DAMAGED is not; 200 becomes 72, meaning ACTIVE plus
	 * OBSOLETE.
	 */
	public boolean wantStatus(final int which, final int statusreq) {
		final int ALIEN = 1;
		final int OFFLINE = 2;
		final int RAW = 4;
		final int OBSOLETE = 8;
		final int DAMAGED = 16;
		final int INACTIVE = 32;
		final int ACTIVE = 64;
		
		final int ALL = ACTIVE + INACTIVE + DAMAGED + OBSOLETE + RAW + OFFLINE + ALIEN;
		
		int sr = statusreq;
		
		boolean active = false;
		boolean inactive = false;
		boolean damaged = false;
		boolean obsolete = false;
		boolean raw = false;
		boolean offline = false;
		boolean alien = false;
		
		if (sr < 0) {
			sr = 0;
		}
		
		if (sr > ALL) {
			sr = sr % (ALL + 1);
		}
		
		if (sr >= ACTIVE) {
			active = true;
			sr = sr - ACTIVE;
		}

		if (sr >= INACTIVE) {
			inactive = true;
			sr = sr - INACTIVE;
		}
		
		if (sr >= DAMAGED) {
			damaged = true;
			sr = sr - DAMAGED;
		}
		
		if (sr >= OBSOLETE) {
			obsolete = true;
			sr = sr - OBSOLETE;
		}
		
		if (sr >= RAW) {
			raw = true;
			sr = sr - RAW;
		}
		
		if (sr >= OFFLINE) {
			offline = true;
			sr = sr - OFFLINE;
		}
		
		if (sr >= ALIEN) {
			alien = true;
			sr = sr - INACTIVE;
		}
		
		if (which == ACTIVE && active) {
			return true;
		}
		if (which == INACTIVE && inactive) {
			return true;
		}
		if (which == DAMAGED && damaged) {
			return true;
		}
		if (which == OBSOLETE && obsolete) {
			return true;
		}
		if (which == RAW && raw) {
			return true;
		}
		if (which == OFFLINE && offline) {
			return true;
		}
		if (which == ALIEN && alien) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Maps a status string to its flag and tests it against statusreq; null or unknown strings
	 * give false.
	 */
	public boolean isDbStatusRequested(final String dbstatus, final int statusreq) {
		if (dbstatus == null) {return false;}
		switch (dbstatus) {
		case "ACTIVE":
			return wantStatus(ACTIVE, statusreq);
		case "INACTIVE":
			return wantStatus(INACTIVE, statusreq);
		case "DAMAGED":
			return wantStatus(DAMAGED, statusreq);
		case "OBSOLETE":
			return wantStatus(OBSOLETE, statusreq);
		case "RAW":
			return wantStatus(RAW, statusreq);
		case "OFFLINE":
			return wantStatus(OFFLINE, statusreq);
		case "ALIEN":
			return wantStatus(ALIEN, statusreq);
		}
		return false;
	}
	
	/**
	 * Writes to the logger's init channel, used by schema initialization.
	 */
	private void log(final String s) {
		if (ident == null || ident.logg == null) {
			return;
		}
		ident.logg.init(s);
	}

	/**
	 * Writes to the logger's dbcopy channel, used by initializeDatabase(String).
	 */
	private void logdc(final String s) {
		if (ident == null || ident.logg == null) {
			return;
		}
		ident.logg.dbcopy(s);
	}

	/**
	 * Joins the three parts with "+" and a trailing "+", e.g. "POT+p7+POTTOOBIG+"; if any part is
	 * null, SIGNATUREERROR is returned and alert stops.
	 */
	private String getErrorSignature(final String entity, final String id, final String errortype) {
		String ret = "SIGNATUREERROR";
		if (entity == null || id == null || errortype == null) {
			return ret;
		}
		ret = entity + "+" + id + "+" + errortype + "+";
		return ret;
	}
	
	/**
	 * Maps each known message type to an entity, id, error type and detail text. The first error
	 * for a signature, or one arriving after the wait, is sent at once with a fresh record;
	 * earlier repeats only add their text to the waiting record. Example: with a 30-minute wait,
	 * an error at minute 0 is sent, one at minute 10 is only stored, and one at minute 31 is sent
	 * again.
	 */
	private void alert(final InternalMessage msg) {
		if (msg == null || msg.getMsgtype() == null || msg.getParams() == null) {
			return;
		}
		if (waitingerrors == null) {
			waitingerrors = new HashMap<String, SystemErrorDetails>();
		}
		String msgtype = msg.getMsgtype();
		String systype = msg.readparam("SYSTYPE");
		String systemid = msg.readparam("SYSTEMID");
		String dbid = msg.readparam("DBID");
		String dberrortype = msg.readparam("DBERRORTYPE");
		String dberrorinfo = msg.readparam("DBERRORINFO");
		String systemname = msg.readparam("SYSTEMNAME");
		String storetype = msg.readparam("STORETYPE");
		String potid = msg.readparam("POTID");
		String pottype = msg.readparam("POTTYPE");
		String ballid = msg.readparam("BALLID");
		String messageid = msg.readparam("MESSAGEID");

		String signature = "";
		String errorinfo = "N/A";
		
		String entity = "";
		String id = "";
		String errortype = "";
		
		switch(msgtype) {
		case "DBERROR":
			entity = "DATABASE";
			id = dbid;
			errortype = dberrortype;
			errorinfo = dberrorinfo;
			break;
		case "SYSTEMNORESPONSE":
			// When the message has no system name, it is looked up from the system id, falling
			// back to the id itself.
			if ((systemname == null || systemname.equals("")) && systemid != null && !systemid.equals("") && ident.configRepo != null) {
				ConfigSystems cs = ident.configRepo.getSystemRecord(systemid);
				if (cs != null) {
					systemname = cs.getSysname();
				}
				else {
					systemname = systemid;
				}
			}
			entity = "SYSTEM";
			id = systemid;
			errortype = msgtype;
			errorinfo = "System: " + systemname;
			break;
		case "STYPENOSTORE":
			entity = "SYSTEM";
			id = storetype;
			errortype = msgtype;
			break;
		case "POTTOOBIG":
			entity = "POT";
			id = potid;
			errortype = msgtype;
			errorinfo = "Pot type: " + pottype + ", ID: " + potid;
			break;
		case "REPONODB":
			entity = "DATABASE";
			id = systype + systemid;
			errortype = msgtype;
			break;
		case "TRANSFERPOTERROR":
			entity = "POT";
			id = storetype;
			errortype = msgtype;
			errorinfo = "Pot: " + potid + ", message: " + messageid;
			break;
		case "TRANSFERBALLERROR":
			entity = "BALL";
			id = storetype;
			errortype = msgtype;
			errorinfo = "Ball: " + ballid + ", message: " + messageid;
			break;
		default:
			return;
		}
		signature = getErrorSignature(entity, id, errortype);
		if (signature == null || signature.equals("SIGNATUREERROR")) {
			ident.logg.error("System Error Alert", "Cannot get signature", null);
			return;
		}
		SystemErrorDetails sed = waitingerrors.get(signature);
		if (sed == null || alertWaitOver(sed)) {
			sed = new SystemErrorDetails();
			sed.setLastsent(Instant.now());
			sed.setEntity(entity);
			sed.setId(id);
			sed.setErrortype(errortype);
			if (sed.getErrortexts() == null) {
				sed.setErrortexts(new ArrayList<String>());
			}
			sed.getErrortexts().add(errorinfo);
			waitingerrors.put(signature, sed);
			sendAlert(sed);
		}
		else {
			if (sed.getErrortexts() == null) {
				sed.setErrortexts(new ArrayList<String>());
			}
			sed.getErrortexts().add(errorinfo);
			waitingerrors.put(signature, sed);
		}
	}
	
	/**
	 * Builds a subject and a line-separated body, listing every stored error text, and files them
	 * as an ERROR alert in category TECHNICAL for this system.
	 */
	private void sendAlert(final SystemErrorDetails sed) {
		if (ident.alertFramework == null || sed == null) {
			return;
		}
		String subject = "SYSTEM ERROR: " + sed.getEntity() + " " + sed.getId() + ": " + sed.getErrortype();
		String text = "SYSTEM ERROR:" + System.lineSeparator() + System.lineSeparator();
		text = text + "Entity: " + sed.getEntity() + System.lineSeparator();
		text = text + "ID: " + sed.getId() + System.lineSeparator();
		text = text + "Error type: " + sed.getErrortype() + System.lineSeparator();
		if (sed.getErrortexts() != null && sed.getErrortexts().size() > 0) {
			text = text + "Error details: " + System.lineSeparator() + System.lineSeparator();
			for (String txt : sed.getErrortexts()) {
				text = text + txt + System.lineSeparator();
			}
		}
		ident.alertFramework.add("ERROR", ident.getSysId(), "DbUtil", "sendAlert", "TECHNICAL", subject, text, sed.getEntity(), sed.getId(), "");
	}
	
	/**
	 * Counts whole minutes since the last send, truncated; a missing send time counts from the
	 * epoch, so the wait is over. Example: with a 30-minute wait, 29 minutes 59 seconds counts as
	 * 29, so the wait is not over.
	 */
	private boolean alertWaitOver(final SystemErrorDetails sed) {
		if (sed == null) {
			return true;
		}
		Instant lastsent = sed.getLastsent();
		if (lastsent == null) {
			lastsent = Instant.ofEpochMilli(0L);
		}
		long ellapsedminutes = lastsent.until(Instant.now(), ChronoUnit.MINUTES);
		if (ellapsedminutes < this.systemerroralertwaitmins) {
			return false;
		}
		else {
			return true;
		}
	}

}
