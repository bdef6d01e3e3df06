/*
 * Builds and reads rows of the momenthistory table for MomentHistory objects. GetSaveQuery fills a
 * fixed INSERT template by replacing one placeholder at a time, and read turns each row of a
 * ResultSet with the same columns back into an entry. Instants travel as epoch milliseconds in
 * both directions.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.trans.MomentHistory;
import sygr.pots.app.util.AttrUtil;
import sygr.pots.app.util.Otr;

public class SqlmMomentHistoryUtil {
    /**
     * Returns an empty string when either argument is null or when any step throws, for example on
     * a null timestamp or a null kept lastmod. attrUtil is only checked for null here.
     */
    public static String GetSaveQuery(AttrUtil attrUtil, MomentHistory item, boolean changeLastMod) {
        if (attrUtil == null) { return "";}
        if (item == null) { return "";}
        // With changeLastMod true the row gets the current time; with false the item's own lastmod
        // is written unchanged.
        Instant lastMod = Instant.now();
        if (!changeLastMod) {
            lastMod = item.getLastmod();
        }
        try {
            String query =
                    "INSERT INTO momenthistory(id, sender, timestamp, content, deleted, lastmod) " +
                    "VALUES('XIDX', 'XSENDERX', XTIMESTAMPX, 'XCONTENTX', XDELETEDX, XLASTMODX);";
            query = query.replaceFirst("XIDX", Otr.tt(item.getId(), 40));
            query = query.replaceFirst("XSENDERX", Otr.tt(item.getSender(), 40));
            query = query.replaceFirst("XCONTENTX", Otr.tt(item.getContent(), 4000000));
            // An instant one second after the epoch is written as 1000, and deleted becomes the
            // unquoted literal true or false.
            query = query.replaceFirst("XTIMESTAMPX", String.valueOf(item.getTimestamp().toEpochMilli()));
            query = query.replaceFirst("XLASTMODX", String.valueOf(lastMod.toEpochMilli()));
            query = query.replaceFirst("XDELETEDX", String.valueOf(item.getDeleted()));
            return query;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Advances the cursor to its end without closing it; if a read throws, the entries finished so
     * far are returned and the partly filled one is dropped.
     */
    public static ArrayList<Object> read(AttrUtil attrUtil, ResultSet rs) {
        ArrayList<Object> result = new ArrayList<>();
        if (attrUtil == null) { return result;}
        if (rs == null) { return result;}
        try {
            while (rs.next()) {
                MomentHistory entry = new MomentHistory();
                entry.setId(Otr.btt(rs.getString("id")));
                entry.setSender(Otr.btt(rs.getString("sender")));
                entry.setContent(Otr.btt(rs.getString("content")));
                entry.setTimestamp(Instant.ofEpochMilli(rs.getLong("timestamp")));
                entry.setDeleted(rs.getBoolean("deleted"));
                entry.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
                result.add(entry);
            }
        } catch (Exception e) {}
        return result;
    }

}
