/*
 * Holds the id and description selection criteria for an attribute-template list. Both start as
 * "", and their setters and getters turn null into "", so an unfilled criterion is always an empty
 * string.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class AttrTemplateListSelForm implements Serializable {

    private String    id;
    private String    description;

    // Constructor
    public AttrTemplateListSelForm() {
        id = "";
        description = "";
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

}
