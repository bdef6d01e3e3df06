/*
 * Routes each Ball from the in-memory queue held by Ident into storage: the Ball is saved through
 * every EntityRepo linked to its type, and its id is pushed to every TransLockManager linked to
 * that type. setContext must run first; it takes the queue from Ident, builds the routing maps
 * through refresh and registers the router with Ident, after which each doIt call handles at most
 * one Ball. refresh reads store types and Ball-type-to-store-type links from the config repo,
 * creates one EntityRepo and one TransLockManager per store type, and swaps the finished
 * per-Ball-type lists into the working maps under the object's monitor, which doIt also takes to
 * read them. reloadConfig rebuilds the same way, destroy releases every per-store-type instance,
 * and diagnostics builds a second, temporary set from the config to compare against the working
 * maps.
 */
package sygr.pots.app.service.catcher.engine;

import jakarta.annotation.PreDestroy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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
 * Ball Router
 *
 * Takes any Ball that enters Catcher and saves it in a Store type and places the id in the associated queue
 */
public class CBallRouter extends ProcessorTemplate
{
    /**
     * Context set by setContext; while it is null doIt returns true without touching the queue.
     * The logger, the queue, the config repo and the eru object that supplies EntityRepos are all
     * read from here.
     */
    Ident ident = null;
    // ref to the stuff inside Ident
    private MemoryQueue<Ball> memqball = new MemoryQueue<Ball>();
    /**
     * Store type id to EntityRepo, one instance per store type from the last refresh; the lists in
     * ers hold references to these same objects.
     */
    private HashMap<String, EntityRepo> hmer = new HashMap<String, EntityRepo>();
    /**
     * Store type id to TransLockManager, filled together with hmer; each list in qms holds
     * references into it.
     */
    private HashMap<String, TransLockManager> hmqm = new HashMap<String, TransLockManager>();
    // these are working
    private volatile HashMap<String, ArrayList<EntityRepo>> ers =  new HashMap<String, ArrayList<EntityRepo>>();
    /**
     * Ball type to the TransLockManagers of its linked store types. refresh replaces this map
     * whole and never edits it in place, so a list doIt has already fetched stays intact for the
     * rest of that call.
     */
    private volatile HashMap<String, ArrayList<TransLockManager>> qms =  new HashMap<String, ArrayList<TransLockManager>>();
    // logging
    private LogUtil logg = null;
    // status
    private volatile boolean active = true;

    /**
     * Handles at most one Ball per call: it pulls the oldest Ball, saves it through every
     * EntityRepo mapped to its type, then pushes its id to every TransLockManager mapped to it.
     * Returns true on every early exit (no context, no queue, paused, empty queue, no mapping) and
     * false only after the saves and pushes have run.
     */
    @Override
    public boolean doIt()
    {
        // Placeholders only; both are overwritten by the map lookups below, which return null for
        // an unmapped type.
        ArrayList<EntityRepo> actualers = new ArrayList<EntityRepo>();
        ArrayList<TransLockManager> actualqms = new ArrayList<TransLockManager>();
        // a context must have been set before doIt is called
        if (this.ident == null) { return true; }
        if (this.memqball == null) { return true; }
        // The logger is created here if setContext left it unset.
        if (this.logg == null) { this.logg = new LogUtil((this.ident)); }
        // this do nothing in case paused
        if (this.ident.systemPaused) { this.logg.ballrtrdebugr("doIt: Not active"); return true; }
        this.logg.ballrtrdebugr("doIt: get ball from queue");
        // Pulls and locks the oldest Ball; an empty queue gives null.
        Ball ballin = this.memqball.pullOldestAndLock();
        if (ballin == null) { this.logg.ballrtrdebugr("doIt: nothing to do"); return true; }
        this.logg.min("Processing " + this.ident.wb + " " + ballin.getId() + " type " + ballin.getType());
        this.logg.ballrtrrun( "doIt: Get the ERs for the " + this.ident.wbt + " " + ballin.getType());
        // An empty working map means refresh found no store types or links, or has not run. This
        // check comes after the Ball has already been pulled.
        if (this.ers == null || this.ers.size() == 0) { this.logg.ballrtrdebugr("doIt: no entity repo"); return true; }
        // get the EntityRepos for this TransType
        // and check them not null
        synchronized (this) { actualers = this.ers.get(ballin.getType()); }
        // A Ball type missing from the links, or linked only to store types absent from the store
        // type list, gives null or an empty list here.
        if (actualers == null || actualers.size() == 0) { this.logg.ballrtrrun( "this " + this.ident.wbt + " is not mapped to a store type."); return true; }
        // same thing with the QueueManagers
        this.logg.ballrtrrun( "doIt: Get the QMs for the " + this.ident.wbt + " " + ballin.getType());
        if (this.qms == null || this.qms.size() == 0) { this.logg.ballrtrdebugr("doIt: no queue manager"); return true; }
        // get the TransLockManagers for this TransType
        // and check them not null
        synchronized (this) { actualqms = this.qms.get(ballin.getType()); }
        if (actualqms == null || actualqms.size() == 0)  {  this.logg.ballrtrrun( "this " + this.ident.wbt + " is not mapped to a store type."); return true; }
        this.logg.ballrtrrun( "doIt: saving the " + this.ident.wb + " to all StoreType DBs that are linked");
        // Every save finishes before any id is pushed, so a TransLockManager receives the id only
        // after the Ball has gone to all linked EntityRepos.
        for (EntityRepo actualer: actualers)
        {
            this.logg.ballrtrrun( "doIt: saving the " + this.ident.wb + " to 1 store type (need this line as many store types associated");
            actualer.save(ballin, true);
        }
        this.logg.ballrtrrun( "doIt: putting the " + this.ident.wb + " id " + ballin.getId() + " to the BallIn Memory Queue(s)");
        for (TransLockManager actualqm: actualqms)
        {
            this.logg.ballrtrrun( "doIt: pushing the " + this.ident.wb + " ID to 1 store type (need this line as many store types associated");
            // Each push carries the fixed tag BALL, the Ball id and its message id. With two
            // linked store types the same id is pushed twice, once to each TransLockManager.
            actualqm.push("BALL", ballin.getId(), ballin.getMessageid());
        }
        // all done
        return false;
    }

    // set context
    /**
     * gets a reference to the memory queues
     * gets a reference to the entity repos and queue manager arrays
     * @param i
     */
    @Override
    public void setContext(Ident i)
    {
        // A null context is ignored and leaves the router idle.
        if (i == null) { return; }
        this.ident = i;
        // Ident's own logger is shared when it has one.
        if (this.ident.logg != null)
                { this.logg = this.ident.logg; }
        else
                { this.logg = new LogUtil(this.ident); }
        this.logg.min("STARTUP 3/4: start set up context");
        // get the memory queue
        this.logg.ballrtrdebugc("setContext: set input queue");
        // If Ident has no queue, the method stops here, before refresh and registration, so doIt
        // keeps returning true.
        this.memqball = this.ident.memqball;
        if (this.memqball == null) { this.logg.error("CBallRouter.setContext", "No " + this.ident.wb + " in memory queue provided by ident", null); return; }
        // refresh the ER for this BallRouter instance
        this.refresh();
        this.logg.ballrtrdebugc( "setContext: we have " + this.ers.size() + " EntityRepos and " + this.qms.size() + " QueueManagers.");
        // register this router to the Ident
        this.logg.ballrtrdebugc("setContext: registering to Ident");
        // Registration comes last, after the maps have been filled.
        this.ident.registerProcessorTemplate(this);
        this.logg.min("STARTUP 4/4: set up context completed. ERs: " + this.ers.size() + ", TMs: " + this.qms.size());
    }

    /**
     * internal common part of refresh
     * @param targeters
     * @param targetqms
     * @param targethmer
     * @param targethmqm
     * @param reading
     */
    private void getErsQms(HashMap<String, ArrayList<EntityRepo>> targeters, HashMap<String, ArrayList<TransLockManager>> targetqms,
                             HashMap<String, EntityRepo> targethmer, HashMap<String, TransLockManager> targethmqm, int reading)
    {
        // Fills the four caller-owned maps and never touches the working fields; refresh passes 0
        // as reading and diagnostics passes 1. Any early return leaves the targets partly or
        // wholly empty, and the caller uses them as they are.
        if (targeters == null || targetqms == null || targethmer == null || targethmqm == null) { return; }
        // get hashmap of all store types
        this.logg.ballrtrdebugc("refresh: get all StoreTypes");
        if (this.ident.configRepo == null) { this.logg.error("CBallRouter.refresh", "Idents configrepo is null", null); return; }
        // Store types are read first: one EntityRepo and one new TransLockManager are created per
        // store type, keyed by its id.
        ArrayList<String> storetypes = this.ident.configRepo.storetypes(false, reading);
        if (storetypes == null || storetypes.isEmpty()) { return; }
        this.logg.ballrtrdebugc("refresh: get an ER+QM for every store type");
        for (String storetype: storetypes)
        {
            this.logg.ballrtrdebugc("refresh: ER+EM for " + storetype);
            // eru builds the EntityRepo with the default connection constant from Constants2.
            targethmer.put(storetype, this.ident.eru.getErStandardStoreType(storetype, Constants2.DBDEFAULTCONNECT));
            targethmqm.put(storetype, new TransLockManager(this.ident, storetype));
        }
        // get map of TransType to store type
        this.logg.ballrtrdebugc("refresh: get the " + this.ident.wbt + " -> Store type links");
        // The links map each Ball type to the store type ids it must be saved in.
        HashMap<String, ArrayList<String>> bsl = this.ident.configRepo.ballstorelinks(reading);
        if (bsl == null || bsl.size() <= 0) { this.logg.ballrtrdebugc("ERROR: no " + this.ident.wbt + " - Store type links got from ConfigRepo"); return; }
        // now for every TransType get the ArrayList<EntityRepo> and ArrayList<TransLockManager>
        this.logg.ballrtrdebugc( "refresh: now distribute the StoreType ER+QMs to BallTypes");
        if (bsl.entrySet() == null) { this.logg.error("CBallRouter.refresh", "bsl.entrySet() is null", null); return; }
        Iterator<Map.Entry<String,ArrayList<String>> > it = bsl.entrySet().iterator();
        if (it == null) { this.logg.error("CBallRouter.refresh", "bsl iterator is null", null); return; }
        while (it.hasNext())
        {
            Map.Entry<String,ArrayList<String>> pair = it.next();
            // A null entry ends the whole distribution, so Ball types after it get no lists.
            if (pair == null) { this.logg.error("CBallRouter.refresh", "bsl iterator pair is null", null); return; }
            if (pair.getKey() == null) { continue; }
            this.logg.ballrtrdebugc( "refresh: Setting up " + this.ident.wbt + " " + pair.getKey());
            // get the store types
            ArrayList<String> sts = pair.getValue();
            this.logg.ballrtrdebugc( "refresh: Getting ER+QMs for " + this.ident.wbt + " " + pair.getKey());
            // trap error if no store types are present
            if (sts == null || sts.isEmpty()) { this.logg.ballrtrdebugc( "refresh: " + this.ident.wbt + " " + pair.getKey() + "HAS NO ASSOCIATED STORE TYPES!!!"); continue; }
            this.logg.ballrtrdebugc( "refresh: Store types for " + this.ident.wbt + " " + pair.getKey());
            ArrayList<EntityRepo> erl = new ArrayList<EntityRepo>();
            ArrayList<TransLockManager> qml = new ArrayList<TransLockManager>();
            // for every store type of this TransType collect the ER and TLM
            for (String st: sts)
            {
                this.logg.ballrtrdebugc( "refresh:    Store Type " + st);
                // Store type ids that appear in the links but not in the store type list are
                // skipped. Example: store types S1 and S2 with link B1 to [S1, S3] give B1 to
                // [ER(S1)] and [TLM(S1)]. A second Ball type linked to S1 gets the same ER and TLM
                // objects.
                if (targethmer.containsKey(st)) { erl.add(targethmer.get(st)); }
                if (targethmqm.containsKey(st)) { qml.add(targethmqm.get(st)); }
            }
            // put the lists to the target maps
            targeters.put(pair.getKey(), erl);
            // Lists may end up empty; doIt checks for that case.
            targetqms.put(pair.getKey(), qml);
        }
    }

    /**
     * REFRESH
     * uses the configrepo present in Ident to load EntityRepo and TransLockManager
     * the ER and TLM will be linked to the Ball type
     * the destination maps are prepared before, as temp
     * and filled with every TransType -> ER/QM association
     * and then swapped over the working maps together
     * to avoid readlocking during distribution.
     */
    private void refresh()
    {
        // Without eru nothing is rebuilt and the current maps stay in use.
        if (this.ident.eru == null) { return; }
        // if null, create empty ones
        if (this.ers == null) { this.ers = new HashMap<String, ArrayList<EntityRepo>>(); }
        if (this.qms == null) { this.qms = new HashMap<String, ArrayList<TransLockManager>>(); }
        if (this.hmer == null) { this.hmer = new HashMap<String, EntityRepo>(); }
        if (this.hmqm == null) { this.hmqm = new HashMap<String, TransLockManager>(); }
        // the local working buffers are never touched by anything else apart this methd
        // so I just need to link to witch buffer I want to fill up
        // and then I let the swapping occur to speed it up
        // create the locals for er and exerlock
        HashMap<String, ArrayList<EntityRepo>> localers = new HashMap<String, ArrayList<EntityRepo>>();
        HashMap<String, ArrayList<TransLockManager>> localqms = new HashMap<String, ArrayList<TransLockManager>>();
        // Everything is built into these locals, so doIt, which reads under the same monitor, sees
        // either the old maps or the new ones, never a half-filled map.
        HashMap<String, EntityRepo> localhmer = new HashMap<String, EntityRepo>();
        HashMap<String, TransLockManager> localhmqm = new HashMap<String, TransLockManager>();
        // get data
        this.getErsQms(localers, localqms, localhmer, localhmqm, 0);
        // swap the actual usage dispatchhashmaps with the prepared ones
        synchronized (this)
            {
                // If getErsQms returned early, empty maps are swapped in, and doIt then returns
                // true for every Ball until the next successful refresh.
                this.ers = localers;
                this.qms = localqms;
                this.hmer = localhmer;
                this.hmqm = localhmqm;
            }
    }

    /**
     * Destroys each non-null instance in the given maps. diagnostics uses this to release the
     * temporary EntityRepos and TransLockManagers it built for the comparison.
     */
    private void destroyAll(HashMap<String, EntityRepo> m, HashMap<String, TransLockManager> q)
    {
        if (m != null) { for (EntityRepo e: m.values()) { if (e != null) { e.destroy(); } } }
        if (q != null) { for (TransLockManager t: q.values()) { if (t != null) { t.destroy(); } } }
    }

    // contextreset
    /**
     * refreshes the BallRouter ERs and TLMs
     * @param msg
     */
    @Override
    public void reloadConfig(InternalMessage msg)
    {
        // Only a RELOADCONFIG message with parameters is acted on; anything else returns before
        // logging.
        if (msg == null ) { return; }
        if (!msg.getMsgtype().equals("RELOADCONFIG") ) { return; }
        if (msg.getParams() == null ) { return; }
        if (this.logg == null) { this.logg = new LogUtil(this.ident); }
        this.logg.ballrtrconf("reloadConfig: start");
        this.logg.min("RELOAD 1/2: start reloading context");
        // A rebuild happens only when one of these seven change parameters is present. Other
        // parameters still log both reload lines but keep the current maps.
        if (msg.hasparam("CONFIGCHANGEALL")
            || msg.hasparam("CONFIGCHANGESTORETYPE")
            || msg.hasparam("CONFIGCHANGEBTPTLINK")
            || msg.hasparam("CONFIGCHANGESYSTEM")
            || msg.hasparam("CONFIGCHANGESYSPARAM")
            || msg.hasparam("CONFIGCHANGEDB")
            || msg.hasparam("CONFIGCHANGEPTSTLINK"))
            { this.refresh(); }
        // The sizes count Ball types in the working maps, not store types.
        this.logg.min("RELOAD 2/2: context reload completed. ERs: " + this.ers.size() + ", TMs: " + this.qms.size());
    }

    @Override
    public void pause()
    {
        if (this.logg == null) { this.logg = new LogUtil(this.ident); }
        this.logg.min("Pause");
        // The flag is volatile, so the change is visible to the thread that runs doIt.
        this.active = false;
    }

    @Override
    public void restart()
    {
        if (this.logg == null) { this.logg = new LogUtil(this.ident); }
        this.logg.min("Restart");
        this.active = true;
    }

    // destructor -> take all entityrepo inside and call destroy on them
    @Override
    @PreDestroy
    public void destroy()
    {
        // Releases every EntityRepo in hmer, then every TransLockManager in hmqm. These store-type
        // maps hold each instance once, while ers and qms may list the same instance under several
        // Ball types.
        if (this.logg == null) { this.logg = new LogUtil(this.ident); }
        EntityRepo e = null;
        TransLockManager q = null;
        this.logg.min("Shutdown");
        this.logg.ballrtrconf("CBALLROUTER DESTROY start");
        // destroy first entity repos
        if (this.hmer != null && this.hmer.size() > 0 && this.hmer.entrySet() != null )
        {
            this.logg.ballrtrconf("CBALLROUTER DESTROY start looping on entity repos");
            Iterator<Map.Entry<String,EntityRepo> > it = this.hmer.entrySet().iterator();
            if (it != null)
            {
                while (it.hasNext())
                {
                    this.logg.ballrtrconf("CBALLROUTER DESTROY inside the ER loop");
                    Map.Entry<String,EntityRepo> pair = it.next();
                    if (pair != null )
                    {
                        this.logg.ballrtrconf("CBALLROUTER DESTROY get ER from hashmap");
                        e = pair.getValue();
                        this.logg.ballrtrconf("CBALLROUTER DESTROY call EntityRepo.destroy");
                        // Null values are skipped so that one missing instance does not stop the
                        // rest.
                        if (e != null) { e.destroy(); }
                    }
                }
            }
        }
        // destroy then queue managers
        if (this.hmqm != null && this.hmqm.size() > 0 && this.hmqm.entrySet() != null )
        {
            this.logg.ballrtrconf("CBALLROUTER DESTROY start looping on queue managers");
            // Queue managers are released only after all EntityRepos.
            Iterator<Map.Entry<String,TransLockManager> > it1 = this.hmqm.entrySet().iterator();
            if (it1 != null)
            {
                while (it1.hasNext())
                {
                    this.logg.ballrtrconf("CBALLROUTER DESTROY inside the QM loop");
                    Map.Entry<String,TransLockManager> pair = it1.next();
                    if (pair != null )
                    {
                        q = pair.getValue();
                        this.logg.ballrtrconf("CBALLROUTER DESTROY call TransLockManager.destroy");
                        if (q != null) { q.destroy(); }
                    }
                }
            }
        }
    }

    // deregistration from ident
    @Override
    public void deregister()
    {
        // Without a context there is nothing to deregister from.
        if (this.ident == null) { return; }
        if (this.logg == null) { this.logg = new LogUtil(this.ident); }
        this.logg.min("Deregistering from Ident");
        this.ident.deregisterProcessorTemplate(this);
    }

    // diagnostics
    @Override
    public DiagProcess diagnostics()
    {
        // Starts at C_OK. The status strings rank A_ERROR above B_WARNING above C_OK, and the
        // merges below only move the status toward A_ERROR.
        DiagProcess ret = new DiagProcess();
        ret.setStatus("C_OK");
        // prepare the local buffer for diagnostics er
        HashMap<String, ArrayList<EntityRepo>> diagers = new HashMap<String, ArrayList<EntityRepo>>();
        // prepare the local buffer for diagnostics qm
        HashMap<String, ArrayList<TransLockManager>> diagqms = new HashMap<String, ArrayList<TransLockManager>>();
        // temporary buffers
        HashMap<String, EntityRepo> diaghmer = new HashMap<String, EntityRepo>();
        HashMap<String, TransLockManager> diaghmqm = new HashMap<String, TransLockManager>();
        // The links are read with reading 1, the same value used for the temporary build on the
        // next call.
        HashMap<String, ArrayList<String>> bsl = this.ident.configRepo.ballstorelinks(1);
        // get data
        this.getErsQms(diagers, diagqms, diaghmer, diaghmqm, 1);
        // entity repo diagnostics
        DiagProcess dpb = this.diagEntityRepos(diagers, bsl);
        // Merge rule: an A_ERROR from the part always wins, and a B_WARNING is set only if no
        // error is set yet. Example: an EntityRepo part with B_WARNING followed by a TLM part with
        // A_ERROR gives A_ERROR; the reverse order also gives A_ERROR.
        if (dpb.getStatus().equals("A_ERROR")) { ret.setStatus("A_ERROR"); }
            else
                if (dpb.getStatus().equals("B_WARNING") && !ret.getStatus().equals("A_ERROR"))
                    { ret.setStatus("B_WARNING"); }
        // Logs, lines and messages from both parts are appended in order, the EntityRepo part
        // first.
        if (dpb.getLogs() != null) { ret.getLogs().addAll(dpb.getLogs()); }
        if (dpb.getLines() != null) { ret.getLines().addAll(dpb.getLines()); }
        if (dpb.getMessages() != null) { ret.getMessages().addAll(dpb.getMessages()); }
        // transaction lock manager diagnostics
        DiagProcess dpp = this.diagTransLockManagers(diagqms, bsl);
        if (dpp.getStatus().equals("A_ERROR")) { ret.setStatus("A_ERROR"); }
            else
                if (dpp.getStatus().equals("B_WARNING") && !ret.getStatus().equals("A_ERROR"))
                    { ret.setStatus("B_WARNING"); }
        if (dpp.getLogs() != null) { ret.getLogs().addAll(dpp.getLogs()); }
        if (dpp.getLines() != null) { ret.getLines().addAll(dpp.getLines()); }
        if (dpp.getMessages() != null) { ret.getMessages().addAll(dpp.getMessages()); }
        // The temporary instances are destroyed before returning; the working ones are not
        // touched.
        this.destroyAll(diaghmer, diaghmqm);
        return ret;
    }

    private DiagProcess diagEntityRepos(HashMap<String, ArrayList<EntityRepo>> diagers, HashMap<String, ArrayList<String>> bsl)
    {
        // Checks the working ers against the config. Each Ball type the config yields must have a
        // working list, and each of its linked store types must have an EntityRepo whose config
        // has sys type STORE, has that id and reports connections.
        DiagProcess ret = new DiagProcess();
        ret.setStatus("C_OK");
        DiagProcessLine dpl = new DiagProcessLine();
        dpl.setJclass("BallRouter");
        dpl.setElement("EntityRepos for every Ball Type");
        // A null working map is reported as a single error line and ends the check.
        if (this.ers == null)
        {
            dpl.setStatus("A_ERROR");
            ret.setStatus("A_ERROR");
            ret.addLog("FATAL ERROR: ers null, restart the system");
            ret.addLine(dpl);
            return ret;
        }
        dpl.setStatus("C_OK");
        // The line value starts as the number of Ball types in the working map, and the match
        // count is appended at the end. For example, 3 mapped Ball types and 4 matching
        // EntityRepos give 3 (4).
        dpl.setValue(String.valueOf(this.ers.size()));
        int founders = 0;
        // main loop
        if (diagers != null && diagers.size() > 0)
        {
            if (diagers.entrySet() != null)
            {
                Iterator<Map.Entry<String,ArrayList<EntityRepo>> > it = diagers.entrySet().iterator();
                if (it != null)
                {
                    while (it.hasNext())
                    {
                        Map.Entry<String, ArrayList<EntityRepo>> pair = it.next();
                        if (pair != null && pair.getValue() != null && pair.getKey() != null)
                        {
                            String diagbt = pair.getKey();
                            // Only the keys of diagers are used; the freshly built EntityRepo
                            // lists are not compared themselves.
                            ArrayList<EntityRepo> older = this.ers.get(diagbt);
                            if (older == null)
                            {
                                ret.addLog("Ball Type " + diagbt + " has no EntityRepo");
                                // These messages carry the same CONFIGCHANGE names that
                                // reloadConfig accepts as parameters.
                                ret.addMessage("CONFIGCHANGEPTSTLINK");
                                ret.addMessage("CONFIGCHANGEBTPTLINK");
                                dpl.setStatus("A_ERROR");
                                ret.setStatus("A_ERROR");
                            }
                            else
                            {
                                // Store types come from bsl, which diagnostics reads once; a Ball
                                // type without any entry there is not checked further.
                                ArrayList<String> sts = bsl.get(diagbt);
                                if (sts != null && sts.size() != 0)
                                {
                                    // for every storetype of this processortype
                                    for (String st: sts)
                                    {
                                        boolean found = false;
                                        // search it in the er list
                                        for (EntityRepo er: older)
                                        {
                                            EntityRepoConfig erc = er.getConfig();
                                            // EntityRepos without a config, or with another sys
                                            // type, never match.
                                            if (erc == null) { continue; }
                                            if (!erc.getSysType().equals("STORE")) { continue; }
                                            // founders counts matching EntityRepos, so a store
                                            // type that matches two entries in one list adds 2.
                                            if ( erc.getId().equals(st) && er.hasConnections() )
                                               { found = true; founders++; }

                                        }
                                        // do the log if not found
                                        if (!found)
                                        {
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
                    }
                }
            }
        }
        else
        {
            // When the config yields no Ball types, any entry still in the working map is an
            // error.
            if (this.ers != null && this.ers.size() > 0)
            {
                ret.addLog("There should not be any ER for ball types, but the buffer is not empty");
                ret.addMessage("CONFIGCHANGEPTSTLINK");
                ret.addMessage("CONFIGCHANGEBTPTLINK");
                dpl.setStatus("A_ERROR");
                ret.setStatus("A_ERROR");
            }
        }
        dpl.setValue(dpl.getValue() + " (" +String.valueOf(founders) + ")");
        ret.addLine(dpl);
        return ret;
    }

    private DiagProcess diagTransLockManagers(HashMap<String, ArrayList<TransLockManager>> diagqms, HashMap<String, ArrayList<String>> bsl)
    {
        // Same scheme as diagEntityRepos, applied to qms. Here a match is by store type name
        // alone, and each matching TLM runs its own diagnostics, whose result is folded in.
        DiagProcess ret = new DiagProcess();
        ret.setStatus("C_OK");
        DiagProcessLine dpl = new DiagProcessLine();
        dpl.setJclass("BallRouter");
        dpl.setElement("TransLockManager for every Ball Type");
        if (this.qms == null)
        {
            dpl.setStatus("A_ERROR");
            ret.setStatus("A_ERROR");
            ret.addLog("FATAL ERROR: ers null, restart the system");
            ret.addLine(dpl);
            return ret;
        }
        dpl.setStatus("C_OK");
        dpl.setValue(String.valueOf(this.qms.size()));
        int foundqms = 0;
        // main loop
        if (diagqms != null && diagqms.size() > 0)
        {
            if (diagqms.entrySet() != null)
            {
                Iterator<Map.Entry<String, ArrayList<TransLockManager>> > it = diagqms.entrySet().iterator();
                if (it != null)
                {
                    while (it.hasNext())
                    {
                        Map.Entry<String, ArrayList<TransLockManager>> pair = it.next();
                        if (pair != null && pair.getValue() != null && pair.getKey() != null)
                        {
                            String diagbt = pair.getKey();
                            ArrayList<TransLockManager> oldqm = this.qms.get(diagbt);
                            if (oldqm == null)
                            {
                                ret.addLog("Ball Type " + diagbt + " has no TransLockManager");
                                ret.addMessage("CONFIGCHANGEPTSTLINK");
                                ret.addMessage("CONFIGCHANGEBTPTLINK");
                                dpl.setStatus("A_ERROR");
                                ret.setStatus("A_ERROR");
                            }
                            else
                            {
                                ArrayList<String> sts = bsl.get(diagbt);
                                if (sts != null && sts.size() != 0)
                                {
                                    // for every storetype of this processortype
                                    for (String st: sts)
                                    {
                                        boolean found = false;
                                        // search it in the tlm list
                                        for (TransLockManager qm: oldqm)
                                        {
                                            String tst = qm.getStoreType();
                                            // st is the left operand, so a TLM with a null store
                                            // type fails to match instead of throwing.
                                            if (st.equals(tst))
                                            {
                                                found = true;
                                                foundqms++;
                                                // when found, do the tlm diagnostics
                                                // and format
                                                DiagProcess qmd = qm.diagnostics("Ball Type " + diagbt);
                                                // update the main overall
                                                if (qmd.getStatus().equals("A_ERROR"))
                                                {
                                                    // A TLM error marks both the summary line and the
                                                    // result. A warning only raises whichever of the two
                                                    // is not already an error.
                                                    dpl.setStatus("A_ERROR");
                                                    ret.setStatus("A_ERROR");
                                                }
                                                else
                                                if (qmd.getStatus().equals("B_WARNING"))
                                                {
                                                    if (!ret.getStatus().equals("A_ERROR")) { ret.setStatus("B_WARNING"); }
                                                    if (!dpl.getStatus().equals("A_ERROR")) { dpl.setStatus("B_WARNING"); }
                                                }
                                                // add all logs, lines and messages to main diagnostics
                                                if (qmd.getLogs() != null) { ret.getLogs().addAll(qmd.getLogs()); }
                                                // Lines from each TLM's own diagnostics are appended
                                                // to the result, alongside the single summary line
                                                // added at the end.
                                                if (qmd.getLines() != null) { ret.getLines().addAll(qmd.getLines()); }
                                                if (qmd.getMessages() != null) { ret.getMessages().addAll(qmd.getMessages()); }
                                            }
                                        }
                                        // do the log if not found
                                        if (!found)
                                        {
                                            // Raises the same messages as a missing EntityRepo,
                                            // including CONFIGCHANGESYSTEM.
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
                    }
                }
            }
        }
        else
            if (this.qms != null && this.qms.size() > 0)
            {
                // Mirrors the empty-config check for EntityRepos.
                ret.addLog("There should not be any TM for ball types, but the buffer is not empty");
                ret.addMessage("CONFIGCHANGEPTSTLINK");
                ret.addMessage("CONFIGCHANGEBTPTLINK");
                dpl.setStatus("A_ERROR");
                ret.setStatus("A_ERROR");
            }
        // Same format as the EntityRepo line: working Ball type count, then matches in brackets. A
        // TLM shared by two Ball types is diagnosed and counted once for each.
        dpl.setValue(dpl.getValue() + " (" +String.valueOf(foundqms) + ")");
        ret.addLine(dpl);
        return ret;
    }
}
