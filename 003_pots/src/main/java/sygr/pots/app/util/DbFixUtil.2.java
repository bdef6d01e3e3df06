package sygr.pots.app.util;

import java.time.Instant;
import java.util.ArrayList;
import sygr.pots.app.model.diag.DbFixReportDetail;
import sygr.pots.app.model.diag.DbFixReportShort;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;

/**
 * Class initiating manual repair action for given database(s), then doing the repair. 
 */
public class DbFixUtil {
	

	/** IDENT object. */
	Ident        ident = null;
	/** Logger. */
	LogUtil         logg = null;




	/**
	 * Public entry point for manual initiation of DB repair. 
	 * @return empty string on success, otherwise the error text
	 */
	public String fixDb(
			String ldbid, String rdbid, long from, long to, ArrayList<DbFixReportDetail> repl, ArrayList<DbFixReportShort> reps,
			int method, int reporting, boolean checkonly, boolean setinactiveifsuccess, boolean setactiveifsuccess,
			boolean updsystem, boolean updconfig, boolean updmaster, boolean updtrstore, boolean updtrcatcher, boolean updtmp,
			boolean dbinit
			) {
    	logg.dbcopy("START PROCESSING");
    	logg.dbcopy("Databases: " + ldbid + ", " + rdbid);
    	logg.dbcopy("Interval: " + from + " - " + to);
    	logg.dbcopy("Interval for human beings: " + DateUtil.instantToText(Instant.ofEpochMilli(from)) + " - " + DateUtil.instantToText(Instant.ofEpochMilli(to)));
    	logg.dbcopy("Method: " + method);
    	logg.dbcopy("Reporting: " + reporting);
    	logg.dbcopy("Check only: " + checkonly);
    	logg.dbcopy("Set to ACTIVE: " + setactiveifsuccess);
    	logg.dbcopy("Set to INACTIVE: " + setinactiveifsuccess);
    	logg.dbcopy("SYSTEM tables: " + updsystem);
    	logg.dbcopy("CONFIG tables: " + updconfig);
    	logg.dbcopy("MASTER tables: " + updmaster);
    	logg.dbcopy("STORE TRANSACTION tables: " + updtrstore);
    	logg.dbcopy("CATCHER TRANSACTION tables: " + updtrcatcher);
    	logg.dbcopy("TEMPORARY tables: " + updtmp);

    	String ret = "";
    	boolean generalsuccess = true;
    	if(ldbid == null || rdbid == null || ldbid.equals("") || rdbid.equals("") || ldbid.equals(rdbid)) {
        	ret = "ERROR: requested database IDs incorrect";
        	logg.dbcopy(ret);
        	return ret;
    	}
    	if(from < 0 || to < 0) {
        	ret = "ERROR: timestamps cannot be negative: " + from + " - " + to;
        	logg.dbcopy(ret);
        	return ret;
    	}
    	if(method != 0 && method != 1) {
        	ret = "ERROR: wrong maintenance method " + method;
        	logg.dbcopy(ret);
        	return ret;
    	}
    	if(reporting != 0 && reporting != 1 && reporting != 2) {
        	ret = "ERROR: wrong reporting type " + reporting;
        	logg.dbcopy(ret);
        	return ret;
    	}
    	if(checkonly && reporting == 0) {
        	ret = "ERROR: wrong combination: check only & no report";
        	logg.dbcopy(ret);
        	return ret;
    	}
    	if(checkonly && setactiveifsuccess) {
        	ret = "ERROR: wrong combination: check only & set active";
        	logg.dbcopy(ret);
        	return ret;
    	}
    	boolean statusok = checkDbStatus(ldbid, rdbid, method, dbinit);
    	if(statusok == false) {
        	ret = "ERROR: DB statuses invalid";
        	logg.dbcopy(ret);
        	return ret;
    	}
    	
    	// OK, DB statuses are right
		if(ident.eru == null) {
        	ret = "ERROR: ident.eru == null";
        	logg.dbcopy(ret);
        	return ret;
		}
		
    	// open repositories for both databases, then repair table by table
		EntityRepo ler = ident.eru.getErRawplusDatabase(ldbid, Constants2.DBDEFAULTCONNECT);
		EntityRepo rer = ident.eru.getErRawplusDatabase(rdbid, Constants2.DBDEFAULTCONNECT);
		if(!ler.hasConnections() || !rer.hasConnections()) {
        	ret = "ERROR: no DB connection " + ler.hasConnections() + " " + rer.hasConnections();
        	logg.dbcopy(ret);
        	return ret;
		}

		// start working
		boolean locsuccess = true;
		DbFixReportShort rs = null;

		// SYSTEM DB
    	if(updsystem) {
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configdatabases", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configdbparams", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configsysparams", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configsystems", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;
	    }
		
		// CONFIG DB
    	if(updconfig) {
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("alertserver", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("alerttarget", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("alerttgtitem", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configarinsttypes", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configarlink", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configarparams", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configartypes", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configcatcherdblink", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;
			
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configgeneral", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configstoretypedblink", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configstoretypes", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("msgconv", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("plugin", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

			
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("msgconv", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("role", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("user", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("userrole", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;
	    }
		
		// MASTER DB
    	if(updmaster) {
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("attrtemplate", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("ballpotrulelink", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("balltype", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("balltypepottypelink", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("businessparam", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("pottype", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("pottypestoretypelink", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

			
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("rulealerts", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("ruleexterns", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("rulemain", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("rulesteps", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("rulevariables", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;


	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("auditlog", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("regevent", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;
	    }
		
		// repository on any working config DB, used for the linkage checks below
    	EntityRepo er = ident.eru.getErAnyWorking(Constants2.DBDEFAULTCONNECT);
		if(!er.hasConnections()) {
	    	ret = "ERROR: no DB connection for any config DB";
	    	logg.dbcopy(ret);
	    	ler.destroy();
	    	rer.destroy();
	    	return ret;
		}

		
		// STORE TRANSACTION DB
		if(updtrstore && checkDbLinkage(true, er, ldbid, rdbid)) {
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("ball", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("eventsactual", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("eventsexpected", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("matchcodes", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("oripot", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("pluginparam", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("pot", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("potballink", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

			
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("attachments", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;
	    	
		}
		else {
			if(updtrstore) logg.dbcopy("Db " + ldbid + " and " + rdbid + " is linked to different Store Types");
		}

		// CATCHER TRANSACTION DB
		if(updtrcatcher && checkDbLinkage(false, er, ldbid, rdbid)) {
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("messageerror", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("messagehistory", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("momenthistory", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("pluginparam", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;
		}
		else {
			if(updtrcatcher) logg.dbcopy("Db " + ldbid + " and " + rdbid + " is linked to different Catchers");
		}

		
		// Consolidate database statuses
    	if(!checkonly && (setinactiveifsuccess || setactiveifsuccess) && ret.equals("") && generalsuccess) {
        	
        	String ldbstatus = ident.dbutil.getActualDbStatus(ldbid);
    		String rdbstatus = ident.dbutil.getActualDbStatus(rdbid);
    		
    		if(setinactiveifsuccess && setactiveifsuccess) setactiveifsuccess = false;

    		String newstatus = "";
    		if(setactiveifsuccess && (ldbstatus.equals("ACTIVE") || rdbstatus.equals("ACTIVE"))) newstatus = "ACTIVE";
    		if(setinactiveifsuccess && (ldbstatus.equals("ACTIVE") || rdbstatus.equals("ACTIVE") || ldbstatus.equals("INACTIVE") || rdbstatus.equals("INACTIVE"))) newstatus = "INACTIVE";
    		
    		if(!newstatus.equals("")) {
    			logg.dbcopy("Changing database statuses to " + newstatus);
    			
    			setNewDbStatus(ldbid, ldbstatus, newstatus, dbinit);
			    setNewDbStatus(rdbid, rdbstatus, newstatus, dbinit);

            	// reload configuration; do not even check fact of reload success
    			InternalMessage msg = new InternalMessage();
    			msg.setMsgtype("RELOADCONFIG");
    			msg.addparam("CONFIGCHANGEDB", ldbid);
    			msg.addparam("CONFIGCHANGEDB", rdbid);
    			ident.reloadConfig(msg);
				if(ident.imu != null) {
		            ident.imu.send("ALL", "", msg, true);
				}
    		} 
    		else {
    			logg.dbcopy("No need to change DB status.");
    		}
    	}
		else {
			logg.dbcopy("No change of database status, reason:");
	    	logg.dbcopy("checkonly = " + checkonly);
	    	logg.dbcopy("setinactiveifsuccess = " + setinactiveifsuccess);
	    	logg.dbcopy("setactiveifsuccess = " + setactiveifsuccess);
	    	logg.dbcopy("return text (error) = " + ret);
	    	logg.dbcopy("generalsuccess = " + generalsuccess);
		}
    	
    	if(!generalsuccess) {
    		ret = "Database update error";
	    	logg.dbcopy(ret);
    	}
    	
    	logg.dbcopy("FINISHED PROCESSING");
		er.destroy();
		ler.destroy();
		rer.destroy();
    	return ret;
    }

}
