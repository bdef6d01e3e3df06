/*
 * Spring MVC controller for listing, filtering, creating, copying, editing and deleting attribute
 * templates under /reporter, with each screen built from redirects and session attributes. The
 * list page consumes an optional filter stored by the filter POST. A row action loads the template
 * form and its attribute set into the session, and the edit page renders from them. The edit POST
 * either validates and saves, or hands the attribute set to a separate attribute editor and
 * receives it back through the mdateditattrinput route. Handlers other than the back handler first
 * run ident.au.check for "ATTR" and follow its redirect when it asks for one.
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

import sygr.pots.app.model.form.AttrTemplateEditForm;
import sygr.pots.app.model.form.AttrTemplateListForm;
import sygr.pots.app.model.form.AttrTemplateListSelForm;
import sygr.pots.app.model.trans.AttrJsp;
import sygr.pots.app.model.trans.AttrJspControl;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

@WebController
public class MdAttrTemplateController {
	
	/**
	 * Supplies every helper used here (au, mdAtUtil, jspUtil, attrUtil, logg); when it is null,
	 * each handler redirects to /error.
	 */
	private Ident ident = null;
	/**
	 * Copied from ident.logg in the constructor and null-checked by each handler.
	 */
	private LogUtil logg = null;
	
	/**
	 * logg is taken from ident only when ident is non-null; otherwise both stay null and every
	 * request ends at /error.
	 */
	public MdAttrTemplateController(Ident ident) {
		this.ident = ident;

		if(this.ident != null) {
			this.logg = this.ident.logg;
		}
	}

	/**
	 * Renders the template list, filtered by the id and description of a session-held filter form
	 * or by a fresh form's defaults.
	 */
	@RequestMapping(value = "/reporter/mdatliststart", method = RequestMethod.GET)
	public ModelAndView attrtemplateListStart(HttpSession session, HttpServletRequest request) throws Exception {
		// The view is created before the guards, but each guard returns its own redirect model
		// instead.
		ModelAndView model = new ModelAndView("reporter/MdAttrTemplateList");
		if(this.ident == null) {return new ModelAndView("redirect:/error");}
		if(this.ident.mdAtUtil == null) {return new ModelAndView("redirect:/error");}
		if(this.logg == null) {return new ModelAndView("redirect:/error");}
		if(session == null) {return new ModelAndView("redirect:/error");}
		if(request == null) {return new ModelAndView("redirect:/error");}
		ArrayList<AttrTemplateListForm> atlist;
		AttrTemplateListSelForm atselform;
		AttrTemplateListSelForm atselform1;

		this.logg.mdata("attrtemplateListStart: start");
		if(this.ident.au == null) {return new ModelAndView("redirect:/error");}
		// Empty strings plus "ATTR" are passed to the access check; a denied check supplies the
		// model name to redirect to.
		WebId webid = this.ident.au.check(session, request, "", "", "ATTR", "");
		if(webid.getRedirect()) {
			return new ModelAndView(webid.getGotomodel());
		}
		try {
			// The filter form is used once and then removed, so after a filter POST the list shows
			// filtered rows, while a later plain reload falls back to a new default form.
			atselform1 = (session.getAttribute("atselform") instanceof AttrTemplateListSelForm) ? (AttrTemplateListSelForm) session.getAttribute("atselform") : null;
			if(atselform1 == null) {
				atselform = new AttrTemplateListSelForm();
			} else {
				atselform = atselform1;
				session.removeAttribute("atselform");
			}
			atlist = this.ident.mdAtUtil.getAttrTemplateList(atselform.getId(), atselform.getDescription());
			// A null result becomes an empty list, so the view always receives a list object.
			if(atlist == null) {
				atlist = new ArrayList<AttrTemplateListForm>();
			}
			// Both navigation items route through attrtemplateListNavi as "back" and "new".
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporter/mdatlistnavi/back");
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"New\">&#x1F5CB;</span>", "/reporter/mdatlistnavi/new");
			model.addObject("webid", webid);
			model.addObject("logg", this.ident.logg);
			model.addObject("atlist", atlist);
			model.addObject("atselform", atselform);
			model.addObject("currentpage", TextUtil.text("MDATLISTHEADER"));
		} catch(java.lang.IllegalStateException e) {
			
		}
		// Also reached after an IllegalStateException from the session, in which case the model
		// carries only ident.
		logg.mdata("attrtemplateListStart: calling JSP reporter/MdAttrTemplateList");
		model.addObject("ident", this.ident);
		return model;
	}

	/**
	 * Maps a navigation action to a redirect; actions other than "back" and "new" go to /error.
	 */
	@RequestMapping(value = "/reporter/mdatlistnavi/{action}", method = RequestMethod.GET)
	public View attrtemplateListNavi(@PathVariable("action") String action, HttpSession session, HttpServletRequest request) throws Exception {
		if(this.ident == null) {return new RedirectView("/error", true, false);}
		if(this.logg == null) {return new RedirectView("/error", true, false);}
		if(action == null) {return new RedirectView("/error", true, false);}
		if(session == null) {return new RedirectView("/error", true, false);}
		if(request == null) {return new RedirectView("/error", true, false);}
		this.logg.mdata("attrtemplateListNavi: start, action " + action);
		if(this.ident.au == null) {return new RedirectView("/error", true, false);}
		WebId webid = this.ident.au.check(session, request, "", "", "ATTR", "");
		if(webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}
		
		switch(action) {
		case "back":
			// Every RedirectView here is context-relative and not HTTP 1.0 compatible, so Spring
			// sends it as a 303 to a path under the application context.
			return new RedirectView("/reporterhome/masterdata", true, false);
		case "new":
			// "dummy" only fills the id segment; the "new" row action never reads the id.
			return new RedirectView("/reporter/mdatlist" + "/" + "new" + "/"  + "dummy", true, false);
		}
		return new RedirectView("/error", true, false);
	}

	/**
	 * Post-redirect-get for the list filter: the bound form is parked in the session under
	 * "atselform" and the list page picks it up and removes it.
	 */
	@RequestMapping(value = "/reporter/mdatlistselform/{action}", method = RequestMethod.POST)
	public View attrtemplateListSelFormInput(@PathVariable("action") String action, @ModelAttribute AttrTemplateListSelForm atselform, HttpSession session, HttpServletRequest request) throws Exception {
		String target = "/reporter/mdatliststart";

		if(this.ident == null) {return new RedirectView("/error", true, false);}
		if(this.logg == null) {return new RedirectView("/error", true, false);}
		if(action == null) {return new RedirectView("/error", true, false);}
		if(session == null) {return new RedirectView("/error", true, false);}
		if(atselform == null) {return new RedirectView("/error", true, false);}
		if(request == null) {return new RedirectView("/error", true, false);}

		this.logg.mdata("attrtemplateListSelFormInput: start action = " + action);
		if(this.ident.au == null) {return new RedirectView("/error", true, false);}
		WebId webid = this.ident.au.check(session, request, "", "", "ATTR", "");
		if(webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}
		// Only "ok" is accepted; any other action stores nothing and goes to /error.
		if(!action.equals("ok")) {
			this.logg.mdata("attrtemplateListSelFormInput: wrong action");
			return new RedirectView("/error", true, false);
		} else {
			try {
				session.setAttribute("atselform", atselform);
			} catch (IllegalStateException e) {}
		}
		return new RedirectView(target, true, false);
	}

	/**
	 * Prepares the edit session for new, copy and edit, or deletes a template directly, then
	 * redirects to the edit page.
	 */
	@RequestMapping(value = "/reporter/mdatlist/{action}/{id}", method = RequestMethod.GET)
	public View attrtemplateListRowAction(@PathVariable("action") String action, @PathVariable("id") String id, HttpSession session, HttpServletRequest request) throws Exception {
		String target;
		AttrTemplateEditForm atef;
		AttrJsp atattrjsp;
		AttrJsp atattrjspori;
		AttrJsp atatmp;

		if(this.ident == null) {return new RedirectView("/error", true, false);}
		if(this.ident.mdAtUtil == null) {return new RedirectView("/error", true, false);}
		if(this.ident.jspUtil == null) {return new RedirectView("/error", true, false);}
		if(this.ident.attrUtil == null) {return new RedirectView("/error", true, false);}
		if(this.logg == null) {return new RedirectView("/error", true, false);}
		if(action == null) {return new RedirectView("/error", true, false);}
		if(session == null) {return new RedirectView("/error", true, false);}
		if(id == null) {return new RedirectView("/error", true, false);}
		if(request == null) {return new RedirectView("/error", true, false);}
		// The path id is passed through Otr.fromurl before it is used for lookups and logging.
		id = Otr.fromurl(id);
		target = "/reporter/mdateditstart";
		atef = new AttrTemplateEditForm();
		atattrjsp = new AttrJsp();
		atattrjspori = new AttrJsp();
		this.logg.mdata("attrtemplateListRowAction: start action = " + action + ", id = " + id);
		if(this.ident.au == null) {return new RedirectView("/error", true, false);}
		WebId webid = this.ident.au.check(session, request, "", "", "ATTR", "");
		if(webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}
		
		switch(action) {
		case "new":
			// A new template gets the id "NEW" and the empty AttrJsp created above as its
			// attribute set.
			atef.setId("NEW");
			break;
		case "delete":
		case "copy":
		case "edit":
			// delete, copy and edit all require the template to exist; a null form sends the
			// request to /error.
			atef = this.ident.mdAtUtil.getAttrTemplateEditForm(id);
			if(atef == null) {
				this.logg.mdata("attrtemplateListRowAction: ATTRIBUTE TEMPLATE not found");
				return new RedirectView("/error", true, false);
			}
			if(action.equals("copy")) {
				// a copy is edited as a new template, its attributes are taken from the source template
				this.logg.mdata("attrtemplateListRowAction: action is COPY, change to NEW and prepare form");
				// Rewriting the action makes the session store "new", so the later save is told
				// this is a new template rather than an edit of the source.
				action = "new";
				atef.setId("NEW");
				atef.setDescription("NEW");
				atatmp = this.ident.mdAtUtil.getAttrTemplateAttr(id);
				if(atatmp == null) {
					this.logg.mdata("attrtemplateListRowAction: ATTRIBUTE TEMPLATE not found");
					return new RedirectView("/error", true, false);
				}
				// The deep copy keeps edits to the copy from reaching the AttrJsp object returned
				// for the source template.
				atattrjsp = this.ident.attrUtil.deepcopyAttrJsp(atatmp);
			} 
			if(action.equals("edit")) {
				atattrjsp = this.ident.mdAtUtil.getAttrTemplateAttr(id);
				if(atattrjsp == null) {
					this.logg.mdata("attrtemplateListRowAction: ATTRIBUTE TEMPLATE not found");
					return new RedirectView("/error", true, false);
				}
			}
			if(action.equals("delete")) {
				// Delete never opens the edit page: it shows an info message and returns to the
				// list.
				this.ident.mdAtUtil.deleteAttrTemplate(id, webid);
				this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("MDATDELETED"));
				return new RedirectView("/reporter/mdatliststart", true, false);
			}
			break;
		default:
			return new RedirectView("/error", true, false);
		}
		// atattrjspori is a separate deep copy that serves as the baseline the attribute editor's
		// cancel restores from.
		try {
			session.setAttribute("atef", atef);
			session.setAttribute("action", action);
			session.setAttribute("atattrjsp", atattrjsp);
			atattrjspori = this.ident.attrUtil.deepcopyAttrJsp(atattrjsp);
			session.setAttribute("atattrjspori", atattrjspori);
		} catch (IllegalStateException e) {
		}
		
		this.logg.mdata("Redirect to " + target);
		return new RedirectView(target, true, false);
	}

	/**
	 * Renders the edit page purely from the session keys atef, action and atattrjsp; any missing
	 * or mistyped key sends the request to /error.
	 */
	@RequestMapping(value = "/reporter/mdateditstart", method = RequestMethod.GET)
	public ModelAndView attrtemplateEditStart(HttpSession session, HttpServletRequest request) throws Exception {
		ModelAndView model;
		String action;
		AttrTemplateEditForm atef;
		AttrJsp atattrjsp;
		
		if(this.ident == null) {return new ModelAndView("redirect:/error");}
		if(this.ident.jspUtil == null) {return new ModelAndView("redirect:/error");}
		if(this.logg == null) {return new ModelAndView("redirect:/error");}
		if(session == null) {return new ModelAndView("redirect:/error");}
		if(request == null) {return new ModelAndView("redirect:/error");}
		model = new ModelAndView("reporter/MdAttrTemplateEdit");
		this.logg.mdata("attrtemplateEditStart: start");
		if(this.ident.au == null) {return new ModelAndView("redirect:/error");}
		WebId webid = this.ident.au.check(session, request, "", "", "ATTR", "");
		if(webid.getRedirect()) {
			return new ModelAndView(webid.getGotomodel());
		}
		// The keys are read but not removed, so this page can be redisplayed after validation
		// errors and after returning from the attribute editor.
		try {
			atef = (session.getAttribute("atef") instanceof AttrTemplateEditForm) ? (AttrTemplateEditForm) session.getAttribute("atef") : null;
			if(atef == null) {
				this.logg.mdata("attrtemplateEditStart: atef not received from session");
				return new ModelAndView("redirect:/error");
			}
			action = (session.getAttribute("action") instanceof String) ? (String) session.getAttribute("action") : null;
			if(action == null) {
				this.logg.mdata("attrtemplateEditDeletePrepare: action not received from session");
				return new ModelAndView("redirect:/error");
			}
			atattrjsp = (session.getAttribute("atattrjsp") instanceof AttrJsp) ? (AttrJsp) session.getAttribute("atattrjsp") : null;
			if(atattrjsp == null) {
				this.logg.mdata("attrtemplateEditStart: Attr jsp not received from session");
				return new ModelAndView("redirect:/error");
			}
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporter/mdateditinputget/back");
			model.addObject("webid", webid);
			model.addObject("atef", atef);
			model.addObject("action", action);
			model.addObject("logg", this.ident.logg);
			model.addObject("currentpage", TextUtil.text("MDATEDITHEADER"));
		} catch(java.lang.IllegalStateException e) {
			
		}
		model.addObject("ident", this.ident);
		return model;
	}

	/**
	 * Leaves the edit page by dropping atef, action and atattrjsp; atattrjspori remains in the
	 * session.
	 */
	@RequestMapping(value = "/reporter/mdateditinputget/back", method = RequestMethod.GET)
	public View attrtemplateEditFormInputGet(HttpSession session, HttpServletRequest request) throws Exception {
		
		if(session == null) {return new RedirectView("/error", true, false);}
		if(request == null) {return new RedirectView("/error", true, false);}
		try {
			session.removeAttribute("atef");
			session.removeAttribute("action");
			session.removeAttribute("atattrjsp");
			return new RedirectView("/reporter/mdatliststart", true, false);
		} catch (Exception e) {
			return new RedirectView("/error", true, false);
		}
		
	}

	/**
	 * Handles the edit form buttons: "ok" validates and saves, "editatattr" opens the attribute
	 * editor, and "cancel" discards the edit.
	 */
	@RequestMapping(value = "/reporter/mdateditinput/{action}", method = RequestMethod.POST)
	public View attrtemplateEditFormInput(@PathVariable("action") String action, @ModelAttribute AttrTemplateEditForm atef, HttpSession session, HttpServletRequest request) throws Exception {
		String checkform;
		String oriaction;
		AttrJsp atattrjsp;
		AttrJsp ajsp;
		AttrJspControl ajctrl;

		if(this.ident == null) {return new RedirectView("/error", true, false);}
		if(this.ident.mdAtUtil == null) {return new RedirectView("/error", true, false);}
		if(this.ident.jspUtil == null) {return new RedirectView("/error", true, false);}
		if(this.logg == null) {return new RedirectView("/error", true, false);}
		if(action == null) {return new RedirectView("/error", true, false);}
		if(atef == null) {return new RedirectView("/error", true, false);}
		if(session == null) {return new RedirectView("/error", true, false);}
		if(request == null) {return new RedirectView("/error", true, false);}
		this.logg.mdata("attrtemplateEditFormInput: start action = " + action);

		if(this.ident.au == null) {return new RedirectView("/error", true, false);}
		WebId webid = this.ident.au.check(session, request, "", "", "ATTR", "");
		if(webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}
		try {
			// The bound form is stored first, so any redirect back to mdateditstart redisplays
			// what the user typed.
			session.setAttribute("atef", atef);
			switch (action) {
			case "ok":
				// The original action ("new" or "edit", a copy already rewritten to "new") comes
				// from the session rather than from the URL.
				oriaction = (session.getAttribute("action") instanceof String) ? (String) session.getAttribute("action") : null;
				if(oriaction == null) {
					this.logg.mdata("attrtemplateEditFormInput: original action not received from session");
					return new RedirectView("/error", true, false);
				}
				// A non-empty result is an error message; a null result is treated as no error.
				checkform = this.ident.mdAtUtil.checkAttrTemplateEditForm(atef, oriaction);
				if(checkform == null) {checkform = "";}
				// On a validation error the message is queued as ERROR and the edit page is shown
				// again with the user's input.
				if(!checkform.equals("")) {
					session.setAttribute("atef", atef);
					this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
					return new RedirectView("/reporter/mdateditstart", true, false);
				}
				atattrjsp = (AttrJsp) session.getAttribute("atattrjsp");
				if(atattrjsp == null) {
					this.logg.mdata("attrtemplateEditFormInput: atattrjsp not received from session");
					return new RedirectView("/error", true, false);
				}
				// Save uses the same contract: an empty string means success, anything else is
				// shown as an error on the edit page.
				checkform = this.ident.mdAtUtil.saveAttrTemplate(atef, oriaction, atattrjsp, webid);
				if(!checkform.equals("")) {
					session.setAttribute("atef", atef);
					this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
					return new RedirectView("/reporter/mdateditstart", true, false);
				}
				// After a successful save, the edit keys are cleared and the list shows the
				// MDATSAVED message.
				this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("MDATSAVED"));
				session.removeAttribute("atef");
				session.removeAttribute("action");
				session.removeAttribute("atattrjsp");
				return new RedirectView("/reporter/mdatliststart", true, false);
			// Hands the template's attribute set to the attribute editor at
			// /reporter/attreditstart, describing it with an AttrJspControl.
			case "editatattr":
				ajsp = (session.getAttribute("atattrjsp") instanceof AttrJsp) ? (AttrJsp) session.getAttribute("atattrjsp") : null;
				if(ajsp == null) {
					this.logg.mdata("attrtemplateEditFormInput: atattrjsp not received from session");
					return new RedirectView("/error", true, false);
				}
				// The same AttrJsp object stored under atattrjsp is stored under ajsp, not a copy;
				// the editor's cancel path therefore restores from atattrjspori.
				session.setAttribute("ajsp", ajsp);
				ajctrl = new AttrJspControl();
				ajctrl.setObjecttype(TextUtil.text("AJCTRL_OBJTPAT"));
				// The object name is the id from the posted form, which is "NEW" for a new or
				// copied template unless the user changed it.
				ajctrl.setObjectname(atef.getId());
				ajctrl.setAttrtype(TextUtil.text("AJCTRL_ATRTPAT"));
				ajctrl.setAttrisinitial(this.ident.attrUtil.isAttrJspInitial(ajsp));
				// The editor returns to attrtemplateEditAttrInput through this path and leaves its
				// result under "ajsp" and "ajdecision".
				ajctrl.setReturnpath("/reporter/mdateditattrinput");
				ajctrl.setNovalues(true);
				session.setAttribute("ajctrl", ajctrl);
				return new RedirectView("/reporter/attreditstart", true, false);
			case "cancel":
				session.removeAttribute("atef");
				session.removeAttribute("action");
				session.removeAttribute("atattrjsp");
				return new RedirectView("/reporter/mdatliststart", true, false);
			}
		} catch(java.lang.IllegalStateException e) {
			return new RedirectView("/error", true, false);
		}
		// Reached only for actions other than ok, editatattr and cancel.
		this.logg.mdata("attrtemplateEditFormInput: wrong action");
		return new RedirectView("/error", true, false);
	}

	/**
	 * Return point of the attribute editor: it applies the editor's decision to the working
	 * attribute set and then goes back to the edit page.
	 */
	@RequestMapping(value = "/reporter/mdateditattrinput", method = RequestMethod.GET)
	public View attrtemplateEditAttrInput(HttpSession session, HttpServletRequest request) {
		AttrJsp ajsp;
		String decision;
		AttrJsp atattrjsp;
		AttrJsp atattrjspori;

		if(this.ident == null) {return new RedirectView("/error", true, false);}
		if(this.ident.attrUtil == null) {return new RedirectView("/error", true, false);}
		if(this.logg == null) {return new RedirectView("/error", true, false);}
		if(session == null) {return new RedirectView("/error", true, false);}
		if(request == null) {return new RedirectView("/error", true, false);}
		this.logg.mdata("attrtemplateEditAttrInput: start");

		if(this.ident.au == null) {return new RedirectView("/error", true, false);}
		WebId webid = this.ident.au.check(session, request, "", "", "ATTR", "");
		if(webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(), true, false);
		}
		try {
			ajsp = (session.getAttribute("ajsp") instanceof AttrJsp) ? (AttrJsp) session.getAttribute("ajsp") : null;
			if(ajsp == null) {
				this.logg.mdata("attrtemplateEditAttrInput: ajsp not received from session");
				return new RedirectView("/error", true, false);
			}
			decision = (session.getAttribute("ajdecision") instanceof String) ? (String) session.getAttribute("ajdecision") : null;
			if(decision == null) {
				this.logg.mdata("attrtemplateEditAttrInput: decision not received from session");
				return new RedirectView("/error", true, false);
			}
			// "cancel" replaces the working set with a fresh deep copy of the baseline, so
			// repeated cancels always start from the same state.
			if(decision.equals("cancel")) {
				atattrjspori = (AttrJsp) session.getAttribute("atattrjspori");
				atattrjsp = this.ident.attrUtil.deepcopyAttrJsp(atattrjspori);
				session.setAttribute("atattrjsp", atattrjsp);
			}
			// "ok" stores two independent deep copies of the edited set, the working set and a new
			// baseline, so a later cancel reverts only to this point.
			if(decision.equals("ok")) {
				atattrjsp = this.ident.attrUtil.deepcopyAttrJsp(ajsp);
				session.setAttribute("atattrjsp", atattrjsp);
				atattrjspori = this.ident.attrUtil.deepcopyAttrJsp(ajsp);
				session.setAttribute("atattrjspori", atattrjspori);
			}
			// Any other decision leaves atattrjsp unchanged; the editor's hand-off keys are
			// removed in all cases, while "ajdecision" remains in the session.
			session.removeAttribute("ajsp");
			session.removeAttribute("ajctrl");
		} catch(java.lang.IllegalStateException e) {
		}
		return new RedirectView("/reporter/mdateditstart", true, false);
	}
}
