/*
 * Groups one rule's header, held in a RuleMain, with four lists of parts: variables, externs,
 * alerts and steps. Each getter hands back the stored list itself, so changes made through it
 * alter the rule. If the field is null, the getter instead returns a new empty list that is not
 * stored, and changes to that list are lost. Setters keep the passed list itself rather than a
 * copy and map null to an empty list. The add methods create the list when it is missing and
 * ignore null items.
 */
package sygr.pots.app.model.master;

import java.io.Serializable;
import java.util.ArrayList;

public class Rule implements Serializable {

    private RuleMain main = new RuleMain();
    private ArrayList<RuleVariable> variables = new ArrayList<RuleVariable>();
    private ArrayList<RuleExtern> externs = new ArrayList<RuleExtern>();
    private ArrayList<RuleAlert> alerts = new ArrayList<RuleAlert>();
    private ArrayList<RuleStep> steps = new ArrayList<RuleStep>();
    
    public Rule() {
    }        

    public RuleMain getMain() { return main == null ? new RuleMain() : main; }

    public void setMain(RuleMain s) { main = (s == null ? new RuleMain() : s); }

    public ArrayList<RuleVariable> getVariables() { return variables == null ? new ArrayList<RuleVariable>() : variables; }

    public void setVariables(ArrayList<RuleVariable> s) { variables = (s == null ? new ArrayList<RuleVariable>() : s); }

    /**
     * Creating the list here, rather than adding to the getter's result, makes sure the item lands
     * in the stored field even when the field was null.
     */
    public void addVariable(RuleVariable v) { 
        if (variables == null) { variables = new ArrayList<RuleVariable>(); }
        if (v != null) { variables.add(v); } 
    }

    /**
     * ArrayList.remove drops only the first element equal to v, judged by RuleVariable's equals. A
     * missing list or a null item makes this a no-op.
     */
    public void removeVariable(RuleVariable v) {     
        if (variables == null) { return; }
        if (v != null) { variables.remove(v); } 
    }

    public ArrayList<RuleExtern> getExterns() { return externs == null ? new ArrayList<RuleExtern>() : externs; }

    public void setExterns(ArrayList<RuleExtern> s) { externs = (s == null ? new ArrayList<RuleExtern>() : s); }

    public void addExtern(RuleExtern v) { 
        if (externs == null) { externs = new ArrayList<RuleExtern>(); }
        if (v != null) { externs.add(v); } 
    }

    public void removeExtern(RuleExtern v) {     
        if (externs == null) { return; }
        if (v != null) { externs.remove(v); } 
    }

    public ArrayList<RuleAlert> getAlerts() { return alerts == null ? new ArrayList<RuleAlert>() : alerts; }

    public void setAlerts(ArrayList<RuleAlert> s) { alerts = (s == null ? new ArrayList<RuleAlert>() : s); }

    public void addAlert(RuleAlert v) { 
        if (alerts == null) { alerts = new ArrayList<RuleAlert>(); }
        if (v != null) { alerts.add(v); } 
    }

    /**
     * RuleAlert.equals compares every field including lastmod, so the alert to remove must match
     * in all of them, not just in ruleid and name.
     */
    public void removeAlert(RuleAlert v) {     
        if (alerts == null) { return; }
        if (v != null) { alerts.remove(v); } 
    }

    public ArrayList<RuleStep> getSteps() { return steps == null ? new ArrayList<RuleStep>() : steps; }

    public void setSteps(ArrayList<RuleStep> s) { steps = (s == null ? new ArrayList<RuleStep>() : s); }

    public void addStep(RuleStep v) { 
        if (steps == null) { steps = new ArrayList<RuleStep>(); }
        if (v != null) { steps.add(v); } 
    }

    public void removeStep(RuleStep v) {     
        if (steps == null) { return; }
        if (v != null) { steps.remove(v); } 
    }

}
