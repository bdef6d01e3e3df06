package sygr.pots.app.model.master;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class RuleStep implements Serializable {

    /**
     * the Rule this Step belongs to
     */
    private String ruleid = "";
    /**
     * Label for the step
     */
    private String label = "";
    /**
     * The Constraint to check / condition to reach the action
     */
    private String sconstraint = "";
    /**
     * There are some different Actiontypes or actiontype may be empty
     */
    private String actiontype = "";
    /**
     * The action string
     */
    private String saction = "";
    /**
     * Next label, if the constraint is true
     */
    private String nexttruelabel = "";
    /**
     * Next label, if the constraint is false
     */
    private String nextfalselabel = "";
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

    public String getLabel() {
        return label == null ? "" : label;
    }

    public void setLabel(String s) {
        label = s == null ? "" : s;
    }

    public String getSconstraint() {
        return sconstraint == null ? "" : sconstraint;
    }

    public void setSconstraint(String s) {
        sconstraint = (s == null ? "" : s);
    }

    public String getActiontype() {
        return actiontype == null ? "" : actiontype;
    }

    public void setActiontype(String s) {
        actiontype = (s == null ? "" : s);
    }

    public String getSaction() {
        return saction == null ? "" : saction;
    }

    public void setSaction(String s) {
        saction = (s == null ? "" : s);
    }

    public String getNexttruelabel() {
        return nexttruelabel == null ? "" : nexttruelabel;
    }

    public void setNexttruelabel(String s) {
        nexttruelabel = (s == null ? "" : s);
    }

    public String getNextfalselabel() {
        return nextfalselabel == null ? "" : nextfalselabel;
    }

    public void setNextfalselabel(String s) {
        nextfalselabel = s == null ? "" : s;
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
        if (o instanceof RuleStep) {
            RuleStep that = (RuleStep) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) {
                ret = false;
            }
            if (!this.getLabel().equals(that.getLabel())) {
                ret = false;
            }
            if (!this.getSconstraint().equals(that.getSconstraint())) {
                ret = false;
            }
            if (!this.getActiontype().equals(that.getActiontype())) {
                ret = false;
            }
            if (!this.getSaction().equals(that.getSaction())) {
                ret = false;
            }
            if (!this.getNexttruelabel().equals(that.getNexttruelabel())) {
                ret = false;
            }
            if (!this.getNextfalselabel().equals(that.getNextfalselabel())) {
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
        if (o instanceof RuleStep) {
            RuleStep that = (RuleStep) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) {
                ret = false;
            }
            if (!this.getLabel().equals(that.getLabel())) {
                ret = false;
            }
            if (!this.getSconstraint().equals(that.getSconstraint())) {
                ret = false;
            }
            if (!this.getActiontype().equals(that.getActiontype())) {
                ret = false;
            }
            if (!this.getSaction().equals(that.getSaction())) {
                ret = false;
            }
            if (!this.getNexttruelabel().equals(that.getNexttruelabel())) {
                ret = false;
            }
            if (!this.getNextfalselabel().equals(that.getNextfalselabel())) {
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
        if (o instanceof RuleStep) {
            RuleStep that = (RuleStep) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) {
                ret = false;
            }
            if (!this.getLabel().equals(that.getLabel())) {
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
            list.add("rulesteps");
            list.add(HelpUtil.entity("rulesteps"));
        }
        if (forer) {
            list.add("ruleid");
        }
        list.add(ruleid);
        if (forer) {
            list.add("label");
        }
        list.add(label);

        return list.toArray(new String[0]);
    }
}
