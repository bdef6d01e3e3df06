/*
 * Represents one audit-log entry as shown in a list: timestamp, object type, five key parts, user
 * name, action text and info, plus a selected flag for the row. Every setter and getter maps null
 * to "". compareTo groups entries by object type, then by key0 through key4. Within identical keys
 * it puts the greater timestamp string first.
 */
package sygr.pots.app.model.form;

public class AuditLogListForm implements Comparable<AuditLogListForm> {

    private String    timestamp;
    private String    objecttype;
    private String    key0;
    private String    key1;
    private String    key2;
    private String    key3;
    private String    key4;
    private String    username;
    private String    saction;
    private String    info;
    /**
     * Row selection flag; it is false until set and plays no part in ordering.
     */
    private boolean   selected;

    // Constructor
    public AuditLogListForm() {
        timestamp = "";
        objecttype = "";
        key0 = "";
        key1 = "";
        key2 = "";
        key3 = "";
        key4 = "";
        username = "";
        saction = "";
        info = "";
        selected = false;
    }

    // Setter/Getter methods
    public String getObjecttype() {
        return (objecttype == null) ? "" : objecttype;
    }

    public void setObjecttype(String s) {
        objecttype = (s == null) ? "" : s;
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

    public String getSaction() {
        return (saction == null) ? "" : saction;
    }

    public void setSaction(String s) {
        saction = (s == null) ? "" : s;
    }

    public String getInfo() {
        return (info == null) ? "" : info;
    }

    public void setInfo(String s) {
        info = (s == null) ? "" : s;
    }

    public String getUsername() {
        return (username == null) ? "" : username;
    }

    public void setUsername(String s) {
        username = (s == null) ? "" : s;
    }

    public String getTimestamp() {
        return (timestamp == null) ? "" : timestamp;
    }

    public void setTimestamp(String s) {
        timestamp = (s == null) ? "" : s;
    }

    public boolean getSelected() {
        return (selected);
    }

    public void setSelected(boolean s) {
        selected = s;
    }

    // This method compares objects and returns sort sequence
    @Override
    public int compareTo(AuditLogListForm ball) {
        // Each step compares one field with String.compareTo and returns at the first non-zero
        // result. The order is objecttype, key0 to key4, then timestamp, and seq keeps each result
        // for the return.
        int seq;

        if (ball == null) {
            return 0;
        }
        // Only objecttype is null-checked here. The key and timestamp fields cannot be null,
        // because the constructor and setters store "" in place of null.
        if (objecttype == null || ball.getObjecttype() == null) {
            return 0;
        }
        if ((seq = objecttype.compareTo(ball.getObjecttype())) != 0) {
            return seq;
        }
        if ((seq = key0.compareTo(ball.getKey0())) != 0) {
            return seq;
        }
        if ((seq = key1.compareTo(ball.getKey1())) != 0) {
            return seq;
        }
        if ((seq = key2.compareTo(ball.getKey2())) != 0) {
            return seq;
        }
        if ((seq = key3.compareTo(ball.getKey3())) != 0) {
            return seq;
        }
        if ((seq = key4.compareTo(ball.getKey4())) != 0) {
            return seq;
        }
        // Negating the comparison reverses it. For timestamps "11" and "10", "11".compareTo("10")
        // is 1, and the result -1 places the "11" entry first, so order is descending.
        return 0 - timestamp.compareTo(ball.getTimestamp());
    }
}
