/*
 * Serves the admin web pages for maintaining plugin definitions and message-conversion entries,
 * each with a list page, row actions and an edit form. Both flows follow the same sequence: a list
 * handler renders rows, a row-action handler loads or creates an edit form and parks it in the
 * HTTP session together with the chosen action, then redirects to an edit-start handler that reads
 * both back and renders the form. The form posts to an input handler that validates, saves and
 * clears the session keys. Every handler repeats the check on ident.au with the "CONFIG_PLG"
 * argument before doing any work, and any missing dependency or argument yields a redirect to
 * /error.
 */
package sygr.pots.app.controller.regio;

import java.util.ArrayList;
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

import sygr.pots.app.model.form.MsgConvEditForm;
import sygr.pots.app.model.form.MsgConvListForm;
import sygr.pots.app.model.form.PluginEditForm;
import sygr.pots.app.model.form.PluginListForm;
import sygr.pots.app.model.form.PluginSelForm;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

/**
 * Holds no per-user state in fields; everything that must survive between requests (selection
 * form, edit forms, the edit action) lives in the HttpSession, so handlers depend on each other
 * only through session attribute names.
 */
@WebController
public class PluginController {

	/**
	 * Single injected dependency; every handler reads au, mdPlUtil, jspUtil and logg from it, so a
	 * null ident makes each handler that checks it redirect to /error.
	 */
	private Ident ident = null;
	/**
	 * Stays null only when ident is null; otherwise it is the logger carried by ident or a fresh
	 * LogUtil built from it.
	 */
	private LogUtil logg = null;

	public PluginController(Ident ident) {

		this.ident = ident;

		// The fallback lets handlers log even when ident.logg is unset, although the models still
		// expose ident.logg itself to the JSPs.
		if (this.ident != null)
			logg = (this.ident.logg == null) ? new LogUtil(ident) : this.ident.logg;

	}

	/**
	 * Renders the plugin maintenance landing page, whose only navigation item leads back to
	 * /regiohome/configuration; it loads no data.
	 */
	@RequestMapping(value = "/regio/pluginmaintenance", method = RequestMethod.GET)
	public ModelAndView PluginMaintenance (HttpSession session, HttpServletRequest request) throws Exception {

		if (ident == null)
			return new ModelAndView("redirect:/error");

		if (logg == null)
			return new ModelAndView("redirect:/error");

		if (session == null)
			return new ModelAndView("redirect:/error");
		
		if (request == null)
			return new ModelAndView("redirect:/error");

		ModelAndView model = new ModelAndView("regio/PluginMaintenance");

		/* *************** AUTHORISATION CHECK *************** */

		if (ident.au == null)
			return new ModelAndView("redirect:/error");
		// The same check call with the same arguments appears in every handler; when getRedirect()
		// is true, ModelAndView handlers redirect to getGotomodel() while View handlers use
		// getGotoview().
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_PLG", "");
		if (webid.getRedirect())
			return new ModelAndView(webid.getGotomodel());

		/* *************************************************** */

		model.addObject("currentpage", TextUtil.text("MDPLLISTHEADER"));
		
		// The label is raw HTML rendered by the page, so the markup and the title attribute are
		// what the user sees and hovers over.
		webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/regiohome/configuration");

		model.addObject("webid", webid);

		model.addObject("ident", ident);

		return model;
	}


	/**
	 * Renders the plugin list, filtered by the selection form that the POST handler for
	 * /regio/pluginselform/ok left in the session.
	 */
	@RequestMapping(value = "/regio/pluginliststart", method = RequestMethod.GET)
	public ModelAndView PluginListStart (HttpSession session, HttpServletRequest request) throws Exception {

		if (ident == null)
			return new ModelAndView("redirect:/error");

		if (ident.mdPlUtil == null)
			return new ModelAndView("redirect:/error");

		if (ident.jspUtil == null)
			return new ModelAndView("redirect:/error");

		if (logg == null)
			return new ModelAndView("redirect:/error");

		if (session == null)
			return new ModelAndView("redirect:/error");

		if (request == null)
			return new ModelAndView("redirect:/error");

		ModelAndView model = new ModelAndView("regio/PluginList");

		logg.mdata("PluginController.PluginListStart: start");

		/* *************** AUTHORISATION CHECK *************** */

		if (ident.au == null)
			return new ModelAndView("redirect:/error");
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_PLG", "");
		if (webid.getRedirect())
			return new ModelAndView(webid.getGotomodel());

		/* *************************************************** */

		PluginSelForm plselform;
		
		try {
	
			// The instanceof test yields null both when the attribute is absent and when it holds
			// another type, so both cases fall back to an empty filter form.
			Object o = session.getAttribute("plselform");
			plselform = (o instanceof PluginSelForm) ? (PluginSelForm) o : null;
	
			// The stored filter is removed once read, so it applies to exactly one rendering; a
			// later plain reload of this page lists with a fresh, unfiltered PluginSelForm.
			if (plselform == null)
				plselform = new PluginSelForm();
			else
				session.removeAttribute("plselform");

			// The three filter fields are passed positionally; a null result becomes an empty list
			// so the JSP can iterate without a null check.
			ArrayList<PluginListForm> pllist = ident.mdPlUtil.getPluginList(plselform.getPluginid(), plselform.getFqcn(), plselform.getJar());
			if (pllist == null) pllist = new ArrayList<PluginListForm>();

			// Both items point at pluginListNavi, which maps "back" and "new" to their real
			// targets after re-running the check.
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/regio/pluginlistnavi/back");
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"New\">&#x1F5CB;</span>", "/regio/pluginlistnavi/new");

			model.addObject("webid", webid);
	
			model.addObject("ident", ident);
	
			model.addObject("logg", ident.logg);
	
			model.addObject("pllist", pllist);
	
			model.addObject("plselform", plselform);
			
			model.addObject("currentpage", TextUtil.text("MDPLLISTHEADER"));

		} catch (IllegalStateException ise) { ; }

		logg.mdata("PluginController.PluginListStart: calling JSP regio/PluginList");

		// Added again outside the try so the view receives ident even when the session call above
		// failed part way.
		model.addObject("ident", ident);

		return model;
	}


	/**
	 * Translates the list page's navigation actions into redirects; any action other than "back"
	 * or "new" goes to /error.
	 */
	@RequestMapping(value = "/regio/pluginlistnavi/{action}", method = RequestMethod.GET)
	public View pluginListNavi(@PathVariable("action") String action, HttpSession session, HttpServletRequest request) throws Exception {

		if (ident == null)
			return new RedirectView("/error", true, false);

		if (logg == null)
			return new RedirectView("/error", true, false);

		if (action == null)
			return new RedirectView("/error", true, false);

		if (session == null)
			return new RedirectView("/error", true, false);

		if (request == null)
			return new RedirectView("/error", true, false);

		logg.mdata("PluginController.pluginListNavi: start, action "+action);

		/* *************** AUTHORISATION CHECK *************** */

		if (ident.au == null)
			return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_PLG", "");
		if (webid.getRedirect())
			return new RedirectView(webid.getGotoview(), true, false);

		/* *************************************************** */

		switch (action) {
			case "back":
				return new RedirectView("/regio/pluginmaintenance", true, false);
			case "new":
				// "dummy" only fills the {pluginid} path segment; pluginListRowAction ignores it
				// for "new" and asks for a form with an empty id instead.
				return new RedirectView("/regio/pluginlist/new/dummy", true, false);
			default:
				return new RedirectView("/error", true, false);
		}

	}


	/**
	 * Receives the filter form POSTed from the plugin list and stores it in the session for
	 * PluginListStart to pick up after the redirect.
	 */
	@RequestMapping(value = "/regio/pluginselform/{action}", method = RequestMethod.POST)
	public View pluginListSelFormInput(@PathVariable("action") String action, @ModelAttribute PluginSelForm plselform, HttpSession session, HttpServletRequest request) throws Exception {

		if (ident == null)
			return new RedirectView("/error", true, false);

		if (logg == null)
			return new RedirectView("/error", true, false);

		if (plselform == null)
			return new RedirectView("/error", true, false);

		if (session == null)
			return new RedirectView("/error", true, false);

		if (action == null)
			return new RedirectView("/error", true, false);

		if (request == null)
			return new RedirectView("/error", true, false);

		String target = "/regio/pluginliststart";

		logg.mdata("PluginController.pluginListSelFormInput: start action = " + action);

		/* *************** AUTHORISATION CHECK *************** */

		if (ident.au == null)
			return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_PLG", "");
		if (webid.getRedirect())
			return new RedirectView(webid.getGotoview(), true, false);

		/* *************************************************** */

		if (!action.equals("ok")) {
			logg.mdata("PluginController.pluginListSelFormInput: wrong action");
			return new RedirectView("/error", true, false);
		}

		try {
			// Stored rather than passed as a request parameter because the redirect below starts a
			// new GET request, which reads and removes it.
			session.setAttribute("plselform", plselform);
		} catch (IllegalStateException ise) { ; }

		return new RedirectView(target, true, false);
	}


	/**
	 * Dispatches a list row action on one plugin id: edit, copy and new prepare an edit form and
	 * redirect to the edit page, while delete acts at once and returns to the list.
	 */
	@RequestMapping(value="/regio/pluginlist/{action}/{pluginid}", method=RequestMethod.GET)
	public View pluginListRowAction(@PathVariable("action") String action, @PathVariable("pluginid") String pluginid,
			HttpSession session, HttpServletRequest request) throws Exception {
		
		if (ident == null)
			return new RedirectView("/error", true, false);

		if (ident.mdPlUtil == null)
			return new RedirectView("/error", true, false);

		if (ident.jspUtil == null)
			return new RedirectView("/error", true, false);

		if (logg == null)
			return new RedirectView("/error", true, false);

		if (action == null)
			return new RedirectView("/error", true, false);

		if (pluginid == null)
			return new RedirectView("/error", true, false);

		if (session == null)
			return new RedirectView("/error", true, false);

		if (request == null)
			return new RedirectView("/error", true, false);

		// The id arrives as a URL path segment and is converted by Otr.fromurl before it is logged
		// or handed to mdPlUtil.
		pluginid = Otr.fromurl(pluginid);

		String target = "/regio/plugineditstart";

		// This default instance is replaced in every branch that reaches the null check below, so
		// only the form returned by mdPlUtil is ever stored.
		PluginEditForm plef = new PluginEditForm();

		logg.mdata("PluginController.pluginListRowAction: start action = " + action + ", pluginid = " + pluginid);

		/* *************** AUTHORISATION CHECK *************** */

		if (ident.au == null)
			return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_PLG", "");
		if (webid.getRedirect())
			return new RedirectView(webid.getGotoview(), true, false);

		/* *************************************************** */

		switch (action) {
			case "edit":
				// Edit and copy differ only in the boolean; for example, "copy" with id X loads
				// X's data with the flag true, while "edit" with X passes false.
				plef = ident.mdPlUtil.getPlefForEditCopy(pluginid, false);
				break;
			case "copy":
				plef = ident.mdPlUtil.getPlefForEditCopy(pluginid, true);
				break;
			case "new":
				// A new plugin starts from an empty id, which is why the "dummy" segment from
				// pluginListNavi is never used.
				plef = ident.mdPlUtil.getPlefForEditCopy("", false);
				break;
			case "delete":
				// Deletes immediately on a GET and queues an INFO message in the session, which
				// the list page shows after the redirect; no edit form is stored.
				ident.mdPlUtil.deletePlugin(pluginid, webid);
				ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("MDPLDELETED"));
				return new RedirectView("/regio/pluginliststart", true, false);
			default:
				return new RedirectView("/error", true, false);
		}

		// A null form from mdPlUtil aborts to /error before anything is written to the session.
		if (plef == null)
			return new RedirectView("/error", true, false);

		try {

			// plef and action must both be set: pluginEditStart rejects the request if either is
			// missing, and the later "ok" post reads action back to know whether it is validating
			// an edit, copy or new entry.
			session.setAttribute("plef", plef);

			session.setAttribute("action", action);

		} catch (IllegalStateException ise) { ; }

		logg.mdata("Redirect to " + target);

		return new RedirectView(target, true, false);

	}


	/**
	 * Renders the plugin edit form from the plef and action stored in the session by
	 * pluginListRowAction or by a failed validation in pluginEditFormInput.
	 */
	@RequestMapping(value = "/regio/plugineditstart", method = RequestMethod.GET)
	public ModelAndView pluginEditStart (HttpSession session, HttpServletRequest request) throws Exception {

		if (ident == null)
			return new ModelAndView("redirect:/error");

		if (logg == null)
			return new ModelAndView("redirect:/error");

		if (session == null)
			return new ModelAndView("redirect:/error");

		if (request == null)
			return new ModelAndView("redirect:/error");

		ModelAndView model = new ModelAndView("regio/PluginEdit");

		logg.mdata("PluginController.pluginEditStart: start");

		/* *************** AUTHORISATION CHECK *************** */

		if (ident.au == null)
			return new ModelAndView("redirect:/error");
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_PLG", "");
		if (webid.getRedirect())
			return new ModelAndView(webid.getGotomodel());

		/* *************************************************** */

		PluginEditForm plef;
		String action = "";

		try {

			// Arriving here directly, without a preceding row action, leaves plef absent and leads
			// to /error instead of an empty form.
			Object o = session.getAttribute("plef");
			plef = (o instanceof PluginEditForm) ? (PluginEditForm) o : null;

			if (plef == null) {
				logg.mdata("PluginController.pluginEditStart: plef not received from session");
				return new ModelAndView("redirect:/error");
			}

			o = session.getAttribute("action");
			// A non-String value under "action" is treated like a missing one.
			action = (o instanceof String) ? (String) o : null;

			if (action == null) {
				logg.mdata("PluginController.pluginEditStart: action not received from session");
				return new ModelAndView("redirect:/error");
			}

			// Supplies the usage options shown on the edit form; null becomes an empty map, and
			// TreeMap keeps the keys sorted for display.
			TreeMap<String,String> plusage = ident.mdPlUtil.listOfPluginUsages();
			if (plusage == null) plusage = new TreeMap<String,String>();

			// The back item goes through the GET cancel handler so the session keys are cleared
			// before returning to the list.
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/regio/plugineditinput/getcancel");

			model.addObject("webid", webid);

			model.addObject("plef", plef);

			model.addObject("plusage", plusage);

			model.addObject("action", action);

			model.addObject("logg", ident.logg);

			model.addObject("currentpage", TextUtil.text("MDPLEDITHEADER"));

		} catch (IllegalStateException ise) { ; }

		model.addObject("ident", ident);

		return model;

	}


	/**
	 * Handles the back link from the edit page: drops the parked form and action, then returns to
	 * the plugin list without saving.
	 */
	@RequestMapping(value = "/regio/plugineditinput/getcancel", method = RequestMethod.GET)
	public View pluginEditFormInputGet (HttpSession session, HttpServletRequest request) throws Exception {

		if (session == null)
			return new RedirectView("/error", true, false);

		if (request == null)
			return new RedirectView("/error", true, false);

		/* *************** AUTHORISATION CHECK *************** */

		if (ident.au == null)
			return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_PLG", "");
		if (webid.getRedirect())
			return new RedirectView(webid.getGotoview(), true, false);

		/* *************************************************** */

		try {

			session.removeAttribute("plef");

			session.removeAttribute("action");

		} catch (IllegalStateException ise) { ; }

		return new RedirectView("/regio/pluginliststart", true, false);
	}


	/**
	 * Receives the posted edit form; "ok" validates and saves, "cancel" discards, and both end by
	 * clearing plef and action from the session.
	 */
	@RequestMapping(value = "/regio/plugineditinput/{action}", method = RequestMethod.POST)
	public View pluginEditFormInput (@PathVariable("action") String action, @ModelAttribute PluginEditForm plef, HttpSession session, HttpServletRequest request) throws Exception {

		if (ident == null)
			return new RedirectView("/error", true, false);

		if (ident.jspUtil == null)
			return new RedirectView("/error", true, false);

		if (ident.mdPlUtil == null)
			return new RedirectView("/error", true, false);

		if (logg == null)
			return new RedirectView("/error", true, false);

		if (action == null)
			return new RedirectView("/error", true, false);

		if (plef == null)
			return new RedirectView("/error", true, false);

		if (session == null)
			return new RedirectView("/error", true, false);

		if (request == null)
			return new RedirectView("/error", true, false);

		logg.mdata("PluginController.pluginEditFormInput: start action = " + action);

		/* *************** AUTHORISATION CHECK *************** */

		if (ident.au == null)
			return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_PLG", "");
		if (webid.getRedirect())
			return new RedirectView(webid.getGotoview(), true, false);

		/* *************************************************** */

		try {

			// The submitted form replaces the session copy first, so a validation failure
			// redisplays what the user typed rather than the originally loaded values.
			session.setAttribute("plef", plef);

			switch (action) {

				case "ok":
					
					// The mode comes from the session, not the request, because the form post
					// carries only "ok" or "cancel" in its path.
					Object o = session.getAttribute("action");
					String oriaction = (o instanceof String) ? (String) o : null;

					if (oriaction == null) {
						logg.mdata("PluginController.pluginEditFormInput: original action not received from session");
						return new RedirectView("/error", true, false);
					}

					// A non-empty string means validation failed and is shown as an ERROR message;
					// for example, a returned message sends the user back to plugineditstart with
					// plef and action still in the session, while null or "" counts as valid.
					String checkform = ident.mdPlUtil.checkPluginEditForm(plef, oriaction);
					if (checkform == null) checkform = "";
					if (!checkform.equals("")) {
						session.setAttribute("plef", plef);
						ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
						return new RedirectView("/regio/plugineditstart", true, false);
					}

					// Saving uses webid as well as the form; the INFO message queued afterwards
					// appears on the list page after the redirect.
					ident.mdPlUtil.savePlugin(plef, webid);
					ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("MDPLSAVED"));

					// Cleared only after a successful save so the edit page cannot be reopened
					// with a stale form.
					session.removeAttribute("plef");
					session.removeAttribute("action");

					return new RedirectView("/regio/pluginliststart", true, false);

				// Cancel skips validation and saving; the just-stored form is discarded with the
				// original action.
				case "cancel":
					session.removeAttribute("plef");

					session.removeAttribute("action");

					return new RedirectView("/regio/pluginliststart", true, false);

				default:
					logg.mdata("PluginController.pluginEditFormInput: wrong action");
					return new RedirectView("/error", true, false);
			}

		} catch (IllegalStateException ise) { ; }

		// Reached only when a session call threw IllegalStateException, since every branch of the
		// switch returns.
		return new RedirectView("/error", true, false);
	}

	
	/**
	 * Renders the message-conversion list; unlike the plugin list it takes no selection form and
	 * makes no session calls, so it has no try block.
	 */
	@RequestMapping(value = "/regio/msgconvliststart", method = RequestMethod.GET)
	public ModelAndView msgConvListStart (HttpSession session, HttpServletRequest request) throws Exception {

		if (ident == null)
			return new ModelAndView("redirect:/error");

		if (ident.mdPlUtil == null)
			return new ModelAndView("redirect:/error");

		if (ident.jspUtil == null)
			return new ModelAndView("redirect:/error");

		if (logg == null)
			return new ModelAndView("redirect:/error");

		if (session == null)
			return new ModelAndView("redirect:/error");

		if (request == null)
			return new ModelAndView("redirect:/error");

		ModelAndView model = new ModelAndView("regio/MsgConvList");

		logg.mdata("PluginController.MsgConvListStart: start");

		/* *************** AUTHORISATION CHECK *************** */

		if (ident.au == null)
			return new ModelAndView("redirect:/error");
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_PLG", "");
		if (webid.getRedirect())
			return new ModelAndView(webid.getGotomodel());

		/* *************************************************** */

		ArrayList<MsgConvListForm> mclist = ident.mdPlUtil.getMsgConvList();
		// An empty list lets the JSP render an empty table instead of failing on null.
		if (mclist == null) mclist = new ArrayList<MsgConvListForm>();

		webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/regio/msgconvlistnavi/back");
		webid.addNaviItem("<span style=\"color:#638a7e\" title=\"New\">&#x1F5CB;</span>", "/regio/msgconvlistnavi/new");
		model.addObject("webid", webid);

		model.addObject("logg", ident.logg);

		model.addObject("mclist", mclist);
		
		model.addObject("currentpage", TextUtil.text("MDMCLISTHEADER"));

		logg.mdata("PluginController.MsgConvListStart: calling JSP regio/MsgConvList");

		model.addObject("ident", ident);

		return model;
	}


	/**
	 * Maps the message-conversion list's "back" and "new" actions to redirects; "back" returns to
	 * the shared plugin maintenance page.
	 */
	@RequestMapping(value = "/regio/msgconvlistnavi/{action}", method = RequestMethod.GET)
	public View msgConvListNavi(@PathVariable("action") String action, HttpSession session, HttpServletRequest request) throws Exception {

		if (ident == null)
			return new RedirectView("/error", true, false);

		if (logg == null)
			return new RedirectView("/error", true, false);

		if (action == null)
			return new RedirectView("/error", true, false);

		if (session == null)
			return new RedirectView("/error", true, false);

		if (request == null)
			return new RedirectView("/error", true, false);

		logg.mdata("PluginController.msgConvListNavi: start, action "+action);

		/* *************** AUTHORISATION CHECK *************** */

		if (ident.au == null)
			return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_PLG", "");
		if (webid.getRedirect())
			return new RedirectView(webid.getGotoview(), true, false);

		/* *************************************************** */

		switch (action) {
			case "back":
				return new RedirectView("/regio/pluginmaintenance", true, false);
			case "new":
				// Two "dummy" segments fill {sysid} and {pluginid}; msgConvListRowAction ignores
				// both for "new" and requests a form with two empty ids.
				return new RedirectView("/regio/msgconvlist/new/dummy/dummy", true, false);
			default:
				return new RedirectView("/error", true, false);
		}

	}


	/**
	 * Dispatches a row action on one message-conversion entry, which is identified by the pair of
	 * system id and plugin id rather than by one id.
	 */
	@RequestMapping(value="/regio/msgconvlist/{action}/{sysid}/{pluginid}", method=RequestMethod.GET)
	public View msgConvListRowAction(@PathVariable("action") String action, @PathVariable("sysid") String sysid,
			@PathVariable("pluginid") String pluginid, HttpSession session, HttpServletRequest request) throws Exception {

		if (ident == null)
			return new RedirectView("/error", true, false);

		if (ident.mdPlUtil == null)
			return new RedirectView("/error", true, false);

		if (ident.jspUtil == null)
			return new RedirectView("/error", true, false);

		if (logg == null)
			return new RedirectView("/error", true, false);

		if (action == null)
			return new RedirectView("/error", true, false);

		if (sysid == null)
			return new RedirectView("/error", true, false);

		if (pluginid == null)
			return new RedirectView("/error", true, false);

		if (session == null)
			return new RedirectView("/error", true, false);

		if (request == null)
			return new RedirectView("/error", true, false);

		// Both path segments are converted with Otr.fromurl before use, matching the plugin row
		// handler.
		sysid = Otr.fromurl(sysid);
		pluginid = Otr.fromurl(pluginid);

		String target = "/regio/msgconveditstart";

		MsgConvEditForm mcef = new MsgConvEditForm();

		logg.mdata("PluginController.msgConvListRowAction: start action = " + action + ", sysid = " + sysid + " , pluginid = " + pluginid);

		/* *************** AUTHORISATION CHECK *************** */

		if (ident.au == null)
			return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_PLG", "");
		if (webid.getRedirect())
			return new RedirectView(webid.getGotoview(), true, false);

		/* *************************************************** */

		switch (action) {
			case "edit":
				// As with plugins, edit and copy differ only in the final flag passed with the
				// same key pair.
				mcef = ident.mdPlUtil.getMcefForEditCopy(sysid, pluginid, false);
				break;
			case "copy":
				mcef = ident.mdPlUtil.getMcefForEditCopy(sysid, pluginid, true);
				break;
			case "new":
				mcef = ident.mdPlUtil.getMcefForEditCopy("", "", false);
				break;
			case "delete":
				// Deletes by the key pair at once on a GET and queues an INFO message for the list
				// page.
				ident.mdPlUtil.deleteMsgConv(sysid, pluginid, webid);
				ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("MDMCDELETED"));
				return new RedirectView("/regio/msgconvliststart", true, false);
			default:
				return new RedirectView("/error", true, false);
		}

		if (mcef == null)
			return new RedirectView("/error", true, false);

		try {

			session.setAttribute("mcef", mcef);

			// Uses the same "action" session key as the plugin flow, so an edit started in one
			// flow overwrites the action stored for the other within the same session.
			session.setAttribute("action", action);

		} catch (IllegalStateException ise) { ; }

		logg.mdata("Redirect to " + target);

		return new RedirectView(target, true, false);

	}


	/**
	 * Renders the message-conversion edit form from the mcef and action stored in the session by
	 * the row action or by a failed validation.
	 */
	@RequestMapping(value = "/regio/msgconveditstart", method = RequestMethod.GET)
	public ModelAndView msgConvEditStart (HttpSession session, HttpServletRequest request) throws Exception {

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

		ModelAndView model = new ModelAndView("regio/MsgConvEdit");

		logg.mdata("PluginController.msgConvEditStart: start");

		/* *************** AUTHORISATION CHECK *************** */

		if (ident.au == null)
			return new ModelAndView("redirect:/error");
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_PLG", "");
		if (webid.getRedirect())
			return new ModelAndView(webid.getGotomodel());

		/* *************************************************** */

		MsgConvEditForm mcef;
		String action = "";

		try {

			Object o = session.getAttribute("mcef");
			mcef = (o instanceof MsgConvEditForm) ? (MsgConvEditForm) o : null;

			if (mcef == null) {
				logg.mdata("PluginController.msgConvEditStart: mcef not received from session");
				return new ModelAndView("redirect:/error");
			}

			o = session.getAttribute("action");
			action = (o instanceof String) ? (String) o : null;

			if (action == null) {
				logg.mdata("PluginController.msgConvEditStart: action not received from session");
				return new ModelAndView("redirect:/error");
			}

			// Both option maps come from mdPlUtil, and a null result becomes an empty TreeMap, so
			// the form's choice lists render empty rather than failing.
			TreeMap<String,String> catchers = ident.mdPlUtil.listOfCatchers();
			if (catchers == null) catchers = new TreeMap<String,String>();

			TreeMap<String,String> mcplugins = ident.mdPlUtil.listOfMsgConvPlugins();
			if (mcplugins == null) mcplugins = new TreeMap<String,String>();

			// The back item routes through msgConvEditFormInputGet so mcef and action are removed
			// before returning to the list.
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/regio/msgconveditinput/getcancel");

			model.addObject("webid", webid);

			model.addObject("mcef", mcef);

			model.addObject("catchers", catchers);
			model.addObject("mcplugins", mcplugins);

			model.addObject("action", action);

			model.addObject("logg", ident.logg);

			model.addObject("currentpage", TextUtil.text("MDMCEDITHEADER"));

		} catch (IllegalStateException ise) { ; }

		model.addObject("ident", ident);

		return model;

	}


	/**
	 * Back link from the message-conversion edit page: clears mcef and action and returns to the
	 * message-conversion list without saving.
	 */
	@RequestMapping(value = "/regio/msgconveditinput/getcancel", method = RequestMethod.GET)
	public View msgConvEditFormInputGet (HttpSession session, HttpServletRequest request) throws Exception {

		if (session == null)
			return new RedirectView("/error", true, false);

		if (request == null)
			return new RedirectView("/error", true, false);

		/* *************** AUTHORISATION CHECK *************** */

		if (ident.au == null)
			return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_PLG", "");
		if (webid.getRedirect())
			return new RedirectView(webid.getGotoview(), true, false);

		/* *************************************************** */

		try {

			session.removeAttribute("mcef");

			session.removeAttribute("action");

		} catch (IllegalStateException ise) { ; }

		return new RedirectView("/regio/msgconvliststart", true, false);

	}


	/**
	 * Receives the posted message-conversion form and follows the same validate, save and clear
	 * sequence as pluginEditFormInput.
	 */
	@RequestMapping(value = "/regio/msgconveditinput/{action}", method = RequestMethod.POST)
	public View msgConvEditFormInput (@PathVariable("action") String action, @ModelAttribute MsgConvEditForm mcef, HttpSession session, HttpServletRequest request) throws Exception {

		if (ident == null)
			return new RedirectView("/error", true, false);

		if (ident.mdPlUtil == null)
			return new RedirectView("/error", true, false);

		if (ident.jspUtil == null)
			return new RedirectView("/error", true, false);

		if (logg == null)
			return new RedirectView("/error", true, false);

		if (action == null)
			return new RedirectView("/error", true, false);

		if (mcef == null)
			return new RedirectView("/error", true, false);

		if (session == null)
			return new RedirectView("/error", true, false);

		if (request == null)
			return new RedirectView("/error", true, false);

		logg.mdata("PluginController.msgConvEditFormInput: start action = " + action);

		/* *************** AUTHORISATION CHECK *************** */

		if (ident.au == null)
			return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "CONFIG_PLG", "");
		if (webid.getRedirect())
			return new RedirectView(webid.getGotoview(), true, false);

		/* *************************************************** */

		try {

			// Stores the submitted values first so a validation error redisplays the user's input
			// on msgconveditstart.
			session.setAttribute("mcef", mcef);

			switch (action) {

				case "ok":
					Object o = session.getAttribute("action");
					String oriaction = (o instanceof String) ? (String) o : null;

					if (oriaction == null) {
						logg.mdata("PluginController.msgConvEditFormInput: original action not received from session");
						return new RedirectView("/error", true, false);
					}

					// The original action read from the session tells the check which mode
					// applies; an empty or null result means the form passed.
					String checkform = ident.mdPlUtil.checkMsgConvEditForm(mcef, oriaction);
					if (checkform == null) checkform = "";
					if (!checkform.equals("")) {
						session.setAttribute("mcef", mcef);
						ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
						return new RedirectView("/regio/msgconveditstart", true, false);
					}

					// Saving with webid, then clearing both keys, ends the edit session; the
					// queued INFO message shows on the list page.
					ident.mdPlUtil.saveMsgConv(mcef, webid);
					ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("MDMCSAVED"));

					session.removeAttribute("mcef");
					session.removeAttribute("action");


					return new RedirectView("/regio/msgconvliststart", true, false);

				case "cancel":

					session.removeAttribute("mcef");

					session.removeAttribute("action");

					return new RedirectView("/regio/msgconvliststart", true, false);

				default:
					logg.mdata("PluginController.msgConvEditFormInput: wrong action");
					return new RedirectView("/error", true, false);
			}

		} catch (IllegalStateException ise) { ; }

		// Only reachable when the session threw IllegalStateException inside the try, because each
		// case returns.
		return new RedirectView("/error", true, false);

	}


}
