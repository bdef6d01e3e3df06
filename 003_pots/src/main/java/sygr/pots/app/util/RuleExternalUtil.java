package sygr.pots.app.util;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.util.ArrayList;
import java.util.HashMap;

import sygr.pots.app.model.master.Rule;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.PluginData;
import sygr.pots.extensions.PluginInterface;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.UpdateCommand;

/* Rule engine external plugins processing */

public class RuleExternalUtil {

    private Ident ident = null;
    private RuleLogUtil rlu = null;
    private EntityRepo er = null;

    /* holds the external helper instance */
    private ExternalHelperUtil ehu = null;

    /* PotType cache to reduce repository reads */

    private volatile HashMap<String, PotType> pottypebuffer = new HashMap<String, PotType>();

    /* current rule condition POT */
    private Pot mainpot = null;

    /* current ball */
    private Ball ball = null;

    /* current fixed POTs (for multi processing) */
    private ArrayList<Pot> multipots = new ArrayList<>();

    /* current fixed (context) POT */
    private ArrayList<Pot> contextpots = new ArrayList<>();

    /* holder for the intermediary command list for external processing */
    private ArrayList<UpdateCommand> commands = new ArrayList<>();

    /* cached state of the rule being executed */

    /* rule attached to command */
    private Rule rule = null;
    /* pot type of rule condition POT */
    private PotType pottype = null;
    /* interface to external implementation */
    private PluginInterface pif = null;
    /* name of the plugin class */
    private String pluginname = "";

    private boolean error = false;

    /* xml mapper to parse and unparse xml */

    private XmlMapper xm = null;

    public RuleExternalUtil(Ident i, RuleLogUtil r, EntityRepo e) {

        if (i == null || r == null || e == null || i.exu == null) {
            error = true;
            return;
        }

        ident = i;
        rlu = r;
        er = e;

        ehu = new ExternalHelperUtil(ident, er, HelpUtil.getStoreTypeErs(ident, Constants2.DBDEFAULTCONNECT), null);
        xm = new XmlMapper();
    }

    /* execute processing for a single POT */
    public void executeSingle() {

        if (error)
            return;

        rlu.write("RuleExternalUtil.executeSingle: start");

        /* check caches */

        if (
            
            pif == null ||
            mainpot == null ||
            ball == null ||
            pottype == null ||
            ehu == null) {

            /* nothing to do if nothing to work with */

            rlu.write("RuleExternalUtil.executeSingle: no external class");
            rlu.write("RuleExternalUtil.executeSingle: end");
            return;
        }

        /* make plugin data */

        PluginData pdata = HelpUtil.getPluginDataRule(
                mainpot,
                ball,
                null,
                null, 
                pottype.getFixed(),
                new ArrayList<>(),
                new ArrayList<>(),
                commands, 
                new ArrayList<>(), 
                ident.objectMapper,
                xm,
                HelpUtil.getIntProcType(ball.isSync()),
                pluginname
                );

        /* call the extension */

        pif.execute(pdata, ehu);

        /* process commands and extras */

        ident.exu.pluginPostProcess(pdata, ehu);
        ident.exu.pluginPostProcessExtras(pdata.extras);

        rlu.write("RuleExternalUtil.executeSingle: end");
    }

    /* execute processing for multiple POTs */
    public void executeMulti() {

        if (error)
            return;

        rlu.write("RuleExternalUtil.executeMulti: start");

        /* check caches */

        if (

            pif == null ||
            multipots == null ||
            ball == null ||
            pottype == null ||
            ehu == null) {

            /* nothing to do if nothing to work with */

            rlu.write("RuleExternalUtil.executeMulti: no external class");
            rlu.write("RuleExternalUtil.executeMulti: end");
            return;
        }

            /* make plugin data */

            PluginData pdata = HelpUtil.getPluginDataRule(
                null,
                ball,
                multipots,
                null, 
                pottype.getFixed(),
                new ArrayList<>(),
                new ArrayList<>(),
                commands, 
                new ArrayList<>(), 
                ident.objectMapper,
                xm,
                HelpUtil.getIntProcType(ball.isSync()),
                pluginname
                );

            /* call the extension */

            pif.execute(pdata, ehu);

            /* process commands and extras */

            ident.exu.pluginPostProcess(pdata, ehu);
            ident.exu.pluginPostProcessExtras(pdata.extras);

            rlu.write("RuleExternalUtil.executeMulti: end");
    }

    /* execute split processing */
    public void executeSplit() {

        if (error)
            return;

        rlu.write("RuleExternalUtil.executeSplit: start");

        /* check caches */

        if (

            pif == null ||
            mainpot == null ||
            ball == null ||
            pottype == null ||
            ehu == null) {

            /* nothing to do if nothing to work with */

            rlu.write("RuleExternalUtil.executeSplit: no external class");
            rlu.write("RuleExternalUtil.executeSplit: end");
            return;
        }

        /* make plugin data */

        PluginData pdata = HelpUtil.getPluginDataRule(
                mainpot,
                ball,
                null,
                null, 
                pottype.getFixed(),
                new ArrayList<>(),
                new ArrayList<>(),
                commands, 
                new ArrayList<>(), 
                ident.objectMapper,
                xm,
                HelpUtil.getIntProcType(ball.isSync()),
                pluginname
                );

        /* call the extension */

        pif.execute(pdata, ehu);

        /* process commands and extras */

        ident.exu.pluginPostProcess(pdata, ehu);
        ident.exu.pluginPostProcessExtras(pdata.extras);

        rlu.write("RuleExternalUtil.executeSplit: end");
    }

    /* execute context decorated processing */
    public void executeContext() {

        if (error)
            return;

        rlu.write("RuleExternalUtil.executeContext: start");

        /* check caches */

        if (

            pif == null ||
            mainpot == null ||
            contextpots == null ||
            ball == null ||
            pottype == null ||
            ehu == null) {

            /* nothing to do if nothing to work with */

            rlu.write("RuleExternalUtil.executeContext: no external class");
            rlu.write("RuleExternalUtil.executeContext: end");
            return;
        }

            /* make plugin data */

            PluginData pdata = HelpUtil.getPluginDataRule(
                mainpot,
                ball,
                null,
                contextpots, 
                pottype.getFixed(),
                new ArrayList<>(),
                new ArrayList<>(),
                commands, 
                new ArrayList<>(), 
                ident.objectMapper,
                xm,
                HelpUtil.getIntProcType(ball.isSync()),
                pluginname
                );

            /* call the extension */

            pif.execute(pdata, ehu);

            /* process commands and extras */

            ident.exu.pluginPostProcess(pdata, ehu);
            ident.exu.pluginPostProcessExtras(pdata.extras);

            rlu.write("RuleExternalUtil.executeContext: end");
    }

    /* execute wakeup processing for timer */
    public void executeWakeup() {

        if (error)
            return;

        rlu.write("RuleExternalUtil.executeWakeup: start");

        /* check caches */

        if (

            pif == null ||
            mainpot == null ||
            ball == null ||
            pottype == null ||
            ehu == null) {

            /* nothing to do if nothing to work with */

            rlu.write("RuleExternalUtil.executeWakeup: no external class");
            rlu.write("RuleExternalUtil.executeWakeup: end");
            return;
        }

        /* make plugin data */

        PluginData pdata = HelpUtil.getPluginDataRule(
                mainpot,
                ball,
                null,
                null, 
                pottype.getFixed(),
                new ArrayList<>(),
                new ArrayList<>(),
                commands, 
                new ArrayList<>(), 
                ident.objectMapper,
                xm,
                HelpUtil.getIntProcType(ball.isSync()),
                pluginname
                );

        /* call the extension */

        pif.execute(pdata, ehu);

        /* process commands and extras */

        ident.exu.pluginPostProcess(pdata, ehu);
        ident.exu.pluginPostProcessExtras(pdata.extras);

        rlu.write("RuleExternalUtil.executeWakeup: end");
    }

    public void setRule(Rule r) {

        if (error)
            return;

        if (r == null)
            return;

        if (ident.exu == null)
            return;

        if (r.getMain() == null)
            return;

        rlu.write("RuleExternalUtil.setRule: start");

        rule = r;

        rlu.write("RuleExternalUtil.setRule: set the clas name in the helper utility");

        /* Get the interface to the plugin that can be executed */

        rlu.write("RuleExternalUtil.setRule: get instance of the plugin class");

        pif = ident.exu.getPluginInterface(r.getMain().getExtclass());

        if (pif == null) {

            rlu.write("RuleExternalUtil.setRule: ERROR: external plugin class " + r.getMain().getExtclass()
                    + " is not available.");

            /* plugin not available: clear the name */

            pluginname = "";

        } else {

            rlu.write("RuleExternalUtil.setRule: successfully obtained instance of " + r.getMain().getExtclass());
            pluginname = r.getMain().getExtclass();
        }

        rlu.write("RuleExternalUtil.setRule: end");
    }

    public void setBall(Ball b) {

        if (error)
            return;

        if (b == null)
            return;

        rlu.write("RuleExternalUtil.setBall: start");

        ball = b;

        rlu.write("RuleExternalUtil.setBall: end");
    }

    public void setMainpot(Pot mp) {

        if (error)
            return;

        rlu.write("RuleExternalUtil.setMainpot: start");

        mainpot = mp;

        if (mp != null)
            setPottype(mp.getType());

        rlu.write("RuleExternalUtil.setMainpot: end");
    }

    public Pot getMainpot() {
        rlu.write("RuleExternalUtil.getMainpot");
        return mainpot;
    }

    public void setMultipots(ArrayList<Pot> mp) {

        if (error)
            return;

        if (mp == null)
            return;

        rlu.write("RuleExternalUtil.setMultipots: start");

        if (mp instanceof ArrayList) {
            multipots = (ArrayList<Pot>) mp.clone();
        }

        if (multipots != null && multipots.size() > 0) {
            setPottype(multipots.get(0).getType());
        }
        else {
            /* if nothing to get the POT type, assume a default type */
            pottype = new PotType();
        }

        rlu.write("RuleExternalUtil.setMultipots: end");
    }

    public ArrayList<Pot> getMultipots() {
        rlu.write("RuleExternalUtil.getMultipots: ");
        return (ArrayList<Pot>) this.multipots.clone();
    }

    public void setContextpots(ArrayList<Pot> cp) {

        if (error)
            return;

        if (cp == null)
            return;

        rlu.write("RuleExternalUtil.setContextpots: start");
        if (cp instanceof ArrayList) {
            contextpots = (ArrayList<Pot>) cp.clone();
        }
        rlu.write("RuleExternalUtil.setContextpots: end");
    }

    /* return a copy of the collected commands */  

    public ArrayList<UpdateCommand> getCommands() {
        rlu.write("RuleExternalUtil.getCommands: ");
        return (ArrayList<UpdateCommand>)commands.clone();
    }

    /*
     * set the pot type (to process the incoming POTs and ball, so basically set the
     * right format for the incoming balls
     * 
     * reads from cache first before reading from repository
     */
    private void setPottype(String ptype) {

        if (error)
            return;

        if (ptype == null)
            return;

        if (pottypebuffer == null || er == null)
            return;

        rlu.write("RuleExternalUtil.setPottype: start");

        /* check if we can read from the buffer */

        synchronized (this) {

            if (pottypebuffer.containsKey(ptype)) {

                /* yes, just read from the buffer */

                pottype = pottypebuffer.get(ptype);

            } else {

                /* no, read from the repository */

                ArrayList<PotType> pottypes = er.readPotTypeBy("pottype", ptype);

                if (pottypes == null || pottypes.size() == 0) {

                    /* pot type not found: use an empty default */

                    rlu.write("RuleExternalUtil.setPottype: Pot type " + ptype + " not found.");

                    pottype = new PotType();

                } else {

                    /* set the pot type to the one that was found and buffer it */

                    pottype = pottypes.get(0);

                    pottypebuffer.put(ptype, pottype);
                }
            }
        }

        rlu.write("RuleExternalUtil.setPottype: end");
    }

    /* clear the pot type buffer (flush entire buffer) */
    public void emptyPottypeBuffer() {

        rlu.write("RuleExternalUtil.emptyPottypeBuffer: Clearing pottype buffer");

        synchronized (this) {
            if (pottypebuffer != null)
                pottypebuffer.clear();
        }
    }

    /* initialize the cached member variables to empty or a safe default */ 

    public void initialize() {

        mainpot = null;
        ball = null;
        multipots = new ArrayList<>();
        contextpots = new ArrayList<>();
        commands = new ArrayList<>();
        rule = null;
        pottype = null;
        pif = null;
    }

    /* process the RELOADCONFIG internal messages 
     * 
     * recreates the external helper utility on configuration changes
     */

    public void reloadConfig(InternalMessage msg) {

        if (msg == null)
            return;

        if (msg.getMsgtype().equals("RELOADCONFIG") == false)
            return;

        if (msg.getParams() == null)
            return;

        if (msg.hasparam("CONFIGCHANGEALL") ||
            msg.hasparam("CONFIGCHANGESYSTEM") ||
            msg.hasparam("CONFIGCHANGESTORETYPE") ||
            msg.hasparam("CONFIGCHANGEDB")) {

            /* destroy the old helper utility before recreating it */

            if (ehu != null)
                ehu.destroy();
 
            ehu = new ExternalHelperUtil(ident, er, HelpUtil.getStoreTypeErs(ident, Constants2.DBDEFAULTCONNECT), null);
            
        }
    }
}
