/*
 * Represents one row of a role list, with its role name, description and a delete-action flag, and
 * sorts rows by role name.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class UserEditRoleListForm implements Comparable<UserEditRoleListForm>, Serializable {

    private String rolename = "";
    private String description = "";
    private boolean actiondelete = false;

    public String getRolename() {
        return rolename == null ? "" : rolename;
    }

    public void setRolename(String s) {
        rolename = s == null ? "" : s;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String s) {
        description = s == null ? "" : s;
    }

    public boolean getActiondelete() {
        return actiondelete;
    }

    public void setActiondelete(boolean s) {
        actiondelete = s;
    }

    @Override
    public int compareTo(UserEditRoleListForm other) {
        if (other == null)
            return 0;
        else {
            if (rolename == null || other.getRolename() == null) {
                return 0;
            } else {
                return rolename.compareTo(other.getRolename());
            }
        }
    }
}
