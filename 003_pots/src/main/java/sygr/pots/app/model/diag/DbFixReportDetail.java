/*
 * Describes one detail entry of a database fix report: a table, two ids ldbid and rdbid, a free
 * text, and ten key slots key0 to key9. Instances are Comparable, so a list of them can be sorted
 * by table, then ldbid, then rdbid, then each key in index order. The setters and getters map null
 * to an empty string, so an unfilled key compares as empty and sorts before any non-empty value in
 * the same slot. The text field is carried along but takes no part in the ordering.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;

public class DbFixReportDetail implements Comparable<DbFixReportDetail>, Serializable {
    
    public DbFixReportDetail() {}
    /**
     * Assigns directly, without the setters' null-to-empty mapping, so a null passed here stays
     * null in the field until a setter replaces it, while the getters still report an empty
     * string.
     */
    public DbFixReportDetail(String t, String l, String r, String x) { table=t; ldbid=l; rdbid=r; text=x; }
    
    private String table = "";
    public String getTable() { return (table==null) ? "" : table; }
    public void setTable(String s) { table = (s==null) ? "" : s; }

    private String ldbid = "";
    public String getLdbid() { return (ldbid==null) ? "" : ldbid; }
    public void setLdbid(String s) { ldbid = (s==null) ? "" : s; }
    
    private String rdbid = "";
    public String getRdbid() { return (rdbid==null) ? "" : rdbid; }
    public void setRdbid(String s) { rdbid = (s==null) ? "" : s; }
    
    private String text = "";
    public String getText() { return (text==null) ? "" : text; }
    public void setText(String s) { text = (s==null) ? "" : s; }
    
    /**
     * key0 to key9 are generic key slots; compareTo checks them in numeric order after table and
     * the two ids.
     */
    private String key0 = "";
    public String getKey0() { return (key0==null) ? "" : key0; }
    public void setKey0(String s) { key0 = (s==null) ? "" : s; }
    
    private String key1 = "";
    public String getKey1() { return (key1==null) ? "" : key1; }
    public void setKey1(String s) { key1 = (s==null) ? "" : s; }
    
    private String key2 = "";
    public String getKey2() { return (key2==null) ? "" : key2; }
    public void setKey2(String s) { key2 = (s==null) ? "" : s; }
    
    private String key3 = "";
    public String getKey3() { return (key3==null) ? "" : key3; }
    public void setKey3(String s) { key3 = (s==null) ? "" : s; }
    
    private String key4 = "";
    public String getKey4() { return (key4==null) ? "" : key4; }
    public void setKey4(String s) { key4 = (s==null) ? "" : s; }
    
    private String key5 = "";
    public String getKey5() { return (key5==null) ? "" : key5; }
    public void setKey5(String s) { key5 = (s==null) ? "" : s; }
    
    private String key6 = "";
    public String getKey6() { return (key6==null) ? "" : key6; }
    public void setKey6(String s) { key6 = (s==null) ? "" : s; }
    
    private String key7 = "";
    public String getKey7() { return (key7==null) ? "" : key7; }
    public void setKey7(String s) { key7 = (s==null) ? "" : s; }
    
    private String key8 = "";
    public String getKey8() { return (key8==null) ? "" : key8; }
    public void setKey8(String s) { key8 = (s==null) ? "" : s; }
    
    private String key9 = "";
    public String getKey9() { return (key9==null) ? "" : key9; }
    public void setKey9(String s) { key9 = (s==null) ? "" : s; }
    
    /**
     * Compares with String.compareTo in the order table, ldbid, rdbid, key0 to key9, returning the
     * first non-zero difference. A null other, or a null field on either side (only reachable
     * through the four-argument constructor), makes it return 0 at once. Example: tables "a" and
     * "b" give 'a'-'b' = -1 whatever the other fields hold; with equal table and ids, key0 "x"
     * against "y" also gives -1.
     */
    @Override
    public int compareTo(DbFixReportDetail other) {
        if ( other==null ) return 0;
        int diff = 0;
        if ( table==null || other.getTable()==null || ldbid==null || other.getLdbid()==null || rdbid==null || other.getRdbid()==null ||
             key0==null || other.getKey0()==null || key1==null || other.getKey1()==null || key2==null || other.getKey2()==null || key3==null || other.getKey3()==null || key4==null || other.getKey4()==null || 
             key5==null || other.getKey5()==null || key6==null || other.getKey6()==null || key7==null || other.getKey7()==null || key8==null || other.getKey8()==null || key9==null || other.getKey9()==null )
            return diff;
        // String.compareTo is lexicographic by UTF-16 code unit and case-sensitive, so "Z" sorts
        // before "a" and "t10" before "t2".
        diff = table.compareTo( other.getTable() );
        if ( diff != 0 ) return diff;
        diff = ldbid.compareTo( other.getLdbid() );
        if ( diff != 0 ) return diff;
        diff = rdbid.compareTo( other.getRdbid() );
        if ( diff != 0 ) return diff;
        diff = key0.compareTo( other.getKey0() );
        if ( diff != 0 ) return diff;
        diff = key1.compareTo( other.getKey1() );
        if ( diff != 0 ) return diff;
        diff = key2.compareTo( other.getKey2() );
        if ( diff != 0 ) return diff;
        diff = key3.compareTo( other.getKey3() );
        if ( diff != 0 ) return diff;
        diff = key4.compareTo( other.getKey4() );
        if ( diff != 0 ) return diff;
        diff = key5.compareTo( other.getKey5() );
        if ( diff != 0 ) return diff;
        diff = key6.compareTo( other.getKey6() );
        if ( diff != 0 ) return diff;
        diff = key7.compareTo( other.getKey7() );
        if ( diff != 0 ) return diff;
        diff = key8.compareTo( other.getKey8() );
        if ( diff != 0 ) return diff;
        diff = key9.compareTo( other.getKey9() );
        if ( diff != 0 ) return diff;
        // Reached only when all thirteen compared fields are equal, so diff is 0 here.
        return diff;
    }
    
}
