/*
 * Carries an alert's severity, subject, text and target as strings, each getter and setter turning
 * null into an empty string. Being Serializable, it can be written and read back through Java
 * object serialization.
 */
package sygr.pots.extensions;

import java.io.Serializable;

public class ExtAlert implements Serializable {

    /**
     * Any string is accepted here; nothing limits severity to the alertseverity values in
     * ExtConstants.
     */
    private String alertseverity = "";
    private String alertsubject = "";
    private String alerttext = "";
    private String alerttarget = "";

    public String getAlertseverity() {
        return (alertseverity==null)?"":alertseverity;
    }

    public void setAlertseverity(String newValue) {
        alertseverity =  (newValue==null)?"":newValue;
    }

    public String getAlertsubject() {
        return (alertsubject==null)?"":alertsubject;
    }

    public void setAlertsubject(String newValue) {
        alertsubject =  (newValue==null)?"":newValue;
    }

    public String getAlerttext() {
        return (alerttext==null)?"":alerttext;
    }

    public void setAlerttext(String newValue) {
        alerttext =  (newValue==null)?"":newValue;
    }

    public String getAlerttarget() {
        return (alerttarget==null)?"":alerttarget;
    }

    public void setAlerttarget(String newValue) {
        alerttarget =  (newValue==null)?"":newValue;
    }

}
