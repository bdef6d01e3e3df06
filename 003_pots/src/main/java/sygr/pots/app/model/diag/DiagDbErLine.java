/*
 * Records one diagnostic line with a status, a description, a linked value, an ordered log list
 * and a set of distinct messages, and sorts by description. Setters and getters replace null with
 * empty values. The adders skip null entries and create a missing collection before adding.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class DiagDbErLine implements Comparable<DiagDbErLine>, Serializable {

    private String status = "";
    public String getStatus() { return (status==null) ? "" : status; }
    public void setStatus(String s) { status = (s==null) ? "" : s; }
    
    private String description = "";
    public String getDescription() { return (description==null) ? "" : description; }
    public void setDescription(String s) { description = (s==null) ? "" : s; }
    
    private String linked = "";
    public String getLinked() { return (linked==null) ? "" : linked; }
    public void setLinked(String s) { linked = (s==null) ? "" : s; }
    
    /**
     * Logs keep call order and duplicates, unlike messages below, which keep each text once.
     */
    private ArrayList<String> logs = new ArrayList<>();
    public void addLog(String s) { 
        if ( s == null ) return;
        if ( logs == null ) logs = new ArrayList<>();
        logs.add( s ); 
    }
    public void setLogs(ArrayList<String> s) { logs = (s==null) ? new ArrayList<>() : s; }
    public ArrayList<String> getLogs() { return (logs==null) ? new ArrayList<>() : logs; }
    
    private HashSet<String> messages = new HashSet<>();
    public void addMessage(String s) { 
        if ( s == null ) return;
        if ( messages == null ) messages = new HashSet<>();
        messages.add( s ); 
    }
    public void setMessages(HashSet<String> s) { messages = (s==null) ? new HashSet<>() : s; }
    public HashSet<String> getMessages() { return (messages==null) ? new HashSet<>() : messages; }

    /**
     * Orders by description only, using case-sensitive String.compareTo; a null other or null
     * description returns 0. Status, linked, logs and messages do not affect the order, so two
     * lines with the same description compare as 0 even if their statuses differ.
     */
    @Override
    public int compareTo(DiagDbErLine other) {
        if ( other==null ) return 0;
        if ( description==null || other.getDescription()==null )
            return 0;
        int diff = description.compareTo( other.getDescription() );
        return diff;
    }
    
}
