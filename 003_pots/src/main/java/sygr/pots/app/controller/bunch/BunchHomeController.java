/*
 * Builds the view for the bunch home page. If the ident, logger, session, request or ident.au is
 * missing, it redirects to the error page instead. Otherwise it runs the access check for
 * "BUNCH_HOME" and follows any redirect that check asks for. When no redirect is needed, it fills
 * the model with the webid, the page title text and the ident.
 */
package sygr.pots.app.controller.bunch;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;

import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.extensions.WebId;

public class BunchHomeController 
{

	private Ident ident = null;
	private LogUtil logg = null;


	public BunchHomeController(Ident ident) 
	{
		this.ident = ident;

		// logg stays null when ident is null, and bunchHomePage then redirects to the error page.
		if (this.ident != null)
			this.logg = ident.logg;

	}

	public ModelAndView bunchHomePage(HttpSession session, HttpServletRequest request) throws Exception 
	{
		ModelAndView model = new ModelAndView("bunch/Home");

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

	 	     // The redirect flag and the target model both come from this check, so the access
	 	     // rules live in ident.au.
	 	     WebId webid = ident.au.check(session,request,"","","BUNCH_HOME","");
	 	     if (webid.getRedirect())
	 	     	return new ModelAndView(webid.getGotomodel());

	 	     // The navigation flag is set only after the access check has passed and no redirect
	 	     // was needed.
	 	     webid.setNeednavi(true);
	 	     model.addObject("webid", webid);

			 String currentpage = TextUtil.text("HOMEBUNCH");
		     model.addObject("currentpage", currentpage);
		     
		     logg.init("configDbList: Opening JSP Bunch Home");
		     
	 	     model.addObject("ident",ident);
		     
		     return model;
	}


	
}
