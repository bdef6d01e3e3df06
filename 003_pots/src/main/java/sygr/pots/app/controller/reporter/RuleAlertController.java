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

import sygr.pots.app.model.form.RuleAlertEditForm;
import sygr.pots.app.model.form.RuleDetailsEditForm;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

@WebController
public class RuleAlertController {
	private Ident ident = null;
	private LogUtil logg = null;
	public RuleAlertController(Ident ident) {
		this.ident = ident;
		if (this.ident != null)
			this.logg = this.ident.logg;
	}
	
	// Rule Detail Edit - Alert Edit Start [GET, implicit]: start alert edit
	// input: session with the alert edit form
	@RequestMapping(value = "/reporter/rulealerteditstart", method=RequestMethod.GET)
	public ModelAndView rulealertEditStart(HttpSession session, HttpServletRequest request) throws Exception {
		
		// [Basic-Zero] checks for non-null necessary services, session and request
		if (ident == null)                 return new ModelAndView("redirect:/error");
		if (ident.jspUtil == null)         return new ModelAndView("redirect:/error");
		if (ident.rmUtil == null)          return new ModelAndView("redirect:/error");
		if (logg == null)         return new ModelAndView("redirect:/error");
		if (session == null)      return new ModelAndView("redirect:/error");
		if (request == null)      return new ModelAndView("redirect:/error");
		
		// [Basic-One] initialize model and view
		final ModelAndView model = new ModelAndView("reporter/RuleAlertEdit");
		
		logg.rulem("RuleAlertController.rulealertEditStart: start");
		
		// [Basic-Two] checks for user identity
		if (ident.au == null)   return new ModelAndView("redirect:/error");               		// user identity
		WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");		// user identity and essential role check
		if (webid.getRedirect())  return new ModelAndView(webid.getGotomodel());			// redirect after not verified identity
		
		
		
		try {
			
			logg.rulem("RuleAlertController.rulealertEditStart: get the alert edit form from session");
			final Object o = session.getAttribute("raef");
			RuleAlertEditForm raef = null;
			if (o instanceof RuleAlertEditForm) raef = (RuleAlertEditForm) o;
			if (raef == null) {
				logg.rulem("RuleAlertController.rulealertEditStart: raef not received from session");
				return new ModelAndView("redirect:/error");
			}
			
			ident.rmUtil.logRuleAlertEditForm("RuleAlertController.rulealertEditStart", raef);
			
			logg.rulem("RuleAlertController.rulealertEditStart: obtain drop-down lists");
			// drop-down list of alert severities
			TreeMap<String,String> aslist = ident.rmUtil.listOfAlertSeverities();
			if (aslist == null) aslist = new TreeMap<String, String>();
		
			// [After-One] preset the back-next list; single page
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporter/rulealerteditinputback");
			
			// [After-Two] initialization (through parameters)
			model.addObject("webid", webid);
			
			// [After-Three] Pass the form into the model - object name must be exactly raef here
			logg.rulem("RuleAlertController.rulealertEditStart: pass alert edit form to model");
			model.addObject("raef", raef);
			logg.rulem("RuleAlertController.rulealertEditStart: pass drop-down list to model");
			model.addObject("aslist", aslist);
			
			// [After-Four] Additional services for JSP
			model.addObject("logg", ident.logg);
			model.addObject("currentpage", TextUtil.text("RULEAEDITHEADER"));
			//  [After-Five] pass my identity into model
			model.addObject("ident", ident);
			
			return model;
	
		}  catch (IllegalStateException e) {
			//  If the session has already been invalidated
			return new ModelAndView("redirect:/error");
		}
	
	}

	
	
	// Rule Detail Edit - Alert Edit Form Input Back [GET, explicit]: finish alert edit, back to rule detail edit form
	// input: edit form-related session attributes
	// invoked from itself
	@RequestMapping(value = "/reporter/rulealerteditinputback", method=RequestMethod.GET)
	public View rulealertEditFormInputBack(HttpSession session, HttpServletRequest request) throws Exception {
	
		// [Basic-Zero] checks for non-null necessary services, session and request
		if (ident == null)                 return new RedirectView("/error", true, false);
		if (ident.jspUtil == null)         return new RedirectView("/error", true, false);
		if (ident.rmUtil == null)          return new RedirectView("/error", true, false);
		if (logg == null)         return new RedirectView("/error", true, false);
		if (session == null)      return new RedirectView("/error", true, false);
		if (request == null)      return new RedirectView("/error", true, false);
		
		// [Basic-One] checks for user identity
		if (ident.au == null)   return new RedirectView("/error", true, false);               		// user identity
		WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");		// user identity and essential role check
		if (webid.getRedirect())  return new RedirectView(webid.getGotoview(), true, false);	// redirect after not verified identity
		
		
		
		// remove the rule alert edit form from session flow and go back to the edit, the rule detail edit form will be already in the session
		try {session.removeAttribute("raef");} catch (Exception e) {}
		return new RedirectView("/reporter/ruledetailstart", true, false);
		
		
		
	}
		
	
	
	// Rule Detail Edit - Alert Edit Form Input [POST, explicit]: save the rule alert edit into session and go back to rule detail edit form
	//  FORM input: alert edit form (only)
	//            session with rule detail edit form
	//  action = ok,  cancel
	// invoked from itself for alert record back
	@RequestMapping(value = "/reporter/rulealerteditinput/{action}", method=RequestMethod.POST)
	public View rulealertEditFormInput(@PathVariable("action") String action, @ModelAttribute RuleAlertEditForm raef, HttpSession session, HttpServletRequest request) throws Exception {
	
		// [Basic-Zero] checks for non-null necessary services, session and request
		if (ident == null)                 return new RedirectView("/error", true, false);
		if (ident.jspUtil == null)         return new RedirectView("/error", true, false);
		if (ident.rmUtil == null)          return new RedirectView("/error", true, false);
		if (logg == null)         return new RedirectView("/error", true, false);
		if (action == null)       return new RedirectView("/error", true, false);
		if (raef == null)         return new RedirectView("/error", true, false);
		if (session == null)      return new RedirectView("/error", true, false);
		if (request == null)      return new RedirectView("/error", true, false);
	
		logg.rulem("RuleAlertController.rulealertEditFormInput: start action = "+action);
		
		// [Basic-One] checks for user identity
		if (ident.au == null)   return new RedirectView("/error", true, false);               		// user identity
		WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");		// user identity and essential role check
		if (webid.getRedirect())  return new RedirectView(webid.getGotoview(), true, false);	// redirect after not verified identity
		

		
		
		
		try {
			
			logg.rulem("RuleAlertController.rulealertEditFormInput: alert edit form from JSP:");
			ident.rmUtil.logRuleAlertEditForm("RuleAlertController.rulealertEditFormInput", raef);
			logg.rulem("RuleAlertController.rulealertEditFormInput: save alert edit form to session");
			session.setAttribute("raef", raef);
			
			// processing of action
			switch (action) {
				
			// exclusive save
			case "ok":		
				logg.rulem("RuleAlertController.rulealertEditFormInput: executing OK:");
				
				// Check the input form 
				logg.rulem("RuleAlertController.rulealertEditFormInput: check the input form");
				String checkform = ident.rmUtil.checkRuleAlertEditForm(raef);
				if (checkform == null) checkform = "";
				// failed check 
				if (!checkform.equals("")) {
					logg.rulem("RuleAlertController.rulealertEditFormInput: ERROR in input form, return to alert edit start");
					session.setAttribute("raef", raef);
					ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
					return new RedirectView("/reporter/rulealerteditstart", true, false);
				} 
				
				logg.rulem("RuleAlertController.rulealertEditFormInput: get the original alert edit form from session");
				final Object o2 = session.getAttribute("oriraef");
				RuleAlertEditForm oriraef = null;
				if (o2 instanceof RuleAlertEditForm) oriraef = (RuleAlertEditForm) o2;
				if (oriraef == null) {
					logg.rulem("RuleAlertController.rulealertEditFormInput: oriraef not received from session");
					return new RedirectView("/error", true, false);
				}
				
				logg.rulem("RuleAlertController.rulealertEditFormInput: original alert edit form:");
				ident.rmUtil.logRuleAlertEditForm("RuleAlertController.rulealertEditFormInput", oriraef);
				
				logg.rulem("RuleAlertController.rulealertEditFormInput: get the rule detail edit form from session");
				final Object o = session.getAttribute("rdform");
				RuleDetailsEditForm rdform = null;
				if (o instanceof RuleDetailsEditForm) rdform = (RuleDetailsEditForm) o;
				if (rdform == null) {
					logg.rulem("RuleAlertController.rulealertEditFormInput: rdform not received from session");
					return new RedirectView("/error", true, false);
				}
				
				logg.rulem("RuleAlertController.rulealertEditFormInput: rule detail edit form content:");
				ident.rmUtil.logRuleDetailsEditForm("RuleAlertController.rulealertEditFormInput", rdform);
				
				// correct, update the detail edit
				logg.rulem("RuleAlertController.rulealertEditFormInput: update the alert in the detail edit form");
				ident.rmUtil.updateAlert(raef, oriraef, rdform);
				
				logg.rulem("RuleAlertController.rulealertEditFormInput: detail edit form after update:");
				ident.rmUtil.logRuleDetailsEditForm("RuleAlertController.rulealertEditFormInput", rdform);
				
				// save form into session
				logg.rulem("RuleAlertController.rulealertEditFormInput: save the detail edit form into session");
				session.setAttribute("rdform", rdform);
			
				// save successful; clean attributes for alert edit
				ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("ALERTSAVED"));
				logg.rulem("RuleAlertController.rulealertEditFormInput: remove the alert edit form from session");
				session.removeAttribute("raef");
				// forward to rule detail edit
				logg.rulem("RuleAlertController.rulealertEditFormInput: return to rule detail edit start");
				return new RedirectView("/reporter/ruledetailstart", true, false);
				
			// return without processing
			case "cancel":
				logg.rulem("RuleAlertController.rulealertEditFormInput: cancel, remove the alert edit form from session");
				session.removeAttribute("raef");
				logg.rulem("RuleAlertController.rulealertEditFormInput: return to rule detail edit start");
				return new RedirectView("/reporter/ruledetailstart", true, false);
			
			// unexpected action
			default: 
				logg.rulem("RuleAlertController.rulealertEditFormInput: wrong action");
				return new RedirectView("/error", true, false);
			
			
			}
		
		
			
		}  catch (IllegalStateException e) {
			//  If the session has already been invalidated
			return new RedirectView("/error", true, false);
		}
		
	}

	
}
