/*
 * Holds a ball type with id, type and matchkey text, three instants (eventtime, created,
 * modified), and a test attribute key and value. String accessors map null to "", and instant
 * accessors map null to Instant.ofEpochMilli(0), so no getter returns null.
 */
package sygr.pots.app.model.form;

import java.time.Instant;

public class BallTypeForm {

    private String      id;
    private String      type;
    private String      matchkey;
    private Instant   eventtime;
    private Instant   created;
    private Instant   modified;
    private String      testattrkey;
    private String      testattrval;

    public BallTypeForm() {
        id = "";
        type = "";
        matchkey = "";
        // The epoch instant plays the role for times that "" plays for text, so an unset time
        // reads as 1970-01-01T00:00:00Z rather than null.
        eventtime = Instant.ofEpochMilli(0);
        created = Instant.ofEpochMilli(0);
        modified = Instant.ofEpochMilli(0);
        testattrkey = "";
        testattrval = "";
    }

    // Getter/Setter methods
    public String getId() {
        return (id == null) ? "" : id;
    }

    public void setId(String s) {
        id = (s == null) ? "" : s;
    }

    public String getType() {
        return (type == null) ? "" : type;
    }

    public void setType(String s) {
        type = (s == null) ? "" : s;
    }

    public String getMatchkey() {
        return (matchkey == null) ? "" : matchkey;
    }

    public void setMatchkey(String s) {
        matchkey = (s == null) ? "" : s;
    }

    public String getTestattrkey() {
        return (testattrkey == null) ? "" : testattrkey;
    }

    public void setTestattrkey(String s) {
        testattrkey = (s == null) ? "" : s;
    }

    public String getTestattrval() {
        return (testattrval == null) ? "" : testattrval;
    }

    public void setTestattrval(String s) {
        testattrval = (s == null) ? "" : s;
    }

    /**
     * Instant is immutable, so returning the stored reference lets no caller change this form's
     * time.
     */
    public Instant getEventtime() {
        return (eventtime == null) ? Instant.ofEpochMilli(0) : eventtime;
    }

    public void setEventtime(Instant s) {
        eventtime = (s == null) ? Instant.ofEpochMilli(0) : s;
    }

    public Instant getCreated() {
        return (created == null) ? Instant.ofEpochMilli(0) : created;
    }

    public void setCreated(Instant s) {
        created = (s == null) ? Instant.ofEpochMilli(0) : s;
    }

    public Instant getModified() {
        return (modified == null) ? Instant.ofEpochMilli(0) : modified;
    }

    public void setModified(Instant s) {
        modified = (s == null) ? Instant.ofEpochMilli(0) : s;
    }
}
