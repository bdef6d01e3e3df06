/*
 * Holds one row of a list of items under an alert target: a name, an item name, a type and a
 * value, all as text, plus edit, delete and copy flags. Every string starts as "". Setters store
 * "" in place of null, and getters also return "" for null, so no getter returns null. compareTo
 * sorts rows by name alone.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class AlertTgtitemListForm implements Comparable<AlertTgtitemListForm>, Serializable {

    private String    name;
    private String    itemname;
    private String    aitype;
    private String    value;
    private boolean   actionedit;
    private boolean   actiondelete;
    private boolean   actioncopy;

    // Constructor
    public AlertTgtitemListForm() {
        name = "";
        itemname = "";
        aitype = "";
        value = "";
        actionedit = false;
        actiondelete = false;
        actioncopy = false;
    }

    // Getter/Setter methods
    public String getName() {
        return (name == null) ? "" : name;
    }

    public void setName(String s) {
        name = (s == null) ? "" : s;
    }

    public String getItemname() {
        return (itemname == null) ? "" : itemname;
    }

    public void setItemname(String s) {
        itemname = (s == null) ? "" : s;
    }

    public String getAitype() {
        return (aitype == null) ? "" : aitype;
    }

    public void setAitype(String s) {
        aitype = (s == null) ? "" : s;
    }

    public String getValue() {
        return (value == null) ? "" : value;
    }

    public void setValue(String s) {
        value = (s == null) ? "" : s;
    }

    public boolean getActionedit() {
        return actionedit;
    }

    public void setActionedit(boolean s) {
        actionedit = s;
    }

    public boolean getActiondelete() {
        return actiondelete;
    }

    public void setActiondelete(boolean s) {
        actiondelete = s;
    }

    public boolean getActioncopy() {
        return actioncopy;
    }

    public void setActioncopy(boolean s) {
        actioncopy = s;
    }

    @Override
    public int compareTo(AlertTgtitemListForm srv) {
        // A null argument counts as equal, so sorting never throws here on a null row passed as
        // the argument.
        if (srv == null) {
            return 0;
        }
        if (name != null && srv.getName() != null) {
            // Only name is compared, so ("t1", "b") and ("t1", "a") give 0. A stable sort such as
            // Collections.sort then keeps their incoming order.
            return name.compareTo(srv.getName());
        }
        return 0;
    }
}
