/*
 * Periodically flushes buffered log entries to the database through the Ident's logger. A null
 * Ident sets the error flag, so run does nothing.
 */
package sygr.pots.app.service.common.engine;

import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;

public class LogWatcher extends Watcher implements Runnable {
	
	private LogUtil logg = null;
	private Ident ident = null;
	private boolean error = false;
	
	public LogWatcher(Ident ident, String wtype, String instructions) {
		super(ident, wtype, instructions);
		if(ident == null) {
			// sorry, no ident, no logging, no work
			error = true;
			return;
		}
		
		this.ident = ident;
		this.logg = (this.ident.logg == null) ? new LogUtil(this.ident) : this.ident.logg;
		logg.min(true, "CONSTRUCTED");
	}
	
	@Override
	public void run() {
		
		if(error)
			return;
		
		// Both counts are taken before saving: the Ident's in-memory system log queue size and the
		// logger's local buffer size.
		logg.watchrun(true, "Starting scheduled work, entries to save: I: " + this.ident.memqsyslog.size() + ", L: " + logg.localsize());
		
		logg.saveLogBufferToDb(true);
		
		if(Thread.interrupted())
			logg.watchrun(true, "Interrupted");
		
	}

}
