/*
 * Models an alert target record keyed by name, with a description, a deleted flag and a
 * last-modified instant that defaults to the epoch. It compares at three levels: equals over every
 * field, equaldata over every field except lastmod, and equalkey over the name only. getKeys turns
 * the key into a string array, optionally labelled with the entity and field names.
 */
package sygr.pots.app.model.master;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class AlertTarget implements Serializable {

    private String name = "";
    private String description = "";
    private boolean deleted = false;
    /**
     * Epoch zero is used when no time is set, and the getter and setter substitute it for null.
     */
    private Instant lastmod = Instant.ofEpochMilli(0L);

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String s) {
        name = s == null ? "" : s;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String s) {
        description = s == null ? "" : s;
    }

    public Instant getLastmod() {
        return lastmod == null ? Instant.ofEpochMilli(0L) : lastmod;
    }

    public void setLastmod(Instant s) {
        lastmod = s == null ? Instant.ofEpochMilli(0L) : s;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean s) {
        deleted = s;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof AlertTarget) {
            AlertTarget that = (AlertTarget) o;
            // Every check runs and can only clear ret, so the result is true only when all four
            // fields match. The getters make null fields compare as empty strings or as epoch
            // zero.
            boolean ret = true;
            if (!getName().equals(that.getName())) {
                ret = false;
            }
            if (!getDescription().equals(that.getDescription())) {
                ret = false;
            }
            if (getDeleted() != that.getDeleted()) {
                ret = false;
            }
            if (!getLastmod().equals(that.getLastmod())) {
                ret = false;
            }
            return ret;
        } else {
            return false;
        }
    }

    /**
     * Works like equals but ignores lastmod, so two records that differ only in modification time
     * count as equal data.
     */
    public boolean equaldata(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof AlertTarget) {
            AlertTarget that = (AlertTarget) o;
            boolean ret = true;
            if (!getName().equals(that.getName())) {
                ret = false;
            }
            if (!getDescription().equals(that.getDescription())) {
                ret = false;
            }
            if (getDeleted() != that.getDeleted()) {
                ret = false;
            }
            return ret;
        } else {
            return false;
        }
    }

    public boolean equalkey(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof AlertTarget) {
            AlertTarget that = (AlertTarget) o;
            boolean ret = true;
            if (!getName().equals(that.getName())) {
                ret = false;
            }
            return ret;
        } else {
            return false;
        }
    }

    // With forer set, the entity and the key field names are listed along with the key values.
    public String[] getKeys(boolean forer) {
        // For name "x" the result is {"alerttarget", HelpUtil.entity("alerttarget"), "name", "x"}
        // with forer set, or just {"x"} without it.
        ArrayList<String> list = new ArrayList<String>();
        if (forer) {
            list.add("alerttarget");
            list.add(HelpUtil.entity("alerttarget"));
        }
        if (forer) {
            list.add("name");
        }
        list.add(this.name);
        return list.toArray(new String[0]);
    }
}
