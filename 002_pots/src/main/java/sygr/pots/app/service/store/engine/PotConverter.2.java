package sygr.pots.app.service.store.engine;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import jakarta.annotation.PreDestroy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sygr.pots.app.model.diag.DiagProcess;
import sygr.pots.app.model.trans.ExternalPot;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.MessageHistory;
import sygr.pots.app.model.trans.MomentHistory;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.service.common.engine.ProcessorTemplate;
import sygr.pots.app.service.common.engine.TransLockManager;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.ExternalHelperUtil;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.extensions.Oripot;
import sygr.pots.extensions.PluginData;
import sygr.pots.extensions.PluginInterface;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.PotType;

/**
 * Class PotConverter extends ProcessorTemplate, which defines the call-backs for
 * a plugin module doing some kind of work in the Store framework.
 * This plugin finds External Pots persisted by Catchers and converts them to proper POTS.
 * This involves running the initializer plugin the External Pot names, if any.
 * This process is triggered by the transaction locking queue. Catchers feed entries into the
 * queue so this process is fed automatically.
 * For a bunch, it works with a single System Entity Repository, for a store with system
 * cluster, it works with multiple Catcher Entity Repositories, one for each Catcher in
 * the cluster. Ident provides these ERs.
 * An Ident object is injected into this class to provide a way to access system objects,
 * model objects and util objects.
 * Ident should be injected by setContext. ProcessorTemplate interface and Ident
 * should be completed before running any method.
 */
public class PotConverter extends ProcessorTemplate {
	
	// Support objects
	/** System Ident object. */
	Ident ident = null;
	/** Repo for talking to the System system/cluster. */
	EntityRepo systemer = null;
	/** Transaction queue manager */
	TransLockManager systemqm = null;
	/** Catcherer map for the bunch (1 item) or store system (many items) */
	private volatile HashMap<String,EntityRepo>catcherers = new HashMap<String,EntityRepo>();
	/** LogUtil. */
	private LogUtil logg = null;
	
	/** External helper util. */
	private ExternalHelperUtil ehp = null;
	
	/**
	 * Class object is in error state.
	 */
	boolean error = false;
	
	

	/**
	 * <p> doIt
	 * 
	 * Perform work to be done by a Store module at this pass: take the oldest
	 * External Pot entry from the queue, convert it into a Pot, save it and move
	 * the corresponding Moment History record to Message History.
	 * 
	 * @return boolean true if there is no more work, false if it wants another round.
	 */
	@Override
	public boolean doIt() {
		ExternalPot externalPot = null;
		PotType potType = null;
		Pot pot = null;
		ArrayList<PotType> ptp = new ArrayList<PotType>();
		
        // error is set only by setContext when Ident is incomplete; every callback then does
        // nothing.
        if (error) {
            return true;
        }
        if (this.logg == null) {
            this.logg = new LogUtil(this.ident);
        }
        this.logg.potcvtdebugr("doIt: start");
		// While paused, nothing is pulled from the queue, so queued entries wait for a later pass.
		if(this.ident.systemPaused == true) {
	        this.logg.potcvtdebugr("doIt: Not active");
			return true;
		}

        this.logg.potcvtdebugr("doIt: get the oldest entry from qm");
        if(this.systemqm == null) {
            this.logg.potcvtdebugr("ERROR: qm is null in doIt");
            return true;
        }
        // A null or empty id means nothing is queued and ends the pass with true.
        String id = this.systemqm.pullOldestAndLock("EXTERNALPOT");

        if(id != null && !id.isEmpty()) {
            this.logg.potcvtrun("doIt: processing ExternalPot " + id);
            this.logg.min("processing ExternalPot " + id);
            
            // If could not find entry in the queue or Pot in the DB,
            // should cancel the queue entry not to repeat massively
            
            if(this.systemer == null) {
                this.logg.potcvtdebugr("ERROR: er is null in doIt");
                return true;
            }
            
            // Pull the ExternalPot from the DB, retrying up to 5 times with a growing wait of 1-5 sec
            ArrayList<ExternalPot> exp = new ArrayList<ExternalPot>();
            exp = this.systemer.readExternalPotBy("id", id);
            boolean dbreadsuccess = false;
            if(exp != null && !exp.isEmpty()) {
            	dbreadsuccess = true;
            }
            // Retries wait 1, 2, 3, 4 and 5 seconds, so at most 15 seconds of sleep across six
            // reads in all. The loop stops at the first read that returns a non-empty list.
            for (int i = 1; i <= 5 && !dbreadsuccess; i++) {
                try {
                    Thread.sleep(i * 1000l);
                } catch (Exception e) {
                }
                exp = this.systemer.readExternalPotBy("id", id);
                if(exp != null && !exp.isEmpty()) {
                	dbreadsuccess = true;
                }
            }

			if (exp != null && !exp.isEmpty()) {
		        this.logg.potcvtrun("doIt: found ExternalPot in DB");
		        externalPot = exp.get(0);
		        
		        if(externalPot == null) {
		            this.logg.potcvtdebugr("ERROR: could not retieve external pot from EntityRepo (found, but technical error)");
		            return true;
		        }
		        
		        // getProp9() must be non-null here, since equals is called on it. Only the
		        // POTSTESTOBJECTP marker adds the test log line.
		        if(externalPot.getProp9().equals("POTSTESTOBJECTP")) {
	    			this.logg.stestx("S:P-" + externalPot.getType() + "-" + externalPot.getMatchval0() + " - Received from Catcher");
		        }
		        
				// Pull the PotType from the DB (no need for retry logic)
				// It must be read and interpreted during processing.
				ptp = this.systemer.readPotTypeBy("pottype", externalPot.getType());

				if (ptp != null && !ptp.isEmpty()) {
					this.logg.potcvtrun("doIt: found " + this.ident.wpt + " in DB");
					potType = ptp.get(0);

					if (potType == null) {
						this.logg.potcvtdebugr("ERROR: could not retieve " + this.ident.wpt
								+ " from EntityRepo (found, but technical error)");
						return true;
					}

					pot = HelpUtil.convertExtPotToPot(externalPot, potType);

					// The initializer runs only when the External Pot names a plugin and both exu
					// and ehp exist; otherwise the converted pot is saved as is. getInitplugin()
					// must not return null, since equals is called on it.
					if (!externalPot.getInitplugin().equals("") && this.ident.exu != null && this.ehp != null) {
		                this.logg.potcvtrun("doIt: Processing initializer plugin " + externalPot.getInitplugin());
		    			PluginInterface pifpi = this.ident.exu.getPluginInterface(externalPot.getInitplugin());
		    			// If the plugin lookup fails, conversion still continues and the pot is
		    			// saved without initialization.
		    			if (pifpi == null) {
		    				// System breaker!
		    				this.logg.potcvtrun("doIt: ERROR getting plugin class");
		    			} else {
			    			PluginData pdata = HelpUtil.getPluginDataPotInit(pot, potType.getFixed(), new ArrayList<>(),
																	  new ArrayList<>(), new ArrayList<>(),
																	  this.ident.objectMapper, new XmlMapper(),
																	  HelpUtil.getIntProcType(pot.isSync()),
																	  externalPot.getInitplugin());
			    			// Plugin execution and post-processing come before the save below.
			    			pifpi.execute(pdata, this.ehp); // Not a deep copy
			    			this.ident.exu.pluginPostProcess(pdata, this.ehp);
			    			this.ident.exu.pluginPostProcessExtras(pdata.extras);
		    			}
		    		}
					
	                this.logg.potcvtrun("doIt: Saving new " + this.ident.wp);
	                pot.setUpdateExtraMatches(true);
					// The save must succeed before the queue entry and the External Pot are
					// deleted below. On failure the method returns before any delete, so the same
					// id can be pulled again on a later pass.
					boolean saveok = this.systemer.save(pot, true);
					if(saveok == false) {
						this.alertCannotSavePot(pot.getId());
						this.logg.min("ERROR: cound not save new " + this.ident.wp + " into database");
						// Keep the queue entry and the External Pot so the entry is not lost.
						return true;
					} else {
		                this.logg.potcvtrun("doIt: " + this.ident.wp + " saved successfully");
		                this.logg.min(this.ident.wp + " saved successfully");
		                
		                if(this.ehp != null) {
			                // The Oripot copy is saved only when ehp exists. Its save result is
			                // not checked, so a failure here does not stop the deletes that
			                // follow.
			                Oripot op = this.ehp.deepCopyPotToOripot(pot);
			                this.systemer.save(op, true);
		                }
		                
		    			if(pot.getProp9().equals("POTSTESTOBJECTP")) {
		        			this.logg.stestx("S:P-" + pot.getType() + "-" + pot.getMatchval0() + " - Processing completed");
		    			}
					}
					
	    			// Get rid of the queue entry and the external pot.
	    			// The converted pot carries the entry data from here on.
	                this.logg.potcvtrun("doIt: Deleting External Pot Queue entry");
					this.systemqm.delete("EXTERNALPOT", externalPot.getId());
	                this.logg.potcvtrun("doIt: Deleting External Pot");
					this.systemer.delete(externalPot);
					
	    			// Delete moment history record, it is now a message
	    			// history entry only. If it cannot be found, it is an error,
	    			// but we cannot do anything to recover. We just log and move on.
	                this.logg.potcvtrun("doIt: Getting ER for the source Catcher system");
					EntityRepo cer = null;
					if(this.catcherers != null) {
						// Lookups hold the same lock that reloadConfig holds while it clears and
						// refills the map, so a lookup never sees the map half rebuilt.
						synchronized (this) {
							// The key is the Pot's source system id. In a bunch the only key is
							// the own system id, mapped to systemer. In a store there is one key
							// per catcher.
							cer = this.catcherers.get(pot.getSourcesysid());
						}
					} else {
						cer = null;
					}
					if(cer != null) {
		                this.logg.potcvtrun("doIt: Read Moment History record");
						ArrayList<MomentHistory> amoh = cer.readMomentHistoryBy("id", pot.getMessageid());
						
						if(amoh != null && !amoh.isEmpty()) {
							try {
								MomentHistory moh = amoh.get(0);
								
								if(moh != null) {
					                this.logg.potcvtrun("doIt: Copy to Message History");
									// Results of save and delete are not checked.
					                MessageHistory meh = new MessageHistory();
					                // Message History keeps the Moment History id, timestamp and
					                // content, so the record keeps its identity after the move.
					                meh.setId(moh.getId());
					                // Test objects get the sender POTSTESTOBJECTH in Message
					                // History instead of the original sender.
					                if(pot.getProp9().equals("POTSTESTOBJECTP")) {
					                	meh.setSender("POTSTESTOBJECTH");
					                } else {
					                	meh.setSender(moh.getSender());
					                }
					                meh.setTimestamp(moh.getTimestamp());
					                meh.setContent(moh.getContent());
									cer.save(meh, true);
					                this.logg.potcvtrun("doIt: Delete Moment History");
									cer.delete(moh);
								}
							} catch(IndexOutOfBoundsException e) {
								// Should never get here, it is tested that the list is not empty
							}
						}
						else {
			                this.logg.potcvtrun("doIt: ERROR: Moment History record not found");
						}
					} else {
		                this.logg.potcvtrun("doIt: ERROR: ER not found for catcher " + pot.getSourcesysid());
					}
				} else {
					// No POTTYPE defined for the External Pot, delete both the pot and the queue entry
	                this.logg.error("", this.ident.wpt + " " + externalPot.getType() + " not found, delete ExternalPot", null);
                    this.logg.min("ERROR: " + this.ident.wpt + " " + externalPot.getType() + " not found, delete ExternalPot");
					// An unknown type drops the entry for good: both the queue entry and the
					// External Pot are removed without conversion. The pass still returns false,
					// so another round follows.
					this.systemqm.delete("EXTERNALPOT", externalPot.getId());
					this.systemer.delete(externalPot);
				}
		    } else {
		    	// Queue entry pointing to non-existing queued entry, must be an error encountered previously
                this.logg.error("", "ExternalPot " + id + " not found, delete queue entry", null);
                this.logg.min("ERROR: ExternalPot " + id + " not found in database, delete queue entry");
                // The External Pot was still missing after six reads, so only the queue entry is
                // removed and this id is not pulled again.
                this.systemqm.delete("EXTERNALPOT", id);
		    }
        } else {
            this.logg.potcvtdebugr("doIt: has nothing to do");
            return true;
        }
        // Reached after an entry was handled in any way (converted, dropped or missing), asking
        // for another round. True is returned only when the queue is empty, the system is paused,
        // the object is in error, or an early failure occurs.
        return false;
	}
	
	
	/**
	 * <p>setContext.
	 *
	 * Set (initiate) the variable content of this plugin. Also register it in the Ident object.
	 *
	 * @param i Implementation is injected into this class by the Ident, the execution context of the
	 * Store system
	 * 
	 */
	@Override
	public void setContext(Ident i) {
		// Setup needs Ident with both configRepo and eru present; otherwise the object stays in
		// error state and is never registered.
		if(i != null && i.configRepo != null && i.eru != null) {
			// Can only start if configuration and execution context is injected.
			this.ident = i;
			
	        this.logg = this.ident.logg;
	        if (this.logg == null) {
	            this.logg = new LogUtil(this.ident);
	        }
	        
			if(this.catcherers == null) {
				this.catcherers = new HashMap<String, EntityRepo>();
			}
			
			this.logg.min("STARTUP 3/4: start set up context");
			
	        this.logg.potcvtconf("setContext: start");

	        this.logg.potcvtdebugc("setContext: getting ER and QM for own store type " + this.ident.getStoreType());
			this.systemer = this.ident.eru.getErStandardStoreType(this.ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
			this.systemqm = new TransLockManager(this.ident, this.ident.getStoreType()); 
			
			// Populate catcherer, get ERs. Populate own system repo for the bunch.
			// Catcherer essentially tells about the cluster
			// members and their repositories, from which the External Pots can be read
			
			if(this.ident.getSysType().equals("BUNCH")) {
		        this.logg.potcvtdebugc("setContext: BUNCH, get own system DBs for catcherer");
		        // In a bunch the single map value is the same object as systemer.
		        this.catcherers.put(this.ident.getSysId(), this.systemer);
			} else {
		        this.logg.potcvtdebugc("setContext: STORE, get cluster cather ERs");
		        this.logg.potcvtconf("");
				// get catchers and populate catcherer
				ArrayList<String> catchers = this.ident.configRepo.catchers(false, 0);
				// A null or empty catcher list leaves the map empty. doIt then finds no ER for any
				// source, logs it and skips the history move, but the Pot is still saved and the
				// External Pot deleted.
				if(catchers != null && catchers.size() > 0) {
					for (String catcher : catchers) {
				        this.logg.potcvtdebugc("setContext: ER for catcher " + catcher);
						this.catcherers.put(catcher, this.ident.eru.getErStandardCatcher(catcher, Constants2.DBDEFAULTCONNECT));
					}
				}
			}
			
			// The helper is built after systemer is set, because it takes systemer as an argument.
			this.ehp =  new ExternalHelperUtil(this.ident, this.systemer, HelpUtil.getStoreTypeErs(this.ident, Constants2.DBDEFAULTCONNECT), null);
			
			// Register itself, so that Ident can execute its methods
	        this.logg.potcvtdebugc("setContext: registering in Ident");
			// Registration comes last, after the ERs, the QM and the helper exist.
			this.ident.registerProcessorTemplate(this);
					
	        this.logg.potcvtconf("setContext: end");
			this.logg.min("STARTUP 4/4: set up context completed. C: " + this.catcherers.size());
		} else {
			// Without a usable Ident, mark the object as being in error state.
			this.error = true;
		}
	}
	
	
	/**
	 * <p>reloadConfig. Main concern:
	 * - Db configuration or
	 * - system configuration or
	 * - Complete configuration baseline change.
	 * This may mean:
	 * - A different DB for the system repositories.
	 * - A different set of system repositories in the cluster
	 * - Both
	 *
	 * @param msg a InternalMessage object
	 */
	@Override
	public void reloadConfig(InternalMessage msg) {
        if(msg == null) {
            return;
        }
        // Only RELOADCONFIG messages that carry params are acted on.
        if(!msg.getMsgtype().equals("RELOADCONFIG")) {
            return;
        }
        if(msg.getParams() == null) {
            return;
        }

        if (this.error) {
            return;
        }
        
        // Ident must be set by setContext before this point; with no eru, nothing is reloaded.
        if(this.ident.eru == null) {
        	return;
        }
                
        if (this.logg == null) {
            this.logg = new LogUtil(this.ident);
        }
        if(this.catcherers == null) {
        	this.catcherers = new HashMap<String, EntityRepo>();
        }
        
        if(this.systemer == null) {
    		this.systemer = this.ident.eru.getErStandardStoreType(this.ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
        }
        
        this.logg.potcvtconf("reloadConfig: start");
        this.logg.min("RELOAD 1/2: start reloading context");
        
        // Set database if needed
        if (msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGESYSTEM") || msg.hasparam("CONFIGCHANGESTORETYPE")) {
        	// Define repo ER
        	if(this.systemer != null) {
        		// The old system ER is destroyed before its replacement is created.
        		this.systemer.destroy();
        	}
        	this.systemer = this.ident.eru.getErStandardStoreType(this.ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
        }
        
        // Reload Catcherers
        if (msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGESYSTEM") || msg.hasparam("CONFIGCHANGESTORETYPE") || msg.hasparam("CONFIGCHANGEDB")) {
            // CONFIGCHANGEDB alone rebuilds the map and the helper but keeps the current systemer.
            // The other three flags also replaced systemer above.
            this.logg.potcvtconf("reloadConfig: DB change message came, reloading list of catcherer ERs");
            // Populate catcherer, get ERs. Populate own system repo for the bunch.
            // Catcherers essentially tell about the cluster
            // members and their repositories, from which the External Pots can be read
            
            if(this.ident.getSysType().equals("BUNCH")) {
                this.logg.potcvtdebugc("setContext: BUNCH, get own system DBs for catcherer");
                synchronized (this) {
                    this.catcherers.clear();
                	// This uses the systemer just replaced above, so the bunch entry follows the
                	// new system ER.
                	this.catcherers.put(this.ident.getSysId(), this.systemer);
                }
            } else {
                this.logg.potcvtdebugc("setContext: STORE, get cluster cather ERs");
                // get catchers and populate catcherer
                ArrayList<String> catchers = this.ident.configRepo.catchers(false, 0);
                // In a store, a null or empty catcher list leaves the previous map entries in
                // place rather than clearing them.
                if(catchers != null && catchers.size() > 0) {
                    synchronized (this) {
                        this.catcherers.clear();
                        for (String catcher : catchers) {
                            this.logg.potcvtdebugc("setContext: ER for catcher " + catcher);
                            this.catcherers.put(catcher, this.ident.eru.getErStandardCatcher(catcher, Constants2.DBDEFAULTCONNECT));
                        }
                    }
                }
            }
            
            if(this.ehp != null) {
            	this.ehp.destroy();
            }
			// The helper is rebuilt around the current systemer, after the old one is destroyed.
			this.ehp =  new ExternalHelperUtil(this.ident, this.systemer, HelpUtil.getStoreTypeErs(this.ident, Constants2.DBDEFAULTCONNECT), null);
        }
        
        this.logg.potcvtconf("reloadConfig: call ER, QM and catcher ERs' reloadConfig");
        
        // Propagate reloadConfig to the ER, the QM and the catcher ERs
        if(this.systemer != null) {
            this.systemer.reloadConfig(msg);
        } else {
    		this.systemer = this.ident.eru.getErStandardStoreType(this.ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
        }
        if(this.systemqm != null) {
            this.systemqm.reloadConfig(msg);
        } else {
    		this.systemqm = new TransLockManager(this.ident, this.ident.getStoreType());
        }
        if(this.catcherers != null && this.catcherers.size() > 0 && this.catcherers.entrySet() != null) {
        	Iterator<Map.Entry<String, EntityRepo>> it = this.catcherers.entrySet().iterator();
        	if(it != null) {
	        	while (it.hasNext()) {
		            Map.Entry<String, EntityRepo> pair = it.next();
		            if(pair.getValue() != null) {
		                EntityRepo e = pair.getValue();
					    e.reloadConfig(msg);
		            }
	        	}
        	}
        }
        
        this.logg.potcvtconf("reloadConfig: end");
        this.logg.min("RELOAD 2/2: context reload completed. C: " + this.catcherers.size());
	}
	
	
	/**
	 * <p>pause. Only logs the pause.
	 * 
	 */
	@Override
	public void pause() {
        if (this.error) {
            return;
        }
        if (this.logg == null) {
            this.logg = new LogUtil(this.ident);
        }
        this.logg.min("Pause");
	}
	
	
	/**
	 * <p>restart. Only logs the restart.
	 * 
	 */
	@Override
	public void restart() {
        if (this.error) {
            return;
        }
        if (this.logg == null) {
            this.logg = new LogUtil(this.ident);
        }
        this.logg.min("Restart");
	}
	
	
	/**
	 * <p>destroy. Release resources: destroys the system ER, the QM and the catcher ERs.
	 * 
	 */
	@Override
	@PreDestroy
	public void destroy() {
        if (this.error) {
            return;
        }
        if (this.logg == null) {
            this.logg = new LogUtil(this.ident);
        }
        this.logg.min("Shutdown");
        this.logg.potcvtconf("POTCONVERTER DESTROY: Shutdown");
        this.logg.potcvtconf("POTCONVERTER DESTROY: Calling er.destroy");
        this.systemer.destroy();
        this.logg.potcvtconf("POTCONVERTER DESTROY: Calling qm.destroy");
        this.systemqm.destroy();
        
        this.logg.potcvtconf("POTCONVERTER DESTROY: Destroying catcher ERs");
        if(this.catcherers != null && this.catcherers.size() > 0) {
        	Iterator<Map.Entry<String, EntityRepo>> it = this.catcherers.entrySet().iterator();
        	if(it != null) {
	        	while (it.hasNext()) {
		            Map.Entry<String, EntityRepo> pair = it.next();
		            if(pair.getValue() != null) {
		                EntityRepo e = pair.getValue();
		                this.logg.potcvtdebugc("POTCONVERTER DESTROY: Calling er.destroy");
					    e.destroy();
		            }
	        	}
        	}
        }
	}
	
	
	/**
	 * <p>deregister. Deregisters this processor from the Ident object.
	 * 
	 */
	@Override
	public void deregister() {
        if (this.error) {
            return;
        }
        if (this.logg == null) {
            this.logg = new LogUtil(this.ident);
        }
        this.logg.min("Deregistering from Ident");
        this.ident.deregisterProcessorTemplate(this);
	}
	
    
	/**
	 * <p>alertCannotSavePot.
	 *
	 * @param id is the ID of the Pot that cannot be saved.
	 */
	private void alertCannotSavePot(String id) {
        if (this.error) {
            return;
        }
        if (this.logg == null) {
            this.logg = new LogUtil(this.ident);
        }
		// A null id produces no alert log.
		if(id == null) {
			return;
		}
		// TO BE DONE IMPLEMENT WHEN HAVING ALERT FRAMEWORK
        this.logg.error("", "COULD NOT SAVE " + this.ident.wp + " " + id + " to DB", null);
        this.logg.potcvtdebugc("IMPLEMENT IT NORMALLY WHEN HAVE ALERT FRAMEWORK");
	}
	
	
	/**
	 * <p>diagnostics. Presents diagnostic data to admin tool.
	 * 
	 * @return a DiagProcess object containing component information
	 */
	@Override
	public DiagProcess diagnostics() {
		DiagProcess ret = new DiagProcess();

		if(this.ident != null && this.ident.diagutil != null) {
			// Diagnostics receive the live catcher map together with the system ER and the QM.
			return this.ident.diagutil.helpDiagStoreProcesses("PotConverter", this.systemer, this.systemqm, this.catcherers);
		} else {
			ret.setStatus("A_ERROR");
			ret.addLog("FATAL ERROR: ident/diagutil null, restart the system");
		}
		return ret;
	}
}
