/*
 * Describes one processor in a diagnostic report: a status, a proctype, runner settings held both
 * as texts and as three thread counts, plus a list of DiagProcess entries, log lines and a set of
 * distinct messages. Text fields and collections never read back as null. Setters turn null into
 * an empty string or a new empty collection, and getters return an empty value, without storing
 * it, for a null field. Lists passed in are kept as given, and getters return the stored ones.
 * Processors sort by proctype alone.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class DiagProcessor implements Comparable<DiagProcessor>, Serializable {

    private String status = "";
    private String proctype = "";
    private String runnersysparams = "";
    /**
     * The three thread counts start at 0, and their setters store any int, including negatives.
     * Nothing checks that the minimum is no more than the active count, or the active count no
     * more than the maximum; for example, min 8 with max 2 is stored as given.
     */
    private int runnerminthreads = 0;
    private int runneractthreads = 0;
    private int runnermaxthreads = 0;
    /**
     * The runner thread and process details here are plain texts, separate from the numeric counts
     * above, and nothing in this class keeps the two in step.
     */
    private String runnerthreads = "";
    private String runnerprocesses = "";
    private ArrayList<DiagProcess> procs = new ArrayList<>();
    private ArrayList<String> logs = new ArrayList<>();
    private HashSet<String> messages = new HashSet<>();

    public DiagProcessor() {
    }

    public String getRunnersysparams() {
        if (runnersysparams == null) {
            return "";
        } else {
            return runnersysparams;
        }
    }

    public void setRunnersysparams(String newValue) {
        if (newValue == null) {
            runnersysparams = "";
        } else {
            runnersysparams = newValue;
        }
    }

    public String getRunnerthreads() {
        if (runnerthreads == null) {
            return "";
        } else {
            return runnerthreads;
        }
    }

    public void setRunnerthreads(String newValue) {
        if (newValue == null) {
            runnerthreads = "";
        } else {
            runnerthreads = newValue;
        }
    }

    public String getRunnerprocesses() {
        if (runnerprocesses == null) {
            return "";
        } else {
            return runnerprocesses;
        }
    }

    public void setRunnerprocesses(String newValue) {
        if (newValue == null) {
            runnerprocesses = "";
        } else {
            runnerprocesses = newValue;
        }
    }

    public int getRunnerminthreads() {
        return runnerminthreads;
    }

    public void setRunnerminthreads(int newValue) {
        runnerminthreads = newValue;
    }

    public int getRunneractthreads() {
        return runneractthreads;
    }

    public void setRunneractthreads(int newValue) {
        runneractthreads = newValue;
    }

    public int getRunnermaxthreads() {
        return runnermaxthreads;
    }

    public void setRunnermaxthreads(int newValue) {
        runnermaxthreads = newValue;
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

    public String getProctype() {
        if (proctype == null) {
            return "";
        } else {
            return proctype;
        }
    }

    public void setProctype(String newType) {
        if (newType == null) {
            proctype = "";
        } else {
            proctype = newType;
        }
    }

    /**
     * Appends the entry after any already present; null is ignored and duplicates are kept, unlike
     * in the message set.
     */
    public void addProc(DiagProcess proc) {
        if (proc == null) {
            return;
        }
        if (procs == null) {
            procs = new ArrayList<>();
        }
        procs.add(proc);
    }

    public void setProcs(ArrayList<DiagProcess> newProcs) {
        if (newProcs == null) {
            procs = new ArrayList<>();
        } else {
            procs = newProcs;
        }
    }

    public ArrayList<DiagProcess> getProcs() {
        if (procs == null) {
            return new ArrayList<>();
        } else {
            return procs;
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

    /**
     * Messages go into a set, so repeated text is stored once.
     */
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
     * Compares proctype with String.compareTo, which is case sensitive, so for example proctype B
     * sorts before a. Processors with an equal proctype, or a null argument, compare as 0 whatever
     * their other fields hold.
     */
    public int compareTo(DiagProcessor other) {
        if (other == null) {
            return 0;
        }

        if ((proctype != null) && (other.getProctype() != null)) {
            return proctype.compareTo(other.getProctype());
        }
        return 0;
    }


}
