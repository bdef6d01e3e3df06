/*
 * Converts RuleMain objects to and from rows of the rulemain table. GetSaveQuery builds an INSERT
 * statement as text, taking created and modified from the rule and choosing lastmod by a flag.
 * read walks a ResultSet and builds one RuleMain per row. Failures are not thrown to the caller:
 * saving yields an empty string and reading yields the rows mapped so far.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.master.RuleMain;
import sygr.pots.app.util.Otr;

public class SqlmRuleMainUtil {

	public static String GetSaveQuery(RuleMain t, boolean changeLastMod ) {
		if (t ==null) { return ""; }
		Instant lm = Instant.now();
		// Only lastmod follows changeLastMod; created and modified are always taken from the rule
		// itself.
		if(!changeLastMod) { lm = t.getLastmod(); };
		try {
			// created, modified, proctype, deleted and lastmod go in unquoted; the other eight
			// columns are quoted. A null created, modified or lastmod throws in toEpochMilli, and
			// the method then returns an empty string.
			return ("INSERT INTO rulemain(ruleid, description, ruletype, pottype, balltype, ballusage, extclass, extmethod, created, modified, proctype, deleted, lastmod) VALUES('XRULEIDX', 'XDESCRIPTIONX', 'XRULETYPEX', 'XPOTTYPEX', 'XBALLTYPEX', 'XBALLUSAGEX', 'XEXTCLASSX', 'XEXTMETHODX', XCREATEDX, XMODIFIEDX, XPROCTYPEX, XDELETEDX, XLASTMODX);"
			).replaceFirst("XRULEIDX", Otr.tt(t.getRuleid(),40)
			).replaceFirst("XDESCRIPTIONX", Otr.tt(t.getDescription(),250)
			).replaceFirst("XRULETYPEX", Otr.tt(t.getRuletype(),40)
			).replaceFirst("XPOTTYPEX", Otr.tt(t.getPottype(),40)
			).replaceFirst("XBALLTYPEX", Otr.tt(t.getBalltype(),40)
			).replaceFirst("XBALLUSAGEX", Otr.tt(t.getBallusage(),40)
			).replaceFirst("XEXTCLASSX", Otr.tt(t.getExtclass(),250)
			).replaceFirst("XEXTMETHODX", Otr.tt(t.getExtmethod(),40)
			).replaceFirst("XCREATEDX", String.valueOf(t.getCreated().toEpochMilli())
			).replaceFirst("XMODIFIEDX", String.valueOf(t.getModified().toEpochMilli())
			).replaceFirst("XPROCTYPEX", String.valueOf(t.getProctype())
			).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())
			).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted())
			);
		}catch(Exception e) { return "";}
	}  //endof GetSaveQuery
	
  /**
   * A null ResultSet returns an empty list without touching the database.
   */
  public static ArrayList<Object> read(ResultSet rs){
		ArrayList<Object> o = new ArrayList<>();
		if (rs ==null) { return o; }
		try {
			while (rs.next()) {
				RuleMain p = new RuleMain();            
				p.setRuleid(Otr.btt(rs.getString("ruleid")));
				p.setDescription(Otr.btt(rs.getString("description")));
				p.setRuletype(Otr.btt(rs.getString("ruletype")));
				p.setPottype(Otr.btt(rs.getString("pottype")));
				p.setBalltype(Otr.btt(rs.getString("balltype")));
				p.setBallusage(Otr.btt(rs.getString("ballusage")));
				p.setExtclass(Otr.btt(rs.getString("extclass")));
				p.setExtmethod(Otr.btt(rs.getString("extmethod")));
				// getLong reads SQL NULL as 0, so a missing created or modified becomes the epoch
				// instant rather than null.
				p.setCreated(Instant.ofEpochMilli(rs.getLong("created")));
				p.setModified(Instant.ofEpochMilli(rs.getLong("modified")));
				// proctype is read as an int, and SQL NULL reads as 0.
				p.setProctype(rs.getInt("proctype"));
				p.setDeleted(rs.getBoolean("deleted"));
				p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				o.add(p);
			}
		}catch(Exception e) {}
    return o;
  }	

}
