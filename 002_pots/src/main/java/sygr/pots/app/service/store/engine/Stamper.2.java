/*
 * Turns queued ball ids into work items. doIt takes one id at a time from the transactional "BALL"
 * queue and reads that ball from the store, falling back to an in-memory map and timed retries.
 * For each pot type linked to the ball's type it selects matching pots, locks them with a
 * timestamp, and pushes WorkItems onto the shared in-memory queue. setContext must run first: it
 * fills the repositories, the ball-pot-rule link map, the catcher repositories and the queue, and
 * sets error when a prerequisite is missing, after which most methods return at once. reloadConfig
 * swaps the link and catcher maps under synchronized(this), and doIt reads the link map under the
 * same lock.
 */
package sygr.pots.app.service.store.engine;

import jakarta.annotation.PreDestroy;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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

public class Stamper extends ProcessorTemplate {

	private Ident ident = null;
	
	private EntityRepo systemer = null;

	private TransLockManager systemqm = null;

	/**
	 * Keyed by ball type; each value's links map goes from pot type to the rule ids used for work
	 * items of that pot type. reloadConfig replaces the whole map rather than editing it, and doIt
	 * reads it under synchronized(this).
	 */
	private volatile HashMap<String, BPRLinks> bprlinks = new HashMap<String, BPRLinks>();
	
	/**
	 * Taken from ident in setContext; doIt pushes one WorkItem per selected pot, or a single one
	 * for MULTI usage.
	 */
	private MemoryQueue<WorkItem> memqworkitem = null;
	
	private LogUtil logg = null;
	
	/**
	 * Set by setContext when ident, its configRepo, eru or memqworkitem is missing; nothing in
	 * this class clears it, and doIt then returns true without pulling anything.
	 */
	boolean error = false;

	/**
	 * Keyed by catcher system id, or by this system's own id in a BUNCH system; clearMomentHistory
	 * looks up the repo by the ball's source system id.
	 */
	private volatile HashMap<String, EntityRepo> catcherers = new HashMap<String, EntityRepo>();

	/**
	 * Returns true when no id was taken from the queue (error, paused, no connections, empty
	 * queue) and false once an id was pulled, whether it was then processed or failed.
	 */
	@Override
	public boolean doIt() {
		
		Ball ball = null;

		String balltype = "";
		String pottype = "";
		
		boolean wicreated = false;

		if (error) {
			return true;
		}
		
		if(logg == null) {
			logg = new LogUtil(ident);
		}

		if (ident.systemPaused) {
			logg.stamperdebugr("doIt: inactive");
			return true;
		}

		if (systemqm == null || systemer == null) {
			logg.stamperdebugr("doIt: no DB connections");
			return true;
		}

		logg.stamperdebugr("doIt: Get " + ident.wb + " from queue");
		// A null or empty id means the queue has nothing ready.
		String id = systemqm.pullOldestAndLock("BALL");
		if (id == null || id.equals("")) {
			logg.stamperdebugr("doIt: has nothing to do");
			return true;
		} else {
			logg.stamperrun("doIt: " + ident.wb + " to process: " + id);
			logg.min(ident.wb + " to process: " + id);
		}

		logg.stamperrun("doIt: Deleting queue entry");
		// The queue entry is removed before the ball is read, so an id whose ball is never found
		// is not picked up again by later calls.
		systemqm.delete("BALL", id);

		ArrayList<Ball> balls = new ArrayList<Ball>();
		logg.stamperrun("doIt: Trying to read " + ident.wb + " from database");
		balls = systemer.readBallBy("id", id);
		// When the store has no ball, it is taken from ident.exu.instantballs; the entry is
		// removed so the ball is consumed once, and prop9 is overwritten with "INSTANTBALL".
		if(balls == null || balls.isEmpty()) {
			logg.stamperrun("Not found in database");
			if(ident.exu != null) {
				if(ident.exu.instantballs != null) {
					logg.stamperrun("Trying to read from ExternalClassUtil.instantballs");
					Ball instaball = ident.exu.instantballs.get(id);
					if(instaball != null) {
						logg.stamperrun("Received " + ident.wb + " from memory");
						if(balls == null) {
							balls = new ArrayList<Ball>();
						}
						instaball.setProp9("INSTANTBALL");
						balls.add(instaball);
						logg.stamperrun("Removing " + ident.wb + " from memory");
						ident.exu.instantballs.remove(id);
					} else {
						logg.stamperrun(ident.wb + " was not found in memory");
					}
				}
			}
		}
		boolean dbreadsuccess = false;
		if(balls != null) {
			if(!balls.isEmpty()) {
				dbreadsuccess = true;
			}
		}
		// Up to five more store reads, sleeping i seconds before read i, so a missing ball holds
		// this call for up to 1+2+3+4+5 = 15 seconds; an interrupt during the sleep is swallowed
		// and the loop goes on.
		for(int i = 1; (i <= 5) && !dbreadsuccess; i++) {
			logg.stamperrun("Retrying reading from database");
			try {
				Thread.sleep(i*1000);
			} catch (Exception gge) {}
			balls = systemer.readBallBy("id", id);
			if(balls != null) {
				if(!balls.isEmpty()) {
					dbreadsuccess = true;
				}
			}
		}
		if (balls == null || balls.isEmpty()) {
			logg.stamperrun("doIt: ERROR: " + ident.wb + " not found in DB");
			logg.error("Stamper.doIt", "ERROR: " + ident.wb + " not found in DB", null);
			return false;
		} else {
			logg.stamperrun("doIt: " + ident.wb + " found in DB");
		}

		// Only the first ball of the result is processed.
		try {
			ball = balls.get(0);
		} catch (IndexOutOfBoundsException e) {
			logg.stamperrun("doIt: ERROR: " + ident.wb + " not found in DB");
			logg.error("Stamper.doIt", " ERROR: " + ident.wb + " not found in DB", null);
			return false;
		}
		balltype = ball.getType();
		// A typeless ball is treated as an error: its moment history record is moved to a
		// MessageError with this text.
		if (balltype == null || balltype.equals("")) {
			clearMomentHistory(ball, true, false, "ERROR: Ball has no type");
			return false;
		}
		
		logst(null, null, ball, "Received from Catcher");

		logg.stamperrun("doIt: Get the BPR links for " + ident.wbt + " " + balltype);
		BPRLinks prlinks = new BPRLinks();
		// Missing links end processing without error; clearMomentHistory moves the record to
		// message history and logs the text.
		if(bprlinks == null || bprlinks.isEmpty()) {
			clearMomentHistory(ball, false, true, "No ball-pot-rule links");
			return false;
		}
		// Pairs with the swap in reloadConfig, so the lookup sees either the old or the new map.
		synchronized (this) {
			prlinks = bprlinks.get(balltype);
		}
		if(prlinks == null) {
			clearMomentHistory(ball, false, true, "No ball-pot-rule links");
			logst(null, null, ball, "NO b-p-r link found, FINISH");
			return false;
		}
		if(prlinks.links == null || prlinks.links.isEmpty() || prlinks.links.entrySet() == null) {
			clearMomentHistory(ball, false, true, "No ball-pot-rule links");
			logst(null, null, ball, "NO b-p-r link found, FINISH");
			return false;
		}

		logg.stamperrun("doIt: Number of PT-R links found: " + prlinks.links.size());
		
		logst(null, null, ball, "PT-R links found: " + prlinks.links.size());

		logg.stamperrun("doIt: Start processing the " + ident.wpts + " one by one");
		// Each entry is one pot type with its rule ids; every pot type is handled independently
		// and may add its own work items.
		Iterator<Map.Entry<String, ArrayList<String>>> it = prlinks.links.entrySet().iterator();
		if (it == null) {
			clearMomentHistory(ball, false, true, "No pot types associated");
			return false;
		}
		wicreated = false;
		while (it.hasNext()) {
			Map.Entry<String, ArrayList<String>> pair = it.next();
			if (pair != null) {
				pottype = pair.getKey();
				// Blank pot types and pot types with no rules are skipped and create no work item.
				if (pottype == null || pottype.equals("")) {
					continue;
				}
				logg.stamperrun("doIt: " + ident.wpt + ": " + pottype);
				
				logst(null, null, ball, "Start processing Pot type " + pottype);
				
			} else {
				continue;
			}
			ArrayList<String> rules = pair.getValue();
			if (rules == null || rules.isEmpty()) {
				continue;
			}

			logg.stamperrun("doIt: Start to select the " + ident.wps);
			PotSelection ps = new PotSelection();
			// A null selection is replaced by an empty one so the size checks below can run.
			ps = selectPots(ball, pottype);
			if (ps == null) {
				ps = new PotSelection();
			}
			// selectPots returns an empty selection for a through ball, so that case goes on and
			// gets a placeholder pot id further down; other balls with no pots move to the next
			// pot type.
			if (ps.getPotids() == null || ps.getPotids().size() == 0) {
				if(ball.isThrough()) {
					// do nothing, create a WI regardless of selection
				} else {
					logg.stamperrun("doIt: No " + ident.wps + " found");
					
					logst(null, null, ball, "NO POTS FOUND");
					
					continue;
				}
			}
			logg.stamperrun("doIt: Found " + ps.getPotids().size() + " " + ident.wps);
			
			logst(null, null, ball, "Found number of pots: " + ps.getPotids().size());

			// The same timestamp is used for locking and stamped on every work item of this pot
			// type.
			Instant ts = Instant.now();
			
			// Balls flagged nomod skip locking entirely.
			if(!ball.isNomod()) {

				logg.stamperrun("doIt: Start locking the " + ident.wps);
				
				logst(ps.getPotids(), ts, ball, "LOCK in Stamper");
				
				// A failed lock is retried up to ten times, moving the timestamp one second later
				// each time; for example, a failure at t and a success at t+1s leaves ts at t+1s
				// for the work items.
				boolean lockok = systemqm.lockpots(ts, ps.getPotids(), false);
				if (!lockok) {
					for(int pli = 0; pli < 10 && !lockok; pli++) {
						ts = ts.plusSeconds(1);
						lockok = systemqm.lockpots(ts, ps.getPotids(), false);
						if(lockok) {
							break;
						}
					}
				}
				// After eleven failed attempts, lockpots is called once more at the last timestamp
				// (t+10s) with the final argument true, and its result is not checked.
				if (!lockok) {
					systemqm.lockpots(ts, ps.getPotids(), true);
				}

				logg.stamperrun("doIt: Finished locking the " + ident.wps);
			}

			// MULTI usage yields one work item carrying all selected pot ids and an empty single
			// pot id.
			if (ball.getUsage().equals("MULTI")) {
				logg.stamperrun("doIt: " + ident.wb + " is MultiBall, create 1 work item.");
				WorkItem wi = new WorkItem();
				wi.setPotid("");
				wi.setPotids(ps.getPotids());
				wi.setBall(ball);
				wi.setRuleids(rules);
				wi.setTimestamp(ts);
				
				logst(null, null, ball, "Pushing multi WI to WI queue - CANNOT HAPPEN");
				
				logg.min("Work item put into queue for " + ident.wb + " " + id);
				memqworkitem.push(wi);
				wicreated = true;
			} else {
				logg.stamperrun("doIt: " + ident.wb + " is " + ball.getUsage() + ", create work item for each " + ident.wp + ".");
				// The selection of a through ball is empty, so this placeholder id makes the loop
				// below produce exactly one work item.
				if(ball.isThrough()) {
					ps.addPotid("DUMMY for THROUGH");
				}
				for (String p : ps.getPotids()) {
					logg.stamperrun("doIt: Create work item for " + ident.wp + " " + p);
					WorkItem wi = new WorkItem();
					wi.setPotid(p);
					// Only CONTEXT balls carry the context pot ids that selectPots built from the
					// multimatch entries; other usages get null.
					if (ball.getUsage().equals("CONTEXT")) {
						logg.stamperrun("doIt: Context " + ident.wb + ", set also the context " + ident.wps);
						wi.setPotids(ps.getContextpotids());
					} else {
						wi.setPotids(null);
					}
					wi.setBall(ball);
					wi.setRuleids(rules);
					wi.setTimestamp(ts);
					logg.stamperrun("doIt: Push the WorkItem into the WorkItem queue, stamper done");
					
					logst(null, null, ball, "Pushing single WI to WI queue");
					
					logg.min("Work item put into queue for " + ident.wb + " " + id);
					memqworkitem.push(wi);
					wicreated = true;
				}
			}
		}
		
		// When no pot type produced a work item, the moment history record is moved to message
		// history.
		if(!wicreated) {
			clearMomentHistory(ball, false, true, "No work item had to be created");
		}

		return false;
	}

	@Override
	public void setContext(Ident i) {

		// Each missing prerequisite sets error and returns; fields assigned before that point keep
		// their values.
		if (i == null) {
			error = true;
			return;
		}
		ident = i;

		if (ident.configRepo == null || ident.eru == null) {
			error = true;
			return;
		}

		// The logger from ident is reused when present.
		logg = (ident.logg == null) ? new LogUtil(ident) : ident.logg;

		logg.stamperconf("setContext: start");
		
		logg.min("STARTUP 3/4: start set up context");
		

		logg.stamperdebugc("setContext: get ER and QM for store type");
		systemer = ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
		systemqm = new TransLockManager(ident, ident.getStoreType());

		logg.stamperdebugc("setContext: get " + ident.wb + "-" + ident.wp + "-Rule links");
		// Argument 0 is also used by reloadConfig, while diagnostics reads with 1 to compare
		// against this map.
		bprlinks = ident.configRepo.ballpotrulelinks(0);
		
		// Debug dump only: logs every ball type, its pot types and their rule ids, skipping null
		// keys.
		if(ident.lf.isStamperdebugc() && bprlinks != null) {
			
			if(bprlinks.size() > 0 && bprlinks.entrySet() != null) {
				
				
				Iterator<Map.Entry<String, BPRLinks>> ballIt = bprlinks.entrySet().iterator();
			    if(ballIt != null) {
			        while(ballIt.hasNext()) {
			        	
			            Map.Entry<String, BPRLinks> ballPair = ballIt.next();
			            if(ballPair == null) {
			                continue;
			            }
			            String balltype = ballPair.getKey();
			            if(balltype == null) {
			            	continue;
			            }
			            
			            logg.stamperdebugc("setContext: Links for " + ident.wbt + " " + balltype + ":");
			            
			            BPRLinks ballLinks = ballPair.getValue();
			            if(ballLinks != null) {
			                if(ballLinks.links != null && ballLinks.links.entrySet() != null) {
			                	
			                    Iterator<Map.Entry<String, ArrayList<String>>> potIt = ballLinks.links.entrySet().iterator();
			                    if(potIt == null) {
			                        continue;
			                    }
			                    while(potIt.hasNext()) {
		                        
			                    	Map.Entry<String, ArrayList<String>> potPair = potIt.next();
			                        if(potPair == null) {
			                            continue;
			                        }
			                        String pottype = potPair.getKey();
			                        if(pottype == null) {
			                        	continue;
			                        }
			                        
			                        logg.stamperdebugc("setContext:    " + ident.wpt + " " + pottype + " rules:");
			                        
			                        ArrayList<String> potRules = potPair.getValue();
			                        if(potRules != null) {
			                            if(!potRules.isEmpty()) {
			                                for(String rule: potRules) {
			                                
			                                	logg.stamperdebugc("setContext:       Rule: " + rule);
			                                
			                                }
			                            }
			                        }
			                    }
			                }
			            }
			        }
			    }
			}
		}
		
		// In a BUNCH system the catcher repo is this system's own store repo under its own id;
		// otherwise one repo is created per non-empty catcher id from the configuration.
		catcherers = new HashMap<String, EntityRepo>();
	    if(ident.getSysType().equals("BUNCH")) {
			
	    	logg.workerdebugc("setContext: BUNCH, the catcher ER is our own system");
			
	    	catcherers.put(ident.getSysId(), systemer);
			
	    } else {
	    	
	    	logg.workerdebugc("setContext: getting catcher ERs");
			
	    	ArrayList<String> catchers = ident.configRepo.catchers(false, 0);
	        if(catchers != null) {
	            if(!catchers.isEmpty()) {
	            
	            	for(String catcher: catchers) {
	                
	            		if(catcher != null) {
	                    	if(!catcher.equals("")) {
	                        
	                    		logg.workerdebugc("setContext: ER for catcher " + catcher);
	                        
	                    		catcherers.put(catcher, ident.eru.getErStandardCatcher(catcher, Constants2.DBDEFAULTCONNECT));
	                        }
	                    }
	            	}
	            }
	        }
	    }

		// Checked last, so on failure the repositories built above stay assigned while error keeps
		// doIt idle.
		if(ident.memqworkitem == null) {
			error = true;
			return;
		} else {
			memqworkitem = ident.memqworkitem;
		}

		logg.stamperdebugc("setContext: registering in Ident");
		// Registration only happens after every check above has passed.
		ident.registerProcessorTemplate(this);

		logg.min("STARTUP 4/4: set up context completed. BPRL: " + (bprlinks == null ? 0 : bprlinks.size()) + ", C: " + catcherers.size());
		
	}

	/**
	 * Returns an empty selection on error, missing inputs, a missing repo, or a through ball;
	 * otherwise pot ids and, for the listed usages, context pot ids.
	 */
	private PotSelection selectPots(Ball b, String pottype) {

		PotSelection ret = new PotSelection();

		if (error) {
			return ret;
		}
		
		if (b == null) {
			return ret;
		}
		
		if (pottype == null) {
			return ret;
		}
		if(pottype.equals("")) {
			return ret;
		}
		if(logg == null) {
			logg = new LogUtil(ident);
		}
		if (systemer == null) {
			return ret;
		}

		logg.stamperrun("selectPots: start");
		
		if(b.isThrough()) {
			return ret;
		}
		
		// WAKEUP balls target PAUSED pots; every other usage targets ACTIVE pots.
		String potstatus = "";
        if(b.getUsage().equals("WAKEUP")) {
            potstatus = "PAUSED";
        } else {
            potstatus = "ACTIVE";
        }
        logg.stamperdebugc("selectPots: " + ident.wb + " usage is " + b.getUsage() + ", selecting " + ident.wps + " with status " + potstatus);

		// These usages match pots on the ball's own match key, match value and prop0 to prop9,
		// then add pots found through match codes.
		if (b.getUsage().equals("SINGLE") || b.getUsage().equals("SPLIT") || b.getUsage().equals("CONTEXT") || b.getUsage().equals("WAKEUP")) {

			logg.stamperdebugc("selectPots: Do DB selection for " + ident.wb + " usage " + b.getUsage());
			
			ret.setPotids(systemer.readPotComplex(
						pottype, 
						b.getMatchkey(), 
						b.getMatchval(), 
						b.getProp0(), 
						b.getProp1(), 
						b.getProp2(), 
						b.getProp3(), 
						b.getProp4(), 
						b.getProp5(), 
						b.getProp6(), 
						b.getProp7(), 
						b.getProp8(), 
						b.getProp9(),
						potstatus));
			
			ArrayList<String> epots = selectPotsByExtra(b.getMatchkey(), b.getMatchval(), pottype, potstatus);
			if(epots != null) {
				for(String ep: epots) {
					ret.addPotid(ep);
				}
			}
			
			if (b.getUsage().equals("CONTEXT")) {
				logg.stamperrun("selectPots: Context " + ident.wb + ", also select the context pots");
			}
			
			// Context pot ids are computed for every usage in this branch, though doIt only passes
			// them on for CONTEXT.
			ret.setContextpotids(selectMultimatch(b, pottype, potstatus));

		} else {

			logg.stamperdebugc("selectPots: Do DB selection for MultiBall");
			
			// Any other usage, such as MULTI, selects its pots from the multimatch entries alone.
			ret.setPotids(selectMultimatch(b, pottype, potstatus));

		}

		return ret;
	}

	/**
	 * Returns the union of pots found for every multimatch entry, without duplicates and in
	 * first-seen order; for example, entries yielding [p1,p2] and [p2,p3] give [p1,p2,p3]. Any
	 * missing input returns an empty list.
	 */
	private ArrayList<String> selectMultimatch(Ball b, String pottype, String potstatus) {

		ArrayList<String> ret = new ArrayList<String>();

		if (error) {
			return ret;
		}
		
		if(b == null) {
			return ret;
		}
		if(b.getMultimatch() == null) {
			return ret;
		} else {
			if(b.getMultimatch().getMm() == null) {
				return ret;
			}
		}
		
		if(pottype == null) {
			return ret;
		}
		if(pottype.equals("")) {
			return ret;
		}
		
		if(potstatus == null) {
			return ret;
		}
		if(potstatus.equals("")) {
			return ret;
		}
		if(logg == null) {
			logg = new LogUtil(ident);
		}
		if (systemer == null) {
			return ret;
		}

		logg.stamperrun("selectMultimatch: start");


		ArrayList<MultiMatch> mm = b.getMultimatch().getMm();
		if (mm == null || mm.isEmpty()) {
			return ret;
		}

		ArrayList<String> r;
		for (MultiMatch m : mm) {
			
			logg.stamperdebugc("selectMultimatch: ... processing multimatch entry ...");
			
			// Same query as in selectPots, but with each entry's own match key, value and props.
			r = systemer.readPotComplex(
					pottype, 
					m.getMatchkey(), 
					m.getMatchval(), 
					m.getProp0(), 
					m.getProp1(), 
					m.getProp2(), 
					m.getProp3(), 
					m.getProp4(), 
					m.getProp5(), 
					m.getProp6(), 
					m.getProp7(), 
					m.getProp8(), 
					m.getProp9(),
					potstatus);
			if (r != null && !r.isEmpty()) {
				for (String s : r) {
					if (!ret.contains(s)) {
						ret.add(s);
					}
				}
			}
			
			ArrayList<String> epots = selectPotsByExtra(m.getMatchkey(), m.getMatchval(), pottype, potstatus);
			if(epots != null) {
				for(String ep: epots) {
					if (!ret.contains(ep)) {
						ret.add(ep);
					}
				}
			}
			
		}
		logg.stamperdebugc("selectMultimatch: end");
		return ret;
	}
	
	/**
	 * Finds match codes with this key and value and treats each code's id as a pot id, keeping the
	 * pot only if its type and status equal the ones requested. An empty matchval is allowed, an
	 * empty matchkey is not.
	 */
	private ArrayList<String> selectPotsByExtra(String matchkey, String matchval, String pottype, String potstatus) {
		
		
		ArrayList<String> ret = new ArrayList<String>();
		
		if(matchkey == null || matchval == null) {
			return ret;
		}
		if(matchkey.equals("")) {
			return ret;
		}

		if (error) {
			return ret;
		}
		
		if(pottype == null) {
			return ret;
		}
		if(pottype.equals("")) {
			return ret;
		}
		
		if(potstatus == null) {
			return ret;
		}
		if(potstatus.equals("")) {
			return ret;
		}
		if(logg == null) {
			logg = new LogUtil(ident);
		}
		if (systemer == null) {
			return ret;
		}
		
		logg.stamperrun("Selecting " + ident.wps + " by extra, key = " + matchkey + ", val = " + matchval);
		
		ArrayList<MatchCode> mcs = systemer.readMatchCodesBy("matchkey", matchkey, "matchval", matchval, null, null);
		if(mcs == null) {
			return ret;
		}
		if(mcs.size() == 0) {
			return ret;
		}
		
		for(MatchCode mc: mcs) {
			
			// Only the first pot read for a match code id is checked.
			ArrayList<Pot> pots = systemer.readPotBy("id", mc.getId());
			if(pots != null && pots.size() > 0) {
				// A pot whose type or status cannot be compared, for example because one is null,
				// is skipped rather than failing the selection.
				try {
					Pot pot = pots.get(0);
					if(pot.getType().equals(pottype) && pot.getPotstatus().equals(potstatus)) {
						ret.add(pot.getId());
					} else {
						// different potstatus or different potType, skip
					}
				} catch (Exception npe) {
					// entries that cannot be evaluated are skipped
				}
			}
		}
		
		logg.stamperrun("Found " + ret.size() + " " + ident.wps + " by extra match.");
		
		return ret;
	}

	/**
	 * Acts only on a RELOADCONFIG message with parameters; the parameter names choose which parts
	 * are reloaded.
	 */
	@Override
	public void reloadConfig(InternalMessage msg) {

		if(msg == null) {
			 return;
		}
		
		if(!msg.getMsgtype().equals("RELOADCONFIG")) {
			return;
		}
		
		if(msg.getParams() == null) {
			return;
		}
		
		if (error) {
			return;
		}
		
		if(logg == null) {
			logg = new LogUtil(ident);
		}
		
		if (ident.configRepo == null || ident.eru == null) {
			return;
		}
		
		logg.stamperconf("reloadConfig: start");
		
		logg.min("RELOAD 1/2: start reloading context");

		// Links are reloaded on CONFIGCHANGEALL, CONFIGCHANGEBPRLINK or CONFIGCHANGERULE; a null
		// result keeps the current map.
		if (msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGEBPRLINK") || msg.hasparam("CONFIGCHANGERULE")) {
			
			logg.stamperdebugc("reloadConfig: BPR link change message came");
			
			HashMap<String, BPRLinks> locbprlinks = ident.configRepo.ballpotrulelinks(0);
			if(locbprlinks != null) {
				// The whole map is swapped under the lock, so a concurrent doIt never sees a
				// half-built map.
				synchronized (this) {
					bprlinks = locbprlinks;
				}
			}

			if(bprlinks != null && bprlinks.entrySet() != null) {
				if(ident.lf.isStamperdebugc()) {
					
					// Same debug dump as in setContext, including its log prefix.
					Iterator<Map.Entry<String, BPRLinks>> ballIt = null;
					synchronized (this) {
						ballIt = bprlinks.entrySet().iterator();
					}
				    if(ballIt != null) {
				        while(ballIt.hasNext()) {
				        	
				            Map.Entry<String, BPRLinks> ballPair = ballIt.next();
				            if(ballPair == null) {
				                continue;
				            }
				            String balltype = ballPair.getKey();
				            if(balltype == null) {
				            	continue;
				            }
				            
				            logg.stamperdebugc("setContext: Links for " + ident.wbt + " " + balltype + ":");
				            
				            BPRLinks ballLinks = ballPair.getValue();
				            if(ballLinks != null) {
				                if(ballLinks.links != null && ballLinks.links.entrySet() != null) {
				                	
				                    Iterator<Map.Entry<String, ArrayList<String>>> potIt = ballLinks.links.entrySet().iterator();
				                    if(potIt == null) {
				                        continue;
				                    }
				                    while(potIt.hasNext()) {
			                        
				                    	Map.Entry<String, ArrayList<String>> potPair = potIt.next();
				                        if(potPair == null) {
				                            continue;
				                        }
				                        String pottype = potPair.getKey();
				                        if(pottype == null) {
				                        	continue;
				                        }
				                        
				                        logg.stamperdebugc("setContext:    " + ident.wpt + " " + pottype + " rules:");
				                        
				                        ArrayList<String> potRules = potPair.getValue();
				                        if(potRules != null) {
				                            if(!potRules.isEmpty()) {
				                                for(String rule: potRules) {
				                                
				                                	logg.stamperdebugc("setContext:       Rule: " + rule);
				                                
				                                }
				                            }
				                        }
				                    }
				                }
				            }
				        }
				    }
				}
			}

		}
		// Catcher repos are rebuilt on CONFIGCHANGEALL or CONFIGCHANGESYSTEM; in a non-BUNCH
		// system a null or empty catcher list keeps the current map.
		if (msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGESYSTEM")) {
					
			if(ident.getSysType().equals("BUNCH")) {
				
				logg.workerdebugc("setContext: BUNCH, the catcher ER is our own system");
				
				synchronized (this) {
					catcherers = new HashMap<String, EntityRepo>();
					catcherers.put(ident.getSysId(), systemer);
				}
				
				
			} else {
		    	
		    	logg.workerdebugc("setContext: getting catcher ERs");
				
		    	ArrayList<String> catchers = ident.configRepo.catchers(false, 0);
		        if(catchers != null) {
		            if(!catchers.isEmpty()) {
		            	synchronized (this) {
		            		catcherers = new HashMap<String, EntityRepo>();
			            	for(String catcher: catchers) {
			                
			            		if(catcher != null) {
			                    	if(!catcher.equals("")) {
			                        
			                    		logg.workerdebugc("setContext: ER for catcher " + catcher);
			                        
			                    		catcherers.put(catcher, ident.eru.getErStandardCatcher(catcher, Constants2.DBDEFAULTCONNECT));
			                        }
			                    }
			            	}
		            	}
		            }
		        }
		    }
		}
		
		// Existing repos are told to reload; missing ones are created the same way setContext
		// creates them.
		if (systemer != null) {
			systemer.reloadConfig(msg);
		} else {
			systemer = ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
		}
		if (systemqm != null) {
			systemqm.reloadConfig(msg);
		} else {
			systemqm = new TransLockManager(ident, ident.getStoreType());
		}
		
		logg.workerdebugc("reloadConfig: calling reloadConfig of all catcher ERs");
	    if(catcherers != null) {
	        if(catcherers.entrySet() != null) {
	        	
	        	Iterator<Map.Entry<String, EntityRepo>> it = null;
	        	
	        	// Only obtaining the iterator is under the lock; the reload calls run outside it.
	        	synchronized (this) {
	        		it = catcherers.entrySet().iterator();
	        	}
	        	
	        	if(it != null) {
		            while(it.hasNext()) {
		                Map.Entry<String, EntityRepo> pair = it.next();
		                if(pair != null) {
		                    if(pair.getValue() != null) {
		                        if(pair.getValue() instanceof EntityRepo) {
		                        	
		                        	EntityRepo e = pair.getValue();
		                        	if(e != null) {
		                        		e.reloadConfig(msg);
		                        	}
		                        }
		                    }
		                }
		            }
	        	}
	        }
	    }
		
		// bprlinks and catcherers are both set during setContext, and reloadConfig never assigns
		// null to either.
		logg.min("RELOAD 2/2: context reload completed. BPRL: " + bprlinks.size() + ", C: " + catcherers.size());
		
	}

	/**
	 * Only logs; doIt does not look at this state, it checks ident.systemPaused instead.
	 */
	@Override
	public void pause() {
		
		if (error) {
			return;
		}
		
		if(logg == null) {
			logg = new LogUtil(ident);
		}
		
		logg.min("Pause");
	}

	@Override
	public void restart() {
		
		if (error) {
			return;
		}
		
		if(logg == null) {
			logg = new LogUtil(ident);
		}
		
		logg.min("Restart");
	}

	/**
	 * Releases the store repo, the lock manager and then each catcher repo; nothing happens when
	 * error is set.
	 */
	@Override
	@PreDestroy
	public void destroy() {
		
		if (error) {
			return;
		}
		
		if(logg == null) {
			logg = new LogUtil(ident);
		}
		
		logg.min("Shutdown");
		
		logg.stamperconf("STAMPER DESTROY: Shutdown");
		
		logg.stamperconf("STAMPER DESTROY: ER.destroy");

		if (systemer != null) {
			systemer.destroy();
		}
		
		logg.stamperconf("STAMPER DESTROY: QM.destroy");
		
		if (systemqm != null) {
			systemqm.destroy();
		}
		
		logg.workerdebugc("destroy: destroying ERs of the catchers");
	    if(catcherers != null) {
	        if(catcherers.entrySet() != null) {
	        	
	        	Iterator<Map.Entry<String, EntityRepo>> it = null;
	        	
	        	synchronized (this) {
	        		it = catcherers.entrySet().iterator();
	        	}
	        	
	        	if(it != null) {
		            while(it.hasNext()) {
		                Map.Entry<String, EntityRepo> pair = it.next();
		                if(pair != null) {
		                    if(pair.getValue() != null) {
		                        if(pair.getValue() instanceof EntityRepo) {
		                        	
		                        	EntityRepo e = pair.getValue();
		                        	if(e != null) {
		                        		e.destroy();
		                        	}
		                        }
		                    }
		                }
		            }
	        	}
	        }
	    }
	    
		
	}

	/**
	 * Removes this processor from ident; skipped when setContext failed, since registration
	 * happened only on success.
	 */
	@Override
	public void deregister() {
		if(error) {
			return;
		}
		if(logg == null) {
			logg = new LogUtil(ident);
		}
		logg.min("Deregistering from Ident");
		ident.deregisterProcessorTemplate(this);
		
	}
	
	/**
	 * Moves the catcher's moment history record for the ball's message id into MessageError
	 * (isError) or MessageHistory. The moment record is deleted only when the save returns true,
	 * so a failed save leaves it in place. It does nothing without a source system id, a message
	 * id, or a catcher repo for that source.
	 */
	private void clearMomentHistory(Ball ball, boolean isError, boolean logit, String errortext) {
		
		if (error) {
			return;
		}
		
		if(ball == null) {
			return;
		}
		if(ball.getSourcesysid() == null || ball.getSourcesysid().equals("")) {
			return;
		}
		if(ball.getMessageid() == null || ball.getMessageid().equals("")) {
			return;
		}
		
		if(errortext == null) {
			errortext = "";
		}
		
		if(catcherers == null || catcherers.isEmpty()) {
			return;
		}
		
		// Logging happens before the record lookup, so the text is logged even when no record is
		// moved.
		if(isError) {
			logg.error("Stamper", errortext, null);
		}
		if(logit) {
			logg.stamperrun(errortext);
		}
		
		EntityRepo cer = null;
    	synchronized (this) {
    		cer = catcherers.get(ball.getSourcesysid());
    	}
		
    	if(cer != null) {	
			ArrayList<MomentHistory> amoh = cer.readMomentHistoryBy("id", ball.getMessageid());
			if(amoh == null || amoh.isEmpty()) {
				return;
			}
			MomentHistory moh = null;
			try {
				moh = amoh.get(0);
			} catch (IndexOutOfBoundsException e) {
				return;
			}
			if(moh == null) {
				return;
			}
			if(isError) {
				MessageError me = new MessageError();
				me.setId(moh.getId());
				me.setSender(moh.getSender());
				me.setTimestamp(moh.getTimestamp());
				me.setContent(moh.getContent());
				me.setError(errortext);
				if(cer.save(me, true)) {
					cer.delete(moh);
				}
			} else {
				MessageHistory meh = new MessageHistory();
				meh.setId(moh.getId());
				// For serial test objects, identified by prop9, the history sender is replaced by
				// a fixed test value.
				if(ball.getProp9().equals("POTSTESTOBJECTB")) {
					meh.setSender("POTSTESTOBJECTH");
				} else {
					meh.setSender(moh.getSender());
				}
				meh.setTimestamp(moh.getTimestamp());
				meh.setContent(moh.getContent());
				if(cer.save(meh, true)) {
					cer.delete(moh);
				}
			}
    	}
	}
	
	/**
	 * Writes a serial-test log line only when that log is active and the ball's prop9 is the test
	 * marker. The first pot id is used, or "ppp" when there is none, and a null timestamp prints
	 * as the epoch; the line reads P-pot.ts B-type-matchval-prop7 - text (system name).
	 */
	private void logst(ArrayList<String> potids, Instant ts, Ball ball, String text) {
		
		if(this.error) {
			return;
		}
		
		if(logg == null) {
			logg = new LogUtil(ident);
		}
		
		if(!logg.stestactive()) {
			return;
		}
		
		if(ball == null) {
			logg.stest("BAD SERIAL TEST LOG ENTRY");
			return;
		}
		if(!ball.getProp9().equals("POTSTESTOBJECTB")) {
			return;
		}
		
		if(ts == null) {
			ts = Instant.ofEpochMilli(0);
		}
		
		String potid = "";
		
		if(potids == null || potids.size() == 0) {
			potid = "ppp";
		} else {
			potid = potids.get(0);
		}
		
		String type = ball.getType();
		String val = ball.getMatchval();
		String serial = ball.getProp7();
		
		if(text == null) {
			text = "no text";
		}
		
		logg.stest("STEST P-" + potid + "." + ts + " B-" + type + "-" + val + "-" + serial + " - " + text + "(" + ident.getSysName() + ")");
	}

	/**
	 * Starts from the shared store-process diagnostics, then adds a line for the link map: A_ERROR
	 * when the map is null, B_WARNING when the configuration has no links or differs from the
	 * loaded map, C_OK otherwise. The CONFIGCHANGEBPRLINK message added on error or warning is the
	 * same parameter reloadConfig reacts to. The error flag is not consulted.
	 */
	@Override
	public DiagProcess diagnostics() {
		
		DiagProcess ret = new DiagProcess();
		if(ident == null || ident.diagutil == null) {
			ret.setStatus("A_ERROR");
			ret.addLog("FATAL ERROR: ident/diagutil null, restart the system");
			return ret;
		}
		
		ret = ident.diagutil.helpDiagStoreProcesses("Stamper", systemer, systemqm, catcherers);

		DiagProcessLine dpl = new DiagProcessLine();
		dpl.setJclass("Stamper");
		dpl.setElement("Ball Pot Rule links");
		dpl.setStatus("C_OK");
		if(bprlinks == null) {
			ret.addLog("Stamper: bprlinks is null");
			ret.addMessage("CONFIGCHANGEBPRLINK");
			ret.setStatus("A_ERROR");
			dpl.setStatus("A_ERROR");
		} else {
			dpl.setValue(String.valueOf(bprlinks.size()));
			HashMap<String, BPRLinks> diagbprlinks = ident.configRepo.ballpotrulelinks(1);
			if(diagbprlinks == null) {
				ret.addLog("Stamper: no Ball Pot Rule links in the system!");
				ret.setStatus("B_WARNING");
				dpl.setStatus("B_WARNING");
			} else {
				// The configuration is read fresh with argument 1 and compared with the map in
				// memory.
				boolean same = HelpUtil.compareHBprlinks(bprlinks, diagbprlinks);
				if(!same) {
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
