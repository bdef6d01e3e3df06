/*
 * Holds the options for a maintenance run on databases. These are flags for format, configuration,
 * master and transaction data and clearing, a numeric size, and source and target names. Only the
 * two strings are null-normalised; the flags and the size are stored exactly as passed.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class DatabaseMaintenanceForm implements Serializable {
    private boolean format = false;
    /**
     * canformat is the only flag that starts true; all the others start false.
     */
    private boolean canformat = true;
    private boolean config = false;
    private boolean master = false;
    private boolean transaction = false;
    private boolean clear = false;
    /**
     * Defaults to 1000 and accepts any int, including zero or negative values, without checks.
     */
    private int size = 1000;
    private String source = "";
    private String target = "";

    public DatabaseMaintenanceForm() {
    }

    public void setFormat(boolean value) {
        this.format = value;
    }

    public boolean getFormat() {
        return format;
    }

    public void setCanformat(boolean value) {
        this.canformat = value;
    }

    public boolean getCanformat() {
        return canformat;
    }

    public void setConfig(boolean value) {
        this.config = value;
    }

    public boolean getConfig() {
        return config;
    }

    public void setMaster(boolean value) {
        this.master = value;
    }

    public boolean getMaster() {
        return master;
    }

    public void setTransaction(boolean value) {
        this.transaction = value;
    }

    public boolean getTransaction() {
        return transaction;
    }

    public void setClear(boolean value) {
        this.clear = value;
    }

    public boolean getClear() {
        return clear;
    }

    public void setSize(int value) {
        this.size = value;
    }

    public int getSize() {
        return size;
    }

    /**
     * Source and target are free text, and null becomes an empty string on both write and read.
     */
    public void setSource(String value) {
        this.source = value == null ? "" : value;
    }

    public String getSource() {
        return source == null ? "" : source;
    }

    public void setTarget(String value) {
        this.target = value == null ? "" : value;
    }

    public String getTarget() {
        return target == null ? "" : target;
    }
}
