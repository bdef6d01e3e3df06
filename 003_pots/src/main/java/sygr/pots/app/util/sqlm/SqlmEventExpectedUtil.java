/*
 * Turns one EventExpected into an INSERT for eventsexpected and turns query rows back into
 * EventExpected objects. Alert text is passed to Otr.tt with 250, while the other text fields use
 * 40. Both methods fail quietly: the save returns an empty string, and the read returns whatever
 * rows it already collected.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.trans.EventExpected;
import sygr.pots.app.util.Otr;

public class SqlmEventExpectedUtil {

    public static String GetSaveQuery(EventExpected t, boolean changeLastMod) {
        if (t == null) {
            return "";
        }
        // lm becomes the current instant unless changeLastMod is false. In that case the object's
        // lastmod is used, and it must then be non-null.
        var lm = Instant.now();
        if (changeLastMod == false) {
            lm = t.getLastmod();
        }
        try {
            // expectedtime comes first in the template and is written unquoted in epoch
            // milliseconds, so a null getExpectedtime() makes the whole call return "". The
            // lastmod token is filled before deleted; the order is harmless because each token
            // appears once.
            return ("INSERT INTO eventsexpected(expectedtime, potid, eventname," +
                " alertseverity, alerttext, alerttarget, deleted, lastmod)" +
                " VALUES(XEXPECTEDTIMEX, 'XPOTIDX', 'XEVENTNAMEX', 'XALERTSEVERITYX'," +
                " 'XALERTTEXTX', 'XALERTTARGETX', XDELETEDX, XLASTMODX);")
                        .replaceFirst("XEXPECTEDTIMEX", String.valueOf(t.getExpectedtime().toEpochMilli()))
                        .replaceFirst("XPOTIDX", Otr.tt(t.getPotid(), 40))
                        .replaceFirst("XEVENTNAMEX", Otr.tt(t.getEventname(), 40))
                        .replaceFirst("XALERTSEVERITYX", Otr.tt(t.getAlertseverity(), 40))
                        .replaceFirst("XALERTTEXTX", Otr.tt(t.getAlerttext(), 250))
                        .replaceFirst("XALERTTARGETX", Otr.tt(t.getAlerttarget(), 40))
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
            while (rs.next()) {
                var p = new EventExpected();
                // expectedtime and lastmod read SQL NULL as 0 and deleted reads it as false. Each
                // row adds one new EventExpected.
                p.setExpectedtime(Instant.ofEpochMilli(rs.getLong("expectedtime")));
                p.setPotid(Otr.btt(rs.getString("potid")));
                p.setEventname(Otr.btt(rs.getString("eventname")));
                p.setAlertseverity(Otr.btt(rs.getString("alertseverity")));
                p.setAlerttext(Otr.btt(rs.getString("alerttext")));
                p.setAlerttarget(Otr.btt(rs.getString("alerttarget")));
                p.setDeleted(rs.getBoolean("deleted"));
                p.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
                o.add(p);
            }
            return o;
        } catch (Exception e) {
        }
        return o;
    }
}
