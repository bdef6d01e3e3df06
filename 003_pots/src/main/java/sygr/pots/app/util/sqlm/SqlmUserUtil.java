/*
 * Produces the INSERT statement for the user table from a User and rebuilds User objects from its
 * rows. On the way in the password passes through MasterDataPluginUtil.formPass, and on the way
 * out through readVal. The stored column text therefore differs from the in-memory value by
 * whatever those two calls do. Timestamps are epoch milliseconds.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.master.User;
import sygr.pots.app.util.MasterDataPluginUtil;
import sygr.pots.app.util.Otr;

public class SqlmUserUtil {

	/**
	 * created and modified must be non-null, and so must lastmod when changeLastMod is false. A
	 * null hits toEpochMilli inside the try, and the method returns "".
	 */
	public static String GetSaveQuery(User t, boolean changeLastMod) {
		if(t == null) { return ""; }
		String ret = "";
		Instant lm = Instant.now();
		if(changeLastMod==false) { lm = t.getLastmod(); }
		try {
			ret = "INSERT INTO user(username, password, changepw, firstname, lastname"
					+ ", created, modified, deleted, lastmod)"
					+ " VALUES('XUSERNAMEX', 'XPASSWORDX', XCHANGEPWX, 'XFIRSTNAMEX', 'XLASTNAMEX'"
					+ ", XCREATEDX, XMODIFIEDX, XDELETEDX, XLASTMODX);";
			ret = ret.replaceFirst("XUSERNAMEX", Otr.tt(t.getUsername(), 40));
			ret = ret.replaceFirst("XPASSWORDX", Otr.tt(MasterDataPluginUtil.formPass(t.getPassword()), 995));
			// changepw and deleted go in without quotes, as true or false.
			ret = ret.replaceFirst("XCHANGEPWX", String.valueOf(t.getChangepw()));
			ret = ret.replaceFirst("XFIRSTNAMEX", Otr.tt(t.getFirstname(), 250));
			ret = ret.replaceFirst("XLASTNAMEX", Otr.tt(t.getLastname(), 250));
			ret = ret.replaceFirst("XCREATEDX", String.valueOf(t.getCreated().toEpochMilli()));
			ret = ret.replaceFirst("XMODIFIEDX", String.valueOf(t.getModified().toEpochMilli()));
			ret = ret.replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli()));
			ret = ret.replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
		} catch(Exception e){ return ""; }
		return ret;
	}

	/**
	 * Any exception stops the loop and returns the users mapped so far; a null ResultSet returns
	 * an empty list.
	 */
	public static ArrayList<Object> read(ResultSet rs) {
		ArrayList<Object> o = new ArrayList<Object>();
		if(rs==null) { return o; }
		try {
			while(rs.next()) {
				User p = new User();
				p.setUsername(Otr.btt(rs.getString("username")));
				// The stored text passes through readVal, so changing formPass without a matching
				// change to readVal affects whether a password read back equals the one saved.
				p.setPassword(MasterDataPluginUtil.readVal(Otr.btt(rs.getString("password"))));
				p.setChangepw(rs.getBoolean("changepw"));
				p.setFirstname(Otr.btt(rs.getString("firstname")));
				p.setLastname(Otr.btt(rs.getString("lastname")));
				p.setCreated(Instant.ofEpochMilli(rs.getLong("created")));
				p.setModified(Instant.ofEpochMilli(rs.getLong("modified")));
				p.setDeleted(rs.getBoolean("deleted"));
				p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				o.add(p);
			}
		} catch(Exception e) {
		}
		return o;
	}

}
