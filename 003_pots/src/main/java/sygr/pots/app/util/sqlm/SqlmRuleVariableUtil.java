/*
 * Builds an INSERT statement for the rulevariables table from a RuleVariable and rebuilds
 * RuleVariable objects from rows of that table, storing lastmod as epoch milliseconds.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.master.RuleVariable;
import sygr.pots.app.util.Otr;

public class SqlmRuleVariableUtil {

	/**
	 * changeLastMod true stamps the row with the current time; false keeps the variable's own
	 * lastmod. An exception while filling the template, including one from a null lastmod, returns
	 * "".
	 */
	public static String GetSaveQuery(RuleVariable t, boolean changeLastMod) {
		if(t == null) { return ""; }
		String ret = "";
		Instant lm = Instant.now();
		if(changeLastMod==false) { lm = t.getLastmod(); }
		try {
			ret = "INSERT INTO rulevariables(ruleid, name, path, deleted, lastmod)"
					+ " VALUES('XRULEIDX', 'XNAMEX', 'XPATHX', XDELETEDX, XLASTMODX);";
			ret = ret.replaceFirst("XRULEIDX", Otr.tt(t.getRuleid(), 40)); 
			ret = ret.replaceFirst("XNAMEX", Otr.tt(t.getName(), 40));
			ret = ret.replaceFirst("XPATHX", Otr.tt(t.getPath(), 995));
			ret = ret.replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli()));
			ret = ret.replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
		} catch(Exception e){ return ""; }
		return ret;
	}

	public static ArrayList<Object> read(ResultSet rs) {
		ArrayList<Object> o = new ArrayList<Object>();
		// A null ResultSet gives an empty list, and an exception partway through returns the
		// variables read so far.
		if(rs==null) { return o; }
		try {
			while(rs.next()) {
				RuleVariable p = new RuleVariable();
				p.setRuleid(Otr.btt(rs.getString("ruleid")));
				p.setName(Otr.btt(rs.getString("name")));
				p.setPath(Otr.btt(rs.getString("path")));
				p.setDeleted(rs.getBoolean("deleted"));
				// A NULL lastmod column reads as 0 through getLong, which becomes Instant.EPOCH.
				p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				o.add(p);
			}
		} catch(Exception e) {
		}
		return o;
	}

}
