/*
 * Holds the single role name entered when adding a role, with null mapped to the empty string.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class UserEditRoleAddForm implements Serializable {

    private String rolename = "";

    public String getRolename() {
        return rolename == null ? "" : rolename;
    }

    public void setRolename(String s) {
        rolename = s == null ? "" : s;
    }
}
