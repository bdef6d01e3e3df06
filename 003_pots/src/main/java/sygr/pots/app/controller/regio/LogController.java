/*
 * Serves the pages for editing the runtime log flags and for selecting, showing and deleting
 * stored system log entries. Every handler first checks that its dependencies and request objects
 * exist, redirecting to /error if any is missing, then asks ident.au.check for the MONITOR
 * permission and follows the redirect it returns when one is set. The log report is a three-step
 * flow joined by session attributes: startselect keeps a SyslogSelForm under "sellogs", the POST
 * handler saves the submitted form there and, for "show", stores the matching SysLog list under
 * "loglist", and display converts that list for the view.
 */
package sygr.pots.app.controller.regio;

import java.util.ArrayList;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.model.LogFlags;
import sygr.pots.app.model.form.SyslogSelForm;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.SysLog;
import sygr.pots.app.model.trans.SysLogDisplay;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

@WebController
public class LogController
    {
    private Ident ident = null;
    private LogUtil logg = null;

    /**
     * logg is the LogUtil from ident, or a new one built from ident when ident has none, so it is
     * null only when ident is null, a case every handler turns into an /error redirect.
     */
    public LogController(Ident ident)
    {
    this.ident = ident;
    if (this.ident!=null) logg = (this.ident.logg==null) ? new LogUtil(ident) : this.ident.logg;
    }

// ***********************************************************************************************************************
//
// API (View)
//
// ***********************************************************************************************************************

    @RequestMapping(value = "/regio/logflagsstart", method=RequestMethod.GET)
    public ModelAndView LogFlagsStart(HttpSession session, HttpServletRequest request) throws Exception
    {
    if (ident==null) return new ModelAndView("redirect:/error");
    if (ident.lf==null) return new ModelAndView("redirect:/error");
    if (logg==null) return new ModelAndView("redirect:/error");
    if (session==null) return new ModelAndView("redirect:/error");
    if (request==null) return new ModelAndView("redirect:/error");

    // The model is built before the permission check but is returned only after the check passes.
    ModelAndView model = new ModelAndView("regio/LogFlagsEdit");

    logg.config("start");
    if (ident.au==null) return new ModelAndView("redirect:/error");
    WebId webid = ident.au.check(session,request,"","","MONITOR","");
    if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

    // The page edits a fresh copy of ident.lf, so changes made in the form leave the shared flags
    // untouched until the POST with action "ok".
    LogFlags wlf = new LogFlags();
    logg.copyLogFlagsContent(ident.lf,wlf);
    String currentpage = TextUtil.text("LOGFLAGS");
    webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/regiohome/monitoring");

    model.addObject("webid",webid);
    model.addObject("wlf",wlf);
    model.addObject("ident",ident);
    model.addObject("logg",ident.logg);
    model.addObject("currentpage",currentpage);
    logg.config("calling JSP regio/LogFlagsEdit");
    return model;
    }

    /**
     * Only the "ok" action applies the submitted flags; any other action value returns to the
     * monitoring page with nothing changed.
     */
    @RequestMapping(value="/regio/logflagsedit/{action}", method=RequestMethod.POST)                                      // Input from LogFlagsEdit.jsp
    public View logFlagsFormInput(@PathVariable("action") String action, @ModelAttribute LogFlags wlf, HttpSession session, HttpServletRequest request) throws Exception
    {
    // RedirectView with contextRelative true prefixes the application context path, and
    // http10Compatible false makes Spring answer with 303 See Other.
    if (ident==null) return new RedirectView("/error",true,false);
    if (ident.lf==null) return new RedirectView("/error",true,false);
    if (ident.imu==null) return new RedirectView("/error",true,false);
    if (logg==null) return new RedirectView("/error",true,false);
    if (wlf==null) return new RedirectView("/error",true,false);
    if (session==null) return new RedirectView("/error",true,false);
    if (action==null) return new RedirectView("/error",true,false);
    if (request==null) return new RedirectView("/error",true,false);
    String target = "/regiohome/monitoring";

    logg.config("start action = " + action);
    if (ident.au==null) return new RedirectView("/error",true,false);
    WebId webid = ident.au.check(session,request,"","","MONITOR","");
    if (webid.getRedirect()) return new RedirectView(webid.getGotoview(),true,false);

    if (action.equals("ok"))
        {
        logg.config("Refresh ident.lf");
        // The shared ident.lf is updated before the broadcast, so this system runs with the new
        // flags even if the message does not reach others.
        logg.copyLogFlagsContent(wlf, ident.lf);
        logg.config("Distribute new log flags to all systems");
        // The flags travel as a RELOADCONFIG message whose CONFIGCHANGELOGFLAGS parameter holds
        // the string from convertLogFlagsToString, addressed to "ALL".
        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("RELOADCONFIG");
        msg.addparam("CONFIGCHANGELOGFLAGS", logg.convertLogFlagsToString(wlf));
        ident.imu.send("ALL", "", msg, false, false);
        };
    return new RedirectView(target,true,false);
    }

    /**
     * Reuses the selection form kept in the session, so earlier criteria reappear on each visit;
     * on the first visit an empty form from getEmptySyslogSelForm is stored.
     */
    @RequestMapping(value="/regio/logreport/startselect", method=RequestMethod.GET)
    public ModelAndView logSelectionStart(HttpSession session, HttpServletRequest request) throws Exception
    {
    if (ident==null) return new ModelAndView("redirect:/error");
    if (ident.jspUtil==null) return new ModelAndView("redirect:/error");
    if (logg==null) return new ModelAndView("redirect:/error");
    if (session==null) return new ModelAndView("redirect:/error");
    if (request==null) return new ModelAndView("redirect:/error");

    if (ident.au==null) return new ModelAndView("redirect:/error");
    WebId webid = ident.au.check(session,request,"","","MONITOR","");
    if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

    try
        {
        Object o = session.getAttribute("sellogs");
        // The instanceof test makes a missing attribute and one of another type alike lead to a
        // new empty form.
        SyslogSelForm sellogs = (o instanceof SyslogSelForm) ? (SyslogSelForm)o : null;
        if (sellogs==null)
            {
            sellogs = logg.getEmptySyslogSelForm();
            if (sellogs==null) return new ModelAndView("redirect:/error");
            session.setAttribute("sellogs",sellogs);
            };

        String currentpage = TextUtil.text("LOGSELECT");
        TreeMap<String,String> snlist = logg.listOfSysNames();
        // An empty map stands in for a null system name list, so the view always gets a map.
        if (snlist==null) snlist = new TreeMap<>();

        ModelAndView model = new ModelAndView("regio/LogSelect");
        webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/regiohome/monitoring");
        model.addObject("webid",webid);
        model.addObject("ident",ident);
        model.addObject("currentpage",currentpage);
        model.addObject("snlist",snlist);
        model.addObject("logg",ident.logg);
        model.addObject("sellogs",sellogs);

        return model;
        }
    catch (IllegalStateException e)
        {
        // Session attribute access throws IllegalStateException on an invalidated session; that
        // case ends on the error page.
        return new ModelAndView("redirect:/error");
        }
    }

    /**
     * The submitted form is saved to the session before anything else, so returning to the
     * selection page shows the same criteria; the log database is queried for every action before
     * the action is checked.
     */
    @RequestMapping(value="/regio/logreport/{action}", method=RequestMethod.POST)
    public View logSelectionFormInput(@PathVariable("action") String action, @ModelAttribute SyslogSelForm sellogs, HttpSession session, HttpServletRequest request) throws Exception
    {
    if (ident==null) return new RedirectView("/error",true,false);
    if (logg==null) return new RedirectView("/error",true,false);
    if (sellogs==null) return new RedirectView("/error",true,false);
    if (session==null) return new RedirectView("/error",true,false);
    if (action==null) return new RedirectView("/error",true,false);
    if (request==null) return new RedirectView("/error",true,false);

    if (ident.au==null) return new RedirectView("/error",true,false);
    WebId webid = ident.au.check(session,request,"","","MONITOR","");
    if (webid.getRedirect()) return new RedirectView(webid.getGotoview(),true,false);

    try
        {
        session.setAttribute("sellogs",sellogs);
        }
    catch (IllegalStateException e)
        {
        return new RedirectView("/error",true,false);
        };

    ArrayList<SysLog> loglist = new ArrayList<>();
    // When no repository is returned, loglist stays empty, so "show" displays no entries and
    // "delete" removes nothing.
    EntityRepo er = logg.getLogDb(false);
    if (er!=null)
        {
        loglist = er.readSysLogByForm(sellogs);
        if (loglist==null) loglist = new ArrayList<>();
        // The repository is released right after the read, before either branch uses the list.
        er.destroy();
        };

    if (action.equals("show"))
        {
        try
            {
            // The list is handed over through the session because the following redirect starts a
            // new request that carries no model data.
            session.setAttribute("loglist",loglist);
            }
        catch (IllegalStateException e)
            {
            return new RedirectView("/error",true,false);
            };
        return new RedirectView("/regio/logreport/display",true,false);
        };

    if (action.equals("delete"))
        {
        // Only the entries matched by the submitted form are deleted; an empty match skips the
        // call.
        if (loglist.size() > 0) logg.deleteLogs(loglist);
        String info = TextUtil.text("LOGSDELETED");
        session.setAttribute("INFO",info);
        return new RedirectView("/regio/logreport/startselect",true,false);
        };

    // Any action other than "show" or "delete" ends on the error page, although the form has
    // already been saved and the query run.
    return new RedirectView("/error",true,false);
    }

    @RequestMapping(value="/regio/logreport/display", method=RequestMethod.GET)
    public ModelAndView logDisplay(HttpSession session, HttpServletRequest request) throws Exception
    {
    if (ident==null) return new ModelAndView("redirect:/error");
    if (ident.jspUtil==null) return new ModelAndView("redirect:/error");
    if (logg==null) return new ModelAndView("redirect:/error");
    if (session==null) return new ModelAndView("redirect:/error");
    if (request==null) return new ModelAndView("redirect:/error");

    if (ident.au==null) return new ModelAndView("redirect:/error");
    WebId webid = ident.au.check(session,request,"","","MONITOR","");
    if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

    try
        {
        Object o = session.getAttribute("loglist");
        // The raw cast takes the session list as SysLog entries; a missing or non-list attribute
        // yields an empty list and an empty report.
        ArrayList<SysLog> ll = (o instanceof ArrayList) ? (ArrayList)o : null;
        if (ll==null) ll = new ArrayList<>();
        ArrayList<SysLogDisplay> loglist = logg.convertLogListToDisplay(ll);

        String currentpage = TextUtil.text("LOGDISPLAY");

        ModelAndView model = new ModelAndView("regio/LogDisplay");
        // The back link returns to the selection page, where the saved form still holds the last
        // criteria.
        webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/regio/logreport/startselect");
        model.addObject("webid",webid);
        model.addObject("ident",ident);
        model.addObject("currentpage",currentpage);
        model.addObject("logg",ident.logg);
        model.addObject("loglist",loglist);

        return model;
        }
    catch (IllegalStateException e)
        {
        return new ModelAndView("redirect:/error");
        }
    }

}
