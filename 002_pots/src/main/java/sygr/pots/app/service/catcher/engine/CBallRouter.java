/*
 * Routes incoming Ball objects from an in-memory queue to storage. Each ball's type is looked up
 * in a map from ball type to the EntityRepos and TransLockManagers of the store types linked to
 * that type. The ball is saved through every such repo, and its id is pushed to every such
 * manager. setContext must run first: it binds the Ident, takes the inbound queue from it, builds
 * the maps through refresh and registers the router. refresh rebuilds the maps from the config
 * repo into local maps and swaps them in under the object lock, which doIt also takes for its
 * lookups; reloadConfig repeats this on config-change messages. diagnostics builds a second, fresh
 * set of maps and compares it with the set in use.
 */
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
 * Works as a ProcessorTemplate that registers itself with the Ident once setContext has built its
 * routing maps.
 */
public class CBallRouter extends ProcessorTemplate
{
  /**
   * Stays null until setContext receives a non-null Ident; until then doIt returns at once.
   */
  Ident ident = null;
  /**
   * setContext replaces this with the queue held by the Ident, so balls are only read from that
   * shared queue.
   */
  private MemoryQueue<Ball> memqball = new MemoryQueue<Ball>();
  /**
   * Maps each store type to the one EntityRepo built for it; destroy shuts down every repo held
   * here.
   */
  private HashMap<String, EntityRepo> hmer = new HashMap<String, EntityRepo>();
  /**
   * Maps each store type to the TransLockManager built for it; destroy shuts down every manager
   * held here.
   */
  private HashMap<String, TransLockManager> hmqm = new HashMap<String, TransLockManager>();
  /**
   * Maps each ball type to the repos of its linked store types. refresh replaces the whole map
   * rather than editing it, so a reader sees either the old map or the new one in full.
   */
  private volatile HashMap<String, ArrayList<EntityRepo>> ers = new HashMap<String, ArrayList<EntityRepo>>();
  /**
   * Maps each ball type to the managers of its linked store types; it is kept and replaced the
   * same way as ers.
   */
  private volatile HashMap<String, ArrayList<TransLockManager>> qms = new HashMap<String, ArrayList<TransLockManager>>();
  private LogUtil logg = null;
  /**
   * Set false by pause and true by restart.
   */
  private volatile boolean active = true;

  // takes the next Ball from the queue, saves it to every store type linked to its ball type and pushes its id to the matching TransLockManagers
  @Override
  public boolean doIt()
  {
    Ball ballin = null;
    ArrayList<EntityRepo> actualers = new ArrayList<EntityRepo>();
    ArrayList<TransLockManager> actualqms = new ArrayList<TransLockManager>();

    // Returns true on every early exit; false is returned only after a ball has been saved and
    // pushed.
    if (ident == null) { return true; };
    if (memqball == null) { return true; };            // no memory queue yet
    // Created lazily, because doIt can run before setContext has set a logger.
    if (logg == null) logg = new LogUtil(ident);
    // The pause check comes before the pull, so while the system is paused balls stay in the
    // queue.
    if (ident.systemPaused) { logg.ballrtrdebugr("doIt: Not active"); return true; };
    logg.ballrtrdebugr("doIt: get ball from queue");
    // Takes the oldest ball; null means the queue is empty.
    ballin = memqball.pullOldestAndLock();             // get the next message from the inbound queue
    if (ballin == null) { logg.ballrtrdebugr("doIt: nothing to do"); return true; };
    logg.min("Processing " + ident.wb + " "+ballin.getId() + " type " + ballin.getType());

    logg.ballrtrrun("doIt: Get the ERs for the " + ident.wbt + " " + ballin.getType());
    // An empty map means refresh found no ball-to-store links, so the ball that was just pulled
    // goes nowhere.
    if (ers == null) { logg.ballrtrdebugr("doIt: no entity repo"); return true; };
    if (ers.size() == 0) { logg.ballrtrdebugr("doIt: no entity repo"); return true; };
    // Taken under the same lock that refresh uses for its swap. For example, if ball type A is
    // linked to store types S1 and S2, this returns two repos.
    synchronized(this)
    {
      actualers = ers.get(ballin.getType());
    }
    // A ball type with no linked store type is logged and skipped without being saved.
    if (actualers == null) { logg.ballrtrrun("this " + ident.wbt + " is not mapped to a store type."); return true; };
    if (actualers.size() == 0) { logg.ballrtrrun("this " + ident.wbt + " is not mapped to a store type."); return true; };

    logg.ballrtrrun("doIt: Get the QMs for the " + ident.wbt + " " + ballin.getType());
    if (qms == null) { logg.ballrtrdebugr("doIt: no queue manager"); return true; };
    if (qms.size() == 0) { logg.ballrtrdebugr("doIt: no queue manager"); return true; };
    synchronized(this)
    {
      actualqms = qms.get(ballin.getType());
    }
    // Checked separately from the repos, since a store type can have a repo entry while the
    // manager list is empty.
    if (actualqms == null) { logg.ballrtrrun("this " + ident.wbt + " is not mapped to a store type."); return true; };
    if (actualqms.size() == 0) { logg.ballrtrrun("this " + ident.wbt + " is not mapped to a store type."); return true; };

    logg.ballrtrrun("doIt: saving the "+ident.wb+" to all StoreType DBs that are linked");
    // The ball is saved to every linked store before any id is pushed.
    for (EntityRepo er : actualers)
    {
      logg.ballrtrrun("doIt: saving the "+ident.wb+" to 1 store type (need this line as many store types associated");
      er.save(ballin, true);
    }

    logg.ballrtrrun("doIt: putting the "+ident.wb+" id "+ballin.getId()+" to the BallIn Memory Queue(s)");
    // Pushes the ball id and message id under the tag BALL, so a ball linked to two store types
    // gives two pushes, one per manager.
    for (TransLockManager qm : actualqms)
    {
      logg.ballrtrrun("doIt: pushing the "+ident.wb+" ID to 1 store type (need this line as many store types associated");
      qm.push("BALL", ballin.getId(), ballin.getMessageid());
    }

    return false;  // the ball was saved and its id pushed to all linked store types

  }

  @Override
  public void setContext(Ident i)
  {
    // A null Ident is ignored, which leaves the router unconfigured, so doIt keeps returning true.
    if (i == null) return;
    ident = i;
    // Reuses the Ident's logger when it has one, so both write to the same log.
    if (ident.logg != null) logg = ident.logg;
    else logg = new LogUtil(ident);

    logg.min("STARTUP 3/4: start set up context");

    logg.ballrtrdebugc("setContext: set input queue");
    memqball = ident.memqball;
    // Without a queue the method returns before refresh and registration, so the router is never
    // registered.
    if (memqball == null) { logg.error("CBallRouter.setContext","No " + ident.wb + " in memory queue provided by ident", null); return; };

    refresh();    // load up the ERs and QMs
    logg.ballrtrdebugc("setContext: we have " + ers.size() + " EntityRepos and " + qms.size() + " QueueManagers.");

    logg.ballrtrdebugc("setContext: registering to Ident");
    // Registration comes after the maps are built, so the router is only registered once its
    // routing is loaded.
    ident.registerProcessorTemplate(this);
    logg.min("STARTUP 4/4: set up context completed. ERs: " + ers.size() + ", TMs: " + qms.size());
  }

  /**
   * Fills the four caller-supplied maps in two passes. First it creates one repo and a new
   * TransLockManager for each store type. Then, for each ball type in the links, it collects those
   * of its linked store types. The reading flag goes to the config repo: refresh passes 0 and
   * diagnostics passes 1. Example: store types [S1, S2] and links {A: [S1, S3]} give ers {A: [repo
   * S1]} and qms {A: [manager S1]}, because S3 has no repo.
   */
  private void getErsQms(HashMap<String, ArrayList<EntityRepo>> targeters,
                         HashMap<String, ArrayList<TransLockManager>> targetqms,
                         HashMap<String, EntityRepo> targethmer,
                         HashMap<String, TransLockManager> targethmqm, int reading)
  {
    // If any target is null, nothing is filled and the caller keeps empty maps.
    if (targeters == null || targetqms == null || targethmer == null || targethmqm == null) { return; };

    logg.ballrtrdebugc("refresh: get all StoreTypes");
    if (ident.configRepo == null) { logg.error("CBallRouter.refresh","Idents configrepo is null", null); return; };
    ArrayList<String> storetypes = ident.configRepo.storetypes(false, reading);
    if (storetypes == null) return;
    // With no store types, every target stays empty, and refresh then swaps in empty maps.
    if (storetypes.isEmpty()) return;

    logg.ballrtrdebugc("refresh: get an ER+QM for every store type");
    for (String storetype : storetypes)
    {
      logg.ballrtrdebugc("refresh: ER+EM for " + storetype);
      targethmer.put(storetype, ident.eru.getErStandardStoreType(storetype, Constants2.DBDEFAULTCONNECT));
      // A new manager is constructed on every call, so each refresh and each diagnostics run
      // creates its own managers.
      targethmqm.put(storetype, new TransLockManager(ident, storetype));
    }

    logg.ballrtrdebugc("refresh: get the " + ident.wbt + " -> Store type links");
    HashMap<String, ArrayList<String>> bsl = ident.configRepo.ballstorelinks(reading);
    // Without links, the per-store-type maps are filled but the per-ball-type maps stay empty.
    if (bsl == null || bsl.size() <= 0) { logg.ballrtrdebugc("ERROR: no " + ident.wbt + " - Store type links got from ConfigRepo"); return; };

    logg.ballrtrdebugc("refresh: now distribute the StoreType ER+QMs to BallTypes");
    if (bsl.entrySet() == null) { logg.error("CBallRouter.refresh","bsl.entrySet() is null", null);  return; };
    Iterator<Map.Entry<String, ArrayList<String>>> it = bsl.entrySet().iterator();
    if (it == null) { logg.error("CBallRouter.refresh","bsl iterator is null", null); return; };
    while (it.hasNext())
    {
      Map.Entry<String, ArrayList<String>> pair = (Map.Entry<String, ArrayList<String>>) it.next();   // for every BallType matched to a StoreType
      // A null entry stops the loop; ball types handled before it keep their entries.
      if (pair == null) { logg.error("CBallRouter.refresh", "bsl iterator pair is null", null); return; };
      if (pair.getKey() != null)
      {
        logg.ballrtrdebugc("refresh: Setting up " + ident.wbt + " " + pair.getKey());
        ArrayList<String> sts = (ArrayList<String>) pair.getValue();
        logg.ballrtrdebugc("refresh: Getting ER+QMs for " + ident.wbt + " " + pair.getKey());
        // A ball type with no store types gets no entry at all, so doIt treats it as unmapped.
        if (sts == null || sts.isEmpty())
        {
          logg.ballrtrdebugc("refresh: " + ident.wbt + " " + pair.getKey() + "HAS NO ASSOCIATED STORE TYPES!!!");
        }
        else
        {
          logg.ballrtrdebugc("refresh: Store types for " + ident.wbt + " " + pair.getKey());
          ArrayList<EntityRepo> erl = new ArrayList<EntityRepo>();
          ArrayList<TransLockManager> qml = new ArrayList<TransLockManager>();
          for (String st : sts)
          {
            logg.ballrtrdebugc("refresh:    Store Type " + st);
            // Store types named in the links but missing from the store type list are skipped
            // silently.
            if (targethmer.containsKey(st)) erl.add((EntityRepo)targethmer.get(st));
            if (targethmqm.containsKey(st)) qml.add((TransLockManager)targethmqm.get(st));
          }
          // The list may be empty when none of its store types exist; doIt then stops at its size
          // check.
          targeters.put(pair.getKey(), erl);
          targetqms.put(pair.getKey(), qml);
        }
      }
    }
  }

  private void refresh()
  {
    // Without the repo factory, the current maps are left untouched.
    if (ident.eru == null) return;
    if (ers == null) ers = new HashMap<String, ArrayList<EntityRepo>>();            // ball type -> ERs of its store types
    if (qms == null) qms = new HashMap<String, ArrayList<TransLockManager>>();
    if (hmer == null) hmer = new HashMap<String, EntityRepo>();        // store type -> ER
    if (hmqm == null) hmqm = new HashMap<String, TransLockManager>();
    HashMap<String, ArrayList<EntityRepo>> localers = new HashMap<String, ArrayList<EntityRepo>>();
    HashMap<String, ArrayList<TransLockManager>> localqms = new HashMap<String, ArrayList<TransLockManager>>();
    HashMap<String, EntityRepo> localhmer = new HashMap<String, EntityRepo>();
    HashMap<String, TransLockManager> localhmqm = new HashMap<String, TransLockManager>();

    // Builds into local maps so that doIt never looks up a half-filled map.
    getErsQms(localers, localqms, localhmer, localhmqm, 0);

    // The four fields are swapped together under the lock that doIt holds during its lookups.
    synchronized(this)
    {
      ers = localers;
      qms = localqms;
      hmer = localhmer;
      hmqm = localhmqm;
    }
  }

  @Override
  public void reloadConfig(InternalMessage msg)
  {
    if (msg == null) return;
    // Only RELOADCONFIG messages that carry parameters are handled.
    if (!msg.getMsgtype().equals("RELOADCONFIG")) return;
    if (msg.getParams() == null) return;
    if (logg == null) logg = new LogUtil(ident);
    logg.ballrtrconf("reloadConfig: start");
    logg.min("RELOAD 1/2: start reloading context");
    // Any one of these seven change flags triggers a full rebuild; any other flag only logs the
    // start and end.
    if (msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGESTORETYPE") ||   msg.hasparam("CONFIGCHANGEBTPTLINK") ||
        msg.hasparam("CONFIGCHANGESYSTEM") || msg.hasparam("CONFIGCHANGESYSPARAM") ||  msg.hasparam("CONFIGCHANGEDB")  || msg.hasparam("CONFIGCHANGEPTSTLINK"))
    {
      refresh();
    }
    // The counts are logged even when no refresh took place, and then they show the maps already
    // in use.
    logg.min("RELOAD 2/2: context reload completed. ERs: " + ers.size() + ", TMs: " + qms.size());
  }

  @Override
  public void pause()
  {
    if (logg == null) logg = new LogUtil(ident);
    logg.min("Pause");
    // Only changes the flag; doIt itself checks ident.systemPaused.
    active = false;
  }

  @Override
  public void restart()
  {
    if (logg == null) logg = new LogUtil(ident);
    logg.min("Restart");
    active = true;
  }

  /**
   * Shuts down first every repo, then every manager, held in hmer and hmqm; those are the ones
   * built by the last refresh.
   */
  @Override
  @PreDestroy
  public void destroy()
  {
    Map.Entry<String, EntityRepo> pair = null;
    Map.Entry<String,TransLockManager> pair1 = null;
    EntityRepo e = null;
    TransLockManager q = null;

    if (logg == null) logg = new LogUtil(ident);
    logg.min("Shutdown");
    logg.ballrtrconf("CBALLROUTER DESTROY start");
    // Skips the repo loop when the map is null or empty.
    if (hmer != null && hmer.size() > 0 && hmer.entrySet() != null)
    {
      logg.ballrtrconf("CBALLROUTER DESTROY start looping on entity repos");
      Iterator<Map.Entry<String, EntityRepo>> it = hmer.entrySet().iterator();
      if (it != null)
      {
        while (it.hasNext())
        {
          logg.ballrtrconf("CBALLROUTER DESTROY inside the ER loop");
          pair = it.next();
          if (pair != null)
          {
            logg.ballrtrconf("CBALLROUTER DESTROY get ER from hashmap");
            e = (EntityRepo)pair.getValue();
            logg.ballrtrconf("CBALLROUTER DESTROY call EntityRepo.destroy");
            if (e != null) e.destroy();
          }
        }
      }
    }

    // Same guard for the managers; this loop runs even when the repo loop was skipped.
    if (hmqm != null && hmqm.size() > 0 && hmqm.entrySet() != null)
    {
      logg.ballrtrconf("CBALLROUTER DESTROY start looping on queue managers");
      Iterator<Map.Entry<String, TransLockManager>> it1 = hmqm.entrySet().iterator();
      if (it1 != null)
      {
        while (it1.hasNext())
        {
          logg.ballrtrconf("CBALLROUTER DESTROY inside the QM loop");
          pair1 = it1.next();
          if (pair1 != null)
          {
            q = (TransLockManager)pair1.getValue();
            logg.ballrtrconf("CBALLROUTER DESTROY call TransLockManager.destroy");            
            if (q != null) q.destroy();
          }
        }
      }
    }
  }

  @Override
  public void deregister()
  {
    // Without an Ident there is nothing to deregister from.
    if (ident == null) return;
    if (logg == null) logg = new LogUtil(ident);
    logg.min("Deregistering from Ident");
    ident.deregisterProcessorTemplate(this);
  }

  /**
   * Status ranks A_ERROR over B_WARNING over C_OK, and a merged result keeps the worst status.
   * Logs, lines and messages from the repo check and the manager check are appended in that order.
   */
  @Override
  public DiagProcess diagnostics()
  {
    DiagProcess ret = new DiagProcess();
    ret.setStatus("C_OK");

    HashMap<String, ArrayList<EntityRepo>> diagers = new HashMap<String, ArrayList<EntityRepo>>();
    HashMap<String, ArrayList<TransLockManager>> diagqms = new HashMap<String, ArrayList<TransLockManager>>();
    HashMap<String, EntityRepo> diaghmer = new HashMap<String, EntityRepo>();
    HashMap<String, TransLockManager> diaghmqm = new HashMap<String, TransLockManager>();

    // The links are read with the same reading flag 1 as the fresh maps and serve as the expected
    // store types for each ball type.
    HashMap<String, ArrayList<String>> bsl = ident.configRepo.ballstorelinks(1);
    // These fresh maps are only used for the comparison; the maps in use are not changed.
    getErsQms(diagers, diagqms, diaghmer, diaghmqm, 1);
    
    DiagProcess dpb = diagEntityRepos(diagers, bsl);
    // Example: repo check B_WARNING and manager check A_ERROR give A_ERROR, and the later warning
    // cannot lower it.
    if (dpb.getStatus().equals("A_ERROR")) ret.setStatus("A_ERROR");
    else if(dpb.getStatus().equals("B_WARNING")) if (!ret.getStatus().equals("A_ERROR"))  ret.setStatus("B_WARNING");
    if (dpb.getLogs() != null) ret.getLogs().addAll(dpb.getLogs());
    if (dpb.getLines() != null) ret.getLines().addAll(dpb.getLines());
    if (dpb.getMessages() != null) ret.getMessages().addAll(dpb.getMessages());

    DiagProcess dpp = diagTransLockManagers(diagqms, bsl);

    if (dpp.getStatus().equals("A_ERROR")) ret.setStatus("A_ERROR");
    else if(dpp.getStatus().equals("B_WARNING")) if (!ret.getStatus().equals("A_ERROR"))  ret.setStatus("B_WARNING");
    if (dpp.getLogs() != null) ret.getLogs().addAll(dpp.getLogs());
    if (dpp.getLines() != null) ret.getLines().addAll(dpp.getLines());
    if (dpp.getMessages() != null) ret.getMessages().addAll(dpp.getMessages());

    return ret;
  }

  /**
   * Checks, for each ball type in the fresh maps, that the repos in use cover every linked store
   * type with a connected repo. The line value ends up as the number of ball types in use followed
   * by the match count, e.g. "2 (3)".
   */
  private DiagProcess diagEntityRepos(HashMap<String, ArrayList<EntityRepo>> diagers, HashMap<String, ArrayList<String>> bsl)
  {
    DiagProcess ret = new DiagProcess();
    ret.setStatus("C_OK");

    DiagProcessLine dpl = new DiagProcessLine();
    dpl.setJclass("BallRouter");
    dpl.setElement("EntityRepos for every Ball Type");

    // Without a map in use no comparison is possible, so this returns a single error line.
    if (ers == null) 
    {
      dpl.setStatus("A_ERROR");
      ret.setStatus("A_ERROR"); 
      ret.addLog("FATAL ERROR: ers null, restart the system");
      ret.addLine(dpl);
      return ret;
    }

    dpl.setStatus("C_OK");
    dpl.setValue(String.valueOf(ers.size()));

    int founders = 0;    
    // An empty fresh result while repos are still in use means the mapping is stale; the messages
    // name the link changes to reload.
    if (diagers == null || diagers.size() <= 0)  // if the freshly read ers are empty
    {
      if (ers != null && ers.size() > 0)  // i.e., if there is anything in the buffer
      {
        ret.addLog("There should not be any ER for ball types, but the buffer is not empty");
        ret.addMessage("CONFIGCHANGEPTSTLINK");
        ret.addMessage("CONFIGCHANGEBTPTLINK");
        dpl.setStatus("A_ERROR");
        ret.setStatus("A_ERROR");
      }
    }
    else
    {
      if (diagers.entrySet() != null)
      {
        Iterator<Map.Entry<String, ArrayList<EntityRepo>>> it = diagers.entrySet().iterator();
        if (it != null)
        {
          while (it.hasNext())
          {
            Map.Entry<String, ArrayList<EntityRepo>> pair = it.next();   // for every BallType matched to a StoreType
            if (pair != null && pair.getValue() != null && pair.getKey() != null)
            {
              String diagbt = pair.getKey();
              // The lookup is in the map in use, not the fresh one, so a ball type added to the
              // config since the last refresh shows up here as missing.
              ArrayList<EntityRepo> older = ers.get(diagbt);    // the ERs currently in use for this ball type
              if (older == null) // should be able to get an ER from the hashmap
              {
                ret.addLog("Ball Type " + diagbt + " has no EntityRepo");
                ret.addMessage("CONFIGCHANGEPTSTLINK");
                ret.addMessage("CONFIGCHANGEBTPTLINK");
                dpl.setStatus("A_ERROR");
                ret.setStatus("A_ERROR");
              }
              else
              {
                ArrayList<String> sts = bsl.get(diagbt);
                // A ball type without links is not counted and adds no error.
                if (sts == null || sts.size() == 0)
                {
                  // no ball type - store type links
                }
                else
                {
                  for(String st : sts)
                  {
                    boolean found = false;
                    for (EntityRepo er : older)
                    {
                      EntityRepoConfig erc = er.getConfig();
                      // A repo matches only if its config is a STORE whose id equals the store
                      // type and it has connections; founders grows for each matching repo.
                      if(erc != null && erc.getSysType().equals("STORE") && erc.getId().equals(st) && er.hasConnections()) { found = true; founders++; }
                    }
                    // Each store type without a match adds an error plus three config-change
                    // messages, so the same messages can repeat for several store types.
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

    // Appends the count of working repos found to the number of ball types in use.
    dpl.setValue(dpl.getValue() + " (" + String.valueOf(founders) + ")");  // add how many got
    ret.addLine(dpl);

    return ret;
  }

  /**
   * Works like diagEntityRepos, but managers are matched by their store type, and each matched
   * manager's own diagnostics is merged into the result.
   */
  private DiagProcess diagTransLockManagers(HashMap<String, ArrayList<TransLockManager>> diagqms, HashMap<String, ArrayList<String>> bsl)
  {
    DiagProcess ret = new DiagProcess();
    ret.setStatus("C_OK");
        
    DiagProcessLine dpl = new DiagProcessLine();
    dpl.setJclass("BallRouter");
    dpl.setElement("TransLockManager for every Ball Type");

    if (qms == null) 
    {
      dpl.setStatus("A_ERROR");
      ret.setStatus("A_ERROR");
      ret.addLog("FATAL ERROR: ers null, restart the system");
      ret.addLine(dpl);
      return ret;
    }

    dpl.setStatus("C_OK");
    dpl.setValue(String.valueOf(qms.size()));

    int foundqms = 0;
    // An empty fresh result while managers are still in use counts as a stale mapping.
    if (diagqms == null || diagqms.size() <= 0) // if the freshly read qms are empty
    {
      if (qms != null && qms.size() > 0)  // i.e., if there is anything in the buffer
      {
        ret.addLog("There should not be any TM for ball types, but the buffer is not empty");
        ret.addMessage("CONFIGCHANGEPTSTLINK");
        ret.addMessage("CONFIGCHANGEBTPTLINK");
        dpl.setStatus("A_ERROR");
        ret.setStatus("A_ERROR");
      }
    }
    else
    {
      if (diagqms.entrySet() != null)
      {
        Iterator<Map.Entry<String, ArrayList<TransLockManager>>> it = diagqms.entrySet().iterator();
        if (it != null)
        {
          while (it.hasNext())
          {
            Map.Entry<String, ArrayList<TransLockManager>> pair = (Map.Entry<String, ArrayList<TransLockManager>>) it.next();   // for every BallType matched to a StoreType
            if (pair != null && pair.getValue() != null && pair.getKey() != null)
            {
              String diagbt = pair.getKey();
              // The managers in use for this ball type are the ones compared.
              ArrayList<TransLockManager> oldqm = qms.get(diagbt);
              if (oldqm == null) // should be able to get a QM from the hashmap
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
                if (sts == null || sts.size() == 0)
                {
                  // no ball type - store type links
                }
                else
                {
                  for (String st : sts)
                  {
                    boolean found = false;
                    for (TransLockManager qm : oldqm)
                    {
                      String tst = qm.getStoreType();
                      // Comparing from st lets a manager whose store type is null simply not
                      // match.
                      if (st.equals(tst))
                      {
                        found = true;
                        foundqms++;
                        // The label tells which ball type the manager's diagnostics refer to.
                        DiagProcess qmd = qm.diagnostics("Ball Type " + diagbt);
                        if (qmd.getStatus().equals("A_ERROR"))
                        {
                          dpl.setStatus("A_ERROR");
                          ret.setStatus("A_ERROR");
                        }
                        else if (qmd.getStatus().equals("B_WARNING")) 
                        {
                          if (!ret.getStatus().equals("A_ERROR")) ret.setStatus("B_WARNING");
                          if (!dpl.getStatus().equals("A_ERROR")) dpl.setStatus("B_WARNING");
                        }
                        if (qmd.getLogs() != null) ret.getLogs().addAll(qmd.getLogs());
                        if (qmd.getLines() != null) ret.getLines().addAll(qmd.getLines());
                        if (qmd.getMessages() != null) ret.getMessages().addAll(qmd.getMessages());
                      }
                    }
                    // A store type with no manager in use is an error, even if other store types
                    // of the same ball type matched.
                    if (!found)
                    {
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

    // Appends the count of matched managers to the number of ball types in use.
    dpl.setValue(dpl.getValue() + " (" + String.valueOf(foundqms) + ")");  // add how many got
    ret.addLine(dpl);

    return ret;
  }
}
