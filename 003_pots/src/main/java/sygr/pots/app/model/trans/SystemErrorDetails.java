/*
 * Holds the details of one system error: the entity and id it concerns, its type, when it was last
 * sent and its collected texts. Every getter and setter replaces null with an empty string, an
 * empty list or the epoch instant, so readers never receive null.
 */
package sygr.pots.app.model.trans;

import java.time.Instant;
import java.util.ArrayList;

public class SystemErrorDetails
{
    private String entity = "";
    public String getEntity() { return (entity == null) ? "" : entity; }
    public void setEntity(String a) { this.entity = (a == null) ? "" : a; }

    private String id = "";
    public String getId() { return (id == null) ? "" : id; }
    public void setId(String a) { this.id = (a == null) ? "" : a; }

    private String errortype = "";
    public String getErrortype() { return (errortype == null) ? "" : errortype; }
    public void setErrortype(String a) { this.errortype = (a == null) ? "" : a; }

    /**
     * Defaults to the epoch instant (zero milliseconds), so comparing against a current time needs
     * no null check.
     */
    private Instant lastsent = Instant.ofEpochMilli(0L);
    public Instant getLastsent() { return (lastsent == null) ? Instant.ofEpochMilli(0L) : lastsent; }
    public void setLastsent(Instant a) { this.lastsent = (a == null) ? Instant.ofEpochMilli(0L) : a; }

    /**
     * The getter returns this stored list itself, not a copy, so texts added through it stay on
     * this object.
     */
    private ArrayList<String> errortexts = new ArrayList<>();
    public ArrayList<String> getErrortexts() { return (errortexts == null) ? new ArrayList<>() : errortexts; }
    public void setErrortexts(ArrayList<String> a) { this.errortexts = (a == null) ? new ArrayList<>() : a; }

}
