/*
 * Holds the type and description criteria used to select ball types. Both begin as "", and setters
 * and getters turn null into "", so an unused criterion is an empty string.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class BallTypeListSelForm implements Serializable {

    private String    type;
    private String    description;

    // Constructor
    public BallTypeListSelForm() {
        type = "";
        description = "";
    }

    // Getter/Setter methods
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

}
