/*
 * Summarizes a database fix report per table and pair of ids ldbid and rdbid, carrying a
 * diffcount, and sorts by table, then ldbid, then rdbid. Setters turn null into empty strings.
 * diffcount is not part of the ordering, so two entries that differ only in count compare as
 * equal.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;

public class DbFixReportShort implements Comparable<DbFixReportShort>, Serializable {
    
    public DbFixReportShort() {}
    /**
     * Assigns directly, so nulls given here are not turned into empty strings as the setters do.
     */
    public DbFixReportShort(String t, String l, String r) { table=t; ldbid=l; rdbid=r; }
    
    private String table = "";
    public String getTable() { return (table==null) ? "" : table; }
    public void setTable(String s) { table = (s==null) ? "" : s; }

    private String ldbid = "";
    public String getLdbid() { return (ldbid==null) ? "" : ldbid; }
    public void setLdbid(String s) { ldbid = (s==null) ? "" : s; }
    
    private String rdbid = "";
    public String getRdbid() { return (rdbid==null) ? "" : rdbid; }
    public void setRdbid(String s) { rdbid = (s==null) ? "" : s; }
    
    private int diffcount = 0;
    public int getDiffcount() { return diffcount; }
    public void setDiffcount(int s) { diffcount = s; }
    
    /**
     * Returns 0 for a null other or any null field, otherwise the first non-zero String.compareTo
     * result.
     */
    @Override
    public int compareTo(DbFixReportShort other) {
        if ( other==null ) return 0;
        int diff = 0;
        if ( table==null || other.getTable()==null || ldbid==null || other.getLdbid()==null || rdbid==null || other.getRdbid()==null )
            return diff;
        diff = table.compareTo( other.getTable() );
        if ( diff != 0 ) return diff;
        diff = ldbid.compareTo( other.getLdbid() );
        if ( diff != 0 ) return diff;
        diff = rdbid.compareTo( other.getRdbid() );
        if ( diff != 0 ) return diff;
        return diff;
    }
    
}
