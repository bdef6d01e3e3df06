/*
 * Turns pot records into SQL text and back for a table named pot. GetSaveQuery fills an INSERT or
 * UPDATE template with a Pot's fields and its serialized fixed and flexi attribute texts. read and
 * readId turn a JDBC ResultSet back into Pot objects or id strings. getReadQueryByForm turns a
 * reporting selection form into a SELECT capped at 1000 rows. Both builders write placeholder
 * tokens such as XPROP0X into a template and swap each one for a value with String.replaceFirst;
 * the methods share no state, and failures end in an empty string, a dropped clause or a partial
 * list.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.trans.PotAttrTexts;
import sygr.pots.app.util.AttrUtil;
import sygr.pots.app.util.DateUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.ReportingPotsSelForm;

/**
 * Holds only static helpers and keeps no instance state, so its methods can be called in any
 * order.
 */
public class SqlmPotUtil {

	/**
	 * Returns one SQL statement as text: UPDATE when doingupdate is true and INSERT otherwise. The
	 * result is an empty string when any argument is null, when patxt is flagged toobig, when
	 * either attribute text is null, or when a substitution throws, and that empty string is the
	 * only failure signal the caller gets.
	 */
	public static String GetSaveQuery(AttrUtil attrut, Pot p, PotAttrTexts patxt, 
			boolean doingupdate, boolean modify) {
		// Every guard returns the same empty string as a failed substitution, so a caller cannot
		// tell from the result which check failed.
		if(attrut == null) {
			return "";
		}

		if(p == null) {
			return "";
		}
		if(patxt == null) {
			return "";
		}
		
		if(patxt.toobig) {
			return "";
		}
		
		if(patxt.fixedtext == null) {
			return "";
		}
		if(patxt.flexitext == null) {
			return "";
		}
		
		String query = "";
		String INSERTQ = "";
		String UPDATEQ = "";
		
		// lastmod is the current time unless modify is false; in that case the pot's stored
		// lastmod is kept, so a save that changes nothing leaves it as it was. If that stored
		// value is null, the toEpochMilli call at the XLASTMODX step throws and the method returns
		// an empty string.
		Instant lm = Instant.now(); //normal case
		
		if(modify == false) {  //no change case, use date from pot not now
			lm = p.getLastmod();
		}
		
		// The UPDATE template sets every column except id, messageid and sourcesysid, and picks
		// the row by id in the WHERE clause. Text columns are quoted, while created, modified,
		// deleted and lastmod are left unquoted because they receive epoch milliseconds and a
		// boolean literal.
		UPDATEQ = "UPDATE pot SET ";
		UPDATEQ = UPDATEQ + "pottype = 'XTYPEX', ";
		UPDATEQ = UPDATEQ + "matchkey0 = 'XMATCHKEY0X', ";
		UPDATEQ = UPDATEQ + "matchval0 = 'XMATCHVAL0X', ";
		UPDATEQ = UPDATEQ + "matchkey1 = 'XMATCHKEY1X', ";
		UPDATEQ = UPDATEQ + "matchval1 = 'XMATCHVAL1X', ";
		UPDATEQ = UPDATEQ + "matchkey2 = 'XMATCHKEY2X', ";
		UPDATEQ = UPDATEQ + "matchval2 = 'XMATCHVAL2X', ";
		UPDATEQ = UPDATEQ + "matchkey3 = 'XMATCHKEY3X', ";
		UPDATEQ = UPDATEQ + "matchval3 = 'XMATCHVAL3X', ";
		UPDATEQ = UPDATEQ + "matchkey4 = 'XMATCHKEY4X', ";
		UPDATEQ = UPDATEQ + "matchval4 = 'XMATCHVAL4X', ";
		UPDATEQ = UPDATEQ + "prop0 = 'XPROP0X', ";
		UPDATEQ = UPDATEQ + "prop1 = 'XPROP1X', ";
		UPDATEQ = UPDATEQ + "prop2 = 'XPROP2X', ";
		UPDATEQ = UPDATEQ + "prop3 = 'XPROP3X', ";
		UPDATEQ = UPDATEQ + "prop4 = 'XPROP4X', ";
		UPDATEQ = UPDATEQ + "prop5 = 'XPROP5X', ";
		UPDATEQ = UPDATEQ + "prop6 = 'XPROP6X', ";
		UPDATEQ = UPDATEQ + "prop7 = 'XPROP7X', ";
		UPDATEQ = UPDATEQ + "prop8 = 'XPROP8X', ";
		UPDATEQ = UPDATEQ + "prop9 = 'XPROP9X', ";
		UPDATEQ = UPDATEQ + "fixed = 'XFIXEDX', ";
		UPDATEQ = UPDATEQ + "flexi = 'XFLEXIX', ";
		UPDATEQ = UPDATEQ + "potstatus = 'XPOTSTATUSX', ";
		UPDATEQ = UPDATEQ + "created = XCREATEDX, ";
		UPDATEQ = UPDATEQ + "modified = XMODIFIEDX, ";
		UPDATEQ = UPDATEQ + "flags = 'XFLAGSX', ";
		UPDATEQ = UPDATEQ + "deleted = XDELETEDX, ";
		UPDATEQ = UPDATEQ + "lastmod = XLASTMODX ";
		UPDATEQ = UPDATEQ + "WHERE id = 'XIDX';";
		
		// The INSERT template lists 32 columns and then 32 values in the same order. Adding a
		// column means adding it to both lists and adding a matching replaceFirst below.
		INSERTQ = "INSERT INTO pot(";
		INSERTQ = INSERTQ + "id, ";
		INSERTQ = INSERTQ + "pottype, ";
		INSERTQ = INSERTQ + "matchkey0, ";
		INSERTQ = INSERTQ + "matchval0, ";
		INSERTQ = INSERTQ + "matchkey1, ";
		INSERTQ = INSERTQ + "matchval1, ";
		INSERTQ = INSERTQ + "matchkey2, ";
		INSERTQ = INSERTQ + "matchval2, ";
		INSERTQ = INSERTQ + "matchkey3, ";
		INSERTQ = INSERTQ + "matchval3, ";
		INSERTQ = INSERTQ + "matchkey4, ";
		INSERTQ = INSERTQ + "matchval4, ";
		INSERTQ = INSERTQ + "prop0, ";
		INSERTQ = INSERTQ + "prop1, ";
		INSERTQ = INSERTQ + "prop2, ";
		INSERTQ = INSERTQ + "prop3, ";
		INSERTQ = INSERTQ + "prop4, ";
		INSERTQ = INSERTQ + "prop5, ";
		INSERTQ = INSERTQ + "prop6, ";
		INSERTQ = INSERTQ + "prop7, ";
		INSERTQ = INSERTQ + "prop8, ";
		INSERTQ = INSERTQ + "prop9, ";
		INSERTQ = INSERTQ + "fixed, ";
		INSERTQ = INSERTQ + "flexi, ";
		INSERTQ = INSERTQ + "created, ";
		INSERTQ = INSERTQ + "modified, ";
		INSERTQ = INSERTQ + "messageid, ";
		INSERTQ = INSERTQ + "sourcesysid, ";
		INSERTQ = INSERTQ + "potstatus, ";
		INSERTQ = INSERTQ + "flags, ";
		INSERTQ = INSERTQ + "deleted, ";
		INSERTQ = INSERTQ + "lastmod) ";
		INSERTQ = INSERTQ + "VALUES(";
		INSERTQ = INSERTQ + "'XIDX', ";
		INSERTQ = INSERTQ + "'XTYPEX', ";
		INSERTQ = INSERTQ + "'XMATCHKEY0X', ";
		INSERTQ = INSERTQ + "'XMATCHVAL0X', ";
		INSERTQ = INSERTQ + "'XMATCHKEY1X', ";
		INSERTQ = INSERTQ + "'XMATCHVAL1X', ";
		INSERTQ = INSERTQ + "'XMATCHKEY2X', ";
		INSERTQ = INSERTQ + "'XMATCHVAL2X', ";
		INSERTQ = INSERTQ + "'XMATCHKEY3X', ";
		INSERTQ = INSERTQ + "'XMATCHVAL3X', ";
		INSERTQ = INSERTQ + "'XMATCHKEY4X', ";
		INSERTQ = INSERTQ + "'XMATCHVAL4X', ";
		INSERTQ = INSERTQ + "'XPROP0X', ";
		INSERTQ = INSERTQ + "'XPROP1X', ";
		INSERTQ = INSERTQ + "'XPROP2X', ";
		INSERTQ = INSERTQ + "'XPROP3X', ";
		INSERTQ = INSERTQ + "'XPROP4X', ";
		INSERTQ = INSERTQ + "'XPROP5X', ";
		INSERTQ = INSERTQ + "'XPROP6X', ";
		INSERTQ = INSERTQ + "'XPROP7X', ";
		INSERTQ = INSERTQ + "'XPROP8X', ";
		INSERTQ = INSERTQ + "'XPROP9X', ";
		INSERTQ = INSERTQ + "'XFIXEDX', ";
		INSERTQ = INSERTQ + "'XFLEXIX', ";
		INSERTQ = INSERTQ + "XCREATEDX, ";
		INSERTQ = INSERTQ + "XMODIFIEDX, ";
		INSERTQ = INSERTQ + "'XMESSAGEIDX', ";
		INSERTQ = INSERTQ + "'XSOURCESYSIDX', ";
		INSERTQ = INSERTQ + "'XPOTSTATUSX', ";
		INSERTQ = INSERTQ + "'XFLAGSX', ";
		INSERTQ = INSERTQ + "XDELETEDX, ";
		INSERTQ = INSERTQ + "XLASTMODX);";
		
		// doingupdate only picks the template; the same substitution sequence below runs for both
		// statements.
		if(doingupdate == true) {
			query = UPDATEQ;
		} else {
			query = INSERTQ;
		}
		
		// Each placeholder occurs at most once in either template, so replaceFirst fills exactly
		// that slot. The replacement argument uses regex replacement syntax, so a '$' or '\' in a
		// value is interpreted rather than copied and can throw; the catch turns that into an
		// empty string.
		try {
			// In the UPDATE template XIDX sits in the WHERE clause, so this one call sets the
			// inserted key for INSERT and the target row for UPDATE.
			query = query.replaceFirst("XIDX", Otr.tt(p.getId(), 40));	
			query = query.replaceFirst("XTYPEX", Otr.tt(p.getType(), 250));
			query = query.replaceFirst("XMATCHKEY0X", Otr.tt(p.getMatchkey0(), 40));
			query = query.replaceFirst("XMATCHVAL0X", Otr.tt(p.getMatchval0(), 40));
			query = query.replaceFirst("XMATCHKEY1X", Otr.tt(p.getMatchkey1(), 40));
			query = query.replaceFirst("XMATCHVAL1X", Otr.tt(p.getMatchval1(), 40));
			query = query.replaceFirst("XMATCHKEY2X", Otr.tt(p.getMatchkey2(), 40));
			query = query.replaceFirst("XMATCHVAL2X", Otr.tt(p.getMatchval2(), 40));
			query = query.replaceFirst("XMATCHKEY3X", Otr.tt(p.getMatchkey3(), 40));
			query = query.replaceFirst("XMATCHVAL3X", Otr.tt(p.getMatchval3(), 40));
			query = query.replaceFirst("XMATCHKEY4X", Otr.tt(p.getMatchkey4(), 40));
			query = query.replaceFirst("XMATCHVAL4X", Otr.tt(p.getMatchval4(), 40));
			query = query.replaceFirst("XPROP0X", Otr.tt(p.getProp0(), 40));
			query = query.replaceFirst("XPROP1X", Otr.tt(p.getProp1(), 40));
			query = query.replaceFirst("XPROP2X", Otr.tt(p.getProp2(), 40));
			query = query.replaceFirst("XPROP3X", Otr.tt(p.getProp3(), 40));
			query = query.replaceFirst("XPROP4X", Otr.tt(p.getProp4(), 40));
			query = query.replaceFirst("XPROP5X", Otr.tt(p.getProp5(), 40));
			query = query.replaceFirst("XPROP6X", Otr.tt(p.getProp6(), 40));
			query = query.replaceFirst("XPROP7X", Otr.tt(p.getProp7(), 40));
			query = query.replaceFirst("XPROP8X", Otr.tt(p.getProp8(), 40));
			query = query.replaceFirst("XPROP9X", Otr.tt(p.getProp9(), 40));		
			// The attribute columns take the already serialized texts from patxt, not from the
			// Pot, and go through Otr.ttattr with 4000000 as its second argument rather than
			// through Otr.tt.
			query = query.replaceFirst("XFIXEDX", Otr.ttattr(patxt.fixedtext, 4000000));
			query = query.replaceFirst("XFLEXIX", Otr.ttattr(patxt.flexitext, 4000000));
			
			// Timestamps are written as epoch milliseconds: an Instant one second after the epoch
			// becomes 1000. A null created or modified Instant throws here, and the method then
			// returns an empty string.
			query = query.replaceFirst("XCREATEDX", String.valueOf(p.getCreated().toEpochMilli()));
			query = query.replaceFirst("XMODIFIEDX", String.valueOf(p.getModified().toEpochMilli()));
			// The UPDATE template holds no XMESSAGEIDX or XSOURCESYSIDX, so for updates these two
			// calls find nothing and leave the query unchanged; those columns keep their stored
			// values.
			query = query.replaceFirst("XMESSAGEIDX", Otr.tt(p.getMessageid(), 40));
			query = query.replaceFirst("XSOURCESYSIDX", Otr.tt(p.getSourcesysid(), 40));
			query = query.replaceFirst("XPOTSTATUSX", Otr.tt(p.getPotstatus(), 40));
			query = query.replaceFirst("XFLAGSX", Otr.tt(p.getFlags(), 40));
			query = query.replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli()));
			// String.valueOf on the boolean yields the bare literal true or false, which matches
			// the unquoted XDELETEDX slot.
			query = query.replaceFirst("XDELETEDX", String.valueOf(p.getDeleted()));		
		} catch(Exception ex) {
			return "";
		}
		
		return query;
	}

	/**
	 * Builds one Pot per row of rs, in row order, and returns them as Objects in a list. A null
	 * attrut or rs gives an empty list. An exception partway, such as an unknown column name,
	 * stops the loop and returns the pots completed so far, so a short list does not by itself
	 * mean the result set was shorter.
	 */
	public static ArrayList<Object> read(AttrUtil attrut, ResultSet rs) {
		ArrayList<Object> ret = new ArrayList<Object>();
		Pot retp = null;
		
		if(attrut == null) {
			return ret;  //just return empty
		}
		
		if(rs == null) {
			return ret;  //just return empty
		}
		
		try {
			while(rs.next()) {
				// A fresh Pot is needed for each row because every one is added to the list by
				// reference; reusing one object would leave the list full of copies of the last
				// row.
				retp = new Pot();  //create new for each
				retp.setId(Otr.btt(rs.getString("id")));
				retp.setType(Otr.btt(rs.getString("pottype")));
				retp.setMatchkey0(Otr.btt(rs.getString("matchkey0")));
				retp.setMatchval0(Otr.btt(rs.getString("matchval0")));
				retp.setMatchkey1(Otr.btt(rs.getString("matchkey1")));
				retp.setMatchval1(Otr.btt(rs.getString("matchval1")));
				retp.setMatchkey2(Otr.btt(rs.getString("matchkey2")));
				retp.setMatchval2(Otr.btt(rs.getString("matchval2")));
				retp.setMatchkey3(Otr.btt(rs.getString("matchkey3")));
				retp.setMatchval3(Otr.btt(rs.getString("matchval3")));
				retp.setMatchkey4(Otr.btt(rs.getString("matchkey4")));
				retp.setMatchval4(Otr.btt(rs.getString("matchval4")));
				retp.setProp0(Otr.btt(rs.getString("prop0")));
				retp.setProp1(Otr.btt(rs.getString("prop1")));
				retp.setProp2(Otr.btt(rs.getString("prop2"))); 
				retp.setProp3(Otr.btt(rs.getString("prop3")));
				retp.setProp4(Otr.btt(rs.getString("prop4")));
				retp.setProp5(Otr.btt(rs.getString("prop5")));
				retp.setProp6(Otr.btt(rs.getString("prop6")));
				retp.setProp7(Otr.btt(rs.getString("prop7")));
				retp.setProp8(Otr.btt(rs.getString("prop8")));
				retp.setProp9(Otr.btt(rs.getString("prop9")));
				
				retp.setMessageid(Otr.btt(rs.getString("messageid")));
				retp.setSourcesysid(Otr.btt(rs.getString("sourcesysid")));
				
				// fixed and flexi hold serialized attributes. When Otr.bttattr gives null, the pot
				// gets an empty Attr instead of null; otherwise attrut.stringToAttr parses the
				// text.
				String s1 = Otr.bttattr(rs.getString("fixed"));
				if(s1 != null) {
					retp.setFixed(attrut.stringToAttr(s1));
				} else {
					retp.setFixed(new Attr());
				}
				String s2 =  Otr.bttattr(rs.getString("flexi"));
				if(s2 != null) {
					retp.setFlexi(attrut.stringToAttr(s2));
				} else {
					retp.setFlexi(new Attr());
				}
				
				// JDBC getLong returns 0 for SQL NULL, so a missing timestamp reads back as the
				// epoch Instant rather than null. getBoolean likewise reads NULL as false.
				retp.setCreated(Instant.ofEpochMilli(rs.getLong("created"))); 
				retp.setModified(Instant.ofEpochMilli(rs.getLong("modified")));
				retp.setPotstatus(Otr.btt(rs.getString("potstatus")));
				retp.setFlags(Otr.btt(rs.getString("flags")));
				retp.setDeleted(rs.getBoolean("deleted"));
				retp.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				
				ret.add(retp);
			}			
		} catch(Exception ex) {
			return ret;
		}

		return ret;
	}

	/**
	 * Collects the id column of every row as plain strings, in row order, without passing them
	 * through Otr.btt, so a SQL NULL id is added as null. A null attrut or rs gives an empty list,
	 * and a failure partway returns the ids read so far.
	 */
	public static ArrayList<Object> readId(AttrUtil attrut, ResultSet rs) {
		ArrayList<Object> ret = new ArrayList<Object>();
		String id = "";
		
		if(attrut == null) {
			return ret;  //just return empty
		}
		
		if(rs == null) {
			return ret;  //just return empty
		}
		
		try {
			while(rs.next()) {
				id = rs.getString("id");
				ret.add(id);
			}			
		} catch(Exception ex) {
			return ret;
		}

		return ret;
	}
	
	/**
	 * Builds a SELECT over the pot table from the form's filters; each active filter adds one
	 * clause joined by AND, and the text always ends with LIMIT 1000. form must not be null,
	 * because its getters are called outside any try block. Each clause is built inside its own
	 * try: retsave snapshots the text first and is restored on failure, so a bad value drops only
	 * its own clause and leaves started unchanged.
	 */
	public static String getReadQueryByForm(ReportingPotsSelForm form) {
		String ret = "SELECT * FROM pot WHERE ";
		String wa1 = "";
		String wa2 = "";
		String retsave = ""; //in case some error
		boolean started = false;
		
		//do a fresh even if maybe already done here, and OTR etc
		ReportingPotsSelForm xform = new ReportingPotsSelForm();
		
		// Copying into a fresh form passes every text field through Otr.tt once. The rest of the
		// method reads only xform, and the caller's form is only read through its getters, never
		// changed.
		xform.setStoretype(Otr.tt(form.getStoretype())); //ignore
		xform.setPottype(Otr.tt(form.getPottype()));
		xform.setMatchkeyany(Otr.tt(form.getMatchkeyany()));
		xform.setMatchkey0(Otr.tt(form.getMatchkey0()));
		xform.setMatchkey1(Otr.tt(form.getMatchkey1()));
		xform.setMatchkey2(Otr.tt(form.getMatchkey2()));
		xform.setMatchkey3(Otr.tt(form.getMatchkey3()));
		xform.setMatchkey4(Otr.tt(form.getMatchkey4()));
		xform.setMatchvalany(Otr.tt(form.getMatchvalany()));
		xform.setMatchval0(Otr.tt(form.getMatchval0()));
		xform.setMatchval1(Otr.tt(form.getMatchval1()));
		xform.setMatchval2(Otr.tt(form.getMatchval2()));
		xform.setMatchval3(Otr.tt(form.getMatchval3()));
		xform.setMatchval4(Otr.tt(form.getMatchval4()));
		xform.setPropany(Otr.tt(form.getPropany()));
		xform.setProp0(Otr.tt(form.getProp0()));
		xform.setProp1(Otr.tt(form.getProp1()));
		xform.setProp2(Otr.tt(form.getProp2()));
		xform.setProp3(Otr.tt(form.getProp3()));
		xform.setProp4(Otr.tt(form.getProp4()));
		xform.setProp5(Otr.tt(form.getProp5()));
		xform.setProp6(Otr.tt(form.getProp6()));
		xform.setProp7(Otr.tt(form.getProp7()));
		xform.setProp8(Otr.tt(form.getProp8()));
		xform.setProp9(Otr.tt(form.getProp9()));
		xform.setAttrkey(Otr.tt(form.getAttrkey()));  //ignore
		xform.setAttrval(Otr.tt(form.getAttrval()));  //ignore
		xform.setCreatedfrom(form.getCreatedfrom());
		xform.setCreatedto(form.getCreatedto());
		xform.setModifiedfrom(form.getModifiedfrom());
		xform.setModifiedto(form.getModifiedto());
		xform.setStatusactive(form.getStatusactive());
		xform.setStatusinactive(form.getStatusinactive());
		xform.setStatuspaused(form.getStatuspaused());
		xform.setStatusdeleted(form.getStatusdeleted());
		xform.setPlugin(Otr.tt(form.getPlugin()));
		
		//cleanup form stuff
		if(xform.getMatchkeyany().equals("") == false) {
			// When only the key or only the value of a pair is given, the empty side becomes '*',
			// which later turns into LIKE '%'. For example, matchkey2 'color' with no value gives
			// ( matchkey2 = 'color' AND matchval2 LIKE '%' ). After these fills each pair is
			// either fully empty or fully set.
			if(xform.getMatchvalany().equals("")) {
				xform.setMatchvalany("*");
			}
		}
		if(xform.getMatchvalany().equals("") == false) {
			if(xform.getMatchkeyany().equals("")) {
				xform.setMatchkeyany("*");
			}
		}
		//add * if only key or only val
		if(xform.getMatchkey0().equals("") == false) {
			if(xform.getMatchval0().equals("")) {
				xform.setMatchval0("*");
			}
		}
		if(xform.getMatchval0().equals("") == false) {
			if(xform.getMatchkey0().equals("")) {
				xform.setMatchkey0("*");
			}
		}
		if(xform.getMatchkey1().equals("") == false) {
			if(xform.getMatchval1().equals("")) {
				xform.setMatchval1("*");
			}
		}
		if(xform.getMatchval1().equals("") == false) {
			if(xform.getMatchkey1().equals("")) {
				xform.setMatchkey1("*");
			}
		}
		if(xform.getMatchkey2().equals("") == false) {
			if(xform.getMatchval2().equals("")) {
				xform.setMatchval2("*");
			}
		}
		if(xform.getMatchval2().equals("") == false) {
			if(xform.getMatchkey2().equals("")) {
				xform.setMatchkey2("*");
			}
		}
		if(xform.getMatchkey3().equals("") == false) {
			if(xform.getMatchval3().equals("")) {
				xform.setMatchval3("*");
			}
		}
		if(xform.getMatchval3().equals("") == false) {
			if(xform.getMatchkey3().equals("")) {
				xform.setMatchkey3("*");
			}
		}
		if(xform.getMatchkey4().equals("") == false) {
			if(xform.getMatchval4().equals("")) {
				xform.setMatchval4("*");
			}
		}
		if(xform.getMatchval4().equals("") == false) {
			if(xform.getMatchkey4().equals("")) {
				xform.setMatchkey4("*");
			}
		}
		//start with pot type
		if (!xform.getPottype().equals("")) {			
			// Every '*' becomes the SQL '%', and any '%' switches the test from = to LIKE: pottype
			// 'ord*' gives pottype LIKE 'ord%', while 'order' gives pottype = 'order'. A '%' typed
			// by the user also selects LIKE. As the first clause, pottype never needs a leading
			// AND.
			retsave = ret;
			try {
				wa1 = xform.getPottype();
				wa1 = wa1.replace("*","%");
				if(wa1.contains("%") == true) {
					ret = ret + "pottype LIKE 'XPOTTYPEX' ";
				} else {
					ret = ret + "pottype = 'XPOTTYPEX' ";
				}
				// replaceFirst is used here too, so a '$' or '\' in the value is read as
				// replacement syntax. If it throws, the catch restores retsave and the pottype
				// clause is dropped.
				ret = ret.replaceFirst("XPOTTYPEX", wa1);

				started = true;
			} catch (Exception ex) {
				ret = retsave;
			}
		}
		// if have matchkeyany and matchvalany do all matchs
		// else do match using matchkey0 val etc match pairs
		if (!xform.getMatchkeyany().equals("") && !xform.getMatchvalany().equals("")) {			
			retsave = ret;
			try {
				if (started) {
					ret = ret + "AND ";
				}				
				wa1 = xform.getMatchkeyany();
				wa1 = wa1.replace("*","%");
				wa2 = xform.getMatchvalany();
				wa2 = wa2.replace("*","%");
				ret = ret + "( ";
				ret = ret + "( ";
				// The LIKE or = choice is made separately for key and value, so one side can be
				// exact while the other is a pattern.
				if(wa1.contains("%") == true) {
					ret = ret + "matchkey0 LIKE 'XMATCHKEY0X' AND ";
				} else {
					ret = ret + "matchkey0 = 'XMATCHKEY0X' AND ";
				}
				ret = ret.replaceFirst("XMATCHKEY0X", wa1);
				if(wa2.contains("%") == true) {
					ret = ret + "matchval0 LIKE 'XMATCHVAL0X' ";
				} else {
					ret = ret + "matchval0 = 'XMATCHVAL0X' ";
				}
				ret = ret.replaceFirst("XMATCHVAL0X", wa2);
				ret = ret + ") OR ";
				ret = ret + "( ";
				if(wa1.contains("%") == true) {
					ret = ret + "matchkey1 LIKE 'XMATCHKEY1X' AND ";
				} else {
					ret = ret + "matchkey1 = 'XMATCHKEY1X' AND ";
				}
				ret = ret.replaceFirst("XMATCHKEY1X", wa1);
				if(wa2.contains("%") == true) {
					ret = ret + "matchval1 LIKE 'XMATCHVAL1X' ";
				} else {
					ret = ret + "matchval1 = 'XMATCHVAL1X' ";
				}
				ret = ret.replaceFirst("XMATCHVAL1X", wa2);
				ret = ret + ") OR ";
				ret = ret + "( ";
				if(wa1.contains("%") == true) {
					ret = ret + "matchkey2 LIKE 'XMATCHKEY2X' AND ";
				} else {
					ret = ret + "matchkey2 = 'XMATCHKEY2X' AND ";
				}
				ret = ret.replaceFirst("XMATCHKEY2X", wa1);
				if(wa2.contains("%") == true) {
					ret = ret + "matchval2 LIKE 'XMATCHVAL2X' ";
				} else {
					ret = ret + "matchval2 = 'XMATCHVAL2X' ";
				}
				ret = ret.replaceFirst("XMATCHVAL2X", wa2);
				ret = ret + ") OR ";
				ret = ret + "( ";
				if(wa1.contains("%") == true) {
					ret = ret + "matchkey3 LIKE 'XMATCHKEY3X' AND ";
				} else {
					ret = ret + "matchkey3 = 'XMATCHKEY3X' AND ";
				}
				ret = ret.replaceFirst("XMATCHKEY3X", wa1);
				if(wa2.contains("%") == true) {
					ret = ret + "matchval3 LIKE 'XMATCHVAL3X' ";
				} else {
					ret = ret + "matchval3 = 'XMATCHVAL3X' ";
				}
				ret = ret.replaceFirst("XMATCHVAL3X", wa2);
				ret = ret + ") OR ";
				ret = ret + "( ";
				if(wa1.contains("%") == true) {
					ret = ret + "matchkey4 LIKE 'XMATCHKEY4X' AND ";
				} else {
					ret = ret + "matchkey4 = 'XMATCHKEY4X' AND ";
				}
				ret = ret.replaceFirst("XMATCHKEY4X", wa1);
				if(wa2.contains("%") == true) {
					ret = ret + "matchval4 LIKE 'XMATCHVAL4X' ";
				} else {
					ret = ret + "matchval4 = 'XMATCHVAL4X' ";
				}
				ret = ret.replaceFirst("XMATCHVAL4X", wa2);
				ret = ret + ") ";
				ret = ret + ") ";
				
				started = true;
			} catch (Exception ex) {
				ret = retsave;
			}
		} else {
			// Numbered pairs apply only when no any-pair was given. Each set pair adds its own (
			// key AND value ) clause and the clauses are ANDed, so a pot must match every given
			// pair, each in its own numbered slot.
			if (!xform.getMatchkey0().equals("") && !xform.getMatchval0().equals("")) {			
				retsave = ret;
				try {
					// started tells whether an earlier clause was written, so AND appears only
					// between clauses and never directly after WHERE.
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getMatchkey0();
					wa1 = wa1.replace("*", "%");
					wa2 = xform.getMatchval0();
					wa2 = wa2.replace("*", "%");
					ret = ret + "( ";
					if(wa1.contains("%") == true) {
						ret = ret + "matchkey0 LIKE 'XMATCHKEY0X' AND ";
					} else {
						ret = ret + "matchkey0 = 'XMATCHKEY0X' AND ";
					}
					ret = ret.replaceFirst("XMATCHKEY0X", wa1);
					if(wa2.contains("%") == true) {
						ret = ret + "matchval0 LIKE 'XMATCHVAL0X' ";
					} else {
						ret = ret + "matchval0 = 'XMATCHVAL0X' ";
					}
					ret = ret.replaceFirst("XMATCHVAL0X", wa2);
					ret = ret + ") ";
				
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
			if (!xform.getMatchkey1().equals("") && !xform.getMatchval1().equals("")) {			
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getMatchkey1();
					wa1 = wa1.replace("*", "%");
					wa2 = xform.getMatchval1();
					wa2 = wa2.replace("*", "%");
					ret = ret + "( ";
					if(wa1.contains("%") == true) {
						ret = ret + "matchkey1 LIKE 'XMATCHKEY1X' AND ";
					} else {
						ret = ret + "matchkey1 = 'XMATCHKEY1X' AND ";
					}
					ret = ret.replaceFirst("XMATCHKEY1X", wa1);
					if(wa2.contains("%") == true) {
						ret = ret + "matchval1 LIKE 'XMATCHVAL1X' ";
					} else {
						ret = ret + "matchval1 = 'XMATCHVAL1X' ";
					}
					ret = ret.replaceFirst("XMATCHVAL1X", wa2);
					ret = ret + ") ";
				
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
			if (!xform.getMatchkey2().equals("") && !xform.getMatchval2().equals("")) {			
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getMatchkey2();
					wa1 = wa1.replace("*", "%");
					wa2 = xform.getMatchval2();
					wa2 = wa2.replace("*", "%");
					ret = ret + "( ";
					if(wa1.contains("%") == true) {
						ret = ret + "matchkey2 LIKE 'XMATCHKEY2X' AND ";
					} else {
						ret = ret + "matchkey2 = 'XMATCHKEY2X' AND ";
					}
					ret = ret.replaceFirst("XMATCHKEY2X", wa1);
					if(wa2.contains("%") == true) {
						ret = ret + "matchval2 LIKE 'XMATCHVAL2X' ";
					} else {
						ret = ret + "matchval2 = 'XMATCHVAL2X' ";
					}
					ret = ret.replaceFirst("XMATCHVAL2X", wa2);
					ret = ret + ") ";
				
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
			if (!xform.getMatchkey3().equals("") && !xform.getMatchval3().equals("")) {			
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getMatchkey3();
					wa1 = wa1.replace("*", "%");
					wa2 = xform.getMatchval3();
					wa2 = wa2.replace("*", "%");
					ret = ret + "( ";
					if(wa1.contains("%") == true) {
						ret = ret + "matchkey3 LIKE 'XMATCHKEY3X' AND ";
					} else {
						ret = ret + "matchkey3 = 'XMATCHKEY3X' AND ";
					}
					ret = ret.replaceFirst("XMATCHKEY3X", wa1);
					if(wa2.contains("%") == true) {
						ret = ret + "matchval3 LIKE 'XMATCHVAL3X' ";
					} else {
						ret = ret + "matchval3 = 'XMATCHVAL3X' ";
					}
					ret = ret.replaceFirst("XMATCHVAL3X", wa2);
					ret = ret + ") ";
				
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
			if (!xform.getMatchkey4().equals("") && !xform.getMatchval4().equals("")) {			
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getMatchkey4();
					wa1 = wa1.replace("*", "%");
					wa2 = xform.getMatchval4();
					wa2 = wa2.replace("*", "%");
					ret = ret + "( ";
					if(wa1.contains("%") == true) {
						ret = ret + "matchkey4 LIKE 'XMATCHKEY4X' AND ";
					} else {
						ret = ret + "matchkey4 = 'XMATCHKEY4X' AND ";
					}
					ret = ret.replaceFirst("XMATCHKEY4X", wa1);
					if(wa2.contains("%") == true) {
						ret = ret + "matchval4 LIKE 'XMATCHVAL4X' ";
					} else {
						ret = ret + "matchval4 = 'XMATCHVAL4X' ";
					}
					ret = ret.replaceFirst("XMATCHVAL4X", wa2);
					ret = ret + ") ";
				
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}			
		}
		
		// if have propany value do all props for any value
		// else do individual props
		if (!xform.getPropany().equals("")) {
			// A non-empty propany ORs the same test across prop0 to prop9 and skips the individual
			// prop fields; propany 'red' gives ( prop0 = 'red' OR ... OR prop9 = 'red' ).
			retsave = ret;
			try {
				if (started) {
					ret = ret + "AND ";
				}				
				wa1 = xform.getPropany();
				wa1 = wa1.replace("*", "%");
				ret = ret + "( ";
				if(wa1.contains("%") == true) {
					ret = ret + "prop0 LIKE 'XPROP0X' OR ";
				} else {
					ret = ret + "prop0 = 'XPROP0X' OR ";
				}
				ret = ret.replaceFirst("XPROP0X", wa1);
				if(wa1.contains("%") == true) {
					ret = ret + "prop1 LIKE 'XPROP1X' OR ";
				} else {
					ret = ret + "prop1 = 'XPROP1X' OR ";
				}
				ret = ret.replaceFirst("XPROP1X", wa1);
				if(wa1.contains("%") == true) {
					ret = ret + "prop2 LIKE 'XPROP2X' OR ";
				} else {
					ret = ret + "prop2 = 'XPROP2X' OR ";
				}
				ret = ret.replaceFirst("XPROP2X", wa1);
				if(wa1.contains("%") == true) {
					ret = ret + "prop3 LIKE 'XPROP3X' OR ";
				} else {
					ret = ret + "prop3 = 'XPROP3X' OR ";
				}
				ret = ret.replaceFirst("XPROP3X", wa1);
				if(wa1.contains("%") == true) {
					ret = ret + "prop4 LIKE 'XPROP4X' OR ";
				} else {
					ret = ret + "prop4 = 'XPROP4X' OR ";
				}
				ret = ret.replaceFirst("XPROP4X", wa1);
				if(wa1.contains("%") == true) {
					ret = ret + "prop5 LIKE 'XPROP5X' OR ";
				} else {
					ret = ret + "prop5 = 'XPROP5X' OR ";
				}
				ret = ret.replaceFirst("XPROP5X", wa1);
				if(wa1.contains("%") == true) {
					ret = ret + "prop6 LIKE 'XPROP6X' OR ";
				} else {
					ret = ret + "prop6 = 'XPROP6X' OR ";
				}
				ret = ret.replaceFirst("XPROP6X", wa1);
				if(wa1.contains("%") == true) {
					ret = ret + "prop7 LIKE 'XPROP7X' OR ";
				} else {
					ret = ret + "prop7 = 'XPROP7X' OR ";
				}
				ret = ret.replaceFirst("XPROP7X", wa1);
				if(wa1.contains("%") == true) {
					ret = ret + "prop8 LIKE 'XPROP8X' OR ";
				} else {
					ret = ret + "prop8 = 'XPROP8X' OR ";
				}
				ret = ret.replaceFirst("XPROP8X", wa1);
				if(wa1.contains("%") == true) {
					ret = ret + "prop9 LIKE 'XPROP9X' ";
				} else {
					ret = ret + "prop9 = 'XPROP9X' ";
				}
				ret = ret.replaceFirst("XPROP9X", wa1);
				ret = ret + ") ";

				started = true;
			} catch (Exception ex) {
				ret = retsave;
			}
		} else {
			// Individual props are each tested against their own column and ANDed. They have no
			// key side, so no pairing step precedes them.
			if (!xform.getProp0().equals("")) {
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getProp0();
					wa1 = wa1.replace("*", "%");
					if(wa1.contains("%") == true) {
						ret = ret + "prop0 LIKE 'XPROP0X' ";
					} else {
						ret = ret + "prop0 = 'XPROP0X' ";
					}
					ret = ret.replaceFirst("XPROP0X", wa1);
					
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
			if (!xform.getProp1().equals("")) {
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getProp1();
					wa1 = wa1.replace("*", "%");
					if(wa1.contains("%") == true) {
						ret = ret + "prop1 LIKE 'XPROP1X' ";
					} else {
						ret = ret + "prop1 = 'XPROP1X' ";
					}
					ret = ret.replaceFirst("XPROP1X", wa1);
					
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
			if (!xform.getProp2().equals("")) {
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getProp2();
					wa1 = wa1.replace("*", "%");
					if(wa1.contains("%") == true) {
						ret = ret + "prop2 LIKE 'XPROP2X' ";
					} else {
						ret = ret + "prop2 = 'XPROP2X' ";
					}
					ret = ret.replaceFirst("XPROP2X", wa1);
					
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
			if (!xform.getProp3().equals("")) {
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getProp3();
					wa1 = wa1.replace("*", "%");
					if(wa1.contains("%") == true) {
						ret = ret + "prop3 LIKE 'XPROP3X' ";
					} else {
						ret = ret + "prop3 = 'XPROP3X' ";
					}
					ret = ret.replaceFirst("XPROP3X", wa1);
					
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
			if (!xform.getProp4().equals("")) {
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getProp4();
					wa1 = wa1.replace("*", "%");
					if(wa1.contains("%") == true) {
						ret = ret + "prop4 LIKE 'XPROP4X' ";
					} else {
						ret = ret + "prop4 = 'XPROP4X' ";
					}
					ret = ret.replaceFirst("XPROP4X", wa1);
					
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
			if (!xform.getProp5().equals("")) {
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getProp5();
					wa1 = wa1.replace("*", "%");
					if(wa1.contains("%") == true) {
						ret = ret + "prop5 LIKE 'XPROP5X' ";
					} else {
						ret = ret + "prop5 = 'XPROP5X' ";
					}
					ret = ret.replaceFirst("XPROP5X", wa1);
					
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
			if (!xform.getProp6().equals("")) {
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getProp6();
					wa1 = wa1.replace("*", "%");
					if(wa1.contains("%") == true) {
						ret = ret + "prop6 LIKE 'XPROP6X' ";
					} else {
						ret = ret + "prop6 = 'XPROP6X' ";
					}
					ret = ret.replaceFirst("XPROP6X", wa1);
					
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
			if (!xform.getProp7().equals("")) {
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getProp7();
					wa1 = wa1.replace("*", "%");
					if(wa1.contains("%") == true) {
						ret = ret + "prop7 LIKE 'XPROP7X' ";
					} else {
						ret = ret + "prop7 = 'XPROP7X' ";
					}
					ret = ret.replaceFirst("XPROP7X", wa1);
					
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
			if (!xform.getProp8().equals("")) {
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getProp8();
					wa1 = wa1.replace("*", "%");
					if(wa1.contains("%") == true) {
						ret = ret + "prop8 LIKE 'XPROP8X' ";
					} else {
						ret = ret + "prop8 = 'XPROP8X' ";
					}
					ret = ret.replaceFirst("XPROP8X", wa1);
					
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
			if (!xform.getProp9().equals("")) {
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					wa1 = xform.getProp9();
					wa1 = wa1.replace("*", "%");
					if(wa1.contains("%") == true) {
						ret = ret + "prop9 LIKE 'XPROP9X' ";
					} else {
						ret = ret + "prop9 = 'XPROP9X' ";
					}
					ret = ret.replaceFirst("XPROP9X", wa1);
					
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
		}
		
		// if have created to value do range of dates
		// else do a single date of from value
		// note data is range between, so <=, >=
		if (!xform.getCreatedfrom().equals("")) {
			// Dates are converted by DateUtil.convertDateStringToLongString and inserted unquoted,
			// as the created column receives numbers from GetSaveQuery. A from date alone gives an
			// equality test; from and to together give the inclusive range created >= from AND
			// created <= to. A to date without a from date adds nothing, and a conversion that
			// throws drops the whole created clause.
			retsave = ret;
			try {
				if (started) {
					ret = ret + "AND ";
				}				
				if (xform.getCreatedto().equals("")) {
					wa1 = DateUtil.convertDateStringToLongString(xform.getCreatedfrom());
					ret = ret + "created = XCREATEDX ";
					ret = ret.replaceFirst("XCREATEDX", wa1);
				} else {
					//range
					wa1 = DateUtil.convertDateStringToLongString(xform.getCreatedfrom());
					ret = ret + "created >= XCREATEDX AND ";
					ret = ret.replaceFirst("XCREATEDX", wa1);
					wa2 = DateUtil.convertDateStringToLongString(xform.getCreatedto());
					ret = ret + "created <= XCREATEDX ";
					ret = ret.replaceFirst("XCREATEDX", wa2);
				}
				started = true;
			} catch (Exception ex) {
				ret = retsave;
			}
		}		

		// if have modified to value do range of dates
		// else do a single date of from value
		// note data is range between, so <=, >=
		if (!xform.getModifiedfrom().equals("")) {			
			retsave = ret;
			try {
				if (started) {
					ret = ret + "AND ";
				}				
				// Same shape as the created filter, applied to the modified column. It tests
				// modified, not lastmod, which GetSaveQuery stamps separately.
				if (xform.getModifiedto().equals("")) {
					wa1 = DateUtil.convertDateStringToLongString(xform.getModifiedfrom());
					ret = ret + "modified = XMODIFIEDX ";
					ret = ret.replaceFirst("XMODIFIEDX", wa1);
				} else {
					//range					
					wa1 = DateUtil.convertDateStringToLongString(xform.getModifiedfrom());
					ret = ret + "modified >= XMODIFIEDX AND ";
					ret = ret.replaceFirst("XMODIFIEDX", wa1);
					wa2 = DateUtil.convertDateStringToLongString(xform.getModifiedto());
					ret = ret + "modified <= XMODIFIEDX ";
					ret = ret.replaceFirst("XMODIFIEDX", wa2);
				}
				started = true;
			} catch (Exception ex) {
				ret = retsave;
			}
		}
		// if any status flags set but not all of them then do the ones set
		//else no status filter
		if ((xform.getStatusactive() == true) ||
			(xform.getStatuspaused() == true) ||
			(xform.getStatusinactive() == true) ||
			(xform.getStatusdeleted() == true)) {
			// A status clause is added only when at least one flag is set and at least one is
			// clear; with all four set or none set, no status clause is written. Active and paused
			// together give ( potstatus = 'ACTIVE' OR potstatus = 'PAUSED' ).
			if ((xform.getStatusactive() == false) ||
				(xform.getStatuspaused() == false) ||
				(xform.getStatusinactive() == false) ||
				(xform.getStatusdeleted() == false)) {
				// statstarted plays the role of started inside the parentheses, putting OR only
				// between status tests. The outer checks ensure at least one flag is set, so the
				// parentheses are never empty.
				boolean statstarted = false;
				retsave = ret;
				try {
					if (started) {
						ret = ret + "AND ";
					}				
					ret = ret + "( ";					
					// Status values are fixed uppercase literals rather than form text, so they
					// get no wildcard or Otr handling.
					if (xform.getStatusactive() == true) {						
						ret = ret + "potstatus = 'XPOTSTATUSX' ";
						ret = ret.replaceFirst("XPOTSTATUSX", "ACTIVE");
						statstarted = true;
					}
					if (xform.getStatuspaused() == true) {
						if (statstarted) {
							ret = ret + "OR ";
						}
						ret = ret + "potstatus = 'XPOTSTATUSX' ";
						ret = ret.replaceFirst("XPOTSTATUSX", "PAUSED");
						statstarted = true;
					}					
					if (xform.getStatusinactive() == true) {
						if (statstarted) {
							ret = ret + "OR ";
						}
						ret = ret + "potstatus = 'XPOTSTATUSX' ";
						ret = ret.replaceFirst("XPOTSTATUSX", "INACTIVE");
						statstarted = true;
					}
					if (xform.getStatusdeleted() == true) {
						if (statstarted) {
							ret = ret + "OR ";
						}
						ret = ret + "potstatus = 'XPOTSTATUSX' ";
						ret = ret.replaceFirst("XPOTSTATUSX", "DELETED");
						statstarted = true;
					}					
					ret = ret + ") ";
					started = true;
				} catch (Exception ex) {
					ret = retsave;
				}
			}
		}

		// WHERE is already in the text from the start, so when no clause was added a pottype LIKE
		// '%' test completes it and keeps the statement valid. Either way the result is capped at
		// 1000 rows.
		if (started) {
			ret = ret + "LIMIT 1000;";  //end it if started
		} else {
			ret = ret + "pottype LIKE '%' LIMIT 1000;";  //if got nothing add match all so not empty
		}
		
		return ret;
	}
}
