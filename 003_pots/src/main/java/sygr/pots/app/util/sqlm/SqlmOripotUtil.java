/*
 * Maps Oripot objects to and from the oripot table. GetSaveQuery serializes the fixed and flexi
 * attribute sets through AttrUtil, then fills one INSERT template with the id, type, five match
 * key/value pairs, ten props and the status fields. read rebuilds full Oripot objects, parsing
 * fixed and flexi back with the same AttrUtil, while readId collects only the id column. The
 * column names in the template and in read must stay in step; the object's type property lives in
 * the pottype column. Instants are written and read as epoch milliseconds.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.AttrUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.Oripot;

public class SqlmOripotUtil {
    /**
     * Returns an empty string when attrUtil or item is null. Any exception inside the try also
     * yields an empty string.
     */
    public static String GetSaveQuery(AttrUtil attrUtil, Oripot item, boolean changeLastMod) {
        if (attrUtil == null) { return "";}
        if (item == null) { return "";}
        // True changeLastMod stamps the current time; false keeps item's lastmod, and a null there
        // ends in the catch.
        Instant lastMod = Instant.now();
        if (!changeLastMod) {
            lastMod = item.getLastmod();
        }

        // Serialization runs before the try, so an exception from attrToString reaches the caller
        // instead of becoming an empty string. A null attribute set is written as the literal {}.
        String fixed;
        if (item.getFixed() != null) {
            fixed = attrUtil.attrToString(item.getFixed());
        } else {
            fixed = "{}";
        }
        String flexi;
        if (item.getFlexi() != null) {
            flexi = attrUtil.attrToString(item.getFlexi());
        } else {
            flexi = "{}";
        }
        try {
            // Text fields sit inside single quotes in the template. created, modified, deleted and
            // lastmod are unquoted, so they must come out as numeric or boolean literals.
            // potstatus and flags are quoted like the other text fields.
            String query =
                    "INSERT INTO oripot(" +
                    "id, pottype, " +
                    "matchkey0, matchval0, matchkey1, matchval1, matchkey2, matchval2, matchkey3, matchval3, matchkey4, matchval4, " +
                    "prop0, prop1, prop2, prop3, prop4, prop5, prop6, prop7, prop8, prop9, " +
                    "fixed, flexi, created, modified, messageid, sourcesysid, potstatus, flags, deleted, lastmod) " +
                    "VALUES(" +
                    "'XIDX', 'XTYPEX', " +
                    "'XMATCHKEY0X', 'XMATCHVAL0X', 'XMATCHKEY1X', 'XMATCHVAL1X', 'XMATCHKEY2X', 'XMATCHVAL2X', " +
                    "'XMATCHKEY3X', 'XMATCHVAL3X', 'XMATCHKEY4X', 'XMATCHVAL4X', " +
                    "'XPROP0X', 'XPROP1X', 'XPROP2X', 'XPROP3X', 'XPROP4X', 'XPROP5X', 'XPROP6X', 'XPROP7X', 'XPROP8X', 'XPROP9X', " +
                    "'XFIXEDX', 'XFLEXIX', " +
                    "XCREATEDX, XMODIFIEDX, 'XMESSAGEIDX', 'XSOURCESYSIDX', 'XPOTSTATUSX', 'XFLAGSX', XDELETEDX, XLASTMODX);";
            // Each replaceFirst swaps only the first match of its pattern. String.replaceFirst
            // treats dollar signs and backslashes in the replacement as group references and
            // escapes, so an exception raised there lands in the catch and the whole query becomes
            // an empty string.
            query = query.replaceFirst("XIDX", Otr.tt(item.getId(), 40));
            query = query.replaceFirst("XTYPEX", Otr.tt(item.getType(), 250));
            query = query.replaceFirst("XMATCHKEY0X", Otr.tt(item.getMatchkey0(), 40));
            query = query.replaceFirst("XMATCHVAL0X", Otr.tt(item.getMatchval0(), 40));
            query = query.replaceFirst("XMATCHKEY1X", Otr.tt(item.getMatchkey1(), 40));
            query = query.replaceFirst("XMATCHVAL1X", Otr.tt(item.getMatchval1(), 40));
            query = query.replaceFirst("XMATCHKEY2X", Otr.tt(item.getMatchkey2(), 40));
            query = query.replaceFirst("XMATCHVAL2X", Otr.tt(item.getMatchval2(), 40));
            query = query.replaceFirst("XMATCHKEY3X", Otr.tt(item.getMatchkey3(), 40));
            query = query.replaceFirst("XMATCHVAL3X", Otr.tt(item.getMatchval3(), 40));
            query = query.replaceFirst("XMATCHKEY4X", Otr.tt(item.getMatchkey4(), 40));
            query = query.replaceFirst("XMATCHVAL4X", Otr.tt(item.getMatchval4(), 40));
            query = query.replaceFirst("XPROP0X", Otr.tt(item.getProp0(), 40));
            query = query.replaceFirst("XPROP1X", Otr.tt(item.getProp1(), 40));
            query = query.replaceFirst("XPROP2X", Otr.tt(item.getProp2(), 40));
            query = query.replaceFirst("XPROP3X", Otr.tt(item.getProp3(), 40));
            query = query.replaceFirst("XPROP4X", Otr.tt(item.getProp4(), 40));
            query = query.replaceFirst("XPROP5X", Otr.tt(item.getProp5(), 40));
            query = query.replaceFirst("XPROP6X", Otr.tt(item.getProp6(), 40));
            query = query.replaceFirst("XPROP7X", Otr.tt(item.getProp7(), 40));
            query = query.replaceFirst("XPROP8X", Otr.tt(item.getProp8(), 40));
            query = query.replaceFirst("XPROP9X", Otr.tt(item.getProp9(), 40));
            // The serialized attribute strings go through Otr.ttattr and every other text field
            // through Otr.tt; read mirrors this pairing with Otr.bttattr and Otr.btt.
            query = query.replaceFirst("XFIXEDX", Otr.ttattr(fixed, 4000000));
            query = query.replaceFirst("XFLEXIX", Otr.ttattr(flexi, 4000000));
            // A null created or modified instant throws here, so the method returns an empty
            // string rather than a partial statement.
            query = query.replaceFirst("XCREATEDX", String.valueOf(item.getCreated().toEpochMilli()));
            query = query.replaceFirst("XMODIFIEDX", String.valueOf(item.getModified().toEpochMilli()));
            query = query.replaceFirst("XMESSAGEIDX", Otr.tt(item.getMessageid(), 40));
            query = query.replaceFirst("XSOURCESYSIDX", Otr.tt(item.getSourcesysid(), 40));
            query = query.replaceFirst("XPOTSTATUSX", Otr.tt(item.getPotstatus(), 40));
            query = query.replaceFirst("XFLAGSX", Otr.tt(item.getFlags(), 40));
            query = query.replaceFirst("XLASTMODX", String.valueOf(lastMod.toEpochMilli()));
            query = query.replaceFirst("XDELETEDX", String.valueOf(item.getDeleted()));
            return query;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Needs attrUtil to parse fixed and flexi; a null attrUtil or ResultSet gives an empty list.
     * If a column read or a parse throws, the loop ends and the entries completed so far are
     * returned.
     */
    public static ArrayList<Object> read(AttrUtil attrUtil, ResultSet rs) {
        ArrayList<Object> result = new ArrayList<>();
        if (attrUtil == null) { return result;}
        if (rs == null) { return result;}
        try {
            while (rs.next()) {
                Oripot entry = new Oripot();
                entry.setId(Otr.btt(rs.getString("id")));
                entry.setType(Otr.btt(rs.getString("pottype")));
                entry.setMatchkey0(Otr.btt(rs.getString("matchkey0")));
                entry.setMatchval0(Otr.btt(rs.getString("matchval0")));
                entry.setMatchkey1(Otr.btt(rs.getString("matchkey1")));
                entry.setMatchval1(Otr.btt(rs.getString("matchval1")));
                entry.setMatchkey2(Otr.btt(rs.getString("matchkey2")));
                entry.setMatchval2(Otr.btt(rs.getString("matchval2")));
                entry.setMatchkey3(Otr.btt(rs.getString("matchkey3")));
                entry.setMatchval3(Otr.btt(rs.getString("matchval3")));
                entry.setMatchkey4(Otr.btt(rs.getString("matchkey4")));
                entry.setMatchval4(Otr.btt(rs.getString("matchval4")));
                entry.setProp0(Otr.btt(rs.getString("prop0")));
                entry.setProp1(Otr.btt(rs.getString("prop1")));
                entry.setProp2(Otr.btt(rs.getString("prop2")));
                entry.setProp3(Otr.btt(rs.getString("prop3")));
                entry.setProp4(Otr.btt(rs.getString("prop4")));
                entry.setProp5(Otr.btt(rs.getString("prop5")));
                entry.setProp6(Otr.btt(rs.getString("prop6")));
                entry.setProp7(Otr.btt(rs.getString("prop7")));
                entry.setProp8(Otr.btt(rs.getString("prop8")));
                entry.setProp9(Otr.btt(rs.getString("prop9")));
                entry.setMessageid(Otr.btt(rs.getString("messageid")));
                entry.setSourcesysid(Otr.btt(rs.getString("sourcesysid")));

                // When bttattr yields null the entry gets a new empty Attr instead of a null
                // field; otherwise the string is parsed by stringToAttr.
                String fixed = Otr.bttattr(rs.getString("fixed"));
                if (fixed != null) {
                    entry.setFixed(attrUtil.stringToAttr(fixed));
                } else {
                    entry.setFixed(new Attr());
                }

                String flexi = Otr.bttattr(rs.getString("flexi"));
                if (flexi != null) {
                    entry.setFlexi(attrUtil.stringToAttr(flexi));
                } else {
                    entry.setFlexi(new Attr());
                }

                entry.setCreated(Instant.ofEpochMilli(rs.getLong("created")));
                entry.setModified(Instant.ofEpochMilli(rs.getLong("modified")));
                entry.setPotstatus(Otr.btt(rs.getString("potstatus")));
                entry.setFlags(Otr.btt(rs.getString("flags")));
                entry.setDeleted(rs.getBoolean("deleted"));
                entry.setLastmod(Instant.ofEpochMilli(rs.getLong("lastmod")));
                result.add(entry);
            }
        } catch (Exception e) {}
        return result;
    }

    /**
     * Collects the raw id strings without passing them through Otr.btt as read does. attrUtil is
     * only checked for null. The ResultSet needs an id column; otherwise the first getString
     * throws and the list comes back empty.
     */
    public static ArrayList<Object> readId(AttrUtil attrUtil, ResultSet rs) {
        ArrayList<Object> result = new ArrayList<>();
        if (attrUtil == null) { return result;}
        if (rs == null) { return result;}
        try {
            while (rs.next()) {
                String id = rs.getString("id");
                result.add(id);
            }
        } catch (Exception e) {}
        return result;
    }

}
