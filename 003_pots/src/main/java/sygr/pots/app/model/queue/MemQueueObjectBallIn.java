/*
 * Holds one string id; setting null stores an empty string, so getId never returns null.
 */
package sygr.pots.app.model.queue;

public class MemQueueObjectBallIn {
    private String id = "";
    public void setId( String inid ) { if( inid == null ) { this.id = ""; } else { this.id = inid; }}
    public String getId() { if( id == null ) { return ""; } else { return id; }}
}
