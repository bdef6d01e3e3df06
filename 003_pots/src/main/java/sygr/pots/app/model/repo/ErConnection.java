/*
 * Pairs a database id and a type string with an untyped connection object, and orders instances by
 * database id.
 */
package sygr.pots.app.model.repo;

public class ErConnection implements Comparable<ErConnection> {
    private String dbid = "";
    private String dbtype = "";
    private Object conn;


    public ErConnection() {}

    public String getDbid() { if( dbid == null ) { return ""; } else { return dbid; }}
    public void setDbid( String indbid ) { if( indbid == null ) { this.dbid = ""; } else { this.dbid = indbid; }}
    public String getDbtype() { if( dbtype == null ) { return ""; } else { return dbtype; }}
    public void setDbtype( String indbtype ) { if( indbtype == null ) { this.dbtype = ""; } else { this.dbtype = indbtype; }}
    public Object getConn() { return conn; }
    public void setConn( Object inconn ) { this.conn = inconn; }


    /**
     * Orders by dbid using String.compareTo, so "a1" sorts before "b0"; a null argument returns 0
     * and so counts as equal to this object.
     */
    @Override
    public int compareTo( ErConnection that ) {
        if( that == null ) { return 0; }
        if( dbid == null || that.getDbid() == null ) {
            return 0;
        } else {
            return dbid.compareTo( that.getDbid() );
        }
    }
}
