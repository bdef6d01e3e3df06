package sygr.pots.app.repository;

import java.util.ArrayList;
import java.util.HashMap;
import sygr.pots.app.model.repo.ConnectionPackSqlm;
import sygr.pots.app.model.repo.EntityRepoConfig;
import sygr.pots.app.model.repo.ErConnection;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import java.util.regex.PatternSyntaxException;
import sygr.pots.app.model.config.ConfigCatcherDbLink;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigStoreTypeDbLink;
import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.master.AttrTemplate;
import sygr.pots.app.model.trans.ExternalPot;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.MessageError;
import sygr.pots.app.model.trans.MessageHistory;
import sygr.pots.app.model.trans.MomentHistory;
import sygr.pots.app.model.trans.PotAttrTexts;
import sygr.pots.app.model.trans.PotBallLink;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.sqlm.SqlmAttrTemplateUtil;
import sygr.pots.app.util.sqlm.SqlmBallTypeUtil;
import sygr.pots.app.util.sqlm.SqlmBallUtil;
import sygr.pots.app.util.sqlm.SqlmBusinessParamUtil;
import sygr.pots.app.util.sqlm.SqlmConfigCatcherDbLinkUtil;
import sygr.pots.app.util.sqlm.SqlmConfigDatabasesUtil;
import sygr.pots.app.util.sqlm.SqlmConfigDbParamsUtil;
import sygr.pots.app.util.sqlm.SqlmConfigStoreTypeDbLinkUtil;
import sygr.pots.app.util.sqlm.SqlmConfigSysParamsUtil;
import sygr.pots.app.util.sqlm.SqlmConfigSystemsUtil;
import sygr.pots.app.util.sqlm.SqlmExternalPotUtil;
import sygr.pots.app.util.sqlm.SqlmMatchCodesUtil;
import sygr.pots.app.util.sqlm.SqlmMessageErrorUtil;
import sygr.pots.app.util.sqlm.SqlmMessageHistoryUtil;
import sygr.pots.app.util.sqlm.SqlmMomentHistoryUtil;
import sygr.pots.app.util.sqlm.SqlmPotBallLinkUtil;
import sygr.pots.app.util.sqlm.SqlmPotTypeUtil;
import sygr.pots.app.util.sqlm.SqlmPotUtil;
import sygr.pots.app.util.sqlm.SqlmRegEventUtil;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.BusinessParameter;
import sygr.pots.extensions.ExtraMatch;
import sygr.pots.extensions.MatchCode;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.RegEvent;
import sygr.pots.app.model.config.ConfigArInstTypes;
import sygr.pots.app.model.config.ConfigArLink;
import sygr.pots.app.model.config.ConfigArParams;
import sygr.pots.app.model.config.ConfigArTypes;
import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.master.BallPotRuleLink;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.master.Rule;
import sygr.pots.app.model.master.RuleAlert;
import sygr.pots.app.model.master.RuleExtern;
import sygr.pots.app.model.master.RuleMain;
import sygr.pots.app.model.master.RuleStep;
import sygr.pots.app.model.master.RuleVariable;
import sygr.pots.app.model.trans.EventActual;
import sygr.pots.app.model.trans.EventExpected;
import sygr.pots.app.model.trans.PotLock;
import sygr.pots.app.util.sqlm.SqlmBallPotRuleLinkUtil;
import sygr.pots.app.util.sqlm.SqlmBallTypePotTypeLinkUtil;
import sygr.pots.app.util.sqlm.SqlmConfigArInstTypesUtil;
import sygr.pots.app.util.sqlm.SqlmConfigArLinkUtil;
import sygr.pots.app.util.sqlm.SqlmConfigArParamsUtil;
import sygr.pots.app.util.sqlm.SqlmConfigArTypesUtil;
import sygr.pots.app.util.sqlm.SqlmConfigGeneralUtil;
import sygr.pots.app.util.sqlm.SqlmConfigStoreTypesUtil;
import sygr.pots.app.util.sqlm.SqlmEventActualUtil;
import sygr.pots.app.util.sqlm.SqlmEventExpectedUtil;
import sygr.pots.app.util.sqlm.SqlmOripotUtil;
import sygr.pots.app.util.sqlm.SqlmPluginParamUtil;
import sygr.pots.app.util.sqlm.SqlmPluginUtil;
import sygr.pots.app.util.sqlm.SqlmPotLockUtil;
import sygr.pots.app.util.sqlm.SqlmPotTypeStoreTypeLinkUtil;
import sygr.pots.app.util.sqlm.SqlmRuleAlertUtil;
import sygr.pots.app.util.sqlm.SqlmRuleExternUtil;
import sygr.pots.app.util.sqlm.SqlmRuleMainUtil;
import sygr.pots.app.util.sqlm.SqlmRuleStepUtil;
import sygr.pots.app.util.sqlm.SqlmRuleVariableUtil;
import sygr.pots.extensions.Oripot;
import sygr.pots.extensions.PluginParam;
import sygr.pots.app.model.config.MsgConv;
import sygr.pots.app.model.master.AlertServer;
import sygr.pots.app.model.master.AlertTarget;
import sygr.pots.app.model.master.AlertTgtItem;
import sygr.pots.app.model.master.Auditlog;
import sygr.pots.app.model.master.Role;
import sygr.pots.app.model.master.User;
import sygr.pots.app.model.master.UserRole;
import sygr.pots.app.model.trans.SysLog;
import sygr.pots.app.util.sqlm.SqlmAlertServerUtil;
import sygr.pots.app.util.sqlm.SqlmAlertTargetUtil;
import sygr.pots.app.util.sqlm.SqlmAlertTgtItemUtil;
import sygr.pots.app.util.sqlm.SqlmAttachmentUtil;
import sygr.pots.app.util.sqlm.SqlmAuditLogUtil;
import sygr.pots.app.util.sqlm.SqlmMsgConvUtil;
import sygr.pots.app.util.sqlm.SqlmRoleUtil;
import sygr.pots.app.util.sqlm.SqlmSysLogUtil;
import sygr.pots.app.util.sqlm.SqlmUserRoleUtil;
import sygr.pots.app.util.sqlm.SqlmUserUtil;
import sygr.pots.extensions.Attachment;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import sygr.pots.app.model.form.SyslogSelForm;
import sygr.pots.extensions.ReportingPotsSelForm;
import sygr.pots.extensions.ReportingBallsSelForm;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.PreparedStatement;
import java.util.Collections;
import javax.annotation.PreDestroy;
import sygr.pots.extensions.Uuid;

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
    public boolean create(String table) {
        String query = "";
        boolean ret = false;

        if (noDb) {
           return false;
        }

        if (table == null) {return false;}
        logg.erdebug("create: start");
        HashMap<String,ArrayList<String>> hmqueries =new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();

        // unknown table names leave the query empty
        switch (table) {
            case "matchcodes":
                query = "CREATE TABLE `XSCHEMAX`.`matchcodes` (`matchkey` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`matchkey`,`matchval`, `id`), KEY `matchval` (`matchval`), KEY `id` (`id`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "potlock":
                query = "CREATE TABLE `XSCHEMAX`.`potlock` (`potid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `timestamp` bigint(20) NOT NULL, `storetype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `sysid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`potid`,`timestamp`,`storetype`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "pot":
                query = "CREATE TABLE `XSCHEMAX`.`pot` (`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `pottype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop5` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop6` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop7` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop8` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop9` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `fixed` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci, `flexi` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci, `created` bigint(20) NOT NULL, `modified` bigint(20) NOT NULL, `messageid` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `sourcesysid` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `potstatus` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `flags` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`id`), KEY `pottype` (`pottype`), KEY `potstatus` (`potstatus`), KEY `match0` (`matchkey0`,`matchval0`), KEY `match1` (`matchkey1`,`matchval1`), KEY `match2` (`matchkey2`,`matchval2`), KEY `match3` (`matchkey3`,`matchval3`), KEY `match4` (`matchkey4`,`matchval4`), KEY `prop0` (`prop0`), KEY `prop1` (`prop1`), KEY `prop2` (`prop2`), KEY `prop3` (`prop3`), KEY `prop4` (`prop4`), KEY `prop5` (`prop5`), KEY `prop6` (`prop6`), KEY `prop7` (`prop7`), KEY `prop8` (`prop8`), KEY `prop9` (`prop9`), KEY `created` (`created`), KEY `modified` (`modified`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "ball":
                query = "CREATE TABLE `XSCHEMAX`.`ball` (`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `balltype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop5` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop6` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop7` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop8` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop9` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `ballusage` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `attr` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `eventtime` bigint(20) NOT NULL, `created` bigint(20) NOT NULL, `messageid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `sourcesysid` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `multimatch` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `flags` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`id`), KEY `balltype` (`balltype`), KEY `match` (`matchkey`, `matchval`), KEY `prop0` (`prop0`), KEY `eventtime` (`eventtime`), KEY `created` (`created`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "user":
                query = "CREATE TABLE `XSCHEMAX`.`user` (`username` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `password` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `changepw` boolean NOT NULL, `firstname` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `lastname` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `created` bigint(20) NOT NULL, `modified` bigint(20) NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`username`), KEY `firstname` (`firstname`), KEY `lastname` (`lastname`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "userrole":
                query = "CREATE TABLE `XSCHEMAX`.`userrole` (`username` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `rolename` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`username`,`rolename`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "role":
                query = "CREATE TABLE `XSCHEMAX`.`role` (`rolename` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `reportpot` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `reportball` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `sendpot` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `sendball` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `maintainpt` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `maintainbt` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `pauseresume` boolean NOT NULL, `config` boolean NOT NULL, `monitor` boolean NOT NULL, `user` boolean NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`rolename`), KEY `description` (`description`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "pluginparam":
                query = "CREATE TABLE `XSCHEMAX`.`pluginparam` (`fqcn` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `param` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `value` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`fqcn`, `param`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "msgconv":
                query = "CREATE TABLE `XSCHEMAX`.`msgconv` (`sysid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `pluginid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`sysid`, `pluginid`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "rulemain":
                query = "CREATE TABLE `XSCHEMAX`.`rulemain` (`ruleid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `ruletype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `pottype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `balltype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `ballusage` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `extclass` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `extmethod` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `created` bigint(20) NOT NULL, `modified` bigint(20) NOT NULL, `proctype` INT NOT NULL DEFAULT 0, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`ruleid`), KEY `description` (`description`), KEY `pottype` (`pottype`), KEY `balltype` (`balltype`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "rulesteps":
                query = "CREATE TABLE `XSCHEMAX`.`rulesteps` (`ruleid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `label` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `sconstraint` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `actiontype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `saction` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `nexttruelabel` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `nextfalselabel` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`ruleid`,`label`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "ruleexterns":
                query = "CREATE TABLE `XSCHEMAX`.`ruleexterns` (`ruleid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `name` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `extclass` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `extmethod` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `exttext` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`ruleid`,`name`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "rulevariables":
                query = "CREATE TABLE `XSCHEMAX`.`rulevariables` (`ruleid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `name` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `path` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`ruleid`,`name`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "rulealerts":
                query = "CREATE TABLE `XSCHEMAX`.`rulealerts` (`ruleid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `name` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `alertseverity` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `alerttext` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `alerttarget` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`ruleid`,`name`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "pottype":
                query = "CREATE TABLE `XSCHEMAX`.`pottype` (`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `pottype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `fixed` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci, `flexi` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci, `created` bigint(20) NOT NULL, `modified` bigint(20) NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`id`), KEY `pottype` (`pottype`), KEY `description` (`description`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "balltype":
                query = "CREATE TABLE `XSCHEMAX`.`balltype` (`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `balltype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `attr` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci, `eventtime` bigint(20) NOT NULL, `created` bigint(20) NOT NULL, `modified` bigint(20) NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`id`), KEY `balltype` (`balltype`), KEY `description` (`description`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "balltypepottypelink":
                query = "CREATE TABLE `XSCHEMAX`.`balltypepottypelink` (`balltype` varchar(255) COLLATE utf8_unicode_ci NOT NULL, `pottype` varchar(255) COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`balltype`,`pottype`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "ballpotrulelink":
                query = "CREATE TABLE `XSCHEMAX`.`ballpotrulelink` (`balltype` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `pottype` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `ruleid` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`balltype`,`pottype`,`ruleid`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "pottypestoretypelink":
                query = "CREATE TABLE `XSCHEMAX`.`pottypestoretypelink` (`pottype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `storetype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`pottype`), KEY `storetype` (`storetype`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "attrtemplate":
                query = "CREATE TABLE `XSCHEMAX`.`attrtemplate` (`id` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `attr` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `modified` bigint(20) NOT NULL, `created` bigint(20) NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`id`), KEY `description` (`description`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "messageerror":
                query = "CREATE TABLE `XSCHEMAX`.`messageerror` (`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `sender` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `error` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `timestamp` bigint(8) NOT NULL, `content` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`id`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "messagehistory":
                query = "CREATE TABLE `XSCHEMAX`.`messagehistory` (`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `sender` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `timestamp` bigint(8) NOT NULL, `content` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`id`), KEY `sender` (`sender`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "momenthistory":
                query = "CREATE TABLE `XSCHEMAX`.`momenthistory` (`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `sender` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `timestamp` bigint(8) NOT NULL, `content` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`id`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "configstoretypes":
                query = "CREATE TABLE `XSCHEMAX`.`configstoretypes` (`storetype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`storetype`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "configstoretypedblink":
                query = "CREATE TABLE `XSCHEMAX`.`configstoretypedblink` (`storetype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `dbid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`storetype`,`dbid`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "configdbparams":
                query = "CREATE TABLE `XSCHEMAX`.`configdbparams` (`dbid` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `param` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `value` varchar(255) COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`dbid`,`param`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "alerttarget":
                query = "CREATE TABLE `XSCHEMAX`.`alerttarget` (`name` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`name`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "alertserver":
                query = "CREATE TABLE `XSCHEMAX`.`alertserver` (`name` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `astype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`name`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "alerttgtitem":
                query = "CREATE TABLE `XSCHEMAX`.`alerttgtitem` (`name` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `itemname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `aitype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `value` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`name`,`itemname`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "auditlog":
                query = "CREATE TABLE `XSCHEMAX`.`auditlog` (`guid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `timestamp` BIGINT(20) NULL DEFAULT 0, `objecttype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `key0` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `key1` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `key2` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `key3` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `key4` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `username` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `saction` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `info` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`guid`), KEY `timestamp` (`timestamp`), KEY `key0` (`objecttype`, `key0`), KEY `key1` (`objecttype`, `key1`), KEY `key2` (`objecttype`, `key2`), KEY `key3` (`objecttype`, `key3`), KEY `key4` (`objecttype`, `key4`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "plugin":
                query = "CREATE TABLE `XSCHEMAX`.`plugin` (`pluginid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `fqcn` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `jar` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `pluginusage` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `version` int(11)  NULL DEFAULT 0, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`pluginid`), KEY `fqcn` (`fqcn`), KEY `pluginusage` (`pluginusage`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "regevent":
                query = "CREATE TABLE `XSCHEMAX`.`regevent` (`timestamp` BIGINT(20) NOT NULL DEFAULT 0, `objectid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `eventname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `user` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `balltype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `through` BOOLEAN NULL DEFAULT 0, `msgconv` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `reinstate` BIGINT(20) NULL DEFAULT 0, `reinrndplus` BIGINT(20) NULL DEFAULT 0, `reinrndminus` BIGINT(20) NULL DEFAULT 0, `reincount` int(11) NOT NULL, `reserved` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `data` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`timestamp`, `objectid`, `eventname`), KEY `objectid` (`objectid`, `eventname`), KEY `matchkey` (`matchkey`, `matchval`, `eventname`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "syslog":
                query = "CREATE TABLE `XSCHEMAX`.`syslog` (`keytime` bigint(20) NOT NULL, `keyserial` bigint(20) NOT NULL, `sysid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `sysname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `threadname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `class` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `method` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `logger` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `logtime` bigint(20) NOT NULL, `severity` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `ltext` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `vtext` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`keytime`,`keyserial`, `sysid`), KEY `sysname` (`sysname`), KEY `logger` (`logger`), KEY `logtime` (`logtime`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "externalpot":
                query = "CREATE TABLE `XSCHEMAX`.`externalpot` (`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `pottype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop5` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop6` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop7` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop8` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop9` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `attr` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci, `created` bigint(20) NOT NULL, `messageid` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `sourcesysid` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `initplugin` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `flags` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`id`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "oripot":
                query = "CREATE TABLE `XSCHEMAX`.`oripot` (`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `pottype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchkey4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `matchval4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop5` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop6` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop7` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop8` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `prop9` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `fixed` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci, `flexi` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci, `created` bigint(20) NOT NULL, `modified` bigint(20) NOT NULL, `messageid` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `sourcesysid` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `potstatus` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `flags` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`id`), KEY `potstatus` (`potstatus`), KEY `match0` (`matchkey0`,`matchval0`), KEY `match1` (`matchkey1`,`matchval1`), KEY `match2` (`matchkey2`,`matchval2`), KEY `match3` (`matchkey3`,`matchval3`), KEY `match4` (`matchkey4`,`matchval4`), KEY `prop0` (`prop0`), KEY `prop1` (`prop1`), KEY `prop2` (`prop2`), KEY `prop3` (`prop3`), KEY `prop4` (`prop4`), KEY `prop5` (`prop5`), KEY `prop6` (`prop6`), KEY `prop7` (`prop7`), KEY `prop8` (`prop8`), KEY `prop9` (`prop9`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "potballink":
                query = "CREATE TABLE `XSCHEMAX`.`potballink` (`potid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `ballid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`potid`,`ballid`), KEY `ballid` (`ballid`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "eventsexpected":
                query = "CREATE TABLE `XSCHEMAX`.`eventsexpected` (`expectedtime` bigint(20) NOT NULL, `potid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `eventname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `alertseverity` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `alerttext` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `alerttarget` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`expectedtime`,`potid`), KEY `potid` (`potid`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "eventsactual":
                query = "CREATE TABLE `XSCHEMAX`.`eventsactual` (`potid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `eventname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `actualtime` bigint(20) NOT NULL, `ballid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`potid`,`eventname`,`actualtime`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "attachments":
                query = "CREATE TABLE `XSCHEMAX`.`attachments` (`guid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `info` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, `content` LONGBLOB NULL, PRIMARY KEY (`guid`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`), KEY `info` (`info`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "configarinsttypes":
                query = "CREATE TABLE `XSCHEMAX`.`configarinsttypes` (`artype` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `insttype` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`artype`,`insttype`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "configarparams":
                query = "CREATE TABLE `XSCHEMAX`.`configarparams` (`artype` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `insttype` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `param` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `value` varchar(255) COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`artype`,`insttype`,`param`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "configarlink":
                query = "CREATE TABLE `XSCHEMAX`.`configarlink` (`catcherid` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `artype` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`catcherid`,`artype`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "configcatcherdblink":
                query = "CREATE TABLE `XSCHEMAX`.`configcatcherdblink` (`sysid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `dbid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`sysid`,`dbid`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "configartypes":
                query = "CREATE TABLE `XSCHEMAX`.`configartypes` (`artype` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `class` varchar(255) COLLATE utf8_unicode_ci NOT NULL, `instances` int(11) NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`artype`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "configdatabases":
                query = "CREATE TABLE `XSCHEMAX`.`configdatabases` (`dbid` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `dbtype` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `description` varchar(255) COLLATE utf8_unicode_ci NOT NULL, `dbstatus` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `dbusage` varchar(45) COLLATE utf8_unicode_ci NOT NULL, `version` int(11) NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`dbid`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "configgeneral":
                query = "CREATE TABLE `XSCHEMAX`.`configgeneral` (`systype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `subid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `param1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `param2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `param3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `value` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`systype`,`subid`,`param1`,`param2`,`param3`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "configsysparams":
                query = "CREATE TABLE `XSCHEMAX`.`configsysparams` (`sysid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `url` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `appname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `restuser` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `restpassword` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `adminpassword` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`sysid`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "configsystems":
                query = "CREATE TABLE `XSCHEMAX`.`configsystems` (`sysid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `sysname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `systype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `storetype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `description` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `sysstatus` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `version` int(11) NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`sysid`), KEY `systype` (`systype`,`storetype`), KEY `sysstatus` (`sysstatus`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            case "businessparam":
                query = "CREATE TABLE `XSCHEMAX`.`businessparam` (`application` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `key0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `key1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `key2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `value` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `value2` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `value3` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `value4` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `value5` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL, `deleted` BOOLEAN NULL DEFAULT 0, `lastmod` BIGINT(20) NULL DEFAULT 0, PRIMARY KEY (`application`,`key0`, `key1`, `key2`), KEY `deleted` (`deleted`), KEY `lastmod` (`lastmod`) ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
                break;
            default:
                break;
        }
        queries.add(query);
        hmqueries.put("SQLM",queries);

        ret = dbupdatex(hmqueries,true,false);
        return ret;
    }
    /**
     *  Save Pot.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( Pot t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	if ( this.trialExceeded() )
    	{
    		return false;
    	}
    	
    	boolean result = false ;
    	
    	boolean potexists = this.exists("POT", t.getId());
    	
    	logg.erdebug("Save Pot start");

        HashMap<String,String> hmexistsqueries = new HashMap<String,String>();
        HashMap<String,ArrayList<String>> hmupdatequeries = new HashMap<String,ArrayList<String>>();
        HashMap<String,ArrayList<String>> hminsertqueries = new HashMap<String,ArrayList<String>>();

        PotAttrTexts patxt = HelpUtil.getPotAttrTexts(ident.attrUtil, t);

        // Attribute texts too large to store: report and skip saving
        if ( patxt.toobig && ident.dbutil != null )
        {
        	InternalMessage msg = new InternalMessage();
        	msg.setMsgtype("POTTOOBIG");
        	msg.addparam("POTID", t.getId());
        	msg.addparam("POTTYPE", t.getType());
        	ident.dbutil.errorTrigger(msg);
        	return false;
        }

		   String existsquery = "" ;
         ArrayList<String> updatequeries = new ArrayList<String>();
         ArrayList<String> insertqueries = new ArrayList<String>();

			try
			{                  	
				   existsquery = "SELECT COUNT(id) AS number FROM pot WHERE id = 'XIDX' AND deleted = false;"
           		  .replaceFirst("XIDX", Otr.tt(t.getId()));

				   hmexistsqueries.put("SQLM", existsquery);
	      	
					   updatequeries.add( SqlmPotUtil.GetSaveQuery(ident.attrUtil, t, patxt, true, changeLastMod) );

					   hmupdatequeries.put("SQLM", updatequeries);
	               
	                  insertqueries.add( SqlmPotUtil.GetSaveQuery(ident.attrUtil, t, patxt, false, changeLastMod) );

	                 hminsertqueries.put("SQLM", insertqueries);
			}
				catch (PatternSyntaxException ex)
				{
               }
			
		result = dbupdatexEUI( hmexistsqueries, hmupdatequeries, hminsertqueries );
		
		if ( t.getProp9().equals("POTSTESTOBJECTP") )
		{
			logg.stestx("S:P-" + SqlmPotUtil.GetSaveQuery(ident.attrUtil, t, patxt, potexists, changeLastMod));
		}
		
                if ( t.getExtramatches() != null && t.getUpdateExtraMatches() )
                {
                 this.deleteMatchCodesOFPot(t.getId());
                 
                 for ( ExtraMatch em : t.getExtramatches() )
                 {
             	  MatchCode mc = new MatchCode();
             	  mc.setId(t.getId());
             	  mc.setMatchkey(em.getMatchkey());
             	  mc.setMatchval(em.getMatchval());
             	  this.save(mc, true, changeLastMod);
                 }
               return result;
                }
                else
                {
                	return result;	
                 } 
    }
    
    
    /**
     *  Save MatchCode.
     * 
     * @param t
     * @param delete
     * @param changeLastMod
     * @return
     */
    public boolean save( MatchCode t, boolean delete, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	logg.erdebug("Save MatchCode start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

	    		ArrayList<String> queries = new ArrayList<String>();

			try
			{
				   if ( delete )
				   {
				   queries.add( "DELETE FROM matchcodes WHERE matchkey = 'XMATCHKEYX' AND matchval = 'XMATCHVALX' AND id = 'XIDX';"
                 .replaceFirst("XMATCHKEYX", Otr.tt(t.getMatchkey()))
                 .replaceFirst("XMATCHVALX", Otr.tt(t.getMatchval()))
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				   }
				
				   queries.add( SqlmMatchCodesUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save BusinessParameter.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( BusinessParameter t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	logg.erdebug("Save BusinessParameter start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

	    		ArrayList<String> queries = new ArrayList<String>();

			try
			{
				   queries.add( "DELETE FROM businessparam WHERE application = 'XAPPLICATIONX' AND key0 = 'XKEY0X' AND key1 = 'XKEY1X' AND key2 = 'XKEY2X';"
                 .replaceFirst("XAPPLICATIONX", Otr.tt(t.getApplication()))
                 .replaceFirst("XKEY0X", Otr.tt(t.getKey0()))
                 .replaceFirst("XKEY1X", Otr.tt(t.getKey1()))
                 .replaceFirst("XKEY2X", Otr.tt(t.getKey2())) );
				
				   queries.add( SqlmBusinessParamUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save RegEvent.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( RegEvent t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	logg.erdebug("Save RegEvent start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

	    		ArrayList<String> queries = new ArrayList<String>();

			try
			{
				   queries.add( "DELETE FROM regevent WHERE timestamp = XTIMESTAMPX AND objectid = 'XOBJECTIDX' AND eventname = 'XEVENTNAMEX';"
                 .replaceFirst("XTIMESTAMPX", Otr.tt(String.valueOf(t.getTimestamp().toEpochMilli())))
                 .replaceFirst("XOBJECTIDX", Otr.tt(t.getObjectid()))
                 .replaceFirst("XEVENTNAMEX", Otr.tt(t.getEventname())) );
				
				   queries.add( SqlmRegEventUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save AttrTemplate.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( AttrTemplate t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	logg.erdebug("Save AttrTemplate start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

	    		ArrayList<String> queries = new ArrayList<String>();

			try
			{
				   queries.add( "DELETE FROM attrtemplate WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmAttrTemplateUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save PotType.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( PotType t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	logg.erdebug("Save PotType start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM pottype WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmPotTypeUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save ExternalPot.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( ExternalPot t, boolean changeLastMod )
    {
    	boolean result = false ;
    	
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	logg.erdebug("Save ExternalPot start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

	    		ArrayList<String> queries = new ArrayList<String>();

			try
			{
				   queries.add( "DELETE FROM externalpot WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmExternalPotUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
				result = dbupdatex( hmqueries );
				
                if ( t.getExtramatches() != null )
                {
                 for ( ExtraMatch em : t.getExtramatches() )
                 {
             	  MatchCode mc = new MatchCode();
             	  mc.setId(t.getId());
             	  mc.setMatchkey(em.getMatchkey());
             	  mc.setMatchval(em.getMatchval());
             	  this.save(mc, true, changeLastMod);
                 }
               return result;
                }
                else
                {
                	return result;	
                 } 
     }
    

    /**
     * Save Ball.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( Ball t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}  
    	
    	if ( this.trialExceeded() )
    	{
    		return false;
    	}
    	    	
    	logg.erdebug("Save Ball start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM ball WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmBallUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}		
		   
		return dbupdatex( hmqueries );
    }  
    

    /**
     *  Save BallType.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( BallType t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    	
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
    	
    	logg.erdebug("Save BallType start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM balltype WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmBallTypeUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }    
    
    
    /**
     *  Save MomentHistory.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( MomentHistory t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}  
    	    	
     	logg.erdebug("Save MomentHistory start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM momenthistory WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmMomentHistoryUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
			
		return dbupdatex( hmqueries );
    } 
    

    /**
     *  Save MessageHistory.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( MessageHistory t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
     	logg.erdebug("Save MessageHistory  start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM messagehistory WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmMessageHistoryUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
			
		return dbupdatex( hmqueries );
    } 
    
  
    /**
     *  Save MessageError.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( MessageError t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}    	    	
     	logg.erdebug("Save MessageError start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM messageerror WHERE id = 'XIDX';"
                 .replaceFirst("XIDX", Otr.tt(t.getId())) );
				
				   queries.add( SqlmMessageErrorUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
			
		return dbupdatex( hmqueries );
    }     

       
    /**
     * Save PotBallLink.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( PotBallLink t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	} 
    	
    	logg.erdebug("Save PotBallLink start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM potballink WHERE potid = 'XPOTIDX' AND ballid = 'XBALLIDX';"
                 .replaceFirst("XPOTIDX", Otr.tt(t.getPotid()))
                 .replaceFirst("XBALLIDX", Otr.tt(t.getBallid())) );
				
				   queries.add( SqlmPotBallLinkUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
			
		return dbupdatex( hmqueries );       
    } 
    
    
    /**
     *  Save ConfigSystems.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( ConfigSystems t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}  
    	    	
   	logg.erdebug("Save ConfigSystems start");

        HashMap<String,String> hmexistsqueries = new HashMap<String,String>();
        HashMap<String,ArrayList<String>> hmupdatequeries = new HashMap<String,ArrayList<String>>();
        HashMap<String,ArrayList<String>> hminsertqueries = new HashMap<String,ArrayList<String>>();

		   String existsquery = "" ;
         ArrayList<String> updatequeries = null ;
         ArrayList<String> insertqueries = null ;

			try
			{                  	
				   existsquery = "SELECT COUNT(sysid) AS number FROM configsystems WHERE sysid = 'XSYSIDX' AND deleted = false;"
           		  .replaceFirst("XSYSIDX", Otr.tt(t.getSysid()));

				   hmexistsqueries.put("SQLM", existsquery);
	      	
					updatequeries = new ArrayList<String>();
					
					   updatequeries.add( SqlmConfigSystemsUtil.GetSaveQuery(t, true, changeLastMod) );

					   hmupdatequeries.put("SQLM", updatequeries);
					   
	               insertqueries = new ArrayList<String>();
	               
	                  insertqueries.add( SqlmConfigSystemsUtil.GetSaveQuery(t, false, changeLastMod) );

	                 hminsertqueries.put("SQLM", insertqueries);
			}
				catch (PatternSyntaxException ex)
				{
               }
			
		return dbupdatexEUI( hmexistsqueries, hmupdatequeries, hminsertqueries );
    }
    
  
    /**
     *  Save ConfigSysParams.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( ConfigSysParams t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}      	    	
    	logg.erdebug("Save ConfigSysParams start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM configsysparams WHERE sysid = 'XSYSIDX';"
                 .replaceFirst("XSYSIDX", Otr.tt(t.getSysid())) );
				
				   queries.add( SqlmConfigSysParamsUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save ConfigDatabases.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( ConfigDatabases t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}       	 
    	logg.erdebug("Save ConfigDatabases start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM configdatabases WHERE dbid = 'XDBIDX';"
                 .replaceFirst("XDBIDX", Otr.tt(t.getDbid())) );
				
				   queries.add( SqlmConfigDatabasesUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save ConfigDbParams.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( ConfigDbParams t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    
    	
    	if ( t == null )
    	{
    		return false ;
    	}      	
    	
    	logg.erdebug("Save ConfigDbParams start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM configdbparams WHERE dbid = 'XDBIDX' AND param = 'XPARAMX';"
                 .replaceFirst("XDBIDX", Otr.tt(t.getDbid()))
                 .replaceFirst("XPARAMX", Otr.tt(t.getParam())) );
				
				   queries.add( SqlmConfigDbParamsUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save ConfigCatcherDbLink.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( ConfigCatcherDbLink t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}    		
    	
    	if ( t == null )
    	{
    		return false ;
    	}         	
    	
    	logg.erdebug("Save ConfigCatcherDbLink start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM configcatcherdblink WHERE sysid = 'XSYSIDX' AND dbid = 'XDBIDX';"
                 .replaceFirst("XSYSIDX", Otr.tt(t.getSysid()))
                 .replaceFirst("XDBIDX", Otr.tt(t.getDbid())) );
				
				   queries.add( SqlmConfigCatcherDbLinkUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    
    
    /**
     *  Save ConfigStoreTypeDbLink.
     * 
     * @param t
     * @param changeLastMod
     * @return
     */
    public boolean save( ConfigStoreTypeDbLink t, boolean changeLastMod )
    {
    	if ( noDb )
    	{
    		return false ;
    	}   
    	
    	if ( t == null )
    	{
    		return false ;
    	}  
    	    	
    	logg.erdebug("Save ConfigStoreTypeDbLink start");

		   HashMap<String,ArrayList<String>> hmqueries = new HashMap<String,ArrayList<String>>();

			try
			{
	    		ArrayList<String> queries = new ArrayList<String>();
				
				   queries.add( "DELETE FROM configstoretypedblink WHERE storetype = 'XSTORETYPEX' AND dbid = 'XDBIDX';"
                 .replaceFirst("XSTORETYPEX", Otr.tt(t.getStoretype()))
                 .replaceFirst("XDBIDX", Otr.tt(t.getDbid())) );
				
				   queries.add( SqlmConfigStoreTypeDbLinkUtil.GetSaveQuery(t, changeLastMod) );

				   hmqueries.put("SQLM", queries);
			}
			catch (PatternSyntaxException ex)
			{
			}
		    
		return dbupdatex( hmqueries );
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(ConfigArInstTypes t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save ConfigArInstTypes start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM configarinsttypes WHERE artype = 'XARTYPEX' AND insttype = 'XINSTTYPEX';"
                    .replaceFirst("XARTYPEX", Otr.tt(t.getArtype())).replaceFirst("XINSTTYPEX", Otr.tt(t.getInsttype())));
            queries.add(SqlmConfigArInstTypesUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(BallPotRuleLink t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save BallPotRuleLink start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM ballpotrulelink WHERE balltype = 'XBALLTYPEX' AND pottype = 'XPOTTYPEX' AND ruleid = 'XRULEIDX';"
                    .replaceFirst("XBALLTYPEX", Otr.tt(t.getBalltype()))
                    .replaceFirst("XPOTTYPEX", Otr.tt(t.getPottype())).replaceFirst("XRULEIDX", Otr.tt(t.getRuleid())));
            queries.add(SqlmBallPotRuleLinkUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(BallTypePotTypeLink t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save BallTypePotTypeLink start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM balltypepottypelink WHERE balltype = 'XBALLTYPEX' AND pottype = 'XPOTTYPEX';"
                    .replaceFirst("XBALLTYPEX", Otr.tt(t.getBalltype()))
                    .replaceFirst("XPOTTYPEX", Otr.tt(t.getPottype())));
            queries.add(SqlmBallTypePotTypeLinkUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(ConfigArLink t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save ConfigArLink start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM configarlink WHERE catcherid = 'XCATCHERIDX' AND artype = 'XARTYPEX';"
                    .replaceFirst("XCATCHERIDX", Otr.tt(t.getCatcherid()))
                    .replaceFirst("XARTYPEX", Otr.tt(t.getArtype())));
            queries.add(SqlmConfigArLinkUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(ConfigArParams t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save ConfigArParams start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM configarparams WHERE artype = 'XARTYPEX' AND insttype = 'XINSTTYPEX' AND param = 'XPARAMX';"
                    .replaceFirst("XARTYPEX", Otr.tt(t.getArtype())).replaceFirst("XINSTTYPEX", Otr.tt(t.getInsttype()))
                    .replaceFirst("XPARAMX", Otr.tt(t.getParam())));
            queries.add(SqlmConfigArParamsUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(ConfigArTypes t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save ConfigArTypes start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM configartypes WHERE artype = 'XARTYPEX';"
                    .replaceFirst("XARTYPEX", Otr.tt(t.getArtype())));
            queries.add(SqlmConfigArTypesUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(ConfigGeneral t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save ConfigGeneral start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM configgeneral WHERE systype = 'XSYSTYPEX' AND subid = 'XSUBIDX' AND param1 = 'XPARAM1X' AND param2 = 'XPARAM2X' AND param3 = 'XPARAM3X';"
                    .replaceFirst("XSYSTYPEX", Otr.tt(t.getSystype())).replaceFirst("XSUBIDX", Otr.tt(t.getSubid()))
                    .replaceFirst("XPARAM1X", Otr.tt(t.getParam1())).replaceFirst("XPARAM2X", Otr.tt(t.getParam2()))
                    .replaceFirst("XPARAM3X", Otr.tt(t.getParam3())));
            queries.add(SqlmConfigGeneralUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(ConfigStoreTypes t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save ConfigStoreTypes start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM configstoretypes WHERE storetype = 'XSTORETYPEX';"
                    .replaceFirst("XSTORETYPEX", Otr.tt(t.getStoretype())));
            queries.add(SqlmConfigStoreTypesUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(PotLock t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save PotLock start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM potlock WHERE potid = 'XPOTIDX' AND timestamp = XTIMESTAMPX;"
                    .replaceFirst("XPOTIDX", Otr.tt(t.getPotid()))
                    .replaceFirst("XTIMESTAMPX", String.valueOf(t.getTimestamp().toEpochMilli())));
            queries.add(SqlmPotLockUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(PotTypeStoreTypeLink t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save PotTypeStoreTypeLink start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM pottypestoretypelink WHERE pottype = 'XPOTTYPEX';"
                    .replaceFirst("XPOTTYPEX", Otr.tt(t.getPottype())));
            queries.add(SqlmPotTypeStoreTypeLinkUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }

    /*
        generate delete and save statements and execute them
    */
    public boolean save(RuleMain t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save RuleMain start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM rulemain WHERE ruleid = 'XRULEIDX';"
                    .replaceFirst("XRULEIDX", Otr.tt(t.getRuleid())));
            queries.add(SqlmRuleMainUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(RuleVariable t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save RuleVariable start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM rulevariables WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';"
                    .replaceFirst("XRULEIDX", Otr.tt(t.getRuleid())).replaceFirst("XNAMEX", Otr.tt(t.getName())));
            queries.add(SqlmRuleVariableUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(RuleExtern t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save RuleExtern start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM ruleexterns WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';"
                    .replaceFirst("XRULEIDX", Otr.tt(t.getRuleid())).replaceFirst("XNAMEX", Otr.tt(t.getName())));
            queries.add(SqlmRuleExternUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(RuleAlert t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save RuleAlert start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM rulealerts WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';"
                    .replaceFirst("XRULEIDX", Otr.tt(t.getRuleid())).replaceFirst("XNAMEX", Otr.tt(t.getName())));
            queries.add(SqlmRuleAlertUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(RuleStep t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save RuleStep start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM rulesteps WHERE ruleid = 'XRULEIDX' AND label = 'XLABELX';"
                    .replaceFirst("XRULEIDX", Otr.tt(t.getRuleid())).replaceFirst("XLABELX", Otr.tt(t.getLabel())));
            queries.add(SqlmRuleStepUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(EventExpected t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save EventExpected start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM eventsexpected WHERE expectedtime = XEXPECTEDTIMEX AND potid = 'XPOTIDX';"
                    .replaceFirst("XEXPECTEDTIMEX", String.valueOf(t.getExpectedtime().toEpochMilli()))
                    .replaceFirst("XPOTIDX", Otr.tt(t.getPotid())));
            queries.add(SqlmEventExpectedUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(EventActual t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save EventActual start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM eventsactual WHERE potid = 'XPOTIDX' AND eventname = 'XEVENTNAMEX' AND actualtime = XACTUALTIMEX;"
                    .replaceFirst("XACTUALTIMEX", String.valueOf(t.getActualtime().toEpochMilli()))
                    .replaceFirst("XPOTIDX", Otr.tt(t.getPotid())).replaceFirst("XEVENTNAMEX", Otr.tt(t.getEventname())));
            queries.add(SqlmEventActualUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }

    /*
        save the rule main data and all its parts one by one
    */
    public boolean save(Rule t, boolean delete, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        boolean result = true;
        logg.erdebug("Save Rule start");
        if (delete) {
            // on delete, the rule and all its parts are marked as deleted
            t.getMain().setDeleted(true);
        }
        save(t.getMain(), changeLastMod);
        for (RuleVariable var : t.getVariables()) {
            if (delete) {
                var.setDeleted(true);
            }
            save(var, changeLastMod);
        }
        for (RuleExtern ext : t.getExterns()) {
            if (delete) {
                ext.setDeleted(true);
            }
            save(ext, changeLastMod);
        }
        for (RuleAlert ale : t.getAlerts()) {
            if (delete) {
                ale.setDeleted(true);
            }
            save(ale, changeLastMod);
        }
        for (RuleStep stp : t.getSteps()) {
            if (delete) {
                stp.setDeleted(true);
            }
            save(stp, changeLastMod);
        }
        return result;
    }

    /*
        generate delete and save statements and execute them
    */
    public boolean save(Oripot t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save Oripot start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM oripot WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
            queries.add(SqlmOripotUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(Plugin t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save Plugin start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM plugin WHERE pluginid = 'XPLUGINIDX';"
                    .replaceFirst("XPLUGINIDX", Otr.tt(t.getPluginid())));
            queries.add(SqlmPluginUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(PluginParam t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save PluginParam start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM pluginparam WHERE fqcn = 'XFQCNX' AND param = 'XPARAMX';"
                    .replaceFirst("XFQCNX", Otr.tt(t.getApplication())).replaceFirst("XPARAMX", Otr.tt(t.getParam())));
            queries.add(SqlmPluginParamUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
/**
 Table specific knowledge about the entities.
 Function to fill the data.
 Functions to update data in the database.
 */
	public boolean save(MsgConv t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save MsgConv start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM msgconv WHERE sysid = 'XSYSIDX' AND pluginid = 'XPLUGINIDX';"
				.replaceFirst("XSYSIDX", Otr.tt(t.getSysid()))
				.replaceFirst("XPLUGINIDX", Otr.tt(t.getPluginid())));
			queries.add(SqlmMsgConvUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(Role t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save Role start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM role WHERE rolename = 'XROLENAMEX';"
				.replaceFirst("XROLENAMEX", Otr.tt(t.getRolename())));
			queries.add(SqlmRoleUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(User t, boolean changeLastMod)
	{
		boolean ret0 = false;
		boolean ret1 = false;
		if(noDb){return ret0;}
		if(t == null) {return ret0;}
		logg.erdebug("Save User start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM user WHERE username = 'XUSERNAMEX';"
				.replaceFirst("XUSERNAMEX", Otr.tt(t.getUsername())));
			queries.add(SqlmUserUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		ret0 = dbupdatex(hmqueries);

		// Save UserRoles
		ArrayList<UserRole> userroles = readUserRoleBy("username", t.getUsername(), null, null);
		if(userroles != null && userroles.size() > 0)
		{
			for(UserRole ur : userroles)
			{
				delete(ur);
			}
		}

		ret1 = true;
		if(t.getUserroles() != null && t.getUserroles().size() > 0)
		{
			for(UserRole ur : t.getUserroles())
			{
				if(!save(ur, changeLastMod))
				{
					ret1 = false;
				}
			}
		}

		if(ret0 && ret1)
		{
			return true;
		} else
		{
			return false;
		}
	}

	public boolean save(UserRole t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save UserRole start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM userrole WHERE username = 'XUSERNAMEX' AND rolename = 'XROLENAMEX';"
					.replaceFirst("XUSERNAMEX", Otr.tt(t.getUsername()))
					.replaceFirst("XROLENAMEX", Otr.tt(t.getRolename())));
			queries.add(SqlmUserRoleUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(AlertServer t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save AlertServer start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM alertserver WHERE name = 'XNAMEX';"
				.replaceFirst("XNAMEX", Otr.tt(t.getName())));
			queries.add(SqlmAlertServerUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(AlertTarget t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save AlertTarget start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM alerttarget WHERE name = 'XNAMEX';"
				.replaceFirst("XNAMEX", Otr.tt(t.getName())));
			queries.add(SqlmAlertTargetUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(AlertTgtItem t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save AlertTgtItem start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM alerttgtitem WHERE name = 'XNAMEX' AND itemname = 'XITEMNAMEX';"
				.replaceFirst("XNAMEX", Otr.tt(t.getName()))
				.replaceFirst("XITEMNAMEX", Otr.tt(t.getItemname())));
			queries.add(SqlmAlertTgtItemUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(SysLog t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save SysLog start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add(SqlmSysLogUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(boolean logtarget, ArrayList<SysLog> ts, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(ts == null || ts.size() == 0) {return true;}

		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		logg.erdebug(logtarget, "Save SysLog start");
		ArrayList<String> queries = new ArrayList<String>();
		for(SysLog t : ts)
		{
			if(t == null) {continue;}
			String query = SqlmSysLogUtil.GetSaveQuery(t, changeLastMod);
			if(query == null || query.equals("")) {continue;}
			queries.add(query);
		}
		if(queries.size() > 0) {
			hmqueries.put("SQLM", queries);
		}
		if(dbupdatex(hmqueries, false, logtarget))
		{
			result = true;
		}
		return result;
	}

	public boolean save(Auditlog t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save Auditlog start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM auditlog WHERE guid = 'XGUIDX';"
				.replaceFirst("XGUIDX", Otr.tt(t.getGuid())));
			queries.add(SqlmAuditLogUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(Attachment t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save Attachment start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM attachments WHERE guid = 'XGUIDX';"
					.replaceFirst("XGUIDX", Otr.tt(t.getGuid())));
			queries.add(SqlmAttachmentUtil.GetSaveQuerySimple(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		if(result && !t.getDeleted())
		{
			result = dbupdatexblob(t);
		}
		return result;
	}

	// ------------------------------------------- Delete objects

	public void delete(Pot t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete Pot");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM pot WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
		deleteMatchCodesOFPot(t.getId());
	}

	public void deleteTestPots()
	{
		if(noDb){return;}
		logg.erdebug("delete TestPots");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM pot WHERE prop9 = 'POTSTESTOBJECTP';");
			queries.add("DELETE FROM matchcodes WHERE matchkey LIKE 'POTSTESTOBJECTP%';");
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}


	public void delete(AttrTemplate t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete AttrTemplate");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM attrtemplate WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(PotType t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete PotType");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM pottype WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(ExternalPot t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete ExternalPot");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM externalpot WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(Ball t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete Ball");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM ball WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void deleteTestBalls()
	{
		if(noDb){return;}
		logg.erdebug("delete Test Balls");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM ball WHERE prop9 = 'POTSTESTOBJECTB';");
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(BallType t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete BallType");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM balltype WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(MomentHistory t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete MomentHistory");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM momenthistory WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(MessageHistory t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete MessageHistory");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM messagehistory WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void deleteTestMessageHistories()
	{
		if(noDb){return;}
		logg.erdebug("delete TestMessageHistories");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM messagehistory WHERE sender = 'POTSTESTOBJECTH';");
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(MessageError t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete MessageError");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM messageerror WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}


	public void delete(PotBallLink t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete PotBallLink");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM potballink WHERE potid = 'XPOTIDX' AND ballid = 'XBALLIDX';"
				.replaceFirst("XPOTIDX", Otr.tt(t.getPotid()))
				.replaceFirst("XBALLIDX", Otr.tt(t.getBallid()))
			);
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(ConfigSystems t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete ConfigSystems");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM configsystems WHERE sysid = 'XSYSIDX';".replaceFirst("XSYSIDX", Otr.tt(t.getSysid())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(ConfigSysParams t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete ConfigSysParams");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM configsysparams WHERE sysid = 'XSYSIDX';".replaceFirst("XSYSIDX", Otr.tt(t.getSysid())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(ConfigDatabases t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete ConfigDatabases");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM configdatabases WHERE dbid = 'XDBIDX';".replaceFirst("XDBIDX", Otr.tt(t.getDbid())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(ConfigDbParams t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete ConfigDbParams");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM configdbparams WHERE dbid = 'XDBIDX' AND param = 'XPARAMX';"
				.replaceFirst("XDBIDX", Otr.tt(t.getDbid()))
				.replaceFirst("XPARAMX", Otr.tt(t.getParam())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}
  // =================================================================================================================
  // 03 Delete section
  // =================================================================================================================

  public void delete( ConfigCatcherDbLink t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigCatcherDbLink");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configcatcherdblink WHERE sysid = 'XSYSIDX' AND dbid = 'XDBIDX';"
          .replaceFirst("XSYSIDX",Otr.tt( t.getSysid()) )
          .replaceFirst("XDBIDX",Otr.tt( t.getDbid()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( ConfigStoreTypeDbLink t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigStoreTypeDbLink");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configstoretypedblink WHERE storetype = 'XSTORETYPEX' AND dbid = 'XDBIDX';"
          .replaceFirst("XSTORETYPEX",Otr.tt( t.getStoretype()) )
          .replaceFirst("XDBIDX",Otr.tt( t.getDbid()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( ConfigArInstTypes t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigArInstTypes");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configarinsttypes WHERE artype = 'XARTYPEX' AND insttype = 'XINSTTYPEX';"
          .replaceFirst("XARTYPEX",Otr.tt( t.getArtype()) )
          .replaceFirst("XINSTTYPEX",Otr.tt( t.getInsttype()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( BallPotRuleLink t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete BallPotRuleLink");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM ballpotrulelink WHERE balltype = 'XBALLTYPEX' AND pottype = 'XPOTTYPEX' AND ruleid = 'XRULEIDX';"
          .replaceFirst("XBALLTYPEX",Otr.tt( t.getBalltype()) )
          .replaceFirst("XPOTTYPEX",Otr.tt( t.getPottype()) )
          .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( BallTypePotTypeLink t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete BallTypePotTypeLink");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM balltypepottypelink WHERE balltype = 'XBALLTYPEX' AND pottype = 'XPOTTYPEX';"
          .replaceFirst("XBALLTYPEX",Otr.tt( t.getBalltype()) )
          .replaceFirst("XPOTTYPEX",Otr.tt( t.getPottype()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( ConfigArLink t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigArLink");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configarlink WHERE catcherid = 'XCATCHERIDX' AND artype = 'XARTYPEX';"
          .replaceFirst("XCATCHERIDX",Otr.tt( t.getCatcherid()) )
          .replaceFirst("XARTYPEX",Otr.tt( t.getArtype()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( ConfigArParams t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigArParams");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configarparams WHERE artype = 'XARTYPEX' AND insttype = 'XINSTTYPEX' AND param = 'XPARAMX';"
          .replaceFirst("XARTYPEX",Otr.tt( t.getArtype()) )
          .replaceFirst("XINSTTYPEX",Otr.tt( t.getInsttype()) )
          .replaceFirst("XPARAMX",Otr.tt( t.getParam()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( ConfigArTypes t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigArTypes");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configartypes WHERE artype = 'XARTYPEX';"
          .replaceFirst("XARTYPEX",Otr.tt( t.getArtype()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( ConfigGeneral t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigGeneral");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configgeneral WHERE systype = 'XSYSTYPEX' AND subid = 'XSUBIDX' AND param1 = 'XPARAM1X' AND param2 = 'XPARAM2X' AND param3 = 'XPARAM3X';"
          .replaceFirst("XSYSTYPEX",Otr.tt( t.getSystype()) )
          .replaceFirst("XSUBIDX",Otr.tt( t.getSubid()) )
          .replaceFirst("XPARAM1X",Otr.tt( t.getParam1()) )
          .replaceFirst("XPARAM2X",Otr.tt( t.getParam2()) )
          .replaceFirst("XPARAM3X",Otr.tt( t.getParam3()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( ConfigStoreTypes t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigStoreTypes");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configstoretypes WHERE storetype = 'XSTORETYPEX';"
          .replaceFirst("XSTORETYPEX",Otr.tt( t.getStoretype()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }
  public void delete( PotLock t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete PotLock");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM potlock WHERE potid = 'XPOTIDX' AND timestamp = XTIMESTAMPX;"
          .replaceFirst("XPOTIDX",Otr.tt( t.getPotid()) )
          .replaceFirst("XTIMESTAMPX",String.valueOf( t.getTimestamp().toEpochMilli() )) );
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( PotTypeStoreTypeLink t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete PotTypeStoreTypeLink");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM pottypestoretypelink WHERE pottype = 'XPOTTYPEX';"
          .replaceFirst("XPOTTYPEX",Otr.tt( t.getPottype()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  // Removes the rule together with all its variables, externs, alerts and steps
  public void delete(RuleMain t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete Rule Complete");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM rulemain WHERE ruleid = 'XRULEIDX';"          .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ));
      queries.add("DELETE FROM rulevariables WHERE ruleid = 'XRULEIDX';"     .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ));
      queries.add("DELETE FROM ruleexterns WHERE ruleid = 'XRULEIDX';"       .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ));
      queries.add("DELETE FROM rulealerts WHERE ruleid = 'XRULEIDX';"        .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ));
      queries.add("DELETE FROM rulesteps WHERE ruleid = 'XRULEIDX';"         .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete(RuleVariable t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete RuleVariable");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM rulevariables WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';"          .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid())) .replaceFirst("XNAMEX",Otr.tt( t.getName()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }
  public void delete(RuleExtern t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete RuleExtern");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM ruleexterns WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';"        .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ) .replaceFirst("XNAMEX",Otr.tt( t.getName()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }
  public void delete(RuleAlert t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete RuleAlert");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM rulealerts WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';"        .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ) .replaceFirst("XNAMEX",Otr.tt( t.getName()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }
  public void delete(RuleStep t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete RuleStep");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM rulesteps WHERE ruleid = 'XRULEIDX' AND label = 'XLABELX';"          .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid())) .replaceFirst("XLABELX",Otr.tt( t.getLabel()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }


  /// --------------------- Events
  public void delete(EventExpected t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete EventExpected");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM eventsexpected WHERE expectedtime = XEXPECTEDTIMEX AND potid = 'XPOTIDX';"
          .replaceFirst("XEXPECTEDTIMEX",String.valueOf( t.getExpectedtime().toEpochMilli() ) )
          .replaceFirst("XPOTIDX",Otr.tt( t.getPotid()) ) );
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete(EventActual t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete EventActual");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM eventsactual WHERE potid = 'XPOTIDX' AND eventname = 'XEVENTNAMEX' AND actualtime = XACTUALTIMEX;"
          .replaceFirst("XACTUALTIMEX",String.valueOf( t.getActualtime().toEpochMilli() ) )
          .replaceFirst("XPOTIDX",Otr.tt( t.getPotid()) )
          .replaceFirst("XEVENTNAMEX",Otr.tt( t.getEventname()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public boolean delete(Rule t) {
    if (noDb) {return false;}
    boolean result = true;
    if (t == null) {return false ;}
    logg.erdebug("Delete Rule start");
    delete( t.getMain());
    return result;
  }

  public void delete(Oripot t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete Oripot");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM oripot WHERE id = 'XIDX';"
          .replaceFirst("XIDX",Otr.tt( t.getId()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }
  public void deleteTestOripots() {
    if (noDb) {return;}
    logg.erdebug("delete TestOripots");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM oripot WHERE prop9 = 'POTSTESTOBJECTP';");
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete(Plugin t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete Plugin");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM plugin WHERE pluginid = 'XPLUGINIDX';"
          .replaceFirst("XPLUGINIDX",Otr.tt( t.getPluginid()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }
  public void delete(PluginParam t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete PluginParam");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM pluginparam WHERE fqcn = 'XFQCNX' AND param = 'XPARAMX';"
          .replaceFirst("XFQCNX",Otr.tt( t.getApplication()) )
          .replaceFirst("XPARAMX",Otr.tt( t.getParam()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete(MsgConv t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete MsgConv");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM msgconv WHERE sysid = 'XSYSIDX' AND pluginid = 'XPLUGINIDX';"
          .replaceFirst("XSYSIDX",Otr.tt( t.getSysid()) )
          .replaceFirst("XPLUGINIDX", Otr.tt(t.getPluginid()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete(Role t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete Role");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM role WHERE rolename = 'XROLENAMEX';"
          .replaceFirst("XROLENAMEX",Otr.tt( t.getRolename()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete(User t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete User");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM user WHERE username = 'XUSERNAMEX';"
          .replaceFirst("XUSERNAMEX",Otr.tt( t.getUsername()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
    ArrayList<UserRole> userroles = readUserRoleBy("username",t.getUsername(),null,null);
    if (userroles != null && userroles.size() > 0) {
      for (UserRole ur : userroles) { this.delete(ur); }
    }
  }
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
// Query builders and readers for the master and transaction entities.
   public ArrayList<AttrTemplate> readAttrTemplateBy(String field , String value) {
      ArrayList<AttrTemplate> list = new ArrayList<AttrTemplate>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      logg.erdebug("readAttrTemplateBy ");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      if ( value == null) return list; 
      try {
         if (field != null && ! field.equals("")) {
            query = "SELECT * FROM attrtemplate WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", field );
            query = query.replaceFirst("XVALUEX", Otr.tt(value));
         }else {
            query = "SELECT * FROM attrtemplate WHERE deleted = false LIMIT 1000000;";
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"ATTRTEMPLATE");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.app.model.master.AttrTemplate) {
               list.add((sygr.pots.app.model.master.AttrTemplate) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public ArrayList<PotType> readPotTypeBy(String field, String value) {
      ArrayList<PotType> list = new ArrayList<PotType>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      if ( value == null) return list; 
      logg.erdebug("readPotTypeBy");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      try {
         if (field != null && ! field.equals("")) {
            query = "SELECT * FROM pottype WHERE XFIELDX = 'XVALUEX' AND deleted = false AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", field );
            query = query.replaceFirst("XVALUEX", Otr.tt(value));
         }else {
            query = "SELECT * FROM pottype WHERE deleted = false LIMIT 1000000;";
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"POTTYPE");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.extensions.PotType) {
               list.add((sygr.pots.extensions.PotType) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public ArrayList<PotType> readPotTypeForEdit(String type, String description) {
      ArrayList<PotType> list = new ArrayList<PotType>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      if (noDb) return list;
      logg.erdebug("readPotTypeForEdit");
      if (type == null) query = "SELECT * FROM pottype WHERE deleted = false LIMIT 1000000;";
      if (description == null) query = "SELECT * FROM pottype WHERE deleted = false LIMIT 1000000;";
      if (type.equals("") && description.equals("")) query = "SELECT * FROM pottype WHERE deleted = false LIMIT 1000000;";
      type = type.replaceAll("\\*", "%");
      description = description.replaceAll("\\*", "%");
      try {
         if (description.equals("")) {
            query = "SELECT * FROM pottype WHERE XFIELDX LIKE 'XVALUEX' AND deleted = false AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "pottype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(type));
         }
         if (type.equals("")) {
            query = "SELECT * FROM pottype WHERE XFIELDX LIKE 'XVALUEX' AND deleted = false AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "description" );
            query = query.replaceFirst("XVALUEX", Otr.tt(description));
         }
         if (!type.equals("") && !description.equals("") ) {
            query = "SELECT * FROM pottype WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' AND deleted = false AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "pottype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(type));
            query = query.replaceFirst("XFIELD2X", "description" );
            query = query.replaceFirst("XVALUE2X",  Otr.tt(description)); 
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      if (query.equals("")) {
         query = "SELECT * FROM pottype WHERE deleted = false LIMIT 1000000;";
      }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"POTTYPE");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.extensions.PotType) {
               list.add((sygr.pots.extensions.PotType) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public ArrayList<BallType> readBallTypeForEdit(String type, String description) {
      ArrayList<BallType> list = new ArrayList<BallType>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      logg.erdebug("readBallTypeForEdit");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      if (type == null) query = "SELECT * FROM balltype WHERE deleted = false LIMIT 1000000;";
      if (description == null) query = "SELECT * FROM balltype WHERE deleted = false LIMIT 1000000;";
      if (type.equals("") && description.equals("")) query = "SELECT * FROM balltype WHERE deleted = false LIMIT 1000000;";
      type = type.replaceAll("\\*", "%");
      description = description.replaceAll("\\*", "%");
      try {
         if (description.equals("")) {
            query = "SELECT * FROM balltype WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "balltype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(type));
         }
         if (type.equals("")) {
            query = "SELECT * FROM balltype WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "description" );
            query = query.replaceFirst("XVALUEX", Otr.tt(description));
         }
         if (!type.equals("") && !description.equals("") ) {
            query = "SELECT * FROM balltype WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "balltype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(type));
            query = query.replaceFirst("XFIELD2X", "description" );
            query = query.replaceFirst("XVALUE2X",  Otr.tt(description)); 
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      if (query.equals("")) {
         query = "SELECT * FROM balltype WHERE deleted = false LIMIT 1000000;";
      }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"BALLTYPE");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.extensions.BallType) {
               list.add((sygr.pots.extensions.BallType) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public ArrayList<AttrTemplate> readAttrTemplateForEdit(String id, String description) {
      ArrayList<AttrTemplate> list = new ArrayList<AttrTemplate>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      logg.erdebug("readAttrTemplateForEdit");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      if (id == null) query = "SELECT * FROM attrtemplate WHERE deleted = false LIMIT 1000000;";
      if (description == null) query = "SELECT * FROM attrtemplate WHERE deleted = false LIMIT 1000000;";
      if (id.equals("") && description.equals("")) query = "SELECT * FROM attrtemplate WHERE deleted = false LIMIT 1000000;";
      id = id.replaceAll("\\*", "%");
      description = description.replaceAll("\\*", "%");
      try {
         if (description.equals("")) {
            query = "SELECT * FROM attrtemplate WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "id" );
            query = query.replaceFirst("XVALUEX", Otr.tt(id));
         }
         if (id.equals("")) {
            query = "SELECT * FROM attrtemplate WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "description" );
            query = query.replaceFirst("XVALUEX", Otr.tt(description));
         }
         if (!id.equals("") && !description.equals("") ) {
            query = "SELECT * FROM attrtemplate WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "id" );
            query = query.replaceFirst("XVALUEX", Otr.tt(id));
            query = query.replaceFirst("XFIELD2X", "description" );
            query = query.replaceFirst("XVALUE2X",  Otr.tt(description)); 
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      if (query.equals("")) {
         query = "SELECT * FROM attrtemplate WHERE deleted = false LIMIT 1000000;";
      }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"ATTRTEMPLATE");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.app.model.master.AttrTemplate) {
               list.add((sygr.pots.app.model.master.AttrTemplate) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public ArrayList<BallTypePotTypeLink> readBTPTLinkForEdit(String balltype, String pottype) {
      ArrayList<BallTypePotTypeLink> list = new ArrayList<BallTypePotTypeLink>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      logg.erdebug("readBTPTLinkForEdit");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      if (balltype == null) query = "SELECT * FROM balltypepottypelink WHERE deleted = false LIMIT 1000000;";
      if (pottype == null) query = "SELECT * FROM balltypepottypelink WHERE deleted = false LIMIT 1000000;";
      if (balltype.equals("") && pottype.equals("")) query = "SELECT * FROM balltypepottypelink WHERE deleted = false LIMIT 1000000;";
      balltype = balltype.replaceAll("\\*", "%");
      pottype = pottype.replaceAll("\\*", "%");
      try {
         if (pottype.equals("")) {
            query = "SELECT * FROM balltypepottypelink WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "balltype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(balltype));
         }
         if (balltype.equals("")) {
            query = "SELECT * FROM balltypepottypelink WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "pottype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(pottype));
         }
         if (!balltype.equals("") && !pottype.equals("") ) {
            query = "SELECT * FROM balltypepottypelink WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "balltype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(balltype));
            query = query.replaceFirst("XFIELD2X", "pottype" );
            query = query.replaceFirst("XVALUE2X",  Otr.tt(pottype));
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      if (query.equals("")) {
         query = "SELECT * FROM balltypepottypelink WHERE deleted = false LIMIT 1000000;";
      }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"BALLTYPEPOTTYPELINK");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.app.model.master.BallTypePotTypeLink) {
               list.add((sygr.pots.app.model.master.BallTypePotTypeLink) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public  ArrayList<PotTypeStoreTypeLink> readPTSTLinkForEdit(String pottype, String storetype) {
      ArrayList<PotTypeStoreTypeLink> list = new ArrayList<PotTypeStoreTypeLink>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      logg.erdebug("readPTSTLinkForEdit");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      try {
         if (pottype == null) query = "SELECT * FROM pottypestoretypelink WHERE deleted = false LIMIT 1000000;";
         if (storetype == null) query = "SELECT * FROM pottypestoretypelink WHERE deleted = false LIMIT 1000000;";
         if (pottype.equals("") && storetype.equals("")) query = "SELECT * FROM pottypestoretypelink WHERE deleted = false LIMIT 1000000;";
         pottype = pottype.replaceAll("\\*", "%");
         storetype = storetype.replaceAll("\\*", "%");
         if (storetype.equals("")) {
            query = "SELECT * FROM pottypestoretypelink WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "pottype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(pottype));
         }
         if (pottype.equals("")) {
            query = "SELECT * FROM pottypestoretypelink WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "storetype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(storetype));
         }
         if (!pottype.equals("") && !storetype.equals("") ) {
            query = "SELECT * FROM pottypestoretypelink WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", "pottype" );
            query = query.replaceFirst("XVALUEX", Otr.tt(pottype));
            query = query.replaceFirst("XFIELD2X", "storetype" );
            query = query.replaceFirst("XVALUE2X",  Otr.tt(storetype));
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      if (query.equals("")) {
         query = "SELECT * FROM pottypestoretypelink WHERE deleted = false LIMIT 1000000;";
      }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"POTTYPESTORETYPELINK");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.app.model.master.PotTypeStoreTypeLink) {
               list.add((sygr.pots.app.model.master.PotTypeStoreTypeLink) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public  ArrayList<ExternalPot> readExternalPotBy(String field, String value) {
      ArrayList<ExternalPot> list = new ArrayList<ExternalPot>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      if ( value == null) return list; 
      logg.erdebug("readExternalPotBy");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      try {
         if (field != null && ! field.equals("")) {
            query = "SELECT * FROM externalpot WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", field );
            query = query.replaceFirst("XVALUEX", Otr.tt(value));
         }else {
            query = "SELECT * FROM externalpot WHERE deleted = false LIMIT 10000;";
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"EXTERNALPOT");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.app.model.trans.ExternalPot) {
               list.add((ExternalPot) ob);
            }
         }
      }

      for (ExternalPot ep : list) {
         ArrayList<MatchCode> mcs = this.readMatchCodesBy("id", ep.getId(), null, null, null, null);
         if (mcs != null) {
            ArrayList<ExtraMatch> ems = new ArrayList<ExtraMatch>();
            for (MatchCode mc : mcs ) {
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

   public  ArrayList<Ball> readBallBy(String field , String value) {
      ArrayList<Ball> list = new ArrayList<Ball>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      if ( value == null) return list; 
      logg.erdebug("readBallBy");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      try {
         if (field != null && ! field.equals("")) {
            query = "SELECT * FROM ball WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", field );
            query = query.replaceFirst("XVALUEX", Otr.tt(value));
         }else {
            query = "SELECT * FROM ball WHERE deleted = false LIMIT 10000;";
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"BALL");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.extensions.Ball) {
               list.add((Ball) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public  ArrayList<Ball> readBallByForm(ReportingBallsSelForm form) {
      ArrayList<Ball> list = new ArrayList<Ball>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      if (form == null ) return list; 
      logg.erdebug("readBallBy");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      query = SqlmBallUtil.getReadQueryByForm(form);
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"BALL");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.extensions.Ball) {
               list.add((Ball) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }
   public ArrayList<BallType> readBallTypeBy(String field , String value) {
      ArrayList<BallType> list = new ArrayList<BallType>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      if ( value == null) return list; 
      logg.erdebug("readBallTypeBy");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      try {
         if (field != null && ! field.equals("")) {
            query = "SELECT * FROM balltype WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;";
            query = query.replaceFirst("XFIELDX", field );
            query = query.replaceFirst("XVALUEX", Otr.tt(value));
         }else {
            query = "SELECT * FROM balltype WHERE deleted = false LIMIT 1000000;";
         }
      } catch (java.util.regex.PatternSyntaxException e) {  }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"BALLTYPE");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.extensions.BallType) {
               list.add((BallType) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }

   public ArrayList<BallTypePotTypeLink> readBallTypePotTypeLinkBy(String field , String value, String field2 , String value2) {
      ArrayList<BallTypePotTypeLink> list = new ArrayList<BallTypePotTypeLink>();
      ArrayList<Object> o = new ArrayList<Object>();
      String query = "";
      if (noDb) return list;
      if ( value == null) return list; 
      logg.erdebug("readBallTypePotTypeLinkBy");
      HashMap<String, String> hmqueries = new HashMap<String, String>();
      if (field != null && ! field.equals("")) {
         try {
            if (field2 != null && value2 != null) {
               query = "SELECT * FROM balltypepottypelink WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;";
               query = query.replaceFirst("XFIELDX", field );
               query = query.replaceFirst("XVALUEX", Otr.tt(value));
               query = query.replaceFirst("XFIELD2X", field2 );
               query = query.replaceFirst("XVALUE2X", Otr.tt(value2));
            }else {
               query = "SELECT * FROM balltypepottypelink WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;";
               query = query.replaceFirst("XFIELDX", field );
               query = query.replaceFirst("XVALUEX", Otr.tt(value));
            }
         } catch (java.util.regex.PatternSyntaxException e) {  }
      }else {
         query = "SELECT * FROM balltypepottypelink WHERE deleted = false LIMIT 1000000;";
      }
      hmqueries.put("SQLM", query);
      o = this.readallx(hmqueries,"BALLTYPEPOTTYPELINK");
      if (o != null) {
         for (Object ob : o) {
            if (ob instanceof sygr.pots.app.model.master.BallTypePotTypeLink) {
               list.add((BallTypePotTypeLink) ob);
            }
         }
         return list;
      }else {
         return list;
      }
   }
	public ArrayList<EventActual> readEventActualBy(String field, String value, String field2, String value2) {
		ArrayList<EventActual> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readEventActualBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		if (field != null && !field.equals("")) {
			try {
				if (field2 != null && value2 != null) {
					query = "SELECT * FROM eventsactual WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X", Otr.tt(value2));
				}
				else {
					query = "SELECT * FROM eventsactual WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
				}
			} catch (PatternSyntaxException e) {
				
			}
		}
		else query = "SELECT * FROM eventsactual WHERE deleted = false LIMIT 10000;";
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"EVENTSACTUAL");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof EventActual) list.add((EventActual) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<BallPotRuleLink> readBallPotRuleLinkBy(String field, String value, String field2, String value2) {
		ArrayList<BallPotRuleLink> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readBallPotRuleLinkBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		if (field != null && !field.equals("")) {
			try {
				if (field2 != null && value2 != null) {
					query = "SELECT * FROM ballpotrulelink WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X", Otr.tt(value2));
				}
				else {
					query = "SELECT * FROM ballpotrulelink WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
				}
			} catch (PatternSyntaxException e) {
				
			}
		}
		else query = "SELECT * FROM ballpotrulelink WHERE deleted = false LIMIT 1000000;";
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"BALLPOTRULELINK");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof BallPotRuleLink) list.add((BallPotRuleLink) ob);
			}
		}
		else return list;
		return list;
	}
	
	public ArrayList<MomentHistory> readMomentHistoryBy(String field, String value) {
		ArrayList<MomentHistory> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readMomentHistoryBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM momenthistory WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM momenthistory WHERE deleted = false LIMIT 10000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"MOMENTHISTORY");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof MomentHistory) list.add((MomentHistory) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<MessageHistory> readMessageHistoryBy(String field, String value) {
		ArrayList<MessageHistory> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readMessageHistoryBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM messagehistory WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM messagehistory WHERE deleted = false LIMIT 10000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"MESSAGEHISTORY");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof MessageHistory) list.add((MessageHistory) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<MessageError> readMessageErrorBy(String field, String value) {
		ArrayList<MessageError> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readMessageErrorBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM messageerror WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM messageerror WHERE deleted = false LIMIT 10000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"MESSAGEERROR");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof MessageError) list.add((MessageError) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<PotBallLink> readPotBallLinkBy(String field, String value) {
		ArrayList<PotBallLink> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readPotBallLinkBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM potballink WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM potballink WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"POTBALLLINK");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof PotBallLink) list.add((PotBallLink) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<PotTypeStoreTypeLink> readPotTypeStoreTypeLinkBy(String field, String value, String field2, String value2) {
		ArrayList<PotTypeStoreTypeLink> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readPotTypeStoreTypeLinkBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		if (field != null && !field.equals("")) {
			try {
				if (field2 != null && value2 != null) {
					query = "SELECT * FROM pottypestoretypelink WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X", Otr.tt(value2));
				}
				else {
					query = "SELECT * FROM pottypestoretypelink WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
				}
			} catch (PatternSyntaxException e) {
				
			}
		}
		else query = "SELECT * FROM pottypestoretypelink WHERE deleted = false LIMIT 1000000;";
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"POTTYPESTORETYPELINK");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof PotTypeStoreTypeLink) list.add((PotTypeStoreTypeLink) ob);
			}
		}
		else return list;
		return list;
	}
	
	public ArrayList<ConfigSystems> readConfigSystemsBy(String field, String value) {
		return readConfigSystemsBy(field, value, false);
	}

	public ArrayList<ConfigSystems> readConfigSystemsBy(String field, String value, boolean allownotactive) {
		ArrayList<ConfigSystems> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configsystems WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configsystems WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGSYSTEMS",allownotactive);
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigSystems) list.add((ConfigSystems) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<ConfigSysParams> readConfigSysParamsBy(String field, String value) {
		return readConfigSysParamsBy(field,value,false);
	}
	
	public ArrayList<ConfigSysParams> readConfigSysParamsBy(String field, String value, boolean allownotactive) {
		ArrayList<ConfigSysParams> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readConfigSysParamsBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configsysparams WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configsysparams WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGSYSPARAMS",allownotactive);
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigSysParams) list.add((ConfigSysParams) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<ConfigDatabases> readConfigDatabasesBy(String field, String value) {
		return readConfigDatabasesBy(field, value, false);
	}

	public ArrayList<ConfigDatabases> readConfigDatabasesBy(String field, String value, boolean allownotactive) {
		ArrayList<ConfigDatabases> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readConfigDatabasesBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configdatabases WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configdatabases WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGDATABASES",allownotactive);
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigDatabases) list.add((ConfigDatabases) ob);
			}
		}
		else return list;
		return list;
	}
	
	public ArrayList<ConfigArTypes> readConfigArTypesBy(String field, String value) {
		ArrayList<ConfigArTypes> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readConfigArTypesBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configartypes WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configartypes WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGARTYPES");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigArTypes) list.add((ConfigArTypes) ob);
			}
		}
		else return list;
		return list;
	}
	
	public ArrayList<ConfigArInstTypes> readConfigArInstTypesBy(String field, String value) {
		ArrayList<ConfigArInstTypes> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readConfigArInstTypesBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configarinsttypes WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configarinsttypes WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGARINSTTYPES");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigArInstTypes) list.add((ConfigArInstTypes) ob);
			}
		}
		else return list;
		return list;
	}
	
	public ArrayList<ConfigArLink> readConfigArLinkBy(String field, String value) {
		ArrayList<ConfigArLink> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readConfigArLinkBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configarlink WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configarlink WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGARLINK");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigArLink) list.add((ConfigArLink) ob);
			}
		}
		else return list;
		return list;
	}
	
	public ArrayList<ConfigArParams> readConfigArParamsBy(String field, String value) {
		ArrayList<ConfigArParams> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readConfigArParamsBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configarparams WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configarparams WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGARPARAMS");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigArParams) list.add((ConfigArParams) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<ConfigDbParams> readConfigDbParamsBy(String field, String value) {
		ArrayList<ConfigDbParams> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readConfigDbParamsBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configdbparams WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configdbparams WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGDBPARAMS");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigDbParams) list.add((ConfigDbParams) ob);
			}
		}
		else return list;
		return list;
	}
    public ArrayList<ConfigStoreTypes> readConfigStoreTypesBy(String field, String value) {
        ArrayList<ConfigStoreTypes> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readConfigStoreTypesBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        try {
            if (field != null && ! field.equals("")) {
                query = "SELECT * FROM configstoretypes WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
            } else {
                query = "SELECT * FROM configstoretypes WHERE deleted = false LIMIT 1000000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "CONFIGSTORETYPES");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof ConfigStoreTypes) {
                    list.add((ConfigStoreTypes)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<ConfigGeneral> readConfigGeneralBy(String field, String value) {
        ArrayList<ConfigGeneral> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readConfigGeneralBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        try {
            if (field != null && ! field.equals("")) {
                query = "SELECT * FROM configgeneral WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
            } else {
                query = "SELECT * FROM configgeneral WHERE deleted = false LIMIT 1000000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "CONFIGGENERAL");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof ConfigGeneral) {
                    list.add((ConfigGeneral)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<ConfigDbParams> readConfigDbParamsBy(String field, String value, String field2, String value2) {
        ArrayList<ConfigDbParams> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readConfigDbParamsBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        try {
            if (field != null && ! field.equals("")) {
                try {
                    if (field2 != null && value2 != null) {
                        query = "SELECT * FROM configdbparams WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X",  Otr.tt(value2));                        
                    } else {
                        query = "SELECT * FROM configdbparams WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
                    }
                } catch (PatternSyntaxException e) {
                    
                }
            } else {
                query = "SELECT * FROM configdbparams WHERE deleted = false LIMIT 1000000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "CONFIGDBPARAMS");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof ConfigDbParams) {
                    list.add((ConfigDbParams)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<ConfigCatcherDbLink> readConfigCatcherDbLinkBy(String field, String value) {
        ArrayList<ConfigCatcherDbLink> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readConfigCatcherDbLinkBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        try {
            if (field != null && ! field.equals("")) {
                query = "SELECT * FROM configcatcherdblink WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
            } else {
                query = "SELECT * FROM configcatcherdblink WHERE deleted = false LIMIT 1000000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "CONFIGCATCHERDBLINK");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof ConfigCatcherDbLink) {
                    list.add((ConfigCatcherDbLink)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<ConfigStoreTypeDbLink> readConfigStoreTypeDbLinkBy(String field, String value) {
        ArrayList<ConfigStoreTypeDbLink> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readConfigStoreTypeDbLinkBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        try {
            if (field != null && ! field.equals("")) {
                query = "SELECT * FROM configstoretypedblink WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
            } else {
                query = "SELECT * FROM configstoretypedblink WHERE deleted = false LIMIT 1000000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "CONFIGSTORETYPEDBLINK");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof ConfigStoreTypeDbLink) {
                    list.add((ConfigStoreTypeDbLink)ob);
                }
            }
            return list;
        }    
        return list;
    }
    
    public ArrayList<RuleMain> readRuleMainBy(String field, String value) {
        ArrayList<RuleMain> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readRuleMainBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        try {
            if (field != null && ! field.equals("")) {
                query = "SELECT * FROM rulemain WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
            } else {
                query = "SELECT * FROM rulemain WHERE deleted = false LIMIT 1000000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "RULEMAIN");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof RuleMain) {
                    list.add((RuleMain)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<RuleVariable> readRuleVariableBy(String field, String value, String field2, String value2) {
        ArrayList<RuleVariable> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readRuleVariableBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        if (field != null && ! field.equals("")) {

            try {
                if (field2 != null && value2 != null) {
                    query = "SELECT * FROM rulevariables WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X",  Otr.tt(value2));
                } else {
                    query = "SELECT * FROM rulevariables WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
                }
            } catch (PatternSyntaxException e) {

            }
        } else {
            query = "SELECT * FROM rulevariables WHERE deleted = false LIMIT 1000000;";
        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "RULEVARIABLES");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof RuleVariable) {
                    list.add((RuleVariable)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<RuleExtern> readRuleExternBy(String field, String value, String field2, String value2) {
        ArrayList<RuleExtern> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readRuleExternBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        if (field != null && ! field.equals("")) {

            try {
                if (field2 != null && value2 != null) {
                    query = "SELECT * FROM ruleexterns WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X",  Otr.tt(value2));
                } else {
                    query = "SELECT * FROM ruleexterns WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
                }
            } catch (PatternSyntaxException e) {

            }
        } else {
            query = "SELECT * FROM ruleexterns WHERE deleted = false LIMIT 1000000;";
        }


        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "RULEEXTERNS");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof RuleExtern) {
                    list.add((RuleExtern)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<RuleAlert> readRuleAlertBy(String field, String value, String field2, String value2) {
        ArrayList<RuleAlert> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readRuleAlertBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        if (field != null && ! field.equals("")) {

            try {
                if (field2 != null && value2 != null) {
                    query = "SELECT * FROM rulealerts WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X",  Otr.tt(value2));
                } else {
                    query = "SELECT * FROM rulealerts WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
                }
            } catch (PatternSyntaxException e) {

            }
        } else {
            query = "SELECT * FROM rulealerts WHERE deleted = false LIMIT 1000000;";
        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "RULEALERTS");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof RuleAlert) {
                    list.add((RuleAlert)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<RuleStep> readRuleStepBy(String field, String value, String field2, String value2) {
        ArrayList<RuleStep> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readRuleStepBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        if (field != null && ! field.equals("")) {

            try {
                if (field2 != null && value2 != null) {
                    query = "SELECT * FROM rulesteps WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X",  Otr.tt(value2));
                } else {
                    query = "SELECT * FROM rulesteps WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
                }
            } catch (PatternSyntaxException e) {

            }
        } else {
            query = "SELECT * FROM rulesteps WHERE deleted = false LIMIT 1000000;";
        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "RULESTEPS");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof RuleStep) {
                    list.add((RuleStep)ob);
                }
            }
            return list;
        }    
        return list;
    }


    public ArrayList<Rule> readRuleBy(String field, String value) {
        ArrayList<Rule> list = new ArrayList<>();

        if (noDb) {
            return list;
        }


        logg.erdebug("readRuleBy");

        ArrayList<RuleMain> rml = readRuleMainBy(field, value);

        for (RuleMain rm : rml) {

            Rule rule = new Rule();
            rule.setMain(rm);

            ArrayList<RuleVariable> rvl = readRuleVariableBy("ruleid", rm.getRuleid(), null, null);
            for (RuleVariable rv : rvl) {
                rule.addVariable(rv);
            }
            
            ArrayList<RuleExtern> rel = readRuleExternBy("ruleid", rm.getRuleid(), null, null);
            for (RuleExtern re : rel) {
                rule.addExtern(re);
            }
            
            ArrayList<RuleAlert> ral = readRuleAlertBy("ruleid", rm.getRuleid(), null, null);
            for (RuleAlert ra : ral) {
                rule.addAlert(ra);
            }
            
            ArrayList<RuleStep> rsl = readRuleStepBy("ruleid", rm.getRuleid(), null, null);
            for (RuleStep rs : rsl) {
                rule.addStep(rs);
            }            
            
            list.add(rule);
        }    
        return list;
    }

    public ArrayList<Rule> readRuleForEdit(String ruleid
            , String description, String pottype, String balltype) {
        
        ArrayList<Rule> list = new ArrayList<>();
        
        ArrayList<Object> o = new ArrayList<>();
        String query = "";
        RuleMain rulemain = new RuleMain();

        if (noDb) {
            return list;
        }


        logg.erdebug("readRuleForEdit");

        HashMap<String, String> hmqueries = new HashMap<>();

        // empty filters match everything, '*' acts as a wildcard
        if (ruleid == null || ruleid.equals("")) {
            ruleid = "%";
        } else {
            ruleid= ruleid.replaceAll("\\*", "%");            
        }
        if (description == null || description.equals("")) {
            description = "%";
        } else {
            description= description.replaceAll("\\*", "%");            
        }
        if (pottype == null || pottype.equals("")) {
            pottype = "%";
        } else {
            pottype= pottype.replaceAll("\\*", "%");            
        }
        if (balltype == null || balltype.equals("")) {
            balltype = "%";
        } else {
            balltype= balltype.replaceAll("\\*", "%");            
        }


        try {
            query = "SELECT * FROM rulemain WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X'  AND XFIELD3X LIKE 'XVALUE3X'  AND XFIELD4X LIKE 'XVALUE4X'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", "ruleid").replaceFirst("XVALUEX",  Otr.tt(ruleid)).replaceFirst("XFIELD2X", "description").replaceFirst("XVALUE2X",  Otr.tt(description)).replaceFirst("XFIELD3X", "pottype").replaceFirst("XVALUE3X",  Otr.tt(pottype)).replaceFirst("XFIELD4X", "balltype").replaceFirst("XVALUE4X",  Otr.tt(balltype));
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "RULEMAIN");
        if (o != null) {
            for (Object ob : o) {
                rulemain = (RuleMain)ob;
                ArrayList<Rule> rules = readRuleBy("ruleid", rulemain.getRuleid());
                if (rules != null && rules.size() > 0) {
                    for (Rule rule : rules) {
                        list.add(rule);
                    }
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<Oripot> readOripotBy(String field, String value) {        
        ArrayList<Oripot> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";


        if (noDb) {
            return list;
        }

        logg.erdebug("readOripotBy ");

        HashMap<String, String> hmqueries = new HashMap<>();

        if (value == null) {
            return list;
        }

        try {
            if (field != null && ! field.equals("")) {
                query = "SELECT * FROM oripot WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
            } else {
                query = "SELECT * FROM oripot WHERE deleted = false LIMIT 10000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "ORIPOT");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof Oripot) {
                    list.add((Oripot)ob);
                }
            }
        }    

        // attach the stored match codes to each entry as extra matches
        for (Oripot ep : list) {
            ArrayList<MatchCode> mcs = readMatchCodesBy("id", ep.getId(), null, null, null, null);
            if (mcs != null) {
                ArrayList<ExtraMatch> ems  = new ArrayList<>();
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


    public ArrayList<Plugin> readPluginBy(String field, String value) {
        ArrayList<Plugin> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";


        if (noDb) {
            return list;
        }

        logg.erdebug("readPluginBy ");

        HashMap<String, String> hmqueries = new HashMap<>();

        if (value == null) {
            return list;
        }

        try {
            if (field != null && ! field.equals("")) {
                query = "SELECT * FROM plugin WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
            } else {
                query = "SELECT * FROM plugin WHERE deleted = false LIMIT 1000000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "PLUGIN");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof Plugin) {
                    list.add((Plugin)ob);
                }
            }
            return list;
        }    
        return list;
    }
	public ArrayList<PluginParam> readPluginParamBy(String field,String value,String field2, String value2) {
		ArrayList<PluginParam> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query="";

		if (noDb) return list;
		if (value==null) return list;
		logg.erdebug("readPluginParamBy");
		HashMap<String, String> hmqueries = new HashMap<>();
		if (field != null && !field.equals("")) {
			try {
				if (field2!=null && value2!=null) {
					query =  "SELECT * FROM pluginparam WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;"
           				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) )
           				.replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X", Otr.tt(value2) );
				}else { 
					query =  "SELECT * FROM pluginparam WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
           				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
				}
			} catch (PatternSyntaxException e) {
			}
		} else {
			query = "SELECT * FROM pluginparam WHERE deleted = false LIMIT 10000;";
		}

		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"PLUGINPARAM");
		if (o!=null) {
			for (Object ob : o) {
				if (ob instanceof PluginParam) {
					list.add((PluginParam)ob);
				}
			}
			return list;
		} else {
			return list;
		}
		
	} 
	


	 
	public ArrayList<MsgConv> readMsgConvBy(String field,String value,String field2, String value2) {
		ArrayList<MsgConv> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query="";

		if (noDb) return list;
		if (value==null) return list;
		logg.erdebug("readMsgConvBy");
		HashMap<String, String> hmqueries = new HashMap<>();
		if (field != null && !field.equals("")) {
			try {
				if (field2!=null && value2!=null) {
					query =  "SELECT * FROM msgconv WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;"
           				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) )
           				.replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X", Otr.tt(value2) );
				}else { 
					query =  "SELECT * FROM msgconv WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
           				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
				}
			} catch (PatternSyntaxException e) {
			}
		} else {
			query = "SELECT * FROM msgconv WHERE deleted = false LIMIT 1000000;";
		}

		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"MSGCONV");
		if (o!=null) {
			for (Object ob : o) {
				if (ob instanceof MsgConv) {
					list.add((MsgConv)ob);
				}
			}
			return list;
		} else {
			return list;
		}
		
	} 
	

	public ArrayList<Plugin> readPluginForEdit(String pluginid, String fqcn, String jar) {
		ArrayList<Plugin> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query="";
		if (noDb) return list;
		logg.erdebug("readPluginForEdit");
		HashMap<String, String> hmqueries = new HashMap<>();
		if (pluginid==null || pluginid.equals("") ) {
			pluginid = "%";
		} else {
			pluginid = pluginid.replaceAll("\\*", "%");
		}
		if (fqcn==null || fqcn.equals("") ) {
			fqcn = "%";
		} else {
			fqcn = fqcn.replaceAll("\\*", "%");
		}
		if (jar==null || jar.equals("") ) {
			jar = "%";
		} else {
			jar = jar.replaceAll("\\*", "%");
		}


		try {
			query =  ("SELECT * FROM plugin WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' " 
					+ " AND XFIELD3X LIKE 'XVALUE3X' "
					+" AND deleted = false LIMIT 10000;")
         				.replaceFirst("XFIELDX", "pluginid").replaceFirst("XVALUEX", Otr.tt(pluginid) )
         				.replaceFirst("XFIELD2X", "fqcn").replaceFirst("XVALUE2X", Otr.tt(fqcn) )
         				.replaceFirst("XFIELD3X", "jar").replaceFirst("XVALUE3X", Otr.tt(jar) )
         				;
		} catch (PatternSyntaxException e) {
		}

		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"PLUGIN");
		if (o!=null) {
			for (Object ob : o) {
				if (ob instanceof Plugin) {
					Plugin pl = (Plugin)ob;
					list.add(pl);
				}
			}
			return list;
		} else {
			return list;
		}
		
	} 
	
public ArrayList<Role> readRoleBy(String field,String value) {
	ArrayList<Role> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readRoleBy ");
	HashMap<String, String> hmqueries = new HashMap<>();
	if (value==null) return list;
	try {
		if (field != null && !field.equals("")) {
			query =  "SELECT * FROM role WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
		} else {
			query = "SELECT * FROM role WHERE deleted = false LIMIT 1000000;";
		}
	} catch (PatternSyntaxException e) {
	}
	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"ROLE");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof Role) {
				list.add((Role)ob);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 
	

public ArrayList<UserRole> readUserRoleBy(String field,String value,
		String field2, String value2) {
	ArrayList<UserRole> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";

	if (noDb) return list;
	if (value==null) return list;
	logg.erdebug("readUserRoleBy");
	HashMap<String, String> hmqueries = new HashMap<>();
	if (field != null && !field.equals("")) {
		try {
			if (field2!=null && value2!=null) {
				query =  "SELECT * FROM userrole WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) )
       				.replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X", Otr.tt(value2) );
			}else { 
				query =  "SELECT * FROM userrole WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
			}
		} catch (PatternSyntaxException e) {
		}
	} else {
		query = "SELECT * FROM userrole WHERE deleted = false LIMIT 1000000;";
	}

	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"USERROLE");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof UserRole) {
				list.add((UserRole)ob);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 
	

public ArrayList<User> readUserBy(String field,String value) {
	ArrayList<User> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readUserBy ");
	HashMap<String, String> hmqueries = new HashMap<>();
	if (value==null) return list;
	try {
		if (field != null && !field.equals("")) {
			query =  "SELECT * FROM user WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
		} else {
			query = "SELECT * FROM user WHERE deleted = false LIMIT 1000000;";
		}
	} catch (PatternSyntaxException e) {
	}
	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"USER");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof User) {
				User us = (User)ob;
				us.setUserroles(readUserRoleBy("username", us.getUsername(), null, null ));
				list.add(us);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 
	



public ArrayList<AlertServer> readAlertServerBy(String field,String value) {
	ArrayList<AlertServer> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readAlertServerBy ");
	if (value==null) return list;
	HashMap<String, String> hmqueries = new HashMap<>();
	try {
		if (field != null && !field.equals("")) {
			query =  "SELECT * FROM alertserver WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
		} else {
			query = "SELECT * FROM alertserver WHERE deleted = false LIMIT 1000000;";
		}
	} catch (PatternSyntaxException e) {
	}
	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"ALERTSERVER");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof AlertServer) {
				AlertServer as = (AlertServer)ob;
				list.add(as);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 


public ArrayList<AlertTarget> readAlertTargetBy(String field,String value) {
	ArrayList<AlertTarget> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readAlertTargetBy ");
	if (value==null) return list;
	HashMap<String, String> hmqueries = new HashMap<>();
	try {
		if (field != null && !field.equals("")) {
			query =  "SELECT * FROM alerttarget WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
		} else {
			query = "SELECT * FROM alerttarget WHERE deleted = false LIMIT 1000000;";
		}
	} catch (PatternSyntaxException e) {
	}
	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"ALERTTARGET");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof AlertTarget) {
				AlertTarget at = (AlertTarget)ob;
				list.add(at);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 


public ArrayList<AlertTgtItem> readAlertTgtItemBy(String field,String value,
					String field2,String value2) {
	ArrayList<AlertTgtItem> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readAlertTgtItemBy ");
	if (value==null) return list;
	HashMap<String, String> hmqueries = new HashMap<>();
	try {
		if (field != null && !field.equals("")) {
			if (field2!=null && value2!=null) {
				query =  "SELECT * FROM alerttgtitem WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) )
       				.replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X", Otr.tt(value2) );
			}else { 
				query =  "SELECT * FROM alerttgtitem WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
       				.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value) );
			}
		} else {
			query = "SELECT * FROM alerttgtitem WHERE deleted = false LIMIT 1000000;";
		}
	} catch (PatternSyntaxException e) {
	}
	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"ALERTTGTITEM");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof AlertTgtItem) {
				AlertTgtItem at = (AlertTgtItem)ob;
				list.add(at);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 



public ArrayList<AlertTgtItem> readAlertTgtitemForEdit(String name, String itemname, 
													String aitype, String value) {
	ArrayList<AlertTgtItem> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readAlertTgtitemForEdit");
	HashMap<String, String> hmqueries = new HashMap<>();
	if (name==null || name.equals("") ) {
		name = "%";
	} else {
		name = name.replaceAll("\\*", "%");
	}
	if (itemname==null || itemname.equals("") ) {
		itemname = "%";
	} else {
		itemname = itemname.replaceAll("\\*", "%");
	}
	if (aitype==null || aitype.equals("") ) {
		aitype = "%";
	} else {
		aitype = aitype.replaceAll("\\*", "%");
	}
	if (value==null || value.equals("") ) {
		value = "%";
	} else {
		value = value.replaceAll("\\*", "%");
	}


	try {
		query =  ("SELECT * FROM alerttgtitem WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' " 
				+ " AND XFIELD3X LIKE 'XVALUE3X' AND XFIELD4X LIKE 'XVALUE4X' "
				+" AND deleted = false LIMIT 10000;")
         				.replaceFirst("XFIELDX", "name").replaceFirst("XVALUEX", Otr.tt(name) )
         				.replaceFirst("XFIELD2X", "itemname").replaceFirst("XVALUE2X", Otr.tt(itemname) )
         				.replaceFirst("XFIELD3X", "aitype").replaceFirst("XVALUE3X", Otr.tt(aitype) )
         				.replaceFirst("XFIELD4X", "value").replaceFirst("XVALUE4X", Otr.tt(value) )
         				;
	} catch (PatternSyntaxException e) {
	}

	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"ALERTTGTITEM");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof AlertTgtItem) {
				AlertTgtItem at = (AlertTgtItem)ob;
				list.add(at);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 

public ArrayList<Role> readRoleForEdit(String rolename, String description) {
	ArrayList<Role> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readRoleForEdit");
	HashMap<String, String> hmqueries = new HashMap<>();
	if (rolename==null || rolename.equals("") ) {
		rolename = "%";
	} else {
		rolename = rolename.replaceAll("\\*", "%");
	}
	if (description==null || description.equals("") ) {
		description = "%";
	} else {
		description = description.replaceAll("\\*", "%");
	}


	try {
		query =  ("SELECT * FROM role WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' " 
				+" AND deleted = false LIMIT 10000;")
         				.replaceFirst("XFIELDX", "rolename").replaceFirst("XVALUEX", Otr.tt(rolename) )
         				.replaceFirst("XFIELD2X", "description").replaceFirst("XVALUE2X", Otr.tt(description) )
         				;
	} catch (PatternSyntaxException e) {
	}

	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"ROLE");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof Role) {
				Role rl = (Role)ob;

				list.add(rl);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 


public ArrayList<User> readUserForEdit(String username, String firstname, String lastname) {
	ArrayList<User> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readUserForEdit");
	HashMap<String, String> hmqueries = new HashMap<>();
	if (username==null || username.equals("") ) {
		username = "%";
	} else {
		username = username.replaceAll("\\*", "%");
	}
	if (firstname==null || firstname.equals("") ) {
		firstname = "%";
	} else {
		firstname = firstname.replaceAll("\\*", "%");
	}
	if (lastname==null || lastname.equals("") ) {
		lastname = "%";
	} else {
		lastname = lastname.replaceAll("\\*", "%");
	}


	try {
		query =  ("SELECT * FROM user WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' " 
				+ " AND XFIELD3X LIKE 'XVALUE3X' "
				+" AND deleted = false LIMIT 10000;")
         				.replaceFirst("XFIELDX", "username").replaceFirst("XVALUEX", Otr.tt(username) )
         				.replaceFirst("XFIELD2X", "firstname").replaceFirst("XVALUE2X", Otr.tt(firstname) )
         				.replaceFirst("XFIELD3X", "lastname").replaceFirst("XVALUE3X", Otr.tt(lastname) )
         				;
	} catch (PatternSyntaxException e) {
	}

	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"USER");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof User) {
				User us = (User)ob;
				us.setUserroles(readUserRoleBy("username", us.getUsername(), null, null ));
				list.add(us);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 


public ArrayList<AlertServer> readAlertServerForEdit(String name, String astype,
		String description) {
	ArrayList<AlertServer> list = new ArrayList<>();
	ArrayList<Object> o = new ArrayList<>();
	String query="";
	if (noDb) return list;
	logg.erdebug("readAlertServerForEdit");
	HashMap<String, String> hmqueries = new HashMap<>();
	if (name==null || name.equals("") ) {
		name = "%";
	} else {
		name = name.replaceAll("\\*", "%");
	}
	if (astype==null || astype.equals("") ) {
		astype = "%";
	} else {
		astype = astype.replaceAll("\\*", "%");
	}
	if (description==null || description.equals("") ) {
		description = "%";
	} else {
		description = description.replaceAll("\\*", "%");
	}


	try {
		query =  ("SELECT * FROM alertserver WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' " 
				+ " AND XFIELD3X LIKE 'XVALUE3X' "
				+" AND deleted = false LIMIT 10000;")
         				.replaceFirst("XFIELDX", "name").replaceFirst("XVALUEX", Otr.tt(name) )
         				.replaceFirst("XFIELD2X", "astype").replaceFirst("XVALUE2X", Otr.tt(astype) )
         				.replaceFirst("XFIELD3X", "description").replaceFirst("XVALUE3X", Otr.tt(description) )
         				;
	} catch (PatternSyntaxException e) {
	}

	hmqueries.put("SQLM", query);
	o = readallx(hmqueries,"ALERTSERVER");
	if (o!=null) {
		for (Object ob : o) {
			if (ob instanceof AlertServer) {
				AlertServer as = (AlertServer)ob;
				list.add(as);
			}
		}
		return list;
	} else {
		return list;
	}
	
} 
  public ArrayList<AlertTarget> readAlertTargetForEdit(String name, String description) {
    ArrayList<AlertTarget> list = new ArrayList<AlertTarget>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    logg.erdebug("readAlertTargetForEdit");
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    if (name == null || name.equals("")) {
      name = "%";
    } else {
      name = name.replaceAll("\\*", "%");
    }
    if (description == null || description.equals("")) {
      description = "%";
    } else {
      description = description.replaceAll("\\*", "%");
    }
    try {
      query =
          "SELECT * FROM alerttarget WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X'  AND deleted = false LIMIT 10000;"
              .replaceFirst("XFIELDX", "name")
                  .replaceFirst("XVALUEX", Otr.tt(name)).replaceFirst("XFIELD2X", "description")
                  .replaceFirst("XVALUE2X", Otr.tt(description));
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "ALERTTARGET");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof AlertTarget) {
          AlertTarget at = (AlertTarget) ob;
          list.add(at);
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<MatchCode> readMatchCodesBy(String field, String value, String field2, String value2,
      String field3, String value3) {
    ArrayList<MatchCode> list = new ArrayList<MatchCode>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    MatchCode matchcode = new MatchCode();
    if (noDb) {
      return list;
    }
    logg.erdebug("readMatchCodesBy");
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    if (field == null || value == null || field.equals("")) {
      query = "SELECT * FROM matchcodes WHERE deleted = false LIMIT 10000;";
    } else if (field2 != null && value2 != null && !field2.equals("")) {
      if (field3 != null && value3 != null && !field3.equals("")) {
        value = value.replaceAll("\\*", "%");
        value2 = value2.replaceAll("\\*", "%");
        value3 = value3.replaceAll("\\*", "%");
        if (value.contains("%") || value2.contains("%") || value3.contains("%")) {
          query = "SELECT * FROM matchcodes WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' AND XFIELD3X LIKE 'XVALUE3X'  AND deleted = false LIMIT 10000;";
        } else {
          query = "SELECT * FROM matchcodes WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND XFIELD3X = 'XVALUE3X' AND deleted = false LIMIT 10000;";
        }
        try {
          query =
              query.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2)
                  .replaceFirst("XVALUE2X", Otr.tt(value2)).replaceFirst("XFIELD3X", field3)
                  .replaceFirst("XVALUE3X", Otr.tt(value3));
        } catch (PatternSyntaxException e) {}
      } else {
        value = value.replaceAll("\\*", "%");
        value2 = value2.replaceAll("\\*", "%");

        if (value.contains("%") || value2.contains("%")) {
          query = "SELECT * FROM matchcodes WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X'  AND deleted = false LIMIT 10000;";
        } else {
          query = "SELECT * FROM matchcodes WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;";
        }
        try {
          query =
              query.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2)
                  .replaceFirst("XVALUE2X", Otr.tt(value2));
        } catch (PatternSyntaxException e) {}
      }
    } else {
      value = value.replaceAll("\\*", "%");
      if (value.contains("%")) {
        query = "SELECT * FROM matchcodes WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;";
      } else {
        query = "SELECT * FROM matchcodes WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;";
      }
      try {
        query =
            query.replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
      } catch (PatternSyntaxException e) {}
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "MATCHCODES");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof MatchCode) {
          matchcode = (MatchCode) ob;
          list.add(matchcode);
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<String> readMatchCodesForMatching(String matchkey, String matchval, String pottype, String potstatus) {
    ArrayList<String> list = new ArrayList<String>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    logg.erdebug("readMatchCodesForMatching");
    if (matchkey == null || matchkey.equals("")) {
      return list;
    }
    if (matchval == null || matchval.equals("")) {
      return list;
    }
    if (pottype == null || pottype.equals("")) {
      pottype = "%";
    }
    if (potstatus == null || potstatus.equals("")) {
      potstatus = "%";
    }
    if (matchkey.contains("%") || matchval.contains("%") || pottype.contains("%") || potstatus.contains("%")) {
      query =
          "SELECT matchcodes.id AS id FROM matchcodes INNER JOIN pot ON "
              + "matchcodes.id = pot.id WHERE matchcodes.matchkey LIKE 'XMATCHKEYX' AND "
              + "matchcodes.matchval LIKE 'XMATCHVALX' AND pot.pottype LIKE 'XPOTTYPEX' AND "
              + "pot.potstatus LIKE 'XPOTSTATUSX' AND matchcodes.deleted = false AND pot.deleted = false LIMIT 10000;";
    } else {
      query =
          "SELECT matchcodes.id AS id FROM matchcodes INNER JOIN pot ON "
              + "matchcodes.id = pot.id WHERE matchcodes.matchkey = 'XMATCHKEYX' AND "
              + "matchcodes.matchval = 'XMATCHVALX' AND pot.pottype = 'XPOTTYPEX' AND "
              + "pot.potstatus = 'XPOTSTATUSX' AND matchcodes.deleted = false AND pot.deleted = false LIMIT 10000;";
    }
    query = query.replaceFirst("XMATCHKEYX", Otr.tt(matchkey)).replaceFirst("XMATCHVALX", Otr.tt(matchval))
        .replaceFirst("XPOTTYPEX", Otr.tt(pottype)).replaceFirst("XPOTSTATUSX", Otr.tt(potstatus));
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "MATCHING");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof String) {
          list.add((String) ob);
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<BusinessParameter> readBusinessParamBy(String field, String value, String field2, String value2,
      String field3, String value3, String field4, String value4) {
    ArrayList<BusinessParameter> list = new ArrayList<BusinessParameter>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    logg.erdebug("readBusinessParamBy ");

    HashMap<String, String> hmqueries = new HashMap<String, String>();
    if (value == null) {
      return list;
    }
    try {
      if (field == null || field.equals("")) {
        query = "SELECT * FROM businessparam WHERE deleted = false LIMIT 1000000;";
      } else if (field2 == null || value2 == null) {
        query = "SELECT * FROM businessparam WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
            .replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
      } else if (field3 == null || value3 == null) {
        query = "SELECT * FROM businessparam WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;"
            .replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2)
            .replaceFirst("XVALUE2X", Otr.tt(value2));
      } else if (field4 == null || value4 == null) {
        query = "SELECT * FROM businessparam WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND XFIELD3X = 'XVALUE3X' AND deleted = false LIMIT 10000;"
            .replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2)
            .replaceFirst("XVALUE2X", Otr.tt(value2)).replaceFirst("XFIELD3X", field3).replaceFirst("XVALUE3X", Otr.tt(value3));
      } else {
        query = "SELECT * FROM businessparam WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND XFIELD3X = 'XVALUE3X' AND XFIELD4X = 'XVALUE4X' AND deleted = false LIMIT 10000;"
            .replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2)
            .replaceFirst("XVALUE2X", Otr.tt(value2)).replaceFirst("XFIELD3X", field3).replaceFirst("XVALUE3X", Otr.tt(value3))
            .replaceFirst("XFIELD4X", field4).replaceFirst("XVALUE4X", Otr.tt(value4));
      }
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "BUSINESSPARAM");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof BusinessParameter) {
          BusinessParameter bp = (BusinessParameter) ob;
          list.add(bp);
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<BusinessParameter> readBusinessParamForEdit(String application, String key0, String key1, String key2) {
    ArrayList<BusinessParameter> list = new ArrayList<BusinessParameter>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    logg.erdebug("readBusinessParamForEdit");
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    if (application == null || application.equals("")) {
      application = "%";
    } else {
      application = application.replaceAll("\\*", "%");
    }
    if (key0 == null || key0.equals("")) {
      key0 = "%";
    } else {
      key0 = key0.replaceAll("\\*", "%");
    }
    if (key1 == null || key1.equals("")) {
      key1 = "%";
    } else {
      key1 = key1.replaceAll("\\*", "%");
    }
    if (key2 == null || key2.equals("")) {
      key2 = "%";
    } else {
      key2 = key2.replaceAll("\\*", "%");
    }
    try {
      query =
          "SELECT * FROM businessparam WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X' AND XFIELD3X LIKE 'XVALUE3X' AND XFIELD4X LIKE 'XVALUE4X' AND deleted = false LIMIT 10000;"
              .replaceFirst("XFIELDX", "application").replaceFirst("XVALUEX", Otr.tt(application))
                  .replaceFirst("XFIELD2X", "key0").replaceFirst("XVALUE2X", Otr.tt(key0)).replaceFirst("XFIELD3X", "key1")
                  .replaceFirst("XVALUE3X", Otr.tt(key1)).replaceFirst("XFIELD4X", "key2")
                  .replaceFirst("XVALUE4X", Otr.tt(key2));
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "BUSINESSPARAM");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof BusinessParameter) {
          BusinessParameter bp = (BusinessParameter) ob;
          list.add(bp);
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<RegEvent> readRegEventForProcess(boolean start) {
    ArrayList<RegEvent> list = new ArrayList<RegEvent>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    logg.erdebug("readRegEventForProcess, start = " + start);
    String reserved = "";
    if (!start) {
      reserved = this.ident.getSysId();
    }
    String ts = String.valueOf(Instant.now().toEpochMilli());
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    try {
      if (start) {
        query = "SELECT * FROM regevent WHERE timestamp <= XTIMESTAMPX AND deleted = false LIMIT 10000;"
            .replaceFirst("XTIMESTAMPX", ts);

      } else {
        query =
            "SELECT * FROM regevent WHERE timestamp <= XTIMESTAMPX AND reserved = 'XRESERVEDX' AND deleted = false LIMIT 10000;"
                .replaceFirst("XTIMESTAMPX", ts).replaceFirst("XRESERVEDX", Otr.tt(reserved));
      }
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "REGEVENT");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof RegEvent) {
          RegEvent re = (RegEvent) ob;
          if (start && re.getReserved().equals("")) {
            list.add(re);
          }
          if (!start) {
            list.add(re);
          }
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<RegEvent> readRegEventByObject(String objid, String eventname) {
    ArrayList<RegEvent> list = new ArrayList<RegEvent>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    if (objid == null || objid.equals("")) {
      return list;
    }
    logg.erdebug("readRegEventByObject");
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    try {
      if (eventname == null || eventname.equals("")) {
        query = "SELECT * FROM regevent WHERE objectid = 'XOBJECTIDX' AND deleted = false LIMIT 10000;"
            .replaceFirst("XOBJECTIDX", Otr.tt(objid));
      } else {
        query =
            "SELECT * FROM regevent WHERE objectid = 'XOBJECTIDX' AND eventname = 'XEVENTNAMEX' AND deleted = false LIMIT 10000;"
                .replaceFirst("XOBJECTIDX", Otr.tt(objid)).replaceFirst("XEVENTNAMEX", Otr.tt(eventname));
      }
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "REGEVENT");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof RegEvent) {
          list.add((RegEvent) ob);
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<RegEvent> readRegEventByMatch(String matchkey, String matchval, String eventname) {
    ArrayList<RegEvent> list = new ArrayList<RegEvent>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    if (matchkey == null || matchkey.equals("")) {
      return list;
    }
    if (matchval == null || matchval.equals("")) {
      return list;
    }
    logg.erdebug("readRegEventByObject");
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    try {
      if (eventname == null || eventname.equals("")) {
        query = "SELECT * FROM regevent WHERE matchkey = 'XMATCHKEYX' AND matchval = 'XMATCHVALX' AND deleted = false LIMIT 10000;"
            .replaceFirst("XMATCHKEYX", Otr.tt(matchkey)).replaceFirst("XMATCHVALX", Otr.tt(matchval));
      } else {
        query =
            "SELECT * FROM regevent WHERE matchkey = 'XMATCHKEYX' AND matchval = 'XMATCHVALX' AND eventname = 'XEVENTNAMEX' AND deleted = false LIMIT 10000;"
                .replaceFirst("XMATCHKEYX", Otr.tt(matchkey)).replaceFirst("XMATCHVALX", Otr.tt(matchval))
                .replaceFirst("XEVENTNAMEX", Otr.tt(eventname));
      }
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "REGEVENT");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof RegEvent) {
          list.add((RegEvent) ob);
        }
      }
    } else {
      return list;
    }
    return list;

  }

  public ArrayList<Auditlog> readAuditlogBy(String field, String value) {
    ArrayList<Auditlog> list = new ArrayList<Auditlog>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    if (noDb) {
      return list;
    }
    logg.erdebug("readAuditlogBy ");

    HashMap<String, String> hmqueries = new HashMap<String, String>();
    if (value == null) {
      return list;
    }
    try {
      if (field == null || field.equals("")) {
        query = "SELECT * FROM auditlog WHERE deleted = false LIMIT 1000000;";
      } else {
        query =
            "SELECT * FROM auditlog WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
                .replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
      }
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "AUDITLOG");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof Auditlog) {
          list.add((Auditlog) ob);
        }
      }
    } else {
      return list;
    }
    return list;
  }

  public ArrayList<Auditlog> readAuditLogForEdit(String objecttype, String username, String from, String to,
      String key0, String key1, String key2, String key3, String key4, boolean purpose) {
    ArrayList<Auditlog> list = new ArrayList<Auditlog>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";

    if (noDb) {
      return list;
    }
    logg.erdebug("readAuditLogForEdit");
    HashMap<String, String> hmqueries = new HashMap<String, String>();
    query = SqlmAuditLogUtil.getSelectQuery(objecttype, username, from, to, key0, key1, key2, key3, key4, purpose);
    if (query == null || query.equals("")) {
      query = "SELECT * FROM auditlog WHERE deleted = false LIMIT 1000000;";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, "AUDITLOG");
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof Auditlog) {
          list.add((Auditlog) ob);
        }
      }
    } else {
      return list;
    }
    return list;

  }

  public ArrayList<Attachment> readAttachmentBy(String field, String value) {
    ArrayList<Attachment> list = new ArrayList<Attachment>();
    ArrayList<Object> o = new ArrayList<Object>();
    String query = "";
    String entity = "";
    if (noDb) {
      return list;
    }
    logg.erdebug("readAttachmentBy ");

    HashMap<String, String> hmqueries = new HashMap<String, String>();
    if (value == null) {
      return list;
    }
    try {
      if (field == null || field.equals("")) {
        query = "SELECT * FROM attachments WHERE deleted = false LIMIT 1000000;";
        entity = "ATTACHMENTSNOCONT";
      } else {
        if (field.equals("guid")) {
          query =
              "SELECT * FROM attachments WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;"
                  .replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
          entity = "ATTACHMENTS";
        } else {
          if (value == null || value.equals("")) {
            value = "%";
          } else {
            value = value.replaceAll("\\*", "%");
          }
          query =
              "SELECT * FROM attachments WHERE XFIELDX LIKE 'XVALUEX'  AND deleted = false LIMIT 10000;"
                  .replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
          entity = "ATTACHMENTSNOCONT";
        }
      }
    } catch (PatternSyntaxException e) {
      query = "";
    }
    hmqueries.put("SQLM", query);
    o = readallx(hmqueries, entity);
    if (o != null) {
      for (Object ob : o) {
        if (ob instanceof Attachment) {
          list.add((Attachment) ob);
        }
      }
    } else {
      return list;
    }
    return list;
  }
    public ArrayList<Object> readContentByPeriod (String table, String entity, long from, long to) {
        ArrayList<Object> records = new ArrayList ();
        String query = "";

        if (noDb) {
            return records;
        }

        if (table == null || entity == null || from < 0 || to < 0 || to < from) {
            return records;
        }

        String fromstring = String.valueOf(from);
        String tostring = String.valueOf(to);
        logg.erdebug("readContent table " + table + " from " + from + " to " + to);

        HashMap<String, String> hmqueries = new HashMap();
        try {
            query = "SELECT * FROM XTABLEX WHERE lastmod >= XFROMX and lastmod < XTOX LIMIT 10000;";
            query = query.replaceFirst("XTABLEX", table);
            query = query.replaceFirst("XFROMX", fromstring);
            query = query.replaceFirst("XTOX", tostring);
        } catch (PatternSyntaxException e) {
        }
        hmqueries.put("SQLM", query);
        records = readallx(hmqueries, entity, true);

        return records;
    }

    public ArrayList<Object> readContentByField (String...params) {
        ArrayList<Object> records = new ArrayList ();
        String query = "";
        String middle = "";

        if (noDb) {
            return records;
        }

        if (params == null || params.length < 4) {
            return records;
        }

        String table = params[0];
        String entity = params[1];
        String field = params[2];
        String value = params[3];

        logg.erdebug("readContentByField table " + table);

        HashMap<String, String> hmqueries = new HashMap();
        try {
            query = "SELECT * FROM XTABLEX WHERE XFIELDX = 'XVALUEX' ";
            query = query.replaceFirst("XTABLEX", table);
            query = query.replaceFirst("XFIELDX", field);
            query = query.replaceFirst("XVALUEX", Otr.tt(value));

            int i = 1;
            while (params.length >= 5 + i) {
                field = params[3 + i];
                value = params[4 + i];
                middle = "AND XFIELDX = 'XVALUEX' ";
                middle = middle.replaceFirst("XFIELDX", field);
                middle = middle.replaceFirst("XVALUEX", Otr.tt(value));
                query = query + middle;
                i = i + 2;
            }
            query = query + "LIMIT 10000;";
        } catch (PatternSyntaxException e) {
        }
        hmqueries.put("SQLM", query);
        records = readallx(hmqueries, entity);
        if (records == null) {
            records = new ArrayList();
        }

        return records;
    }

    private ArrayList<Object> readallx (HashMap<String, String> queries, String entity) {
        return readallx(queries, entity, false);
    }

    private ArrayList<Object> readallx (HashMap<String, String> queries, String entity, boolean allownotactive) {
        ArrayList<Object> ret = null;
        String qs = "";

        if (queries == null || queries.size() == 0) {
            return ret;
        }

        // first try mainxconn
        if (mainxconn != null) {
            qs = queries.get(mainxconn.getDbtype());
            if (qs != null) {
                ret = readallxonedb(mainxconn, qs, entity, allownotactive);
            }
        }

        // test ret
        if (ret != null) {
            return ret;
        }

        // try each from list otherxconns
        if (otherxconns != null && otherxconns.size() > 0) {
            for (ErConnection xconn : otherxconns) {
                qs = queries.get(xconn.getDbtype());
                if (qs != null) {
                    ret = readallxonedb(xconn, qs, entity, allownotactive);
                }
            }
        } else {
            return ret;
        }

        // test ret
        if (ret != null) {
            return ret;
        }

        return ret;
    }

    private ArrayList<Object> readallxonedb (ErConnection xconn, String query, String entity, boolean allownotactive) {
        ArrayList<Object> ret = new ArrayList();

        if (xconn == null || query == null || query.equals("") || entity == null || entity.equals("")) {
            return ret;
        }

        switch (xconn.getDbtype()) {
            case "SQLM":
                ConnectionPackSqlm c = null;
                if (xconn.getConn() instanceof ConnectionPackSqlm) {
                    c = (ConnectionPackSqlm)(xconn.getConn());
                } else {
                    return ret;
                }
                ret = readAllSqlm(c, query, entity, allownotactive);
                // reload the databases if the read flagged it
                if (reloaddbs) {
                    reloaddbs();
                }
                return ret;
            default:
                //others are not supported yet
        }
        return ret;
    }

/******* SQLM interface *******/

    private ArrayList<Object> readAllSqlm (ConnectionPackSqlm c, String realquery, String entity) {
        return readAllSqlm(c, realquery, entity, false);
    }

    private ArrayList<Object> readAllSqlm (ConnectionPackSqlm c, String realquery, String entity, boolean allownotactive) {
        ResultSet rs = null;
        String localquery = "";

        ArrayList<Object> o = new ArrayList();
        if (noDb) {
            // connection to database not configured
            return o;
        }

        if (c == null) {
            return o;
        }
        if (realquery == null) {
            return o;
        }
        if (realquery.equals("")) {
            return o;
        }
        if (entity == null) {
            return o;
        }
        if (!c.getDbstatus().equals("ACTIVE") && !allownotactive) {
            return null;
        }

        // open connection to SQLM database
        Connection sqlmconnection = null; 
        if (dbkeepconnection) {
            sqlmconnection = c.getActualconnection();
            if (sqlmconnection == null) {
                sqlmconnection = ident.dbutil.getSqlConnection(
                        c.getSqlmdriver(), c.getSqlmprefix(), c.getSqlmserver(), 
                        c.getSqlmschema(), c.getSqlmconnstr(), 
                        c.getSqlmuser(), c.getSqlmpassword());
                c.setActualconnection(sqlmconnection);
            } else {
            // check connection
                Statement st;
                try {
                    st = sqlmconnection.createStatement();
                    if (st == null) {
                        //recreate st
                        sqlmconnection.close();
                        sqlmconnection = ident.dbutil.getSqlConnection(
                                c.getSqlmdriver(), c.getSqlmprefix(), c.getSqlmserver(), 
                                c.getSqlmschema(), c.getSqlmconnstr(), 
                                c.getSqlmuser(), c.getSqlmpassword());
                        c.setActualconnection(sqlmconnection);
                    }
                } catch (SQLException e) {
                    //try close connection and retry create
                    try {
                        sqlmconnection.close();
                    } catch (SQLException ee) {
                    }
                    sqlmconnection = ident.dbutil.getSqlConnection(
                            c.getSqlmdriver(), c.getSqlmprefix(), c.getSqlmserver(), 
                            c.getSqlmschema(), c.getSqlmconnstr(), 
                            c.getSqlmuser(), c.getSqlmpassword());
                    c.setActualconnection(sqlmconnection);
                }
            }
        } else {
            sqlmconnection = ident.dbutil.getSqlConnection(
                    c.getSqlmdriver(), c.getSqlmprefix(), c.getSqlmserver(), 
                    c.getSqlmschema(), c.getSqlmconnstr(), 
                    c.getSqlmuser(), c.getSqlmpassword());
        }

        if (sqlmconnection == null) {
            logg.error("EntityRepo.readAllSqlm", "ERROR: Cannot connect to database", null);
            alertDbError(c.getDbid(), c.getDbstatus(), "RCONNECT", "");
            removedbid = c.getDbid();
            reloaddbs = true;
            return null;
        }
        try {
            Statement statement = sqlmconnection.createStatement();
            if (statement == null) {
                logg.error("EntityRepo.readAllSqlm", "ERROR: Cannot connect to database", null);
                alertDbError(c.getDbid(), c.getDbstatus(), "RCONNECT", "");
                removedbid = c.getDbid();
                reloaddbs = true;
                return null;
            }

            // select the schema before running the query
            try {
                localquery = "USE XSCHEMAX;";
                localquery = localquery.replaceFirst("XSCHEMAX", Otr.tt(c.getSqlmschema()));
                statement.execute(localquery);
            } catch (PatternSyntaxException e) {
            }

            logg.erdb("execute query = " + realquery);
            rs = statement.executeQuery(realquery);

            // use switch to read correct entity object from resultset
            switch (entity) {
                case "POTTYPE":
                    o = SqlmPotTypeUtil.read(ident.attrUtil, rs);
                    break;
                case "POT":
                    o = SqlmPotUtil.read(ident.attrUtil, rs);
                    break;
                case "POTID":
                    o = SqlmPotUtil.readId(ident.attrUtil, rs);
                    break;
                case "BALLTYPE":
                    o = SqlmBallTypeUtil.read(ident.attrUtil, rs);
                    break;
                case "BALL":
                    o = SqlmBallUtil.read(ident.attrUtil, rs);
                    break;
                case "ATTRTEMPLATE":
                    o = SqlmAttrTemplateUtil.read(ident.attrUtil, rs);
                    break;
                case "MESSAGEHISTORY":
                    o = SqlmMessageHistoryUtil.read(ident.attrUtil, rs);
                    break;
                case "EXTERNALPOT":
                    o = SqlmExternalPotUtil.read(ident.attrUtil, rs);
                    break;
                case "REGEVENT":
                    o = SqlmRegEventUtil.read(ident.attrUtil, rs);
                    break;
                case "MESSAGEERROR":
                    o = SqlmMessageErrorUtil.read(ident.attrUtil, rs);
                    break;

                case "CONFIGSTORETYPES":
                    o = SqlmConfigStoreTypesUtil.read(rs);
                    break;
                case "CONFIGDATABASES": 
                    o = SqlmConfigDatabasesUtil.read(rs);
                    break;
                case "CONFIGSYSTEMS":
                    o = SqlmConfigSystemsUtil.read(rs);
                    break;
                case "CONFIGGENERAL":
                    o = SqlmConfigGeneralUtil.read(rs);
                    break;
                case "CONFIGARLINK":
                    o = SqlmConfigArLinkUtil.read(rs);
                    break;
                case "CONFIGARPARAMS":
                    o = SqlmConfigArParamsUtil.read(rs);
                    break;
                case "CONFIGARTYPES":
                    o = SqlmConfigArTypesUtil.read(rs);
                    break;
                case "CONFIGARINSTTYPES":
                    o = SqlmConfigArInstTypesUtil.read(rs);
                    break;
                case "CONFIGDBPARAMS":
                    o = SqlmConfigDbParamsUtil.read(rs);
                    break;
                case "CONFIGSYSPARAMS":
                    o = SqlmConfigSysParamsUtil.read(rs);
                    break;
                case "CONFIGSTORETYPEDBLINK":
                    o = SqlmConfigStoreTypeDbLinkUtil.read(rs);
                    break;
                case "CONFIGCATCHERDBLINK":
                    o = SqlmConfigCatcherDbLinkUtil.read(rs);
                    break;

                case "PLUGIN":
                    o = SqlmPluginUtil.read(rs);
                    break;
                case "PLUGINPARAM":
                    o = SqlmPluginParamUtil.read(rs);
                    break;
                case "USER":
                    o = SqlmUserUtil.read(rs);
                    break;
                case "SYSLOG":
                    o = SqlmSysLogUtil.read(rs);
                    break;
                case "ROLE":
                    o = SqlmRoleUtil.read(rs);
                    break;
                case "USERROLE":
                    o = SqlmUserRoleUtil.read(rs);
                    break;
                case "ALERTSERVER":
                    o = SqlmAlertServerUtil.read(rs);
                    break;
                case "ALERTTARGET":
                    o = SqlmAlertTargetUtil.read(rs);
                    break;
                case "ALERTTGTITEM":
                    o = SqlmAlertTgtItemUtil.read(rs);
                    break;

                case "ATTACHMENTSNOCONT":
                    o = SqlmAttachmentUtil.read(rs, false);
                    break;
                case "ATTACHMENTS":
                    o = SqlmAttachmentUtil.read(rs, true);
                    break;

                case "BUSINESSPARAM":
                    o = SqlmBusinessParamUtil.read(rs);
                    break;

                case "BALLPOTRULELINK":
                    o = SqlmBallPotRuleLinkUtil.read(rs);
                    break;
                case "BALLTYPEPOTTYPELINK":
                    o = SqlmBallTypePotTypeLinkUtil.read(rs);
                    break;
                case "POTBALLLINK":
                    o = SqlmPotBallLinkUtil.read(rs);
                    break;
                case "POTTYPESTORETYPELINK":
                    o = SqlmPotTypeStoreTypeLinkUtil.read(rs);
                    break;

                case "EVENTSACTUAL":
                    o = SqlmEventActualUtil.read(rs);
                    break;
                case "EVENTSEXPECTED":
                    o = SqlmEventExpectedUtil.read(rs);
                    break;
                case "ORIPOT":
                    o = SqlmOripotUtil.read(ident.attrUtil, rs);

                    break;
                case "MSGCONV":
                    o = SqlmMsgConvUtil.read(rs);
                    break;
                case "MATCHCODES":
                    o = SqlmMatchCodesUtil.read(rs);
                    break;
                case "MATCHING":
                    o = SqlmMatchCodesUtil.readMatching(rs);
                    break;

                case "RULEMAIN":
                    o = SqlmRuleMainUtil.read(rs);
                    break;
                case "RULESTEPS":
                    o = SqlmRuleStepUtil.read(rs);
                    break;
                case "RULEEXTERNS":
                    o = SqlmRuleExternUtil.read(rs);
                    break;
                case "RULEVARIABLES":
                    o = SqlmRuleVariableUtil.read(rs);
                    break;
                case "RULEALERTS":
                    o = SqlmRuleAlertUtil.read(rs);
                    break;

                case "MOMENTHISTORY":
                    o = SqlmMomentHistoryUtil.read(ident.attrUtil, rs);
                    break;
                case "POTLOCK":
                    o = SqlmPotLockUtil.read(rs);
                    break;
                case "AUDITLOG":
                    o = SqlmAuditLogUtil.read(rs);
                    break;

            }
            if (!dbkeepconnection) {
                sqlmconnection.close();
            }
            return o;
        } catch (Exception e) {
            logg.error("EntityRepo.readAllSqlm", "ERROR:", e);
            alertDbError(c.getDbid(), c.getDbstatus(), "READ", realquery);
            reloaddbs = true;
            return null;
        }
    }
	// Database operations
	// EntityRepo may have multiple connections  





	public int count(final String entity) {

		String query = "";
		boolean allownotactive = false;

		HashMap<String, String> queries = new HashMap<String, String>();

		if (entity == null) return 0;
		if (noDb) return -1;

		logg.erdebug("count start, entity " + entity);

		switch (entity) {
		case "CONFIGSYSPARAMS":
			query = "SELECT COUNT(*) AS number FROM configsysparams WHERE deleted = false;";
			break;

		case "CONFIGSYSTEMS":
			query = "SELECT COUNT(*) AS number FROM configsystems WHERE deleted = false;";
			allownotactive = true;
			break;

		case "CONFIGCATCHERDBLINK":
			query = "SELECT COUNT(*) AS number FROM configcatcherdblink WHERE deleted = false;";
			break;

		case "CONFIGDATABASES":
			query = "SELECT COUNT(*) AS number FROM configdatabases WHERE deleted = false;";
			break;

		case "CONFIGDBPARAMS":
			query = "SELECT COUNT(*) AS number FROM configdbparams WHERE deleted = false;";
			break;

		case "CONFIGSTORETYPEDBLINK":
			query = "SELECT COUNT(*) AS number FROM configstoretypedblink WHERE deleted = false;";
			break;

		case "ALERTSERVER":
			query = "SELECT COUNT(*) AS number FROM alertserver WHERE deleted = false;";
			break;	

		case "ALERTTARGET": 
			query = "SELECT COUNT(*) AS number FROM alerttarget WHERE deleted = false;";
			break;	

		case "ALERTTGTITEM":
			query = "SELECT COUNT(*) AS number FROM alerttgtitem WHERE deleted = false;";
			break;
			
		case "REGEVENT":
			query = "SELECT COUNT(*) AS number FROM regevent WHERE deleted = false;";
			break;
			
		case "MSGCONV":
			query = "SELECT COUNT(*) AS number FROM msgconv WHERE deleted = false;";
			break;
		
		case "POTTYPE":
			query = "SELECT COUNT(*) AS number FROM pottype WHERE deleted = false;";
			break;

		case "POT":
			query = "SELECT COUNT(*) AS number FROM pot WHERE deleted = false;";
			break;

		case "BALLTYPE":
			query = "SELECT COUNT(*) AS number FROM balltype WHERE deleted = false;";
			break;

		case "BALL":
			query = "SELECT COUNT(*) AS number FROM ball WHERE deleted = false;";
			break;

		case "PLUGIN":
			query = "SELECT COUNT(*) AS number FROM plugin WHERE deleted = false;";
			break;

		case "PLUGINPARAM":
			query = "SELECT COUNT(*) AS number FROM pluginparam WHERE deleted = false;";
			break;

		case "BUSINESSPARAM":
			query = "SELECT COUNT(*) AS number FROM businessparam WHERE deleted = false;";
			break;

		case "USER":
			query = "SELECT COUNT(*) AS number FROM user WHERE deleted = false;";
			break;

		case "ROLE":
			query = "SELECT COUNT(*) AS number FROM role WHERE deleted = false;";
			break;

		case "USERROLE":
			query = "SELECT COUNT(*) AS number FROM userrole WHERE deleted = false;";
			break;

		case "POTBALLLINK":
			query = "SELECT COUNT(*) AS number FROM potballink WHERE deleted = false;";
			break;

		case "MESSAGEHISTORY":
			query = "SELECT COUNT(*) AS number FROM messagehistory WHERE deleted = false;";
			break;

		case "MESSAGEERROR":
			query = "SELECT COUNT(*) AS number FROM messageerror WHERE deleted = false;";
			break;

		case "AUDITLOG":
			query = "SELECT COUNT(*) AS number FROM auditlog WHERE deleted = false;";
			break;

		case "ORIPOT":
			query = "SELECT COUNT(*) AS number FROM oripot WHERE deleted = false;";
			break;

		case "ATTACHMENTS":
			query = "SELECT COUNT(*) AS number FROM attachments WHERE deleted = false;";
			break;

		case "MOMENTHISTORY": 
			query = "SELECT COUNT(*) AS number FROM momenthistory WHERE deleted = false;";
			break;

		case "EVENTSACTUAL":
			query = "SELECT COUNT(*) AS number FROM eventsactual WHERE deleted = false;";
			break;

		case "EVENTSEXPECTED":
			query = "SELECT COUNT(*) AS number FROM eventsexpected WHERE deleted = false;";
			break;

		case "SYSLOG":
			query = "SELECT COUNT(*) AS number FROM syslog WHERE deleted = false;";
			break;

		case "RULEMAIN":
			query = "SELECT COUNT(*) AS number FROM rulemain WHERE deleted = false;";
			break;

		case "RULESTEPS":
			query = "SELECT COUNT(*) AS number FROM rulesteps WHERE deleted = false;";
			break;

		case "RULEVARIABLES":
			query = "SELECT COUNT(*) AS number FROM rulevariables WHERE deleted = false;";
			break;

		case "RULEEXTERNS":
			query = "SELECT COUNT(*) AS number FROM ruleexterns WHERE deleted = false;";
			break;

		case "RULEALERTS":
			query = "SELECT COUNT(*) AS number FROM rulealerts WHERE deleted = false;";
			break;

		case "MATCHCODES":
			query = "SELECT COUNT(*) AS number FROM matchcodes WHERE deleted = false;";
			break;
			
		case "ATTRTEMPLATE":
			query = "SELECT COUNT(*) AS number FROM attrtemplate WHERE deleted = false;";
			break;
			
		case "EXTERNALPOT":
			query = "SELECT COUNT(*) AS number FROM externalpot WHERE deleted = false;";
			break;
			
		}

		queries.put("SQLM", query);

		return countx(queries, allownotactive);
	}

	public int count(final String entity, final String table) {

		String query = "";

		if (entity == null) return 0;
		if (table == null) return 0;
		if (noDb) return -1;

		logg.erdebug("count start, entity " + entity  + ", table " + table);
		if (noDb) return 0;

		HashMap<String, String> queries = new HashMap<String, String>();

		switch (entity) {
		case "TABLE":

			// table name is put into the SQL text, so accept plain identifiers only
			if (!table.matches("[A-Za-z0-9_.]+")) return -1;

			try {
				query = "SELECT COUNT(*) AS number FROM XTABLEX  WHERE deleted = false;".replaceFirst("XTABLEX", table);
				queries.put("SQLM", query);
			} catch (PatternSyntaxException pe) {
				return -1;
			}

			break;
		}
		return countx(queries, false);
	}


	public int countperiod(final String table, final long from, final long to) {

		String query = "";

		if (table == null) return 0;
		if (from < 0 || to < 0 || to <= from) return 0;
		if (noDb) return -1;
		String fromstring = String.valueOf(from);
		String tostring = String.valueOf(to);

		logg.erdebug("count period start, table " + table + " from " + from + " to " + to);
		if (noDb) return 0;

		HashMap<String, String> queries = new HashMap<String, String>();

		// table name is put into the SQL text, so accept plain identifiers only
		if (!table.matches("[A-Za-z0-9_.]+")) return -1;

		try {
			query = "SELECT COUNT(*) AS number FROM XTABLEX WHERE lastmod >= XFROMX and lastmod < XTOX".
				replaceFirst("XTABLEX", table)
				.replaceFirst("XFROMX", fromstring)
				.replaceFirst("XTOX", tostring) ;			
			queries.put("SQLM", query);
		} catch (PatternSyntaxException pe) {
			return -1;
		}		

		return countx(queries, true);
	}

	private int countx(final HashMap<String, String> queries, boolean allownotactive) {

		if (queries == null) return -1;
		if (queries.size() == 0) return -1;

		String qs;

		int ret = -1;

		if (mainxconn != null) {
			qs = queries.get(mainxconn.getDbtype());
			if (qs != null) {
				ret = countxonedb(mainxconn, qs, allownotactive);
			}
			else ret = -1;
		}
		if (ret >= 0) return ret;

		if (otherxconns != null) {
			// try the other connections until one gives a count
			for (ErConnection xconn : otherxconns) {

				qs = queries.get(xconn.getDbtype());
				if (qs != null) {
					ret = countxonedb(xconn, qs, allownotactive);
				}

				if (ret >= 0) return ret;
			}
		}

		return ret;

	}

	private int countxonedb(ErConnection xconn, final String query, boolean allownotactive) {

		if (xconn == null) return -1;
		if (query == null) return -1;
		if (query.equals("")) return -1;

		int res = -1;

		switch (xconn.getDbtype()) {
		case "SQLM":
			ConnectionPackSqlm c = null;
			if (xconn.getConn() instanceof ConnectionPackSqlm) {
				c = (ConnectionPackSqlm) xconn.getConn();
			}
			else return -1;

			res = countSqlm(c, query, allownotactive);

			if (reloaddbs) {
				reloaddbs();
			}
			break;


		default:
			return -1;
		}		

		return res;
	}


	private int countSqlm(ConnectionPackSqlm c, String realquery, boolean allownotactive) {

		if (noDb) return -1;

		String localquery = "";
		ResultSet rs = null;
		int result = 0;

		if (c == null) return 0;
		if (realquery == null) return 0;
		if (realquery.equals("")) return 0;

		if (allownotactive) {
			if (c.getDbstatus().equals("OFFLINE")) return -1;
		} else
			if (!c.getDbstatus().equals("ACTIVE")) return -1;

		//Database Connection (open + count + close)
		Connection sqlmconnection = null;

		if (dbkeepconnection) {

			sqlmconnection = c.getActualconnection();

			if (sqlmconnection == null) {
				sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(), c.getSqlmprefix(), c.getSqlmserver(), c.getSqlmschema(), c.getSqlmconnstr(), c.getSqlmuser(), c.getSqlmpassword());
				c.setActualconnection(sqlmconnection);
			}
			else {
				//test if connection is live
				Statement st;
				try {
					st = sqlmconnection.createStatement();
					if (st == null) {
						sqlmconnection.close();
						sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(), c.getSqlmprefix(), c.getSqlmserver(), c.getSqlmschema(), c.getSqlmconnstr(), c.getSqlmuser(), c.getSqlmpassword());
						c.setActualconnection(sqlmconnection);							
					}
				} catch (SQLException e) {
					try { sqlmconnection.close(); } catch (SQLException ee) {}
					sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(), c.getSqlmprefix(), c.getSqlmserver(), c.getSqlmschema(), c.getSqlmconnstr(), c.getSqlmuser(), c.getSqlmpassword());
					c.setActualconnection(sqlmconnection);							
				}
			}

		} else {
			sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(), c.getSqlmprefix(), c.getSqlmserver(), c.getSqlmschema(), c.getSqlmconnstr(), c.getSqlmuser(), c.getSqlmpassword());
		}

		if (sqlmconnection == null) {
			logg.error("EntityRepo.countSqlm", "ERROR: Cannot connect to database", null);
			alertDbError(c.getDbid(), c.getDbstatus(), "RCONNECT", "");
			removedbid = c.getDbid();
			reloaddbs = true;
			return -1;
		} 

		try {
			Statement statement = sqlmconnection.createStatement();

			if (statement == null) {
				logg.error("EntityRepo.countSqlm", "ERROR: Cannot connect to database", null);
				alertDbError(c.getDbid(), c.getDbstatus(), "RCONNECT", "");
				removedbid = c.getDbid();
				reloaddbs = true;
				return -1;
			}

			// Take schema
			try {
				localquery = "USE XSCHEMAX;".replaceFirst("XSCHEMAX", Otr.tt(c.getSqlmschema()));
			} catch (PatternSyntaxException pe) {}		
			statement.execute(localquery);

			logg.erdb("execute query = " + realquery);

			// Take ResultSet 
			rs = statement.executeQuery(realquery);

			// Count records (get number)
			result = countResultSqlm(rs);

			if (!dbkeepconnection) {
				sqlmconnection.close();
			}
			return result;
		} catch (Exception e) {
			logg.error("EntityRepo.countSqlm", "ERROR:", e);
			alertDbError(c.getDbid(), c.getDbstatus(), "READ", realquery);
			reloaddbs = true;
			return -1;
		}
	}

	private int countResultSqlm(ResultSet rs) {

		if (noDb) return -1;
		int result = 0;

		if (rs == null) return -1;

		try {
			while (rs.next()) {
				result = rs.getInt("number");
			}
		} catch (Exception e) {
			logg.error("EntityRepo.countSqlm", "ERROR:", e);
			return -1;
		}

		return result;
	}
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
    private boolean dbupdatexEUI(HashMap<String, String> existsqueries, HashMap<String, ArrayList<String>> updatequeries, HashMap<String, ArrayList<String>> insertqueries, boolean setschema, boolean logtarget) {
        if (existsqueries == null) return false;
        if (existsqueries.size() == 0) return false;
        if (updatequeries == null) return false;
        if (updatequeries.size() == 0) return false;
        if (insertqueries == null) return false;
        if (insertqueries.size() == 0) return false;
        boolean ret = false;
        String qe = "";
        int count = 0;
        ArrayList<String> qs = new ArrayList<String>();
        ErConnection xconn = null;

        if (mainxconn != null) {
            qe = existsqueries.get(mainxconn.getDbtype());
            if (qe != null) {
                count = countxonedb(mainxconn, qe, true);
                if (count > 0) {
                    qs = updatequeries.get(mainxconn.getDbtype());
                } else {
                    qs = insertqueries.get(mainxconn.getDbtype());
                }
                if (qs != null)
                    ret = dbupdatexonedb(mainxconn, qs, setschema, logtarget);
                else
                    ret = false;
            }
        }

        if (!ident.multidbbackgroundsave) {
            for (ErConnection xconn1 : otherxconns) {
                xconn = xconn1;
                qe = existsqueries.get(xconn.getDbtype());
                if (qe != null) {
                    count = countxonedb(xconn, qe, true);
                    if (count > 0) {
                        qs = updatequeries.get(xconn.getDbtype());
                    } else {
                        qs = insertqueries.get(xconn.getDbtype());
                    }
                    if (qs != null)
                        ret = dbupdatexonedb(xconn, qs, setschema, logtarget);
                    else
                        ret = false;
                }
            }
            return ret;
        } else {
            // the other databases are written in the background; the result reflects the main database only
            InnerClassUpdateDb udb = new InnerClassUpdateDb(null, existsqueries, updatequeries,
                    insertqueries, setschema, logtarget);
            udb.t.start();
            return ret;
        }
    }

    private boolean dbupdatexonedb(ErConnection xconn, ArrayList<String> queries, boolean setschema, boolean logtarget) {
        if (xconn == null) return false;
        if (queries == null) return false;
        if (queries.size() == 0) return false;
        boolean res = false;
        ArrayList<String> uq = new ArrayList<String>();
        switch (xconn.getDbtype()) {
            case ("SQLM"):
                ConnectionPackSqlm c = null;
                if (xconn.getConn() instanceof ConnectionPackSqlm) {
                    c = (ConnectionPackSqlm) xconn.getConn();
                    if (setschema && queries != null) {
                        uq.clear();
                        for (String s : queries) {
                            try {
                                s = s.replaceFirst("XSCHEMAX", Otr.tt(c.getSqlmschema()));
                                uq.add(s);
                            } catch (PatternSyntaxException e) {

                            }
                        }
                    } else
                        uq = queries;
                    res = dbupdateSqlm(logtarget, c, uq);
                    if (!logtarget && reloaddbs) reloaddbs();
                    return res;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    private boolean dbupdatexonedbblob(ErConnection xconn, Object o, boolean logtarget) {
        if (xconn == null) return false;
        if (o == null) return false;
        boolean res = false;
        switch (xconn.getDbtype()) {
            case ("SQLM"):
                ConnectionPackSqlm c = null;
                if (xconn.getConn() instanceof ConnectionPackSqlm) {
                    c = (ConnectionPackSqlm) xconn.getConn();
                    res = dbupdateSqlmBlob(logtarget, c, o);
                    if (!logtarget && reloaddbs) reloaddbs();
                    return res;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    private boolean dbupdateSqlm(boolean logtarget, ConnectionPackSqlm c, ArrayList<String> realquerys) {
        if (noDb) return false;

        String localquery = "";
        if (noDb) return false;
        if (c == null) return true; //only for safety
        if (realquerys == null) return true;
        if (realquerys.size() == 0) return true;
        if (c.getDbstatus().equals("OFFLINE")) return false;
        Connection sqlmconnection = null;
        Statement statement = null;
        if (dbkeepconnection) {
            sqlmconnection = c.getActualconnection();
            if (sqlmconnection == null) {
                sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(),
                        c.getSqlmprefix(), c.getSqlmserver(),
                        c.getSqlmschema(), c.getSqlmconnstr(),
                        c.getSqlmuser(), c.getSqlmpassword());
                c.setActualconnection(sqlmconnection);
            } else {
                try {
                    Statement st = sqlmconnection.createStatement();
                    if (st == null) {
                        sqlmconnection.close();
                        sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(),
                                c.getSqlmprefix(), c.getSqlmserver(),
                                c.getSqlmschema(), c.getSqlmconnstr(),
                                c.getSqlmuser(), c.getSqlmpassword());
                        c.setActualconnection(sqlmconnection);
                    }
                } catch (SQLException e) {
                    try {
                        sqlmconnection.close();
                    } catch (SQLException se) {
                    }
                    sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(),
                            c.getSqlmprefix(), c.getSqlmserver(),
                            c.getSqlmschema(), c.getSqlmconnstr(),
                            c.getSqlmuser(), c.getSqlmpassword());
                    c.setActualconnection(sqlmconnection);
                }
            }
        } else {
            sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(),
                    c.getSqlmprefix(), c.getSqlmserver(),
                    c.getSqlmschema(), c.getSqlmconnstr(),
                    c.getSqlmuser(), c.getSqlmpassword());
        }
        if (sqlmconnection == null) {
            logg.error(logtarget, "EntityRepo.dbupdateSqlm", "ERROR: Cannot connect to database", null);
            if (!logtarget) alertDbError(c.getDbid(), c.getDbstatus(), "WCONNECT", "");
            removedbid = c.getDbid();
            reloaddbs = true;
            return false;
        } else {
            try {
                statement = sqlmconnection.createStatement();
                if (statement == null) {
                    logg.error(logtarget, "EntityRepo.dbupdateSqlm", "ERROR: Cannot connect to database", null);
                    if (!logtarget) alertDbError(c.getDbid(), c.getDbstatus(), "WCONNECT", "");
                    removedbid = c.getDbid();
                    reloaddbs = true;
                    return false;
                }
                localquery = "USE XSCHEMAX;".replaceFirst("XSCHEMAX", Otr.tt(c.getSqlmschema()));
                statement.execute(localquery);
                localquery = "START TRANSACTION;";
                statement.execute(localquery);
                int i = 0;
                for (String realquery : realquerys) {
                    if (realquery != null && !realquery.equals("")) {
                        logg.erdb(logtarget,"execute query = " + realquery);
                        statement.execute(realquery);
                    }
                    i++;
                    // commit in batches of about 100 queries
                    if (i > 100) {
                        i = 0;
                        localquery = "COMMIT;";
                        statement.execute(localquery);
                        localquery = "START TRANSACTION;";
                        statement.execute(localquery);
                    }
                }
                localquery = "COMMIT;";
                statement.execute(localquery);

                if (!dbkeepconnection) sqlmconnection.close();
            } catch (Exception e) {
                logg.error(logtarget, "EntityRepo.dbupdateSqlm", "ERROR: ", e);
                if (!logtarget) alertDbError(c.getDbid(), c.getDbstatus(), "WRITE", "MULTI");
                reloaddbs = true;
                return false;
            }
        }
        return true;
    }

    private boolean dbupdateSqlmBlob(boolean logtarget, ConnectionPackSqlm c, Object o) {
        if (noDb) return false;
        logg.erdb("BLOB update: start");

        String localquery = "";
        if (c == null) return true;
        if (o == null) return true;
        if (c.getDbstatus().equals("OFFLINE")) return false;
        Connection sqlmconnection = null;
        Statement statement = null;
        if (dbkeepconnection) {
            sqlmconnection = c.getActualconnection();
            if (sqlmconnection == null) {
                sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(),
                        c.getSqlmprefix(), c.getSqlmserver(),
                        c.getSqlmschema(), c.getSqlmconnstr(),
                        c.getSqlmuser(), c.getSqlmpassword());
                c.setActualconnection(sqlmconnection);
            } else {
                try {
                    Statement st = sqlmconnection.createStatement();
                    if (st == null) {
                        sqlmconnection.close();
                        sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(),
                                c.getSqlmprefix(), c.getSqlmserver(),
                                c.getSqlmschema(), c.getSqlmconnstr(),
                                c.getSqlmuser(), c.getSqlmpassword());
                        c.setActualconnection(sqlmconnection);
                    }
                } catch (SQLException e) {
                    try {
                        sqlmconnection.close();
                    } catch (SQLException se) {
                    }
                    sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(),
                            c.getSqlmprefix(), c.getSqlmserver(),
                            c.getSqlmschema(), c.getSqlmconnstr(),
                            c.getSqlmuser(), c.getSqlmpassword());
                    c.setActualconnection(sqlmconnection);
                }
            }
        } else {
            sqlmconnection = ident.dbutil.getSqlConnection(c.getSqlmdriver(),
                    c.getSqlmprefix(), c.getSqlmserver(),
                    c.getSqlmschema(), c.getSqlmconnstr(),
                    c.getSqlmuser(), c.getSqlmpassword());
        }
        if (sqlmconnection == null) {
            logg.error(logtarget, "EntityRepo.dbupdateSqlm", "ERROR: Cannot connect to database", null);
            if (!logtarget) alertDbError(c.getDbid(), c.getDbstatus(), "WCONNECT", "");
            removedbid = c.getDbid();
            reloaddbs = true;
            return false;
        } else {
            try {
                statement = sqlmconnection.createStatement();
                if (statement == null) {
                    logg.error(logtarget, "EntityRepo.dbupdateSqlm", "ERROR: Cannot connect to database", null);
                    if (!logtarget) alertDbError(c.getDbid(), c.getDbstatus(), "WCONNECT", "");
                    removedbid = c.getDbid();
                    reloaddbs = true;
                    return false;
                }
                localquery = "USE XSCHEMAX;".replaceFirst("XSCHEMAX", Otr.tt(c.getSqlmschema()));
                statement.execute(localquery);
                localquery = "START TRANSACTION;";
                statement.execute(localquery);

                // only Attachments are written; other objects are ignored
                if (o instanceof Attachment) {
                    logg.erdb("BLOB update: object is an Attachment");
                    Attachment at = (Attachment) o;
                    logg.erdb("BLOB update: getting statement");
                    PreparedStatement ps = SqlmAttachmentUtil.getStatement(sqlmconnection, at);
                    logg.erdb("BLOB update: executing statement");
                    if (ps != null) {
                        ps.executeUpdate();
                    } else {
                        logg.erdb("BLOB update: statement is null!!!");
                    }
                    logg.erdb("BLOB update: statement executed");
                }

                localquery = "COMMIT;";
                statement.execute(localquery);

                if (!dbkeepconnection) sqlmconnection.close();
            } catch (Exception e) {
                logg.error(logtarget, "EntityRepo.dbupdateSqlm", "ERROR: ", e);
                if (!logtarget) alertDbError(c.getDbid(), c.getDbstatus(), "WRITE", "MULTI");
                reloaddbs = true;
                return false;
            }
        }
        return true;
    }

    private void fillConnections() {
        if (noDb) return;
        logg.erconf("fillConnections");
        if (connssqlm == null) connssqlm = new ArrayList<ConnectionPackSqlm>();
        if (conns == null) logg.erconf("ERROR: no conns at all from configRepo");
        ErConnection xconn = null;
        ConnectionPackSqlm osqlm = null;
        synchronized (this) {
            connssqlm.clear();
            otherxconns = new ArrayList<ErConnection>();
            for (Object o : conns) {
                if (o instanceof ConnectionPackSqlm) {
                    osqlm = (ConnectionPackSqlm) o;
                    connssqlm.add(osqlm);
                    xconn = new ErConnection();
                    xconn.setDbid(osqlm.getDbid());
                    xconn.setDbtype("SQLM");
                    xconn.setConn(o);
                    otherxconns.add(xconn);
                }
            }
            // the first connection after sorting becomes the main one
            if (otherxconns.size() > 0) {
                try {
                    Collections.sort(otherxconns);
                    mainxconn = otherxconns.get(0);
                    otherxconns.remove(0);
                } catch (Exception e) {
                }
            } else {
                mainxconn = new ErConnection();

            }
        }

        logg.erconf("MySQL connections:");
        for (ConnectionPackSqlm cl : connssqlm) {
            logg.erconf(cl.getDbid() + " / " + cl.getSqlmserver() + " / " + cl.getSqlmschema());
        }
        logg.erconf("END OF LIST MySQL connections");
    }

    public ArrayList<String> getConnections() {
        ArrayList<String> ret = new ArrayList<String>();
        if (noDb) return ret;
        if (conns == null || conns.size() == 0) {
            ret.add("No connections");
            return ret;
        }
        synchronized (this) {
            for (Object o : conns) {
                if (o instanceof ConnectionPackSqlm) {
                    ConnectionPackSqlm cp = (ConnectionPackSqlm) o;
                    ret.add(cp.getDbid());
                }
            }
            return ret;
        }
    }

    public boolean hasConnections() {
        if (noDb) return false;
        if (conns != null && conns.size() != 0)
            return true;
        return false;
    }

    public boolean noConnections() {
        if (noDb) return true;
        if (conns != null && conns.size() != 0)
            return false;
        return true;
    }

    private void alertNoDb(String systype, String systemid) {
        if (noDb) return;
        if (systype == null) return;
        if (systemid == null) return;
        if (suppressalert) return;
        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("REPONODB");
        msg.addparam("SYSTYPE", systype);
        msg.addparam("SYSTEMID", systemid);
        if (ident.dbutil != null) ident.dbutil.errorTrigger(msg);
    }

    private void alertDbError(String dbid, String dbstatus, String errortype, String info) {
        if (noDb) return;
        if (dbid == null) return;
        if (errortype == null) return;
        if (info == null) return;
        if (suppressalert) return;
        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("DBERROR");
        msg.addparam("DBID", dbid);
        msg.addparam("DBSTATUS", dbstatus);
        msg.addparam("DBERRORTYPE", errortype);
        if (info.equals("")) {
            info = "N/A";
        }
        msg.addparam("DBERRORINFO", info);
        if (ident.dbutil != null) ident.dbutil.errorTrigger(msg);
    }

    private boolean trialExceeded() {
        if (!ident.reg.trialversion) return false;
        if (count("POT") + count("BALL") > HelpUtil.trials("MAXTRANS")) return true;
        return false;
    }

    @PreDestroy
    public void destroy() {
        if (noDb) return;
        if (connssqlm != null && connssqlm.size() > 0) {
            for (ConnectionPackSqlm consqlm : connssqlm) {
                if (consqlm.getActualconnection() != null) {
                    try {
                        consqlm.getActualconnection().close();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    public void reloadConfig(InternalMessage msg) {
        if (noDb) return;
        if (msg == null) return;
        if (!msg.getMsgtype().equals("RELOADCONFIG")) return;
        if (msg.getParams() == null) return;
        logg.erconf("reloadConfig");
        if (msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGEDB")) {
            logg.erconf("Reloading databases for " + sysType + " : " + id);
            reloaddbs();
        } else {
            logg.erconf("This RELOADCONFIG message is not for EntityRepo");
        }
    }

    public EntityRepoConfig getConfig() {
        return erc;
    }
    public void createAuditLog(String saction, String username, Object oo) {
        if (saction == null || oo == null || username == null) {
            return;
        }
        if (saction.equals("")) {
            saction = "UPDATE";
        }
        if (!saction.equals("CREATE") && !saction.equals("UPDATE") && !saction.equals("DELETE") && !saction.equals("RESTORE")) {
            saction = "UPDATE";
        }
        if (username.equals("")) {
            username = "UNKNOWN";
        }
        Auditlog aul = new Auditlog();
        aul.setGuid(Uuid.getUuid());
        aul.setTimestamp(Instant.now());
        aul.setSaction(saction);
        aul.setUsername(username);
        boolean found = false;
        if (oo instanceof BusinessParameter) {
            found = true;
            BusinessParameter data = (BusinessParameter) oo;
            aul.setObjecttype("BUSINESSPARAM");
            aul.setKey0(data.getApplication());
            aul.setKey1(data.getKey0());
            aul.setKey2(data.getKey1());
            aul.setKey3(data.getKey2());
        }
        if (oo instanceof ConfigDatabases) {
            found = true;
            ConfigDatabases data = (ConfigDatabases) oo;
            aul.setObjecttype("CONFIGDATABASES");
            aul.setKey0(data.getDbid());
        }
        if (oo instanceof ConfigDbParams) {
            found = true;
            ConfigDbParams data = (ConfigDbParams) oo;
            aul.setObjecttype("CONFIGDBPARAMS");
            aul.setKey0(data.getDbid());
            aul.setKey1(data.getParam());
        }
        if (oo instanceof ConfigStoreTypes) {
            found = true;
            ConfigStoreTypes data = (ConfigStoreTypes) oo;
            aul.setObjecttype("CONFIGSTORETYPES");
            aul.setKey0(data.getStoretype());
        }
        if (oo instanceof ConfigSystems) {
            found = true;
            ConfigSystems data = (ConfigSystems) oo;
            aul.setObjecttype("CONFIGSYSTEMS");
            aul.setKey0(data.getSysname());
            aul.setKey1(data.getSysid());
        }
        if (oo instanceof ConfigSysParams) {
            found = true;
            ConfigSysParams data = (ConfigSysParams) oo;
            aul.setObjecttype("CONFIGSYSPARAMS");
            aul.setKey1(data.getSysid());
        }
        if (oo instanceof ConfigStoreTypeDbLink) {
            found = true;
            ConfigStoreTypeDbLink data = (ConfigStoreTypeDbLink) oo;
            aul.setObjecttype("CONFIGSTORETYPEDBLINK");
            aul.setKey0(data.getStoretype());
            aul.setKey1(data.getDbid());
        }
        if (oo instanceof PotTypeStoreTypeLink) {
            found = true;
            PotTypeStoreTypeLink data = (PotTypeStoreTypeLink) oo;
            aul.setObjecttype("POTTYPESTORETYPELINK");
            aul.setKey0(data.getPottype());
            aul.setKey1(data.getStoretype());
        }
        if (oo instanceof ConfigCatcherDbLink) {
            found = true;
            ConfigCatcherDbLink data = (ConfigCatcherDbLink) oo;
            aul.setObjecttype("CONFIGCATCHERDBLINK");
            aul.setKey0(data.getSysid());
            aul.setKey1(data.getDbid());
        }
        if (oo instanceof MsgConv) {
            found = true;
            MsgConv data = (MsgConv) oo;
            aul.setObjecttype("MSGCONV");
            aul.setKey0(data.getSysid());
            aul.setKey1(data.getPluginid());
        }
        if (oo instanceof Plugin) {
            found = true;
            Plugin data = (Plugin) oo;
            aul.setObjecttype("PLUGIN");
            aul.setKey0(data.getPluginid());
        }
        if (oo instanceof Role) {
            found = true;
            Role data = (Role) oo;
            aul.setObjecttype("ROLE");
            aul.setKey0(data.getRolename());
        }
        if (oo instanceof UserRole) {
            found = true;
            UserRole data = (UserRole) oo;
            aul.setObjecttype("USERROLE");
            aul.setKey0(data.getUsername());
            aul.setKey1(data.getRolename());
        }
        if (oo instanceof User) {
            found = true;
            User data = (User) oo;
            aul.setObjecttype("USER");
            aul.setKey0(data.getUsername());
        }
        if (oo instanceof AlertServer) {
            found = true;
            AlertServer data = (AlertServer) oo;
            aul.setObjecttype("ALERTSERVER");
            aul.setKey0(data.getName());
            aul.setKey1(data.getAstype());
        }
        if (oo instanceof ConfigGeneral) {
            found = true;
            ConfigGeneral data = (ConfigGeneral) oo;
            aul.setObjecttype("CONFIGGENERAL");
            aul.setKey0(data.getSystype());
            aul.setKey1(data.getSubid());
            aul.setKey2(data.getParam1());
            aul.setKey3(data.getParam2());
            aul.setKey4(data.getParam3());
        }
        if (oo instanceof AlertTarget) {
            found = true;
            AlertTarget data = (AlertTarget) oo;
            aul.setObjecttype("ALERTTARGET");
            aul.setKey0(data.getName());
        }
        if (oo instanceof AlertTgtItem) {
            found = true;
            AlertTgtItem data = (AlertTgtItem) oo;
            aul.setObjecttype("ALERTTGTITEM");
            aul.setKey0(data.getName());
            aul.setKey1(data.getItemname());
        }
        if (oo instanceof AttrTemplate) {
            found = true;
            AttrTemplate data = (AttrTemplate) oo;
            aul.setObjecttype("ATTRTEMPLATE");
            aul.setKey0(data.getId());
            aul.setKey1(data.getDescription());
        }
        if (oo instanceof PotType) {
            found = true;
            PotType data = (PotType) oo;
            aul.setObjecttype("POTTYPE");
            aul.setKey0(data.getType());
            aul.setKey1(data.getId());
            aul.setKey2(data.getDescription());
        }
        if (oo instanceof BallTypePotTypeLink) {
            found = true;
            BallTypePotTypeLink data = (BallTypePotTypeLink) oo;
            aul.setObjecttype("BALLTYPEPOTTYPELINK");
            aul.setKey0(data.getBalltype());
            aul.setKey1(data.getPottype());
        }
        if (oo instanceof BallPotRuleLink) {
            found = true;
            BallPotRuleLink data = (BallPotRuleLink) oo;
            aul.setObjecttype("BALLPOTRULELINK");
            aul.setKey0(data.getBalltype());
            aul.setKey1(data.getPottype());
            aul.setKey2(data.getRuleid());
        }
        if (oo instanceof BallType) {
            found = true;
            BallType data = (BallType) oo;
            aul.setObjecttype("BALLTYPE");
            aul.setKey0(data.getType());
            aul.setKey1(data.getId());
            aul.setKey2(data.getDescription());
        }
        if (oo instanceof RuleMain) {
            found = true;
            RuleMain data = (RuleMain) oo;
            aul.setObjecttype("RULEMAIN");
            aul.setKey0(data.getRuleid());
        }
        if (found) {
            save(aul, true);
        }
    }

    class InnerClassUpdateDb implements Runnable {

        Thread t = null;
        boolean error2 = false;
        boolean setschema = false;
        boolean logtarget = false;
        HashMap<String, ArrayList<String>> queries = null;
        HashMap<String, String> existsqueries = null;
        HashMap<String, ArrayList<String>> updatequeries = null;
        HashMap<String, ArrayList<String>> insertqueries = null;

        public InnerClassUpdateDb(HashMap<String, ArrayList<String>> q, HashMap<String, String> eq, HashMap<String, ArrayList<String>> uq, HashMap<String, ArrayList<String>> iq, boolean ssc, boolean logt) {
            t = new Thread(this);
            queries = q;
            existsqueries = eq;
            updatequeries = uq;
            insertqueries = iq;
            setschema = ssc;
            logtarget = logt;

            if (queries == null || queries.size() == 0) {
                error2 = true;
            }
            if (otherxconns == null || otherxconns.size() == 0) {
                error2 = true;
            }
        }

        @Override
        public void run() {
            if (error2) {
                return;
            }
            int count = 0;
            ArrayList<String> qs = new ArrayList<String>();
            for (ErConnection xconn : otherxconns) {
                if (queries != null) {
                    qs = queries.get(xconn.getDbtype());
                    if (qs != null) {
                        dbupdatexonedb(xconn, qs, setschema, logtarget);
                    }
                } else {
                    String qe = existsqueries.get(xconn.getDbtype());
                    if (qe != null) {
                        count = countxonedb(xconn, qe, true);
                        if (count > 0) {
                            qs = updatequeries.get(xconn.getDbtype());
                        } else {
                            qs = insertqueries.get(xconn.getDbtype());
                        }
                        if (qs != null) {
                            dbupdatexonedb(xconn, qs, setschema, logtarget);
                        }
                    }
                }
            }
        }
    }
}
