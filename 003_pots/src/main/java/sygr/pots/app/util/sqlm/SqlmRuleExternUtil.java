/*
 * Converts RuleExtern objects to and from rows of the ruleexterns table. GetSaveQuery fills an
 * INSERT template from the object's fields. read maps each ResultSet row into a new RuleExtern.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.master.RuleExtern;
import sygr.pots.app.util.Otr;

public class SqlmRuleExternUtil {

	public static String GetSaveQuery(RuleExtern t, boolean changeLastMod ) {
		if (t ==null) { return ""; }
		Instant lm = Instant.now();
		// With changeLastMod true, lastmod is set to the current time; otherwise the stored value
		// is reused.
		if(!changeLastMod) { lm = t.getLastmod(); };
		try {
			// extclass and exttext are passed to Otr.tt with 250, while the other text fields get
			// 40. A null object or any exception in this block gives an empty string.
			return ("INSERT INTO ruleexterns(ruleid, name, extclass, extmethod, exttext, deleted, lastmod) VALUES('XRULEIDX', 'XNAMEX', 'XEXTCLASSX', 'XEXTMETHODX', 'XEXTTEXTX', XDELETEDX, XLASTMODX);"
			).replaceFirst("XRULEIDX", Otr.tt(t.getRuleid(),40)
			).replaceFirst("XNAMEX", Otr.tt(t.getName(),40)
			).replaceFirst("XEXTCLASSX", Otr.tt(t.getExtclass(),250)
			).replaceFirst("XEXTMETHODX", Otr.tt(t.getExtmethod(),40)
			).replaceFirst("XEXTTEXTX", Otr.tt(t.getExttext(),250)
			).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())
			).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted())
			);
		}catch(Exception e) { return "";}
	}  //endof GetSaveQuery
	
  /**
   * Rows are read in cursor order until next() is false. An exception stops early but still
   * returns what was collected, and SQL NULL in deleted reads as false.
   */
  public static ArrayList<Object> read(ResultSet rs){
		ArrayList<Object> o = new ArrayList<>();
		if (rs ==null) { return o; }
		try {
			while (rs.next()) {
				RuleExtern p = new RuleExtern();            
				p.setRuleid(Otr.btt(rs.getString("ruleid")));
				p.setName(Otr.btt(rs.getString("name")));
				p.setExtclass(Otr.btt(rs.getString("extclass")));
				p.setExtmethod(Otr.btt(rs.getString("extmethod")));
				p.setExttext(Otr.btt(rs.getString("exttext")));
				p.setDeleted(rs.getBoolean("deleted"));
				p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				o.add(p);
			}
		}catch(Exception e) {}
    return o;
  }	

}
