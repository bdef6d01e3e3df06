/*
 * Holds the filter for an audit-log search: object type, user name, five key parts, and a from/to
 * range as text. Fields start as "", then initialize() sets the defaults. A new form therefore
 * selects object type "NONE" over a range from the epoch to one day after it was built. Setters
 * and getters map null to "".
 */
package sygr.pots.app.model.form;

import java.io.Serializable;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

import sygr.pots.app.util.DateUtil;

public class AuditLogSelForm implements Serializable {
    private String    objecttype = "";
    private String    username = "";
    private String    key0 = "";
    private String    key1 = "";
    private String    key2 = "";
    private String    key3 = "";
    private String    key4 = "";
    private String    from = "";
    private String    to = "";

    // CONSTRUCTOR
    public AuditLogSelForm() {
        // Field initializers have already run by this point, so only objecttype, from and to
        // change here; the other fields stay "".
        initialize();
    }

    // Setter/Getter methods
    public String getObjecttype() {
        return (objecttype == null) ? "" : objecttype;
    }

    public void setObjecttype(String s) {
        objecttype = (s == null) ? "" : s;
    }

    public String getUsername() {
        return (username == null) ? "" : username;
    }

    public void setUsername(String s) {
        username = (s == null) ? "" : s;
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

    public String getKey3() {
        return (key3 == null) ? "" : key3;
    }

    public void setKey3(String s) {
        key3 = (s == null) ? "" : s;
    }

    public String getKey4() {
        return (key4 == null) ? "" : key4;
    }

    public void setKey4(String s) {
        key4 = (s == null) ? "" : s;
    }

    public String getFrom() {
        return (from == null) ? "" : from;
    }

    public void setFrom(String s) {
        from = (s == null) ? "" : s;
    }

    public String getTo() {
        return (to == null) ? "" : to;
    }

    public void setTo(String s) {
        to = (s == null) ? "" : s;
    }

    /**
     * Can be called again to restore the defaults, but it does not touch username or key0 to key4,
     * so those keep any earlier values.
     */
    public void initialize() {
        objecttype = "NONE";
        from = DateUtil.instantToText(Instant.ofEpochMilli(0));
        // The end is one day after the current instant, so entries logged later that day still
        // fall inside the default range. Both ends are formatted by DateUtil.instantToText.
        to = DateUtil.instantToText(Instant.now().plus(1, ChronoUnit.DAYS));
    }
}
