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

import sygr.pots.app.model.form.DbLinkDbListForm;
import sygr.pots.app.model.form.DbLinkInputForm;
import sygr.pots.app.util.ConfigDbUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

/*
 * This controller offers the web-pages which are loaded from the home page - "Config" - "DbLink".
 * 
 * There are general actions (like home, dblist) and actions which happen for a row in the list.
 * This controller accepts things like:
 * choose a catcher system or a store type to link to a database
 * choose a database to link to a catcher system or a store type
 * add or remove a link in the DbLink table
 *
 * Applicable Security for user: CONFIG_DBL
 */

@WebController
public class ConfigDbLinkController
{
	// define that we often work with ident, with logging, and with the util class for config db
	private Ident ident = null;
	private LogUtil logg = null;
	private ConfigDbUtil cdb = null;

	/*
	 * The constructor takes the "ident" and gets the logging and the config db util from it.
	 */
	public ConfigDbLinkController(Ident incoming)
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

	
	// GENERAL actions from session - home and back
	// --------------------------------------------
	
	/*
	 * GET "configDbLinkHome"
	 * 
	 * Sends user to the Home page of DbLink
	 * 
	 * SECURITY: CONFIG_DBL
	 */
	@RequestMapping(value = "/config/dblink/home", method = RequestMethod.GET) 
	public ModelAndView configDbLinkHome(HttpSession session, HttpServletRequest request) throws Exception
	{
		// Defend against wrong initialization
		if (ident == null)
			return new ModelAndView("redirect:/error");
		if (logg == null)
			return new ModelAndView("redirect:/error");
		if (session == null)
			return new ModelAndView("redirect:/error");
		if (request == null)
			return new ModelAndView("redirect:/error");

		logg.config("configDbLinkHome: start");
		
		// Create the ModelAndView. This object is called a "model", while the underlying JSP page serves as a view in an MVC context.
		// The ModelAndView is the transport to the view (=JSP)
		ModelAndView model = new ModelAndView("regio/DbLinkHome");
		
		// Defend against wrong initialization
		if (ident.au == null)
			return new ModelAndView("redirect:/error");

		// Check the user's authorization for CONFIG_DBL and get the page to go to if applicable, and the information to show as menu in the page
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_DBL", "");
		if (webid.getRedirect())
			return new ModelAndView(webid.getGotomodel());

		// do not go to the page if the system has not been configured yet
		if (!ident.getConfigured())
		{
			logg.config("configDbLinkHome: system not configured");
			return new ModelAndView("redirect:/setup/startinitial");
		}

		// if the system type is neither REGIO nor BUNCH then it's wrong
		if ((!ident.getSysType().equals("REGIO")) && (!ident.getSysType().equals("BUNCH")))
		{
			logg.config("configDbLinkHome: system is not Regio");
			return new ModelAndView("redirect:/error");
		}

		// ok, ALL good. Add the menu item and goto the home page for DbLink
		webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/config/dblink/navi/backfromhome");
		model.addObject("webid", webid);
		// the model also distributes the configuration of the system
		model.addObject("ident", ident);
		// distribute things to the view template file - what must be shown
		model.addObject("currentpage", TextUtil.text("CONFIGDBLINKHOME"));   // only for top banner

		logg.init("configDbLinkHome: Opening JSP regio/DbLinkHome");
		return model;
	}

	/*
	 * GET "configDbLinkDbList"
	 * 
	 * Shows the list of databases in the DbLink table
	 * 
	 * Applicable Security for user: CONFIG_DBL
	 */
	@RequestMapping(value = "/config/dblink/dblist", method = RequestMethod.GET) 
	public ModelAndView configDbLinkDbList(HttpSession session, HttpServletRequest request) throws Exception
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

		logg.config("configDbLinkDbList: start");
		
		// Create the ModelAndView. This object is called a "model", while the underlying JSP page serves as a view in an MVC context.
		// The ModelAndView is the transport to the view (=JSP)
		ModelAndView model = new ModelAndView("regio/DbLinkDbList");
		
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

		// ok, ALL good. Read the DbLinkDbListForm to know which database and system id and link id belong together
		DbLinkDbListForm dbllist = cdb.dblinkFillDbListForm();
		model.addObject("dbllist", dbllist);

		webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/config/dblink/navi/back");
		model.addObject("webid", webid);
		// the model also distributes the configuration of the system
		model.addObject("ident", ident);
		// distribute things to the view template file - what must be shown
		model.addObject("currentpage", TextUtil.text("CONFIGDBLINKHOME"));   // only for top banner

		// remember where to go back to after a row action or a cancelled database choice
		try
		{
			session.setAttribute("dblinkactionjsp", "dblinkactiondb");
		}
		catch (IllegalStateException e)
		{
		}

		logg.init("configDbLinkDbList: Opening JSP regio/DbLinkDbList");
		return model;
	}

	/*
	 * GET "rowActionDbList"
	 * 
	 * Processes the actions add/remove on the DbLink table. 
	 * If it is ADD:
	 *    It shows JSPs to select which catcher system or store type or database shall be linked, or adds the link
	 *    Security: CONFIG_DBL
	 * If it is REMOVE:
	 *    It removes a system link from DbLink
	 *    Security: CONFIG_DBL
	 */
	@RequestMapping(value = "/config/dblink/dblist/rowaction/{systype}/{action}/{dbid}/{systemid}", method = RequestMethod.GET) 
	public ModelAndView rowActionDbList(@PathVariable("systype") String systype, @PathVariable("action") String action,
			@PathVariable("dbid") String dbid, @PathVariable("systemid") String systemid,
			HttpSession session, HttpServletRequest request) throws Exception
	{
		// Defend against wrong initialization
		if (ident == null)
			return new ModelAndView("redirect:/error");
		if (logg == null)
			return new ModelAndView("redirect:/error");
		if (systype == null)
			return new ModelAndView("redirect:/error");
		if (action == null)
			return new ModelAndView("redirect:/error");
		if (dbid == null)
			return new ModelAndView("redirect:/error");
		if (systemid == null)
			return new ModelAndView("redirect:/error");
		// Defend against wrong initialization
		if (cdb == null)
		{
			cdb = ident.configdbutil;
			if (cdb == null)
				return new ModelAndView("redirect:/error");
		}
		if (session == null)
			return new ModelAndView("redirect:/error");
		if (request == null)
			return new ModelAndView("redirect:/error");

		// decode the path values which were encoded for the url
		systype = Otr.fromurl(systype);
		dbid = Otr.fromurl(dbid);
		systemid = Otr.fromurl(systemid);

		// Create the variables for the model and for the view template file
		ModelAndView model = null;
		String info = "";
		DbLinkInputForm dlif = new DbLinkInputForm();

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

		logg.config("rowActionDbList: start systype = " + systype + ", action = " + action + ", dbid = " + dbid + ", systemid = " + systemid);
		switch (action)
		{
		// ADDS a row by action "add"
		// --------------------------
		case "add":
			if (systype.equals("CATCHER"))
			{
				// Needs the user to choose a catcher (if the dbid is there) or a specific database if the system ID is there
				// Show the list of CATCHER systems which can be added to the database
				if (systemid.equals("dummy"))
				{
					model = new ModelAndView("regio/DbLinkChooseCatcher");
					HashMap<String, String> catcherlist = cdb.DbLinkAddableCatchers(dbid);
					if (catcherlist == null)
						catcherlist = new HashMap<String, String>();

					webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/config/dblink/addsys/cancel/cancel");
					model.addObject("webid", webid);
					model.addObject("ident", ident);
					// the list of CATCHERS which can be added:
					model.addObject("catcherlist", catcherlist);
					model.addObject("dbid", dbid);
					// dlif is used to offer a POST, rather than an action via attribute
					model.addObject("dlif", dlif);
					model.addObject("currentpage", TextUtil.text("CONFIGDBLINKCHOOSECATCHER") + dbid);

					return model;
				}
				// Show the list of databases which can be added to the catcher
				if (dbid.equals("dummy"))
				{
					model = new ModelAndView("regio/DbLinkChooseDatabase");
					TreeMap<String, String> dblist = cdb.DbLinkAddableDatabases("CATCHER", systemid);
					if (dblist == null)
						dblist = new TreeMap<String, String>();

					webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/config/dblink/adddb/cancel/cancel");
					model.addObject("webid", webid);
					model.addObject("ident", ident);
					// the list of databases addable for the catcher:
					model.addObject("dblist", dblist);
					model.addObject("systype", "CATCHER");
					model.addObject("systemid", systemid);
					// dlif is used to offer a POST, rather than an action via attribute
					model.addObject("dlif", dlif);
					model.addObject("currentpage", TextUtil.text("CONFIGDBLINKCHOOSEDATABASE"));

					return model;
				}
				// go and add an entry to DbLink
				cdb.DbLinkAdd(systype, dbid, systemid, webid);
				info = TextUtil.text("CONFIGDBLINKADDED");
				session.setAttribute("INFO", info);
			}
			if (systype.equals("STORE"))
			{
				// Needs the user to choose a store type (if the dbid is there) or a specific database if the system ID is there
				// Show the list of STORE TYPES which can be added to the database
				if (systemid.equals("dummy"))
				{
					model = new ModelAndView("regio/DbLinkChooseStoreType");
					TreeMap<String, String> storetypelist = cdb.DbLinkAddableStoreTypes(dbid);
					if (storetypelist == null)
						storetypelist = new TreeMap<String, String>();

					webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/config/dblink/addsys/cancel/cancel");
					model.addObject("webid", webid);
					model.addObject("ident", ident);
					// the list of store types addable for the database:
					model.addObject("storetypelist", storetypelist);
					model.addObject("dbid", dbid);
					// dlif is used to offer a POST, rather than an action via attribute
					model.addObject("dlif", dlif);
					model.addObject("currentpage", TextUtil.text("CONFIGDBLINKCHOOSESTORETYPE") + dbid);

					return model;
				}
				// Show the list of databases which can be added to the store type
				if (dbid.equals("dummy"))
				{
					model = new ModelAndView("regio/DbLinkChooseDatabase");
					TreeMap<String, String> dblist = cdb.DbLinkAddableDatabases("STORE", systemid);
					if (dblist == null)
						dblist = new TreeMap<String, String>();

					webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/config/dblink/adddb/cancel/cancel");
					model.addObject("webid", webid);
					model.addObject("ident", ident);
					// the list of databases addable for the store type:
					model.addObject("dblist", dblist);
					model.addObject("systype", "STORE");
					model.addObject("systemid", systemid);
					// dlif is used to offer a POST, rather than an action via attribute
					model.addObject("dlif", dlif);
					model.addObject("currentpage", TextUtil.text("CONFIGDBLINKCHOOSEDATABASE"));

					return model;
				}
				// go and add an entry to DbLink
				cdb.DbLinkAdd(systype, dbid, systemid, webid);
				info = TextUtil.text("CONFIGDBLINKADDED");
				session.setAttribute("INFO", info);
			}
			// go back to the list to see the added row
			break;

		// REMOVES a row by action "remove"
		// --------------------------------
		case "remove":
			cdb.DbLinkRemove(systype, dbid, systemid, webid);
			info = TextUtil.text("CONFIGDBLINKREMOVED");
			session.setAttribute("INFO", info);
			// go back to the list to see the removed row
			break;
		}

		// Call the originating jsp
		String camefrom = null;
		Object cf = null;
		try
		{
			cf = session.getAttribute("dblinkactionjsp");
		}
		catch (IllegalStateException e)
		{
			return new ModelAndView("redirect:/error");
		}
		if (cf instanceof String)
			camefrom = (String) cf;
		if (camefrom == null)
			camefrom = "";
		switch (camefrom)
		{
		case "dblinkactiondb":
			logg.config("rowActionDbList: redirect to /config/dblink/dblist");
			return new ModelAndView("redirect:/config/dblink/dblist");
		case "dblinkactionsys":
			logg.config("rowActionDbList: redirect to /config/dblink/syslist");
			return new ModelAndView("redirect:/config/dblink/syslist");
		}
		logg.config("rowActionDbList: redirect to /error");
		return new ModelAndView("redirect:/error");
	}

	// The row actions jsp: "add" lets me choose a system:
	// -------------------
	/*
	 * Cancels the adding
	 * 
	 * Applicable Security for user: CONFIG_DBL
	 */	
	@RequestMapping(value = {"/config/dblink/addsys/cancel/cancel", "/config/dblink/dblist/rowaction/{dummy1}/add/{dummy2}/dblink/addsys/cancel/cancel"}, method = RequestMethod.GET) 
	public View receiveChooseSystemToAddCancel(HttpSession session, HttpServletRequest request) throws Exception
	{

		// Defend against wrong initialization
		if (ident == null)
			return new RedirectView("/error", true, false);
		if (logg == null)
			return new RedirectView("/error", true, false);
		if (session == null)
			return new RedirectView("/error", true, false);
		if (request == null)
			return new RedirectView("/error", true, false);

		// Defend against wrong initialization
		if (ident.au == null)
			return new RedirectView("/error", true, false);

		// Check the user's authorization for CONFIG_DBL and get the page to go to if applicable
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_DBL", "");
		if (webid.getRedirect())
			return new RedirectView(webid.getGotoview(), true, false);

		// Ok, go back to the database list
		String target = "";
		target = "/config/dblink/dblist";
		return new RedirectView(target, true, false);
	}

	/*
	 * Receives the choice of the user, CONTINUES actually by adding.
	 * It redirects to the row action "add" with the database and the chosen system, which does the add and goes back to the list.
	 * 
	 * Applicable Security for user: CONFIG_DBL
	 */	
	@RequestMapping(value = {"/config/dblink/addsys/{systype}/{dbid}", "/config/dblink/dblist/rowaction/{dummy1}/add/{dummy2}/dblink/addsys/{systype}/{dbid}"}, method = RequestMethod.POST)
	public View receiveChooseSystemToAdd(@PathVariable("systype") String systype, @PathVariable("dbid") String dbid,
			@ModelAttribute DbLinkInputForm dlif, HttpSession session, HttpServletRequest request) throws Exception
	{

		// Defend against wrong initialization
		if (ident == null)
			return new RedirectView("/error", true, false);
		if (logg == null)
			return new RedirectView("/error", true, false);
		if (systype == null)
			return new RedirectView("/error", true, false);
		if (dbid == null)
			return new RedirectView("/error", true, false);
		if (dlif == null)
			return new RedirectView("/error", true, false);
		if (session == null)
			return new RedirectView("/error", true, false);
		if (request == null)
			return new RedirectView("/error", true, false);

		// decode the path values which were encoded for the url
		systype = Otr.fromurl(systype);
		dbid = Otr.fromurl(dbid);

		// variables for the redirect
		String target = "";

		logg.config("receiveChooseSystemToAdd: start systype = " + systype + ", dbid = " + dbid + ", system = " + dlif.getInput());

		// Defend against wrong initialization
		if (ident.au == null)
			return new RedirectView("/error", true, false);

		// Check the user's authorization for CONFIG_DBL and get the page to go to if applicable
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_DBL", "");
		if (webid.getRedirect())
			return new RedirectView(webid.getGotoview(), true, false);

		// a dbid of "cancel" cancels the action
		if (dbid.equals("cancel"))
		{
			logg.config("receiveChooseSystemToAdd: cancelled");
			target = "/config/dblink/dblist";
			return new RedirectView(target, true, false);
		}
		// redirect to the row action which does the add
		target = "/config/dblink/dblist/rowaction/" + systype + "/add/" + Otr.tourl(dbid) + "/" + Otr.tourl(dlif.getInput());
		return new RedirectView(target, true, false);
	}

	// The row actions jsp: "add" lets me choose a database:
	// ------------------
	/*
	 * Cancels the adding
	 * 
	 * Applicable Security for user: CONFIG_DBL
	 */
	@RequestMapping(value = {"/config/dblink/adddb/cancel/cancel", "/config/dblink/dblist/rowaction/{dummy1}/add/{dummy2}/dblink/adddb/cancel/cancel"}, method = RequestMethod.GET) 
	public View receiveChooseDbToAddCancel(HttpSession session, HttpServletRequest request) throws Exception
	{

		// Defend against wrong initialization
		if (ident == null)
			return new RedirectView("/error", true, false);
		if (logg == null)
			return new RedirectView("/error", true, false);
		if (session == null)
			return new RedirectView("/error", true, false);
		if (request == null)
			return new RedirectView("/error", true, false);

		// Defend against wrong initialization
		if (ident.au == null)
			return new RedirectView("/error", true, false);

		// Check the user's authorization for CONFIG_DBL and get the page to go to if applicable
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_DBL", "");
		if (webid.getRedirect())
			return new RedirectView(webid.getGotoview(), true, false);

		// Ok, check the cancel press and call the originating jsp
		String target = "";
		logg.config("receiveChooseDbToAdd: cancelled");
		String camefrom = null;
		Object cf = null;
		try
		{
			cf = session.getAttribute("dblinkactionjsp");
		}
		catch (IllegalStateException e)
		{
			target = "/error";
		}
		if (cf instanceof String)
			camefrom = (String) cf;
		if (camefrom == null)
			camefrom = "";
		switch (camefrom)
		{
		case "dblinkactiondb":
			target = "/config/dblink/dblist";
			break;
		case "dblinkactionsys":
			target = "/config/dblink/syslist";
			break;
		default:
			target = "/error";
			break;
		}
		logg.config("receiveChooseDbToAdd: moving to " + target);
		return new RedirectView(target, true, false);
	}

	/*
	 * Receives the choice of the user, CONTINUES actually by adding.
	 * It redirects to the row action "add" with the chosen database and the system, which does the add and goes back to the list.
	 * 
	 * Applicable Security for user: CONFIG_DBL
	 */	
	@RequestMapping(value = {"/config/dblink/adddb/{systype}/{systemid}", "/config/dblink/dblist/rowaction/{dummy1}/add/{dummy2}/dblink/adddb/{systype}/{systemid}"}, method = RequestMethod.POST)
	public View receiveChooseDbToAdd(@PathVariable("systype") String systype, @PathVariable("systemid") String systemid,
			@ModelAttribute DbLinkInputForm dlif, HttpSession session, HttpServletRequest request) throws Exception
	{

		// Defend against wrong initialization
		if (ident == null)
			return new RedirectView("/error", true, false);
		if (logg == null)
			return new RedirectView("/error", true, false);
		if (systype == null)
			return new RedirectView("/error", true, false);
		if (systemid == null)
			return new RedirectView("/error", true, false);
		if (dlif == null)
			return new RedirectView("/error", true, false);
		if (session == null)
			return new RedirectView("/error", true, false);
		if (request == null)
			return new RedirectView("/error", true, false);

		// decode the path values which were encoded for the url
		systype = Otr.fromurl(systype);
		systemid = Otr.fromurl(systemid);

		// variables for the redirect
		String target = "";

		logg.config("receiveChooseDbToAdd: start systype = " + systype + ", systemid = " + systemid + ", dbid = " + dlif.getInput());

		// Defend against wrong initialization
		if (ident.au == null)
			return new RedirectView("/error", true, false);

		// Check the user's authorization for CONFIG_DBL and get the page to go to if applicable
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_DBL", "");
		if (webid.getRedirect())
			return new RedirectView(webid.getGotoview(), true, false);

		// a systemid of "cancel" cancels the action
		if (systemid.equals("cancel"))
		{
			logg.config("receiveChooseDbToAdd: cancelled");
			// Ok, check the cancel press and call the originating jsp
			String camefrom = null;
			Object cf = null;
			try
			{
				cf = session.getAttribute("dblinkactionjsp");
			}
			catch (IllegalStateException e)
			{
				target = "/error";
			}
			if (cf instanceof String)
				camefrom = (String) cf;
			if (camefrom == null)
				camefrom = "";
			switch (camefrom)
			{
			case "dblinkactiondb":
				target = "/config/dblink/dblist";
				break;
			case "dblinkactionsys":
				target = "/config/dblink/syslist";
				break;
			default:
				target = "/error";
				break;
			}
			logg.config("receiveChooseDbToAdd: moving to " + target);
			return new RedirectView(target, true, false);
		}
		// redirect to the row action which does the add
		target = "/config/dblink/dblist/rowaction/" + systype + "/add/" + Otr.tourl(dlif.getInput()) + "/" + Otr.tourl(systemid);
		return new RedirectView(target, true, false);
	}

	// Handling of the navi item selection. The parameter defines where to go.
	// ----------------------------------------------------------------------
	/*
	 * Handles the navi items of the DbLink pages
	 * 
	 * Applicable Security for user: CONFIG_DBL
	 */
	@RequestMapping(value = "/config/dblink/navi/{decision}", method = RequestMethod.GET) 
	public View naviDbLink(@PathVariable("decision") String decision,
			HttpSession session, HttpServletRequest request) throws Exception
	{
		// Defend against wrong initialization
		if (ident == null)
			return new RedirectView("/error", true, false);
		if (logg == null)
			return new RedirectView("/error", true, false);
		if (decision == null)
			return new RedirectView("/error", true, false);
		if (session == null)
			return new RedirectView("/error", true, false);
		if (request == null)
			return new RedirectView("/error", true, false);

		// variables for the redirect
		String target = "";

		logg.config("naviDbLink: start");

		// Defend against wrong initialization
		if (ident.au == null)
			return new RedirectView("/error", true, false);

		// Check the user's authorization for CONFIG_DBL and get the page to go to if applicable
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_DBL", "");
		if (webid.getRedirect())
			return new RedirectView(webid.getGotoview(), true, false);

		// Check the decision and call the requested jsp
		target = "/config/dblink/home";
		switch (decision)
		{
		case "back":
			target = "/config/dblink/home";
			break;
		case "backfromhome":
			target = "/regiohome/configuration";  // return to the navi of regio configuration
			break;
		}
		logg.config("Redirect to " + target);
		return new RedirectView(target, true, false);
	}

}  // closes class
