/*
 * Holds one free-text input string, stored and returned as an empty string instead of null.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class DbLinkInputForm implements Serializable {
    private String input = "";

    @SuppressWarnings({"unused"})
    public void setInput(String value) {
        this.input = value == null ? "" : value;
    }

    @SuppressWarnings({"unused"})
    public String getInput() {
        return input == null ? "" : input;
    }
}
