package sygr.pots.app.model.master;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class RuleVariable implements Serializable {

    /**
     * the Rule this Variable belongs to
     */
    private String ruleid = "";
    /**
     * Name for the Variable
     */
    private String name = "";
    /**
     * Path for the Variable
     */
    private String path = "";
    /**
     * Deletedflag
     */
    private boolean deleted = false;
    /**
     * timestamp for last modification on this dataset
     */
    private Instant lastmod = Instant.ofEpochMilli(0L);

    public String getRuleid() {
        return ruleid == null ? "" : ruleid;
    }

    public void setRuleid(String s) {
        ruleid = s == null ? "" : s;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String s) {
        name = s == null ? "" : s;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String s) {
        path = (s == null ? "" : s);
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
        lastmod = s == null ? Instant.ofEpochMilli(0L) : s;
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
        if (o instanceof RuleVariable) {
            RuleVariable that = (RuleVariable) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) {
                ret = false;
            }
            if (!this.getName().equals(that.getName())) {
                ret = false;
            }
            if (!this.getPath().equals(that.getPath())) {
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
        if (o == this) {
            return true;
        }
        if (o instanceof RuleVariable) {
            RuleVariable that = (RuleVariable) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) {
                ret = false;
            }
            if (!this.getName().equals(that.getName())) {
                ret = false;
            }
            if (!this.getPath().equals(that.getPath())) {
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
        if (o == this) {
            return true;
        }
        if (o instanceof RuleVariable) {
            RuleVariable that = (RuleVariable) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) {
                ret = false;
            }
            if (!this.getName().equals(that.getName())) {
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
        ArrayList<String> list = new ArrayList<>();
        if (forer) {
            list.add("rulevariables");
            list.add(HelpUtil.entity("rulevariables"));
        }
        if (forer) {
            list.add("ruleid");
        }
        list.add(ruleid);
        if (forer) {
            list.add("name");
        }
        list.add(name);

        return list.toArray(new String[0]);
    }
}
