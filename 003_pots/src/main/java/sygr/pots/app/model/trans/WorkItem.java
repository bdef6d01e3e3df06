/*
 * Carries one unit of work: a potid, a potids list, a Ball, a ruleids list and a timestamp. The
 * getters and setters replace null with an empty string, an empty list, a new Ball or the epoch
 * instant.
 */
package sygr.pots.app.model.trans;

import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.extensions.Ball;

public class WorkItem {
    private String potid = "";
    public String getPotid() { return (potid == null) ? "" : potid; }
    public void setPotid(String uuid) { this.potid = (uuid == null) ? "" : uuid; }

    private ArrayList<String> potids = new ArrayList<>();
    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this item.
     */
    public ArrayList<String> getPotids() {return (potids == null) ? new ArrayList<>() : potids; }
    public void setPotids(ArrayList<String> potids) { this.potids = (potids == null) ? new ArrayList<>() : potids; }

    private Ball ball = new Ball();
    public Ball getBall() { return (ball == null) ? new Ball() : ball; }
    public void setBall(Ball b) { this.ball = (b == null) ? new Ball() : b; }

    private ArrayList<String> ruleids = new ArrayList<>();
    public ArrayList<String> getRuleids() { return (ruleids == null) ? new ArrayList<>() : ruleids;  }
    public void setRuleids(ArrayList<String> s) { this.ruleids = (s == null) ? new ArrayList<>() : s;  }

    /**
     * Package-private, unlike the other fields, so same-package code can assign it directly and
     * bypass the setter's null check.
     */
    Instant timestamp = Instant.ofEpochMilli(0L);
    public Instant getTimestamp() { return (timestamp == null) ? Instant.ofEpochMilli(0L) : timestamp; }
    public void setTimestamp(Instant i) { this.timestamp = (i == null) ? Instant.ofEpochMilli(0L) : i; }

}
