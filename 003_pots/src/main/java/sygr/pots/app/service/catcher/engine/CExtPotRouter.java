/*
 * Routes external pots from a shared in-memory queue into storage chosen by pot type. Each doIt
 * call pulls one pot, looks up the EntityRepo and TransLockManager mapped to its type, saves the
 * pot through the repo and pushes its id and message id to the lock manager. setContext must run
 * first: it takes the queue and logger from Ident, builds the pot type maps through refresh and
 * registers this processor with Ident. The maps are built from the config repository, first per
 * store type and then per pot type through the pot-to-store links. They are swapped as whole
 * objects under this object's lock, at startup and on matching reload messages, while diagnostics
 * rebuilds them separately and compares them with the live ones.
 */
package sygr.pots.app.service.catcher.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.PreDestroy;

import sygr.pots.app.model.diag.DiagProcess;
import sygr.pots.app.model.diag.DiagProcessLine;
import sygr.pots.app.model.trans.ExternalPot;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.service.common.engine.MemoryQueue;
import sygr.pots.app.service.common.engine.ProcessorTemplate;
import sygr.pots.app.service.common.engine.TransLockManager;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;

public class CExtPotRouter extends ProcessorTemplate {
	
	/**
	 * Stays null until setContext runs; doIt, deregister and the context setup all depend on it.
	 */
	Ident ident = null;
	
	/**
	 * Replaced by the Ident's queue in setContext, so this initial empty queue is only seen before
	 * that call.
	 */
	private MemoryQueue<ExternalPot> memqextpot = new MemoryQueue<>();
		
	/**
	 * Replaced as a whole by refresh instead of being edited in place; volatile makes the new
	 * reference visible to the thread running doIt, which reads it under synchronized(this).
	 */
	private volatile HashMap<String,EntityRepo> ers = new HashMap<>();   //Pot type to EntityRepo
	private volatile HashMap<String,TransLockManager> qms = new HashMap<>();   //Pot type to TransLockManager

	private LogUtil logg = null;

	private volatile boolean active = true;  

	
	
	//--------------------------------------------------------------
	//DOIT
	//--------------------------------------------------------------

	
	@Override
	public boolean doIt() {
		
		
		// Filled inside the synchronized blocks below and used after them, so the save and push
		// run without holding the lock.
		EntityRepo actualer = null;
		TransLockManager actualqm = null;
		
		// Before setContext has supplied an Ident there is nothing to route, so the call returns
		// the same idle result as an empty queue.
		if (ident == null) return true;

		if (memqextpot == null) return true;
		
		if (logg == null) logg = new LogUtil(ident);
		
		// While paused no pot is pulled, so queued pots wait in the memory queue instead of being
		// dropped.
		if (ident.systemPaused) {
			logg.extpotrtrdebugr("doIt: Not active");
			return true;
		}

		//LEt's take a pot from the memory queue
		logg.extpotrtrdebugr("doIt: Get ExternalPot from memory queue");
			
		// Null when the queue holds nothing.
		ExternalPot potin = memqextpot.pullOldestAndLock();
		
		if (potin == null) {
			logg.extpotrtrdebugr("doIt: nothing to do");
			return true;
		}

		logg.min("Processing External Pot " + potin.getId() + ", type " + potin.getType());

		//Do we have ER + QM for this pot type?
		
		if (ers == null || ers.size() == 0) {
			
			logg.extpotrtrdebugr("doIt:	 no entity repos");
			
			return true;
			
			}
		
		
		// Same monitor that refresh holds while swapping the maps, so the lookup sees one complete
		// map, never a half-built one.
		synchronized(this) {
			
			actualer = ers.get(potin.getType());
			
			}
		
		// The pot was already pulled, so on this path it is neither saved nor queued again.
		if (actualer == null) {
			
			logg.extpotrtrrun("doIt: pot type " + potin.getType() + " is not mapped to store type");
			logg.min("pot type " + potin.getType() + " is not mapped to store type");
			return true;
			
			}
		

		if (qms == null || qms.size() == 0) {
			
			logg.extpotrtrdebugr("doIt: no entity repos");
			
			return true;
			
			}
		
		
		synchronized(this) {
			
			actualqm = qms.get(potin.getType());;
			
			}
		
		if (actualqm == null) {
			
			logg.extpotrtrrun("doIt: pot type " + potin.getType() + " is not mapped to store type");
			logg.min("pot type " + potin.getType() + " is not mapped to store type");
			return true;
			
			}

		
		logg.extpotrtrrun("doIt: save External Pot to the StoreType DBs");
		
		// The pot is handed to the repo before its id is pushed, so the id is only queued after
		// the save call has returned.
		actualer.save(potin, true);
		
		logg.extpotrtrrun("doIt: putting the external pot id" + potin.getId() + " to the ExternalPot Memory Queue");
		
		actualqm.push("EXTERNALPOT", potin.getId(), potin.getMessageid());
		
		logg.extpotrtrrun("doIt: finished");
		
		// False is returned only after a pot was saved and pushed; every other exit returns true.
		return false;
	}
	
	//--------------------------------------------------------------
	//SETCONTEXT AND REFRESH
	//--------------------------------------------------------------

	@Override
	public void setContext(Ident i) {
		
		// A null Ident is ignored and any earlier context is kept.
		if (i == null) return;
		
		ident = i;
		
		// Reuses the Ident's shared logger when it has one.
		if (ident.logg != null) logg = ident.logg;
		else logg = new LogUtil(ident);
		
		logg.min("STARTUP 3/4: start set up context");
		
		
		logg.extpotrtrdebugc("setContext: getting external pot queue");
		
		memqextpot = ident.memqextpot;
		
		// Without a queue the maps are not built and the processor is not registered, so doIt
		// keeps returning early.
		if (memqextpot == null) {
			logg.error("CExtPotRouter.setContext", "No extpot in memory queue provided by ident", null);
			return;
			}
		
		// Must follow the ident assignment, because getErsQms reads ident.configRepo and
		// ident.eru.
		refresh();	
	
		logg.extpotrtrdebugc("setContext: Registering to Ident");

		// Registration comes last, once the maps are in place.
		ident.registerProcessorTemplate(this);
		
		logg.min("STARTUP 4/4: set up context completed. ERs: " + ers.size() + ", TMs: " + qms.size());

	}

	
	
	/**
	 * Fills the two target maps with pot type to repo and pot type to lock manager; reading is
	 * passed to the config repository unchanged (refresh uses 0, diagnostics 1). One repo and one
	 * lock manager are created per store type, so pot types linked to the same store type share
	 * instances. Example: store types S1 and S2 with links P1->S1, P2->S1, P3->S9 give P1 and P2
	 * the same S1 pair and leave P3 unmapped. Each early return leaves the targets empty or partly
	 * filled.
	 */
	private void getErsQms(HashMap<String,EntityRepo> targeters,
			HashMap<String,TransLockManager> targetqms, int reading ) {

		if (targeters == null) return;
		if (targetqms == null) return;
		
		HashMap<String,EntityRepo> localhmer = new HashMap<>();   //StoreType to EntityRepo
		HashMap<String,TransLockManager> localhmqm = new HashMap<>();
		if (ident.configRepo == null || ident.eru == null) {
			logg.error("CExtPotRouter.refresh", "Idents configrepo/eru is null", null);
			return;
			}
		
		logg.extpotrtrdebugc("setContext: get list of store types in the cluster");

		ArrayList<String> storetypes = ident.configRepo.storetypes(false,reading);
		
		// With no store types the targets stay empty, and refresh then installs empty maps, so
		// doIt drops nothing but returns early for each pot.
		if (storetypes == null || storetypes.isEmpty()) return;
		

		synchronized(this) {
			
			logg.extpotrtrdebugc("refresh: get an ER and a QM for every StoreType");
			
			for (String storetype : storetypes) {
 
				localhmer.put(storetype, ident.eru.getErStandardStoreType(storetype, Constants2.DBDEFAULTCONNECT) );
				localhmqm.put(storetype, new TransLockManager(ident, storetype) );
				
			}
			
			logg.extpotrtrdebugc("refresh: get the Pot Type -> Store Type links");

			HashMap<String,String> psl = ident.configRepo.potstorelinks(reading);
			
			if (psl == null || psl.size() <= 0) return;
			
			logg.extpotrtrdebugc("refresh: Get ER+QM for every StoreType found");

			if (psl.entrySet() == null) {logg.error("CExtPotRouter.refresh", "psl.entryset is null", null); return;}
			
			Iterator<Map.Entry<String, String>> it  = psl.entrySet().iterator();
			
			if (it == null) {logg.error("CExtPotRouter.refresh", "psl iterator is null", null); return;}
			
			while (it.hasNext()) {
				
				Map.Entry<String, String> pair = it.next();
				// Links with a null pot type or store type are skipped.
				if (pair.getValue() == null) continue;
				if (pair.getKey() == null) continue;

				String st = pair.getValue();
				
				
				logg.extpotrtrdebugc("setContext: ER+QM for Store Type " + st);

				EntityRepo er = localhmer.get(st);
				TransLockManager qm = localhmqm.get(st);
				
				// A link naming a store type absent from the list gets no entry here.
				if (er != null) targeters.put(pair.getKey(), er);
				if (qm != null) targetqms.put(pair.getKey(), qm);
			}
			
		}
		
	}

	
	/**
	 * Builds the new maps into fresh local objects and only then swaps both references inside one
	 * synchronized block, so doIt never reads a map while it is being filled.
	 */
	private void refresh() {

		if (ers == null) ers = new HashMap<String,EntityRepo>();
		if (qms == null) qms = new HashMap<String,TransLockManager>();
		
		HashMap<String,EntityRepo> localers = new HashMap<>();   //Pot type to EntityRepo
		HashMap<String,TransLockManager> localqms = new HashMap<>();

		getErsQms(localers,localqms,0);
		
		synchronized(this) {
			
			ers = localers;
			qms = localqms;
		}

		logg.extpotrtrdebugc("setContext: we have " + ers.size() + " EntityRepos and " + qms.size() + " QueueManagers.");
	}
	
	
	
	//--------------------------------------------------------------
	//RELOADCONFIG
	//--------------------------------------------------------------

	  @Override
	  public void reloadConfig(InternalMessage msg) {

		if (msg == null) return;
		
		// Only RELOADCONFIG messages that carry parameters are handled; other messages return
		// before anything is logged.
		if (!msg.getMsgtype().equals("RELOADCONFIG")) return;
		if (msg.getParams() == null) return;
		
		if (logg == null) logg = new LogUtil(ident);
		
		logg.min("RELOAD 1/2: start reloading context");


		logg.extpotrtrconf("reloadConfig: start");
		
		// Any one of these flags triggers a full rebuild; CONFIGCHANGEDB and CONFIGCHANGEPTSTLINK
		// are also the messages the diagnostics below report. Without a matching flag, only the
		// current counts are logged.
		if (msg.hasparam("CONFIGCHANGEALL")
				|| msg.hasparam("CONFIGCHANGESTORETYPE") 
				|| msg.hasparam("CONFIGCHANGEBTPTLINK") 
				|| msg.hasparam("CONFIGCHANGESYSTEM") 
				|| msg.hasparam("CONFIGCHANGESYSPARAM") 
				|| msg.hasparam("CONFIGCHANGEDB") 
				|| msg.hasparam("CONFIGCHANGEPTSTLINK")) { 
			
			refresh();
			}

		logg.min("RELOAD 2/2: context reload completed. ERs: " + ers.size() + ", TMs: " + qms.size());
		
		return;
		}
	 
	
	
	//--------------------------------------------------------------
	//ON/OFF
	//--------------------------------------------------------------

	  @Override
	  public void pause() {
		  
		if (logg == null) logg = new LogUtil(ident);
	
		logg.min("Pause");
		
		active = false;

		return;
		}
		
	  @Override
	  public void restart() {
		  
		if (logg == null) logg = new LogUtil(ident);
		  
		logg.min("Restart");
		
		active = true;

		return;
		}
	
	  @Override
	  @PreDestroy
	  public void destroy() {
		  
		if (logg == null) logg = new LogUtil(ident);
			  
		EntityRepo e = null;
		TransLockManager q = null;
		  
		logg.min("Shutdown");

		logg.extpotrtrconf("EXTPOTROUTER DESTROY: start");
		
		// Calls destroy on each repo and lock manager in the live maps; the maps themselves are
		// left in place.
		if (ers != null && ers.size() > 0 && ers.entrySet() != null) {
			
			Iterator<Map.Entry<String, EntityRepo>> it  = ers.entrySet().iterator();
			
			if (it != null) while (it.hasNext()) {
				
				Map.Entry<String, EntityRepo> pair = it.next();
				
				if (pair   == null) continue;
				if (pair.getValue() == null) continue;
				
				e = pair.getValue();
				
				if (e != null) {
					e.destroy();
				}
			}
		}
		
		if (qms != null && qms.size() > 0 && qms.entrySet() != null) {
			
			Iterator<Map.Entry<String, TransLockManager>> it  = qms.entrySet().iterator();
			
			if (it != null) while (it.hasNext()) {
				
				Map.Entry<String, TransLockManager> pair = it.next();
				
				if (pair   == null) continue;
				if (pair.getValue() == null) continue;
				
				q = pair.getValue();
				
				if (q != null) {
					q.destroy();
				}
			}
		}
	}

		
		
	//-------------------------------------------------------------
	//DEREGISTER
	//-------------------------------------------------------------	  

	@Override
	public void deregister() {

		// A processor that never received a context has nothing to deregister from.
		if (ident == null) return;
		
		if (logg == null) logg = new LogUtil(ident);
		
		logg.min("Deregistering from Ident");
		ident.deregisterProcessorTemplate(this);
	}
	
	
	//-------------------------------------------------------------
	//DIAGNOSTICS
	//-------------------------------------------------------------	  
	
	@Override
	public DiagProcess diagnostics() {
		
		// Starts at C_OK and is raised to the worst sub-result, with A_ERROR above B_WARNING above
		// C_OK; logs, lines and messages of both parts are appended.
		DiagProcess ret = new DiagProcess();
		ret.setStatus("C_OK");
		
		
		//ENTITY REPOS CHECK
		HashMap<String,EntityRepo> diagers = new HashMap<>();
		HashMap<String,TransLockManager> diagqms = new HashMap<>();
		
		// Builds a separate set of maps from config without touching the live ones, so they can be
		// compared.
		getErsQms(diagers, diagqms, 1);
		
		DiagProcess dpb = this.diagEntityRepos(diagers);
		
		if (dpb.getStatus().equals("A_ERROR")) ret.setStatus("A_ERROR");
		else
			if (dpb.getStatus().equals("B_WARNING")
					&& !ret.getStatus().equals("A_ERROR")) ret.setStatus("B_WARNING");
		
		if (dpb.getLogs() != null) ret.getLogs().addAll(dpb.getLogs() );
		if (dpb.getLines() != null) ret.getLines().addAll(dpb.getLines() );
		if (dpb.getMessages() != null) ret.getMessages().addAll(dpb.getMessages() );
		
		//QUEUE MANAGERS CHECK
		DiagProcess dpp = this.diagQueueManagers(diagqms);
		
		if (dpp.getStatus().equals("A_ERROR")) ret.setStatus("A_ERROR");
		else
			if (dpp.getStatus().equals("B_WARNING")
					&& !ret.getStatus().equals("A_ERROR")) ret.setStatus("B_WARNING");
		
		if (dpp.getLogs() != null) ret.getLogs().addAll(dpp.getLogs() );
		if (dpp.getLines() != null) ret.getLines().addAll(dpp.getLines() );
		if (dpp.getMessages() != null) ret.getMessages().addAll(dpp.getMessages() );
		
		return ret;
	}
	
	/**
	 * Checks each pot type found in the fresh config against the live repos: it must have a repo,
	 * that repo must have connections, and both connection lists must hold the same names. Pot
	 * types present only in the live map are not reported.
	 */
	private DiagProcess diagEntityRepos(HashMap<String,EntityRepo> diagers) {
		
		DiagProcess ret = new DiagProcess();
		ret.setStatus("C_OK");
		
		//Let's create the process line for this part
		DiagProcessLine dpl = new DiagProcessLine();
		dpl.setJclass("ExtPotRouter");
		dpl.setElement("EntityRepos for every Pot Type");
		
		if (ers == null) {
			dpl.setStatus("A_ERROR");
			ret.setStatus("A_ERROR");
			ret.addLog("FATAL ERROR: ers null, restart the system");
			ret.addLine(dpl);
			return ret;
		}

		dpl.setStatus("C_OK");
		// The value shows how many pot types are mapped live, not how many the config yields.
		dpl.setValue(String.valueOf(ers.size()));
		
		if (diagers != null && diagers.size() > 0 && diagers.entrySet() != null) {
			
			Iterator<Map.Entry<String, EntityRepo>> it  = diagers.entrySet().iterator();
			
			if (it != null) while (it.hasNext()) {
				
				Map.Entry<String, EntityRepo> pair = it.next();
				
				if (pair   == null) continue;
				if (pair.getValue() == null) continue;
				if (pair.getKey() == null) continue;
				
				String diagpt = pair.getKey();
				EntityRepo diager = pair.getValue();
				
				EntityRepo older = ers.get(diagpt);
				
				if (older == null) {
					
					ret.addLog("Pot Type " + diagpt + " has no EntityRepo");
					ret.addMessage("CONFIGCHANGEPTSTLINK");
					dpl.setStatus("A_ERROR");
					ret.setStatus("A_ERROR");
					
					continue;
				}
				
				if (!older.hasConnections()) {
					
					ret.addLog("Pot Type " + diagpt + " EntityRepo has no connections");
					ret.addMessage("CONFIGCHANGEDB");
					dpl.setStatus("A_ERROR");
					ret.setStatus("A_ERROR");
					
					continue;
				}
				
				ArrayList<String> oldc = older.getConnections();
				ArrayList<String> diagc = diager.getConnections();
				
				boolean found = false;
				
				//Scroll actual connections (diagnostics) to check if they are also in the old ones list
				for (String dst : diagc) {
					
					found = false;
					
					for (String ost : oldc) {
						
						if (dst.equals(ost)) found = true;
						
					}
					
					if (!found) {
						
						ret.addLog("Pot Type " + diagpt + " EntityRepo connection missing");
						ret.addMessage("CONFIGCHANGEDB");
						dpl.setStatus("A_ERROR");
						ret.setStatus("A_ERROR");
					}
				}
				

				//Now another time, the opposite
				//Scroll old connections to check if they are also in the actual ones list
				
				for (String ost : oldc) {
					
					found = false;
					
					for (String dst : diagc) {
						
						if (dst.equals(ost)) found = true;
						
					}
					
					if (!found) {
						
						ret.addLog("Pot Type " + diagpt + " EntityRepo connections obsolete");
						ret.addMessage("CONFIGCHANGEDB");
						dpl.setStatus("A_ERROR");
						ret.setStatus("A_ERROR");
					}
				}
				
				
			}
		}
		
		ret.addLine(dpl);
		return ret;
	}

	/**
	 * Checks that each pot type in the fresh config has a live lock manager, then relies on that
	 * manager's own diagnostics; the freshly built lock managers are only used for their keys.
	 */
	private DiagProcess diagQueueManagers(HashMap<String,TransLockManager> diagqms) {
		
		DiagProcess ret = new DiagProcess();
		ret.setStatus("C_OK");
		
		//Let's create the process line for this part
		DiagProcessLine dpl = new DiagProcessLine();
		dpl.setJclass("ExtPotRouter");
		dpl.setElement("TransLockManager for every Pot Type");
		
		if (qms == null) {
			dpl.setStatus("A_ERROR");
			ret.setStatus("A_ERROR");
			ret.addLog("FATAL ERROR: qms null, restart the system");
			ret.addLine(dpl);
			return ret;
		}

		dpl.setStatus("C_OK");
		dpl.setValue(String.valueOf(qms.size()));
		
		if (diagqms != null && diagqms.size() > 0 && diagqms.entrySet() != null) {
			
			Iterator<Map.Entry<String, TransLockManager>> it  = diagqms.entrySet().iterator();
			
			if (it != null) while (it.hasNext()) {
				
				Map.Entry<String, TransLockManager> pair = it.next();
				
				if (pair   == null) continue;
				if (pair.getValue() == null) continue;
				if (pair.getKey() == null) continue;
				
				String diagpt = pair.getKey();
				
				TransLockManager oldqm = qms.get(diagpt);
				
				if (oldqm == null) {
					
					ret.addLog("Pot Type " + diagpt + " has no TransLockManager");
					ret.addMessage("CONFIGCHANGEPTSTLINK");
					dpl.setStatus("A_ERROR");
					ret.setStatus("A_ERROR");
					
					continue;
				}
				
				// The label passed in is the pot type, so the merged logs and lines say which pot
				// type they belong to.
				DiagProcess qmd = oldqm.diagnostics("Pot Type " + diagpt);
				
				
				// Once A_ERROR is set it is never lowered; B_WARNING only raises a status that is
				// still C_OK.
				if (qmd.getStatus().equals("A_ERROR")) {
					
					dpl.setStatus("A_ERROR");
					ret.setStatus("A_ERROR");
					
				}
				else if (qmd.getStatus().equals("B_WARNING")) {
					
					if (!ret.getStatus().equals("A_ERROR"))
						ret.setStatus("B_WARNING");
					if (!dpl.getStatus().equals("A_ERROR"))
						dpl.setStatus("B_WARNING");
					
				}
				
				if (qmd.getLogs() != null) ret.getLogs().addAll(qmd.getLogs() );
				if (qmd.getLines() != null) ret.getLines().addAll(qmd.getLines() );
				if (qmd.getMessages() != null) ret.getMessages().addAll(qmd.getMessages() );

				
			}
		}
		
		ret.addLine(dpl);
		return ret;
	}
	

}
