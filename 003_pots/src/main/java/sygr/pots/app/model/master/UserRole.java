package sygr.pots.app.model.master;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Objects;

import sygr.pots.app.util.HelpUtil;

/**
 * Identified by username plus rolename. Like User, fields default to "" or epoch 0, and getters
 * never return null.
 */
public class UserRole implements Serializable {

    /**
     * The user this role belongs to.
     */
    private String username = "";
    /**
     * The Rolename we are talking about.
     */
    private String rolename = "";
    /**
     * Deletedflag
     */
    private boolean deleted = false;
    /**
     * timestamp for last modification on this dataset
     */
    private Instant lastmod = Instant.ofEpochMilli(0L);

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String s) {
        username = (s == null ? "" : s);
    }

    public String getRolename() {
        return rolename == null ? "" : rolename;
    }

    public void setRolename(String s) {
        rolename = (s == null ? "" : s);
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean s) {
        this.deleted = s;
    }

    public Instant getLastmod() {
        return lastmod == null ? Instant.ofEpochMilli(0L) : lastmod;
    }

    public void setLastmod(Instant s) {
        lastmod = (s == null ? Instant.ofEpochMilli(0L) : s);
    }

    /**
     *
     * Complete equals TRUE if all Dataelements are the same !!
     *
     * @param o that Object to compare
     * @return true, if all data matches
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserRole) {
            UserRole that = (UserRole) o;
            boolean ret = true;
            if (!this.getUsername().equals(that.getUsername())) {
                ret = false;
            }
            if (!this.getRolename().equals(that.getRolename())) {
                ret = false;
            }
            if (this.getDeleted() != (that.getDeleted())) {
                ret = false;
            }
            if (!this.getLastmod().equals(that.getLastmod())) {
                ret = false;
            }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Hashes the same four fields that equals compares. Changing deleted or lastmod after the role
     * is placed in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getUsername(), getRolename(), getDeleted(), getLastmod());
    }

    /**
     * Data only compare, but don't use LastMod (an all Keyvalues)
     *
     * @param o that Object to compare
     * @return true, if all data matches
     */
    public boolean equaldata(Object o) {
        // Ignores lastmod, so two roles that differ only in when they were last modified still
        // match.
        if (o == this) {
            return true;
        }
        if (o instanceof UserRole) {
            UserRole that = (UserRole) o;
            boolean ret = true;
            if (!this.getUsername().equals(that.getUsername())) {
                ret = false;
            }
            if (!this.getRolename().equals(that.getRolename())) {
                ret = false;
            }
            if (this.getDeleted() != (that.getDeleted())) {
                ret = false;
            }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Compare objects just for Key fields
     *
     * @param o that Object to compare
     * @return true, if Key matches
     */
    public boolean equalkey(Object o) {
        // Both username and rolename must match. The deleted flag is not checked, so a deleted
        // role and a live one with the same names match.
        if (o == this) {
            return true;
        }
        if (o instanceof UserRole) {
            UserRole that = (UserRole) o;
            boolean ret = true;
            if (!this.getUsername().equals(that.getUsername())) {
                ret = false;
            }
            if (!this.getRolename().equals(that.getRolename())) {
                ret = false;
            }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Get only the Keyfields
     *
     * @param forer if true, entity and field names are added before the values
     * @return String Array
     */
    public String[] getKeys(boolean forer) {
        // With forer=true, username "bob" and rolename "admin" the result is {"userrole",
        // HelpUtil.entity("userrole"), "username", "bob", "rolename", "admin"}. With forer=false
        // it is {"bob", "admin"}.
        ArrayList<String> list = new ArrayList<String>();
        if (forer) {
            list.add("userrole");
            list.add(HelpUtil.entity("userrole"));
        }
        if (forer) {
            list.add("username");
        }
        list.add(this.username);
        if (forer) {
            list.add("rolename");
        }
        list.add(this.rolename);

        return list.toArray(new String[0]);
    }
}
