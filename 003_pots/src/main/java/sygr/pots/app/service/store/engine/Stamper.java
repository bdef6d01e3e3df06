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
 * Stamper component, has a Work cycle.
 * 
 * Connects to the Catchers' Entity Repositories
 * Connects to the own system Entity Repository
 * Connects to the Memory Queue
 * 
 * In its work period gets a ball from the queue, reads
 * the ball from the database, reads the ball pot rule links,
 * selects the pots and pushes work items into the work item queue.
 */
public class Stamper extends ProcessorTemplate
{
	// information store for the component - core
	private Ident ident = null;
	private EntityRepo systemer = null;
	private TransLockManager systemqm = null;
	
    // link from balls to pots to rules
    private volatile HashMap<String, BPRLinks> bprlinks = new HashMap<>();
    
    // reference to the memory queue
    private MemoryQueue<WorkItem> memqworkitem = null;
    
	// other variables
    private LogUtil logg = null;
    /**
     * Set by setContext on a bad set-up and never cleared; every other method checks it first and
     * returns at once, so the component stays inert.
     */
    boolean error = false;
    // entity repositories to all catchers
    private volatile HashMap<String, EntityRepo> catcherers = new HashMap<>();
	
	// worker method, when active
	@Override
	public boolean doIt()
	{	
		String id = null;
		Ball ball = null;
		String balltype = "";
		BPRLinks prlinks = null;
		String pottype = "";
		PotSelection ps = null;
		Instant ts = null;
		WorkItem wi = null;
		boolean wicreated = false;
		
		// --------------------- INITIAL PREPARATION --------------------------------
		if (error)
		{
			return true;
		}
		
		if (logg == null)
		{
			logg = new LogUtil(ident);
		}
		
		if (ident.systemPaused)
		{
			logg.stamperdebugr("doIt: inactive");

			return true;
		}
		
		if (systemqm == null || systemer == null)
		{
			logg.stamperdebugr("doIt: no DB connections");

			return true;
		}
		
		// --------------------- TAKE BALL FROM QUEUE --------------------------------
		logg.stamperdebugr("doIt: Get Ball from queue");
		id = systemqm.pullOldestAndLock("BALL");
		if (id == null  ||  id.equals(""))
		{
			logg.stamperdebugr("doIt: has nothing to do");
			
			return true; // nothing to do
		}
		logg.stamperrun("doIt: Ball to process: " + id);
		logg.min("Ball to process: " + id);
		
		logg.stamperrun("doIt: Deleting queue entry");
		// The queue entry is deleted before the ball is read, so any return after this point
		// leaves the ball out of the queue; a failure below does not put it back.
		systemqm.delete("BALL", id);
		
		// --------------------- GET THE BALL FOR THE ID --------------------------------
		logg.stamperrun("doIt: Trying to read ball from database");
		ArrayList<Ball> balls = new ArrayList<>();
		balls = systemer.readBallBy("id", id);
		if (balls == null || balls.isEmpty())
		{
			logg.stamperrun("Not found in database");
			
			// A ball not found in the database may be waiting in memory under the same id.
			if (ident.exu != null && ident.exu.instantballs != null)
			{
				logg.stamperrun("Trying to read from ExternalClassUtil.instantballs");
				
				Ball instaball = ident.exu.instantballs.get(id);
				if (instaball != null)
				{
					logg.stamperrun("Received ball from memory");
					
					if (balls == null)
					{
						balls = new ArrayList<>();
					}
					
					// add to the ArrayList
					instaball.setProp9("INSTANTBALL");
					balls.add(instaball);
					
					logg.stamperrun("Removing ball from memory");
					
					ident.exu.instantballs.remove(id);
				}
				else
				{
					logg.stamperrun("Ball was not found in memory");
				}
			}
		}
		
		boolean dbreadsuccess = false;
		if (balls == null || balls.isEmpty())
		{
			dbreadsuccess = false;			
		}
		else
		{
			dbreadsuccess = true;
		}
			
		// Only the database is read again here, up to five times with waits of 1, 2, 3, 4 and 5
		// seconds, so a missing ball holds this cycle for at most 15 seconds of sleep before
		// giving up. An interrupt during a wait is swallowed and the next read follows at once.
		for (int i = 1; i <= 5; i++)
		{
			if (dbreadsuccess)
				break;

			logg.stamperrun("Retrying reading from database");
			
			try
			{
				Thread.sleep(i * 1000);
			}
			catch (Exception e)
			{
				// do nothing
			}
			
			balls = systemer.readBallBy("id", id);
			if (balls == null || balls.isEmpty())
			{
				dbreadsuccess = false;			
			}
			else
			{
				dbreadsuccess = true;
			}
		}
		
		if (balls == null || balls.isEmpty())
		{
			logg.stamperrun("doIt: ERROR: Ball not found in DB");
			logg.error("Stamper.doIt", "ERROR: Ball not found in DB", null);

			// From here on every path returns false; true is returned only when no ball was pulled
			// from the queue or the component cannot run.
			return false;
		}
		logg.stamperrun("doIt: Ball found in DB");
			
		// get ball from DB
		try
		{
			ball = balls.get(0);
		}
		catch (IndexOutOfBoundsException e)
		{
			logg.stamperrun("doIt: ERROR: Ball not found in DB");
			logg.error("Stamper.doIt", " ERROR: Ball not found in DB", null);

			return false;
		}
		balltype = ball.getType();
		if (balltype == null || balltype.equals(""))
		{
			// A ball without a type has its moment history turned into a message error at its
			// catcher.
			clearMomentHistory(ball, true, false, "ERROR: Ball has no type");

			return false;
		}
		
		logst(null, null, ball, "Received from Catcher"); // TO TEST ONLY
		
		// --------------------- GET POT TYPE PROCESSING RULE LINK --------------------
		logg.stamperrun("doIt: Get the BPR links for ball type " + balltype);
		prlinks = new BPRLinks();
		// An empty link map ends the ball the same way as a missing link for its type.
		if (bprlinks == null || bprlinks.isEmpty())
		{
			clearMomentHistory(ball, false, true, "No ball-pot-rule links");

			return false;
		}

		// Reads of bprlinks are paired with the swap in reloadConfig; this class replaces the
		// whole map rather than editing it, so this lookup sees either the old or the new set of
		// links.
		synchronized(this)
		{
			prlinks = bprlinks.get(balltype);
		}
		
		if (prlinks == null || 
				prlinks.links == null || 
				prlinks.links.isEmpty() || 
				prlinks.links.entrySet() == null)

		{
			clearMomentHistory(ball, false, true, "No ball-pot-rule links");

			logst(null, null, ball, "NO b-p-r link found, FINISH"); // TO TEST ONLY

			return false;
		}

		logg.stamperrun("doIt: Number of PT-R links found: " + prlinks.links.size());
		logst(null, null, ball, "PT-R links found: " + prlinks.links.size()); // TO TEST ONLY

		logg.stamperrun("doIt: Start processing the Pot Types one by one");
		Iterator<Map.Entry<String, ArrayList<String>>> it = prlinks.links.entrySet().iterator();
		if (it == null)
		{
			clearMomentHistory(ball, false, true, "No pot types associated");

			return false;
		}
		
		// there maybe more links (from the same ball to different pot types), so go through
		// all the links for the ball
		wicreated = false; 
		while (it.hasNext())
		{				
			Map.Entry<String, ArrayList<String>> pair = it.next();
			
			if (pair == null)
			{
				continue;
			}

			// there is exactly one pot type for which we process the current ball
			// there can be more rules for that pot type, also we save them in an array
			pottype = pair.getKey();
			if (pottype == null || pottype.equals(""))
			{
				continue;
			}
			logg.stamperrun("doIt: Pot type: " + pottype);
			logst(null, null, ball, "Start processing Pot type " + pottype); // TO TEST ONLY

			ArrayList<String> rules = pair.getValue();
			if (rules == null || rules.isEmpty())
			{
				continue;
			}

			// ---------------------- Select candidate Pots -----------------------				
			logg.stamperrun("doIt: Start to select the pots");
			ps = new PotSelection();
			ps = selectPots(ball, pottype);
			if (ps == null)
			{
				ps = new PotSelection();
			}
			// Through balls go on with no pots, because selectPots always returns an empty
			// selection for them; they get a placeholder pot further down.
			if ((ps.getPotids() == null || ps.getPotids().size() == 0) && !ball.isThrough())
			{
				logg.stamperrun("doIt: No pots found");
				logst(null, null, ball, "NO POTS FOUND"); // TO TEST ONLY

				continue;
			}
			
			logg.stamperrun("doIt: Found " + ps.getPotids().size() + " pots");
			logst(null, null, ball, "Found number of pots: " + ps.getPotids().size()); // TO TEST ONLY
			
			// ---------------------- Time Stamp of Work Item  -------------------------				
			ts = Instant.now();
			
			// ---------------------- Lock Selected Pots ----------------------------------
			if (!ball.isNomod())
			{
				logg.stamperrun("doIt: Start locking the pots");
				logst(ps.getPotids(), ts, ball, "LOCK in Stamper"); // TO TEST ONLY

				// A refused lock is retried up to ten times, each time with the timestamp moved
				// one second later, e.g. T, then T+1s up to T+10s. The work items below take the
				// last timestamp tried, so they carry the one used for locking.
				boolean lockok = systemqm.lockpots(ts, ps.getPotids(), false);
				if (!lockok)
				{
					for (int pli = 0; pli < 10 && !lockok; pli++)
					{
						ts = ts.plusSeconds(1);
						
						lockok = systemqm.lockpots(ts, ps.getPotids(), false);
						if (lockok)
						{
							break;
						}
					}
				}
				if (!lockok)
				{
					// When all eleven attempts fail, the pots are locked once more with the last
					// flag set to true and the result is not checked, so processing always goes on
					// to create work items.
					systemqm.lockpots(ts, ps.getPotids(), true);
				}
				logg.stamperrun("doIt: Finished locking the pots");
			}

			// --------------------- Create a work item for the Pot -------------------------
			//
			// A multi ball gets one work item carrying all selected pots,
			// other ball usages get one work item per pot.
			if (ball.getUsage().equals("MULTI"))
			{
				logg.stamperrun("doIt: Ball is MultiBall, create 1 work item.");
				
				wi = new WorkItem();
				
				// The multi work item leaves potid empty and carries all selected pots in potids
				// instead.
				String potid = "";
				wi.setPotid(potid);
				wi.setPotids(ps.getPotids());
				wi.setBall(ball);
				wi.setRuleids(rules);
				wi.setTimestamp(ts);
				
				logst(null, null, ball, "Pushing multi WI to WI queue - CANNOT HAPPEN"); // TO TEST ONLY

				logg.min("Work item put into queue for ball " + id);
				memqworkitem.push(wi);
				wicreated = true;
			}
			else
			{
				logg.stamperrun("doIt: Ball is " + ball.getUsage() + ", create work item for each Pot.");

				// write work items into the work item queue for the workers
				// one for each pot affected by ball
				
				// through balls get a dummy pot so that one work item is still created
				if (ball.isThrough())
				{
					// The placeholder makes the loop below run, so a through ball still yields a
					// work item.
					ps.addPotid("DUMMY for THROUGH");
				}
				
				for (String p : ps.getPotids())
				{
					logg.stamperrun("doIt: Create work item for Pot " + p);

					wi = new WorkItem();
					wi.setPotid(p);
					
					if (ball.getUsage().equals("CONTEXT"))
					{
						logg.stamperrun("doIt: Contect Ball, set also the context Pots");
						// Only context balls carry the context pots found from the multimatch
						// entries; all other work items get null here.
						wi.setPotids(ps.getContextpotids());
					}
					else
					{
						wi.setPotids(null);
					}
					
					wi.setBall(ball);
					wi.setRuleids(rules);
					wi.setTimestamp(ts);
					
					logg.stamperrun("doIt: Push the WorkItem into the WorkItem queue, stamper done");
					logst(null, null, ball, "Pushing single WI to WI queue"); // TO TEST ONLY

					logg.min("Work item put into queue for ball " + id);
					memqworkitem.push(wi);
					wicreated = true;
				}
			}				
		}
		
		// Reached when every pot type was skipped; the moment history is moved to message history
		// as a normal, non-error end.
		if (!wicreated)
		{
			clearMomentHistory(ball, false, true, "No work item had to be created");
		}
		
		return false;
	}
	
	// external information set-up method
	// this can register the component in the Ident
	@Override
	public void setContext(Ident i)
	{		
		if (i == null)
		{
			error = true;
			return;
		}
		
		// save incoming info
		ident = i;
		
		if (ident.configRepo == null || ident.eru == null)
		{
			error = true;
			return;
		}
		
		// instantiate own worker data
		logg = ident.logg;
		if (logg == null)
		{
			logg = new LogUtil(ident);
		}

		logg.stamperconf("setContext: start");
		logg.min("STARTUP 3/4: start set up context");

		logg.stamperdebugc("setContext: get ER and QM for store type");
		systemer = ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
		systemqm = new TransLockManager(ident, ident.getStoreType());
		
		logg.stamperdebugc("setContext: get Ball-Pot-Rule links");
		// The links are read with argument 0 for processing; diagnostics reads them with 1 and
		// compares the two.
		bprlinks = ident.configRepo.ballpotrulelinks(0);
		if (ident.lf.isStamperdebugc() && bprlinks != null && bprlinks.size() > 0 && bprlinks.entrySet() != null)
		{
			Iterator<Map.Entry<String, BPRLinks>> it1 = bprlinks.entrySet().iterator();
			if (it1 != null)
			{
				while (it1.hasNext())
				{				
					Map.Entry<String, BPRLinks> pair1 = it1.next();
					
					if (pair1 == null)
					{
						continue;
					}
		
					String balltype = pair1.getKey();
					if (balltype == null)
					{
						continue;
					}
					logg.stamperdebugc("setContext: Links for Ball Type " + balltype + ":");
					
					BPRLinks vals1 = pair1.getValue();
					if (vals1 == null || vals1.links == null || vals1.links.entrySet() == null)
					{
						continue;
					}
		
					Iterator<Map.Entry<String, ArrayList<String>>> it2 = vals1.links.entrySet().iterator();
					if (it2 == null)
					{
						continue;
					}
					
					while (it2.hasNext())
					{				
						Map.Entry<String, ArrayList<String>> pair2 = it2.next();
						
						if (pair2 == null)
						{
							continue;
						}
			
						String pottype = pair2.getKey();
						if (pottype == null)
						{
							continue;
						}
						logg.stamperdebugc("setContext:    Pot Type " + pottype + " rules:");
						
						ArrayList<String> vals2 = pair2.getValue();
						if (vals2 == null || vals2.isEmpty())
						{
							continue;
						}
						
						for (String rule : vals2)
						{
							logg.stamperdebugc("setContext:       Rule: " + rule);
						}
					}
				}
			}
		}

		catcherers = new HashMap<>();
		// A BUNCH system is its own catcher, so the store-type repository is reused under the own
		// system id instead of opening a catcher connection.
		if (ident.getSysType().equals("BUNCH"))
		{
			logg.workerdebugc("setContext: BUNCH, the catcher ER is our own system");

			catcherers.put(ident.getSysId(), systemer);
		}
		else
		{			
			logg.workerdebugc("setContext: getting catcher ERs");
			ArrayList<String> catchers = ident.configRepo.catchers(false, 0); // all catchers
			if (catchers != null && !catchers.isEmpty())
			{
				for (String catcher : catchers)
				{
					if (catcher != null && !catcher.equals(""))
					{
						logg.workerdebugc("setContext: ER for catcher " + catcher);
							
						catcherers.put(catcher, ident.eru.getErStandardCatcher(catcher, Constants2.DBDEFAULTCONNECT));
					}
				}
			}
		}
				
		// The work item queue is checked last, after the repositories were opened; without it the
		// component is marked in error and never registers in Ident.
		if (ident.memqworkitem == null)
		{
			error = true;
			return;
		}
		memqworkitem = ident.memqworkitem;
		
		logg.stamperdebugc("setContext: registering in Ident");
		ident.registerProcessorTemplate(this);

		logg.min("STARTUP 4/4: set up context completed. BPRL: " + bprlinks.size() + ", C: " + catcherers.size());
	}

	/**
	 * Select one or more pots in the Pot table for the given pot type.
	 * 
	 * This depends on the ball usage:
	 * - SINGLE, SPLIT, CONTEXT and WAKEUP balls select by the ball's own
	 *   match values (WAKEUP looks for PAUSED pots, the others for ACTIVE ones),
	 *   and also get the pots of the ball's multimatch entries as context pots
	 * - other usages select by the ball's multimatch entries only
	 * 
	 * @param b the ball
	 * @param pottype the pot type to select
	 * 
	 * @return the selected pot ids
	 */
	private PotSelection selectPots(Ball b, String pottype)
	{
		PotSelection ret = new PotSelection();
		
		if (error)
		{
			return ret;
		}
		
		if (b == null)
		{
			return ret;
		}
		if (pottype == null || pottype.equals(""))
		{
			return ret;
		}
		
		if (logg == null)
		{
			logg = new LogUtil(ident);
		}
		
		if (systemer == null)
		{
			return ret;
		}
		
		logg.stamperrun("selectPots: start");
		
		// Through balls select no pots at all.
		if (b.isThrough())
		{
			return ret;
		}
		
		String potstatus = "";
		// WAKEUP balls look for PAUSED pots; all other usages look for ACTIVE ones.
		if (b.getUsage().equals("WAKEUP"))
		{
			potstatus = "PAUSED";
		}
		else
		{
			potstatus = "ACTIVE";
		}

		logg.stamperdebugc("selectPots: Ball usage is " + b.getUsage() + ", selecting Pots with status " + potstatus);
		
		if (b.getUsage().equals("SINGLE") ||
				b.getUsage().equals("SPLIT") ||
				b.getUsage().equals("CONTEXT") ||
				b.getUsage().equals("WAKEUP"))
		{
			logg.stamperdebugc("selectPots: Do DB selection for Ball usage " + b.getUsage());

	        ret.setPotids(systemer.readPotComplex(pottype, b.getMatchkey(), b.getMatchval(), 
	        		b.getProp0(), b.getProp1(), b.getProp2(), 
	        		b.getProp3(), b.getProp4(), b.getProp5(), 
	        		b.getProp6(), b.getProp7(), b.getProp8(), b.getProp9(),
	        		potstatus));
	        
			// also the pots found through the match codes
	        ArrayList<String> epms = selectPotsByExtra(b.getMatchkey(), b.getMatchval(), pottype, potstatus);
	        for (String ep : epms)
	        {
	        		ret.addPotid(ep);
	        }
		
	        if (b.getUsage().equals("CONTEXT"))
	        {
	        		logg.stamperrun("selectPots: Context Ball, also select the context pots");
	        }
	        
	        ret.setContextpotids(selectMultimatch(b, pottype, potstatus));
		}
		else
		{
			logg.stamperdebugc("selectPots: Do DB selection for MultiBall");

			ret.setPotids(selectMultimatch(b, pottype, potstatus));
		}
		
		return ret;
	}

	/**
	 * The ball might have several conditions for Pot selections, 
	 * all these are carried as an array of MultiMatch type elements.
	 * This small method goes through that array.
	 * In case we have parallel sets of conditions, they are OR'd,
	 * so this gives the list of possible pots.  
	 * 
	 * @param b the ball
	 * @param pottype the pot type to select
	 * @param potstatus the pot status to select
	 * @return the selected pot ids
	 */
	private ArrayList<String> selectMultimatch(Ball b, String pottype, String potstatus)
	{
		ArrayList<String> ret = new ArrayList<>();
		
		if (error)
		{
			return ret;
		}
		
		if (b == null || b.getMultimatch() == null || b.getMultimatch().getMm() == null)
		{
			return ret;
		}
		if (pottype == null || pottype.equals(""))
		{
			return ret;
		}
		if (potstatus == null || potstatus.equals(""))
		{
			return ret;
		}
		
		if (logg == null)
		{
			logg = new LogUtil(ident);
		}
		
		if (systemer == null)
		{
			return ret;
		}
		
		logg.stamperrun("selectMultimatch: start");
		
        ArrayList<MultiMatch> mm = b.getMultimatch().getMm();
        if (mm == null || mm.isEmpty())
        {
            return ret;
        }
        
        for (MultiMatch m : mm)
        {
        		logg.stamperdebugc("selectMultimatch: ... processing multimatch entry ...");
        		
            ArrayList<String> r = systemer.readPotComplex(pottype, m.getMatchkey(), m.getMatchval(), 
            		m.getProp0(), m.getProp1(), m.getProp2(), 
            		m.getProp3(), m.getProp4(), m.getProp5(), 
            		m.getProp6(), m.getProp7(), m.getProp8(), m.getProp9(),
            		potstatus);
            
            if (r != null && !r.isEmpty())
	        {
		        for (String s : r)
		        {
		            	// Conditions are OR'd: pots from every multimatch entry and from its match
		            	// codes are merged, with duplicates dropped by a linear contains check.
		            	if (!ret.contains(s))
		            	{
		            		ret.add(s);
		            	}
		        }
	        }
            
			// also the pots found through the match codes
	        ArrayList<String> epms = selectPotsByExtra(m.getMatchkey(), m.getMatchval(), pottype, potstatus);
	        for (String ep : epms)
	        {
	        		if (!ret.contains(ep))
	        		{
	        			ret.add(ep);
	        		}
	        }
        }
        logg.stamperdebugc("selectMultimatch: end");
		
		return ret;
	}

	/**
	 * Try to select Pots by extra matchkeys.
	 * 
	 * The MatchCodes table is read for the matchkey-matchval pair,
	 * then the Pots found there are checked for pot type and pot status.
	 * 
	 * @param matchkey
	 * @param matchval
	 * @param pottype
	 * @param potstatus
	 * 
	 * @return the ids of the matching pots
	 */
	private ArrayList<String> selectPotsByExtra(String matchkey, String matchval, String pottype, String potstatus)
	{
		ArrayList<String> ret = new ArrayList<>();
		// An empty matchval is allowed; only a null value or an empty matchkey stops the search.
		if (matchkey == null || matchval == null || matchkey.equals(""))
		{
			return ret;
		}
		
		if (error)
		{
			return ret;
		}
		
		if (pottype == null || pottype.equals(""))
		{
			return ret;
		}
		if (potstatus == null || potstatus.equals(""))
		{
			return ret;
		}
		
		if (logg == null)
		{
			logg = new LogUtil(ident);
		}
		
		if (systemer == null)
		{
			return ret;
		}
		
		logg.stamperrun("Selecting Pots by extra, key = " + matchkey + ", val = " + matchval);
		
		ArrayList<MatchCode> mcs = systemer.readMatchCodesBy("matchkey", matchkey, "matchval", matchval, null, null);
		if (mcs == null || mcs.isEmpty())
		{
			return ret;
		}
		
		// we found some possible pots based on the key-val
		// so now we read those Pots and do the pottype-potstatus check
		for (MatchCode mc : mcs)
		{
			ArrayList<Pot> pots = systemer.readPotBy("id", mc.getId());
			if (pots != null && pots.size() > 0)
			{
				try
				{
					// Only the first pot read for each match code id is checked; a pot with a null
					// type or status throws inside the try and is skipped.
					Pot pot = pots.get(0);
					
					if (pot.getType().equals(pottype) && pot.getPotstatus().equals(potstatus))
					{
						ret.add(pot.getId());
					}
				}
				catch (Exception e)
				{
					// nothing to do
				}
			}
		}
		
		logg.stamperrun("Found " + ret.size() + " pots by extra match.");
		
		return ret;
	}
	
	// reload method
	// this can handle the reload parameter RELOADCONFIG
	@Override
	public void reloadConfig(InternalMessage msg)
	{
		if (msg == null)
		{
			return;
		}
	
		if (!msg.getMsgtype().equals("RELOADCONFIG"))
		{
			return;
		}
		
		if (msg.getParams() == null)
		{
			return;
		}
		
		if (error)
		{
			return;
		}
		
		if (logg == null)
		{
			logg = new LogUtil(ident);
		}
		
		if (ident.configRepo == null || ident.eru == null)
		{
			return;
		}
		
		logg.stamperconf("reloadConfig: start");
		logg.min("RELOAD 1/2: start reloading context");

		if (msg.hasparam("CONFIGCHANGEALL") || 
				msg.hasparam("CONFIGCHANGEBPRLINK") ||
				msg.hasparam("CONFIGCHANGERULE"))
		{
			logg.stamperdebugc("reloadConfig: BPR link change message came");
			
			HashMap<String, BPRLinks> locbprlinks = ident.configRepo.ballpotrulelinks(0);
			// A null result keeps the links already loaded, so a failed read does not leave the
			// stamper without links.
			if (locbprlinks != null)
			{
				synchronized(this)
				{
					bprlinks = locbprlinks;
				}
			}
			
			if (bprlinks != null && bprlinks.entrySet() != null && ident.lf.isStamperdebugc())
			{
				Iterator<Map.Entry<String, BPRLinks>> it1 = null;
				synchronized(this)
				{
					it1 = bprlinks.entrySet().iterator();
				}
				if (it1 != null)
				{
					while (it1.hasNext())
					{				
						Map.Entry<String, BPRLinks> pair1 = it1.next();
						
						if (pair1 == null)
						{
							continue;
						}
			
						String balltype = pair1.getKey();
						if (balltype == null)
						{
							continue;
						}
						logg.stamperdebugc("setContext: Links for Ball Type " + balltype + ":");
						
						BPRLinks vals1 = pair1.getValue();
						if (vals1 == null || vals1.links == null || vals1.links.entrySet() == null)
						{
							continue;
						}
			
						Iterator<Map.Entry<String, ArrayList<String>>> it2 = vals1.links.entrySet().iterator();
						if (it2 == null)
						{
							continue;
						}
						
						while (it2.hasNext())
						{				
							Map.Entry<String, ArrayList<String>> pair2 = it2.next();
							
							if (pair2 == null)
							{
								continue;
							}
				
							String pottype = pair2.getKey();
							if (pottype == null)
							{
								continue;
							}
							logg.stamperdebugc("setContext:    Pot Type " + pottype + " rules:");
							
							ArrayList<String> vals2 = pair2.getValue();
							if (vals2 == null || vals2.isEmpty())
							{
								continue;
							}
							
							for (String rule : vals2)
							{
								logg.stamperdebugc("setContext:       Rule: " + rule);
							}
						}
					}
				}
			}
		}
		
	    if (msg.hasparam("CONFIGCHANGEALL") || 
	    		msg.hasparam("CONFIGCHANGESYSTEM"))
	    {	    	    
			if (ident.getSysType().equals("BUNCH"))
			{
				logg.workerdebugc("setContext: BUNCH, the catcher ER is our own system");
			
				synchronized (this)
				{
					catcherers = new HashMap<>();
					catcherers.put(ident.getSysId(), systemer);
				}
			}
			else
			{			
				logg.workerdebugc("setContext: getting catcher ERs");
				ArrayList<String> catchers = ident.configRepo.catchers(false, 0); // all catchers
				// A null or empty catcher list keeps the current catcher repositories.
				if (catchers != null && !catchers.isEmpty())
				{
					synchronized (this)
					{
						catcherers = new HashMap<>();
						
						for (String catcher : catchers)
						{
							if (catcher != null && !catcher.equals(""))
							{
								logg.workerdebugc("setContext: ER for catcher " + catcher);
									
								catcherers.put(catcher, ident.eru.getErStandardCatcher(catcher, Constants2.DBDEFAULTCONNECT));
							}
						}
					}
				}
			}
	    }
		
		// The own repository and lock manager get the message when they exist, or are created when
		// set-up left them null.
		if (systemer != null)
		{
			systemer.reloadConfig(msg);
		}
		else
		{
			systemer = ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
		}
		if (systemqm != null)
		{
			systemqm.reloadConfig(msg);
		}
		else
		{
			systemqm = new TransLockManager(ident, ident.getStoreType());
		}

		logg.workerdebugc("reloadConfig: calling reloadConfig of all catcher ERs");
		if (catcherers != null && catcherers.entrySet() != null)
		{
			Iterator<Map.Entry<String, EntityRepo>> it = null;
			synchronized (this)
			{
				it = catcherers.entrySet().iterator();
			}
			if (it != null)
			{
				while (it.hasNext())
				{                
					Map.Entry<String, EntityRepo> pair = it.next();
					
					if (pair == null || pair.getValue() == null || 
						!(pair.getValue() instanceof EntityRepo))
					{
						continue;
					}
					EntityRepo e = pair.getValue();
					if (e == null)
					{
						continue;
					}
					
					e.reloadConfig(msg);
				}
			}
		}
		
		logg.min("RELOAD 2/2: context reload completed. BPRL: " + bprlinks.size() + ", C: " + catcherers.size());
	}
	
	// pause method
	@Override
	public void pause()
	{
		if (error)
		{
			return;
		}
		if (logg == null)
		{
			logg = new LogUtil(ident);
		}

		logg.min("Pause");
	}
	
	@Override
	public void restart()
	{
		if (error)
		{
			return;
		}
		if (logg == null)
		{
			logg = new LogUtil(ident);
		}

		logg.min("Restart");
	}
	
	// finalise method
	// destroys the own repository, the lock manager and the catcher repositories
	@PreDestroy
	@Override
	public void destroy()
	{		
		if (error)
		{
			return;
		}
		if (logg == null)
		{
			logg = new LogUtil(ident);
		}

		logg.min("Shutdown");
		
		logg.stamperconf("STAMPER DESTROY: Shutdown");

		logg.stamperconf("STAMPER DESTROY: ER.destroy");
		if (systemer != null)
		{
			systemer.destroy();
		}
		
		logg.stamperconf("STAMPER DESTROY: QM.destroy");
		if (systemqm != null)
		{
			systemqm.destroy();
		}

		logg.workerdebugc("destroy: destroying ERs of the catchers");
		if (catcherers != null && catcherers.entrySet() != null)
		{
			Iterator<Map.Entry<String, EntityRepo>> it = null;
			synchronized (this)
			{
				it = catcherers.entrySet().iterator();
			}
			if (it != null)
			{
				while (it.hasNext())
				{                
					Map.Entry<String, EntityRepo> pair = it.next();
					
					if (pair == null || pair.getValue() == null || 
						!(pair.getValue() instanceof EntityRepo))
					{
						continue;
					}
					EntityRepo e = pair.getValue();
					if (e == null)
					{
						continue;
					}
					
					e.destroy();
				}
			}
		}
	}
	
	// deregister method
	// removes the component from the Ident
	@Override
	public void deregister()
	{
		if (error)
		{
			return;
		}
		if (logg == null)
		{
			logg = new LogUtil(ident);
		}

		logg.min("Deregistering from Ident");
		
		ident.deregisterProcessorTemplate(this);
	}
	
	private void clearMomentHistory(Ball ball, boolean isError, boolean logit, 
			String errortext)
	{
		if (error)
		{
			return;
		}
		
		if (ball == null)
		{
			return;
		}
		// Without a source system id and message id the moment history cannot be found, and the
		// method returns before logging, so even an error text is not written to the log.
		if (ball.getSourcesysid() == null || ball.getSourcesysid().equals(""))
		{
			return;
		}
		if (ball.getMessageid() == null || ball.getMessageid().equals(""))
		{
			return;
		}
		if (errortext == null)
		{
			errortext = "";
		}
		
		if (catcherers == null || catcherers.isEmpty())
		{
			return;
		}
		
		if (isError)
		{
			logg.error("Stamper", errortext, null);
		}
		if (logit)
		{
			logg.stamperrun(errortext);
		}
		
		EntityRepo cer = null;
		synchronized(this)
		{
			// The source system id selects the catcher repository; in a BUNCH system this is the
			// own repository stored under the own system id.
			cer = catcherers.get(ball.getSourcesysid());
		}
		if (cer == null)
		{
			return;
		}
		
		ArrayList<MomentHistory> amoh = cer.readMomentHistoryBy("id", ball.getMessageid());
		if (amoh == null || amoh.isEmpty())
		{
			return;
		}
		
		MomentHistory moh = null;
		try
		{
			// Only the first moment history entry for the message id is moved.
			moh = amoh.get(0);
		}
		catch (IndexOutOfBoundsException e)
		{
			return;
		}
		if (moh == null)
		{
			return;
		}		
		
		if (isError)
		{
			MessageError me = new MessageError();
			me.setId(moh.getId());
			me.setSender(moh.getSender());
			me.setTimestamp(moh.getTimestamp());
			me.setContent(moh.getContent());
			me.setError(errortext);
		
			// The moment history entry is deleted only after its copy was saved, so a failed save
			// leaves it in place.
			if (cer.save(me, true))
			{
				cer.delete(moh);
			}
		}
		else
		{
			MessageHistory meh = new MessageHistory();
			meh.setId(moh.getId());
			if (ball.getProp9().equals("POTSTESTOBJECTB"))
			{
				meh.setSender("POTSTESTOBJECTH");
			}
			else
			{
				meh.setSender(moh.getSender());
			}
			meh.setTimestamp(moh.getTimestamp());
			meh.setContent(moh.getContent());
		
			if (cer.save(meh, true))
			{
				cer.delete(moh);
			}
		}
	}
	
	// serial test logging, only for balls marked as test objects
	private void logst(ArrayList<String> potids, Instant ts, Ball ball, String text)
	{
		if (error)
		{
			return;
		}
		if (logg == null)
		{
			logg = new LogUtil(ident);
		}
		if (!logg.stestactive())
		{
			return;
		}
		
		if (ball == null)
		{
			logg.stest("BAD SERIAL TEST LOG ENTRY");
			return;
		}
		// Serial test lines are written only for balls whose prop9 holds the test marker.
		if (!ball.getProp9().equals("POTSTESTOBJECTB"))
		{
			return;
		}
		
		if (ts == null)
		{
			// A missing timestamp is logged as the epoch and an empty pot list as "ppp", so every
			// line keeps the same shape, e.g. "STEST P-ppp.1970-01-01T00:00:00Z B-type-val-serial
			// - text(sysname)".
			ts = Instant.ofEpochMilli(0);
		}
		
		String potid = "";
		if (potids == null || potids.size() == 0)
		{
			potid = "ppp";
		}
		else
		{
			potid = potids.get(0);
		}
		String type = ball.getType();
		String val = ball.getMatchval();
		String serial = ball.getProp7();
		
		if (text == null)
		{
			text = "no text";
		}
		
		logg.stest("STEST P-" + potid + "." + ts + " B-" + type + "-" + val + "-" + serial + " - " + text + "(" + ident.getSysName() + ")");
	}
	
	@Override
	public DiagProcess diagnostics()
	{
		DiagProcess ret = new DiagProcess();
		
		if (ident == null || ident.diagutil == null)
		{
			ret.setStatus("A_ERROR");
			ret.addLog("FATAL ERROR: ident/diagutil null, restart the system");
	
			return ret;
		}

		ret = ident.diagutil.helpDiagStoreProcesses("Stamper", systemer, systemqm, catcherers);
		
		DiagProcessLine dpl = new DiagProcessLine();
		dpl.setJclass("Stamper");
		dpl.setElement("Ball Pot Rule links");
		dpl.setStatus("C_OK");
		
		if (bprlinks == null)
		{
			ret.addLog("Stamper: bprlinks is null");
			ret.addMessage("CONFIGCHANGEBPRLINK");
			ret.setStatus("A_ERROR");
			
			dpl.setStatus("A_ERROR");
		}
		else
		{
			dpl.setValue(String.valueOf(bprlinks.size()));
			
			HashMap<String, BPRLinks> diagbprlinks = ident.configRepo.ballpotrulelinks(1);
			
			if (diagbprlinks == null)
			{
				ret.addLog("Stamper: no Ball Pot Rule links in the system!");
				ret.setStatus("B_WARNING");
				
				dpl.setStatus("B_WARNING");
			}
			else
			{				
				// A difference between the loaded links and the current configuration raises a
				// warning and asks for CONFIGCHANGEBPRLINK, which reloadConfig handles by reading
				// the links again.
				boolean same = HelpUtil.compareHBprlinks(bprlinks, diagbprlinks);
				if (!same)
				{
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
}
