package sygr.pots.app.controller.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.model.config.ConfigCatcherDbLink;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.config.ConfigStoreTypeDbLink;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.config.MsgConv;
import sygr.pots.app.model.form.AuditLogListForm;
import sygr.pots.app.model.form.AuditLogSelForm;
import sygr.pots.app.model.form.AuditLogSelList;
import sygr.pots.app.model.form.RegistrationEditForm;
import sygr.pots.app.model.master.AlertServer;
import sygr.pots.app.model.master.AlertTarget;
import sygr.pots.app.model.master.AlertTgtItem;
import sygr.pots.app.model.master.AttrTemplate;
import sygr.pots.app.model.master.Auditlog;
import sygr.pots.app.model.master.BallPotRuleLink;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.master.Role;
import sygr.pots.app.model.master.RuleAlert;
import sygr.pots.app.model.master.RuleExtern;
import sygr.pots.app.model.master.RuleMain;
import sygr.pots.app.model.master.RuleStep;
import sygr.pots.app.model.master.RuleVariable;
import sygr.pots.app.model.master.User;
import sygr.pots.app.model.master.UserRole;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.RegistrationInfo;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.DateUtil;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.MasterDataAtUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.BusinessParameter;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.WebId;

/**
 * Page Controller for miscellaneous pages<br>
 * <i>miscAboutPage</i><br>
 * <i>miscRenewRegistration</i> Page: Regio &Rang;<br>
 * <i>miscRenewRegistrationInput</i><br>
 * <i>auditLogListStart</i> Page: Regio &Rang;<br>
 * <i>auditLogListSelFormInput</i><br>
 * <i>auditLogListRestoreFormInput</i><br>
 * <i>listOfObjectTypes</i><br>
 * 
 * @see MainController
 */
public class AnythingElseController {

    /**
     * internal IDENT object<br>
     * set via constructor
     */
    private Ident ident = null;

    /**
     * internal LOG object<br>
     * set via constructor<br>
     * usually taken from IDENT object
     */
    private LogUtil logg = null;

    /**
     * Constructor<br>
     * @param ident main IDENT object
     */
    public AnythingElseController(Ident ident) {
        this.ident = ident;
        if (this.ident != null) {
            logg = (this.ident.logg == null) ? new LogUtil(ident) : this.ident.logg;
        }
    }

    /**
     * "About" Page (View Only)<br>
     * (Buttons, navigation)<br>
     * <i>parent: Authentication Utility</i><br>
     * <i>referrer: JSP page (IE) misc/About</i><br>
     * 
     * @param session HTTP session (or null)
     * @param request HTTP request
     * @return ModelAndView
     * @throws Exception FRAMEWORK class
     */
    public ModelAndView miscAboutPage(HttpSession session, HttpServletRequest request) throws Exception {
        if (this.ident == null) return new ModelAndView("redirect:/error");
        if (this.ident.lf == null) return new ModelAndView("redirect:/error");
        if (this.logg == null) return new ModelAndView("redirect:/error");
        if (session == null) return new ModelAndView("redirect:/error");
        if (request == null) return new ModelAndView("redirect:/error");

        ModelAndView model = new ModelAndView("misc/About");

        // PERMISSION: PRE-ACTIONS
        if (this.ident.au == null) return new ModelAndView("redirect:/error");
        WebId webid = this.ident.au.check(session, request, "", "", "MISC", "");
        if (webid.getRedirect()) {
            return new ModelAndView(webid.getGotomodel());
        }
        
        // ----- standard model fillings -----
        String currentpage = TextUtil.text("MISCABOUTHEADER");

        final String BACKBUNCH = "/bunch/homepage";
        final String BACKREGIO = "/regio/homepage";
        final String BACKREP = "/reporter/homepage";
        final String BACKDEFAULT = "/error";
        
        // go back to the "home" position
        String back = BACKDEFAULT;
        switch (this.ident.getSysType()) {
            case "BUNCH":
                back = BACKBUNCH;
                break;
            case "REGIO":
                back = BACKREGIO;
                break;
            case "REPORTER":
                back = BACKREP;
                break;
            default:
                break;
        }
        webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", back);

        // model to view
        model.addObject("webid", webid);
        model.addObject("ident", this.ident);
        model.addObject("logg", this.ident.logg);
        model.addObject("currentpage", currentpage);

        this.logg.config("calling JSP regio/LogFlagsEdit");
        return model;
    }

    // ---------------------------------------------------------------------------------------------
    //
    // REGIO / KONFIGURIERUNG / NEUE REGISTRATION
    //
    /**
     * Re-Registration Page for REGIO System (View Only)<br>
     * <i>parent: Authentication Utility</i><br>
     * <i>referrer: JSP page (IE) regio/RenewRegistration</i><br>
     *
     * @param session HTTP session (or null)
     * @param request HTTP request
     * @return ModelAndView
     * @throws Exception FRAMEWORK class
     */
    public ModelAndView miscRenewRegistration(HttpSession session, HttpServletRequest request) throws Exception {
        if (this.ident == null) return new ModelAndView("redirect:/error");
        if (this.logg == null) return new ModelAndView("redirect:/error");
        if (session == null) return new ModelAndView("redirect:/error");
        if (request == null) return new ModelAndView("redirect:/error");

        ModelAndView model = new ModelAndView("regio/RenewRegistration");
        WebId webid = null;

        // PERMISSION: PRE-ACTIONS
        if (this.ident.au == null) return new ModelAndView("redirect:/error");
        webid = this.ident.au.check(session, request, "", "", "CONFIG_SYS", "");
        if (webid.getRedirect()) {
            return new ModelAndView(webid.getGotomodel());
        }

        // definitions
        String currentpage = TextUtil.text("RENEWREG");

        webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/regiohome/configuration");

        // submit form
        RegistrationEditForm regform = new RegistrationEditForm();

        // model to view
        model.addObject("webid", webid);
        model.addObject("ident", this.ident);
        model.addObject("logg", this.ident.logg);
        model.addObject("currentpage", currentpage);
        model.addObject("regform", regform);

        this.logg.config("calling JSP regio/RenewRegistration");
        return model;
    }

    /**
     * Re-Registration Page for REGIO System (View only) - Button handling<br>
     * <i>parent: Master Data Utility</i><br>
     * <i>referrer: JSP page (IE) regio/RenewRegistration</i><br>
     * <i>successor: reload of config with new key</i><br>
     * <i>(redirect) /config/renewreg</i><br>
     * <i>(redirect) /regiohome/configuration</i><br>
     * 
     * @param action     string: action chosen
     * @param regform    registration data
     * @param session    HTTP session (or null)
     * @param request    HTTP request
     * @return View (redirect)
     * @throws Exception FRAMEWORK class
     */
    public View miscRenewRegistrationInput(String action, RegistrationEditForm regform,
        HttpSession session, HttpServletRequest request) throws Exception {

        if (this.ident == null) return new RedirectView("/error", true, false);
        if (this.ident.eru == null) return new RedirectView("/error", true, false);
        if (this.ident.imu == null) return new RedirectView("/error", true, false);
        if (this.logg == null) return new RedirectView("/error", true, false);
        if (action == null) return new RedirectView("/error", true, false);
        if (regform == null) return new RedirectView("/error", true, false);
        if (session == null) return new RedirectView("/error", true, false);
        if (request == null) return new RedirectView("/error", true, false);

        // ----- action handling -----
        if (action.equals("cancel")) {
            return new RedirectView("/regiohome/configuration", true, false);
        }
        // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
        //
        // validate key
        RegistrationInfo reginfo = MasterDataAtUtil.getRegInfo(regform.getRegkey(), "localhost", this.logg);
        
        if (regform.getRegkey().equals("")) {
            // ERROR: empty reg key box
            this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", "New registration cannot be empty.");
            return new RedirectView("/config/renewreg", true, false);
        } else if (reginfo.invalidkey) {
            // ERROR: reg key rejected
            this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", "Registration key invalid.");
            return new RedirectView("/config/renewreg", true, false);
        } else if ((reginfo.expired) || (reginfo.expiredwithingrace)) {
            // ERROR: reg key expired or within grace time
            this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", "Registration key expired.");
            return new RedirectView("/config/renewreg", true, false);
        } else {
            // key accepted
            // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
            //
            // save key to Db / Config
            EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
            if ((er == null) || (!er.hasConnections())) {
                // ERROR: save reg key to database not possible
                this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", "Error saving new registration key.");
                return new RedirectView("/config/renewreg", true, false);
            } else {
                MasterDataAtUtil.saveRegKeyToDb(regform.getRegkey(), er);
            
                // Alert Framework
                if (this.ident.alertFramework != null) {
                    this.ident.alertFramework.sendInfo("REGKEYADD");
                }
                
                // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
                //
                // Reload Config
                InternalMessage msg = new InternalMessage();
                msg.setMsgtype("RELOADCONFIG");
                msg.addparam("CONFIGCHANGEREGKEY", "");
                msg.addparam("CONFIGCHANGEGENERAL", "");
                this.ident.imu.send("ALL", "", msg, false);                             // to all systems
                this.ident.reloadConfig(msg);                                           // reload our own config

                return new RedirectView("/config/renewreg", true, false);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    //
    // MASTERDATA
    //
    /**
     * Audit Log List start: selection form (View Only)<br>
     * <i>parent: Authentication Utility</i><br>
     * <i>parent: List of object types</i><br>
     * <i>referrer: JSP page given by mav</i><br>
     *
     * @param session      HTTP session (or null)
     * @param request      HTTP request
     * @param purpose      true: used for restore else only view
     * @param mav          MAV of JSP
     * @param realm        user agent realm
     * @param returnpath   where to return
     * @param headertext   top header
     * @param target       restore redirect to (could be different to mav)
     * @return ModelAndView
     * @throws Exception   FRAMEWORK class
     */
    public ModelAndView auditLogListStart(HttpSession session, HttpServletRequest request,
            boolean purpose, String mav, String realm, String returnpath, String headertext, String target) throws Exception {

        if (this.ident == null) return new ModelAndView("redirect:/error");
        if (this.logg == null) return new ModelAndView("redirect:/error");
        if (session == null) return new ModelAndView("redirect:/error");
        if (request == null) return new ModelAndView("redirect:/error");

        ModelAndView model = new ModelAndView(mav);

        // PERMISSION: PRE-ACTIONS
        //
        if (this.ident.au == null) return new ModelAndView("redirect:/error");
        WebId webid = this.ident.au.check(session, request, "", "", realm, "");
        if (webid.getRedirect()) {
            return new ModelAndView(webid.getGotomodel());
        }
        boolean aulchuser = true;
        try {
            Object o = session.getAttribute("audlogsf");
            AuditLogSelForm aulselform = (o instanceof AuditLogSelForm) ? (AuditLogSelForm) o : null;               // may be stored in session
            if (aulselform == null) {
                aulselform = new AuditLogSelForm();                                 // dummy empty
            } 
            aulchuser = fillUserSelection(aulselform, webid, purpose);              // pre-fill user component to view
            // .......................................
            AuditLogSelList aullist = getAuditLogList(aulselform, purpose, webid);
            if (aullist == null) {
                aullist = new AuditLogSelList();                                    // dummy empty, JSP-safe
            }  
            try {
                session.setAttribute("audlogtg", target);           // redirect-target if restored
            } catch (IllegalStateException e) { }
            TreeMap<String, String> otlist = listOfObjectTypes();
            // .......................................
            //
            webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", returnpath);
            model.addObject("webid", webid);
            model.addObject("ident", this.ident);
            model.addObject("logg", this.ident.logg);
            model.addObject("aullist", aullist);
            model.addObject("aulselform", aulselform);
            model.addObject("otlist", otlist);
            model.addObject("aulchuser", aulchuser);
            model.addObject("currentpage", TextUtil.text(headertext));
        } catch (IllegalStateException e) { }

        return model;
    }

    /**
     * Method fillUserSelection()<br>
     * <i>Fill "user selected" entry with defaults:</i><br>
     * <i>true: enabled, not set</i><br>
     * <i>false: disabled, with webid user name</i><br>
     * 
     * @param aulselform current user selection form (input)
     * @param webid current web ID
     * @param purpose true: usage is RESTORE
     * @return true: enabled (empty entry), false: disabled with user name
     */
    private boolean fillUserSelection(AuditLogSelForm aulselform, WebId webid, boolean purpose) {
        if ((aulselform != null) && (webid != null)) {
            if (purpose) {
                return true;                                    // RESTORE is allowed for all
            } else {
                if (webid.getAuthConfig()) {
                    return true;                                // show ALL: no restriction
                } else {
                    aulselform.setUsername(webid.getUsername());// else restrict to username
                    return false;                               //   and disable
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Audit Trail: Selection form - Button handling<br>
     * <i>(redirect) session target or /regio/auditlog</i><br>
     *
     * @param action     chosen button action (only ok is handled)
     * @param aulselform form contents in bean
     * @param realm        user agent realm
     * @param purpose      true: used for restore else only view
     * @param session      HTTP session (or null)
     * @param request      HTTP request
     * @return View (redirect)
     * @throws Exception FRAMEWORK class
     */
    public View auditLogListSelFormInput(String action, AuditLogSelForm aulselform,
            String realm, boolean purpose, HttpSession session, HttpServletRequest request)
            throws Exception {

        if (this.ident == null) return new RedirectView("/error", true, false);
        if (this.logg == null) return new RedirectView("/error", true, false);
        if (aulselform == null) return new RedirectView("/error", true, false);
        if (session == null) return new RedirectView("/error", true, false);
        if (action == null) return new RedirectView("/error", true, false);
        if (request == null) return new RedirectView("/error", true, false);

        String target = "/regio/auditlog";                                      // default redirect
        try {
            Object o = session.getAttribute("audlogtg");
            String sessiontarget = (o instanceof String) ? (String) o : "";
            if ((sessiontarget != null) && (!sessiontarget.equals(""))) {
                target = sessiontarget;                                         // Session data defaulted
            }   
        } catch (Exception e) { }
        
        // ----- PRE-ACTION: check permissions ----
        if (this.ident.au == null) return new RedirectView("/error", true, false);
        WebId webid = this.ident.au.check(session, request, "", "", realm, "");
        if (webid.getRedirect()) {
            return new RedirectView(webid.getGotoview(), true, false);
        }

        if (!action.equals("ok")) {
            // ----- jump out if not ok and not implemented -----
            return new RedirectView("/error", true, false);
        } else {
            // ..... stored in session for the list page .....
            try {
                session.setAttribute("audlogsf", aulselform);
            } catch (IllegalStateException e) { }
            return new RedirectView(target, true, false);
        }
    }

    /**
     * Audit Trail: Restore form Input<br>
     * <i>successor: restoreObject for each selected entry</i><br>
     * <i>(redirect) session target or /regio/auditlog</i><br>
     *
     * @param action     chosen button action
     * @param aullist    form contents in bean
     * @param realm        user agent realm
     * @param purpose      true: used for restore else only view
     * @param session      HTTP session (or null)
     * @param request      HTTP request
     * @return View (redirect)
     * @throws Exception FRAMEWORK class
     */
    public View auditLogListRestoreFormInput(String action, AuditLogSelList aullist,
            String realm, boolean purpose, HttpSession session, HttpServletRequest request)
            throws Exception {

        if (this.ident == null) return new RedirectView("/error", true, false);
        if (this.logg == null) return new RedirectView("/error", true, false);
        if (aullist == null) return new RedirectView("/error", true, false);
        if (session == null) return new RedirectView("/error", true, false);
        if (action == null) return new RedirectView("/error", true, false);
        if (request == null) return new RedirectView("/error", true, false);

        String target = "/regio/auditlog";                                      // default redirect
        try {
            Object o = session.getAttribute("audlogtg");
            String sessiontarget = (o instanceof String) ? (String) o : "";
            if ((sessiontarget != null) && (!sessiontarget.equals(""))) {
                target = sessiontarget;                                         // Session data defaulted
            }   
        } catch (Exception e) { }
        
        // ----- PRE-ACTION: check permissions ----
        if (this.ident.au == null) return new RedirectView("/error", true, false);
        WebId webid = this.ident.au.check(session, request, "", "", realm, "");
        if (webid.getRedirect()) {
            return new RedirectView(webid.getGotoview(), true, false);
        }

        if ((aullist.getSellist() == null) || (aullist.getSellist().size() == 0)) {
            // ----- nothing in it -----
            this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("RSTNOTHING"));
            return new RedirectView(target, true, false);
        } else {
            // ======= PROCEED ========
            //
            int updated = 0;
            for (AuditLogListForm au : aullist.getSellist()) {
                if (au.getSelected()) {
                    if (restoreObject(au, true, webid)) {
                        updated++;
                    }
                }
            }
            // add info
            this.ident.jspUtil.jspInfoAddToSession(session, "INFO", String.valueOf(updated) + " " + TextUtil.text("RSTUPDEND"));
            // redirect
            return new RedirectView(target, true, false);
        }
    }

    // ----- Internal Method -----
    //
    /**
     * Method: getAuditLogList<br>
     * <i>read data from EntityRepo.readAuditLogForEdit()</i><br>
     * <i>read AuditLog list for selection</i><br>
     * <i>parent: auditLogListStart</i><br>
     * <i>successor: EntityRepo interface</i><br>
     *
     * @param sf      selection form data (input)
     * @param purpose true: all entries, false: only restorable entries
     * @param webid Web ID current
     * @return AuditLogSelList
     */
    private AuditLogSelList getAuditLogList(AuditLogSelForm sf, boolean purpose, WebId webid) {

        AuditLogSelList ret = new AuditLogSelList();

        // ----- checks -----
        if (sf == null)
            return ret;                                 // safe jump out

        // ----- local definitions -----
        if (this.logg == null)
            this.logg = new LogUtil(this.ident);        // create log if missing
        
        // ----- read Auditlog entries -----
        EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);

        ArrayList<Auditlog> als = er.readAuditLogForEdit(sf.getObjecttype(),
                sf.getUsername(), sf.getFrom(), sf.getTo(), sf.getKey0(), sf.getKey1(), 
                sf.getKey2(), sf.getKey3(), sf.getKey4(), purpose);        
        if ((als == null) || (als.size() == 0))
            return ret;                                 // nothing: leave empty

        // ----- now check all these auditlogs -----
        for (Auditlog al : als) {
            AuditLogListForm au = new AuditLogListForm();
            au.setObjecttype(al.getObjecttype());
            au.setUsername(al.getUsername());
            au.setSaction(al.getSaction());
            au.setKey0(al.getKey0());
            au.setKey1(al.getKey1());
            au.setKey2(al.getKey2());
            au.setKey3(al.getKey3());
            au.setKey4(al.getKey4());
            au.setTimestamp(DateUtil.instantToText(al.getTimestamp()));

            // without purpose only entries that could be restored (permission restricted)
            if ((purpose) || (restoreObject(au, false, webid))) {
                ret.getSellist().add(au);
            }
        }
        try {
            Collections.sort(ret.getSellist());
        } catch (Exception e) {}
        
        return ret;
    }

    /**
     * Method: restoreObject for AL entry (RESTORE)<br>
     * <i>checks authorization for restore Object</i><br>
     * <i>executes restore on Object</i><br>
     * <i>parent: auditLogListRestoreFormInput</i><br>
     * <i>parent: getAuditLogList</i><br>
     * <i>successor: EntityRepo interface</i><br>
     * 
     * @param au AuditLogListForm entry
     * @param update false: check only, otherwise update too
     * @param webid Web ID current
     * @return true = OK, false = not allowed/not successful
     */
    private boolean restoreObject(AuditLogListForm au, boolean update, WebId webid) {

        if (au == null) return false;                           // no data
        EntityRepo er = this.ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);

        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("RELOADCONFIG");
        boolean sendmessage = false;

        ArrayList<Object>   aol = new ArrayList<>();
        boolean existsactive = false;
        boolean existsdeleted = false;

        switch (au.getObjecttype()) {

            case "BALLPOTRULELINK": {
                // ==================------------------===========
                // BALLPOTRULELINK
                //      KEY0 balltype,  KEY1 pottype        KEY2 ruleid
                // ==================------------------===========
                BallPotRuleLink bpr = new BallPotRuleLink();
                bpr.setBalltype(au.getKey0());
                bpr.setPottype(au.getKey1());
                bpr.setRuleid(au.getKey2());

                // ----- permission: conf_sys ----
                if (!webid.getAuthConfigSys()) return false;            // no permission
                // ----- master permission ----
                if (!this.ident.au.fits(webid, "MAINTAINPT", bpr.getPottype())) return false;
                if (!this.ident.au.fits(webid, "MAINTAINBT", bpr.getBalltype())) return false;

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(bpr.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof BallPotRuleLink) {
                        BallPotRuleLink bpr1 = (BallPotRuleLink) oo;
                        if (bpr1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            bpr = bpr1;                                         // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    bpr.setDeleted(false);
                    er.save(bpr, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), bpr);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEBPRLINK", "");
                    sendmessage = true;
                } 
                break;
            }

            case "BALLTYPE": {
                // ==================------------------===========
                // BALLTYPE
                //      KEY0 type,  KEY1 id
                // ==================------------------===========
                BallType bt = new BallType();
                bt.setType(au.getKey0());
                bt.setId(au.getKey1());

                // ----- master permission ----
                if (!this.ident.au.fits(webid, "MAINTAINBT", bt.getType())) return false;

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(bt.getKeys(Constants2.FORENTITYREPO, "balltype", "BALLTYPE"));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                // an active ball type of that type blocks the restore
                ArrayList<BallType> dbtl = er.readBallTypeBy("balltype", bt.getType());
                if ((dbtl != null) && (dbtl.size() > 0)) {
                    existsactive = true;
                }

                for (Object oo : aol) {         
                    if (oo instanceof BallType) {
                        BallType bt1 = (BallType) oo;
                        if (bt1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            bt = bt1;                                           // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if (!existsdeleted) return false;                           // nothing to restore
                if (existsactive) return false;                             // if already exists -> error
                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    bt.setDeleted(false);
                    er.save(bt, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), bt);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEBALLTYPE", bt.getType());
                    sendmessage = true;
                }
                break;
            }

            case "BALLTYPEPOTTYPELINK": {
                // ==================------------------===========
                // BALLTYPEPOTTYPELINK
                //      KEY0 balltype,  KEY1 pottype
                // ==================------------------===========
                BallTypePotTypeLink btpt = new BallTypePotTypeLink();
                btpt.setBalltype(au.getKey0());
                btpt.setPottype(au.getKey1());

                // ----- master permission ----
                if (!this.ident.au.fits(webid, "MAINTAINPT", btpt.getPottype())) return false;
                if (!this.ident.au.fits(webid, "MAINTAINBT", btpt.getBalltype())) return false;

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(btpt.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {
                    if (oo instanceof BallTypePotTypeLink) {
                        BallTypePotTypeLink btpt1 = (BallTypePotTypeLink) oo;
                        if (btpt1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            btpt = btpt1;                                       // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    btpt.setDeleted(false);
                    er.save(btpt, true);

                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), btpt);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEBTPTLINK", "");
                    sendmessage = true;
                }
                break;
            }

            case "BUSINESSPARAM": {
                // ==================------------------===========
                // BUSINESSPARAM
                //      KEY0 application,  KEY1 key0,  KEY2 key1,  KEY3 key2
                // ==================------------------===========
                BusinessParameter bp = new BusinessParameter();
                bp.setApplication(au.getKey0());
                bp.setKey0(au.getKey1());
                bp.setKey1(au.getKey2());
                bp.setKey2(au.getKey3());

                if (!this.ident.bputil.authorized(webid, bp.getApplication(), false)) return false;
                // ----- now get all entries for these keys -----
                aol = er.readContentByField(bp.getKeys(Constants2.FORENTITYREPO, "businessparam", "BUSINESSPARAM"));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof BusinessParameter) {
                        BusinessParameter bp1 = (BusinessParameter) oo;
                        if (bp1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            bp = bp1;                                           // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    bp.setDeleted(false);
                    er.save(bp, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), bp);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEBUSINESSPARAM", "");
                    sendmessage = true;
                } 
                break;
            }

            case "CONFIGCATCHERDBLINK": {
                // ==================------------------===========
                // CONFIGCATCHERDBLINK
                //      KEY0 sysid,  KEY1 dbid
                // ==================------------------===========
                ConfigCatcherDbLink ccdl = new ConfigCatcherDbLink();
                ccdl.setSysid(au.getKey0());
                ccdl.setDbid(au.getKey1());

                // ----- permission: conf_sys ----
                if (!webid.getAuthConfigSys()) return false;            // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(ccdl.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof ConfigCatcherDbLink) {
                        ConfigCatcherDbLink ccdl1 = (ConfigCatcherDbLink) oo;
                        if (ccdl1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            ccdl = ccdl1;                                       // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    ccdl.setDeleted(false);
                    er.save(ccdl, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), ccdl);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGECATCHERDBLINK", "");
                    sendmessage = true;
                } 
                break;
            }

            case "CONFIGDATABASES": {
                // ==================------------------===========
                // CONFIGDATABASES
                //      KEY0 dbid,
                // ==================------------------===========
                ConfigDatabases cdb = new ConfigDatabases();
                cdb.setDbid(au.getKey0());

                // ----- permission: conf_db ----
                if (!webid.getAuthConfigDb()) return false;             // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(cdb.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof ConfigDatabases) {
                        ConfigDatabases cdb1 = (ConfigDatabases) oo;
                        if (cdb1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            cdb = cdb1;                                         // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    cdb.setDeleted(false);
                    er.save(cdb, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), cdb);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEDB", cdb.getDbid());
                    sendmessage = true;
                } 
                break;
            }

            case "CONFIGDBPARAMS": {
                // ==================------------------===========
                // CONFIGDBPARAMS
                //      KEY0 dbid,  KEY1 param
                // ==================------------------===========
                ConfigDbParams cdbp = new ConfigDbParams();
                cdbp.setDbid(au.getKey0());
                cdbp.setParam(au.getKey1());

                // ----- permission: conf_db ----
                if (!webid.getAuthConfigDb()) return false;             // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(cdbp.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof ConfigDbParams) {
                        ConfigDbParams cdbp1 = (ConfigDbParams) oo;
                        if (cdbp1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            cdbp = cdbp1;                                       // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    cdbp.setDeleted(false);
                    er.save(cdbp, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), cdbp);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEDB", cdbp.getDbid());
                    sendmessage = true;
                } 
                break;
            }

            case "CONFIGGENERAL": {
                // ==================------------------===========
                // CONFIGGENERAL
                //      KEY0 systype,  KEY1 subid,  KEY2 param1,  KEY3 param2,  KEY4 param3
                // ==================------------------===========
                ConfigGeneral cg = new ConfigGeneral();
                cg.setSystype(au.getKey0());
                cg.setSubid(au.getKey1());
                cg.setParam1(au.getKey2());
                cg.setParam2(au.getKey3());
                cg.setParam3(au.getKey4());

                // ----- permission: human or config ----
                if (    (!webid.getAuthHuman()) && 
                        (!webid.getAuthConfig()) ) return false;            // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(cg.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof ConfigGeneral) {
                        ConfigGeneral cg1 = (ConfigGeneral) oo;
                        if (cg1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            cg = cg1;                                           // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    cg.setDeleted(false);
                    er.save(cg, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), cg);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEGENERAL", "");
                    sendmessage = true;
                } 
                break;
            }

            case "CONFIGSTORETYPEDBLINK": {
                // ==================------------------===========
                // CONFIGSTORETYPEDBLINK
                //      KEY0 storetype, KEY1 dbid
                // ==================------------------===========
                ConfigStoreTypeDbLink csdl = new ConfigStoreTypeDbLink();
                csdl.setStoretype(au.getKey0());
                csdl.setDbid(au.getKey1());

                // ----- permission: conf_sys ----
                if (!webid.getAuthConfigSys()) return false;                // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(csdl.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof ConfigStoreTypeDbLink) {
                        ConfigStoreTypeDbLink csdl1 = (ConfigStoreTypeDbLink) oo;
                        if (csdl1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            csdl = csdl1;                                       // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    csdl.setDeleted(false);
                    er.save(csdl, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), csdl);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGESTORETYPEDBLINK", "");
                    sendmessage = true;
                } 
                break;
            }

            case "CONFIGSTORETYPES": {
                // ==================------------------===========
                // CONFIGSTORETYPES
                //      KEY0 storetype
                // ==================------------------===========
                ConfigStoreTypes cst = new ConfigStoreTypes();
                cst.setStoretype(au.getKey0());

                // ----- permission: conf_sys ----
                if (!webid.getAuthConfigSys()) return false;                // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(cst.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof ConfigStoreTypes) {
                        ConfigStoreTypes cst1 = (ConfigStoreTypes) oo;
                        if (cst1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            cst = cst1;                                         // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    cst.setDeleted(false);
                    er.save(cst, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), cst);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGESTORETYPE", cst.getStoretype());
                    sendmessage = true;
                } 
                break;
            }

            case "CONFIGSYSPARAMS": {
                // ==================------------------===========
                // CONFIGSYSPARAMS
                //      KEY1 sysid
                // ==================------------------===========
                ConfigSysParams csysp = new ConfigSysParams();
                csysp.setSysid(au.getKey1());

                // ----- permission: conf_sys ----
                if (!webid.getAuthConfigSys()) return false;                // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(csysp.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof ConfigSysParams) {
                        ConfigSysParams csysp1 = (ConfigSysParams) oo;
                        if (csysp1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            csysp = csysp1;                                     // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    csysp.setDeleted(false);
                    er.save(csysp, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), csysp);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGESYSTEM", "");
                    sendmessage = true;
                } 
                break;
            }

            case "CONFIGSYSTEMS": {
                // ==================------------------===========
                // CONFIGSYSTEMS
                //      KEY1 sysid
                // ==================------------------===========
                ConfigSystems csys = new ConfigSystems();
                csys.setSysid(au.getKey1());

                // ----- permission: conf_sys ----
                if (!webid.getAuthConfigSys()) return false;                // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(csys.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof ConfigSystems) {
                        ConfigSystems csys1 = (ConfigSystems) oo;
                        if (csys1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            csys = csys1;                                       // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    csys.setDeleted(false);
                    er.save(csys, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), csys);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGESYSTEM", "");
                    sendmessage = true;
                } 
                break;
            }

            case "MSGCONV": {
                // ==================------------------===========
                // MSGCONV
                //      KEY0 sysid     KEY1 pluginid
                // ==================------------------===========
                MsgConv msgc = new MsgConv();
                msgc.setSysid(au.getKey0());
                msgc.setPluginid(au.getKey1());

                // ----- permission: conf_plg ----
                if (!webid.getAuthConfigPlg()) return false;                // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(msgc.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof MsgConv) {
                        MsgConv msgc1 = (MsgConv) oo;
                        if (msgc1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            msgc = msgc1;                                       // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    msgc.setDeleted(false);
                    er.save(msgc, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), msgc);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEMSGCONV", "");
                    sendmessage = true;
                } 
                break;
            }

            case "PLUGIN": {
                // ==================------------------===========
                // PLUGIN
                //      KEY0 pluginid
                // ==================------------------===========
                Plugin pl = new Plugin();
                pl.setPluginid(au.getKey0());

                // ----- permission: conf_plg ----
                if (!webid.getAuthConfigPlg()) return false;                // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(pl.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof Plugin) {
                        Plugin pl1 = (Plugin) oo;
                        if (pl1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            pl = pl1;                                           // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    pl.setDeleted(false);
                    er.save(pl, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), pl);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEPLUGIN", "");
                    sendmessage = true;
                } 
                break;
            }

            case "POTTYPE": {
                // ==================------------------===========
                // POTTYPE
                //      KEY0 type,  KEY1 id
                // ==================------------------===========
                PotType pt = new PotType();
                pt.setType(au.getKey0());
                pt.setId(au.getKey1());

                // ----- master permission ----
                if (!this.ident.au.fits(webid, "MAINTAINPT", pt.getType())) return false;

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(pt.getKeys(Constants2.FORENTITYREPO, "pottype", "POTTYPE"));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                // an active pot type of that type blocks the restore
                ArrayList<PotType> dptl = er.readPotTypeBy("pottype", pt.getType());
                if ((dptl != null) && (dptl.size() > 0)) {
                    existsactive = true;
                }

                for (Object oo : aol) {         
                    if (oo instanceof PotType) {
                        PotType pt1 = (PotType) oo;
                        if (pt1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            pt = pt1;                                           // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if (!existsdeleted) return false;                           // nothing to restore
                if (existsactive) return false;                             // if already exists -> error
                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    pt.setDeleted(false);
                    er.save(pt, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), pt);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEPOTTYPE", pt.getType());
                    sendmessage = true;
                }
                break;
            }

            case "POTTYPESTORETYPELINK": {
                // ==================------------------===========
                // POTTYPESTORETYPELINK
                //      KEY0 pottype, KEY1 storetype
                // ==================------------------===========
                PotTypeStoreTypeLink ptst = new PotTypeStoreTypeLink();
                ptst.setPottype(au.getKey0());
                ptst.setStoretype(au.getKey1());

                // ----- permission: conf_sys ----
                if (!webid.getAuthConfigSys()) return false;                // no permission
                // ----- master permission ----
                if (!this.ident.au.fits(webid, "MAINTAINPT", ptst.getPottype())) return false;

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(ptst.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof PotTypeStoreTypeLink) {
                        PotTypeStoreTypeLink ptst1 = (PotTypeStoreTypeLink) oo;
                        if (ptst1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            ptst = ptst1;                                       // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    ptst.setDeleted(false);
                    er.save(ptst, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), ptst);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEPTSTLINK", "");
                    sendmessage = true;
                } 
                break;
            }

            case "RULEMAIN": {
                // ==================------------------===========
                // RULEMAIN
                //      KEY0 ruleid
                // ==================------------------===========
                RuleMain rm = new RuleMain();
                rm.setRuleid(au.getKey0());

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(rm.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof RuleMain) {
                        RuleMain rm1 = (RuleMain) oo;
                        if (rm1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            rm = rm1;                                           // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                // ----- master permission ----
                if (!this.ident.au.fits(webid, "MAINTAINPT", rm.getPottype())) return false;
                if (!this.ident.au.fits(webid, "MAINTAINBT", rm.getBalltype())) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    rm.setDeleted(false);
                    er.save(rm, true);
                    // ----- restore all Rule entities and rule link(s) -----
                    // rule alerts restore
                    ArrayList<String> list = new ArrayList<String>();
                    list.add("rulealerts");
                    list.add(HelpUtil.entity("rulealerts"));
                    list.add("ruleid");
                    list.add(rm.getRuleid());
                    aol = er.readContentByField(list.toArray(new String[0]));
                    if ((aol != null) && (aol.size() > 0)) {
                        for (Object oo :aol) {
                            if (oo instanceof RuleAlert) {
                                RuleAlert ra = (RuleAlert) oo;
                                if (ra.getDeleted()) {
                                    ra.setDeleted(false);
                                    er.save(ra, true);
                                }
                            }
                        }
                    }
                    // rule externs restore
                    list.clear();
                    list.add("ruleexterns");
                    list.add(HelpUtil.entity("ruleexterns"));
                    list.add("ruleid");
                    list.add(rm.getRuleid());
                    aol = er.readContentByField(list.toArray(new String[0]));
                    if ((aol != null) && (aol.size() > 0)) {
                        for (Object oo : aol) {
                            if (oo instanceof RuleExtern) {
                                RuleExtern re = (RuleExtern) oo;
                                if (re.getDeleted()) {
                                    re.setDeleted(false);
                                    er.save(re, true);
                                }
                            }
                        }
                    }
                    // rule steps restore
                    list.clear();
                    list.add("rulesteps");
                    list.add(HelpUtil.entity("rulesteps"));
                    list.add("ruleid");
                    list.add(rm.getRuleid());
                    aol = er.readContentByField(list.toArray(new String[0]));
                    if ((aol != null) && (aol.size() > 0)) {
                        for (Object oo : aol) {
                            if (oo instanceof RuleStep) {
                                RuleStep rs = (RuleStep) oo;
                                if (rs.getDeleted()) {
                                    rs.setDeleted(false);
                                    er.save(rs, true);
                                }
                            }
                        }
                    }
                    // rule variables restore
                    list.clear();
                    list.add("rulevariables");
                    list.add(HelpUtil.entity("rulevariables"));
                    list.add("ruleid");
                    list.add(rm.getRuleid());
                    aol = er.readContentByField(list.toArray(new String[0]));
                    if ((aol != null) && (aol.size() > 0)) {
                        for (Object oo : aol) {
                            if (oo instanceof RuleVariable) {
                                RuleVariable rv = (RuleVariable) oo;
                                if (rv.getDeleted()) {
                                    rv.setDeleted(false);
                                    er.save(rv, true);
                                }
                            }
                        }
                    }
                    list.clear();
                    // ----- rule link ----- also auditlog restore
                    AuditLogListForm alf = new AuditLogListForm();
                    alf.setObjecttype("BALLPOTRULELINK");
                    alf.setKey0(rm.getBalltype());
                    alf.setKey1(rm.getPottype());
                    alf.setKey2(rm.getRuleid());
                    restoreObject(alf, update, webid);       // recursive for the rule link
           
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), rm);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGERULE", rm.getRuleid());
                    sendmessage = true;
                } 
                break;
            }

            case "ALERTSERVER": {
                // ==================------------------===========
                // ALERTSERVER
                //      KEY0 name   KEY1 astype
                // ==================------------------===========
                AlertServer als = new AlertServer();
                als.setName(au.getKey0());
                als.setAstype(au.getKey1());

                // ----- permission: human ----
                if (!webid.getAuthHuman()) return false;        // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(als.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof AlertServer) {
                        AlertServer als1 = (AlertServer) oo;
                        if (als1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            als = als1;                                         // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    als.setDeleted(false);
                    er.save(als, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), als);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEALERT", "");
                    sendmessage = true;
                } 
                break;
            }

            case "ALERTTARGET": {
                // ==================------------------===========
                // ALERTTARGET
                //      KEY0 name
                // ==================------------------===========
                AlertTarget alt = new AlertTarget();
                alt.setName(au.getKey0());

                // ----- permission: human ----
                if (!webid.getAuthHuman()) return false;            // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(alt.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof AlertTarget) {
                        AlertTarget alt1 = (AlertTarget) oo;
                        if (alt1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            alt = alt1;                                         // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    alt.setDeleted(false);
                    er.save(alt, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), alt);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEALERT", "");
                    sendmessage = true;
                } 
                break;
            }

            case "ALERTTGTITEM": {
                // ==================------------------===========
                // ALERTTGTITEM
                //      KEY0 name   KEY1 itemname
                // ==================------------------===========
                AlertTgtItem alti = new AlertTgtItem();
                alti.setName(au.getKey0());
                alti.setItemname(au.getKey1());

                // ----- permission: human ----
                if (!webid.getAuthHuman()) return false;            // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(alti.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof AlertTgtItem) {
                        AlertTgtItem alti1 = (AlertTgtItem) oo;
                        if (alti1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            alti = alti1;                                       // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    alti.setDeleted(false);
                    er.save(alti, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), alti);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEALERT", "");
                    sendmessage = true;
                } 
                break;
            }

            case "ATTRTEMPLATE": {
                // ==================------------------===========
                // ATTRTEMPLATE
                //      KEY0 id
                // ==================------------------===========
                AttrTemplate at = new AttrTemplate();
                at.setId(au.getKey0());
                // ----- permission: master -----
                if (!webid.getAuthMaster()) return false;            // no permission
                // ----- now get all entries for these keys -----
                aol = er.readContentByField(at.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof AttrTemplate) {
                        AttrTemplate at1 = (AttrTemplate) oo;
                        if (at1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            at = at1;                                       // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    at.setDeleted(false);
                    er.save(at, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), at);
                } 
                break;
            }

            case "USER": {
                // ==================------------------===========
                // USER
                //      KEY0 username
                // ==================------------------===========
                User user = new User();
                user.setUsername(au.getKey0());

                // ----- permission: human ----
                if (!webid.getAuthHuman()) return false;                // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(user.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof User) {
                        User user1 = (User) oo;
                        if (user1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            user = user1;                                       // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    user.setDeleted(false);
                    er.save(user, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), user);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEUSERROLE", "");
                    sendmessage = true;
                } 
                break;
            }

            case "USERROLE": {
                // ==================------------------===========
                // USERROLE
                //      KEY0 username, KEY1 rolename
                // ==================------------------===========
                UserRole ur = new UserRole();
                ur.setUsername(au.getKey0());
                ur.setRolename(au.getKey1());

                // ----- permission: human ----
                if (!webid.getAuthHuman()) return false;        // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(ur.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof UserRole) {
                        UserRole ur1 = (UserRole) oo;
                        if (ur1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            ur = ur1;                                           // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    ur.setDeleted(false);
                    er.save(ur, true);

                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), ur);

                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEUSERROLE", "");
                    sendmessage = true;
                } 
                break;
            }

            case "ROLE": {
                // ==================------------------===========
                // ROLE
                //      KEY0 rolename
                // ==================------------------===========
                Role role = new Role();
                role.setRolename(au.getKey0());

                // ----- permission: human ----
                if (!webid.getAuthHuman()) return false;                // no permission

                // ----- now get all entries for these keys -----
                aol = er.readContentByField(role.getKeys(Constants2.FORENTITYREPO));
                if ((aol == null) || (aol.size() == 0)) return false;           // not found at all

                for (Object oo : aol) {         
                    if (oo instanceof Role) {
                        Role role1 = (Role) oo;
                        if (role1.getDeleted()) {
                            existsdeleted = true;                               // deleted exists
                            role = role1;                                       // one that was deleted
                        } else {
                            existsactive = true;                                // Otherwise: non-deleted exists
                        }
                    }
                }

                // restore only if a deleted one and no active one exists
                if ((!existsdeleted) || (existsactive)) return false;

                if (update) {
                    // ----- restore Entity / Object: set deleted = false -----
                    role.setDeleted(false);
                    er.save(role, true);
                    
                    // ----- notice in AuditLog: RESTORE -----
                    er.createAuditLog("RESTORE", webid.getUsername(), role);
                    
                    // ----- now send re-load msg -----
                    msg.addparam("CONFIGCHANGEUSERROLE", "");
                    sendmessage = true;
                } 
                break;
            }

            default:
                return false;           // unknown type
        }

        if (sendmessage) {
            this.ident.imu.send("ALL", "", msg, false);
            this.ident.reloadConfig(msg);
        }
        return true;
    }

    /**
     * Method listOfObjectTypes<br>
     * <i>create list for ObjectType choice</i><br>
     * <i>parent: auditLogListStart</i><br>
     *
     * @return TreeMap list of object types
     */
    public TreeMap<String, String> listOfObjectTypes() {

        TreeMap<String, String> ret = new TreeMap<String, String>();

        ret.put("%", "All");                                    // wildcard: all object types
        ret.put("BUSINESSPARAM", "MD Business Parameter");
        ret.put("CONFIGDATABASES", "SYS Database");
        ret.put("CONFIGDBPARAMS", "SYS DB Parameter");
        ret.put("CONFIGSTORETYPES", "SYS Store Type");
        ret.put("CONFIGSYSTEMS", "SYS System");
        ret.put("CONFIGSYSPARAMS", "SYS System Patameter");
        ret.put("CONFIGSTORETYPEDBLINK", "SYS Store Type - DB Link");
        ret.put("POTTYPESTORETYPELINK", "MD Pot Type - Store Type Link");
        ret.put("CONFIGCATCHERDBLINK", "SYS Catcher - DB Link");
        ret.put("MSGCONV", "SYS Catcher - Plugin Link");
        ret.put("PLUGIN", "SYS Plugin");
        ret.put("ROLE", "SYS Role");
        ret.put("USERROLE", "SYS User Role");
        ret.put("USER", "SYS User");
        ret.put("ALERTSERVER", "SYS Alert Server");
        ret.put("CONFIGGENERAL", "SYS General Configuration");
        ret.put("ALERTTARGET", "SYS Alert Target");
        ret.put("ALERTTGTITEM", "SYS Alert Target Item");
        ret.put("ATTRTEMPLATE", "MD Attr Template");
        ret.put("POTTYPE", "MD Pot Type");
        ret.put("BALLTYPEPOTTYPELINK", "MD Ball Type - Po Type Link");
        ret.put("BALLPOTRULELINK", "MD Ball - Pot - Rule Link");
        ret.put("BALLTYPE", "MD Ball Type");
        ret.put("RULEMAIN", "MD Rule");
        ret.put("NONE", "None");
        return ret;
    }
}
