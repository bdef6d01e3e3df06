/*
 * Represents one ball-type row in a list: id, type and description text, plus flags for whether
 * edit, delete and copy are offered on it. String setters and getters map null to "". compareTo
 * orders rows by type, not by id.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class BallTypeListForm implements Comparable<BallTypeListForm>, Serializable {

    private String    id;
    private String    type;
    private String    description;
    private boolean   actionedit;
    private boolean   actiondelete;
    private boolean   actioncopy;

    // Constructor
    public BallTypeListForm() {
        id = "";
        type = "";
        description = "";
        actionedit = false;
        actiondelete = false;
        actioncopy = false;
    }

    // Getter/Setter methods
    public String getId() {
        return (id == null) ? "" : id;
    }

    public void setId(String s) {
        id = (s == null) ? "" : s;
    }

    public String getType() {
        return (type == null) ? "" : type;
    }

    public void setType(String s) {
        type = (s == null) ? "" : s;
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

    // This method compares objects and returns sort sequence
    @Override
    public int compareTo(BallTypeListForm ball) {
        // A null argument returns 0, so it counts as equal to every row. Otherwise the types are
        // compared with String.compareTo. For example, "Beta" against "alpha" gives a negative
        // value because 'B' (66) is below 'a' (97), so uppercase names sort first.
        if (ball == null) {
            return 0;
        }
        if (type != null && ball.getType() != null) {
            return type.compareTo(ball.getType());
        }
        return 0;
    }
}
