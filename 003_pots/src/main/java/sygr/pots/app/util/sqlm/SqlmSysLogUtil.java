/*
 * Creates INSERT statements for log records, maps syslog rows into SysLog objects, and assembles a
 * filtered SELECT from a search form. getReadQueryByForm appends one condition for each filled
 * form field, joins them with AND and ends with a row limit. The rows that query returns have the
 * columns read expects. Instants are stored as epoch milliseconds.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.form.SyslogSelForm;
import sygr.pots.app.model.trans.SysLog;
import sygr.pots.app.util.DateUtil;
import sygr.pots.app.util.Otr;

public class SqlmSysLogUtil {

	public static String GetSaveQuery(SysLog t, boolean changeLastMod) {
		if(t == null) { return ""; }
		String ret = "";
		Instant lm = Instant.now();
		if(changeLastMod==false) { lm = t.getLastmod(); }
		try {
			ret = "INSERT INTO syslog(keytime, keyserial, sysid, sysname, threadname, class, method"
					+ ", logger, logtime, severity, ltext, vtext, deleted, lastmod)"
					+ " VALUES(XKEYTIMEX, XKEYSERIALX, 'XSYSIDX', 'XSYSNAMEX', 'XTHREADNAMEX'"
					+ ", 'XCLASSX', 'XMETHODX', 'XLOGGERX', XLOGTIMEX, 'XSEVERITYX', 'XLTEXTX'"
					+ ", 'XVTEXTX', XDELETEDX, XLASTMODX);";
			// keytime and logtime must be non-null, because a null reaches toEpochMilli inside the
			// try and the method returns "". Both are written without quotes as millisecond
			// numbers, and so is keyserial.
			ret = ret.replaceFirst("XKEYTIMEX", String.valueOf(t.getKeytime().toEpochMilli()));
			ret = ret.replaceFirst("XKEYSERIALX", String.valueOf(t.getKeyserial()));
			ret = ret.replaceFirst("XSYSIDX", Otr.tt(t.getSysid(), 40)); 
			ret = ret.replaceFirst("XSYSNAMEX", Otr.tt(t.getSysname(), 40)); 
			ret = ret.replaceFirst("XTHREADNAMEX", Otr.tt(t.getThreadname(), 40)); 
			ret = ret.replaceFirst("XCLASSX", Otr.tt(t.getClassname(), 250)); 
			ret = ret.replaceFirst("XMETHODX", Otr.tt(t.getMethod(), 250)); 
			ret = ret.replaceFirst("XLOGGERX", Otr.tt(t.getLogger(), 40)); 
			ret = ret.replaceFirst("XLOGTIMEX", String.valueOf(t.getLogtime().toEpochMilli()));
			ret = ret.replaceFirst("XSEVERITYX", Otr.tt(t.getSeverity(), 40)); 
			ret = ret.replaceFirst("XLTEXTX", Otr.tt(t.getLtext(), 995)); 
			ret = ret.replaceFirst("XVTEXTX", Otr.tt(t.getVtext(), 4000000)); 
			ret = ret.replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli()));
			ret = ret.replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
		} catch(Exception e){ return ""; }
		return ret;
	}

	/**
	 * Any exception ends the loop, and the rows mapped before it are returned. SQL NULLs read as 0
	 * in the numeric columns and as false in deleted.
	 */
	public static ArrayList<Object> read(ResultSet rs) {
		ArrayList<Object> o = new ArrayList<Object>();
		if(rs==null) { return o; }
		try {
			while(rs.next()) {
				SysLog p = new SysLog();
				p.setKeytime(Instant.ofEpochMilli(rs.getLong("keytime")));
				p.setKeyserial(rs.getInt("keyserial"));
				p.setSysid(Otr.btt(rs.getString("sysid")));
				p.setSysname(Otr.btt(rs.getString("sysname")));
				p.setThreadname(Otr.btt(rs.getString("threadname")));
				p.setClassname(Otr.btt(rs.getString("class")));
				p.setMethod(Otr.btt(rs.getString("method")));
				p.setLogger(Otr.btt(rs.getString("logger")));
				p.setLogtime(Instant.ofEpochMilli(rs.getLong("logtime")));
				p.setSeverity(Otr.btt(rs.getString("severity")));
				p.setLtext(Otr.btt(rs.getString("ltext")));
				p.setVtext(Otr.btt(rs.getString("vtext")));
				p.setDeleted(rs.getBoolean("deleted"));
				p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				o.add(p);
			}
		} catch(Exception e) {
		}
		return o;
	}

	/**
	 * Changes the passed form: the four text filters are rewritten through Otr.tt and maxlines is
	 * clamped, so the caller sees the normalized values afterwards.
	 */
	public static String getReadQueryByForm(SyslogSelForm form) {

		String ret = "SELECT * FROM syslog WHERE ";
		String wa1 = "";
		String wa2 = "";
		String retsave = "";
		boolean started = false;

		form.setSysname(Otr.tt(form.getSysname()));
		form.setLogger(Otr.tt(form.getLogger()));
		form.setThreadname(Otr.tt(form.getThreadname()));
		form.setLtext(Otr.tt(form.getLtext()));

		
		if(!form.getSysname().equals("")) {
			// Each filter saves the query before appending and restores it on an exception. A
			// failing filter is dropped, while earlier and later filters still apply.
			retsave = ret;
			try {
				wa1 = form.getSysname();
				// A '*' typed by the user becomes the SQL '%' wildcard and switches the test to
				// LIKE. For example, "app*" gives sysname LIKE 'app%', while "app" gives sysname =
				// 'app'.
				wa1 = wa1.replaceAll("\\*", "%");
				if(wa1.contains("%")) {
					ret += "sysname LIKE 'XSYSNAMEX' ";
				} else {
					ret += "sysname = 'XSYSNAMEX' ";
				}
				ret = ret.replaceFirst("XSYSNAMEX", wa1);
				started = true;
			} catch(Exception e) { ret = retsave; }
		}

		if(!form.getLogger().equals("")) {
			retsave = ret;
			try {
				// AND is added only after an earlier filter has been appended, so the first
				// condition follows WHERE directly.
				if(started) { ret += "AND "; }
				wa1 = form.getLogger();
				wa1 = wa1.replaceAll("\\*", "%");
				if(wa1.contains("%")) {
					ret += "logger LIKE 'XLOGGERX' ";
				} else {
					ret += "logger = 'XLOGGERX' ";
				}
				ret = ret.replaceFirst("XLOGGERX", wa1);
				started = true;
			} catch(Exception e) { ret = retsave; }
		}

		if(!form.getLogtimefrom().equals("")) {
			retsave = ret;
			try {
				if(started) { ret += "AND "; }
				// With only a start time, logtime must match it exactly; with both times, the
				// range includes each end.
				if(form.getLogtimeto().equals("")) {
					wa1 = DateUtil.convertDateStringToLongString(form.getLogtimefrom());
					ret += "logtime = XLOGTIMEX ";
					ret = ret.replaceFirst("XLOGTIMEX", wa1);
				} else {
					wa1 = DateUtil.convertDateStringToLongString(form.getLogtimefrom());
					ret += "logtime >= XLOGTIMEX AND ";
					ret = ret.replaceFirst("XLOGTIMEX", wa1);
					wa2 = DateUtil.convertDateStringToLongString(form.getLogtimeto());
					ret += "logtime <= XLOGTIMEX ";
					ret = ret.replaceFirst("XLOGTIMEX", wa2);
				}
				started = true;
			} catch(Exception e) { ret = retsave; }
		}

		if(!form.getThreadname().equals("")) {
			retsave = ret;
			try {
				if(started) { ret += "AND "; }
				wa1 = form.getThreadname();
				wa1 = wa1.replaceAll("\\*", "%");
				if(wa1.contains("%")) {
					ret += "threadname LIKE 'XTHREADNAMEX' ";
				} else {
					ret += "threadname = 'XTHREADNAMEX' ";
				}
				ret = ret.replaceFirst("XTHREADNAMEX", wa1);
				started = true;
			} catch(Exception e) { ret = retsave; }
		}

		if(!form.getLtext().equals("")) {
			retsave = ret;
			try {
				if(started) { ret += "AND "; }
				wa1 = form.getLtext();
				wa1 = wa1.replaceAll("\\*", "%");
				if(wa1.contains("%")) {
					ret += "ltext LIKE 'XLTEXTX' ";
				} else {
					ret += "ltext = 'XLTEXTX' ";
				}
				ret = ret.replaceFirst("XLTEXTX", wa1);
				started = true;
			} catch(Exception e) { ret = retsave; }
		}

		// Clamps the row limit to the range 10 to 50000, so 0 becomes 10 and 80000 becomes 50000.
		if(form.getMaxlines() < 10) { form.setMaxlines(10); }
		if(form.getMaxlines() > 50000) { form.setMaxlines(50000); }
		String mxl = String.valueOf(form.getMaxlines());
		
		if(started) {
			ret += "LIMIT " + mxl + ";";
		} else {
			// With no filter the WHERE still needs a condition, so sysname LIKE '%' is used; it
			// matches every row whose sysname is not NULL. For example, an empty form with
			// maxlines 0 yields SELECT * FROM syslog WHERE sysname LIKE '%' LIMIT 10;
			ret += "sysname LIKE '%' LIMIT " + mxl + ";";
		}
		
		return ret;
	}
	
}
