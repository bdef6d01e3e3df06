/*
 * Collects diagnostic state of background processing: an overall status, a list of
 * DiagBgProcessLine entries, a log list kept in insertion order with duplicates, and a message set
 * that drops duplicates. The adders skip null and recreate a missing collection before adding. The
 * getters return the stored collection itself, so callers can modify it in place.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class DiagBgProcess implements Serializable {
    
    private String status = "";
    public String getStatus() { return (status==null) ? "" : status; }
    public void setStatus(String s) { status = (s==null) ? "" : s; }
    
    private ArrayList<DiagBgProcessLine> bps = new ArrayList<>();
    public void setBps(ArrayList<DiagBgProcessLine> s) { bps = (s==null) ? new ArrayList<>() : s; }
    public void setLogs(ArrayList<String> s) { logs = (s==null) ? new ArrayList<>() : s; }
    public ArrayList<DiagBgProcessLine> getBps() { return (bps==null) ? new ArrayList<>() : bps; }
    public ArrayList<String> getLogs() { return (logs==null) ? new ArrayList<>() : logs; }
    public void addLog(String s) { 
        if ( s == null ) return;
        if ( logs == null ) logs = new ArrayList<>();
        logs.add( s ); 
    }
    
    private ArrayList<String> logs = new ArrayList<>();
    /**
     * A HashSet keeps one copy of each message text and gives no iteration order.
     */
    public void addMessage(String s) { 
        if ( s == null ) return;
        if ( messages == null ) messages = new HashSet<>();
        messages.add( s ); 
    }
    public void setMessages(HashSet<String> s) { messages = (s==null) ? new HashSet<>() : s; }
    public HashSet<String> getMessages() { return (messages==null) ? new HashSet<>() : messages; }
    private HashSet<String> messages = new HashSet<>();
    
}
