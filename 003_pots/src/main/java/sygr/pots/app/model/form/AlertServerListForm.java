/*
 * Holds one row of an alert-server list. Each row has name, astype and description text, plus
 * three flags that say whether edit, delete and copy are offered on that row. Every string setter
 * and getter turns null into "". compareTo orders rows by name alone, so a sorted list runs by
 * name.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class AlertServerListForm implements Comparable<AlertServerListForm>, Serializable {

    private String    name;
    private String    astype;
    private String    description;
    private boolean   actionedit;
    private boolean   actiondelete;
    private boolean   actioncopy;

    // Constructor
    public AlertServerListForm() {
        name = "";
        astype = "";
        description = "";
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

    public String getAstype() {
        return (astype == null) ? "" : astype;
    }

    public void setAstype(String s) {
        astype = (s == null) ? "" : s;
    }

    public String getDescription() {
        return (description == null) ? "" : description;
    }

    public void setDescription(String s) {
        description = (s == null) ? "" : s;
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

    /**
     * Uses String.compareTo on name, so the order is case-sensitive by UTF-16 code unit ("B" sorts
     * before "a"). A null argument returns 0, so it counts as equal to any row instead of
     * throwing.
     */
    @Override
    public int compareTo(AlertServerListForm srv) {
        if (srv == null) {
            return 0;
        }
        if (name != null && srv.getName() != null) {
            return name.compareTo(srv.getName());
        }
        return 0;
    }
}
