/*
 * Carries the diagnostic view of one database entry identified by dbid. It holds a description,
 * dbtype, three status strings, three version strings, usage, configrepo, erok, write and read
 * values, a linked value, a JSON text, an ordered log list and a set of distinct messages. Every
 * string field is kept non-null by its setter and getter. Lines sort by dbid alone, so a list of
 * these can be ordered by that value.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class DiagDbLine implements Comparable<DiagDbLine>, Serializable {

    private String status = "";
    public String getStatus() { return (status==null) ? "" : status; }
    public void setStatus(String s) { status = (s==null) ? "" : s; }
    
    private String dbid = "";
    public String getDbid() { return (dbid==null) ? "" : dbid; }
    public void setDbid(String s) { dbid = (s==null) ? "" : s; }
    
    private String description = "";
    public String getDescription() { return (description==null) ? "" : description; }
    public void setDescription(String s) { description = (s==null) ? "" : s; }
    
    private String dbtype = "";
    public String getDbtype() { return (dbtype==null) ? "" : dbtype; }
    public void setDbtype(String s) { dbtype = (s==null) ? "" : s; }
    
    /**
     * dbstatus, realstatus and comparestatus are independent strings; the class keeps no rule
     * linking them or checking one against another.
     */
    private String dbstatus = "";
    public String getDbstatus() { return (dbstatus==null) ? "" : dbstatus; }
    public void setDbstatus(String s) { dbstatus = (s==null) ? "" : s; }

    private String realstatus = "";
    public String getRealstatus() { return (realstatus==null) ? "" : realstatus; }
    public void setRealstatus(String s) { realstatus = (s==null) ? "" : s; }
    
    private String comparestatus = "";
    public String getComparestatus() { return (comparestatus==null) ? "" : comparestatus; }
    public void setComparestatus(String s) { comparestatus = (s==null) ? "" : s; }
    
    private String formatted = "";
    public String getFormatted() { return (formatted==null) ? "" : formatted; }
    public void setFormatted(String s) { formatted = (s==null) ? "" : s; }
    
    private String dbusage = "";
    public String getDbusage() { return (dbusage==null) ? "" : dbusage; }
    public void setDbusage(String s) { dbusage = (s==null) ? "" : s; }
     
    /**
     * version, sysversion and compareversion are plain strings; nothing here parses or compares
     * them as versions.
     */
    private String version = "";
    public String getVersion() { return (version==null) ? "" : version; }
    public void setVersion(String s) { version = (s==null) ? "" : s; }
    
    private String sysversion = "";
    public String getSysversion() { return (sysversion==null) ? "" : sysversion; }
    public void setSysversion(String s) { sysversion = (s==null) ? "" : s; }
    
    private String compareversion = "";
    public String getCompareversion() { return (compareversion==null) ? "" : compareversion; }
    public void setCompareversion(String s) { compareversion = (s==null) ? "" : s; }
    
    private String configrepo = "";
    public String getConfigrepo() { return (configrepo==null) ? "" : configrepo; }
    public void setConfigrepo(String s) { configrepo = (s==null) ? "" : s; }
    
    private String erok = "";
    public String getErok() { return (erok==null) ? "" : erok; }
    public void setErok(String s) { erok = (s==null) ? "" : s; }
    
    private String write = "";
    public String getWrite() { return (write==null) ? "" : write; }
    public void setWrite(String s) { write = (s==null) ? "" : s; }
    
    private String read = "";
    public String getRead() { return (read==null) ? "" : read; }
    public void setRead(String s) { read = (s==null) ? "" : s; }
    
    private String linked = "";
    public String getLinked() { return (linked==null) ? "" : linked; }
    public void setLinked(String s) { linked = (s==null) ? "" : s; }
    
    /**
     * dbjson is stored as raw text; this class neither parses nor validates it.
     */
    private String dbjson = "";
    public String getDbjson() { return (dbjson==null) ? "" : dbjson; }
    public void setDbjson(String s) { dbjson = (s==null) ? "" : s; }
    
    private ArrayList<String> logs = new ArrayList<>();
    /**
     * Appends in call order keeping duplicates; a null entry is ignored.
     */
    public void addLog(String s) { 
        if ( s == null ) return;
        if ( logs == null ) logs = new ArrayList<>();
        logs.add( s ); 
    }
    public void setLogs(ArrayList<String> s) { logs = (s==null) ? new ArrayList<>() : s; }
    public ArrayList<String> getLogs() { return (logs==null) ? new ArrayList<>() : logs; }

    private HashSet<String> messages = new HashSet<>();
    /**
     * Messages go into a HashSet, so adding the same text twice keeps one copy, and iteration
     * order is unspecified.
     */
    public void addMessage(String s) { 
        if ( s == null ) return;
        if ( messages == null ) messages = new HashSet<>();
        messages.add( s ); 
    }
    public void setMessages(HashSet<String> s) { messages = (s==null) ? new HashSet<>() : s; }
    /**
     * Returns the stored set itself, not a copy, so a caller adding to it changes this line's
     * messages.
     */
    public HashSet<String> getMessages() { return (messages==null) ? new HashSet<>() : messages; }
    
    /**
     * Orders by dbid only with case-sensitive String.compareTo; a null other or null dbid returns
     * 0. Example: "db1" against "db2" gives '1'-'2' = -1. "db10" against "db2" also gives -1
     * because comparison runs character by character, so "db10" sorts before "db2".
     */
    @Override
    public int compareTo(DiagDbLine other) {
        if ( other==null ) return 0;
        if ( dbid==null || other.getDbid()==null )
            return 0;
        int diff = dbid.compareTo( other.getDbid() );
        return diff;
    }
    
}
