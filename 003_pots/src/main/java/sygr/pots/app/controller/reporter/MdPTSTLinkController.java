package sygr.pots.app.controller.reporter;

import java.util.ArrayList;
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

import sygr.pots.app.model.form.PTSTLinkEditForm;
import sygr.pots.app.model.form.PTSTLinkListForm;
import sygr.pots.app.model.form.PTSTLinkListSelForm;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

@WebController
public class MdPTSTLinkController {
	
	private Ident ident = null;
	private LogUtil logg = null;

	public MdPTSTLinkController(Ident ident) {
		this.ident = ident;
		if (this.ident != null) this.logg = this.ident.logg;
	}

	/**
	 * Method that starts list of PTSTLinks
	 */
	@RequestMapping(value = "/reporter/mdpsliststart", method = RequestMethod.GET) 
	public ModelAndView ptstlinkListStart(HttpSession session, HttpServletRequest request) throws Exception {

		if (this.ident == null) return new ModelAndView("redirect:/error");
		if (this.ident.mdLkUtil == null) return new ModelAndView("redirect:/error");
		if (this.ident.jspUtil == null) return new ModelAndView("redirect:/error");
		if (this.logg == null) return new ModelAndView("redirect:/error");
		if (session == null) return new ModelAndView("redirect:/error");
		if (request == null) return new ModelAndView("redirect:/error");

		ModelAndView model = new ModelAndView("reporter/MdPTSTLinkList");
		this.logg.mdata("ptstlinkListStart: start");
		if (this.ident.au == null) return new ModelAndView("redirect:/error");
		WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PSL", "");
		if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

		try {
			// take the selection values of list
			Object o = session.getAttribute("psselform");
			PTSTLinkListSelForm psselform = (o instanceof PTSTLinkListSelForm) ? (PTSTLinkListSelForm) o : null;
			if (psselform == null) psselform = new PTSTLinkListSelForm();
			else session.removeAttribute("psselform");
			// get the list and add it to model
			ArrayList<PTSTLinkListForm> pslist = this.ident.mdLkUtil.getPTSTLinkList(webid, psselform.getPottype(), psselform.getStoretype());
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporter/mdpslistnavi/back");
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"New\">&#x1F5CB;</span>", "/reporter/mdpslistnavi/new");
			model.addObject("webid", webid);
			model.addObject("logg", this.ident.logg);
			model.addObject("pslist", pslist);
			// transfer select lists values to page list
			model.addObject("psselform", psselform);
			model.addObject("currentpage", TextUtil.text("MDPSLISTHEADER"));
		} catch (IllegalStateException e) { }

		this.logg.mdata("ptstlinkListStart: calling JSP reporter/MdPTSTLinkList");
		model.addObject("ident", this.ident);
		return model;
	}

	/**
	 * Method for navigation from PTSTLink list page
	 */
	@RequestMapping(value = "/reporter/mdpslistnavi/{action}", method = RequestMethod.GET) 
	public View ptstlinkListNavi(@PathVariable("action") String action, HttpSession session, HttpServletRequest request) throws Exception {

		if (this.ident == null) return new RedirectView("/error", true, false);
		if (this.logg == null) return new RedirectView("/error", true, false);
		if (action == null) return new RedirectView("/error", true, false);
		if (session == null) return new RedirectView("/error", true, false);
		if (request == null) return new RedirectView("/error", true, false);

		this.logg.mdata("ptstlinkListNavi: start, action " + action);
		if (this.ident.au == null) return new RedirectView("/error", true, false);
		WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PSL", "");
		if (webid.getRedirect()) return new RedirectView(webid.getGotoview(), true, false);

		switch(action) {
			case "back": 
				// return to masterdata menu
				return new RedirectView("/reporterhome/masterdata", true, false);
			case "new": 
				// create a new PT-ST Link 
				return new RedirectView("/reporter/mdpslist/new/dummy/dummy", true, false);
			default: break;
		}
		// do not handle with unexpected action
		return new RedirectView("/error", true, false);
	}

	/**
	 * Method for collecting data from PTSTLink list select form
	 */
	@RequestMapping(value = "/reporter/mdpslistselform/{action}", method = RequestMethod.POST) 
	public View ptstlinkListSelFormInput(@PathVariable("action") String action, @ModelAttribute PTSTLinkListSelForm psselform, HttpSession session, HttpServletRequest request) throws Exception {

		if (this.ident == null) return new RedirectView("/error", true, false);
		if (this.logg == null) return new RedirectView("/error", true, false);
		if (action == null) return new RedirectView("/error", true, false);
		if (psselform == null) return new RedirectView("/error", true, false);
		if (session == null) return new RedirectView("/error", true, false);
		if (request == null) return new RedirectView("/error", true, false);

		String target = "/reporter/mdpsliststart";

		this.logg.mdata("ptstlinkListSelFormInput: start action = " + action);
		if (this.ident.au == null) return new RedirectView("/error", true, false);
		WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PSL", "");
		if (webid.getRedirect()) return new RedirectView(webid.getGotoview(), true, false);

		if (!action.equals("ok")) {
			this.logg.mdata("ptstlinkListSelFormInput: wrong action");
			return new RedirectView("/error", true, false);
		}

		try {
			// save the POT/ST selection attributes to session and call Listing page again
			session.setAttribute("psselform", psselform);
		} catch (IllegalStateException e) { }

		return new RedirectView(target, true, false);
	}

	/**
	 * Method for handling with row (PT-ST Link) navigation from MasterData PT-ST Link list
	 */
	@RequestMapping(value = "/reporter/mdpslist/{action}/{pottype}/{storetype}", method = RequestMethod.GET) 
	public View ptstlinkListRowAction(@PathVariable("action") String action, @PathVariable("pottype") String pottype, @PathVariable("storetype") String storetype, HttpSession session, HttpServletRequest request) throws Exception {

		if (this.ident == null) return new RedirectView("/error", true, false);
		if (this.ident.mdLkUtil == null) return new RedirectView("/error", true, false);
		if (this.ident.jspUtil == null) return new RedirectView("/error", true, false);
		if (this.logg == null) return new RedirectView("/error", true, false);
		if (action == null) return new RedirectView("/error", true, false);
		if (pottype == null) return new RedirectView("/error", true, false);
		if (storetype == null) return new RedirectView("/error", true, false);
		if (session == null) return new RedirectView("/error", true, false);
		if (request == null) return new RedirectView("/error", true, false);
		// from url
		pottype = Otr.fromurl(pottype);
		storetype = Otr.fromurl(storetype);

		String target = "/reporter/mdpseditstart";
		PTSTLinkEditForm psef = new PTSTLinkEditForm();

		this.logg.mdata("ptstlinkListRowAction: start action = " + action + ", pottype = " + pottype + ", storetype = " + storetype);
		if (this.ident.au == null) return new RedirectView("/error", true, false);
		WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PSL", "");
		if (webid.getRedirect()) return new RedirectView(webid.getGotoview(), true, false);

		switch(action) {
			case "new": 
				try {
					// pass PTSTLinkForm object and action type to the Edit page
					session.setAttribute("psef", psef);
					session.setAttribute("action", action);
				} catch (IllegalStateException e) { }
				this.logg.mdata("Redirect to " + target);
				return new RedirectView(target, true, false);
			case "delete": 
				// delete the PT-ST Link given by pot type and store type
				this.ident.mdLkUtil.deletePTSTLink(webid, pottype, storetype);
				this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("MDPSDELETED"));
				// return back to PT-ST Link list
				return new RedirectView("/reporter/mdpsliststart", true, false);
			default: break;
		}
		// do not handle with unexpected action
		return new RedirectView("/error", true, false);
	}

	/**
	 * Method that starts editing of PT-Store Link information
	 */
	@RequestMapping(value = "/reporter/mdpseditstart", method = RequestMethod.GET) 
	public ModelAndView ptstlinkEditStart(HttpSession session, HttpServletRequest request) throws Exception {

		if (this.ident == null) return new ModelAndView("redirect:/error");
		if (this.ident.jspUtil == null) return new ModelAndView("redirect:/error");
		if (this.logg == null) return new ModelAndView("redirect:/error");
		if (session == null) return new ModelAndView("redirect:/error");
		if (request == null) return new ModelAndView("redirect:/error");

		ModelAndView model = new ModelAndView("reporter/MdPTSTLinkEdit");
		this.logg.mdata("ptstlinkEditStart: start");
		if (this.ident.au == null) return new ModelAndView("redirect:/error");
		WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PSL", "");
		if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

		try {
			// get the PTSTLinkForm object from session
			Object o = session.getAttribute("psef");
			PTSTLinkEditForm psef = (o instanceof PTSTLinkEditForm) ? (PTSTLinkEditForm) o : null;
			if (psef == null) { 
				this.logg.mdata("ptstlinkEditStart: psef not received from session");
				return new ModelAndView("redirect:/error");
			}
			// get the action type from session
			Object o1 = session.getAttribute("action");
			String action = (o1 instanceof String) ? (String) o1 : null;
			if (action == null) { 
				this.logg.mdata("ptstlinkEditDeletePrepare: action not received from session");
				return new ModelAndView("redirect:/error");
			}

			// add to model the data for select lists
			// pot types
			TreeMap<String, String> pspts = this.ident.mdLkUtil.listOfPotTypes(webid);
			if (pspts == null) pspts = new TreeMap<String, String>();
			// store types
			TreeMap<String, String> pssts = this.ident.mdLkUtil.listOfStoreTypes();
			if (pssts == null) pssts = new TreeMap<String, String>();

			// return back to the PT-ST Link list
			webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/reporter/mdpseditinput/getcancel");
			model.addObject("webid", webid);
			// add the PTSTLinkForm object to model
			model.addObject("psef", psef);
			// add list of PTs into model
			model.addObject("pspts", pspts);
			// add list of STs into model
			model.addObject("pssts", pssts);
			model.addObject("action", action);
			model.addObject("logg", this.ident.logg);
			model.addObject("currentpage", TextUtil.text("MDPSEDITHEADER"));
		} catch (IllegalStateException e) { }
		model.addObject("ident", this.ident);
		return model;
	}

	/**
	 * Get method for PT-Store link Edit Form return from navigation at the bottom of Page.
	 */
	@RequestMapping(value = "/reporter/mdpseditinput/getcancel", method = RequestMethod.GET) 
	public View ptstlinkEditFormInputGet(HttpSession session, HttpServletRequest request) throws Exception {

		if (session == null) return new RedirectView("/error", true, false);
		if (request == null) return new RedirectView("/error", true, false);

		if (this.ident.au == null) return new RedirectView("/error", true, false);
		WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PSL", "");
		if (webid.getRedirect()) return new RedirectView(webid.getGotoview(), true, false);

		try {
			// remove the PTSTLinkForm object and action type from session
			session.removeAttribute("psef");
			session.removeAttribute("action");
		} catch (IllegalStateException e) { }
		// return back to PT-ST Link list
		return new RedirectView("/reporter/mdpsliststart", true, false);
	}

	/**
	 * Method for collecting data from PT-ST Link Edit Form
	 */
	@RequestMapping(value = "/reporter/mdpseditinput/{action}", method = RequestMethod.POST) 
	public View ptstlinkEditFormInput(@PathVariable("action") String action, @ModelAttribute PTSTLinkEditForm psef, HttpSession session, HttpServletRequest request) throws Exception {

		if (this.ident == null) return new RedirectView("/error", true, false);
		if (this.ident.mdLkUtil == null) return new RedirectView("/error", true, false);
		if (this.ident.jspUtil == null) return new RedirectView("/error", true, false);
		if (this.logg == null) return new RedirectView("/error", true, false);
		if (action == null) return new RedirectView("/error", true, false);
		if (psef == null) return new RedirectView("/error", true, false);
		if (session == null) return new RedirectView("/error", true, false);
		if (request == null) return new RedirectView("/error", true, false);

		this.logg.mdata("ptstlinkEditFormInput: start action = " + action);
		if (this.ident.au == null) return new RedirectView("/error", true, false);
		WebId webid = this.ident.au.check(session, request, "", "", "MASTER_PSL", "");
		if (webid.getRedirect()) return new RedirectView(webid.getGotoview(), true, false);

		try {
			// save the new PTSTLinkForm object to session
			session.setAttribute("psef", psef);
			switch(action) {
				case "ok": 
					// check the input data
					// get action from session
					Object o = session.getAttribute("action");
					String oriaction = (o instanceof String) ? (String) o : null;
					if (oriaction == null) { 
						this.logg.mdata("ptstlinkEditFormInput: original action not received from session");
						return new RedirectView("/error", true, false);
					}
					String checkform = this.ident.mdLkUtil.checkPTSTLinkEditForm(webid, psef, oriaction);
					if (checkform == null) checkform = "";
					// return back if the form at the input has errors
					if (!checkform.equals("")) {
						// pass PTSTLinkEditForm object to the Edit page
						session.setAttribute("psef", psef);
						this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
						return new RedirectView("/reporter/mdpseditstart", true, false);
					}
					// save data to database
					this.ident.mdLkUtil.savePTSTLink(webid, psef);
					this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("MDPSSAVED"));

					// remove PTSTLinkForm object and action from session
					session.removeAttribute("psef");
					session.removeAttribute("action");
					// return back to PT-ST Link list
					return new RedirectView("/reporter/mdpsliststart", true, false);
				case "cancel": 
					// remove PTSTLinkForm object and action from session
					session.removeAttribute("psef");
					session.removeAttribute("action");
					// return back to PT-ST Link list
					return new RedirectView("/reporter/mdpsliststart", true, false);
				default: break;
			}
			// do not handle with unexpected action
			this.logg.mdata("ptstlinkEditFormInput: wrong action");
			return new RedirectView("/error", true, false);
		} catch (IllegalStateException e) { }
		// session no longer usable
		return new RedirectView("/error", true, false);
	}

/**
 * End of class "MdPTSTLinkController"
 */

}

/**
 * End of file "MdPTSTLinkController.java"
 */
