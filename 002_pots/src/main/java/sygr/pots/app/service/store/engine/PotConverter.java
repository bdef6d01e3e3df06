/*
 * Turns queued external pots into stored pots, one queue entry per doIt call. setContext must run
 * first: it builds the store-type repository, the queue lock manager, a map from catcher system id
 * to that catcher's repository, and the plugin helper, then registers the converter with Ident.
 * doIt returns true whenever it stops early, including when the queue is empty, the system is
 * paused, a dependency is missing or the save fails. It returns false once an entry has been
 * converted or discarded. reloadConfig rebuilds those same dependencies while doIt may be reading
 * the catcher map, so both touch the map inside synchronized(this).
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

// picks up External Pot Queue entries one by one (via TransLockManager)
//          converts the External Pot into a Pot of its pot type
//          runs the initializer plugin (if set)
//          saves the Pot, then deletes the queue entry and the External Pot
//          moves the Moment History record to Message History in the source catcher
public class PotConverter extends ProcessorTemplate
{
    /**
     * Shared runtime context passed in by setContext; it stays null until that call succeeds.
     */
    Ident ident = null;

    /**
     * Repository for this system's own store type; it reads and writes ExternalPot, PotType, Pot
     * and Oripot records, and for a BUNCH system it also serves as the catcher repository.
     */
    EntityRepo systemer = null;
    TransLockManager systemqm = null;
    /**
     * Keyed by catcher system id and looked up with a pot's source system id; doIt reads it and
     * reloadConfig clears and refills it, both while holding the converter's monitor.
     */
    private volatile HashMap<String,EntityRepo> catcherers = new HashMap<String,EntityRepo>();

    private LogUtil logg = null;

    /**
     * Helper handed to initializer plugins and used to make the Oripot copy; while it is null both
     * steps are skipped.
     */
    private ExternalHelperUtil ehp = null;

    /**
     * Set when setContext gets an incomplete context; nothing in this class clears it again, and
     * it turns every later method except diagnostics into a no-op.
     */
    boolean error = false;

    @Override
    public boolean doIt()
    {
        ExternalPot ep = null;
        PotType pt=null;
        Pot np = null;
        ArrayList<PotType> ptp = new ArrayList<PotType>();

        // Checked before the logger is created, because ident may be null when error is set.
        if(error) return true;
        if(logg==null) logg = new LogUtil(ident);
        logg.potcvtdebugr("doIt: start");

        if(ident.systemPaused){
            logg.potcvtdebugr("doIt: Not active");
            return true;
        }

        logg.potcvtdebugr("doIt: get the oldest entry from qm");
        if(systemqm==null){
            logg.potcvtdebugr("ERROR: qm is null in doIt");
            return true;
        }

        // Takes and locks the oldest EXTERNALPOT queue entry; a null id means there is nothing to
        // process.
        String id = systemqm.pullOldestAndLock("EXTERNALPOT");
        if(id==null || id==""){
            logg.potcvtdebugr("doIt: has nothing to do");
            return true;
        }

        logg.potcvtrun("doIt: processing ExternalPot "+id);
        logg.min("processing ExternalPot "+id);

        if(systemer==null){
            logg.potcvtdebugr("ERROR: er is null in doIt");
            return true;
        }
        ArrayList<ExternalPot> exp = new ArrayList<ExternalPot>();
        exp = systemer.readExternalPotBy("id", id);
        boolean dbreadsuccess = false;
        if (!(exp==null || exp.isEmpty()))
            dbreadsuccess = true;
        // If the first read finds nothing, up to five more reads follow, with a sleep of i seconds
        // before read i, so the wait is at most 1+2+3+4+5 = 15 seconds; the loop ends at the first
        // non-empty result, and an interrupted sleep is ignored.
        for(int i=1; i<=5 && dbreadsuccess==false; i++) {
            try{ Thread.sleep(i*1000L); } catch (Exception esl) { }
            exp = systemer.readExternalPotBy("id", id);
            if (!(exp==null || exp.isEmpty()))
                dbreadsuccess = true;
        }
        if (!(exp==null || exp.isEmpty()))
        {
            logg.potcvtrun("doIt: found ExternalPot in DB");
            ep = exp.get(0);
            if(ep==null){
                logg.potcvtdebugr("ERROR: could not retieve external pot from EntityRepo (found, but technical error)");
                return true;
            }
            // A prop9 value of POTSTESTOBJECTP marks test objects, which leave a trace line at
            // each stage.
            if(ep.getProp9().equals("POTSTESTOBJECTP")) logg.stestx("S:P-"+ep.getType()+"-"+ep.getMatchval0()+" - Received from Catcher");

            // The pot type is looked up by the external pot's type and the first match is used;
            // when none is found, the else branch discards the external pot.
            ptp = systemer.readPotTypeBy("pottype", ep.getType());
            if (!(ptp==null || ptp.isEmpty()))
            {
                logg.potcvtrun("doIt: found "+ident.wpt+" in DB");
                pt = ptp.get(0);
                if(pt==null){
                    logg.potcvtdebugr("ERROR: could not retieve "+ident.wpt+" from EntityRepo (found, but technical error)");
                    return true;
                }

                // ** Convert into Pot
                np = HelpUtil.convertExtPotToPot(ep,pt);

                // execute the init plugin
                if(!ep.getInitplugin().equals(""))
                {
                    // The plugin runs only when both the extension utility and the helper exist;
                    // otherwise the pot is saved without it.
                    if(ident.exu!=null && ehp!=null)
                    {
                        logg.potcvtrun("doIt: Processing initializer plugin "+ep.getInitplugin());

                        PluginInterface pifpi = null;
                        // The plugin is resolved by the name stored on the external pot; if lookup
                        // fails, only a log line is written and conversion goes on to the save.
                        pifpi = ident.exu.getPluginInterface(ep.getInitplugin());
                        if(pifpi == null)
                            logg.potcvtrun("doIt: ERROR getting plugin class");
                        else
                        {
                            // The plugin gets the new pot, the pot type's fixed data and three
                            // empty lists, and the processing type comes from the pot's sync flag.
                            PluginData pdata = HelpUtil.getPluginDataPotInit(
                                    np,
                                    pt.getFixed(),
                                    new ArrayList<>(),
                                    new ArrayList<>(),
                                    new ArrayList<>(),
                                    ident.objectMapper,
                                    new XmlMapper(),
                                    HelpUtil.getIntProcType(np.isSync()),
                                    ep.getInitplugin()
                            );
                            // execute must come before both post-process calls, because they act
                            // on whatever the plugin left in pdata, including pdata.extras.
                            ExternalHelperUtil locehp = ehp;
                            pifpi.execute(pdata, locehp);
                            ident.exu.pluginPostProcess(pdata,locehp);
                            ident.exu.pluginPostProcessExtras(pdata.extras);
                        }

                    }
                }

                logg.potcvtrun("doIt: Saving new "+ident.wp);
                // Set before the save so that the save also updates the pot's extra matches.
                np.setUpdateExtraMatches(true);
                // On a failed save the method returns at once, so neither the queue entry nor the
                // ExternalPot is deleted.
                boolean saveok = systemer.save(np, true);
                if(!saveok)
                {
                    alertCannotSavePot(np.getId());
                    logg.min("ERROR: cound not save new "+ident.wp+" into database");
                    return true;
                }
                else
                {
                    logg.potcvtrun("doIt: "+ident.wp+" saved successfully");
                    logg.min(""+ident.wp+" saved successfully");
                    if(ehp!=null)
                    {
                        // store a deep copy of the pot as its original
                        Oripot op = ehp.deepCopyPotToOripot(np);
                        // The Oripot keeps the pot as it was first saved; the result of this save
                        // is not checked.
                        systemer.save(op, true);
                    }
                    if(np.getProp9().equals("POTSTESTOBJECTP")) logg.stestx("S:P-"+np.getType()+"-"+ np.getMatchval0()+ " - Processing completed");
                }

                // delete the external pot
                logg.potcvtrun("doIt: Deleting External Pot Queue entry");
                // Deletion comes only after a successful Pot save; the queue entry goes first,
                // then the ExternalPot record.
                systemqm.delete("EXTERNALPOT",ep.getId());
                logg.potcvtrun("doIt: Deleting External Pot");
                systemer.delete(ep);

                // in the catcher the pot came from, copy Moment History to Message History
                // and delete the Moment History record
                logg.potcvtrun("doIt: Getting ER for the source Catcher system");
                EntityRepo cer = null;
                // The lookup runs inside the same monitor that reloadConfig holds while it clears
                // and refills the map, so it never sees the map half rebuilt.
                if(catcherers!=null) synchronized(this){ cer = catcherers.get(np.getSourcesysid());}
                else cer = null;

                if(cer != null)
                {
                    logg.potcvtrun("doIt: Read Moment History record");
                    // The Moment History record is found by the pot's message id in the source
                    // catcher's repository.
                    ArrayList<MomentHistory> amoh = cer.readMomentHistoryBy("id", np.getMessageid());
                    if (!(amoh==null || amoh.isEmpty()))
                    {
                        try
                        {
                            MomentHistory moh = amoh.get(0);
                            if(moh != null)
                            {
                                logg.potcvtrun("doIt: Copy to Message History");
                                MessageHistory meh = new MessageHistory();
                                meh.setId(moh.getId());
                                // For test objects the sender is replaced by a fixed marker; every
                                // other sender is copied as it is.
                                if(np.getProp9().equals("POTSTESTOBJECTP")) meh.setSender("POTSTESTOBJECTH");
                                else meh.setSender(moh.getSender());
                                meh.setTimestamp(moh.getTimestamp());
                                meh.setContent(moh.getContent());
                                cer.save(meh, true);

                                logg.potcvtrun("doIt: Delete Moment History");
                                // The Moment History record is deleted after the save call
                                // whatever that call returns; an empty list or a missing catcher
                                // repository only logs.
                                cer.delete(moh);
                            }
                        }
                        catch(IndexOutOfBoundsException rlmhex) {}
                    }
                    else logg.potcvtrun("doIt: ERROR: Moment History record not found");
                }
                else
                    logg.potcvtrun("doIt: ERROR: ER not found for catcher "+np.getSourcesysid());

            }
            else
            {
                // An unknown pot type makes the ExternalPot unusable, so it is dropped along with
                // its queue entry, and the method still returns false.
                logg.error("", ""+ident.wpt+" "+ep.getType()+" not found, delete ExternalPot", null);
                logg.min("ERROR: "+ident.wpt+" "+ep.getType()+" not found, delete ExternalPot");

                // delete the external pot
                systemqm.delete("EXTERNALPOT",ep.getId());
                systemer.delete(ep);
            }
        }
        else
        {
            logg.error("", "ExternalPot "+id+" not found, delete queue entry", null);
            logg.min("ERROR: ExternalPot "+id+" not found in database, delete queue entry");
            // Only the queue entry is deleted here, because no ExternalPot record exists for it.
            systemqm.delete("EXTERNALPOT",id);
        }

        return false;
    }

    @Override
    public void setContext(Ident i)
    {
        // Precondition is an Ident with configRepo and eru; without them the converter stays
        // disabled through the error flag.
        if(i==null || i.configRepo==null || i.eru==null) {error = true; return;}
        ident = i;

        // The logger already on ident is reused if there is one, so output goes to the shared
        // logger.
        logg = null==ident.logg ? new LogUtil(ident) : ident.logg;

        if(catcherers==null) catcherers = new HashMap<String,EntityRepo>();

        logg.min("STARTUP 3/4: start set up context");
        logg.potcvtconf("setContext: start");

        logg.potcvtdebugc("setContext: getting ER and QM for own store type "+ident.getStoreType());
        systemer = ident.eru.getErStandardStoreType(ident.getStoreType(),Constants2.DBDEFAULTCONNECT);
        systemqm = new TransLockManager(ident, ident.getStoreType());

        // A BUNCH system catches and stores in one place, so its own repository is put under its
        // own system id; any other type gets one catcher repository for each catcher listed in
        // config.
        if(ident.getSysType().equals("BUNCH"))
        {
            logg.potcvtdebugc("setContext: BUNCH, get own system DBs for catcherer");
            catcherers.put(ident.getSysId(), systemer);
        }
        else
        {
            logg.potcvtdebugc("setContext: STORE, get cluster cather ERs");
            logg.potcvtconf("");
            ArrayList<String> catchers = ident.configRepo.catchers(false, 0);
            if(catchers!=null && catchers.size()>0)
            {
                for(String catcher : catchers)
                {
                    logg.potcvtdebugc("setContext: ER for catcher "+catcher);
                    catcherers.put(catcher,ident.eru.getErStandardCatcher(catcher,Constants2.DBDEFAULTCONNECT));
                }
            }
        }

        // Built after systemer, because the helper is constructed with it and with the store-type
        // repositories.
        ehp = new ExternalHelperUtil(ident,systemer,HelpUtil.getStoreTypeErs(ident,Constants2.DBDEFAULTCONNECT),null);

        logg.potcvtdebugc("setContext: registering in Ident");
        // Registration comes last, once every dependency is in place.
        ident.registerProcessorTemplate(this);

        logg.potcvtconf("setContext: end");
        logg.min("STARTUP 4/4: set up context completed. C: "+catcherers.size());
    }

    @Override
    public void reloadConfig(InternalMessage msg) {
        // Only RELOADCONFIG messages with parameters are handled, and only while the converter is
        // enabled.
        if(msg==null) return;
        if(!(msg.getMsgtype().equals("RELOADCONFIG"))) return;
        if(msg.getParams()==null) return;
        if(error) return;
        if(ident.eru==null) return;

        if(logg==null) logg = new LogUtil(ident);
        if(catcherers==null) catcherers = new HashMap<String,EntityRepo>();
        // Fills in what setContext would have set, in case reload arrives first.
        if(systemer==null) systemer = ident.eru.getErStandardStoreType(ident.getStoreType(),Constants2.DBDEFAULTCONNECT);

        logg.potcvtconf("reloadConfig: start");
        logg.min("RELOAD 1/2: start reloading context");

        // The old repository is destroyed before a new one is made for the current store type.
        if(msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGESYSTEM") || msg.hasparam("CONFIGCHANGESTORETYPE"))
        {
            if(systemer!=null) systemer.destroy();
            systemer = ident.eru.getErStandardStoreType(ident.getStoreType(),Constants2.DBDEFAULTCONNECT);
        }

        // The catcher map is rebuilt on these changes and on a database change; for a non-BUNCH
        // system with no catchers in config, the old map is kept.
        if(msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGESYSTEM") || msg.hasparam("CONFIGCHANGESTORETYPE") || msg.hasparam("CONFIGCHANGEDB"))
        {
            logg.potcvtconf("reloadConfig: DB change message came, reloading list of catcherer ERs");
            if(ident.getSysType().equals("BUNCH"))
            {
                logg.potcvtdebugc("setContext: BUNCH, get own system DBs for catcherer");
                synchronized(this){ catcherers.clear(); catcherers.put(ident.getSysId(), systemer); }
            }
            else
            {
                logg.potcvtdebugc("setContext: STORE, get cluster cather ERs");
                ArrayList<String> catchers = ident.configRepo.catchers(false, 0);
                if(catchers!=null && catchers.size()>0) synchronized(this){
                    catcherers.clear();
                    for(String catcher : catchers)
                    {
                        logg.potcvtdebugc("setContext: ER for catcher "+catcher);
                        catcherers.put(catcher,ident.eru.getErStandardCatcher(catcher,Constants2.DBDEFAULTCONNECT));
                    }
                }
            }
            // The helper is rebuilt after the repository and map so that it holds the current
            // systemer.
            if(ehp!=null) ehp.destroy();
            ehp = new ExternalHelperUtil(ident,systemer,HelpUtil.getStoreTypeErs(ident,Constants2.DBDEFAULTCONNECT),null);
        }

        logg.potcvtconf("reloadConfig: call ER, QM and catcher ERs' reloadConfig");
        // Existing repositories, including one just recreated above, receive the message so they
        // can apply its parameters.
        if(systemer!=null) systemer.reloadConfig(msg);
        else systemer = ident.eru.getErStandardStoreType(ident.getStoreType(),Constants2.DBDEFAULTCONNECT);

        if(systemqm!=null) systemqm.reloadConfig(msg);
        else systemqm = new TransLockManager(ident, ident.getStoreType());

        // Each non-null catcher repository in the map also receives the reload message.
        if(catcherers!=null && catcherers.size()>0 && catcherers.entrySet()!=null) {
            Iterator it = catcherers.entrySet().iterator();
            if(it!=null) {
                while (it.hasNext()) {
                    Map.Entry<String, EntityRepo> pair = (Map.Entry<String, EntityRepo>)it.next();
                    if(pair.getValue()!=null) {
                        EntityRepo e = (EntityRepo) pair.getValue();
                        e.reloadConfig(msg);
                    }
                }
            }
        }

        logg.potcvtconf("reloadConfig: end");
        logg.min("RELOAD 2/2: context reload completed. C: "+catcherers.size());
    }

    @Override
    public void pause() {
        // Pause and restart only write a log line.
        if(error) return;
        if(logg==null) logg = new LogUtil(ident);
        logg.min("Pause");
    }

    @Override
    public void restart() {
        if(error) return;
        if(logg==null) logg = new LogUtil(ident);
        logg.min("Restart");
    }

    @Override
    @PreDestroy
    public void destroy() {
        // Shuts down in this order: store repository, queue manager, then every non-null catcher
        // repository in the map; for BUNCH the store repository is also the map's only entry.
        if(error) return;
        if(logg==null) logg = new LogUtil(ident);
        logg.min("Shutdown");
        logg.potcvtconf("POTCONVERTER DESTROY: Shutdown");

        logg.potcvtconf("POTCONVERTER DESTROY: Calling er.destroy");
        systemer.destroy();
        logg.potcvtconf("POTCONVERTER DESTROY: Calling qm.destroy");
        systemqm.destroy();

        logg.potcvtconf("POTCONVERTER DESTROY: Destroying catcher ERs");
        if(catcherers!=null && catcherers.size()>0)
        {
            Iterator it = catcherers.entrySet().iterator();
            if(it!=null)
            {
                while (it.hasNext())
                {
                    Map.Entry<String, EntityRepo> pair = (Map.Entry<String, EntityRepo>)it.next();
                    if(pair.getValue()!=null)
                    {
                        EntityRepo e = (EntityRepo)pair.getValue();
                        logg.potcvtdebugc("POTCONVERTER DESTROY: Calling er.destroy");
                        e.destroy();
                    }
                }
            }
        }
    }

    @Override
    public void deregister() {
        // Removes the registration that setContext added to Ident.
        if(error) return;
        if(logg==null) logg = new LogUtil(ident);
        logg.min("Deregistering from Ident");
        ident.deregisterProcessorTemplate(this);
    }

    /**
     * Reports a failed Pot save by logging an error; a null id produces no report.
     */
    private void alertCannotSavePot(String id)
    {
        if(error) return;
        if(logg==null) logg = new LogUtil(ident);

        if(id==null) return;
        logg.error("","COULD NOT SAVE "+ident.wp+" "+id+" to DB", null);
        logg.potcvtdebugc("IMPLEMENT IT NORMALLY WHEN HAVE ALERT FRAMEWORK");
    }

    /**
     * Does not look at the error flag; it reports A_ERROR only when ident or its diagnostics
     * utility is null, and otherwise hands the repositories, queue manager and catcher map to the
     * shared store-process diagnostics.
     */
    @Override
    public DiagProcess diagnostics() {
        DiagProcess ret = new DiagProcess();
        if(ident==null || ident.diagutil==null)
        {
            ret.setStatus("A_ERROR");
            ret.addLog("FATAL ERROR: ident/diagutil null, restart the system");
            return ret;
        }
        else
            return ident.diagutil.helpDiagStoreProcesses("PotConverter",systemer,systemqm,catcherers);
    }
}
