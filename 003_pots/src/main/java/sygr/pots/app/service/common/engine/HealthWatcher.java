/*
 * Runs one scheduled maintenance pass. It asks the shared Ident to repair itself with the stored
 * instructions. On a full repair it then raises an alert when the registration has expired or is
 * in its grace period. Last, it asks the scheduler to repair the other watchers. The constructor
 * sets the error flag on bad input, which turns run into a no-op, and a pass in system shutdown
 * stops before doing any work.
 */
package sygr.pots.app.service.common.engine;

import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;

public class HealthWatcher extends Watcher implements Runnable {
	
	private LogUtil logg = null;
	private Ident ident = null;
	private String instructions = "NOINSTRUCTIONS";
	private boolean error = false;
	
	public HealthWatcher(Ident ident, String wtype, String instructions) {
		super(ident, wtype, instructions);
		if(ident == null) {
			// sorry, no ident, no logging, no work
			error = true;
			return;
		}
		
		this.ident = ident;
		// Reuses the Ident's logger when it has one, otherwise builds a separate one for this
		// watcher.
		this.logg = (this.ident.logg == null) ? new LogUtil(this.ident) : this.ident.logg;
		this.instructions = instructions;
		
		// in case instructions are wrong, flag an error and prevent doing anything
		if(
			!instructions.equals("FULLREPAIR") &&
			!instructions.equals("PARTREPAIR")
		) {
			// Only the exact strings FULLREPAIR and PARTREPAIR pass, so any other value leaves
			// error set and run returns at once.
			error = true;
			logg.min("Invalid instructions: " + instructions);
			return;
		}
		
		logg.min("CONSTRUCTED");
	}
	
	@Override
	public void run() {
		
		if(error)
			return;
		
		logg.watchrun("Starting scheduled work");
		
		// This check comes after the start message, so a skipped pass is still logged as starting.
		if(ident.inSystemShutdown)
			// system shutdown mode, do not make new work
			return;

		// do the job
		this.ident.repair(this.instructions);
		
		// check expiration of registration key
		if(this.instructions.equals("FULLREPAIR") && ident.reg != null) {
			String severity = "";
			String text = "";
			String subject = "Registration licence expired";
			
			if(ident.reg.expiredwithingrace) {
				severity = "WARNING";
				text = "The system's registration licence expired " + ident.reg.expireddays + " days ago." + System.lineSeparator();
				text += "The system will be locked in " + ident.reg.daystolock + " days." + System.lineSeparator();
				text += "Please contact SYGR to renew the registration key.";
			}

			// Checked after the grace case, so when both flags are set the ERROR severity and text
			// replace the WARNING ones.
			if(ident.reg.expired) {
				severity = "ERROR";
				text = "The system's registration licence expired." + System.lineSeparator();
				text += "Please contact SYGR.";
			}
			
			// An empty severity means neither flag was set, so no alert is sent.
			if(!severity.equals("") && ident.alertFramework != null)
				ident.alertFramework.add(severity, ident.getSysId(), "HealthWatcher", "", "TECHNICAL", subject, text, "SYSTEM", ident.getSysName(), "");
			
		}
		
		logg.watchrun("Repair other watchers if needed");
		if(this.ident.scheduler != null)
			this.ident.scheduler.repair();

		// Thread.interrupted also clears the interrupt flag, so the interruption is logged here
		// and not passed on.
		if(Thread.interrupted())
			logg.watchrun("Interrupted");
		
	}
	

}
