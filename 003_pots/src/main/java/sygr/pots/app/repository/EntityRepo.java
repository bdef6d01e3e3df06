package sygr.pots.app.repository;

import java.util.ArrayList;
import java.util.HashMap;
import sygr.pots.app.model.repo.ConnectionPackSqlm;
import sygr.pots.app.model.repo.EntityRepoConfig;
import sygr.pots.app.model.repo.ErConnection;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;

public class EntityRepo {
    private Ident ident = null;
    private EntityRepoConfig erc = null; // configuration
    private String sysType = ""; // system type, for database notifications
    private String id = ""; // system id, for database notifications    
    private LogUtil logg = null; // logg on schema
    private String removedbid = ""; // empty: don't remove db; filled: remove one db by id    
    private volatile ErConnection mainxconn = null;
    private volatile ArrayList<ErConnection> otherxconns = null;
    private final int COMMITPERTRANSACTION = 100;
    private volatile ArrayList<Object> conns = new ArrayList<>(); // databases or files    
    private boolean noDb = false;
    private ArrayList<ConnectionPackSqlm> connssqlm = new ArrayList<>();
    private boolean reloaddbs = false;
    // local settings, single entity repositories    
    private boolean suppressalert = false; // in config procedure the alert procedure may not be called
    private boolean dbkeepconnection = false; // if false, save and close connection after every update, if true save on exit
    // constructors
    /**
     * database oriented constructor
     * @param i Ident, gives logg
     * @param ierc EntityRepoConfig; null means: no database
     * @param iconns ArrayList<Object>; null or empty means: no database, an alert is raised
     * @param suppalert true: don't send alerts, use false as normal setting
     * @param dbct equal to Constants2.DBDEFAULTCONNECT: use the setting of ident, otherwise true: always keep a connection, false: always connect in and out
     */
    public EntityRepo (Ident i, EntityRepoConfig ierc, ArrayList<Object> iconns, boolean suppalert, boolean dbct) {
        ident = i;
        logg = ident.logg;
        suppressalert = suppalert;
        if (ierc != null) {
            erc = ierc;
            sysType = erc.getSysType() == null ? "" : erc.getSysType();
            id = erc.getId() == null ? "" : erc.getId();
            if (iconns != null && iconns.size() > 0) {
                conns = iconns;
                fillConnections();
                reloaddbs = false;
            } else {
                conns = new ArrayList<>();
                alertNoDb (sysType, id);
                noDb = true;
            }            
            if (dbct == Constants2.DBDEFAULTCONNECT) {
                dbkeepconnection = ident.dbkeepconnection;
            }
            else {
                dbkeepconnection = dbct;
            }
        }
        else {
            noDb = true;
        }
    }     
    /**
     * NODB constructor
     * @param dummy not used
     */
    public EntityRepo(boolean dummy) {
        noDb = true;
        suppressalert = true;
    }
    // *** repository INSERT, UPDATE, DELETE
    /**
     * Reloads the database connections from ident.eru, leaving out the database marked for removal
     */
    private void reloaddbs()
    {
        if (noDb) {return;}
        ArrayList<Object> locconns = null;
        logg.erconf("reload databases: start");
        if (ident.eru == null) {
            logg.error("EntityRepo.init", "ERROR: ident.eru null!", null);
            alertNoDb(sysType, id);
            noDb = true;
            return;
        }
        locconns = ident.eru.getConns(erc);
        if (locconns == null || locconns.size() == 0) {
            logg.error("EntityRepo.init", "ERROR: no valid database found", null);
            alertNoDb(sysType, id);
            noDb = true;
            return;
        }
        synchronized (this) {
            if (!removedbid.equals("")) {
                Object found = null;
                for (Object oo : locconns) {
                    if (oo instanceof ConnectionPackSqlm) {
                        ConnectionPackSqlm cpsqlm = (ConnectionPackSqlm)oo;
                        if (cpsqlm.getDbid().equals(removedbid)) {
                            found = oo;
                        }
                    }
                }
                if (found!=null) {locconns.remove(found);}
                removedbid = "";
            }
            conns = locconns;
        }
        if (conns == null || conns.isEmpty()) {
            logg.error("", "ERROR: ident.configRepo.getConnections returned no connections!", null);
            alertNoDb(sysType, id);
            noDb = true;
        }
        else {
            logg.erconf("Number of databases: " + conns.size());
            fillConnections();
            reloaddbs = false;
        }
    }
/**
 * 
 * @param dbtype connection type, e.g. SQLM
 * @param commands ArrayList<String>: commands to execute on the connections of this type
 * @return true for success
 */
public boolean executeCommand(String dbtype, ArrayList<String> commands) {
    boolean ret = false;
    if (noDb) {return false;}
    if (dbtype == null) {return false;}
    if (commands == null || commands.size() == 0) {return true;}
    HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
    hmqueries.put(dbtype, commands);
    ret = dbupdatex(hmqueries, true, false);
    return ret;
}        
public boolean drop(String table)
    {
        String query = "";
        boolean ret = false;
        if (noDb) {return false;}
        if (table == null) {return false;}
        logg.erdebug("drop: start");
            HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
            ArrayList<String> queries = new ArrayList<>();
        
        switch (table) {
            case "attachments":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`attachments`;";
                break;
            case "syslog":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`syslog`;";
                break;
            case "messageerror":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`messageerror`;";
                break;
            case "auditlog":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`auditlog`;";
                break;
            case "momenthistory":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`momenthistory`;";
                break;
            case "messagehistory":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`messagehistory`;";
                break;
            case "potlock":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`potlock`;";
                break;
            case "role":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`role`;";
                break;
            case "user":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`user`;";
                break;
            case "userrole":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`userrole`;";
                break;
            case "businessparam":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`businessparam`;";
                break;
            case "pluginparam":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`pluginparam`;";
                break;
            case "plugin":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`plugin`;";
                break;
            case "alerttarget":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`alerttarget`;";
                break;
            case "alertserver":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`alertserver`;";
                break;
            case "rulemain":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`rulemain`;";
                break;
            case "rulesteps":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`rulesteps`;";
                break;
            case "ruleexterns":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`ruleexterns`;";
                break;
            case "rulealerts":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`rulealerts`;";
                break;
            case "rulevariables":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`rulevariables`;";
                break;
            case "matchcodes":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`matchcodes`;";
                break;
            case "balltype":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`balltype`;";
                break;
            case "pottype":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`pottype`;";
                break;
            case "balltypepottypelink":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`balltypepottypelink`;";
                break;
            case "ball":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`ball`;";
                break;
            case "pot":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`pot`;";
                break;
            case "oripot":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`oripot`;";
                break;
            case "externalpot":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`externalpot`;";
                break;
            case "potballink":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`potballink`;";
                break;
            case "ballpotrulelink":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`ballpotrulelink`;";
                break;
            case "msgconv":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`msgconv`;";
                break;
            case "configdbparams":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`configdbparams`;";
                break;
            case "configstoretypes":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`configstoretypes`;";
                break;
            case "configarinsttypes":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`configarinsttypes`;";
                break;
            case "configdatabases":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`configdatabases`;";
                break;
            case "configsystems":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`configsystems`;";
                break;
            case "configstoretypedblink":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`configstoretypedblink`;";
                break;
            case "configartypes":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`configartypes`;";
                break;
            case "configarparams":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`configarparams`;";
                break;
            case "configarlink":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`configarlink`;";
                break;
            case "configsysparams":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`configsysparams`;";
                break;
            case "configgeneral":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`configgeneral`;";
                break;
            case "regevent":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`regevent`;";
                break;
            case "eventsactual":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`eventsactual`;";
                break;
            case "eventsexpected":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`eventsexpected`;";
                break;
            case "alerttgtitem":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`alerttgtitem`;";
                break;
            case "configcatcherdblink":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`configcatcherdblink`;";
                break;
            case "pottypestoretypelink":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`pottypestoretypelink`;";
                break;
            case "attrtemplate":
                query = "DROP TABLE IF EXISTS `XSCHEMAX`.`attrtemplate`;";
                break;
            default:
                break ;
        }
        queries.add(query);
        hmqueries.put("SQLM", queries);
        ret = dbupdatex (hmqueries, true, false);
        return ret;
    }    
}
