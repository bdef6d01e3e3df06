/*
 * Holds one diagnostic entry with a status text, a process id, a list of DiagProcessLine rows, log
 * lines and a set of distinct messages, and orders entries by status and then process id. It uses
 * the same null rules as the other diagnostic holders: adds skip null, setters turn null into an
 * empty string or a new empty collection, and getters give an empty value without storing it when
 * a field is null. getLines and getLogs return the stored list, so a caller may sort or extend it
 * in place.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class DiagProcess implements Comparable<DiagProcess>, Serializable {
    private String status = "";
    private String processid = "";
    private ArrayList<DiagProcessLine> lines = new ArrayList<>();
    private ArrayList<String> logs = new ArrayList<>();
    private HashSet<String> messages = new HashSet<>();

    public DiagProcess() {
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

    public String getProcessid() {
        if (processid == null) {
            return "";
        } else {
            return processid;
        }
    }

    public void setProcessid(String newProcessid) {
        if (newProcessid == null) {
            processid = "";
        } else {
            processid = newProcessid;
        }
    }

    public void addLog(
                    String log) {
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

    public void addLine(DiagProcessLine newLine) {
        if (newLine == null) {
            return;
        }
        if (lines == null) {
            lines = new ArrayList<>();
        }
        lines.add(newLine);
    }

    public void setLines(ArrayList<DiagProcessLine> newLines) {
        if (newLines == null) {
            lines = new ArrayList<>();
        } else {
            lines = newLines;
        }
    }

    public ArrayList<DiagProcessLine> getLines() {
        if (lines == null) {
            return new ArrayList<>();
        } else {
            return lines;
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

    /**
     * Sorts by status first and by process id only when the statuses are equal. For example,
     * status A comes before status B whatever the ids, and with both statuses equal, id p1 comes
     * before p2. A null argument compares as equal. The getters of the other entry never return
     * null, so the null checks only test this entry's own fields; if this status is null, the
     * status step is skipped and the ids decide.
     */
    public int compareTo(DiagProcess other) {
        if (other == null) {
            return 0;
        }
        if ((status != null) && (other.getStatus() != null)) {
            if (!status.equals(other.getStatus())) {
                return status.compareTo(other.getStatus());
            }
        }
        if ((processid != null) && (other.getProcessid() != null)) {
            return processid.compareTo(other.getProcessid());
        }
        return 0;
    }



}
