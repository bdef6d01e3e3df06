package sygr.pots.app.controller.reporter;

import java.util.ArrayList;
import java.util.HashMap;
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

import sygr.pots.app.model.form.RuleListForm;
import sygr.pots.app.model.form.RuleListSelForm;
import sygr.pots.app.model.form.RuleMainEditForm;
import sygr.pots.app.model.master.Rule;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

@WebController
public class RuleMainController {

	private Ident ident = null;
	private LogUtil logg = null;
	
	// constructor
	public RuleMainController(Ident ident) {
		this.ident = ident;
		if (this.ident != null) this.logg = this.ident.logg;
	}

	// Master Data - General Rules - start
	// GET /reporter/rulemainliststart
	// try to get the RuleMainSelForm from session
	// if not found (i.e. not returned from another page) it is new, e.g. when the page is called from navigation,
	// create a new page and fill with list of rules
	// if found (i.e. returned from another page), use it to search the rules
	@RequestMapping(value = "/reporter/rulemainliststart", method = RequestMethod.GET)
	public ModelAndView rulemainListStart(HttpSession session, HttpServletRequest request) throws Exception {
		if (ident == null) return new ModelAndView("redirect:/error");
		if (ident.jspUtil == null) return new ModelAndView("redirect:/error");
		if (ident.rmUtil == null) return new ModelAndView("redirect:/error");
		if (this.logg == null) return new ModelAndView("redirect:/error");
		if (session == null) return new ModelAndView("redirect:/error");
		if (request == null) return new ModelAndView("redirect:/error");
		ModelAndView model = new ModelAndView("reporter/RuleMainList");
		this.logg.rulem("RuleMainController.rulemainListStart: start");
		// check authorization
		if (ident.au == null) return new ModelAndView("redirect:/error");
		WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");
		if (webid.getRedirect()) {
			return new ModelAndView(webid.getGotomodel());
		}
		try {
			// try to get the RuleSelForm from session
			Object o = session.getAttribute("rlselform");
			RuleListSelForm rmselform = (o instanceof RuleListSelForm) ? (RuleListSelForm) o : null;
			// not found (e.g. not returned from another page): new page fill with list of rules
			if (rmselform == null) {
				this.logg.rulem("RuleMainController.rulemainListStart: no RuleListSelForm in session, creating new");
				rmselform = new RuleListSelForm();
			// found RuleSelForm: use it to search
			} else {
				this.logg.rulem("RuleMainController.rulemainListStart: found RuleListSelForm in session");
				session.removeAttribute("rlselform");
			}
			ident.rmUtil.logRuleListSelForm("RuleMainController.rulemainListStart", rmselform);
			// get the list of rules
			this.logg.rulem("RuleMainController.rulemainListStart: obtain list of rules");
			ArrayList<RuleListForm> rmlist = ident.rmUtil.getRuleList(webid, rmselform.getRuleid(), rmselform.getDescription(), rmselform.getPottype(), rmselform.getBalltype());
			if (rmlist == null) rmlist = new ArrayList<RuleListForm>();
			ident.rmUtil.logRuleListFormList("RuleMainController.rulemainListStart", rmlist);
			// add menu items
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporter/rulemainlistnavi/back");
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"New\">&#x1F5CB;</span>", "/reporter/rulemainlistnavi/new");
			// into the model
			model.addObject("webid", webid);
			model.addObject("logg", ident.logg);
			// - list of rules
			this.logg.rulem("RuleMainController.rulemainListStart: send list of rules to model");
			model.addObject("rmlist", rmlist);
			// - selection form
			this.logg.rulem("RuleMainController.rulemainListStart: send rule selection form to model");
			model.addObject("rmselform", rmselform);
			// APPTITLE and page header
			model.addObject("currentpage", TextUtil.text("RULEMLISTHEADER"));
			this.logg.rulem("RuleMainController.rulemainListStart: calling JSP reporter/RuleMainList");
			// common stuff
			model.addObject("ident", ident);
		} catch (java.lang.IllegalStateException ise) {
			return new ModelAndView("redirect:/error");
		}
        return model;
    }

	// Master Data - General Rules - list - navigation
    @RequestMapping(value = "/reporter/rulemainlistnavi/{action}", method = RequestMethod.GET)
    public View rulemainListNavi(@PathVariable("action") String action, HttpSession session, HttpServletRequest request) throws Exception {
		if (ident == null) return new RedirectView("/error", true, false);
		if (this.logg == null) return new RedirectView("/error", true, false);
		if (action == null) return new RedirectView("/error", true, false);
		if (session == null) return new RedirectView("/error", true, false);
		if (request == null) return new RedirectView("/error", true, false);
		this.logg.rulem("RuleMainController.rulemainListNavi: start, action " + action);
		// check authorization
		if (ident.au == null) return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");
		if (webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}
        switch(action) {
        case "back":
        	this.logg.rulem("RuleMainController.rulemainListNavi: going back to the Master Data webpage");
        	return new RedirectView("/reporterhome/masterdata", true, false);
        case "new":
        	this.logg.rulem("RuleMainController.rulemainListNavi: going to create new rule");
            return new RedirectView("/reporter/rulemainlist/new/dummy", true, false);
        default:
        	this.logg.rulem("RuleMainController.rulemainListNavi: ERROR, not supported navigation");
            return new RedirectView("/error", true, false);
        }
	}

	// Master Data - General Rules start - execute action
	// the selection form is saved to session and used by the list start
	@RequestMapping(value = "/reporter/rulemainlistselform/{action}", method = RequestMethod.POST)
    public View rulemainListSelFormInput(@PathVariable("action") String action, @ModelAttribute RuleListSelForm rmselform, HttpSession session, HttpServletRequest request) throws Exception {
		if (ident == null) return new RedirectView("/error", true, false);
		if (this.logg == null) return new RedirectView("/error", true, false);
		if (action == null) return new RedirectView("/error", true, false);
		if (rmselform == null) return new RedirectView("/error", true, false);
		if (session == null) return new RedirectView("/error", true, false);
		if (request == null) return new RedirectView("/error", true, false);
		String target = "/reporter/rulemainliststart";
		this.logg.rulem("RuleMainController.rulemainListSelFormInput: start action = " + action);
		// check authorization
		if (ident.au == null) return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");
		if (webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}
		switch (action) {
		case "ok":
			this.logg.rulem("RuleMainController.rulemainListSelFormInput: save rule selection form to session");
			try {
				session.setAttribute("rlselform", rmselform);
			} catch (java.lang.IllegalStateException ise) {
			}
			this.logg.rulem("RuleMainController.rulemainListSelFormInput: go back to start of rules list");
			return new RedirectView(target, true, false);
		default:
			this.logg.rulem("rulemainListSelFormInput: wrong action");
			return new RedirectView("/error", true, false);
		}
	}

	// Rule List - action in a row - see row action buttons in the list
	// - Edit - edit rule in yet another page
	// - Delete - delete the rule in a row
	// - New - new rule -> rule edit page
	// - Copy - create a rule from a copy of an existing rule
	@RequestMapping(value = "/reporter/rulemainlist/{action}/{ruleid}", method = RequestMethod.GET)
    public View rulemainListRowAction(@PathVariable("action") String action, @PathVariable("ruleid") String ruleid, HttpSession session, HttpServletRequest request) throws Exception {
		// verify parameters after being passed from the outside world
		if (ident == null) return new RedirectView("/error", true, false);
		if (ident.jspUtil == null) return new RedirectView("/error", true, false);
		if (ident.rmUtil == null) return new RedirectView("/error", true, false);
		if (this.logg == null) return new RedirectView("/error", true, false);
		if (action == null) return new RedirectView("/error", true, false);
		if (ruleid == null) return new RedirectView("/error", true, false);
		if (session == null) return new RedirectView("/error", true, false);
		if (request == null) return new RedirectView("/error", true, false);
		// get ruleid from url-compatible to java-compatible
		ruleid = Otr.fromurl(ruleid);
		// target page after the row action
		String target = "/reporter/rulemaineditstart";
		// create rule main edit form from db or new
		RuleMainEditForm rmef = new RuleMainEditForm();
		// and the rule record from db or new
		Rule rule = new Rule();
		// in the parameters, all is ok at this point
		this.logg.rulem("RuleMainController.rulemainListRowAction: start action = " + action + ", ruleid = " + ruleid);
		// check authorization
		if (ident.au == null) return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");
		if (webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}
		switch (action) {
		// EDIT or COPY
		case "edit":
		case "copy":
			// clean up session
			this.logg.rulem("RuleMainController.rulemainListRowAction: clean up session");
			ident.rmUtil.clearSession(session);
			// get a copy of the rule + fill the rule edit form
			this.logg.rulem("RuleMainController.rulemainListRowAction: get a copy of the rule + fill the rule edit form");
			rule = ident.rmUtil.prepareRuleEditCopy(action, ruleid, rmef);
			if (rule == null) return new RedirectView("/error", true, false);
			ident.rmUtil.logRule("RuleMainController.rulemainListRowAction", rule);
			ident.rmUtil.logRuleMainEditForm("RuleMainController.rulemainListRowAction", rmef);
			break;
		// DELETE - delete in DB, end here
		case "delete":
			this.logg.rulem("RuleMainController.rulemainListRowAction: delete rule id " + ruleid);
			ident.rmUtil.deleteRule(webid, ruleid);
			// clean up session
			this.logg.rulem("RuleMainController.rulemainListRowAction: clean up session");
			ident.rmUtil.clearSession(session);
			ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("RULEDELETED"));
			// redirect, go to reload the list
			this.logg.rulem("RuleMainController.rulemainListRowAction: going back to start of rules list");
			return new RedirectView("/reporter/rulemainliststart", true, false);
		// NEW
		case "new":
			// clean up session
			this.logg.rulem("RuleMainController.rulemainListRowAction: clean up session");
			ident.rmUtil.clearSession(session);
			// get a new empty rule
			this.logg.rulem("RuleMainController.rulemainListRowAction: preparing a new, empty rule");
			rule = ident.rmUtil.prepareRuleNew(rmef);
			if (rule == null) return new RedirectView("/error", true, false);
			ident.rmUtil.logRule("RuleMainController.rulemainListRowAction", rule);
			break;
		default:
			return new RedirectView("/error", true, false);
		}
		// save form into session
		try {
			this.logg.rulem("RuleMainController.rulemainListRowAction: save RuleMainEditForm into session");
			session.setAttribute("rmef", rmef);
			this.logg.rulem("RuleMainController.rulemainListRowAction: save Rule into session");
			session.setAttribute("rule", rule);
			this.logg.rulem("RuleMainController.rulemainListRowAction: save the action into session");
			session.setAttribute("action", action);
		} catch (java.lang.IllegalStateException ise) {
		}
		this.logg.rulem("Redirect to " + target);
		return new RedirectView(target, true, false);
	}

	// Master Data - Rule General Menu item Edit or New
	// get rule info from the session, check the session-received data
	// if anything is missing in session, go to the error page
	@RequestMapping(value = "/reporter/rulemaineditstart", method = RequestMethod.GET)
    public ModelAndView rulemainEditStart(HttpSession session, HttpServletRequest request) throws Exception {
		// verify parameters after being passed from the outside world
		if (ident == null) return new ModelAndView("redirect:/error");
		if (ident.jspUtil == null) return new ModelAndView("redirect:/error");
		if (ident.rmUtil == null) return new ModelAndView("redirect:/error");
		if (this.logg == null) return new ModelAndView("redirect:/error");
		if (session == null) return new ModelAndView("redirect:/error");
		if (request == null) return new ModelAndView("redirect:/error");
		ModelAndView model = new ModelAndView("reporter/RuleMainEdit");
		// parameters ok
		this.logg.rulem("RuleMainController.rulemainEditStart: start");
		// check authorization
		if (ident.au == null) return new ModelAndView("redirect:/error");
		WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");
		if (webid.getRedirect()) {
			return new ModelAndView(webid.getGotomodel());
		}
		try {
			// get rule main edit form from session
			this.logg.rulem("RuleMainController.rulemainEditStart: get RuleMainEditForm from session");
			Object o = session.getAttribute("rmef");
			RuleMainEditForm rmef = (o instanceof RuleMainEditForm) ? (RuleMainEditForm) o : null;
			if (rmef == null) {
				this.logg.rulem("RuleMainController.rulemainEditStart: rmef not received from session");
				return new ModelAndView("redirect:/error");
			}
			ident.rmUtil.logRuleMainEditForm("RuleMainController.rulemainEditStart:", rmef);
			// get rule from session
			this.logg.rulem("RuleMainController.rulemainEditStart: get Rule from session");
			Rule rule = (Rule) session.getAttribute("rule");
			if (rule == null) {
				this.logg.rulem("RuleMainController.rulemainEditStart: rule not received from session");
				return new ModelAndView("redirect:/error");
			}
			ident.rmUtil.logRule("RuleMainController.rulemainEditStart", rule);
			// get action from session
			this.logg.rulem("RuleMainController.rulemainEditStart: get action from session");
			Object o1 = session.getAttribute("action");
			String action = (o1 instanceof String) ? (String) o1 : null;
			if (action == null) {
				this.logg.rulem("RuleMainController.rulemainEditStart: action not received from session");
				return new ModelAndView("redirect:/error");
			}
			this.logg.rulem("RuleMainController.rulemainEditStart: action = " + action);
			// parameters ok
			// get the drop-down lists to the select elements throughout the form
			this.logg.rulem("RuleMainController.rulemainEditStart: obtain drop-down lists");
			// all rule types
			HashMap<String, String> rmrts = ident.rmUtil.listOfRuleTypes();
			if (rmrts == null) rmrts = new HashMap<String, String>();
			// all ball types
			TreeMap<String, String> rmbts = ident.mdLkUtil.listOfBallTypes(webid);
			if (rmbts == null) rmbts = new TreeMap<String, String>();
			// all pot types
			TreeMap<String, String> rmpts = ident.mdLkUtil.listOfPotTypes(webid);
			if (rmpts == null) rmpts = new TreeMap<String, String>();
			// all ball usages
			HashMap<String, String> rmbus = ident.rmUtil.listOfBallUsages();
			if (rmbus == null) rmbus = new HashMap<String, String>();
			// all rule plugins
			TreeMap<String, String> ruleplugins = ident.rmUtil.listOfPlugins();
			if (ruleplugins == null) ruleplugins = new TreeMap<String, String>();
			// all processing types
			TreeMap<Integer, String> proctypes = ident.rmUtil.listOfProcTypes();
			if (proctypes == null) proctypes = new TreeMap<Integer, String>();
			// add menu items
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporter/rulemaineditinput/getcancel");
			// into the model
			model.addObject("webid", webid);
			// the form
			this.logg.rulem("RuleMainController.rulemainEditStart: send RuleMainEditForm to model");
			model.addObject("rmef", rmef);
			// the dropdown list
			this.logg.rulem("RuleMainController.rulemainEditStart: send drop-down lists to model");
			model.addObject("rmrts", rmrts);
			model.addObject("rmbts", rmbts);
			model.addObject("rmpts", rmpts);
			model.addObject("rmbus", rmbus);
			model.addObject("ruleplugins", ruleplugins);
			model.addObject("proctypes", proctypes);
			// send action to model
			this.logg.rulem("RuleMainController.rulemainEditStart: send action to model");
			model.addObject("action", action);
			// log interface
			model.addObject("logg", ident.logg);
			// APPTITLE and page header
			model.addObject("currentpage", TextUtil.text("RULEMEDITHEADER"));
			// common stuff
			model.addObject("ident", ident);
		} catch (java.lang.IllegalStateException ise) {
			return new ModelAndView("redirect:/error");
		}
        return model;
    }

	// Master Data - Rule General Menu item Edit or New - End here - cancel
    @RequestMapping(value = "/reporter/rulemaineditinput/getcancel", method = RequestMethod.GET)
    public View rulemainEditFormInputGet(HttpSession session, HttpServletRequest request) throws Exception {
		if (session == null) return new RedirectView("/error", true, false);
		if (request == null) return new RedirectView("/error", true, false);
		// check authorization
		if (ident.au == null) return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");
		if (webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}
		// remove form from session (if exists)
		try {
			session.removeAttribute("rmef");
			session.removeAttribute("rule");
			session.removeAttribute("action");
		} catch (java.lang.IllegalStateException ise) {
		}
		return new RedirectView("/reporter/rulemainliststart", true, false);
	}

	// Master Data - Rule General Menu item Edit or New - start process action (save, cancel, edit rule detail)
	// the main edit form is saved to session first
	@RequestMapping(value = "/reporter/rulemaineditinput/{action}", method = RequestMethod.POST)
    public View rulemainEditFormInput(@PathVariable("action") String action, @ModelAttribute RuleMainEditForm rmef, HttpSession session, HttpServletRequest request) throws Exception {
		if (ident == null) return new RedirectView("/error", true, false);
		if (ident.jspUtil == null) return new RedirectView("/error", true, false);
		if (ident.rmUtil == null) return new RedirectView("/error", true, false);
		if (this.logg == null) return new RedirectView("/error", true, false);
		if (action == null) return new RedirectView("/error", true, false);
		if (rmef == null) return new RedirectView("/error", true, false);
		if (session == null) return new RedirectView("/error", true, false);
		if (request == null) return new RedirectView("/error", true, false);
		this.logg.rulem("RuleMainController.rulemainEditFormInput: start action = " + action);
		// check authorization
		if (ident.au == null) return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");
		if (webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}
		try {
			// save rule general data (main edit form) to session
			this.logg.rulem("RuleMainController.rulemainEditFormInput: RuleMainEditForm got from the JSP:");
			ident.rmUtil.logRuleMainEditForm("RuleMainController.rulemainEditFormInput", rmef);
			this.logg.rulem("RuleMainController.rulemainEditFormInput: save RuleMainEditForm to session");
			session.setAttribute("rmef", rmef);
			// what is to be done?
			switch (action) {
			// cancel
			case "cancel":
				// cancel - delete all session, return to start of Rule Main List
				this.logg.rulem("RuleMainController.rulemainEditFormInput: Cancel: remove RuleMainEditForm, Rule and Action from the session");
				session.removeAttribute("rmef");
				session.removeAttribute("rule");
				session.removeAttribute("action");
				this.logg.rulem("RuleMainController.rulemainEditFormInput: go back to the rule list start");
				return new RedirectView("/reporter/rulemainliststart", true, false);
			// OK action - save rule across all rule parts
			case "ok":
				this.logg.rulem("RuleMainController.rulemainEditFormInput: executing OK:");
				// get original action from session
				Object o = session.getAttribute("action");
				String oriaction = (o instanceof String) ? (String) o : null;
				if (oriaction == null) {
					this.logg.rulem("RuleMainController.rulemainEditFormInput: original action not received from session");
					return new RedirectView("/error", true, false);
				}
				this.logg.rulem("RuleMainController.rulemainEditFormInput: original action from session is " + oriaction);
				// all fields of the edit form checked here (for 'ok')
				this.logg.rulem("RuleMainController.rulemainEditFormInput: check the input form");
				String checkform = ident.rmUtil.checkRuleMainEditForm(webid, rmef, oriaction);
				if (checkform == null) checkform = "";
				if (!checkform.equals("")) {
					this.logg.rulem("RuleMainController.rulemainEditFormInput: ERROR in form, back to edit start");
					// keep session
					session.setAttribute("rmef", rmef);
					ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
					return new RedirectView("/reporter/rulemaineditstart", true, false);
				}
				this.logg.rulem("RuleMainController.rulemainEditFormInput: check ok");
				// to edit or to save the Rule, we need the actual Rule from the Session which we may have edited in the extended rule details screen already
				// update the rule from session with the data from the RuleMainEditForm
				// get the Rule from session
				this.logg.rulem("RuleMainController.rulemainEditFormInput: get Rule from Session");
				Object o1 = session.getAttribute("rule");
				Rule rule = (o1 instanceof Rule) ? (Rule) o1 : null;
				if (rule == null) {
					this.logg.rulem("RuleMainController.rulemainEditFormInput: rule not received from session");
					return new RedirectView("/error", true, false);
				}
				ident.rmUtil.logRule("RuleMainController.rulemainEditFormInput", rule);
				this.logg.rulem("RuleMainController.rulemainEditFormInput: update Rule from the Main edit form");
				rule = ident.rmUtil.updateRuleFromMainEditForm(rmef, rule);
				this.logg.rulem("RuleMainController.rulemainEditFormInput: UPDATED RULE:");
				ident.rmUtil.logRule("RuleMainController.rulemainEditFormInput", rule);
				this.logg.rulem("RuleMainController.rulemainEditFormInput: save updated rule to session");
				session.setAttribute("rule", rule);
				// ok save the updated rule
				this.logg.rulem("RuleMainController.rulemainEditFormInput: save updated Rule with original action " + oriaction);
				ident.rmUtil.saveRuleFull(webid, rule, oriaction);
				ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("RULESAVED"));
				// remove rule main form, rule and action from session
				this.logg.rulem("RuleMainController.rulemainEditFormInput: remove RuleMainEditForm, Rule and Action from the session");
				session.removeAttribute("rmef");
				session.removeAttribute("rule");
				session.removeAttribute("action");
				this.logg.rulem("RuleMainController.rulemainEditFormInput: go back to the rule list start");
				return new RedirectView("/reporter/rulemainliststart", true, false);
			// go to RuleDetail details - extended rules
			case "editruledetail":
				this.logg.rulem("RuleMainController.rulemainEditFormInput: executing EDIT RULE DETAIL:");
				// external rules have no details
				if (rmef.getRuletype().equals("EXT")) {
					this.logg.rulem("RuleMainController.rulemainEditFormInput: rule is external, no details, back to list");
					ident.jspUtil.jspInfoAddToSession(session, "WARNING", TextUtil.text("RULENOEXT"));
					// no details - redirect back to rule edit
					return new RedirectView("/reporter/rulemaineditstart", true, false);
				}
				// get the Rule from session
				this.logg.rulem("RuleMainController.rulemainEditFormInput: get the Rule from session");
				Object o2 = session.getAttribute("rule");
				Rule rule2 = (o2 instanceof Rule) ? (Rule) o2 : null;
				if (rule2 == null) {
					this.logg.rulem("rulemainEditFormInput: rule not received from session");
					return new RedirectView("/error", true, false);
				}
				ident.rmUtil.logRule("RuleMainController.rulemainEditFormInput", rule2);
				// update the rule from session with the data from the RuleMainEditForm
				this.logg.rulem("RuleMainController.rulemainEditFormInput: updating rule from the RuleMainInputForm");
				rule2 = ident.rmUtil.updateRuleFromMainEditForm(rmef, rule2);
				this.logg.rulem("RuleMainController.rulemainEditFormInput: updated rule:");
				ident.rmUtil.logRule("RuleMainController.rulemainEditFormInput", rule2);
				// save rule to session
				this.logg.rulem("RuleMainController.rulemainEditFormInput: save updated rule to session");
				session.setAttribute("rule", rule2);
				// ok redirect
				this.logg.rulem("RuleMainController.rulemainEditFormInput: go to rule detail start");
				return new RedirectView("/reporter/ruledetailstart", true, false);
			// not supported action
			default:
				this.logg.rulem("RuleMainController.rulemainEditFormInput: wrong action");
				return new RedirectView("/error", true, false);
			}
		} catch (java.lang.IllegalStateException ise) {
			return new RedirectView("/error", true, false);
		}
	}

}
