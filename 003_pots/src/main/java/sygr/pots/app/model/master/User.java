/*
 * Holds one user record (username, password, forced-change flag, name, created and modified times,
 * deleted flag, lastmod) together with the UserRole entries attached to it. Every getter turns a
 * null field into an empty string, epoch zero or an empty list, so the comparison methods can call
 * equals on getter results without null checks. The four comparisons differ only in which fields
 * they cover: equals takes all of them, equalwithoutrole drops the roles, equaldata drops lastmod,
 * and equalkey keeps just the username. getKeys turns the key into a string array, optionally
 * tagged with entity and field names.
 */
package sygr.pots.app.model.master;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class User implements Serializable {

    /**
     * Username is also a key
     */
    private String username = "";
    /**
     * Password
     */
    private String password = "";
    /**
     * Flag to force a change of password
     */
    private boolean changepw = false;
    /**
     * Firstname of the User
     */
    private String firstname = "";
    /**
     * Lastname of the User
     */
    private String lastname = "";
    /**
     * Timestamp created
     */
    private Instant created = Instant.ofEpochMilli(0L);
    /**
     * Timestamp modified
     */
    private Instant modified = Instant.ofEpochMilli(0L);
    /**
     * Deletedflag
     */
    private boolean deleted = false;
    /**
     * timestamp for last modification on this dataset
     */
    private Instant lastmod = Instant.ofEpochMilli(0L);
    /**
     * List of roles for the user.
     *
     */
    private ArrayList<UserRole> userroles = new ArrayList<UserRole>();

    /**
     * Each String getter in this class returns an empty string in place of null, and each Instant
     * getter returns epoch zero, which serves as the "unset" value.
     */
    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String s) {
        username = s == null ? "" : s;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public void setPassword(String s) {
        password = (s == null ? "" : s);
    }

    public String getFirstname() {
        return firstname == null ? "" : firstname;
    }

    public void setFirstname(String s) {
        firstname = (s == null ? "" : s);
    }

    public String getLastname() {
        return lastname == null ? "" : lastname;
    }

    public void setLastname(String s) {
        lastname = (s == null ? "" : s);
    }

    public boolean getChangepw() {
        return changepw;
    }

    public void setChangepw(boolean s) {
        changepw = s;
    }

    public Instant getCreated() {
        return created == null ? Instant.ofEpochMilli(0L) : created;
    }

    public void setCreated(Instant s) {
        created = (s == null ? Instant.ofEpochMilli(0L) : s);
    }

    public Instant getModified() {
        return modified == null ? Instant.ofEpochMilli(0L) : modified;
    }

    public void setModified(Instant s) {
        modified = (s == null ? Instant.ofEpochMilli(0L) : s);
    }

    /**
     * Returns the live list, so changes a caller makes to it change this user. When the field is
     * null, the fresh empty list returned here is not stored, so anything added to it is lost.
     */
    public ArrayList<UserRole> getUserroles() {
        return userroles == null ? new ArrayList<>() : userroles;
    }

    /**
     * The given list is stored by reference, not copied, so the caller and this user share it
     * afterwards.
     */
    public void setUserroles(ArrayList<UserRole> s) {
        userroles = (s == null ? new ArrayList<>() : s);
    }

    /**
     * No duplicate check: adding an equal role twice keeps both entries. A null argument is
     * ignored.
     */
    public void addUserrole(UserRole s) {
        if (userroles == null) {
            userroles = new ArrayList<>();
        }
        if (s != null) {
            userroles.add(s);
        }
    }

    /**
     * ArrayList.remove relies on UserRole.equals, which compares username, rolename, deleted and
     * lastmod. A role that differs only in lastmod is therefore not removed, and only the first
     * matching entry goes.
     */
    public void deleteUserrole(UserRole s) {
        if (userroles == null) {
            return;
        }
        if (s != null) {
            this.userroles.remove(s);
        }
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean s) {
        deleted = s;
    }

    public Instant getLastmod() {
        return lastmod == null ? Instant.ofEpochMilli(0L) : lastmod;
    }

    public void setLastmod(Instant s) {
        this.lastmod = (s == null ? Instant.ofEpochMilli(0L) : s);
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
        // Checks every field, and the role list through HelpUtil.compareAUserRole. Users that are
        // equal here also have equal usernames, which keeps hashCode consistent.
        if (o == this) {
            return true;
        }
        if (o instanceof User) {
            User that = (User) o;
            // Every check runs even after a mismatch. Any single false sets ret to false for good,
            // so the result is the AND of all checks.
            boolean ret = true;
            if (!this.getUsername().equals(that.getUsername())) {
                ret = false;
            }
            if (!this.getPassword().equals(that.getPassword())) {
                ret = false;
            }
            if (!this.getFirstname().equals(that.getFirstname())) {
                ret = false;
            }
            if (!this.getLastname().equals(that.getLastname())) {
                ret = false;
            }
            if (this.getChangepw() != (that.getChangepw())) {
                ret = false;
            }
            if (!this.getModified().equals(that.getModified())) {
                ret = false;
            }
            if (!this.getCreated().equals(that.getCreated())) {
                ret = false;
            }
            if (this.getDeleted() != (that.getDeleted())) {
                ret = false;
            }
            if (!this.getLastmod().equals(that.getLastmod())) {
                ret = false;
            }
            if (!HelpUtil.compareAUserRole(this.getUserroles(), that.getUserroles())) {
                ret = false;
            }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Hashes only the username. Equal users therefore share a hash, while users with the same
     * username but other differing data collide, which is allowed.
     */
    @Override
    public int hashCode() {
        return getUsername().hashCode();
    }

    /**
     * Complete equals TRUE if all Dataelements are the same !! except roles
     *
     * @param o that Object to compare
     * @return true, if all data except the roles matches
     */
    public boolean equalwithoutrole(Object o) {
        // Same field checks as equals, lastmod included, but the role list is left out entirely.
        if (o == this) {
            return true;
        }
        if (o instanceof User) {
            User that = (User) o;
            boolean ret = true;
            if (!this.getUsername().equals(that.getUsername())) {
                ret = false;
            }
            if (!this.getPassword().equals(that.getPassword())) {
                ret = false;
            }
            if (!this.getFirstname().equals(that.getFirstname())) {
                ret = false;
            }
            if (!this.getLastname().equals(that.getLastname())) {
                ret = false;
            }
            if (this.getChangepw() != (that.getChangepw())) {
                ret = false;
            }
            if (!this.getModified().equals(that.getModified())) {
                ret = false;
            }
            if (!this.getCreated().equals(that.getCreated())) {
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
     * Data only compare, but don't use LastMod (an all Keyvalues)
     *
     * @param o that Object to compare
     * @return true, if all data matches
     */
    public boolean equaldata(Object o) {
        // Ignores only lastmod. Created, modified and the role list still count, so two users that
        // differ only in their modified time are not data-equal here.
        if (o == this) {
            return true;
        }
        if (o instanceof User) {
            User that = (User) o;
            boolean ret = true;
            if (!this.getUsername().equals(that.getUsername())) {
                ret = false;
            }
            if (!this.getPassword().equals(that.getPassword())) {
                ret = false;
            }
            if (!this.getFirstname().equals(that.getFirstname())) {
                ret = false;
            }
            if (!this.getLastname().equals(that.getLastname())) {
                ret = false;
            }
            if (this.getChangepw() != (that.getChangepw())) {
                ret = false;
            }
            if (!this.getModified().equals(that.getModified())) {
                ret = false;
            }
            if (!this.getCreated().equals(that.getCreated())) {
                ret = false;
            }
            if (this.getDeleted() != (that.getDeleted())) {
                ret = false;
            }
            if (!HelpUtil.compareAUserRole(this.getUserroles(), that.getUserroles())) {
                ret = false;
            }
            // LastMod dont matter for data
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
        // The username is the whole key. Two records with the same username match even if every
        // other field differs.
        if (o == this) {
            return true;
        }
        if (o instanceof User) {
            User that = (User) o;
            boolean ret = true;
            if (!this.getUsername().equals(that.getUsername())) {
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
        // With forer true the result is {"user", HelpUtil.entity("user"), "username", <username>};
        // with forer false it is just {<username>}.
        ArrayList<String> list = new ArrayList<>();
        if (forer) {
            list.add("user");
            list.add(HelpUtil.entity("user"));
        }
        if (forer) {
            list.add("username");
        }
        // Reads the field directly rather than through the getter, so the value added here is not
        // normalised from null to "" the way the getters are.
        list.add(this.username);

        return list.toArray(new String[0]);
    }
}
