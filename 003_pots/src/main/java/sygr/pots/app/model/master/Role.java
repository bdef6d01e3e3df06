/*
 * Holds one role record: the role name as key, a description, six text fields and five boolean
 * flags, plus a deleted marker and a last-modified instant. Every string defaults to the empty
 * string and every instant to the epoch, and both getters and setters turn null into those
 * defaults. Because of this, the comparison methods can call equals on getter results without null
 * checks. Three comparisons of growing looseness are offered: equals over every field, equaldata
 * over all fields except lastmod, and equalkey over rolename alone. getKeys flattens the key into
 * a string array, optionally labelled with the entity and field names.
 */
package sygr.pots.app.model.master;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class Role implements Serializable {

    /**
     * rolename is the only field equalkey and getKeys look at, so two records with the same name
     * count as the same role for key lookups.
     */
    private String rolename = "";
    private String description = "";
    private String reportpot = "";
    private String reportball = "";
    private String sendpot = "";
    private String sendball = "";
    private String maintainpt = "";
    private String maintainbt = "";
    private boolean pauseresume = false;
    private boolean config = false;
    private boolean monitor = false;
    private boolean user = false;
    private boolean deleted = false;
    /**
     * The epoch instant is the default, and getLastmod and setLastmod fall back to it on null, so
     * a role whose timestamp was set to null compares equal on this field to a newly built one.
     */
    private Instant lastmod = Instant.ofEpochMilli(0);

    public Role() {
    }

    public String getRolename() { return rolename == null ? "" : rolename; }

    public void setRolename(String s) { rolename = (s == null ? "" : s); }

    public String getDescription() { return description == null ? "" : description; }

    public void setDescription(String s) { description = (s == null ? "" : s); }

    public String getReportpot() { return reportpot == null ? "" : reportpot; }

    public void setReportpot(String s) { reportpot = (s == null ? "" : s); }

    public String getReportball() { return reportball == null ? "" : reportball; }

    public void setReportball(String s) { reportball = (s == null ? "" : s); }

    public String getSendpot() { return sendpot == null ? "" : sendpot; }

    public void setSendpot(String s) { sendpot = (s == null ? "" : s); }

    public String getSendball() { return sendball == null ? "" : sendball; }

    public void setSendball(String s) { sendball = (s == null ? "" : s); }

    public String getMaintainpt() { return maintainpt == null ? "" : maintainpt; }

    public void setMaintainpt(String s) { maintainpt = (s == null ? "" : s); }

    public String getMaintainbt() { return maintainbt == null ? "" : maintainbt; }

    public void setMaintainbt(String s) { maintainbt = (s == null ? "" : s); }

    public boolean getPauseresume() { return pauseresume; }

    public void setPauseresume(boolean s) { pauseresume = s; }

    public boolean getConfig() { return config; }

    public void setConfig(boolean s) { config = s; }

    public boolean getMonitor() { return monitor; }

    public void setMonitor(boolean s) { monitor = s; }

    public boolean getUser() { return user; }

    public void setUser(boolean s) { user = s; }

    public boolean getDeleted() { return deleted; }

    public void setDeleted(boolean s) { deleted = s; }

    public Instant getLastmod() { return lastmod == null ? Instant.ofEpochMilli(0) : lastmod; }

    public void setLastmod(Instant s) { lastmod = (s == null ? Instant.ofEpochMilli(0) : s); }

    /**
     * Every field check runs even after a mismatch, and ret only records whether any check failed.
     * Because lastmod is included, two roles with identical data but different timestamps are not
     * equal here.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }

        if (o instanceof Role) {
            Role that = (Role) o;
            boolean ret = true;
            if (!this.getRolename().equals(that.getRolename())) { ret = false; }
            if (!this.getDescription().equals(that.getDescription())) { ret = false; }
            if (!this.getReportpot().equals(that.getReportpot())) { ret = false; }
            if (!this.getReportball().equals(that.getReportball())) { ret = false; }
            if (!this.getSendpot().equals(that.getSendpot())) { ret = false; }
            if (!this.getSendball().equals(that.getSendball())) { ret = false; }
            if (!this.getMaintainpt().equals(that.getMaintainpt())) { ret = false; }
            if (!this.getMaintainbt().equals(that.getMaintainbt())) { ret = false; }
            if (this.getPauseresume() != that.getPauseresume()) { ret = false; }
            if (this.getConfig() != that.getConfig()) { ret = false; }
            if (this.getMonitor() != that.getMonitor()) { ret = false; }
            if (this.getUser() != that.getUser()) { ret = false; }
            if (this.getDeleted() != that.getDeleted()) { ret = false; }
            if (!this.getLastmod().equals(that.getLastmod())) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Makes the same checks as equals except lastmod, so content that was saved again unchanged
     * still matches. For example, two roles differing only in lastmod (epoch versus 1000 ms) give
     * equals false but equaldata true.
     */
    public boolean equaldata(Object o) {
        if (o == this) { return true; }

        if (o instanceof Role) {
            Role that = (Role) o;
            boolean ret = true;
            if (!this.getRolename().equals(that.getRolename())) { ret = false; }
            if (!this.getDescription().equals(that.getDescription())) { ret = false; }
            if (!this.getReportpot().equals(that.getReportpot())) { ret = false; }
            if (!this.getReportball().equals(that.getReportball())) { ret = false; }
            if (!this.getSendpot().equals(that.getSendpot())) { ret = false; }
            if (!this.getSendball().equals(that.getSendball())) { ret = false; }
            if (!this.getMaintainpt().equals(that.getMaintainpt())) { ret = false; }
            if (!this.getMaintainbt().equals(that.getMaintainbt())) { ret = false; }
            if (this.getPauseresume() != that.getPauseresume()) { ret = false; }
            if (this.getConfig() != that.getConfig()) { ret = false; }
            if (this.getMonitor() != that.getMonitor()) { ret = false; }
            if (this.getUser() != that.getUser()) { ret = false; }
            if (this.getDeleted() != that.getDeleted()) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Compares identity by key only: two roles named "admin" with different descriptions or flags
     * are equalkey but not equaldata.
     */
    public boolean equalkey(Object o) {
        if (o == this) { return true; }

        if (o instanceof Role) {
            Role that = (Role) o;
            boolean ret = true;
            if (!this.getRolename().equals(that.getRolename())) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * With forer false the array holds only the key value, for example ["admin"]. With forer true
     * it holds the entity tag "role", the result of HelpUtil.entity("role"), the field name
     * "rolename" and its value, four entries in all. The order of the add calls fixes the
     * positions that callers read.
     */
    public String[] getKeys(boolean forer) {
        ArrayList<String> list = new ArrayList<String>();
        if (forer) {
            list.add("role");
            list.add(HelpUtil.entity("role"));
        }
        if (forer) { list.add("rolename"); }
        list.add(rolename);
        return list.toArray(new String[]{});
    }

}
