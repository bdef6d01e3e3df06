/*
 * Runs one configured rule against a ball and its pots, then collects the resulting pot and update
 * commands. A caller sets up the state with setBall, setMainpot and the pot lists, picks a rule
 * with setRule, calls execute, and reads the results through getMainpot, getMultipots and
 * getCommands. Internal rules run as a chain of labelled steps through RuleInternalUtil, and
 * external rules go to RuleExternalUtil according to the ball usage. Loaded rules are cached by id
 * across runs, while initialize clears only the per-run state.
 */
package sygr.pots.app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import sygr.pots.app.model.diag.DiagProcess;
import sygr.pots.app.model.diag.DiagProcessLine;
import sygr.pots.app.model.master.Rule;
import sygr.pots.app.model.master.RuleStep;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.UpdateCommand;

public class RuleProcessUtil {
    /**
     * Identity shared with every helper; ident.wp appears in the status log messages.
     */
    private Ident ident = null;
    /**
     * Log writer shared with both helpers, so the pot, ball and rule ids set here tag their output
     * as well.
     */
    private RuleLogUtil rlu = null; //buffer all logging here
    private EntityRepo er = null;
    private RuleInternalUtil riu = null;
    private RuleExternalUtil rxu = null;
    /**
     * Cache from rule id to loaded Rule. It survives initialize and is emptied only by
     * emptyRuleBuffer, so a rule changed in the repository is seen only after that call.
     */
    private volatile HashMap<String, Rule> rulebuffer = new HashMap<String, Rule>(); //buffer for rule
    private Pot mainpot = null;
    private Ball ball = null;
    private ArrayList<Pot> multipots = new ArrayList();
    private ArrayList<Pot> contextpots = new ArrayList();
    /**
     * Update commands gathered from every execute call since the last initialize or setCommands.
     */
    private ArrayList<UpdateCommand> commands = new ArrayList();
    private Rule rule = null;
    /**
     * Set when the constructor gets a null argument; the guarded methods then return at once
     * without doing anything.
     */
    private boolean error = false;


    /**
     * Builds both helpers on the same identity, log and repository. With either argument null, no
     * helper is created and the instance stays in the error state.
     */
    public RuleProcessUtil(Ident identity, EntityRepo repo) {
        if (identity == null || repo == null) {
            error = true;
            return;
        }
        this.ident = identity;
        this.rlu = new RuleLogUtil(ident);
        this.er = repo;
        this.riu = new RuleInternalUtil(ident, rlu, er);
        this.rxu = new RuleExternalUtil(ident, rlu, er);
    }

    /**
     * Runs the current rule if it fits procmode. A proctype of -1 is skipped in mode 1 and a
     * proctype of 1 is skipped in mode -1. For example, a rule with proctype 0 runs in both modes,
     * and so does a rule whose proctype is -1 when the mode is 0.
     */
    public void execute(int procmode) { //control the execution of the rules
        if (error) return;

        if (this.rule == null || this.rule.getMain() == null) {
            return;
        }

        //skip rules whose proctype does not fit the processing mode
        if (procmode == 1 && this.rule.getMain().getProctype() == -1) return;
        if (procmode == -1 && this.rule.getMain().getProctype() == 1) return;

        rlu.write("RuleProcessUtil.execute: start");

        // Rule type INT goes to the step interpreter and EXT goes to the external helper; any
        // other type is only logged.
        switch (rule.getMain().getRuletype()) {
            case "INT":
                executeInternal();
                break;
            case "EXT":
                executeExternal();
                break;
            default:
                rlu.write("RuleProcessUtil.execute: Undefined rule type");
        }

        rlu.write("RuleProcessUtil.execute: Execution completed");
    }

    /**
     * Walks the rule's steps from the label START, follows the true or false labels, then takes
     * the helper's pot and appends its commands.
     */
    private void executeInternal() { //Contains a list of steps with a simple instruction set
        if (error) return;

        if (rule == null || rule.getSteps() == null || rule.getSteps().size() == 0) {
            return;
        }

        if (riu == null) {
            return;
        }

        rlu.write("RuleProcessUtil.executeInternal: start");

        // Clears the helper's command list so that only this run's commands are copied out below.
        riu.initCommands();

        //find the START step
        boolean found = false;
        // Only checks that some step has the label START; the loop does not stop at the first
        // match.
        for (RuleStep step : rule.getSteps()) {
            if (step.getLabel().equals("START")) {
                found = true;
            }
        }

        if (!found) {
            rlu.write("RuleProcessUtil.executeInternal: Internal rule, step label START missing, exiting.");
            return;
        }

        rlu.write("RuleProcessUtil.executeInternal: Start step START");

        String nextlabel = executeInternalStep("START"); //go to the first step

        rlu.write("RuleProcessUtil.executeInternal: Finished step START");

        // The cap of 1000 steps ends rules whose labels form a cycle. An empty label returned by
        // executeInternalStep is the normal way to stop.
        int safety = 0;
        while (!nextlabel.equals("") && safety < 1000) {
            rlu.write("RuleProcessUtil.executeInternal: Start step " + nextlabel);
            nextlabel = executeInternalStep(nextlabel);
            safety++;
            rlu.write("RuleProcessUtil.executeInternal: Finished step " + nextlabel);
        }

        // Assume all steps to be finished

        rlu.write("RuleProcessUtil.executeInternal: update " + ident.wp);

        //copy the resulting pot to the one in use
        this.mainpot = riu.getPot();

        //add the commands to the commands list in RuleProcessUtil
        ArrayList<UpdateCommand> loccommands = riu.getCommands();

        if (loccommands != null && loccommands.size() > 0) {
            if (commands != null) {
                for (UpdateCommand uc : loccommands) {
                    commands.add(uc);
                }
            }
        }

        rlu.write("RuleProcessUtil.executeInternal: finished");
    }

    /**
     * Runs one step and returns the label of the next one, or an empty string to stop. A missing
     * step, the error state or a constraint result other than "true" or "false" all end the chain.
     */
    private String executeInternalStep(String stepname) {
        if (error) return "";

        if (stepname == null) return "";

        RuleStep rs = getRuleStep(stepname); //pick the new step

        if (rs == null) {
            rlu.write("RuleProcessUtil.executeInternalStep: step " + stepname + " not found, stop.");
            return ""; //return an empty string to signal the end of the executeInternal method
        }

        // The constraint result is compared as text: "true" runs the action and then goes to the
        // true label.
        if (riu.checkConstraint(rs.getSconstraint()).equals("true")) {
            rlu.write("Constraint is TRUE, select action.");

            // An unrecognised action type does nothing, but the rule still moves on to the true
            // label.
            switch (rs.getActiontype()) {
                case "LET":
                    rlu.write("Action = value assignment");
                    riu.executeLet(rs.getSaction());
                    break;
                case "SETACTIVE":
                    rlu.write("Action = set " + ident.wp + " status to active");
                    riu.executeSetactive();
                    break;
                case "SETINACTIVE":
                    rlu.write("Action = set " + ident.wp + " status to inactive");
                    riu.executeSetinactive();
                    break;
                case "SETPAUSED":
                    rlu.write("Action = set " + ident.wp + " status to paused");
                    riu.executeSetpaused();
                    break;
                case "SETDELETED":
                    rlu.write("Action = set " + ident.wp + " status to deleted");
                    riu.executeSetdeleted();
                    break;
                case "EXTERN":
                    rlu.write("Action = execute external command");
                    riu.executeExtern(rs.getSaction());
                    break;
                case "CONFIRMEVENT":
                    rlu.write("Action = confirm expected event");
                    riu.executeConfirmevent(rs.getSaction());
                    break;
                case "ALERT":
                    rlu.write("Action = execute Alert");
                    riu.executeAlert(rs.getSaction());
                    break;
            }

            // now we have done the action and go to the outlabel

            rlu.write("Goint to next true label.");
            return rs.getNexttruelabel(); //jump to the true label

        } else if (riu.checkConstraint(rs.getSconstraint()).equals("false")) {
            rlu.write("Constraint is FALSE, goint to next false label.");
            return rs.getNextfalselabel(); //jump to the false label
        }
        return "";
    }

    /**
     * Hands the rule, ball and all pot lists to the external helper, runs the branch that matches
     * the ball usage, and copies back the main pot, the multi pots and the commands.
     */
    private void executeExternal() {
        if (error) return;

        if (rule == null || rule.getMain() == null) {
            return;
        }

        rlu.write("RuleProcessUtil.executeExternal: start");

        rlu.write("RuleProcessUtil.executeExternal: class = " + rule.getMain().getExtclass());
        rlu.write("RuleProcessUtil.executeExternal: method = " + rule.getMain().getExtmethod());
        rlu.write("RuleProcessUtil.executeExternal: usage = " + rule.getMain().getBallusage());

        // These setters must run before the usage switch, because the execute methods work on the
        // state handed over here.
        rxu.setRule(rule); //set the rule in the RuleExternalUtil
        rxu.setBall(this.ball);
        rxu.setMainpot(this.mainpot);
        rxu.setMultipots(this.multipots);
        rxu.setContextpots(this.contextpots);

        switch (rule.getMain().getBallusage()) {
            case "SPLIT":
                rxu.executeSplit();
                break;

            case "MULTI":
                rxu.executeMulti();
                break;

            case "WAKEUP":
                rxu.executeWakeup();
                break;

            case "SINGLE":
                rxu.executeSingle();
                break;

            case "CONTEXT":
                rxu.executeContext();
                break;

            default:
                rlu.write("RuleProcessUtil.executeExternal: usage " + rule.getMain().getBallusage() + " is unknown");
        }

        // all PotOperations are now done

        //copy the resulting pot to the one in use
        this.mainpot = rxu.getMainpot();
        // The context pots are not copied back; only the main pot and the multi pots can be
        // replaced by the external helper.
        this.multipots = rxu.getMultipots();

        //add the commands to the commands list in RuleProcessUtil
        ArrayList<UpdateCommand> loccommands = rxu.getCommands();

        if (loccommands != null && loccommands.size() > 0) {
            if (commands != null && loccommands != null) {
                for (UpdateCommand uc : loccommands) {
                    commands.add(uc);
                }
            }
        }

        rlu.write("RuleProcessUtil.executeExternal: end");
    }

    /**
     * A null pot is ignored. Otherwise the pot goes to the internal helper and its id tags later
     * log lines.
     */
    public void setMainpot(Pot pot) {
        if (error) return;

        if (pot == null) return;
        this.mainpot = pot;
        this.rlu.setPotid(this.mainpot.getId());
        this.riu.setPot(pot);
    }

    public Pot getMainpot() {
        // Logs the current pot status before returning, so every read leaves a trace in the rule
        // log.
        this.rlu.write("RPU.getMainPot: " + ident.wp + " status is: " + this.mainpot.getPotstatus());
        return this.mainpot;
    }

    public static String dum() {
        return "owqnmiomla";
    }

    /**
     * Like setMainpot, this ignores null and passes the ball to the internal helper. It must run
     * before setRule, which rejects every rule while no ball is set.
     */
    public void setBall(Ball ball) {
        if (error) return;

        if (ball == null) return;
        this.ball = ball;
        this.rlu.setBallid(this.ball.getId());
        this.riu.setBall(ball);
    }

    public Ball getBall() {
        return this.ball;
    }

    /**
     * Stores the list as given, including null, and tags log lines with the pot id MULTI.
     */
    public void setMultipots(ArrayList<Pot> pots) {
        if (error) return;

        this.multipots = pots;
        this.rlu.setPotid("MULTI");
    }

    public ArrayList<Pot> getMultipots() {
        return this.multipots;
    }

    public void setContextpots(ArrayList<Pot> contextpots) {
        if (error) return;

        this.contextpots = contextpots;
    }

    public ArrayList<Pot> getContextpots() {
        return this.contextpots;
    }

    /**
     * Replaces the accumulated list. If it is set to null, later executions append nothing and
     * getCommands returns a new empty list.
     */
    public void setCommands(ArrayList<UpdateCommand> commands) {
        if (error) return;

        this.commands = commands;
    }

    public ArrayList<UpdateCommand> getCommands() {
        if (this.commands == null) return new ArrayList<UpdateCommand>();
        this.rlu.write("RuleProcessUtil.getNewCommands: returning " + this.commands.size() + " commands");
        return this.commands;
    }

    /**
     * Loads the rule through the cache and checks that it fits the current ball. It returns true
     * only if the rule's usage equals the ball's usage, an INT rule has SINGLE or WAKEUP usage,
     * and proctype -1 gets a sync ball while proctype 1 gets an async ball.
     */
    public boolean setRule(String ruleid) {
        if (error || ruleid == null)  return false;

        ArrayList<Rule> rules = null;
        // Locking on this instance keeps the cache check and its update together when several
        // threads share this object.
        synchronized (this) {
            if (rulebuffer == null) rulebuffer = new HashMap(); //initialize buffer
            if (rulebuffer.containsKey(ruleid)) { //found rule in buffer
                this.rule = rulebuffer.get(ruleid);
            } else { //not found in buffer
                rules = er.readRuleBy("ruleid", ruleid); // read from database
                if (rules == null || rules.size() <= 0) {
                    rule = null;
                    rlu.write("setRule: rule " + ruleid + " not found.");
                    return false;
                } //read the first record returned
                // When the repository returns several rules for an id, only the first is used and
                // cached.
                rule = rules.get(0);
                rulebuffer.put(ruleid, rule); //add rule to buffer
            }
        }

        if (this.rule == null || this.rule.getMain() == null) {
            return false; // not found
        }

        if (ball == null) return false; //No ball no rule...
        // When a check fails from here on, this.rule already holds the loaded rule even though the
        // method returns false.
        if (!rule.getMain().getBallusage().equals(ball.getUsage())) return false; //usage must match this ball

        //rule ruletype and ball usage must match
        //internal rules only fit with single or wakeup balls
        if (rule.getMain().getRuletype().equals("INT") && !(
                rule.getMain().getBallusage().equals("SINGLE") || rule.getMain().getBallusage().equals("WAKEUP"))) {
            return false;
        }

        //sync and async properties must match
        if (rule.getMain().getProctype() == -1 && !ball.isSync()) return false; //sync rules only with sync balls
        if (rule.getMain().getProctype() == 1 && ball.isSync()) return false;

        this.rlu.setRuleid(ruleid);

        // Only the internal helper gets the rule now; the external helper gets it later in
        // executeExternal.
        riu.setRule(this.rule);

        return true;
    }

    /**
     * Clears the rule cache under the same lock as setRule, then the pot type caches in both
     * helpers.
     */
    public void emptyRuleBuffer() {
        if (error) return;

        rlu.write("Clearing rule buffer");
        synchronized (this) {
            if (rulebuffer == null) rulebuffer = new HashMap();
            rulebuffer.clear();
        }
        riu.emptyPottypeBuffer();
        rxu.emptyPottypeBuffer();
    }

    /**
     * Returns the first step whose label matches, so a duplicate label after it is never reached.
     */
    private RuleStep getRuleStep(String label) { //read single record by label
        if (error || label == null) return null;

        if (rule == null || rule.getSteps() == null || rule.getSteps().size() == 0) {
            return null;
        }

        RuleStep record = null;
        for (Iterator<RuleStep> itc = rule.getSteps().iterator(); itc.hasNext(); ) {
            record = itc.next();
            if (record.getLabel().equals(label)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Resets the per-run state and both helpers before the next ball is processed. The rule cache
     * and the error flag are left as they are.
     */
    public void initialize() {
        mainpot = null;
        ball = null;
        multipots = new ArrayList<Pot>();
        contextpots = new ArrayList<Pot>();
        commands = new ArrayList<UpdateCommand>();
        rule = null;
        riu.initialize();
        rxu.initialize();
    }

    /**
     * Reports one line for each dependency: the log, the internal helper, the external helper and
     * the repository. Any line that fails sets both that line and the overall status to A_ERROR.
     */
    public DiagProcess diagnostics() {
        DiagProcess ret = new DiagProcess();
        ret.setStatus("C_OK");
        DiagProcessLine dpl = new DiagProcessLine();
        dpl.setJclass("RuleProcessUtil");
        dpl.setElement("RuleLogUtil");
        dpl.setStatus("C_OK");
        dpl.setValue("1");
        if (rlu == null) {
            ret.addLog("RuleProcessUtil: RuleLogUtil is null, restart the system");
            ret.setStatus("A_ERROR");
            dpl.setStatus("A_ERROR");
        }
        ret.addLine(dpl);
        dpl = new DiagProcessLine();
        dpl.setJclass("RuleProcessUtil");
        dpl.setElement("RuleInternalUtil");
        dpl.setStatus("C_OK");
        dpl.setValue("1");
        if (riu == null) {
            ret.addLog("RuleProcessUtil: RuleInternalUtil is null, restart the system");
            ret.setStatus("A_ERROR");
            dpl.setStatus("A_ERROR");
        }
        ret.addLine(dpl);
        dpl = new DiagProcessLine();
        dpl.setJclass("RuleProcessUtil");
        dpl.setElement("RuleExternalUtil");
        dpl.setStatus("C_OK");
        dpl.setValue("1");
        if (rxu == null) {
            ret.addLog("RuleProcessUtil: RuleExternalUtil is null, restart the system");
            ret.setStatus("A_ERROR");
            dpl.setStatus("A_ERROR");
        }
        ret.addLine(dpl);
        dpl = new DiagProcessLine();
        dpl.setJclass("RuleProcessUtil");
        dpl.setElement("EntityRepo for StoreType " + ident.getStoreType());
        dpl.setStatus("C_OK");
        dpl.setValue("1");
        // A repository without connections fails this line as well, and the message
        // CONFIGCHANGESYSTEM is added for the caller to act on.
        if (er == null || !er.hasConnections()) {
            ret.addLog("RuleProcessUtil: ER for StoreType invalid");
            ret.addMessage("CONFIGCHANGESYSTEM");
            ret.setStatus("A_ERROR");
            dpl.setStatus("A_ERROR");
        }
        ret.addLine(dpl);

        return ret;
    }

    /**
     * Creates any missing helper before passing the message on, so both helpers always receive the
     * reload.
     */
    public void reloadConfig(InternalMessage msg) {
        if (riu == null) riu = new RuleInternalUtil(ident, rlu, er);
        riu.reloadConfig(msg);
        if (rxu == null) rxu = new RuleExternalUtil(ident, rlu, er);
        rxu.reloadConfig(msg);
    }
}
