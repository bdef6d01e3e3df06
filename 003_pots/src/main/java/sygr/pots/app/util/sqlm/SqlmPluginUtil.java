/*
 * Builds one INSERT statement that saves a Plugin into the plugin table, and turns rows of that
 * table back into Plugin objects. Both methods use the same column names. lastmod travels as an
 * epoch-millisecond number, and version as a plain integer.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.util.Otr;

public class SqlmPluginUtil {
    /**
     * Text fields are placed inside quotes; version, deleted and lastmod are not. A null item
     * returns an empty string. Any exception thrown while filling the template also returns an
     * empty string, for example a null lastmod when changeLastMod is false.
     */
    public static String GetSaveQuery(Plugin item, boolean changeLastMod) {
        if (item == null) { return "";}
        // When changeLastMod is true, the row gets the current time; otherwise the item's stored
        // lastmod is kept.
        Instant lastMod = Instant.now();
        if (!changeLastMod) {
            lastMod = item.getLastmod();
        }
        try {
            String query =
                    "INSERT INTO plugin(pluginid, fqcn, jar, pluginusage, version, deleted, lastmod) " +
                    "VALUES('XPLUGINIDX', 'XFQCNX', 'XJARX', 'XPLUGINUSAGEX', XVERSIONX, XDELETEDX, XLASTMODX);";
            query = query.replaceFirst("XPLUGINIDX", Otr.tt(item.getPluginid(), 40));
            query = query.replaceFirst("XFQCNX", Otr.tt(item.getFqcn(), 250));
            query = query.replaceFirst("XJARX", Otr.tt(item.getJar(), 250));
            query = query.replaceFirst("XPLUGINUSAGEX", Otr.tt(item.getPluginusage(), 40));
            query = query.replaceFirst("XVERSIONX", String.valueOf(item.getVersion()));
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
        if (rs == null) {return result;}
        try {
            while (rs.next()) {
                Plugin entry = new Plugin();
                entry.setPluginid(Otr.btt(rs.getString("pluginid")));
                entry.setFqcn(Otr.btt(rs.getString("fqcn")));
                entry.setJar(Otr.btt(rs.getString("jar")));
                entry.setPluginusage(Otr.btt(rs.getString("pluginusage")));
                // getInt reads an SQL NULL as 0, so a missing version comes back as 0.
                entry.setVersion(rs.getInt("version"));
                entry.setDeleted(rs.getBoolean("deleted"));
                entry.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
                result.add(entry);
            }
        } catch (Exception e) {}
        return result;
    }

}
