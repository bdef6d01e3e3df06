package sygr.pots.app.controller.regio;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

import sygr.pots.app.model.form.DbLinkSysListForm;
import sygr.pots.app.util.ConfigDbUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

/*
 * This controller offers the web-page which lists the systems of the DbLink table,
 * loaded from the home page - "Config" - "DbLink".
 *
 * Applicable Security for user: CONFIG_DBL
 */

@WebController
public class ConfigDbLinkSysController
{
	// define that we often work with ident, with logging, and with the util class for config db
	private Ident ident = null;
	private LogUtil logg = null;
	private ConfigDbUtil cdb = null;

	/*
	 * The constructor takes the "ident" and gets the logging and the config db util from it.
	 */
	public ConfigDbLinkSysController(Ident incoming)
	{
		ident = incoming;
		if (ident != null)
		{
			logg = ident.logg;
			cdb = ident.configdbutil;
			if (cdb == null)
				logg.config("CONSTRUCTOR: cdbutil is null");
		}
	}


	
	// Get the systems with linkIds and show them to user
	// --------------------------------------------------

	/*
	 * GET "configDbLinkSysList"
	 * 
	 * Shows the systems in the DbLink table
	 * 
	 * SECURITY: CONFIG_DBL
	 */
	@RequestMapping(value = "/config/dblink/syslist", method = RequestMethod.GET)
	public ModelAndView configDbLinkSysList(HttpSession session, HttpServletRequest request) throws Exception
	{
		// Defend against wrong initialization
		if (ident == null)
			return new ModelAndView("redirect:/error");
		if (ident.jspUtil == null)
			return new ModelAndView("redirect:/error");
		if (logg == null)
			return new ModelAndView("redirect:/error");
		if (session == null)
			return new ModelAndView("redirect:/error");
		if (request == null)
			return new ModelAndView("redirect:/error");

		logg.config("configDbLinkSysList: start");
		
		// Create the ModelAndView. This object is called a "model", while the underlying JSP page serves as a view in an MVC context.
		// The ModelAndView is the transport to the view (=JSP)
		ModelAndView model = new ModelAndView("regio/DbLinkSysList");
		
		// Defend against wrong initialization
		if (ident.au == null)
			return new ModelAndView("redirect:/error");

		// Check the user's authorization for CONFIG_DBL and get the page to go to if applicable, and the information to show as menu in the page
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_DBL", "");
		if (webid.getRedirect())
			return new ModelAndView(webid.getGotomodel());

		// Defend against wrong initialization
		if (cdb == null)
		{
			cdb = ident.configdbutil;
			if (cdb == null)
				return new ModelAndView("redirect:/error");
		}

		// ok, ALL good. Read the DbLinkSysListForm to know which system and database and link id belong together
		DbLinkSysListForm syslinklist = cdb.dblinkFillSysListForm();
		model.addObject("syslinklist", syslinklist);
		
		webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/config/dblink/home");
		model.addObject("webid", webid);
		// the model also distributes the configuration of the system
		model.addObject("ident", ident);
		// distribute things to the view template file - what must be shown
		model.addObject("currentpage", TextUtil.text("CONFIGDBLINKHOME"));   // only for top banner

		// remember where to go back to after a row action or a cancelled database choice
		session.setAttribute("dblinkactionjsp", "dblinkactionsys");

		logg.init("configDbLinkSysList: Opening JSP regio/DbLinkSysList");
		return model;
	}

}  // closes class
