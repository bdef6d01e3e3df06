/*
 * Converts PotTypeStoreTypeLink objects to and from rows of the pottypestoretypelink table.
 * GetSaveQuery builds one INSERT statement as text by filling named placeholders. read maps each
 * row of a ResultSet back into a new object.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.util.Otr;

public class SqlmPotTypeStoreTypeLinkUtil {

	public static String GetSaveQuery(PotTypeStoreTypeLink t, boolean changeLastMod ) {
		if (t ==null) { return ""; }
		Instant lm = Instant.now();
		// With changeLastMod true the current time is stored in epoch milliseconds, so an instant
		// 1.5 seconds after the epoch is written as 1500; with false the object's own lastmod is
		// written instead.
		if(!changeLastMod) { lm = t.getLastmod(); };
		// Any exception while filling the template, such as a null lastmod reaching toEpochMilli,
		// is caught and turned into an empty string, as is a null object.
		try {
			return ("INSERT INTO pottypestoretypelink(pottype, storetype, deleted, lastmod) VALUES('XPOTTYPEX', 'XSTORETYPEX', XDELETEDX, XLASTMODX);"
			).replaceFirst("XPOTTYPEX", Otr.tt(t.getPottype(),250)
			).replaceFirst("XSTORETYPEX", Otr.tt(t.getStoretype(),40)
			).replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli())
			).replaceFirst("XDELETEDX", String.valueOf(t.getDeleted())
			);
		}catch(Exception e) { return "";}
	}  //endof GetSaveQuery
	
  /**
   * Rows are read until next() returns false. An exception ends the loop and returns the objects
   * mapped so far, and a null ResultSet gives an empty list.
   */
  public static ArrayList<Object> read(ResultSet rs){
		ArrayList<Object> o = new ArrayList<>();
		if (rs ==null) { return o; }
		try {
			while (rs.next()) {
				PotTypeStoreTypeLink p = new PotTypeStoreTypeLink();            
				p.setPottype(Otr.btt(rs.getString("pottype")));
				p.setStoretype(Otr.btt(rs.getString("storetype")));
				p.setDeleted(rs.getBoolean("deleted"));
				p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
				o.add(p);
			}
		}catch(Exception e) {}
    return o;
  }	

}
