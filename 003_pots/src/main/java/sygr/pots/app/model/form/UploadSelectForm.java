/*
 * Holds eight lists of FileContentSelector entries, one for each kind of content an upload can
 * carry, so a form binding can read and write each list through its getter and setter. Every field
 * starts as an empty list, and each setter replaces a null argument with a new empty list, so the
 * getters do not return null.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;
import java.util.ArrayList;

import sygr.pots.app.model.trans.FileContentSelector;

public class UploadSelectForm implements Serializable {

    /**
     * Each getter returns its list by reference, so a caller that adds to or removes from the
     * result changes the form's own list.
     */
    private ArrayList<FileContentSelector> attrtemplates = new ArrayList<>();
    private ArrayList<FileContentSelector> pottypes = new ArrayList<>();
    private ArrayList<FileContentSelector> ptsts = new ArrayList<>();
    private ArrayList<FileContentSelector> balltypes = new ArrayList<>();
    private ArrayList<FileContentSelector> btpts = new ArrayList<>();
    private ArrayList<FileContentSelector> rules = new ArrayList<>();
    private ArrayList<FileContentSelector> businessparams = new ArrayList<>();
    private ArrayList<FileContentSelector> plugins = new ArrayList<>();

    /**
     * The null branch returns a new empty list without storing it. It is reached only if the field
     * became null without going through the setter, and entries added to that returned list are
     * not kept.
     */
    public ArrayList<FileContentSelector> getPlugins() {
        return plugins == null ? new ArrayList<>() : plugins;
    }

    /**
     * The given list is stored as is, without a copy, so later changes the caller makes to it show
     * up in the form.
     */
    public void setPlugins(ArrayList<FileContentSelector> s) {
        plugins = s == null ? new ArrayList<>() : s;
    }

    public ArrayList<FileContentSelector> getBusinessparams() {
        return businessparams == null ? new ArrayList<>() : businessparams;
    }

    public void setBusinessparams(ArrayList<FileContentSelector> s) {
        businessparams = s == null ? new ArrayList<>() : s;
    }

    public ArrayList<FileContentSelector> getRules() {
        return rules == null ? new ArrayList<>() : rules;
    }

    public void setRules(ArrayList<FileContentSelector> s) {
        rules = s == null ? new ArrayList<>() : s;
    }

    public ArrayList<FileContentSelector> getBtpts() {
        return btpts == null ? new ArrayList<>() : btpts;
    }

    public void setBtpts(ArrayList<FileContentSelector> s) {
        btpts = s == null ? new ArrayList<>() : s;
    }

    public ArrayList<FileContentSelector> getBalltypes() {
        return balltypes == null ? new ArrayList<>() : balltypes;
    }

    public void setBalltypes(ArrayList<FileContentSelector> s) {
        balltypes = s == null ? new ArrayList<>() : s;
    }

    public ArrayList<FileContentSelector> getPtsts() {
        return ptsts == null ? new ArrayList<>() : ptsts;
    }

    public void setPtsts(ArrayList<FileContentSelector> s) {
        ptsts = s == null ? new ArrayList<>() : s;
    }

    public ArrayList<FileContentSelector> getPottypes() {
        return pottypes == null ? new ArrayList<>() : pottypes;
    }

    public void setPottypes(ArrayList<FileContentSelector> s) {
        pottypes = s == null ? new ArrayList<>() : s;
    }

    public ArrayList<FileContentSelector> getAttrtemplates() {
        return attrtemplates == null ? new ArrayList<>() : attrtemplates;
    }

    public void setAttrtemplates(ArrayList<FileContentSelector> s) {
        attrtemplates = s == null ? new ArrayList<>() : s;
    }
}
