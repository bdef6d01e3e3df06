/*
 * Converts Role objects to and from rows of the role table. GetSaveQuery fills an INSERT template
 * with the role name, its description, six permission text fields and four flags. read maps each
 * ResultSet row back into a Role. A null role or a failure while building gives an empty string,
 * and a null ResultSet gives an empty list.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.master.Role;
import sygr.pots.app.util.Otr;

public class SqlmRoleUtil {

	public static String GetSaveQuery(Role t, boolean changeLastMod ) {
		if (t ==null) { return ""; }
		Instant lm = Instant.now();
		// With changeLastMod false the role's stored lastmod is kept. A null value there throws
		// below and the method returns an empty string.
		if(!changeLastMod) { lm = t.getLastmod(); };
		try {
			// The six permission text columns are quoted and each is passed to Otr.tt with 995.
			// pauseresume, config, monitor and user are written unquoted through String.valueOf,
			// as are deleted and lastmod.
			return ("INSERT INTO role(rolename, description, reportpot, reportball, sendpot, sendball, maintainpt, maintainbt, pauseresume, config, monitor, user, deleted, lastmod) VALUES('XROLENAMEX', 'XDESCRIPTIONX', 'XREPORTPOTX', 'XREPORTBALLX', 'XSENDPOTX', 'XSENDBALLX', 'XMAINTAINPTX', 'XMAINTAINBTX', XPAUSERESUMEX, XCONFIGX, XMONITORX, XUSERX, XDELETEDX, XLASTMODX);"
			).replaceFirst("XROLENAMEX", Otr.tt(t.getRolename(),40)
			).replaceFirst("XDESCRIPTIONX", Otr.tt(t.getDescription(),250)
			).replaceFirst("XREPORTPOTX", Otr.tt(t.getReportpot(),995)
			).replaceFirst("XREPORTBALLX", Otr.tt(t.getReportball(),995)
			).replaceFirst("XSENDPOTX", Otr.tt(t.getSendpot(),995)
			).replaceFirst("XSENDBALLX", Otr.tt(t.getSendball(),995)
			).replaceFirst("XMAINTAINPTX", Otr.tt(t.getMaintainpt(),995)
			).replaceFirst("XMAINTAINBTX", Otr.tt(t.getMaintainbt(),995)
			).replaceFirst("XPAUSERESUMEX", String.valueOf(t.getPauseresume())
			).replaceFirst("XCONFIGX", String.valueOf(t.getConfig())
			).replaceFirst("XMONITORX", String.valueOf(t.getMonitor())
			).replaceFirst("XUSERX", String.valueOf(t.getUser())
			).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())
			).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted())
			);
		}catch(Exception e) { return "";}
	}  //endof GetSaveQuery
	
  /**
   * Iterates the ResultSet to its end, or until an exception, which returns the roles built up to
   * that point.
   */
  public static ArrayList<Object> read(ResultSet rs){
		ArrayList<Object> o = new ArrayList<>();
		if (rs ==null) { return o; }
		try {
			while (rs.next()) {
				Role p = new Role();            
				p.setRolename(Otr.btt(rs.getString("rolename")));
				p.setDescription(Otr.btt(rs.getString("description")));
				p.setReportpot(Otr.btt(rs.getString("reportpot")));
				p.setReportball(Otr.btt(rs.getString("reportball")));
				p.setSendpot(Otr.btt(rs.getString("sendpot")));
				p.setSendball(Otr.btt(rs.getString("sendball")));
				p.setMaintainpt(Otr.btt(rs.getString("maintainpt")));
				p.setMaintainbt(Otr.btt(rs.getString("maintainbt")));
				// The four flags and deleted come back through getBoolean, which reads SQL NULL as
				// false.
				p.setPauseresume(rs.getBoolean("pauseresume"));
				p.setConfig(rs.getBoolean("config"));
				p.setMonitor(rs.getBoolean("monitor"));
				p.setUser(rs.getBoolean("user"));
				p.setDeleted(rs.getBoolean("deleted"));
				p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				o.add(p);
			}
		}catch(Exception e) {}
    return o;
  }	

}
