/*
 * Pairs a status with a buffer string and sorts by buffer alone. compareTo returns 0 for a null
 * other or null buffer, otherwise String.compareTo of the two buffers, so lines with equal buffers
 * but different statuses compare equal.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;

public class DiagConfigRepoLine implements Comparable<DiagConfigRepoLine>, Serializable {

    private String status = "";
    public String getStatus() { return (status==null) ? "" : status; }
    public void setStatus(String s) { status = (s==null) ? "" : s; }
    
    private String buffer = "";
    public String getBuffer() { return (buffer==null) ? "" : buffer; }
    public void setBuffer(String s) { buffer = (s==null) ? "" : s; }
    
    @Override
    public int compareTo(DiagConfigRepoLine other) {
        if ( other==null ) return 0;
        int diff = 0;
        if ( buffer==null || other.getBuffer()==null )
            return diff;
        diff = buffer.compareTo( other.getBuffer() );
        return diff;
    }
    
}
