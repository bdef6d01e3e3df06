/*
 * Holds a configuration record: a type string, five numbered match key fields with five numbered
 * match value fields, ten free prop strings, an Attr object, an initplugin string, a list of
 * ExtraMatch entries, and twelve boolean flags. The class has no logic beyond getters and setters.
 * Each setter replaces null with an empty string, a new Attr or an empty list, so these getters
 * never return null. The flags are independent: nothing here stops any mix of them being set.
 */
package sygr.pots.extensions;

import java.util.ArrayList;

public class Creator {

    private String type = "";

    /**
     * Fixed slots are numbered 0 to 4 and declared side by side; more key and value entries beyond
     * these five go in extramatches as ExtraMatch objects.
     */
    private String matchkey0 = "";
    private String matchval0 = "";

    private String matchkey1 = "";
    private String matchval1 = "";

    private String matchkey2 = "";
    private String matchval2 = "";

    private String matchkey3 = "";
    private String matchval3 = "";

    private String matchkey4 = "";
    private String matchval4 = "";

    /**
     * Ten free text slots, prop0 to prop9; nothing in this class checks or limits their content.
     */
    private String prop0 = "";
    private String prop1 = "";
    private String prop2 = "";
    private String prop3 = "";
    private String prop4 = "";
    private String prop5 = "";
    private String prop6 = "";
    private String prop7 = "";
    private String prop8 = "";
    private String prop9 = "";

    /**
     * Starts as a new Attr, so getAttr returns this stored object on every call unless setAttr
     * replaces it.
     */
    private Attr attr = new Attr();

    private String initplugin = "";

    /**
     * getExtramatches returns this same list object, not a copy, so adding to or removing from the
     * returned list changes this Creator directly.
     */
    private ArrayList<ExtraMatch> extramatches = new ArrayList<>();

    private boolean collaborative = false;

    private boolean buffered = false;

    /**
     * Ten flags typeA to typeJ, each read and written on its own; any mix, including all true or
     * all false, can be stored.
     */
    private boolean typeA = false;
    private boolean typeB = false;
    private boolean typeC = false;
    private boolean typeD = false;

    private boolean typeE = false;
    private boolean typeF = false;
    private boolean typeG = false;
    private boolean typeH = false;

    private boolean typeI = false;
    private boolean typeJ = false;

    public String getType() {
        return (type==null)?"":type;
    }

    public void setType(String newValue) {
        // Every string setter here maps null to "", and the matching getter repeats the null test
        // with the same result, so callers never see null.
        type =  (newValue==null)?"":newValue;
    }

    public String getMatchkey0() {
        return (matchkey0==null)?"":matchkey0;
    }

    public void setMatchkey0(String newValue) {
        matchkey0 =  (newValue==null)?"":newValue;
    }

    public String getMatchval0() {
        return (matchval0==null)?"":matchval0;
    }

    public void setMatchval0(String newValue) {
        matchval0 =  (newValue==null)?"":newValue;
    }

    public String getMatchkey1() {
        return (matchkey1==null)?"":matchkey1;
    }

    public void setMatchkey1(String newValue) {
        matchkey1 =  (newValue==null)?"":newValue;
    }

    public String getMatchval1() {
        return (matchval1==null)?"":matchval1;
    }

    public void setMatchval1(String newValue) {
        matchval1 =  (newValue==null)?"":newValue;
    }

    public String getMatchkey2() {
        return (matchkey2==null)?"":matchkey2;
    }

    public void setMatchkey2(String newValue) {
        matchkey2 =  (newValue==null)?"":newValue;
    }

    public String getMatchval2() {
        return (matchval2==null)?"":matchval2;
    }

    public void setMatchval2(String newValue) {
        matchval2 =  (newValue==null)?"":newValue;
    }

    public String getMatchkey3() {
        return (matchkey3==null)?"":matchkey3;
    }

    public void setMatchkey3(String newValue) {
        matchkey3 =  (newValue==null)?"":newValue;
    }

    public String getMatchval3() {
        return (matchval3==null)?"":matchval3;
    }

    public void setMatchval3(String newValue) {
        matchval3 =  (newValue==null)?"":newValue;
    }

    public String getMatchkey4() {
        return (matchkey4==null)?"":matchkey4;
    }

    public void setMatchkey4(String newValue) {
        matchkey4 =  (newValue==null)?"":newValue;
    }

    public String getMatchval4() {
        return (matchval4==null)?"":matchval4;
    }

    public void setMatchval4(String newValue) {
        matchval4 =  (newValue==null)?"":newValue;
    }

    public String getProp0() {
        return (prop0==null)?"":prop0;
    }

    public void setProp0(String newValue) {
        prop0 =  (newValue==null)?"":newValue;
    }

    public String getProp1() {
        return (prop1==null)?"":prop1;
    }

    public void setProp1(String newValue) {
        prop1 =  (newValue==null)?"":newValue;
    }

    public String getProp2() {
        return (prop2==null)?"":prop2;
    }

    public void setProp2(String newValue) {
        prop2 =  (newValue==null)?"":newValue;
    }

    public String getProp3() {
        return (prop3==null)?"":prop3;
    }

    public void setProp3(String newValue) {
        prop3 =  (newValue==null)?"":newValue;
    }

    public String getProp4() {
        return (prop4==null)?"":prop4;
    }

    public void setProp4(String newValue) {
        prop4 =  (newValue==null)?"":newValue;
    }

    public String getProp5() {
        return (prop5==null)?"":prop5;
    }

    public void setProp5(String newValue) {
        prop5 =  (newValue==null)?"":newValue;
    }

    public String getProp6() {
        return (prop6==null)?"":prop6;
    }

    public void setProp6(String newValue) {
        prop6 =  (newValue==null)?"":newValue;
    }

    public String getProp7() {
        return (prop7==null)?"":prop7;
    }

    public void setProp7(String newValue) {
        prop7 =  (newValue==null)?"":newValue;
    }

    public String getProp8() {
        return (prop8==null)?"":prop8;
    }

    public void setProp8(String newValue) {
        prop8 =  (newValue==null)?"":newValue;
    }

    public String getProp9() {
        return (prop9==null)?"":prop9;
    }

    public void setProp9(String newValue) {
        prop9 =  (newValue==null)?"":newValue;
    }

    public Attr getAttr() {
        // The null branch is not reached through this class, since the field starts non-null and
        // setAttr swaps null for a new Attr.
        return (attr==null)?new Attr():attr;
    }

    public void setAttr(Attr newValue) {
        // Passing null installs a new empty Attr rather than clearing the field.
        attr =  (newValue==null)?new Attr():newValue;
    }

    public String getInitplugin() {
        return (initplugin==null)?"":initplugin;
    }

    public void setInitplugin(String newValue) {
        initplugin =  (newValue==null)?"":newValue;
    }

    public ArrayList<ExtraMatch> getExtramatches() {
        // As with attr, the field cannot become null through this class, so this returns the
        // stored list.
        return (extramatches==null)?new ArrayList<ExtraMatch>():extramatches;
    }

    public void setExtramatches(ArrayList<ExtraMatch> newValue) {
        // Stores the caller's list object itself, so later changes the caller makes to that list
        // show up here; null installs a new empty list.
        extramatches =  (newValue==null)?new ArrayList<ExtraMatch>():newValue;
    }

    public boolean getCollaborative() {
        return collaborative;
    }

    public void setCollaborative(boolean newValue) {
        collaborative = newValue;
    }

    public boolean getBuffered() {
        return buffered;
    }

    public void setBuffered(boolean newValue) {
        buffered = newValue;
    }

    public boolean getTypeA() {
        return typeA;
    }

    public void setTypeA(boolean newValue) {
        typeA = newValue;
    }

    public boolean getTypeB() {
        return typeB;
    }

    public void setTypeB(boolean newValue) {
        typeB = newValue;
    }

    public boolean getTypeC() {
        return typeC;
    }

    public void setTypeC(boolean newValue) {
        typeC = newValue;
    }

    public boolean getTypeD() {
        return typeD;
    }

    public void setTypeD(boolean newValue) {
        typeD = newValue;
    }

    public boolean getTypeE() {
        return typeE;
    }

    public void setTypeE(boolean newValue) {
        typeE = newValue;
    }

    public boolean getTypeF() {
        return typeF;
    }

    public void setTypeF(boolean newValue) {
        typeF = newValue;
    }

    public boolean getTypeG() {
        return typeG;
    }

    public void setTypeG(boolean newValue) {
        typeG = newValue;
    }

    public boolean getTypeH() {
        return typeH;
    }

    public void setTypeH(boolean newValue) {
        typeH = newValue;
    }

    public boolean getTypeI() {
        return typeI;
    }

    public void setTypeI(boolean newValue) {
        typeI = newValue;
    }

    public boolean getTypeJ() {
        return typeJ;
    }

    public void setTypeJ(boolean newValue) {
        typeJ = newValue;
    }

}
