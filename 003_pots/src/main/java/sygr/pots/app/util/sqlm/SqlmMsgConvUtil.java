/*
 * Turns MsgConv objects into INSERT statements for the msgconv table and msgconv rows back into
 * MsgConv objects. sysid, pluginid, deleted and lastmod map one to one, with lastmod kept as epoch
 * milliseconds.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.config.MsgConv;
import sygr.pots.app.util.Otr;

public class SqlmMsgConvUtil {
    public static String GetSaveQuery(MsgConv item, boolean changeLastMod) {
        if (item == null) { return "";}
        // True changeLastMod stamps the current time; false keeps the item's lastmod, and a null
        // there throws inside the try and yields an empty string.
        Instant lastMod = Instant.now();
        if (!changeLastMod) {
            lastMod = item.getLastmod();
        }
        try {
            String query =
                    "INSERT INTO msgconv(sysid, pluginid, deleted, lastmod) " +
                    "VALUES('XSYSIDX', 'XPLUGINIDX', XDELETEDX, XLASTMODX);";
            query = query.replaceFirst("XSYSIDX", Otr.tt(item.getSysid(), 40));
            query = query.replaceFirst("XPLUGINIDX", Otr.tt(item.getPluginid(), 40));
            query = query.replaceFirst("XLASTMODX", String.valueOf(lastMod.toEpochMilli()));
            // deleted is written unquoted as true or false, which read takes back with getBoolean.
            query = query.replaceFirst("XDELETEDX", String.valueOf(item.getDeleted()));
            return query;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A null ResultSet gives an empty list; an exception while reading ends the loop and returns
     * the entries finished so far.
     */
    public static ArrayList<Object> read(ResultSet rs) {
        ArrayList<Object> result = new ArrayList<>();
        if (rs == null) { return result;}
        try {
            while (rs.next()) {
                MsgConv entry = new MsgConv();
                entry.setSysid(Otr.btt(rs.getString("sysid")));
                entry.setPluginid(Otr.btt(rs.getString("pluginid")));
                entry.setDeleted(rs.getBoolean("deleted"));
                entry.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
                result.add(entry);
            }
        } catch (Exception e) {}
        return result;
    }

}
