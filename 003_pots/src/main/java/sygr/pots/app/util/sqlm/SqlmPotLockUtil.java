/*
 * Builds one INSERT statement that saves a PotLock into the potlock table, and turns rows of that
 * table back into PotLock objects. Both methods use the same column names. timestamp and lastmod
 * are stored as epoch milliseconds.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.trans.PotLock;
import sygr.pots.app.util.Otr;

public class SqlmPotLockUtil {
    /**
     * A null item returns an empty string, and so does any exception while filling the template,
     * such as a null timestamp.
     */
    public static String GetSaveQuery(PotLock item, boolean changeLastMod) {
        if (item == null) { return "";}
        Instant lastMod = Instant.now();
        if (!changeLastMod) {
            lastMod = item.getLastmod();
        }
        try {
            String query =
                    "INSERT INTO potlock(potid, timestamp, storetype, sysid, deleted, lastmod) " +
                    "VALUES('XPOTIDX', XTIMESTAMPX, 'XSTORETYPEX', 'XSYSIDX', XDELETEDX, XLASTMODX);";
            query = query.replaceFirst("XPOTIDX", Otr.tt(item.getPotid(), 40));
            // Only whole milliseconds are kept: an Instant 1 ms plus 999,999 ns past the epoch is
            // written as 1.
            query = query.replaceFirst("XTIMESTAMPX", String.valueOf(item.getTimestamp().toEpochMilli()));
            query = query.replaceFirst("XSTORETYPEX", Otr.tt(item.getStoretype(), 40));
            query = query.replaceFirst("XSYSIDX", Otr.tt(item.getSysid(), 40));
            query = query.replaceFirst("XLASTMODX", String.valueOf(lastMod.toEpochMilli()));
            query = query.replaceFirst("XDELETEDX", String.valueOf(item.getDeleted()));
            return query;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A null ResultSet returns an empty list. An exception ends the loop early and keeps the rows
     * already read.
     */
    public static ArrayList<Object> read(ResultSet rs) {
        ArrayList<Object> result = new ArrayList<>();
        if (rs == null) { return result;}
        try {
            while (rs.next()) {
                PotLock entry = new PotLock();
                entry.setPotid(Otr.btt(rs.getString("potid")));
                // getLong reads an SQL NULL as 0, which becomes the epoch instant.
                entry.setTimestamp(Instant.ofEpochMilli(rs.getLong("timestamp")));
                entry.setStoretype(Otr.btt(rs.getString("storetype")));
                entry.setSysid(Otr.btt(rs.getString("sysid")));
                entry.setDeleted(rs.getBoolean("deleted"));
                entry.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
                result.add(entry);
            }
        } catch (Exception e) {}
        return result;
    }

}
