/*
 * Bundles the settings for one database connection (prefix, server, connection string, user,
 * password, driver, schema) with an id, a status string and a java.sql.Connection. Every string
 * setter maps null to an empty string, and every string getter returns an empty string if its
 * field is null, so callers can call string methods on any result without a null check. The
 * Connection is the exception: it starts null and is stored and returned exactly as given, so
 * callers must check it before use.
 */
package sygr.pots.app.model.repo;

import java.sql.Connection;

public class ConnectionPackSqlm {
    private String sqlmprefix = "";
    private String sqlmserver = "";
    private String sqlmconnstr = "";
    private String sqlmuser = "";
    private String sqlmpassword = "";
    private String sqlmdriver = "";
    private String sqlmschema = "";
    private String dbid = "";
    /**
     * Free-form status text; no values are checked or enforced here.
     */
    private String dbstatus = "";
    /**
     * Starts null and has no null guard, unlike the strings; this object only holds the reference
     * and neither opens nor closes the connection.
     */
    private Connection actualconnection = null;

    public String getSqlmprefix() { if( sqlmprefix == null ) { return ""; } else { return sqlmprefix; }}
    public void setSqlmprefix( String insqlmprefix ) { if( insqlmprefix == null ) { this.sqlmprefix = ""; } else { this.sqlmprefix = insqlmprefix; }}
    public String getSqlmserver() { if( sqlmserver == null ) { return ""; } else { return sqlmserver; }}
    public void setSqlmserver( String insqlmserver ) { if( insqlmserver == null ) { this.sqlmserver = ""; } else { this.sqlmserver = insqlmserver; }}
    public String getSqlmconnstr() { if( sqlmconnstr == null ) { return ""; } else { return sqlmconnstr; }}
    public void setSqlmconnstr( String insqlmconnstr ) { if( insqlmconnstr == null ) { this.sqlmconnstr = ""; } else { this.sqlmconnstr = insqlmconnstr; }}
    public String getSqlmuser() { if( sqlmuser == null ) { return ""; } else { return sqlmuser; }}
    public void setSqlmuser( String insqlmuser ) { if( insqlmuser == null ) { this.sqlmuser = ""; } else { this.sqlmuser = insqlmuser; }}
    public String getSqlmpassword() { if( sqlmpassword == null ) { return ""; } else { return sqlmpassword; }}
    public void setSqlmpassword( String insqlmpassword ) { if( insqlmpassword == null ) { this.sqlmpassword = ""; } else { this.sqlmpassword = insqlmpassword; }}
    public String getSqlmdriver() { if( sqlmdriver == null ) { return ""; } else { return sqlmdriver; }}
    public void setSqlmdriver( String insqlmdriver ) { if( insqlmdriver == null ) { this.sqlmdriver = ""; } else { this.sqlmdriver = insqlmdriver; }}
    public String getSqlmschema() { if( sqlmschema == null ) { return ""; } else { return sqlmschema; }}
    public void setSqlmschema( String insqlmschema ) { if( insqlmschema == null ) { this.sqlmschema = ""; } else { this.sqlmschema = insqlmschema; }}
    public String getDbid() { if( dbid == null ) { return ""; } else { return dbid; }}
    public void setDbid( String indbid ) { if( indbid == null ) { this.dbid = ""; } else { this.dbid = indbid; }}
    public String getDbstatus() { if( dbstatus == null ) { return ""; } else { return dbstatus; }}
    public void setDbstatus( String indbstatus ) { if( indbstatus == null ) { this.dbstatus = ""; } else { this.dbstatus = indbstatus; }}
    public Connection getActualconnection() { return actualconnection; }
    public void setActualconnection( Connection inactualconnection ) { this.actualconnection = inactualconnection; }

}
