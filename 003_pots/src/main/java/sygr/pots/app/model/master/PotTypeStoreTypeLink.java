/*
 * Links a pot type to a store type, with a deleted flag and a last-modified instant; unlike the
 * other model classes alongside it, it does not implement Serializable. Null strings become "" and
 * a null instant becomes the epoch on both set and get. equals covers all four fields, equaldata
 * all but lastmod, and equalkey and getKeys use pottype alone.
 */
package sygr.pots.app.model.master;

import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;

public class PotTypeStoreTypeLink {
    /**
     * Acts as the key: storetype is not part of equalkey or getKeys.
     */
    private String pottype = "";
    private String storetype = "";
    private boolean deleted = false;
    private java.time.Instant lastmod = java.time.Instant.ofEpochMilli(0);

    public void setPottype(String s) {
        pottype = s==null?"":s;
    }

    public String getPottype() {
        return pottype==null?"":pottype;
    }

    public void setStoretype(String s) {
        storetype = s==null?"":s;
    }

    public String getStoretype() {
        return storetype==null?"":storetype;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean s) {
        deleted = s;
    }

    public java.time.Instant getLastmod() {
        return lastmod==null?java.time.Instant.ofEpochMilli(0):lastmod;
    }

    public void setLastmod(java.time.Instant s) {
        lastmod = s==null?java.time.Instant.ofEpochMilli(0):s;
    }

    public boolean equals(Object o) {
        if (o==this) { return true; }
        if (o instanceof PotTypeStoreTypeLink) {
            PotTypeStoreTypeLink that = (PotTypeStoreTypeLink)o;
            boolean ret = true;
            if (!getPottype().equals(that.getPottype())) { ret = false; }
            if (!getStoretype().equals(that.getStoretype())) { ret = false; }
            if (getDeleted()!=that.getDeleted()) { ret = false; }
            if (!getLastmod().equals(that.getLastmod())) { ret = false; }
            return ret;
        }
        return false;
    }

    /**
     * Leaves out lastmod only; pottype, storetype and deleted must all match.
     */
    public boolean equaldata(Object o) {
        if (o==this) { return true; }
        if (o instanceof PotTypeStoreTypeLink) {
            PotTypeStoreTypeLink that = (PotTypeStoreTypeLink)o;
            boolean ret = true;
            if (!getPottype().equals(that.getPottype())) { ret = false; }
            if (!getStoretype().equals(that.getStoretype())) { ret = false; }
            if (getDeleted()!=that.getDeleted()) { ret = false; }
            return ret;
        }
        return false;
    }

    /**
     * Compares pottype only, so two links from the same pot type to different store types match
     * here even though equaldata would tell them apart.
     */
    public boolean equalkey(Object o) {
        if (o==this) { return true; }
        if (o instanceof PotTypeStoreTypeLink) {
            PotTypeStoreTypeLink that = (PotTypeStoreTypeLink)o;
            boolean ret = true;
            if (!getPottype().equals(that.getPottype())) { ret = false; }
            return ret;
        }
        return false;
    }

    /**
     * For pottype "A" returns {"A"} without forer, or {"pottypestoretypelink",
     * HelpUtil.entity("pottypestoretypelink"), "pottype", "A"} with it.
     */
    public String[] getKeys(boolean forer) {
        ArrayList<String> list = new ArrayList<String>();
        if (forer) {
            list.add("pottypestoretypelink");
            list.add(HelpUtil.entity("pottypestoretypelink"));
        }
        if (forer) {
            list.add("pottype");
        }
        list.add(this.pottype);
        return list.toArray(new String[0]);
    }


}
