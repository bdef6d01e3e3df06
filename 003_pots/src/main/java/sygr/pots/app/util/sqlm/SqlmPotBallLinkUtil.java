/*
 * Builds INSERT statements for the potballink table from PotBallLink objects, each row pairing a
 * potid with a ballid. It also reads rows of that table back into PotBallLink objects, with
 * lastmod as epoch milliseconds.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.trans.PotBallLink;
import sygr.pots.app.util.Otr;

public class SqlmPotBallLinkUtil {
    /**
     * Returns an empty string for a null item or when any step throws, such as a null lastmod kept
     * because changeLastMod is false.
     */
    public static String GetSaveQuery(PotBallLink item, boolean changeLastMod) {
        if (item == null) { return "";}
        Instant lastMod = Instant.now();
        if (!changeLastMod) {
            lastMod = item.getLastmod();
        }
        try {
            String query =
                    "INSERT INTO potballink(potid, ballid, deleted, lastmod) " +
                    "VALUES('XPOTIDX', 'XBALLIDX', XDELETEDX, XLASTMODX);";
            query = query.replaceFirst("XPOTIDX", Otr.tt(item.getPotid(), 40));
            query = query.replaceFirst("XBALLIDX", Otr.tt(item.getBallid(), 40));
            query = query.replaceFirst("XLASTMODX", String.valueOf(lastMod.toEpochMilli()));
            // deleted is inserted unquoted as true or false, matching the getBoolean used in read.
            query = query.replaceFirst("XDELETEDX", String.valueOf(item.getDeleted()));
            return query;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A null ResultSet gives an empty list; an exception ends the loop and returns the links read
     * so far.
     */
    public static ArrayList<Object> read(ResultSet rs) {
        ArrayList<Object> result = new ArrayList<>();
        if (rs == null) { return result;}
        try {
            while (rs.next()) {
                PotBallLink entry = new PotBallLink();
                entry.setPotid(Otr.btt(rs.getString("potid")));
                entry.setBallid(Otr.btt(rs.getString("ballid")));
                entry.setDeleted(rs.getBoolean("deleted"));
                entry.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
                result.add(entry);
            }
        } catch (Exception e) {}
        return result;
    }

}
