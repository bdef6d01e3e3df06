/*
 * Converts RuleAlert objects to and from rows of the rulealerts table. GetSaveQuery builds an
 * INSERT statement as text by replacing named placeholders. read rebuilds one RuleAlert per
 * ResultSet row.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.master.RuleAlert;
import sygr.pots.app.util.Otr;

public class SqlmRuleAlertUtil {

	public static String GetSaveQuery(RuleAlert t, boolean changeLastMod ) {
		if (t ==null) { return ""; }
		Instant lm = Instant.now();
		// The current time is used unless changeLastMod is false, in which case the alert's own
		// lastmod is written.
		if(!changeLastMod) { lm = t.getLastmod(); };
		try {
			// All five text columns are quoted in the template, while deleted and lastmod are
			// unquoted. Any exception while filling, such as a null lastmod, yields an empty
			// string.
			return ("INSERT INTO rulealerts(ruleid, name, alertseverity, alerttext, alerttarget, deleted, lastmod) VALUES('XRULEIDX', 'XNAMEX', 'XALERTSEVERITYX', 'XALERTTEXTX', 'XALERTTARGETX', XDELETEDX, XLASTMODX);"
			).replaceFirst("XRULEIDX", Otr.tt(t.getRuleid(),40)
			).replaceFirst("XNAMEX", Otr.tt(t.getName(),40)
			).replaceFirst("XALERTSEVERITYX", Otr.tt(t.getAlertseverity(),40)
			).replaceFirst("XALERTTEXTX", Otr.tt(t.getAlerttext(),250)
			).replaceFirst("XALERTTARGETX", Otr.tt(t.getAlerttarget(),40)
			).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())
			).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted())
			);
		}catch(Exception e) { return "";}
	}  //endof GetSaveQuery
	
  /**
   * A null ResultSet returns an empty list. An exception mid-loop returns the alerts mapped so
   * far, and SQL NULL in lastmod becomes the epoch instant.
   */
  public static ArrayList<Object> read(ResultSet rs){
		ArrayList<Object> o = new ArrayList<>();
		if (rs ==null) { return o; }
		try {
			while (rs.next()) {
				RuleAlert p = new RuleAlert();            
				p.setRuleid(Otr.btt(rs.getString("ruleid")));
				p.setName(Otr.btt(rs.getString("name")));
				p.setAlertseverity(Otr.btt(rs.getString("alertseverity")));
				p.setAlerttext(Otr.btt(rs.getString("alerttext")));
				p.setAlerttarget(Otr.btt(rs.getString("alerttarget")));
				p.setDeleted(rs.getBoolean("deleted"));
				p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				o.add(p);
			}
		}catch(Exception e) {}
    return o;
  }	

}
