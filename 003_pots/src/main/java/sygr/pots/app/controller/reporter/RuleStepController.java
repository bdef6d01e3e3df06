/*
 * Serves the edit screen for one step of a rule, with all working state kept in the HTTP session.
 * The start handler renders reporter/RuleStepEdit from the RuleStepEditForm under "rsef", which
 * must already be in session, plus a list of action types. The POST handler stores the posted form
 * under "rsef". On "ok" it validates the form and merges it, together with the original form under
 * "orirsef", into the RuleDetailsEditForm under "rdform", then returns to
 * /reporter/ruledetailstart. Cancel, back and a successful save remove "rsef"; a failed check
 * keeps it and redirects to the start handler with the error text. Each handler first runs
 * ident.au.check for MASTER_RULE and follows any redirect it asks for.
 */
package sygr.pots.app.controller.reporter;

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

import sygr.pots.app.model.form.RuleDetailsEditForm;
import sygr.pots.app.model.form.RuleStepEditForm;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

/**
 *
 * needs the bean rmUtil
 *
 */
@WebController
public class RuleStepController {

    /**
     * The handlers reach the helpers they use through the fields of ident (jspUtil, rmUtil, au,
     * logg). If the constructor got null, these fields stay null and every handler's guards
     * redirect to /error.
     */
    private Ident   ident = null;
    private LogUtil logg  = null;

    /**
     * logg is copied from ident once, here, and stays null when ident is null, which the handlers'
     * guards turn into a redirect to /error.
     */
    public RuleStepController(Ident pident) {
        ident = pident;
        if (null != ident) logg = ident.logg;
    }

    /**
     * start rulestep edit form
     *
     * session contains the rulestep edit form
     * currently under edit
     *
     */
    @RequestMapping(value="/reporter/rulestepeditstart", method = RequestMethod.GET )
    public ModelAndView rulestepEditStart(HttpSession session, HttpServletRequest request) throws Exception {

        // The guards run before anything else so that missing helpers or request objects end in a
        // redirect to /error rather than a NullPointerException. The "redirect:" prefix makes
        // Spring send a redirect instead of rendering a view.
        if (null == ident)            return new ModelAndView("redirect:/error");
        if (null == ident.jspUtil)    return new ModelAndView("redirect:/error");
        if (null == logg)             return new ModelAndView("redirect:/error");
        if (null == session)          return new ModelAndView("redirect:/error");
        if (null == request)          return new ModelAndView("redirect:/error");

        // The model is built before the access check; it is simply dropped when the check or any
        // later step returns a different view.
        ModelAndView model = new ModelAndView("reporter/RuleStepEdit");

        logg.rulem("RuleStepController.rulestepEditStart: start");

        if (null == ident.au)         return new ModelAndView("redirect:/error");
        // When the check asks for a redirect, its getGotomodel value is used unchanged as the view
        // name, so the user never reaches the step form.
        WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");
        if (webid.getRedirect()) {
            return new ModelAndView(webid.getGotomodel() );
        }

        try {
            // get step edit form from session
            logg.rulem("RuleStepController.rulestepEditStart: get the step edit form from session");
            RuleStepEditForm rsef = null;
            // Anything under "rsef" that is not a RuleStepEditForm is treated as absent, so a
            // missing or differently typed attribute leads to /error rather than a
            // ClassCastException. Opening this URL without a prepared form therefore fails.
            Object o = session.getAttribute("rsef");
            if (null != o) {
                if (o instanceof RuleStepEditForm) {
                    rsef = (RuleStepEditForm) o;
                }
            }
            if (null == rsef) {
                logg.rulem("RuleStepController.rulestepEditStart: rsef not received from session");
                return new ModelAndView("redirect:/error");
            }

            // log session content
            ident.rmUtil.logRuleStepEditForm("RuleStepController.rulestepEditStart", rsef);

            // dropdown lists
            logg.rulem("RuleStepController.rulestepEditStart: obtain drop-down lists");
            // A null result is replaced by an empty map so the view always receives an "aclist"
            // object, possibly with no entries.
            TreeMap<String,String> aclist = ident.rmUtil.listOfActionTypes();
            if (null == aclist) { aclist = new TreeMap<String,String>(); }

            // navigation item back to the detail edit screen
            webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporter/rulestepeditinputback");

            // The view gets its data under these names: webid with the added back link, rsef,
            // aclist, logg, currentpage with the translated RULESEDITHEADER text, and ident.
            model.addObject("webid", webid);
            // send step edit for to model
            logg.rulem("RuleStepController.rulestepEditStart: send step edit form to model");
            model.addObject("rsef", rsef);

            // send droplist to model
            logg.rulem("RuleStepController.rulestepEditStart: send drop-down list to model");
            model.addObject("aclist", aclist);

            model.addObject("logg", ident.logg);

            model.addObject("currentpage", TextUtil.text("RULESEDITHEADER"));
            model.addObject("ident", ident);

            return model;

        } catch (IllegalStateException e) {

            // HttpSession.getAttribute and related calls throw IllegalStateException on an
            // invalidated session; that case is sent to the error page.
            return new ModelAndView("redirect:/error");

        }

    }

    /**
     * cancel rulestep edit form
     *
     */
    @RequestMapping(value="/reporter/rulestepeditinputback", method = RequestMethod.GET )
    public View rulestepEditFormInputBack(HttpSession session, HttpServletRequest request) throws Exception {

        // RedirectView with contextRelative true puts the application context path in front of
        // "/error", and http10Compatible false makes Spring answer with status 303.
        if (null == ident)            return new RedirectView("/error", true, false);
        if (null == ident.jspUtil)    return new RedirectView("/error", true, false);
        if (null == ident.rmUtil)     return new RedirectView("/error", true, false);
        if (null == logg)             return new RedirectView("/error", true, false);
        if (null == session)          return new RedirectView("/error", true, false);
        if (null == request)          return new RedirectView("/error", true, false);

        if (null == ident.au)         return new RedirectView("/error", true, false);
        WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");
        if (webid.getRedirect()) {
            // This handler returns a View, so it uses getGotoview where the start handler used
            // getGotomodel.
            return new RedirectView(webid.getGotoview(), true, false);
        }

        // clean session and return to the detail edit start screen
        try {
            // Any failure while removing "rsef" is ignored so the user is always sent back to the
            // details screen. "rdform" in session is left as it was, which drops all edits to the
            // step.
            session.removeAttribute("rsef");
        } catch (Exception ex)  {}
        return new RedirectView("/reporter/ruledetailstart", true, false);
    }

    /**
     * process input from rulestep edit form
     *
     */
    @RequestMapping(value="/reporter/rulestepeditinput/{action}", method = RequestMethod.POST )
    public View rulestepEditFormInput(@PathVariable("action") String action,
                                         @ModelAttribute RuleStepEditForm rsef,
                                         HttpSession session, HttpServletRequest request) throws Exception {

        // action comes from the URL path. Only "cancel" and "ok" are handled, and any other value
        // ends at /error through the default branch.
        if (null == ident)            return new RedirectView("/error", true, false);
        if (null == ident.jspUtil)    return new RedirectView("/error", true, false);
        if (null == ident.rmUtil)     return new RedirectView("/error", true, false);
        if (null == logg)             return new RedirectView("/error", true, false);
        if (null == action)           return new RedirectView("/error", true, false);
        if (null == rsef)             return new RedirectView("/error", true, false);
        if (null == session)          return new RedirectView("/error", true, false);
        if (null == request)          return new RedirectView("/error", true, false);

        logg.rulem("RuleStepController.rulestepEditFormInput: start action = " + action);

        if (null == ident.au)         return new RedirectView("/error", true, false);
        WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");
        if (webid.getRedirect()) {
            return new RedirectView(webid.getGotoview(), true, false);
        }

        try {

            // save the step edit form current content
            logg.rulem("RuleStepController.rulestepEditFormInput: save the step edit form from JSP to session");
            // The form is stored first so the session always holds the values just posted,
            // whichever branch follows; the cancel branch removes it again right away.
            session.setAttribute("rsef", rsef);

            // log form content
            logg.rulem("RuleStepController.rulestepEditFormInput: content of the form from JSP:");
            ident.rmUtil.logRuleStepEditForm("RuleStepController.RuleStepController.rulestepEditFormInput", rsef);

            switch (action) {

                case "cancel" : {
                    // clean session and return to the detail edit start screen
                    logg.rulem("RuleStepController.rulestepEditFormInput: cancel: clean up session and return to the detail edit start");
                    session.removeAttribute("rsef");
                    return new RedirectView("/reporter/ruledetailstart", true, false);
                }

                case "ok" : {

                    logg.rulem("RuleStepController.rulestepEditFormInput: executing OK:");

                    logg.rulem("RuleStepController.rulestepEditFormInput: check the inputs");
                    // The check returns error text for the user, and null and an empty string both
                    // mean the form is valid. For example, null becomes "" below and takes the
                    // save path, while any non-empty text is shown as an ERROR message on the step
                    // screen.
                    String errorList = ident.rmUtil.checkRuleStepEditForm(rsef);

                    if (null == errorList) errorList = "";
                    if (errorList.equals("")) {
                        logg.rulem("RuleStepController.rulestepEditFormInput: get the original step edit form from session");
                        RuleStepEditForm orirsef = null;
                        // The form as it was before editing must be in session under "orirsef";
                        // without it the save stops at /error and rdform stays unchanged. This
                        // class reads "orirsef" but never sets or removes it.
                        Object o = (RuleStepEditForm) session.getAttribute("orirsef");
                        if (null != o) {
                            if (o instanceof RuleStepEditForm) {
                                orirsef = (RuleStepEditForm) o;
                            }
                        }
                        if (null == orirsef) {
                            logg.rulem("RuleStepController.rulestepEditFormInput: orirsef not received from session");
                            return new RedirectView("/error", true, false);
                        }

                        logg.rulem("RuleStepController.rulestepEditFormInput: content of original step edit form:");
                        ident.rmUtil.logRuleStepEditForm("RuleStepController.RuleStepController.rulestepEditFormInput", orirsef);

                        // get the details edit form from session
                        logg.rulem("RuleStepController.rulestepEditFormInput: get the details edit form from session");
                        RuleDetailsEditForm rdform = null;
                        // The details form under "rdform" receives the step change; without it the
                        // save stops at /error.
                        o = session.getAttribute("rdform");
                        if (null != o) {
                            if (o instanceof RuleDetailsEditForm) {
                                rdform = (RuleDetailsEditForm) o;
                            }
                        }
                        if (null == rdform) {
                            logg.rulem("RuleStepController.rulestepEditFormInput: rdform not received from session");
                            return new RedirectView("/error", true, false);
                        }

                        logg.rulem("RuleStepController.rulestepEditFormInput: content of the detail edit form before update:");
                        ident.rmUtil.logRuleDetailsEditForm("RuleStepController.rulestepEditFormInput", rdform);

                        // update the step data into the details form
                        logg.rulem("RuleStepController.rulestepEditFormInput: update the step in the detail edit form");
                        // No return value is used. The same rdform object is logged afterwards and
                        // stored back, so updateStep's changes to that object are what gets saved
                        // under "rdform".
                        ident.rmUtil.updateStep(rsef, orirsef, rdform);

                        logg.rulem("RuleStepController.rulestepEditFormInput: content of the detail edit form after update:");
                        ident.rmUtil.logRuleDetailsEditForm("RuleStepController.rulestepEditFormInput", rdform);

                        // store the detail edit form into session
                        logg.rulem("RuleStepController.rulestepEditFormInput: save the updated detail edit form into session");
                        // The updated object is written back under "rdform" before "rsef" is
                        // cleared and the success message is queued.
                        session.setAttribute("rdform", rdform);

                        // add info message into session
                        ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("STEPSAVED"));

                        // clean session RULE STEP EDIT FORM
                        session.removeAttribute("rsef");

                        logg.rulem("RuleStepController.rulestepEditFormInput: return to the detail edit start screen");
                        return new RedirectView("/reporter/ruledetailstart", true, false);

                    } else {

                        // errorlist not empty, return to the step edit form
                        logg.rulem("RuleStepController.rulestepEditFormInput: ERROR: return to step edit start");

                        // store the step edit form into session
                        session.setAttribute("rsef", rsef);

                        // add info message into session
                        ident.jspUtil.jspInfoAddToSession(session, "ERROR", errorList);

                        // return to edit step form path
                        return new RedirectView("/reporter/rulestepeditstart", true, false);
                    }

                }

                // This branch is reached for any action other than "cancel" or "ok". "rsef" has
                // already been overwritten with the posted form and stays in session.
                default: {
                    logg.rulem("RuleStepController.rulestepEditFormInput: wrong action");
                    return new RedirectView("/error", true, false);
                }

            }

        } catch (IllegalStateException e) {

            // An invalidated session makes the session calls throw IllegalStateException, which
            // ends at /error; other exceptions propagate to Spring.
            return new RedirectView("/error", true, false);

        }

    }
}
