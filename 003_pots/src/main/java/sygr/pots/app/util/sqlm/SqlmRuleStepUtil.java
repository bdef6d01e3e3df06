/*
 * Turns a RuleStep into one INSERT statement for the rulesteps table, and turns rows of that table
 * back into RuleStep objects. GetSaveQuery fills a fixed template by replacing one placeholder per
 * column. read walks a ResultSet that the caller has already positioned before its first row. In
 * both directions the timestamps are epoch milliseconds.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.master.RuleStep;
import sygr.pots.app.util.Otr;

public class SqlmRuleStepUtil {

	/**
	 * Returns "" for a null step or when any substitution throws. With changeLastMod false, a null
	 * lastmod fails at toEpochMilli inside the try, so that case also yields "".
	 */
	public static String GetSaveQuery(RuleStep t, boolean changeLastMod) {
		if(t == null) { return ""; }
		String ret = "";
		Instant lm = Instant.now();
		if(changeLastMod==false) { lm = t.getLastmod(); }
		try {
			ret = "INSERT INTO rulesteps(ruleid, label, sconstraint, actiontype, saction"
					+ ", nexttruelabel, nextfalselabel, deleted, lastmod)"
					+ " VALUES('XRULEIDX', 'XLABELX', 'XSCONSTRAINTX', 'XACTIONTYPEX', 'XSACTIONX'"
					+ ", 'XNEXTTRUELABELX', 'XNEXTFALSELABELX', XDELETEDX, XLASTMODX);";
			ret = ret.replaceFirst("XRULEIDX", Otr.tt(t.getRuleid(), 40));
			ret = ret.replaceFirst("XLABELX", Otr.tt(t.getLabel(), 40));
			ret = ret.replaceFirst("XSCONSTRAINTX", Otr.tt(t.getSconstraint(), 995));
			ret = ret.replaceFirst("XACTIONTYPEX", Otr.tt(t.getActiontype(), 40));
			ret = ret.replaceFirst("XSACTIONX", Otr.tt(t.getSaction(), 250));
			ret = ret.replaceFirst("XNEXTTRUELABELX", Otr.tt(t.getNexttruelabel(), 40));
			ret = ret.replaceFirst("XNEXTFALSELABELX", Otr.tt(t.getNextfalselabel(), 40));
			// lastmod and deleted are written without quotes, so the column receives the raw
			// millisecond count and the text true or false.
			ret = ret.replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli()));
			ret = ret.replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
		} catch(Exception e){ return ""; }
		return ret;
	}

	/**
	 * Any exception ends the loop, and the steps mapped so far are returned. A failing row
	 * therefore cuts the list short instead of failing the call.
	 */
	public static ArrayList<Object> read(ResultSet rs) {
		ArrayList<Object> o = new ArrayList<Object>();
		if(rs==null) { return o; }
		try {
			while(rs.next()) {
				RuleStep p = new RuleStep();
				p.setRuleid(Otr.btt(rs.getString("ruleid")));
				p.setLabel(Otr.btt(rs.getString("label")));
				p.setSconstraint(Otr.btt(rs.getString("sconstraint")));
				p.setActiontype(Otr.btt(rs.getString("actiontype")));
				p.setSaction(Otr.btt(rs.getString("saction")));
				p.setNexttruelabel(Otr.btt(rs.getString("nexttruelabel")));
				p.setNextfalselabel(Otr.btt(rs.getString("nextfalselabel")));
				// A SQL NULL reads as false here and as 0 for lastmod, which gives Instant.EPOCH.
				p.setDeleted(rs.getBoolean("deleted"));
				p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				o.add(p);
			}
		} catch(Exception e) {
		}
		return o;
	}

}
