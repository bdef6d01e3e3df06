/*
 * Handles reporter master-data maintenance of ball types: a filterable list, row actions (new,
 * edit, copy, delete), a warning step before edit or delete, the edit form, and a round trip to a
 * shared attribute editor. Handlers pass state between requests through HttpSession attributes:
 * "btselform" for the filter, "btef" for the edit form, "action" for the chosen row action,
 * "btattrjsp" for the working attributes and "btattrjspori" for their snapshot, plus "ajsp",
 * "ajctrl" and "ajdecision" for the attribute editor. Nearly every handler first turns missing
 * dependencies or request objects into an error redirect, then runs ident.au.check for area
 * "MASTER_BT" and follows its redirect when one is requested. The usual order is list start, row
 * action, optional edit/delete prepare, edit start, edit input, and optionally the attribute
 * editor, which returns through balltypeEditAttrInput to edit start.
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

import sygr.pots.app.model.form.BallTypeEditForm;
import sygr.pots.app.model.form.BallTypeListForm;
import sygr.pots.app.model.form.BallTypeListSelForm;
import sygr.pots.app.model.trans.AttrJsp;
import sygr.pots.app.model.trans.AttrJspControl;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

/**
 * The two fields are set once in the constructor and shared by all requests, so everything tied to
 * one user lives in the HttpSession and not in this object.
 */
@WebController
public class MdBallTypeController
{
	/**
	 * Supplies mdBtUtil, jspUtil, attrUtil, au and the logger used below; most handlers send the
	 * user to /error when it or one of the members they need is null.
	 */
	private Ident ident = null;
	private LogUtil logg = null;

	public MdBallTypeController(Ident ident) {
		this.ident = ident;
		// logg is taken from ident only when ident exists, so a null ident leaves both fields
		// null.
		if (ident != null) {logg = ident.logg;}
	}


	//------------------------------------------------------
	//Ball types list actions
	//------------------------------------------------------
	@RequestMapping(value = "/reporter/mdbtliststart", method = RequestMethod.GET)
	public ModelAndView balltypeListStart(HttpSession session, HttpServletRequest request) throws Exception
	{
		// Guard chain: each missing dependency or request object leads to the error page before
		// any logging, session access or database work happens.
		if (ident == null) {return new ModelAndView("redirect:/error");}
		if (ident.mdBtUtil == null) {return new ModelAndView("redirect:/error");}
		if (ident.jspUtil == null) {return new ModelAndView("redirect:/error");}
		if (logg == null) {return new ModelAndView("redirect:/error");}
		if (session == null) {return new ModelAndView("redirect:/error");}
		if (request == null) {return new ModelAndView("redirect:/error");}
		// The model is built before the access check but is discarded if the check asks for a
		// redirect.
		ModelAndView model = new ModelAndView("reporter/MdBallTypeList");
		logg.mdata("balltypeListStart: start");
		if (ident.au == null) {return new ModelAndView("redirect:/error");}
		// When getRedirect is true the WebId's gotomodel view name is returned instead of the list
		// page; otherwise webid carries the user context into the list query and navigation.
		WebId webid = ident.au.check(session, request, "", "", "MASTER_BT", "");
		if (webid.getRedirect())
		{
			return new ModelAndView(webid.getGotomodel());
		}
		try
		{
			// A missing attribute or one of another type yields a fresh filter, so the first visit
			// lists with the form's default type and description.
			BallTypeListSelForm btselform = (session.getAttribute("btselform") instanceof BallTypeListSelForm) ?
											(BallTypeListSelForm) session.getAttribute("btselform") : null;
			if (btselform == null)
			{
				btselform = new BallTypeListSelForm();
			}
			else
			{
				// The filter is consumed once: it drives only the list load directly after a POST
				// to mdbtlistselform, and a later plain reload falls back to a default filter.
				session.removeAttribute("btselform");
			}
			ArrayList<BallTypeListForm> btlist = ident.mdBtUtil.getBallTypeList(webid, btselform.getType(), btselform.getDescription());
			// A null result is replaced by an empty list so the view always receives a list
			// object.
			if (btlist == null) {btlist = new ArrayList<BallTypeListForm>();}
			// Both navigation items point to balltypeListNavi, which maps "back" and "new" to
			// their targets.
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporter/mdbtlistnavi/back");
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"New\">&#x1F5CB;</span>", "/reporter/mdbtlistnavi/new");
			model.addObject("webid", webid);
			model.addObject("logg", ident.logg);
			model.addObject("btlist", btlist);
			model.addObject("btselform", btselform);
			model.addObject("currentpage", TextUtil.text("MDBTLISTHEADER"));
		}
		catch (IllegalStateException e)
		{
			//nothing to do
		}
		// If the session threw IllegalStateException above, the page still renders, but without
		// the list, filter and navigation attributes, only with ident.
		logg.mdata("balltypeListStart: calling JSP reporter/MdBallTypeList");
		model.addObject("ident", ident);
		return model;
	}

	//------------------------------------------------------
	@RequestMapping(value = "/reporter/mdbtlistnavi/{action}", method = RequestMethod.GET)
	public View balltypeListNavi(@PathVariable("action") String action,
								 HttpSession session, HttpServletRequest request) throws Exception
	{
		// RedirectView(url, true, false) makes the path relative to the web application context
		// and, with HTTP 1.0 compatibility off, lets Spring answer with status 303 instead of 302.
		if (ident == null) {return new RedirectView("/error", true, false);}
		if (logg == null) {return new RedirectView("/error", true, false);}
		if (action == null) {return new RedirectView("/error", true, false);}
		if (session == null) {return new RedirectView("/error", true, false);}
		if (request == null) {return new RedirectView("/error", true, false);}
		logg.mdata("balltypeListNavi: start, action " + action);
		if (ident.au == null) {return new RedirectView("/error", true, false);}
		// Same access check as the list page, so a navigation link cannot bypass the area check.
		WebId webid = ident.au.check(session, request, "", "", "MASTER_BT", "");
		if (webid.getRedirect())
		{
			return new RedirectView(webid.getGotoview(), true, false);
		}
		// Only the two navigation actions are known; any other path segment leads to the error
		// page.
		switch (action)
		{
			case "back":
				return new RedirectView("/reporterhome/masterdata", true, false);
			case "new":
				// "dummy" only fills the {id} path segment; the "new" branch of
				// balltypeListRowAction never reads id.
				return new RedirectView("/reporter/mdbtlist/new/dummy", true, false);
			default:
				return new RedirectView("/error", true, false);
		}
	}

	//------------------------------------------------------
	@RequestMapping(value = "/reporter/mdbtlistselform/{action}", method = RequestMethod.POST)
	public View balltypeListSelFormInput(@PathVariable("action") String action,
		@ModelAttribute BallTypeListSelForm btselform, HttpSession session, HttpServletRequest request) throws Exception
	{
		if (ident == null) {return new RedirectView("/error", true, false);}
		if (logg == null) {return new RedirectView("/error", true, false);}
		if (action == null) {return new RedirectView("/error", true, false);}
		if (btselform == null) {return new RedirectView("/error", true, false);}
		if (session == null) {return new RedirectView("/error", true, false);}
		if (request == null) {return new RedirectView("/error", true, false);}
		// Post-redirect-get: the bound filter is parked in the session at the end and picked up by
		// balltypeListStart after the redirect to this target.
		String target = "/reporter/mdbtliststart";
		logg.mdata("balltypeListSelFormInput: start action = " + action);
		if (ident.au == null) {return new RedirectView("/error", true, false);}
		WebId webid = ident.au.check(session, request, "", "", "MASTER_BT", "");
		if (webid.getRedirect())
		{
			return new RedirectView(webid.getGotoview(), true, false);
		}
		// Only "ok" is accepted; any other action logs and goes to the error page without storing
		// the filter.
		switch (action)
		{
			case "ok":
				break;
			default:
				logg.mdata("balltypeListSelFormInput: wrong action");
				return new RedirectView("/error", true, false);
		}
		// Replaces any filter still pending in the session, so the most recent submission wins.
		session.setAttribute("btselform", btselform);
		return new RedirectView(target, true, false);
	}

	//------------------------------------------------------
	@RequestMapping(value = "/reporter/mdbtlist/{action}/{id}", method = RequestMethod.GET)
	public View balltypeListRowAction(@PathVariable("action") String action, @PathVariable("id") String id,
		HttpSession session, HttpServletRequest request) throws Exception
	{
		if (ident == null) {return new RedirectView("/error", true, false);}
		if (ident.mdBtUtil == null) {return new RedirectView("/error", true, false);}
		if (ident.attrUtil == null) {return new RedirectView("/error", true, false);}
		if (logg == null) {return new RedirectView("/error", true, false);}
		if (action == null) {return new RedirectView("/error", true, false);}
		if (id == null) {return new RedirectView("/error", true, false);}
		if (session == null) {return new RedirectView("/error", true, false);}
		if (request == null) {return new RedirectView("/error", true, false);}
		// The id from the URL is passed through Otr.fromurl before it is logged or used for
		// lookups.
		id = Otr.fromurl(id);
		// Default target is the edit page; edit and delete switch it to the prepare step further
		// down.
		String target = "/reporter/mdbteditstart";
		// For "new" these defaults stay as they are: an empty form whose type is "NEW" and empty
		// attribute containers.
		BallTypeEditForm btef = new BallTypeEditForm();
		AttrJsp btattrjsp = new AttrJsp();
		AttrJsp btattrjspori = new AttrJsp();
		logg.mdata("balltypeListRowAction: start action = " + action + ", id = " + id);
		if (ident.au == null) {return new RedirectView("/error", true, false);}
		WebId webid = ident.au.check(session, request, "", "", "MASTER_BT", "");
		if (webid.getRedirect())
		{
			return new RedirectView(webid.getGotoview(), true, false);
		}
		switch (action)
		{
			case "new":
				btef.setType("NEW");
				break;
			case "edit":
				//pass through
			case "delete":
				//pass through
			case "copy":
				// Edit, delete and copy all load the existing ball type by id; a null form means
				// it was not found.
				btef = ident.mdBtUtil.getBallTypeEditForm(id);
				if (btef == null)
				{
					logg.mdata("balltypeListRowAction: ball type not found");
					return new RedirectView("/error", true, false);
				}
				// If the user may not maintain this ball type's type, the request quietly returns
				// to the list without an error message.
				if (!ident.au.fits(webid, "MAINTAINBT", btef.getType()))
				{
					return new RedirectView("/reporter/mdbtliststart", true, false);
				}
				if (action.equals("copy"))
				{
					//Simply set id to empty, set type & description to "NEW" and change action to "new"
					logg.mdata("balltypeListRowAction: action is COPY, change to NEW and prepare form");
					// Example: "copy" on an existing row keeps every loaded field except id, type
					// and description, and continues as "new", so the save step later treats it as
					// a creation and the target stays mdbteditstart.
					action = "new";
					btef.setId("");
					btef.setType("NEW");
					btef.setDescription("NEW");
					AttrJsp btatmp = ident.mdBtUtil.getBallTypeAttr(id);
					if (btatmp == null)
					{
						logg.mdata("balltypeListRowAction: ball type not found");
						return new RedirectView("/error", true, false);
					}
					// The attributes are deep-copied so that changes to the copy never reach the
					// object returned by getBallTypeAttr.
					btattrjsp = ident.attrUtil.deepcopyAttrJsp(btatmp);
				}
				// After the copy branch the action is already "new", so this block runs only for
				// genuine edit and delete requests.
				if (action.equals("edit") || action.equals("delete"))
				{
					target = "/reporter/mdbteditdeletepreparestart";
					btattrjsp = ident.mdBtUtil.getBallTypeAttr(id);
					if (btattrjsp == null)
					{
						logg.mdata("balltypeListRowAction: ball type not found");
						return new RedirectView("/error", true, false);
					}
				}
				break;
			default:
				return new RedirectView("/error", true, false);
		}
		//Save data in session
		try
		{
			// Everything the later steps need is stored here; btattrjspori is a separate deep copy
			// that balltypeEditAttrInput uses to undo a cancelled attribute edit.
			session.setAttribute("btef", btef);
			session.setAttribute("action", action);
			session.setAttribute("btattrjsp", btattrjsp);
			btattrjspori = ident.attrUtil.deepcopyAttrJsp(btattrjsp);
			session.setAttribute("btattrjspori", btattrjspori);
		}
		catch (IllegalStateException e)
		{
			//nothing to do
		}
		// An IllegalStateException from the session is ignored above, so the redirect happens even
		// when nothing could be stored.
		logg.mdata("Redirect to " + target);
		return new RedirectView(target, true, false);
	}


	//------------------------------------------------------
	//Ball types edit delete prepare
	//------------------------------------------------------
	@RequestMapping(value = "/reporter/mdbteditdeletepreparestart", method = RequestMethod.GET)
	public ModelAndView balltypeEditDeletePrepare(HttpSession session, HttpServletRequest request) throws Exception
	{
		if (ident == null) {return new ModelAndView("redirect:/error");}
		if (ident.mdBtUtil == null) {return new ModelAndView("redirect:/error");}
		if (ident.jspUtil == null) {return new ModelAndView("redirect:/error");}
		if (logg == null) {return new ModelAndView("redirect:/error");}
		if (session == null) {return new ModelAndView("redirect:/error");}
		if (request == null) {return new ModelAndView("redirect:/error");}
		logg.mdata("balltypeEditDeletePrepare: start");
		if (ident.au == null) {return new ModelAndView("redirect:/error");}
		WebId webid = ident.au.check(session, request, "", "", "MASTER_BT", "");
		if (webid.getRedirect())
		{
			return new ModelAndView(webid.getGotomodel());
		}
		// Warning page view, used only when the checks below find dependencies or the session
		// throws.
		ModelAndView model = new ModelAndView("reporter/MdBallTypeEditPrepare");
		try
		{
			// Both form and action must come from balltypeListRowAction through the session;
			// without either the flow cannot continue.
			BallTypeEditForm btef = (session.getAttribute("btef") instanceof BallTypeEditForm) ?
									(BallTypeEditForm) session.getAttribute("btef") : null;
			if (btef == null)
			{
				logg.mdata("balltypeEditDeletePrepare: btef not received from session");
				return new ModelAndView("redirect:/error");
			}
			String action = (session.getAttribute("action") instanceof String) ? (String)session.getAttribute("action") : null;
			if (action == null)
			{
				logg.mdata("balltypeEditDeletePrepare: action not received from session");
				return new ModelAndView("redirect:/error");
			}
			// Both checks use the ball type's type from the session form, not the id from the list
			// URL.
			boolean check1 = ident.mdBtUtil.checkBallTypeActivePots(btef.getType());
			boolean check2 = ident.mdBtUtil.checkBallTypeLinks(btef.getType());
			//Without active pots or links the action is carried out directly, otherwise the warning page is shown
			if (!check1 && !check2)
			{
				switch (action)
				{
					case "delete":
						// Delete is carried out immediately; the info message is parked in the
						// session so the reloaded list page can show it.
						ident.mdBtUtil.deleteBallType(webid, btef.getType());
						ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("MDBTDELETED"));
						return new ModelAndView("redirect:/reporter/mdbtliststart");
					case "edit":
						// Edit has nothing to perform here and simply continues to the edit page
						// with the session data unchanged.
						return new ModelAndView("redirect:/reporter/mdbteditstart");
					default:
						logg.mdata("balltypeEditDeletePrepare: action " + action + " not defined");
						return new ModelAndView("redirect:/error");
				}
			}
		}
		catch (IllegalStateException e)
		{
			//nothing to do
		}
		// Reached when either check returned true or the session threw; balltypeEditWarningAction
		// handles the "ok" and "cancel" answers for this step.
		webid.setNeednavi(true);
		model.addObject("webid", webid);
		model.addObject("ident", ident);
		model.addObject("currentpage", TextUtil.text("MDBTWARNINGHEADER"));
		return model;
	}

	//------------------------------------------------------
	@RequestMapping(value = "/reporter/mdbteditwarningaction/{action}", method = RequestMethod.GET)
	public View balltypeEditWarningAction(@PathVariable("action") String action, HttpSession session, HttpServletRequest request) throws Exception
	{
		if (ident == null) {return new RedirectView("/error", true, false);}
		if (ident.mdBtUtil == null) {return new RedirectView("/error", true, false);}
		if (ident.jspUtil == null) {return new RedirectView("/error", true, false);}
		if (logg == null) {return new RedirectView("/error", true, false);}
		if (action == null) {return new RedirectView("/error", true, false);}
		if (session == null) {return new RedirectView("/error", true, false);}
		if (request == null) {return new RedirectView("/error", true, false);}
		logg.mdata("balltypeEditWarningAction: start action = " + action);
		if (ident.au == null) {return new RedirectView("/error", true, false);}
		WebId webid = ident.au.check(session, request, "", "", "MASTER_BT", "");
		if (webid.getRedirect())
		{
			return new RedirectView(webid.getGotoview(), true, false);
		}
		try
		{
			switch (action)
			{
				case "ok":
					// "ok" repeats the action stored by balltypeListRowAction, so the decision
					// made on the list page is carried through the warning.
					String oriaction = (session.getAttribute("action") instanceof String) ? (String)session.getAttribute("action") : null;
					if (oriaction == null)
					{
						logg.mdata("balltypeEditWarningAction: original action not received from session");
						return new RedirectView("/error", true, false);
					}
					switch (oriaction)
					{
						case "edit":
							return new RedirectView("/reporter/mdbteditstart", true, false);
						case "delete":
							BallTypeEditForm btef = (session.getAttribute("btef") instanceof BallTypeEditForm) ?
													(BallTypeEditForm) session.getAttribute("btef") : null;
							if (btef == null)
							{
								logg.mdata("balltypeEditWarningAction: btef not received from session");
								return new RedirectView("/error", true, false);
							}
							// Deletion goes by the type from the session form, as in the direct
							// path of balltypeEditDeletePrepare.
							ident.mdBtUtil.deleteBallType(webid, btef.getType());
							ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("MDBTDELETED"));
							return new RedirectView("/reporter/mdbtliststart", true, false);
						default:
							return new RedirectView("/error", true, false);
					}
				case "cancel":
					// Cancel returns to the list without removing the session attributes; the next
					// row action overwrites them.
					return new RedirectView("/reporter/mdbtliststart", true, false);
				default:
					return new RedirectView("/error", true, false);
			}
		}
		catch (IllegalStateException e)
		{
			// Unlike most handlers here, a session failure in this step leads to the error page
			// instead of being ignored.
			return new RedirectView("/error", true, false);
		}
	}


	//------------------------------------------------------
	//Ball types edit actions
	//------------------------------------------------------
	@RequestMapping(value = "/reporter/mdbteditstart", method = RequestMethod.GET)
	public ModelAndView balltypeEditStart(HttpSession session, HttpServletRequest request) throws Exception
	{
		if (ident == null) {return new ModelAndView("redirect:/error");}
		if (ident.jspUtil == null) {return new ModelAndView("redirect:/error");}
		if (logg == null) {return new ModelAndView("redirect:/error");}
		if (session == null) {return new ModelAndView("redirect:/error");}
		if (request == null) {return new ModelAndView("redirect:/error");}
		ModelAndView model = new ModelAndView("reporter/MdBallTypeEdit");
		logg.mdata("balltypeEditStart: start");
		if (ident.au == null) {return new ModelAndView("redirect:/error");}
		WebId webid = ident.au.check(session, request, "", "", "MASTER_BT", "");
		if (webid.getRedirect())
		{
			return new ModelAndView(webid.getGotomodel());
		}
		try
		{
			// Edit page needs form, action and attributes from the session; the attributes are
			// only checked for presence and are not put into the model.
			BallTypeEditForm btef = (session.getAttribute("btef") instanceof BallTypeEditForm) ?
									(BallTypeEditForm) session.getAttribute("btef") : null;
			if (btef == null)
			{
				logg.mdata("balltypeEditStart: btef not received from session");
				return new ModelAndView("redirect:/error");
			}
			String action = (session.getAttribute("action") instanceof String) ? (String)session.getAttribute("action") : null;
			if (action == null)
			{
				logg.mdata("balltypeEditDeletePrepare: action not received from session");
				return new ModelAndView("redirect:/error");
			}
			AttrJsp btattrjsp = (session.getAttribute("btattrjsp") instanceof AttrJsp) ?
								(AttrJsp) session.getAttribute("btattrjsp") : null;
			if (btattrjsp == null)
			{
				logg.mdata("balltypeEditStart: Attr jsp not received from session");
				return new ModelAndView("redirect:/error");
			}
			// The back item calls the GET cancel handler, which clears the edit state before
			// returning to the list.
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporter/mdbteditinput/getcancel");
			model.addObject("webid", webid);
			model.addObject("btef", btef);
			// action lets the view tell a new ball type from an existing one, since copy has
			// already been turned into "new".
			model.addObject("action", action);
			model.addObject("logg", ident.logg);
			model.addObject("currentpage", TextUtil.text("MDBTEDITHEADER"));
		}
		catch (IllegalStateException e)
		{
			//nothing to do
		}
		model.addObject("ident", ident);
		return model;
	}

	//------------------------------------------------------
	@RequestMapping(value = "/reporter/mdbteditinput/getcancel", method = RequestMethod.GET)
	public View balltypeEditFormInputGet(HttpSession session, HttpServletRequest request) throws Exception
	{
		if (session == null) {return new RedirectView("/error", true, false);}
		if (request == null) {return new RedirectView("/error", true, false);}
		if (ident.au == null) {return new RedirectView("/error", true, false);}
		WebId webid = ident.au.check(session, request, "", "", "MASTER_BT", "");
		if (webid.getRedirect())
		{
			return new RedirectView(webid.getGotoview(), true, false);
		}
		try
		{
			//Remove ball type form, action and attrjsp from session
			session.removeAttribute("btef");
			// Clearing these attributes ends the edit session, so mdbteditstart would now send the
			// user to the error page until a new row action is chosen.
			session.removeAttribute("action");
			session.removeAttribute("btattrjsp");
		}
		catch (IllegalStateException e)
		{
			//nothing to do
		}
		return new RedirectView("/reporter/mdbtliststart", true, false);
	}

	//------------------------------------------------------
	@RequestMapping(value = "/reporter/mdbteditinput/{action}", method = RequestMethod.POST)
	public View balltypeEditFormInput(@PathVariable("action") String action, @ModelAttribute BallTypeEditForm btef, HttpSession session, HttpServletRequest request) throws Exception
	{
		if (ident == null) {return new RedirectView("/error", true, false);}
		if (ident.mdBtUtil == null) {return new RedirectView("/error", true, false);}
		if (ident.jspUtil == null) {return new RedirectView("/error", true, false);}
		if (ident.attrUtil == null) {return new RedirectView("/error", true, false);}
		if (logg == null) {return new RedirectView("/error", true, false);}
		if (action == null) {return new RedirectView("/error", true, false);}
		if (btef == null) {return new RedirectView("/error", true, false);}
		if (session == null) {return new RedirectView("/error", true, false);}
		if (request == null) {return new RedirectView("/error", true, false);}
		logg.mdata("balltypeEditFormInput: start action = " + action);
		if (ident.au == null) {return new RedirectView("/error", true, false);}
		WebId webid = ident.au.check(session, request, "", "", "MASTER_BT", "");
		if (webid.getRedirect())
		{
			return new RedirectView(webid.getGotoview(), true, false);
		}
		try
		{
			//Save ball type form to session
			session.setAttribute("btef", btef);
			// The submitted form is stored before the switch so typed values survive every branch,
			// including the detour to the attribute editor and the return to the edit page after a
			// failed check.
			switch (action)
			{
				case "ok":
					//Check action to solve the puzzle, i.e. is it NEW or EDIT ball type
					String oriaction = (session.getAttribute("action") instanceof String) ? (String)session.getAttribute("action") : null;
					if (oriaction == null)
					{
						logg.mdata("balltypeEditFormInput: original action not received from session");
						return new RedirectView("/error", true, false);
					}
					// The validator returns a message; null is treated as empty and an empty
					// string means the form is valid, while any text becomes an ERROR info and
					// sends the user back to the edit page.
					String checkform = ident.mdBtUtil.checkBallTypeEditForm(webid, btef, oriaction);
					checkform = (checkform == null) ? "" : checkform;
					if (!checkform.equals(""))
					{
						//Stay in editing form
						session.setAttribute("btef", btef);
						ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
						return new RedirectView("/reporter/mdbteditstart", true, false);
					}

					//If ok, save
					AttrJsp btattrjsp = (session.getAttribute("btattrjsp") instanceof AttrJsp) ?
									(AttrJsp) session.getAttribute("btattrjsp") : null;
					if (btattrjsp == null)
					{
						logg.mdata("balltypeEditFormInput: btattrjsp not received from session");
						return new RedirectView("/error", true, false);
					}
					// saveBallType follows the same convention: an empty or null result means
					// success, any text is an error shown on the edit page.
					checkform = ident.mdBtUtil.saveBallType(webid, btef, oriaction, btattrjsp);
					checkform = (checkform == null) ? "" : checkform;
					if (!checkform.equals(""))
					{
						//Stay in editing form
						session.setAttribute("btef", btef);
						ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
						return new RedirectView("/reporter/mdbteditstart", true, false);
					}
					// After a successful save the info message is queued, the edit state is
					// cleared and the list is reloaded.
					ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("MDBTSAVED"));
					//In case of no error remove ball type form, action and jsp attribute from session and reload list
					session.removeAttribute("btef");
					session.removeAttribute("action");
					session.removeAttribute("btattrjsp");
					return new RedirectView("/reporter/mdbtliststart", true, false);
				// Same clearing as the GET cancel handler, reached from a form submit instead of
				// the navigation link.
				case "cancel":
					//Just session remove --> leave form data
					session.removeAttribute("btef");
					session.removeAttribute("action");
					session.removeAttribute("btattrjsp");
					return new RedirectView("/reporter/mdbtliststart", true, false);
				case "editbtattr":
					//Edit form data are already saved and therefore form control is not required
					AttrJsp ajsp = (session.getAttribute("btattrjsp") instanceof AttrJsp) ?
									(AttrJsp) session.getAttribute("btattrjsp") : null;
					if (ajsp == null)
					{
						logg.mdata("balltypeEditFormInput: btattrjsp not received from session");
						return new RedirectView("/error", true, false);
					}
					// The working attributes are handed to the shared editor under the generic key
					// "ajsp"; the ball type form itself is already in the session from above.
					session.setAttribute("ajsp", ajsp);
					AttrJspControl ajctrl = new AttrJspControl();
					ajctrl.setObjecttype(TextUtil.text("AJCTRL_OBJTPBT"));
					ajctrl.setObjectname(btef.getType());
					ajctrl.setAttrtype(TextUtil.text("AJCTRL_ATRTPBT"));
					// The control object tells the editor what it edits, whether the attributes
					// are still initial, that values are not edited, and that it should return to
					// mdbteditattrinput.
					ajctrl.setAttrisinitial(ident.attrUtil.isAttrJspInitial(ajsp));
					ajctrl.setReturnpath("/reporter/mdbteditattrinput");
					ajctrl.setNovalues(true);
					session.setAttribute("ajctrl", ajctrl);
					return new RedirectView("/reporter/attreditstart", true, false);
				default:
					logg.mdata("balltypeEditFormInput: wrong action");
					return new RedirectView("/error", true, false);
			}
		}
		catch (IllegalStateException e)
		{
			return new RedirectView("/error", true, false);
		}
	}

	//------------------------------------------------------
	@RequestMapping(value = "/reporter/mdbteditattrinput", method = RequestMethod.GET)
	public View balltypeEditAttrInput(HttpSession session, HttpServletRequest request)
	{
		if (ident == null) {return new RedirectView("/error", true, false);}
		if (ident.attrUtil == null) {return new RedirectView("/error", true, false);}
		if (logg == null) {return new RedirectView("/error", true, false);}
		if (session == null) {return new RedirectView("/error", true, false);}
		if (request == null) {return new RedirectView("/error", true, false);}
		logg.mdata("balltypeEditAttrInput: start");
		if (ident.au == null) {return new RedirectView("/error", true, false);}
		WebId webid = ident.au.check(session, request, "", "", "MASTER_BT", "");
		if (webid.getRedirect())
		{
			return new RedirectView(webid.getGotoview(), true, false);
		}
		try
		{
			// Return point of the attribute editor: it needs the edited attributes and the
			// editor's decision from the session, otherwise the error page is shown.
			AttrJsp ajsp = (session.getAttribute("ajsp") instanceof AttrJsp) ?
							(AttrJsp) session.getAttribute("ajsp") : null;
			if (ajsp == null)
			{
				logg.mdata("balltypeEditAttrInput: ajsp not received from session");
				return new RedirectView("/error", true, false);
			}
			String decision = (session.getAttribute("ajdecision") instanceof String) ?
							(String) session.getAttribute("ajdecision") : null;
			if (decision == null)
			{
				logg.mdata("balltypeEditAttrInput: decision not received from session");
				return new RedirectView("/error", true, false);
			}
			if (decision.equals("cancel"))
			{
				// Cancel restores the working attributes from a deep copy of the snapshot; without
				// a snapshot they become an empty AttrJsp.
				AttrJsp btattrjspori = (session.getAttribute("btattrjspori") instanceof AttrJsp) ?
									   (AttrJsp)session.getAttribute("btattrjspori") : new AttrJsp();
				AttrJsp btattrjsp = ident.attrUtil.deepcopyAttrJsp(btattrjspori);
				session.setAttribute("btattrjsp", btattrjsp);
			}
			if (decision.equals("ok"))
			{
				// Ok makes both the working attributes and the snapshot deep copies of the edited
				// set, so a later cancel rolls back to this accepted state; e.g. after accepting
				// set A, a cancelled second round leaves a copy of A.
				AttrJsp btattrjsp = ident.attrUtil.deepcopyAttrJsp(ajsp);
				session.setAttribute("btattrjsp", btattrjsp);
				AttrJsp btattrjspori = ident.attrUtil.deepcopyAttrJsp(ajsp);
				session.setAttribute("btattrjspori", btattrjspori);
			}
			//Remove attribute editing data from session
			session.removeAttribute("ajsp");
			session.removeAttribute("ajctrl");
		}
		catch (IllegalStateException e)
		{
			//nothing to do
		}
		// The edit page is rebuilt from the btef saved when the editor was opened, so typed form
		// values survive the detour.
		return new RedirectView("/reporter/mdbteditstart", true, false);
	}
}
