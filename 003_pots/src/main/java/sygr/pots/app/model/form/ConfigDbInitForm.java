/*
 * Carries a database id together with a secure id entered for it, with null mapped to an empty
 * string on access.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class ConfigDbInitForm implements Serializable {
    private String dbid = "";                           // Database name
    private String secureid = "";                       // Secure Id

    public ConfigDbInitForm(String dbid) {
        // Unlike setDbid, the constructor stores null as given. getDbid still returns an empty
        // string in that case.
        this.dbid = dbid;
    }

    @SuppressWarnings("unused")
    public String getSecureid() {
        return this.secureid == null ? "" : this.secureid;
    }

    public void setSecureid(String value) {
        this.secureid = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getDbid() {
        return this.dbid == null ? "" : this.dbid;
    }

    @SuppressWarnings("unused")
    public void setDbid(String value) {
        this.dbid = value == null ? "" : value;
    }
}
