/*
 * Runs the ball-reporting screens: a selection form, a POST that stores the chosen criteria, a
 * formatted ball list, a detail page for one ball, and clicks that change what the detail page
 * shows. The handlers share state only through HttpSession attributes, chiefly repselballs,
 * replistballsbyform, repbhead, repblist, repbreturn, repball and repers. The list needs
 * replistballsbyform, plus either the form or potid and potstoretype, to be in the session first.
 * The detail page and its clicks need evalballlist to have stored repball. Every handler runs the
 * REPORT_BALL access check before doing its work.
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
import sygr.pots.app.model.trans.ReportingBall;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.ReportingBallsSelForm;
import sygr.pots.extensions.ReportingListHeader;
import sygr.pots.extensions.ReportingListItem;
import sygr.pots.extensions.WebId;

@WebController
public class ReportingBallController 
{

	/**
	 * Shared by every handler; each handler redirects to /error when this or a collaborator it
	 * needs is null.
	 */
	private Ident ident = null;
	private LogUtil logg = null;

	/**
	 * logg is copied once here, so a null ident also leaves logg null, and every handler then
	 * fails its guards.
	 */
	public ReportingBallController(Ident ident)
	{
		this.ident = ident;
		if (this.ident != null) logg = this.ident.logg;
	}
	
	@RequestMapping(value="/reportingball/startselect", method=RequestMethod.GET)
	public ModelAndView SelectionStart(HttpSession session, HttpServletRequest request) throws Exception
	{
		
		// Each null collaborator or argument ends the request with the "redirect:/error" view name
		// rather than an exception.
		if (ident == null) return new ModelAndView("redirect:/error");
		if (ident.jspUtil == null) return new ModelAndView("redirect:/error");
		if (ident.rwu == null) return new ModelAndView("redirect:/error");
		if (logg == null) return new ModelAndView("redirect:/error");
		if (session == null) return new ModelAndView("redirect:/error");
		if (request == null) return new ModelAndView("redirect:/error");
		
		logg.rep("ReportingBallController.SelectionStart: start");
		
		if (ident.au == null) return new ModelAndView("redirect:/error");
		// The returned WebId tells whether the user may proceed; when its redirect flag is set,
		// its target model replaces the page.
		WebId webid = ident.au.check(session, request, "", "", "REPORT_BALL", "");
		if (webid.getRedirect())
		{
			return new ModelAndView(webid.getGotomodel());
		}
		
		try
		{
			Object o;
			
			String repon = null;
			// reportingon is set by the reporting home handler; here it is only logged, and a
			// missing value does not stop the page.
			o = session.getAttribute("reportingon");
			if (o instanceof String) repon = (String) o;
			if (repon == null)
				logg.rep("ReportingBallController.SelectionStart: ERROR: Session attribute REPORTINGON is missing");
			else
				logg.rep("ReportingBallController.SelectionStart: reporting is on: " + repon);
			
			ReportingBallsSelForm repselballs = null;
			o = session.getAttribute("repselballs");
			if (o instanceof ReportingBallsSelForm) repselballs = (ReportingBallsSelForm) o;
			// Reusing the session form shows the user's previous criteria again; only the first
			// visit builds an empty form and stores it.
			if (repselballs == null)
			{
				repselballs = ident.rwu.getEmptyBallSelForm(webid);
				if (repselballs == null) return new ModelAndView("redirect:/error");
				session.setAttribute("repselballs", repselballs);
			}
			
			ident.jspUtil.jspInfoClearSession(session);
			
			String currentpage = TextUtil.text("SELBALLSTITLE");
			
			TreeMap<String,String> stlist = ident.rwu.listOfStoreTypes();
			// Null lookups become empty maps, so the size logging and the view never see null.
			if (stlist == null) stlist = new TreeMap<String,String>();
			logg.rep("ReportingBallController.SelectionStart: number of available Store Types: " + stlist.size());
			
			// Offers only plugins of the PUREPBALL kind, the same kind checkPlugin tests for when
			// the list comes from a pot.
			TreeMap<String,String> pblist = ident.rwu.listOfPlugins("PUREPBALL");
			if (pblist == null) pblist = new TreeMap<String,String>();
			logg.rep("ReportingBallController.selectionStart: number of available Plugins: " + pblist.size());
			
			ModelAndView model = new ModelAndView("reporter/ReportingSelectBalls");
			// The back link on the selection page leads to the reporter home page.
			webid.addNaviItem(ident.ws.wback, "/reporterhome/reporting");
			model.addObject("webid", webid);
			model.addObject("ident", ident);
			model.addObject("currentpage", currentpage);
			model.addObject("stlist", stlist);
			model.addObject("pblist", pblist);
			model.addObject("logg", ident.logg);
			model.addObject("repselballs", repselballs);
			
			return model;
			
		}
		catch(IllegalStateException e)
		{
			return new ModelAndView("redirect:/error");
		}
		
	}
	
	
	/**
	 * Receives the posted selection form bound by Spring; this handler renders nothing and only
	 * prepares the session for the list page.
	 */
	@RequestMapping(value="/reportingball/doselection", method=RequestMethod.POST)
	public View selectionEvaluate(@ModelAttribute ReportingBallsSelForm repselballs,
			HttpSession session, HttpServletRequest request) throws Exception
	{
		
		if (ident == null) return new RedirectView("/error", true, false);
		if (logg == null) return new RedirectView("/error", true, false);
		if (repselballs == null) return new RedirectView("/error", true, false);
		if (session == null) return new RedirectView("/error", true, false);
		if (request == null) return new RedirectView("/error", true, false);
		
		logg.rep("ReportingBallController.selectionEvaluate: start");
		
		if (ident.au == null) return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "REPORT_BALL", "");
		if (webid.getRedirect())
		{
			return new RedirectView(webid.getGotoview(), true, false);
		}
		
		try
		{
			// true marks the list as built from the selection form; the pot path uses false, and
			// listStart and showDetail both require the flag.
			Boolean replistballsbyform = (Boolean) true;
			session.setAttribute("replistballsbyform", replistballsbyform);
			session.setAttribute("repselballs", repselballs);
			// Removing the cached header and items forces listStart to query again with the new
			// criteria instead of showing the old list.
			session.removeAttribute("repbhead");
			session.removeAttribute("repblist");
		}
		catch(IllegalStateException e)
		{
		}
		
		// With contextRelative true the path is resolved under the application context;
		// http10Compatible false makes Spring send 303 See Other.
		return new RedirectView("/reportingball/startballlist", true, false);
	
	}
	
	
	/**
	 * Shows the ball list, either reusing the header and items cached in the session or building
	 * them from the form or from a single pot.
	 */
	@RequestMapping(value="/reportingball/startballlist", method=RequestMethod.GET)
	public ModelAndView listStart(HttpSession session, HttpServletRequest request) throws Exception
	{
		
		if (ident == null) return new ModelAndView("redirect:/error");
		if (ident.rwu == null) return new ModelAndView("redirect:/error");
		if (ident.jspUtil == null) return new ModelAndView("redirect:/error");
		if (logg == null) return new ModelAndView("redirect:/error");
		if (session == null) return new ModelAndView("redirect:/error");
		if (request == null) return new ModelAndView("redirect:/error");
		
		// The header and item list are replaced below by the session copies or by fresh objects,
		// which formatBallsList then fills in place.
		HashMap<String,ArrayList<Ball>> balls = null;
		ReportingListHeader repbhead = new ReportingListHeader();
		ArrayList<ReportingListItem> repblist = new ArrayList<ReportingListItem>();
		String repbreturn = "";
		String plugin = "";
		boolean gothead = false;
		boolean gotitems = false;
		
		logg.rep("ReportingBallController.selectionStart: start");
		
		if (ident.au == null) return new ModelAndView("redirect:/error");
		WebId webid = ident.au.check(session, request, "", "", "REPORT_BALL", "");
		if (webid.getRedirect())
		{
			return new ModelAndView(webid.getGotomodel());
		}
		
		try
		{
			Object o;
		
			// Maps store type names to entity repositories; when they are not in the session, they
			// are opened with the default connection and stored there.
			HashMap<String,EntityRepo> repers = null;
			o = session.getAttribute("repers");
			if (o instanceof HashMap<?,?>)
				repers = (HashMap<String, EntityRepo>) o;
			if (repers == null)
			{
				repers = HelpUtil.getStoreTypeErs(ident, Constants2.DBDEFAULTCONNECT);
				if (repers == null) return new ModelAndView("redirect:/error");
				session.setAttribute("repers", repers);
			}
			
			// A header and an item list found in the session, as when coming back from the detail
			// page, are reused without a new query.
			o = session.getAttribute("repbhead");
			if (o instanceof ReportingListHeader) repbhead = (ReportingListHeader) o; else repbhead = null;
			if (repbhead != null) gothead = true; else repbhead = new ReportingListHeader();

			o = session.getAttribute("repblist");
			if (o instanceof ArrayList<?>) repblist = (ArrayList<ReportingListItem>) o; else repblist = null;
			if (repblist != null) gotitems = true; else repblist = new ArrayList<ReportingListItem>();
			
			// Both parts must be cached to skip the rebuild; if either is missing, both are
			// rebuilt, and the fresh objects replace the partial cache.
			if (gothead && gotitems)
			{
				o = session.getAttribute("repbreturn");
				if (o instanceof String) repbreturn = (String) o; else repbreturn = null;
				// If no return target was kept, the back link falls back to the selection page.
				if (repbreturn == null) repbreturn = "/reportingball/startselect";
			}
			else
			{
				// The origin flag decides the source: true means the selection form, false means
				// one pot's balls; without it the list cannot be built.
				o = session.getAttribute("replistballsbyform");
				Boolean replistballsbyform = null;
				if (o instanceof Boolean) replistballsbyform = (Boolean) o; 
				if (replistballsbyform == null)
				{
					logg.rep("ReportingBallController.listStart: ERROR: no flag for BallSelect/IndiPot origin");
					HelpUtil.destroyStoreTypeErs(repers);
					return new ModelAndView("redirect:/error"); 
				}
			
				if (replistballsbyform)
				{
					
					logg.rep("ReportingBallController.listStart: Start preparing list by Ball list selection form");
					ReportingBallsSelForm repselballs = null;
					o = session.getAttribute("repselballs");
					if (o instanceof ReportingBallsSelForm) repselballs = (ReportingBallsSelForm) o;
					if (repselballs == null)
					{
						logg.rep("ReportingBallController.listStart: ERROR: no Ball selection form");
						HelpUtil.destroyStoreTypeErs(repers);
						return new ModelAndView("redirect:/error"); 
					}
					// Queries with the form and no pot id or store type; the display plugin is the
					// one the user picked on the form.
					balls = ident.rwu.getBallsList(webid, repselballs, null, null, repers);
					plugin = repselballs.getPlugin();
					if (balls == null)
					{
						logg.rep("ReportingBallController.listStart: ERROR: ball list is null");
						HelpUtil.destroyStoreTypeErs(repers);
						return new ModelAndView("redirect:/error");
					}
					repbreturn = "/reportingball/startselect";
				}
				else
				{
					// potid and potstoretype are read from the session, where the pot reporting
					// side is expected to have put them before redirecting here.
					logg.rep("ReportingBallController.listStart: Start preparing list for an individual Pot");
					String potid = null;
					o = session.getAttribute("potid");
					if (o instanceof String) potid = (String) o;
					if (potid == null)
					{
						logg.rep("ReportingBallController.listStart: ERROR: no Pot ID");
						HelpUtil.destroyStoreTypeErs(repers);
						return new ModelAndView("redirect:/error"); 
					}

					String potstoretype = null;
					o = session.getAttribute("potstoretype");
					if (o instanceof String) potstoretype = (String) o;
					if (potstoretype == null)
					{
						logg.rep("ReportingBallController.listStart: ERROR: no Potstore type");
						HelpUtil.destroyStoreTypeErs(repers);
						return new ModelAndView("redirect:/error"); 
					}
					
					balls = ident.rwu.getBallsList(webid, null, potid, potstoretype, repers);
					
					ReportingListHeader repphead = null;
					o = session.getAttribute("repphead");
					if (o instanceof ReportingListHeader) repphead = (ReportingListHeader) o;
					// Uses the pot list header's plugin only if it is non-empty and passes
					// checkPlugin for PUREPBALL; for example, an empty plugin, a null header or a
					// failed check all give "DEFAULT".
					if (repphead != null && (repphead.getPlugin() != null && !repphead.getPlugin().equals("")))
					{
						if (ident.rwu.checkPlugin(repphead.getPlugin(), "PUREPBALL"))
						{
							logg.rep("Plugin found for displaying ball list: " + repphead.getPlugin());
							plugin = repphead.getPlugin();
						}
						else
						{
							logg.rep("No plugin for ball list, use default.");
							plugin = "DEFAULT";
						}
					}
					else
					{
						logg.rep("No plugin for ball list, use default.");
						plugin = "DEFAULT";
					}
					
					// The null check comes after the plugin choice, so a failed query still logs
					// the plugin decision before the error redirect.
					if (balls == null)
					{
						logg.rep("ReportingBallController.listStart: ERROR: ball list is null");
						HelpUtil.destroyStoreTypeErs(repers);
						return new ModelAndView("redirect:/error");
					}
					// From a pot, the back link returns to that pot's detail page instead of the
					// ball selection page.
					repbreturn = "/reportingpot/showdetails";
				}
				
				// Fills the header and item list in place from the raw balls, using the request
				// locale and the chosen plugin, then caches them with the back target for later
				// visits.
				ident.rwu.formatBallsList(repbhead, repblist, balls, plugin, request.getLocale(), repers);
				session.setAttribute("repbhead", repbhead);
				session.setAttribute("repblist", repblist);
				session.setAttribute("repbreturn", repbreturn);
			}
			
			// An empty result still shows the list page, with a NOTHINGFOUND info message added to
			// the session.
			if (repblist.size() == 0)
			{
				ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("NOTHINGFOUND"));
			}
			
			String currentpage = TextUtil.text("LISTBALLSTITLE");
			
			ModelAndView model = new ModelAndView("reporter/ReportingBallsList");
			// The back link uses repbreturn, so it leads to the ball selection page or to the pot
			// detail page, depending on the origin.
			webid.addNaviItem(ident.ws.wback, repbreturn);
			model.addObject("webid", webid);
			model.addObject("ident", ident);
			model.addObject("currentpage", currentpage);
			model.addObject("logg", ident.logg);
			model.addObject("repbhead", repbhead);
			model.addObject("repblist", repblist);
			model.addObject("repbreturn", repbreturn);
			
			// The repositories are destroyed before the page is returned; the error exits in the
			// branches above also call destroy first.
			HelpUtil.destroyStoreTypeErs(repers);
			return model;
		
		}
		catch(IllegalStateException e)
		{
			return new ModelAndView("redirect:/error");
		}
		
	}
	

	/**
	 * Resolves one clicked ball to its detail object and then redirects to the detail page, which
	 * renders it.
	 */
	@RequestMapping(value="/reportingball/evalballlist/{storetype}/{ballid}", method=RequestMethod.GET)
	public View listEval(@PathVariable("storetype") String storetype,
			@PathVariable("ballid") String ballid, HttpSession session, HttpServletRequest request) throws Exception
	{
		
		if (ident == null) return new RedirectView("/error", true, false);
		if (ident.rwu == null) return new RedirectView("/error", true, false);
		if (logg == null) return new RedirectView("/error", true, false);
		if (storetype == null) return new RedirectView("/error", true, false);
		if (ballid == null) return new RedirectView("/error", true, false);
		if (session == null) return new RedirectView("/error", true, false);
		if (request == null) return new RedirectView("/error", true, false);
		
		// Both path values are passed through Otr.fromurl before use, so the lookups below work on
		// the converted text.
		storetype = Otr.fromurl(storetype);
		ballid = Otr.fromurl(ballid);
		
		if (ident.au == null) return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "REPORT_BALL", "");
		if (webid.getRedirect())
		{
			return new RedirectView(webid.getGotoview(), true, false);
		}
		
		try
		{
			Object o;
			
			HashMap<String,EntityRepo> repers = null;
			o = session.getAttribute("repers");
			if (o instanceof HashMap<?,?>)
				repers = (HashMap<String, EntityRepo>) o;
			if (repers == null)
			{
				repers = HelpUtil.getStoreTypeErs(ident, Constants2.DBDEFAULTCONNECT);
				if (repers == null) return new RedirectView("/error", true, false);
				session.setAttribute("repers", repers);
			}
			
			// The store type must be a key of the repository map; an unknown store type ends on
			// the error page.
			EntityRepo er = repers.get(storetype);
			if (er == null)
			{
				logg.rep("ReportingBallController.listEval: ERROR: no ER for store type " + storetype);
				HelpUtil.destroyStoreTypeErs(repers);
				return new RedirectView("/error", true, false);
			}
			
			ReportingBall repball = ident.rwu.prepareBallDetails(webid, er, ballid, storetype);
			if (repball == null) return new RedirectView("/error", true, false);
			
			// The detail page and detailClick both read this session attribute and fail without
			// it.
			session.setAttribute("repball", repball);
			
			HelpUtil.destroyStoreTypeErs(repers);
			
		}
		catch(IllegalStateException e)
		{
		}
		
		return new RedirectView("/reportingball/showdetails", true, false);
	
	}


	/**
	 * Renders the ball stored by listEval, together with the origin flag so the view can offer
	 * actions that fit the way the list was reached.
	 */
	@RequestMapping(value="/reportingball/showdetails", method=RequestMethod.GET)
	public ModelAndView showDetail(HttpSession session, HttpServletRequest request) throws Exception
	{
		
		if (ident == null) return new ModelAndView("redirect:/error");
		if (logg == null) return new ModelAndView("redirect:/error");
		if (session == null) return new ModelAndView("redirect:/error");
		if (request == null) return new ModelAndView("redirect:/error");
		
		if (ident.au == null) return new ModelAndView("redirect:/error");
		WebId webid = ident.au.check(session, request, "", "", "REPORT_BALL", "");
		if (webid.getRedirect())
		{
			return new ModelAndView(webid.getGotomodel());
		}
		
		try
		{
			Object o;
			
			ReportingBall repball = null;
			o = session.getAttribute("repball");
			if (o instanceof ReportingBall) repball = (ReportingBall) o;
			if (repball == null)  return new ModelAndView("redirect:/error");
			
			Boolean replistballsbyform = null;
			o = session.getAttribute("replistballsbyform");
			if (o instanceof Boolean) replistballsbyform = (Boolean) o;
			if (replistballsbyform == null)
			{
				logg.rep("ReportingBallController.showDetail: ERROR: no flag for BallSelect/IndiPot origin");
				return new ModelAndView("redirect:/error");
			}
	
			String currentpage = TextUtil.text("BALLDETTITLE");
			
			ModelAndView model = new ModelAndView("reporter/ReportingBallDetail");
			// The back link returns to the list handler, which reuses the cached list instead of
			// running the query again.
			webid.addNaviItem(ident.ws.wback, "/reportingball/startballlist");
			model.addObject("webid", webid);
			model.addObject("ident", ident);
			model.addObject("currentpage", currentpage);
			model.addObject("logg", ident.logg);
			model.addObject("repball", repball);
			model.addObject("replistballsbyform", replistballsbyform);
			
			return model;
		
		}
		catch(IllegalStateException e)
		{
			return new ModelAndView("redirect:/error");
		}
		
	}
	
	
	/**
	 * which picks the action, and location is used only by the two tree actions; every case except
	 * showpots returns to the detail page.
	 */
	@RequestMapping(value="/reportingball/detailclicks/{which}/{location}", method=RequestMethod.GET)
	public View detailClick(@PathVariable("which") String which, @PathVariable("location") String location,
			HttpSession session, HttpServletRequest request) throws Exception
	{
		
		if (ident == null) return new RedirectView("/error", true, false);
		if (ident.attrUtil == null) return new RedirectView("/error", true, false);
		if (logg == null) return new RedirectView("/error", true, false);
		if (which == null) return new RedirectView("/error", true, false);
		if (location == null) return new RedirectView("/error", true, false);
		if (session == null) return new RedirectView("/error", true, false);
		if (request == null) return new RedirectView("/error", true, false);
		
		location = ident.fromurl(location);
		
		if (ident.au == null) return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "REPORT_BALL", "");
		if (webid.getRedirect())
		{
			return new RedirectView(webid.getGotoview(), true, false);
		}
		
		try
		{
			Object o;
			
			ReportingBall repball = null;
			o = session.getAttribute("repball");
			if (o instanceof ReportingBall) repball = (ReportingBall) o;
			if (repball == null) return new RedirectView("/error", true, false);
		
			AttrJsp ajsp = null;
			
			switch(which)
			{
			// Each of these four cases flips one display flag: for example, showprop false becomes
			// true, and a second click makes it false again.
			case "prop":
				repball.setShowprop(!repball.getShowprop());
				break;
				
			case "trans":
				repball.setShowtrans(!repball.getShowtrans());
				break;
				
			case "master":
				repball.setShowmaster(!repball.getShowmaster());
				break;
			
			case "multimatch":
				repball.setShowmultimatch(!repball.getShowmultimatch());
				break;
				
			// Passes the ball id and store type to pot reporting and sets its origin flag to
			// false. It also clears the cached pot list, so the pot list is rebuilt for this ball.
			case "showpots":
				
				if (repball.getBall() != null && repball.getBall().getId() != null)
					session.setAttribute("ballid", repball.getBall().getId());
				if (repball.getStoretype() != null)
					session.setAttribute("ballstoretype", repball.getStoretype());
				session.setAttribute("replistpotsbyform", (Boolean) false);
				session.removeAttribute("repphead");
				session.removeAttribute("repplist");
				return new RedirectView("/reportingpot/startpotlist", true, false);
			
			case "mastertree":
				
				ajsp = repball.getMaster();
				if (ajsp != null)
				{
					// Flips the shown or hidden state of the subtree under the node named by
					// location, then sets the tree back on the ball.
					ident.attrUtil.ajspFlipShowSubsById(ajsp, location);
					repball.setMaster(ajsp);
				}
				break;
				
			case "transtree":
				
				ajsp = repball.getTrans();
				if (ajsp != null)
				{
					ident.attrUtil.ajspFlipShowSubsById(ajsp, location);
					repball.setTrans(ajsp);
				}
				break;
			
			}
			
			// Writes the changed ball back into the session; an unknown which value changes
			// nothing and only reaches this line.
			session.setAttribute("repball", repball);
		
		}
		catch(IllegalStateException e)
		{
		}
		
		return new RedirectView("/reportingball/showdetails", true, false);

	}
	
	
}
