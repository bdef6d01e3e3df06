/*
 * Serves the edit screen for one variable of a rule, keeping its working state in the HTTP
 * session. The start handler needs the RuleVariableEditForm under "rvef" and the Rule under
 * "rule"; it builds an attribute list from that rule and renders reporter/RuleVariableEdit. The
 * POST handler stores the posted form under "rvef". On "ok" it validates the form and merges it,
 * together with the original under "orirvef", into the RuleDetailsEditForm under "rdform" before
 * returning to /reporter/ruledetailstart. Cancel, back and a successful save remove "rvef", while
 * a failed check keeps it and redirects to the start handler with the error text. Each handler
 * first runs ident.au.check for MASTER_RULE and follows any redirect it requests.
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
import sygr.pots.app.model.form.RuleVariableEditForm;
import sygr.pots.app.model.master.Rule;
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
public class RuleVariableController {

    /**
     * The handlers reach the helpers they use through the fields of ident (rmUtil, jspUtil, au,
     * logg). If the constructor receives null, every handler's guards redirect to /error.
     */
    private Ident   ident = null;
    private LogUtil logg  = null;

    /**
     * logg is copied out of ident once, here; with a null ident both fields stay null.
     */
    public RuleVariableController(Ident pident) {
        ident = pident;
        if (null != ident) logg = ident.logg;
    }

    /**
     * start rulevariable edit form
     *
     * JSP :
     * session contains the rulevariable edit form currently under edit
     *
     */
    @RequestMapping(value="/reporter/rulevariableeditstart", method = RequestMethod.GET )
    public ModelAndView rulevariableEditStart(HttpSession session, HttpServletRequest request) throws Exception {

        // rmUtil is checked here as well, because it is used below to log the forms and build the
        // attribute list. Each missing piece redirects to /error instead of throwing.
        if (null == ident)            return new ModelAndView("redirect:/error");
        if (null == ident.rmUtil)     return new ModelAndView("redirect:/error");
        if (null == ident.jspUtil)    return new ModelAndView("redirect:/error");
        if (null == logg)             return new ModelAndView("redirect:/error");
        if (null == session)          return new ModelAndView("redirect:/error");
        if (null == request)          return new ModelAndView("redirect:/error");

        // The model is created ahead of the access check and is discarded whenever an early return
        // picks another view.
        ModelAndView model = new ModelAndView("reporter/RuleVariableEdit");

        logg.rulem("RuleVarialbleController.rulevariableEditStart: start");

        if (null == ident.au)         return new ModelAndView("redirect:/error");
        // A requested redirect uses the check's getGotomodel value directly as the view name.
        WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");
        if (webid.getRedirect()) {
            return new ModelAndView(webid.getGotomodel() );
        }

        try {
            // get variable edit form from session
            logg.rulem("RuleVarialbleController.rulevariableEditStart: get variable edit form from session");
            RuleVariableEditForm rvef = null;
            // Only a RuleVariableEditForm counts. A missing or differently typed "rvef" attribute
            // sends the user to /error, so this screen cannot be opened without a prepared form.
            Object o = session.getAttribute("rvef");
            if (null != o) {
                if (o instanceof RuleVariableEditForm) {
                    rvef = (RuleVariableEditForm) o;
                }
            }
            if (null == rvef) {
                logg.rulem("RuleVarialbleController.rulevariableEditStart: rvef not received from session");
                return new ModelAndView("redirect:/error");
            }

            // log form content
            logg.rulem("RuleVarialbleController.rulevariableEditStart: content of the variable edit form:");
            ident.rmUtil.logRuleVariableEditForm("RuleVarialbleController.rulevariableEditStart", rvef);

            // get the rule from session
            logg.rulem("RuleVarialbleController.rulevariableEditStart: get RULE from session");
            Rule rule = null;
            // The Rule under "rule" is also required, because the attribute choices are computed
            // from it; without it the screen goes to /error.
            o = session.getAttribute("rule");
            if (null != o) {
                if (o instanceof Rule) {
                    rule = (Rule) o;
                }
            }
            if (null == rule) {
                logg.rulem("RuleVarialbleController.rulemainEditStart: rule not received from session");
                return new ModelAndView("redirect:/error");
            }

            // log rule
            logg.rulem("RuleVarialbleController.rulevariableEditStart: content of the rule:");
            ident.rmUtil.logRule("RuleVarialbleController.rulevariableEditStart", rule);

            // dropdown lists
            logg.rulem("RuleVarialbleController.rulevariableEditStart: get dropdown lists");
            // listOfAttributes builds the drop-down entries from the current rule. A null result
            // becomes an empty map so the view always gets "atlist".
            TreeMap<String,String> atlist = ident.rmUtil.listOfAttributes(rule);
            if (null == atlist) { atlist = new TreeMap<String,String>(); }

            // navigation item back to the detail edit screen
            webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporter/rulevariableeditinputback");

            // The view gets its data under these names: webid with the back link, rvef, atlist,
            // logg, currentpage holding the RULEVEDITHEADER text, and ident.
            model.addObject("webid", webid);
            // send form to model
            logg.rulem("RuleVarialbleController.rulevariableEditStart: pass variable edit form to model");
            model.addObject("rvef", rvef);

            // send drop-down list to model
            logg.rulem("RuleVarialbleController.rulevariableEditStart: pass dropdown list to model");
            model.addObject("atlist", atlist);

            model.addObject("logg", ident.logg);

            model.addObject("currentpage", TextUtil.text("RULEVEDITHEADER"));
            model.addObject("ident", ident);

            return model;

        } catch (IllegalStateException e) {

            // Session calls on an invalidated session throw IllegalStateException. That case is
            // mapped to the error page, while other exceptions propagate.
            return new ModelAndView("redirect:/error");

        }

    }

    /**
     * cancel rulevariable edit form
     *
     */
    @RequestMapping(value="/reporter/rulevariableeditinputback", method = RequestMethod.GET )
    public View rulevariableEditFormInputBack(HttpSession session, HttpServletRequest request) throws Exception {

        // These handlers return RedirectView objects. contextRelative true puts the context path
        // in front of each path, and http10Compatible false gives status 303.
        if (null == ident)            return new RedirectView("/error", true, false);
        if (null == ident.jspUtil)    return new RedirectView("/error", true, false);
        if (null == ident.rmUtil)     return new RedirectView("/error", true, false);
        if (null == logg)             return new RedirectView("/error", true, false);
        if (null == session)          return new RedirectView("/error", true, false);
        if (null == request)          return new RedirectView("/error", true, false);

        if (null == ident.au)         return new RedirectView("/error", true, false);
        WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");
        if (webid.getRedirect()) {
            // Because a View is returned here, the check's getGotoview value is used, not
            // getGotomodel.
            return new RedirectView(webid.getGotoview(), true, false);
        }

        // clean session and return to the detail edit start screen
        try {
            // Removal failures are swallowed so the back link always returns to the details
            // screen. "rdform" is untouched, so unsaved variable edits are dropped.
            session.removeAttribute("rvef");
        } catch (Exception ex)  {}
        return new RedirectView("/reporter/ruledetailstart", true, false);
    }

    /**
     * process input from rulevariable edit form
     *
     */
    @RequestMapping(value="/reporter/rulevariableeditinput/{action}", method = RequestMethod.POST )
    public View rulevariableEditFormInput(@PathVariable("action") String action,
                                         @ModelAttribute RuleVariableEditForm rvef,
                                         HttpSession session, HttpServletRequest request) throws Exception {

        // The guards also cover the path variable and the bound form. Spring normally supplies
        // both, but a null still ends at /error instead of a NullPointerException in the switch.
        if (null == ident)            return new RedirectView("/error", true, false);
        if (null == ident.jspUtil)    return new RedirectView("/error", true, false);
        if (null == ident.rmUtil)     return new RedirectView("/error", true, false);
        if (null == logg)             return new RedirectView("/error", true, false);
        if (null == action)           return new RedirectView("/error", true, false);
        if (null == rvef)             return new RedirectView("/error", true, false);
        if (null == session)          return new RedirectView("/error", true, false);
        if (null == request)          return new RedirectView("/error", true, false);

        logg.rulem("RuleVariableController.rulevariableEditFormInput: start action = " + action);

        if (null == ident.au)         return new RedirectView("/error", true, false);
        WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");
        if (webid.getRedirect()) {
            return new RedirectView(webid.getGotoview(), true, false);
        }

        try {

            // save the variable edit form current content
            logg.rulem("RuleVariableController.rulevariableEditFormInput: save the variable edit form from JSP to session");
            // The form is saved before branching so the session reflects what was just posted.
            // Cancel removes it again, and the error path keeps it for the start handler to
            // redisplay.
            session.setAttribute("rvef", rvef);

            // log form content
            logg.rulem("RuleVariableController.rulevariableEditFormInput: content of the variable edit form:");
            ident.rmUtil.logRuleVariableEditForm("RuleVariableController.rulevariableEditFormInput", rvef);

            // Only "cancel" and "ok" are known actions; any other path segment falls to the
            // default branch.
            switch (action) {

                case "cancel" : {
                    // clean session and return to the detail edit start screen
                    logg.rulem("RuleVariableController.rulevariableEditFormInput: cancel: clean up and retunr to detail edit start");

                    session.removeAttribute("rvef");
                    return new RedirectView("/reporter/ruledetailstart", true, false);
                }

                case "ok" : {

                    logg.rulem("RuleVariableController.rulevariableEditFormInput: executing OK:");

                    logg.rulem("RuleVariableController.rulevariableEditFormInput: check the input");
                    // The check returns the validation message text, and null is turned into ""
                    // below, so both null and "" mean the form is valid. If, for example, two
                    // problems are reported in one string, the whole string is queued as a single
                    // ERROR message and the user returns to the variable screen.
                    String errorList = ident.rmUtil.checkRuleVariableEditForm(rvef);

                    if (null == errorList) errorList = "";
                    if (errorList.equals("")) {

                        logg.rulem("RuleVariableController.rulevariableEditFormInput: get the original variable edit form from session");
                        RuleVariableEditForm orirvef = null;
                        // The pre-edit copy under "orirvef" must exist in session, or the save
                        // aborts to /error before rdform is touched. This class only reads that
                        // copy and never removes it.
                        Object o = session.getAttribute("orirvef");
                        if (null != o) {
                            if (o instanceof RuleVariableEditForm) {
                                orirvef = (RuleVariableEditForm) o;
                            }
                        }
                        if (null == orirvef) {
                            logg.rulem("RuleVariableController.rulevariableEditFormInput: orirvef not received from session");
                            return new RedirectView("/error", true, false);
                        }

                        logg.rulem("RuleVariableController.rulevariableEditFormInput: content of the original form:");
                        ident.rmUtil.logRuleVariableEditForm("RuleVariableController.rulevariableEditFormInput", orirvef);

                        // get the details edit form from session
                        logg.rulem("RuleVariableController.rulevariableEditFormInput: get the rule detail edit from from session");
                        RuleDetailsEditForm rdform = null;
                        // The details form under "rdform" is the target of the change. If it is
                        // missing, the save aborts to /error and "rvef" remains in session.
                        o = session.getAttribute("rdform");
                        if (null != o) {
                            if (o instanceof RuleDetailsEditForm) {
                                rdform = (RuleDetailsEditForm) o;
                            }
                        }
                        if (null == rdform) {
                            logg.rulem("RuleVariableController.rulevariableEditFormInput: rdform not received from session");
                            return new RedirectView("/error", true, false);
                        }

                        logg.rulem("RuleVariableController.rulevariableEditFormInput: content of the detail edit form:");
                        ident.rmUtil.logRuleDetailsEditForm("RuleVariableController.rulevariableEditFormInput", rdform);

                        // update the variable data into the details for
                        logg.rulem("RuleVariableController.rulevariableEditFormInput: update detail edit form");
                        // The return value is not used. rdform is logged again and written back
                        // afterwards, so updateVariable takes effect only through changes to this
                        // same object.
                        ident.rmUtil.updateVariable(rvef, orirvef, rdform);

                        logg.rulem("RuleVariableController.rulevariableEditFormInput: content of the detail edit form after update:");
                        ident.rmUtil.logRuleDetailsEditForm("RuleVariableController.rulevariableEditFormInput", rdform);

                        // store the detail edit form into session
                        logg.rulem("RuleVariableController.rulevariableEditFormInput: save the detail edit form into session");
                        // The updated details form is written back under "rdform"; then the
                        // success message is queued and "rvef" is cleared before redirecting.
                        session.setAttribute("rdform", rdform);

                        // add info message into session
                        ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("VARIABLESAVED"));

                        // clean session rule variable edit form
                        session.removeAttribute("rvef");

                        logg.rulem("RuleVariableController.rulevariableEditFormInput: return to detail edit start");
                        return new RedirectView("/reporter/ruledetailstart", true, false);

                    } else {

                        logg.rulem("RuleVariableController.rulevariableEditFormInput: ERROR, return to the variable edit start");

                        // store the variable edit form into session
                        session.setAttribute("rvef", rvef);

                        // add info message into session
                        ident.jspUtil.jspInfoAddToSession(session, "ERROR", errorList);

                        // The user goes back to the start handler, which re-reads "rvef" and
                        // "rule" from session and renders the form again with the posted values.
                        return new RedirectView("/reporter/rulevariableeditstart", true, false);
                    }



                }

                // Any unknown action ends at /error. "rvef" has already been replaced by the
                // posted form and is not cleared.
                default: {
                    logg.rulem("RuleVariableController.rulemainEditFormInput: wrong action");
                    return new RedirectView("/error", true, false);
                }

            }

        } catch (IllegalStateException e) {

            // An IllegalStateException from calls on an invalidated session ends at the error
            // page; anything else propagates to Spring.
            return new RedirectView("/error", true, false);

        }

    }
}
