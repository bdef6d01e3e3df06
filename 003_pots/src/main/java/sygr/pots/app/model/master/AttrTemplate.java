/*
 * Models an attribute template record keyed by id, holding a description, an Attr value, created
 * and modified instants, a deleted flag and a last-modified instant. All of these stay non-null
 * because the getters and setters fall back to empty strings, a new Attr or epoch zero. Records
 * compare at three levels: equals over every field, equaldata over every field but lastmod, and
 * equalkey over the id. getKeys turns the id into a string array, optionally with the entity and
 * field name in front.
 */
package sygr.pots.app.model.master;

import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;
import sygr.pots.extensions.Attr;

public class AttrTemplate {

    private String id = "";
    private String description = "";
    private Attr attr = new Attr();
    /**
     * modified and created are data fields separate from lastmod: equaldata still compares them,
     * while lastmod is the only field it leaves out.
     */
    private Instant modified = Instant.ofEpochMilli(0L);
    private Instant created = Instant.ofEpochMilli(0L);
    private boolean deleted = false;
    private Instant lastmod = Instant.ofEpochMilli(0L);

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String s) {
        id = s == null ? "" : s;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String s) {
        description = s == null ? "" : s;
    }

    public Attr getAttr() {
        return attr == null ? new Attr() : attr;
    }

    public void setAttr(Attr s) {
        attr = s == null ? new Attr() : s;
    }

    public Instant getModified() {
        return modified == null ? Instant.ofEpochMilli(0L) : modified;
    }

    public void setModified(Instant s) {
        modified = s == null ? Instant.ofEpochMilli(0L) : s;
    }

    public Instant getCreated() {
        return created == null ? Instant.ofEpochMilli(0L) : created;
    }

    public void setCreated(Instant s) {
        created = s == null ? Instant.ofEpochMilli(0L) : s;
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

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof AttrTemplate) {
            AttrTemplate that = (AttrTemplate) o;
            // Each field check runs in turn and can only clear ret, so the result is true only if
            // all seven fields match.
            boolean ret = true;
            if (!getId().equals(that.getId())) {
                ret = false;
            }
            if (!getDescription().equals(that.getDescription())) {
                ret = false;
            }
            if (!getModified().equals(that.getModified())) {
                ret = false;
            }
            if (!getCreated().equals(that.getCreated())) {
                ret = false;
            }
            // Attr values are compared by their toString() text rather than by Attr.equals, so two
            // Attr objects match exactly when they print the same.
            if (!getAttr().toString().equals(that.getAttr().toString())) {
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
     * Differs from equals only in skipping lastmod, so modified and created must still match.
     */
    public boolean equaldata(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof AttrTemplate) {
            AttrTemplate that = (AttrTemplate) o;
            boolean ret = true;
            if (!getId().equals(that.getId())) {
                ret = false;
            }
            if (!getDescription().equals(that.getDescription())) {
                ret = false;
            }
            if (!getModified().equals(that.getModified())) {
                ret = false;
            }
            if (!getCreated().equals(that.getCreated())) {
                ret = false;
            }
            if (!getAttr().toString().equals(that.getAttr().toString())) {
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
     * Matches on id alone. Description, Attr, times and the deleted flag are ignored, so a deleted
     * template and a live one with the same id match.
     */
    public boolean equalkey(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof AttrTemplate) {
            AttrTemplate that = (AttrTemplate) o;
            boolean ret = true;
            if (!getId().equals(that.getId())) {
                ret = false;
            }
            return ret;
        } else {
            return false;
        }
    }

    // With forer set, the entity and the key field names are listed along with the key values.
    public String[] getKeys(boolean forer) {
        // For id "t" this gives {"attrtemplate", HelpUtil.entity("attrtemplate"), "id", "t"} with
        // forer set, or {"t"} without it. The raw field is added, not getId().
        ArrayList<String> list = new ArrayList<String>();
        if (forer) {
            list.add("attrtemplate");
            list.add(HelpUtil.entity("attrtemplate"));
        }
        if (forer) {
            list.add("id");
        }
        list.add(this.id);
        return list.toArray(new String[0]);
    }
}
