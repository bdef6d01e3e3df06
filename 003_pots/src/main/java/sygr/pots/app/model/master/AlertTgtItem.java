/*
 * Models one item of an alert target, keyed by the pair of name and item name, with a type, a
 * value, a deleted flag and a last-modified instant. It compares at three levels: equals over all
 * six fields, equaldata over all fields but lastmod, and equalkey over name and itemname. getKeys
 * emits the two key values in key order, optionally with the entity first and each field name
 * placed before its value.
 */
package sygr.pots.app.model.master;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class AlertTgtItem implements Serializable {

    /**
     * name and itemname together form the key used by equalkey and getKeys; the other fields are
     * data.
     */
    private String name = "";
    private String itemname = "";
    private String aitype = "";
    private String value = "";
    private boolean deleted = false;
    private Instant lastmod = Instant.ofEpochMilli(0L);

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String s) {
        name = s == null ? "" : s;
    }

    public String getItemname() {
        return itemname == null ? "" : itemname;
    }

    public void setItemname(String s) {
        itemname = s == null ? "" : s;
    }

    public String getAitype() {
        return aitype == null ? "" : aitype;
    }

    public void setAitype(String s) {
        aitype = s == null ? "" : s;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String s) {
        value = s == null ? "" : s;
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

        if (o instanceof AlertTgtItem) {
            AlertTgtItem that = (AlertTgtItem) o;
            // All checks run before returning, and any mismatch leaves ret false. The getters read
            // null fields as empty strings or as epoch zero.
            boolean ret = true;
            if (!getName().equals(that.getName())) {
                ret = false;
            }
            if (!getItemname().equals(that.getItemname())) {
                ret = false;
            }
            if (!getAitype().equals(that.getAitype())) {
                ret = false;
            }
            if (!getValue().equals(that.getValue())) {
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
     * Leaves out lastmod, so items that differ only in modification time still compare equal.
     */
    public boolean equaldata(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof AlertTgtItem) {
            AlertTgtItem that = (AlertTgtItem) o;
            boolean ret = true;
            if (!getName().equals(that.getName())) {
                ret = false;
            }
            if (!getItemname().equals(that.getItemname())) {
                ret = false;
            }
            if (!getAitype().equals(that.getAitype())) {
                ret = false;
            }
            if (!getValue().equals(that.getValue())) {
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

    /**
     * Both key parts must match: two items with the same name but different itemname are different
     * keys, so ("t1","a") and ("t1","b") do not match.
     */
    public boolean equalkey(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof AlertTgtItem) {
            AlertTgtItem that = (AlertTgtItem) o;
            boolean ret = true;
            if (!getName().equals(that.getName())) {
                ret = false;
            }
            if (!getItemname().equals(that.getItemname())) {
                ret = false;
            }
            return ret;
        } else {
            return false;
        }
    }

    // With forer set, the entity and the key field names are listed along with the key values.
    public String[] getKeys(boolean forer) {
        // With forer set, name "t1" and itemname "a" give {"alerttgtitem",
        // HelpUtil.entity("alerttgtitem"), "name", "t1", "itemname", "a"}; without forer the
        // result is {"t1", "a"}. The order of the adds fixes the key order.
        ArrayList<String> list = new ArrayList<String>();
        if (forer) {
            list.add("alerttgtitem");
            list.add(HelpUtil.entity("alerttgtitem"));
        }
        if (forer) {
            list.add("name");
        }
        list.add(this.name);
        if (forer) {
            list.add("itemname");
        }
        list.add(this.itemname);
        return list.toArray(new String[0]);
    }
}
