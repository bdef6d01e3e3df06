/*
 * Serializable holder for four text fields; each setter turns null into an empty string, and each
 * getter returns an empty string if a field is null. Identity rests on sysid alone, since equals
 * and hashCode use only that field.
 */
package sygr.pots.app.model;

import java.io.Serializable;
import java.util.Objects;

// Defaults are empty strings, never null strings.

public class SysIdent implements Serializable {

    private String sysid   = "";
    private String sysname = "";
    private String systype = "";
    private String storetype = "";

    public String getSysid() {
        return (sysid == null) ? "" : sysid;
    }
    public void setSysid(String sysid) {
        this.sysid = (sysid == null) ? "" : sysid;
    }

    public String getSysname() {
        return (sysname == null) ? "" : sysname;
    }
    public void setSysname(String sysname) {
        this.sysname = (sysname == null) ? "" : sysname;
    }

    public String getSystype() {
        return (systype == null) ? "" : systype;
    }
    public void setSystype(String systype) {
        this.systype = (systype == null) ? "" : systype;
    }

    public String getStoretype() {
        return (storetype == null) ? "" : storetype;
    }
    public void setStoretype(String storetype) {
        this.storetype = (storetype == null) ? "" : storetype;
    }

    @Override
    public String toString() {
        // Reads the fields directly and prints any null one as empty.
        return "Sysident { id = " + (sysid == null ? "" : sysid) +
               ", name = " + (sysname == null ? "" : sysname) +
               ", type = " + (systype == null ? "" : systype) +
               ", storetype = " + (storetype == null ? "" : storetype) +
               " }";
    }

    /**
     * Two objects with the same sysid are equal even if name, type or storetype differ, and a
     * subclass instance never equals a SysIdent because the classes must match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SysIdent si = (SysIdent) o;
        return Objects.equals(sysid, si.sysid);
    }

    /**
     * Hashes only sysid, so it agrees with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sysid);
    }

}
