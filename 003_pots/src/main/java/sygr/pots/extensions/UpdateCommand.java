/*
 * Carries one command record: an id, a timestamp, an integer serial, a command string, a node
 * string and five free string values. Each String field starts empty, and its setter stores "" for
 * null, so the getters never return null. The timestamp likewise falls back to the epoch instant
 * at zero milliseconds.
 */
package sygr.pots.extensions;

import java.time.Instant;

public class UpdateCommand {
    private String id;
    private Instant timestamp;
    private int serial;
    private String command;
    private String node;
    private String value0;
    private String value1;
    private String value2;
    private String value3;
    private String value4;

    public UpdateCommand() {
        this.id = "";
        // Epoch zero is also what setTimestamp and getTimestamp use for null, so a caller cannot
        // tell a never-set or null timestamp from one set to epoch zero.
        this.timestamp = Instant.ofEpochMilli(0);
        // The serial starts at 0, and setSerial accepts any int, including negatives.
        this.serial = 0;
        command = "";
        node = "";
        value0 = "";
        value1 = "";
        value2 = "";
        value3 = "";
        value4 = "";
    }

    public String getId() { return (id == null) ? "" : id; }
    public void setId(String s) { id = (s == null) ? "" : s; }

    public String getCommand() { return (command == null) ? "" : command; }
    public void setCommand(String s) { command = (s == null) ? "" : s; }

    public String getNode() { return (node == null) ? "" : node; }
    public void setNode(String s) { node = (s == null) ? "" : s; }

    /**
     * The five value slots are kept independently, and the class itself gives them no meaning or
     * order.
     */
    public String getValue0() { return (value0 == null) ? "" : value0; }
    public void setValue0(String s) { value0 = (s == null) ? "" : s; }

    public String getValue1() { return (value1 == null) ? "" : value1; }
    public void setValue1(String s) { value1 = (s == null) ? "" : s; }

    public String getValue2() { return (value2 == null) ? "" : value2; }
    public void setValue2(String s) { value2 = (s == null) ? "" : s; }

    public String getValue3() { return (value3 == null) ? "" : value3; }
    public void setValue3(String s) { value3 = (s == null) ? "" : s; }

    public String getValue4() { return (value4 == null) ? "" : value4; }
    public void setValue4(String s) { value4 = (s == null) ? "" : s; }
    
    public int getSerial() { return serial; }
    public void setSerial(int i) { serial = i; }

    public Instant getTimestamp() { return (timestamp == null) ? Instant.ofEpochMilli(0) : timestamp; }
    public void setTimestamp(Instant s) { this.timestamp = (s == null) ? Instant.ofEpochMilli(0) : s; }
}
