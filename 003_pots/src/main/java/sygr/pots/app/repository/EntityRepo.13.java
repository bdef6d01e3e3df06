package sygr.pots.app.repository;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;
import sygr.pots.app.model.repo.ConnectionPackSqlm;
import sygr.pots.app.model.repo.ErConnection;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.sqlm.SqlmAlertServerUtil;
import sygr.pots.app.util.sqlm.SqlmAlertTargetUtil;
import sygr.pots.app.util.sqlm.SqlmAlertTgtItemUtil;
import sygr.pots.app.util.sqlm.SqlmAttachmentUtil;
import sygr.pots.app.util.sqlm.SqlmAttrTemplateUtil;
import sygr.pots.app.util.sqlm.SqlmAuditLogUtil;
import sygr.pots.app.util.sqlm.SqlmBallPotRuleLinkUtil;
import sygr.pots.app.util.sqlm.SqlmBallTypePotTypeLinkUtil;
import sygr.pots.app.util.sqlm.SqlmBallTypeUtil;
import sygr.pots.app.util.sqlm.SqlmBallUtil;
import sygr.pots.app.util.sqlm.SqlmBusinessParamUtil;
import sygr.pots.app.util.sqlm.SqlmConfigArInstTypesUtil;
import sygr.pots.app.util.sqlm.SqlmConfigArLinkUtil;
import sygr.pots.app.util.sqlm.SqlmConfigArParamsUtil;
import sygr.pots.app.util.sqlm.SqlmConfigArTypesUtil;
import sygr.pots.app.util.sqlm.SqlmConfigCatcherDbLinkUtil;
import sygr.pots.app.util.sqlm.SqlmConfigDatabasesUtil;
import sygr.pots.app.util.sqlm.SqlmConfigDbParamsUtil;
import sygr.pots.app.util.sqlm.SqlmConfigGeneralUtil;
import sygr.pots.app.util.sqlm.SqlmConfigStoreTypeDbLinkUtil;
import sygr.pots.app.util.sqlm.SqlmConfigStoreTypesUtil;
import sygr.pots.app.util.sqlm.SqlmConfigSysParamsUtil;
import sygr.pots.app.util.sqlm.SqlmConfigSystemsUtil;
import sygr.pots.app.util.sqlm.SqlmEventActualUtil;
import sygr.pots.app.util.sqlm.SqlmEventExpectedUtil;
import sygr.pots.app.util.sqlm.SqlmExternalPotUtil;
import sygr.pots.app.util.sqlm.SqlmMatchCodesUtil;
import sygr.pots.app.util.sqlm.SqlmMessageErrorUtil;
import sygr.pots.app.util.sqlm.SqlmMessageHistoryUtil;
import sygr.pots.app.util.sqlm.SqlmMomentHistoryUtil;
import sygr.pots.app.util.sqlm.SqlmMsgConvUtil;
import sygr.pots.app.util.sqlm.SqlmOripotUtil;
import sygr.pots.app.util.sqlm.SqlmPluginParamUtil;
import sygr.pots.app.util.sqlm.SqlmPluginUtil;
import sygr.pots.app.util.sqlm.SqlmPotBallLinkUtil;
import sygr.pots.app.util.sqlm.SqlmPotLockUtil;
import sygr.pots.app.util.sqlm.SqlmPotTypeStoreTypeLinkUtil;
import sygr.pots.app.util.sqlm.SqlmPotTypeUtil;
import sygr.pots.app.util.sqlm.SqlmPotUtil;
import sygr.pots.app.util.sqlm.SqlmRegEventUtil;
import sygr.pots.app.util.sqlm.SqlmRoleUtil;
import sygr.pots.app.util.sqlm.SqlmRuleAlertUtil;
import sygr.pots.app.util.sqlm.SqlmRuleExternUtil;
import sygr.pots.app.util.sqlm.SqlmRuleMainUtil;
import sygr.pots.app.util.sqlm.SqlmRuleStepUtil;
import sygr.pots.app.util.sqlm.SqlmRuleVariableUtil;
import sygr.pots.app.util.sqlm.SqlmSysLogUtil;
import sygr.pots.app.util.sqlm.SqlmUserRoleUtil;
import sygr.pots.app.util.sqlm.SqlmUserUtil;

public class EntityRepo {
    private Ident ident = null;
    private LogUtil logg = null;
    private String removedbid = "";
    private volatile ErConnection mainxconn = null;
    private volatile ArrayList<ErConnection> otherxconns = null;
    private boolean noDb = false;
    private boolean reloaddbs = false;
    private boolean dbkeepconnection = false;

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
}
