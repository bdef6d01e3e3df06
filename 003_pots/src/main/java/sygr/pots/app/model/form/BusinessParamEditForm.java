/*
 * Carries one business parameter for editing: an application name, three keys key0 to key2, and
 * five value slots (value, then value2 through value5). All nine fields are strings that start as
 * "", and each setter and getter maps null to "". A parameter with fewer values leaves the later
 * slots empty.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class BusinessParamEditForm implements Serializable {

    /**
     * Together with key0 to key2, this is one of the four fields that BusinessParamListForm sorts
     * by.
     */
    private String    application;
    private String    key0;
    private String    key1;
    private String    key2;
    /**
     * The first value slot has no number in its name; the next ones run from value2 to value5, so
     * there are five in all.
     */
    private String    value;
    private String    value2;
    private String    value3;
    private String    value4;
    private String    value5;

    // Constructor
    public BusinessParamEditForm() {
        application = "";
        key0 = "";
        key1 = "";
        key2 = "";
        value = "";
        value2 = "";
        value3 = "";
        value4 = "";
        value5 = "";
    }

    // Getter/Setter methods
    public String getApplication() {
        return (application == null) ? "" : application;
    }

    public void setApplication(String s) {
        application = (s == null) ? "" : s;
    }

    public String getKey0() {
        return (key0 == null) ? "" : key0;
    }

    public void setKey0(String s) {
        key0 = (s == null) ? "" : s;
    }

    public String getKey1() {
        return (key1 == null) ? "" : key1;
    }

    public void setKey1(String s) {
        key1 = (s == null) ? "" : s;
    }

    public String getKey2() {
        return (key2 == null) ? "" : key2;
    }

    public void setKey2(String s) {
        key2 = (s == null) ? "" : s;
    }

    public String getValue() {
        return (value == null) ? "" : value;
    }

    public void setValue(String s) {
        value = (s == null) ? "" : s;
    }

    public String getValue2() {
        return (value2 == null) ? "" : value2;
    }

    public void setValue2(String s) {
        value2 = (s == null) ? "" : s;
    }

    public String getValue3() {
        return (value3 == null) ? "" : value3;
    }

    public void setValue3(String s) {
        value3 = (s == null) ? "" : s;
    }

    public String getValue4() {
        return (value4 == null) ? "" : value4;
    }

    public void setValue4(String s) {
        value4 = (s == null) ? "" : s;
    }

    public String getValue5() {
        return (value5 == null) ? "" : value5;
    }

    public void setValue5(String s) {
        value5 = (s == null) ? "" : s;
    }
    
}
