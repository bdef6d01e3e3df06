/*
 * Returns Spring ModelAndView objects that name error views under error/ and carry no model data.
 */
package sygr.pots.app.controller.common;

import org.springframework.web.servlet.ModelAndView;

public class ErrorController {

    public ModelAndView generalError() throws Exception {
    	
	ModelAndView model = new ModelAndView("error/GeneralError");
	return model;
    }

    public ModelAndView nouiError() throws Exception {
    	
	ModelAndView model = new ModelAndView("error/NoUiError");
	return model;
    }


    public ModelAndView pagenotfoundError() throws Exception {
    
	// Same view as nouiError, so a missing page renders the no-UI error page.
	ModelAndView model = new ModelAndView("error/NoUiError");
	return model;
    }

    }
