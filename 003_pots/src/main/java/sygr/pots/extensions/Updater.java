/*
 * Bundles a set of configuration values into one object: text keys and values, ten numbered string
 * properties, a usage string, an Attr, an event time kept as text, an ArrayMultiMatch, and
 * fourteen boolean flags. The constructor gives every field a non-null default. Each setter maps
 * null to that same default, so a caller can read any field without null checks. Booleans are
 * plain primitives with no normalisation, and each starts false.
 */
package sygr.pots.extensions;

public class Updater {
    private String type;
    /**
     * matchkey and matchval are stored as two separate strings. This class never compares or pairs
     * them, so any matching is left to the code that reads them.
     */
    private String matchkey;
    private String matchval;
    /**
     * The ten prop slots are independent strings that default to "". Because of that default, a
     * property that was never set looks the same as one deliberately set to empty.
     */
    private String prop0;
    private String prop1;
    private String prop2;
    private String prop3;
    private String prop4;
    private String prop5;
    private String prop6;
    private String prop7;
    private String prop8;
    private String prop9;
    private String usage;
    /**
     * Attr and ArrayMultiMatch start as freshly constructed objects rather than null, so callers
     * can work on them straight away without allocating.
     */
    private Attr attr;
    /**
     * The event time is kept as a String, not a number or Instant. It is never parsed, so any text
     * is accepted. Its default is "0" on every path: in the constructor, in the setter on null,
     * and in the getter on null.
     */
    private String eventtime;
    private ArrayMultiMatch multimatch;
    private boolean through;
    private boolean express;
    private boolean nomod;
    private boolean register;
    /**
     * type0 to type9 are ten separate flags. Nothing here forces them to be exclusive, so any
     * combination, including all true or all false, can be stored.
     */
    private boolean type0;
    private boolean type1;
    private boolean type2;
    private boolean type3;
    private boolean type4;
    private boolean type5;
    private boolean type6;
    private boolean type7;
    private boolean type8;
    private boolean type9;

    public Updater() {
        this.type = "";
        this.matchkey = "";
        this.matchval = "";
        this.prop0 = "";
        this.prop1 = "";
        this.prop2 = "";
        this.prop3 = "";
        this.prop4 = "";
        this.prop5 = "";
        this.prop6 = "";
        this.prop7 = "";
        this.prop8 = "";
        this.prop9 = "";
        this.usage = "";
        this.attr = new Attr();
        this.eventtime = "0";
        this.multimatch = new ArrayMultiMatch();
        this.through = false;
        this.express = false;
        this.nomod = false;
        this.register = false;
        this.type0 = false;
        this.type1 = false;
        this.type2 = false;
        this.type3 = false;
        this.type4 = false;
        this.type5 = false;
        this.type6 = false;
        this.type7 = false;
        this.type8 = false;
        this.type9 = false;
    }

    public String getType() { return (type == null) ? "" : type; }
    public void setType(String s) { this.type = (s == null) ? "" : s; }

    public String getMatchkey() { return (matchkey == null) ? "" : matchkey; }
    public void setMatchkey(String s) { this.matchkey = (s == null) ? "" : s; }
    
    public String getMatchval() { return (matchval == null) ? "" : matchval; }
    public void setMatchval(String s) { this.matchval = (s == null) ? "" : s; }

    public String getProp0() { return (prop0 == null) ? "" : prop0; }
    public void setProp0(String s) { this.prop0 = (s == null) ? "" : s; }
    public String getProp1() { return (prop1 == null) ? "" : prop1; }
    public void setProp1(String s) { this.prop1 = (s == null) ? "" : s; }
    public String getProp2() { return (prop2 == null) ? "" : prop2; }
    public void setProp2(String s) { this.prop2 = (s == null) ? "" : s; }
    public String getProp3() { return (prop3 == null) ? "" : prop3; }
    public void setProp3(String s) { this.prop3 = (s == null) ? "" : s; }
    public String getProp4() { return (prop4 == null) ? "" : prop4; }
    public void setProp4(String s) { this.prop4 = (s == null) ? "" : s; }
    public String getProp5() { return (prop5 == null) ? "" : prop5; }
    public void setProp5(String s) { this.prop5 = (s == null) ? "" : s; }
    public String getProp6() { return (prop6 == null) ? "" : prop6; }
    public void setProp6(String s) { this.prop6 = (s == null) ? "" : s; }
    public String getProp7() { return (prop7 == null) ? "" : prop7; }
    public void setProp7(String s) { this.prop7 = (s == null) ? "" : s; }
    public String getProp8() { return (prop8 == null) ? "" : prop8; }
    public void setProp8(String s) { this.prop8 = (s == null) ? "" : s; }
    public String getProp9() { return (prop9 == null) ? "" : prop9; }
    public void setProp9(String s) { this.prop9 = (s == null) ? "" : s; }

    public String getUsage() { return (usage == null) ? "" : usage; }
    public void setUsage(String x) { this.usage = (x == null) ? "" : x; }

    /**
     * When the field is null, the getter returns a new Attr without storing it, so changes made to
     * that object would be lost. Through the shown setter and constructor, however, the field is
     * never null.
     */
    public Attr getAttr() { return (attr == null) ? new Attr() : attr; }
    public void setAttr(Attr s) { this.attr = (s == null) ? new Attr() : s; }

    public String getEventtime() { return (eventtime == null) ? "0" : eventtime; }
    public void setEventtime(String s) { this.eventtime = (s == null) ? "0" : s; }

    /**
     * Follows the same fallback as getAttr: a null field gives back a new, unstored
     * ArrayMultiMatch.
     */
    public ArrayMultiMatch getMultimatch() { return (multimatch == null) ? new ArrayMultiMatch() : multimatch; }
    public void setMultimatch(ArrayMultiMatch s)
        { this.multimatch = (s == null) ? new ArrayMultiMatch() : s; }

    public boolean getThrough() { return through; }
    public void setThrough(boolean x) { this.through = x; }

    public boolean getExpress() { return express; }
    public void setExpress(boolean x) { this.express = x; }

    public boolean getNomod() { return nomod; }
    public void setNomod(boolean x) { this.nomod = x; }

    public boolean getRegister() { return register; }
    public void setRegister(boolean x) { this.register = x; }

    public boolean getType0() { return type0; }
    public void setType0(boolean x) { this.type0 = x; }

    public boolean getType1() { return type1; }
    public void setType1(boolean x) { this.type1 = x; }

    public boolean getType2() { return type2; }
    public void setType2(boolean x) { this.type2 = x; }

    public boolean getType3() { return type3; }
    public void setType3(boolean x) { this.type3 = x; }

    public boolean getType4() { return type4; }
    public void setType4(boolean x) { this.type4 = x; }

    public boolean getType5() { return type5; }
    public void setType5(boolean x) { this.type5 = x; }

    public boolean getType6() { return type6; }
    public void setType6(boolean x) { this.type6 = x; }

    public boolean getType7() { return type7; }
    public void setType7(boolean x) { this.type7 = x; }

    public boolean getType8() { return type8; }
    public void setType8(boolean x) { this.type8 = x; }

    public boolean getType9() { return type9; }
    public void setType9(boolean x) { this.type9 = x; }
}
