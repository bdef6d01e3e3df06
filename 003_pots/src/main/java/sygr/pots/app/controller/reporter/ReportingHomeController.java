/*
 * Sends the reporter home page's choice on to the pot or ball selection flow. It first makes sure
 * the entity repositories are open in the session and records the chosen subject in the
 * reportingon attribute. Any other choice leads to the error page.
 */
package sygr.pots.app.controller.reporter;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.HelpUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

@WebController
public class ReportingHomeController
{

	private Ident ident = null;
	private LogUtil logg = null;

	public ReportingHomeController(Ident ident)
	{
		this.ident = ident;
		if (this.ident != null) logg = this.ident.logg;
	}
	
	/**
	 * decision comes from the path: "pots" and "balls" are the two accepted values, so for example
	 * /reportinghome/balls leads to /reportingball/startselect.
	 */
	@RequestMapping(value="/reportinghome/{decision}", method=RequestMethod.GET)
	public View reporterHomePageDecision(@PathVariable("decision") String decision,
			HttpSession session, HttpServletRequest request) throws Exception
	{

		if (ident == null) return new RedirectView("/error", true, false);
		if (ident.rwu == null) return new RedirectView("/error", true, false);
		if (logg == null) return new RedirectView("/error", true, false);
		if (decision == null) return new RedirectView("/error", true, false);
		if (session == null) return new RedirectView("/error", true, false);
		if (request == null) return new RedirectView("/error", true, false);
		
		String target = "";
		
		if (ident.au == null) return new RedirectView("/error", true, false);
		// Uses the REPORT_HOME access check; when it asks for a redirect, its target view is
		// returned instead.
		WebId webid = ident.au.check(session, request, "", "", "REPORT_HOME", "");
		if (webid.getRedirect())
		{
			return new RedirectView(webid.getGotoview(), true, false);
		}

		try
		{
			Object o;
			
			// open all entity repositories for the first time and hold them
			// in the session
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
		
			// The ball selection handler only logs reportingon, so the value stored here does not
			// change how that page is built.
			switch(decision)
			{
			
			// reporting on pots: start the pot selection
			case "pots":
				target = "/reportingpot/startselect";
				session.setAttribute("reportingon", "pots");
				break;
				
			// reporting on balls: start the ball selection
			case "balls":
				target = "/reportingball/startselect";
				session.setAttribute("reportingon", "balls");
				break;
			
			default:
				target = "/error";
				break;
			
			}
			
			return new RedirectView(target, true, false);
			
		}
		catch(IllegalStateException e)
		{
			return new RedirectView("/error", true, false);
		}

	}
	
	
}
