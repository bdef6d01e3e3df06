/*
 * Wraps a list of audit-log rows. The constructor creates an empty ArrayList, and both the getter
 * and setter replace null with a new empty list, so callers can iterate without checking for null.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;
import java.util.ArrayList;

public class AuditLogSelList implements Serializable {

    private ArrayList<AuditLogListForm> sellist;

    // Constructor
    public AuditLogSelList() {
        sellist = new ArrayList<>();
    }

    // Getter/Setter methods
    public ArrayList<AuditLogListForm> getSellist() {
        return (sellist == null) ? new ArrayList<>() : sellist;
    }

    public void setSellist(ArrayList<AuditLogListForm> s) {
        sellist = (s == null) ? new ArrayList<>() : s;
    }

}
