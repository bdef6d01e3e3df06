/*
 * Converts RegEvent objects to and from rows of the regevent table. GetSaveQuery turns the event's
 * data attributes into text with the given AttrUtil and fills an INSERT template of seventeen
 * columns. read rebuilds RegEvent objects from a ResultSet, parsing the stored data text back into
 * an Attr. Both methods return an empty result on a null argument, and the save path also returns
 * one on a failure inside its try block.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.AttrUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.RegEvent;

public class SqlmRegEventUtil {

	public static String GetSaveQuery(AttrUtil attrUtil, RegEvent t, boolean changeLastMod ) {
		// ret starts empty and is changed only on success, so the single return at the end yields
		// either the statement or an empty string.
		String data="";
		String ret = "";
		if (attrUtil ==null) { return ret; }
		if (t ==null) { return ret; }
		Instant lm = Instant.now();
		if(!changeLastMod) { lm = t.getLastmod(); };
		// A null data set is stored as the literal {}. attrToString is called outside the try, so
		// its exceptions propagate to the caller.
		if (t.getData()!=null) { data = attrUtil.attrToString(t.getData());} else { data="{}"; }
		try {
			// timestamp, through, reinstate, the three rein counters, deleted and lastmod go in
			// unquoted; all other columns are quoted. A null timestamp or lastmod Instant throws
			// inside the try and leaves ret empty.
			ret = ("INSERT INTO regevent(timestamp, objectid, eventname, user, balltype, matchkey, matchval, through, msgconv, reinstate, reinrndplus, reinrndminus, reincount, reserved, data, deleted, lastmod) VALUES(XTIMESTAMPX, 'XOBJECTIDX', 'XEVENTNAMEX', 'XUSERX', 'XBALLTYPEX', 'XMATCHKEYX', 'XMATCHVALX', XTHROUGHX, 'XMSGCONVX', XREINSTATEX, XREINRNDPLUSX, XREINRNDMINUSX, XREINCOUNTX, 'XRESERVEDX', 'XDATAX', XDELETEDX, XLASTMODX);"
			).replaceFirst("XTIMESTAMPX", String.valueOf(t.getTimestamp().toEpochMilli())
			).replaceFirst("XOBJECTIDX", Otr.tt(t.getObjectid(),40)
			).replaceFirst("XEVENTNAMEX", Otr.tt(t.getEventname(),40)
			).replaceFirst("XUSERX", Otr.tt(t.getUser(),40)
			).replaceFirst("XBALLTYPEX", Otr.tt(t.getBalltype(),250)
			).replaceFirst("XMATCHKEYX", Otr.tt(t.getMatchkey(),40)
			).replaceFirst("XMATCHVALX", Otr.tt(t.getMatchval(),40)
			).replaceFirst("XTHROUGHX", String.valueOf(t.getThrough())
			).replaceFirst("XMSGCONVX", Otr.tt(t.getMsgconv(),40)
			).replaceFirst("XREINSTATEX", String.valueOf(t.getReinstate())
			).replaceFirst("XREINRNDPLUSX", String.valueOf(t.getReinrndplus())
			).replaceFirst("XREINRNDMINUSX", String.valueOf(t.getReinrndminus())
			).replaceFirst("XREINCOUNTX", String.valueOf(t.getReincount())
			).replaceFirst("XRESERVEDX", Otr.tt(t.getReserved(),40)
			).replaceFirst("XDATAX", Otr.ttattr(data, 4000000)
			).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())
			).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted())
			);
		}catch(Exception e) { ret=""; }
		return ret;
	}  //endof GetSaveQuery
	
  public static ArrayList<Object> read(AttrUtil attrUtil,ResultSet rs){
		ArrayList<Object> o = new ArrayList<>();
		// data is declared once and overwritten for every row before it is used.
		String data="";
		if (attrUtil ==null) { return o; }
		if (rs ==null) { return o; }
		try {
			while (rs.next()) {
				RegEvent p = new RegEvent();            
				// The timestamp is stored as epoch milliseconds. A SQL NULL reads as 0 through
				// getLong and so becomes the epoch instant.
				p.setTimestamp(Instant.ofEpochMilli(rs.getLong("timestamp")));
				p.setObjectid(Otr.btt(rs.getString("objectid")));
				p.setEventname(Otr.btt(rs.getString("eventname")));
				p.setUser(Otr.btt(rs.getString("user")));
				p.setBalltype(Otr.btt(rs.getString("balltype")));
				p.setMatchkey(Otr.btt(rs.getString("matchkey")));
				p.setMatchval(Otr.btt(rs.getString("matchval")));
				p.setThrough(rs.getBoolean("through"));
				p.setMsgconv(Otr.btt(rs.getString("msgconv")));
				// reinstate is read as a long and the three rein counters as ints. Under JDBC
				// rules, SQL NULL in any of them reads as 0 and in through as false.
				p.setReinstate(rs.getLong("reinstate"));
				p.setReinrndplus(rs.getInt("reinrndplus"));
				p.setReinrndminus(rs.getInt("reinrndminus"));
				p.setReincount(rs.getInt("reincount"));
				p.setReserved(Otr.btt(rs.getString("reserved")));
				data=Otr.bttattr(rs.getString("data"));
				// A null from Otr.bttattr gives a new empty Attr, so the data field is not left
				// null by this branch.
				if (data!=null) { p.setData(attrUtil.stringToAttr(data)); } else {p.setData(new Attr());};
				p.setDeleted(rs.getBoolean("deleted"));
				p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				o.add(p);
			}
		}catch(Exception e) {}
    return o;
  }	

}
