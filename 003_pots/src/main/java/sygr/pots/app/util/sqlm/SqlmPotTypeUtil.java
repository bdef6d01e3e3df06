/*
 * Converts PotType objects to and from rows of the pottype table. GetSaveQuery serialises the
 * fixed and flexi attribute sets to text with the AttrUtil passed in, then fills an INSERT
 * template placeholder by placeholder. read walks a ResultSet and rebuilds each PotType, turning
 * the stored attribute text back into Attr objects through the same AttrUtil. Both methods need a
 * non-null AttrUtil, and on bad input they return an empty string or an empty list rather than
 * throwing.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.AttrUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.PotType;

public class SqlmPotTypeUtil {

	public static String GetSaveQuery(AttrUtil attrUtil, PotType t, boolean changeLastMod ) {
		if (attrUtil ==null) { return ""; }
		if (t ==null) { return ""; }
		Instant lm = Instant.now();
		// Only lastmod follows changeLastMod. created and modified are always copied from the
		// object as they are.
		if(!changeLastMod) { lm = t.getLastmod(); };
    	String fixed="";
    	// A null fixed or flexi set is stored as the literal {}. attrToString runs outside the try
    	// block, so an exception from it reaches the caller instead of becoming an empty string.
    	if (t.getFixed()!=null) { fixed = attrUtil.attrToString(t.getFixed());} else { fixed="{}";}
    	String flexi="";
    	if (t.getFlexi()!=null) { flexi = attrUtil.attrToString(t.getFlexi());} else { flexi="{}";}
		// Each placeholder is replaced once by replaceFirst. Text columns are quoted in the
		// template, while created, modified, deleted and lastmod go in unquoted as numbers or
		// String.valueOf text. A null created or modified Instant throws here, and the method
		// returns an empty string.
		try {
			return ("INSERT INTO pottype(id, pottype, matchkey0, matchkey1, matchkey2, matchkey3, matchkey4, description,fixed, flexi, created, modified, deleted, lastmod) VALUES('XIDX', 'XTYPEX', 'XMATCHKEY0X', 'XMATCHKEY1X', 'XMATCHKEY2X', 'XMATCHKEY3X', 'XMATCHKEY4X', 'XDESCRIPTIONX', 'XFIXEDX', 'XFLEXIX', XCREATEDX, XMODIFIEDX, XDELETEDX, XLASTMODX);"
	        ).replaceFirst("XIDX", Otr.tt(t.getId(),40)
			).replaceFirst("XTYPEX", Otr.tt(t.getType(),250)
			).replaceFirst("XMATCHKEY0X", Otr.tt(t.getMatchkey0(),40)
			).replaceFirst("XMATCHKEY1X", Otr.tt(t.getMatchkey1(),40)
			).replaceFirst("XMATCHKEY2X", Otr.tt(t.getMatchkey2(),40)
			).replaceFirst("XMATCHKEY3X", Otr.tt(t.getMatchkey3(),40)
			).replaceFirst("XMATCHKEY4X", Otr.tt(t.getMatchkey4(),40)
			).replaceFirst("XDESCRIPTIONX", Otr.tt(t.getDescription(),250)
			).replaceFirst("XFIXEDX", Otr.ttattr(fixed, 4000000)
			).replaceFirst("XFLEXIX", Otr.ttattr(flexi, 4000000)
			).replaceFirst("XCREATEDX", String.valueOf(t.getCreated().toEpochMilli())
			).replaceFirst("XMODIFIEDX", String.valueOf(t.getModified().toEpochMilli())
			).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())
			).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted())
			);
		}catch(Exception e) { return "";}
	}  //endof GetSaveQuery
	
  /**
   * Both attrUtil and rs must be non-null, otherwise an empty list comes back. The cursor is moved
   * to its end and the ResultSet is not closed here.
   */
  public static ArrayList<Object> read(AttrUtil attrUtil,ResultSet rs){
		ArrayList<Object> o = new ArrayList<>();
		if (attrUtil ==null) { return o; }
		if (rs ==null) { return o; }
		try {
			while (rs.next()) {
				PotType p = new PotType();            
				p.setId(Otr.btt(rs.getString("id")));
				p.setType(Otr.btt(rs.getString("pottype")));
				p.setMatchkey0(Otr.btt(rs.getString("matchkey0")));
				p.setMatchkey1(Otr.btt(rs.getString("matchkey1")));
				p.setMatchkey2(Otr.btt(rs.getString("matchkey2")));
				p.setMatchkey3(Otr.btt(rs.getString("matchkey3")));
				p.setMatchkey4(Otr.btt(rs.getString("matchkey4")));
				p.setDescription(Otr.btt(rs.getString("description")));
				String fixed=Otr.bttattr(rs.getString("fixed"));
				// When Otr.bttattr yields null, the field gets a fresh empty Attr instead of being
				// left null. The same rule applies to flexi below.
				if (fixed!=null) { p.setFixed(attrUtil.stringToAttr(fixed)); } else {p.setFixed(new Attr());};
				String flexi=Otr.bttattr(rs.getString("flexi"));
				if (flexi!=null) { p.setFlexi(attrUtil.stringToAttr(flexi)); } else {p.setFlexi(new Attr());};
				// JDBC getLong reads SQL NULL as 0, so a missing created, modified or lastmod
				// becomes the epoch instant rather than null.
				p.setCreated(Instant.ofEpochMilli(rs.getLong("created")));
				p.setModified(Instant.ofEpochMilli(rs.getLong("modified")));
				p.setDeleted(rs.getBoolean("deleted"));
				p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				o.add(p);
			}
		}catch(Exception e) {}
    return o;
  }	

}
