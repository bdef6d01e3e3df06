/*
 * Collects one database section of a diagnostic report: a status text, a list of DiagDbLine
 * entries, a list of DiagDbErLine entries, free-text log lines and a set of distinct messages.
 * Each add method skips null and creates its collection first if the field is null. Each setter
 * replaces null with a new empty value. Each getter returns an empty value for a null field, but
 * that value is not stored, so items added to it are lost. Setters keep the caller's collection
 * and getters hand out the live one, so changes made through either side show up here.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class DiagDbs implements Serializable {
    private String status = "";
    private ArrayList<DiagDbLine> dbs = new ArrayList<>();
    private ArrayList<DiagDbErLine> dbers = new ArrayList<>();
    private ArrayList<String> logs = new ArrayList<>();
    /**
     * A set, so adding the same message twice keeps one copy, and iteration order is not the order
     * of adding.
     */
    private HashSet<String> messages = new HashSet<>();

    public DiagDbs() {
    }

    public void addDb(DiagDbLine db) {
        if (db == null) {
            return;
        }
        if (dbs == null) {
            dbs = new ArrayList<>();
        }
        dbs.add(db);
    }

    public void addDber(DiagDbErLine dber) {
        if (dber == null) {
            return;
        }
        if (dbers == null) {
            dbers = new ArrayList<>();
        }
        dbers.add(dber);
    }

    public void addLog(String log) {
        if (log == null) {
            return;
        }
        if (logs == null) {
            logs = new ArrayList<>();
        }
        logs.add(log);
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to it also
     * change this object.
     */
    public void setDbs(ArrayList<DiagDbLine> newDbs) {
        if (newDbs == null) {
            dbs = new ArrayList<>();
        } else {
            dbs = newDbs;
        }
    }

    public void setDbers(ArrayList<DiagDbErLine> newDbers) {
        if (newDbers == null) {
            dbers = new ArrayList<>();
        } else {
            dbers = newDbers;
        }
    }

    public void setLogs(ArrayList<String> newLogs) {
        if (newLogs == null) {
            logs = new ArrayList<>();
        } else {
            logs = newLogs;
        }
    }

    public ArrayList<DiagDbLine> getDbs() {
        if (dbs == null) {
            return new ArrayList<>();
        } else {
            return dbs;
        }
    }

    public ArrayList<DiagDbErLine> getDbers() {
        if (dbers == null) {
            return new ArrayList<>();
        } else {
            return dbers;
        }
    }

    public ArrayList<String> getLogs() {
        if (logs == null) {
            return new ArrayList<>();
        } else {
            return logs;
        }
    }

    public String getStatus() {
        if (status == null) {
            return "";
        } else {
            return status;
        }
    }

    public void setStatus(String newStatus) {
        if (newStatus == null) {
            status = "";
        } else {
            status = newStatus;
        }
    }

    public void addMessage(String message) {
        if (message == null) {
            return;
        }
        if (messages == null) {
            messages = new HashSet<>();
        }
        messages.add(message);
    }

    public void setMessages(HashSet<String> newMessages) {
        if (newMessages == null) {
            messages = new HashSet<>();
        } else {
            messages = newMessages;
        }
    }

    public HashSet<String> getMessages() {
        if (messages == null) {
            return new HashSet<>();
        } else {
            return messages;
        }
    }

}
