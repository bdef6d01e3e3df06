package sygr.pots.app.repository;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;

import javax.annotation.PreDestroy;
import sygr.pots.app.model.repo.ConnectionPackSqlm;
import sygr.pots.app.model.repo.EntityRepoConfig;
import sygr.pots.app.model.repo.ErConnection;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.sqlm.SqlmAttachmentUtil;
import sygr.pots.extensions.Attachment;

public class EntityRepo {
    private Ident ident = null;

    private EntityRepoConfig erc = null;

    private String sysType = "";
    private String id = "";

    private LogUtil logg = null;

    private String removedbid = "";

    private volatile ErConnection mainxconn = null;
    private volatile ArrayList<ErConnection> otherxconns = null;
    private volatile ArrayList<Object> conns = new ArrayList<>();

    private boolean noDb = false;


    private ArrayList<ConnectionPackSqlm> connssqlm = new ArrayList<ConnectionPackSqlm>();

    private boolean reloaddbs = false;

    private boolean suppressalert = false;

    private boolean dbkeepconnection = false;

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
}
