package sygr.pots.app.repository;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;
import sygr.pots.app.model.form.SyslogSelForm;
import sygr.pots.app.model.master.AlertServer;
import sygr.pots.app.model.master.AlertTarget;
import sygr.pots.app.model.master.AlertTgtItem;
import sygr.pots.app.model.master.Auditlog;
import sygr.pots.app.model.master.UserRole;
import sygr.pots.app.model.trans.SysLog;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.sqlm.SqlmPotUtil;
import sygr.pots.app.util.sqlm.SqlmSysLogUtil;
import sygr.pots.extensions.Attachment;
import sygr.pots.extensions.BusinessParameter;
import sygr.pots.extensions.ExtraMatch;
import sygr.pots.extensions.MatchCode;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.RegEvent;
import sygr.pots.extensions.ReportingPotsSelForm;

public class EntityRepo {

    private LogUtil logg = null;
    private boolean noDb = false;

    // SYSLOG

    public ArrayList<SysLog> readSysLogByForm(SyslogSelForm form) {
        // the real fetch, get data
        ArrayList<SysLog> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (this.noDb) {
            return list;
        }
        logg.erdebug("readSysLogByForm ");

        HashMap<String, String> hmqueries = new HashMap<>();
        // eliminate junk
        if (form == null) {
            return list;
        }

        // build query
        query = SqlmSysLogUtil.getReadQueryByForm(form);
        hmqueries.put("SQLM", query);

        // fetch values
        o = readallx(hmqueries, "SYSLOG");

        // converting list
        if (o != null) {
            if (o.size() > 0) {
                for (Object ob : o) {
                    if (ob instanceof SysLog) {
                        list.add((SysLog) ob);
                    }
                }
                return list;
            }
        }
        return list;
    }

    // OTHER

    public ArrayList<String> readPotComplex(String pottype, String mk, String mv, String prop0, String p1, String p2,
                                            String p3, String p4, String p5, String p6, String p7, String p8, String p9, String potstatus) {
        ArrayList<String> list = new ArrayList<>(); // list is empty
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        // eliminate junk
        if (this.noDb) {
            return list;
        }
        if (pottype == null) {
            return list;
        }
        if (mk == null) {
            return list;
        }
        if (mv == null) {
            return list;
        }
        if (prop0 == null) {
            return list;
        }
        if (p1 == null) {
            return list;
        }
        if (p2 == null) {
            return list;
        }
        if (p3 == null) {
            return list;
        }
        if (p4 == null) {
            return list;
        }
        if (p5 == null) {
            return list;
        }
        if (p6 == null) {
            return list;
        }
        if (p7 == null) {
            return list;
        }
        if (p8 == null) {
            return list;
        }
        if (p9 == null) {
            return list;
        }
        if (potstatus == null) {
            return list;
        }

        logg.erdebug("readPotComplex ");

        HashMap<String, String> hmqueries = new HashMap<>();

        // empty values are replaced so that they never match
        if (mk.equals("")) {
            mk = "NoNeXiStInGvAlUeAtLeAsTiHoPe";
        }
        if (mv.equals("")) {
            mv = "NoNeXiStInGvAlUeAtLeAsTiHoPe";
        }
        if (prop0.equals("")) {
            prop0 = "NoNeXiStInGvAlUeAtLeAsTiHoPe";
        }
        if (p1.equals("")) {
            p1 = "NoNeXiStInGvAlUeAtLeAsTiHoPe";
        }
        if (p2.equals("")) {
            p2 = "NoNeXiStInGvAlUeAtLeAsTiHoPe";
        }
        if (p3.equals("")) {
            p3 = "NoNeXiStInGvAlUeAtLeAsTiHoPe";
        }
        if (p4.equals("")) {
            p4 = "NoNeXiStInGvAlUeAtLeAsTiHoPe";
        }
        if (p5.equals("")) {
            p5 = "NoNeXiStInGvAlUeAtLeAsTiHoPe";
        }
        if (p6.equals("")) {
            p6 = "NoNeXiStInGvAlUeAtLeAsTiHoPe";
        }
        if (p7.equals("")) {
            p7 = "NoNeXiStInGvAlUeAtLeAsTiHoPe";
        }
        if (p8.equals("")) {
            p8 = "NoNeXiStInGvAlUeAtLeAsTiHoPe";
        }
        if (p9.equals("")) {
            p9 = "NoNeXiStInGvAlUeAtLeAsTiHoPe";
        }

        // building query list with p0-p9 and matchkey0, 1, 2, 3, 4
        try {
            // a pot with the given pottype and 1 of the conditions, matching to status
            query = ("SELECT id FROM pot WHERE pottype = 'XTYPEX' AND ( "
                    + "( matchkey0 = 'XMATCHKEY0X' AND matchval0 = 'XMATCHVAL0X') "
                    + "OR ( matchkey1 = 'XMATCHKEY1X' AND matchval1 = 'XMATCHVAL1X') "
                    + "OR ( matchkey2 = 'XMATCHKEY2X' AND matchval2 = 'XMATCHVAL2X') "
                    + "OR ( matchkey3 = 'XMATCHKEY3X' AND matchval3 = 'XMATCHVAL3X') "
                    + "OR ( matchkey4 = 'XMATCHKEY4X' AND matchval4 = 'XMATCHVAL4X') "
                    + "OR prop0 = 'XPROP0X' OR prop1 = 'XPROP1X' "
                    + "OR prop2 = 'XPROP2X' OR prop3 = 'XPROP3X' "
                    + "OR prop4 = 'XPROP4X' OR prop5 = 'XPROP5X' "
                    + "OR prop6 = 'XPROP6X' OR prop7 = 'XPROP7X' "
                    + "OR prop8 = 'XPROP8X' OR prop9 = 'XPROP9X' ) AND potstatus = 'XPOTSTATUSX' AND deleted = false LIMIT 10000;")
                    .replaceFirst("XTYPEX", Otr.tt(pottype))
                    .replaceFirst("XMATCHKEY0X", Otr.tt(mk))
                    .replaceFirst("XMATCHVAL0X", Otr.tt(mv))
                    .replaceFirst("XMATCHKEY1X", Otr.tt(mk))
                    .replaceFirst("XMATCHVAL1X", Otr.tt(mv))
                    .replaceFirst("XMATCHKEY2X", Otr.tt(mk))
                    .replaceFirst("XMATCHVAL2X", Otr.tt(mv))
                    .replaceFirst("XMATCHKEY3X", Otr.tt(mk))
                    .replaceFirst("XMATCHVAL3X", Otr.tt(mv))
                    .replaceFirst("XMATCHKEY4X", Otr.tt(mk))
                    .replaceFirst("XMATCHVAL4X", Otr.tt(mv))
                    .replaceFirst("XPROP0X", Otr.tt(prop0))
                    .replaceFirst("XPROP1X", Otr.tt(p1))
                    .replaceFirst("XPROP2X", Otr.tt(p2))
                    .replaceFirst("XPROP3X", Otr.tt(p3))
                    .replaceFirst("XPROP4X", Otr.tt(p4))
                    .replaceFirst("XPROP5X", Otr.tt(p5))
                    .replaceFirst("XPROP6X", Otr.tt(p6))
                    .replaceFirst("XPROP7X", Otr.tt(p7))
                    .replaceFirst("XPROP8X", Otr.tt(p8))
                    .replaceFirst("XPROP9X", Otr.tt(p9))
                    .replaceFirst("XPOTSTATUSX", Otr.tt(potstatus));
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }
        hmqueries.put("SQLM", query);
        o = readallx(hmqueries, "POTID");
        // converting list
        if (o != null) {
            if (o.size() > 0) {
                for (Object ob : o) {
                    if (ob instanceof String) {
                        list.add((String) ob);
                    }
                }
                return list;
            }
        }
        return list;
    }

    public ArrayList<String> readPotByTypeStatus(String pottype, String potstatus) {
        ArrayList<String> list = new ArrayList<>(); // list is empty
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        // eliminate junk
        if (this.noDb) {
            return list;
        }
        if (pottype == null) {
            return list;
        }
        if (potstatus == null) {
            return list;
        }

        logg.erdebug("readPotTypeStatus ");

        HashMap<String, String> hmqueries = new HashMap<>();

        // building query with pottype, potstatus
        try {
            // a pot with pottype = pottype and potstatus ...
            query = "SELECT id FROM pot WHERE pottype = 'XTYPEX' AND potstatus = 'XPOTSTATUSX' AND deleted = false LIMIT 10000;"
                    .replaceFirst("XTYPEX", Otr.tt(pottype))
                    .replaceFirst("XPOTSTATUSX", Otr.tt(potstatus))
            ;
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }
        hmqueries.put("SQLM", query);
        o = readallx(hmqueries, "POTID");
        // converting list
        if (o != null) {
            if (o.size() > 0) {
                for (Object ob : o) {
                    if (ob instanceof String) {
                        list.add((String) ob);
                    }
                }
                return list;
            }
        }
        return list;
    }

    // delete section

    public void delete(UserRole t) {
        if (this.noDb) {
            return;
        }
        if (t == null) {
            return;
        }
        logg.erdebug("delete UserRole");
        // dedicated queries list for this main entity
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
        // building queries for this main entity
        ArrayList<String> queries = new ArrayList<String>();
        try {
            queries.add("DELETE FROM userrole WHERE username = 'XUSERNAMEX' AND rolename = 'XROLENAMEX';"
                    .replaceFirst("XUSERNAMEX", Otr.tt(t.getUsername()))
                    .replaceFirst("XROLENAMEX", Otr.tt(t.getRolename()))
            );
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }

        dbupdatex(hmqueries);
    }

    public void delete(AlertServer t) {
        if (this.noDb) {
            return;
        }
        if (t == null) {
            return;
        }
        logg.erdebug("delete AlertServer");
        // dedicated queries list for this main entity
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
        // building queries for this main entity
        ArrayList<String> queries = new ArrayList<String>();
        try {
            queries.add("DELETE FROM alertserver WHERE name = 'XNAMEX';"
                    .replaceFirst("XNAMEX", Otr.tt(t.getName()))
            );
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }

        dbupdatex(hmqueries);
    }

    public void delete(AlertTarget t) {
        if (this.noDb) {
            return;
        }
        if (t == null) {
            return;
        }
        logg.erdebug("delete AlertTarget");
        // dedicated queries list for this main entity
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
        // building queries for this main entity
        ArrayList<String> queries = new ArrayList<String>();
        try {
            queries.add("DELETE FROM alerttarget WHERE name = 'XNAMEX';"
                    .replaceFirst("XNAMEX", Otr.tt(t.getName()))
            );
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }

        dbupdatex(hmqueries);
    }

    public void delete(AlertTgtItem t) {
        if (this.noDb) {
            return;
        }
        if (t == null) {
            return;
        }
        logg.erdebug("delete AlertTargetItem");
        // dedicated queries list for this main entity
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
        // building queries for this main entity
        ArrayList<String> queries = new ArrayList<String>();
        try {
            queries.add("DELETE FROM alerttgtitem WHERE name = 'XNAMEX' AND itemname = 'XITEMNAMEX';"
                    .replaceFirst("XNAMEX", Otr.tt(t.getName()))
                    .replaceFirst("XITEMNAMEX", Otr.tt(t.getItemname()))
            );
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }

        dbupdatex(hmqueries);
    }

    public void delete(SysLog t) {
        if (this.noDb) {
            return;
        }
        if (t == null) {
            return;
        }
        logg.erdebug("delete SysLog");
        // dedicated queries list for this main entity
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
        // building queries for this main entity
        ArrayList<String> queries = new ArrayList<String>();
        try {
            queries.add("DELETE FROM syslog WHERE keytime = XKEYTIMEX AND keyserial = XKEYSERIALX;"
                    .replaceFirst("XKEYTIMEX", String.valueOf(t.getKeytime().toEpochMilli()))
                    .replaceFirst("XKEYSERIALX", String.valueOf(t.getKeyserial()))
            );
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }

        dbupdatex(hmqueries);
    }

    public void delete(ArrayList<SysLog> ts) {
        if (this.noDb) {
            return;
        }
        if (ts == null) {
            return;
        }
        if (ts.size() == 0) {
            return;
        }
        logg.erdebug("delete SysLog list");
        // dedicated queries list for this main entity
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
        try {
            // building queries for this main entity
            ArrayList<String> queries = new ArrayList<String>();
            // building queries for all entities
            for (SysLog t : ts) {
                if (t != null) {
                    // build query
                    String query = ("DELETE FROM syslog WHERE keytime = XKEYTIMEX "
                            + "AND keyserial = XKEYSERIALX;")
                            .replaceFirst("XKEYTIMEX", String.valueOf(t.getKeytime().toEpochMilli()))
                            .replaceFirst("XKEYSERIALX", String.valueOf(t.getKeyserial())
                            );
                    queries.add(query);
                }
            }
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }
        dbupdatex(hmqueries);
    }

    public void deleteSysLog(String sysname, Instant from, Instant to) {
        if (this.noDb) {
            return;
        }
        if (sysname == null) {
            sysname = "";
        }
        if (from == null) {
            from = Instant.ofEpochMilli(0L);
        }
        if (to == null) {
            to = Instant.now().plus(30, ChronoUnit.DAYS);
        }
        String logtimefrom = String.valueOf(from.toEpochMilli());
        String logtimeto = String.valueOf(to.toEpochMilli());
        logg.erdebug("delete SysLog by system and time");
        // dedicated queries list for this main entity
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
        // building queries for this main entity
        ArrayList<String> queries = new ArrayList<String>();
        try {
            if (sysname.equals("")) {
                queries.add("DELETE FROM syslog WHERE logtime > XLOGTIMEFROMX AND logtime < XLOGTIMETOX;"
                        .replaceFirst("XLOGTIMEFROMX", logtimefrom)
                        .replaceFirst("XLOGTIMETOX", logtimeto)
                );
            } else {
                queries.add("DELETE FROM syslog WHERE sysname = 'XSYSNAMEX' AND logtime > XLOGTIMEFROMX AND logtime < XLOGTIMETOX;"
                        .replaceFirst("XSYSNAMEX", Otr.tt(sysname))
                        .replaceFirst("XLOGTIMEFROMX", logtimefrom)
                        .replaceFirst("XLOGTIMETOX", logtimeto)
                );
            }
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }

        dbupdatex(hmqueries);
    }

    public void delete(MatchCode t) {
        if (this.noDb) {
            return;
        }
        if (t == null) {
            return;
        }
        logg.erdebug("delete MatchCode");
        // dedicated queries list for this main entity
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
        // building queries for this main entity
        ArrayList<String> queries = new ArrayList<String>();
        try {
            queries.add("DELETE FROM matchcodes WHERE matchkey = 'XMATCHKEYX' AND matchval = 'XMATCHVALX' AND id = 'XIDX';"
                    .replaceFirst("XMATCHKEYX", Otr.tt(t.getMatchkey()))
                    .replaceFirst("XMATCHVALX", Otr.tt(t.getMatchval()))
                    .replaceFirst("XIDX", Otr.tt(t.getId()))
            );
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }

        dbupdatex(hmqueries);
    }

    public void deleteMatchCodesOFPot(String id) {
        if (this.noDb) {
            return;
        }
        if (id == null) {
            return;
        }
        if (id.equals("")) {
            return;
        }
        logg.erdebug("delete MatchCodes");
        // dedicated queries list for this main entity
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
        // building queries for this main entity
        ArrayList<String> queries = new ArrayList<String>();
        try {
            queries.add("DELETE FROM matchcodes WHERE id = 'XIDX';"
                    .replaceFirst("XIDX", Otr.tt(id))
            );
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }

        dbupdatex(hmqueries);
    }

    public void delete(BusinessParameter t) {
        if (this.noDb) {
            return;
        }
        if (t == null) {
            return;
        }
        logg.erdebug("delete BusinessParameter");
        // dedicated queries list for this main entity
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
        // building queries for this main entity
        ArrayList<String> queries = new ArrayList<String>();
        try {
            queries.add("DELETE FROM businessparam WHERE application = 'XAPPLICATIONX' AND key0 = 'XKEY0X' AND key1 = 'XKEY1X' AND key2 = 'XKEY2X';"
                    .replaceFirst("XAPPLICATIONX", Otr.tt(t.getApplication()))
                    .replaceFirst("XKEY0X", Otr.tt(t.getKey0()))
                    .replaceFirst("XKEY1X", Otr.tt(t.getKey1()))
                    .replaceFirst("XKEY2X", Otr.tt(t.getKey2()))
            );
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }

        dbupdatex(hmqueries);
    }

    public void delete(RegEvent t) {
        if (this.noDb) {
            return;
        }
        if (t == null) {
            return;
        }
        logg.erdebug("delete RegEvent");
        // dedicated queries list for this main entity
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
        // building queries for this main entity
        ArrayList<String> queries = new ArrayList<String>();
        try {
            queries.add("DELETE FROM regevent WHERE timestamp = XTIMESTAMPX AND objectid = 'XOBJECTIDX' AND eventname = 'XEVENTNAMEX';"
                    .replaceFirst("XTIMESTAMPX", Otr.tt(String.valueOf(t.getTimestamp().toEpochMilli())))
                    .replaceFirst("XOBJECTIDX", Otr.tt(t.getObjectid()))
                    .replaceFirst("XEVENTNAMEX", Otr.tt(t.getEventname()))
            );
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }

        dbupdatex(hmqueries);
    }

    public void delete(Attachment t) {
        if (this.noDb) {
            return;
        }
        if (t == null) {
            return;
        }
        logg.erdebug("delete Attachment");
        // dedicated queries list for this main entity
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
        // building queries for this main entity
        ArrayList<String> queries = new ArrayList<String>();
        try {
            queries.add("DELETE FROM attachments WHERE guid = 'XGUIDX';"
                    .replaceFirst("XGUIDX", Otr.tt(t.getGuid()))
            );
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }

        dbupdatex(hmqueries);
    }

    public void delete(Auditlog t) {
        if (this.noDb) {
            return;
        }
        if (t == null) {
            return;
        }
        logg.erdebug("delete Auditlog");
        // dedicated queries list for this main entity
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
        // building queries for this main entity
        ArrayList<String> queries = new ArrayList<String>();
        try {
            queries.add("DELETE FROM auditlog WHERE guid = 'XGUIDX';"
                    .replaceFirst("XGUIDX", Otr.tt(t.getGuid()))
            );
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }

        dbupdatex(hmqueries);
    }

    // read section

    public ArrayList<Pot> readPotBy(String field, String value) {
        ArrayList<Pot> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (this.noDb) {
            return list;
        }
        logg.erdebug("readPotBy ");

        HashMap<String, String> hmqueries = new HashMap<String, String>();
        if (value == null) {
            return list;
        }
        try {
            if (field == null) {
                query = "SELECT * FROM pot WHERE deleted = false LIMIT 10000;";
            } else if (field.equals("")) {
                query = "SELECT * FROM pot WHERE deleted = false LIMIT 10000;";
            } else {
                query = "SELECT * FROM pot WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
                        .replaceFirst("XFIELDX", field)
                        .replaceFirst("XVALUEX", Otr.tt(value))
                ;
            }
        } catch (PatternSyntaxException ex) {
            // TODO logging
        }
        hmqueries.put("SQLM", query);

        o = readallx(hmqueries, "POT");
        // converting list
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof Pot) {
                    list.add((Pot) ob);
                }
            }
        }

        // set matchcodes for each pot
        for (Pot ep : list) {
            ArrayList<MatchCode> mcs = readMatchCodesBy("id", ep.getId(), null, null, null, null);
            if (mcs != null) {
                ArrayList<ExtraMatch> ems = new ArrayList<>();
                for (MatchCode mc : mcs) {
                    ExtraMatch em = new ExtraMatch();
                    em.setMatchkey(mc.getMatchkey());
                    em.setMatchval(mc.getMatchval());
                    ems.add(em);
                }
                ep.setExtramatches(ems);
            }
        }

        return list;
    }

    public ArrayList<Pot> readPotByForm(ReportingPotsSelForm form) {
        ArrayList<Pot> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (this.noDb) {
            return list;
        }
        logg.erdebug("readPotByForm ");

        HashMap<String, String> hmqueries = new HashMap<String, String>();
        if (form == null) {
            return list;
        }

        // query from form
        query = SqlmPotUtil.getReadQueryByForm(form);
        hmqueries.put("SQLM", query);

        o = readallx(hmqueries, "POT");
        // converting list
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof Pot) {
                    list.add((Pot) ob);
                }
            }
        }

        // set matchcodes for each pot
        for (Pot ep : list) {
            ArrayList<MatchCode> mcs = readMatchCodesBy("id", ep.getId(), null, null, null, null);
            if (mcs != null) {
                ArrayList<ExtraMatch> ems = new ArrayList<>();
                for (MatchCode mc : mcs) {
                    ExtraMatch em = new ExtraMatch();
                    em.setMatchkey(mc.getMatchkey());
                    em.setMatchval(mc.getMatchval());
                    ems.add(em);
                }
                ep.setExtramatches(ems);
            }
        }

        return list;
    }

}
