/*
 * Describes one system in a diagnostic list by twelve text fields, covering its name, id,
 * description, types, two status texts, version, address, application name, config repo and ping.
 * Each getter returns an empty string for a null field, and each setter stores an empty string
 * when given null, so callers never see null from it. Rows sort by sysname.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;

public class DiagSystemLine implements Comparable<DiagSystemLine>, Serializable {
    /**
     * Both status and sysstatus exist; nothing in this class relates one to the other, and each is
     * set on its own.
     */
    private String status
                    = "";
    private String sysname = "";
    private String description = "";
    private String systype = "";
    private String storetype = "";
    private String sysstatus
                    = "";
    private String version = "";
    private String url = "";
    private String appname = "";
    /**
     * Here configrepo is a plain text, unlike the DiagConfigRepo object that DiagReport holds
     * under the same name; nothing here links the two.
     */
    private String configrepo
                    = "";
    private String ping = "";
    /**
     * A text field of the same name on DiagReport is what DiagSystems.replaceReport matches on;
     * this class keeps no link to any report.
     */
    private String sysid = "";

    public DiagSystemLine() {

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

    public String getDescription() {
        if (description == null) {
            return "";
        } else {
            return description;
        }
    }

    public void setDescription(String newDescription) {
        if (newDescription == null) {
            description = "";
        } else {
            description = newDescription;
        }
    }

    public String getSystype() {
        if (systype == null) {
            return "";
        } else {
            return systype;
        }
    }

    public void setSystype(String newSystype) {
        if (newSystype == null) {
            systype = "";
        } else {
            systype = newSystype;
        }
    }

    public String getStoretype() {
        if (storetype == null) {
            return "";
        } else {
            return storetype;
        }
    }

    public void setStoretype(String newStoretype) {
        if (newStoretype == null) {
            storetype = "";
        } else {
            storetype = newStoretype;
        }
    }

    public String getSysstatus() {
        if (sysstatus == null) {
            return "";
        } else {
            return sysstatus;
        }
    }

    public void setSysstatus(String newSysstatus) {
        if (newSysstatus == null) {
            sysstatus = "";
        } else {
            sysstatus = newSysstatus;
        }
    }

    public String getVersion() {
        if (version == null) {
            return "";
        } else {
            return version;
        }
    }

    public void setVersion(String newVersion) {
        if (newVersion == null) {
            version = "";
        } else {
            version = newVersion;
        }
    }

    public String getUrl() {
        if (url == null) {
            return "";
        } else {
            return url;
        }
    }

    /**
     * The url is kept as given; nothing checks its form.
     */
    public void setUrl(String newUrl) {
        if (newUrl == null) {
            url = "";
        } else {
            url = newUrl;
        }
    }

    public String getAppname() {
        if (appname == null) {
            return "";
        } else {
            return appname;
        }
    }

    public void setAppname(String newAppname) {
        if (newAppname == null) {
            appname = "";
        } else {
            appname = newAppname;
        }
    }

    public String getConfigrepo() {
        if (configrepo == null) {
            return "";
        } else {
            return configrepo;
        }
    }

    public void setConfigrepo(String newConfigrepo) {
        if (newConfigrepo == null) {
            configrepo = "";
        } else {
            configrepo = newConfigrepo;
        }
    }

    public String getPing() {
        if (ping == null) {
            return "";
        } else {
            return ping;
        }
    }

    /**
     * ping is stored as text like every other field here; no parsing or check happens.
     */
    public void setPing(String newPing) {
        if (newPing == null) {
            ping = "";
        } else {
            ping = newPing;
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


    /**
     * Sorts rows by sysname with String.compareTo, which is case sensitive: Zeta sorts before
     * alpha because upper-case letters come first. Rows with an equal sysname, or a null argument,
     * compare as 0, so sorting does not separate them by sysid or any other field.
     */
    public int compareTo(DiagSystemLine other) {
        if (other == null) {
            return 0;
        }
        if ((sysname != null) && (other.getSysname() != null)) {
            return sysname.compareTo(other.getSysname());
        }
        return 0;
    }

}
