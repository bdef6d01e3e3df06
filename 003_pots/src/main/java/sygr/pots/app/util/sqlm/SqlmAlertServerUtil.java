/*
 * Turns an AlertServer into a filled ALERTSERVER insert and turns result-set rows back into
 * AlertServer objects, covering the same five columns in both directions.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.master.AlertServer;
import sygr.pots.app.util.Otr;

public class SqlmAlertServerUtil {
    /**
     * Returns an empty string for null input or on any exception; lastmod is written as epoch
     * milliseconds.
     */
    public static String GetSaveQuery(AlertServer t, boolean changeLastMod) {
        if (t == null) {
            return "";
        }
        Instant lm = Instant.now();
        // Keeping the stored lastmod requires getLastmod to be non-null, or toEpochMilli throws
        // and the method returns an empty string.
        if (! changeLastMod) {
            lm = t.getLastmod();
        }
        try {
            return ConstantsSqlmSave.ALERTSERVER.replaceFirst("XNAMEX", Otr.tt(t.getName(), 40))
                    .replaceFirst("XASTYPEX", Otr.tt(t.getAstype(), 40))
                    .replaceFirst("XDESCRIPTIONX", Otr.tt(t.getDescription(), 250))
                    .replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli()))
                    .replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A null result set gives an empty list; a failure partway returns the objects built so far.
     */
    public static ArrayList<Object> read(ResultSet rs) {
        ArrayList<Object> o = new ArrayList<>();
        if (rs == null) {
            return o;
        }
        try {
            while (rs.next()) {
                AlertServer p = new AlertServer();
                p.setName(Otr.btt(rs.getString("name")));
                p.setAstype(Otr.btt(rs.getString("astype")));
                p.setDescription(Otr.btt(rs.getString("description")));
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
