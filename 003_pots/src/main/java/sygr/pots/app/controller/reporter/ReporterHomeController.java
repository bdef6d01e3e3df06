/*
 * Serves the reporter start page and two sub-area landing pages (reporting and master data) as
 * Spring MVC views. Both handlers run the same guards in the same order: a missing injected Ident,
 * a missing logger, a missing session or a missing request sends the caller to the error page.
 * After that, ident.au.check may turn the request into a redirect before any page is built. Page
 * titles come from TextUtil lookups, and the Ident itself is handed to the view.
 */
package sygr.pots.app.controller.reporter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

@WebController
public class ReporterHomeController {

	/**
	 * Injected by the constructor; every handler redirects to the error page while this or its
	 * logger is null.
	 */
	private Ident ident = null;
	private LogUtil logg = null;

	/**
	 * The logger is taken from the Ident, so a null Ident leaves logg null as well.
	 */
	public ReporterHomeController(Ident ident) {
		this.ident = ident;
		if (this.ident != null) this.logg = this.ident.logg;
	}

	@RequestMapping(value = "/reporter/homepage", method = RequestMethod.GET) 
	public ModelAndView reporterHomePage(HttpSession session, HttpServletRequest request) throws Exception {

		if (this.ident == null) return new ModelAndView("redirect:/error");
		if (this.logg == null) return new ModelAndView("redirect:/error");
		if (session == null) return new ModelAndView("redirect:/error");
		if (request == null) return new ModelAndView("redirect:/error");

		ModelAndView model = new ModelAndView("reporter/Home");
		if (this.ident.au == null) return new ModelAndView("redirect:/error");
		// The check returns a WebId; when its redirect flag is set, its gotomodel replaces this
		// page entirely.
		WebId webid = this.ident.au.check(session, request, "", "", "REPORTERHOME", "");
		if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

		String currentpage = TextUtil.text("HOMEREPORTER");
		model.addObject("currentpage", currentpage);
		// Turns on the navigation bar for the start page.
		webid.setNeednavi(true);
		model.addObject("webid", webid);
		this.logg.init("configDbList: Opening JSP Reporter Home");
		model.addObject("ident", this.ident);
		return model;
	}

	@RequestMapping(value = "/reporterhome/{decision}", method = RequestMethod.GET) 
	public ModelAndView reporterHomePageDecision(@PathVariable("decision") String decision, HttpSession session, HttpServletRequest request) throws Exception {

		if (this.ident == null) return new ModelAndView("redirect:/error");
		if (this.logg == null) return new ModelAndView("redirect:/error");
		// This guard also keeps the switch below from receiving null, which would throw.
		if (decision == null) return new ModelAndView("redirect:/error");
		if (session == null) return new ModelAndView("redirect:/error");
		if (request == null) return new ModelAndView("redirect:/error");

		String target = "";
		String currentpage = "";
		if (this.ident.au == null) return new ModelAndView("redirect:/error");
		WebId webid = this.ident.au.check(session, request, "", "", "REPORTERHOME", "");
		if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

		// For example, /reporterhome/masterdata opens reporter/MdHome, and any unknown value
		// yields the error redirect.
		switch(decision) {
			case "reporting": 
				target = "reporter/ReportingHome"; 
				currentpage = TextUtil.text("REPORTINGTITLE");
				break;
			case "masterdata": 
				target = "reporter/MdHome"; 
				currentpage = TextUtil.text("MASTERDATATITLE");
				break;
			default: 
				target = "redirect:/error"; 
				break;
		}
		ModelAndView model = new ModelAndView(target);
		// the Back link depends on the system type
		if (this.ident.getSysType().equals("REPORTER")) {
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporter/homepage");
		} else {
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/bunch/homepage");
		}
		model.addObject("webid", webid);
		model.addObject("ident", this.ident);
		// The view receives the system type separately as well as inside the Ident.
		model.addObject("systype", this.ident.getSysType());
		model.addObject("currentpage", currentpage);
		return model;
	}

}
