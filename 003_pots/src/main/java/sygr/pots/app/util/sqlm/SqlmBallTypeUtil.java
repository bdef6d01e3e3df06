/*
 * Converts BallType objects to and from rows of the balltype table. GetSaveQuery fills placeholder
 * tokens in an INSERT template with the object's fields, and read rebuilds BallType objects from
 * the same columns of a ResultSet. Timestamps travel as epoch milliseconds, and attributes as text
 * through AttrUtil. Both methods need a non-null AttrUtil and return an empty result without it.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.AttrUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.BallType;

public class SqlmBallTypeUtil {
	
	public static String GetSaveQuery(AttrUtil attrUtil, BallType target, boolean changeLastMod)
	{
		String ret = "";
		if (attrUtil == null) return ret;
		if (target == null) return ret;
		
		Instant lm = Instant.now();
		// With changeLastMod true, lastmod becomes the current time; otherwise the target keeps
		// its stored value.
		if (!changeLastMod)
		{
			lm = target.getLastmod();
		}
		String attr;
		// A missing attribute set is saved as the text {} so the attr column always gets a value.
		if (target.getAttr() != null)
			attr = attrUtil.attrToString(target.getAttr());
		else
			attr = "{}";
		
		try
		{
			ret = "INSERT INTO balltype(id, balltype, description, matchkey, attr, eventtime, created, modified, deleted, lastmod) "
					+ "VALUES('XIDX', 'XTYPEX', 'XDESCRIPTIONX', 'XMATCHKEYX', 'XATTRX', XEVENTTIMEX, XCREATEDX, XMODIFIEDX, XDELETEDX, XLASTMODX);";
			
			ret = ret.replaceFirst("XIDX", Otr.tt(target.getId(), 40));
			ret = ret.replaceFirst("XTYPEX", Otr.tt(target.getType(), 250));
			ret = ret.replaceFirst("XDESCRIPTIONX", Otr.tt(target.getDescription(), 250));
			ret = ret.replaceFirst("XMATCHKEYX", Otr.tt(target.getMatchkey(), 40));
			ret = ret.replaceFirst("XATTRX", Otr.ttattr(attr, 4000000));
			// Instants are written as epoch milliseconds, so Instant.ofEpochSecond(2) becomes
			// 2000.
			ret = ret.replace("XCREATEDX", String.valueOf(target.getCreated().toEpochMilli()));
			ret = ret.replace("XEVENTTIMEX", String.valueOf(target.getEventtime().toEpochMilli()));
			ret = ret.replace("XMODIFIEDX", String.valueOf(target.getModified().toEpochMilli()));
			ret = ret.replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli()));
			ret = ret.replaceFirst("XDELETEDX", String.valueOf(target.getDeleted()));
		}
		catch (Exception ex)
		{
			// Any exception, such as a null created time, yields the same empty string as null
			// input.
			ret = "";
		}
		
		return ret;
	}

	/**
	 * This method reads query data into the list.
	 * @param rs
	 * @return
	 */
	public static ArrayList<Object> read(AttrUtil attrUtil, ResultSet rs)
	{
		ArrayList<Object> list = new ArrayList<Object>();
		if (attrUtil == null) return list;
		if (rs == null) return list;
		
		try
		{
			// Each row becomes one BallType. On an exception, the rows read so far are still
			// returned.
			while (rs.next())
			{
				BallType item = new BallType();
				item.setId(Otr.btt(rs.getString("id")));
				item.setType(Otr.btt(rs.getString("balltype")));
				item.setDescription(Otr.btt(rs.getString("description")));
				
				item.setMatchkey(Otr.btt(rs.getString("matchkey")));
				String attr = Otr.bttattr(rs.getString("attr"));
				// A null attr column gives an empty Attr rather than a null one.
				if (attr != null)
					item.setAttr(attrUtil.stringToAttr(attr));
				else
					item.setAttr(new Attr());
				
				item.setCreated(Instant.ofEpochMilli(rs.getLong("created")));
				item.setModified(Instant.ofEpochMilli(rs.getLong("modified")));
				item.setEventtime(Instant.ofEpochMilli(rs.getLong("eventtime")));
				item.setDeleted(rs.getBoolean("deleted"));
				item.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				list.add(item);			
			}
			return list;
		}
		catch(Exception e)
		{
		}

		return list;
	}



}
