/*
 * Loads a stored rule, checks that it fits the current ball, and runs it against a main pot. An
 * internal rule is run by walking its labelled steps through riu. An external rule is run by
 * handing the whole pot context to rxu. Callers fill the context through the setters, with the
 * ball set before setRule because setRule checks the rule against it, then call execute, then read
 * back the main pot, the multi pots and the collected update commands. initialize clears that
 * per-run state. Rules read from the repository stay cached by id until emptyRuleBuffer clears the
 * cache. When the constructor gets a null identity or repository, the helpers stay null and the
 * setters and execution methods return at once.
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

	private Ident ident = null;
	private RuleLogUtil rlu = null; // log utility
	private EntityRepo er = null;
	
	private RuleInternalUtil riu = null;
	private RuleExternalUtil rxu = null;
	
	
	/**
	 * Cache of rules keyed by rule id, filled on demand by setRule and only read or changed inside
	 * synchronized(this).
	 */
	private volatile HashMap<String, Rule> rulebuffer = new HashMap<String, Rule>();
	
	private Pot mainpot = null;
	private Ball ball = null;
	private ArrayList<Pot> multipots = new ArrayList<Pot>();
	private ArrayList<Pot> contextpots = new ArrayList<Pot>();
	private ArrayList<UpdateCommand> commands = new ArrayList<UpdateCommand>();
	private Rule rule = null;
	
	/**
	 * Set only by the constructor; when true, rlu, riu and rxu were never created.
	 */
	private boolean error = false;
	
	public RuleProcessUtil(Ident identity, EntityRepo repo) {
		if (identity == null || repo == null) {
			error = true;
		} else {
			ident = identity;
			rlu = new RuleLogUtil(ident);
			this.er = repo;
			
			riu = new RuleInternalUtil(ident, rlu, er);
			rxu = new RuleExternalUtil(ident, rlu, er);
		}
	}
	
	/**
	 * proctype is the caller's processing mode. A rule whose own mode is the opposite sync or
	 * async constant is skipped silently; for example, an async call on a sync rule returns before
	 * any log line. Every other pairing runs, and the rule type "INT" or "EXT" picks the executor.
	 */
	public void execute(int proctype) {
		if (error == true) return;
		
		if (rule == null || rule.getMain() == null) {
			return;
		}
		
		if (proctype == Constants2.ruleprocASYNC && rule.getMain().getProctype() == Constants2.ruleprocSYNC) {
			return;
		}
		
		if (proctype == Constants2.ruleprocSYNC && rule.getMain().getProctype() == Constants2.ruleprocASYNC) {
			return;
		}
		
		rlu.write("RuleProcessUtil.execute: start");
		
		switch (rule.getMain().getRuletype()) {
		case "INT":
			executeInternal();
			break;
		case "EXT":
			executeExternal();
			break;
		default:
			rlu.write("RuleProcessUtil.execute: Undefined rule type");
			break;
		}
		
		rlu.write("RuleProcessUtil.execute: Execution completed");
	}
	
	
	/**
	 * Needs a step labelled START. It runs that step, then keeps following the label each step
	 * returns until that label is empty. Afterwards it takes riu's pot as the new main pot and
	 * appends riu's commands to commands.
	 */
	private void executeInternal() {
		if (error == true) return;
		// should only be called by execute(), so we don't check mainpot.
		
		
		if (rule == null || 
			rule.getSteps() == null || 
			rule.getSteps().size() == 0) {
			return;
		}
		
		if (riu == null) return;
		
		rlu.write("RuleProcessUtil.executeInternal: start");
		
		riu.initCommands();
		
		
		// find START
		boolean found = false;
		for (RuleStep step : rule.getSteps()) {
			if (step.getLabel().equals("START")) {
				found = true;
				break;
			}
		}
		
		if (!found) {
			rlu.write("RuleProcessUtil.executeInternal: Internal rule, step label START missing, exiting.");
			return;
		}
				
		// execute rule
		rlu.write("RuleProcessUtil.executeInternal: Start step START");
		String nextlabel = executeInternalStep("START");
		
		rlu.write("RuleProcessUtil.executeInternal: Finished step START");
		
		// note: 'START' should NOT appear as next label
		
		int i = 0;
		while (!nextlabel.equals("")) {
			// Caps the walk at 1000 steps after START, so a label cycle such as A to B to A runs
			// 1000 steps and then falls through to the write-back.
			if (i >= 1000) break; // protect against endless loops
			
			rlu.write("RuleProcessUtil.executeInternal: Start step " + nextlabel);
			nextlabel = executeInternalStep(nextlabel);
			i++;
			
			rlu.write("RuleProcessUtil.executeInternal: Finished step " + nextlabel);
		}
			
		// write update back to main	
		// internal processing always copies new cmds to main
		rlu.write("RuleProcessUtil.executeInternal: update Pot");
		// riu received this pot in setMainpot, so reading it back picks up any status changes the
		// step actions made.
		mainpot = riu.getPot();
							 
		ArrayList<UpdateCommand> loccommands = riu.getCommands();
		
		if (loccommands != null && loccommands.size() > 0) {
			// If setCommands was given null, the new commands are not kept anywhere.
			if (commands != null) {
				for (UpdateCommand uc : loccommands) {
					commands.add(uc);
				}
			}
		}
		
		rlu.write("RuleProcessUtil.executeInternal: finished");
	}
	
	/**
	 * Returns the label of the next step. When the constraint yields "true", it runs the action
	 * and returns the true label; when it yields "false", it returns the false label. In any other
	 * case it returns an empty string, which ends the walk in executeInternal. An unknown label
	 * also returns an empty string.
	 */
	private String executeInternalStep(String label) {
		if (error == true) return "";
		
		if (label == null) return "";
		RuleStep rs = getRuleStep(label);
		if (rs == null) {
			rlu.write("RuleProcessUtil.executeInternalStep: step " + label + " not found, stop.");
			return "";
		}
		

		// execute rule
		// first execute constraint
		String scres = riu.checkConstraint(rs.getSconstraint());
		if (scres.equals("true")) {
			
			rlu.write("Constraint is TRUE, select action.");
			
			// execute action
			switch (rs.getActiontype()) {
			case "SETACTIVE": 
				rlu.write("Action = set pot status to active");
				riu.executeSetactive();
				break;
			case "SETINACTIVE": 
				rlu.write("Action = set pot status to inactive");
				riu.executeSetinactive();
				break;
			case "SETPAUSED":
				rlu.write("Action = set pot status to paused");
				riu.executeSetpaused();
				break;
			case "SETDELETED":
				rlu.write("Action = set pot status to deleted");
				riu.executeSetdeleted();
				break;
			case "ALERT": 
				rlu.write("Action = execute Alert");
				riu.executeAlert(rs.getSaction());	
				break;
			case "LET": 
				rlu.write("Action = value assignment");
				riu.executeLet(rs.getSaction());
				break;
			case "EXTERN": 
				rlu.write("Action = execute external command");
				riu.executeExtern(rs.getSaction());
				break;
			case "CONFIRMEVENT": 
				rlu.write("Action = confirm expected event");
				riu.executeConfirmevent(rs.getSaction());
				break;
			default: break;
			}
			rlu.write("Goint to next true label.");
			return rs.getNexttruelabel(); // goes to nexttruelabel in any case after action
		}
		
		if (riu.checkConstraint(rs.getSconstraint()).equals("false")) {
			rlu.write("Constraint is FALSE, goint to next false label.");
			return rs.getNextfalselabel();
		}
		
		
		// A constraint result other than "true" or "false" stops the rule here.
		return "";
	}
	
	
	

	/**
	 * Passes the rule, ball, main pot, multi pots and context pots to rxu. It then picks rxu's
	 * entry method by the rule's ball usage and afterwards reads back the main pot and multi pots.
	 * rxu's commands are appended to commands.
	 */
	private void executeExternal() {
		if (error == true) return;
		// should only be called by execute(), so we don't check mainpot.
		
		if (rule == null || rule.getMain() == null) {
			return;
		}
		
		rlu.write("RuleProcessUtil.executeExternal: start");
		rlu.write("RuleProcessUtil.executeExternal: class = " + rule.getMain().getExtclass());
		rlu.write("RuleProcessUtil.executeExternal: method = " + rule.getMain().getExtmethod());
		rlu.write("RuleProcessUtil.executeExternal: usage = " + rule.getMain().getBallusage());
		
		// execute rule
		
		rxu.setRule(rule);
		rxu.setBall(ball);
		
		rxu.setMainpot(mainpot);
		rxu.setMultipots(multipots);
		rxu.setContextpots(contextpots);
		
		
		// entry point depends on usage		
		switch (rule.getMain().getBallusage()) {
		case "SINGLE":
			rxu.executeSingle();
			break;
		case "SPLIT":
			rxu.executeSplit();
			break;
		case "CONTEXT":
			rxu.executeContext();
			break;
		case "MULTI":
			rxu.executeMulti();
			break;
		case "WAKEUP": 
			rxu.executeWakeup();
			break;
		default:
			rlu.write("RuleProcessUtil.executeExternal: usage " + rule.getMain().getBallusage() + " is unknown");
			break;
		}
		
		// always write back to main
		mainpot = rxu.getMainpot();
		// This also runs when the usage was unknown, so both fields take whatever rxu currently
		// holds.
		multipots = rxu.getMultipots();
		
		
		ArrayList<UpdateCommand> loccommands = rxu.getCommands();
		
		if (loccommands != null && loccommands.size() > 0) {
			if (commands != null) {
				for (UpdateCommand uc : loccommands) {
					commands.add(uc);
				}
			}
		}
		
		rlu.write("RuleProcessUtil.executeExternal: end");
	}
	
	
	// setters and getters

	
	public void setMainpot(Pot pot) {
		// A null pot is ignored and the previous pot is kept. Otherwise the pot id tags later log
		// lines and riu works on this same pot.
		if (error == true) return;
		if (pot == null) return;
		
		mainpot = pot;
		rlu.setPotid(mainpot.getId());
		
		riu.setPot(pot);
	}
	
	public Pot getMainpot() {
		rlu.write("RPU.getMainPot: Pot status is: " + (mainpot == null ? "" : mainpot.getPotstatus()));
		return mainpot;
	}
	
	public static String dum() {
		return "owqnmiomla";
	}
	
	public void setBall(Ball newBall) {
		if (error == true) return;
		// A null ball is ignored. A ball must be set before setRule, which returns false while
		// ball is null.
		if (newBall == null) return;
		
		ball = newBall;
		rlu.setBallid(ball.getId());
		
		riu.setBall(newBall);
	}
	
	public Ball getBall() {
		return ball;
	}
	
	public void setMultipots(ArrayList<Pot> pots) {
		if (error == true) return;
		
		// Unlike setMainpot, this accepts null. The log is tagged with "MULTI" instead of a single
		// pot id.
		multipots = pots;
		rlu.setPotid("MULTI");
	}
	
	public ArrayList<Pot> getMultipots() {
		return multipots;
	}
	
	public void setContextpots(ArrayList<Pot> pots) {
		if (error == true) return;
		contextpots = pots;
	}

	public ArrayList<Pot> getContextpots() {
		return contextpots;
	}
	

	public void setCommands(ArrayList<UpdateCommand> updates) {
		if (error == true) return;
		
		// Replaces the list that executions append to. With null, executions skip the append and
		// getCommands returns a fresh empty list.
		commands = updates;
	}
	
	public ArrayList<UpdateCommand> getCommands() {
		if (commands == null) return new ArrayList<UpdateCommand>();
		
		rlu.write("RuleProcessUtil.getNewCommands: returning " + commands.size() + " commands");
		return commands;
	}
	
	
	
	
	/**
	 * Takes the rule from the cache, or else reads it from the repository by ruleid and caches the
	 * first match. It returns true only when the rule fits the ball: the usage must equal the
	 * ball's usage, an "INT" rule must use "SINGLE" or "WAKEUP", and the proctype must agree with
	 * the ball's sync flag. On success, the rule id tags the log and riu gets the rule.
	 */
	public boolean setRule(String ruleid) {
		if (error == true) return false;
		
		if (ruleid == null) return false;
		
		synchronized(this) {
			if (rulebuffer == null) {
				rulebuffer = new HashMap<String, Rule>();
			}
				
			if (rulebuffer.containsKey(ruleid)) {
				rule = rulebuffer.get(ruleid);
			} else {
				// not yet in buffer, retrieve from db and put to buffer
				ArrayList<Rule> rules = er.readRuleBy("ruleid", ruleid);
				
				if (rules != null && rules.size() > 0) {
					rule = rules.get(0);
					rulebuffer.put(ruleid, rule);
				} else {
					// A missing rule is not cached, so the next call for that id queries the
					// repository again. Clearing rule also makes a later execute do nothing.
					rule = null;
					rlu.write("setRule: rule " + ruleid + " not found.");
					return false;
				}
				
			}
		}
		
		// check that the rule fits the current ball
		if (rule == null || rule.getMain() == null) {
			return false;
		}
		
		if (ball == null) {
			return false;
		}
		
		if (!rule.getMain().getBallusage().equals(this.ball.getUsage())) {
			return false;
		}
		
		if (rule.getMain().getRuletype().equals("INT")) {
			if (!rule.getMain().getBallusage().equals("SINGLE") &&
				!rule.getMain().getBallusage().equals("WAKEUP")	) 	{
				return false;
			}
		}
	
		
		// Example: a rule with proctype -1 and a ball whose isSync is false is rejected here.
		if (rule.getMain().getProctype() == -1 && ball.isSync() == false) {
			return false;
		}
		
		if (rule.getMain().getProctype() == 1 && ball.isSync() == true) {
			return false;
		}
		
		
		
		
		rlu.setRuleid(ruleid);
		riu.setRule(rule);
		return true;
	}
	
	
	/**
	 * Also clears both helpers' pottype buffers, so the next lookups read fresh data from the
	 * repository.
	 */
	public void emptyRuleBuffer() {
		if (error == true) return;
		
		rlu.write("Clearing rule buffer");
		
		synchronized(this) {
			if (rulebuffer == null) {
				rulebuffer = new HashMap<String, Rule>();
			}
			rulebuffer.clear();
		}
		
		riu.emptyPottypeBuffer();
		rxu.emptyPottypeBuffer();
	}
	

	/**
	 * Linear scan where the first step with a matching label wins; a later step with the same
	 * label is never reached.
	 */
	private RuleStep getRuleStep(String label) {
		if (error == true) return null;
		
		if (label == null || rule == null || rule.getSteps() == null || rule.getSteps().size() == 0) {
			return null;
		}
		
		for (RuleStep rs : rule.getSteps()) {
			if (rs.getLabel().equals(label)) {
				return rs;
			}
		}
			
		return null;
	}
	
	
	/**
	 * Resets only the per-run fields and the helpers. The rule cache is kept, so a reused instance
	 * rereads rules only after emptyRuleBuffer.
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
	 * Builds one line each for the log helper, the internal helper, the external helper and the
	 * repository. Any failed check turns the overall status to "A_ERROR". A repository with no
	 * connections also adds the "CONFIGCHANGESYSTEM" message.
	 */
	public DiagProcess diagnostics() {
		DiagProcess ret = new DiagProcess();
		ret.setStatus("C_OK");
		DiagProcessLine dpl;
		
		dpl = new DiagProcessLine();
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
		
		if (er == null || er.hasConnections() == false) {
			ret.addLog("RuleProcessUtil: ER for StoreType invalid");
			ret.addMessage("CONFIGCHANGESYSTEM");
			ret.setStatus("A_ERROR");
			dpl.setStatus("A_ERROR");
		}
		ret.addLine(dpl);
		
		
		return ret;
	}
	

	/**
	 * Recreates any helper that is null from the stored ident, rlu and er, then passes the message
	 * on to both helpers.
	 */
	public void reloadConfig(InternalMessage msg) {
		// potentially create subobjects new
		if (riu == null) {
			riu = new RuleInternalUtil(ident, rlu, er);
		}
		riu.reloadConfig(msg);
		
		if (rxu == null) {
			rxu = new RuleExternalUtil(ident, rlu, er);
		}
		rxu.reloadConfig(msg);
	}
	
}
