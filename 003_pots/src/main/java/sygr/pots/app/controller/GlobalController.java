/*
 * Maps the application's web URLs onto handler methods, and most of those methods forward to one
 * of seven specialised controllers built once in the constructor. Six of those controllers share
 * the same Ident. Path segments that carry names or ids are run through Otr.fromurl before they
 * are passed on, while action segments go through unchanged. The audit-log and restore routes work
 * out their view, realm, header and return path here from the purpose segment. When the
 * constructor gets a null Ident it sets the error flag, and the handlers that test that flag
 * redirect to /error instead of touching the controllers that were never built.
 */
package sygr.pots.app.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.controller.bunch.BunchHomeController;
import sygr.pots.app.controller.common.AnythingElseController;
import sygr.pots.app.controller.common.DiagnosticsController;
import sygr.pots.app.controller.common.ErrorController;
import sygr.pots.app.controller.common.IndexController;
import sygr.pots.app.controller.common.LoginController;
import sygr.pots.app.controller.regio.AlertController;
import sygr.pots.app.model.form.AlertServerMailEditForm;
import sygr.pots.app.model.form.AuditLogSelForm;
import sygr.pots.app.model.form.AuditLogSelList;
import sygr.pots.app.model.form.DbFixInputForm;
import sygr.pots.app.model.form.LoginChangePasswordForm;
import sygr.pots.app.model.form.LoginForm;
import sygr.pots.app.model.form.RegistrationEditForm;
import sygr.pots.app.model.master.AlertTarget;
import sygr.pots.app.model.master.AlertTgtItem;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.Otr;
import sygr.pots.bootconfig.annotation.WebController;

// Global controller: routes every request to the specialised controllers.
// Without an Ident all routed requests are redirected to the error page.

@WebController
public class GlobalController {
	/**
	 * The one Ident passed to every sub-controller except the error controller; the restore route
	 * also reads the system type from it directly.
	 */
	private Ident ident = null;
	/**
	 * Set only when the constructor receives a null Ident, and nothing resets it, so it stays true
	 * for the whole life of this object.
	 */
	private boolean error = false;
	
	/**
	 * The sub-controllers hold the real page logic and stay null when error is true, so a handler
	 * has to test error before it calls any of them.
	 */
	private DiagnosticsController diagc = null;
	private BunchHomeController bhc = null;
	private AnythingElseController aec = null;
    private ErrorController erc = null;
    private IndexController ixc = null;
    private LoginController lgc = null;
    private AlertController alc = null;	

	/**
	 * On a null Ident the early return leaves all seven controller fields null; the error flag is
	 * how the handlers learn about that.
	 */
	public GlobalController (Ident i) {
		ident = i;
		if (ident == null) {error = true; return;}
		
		// Each of these controllers gets the same Ident instance, so anything they read through it
		// comes from one shared object.
		diagc = new DiagnosticsController(ident);
		bhc = new BunchHomeController(ident);
		aec = new AnythingElseController(ident);
        // The error controller is the only one built without the Ident.
        erc = new ErrorController();
        ixc = new IndexController(ident);
        lgc = new LoginController(ident);
        alc = new AlertController(ident);
	}
	// ---------------------------------------------------------------------------------------------------
	private static final String ALERTHOMEURL = "/regioalert/alerthome";
	/**
	 * For GET /regioalert/alerthome, Spring chooses this literal mapping over the
	 * /regioalert/{action} pattern below because it has no variables. The same holds for the other
	 * one-segment literal alert paths.
	 */
	@RequestMapping(value = ALERTHOMEURL, method = RequestMethod.GET)
	public ModelAndView alertHome (
			HttpSession session, HttpServletRequest request)
					throws Exception {
		// merror serves the handlers that return a ModelAndView and verror serves those that
		// return a View; both send the browser to /error.
		if (error) {return merror();}
		return alc.alertHome (session, request);
	}	
	
	// ---------------------------------------------------------------------------------------------------

	private static final String ALERTHOMEINPUT = "/regioalert/{action}";
	/**
	 * Takes any other one-segment /regioalert path. The action text is passed on unparsed, and the
	 * alert controller decides what it means and which View comes back.
	 */
	@RequestMapping(value = ALERTHOMEINPUT, method = RequestMethod.GET)
	public View alertHomeNavi (
			@PathVariable("action") String action,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		return alc.alertHomeNavi (action, session, request);
	}
	// ---------------------------------------------------------------------------------------------------
	
	private static final String ALERTSERVERLISTURL = "/regioalert/serverliststart";
	/**
	 * These are the entry points for the server, target and target-item list pages. Each hands the
	 * session and request straight to the alert controller and returns the page model it builds.
	 */
	@RequestMapping(value = ALERTSERVERLISTURL, method = RequestMethod.GET)
	public ModelAndView alertServerListStart (
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return merror();}
		return alc.alertServerListStart (session, request);
	}
	
	
	// ---------------------------------------------------------------------------------------------------

	private static final String ALERTTARGETLISTURL = "/regioalert/targetliststart";
	@RequestMapping(value = ALERTTARGETLISTURL, method = RequestMethod.GET)
	public ModelAndView alertTargetListStart (
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return merror();}
		return alc.alertTargetListStart (session, request);
	}
	
	
	// ---------------------------------------------------------------------------------------------------

	private static final String ALERTTGTITEMLISTURL = "/regioalert/tgtitemliststart";
	@RequestMapping(value = ALERTTGTITEMLISTURL, method = RequestMethod.GET)
	public ModelAndView alertTgtitemListStart (
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return merror();}
		return alc.alertTgtitemListStart (session, request);
	}
	
	
	// ---------------------------------------------------------------------------------------------------
	
	private static final String ALERTSERVERLISTNAVIURL = "/regioalert/serverlistnavi/{action}";
	/**
	 * Navigation inside the server list. The action segment goes through unchanged, and the result
	 * is a View rather than a page model.
	 */
	@RequestMapping(value = ALERTSERVERLISTNAVIURL, method = RequestMethod.GET)
	public View alertServerListNavi (
			@PathVariable(value="action") String action,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		return alc.alertServerListNavi (action, session, request);
	}
	
	
	// ---------------------------------------------------------------------------------------------------

	private static final String ALERTTARGETLISTNAVIURL = "/regioalert/targetlistnavi/{action}";
	/**
	 * Same navigation pattern for the target list; the alert controller gives the action its
	 * meaning.
	 */
	@RequestMapping(value = ALERTTARGETLISTNAVIURL, method = RequestMethod.GET)
	public View alertTargetListNavi (
			@PathVariable(value="action") String action,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		return alc.alertTargetListNavi (action, session, request);
	}
	
	
	// ---------------------------------------------------------------------------------------------------

	private static final String ALERTTGTITEMLISTNAVIURL = "/regioalert/tgtitemlistnavi/{action}";
	@RequestMapping(value = ALERTTGTITEMLISTNAVIURL, method = RequestMethod.GET)
	public View alertTgtitemListNavi (
			@PathVariable(value="action") String action,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		return alc.alertTgtitemListNavi (action, session, request);
	}
	
	
	// ---------------------------------------------------------------------------------------------------

	private static final String ALERTTARGETLISTSELFORMURL = "/regioalert/alerttargetlistselform/{action}";
	@RequestMapping(value = ALERTTARGETLISTSELFORMURL, method = RequestMethod.POST)
	public View alertTargetListSelFormInput (
			@PathVariable(value="action") String action,
			@ModelAttribute AlertTarget at,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		return alc.alertTargetListSelFormInput(action, at, session, request);
	}
	
	
	// ---------------------------------------------------------------------------------------------------

	private static final String ALERTTGTITEMLISTSELFORMURL = "/regioalert/alerttgtitemlistselform/{action}";
	/**
	 * Same as the target selection form, except that the fields are bound into an AlertTgtItem.
	 */
	@RequestMapping(value = ALERTTGTITEMLISTSELFORMURL, method = RequestMethod.POST)
	public View alertTgtitemListSelFormInput (
			@PathVariable(value="action") String action,
			@ModelAttribute AlertTgtItem ati,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		return alc.alertTgtitemListSelFormInput (action, ati, session, request);
	}
	
	
	// ---------------------------------------------------------------------------------------------------
	
	private static final String ALERTSERVERLISTINPUTURL = "/regioalert/serverlist/{action}/{name}";
	/**
	 * Row actions on the server list carry the row key as the second path segment, after the
	 * action.
	 */
	@RequestMapping(value = ALERTSERVERLISTINPUTURL, method = RequestMethod.GET)
	public View alertServerListRowAction (
			@PathVariable(value="action") String action,
			@PathVariable(value="name") String name,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		
		// The name segment is converted with Otr.fromurl before it is handed on. The null test
		// only guards that call, and the other name and id segments below get the same treatment.
		if (name != null) {name = Otr.fromurl(name);}
		
		return alc.alertServerListRowAction (action, name, session, request);
	}
	
	
	// ---------------------------------------------------------------------------------------------------

	private static final String ALERTTARGETLISTINPUTURL = "/regioalert/targetlist/{action}/{name}";
	@RequestMapping(value = ALERTTARGETLISTINPUTURL, method = RequestMethod.GET)
	public View alertTargetListRowAction (
			@PathVariable(value="action") String action,
			@PathVariable(value="name") String name,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		
		// Same conversion as for server rows, applied to the target name.
		if (name != null) {name = Otr.fromurl(name);}
		
		return alc.alertTargetListRowAction (action, name, session, request);
	}
	
	
	// ---------------------------------------------------------------------------------------------------

	private static final String ALERTTGTITEMLISTINPUTURL = "/regioalert/tgtitemlist/{action}/{name}/{itemname}";
	/**
	 * Target-item rows need two keys, the target name and the item name within it, and each one is
	 * converted separately.
	 */
	@RequestMapping(value = ALERTTGTITEMLISTINPUTURL, method = RequestMethod.GET)
	public View alertTgtitemListRowAction (
			@PathVariable(value="action") String action,
			@PathVariable(value="name") String name,
			@PathVariable(value="itemname") String itemname,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		
		if (name != null) {name = Otr.fromurl(name);}
		if (itemname != null) {itemname = Otr.fromurl(itemname);}
		
		return alc.alertTgtitemListRowAction (action, name, itemname, session, request);
	}
	
	
	// ---------------------------------------------------------------------------------------------------

	private static final String ALERTSERVERMAILEDITURL = "/regioalert/servermaileditstart";
	/**
	 * These are the start pages for editing server mail settings, a target or a target item. The
	 * matching POSTs to the editinput URLs bring the filled forms back.
	 */
	@RequestMapping(value = ALERTSERVERMAILEDITURL, method = RequestMethod.GET)
	public ModelAndView alertServerMailEditStart (
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return merror();}
		return alc.alertServerMailEditStart (session, request);
	}

	
	// ---------------------------------------------------------------------------------------------------
	
	private static final String ALERTTARGETEDITURL = "/regioalert/targeteditstart";
	@RequestMapping(value = ALERTTARGETEDITURL, method = RequestMethod.GET)
	public ModelAndView alertTargetEditStart (
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return merror();}
		return alc.alertTargetEditStart (session, request);
	}	
	
	
	// ---------------------------------------------------------------------------------------------------

	private static final String ALERTTGTITEMEDITURL = "/regioalert/tgtitemeditstart";
	@RequestMapping(value = ALERTTGTITEMEDITURL, method = RequestMethod.GET)
	public ModelAndView alertTgtitemEditStart (
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return merror();}
		return alc.alertTgtitemEditStart (session, request);
	}

	// ---------------------------------------------------------------------------------------------------
	
	private static final String ALERTSERVERMAILEDITGETCANCEL = "/regioalert/servermaileditinput/getcancel";
	/**
	 * Cancel arrives as a GET on the editinput path. It does not clash with the POST mapping on
	 * {action} below because the HTTP methods differ.
	 */
	@RequestMapping(value = ALERTSERVERMAILEDITGETCANCEL, method = RequestMethod.GET)
	public View alertServerMailEditFormInputGet (
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		return alc.alertServerMailEditFormInputGet (session, request);
	}	
	
	
	// ---------------------------------------------------------------------------------------------------

	private static final String ALERTTARGETEDITGETCANCEL = "/regioalert/targeteditinput/getcancel";
	/**
	 * Same GET cancel route, here for the target edit form.
	 */
	@RequestMapping(value = ALERTTARGETEDITGETCANCEL, method = RequestMethod.GET)
	public View alerttargetEditFormInputGet (
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		return alc.alerttargetEditFormInputGet (session, request);
	}	
	
	
	// ---------------------------------------------------------------------------------------------------

	private static final String ALERTTGTITEMEDITGETCANCEL = "/regioalert/tgtitemeditinput/getcancel";
	/**
	 * Same GET cancel route, here for the target-item edit form.
	 */
	@RequestMapping(value = ALERTTGTITEMEDITGETCANCEL, method = RequestMethod.GET)
	public View alerttgtitemEditFormInputGet (
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		return alc.alerttgtitemEditFormInputGet (session, request);
	}	
	
	
	// ---------------------------------------------------------------------------------------------------
	
	private static final String ALERTSERVERMAILEDITINPUTURL = "/regioalert/servermaileditinput/{action}";
	/**
	 * POST of the server mail edit form, bound into an AlertServerMailEditForm. The action is
	 * passed on unchanged for the alert controller to interpret.
	 */
	@RequestMapping(value = ALERTSERVERMAILEDITINPUTURL, method = RequestMethod.POST)
	public View alertServerMailEditFormInput (
			@PathVariable(value="action") String action,
			@ModelAttribute AlertServerMailEditForm asmf,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		return alc.alertServerMailEditFormInput(action, asmf, session, request);
	}

	
	// ---------------------------------------------------------------------------------------------------
	
	private static final String ALERTTARGETEDITINPUTURL = "/regioalert/targeteditinput/{action}";
	/**
	 * Target edit POST; a new AlertTarget is bound from the form, the same way as on the target
	 * list selection route.
	 */
	@RequestMapping(value = ALERTTARGETEDITINPUTURL, method = RequestMethod.POST)
	public View alertTargetEditFormInput (
			@PathVariable(value="action") String action,
			@ModelAttribute AlertTarget at,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		return alc.alertTargetEditFormInput(action, at, session, request);
	}

	// ---------------------------------------------------------------------------------------------------
	
	private static final String ALERTTGTITEMEDITINPUTURL = "/regioalert/tgtitemeditinput/{action}";
	/**
	 * Target-item edit POST, bound into an AlertTgtItem, with the same flow as the target edit
	 * above.
	 */
	@RequestMapping(value = ALERTTGTITEMEDITINPUTURL, method = RequestMethod.POST)
	public View alertTgtitemEditFormInput (
			@PathVariable(value="action") String action,
			@ModelAttribute AlertTgtItem ati,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		return alc.alertTgtitemEditFormInput(action, ati, session, request);
	}	
	
	// ---------------------------------------------------------------------------------------------------
	
	@RequestMapping(value = "/login", method = RequestMethod.GET)
	public ModelAndView login (
			HttpSession session, HttpServletRequest request)
					throws Exception {
		// The login page is a GET that renders a model. Its form posts back to /login/{action}.
		if (error) {return merror();}
		return lgc.login (session, request);
	}	

	/**
	 * Login form POST. The fields are bound into a LoginForm and handed to the login controller
	 * together with the action.
	 */
	@RequestMapping(value = "/login/{action}", method = RequestMethod.POST)
	public View loginInput(
			@PathVariable("action") String action,
			@ModelAttribute LoginForm loginform,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		return lgc.loginInput (action, loginform, session, request);
	}	

	/**
	 * The password change page and its form POST follow the same pattern as login: a GET page,
	 * then a POST with an action and a bound form.
	 */
	@RequestMapping(value = "/newpw", method = RequestMethod.GET)
	public ModelAndView newpw (
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return merror();}
		return lgc.newpw (session, request);
	}	
	
	@RequestMapping(value = "/newpw/{action}", method = RequestMethod.POST)
	public View newpwInput(
			@PathVariable("action") String action,
			@ModelAttribute LoginChangePasswordForm newpwform,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		if (error) {return verror();}
		return lgc.newpwInput (action, newpwform, session, request);
	}	

	/**
	 * Root URL. Unlike the other handlers this one declares no checked exceptions, and the index
	 * controller decides which View is returned.
	 */
	@RequestMapping(value = "/", method = RequestMethod.GET)
    public View index (
            HttpSession session,HttpServletRequest request) {
        if (error) {return verror();}
        return ixc.index (session, request);
    }	

	
	// ---------------------------------------------------------------------------------------------------
    // Error pages.

    @RequestMapping(value = "/error", method = RequestMethod.GET)
    public ModelAndView generalError() throws Exception {
        // The error routes call the error controller directly and skip the error flag; verror and
        // merror lead to /error, so testing the flag here would just redirect back to this same
        // route.
        return erc.generalError ();
    }	

    /**
     * The no-UI error and page-not-found views are served the same way as the general error page.
     */
    @RequestMapping(value = "/errornoui", method = RequestMethod.GET)
    public ModelAndView nouiError() throws Exception {
        return erc.nouiError ();
    }	
	
	
	@RequestMapping(value = "/pagenotfound", method = RequestMethod.GET)
	public ModelAndView pagenotfoundError() throws Exception {
		return erc.pagenotfoundError ();
	}	

	
	// ---------------------------------------------------------------------------------------------------
	@RequestMapping(value = "/misc/about", method = RequestMethod.GET)
	public ModelAndView miscAboutPage (
			HttpSession session, HttpServletRequest request)
					throws Exception {
		// About page; the AnythingElseController builds its model.
		if (error) {return merror();}
		return aec.miscAboutPage (session, request);
	}


	// ---------------------------------------------------------------------------------------------------
	@RequestMapping(value = "/config/renewreg", method = RequestMethod.GET)
	public ModelAndView miscRenewRegistration (
			HttpSession session, HttpServletRequest request)
					throws Exception {
		// Registration renewal uses two routes: a GET shows the page, and a POST to
		// renewreginput/{action} binds a RegistrationEditForm and hands it on with the action.
		if (error) {return merror();}
		return aec.miscRenewRegistration (session, request);
	}

	@RequestMapping(value = "/config/renewreginput/{action}", method = RequestMethod.POST)
	public View miscRenewRegistrationInput(@PathVariable("action") String action,
			@ModelAttribute RegistrationEditForm regform,
			HttpSession session, HttpServletRequest request)
					throws Exception {
		return aec.miscRenewRegistrationInput (action, regform, session, request);
	}	

	
	// ---------------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------------
    // Shared by the audit log and the restore list.
    
    @RequestMapping(value = "/regio/{purpose}", method = RequestMethod.GET)
    public ModelAndView auditLogListStart (
            @PathVariable("purpose") String purpose,
            HttpSession session, HttpServletRequest request)
                    throws Exception {
        // Only the purposes auditlog and restore are accepted. Anything else, including a null
        // segment, is redirected to the error page before the Ident is read.
        if (purpose == null) {return new ModelAndView ("redirect:/error");}
        if (!purpose.equals("auditlog") && !purpose.equals("restore")) {
            return new ModelAndView ("redirect:/error");
        }
        
        // The target is this request's own route, for example "/regio/restore", and it is passed
        // on unchanged.
        String target = "/regio/" + purpose;
        
        // The defaults describe the audit log: bpurpose true, view regio/AuditLog, realm MONITOR,
        // return path /regiohome/monitoring and header AUDITLOG. The restore branch replaces them.
        boolean bpurpose = true;
        
        String mav = "regio/AuditLog";
        String realm = "MONITOR";
        String returnpath = "/regiohome/monitoring";
        String headertext = "AUDITLOG";
        
        // Example: purpose "restore" with system type "REPORTER" gives view "restore", realm MISC,
        // return path /reporter/homepage, header RESTORE, bpurpose false and target
        // /regio/restore.
        if (purpose.equals("restore")) {
            mav = "restore";
            realm = "MISC";
            
            // Return to the home page of the current system type.
            switch (ident.getSysType ()) {
                case "BUNCH": returnpath = "/bunch/homepage"; break;
                case "REGIO": returnpath = "/regio/homepage"; break;
                case "REPORTER": returnpath = "/reporter/homepage"; break;
                // Any other system type falls through to default and keeps the monitoring return
                // path /regiohome/monitoring.
                default: break;
                }
            
            headertext = "RESTORE";
            bpurpose = false;
        }
        
        
        // The argument order differs from the form handlers below: here bpurpose comes before the
        // view name, and the target comes last.
        return aec.auditLogListStart (session, request, bpurpose, mav, realm, returnpath, headertext, target);
    }
    
    // ---------------------------------------------------------------------------------------------------

    
    @RequestMapping(value = "/regio/ok/{purpose}", method = RequestMethod.POST)
    public View auditLogListSelFormInput (
            @PathVariable("purpose") String purpose,
            @ModelAttribute AuditLogSelForm aulselform,
            HttpSession session, HttpServletRequest request)
                    throws Exception {
        // The selection form posts to /regio/ok/ with purpose auditlogselform or restoreselform.
        // These names differ from the ones the GET route accepts, and any other value goes to
        // /error.
        if (purpose == null) {return new RedirectView ("/error", true, false);}
        if (!purpose.equals("auditlogselform") && !purpose.equals("restoreselform")) {
            return new RedirectView ("/error", true, false);
        }
        
        // Only the realm and the boolean are derived here. The action passed on is always "ok",
        // which matches the fixed path segment.
        String realm = "MONITOR";
        boolean bpurpose = true;
        
        if (purpose.equals("restoreselform")) {
            realm = "MISC";
            bpurpose = false;
        }
        
        return aec.auditLogListSelFormInput ("ok", aulselform, realm, bpurpose, session, request);
    }

    
    // ---------------------------------------------------------------------------------------------------

    
    @RequestMapping(value = "/regio/restore/{purpose}", method = RequestMethod.POST)
    public View auditLogListSelFormInput (
            @PathVariable("purpose") String purpose,
            @ModelAttribute AuditLogSelList aullist,
            HttpSession session, HttpServletRequest request)
                    throws Exception {
        // Shares its method name with the handler above, but binds an AuditLogSelList and calls
        // the restore handler instead. Java tells the two methods apart by parameter type, and
        // Spring by URL.
        if (purpose == null) {return new RedirectView ("/error", true, false);}
        if (!purpose.equals("auditlogselform") && !purpose.equals("restoreselform")) {
            return new RedirectView ("/error", true, false);
        }
        
        // Same purpose mapping as the selection form: restoreselform gives MISC and false, and
        // auditlogselform gives MONITOR and true.
        String realm = "MONITOR";
        boolean bpurpose = true;
        
        if (purpose.equals("restoreselform")) {
            realm = "MISC";
            bpurpose = false;
        }
        
        return aec.auditLogListRestoreFormInput ("ok", aullist, realm, bpurpose, session, request);
    }

	
	// ---------------------------------------------------------------------------------------------------
	// System Diagnostics includes processes.
	
	@RequestMapping(value = "/diagnostics/system", method = RequestMethod.GET)
    public View diagsysStart (
            HttpSession session, HttpServletRequest request)
                    throws Exception {
        if (error) {return verror();}
        // diagsysStart returns a path string, which is wrapped here in a context-relative
        // redirect; with the last argument false, Spring sends 303 See Other rather than 302.
        return new RedirectView (diagc.diagsysStart (session, request), true, false);
    }	

	
    /**
     * Generic two-segment diagnostics route; command is passed raw, while sysid is converted. GET
     * /diagnostics/dbforminput/getcancel also fits this pattern, but Spring picks the fully
     * literal mapping because it has fewer variables.
     */
    @RequestMapping(value = "/diagnostics/{command}/{sysid}", method = RequestMethod.GET)
    public View diagsysTestOneSystem (
            HttpSession session,
            @PathVariable("sysid") String sysid,
            @PathVariable("command") String command,
            HttpServletRequest request)
                    throws Exception {
        if (error) {return verror();}

        if (sysid != null) {sysid = Otr.fromurl(sysid);}

        // The path returned for a single system test is wrapped in the same kind of redirect as in
        // diagsysStart.
        return new RedirectView (diagc.diagsysTestOneSystem
                (session, sysid, command, request), true, false);
    }
    
	
	// ---------------------------------------------------------------------------------------------------
	
    @RequestMapping(value = "/diagnostics/systemmaindisplay", method = RequestMethod.GET)
    public ModelAndView diagsysOverview (
            HttpSession session, HttpServletRequest request)
                    throws Exception {
        // The system overview page is returned as a model rather than a redirect.
        if (error) {return merror();}
        return diagc.diagsysOverview (session, request);
    }	

    /**
     * The system, report and process-type segments are each converted with Otr.fromurl before the
     * detail page is built.
     */
    @RequestMapping(value = "/diagnostics/systemdetail/{sysid}/{report}/{proctype}", method = RequestMethod.GET)
    public ModelAndView diagsysDetail (
            HttpSession session,
            @PathVariable("sysid") String sysid,
            @PathVariable("report") String report,
            @PathVariable("proctype") String proctype,
            HttpServletRequest request)
                    throws Exception {
        if (error) {return merror();}
        
        if (sysid != null) {sysid = Otr.fromurl(sysid);}
        if (report != null) {report = Otr.fromurl(report);}
        if (proctype != null) {proctype = Otr.fromurl(proctype);}
        
        return diagc.diagsysDetail (session, sysid, report, proctype, request);
    }
	
    
	// ---------------------------------------------------------------------------------------------------

    // The process id arrives URL encoded.
    @RequestMapping(value = "/diagnostics/processdetail/{procid}", method = RequestMethod.GET)
    public ModelAndView diagprocDetail (
            HttpSession session,
            @PathVariable("procid") String procid,
            HttpServletRequest request)
                    throws Exception {
        if (error) {return merror();}
        
        // Converted the same way as the other id segments, so the controller never sees the raw
        // path text.
        if (procid != null) {procid = Otr.fromurl(procid);}
        
        return diagc.diagprocDetail (session, procid, request);
    }
	
	
	// ---------------------------------------------------------------------------------------------------
	// Basic database diagnostics.
	
	@RequestMapping(value = "/diagnostics/database", method = RequestMethod.GET)
	public View diagdbStart (
	        HttpSession session, HttpServletRequest request)
	                throws Exception {
	    if (error) {return verror();}
		// Same redirect wrapping as diagsysStart: the diagnostics controller supplies only the
		// target path.
		return new RedirectView (diagc.diagdbStart (session, request), true, false);
	}

	
	// ---------------------------------------------------------------------------------------------------

	@RequestMapping(value = "/diagnostics/dbinputform", method = RequestMethod.GET)
	public ModelAndView diagdbInputForm (
	        HttpSession session, HttpServletRequest request)
	                throws Exception {
	    if (error) {return merror();}
		// The database fix input form page; it posts to dbforminput/{action}.
		return diagc.diagdbInputForm (session, request);
	}	
	
	
	// ---------------------------------------------------------------------------------------------------
    // Input from the database form. 
	
	@RequestMapping(value = "/diagnostics/dbforminput/{action}", method = RequestMethod.POST)
	public View diagdbProcessForm (
			@PathVariable("action") String action,
			@ModelAttribute DbFixInputForm dbfixinform,
			HttpSession session, HttpServletRequest request)
					throws Exception {
	    // The bound DbFixInputForm and the action go to the diagnostics controller. That
	    // controller returns the View itself, unlike diagdbStart, where this class builds the
	    // redirect.
	    if (error) {return verror();}
		return diagc.diagdbProcessForm (action, dbfixinform, session, request);
	}	
	
	
	// ---------------------------------------------------------------------------------------------------
    // Cancel from the database form. 

	@RequestMapping(value = "/diagnostics/dbforminput/getcancel", method = RequestMethod.GET)
	public View diagdbProcessFormGet (
			HttpSession session, HttpServletRequest request)
					throws Exception {
	    if (error) {return verror();}
		// The GET cancel here sits beside the POST on {action}, following the same scheme as the
		// alert edit cancels.
		return diagc.diagdbProcessFormGet (session, request);
	}	
	
	
	// ---------------------------------------------------------------------------------------------------

	@RequestMapping(value = "/diagnostics/dbfixreport", method = RequestMethod.GET)
	public ModelAndView diagdbReport (HttpSession session, HttpServletRequest request)
			throws Exception {
	    if (error) {return merror();}
		// Report page shown after database fixes, built by the diagnostics controller.
		return diagc.diagdbReport (session, request);
	}	
	
	 


	// ---------------------------------------------------------------------------------------------------
	@RequestMapping(value = "/bunch/homepage", method = RequestMethod.GET)
	public ModelAndView bunchHomePage (HttpSession session, HttpServletRequest request) throws Exception {
		if (error) {return merror();}
		// The bunch home page is also one of the return paths chosen on the restore route for
		// system type BUNCH.
		return bhc.bunchHomePage(session, request);
	}
	

	// ---------------------------------------------------------------------------------------------------
    private View verror () {
        // contextRelative true prefixes the servlet context path to /error, and http10Compatible
        // false gives a 303 status.
        return new RedirectView ("/error", true, false);
    }
    private ModelAndView merror () {
    	// The "redirect:" view-name prefix makes Spring's view resolver issue the redirect, so
    	// both helpers end at the /error mapping above.
    	return new ModelAndView ("redirect:/error");
    }
    // ---------------------------------------------------------------------------------------------------

}
