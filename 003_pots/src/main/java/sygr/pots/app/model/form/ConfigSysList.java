/*
 * Builds the system overview as one line for the local system plus three lists: catcher lines,
 * store types each with their own store lines, and reporter lines. Callers add entries through the
 * add methods, which create a missing list and skip null entries. They then call the sort methods
 * to order each list. Sorting relies on the element types' compareTo, which orders lines by system
 * name and store-type groups by store type.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The list of systems: this system, catchers, storetypes and reporters
 */
public class ConfigSysList implements Serializable {
    private ConfigSysListLine thissystem = new ConfigSysListLine();
    private ArrayList<ConfigSysListLine> catchers = new ArrayList<>();
    private ArrayList<ConfigSysListStoreType> storetypes = new ArrayList<>();
    private ArrayList<ConfigSysListLine> reporters = new ArrayList<>();

    public ConfigSysList() {
    }

    @SuppressWarnings({"unused"})
    public void setThissystem(ConfigSysListLine value) {
        thissystem = value == null ? new ConfigSysListLine() : value;
    }

    @SuppressWarnings({"unused"})
    public ConfigSysListLine getThissystem() {
        // A null field yields a new line that is not stored, so edits to it are lost. The list
        // getters behave the same way.
        return thissystem == null ? new ConfigSysListLine() : thissystem;
    }

    @SuppressWarnings({"unused"})
    public void setCatchers(ArrayList<ConfigSysListLine> value) {
        // The list passed in is kept as is, so later add and sort calls modify the caller's list.
        catchers = value == null ? new ArrayList<>() : value;
    }

    @SuppressWarnings({"unused"})
    public ArrayList<ConfigSysListLine> getCatchers() {
        return catchers == null ? new ArrayList<>() : catchers;
    }

    @SuppressWarnings({"unused"})
    public void setStoretypes(ArrayList<ConfigSysListStoreType> value) {
        storetypes = value == null ? new ArrayList<>() : value;
    }

    @SuppressWarnings({"unused"})
    public ArrayList<ConfigSysListStoreType> getStoretypes() {
        return storetypes == null ? new ArrayList<>() : storetypes;
    }

    @SuppressWarnings({"unused"})
    public void setReporters(ArrayList<ConfigSysListLine> value) {
        reporters = value == null ? new ArrayList<>() : value;
    }

    @SuppressWarnings({"unused"})
    public ArrayList<ConfigSysListLine> getReporters() {
        return reporters == null ? new ArrayList<>() : reporters;
    }

    /**
     * Recreates the list when the field is null, then ignores a null value, so entries added
     * through this method are never null.
     */
    public void addCatcher(ConfigSysListLine value) {
        if (this.catchers == null) {
            this.catchers = new ArrayList<>();
        }
        if (value != null) {
            this.catchers.add(value);
        }
    }

    public void addStoretype(ConfigSysListStoreType value) {
        if (this.storetypes == null) {
            this.storetypes = new ArrayList<>();
        }
        if (value != null) {
            this.storetypes.add(value);
        }
    }

    public void addReporter(ConfigSysListLine value) {
        if (this.reporters == null) {
            this.reporters = new ArrayList<>();
        }
        if (value != null) {
            this.reporters.add(value);
        }
    }

    /**
     * An empty or missing list returns at once, so sorting is skipped without touching the field.
     */
    public void sortCatchers() {
        if (this.catchers == null || this.catchers.size() == 0) {
            return;
        }
        // Any exception thrown while sorting, such as one raised from compareTo, is swallowed. The
        // list may then be left partly reordered.
        try {
            Collections.sort(this.catchers);
        } catch (Exception ignore) {
            // Skip these exceptions
        }
    }

    public void sortStoretypes() {
        if (this.storetypes == null || this.storetypes.size() == 0) {
            return;
        }
        try {
            Collections.sort(this.storetypes);
        } catch (Exception ignore) {
            // Skip these exceptions
        }
    }

    public void sortReporters() {
        if (this.reporters == null || this.reporters.size() == 0) {
            return;
        }
        try {
            Collections.sort(this.reporters);
        } catch (Exception ignore) {
            // Skip these exceptions
        }
    }
}
