/*
 * Hands external pots and balls to the Store systems of one store type and fronts the in-memory
 * inbound queues and pot locks. The constructor loads the store ids for that type, split by
 * status, and takes the two queues and the pot locker from the identity; any missing piece sets
 * error, after which the public methods return early. push sends a transfer message to a randomly
 * chosen store, trying active, then paused, then inactive stores. It drops stores that fail and
 * reports errors without repeating them. reloadConfig rebuilds the store lists and resets that
 * repeat guard, and diagnostics checks the cached lists against current config.
 */
package sygr.pots.app.service.common.engine;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.annotation.PreDestroy;

import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.diag.DiagProcess;
import sygr.pots.app.model.diag.DiagProcessLine;
import sygr.pots.app.model.queue.MemQueueObjectBallIn;
import sygr.pots.app.model.queue.MemQueueObjectExtPotIn;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;

// -------------------------------------------------------------------------------- class
public class TransLockManager {

// -------------------------------------------------------------------------------- class variables
private Ident ident = null; // initialized from constructor

/**
 * Inbound queue used when the entity is EXTERNALPOT; memqballin serves BALL in the same way.
 */
private MemoryQueue<MemQueueObjectExtPotIn> memqextpotin = null;
private MemoryQueue<MemQueueObjectBallIn> memqballin = null;

/**
 * Source of lock counts for arepotsfree.
 */
private PotLocker potlocker = null;

private LogUtil logg = null;

/**
 * Store system ids by status. push removes stores that fail, so the lists only shrink until
 * getAllStores replaces them with new lists; volatile publishes the new references to other
 * threads.
 */
private volatile ArrayList<String> activestores = new ArrayList<>();
private volatile ArrayList<String> pausedstores = new ArrayList<>();
private volatile ArrayList<String> inactivestores = new ArrayList<>();
private String storetype = "";
/**
 * Picks which store receives a transfer when more than one is available.
 */
private Random random = null;

/**
 * True once STYPENOSTORE has been reported; reloadConfig resets it.
 */
private boolean errorSentNoStore = false;
/**
 * Used as a set of sysids already reported as SYSTEMNORESPONSE; the values are always empty.
 */
private HashMap<String,String> errorSentStore = new HashMap<>();

/**
 * Once true, most methods do nothing and return their neutral value; arepotsfree answers true.
 */
private boolean error = false;

// -------------------------------------------------------------------------------- constructor
public TransLockManager(final Ident identity, final String storetype) {

    // from constructor, logging not available
    if (identity == null) {
        // Without an identity there is no logger, so nothing is logged and ident stays null.
        error = true;
        return;
    }
    ident = identity;

    logg = ident.logg == null ? new LogUtil(ident) : ident.logg;

    // from constructor, logging is possible
    if (storetype == null) {
        logg.queuedebugpush("CONSTRUCTOR ERROR: storetype null, stop");
        error = true; return;
    }
    if (storetype.equals("")) {
        logg.queuedebugpush("CONSTRUCTOR ERROR: storetype = empty, stop");
        error = true; return;
    }

    this.storetype = storetype;

    // Store lists load before the queues are checked, so they fill even when construction then
    // fails on a missing queue.
    getAllStores();

    memqextpotin = ident.memqextpotin;
    memqballin = ident.memqballin;
    potlocker = ident.potlocker;

    // Queues and locker are copied once from the identity; later changes there are not seen here.
    if (memqextpotin == null || memqballin == null || potlocker == null) {
        error = true;
        logg.error("CONSTRUCTOR","Ident queue(s) null",null);
        return;
    }

    random = new Random();

}

// -------------------------------------------------------------------------------- push to queue
public void push(final String entitytype, final String entityid, final String extmsgid) {

    if (error) {
        logg.queuedebugpush("ERROR: error true, stop");
        return;
    }

    // Logger is created lazily if construction left it unset.
    if (logg == null) {
        logg = new LogUtil(ident);
    }

    if (entitytype == null) {
        logg.queuedebugpush("ERROR: entitytype null, stop");
        return;
    }
    if (entityid == null) {
        logg.queuedebugpush("ERROR: entityid null, stop");
        return;
    }
    if (extmsgid == null) {
        logg.queuedebugpush("ERROR: extmsgid null, stop");
        return;
    }

    // An empty entityid is rejected here; an empty entitytype is caught by the entity type check
    // below.
    if (entityid.equals("")) {
        logg.queuedebugpush("ERROR: entityid = empty, stop");
        return;
    }

    if (activestores == null || pausedstores == null || inactivestores == null) {
        logg.queuedebugpush("ERROR: stores null, stop");
        return;
    }

    if (random == null) {
        logg.queuedebugpush("ERROR: random null, stop");
        return;
    }

    logg.queuedebugpush("push: start, entity " + entitytype + " id " + entityid);

    // With no stores of any status the transfer cannot go anywhere; STYPENOSTORE is reported only
    // once until reloadConfig.
    if (activestores.size() == 0 && pausedstores.size() == 0 && inactivestores.size() == 0) {
        logg.queuedebugpush("ERROR: no stores found, stop");
        sendErrorMessage("STYPENOSTORE",entitytype,entityid,extmsgid,"");
        return;
    }

    if (!entitytype.equals("EXTERNALPOT") && !entitytype.equals("BALL")) {
        logg.queuedebugpush("ERROR: unknown entity type " + entitytype + ", stop");
        return;
    }

    // One message is built and sent to whichever store accepts it first.
    InternalMessage msg = new InternalMessage();

    if (entitytype.equals("EXTERNALPOT")) {
        msg.setMsgtype("TRANSFERPOT");
        msg.addparam("POTID", entityid);
    } else {
        msg.setMsgtype("TRANSFERBALL");
        msg.addparam("BALLID", entityid);
    }

    boolean success = false;
    // Counts attempts across all three loops together, so a push sends at most 10 times. Example:
    // 3 active stores that all fail use 3 attempts, which leaves 7 for paused and then inactive
    // stores.
    int i = 0;

    // Guards the store lists against concurrent pushes and getAllStores, since failing stores are
    // removed while iterating.
    synchronized (this) {

        // first try active stores (if any active stores found ...)
        while (success == false && activestores.size() > 0 && i < 10) {

            // With a single store there is nothing to choose; if it fails the list is cleared,
            // which ends this tier.
            if (activestores.size() == 1) {
                success = sendMessage(msg, activestores.get(0));
                if (success == false) {
                    sendErrorMessage("SYSTEMNORESPONSE","","","",activestores.get(0));
                    activestores.clear();
                }
            } else {
                try {
                    // Random index in 0 to size minus 1; a failing store is removed, so the retry
                    // draws from the rest and later pushes skip it too.
                    int selectedsysid = random.nextInt(activestores.size());
                    success = sendMessage(msg, activestores.get(selectedsysid));
                    if (success == false) {
                        sendErrorMessage("SYSTEMNORESPONSE","","","",activestores.get(selectedsysid));
                        activestores.remove(selectedsysid);
                    }
                } catch (Exception e) {
                    success = false;
                }
            }

            i++;
        }

        // second try paused stores (if any paused stores found ...)
        while (success == false && pausedstores.size() > 0 && i < 10) {

            // Paused stores are tried only after the active ones are exhausted, using the same
            // rules.
            if (pausedstores.size() == 1) {
                success = sendMessage(msg, pausedstores.get(0));
                if (success == false) {
                    sendErrorMessage("SYSTEMNORESPONSE","","","",pausedstores.get(0));
                    pausedstores.clear();
                }
            } else {
                try {
                    int selectedsysid = random.nextInt(pausedstores.size());
                    success = sendMessage(msg, pausedstores.get(selectedsysid));
                    if (success == false) {
                        sendErrorMessage("SYSTEMNORESPONSE","","","",pausedstores.get(selectedsysid));
                        pausedstores.remove(selectedsysid);
                    }
                } catch (Exception e) {
                    success = false;
                }
            }

            i++;
        }

        // third try inactive stores (if any inactive stores found ...)
        while (success == false && inactivestores.size() > 0 && i < 10) {

            // Unlike the other tiers, failing inactive stores are dropped without a
            // SYSTEMNORESPONSE report.
            if (inactivestores.size() == 1) {
                success = sendMessage(msg, inactivestores.get(0));
                if (success == false) {
                    inactivestores.clear();
                }
            } else {
                try {
                    int selectedsysid = random.nextInt(inactivestores.size());
                    success = sendMessage(msg, inactivestores.get(selectedsysid));
                    if (success == false) {
                        inactivestores.remove(selectedsysid);
                    }
                } catch (Exception e) {
                    success = false;
                }
            }

            i++;
        }

    }

    // No store accepted within the attempt limit; an entity-specific error trigger carries the ids
    // and the external message id.
    if (success == false) {
        if (entitytype.equals("EXTERNALPOT")) {
            logg.queuedebugpush("Error sending external pot to Store(s)");
            sendErrorMessage("TRANSFERPOTERROR",entitytype,entityid,extmsgid,"");
        } else {
            logg.queuedebugpush("Error sending ball to Store(s)");
            sendErrorMessage("TRANSFERBALLERROR",entitytype,entityid,extmsgid,"");
        }
    } else {
        logg.queuedebugpush("External pot successfully sent to a store");
    }

}

// -------------------------------------------------------------------------------- get oldest, lock
public String pullOldestAndLock(final String entity) {

    // Returns the id of the oldest entry in the queue for the entity after the queue locks it, or
    // an empty string on error, null or unknown entity, or an empty queue.
    if (error) {
        return "";
    }

    if (logg == null) {
        logg = new LogUtil(ident);
    }

    if (entity == null) {
        return "";
    }

    logg.queuedebugpull("QM: pullOldestAndLock: start, entity " + entity);

    switch (entity) {

        case "EXTERNALPOT":
            // Locking is done by the queue itself; this only maps the entity name to a queue.
            MemQueueObjectExtPotIn mqpo = memqextpotin.pullOldestAndLock();
            if (mqpo != null) {
                return mqpo.getId();
            } else {
                return "";
            }

        case "BALL":
            MemQueueObjectBallIn mqbo = memqballin.pullOldestAndLock();
            if (mqbo != null) {
                return mqbo.getId();
            } else {
                return "";
            }

    }

    return "";

}

// -------------------------------------------------------------------------------- delete
public void delete(final String entity, final String id) {

    if (error) {
        return;
    }

    if (logg == null) {
        logg = new LogUtil(ident);
    }

    if (entity == null) {
        return;
    }

    if (id == null) {
        return;
    }

    logg.queuedebugpull("QM: delete: start, entity " + entity + " id " + id);

    switch (entity) {

        case "EXTERNALPOT":
            // A new queue object carrying only the id is handed to the queue's delete.
            MemQueueObjectExtPotIn mqpo = new MemQueueObjectExtPotIn();
            mqpo.setId(id);
            memqextpotin.delete(mqpo);
            break;

        case "BALL":
            MemQueueObjectBallIn mqbo = new MemQueueObjectBallIn();
            mqbo.setId(id);
            memqballin.delete(mqbo);
            break;

    }

}

// -------------------------------------------------------------------------------- get queue size
public int size(final String entity) {

    // Returns 0 on error or for an unknown entity, the same value as an empty queue.
    if (error) {
        return 0;
    }

    if (logg == null) {
        logg = new LogUtil(ident);
    }

    if (entity == null) {
        return 0;
    }

    logg.queuedebugpush("QM: size: start");

    switch (entity) {

        case "EXTERNALPOT":
            return memqextpotin.size();

        case "BALL":
            return memqballin.size();

    }

    return 0;

}

// -------------------------------------------------------------------------------- lock ball pots
public boolean lockpots(final Instant timestamp, final ArrayList<String> potids,
                        final boolean forcelocking) {

    // Returns false without sending on error or when input is missing or empty.
    if (error) {
        return false;
    }

    if (logg == null) {
        logg = new LogUtil(ident);
    }

    if (timestamp == null) {
        return false;
    }

    logg.queuedebuglock("QM: lockpots: start");

    if (potids == null) {
        return false;
    }

    if (potids.isEmpty()) {
        return false;
    }

    // Unless forced, it refuses when any pot is already locked, and no message is sent.
    if (forcelocking == false) {
        // No wait start and zero wait cycles are passed for this single check.
        if (arepotsfree(timestamp, potids, null, 0L) == false) {
            return false;
        }
    }

    InternalMessage msg = new InternalMessage();
    // The message carries the sender, the timestamp and each pot id as a parameter key with an
    // empty value.
    msg.setSendersysid(ident.getSysId());
    msg.setMsgtype("LOCKPOTS");
    msg.setParats(timestamp);

    for (String pid : potids) {
        msg.addparam(pid, "");
    }

    // A STORE broadcasts to every system of its store type and a BUNCH sends to itself; other
    // system types send nothing.
    switch (ident.getSysType()) {
        case "STORE": ident.imu.send("STORETYPE", ident.getStoreType(), msg, false, true);
                      break;
        case "BUNCH": ident.imu.send("SYSTEM", ident.getSysId(), msg, false, true);
                      break;
    }

    // True means the request was handed off; the send result is not checked.
    return true;

}

// -------------------------------------------------------------------------------- free ball pots
public void freepots(final Instant timestamp, final ArrayList<String> potids) {

    // Mirrors lockpots, but sends UNLOCKPOTS with no check on the current lock state.
    if (error) {
        return;
    }

    if (logg == null) {
        logg = new LogUtil(ident);
    }

    if (timestamp == null) {
        return;
    }

    logg.queuedebuglock("QM: freepots: start");

    if (potids == null) {
        return;
    }

    if (potids.isEmpty()) {
        return;
    }

    InternalMessage msg = new InternalMessage();
    msg.setSendersysid(ident.getSysId());
    msg.setMsgtype("UNLOCKPOTS");
    msg.setParats(timestamp);

    for (String pid : potids) {
        msg.addparam(pid, "");
    }

    switch (ident.getSysType()) {
        case "STORE": ident.imu.send("STORETYPE", ident.getStoreType(), msg, false, true);
                      break;
        case "BUNCH": ident.imu.send("SYSTEM", ident.getSysId(), msg, false, true);
                      break;
    }

}

// -------------------------------------------------------------------------------- are pots free
public boolean arepotsfree(final Instant timestamp, final ArrayList<String> potids,
                           Instant waitsince, final long waitcycles) {

    // Sum of lock counts over all pots; any nonzero total means at least one pot is locked.
    int res = 0;

    // Errors and missing input are answered as free.
    if (error) {
        return true;
    }

    if (logg == null) {
        logg = new LogUtil(ident);
    }

    if (timestamp == null) {
        return true;
    }

    if (potids == null) {
        return true;
    }

    if (potids.isEmpty()) {
        return true;
    }

    if (waitsince == null) {
        waitsince = Instant.now();
    }

    logg.queuedebuglock("QM: arepotsfree: start");

    for (String p : potids) {
        // Empty pot ids are skipped and count as unlocked.
        if (p.equals("")) {
            continue;
        }
        // Example: counts 0, 2 and 0 for three pots give a total of 2, so the answer is locked.
        res += potlocker.count(timestamp, p, 30L);
    }

    if (res == 0) {
        logg.queuedebuglock("QM: arepotsfree: yes, free");
        return true;
    }

    logg.queuedebuglock("QM: arepotsfree: no, locked");
    return false;

}
// -------------------------------------------------------------------------------- get store type
public String getStoreType() {

    return storetype;

}

// -------------------------------------------------------------------------------- get store lists
private void getAllStores() {

    if (error) {
        return;
    }

    // Without config the current lists are kept unchanged.
    if (ident.configRepo == null) {
        logg.queuedebugpush("ERROR: ident.configRepo null, stop");
        return;
    }

    // Fresh lists replace the old ones, so a reload brings back stores that push had removed.
    activestores = new ArrayList<>();
    pausedstores = new ArrayList<>();
    inactivestores = new ArrayList<>();

    ArrayList<ConfigSystems> syss = ident.configRepo.getStoresForStoreType(storetype, true, 0);
    // A null result leaves all three lists empty, which makes push report STYPENOSTORE.
    if (syss == null) {
        logg.queuedebugpush("No stores found for store type " + storetype);
        return;
    }

    synchronized (this) {
        for (ConfigSystems sys : syss) {
            logg.queuedebugpush("store type " + storetype + " add store " + sys.getSysname());
            // Statuses other than these three are ignored, so such stores never receive transfers.
            switch (sys.getSysstatus()) {
                case "ACTIVE":   activestores.add(sys.getSysid());
                                 break;
                case "PAUSED":   pausedstores.add(sys.getSysid());
                                 break;
                case "INACTIVE": inactivestores.add(sys.getSysid());
                                 break;
            }
        }
    }

}

// -------------------------------------------------------------------------------- send message
private boolean sendMessage(final InternalMessage msg, final String sysid) {

    if (error) {
        return false;
    }

    if (ident.imu == null) {
        return false;
    }

    if (msg == null) {
        return false;
    }

    if (sysid == null) {
        return false;
    }

    // The result feeds push directly; any false here, including from the null checks, makes push
    // drop that store.
    return ident.imu.send("SYSTEM", sysid, msg, true, true);

}

// -------------------------------------------------------------------------------- send error msg
private void sendErrorMessage(final String intmsgtype, final String entitytype,
                              final String entityid, final String extmsgid, final String sysid) {

    // Every argument must be non-null; callers pass empty strings for the fields that do not
    // apply.
    if (error) {
        return;
    }

    if (ident.imu == null) {
        return;
    }

    if (intmsgtype == null) {
        return;
    }
    if (entitytype == null) {
        return;
    }
    if (entityid == null) {
        return;
    }
    if (extmsgid == null) {
        return;
    }
    if (sysid == null) {
        return;
    }

    if (errorSentStore == null) {
        return;
    }

    // Repeat guard: one STYPENOSTORE in total and one SYSTEMNORESPONSE per sysid until
    // reloadConfig.
    if (intmsgtype.equals("STYPENOSTORE") == true && errorSentNoStore == true) {
        return;
    }
    if (intmsgtype.equals("SYSTEMNORESPONSE") == true && errorSentStore.containsKey(sysid)) {
        return;
    }

    InternalMessage msg = new InternalMessage();
    msg.setMsgtype(intmsgtype);
    msg.addparam("ENTITYTYPE", entitytype);
    // Any entity type other than EXTERNALPOT, including an empty one, puts the id under BALLID.
    if (entitytype.equals("EXTERNALPOT")) {
        msg.addparam("POTID", entityid);
    } else {
        msg.addparam("BALLID", entityid);
    }
    msg.addparam("MESSAGEID", extmsgid);
    msg.addparam("SYSTEMID", sysid);
    msg.addparam("STORETYPE", storetype);

    if (ident.dbutil != null) {
        ident.dbutil.errorTrigger(msg);
    }

    // The guards are set even when dbutil is missing and nothing was sent.
    if (intmsgtype.equals("STYPENOSTORE") == true) {
        errorSentNoStore = true;
    }
    if (intmsgtype.equals("SYSTEMNORESPONSE") == true) {
        errorSentStore.put(sysid,"");
    }

}

// -------------------------------------------------------------------------------- destroy
@PreDestroy
public void destroy() {

    if (error) {
        return;
    }

    if (logg == null) {
        logg = new LogUtil(ident);
    }

    // No resources are held here, so destroy only logs.
    logg.queueconf("QUEUE MANAGER DESTROY: nothing to do");

}

// -------------------------------------------------------------------------------- reload config
public void reloadConfig(final InternalMessage msg) {

    if (msg == null) {
        return;
    }
    // Only RELOADCONFIG messages are handled; anything else is ignored.
    if (msg.getMsgtype().equals("RELOADCONFIG") == false) {
        return;
    }

    if (msg.getParams() == null) {
        return;
    }

    if (logg == null) {
        logg = new LogUtil(ident);
    }

    // Only a full or system config change rebuilds the store lists.
    if (msg.hasparam("CONFIGCHANGEALL") == true
        || msg.hasparam("CONFIGCHANGESYSTEM") == true) {
        if (errorSentStore == null) {
            errorSentStore = new HashMap<>();
        }
        logg.queueconf("start");
        // Reloading the lists and clearing the guards lets errors be reported again for the new
        // set of stores.
        getAllStores();
        errorSentNoStore = false;
        errorSentStore.clear();
    }

}

// -------------------------------------------------------------------------------- diagnostics
public DiagProcess diagnostics(final String info) {

    // Status starts at C_OK and is lowered to A_ERROR by any failed check.
    DiagProcess ret = new DiagProcess();
    ret.setStatus("C_OK");

    DiagProcessLine dpl = new DiagProcessLine();
    dpl.setJclass("TransLockManager");
    dpl.setElement("for Store Type");
    dpl.setStatus("C_OK");
    dpl.setValue(storetype + " (" + info + ")");

    if (potlocker == null) {
        ret.setStatus("A_ERROR");
        dpl.setStatus("A_ERROR");
        ret.addLog("TransLockManager (" + info + ") potlocker null");
        // The message names the config change that a reload should react to.
        ret.addMessage("CONFIGCHANGEPTSTLINK");
    }

    // stores could have changed -> diag = A_ERROR
    if (activestores == null || pausedstores == null || inactivestores == null) {
        ret.setStatus("A_ERROR");
        dpl.setStatus("A_ERROR");
        ret.addLog("TransLockManager (" + info + ") store buffer null");
        ret.addMessage("CONFIGCHANGESYSTEM");
    } else {

        // Reads the current stores again to compare them with the cached lists.
        ArrayList<ConfigSystems> syss = ident.configRepo.getStoresForStoreType(storetype,true,1);
        if (syss == null) {
            syss = new ArrayList<>();
        }
        ArrayList<String> diagas = new ArrayList<>();
        ArrayList<String> diagps = new ArrayList<>();
        ArrayList<String> diagis = new ArrayList<>();
        for (ConfigSystems sys : syss) {
            switch (sys.getSysstatus()) {
                case "ACTIVE":   diagas.add(sys.getSysid());
                                 break;
                case "PAUSED":   diagps.add(sys.getSysid());
                                 break;
                case "INACTIVE": diagis.add(sys.getSysid());
                                 break;
            }
        }

        // After push has removed failing stores, the cached lists differ from config, so
        // diagnostics reports them as obsolete until a reload.
        boolean ba = HelpUtil.compareAString(diagas,activestores);
        boolean bp = HelpUtil.compareAString(diagps,pausedstores);
        boolean bi = HelpUtil.compareAString(diagis,inactivestores);
        if (ba == false || bp == false || bi == false) {
            ret.setStatus("A_ERROR");
            dpl.setStatus("A_ERROR");
            ret.addLog("TransLockManager (" + info + ") store buffer obsolete");
            ret.addMessage("CONFIGCHANGESYSTEM");
        }

    }

    ret.addLine(dpl);

    return ret;

}

}

// -------------------------------------------------------------------------------- end of file
