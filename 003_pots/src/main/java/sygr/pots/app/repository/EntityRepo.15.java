package sygr.pots.app.repository;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;
import sygr.pots.app.model.repo.ErConnection;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;

public class EntityRepo {

    private Ident ident = null;
    private LogUtil logg = null;

    private volatile ErConnection mainxconn = null;
    private volatile ArrayList<ErConnection> otherxconns = null;

    private boolean noDb = false;

    public boolean exists(String entity, String id) {
        if (noDb) {
            return false;
        }
        String query = "";
        int number = 0;
        HashMap<String, String> queries = new HashMap<>();
        logg.erdebug("exists start, entity " + entity + " id " + id);
        if (noDb) {
            return false;
        }
        if (entity == null) {
            return false;
        }
        if (entity.equals("")) {
            return false;
        }
        if (id == null) {
            return false;
        }
        if (id.equals("")) {
            return false;
        }
        id = Otr.tt(id);
        try {
            // Fill the key into the count query of the entity; unknown entities keep an empty query
            switch (entity) {
                case "BALL":
                    query = "SELECT COUNT(id) AS number FROM ball WHERE id = 'XIDX' AND deleted = false;";
                    query = query.replaceFirst("XIDX", id);
                    break;
                case "BALLTYPE":
                    query = "SELECT COUNT(id) AS number FROM balltype WHERE id = 'XIDX' AND deleted = false;";
                    query = query.replaceFirst("XIDX", id);
                    break;
                case "ATTACHMENTS":
                    query = "SELECT COUNT(guid) AS number FROM attachments WHERE guid = 'XGUIDX' AND deleted = false;";
                    query = query.replaceFirst("XGUIDX", id);
                    break;
                case "AUDITLOG":
                    query = "SELECT COUNT(guid) AS number FROM auditlog WHERE guid = 'XGUIDX' AND deleted = false;";
                    query = query.replaceFirst("XGUIDX", id);
                    break;
                case "POT":
                    query = "SELECT COUNT(id) AS number FROM pot WHERE id = 'XIDX' AND deleted = false;";
                    query = query.replaceFirst("XIDX", id);
                    break;
                case "POTTYPE":
                    query = "SELECT COUNT(id) AS number FROM pottype WHERE id = 'XIDX' AND deleted = false;";
                    query = query.replaceFirst("XIDX", id);
                    break;
                case "EXTERNALPOT":
                    query = "SELECT COUNT(id) AS number FROM externalpot WHERE id = 'XIDX' AND deleted = false;";
                    query = query.replaceFirst("XIDX", id);
                    break;
                case "ATTRTEMPLATE":
                    query = "SELECT COUNT(id) AS number FROM attrtemplate WHERE id = 'XIDX' AND deleted = false;";
                    query = query.replaceFirst("XIDX", id);
                    break;
                case "ORIPOT":
                    query = "SELECT COUNT(id) AS number FROM oripot WHERE id = 'XIDX' AND deleted = false;";
                    query = query.replaceFirst("XIDX", id);
                    break;
                case "MOMENTHISTORY":
                    query = "SELECT COUNT(id) AS number FROM momenthistory WHERE id = 'XIDX' AND deleted = false;";
                    query = query.replaceFirst("XIDX", id);
                    break;
                case "MESSAGEHISTORY":
                    query = "SELECT COUNT(id) AS number FROM messagehistory WHERE id = 'XIDX' AND deleted = false;";
                    query = query.replaceFirst("XIDX", id);
                    break;
                case "MESSAGEERROR":
                    query = "SELECT COUNT(id) AS number FROM messageerror WHERE id = 'XIDX' AND deleted = false;";
                    query = query.replaceFirst("XIDX", id);
                    break;
                case "CONFIGDATABASES":
                    query = "SELECT COUNT(dbid) AS number FROM configdatabases WHERE dbid = 'XDBIDX' AND deleted = false;";
                    query = query.replaceFirst("XDBIDX", id);
                    break;
                case "CONFIGSYSTEMS":
                    query = "SELECT COUNT(sysid) AS number FROM configsystems WHERE sysid = 'XSYSIDX' AND deleted = false;";
                    query = query.replaceFirst("XSYSIDX", id);
                    break;
                case "CONFIGSYSPARAMS":
                    query = "SELECT COUNT(sysid) AS number FROM configsysparams WHERE sysid = 'XSYSIDX' AND deleted = false;";
                    query = query.replaceFirst("XSYSIDX", id);
                    break;
                case "PLUGIN":
                    query = "SELECT COUNT(pluginid) AS number FROM plugin WHERE pluginid = 'XPLUGINIDX' AND deleted = false;";
                    query = query.replaceFirst("XPLUGINIDX", id);
                    break;
                case "ROLE":
                    query = "SELECT COUNT(rolename) AS number FROM role WHERE rolename = 'XROLENAMEX' AND deleted = false;";
                    query = query.replaceFirst("XROLENAMEX", id);
                    break;
                case "USER":
                    query = "SELECT COUNT(username) AS number FROM user WHERE username = 'XUSERNAMEX' AND deleted = false;";
                    query = query.replaceFirst("XUSERNAMEX", id);
                    break;
                case "ALERTSERVER":
                    query = "SELECT COUNT(name) AS number FROM alertserver WHERE name = 'XNAMEX' AND deleted = false;";
                    query = query.replaceFirst("XNAMEX", id);
                    break;
                case "ALERTTARGET":
                    query = "SELECT COUNT(name) AS number FROM alerttarget WHERE name = 'XNAMEX' AND deleted = false;";
                    query = query.replaceFirst("XNAMEX", id);
                    break;
                case "RULEMAIN":
                    query = "SELECT COUNT(ruleid) AS number FROM rulemain WHERE ruleid = 'XRULEIDX' AND deleted = false;";
                    query = query.replaceFirst("XRULEIDX", id);
                    break;
            }
        } catch (PatternSyntaxException pse) {
            query = "";
        }

        queries.put("SQLM", query);

        number = countx(queries, false);
        if (number > 0) {
            return true;
        }

        return false;
    }

    public boolean exists(String entity, String id1, String id2) {
        String query = "";
        int number = 0;
        if (noDb) {
            return false;
        }
        HashMap<String, String> queries = new HashMap<>();
        logg.erdebug("exists start, entity " + entity + " id1 " + id1 + " id2 " + id2);
        if (noDb) {
            return false;
        }
        if (entity == null) {
            return false;
        }
        if (entity.equals("")) {
            return false;
        }
        if (id1 == null) {
            return false;
        }
        if (id1.equals("")) {
            return false;
        }
        if (id2 == null) {
            return false;
        }
        if (id2.equals("")) {
            return false;
        }
        id1 = Otr.tt(id1);
        id2 = Otr.tt(id2);
        try {
            switch (entity) {
                case "BALLTYPEPOTTYPELINK":
                    query = "SELECT COUNT(balltype) AS number FROM balltypepottypelink WHERE balltype = 'XBALLTYPEX' AND pottype = 'XPOTTYPEX' AND deleted = false;";
                    query = query.replaceFirst("XBALLTYPEX", id1).replaceFirst("XPOTTYPEX", id2);
                    break;
                case "POTTYPESTORETYPELINK":
                    query = "SELECT COUNT(pottype) AS number FROM pottypestoretypelink WHERE pottype = 'XPOTTYPEX' AND storetype = 'XSTORETYPEX' AND deleted = false;";
                    query = query.replaceFirst("XPOTTYPEX", id1).replaceFirst("XSTORETYPEX", id2);
                    break;
                case "POTBALLLINK":
                    query = "SELECT COUNT(potid) AS number FROM potballink WHERE potid = 'XPOTIDX' AND ballid = 'XBALLIDX' AND deleted = false;";
                    query = query.replaceFirst("XPOTIDX", id1).replaceFirst("XBALLIDX", id2);
                    break;
                case "SYSLOG":
                    query = "SELECT COUNT(sysid) AS number FROM syslog WHERE keytime = XKEYTIMEX AND keyserial = XKEYSERIALX AND deleted = false;";
                    query = query.replaceFirst("XKEYTIMEX", id1).replaceFirst("XKEYSERIALX", id2);
                    break;
                case "MSGCONV":
                    query = "SELECT COUNT(sysid) AS number FROM msgconv WHERE sysid = 'XSYSIDX' AND pluginid = 'XPLUGINIDX' AND deleted = false;";
                    query = query.replaceFirst("XSYSIDX", id1).replaceFirst("XPLUGINIDX", id2);
                    break;
                case "EVENTSACTUAL":
                    query = "SELECT COUNT(potid) AS number FROM eventsactual WHERE potid = 'XPOTIDX' AND eventname = 'XEVENTNAMEX' AND deleted = false;";
                    query = query.replaceFirst("XPOTIDX", id1).replaceFirst("XEVENTNAMEX", id2);
                    break;
                case "EVENTSEXPECTED":
                    query = "SELECT COUNT(expectedtime) AS number FROM eventsexpected WHERE expectedtime = XEXPECTEDTIMEX AND potid = 'XPOTIDX' AND deleted = false;";
                    query = query.replaceFirst("XEXPECTEDTIMEX", id1).replaceFirst("XPOTIDX", id2);
                    break;
                case "USERROLE":
                    query = "SELECT COUNT(username) AS number FROM userrole WHERE username = 'XUSERNAMEX' AND rolename = 'XROLENAMEX' AND deleted = false;";
                    query = query.replaceFirst("XUSERNAMEX", id1).replaceFirst("XROLENAMEX", id2);
                    break;
                case "CONFIGCATCHERDBLINK":
                    query = "SELECT COUNT(sysid) AS number FROM configcatcherdblink WHERE sysid = 'XSYSIDX' AND dbid = 'XDBIDX' AND deleted = false;";
                    query = query.replaceFirst("XSYSIDX", id1).replaceFirst("XDBIDX", id2);
                    break;
                case "CONFIGSTORETYPEDBLINK":
                    query = "SELECT COUNT(storetype) AS number FROM configstoretypedblink WHERE storetype = 'XSTORETYPEX' AND dbid = 'XDBIDX' AND deleted = false;";
                    query = query.replaceFirst("XSTORETYPEX", id1).replaceFirst("XDBIDX", id2);
                    break;
                case "CONFIGDBPARAMS":
                    query = "SELECT COUNT(dbid) AS number FROM configdbparams WHERE dbid = 'XDBIDX' AND param = 'XPARAMX' AND deleted = false;";
                    query = query.replaceFirst("XDBIDX", id1).replaceFirst("XPARAMX", id2);
                    break;
                case "RULEALERTS":
                    query = "SELECT COUNT(ruleid) AS number FROM rulealerts WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX' AND deleted = false;";
                    query = query.replaceFirst("XRULEIDX", id1).replaceFirst("XNAMEX", id2);
                    break;
                case "ALERTTGTITEM":
                    query = "SELECT COUNT(itemname) AS number FROM alerttgtitem WHERE name = 'XNAMEX' AND itemname = 'XITEMNAMEX' AND deleted = false;";
                    query = query.replaceFirst("XNAMEX", id1).replaceFirst("XITEMNAMEX", id2);
                    break;
                case "PLUGINPARAM":
                    query = "SELECT COUNT(fqcn) AS number FROM pluginparam WHERE fqcn = 'XFQCNX' AND param = 'XPARAMX' AND deleted = false;";
                    query = query.replaceFirst("XFQCNX", id1).replaceFirst("XPARAMX", id2);
                    break;
                case "RULESTEPS":
                    query = "SELECT COUNT(ruleid) AS number FROM rulesteps WHERE ruleid = 'XRULEIDX' AND label = 'XLABELX' AND deleted = false;";
                    query = query.replaceFirst("XRULEIDX", id1).replaceFirst("XLABELX", id2);
                    break;
                case "RULEVARIABLES":
                    query = "SELECT COUNT(ruleid) AS number FROM rulevariables WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX' AND deleted = false;";
                    query = query.replaceFirst("XRULEIDX", id1).replaceFirst("XNAMEX", id2);
                    break;
                case "RULEEXTERNS":
                    query = "SELECT COUNT(ruleid) AS number FROM ruleexterns WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX' AND deleted = false;";
                    query = query.replaceFirst("XRULEIDX", id1).replaceFirst("XNAMEX", id2);
                    break;
            }
        } catch (PatternSyntaxException pse) {
        }
        queries.put("SQLM", query);
        number = countx(queries, false);
        if (number > 0) {
            return true;
        }

        return false;
    }

    public boolean exists(String entity, String id1, String id2, String id3) {
        String query = "";
        int number = 0;
        if (noDb) {
            return false;
        }
        HashMap<String, String> queries = new HashMap<>();
        logg.erdebug("exists start, entity " + entity + " id1 " + id1 + " id2 " + id2 + " id3 " + id3);
        if (entity == null) {
            return false;
        }
        if (entity.equals("")) {
            return false;
        }
        if (id1 == null) {
            return false;
        }
        if (id1.equals("")) {
            return false;
        }
        if (id2 == null) {
            return false;
        }
        if (id2.equals("")) {
            return false;
        }
        if (id3 == null) {
            return false;
        }
        if (id3.equals("")) {
            return false;
        }
        id1 = Otr.tt(id1);
        id2 = Otr.tt(id2);
        id3 = Otr.tt(id3);
        try {
            switch (entity) {
                case "REGEVENT":
                    query = "SELECT COUNT(timestamp) AS number FROM regevent WHERE timestamp = XTIMESTAMPX AND objectid = 'XOBJECTIDX' AND eventname = 'XEVENTNAMEX';";
                    query = query.replaceFirst("XTIMESTAMPX", id1).replaceFirst("XOBJECTIDX", id2).replaceFirst("XEVENTNAMEX", id3);
                    break;
                case "MATCHCODES":
                    query = "SELECT COUNT(matchkey) AS number FROM matchcodes WHERE matchkey = 'XMATCHKEYX' AND matchval = 'XMATCHVALX' AND id = 'XIDX' AND deleted = false;";
                    query = query.replaceFirst("XMATCHKEYX", id1).replaceFirst("XMATCHVALX", id2).replaceFirst("XIDX", id3);
                    break;
                case "EVENTSACTUAL":
                    query = "SELECT COUNT(potid) AS number FROM eventsactual WHERE potid = 'XPOTIDX' AND eventname = 'XEVENTNAMEX' AND deleted = false;";
                    query = query.replaceFirst("XPOTIDX", id1).replaceFirst("XEVENTNAMEX", id2).replaceFirst("XACTUALTIMEX", id3);
                    break;
            }
        } catch (PatternSyntaxException pse) {
        }
        queries.put("SQLM", query);
        number = countx(queries, false);
        if (number > 0) {
            return true;
        }

        return false;
    }

    public boolean exists(String entity, String id1, String id2, String id3, String id4) {
        String query = "";
        int number = 0;
        if (noDb) {
            return false;
        }
        HashMap<String, String> queries = new HashMap<>();
        logg.erdebug("exists start, entity " + entity + " id1 " + id1 + " id2 " + id2 + " id3 " + id3 + " id4 " + id4);
        if (entity == null) {
            return false;
        }
        if (entity.equals("")) {
            return false;
        }
        if (id1 == null) {
            id1 = "";
        }
        if (id2 == null) {
            id2 = "";
        }
        if (id3 == null) {
            id3 = "";
        }
        if (id4 == null) {
            id4 = "";
        }
        id1 = Otr.tt(id1);
        id2 = Otr.tt(id2);
        id3 = Otr.tt(id3);
        id4 = Otr.tt(id4);
        try {
            switch (entity) {
                case "BUSINESSPARAM":
                    query = "SELECT COUNT(application) AS number FROM businessparam WHERE application = 'XAPPLICATIONX' AND key0 = 'XKEY0X' AND key1 = 'XKEY1X' AND key2 = 'XKEY2X' AND deleted = false;";
                    query = query.replaceFirst("XAPPLICATIONX", id1).replaceFirst("XKEY0X", id2).replaceFirst("XKEY1X", id3).replaceFirst("XKEY2X", id4);
                    break;
            }
        } catch (PatternSyntaxException pse) {
        }
        queries.put("SQLM", query);

        number = countx(queries, false);
        if (number > 0) {
            return true;
        }

        return false;
    }

    private boolean dbupdatex(HashMap<String, ArrayList<String>> queries) {
        return dbupdatex(queries, false, false);
    }

    private boolean dbupdatex(HashMap<String, ArrayList<String>> queries, boolean setschema, boolean logtarget) {
        if ((queries == null) || (queries.size() == 0)) {
            return false;
        }
        boolean ret = false;
        if (mainxconn != null) {
            //Main db
            ArrayList<String> qs = queries.get(mainxconn.getDbtype());
            if (qs != null) {
                ret = dbupdatexonedb(mainxconn, qs, setschema, logtarget);
            } else {
                ret = false;
            }
        }
        if (ident.multidbbackgroundsave) {
            //Background update(s)
            InnerClassUpdateDb udb = new InnerClassUpdateDb(queries, null, null, null, setschema, logtarget);
            udb.t.start();
        } else {
            //Secondary connection(s)
            for (ErConnection xconn : otherxconns) {
                ArrayList<String> qs = queries.get(xconn.getDbtype());
                if (qs != null) {
                    dbupdatexonedb(xconn, qs, setschema, logtarget);
                }
            }
        }
        return ret;
    }

    private boolean dbupdatexblob(Object o) {
        //Saves the blob object on the main connection and on every other connection;
        //only the main connection's result is returned
        if (o == null) {
            return false;
        }
        boolean ret = false;
        if (mainxconn != null) {
            ret = dbupdatexonedbblob(mainxconn, o, false);
        }
        if (otherxconns != null) {
            if (otherxconns.size() > 0) {
                for (ErConnection xconn : otherxconns) {
                    dbupdatexonedbblob(xconn, o, false);
                }
            }
        }
        return ret;
    }

    private boolean dbupdatexEUI(HashMap<String, String> existsqueries, HashMap<String, ArrayList<String>> updatequeries, HashMap<String, ArrayList<String>> insertqueries) {
        return dbupdatexEUI(existsqueries, updatequeries, insertqueries, false, false);
    }

}
