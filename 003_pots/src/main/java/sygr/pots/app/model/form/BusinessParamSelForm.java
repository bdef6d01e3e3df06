/*
 * Holds an application and three keys as serializable text fields. Every setter and getter turns
 * null into an empty string, so callers of the getters never receive null.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class BusinessParamSelForm implements Serializable {
    /**
     * All four fields start as empty strings. The getters repeat the null check as a second guard,
     * even though the setters already store an empty string for null.
     */
    private String application = "";
    private String key0 = "";
    private String key1 = "";
    private String key2 = "";

    @SuppressWarnings("unused")
    public String getApplication() {
        return application == null ? "" : application;
    }

    @SuppressWarnings("unused")
    public void setApplication(String value) {
        this.application = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getKey0() {
        return key0 == null ? "" : key0;
    }

    @SuppressWarnings("unused")
    public void setKey0(String value) {
        this.key0 = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getKey1() {
        return key1 == null ? "" : key1;
    }

    @SuppressWarnings("unused")
    public void setKey1(String value) {
        this.key1 = value == null ? "" : value;
    }

    @SuppressWarnings("unused")
    public String getKey2() {
        return key2 == null ? "" : key2;
    }

    @SuppressWarnings("unused")
    public void setKey2(String value) {
        this.key2 = value == null ? "" : value;
    }
}
