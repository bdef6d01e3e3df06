/*
 * Builds the save statement for one ConfigSystems row and maps result-set rows back to
 * ConfigSystems objects. GetSaveQuery first picks an UPDATE or INSERT template, then runs one
 * shared replaceFirst chain over it. Both templates contain each token exactly once, so the same
 * chain fills either. read copies every column into a new object per row and never throws.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.util.Otr;

public class SqlmConfigSystemsUtil {

    public static String GetSaveQuery(ConfigSystems t, boolean exists, boolean changeLastMod) {
        if (t == null) {
            return "";
        }
        String basequery = "";
        // lm defaults to now. A false changeLastMod keeps the stored lastmod instead, and a null
        // one makes toEpochMilli() throw, so the method returns "".
        var lm = Instant.now();
        if (changeLastMod == false) {
            lm = t.getLastmod();
        }
        // The caller decides which template is used. With exists true the row is matched by sysid
        // in the WHERE clause and every other column is overwritten. Otherwise a new row carrying
        // sysid is inserted.
        if (exists == true) {
            basequery = "UPDATE configsystems SET sysname = 'XSYSNAMEX', systype =" +
                " 'XSYSTYPEX', storetype = 'XSTORETYPEX', description =" +
                " 'XDESCRIPTIONX', sysstatus = 'XSYSSTATUSX', version = XVERSIONX," +
                " deleted = XDELETEDX, lastmod = XLASTMODX WHERE sysid = 'XSYSIDX';";
        }
        else {
            basequery = "INSERT INTO configsystems(sysid, sysname, systype," +
                " storetype, description, sysstatus, version, deleted," +
                " lastmod) VALUES('XSYSIDX', 'XSYSNAMEX', 'XSYSTYPEX'," +
                " 'XSTORETYPEX', 'XDESCRIPTIONX', 'XSYSSTATUSX', XVERSIONX," +
                " XDELETEDX, XLASTMODX);";
        }
        try {
            // version, deleted and lastmod are written without quotes via String.valueOf; a
            // version of 3 becomes the literal 3. Any exception from a getter or replaceFirst
            // falls to the catch, which returns "".
            return basequery.replaceFirst("XSYSIDX", Otr.tt(t.getSysid(), 40))
                    .replaceFirst("XSYSNAMEX", Otr.tt(t.getSysname(), 40))
                    .replaceFirst("XSYSTYPEX", Otr.tt(t.getSystype(), 40))
                    .replaceFirst("XSTORETYPEX", Otr.tt(t.getStoretype(), 40))
                    .replaceFirst("XDESCRIPTIONX", Otr.tt(t.getDescription(), 40))
                    .replaceFirst("XSYSSTATUSX", Otr.tt(t.getSysstatus(), 40))
                    .replaceFirst("XVERSIONX", String.valueOf(t.getVersion()))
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
            // JDBC reads a NULL version as 0 and a NULL lastmod as epoch 0. If an error occurs
            // mid-loop, only the rows read before it are returned.
            while (rs.next()) {
                var p = new ConfigSystems();
                p.setSysid(Otr.btt(rs.getString("sysid")));
                p.setSysname(Otr.btt(rs.getString("sysname")));
                p.setSystype(Otr.btt(rs.getString("systype")));
                p.setStoretype(Otr.btt(rs.getString("storetype")));
                p.setDescription(Otr.btt(rs.getString("description")));
                p.setSysstatus(Otr.btt(rs.getString("sysstatus")));
                p.setVersion(rs.getInt("version"));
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
