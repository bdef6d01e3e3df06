/*
 * Represents one link between a ball type and a pot type in a list, with a flag for the delete
 * action on that row. String accessors replace null with "", and compareTo sorts by balltype only.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class BTPTLinkListForm implements Comparable<BTPTLinkListForm>, Serializable {

    private String    balltype;
    private String    pottype;
    private boolean   actiondelete;

    // Constructor
    public BTPTLinkListForm() {
        balltype = "";
        pottype = "";
        actiondelete = false;
    }

    // Getter/Setter methods
    public void setBalltype(String s) {
        balltype = (s == null) ? "" : s;
    }

    public String getBalltype() {
        return (balltype == null) ? "" : balltype;
    }

    public void setPottype(String s) {
        pottype = (s == null) ? "" : s;
    }

    public String getPottype() {
        return (pottype == null) ? "" : pottype;
    }

    public boolean getActiondelete() {
        return (actiondelete);
    }

    public void setActiondelete(boolean s) {
        actiondelete = s;
    }

    /**
     * pottype is ignored, so two links with the same balltype compare as equal whatever their pot
     * types are. A null argument also returns 0.
     */
    @Override
    public int compareTo(BTPTLinkListForm ball) {
        if (ball == null) {
            return 0;
        }
        if (balltype != null && ball.getBalltype() != null) {
            return balltype.compareTo(ball.getBalltype());
        }
        return 0;
    }
}
