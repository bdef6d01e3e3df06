/*
 * Records the diagnostic state of one entry identified by wtype. It holds an overall status,
 * expected and actual repeat counts, a nextrun value, separate status strings for scheduler,
 * service, future and watcher, and a log list. Lines sort by wtype alone, so a list of them can be
 * ordered by that value.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;
import java.util.ArrayList;

public class DiagBgProcessLine implements Comparable<DiagBgProcessLine>, Serializable {
    
    private String status = "";
    public String getStatus() { return (status==null) ? "" : status; }
    public void setStatus(String s) { status = (s==null) ? "" : s; }
    
    private String wtype = "";
    public String getWtype() { return (wtype==null) ? "" : wtype; }
    public void setWtype(String s) { wtype = (s==null) ? "" : s; }
    
    /**
     * exprepeat, actrepeat and nextrun are plain longs with no null mapping; they default to 0,
     * and the class neither checks nor compares them.
     */
    private long exprepeat = 0;
    public long getExprepeat() { return exprepeat; }
    public void setExprepeat(long s) { exprepeat = s; }
    
    private long actrepeat = 0;
    public long getActrepeat() { return actrepeat; }
    public void setActrepeat(long s) { actrepeat = s; }
    
    private long nextrun = 0;
    public long getNextrun() { return nextrun; }
    public void setNextrun(long s) { nextrun = s; }
    
    /**
     * The four status strings are independent; nothing here derives one from another or from
     * status.
     */
    private String statusScheduler = "";
    public String getStatusScheduler() { return (statusScheduler==null) ? "" : statusScheduler; }
    public void setStatusScheduler(String s) { statusScheduler = (s==null) ? "" : s; }
    
    private String statusService = "";
    public String getStatusService() { return (statusService==null) ? "" : statusService; }
    public void setStatusService(String s) { statusService = (s==null) ? "" : s; }
    
    private String statusFuture = "";
    public String getStatusFuture() { return (statusFuture==null) ? "" : statusFuture; }
    public void setStatusFuture(String s) { statusFuture = (s==null) ? "" : s; }
    
    private String statusWatcher = "";
    public String getStatusWatcher() { return (statusWatcher==null) ? "" : statusWatcher; }
    public void setStatusWatcher(String s) { statusWatcher = (s==null) ? "" : s; }
    
    private ArrayList<String> logs = new ArrayList<>();
    /**
     * Null entries are dropped; otherwise logs keep insertion order and duplicates.
     */
    public void addLog(String s) { 
        if ( s == null ) return;
        if ( logs == null ) logs = new ArrayList<>();
        logs.add( s ); 
    }
    public void setLogs(ArrayList<String> s) { logs = (s==null) ? new ArrayList<>() : s; }
    public ArrayList<String> getLogs() { return (logs==null) ? new ArrayList<>() : logs; }
    
    /**
     * Orders by wtype with String.compareTo, and a null other or null wtype yields 0. Example:
     * "alpha" against "beta" gives 'a'-'b' = -1, so alpha sorts first. Two lines with the same
     * wtype compare equal however their statuses and counts differ.
     */
    @Override
    public int compareTo(DiagBgProcessLine other) {
        if ( other==null ) return 0;
        int diff = 0;
        if ( wtype==null || other.getWtype()==null )
            return diff;
        diff = wtype.compareTo( other.getWtype() );
        return diff;
    }
    
}
