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
import sygr.pots.app.model.form.RuleExternEditForm;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

@WebController
public class RuleExternController {
	private Ident ident = null;
	private LogUtil logg = null;	
	public RuleExternController(Ident ident) {
		this.ident = ident;
		if (this.ident != null)
			this.logg = this.ident.logg;
	}

	// Rule Detail Edit - Rule Extern Details Edit Start [GET, implicit]: start extern edit
	// input: session with the rule extern edit form
	@RequestMapping(value = "/reporter/ruleexterneditstart", method=RequestMethod.GET)
	public ModelAndView ruleexternEditStart(HttpSession session, HttpServletRequest request) throws Exception {
		
		// [Basic-Zero] checks for non-null necessary services, session and request
		if (ident == null)        return new ModelAndView("redirect:/error");
		if (ident.jspUtil == null)         return new ModelAndView("redirect:/error");
		if (ident.rmUtil == null)          return new ModelAndView("redirect:/error");
		if (logg == null)         return new ModelAndView("redirect:/error");
		if (session == null)      return new ModelAndView("redirect:/error");
		if (request == null)      return new ModelAndView("redirect:/error");
		
		// [Basic-One] initialize model and view
		final ModelAndView model = new ModelAndView("reporter/RuleExternEdit");
		
		logg.rulem("RuleExternController.ruleexternEditStart: start");
		// [Basic-Two] checks for user identity
		if (ident.au == null)   return new ModelAndView("redirect:/error");               		// user identity
		WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");		// user identity and essential role check
		if (webid.getRedirect())  return new ModelAndView(webid.getGotomodel());				// redirect after not verified identity
		
		
		
		try {
			logg.rulem("RuleExternController.ruleexternEditStart: get the rule extern edit form from session");
			final Object o = session.getAttribute("reef");
			RuleExternEditForm reef = null;
			if (o instanceof RuleExternEditForm) reef = (RuleExternEditForm) o;
			if (reef == null) {
				logg.rulem("RuleExternController.ruleexternEditStart: reef not received from session");
				return new ModelAndView("redirect:/error");
			}
			
			logg.rulem("RuleExternController.ruleexternEditStart: rule extern edit form content:");
			ident.rmUtil.logRuleExternEditForm("RuleExternController.ruleexternEditStart", reef);
			
			// drop-down list of plugins
			TreeMap<String,String> ruleplugins = ident.rmUtil.listOfPlugins();
			if (ruleplugins == null) ruleplugins = new TreeMap<String, String>();
			
			// [After-One] preset the back-next list; single page
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporter/ruleexterneditinputback");
			
			// [After-Two] initialization (through parameters)
			model.addObject("webid", webid);
			
			// [After-Three] Pass the form into the model - object name must be exactly reef here
			logg.rulem("RuleExternController.ruleexternEditStart: pass extern edit form to model");
			model.addObject("reef", reef);
			model.addObject("ruleplugins", ruleplugins);
			
			// [After-Four] Additional services for JSP
			model.addObject("logg", ident.logg);
			model.addObject("currentpage", TextUtil.text("RULEEEDITHEADER"));
			// [After-Five] pass my identity into model
			model.addObject("ident", ident);
			
			return model;
	
		}  catch (IllegalStateException e) {
			//  If the session has already been invalidated
			return new ModelAndView("redirect:/error");
		}
	
	}

	
	
	
	// Rule Detail Edit - Rule Extern Edit Form Input Back[GET, explicit]: finish extern edit, back to rule detail edit form
	// input: edit form related session attributes
	// invoked from itself
	@RequestMapping(value = "/reporter/ruleexterneditinputback", method=RequestMethod.GET)
	public View ruleexternEditFormInputBack(HttpSession session, HttpServletRequest request) throws Exception {
	
		// [Basic-Zero] checks for non-null necessary services, session and request
		if (ident == null)        return new RedirectView("/error", true, false);
		if (ident.jspUtil == null)         return new RedirectView("/error", true, false);
		if (ident.rmUtil == null)          return new RedirectView("/error", true, false);
		if (logg == null)         return new RedirectView("/error", true, false);
		if (session == null)      return new RedirectView("/error", true, false);
		if (request == null)      return new RedirectView("/error", true, false);
		
		// [Basic-One] checks for user identity
		if (ident.au == null)   return new RedirectView("/error", true, false);               		// user identity
		WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");		// user identity and essential role check
		if (webid.getRedirect())  return new RedirectView(webid.getGotoview(), true, false);	// redirect after not verified identity
		
		
		
		
		// back from the form of the rule extern edit to the rule detail edit form with all the untouched settings
		try {session.removeAttribute("reef");} catch (Exception e) {}
		return new RedirectView("/reporter/ruledetailstart", true, false);
		
	}
		
	
	
	
	// Rule Detail Edit - Rule Extern Edit Form Input [POST, explicit]: save the rule extern edit into session and go back to rule detail edit form
	// input: extern edit form (only)
	//            session with rule detail edit form
	//  action = ok,  cancel
	// invoked from itself for extern record back
	@RequestMapping(value = "/reporter/ruleexterneditinput/{action}", method=RequestMethod.POST)
	public View ruleexternEditFormInput(@PathVariable("action") String action, @ModelAttribute RuleExternEditForm reef, HttpSession session, HttpServletRequest request) throws Exception {
	
		// [Basic-Zero] checks for non-null necessary services, session and request
		if (ident == null)        return new RedirectView("/error", true, false);
		if (ident.jspUtil == null)         return new RedirectView("/error", true, false);
		if (ident.rmUtil == null)          return new RedirectView("/error", true, false);
		if (logg == null)         return new RedirectView("/error", true, false);
		if (action == null)       return new RedirectView("/error", true, false);
		if (reef == null)         return new RedirectView("/error", true, false);
		if (session == null)      return new RedirectView("/error", true, false);
		if (request == null)      return new RedirectView("/error", true, false);
		
		logg.rulem("RuleExternController.ruleexternEditFormInput: start action = "+action);
		
		// [Basic-One] checks for user identity
		if (ident.au == null)   return new RedirectView("/error", true, false);               		// user identity
		WebId webid = ident.au.check(session, request, "", "", "MASTER_RULE", "");		// user identity and essential role check
		if (webid.getRedirect())  return new RedirectView(webid.getGotoview(), true, false);	// redirect after not verified identity

		
		
		try {
			
			logg.rulem("RuleExternController.ruleexternEditFormInput: save the extern edit from from JSP to session");
			ident.rmUtil.logRuleExternEditForm("RuleExternController.ruleexternEditFormInput", reef);
			session.setAttribute("reef", reef);
			
			// processing of action
			switch (action) {
				
			// exclusive save
			case "ok":		
				logg.rulem("RuleExternController.ruleexternEditFormInput: executing OK:");
				
				// Check the input form 
				logg.rulem("RuleExternController.ruleexternEditFormInput: check the input form");
				String checkform = ident.rmUtil.checkRuleExternEditForm(reef);
				if (checkform == null) checkform = "";
				// failed check 
				if (!checkform.equals("")) {
					logg.rulem("RuleExternController.ruleexternEditFormInput: ERROR in input form, back to extern edit start");
					session.setAttribute("reef", reef);
					ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
					return new RedirectView("/reporter/ruleexterneditstart", true, false);
				} 
				
				logg.rulem("RuleExternController.ruleexternEditFormInput: get the original edit form from session");
				final Object o2 = session.getAttribute("orireef");
				RuleExternEditForm orireef = null;
				if (o2 instanceof RuleExternEditForm) orireef = (RuleExternEditForm) o2;
				if (orireef == null) {
					logg.rulem("RuleExternController.ruleexternEditFormInput: orireef not received from session");
					return new RedirectView("/error", true, false);				
				}
			
				ident.rmUtil.logRuleExternEditForm("RuleExternController.ruleexternEditFormInput", orireef);
				
				logg.rulem("RuleExternController.ruleexternEditFormInput: get the rule detail edit form from session");
				final Object o = session.getAttribute("rdform");
				RuleDetailsEditForm rdform = null;
				if (o instanceof RuleDetailsEditForm) rdform = (RuleDetailsEditForm) o;
				if (rdform == null) {
					logg.rulem("RuleExternController.ruleexternEditFormInput: rdform not received from session");
					return new RedirectView("/error", true, false);
				}
				
				logg.rulem("RuleExternController.ruleexternEditFormInput: detail edit form content:");
				ident.rmUtil.logRuleDetailsEditForm("RuleExternController.ruleexternEditFormInput", rdform);
				
				// correct, update the detail edit
				logg.rulem("RuleExternController.ruleexternEditFormInput: update the extern in the detail edit form");
				ident.rmUtil.updateExtern(reef, orireef, rdform);
				logg.rulem("RuleExternController.ruleexternEditFormInput: detail edit form content after update:");
				ident.rmUtil.logRuleDetailsEditForm("RuleExternController.ruleexternEditFormInput", rdform);
				
				// save form into session
				logg.rulem("RuleExternController.ruleexternEditFormInput: save detail edit form into session");
				session.setAttribute("rdform", rdform);
			
				// save successful; clean attributes for extern edit
				ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("EXTERNAVED"));
				logg.rulem("RuleExternController.ruleexternEditFormInput: clean session and return to detail edit start");
				session.removeAttribute("reef");
				// forward to rule detail edit
				return new RedirectView("/reporter/ruledetailstart", true, false);
				
			// return without processing
			case "cancel":
				logg.rulem("RuleExternController.ruleexternEditFormInput: cancel: clean session and return to detail edit start");
				session.removeAttribute("reef");
				// forward to rule detail edit
				return new RedirectView("/reporter/ruledetailstart", true, false);
			
			// unexpected action
			default: 
				logg.rulem("RuleExternController.ruleexternEditFormInput: wrong action");
				return new RedirectView("/error", true, false);
			
			}
		
		
			
		}  catch (IllegalStateException e) {
			//  If the session has already been invalidated
			return new RedirectView("/error", true, false);
		}
		
		
	}
		
	
	
}
