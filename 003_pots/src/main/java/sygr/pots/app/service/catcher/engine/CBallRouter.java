package sygr.pots.app.service.catcher.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.PreDestroy;

import sygr.pots.app.model.diag.DiagProcess;
import sygr.pots.app.model.diag.DiagProcessLine;
import sygr.pots.app.model.repo.EntityRepoConfig;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.service.common.engine.MemoryQueue;
import sygr.pots.app.service.common.engine.ProcessorTemplate;
import sygr.pots.app.service.common.engine.TransLockManager;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.extensions.Ball;

/**
 * Class CBallRouter.
 *
 * A runner implementation that receives Balls from a memory queue, with putting them to FIFO written to configured internal databases,
 * then to their memory queue.
 *
 */
public class CBallRouter extends ProcessorTemplate {
    Ident ident = null; // the ident object that contains central data, set by setContext
    private MemoryQueue<Ball> memqball = new MemoryQueue<>(); // incoming buffer is provided by the Ident
    private HashMap<String, EntityRepo> hmer = new HashMap<>(); // store types as keys, repos as values - full (store types) list
    private HashMap<String, TransLockManager> hmqm = new HashMap<>(); // store types as keys, queue managers as values - full (store types) list
    private volatile HashMap<String, ArrayList<EntityRepo>> ers = new HashMap<>(); // ball types as keys, repos as yields - actual list
    private volatile HashMap<String, ArrayList<TransLockManager>> qms = new HashMap<>(); // ball types as keys, queue managers as yields - actual list
    private LogUtil logg = null;

    private volatile boolean active = true; // is the runner in active mode? can be controlled and checked from outside

    public CBallRouter() {
        super();
        // constructor stays without actions
    }

    /**
     * Main runner loop.
     * @return as many times as the Repos were saved, we want to take the ball from the queue only if all saved, so return false, otherwise a true
     */
    @Override
    public boolean doIt() {
        /*
            ADD INCOMING BALLS TO DATABASE
         */
        // get the actual ERs and QMs
        ArrayList<EntityRepo> actualers = new ArrayList<>();
        ArrayList<TransLockManager> actualqms = new ArrayList<>();

        if (ident == null) { // standard ident checking
            return true;
        }
        if (memqball == null) { // standard buffer checking
            return true;
        }
        if (logg == null) { // if log is not initialized yet, we initialize it to provide a mininum logging instance
            logg = new LogUtil(ident);
        }

        if (ident.systemPaused) {
            logg.ballrtrdebugr("doIt: Not active");
            return true;
        }

        logg.ballrtrdebugr("doIt: get ball from queue");

        Ball ballin = memqball.pullOldestAndLock(); // take the first ball to save

        if (ballin == null) { // no ball to save
            logg.ballrtrdebugr("doIt: nothing to do");
            return true;
        }

        logg.min("Processing Ball " + ballin.getId() + " type " + ballin.getType());

        logg.ballrtrrun("doIt: Get the ERs for the BallType" + ballin.getType());

        if (ers == null || ers.size() == 0) {
            logg.ballrtrdebugr("doIt: no entity repo");
            return true; // stop the process (fatal error is logged by setContext, yet for several errors in row here it is not our issue)
        }

        synchronized(this) {
            actualers = ers.get(ballin.getType());
        }
        if (actualers == null || actualers.size() == 0) {
            logg.ballrtrrun("this ball type is not mapped to a store type.");

            return true; // stop the process if nothing to save
        }

        logg.ballrtrrun("doIt: Get the QMs for the BallType" + ballin.getType());

        if (qms == null || qms.size() == 0) {
            logg.ballrtrdebugr("doIt: no queue manager");
            return true; // stop the process (fatal error is logged by setContext, yet for several errors in row here it is not our issue)
        }

        synchronized(this) {
            actualqms = qms.get(ballin.getType()); // returns NULL if no associations. but this case is tested already
        }
        if (actualqms == null || actualqms.size() == 0) {
            logg.ballrtrrun("this ball type is not mapped to a store type.");

            return true; // stop the process if nothing to save
        }

        // save the ball to proper ER
        logg.ballrtrrun("doIt: saving the Ball to all StoreType DBs that are linked");
        for (EntityRepo actualer : actualers) {
            // save the ball to proper ER
            logg.ballrtrrun("doIt: saving the Ball to 1 store type (need this line as many store types associated");
            actualer.save(ballin, true);
        }

        // save the ball ID to proper memory queue
        logg.ballrtrrun("doIt: putting the ball id " + ballin.getId() + " to the BallIn Memory Queue(s)");
        for (TransLockManager actualqm : actualqms) {
            logg.ballrtrrun("doIt: pushing the Ball ID to 1 store type (need this line as many store types associated");
            actualqm.push("BALL", ballin.getId(), ballin.getMessageid());
        }

        return false; // we had work, no sleep needed
    }

    /**
     * Sets up the context that this runner needs to operate. Get the ERs that are used by this task, get links between
     * the Ball and Store types, and set the instance variables.
     *
     * @param newIdent the Ident instance
     */
    @Override
    public void setContext(Ident newIdent) {
        if (newIdent == null) { // set context checking will not be followed by any process, if context cannot be set for any reason, just simply skip and wait for the given configuration
            return;
        }
        ident = newIdent;
        if (ident.logg != null) {
            logg = ident.logg; // log is initialized in Ident, if not, then initialize
        } else {
            logg = new LogUtil(ident);
        }

        logg.min("STARTUP 3/4: start set up context");

        logg.ballrtrdebugc("setContext: set input queue");

        memqball = ident.memqball; // just link ident config, because ident is responsible alone for creating the queue
        if (memqball == null) { // issue fatal alarm and exit immediately, no correct setup
            logg.error("CBallRouter.setContext", "No ball in memory queue provided by ident", null);
            return;
        }

        refresh();

        logg.ballrtrdebugc("setContext: we have " + ers.size() + " EntityRepos and " + qms.size() + " QueueManagers.");

        logg.ballrtrdebugc("setContext: registering to Ident");
        ident.registerProcessorTemplate(this);

        logg.min("STARTUP 4/4: set up context completed. ERs: " + ers.size() + ", TMs: " + qms.size());
    }

    /**
     * Fills the given maps with the ERs and QMs per store type and per ball type, read from the config.
     */
    private void getErsQms(HashMap<String, ArrayList<EntityRepo>> targeters, HashMap<String, ArrayList<TransLockManager>> targetqms,
                           HashMap<String, EntityRepo> targethmer, HashMap<String, TransLockManager> targethmqm, int reading) {
        if (targeters == null || targetqms == null || targethmer == null || targethmqm == null) {
            return;
        }
        logg.ballrtrdebugc("refresh: get all StoreTypes");
        if (ident.configRepo == null) {
            logg.error("CBallRouter.refresh", "Idents configrepo is null", null);
            return;
        }
        ArrayList<String> storetypes = ident.configRepo.storetypes(false, reading);
        if (storetypes == null || storetypes.isEmpty()) {
            return;
        }

        logg.ballrtrdebugc("refresh: get an ER+QM for every store type");
        for (String storetype : storetypes) {
            logg.ballrtrdebugc("refresh: ER+EM for " + storetype);
            // loop on store types, get ER+QM for every store type
            // link it as value to a hashmap, where the store type is the key
            targethmer.put(storetype, ident.eru.getErStandardStoreType(storetype, Constants2.DBDEFAULTCONNECT));
            targethmqm.put(storetype, new TransLockManager(ident, storetype));
        }

        logg.ballrtrdebugc("refresh: get the Ball type->Store type links");
        HashMap<String, ArrayList<String>> bsl = ident.configRepo.ballstorelinks(reading);
        if (bsl == null || bsl.size() <= 0) {
            logg.ballrtrdebugc("ERROR: no Ball type - Store type links got from ConfigRepo");
            return;
        }

        logg.ballrtrdebugc("refresh: now distribute the StoreType ER+QMs to BallTypes");
        if (bsl.entrySet() == null) {
            logg.error("CBallRouter.refresh", "bsl.entrySet() is null", null);
            return;
        }

        Iterator<Map.Entry<String, ArrayList<String>>> it = bsl.entrySet().iterator();
        if (it == null) {
            logg.error("CBallRouter.refresh", "bsl iterator is null", null);
            return;
        }

        while (it.hasNext()) {
            Map.Entry<String, ArrayList<String>> pair = it.next();

            if (pair == null) {
                logg.error("CBallRouter.refresh", "bsl iterator pair is null", null);
                return;
            }

            if (pair.getKey() == null) {
                continue;
            }

            logg.ballrtrdebugc("refresh: Setting up BallType " + pair.getKey());

            ArrayList<String> sts = pair.getValue(); // the store types associated to the ball type

            logg.ballrtrdebugc("refresh: Getting ER+QMs for BallType " + pair.getKey());

            if (sts == null || sts.isEmpty()) {
                logg.ballrtrdebugc("refresh: BallType " + pair.getKey() + "HAS NO ASSOCIATED STORE TYPES!!!");
                continue;
            }

            logg.ballrtrdebugc("refresh: Store types for BallType " + pair.getKey());

            ArrayList<EntityRepo> erl = new ArrayList<>();
            ArrayList<TransLockManager> qml = new ArrayList<>();
            for (String st : sts) { // associate all ER+QMs to the Ball type, because we have the list of the associated store types
                logg.ballrtrdebugc("refresh:    Store Type " + st);
                // search the ER for the store type, if yes, put to a list
                if (targethmer.containsKey(st)) {
                    erl.add(targethmer.get(st));
                }
                // search the QM for the store type, if yes, put to a list
                if (targethmqm.containsKey(st)) {
                    qml.add(targethmqm.get(st));
                }
            } // loop on all store types
            targeters.put(pair.getKey(), erl);
            targetqms.put(pair.getKey(), qml);
        } // loop over the bsl hashmap
    }

    /**
     * Refresh the ER list and the QM list. Needed when there are changes in the config
     */
    private void refresh() {
        if (ident.eru == null) {
            return; // cannot do anything without the EntityRepoUtil
        }

        if (ers == null) {
            ers = new HashMap<>(); // initialize the actual list
        }

        if (qms == null) {
            qms = new HashMap<>(); // initialize the actual list
        }

        if (hmer == null) {
            hmer = new HashMap<>(); // initialize the reference hashmaps (for repos to store types)
        }

        if (hmqm == null) {
            hmqm = new HashMap<>(); // initialize the reference hashmaps (for queues to store types)
        }

        HashMap<String, ArrayList<EntityRepo>> localers = new HashMap<>();
        HashMap<String, ArrayList<TransLockManager>> localqms = new HashMap<>();
        HashMap<String, EntityRepo> localhmer = new HashMap<>();
        HashMap<String, TransLockManager> localhmqm = new HashMap<>();

        getErsQms(localers, localqms, localhmer, localhmqm, 0); // real: 0

        synchronized(this) {
            ers = localers;

            qms = localqms;

            hmer = localhmer;

            hmqm = localhmqm;
        }
    }

    /**
     * Reloads the configuration when needed: ConfigChangeAll (whole config loaded), and also related parameters (sysparams, dbs)
     *
     * @param msg the message fired by the config utils
     */
    @Override
    public void reloadConfig(InternalMessage msg) {
        if (msg == null) {
            return;
        }
        if (!msg.getMsgtype().equals("RELOADCONFIG")) {
            return;
        }
        if (msg.getParams() == null) {
            return;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }

        logg.ballrtrconf("reloadConfig: start");

        logg.min("RELOAD 1/2: start reloading context");

        if (msg.hasparam("CONFIGCHANGEALL") ||
                msg.hasparam("CONFIGCHANGESTORETYPE") ||
                msg.hasparam("CONFIGCHANGEBTPTLINK") ||
                msg.hasparam("CONFIGCHANGESYSTEM") ||
                msg.hasparam("CONFIGCHANGESYSPARAM") ||
                msg.hasparam("CONFIGCHANGEDB") ||
                msg.hasparam("CONFIGCHANGEPTSTLINK")) {
            refresh();
        }

        logg.min("RELOAD 2/2: context reload completed. ERs: " + ers.size() + ", TMs: " + qms.size());
    }

    /**
     * Pausing the Runner
     */
    @Override
    public void pause() {
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        logg.min("Pause");
        active = false;
    }

    /**
     * Restart the Runner
     */
    @Override
    public void restart() {
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        logg.min("Restart");
        active = true;
    }

    /**
     * Destroys the entity repos and the trans lock managers of all store types
     */
    @Override
    @PreDestroy
    public void destroy() {
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        EntityRepo e = null;
        TransLockManager q = null;

        logg.min("Shutdown");

        logg.ballrtrconf("CBALLROUTER DESTROY start");

        if (hmer != null && hmer.size() > 0 && hmer.entrySet() != null) {
            logg.ballrtrconf("CBALLROUTER DESTROY start looping on entity repos");
            Iterator<Map.Entry<String, EntityRepo>> it = hmer.entrySet().iterator();
            if (it != null) {
                while (it.hasNext()) {
                    logg.ballrtrconf("CBALLROUTER DESTROY inside the ER loop");
                    Map.Entry<String, EntityRepo> pair = it.next();

                    if (pair == null) {
                        continue;
                    }

                    logg.ballrtrconf("CBALLROUTER DESTROY get ER from hashmap");

                    e = pair.getValue();

                    logg.ballrtrconf("CBALLROUTER DESTROY call EntityRepo.destroy");

                    if (e != null) {
                        e.destroy();
                    }
                }
            }
        }

        if (hmqm != null && hmqm.size() > 0 && hmqm.entrySet() != null) {
            logg.ballrtrconf("CBALLROUTER DESTROY start looping on queue managers");
            Iterator<Map.Entry<String, TransLockManager>> it = hmqm.entrySet().iterator();
            if (it != null) {
                while (it.hasNext()) {
                    logg.ballrtrconf("CBALLROUTER DESTROY inside the QM loop");
                    Map.Entry<String, TransLockManager> pair = it.next();
                    if (pair == null) {
                        continue;
                    }
                    q = pair.getValue();

                    logg.ballrtrconf("CBALLROUTER DESTROY call TransLockManager.destroy");

                    if (q != null) {
                        q.destroy();
                    }
                }
            }
        }
    }

    /**
     * Deregisters the process. This is usually used with the destroy or with changing context.
     */
    @Override
    public void deregister() {
        if (ident == null) {
            return; // cannot deregister
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        logg.min("Deregistering from Ident");
        ident.deregisterProcessorTemplate(this);
    }

    /**
     * Check the repo configuration and reports the findings
     *
     * @return diagnostics messages for this process
     */
    @Override
    public DiagProcess diagnostics() {
        DiagProcess ret = new DiagProcess();
        ret.setStatus("C_OK");

        HashMap<String, ArrayList<EntityRepo>> diagers = new HashMap<>();
        HashMap<String, ArrayList<TransLockManager>> diagqms = new HashMap<>();
        HashMap<String, EntityRepo> diaghmer = new HashMap<>();
        HashMap<String, TransLockManager> diaghmqm = new HashMap<>();
        HashMap<String, ArrayList<String>> bsl = ident.configRepo.ballstorelinks(1);
        getErsQms(diagers, diagqms, diaghmer, diaghmqm, 1);

        DiagProcess dpb = diagEntityRepos(diagers, bsl);
        if (dpb.getStatus().equals("A_ERROR")) {
            ret.setStatus("A_ERROR");
        } else if (dpb.getStatus().equals("B_WARNING") && !ret.getStatus().equals("A_ERROR")) {
            ret.setStatus("B_WARNING");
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

        DiagProcess dpp = diagTransLockManagers(diagqms, bsl);
        if (dpp.getStatus().equals("A_ERROR")) {
            ret.setStatus("A_ERROR");
        } else if (dpp.getStatus().equals("B_WARNING") && !ret.getStatus().equals("A_ERROR")) {
            ret.setStatus("B_WARNING");
        }
        if (dpp.getLogs() != null) {
            ret.getLogs().addAll(dpp.getLogs());
        }
        if (dpp.getLines() != null) {
            ret.getLines().addAll(dpp.getLines());
        }
        if (dpp.getMessages() != null) {
            ret.getMessages().addAll(dpp.getMessages());
        }

        return ret;
    }

    /**
     * Check the Entity Repositories for every Ball Type
     *
     * @param diagers the ERs per ball type freshly read from the config
     * @param bsl the ball type to store type links
     * @return the diagnostics of the ERs
     */
    private DiagProcess diagEntityRepos(HashMap<String, ArrayList<EntityRepo>> diagers, HashMap<String, ArrayList<String>> bsl) {
        DiagProcess ret = new DiagProcess();
        ret.setStatus("C_OK");

        DiagProcessLine dpl = new DiagProcessLine();
        dpl.setJclass("BallRouter");
        dpl.setElement("EntityRepos for every Ball Type");
        if (ers == null) {
            dpl.setStatus("A_ERROR");
            ret.setStatus("A_ERROR");
            ret.addLog("FATAL ERROR: ers null, restart the system");
            ret.addLine(dpl);
            return ret;
        } else {
            dpl.setStatus("C_OK");
        }
        dpl.setValue(String.valueOf(ers.size()));

        int founders = 0;
        if (diagers != null && diagers.size() > 0) {
            if (diagers.entrySet() != null) {
                Iterator<Map.Entry<String, ArrayList<EntityRepo>>> it = diagers.entrySet().iterator();
                if (it != null) {
                    while (it.hasNext()) {
                        Map.Entry<String, ArrayList<EntityRepo>> pair = it.next();

                        if (pair == null || pair.getValue() == null || pair.getKey() == null) {
                            continue;
                        }

                        String diagbt = pair.getKey();

                        ArrayList<EntityRepo> older = ers.get(diagbt);
                        if (older == null) {
                            ret.addLog("Ball Type " + diagbt + " has no EntityRepo");
                            ret.addMessage("CONFIGCHANGEPTSTLINK");
                            ret.addMessage("CONFIGCHANGEBTPTLINK");
                            dpl.setStatus("A_ERROR");
                            ret.setStatus("A_ERROR");
                            continue;
                        }

                        ArrayList<String> sts = bsl.get(diagbt);
                        if (sts == null || sts.size() == 0) {
                            // we leave that here, if no associated store type is saved
                            // when this becomes not null, this will be detected
                            continue;
                        }
                        for (String st : sts) {
                            boolean found = false;
                            for (EntityRepo er : older) {
                                EntityRepoConfig erc = er.getConfig();
                                if (erc == null) {
                                    continue;
                                }
                                if (erc.getSysType().equals("STORE") &&
                                        erc.getId().equals(st)) {
                                    // when store, check if the id is equal to the store type in question
                                    if (er.hasConnections()) {
                                        found = true;
                                        founders++;
                                    }
                                }
                            }
                            if (!found) {
                                ret.addLog("Ball type " + diagbt + " store type " + st + " has no working ER");
                                ret.addMessage("CONFIGCHANGEPTSTLINK");
                                ret.addMessage("CONFIGCHANGEBTPTLINK");
                                ret.addMessage("CONFIGCHANGESYSTEM");
                                dpl.setStatus("A_ERROR");
                                ret.setStatus("A_ERROR");
                            }
                        }
                    }
                }
            }
        } else {
            if (ers != null && ers.size() > 0) {
                ret.addLog("There should not be any ER for ball types, but the buffer is not empty");
                ret.addMessage("CONFIGCHANGEPTSTLINK");
                ret.addMessage("CONFIGCHANGEBTPTLINK");
                dpl.setStatus("A_ERROR");
                ret.setStatus("A_ERROR");
            }
        }
        dpl.setValue(dpl.getValue() + " (" + String.valueOf(founders) + ")");
        ret.addLine(dpl);

        return ret;
    } // diagEntityRepos

    /**
     * Check the TransLockManagers for every Ball Type
     *
     * @param diagqms the QMs per ball type freshly read from the config
     * @param bsl the ball type to store type links
     * @return the diagnostics of the QMs
     */
    private DiagProcess diagTransLockManagers(HashMap<String, ArrayList<TransLockManager>> diagqms, HashMap<String, ArrayList<String>> bsl) {
        DiagProcess ret = new DiagProcess();
        ret.setStatus("C_OK");

        DiagProcessLine dpl = new DiagProcessLine();
        dpl.setJclass("BallRouter");
        dpl.setElement("TransLockManager for every Ball Type");
        if (qms == null) {
            dpl.setStatus("A_ERROR");
            ret.setStatus("A_ERROR");
            ret.addLog("FATAL ERROR: ers null, restart the system");
            ret.addLine(dpl);
            return ret;
        } else {
            dpl.setStatus("C_OK");
        }
        dpl.setValue(String.valueOf(qms.size()));

        int foundqms = 0;
        if (diagqms != null && diagqms.size() > 0) {
            if (diagqms.entrySet() != null) {
                Iterator<Map.Entry<String, ArrayList<TransLockManager>>> it = diagqms.entrySet().iterator();
                if (it != null) {
                    while (it.hasNext()) {
                        Map.Entry<String, ArrayList<TransLockManager>> pair = it.next();

                        if (pair == null || pair.getValue() == null || pair.getKey() == null) {
                            continue;
                        }

                        String diagbt = pair.getKey();

                        ArrayList<TransLockManager> oldqm = qms.get(diagbt);
                        if (oldqm == null) {
                            ret.addLog("Ball Type " + diagbt + " has no TransLockManager");
                            ret.addMessage("CONFIGCHANGEPTSTLINK");
                            ret.addMessage("CONFIGCHANGEBTPTLINK");
                            dpl.setStatus("A_ERROR");
                            ret.setStatus("A_ERROR");
                            continue;
                        }
                        ArrayList<String> sts = bsl.get(diagbt);
                        if (sts == null || sts.size() == 0) {
                            // we leave that here, if no associated store type is saved
                            // when this becomes not null, this will be detected
                            continue;
                        }
                        for (String st : sts) {
                            boolean found = false;
                            for (TransLockManager qm : oldqm) {
                                String tst = qm.getStoreType();
                                if (tst == null) {
                                    continue;
                                }
                                if (st.equals(tst)) {
                                    found = true;
                                    foundqms++;
                                    DiagProcess qmd = qm.diagnostics("Ball Type " + diagbt);
                                    if (qmd.getStatus().equals("A_ERROR")) {
                                        dpl.setStatus("A_ERROR");
                                        ret.setStatus("A_ERROR");
                                    } else if (qmd.getStatus().equals("B_WARNING")) {
                                        if (!ret.getStatus().equals("A_ERROR")) {
                                            ret.setStatus("B_WARNING");
                                        }
                                        if (!dpl.getStatus().equals("A_ERROR")) {
                                            dpl.setStatus("B_WARNING");
                                        }
                                    }
                                    if (qmd.getLogs() != null) {
                                        ret.getLogs().addAll(qmd.getLogs());
                                    }
                                    if (qmd.getLines() != null) {
                                        ret.getLines().addAll(qmd.getLines());
                                    }
                                    if (qmd.getMessages() != null) {
                                        ret.getMessages().addAll(qmd.getMessages());
                                    }
                                }
                            }
                            if (!found) {
                                ret.addLog("Ball type " + diagbt + " store type " + st + " has no working TLM");
                                ret.addMessage("CONFIGCHANGEPTSTLINK");
                                ret.addMessage("CONFIGCHANGEBTPTLINK");
                                ret.addMessage("CONFIGCHANGESYSTEM");
                                dpl.setStatus("A_ERROR");
                                ret.setStatus("A_ERROR");
                            }
                        }
                    }
                }
            }
        } else {
            if (qms != null && qms.size() > 0) {
                ret.addLog("There should not be any TM for ball types, but the buffer is not empty");
                ret.addMessage("CONFIGCHANGEPTSTLINK");
                ret.addMessage("CONFIGCHANGEBTPTLINK");
                dpl.setStatus("A_ERROR");
                ret.setStatus("A_ERROR");
            }
        }
        dpl.setValue(dpl.getValue() + " (" + String.valueOf(foundqms) + ")");
        ret.addLine(dpl);

        return ret;
    } // diagTransLockManagers
}
