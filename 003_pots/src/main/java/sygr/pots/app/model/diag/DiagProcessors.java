/*
 * Groups a list of DiagProcessor entries with a status text, log lines and a set of distinct
 * messages for one diagnostic section. Adds skip null and create the list or set first if the
 * field is null. Setters replace null with an empty string or a new empty collection. Getters
 * return an empty value, without storing it, when a field is null.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class DiagProcessors implements Serializable {
    private String status = "";
    private ArrayList<DiagProcessor> prcs = new ArrayList<>();
    private ArrayList<String> logs = new ArrayList<>();
    private HashSet<String> messages = new HashSet<>();

    public DiagProcessors() {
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

    /**
     * Appends in call order and never sorts. DiagProcessor is Comparable by proctype, so callers
     * that want that order must sort the list they get from getPrcs.
     */
    public void addPrc(
                    DiagProcessor prc) {
        if (prc == null) {
            return;
        }
        if (prcs == null) {
            prcs = new ArrayList<>();
        }
        prcs.add(prc);
    }

    public void setPrcs(ArrayList<DiagProcessor> newPrcs) {
        if (newPrcs == null) {
            prcs = new ArrayList<>();
        } else {
            prcs = newPrcs;
        }
    }

    /**
     * Returns the stored list itself when present, so sorting or adding through it changes this
     * object.
     */
    public ArrayList<DiagProcessor> getPrcs() {
        if (prcs == null) {
            return new ArrayList<>();
        } else {
            return prcs;
        }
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

    public void setLogs(ArrayList<String> newLogs) {
        if (newLogs == null) {
            logs = new ArrayList<>();
        } else {
            logs = newLogs;
        }
    }

    public ArrayList<String> getLogs() {
        if (logs == null) {
            return new ArrayList<>();
        } else {
            return logs;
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
