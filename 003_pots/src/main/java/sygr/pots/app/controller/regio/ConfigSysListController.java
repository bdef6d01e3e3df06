/*
 * Serves the pages that list, pause, resume, delete, add and edit configured systems, leaving the
 * data work to a ConfigSysUtil taken from the injected Ident. Handlers reject missing
 * collaborators or request objects with a redirect to /error. They then ask ident.au to authorize
 * right CONFIG_PRS for pause/resume or CONFIG_SYS otherwise, and return the check's own view when
 * it demands a redirect. The session attribute "decision" links requests: the list and edit
 * handlers write it, and the row-action and POST handlers read it to choose where to return or
 * whether to add or modify. A failed save parks the posted form in the session as "sysedit" for
 * the add page.
 */
package sygr.pots.app.controller.regio;

import java.util.HashMap;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

import sygr.pots.app.model.form.ConfigSysEdit;
import sygr.pots.app.model.form.ConfigSysList;
import sygr.pots.app.model.form.SetupBasicInputForm;
import sygr.pots.app.util.ConfigSysUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

@WebController
public class ConfigSysListController {
    /**
     * Source of every collaborator used here: logger, config utility, JSP helper, authorizer and
     * system type. Handlers that check it send the user to /error when it is null.
     */
    private Ident ident = null;
    private LogUtil logg = null;
    /**
     * May stay null after construction. Each handler that needs it re-reads ident.configsysutil
     * just before use, and in most places redirects to /error if it is still null.
     */
    private ConfigSysUtil csy = null;

    /**
     * Copies the logger and config utility out of ident once. A null ident leaves all three fields
     * null, so the handlers fail their own null checks instead of the constructor throwing.
     */
    public ConfigSysListController(Ident ident) {
        this.ident = ident;
        if(this.ident != null) {
            logg = this.ident.logg;
            csy = this.ident.configsysutil;
            if(csy == null) {
                logg.config("CONSTRUCTOR: csysutil is null");
            }
        }
    }
    // ------------------------------------------------------------1---------
    @RequestMapping(value = {"/config/system/{decision}"}, method = {RequestMethod.GET})
    public ModelAndView configSysList(
        @PathVariable("decision") String decision,
        HttpSession session,
        javax.servlet.http.HttpServletRequest request
    )
    throws Exception
    {
        // listing or new entry; decision may be "list", "pauseresume" or "new"
        if(this.ident == null)
            return new ModelAndView("redirect:/error");
        if(this.ident.jspUtil == null)
            return new ModelAndView("redirect:/error");
        if(logg == null)
            return new ModelAndView("redirect:/error");
        if(decision == null)
            return new ModelAndView("redirect:/error");
        if(session == null)
            return new ModelAndView("redirect:/error");
        if(request == null)
            return new ModelAndView("redirect:/error");
        // model stays null unless decision is "list", "pauseresume" or "new". Any other value,
        // e.g. /config/system/foo, passes the CONFIG_SYS check, is stored in the session, and ends
        // at the /error redirect at the bottom.
        ModelAndView model = null;
        logg.config("configSysList: start");
        WebId webid = null;
        // The pause/resume listing is guarded by its own right CONFIG_PRS, so it does not need
        // CONFIG_SYS. The webid returned by the check is reused below to carry the navigation
        // links.
        if(decision.equals("pauseresume")) {
            if(this.ident.au == null)
                return new ModelAndView("redirect:/error");
            webid = this.ident.au.check(session, request, "", "", "CONFIG_PRS", "");
            if(webid.getRedirect()) {
                return new ModelAndView(webid.getGotomodel());
            }
        }
        else {
            if(this.ident.au == null)
                return new ModelAndView("redirect:/error");
            webid = this.ident.au.check(session, request, "", "", "CONFIG_SYS", "");
            if(webid.getRedirect()) {
                return new ModelAndView(webid.getGotomodel());
            }
        }
        // Remembered so the row-action handler can send the user back to this same list after
        // pause, resume or delete. An IllegalStateException from an invalidated session is ignored
        // and the page still renders.
        try {
            session.setAttribute("decision", decision);
        } catch(java.lang.IllegalStateException ise) { }
        
        if(decision.equals("pauseresume") || decision.equals("list")) {
            model = new ModelAndView("regio/ConfigSysList");
            model.addObject("decision",decision);
            if(decision.equals("pauseresume")) {
                webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/regiohome/configuration");
            }
            else {
                webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/regiohome/configuration");
                // The New link is offered only when the running system type is REGIO; the
                // pause/resume view never gets it.
                if(ident.getSysType().equals("REGIO")) {
                    webid.addNaviItem("<span style=\"color:#638a7e\" title=\"New\">&#x1F5CB;</span>", "/config/system/new");
                }
            }
            model.addObject("webid", webid);
            model.addObject("ident", this.ident);
            model.addObject("systype",this.ident.getSysType());
            // csy may have been null at construction, so it is re-read from ident here before the
            // list is filled.
            if(csy == null) {
                csy = this.ident.configsysutil;
                if(csy == null) {
                    return new ModelAndView("redirect:/error");
                }
            }
            ConfigSysList syslist = csy.fillConfigSysList();
            // A null result is replaced by an empty list so the view always receives a syslist
            // object.
            if(syslist == null)
                syslist = new ConfigSysList();
            model.addObject("syslist", syslist);
            model.addObject("ident", this.ident);
            if(decision.equals("pauseresume"))
                model.addObject("currentpage", TextUtil.text("CONFIGSYSPAUSERESUME"));
            else
                model.addObject("currentpage", TextUtil.text("CONFIGSYSLIST"));
        }
        if(decision.equals("new")) {
            model = new ModelAndView("regio/ConfigSysAddEdit");
            // Back on the add form points to the GET cancel handler, which only redirects to the
            // full list.
            webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>","/config/system/addedit/getcancel");
            model.addObject("webid", webid);
            model.addObject("ident", this.ident);
            model.addObject("decision", decision);

            // check if contains sysedit data already recorded in session
            try {
                session.setAttribute("decision", decision);
                // A form left here by a failed save in receiveSystemInfo is shown again with the
                // user's input and then removed, so it appears on the next visit only. Otherwise a
                // blank ConfigSysEdit is used.
                Object b = session.getAttribute("sysedit");
                ConfigSysEdit sysedit = null;
                if(b instanceof ConfigSysEdit)
                    sysedit = (ConfigSysEdit) b;
                if(sysedit == null)
                    sysedit = new ConfigSysEdit();
                else
                    session.removeAttribute("sysedit");
                model.addObject("sysedit", sysedit);
            } catch(java.lang.IllegalStateException ise) { }
            // Fill dropdowns
            if(csy == null) {
                logg.config("configSysList: csy is null, reload");
                csy = this.ident.configsysutil;
            }
            // Each dropdown map is replaced by an empty one when the utility returns null, so the
            // form's selects render with no options instead of failing.
            HashMap<String, String> systypes;
            systypes = csy.dropdownSysTypes();
            if(systypes == null)
                systypes = new HashMap<String, String>();
            model.addObject("systypes", systypes);
            TreeMap<String, String> storetypes;
            storetypes = csy.dropdownStoreTypes();
            if(storetypes == null)
                storetypes = new TreeMap<String, String>();
            model.addObject("storetypes", storetypes);
            TreeMap<String, String> activedbs;
            activedbs = csy.dropdownActiveDbs();
            if(activedbs == null)
                activedbs = new TreeMap<String, String>();
            model.addObject("activedbs", activedbs);
            model.addObject("currentpage", TextUtil.text("CONFIGSYSNEW"));
        }
        // A null model here means an unrecognised decision. For every page that is returned, ident
        // is added to the model once more.
        if(model != null) {
            logg.config("configSysList: Opening JSP "+model.getViewName()); 
            model.addObject("ident", this.ident);
            return model;
        }
        // in case model is null
        return new ModelAndView("redirect:/error");
    }
    // ------------------------------------------------------------2---------
    @RequestMapping(value = {"/config/system/rowaction/{action}/{systype}/{systemid}"}, method = {RequestMethod.GET})
    public ModelAndView rowActionSysList(
        @PathVariable("systype") String systype,
        @PathVariable("action") String action,
        @PathVariable("systemid") String systemid,
        HttpSession session,
        javax.servlet.http.HttpServletRequest request
    )
    throws Exception
    {
        // row action in lists: "delete","pause","resume","edit"
        if(this.ident == null)
            return new ModelAndView("redirect:/error");
        if(logg == null)
            return new ModelAndView("redirect:/error");
        if(systype == null)
            return new ModelAndView("redirect:/error");
        if(action == null)
            return new ModelAndView("redirect:/error");
        if(systemid == null)
            return new ModelAndView("redirect:/error");
        if(session == null)
            return new ModelAndView("redirect:/error");
        if(request == null)
            return new ModelAndView("redirect:/error");
        // Path values are decoded with Otr.fromurl before use, so the logs and the utility calls
        // below see the decoded systype and systemid.
        systype = Otr.fromurl(systype);
        systemid = Otr.fromurl(systemid);
        logg.config("rowActionSysList: start, action: "+action+", systype: "+systype+", systemid: "+systemid);
        WebId webid = null;
        // Pause and resume need CONFIG_PRS. Delete, edit and any unknown action need CONFIG_SYS,
        // and that check runs before the switch rejects unknown actions.
        if(action.equals("pause") || action.equals("resume")) {
            if(this.ident.au == null)
                return new ModelAndView("redirect:/error");
            webid = this.ident.au.check(session, request, "", "", "CONFIG_PRS", "");
            if(webid.getRedirect()) {
                return new ModelAndView(webid.getGotomodel());
            }
        }
        else {
            if(this.ident.au == null)
                return new ModelAndView("redirect:/error");
            webid = this.ident.au.check(session, request, "", "", "CONFIG_SYS", "");
            if(webid.getRedirect()) {
                return new ModelAndView(webid.getGotomodel());
            }
        }

        // pause, resume and delete change the stored system, queue an INFO message in the session
        // and break to the redirect below. edit returns its form directly, and any other action
        // goes to /error.
        switch(action) {
            case "pause" :
                if(csy == null) {
                    csy = this.ident.configsysutil;
                    if(csy == null) {
                        return new ModelAndView("redirect:/error");
                    }
                }
                csy.pauseResumeSystem("pause", systype, systemid);
                this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("CONFIGSYSPAUSED"));
                break;
            case "resume" :
                if(csy == null) {
                    csy = this.ident.configsysutil;
                    if(csy == null) {
                        return new ModelAndView("redirect:/error");
                    }
                }
                csy.pauseResumeSystem("resume", systype, systemid);
                this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("CONFIGSYSRESUMED"));
                break;
            case "delete" :
                if(csy == null) {
                    csy = this.ident.configsysutil;
                    if(csy == null) {
                        return new ModelAndView("redirect:/error");
                    }
                }
                csy.deleteSystem(systype, systemid, webid);
                this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("CONFIGSYSDELETED"));
                break;
            case "edit" :
                ModelAndView model = new ModelAndView("regio/ConfigSysAddEdit");
                model.addObject("decision",action);
                // Stores "edit" so that a later POST from this form arriving without a decision is
                // treated as a modify. It also replaces the list decision saved by configSysList.
                session.setAttribute("decision",action);
                webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>","/config/system/addedit/getcancel");
                model.addObject("webid", webid);
                model.addObject("ident", this.ident);

                // read sysedit data (use systype, systemid)
                ConfigSysEdit sysedit = new ConfigSysEdit();
                if(csy == null) {
                    csy = this.ident.configsysutil;
                    if(csy == null) {
                        return new ModelAndView("redirect:/error");
                    }
                }
                // The store's data replaces the blank object. The logging below calls its getters
                // directly.
                sysedit = csy.fillSysEdit(systype, systemid);
                logg.config("rowActionSysList: Edit, filled sysedit with:");
                logg.config("rowActionSysList: systype: "+sysedit.getSystype());
                logg.config("rowActionSysList: sysid: "+sysedit.getSysid());
                logg.config("rowActionSysList: storetype: "+sysedit.getStoretype());
                model.addObject("sysedit", sysedit);
                model.addObject("currentpage", TextUtil.text("CONFIGSYSEDIT"));
                return model;
            default :
                return new ModelAndView("redirect:/error"); // unknown action
        }

        // only for pause/resume/delete actions
        String decision = null;
        // Sends the user back to the list page they came from, using the decision saved in the
        // session. For example "pauseresume" gives redirect:/config/system/pauseresume, while
        // "new", "edit" or a missing value gives /error.
        try {
            Object b = session.getAttribute("decision");
            decision = null;
            if(b instanceof String)
                decision = (String) b;
            if(decision == null) {
                return new ModelAndView("redirect:/error"); // decision not found
            }
            if(decision.equals("pauseresume"))
                return new ModelAndView("redirect:/config/system/pauseresume");
            else if(decision.equals("list"))
                return new ModelAndView("redirect:/config/system/list");
            else
                return new ModelAndView("redirect:/error");
        } catch(java.lang.IllegalStateException ise) {
            return new ModelAndView("redirect:/error"); // session problems
        }
    }
    // ------------------------------------------------------------3---------
    @RequestMapping(value = {"/config/system/addedit/getcancel"}, method = {RequestMethod.GET})
    public ModelAndView receiveSystemInfoGet(
        HttpSession session,
        javax.servlet.http.HttpServletRequest request
    )
    throws Exception
    {
        // Target of the Back link on the add and edit forms. After the CONFIG_SYS check it only
        // redirects to the full list and leaves the session untouched.
        if(session == null) {
            return new ModelAndView("redirect:/error");
        }
        if(request == null)
            return new ModelAndView("redirect:/error");
        if(this.ident.au == null)
            return new ModelAndView("redirect:/error");
        WebId webid = this.ident.au.check(session, request, "", "", "CONFIG_SYS", "");
        if(webid.getRedirect()) {
            return new ModelAndView(webid.getGotomodel());
        }
        return new ModelAndView("redirect:/config/system/list");
    }
    // ------------------------------------------------------------4---------
    @RequestMapping(value = {"/config/system/addedit/{action}","/config/system/config/system/addedit/{action}","/config/system/rowaction/{dummy1}/{dummy2}/config/system/addedit/{action}"}, method = {RequestMethod.POST})
    public ModelAndView receiveSystemInfo(
        @PathVariable("action") String action,
        @ModelAttribute ConfigSysEdit sysedit,
        @ModelAttribute String decision,
        HttpSession session,
        javax.servlet.http.HttpServletRequest request
    )
    throws Exception
    {
        // decision new = add, edit = modify; action cancel = do nothing
        if(this.ident == null)
            return new ModelAndView("redirect:/error");
        // Besides /config/system/addedit/{action}, the mapping accepts the same POST at nested
        // paths such as /config/system/rowaction/edit/REGIO/config/system/addedit/save. There
        // dummy1 and dummy2 are ignored and only action is read.
        if(this.ident.jspUtil == null)
            return new ModelAndView("redirect:/error");
        if(logg == null)
            return new ModelAndView("redirect:/error");
        if(action == null) {
            return new ModelAndView("redirect:/error");
        }
        if(sysedit == null)
            return new ModelAndView("redirect:/error");
        if(decision == null)
            return new ModelAndView("redirect:/error");
        if(session == null) {
            return new ModelAndView("redirect:/error");
        }
        if(request == null)
            return new ModelAndView("redirect:/error");
        // If decision is empty, it should be recovered from session
        if(decision.equals("")) {
            try
            {
                Object b = session.getAttribute("decision");
                decision = null;
                if(b instanceof String)
                    decision = (String) b;
                if(decision == null) {
                    logg.config("receiveSystemInfo: cannot find decision (new or edit)");
                    return new ModelAndView("redirect:/config/system/list");
                }
            } catch(java.lang.IllegalStateException ise) { }
        }
        logg.config("receiveSystemInfo: start, decision was "+decision+", action is "+action);
        if(this.ident.au == null)
            return new ModelAndView("redirect:/error");
        WebId webid = null;
        // The check runs before the cancel test, so even cancelling requires CONFIG_SYS.
        webid = this.ident.au.check(session, request, "", "", "CONFIG_SYS", "");
        if(webid.getRedirect()) {
            return new ModelAndView(webid.getGotomodel());
        }

        String saveresult = null;
        logg.config("receiveSystemInfo: Received sysedit with:");
        logg.config("receiveSystemInfo: systype: "+sysedit.getSystype());
        logg.config("receiveSystemInfo: sysid: "+sysedit.getSysid());
        logg.config("receiveSystemInfo: sysname: "+sysedit.getSysname());
        logg.config("receiveSystemInfo: description: "+sysedit.getDescription());
        logg.config("receiveSystemInfo: storetype: "+sysedit.getStoretype());
        logg.config("receiveSystemInfo: dbid: "+sysedit.getDbid());

        // Cancel returns to the list without calling saveSystem, so the posted form is discarded.
        if(action.equals("cancel")) {
            logg.config("receiveSystemInfo: cancelled");
            return new ModelAndView("redirect:/config/system/list");
        }

        if(csy == null) {
            csy = this.ident.configsysutil;
            if(csy == null) {
                return new ModelAndView("redirect:/error");
            }
        }
        // saveSystem signals success with an empty or null string. Any other text is an error
        // message that is queued for the user as an ERROR entry.
        saveresult = csy.saveSystem(decision, sysedit, session, webid);
        if(saveresult == null)
            saveresult = "";
        if(!(saveresult.equals(""))) {
            this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", saveresult);
            try {
                // The rejected form is kept in the session so configSysList's "new" branch can
                // show it again with the user's input.
                session.setAttribute("sysedit", sysedit);
            } catch(java.lang.IllegalStateException ise) { }
            logg.config("Save error");
            if(decision.equals("edit")) {
                logg.config("Save error happened at editing existing server");
                // For an edit the user returns to the edit row action. For example, systype REGIO
                // and sysid S1 give redirect:/config/system/rowaction/edit/REGIO/S1, which reloads
                // the form through fillSysEdit.
                String redir = "redirect:/config/system/rowaction/";
                redir = redir + decision + "/";
                redir = redir + sysedit.getSystype() + "/";
                redir = redir + sysedit.getSysid();
                logg.config("Redir: "+redir);
                return new ModelAndView(redir);
            }
            else
                return new ModelAndView("redirect:/config/system/new");
        }
        else {
            // An edit, or a saved system of type STORETYPE, ends at the list with a saved message.
            // Only a newly added system of another type goes on to the info page.
            if( decision.equals("edit") ||
                sysedit.getSystype().equals("STORETYPE") ) {
                this.
                ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("CONFIGSYSSAVED"));
                return new ModelAndView("redirect:/config/system/list");
            }
            ModelAndView model = new ModelAndView("regio/ConfigSysInfo");

            // read SetupBasicInputForm data (use sysid)
            if(csy == null) {
                csy = this.ident.configsysutil;
                if(csy == null) {
                    return new ModelAndView("redirect:/error");
                }
            }
            // Loads the setup data of the saved system by its sysid for display on ConfigSysInfo.
            // A null result is replaced by an empty form, and Back leads to the list.
            SetupBasicInputForm bif = csy.fillBif(sysedit.getSysid(), session);
            if(bif == null)
                bif = new SetupBasicInputForm();
            model.addObject("bif", bif);
            webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>","/config/system/list");
            model.addObject("webid", webid);
            model.addObject("ident", this.ident);
            model.addObject("currentpage", TextUtil.text("CONFIGSYSNEWINFO"));
            model.addObject("ident", this.ident);
            return model;
        }
    }
}
