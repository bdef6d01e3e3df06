/*
 * Carries the editable fields of a ball type: id, type, description and matchkey. Every field
 * starts as "", and each setter and getter maps null to "". Reading a field never yields null, and
 * an empty string stands for a missing value.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class BallTypeEditForm implements Serializable {

    private String    id;
    private String    type;
    private String    description;
    private String    matchkey;

    // Constructor
    public BallTypeEditForm() {
        id = "";
        type = "";
        description = "";
        matchkey = "";
    }

    // Setter/Getter methods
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

    public String getMatchkey() {
        return (matchkey == null) ? "" : matchkey;
    }

    public void setMatchkey(String s) {
        matchkey = (s == null) ? "" : s;
    }

}
