/*
 * Writes one EventActual as an INSERT into eventsactual and reads eventsactual rows back into
 * EventActual objects. Text fields go through Otr.tt on the way in and Otr.btt on the way out.
 * Both timestamps are stored as epoch milliseconds.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.trans.EventActual;
import sygr.pots.app.util.Otr;

public class SqlmEventActualUtil {

    public static String GetSaveQuery(EventActual t, boolean changeLastMod) {
        if (t == null) {
            return "";
        }
        var lm = Instant.now();
        if (changeLastMod == false) {
            lm = t.getLastmod();
        }
        try {
            // getActualtime() must be non-null, like lastmod when changeLastMod is false.
            // Otherwise toEpochMilli() throws and the catch returns "".
            return ("INSERT INTO eventsactual(potid, eventname, actualtime," +
                " ballid, deleted, lastmod) VALUES('XPOTIDX'," +
                " 'XEVENTNAMEX', XACTUALTIMEX, 'XBALLIDX', XDELETEDX, XLASTMODX);")
                    .replaceFirst("XPOTIDX", Otr.tt(t.getPotid(), 40))
                    .replaceFirst("XEVENTNAMEX", Otr.tt(t.getEventname(), 40))
                    .replaceFirst("XACTUALTIMEX", String.valueOf(t.getActualtime().toEpochMilli()))
                    .replaceFirst("XBALLIDX", Otr.tt(t.getBallid(), 40))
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
            // A NULL actualtime or lastmod reads as 0 and becomes epoch zero. An exception stops
            // the loop, and the list built so far is returned.
            while (rs.next()) {
                var p = new EventActual();
                p.setPotid(Otr.btt(rs.getString("potid")));
                p.setEventname(Otr.btt(rs.getString("eventname")));
                p.setActualtime(Instant.ofEpochMilli(rs.getLong("actualtime")));
                p.setBallid(Otr.btt(rs.getString("ballid")));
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
