/*
 * Holds a message, a severity string and two lists of report entries, one of DbFixReportDetail and
 * one of DbFixReportShort.
 */
package sygr.pots.app.model.trans;

import java.io.Serializable;
import java.util.ArrayList;

import sygr.pots.app.model.diag.DbFixReportDetail;
import sygr.pots.app.model.diag.DbFixReportShort;

public class DbFixReport implements Serializable {
    /**
     * Starts as an error message with ERROR severity, so a report that is never filled in reads as
     * a failure; a caller reporting success has to set both fields.
     */
    private String message = "ERROR: No report found";
    private String msgseverity = "ERROR";
    private ArrayList<DbFixReportDetail> repll = new ArrayList<>();
    private ArrayList<DbFixReportShort> repsl = new ArrayList<>();

    public String getMessage() { if( message == null ) { return ""; } else { return message; }}
    public void setMessage( String inmessage ) { if( inmessage == null ) { this.message = ""; } else { this.message = inmessage; }}
    public String getMsgseverity() { if( msgseverity == null ) { return ""; } else { return msgseverity; }}
    public void setMsgseverity( String inmsgseverity ) { if( inmsgseverity == null ) { this.msgseverity = ""; } else { this.msgseverity = inmsgseverity; }}
    /**
     * Because of the null guards here and in the setters, a list is never null; passing null to a
     * setter replaces the list with an empty one.
     */
    public ArrayList<DbFixReportDetail> getRepll() { if( repll == null ) { return new ArrayList<DbFixReportDetail>(); } else { return repll; }}
    public void setRepll( ArrayList<DbFixReportDetail> inrepll ) { if( inrepll == null ) { this.repll = new ArrayList<>(); } else { this.repll = inrepll; }}
    public ArrayList<DbFixReportShort> getRepsl() { if( repsl == null ) { return new ArrayList<DbFixReportShort>(); } else { return repsl; }}
    public void setRepsl( ArrayList<DbFixReportShort> inrepsl ) { if( inrepsl == null ) { this.repsl = new ArrayList<>(); } else { this.repsl = inrepsl; }}
}
