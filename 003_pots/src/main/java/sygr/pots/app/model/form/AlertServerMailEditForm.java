/*
 * Carries the fields of a mail alert-server edit form: name, description, hostname, port, user,
 * password, sender, charset and subject. Each string field starts as "", and its setter and getter
 * both map null to "", so no string read from the form is ever null. port is a plain int that
 * starts at 0.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class AlertServerMailEditForm implements Serializable {

    private String    name;
    private String    description;
    private String    hostname;
    /**
     * Stored exactly as given, with no range check, so 0 or a negative number is kept as is; 0 is
     * just the constructor default.
     */
    private int       port;
    private String    user;
    /**
     * Held as plain text like the other fields; the getter returns it unchanged, except that null
     * becomes "".
     */
    private String    password;
    private String    sender;
    private String    charset;
    private String    subject;

    // Constructor
    public AlertServerMailEditForm() {
        name = "";
        description = "";
        hostname = "";
        port = 0;
        user = "";
        password = "";
        sender = "";
        charset = "";
        subject = "";
    }

    // Getter/Setter methods
    public String getName() {
        return (name == null) ? "" : name;
    }

    public void setName(String s) {
        name = (s == null) ? "" : s;
    }

    public String getDescription() {
        return (description == null) ? "" : description;
    }

    public void setDescription(String s) {
        description = (s == null) ? "" : s;
    }

    public String getHostname() {
        return (hostname == null) ? "" : hostname;
    }

    public void setHostname(String s) {
        hostname = (s == null) ? "" : s;
    }

    public int getPort() {
        return (port);
    }

    public void setPort(int s) {
        port = s;
    }

    public String getUser() {
        return (user == null) ? "" : user;
    }

    public void setUser(String s) {
        user = (s == null) ? "" : s;
    }

    public String getPassword() {
        return (password == null) ? "" : password;
    }

    public void setPassword(String s) {
        password = (s == null) ? "" : s;
    }

    public String getSender() {
        return (sender == null) ? "" : sender;
    }

    public void setSender(String s) {
        sender = (s == null) ? "" : s;
    }

    public String getCharset() {
        return (charset == null) ? "" : charset;
    }

    public void setCharset(String s) {
        charset = (s == null) ? "" : s;
    }

    public String getSubject() {
        return (subject == null) ? "" : subject;
    }

    public void setSubject(String s) {
        subject = (s == null) ? "" : s;
    }

}
