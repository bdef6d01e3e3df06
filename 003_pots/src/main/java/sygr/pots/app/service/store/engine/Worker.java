package sygr.pots.app.service.store.engine;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.PreDestroy;

import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.diag.DiagProcess;
import sygr.pots.app.model.diag.DiagProcessLine;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.MessageError;
import sygr.pots.app.model.trans.MessageHistory;
import sygr.pots.app.model.trans.MomentHistory;
import sygr.pots.app.model.trans.PotBallLink;
import sygr.pots.app.model.trans.WorkItem;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.service.common.engine.MemoryQueue;
import sygr.pots.app.service.common.engine.ProcessorTemplate;
import sygr.pots.app.service.common.engine.TransLockManager;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.RuleProcessUtil;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.UpdateCommand;

/**
 * Processes work items on the store engine: waits for the Pots to be free of locks,
 * runs the rules of the Ball on them and saves the resulting Pots.
 * 
 * Handles Balls/Messages/Transactions, reads, updates and writes them.
 */

public class Worker extends ProcessorTemplate {
    
	private Ident ident = null;
    private MemoryQueue<WorkItem> memqworkitem = null;
    private TransLockManager systemqm = null;
    private EntityRepo systemer = null;
    /**
     * Volatile, because reloadConfig may change it while doIt is sleeping on it.
     */
    private volatile int sleepTime = 100;                                   // how much in milliseconds to sleep (doing nothing), before checking again the lock of the Pot, if locked
    /**
     * Volatile, because reloadConfig replaces the whole map while doIt and clearMomentHistory read
     * it.
     */
    private volatile HashMap<String, EntityRepo> catcherers = new HashMap<String, EntityRepo>();       // EntityRepos of catcher systems, and own system if we are a Bunch
    private LogUtil logg = null;                            // provides logging functionality
    private RuleProcessUtil systemrpu = null;
    /**
     * Set only in setContext when setup cannot complete, and never cleared. While it is set, every
     * entry point returns at once.
     */
    private boolean error = false;
    
    
    
    public Worker() {}
    
    
    
    /* (non-Javadoc)
     * @see sygr.pots.app.service.common.engine.ProcessorTemplate#doIt()
     */
    @Override
    public boolean doIt() {
    	
        boolean makelink = true;
        boolean waslocked = false;

        // nothing to do if didn't bootstrap or didn't even finish the first logging springboard
        if (this.error == true) {
            return true;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        // is paused? nothing to do then
        if (ident.systemPaused == true) {
            logg.workerdebugr("doIt: inactive");
            return true;
        }
        // if not yet context, or released context, or problem during context set, nothing to do
        if (systemqm == null || systemer == null || systemrpu == null) {
            logg.workerdebugr("doIt: no helper functions (DB, rule processing)");
            return true;
        }
        // get work item, if exists in the queue
        logg.workerdebugr("doIt: get work item from queue");
        // From here on every exit returns false, and true is returned only when no item was taken.
        // Only the interrupt and timeout exits push the item back into the queue.
        WorkItem wi = memqworkitem.pullOldestAndLock();
        if (wi == null) {
            // if no item, then nothing to do
        	logg.workerdebugr("doIt: not found, nothing to do");
            return true;
        }

        // Buffers are cleared before the Ball check, so a rejected item never sees data left from
        // the previous one.
        systemrpu.initialize();                         // clear buffers in RPU

        // if Ball missing for some reason, cannot proceed. processing of the Ball should stop here.
        if (wi.getBall() == null) {
            logg.workerdebugr("doIt: Ball is null in work item!");
            return false;
        }
        systemrpu.setBall(wi.getBall());
        logst(null, null, wi.getBall(), "Start processing in Worker");                // SERIALTEST
        
        
        // test Balls marked NOLINK and instant Balls get no Pot-Ball link
        if (wi.getBall().getProp8().equals("NOLINK") && wi.getBall().getProp9().equals("POTSTESTOBJECTB")) {
        	makelink = false;
        } else {
        	makelink = true;
        }
        
        if (wi.getBall().getProp9().equals("INSTANTBALL")) {
        	makelink = false;
        }
        
        // we have work, okay
        logg.workerrun("doIt: work item received");
        logg.min("Ball " + wi.getBall().getId() + " - work item received");

        
        // saving our entry timestamp (for lockings)
        Instant workerts = Instant.now();

        // check the lock status of the Pot, a cycle until event timestamp moves
        
        ArrayList<String> potids = new ArrayList<String>();
        
        // Potid(s) are not sure in the Ball, but they are in the WorkItem
        logg.workerrun("doIt: Checking lock status of the Pots");

        if (wi.getBall().getUsage().equals("MULTI")) {
        	logg.workerrun("doIt: MultiBall, check lock of all Pots");
        	// For a MultiBall, potids is the work item's own list, and that same list is handed to
        	// the lock manager.
        	potids = wi.getPotids();
        } else {
        	logg.workerrun("doIt: Ball is " + wi.getBall().getUsage() + ", check only the main Pot");

        	if (wi.getPotid() != null) {
        		potids.add(wi.getPotid());
        	}
        }
        
        // there must be at least one Pot in the work item!
        if (potids == null || potids.isEmpty()) {
        	
        	// if Through Ball, we don't require Pots
        	if (wi.getBall().isThrough() == false) {
        		clearMomentHistory(wi.getBall(), true, false, "No Pots in work item");
        		// arepotsfree has not been called yet, so there is no Pot lock to free on this
        		// exit.
        		return false;
        	} else {
        		potids = new ArrayList<String>();
        		// A Through Ball with no Pots gets a single empty id. The lock check then always
        		// has one entry, and the empty id skips the already-processed test below.
        		potids.add("");
        	}
        }
        
        logg.workerrun("doIt: Start locking check endless loop...");
        long cycles = 0;
        
        logst(potids, wi.getTimestamp(), wi.getBall(), "Check if pot locked");
        
        // Each pass asks the lock manager again with the same entry time and the current cycle
        // count. The loop ends when the Pots are free, on interrupt or on timeout. At the default
        // 100 ms sleep, the timeout comes after 31 sleeps, about 3.1 seconds.
        for(;;) {
        	// check for lock released or time out
        	if (systemqm.arepotsfree(wi.getTimestamp(), potids, workerts, cycles) == true) {
        		// free
        		break;
        	}
        	// still locked
            if (cycles == 0) {
            	logg.min("Ball " + wi.getBall().getId() + " - pot(s) locked");
            	logst(potids, wi.getTimestamp(), wi.getBall(), "Pot IS LOCKED");
            	waslocked = true;
            }       	    
            // The sleep runs while holding this object's monitor. The synchronized blocks in
            // reloadConfig and clearMomentHistory therefore wait until the current sleep ends.
            synchronized(this) {
                try {
                    // sleepTime is read again on each cycle, so a reloaded value takes effect on
                    // the next wait.
                    Thread.sleep(sleepTime);        // blocks thread the given time
                } catch (InterruptedException e) {
                    logg.min("Ball " + wi.getBall().getId() + " - pots lock wait cycle interrupted");
                	logst(potids, wi.getTimestamp(), wi.getBall(), "pots lock wait cycle interrupted");
                    // notification for halting
                    // release our lock and also give back the work item (do not delete it), then stop.
                    systemqm.freepots(wi.getTimestamp(), potids);
                    memqworkitem.push(wi);                // used for restoring work item if we had locked it
                    return false;
                }
            }
            ++cycles;
            // too many cycles? give up
            if (cycles > 30) {
            	logst(potids, wi.getTimestamp(), wi.getBall(), "TOO LONG LOCK TIME, put back");
                systemqm.freepots(wi.getTimestamp(), potids);
                memqworkitem.push(wi);                // used for restoring work item if we had locked it
                return false;
            }
        }
        // if we are here, the Pot(s) are not locked, so we can continue
        logg.workerrun("doIt: ... finished, Pots are not locked");
    	logg.min("Ball " + wi.getBall().getId() + " - no lock, process pot(s)");
    	
    	if (waslocked == true) {
    		logst(potids, wi.getTimestamp(), wi.getBall(), "Pot released from lock, continue");
    		waslocked = false;
    	} else {
    		logst(potids, wi.getTimestamp(), wi.getBall(), "Pot IS NOT locked, OK");
    	}
        
    	// check if Ball was processed, in case it retried and another server did the work already!
    	logg.workerrun("doIt: Check that the same Ball was not processed yet by another server");
    	
    	// For a MultiBall only the first Pot id is used for the already-processed test. An empty
    	// or missing id, or an empty Ball id, skips the test.
    	String potid = "";
    	if (wi.getBall().getUsage().equals("MULTI")) {
    		if (wi.getPotids() != null) {
    			try {
    				potid = wi.getPotids().get(0);
    			} catch (IndexOutOfBoundsException e) {
    				potid = "";
    			}
    		}
    	} else {
    		potid = wi.getPotid();
    	}
    	
    	if (potid != null) {
    		if (potid.equals("") == false) {
    	    	if (wi.getBall().getId() != null && wi.getBall().getId().equals("") == false) {
    	    		// A POTBALLLINK for this Pot and Ball means the Ball was already applied. The
    	    		// locks are freed, but the Moment History record is left untouched.
    	    		if (systemer.exists("POTBALLLINK", potid, wi.getBall().getId()) == true) {
    	    			// the link exists, meaning the given Ball was already handled for this Pot
    	    			// stop
    	    			// release locks
    	            	logg.workerrun("doIt: Ball was already processed, release the locks and stop");
    	                systemqm.freepots(wi.getTimestamp(), potids);
    	                return false;				// this is processed already, do nothing
    	    		}
    	    	}
    		}
    	}
    	
        // continue
        
        logg.workerrun("doIt: Start rule processing");
        logst(potids, wi.getTimestamp(), wi.getBall(), "Start rule processing");
        
        // what to do with the work item, depends on the required usage
        Pot pot = new Pot();
        ArrayList<UpdateCommand> commands = new ArrayList<UpdateCommand>();
        ArrayList<Pot> arp = new ArrayList<Pot>();
        ArrayList<Pot> pots = new ArrayList<Pot>();
        Pot p = null;
        
        // Pots that cannot be read are skipped without error. The list handed to the rule
        // processor can therefore be shorter than the work item's id list.
        if (wi.getBall().getUsage().equals("MULTI") || wi.getBall().getUsage().equals("CONTEXT")) {
        	// Multi/Context-usage Ball, load all Pots
        	logg.workerrun("doIt: Multi/Context Ball, get ALL pots from DB");
        	p = null;
        	if (wi.getPotids() != null && wi.getPotids().isEmpty() == false) {
        		for (String pi : wi.getPotids()) {
                	// read the Pot
                	arp = systemer.readPotBy("id", pi);
                	if (arp == null || arp.isEmpty() == true) {
                		// not found?
                		continue;
                	}
                	try {
                		p = arp.get(0);
                	} catch (IndexOutOfBoundsException e) {
                		continue;
                	}
                	pots.add(p);
        		}
        	}
        	if (wi.getBall().getUsage().equals("MULTI")) {
            	systemrpu.setMultipots(pots);
        	}
        	if (wi.getBall().getUsage().equals("CONTEXT")) {
            	systemrpu.setContextpots(pots);
        	}
        }
        
        // CONTEXT Balls also need a main Pot here, on top of the context Pots loaded above.
        if (wi.getBall().getUsage().equals("MULTI") == false) {
        	// not MultiBall, so we need a main Pot
        	if (wi.getBall().isThrough() == false) {
        		// not through Ball, so there must be a Pot
	        	if (wi.getPotid() == null || wi.getPotid().equals("")) {
                	logst(potids, wi.getTimestamp(), wi.getBall(), "No Pot in work item");
	        		clearMomentHistory(wi.getBall(), true, false, "No Pot in work item");
	                systemqm.freepots(wi.getTimestamp(), potids);
	                return false;
	        	}
	        	// read the main Pot
	        	arp = systemer.readPotBy("id", wi.getPotid());
	        	// if not there, then something is wrong
	        	if (arp == null || arp.isEmpty() == true) {
                	logst(potids, wi.getTimestamp(), wi.getBall(), "Pot not found in DB");
	        		clearMomentHistory(wi.getBall(), true, false, "Pot not found in DB");
	                systemqm.freepots(wi.getTimestamp(), potids);
	                return false;
	        	}
	        	try {
	        		pot = arp.get(0);
	        		logst(potids, wi.getTimestamp(), wi.getBall(), "Set main pot for RuleProcessUtility");
	        		systemrpu.setMainpot(pot);
	        	} catch (IndexOutOfBoundsException e) {
                	logst(potids, wi.getTimestamp(), wi.getBall(), "Pot not found in DB");
	        		clearMomentHistory(wi.getBall(), true, false, "Pot not found in DB");
	                systemqm.freepots(wi.getTimestamp(), potids);
	                return false;
	        	}
        	}
        }
        
        // A Through Ball always runs on an empty Pot. This also applies to a MultiBall marked as
        // Through.
        if (wi.getBall().isThrough() == true) {
        	// through Ball, hand over a fake empty Pot
        	pot = new Pot();
    		systemrpu.setMainpot(pot);
        }
        
        // process rules in the given order in turns and get hold of recorded modifications for processing 
        logg.workerrun("doIt: Start processing rules");

        logst(potids, wi.getTimestamp(), wi.getBall(), "Start processing rules");

        if (wi.getRuleids() == null || wi.getRuleids().isEmpty() == true) {
            clearMomentHistory(wi.getBall(), true, false, "No Rules in work item");
    		logst(potids, wi.getTimestamp(), wi.getBall(), "No rules to process, exit");
    		// release locks
            systemqm.freepots(wi.getTimestamp(), potids);
            return false;
        }

        // rules are executed in the order of their ids
        try {
        	// Rule ids are Strings, so the order is lexicographic: "10" runs before "9". The work
        	// item's own list is sorted in place. If sorting throws, for example on a null id, the
        	// rules keep their received order.
        	Collections.sort(wi.getRuleids());
        } catch (Exception e) {
        	// ignore
        }

        logg.workerrun("Rules executed in the following order:");

        for (String ri : wi.getRuleids()) {
            logg.workerrun("doIt: Processing rule " + ri);
    		logst(potids, wi.getTimestamp(), wi.getBall(), "Processing rule " + ri);
            if (systemrpu.setRule(ri) == false) {
        		logst(potids, wi.getTimestamp(), wi.getBall(), "Rule " + ri + " NOT processed!");
            	continue;
            }
            systemrpu.execute(1);
        }
        
        // get back the Pot(s) and commands resulting from the rules
        logst(potids, wi.getTimestamp(), wi.getBall(), "Get back the modified Pot from the RuleProcessor");

        pot = systemrpu.getMainpot();
        if (wi.getBall().getUsage().equals("MULTI")) {
        	pots = systemrpu.getMultipots();
        }
        commands = systemrpu.getCommands();
        
        logg.workerrun("doIt: Finished rule processing, save resulting Pots and PotBallLinks");
        logst(potids, wi.getTimestamp(), wi.getBall(), "Save the reults");
        
        // save resulting Pot(s) unless the Ball is non-modifying, and link them to the processed Ball if needed
        
        PotBallLink pbl = new PotBallLink();
        
        // A non-modifying Ball saves no Pot and creates no PotBallLink. The Moment History is
        // still moved below.
        if (wi.getBall().isNomod() == false) {
        	if (wi.getBall().getUsage().equals("MULTI") == false) {
        		// not a MultiBall
            	logg.workerrun("doIt: Not MultiBall, save the main Pot only");
            	if (pot != null) {
            		// A main Pot with an empty id is neither saved nor linked.
            		if (pot.getId().equals("") == false) {
    	                pot.setModified(Instant.now());
    	                logst(potids, wi.getTimestamp(), wi.getBall(), "Call ER to SaveIfNewer(Pot)");
    	                systemer.save(pot, true);
    	        		logst(potids, wi.getTimestamp(), wi.getBall(), "SaveIfNewer completed");
    	                // attach Ball to the main Pot
    	                if (makelink == true) {
    		                pbl.setPotid(pot.getId());
    		                pbl.setBallid(wi.getBall().getId());
    		                systemer.save(pbl, true);
    	                }
        			}
            	}
        	} else {
        		// MultiBall, we save all Pots
            	logg.workerrun("doIt: MultiBall, save all Pots");
    			if (pots != null && pots.isEmpty() == false) {
                    // The same PotBallLink object is reused for every Pot. Its Pot id and Ball id
                    // are overwritten before each save.
                    for (Pot p1 : pots) {
                        p1.setModified(Instant.now());
                        systemer.save(p1, true);
    	                if (makelink == true) {
                            // attach Ball - every Pot
                            pbl.setPotid(p1.getId());
                            pbl.setBallid(wi.getBall().getId());
                            systemer.save(pbl, true);
    	                }
                    }            		
    			}
        	}
        }
        // saving commands
        saveCommands(commands);
        
        logst(potids, wi.getTimestamp(), wi.getBall(), "Processing completed");
        
        // destroy all entities
        pot = new Pot();
        arp.clear();
        pots.clear();
		commands.clear();
        
        // release our lock on the pots
        logg.workerrun("doIt: Remove locks, arrange message history");

		logst(potids, wi.getTimestamp(), wi.getBall(), "Release lock");
        // Locks are released before the Moment History record is moved. The catcher bookkeeping
        // below therefore runs without holding any Pot lock.
        systemqm.freepots(wi.getTimestamp(), potids);
        
        logg.min("Ball " + wi.getBall().getId() + " - work item completed");
		
        // * get catcher ER
        
        logg.workerrun("doIt: Get ER for catcher " + wi.getBall().getSourcesysid());

    	EntityRepo cer = null;

    	// Catcher repos are keyed by system id. For a BUNCH the only key is the own system id,
    	// which maps to systemer.
    	if (catcherers != null) {
        	synchronized(this) {
                cer = catcherers.get(wi.getBall().getSourcesysid());
        	}
    	}

    	if (cer != null) {
            // * move the message from the Moment History to the Message History
        	ArrayList<MomentHistory> amoh = cer.readMomentHistoryBy("id", wi.getBall().getMessageid());

    		// MomentHistory record found?
        	if (amoh != null && amoh.isEmpty() == false) {
        		
        		// get it
        		MomentHistory moh = null;
        		try {
        			moh = amoh.get(0);
        		} catch (IndexOutOfBoundsException e) {
        			moh = null;
        		}
        		
        		if (moh != null) {
            		// found? -> copy to Message History
		    		logg.workerrun("doIt: Saving new Message History record");
        			MessageHistory meh = new MessageHistory();
        			// Test Balls are stored with a fixed sender instead of the recorded one.
        			meh.setId(moh.getId());						// message ID
                    if (wi.getBall().getProp9().equals("POTSTESTOBJECTB")) {
                    	// test Ball
                    	meh.setSender("POTSTESTOBJECTH");
                    } else {
						meh.setSender(moh.getSender());
                    }
        			meh.setTimestamp(moh.getTimestamp());
        			meh.setContent(moh.getContent());
        			// save
        			if (cer.save(meh, true) == true) {
        				// remove from Moment History
		    			logg.workerrun("doIt: Deleting Moment History record");
        				cer.delete(moh);
        			}
        		}
        	} else {
        		// message history was not found
	    		logg.workerrun("doIt: ERROR: Moment History record not found");
        	}

        } else {
            logg.workerrun("doIt: ERROR: catcher ER not found");
        }
		
        logg.workerrun("doIt: finished");
        return false;
    }

    
	/* (non-Javadoc)
	 * @see sygr.pots.app.service.common.engine.ProcessorTemplate#setContext(sygr.pots.app.util.Ident)
	 */
	@Override
	public void setContext(Ident i) {
        // nothing to do without a usable context
        if (i == null || i.eru == null) {
        	// Every early return leaves the Worker unregistered in Ident, so it receives no
        	// notifications.
        	error = true;
            return;
        }
        // copy pointer for later reference
        this.ident = i;
        logg = ident.logg;
        if (logg == null) {
        	logg = new LogUtil(ident);
        }
        
        logg.workerconf("setContext: start");
    	logg.min("STARTUP 3/4: start set up context");
        
        // Workers have an in-memory input queue
        logg.workerdebugc("setContext: setting work item memory queue");

        memqworkitem = ident.memqworkitem;
        if (memqworkitem == null) {
        	error = true;
            return;
        }
        
        // ER for own system
        logg.workerdebugc("setContext: ER and QM for own store type");

        // Worker works on only one Store system (not on all that DB itself manages)
        if (ident.getStoreType() == null || ident.getStoreType().equals("")) {
        	error = true;
        	return;
        }

        // needs locks - its own
        systemqm = new TransLockManager(ident, ident.getStoreType());
        // The repo and lock manager exist even if the configRepo check below fails and marks the
        // Worker as in error.
        systemer = ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
        
        // create Rule Processing and External Helper utilities
        logg.workerdebugc("setContext: Rule Processing and External Helper utilities");

        systemrpu = new RuleProcessUtil(ident, systemer);
        
        // get sleep time parameter
        logg.workerdebugc("setContext: get the lock wait time parameter from config");
        if (ident.configRepo == null) {
        	error = true;
        	return;
        }
        sleepTime = getSleepTime(0);         
        logg.workerdebugc("setContext: lock wait time = " + sleepTime + " milliseconds");

        // if SOURCE store system, we also need the ERs for the catcher systems, to move
        // the processed message there
        
        catcherers = new HashMap<String, EntityRepo>();
        
        if (ident.getSysType().equals("BUNCH") == true) {
            // bunch, the catcher is our own system
            logg.workerdebugc("setContext: BUNCH, the catcher ER is our own system");

            // A BUNCH is its own catcher, so the Moment History is moved within the own system.
            catcherers.put(ident.getSysId(), systemer);
        	
        } else {
            // getting relevant ERs as catchers

        	logg.workerdebugc("setContext: getting catcher ERs");

            // Empty and null catcher names are skipped, so the map may end up empty. doIt then
            // only logs that the catcher repo is missing.
            ArrayList<String> catchers = ident.configRepo.catchers(false, 0);
            if (catchers != null && catchers.isEmpty() == false) {
                for (String catcher: catchers) {
                    if (catcher != null) {
                        if (!catcher.equals("")) {
                        	logg.workerdebugc("setContext: ER for catcher " + catcher);

                			catcherers.put(catcher, ident.eru.getErStandardCatcher(catcher, Constants2.DBDEFAULTCONNECT));
                        }
                    }
                }

            }
        	
        }
        
        logg.workerdebugc("setContext: registering in Ident");

        // register with Ident to receive notifications
        ident.registerProcessorTemplate(this);

        logg.min("STARTUP 4/4: set up context completed. C: " + catcherers.size());

	}

	
	/**
	 * Gets the parameter sleep time (LOCKWAITTIME) from the database.
	 * @param reading		0 / 1 flag for initial / diagnostic reading
	 * @return				the lock wait time in milliseconds, 100 if not set or not a number
	 */
	private int getSleepTime(int reading) {
        ArrayList<ConfigGeneral> ps = ident.configRepo.getProcessorParameters("WORKER", reading);
        if (ps != null && ps.isEmpty() == false) {
            for (ConfigGeneral p: ps) {
                // The first LOCKWAITTIME entry wins. A value that is not a number, or no entry at
                // all, gives 100.
                if (p.getParam3().equals("LOCKWAITTIME")) {
                	try {
                		return Integer.parseInt(p.getValue());
                	} catch (NumberFormatException e) {
                		return 100;
                	}
                }
            }
        }
        return 100;
	}

	/**
	 * Updates the local context, either completely or some selected parts, depending on the configuration changes
	 * given in the message.
	 * @param msg		message with update command - its parameters define what part of the context to be updated
	 */
	@Override
	public void reloadConfig(InternalMessage msg) {

		if (msg == null) {
			return;
		}
		
		if (msg.getMsgtype().equals("RELOADCONFIG") == false) {
			return;
		}

		// if data reload request without any data, then stop
		if (msg.getParams() == null) {
			return;
		}

        // nothing to do if didn't even finish the first logging springboard
        if (this.error == true) {
            return;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
		// if the object is not set up, stop
		if (ident.configRepo == null || ident.eru == null) {
			return;
		}
        logg.workerconf("reloadConfig: start");
    	logg.min("RELOAD 1/2: start reloading context");
		
		// check if parameter change
		if (msg.hasparam("CONFIGCHANGEALL") == true
    			|| msg.hasparam("CONFIGCHANGEGENERAL") == true ) {

			logg.workerdebugc("reloadConfig: System parameter changed, reloading lock wait time");

            ArrayList<ConfigGeneral> ps = ident.configRepo.getProcessorParameters("WORKER", 0);
            if (ps != null && ps.isEmpty() == false) {
                for (ConfigGeneral p: ps) {
                    // This loop does not stop at the first match, so the last LOCKWAITTIME entry
                    // wins. A non-empty list without that entry keeps the current value.
                    if (p.getParam3().equals("LOCKWAITTIME")) {
                    	synchronized(this) {
                    		try {
                    			sleepTime = Integer.parseInt(p.getValue());
                    		} catch (NumberFormatException e) {
                    			sleepTime = 100;
                    		}
                    	}
                    }
                }
            } else {
            	synchronized(this) {
        			sleepTime = 100;
            	}
            }
            
	        logg.workerdebugc("reloadConfig: New wait time is " + sleepTime);

		}

		
		// check if the sys type or store type has changed since previous setup
		// we do not handle System Type change.

		
		
		// check for DB changes

		if (msg.hasparam("CONFIGCHANGEALL") == true
    			|| msg.hasparam("CONFIGCHANGESYSTEM") == true
				|| msg.hasparam("CONFIGCHANGESTORETYPE") == true) {
			// it covers DB config or our store type changing

			EntityRepo oldsystemer = systemer;
	        // The new repo is created before the old one is destroyed. The BUNCH catcher entry and
	        // the rule processor are moved onto it first, so none of them keeps the destroyed
	        // repo.
	        systemer = ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
	        if (ident.getSysType().equals("BUNCH") == true) {
	        	synchronized(this) {
	        		catcherers.put(ident.getSysId(), systemer);
	        	}
	        }
	        systemrpu = new RuleProcessUtil(ident, systemer);
			if (oldsystemer != null) {
				oldsystemer.destroy();
			}
		}
		
		if (msg.hasparam("CONFIGCHANGEALL") == true
    			|| msg.hasparam("CONFIGCHANGESYSTEM") == true ) {
			// DB config change

	        logg.workerdebugc("reloadConfig: DB changed, reloading catcher ERs");

            // either we ourselves are the recipient, or there are catchers in our system
        	if (ident.getSysType().equals("BUNCH") == true) {
                // we are BUNCH and this is the recipient
                logg.workerdebugc("setContext: BUNCH, the catcher ER is our own system");
                // there is only one catcher ER, the system ER
            	synchronized(this) {
                	catcherers = new HashMap<String, EntityRepo>();
                    catcherers.put(ident.getSysId(), systemer);
            	}
            	
        	} else {

            	// SOURCE, so we have catchers - get relevant ERs

    	        logg.workerdebugc("setContext: getting catcher ERs");

                // and now go for the ERs
                ArrayList<String> catchers = ident.configRepo.catchers(false, 0);
                // With no catchers returned, the existing catcher map is kept rather than emptied.
                if (catchers != null && catchers.isEmpty() == false) {
                	synchronized(this) {
                    	catcherers = new HashMap<String, EntityRepo>();
                    	for (String catcher: catchers) {
	                        if (catcher != null) {
	                            if (!catcher.equals("")) {
	                    	        logg.workerdebugc("setContext: ER for catcher " + catcher);

	                    			catcherers.put(catcher, ident.eru.getErStandardCatcher(catcher, Constants2.DBDEFAULTCONNECT));
	                            }
	                        }
	                    }
                	}
            	}
        		
        	}
        }
        
        if (msg.hasparam("CONFIGCHANGEALL") == true
    			|| msg.hasparam("CONFIGCHANGERULE") == true ) {
			// rule change

	        logg.workerdebugc("reloadConfig: Rule changed, trigger buffer reloading");
	        if (systemrpu != null) {		// might not exist if at setup the structure was wrong
	        	systemrpu.emptyRuleBuffer();
	        }
		}

        logg.workerdebugc("reloadConfig: calling reloadConfig of ER and QM");
        // tell helpers and items to reload as well
        if (systemqm != null) {
        	systemqm.reloadConfig(msg);
        } else {
            // A freshly created lock manager already reads the current config, so it is not told
            // to reload.
            systemqm = new TransLockManager(ident, ident.getStoreType());
        }
        
        if (systemer != null) {
        	systemer.reloadConfig(msg);
        } else {
            systemer = ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
        }
        
        logg.workerdebugc("reloadConfig: calling reloadConfig of all catcher ERs");
		// now the catcherers
        if (catcherers != null && catcherers.entrySet() != null) {
        	Iterator<Map.Entry<String, EntityRepo>> it = null;
        	synchronized(this) {
        		// Iteration goes on over the map captured here, even if catcherers is replaced
        		// meanwhile. For a BUNCH this map also holds systemer, which then reloads twice.
        		it = catcherers.entrySet().iterator();
        	}
        	if (it != null) {
        		while (it.hasNext()) {
	    	    	Map.Entry<String, EntityRepo> pair = it.next();
	    	    	if (pair != null && pair.getValue() != null && pair.getValue() instanceof EntityRepo) {
	    	    		EntityRepo e = pair.getValue();
	    	    		if (e != null) {
	    	    			e.reloadConfig(msg);
	    	    		}
	    	    	}
	    	    }
        	}
        }
        

        // the RuleProcessUtil is our own local helper as well, so make it reload its config
        if (systemrpu != null) {
        	systemrpu.reloadConfig(msg);
        }
        
    	logg.min("RELOAD 2/2: context reload completed. C: " + catcherers.size());

	}

	
	/**
	 * Moves the Moment History record of the message at the catcher of the Ball to the error table (if error) or
	 * to the Message History table, and logs the text if needed.
	 * @param ball					Ball with message info
	 * @param isError				true if defined as error, false if not
	 * @param logit					true if message should be logged, false if no
	 * @param errortext				text for error description or log entry
	 */
	private void clearMomentHistory(Ball ball, boolean isError, boolean logit, String errortext) {
		// Every caller in doIt passes isError true and logit false, so the record goes to the
		// error table.
		if (this.error == true) {
			return;
		}
		
		if (ball == null) {
			return;
		}
		
		if (ball.getSourcesysid() == null || ball.getSourcesysid().equals("")) {
			return;
		}
		
		if (ball.getMessageid() == null || ball.getMessageid().equals("")) {
			return;
		}

		if (errortext == null) {errortext = "";}
		
		if (catcherers == null || catcherers.isEmpty() == true) {
			return;
		}
		
		if (isError == true) {
			// The error is logged before the record is looked up, so it is logged even when no
			// Moment History record exists.
			logg.error("Stamper", errortext, null);
		}
		
		if (logit == true) {
			logg.stamperrun(errortext);
		}

		// get and delete record in moment history table at catcher
		EntityRepo cer = null;
    	synchronized(this) {
                cer = catcherers.get(ball.getSourcesysid());
    	}
    	if (cer != null) {
    		ArrayList<MomentHistory> amoh = cer.readMomentHistoryBy("id", ball.getMessageid());
    		if (amoh != null && amoh.isEmpty() == false) {
    			MomentHistory moh = null;
    			try {
    				moh = amoh.get(0);
    			} catch (IndexOutOfBoundsException e) {
    				// should not be here
    				return;
    			}
    			if (moh == null) {
    				// nothing to do if null
    				return;
    			}
    			// Moment History record found
    			if (isError == true) {
    				// copy record in moment history table to error table
                    MessageError me = new MessageError();
                    // save, delete
                    me.setId(moh.getId());						// message ID
                    me.setSender(moh.getSender());
                    me.setTimestamp(moh.getTimestamp());
                    me.setContent(moh.getContent());
                    me.setError(errortext);
                    // The error text travels with the message, and the Moment History record is
                    // removed only after the error row is saved.
                    if (cer.save(me, true) == true) {
                    	// saved as error, remove from moment history table
                    	cer.delete(moh);
                    }                	
    			} else {
    				// copy record in moment history table to message history table
	                MessageHistory meh = new MessageHistory();
	                // save, delete
	                meh.setId(moh.getId());						// message ID
	                if (ball.getProp9().equals("POTSTESTOBJECTB")) {
	                	// test Ball
	                	meh.setSender("POTSTESTOBJECTH");
	                } else {
						meh.setSender(moh.getSender());
	                }
	                meh.setTimestamp(moh.getTimestamp());
	                meh.setContent(moh.getContent());
	                if (cer.save(meh, true) == true) {
	                	cer.delete(moh);
	                }
    			}
    		}
    	}
	}
	
	
	/* (non-Javadoc)
	 * @see sygr.pots.app.service.common.engine.ProcessorTemplate#pause()
	 */
	@Override
	public void pause() {
        // nothing to do if didn't even finish the first logging springboard
        if (this.error == true) {
            return;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
		logg.min("Pause");
	}

	
	/* (non-Javadoc)
	 * @see sygr.pots.app.service.common.engine.ProcessorTemplate#restart()
	 */
	@Override
	public void restart() {
        // nothing to do if didn't even finish the first logging springboard
        if (this.error == true) {
            return;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
		logg.min("Restart");
	}

	
	/* (non-Javadoc)
	 * @see sygr.pots.app.service.common.engine.ProcessorTemplate#destroy()
	 */
	@PreDestroy
	@Override
	public void destroy() {
        // nothing to do if didn't even finish the first logging springboard
        if (this.error == true) {
            return;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
		logg.min("Shutdown");
        
        logg.workerconf("destroy: start");

        logg.workerdebugc("destroy: destroying ER and QM");
        // after this we won't be able to store data
        if (systemqm != null) {
        	systemqm.destroy();
        }
        if (systemer != null) {
        	systemer.destroy();
        }

        logg.workerdebugc("destroy: destroying ERs of the catchers");

        // For a BUNCH, systemer is also in this map, so destroy reaches it a second time here.
        if (catcherers != null && catcherers.entrySet() != null) {
        	Iterator<Map.Entry<String, EntityRepo>> it = catcherers.entrySet().iterator();
        	if (it != null) {
        		while (it.hasNext()) {
	    	    	Map.Entry<String, EntityRepo> pair = it.next();
	    	    	if (pair != null && pair.getValue() != null && pair.getValue() instanceof EntityRepo) {
	    	    		EntityRepo e = pair.getValue();
	    	    		if (e != null) {
	    	    			e.destroy();
	    	    		}
	    	    	}
	    	    }
        	}
        }

        
	}

	
	/* (non-Javadoc)
	 * @see sygr.pots.app.service.common.engine.ProcessorTemplate#deregister()
	 */
	@Override
	public void deregister() {
        // nothing to do if didn't even finish the first logging springboard
        if (this.error == true) {
            return;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
		logg.min("Deregistering from Ident");

        ident.deregisterProcessorTemplate(this);
	}

	
	/**
	 * Logs serialtest message for test Balls.
	 * @param potids		list of Pot IDs involved in the work
	 * @param ts			timestamp of the processing
	 * @param ball			Ball involved in the work
	 * @param text			text to log
	 */
	private void logst(ArrayList<String> potids, Instant ts, Ball ball, String text) {
        // nothing to do if didn't even finish the first logging springboard
        if (this.error == true) {
            return;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        // nothing to do if not active
        if (logg.stestactive() == false) {
        	return;
        }
        // no Ball, log a bad entry
        if (ball == null) {
            logg.stest("BAD SERIAL TEST LOG ENTRY");
        	return;
        }
        // nothing to do if not test Ball
        if (ball.getProp9().equals("POTSTESTOBJECTB") == false) {
        	return;
        }
		// otherwise prepare
		if (ts == null) {
    		// A missing timestamp is shown as the epoch, so the line format stays fixed.
    		ts = Instant.ofEpochMilli(0);
		}
		String potid = "";
		if (potids == null || potids.size() == 0) {
			// With no Pot ids, the fixed text "ppp" stands in the Pot field.
			potid = "ppp";
		} else {
			potid = potids.get(0);
		}
		String type = "";
		String val = "";
		String serial = "";
		type = ball.getType();
		val = ball.getMatchval();
		serial = ball.getProp7();
		if (text == null) {text = "no text";}
        
        // log
		logg.stest("STEST P-" + potid + "." + ts + " B-" + type + "-" + val + "-" + serial + " - " + text + "(" + ident.getSysName() + ")");
	}
	
	
	/**
	 * Save list of UpdateCommands. Currently does nothing.
	 * @param commands		list of UpdateCommand objects
	 */
	private void saveCommands(ArrayList<UpdateCommand> commands) {
	}
	
	
	@Override
	public DiagProcess diagnostics() {
		DiagProcess ret = new DiagProcess();
        
        if (ident == null || ident.diagutil == null) {
        	ret.setStatus("A_ERROR");
        	ret.addLog("FATAL ERROR: ident/diagutil null, restart the system");
        	return ret;
        }
        	        
		// The shared store diagnostics form the base result, and the Worker lines are added to it.
		ret = ident.diagutil.helpDiagStoreProcesses("Worker", systemer, systemqm, catcherers);

		DiagProcessLine dpl = new DiagProcessLine();
		
		// for Worker specific: sleep time
		dpl.setJclass("Worker");
		dpl.setElement("Sleep time for locked Pots");
		dpl.setStatus("C_OK");
		dpl.setValue(String.valueOf(sleepTime));

		// get what is read now in the db
		int diagsleepTime = getSleepTime(1);
		if (sleepTime != diagsleepTime) {
			// reloading should happen
			ret.addLog("Worker: lock sleep time is obsolete");
			ret.addMessage("CONFIGCHANGEGENERAL");
			ret.setStatus("A_ERROR");
			dpl.setStatus("A_ERROR");
		}
		
		ret.addLine(dpl);

		// Rule Process Utility
		dpl = new DiagProcessLine();
		dpl.setJclass("Worker");
		dpl.setElement("RuleProcessUtil");
		dpl.setStatus("C_OK");
		dpl.setValue("1");
		if (systemrpu == null) {
			ret.addLog("FATAL ERROR: Rule Process Util is null, restart system");
			ret.setStatus("A_ERROR");
			dpl.setStatus("A_ERROR");
		} else {
			DiagProcess dpb = systemrpu.diagnostics();
			if (dpb.getStatus().equals("A_ERROR") == true) {
				ret.setStatus("A_ERROR");
			} else {
				// A_ERROR outranks B_WARNING, so a warning from the rule processor never lowers an
				// error status.
				if (dpb.getStatus().equals("B_WARNING") == true && ret.getStatus().equals("A_ERROR") == false) {
					ret.setStatus("B_WARNING");
				}
			}
			if (dpb.getLogs() != null) {
				ret.getLogs().addAll(dpb.getLogs());
			}
			if (dpb.getLines() != null) {
				ret.getLines().addAll(dpb.getLines());
			}
			if (dpb.getMessages() != null) {
				ret.getMessages().addAll(dpb.getMessages());
			}
		}
		
		// The RuleProcessUtil line follows the rule processor's own lines.
		ret.addLine(dpl);

        return ret;
	}

	
}
