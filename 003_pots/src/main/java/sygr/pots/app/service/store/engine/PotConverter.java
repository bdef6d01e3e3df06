/*
 * Takes one queued ExternalPot id per doIt call from the store's transaction lock manager and
 * loads that record, retrying while it is not yet readable. It converts the record into a Pot
 * through its PotType, runs the initializer plugin when one is named, and saves the Pot together
 * with an Oripot copy. After a successful save it removes the queue entry and the ExternalPot,
 * then moves the matching MomentHistory in the source catcher's repository into a MessageHistory.
 * doIt relies on setContext having built the store repository, lock manager, per-catcher
 * repository map and helper; reloadConfig rebuilds these on configuration messages and destroy
 * releases them.
 */
package sygr.pots.app.service.store.engine;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.PreDestroy;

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

public class PotConverter extends ProcessorTemplate {

    Ident ident = null;
    EntityRepo systemer = null;
    TransLockManager systemqm = null;
    /**
     * Maps a catcher system id to that catcher's repository. In BUNCH mode its only entry is the
     * own system id mapped to systemer itself. reloadConfig clears and refills it under
     * synchronized(this), and doIt reads it under the same lock.
     */
    private volatile HashMap<String, EntityRepo> catcherers = new HashMap<String, EntityRepo>();
    private LogUtil logg = null;
    private ExternalHelperUtil ehp = null;
    /**
     * Set by setContext when the context is incomplete; once true, doIt returns true at once and
     * the other lifecycle methods do nothing.
     */
    boolean error = false;

    /**
     * Returns true when no work was done: the processor is paused, a required service is missing,
     * the queue is empty, or the Pot could not be saved. Returns false once a pulled id has been
     * handled, whether it became a Pot or its stale records were dropped.
     */
    @Override
    public boolean doIt() {

        ExternalPot externalPot = null;
        PotType potType = null;
        Pot pot = null;
        ArrayList<ExternalPot> exp = null;
        ArrayList<PotType> ptp = new ArrayList<PotType>();

        if (error)
            return true;

        if (logg == null)
            logg = new LogUtil(ident);

        logg.potcvtdebugr("doIt: start");

        // if not active, then do nothing
        if (ident.systemPaused) {
            logg.potcvtdebugr("doIt: Not active");
            return true;
        }

        logg.potcvtdebugr("doIt: get the oldest entry from qm");
        if (systemqm == null) {
            logg.potcvtdebugr("ERROR: qm is null in doIt");
            return true;
        }
        // The queue name is the simple class name upper-cased, "EXTERNALPOT". It must match the
        // literal used in the later delete calls.
        String id = systemqm.pullOldestAndLock(ExternalPot.class.getSimpleName().toUpperCase());
        // A null or empty id means the queue is empty, and the else branch returns true.
        if (id != null && !id.isEmpty()) {
            logg.potcvtrun("doIt: processing ExternalPot " + id);
            logg.min("processing ExternalPot " + id);

            // check for important services
            if (systemer == null) {
                logg.potcvtdebugr("ERROR: er is null in doIt");
                return true;
            }

            exp = new ArrayList<ExternalPot>();
            exp = systemer.readExternalPotBy("id", id); // can be null

            // retry the read with increasing waits in case the record is not visible yet
            boolean dbreadsuccess = false;
            if (exp != null && !exp.isEmpty())
                dbreadsuccess = true;
            // Each retry sleeps i seconds before reading again: 1, 2, 3, 4 and 5 seconds, up to 15
            // seconds in all before the id is treated as missing. An interrupted sleep is ignored
            // and the loop goes on.
            for (int i = 1; i <= 5 && dbreadsuccess == false; i++) {
                try {
                    Thread.sleep(i * 1000);
                } catch (Exception ee) {
                }
                exp = systemer.readExternalPotBy("id", id);
                if (exp != null && !exp.isEmpty())
                    dbreadsuccess = true;
            }

            if (exp != null && !exp.isEmpty()) {
                logg.potcvtrun("doIt: found ExternalPot in DB");

                // Only the first matching row is used.
                externalPot = exp.get(0);
                if (externalPot == null) {
                    logg.potcvtdebugr("ERROR: could not retieve external pot from EntityRepo (found, but technical error)");
                    return true;
                }

                // test log start
                if (externalPot.getProp9().equals("POTSTESTOBJECTP")) {
                    logg.stestx("S:P-" + externalPot.getType() + "-" + externalPot.getMatchval0() + " - Received from Catcher");
                }

                // retrieving potType
                ptp = systemer.readPotTypeBy("pottype", externalPot.getType());
                if (ptp != null && !ptp.isEmpty()) {
                    logg.potcvtrun("doIt: found PotType in DB");

                    potType = ptp.get(0);
                    if (potType == null) {
                        logg.potcvtdebugr("ERROR: could not retieve pot type from EntityRepo (found, but technical error)");
                        return true;
                    }

                    pot = HelpUtil.convertExtPotToPot(externalPot, potType);

                    // run the initializer plugin for pot if it has one
                    if (!externalPot.getInitplugin().equals("")
                            && ident.exu != null
                            && ehp != null) {
                        logg.potcvtrun("doIt: Processing initializer plugin " + externalPot.getInitplugin());

                        PluginInterface pifpi = ident.exu.getPluginInterface(externalPot.getInitplugin());
                        if (pifpi == null) {
                            logg.potcvtrun("doIt: ERROR getting plugin class");
                        } else {
                            // run the plugin of pot
                            PluginData pdata
                                    = HelpUtil.getPluginDataPotInit(pot, potType.getFixed(),
                                    new ArrayList<>(),
                                    new ArrayList<>(),
                                    new ArrayList<>(),
                                    ident.objectMapper,
                                    new XmlMapper(),
                                    HelpUtil.getIntProcType(pot.isSync()),
                                    externalPot.getInitplugin());
                            ExternalHelperUtil locehp = ehp;

                            // The plugin executes first, then both post-processing steps run on
                            // the same PluginData, the second on its extras.
                            pifpi.execute(pdata, locehp);
                            ident.exu.pluginPostProcess(pdata, locehp);
                            ident.exu.pluginPostProcessExtras(pdata.extras);
                        }

                    }

                    // save pot
                    logg.potcvtrun("doIt: Saving new Pot");
                    pot.setUpdateExtraMatches(true);
                    boolean saveok = systemer.save(pot, true);
                    // A failed save returns before any deletion, so the queue entry, the
                    // ExternalPot and the MomentHistory stay in place.
                    if (!saveok) {
                        // alert about failed save
                        alertCannotSavePot(pot.getId());
                        logg.min("ERROR: cound not save new Pot into database");
                        // keep the external pot and the moment history, so the pot is not lost
                        return true;
                    } else {
                        logg.potcvtrun("doIt: Pot saved successfully");
                        logg.min("Pot saved successfully");

                        if (ehp != null) {
                            // keep a copy of the original pot
                            Oripot op = ehp.deepCopyPotToOripot(pot);
                            systemer.save(op, true);
                        }

                        // test log end
                        if (pot.getProp9().equals("POTSTESTOBJECTP")) {
                            logg.stestx("S:P-" + pot.getType() + "-" + pot.getMatchval0() + " - Processing completed");
                        }
                    }

                    // deleting from external pot queue
                    logg.potcvtrun("doIt: Deleting External Pot Queue entry");
                    // The queue entry and the ExternalPot are removed only after the Pot save
                    // succeeded.
                    systemqm.delete("EXTERNALPOT", externalPot.getId());

                    // deleting external pot
                    logg.potcvtrun("doIt: Deleting External Pot");
                    systemer.delete(externalPot);

                    logg.potcvtrun("doIt: Getting ER for the source Catcher system");
                    EntityRepo cer = null;

                    // The lookup holds the same lock as reloadConfig's clear-and-refill, so it
                    // cannot see the map empty in the middle of a rebuild.
                    if (catcherers != null) {
                        synchronized (this) {
                            cer = catcherers.get(pot.getSourcesysid());
                        }
                    } else
                        cer = null;

                    if (cer != null) {
                        logg.potcvtrun("doIt: Read Moment History record");
                        // The MomentHistory record is keyed by the Pot's message id and read from
                        // the repository of the catcher that sent it.
                        ArrayList<MomentHistory> amoh = cer.readMomentHistoryBy("id", pot.getMessageid());
                        if (amoh != null && !amoh.isEmpty()) {
                            try {
                                MomentHistory moh = amoh.get(0);
                                if (moh != null) {
                                    logg.potcvtrun("doIt: Copy to Message History");

                                    MessageHistory meh = new MessageHistory();
                                    meh.setId(moh.getId());
                                    // For test objects the sender is replaced by a marker value;
                                    // otherwise it is copied from the moment record.
                                    if (pot.getProp9().equals("POTSTESTOBJECTP"))
                                        meh.setSender("POTSTESTOBJECTH");
                                    else
                                        meh.setSender(moh.getSender());
                                    meh.setTimestamp(moh.getTimestamp());
                                    meh.setContent(moh.getContent());

                                    // The moment record is deleted only when the MessageHistory
                                    // save succeeds, so a failed copy leaves the original in
                                    // place.
                                    if (cer.save(meh, true) == true) {
                                        logg.potcvtrun("doIt: Delete Moment History");
                                        cer.delete(moh);
                                    }
                                }
                            } catch (IndexOutOfBoundsException ie) {
                            }
                        } else {
                            logg.potcvtrun("doIt: ERROR: Moment History record not found");
                        }
                    } else {
                        logg.potcvtrun("doIt: ERROR: ER not found for catcher " + pot.getSourcesysid());
                    }

                } else {
                    logg.error("", "PotType " + externalPot.getType() + " not found, delete ExternalPot", null);
                    logg.min("ERROR: PotType " + externalPot.getType() + " not found, delete ExternalPot");

                    // deleting from external pot queue
                    systemqm.delete("EXTERNALPOT", externalPot.getId());

                    // deleting external pot
                    systemer.delete(externalPot);
                }

            } else {
                logg.error("", "ExternalPot " + id + " not found, delete queue entry", null);
                logg.min("ERROR: ExternalPot " + id + " not found in database, delete queue entry");

                // deleting from external pot queue
                systemqm.delete("EXTERNALPOT", id);
            }
            // Reached after any of the three handled outcomes: Pot saved, PotType missing, or
            // ExternalPot missing.
            return false;
        } else {
            logg.potcvtdebugr("doIt: has nothing to do");
            return true;
        }
    }

    /**
     * A null context, or one without configRepo or eru, sets error instead, which disables every
     * other method. Otherwise it builds the store repository and lock manager for the own store
     * type, fills the catcher map, creates the helper and registers this processor with the
     * context.
     */
    @Override
    public void setContext(Ident i) {
        if (i == null || i.configRepo == null || i.eru == null) {
            error = true;
            return;
        }

        ident = i;

        // Prefers the logger shared through the context and creates a new one only when the
        // context has none.
        logg = ident.logg == null ? new LogUtil(ident) : ident.logg;

        if (catcherers == null)
            catcherers = new HashMap<String, EntityRepo>();

        logg.min("STARTUP 3/4: start set up context");
        logg.potcvtconf("setContext: start");

        // store er and qm
        logg.potcvtdebugc("setContext: getting ER and QM for own store type " + ident.getStoreType());
        systemer = ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
        systemqm = new TransLockManager(ident, ident.getStoreType());

        // catcher ers
        if (ident.getSysType().equals("BUNCH")) {
            logg.potcvtdebugc("setContext: BUNCH, get own system DBs for catcherer");
            catcherers.put(ident.getSysId(), systemer);
        } else {
            logg.potcvtdebugc("setContext: STORE, get cluster cather ERs");
            logg.potcvtconf("");
            ArrayList<String> catchers = ident.configRepo.catchers(false, 0);
            if (catchers != null && catchers.size() > 0) {
                for (String catcher : catchers) {
                    logg.potcvtdebugc("setContext: ER for catcher " + catcher);
                    catcherers.put(catcher, ident.eru.getErStandardCatcher(catcher, Constants2.DBDEFAULTCONNECT));
                }
            }
        }

        // The helper is built from the store repository set just above, so it must be created
        // after systemer.
        ehp = new ExternalHelperUtil(ident, systemer, HelpUtil.getStoreTypeErs(ident, Constants2.DBDEFAULTCONNECT), null);

        logg.potcvtdebugc("setContext: registering in Ident");
        ident.registerProcessorTemplate(this);

        logg.potcvtconf("setContext: end");
        logg.min("STARTUP 4/4: set up context completed. C: " + catcherers.size());
    }

    /**
     * Acts only on non-null RELOADCONFIG messages that carry params, and only when setContext
     * succeeded. A store-type, system or global change replaces the store repository. These
     * changes, and a DB change, also rebuild the catcher map and the helper. Every repository and
     * the lock manager then receive the message.
     */
    @Override
    public void reloadConfig(InternalMessage msg) {
        if (msg == null)
            return;
        if (!msg.getMsgtype().equals("RELOADCONFIG"))
            return;
        if (msg.getParams() == null)
            return;
        if (error)
            return;
        if (ident.eru == null)
            return;

        if (logg == null)
            logg = new LogUtil(ident);

        if (catcherers == null)
            catcherers = new HashMap<String, EntityRepo>();

        // store er
        if (systemer == null) {
            systemer = ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
        }

        logg.potcvtconf("reloadConfig: start");
        logg.min("RELOAD 1/2: start reloading context");

        if (msg.hasparam("CONFIGCHANGEALL")
                || msg.hasparam("CONFIGCHANGESYSTEM")
                || msg.hasparam("CONFIGCHANGESTORETYPE")
                ) {
            // The old store repository is destroyed before it is replaced.
            if (systemer != null)
                systemer.destroy();
            systemer = ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
        }

        if (msg.hasparam("CONFIGCHANGEALL")
                || msg.hasparam("CONFIGCHANGESYSTEM")
                || msg.hasparam("CONFIGCHANGESTORETYPE")
                || msg.hasparam("CONFIGCHANGEDB")) {
            logg.potcvtconf("reloadConfig: DB change message came, reloading list of catcherer ERs");
            if (ident.getSysType().equals("BUNCH")) {
                logg.potcvtdebugc("setContext: BUNCH, get own system DBs for catcherer");
                synchronized (this) {
                    catcherers.clear();
                    catcherers.put(ident.getSysId(), systemer);
                }
            } else {
                logg.potcvtdebugc("setContext: STORE, get cluster cather ERs");
                ArrayList<String> catchers = ident.configRepo.catchers(false, 0);
                // In STORE mode, a null or empty catcher list leaves the existing map untouched,
                // because it is cleared only inside this check.
                if (catchers != null && catchers.size() > 0) {
                    synchronized (this) {
                        catcherers.clear();
                        for (String catcher : catchers) {
                            logg.potcvtdebugc("setContext: ER for catcher " + catcher);
                            catcherers.put(catcher, ident.eru.getErStandardCatcher(catcher, Constants2.DBDEFAULTCONNECT));
                        }
                    }
                }
            }

            if (ehp != null) {
                ehp.destroy();
            }
            // The helper is rebuilt after systemer may have been replaced, so it uses the current
            // store repository.
            ehp = new ExternalHelperUtil(ident, systemer, HelpUtil.getStoreTypeErs(ident, Constants2.DBDEFAULTCONNECT), null);
        }

        logg.potcvtconf("reloadConfig: call ER, QM and catcher ERs' reloadConfig");

        // A repository or lock manager that already exists receives the message. A missing one is
        // created instead and does not receive it.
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

        // In BUNCH mode the map's single entry is systemer itself, so the store repository
        // receives the message a second time here.
        if (catcherers != null && catcherers.size() > 0 && catcherers.entrySet() != null) {
            Iterator<Map.Entry<String, EntityRepo>> it = catcherers.entrySet().iterator();
            if (it != null) {
                while (it.hasNext()) {
                    Map.Entry<String, EntityRepo> pair = it.next();
                    if (pair.getValue() != null) {
                        EntityRepo e = pair.getValue();
                        e.reloadConfig(msg);
                    }
                }
            }
        }
        logg.potcvtconf("reloadConfig: end");
        logg.min("RELOAD 2/2: context reload completed. C: " + catcherers.size());
    }

    /**
     * Only logs; doIt does its own pause check through the context's systemPaused flag.
     */
    @Override
    public void pause() {
        if (error)
            return;

        if (logg == null)
            logg = new LogUtil(ident);

        logg.min("Pause");
    }

    @Override
    public void restart() {
        if (error)
            return;

        if (logg == null)
            logg = new LogUtil(ident);

        logg.min("Restart");
    }

    /**
     * Runs as a container pre-destroy hook as well as a lifecycle call. It destroys the store
     * repository, then the lock manager, then every catcher repository; in BUNCH mode that last
     * step destroys systemer a second time through its map entry.
     */
    @Override
    @PreDestroy
    public void destroy() {
        if (error)
            return;

        if (logg == null)
            logg = new LogUtil(ident);

        logg.min("Shutdown");
        logg.potcvtconf("POTCONVERTER DESTROY: Shutdown");

        logg.potcvtconf("POTCONVERTER DESTROY: Calling er.destroy");
        systemer.destroy();

        logg.potcvtconf("POTCONVERTER DESTROY: Calling qm.destroy");
        systemqm.destroy();

        logg.potcvtconf("POTCONVERTER DESTROY: Destroying catcher ERs");
        if (catcherers != null && catcherers.size() > 0) {
            Iterator<Map.Entry<String, EntityRepo>> it = catcherers.entrySet().iterator();
            if (it != null) {

                while (it.hasNext()) {
                    Map.Entry<String, EntityRepo> pair = it.next();

                    if (pair.getValue() != null) {
                        EntityRepo e = pair.getValue();
                        logg.potcvtdebugc("POTCONVERTER DESTROY: Calling er.destroy");
                        e.destroy();
                    }
                }

            }
        }
    }

    /**
     * Removes this processor from the context that setContext registered it with.
     */
    @Override
    public void deregister() {
        if (error)
            return;

        if (logg == null)
            logg = new LogUtil(ident);

        logg.min("Deregistering from Ident");
        ident.deregisterProcessorTemplate(this);
    }

    /**
     * Reports the save failure only as an error log entry, and does nothing for a null id.
     */
    private void alertCannotSavePot(String id) {
        if (error)
            return;

        if (logg == null)
            logg = new LogUtil(ident);

        if (id == null)
            return;

        logg.error("", "COULD NOT SAVE Pot " + id + " to DB", null);
        logg.potcvtdebugc("IMPLEMENT IT NORMALLY WHEN HAVE ALERT FRAMEWORK");
    }

    /**
     * Delegates to the context's diagnostics helper with the store repository, lock manager and
     * catcher map. Without that helper it returns an A_ERROR status with a log entry.
     */
    @Override
    public DiagProcess diagnostics() {
        DiagProcess ret = new DiagProcess();
        if (ident != null && ident.diagutil != null)
            return ident.diagutil.helpDiagStoreProcesses("PotConverter", systemer, systemqm, catcherers);
        else {
            ret.setStatus("A_ERROR");
            ret.addLog("FATAL ERROR: ident/diagutil null, restart the system");
            return ret;
        }
    }
}
