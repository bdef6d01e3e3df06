/*
 * Writes MessageError records as INSERTs into messageerror and reads rows back as MessageError
 * objects. Both methods take an AttrUtil and return early when it is null, though no field here
 * goes through it. The timestamp and lastmod columns hold epoch milliseconds.
 */
package sygr.pots.app.util.sqlm;

import java.sql.ResultSet;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.model.trans.MessageError;
import sygr.pots.app.util.AttrUtil;
import sygr.pots.app.util.Otr;

public class SqlmMessageErrorUtil {

    /**
     * The AttrUtil must be non-null even though only the MessageError's own getters feed the
     * statement.
     */
    public static String GetSaveQuery(AttrUtil a, MessageError t, boolean changeLastMod) {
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
        try {
            // content is passed to Otr.tt with 4000000 and error with 250. The timestamp must be
            // non-null: a null one makes toEpochMilli() throw, and the method returns "". Tokens
            // are replaced in chain order, and each appears once in the template.
            return ("INSERT INTO messageerror(id, sender, error, timestamp," +
                " content, deleted, lastmod) VALUES('XIDX', 'XSENDERX'," +
                " 'XERRORX', XTIMESTAMPX, 'XCONTENTX', XDELETEDX, XLASTMODX);")
                    .replaceFirst("XIDX", Otr.tt(t.getId(), 40))
                    .replaceFirst("XSENDERX", Otr.tt(t.getSender(), 40))
                    .replaceFirst("XERRORX", Otr.tt(t.getError(), 250))
                    .replaceFirst("XCONTENTX", Otr.tt(t.getContent(), 4000000))
                    .replaceFirst("XTIMESTAMPX", String.valueOf(t.getTimestamp().toEpochMilli()))
                    .replaceFirst("XLASTMODX", String.valueOf(lm.toEpochMilli()))
                    .replaceFirst("XDELETEDX", String.valueOf(t.getDeleted()));
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * The result set is checked before the AttrUtil; a null for either gives an empty list.
     */
    public static ArrayList<Object> read(AttrUtil a, ResultSet rs) {
        ArrayList<Object> o = new ArrayList<Object>();
        if (rs == null) {
            return o;
        }
        if (a == null) {
            return o;
        }
        try {
            // A NULL timestamp or lastmod becomes epoch zero. An error mid-loop returns the rows
            // already mapped.
            while (rs.next()) {
                var p = new MessageError();
                p.setId(Otr.btt(rs.getString("id")));
                p.setSender(Otr.btt(rs.getString("sender")));
                p.setError(Otr.btt(rs.getString("error")));
                p.setContent(Otr.btt(rs.getString("content")));
                p.setTimestamp(Instant.ofEpochMilli(rs.getLong("timestamp")));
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
