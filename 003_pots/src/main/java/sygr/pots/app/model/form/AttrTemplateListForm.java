/*
 * Represents one row of an attribute-template list: an id and a description, plus flags for the
 * edit, delete and copy actions on that row. String accessors replace null with "", and compareTo
 * sorts rows by id.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class AttrTemplateListForm implements Comparable<AttrTemplateListForm>, Serializable {

    private String    id;
    private String    description;
    private boolean   actionedit;
    private boolean   actiondelete;
    private boolean   actioncopy;

    // Constructor
    public AttrTemplateListForm() {
        id = "";
        description = "";
        actionedit = false;
        actiondelete = false;
        actioncopy = false;
    }

    // Setter/Getter methods
    public String getId() {
        return (id == null) ? "" : id;
    }

    public void setId(String s) {
        id = (s == null) ? "" : s;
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
     * Compares ids with String.compareTo, one character at a time, so "T10" sorts before "T2". A
     * null argument returns 0 and so counts as equal.
     */
    @Override
    public int compareTo(AttrTemplateListForm temp) {
        if (temp == null) {
            return 0;
        }
        if (id != null && temp.getId() != null) {
            return id.compareTo(temp.getId());
        }
        return 0;
    }
}
