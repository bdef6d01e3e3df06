/*
 * Carries the fields of a user edit form: user name, two password entries, first and last name,
 * and a change-password flag. Every string is kept non-null because the getters and setters map
 * null to the empty string.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class UserEditMainForm implements Serializable {

    private String username = "";
    private String password = "";
    private String password2 = "";
    /**
     * Starts true, so a new form has the change-password option set until a binding or caller
     * clears it.
     */
    private boolean changepw = true;
    private String firstname = "";
    private String lastname = "";

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String s) {
        username = s == null ? "" : s;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public void setPassword(String s) {
        password = s == null ? "" : s;
    }

    public String getPassword2() {
        return password2 == null ? "" : password2;
    }

    public void setPassword2(String s) {
        password2 = s == null ? "" : s;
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

    public boolean getChangepw() {
        return changepw;
    }

    public void setChangepw(boolean s) {
        changepw = s;
    }
}
