package sygr.pots.app.util;
import java.util.ArrayList;
import java.util.TreeMap;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.diag.DbFixReportDetail;
import sygr.pots.app.model.diag.DbFixReportShort;
import sygr.pots.app.model.trans.DbFixReport;

public class DbFixUtil {
	
	Ident ident = null;
	LogUtil logg = null;
	boolean error = false;
	public TreeMap< String,String> listOfDatabases() {
		TreeMap< String,String> ret = new TreeMap<String,String>();
		if( error)
			return ret;
		if( ident.configRepo == null)
			return ret;
		ArrayList< ConfigDatabases> alldbs = ident.configRepo.getDatabasesall();
		if( alldbs == null)
			return ret;
		for( ConfigDatabases db: alldbs) {
			String dbstatus = ident.dbutil.getActualDbStatus( db.getDbid());
			if( dbstatus.equals( "OBSOLETE") ||
				dbstatus.equals( "DAMAGED") ||
				dbstatus.equals( "INACTIVE") ||
				dbstatus.equals( "ACTIVE") ) {
				ret.put( db.getDbid(),
						db.getDbid() + " " +
						db.getDescription() + "(" +
						dbstatus + ")");
			}
		}
		return ret;
	}
	
	class InnerClassBackground implements Runnable {
		Thread t = null;
		Ident ident = null;
		LogUtil logg = null;
		String ldbid = "";
		String rdbid = "";
		long from = 0;
		long to = 0;
		int method = 0;
		int reporting = 0;
		boolean checkonly = false;
		boolean setinactiveifsuccess = false;
		boolean setactiveifsuccess = false;
		boolean updsystem = false;
		boolean updconfig = false;
		boolean updmaster = false;
		boolean updtrstore = false;
		boolean updtrcatcher = false;
		boolean updtmp = false;
		String execid = "";
		public InnerClassBackground(Ident xi, String xldbid, String xrdbid,
				long xfrom,
				long xto,
				int xmethod,
				int xreporting,
				boolean xcheckonly,
				boolean xsetinactiveifsuccess,
				boolean xsetactiveifsuccess,
				boolean xupdsystem,
				boolean xupdconfig,
				boolean xupdmaster,
				boolean xupdtrstore,
				boolean xupdtrcatcher,
				boolean xupdtmp,
				String eid
				) {
			t = new Thread( this);
			ident = xi;
			logg = ident.logg == null? new LogUtil( ident): ident.logg;
    		ldbid = xldbid;
    		rdbid = xrdbid;
    		from = xfrom;
    		to = xto;
    		method = xmethod;
    		reporting = xreporting;
    		checkonly = xcheckonly;
    		setinactiveifsuccess = xsetinactiveifsuccess;
    		setactiveifsuccess = xsetactiveifsuccess;
    		updsystem = xupdsystem;
    		updconfig = xupdconfig;
    		updmaster = xupdmaster;
    		updtrstore = xupdtrstore;
    		updtrcatcher = xupdtrcatcher;
    		updtmp = xupdtmp;
    		execid = eid;
		}
		public void run() {
			logg.dbcopy("DATABASE MAINTENANCE BACKGROUND JOB START");
			ArrayList<DbFixReportDetail> repl = new ArrayList<DbFixReportDetail>();
			ArrayList<DbFixReportShort> reps = new ArrayList<DbFixReportShort>();
			String resultstring =
					fixDb(ldbid, rdbid,
							from,
							to,
							
							repl,
							reps,
							
							method,
							reporting,
							checkonly,
							setinactiveifsuccess,
							setactiveifsuccess,
							
							updsystem,
							updconfig,
							updmaster,
							updtrstore,
							updtrcatcher,
							updtmp,

							false
							);
			
			DbFixReport rep = new DbFixReport();
			String alertseverity = "";
			rep.setMessage(resultstring);
			if( resultstring.equals("")) {
				rep.setMsgseverity("C_OK");
				alertseverity = "INFO";
				rep.setMessage("Execution completed successfully");
				if( reporting == 2 &&
					repl.size() == 0 &&
					method != 1) {
					rep.setMessage(rep.getMessage() + " - No differences found.");
				}
			} else {
				rep.setMsgseverity("A_ERROR");
				alertseverity = "ERROR";
			}
			rep.setRepll(repl);
			rep.setRepsl(reps);
			String message = "Execution ID: " + execid + System.lineSeparator() + System.lineSeparator();
			message += convertMessage( rep);
			logg.dbcopy("DATABASE MAINTENANCE SENDING RESULT TO TARGET SYSTEM");
			if( ident.alertFramework != null) {
				ident.alertFramework.add( alertseverity, ident.getSysId(), "DbFixUtil", "fixDb", "TECHNICAL", "Database maintenance report",
						message, "DATABASE", ldbid + " - " + rdbid, "");
			}
			logg.dbcopy("DATABASE MAINTENANCE BACKGROUND JOB END");
		}
		private String convertMessage(DbFixReport rep) {
			String ret = "";
			if( rep == null)
				return ret;

			ret = rep.getMessage() + System.lineSeparator() + System.lineSeparator();
			
    		ret = ret + "After database update please run System Diagnostics and refresh buffers if necessary." + 
					System.lineSeparator() + System.lineSeparator();
			
			if( rep.getRepsl() != null) {
				if( rep.getRepsl().size() > 0) {
					ret = ret + "Found differences per table:" + System.lineSeparator();
				}
				for( DbFixReportShort sr: rep.getRepsl()) {
					ret = ret + sr.getTable() + ": " + sr.getDiffcount() + System.lineSeparator();
				}
				ret += System.lineSeparator();
			}
			
			if( rep.getRepll() != null) {
				int linecount = 0;
				if( rep.getRepll().size() > 1000) {
					ret += "(tooooo many differences, report cut shorter)" + System.lineSeparator();
				}
				if( rep.getRepll().size() > 0) {
					ret = ret + "Found differences in tables:" + System.lineSeparator();
				}
				for( DbFixReportDetail lr: rep.getRepll()) {
					if( linecount++ < 1000) {
						ret +=
							lr.getTable() + " " +
							lr.getText() + " (" +
							lr.getKey0() + " ; " +
							lr.getKey1() + " ; " +
							lr.getKey2() + " ; " +
							lr.getKey3() + " ; " +
							lr.getKey4() + " ; " +
							lr.getKey5() + " ; " +
							lr.getKey6() + " ; " +
							lr.getKey7() + " ; " +
							lr.getKey8() + " ; " +
							lr.getKey9() + " ; )" + System.lineSeparator();
					}
				}
				ret = ret + System.lineSeparator();
				return ret;
			}
			return ret;
		}
	}

}
