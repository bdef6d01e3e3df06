/*
 * Holds one alert definition belonging to a rule, keyed by ruleid plus name, with severity, text,
 * target, a deleted marker and a last-modified instant. Getters and setters replace null with an
 * empty string or the epoch, so the comparisons never meet null. Three comparisons are offered:
 * equals over every field, equaldata over all fields except lastmod, and equalkey over the two key
 * fields. getKeys lists those key values, optionally labelled with entity and field names.
 */
package sygr.pots.app.model.master;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class RuleAlert implements Serializable {

    /**
     * Together with name, this field forms the key used by equalkey and getKeys.
     */
    private String ruleid = "";
    private String name = "";
    private String alertseverity = "";
    private String alerttext = "";
    private String alerttarget = "";
    private boolean deleted = false;
    private Instant lastmod = Instant.ofEpochMilli(0);

    public RuleAlert() {
    }

    public String getRuleid() { return ruleid == null ? "" : ruleid; }

    public void setRuleid(String s) { ruleid = (s == null ? "" : s); }

    public String getName() { return name == null ? "" : name; }

    public void setName(String s) { name = (s == null ? "" : s); }

    public String getAlertseverity() { return alertseverity == null ? "" : alertseverity; }

    public void setAlertseverity(String s) { alertseverity = (s == null ? "" : s); }

    public String getAlerttext() { return alerttext == null ? "" : alerttext; }

    public void setAlerttext(String s) { alerttext = (s == null ? "" : s); }

    public String getAlerttarget() { return alerttarget == null ? "" : alerttarget; }

    public void setAlerttarget(String s) { alerttarget = (s == null ? "" : s); }

    public boolean getDeleted() { return deleted; }

    public void setDeleted(boolean s) { deleted = s; }

    public Instant getLastmod() { return lastmod == null ? Instant.ofEpochMilli(0) : lastmod; }

    public void setLastmod(Instant s) { lastmod = (s == null ? Instant.ofEpochMilli(0) : s); }

    /**
     * Runs every check without stopping early and fails if any field differs, lastmod included.
     * Rule.removeAlert goes through this method by way of ArrayList.remove.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }

        if (o instanceof RuleAlert) {
            RuleAlert that = (RuleAlert) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) { ret = false; }
            if (!this.getName().equals(that.getName())) { ret = false; }
            if (!this.getAlertseverity().equals(that.getAlertseverity())) { ret = false; }
            if (!this.getAlerttext().equals(that.getAlerttext())) { ret = false; }
            if (!this.getAlerttarget().equals(that.getAlerttarget())) { ret = false; }
            if (this.getDeleted() != that.getDeleted()) { ret = false; }
            if (!this.getLastmod().equals(that.getLastmod())) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Ignores only lastmod, so an alert saved again without content changes still matches.
     */
    public boolean equaldata(Object o) {
        if (o == this) { return true; }

        if (o instanceof RuleAlert) {
            RuleAlert that = (RuleAlert) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) { ret = false; }
            if (!this.getName().equals(that.getName())) { ret = false; }
            if (!this.getAlertseverity().equals(that.getAlertseverity())) { ret = false; }
            if (!this.getAlerttext().equals(that.getAlerttext())) { ret = false; }
            if (!this.getAlerttarget().equals(that.getAlerttarget())) { ret = false; }
            if (this.getDeleted() != that.getDeleted()) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Both key fields must match: an alert with the same name under another ruleid gives false.
     */
    public boolean equalkey(Object o) {
        if (o == this) { return true; }

        if (o instanceof RuleAlert) {
            RuleAlert that = (RuleAlert) o;
            boolean ret = true;
            if (!this.getRuleid().equals(that.getRuleid())) { ret = false; }
            if (!this.getName().equals(that.getName())) { ret = false; }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * For ruleid "R1" and name "A1", forer false gives ["R1", "A1"]. Forer true gives
     * "rulealerts", HelpUtil.entity("rulealerts"), "ruleid", "R1", "name", "A1", six entries in
     * all, with ruleid always placed before name.
     */
    public String[] getKeys(boolean forer) {
        ArrayList<String> list = new ArrayList<String>();
        if (forer) {
            list.add("rulealerts");
            list.add(HelpUtil.entity("rulealerts"));
        }
        if (forer) { list.add("ruleid"); }
        list.add(ruleid);
        if (forer) { list.add("name"); }
        list.add(name);
        return list.toArray(new String[]{});
    }

}
