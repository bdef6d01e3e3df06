/*
 * Holds seven string settings for reaching a database: driver, prefix, server, schema, user,
 * password and connection string. These are the same seven settings as the string part of
 * ConnectionPackSqlm, but there is no id, no status and no Connection, so this class only
 * describes access and holds no open link. Each setter stores an empty string in place of null,
 * and each getter returns an empty string if its field is null, so no getter ever returns null.
 */
package sygr.pots.app.model.repo;

public class DbAccess {
    private String dbdriver = "";
    private String dbprefix = "";
    private String dbserver = "";
    private String dbschema = "";
    private String dbuser = "";
    private String dbpassword = "";
    /**
     * Kept separately from server and schema; nothing here builds this string from them or checks
     * it against them.
     */
    private String dbconnstr = "";

    public void setDbdriver( String indbdriver ) { if( indbdriver == null ) { this.dbdriver = ""; } else { this.dbdriver = indbdriver; }}
    public String getDbdriver() { if( dbdriver == null ) { return ""; } else { return dbdriver; }}
    public void setDbprefix( String indbprefix ) { if( indbprefix == null ) { this.dbprefix = ""; } else { this.dbprefix = indbprefix; }}
    public String getDbprefix() { if( dbprefix == null ) { return ""; } else { return dbprefix; }}
    public void setDbserver( String indbserver ) { if( indbserver == null ) { this.dbserver = ""; } else { this.dbserver = indbserver; }}
    public String getDbserver() { if( dbserver == null ) { return ""; } else { return dbserver; }}
    public void setDbschema( String indbschema ) { if( indbschema == null ) { this.dbschema = ""; } else { this.dbschema = indbschema; }}
    public String getDbschema() { if( dbschema == null ) { return ""; } else { return dbschema; }}
    public void setDbuser( String indbuser ) { if( indbuser == null ) { this.dbuser = ""; } else { this.dbuser = indbuser; }}
    public String getDbuser() { if( dbuser == null ) { return ""; } else { return dbuser; }}
    public void setDbpassword( String indbpassword ) { if( indbpassword == null ) { this.dbpassword = ""; } else { this.dbpassword = indbpassword; }}
    public String getDbpassword() { if( dbpassword == null ) { return ""; } else { return dbpassword; }}
    public void setDbconnstr( String indbconnstr ) { if( indbconnstr == null ) { this.dbconnstr = ""; } else { this.dbconnstr = indbconnstr; }}
    public String getDbconnstr() { if( dbconnstr == null ) { return ""; } else { return dbconnstr; }}
}
