/*
 * Spring MVC controller for the pot type master data pages, which list, filter, create, copy, edit
 * and delete pot types. Requests pass state to one another only through HttpSession attributes:
 * the list filter "ptselform", the edit form "ptef", the chosen "action", the working attribute
 * sets "fixedjsp" and "flexijsp" with their "fixedjspori" and "flexijspori" copies, and "ajsp" and
 * "ajctrl" for an attribute-edit round trip. pottypeListRowAction has to run before the prepare,
 * warning, edit and edit-input handlers, because they read what it stores. Every handler calls
 * ident.au.check with "MASTER_PT" and follows the WebId it returns when a redirect is required.
 */
package sygr.pots.app.controller.reporter;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.model.form.PotTypeEditForm;
import sygr.pots.app.model.form.PotTypeListForm;
import sygr.pots.app.model.form.PotTypeListSelForm;
import sygr.pots.app.model.trans.AttrJsp;
import sygr.pots.app.model.trans.AttrJspControl;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

/* ###################################################################### */
/**
 * 
 * Controller for the pot type master data: list, edit, copy and delete.
 * 
 */
@WebController
public class MdPotTypeController {

    /* ------------------------------------------------------------------ */
    /**
     * class variables
     */
    private Ident ident = null;
    /**
     * Taken from ident.logg in the constructor and left null when ident is null; most handlers
     * redirect to /error when it is null rather than failing on the first log call.
     */
    private LogUtil logg = null;

    /* ------------------------------------------------------------------ */
    /**
     * MdPotTypeController: constructor
     * 
     * @param ident
     */
    public MdPotTypeController(Ident ident) {
        // Nothing else is set up here, so the controller's only dependency is the Ident passed in,
        // and every utility it uses is reached through its public fields.
        super();
        /* save parameter */
        this.ident = ident;
        // A null ident is tolerated at construction, so failures surface per request as /error
        // redirects instead of as a startup exception.
        if (this.ident != null) {
            this.logg = this.ident.logg;
        }
    }

    /* ------------------------------------------------------------------ */
    /**
     * pottypeListStart: start page of the pot type list
     * 
     * @param  session
     * @param  request
     * @return model
     * @throws Exception
     */
    @RequestMapping(value = "/reporter/mdptliststart", method = RequestMethod.GET)
    public ModelAndView pottypeListStart(
            HttpSession session, 
            HttpServletRequest request) throws Exception {

        // Each missing collaborator or request object ends the request with a "redirect:/error"
        // view name, which Spring turns into a redirect instead of a rendering.
        if (this.ident == null) {
            return new ModelAndView("redirect:/error");             
        }
        if (this.ident.mdPtUtil == null) {
            return new ModelAndView("redirect:/error");             
        }
        if (this.ident.jspUtil == null) {
            return new ModelAndView("redirect:/error");             
        }
        if (this.logg == null) {
            return new ModelAndView("redirect:/error");             
        }
        if (session == null) {
            return new ModelAndView("redirect:/error");             
        }
        if (request == null) {
            return new ModelAndView("redirect:/error");             
        }

        // The model is built before the access check, but it is discarded whenever the check asks
        // for a redirect.
        ModelAndView model = new ModelAndView("reporter/MdPotTypeList");
        this.logg.mdata("pottypeListStart: start");

        // ident.au is checked separately because it is used only from here on, after the start of
        // the request has been logged.
        if (this.ident.au == null) {
            return new ModelAndView("redirect:/error");             
        }
        // The two empty-string arguments and the "MASTER_PT" code are passed as they stand; the
        // returned WebId carries the navigation items and the redirect decision used for the rest
        // of the request.
        WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PT", "");
        // ModelAndView handlers follow getGotomodel, while the View handlers below use getGotoview
        // for the same decision.
        if (webid.getRedirect()) { return new ModelAndView(webid.getGotomodel()); }

        try {
            /*
             * get filter record from session if available
             * else create it
             */
            PotTypeListSelForm ptselform = null;
            // The filter arrives in the session from pottypeListSelFormInput; the instanceof test
            // also turns a missing attribute, or one of another type, into a fresh empty filter.
            Object sessionValue = session.getAttribute("ptselform");
            if (sessionValue instanceof PotTypeListSelForm) ptselform = (PotTypeListSelForm) sessionValue;
            if (ptselform == null) {
                ptselform = new PotTypeListSelForm();
            } else {
                // Removing the filter once it has been read means it applies to this render only;
                // a later plain visit to the list starts from a new PotTypeListSelForm, while this
                // render still puts the filter in the model.
                session.removeAttribute("ptselform");
            }
        
            /*
             * get ptlist from database
             */
            ArrayList <PotTypeListForm> ptlist = this.ident.mdPtUtil.getPotTypeList(webid, ptselform.getType(), ptselform.getDescription());
            // An empty list replaces null so the page always receives a list object under
            // "ptlist".
            if (ptlist == null) { ptlist = new ArrayList <PotTypeListForm> (); }
            
            /*
             * calculate navigation buttons and links
             */ 
            String linkBack = "<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>";
            // The back link leads to pottypeListNavi with action "back", which redirects to the
            // master data home.
            String linkBackTarget = "/reporter/mdptlistnavi/back";
            webid.addNaviItem(linkBack, linkBackTarget);

            String linkNew = "<span style=\"color:#638a7e\" title=\"New\">&#x1F5CB;</span>";
            // The new link leads to pottypeListNavi with action "new", which then forwards to
            // pottypeListRowAction.
            String linkNewTarget = "/reporter/mdptlistnavi/new";
            webid.addNaviItem(linkNew, linkNewTarget);
            
            /* 
             * set the webid, logg, ptlist and ptselform objects in the model 
             */
            model.addObject("webid", webid);
            // The logger is handed to the page together with the list and the filter, so the form
            // fields show the filter values that produced the list.
            model.addObject("logg", this.ident.logg);
            model.addObject("ptlist", ptlist);
            model.addObject("ptselform", ptselform);
            
            /* page header for login area */ 
            model.addObject("currentpage", TextUtil.text("MDPTLISTHEADER"));
        } catch (IllegalStateException e) { } 

        /* call the jsp */
        this.logg.mdata("pottypeListStart: calling JSP reporter/MdPotTypeList");
        // This line is outside the try, so when an invalidated session makes a session call throw
        // IllegalStateException, the page still renders, but without the objects added inside the
        // try.
        model.addObject("ident", this.ident);
        return model;
    }

    /* ------------------------------------------------------------------ */
    /**
     * pottypeListNavi: navi buttons of jsp
     * 
     * @param action
     * @param session
     * @param request
     * @return view
     * @throws Exception
     */
    @RequestMapping(value = "/reporter/mdptlistnavi/{action}", method = RequestMethod.GET)
    public View pottypeListNavi(@PathVariable(value = "action") String action, HttpSession session, HttpServletRequest request) throws Exception {

        // The same guard pattern as the other handlers, returning a context-relative RedirectView
        // to /error; with the third argument false, Spring sends a 303 redirect.
        if (this.ident == null) {
            return new RedirectView("/error", true, false);             
        }
        if (this.logg == null) {
            return new RedirectView("/error", true, false);             
        }
        if (action == null) {
            return new RedirectView("/error", true, false);             
        }
        if (session == null) {
            return new RedirectView("/error", true, false);             
        }
        if (request == null) {
            return new RedirectView("/error", true, false);             
        }

        this.logg.mdata("pottypeListNavi: start, action " + action);

        // The access check happens after the start has been logged, so even rejected navigation
        // shows up in the log.
        if (this.ident.au == null) {
            return new RedirectView("/error", true, false);             
        }
        WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PT", "");
        if (webid.getRedirect()) { return new RedirectView(webid.getGotoview(), true, false); }

        // The "new" case passes the placeholder id "dummy", because the row-action URL needs an id
        // segment that the "new" branch never reads; any action other than new or back goes to
        // /error.
        switch (action) {
        case "new":
            return new RedirectView("/reporter/mdptlist/new/dummy", true, false);
        case "back":
            return new RedirectView("/reporterhome/masterdata", true, false);
        default:
            return new RedirectView("/error", true, false);
        }        
    }

    /* ------------------------------------------------------------------ */
    /**
     * pottypeListSelFormInput: input of the select form
     * 
     * @param  action
     * @param  ptselform
     * @param  session
     * @param  request
     * @return view
     * @throws Exception
     */
    @RequestMapping(value = "/reporter/mdptlistselform/{action}", method = RequestMethod.POST)
    public View pottypeListSelFormInput(
            @PathVariable(value = "action") String action, 
            @ModelAttribute PotTypeListSelForm ptselform, 
            HttpSession session, 
            HttpServletRequest request) throws Exception {

        // ptselform is bound by Spring from the POST fields, and a null form is treated like any
        // other missing input.
        if (this.ident == null) {
            return new RedirectView("/error", true, false);             
        }
        if (this.logg == null) {
            return new RedirectView("/error", true, false);             
        }
        if (action == null) {
            return new RedirectView("/error", true, false);             
        }
        if (session == null) {
            return new RedirectView("/error", true, false);             
        }
        if (ptselform == null) {
            return new RedirectView("/error", true, false);             
        }
        if (request == null) {
            return new RedirectView("/error", true, false);             
        }

        // The result always goes back to the list start page, which picks up and consumes the
        // stored filter.
        String target = "/reporter/mdptliststart";
        this.logg.mdata("pottypeListSelFormInput: start action = " + action);

        if (this.ident.au == null) {
            return new RedirectView("/error", true, false);             
        }
        WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PT", "");
        if (webid.getRedirect()) { return new RedirectView(webid.getGotoview(), true, false); }

        // Only the "ok" action is accepted; any other path segment is logged and sent to /error
        // without touching the session.
        if (!(action.equals("ok"))) {
            this.logg.mdata("pottypeListSelFormInput: wrong action");
            return new RedirectView("/error", true, false);             
        }

        // Storing the filter and then redirecting keeps the list itself a GET request;
        // pottypeListStart reads this attribute and then removes it.
        session.setAttribute("ptselform", ptselform);
        return new RedirectView(target, true, false);
    }

    /* ------------------------------------------------------------------ */
    /**
     * pottypeListRowAction: new, copy, edit or delete of a pot type
     * 
     * @param action
     * @param id
     * @param session
     * @param request
     * @return view
     * @throws Exception
     */
    @RequestMapping(value = "/reporter/mdptlist/{action}/{id}", method = RequestMethod.GET)
    public View pottypeListRowAction(
            @PathVariable(value = "action") String action, 
            @PathVariable(value = "id") String id, 
            HttpSession session, 
            HttpServletRequest request) throws Exception {

        // Both mdPtUtil and attrUtil are required, because copy loads attribute sets and the
        // session copies below go through attrUtil.
        if (this.ident == null) {
            return new RedirectView("/error", true, false);             
        }
        if (this.ident.mdPtUtil == null) {
            return new RedirectView("/error", true, false);             
        }
        if (this.ident.attrUtil == null) {
            return new RedirectView("/error", true, false);             
        }
        if (this.logg == null) {
            return new RedirectView("/error", true, false);             
        }
        if (action == null) {
            return new RedirectView("/error", true, false);             
        }
        if (id == null) {
            return new RedirectView("/error", true, false);             
        }
        if (session == null) {
            return new RedirectView("/error", true, false);             
        }
        if (request == null) {
            return new RedirectView("/error", true, false);             
        }

        // The id from the URL goes through Otr.fromurl before it is logged or used for lookups;
        // for "new" the decoded value is never read.
        id = Otr.fromurl(id);

        // Defaults to the edit page, which covers new and copy; edit and delete replace it with
        // the prepare step further down.
        String target = "/reporter/mdpteditstart";
        // These empty objects are what a "new" request stores in the session, since that branch
        // loads nothing.
        PotTypeEditForm ptef = new PotTypeEditForm();
        AttrJsp fixedjsp = new AttrJsp();
        AttrJsp flexijsp = new AttrJsp();
        AttrJsp fixedjspori = new AttrJsp();
        AttrJsp flexijspori = new AttrJsp();

        /* get information for the current request */
        this.logg.mdata("pottypeListRowAction: start action = " + action + ", id = " + id);

        /* check if user is logged on and if user is allowed to do something */
        if (this.ident.au == null) {
            return new RedirectView("/error", true, false);             
        }
        WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PT", "");
        if (webid.getRedirect()) { return new RedirectView(webid.getGotoview(), true, false); }
        
        /* determine what to do */
        switch (action) {
        // A new record gets only its type set to "NEW"; its attribute sets stay empty.
        case "new":
            ptef.setType("NEW");
            break;
        case "copy":
        case "edit":
        case "delete":
            // Copy, edit and delete all need the existing record, and an unknown id ends at /error
            // before any session attribute is written.
            ptef = this.ident.mdPtUtil.getPotTypeEditForm(id);
            if (ptef == null) {
                this.logg.mdata("pottypeListRowAction: pot type not found");
                return new RedirectView("/error", true, false);             
            }
            // A per-type "MAINTAINPT" permission is checked here after the record is loaded; a
            // user without it is sent back to the list with no message.
            if (!(this.ident.au.fits(webid, "MAINTAINPT", ptef.getType())) ) {
                return new RedirectView("/reporter/mdptliststart", true, false);     
            }
            // Copy becomes a new record: the id is cleared, type and description are set to "NEW",
            // and the source record's attribute sets, looked up with the original id, are passed
            // through deepcopyAttrJsp. The rewritten action "new" is what gets stored in the
            // session and later guides the save.
            if (action.equals("copy")) {
                this.logg.mdata("pottypeListRowAction: action is COPY, change to NEW and prepare form");
                action = "new";
                ptef.setId("");
                ptef.setType("NEW");
                ptef.setDescription("NEW");
                AttrJsp fixtmp = this.ident.mdPtUtil.getPotTypeAttr(id, "FIXED");
                AttrJsp flxtmp = this.ident.mdPtUtil.getPotTypeAttr(id, "FLEXI");
                fixedjsp = this.ident.attrUtil.deepcopyAttrJsp(fixtmp); 
                flexijsp = this.ident.attrUtil.deepcopyAttrJsp(flxtmp); 
            } 
            // Because copy has already changed action to "new", only real edit and delete requests
            // reach this branch, and only they go through the prepare page with the stored
            // attribute sets.
            if (action.equals("edit") || action.equals("delete")) {
                target = "/reporter/mdpteditdeletepreparestart";
                fixedjsp = this.ident.mdPtUtil.getPotTypeAttr(id, "FIXED");
                flexijsp = this.ident.mdPtUtil.getPotTypeAttr(id, "FLEXI");
            }
            break;
        default:
            return new RedirectView("/error", true, false);
        }

        /* save values in session, internal and external copy */
        try {
            // ptef, action, fixedjsp and flexijsp are the working state read by pottypeEditStart,
            // pottypeEditDeletePrepare and pottypeEditFormInput, and any value left from an
            // earlier row action is overwritten.
            session.setAttribute("ptef", ptef);
            session.setAttribute("action", action);
            session.setAttribute("fixedjsp", fixedjsp);
            session.setAttribute("flexijsp", flexijsp);
            // The "ori" copies are made from the working sets after those are stored;
            // pottypeEditAttrInput restores a working set from its copy when an attribute edit is
            // cancelled.
            fixedjspori = this.ident.attrUtil.deepcopyAttrJsp(fixedjsp); 
            flexijspori = this.ident.attrUtil.deepcopyAttrJsp(flexijsp); 
            session.setAttribute("fixedjspori", fixedjspori);
            session.setAttribute("flexijspori", flexijspori);
        } catch (IllegalStateException e) { } 
        
        /* redirect to next page */
        this.logg.mdata("Redirect to " + target);
        // For edit and delete this leads to pottypeEditDeletePrepare; for new and copy it leads to
        // pottypeEditStart.
        return new RedirectView(target, true, false);
    }

    /* ------------------------------------------------------------------ */
    /**
     * pottypeEditDeletePrepare: start page for prepare for edit or delete
     * 
     * @param  session
     * @param  request
     * @return modelAndView
     * @throws Exception
     */
    @RequestMapping(value = "/reporter/mdpteditdeletepreparestart", method = RequestMethod.GET)
    public ModelAndView pottypeEditDeletePrepare(HttpSession session, HttpServletRequest request) throws Exception {

        // This handler renders a warning page only when the pot type is still in use; otherwise it
        // acts at once and redirects.
        if (this.ident == null) {
            return new ModelAndView("redirect:/error");             
        }
       if (this.ident.mdPtUtil == null) {
            return new ModelAndView("redirect:/error");             
        }
        if (this.ident.jspUtil == null) {
            return new ModelAndView("redirect:/error");             
        }
        if (this.logg == null) {
            return new ModelAndView("redirect:/error");             
        }
         if (session == null) {
            return new ModelAndView("redirect:/error");             
        }
        if (request == null) {
            return new ModelAndView("redirect:/error");             
        }

        this.logg.mdata("pottypeEditDeletePrepare: start");
        
        if (this.ident.au == null) {
            return new ModelAndView("redirect:/error");             
        }
        WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PT", "");
        // As in the list start, a redirect from the access check replaces the page entirely.
        if (webid.getRedirect()) { return new ModelAndView(webid.getGotomodel()); }

        // This model is returned only when the usage checks block the action, or when an
        // IllegalStateException skips the try body.
        ModelAndView model = new ModelAndView("reporter/MdPotTypeEditPrepare");

        try {
            /*
             * get record from session
             */
            PotTypeEditForm ptef = null;
            // The form and action come from pottypeListRowAction; if either is missing, for
            // example after a cancel removed them, the request ends at /error.
            Object sessionValue1 = session.getAttribute("ptef");
            if (sessionValue1 instanceof PotTypeEditForm) ptef = (PotTypeEditForm) sessionValue1;
            if (ptef == null) {
                this.logg.mdata("pottypeEditDeletePrepare: ptef not received from session");
                return new ModelAndView("redirect:/error");             
            }
    
            String action = null;
            Object sessionValue2 = session.getAttribute("action");
            if (sessionValue2 instanceof String) action = (String) sessionValue2;
            if (action == null) {
                this.logg.mdata("pottypeEditDeletePrepare: action not received from session");
                return new ModelAndView("redirect:/error");             
            }

            boolean continuenotallowed = false;
            // Both checks run on the pot type, and either one returning true blocks the direct
            // path. For example, an edit of a type with no active pots and no links goes straight
            // to the edit page.
            boolean check1 = this.ident.mdPtUtil.checkPotTypeActivePots(ptef.getType());
            boolean check2 = this.ident.mdPtUtil.checkPotTypeLinks(ptef.getType());
            if ( check1 || 
                 check2 ) {
                continuenotallowed = true;
            }
            
            // Without blocking usage, a delete happens immediately and queues an INFO message for
            // the list page, while an edit moves on to the edit form.
            if (!continuenotallowed) { 
                switch (action) {
                case "delete":
                    this.ident.mdPtUtil.deletePotType(webid, ptef.getType());
                    this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("MDPTDELETED"));
                    return new ModelAndView("redirect:/reporter/mdptliststart");
                case "edit":
                    return new ModelAndView("redirect:/reporter/mdpteditstart");
                default:
                    this.logg.mdata("pottypeEditDeletePrepare: action " + action + " not defined");
                    return new ModelAndView("redirect:/error");             
                }        
            }
        } catch (IllegalStateException e) { } 
        
        /* the warning page needs the navigation area */
        webid.setNeednavi(true);
            
        /* set the webid object in the model */
        model.addObject("webid", webid);
        // Reaching this point means the warning page is shown; the stored "action" stays in the
        // session so pottypeEditWarningAction can continue the original request.
        model.addObject("currentpage", TextUtil.text("MDPTWARNINGHEADER"));
        model.addObject("ident", this.ident);
        return model;
    }
    
    /* ------------------------------------------------------------------ */
    /**
     * pottypeEditWarningAction: continue with action if warning about active pots or links
     * 
     * @param  action
     * @param  session
     * @param  request
     * @return view
     * @throws Exception
     */
    @RequestMapping(value = "/reporter/mdpteditwarningaction/{action}", method = RequestMethod.GET)
    public View pottypeEditWarningAction(
            @PathVariable(value = "action") String action, 
            HttpSession session, 
            HttpServletRequest request) throws Exception {

        // The same dependency guards as the prepare step, since this handler can also delete a pot
        // type.
        if (this.ident == null) {
            return new RedirectView("/error", true, false);             
        }
       if (this.ident.mdPtUtil == null) {
            return new RedirectView("/error", true, false);             
        }
        if (this.ident.jspUtil == null) {
            return new RedirectView("/error", true, false);             
        }
        if (this.logg == null) {
            return new RedirectView("/error", true, false);             
        }
        if (action == null) {
            return new RedirectView("/error", true, false);             
        }
        if (session == null) {
            return new RedirectView("/error", true, false);             
        }
        if (request == null) {
            return new RedirectView("/error", true, false);             
        }
        
        this.logg.mdata("pottypeEditWarningAction: start action = " + action);
        
        if (this.ident.au == null) {
            return new RedirectView("/error", true, false);             
        }
        // The access check runs before any session state is read, so a rejected user never reaches
        // the delete below.
        WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PT", "");
        if (webid.getRedirect()) { return new RedirectView(webid.getGotoview(), true, false); }

        try {
            // Cancel returns to the list and leaves the stored form and action in the session; the
            // next row action overwrites them.
            switch (action) {
            case "cancel":
                return new RedirectView("/reporter/mdptliststart", true, false);
            case "ok":
                // "ok" continues whatever pottypeListRowAction stored, so the path segment only
                // confirms the action and does not choose it.
                String oriaction = null;
                Object sessionValue = session.getAttribute("action");
                if (sessionValue instanceof String) oriaction = (String) sessionValue;
                if (oriaction == null) {
                    this.logg.mdata("pottypeEditWarningAction: original action not received from session");
                    return new RedirectView("/error", true, false);             
                }
                // A delete confirmed on the warning page checks the "MAINTAINPT" permission for
                // the type once more before deleting, and queues either an INFO or an ERROR
                // message for the list.
                switch (oriaction) {
                case "delete":
                    PotTypeEditForm ptef = null;
                    Object sessionValue1 = session.getAttribute("ptef");
                    if (sessionValue1 instanceof PotTypeEditForm) ptef = (PotTypeEditForm) sessionValue1;
                    if (ptef == null) {
                        this.logg.mdata("pottypeEditWarningAction: ptef not received from session");
                        return new RedirectView("/error", true, false);             
                    }
                    if (this.ident.au.fits(webid, "MAINTAINPT", ptef.getType())) {
                        this.ident.mdPtUtil.deletePotType(webid, ptef.getType());
                        this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("MDPTDELETED"));
                    } else {
                        this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", TextUtil.text("NOAUTH"));
                    }
                    return new RedirectView("/reporter/mdptliststart", true, false);
                // A confirmed edit continues to the edit form with the session state still in
                // place.
                case "edit":
                    return new RedirectView("/reporter/mdpteditstart", true, false);
                // An original action other than delete or edit falls out of both switches and ends
                // at the /error redirect below.
                default:
                    break;
                }        
                break;
            default:
                break;
            }        
        } catch (IllegalStateException e) { } 
        // This is reached for unknown actions and when an IllegalStateException was swallowed
        // above.
        return new RedirectView("/error", true, false);
    }
    
    /* ------------------------------------------------------------------ */
    /**
     * pottypeEditStart: start page of the pot type edit form
     * 
     * @param  session
     * @param  request
     * @return model
     * @throws Exception
     */
    @RequestMapping(value = "/reporter/mdpteditstart", method = RequestMethod.GET)
    public ModelAndView pottypeEditStart(HttpSession session, HttpServletRequest request) throws Exception {

        // Unlike the input handlers, this page needs only jspUtil among the utilities, because it
        // just reads session state and renders it.
        if (this.ident == null) {
            return new ModelAndView("redirect:/error");             
        }
       if (this.ident.jspUtil == null) {
            return new ModelAndView("redirect:/error");             
        }
        if (this.logg == null) {
            return new ModelAndView("redirect:/error");             
        }
        if (session == null) {
            return new ModelAndView("redirect:/error");             
        }
        if (request == null) {
            return new ModelAndView("redirect:/error");             
        }

        // The view is chosen first, and the session objects are then validated before they go into
        // it.
        ModelAndView model = new ModelAndView("reporter/MdPotTypeEdit");
        this.logg.mdata("pottypeEditStart: start");
        
        if (this.ident.au == null) {
            return new ModelAndView("redirect:/error");             
        }
        WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PT", "");
        if (webid.getRedirect()) { return new ModelAndView(webid.getGotomodel()); }

        try {
            /*
             * get ptef from session
             */
            PotTypeEditForm ptef = null;
            // The form is read from the session rather than the database, so unsaved changes
            // stored by pottypeEditFormInput and by check failures are shown again.
            Object sessionValue1 = session.getAttribute("ptef");
            if (sessionValue1 instanceof PotTypeEditForm) ptef = (PotTypeEditForm) sessionValue1;
            if (ptef == null) {
                this.logg.mdata("pottypeEditStart: ptef not received from session");
                return new ModelAndView("redirect:/error");             
            }
    
            // The stored action is passed to the page alongside the form.
            String action = null;
            Object sessionValue2 = session.getAttribute("action");
            if (sessionValue2 instanceof String) action = (String) sessionValue2;
            if (action == null) {
                this.logg.mdata("pottypeEditDeletePrepare: action not received from session");
                return new ModelAndView("redirect:/error");             
            }
    
            /*
             * get fixed and flexi jsp from session
             */
            AttrJsp fixedjsp = null;
            // The attribute sets are not added to the model; they are checked here because the
            // edit input handler cannot work without them.
            Object sessionValue3 = session.getAttribute("fixedjsp");
            if (sessionValue3 instanceof AttrJsp) fixedjsp = (AttrJsp) sessionValue3;
            if (fixedjsp == null) {
                this.logg.mdata("pottypeEditStart: Fixed attr jsp not received from session");
                return new ModelAndView("redirect:/error");             
            }

            AttrJsp flexijsp = null;
            Object sessionValue4 = session.getAttribute("flexijsp");
            if (sessionValue4 instanceof AttrJsp) flexijsp = (AttrJsp) sessionValue4;
            if (flexijsp == null) {
                this.logg.mdata("pottypeEditStart: Flexi attr jsp not received from session");
                return new ModelAndView("redirect:/error");             
            }

            /*
             * calculate navigation buttons and links
             */
            String linkBack = "<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>";
            // The back link leads to the GET cancel handler, which clears the working state before
            // returning to the list.
            String linkBackTarget = "/reporter/mdpteditinput/getcancel";
            webid.addNaviItem(linkBack, linkBackTarget);
            
            /* set the objects in the model */
            model.addObject("webid", webid);
            model.addObject("ptef", ptef);
            // The action string goes into the model together with the form and the logger.
            model.addObject("action", action);
            model.addObject("logg", this.ident.logg);
            
            /* page header for login area */ 
            model.addObject("currentpage", TextUtil.text("MDPTEDITHEADER"));
        } catch (IllegalStateException e) { } 

        /* call the jsp */
        model.addObject("ident", this.ident);
        // The ident object is added after the try, so it is present even when the session calls
        // threw and were ignored.
        return model;
    }

    /* ------------------------------------------------------------------ */
    /**
     * pottypeEditFormInputGet: cancel of the edit form via HTTP get method
     * 
     * @param  session
     * @param  request
     * @return view
     * @throws Exception
     */
    @RequestMapping(value = "/reporter/mdpteditinput/getcancel", method = RequestMethod.GET)
    public View pottypeEditFormInputGet(HttpSession session, HttpServletRequest request) throws Exception {

        // This handler only checks its request objects and ident.au before the access check.
        if (session == null) {
            return new RedirectView("/error", true, false);             
        }
        if (request == null) {
            return new RedirectView("/error", true, false);             
        }

        if (this.ident.au == null) {
            return new RedirectView("/error", true, false);             
        }
        // The cancel is subject to the same "MASTER_PT" access check as the other handlers.
        WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PT", "");
        if (webid.getRedirect()) { return new RedirectView(webid.getGotoview(), true, false); }

        // Only the four working attributes are removed; the "ori" copies stay in the session until
        // the next row action overwrites them.
        try {
            /* remove sessions and redirect */
            session.removeAttribute("ptef");
            session.removeAttribute("action");
            session.removeAttribute("fixedjsp");
            session.removeAttribute("flexijsp");
        } catch (IllegalStateException e) { } 
        // The user always lands back on the list, even when the session was already invalid.
        return new RedirectView("/reporter/mdptliststart", true, false);
    }
    
    /* ------------------------------------------------------------------ */
    /**
     * pottypeEditFormInput: input of the edit form
     * 
     * @param  action
     * @param  ptef
     * @param  session
     * @param  request
     * @return view
     * @throws Exception
     */
    @RequestMapping(value = "/reporter/mdpteditinput/{action}", method = RequestMethod.POST)
    public View pottypeEditFormInput(
            @PathVariable(value = "action") String action, 
            @ModelAttribute PotTypeEditForm ptef, 
            HttpSession session, 
            HttpServletRequest request) throws Exception {

        // This POST handler is the hub of the edit page: it either opens the attribute editor,
        // cancels, or validates and saves.
        if (this.ident == null) {
            return new RedirectView("/error", true, false);             
        }
        if (this.ident.mdPtUtil == null) {
            return new RedirectView("/error", true, false);             
        }
        if (this.ident.jspUtil == null) {
            return new RedirectView("/error", true, false);             
        }
        if (this.ident.attrUtil == null) {
            return new RedirectView("/error", true, false);             
        }
        if (this.logg == null) {
            return new RedirectView("/error", true, false);             
        }
        if (action == null) {
            return new RedirectView("/error", true, false);             
        }
        if (ptef == null) {
            return new RedirectView("/error", true, false);             
        }
        if (session == null) {
            return new RedirectView("/error", true, false);             
        }
        if (request == null) {
            return new RedirectView("/error", true, false);             
        }

        // The action comes from the URL path segment, and the submitted form fields arrive bound
        // in ptef.
        this.logg.mdata("pottypeEditFormInput: start action = " + action);

        if (this.ident.au == null) {
            return new RedirectView("/error", true, false);             
        }
        WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PT", "");
        if (webid.getRedirect()) { return new RedirectView(webid.getGotoview(), true, false); }

        try {
            /* 
             * save the ptef from the edit page to the session to not lose unsaved changes
             */
            session.setAttribute("ptef", ptef);
            
            // The submitted form was stored just before this switch, so every branch, including
            // the trip to the attribute editor, keeps the user's unsaved field values.
            switch (action) {
            // Both attribute buttons share one path: pick the working set, store it as "ajsp",
            // describe the round trip in an AttrJspControl, and redirect to the attribute editor.
            case "editfixed":    /* fall through */
            case "editflexi":
                AttrJsp ajsp = null;
                Object sessionValue3 = null;
                Object sessionValue4 = null;
                // Choosing the set by action means "ajsp" holds the fixed or the flexi working
                // set, and a missing set ends at /error.
                switch (action) {
                case "editfixed": 
                    sessionValue3 = session.getAttribute("fixedjsp");
                    if (sessionValue3 instanceof AttrJsp) ajsp = (AttrJsp) sessionValue3;
                    if (ajsp == null) {
                        this.logg.mdata("pottypeEditFormInput: fixedjsp not received from session");
                        return new RedirectView("/error", true, false);             
                    }
                    break;
                case "editflexi": 
                    sessionValue4 = session.getAttribute("flexijsp");
                    if (sessionValue4 instanceof AttrJsp) ajsp = (AttrJsp) sessionValue4;
                    if (ajsp == null) {
                        this.logg.mdata("pottypeEditFormInput: flexijsp not received from session");
                        return new RedirectView("/error", true, false);             
                    }
                    break; 
                default: 
                    return new RedirectView("/error", true, false);                    
                }            
                // pottypeEditAttrInput reads "ajsp" back when the attribute editor returns.
                session.setAttribute("ajsp", ajsp);
                
                /* create and save the AttrJspControl object */
                AttrJspControl ajctrl = new AttrJspControl();
                // The control object carries the object type text, the pot type name from the
                // submitted form, and the attribute kind.
                ajctrl.setObjecttype(TextUtil.text("AJCTRL_OBJTPPT"));
                ajctrl.setObjectname(ptef.getType());
                // Only editfixed and editflexi reach this inner switch. Fixed attributes keep
                // their values and return to ".../fixed", while flexi attributes are marked with
                // novalues true and return to ".../flexi".
                switch (action) {
                case "editfixed": 
                    ajctrl.setAttrtype(TextUtil.text("AJCTRL_ATRTPFX"));
                    ajctrl.setAttrisinitial(this.ident.attrUtil.isAttrJspInitial(ajsp));
                    ajctrl.setReturnpath("/reporter/mdpteditattrinput/fixed");
                    ajctrl.setNovalues(false);
                    break;
                case "editflexi": 
                    ajctrl.setAttrtype(TextUtil.text("AJCTRL_ATRTPFL"));
                    ajctrl.setAttrisinitial(this.ident.attrUtil.isAttrJspInitial(ajsp));
                    ajctrl.setReturnpath("/reporter/mdpteditattrinput/flexi");
                    ajctrl.setNovalues(true)   ;
                    break; 
                }            
                // "ajctrl" is removed again by pottypeEditAttrInput once the attribute editor
                // hands control back.
                session.setAttribute("ajctrl", ajctrl);
            
                /* redirect to AttrEdit */
                return new RedirectView("/reporter/attreditstart", true, false);

            // This matches the GET cancel handler: the four working attributes are dropped and the
            // list is shown.
            case "cancel":
                session.removeAttribute("ptef");
                session.removeAttribute("action");
                session.removeAttribute("fixedjsp");
                session.removeAttribute("flexijsp");
                return new RedirectView("/reporter/mdptliststart", true, false);
            // The original action read from the session ("new" or "edit") tells the check and the
            // save whether they are handling a new record or a change.
            case "ok":
                String oriaction = null;
                Object sessionValue = session.getAttribute("action");
                if (sessionValue instanceof String) oriaction = (String) sessionValue;
                if (oriaction == null) {
                    this.logg.mdata("pottypeEditFormInput: original action not received from session");
                    return new RedirectView("/error", true, false);             
                }
                // The check returns an error text, with null treated as no error; a non-empty text
                // sends the user back to the edit page with that text as an ERROR message and the
                // submitted form kept.
                String checkform = this.ident.mdPtUtil.checkPotTypeEditForm(webid, ptef, oriaction);
                if (checkform == null) { checkform = ""; }
                if (!checkform.equals("")) {
                    session.setAttribute("ptef", ptef);         
                    this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
                    return new RedirectView("/reporter/mdpteditstart", true, false);
                }

                AttrJsp fixedjsp = null;
                // Both working attribute sets must still be in the session, because they are saved
                // together with the form.
                Object sessionValue5 = session.getAttribute("fixedjsp");
                if (sessionValue5 instanceof AttrJsp) fixedjsp = (AttrJsp) sessionValue5;
                if (fixedjsp == null) {
                    this.logg.mdata("pottypeEditFormInput: fixedjsp not received from session");
                    return new RedirectView("/error", true, false);             
                }
                AttrJsp flexijsp = null;
                Object sessionValue6 = session.getAttribute("flexijsp");
                if (sessionValue6 instanceof AttrJsp) flexijsp = (AttrJsp) sessionValue6;
                if (flexijsp == null) {
                    this.logg.mdata("pottypeEditFormInput: flexijsp not received from session");
                    return new RedirectView("/error", true, false);             
                }
                
                // The save also reports errors as text, and a non-empty result returns to the edit
                // page exactly like a failed check.
                checkform = this.ident.mdPtUtil.savePotType(webid, ptef, oriaction, fixedjsp, flexijsp);
                if (!checkform.equals("")) {
                    session.setAttribute("ptef", ptef);         
                    this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
                    return new RedirectView("/reporter/mdpteditstart", true, false);
                }
                // On success, an INFO message is queued, the working state is cleared, and the
                // list is shown.
                this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("MDPTSAVED"));
                session.removeAttribute("ptef");
                session.removeAttribute("action");
                session.removeAttribute("fixedjsp");
                session.removeAttribute("flexijsp");
                return new RedirectView("/reporter/mdptliststart", true, false);
            // An unknown action leaves the submitted form stored in the session and ends at
            // /error.
            default:
                this.logg.mdata("pottypeEditFormInput: wrong action");
                return new RedirectView("/error", true, false);             
            }        
        } catch (IllegalStateException e) { } 
        // This is reached only when an IllegalStateException from the session was swallowed, since
        // every switch branch returns.
        return new RedirectView("/error", true, false);
    }
    
    /* ------------------------------------------------------------------ */
    /**
     * pottypeEditAttrInput: after edit fixed and flexi entries. Return from attr edit
     * 
     * @param  attype
     * @param  session
     * @param  request
     * @return view
     */
    @RequestMapping(value = "/reporter/mdpteditattrinput/{attype}", method = RequestMethod.GET)
    public View pottypeEditAttrInput(@PathVariable(value = "attype") String attype, HttpSession session, HttpServletRequest request) {

        // This is the return point named in the AttrJspControl return path; the path segment
        // attype says which working set the attribute edit belongs to.
        if (this.ident == null) {
            return new RedirectView("/error", true, false);             
        }
        if (this.ident.attrUtil == null) {
            return new RedirectView("/error", true, false);             
        }
        if (this.logg == null) {
            return new RedirectView("/error", true, false);             
        }
        if (attype == null) {
            return new RedirectView("/error", true, false);             
        }
        if (session == null) {
            return new RedirectView("/error", true, false);             
        }
        if (request == null) {
            return new RedirectView("/error", true, false);             
        }

        this.logg.mdata("pottypeEditAttrInput: start");
        
        if (this.ident.au == null) {
            return new RedirectView("/error", true, false);             
        }
        WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PT", "");
        // The access check runs before the session round-trip state is touched.
        if (webid.getRedirect()) { return new RedirectView(webid.getGotoview(), true, false); }
       
        try {
            /* get the ajsp from the session */
            AttrJsp ajsp = null;
            // "ajsp" holds the attribute set as left by the attribute editor; without it there is
            // nothing to apply or discard.
            Object sessionValue1 = session.getAttribute("ajsp");
            if (sessionValue1 instanceof AttrJsp) ajsp = (AttrJsp) sessionValue1;
            if (ajsp == null) {
                this.logg.mdata("pottypeEditAttrInput: ajsp not received from session");
                return new RedirectView("/error", true, false);             
            }

            /* get the return decision from the session */
            String decision = null;
            // "ajdecision" must be a String in the session; this handler reads it but does not set
            // or remove it.
            Object sessionValue2 = session.getAttribute("ajdecision");
            if (sessionValue2 instanceof String) decision = (String) sessionValue2;
            if (decision == null) {
                this.logg.mdata("pottypeEditAttrInput: decision not received from session");
                return new RedirectView("/error", true, false);             
            }
            
            // Cancel discards the editor's result. The working set is rebuilt from its "ori" copy,
            // or from an empty AttrJsp when the copy is missing, and an unknown attype ends at
            // /error before any cleanup.
            if (decision.equals("cancel")) {
                switch (attype) {
                case "fixed": 
                    AttrJsp fixedjspori = null;
                    Object sessionValue3 = session.getAttribute("fixedjspori");
                    if (sessionValue3 instanceof AttrJsp) fixedjspori = (AttrJsp) sessionValue3;
                    if (fixedjspori == null) { fixedjspori = new AttrJsp (); }
                    AttrJsp fixedjsp1 = this.ident.attrUtil.deepcopyAttrJsp(fixedjspori);
                    session.setAttribute("fixedjsp", fixedjsp1);
                    break;
                case "flexi" : 
                    AttrJsp flexijspori = null;
                    Object sessionValue4 = session.getAttribute("flexijspori");
                    if (sessionValue4 instanceof AttrJsp) flexijspori = (AttrJsp) sessionValue4;
                    if (flexijspori == null) { flexijspori = new AttrJsp (); }
                    AttrJsp flexijspori1 = this.ident.attrUtil.deepcopyAttrJsp(flexijspori);
                    session.setAttribute("flexijsp", flexijspori1);
                    break;
                default:
                    this.logg.mdata("pottypeEditAttrInput: no fixed, no flexi, what to do?");
                    return new RedirectView("/error", true, false);        
                }
            } 

            // Ok stores deep copies of "ajsp" as both the working set and its "ori" copy. For
            // example, after fixed changes are accepted, a later cancelled fixed edit restores
            // these accepted values rather than the values loaded by pottypeListRowAction.
            if (decision.equals("ok")) {
                switch (attype) {
                case "fixed": 
                    AttrJsp fixedjsp = this.ident.attrUtil.deepcopyAttrJsp(ajsp);
                    session.setAttribute("fixedjsp", fixedjsp);
                    AttrJsp fixedjspori = this.ident.attrUtil.deepcopyAttrJsp(ajsp);
                    session.setAttribute("fixedjspori", fixedjspori);
                    break;
                case "flexi" : 
                    AttrJsp flexijsp = this.ident.attrUtil.deepcopyAttrJsp(ajsp);
                    session.setAttribute("flexijsp", flexijsp);
                    AttrJsp flexijspori = this.ident.attrUtil.deepcopyAttrJsp(ajsp);
                    session.setAttribute("flexijspori", flexijspori);
                    break;
                default:
                    this.logg.mdata("pottypeEditAttrInput: no fixed, no flexi, what to do?");
                    return new RedirectView("/error", true, false);        
                }
            } 

            // A decision other than "cancel" or "ok" changes neither set; the round-trip objects
            // are still removed here.
            session.removeAttribute("ajsp");
            session.removeAttribute("ajctrl");
        } catch (IllegalStateException e) { } 
        // Whatever the decision, the user returns to the edit form, where the form stored in the
        // session before the round trip is shown again.
        return new RedirectView("/reporter/mdpteditstart", true, false);
    }
    
}
