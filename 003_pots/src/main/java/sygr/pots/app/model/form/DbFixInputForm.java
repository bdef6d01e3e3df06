/*
 * Collects the input for a database fix run. It holds the database to work on, a reference
 * database, a from date and a to date as text, and a fix method. It also holds which tables to
 * update, how to set the status of updated transactions, and the execution and reporting modes.
 * Defaults are set by field initialisers when an instance is built, and every string setter and
 * getter maps null to an empty string. The dates stay as text here, and nothing in this class
 * parses or checks them.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

import sygr.pots.app.util.DateUtil;

public class DbFixInputForm implements Serializable {
    private String ldbid = "";                  // Database name
    private String rdbid = "";                  // The ID of a database used as reference
    /**
     * The default from date is the text that DateUtil.instantToText produces for
     * Instant.ofEpochMilli(0), so by default the range reaches back to the epoch start.
     */
    private String fromstring = DateUtil.instantToText(Instant.ofEpochMilli(0L)); // The textual input date (from)
    /**
     * The default to date is computed per instance as the current instant plus 365 days of 24
     * hours each. Two forms built at different times therefore get different defaults.
     */
    private String tostring = DateUtil.instantToText(Instant.now().plus(365L, ChronoUnit.DAYS)); // The textual input date (to)
    /**
     * The single-letter defaults here and in setstatus, execution and reporting are codes read
     * elsewhere. The setters accept any string, including the empty string, without checking it
     * against a set of codes.
     */
    private String fixmethod = "R";             // The fix method
    /**
     * Only the systems-table update starts enabled; the other five update flags start disabled.
     */
    private boolean updsystem = true;           // Update the systems table
    private boolean updconfig = false;          // Update the config table
    private boolean updmaster = false;          // Update the master table
    private boolean updtrstore = false;         // Update the transaction table (Store)
    private boolean updtrcatcher = false;       // Update the transaction table (Catcher)
    private boolean updtmp = false;             // Update the transaction tmp table
    private String setstatus = "N";             // How to set the status of updated transactions
    private String execution = "B";             // The execution mode
    private String reporting = "S";             // The reporting level

    public DbFixInputForm() {
    }

    @SuppressWarnings({"unused"})
    public String getLdbid() {
        return ldbid == null ? "" : ldbid;
    }

    @SuppressWarnings({"unused"})
    public void setLdbid(String value) {
        this.ldbid = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getRdbid() {
        return rdbid == null ? "" : rdbid;
    }

    @SuppressWarnings({"unused"})
    public void setRdbid(String value) {
        this.rdbid = value == null ? "" : value;
    }

    /**
     * Returns the stored text unchanged, so whatever a caller typed, valid date or not, comes back
     * as is.
     */
    public String getFromstring() {
        return fromstring == null ? "" : fromstring;
    }

    public void setFromstring(String value) {
        this.fromstring = value == null ? "" : value;
    }

    public String getTostring() {
        return tostring == null ? "" : tostring;
    }

    public void setTostring(String value) {
        this.tostring = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getFixmethod() {
        return fixmethod == null ? "" : fixmethod;
    }

    @SuppressWarnings({"unused"})
    public void setFixmethod(String value) {
        this.fixmethod = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getSetstatus() {
        return setstatus == null ? "" : setstatus;
    }

    @SuppressWarnings({"unused"})
    public void setSetstatus(String value) {
        this.setstatus = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getExecution() {
        return execution == null ? "" : execution;
    }

    @SuppressWarnings({"unused"})
    public void setExecution(String value) {
        this.execution = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getReporting() {
        return reporting == null ? "" : reporting;
    }

    @SuppressWarnings({"unused"})
    public void setReporting(String value) {
        this.reporting = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public boolean getUpdsystem() {
        return updsystem;
    }

    @SuppressWarnings({"unused"})
    public void setUpdsystem(boolean value) {
        this.updsystem = value;
    }

    @SuppressWarnings({"unused"})
    public boolean getUpdconfig() {
        return updconfig;
    }

    @SuppressWarnings({"unused"})
    public void setUpdconfig(boolean value) {
        this.updconfig = value;
    }

    @SuppressWarnings({"unused"})
    public boolean getUpdmaster() {
        return updmaster;
    }

    @SuppressWarnings({"unused"})
    public void setUpdmaster(boolean value) {
        this.updmaster = value;
    }

    @SuppressWarnings({"unused"})
    public boolean getUpdtrstore() {
        return updtrstore;
    }

    @SuppressWarnings({"unused"})
    public void setUpdtrstore(boolean value) {
        this.updtrstore = value;
    }

    @SuppressWarnings({"unused"})
    public boolean getUpdtrcatcher() {
        return updtrcatcher;
    }

    @SuppressWarnings({"unused"})
    public void setUpdtrcatcher(boolean value) {
        this.updtrcatcher = value;
    }

    @SuppressWarnings({"unused"})
    public boolean getUpdtmp() {
        return updtmp;
    }

    @SuppressWarnings({"unused"})
    public void setUpdtmp(boolean value) {
        this.updtmp = value;
    }
}
