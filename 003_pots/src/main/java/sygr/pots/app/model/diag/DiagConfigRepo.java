/*
 * Holds the result of a config repository diagnostic: a status, a list of DiagConfigRepoLine
 * entries and a set of distinct messages. Setters and getters replace null with empty values, and
 * the adders skip null.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class DiagConfigRepo implements Serializable {
    
    private String status = "";
    public String getStatus() { return (status==null) ? "" : status; }
    public void setStatus(String s) { status = (s==null) ? "" : s; }
    
    private ArrayList<DiagConfigRepoLine> lines = new ArrayList<>();
    /**
     * Appends one line per call in call order, keeping duplicates; a null line is ignored.
     */
    public void addLines(DiagConfigRepoLine s) { 
        if ( s == null ) return;
        if ( lines == null ) lines = new ArrayList<>();
        lines.add( s ); 
    }
    public void setLines(ArrayList<DiagConfigRepoLine> s) { lines = (s==null) ? new ArrayList<>() : s; }
    public ArrayList<DiagConfigRepoLine> getLines() { return (lines==null) ? new ArrayList<>() : lines; }
    
    private HashSet<String> messages = new HashSet<>();
    /**
     * Adding the same message text twice leaves one copy in the set.
     */
    public void addMessage(String s) { 
        if ( s == null ) return;
        if ( messages == null ) messages = new HashSet<>();
        messages.add( s ); 
    }
    public void setMessages(HashSet<String> s) { messages = (s==null) ? new HashSet<>() : s; }
    public HashSet<String> getMessages() { return (messages==null) ? new HashSet<>() : messages; }
    
}
