/*
 * Converts PluginParam objects into INSERT statements for the pluginparam table and rows of that
 * table back into PluginParam objects. The object's application property is stored in the fqcn
 * column, while param, value, deleted and lastmod map to columns of the same names.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.Otr;
import sygr.pots.extensions.PluginParam;

public class SqlmPluginParamUtil {
    /**
     * Returns an empty string for a null item or any exception, including a null lastmod kept when
     * changeLastMod is false.
     */
    public static String GetSaveQuery(PluginParam item, boolean changeLastMod) {
        if (item == null) { return "";}
        // True changeLastMod writes the current time as epoch milliseconds; false writes the
        // item's existing lastmod.
        Instant lastMod = Instant.now();
        if (!changeLastMod) {
            lastMod = item.getLastmod();
        }
        try {
            String query =
                    "INSERT INTO pluginparam(fqcn, param, value, deleted, lastmod) " +
                    "VALUES('XFQCNX', 'XPARAMX', 'XVALUEX', XDELETEDX, XLASTMODX);";
            query = query.replaceFirst("XFQCNX", Otr.tt(item.getApplication(), 250));
            query = query.replaceFirst("XPARAMX", Otr.tt(item.getParam(), 250));
            // value gets the same 4000000 argument used for other large text columns, while fqcn
            // and param get 250.
            query = query.replaceFirst("XVALUEX", Otr.tt(item.getValue(), 4000000)); // Big string!
            query = query.replaceFirst("XLASTMODX", String.valueOf(lastMod.toEpochMilli()));
            query = query.replaceFirst("XDELETEDX", String.valueOf(item.getDeleted()));
            return query;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A null ResultSet gives an empty list; if a read throws, the entries finished so far are
     * returned and the cursor is left where it stopped.
     */
    public static ArrayList<Object> read(ResultSet rs) {
        ArrayList<Object> result = new ArrayList<>();
        if (rs == null) {return result;}
        try {
            while (rs.next()) {
                PluginParam entry = new PluginParam();
                entry.setApplication(Otr.btt(rs.getString("fqcn")));
                entry.setParam(Otr.btt(rs.getString("param")));
                entry.setValue(Otr.btt(rs.getString("value")));
                entry.setDeleted(rs.getBoolean("deleted"));
                entry.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
                result.add(entry);
            }
        } catch (Exception e) {}
        return result;
    }

}
