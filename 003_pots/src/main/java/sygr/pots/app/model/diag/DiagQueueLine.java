/*
 * Describes one queue in a diagnostic report: a status, a name, three lengths as ints and six g
 * values held as texts. Each text getter returns an empty string for null, and each text setter
 * stores an empty string when given null.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;

public class DiagQueueLine implements Serializable {
    private String status = "";
    private String name = "";
    /**
     * The three lengths start at 0, and their setters take any int. Nothing checks that the
     * minimum is at most the actual length, or the actual length at most the maximum; for example,
     * minlength 10 with actlength 5 is stored as given.
     */
    private int minlength = 0;
    private int actlength = 0;
    private int maxlength = 0;
    /**
     * The six g texts start as 0, but a null passed to their setters stores an empty string, not
     * 0. Code that parses them as numbers must therefore handle an empty string too.
     */
    private String gmin = "0";
    private String gmax = "0";
    private String glow = "0";
    private String ghigh = "0";
    private String gopt = "0";
    private String gval = "0";

    public DiagQueueLine() {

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

    public String getName() {
        if (name == null) {
            return "";
        } else {
            return name;
        }
    }

    public void setName(String newName) {
        if (newName == null) {
            name = "";
        } else {
            name = newName;
        }
    }

    /**
     * Returns the stored text unchanged; nothing checks that it holds a number.
     */
    public String getGmin() {
        if (gmin == null) {
            return "";
        } else {
            return gmin;
        }
    }

    public void setGmin(String newGmin) {
        if (newGmin == null) {
            gmin = "";
        } else {
            gmin = newGmin;
        }
    }

    public String getGmax() {
        if (gmax == null) {
            return "";
        } else {
            return gmax;
        }
    }

    public void setGmax(String newGmax) {
        if (newGmax == null) {
            gmax = "";
        } else {
            gmax = newGmax;
        }
    }

    public String getGlow() {
        if (glow == null) {
            return "";
        } else {
            return glow;
        }
    }

    public void setGlow(String newGlow) {
        if (newGlow == null) {
            glow = "";
        } else {
            glow = newGlow;
        }
    }

    public String getGhigh() {
        if (ghigh == null) {
            return "";
        } else {
            return ghigh;
        }
    }

    public void setGhigh(String newGhigh) {
        if (newGhigh == null) {
            ghigh = "";
        } else {
            ghigh = newGhigh;
        }
    }

    public String getGopt() {
        if (gopt == null) {
            return "";
        } else {
            return gopt;
        }
    }

    public void setGopt(String newGopt) {
        if (newGopt == null) {
            gopt = "";
        } else {
            gopt = newGopt;
        }
    }

    public String getGval() {
        if (gval == null) {
            return "";
        } else {
            return gval;
        }
    }

    public void setGval(String newGval) {
        if (newGval == null) {
            gval = "";
        } else {
            gval = newGval;
        }
    }

    public int getMinlength() {
        return minlength;
    }

    public void setMinlength(int newLength) {
        minlength = newLength;
    }

    public int getActlength() {
        return actlength;
    }

    public void setActlength(int newLength) {
        actlength = newLength;
    }

    public int getMaxlength() {
        return maxlength;
    }

    public void setMaxlength(int newLength) {
        maxlength = newLength;
    }



}
