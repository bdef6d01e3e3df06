/*
 * On each run, grows or shrinks the catcher and store processor pools according to how full the
 * memory queues they consume are. The constructor takes the shared processor runners and queues
 * from the Ident. run first loads min/max queue-length bounds from the "PROCESSOR" configuration
 * rows. It then asks each runner to decrease when its queue is below the minimum or increase when
 * it is above the maximum, and finally asks the scheduler to repair the other watchers. The system
 * type decides which group is scaled, and BUNCH scales both. diaglogs re-reads the configuration
 * and reports when the bounds last used by run are out of date.
 */
package sygr.pots.app.service.common.engine;

import java.util.ArrayList;

import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.queue.MemQueueObjectBallIn;
import sygr.pots.app.model.queue.MemQueueObjectExtPotIn;
import sygr.pots.app.model.trans.ExternalPot;
import sygr.pots.app.model.trans.SystemParameters;
import sygr.pots.app.model.trans.WorkItem;
import sygr.pots.app.service.catcher.engine.CBallRouter;
import sygr.pots.app.service.catcher.engine.CExtPotRouter;
import sygr.pots.app.service.catcher.engine.CMessageConverter;
import sygr.pots.app.service.store.engine.PotConverter;
import sygr.pots.app.service.store.engine.Stamper;
import sygr.pots.app.service.store.engine.Worker;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.MemQueueObjectAnyMessage;
import sygr.pots.extensions.SyncMessage;

public class QueueWatcher extends Watcher implements Runnable {
	private LogUtil logg = null;
	private Ident ident = null;
	private String sysType = "";
			
	// processors
	private ProcessorRunner<Worker> prworker = null;
	private ProcessorRunner<Stamper> prstamper = null;
	private ProcessorRunner<PotConverter> prpotconverter = null;
	private ProcessorRunner<CBallRouter> prcballrouter = null;
	private ProcessorRunner<CExtPotRouter> prcextpotrouter = null;
	private ProcessorRunner<CMessageConverter> prcmessageconverter = null;
	
	// memory queues
	private MemoryQueue<MemQueueObjectAnyMessage> memqanymsg = null;
	private MemoryQueue<SyncMessage> memqsync = null;
	private MemoryQueue<ExternalPot> memqextpot  = null;
	private MemoryQueue<Ball> memqball = null;
	private MemoryQueue<WorkItem> memqworkitem = null;
	private MemoryQueue<MemQueueObjectExtPotIn> memqextpotin = null;
	private MemoryQueue<MemQueueObjectBallIn> memqballin = null;
	
	// parameters : catcher
	private int canymsgmin = 10;
	private int canymsgmax = 100;
	private int cextpotmin = 10;
	private int cextpotmax = 100;
	private int cballmin = 10;
	private int cballmax = 100;
	
	// parameters : store
	private int sworkitemmin = 10;
	private int sworkitemmax = 100;
	private int sballmin = 10;
	private int sballmax = 100;
	private int sextpotmin = 10;
	private int sextpotmax = 100;

	/**
	 * Set only when the constructor gets a null identity; run and readParams then return at once,
	 * so nothing is ever scaled.
	 */
	private boolean error = false;
	

	public QueueWatcher(Ident identity, String wtype, String instructions) {
		super(identity, wtype, instructions);

		if(identity == null) {
			error = true;
			return;
		}
		
		this.ident = identity;
		// Reuses the logger already held by the Ident so that all components write through one
		// instance.
		this.logg = (ident.logg == null ? new LogUtil(ident) : ident.logg);
		
		this.prcmessageconverter = ident.prcmessageconverter;
		this.prcextpotrouter = ident.prcextpotrouter;
		this.prcballrouter = ident.prcballrouter;
		this.prworker = ident.prworker;
		this.prstamper = ident.prstamper;
		this.prpotconverter = ident.prpotconverter;
		this.memqanymsg = ident.memqanymsg;
		this.memqsync = ident.memqsync;
		this.memqextpot = ident.memqextpot;
		this.memqball = ident.memqball;
		this.memqworkitem = ident.memqworkitem;
		this.memqextpotin = ident.memqextpotin;
		this.memqballin = ident.memqballin;
		this.sysType = ident.getSysType();
				
		logg.min("CONSTRUCTED");
	}

	
	/**
	 * Copies every bound unconditionally, so a bound dropped from configuration falls back to the
	 * SystemParameters default rather than keeping its previous value.
	 */
	private void readConfig() {
		SystemParameters sp = readParams();
		
		this.canymsgmin = sp.canymsgmin;
		this.canymsgmax = sp.canymsgmax;

		this.cextpotmin = sp.cextpotmin;
		this.cextpotmax = sp.cextpotmax;

		this.cballmin = sp.cballmin;
		this.cballmax = sp.cballmax;
		
		this.sworkitemmin = sp.sworkitemmin;
		this.sworkitemmax = sp.sworkitemmax;
		
		this.sballmin = sp.sballmin;
		this.sballmax = sp.sballmax;

		this.sextpotmin = sp.sextpotmin;
		this.sextpotmax = sp.sextpotmax;
	}


	private SystemParameters readParams() {
		SystemParameters ret = new SystemParameters();
		
		// Each early return hands back an unfilled SystemParameters, so callers see default bounds
		// instead of null.
		if(error) return ret;
		
		if(logg == null) logg = new LogUtil(ident);
		if(ident.configRepo == null) return ret;
		
		ArrayList<ConfigGeneral> cgs = ident.configRepo.getGeneralParameters("PROCESSOR", false, 0);
		if(cgs == null) return ret;
		if(cgs.size() == 0) return ret;
		
		logg.watchconf("Reading configuration");
		
		// get general params parsed
		try {
			// Each row is matched on param2 (the processor) and param3 (which bound). Rows with
			// other names are ignored, and a later row for the same pair overwrites an earlier
			// one.
			for(ConfigGeneral cg : cgs) {
				// catcher
				
				if(cg.getParam2().equals("CMESSAGECONVERTER")) {
					if(cg.getParam3().equals("MINQUEUELENGTH")) ret.canymsgmin = Integer.parseInt(cg.getValue());
					if(cg.getParam3().equals("MAXQUEUELENGTH")) ret.canymsgmax = Integer.parseInt(cg.getValue());
				}
				if(cg.getParam2().equals("CEXTPOTROUTER")) {
					if(cg.getParam3().equals("MINQUEUELENGTH")) ret.cextpotmin = Integer.parseInt(cg.getValue());
					if(cg.getParam3().equals("MAXQUEUELENGTH")) ret.cextpotmax = Integer.parseInt(cg.getValue());
				}
				if(cg.getParam2().equals("CBALLROUTER")) {
					if(cg.getParam3().equals("MINQUEUELENGTH")) ret.cballmin = Integer.parseInt(cg.getValue());
					if(cg.getParam3().equals("MAXQUEUELENGTH")) ret.cballmax = Integer.parseInt(cg.getValue());
				}
				
				// store
				
				if(cg.getParam2().equals("WORKER")) {
					if(cg.getParam3().equals("MINQUEUELENGTH")) ret.sworkitemmin = Integer.parseInt(cg.getValue());
					if(cg.getParam3().equals("MAXQUEUELENGTH")) ret.sworkitemmax = Integer.parseInt(cg.getValue());
				}
				if(cg.getParam2().equals("STAMPER")) {
					if(cg.getParam3().equals("MINQUEUELENGTH")) ret.sballmin = Integer.parseInt(cg.getValue());
					if(cg.getParam3().equals("MAXQUEUELENGTH")) ret.sballmax = Integer.parseInt(cg.getValue());
				}
				if(cg.getParam2().equals("POTCONVERTER")) {
					if(cg.getParam3().equals("MINQUEUELENGTH")) ret.sextpotmin = Integer.parseInt(cg.getValue());
					if(cg.getParam3().equals("MAXQUEUELENGTH")) ret.sextpotmax = Integer.parseInt(cg.getValue());
				}
			}
		} catch (NumberFormatException e) {
			// A non-numeric value stops parsing at that row: bounds read from earlier rows are
			// kept, and the rest stay at their defaults.
			return ret;
		}
		
		return ret;
	}

	
	@Override
	public void run() {
		if(error) return;
		if(logg == null) logg = new LogUtil(ident);
		// During shutdown neither scaling nor watcher repair takes place.
		if(ident.inSystemShutdown) return;
		
		readConfig();
		
		int checkval = 0;
		logg.watchrun("Starting scheduled work");
		
		// scale processors by the lengths of the queues they consume

		// if STORE -> worker, stamper, potconverter
		if((sysType.equals("STORE") || sysType.equals("BUNCH")) && memqextpotin != null && prpotconverter != null
				&& memqballin != null && prstamper != null
				&& memqworkitem != null && prworker != null) {
			
			// Example with the defaults min 10 and max 100: a size of 5 calls decrease, 150 calls
			// increase, and 50 leaves the pool alone. Each run makes at most one call per runner.
			checkval = memqextpotin.size();
			if(checkval < sextpotmin) prpotconverter.decrease();
			if(checkval > sextpotmax) prpotconverter.increase();
			
			checkval = memqballin.size();
			if(checkval < sballmin) prstamper.decrease();
			if(checkval > sballmax) prstamper.increase();
			
			checkval = memqworkitem.size();
			if(checkval < sworkitemmin) prworker.decrease();
			if(checkval > sworkitemmax) prworker.increase();
		}
		
		// if CATCHER -> cextpotrouter, cballrouter, cmessageconverter
		if((sysType.equals("CATCHER") || sysType.equals("BUNCH")) && memqanymsg != null && memqsync != null
				&& prcmessageconverter != null && memqextpot != null && prcextpotrouter != null
				&& memqball != null && prcballrouter != null) {
			
			// The message converter drains both queues, so their sizes are summed: 60 + 50 = 110
			// exceeds a max of 100 and triggers increase, even though neither queue alone does.
			checkval = memqanymsg.size() + memqsync.size();
			if(checkval < canymsgmin) prcmessageconverter.decrease();
			if(checkval > canymsgmax) prcmessageconverter.increase();
			
			checkval = memqextpot.size();
			if(checkval < cextpotmin) prcextpotrouter.decrease();
			if(checkval > cextpotmax) prcextpotrouter.increase();
			
			checkval = memqball.size();
			if(checkval < cballmin) prcballrouter.decrease();
			if(checkval > cballmax) prcballrouter.increase();
		}
		
		logg.watchrun("Repair other watchers if needed");
		
		// Runs after scaling on every run that gets past the shutdown check, even when neither
		// group qualified for scaling.
		if(ident.scheduler != null) {
			ident.scheduler.repair();
		}
		
		// Thread.interrupted clears the interrupt flag; here it is only logged, and the method
		// ends normally.
		if(Thread.interrupted()) {
			logg.watchrun("Interrupted");
		}
	}


	@Override
	public ArrayList<String> diaglogs() {
		ArrayList<String> ret = new ArrayList<>();
		
		SystemParameters sp = readParams();
		
		// Compares the bounds last applied by run with a fresh read. Before the first run the
		// fields still hold the class defaults, so any configured value other than 10/100 is
		// reported as obsolete.
		if(canymsgmin != sp.canymsgmin || canymsgmax != sp.canymsgmax ||
				cextpotmin != sp.cextpotmin || cextpotmax != sp.cextpotmax ||
				cballmin != sp.cballmin || cballmax != sp.cballmax ||
				sworkitemmin != sp.sworkitemmin || sworkitemmax != sp.sworkitemmax ||
				sballmin != sp.sballmin || sballmax != sp.sballmax ||
				sextpotmin != sp.sextpotmin || sextpotmax != sp.sextpotmax) {
			
			ret.add("QueueWatcher: global parameters are obsolete.");
		}
		
		return ret;
	}
}
