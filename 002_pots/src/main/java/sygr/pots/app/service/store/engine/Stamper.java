package sygr.pots.app.service.store.engine;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.PreDestroy;

import sygr.pots.app.model.diag.DiagProcess;
import sygr.pots.app.model.diag.DiagProcessLine;
import sygr.pots.app.model.trans.BPRLinks;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.MessageError;
import sygr.pots.app.model.trans.MessageHistory;
import sygr.pots.app.model.trans.MomentHistory;
import sygr.pots.app.model.trans.PotSelection;
import sygr.pots.app.model.trans.WorkItem;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.service.common.engine.MemoryQueue;
import sygr.pots.app.service.common.engine.ProcessorTemplate;
import sygr.pots.app.service.common.engine.TransLockManager;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.MatchCode;
import sygr.pots.extensions.MultiMatch;
import sygr.pots.extensions.Pot;

/**
 * The Stamper processor - processing Balls.
 * The input of the Stamper is the Ball queue.
 *
 * The locking of the selected pots happens in the Stamper, before the
 * WorkItems are pushed into the WorkItem queue.
 */

public class Stamper extends ProcessorTemplate {
	
	/** The Ident object from which all constants are taken */
	private Ident ident		  				= null;
	
	/** The EntityRepo to access the stored data */
	private EntityRepo storeRepo			= null;

	/** The TransLockManager that can lock, unlock and delete the Pots */
	private TransLockManager lockManager	= null;

	/** Hashmap of balls-pots-rules links in the db */
	private volatile HashMap<String,BPRLinks> bprlinks = new HashMap<String,BPRLinks>();
 	
	/** The WorkItem queue */
	private MemoryQueue<WorkItem> workItemQueue = null;

	/** Set to true if error at context setting */
	boolean error							= false;

	/** The log */
	private LogUtil log						= null;

	/** EntityRepos to connect to the databases of the catchers */
	private volatile HashMap<String,EntityRepo> catcherRepos = new HashMap<String,EntityRepo>();	

	// CONTEXT ****************************************************************
	
	/**
	 * This is a mandatory method, needed to register the ident in the object.
	 * It is called just after the construction but before any other action.
	 * If we get an error here then we will not activate the class and do just nothing.  
	 * @param i ident object
	 */
	@Override
	public void setContext(Ident i) {
		
		// Check the provided Ident
		if (i == null) {
			// A null Ident sets the error flag, and that flag turns every other method of this
			// class into an immediate no-op.
			error = true;
			return;
		}
		// Store the Ident locally
		ident = i;
		
		// The needed pieces of the Ident must be there
		if (ident.configRepo == null)		{error=true;return;}
		// Both the config repo and the entity repo util are needed below to build the store repo,
		// the links and the catcher repos.
		if (ident.eru == null)				{error=true;return;}
		// Create the log
		if (ident.logg == null) {
			// If the Ident carries no shared log, a private LogUtil is built; the other methods do
			// the same lazily if log is still null.
			log = new LogUtil(ident);			
			}
		else log = ident.logg;		
		log.stamperconf("setContext: start");
		log.min("STARTUP 3/4: start set up context");
		// Get Entityrepo for the StoreType
		log.stamperdebugc("setContext: get ER and QM for store type");
		storeRepo = ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
		// Get the locking manager
		lockManager = new TransLockManager(ident, ident.getStoreType());
        // Get the configured ball-pot-rule links from database
		log.stamperdebugc("setContext: get "+ident.wb+"-"+ident.wp+"-Rule links");
		// The links are keyed by ball type, and each BPRLinks maps a pot type to its list of rule
		// ids; doIt reads exactly this shape.
		bprlinks = ident.configRepo.ballpotrulelinks(0);
		// Diagnostic print
		if (ident.lf.isStamperdebugc() && (bprlinks != null) && (bprlinks.size()>0) && (bprlinks.entrySet()!= null)) {
			Iterator<Map.Entry<String, BPRLinks>> ballIt = bprlinks.entrySet().iterator();    
				if (ballIt != null) while(ballIt.hasNext()) {
					Map.Entry<String, BPRLinks> ballPair = ballIt.next();
					if (ballPair == null) continue;
					String balltype = ballPair.getKey();
					if (balltype == null) continue;
					log.stamperdebugc("setContext: Links for "+ident.wbt+" "+balltype+":");
					// Get the corresponding value 
					BPRLinks ballValues = ballPair.getValue();
					if (ballValues == null || ballValues.links == null || ballValues.links.entrySet() == null) continue;
					Iterator<Map.Entry<String, ArrayList<String>>> linkIt = ballValues.links.entrySet().iterator();    
       				if (linkIt == null) continue;
					while(linkIt.hasNext()) {
    					Map.Entry<String, ArrayList<String>> linkPair = linkIt.next();
						if (linkPair == null) continue;
						String pottype = linkPair.getKey();
						if (pottype == null) continue;
						log.stamperdebugc("setContext:    "+ident.wpt+" "+pottype+" rules:");
						// Get the corresponding values
						ArrayList<String> ruleValues = linkPair.getValue();
						// Test print
						if (!(ruleValues == null || ruleValues.isEmpty()))
							for(String rule : ruleValues) log.stamperdebugc("setContext:       Rule: "+rule);
						}
					}
			}			 
		// The catcher repos are keyed by system id, because clearMomentHistory looks them up with
		// the ball's source system id.
		catcherRepos = new HashMap<String,EntityRepo>();
		if (ident.getSysType().equals("BUNCH")) {
			log.workerdebugc("setContext: BUNCH, the catcher ER is our own system");
			// In BUNCH mode the only catcher is this system itself, so the store repo is reused
			// under our own system id rather than opening a second connection.
			catcherRepos.put(ident.getSysId(), storeRepo);
			}
		else {
			log.workerdebugc("setContext: getting catcher ERs");
			ArrayList<String> catchers = ident.configRepo.catchers(false, 0);
			// If there were catchers
			if (catchers != null && !catchers.isEmpty()) {
				for (String catcher : catchers) {
					// Null or empty catcher names are skipped so they never become map keys.
					if (catcher == null || catcher.equals("")) continue;
					log.workerdebugc("setContext: ER for catcher "+catcher);
					catcherRepos.put(catcher, ident.eru.getErStandardCatcher(catcher, Constants2.DBDEFAULTCONNECT));
					}
				}
			}
		// Without the WorkItem queue the Stamper cannot hand on work, so it stays inactive even
		// though the repos and links above were already set up.
		if (ident.memqworkitem == null) {error=true;return;}
		workItemQueue = ident.memqworkitem; 
		log.stamperdebugc("setContext: registering in Ident");
        // Registration comes last so that only a fully set up Stamper is known to the Ident.
        ident.registerProcessorTemplate(this);		
		log.min("STARTUP 4/4: set up context completed. BPRL: "+(bprlinks == null ? 0 : bprlinks.size())+", C: "+catcherRepos.size());
		} // end of setContext

	// PROCESSING ************************************************************************************

    /**
     *  We get an ID from the Ball queue:
     *   - get the ball
     *   - select the pots
     *   - lock the pots
     *   - put WorkItems for the pots into the WorkItem queue 
     * @return true if inactive, not set up or there was nothing to do, false after a ball ID was taken
     */
	@Override
	public boolean doIt() {
		
		// Returning true tells the caller there was nothing to do; false means a ball id was
		// consumed, whatever the outcome.
		if (error) return true;
		if (log == null) log = new LogUtil(ident);
        if (ident.systemPaused) {
        	log.stamperdebugr("doIt: inactive");
        	return true;
        	}
		
        // No DB connections available
        if (lockManager == null || storeRepo == null) {
        	log.stamperdebugr("doIt: no DB connections");
        	return true;
        	} 
		// Get the input
    	log.stamperdebugr("doIt: Get "+ident.wb+" from queue");
    	// This takes the oldest entry from the BALL queue and locks it; a null or empty id means
    	// the queue is empty.
    	String id = lockManager.pullOldestAndLock("BALL");
    	if (id == null || id.isEmpty()) {
        	log.stamperdebugr("doIt: has nothing to do");
    		return true;
    		}
    	// We got the ID of the ball
    	log.stamperrun("doIt: "+ident.wb+" to process: "+id);
    	log.min(ident.wb+" to process: "+id);
    	// We need to delete this ID from the queue for sure
    	log.stamperrun("doIt: Deleting queue entry");
		// The queue entry is deleted before the ball is read, so the id is consumed even if the
		// ball is never found or fails later; nothing below puts it back.
		lockManager.delete("BALL", id);	
		// Get the ball from storage
		ArrayList<Ball> balls = new ArrayList<Ball>();
		// Try to find the ball in database
    	log.stamperrun("doIt: Trying to read "+ident.wb+" from database");
		// Balls written through the instant path may not be in the database, so the in-memory map
		// is checked next.
		balls = storeRepo.readBallBy("id", id);
		// Must check the instant ball memory here too!
		if (balls == null || balls.isEmpty()) {
			log.stamperrun("Not found in database");
			if (ident.exu != null && ident.exu.instantballs != null) {
				log.stamperrun("Trying to read from ExternalClassUtil.instantballs");
				Ball instaball = ident.exu.instantballs.get(id);
				if (instaball != null) {
					log.stamperrun("Received "+ident.wb+" from memory");
					if (balls == null) balls = new ArrayList<Ball>(); // For ballsize check below not to fail
					// prop9 is overwritten to mark the memory origin, so logst and
					// clearMomentHistory, which test prop9 for the serial test marker, will not
					// treat this ball as a serial test ball.
					instaball.setProp9("INSTANTBALL");
					balls.add(instaball);
					log.stamperrun("Removing "+ident.wb+" from memory");
					// Removing the entry makes sure a memory ball is processed only once.
					ident.exu.instantballs.remove(id);
					}
				else log.stamperrun(ident.wb+" was not found in memory");
				}
			}
		// Retry if the DB read failed earlier
		boolean dbreadsuccess = false;
		if (balls != null && !balls.isEmpty()) {
			dbreadsuccess = true;
			}
		else for (int i=1; i<=5 && !dbreadsuccess; i++) {
			log.stamperrun("Retrying reading from database");
			// An interrupted sleep is ignored and the loop simply goes on to the next read.
			try {Thread.sleep(i*1000);} catch (Exception e) {}
			balls = storeRepo.readBallBy("id", id);
			if (balls != null && !balls.isEmpty()) {
				dbreadsuccess = true;
				}
			}
		if (balls == null || balls.isEmpty()) {
			log.stamperrun("doIt: ERROR: "+ident.wb+" not found in DB");
			log.error("Stamper.doIt","ERROR: "+ident.wb+" not found in DB",null);
			// The error is logged and the ball id is still counted as taken, since its queue entry
			// is already gone.
			return false;
			}
		Ball ball = null;
		try {ball = balls.get(0);}
		catch (IndexOutOfBoundsException e) {
			log.stamperrun("doIt: ERROR: "+ident.wb+" not found in DB");
			log.error("Stamper.doIt"," ERROR: "+ident.wb+" not found in DB",null);
			return false;
			}
		// Get the type and check
		String balltype = ball.getType();
		if (balltype == null || balltype.equals("")) {
			// A ball without a type cannot be matched to any links, so its moment history is moved
			// to MessageError.
			clearMomentHistory(ball,true,false,"ERROR: Ball has no type");
			return false;
			}
		logst(null, null, ball, "Received from Catcher");
		// Get all the links for this ball type
		log.stamperrun("doIt: Get the BPR links for "+ident.wbt+" "+balltype);
		BPRLinks ballLinks = new BPRLinks();
		if (bprlinks != null && !bprlinks.isEmpty()) {
			
			// Synchronized as reloadConfig may replace the bprlinks
			synchronized (this) {
				ballLinks = bprlinks.get(balltype);
				}
			
			// Check for ball-pot-rule links
			if (ballLinks == null || ballLinks.links == null || ballLinks.links.isEmpty() || ballLinks.links.entrySet() == null) {
				// No pot types associated to this ball type, finish processing
    			clearMomentHistory(ball,false,true,"No ball-pot-rule links");
				logst(null, null, ball, "NO b-p-r link found, FINISH");
				// No links for this ball type is a normal finish, not an error, so the moment
				// history goes to MessageHistory.
				return false;
				}
			log.stamperrun("doIt: Number of PT-R links found: "+ballLinks.links.size());
			logst(null, null, ball, "PT-R links found: "+ballLinks.links.size());
			
			//
			// Process all the pots associated to this ball - ONE BY ONE
			//
			log.stamperrun("doIt: Start processing the "+ident.wpts+" one by one");
			// Listing through the hashmap of pottype+rules
			Iterator<Map.Entry<String, ArrayList<String>>> it = ballLinks.links.entrySet().iterator();    
       		if (it == null) {
				// No pot types associated to this ball type, finish processing
    			clearMomentHistory(ball,false,true,"No pot types associated");
				return false;
				}
			boolean workItemCreated = false;
			while (it.hasNext()) {
				Map.Entry<String, ArrayList<String>> pair = it.next();
				if (pair == null) continue;
				String pottype = pair.getKey();
				if (pottype == null || pottype.equals("")) continue;
				log.stamperrun("doIt: "+ident.wpt+": "+pottype);
				logst(null, null, ball, "Start processing Pot type "+pottype);
				// Get the corresponding values
				ArrayList<String> rules = pair.getValue();
				// A pot type with no rules yields no work item, and for this pot type the ball
				// skips selection and locking.
				if (rules == null || rules.isEmpty()) continue;
				// Select the pots using this balltype and pottype combination by their property values
				log.stamperrun("doIt: Start to select the "+ident.wps);
				PotSelection potSelection = new PotSelection();
				potSelection = selectPots(ball, pottype);
				// A null selection is treated as an empty one so that the checks below do not
				// fail.
				if (potSelection == null) potSelection = new PotSelection();
				// THROUGH balls pass even with no pots, because further down they get a dummy pot
				// and one work item.
				if ((potSelection.getPotids() == null || potSelection.getPotids().size() == 0) && !ball.isThrough()) {
					log.stamperrun("doIt: No "+ident.wps+" found");
					// No matching pots found for this pot type
					logst(null, null, ball, "NO POTS FOUND");
					continue;
					}
				log.stamperrun("doIt: Found "+potSelection.getPotids().size()+" "+ident.wps);
				logst(null, null, ball, "Found number of pots: "+potSelection.getPotids().size());
				// Locking and Work Item creation
				Instant ts = Instant.now();
				// Check if there are Pots to lock
				if (!ball.isNomod()) {
					// Nomod balls skip locking completely, and their work items still get the
					// current timestamp.
					log.stamperrun("doIt: Start locking the "+ident.wps);
					logst(potSelection.getPotids(), ts, ball, "LOCK in Stamper");
					boolean lockok = lockManager.lockpots(ts, potSelection.getPotids(), false);
					// On failure the lock is retried with the timestamp raised one second each
					// time. For example, a start at T tries T, then T+1s up to T+10s, and the last
					// ts tried is the one written into the work items.
					if (!lockok)
						// Trying to lock again with higher ts
						for (int i=0; i<10 && !lockok; i++) {
							ts = ts.plusSeconds(1);
							lockok = lockManager.lockpots(ts, potSelection.getPotids(), false);
							if (lockok) break;
							}
					// After 11 failed tries one last call is made with the flag set; its result is
					// not checked, and work items are created anyway.
					if (!lockok) {
						// Still not locked: call the lock manager once more with the flag set
						lockManager.lockpots(ts, potSelection.getPotids(), true);
						}
					log.stamperrun("doIt: Finished locking the "+ident.wps);
					}
				// Creation of the WorkItem depends on the Ball usage.
				if (ball.getUsage().equals("MULTI")) {
					// if Usage is MULTI create ONE Work Item for the Ball - we need here the list of all the Pots
					log.stamperrun("doIt: "+ident.wb+" is MultiBall, create 1 work item.");
					// A MULTI ball gets a single work item with an empty potid and the full pot
					// list, and the item carries the rules of this one pot type.
					WorkItem wi = new WorkItem();
					wi.setPotid("");
					wi.setPotids(potSelection.getPotids());
					wi.setBall(ball);
					wi.setRuleids(rules);
					wi.setTimestamp(ts);
					logst(null, null, ball, "Pushing multi WI to WI queue - CANNOT HAPPEN");
					log.min("Work item put into queue for "+ident.wb+" "+id);
					workItemQueue.push(wi);
					workItemCreated = true;
					}
				else {
					// if Usage is NOT MULTI create as many WorkItems as how many Pots are selected - one WorkItem for each Pot
					log.stamperrun("doIt: "+ident.wb+" is "+ball.getUsage()+
						", create work item for each "+ident.wp+".");
					// if THROUGH then make fake pots
					if (ball.isThrough()) potSelection.addPotid("DUMMY for THROUGH");					
					// Each pot gets its own work item, and all of them share the same ball, the
					// same rules list and the same lock timestamp.
					for (String p : potSelection.getPotids()) {
						log.stamperrun("doIt: Create work item for "+ident.wp+" "+p);
						WorkItem wi = new WorkItem();
						wi.setPotid(p);
						// Only CONTEXT balls carry the context pots, which come from the
						// multimatch selection; all other usages get null.
						if (ball.getUsage().equals("CONTEXT")) {
							log.stamperrun("doIt: Context "+ident.wb+", set also the context "+ident.wps);
							wi.setPotids(potSelection.getContextpotids());
							}
						else wi.setPotids(null);
						wi.setBall(ball);
						wi.setRuleids(rules);
						wi.setTimestamp(ts);
						log.stamperrun("doIt: Push the WorkItem into the WorkItem queue, stamper done");
						logst(null, null, ball, "Pushing single WI to WI queue");
						log.min("Work item put into queue for "+ident.wb+" "+id);
						workItemQueue.push(wi);		
						workItemCreated = true;
						}
					}
				}
			// If no work item came from any pot type, the moment history is cleared as history and
			// not as error, because the ball itself was valid.
			if (!workItemCreated) clearMomentHistory(ball,false,true,"No work item had to be created");
			return false;
			}
		else {
			// No ball-pot-rule links found at all
    		clearMomentHistory(ball,false,true,"No ball-pot-rule links");
			return false;
			}
		} // end of doIt
	
	/**
	 * Get a selection of pots for a given ball
	 * @param b Ball that has a usage
	 * @param pottype Type of the pots selected
	 * @return "PotSelection" object that contains the Pots and also the context Pots
	 * <br>Here THROUGH logic is also made, the ball will not receive any pots then 
	 */
	private PotSelection selectPots(Ball b, String pottype) {
		
		PotSelection ret = new PotSelection();
		if (error) return ret;
		if (b == null) return ret;
		if (pottype == null || pottype.equals("")) return ret;
		
		if (log == null) log = new LogUtil(ident);
		if (storeRepo == null) return ret;
		
		log.stamperrun("selectPots: start");
		// THROUGH logic: we do not need to select any pots, this will be handled in Work item creation
		if (b.isThrough()) return ret;
		// WAKEUP balls shall not find ACTIVE pots, only PAUSED ones
		String potstatus = "";
		// WAKEUP balls look only for PAUSED pots, and every other usage looks for ACTIVE pots.
		if (b.getUsage().equals("WAKEUP")) 	potstatus = "PAUSED";
		else 								potstatus = "ACTIVE";
		log.stamperdebugc("selectPots: "+ident.wb+" usage is "+b.getUsage()+
				", selecting "+ident.wps+" with status "+potstatus);
		// Do the selection by the first "normal" matching key from the DB.
		if (b.getUsage().equals("SINGLE") || b.getUsage().equals("SPLIT") || b.getUsage().equals("CONTEXT") || b.getUsage().equals("WAKEUP")) {
			log.stamperdebugc("selectPots: Do DB selection for "+ident.wb+" usage "+b.getUsage());
			// The primary selection uses the ball's own match key, value and props, and then adds
			// the pots found through extra match codes.
			ret.setPotids(storeRepo.readPotComplex(
				pottype, b.getMatchkey(), b.getMatchval(),
				b.getProp0(), b.getProp1(), b.getProp2(), b.getProp3(), b.getProp4(), 
				b.getProp5(), b.getProp6(), b.getProp7(), b.getProp8(), b.getProp9(), potstatus));			
			// Add the pots found by the extra match codes
			for(String ep : selectPotsByExtra(b.getMatchkey(), b.getMatchval(), pottype, potstatus)) ret.addPotid(ep);
			if (b.getUsage().equals("CONTEXT")) {
				log.stamperrun("selectPots: Context "+ident.wb+", also select the context pots");
				}
			// The multimatch selection gives the context pots
			ret.setContextpotids(selectMultimatch(b,pottype,potstatus));
			}
		else {
			log.stamperdebugc("selectPots: Do DB selection for MultiBall");
			// MULTIBALLS: the multimatch selection gives the pots
			ret.setPotids(selectMultimatch(b,pottype,potstatus));
			}
		return ret;
		}
	
	/**
	 * Do the "multimatch" selection known in the MULTI processing
	 * @param b Ball
	 * @param pottype Pot type
	 * @param potstatus ACTIVE or PAUSED
	 * @return The list of pot-ids
	 */
	private ArrayList<String> selectMultimatch(Ball b, String pottype, String potstatus) {
		ArrayList<String> ret = new ArrayList<String>();
		if (error) return ret;
		if (b == null || b.getMultimatch() == null || b.getMultimatch().getMm() == null) return ret;
		if (pottype == null || pottype.equals("")) return ret;
		if (potstatus == null || potstatus.equals("")) return ret;
		if (log == null) log = new LogUtil(ident); 
		if (storeRepo == null) return ret;
		
		log.stamperrun("selectMultimatch: start");
		ArrayList<MultiMatch> mm = b.getMultimatch().getMm();
		if (mm == null || mm.isEmpty()) return ret;
		// The entries are combined with "or": the result is the union in order of first
		// appearance, with duplicates dropped by the contains checks.
		for(MultiMatch m : mm) {
			log.stamperdebugc("selectMultimatch: ... processing multimatch entry ...");
			ArrayList<String> r = storeRepo.readPotComplex(
				pottype, m.getMatchkey(), m.getMatchval(),
				m.getProp0(), m.getProp1(), m.getProp2(), m.getProp3(), m.getProp4(),
				m.getProp5(), m.getProp6(), m.getProp7(), m.getProp8(), m.getProp9(), potstatus);
			// ...and store in the output (the multimatch entries are combined with "or")
			if (r != null && !r.isEmpty())
				for(String s: r)
					if (!ret.contains(s)) ret.add(s);
			// Postprocess for extras
			for(String ep : selectPotsByExtra(m.getMatchkey(), m.getMatchval(), pottype, potstatus))
				if (!ret.contains(ep)) ret.add(ep);
			}
		log.stamperdebugc("selectMultimatch: end");
		return ret;
		}
	
	
	/**
	 * Select a Pot by its extra match key
	 * @param matchkey The matching key
	 * @param matchval The matching value
	 * @param pottype The pottype to which this key returns
	 * @param potstatus The pot status
	 * @return The string array of pot-ids
	 */
	private ArrayList<String> selectPotsByExtra(String matchkey, String matchval, String pottype, String potstatus) {
		ArrayList<String> ret = new ArrayList<String>();
		if (matchkey == null || matchval == null || matchkey.equals("")) return ret;
		if (error) return ret;
		if (pottype == null || pottype.equals("")) return ret;
		if (potstatus == null || potstatus.equals("")) return ret;
		if (log == null) log = new LogUtil(ident);
		if (storeRepo == null) return ret;
		log.stamperrun("Selecting "+ident.wps+" by extra, key = "+matchkey+", val = "+matchval);
		// The id of each match code is used as a pot id when reading the pot.
		ArrayList<MatchCode> mcs = storeRepo.readMatchCodesBy("matchkey", matchkey, "matchval", matchval, null, null);
		if (mcs == null || mcs.size() == 0) return ret;
		for (MatchCode mc : mcs) {
			ArrayList<Pot> pots = storeRepo.readPotBy("id", mc.getId());
			if (pots == null || pots.size() <= 0) continue;
			Pot pot = null;
			// A pot with a null type or status throws here, and that one match code is silently
			// skipped.
			try {
				pot = pots.get(0);
				// The pot must match both the requested type and the requested status to be added.
				if (pot.getType().equals(pottype)) 
					// Consider that it can be PAUSED or ACTIVE
					if (pot.getPotstatus().equals(potstatus))
						ret.add(pot.getId());
				}
			catch (Exception e) {};
			}
		log.stamperrun("Found "+ret.size()+" "+ident.wps+" by extra match.");
		return ret;
		} //end selectPotsByExtra
	
	// DESTROY *****************************************************************************
	
	/**
	 * Called when the system is shut down, destroys the ER, the QM and the ERs of the catchers
	 */
	@Override
	@PreDestroy
	public void destroy() {
		if (error) return;
		if (log == null) log = new LogUtil(ident);
		log.min( "Shutdown");
		log.stamperconf("STAMPER DESTROY: Shutdown");
		log.stamperconf("STAMPER DESTROY: ER.destroy");
		// Order of shutdown is the store repo, then the lock manager, then the catcher repos. In
		// BUNCH mode the catcher map holds the store repo itself, so its destroy runs a second
		// time below.
		if (storeRepo != null) storeRepo.destroy();
		log.stamperconf("STAMPER DESTROY: QM.destroy");
		if (lockManager != null) lockManager.destroy();
		// Destroy ERs of catchers
		log.workerdebugc("destroy: destroying ERs of the catchers");
		if (catcherRepos == null || catcherRepos.entrySet() == null) return;
		Iterator<Map.Entry<String, EntityRepo>> it = null;
		synchronized (this) {			
			// Only taking the iterator is locked. reloadConfig swaps in a new map that it fills
			// under the same lock, so this loop walks one complete map.
			it = catcherRepos.entrySet().iterator();
			}
		if (it != null) while(it.hasNext()) {
			Map.Entry<String, EntityRepo> pair = it.next();
			if (pair == null || pair.getValue() == null || !(pair.getValue() instanceof EntityRepo)) continue;
			EntityRepo e = pair.getValue();
			if (e != null) e.destroy();
			}
		}

	// DEREGISTER ***************************************************************************
	
	/**
	 * Called just before the system is shut down, deregisters the class from the Ident.
	 */
	@Override
	public void deregister() {
		if (error) return;
		if (log == null) log = new LogUtil(ident);
		log.min("Deregistering from Ident");
		ident.deregisterProcessorTemplate(this);
		}
	
	
	
	// PAUSE AND RESTART **********************************************************************
	
	@Override
	public void pause() {
		if (error) return;
		if (log == null) log = new LogUtil(ident);
		log.min("Pause");
		}
	
	@Override
	public void restart() {
		if (error) return;
		if (log == null) log = new LogUtil(ident);
		log.min("Restart");
		}	
	
	// HELPER FUNCTIONS **************************************************************************	
    
    /**
     * Moves the MomentHistory entry of the ball in the database of its catcher
     * into a MessageError (if isError) or into a MessageHistory.
     */
    private void clearMomentHistory(Ball ball, boolean isError, boolean logit, String errortext) {
    	if (error) return;
    	if (ball == null) return;
    	if (ball.getSourcesysid() == null || ball.getSourcesysid().equals("")) return;
    	if (ball.getMessageid() == null  || ball.getMessageid().equals("")) return;
    	if (errortext == null) errortext = "";
    	if (catcherRepos == null || catcherRepos.isEmpty()) return;
    	// Nothing is logged when one of the checks above returns early, so a ball without a source
    	// system or message id is dropped silently.
    	if (isError) log.error("Stamper",errortext,null);
    	if (logit) log.stamperrun(errortext);
    	EntityRepo catcherRepo = null;
    	// This uses the same lock as reloadConfig, which replaces catcherRepos.
    	synchronized (this) {
    		catcherRepo = catcherRepos.get(ball.getSourcesysid());
    	}
    	if (catcherRepo == null) return;
    	ArrayList<MomentHistory> momentHistories = catcherRepo.readMomentHistoryBy("id", ball.getMessageid());
    	if (momentHistories == null || momentHistories.isEmpty()) return;
    	MomentHistory moh = null;
    	try {
    		moh = momentHistories.get(0);
    	}
    	catch (IndexOutOfBoundsException e) {
    		return;
    	}
    	if (moh == null) return;
    	if (isError) {
			MessageError messageError = new MessageError();
			messageError.setId(moh.getId());
			messageError.setSender(moh.getSender());
			messageError.setTimestamp(moh.getTimestamp());
			messageError.setContent(moh.getContent());
			messageError.setError(errortext);
			// The moment history is deleted only after the save succeeds, so a failed save leaves
			// the original entry in place.
			if (catcherRepo.save(messageError, true))
				catcherRepo.delete(moh);
    	}
    	else {
			MessageHistory messageHistory = new MessageHistory();
			messageHistory.setId(moh.getId());
			// Serial test balls are recorded with a fixed history sender instead of the original
			// sender.
			if (ball.getProp9().equals("POTSTESTOBJECTB")) // serial test ball
				messageHistory.setSender("POTSTESTOBJECTH");
			else
				messageHistory.setSender(moh.getSender());
			messageHistory.setTimestamp(moh.getTimestamp());
			messageHistory.setContent(moh.getContent());
			if (catcherRepo.save(messageHistory, true))
				catcherRepo.delete(moh);
    	}
	} // end clearMomentHistory
    
    /**
     * Write the serial test log entry 
	* @param potids Multiple pot ids are considered to be the same station, just take the first one
	* @param ts The timestamp
	* @param ball Only logged if the ball is a serial test ball
	* @param text Text to log
     */
	private void logst(ArrayList<String> potids, Instant ts, Ball ball, String text) {
		if (error) return;
		if (log == null) log = new LogUtil(ident);
    	// Serial test logging is off unless the log reports it active, and it then covers only
    	// balls marked as serial test balls in prop9.
    	if (!log.stestactive()) return;
		if (ball == null) {log.stest("BAD SERIAL TEST LOG ENTRY");return;}
		if (!ball.getProp9().equals("POTSTESTOBJECTB")) return;
		// A missing timestamp prints as the epoch, 1970-01-01T00:00:00Z.
		if (ts == null) ts = Instant.ofEpochMilli(0);
		String potid = "";
		// Only the first pot is logged, and "ppp" stands in when there are none.
		if (potids == null || potids.size() == 0) potid = "ppp"; else potid = potids.get(0);
		String type = ball.getType();
		String val  = ball.getMatchval();
		String serial = ball.getProp7();
		if (text == null) text = "no text";
		// Example output: "STEST P-ppp.1970-01-01T00:00:00Z B-type-val-serial - text(sysname)".
		log.stest("STEST P-"+potid+"."+ts+" B-"+type+"-"+val+"-"+serial+" - "+text+"("+ident.getSysName()+")");
	}
	
	// DIAGNOSTICS ***************************************************************************    
    /**
     * In the diagnostics of the Stamper the connections and the
     * ball-pot-rule links in the memory are checked.
     * @return The diagnostics process
     */
    @Override
    public DiagProcess diagnostics() {
    	DiagProcess ret = new DiagProcess();
    	// The log itself is built from the Ident, so it cannot be used when the Ident is missing.
    	if (ident == null || ident.diagutil == null) {
    		// NO LOG HERE!
    		ret.setStatus("A_ERROR");
			ret.addLog("FATAL ERROR: ident/diagutil null, restart the system");
    		return ret;
    	}
    	ret = ident.diagutil.helpDiagStoreProcesses("Stamper", storeRepo, lockManager, catcherRepos);	
		DiagProcessLine dpl = new DiagProcessLine();
		dpl.setJclass("Stamper");
    	dpl.setElement("Ball Pot Rule links");
    	dpl.setStatus("C_OK");
    	// Check the ball-pot-rule links
		if (bprlinks == null) {
			ret.addLog("Stamper: bprlinks is null");
    		ret.addMessage("CONFIGCHANGEBPRLINK");
    		ret.setStatus("A_ERROR");
    		dpl.setStatus("A_ERROR");
			}
		else {
        	dpl.setValue(String.valueOf(bprlinks.size()));
			// The links are read again from the config repo and compared with the copy held in
			// memory, which is the one doIt uses.
			HashMap<String, BPRLinks> diagbprlinks = ident.configRepo.ballpotrulelinks(1);
			// Found? Compare with the one here.
			if (diagbprlinks == null) {
				// there are no balls configured in the system here!
				ret.addLog("Stamper: no Ball Pot Rule links in the system!");
	    		ret.setStatus("B_WARNING");
	    		dpl.setStatus("B_WARNING");
			}
			else {
				boolean same = HelpUtil.compareHBprlinks(bprlinks, diagbprlinks);
				if (!same) {
					// CONFIGCHANGEBPRLINK is the same parameter that makes reloadConfig reload the
					// links.
					ret.addLog("Stamper: Ball Pot Rule links obsolete");
		    		ret.addMessage("CONFIGCHANGEBPRLINK");
					ret.setStatus("B_WARNING");
					dpl.setStatus("B_WARNING");								
				}
			}
		}
		ret.addLine(dpl);
		return ret;
    }

    // RELOAD CONFIG ************************************************************************************************
    
    /**
     * Reloads the ball-pot-rule links and the catcher ERs depending on the
     * parameters of the message, then reloads the configs of the ERs and the QM.
     */
    @Override
    public void reloadConfig(InternalMessage msg) {
    	if (msg == null) return;
    	// Only RELOADCONFIG messages with parameters are handled, and the parameters decide which
    	// parts are reloaded.
    	if (!msg.getMsgtype().equals("RELOADCONFIG")) return;
    	if (msg.getParams() == null) return;
    	if (error) return;
		if (log == null) log = new LogUtil(ident);
		if (ident.configRepo == null || ident.eru == null) return;
        log.stamperconf("reloadConfig: start"); 
		log.min("RELOAD 1/2: start reloading context");		
		// A change of rules also reloads the links, because each link carries its rule id list.
		if (msg.hasparam("CONFIGCHANGEALL") ||
			msg.hasparam("CONFIGCHANGEBPRLINK") || msg.hasparam("CONFIGCHANGERULE")) {
			// BallPotRuleLinks changed
			log.stamperdebugc("reloadConfig: BPR link change message came");
			HashMap<String,BPRLinks> locbprlinks = ident.configRepo.ballpotrulelinks(0);
			// If the reload returns null, the old links stay in use.
			if (locbprlinks != null) {
				synchronized (this) {
					bprlinks = locbprlinks;
				}
			}
			if (bprlinks != null && bprlinks.entrySet() != null && ident.lf.isStamperdebugc()) {
				Iterator<Map.Entry<String, BPRLinks>> ballIt = null;
				synchronized (this) {
					ballIt = bprlinks.entrySet().iterator();    
				}
				if (ballIt != null) while(ballIt.hasNext()) {
					Map.Entry<String, BPRLinks> ballPair = ballIt.next();
					if (ballPair == null) continue;
					String balltype = ballPair.getKey();
					if (balltype == null) continue;
					log.stamperdebugc("setContext: Links for "+ident.wbt+" "+balltype+":");
					// Get the corresponding value 
					BPRLinks ballValues = ballPair.getValue();
					if (ballValues == null || ballValues.links == null || ballValues.links.entrySet() == null) continue;
					Iterator<Map.Entry<String, ArrayList<String>>> linkIt = ballValues.links.entrySet().iterator();    
       				if (linkIt == null) continue;
					while(linkIt.hasNext()) {
    					Map.Entry<String, ArrayList<String>> linkPair = linkIt.next();
						if (linkPair == null) continue;
						String pottype = linkPair.getKey();
						if (pottype == null) continue;
						log.stamperdebugc("setContext:    "+ident.wpt+" "+pottype+" rules:");
						// Get the corresponding values
						ArrayList<String> ruleValues = linkPair.getValue();
						// Test print
						if (!(ruleValues == null || ruleValues.isEmpty()))
							for(String rule : ruleValues) log.stamperdebugc("setContext:       Rule: "+rule);
						}
					}
			}
		}
        // Also recreate ERs for catchers
	    if (msg.hasparam("CONFIGCHANGEALL") ||
    		msg.hasparam("CONFIGCHANGESYSTEM")) {
	    	// The catcher repos are rebuilt only on a system or full config change, using the same
	    	// BUNCH rule as setContext.
	    	if (ident.getSysType().equals("BUNCH")) {
	    		log.workerdebugc("setContext: BUNCH, the catcher ER is our own system");
				synchronized (this) {
					catcherRepos = new HashMap<String, EntityRepo>();
	        		catcherRepos.put(ident.getSysId(), storeRepo);
	    		}
	    		}
	    	else {
	    		log.workerdebugc("setContext: getting catcher ERs");
	    		ArrayList<String> catchers = ident.configRepo.catchers(false, 0);
	    		// If there were catchers
	    		if (catchers != null && !catchers.isEmpty()) {			
		    		synchronized (this) {
		    			// The new map is created and filled inside the lock, so no locked reader
		    			// sees it half built.
		    			catcherRepos = new HashMap<String,EntityRepo>();
						for (String catcher : catchers) {
							if (catcher == null || catcher.equals("")) continue;
							log.workerdebugc("setContext: ER for catcher "+catcher);
							catcherRepos.put(catcher, ident.eru.getErStandardCatcher(catcher, Constants2.DBDEFAULTCONNECT));
							}
		    			}
				}
	    	}
	    }
        // Reload the ER and QM, or create them if they do not exist
        if (storeRepo != null)  storeRepo.reloadConfig(msg);
        else 					storeRepo = ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
        // Missing repos are created here, so a reload can also recover a Stamper whose repos were
        // null. In BUNCH mode the store repo gets reloadConfig a second time through the catcher
        // loop below.
        if (lockManager != null) lockManager.reloadConfig(msg);
        else                     lockManager = new TransLockManager(ident, ident.getStoreType());
		// And reload configs of all catcher ERs now
		log.workerdebugc("reloadConfig: calling reloadConfig of all catcher ERs");
		if (catcherRepos != null && catcherRepos.entrySet() != null) {
			Iterator<Map.Entry<String, EntityRepo>> it = null;
			synchronized (this) {					
				it = catcherRepos.entrySet().iterator();
				}
			if (it != null) while(it.hasNext()) {
				Map.Entry<String, EntityRepo> pair = it.next();
				if (pair == null || pair.getValue() == null || !(pair.getValue() instanceof EntityRepo)) continue;
				EntityRepo e = pair.getValue();
				if (e != null) e.reloadConfig(msg);
				}		
			}
		log.min("RELOAD 2/2: context reload completed. BPRL: "+bprlinks.size()+", C: "+catcherRepos.size());
		} // end reloadConfig
	
} // end class
