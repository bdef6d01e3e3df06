/*
 * Spring web controller for the pot reporting flow. The flow runs from a selection form, through a
 * form POST and a pot list, to a click on a list entry, a detail page and toggles on that detail
 * page. The handlers pass state to each other only through HttpSession attributes: repselpots,
 * replistpotsbyform, repers, repphead, repplist, reppreturn and reppot. Handlers that change state
 * (the form POST, the list click and the detail clicks) store their results and redirect to a GET
 * handler, so a browser reload repeats only the display. Each handler first checks its
 * collaborators and then asks ident.au.check for the "REPORT_POT" permission before touching the
 * session.
 */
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

import sygr.pots.app.model.trans.AttrJsp;
import sygr.pots.app.model.trans.ReportingPot;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.ReportingListHeader;
import sygr.pots.extensions.ReportingListItem;
import sygr.pots.extensions.ReportingPotsSelForm;
import sygr.pots.extensions.WebId;

// ####################################################################################################################

/**
 *	Handles the first steps through the PoT list and shows the PoT details
 *
 */
@WebController
public class ReportingPotController {

	/**
	 * Carries every collaborator the handlers use (au, rwu, jspUtil, attrUtil, logg); if it is
	 * null, each handler redirects to /error on its first check.
	 */
	private Ident ident = null;
	/**
	 * Copied from ident.logg once at construction, so it stays null when no ident was given and
	 * the handlers then fail their null checks.
	 */
	private LogUtil logg = null;

	/**
	 * Accepts a null ident without throwing; the null is only acted on per request.
	 */
	public ReportingPotController(Ident _ident) {
		ident = _ident;
		if (ident != null)
			logg = ident.logg;
	}

	// ############# SHOW THE POT LIST DIALOG

	// Show select dialogue, coming from menu

	@RequestMapping(value = "/reportingpot/startselect", method = RequestMethod.GET)
	public ModelAndView selectionStart(HttpSession session, HttpServletRequest request) throws Exception {
		// Guard order matters only in that every dependency is checked before the first logg.rep
		// call below.
		if (ident == null) 
			return new ModelAndView("redirect:/error");
		if (ident.jspUtil == null)
			return new ModelAndView("redirect:/error");
		if (ident.rwu == null)
			return new ModelAndView("redirect:/error");
		if (logg == null)
			return new ModelAndView("redirect:/error");
		if (session == null)
			return new ModelAndView("redirect:/error");
		if (request == null)
			return new ModelAndView("redirect:/error");

		logg.rep("ReportingPotController.selectionStart: start");

		if (ident.au == null)
			return new ModelAndView("redirect:/error");
		// The empty strings and "REPORT_POT" go unchanged to the check; when the returned WebId
		// reports a redirect, its target model replaces this page entirely.
		WebId webid = ident.au.check(session, request, "", "", "REPORT_POT", "");
		if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

		try {
			// Check if we are in reporting mode

			String repon = (session.getAttribute("reportingon") instanceof String) ? (String) session.getAttribute("reportingon") : null;
			// A missing reportingon attribute is only logged; the dialog still opens.
			if (repon == null)
				logg.rep("ReportingPotController.selectionStart: ERROR: Session attribute REPORTINGON is missing");
			else
				logg.rep("ReportingPotController.selectionStart: reporting is on: " + repon);
			
			// Reusing the form from the session keeps the user's earlier criteria when they come
			// back to this dialog; only the first visit creates and stores an empty form.
			ReportingPotsSelForm repselpots = (session.getAttribute("repselpots") instanceof ReportingPotsSelForm) ?
					(ReportingPotsSelForm) session.getAttribute("repselpots") : null;

			if (repselpots == null) {
				// If rwu cannot build the empty form, the request ends at /error without storing
				// anything.
				repselpots = ident.rwu.getEmptyPotSelForm(webid);	// empty selection form
				if (repselpots == null)
					return new ModelAndView("redirect:/error");
				session.setAttribute("repselpots", repselpots);
			}
			// Clearing the info records first stops messages from an earlier page, such as
			// NOTHINGFOUND from the list, from showing again here.
			ident.jspUtil.jspInfoClearSession(session);	// Reset any info records to avoid duplicates

			String currentpage = TextUtil.text("SELPOTSTITLE");
			// A null result is replaced by an empty map, so the view always receives a map and the
			// log line below never dereferences null.
			TreeMap<String, String> stlist = ident.rwu.listOfStoreTypes();
			if (stlist == null)
				stlist = new TreeMap<>();
			logg.rep("ReportingPotController.selectionStart: number of available Store Types: " + stlist.size());

			// Only plugins of kind "PUREPPOT" are offered, the same kind that listStart later
			// checks for a ball's plugin.
			TreeMap<String, String> pplist = ident.rwu.listOfPlugins("PUREPPOT");
			if (pplist == null)
				pplist = new TreeMap<>();
			// TODO CHECK for plugin permissions

			logg.rep("ReportingPotController.selectionStart: number of available Plugins: " + pplist.size());

			// The view reads stlist, pplist and repselpots from the model objects added below.
			ModelAndView model = new ModelAndView("reporter/ReportingSelectPots");

			// The back arrow points to the reporter home page.
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporterhome/reporting");

			model.addObject("webid", webid);
			model.addObject("ident" , ident);
			model.addObject("currentpage", currentpage);
			model.addObject("stlist", stlist);
			model.addObject("pplist", pplist);
			model.addObject("logg", ident.logg);
			model.addObject("repselpots", repselpots);
			return model;
		}
		catch (java.lang.IllegalStateException e) {
			// Session gone ...
			return new ModelAndView("redirect:/error");
		}
	}

	// List the PoTs

	@RequestMapping(value = "/reportingpot/doselection", method = RequestMethod.POST)
	public View selectionEvaluate(@ModelAttribute ReportingPotsSelForm repselpots,
			HttpSession session, HttpServletRequest request) throws Exception {
		// This handler returns Views rather than ModelAndViews, so each failure is a
		// context-relative redirect to /error.
		if (ident == null) 
			return new RedirectView("/error", true, false);
		if (logg == null)
			return new RedirectView("/error", true, false);
		if (repselpots == null)
			return new RedirectView("/error", true, false);
		if (session == null)
			return new RedirectView("/error", true, false);
		if (request == null)
			return new RedirectView("/error", true, false);

		logg.rep("ReportingPotController.selectionEvaluate: start");

		if (ident.au == null)
			return new RedirectView("/error", true, false);
		// The authorization check runs before the session is written, so an unauthorized POST
		// leaves the session unchanged.
		WebId webid = ident.au.check(session, request, "", "", "REPORT_POT", "");
		if (webid.getRedirect()) return new RedirectView(webid.getGotoview(), true, false);

		try {
			// A true flag tells listStart to build the list from the form; the ball flow uses
			// false to take the ID-based branch instead.
			Boolean replistpotsbyform = true; // coming from PoT form
			session.setAttribute("replistpotsbyform", replistpotsbyform);
			// The bound form replaces the stored one, so selectionStart shows these new criteria
			// the next time.
			session.setAttribute("repselpots", repselpots);
			// Dropping the cached header and list makes listStart rebuild from the new form; if
			// either stayed, listStart would reuse the old results.
			session.removeAttribute("repphead"); // enforce no old ones
			session.removeAttribute("repplist");
		}
		catch (java.lang.IllegalStateException e) { }

		// Now protected from reloads by GET re-direction
		return new RedirectView("/reportingpot/startpotlist", true, false);
	}

	/**
	 * GET target after the form POST and the back link from the detail page; it shows the cached
	 * list or builds a new one.
	 */
	@RequestMapping(value = "/reportingpot/startpotlist", method = RequestMethod.GET)
	public ModelAndView listStart(HttpSession session, HttpServletRequest request) throws Exception {
		if (ident == null) 
			return new ModelAndView("redirect:/error");
		if (ident.rwu == null)
			return new ModelAndView("redirect:/error");
		if (ident.jspUtil == null)
			return new ModelAndView("redirect:/error");
		if (logg == null)
			return new ModelAndView("redirect:/error");
		if (session == null)
			return new ModelAndView("redirect:/error");
		if (request == null)
			return new ModelAndView("redirect:/error");

		// Filled only on the rebuild path; the reuse path never queries.
		HashMap<String, ArrayList<Pot>> pots = null;
		ReportingListHeader repphead = new ReportingListHeader();		// Pot list properties
		ArrayList<ReportingListItem> repplist = new ArrayList<>();	// Pots
		String reppreturn = "";
		String plugin = "";

		// The cached list is reused only when both flags end up true; if just one part is present,
		// everything is rebuilt.
		boolean gothead = false;
		boolean gotitems = false;

		logg.rep("ReportingPotController.listStart: start");

		if (ident.au == null)
			return new ModelAndView("redirect:/error");
		WebId webid = ident.au.check(session, request, "", "", "REPORT_POT", "");
		if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

		try {
			// First get entity managers (based on a store type) or set them up (in case of first call)

			HashMap<String, EntityRepo> repers = (session.getAttribute("repers") instanceof HashMap) ?
					(HashMap<String, EntityRepo>) session.getAttribute("repers") : null;

			// The store-type entity repositories are created once per session with the default
			// connection and stored for later requests.
			if (repers == null) {
				// Run the preparation
				repers = HelpUtil.getStoreTypeErs(ident, Constants2.DBDEFAULTCONNECT);
				// A failed setup redirects before anything is put into the session.
				if (repers == null)
					return new ModelAndView("redirect:/error");
				session.setAttribute("repers", repers);
			}

			// Check for preparation data in session. Trigger preparation if not present

			repphead = (session.getAttribute("repphead") instanceof ReportingListHeader) ?
					(ReportingListHeader) session.getAttribute("repphead") : null;
			
			// A stale header without a list, or a list without a header, still leads to a full
			// rebuild because the rebuild branch overwrites both.
			if (repphead != null) {
				gothead = true;
			}
			else
				repphead = new ReportingListHeader();

			repplist = (session.getAttribute("repplist") instanceof ArrayList) ?
					(ArrayList<ReportingListItem>) session.getAttribute("repplist") : null;

			if (repplist != null)
				gotitems = true;
			else
				repplist = new ArrayList<>();

			// Example: the back arrow on the detail page calls this handler with both header and
			// list cached, so the same list is shown without a new query, along with its stored
			// return path.
			if (gothead && gotitems) {
				reppreturn = (session.getAttribute("reppreturn") instanceof String) ?
						(String) session.getAttribute("reppreturn") : null;
				// If no return path was stored, the back arrow falls back to the selection dialog.
				if (reppreturn == null)
					reppreturn = "/reportingpot/startselect";
			}
			else {
				Boolean replistpotsbyform = (session.getAttribute("replistpotsbyform") instanceof Boolean) ? 
						(Boolean) session.getAttribute("replistpotsbyform") : null;
						
				// Without the origin flag the list source is unknown, so the repositories are
				// released and the request fails.
				if (replistpotsbyform == null) {
					logg.rep("ReportingPotController.listStart: ERROR: no flag for PotSelect/IndiBall origin");
					HelpUtil.destroyStoreTypeErs(repers);
					return new ModelAndView("redirect:/error");
				}
				// Form branch: the criteria come from the repselpots form that selectionEvaluate
				// stored.
				if (replistpotsbyform) {
					logg.rep("ReportingPotController.listStart: Start preparing list by Pot list selection form");

					ReportingPotsSelForm repselpots = (session.getAttribute("repselpots") instanceof ReportingPotsSelForm) ?
							(ReportingPotsSelForm) session.getAttribute("repselpots") : null;

					if (repselpots == null) {
						logg.rep("ReportingPotController.listStart: ERROR: no Pot selection form");
						HelpUtil.destroyStoreTypeErs(repers);
						return new ModelAndView("redirect:/error");
					}
					// The form is passed and the ball ID and store type are null; the ball branch
					// below passes them the other way round.
					pots = ident.rwu.getPotsList(webid, repselpots, null, null, repers);
					// The plugin is read only when pots exist; a null result is handled once for
					// both branches at the pots null check.
					if (pots != null)
						plugin = repselpots.getPlugin(); // plugin chosen in the selection form
					reppreturn = "/reportingpot/startselect";
				}
				else {
					// Ball branch: the list is restricted to the ball whose ID and store type the
					// ball flow left in the session.
					logg.rep("ReportingPotController.listStart: Start preparing list for an individual Ball");

					String ballid = (session.getAttribute("ballid") instanceof String) ?
							(String) session.getAttribute("ballid") : null;

					if (ballid == null) {
						logg.rep("ReportingPotController.listStart: ERROR: no Ball ID");
						HelpUtil.destroyStoreTypeErs(repers);
						return new ModelAndView("redirect:/error");
					}

					String ballstoretype = (session.getAttribute("ballstoretype") instanceof String) ?
							(String) session.getAttribute("ballstoretype") : null;

					if (ballstoretype == null) {
						logg.rep("ReportingPotController.listStart: ERROR: no Ball store type");
						HelpUtil.destroyStoreTypeErs(repers);
						return new ModelAndView("redirect:/error");
					}
					pots = ident.rwu.getPotsList(webid, null, ballid, ballstoretype, repers);

					// Get the Ball Header record saved at the earlier stage

					ReportingListHeader repbhead = (session.getAttribute("repbhead") instanceof ReportingListHeader) ?
							(ReportingListHeader) session.getAttribute("repbhead") : null;

					// The ball header's plugin is used only if it is non-empty and rwu.checkPlugin
					// accepts it for "PUREPPOT"; otherwise "DEFAULT" is used. For example, an
					// empty plugin string takes the outer else branch.
					if ((repbhead != null) && (repbhead.getPlugin() != null && !repbhead.getPlugin().equals(""))) {

						// Check whether the Plugin that fits to the selected ball does fit to the pots as well

						if (ident.rwu.checkPlugin(repbhead.getPlugin(), "PUREPPOT")) {
							logg.rep("Plugin found for displaying pots list: " + repbhead.getPlugin());
							plugin = repbhead.getPlugin();
						}
						else {
							logg.rep("No plugin for pot list, use default.");
							plugin = "DEFAULT"; 
						}
					}
					else {
						logg.rep("No plugin for pot list, use default.");
						plugin = "DEFAULT"; 
					}
					// The back arrow then returns to the ball detail page rather than to the
					// selection dialog.
					reppreturn = "/reportingball/showdetails";
				}

				// This check covers both branches; in the form branch the plugin is still "" at
				// this point.
				if (pots == null) {
					logg.rep("ReportingPotController.listStart: ERROR: pot list is null");
					HelpUtil.destroyStoreTypeErs(repers);
					return new ModelAndView("redirect:/error");
				}

				// Fills repphead and repplist in place from the raw pots map, using the request
				// locale and the chosen plugin.
				ident.rwu.formatPotsList(repphead, repplist, pots, plugin, request.getLocale(), repers); // Format table

				// The results are cached for later GETs such as the back arrow, until
				// selectionEvaluate or the ball flow removes them.
				session.setAttribute("repphead", repphead);
				session.setAttribute("repplist", repplist);
				session.setAttribute("reppreturn", reppreturn);
			}

			// An empty list still renders the page, with a NOTHINGFOUND info record added.
			if (repplist.size() == 0)
				ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("NOTHINGFOUND"));

			String currentpage = TextUtil.text("LISTPOTSTITLE");

			ModelAndView model = new ModelAndView("reporter/ReportingPotsList");	// target view

			// The back arrow target depends on where the list came from, either the selection
			// dialog or the ball details.
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", reppreturn);

			model.addObject("webid", webid);
			model.addObject("ident" , ident);
			model.addObject("currentpage", currentpage);
			model.addObject("logg", ident.logg);
			model.addObject("repphead", repphead);
			model.addObject("repplist", repplist);
			model.addObject("reppreturn", reppreturn);

			// The repositories are released before rendering, as on each error path above that
			// follows their retrieval.
			HelpUtil.destroyStoreTypeErs(repers);
			logg.rep("ReportingPotController.listStart: calling JSP, return path is " + reppreturn);
			return model;
		}
		catch (java.lang.IllegalStateException e) {
			// Session gone ...
			return new ModelAndView("redirect:/error");
		}
	}

	// ############# CLICKS ON THE POT LIST

	/**
	 * Handle a click on a pot list entry: prepares the pot details and redirects to the detail view.
	 */

	@RequestMapping(value = "/reportingpot/evalpotlist/{storetype}/{potid}", method = RequestMethod.GET)
	public View listEval(
			@PathVariable("storetype") String storetype,
			@PathVariable("potid") String potid,
			HttpSession session, HttpServletRequest request
			) throws Exception {

		// These checks run on the raw path values, before they are decoded.
		if (ident == null) 
			return new RedirectView("/error", true, false);
		if (ident.rwu == null)
			return new RedirectView("/error", true, false);
		if (logg == null)
			return new RedirectView("/error", true, false);
		if (storetype == null)
			return new RedirectView("/error", true, false);
		if (potid == null)
			return new RedirectView("/error", true, false);
		if (session == null)
			return new RedirectView("/error", true, false);
		if (request == null)
			return new RedirectView("/error", true, false);

		// Both path values are decoded with Otr.fromurl before being used as a map key and an ID.
		storetype = Otr.fromurl(storetype);		
		potid = Otr.fromurl(potid);		

		if (ident.au == null)
			return new RedirectView("/error", true, false);
		// The check runs after decoding but before the session is read.
		WebId webid = ident.au.check(session, request, "", "", "REPORT_POT", "");
		if (webid.getRedirect()) return new RedirectView(webid.getGotoview(), true, false);

		try {
			HashMap<String, EntityRepo> repers = (session.getAttribute("repers") instanceof HashMap) ?
					(HashMap<String, EntityRepo>) session.getAttribute("repers") : null;

			// Same lazy creation of the repositories as in listStart, for the case where this URL
			// is the first use in the session.
			if (repers == null) {
				// Run the preparation
				repers = HelpUtil.getStoreTypeErs(ident, Constants2.DBDEFAULTCONNECT);
				if (repers == null)
					return new RedirectView("/error", true, false);
				session.setAttribute("repers", repers);						
			}

			// The decoded store type chooses the repository; an unknown store type releases the
			// map and fails.
			EntityRepo er = repers.get(storetype);
			if (er == null) {
				logg.rep("ReportingPotController.listEval: ERROR: no ER for store type " + storetype);
				HelpUtil.destroyStoreTypeErs(repers);
				return new RedirectView("/error", true, false);
			}
			// The prepared ReportingPot is stored in the session under reppot, which showDetail
			// and detailClick both read.
			ReportingPot reppot = ident.rwu.preparePotDetails(webid, er, potid, storetype);
			if (reppot == null)
				return new RedirectView("/error", true, false);
			session.setAttribute("reppot", reppot);
		}
		catch (java.lang.IllegalStateException e) { }
		// Redirecting to a GET lets a reload of the detail page skip preparing the details again.
		return new RedirectView("/reportingpot/showdetails", true, false);
	}

	// After a PoT click, the detail dialogue shows all relevant information

	@RequestMapping(value = "/reportingpot/showdetails", method = RequestMethod.GET)
	public ModelAndView showDetail(HttpSession session, HttpServletRequest request) throws Exception {
		// Unlike the list handlers, this handler does not need rwu or jspUtil; it only reads the
		// session.
		if (ident == null) 
			return new ModelAndView("redirect:/error");
		if (logg == null)
			return new ModelAndView("redirect:/error");
		if (session == null)
			return new ModelAndView("redirect:/error");
		if (request == null)
			return new ModelAndView("redirect:/error");

		if (ident.au == null)
			return new ModelAndView("redirect:/error");
		WebId webid = ident.au.check(session, request, "", "", "REPORT_POT", "");
		if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

		try {
			ReportingPot reppot = (session.getAttribute("reppot") instanceof ReportingPot) ?
					(ReportingPot) session.getAttribute("reppot") : null;

			if (reppot == null)
				return new ModelAndView("redirect:/error");

			// The flag must exist even though it is only passed to the view; a missing flag is
			// treated as a broken flow.
			Boolean replistpotsbyform = (session.getAttribute("replistpotsbyform") instanceof Boolean) ?
					(Boolean) session.getAttribute("replistpotsbyform") : null;
			
			if (replistpotsbyform == null) {
				logg.rep("ReportingPotController.showDetail: ERROR: no flag for PotSelect/IndiBall origin");
				return new ModelAndView("redirect:/error");
			}

			String currentpage = TextUtil.text("POTDETTITLE");	
			
			ModelAndView model = new ModelAndView("reporter/ReportingPotDetail");
			
			// The back arrow uses startpotlist, which finds the cached header and list and shows
			// them without a new query.
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reportingpot/startpotlist");

			model.addObject("webid", webid);
			model.addObject("ident" , ident);
			model.addObject("currentpage", currentpage);
			model.addObject("logg", ident.logg);
			model.addObject("reppot", reppot);
			model.addObject("replistpotsbyform", replistpotsbyform);

			return model;
		}
		catch (java.lang.IllegalStateException e) {
			// Session gone ...
			logg.error("ReportPotDetail", "Session read error", null);
			// The session error is logged here as well, unlike in the other handlers' catch
			// blocks.
			return new ModelAndView("redirect:/error");
		}
	}

	// ############# DETAIL CLICKS

	@RequestMapping(value = "/reportingpot/detailclicks/{which}/{location}", method = RequestMethod.GET)
	public View detailClick(
			@PathVariable("which") String which,
			@PathVariable("location") String location,
			HttpSession session, HttpServletRequest request
			) throws Exception {

		// Both path values are checked before location is decoded.
		if (ident == null) 
			return new RedirectView("/error", true, false);
		if (logg == null)
			return new RedirectView("/error", true, false);
		if (which == null)
			return new RedirectView("/error", true, false);
		if (location == null)
			return new RedirectView("/error", true, false);
		if (session == null)
			return new RedirectView("/error", true, false);
		if (request == null)
			return new RedirectView("/error", true, false);

		// Only location is decoded, through ident.fromurl; which is matched in the switch as it
		// arrived.
		location = ident.fromurl(location);		// location is used for some attributes to identify the clicked one

		if (ident.au == null)
			return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "REPORT_POT", "");
		if (webid.getRedirect()) return new RedirectView(webid.getGotoview(), true, false);

		try {
			// Every click works on the pot that listEval prepared; without it there is nothing to
			// toggle.
			ReportingPot reppot = (session.getAttribute("reppot") instanceof ReportingPot) ?
					(ReportingPot) session.getAttribute("reppot") : null;

			if (reppot == null)
				return new RedirectView("/error", true, false);

			AttrJsp ajsp = null;

			// A which value that matches no case changes nothing and simply redisplays the
			// details.
			switch (which) {
				case "prop":
					// The plain cases flip one visibility flag each; a second click with the same
					// value restores the previous state.
					reppot.setShowprop(!reppot.getShowprop());
					break;
	
				case "master":
					reppot.setShowmaster(!reppot.getShowmaster());
					break;
	
				case "mastertree":
					// The tree cases flip the sub-entries of the node identified by location, and
					// skip silently if the tree is absent.
					ajsp = reppot.getMaster();
					if (ajsp != null) {
						ident.attrUtil.ajspFlipShowSubsById(ajsp, location);
						reppot.setMaster(ajsp);
					}
					break;
	
				case "mcopy":
					reppot.setShowmcopy(!reppot.getShowmcopy());
					break;
	
				case "mcopytree":
					ajsp = reppot.getMcopy();
					if (ajsp != null) {
						ident.attrUtil.ajspFlipShowSubsById(ajsp, location);
						reppot.setMcopy(ajsp);
					}
					break;
	
				case "match":
					reppot.setShowmatch(!reppot.getShowmatch());
					break;
	
				case "trans":
					reppot.setShowtrans(!reppot.getShowtrans());
					break;
	
				case "transtree":
					ajsp = reppot.getTrans();
					if (ajsp != null) {
						ident.attrUtil.ajspFlipShowSubsById(ajsp, location);
						reppot.setTrans(ajsp);
					}
					break;

				// This case hands over to the ball list instead of redisplaying the pot.
				case "showballs":
					// Show the details in Ball list

					if ((reppot.getPot() != null) && (reppot.getPot().getId() != null))
						session.setAttribute("potid", reppot.getPot().getId());
					if (reppot.getStoretype() != null)
						session.setAttribute("potstoretype", reppot.getStoretype());
					// False follows listStart's convention for its own flag, where false selects
					// the ID-based branch rather than the form.
					session.setAttribute("replistballsbyform", false); // Go with ID details, no form

					// force fresh preparation of Ball list

					session.removeAttribute("repbhead");
					// Like selectionEvaluate does for pots, removing the cached ball header and
					// list forces the next controller to rebuild them.
					session.removeAttribute("repblist");

					// Leave the click handling to the next controller
					return new RedirectView("/reportingball/startballlist", true, false);
			}
			// Writing the pot back stores the toggled state for showDetail.
			session.setAttribute("reppot", reppot);
		}
		catch (java.lang.IllegalStateException e) { }

		// Every case except showballs ends with a GET redisplay of the same detail page.
		return new RedirectView("/reportingpot/showdetails", true, false);

	}
}
