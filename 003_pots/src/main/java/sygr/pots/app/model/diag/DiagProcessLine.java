/*
 * Holds one row of a diagnostic entry as four texts: status, jclass, element and value. Each text
 * reads back as an empty string rather than null, and each is set to an empty string when given
 * null.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;

public class DiagProcessLine implements Comparable<DiagProcessLine>, Serializable {
    // all strings here
    private String status = "";
    private String jclass = "";
    private String element = "";
    private String value = "";

    public DiagProcessLine() {

    }

    public String getStatus() {
        if (status == null) {
            return "";
        } else {
            return status;
        }
    }

    public void setStatus(String newStatus) {
        if (newStatus == null) {
            status = "";
        } else {
            status = newStatus;
        }
    }

    public String getJclass() {
        if (jclass == null) {
            return "";
        } else {
            return jclass;
        }
    }

    public void setJclass(String newValue) {
        if (newValue == null) {
            jclass = "";
        } else {
            jclass = newValue;
        }
    }

    public String getElement() {
        if (element == null) {
            return "";
        } else {
            return element;
        }
    }

    public void setElement(String newValue) {
        if (newValue == null) {
            element = "";
        } else {
            element = newValue;
        }
    }

    public String getValue() {
        if (value == null) {
            return "";
        } else {
            return value;
        }
    }

    public void setValue(String newValue) {
        if (newValue == null) {
            value = "";
        } else {
            value = newValue;
        }
    }

    /**
     * Orders rows by jclass alone, so two rows with the same jclass but a different element or
     * value compare as 0. A stable sort such as Collections.sort keeps such rows in their existing
     * order. A null argument also compares as 0.
     */
    public int compareTo(DiagProcessLine other) {
        if (other == null) {
            return 0;
        }
        if ((jclass != null) && (other.getJclass() != null)) {
            return jclass.compareTo(other.getJclass());
        }
        return 0;
    }
}
