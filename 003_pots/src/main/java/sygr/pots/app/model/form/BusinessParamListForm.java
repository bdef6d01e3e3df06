/*
 * Represents one business-parameter row in a list: application and key0 to key2 text, plus flags
 * for the edit, delete and copy actions on it. String accessors map null to "". compareTo sorts
 * rows by application, then key0, key1 and key2, like a composite key.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class BusinessParamListForm implements Comparable<BusinessParamListForm>, Serializable {

    private String    application;
    private String    key0;
    private String    key1;
    private String    key2;
    private boolean   actionedit;
    private boolean   actiondelete;
    private boolean   actioncopy;

    // Constructor
    public BusinessParamListForm() {
        application = "";
        key0 = "";
        key1 = "";
        key2 = "";
        actionedit = false;
        actiondelete = false;
        actioncopy = false;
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

    public boolean getActionedit() {
        return actionedit;
    }

    public void setActionedit(boolean s) {
        actionedit = s;
    }

    public boolean getActiondelete() {
        return actiondelete;
    }

    public void setActiondelete(boolean s) {
        actiondelete = s;
    }

    public boolean getActioncopy() {
        return actioncopy;
    }

    public void setActioncopy(boolean s) {
        actioncopy = s;
    }

    // This method compares objects and returns sort sequence
    @Override
    public int compareTo(BusinessParamListForm param) {
        // ap, k0 and k1 hold each field's comparison so that a non-zero result can be returned at
        // once. key2 needs no variable because its result is returned in every case.
        int ap;
        int k0;
        int k1;
        
        if (param == null) {
            return 0;
        }
        // All four fields on both sides must be non-null before any comparison runs; otherwise the
        // method falls through to return 0. The constructor and setters never store null and the
        // getters never return it, so these checks pass for every non-null param.
        if (application != null && param.getApplication() != null) {
            if (key0 != null && param.getKey0() != null) {
                if (key1 != null && param.getKey1() != null) {
                    if (key2 != null && param.getKey2() != null) {
                        if ( (ap = application.compareTo(param.getApplication())) != 0) {
                            return ap;
                        }
                        // Example: rows ("app","A","x","1") and ("app","B","a","9") tie on
                        // application. key0 "A" against "B" gives -1, so the first row sorts ahead
                        // without key1 or key2 being compared.
                        if ( (k0 = key0.compareTo(param.getKey0())) != 0) {
                            return k0;
                        }
                        if ( (k1 = key1.compareTo(param.getKey1())) != 0) {
                            return k1;
                        }
                        return key2.compareTo(param.getKey2());
                    }
                }
            }
        }
        return 0;
    }
}
