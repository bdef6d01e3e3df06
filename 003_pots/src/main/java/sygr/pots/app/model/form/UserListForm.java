/*
 * Represents one row of a user list, holding the user name, first and last name and three action
 * flags for edit, delete and copy. Rows sort by user name alone.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class UserListForm implements Comparable<UserListForm>, Serializable {

    private String username = "";
    private String firstname = "";
    private String lastname = "";
    /**
     * All three action flags start false, so a new row has no action selected.
     */
    private boolean actionedit = false;
    private boolean actiondelete = false;
    private boolean actioncopy = false;

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String s) {
        username = s == null ? "" : s;
    }

    public String getFirstname() {
        return firstname == null ? "" : firstname;
    }

    public void setFirstname(String s) {
        firstname = s == null ? "" : s;
    }

    public String getLastname() {
        return lastname == null ? "" : lastname;
    }

    public void setLastname(String s) {
        lastname = s == null ? "" : s;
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
    public int compareTo(UserListForm other) {
        if (other == null)
            return 0;
        else {
            if (username == null || other.getUsername() == null) {
                return 0;
            } else {
                return username.compareTo(other.getUsername());
            }
        }
    }
}
