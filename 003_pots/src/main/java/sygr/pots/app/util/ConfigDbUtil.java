package sygr.pots.app.util;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeMap;

import sygr.pots.app.model.config.ConfigCatcherDbLink;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigStoreTypeDbLink;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.diag.DbFixReportDetail;
import sygr.pots.app.model.diag.DbFixReportShort;
import sygr.pots.app.model.form.ConfigDatabaseForm;
import sygr.pots.app.model.form.DatabaseListForm;
import sygr.pots.app.model.form.DbLinkCatcherForm;
import sygr.pots.app.model.form.DbLinkDatabaseForm;
import sygr.pots.app.model.form.DbLinkDbListForm;
import sygr.pots.app.model.form.DbLinkSingleCatcherForm;
import sygr.pots.app.model.form.DbLinkSingleDbForm;
import sygr.pots.app.model.form.DbLinkSingleStoreTypeForm;
import sygr.pots.app.model.form.DbLinkStoreTypeForm;
import sygr.pots.app.model.form.DbLinkSysListForm;
import sygr.pots.app.model.form.SetupBasicInputForm;
import sygr.pots.app.model.repo.DbAccess;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.Uuid;
import sygr.pots.extensions.WebId;

public class ConfigDbUtil {
	
	Ident ident = null;
	LogUtil logg = null;
	boolean error = false;
	
	public ConfigDbUtil(Ident i) {
		if (i!=null&&i.eru!=null) {
			ident = i;
			logg = (ident.logg==null)?(new LogUtil(ident)):ident.logg;
		} else {
			error = true;
		}
	}
	
	/**
	 * Gathering databases on Database Configuration page 
	 * @return array list of database data UI form
	 */
	public ArrayList<DatabaseListForm> getDbList() {
		ArrayList<DatabaseListForm> ret = new ArrayList<>();
		if (error) { return ret; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (ident.configRepo==null||ident.dbutil==null) { return ret; }
		// 1. get databases
		ArrayList<ConfigDatabases> cdbs = ident.configRepo.dbList(0x7f,"","",0);
		if (cdbs==null) { 
			return ret;
		} else if (cdbs.isEmpty()) { 
			logg.config("getDbList: no database found"); 
			return ret;
		}
		logg.config("getDbList: databases found: "+cdbs.size());
		for (ConfigDatabases cdb:cdbs) {
			if (cdb==null) { continue; }
			// 2. create all necessary info 
			logg.config("getDbList: creating entry for DB "+cdb.getDbid());
			DatabaseListForm db = new DatabaseListForm();
			db.setDbid(cdb.getDbid());
			db.setDbtype(cdb.getDbtype());
			db.setDescription(cdb.getDescription());
			db.setDbstatus(cdb.getDbstatus());
			if (cdb.getDbusage().equals("CENTRAL")) {
				db.setCentral(true);
			} else {
				db.setCentral(false);
			}
			if (isDbValid(cdb.getDbid())) {
				db.setNcatchers(ident.configRepo.countCatchersForDb(cdb.getDbid(),0));
				db.setNstoretypes(ident.configRepo.countStoreTypesForDb(cdb.getDbid(),0));
			} else {
				db.setNcatchers(0);
				db.setNstoretypes(0);
			}
			db.setOnline(ident.dbutil.checkDbOnline(cdb.getDbid()));
			// 3. set actions to true if necessary
			// 3.1 edit	
			db.setActionedit(true);
			// 3.2 delete
			db.setActiondelete(false);
			if (cdb.getDbstatus().equals("ALIEN")) {
				db.setActiondelete(true); // if alien, always true
			} else {
				if (!db.getCentral()&&!cdb.getDbstatus().equals("ACTIVE")) {
					db.setActiondelete(true); // if not central and not active
				}
			}
			// 3.2 activate
			db.setActionactivate(canSetDbStatus(cdb.getDbid(),"ACTIVE",cdb,db.getOnline()));
			// 3.3 inactivate
			db.setActioninactivate(canSetDbStatus(cdb.getDbid(),"INACTIVE",cdb,db.getOnline()));
			// 3.4 set to central
			db.setActionsettocentral(false);
			// condition: status is active, and it's not the central, and it's a valid database 
			if (cdb.getDbstatus().equals("ACTIVE")&&!db.getCentral()&&isDbValid(db.getDbid())) {
				db.setActionsettocentral(true);
			}
			// 3.5 initialize db
			db.setActioninitialize(false);
			// only if it's online, not alien, not active and not the central
			if (db.getOnline()&&!cdb.getDbstatus().equals("ALIEN")&&!cdb.getDbstatus().equals("ACTIVE")&&!db.getCentral()) {
				db.setActioninitialize(true);
			}
			logg.config("getDbList: adding entry to return list for DB "+cdb.getDbid());
			ret.add(db);
		}
		logg.config("getDbList: nuber of returning entries: "+ret.size());
		try { Collections.sort(ret); } catch (Exception e) {}
		return ret;
	}
	

	/**
	 * Gather all details for the ConfigDatabaseForm 
	 * @param dbid
	 * @return filled UI required data
	 */
		// this method works for existing databases
	public ConfigDatabaseForm fillDbf(String dbid) {
		ConfigDatabaseForm dbf = new ConfigDatabaseForm();
		if (error) { return null; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (dbid==null) { return null; }
		if (ident.configRepo==null||ident.dbutil==null) { return null; }
		ConfigDatabases dbrec = ident.configRepo.dbRecord(dbid,0);
		if (dbrec==null) {
			return null;
		}
		dbf.setNewdb(false); // this is an existing database
		dbf.setDbname(dbrec.getDbid());
		dbf.setDbtype(dbrec.getDbtype());
		dbf.setDbdescription(dbrec.getDescription());
		if (dbrec.getDbstatus().equals("ALIEN")) {
			dbf.setAlien(true);
		} else {
			dbf.setAlien(false);
		}
		ArrayList<ConfigDbParams> dbps = ident.configRepo.dbParams(dbid,0);
		if (dbps==null) {
			dbps = new ArrayList<ConfigDbParams>();
		}
		DbAccess da = ident.dbutil.fillDbAccess(dbrec,dbps);
		if (da!=null) { dbf.setDa(da); }
		return dbf;
	}

	/**
	 * Check the database connection
	 * @param dbf
	 * @return empty string: successful, otherwise return the error message to display
	 */
	public String checkDbConnection(ConfigDatabaseForm dbf) {
		if (error) { return TextUtil.text("BIFCHECKERRORDB"); }
		if (ident.jspUtil==null) { return TextUtil.text("BIFCHECKERRORDB"); }
		if (dbf==null) { return TextUtil.text("BIFCHECKERRORDB"); }
		if (logg==null) { logg = new LogUtil(ident); }
		// copy parameters to input form
		SetupBasicInputForm bif = new SetupBasicInputForm();
		bif.setDbtype(dbf.getDbtype());
		bif.setDbdriver(dbf.getDbdriver());
		bif.setDbprefix(dbf.getDbprefix());
		bif.setDbserver(dbf.getDbserver());
		bif.setDbconnstr(dbf.getDbconnstr());
		bif.setDbschema(dbf.getDbschema());
		bif.setDbuser(dbf.getDbuser());
		bif.setDbpassword(dbf.getDbpassword());
		// make a test connection
		return ident.jspUtil.checkBasicInputFormDb(bif);
	}

	/**
	 * Check for duplicate databases
	 * @param newdbf
	 * @return empty string:not duplicated; error message if duplication found
	 */
	public String checkDbDuplicate(ConfigDatabaseForm newdbf) {
	// duplicate condition: all compared connection data equals
		boolean duplicate = false;
		String dupid = "";
		if (error) { return ""; }
		if (newdbf==null) { return ""; }
		if (ident.configRepo==null) { return ""; }
		if (logg==null) { logg = new LogUtil(ident); }
		ArrayList<ConfigDatabases> cdbs = ident.configRepo.dbList(0x7f,"","",0);
		if (cdbs==null||cdbs.isEmpty()) { return ""; }
		for (ConfigDatabases cdb:cdbs) {
			ConfigDatabaseForm olddbf = fillDbf(cdb.getDbid());
			if (olddbf==null) { olddbf = new ConfigDatabaseForm(); } // without filling it
			boolean different = false; // they are the same
			if (!olddbf.getDbconnstr().equals(newdbf.getDbconnstr())) { different = true; }
			if (!olddbf.getDbtype().equals(newdbf.getDbtype())) { different = true; }
			if (!olddbf.getDbserver().equals(newdbf.getDbserver())) { different = true; }
			if (!olddbf.getDbschema().equals(newdbf.getDbschema())) { different = true; }
			if (!olddbf.getDbuser().equals(newdbf.getDbuser())) { different = true; }
			if (!different) {
				duplicate = true;
				dupid = cdb.getDbid();
			}
		}
		if (duplicate==false) { return ""; }
		else { return TextUtil.text("DATABASEDUPLICATE")+dupid; }	
	}

	/** check form values
	 * 
	 * @param newdbf
	 * @return empty string: no problems; error message otherwise
	 */
	public String checkDbf(ConfigDatabaseForm newdbf) {
		// check dbid
		if (Otr.valid(newdbf.getDbname())) {
			return "";
		}
		else { return TextUtil.text("INVALIDCHAR"); }
	}
	
	/** check if database changes are important: connection parameters tested in this method
	 * 
	 * @param newdbf
	 * @return true = important changes, full data sync must be run 
	 */
	public boolean checkDbChangeImportant(ConfigDatabaseForm newdbf) {
		if (newdbf==null) { return false; }
		ConfigDatabaseForm olddbf = fillDbf(newdbf.getDbname());
		if (olddbf==null) {return false; }
		if (!olddbf.getDbconnstr().equals(newdbf.getDbconnstr())) { return true; }
		if (!olddbf.getDbtype().equals(newdbf.getDbtype())) { return true; }
		if (!olddbf.getDbserver().equals(newdbf.getDbserver())) { return true; }
		if (!olddbf.getDbschema().equals(newdbf.getDbschema())) { return true; }
		if (!olddbf.getDbuser().equals(newdbf.getDbuser())) { return true; }
		if (!olddbf.getDbpassword().equals(newdbf.getDbpassword())) { return true; }
		if (!olddbf.getDbdriver().equals(newdbf.getDbdriver())) { return true; }
		if (!olddbf.getDbprefix().equals(newdbf.getDbprefix())) { return true; }
		return false;
	}
	
	/**
	 * Saves the new or modified database
	 * @param dbf
	 * @param webid
	 * @return success
	 */
	public boolean saveDbChanges(ConfigDatabaseForm dbf, WebId webid) {
		if (error) { return false; }
		if (ident.configRepo==null||ident.dbutil==null||ident.eru==null) { return false; }
		if (dbf==null) { return true; }
		if (logg==null) { logg = new LogUtil(ident); }
		// create the basic database record
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		if (er.noConnections()) { return false; }
		ConfigDatabases cdb = new ConfigDatabases();
		cdb.setDbid(dbf.getDbname());
		cdb.setDbtype(dbf.getDbtype());
		cdb.setDescription(dbf.getDbdescription());
		// status, version, usage - based on the previous record - or the current status of the system
		if (dbf.getAlien()) {
			cdb.setDbstatus("ALIEN");
			// new or updated alien database can not be the central
			cdb.setDbusage("NORMAL");
		// for regular database
		} else if (dbf.getNewdb()) {
			// for new databases these are unknown -> determine them
			if (ident.dbutil.checkDbFormatted(cdb.getDbid())) {
				cdb.setDbstatus("INACTIVE");
			} else {
				cdb.setDbstatus("RAW");
			}
			cdb.setDbusage("NORMAL");
			// always set database version to this app version!
			cdb.setVersion(ident.getVersion()); 
		} else {
			// for earlier databases
			ConfigDatabases dbrec = ident.configRepo.dbRecord(dbf.getDbname(),0);
			if (dbrec!=null) {
				cdb.setDbstatus(dbrec.getDbstatus());
				cdb.setDbusage(dbrec.getDbusage());
				cdb.setVersion((dbrec.getVersion()==0)?(ident.getVersion()):(dbrec.getVersion()));
			} else {
				// if record was not found, a not-earlier-existing database
				// for new databases these are unknown -> determine them
				if (ident.dbutil.checkDbFormatted(cdb.getDbid())) {
					cdb.setDbstatus("INACTIVE");
				} else {
					cdb.setDbstatus("RAW");
				}
				cdb.setDbusage("NORMAL");
				// always set database version to this app version!
				cdb.setVersion(ident.getVersion()); 
			}
		}
		er.save(cdb,true);
		String action = (dbf.getNewdb())?("CREATE"):("UPDATE");
		er.createAuditLog(action,webid.getUsername(),cdb);
		// create the params (no matter it's alien or not)
		ArrayList<ConfigDbParams> cdpl = ident.dbutil.fillDbParamsFromDbAccess(dbf.getDbname(),dbf.getDa(),true);
		for (ConfigDbParams cdp:cdpl) {
			er.save(cdp, true);
			er.createAuditLog(action,webid.getUsername(),cdp);
		}
		if (ident.getSysType().equals("BUNCH")) {
			// link the database to this system if it's not alien
			if (!dbf.getAlien()) {
				ConfigCatcherDbLink cdbl = new ConfigCatcherDbLink();
				cdbl.setDbid(dbf.getDbname());
				cdbl.setSysid(ident.getSysId());
				er.save(cdbl,true);
				er.createAuditLog("UPDATE",webid.getUsername(),cdbl);
				// set the new database on the first store type link
				ArrayList<ConfigStoreTypeDbLink> sdbl = er.readConfigStoreTypeDbLinkBy("","");
				if (sdbl!=null&&!sdbl.isEmpty()) {
					try {
						ConfigStoreTypeDbLink sdb = sdbl.get(0);
						sdb.setDbid(dbf.getDbname());
						er.save(sdb, true);
						er.createAuditLog("UPDATE",webid.getUsername(),sdb);
					} catch (Exception e) { } // whatever happened, just continue
				}
			}
		}

		notifyDbChanges(dbf);
		
		er.destroy();

		return true;
	}
	
	/** notify all relevant systems on database change
	 * 
	 * @param dbf
	 */
	public void notifyDbChanges(ConfigDatabaseForm dbf) {
		if (error) { return; }
		if (ident.configRepo==null) { return; }
		if (ident.imu==null) { return; }
		if (dbf==null) { return; }
		if (logg==null) { logg = new LogUtil(ident); }
		// create a message
		InternalMessage msg = new InternalMessage();
		// the message is about database reload requirement
		msg.setMsgtype("RELOADCONFIG");
		// reload self and all catchers attached to requested database
		ConfigDatabases cdb = ident.configRepo.dbRecord(dbf.getDbname(),0);
		if (cdb!=null) {
			msg.addparam("CONFIGCHANGEDB",dbf.getDbname());
			logg.config("ReloadConfig with CONFIGCHANGEDB for own ident + catchers/stores of db "+dbf.getDbname());
		} else {
			// do it hard way
			logg.config("DB record of "+dbf.getDbname()+" not found, calling CONFIGCHANGEALL");
			msg.addparam("CONFIGCHANGEALL","");
		}
		msg.addparam("CONFIGCHANGECATCHERDBLINK", "");
		msg.addparam("CONFIGCHANGESTORETYPEDBLINK", "");
		// the message must be send to the spreader 
		ident.imu.send("ALL", "", msg, true);
			// process it locally also
		ident.reloadConfig(msg);
	}

	/** check if database is valid: has proper structure
	 * 
	 * @param dbid
	 * @return
	 */
	public boolean isDbValid(String dbid) {
		if (ident!=null&&ident.dbutil!=null&&dbid!=null) {
			return ident.dbutil.checkDbFormatted(dbid);
		}
		return false;
	}
	
	/** delete database from the configuration
	 * 
	 * @param dbid
	 * @param webid
	 */
	public void deleteDatabase(String dbid, WebId webid) {
		if (error) { return; }
		if (dbid==null) { return; }
		if (logg==null) { logg = new LogUtil(ident); }
		logg.config("deleteDatabase: start "+dbid);
	// mark as deleted
		// get the connection to our database
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		// make 'deleted=true' all tables where required:
		// config_databases
		ConfigDatabases cdb = new ConfigDatabases();
		cdb.setDbid(dbid);
		cdb.setDeleted(true);
		er.save(cdb,true);
		er.createAuditLog("DELETE",webid.getUsername(),cdb);
		// config_db_params
		ArrayList<ConfigDbParams> cdpl = er.readConfigDbParamsBy("dbid", dbid);
		if (cdpl!=null&&!cdpl.isEmpty()) {
			for (ConfigDbParams cdp:cdpl) {
				cdp.setDeleted(true);
				er.save(cdp,true);
				er.createAuditLog("DELETE",webid.getUsername(),cdp);
			}
		}
		// config_catcherdb_link
		ArrayList<ConfigCatcherDbLink> cdcll = er.readConfigCatcherDbLinkBy("dbid", dbid);
		if (cdcll!=null&&!cdcll.isEmpty()) {
			for (ConfigCatcherDbLink cdcl:cdcll) {
				cdcl.setDeleted(true);
				er.save(cdcl,true);
				er.createAuditLog("UPDATE",webid.getUsername(),cdcl);
			}
		}
		// config_storetypedb_link
		ArrayList<ConfigStoreTypeDbLink> cdsll = er.readConfigStoreTypeDbLinkBy("dbid", dbid);
		if (cdsll!=null&&!cdsll.isEmpty()) {
			for (ConfigStoreTypeDbLink cdsl:cdsll) {
				cdsl.setDeleted(true);
				er.save(cdsl,true);
				er.createAuditLog("UPDATE",webid.getUsername(),cdsl);
			}
		}
		er.destroy();
	// notification
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam("CONFIGCHANGEDB",dbid);
		msg.addparam("CONFIGCHANGECATCHERDBLINK","");
		msg.addparam("CONFIGCHANGESTORETYPEDBLINK","");
		ident.imu.send("ALL","",msg,true);
		ident.reloadConfig(msg);
	}

	/** set database to active or inactive
	 * 
	 * @param dbid
	 * @param activate
	 * @param webid
	 */
	public void activateDatabase(String dbid, boolean activate, WebId webid) {
		if (error) { return; }
		if (dbid==null) { return; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (ident.configRepo==null) { return; }
		logg.config("activateDatabase: start action "+dbid+": "+activate);
		EntityRepo er = ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT);
		ConfigDatabases db = ident.configRepo.dbRecord(dbid,0);
		if (db==null) {
			er.destroy();
			return;
		}
		if (activate&&!db.getDbstatus().equals("INACTIVE")) {
			er.destroy();
			return;
		}
		if (!activate&&(db.getDbstatus().equals("OFFLINE")||db.getDbstatus().equals("ALIEN"))) {
			er.destroy();
			return;
		}
		if (activate) {
			db.setDbstatus("ACTIVE");
		} else {
			db.setDbstatus("INACTIVE");
		}
		er.save(db, true);
		er.createAuditLog("UPDATE",webid.getUsername(),db);
		er.destroy();
			// send notification changes
		ConfigDatabaseForm dbf = new ConfigDatabaseForm();
		dbf.setDbname(dbid);
		notifyDbChanges(dbf);
	}
	
	/** set requested database to central, and the previous central to normal
	 * 
	 * @param dbid
	 * @param webid
	 */
	public void setDbToCentral(String dbid,WebId webid) {
		if (error) { return; }
		if (dbid==null) { return; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (ident.configRepo==null) { return; }		
		logg.config("setDbToCentral: start "+dbid);
		EntityRepo er = ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT);
		ConfigDatabases db = ident.configRepo.dbRecordCentral(0);
		if (db!=null) {
			db.setDbusage("NORMAL");
			er.save(db, true);
			er.createAuditLog("UPDATE",webid.getUsername(),db);
		}
		db = ident.configRepo.dbRecord(dbid, 0);
		if (db!=null) {
			db.setDbusage("CENTRAL");
			er.save(db, true);
			er.createAuditLog("UPDATE",webid.getUsername(),db);
		}
		er.destroy();
			// send notification changes
		ConfigDatabaseForm dbf = new ConfigDatabaseForm();
		dbf.setDbname(dbid);
		notifyDbChanges(dbf);
	}

	/** DATABASE LINKS
	 * 
	 */
	/** gathers possible catchers to a specific database - to be able to choose from them
	 * 		selects catchers where a link can be created between a database identified with dbid
	 *  	remove links already in use
	 *  
	 * @param dbid
	 * @return catchers which could be added to this database
	 */
	public HashMap<String,String> DbLinkAddableCatchers(String dbid) {
		HashMap<String,String> ret = new HashMap<>();
		boolean catcherok = false;
		if (error) { return ret; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (dbid==null||dbid.equals("")) { return ret; }
		if (ident==null||ident.configRepo==null) { return ret; }
		// check invalid database
		ConfigDatabases db = ident.configRepo.dbRecord(dbid, 0);
		if (db==null) { return ret; }
		if (db.getDbstatus().equals("ALIEN")) { return ret; }
		// gather all catcher systems
		ArrayList<ConfigSystems> allcatchers = ident.configRepo.getCatchers(true, 0);
		// gather all catchers of databases
		ArrayList<ConfigSystems> usedcatchers = ident.configRepo.getCatchersForDb(dbid, 0);
		if (allcatchers==null) { return ret; }
		if (usedcatchers==null) { return ret; }
		for (ConfigSystems cs:allcatchers) {
			// if there is a link with the catcher, set it to false
			catcherok = true;
			for (ConfigSystems ucs:usedcatchers) {
				if (ucs.getSysid().equals(cs.getSysid())) {
					catcherok = false;
				}
			}
			// if still true, add it to the linkable catchers
			if (catcherok) {
				ret.put(cs.getSysid(), cs.getSysname()+" "+cs.getDescription());
			}
		}
		return ret;
	}
	
	/** gather possible store types to a specific database - to be able to choose from them
	 * 		removes existing links
	 * 
	 * @param dbid
	 * @return
	 */
	public TreeMap<String,String> DbLinkAddableStoreTypes(String dbid) {
		TreeMap<String,String> ret = new TreeMap<>();
		if (error) { return ret; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (dbid==null||dbid.equals("")) { return ret; }
		if (ident==null||ident.configRepo==null) { return ret; }
		// check invalid database
		ConfigDatabases db = ident.configRepo.dbRecord(dbid, 0);
		if (db==null) { return ret; }
		if (db.getDbstatus().equals("ALIEN")) { return ret; }
		// gather all store types
		ArrayList<ConfigStoreTypes> stl = ident.configRepo.getStoreTypes(0);
		// gather store types which are linked to databases
		ArrayList<ConfigStoreTypes> stul = ident.configRepo.getStoreTypesForDb(dbid, 0);
		// check every single store type linkability
		for (ConfigStoreTypes st:stl) {
			boolean linked = false;
			for (ConfigStoreTypes stu:stul) {
				if (stu.getStoretype().equals(st.getStoretype())) {
					linked = true;
				}
			}
			if (!linked) {
				ret.put(st.getStoretype(), st.getStoretype()+" "+st.getDescription());
			}
		}
		return ret;
	}
	
	/** Gather possible database for a catcher or store
	 * 		removes already used links
	 * 		removes not formatted and alien databases
	 * 
	 * @param systype
	 * @param systemid
	 * @return
	 */
	public TreeMap<String,String> DbLinkAddableDatabases(String systype, String systemid) {
		TreeMap<String,String> ret = new TreeMap<>();
		boolean dbok = false;
		if (error) { return ret; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (systype==null||systype.equals("")||systemid==null||systemid.equals("")) { return ret; }
		if (ident==null||ident.configRepo==null) { return ret; }
		// gather all databases
		ArrayList<ConfigDatabases> dbs = ident.configRepo.getNotAlienDatabases(0);
		if (dbs==null||dbs.size()==0) { return ret; }
		// linking catchers 
		if (systype.equals("CATCHER")) {
			// gather all linked databases
			ArrayList<ConfigCatcherDbLink> cdblinks = ident.configRepo.getDbLinksForCatcher(systemid, 0);
			if (cdblinks==null) { cdblinks = new ArrayList<ConfigCatcherDbLink>(); }
			// get requested catcher
			ConfigSystems catcher = ident.configRepo.getSystemRecord(systemid, 0);
			if (catcher==null||catcher.getSysid().equals("")) { return ret; } // not found; 
			// check every single database if it's linkable
			for (ConfigDatabases db:dbs) {
				dbok = true;
				// check invalid databases
				if (!isDbValid(db.getDbid())) { dbok = false; }
				for (ConfigCatcherDbLink cdblink:cdblinks) {
					if (cdblink.getDbid().equals(db.getDbid())) {
						dbok = false;
					}
				}
				if (dbok) { ret.put(db.getDbid(), db.getDbid()+" "+db.getDbtype()+" "+db.getDescription()); }
			}
		}
		// linking stores
		if (systype.equals("STORE")) {
			// check every single database if it's linkable
			for (ConfigDatabases db:dbs) {
				dbok = true;
				// check invalid databases
				if (!isDbValid(db.getDbid())) { dbok = false; }
				// it wasn't linked
				ArrayList<ConfigStoreTypes> cstl = ident.configRepo.getStoreTypesForDb(db.getDbid(), 0);
				if (cstl!=null&&cstl.size()>0) {
					for (ConfigStoreTypes cst:cstl) {
						if (cst.getStoretype().equals(systemid)) {
							dbok = false;
						}
					}
				} 
				if (dbok) { ret.put(db.getDbid(), db.getDbid()+" "+db.getDbtype()+" "+db.getDescription()); }
			}
		}
		return ret;
	}

	/** remove link between catcher/store and database
	 * 
	 * @param systype
	 * @param dbid
	 * @param systemid
	 * @param webid
	 */
	public void DbLinkRemove(String systype, String dbid, String systemid, WebId webid) {
		if (error) { return; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (systype==null||dbid==null||systemid==null) { return; }
		if (ident==null||ident.configRepo==null||ident.imu==null) { return; }
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam("CONFIGCHANGEDB",dbid);
		switch (systype) {
			case "CATCHER":
				ConfigCatcherDbLink ccdbl = new ConfigCatcherDbLink();
				ccdbl.setDbid(dbid);
				ccdbl.setSysid(systemid);
				ccdbl.setDeleted(true);
				er.save(ccdbl,true);
				er.createAuditLog("DELETE",webid.getUsername(),ccdbl);
				msg.addparam("CONFIGCHANGECATCHERDBLINK","");
				msg.addparam("CONFIGCHANGESTORETYPEDBLINK","");
				break;
			case "STORE":
				ConfigStoreTypeDbLink csdbl = new ConfigStoreTypeDbLink();
				csdbl.setDbid(dbid);
				csdbl.setStoretype(systemid);
				csdbl.setDeleted(true);
				er.save(csdbl,true);
				er.createAuditLog("DELETE",webid.getUsername(),csdbl);
				msg.addparam("CONFIGCHANGECATCHERDBLINK","");
				msg.addparam("CONFIGCHANGESTORETYPEDBLINK","");
				break;
		}
		er.destroy();
		ident.imu.send("ALL","",msg,true);
		ident.reloadConfig(msg);
	}
	
	/** add link between catcher/store and database
	 * 
	 * @param systype
	 * @param dbid
	 * @param systemid
	 * @param webid
	 */
	public void DbLinkAdd(String systype, String dbid, String systemid, WebId webid) {
		if (error) { return; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (systype==null||dbid==null||systemid==null) { return; }
		if (ident==null||ident.configRepo==null||ident.imu==null) { return; }
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam("CONFIGCHANGEDB",dbid);
		switch (systype) {
			case "CATCHER":
				ConfigCatcherDbLink ccdbl = new ConfigCatcherDbLink();
				ccdbl.setDbid(dbid);
				ccdbl.setSysid(systemid);
				er.save(ccdbl,true);
				er.createAuditLog("UPDATE",webid.getUsername(),ccdbl);
				msg.addparam("CONFIGCHANGECATCHERDBLINK","");
				break;
			case "STORE":
				ConfigStoreTypeDbLink csdbl = new ConfigStoreTypeDbLink();
				csdbl.setDbid(dbid);
				csdbl.setStoretype(systemid);
				er.save(csdbl,true);
				er.createAuditLog("UPDATE",webid.getUsername(),csdbl);
				msg.addparam("CONFIGCHANGESTORETYPEDBLINK","");
				break;
		}
		er.destroy();
		ident.imu.send("ALL","",msg,true);
		ident.reloadConfig(msg);
	}
	
	/**
	 * Filling database list form to see all valid, not alien databases
	 * 
	 * @return
	 */

	public DbLinkDbListForm dblinkFillDbListForm() {
		DbLinkDbListForm ret = new DbLinkDbListForm();
		if (error) { return ret; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (ident==null||ident.configRepo==null) { return ret; }
		ArrayList<ConfigDatabases> cdl = ident.configRepo.getNotAlienDatabases(0);
		if (cdl==null) { return ret; }
		for (ConfigDatabases cd:cdl) {
			// only valid databases
			if (isDbValid(cd.getDbid())) {
				ret.addDb(dblinkFillSingleDbForm(cd.getDbid()));
			}
		}
		return ret;
	}

	/**
	 * Filling catcher and store list form to see all those 
	 * 		that might be linked to any database
	 * 
	 * @return
	 */
	public DbLinkSysListForm dblinkFillSysListForm() {
		DbLinkSysListForm ret = new DbLinkSysListForm();
		if (error) { return ret; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (ident==null||ident.configRepo==null) { return ret; }
		ArrayList<ConfigSystems> csl = ident.configRepo.getCatchers(true, 0);
		if (csl==null) { return ret; }
		for (ConfigSystems cs:csl) {
			ret.addCatcher(dblinkFillSingleCatcherForm(cs.getSysid()));
		}
		ArrayList<ConfigStoreTypes> stl = ident.configRepo.getStoreTypes(0);
		if (stl==null) { return ret; }
		for (ConfigStoreTypes cs:stl) {
			ret.addStoretype(dblinkFillSingleStoreTypeForm(cs.getStoretype()));
		}
		return ret;
	}
	
	/** Filling a single store type form
	 * 		add all databases to this store type
	 * 		set state whether another database could be added
	 * 
	 * @param storetype
	 * @return
	 */
	private DbLinkSingleStoreTypeForm dblinkFillSingleStoreTypeForm(String storetype) {
		DbLinkSingleStoreTypeForm ret = new DbLinkSingleStoreTypeForm();
		if (error) { return ret; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (storetype==null||ident==null||ident.configRepo==null) { return ret; }
		ret.setStoretype(dblinkFillStoreTypeForm(storetype,""));
		ArrayList<ConfigStoreTypeDbLink> csl = ident.configRepo.getDbLinksForStoreType(storetype, 0);
		if (csl==null) { return ret; }
		for (ConfigStoreTypeDbLink cs:csl) {
			ret.addDb(dblinkFillDatabaseForm(cs.getDbid(),"STORE",storetype));
		}
		ret.setCanadddb(false);
		if (DbLinkAddableDatabases("STORE",storetype).size()>0) {
			ret.setCanadddb(true);
		}
		return ret;
	}

	/** Filling a single catcher form
	 * 		add all databases to this catcher
	 * 		set state whether another database could be added
	 * 
	 * @param sysid
	 * @return
	 */
	private DbLinkSingleCatcherForm dblinkFillSingleCatcherForm(String sysid) {
		DbLinkSingleCatcherForm ret = new DbLinkSingleCatcherForm();
		if (error) { return ret; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (sysid==null||ident==null||ident.configRepo==null) { return ret; }
		ret.setCatcher(dblinkFillCatcherForm(sysid,""));
		ArrayList<ConfigCatcherDbLink> ccl = ident.configRepo.getDbLinksForCatcher(sysid,  0);
		if (ccl==null) { return ret; }
		for (ConfigCatcherDbLink cc:ccl) {
			ret.addDb(dblinkFillDatabaseForm(cc.getDbid(),"CATCHER",sysid));
		}
		ret.setCanadddb(false);
		if (DbLinkAddableDatabases("CATCHER",sysid).size()>0) {
			ret.setCanadddb(true);
		}
		return ret;
	}
	
	/** Filling a single database form
	 * 		add all catchers to this database
	 * 		all store types
	 * 		set states whether another one could be added
	 * 
	 * @param dbid
	 * @return
	 */
	private DbLinkSingleDbForm dblinkFillSingleDbForm(String dbid) {
		DbLinkSingleDbForm ret = new DbLinkSingleDbForm();
		if (error) { return ret; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (dbid==null||ident==null||ident.configRepo==null) { return ret; }
		// fill the database data
		ret.setDb(dblinkFillDatabaseForm(dbid,"",""));

		// fill the catcher data
		ArrayList<ConfigSystems> catchers = ident.configRepo.getCatchersForDb(dbid,0);
		if (catchers==null) { return ret; }
		for (ConfigSystems cs:catchers) {
			ret.addCatcher(dblinkFillCatcherForm(cs.getSysid(),ret.getDb().getDbstatus()));
		}
		ret.setCanaddcatcher(false);
		if (DbLinkAddableCatchers(dbid).size()>0) {
			ret.setCanaddcatcher(true);
		}
		
		// fill the storetype data
		ArrayList<ConfigStoreTypes> storetypes = ident.configRepo.getStoreTypesForDb(dbid,0);
		if (storetypes==null) { return ret; }
		for (ConfigStoreTypes cs:storetypes) {
			ret.addStoretype(dblinkFillStoreTypeForm(cs.getStoretype(),ret.getDb().getDbstatus()));
		}
		ret.setCanaddstoretype(false);
		if (DbLinkAddableStoreTypes(dbid).size()>0) {
			ret.setCanaddstoretype(true);
		}
		
		return ret;
	}

	/** fill a catcher form
	 * 		fill basic cathcer data
	 * 		set if can remove
	 * 
	 * @param sysid
	 * @param dbstatus
	 * @return
	 */
	private DbLinkCatcherForm dblinkFillCatcherForm(String sysid, String dbstatus) {
		DbLinkCatcherForm ret = new DbLinkCatcherForm();
		if (error) { return ret; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (sysid==null||dbstatus==null||ident==null||ident.configRepo==null) { return ret; }
		// fill catcher data
		ConfigSystems cs = ident.configRepo.getSystemRecord(sysid,0);
		if (cs!=null) {
			ret.setSysid(cs.getSysid());
			ret.setSysname(cs.getSysname());
			ret.setDescription(cs.getDescription());
			ret.setStatus(cs.getSysstatus());
			ret.setCanremove(false);
			// set "canremove" state based on catcher status and dbstatus
			if (dbstatus.equals("INACTIVE")) {
				ret.setCanremove(true);
			}
			if (ret.getStatus().equals("INACTIVE")) {
				// inactive catchers can be removed always
				ret.setCanremove(true);
			}
			// removable if the catcher is linked to more than one database
			if (ident.configRepo.dbList(0x60,"CATCHER",sysid,0).size()>1) {
				ret.setCanremove(true);
			}
		}
		return ret;
	}

	/** fill a store type form
	 * 		fill basic store type data
	 * 		set if can remove (as the logic for catchers)
	 * 
	 * @param storetype
	 * @param dbstatus
	 * @return
	 */
	private DbLinkStoreTypeForm dblinkFillStoreTypeForm(String storetype, String dbstatus) {
		DbLinkStoreTypeForm ret = new DbLinkStoreTypeForm();
		if (error) { return ret; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (storetype==null||dbstatus==null||ident==null||ident.configRepo==null) { return ret; }
		ConfigStoreTypes cs = ident.configRepo.getStoreTypeRecord(storetype, 0);
		if (cs!=null) {
			ret.setStoretype(cs.getStoretype());
			ret.setDescription(cs.getDescription());
			ret.setStatus(ident.configRepo.getStoreTypeStatus(storetype,0));
			ret.setCanremove(false);
			// set "canremove" state based on store type status and dbstatus - same as for catcher
			if (dbstatus.equals("INACTIVE")) {
				ret.setCanremove(true);
			}
			if (ret.getStatus().equals("INACTIVE")) {
				// inactive store type can be removed always
				ret.setCanremove(true);
			}
			// removable if the store type is linked to more than one database
			if (ident.configRepo.dbList(0x60,"STORE",storetype,0).size()>1) {
				ret.setCanremove(true);
			}
		}
		return ret;
	}

	/** fill a database form
	 * 		fill basic database data
	 * 		set if can remove (as the logic for catchers and storetypes)
	 * 
	 * @param dbid
	 * @param systype
	 * @param id
	 * @return
	 */
	private DbLinkDatabaseForm dblinkFillDatabaseForm(String dbid, String systype, String id) {
		DbLinkDatabaseForm ret = new DbLinkDatabaseForm();
		if (error) { return ret; }
		if (logg==null) { logg = new LogUtil(ident); }
		if (dbid==null||systype==null||id==null||ident==null||ident.configRepo==null) { return ret; }
		ConfigDatabases cd = ident.configRepo.dbRecord(dbid,0);
		if (cd!=null) {
			ret.setDbid(cd.getDbid());
			ret.setDbtype(cd.getDbtype());
			ret.setDescription(cd.getDescription());
			ret.setDbstatus(cd.getDbstatus());
			ret.setDbusage(cd.getDbusage());
			ret.setNcatchers(ident.configRepo.countCatchersForDb(dbid,0));
			ret.setCanremove(false);
			// logic:
			// 		- catchers: same removability as the catcher form
			if (systype.equals("CATCHER")) {
				ret.setCanremove(dblinkFillCatcherForm(id,ret.getDbstatus()).getCanremove());
			}
			// 		- storetypes: same removability as the store type form
			if (systype.equals("STORE")) {
				ret.setCanremove(dblinkFillStoreTypeForm(id,ret.getDbstatus()).getCanremove());
			}
		}
		return ret;
	}
	
	/** check whether the database can be set to active or inactive
	 * 
	 * @param dbid
	 * @param targetstatus "ACTIVE" / "INACTIVE"
	 * @param cdb
	 * @param online
	 * @return
	 */
	private boolean canSetDbStatus(String dbid, String targetstatus, ConfigDatabases cdb, boolean online) {
		// invalid
		if (dbid==null||dbid.equals("")) { return false; }
		if (targetstatus==null) { return false; }
		if (targetstatus.equals("ACTIVE")||targetstatus.equals("INACTIVE")) {
			if (cdb.getDbstatus().equals(targetstatus)) { // already in expected status
				return false;
			}
		} else {
			return false;
		}
		if (!online) { return false; } // isnt online
		
		// try to activate database
		if (targetstatus.equals("ACTIVE")) {
			if (!cdb.getDbstatus().equals("INACTIVE")) { 
				// only an inactive database can be activated
				return false; 
			} else {
				return true;
		    }
		}
		
		// or try to inactivate database
		if (targetstatus.equals("INACTIVE")) {
			// version check: can not inactivate old version database:
			if (cdb.getVersion()<ident.getVersion()) { return false; }
			// never inactivate alien database:
			if (cdb.getDbstatus().equals("ALIEN")) { return false; }
			// raw database can be set to inactive after checking its content
			if (cdb.getDbstatus().equals("RAW")) {
				// check if it's data structure was correct:
				if (!ident.dbutil.checkDbFormatted(dbid)) { return false; }
				// check the data via access to the database itself
		        EntityRepo er = ident.eru.getErRawplusDatabase(dbid, Constants2.DBDEFAULTCONNECT);
		        if (er.noConnections()) { return false; }
		        // is own system definition in the DB?
				ArrayList<ConfigSystems> csl = er.readConfigSystemsBy("sysid",ident.getSysId(),true);
	        	if (csl==null||csl.size()==0) {	// if own system is not stored in the database
	        		er.destroy();
	        		return false;
	        	}
	        	// are own system params in the DB?
	        	ArrayList<ConfigSysParams> cpl = er.readConfigSysParamsBy("sysid", ident.getSysId(),true);
	        	if (cpl==null||cpl.size()==0) {
	        		er.destroy();
  		       		return false;
	        	}
	        	// is set central database? is it active? 
	        	ArrayList<ConfigDatabases> cdl = er.readConfigDatabasesBy("dbusage", "CENTRAL",true);
	        	if (cdl==null||cdl.size()==0) {
	        		er.destroy();
	        		return false;
	        	}
	        	try {
	        		ConfigDatabases cd = cdl.get(0);
	        		if (!cd.getDbstatus().equals("ACTIVE")) {
	        			er.destroy();
	        			return false;
	        		}
	        	} catch (Exception e) {
	        		er.destroy();
	        		return false;
	        	}
		        er.destroy();
	        	return true;
			} else if (cdb.getDbstatus().equals("OFFLINE")||cdb.getDbstatus().equals("OBSOLETE")||cdb.getDbstatus().equals("DAMAGED")) {
				// set to inactive is always okay in these states
				return true;
			} else if (cdb.getDbstatus().equals("ACTIVE")) {
				if (cdb.getDbusage().equals("CENTRAL")) {
					return false; // not for central database, need to set another database first central
				}
				// limitation: it is allowed only if there is an another active database attached to each linked catcher
				ArrayList<ConfigSystems> catchers = ident.configRepo.getCatchersForDb(dbid,0);
				if (catchers==null) { catchers = new ArrayList<ConfigSystems>(); }
				// similar for store types
				ArrayList<ConfigStoreTypes> storetypes = ident.configRepo.getStoreTypesForDb(dbid,0);
				if (storetypes==null) { storetypes = new ArrayList<ConfigStoreTypes>(); }
				boolean inactok = true;
				for (ConfigSystems catcher:catchers) {
					if (ident.configRepo.getActiveDbsOfCatcher(catcher.getSysid(), 0).size()==1) {
						inactok = false;
					}
				}
				for (ConfigStoreTypes storetype:storetypes) {
					if (ident.configRepo.getActiveDbsOfStoreType(storetype.getStoretype(), 0).size()==1)
						inactok = false;
				}
				if (inactok) {
					// nothing break here
				} else { return false; }
				// checks passed
				return true;
			} else {
				// other states, can't be set
				return false;
			} // end big if for database statuses
		}	// end big if for target statuses

		return false;
	}

	/** initialize database: step 1: send the identifier as an alert
	 * 
	 * @param dbid requested destination database name to be initialized
	 * @return
	 */
	public String sendInitMail(String dbid) {
		// generate UUID to check
		String uuid = Uuid.getUuid();
		String message = "To execute the initialization of database "+dbid+" "+
				"use identifier:"+System.lineSeparator()+System.lineSeparator();
		message += uuid+System.lineSeparator()+System.lineSeparator();
		if (ident.alertFramework!=null) {
			ident.alertFramework.add("INFO", ident.getSysId(), "ConfigDbUtil", "InitDb", 
					"TECHNICAL", "Identifier for database initialization", message, "DATABASE", dbid, "");
		}
		return uuid;
	}
	
	/**
	 * initialize database: replace it with the content of current central database 
	 * @return empty string: successful, otherwise error message
	 */
	public String initializeDatabase(String targetdbid) {
		if (targetdbid==null||targetdbid.equals("")) { return "ERROR: wrong target database ID"; }
		if (ident.eru==null) { return "ERROR: no EntityRepoUtility is available."; }
		if (ident.dbutil==null) { return "ERROR: no DatabaseUtility is available."; }
		if (ident.dbfxu==null) { return "ERROR: no DatabaseSyncUtility is available."; }
		
		// Get a good source DB
		logg.dbcopy("Get a good source DB");
		EntityRepo source = ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT);
		if (source==null||!source.hasConnections()) { return "ERROR: source database without connections 1"; }
		ArrayList<String> sconns = source.getConnections();
		if (sconns==null||sconns.size()==0) { return "ERROR: source database without connections 2"; }
		String sourcedbid = "";
		try {
			sourcedbid = sconns.get(0);
		} catch (Exception e) {
			// theoretically never here;
			return "ERROR: source database without connections 3";
		}
		
		// Format the target DB
		logg.dbcopy("Format the target DB");
		boolean formatresult = ident.dbutil.initializeDatabase(targetdbid);
		if (!formatresult) {
			return "ERROR: formatting target database "+targetdbid+" was unsuccessful";
		}
		
		// Copy over system and config
		logg.dbcopy("Copy over system and config + set Inactive");
		// time range: from epoch start to one year from now
		long from = 0;
		long to = Instant.now().plus(365L,ChronoUnit.DAYS).toEpochMilli();

		ArrayList<DbFixReportDetail> repl = new ArrayList<DbFixReportDetail>();
		ArrayList<DbFixReportShort> reps = new ArrayList<DbFixReportShort>();

		int method = 1;
		int reporting = 0;
		boolean checkonly = false;
		boolean setinactiveifsuccess = true; // here don't set active, don't finish the database structure before coping over all data
		boolean setactiveifsuccess = false;
		boolean updsystem = true;
		boolean updconfig = true;
		boolean updmaster = false;
		boolean updtrstore = false;
		boolean updtrcatcher = false;
		boolean updtmp = false;
		boolean firstdb = true;

		String resultstring = ident.dbfxu.fixDb(sourcedbid, targetdbid, 
				from, to, repl, reps, 
				method, reporting, checkonly, setinactiveifsuccess, setactiveifsuccess, 
				updsystem, updconfig, updmaster, updtrstore, updtrcatcher, updtmp,
				firstdb);
		if (!resultstring.equals("")) {
			return resultstring;
		}

		// Check that everything was fine
		logg.dbcopy("Check that everything was copied correctly");
		checkonly = true;
		reporting = 1;
		setinactiveifsuccess = false;
		resultstring = ident.dbfxu.fixDb(sourcedbid, targetdbid, 
				from, to, repl, reps, 
				method, reporting, checkonly, setinactiveifsuccess, setactiveifsuccess, 
				updsystem, updconfig, updmaster, updtrstore, updtrcatcher, updtmp,
				firstdb);
		if (reps==null||reps.size()==0) {
			return "ERROR: control report has no results";
		} 
		int diff = 0;
		for (DbFixReportShort rep:reps) {
			diff+=rep.getDiffcount();
		}
		// success, everything is copied over already
		if (diff==0) {
			return "";
		}
		// Call the DBFixer again, then success
		logg.dbcopy("No, so copy over one more time");
		reporting = 0;
		checkonly = false;
		setinactiveifsuccess = false;
		resultstring = ident.dbfxu.fixDb(sourcedbid, targetdbid, 
				from, to, repl, reps, 
				method, reporting, checkonly, setinactiveifsuccess, setactiveifsuccess, 
				updsystem, updconfig, updmaster, updtrstore, updtrcatcher, updtmp,
				firstdb);
		if (!resultstring.equals("")) {
			return resultstring;
		}

		// create a message for reloading all catchers and stores
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam("CONFIGCHANGEDB",targetdbid);
		// the message must be sent to the imu spreader
		ident.imu.send("ALL", "", msg, true);
		// process it locally also
		ident.reloadConfig(msg);

		return "";

	}
	
}
