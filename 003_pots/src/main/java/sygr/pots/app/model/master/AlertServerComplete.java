/*
 * Pairs an AlertServer header with its list of ConfigGeneral parameters. Both start as new
 * objects, and the getters and setters replace null with a new empty instance, so callers can read
 * them without null checks.
 */
package sygr.pots.app.model.master;

import java.io.Serializable;
import java.util.ArrayList;

import sygr.pots.app.model.config.ConfigGeneral;

public class AlertServerComplete implements Serializable {
    private AlertServer header = new AlertServer();
    private ArrayList<ConfigGeneral> parameters = new ArrayList<>();

    public AlertServer getHeader() {
        return header == null ? new AlertServer() : header;
    }

    public void setHeader(AlertServer s) {
        header = s == null ? new AlertServer() : s;
    }

    public ArrayList<ConfigGeneral> getParameters() {
        return parameters == null ? new ArrayList<>() : parameters;
    }

    public void setParameters(ArrayList<ConfigGeneral> s) {
        parameters = s == null ? new ArrayList<>() : s;
    }
}
