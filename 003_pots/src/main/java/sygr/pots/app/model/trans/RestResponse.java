/*
 * Collects key/value items for a REST response and keeps a non-null list even when handed null.
 */
package sygr.pots.app.model.trans;

import java.util.ArrayList;

public class RestResponse
{

    private ArrayList<RestResponseItem> items = new ArrayList<>();
    public void setItems(ArrayList<RestResponseItem> v) { this.items = (v == null) ? new ArrayList<>() : v; }
    public ArrayList<RestResponseItem> getItems() { return (items == null) ? new ArrayList<>() : items; }
    /**
     * Skips a null item, or one whose key or value is null or empty, with no error.
     */
    public void addItem(RestResponseItem a) {
        if (a == null) return;
        if ((a.getKey() == null) || a.getKey().equals("")) return;
        if ((a.getValue() == null) || a.getValue().equals("")) return;
        if (items == null) items = new ArrayList<>();
        this.items.add(a);
    }

}
