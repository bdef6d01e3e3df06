/*
 * Turns Ball objects into rows of the ball table and back, and builds a SELECT for a reporting
 * form, all as plain SQL text. GetSaveQuery fills an INSERT template by swapping each X...X
 * placeholder for a Ball field. read maps each row of a ResultSet to a new Ball.
 * getReadQueryByForm appends one WHERE clause for each filled form filter. The class keeps no
 * state, all three methods are static, and each returns an empty string or list on null input
 * instead of throwing.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.AttrUtil;
import sygr.pots.app.util.DateUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.extensions.ArrayMultiMatch;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.ReportingBallsSelForm;

public class SqlmBallUtil {
	/**
	 * Builds one INSERT statement for xitm. When updlgstamp is true, lastmod is set to the current
	 * time; otherwise the Ball's own lastmod is written. Returns an empty string when au or xitm
	 * is null or when any step throws.
	 */
	public static String GetSaveQuery(AttrUtil au, Ball xitm, boolean updlgstamp) {
		String ret = "";
		if (au==null) return ret;
		if (xitm==null) return ret;
		Instant lm=Instant.now();
		// If the Ball's lastmod is null here, toEpochMilli at the end throws and the method
		// returns an empty string.
		if (!updlgstamp) lm=xitm.getLastmod();
		String attr;
		// attr and multimatch are serialized through AttrUtil, and a null value is written as the
		// text {}.
		if (xitm.getAttr()!=null) {
			attr=au.attrToString(xitm.getAttr());
		} else attr="{}";		
		String multimatch;
		if (xitm.getMultimatch()!=null) {
			multimatch=au.arrayMultiMatchToString(xitm.getMultimatch());
		} else multimatch="{}";
		// This changes the caller's Ball: a null or empty usage becomes SINGLE, both in the
		// statement and in the object after return.
		if (xitm.getUsage()==null||xitm.getUsage().equals("")) {
			xitm.setUsage("SINGLE");
		}
		try {
			// The placeholders for eventtime, created, deleted and lastmod are unquoted because
			// they take numbers or booleans; every other placeholder sits inside single quotes.
			ret="INSERT INTO ball(id, balltype, matchkey, matchval, prop0, prop1, prop2, prop3, prop4, prop5, prop6, prop7, prop8, prop9, ballusage, attr, eventtime, created, messageid, sourcesysid, multimatch, flags, deleted, lastmod) VALUES('XIDX', 'XTYPEX', 'XMATCHKEYX', 'XMATCHVALX', 'XPROP0X', 'XPROP1X', 'XPROP2X', 'XPROP3X', 'XPROP4X', 'XPROP5X', 'XPROP6X', 'XPROP7X', 'XPROP8X', 'XPROP9X', 'XUSAGEX', 'XATTRX', XEVENTTIMEX, XCREATEDX, 'XMESSAGEIDX', 'XSOURCESYSIDX', 'XMULTIMATCHX', 'XFLAGSX', XDELETEDX, XLASTMODX);";
			// Each text field goes through Otr.tt with a per-column number: 250 for the type and
			// 40 for the other text columns.
			ret=ret.replaceFirst("XIDX", Otr.tt(xitm.getId(), 40));
			ret=ret.replaceFirst("XTYPEX", Otr.tt(xitm.getType(), 250));
			ret=ret.replaceFirst("XMATCHKEYX", Otr.tt(xitm.getMatchkey(), 40));
			ret=ret.replaceFirst("XMATCHVALX", Otr.tt(xitm.getMatchval(), 40));
			ret=ret.replaceFirst("XPROP0X", Otr.tt(xitm.getProp0(), 40));
			ret=ret.replaceFirst("XPROP1X", Otr.tt(xitm.getProp1(), 40));
			ret=ret.replaceFirst("XPROP2X", Otr.tt(xitm.getProp2(), 40));
			ret=ret.replaceFirst("XPROP3X", Otr.tt(xitm.getProp3(), 40));
			ret=ret.replaceFirst("XPROP4X", Otr.tt(xitm.getProp4(), 40));
			ret=ret.replaceFirst("XPROP5X", Otr.tt(xitm.getProp5(), 40));
			ret=ret.replaceFirst("XPROP6X", Otr.tt(xitm.getProp6(), 40));
			ret=ret.replaceFirst("XPROP7X", Otr.tt(xitm.getProp7(), 40));
			ret=ret.replaceFirst("XPROP8X", Otr.tt(xitm.getProp8(), 40));
			ret=ret.replaceFirst("XPROP9X", Otr.tt(xitm.getProp9(), 40));
			// attr and multimatch use Otr.ttattr with 4000000 instead of Otr.tt.
			ret=ret.replaceFirst("XATTRX", Otr.ttattr(attr,4000000));
			ret=ret.replaceFirst("XMULTIMATCHX", Otr.ttattr(multimatch,4000000));
			// Times are stored as epoch milliseconds, so an Instant one second after the epoch
			// becomes 1000. A null created or eventtime throws, and the method returns an empty
			// string.
			ret=ret.replaceFirst("XCREATEDX", String.valueOf(xitm.getCreated().toEpochMilli()));
			ret=ret.replaceFirst("XEVENTTIMEX", String.valueOf(xitm.getEventtime().toEpochMilli()));
			ret=ret.replaceFirst("XMESSAGEIDX", Otr.tt(xitm.getMessageid(), 40));
			ret=ret.replaceFirst("XSOURCESYSIDX", Otr.tt(xitm.getSourcesysid(), 40));
			ret=ret.replaceFirst("XUSAGEX", Otr.tt(xitm.getUsage(), 40));			
			ret=ret.replaceFirst("XFLAGSX", Otr.tt(xitm.getFlags(), 40));
			ret=ret.replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli()));
			ret=ret.replaceFirst("XDELETEDX", String.valueOf(xitm.getDeleted()));
		} catch (Exception e) {
			ret="";
		}
		return ret;
	}
	
	/**
	 * Reads every remaining row of rs into a new Ball, in row order, and returns them in a list
	 * typed as Object. This method advances the cursor to the end and does not close rs.
	 */
	public static ArrayList<Object> read(AttrUtil au, ResultSet rs) {
		ArrayList<Object> balls = new ArrayList<Object>();
		if (au==null) return balls;
		if (rs==null) return balls;
		try {
			while (rs.next()) {
				Ball tmp = new Ball();
				tmp.setId(Otr.btt(rs.getString("id")));			
				tmp.setType(Otr.btt(rs.getString("balltype")));
				tmp.setMatchkey(Otr.btt(rs.getString("matchkey")));
				tmp.setMatchval(Otr.btt(rs.getString("matchval")));
				tmp.setProp0(Otr.btt(rs.getString("prop0")));
				tmp.setProp1(Otr.btt(rs.getString("prop1")));
				tmp.setProp2(Otr.btt(rs.getString("prop2")));
				tmp.setProp3(Otr.btt(rs.getString("prop3")));
				tmp.setProp4(Otr.btt(rs.getString("prop4")));
				tmp.setProp5(Otr.btt(rs.getString("prop5")));
				tmp.setProp6(Otr.btt(rs.getString("prop6")));
				tmp.setProp7(Otr.btt(rs.getString("prop7")));
				tmp.setProp8(Otr.btt(rs.getString("prop8")));
				tmp.setProp9(Otr.btt(rs.getString("prop9")));
				tmp.setMessageid(Otr.btt(rs.getString("messageid")));
				tmp.setSourcesysid(Otr.btt(rs.getString("sourcesysid")));
				tmp.setUsage(Otr.btt(rs.getString("ballusage")));
				// When Otr.bttattr yields null, an empty Attr or ArrayMultiMatch is set instead of
				// parsing the text.
				String attr = Otr.bttattr(rs.getString("attr"));
				if (attr!=null) tmp.setAttr(au.stringToAttr(attr));
				else tmp.setAttr(new Attr());
				String multimatch = Otr.bttattr(rs.getString("multimatch"));
				if (multimatch!=null) tmp.setMultimatch(au.stringToArrayMultiMatch(multimatch));
				else tmp.setMultimatch(new ArrayMultiMatch());
				// The millisecond columns turn back into Instants. JDBC getLong reads SQL NULL as
				// 0, which gives the epoch itself.
				tmp.setCreated(Instant.ofEpochMilli(rs.getLong("created")));
				tmp.setEventtime(Instant.ofEpochMilli(rs.getLong("eventtime")));
				tmp.setFlags(Otr.btt(rs.getString("flags")));
				// getBoolean reads SQL NULL as false.
				tmp.setDeleted(rs.getBoolean("deleted"));
				tmp.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				balls.add(tmp);
			}
		} catch (Exception e) {			
		}
		return balls;
	}

	/**
	 * Builds a SELECT on the ball table from the form's filters, joins them with AND and caps the
	 * result at 1000 rows. In text filters a * becomes the SQL wildcard %. A value that holds a
	 * wildcard is compared with LIKE, and any other value is compared with =.
	 */
	public static String getReadQueryByForm(ReportingBallsSelForm frm) {
		String ret = "SELECT * FROM ball WHERE ";
		String wa1 = "";
		String wa2 = "";
		String retsave = "";
		boolean started = false;

		if (frm==null) return "";
		// The method works on a copy, so the defaults set below never change the caller's form.
		// Each text field is passed through Otr.tt.
		ReportingBallsSelForm xfrm = new ReportingBallsSelForm();

		xfrm.setAttrkey(Otr.tt(frm.getAttrkey()));
		xfrm.setStoretype(Otr.tt(frm.getStoretype()));
		xfrm.setBalltype(Otr.tt(frm.getBalltype()));
		xfrm.setMatchkey(Otr.tt(frm.getMatchkey()));
		xfrm.setMatchval(Otr.tt(frm.getMatchval()));
		xfrm.setPropany(Otr.tt(frm.getPropany()));
		xfrm.setProp0(Otr.tt(frm.getProp0()));
		xfrm.setProp1(Otr.tt(frm.getProp1()));
		xfrm.setProp2(Otr.tt(frm.getProp2()));
		xfrm.setProp3(Otr.tt(frm.getProp3()));
		xfrm.setProp4(Otr.tt(frm.getProp4()));
		xfrm.setProp5(Otr.tt(frm.getProp5()));
		xfrm.setProp6(Otr.tt(frm.getProp6()));
		xfrm.setProp7(Otr.tt(frm.getProp7()));
		xfrm.setProp8(Otr.tt(frm.getProp8()));
		xfrm.setProp9(Otr.tt(frm.getProp9()));
		xfrm.setAttrval(Otr.tt(frm.getAttrval()));
		xfrm.setPlugin(Otr.tt(frm.getPlugin()));
		xfrm.setCreatedfrom(frm.getCreatedfrom());
		xfrm.setCreatedto(frm.getCreatedto());
		xfrm.setEventtimefrom(frm.getEventtimefrom());
		xfrm.setEventtimeto(frm.getEventtimeto());
		
		xfrm.setUsagesingle(frm.getUsagesingle());
		xfrm.setUsagesplit(frm.getUsagesplit());
		xfrm.setUsagecontext(frm.getUsagecontext());
		xfrm.setUsagemulti(frm.getUsagemulti());
		xfrm.setUsagewakeup(frm.getUsagewakeup());
		
		
		// A half-filled match pair is completed with a wildcard. For example, matchkey ord* with
		// no matchval becomes ( matchkey LIKE 'ord%' AND matchval LIKE '%' ).
		if (!xfrm.getMatchkey().equals("")&&xfrm.getMatchval().equals("")) xfrm.setMatchval("*");
		if (!xfrm.getMatchval().equals("")&&xfrm.getMatchkey().equals("")) xfrm.setMatchkey("*");

		if (!xfrm.getBalltype().equals("")) {
			// retsave holds the text from before this clause. On any exception the clause is
			// dropped and started keeps its earlier value, so no stray AND is left; every clause
			// below follows the same pattern.
			retsave=ret;
			try {
				wa1=xfrm.getBalltype();
				wa1=wa1.replace("*", "%");
				if (wa1.contains("%")) {					
					ret+="balltype LIKE 'XBALLTYPEX' ";
				} else {
					ret+="balltype = 'XBALLTYPEX' ";
				}
				// For example, balltype order* gives balltype LIKE 'order%', and balltype order
				// gives balltype = 'order'.
				ret=ret.replaceFirst("XBALLTYPEX", wa1);
				started=true;
			} catch (Exception e) {
				ret=retsave;
			}
		}
		
		if (!xfrm.getMatchkey().equals("")&&!xfrm.getMatchval().equals("")) {
			retsave=ret;
			try {
				// started records whether a clause is already present, so AND is added only
				// between clauses and never after WHERE.
				if (started) ret+="AND ";
				wa1=xfrm.getMatchkey();
				wa1=wa1.replace("*", "%");
				wa2=xfrm.getMatchval();
				wa2=wa2.replace("*", "%");		
				ret+="( ";
				if (wa1.contains("%")) {					
					ret+="matchkey LIKE 'XMATCHKEYX' AND ";
				} else {
					ret+="matchkey = 'XMATCHKEYX' AND ";
				}
				ret=ret.replaceFirst("XMATCHKEYX", wa1);
				if (wa2.contains("%")) {					
					ret+="matchval LIKE 'XMATCHVALX' ";
				} else {
					ret+="matchval = 'XMATCHVALX' ";
				}
				ret=ret.replaceFirst("XMATCHVALX", wa2);
				ret+=") ";
				started=true;
			} catch (Exception e) {
				ret=retsave;
			}
		}
		
		// propany searches all ten prop columns joined with OR. When it is set, the separate prop0
		// to prop9 filters in the else branch are ignored. For example, abc gives ( prop0 = 'abc'
		// OR ... OR prop9 = 'abc' ).
		if (!xfrm.getPropany().equals("")) {
			retsave=ret;			
			try {
				if (started) ret+="AND ";
				wa1=xfrm.getPropany();
				wa1=wa1.replace("*", "%");
				ret+="( ";
				
				if (wa1.contains("%")) {					
					ret+="prop0 LIKE 'XPROP0X' OR ";
				} else {
					ret+="prop0 = 'XPROP0X' OR ";
				}
				ret=ret.replaceFirst("XPROP0X", wa1);
				
				if (wa1.contains("%")) {					
					ret+="prop1 LIKE 'XPROP1X' OR ";
				} else {
					ret+="prop1 = 'XPROP1X' OR ";
				}
				ret=ret.replaceFirst("XPROP1X", wa1);
				
				if (wa1.contains("%")) {					
					ret+="prop2 LIKE 'XPROP2X' OR ";
				} else {
					ret+="prop2 = 'XPROP2X' OR ";
				}
				ret=ret.replaceFirst("XPROP2X", wa1);
				
				if (wa1.contains("%")) {					
					ret+="prop3 LIKE 'XPROP3X' OR ";
				} else {
					ret+="prop3 = 'XPROP3X' OR ";
				}
				ret=ret.replaceFirst("XPROP3X", wa1);
				
				if (wa1.contains("%")) {					
					ret+="prop4 LIKE 'XPROP4X' OR ";
				} else {
					ret+="prop4 = 'XPROP4X' OR ";
				}
				ret=ret.replaceFirst("XPROP4X", wa1);
				
				if (wa1.contains("%")) {					
					ret+="prop5 LIKE 'XPROP5X' OR ";
				} else {
					ret+="prop5 = 'XPROP5X' OR ";
				}
				ret=ret.replaceFirst("XPROP5X", wa1);
				
				if (wa1.contains("%")) {					
					ret+="prop6 LIKE 'XPROP6X' OR ";
				} else {
					ret+="prop6 = 'XPROP6X' OR ";
				}
				ret=ret.replaceFirst("XPROP6X", wa1);
				
				if (wa1.contains("%")) {					
					ret+="prop7 LIKE 'XPROP7X' OR ";
				} else {
					ret+="prop7 = 'XPROP7X' OR ";
				}
				ret=ret.replaceFirst("XPROP7X", wa1);
				
				if (wa1.contains("%")) {					
					ret+="prop8 LIKE 'XPROP8X' OR ";
				} else {
					ret+="prop8 = 'XPROP8X' OR ";
				}
				ret=ret.replaceFirst("XPROP8X", wa1);
				
				// prop9 closes the OR list, so it has no trailing OR before the closing
				// parenthesis.
				if (wa1.contains("%")) {					
					ret+="prop9 LIKE 'XPROP9X' ";
				} else {
					ret+="prop9 = 'XPROP9X' ";
				}
				ret=ret.replaceFirst("XPROP9X", wa1);
				ret+=") ";
				started=true;
			} catch (Exception e) {
				ret=retsave;
			}
		} else {
		
			// Without propany, each filled prop field adds its own AND clause, so a row must match
			// all of them.
			if (!xfrm.getProp0().equals("")) {
				retsave=ret;
				try {
					if (started) ret+="AND ";
					wa1=xfrm.getProp0();
					wa1=wa1.replace("*", "%");
					if (wa1.contains("%")) {					
						ret+="prop0 LIKE 'XPROP0X' ";
					} else {
						ret+="prop0 = 'XPROP0X' ";
					}
					ret=ret.replaceFirst("XPROP0X", wa1);
					started=true;
				} catch (Exception e) {
					ret=retsave;
				}
			}
			if (!xfrm.getProp1().equals("")) {
				retsave=ret;
				try {
					if (started) ret+="AND ";
					wa1=xfrm.getProp1();
					wa1=wa1.replace("*", "%");
					if (wa1.contains("%")) {					
						ret+="prop1 LIKE 'XPROP1X' ";
					} else {
						ret+="prop1 = 'XPROP1X' ";
					}
					ret=ret.replaceFirst("XPROP1X", wa1);
					started=true;
				} catch (Exception e) {
					ret=retsave;
				}
			}
			if (!xfrm.getProp2().equals("")) {
				retsave=ret;
				try {
					if (started) ret+="AND ";
					wa1=xfrm.getProp2();
					wa1=wa1.replace("*", "%");
					if (wa1.contains("%")) {					
						ret+="prop2 LIKE 'XPROP2X' ";
					} else {
						ret+="prop2 = 'XPROP2X' ";
					}
					ret=ret.replaceFirst("XPROP2X", wa1);
					started=true;
				} catch (Exception e) {
					ret=retsave;
				}
			}
			if (!xfrm.getProp3().equals("")) {
				retsave=ret;
				try {
					if (started) ret+="AND ";
					wa1=xfrm.getProp3();
					wa1=wa1.replace("*", "%");
					if (wa1.contains("%")) {					
						ret+="prop3 LIKE 'XPROP3X' ";
					} else {
						ret+="prop3 = 'XPROP3X' ";
					}
					ret=ret.replaceFirst("XPROP3X", wa1);
					started=true;
				} catch (Exception e) {
					ret=retsave;
				}
			}
			if (!xfrm.getProp4().equals("")) {
				retsave=ret;
				try {
					if (started) ret+="AND ";
					wa1=xfrm.getProp4();
					wa1=wa1.replace("*", "%");
					if (wa1.contains("%")) {					
						ret+="prop4 LIKE 'XPROP4X' ";
					} else {
						ret+="prop4 = 'XPROP4X' ";
					}
					ret=ret.replaceFirst("XPROP4X", wa1);
					started=true;
				} catch (Exception e) {
					ret=retsave;
				}
			}
			if (!xfrm.getProp5().equals("")) {
				retsave=ret;
				try {
					if (started) ret+="AND ";
					wa1=xfrm.getProp5();
					wa1=wa1.replace("*", "%");
					if (wa1.contains("%")) {					
						ret+="prop5 LIKE 'XPROP5X' ";
					} else {
						ret+="prop5 = 'XPROP5X' ";
					}
					ret=ret.replaceFirst("XPROP5X", wa1);
					started=true;
				} catch (Exception e) {
					ret=retsave;
				}
			}
			if (!xfrm.getProp6().equals("")) {
				retsave=ret;
				try {
					if (started) ret+="AND ";
					wa1=xfrm.getProp6();
					wa1=wa1.replace("*", "%");
					if (wa1.contains("%")) {					
						ret+="prop6 LIKE 'XPROP6X' ";
					} else {
						ret+="prop6 = 'XPROP6X' ";
					}
					ret=ret.replaceFirst("XPROP6X", wa1);
					started=true;
				} catch (Exception e) {
					ret=retsave;
				}
			}
			if (!xfrm.getProp7().equals("")) {
				retsave=ret;
				try {
					if (started) ret+="AND ";
					wa1=xfrm.getProp7();
					wa1=wa1.replace("*", "%");
					if (wa1.contains("%")) {					
						ret+="prop7 LIKE 'XPROP7X' ";
					} else {
						ret+="prop7 = 'XPROP7X' ";
					}
					ret=ret.replaceFirst("XPROP7X", wa1);
					started=true;
				} catch (Exception e) {
					ret=retsave;
				}
			}
			if (!xfrm.getProp8().equals("")) {
				retsave=ret;
				try {
					if (started) ret+="AND ";
					wa1=xfrm.getProp8();
					wa1=wa1.replace("*", "%");
					if (wa1.contains("%")) {					
						ret+="prop8 LIKE 'XPROP8X' ";
					} else {
						ret+="prop8 = 'XPROP8X' ";
					}
					ret=ret.replaceFirst("XPROP8X", wa1);
					started=true;
				} catch (Exception e) {
					ret=retsave;
				}
			}
			if (!xfrm.getProp9().equals("")) {
				retsave=ret;
				try {
					if (started) ret+="AND ";				
					wa1=xfrm.getProp9();
					wa1=wa1.replace("*", "%");
					if (wa1.contains("%")) {					
						ret+="prop9 LIKE 'XPROP9X' ";
					} else {
						ret+="prop9 = 'XPROP9X' ";
					}
					ret=ret.replaceFirst("XPROP9X", wa1);
					started=true;
				} catch (Exception e) {
					ret=retsave;
				}
			}
		}
		
		// A usage filter is added only when some, but not all five, usage flags are set, because
		// none or all of them means no restriction. For example, single and multi give ( ballusage
		// = 'SINGLE' OR ballusage = 'MULTI' ).
		if ((xfrm.getUsagesingle()||xfrm.getUsagemulti()||xfrm.getUsagecontext()||xfrm.getUsagesplit()||xfrm.getUsagewakeup())&&
			!(xfrm.getUsagesingle()&&xfrm.getUsagemulti()&&xfrm.getUsagecontext()&&xfrm.getUsagesplit()&&xfrm.getUsagewakeup())) {
			retsave=ret;
			try {
				if (started) ret+="AND ";
				ret+="( ";
				// usgstarted puts OR only between usage terms inside the parentheses.
				boolean usgstarted = false;
				if (xfrm.getUsagesingle()) {
					ret+="ballusage = 'XBALLUSAGEX' ";
					ret=ret.replaceFirst("XBALLUSAGEX", "SINGLE");
					usgstarted=true;
				}
				if (xfrm.getUsagemulti()) {
					if (usgstarted) ret+="OR ";
					ret+="ballusage = 'XBALLUSAGEX' ";
					ret=ret.replaceFirst("XBALLUSAGEX", "MULTI");
					usgstarted=true;
				}
				if (xfrm.getUsagecontext()) {
					if (usgstarted) ret+="OR ";
					ret+="ballusage = 'XBALLUSAGEX' ";
					ret=ret.replaceFirst("XBALLUSAGEX", "CONTEXT");
					usgstarted=true;
				}
				if (xfrm.getUsagesplit()) {
					if (usgstarted) ret+="OR ";
					ret+="ballusage = 'XBALLUSAGEX' ";
					ret=ret.replaceFirst("XBALLUSAGEX", "SPLIT");
					usgstarted=true;
				}
				if (xfrm.getUsagewakeup()) {
					if (usgstarted) ret+="OR ";
					ret+="ballusage = 'XBALLUSAGEX' ";
					ret=ret.replaceFirst("XBALLUSAGEX", "WAKEUP");
					usgstarted=true;
				}
				ret+=") ";
				started=true;
			} catch (Exception e) {
				ret=retsave;
			}
		}
		if (!xfrm.getEventtimefrom().equals("")) {
			retsave=ret;
			try {
				if (started) ret+="AND ";
				// With only a from value the filter is an exact match. With both values it is an
				// inclusive range. A to value without a from value is ignored.
				if (xfrm.getEventtimeto().equals("")) {
					// DateUtil converts the form text to a string that is inserted unquoted and
					// compared against the numeric column. If the conversion throws, the whole
					// time clause is dropped.
					wa1=DateUtil.convertDateStringToLongString(xfrm.getEventtimefrom());
					ret+="eventtime = XEVENTTIMEX ";
					ret=ret.replaceFirst("XEVENTTIMEX", wa1);
				} else {
					wa1=DateUtil.convertDateStringToLongString(xfrm.getEventtimefrom());
					ret+="eventtime >= XEVENTTIMEX AND ";
					ret=ret.replaceFirst("XEVENTTIMEX", wa1);
					wa2=DateUtil.convertDateStringToLongString(xfrm.getEventtimeto());
					ret+="eventtime <= XEVENTTIMEX ";
					ret=ret.replaceFirst("XEVENTTIMEX", wa2);					
				}
				started=true;
			} catch (Exception e) {
				ret=retsave;
			}
		}
		
		// created follows the same from/to rule as eventtime.
		if (!xfrm.getCreatedfrom().equals("")) {
			retsave=ret;
			try {
				if (started) ret+="AND ";
				if (xfrm.getCreatedto().equals("")) {
					wa1=DateUtil.convertDateStringToLongString(xfrm.getCreatedfrom());
					ret+="created = XCREATEDX ";
					ret=ret.replaceFirst("XCREATEDX", wa1);
				} else {
					wa1=DateUtil.convertDateStringToLongString(xfrm.getCreatedfrom());
					ret+="created >= XCREATEDX AND ";
					ret=ret.replaceFirst("XCREATEDX", wa1);
					wa2=DateUtil.convertDateStringToLongString(xfrm.getCreatedto());
					ret+="created <= XCREATEDX ";
					ret=ret.replaceFirst("XCREATEDX", wa2);					
				}
				started=true;
			} catch (Exception e) {
				ret=retsave;
			}
		}
		
		// With no clause, a condition that matches every non-null balltype keeps WHERE valid. An
		// empty form therefore gives SELECT * FROM ball WHERE balltype LIKE '%' LIMIT 1000;
		if (started) {
			ret+="LIMIT 1000;";
		} else {
			ret+="balltype LIKE '%' LIMIT 1000;";
		}
		return ret;
	}
}
