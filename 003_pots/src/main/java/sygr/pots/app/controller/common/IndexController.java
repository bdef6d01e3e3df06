package sygr.pots.app.controller.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.util.Ident;
import sygr.pots.extensions.WebId;

public class IndexController {

    // Ident and tools, normally handed over by the calling class
    private Ident ident = null;
    
    
    public IndexController(Ident ident) {
    	this.ident = ident;
    }

    /**
    * Entry point of the application. Checks the access for ROOT and
    * redirects to the view given by the check.
    * 
     * @param session
     * @param request
     * @return
     */
    	public View index(HttpSession session, HttpServletRequest request) {
		
		if (ident == null) return new RedirectView("/error",true,false);
		if (ident.logg == null) return new RedirectView("/error",true,false);
		if (session == null) return new RedirectView("/error",true,false);
		if (request == null) return new RedirectView("/error",true,false);
		if (ident.au == null) return new RedirectView("/error",true,false);

		WebId webid = ident.au.check(session, request ,"","" , "ROOT","");
		if (webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(),true,false);
		}

		return new RedirectView("/error",true,false);
    }


}
