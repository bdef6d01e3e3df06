package sygr.pots.app.controller.reporter;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.model.form.AttrJspForm;
import sygr.pots.app.model.trans.AttrJsp;
import sygr.pots.app.model.trans.AttrJspControl;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

/**
 * Controller for the attribute editor. Its state lives in the session as "ajsp" (the tree),
 * "ajctrl" (location, undo data, return path) and "ajform" (the form). Every handler except
 * attrEditStart redirects back to /reporter/attreditstart, so attrEditStart is the only one that
 * renders a page. Any missing dependency or session object sends the user to /error.
 */
@WebController
public class AttrEditController {
    
    private Ident ident = null;
    private LogUtil logg = null;

    /**
     * logg is taken from ident. If ident is null, logg stays null and every handler redirects to
     * /error.
     */
    public AttrEditController(Ident ident) {
        this.ident = ident;
        if (this.ident != null) {
            this.logg = this.ident.logg;
        }
    }

    // ********************************************************************
    // show the attribute editor
    // reads AttrJsp, AttrJspControl and AttrJspForm from the session
    // parameter: session, request
    // return: model for JSP reporter/AttrEdit
    // ********************************************************************
    @RequestMapping(value = "/reporter/attreditstart", method = RequestMethod.GET)
    public ModelAndView attrEditStart(HttpSession session, HttpServletRequest request) throws Exception {
        // check existence of ident and util
        if (this.ident == null) {
            return new ModelAndView("redirect:/error");
        }
        if (this.ident.attrUtil == null) {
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
        ModelAndView model = null;
        this.logg.attr("attrEditStart: start");
        // security check
        if (this.ident.au == null) {
            return new ModelAndView("redirect:/error");
        }
        // Every handler runs the same "ATTR" permission check. The returned webid also collects
        // the navigator items shown on the page.
        WebId webid = this.ident.au.check(session, request, "", "", "ATTR", "");
        if (webid.getRedirect()) {
            // This handler returns a ModelAndView, so it uses the model form of the redirect. The
            // other handlers use getGotoview.
            return new ModelAndView(webid.getGotomodel()); // jump, this is a model
        }
        // prepare
        try {
            // get the global AttrJsp
            Object o = session.getAttribute("ajsp");
            // instanceof gives false for a missing attribute and for one of another type, so both
            // cases count as "not found".
            AttrJsp ajsp = o instanceof AttrJsp ? (AttrJsp)o : null;
            if (ajsp == null) {
                this.logg.attr("attrEditStart: no AttrJsp found, redirect to /error");
                return new ModelAndView("redirect:/error");
            }
            // get the current AttrJspControl
            Object o1 = session.getAttribute("ajctrl");
            AttrJspControl ajctrl = o1 instanceof AttrJspControl ? (AttrJspControl)o1 : null;
            if (ajctrl == null) {
                // no control found, prepare initial
                this.logg.attr("attrEditStart: no AttrJspControl found, get initial");
                ajctrl = this.ident.attrUtil.ajspGetInitialAttrJspControl(ajsp);
                if (ajctrl == null) {
                    // fallback
                    ajctrl = new AttrJspControl();
                }
                // The control is stored here because the tree, navi and form handlers send the
                // user to /error when "ajctrl" is missing. A session must therefore pass through
                // this page first.
                session.setAttribute("ajctrl", ajctrl);
            }
            // get the form
            Object o2 = session.getAttribute("ajform");
            AttrJspForm ajform = o2 instanceof AttrJspForm ? (AttrJspForm)o2 : null;
            // A newly built initial form is used only for this render. It is not written to the
            // session; the tree "goto" and form handlers store one later.
            if (ajform == null) {
                // no form found, prepare initial
                this.logg.attr("attrEditStart: no AttrJspForm found, get initial");
                ajform = this.ident.attrUtil.ajspGetInitialAttrJspForm();
                if (ajform == null) {
                    // fallback
                    ajform = new AttrJspForm();
                }
            }
            // get any INFO and delete
            Object o3 = session.getAttribute("INFO");
            // A String INFO message is removed once read, so it shows once and is gone on reload.
            // A non-String value under "INFO" is left in the session.
            String info = o3 instanceof String ? (String)o3 : null;
            if (info == null) {
                // nothing
                info = "";
            } else {
                session.removeAttribute("INFO");
            }

            // get the available templates
            HashMap<String,String> ajtemplates = this.ident.jspUtil.ajspTemplateList();
            // A missing template list is treated as empty. notemplate then stays true.
            if (ajtemplates == null) {
                ajtemplates = new HashMap<String,String>();
            }
            // check whether sub nodes can be set on current node
            ajform.setNotemplate(true);
            // notemplate starts true and is cleared only when templates exist and the current node
            // has a non-null, empty node list. Example: a leaf with 0 sub nodes and 2 templates
            // gives false. A node with a null node list, or with 1 sub node, keeps true.
            AttrJsp currajsp = this.ident.attrUtil.ajspGetNodeById(ajsp, ajctrl.getLocation());
            if (currajsp != null && currajsp.getNodes() != null) {
                if (ajtemplates.size() > 0) {
                    if (currajsp.getNodes().size() == 0) {
                        // this is a node without subs, template is possible
                        ajform.setNotemplate(false);
                    }
                }
            }
            
            model = new ModelAndView("reporter/AttrEdit");
            
            // prepare navigator items
            webid.addNaviItem(this.ident.ws.wok, "/reporter/attreditnavi/ok");
            webid.addNaviItem(this.ident.ws.wcancel, "/reporter/attreditnavi/cancel");
            // The undo item is offered only while the control holds undo data. The undo handler
            // still checks this on its own.
            if (ajctrl.getUndopossible()) {
                webid.addNaviItem(this.ident.ws.wundo, "/reporter/attreditnavi/undo");
            }
            model.addObject("webid", webid);
            model.addObject("ajsp", ajsp);
            model.addObject("ajctrl", ajctrl);
            model.addObject("ajform", ajform);
            model.addObject("ajtemplates", ajtemplates);
            model.addObject("info", info);
            model.addObject("logg", this.ident.logg);
            model.addObject("currentpage", TextUtil.text("ATTREDITHEADER"));
        } catch (IllegalStateException e1) {
        }

        this.logg.attr("attrEditStart: calling JSP reporter/AttrEdit");
        model.addObject("ident", this.ident);
        return model;
    }
    // ********************************************************************
    // process cfgedit tree
    // action: goto, openclose
    // param: location - String - tree location, ROOT for the root node
    // param: action - String - action to process
    // param: session - session information
    // param: request - for security check
    // return: target view
    // ********************************************************************
    @RequestMapping(value = "/reporter/attredittree/{location}/{action}", method = RequestMethod.GET)
    public View attrEditTree(@PathVariable("location") String location, @PathVariable("action") String action, HttpSession session, HttpServletRequest request) throws Exception {
        // check existence of ident and util
        if (this.ident == null) {
            return new RedirectView("/error", true, false);
        }
        if (this.logg == null) {
            return new RedirectView("/error", true, false);
        }
        if (location == null) {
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
        // Unescape before comparing with "ROOT". A path segment cannot be empty, so the root
        // (location "") travels in the URL as "ROOT".
        location = this.ident.fromurl(location); // unescape special characters
        this.logg.attr("attrEditTree: start, action " + action + " for location " + location);
        // location points to root?
        if (location.equals("ROOT")) {
            location = "";
        }
        // security check
        if (this.ident.au == null) {
            return new RedirectView("/error", true, false);
        }
        WebId webid = this.ident.au.check(session, request, "", "", "ATTR", "");
        if (webid.getRedirect()) {
            return new RedirectView(webid.getGotoview(), true, false); // not allowed
        }
        // prepare
        try {
            // get the global AttrJsp
            Object o = session.getAttribute("ajsp");
            AttrJsp ajsp = o instanceof AttrJsp ? (AttrJsp)o : null;
            if (ajsp == null) {
                this.logg.attr("attrEditTree: no AttrJsp found, redirect to /error");
                return new RedirectView("/error", true, false);
            }
            // get the current AttrJspControl
            Object o1 = session.getAttribute("ajctrl");
            AttrJspControl ajctrl = o1 instanceof AttrJspControl ? (AttrJspControl)o1 : null;
            if (ajctrl == null) {
                // not found
                this.logg.attr("attrEditTree: no AttrJspControl found, redirect to /error");
                return new RedirectView("/error", true, false);
            }
            // get the form
            Object o2 = session.getAttribute("ajform");
            AttrJspForm ajform = o2 instanceof AttrJspForm ? (AttrJspForm)o2 : null;
            if (ajform == null) {
                ajform = new AttrJspForm();
            }

            // action was checked for null above. A switch on a null String would throw
            // NullPointerException.
            switch (action) {
                // tree view only update control, no change of object tree
                case "goto": // go to another location
                    // set the new location in the control
                    ajctrl.setLocation(location);
                    // fill form from now current location
                    ajform = this.ident.attrUtil.ajspFillFormById(ajsp, location);
                    // put objects to session
                    session.setAttribute("ajctrl", ajctrl);
                    // The form is replaced by the one filled from the new location, so the editor
                    // shows that node's data.
                    session.setAttribute("ajform", ajform);
                    break;
                // Only the show-subs flag of the node changes. The form stays as it is, because no
                // node data changed.
                case "openclose": // open or close the daughters view
                    // flip the showsub value
                    this.ident.attrUtil.ajspFlipShowSubsById(ajsp, location);
                    // do not change the form because there was no change
                    break;
                default:
                    this.logg.attr("attrEditTree: action " + action + " is unknown.");
                    return new RedirectView("/error", true, false);
            }
        } catch (IllegalStateException e) {
        }

        // return to call editor again
        this.logg.attr("attrEditTree: done, call again the editor control");
        // The editor page reads the updated control and form from the session.
        return new RedirectView("/reporter/attreditstart", true, false);
    }
    // ********************************************************************
    // process cfgedit navi actions
    // action: ok, cancel (return to originator), undo
    // ********************************************************************
    @RequestMapping(value = "/reporter/attreditnavi/{action}", method = RequestMethod.GET)
    public View attrEditNavi(@PathVariable("action") String action, HttpSession session, HttpServletRequest request) throws Exception {
        // check existence of ident and util
        if (this.ident == null) {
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
        String target = "";
        this.logg.attr("attrEditNavi: start, action " + action);
        // security check
        if (this.ident.au == null) {
            return new RedirectView("/error", true, false);
        }
        WebId webid = this.ident.au.check(session, request, "", "", "ATTR", "");
        if (webid.getRedirect()) {
            return new RedirectView(webid.getGotoview(), true, false); // not allowed
        }
        // prepare
        try {
            // get the global AttrJsp
            Object o = session.getAttribute("ajsp");
            AttrJsp ajsp = o instanceof AttrJsp ? (AttrJsp)o : null;
            if (ajsp == null) {
                this.logg.attr("attrEditNavi: no AttrJsp found, redirect to /error");
                return new RedirectView("/error", true, false);
            }
            // get the current AttrJspControl
            Object o1 = session.getAttribute("ajctrl");
            AttrJspControl ajctrl = o1 instanceof AttrJspControl ? (AttrJspControl)o1 : null;
            if (ajctrl == null) {
                this.logg.attr("attrEditNavi: no AttrJspControl found, redirect to /error");
                return new RedirectView("/error", true, false);
            }
            // get the form, not in context path, just control
            Object o2 = session.getAttribute("ajform");
            AttrJspForm ajform = o2 instanceof AttrJspForm ? (AttrJspForm)o2 : null;
            if (ajform == null) {
                // no form found, prepare initial
                this.logg.attr("attrEditNavi: no AttrJspForm found, but actually we do not need here");
                ajform = new AttrJspForm();
            }

            // ok and cancel differ only in the value stored under "ajdecision". The originator
            // reached through the return path reads it to decide whether to keep the tree.
            switch (action) {
                case "ok":
                    // originator judges this attribute program ok, we do not care about changes
                    session.setAttribute("ajsp", ajsp); // to be sure for return to originator
                    session.setAttribute("ajdecision", action);
                    // A null or empty return path falls back to /error, since the redirect needs a
                    // target.
                    target = ajctrl.getReturnpath();
                    if (target == null) {
                        target = "/error";
                    } else if (target.equals("")) {
                        target = "/error";
                    }
                    break;
                case "cancel":
                    // originator judges this attribute program change false, we do not care about changes
                    // back to originator with info
                    session.setAttribute("ajsp", ajsp); // to be sure for return to originator
                    session.setAttribute("ajdecision", action);
                    target = ajctrl.getReturnpath();
                    if (target == null) {
                        target = "/error";
                    } else if (target.equals("")) {
                        target = "/error";
                    }
                    break;
                case "undo":
                    // Undo is one level only. The previous tree, form and location are consumed
                    // and cleared, and undopossible is set false. A second undo only adds the
                    // warning until the next save.
                    if (!ajctrl.getUndopossible()) {
                        this.ident.jspUtil.jspInfoAddToSession(session, "WARNING", TextUtil.text("ATTREDITNOUNDO"));
                    } else {
                        // The tree is restored and stored in the session before the previous form
                        // is checked. If that form is missing, the session already holds the
                        // restored tree when the user is sent to /error.
                        ajsp = ajctrl.getPreviousajsp();
                        if (ajsp == null) {
                            return new RedirectView("/error", true, false);
                        }
                        ajctrl.setPreviousajsp(null);
                        session.setAttribute("ajsp", ajsp);
                        ajform = ajctrl.getPreviousajform();
                        if (ajform == null) {
                            return new RedirectView("/error", true, false);
                        }
                        ajctrl.setPreviousajform(null);
                        session.setAttribute("ajform", ajform);
                        ajctrl.setLocation(ajctrl.getPreviouslocation());
                        ajctrl.setPreviouslocation(null);
                        ajctrl.setUndopossible(false);
                        session.setAttribute("ajctrl", ajctrl);
                    }
                    // The undo branch with no undo data and the branch that restored state both
                    // return to the editor.
                    target = "/reporter/attreditstart";
                    break;
                default:
                    return new RedirectView("/error", true, false);
            }
        } catch (IllegalStateException e) {
        }
        return new RedirectView(target, true, false);
    }
    // ********************************************************************
    // process cfgedit form
    // actions:
    //    ok  (return to main view afterwards)
    //    delete (check, then return to main view)
    //    delsub (delete the subs of the current item)
    //    newsub (create new sub of current item)
    //    newsame (new with same level in same tree under current)
    //    instemp (insert template - only if there are no subs, this must be prechecked)
    //            (call ajspInsertTemplate) here the control must be updated
    // ********************************************************************
    @RequestMapping(value = "/reporter/attreditform/{action}", method = RequestMethod.POST)
    public View attrEditForm(@PathVariable("action") String action, @ModelAttribute AttrJspForm ajform, HttpSession session, HttpServletRequest request) throws Exception {
        // check existence of ident and util
        if (this.ident == null) {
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
        if (ajform == null) {
            return new RedirectView("/error", true, false);
        }
        if (session == null) {
            return new RedirectView("/error", true, false);
        }
        if (request == null) {
            return new RedirectView("/error", true, false);
        }
        // Every form action returns to the editor. Check errors are passed through the session
        // instead of the URL.
        String target = "/reporter/attreditstart"; // better info in session
        String checkres = "";
        this.logg.attr("attrEditForm: start, action " + action);
        // security check
        if (this.ident.au == null) {
            return new RedirectView("/error", true, false);
        }
        WebId webid = this.ident.au.check(session, request, "", "", "ATTR", "");
        if (webid.getRedirect()) {
            return new RedirectView(webid.getGotoview(), true, false); // not allowed
        }
       // prepare
        try {
        // get the global AttrJsp
            Object o = session.getAttribute("ajsp");
            AttrJsp ajsp = o instanceof AttrJsp ? (AttrJsp)o : null;
            if (ajsp == null) {
                this.logg.attr("attrEditForm: no AttrJsp found, redirect to /error");
                return new RedirectView("/error", true, false);
            }
            // get the current AttrJspControl
            Object o1 = session.getAttribute("ajctrl");
            AttrJspControl ajctrl = o1 instanceof AttrJspControl ? (AttrJspControl)o1 : null;
            if (ajctrl == null) {
                this.logg.attr("attrEditForm: no AttrJspControl found, redirect to /error");
                return new RedirectView("/error", true, false);
            }

            switch (action) {
                case "ok": // change something in the tree
                    // check the current form name and value
                    checkres = this.ident.attrUtil.ajspCheckNameValue(ajsp, ajform.getName(), ajform.getValue(), ajctrl.getLocation());
                    if (checkres == null) {
                        checkres = "";
                    }
                    // A failed name/value check breaks out before ajspSaveUndoInfo. The tree,
                    // control and undo data stay unchanged, and only the error message is added.
                    if (!checkres.equals("")) {
                        // show checkres to user
                        this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkres);
                        break;
                    }
                    // copy current data for undo
                    this.ident.attrUtil.ajspSaveUndoInfo(ajctrl, ajsp, ajform);
                    // copy form data to current attrjsp
                    this.ident.attrUtil.ajspSetNameValue(ajsp, ajform.getName(), ajform.getValue(), ajctrl.getLocation());
                    // Undo data was saved above, before the tree changed, so undo restores the
                    // state from before this edit. The location is then rebuilt from the parent
                    // plus the possibly renamed node. Example: location "a.b" with form name "c"
                    // becomes "a.c". Location "x" at root level with form name "c" becomes "c".
                    session.setAttribute("ajsp", ajsp);
                    // set a new tree location
                    if (this.ident.attrUtil.ajspGetParentLocation(ajctrl.getLocation()).equals("")) {
                        // on root level
                        ajctrl.setLocation(ajform.getName());
                    } else {
                        // other level
                        ajctrl.setLocation(this.ident.attrUtil.ajspGetParentLocation(ajctrl.getLocation()) + "." + ajform.getName());
                    }
                    session.setAttribute("ajctrl", ajctrl);
                    session.setAttribute("ajform", ajform); // do not touch the form
                    break;
                case "newsub": // insert a new sub location
                    // before change: save data for undo
                    // change: copy form data to current tree, create new sub location
                    // copy current data for undo
                    this.ident.attrUtil.ajspSaveUndoInfo(ajctrl, ajsp, ajform);
                    // copy form data to current attrjsp
                    this.ident.attrUtil.ajspSetNameValue(ajsp, ajform.getName(), ajform.getValue(), ajctrl.getLocation());
                    session.setAttribute("ajsp", ajsp);
                    // set a new tree location
                    if (this.ident.attrUtil.ajspGetParentLocation(ajctrl.getLocation()).equals("")) {
                        // on root level
                        ajctrl.setLocation(ajform.getName());
                    } else {
                        // other level
                        ajctrl.setLocation(this.ident.attrUtil.ajspGetParentLocation(ajctrl.getLocation()) + "." + ajform.getName());
                    }
                    session.setAttribute("ajctrl", ajctrl);
                    session.setAttribute("ajform", ajform); // do not touch the form
                    // add new sub to the now current location
                    this.ident.attrUtil.ajspInsertNode("SUBS", ajctrl, ajsp, ajform);
                    // Stored again after ajspInsertNode so the session holds the objects as they
                    // are after the insert.
                    session.setAttribute("ajsp", ajsp);
                    session.setAttribute("ajctrl", ajctrl);
                    session.setAttribute("ajform", ajform); // do not touch the form
                    break;
                case "newsame": // insert a new node in the same tree
                    // Adding a sibling to the root is refused before undo data is saved, so
                    // nothing changes.
                    if (ajctrl.getLocation().equals("")) {
                        // current location is root node
                        this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", TextUtil.text("Cannot add new node on root level"));
                        break;
                    }
                    // before change: save data for undo
                    // change: copy form data to current tree, create new node
                    // copy current data for undo
                    this.ident.attrUtil.ajspSaveUndoInfo(ajctrl, ajsp, ajform);
                    // copy form data to current attrjsp
                    this.ident.attrUtil.ajspSetNameValue(ajsp, ajform.getName(), ajform.getValue(), ajctrl.getLocation());
                    session.setAttribute("ajsp", ajsp);
                    // set a new tree location
                    if (this.ident.attrUtil.ajspGetParentLocation(ajctrl.getLocation()).equals("")) {
                        // on root level
                        ajctrl.setLocation(ajform.getName());
                    } else {
                        // other level
                        ajctrl.setLocation(this.ident.attrUtil.ajspGetParentLocation(ajctrl.getLocation()) + "." + ajform.getName());
                    }
                    session.setAttribute("ajctrl", ajctrl);
                    session.setAttribute("ajform", ajform); // do not touch the form
                    // add new node at the now current location
                    checkres = this.ident.attrUtil.ajspInsertNode("CURRENT", ajctrl, ajsp, ajform);
                    // The node insert runs only after the rename and location change above are
                    // already in the session. A failed insert reports the error and keeps that
                    // rename; undo can still return to the saved state.
                    if (checkres == null) {
                        checkres = "";
                    }
                    if (!checkres.equals("")) {
                        this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkres);
                        break;
                    }
                    session.setAttribute("ajsp", ajsp);
                    session.setAttribute("ajctrl", ajctrl);
                    session.setAttribute("ajform", ajform); // do not touch the form
                    break;
                // Unlike newsame, a failed template insert does not break. The error is shown and
                // the objects are still written back to the session.
                case "instemp": // insert a template in current point
                    // before change: save data for undo
                    // change: copy form data to current tree
                    // copy current data for undo
                    this.ident.attrUtil.ajspSaveUndoInfo(ajctrl, ajsp, ajform);
                    // copy form data to current attrjsp
                    this.ident.attrUtil.ajspSetNameValue(ajsp, ajform.getName(), ajform.getValue(), ajctrl.getLocation());
                    session.setAttribute("ajsp", ajsp);
                    // set a new tree location
                    if (this.ident.attrUtil.ajspGetParentLocation(ajctrl.getLocation()).equals("")) {
                        // on root level
                        ajctrl.setLocation(ajform.getName());
                    } else {
                        // other level
                        ajctrl.setLocation(this.ident.attrUtil.ajspGetParentLocation(ajctrl.getLocation()) + "." + ajform.getName());
                    }
                    session.setAttribute("ajctrl", ajctrl);
                    session.setAttribute("ajform", ajform); // do not touch the form
                    // insert now the template in current point
                    checkres = this.ident.attrUtil.ajspInsertTemplate(ajctrl, ajsp, ajform);
                    if (checkres == null) {
                        checkres = "";
                    }
                    if (!checkres.equals("")) {
                        this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkres);
                    }
                    session.setAttribute("ajsp", ajsp);
                    session.setAttribute("ajctrl", ajctrl);
                    session.setAttribute("ajform", ajform); // do not touch the form
                    break;
                case "delete": // delete the current item if allowed
                    // The root (location "") is never deleted. The refusal comes before undo data
                    // is saved.
                    if (ajctrl.getLocation().equals("")) {
                        // current location is root
                        // not allowed to delete
                        this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", TextUtil.text("Root cannot be deleted"));
                        break;
                    }
                    // copy current data for undo
                    this.ident.attrUtil.ajspSaveUndoInfo(ajctrl, ajsp, ajform);
                    // delete current attrjsp
                    checkres = this.ident.attrUtil.ajspDeleteNode("CURRENT", ajctrl, ajsp, ajform);
                    // If the delete fails, the objects are not written back, but undo data was
                    // already saved.
                    if (checkres == null) {
                        checkres = "";
                    }
                    if (!checkres.equals("")) {
                        this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkres);
                        break;
                    }
                    session.setAttribute("ajsp", ajsp);
                    session.setAttribute("ajctrl", ajctrl);
                    session.setAttribute("ajform", ajform); 
                    break;
                case "delsub": // delete the subs of the current item
                    // copy current data for undo
                    this.ident.attrUtil.ajspSaveUndoInfo(ajctrl, ajsp, ajform);
                    // delete the subs
                    this.ident.attrUtil.ajspDeleteNode("SUBS", ajctrl, ajsp, ajform);
                    session.setAttribute("ajsp", ajsp);
                    session.setAttribute("ajctrl", ajctrl);
                    session.setAttribute("ajform", ajform); 
                    break;
                default:
                    return new RedirectView("/error", true, false);
            }
        } catch (IllegalStateException e) {
        }
        return new RedirectView(target, true, false);
    }
}
