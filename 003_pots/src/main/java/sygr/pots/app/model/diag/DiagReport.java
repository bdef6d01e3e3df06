/*
 * Gathers the diagnostic report for one system: its status, name, id and description, a set of
 * distinct messages, and six sections, each paired with a display flag. Section getters never
 * return null. A null field yields a new default object that is not stored, so changes made to it
 * are lost, while a stored section is returned live and edits through it change this report.
 * Section setters replace null with a new default object. Reports sort by sysname.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;
import java.util.HashSet;

public class DiagReport implements Comparable<DiagReport>, Serializable {
    private String status = "";
    private String sysname = "";
    private String sysid = "";
    private String sysdescription = "";
    private HashSet<String> messages = new HashSet<>();

    /**
     * Each section is created up front and paired with a flag that starts false. The flags are
     * plain booleans, with no tie to whether the section holds any data.
     */
    private DiagDbs databases = new DiagDbs();
    private boolean displaydatabases = false;
    private DiagConfigRepo configrepo = new DiagConfigRepo();
    private boolean displayconfigrepo = false;
    private DiagBgProcess bgprocess = new DiagBgProcess();
    private boolean displaybgprocess = false;
    private DiagProcessors processors = new DiagProcessors();
    private boolean displayprocessors = false;
    private DiagQueue queues = new DiagQueue();
    private boolean displayqueues = false;
    /**
     * The misc section reuses the DiagProcess type, so it carries a status, a process id, rows,
     * logs and messages like any process entry.
     */
    private DiagProcess misc = new DiagProcess();
    private boolean displaymisc = false;

    public DiagReport() {

    }

    /**
     * Keeps the passed object itself, so later changes the caller makes to it show up in this
     * report.
     */
    public void setDatabases(DiagDbs newDatabases) {
        if (newDatabases == null) {
            databases = new DiagDbs();
        } else {
            databases = newDatabases;
        }
    }

    /**
     * Returns a fresh empty DiagDbs for a null field instead of null; entries added to that fresh
     * object are not kept here.
     */
    public DiagDbs getDatabases() {
        if (databases == null) {
            return new DiagDbs();
        } else {
            return databases;
        }
    }

    public void setConfigrepo(DiagConfigRepo newConfigrepo) {
        if (newConfigrepo == null) {
            configrepo = new DiagConfigRepo();
        } else {
            configrepo = newConfigrepo;
        }
    }

    public DiagConfigRepo getConfigrepo() {
        if (configrepo == null) {
            return new DiagConfigRepo();
        } else {
            return configrepo;
        }
    }

    public void setBgprocess(DiagBgProcess newBgprocess) {
        if (newBgprocess == null) {
            bgprocess = new DiagBgProcess();
        } else {
            bgprocess = newBgprocess;
        }
    }

    public DiagBgProcess getBgprocess() {
        if (bgprocess == null) {
            return new DiagBgProcess();
        } else {
            return bgprocess;
        }
    }

    public void setProcessors(DiagProcessors newProcessors) {
        if (newProcessors == null) {
            processors = new DiagProcessors();
        } else {
            processors = newProcessors;
        }
    }

    public DiagProcessors getProcessors() {
        if (processors == null) {
            return new DiagProcessors();
        } else {
            return processors;
        }
    }

    public void setQueues(DiagQueue newQueues) {
        if (newQueues == null) {
            queues = new DiagQueue();
        } else {
            queues = newQueues;
        }
    }

    public DiagQueue getQueues() {
        if (queues == null) {
            return new DiagQueue();
        } else {
            return queues;
        }
    }

    public void setMisc(DiagProcess newMisc) {
        if (newMisc == null) {
            misc = new DiagProcess();
        } else {
            misc = newMisc;
        }
    }

    public DiagProcess getMisc() {
        if (misc == null) {
            return new DiagProcess();
        } else {
            return misc;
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

    public String getSysname() {
        if (sysname == null) {
            return "";
        } else {
            return sysname;
        }
    }

    public void setSysname(String newSysname) {
        if (newSysname == null) {
            sysname = "";
        } else {
            sysname = newSysname;
        }
    }

    public String getSysid() {
        if (sysid == null) {
            return "";
        } else {
            return sysid;
        }
    }

    public void setSysid(String newSysid) {
        if (newSysid == null) {
            sysid = "";
        } else {
            sysid = newSysid;
        }
    }

    public String getSysdescription() {
        if (sysdescription == null) {
            return "";
        } else {
            return sysdescription;
        }
    }

    public void setSysdescription(String newSysdescription) {
        if (newSysdescription == null) {
            sysdescription = "";
        } else {
            sysdescription = newSysdescription;
        }
    }

    /**
     * Display flags default to false and change only through their setters.
     */
    public boolean getDisplaydatabases() {
        return displaydatabases;
    }

    public void setDisplaydatabases(boolean newValue) {
        displaydatabases = newValue;
    }

    public boolean getDisplayconfigrepo() {
        return displayconfigrepo;
    }

    public void setDisplayconfigrepo(boolean newValue) {
        displayconfigrepo = newValue;
    }

    public boolean getDisplaybgprocess() {
        return displaybgprocess;
    }

    public void setDisplaybgprocess(boolean newValue) {
        displaybgprocess = newValue;
    }

    public boolean getDisplayprocessors() {
        return displayprocessors;
    }

    public void setDisplayprocessors(boolean newValue) {
        displayprocessors = newValue;
    }

    public boolean getDisplayqueues() {
        return displayqueues;
    }

    public void setDisplayqueues(boolean newValue) {
        displayqueues = newValue;
    }

    public boolean getDisplaymisc() {
        return displaymisc;
    }

    public void setDisplaymisc(boolean newValue) {
        displaymisc = newValue;
    }

    /**
     * Null is ignored; the set keeps one copy of repeated text and does not keep the order of
     * adding.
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
     * Orders by sysname alone with String.compareTo, so for example sysname alpha sorts before
     * beta. Two reports with different sysid values but the same sysname compare as 0, as does a
     * null argument. DiagSystems matches reports by sysid instead, so this order and that matching
     * use different keys.
     */
    public int compareTo(DiagReport other) {
        if (other == null) {
            return 0;
        }
        if ((sysname != null) && (other.getSysname() != null)) {
            return sysname.compareTo(other.getSysname());
        }
        return 0;
    }



}
