package sygr.pots.app.repository;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;
import sygr.pots.app.model.repo.ConnectionPackSqlm;
import sygr.pots.app.model.repo.ErConnection;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;

public class EntityRepo {

	// Database operations
	// EntityRepo may have multiple connections  
	private Ident ident = null;
	private LogUtil logg = null;

	private String removedbid = "";

	private volatile ErConnection mainxconn = null; // main writting connection
	private volatile ArrayList<ErConnection> otherxconns = null; //other connections (for multiple destination of writing)

	private boolean noDb = false; //no database available
	private boolean reloaddbs = false;

	private boolean dbkeepconnection = false;

	public int count(final String entity) {

		String query = "";
		boolean allownotactive = false;

		HashMap<String, String> queries = new HashMap<String, String>();

		if (entity == null) return 0;
		if (noDb) return -1;

		logg.erdebug("count start, entity " + entity);

		switch (entity) {
		case "CONFIGSYSPARAMS":
			query = "SELECT COUNT(*) AS number FROM configsysparams WHERE deleted = false;";
			break;

		case "CONFIGSYSTEMS":
			query = "SELECT COUNT(*) AS number FROM configsystems WHERE deleted = false;";
			allownotactive = true;
			break;

		case "CONFIGCATCHERDBLINK":
			query = "SELECT COUNT(*) AS number FROM configcatcherdblink WHERE deleted = false;";
			break;

		case "CONFIGDATABASES":
			query = "SELECT COUNT(*) AS number FROM configdatabases WHERE deleted = false;";
			break;

		case "CONFIGDBPARAMS":
			query = "SELECT COUNT(*) AS number FROM configdbparams WHERE deleted = false;";
			break;

		case "CONFIGSTORETYPEDBLINK":
			query = "SELECT COUNT(*) AS number FROM configstoretypedblink WHERE deleted = false;";
			break;

		case "ALERTSERVER":
			query = "SELECT COUNT(*) AS number FROM alertserver WHERE deleted = false;";
			break;	

		case "ALERTTARGET": 
			query = "SELECT COUNT(*) AS number FROM alerttarget WHERE deleted = false;";
			break;	

		case "ALERTTGTITEM":
			query = "SELECT COUNT(*) AS number FROM alerttgtitem WHERE deleted = false;";
			break;
			
		case "REGEVENT":
			query = "SELECT COUNT(*) AS number FROM regevent WHERE deleted = false;";
			break;
			
		case "MSGCONV":
			query = "SELECT COUNT(*) AS number FROM msgconv WHERE deleted = false;";
			break;
		
		case "POTTYPE":
			query = "SELECT COUNT(*) AS number FROM pottype WHERE deleted = false;";
			break;

		case "POT":
			query = "SELECT COUNT(*) AS number FROM pot WHERE deleted = false;";
			break;

		case "BALLTYPE":
			query = "SELECT COUNT(*) AS number FROM balltype WHERE deleted = false;";
			break;

		case "BALL":
			query = "SELECT COUNT(*) AS number FROM ball WHERE deleted = false;";
			break;

		case "PLUGIN":
			query = "SELECT COUNT(*) AS number FROM plugin WHERE deleted = false;";
			break;

		case "PLUGINPARAM":
			query = "SELECT COUNT(*) AS number FROM pluginparam WHERE deleted = false;";
			break;

		case "BUSINESSPARAM":
			query = "SELECT COUNT(*) AS number FROM businessparam WHERE deleted = false;";
			break;

		case "USER":
			query = "SELECT COUNT(*) AS number FROM user WHERE deleted = false;";
			break;

		case "ROLE":
			query = "SELECT COUNT(*) AS number FROM role WHERE deleted = false;";
			break;

		case "USERROLE":
			query = "SELECT COUNT(*) AS number FROM userrole WHERE deleted = false;";
			break;

		case "POTBALLLINK":
			query = "SELECT COUNT(*) AS number FROM potballink WHERE deleted = false;";
			break;

		case "MESSAGEHISTORY":
			query = "SELECT COUNT(*) AS number FROM messagehistory WHERE deleted = false;";
			break;

		case "MESSAGEERROR":
			query = "SELECT COUNT(*) AS number FROM messageerror WHERE deleted = false;";
			break;

		case "AUDITLOG":
			query = "SELECT COUNT(*) AS number FROM auditlog WHERE deleted = false;";
			break;

		case "ORIPOT":
			query = "SELECT COUNT(*) AS number FROM oripot WHERE deleted = false;";
			break;

		case "ATTACHMENTS":
			query = "SELECT COUNT(*) AS number FROM attachments WHERE deleted = false;";
			break;

		case "MOMENTHISTORY": 
			query = "SELECT COUNT(*) AS number FROM momenthistory WHERE deleted = false;";
			break;

		case "EVENTSACTUAL":
			query = "SELECT COUNT(*) AS number FROM eventsactual WHERE deleted = false;";
			break;

		case "EVENTSEXPECTED":
			query = "SELECT COUNT(*) AS number FROM eventsexpected WHERE deleted = false;";
			break;

		case "SYSLOG":
			query = "SELECT COUNT(*) AS number FROM syslog WHERE deleted = false;";
			break;

		case "RULEMAIN":
			query = "SELECT COUNT(*) AS number FROM rulemain WHERE deleted = false;";
			break;

		case "RULESTEPS":
			query = "SELECT COUNT(*) AS number FROM rulesteps WHERE deleted = false;";
			break;

		case "RULEVARIABLES":
			query = "SELECT COUNT(*) AS number FROM rulevariables WHERE deleted = false;";
			break;

		case "RULEEXTERNS":
			query = "SELECT COUNT(*) AS number FROM ruleexterns WHERE deleted = false;";
			break;

		case "RULEALERTS":
			query = "SELECT COUNT(*) AS number FROM rulealerts WHERE deleted = false;";
			break;

		case "MATCHCODES":
			query = "SELECT COUNT(*) AS number FROM matchcodes WHERE deleted = false;";
			break;
			
		case "ATTRTEMPLATE":
			query = "SELECT COUNT(*) AS number FROM attrtemplate WHERE deleted = false;";
			break;
			
		case "EXTERNALPOT":
			query = "SELECT COUNT(*) AS number FROM externalpot WHERE deleted = false;";
			break;
			
		}

		queries.put("SQLM", query);

		return countx(queries, allownotactive);
	}

	public int count(final String entity, final String table) {

		String query = "";

		if (entity == null) return 0;
		if (table == null) return 0;
		if (noDb) return -1;

		logg.erdebug("count start, entity " + entity  + ", table " + table);
		if (noDb) return 0;

		HashMap<String, String> queries = new HashMap<String, String>();

		switch (entity) {
		case "TABLE":

			// table name is put into the SQL text, so accept plain identifiers only
			if (!table.matches("[A-Za-z0-9_.]+")) return -1;

			try {
				query = "SELECT COUNT(*) AS number FROM XTABLEX  WHERE deleted = false;".replaceFirst("XTABLEX", table);
				queries.put("SQLM", query);
			} catch (PatternSyntaxException pe) {
				return -1;
			}

			break;
		}
		return countx(queries, false);
	}


	public int countperiod(final String table, final long from, final long to) {

		String query = "";

		if (table == null) return 0;
		if (from < 0 || to < 0 || to <= from) return 0;
		if (noDb) return -1;
		String fromstring = String.valueOf(from);
		String tostring = String.valueOf(to);

		logg.erdebug("count period start, table " + table + " from " + from + " to " + to);
		if (noDb) return 0;

		HashMap<String, String> queries = new HashMap<String, String>();

		// table name is put into the SQL text, so accept plain identifiers only
		if (!table.matches("[A-Za-z0-9_.]+")) return -1;

		try {
			query = "SELECT COUNT(*) AS number FROM XTABLEX WHERE lastmod >= XFROMX and lastmod < XTOX".
				replaceFirst("XTABLEX", table)
				.replaceFirst("XFROMX", fromstring)
				.replaceFirst("XTOX", tostring) ;			
			queries.put("SQLM", query);
		} catch (PatternSyntaxException pe) {
			return -1;
		}		

		return countx(queries, true);
	}

	private int countx(final HashMap<String, String> queries, boolean allownotactive) {

		if (queries == null) return -1;
		if (queries.size() == 0) return -1;

		String qs;

		int ret = -1;

		if (mainxconn != null) {
			qs = queries.get(mainxconn.getDbtype());
			if (qs != null) {
				ret = countxonedb(mainxconn, qs, allownotactive);
			}
			else ret = -1;
		}

		if (otherxconns != null) {
			// try the other connections until one gives a count
			for (ErConnection xconn : otherxconns) {

				qs = queries.get(xconn.getDbtype());
				if (qs != null) {
					ret = countxonedb(xconn, qs, allownotactive);
				}

				if (ret >= 0) return ret;
			}
		}

		return ret;

	}

	private int countxonedb(ErConnection xconn, final String query, boolean allownotactive) {

		if (xconn == null) return -1;
		if (query == null) return -1;
		if (query.equals("")) return -1;

		int res = -1;

		switch (xconn.getDbtype()) {
		case "SQLM":
			ConnectionPackSqlm c = null;
			if (xconn.getConn() instanceof ConnectionPackSqlm) {
				c = (ConnectionPackSqlm) xconn.getConn();
			}
			else return -1;

			res = countSqlm(c, query, allownotactive);

			if (reloaddbs) {
				reloaddbs();
			}
			break;


		default:
			return -1;
		}		

		return res;
	}


	private int countSqlm(ConnectionPackSqlm c, String realquery, boolean allownotactive) {

		if (noDb) return -1;

		String localquery = "";
		ResultSet rs = null;
		int result = 0;

		if (c == null) return 0;
		if (realquery == null) return 0;
		if (realquery.equals("")) return 0;

		if (allownotactive) {
			if (c.getDbstatus().equals("OFFLINE")) return -1;
		} else
			if (!c.getDbstatus().equals("ACTIVE")) return -1;

		//Database Connection (open + count + close)
		Connection sqlmconnection = null;

		if (dbkeepconnection) {

			sqlmconnection = c.getActualconnection();

			if (sqlmconnection == null) {
				sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(), c.getSqlmprefix(), c.getSqlmserver(), c.getSqlmschema(), c.getSqlmconnstr(), c.getSqlmuser(), c.getSqlmpassword());
				c.setActualconnection(sqlmconnection);
			}
			else {
				//test if connection is live
				Statement st;
				try {
					st = sqlmconnection.createStatement();
					if (st == null) {
						sqlmconnection.close();
						sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(), c.getSqlmprefix(), c.getSqlmserver(), c.getSqlmschema(), c.getSqlmconnstr(), c.getSqlmuser(), c.getSqlmpassword());
						c.setActualconnection(sqlmconnection);							
					}
				} catch (SQLException e) {
					try { sqlmconnection.close(); } catch (SQLException ee) {}
					sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(), c.getSqlmprefix(), c.getSqlmserver(), c.getSqlmschema(), c.getSqlmconnstr(), c.getSqlmuser(), c.getSqlmpassword());
					c.setActualconnection(sqlmconnection);							
				}
			}

		} else {
			sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(), c.getSqlmprefix(), c.getSqlmserver(), c.getSqlmschema(), c.getSqlmconnstr(), c.getSqlmuser(), c.getSqlmpassword());
		}

		if (sqlmconnection == null) {
			logg.error("EntityRepo.countSqlm", "ERROR: Cannot connect to database", null);
			alertDbError(c.getDbid(), c.getDbstatus(), "RCONNECT", "");
			removedbid = c.getDbid();
			reloaddbs = true;
			return -1;
		} 

		try {
			Statement statement = sqlmconnection.createStatement();

			if (statement == null) {
				logg.error("EntityRepo.countSqlm", "ERROR: Cannot connect to database", null);
				alertDbError(c.getDbid(), c.getDbstatus(), "RCONNECT", "");
				removedbid = c.getDbid();
				reloaddbs = true;
				return -1;
			}

			// Take schema
			try {
				localquery = "USE XSCHEMAX;".replaceFirst("XSCHEMAX", Otr.tt(c.getSqlmschema()));
			} catch (PatternSyntaxException pe) {}		
			statement.execute(localquery);

			logg.erdb("execute query = " + realquery);

			// Take ResultSet 
			rs = statement.executeQuery(realquery);

			// Count records (get number)
			result = countResultSqlm(rs);

			if (!dbkeepconnection) {
				sqlmconnection.close();
			}
			return result;
		} catch (Exception e) {
			logg.error("EntityRepo.countSqlm", "ERROR:", e);
			alertDbError(c.getDbid(), c.getDbstatus(), "READ", realquery);
			reloaddbs = true;
			return -1;
		}
	}

	private int countResultSqlm(ResultSet rs) {

		if (noDb) return -1;
		int result = 0;

		if (rs == null) return -1;

		try {
			while (rs.next()) {
				result = rs.getInt("number");
			}
		} catch (Exception e) {
			logg.error("EntityRepo.countSqlm", "ERROR:", e);
			return -1;
		}

		return result;
	}


}
