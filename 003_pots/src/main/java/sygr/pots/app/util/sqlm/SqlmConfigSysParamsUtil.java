/*
 * Builds an SQL INSERT string for one ConfigSysParams row and rebuilds ConfigSysParams objects
 * from a JDBC result set. GetSaveQuery fills placeholder tokens in a fixed template. The two
 * password columns go through MasterDataPluginUtil.formPass when saved and
 * MasterDataPluginUtil.readVal when read, so those two calls must stay paired. Neither method
 * throws: a failure yields an empty string or a partly filled list.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.util.MasterDataPluginUtil;
import sygr.pots.app.util.Otr;

public class SqlmConfigSysParamsUtil {

    public static String GetSaveQuery(ConfigSysParams t, boolean changeLastMod) {
        if (t == null) {
            return "";
        }
        // When changeLastMod is false the object's own lastmod is kept, and if it is null,
        // lm.toEpochMilli() throws and the catch returns "".
        var lm = Instant.now();
        if (changeLastMod == false) {
            lm = t.getLastmod();
        }
        // replaceFirst treats each value as a replacement string, so a value with $ or \ is read
        // as a group reference or escape, and any resulting exception yields "". Times go in
        // unquoted as epoch milliseconds: Instant.ofEpochMilli(1500) becomes 1500.
        try {
            return ("INSERT INTO configsysparams(sysid, url, appname, restuser," + " restpassword, adminpassword, deleted, lastmod) VALUES(" +
                            "'XSYSIDX', 'XURLX', 'XAPPNAMEX', 'XRESTUSERX', 'XRESTPASSWORDX'," +
                            " 'XADMINPASSWORDX', XDELETEDX, XLASTMODX);")
                    .replaceFirst("XSYSIDX", Otr.tt(t.getSysid(), 40))
                    .replaceFirst("XURLX", Otr.tt(t.getUrl(), 250))
                    .replaceFirst("XAPPNAMEX", Otr.tt(t.getAppname(), 40))
                    .replaceFirst("XRESTUSERX", Otr.tt(t.getRestuser(), 40))
                    .replaceFirst("XRESTPASSWORDX", Otr.tt(MasterDataPluginUtil.formPass(t.getRestpassword()), 250))
                    .replaceFirst("XADMINPASSWORDX", Otr.tt(MasterDataPluginUtil.formPass(t.getAdminpassword()), 250))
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
            // If a row fails, the catch returns the objects already added. Under JDBC rules a SQL
            // NULL lastmod reads as 0, which is epoch zero, and a NULL deleted reads as false.
            while (rs.next()) {
                var p = new ConfigSysParams();
                p.setSysid(Otr.btt(rs.getString("sysid")));
                p.setUrl(Otr.btt(rs.getString("url")));
                p.setAppname(Otr.btt(rs.getString("appname")));
                p.setRestuser(Otr.btt(rs.getString("restuser")));
                p.setRestpassword(MasterDataPluginUtil.readVal(Otr.btt(rs.getString("restpassword"))));
                p.setAdminpassword(MasterDataPluginUtil.readVal(Otr.btt(rs.getString("adminpassword"))));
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
