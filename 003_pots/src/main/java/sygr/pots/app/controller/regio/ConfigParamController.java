/*
 * Spring MVC controller for a two-step edit of general configuration parameters: a select page,
 * then an input page whose save returns to the start. Every handler first runs ident.au.check with
 * the right "CONFIG_PAR" and follows the redirect it reports. POST handlers and the first GET
 * handler hand forms to the next GET page through the session attributes "cgpif" (input form) and
 * "cgpsf" (select form), then redirect. The input page removes "cgpif" when it reads it, and the
 * save handler removes "cgpsf", so each stored pair feeds one page view and one save. The system
 * type from ident decides the path: "BUNCH" skips the select page, while "REGIO" shows it.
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
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.model.form.ConfigGenParamInputForm;
import sygr.pots.app.model.form.ConfigGenParamSelectForm;
import sygr.pots.app.util.ConfigGenParUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

@WebController
public class ConfigParamController {

	/**
	 * Shared application context; every handler reads the authorizer, the JSP message helper and
	 * the system type from it.
	 */
	private Ident ident = null;
	private LogUtil logg = null;
	/**
	 * Parameter helper that builds the forms, fills the dropdowns and saves; it may still be null
	 * after construction, so handlers fetch it again from ident.
	 */
	private ConfigGenParUtil cgp = null;
	
	/**
	 * Copies the logger and parameter helper out of ident once; when ident is null, all three
	 * fields stay null and every handler that checks ident redirects to the error page.
	 */
	public ConfigParamController(Ident ident) {
		this.ident = ident;
		if(this.ident != null) { 
			logg = this.ident.logg;
			cgp = this.ident.configgenparutil;
			if(cgp == null) {
				logg.config("CONSTRUCTOR: cgenparutil is null");
			}
		}
		
	}
	
	@RequestMapping(value = "/config/param", method = RequestMethod.GET)
	public ModelAndView configGenParamSelect(HttpSession session, HttpServletRequest req) throws Exception {
		if(this.ident == null) { return new ModelAndView("redirect:/error");}
		if(this.logg == null) { return new ModelAndView("redirect:/error");}
		if(session == null) { return new ModelAndView("redirect:/error"); }
		if(req == null) { return new ModelAndView("redirect:/error");}
		ModelAndView model = null;
		// Retries the lookup, so a helper that was not ready at construction time is picked up on
		// a later request and kept for the following ones.
		if(this.cgp == null) {
			this.cgp = this.ident.configgenparutil;
			if(this.cgp == null) {
				return new ModelAndView("redirect:/error");
			}
		}
		
		logg.config("configGenParamSelect: start");

		/// authorization check
		if(this.ident.au == null) {
			return new ModelAndView("redirect:/error");
		}
		
		// The empty strings leave every check argument except the right name unset; a WebId asking
		// for a redirect supplies the target page (login, no-access or similar).
		WebId webid = ident.au.check(session, req, "", "", "CONFIG_PAR", ""); 
		if(webid.getRedirect()) {
			return new ModelAndView(webid.getGotomodel());
		}
		
		// For "BUNCH" no selection is needed, so the input form is built from a null selection and
		// an empty select form is stored, because the save handler fails without "cgpsf" in the
		// session.
		if(this.ident.getSysType().equals("BUNCH")) {
			ConfigGenParamInputForm cgpif = this.cgp.fillInputFormCGP(null);
			if(cgpif == null) {
				cgpif = new ConfigGenParamInputForm();
			}
			try { 
				session.setAttribute("cgpif", cgpif);
				session.setAttribute("cgpsf", new ConfigGenParamSelectForm());
			} 
			catch(IllegalStateException iex) { }
			return new ModelAndView("redirect:/config/param/input");
		}
		
		// For "REGIO" the select page is rendered directly from a filled select form plus the
		// catcher and store-type dropdown maps; each null from the helper is replaced by an empty
		// value so the view gets no nulls.
		if(this.ident.getSysType().equals("REGIO")) {
			ConfigGenParamSelectForm cgpsf = this.cgp.fillSelectForm();
			if(cgpsf == null) {
				cgpsf = new ConfigGenParamSelectForm();
			}
			
			HashMap<String, String> catchers = this.cgp.dropdownCatchers();
			if(catchers == null) {
				catchers = new HashMap<String, String>();
			}
			
			TreeMap<String , String> storetypes = this.cgp.dropdownStoretypes();
			if(storetypes == null) {
				storetypes = new TreeMap<String , String>();
			}
			
			model = new ModelAndView("regio/ConfigGenParamSelect");
			// Adds a Back arrow to the navigation that leads to the GET cancel handler below.
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/config/genparselect/getcancel");
			model.addObject("webid", webid);
			model.addObject("ident", this.ident);
			model.addObject("cgpsf", cgpsf);
			model.addObject("catchers", catchers);
			model.addObject("storetypes", storetypes);
			model.addObject("currentpage", TextUtil.text("CONFIGGENPARSELECT"));
			return model;
		}
		
		// Any system type other than "BUNCH" or "REGIO" has no parameter page.
		return new ModelAndView("redirect:/pagenotfound");

	}

	/**
	 * Target of the Back arrow on the select page; after the authorization check it always leads
	 * to the configuration home.
	 */
	@RequestMapping(value = "/config/genparselect/getcancel", method = RequestMethod.GET)
	public View returnConfigGenParamSelectGet(HttpSession session, HttpServletRequest req) throws Exception {
		
		if(session == null) {return new RedirectView("/error", true, false);}
		if(req == null) {return new RedirectView("/error", true, false);}

		/// authorization check
		if(this.ident.au == null) {  
			return new RedirectView("/error", true, false); 
		}
		
		WebId webid = ident.au.check(session, req, "", "", "CONFIG_PAR", ""); 
		if(webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}

		return new RedirectView("/regiohome/configuration", true, false);
	}	

	/**
	 * Submit target of the select page; the action "cancel" leaves the edit, and any other action
	 * word is treated as "continue with this selection".
	 */
	@RequestMapping(value = "/config/genparselect/{action}", method = RequestMethod.POST)
	public View returnConfigGenParamSelect(
			@PathVariable(value="action") String action, 
			@ModelAttribute ConfigGenParamSelectForm cgpsf,
			HttpSession session, HttpServletRequest req) throws Exception {

		if(this.ident == null) {return new RedirectView("/error", true, false);}
		if(this.logg == null) { return new RedirectView("/error", true, false); }
		if(action == null) { return new RedirectView("/error", true, false); }
		if(cgpsf == null) {  return new RedirectView("/error", true, false); }
		if(session == null) {return new RedirectView("/error", true, false);}
		if(req == null) {return new RedirectView("/error", true, false);}
		
		logg.config("returnConfigGenParamSelect: start, action = " + action);
		
		if(this.cgp == null) {
			this.cgp = this.ident.configgenparutil;
			if(this.cgp == null) {
				return new RedirectView("/error", true, false);
			}
		}
		
		/// authorization check
		if(this.ident.au == null) { return new RedirectView("/error", true, false); }
		
		WebId webid = ident.au.check(session, req, "", "", "CONFIG_PAR", ""); 
		if(webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}
		
		if(action.equals("cancel")) {
			logg.config("returnConfigGenParamSelect: cancelled");
			return new RedirectView("/regiohome/configuration", true, false);
		}
		
		// Builds the input form for the chosen selection; the select form is stored as well,
		// because the save needs both.
		ConfigGenParamInputForm cgpif = this.cgp.fillInputFormCGP(cgpsf);
		if(cgpif == null) {
			cgpif = new ConfigGenParamInputForm();
		}
		
		try { 
			session.setAttribute("cgpif", cgpif);
			session.setAttribute("cgpsf", cgpsf);
		} 
		catch(IllegalStateException iex) { }
		
		return new RedirectView("/config/param/input", true, false);
	
	}
	
	/**
	 * Shows the input form prepared by a previous request; opening this URL directly or reloading
	 * it after the form was consumed leads to the error page.
	 */
	@RequestMapping(value = "/config/param/input", method = RequestMethod.GET)
	public ModelAndView configGenParamInput(HttpSession session, HttpServletRequest req) throws Exception {
		if(this.ident == null) { return new ModelAndView("redirect:/error");}
		if(this.logg == null) { return new ModelAndView("redirect:/error");}
		if(session == null) { return new ModelAndView("redirect:/error"); }
		if(req == null) { return new ModelAndView("redirect:/error");}
		ModelAndView model = null;
		if(this.cgp == null) {
			this.cgp = this.ident.configgenparutil;
			if(this.cgp == null) {
				return new ModelAndView("redirect:/error");
			}
		}
		
		logg.config("configGenParamInput: start");

		/// authorization check
		if(this.ident.au == null) { return new ModelAndView("redirect:/error"); }
		
		WebId webid = ident.au.check(session, req, "", "", "CONFIG_PAR", ""); 
		if(webid.getRedirect()) {
			return new ModelAndView(webid.getGotomodel());
		}
		
		try {
			Object o = (ConfigGenParamInputForm)session.getAttribute("cgpif");
			ConfigGenParamInputForm cgpif = (o instanceof ConfigGenParamInputForm) ? (ConfigGenParamInputForm)o : null;
			if(cgpif == null) {
				logg.config("configGenParamInput: cgpif not found in session");
				return new ModelAndView("redirect:/error");
			}
			// Consumed once: the form is shown now, and the save handler gets the edited values
			// from the posted form instead of from the session.
			session.removeAttribute("cgpif");
	
			
			model = new ModelAndView("regio/ConfigGenParamInput");
			
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/config/genparinput/getcancel");
			model.addObject("webid", webid);
			model.addObject("ident", this.ident);
			model.addObject("cgpif", cgpif);
			model.addObject("currentpage", TextUtil.text("CONFIGGENPARINPUT"));
		}
		catch(IllegalStateException iex) { }
		
		return model;
	}
	
	/**
	 * Target of the Back arrow on the input page; it also ends the edit at the configuration home
	 * without saving.
	 */
	@RequestMapping(value = "/config/genparinput/getcancel", method = RequestMethod.GET)
	public View returnConfigGenParamInputGet(HttpSession session, HttpServletRequest req) throws Exception {
		
		if(session == null) {return new RedirectView("/error", true, false);}
		if(req == null) {return new RedirectView("/error", true, false);}

		/// authorization check
		if(this.ident.au == null) {  
			return new RedirectView("/error", true, false); 
		}
		
		WebId webid = ident.au.check(session, req, "", "", "CONFIG_PAR", ""); 
		if(webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}

		return new RedirectView("/regiohome/configuration", true, false);
	}	

	/**
	 * Submit target of the input page: "cancel" leaves without saving, any other action saves the
	 * posted values together with the selection stored in the session.
	 */
	@RequestMapping(value = "/config/genparinput/{action}", method = RequestMethod.POST)
	public View returnConfigGenParamInput(
			@PathVariable(value="action") String action, 
			@ModelAttribute ConfigGenParamInputForm cgpif,
			HttpSession session, HttpServletRequest req) throws Exception {

		if(this.ident == null) {return new RedirectView("/error", true, false);}
		if(this.logg == null) { return new RedirectView("/error", true, false); }
		if(action == null) { return new RedirectView("/error", true, false); }
		if(cgpif == null) {  return new RedirectView("/error", true, false); }
		if(session == null) {return new RedirectView("/error", true, false);}
		if(req == null) {return new RedirectView("/error", true, false);}
		if(this.cgp == null) {
			this.cgp = this.ident.configgenparutil;
			if(this.cgp == null) {
				return new RedirectView("/error", true, false);
			}
		}
		
		logg.config("returnConfigGenParamInput: start, action = " + action);
		
		/// authorization check
		if(this.ident.au == null) { return new RedirectView("/error", true, false); }
		
		WebId webid = ident.au.check(session, req, "", "", "CONFIG_PAR", ""); 
		if(webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}
		
		if(action.equals("cancel")) {
			logg.config("returnConfigGenParamInput: cancelled");
			return new RedirectView("/regiohome/configuration", true, false);
		}
		
		try {
			Object o = (ConfigGenParamSelectForm)session.getAttribute("cgpsf");
			ConfigGenParamSelectForm cgpsf = (o instanceof ConfigGenParamSelectForm) ? (ConfigGenParamSelectForm)o : null;
			if(cgpsf == null) {
				logg.config("returnConfigGenParamInput: cgpsf not found in session");
				return new RedirectView("/error", true, false);
			}
			// Removed before saving, so a repeated POST without a new selection ends on the error
			// page.
			session.removeAttribute("cgpsf");
	
			logg.config("returnConfigGenParamInput: save changes");
	
			/// validating the form; catching all errors for return to the page with the input form
			
			String result = cgp.saveParameters(cgpsf, cgpif, webid);
			result = (result == null) ? "" : result;
			if(!result.equals("")) {
				logg.config("returnConfigGenParamInput: ERROR at save: " + result);
				// On error the message is queued for the page, and both forms are put back so the
				// input page redisplays the entered values instead of failing on a missing
				// "cgpif".
				ident.jspUtil.jspInfoAddToSession(session, "ERROR", result);
				// save the form to the session for validation purposes
				session.setAttribute("cgpif", cgpif);
				session.setAttribute("cgpsf", cgpsf);
				// return to the page for showing the error
				return new RedirectView("/config/param/input", true, false);
			}
		}
		catch(IllegalStateException iex) {}
		// The saved notice is queued for the next page that shows session messages.
		ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("CONFIGGENPARSAVED"));
		
		logg.config("returnConfigGenParamInput: returning to the config param open page");	
		// Returns to the first handler, which for "BUNCH" reopens the input page with fresh values
		// and for "REGIO" shows the select page.
		return new RedirectView("/config/param", true, false);

	}
		
}
