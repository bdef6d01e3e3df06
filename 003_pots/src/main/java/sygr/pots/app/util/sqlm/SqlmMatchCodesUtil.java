/*
 * Saves MatchCode entries as INSERTs into matchcodes and reads them back in two shapes. read
 * builds a full MatchCode per row. readMatching keeps only the id column, for queries that need
 * just the ids.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.Otr;
import sygr.pots.extensions.MatchCode;

public class SqlmMatchCodesUtil {

    public static String GetSaveQuery(MatchCode t, boolean changeLastMod) {
        if (t == null) {
            return "";
        }
        // The current time is used unless changeLastMod is false. Then the stored lastmod is used,
        // and if it is null the method returns "".
        var lm = Instant.now();
        if (changeLastMod == false) {
            lm = t.getLastmod();
        }
        try {
            // matchkey, matchval and id are quoted text passed to Otr.tt with 40. deleted and
            // lastmod are inserted unquoted; a lastmod of Instant.ofEpochMilli(2000) becomes 2000.
            return ("INSERT INTO matchcodes(matchkey, matchval, id, deleted," +
                " lastmod) VALUES('XMATCHKEYX', 'XMATCHVALX', 'XIDX', XDELETEDX, XLASTMODX);")
                    .replaceFirst("XMATCHKEYX", Otr.tt(t.getMatchkey(), 40))
                    .replaceFirst("XMATCHVALX", Otr.tt(t.getMatchval(), 40))
                    .replaceFirst("XIDX", Otr.tt(t.getId(), 40))
                    .replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli()))
                    .replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
        } catch (Exception e) {
        }
        return "";
    }

    public static ArrayList<Object> read(ResultSet rs) {
        ArrayList<Object> o = new ArrayList<Object>();
        if (rs == null) {
            return o;
        }
        try {
            // For each row, JDBC reads a NULL deleted as false and a NULL lastmod as 0.
            while (rs.next()) {
                var p = new MatchCode();
                p.setMatchkey(Otr.btt(rs.getString("matchkey")));
                p.setMatchval(Otr.btt(rs.getString("matchval")));
                p.setId(Otr.btt(rs.getString("id")));
                p.setDeleted(rs.getBoolean("deleted"));
                p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
                o.add(p);
            }
            return o;
        } catch (Exception e) {
        }
        return o;
    }


    /**
     * The result holds Strings, not MatchCode objects, even though the list type is Object. The
     * result set must include an id column; otherwise getString throws and the ids read so far are
     * returned.
     */
    public static ArrayList<Object> readMatching(ResultSet rs) {
        ArrayList<Object> o = new ArrayList<Object>();
        if (rs == null) {
            return o;
        }
        try {
            while (rs.next()) {
                String p = Otr.btt(rs.getString("id"));
                o.add(p);
            }
            return o;
        } catch (Exception e) {
        }
        return o;
    }

}
