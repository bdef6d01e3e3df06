package sygr.pots.app.controller.reporter;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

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

@WebController
public class ReportingPotController {

	private Ident ident = null;
	private LogUtil logg = null;

	public ReportingPotController(Ident ident) {
		this.ident = ident;
		if (this.ident != null) {
			logg = this.ident.logg;
		}
	}

	// ============================================================================
	// ========================================================== Select POTs stuff
	// ============================================================================

	@RequestMapping(value = "/reportingpot/startselect",
			method = RequestMethod.GET)
	public ModelAndView selectionStart(HttpSession session,
			HttpServletRequest request) throws Exception {
		if (ident == null) {
			return new ModelAndView("redirect:/error");
		}
		if (ident.jspUtil == null) {
			return new ModelAndView("redirect:/error");
		}
		if (ident.rwu == null) {
			return new ModelAndView("redirect:/error");
		}
		if (logg == null) {
			return new ModelAndView("redirect:/error");
		}
		if (session == null) {
			return new ModelAndView("redirect:/error");
		}
		if (request == null) {
			return new ModelAndView("redirect:/error");
		}

		logg.rep("ReportingPotController.selectionStart: start");

		if (ident.au == null) {
			return new ModelAndView("redirect:/error");
		}
		WebId webid = ident.au.check(session, request, "", "", "REPORT_POT",
				"");
		if (webid.getRedirect()) {
			return new ModelAndView(webid.getGotomodel());
		}
		// =======================================================

		try {

			// check if reporting is on

			String repon = null;
			Object reportingOn = session.getAttribute("reportingon");
			repon = (reportingOn instanceof String) ? (String) reportingOn
					: null;
			if (repon == null) {
				logg.rep("ReportingPotController.selectionStart: ERROR: "
						+ "Session attribute REPORTINGON is missing");
			} else {
				logg.rep("ReportingPotController.selectionStart: "
						+ "reporting is on: " + repon);
			}

			// check if a reportingpotselacition form is already in session
			// i.e. we're returning here
			// if not, create a new one

			ReportingPotsSelForm repselpots = null;
			Object selObj = session.getAttribute("repselpots");
			repselpots = (selObj instanceof ReportingPotsSelForm)
					? (ReportingPotsSelForm) selObj
					: null;
			if (repselpots == null) {
				// create a new one
				repselpots = ident.rwu.getEmptyPotSelForm(webid);
				if (repselpots == null) {
					return new ModelAndView("redirect:/error");
				}
				session.setAttribute("repselpots", repselpots);
			}

			// on start here we reset some session variables
			ident.jspUtil.jspInfoClearSession(session);

			// ===================================
			// ===================================
			// ===================================

			// get title of current page
			String currentpage = TextUtil.text("SELPOTSTITLE");

			// get stypelist for selection
			TreeMap<String, String> stlist = null;
			stlist = ident.rwu.listOfStoreTypes();
			if (stlist == null) {
				stlist = new TreeMap<String, String>();
			}
			logg.rep("ReportingPotController.selectionStart: number of available "
					+ "Store Types: " + stlist.size());

			// get plugin list for selection
			TreeMap<String, String> pplist = null;
			pplist = ident.rwu.listOfPlugins("PUREPPOT");
			if (pplist == null) {
				pplist = new TreeMap<String, String>();
			}
			logg.rep("ReportingPotController.selectionStart: number of available Plugins: "
					+ pplist.size());

			// ==========================

			ModelAndView model = new ModelAndView(
					"reporter/ReportingSelectPots");
			ident.ws.getClass();
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>",
					"/reporterhome/reporting");
			model.addObject("webid", webid);
			model.addObject("ident", ident);
			model.addObject("currentpage", currentpage);

			model.addObject("stlist", stlist);
			model.addObject("pplist", pplist);
			model.addObject("logg", ident.logg);
			model.addObject("repselpots", repselpots);

			return model;

		} catch (IllegalStateException ex) {
			return new ModelAndView("redirect:/error");
		}

	}

	// ============================================================================

	@RequestMapping(value = "/reportingpot/doselection",
			method = RequestMethod.POST)
	public View selectionEvaluate(
			@ModelAttribute ReportingPotsSelForm repselpots,
			HttpSession session, HttpServletRequest request) throws Exception {
		if (ident == null) {
			return new RedirectView("/error", true, false);
		}
		if (logg == null) {
			return new RedirectView("/error", true, false);
		}
		if (repselpots == null) {
			return new RedirectView("/error", true, false);
		}
		if (session == null) {
			return new RedirectView("/error", true, false);
		}
		if (request == null) {
			return new RedirectView("/error", true, false);
		}

		logg.rep("ReportingPotController.selectionEvaluate: start");

		if (ident.au == null) {
			return new RedirectView("/error", true, false);
		}
		WebId webid = ident.au.check(session, request, "", "", "REPORT_POT",
				"");
		if (webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}

		// =======================================================

		// set flag to tell we processed a pot(s) selection form
		// further on in the list action we can decide what to do

		try {
			Boolean replistpotsbyform = true;
			session.setAttribute("replistpotsbyform", replistpotsbyform);
			session.setAttribute("repselpots", repselpots);
			// drop any previously built list so it gets rebuilt
			session.removeAttribute("repphead");
			session.removeAttribute("repplist");
		} catch (IllegalStateException ex) {
		}

		// leave through same door

		return new RedirectView("/reportingpot/startpotlist", true, false);
	}

	// ============================================================================
	// ===================================================== POT-List with details
	// ============================================================================

	// goes here either from POT select or from BALL details
	// see parameters in session while handling

	@RequestMapping(value = "/reportingpot/startpotlist",
			method = RequestMethod.GET)
	public ModelAndView listStart(HttpSession session,
			HttpServletRequest request) throws Exception {
		if (ident == null) {
			return new ModelAndView("redirect:/error");
		}
		if (ident.rwu == null) {
			return new ModelAndView("redirect:/error");
		}
		if (ident.jspUtil == null) {
			return new ModelAndView("redirect:/error");
		}
		if (logg == null) {
			return new ModelAndView("redirect:/error");
		}
		if (session == null) {
			return new ModelAndView("redirect:/error");
		}
		if (request == null) {
			return new ModelAndView("redirect:/error");
		}

		// we have to prepare header and list for POTs
		// we can be here arriving via different sources
		// so we have first to find out if we already have
		// the header and the list ready in session
		// also we have to find out if we have to get the list by
		// select form or by ball id

		HashMap<String, ArrayList<Pot>> pots = null;
		ReportingListHeader repphead = new ReportingListHeader();
		ArrayList<ReportingListItem> repplist = new ArrayList<ReportingListItem>();
		String reppreturn = "";
		String plugin = "";
		boolean gothead = false;
		boolean gotitems = false;

		logg.rep("ReportingPotController.listStart: start");

		if (ident.au == null) {
			return new ModelAndView("redirect:/error");
		}
		WebId webid = ident.au.check(session, request, "", "", "REPORT_POT",
				"");
		if (webid.getRedirect()) {
			return new ModelAndView(webid.getGotomodel());
		}

		// =======================================================

		try {

			// open ERs

			HashMap<String, EntityRepo> repers = null;
			Object repersObj = session.getAttribute("repers");
			repers = (repersObj instanceof HashMap)
					? (HashMap<String, EntityRepo>) repersObj
					: null;
			if (repers == null) {
				repers = HelpUtil.getStoreTypeErs(ident,
						Constants2.DBDEFAULTCONNECT);
				if (repers == null) {
					return new ModelAndView("redirect:/error");
				}
				session.setAttribute("repers", repers);
			}

			// read possible header and list

			Object headObj = session.getAttribute("repphead");
			repphead = (headObj instanceof ReportingListHeader)
					? (ReportingListHeader) headObj
					: null;
			if (repphead != null) {
				gothead = true;
			} else {
				repphead = new ReportingListHeader();
			}

			Object listObj = session.getAttribute("repplist");
			repplist = (listObj instanceof ArrayList)
					? (ArrayList<ReportingListItem>) listObj
					: null;
			if (repplist != null) {
				gotitems = true;
			} else {
				repplist = new ArrayList<ReportingListItem>();
			}

			// if we already have header and list ready, they are OK

			if (gothead && gotitems) {
				// we got already the finished list
				// read in the session value for where to return
				String resObj = null;
				Object reppreturnObj = session.getAttribute("reppreturn");
				resObj = (reppreturnObj instanceof String)
						? (String) reppreturnObj
						: null;
				if (resObj == null) {
					// take POTS selection as default return
					reppreturn = "/reportingpot/startselect";
				} else {
					reppreturn = resObj;
				}
			} else {
				// there is no list, create it now

				// if the flag we got by create, is not here, goto to error
				// and exit is no POT selecion list, and no ball id,
				// go to error

				// TODO
				// check all the needed session parameter
				// they have to be already there if the reportingpot.selectionStart
				// is kept up to date

				Boolean replistpotsbyform = null;
				Object flagObj = session.getAttribute("replistpotsbyform");
				replistpotsbyform = (flagObj instanceof Boolean) ? (Boolean) flagObj
						: null;
				if (replistpotsbyform == null) {
					logg.rep("ReportingPotController.listStart: ERROR: no flag for PotSelect/IndiBall origin");
					HelpUtil.destroyStoreTypeErs(repers);
					return new ModelAndView("redirect:/error");
				}

				if (replistpotsbyform) { // we have to get a list by select form

					logg.rep("ReportingPotController.listStart: Start preparing list by "
							+ ident.wp + " list selection form");

					ReportingPotsSelForm repselpots = null;
					Object selFormObj = session.getAttribute("repselpots");
					repselpots = (selFormObj instanceof ReportingPotsSelForm)
							? (ReportingPotsSelForm) selFormObj
							: null;
					if (repselpots == null) {
						logg.rep("ReportingPotController.listStart: ERROR: no "
								+ ident.wp + " selection form");
						HelpUtil.destroyStoreTypeErs(repers);
						return new ModelAndView("redirect:/error");
					}

					// get POTs list by form

					pots = ident.rwu.getPotsList(webid, repselpots, null, null,
							repers);

					plugin = repselpots.getPlugin();

					// goback is to the POT list selection form

					if (pots == null) {
						logg.rep("ReportingPotController.listStart: ERROR: "
								+ ident.wp + " list is null");
						HelpUtil.destroyStoreTypeErs(repers);
						return new ModelAndView("redirect:/error");
					}
					reppreturn = "/reportingpot/startselect";

				} else { // we got it from detailed balls list

					logg.rep("ReportingPotController.listStart: Start preparing list for an individual "
							+ ident.wb);

					// get reference ball id & store type from session
					String ballid = null;
					Object ballIdObj = session.getAttribute("ballid");
					ballid = (ballIdObj instanceof String) ? (String) ballIdObj
							: null;
					if (ballid == null) {
						logg.rep("ReportingPotController.listStart: ERROR: no "
								+ ident.wb + " ID");
						HelpUtil.destroyStoreTypeErs(repers);
						return new ModelAndView("redirect:/error");
					}

					String ballstoretype = null;
					Object storeTypeObj = session
							.getAttribute("ballstoretype");
					ballstoretype = (storeTypeObj instanceof String)
							? (String) storeTypeObj
							: null;
					if (ballstoretype == null) {
						logg.rep("ReportingPotController.listStart: ERROR: no "
								+ ident.wb + " store type");
						HelpUtil.destroyStoreTypeErs(repers);
						return new ModelAndView("redirect:/error");
					}

					pots = ident.rwu.getPotsList(webid, null, ballid,
							ballstoretype, repers);

					// goback is to the detailed ballcard

					// plugin for displaying the list of POTs is named in
					// BallHeader

					ReportingListHeader repbhead = null;
					Object repbheadObj = session.getAttribute("repbhead");
					repbhead = (repbheadObj instanceof ReportingListHeader) ? (ReportingListHeader) repbheadObj
							: null;

					// check if plugin name for show POT list is given

					if (repbhead == null || repbhead.getPlugin() == null
							|| repbhead.getPlugin().equals("")) {
						logg.rep("No plugin for " + ident.wp
								+ " list, use default.");
						plugin = "DEFAULT";
					} else {
						// plugin for the POTs list display is given
						// check if it is implemented
						if (ident.rwu.checkPlugin(repbhead.getPlugin(),
								"PUREPPOT")) {
							logg.rep("Plugin found for displaying "
									+ ident.wps + " list: "
									+ repbhead.getPlugin());
							plugin = repbhead.getPlugin();
						} else {
							logg.rep("No plugin for " + ident.wp
									+ " list, use default.");
							plugin = "DEFAULT";
						}
					}

					if (pots == null) {
						logg.rep("ReportingPotController.listStart: ERROR: "
								+ ident.wp + " list is null");
						HelpUtil.destroyStoreTypeErs(repers);
						return new ModelAndView("redirect:/error");
					}
					reppreturn = "/reportingball/showdetails";
				}

				// format and create the pots list

				ident.rwu.formatPotsList(repphead, repplist, pots, plugin,
						request.getLocale(), repers);

				// save list and header in session
				// add full return GOTO as parameter reppreturn

				session.setAttribute("repphead", repphead);
				session.setAttribute("repplist", repplist);
				session.setAttribute("reppreturn", reppreturn);
			}

			// if there are no POTs, show an info message

			if (repplist.size() == 0) {
				// session has to have the info
				ident.jspUtil.jspInfoAddToSession(session, "INFO",
						TextUtil.text("NOTHINGFOUND"));
			}

			// build return

			// ===========================

			// get title of current page
			String currentpage = TextUtil.text("LISTPOTSTITLE");

			ModelAndView model = new ModelAndView("reporter/ReportingPotsList");
			ident.ws.getClass();
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>",
					reppreturn);
			model.addObject("webid", webid);
			model.addObject("ident", ident);
			model.addObject("currentpage", currentpage);

			model.addObject("logg", ident.logg);
			model.addObject("repphead", repphead);
			model.addObject("repplist", repplist);
			model.addObject("reppreturn", reppreturn);

			// ====

			HelpUtil.destroyStoreTypeErs(repers);

			logg.rep("ReportingPotController.listStart: calling JSP, return path is "
					+ reppreturn);
			return model;

		} catch (IllegalStateException ex) {
			return new ModelAndView("redirect:/error");
		}

	}

	// ============================================================================
	// =================================================================== evaluate
	// ============================================================================

	@RequestMapping(value = "/reportingpot/evalpotlist/{storetype}/{potid}",
			method = RequestMethod.GET)
	public View listEval(@PathVariable("storetype") String storetype,
			@PathVariable("potid") String potid, HttpSession session,
			HttpServletRequest request) throws Exception {
		if (ident == null) {
			return new RedirectView("/error", true, false);
		}
		if (ident.rwu == null) {
			return new RedirectView("/error", true, false);
		}
		if (logg == null) {
			return new RedirectView("/error", true, false);
		}
		if (storetype == null) {
			return new RedirectView("/error", true, false);
		}
		if (potid == null) {
			return new RedirectView("/error", true, false);
		}
		if (session == null) {
			return new RedirectView("/error", true, false);
		}
		if (request == null) {
			return new RedirectView("/error", true, false);
		}

		storetype = Otr.fromurl(storetype);
		potid = Otr.fromurl(potid);

		if (ident.au == null) {
			return new RedirectView("/error", true, false);
		}
		WebId webid = ident.au.check(session, request, "", "", "REPORT_POT",
				"");
		if (webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}
		// =======================================================

		try {

			// get ERs
			HashMap<String, EntityRepo> repers = null;
			Object repersObj = session.getAttribute("repers");
			repers = (repersObj instanceof HashMap)
					? (HashMap<String, EntityRepo>) repersObj
					: null;
			if (repers == null) {
				repers = HelpUtil.getStoreTypeErs(ident,
						Constants2.DBDEFAULTCONNECT);
				if (repers == null) {
					return new RedirectView("/error", true, false);
				}
				session.setAttribute("repers", repers);
			}

			// lookup ER for storetype

			EntityRepo er = repers.get(storetype);
			if (er == null) {
				logg.rep("ReportingPotController.listEval: ERROR: no ER for store type "
						+ storetype);
				HelpUtil.destroyStoreTypeErs(repers);
				return new RedirectView("/error", true, false);
			}

			// fetch POT

			ReportingPot reppot = ident.rwu.preparePotDetails(webid, er, potid,
					storetype);

			if (reppot == null) {
				return new RedirectView("/error", true, false);
			}

			session.setAttribute("reppot", reppot);
		} catch (IllegalStateException ex) {
		}

		// goto POT details

		return new RedirectView("/reportingpot/showdetails", true, false);
	}

	// ============================================================================
	// =========================================================== show POT details
	// ============================================================================

	@RequestMapping(value = "/reportingpot/showdetails",
			method = RequestMethod.GET)
	public ModelAndView showDetail(HttpSession session,
			HttpServletRequest request) throws Exception {
		if (ident == null) {
			return new ModelAndView("redirect:/error");
		}
		if (logg == null) {
			return new ModelAndView("redirect:/error");
		}
		if (session == null) {
			return new ModelAndView("redirect:/error");
		}
		if (request == null) {
			return new ModelAndView("redirect:/error");
		}

		if (ident.au == null) {
			return new ModelAndView("redirect:/error");
		}
		WebId webid = ident.au.check(session, request, "", "", "REPORT_POT",
				"");
		if (webid.getRedirect()) {
			return new ModelAndView(webid.getGotomodel());
		}

		// =======================================================

		try {
			// read potdetails from session
			ReportingPot reppot = null;
			Object reppotObj = session.getAttribute("reppot");
			reppot = (reppotObj instanceof ReportingPot) ? (ReportingPot) reppotObj
					: null;
			if (reppot == null) {
				// there is nothing to do here
				return new ModelAndView("redirect:/error");
			}

			// check if the POT was opened by list selection form or by
			// individual ball as show details

			Boolean replistpotsbyform = null;
			Object flagObj = session.getAttribute("replistpotsbyform");
			replistpotsbyform = (flagObj instanceof Boolean) ? (Boolean) flagObj
					: null;
			if (replistpotsbyform == null) {
				logg.rep("ReportingPotController.showDetail: ERROR: no flag for PotSelect/IndiBall origin");
				return new ModelAndView("redirect:/error");
			}

			// ======================

			// get title of current page
			String currentpage = TextUtil.text("POTDETTITLE");

			ModelAndView model = new ModelAndView(
					"reporter/ReportingPotDetail");
			ident.ws.getClass();
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>",
					"/reportingpot/startpotlist");
			model.addObject("webid", webid);
			model.addObject("ident", ident);
			model.addObject("currentpage", currentpage);

			model.addObject("logg", ident.logg);
			model.addObject("reppot", reppot);
			model.addObject("replistpotsbyform", replistpotsbyform);

			return model;

		} catch (IllegalStateException ex) {
			logg.error("ReportPotDetail", "Session read error", null);
			return new ModelAndView("redirect:/error");
		}

	}

	// ============================================================================
	// ================================================== handle detail click events
	// ============================================================================

	@RequestMapping(
			value = "/reportingpot/detailclicks/{which}/{location}",
			method = RequestMethod.GET)
	public View detailClick(@PathVariable("which") String which,
			@PathVariable("location") String location, HttpSession session,
			HttpServletRequest request) throws Exception {
		if (ident == null) {
			return new RedirectView("/error", true, false);
		}
		if (logg == null) {
			return new RedirectView("/error", true, false);
		}
		if (which == null) {
			return new RedirectView("/error", true, false);
		}
		if (location == null) {
			return new RedirectView("/error", true, false);
		}
		if (session == null) {
			return new RedirectView("/error", true, false);
		}
		if (request == null) {
			return new RedirectView("/error", true, false);
		}

		location = ident.fromurl(location);

		if (ident.au == null) {
			return new RedirectView("/error", true, false);
		}
		WebId webid = ident.au.check(session, request, "", "", "REPORT_POT",
				"");
		if (webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}

		// =======================================================

		try {
			// read POT details bean from session
			ReportingPot reppot = null;
			Object reppotObj = session.getAttribute("reppot");
			reppot = (reppotObj instanceof ReportingPot) ? (ReportingPot) reppotObj
					: null;
			if (reppot == null) {
				// there is nothing to do here
				return new RedirectView("/error", true, false);
			}

			// nodes on one level
			AttrJsp ajsp = null;
			switch (which) {
			case "prop" :
				reppot.setShowprop(!reppot.getShowprop());
				break;
			case "master" :
				reppot.setShowmaster(!reppot.getShowmaster());
				break;
			case "mcopy" :
				reppot.setShowmcopy(!reppot.getShowmcopy());
				break;
			case "match" :
				reppot.setShowmatch(!reppot.getShowmatch());
				break;
			case "trans" :
				reppot.setShowtrans(!reppot.getShowtrans());
				break;

			case "transtree" : 
				// flip the entry by ID
				ajsp = reppot.getTrans();
				if (ajsp != null) {
					ident.attrUtil.ajspFlipShowSubsById(ajsp, location);
					reppot.setTrans(ajsp);
				}
				break;
			case "mastertree" :
				// flip the entry by ID
				ajsp = reppot.getMaster();
				if (ajsp != null) {
					ident.attrUtil.ajspFlipShowSubsById(ajsp, location);
					reppot.setMaster(ajsp);
				}
				break;
			case "mcopytree" :
				// flip the entry by ID
				ajsp = reppot.getMcopy();
				if (ajsp != null) {
					ident.attrUtil.ajspFlipShowSubsById(ajsp, location);
					reppot.setMcopy(ajsp);
				}
				break;

			case "showballs" :
				// transfer the current POT to session and go to the ball list

				if (reppot.getPot() != null
						&& reppot.getPot().getId() != null) {
					session.setAttribute("potid", reppot.getPot().getId());
				}
				if (reppot.getStoretype() != null) {
					session.setAttribute("potstoretype",
							reppot.getStoretype());
				}

				session.setAttribute("replistballsbyform", false);
				// BallHead&List always new for POT->Ball
				session.removeAttribute("repbhead");
				session.removeAttribute("repblist");
				return new RedirectView("/reportingball/startballlist", true, false);

			}

			session.setAttribute("reppot", reppot);

		} catch (IllegalStateException ex) {

		}

		// go back to detailpage

		return new RedirectView("/reportingpot/showdetails", true, false);
	}

}
