/*
 * Holds one log entry for display. It has text fields for system, thread, class, method, logger,
 * time and severity, two more text fields ltext and vtext, and an Instant used for ordering. Every
 * getter and setter swaps null for an empty string or the epoch instant, so readers need no null
 * checks. Because it is Comparable, a list of entries sorts by logtime with the oldest first.
 */
package sygr.pots.app.model.trans;

import java.io.Serializable;
import java.time.Instant;

public class SysLogDisplay implements Comparable<SysLogDisplay> , Serializable
{
    private String sysname = "";
    public String getSysname() { return (sysname == null) ? "" : sysname;  }
    public void setSysname(String e) { sysname = (e == null) ? "" : e; }

    private String threadname = "";
    public String getThreadname() { return (threadname == null) ? "" : threadname;  }
    public void setThreadname(String e) { threadname = (e == null) ? "" : e; }
    
    private String classname = "";
    public String getClassname() { return (classname == null) ? "" : classname;  }
    public void setClassname(String e) { classname = (e == null) ? "" : e; }
    
    private String method = "";
    public String getMethod() { return (method == null) ? "" : method; }
    public void setMethod(String e) { method = (e == null) ? "" : e; }

    private String logger = "";
    public String getLogger() { return (logger == null) ? "" : logger;  }
    public void setLogger(String e) { logger = (e == null) ? "" : e; }

    private String time = "";
    public String getTime() { return (time == null) ? "" : time; }
    public void setTime(String e) { time = (e == null) ? "" : e; }

    private String severity = "";
    public String getSeverity() { return (severity == null) ? "" : severity; }
    public void setSeverity(String e) { severity = (e == null) ? "" : e; }

    private String ltext = "";
    public String getLtext() { return (ltext == null) ? "" : ltext; }
    public void setLtext(String text) { this.ltext = (text == null) ? "" : text; }

    private String vtext = "";
    public String getVtext() { return (vtext == null) ? "" : vtext; }
    public void setVtext(String text) { this.vtext = (text == null) ? "" : text; }

    /**
     * Defaults to the epoch, so an entry whose logtime was never set sorts before any entry with a
     * real timestamp.
     */
    private Instant logtime = Instant.ofEpochMilli(0L);
    public Instant getLogtime() { return (logtime == null) ? Instant.ofEpochMilli(0L) : logtime; }
    public void setLogtime(Instant e) { logtime = (e == null) ? Instant.ofEpochMilli(0L) : e; }

    @Override
    public int compareTo(SysLogDisplay s) {
        // A null argument counts as equal instead of throwing a NullPointerException.
        if (s == null) return 0;
        if ((this.logtime == null) || (s.getLogtime() == null)) return 0;
        // Delegates to Instant ordering. For example, an entry at epoch plus 1000 ms against one
        // at epoch plus 2000 ms yields a negative result, which puts the earlier entry first.
        return this.logtime.compareTo(s.getLogtime());
    }

}
