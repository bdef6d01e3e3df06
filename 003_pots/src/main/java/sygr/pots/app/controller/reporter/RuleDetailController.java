/*
 * Runs the detail-editing page of a rule, whose externs, variables, steps and alerts are edited
 * through a RuleDetailsEditForm kept in the HTTP session. The start handler reads the session
 * "rule", stores its main part as "rulemain" and the copy returned by deepcopyRule as "orirule",
 * builds "rdform" only when none exists yet, and renders reporter/RuleDetailEdit. The navigation
 * handler toggles group visibility, writes the form back into "rule" on ok, restores "rule" from
 * "orirule" on cancel, or puts a pair of empty row edit forms into the session before redirecting
 * to the matching editor. The row handler opens one existing row in its editor or deletes it from
 * the form. All three handlers run the same null guards and the MASTER_RULE check first, and send
 * any failure to /error.
 */
package sygr.pots.app.controller.reporter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.model.form.RuleAlertEditForm;
import sygr.pots.app.model.form.RuleDetailsEditForm;
import sygr.pots.app.model.form.RuleExternEditForm;
import sygr.pots.app.model.form.RuleStepEditForm;
import sygr.pots.app.model.form.RuleVariableEditForm;
import sygr.pots.app.model.master.Rule;
import sygr.pots.app.model.master.RuleMain;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

// *********************************************************************
//                RuleDetailController      page: RuleDetailEdit
// *********************************************************************
//
//                                     session vars:  rule, rulemain, orirule, rdform
//                   PATHs:           /reporter/ruledetailstart
//                                    /reporter/ruledetailnavi/{action}
//                                    /reporter/ruledetailrow/{obj}/{action}/{id}
//
// src                                  target                   Comment
// =============================================================================================
// /reporter/ruledetailstart            ruledetailEditStart      shows the detail edit page
// /reporter/ruledetailnavi/{action}    ruledetailNavi           ocexterns, ocvariables, ocsteps, ocalerts, ok, cancel, new...
// /reporter/ruledetailrow/...          ruledetailRowAction      edit/delete of an extern, variable, step or alert row
// =============================================================================================

@WebController
public class RuleDetailController {

	/**
	 * Holds the collaborators every handler uses (rmUtil, au, logg). It may be null, and each
	 * handler checks that before doing anything else.
	 */
	private Ident ident = null;
	/**
	 * Taken from ident.logg once, in the constructor. It stays null when ident is null, and each
	 * handler then redirects to /error.
	 */
	private LogUtil logg = null;
	
	/**
	 * A null ident is accepted here and does not throw, so the failure only shows when a request
	 * reaches one of the handlers' guards.
	 */
	public RuleDetailController(final Ident ident) {
		this.ident = ident;
		if (this.ident != null) { 
			this.logg = this.ident.logg;
		}
	}
	
		// *************************************************************
		//     FIRST [START] OPERATION
		// *************************************************************

		@RequestMapping(value="/reporter/ruledetailstart", method = RequestMethod.GET)
		public ModelAndView ruledetailEditStart(HttpSession session, HttpServletRequest request) throws Exception {		
			// The guards return the view name "redirect:/error" because this handler returns a
			// ModelAndView. The two other handlers return a View and build a RedirectView for the
			// same purpose.
			if (this.ident == null) {				
				return new ModelAndView("redirect:/error");
			}			
			if (this.ident.rmUtil == null) {				
				return new ModelAndView("redirect:/error");
			}			
			if (this.logg == null) {				
				return new ModelAndView("redirect:/error");
			}
			if (session == null) {
				return new ModelAndView("redirect:/error");
			}
			if (request == null) {
				return new ModelAndView("redirect:/error");
			}
			
			// Stays null until every guard and the authorization check have passed, so a model is
			// only built on the success path.
			ModelAndView model = null;
			logg.rulem("RuleDetailController.ruledetailEditStart: start");
			
			// Authorize
			if (this.ident.au == null) {				
				return new ModelAndView("redirect:/error");
			}	
			// The returned WebId decides whether the request may go on. When it asks for a
			// redirect, this handler uses getGotomodel, while the View-returning handlers use
			// getGotoview.
			final WebId webid = this.ident.au.check(session, request, "", "", "MASTER_RULE", "");
			if (webid.getRedirect()) {				
				return new ModelAndView(webid.getGotomodel());
			}
			
			// Only IllegalStateException is caught here, which the servlet HttpSession methods
			// throw once a session has been invalidated. Other exceptions propagate through the
			// throws clause.
			try {
			
	        // get the rule from session
	        	this.logg.rulem("RuleDetailController.ruledetailEditStart: get the RULE from session");
				// The instanceof test rejects both a missing attribute and an attribute of another
				// type, so either case ends in the null check below.
				final Object o = session.getAttribute("rule"); // Rule object (or null)
				Rule rule = null;
				if (o instanceof Rule) {
					rule = (Rule) o;
				}				
				if (rule == null) {
					logg.rulem("RuleDetailController.ruledetailEditStart: no Rule found, redirect to /error");
					return new ModelAndView("redirect:/error");
				}
			 
				logg.rulem("RuleDetailController.ruledetailEditStart: content of the rule:");
				this.ident.rmUtil.logRule("RuleDetailController.ruledetailEditStart", rule);
						
		// store into session the Main part of the rule
				logg.rulem("RuleDetailController.ruledetailEditStart: save the Main part of the rule to session");
				// Checked before anything is stored, so a rule without a main part leaves
				// "rulemain" and "orirule" as they were.
				if (rule.getMain() == null) {
					return new ModelAndView("redirect:/error");
				}
				// The ok action later rebuilds a Rule from this main part plus the detail form, so
				// it must be present in the session for that step.
				session.setAttribute("rulemain", rule.getMain());
				
				
		// store into session a copy of this original (before editing) Rule object
				logg.rulem("RuleDetailController.ruledetailEditStart: create a copy of the rule for cancellation");
				// Runs on every visit to this page, including the redirects back here after a
				// toggle or a row delete. None of those change "rule", so the refreshed "orirule"
				// still matches the rule as it stands in the session.
				final Rule orirule = this.ident.rmUtil.deepcopyRule(rule);
				if (orirule == null) {
					return new ModelAndView("redirect:/error");
				}

				logg.rulem("RuleDetailController.ruledetailEditStart: save the copy as original into session");
				session.setAttribute("orirule", orirule);

				
	        // get the Detail Edit Form from session
				logg.rulem("RuleDetailController.ruledetailEditStart: get the rule detail edit form from session");
				// Reusing an existing form is what keeps toggled group states and deleted rows
				// across the redirect back to this page. The form is only built from the rule when
				// the attribute is absent or of another type.
				final Object o1 = session.getAttribute("rdform"); // RuleDetailEditForm object (or null)
				RuleDetailsEditForm dform = null;
				if (o1 instanceof  RuleDetailsEditForm) {
					dform = (RuleDetailsEditForm) o1;
				}				
				if (dform == null) {
					logg.rulem("RuleDetailController.ruledetailEditStart: not found in session, create one from the rule");
					
					// Builds the form from the current rule. A null result is treated as failure,
					// and nothing is stored under "rdform" in that case.
					dform = this.ident.rmUtil.getRuleDetailEditForm(rule);
					if (dform == null) {
						return new ModelAndView("redirect:/error");
					}					
					// and save it into the session
					logg.rulem("RuleDetailController.ruledetailEditStart: and save it into the session");
					session.setAttribute("rdform", dform);
				}
				else {
					logg.rulem("RuleDetailController.ruledetailEditStart: detail edit form is retrieved from the session");
				}
				
				logg.rulem("RuleDetailController.ruledetailEditStart: content of the detail edit form:");				
				this.ident.rmUtil.logRuleDetailsEditForm("RuleDetailController.ruledetailEditStart:", dform);
				
			// --------------------------------------------------------------------		
			//                        MODEL
				model = new ModelAndView("reporter/RuleDetailEdit");
					
				// Adds an OK button to the navigation bar that points at the ok action of
				// ruledetailNavi. The label is raw HTML, so the page must render it without
				// escaping.
				webid.addNaviItem("<span style=\"color:#638a7e\" title=\"OK\">&#x2714;</span>","/reporter/ruledetailnavi/ok");
				
				// The names webid, rdform, logg, currentpage and ident are the keys the JSP reads,
				// so renaming any of them here breaks the page.
				model.addObject("webid", webid);
				logg.rulem("RuleDetailController.ruledetailEditStart: pass the detail edit form to the model");
				
				// ------------------------
				//        OUTPUT VALUES
			
		    // the form data itself					
				model.addObject("rdform", dform); 

				// other values
				model.addObject("logg",this.ident.logg);
				
				// constants in .jsp		
				model.addObject("currentpage", TextUtil.text("RULEDEDITHEADER")); 
					
				// Returns the filled model for the reporter/RuleDetailEdit view. The ident object
				// is added as well, so the JSP has it too.
				logg.rulem("RuleDetailController.ruledetailEditStart: calling JSP reporter/RuleDetailEdit");
				
				model.addObject("ident", this.ident);
				return model;
			}
			catch (IllegalStateException e) {
				// An invalidated session ends in /error rather than an exception page.
				return new ModelAndView("redirect:/error");
			}
		}
		
		
		// **************************************************************
		//                          Navigation actions
		// **************************************************************
		
		@RequestMapping(value="/reporter/ruledetailnavi/{action}", method = RequestMethod.GET)
	    public View ruledetailNavi(@PathVariable("action") String action, HttpSession session, HttpServletRequest request) throws Exception {	
			// In new RedirectView("/error", true, false), true makes the URL relative to the web
			// application context, and false turns off HTTP 1.0 compatibility, so Spring answers
			// with a 303 status.
			if (this.ident == null) {				
				return new RedirectView("/error", true, false);
			}			
			if (this.ident.rmUtil == null) {				
				return new RedirectView("/error", true, false);
			}			
			if (this.logg == null) {				
				return new RedirectView("/error", true, false);
			}	
			// This check matters because the switch below would throw a NullPointerException when
			// switching on a null String.
			if (action == null) {				
				return new RedirectView("/error", true, false);
			}	
			if (session == null) {
				return new RedirectView("/error", true, false);
			}
			if (request == null) {
				return new RedirectView("/error", true, false);
			}
			
			logg.rulem("RuleDetailController.ruledetailNavi: start, action " + action);

		// Authorize
			if (this.ident.au == null) {				
				return new RedirectView("/error", true, false);
			}	
			final WebId webid = this.ident.au.check(session, request, "", "", "MASTER_RULE", "");
			if (webid.getRedirect()) {				
				// Redirects to the target named by the WebId, made relative to the context in the
				// same way as /error.
				return new RedirectView(webid.getGotoview(), true, false);
			}
			
			try {
			
	    // Get the Detail Edit Form from session	
	    	logg.rulem("RuleDetailController.ruledetailNavi: get the detail edit form from session");
				// The form is required before the switch, so every action fails to /error without
				// it, including cancel and the new-row actions that do not read it.
				final Object o = session.getAttribute("rdform"); // RuleDetailForm object (or null)
				RuleDetailsEditForm dform = null;
				if (o instanceof  RuleDetailsEditForm) {
					dform = (RuleDetailsEditForm) o;
				}
				
				if (dform == null) {
					logg.rulem("RuleDetailController.ruledetailNavi: no Detail form found, redirect to /error");
					return new RedirectView("/error", true, false);
				}
				
				logg.rulem("RuleDetailController.ruledetailNavi: content of the detail edit form:");				
				this.ident.rmUtil.logRuleDetailsEditForm("RuleDetailController.ruledetailNavi", dform);
				
				
	    // check action
				switch (action) {
				
				// ****************************
				//      EXPAND GROUP BUTTONS
				// ****************************
									
					case "ocexterns" : // expand-collapse Group BUTTONS in JSP define which group to expand/collapse
						logg.rulem("RuleDetailController.ruledetailNavi: case ocexterns");
						// Flips the flag, for example showexterns true becomes false, and the
						// redirect to ruledetailstart re-renders the page from the same form.
						if (dform.getShowexterns() == true)
							dform.setShowexterns(false);
						else
							dform.setShowexterns(true);
						
						// Stores the same instance back under "rdform", so the next
						// ruledetailEditStart reuses it and does not rebuild the form from the
						// rule.
						session.setAttribute("rdform", dform); // save the form back into session
						
						return new RedirectView("/reporter/ruledetailstart", true, false);
						
					case "ocvariables" : // expand-collapse Group BUTTONS in JSP define which group to expand/collapse
						// Same toggle-and-redisplay pattern as ocexterns, applied to the variables
						// group flag.
						logg.rulem("RuleDetailController.ruledetailNavi: case ocvariables");
						if (dform.getShowvariables() == true)
							dform.setShowvariables(false);
						else
							dform.setShowvariables(true);
						
						session.setAttribute("rdform", dform); // save the form back into session
						
						return new RedirectView("/reporter/ruledetailstart", true, false);
						
					case "ocsteps" : // expand-collapse Group BUTTONS in JSP define which group to expand/collapse
						logg.rulem("RuleDetailController.ruledetailNavi: case ocsteps");
						// Same toggle pattern, for the steps group.
						if (dform.getShowsteps() == true)
							dform.setShowsteps(false);
						else
							dform.setShowsteps(true);
						
						session.setAttribute("rdform", dform); // save the form back into session
						
						return new RedirectView("/reporter/ruledetailstart", true, false);
						
						
					case "ocalerts" : // expand-collapse Group BUTTONS in JSP define which group to expand/collapse
						logg.rulem("RuleDetailController.ruledetailNavi: case ocalerts");
						// Same toggle pattern, for the alerts group.
						if (dform.getShowalerts() == true)
							dform.setShowalerts(false);
						else
							dform.setShowalerts(true);
						
						session.setAttribute("rdform", dform); // save the form back into session
						
						return new RedirectView("/reporter/ruledetailstart", true, false);
						
				// ****************
				//      [OK]
				// ****************

							
					case "ok" :  // NOT REGULAR Ok, means apply also
						// Until this point, edits exist only in "rdform". This case is the only
						// one in the handler that builds a new "rule" from them.
						logg.rulem("RuleDetailController.ruledetailNavi: execution OK:");
						logg.rulem("RuleDetailController.ruledetailNavi: get the rule Main part from session");
						// from session
						final Object o1 = session.getAttribute("rulemain");
						RuleMain main = null;
						if (o1 instanceof RuleMain) {
							main = (RuleMain) o1;
						}				
						// "rulemain" is put there by ruledetailEditStart, so reaching ok without a
						// visit to the start page leads to /error.
						if (main == null) {
							logg.rulem("RuleDetailController.ruledetailNavi: no RuleMain found, redirect to /error");
							return new RedirectView("/error", true, false);
						}
						
						logg.rulem("RuleDetailController.ruledetailNavi: update Rule from RuleDetailsForm");
													
						logg.rulem("RuleDetailController.ruledetailNavi: compose a Rule from the Main part and the detail edit form");
						// Combines the edited rows from the form with the main part stored at
						// start time into a new Rule.
						final Rule rule = this.ident.rmUtil.getRuleFromDetailEditForm(dform, main);
						if (rule == null) {
							return new RedirectView("/error", true, false);
						}
						
						logg.rulem("RuleDetailController.ruledetailNavi: content of the new composed rule:");
						this.ident.rmUtil.logRule("RuleDetailController.ruledetailNavi", rule);
						
						// save into session	
						logg.rulem("RuleDetailController.ruledetailNavi: save the rule into session");
						// Replaces the session rule. "orirule" is left as it is, and the next
						// visit to ruledetailstart copies the new rule into it again.
						session.setAttribute("rule", rule);
						
						logg.rulem("RuleDetailController.ruledetailNavi: return to the main editing start");
						// Leaves the detail page and hands control back to the rule main editor's
						// start URL.
						return new RedirectView("/reporter/rulemaineditstart", true, false);							
						
					// ****************
					//    [CANCEL]
					// ****************
					
					case "cancel": // FIRE cancel execution 
						// Cancel touches only the "rule" attribute: the rule is rebuilt from the
						// copy taken at the last visit to ruledetailstart.
						logg.rulem("RuleDetailController.ruledetailNavi: execute Cancel: ");
						
						
						// get the existing original copy of the rule from session
						logg.rulem("RuleDetailController.ruledetailNavi: get the original rule from session");
						final Object o2 = session.getAttribute("orirule");
						Rule orirule = null;
						if (o2 instanceof Rule) {
							orirule = (Rule) o2;
						}				
						if (orirule == null) {
							logg.rulem("RuleDetailController.ruledetailNavi: no Orirule found, redirect to /error");
							return new RedirectView("/error", true, false);
						}	
						
						logg.rulem("RuleDetailController.ruledetailNavi: copy back the original rule to the current rule");
						// Stores the value deepcopyRule returns rather than orirule itself, so
						// "rule" and "orirule" are not the same object whenever deepcopyRule
						// returns a new one.
						final Rule rule2 = this.ident.rmUtil.deepcopyRule(orirule);
						if (rule2 == null) {
							return new RedirectView("/error", true, false);
						}
						logg.rulem("RuleDetailController.ruledetailNavi: content of the restored rule:");
						this.ident.rmUtil.logRule("RuleDetailController.ruledetailNavi", rule2);

						logg.rulem("RuleDetailController.ruledetailNavi: save the restored rule to session");
						session.setAttribute("rule", rule2);
						
						logg.rulem("RuleDetailController.ruledetailNavi: return to the rule main edit start");
						// Like ok, cancel ends at the rule main editor.
						return new RedirectView("/reporter/rulemaineditstart", true, false);													
						
						
					// ****************
					//   [NEW EXTERN]
					// ****************
					// Transition into RuleExternEdit with "reef" (form) and "orireef" (original) in session
								
					case "newextern": // NEW Extern
						// Calls the factory with (null, null), the same method the row edit uses
						// with (dform, id), to get a form for a new, empty extern.
						logg.rulem("RuleDetailController.ruledetailNavi: case newextern");
						
						logg.rulem("RuleDetailController.ruledetailNavi: get a new, empty extern edit form ");
						final RuleExternEditForm reef = this.ident.rmUtil.getRuleExternEditForm(null, null);
						if (reef == null) {
							return new RedirectView("/error", true, false);
						}
						logg.rulem("RuleDetailController.ruledetailNavi: content of the form:");
						this.ident.rmUtil.logRuleExternEditForm("RuleDetailController.ruledetailNavi", reef);
						
						logg.rulem("RuleDetailController.ruledetailNavi: save the form into session");
						session.setAttribute("reef", reef);
						
						logg.rulem("RuleDetailController.ruledetailNavi: get also a new as original (for cancellation)");
						// A second factory call is made instead of storing reef under both keys,
						// so the form and its original are two separate results.
						final RuleExternEditForm orireef = this.ident.rmUtil.getRuleExternEditForm(null, null);
						if (orireef == null) {
							return new RedirectView("/error", true, false);
						}

						logg.rulem("RuleDetailController.ruledetailNavi: save this too into session");
						session.setAttribute("orireef", orireef);
						
						logg.rulem("RuleDetailController.ruledetailNavi: go to the exter edit start");
						// The extern editor is entered with both "reef" and "orireef" already in
						// the session.
						return new RedirectView("/reporter/ruleexterneditstart", true, false);	
					
							
						
					// ****************
					//   [NEW VARIABLE]
					// ****************
					// Transition into RuleVariableEdit with "rvef" (form) and "orirvef" (original) in session
								
					case "newvariable": // NEW Variable
						// Same two-form pattern as newextern, for variables, with the keys rvef
						// and orirvef.
						logg.rulem("RuleDetailController.ruledetailNavi: case newvariable");
						
						logg.rulem("RuleDetailController.ruledetailNavi: get a new, empty variable edit form ");
						final RuleVariableEditForm rvef = this.ident.rmUtil.getRuleVariableEditForm(null, null);
						if (rvef == null) {
							return new RedirectView("/error", true, false);
						}
						logg.rulem("RuleDetailController.ruledetailNavi: content of the form:");
						this.ident.rmUtil.logRuleVariableEditForm("RuleDetailController.ruledetailNavi", rvef);
						
						logg.rulem("RuleDetailController.ruledetailNavi: save the form into session");
						session.setAttribute("rvef", rvef);
						
						logg.rulem("RuleDetailController.ruledetailNavi: get also a new as original (for cancellation)");
						final RuleVariableEditForm orirvef = this.ident.rmUtil.getRuleVariableEditForm(null, null);
						if (orirvef == null) {
							return new RedirectView("/error", true, false);
						}

						logg.rulem("RuleDetailController.ruledetailNavi: save this too into session");
						session.setAttribute("orirvef", orirvef);
						
						logg.rulem("RuleDetailController.ruledetailNavi: go to the variable edit start");
						return new RedirectView("/reporter/rulevariableeditstart", true, false);	

						
					// ****************
					//     [NEW STEP]
					// ****************
					// Transition into RuleStepEdit with "rsef" (form) and "orirsef" (original) in session
								
					case "newstep": // NEW Step
						// Same two-form pattern, for steps, with the keys rsef and orirsef.
						logg.rulem("RuleDetailController.ruledetailNavi: case newstep");
						
						logg.rulem("RuleDetailController.ruledetailNavi: get a new, empty step edit form ");
						final RuleStepEditForm rsef = this.ident.rmUtil.getRuleStepEditForm(null, null);
						if (rsef == null) {
							return new RedirectView("/error", true, false);
						}
						logg.rulem("RuleDetailController.ruledetailNavi: content of the form:");
						this.ident.rmUtil.logRuleStepEditForm("RuleDetailController.ruledetailNavi", rsef);
						
						logg.rulem("RuleDetailController.ruledetailNavi: save the form into session");
						session.setAttribute("rsef", rsef);
						
						logg.rulem("RuleDetailController.ruledetailNavi: get also a new as original (for cancellation)");
						final RuleStepEditForm orirsef = this.ident.rmUtil.getRuleStepEditForm(null, null);
						if (orirsef == null) {
							return new RedirectView("/error", true, false);
						}

						logg.rulem("RuleDetailController.ruledetailNavi: save this too into session");
						session.setAttribute("orirsef", orirsef);
						
						logg.rulem("RuleDetailController.ruledetailNavi: go to the step edit start");
						return new RedirectView("/reporter/rulestepeditstart", true, false);							
						
						
					// ****************
					//     [NEW ALERT]
					// ****************
					// Transition into RuleAlertEdit with "raef" (form) and "oriraef" (original) in session
								
					case "newalert": // NEW Alert
						// Same two-form pattern, for alerts, with the keys raef and oriraef.
						logg.rulem("RuleDetailController.ruledetailNavi: case newalert");
						
						logg.rulem("RuleDetailController.ruledetailNavi: get a new, empty alert edit form ");
						final RuleAlertEditForm raef = this.ident.rmUtil.getRuleAlertEditForm(null, null);
						if (raef == null) {
							return new RedirectView("/error", true, false);
						}
						logg.rulem("RuleDetailController.ruledetailNavi: content of the form:");
						this.ident.rmUtil.logRuleAlertEditForm("RuleDetailController.ruledetailNavi", raef);
						
						logg.rulem("RuleDetailController.ruledetailNavi: save the form into session");
						session.setAttribute("raef", raef);
						
						logg.rulem("RuleDetailController.ruledetailNavi: get also a new as original (for cancellation)");
						final RuleAlertEditForm oriraef = this.ident.rmUtil.getRuleAlertEditForm(null, null);
						if (oriraef == null) {
							return new RedirectView("/error", true, false);
						}
						logg.rulem("RuleDetailController.ruledetailNavi: save this too into session");
						session.setAttribute("oriraef", oriraef);
						
						logg.rulem("RuleDetailController.ruledetailNavi: go to the alert edit start");
						return new RedirectView("/reporter/rulealerteditstart", true, false);							
							
					// ************************************************************************
					//      otherwise the operation is not implemented
					// ************************************************************************
						
					default:
						// Any action not matched above, for example "newrow", ends in /error.
						logg.rulem("ruledetailNavi: case DEFAULT");
						return new RedirectView("/error", true, false);
						
				}
		// --------------------------------------------------------------------		

			}       	
			catch (IllegalStateException e) {
				// An invalidated session during any action leads to /error.
				return new RedirectView("/error", true, false);
			}      	
		} // ruledetailNavi

		
	// **************************************************************
	//              Edit Rule DETAIL TABLE ROW actions
	// **************************************************************
		
		@RequestMapping(value="/reporter/ruledetailrow/{obj}/{action}/{id}", method = RequestMethod.GET)
	    public View ruledetailRowAction(@PathVariable("obj") String obj, @PathVariable("action") String action, 
	    										@PathVariable("id") String id,
	    										HttpSession session, HttpServletRequest request) throws Exception {	
			// Same guard chain as ruledetailNavi, extended to the three path variables. Any of
			// them null ends in /error before the session is touched.
			if (this.ident == null) {				
				return new RedirectView("/error", true, false);
			}			
			if (this.ident.rmUtil == null) {				
				return new RedirectView("/error", true, false);
			}			
			if (this.logg == null) {				
				return new RedirectView("/error", true, false);
			}	
			if (obj == null) {				
				return new RedirectView("/error", true, false);
			}		
			if (action == null) {				
				return new RedirectView("/error", true, false);
			}		
			if (id == null) {				
				return new RedirectView("/error", true, false);
			}		
			if (session == null) {
				return new RedirectView("/error", true, false);
			}
			if (request == null) {
				return new RedirectView("/error", true, false);
			}

			
	// url decoding
			id = Otr.fromurl(id);
			// The id has already been passed through Otr.fromurl. Only the edit branches overwrite
			// this target, so a delete redirects back to the detail page.
			String target = "/reporter/ruledetailstart"; // default action
			
			// Logged after decoding, so the log shows the id exactly as it is passed to rmUtil.
			logg.rulem("RuleDetailController.ruledetailRowAction: start obj = " + obj + " action = " + action + ", id = " + id);

		// Authorize
			if (this.ident.au == null) {				
				return new RedirectView("/error", true, false);
			}	
			final WebId webid = this.ident.au.check(session, request, "", "", "MASTER_RULE", "");
			if (webid.getRedirect()) {				
				return new RedirectView(webid.getGotoview(), true, false);
			}
			
			try {
							
			// get the detail edit form from session
				logg.rulem("RuleDetailController.ruledetailRowAction: get the detail edit form from session");
				// Both actions work on this form: edit reads one row from it, and delete removes
				// one.
				final Object o1 = session.getAttribute("rdform");
				RuleDetailsEditForm dform = null;
				if (o1 instanceof RuleDetailsEditForm) {
					dform = (RuleDetailsEditForm) o1;
				}				
				if (dform == null) {
					logg.rulem("RuleDetailController.ruledetailRowAction: no Detail form found, redirect to /error");
					return new RedirectView("/error", true, false);
				}
				
				logg.rulem("RuleDetailController.ruledetailRowAction: content of the detail edit form");
				this.ident.rmUtil.logRuleDetailsEditForm("RuleDetailController.ruledetailRowAction", dform);
			 
			// get the rule from session
	        	logg.rulem("RuleDetailController.ruledetailRowAction: get the RULE from session");
				// The rule is required even though only the delete branch uses it, where it is
				// stored back unchanged.
				final Object o2 = session.getAttribute("rule");
				Rule rule = null;
				if (o2 instanceof Rule) {
					rule = (Rule) o2;
				}				
				if (rule == null) {
					logg.rulem("RuleDetailController.ruledetailRowAction: no Rule found, redirect to /error");
					return new RedirectView("/error", true, false);
				}

				logg.rulem("RuleDetailController.ruledetailRowAction: content of the rule:");
				this.ident.rmUtil.logRule("RuleDetailController.ruledetailRowAction", rule);			
		
			// check action
				switch (action) {
				
					// **********************
					//  EDIT = GOTO EDIT PAGE
					// **********************
					
					case "edit" : 	
						logg.rulem("RuleDetailController.ruledetailRowAction: execute Edit:");
						// For example, /reporter/ruledetailrow/step/edit/7 calls
						// getRuleStepEditForm(dform, "7"), stores rsef and orirsef, and sets the
						// target to rulestepeditstart.
						switch (obj) {
						
							case "extern":
								logg.rulem("RuleDetailController.ruledetailRowAction: editing Extern:");
								// get an Extern edit form filled from the Rule detail edit form, with ID filter
								logg.rulem("RuleDetailController.ruledetailRowAction: get extern edit form from detail edit form");
								// Builds an extern edit form from the row of dform selected by id.
								// A null result, handled below, sends the request to /error.
								final RuleExternEditForm reef = this.ident.rmUtil.getRuleExternEditForm(dform, id);
								if (reef == null) {
									return new RedirectView("/error", true, false);
								}
								logg.rulem("RuleDetailController.ruledetailRowAction: content:");
								this.ident.rmUtil.logRuleExternEditForm("RuleDetailController.ruledetailRowAction", reef);

								// save this into session
								logg.rulem("RuleDetailController.ruledetailRowAction: save extern edit form to session");								
								session.setAttribute("reef", reef);
								
								logg.rulem("RuleDetailController.ruledetailRowAction: get also an original and save to session");								
								// Built by a second call, not by reusing reef, so the editor has a
								// separate original for its cancel.
								final RuleExternEditForm orireef = this.ident.rmUtil.getRuleExternEditForm(dform, id);
								if (orireef == null) {
									return new RedirectView("/error", true, false);
								}
								session.setAttribute("orireef", orireef);
								
								//  also goto target for  action=edit, obj=extern
								target = "/reporter/ruleexterneditstart";	
								logg.rulem("RuleDetailController.ruledetailRowAction: go to extern edit start");
								// Leaves only the inner switch. The break below the inner switch
								// then leaves the outer one.
								break;
								
							case "variable":
								logg.rulem("RuleDetailController.ruledetailRowAction: editing Variable:");
								// get a Variable edit form filled from the Rule detail edit form, with ID filter
								logg.rulem("RuleDetailController.ruledetailRowAction: get variable edit form from detail edit form");
								// Same pattern as the extern case: a variable form from the row
								// selected by id, plus a second call for its original.
								final RuleVariableEditForm rvef = this.ident.rmUtil.getRuleVariableEditForm(dform, id);
								if (rvef == null) {
									return new RedirectView("/error", true, false);
								}
								
								logg.rulem("RuleDetailController.ruledetailRowAction: content:");
								this.ident.rmUtil.logRuleVariableEditForm("RuleDetailController.ruledetailRowAction", rvef);

								// save this into session
								logg.rulem("RuleDetailController.ruledetailRowAction: save variable edit form to session");								
								session.setAttribute("rvef", rvef);
								
								logg.rulem("RuleDetailController.ruledetailRowAction: get also an original and save to session");								
								final RuleVariableEditForm orirvef = this.ident.rmUtil.getRuleVariableEditForm(dform, id);
								if (orirvef == null) {
									return new RedirectView("/error", true, false);
								}
								session.setAttribute("orirvef", orirvef);
								
								//  also goto target for  action=edit, obj=variable
								target = "/reporter/rulevariableeditstart";	
								logg.rulem("RuleDetailController.ruledetailRowAction: go to variable edit start");
								break;
								
							case "alert":
								logg.rulem("RuleDetailController.ruledetailRowAction: editing Alert:");
								// get an Alert edit form filled from the Rule detail edit form, with ID filter
								logg.rulem("RuleDetailController.ruledetailRowAction: get alert edit form from detail edit form");
								// Same pattern, for the alert row, with the keys raef and oriraef.
								final RuleAlertEditForm raef = this.ident.rmUtil.getRuleAlertEditForm(dform, id);
								if (raef == null) {
									return new RedirectView("/error", true, false);
								}
								
								logg.rulem("RuleDetailController.ruledetailRowAction: content:");
								this.ident.rmUtil.logRuleAlertEditForm("RuleDetailController.ruledetailRowAction", raef);

								// save this into session
								logg.rulem("RuleDetailController.ruledetailRowAction: save alert edit form to session");								
								session.setAttribute("raef", raef);
								
								logg.rulem("RuleDetailController.ruledetailRowAction: get also an original and save to session");								
								final RuleAlertEditForm oriraef = this.ident.rmUtil.getRuleAlertEditForm(dform, id);
								if (oriraef == null) {
									return new RedirectView("/error", true, false);
								}
								session.setAttribute("oriraef", oriraef);
								
								//  also goto target for  action=edit, obj=alert
								target = "/reporter/rulealerteditstart";	
								logg.rulem("RuleDetailController.ruledetailRowAction: go to alert edit start");
								break;
								
							case "step":
								logg.rulem("RuleDetailController.ruledetailRowAction: editing Step:");
								// get a Step edit form filled from the Rule detail edit form, with ID filter
								logg.rulem("RuleDetailController.ruledetailRowAction: get step edit form from detail edit form");
								// Same pattern, for the step row, with the keys rsef and orirsef.
								final RuleStepEditForm rsef = this.ident.rmUtil.getRuleStepEditForm(dform, id);
								if (rsef == null) {
									return new RedirectView("/error", true, false);
								}
								
								logg.rulem("RuleDetailController.ruledetailRowAction: content:");
								this.ident.rmUtil.logRuleStepEditForm("RuleDetailController.ruledetailRowAction", rsef);

								// save this into session
								logg.rulem("RuleDetailController.ruledetailRowAction: save step edit form to session");								
								session.setAttribute("rsef", rsef);
								
								logg.rulem("RuleDetailController.ruledetailRowAction: get also an original and save to session");								
								final RuleStepEditForm orirsef = this.ident.rmUtil.getRuleStepEditForm(dform, id);
								if (orirsef == null) {
									return new RedirectView("/error", true, false);
								}
								session.setAttribute("orirsef", orirsef);
								
								//  also goto target for  action=edit, obj=step
								target = "/reporter/rulestepeditstart";	
								logg.rulem("RuleDetailController.ruledetailRowAction: go to step edit start");
								break;
								
							// Any obj outside extern, variable, alert and step ends in /error
							// without writing to the session.
							default:
								return new RedirectView("/error", true, false);
						}
						// Without this break, an edit would fall through into the delete case and
						// remove the row that was just opened for editing.
						break;


					// ************************
					//  DELETE = REMOVE OBJECT
					// ************************					
					
					case "delete" :  // delete the Extern/Variable etc. with selected ID
						// The delete changes only the detail form. The rule picks it up later,
						// when ok rebuilds it from the form.
						logg.rulem("RuleDetailController.ruledetailRowAction: execute Delete:"); 
						
						logg.rulem("RuleDetailController.ruledetailRowAction: deleting " + obj + ":" + id + " from the detail edit form");
						// delete from the detail edit form: extern/variable/step/alert  with  ID
						this.ident.rmUtil.deleteDetailRow(dform, obj, id);
						
						// put Rule into session	 			(!!!)
						logg.rulem("RuleDetailController.ruledetailRowAction: WE DID NOT CHANGE THE RULE, but save to session.Rule content:");
						this.ident.rmUtil.logRule("RuleDetailController.ruledetailRowAction", rule);
						// Stores back the same rule object that was read above.
						session.setAttribute("rule", rule);
						
						logg.rulem("RuleDetailController.ruledetailRowAction: save the updated detail form to session, form content:");
						this.ident.rmUtil.logRuleDetailsEditForm("RuleDetailController.ruledetailRowAction", dform);
						// Storing the changed form means the redirect to ruledetailstart reuses it
						// and shows the list without the deleted row.
						session.setAttribute("rdform", dform); // same detail form as from the session
						
						// The target is still the default, so this action returns to the detail
						// page, which also refreshes "orirule" from the unchanged rule.
						break; 	
						
					// ************************************************************************
					//      otherwise the operation is not implemented
					// ************************************************************************
						
					default:
						// An action other than edit or delete ends in /error before any session
						// write.
						return new RedirectView("/error", true, false);
						
				}
				logg.rulem("RuleDetailController.ruledetailRowAction: Redirect to " + target);
				// Reached only after a successful edit or delete. The target is either an editor's
				// start URL or the detail page.
				return new RedirectView(target, true, false);
			}       	
			catch (IllegalStateException e) {
				// An invalidated session during a row action also leads to /error.
				return new RedirectView("/error", true, false);
			} 
	} // ruledetailRowAction
		
}
