/*
 * Groups one store-type line with the store lines listed under it. A list of these groups can be
 * sorted by store type, and each group's stores can be sorted by system name through sortStores.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * One storetype line with its stores below
 */
public class ConfigSysListStoreType implements Comparable<ConfigSysListStoreType>, Serializable {
    /**
     * The header line starts as an empty line and its stores as an empty list. The setters replace
     * null with fresh empty values.
     */
    private ConfigSysListLine storetype = new ConfigSysListLine();
    private ArrayList<ConfigSysListLine> stores = new ArrayList<>();

    public ConfigSysListStoreType() {
    }

    @SuppressWarnings({"unused"})
    public void setStoretype(ConfigSysListLine value) {
        storetype = value == null ? new ConfigSysListLine() : value;
    }

    @SuppressWarnings({"unused"})
    public ConfigSysListLine getStoretype() {
        return storetype == null ? new ConfigSysListLine() : storetype;
    }

    @SuppressWarnings({"unused"})
    public void setStores(ArrayList<ConfigSysListLine> value) {
        stores = value == null ? new ArrayList<>() : value;
    }

    @SuppressWarnings({"unused"})
    public ArrayList<ConfigSysListLine> getStores() {
        return stores == null ? new ArrayList<>() : stores;
    }

    public void addStore(ConfigSysListLine value) {
        if (this.stores == null) {
            this.stores = new ArrayList<>();
        }
        if (value != null) {
            this.stores.add(value);
        }
    }

    @Override
    public int compareTo(ConfigSysListStoreType other) {
        if (other == null) {
            return 0;
        }
        // The getters on the other side map null to a new line or an empty string, so two groups
        // are in effect compared by their store-type text.
        if (this.storetype.getStoretype() == null || other.getStoretype() == null || other.getStoretype().getStoretype() == null) {
            return 0;
        }
        // For example, groups whose lines carry the store types "FILE" and "DB" compare positive,
        // because 'F' (70) is above 'D' (68), so "DB" sorts first.
        return this.storetype.getStoretype().compareTo(other.getStoretype().getStoretype());
    }

    public void sortStores() {
        if (this.stores == null || this.stores.size() == 0) {
            return;
        }
        // The nested stores are ordered by the row compareTo, which uses system name, and any
        // exception from sorting is ignored.
        try {
            Collections.sort(this.stores);
        } catch (Exception ignore) {
            // Skip these exceptions
        }
    }
}
