/*
 * Spring MVC handlers for the master-data list of ball-type/pot-type links and the page that edits
 * them. Each POST handler and each row action ends in a redirect, and the HTTP session carries
 * data to the next GET: the list filter under "bpselform", and the edit form and its originating
 * action under "bpef" and "action". List start renders the list; row action "new" seeds the edit
 * form and "delete" removes a link; edit start renders the form; edit input validates and saves
 * it. Every handler first calls ident.au.check with "MASTER_BPL" and follows its redirect when the
 * check asks for one.
 */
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

import sygr.pots.app.model.form.BTPTLinkEditForm;
import sygr.pots.app.model.form.BTPTLinkListForm;
import sygr.pots.app.model.form.BTPTLinkListSelForm;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

/**
 * The only fields are the injected Ident and its logger, so per-user state between requests lives
 * only in the session.
 */
@WebController
public class MdBTPTLinkController {
	
	/**
	 * Supplies au, mdLkUtil, jspUtil and logg; when it is null, the handlers that check it send
	 * every request to /error.
	 */
	private Ident ident = null;
	/**
	 * Taken once from ident.logg in the constructor; the handlers test this copy rather than
	 * ident.logg.
	 */
	private LogUtil logg = null;
	
	/**
	 * A null ident leaves logg null as well, so both guards fail and the request goes to /error.
	 */
	public MdBTPTLinkController(Ident ident) {
		this.ident = ident;
		if ( this.ident != null )
			this.logg =this.ident.logg;
	}
	
	/**
	 * Renders the list, filtered by the selection form stored by btptlinkListSelFormInput, or by a
	 * new default form when none is stored.
	 */
	@RequestMapping(value="/reporter/mdbpliststart",method=RequestMethod.GET)
	public ModelAndView btptlinkListStart(HttpSession session,
			HttpServletRequest request) throws Exception {
		// The guards return view names with the "redirect:" prefix because this handler returns a
		// ModelAndView rather than a View.
		if ( this.ident == null ) return new ModelAndView("redirect:/error");
		if ( ident.mdLkUtil == null ) return new ModelAndView("redirect:/error");
		if ( ident.jspUtil == null ) return new ModelAndView("redirect:/error");
		if ( this.logg == null ) return new ModelAndView("redirect:/error");
		if ( session == null ) return new ModelAndView("redirect:/error");
		if ( request == null ) return new ModelAndView("redirect:/error");
		ModelAndView model = new ModelAndView("reporter/MdBTPTLinkList");
		this.logg.mdata("btptlinkListStart: start");
		if ( this.ident.au == null ) return new ModelAndView("redirect:/error");
		WebId webid = this.ident.au.check(session,request,"","","MASTER_BPL","");
		// ModelAndView handlers take the redirect target from getGotomodel, while View handlers
		// use getGotoview.
		if ( webid.getRedirect() ) return new ModelAndView(webid.getGotomodel());
		try {
			BTPTLinkListSelForm bpselform = null;
			Object o = session.getAttribute("bpselform");
			if ( o instanceof BTPTLinkListSelForm ) bpselform = (BTPTLinkListSelForm)o;
			// The stored filter is removed once read, so it applies only to the first rendering
			// after a selection POST; a later reload falls back to a new default form.
			if ( bpselform == null )
				bpselform = new BTPTLinkListSelForm();
			else
				session.removeAttribute("bpselform");
			ArrayList<BTPTLinkListForm> bplist = 
					this.ident.mdLkUtil.getBTPTLinkList(webid, bpselform.getBalltype(),
							bpselform.getPottype());
			// A null result becomes an empty list so the JSP still gets a list to iterate.
			if ( bplist == null ) bplist = new ArrayList<BTPTLinkListForm>();
			// Both icons lead to btptlinkListNavi with the actions "back" and "new".
			webid.addNaviItem(
				"<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>"
				,"/reporter/mdbplistnavi/back");
			webid.addNaviItem(
				"<span style=\"color:#638a7e\" title=\"New\">&#x1F5CB;</span>"
				,"/reporter/mdbplistnavi/new");
			model.addObject("webid",webid);
			model.addObject("logg",this.ident.logg);
			model.addObject("bplist",bplist);
			model.addObject("bpselform",bpselform);
			model.addObject("currentpage",TextUtil.text("MDBPLISTHEADER"));
		} catch (IllegalStateException e) {
		}
		this.logg.mdata("btptlinkListStart: calling JSP reporter/MdBTPTLinkList");
		model.addObject("ident",this.ident);
		return model;
	}
	
	/**
	 * Turns the list page's navigation icons into redirects; any action other than "back" or "new"
	 * ends at /error.
	 */
	@RequestMapping(value="/reporter/mdbplistnavi/{action}",method=RequestMethod.GET)
	public View btptlinkListNavi(@PathVariable("action") String action,
			HttpSession session,HttpServletRequest request) throws Exception {
		if ( this.ident == null ) return new RedirectView("/error",true,false);
		if ( this.logg == null ) return new RedirectView("/error",true,false);
		// A switch on a null String throws NullPointerException, so null is rejected first.
		if ( action == null ) return new RedirectView("/error",true,false);
		if ( session == null ) return new RedirectView("/error",true,false);
		if ( request == null ) return new RedirectView("/error",true,false);
		this.logg.mdata("btptlinkListNavi: start, action " + action);
		if ( this.ident.au == null ) return new RedirectView("/error",true,false);
		WebId webid = this.ident.au.check(session,request,"","","MASTER_BPL","");
		if ( webid.getRedirect() )
			return new RedirectView(webid.getGotoview(),true,false);
		switch ( action ) {
		case "back":
				// RedirectView(url, true, false) resolves the URL against the context path and,
				// without HTTP 1.0 compatibility, answers with status 303.
				return new RedirectView("/reporterhome/masterdata",true,false);
		case "new":
				// The row-action mapping needs both type segments, and its "new" case reads
				// neither of them.
				return new RedirectView("/reporter/mdbplist/new/dummy/dummy",true,false);
		}
		return new RedirectView("/error",true,false);
	}
	
	/**
	 * Receives the filter fields bound into BTPTLinkListSelForm and hands them to
	 * btptlinkListStart through the session.
	 */
	@RequestMapping(value="/reporter/mdbplistselform/{action}",method=RequestMethod.POST)
	public View btptlinkListSelFormInput(
			@PathVariable("action") String action,
			@ModelAttribute BTPTLinkListSelForm bpselform,
			HttpSession session,HttpServletRequest request) throws Exception {
		if ( this.ident == null ) return new RedirectView("/error",true,false);
		if ( this.logg == null ) return new RedirectView("/error",true,false);
		if ( action == null ) return new RedirectView("/error",true,false);
		if ( bpselform == null ) return new RedirectView("/error",true,false);
		if ( session == null ) return new RedirectView("/error",true,false);
		if ( request == null ) return new RedirectView("/error",true,false);
		String target = "/reporter/mdbpliststart";
		this.logg.mdata("btptlinkListSelFormInput: start action = " + action);
		if ( this.ident.au == null ) return new RedirectView("/error",true,false);
		WebId webid = this.ident.au.check(session,request,"","","MASTER_BPL","");
		if ( webid.getRedirect() )
			return new RedirectView(webid.getGotoview(),true,false);
		// Only "ok" is accepted; the submitted filter is not stored for any other action.
		if ( !action.equals("ok") ) {
			this.logg.mdata("btptlinkListSelFormInput: wrong action");
			return new RedirectView("/error",true,false);
		}
		try {
			// Read and removed by btptlinkListStart on the redirect that follows.
			session.setAttribute("bpselform", bpselform);
		} catch (IllegalStateException e) {
		}
		return new RedirectView(target,true,false);
	}
	
	/**
	 * Handles a row's "new" or "delete" link, with the ball type and pot type carried in the URL
	 * path.
	 */
	@RequestMapping(value="/reporter/mdbplist/{action}/{balltype}/{pottype}",method=RequestMethod.GET)
	public View btptlinkListRowAction(
			@PathVariable("action") String action,
			@PathVariable("balltype") String balltype,
			@PathVariable("pottype") String pottype,
			HttpSession session,HttpServletRequest request) throws Exception {
		if ( this.ident == null ) return new RedirectView("/error",true,false);
		if ( this.ident.mdLkUtil == null ) return new RedirectView("/error",true,false);
		if ( this.ident.jspUtil == null ) return new RedirectView("/error",true,false);
		if ( this.logg == null ) return new RedirectView("/error",true,false);
		if ( action == null ) return new RedirectView("/error",true,false);
		if ( balltype == null ) return new RedirectView("/error",true,false);
		if ( pottype == null ) return new RedirectView("/error",true,false);
		if ( session == null ) return new RedirectView("/error",true,false);
		if ( request == null ) return new RedirectView("/error",true,false);
		// Both path segments pass through Otr.fromurl before they are logged, used in
		// authorization checks and used in the delete.
		balltype = Otr.fromurl(balltype);
		pottype = Otr.fromurl(pottype);
		String target = "/reporter/mdbpeditstart";
		// An empty form, stored only by the "new" case, so the edit page starts blank.
		BTPTLinkEditForm bpef = new BTPTLinkEditForm();
		this.logg.mdata("btptlinkListRowAction: start action = " + action +
				", balltype = " + balltype + ", pottype = " + pottype);
		if ( this.ident.au == null ) return new RedirectView("/error",true,false);
		WebId webid = this.ident.au.check(session,request,"","","MASTER_BPL","");
		if ( webid.getRedirect() )
			return new RedirectView(webid.getGotoview(),true,false);
		switch ( action ) {
		// The action string is stored beside the form so that edit start and edit input know the
		// form came from "new"; edit input passes it to the form check.
		case "new": try {
					session.setAttribute("bpef", bpef);
					session.setAttribute("action", action);
				} catch (IllegalStateException e) {
				}
				this.logg.mdata("Redirect to " + target);
				return new RedirectView(target,true,false);
		case "delete":
				// Deleting needs both rights: MAINTAINBT for the ball type and MAINTAINPT for the
				// pot type; failing either only queues a NOAUTH error.
				if ( this.ident.au.fits(webid,"MAINTAINBT",balltype) &&
					 this.ident.au.fits(webid,"MAINTAINPT",pottype) ) {
					this.ident.mdLkUtil.deleteBTPTLink(webid, balltype, pottype);
					// The message goes into the session through jspUtil because the response is a
					// redirect to the list page.
					this.ident.jspUtil.jspInfoAddToSession(session,"INFO",
							TextUtil.text("MDBPDELETED"));
				} else {
					this.ident.jspUtil.jspInfoAddToSession(session,"ERROR",
							TextUtil.text("NOAUTH"));
				}
				return new RedirectView("/reporter/mdbpliststart",true,false);
		}
		return new RedirectView("/error",true,false);
	}
	
	/**
	 * Renders the edit page from the form and action stored in the session by the row action or by
	 * a failed validation.
	 */
	@RequestMapping(value="/reporter/mdbpeditstart",method=RequestMethod.GET)
	public ModelAndView btptlinkEditStart(HttpSession session,
			HttpServletRequest request) throws Exception {
		if ( this.ident == null ) return new ModelAndView("redirect:/error");
		if ( ident.jspUtil == null ) return new ModelAndView("redirect:/error");
		if ( this.logg == null ) return new ModelAndView("redirect:/error");
		if ( session == null ) return new ModelAndView("redirect:/error");
		if ( request == null ) return new ModelAndView("redirect:/error");
		ModelAndView model = new ModelAndView("reporter/MdBTPTLinkEdit");
		this.logg.mdata("btptlinkEditStart: start");
		if ( this.ident.au == null ) return new ModelAndView("redirect:/error");
		WebId webid = this.ident.au.check(session,request,"","","MASTER_BPL","");
		if ( webid.getRedirect() ) return new ModelAndView(webid.getGotomodel());
		try {
			BTPTLinkEditForm bpef = null;
			Object o = session.getAttribute("bpef");
			if ( o instanceof BTPTLinkEditForm ) bpef = (BTPTLinkEditForm)o;
			// Reaching this URL without a stored form, for example by typing it, ends at /error.
			if ( bpef == null ) {
				this.logg.mdata("btptlinkEditStart: bpef not received from session");
				return new ModelAndView("redirect:/error");
			}
			String action = null;
			o =  session.getAttribute("action");
			if ( o instanceof String ) action = (String)o;
			if ( action == null ) {
				this.logg.mdata("btptlinkEditDeletePrepare: action not received from session");
				return new ModelAndView("redirect:/error");
			}
			// Ball-type and pot-type maps for the page, with null results replaced by empty maps.
			TreeMap<String,String> bpbts = 
					this.ident.mdLkUtil.listOfBallTypes(webid);
			if ( bpbts == null ) bpbts = new TreeMap<String,String>();
			TreeMap<String,String> bppts = 
					this.ident.mdLkUtil.listOfPotTypes(webid);
			if ( bppts == null ) bppts = new TreeMap<String,String>();
			// The back icon leads to btptlinkEditFormInputGet, which discards the stored edit
			// state.
			webid.addNaviItem(
				"<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>"
				,"/reporter/mdbpeditinput/getcancel");
			model.addObject("webid",webid);
			model.addObject("bpef",bpef);
			model.addObject("bpbts",bpbts);
			model.addObject("bppts",bppts);
			model.addObject("action",action);
			model.addObject("logg",this.ident.logg);
			model.addObject("currentpage",TextUtil.text("MDBPEDITHEADER"));
		} catch (IllegalStateException e) {
		}
		model.addObject("ident",this.ident);
		return model;
	}
	
	/**
	 * Leaves the edit page by GET: removes "bpef" and "action" so a later edit start cannot pick
	 * up the stale form.
	 */
	@RequestMapping(value="/reporter/mdbpeditinput/getcancel",method=RequestMethod.GET)
	public View btptlinkEditFormInputGet(HttpSession session,
			HttpServletRequest request) throws Exception {
		if ( session == null ) return new RedirectView("/error",true,false);
		if ( request == null ) return new RedirectView("/error",true,false);
		if ( this.ident.au == null ) return new RedirectView("/error",true,false);
		WebId webid = this.ident.au.check(session,request,"","","MASTER_BPL","");
		if ( webid.getRedirect() )
			return new RedirectView(webid.getGotoview(),true,false);
		try {
			session.removeAttribute("bpef");
			session.removeAttribute("action");
		} catch (IllegalStateException e) {
		}
		return new RedirectView("/reporter/mdbpliststart",true,false);
	}
	
	/**
	 * Receives the posted edit form; "cancel" discards it, "ok" validates and saves it, and any
	 * other action ends at /error.
	 */
	@RequestMapping(value="/reporter/mdbpeditinput/{action}",method=RequestMethod.POST)
	public View btptlinkEditFormInput(
			@PathVariable("action") String action,
			@ModelAttribute BTPTLinkEditForm bpef,
			HttpSession session,HttpServletRequest request) throws Exception {
		if ( this.ident == null ) return new RedirectView("/error",true,false);
		if ( this.ident.mdLkUtil == null ) return new RedirectView("/error",true,false);
		if ( this.ident.jspUtil == null ) return new RedirectView("/error",true,false);
		if ( this.logg == null ) return new RedirectView("/error",true,false);
		if ( action == null ) return new RedirectView("/error",true,false);
		if ( bpef == null ) return new RedirectView("/error",true,false);
		if ( session == null ) return new RedirectView("/error",true,false);
		if ( request == null ) return new RedirectView("/error",true,false);
		this.logg.mdata("btptlinkEditFormInput: start action = " + action);
		if ( this.ident.au == null ) return new RedirectView("/error",true,false);
		WebId webid = this.ident.au.check(session,request,"","","MASTER_BPL","");
		if ( webid.getRedirect() )
			return new RedirectView(webid.getGotoview(),true,false);
		try {
			// The submitted form replaces the stored one before the switch, so the stored form
			// holds the user's latest input.
			session.setAttribute("bpef", bpef);	
			switch ( action ) {
			case "cancel": session.removeAttribute("bpef");
					session.removeAttribute("action");
					return new RedirectView("/reporter/mdbpliststart",true,false);
			case "ok": 
					// The action stored by the row action, such as "new", is passed to the check
					// together with the form.
					String oriaction = null;
					Object o = session.getAttribute("action");
					if ( o instanceof String ) oriaction = (String)o;
					if ( oriaction == null ) {
						this.logg.mdata("btptlinkEditFormInput: original action not received from session");
						return new RedirectView("/error",true,false);
					}
					String checkform = this.ident.mdLkUtil.checkBTPTLinkEditForm(webid, bpef, oriaction);
					// A null or empty result means the form passed; any other string is the error
					// text shown to the user.
					if ( checkform == null ) checkform = "";
					if ( !checkform.equals("") ) {
						session.setAttribute("bpef", bpef);	
						this.ident.jspUtil.jspInfoAddToSession(session,"ERROR",checkform);
						// Redirecting to edit start with the stored form redisplays the user's
						// input together with the queued error.
						return new RedirectView("/reporter/mdbpeditstart",true,false);
					} else {
						this.ident.mdLkUtil.saveBTPTLink(webid, bpef);
						this.ident.jspUtil.jspInfoAddToSession(session,"INFO",
								TextUtil.text("MDBPSAVED"));
						// After a save, both keys are removed so the next edit has to start from a
						// row action again.
						session.removeAttribute("bpef");
						session.removeAttribute("action");
						return new RedirectView("/reporter/mdbpliststart",true,false);
					}
			} 
			this.logg.mdata("btptlinkEditFormInput: wrong action");
			return new RedirectView("/error",true,false);
		} catch (IllegalStateException e) {
		}
		// Reached only when a session call threw IllegalStateException inside the try block.
		return new RedirectView("/error",true,false);
	}

}
