/*
 * Spring MVC controller for listing, filtering, creating, copying, editing and deleting business
 * parameter rows, with the data work done by ident.bputil. The HTTP session carries state between
 * requests: "bupselform" holds list filters and "bupef" plus "action" hold the row being edited. A
 * row action stores the edit form and its action in the session, then redirects to the edit start
 * page, which fails unless both are present. The edit POST validates and saves the form, or
 * redirects back to the edit page with an error, and then returns to the list. Each handler calls
 * ident.au.check with "MASTER_PT" and follows any redirect it returns.
 */
package sygr.pots.app.controller.reporter;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.model.form.BusinessParamEditForm;
import sygr.pots.app.model.form.BusinessParamListForm;
import sygr.pots.app.model.form.BusinessParamSelForm;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.BusinessParameter;
import sygr.pots.extensions.WebId;

@WebController
public class BusinessParamController {

	/**
	 * Shared helper bundle supplied through the constructor; handlers reach au, bputil, jspUtil
	 * and ws through it.
	 */
	private Ident ident = null;
	private LogUtil logg = null;


	/**
	 * Reuses ident.logg when it is set and otherwise builds a new LogUtil; if ident is null both
	 * fields stay null, and the handlers that test them redirect to /error.
	 */
	public BusinessParamController(Ident ident) {
		this.ident = ident;
		if ( this.ident != null )
			logg = (this.ident.logg == null) ?  new LogUtil(ident) : this.ident.logg;
	}


	// BusinessParam list startup
	@RequestMapping(value = "/reporter/businessparamliststart", method = RequestMethod.GET)
	public ModelAndView BusinessParamListStart(HttpSession session, HttpServletRequest request) throws Exception {

		//Basic checks
		if ( ident == null )
			return new ModelAndView("redirect:/error");
		if ( ident.bputil == null )
			return new ModelAndView("redirect:/error");
		if (logg == null)
			return new ModelAndView("redirect:/error");
		if (session == null)
			return new ModelAndView("redirect:/error");
		if (request == null)
			return new ModelAndView("redirect:/error");


		ModelAndView model = new ModelAndView("reporter/BusinessParamList");

		logg.mdata("start");

		if ( ident.au == null )
			return new ModelAndView("redirect:/error");
		
		// The empty strings and "MASTER_PT" are passed as they stand; when the returned WebId asks
		// for a redirect, its target replaces the list page.
		WebId webid = ident.au.check(session, request, "", "", "MASTER_PT", "");
		if (webid.getRedirect()) 
			return new ModelAndView(webid.getGotomodel());

		try {

			// Get selection criteria from session attribute, initialize if needed
			Object sobj = session.getAttribute("bupselform");
			// The filter is read once and then removed, so it only shapes the next list render; a
			// later visit without a new selection POST shows all rows.
			BusinessParamSelForm bupselform = (sobj instanceof BusinessParamSelForm) ? (BusinessParamSelForm) sobj : null;
			if (bupselform == null)
				bupselform = new BusinessParamSelForm(); // display all, no filtering
			else
				session.removeAttribute("bupselform");


			// Selects data to display
			ArrayList<BusinessParamListForm> buplist = ident.bputil.getBusinessParamList(webid,
					bupselform.getApplication(), bupselform.getKey0(), bupselform.getKey1(), bupselform.getKey2());
			// A null result becomes an empty list so the page always receives a list object.
			if (buplist == null)
				buplist = new ArrayList<BusinessParamListForm>();

			// Set navigation item(s)
			webid.addNaviItem(ident.ws.wback, "/regio/businessparamlistnavi/back");
			webid.addNaviItem(ident.ws.wnew, "/regio/businessparamlistnavi/new");

			// add data to page
			model.addObject("webid", webid);
			model.addObject("ident", ident);
			// This passes ident.logg, not the logg field, so it is null whenever the constructor
			// had to create its own LogUtil.
			model.addObject("logg", ident.logg);
			model.addObject("buplist", buplist);
			model.addObject("bupselform", bupselform);
			model.addObject("currentpage", TextUtil.text("BUPLISTHEADER")); // current page header

		} catch ( java.lang.IllegalStateException e ) {
			// HttpSession methods throw IllegalStateException on an invalidated session; the model
			// is then returned without some or all of its data.
			; // Don't crash
		}

		logg.mdata("calling JSP reporter/BusinessParamList");
		return model;
	}


	// Nav on navi
	@RequestMapping(value = "/regio/businessparamlistnavi/{action}", method = RequestMethod.GET)
	public View businessParamListNavi(@PathVariable("action") String action, HttpSession session, HttpServletRequest request) throws Exception {
		
		//Basic checks
		if ( ident == null )
			return new RedirectView("/error", true, false);
		if (logg == null)
			return new RedirectView("/error", true, false);
		if (action == null)
			return new RedirectView("/error", true, false);
		if (session == null)
			return new RedirectView("/error", true, false);
		if (request == null)
			return new RedirectView("/error", true, false);


		logg.mdata("start, action " + action);


		if ( ident.au == null )
			return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "MASTER_PT", "");
		if (webid.getRedirect()) 
			return new RedirectView(webid.getGotoview(), true, false);


		// Page invoke
		switch (action) {
			case "back" : 	return new RedirectView("/reporterhome/masterdata", true, false);
			// The row-action mapping needs a keyfields segment, so "dummy" fills it; the "new"
			// case never reads the parsed keys.
			case "new" : 	return new RedirectView("/reporter/businessparamlist/new/dummy", true, false);
		}

		// Danger Will Robinson
		return new RedirectView("/error", true, false);
	}


	// Called on BusinessParamList selection fields input
	// action = ok
	@RequestMapping(value = "/reporter/businessparamselform/{action}", method = RequestMethod.POST)
	public View businessParamListSelFormInput(@PathVariable("action") String action,
			@ModelAttribute BusinessParamSelForm bupselform, HttpSession session, HttpServletRequest request) throws Exception {

		//Basic checks
		if ( ident == null )
			return new RedirectView("/error", true, false);
		if (logg == null)
			return new RedirectView("/error", true, false);
		if (bupselform == null)
			return new RedirectView("/error", true, false);
		if (session == null)
			return new RedirectView("/error", true, false);
		if (action == null)
			return new RedirectView("/error", true, false);
		if (request == null)
			return new RedirectView("/error", true, false);


		// Redirecting to the list start after storing the filter makes BusinessParamListStart pick
		// the form up from the session.
		String target = "/reporter/businessparamliststart";   // default

		logg.mdata("start action = " + action);

		if ( ident.au == null )
			return new RedirectView("/error",true,false);
		WebId webid = ident.au.check(session, request, "", "", "MASTER_PT", "");
		if (webid.getRedirect()) 
			return new RedirectView(webid.getGotoview(), true, false);
		

		// Calling PAGE action
		if ( !action.equals("ok") ) {
			logg.mdata("wrong action");
			return new RedirectView("/error",true,false);
		}


		// Save selection criteria fields  
		try {
			// This value is consumed and removed by the next list render.
			session.setAttribute("bupselform", bupselform);
		} catch ( java.lang.IllegalStateException e ) {
			; // Don't crash
		}


		// Back to navi
		return new RedirectView(target, true, false);
	}





	// BusinessParam list row action navigation
	// action = "new", "copy", "edit" or "delete"
	@RequestMapping(value = "/reporter/businessparamlist/{action}/{keyfields}", method = RequestMethod.GET)
	public View businessParamListRowAction(@PathVariable("action") String action, @PathVariable("keyfields") String keyfields, HttpSession session, HttpServletRequest request) throws Exception {

		//Basic checks
		if ( ident == null )
			return new RedirectView("/error", true, false);
		if ( ident.bputil == null )
			return new RedirectView("/error", true, false);
		if ( ident.jspUtil == null )
			return new RedirectView("/error", true, false);
		if (logg == null)
			return new RedirectView("/error", true, false);
		if (action == null)
			return new RedirectView("/error", true, false);
		if (keyfields == null)
			return new RedirectView("/error", true, false);
		if (session == null)
			return new RedirectView("/error", true, false);
		if (request == null)
			return new RedirectView("/error", true, false);


		// Keyfields is passed through Otr.fromurl before being logged and handed to getBpKey.
		keyfields = Otr.fromurl(keyfields);

		String target = "/reporter/businessparameditstart";
		BusinessParamEditForm bupef = new BusinessParamEditForm();

		logg.mdata("start action = " + action + ", keys = " + keyfields);


		if ( ident.au == null )
			return new RedirectView("/error", true, false);
		WebId webid = ident.au.check(session, request, "", "", "MASTER_PT", "");
		if (webid.getRedirect()) 
			return new RedirectView(webid.getGotoview(), true, false);
		

		// Unmarshall keys
		BusinessParameter bpkeys = ident.bputil.getBpKey(keyfields);


		// Prepare input for Edit page
		switch (action) {


			case "new" : 
				// Get no data, Edit has empty input fields
				bupef = ident.bputil.getBupefForEditCopy("", "", "", "", false);
				break;


			case "copy" : 
				// Get key fields' content from other row
				bupef = ident.bputil.getBupefForEditCopy(bpkeys.getApplication(), bpkeys.getKey0(),
						bpkeys.getKey1(), bpkeys.getKey2(), true);
				break;


			case "edit" : 
				// Get ALL data
				bupef = ident.bputil.getBupefForEditCopy(bpkeys.getApplication(), bpkeys.getKey0(),
						bpkeys.getKey1(), bpkeys.getKey2(), false);
				break;


			case "delete" : 
				// Delete row and look if exist
				boolean authok = ident.bputil.deleteBusinessParam(webid, bpkeys.getApplication(),
						bpkeys.getKey0(), bpkeys.getKey1(), bpkeys.getKey2(), false);
				if ( authok )
					ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("BUPDELETED"));
				else
					// Authorization revoked meanwhile
					ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("BUPNODELAUTH"));

				// Back to List
				return new RedirectView("/reporter/businessparamliststart", true, false);


			default :
				// Unknown action
				return new RedirectView("/error", true, false);

		}


		// |copy|edit|new|
		if ( bupef == null )
			return new RedirectView("/error",true,false); // Don't crash
		try {
			// Both attributes must be present for businessParamEditStart, and "action" is read
			// again on the edit POST as the original action for validation.
			session.setAttribute("bupef", bupef);
			session.setAttribute("action", action);
		} catch ( java.lang.IllegalStateException e ) {
			; // Don't crash
		}


		// Go to edit page
		logg.mdata("Redirect to " + target);
		return new RedirectView(target, true, false);
	}







	// BusinessParamEdit startup
	@RequestMapping(value = "/reporter/businessparameditstart", method = RequestMethod.GET)
	public ModelAndView businessParamEditStart(HttpSession session, HttpServletRequest request) throws Exception {

		//Basic checks
		if ( ident == null )
			return new ModelAndView("redirect:/error");
		if (logg == null)
			return new ModelAndView("redirect:/error");
		if (session == null)
			return new ModelAndView("redirect:/error");
		if (request == null)
			return new ModelAndView("redirect:/error");


		ModelAndView model = new ModelAndView("reporter/BusinessParamEdit");

		logg.mdata("start");

		
		if ( ident.au == null )
			return new ModelAndView("redirect:/error");
		WebId webid = ident.au.check(session, request, "", "", "MASTER_PT", "");
		if (webid.getRedirect()) 
			return new ModelAndView(webid.getGotomodel());
		

		try {

			// Get edit data from session attribute
			Object bobj = session.getAttribute("bupef");
			// The session values are read but not removed, so reloading the edit page, or an error
			// redirect back to it, still finds them.
			BusinessParamEditForm bupef = (bobj instanceof BusinessParamEditForm) ? (BusinessParamEditForm) bobj : null;
			if (bupef == null) {
				logg.mdata("bupef not received from session");
				return new ModelAndView("redirect:/error");  // Don't crash
			}


			// Get action from session attribute
			Object aobj = session.getAttribute("action");
			// The value is the action stored by the row action: new, copy or edit.
			String action = (aobj instanceof String) ? (String) aobj : null;
			if (action == null) {
				logg.mdata("action not received from session");
				return new ModelAndView("redirect:/error");  // Don't crash
			}

			// Set navigation item(s)
			webid.addNaviItem(ident.ws.wback, "/reporter/businessparameditinput/getcancel");


			// add data to page
			model.addObject("webid", webid);
			model.addObject("bupef", bupef);
			model.addObject("action", action);
			model.addObject("logg", ident.logg);
			model.addObject("currentpage", TextUtil.text("BUPEDITHEADER")); // current page header


		} catch ( java.lang.IllegalStateException e ) {
			; // Don't crash
		}

		// This sits outside the try, so ident reaches the page even if a session call threw.
		model.addObject("ident", ident);
		return model;
	}






	// BusinessParamEdit back
	@RequestMapping(value = "/reporter/businessparameditinput/getcancel", method = RequestMethod.GET)
	public View businessParamEditFormInputGet(HttpSession session, HttpServletRequest request) throws Exception {
		
		//Basic checks
		if (session == null)
			return new RedirectView("/error", true, false);
		if (request == null)
			return new RedirectView("/error", true, false);


		// Unlike the other handlers, this one tests neither ident nor logg first.
		if (ident.au == null)
			return new RedirectView("/error",true,false);
		WebId webid = ident.au.check(session, request, "", "", "MASTER_PT", "");
		if (webid.getRedirect()) 
			return new RedirectView(webid.getGotoview(), true, false);


		// Get out without saving
		String target = "/reporter/businessparamliststart";
		try {
			// Clearing both attributes stops a stale form or action from reaching a later edit
			// page.
			session.removeAttribute("bupef");
			session.removeAttribute("action");
		} catch ( java.lang.IllegalStateException e ) {
			; // Don't crash
		}
		return new RedirectView(target, true, false);
	}






	// Called on BusinessParamEdit page
	// action = ok, cancel
	@RequestMapping(value = "/reporter/businessparameditinput/{action}", method = RequestMethod.POST)
	public View businessParamEditFormInput(@PathVariable("action") String action,
			@ModelAttribute BusinessParamEditForm bupef, HttpSession session, HttpServletRequest request) throws Exception {

		//Basic checks
		if ( ident == null )
			return new RedirectView("/error", true, false);
		if ( ident.jspUtil == null )
			return new RedirectView("/error", true, false);
		if ( ident.bputil == null )
			return new RedirectView("/error", true, false);
		if (logg == null)
			return new RedirectView("/error", true, false);
		if (action == null)
			return new RedirectView("/error", true, false);
		if (bupef == null)
			return new RedirectView("/error", true, false);
		if (session == null)
			return new RedirectView("/error", true, false);
		if (request == null)
			return new RedirectView("/error", true, false);


		String target, errmsg = "";

		logg.mdata("start action = " + action);

		if ( ident.au == null )
			return new RedirectView("/error",true,false);
		WebId webid = ident.au.check(session, request, "", "", "MASTER_PT", "");
		if (webid.getRedirect()) 
			return new RedirectView(webid.getGotoview(), true, false);
		


		// Calling PAGE action
		try {
			// The submitted form replaces the session copy first, so an error redirect shows the
			// user's input rather than the earlier values.
			session.setAttribute("bupef", bupef);
			// Every break targ leaves this labeled block with target set, and every other path
			// returns, so target is always assigned at the final return.
			targ: {
				switch (action) {


					case "cancel" : 
						// Get out without saving
						session.removeAttribute("bupef");
						session.removeAttribute("action");
						target = "/reporter/businessparamliststart";
						break targ;


					case "ok" :
						// Save edited data
						Object aobj = session.getAttribute("action");
						// Validation receives the action the edit was opened with (for example
						// "copy"), not the "ok" submit action.
						String oriaction = (aobj instanceof String) ? (String) aobj : null;
						if (oriaction == null) {
							logg.mdata("original action not received from session");
							return new RedirectView("/error",true,false);
						}

						// check input errors
						errmsg = ident.bputil.checkBusinessParamEditForm(webid, bupef, oriaction, false);
						// Null from the checker counts as no error.
						if ( errmsg == null)
							errmsg = "";
						if ( !errmsg.equals("") ) {
							session.setAttribute("bupef", bupef);
							ident.jspUtil.jspInfoAddToSession(session, "ERROR", errmsg );
							// The error message is queued in the session, and the edit start page
							// re-reads "bupef" and "action", both still present.
							target = "/reporter/businessparameditstart";
							break targ;
						}

						// Save data
						ident.bputil.saveBusinessParam(webid, bupef, false); // don't check ok

						// Message in LIST
						ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("BUPSAVED"));
						// The edit state is cleared only after a save or a cancel, never after a
						// validation error.
						session.removeAttribute("bupef");
						session.removeAttribute("action");
						target = "/reporter/businessparamliststart";
						break targ;


					default:  // Danger Will Robinson
						if ( true ) {
							logg.mdata("wrong action");
							return new RedirectView("/error",true,false);
						}

				}
			}
		}		catch ( java.lang.IllegalStateException e ) {
			// Here an invalidated session sends the user to /error, while the other handlers carry
			// on past this exception.
			return new RedirectView("/error", true, false); // Don't crash
		}

		// Back to navi

		return new RedirectView(target, true, false);
	}




}
