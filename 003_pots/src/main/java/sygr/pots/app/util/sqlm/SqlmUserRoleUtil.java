/*
 * Converts a UserRole into an INSERT for the userrole table and turns userrole rows back into
 * UserRole objects, keeping lastmod as epoch milliseconds.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.master.UserRole;
import sygr.pots.app.util.Otr;

public class SqlmUserRoleUtil {

	/**
	 * Returns "" for a null role or for any exception during substitution. changeLastMod false
	 * reuses the role's lastmod, which must then be non-null.
	 */
	public static String GetSaveQuery(UserRole t, boolean changeLastMod) {
		if(t == null) { return ""; }
		String ret = "";
		Instant lm = Instant.now();
		if(changeLastMod==false) { lm = t.getLastmod(); }
		try {
			ret = "INSERT INTO userrole(username, rolename, deleted, lastmod)"
					+ " VALUES('XUSERNAMEX', 'XROLENAMEX', XDELETEDX, XLASTMODX );";
			ret = ret.replaceFirst("XUSERNAMEX", Otr.tt(t.getUsername(), 40));
			ret = ret.replaceFirst("XROLENAMEX", Otr.tt(t.getRolename(), 40));
			ret = ret.replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli()));
			ret = ret.replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
		} catch(Exception e){ return ""; }
		return ret;
	}

	/**
	 * Returns an empty list for a null ResultSet and a partial list if reading a row throws.
	 */
	public static ArrayList<Object> read(ResultSet rs) {
		ArrayList<Object> o = new ArrayList<Object>();
		if(rs==null) { return o; }
		try {
			while(rs.next()) {
				UserRole p = new UserRole();
				p.setUsername(Otr.btt(rs.getString("username")));
				p.setRolename(Otr.btt(rs.getString("rolename")));
				// NULL values read as false for deleted and as Instant.EPOCH for lastmod.
				p.setDeleted(rs.getBoolean("deleted"));
				p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				o.add(p);
			}
		} catch(Exception e) {
		}
		return o;
	}

}
