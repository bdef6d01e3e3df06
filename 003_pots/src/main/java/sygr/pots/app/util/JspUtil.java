/*
 * Validates and applies the first-time setup of a system from the basic input form, and supplies
 * small helpers for setup pages such as dropdown lists, the application URL and session messages.
 * Most methods first test the error flag set when the constructor got no Ident, and then return an
 * empty or failure value. checkBasicInputForm runs checkBasicInputFormDb and, for a join,
 * checkJoinedSystem. saveBasicInputForm then writes the JSON config files, calls
 * saveSystemBasicsToDb, starts the Ident, and for a new central system runs cleanOldSystems,
 * followed by initializeContent and logSystemRecords. State is shared through the Ident, whose
 * reg, sysIdent and configured values these methods set and whose repositories and loggers they
 * use.
 */
package sygr.pots.app.util;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpSession;

import sygr.pots.app.model.SysDb;
import sygr.pots.app.model.SysIdent;
import sygr.pots.app.model.config.ConfigCatcherDbLink;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigStoreTypeDbLink;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.config.MsgConv;
import sygr.pots.app.model.form.SetupBasicInputForm;
import sygr.pots.app.model.master.AttrTemplate;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.service.content.DbCtStressTest;
import sygr.pots.extensions.WebId;

public class JspUtil {

	/**
	 * Shared context for every method: it supplies the config repository, the database utilities,
	 * the EntityRepo factory and the logger.
	 */
	Ident ident = null;
	LogUtil logg = null;
	/**
	 * True only when the constructor received a null Ident; methods test it so they never
	 * dereference the null ident.
	 */
	boolean error = false;

	public JspUtil(Ident i) {
		if (i == null) { 
			error = true; 
			return; 
		}
		this.ident = i;
		// Reuses the Ident's own logger when it has one, so setup messages go to the same log;
		// otherwise a new LogUtil is bound to the Ident.
		this.logg = (ident.logg == null ? new LogUtil(ident) : ident.logg);
	}
	
	// creates a HashMap, for a drop down list, from the active databases' id and description
	public HashMap<String, String> dblistActive (String exclude) {
		// A null exclude becomes "" so the equals test below works; with no exclusion, only a
		// database whose id is "" would be skipped.
		if (exclude == null) { exclude = ""; }
		HashMap<String, String> ret = new HashMap<>();
		if (error) { return ret; }
		
		if (ident.configRepo == null) { return ret; }

		// The configured database list comes from the config repository; the numeric and blank
		// arguments are passed through as given.
		ArrayList<ConfigDatabases> cdbl = ident.configRepo.dbList(
				127,
				"","",0); 
		if (cdbl == null || cdbl.size() == 0) { return ret; }
		
		// Only databases with status ACTIVE and an id other than exclude are kept, keyed by id.
		// For example, id DB1 with description Main gives the entry DB1 -> "DB1 Main".
		for (ConfigDatabases cdb : cdbl) {
			if (!cdb.getDbid().equals(exclude)) {
				if (cdb.getDbstatus().equals("ACTIVE")) {
					ret.put(cdb.getDbid(), cdb.getDbid() + " " + cdb.getDescription());
				}
			}
		}
		return ret;
	}   

	public HashMap<String, String> ajspTemplateList() {
		HashMap<String, String> ret = new HashMap<String, String>(); 
		if (error) { return ret; }
		
		// Reads templates through the standard repository on the default connection; each entry
		// maps the template id to "id - description".
		EntityRepo er = ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT);
		if (er.noConnections()) { return ret; }

		ArrayList<AttrTemplate> atl = er.readAttrTemplateBy("","");
		// The repository is destroyed before the empty result is returned, as it is before the
		// normal return.
		if (atl == null || atl.size() == 0) { er.destroy(); return ret; }

		for (AttrTemplate at : atl) {
			ret.put(at.getId(), at.getId() + " - " + at.getDescription());
		}

		er.destroy();
		return ret;
	}
	
	/**
	 * Returns "" when every check passes, otherwise the text of the first check that failed, so
	 * the order below decides which message the user sees. Database connectivity is checked first
	 * because all later checks except the name checks read from the database.
	 */
	public String checkBasicInputForm (SetupBasicInputForm bif, String decision) {
		if ((bif == null) || (decision == null) ) { return TextUtil.text("FATAL_ERROR"); }
		
		if (error) { return TextUtil.text("FATAL_ERROR"); }
		
		this.logg.init("Start checking BIF");
	
		this.logg.init("going to check database connectivity");
		String dbcheck = this.checkBasicInputFormDb(bif);
		if (dbcheck == null) { dbcheck = ""; }
		if (!dbcheck.equals("")) {
			return dbcheck;
		}
		
		// When the form does not ask for the tables to be set up, the given database must already
		// be formatted.
		if (!bif.getSetupdb()) {
			if (!ident.dbutil.checkDbFormatted(bif)) {
				return TextUtil.text("BIFCHECKDBNOTFORMATTED");	// database is not formatted
			}
		}

		if (bif.getSysid().equals("")) {
			this.logg.init("ERROR: no SysId");
			return TextUtil.text("BIFCHECKERRORSYSID"); // system ID cannot be empty
		}
		
		// Any decision other than "join" gets the new-system checks. This includes "bunch",
		// "regio" and any unexpected value.
		if (!decision.equals("join")) {
			this.logg.init("Decision was: new BUNCH or REGIO");
			// system name cannot be empty
			if (bif.getSysname().equals("")) {
				this.logg.init("ERROR: system name is obligatory");
				return TextUtil.text("BIFCHECKERRORSYSNAME");
			}
			// system name cannot contain weird characters
			if (!Otr.valid(bif.getSysname())) {
				this.logg.init("ERROR: system name contains invalid characters");
				return TextUtil.text("INVALIDCHAR");
			}
			// Admin password cannot be empty
			if (bif.getAdminpw1().equals("")) {
				this.logg.init("ERROR: admin password is obligatory");
				return TextUtil.text("BIFCHECKERRORADPW1"); 
			}
			// Admin passwords must match
			if (!bif.getAdminpw1().equals(bif.getAdminpw2())) { 
				this.logg.init("ERROR: admin password does not match");
				return TextUtil.text("BIFCHECKERRORADPW2"); 
			}
			// Database name cannot be empty
			if (bif.getDbname().equals("")) { 
				this.logg.init("ERROR: database name is obligatory");
				return TextUtil.text("BIFCHECKERRORDBNAME"); 
			}
			// cannot contain weird characters
			if (!Otr.valid(bif.getDbname())) {
				this.logg.init("ERROR: database name contains invalid characters");
				return TextUtil.text("INVALIDCHAR");
			}
	
			// The registration info is stored in ident.reg as well as checked, so later steps can
			// use the result.
			ident.reg = MasterDataAtUtil.getRegInfo(bif.getRegkey(), bif.getServername(), logg);
			if (!ident.reg.correctdomain) {
				this.logg.init("ERROR: domain does not correspond to registration");
				return TextUtil.text("INVALIDDOMAIN");				
			}
			// A key that has expired is rejected even while it is still within its grace period.
			if (ident.reg.expired || ident.reg.expiredwithingrace) {
				this.logg.init("ERROR: registration key expired");
				return TextUtil.text("REGKEYEXPIRED");				
			}
		} else {
			// A joining system takes its name, password and registration from the existing central
			// records, so only checkJoinedSystem is run.
			this.logg.init("JOIN: going to check REGIO");
			
			String joinchk = this.checkJoinedSystem(bif);
			if (joinchk == null) { joinchk = ""; }
			this.logg.init("checkBasicInputForm return text =  " + joinchk);
			if (!joinchk.equals("")) { 
				return joinchk; 
			}
		}
		
		this.logg.init("BIF checked successfully");
		return "";
	}
	
	// checks if the REGIO system was registered in the system table
	// also checks the parameter table (should be empty) 
	// and if the domain of the registration is correct
	private String checkJoinedSystem(SetupBasicInputForm bif) {
		if (error) {
			return TextUtil.text("FATAL_ERROR");
		}
		if (bif == null) {
			return TextUtil.text("FATAL_ERROR");
		}
		if ((ident.dbutil == null) || (ident.logg == null) || (ident.eru == null)) {
			return TextUtil.text("FATAL_ERROR");
		}

		EntityRepo er = ident.eru.getErFromBif(bif, Constants2.DBDEFAULTCONNECT);
		if (er.noConnections()) { return TextUtil.text("BIFCHECKERRORDB"); }

		// The system record must exist and have status INACTIVE, meaning it was registered for
		// this system but is not yet in use.
		ArrayList<ConfigSystems> csl = er.readConfigSystemsBy("sysid", bif.getSysid());
		if (csl == null || csl.size() == 0) {
			this.logg.init("ERROR: new join system not found in the database");
			er.destroy();
			return TextUtil.text("BIFCHECKERRORJOINTAB");
		}
		
		// Any exception while inspecting the record, such as a null status, is reported the same
		// way as a missing record.
		try {
			ConfigSystems cs = csl.get(0);
			if (cs == null) {
				this.logg.init("ERROR: new join system not found in the database");
				er.destroy();
				return TextUtil.text("BIFCHECKERRORJOINTAB");
			}
			if (!cs.getSysstatus().equals("INACTIVE")) {
				this.logg.init("ERROR: new join system by record is not inactive ");
				er.destroy();
				return TextUtil.text("BIFCHECKERRORJOINTAB");
			} 
		} catch (Exception e) {
			this.logg.init("ERROR: new join system not found in the database");
			er.destroy();
			return TextUtil.text("BIFCHECKERRORJOINTAB");
		}

		// The parameter record must exist, and both URL and application name must be blank. A
		// non-blank value means another instance has already joined under this system id.
		ArrayList<ConfigSysParams> cpl = er.readConfigSysParamsBy("sysid", bif.getSysid());
		if (cpl == null || cpl.size() == 0) {
			this.logg.init("ERROR: new join system parameters not found in the database");
			er.destroy();
			return TextUtil.text("BIFCHECKERRORJOINTAB");
		}
		try {
			ConfigSysParams cp = cpl.get(0);
			if (cp == null) {
				this.logg.init("ERROR: new join system parameters not found in the database");
				er.destroy();
				return TextUtil.text("BIFCHECKERRORJOINTAB");
			}
			// A null URL or application name throws here, and the catch below reports it as a
			// join-table error.
			String pu = cp.getUrl().trim() ;
			String pa = cp.getAppname().trim();
			if (!pu.equals("") || !pa.equals("")) {
				this.logg.init("ERROR: new join system parameter record is used already");
				er.destroy();
				return TextUtil.text("BIFCHECKERRORJOINTAB");
			}
		} catch (Exception e) {
			this.logg.init("ERROR: new join system parameters not found in the database");
			er.destroy();
			return TextUtil.text("BIFCHECKERRORJOINTAB");
		}
		
		// For a join, the registration is read from the joined database rather than from a key in
		// the form, and the result replaces ident.reg.
		ident.reg = MasterDataAtUtil.getRegInfoFromDb(er, this.logg, bif.getServername());
		if (!ident.reg.correctdomain) {
			this.logg.init("ERROR: domain does not correspond to registration");
			er.destroy();
			return TextUtil.text("INVALIDDOMAIN");				
		}
		
		er.destroy();
		return "";
	}
	
	public String checkBasicInputFormDb (SetupBasicInputForm bif) {
		if (error) { return TextUtil.text("FATAL_ERROR"); }
		if (bif == null) { return TextUtil.text("FATAL_ERROR"); }

		this.logg.init("Checking the database connection:");
		// A non-empty connection list means at least one connection to the form's database could
		// be opened.
		ArrayList<Object> col = ident.dbutil.getConnectionList (bif,true);
		if (col == null || col.size() == 0) {			
			return TextUtil.text("BIFCHECKERRORDB"); // cannot open connection to database
		}

		return "";
	}

	/*
	 * The InputForm is the basic data about the database and the system
	 * Decision:
	 * - "bunch": create new BUNCH rec, with the db and description provided
	 * - "join":  add to existing system, connect to the db provided
	 * - "regio": create new REGIO rec
	 */
	public boolean saveBasicInputForm(SetupBasicInputForm bif, String decision, HttpSession session) {
		
		this.logg.init("JspUtil.saveBasicInputForm: check error flag");
		if (error) { return false; }

		this.logg.init("JspUtil.saveBasicInputForm: check bif, decision, session");
		if ((bif == null) || (decision == null) || (session == null)) { return false; }

		this.logg.init("JspUtil.saveBasicInputForm: check ident.objectMapper");
		if (ident.objectMapper == null) { return false; }

		this.logg.init("Saving BIF");
		this.logg.init("Creating a new SysIdent");
		// The SysIdent saved to config.json gets type BUNCH or REGIO from the decision, an empty
		// type for "join" or anything else, and an empty store type.
		SysIdent si = new SysIdent();
		si.setSysid(bif.getSysid());
		si.setSysname(bif.getSysname());
		switch (decision) {
			case "bunch":
				si.setSystype("BUNCH");
				break;
			case "regio":
				si.setSystype("REGIO");
				break;
			default:
				si.setSystype("");				
		}
		si.setStoretype("");
		
		this.logg.init("Saving SysIdent to config.json file");
		// If config.json cannot be written, nothing further is saved and the database is left
		// untouched.
		if (!ident.dbutil.saveConfigJson(si)) {
			this.logg.error("", "Error writing config.json", null);
			return false;
		}
	
		// NOT joining, this is a NEW system which we are initializing
		if (( decision.equals("regio")) || (decision.equals("bunch"))) {
			if (bif.getSetupdb()) {
				this.logg.init("Initializing database tables");
				if (!ident.dbutil.initializeDatabase(bif)) {
					this.logg.error("", "Error initializing the database.", null);
					return false;
				}
			}
		} 

		this.logg.init("Saving DB data to db.json file");
		ident.dbutil.saveDbJson(bif);

		this.logg.init("Saving basic data to database");
		this.saveSystemBasicsToDb(bif, decision, session);

		this.logg.init("Setting SysIdent in Ident");
		// SysIdent and the configured flag are set before startup, because cleanOldSystems below
		// reads the new system id through ident.getSysId().
		ident.setSysIdent(si);

		this.logg.init("Changing the system to CONFIGURED");
		ident.setConfigured(true);
		
		this.logg.init("Starting up the engines...");
		ident.startup();

		// A joining system announces itself to the active REGIO systems. It then reloads its
		// system and system-parameter configuration so that it sees the records just activated.
		if (decision.equals("join")) {
			if (ident.imu == null) {
				this.logg.init("ident.imu null, cannot send internal messages");
			} else {	
				this.logg.init("Sending message to Regio that we are started");
				InternalMessage msg = new InternalMessage();
				msg.setSendersysid(bif.getSysid());	// since ident info is not ready yet
				msg.setMsgtype("SYSSTATUS_CHANGED");
				msg.addparam("NEWSYSTEM", bif.getSysid());
				msg.addparam("URL", bif.getUrl());
				msg.addparam("APPNAME", bif.getApp());
				msg.addparam("VERSION", String.valueOf(ident.getVersion()));
				this.logg.init("Triggering message sender, addressee: all active Regios");
				ident.imu.send("REGIO","",msg,false,true);
				this.logg.init("Message sent");
				InternalMessage msg1 = new InternalMessage();
				msg1.setMsgtype("RELOADCONFIG");
				msg1.addparam("CONFIGCHANGESYSTEM", "");
				msg1.addparam("CONFIGCHANGESYSPARAM", "");
				ident.reloadConfig(msg1);
			}
		} 
		// Only a new central system removes the records of earlier BUNCH or REGIO systems and
		// spreads its own records to the other databases.
		if ( decision.equals("regio") || decision.equals("bunch")) {
			this.logg.init("Clean up old central systems...");
			cleanOldSystems(bif);
		}
	
		this.initializeContent();
		this.logSystemRecords();
		this.logg.init("SYSTEM INITIAL SETUP COMPLETED");
		// Setup mode on the Ident's lf object is switched off only after all of the steps above
		// have run.
		if (ident.lf != null ) { ident.lf.switchInit(false); }
		
		return true;
	}
	
	/**
	 * Returns "" on the error flag, a null type or a missing dbutil; otherwise it passes the
	 * lookup to dbutil.
	 */
	public String getSqlDbDriver(String dbtype) {
		String ret = "";
		if (error) { return ret; }
		if (dbtype== null) { return ret; }
		if (ident.dbutil == null) {return ret; }
		
		return ident.dbutil.getSqlDbDriver(dbtype);	
	}
	
	public String getSqlDbPrefix(String dbtype) {
		String ret = "";
		if (error) { return ret; }
		if (dbtype== null) { return ret; }
		if (ident.dbutil == null) {return ret; }
		
		return ident.dbutil.getSqlDbPrefix(dbtype);
	}
	
	public String getAppUrl(String scheme, String server, int port) {
		String ret = "";
		if (error) { return ret; }
		if (scheme == null || server == null) { return ret; }
		
		ret = scheme + "://" + server;
		if (port > 0) { ret += ":" + port; }
		
		return ret;
	}
	
	public void jspInfoClearSession (HttpSession session) {
		if (error) { return; }
		if (session == null) { return;}

		// IllegalStateException is thrown when the session is already invalidated; nothing remains
		// to clear then, so it is ignored.
		try {
			session.removeAttribute("ERROR");
			session.removeAttribute("WARNING");
			session.removeAttribute("INFO");

			// if attributes are set in webid too
			Object o = session.getAttribute("webid");
			// The message fields of a WebId stored under "webid" are cleared too, and the object
			// is stored back in the session.
			WebId w = ((o instanceof WebId)? (WebId) o : null);
			if (w == null) { return; }
			w.setError("");
			w.setInfo("");
			w.setWarning("");
			session.setAttribute("webid", w);
		} catch (IllegalStateException ex) {
			// do nothing, it's not a problem
		}
	}
	public void jspInfoAddToSession (HttpSession session, String type, String text) {
		if (error) { return; }
		if (session == null) { return;}
		if (type == null || type.equals("")) { return; }
		if (text == null) { return; }
		
		try {
			// The text is stored under the type name as given, even for a type not handled below;
			// for such types the WebId is left unchanged.
			session.setAttribute(type,text);

			// if attributes are set in webid too
			Object o = session.getAttribute("webid");
			WebId w = ((o instanceof WebId)? (WebId) o : null);
			if (w == null) { return; }
			// Messages follow a severity order. ERROR clears the warning and info, WARNING clears
			// only the info, and INFO clears nothing. For example, an INFO after an ERROR shows
			// both, while an ERROR after an INFO leaves only the error.
			switch (type) {
				case "ERROR":
						w.setError(text);
						w.setInfo("");
						w.setWarning("");
						session.setAttribute("webid", w);
						session.removeAttribute("WARNING");
						session.removeAttribute("INFO");
						break;
				case "WARNING":
						w.setWarning(text);
						w.setInfo("");
						session.setAttribute("webid", w);
						session.removeAttribute("INFO");
						break;
				case "INFO":
						w.setInfo(text);
						session.setAttribute("webid", w);
						break;
				default:
						// do nothing, ignore the text
			}
		} catch (IllegalStateException ex) {
			// do nothing, it's not a problem
		}
	}

	private void initializeContent() {
		if (error) { return; }
		
		// Stress Test system for functional debug and load test
		if (ident.contentInitStressTest) {
			this.logg.init("Content initializing: Stress Test system start");
			DbCtStressTest strtst = new DbCtStressTest (ident);
			strtst.initialize();
			InternalMessage msg = new InternalMessage();
			msg.setMsgtype("RELOADCONFIG");
			msg.addparam("CONFIGCHANGEALL", "");
			ident.reloadConfig(msg);
			this.logg.init("Content initializing: Stress Test system end");
		}
	}

	// delete the records from old central systems, if they are not the new system
	private void cleanOldSystems (SetupBasicInputForm bif) {
		// Without a logger the method returns silently, since every step below logs.
		if (this.logg == null) { return; }

		if ((ident == null) || (ident.dbutil == null) || (ident.eru == null)) {
			this.logg.init("ident null, exit"); return;
		}
		
		if (ident.configRepo == null) { this.logg.init("ident.configRepo null, exit"); return; }
		
		this.logg.init("Start, new system is " + ident.getSysId());
		
		EntityRepo ermod = ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT);
		if (ermod.noConnections()) { 
			this.logg.init("no databases to maintain, exit"); return; 
		}
		this.logg.init("Databases to modify the records in:");
		ArrayList<String> l1 = ermod.getConnections();
		for (String l : l1) { this.logg.init(l); }
		
		// source of the system list, read from the database given in the form
		EntityRepo ersrc = ident.eru.getErFromBif(bif,Constants2.DBDEFAULTCONNECT);
		if (ersrc.noConnections()) { 
			this.logg.init("no source database, exit");
			ersrc.destroy();
			ermod.destroy();
			return;
		}
		this.logg.init("Source database:");
		ArrayList<String> l2 = ersrc.getConnections();
		for (String l : l2) { this.logg.init(l); }
		
		ArrayList<ConfigSystems> sl = null;
		ArrayList<ConfigCatcherDbLink> ccl = null;
		ArrayList<MsgConv> mcl = null;
		ArrayList<ConfigSysParams> spl = null;
		ArrayList<ConfigSysParams> cpl =  null;
		
		ArrayList<ConfigSystems> allsystems = ersrc.readConfigSystemsBy("","");
		if (allsystems == null || allsystems.size()==0) {
			this.logg.init("error readin system list from database, exit");
			ersrc.destroy();
			ermod.destroy();
			return;
		}
		
		// Loop through the old data records and delete them, skipping the new system
		for (ConfigSystems sys : allsystems) {

			this.logg.init("Process system " + sys.getSysid() + " - " + sys.getSysname() + " - " + sys.getSystype());
			// Only central systems are removed; other system types in the list are kept.
			if (!sys.getSystype().equals("BUNCH") && !sys.getSystype().equals("REGIO") ) {
				this.logg.init("We only take care of BUNCH and REGIO, skip..."); continue;
			}
			// The new system is recognised by the id set into the Ident just before startup.
			if (sys.getSysid().equals(ident.getSysId())) { 
				this.logg.init("This is the new system, skip..."); continue;
			}
			
			// READING the catcher-db link records
			this.logg.init("Deleting old Catcher-DB links");
			// Catcher-database links, message converters and parameters are deleted before the
			// system record itself. This way no dependent record is left pointing at a system that
			// is already gone.
			ccl = ermod.readConfigCatcherDbLinkBy("sysid", sys.getSysid());
			if ((ccl != null) && (ccl.size() > 0)) {
				for (ConfigCatcherDbLink cc : ccl) {
					ermod.delete(cc);
				}
			}
			// READING the catcher-msgconv link records
			this.logg.init("Deleting old Catcher-Message Converter links");
			mcl = ermod.readMsgConvBy("sysid", sys.getSysid(), null, null);
			if ((mcl != null) && (mcl.size() > 0)) {
				for (MsgConv mc : mcl) {
					ermod.delete(mc);
				}
			}
			// READING the system parameters records
			this.logg.init("Deleting old system parameters");
			spl = ermod.readConfigSysParamsBy("sysid", sys.getSysid());
			if ((spl != null) && (spl.size() > 0)) {
				for (ConfigSysParams sp : spl) {
					ermod.delete(sp);
				}
			}
			// READING the system record
			this.logg.init("Deleting old system records");
			sl = ermod.readConfigSystemsBy("sysid", sys.getSysid());
			if ((sl != null) && (sl.size() > 0)) {
				for (ConfigSystems ss : sl) {
					ermod.delete(ss);
				}
			}
		}

		// distribute the new system record and its parameters to all databases
		ConfigSystems newsys = null;
		ConfigSysParams newpar = null;
		this.logg.init("Distributing the new system record to the other databases");
		// The new system's records are taken from the source database so that the same data can be
		// saved into each database below.
		sl = ersrc.readConfigSystemsBy("sysid", ident.getSysId());
		if ((sl != null) && (sl.size() > 0)) {
			newsys = sl.get(0);
		} else {
			this.logg.init("ERROR: Own system record was not found in database, cannot distribute");
		}
		cpl = ersrc.readConfigSysParamsBy("sysid", ident.getSysId());
		if ((cpl != null) && (cpl.size() > 0)) {
			newpar = cpl.get(0);
		} else {
			this.logg.init("ERROR: Own system parameter record was not found in database, cannot distribute");
		}

		this.logg.init("Removing system param and catcher db link records, which has no system record, from all DBs");

		// The databases to process come from the config repository's list; the numeric and blank
		// arguments are passed through as given.
		ArrayList<ConfigDatabases> dbl = ident.configRepo.dbList(120, "", "", 0);
		if ((dbl == null) || (dbl.size()<=0)) {
			// nothing to distribute the new record to, no databases!
		} else {
			EntityRepo erb;
			for (ConfigDatabases db : dbl) {

				this.logg.init("Processing database " + db.getDbid());

				// Each database gets its own repository, which is destroyed at the end of its loop
				// pass; a database with no connection is skipped.
				erb = ident.eru.getErStandardDatabase(db.getDbid(), Constants2.DBDEFAULTCONNECT);
				if (erb.noConnections()) { 
					this.logg.init("ERROR: no DB connection for database " + db.getDbid());
					continue;
				}

				ArrayList<String> ll = erb.getConnections();
				if ((ll == null) || (ll.size() == 0)) {
					this.logg.init("Could not create EntityRepo for this database, skip...");
					continue;
				}

				this.logg.init("Process Catcher-DB records");
				ArrayList<ConfigCatcherDbLink> cl = erb.readConfigCatcherDbLinkBy("","");
				if ((cl != null) && (cl.size() > 0)) {
					for (ConfigCatcherDbLink cc : cl) {
						// A record counts as an orphan when no system record with its sysid exists
						// in the same database. This costs one extra read per link, converter or
						// parameter record.
						ArrayList<ConfigSystems> csdd1 = erb.readConfigSystemsBy("sysid",cc.getSysid());
						if ((csdd1 == null) || (csdd1.size()==0)) {
							erb.delete(cc);
						}
					}
				}

				this.logg.init("Process Catcher-Message COnverter records");
				ArrayList<MsgConv> ml = erb.readMsgConvBy("","",null,null);
				if ((ml != null) && (ml.size() > 0)) {
					for (MsgConv mc : ml) {
						ArrayList<ConfigSystems> csdd1 = erb.readConfigSystemsBy("sysid",mc.getSysid());
						if ((csdd1 == null) || (csdd1.size()==0)) {
							erb.delete(mc);
						}
					}
				}

				this.logg.init("Process system parameter records");
				ArrayList<ConfigSysParams> pl = erb.readConfigSysParamsBy("","");
				if ((pl != null) && (pl.size() > 0)) {
					for (ConfigSysParams cp : pl) {
						ArrayList<ConfigSystems> csdd1 = erb.readConfigSystemsBy("sysid", cp.getSysid());
						if ((csdd1 == null) || (csdd1.size()==0)) {
							erb.delete(cp);
						}
					}
				}

				this.logg.init("Saving new system record");
				// The new system and parameter records are saved into every processed database; a
				// failed save is logged and the loop continues.
				if (erb.save(newsys, true) == false) {
					this.logg.init("ERROR saving to " + db.getDbid());
				}

				this.logg.init("Saving new system parameter record");
				if (erb.save(newpar, true) == false) {
					this.logg.init("ERROR saving to " + db.getDbid());
				}

				erb.destroy();
		
			}
		}
	
		ersrc.destroy();
		ermod.destroy();
		
		this.logg.init("Finished");
	}

	/**
	 * Returns a fixed string and reads no state.
	 */
	public static String dum () { return "jpjfnfk"; }

	/**
	 * Writes the config repository's view of all systems to the init log. For each system it logs
	 * its parameters and then its databases. CATCHER systems list their catcher links and STORE
	 * systems list the links of their store type, while BUNCH systems list both. A missing
	 * database record is logged and skipped.
	 */
	private void logSystemRecords() {

		this.logg.init("----------------------------------------------------------");
		this.logg.init ("ConfigRepo system info:");
		if (ident == null) { 
			this.logg.init("ERROR: ident null");
			return; 
		}
		if (ident.configRepo == null) {
			this.logg.init("ERROR: ident.configRepo null"); 
			return; 
		}
		
		ArrayList<ConfigSystems> csl = ident.configRepo.getSystemRecords(true);
		if (csl == null) {
			this.logg.init("ERROR: no system records in ident.configRepo");
			return;
		}
		
		this.logg.init("ConfigSystems list:");
		for (ConfigSystems cs : csl) {
			// sysid / sysname / systype / storetype / sysstatus / description
			this.logg.init(
				cs.getSysid() + " / " + cs.getSysname() + " / " + 
				cs.getSystype() + " / " + 
				cs.getStoretype() + " / " +
				cs.getSysstatus() + " / " +
				cs.getDescription()
			);
			ConfigSysParams cp = ident.configRepo.getSystemParamRecord(cs.getSysid());
			if (cp == null) {
				this.logg.init("ERROR: no ConfigSysParams record found for " + cs.getSysid());
			} else {
				this.logg.init("URL/App: " + cp.getUrl() + " / " +cp.getAppname());
			}
 
			if ((cs.getSystype().equals("CATCHER")) 
				|| 
				(cs.getSystype().equals("BUNCH")) ) {
				// dbid / dbtype / dbstatus / dbusage / description
				this.logg.init("Own databases (catcher):");
				ArrayList<ConfigCatcherDbLink> cdls = ident.configRepo.getDbLinksForCatcher(cs.getSysid());
				if (cdls != null) {
					for (ConfigCatcherDbLink cdl : cdls) {
						ConfigDatabases dbr = ident.configRepo.dbRecord(cdl.getDbid());
						if (dbr == null) {
							this.logg.init("ERROR: no DB record found for DB " + cdl.getDbid());
							continue;
						}
						this.logg.init(
								dbr.getDbid() + " / " +
								dbr.getDbtype() + " / " +
								dbr.getDbstatus() + " / " +
								dbr.getDbusage() + " / " +
								dbr.getDescription()
								);
					}
				} else {
					this.logg.init("No catcher-db link for " + cs.getSysid());
					
				}
			} 
			
			if ((cs.getSystype().equals("STORE")) 
					|| 
					(cs.getSystype().equals("BUNCH"))
				) {
					// dbid / dbtype / dbstatus / dbusage / description
					this.logg.init("Own databases (store):");
					ArrayList<ConfigStoreTypeDbLink> sdls = ident.configRepo.getDbLinksForStoreType(cs.getStoretype());
					if (sdls == null) {
						this.logg.init("No store type-db link for " + cs.getSysid());
					} else {
						for (ConfigStoreTypeDbLink sdl : sdls) {
							ConfigDatabases dbr = ident.configRepo.dbRecord(sdl.getDbid());
							if (dbr == null) {
								this.logg.init("ERROR: no DB record found for DB " + sdl.getDbid());
								continue;
							}
							this.logg.init(
								dbr.getDbid() + " / " +
								dbr.getDbtype() + " / " +
								dbr.getDbstatus() + " / " +
								dbr.getDbusage() + " / " +
								dbr.getDescription()
								);
						}
					}
			} 
		}
	}
	
	// saves the system, parameter and, for a new system, database records to the config databases
	private boolean saveSystemBasicsToDb(SetupBasicInputForm bif,String decision, HttpSession session) { 
		// For "regio" or "bunch" it builds new ACTIVE records in every config database reachable
		// from the form; for "join" it activates and updates the records that already exist. For
		// any other decision nothing is written and empty records are put in the session.
		if ((bif == null) || (decision == null) || (session == null)) { return false; }
		if ((ident == null) || (ident.dbutil == null) || (ident.eru == null)) { return false; }
	
		this.logg.init("Saving basic data to database");
	
		ConfigSystems cs = new ConfigSystems();
		ConfigSysParams cp = new ConfigSysParams();
		EntityRepo er;
		if ((decision.equals("regio")) || (decision.equals("bunch"))) {
			
			er = ident.eru.getErAllConfigDbsFromBif(bif,Constants2.DBDEFAULTCONNECT);
			if (er.noConnections()) { 
				this.logg.init("ERROR getting EntityRepo for bif");
				return false; 
			}
			
			// start preparing the data records
			cs.setSysid(bif.getSysid());
			cs.setSysname(bif.getSysname());
			if (decision.equals("regio")) { cs.setSystype("REGIO"); }  // It is a Regio system which we set up
			if (decision.equals("bunch")) { cs.setSystype("BUNCH"); }  // It is a Bunch system which we set up
			cs.setStoretype("DEFAULT");
			cs.setDescription(bif.getSysdescription());
			cs.setSysstatus("ACTIVE");
			cs.setVersion(ident.getVersion());
			er.save(cs, true);				// here the system record is saved

			cp.setSysid(bif.getSysid());
			cp.setUrl(bif.getUrl());
			cp.setAppname(bif.getApp());
			cp.setRestuser(bif.getRestuser());
			cp.setRestpassword(bif.getRestpassword());
			// The admin password is saved as returned by formPass, not as the raw form value.
			cp.setAdminpassword((MasterDataPluginUtil.formPass(bif.getAdminpw1())));
			er.save(cp,true);	
			// end preparing the data records

			MasterDataAtUtil.saveRegKeyToDb(bif.getRegkey(), er);
			
			// if the databases should be created for Bunch or Regio (not for Join!)
			if (bif.getSetupdb()) {
				// prepare the System DB data records from the form fields in the bif object
				SysDb sd  = ident.dbutil.convertBifToSysDb(bif, true);
				if (sd != null) {
					// configdatabases records
					if ((sd.getDatabases() != null ) && (sd.getDatabases().size() > 0)) {
						try {
							ConfigDatabases cd = sd.getDatabases().get(0);
							if (cd != null) {
								cd.setVersion(ident.getVersion());
								er.save(cd,true);
							}
						} catch (Exception e) { }
					}
					if (sd.getDbparams() != null ) {
						// configdbparams records
						for (ConfigDbParams cdp : sd.getDbparams()) {
							er.save(cdp, true);
						}
					}
				}
			}
			
			// A BUNCH system acts as both catcher and store. Its own database is therefore linked
			// as its catcher database and as the database of the DEFAULT store type set in the
			// system record.
			if (decision.equals("bunch")) {
				// for BUNCH: create others records too

				ConfigCatcherDbLink cl = new ConfigCatcherDbLink();
				cl.setSysid(bif.getSysid());
				cl.setDbid(bif.getDbname());
				er.save(cl, true);

				ConfigStoreTypes st = new ConfigStoreTypes();
				st.setStoretype("DEFAULT");
				st.setDescription("DEFAULT");
				er.save(st, true);
				
				ConfigStoreTypeDbLink sl = new ConfigStoreTypeDbLink();
				sl.setStoretype("DEFAULT");
				sl.setDbid(bif.getDbname());
				er.save(sl, true); 
			}

			er.destroy();
			
		}
		
		if (decision.equals("join")) {

			// activate the own system records in all config databases
			er = ident.eru.getErAllConfigDbsFromBif(bif,Constants2.DBDEFAULTCONNECT);
			if (er.noConnections()) { 
				this.logg.init("ERROR getting EntityRepo for all active and inactive databases");
				return false; 
			}
			
			ArrayList<ConfigSystems> csl = er.readConfigSystemsBy("sysid", bif.getSysid());
			if ((csl!= null) && (csl.size()> 0)) {
				this.logg.init("Updating own ConfigSystems record in all databases");
				try {
					// cs and cp are replaced by the records read from the database, so the session
					// gets the stored versions.
					cs = csl.get(0);
					if (cs != null) {
						this.logg.init("Set own status to ACTIVE");
						cs.setSysstatus("ACTIVE");
						this.logg.init("Set own version to " + ident.getVersion());
						cs.setVersion(ident.getVersion());
						this.logg.init("Save it.");
						er.save(cs, true);
					}
				} catch (Exception e) {
					this.logg.init("JOIN ERROR: cannot update ConfigSystems record");
				}
			} else {
				this.logg.init("JOIN ERROR: cannot read ConfigSystems record");				
			}
			
			ArrayList<ConfigSysParams> cpl = er.readConfigSysParamsBy("sysid", bif.getSysid());
			if ((cpl != null) && (cpl.size() > 0)) {
				this.logg.init("Updating own ConfigSysParams record in all databases");
				try {
					cp = cpl.get(0);
					if (cp != null) {
						this.logg.init("Set own URL to " + bif.getUrl());
						cp.setUrl(bif.getUrl());
						this.logg.init("Set own application path to " + bif.getApp());
						cp.setAppname(bif.getApp());
						cp.setRestuser(bif.getRestuser());
						cp.setRestpassword(bif.getRestpassword());
						// On a join, the URL, application name, REST credentials and admin
						// password from the form overwrite the values in the prepared record.
						cp.setAdminpassword(MasterDataPluginUtil.formPass(bif.getAdminpw1()));
						this.logg.init("Save it.");
						er.save(cp, true);
					}
				} catch (Exception e) {
					this.logg.init("JOIN ERROR: cannot update ConfigSysParams record");
				}
			} else {
				this.logg.init("JOIN ERROR: cannot read ConfigSysParams record");
			}
			er.destroy();
		}
		
		// Failure to store the records in the session is ignored, and the method still returns
		// true.
		try {
			session.setAttribute("cs", cs);
			session.setAttribute("cp",cp);
		} catch (Exception e) { }
		return true;
	}


}
