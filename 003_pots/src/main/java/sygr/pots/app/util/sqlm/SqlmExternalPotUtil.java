/*
 * Persists ExternalPot records as INSERT statements and reads them back from result sets. Both
 * directions need an AttrUtil, which converts the attr field to and from its stored string. The
 * mapping covers five match key/value pairs, ten prop columns, the attr text and a few bookkeeping
 * columns. The read side sets each field by column name, so its order need not follow the
 * template.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.trans.ExternalPot;
import sygr.pots.app.util.AttrUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.extensions.Attr;

public class SqlmExternalPotUtil {

    /**
     * Returns "" when either the AttrUtil or the pot is null, and also when any getter or
     * replacement inside the try throws.
     */
    public static String GetSaveQuery(AttrUtil a, ExternalPot t, boolean changeLastMod) {
        if (a == null) {
            return "";
        }
        if (t == null) {
            return "";
        }
        var lm = Instant.now();
        if (changeLastMod == false) {
            lm = t.getLastmod();
        }
        // A null attribute container is stored as the literal {}. Otherwise a.attrToString
        // supplies the text, which is then passed to Otr.ttattr with 4000000 rather than Otr.tt.
        String attr;
        if (t.getAttr() != null) {
            attr = a.attrToString(t.getAttr());
        }
        else {
            attr = "{}";
        }
        try {
            // The model's type field maps to the pottype column and is passed to Otr.tt with 250,
            // unlike the id, match and prop fields, which use 40. created must be non-null:
            // toEpochMilli() on a null created throws, and the result is "". Each token occurs
            // once, so each replaceFirst call fills exactly one slot.
            return ("INSERT INTO externalpot(id, pottype, matchkey0, matchval0," +
                " matchkey1, matchval1, matchkey2, matchval2, matchkey3," +
                " matchval3, matchkey4, matchval4, prop0, prop1, prop2," +
                " prop3, prop4, prop5, prop6, prop7, prop8, prop9, attr," +
                " created, messageid, sourcesysid, initplugin, flags," +
                " deleted, lastmod) VALUES('XIDX', 'XTYPEX', 'XMATCHKEY0X'," +
                " 'XMATCHVAL0X', 'XMATCHKEY1X', 'XMATCHVAL1X', 'XMATCHKEY2X'," +
                " 'XMATCHVAL2X', 'XMATCHKEY3X', 'XMATCHVAL3X', 'XMATCHKEY4X'," +
                " 'XMATCHVAL4X', 'XPROP0X', 'XPROP1X', 'XPROP2X', 'XPROP3X'," +
                " 'XPROP4X', 'XPROP5X', 'XPROP6X', 'XPROP7X', 'XPROP8X'," +
                " 'XPROP9X', 'XATTRX', XCREATEDX, 'XMESSAGEIDX', 'XSOURCESYSIDX'," +
                " 'XINITPLUGINX', 'XFLAGSX', XDELETEDX, XLASTMODX);")
                    .replaceFirst("XIDX", Otr.tt(t.getId(), 40))
                    .replaceFirst("XTYPEX", Otr.tt(t.getType(), 250))
                    .replaceFirst("XMATCHKEY0X", Otr.tt(t.getMatchkey0(), 40))
                    .replaceFirst("XMATCHVAL0X", Otr.tt(t.getMatchval0(), 40))
                    .replaceFirst("XMATCHKEY1X", Otr.tt(t.getMatchkey1(), 40))
                    .replaceFirst("XMATCHVAL1X", Otr.tt(t.getMatchval1(), 40))
                    .replaceFirst("XMATCHKEY2X", Otr.tt(t.getMatchkey2(), 40))
                    .replaceFirst("XMATCHVAL2X", Otr.tt(t.getMatchval2(), 40))
                    .replaceFirst("XMATCHKEY3X", Otr.tt(t.getMatchkey3(), 40))
                    .replaceFirst("XMATCHVAL3X", Otr.tt(t.getMatchval3(), 40))
                    .replaceFirst("XMATCHKEY4X", Otr.tt(t.getMatchkey4(), 40))
                    .replaceFirst("XMATCHVAL4X", Otr.tt(t.getMatchval4(), 40))
                    .replaceFirst("XPROP0X", Otr.tt(t.getProp0(), 40))
                    .replaceFirst("XPROP1X", Otr.tt(t.getProp1(), 40))
                    .replaceFirst("XPROP2X", Otr.tt(t.getProp2(), 40))
                    .replaceFirst("XPROP3X", Otr.tt(t.getProp3(), 40))
                    .replaceFirst("XPROP4X", Otr.tt(t.getProp4(), 40))
                    .replaceFirst("XPROP5X", Otr.tt(t.getProp5(), 40))
                    .replaceFirst("XPROP6X", Otr.tt(t.getProp6(), 40))
                    .replaceFirst("XPROP7X", Otr.tt(t.getProp7(), 40))
                    .replaceFirst("XPROP8X", Otr.tt(t.getProp8(), 40))
                    .replaceFirst("XPROP9X", Otr.tt(t.getProp9(), 40))
                    .replaceFirst("XATTRX", Otr.ttattr(attr, 4000000))
                    .replaceFirst("XCREATEDX", String.valueOf(t.getCreated().toEpochMilli()))
                    .replaceFirst("XMESSAGEIDX", Otr.tt(t.getMessageid(), 40))
                    .replaceFirst("XSOURCESYSIDX", Otr.tt(t.getSourcesysid(), 40))
                    .replaceFirst("XINITPLUGINX", Otr.tt(t.getInitplugin(), 40))
                    .replaceFirst("XFLAGSX", Otr.tt(t.getFlags(), 40))
                    .replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli()))
                    .replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Returns an empty list when the AttrUtil or the result set is null. Otherwise it returns one
     * ExternalPot per row read before the end or before the first exception.
     */
    public static ArrayList<Object> read(AttrUtil a, ResultSet rs) {
        ArrayList<Object> o = new ArrayList<Object>();
        if (a == null) {
            return o;
        }
        if (rs == null) {
            return o;
        }
        try {
            // For each row, a new ExternalPot is filled from its columns; pottype goes back into
            // the type field.
            while (rs.next()) {
                var p = new ExternalPot();
                p.setId(Otr.btt(rs.getString("id")));
                p.setType(Otr.btt(rs.getString("pottype")));
                p.setMatchkey0(Otr.btt(rs.getString("matchkey0")));
                p.setMatchval0(Otr.btt(rs.getString("matchval0")));
                p.setMatchkey1(Otr.btt(rs.getString("matchkey1")));
                p.setMatchval1(Otr.btt(rs.getString("matchval1")));
                p.setMatchkey2(Otr.btt(rs.getString("matchkey2")));
                p.setMatchval2(Otr.btt(rs.getString("matchval2")));
                p.setMatchkey3(Otr.btt(rs.getString("matchkey3")));
                p.setMatchval3(Otr.btt(rs.getString("matchval3")));
                p.setMatchkey4(Otr.btt(rs.getString("matchkey4")));
                p.setMatchval4(Otr.btt(rs.getString("matchval4")));
                p.setProp0(Otr.btt(rs.getString("prop0")));
                p.setProp1(Otr.btt(rs.getString("prop1")));
                p.setProp2(Otr.btt(rs.getString("prop2")));
                p.setProp3(Otr.btt(rs.getString("prop3")));
                p.setProp4(Otr.btt(rs.getString("prop4")));
                p.setProp5(Otr.btt(rs.getString("prop5")));
                p.setProp6(Otr.btt(rs.getString("prop6")));
                p.setProp7(Otr.btt(rs.getString("prop7")));
                p.setProp8(Otr.btt(rs.getString("prop8")));
                p.setProp9(Otr.btt(rs.getString("prop9")));
                p.setMessageid(Otr.btt(rs.getString("messageid")));
                p.setSourcesysid(Otr.btt(rs.getString("sourcesysid")));
                // When Otr.bttattr gives null, the pot gets a fresh empty Attr, so callers on this
                // path never see a null attr. Otherwise a.stringToAttr parses the stored text.
                var attr = Otr.bttattr(rs.getString("attr"));
                if (attr != null) {
                    p.setAttr(a.stringToAttr(attr));
                }
                else {
                    p.setAttr(new Attr());
                }
                // A NULL created or lastmod reads as 0 under JDBC, giving epoch-zero instants.
                p.setCreated(Instant.ofEpochMilli(rs.getLong("created")));
                p.setInitplugin(Otr.btt(rs.getString("initplugin")));
                p.setFlags(Otr.btt(rs.getString("flags")));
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
