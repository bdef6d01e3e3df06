/*
 * Holds the user name, first name and last name entered as selection criteria. Each starts empty
 * and stays non-null because the getters and setters turn null into the empty string.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class UserSelForm implements Serializable {

    private String username = "";
    private String firstname = "";
    private String lastname = "";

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
}
