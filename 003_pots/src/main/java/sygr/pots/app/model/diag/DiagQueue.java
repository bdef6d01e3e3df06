/*
 * Holds the queue section of a diagnostic report: a status, a list of DiagQueueLine rows and one
 * free text. It uses the same null handling as the other holders, where null becomes an empty
 * string or an empty list.
 */
package sygr.pots.app.model.diag;

import java.io.Serializable;
import java.util.ArrayList;

public class DiagQueue implements Serializable {
    private String status = "";
    private ArrayList<DiagQueueLine> lines = new ArrayList<>();
    private String text = "";

    public DiagQueue() {

    }

    /**
     * Adds a single row per call; null is skipped, and the list is created first if the field is
     * null.
     */
    public void addLines(DiagQueueLine line) {
        if (line == null) {
            return;
        }
        if (lines == null) {
            lines = new ArrayList<>();
        }
        lines.add(line);
    }

    public void setLines(ArrayList<DiagQueueLine> newLines) {
        if (newLines == null) {
            lines = new ArrayList<>();
        } else {
            lines = newLines;
        }
    }

    /**
     * An empty list returned for a null field is not stored, so rows added to it are lost.
     */
    public ArrayList<DiagQueueLine> getLines() {
        if (lines == null) {
            return new ArrayList<>();
        } else {
            return lines;
        }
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

    public String getText() {
        if (text == null) {
            return "";
        } else {
            return text;
        }
    }

    public void setText(String newText) {
        if (newText == null) {
            text = "";
        } else {
            text = newText;
        }
    }
}
