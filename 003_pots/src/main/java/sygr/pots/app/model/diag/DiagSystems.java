/*
 * Holds the system list, the per-system reports and the log lines for a diagnostic view. Reports
 * are added either by appending or through replaceReport, which swaps out an earlier report with
 * the same sysid. Adds skip null, setters replace null with a new empty list, and getters return
 * an empty list, not stored, for a null field.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;
import java.util.ArrayList;

public class DiagSystems implements Serializable {
    private ArrayList<DiagSystemLine> systems = new ArrayList<>();
    private ArrayList<DiagReport> reports = new ArrayList<>();
    private ArrayList<String> logs = new ArrayList<>();

    public DiagSystems() {
    }

    public void addSystem(DiagSystemLine system) {
        if (system == null) {
            return;
        }
        if (systems == null) {
            systems = new ArrayList<>();
        }
        systems.add(system);
    }

    public void addReport(DiagReport report) {
        if (report == null) {
            return;
        }

        if (reports == null) {
            reports = new ArrayList<>();
        }

        reports.add(report);
    }

    /**
     * Scans every report without stopping and keeps the last one whose sysid equals the new one's.
     * It removes just that report and appends the new one at the end, so a replaced report moves
     * to the back. For example, with reports for sysid 1 and 2, replacing sysid 1 gives the order
     * 2, then the new 1. If two reports share a sysid, only the later of them is removed. A null
     * or empty list goes straight to addReport.
     */
    public void replaceReport(DiagReport report) {
        if (report == null) {
            return;
        }
        if ((reports == null) || (reports.size() == 0)) {
            addReport(report);
        } else {
            DiagReport foundoldreport = null;
            for (DiagReport loopreport : reports) {
                if (loopreport.getSysid().equals(report.getSysid())) {
                    foundoldreport = loopreport;
                }
            }
            if (foundoldreport != null) {
                reports.remove(foundoldreport);
            }
            addReport(report);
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

    public void setSystems(ArrayList<DiagSystemLine> newSystems) {
        if (newSystems == null) {
            systems = new ArrayList<>();
        } else {
            systems = newSystems;
        }
    }

    public void setReports(ArrayList<DiagReport> newReports) {
        if (newReports == null) {
            reports = new ArrayList<>();
        } else {
            reports = newReports;
        }
    }

    public void setLogs(ArrayList<String> newLogs) {
        if (newLogs == null) {
            logs = new ArrayList<>();
        } else {
            logs = newLogs;
        }
    }

    public ArrayList<DiagSystemLine> getSystems() {
        if (systems == null) {
            return new ArrayList<>();
        } else {
            return systems;
        }
    }

    public ArrayList<DiagReport> getReports() {
        if (reports == null) {
            return new ArrayList<>();
        } else {
            return reports;
        }
    }

    public ArrayList<String> getLogs() {
        if (logs == null) {
            return new ArrayList<>();
        } else {
            return logs;
        }
    }


}
