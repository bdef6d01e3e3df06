package sygr.pots.app.controller.common;

import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.model.diag.DiagBgProcess;
import sygr.pots.app.model.diag.DiagConfigRepo;
import sygr.pots.app.model.diag.DiagDbs;
import sygr.pots.app.model.diag.DiagProcess;
import sygr.pots.app.model.diag.DiagProcessor;
import sygr.pots.app.model.diag.DiagQueue;
import sygr.pots.app.model.diag.DiagReport;
import sygr.pots.app.model.diag.DiagSystems;
import sygr.pots.app.model.form.DbFixInputForm;
import sygr.pots.app.model.trans.DbFixReport;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.extensions.WebId;

/**
 * Diagnostics actions that work on the Ident passed in by the calling class. Every public method
 * first checks for a null Ident, logger, session and request and for the MONITOR permission via
 * ident.au. State between requests lives only in session attributes: "diagsys", "diagqp", "sysid",
 * "report", "proctype", "dbfixinform" and "dbfixreport".
 */
public class DiagnosticsController {

	// If present this refers to the Ident reference in the calling class
    private Ident ident = null;
    private LogUtil logg = null;
    
    
    public DiagnosticsController(Ident ident) {
    	this.ident = ident;
    	if (this.ident != null) {
    		// The logger of the Ident is reused when present. When ident is null, logg stays null,
    		// and every method then returns the error page.
    		logg = this.ident.logg == null ? new LogUtil(ident) : this.ident.logg; 
    	}
    }
    
    /**
     * Initial start of the diagnostics section (diagsys subsection)
     * Start the diagnostics on all the systems
     * Put the result into a DiagSystems object in the session
     * Redirect to the main menu for diagnostics.
     * 
     * @param session - the HttpSession
     * @param request - The actual http request
     * 
     * @return - String - "/diagnostics/systemmaindisplay"
     * 
     * @throws Exception
     */
	public String diagsysStart(HttpSession session,
    		HttpServletRequest request) throws Exception {
		// ident is checked first because the checks after it read its fields.
		if (ident == null) return "/error";
		if (ident.diagutil == null) return "/error";
		if (logg == null) return "/error";
		if (session == null) return "/error";
		if (request == null) return "/error";
		if (ident.au == null) return "/error";

		// When the check asks for a redirect, its target is returned and no diagnostics run.
		WebId webid = ident.au.check(session, request ,"","" , "MONITOR","");
		if (webid.getRedirect()) {
			return webid.getGotoview();
		}

		try {
			
			// Runs the diagnostics for all systems. The result replaces any earlier "diagsys", and
			// every other diagsys method depends on it.
			DiagSystems diagsys = ident.diagutil.executeDiagnostics();
			
			session.setAttribute("diagsys",diagsys);

			return "/diagnostics/systemmaindisplay";
		} catch (java.lang.IllegalStateException x) {
			return "/error";
		}
	}


	/** Test or reload one single system again
	 * 
	 * @param session - the HttpSession
	 * @param sysid - the SYSTEMID of the system
	 * @param command - possible values "reload", "reloadall", "testsystem"
	 * @param request - The actual http request
	 * 
	 * @return - "/diagnostics/systemmaindisplay"
	 * 
	 * @throws Exception
	 */
	public String diagsysTestOneSystem(HttpSession session,
			final String sysid, final String command, HttpServletRequest request) throws Exception {
		
		if (ident == null) return "/error";
		if (ident.diagutil == null) return "/error";
		if (logg == null) return "/error";
		if (session == null) return "/error";
		if (request == null) return "/error";
		if (sysid == null) return "/error";
		if (command == null) return "/error";
		if (ident.au == null) return "/error";

		WebId webid = ident.au.check(session, request ,"","" , "MONITOR","");
		if (webid.getRedirect()) {
			return webid.getGotoview();
		}

	    // command is checked for null above because a switch on a null String throws. An unknown
	    // command does nothing and just shows the overview again.
	    switch (command) {
	    case "testsystem" :
			try {
				// Get the system to test
				Object sysobj = session.getAttribute("diagsys");
				DiagSystems diagsys = sysobj instanceof DiagSystems ? 
						(DiagSystems)sysobj : null; 

				if (diagsys != null) {
					ident.diagutil.diagOneSystem(diagsys, sysid);
					
					// The same object is stored again so the session holds the state left by
					// diagOneSystem.
					session.setAttribute("diagsys",diagsys);

					ident.jspUtil.jspInfoAddToSession(session, "INFO",
							TextUtil.text("DIAGTESTDONE"));
					
					return "/diagnostics/systemmaindisplay";
				} else {
					logg.config("ERROR: Session attribute DIAGSYS is missing");
					return "/error";
				}
					
			} catch (java.lang.IllegalStateException x) {
				return "/error";
			}
			
	    
		case "reload" :
		// Both reload commands share this branch; the command is passed on so reloadOneSystem can
		// tell them apart.
		case "reloadall" :
			try {
				// Get the systems to reload
				Object sysobj = session.getAttribute("diagsys");
				DiagSystems diagsys = sysobj instanceof DiagSystems ? 
						(DiagSystems)sysobj : null; 

				if (diagsys != null) {
					boolean success = ident.diagutil.reloadOneSystem(diagsys, sysid, command);
					if (success) {
						ident.jspUtil.jspInfoAddToSession(session, "INFO",
								TextUtil.text("DIAGREFRESHDONE"));
					} else {
						ident.jspUtil.jspInfoAddToSession(session, "ERROR",
								TextUtil.text("DIAGREFRESHERROR"));
						
					}
					
					return "/diagnostics/systemmaindisplay";
				} else {
					logg.config("ERROR: Session attribute DIAGSYS is missing");
					return "/error";
				}
					
			} catch (java.lang.IllegalStateException x) {
				return "/error";
			}
			
		default :
			return "/diagnostics/systemmaindisplay";
	    }
		
	}

	
	/** Produce the system main menu entry for the diagnostics
	 * If the session has the DiagSystems object stored in it 
	 * then this routine uses it to create the overview.
	 * 
	 * @param session - the HttpSession
	 * @param request - The actual http request
	 * 
	 * @return - ModelAndView
	 * 
	 * @throws Exception
	 */
	public ModelAndView diagsysOverview(HttpSession session, HttpServletRequest request)
			throws Exception {
	
		if (ident == null) return new ModelAndView("redirect:/error");
		if (logg == null) return new ModelAndView("redirect:/error");
		if (session == null) return new ModelAndView("redirect:/error");
		if (request == null) return new ModelAndView("redirect:/error");
		logg.config("start");
		if (ident.au == null) return new ModelAndView("redirect:/error");

		WebId webid = ident.au.check(session, request ,"","" , "MONITOR","");
		if (webid.getRedirect()) {
			return new ModelAndView(webid.getGotomodel());
		}

		try {
			// Get the system to display. It is taken from the session
			Object sysobj = session.getAttribute("diagsys");
			DiagSystems diagsys = sysobj instanceof DiagSystems ? 
					(DiagSystems)sysobj : null; 

			// The overview needs diagsysStart to have run first in this session.
			if (diagsys == null) {
				logg.config("ERROR: Session attribute DIAGSYS is missing");
				return new ModelAndView("redirect:/error");
			}
			
			ident.jspUtil.jspInfoClearSession(session);

			String currentpage = TextUtil.text("DIAGSYSMAIN");

			ModelAndView model = new ModelAndView("misc/DiagSys");

			// ------------------------------------------------------------------
			// Add the navigation bar items. View gets the navigation entry from webid.
			// This way there is a unique navigation entry
			// It is important to use the HTML symbol here and the right code
			// in the jsp page. &#x2BC7;  left arrow &#x1F5D8; refresh round
			// ------------------------------------------------------------------
			webid.addNaviItem(ident.ws.wback,
					"/regiohome/monitoring");

			webid.addNaviItem(ident.ws.wrefresh,
					"/diagnostics/system");

			
			model.addObject("webid", webid);
			model.addObject("ident", ident);
			model.addObject("currentpage", currentpage);
			model.addObject("diagsys", diagsys);
			model.addObject("logg", ident.logg);
			
			return model;
		} catch (java.lang.IllegalStateException x) {
			return new ModelAndView("redirect:/error");
		}
	}

	/** Produce the detail display for the type specific system diagnostics
	 * 
	 * @param session - the HttpSession
	 * @param sysid - the SYSTEMID of the system
	 * @param report - the kind of report to display
	 * @param proctype - the processor type (used for the report "processtype")
	 * @param request - The actual http request
	 * 
	 * @return - ModelAndView
	 * 
	 * @throws Exception
	 */
	public ModelAndView diagsysDetail(HttpSession session,
			final String sysid, final String report, final String proctype,
			HttpServletRequest request) throws Exception {
		
		if (ident == null) return new ModelAndView("redirect:/error");
		if (logg == null) return new ModelAndView("redirect:/error");
		if (session == null) return new ModelAndView("redirect:/error");
		if (request == null) return new ModelAndView("redirect:/error");
		if (sysid == null) return new ModelAndView("redirect:/error");
		if (report == null) return new ModelAndView("redirect:/error");
		// proctype is required even though only the "processtype" report uses it.
		if (proctype == null) return new ModelAndView("redirect:/error");
		if (ident.au == null) return new ModelAndView("redirect:/error");

		WebId webid = ident.au.check(session, request ,"","" , "MONITOR","");
		if (webid.getRedirect()) {
			return new ModelAndView(webid.getGotomodel());
		}

		DiagSystems diagsys = null;

		try {
			// Get the system to display. It is taken from the session
			Object sysobj = session.getAttribute("diagsys");
			diagsys = sysobj instanceof DiagSystems ? 
					(DiagSystems)sysobj : null; 

			if (diagsys == null) {
				logg.config("ERROR: Session attribute DIAGSYS is missing");
				return new ModelAndView("redirect:/error");
			}
		
		} catch (java.lang.IllegalStateException x) {
			return new ModelAndView("redirect:/error");
		}

		DiagReport systemreport = null;
		
		// When several reports have the same sysid, the last one wins. A report with a null sysid
		// would throw here.
		for (DiagReport dr : diagsys.getReports()) {
			if (dr.getSysid().equals(sysid) ) {
				systemreport = dr;
			}
		}
			
		if (systemreport == null) {
			return new ModelAndView("redirect:/error");
		}
			
		ident.jspUtil.jspInfoClearSession(session);

		// -----------------------------------------------------------------------------------
		// Based on the report choose the Viewname and the main 
		// object used for the view.
		// -----------------------------------------------------------------------------------

		// Standard is a URL error
		ModelAndView model = null;

		String currentpage = TextUtil.text("DIAGSYSMAIN");

		// ------------------------------------------------------------------
		// Add the navigation bar items. View gets the navigation entry from webid.
		// This way there is a unique navigation entry
		// It is important to use the HTML symbol here and the right code
		// in the jsp page. &#x2BC7;  left arrow &#x1F5D8; refresh round
		// ------------------------------------------------------------------
		webid.addNaviItem(ident.ws.wback,
				"/diagnostics/systemmaindisplay");
	
	    // The report name selects the view and the model attribute. Every case either sets model
	    // or returns, so model is not null after the switch. An unknown report and missing section
	    // data both lead to the error page.
	    switch (report) {
	    
	    case "bgprocess" :
	    	// The section title is appended without a separator, for example the DIAGSYSMAIN text
	    	// followed directly by the DIAGSYSBP text.
	    	currentpage = currentpage + TextUtil.text("DIAGSYSBP");
	    	model = new ModelAndView("misc/DiagBgProcess");
	    	DiagBgProcess diagbp = systemreport.getBgprocess();
	    	if (diagbp == null) 
	    		return new ModelAndView("redirect:/error");
	    	model.addObject("diagbp",diagbp);
	    	break;
	    	
			case "database" :
				currentpage = currentpage + TextUtil.text("DIAGSYSDB");
				model = new ModelAndView("misc/DiagDb");
				DiagDbs diagdbs = systemreport.getDatabases();
				if (diagdbs == null)
					return new ModelAndView("redirect:/error");
				model.addObject("diagdbs", diagdbs);
				break;
				
	    case "configrepo" :
	    	currentpage = currentpage + TextUtil.text("DIAGSYSCR");
	    	model = new ModelAndView("misc/DiagConfigRepo");
	    	DiagConfigRepo diagcr = systemreport.getConfigrepo();
	    	if (diagcr == null) 
	    		return new ModelAndView("redirect:/error");
	    	model.addObject("diagcr",diagcr);
	    	break;
	    	
	    case "processtype" :
	    	currentpage = currentpage + TextUtil.text("DIAGSYSQP");
	    	model = new ModelAndView("misc/DiagQp");
	    	// Find the DiagProcessor
	    	DiagProcessor diagqp = null;
	    	// getProcessors() is not checked for null here. When several processors have the same
	    	// type, the last one wins.
	    	for (DiagProcessor dp : systemreport.getProcessors().getPrcs()) {
	    		if (dp.getProctype().equals(proctype)) {
	    			diagqp = dp;
	    		}
	    	}
	    	
	    	if (diagqp == null)  
	    		return new ModelAndView("redirect:/error");
	    	
	    	try {
	    		// The processor and the three parameters of this page are kept in the session
	    		// because diagprocDetail gets only a procid. It reads diagqp to find the process
	    		// and the other three to build its back link to this page.
	    		session.setAttribute("diagqp",diagqp);
	    		// In case the user clicks on one process we need the
	    		// description of the page as well
	    		session.setAttribute("sysid",sysid);
	    		session.setAttribute("report",report);
	    		session.setAttribute("proctype",proctype);
	    	} catch (java.lang.IllegalStateException x) {
	    		return new ModelAndView("redirect:/error");
	    	}

	    	model.addObject("diagqp",diagqp);
	    	break;
	    	
	    case "misc" :
	    	currentpage = currentpage + TextUtil.text("DIAGSYSMX");
	    	model = new ModelAndView("misc/DiagMisc");
	    	DiagProcess diagmx = systemreport.getMisc();
	    	if (diagmx == null) 
	    		return new ModelAndView("redirect:/error");
	    	model.addObject("diagmx",diagmx);
	    	break;
	    	
	    case "queues" :
	    	currentpage = currentpage + TextUtil.text("DIAGSYSQU");
	    	model = new ModelAndView("misc/DiagQueue");
	    	DiagQueue diagqu = systemreport.getQueues();
	    	if (diagqu == null) 
	    		return new ModelAndView("redirect:/error");
	    	model.addObject("diagqu",diagqu);
	    	break;
	    		
	    default :
	    	return new ModelAndView("redirect:/error");
	    }
		
		model.addObject("webid", webid);
		model.addObject("ident", ident);
		model.addObject("currentpage", currentpage);
		model.addObject("logg", ident.logg);
		
	    return model;
	}

	/** Produce the detail display for a single process diagnostics
	 * 
	 * @param session - the HttpSession
	 * @param procid - the processid
	 * @param request - The actual http request
	 * 
	 * @return - ModelAndView
	 * 
	 * @throws Exception
	 */
	public ModelAndView diagprocDetail(HttpSession session,
			final String procid, HttpServletRequest request) throws Exception {
	
		if (ident == null) return new ModelAndView("redirect:/error");
		if (logg == null) return new ModelAndView("redirect:/error");
		if (session == null) return new ModelAndView("redirect:/error");
		if (request == null) return new ModelAndView("redirect:/error");
		if (procid == null) return new ModelAndView("redirect:/error");
		if (ident.au == null) return new ModelAndView("redirect:/error");

		WebId webid = ident.au.check(session, request ,"","" , "MONITOR","");
		if (webid.getRedirect()) {
			return new ModelAndView(webid.getGotomodel());
		}
	
		DiagProcessor diagqp = null;
		String sysid = "";
		String report = "";
		String proctype = "";
		
		try {
		// Get the processordiagnostic to display. It is taken from the session
			Object procobj = session.getAttribute("diagqp");
			diagqp = procobj instanceof DiagProcessor ? 
					(DiagProcessor)procobj : null; 

			// diagprocDetail only works after diagsysDetail has run with report "processtype" in
			// the same session. Without that, or when the stored processor has no process list, it
			// shows the error page.
			if (diagqp == null || diagqp.getProcs() == null) {
				logg.config("ERROR: Session attribute DIAGQP is missing");
				return new ModelAndView("redirect:/error");
			}
			
			// Get SYSID REPORT and PROCTYPE. Used only if this view is called
			// from the processortype view. If not the process try to go back to the
			// system overview.
			procobj = session.getAttribute("sysid");
			// A missing or non-String attribute becomes "" rather than null, so the equals checks
			// on the back link never meet null.
			sysid = procobj instanceof String ? 
					(String)procobj : ""; 
			procobj = session.getAttribute("report");
			report = procobj instanceof String ? 
					(String)procobj : ""; 
			procobj = session.getAttribute("proctype");
			proctype = procobj instanceof String ? 
					(String)procobj : ""; 
			
			
		} catch (java.lang.IllegalStateException x) {
			return new ModelAndView("redirect:/error");
		}

		// Find the process in the DiagProcessor object
    	DiagProcess diagproc = null;
    	// When several processes have the same id, the last one wins.
    	for (DiagProcess dp : diagqp.getProcs()) {
    		if (dp.getProcessid().equals(procid)) {
    			diagproc = dp;
    		}
    	}
		
		if (diagproc == null) {
			logg.config("ERROR: requested process "+procid+" not found");
			return new ModelAndView("redirect:/error");	
		}
			
		ident.jspUtil.jspInfoClearSession(session);

		ModelAndView model = null;

		String currentpage = TextUtil.text("DIAGPROCMAIN");
	
		// ------------------------------------------------------------------
		// Add the navigation bar items. View gets the navigation entry from webid.
		// This way there is a unique navigation entry
		// It is important to use the HTML symbol here and the right code
		// in the jsp page. &#x2BC7;  left arrow &#x1F5D8; refresh round
		// ------------------------------------------------------------------
		// By default we go back to the system overview page
		String back = "/diagnostics/systemmaindisplay";
		// if the user comes from the detail of a processortable we can go back there
		if (!sysid.equals("") && !report.equals("") && !proctype.equals("")) {
			// Only reached when all three session values are set, for example sysid "S1", report
			// "processtype", proctype "P2" gives "/diagnostics/systemdetail/S1/processtype/P2".
			// The processtype branch of diagsysDetail is the only writer of these keys, so the
			// link points to the last processor type page opened in this session.
			back = "/diagnostics/systemdetail/"+sysid+"/"+report+"/"+proctype;
		}
		webid.addNaviItem(ident.ws.wback,
				back);
	    
		model = new ModelAndView("misc/DiagProcDetail");
		
		model.addObject("diagproc",diagproc);
		model.addObject("webid", webid);
		model.addObject("ident", ident);
		model.addObject("currentpage", currentpage);
		model.addObject("logg", ident.logg);
		
	    return model;
	}

	/** This method just jumps to the jsp form that
	 * asks for some specific parameters for the fix
	 * 
	 * @param session - the HttpSession - for the security 
	 * @param request the HttpServletRequest
	 * 
	 * @return - String with the path of the input form
	 * 
	 * @throws Exception
	 */
	public String diagdbStart(HttpSession session, HttpServletRequest request) throws Exception {
		
		if (ident == null) return "/error";
		if (logg == null) return "/error";
		if (session == null) return "/error";
		if (request == null) return "/error";
		if (ident.au == null) return "/error";

		WebId webid = ident.au.check(session, request ,"","" , "MONITOR","");
		if (webid.getRedirect()) {
			return webid.getGotoview();
		}
		  	
		return "/diagnostics/dbinputform";
	}
	
	/** This method produces the jsp form that
	 * asks for some specific parameters for the fix
	 * 
	 * @param session - the HttpSession - for the security 
	 * @param request the HttpServletRequest
	 * 
	 * @return - ModelAndView with prepared model for the form. 
	 * 
	 * @throws Exception
	 */
	public ModelAndView diagdbInputForm(HttpSession session, HttpServletRequest request) throws Exception {
		
		if (ident == null) return new ModelAndView("redirect:/error");
		if (ident.dbfxu == null) return new ModelAndView("redirect:/error");
		if (logg == null) return new ModelAndView("redirect:/error");
		if (session == null) return new ModelAndView("redirect:/error");
		if (request == null) return new ModelAndView("redirect:/error");
		// This method and the DB fix methods below log through the dbcopy channel.
		logg.dbcopy("start");
		if (ident.au == null) return new ModelAndView("redirect:/error");
		
		WebId webid = ident.au.check(session, request ,"","" , "MONITOR","");
		if (webid.getRedirect()) {
			return new ModelAndView(webid.getGotomodel());
		}
		
		DbFixInputForm dbfixinform = null;
		
		try {
			
			Object formobj = session.getAttribute("dbfixinform");
			dbfixinform = formobj instanceof DbFixInputForm ? 
					(DbFixInputForm)formobj : null; 

			// A form found in the session, stored by diagdbProcessForm, keeps the user's earlier
			// entries after a rejected submit.
			if (dbfixinform == null) {
			// start with an empty form
				dbfixinform = new DbFixInputForm();
			}
			
			// The TreeMap keeps the database list sorted by key for the selection in the form.
			TreeMap<String,String> dblist = ident.dbfxu.listOfDatabases();

			String currentpage = TextUtil.text("DBFIXINPUTFORM");

			// Creating the model
			ModelAndView model = new ModelAndView("misc/DbFixInput");
				
			// ------------------------------------------------------------------
			// Add the navigation bar items. View gets the navigation entry from webid.
			// This way there is a unique navigation entry
			// It is important to use the HTML symbol here and the right code
			// in the jsp page. &#x2BC7;  left arrow &#x1F5D8; refresh round
			// ------------------------------------------------------------------
			webid.addNaviItem(ident.ws.wback,
					"/regiohome/monitoring");
				
			model.addObject("webid", webid);
			model.addObject("ident", ident);
			model.addObject("currentpage", currentpage);
			model.addObject("dbfixinform",dbfixinform);
			model.addObject("dblist",dblist);
			model.addObject("logg", ident.logg);
				
			return model;
				
		} catch (java.lang.IllegalStateException x) {
			return new ModelAndView("redirect:/error");
		}
	
	}

	/** Clears the current DBFIX form entries from the session and
	 * returns to the monitoring page.
	 * 
	 * @param session - HttpSession
	 * @param request - HttpServletRequest
	 * 
	 * @return - View (redirect to the monitoring page)
	 * 
	 * @throws Exception
	 */
	public View diagdbProcessFormGet(HttpSession session, HttpServletRequest request) throws Exception {
		
		if (ident == null) return new RedirectView("/error",true,false);
		if (session == null) return new RedirectView("/error",true,false);
		if (request == null) return new RedirectView("/error",true,false);
		if (ident.au == null) return new RedirectView("/error",true,false);

		WebId webid = ident.au.check(session, request ,"","" , "MONITOR","");
		if (webid.getRedirect()) {
			// RedirectView(url, true, false) makes the URL relative to the context path and, as it
			// is not HTTP 1.0 compatible, answers with status 303.
			return new RedirectView(webid.getGotoview(),true,false) ;
		}

		try {
			// The exception is ignored because an invalidated session no longer holds the form
			// anyway; the redirect happens in both cases.
			session.removeAttribute("dbfixinform");
		} catch (java.lang.IllegalStateException x) {}
		
		return new RedirectView("/regiohome/monitoring",true,false);
	}
	
	/** ProcessingForm for DB Fix form entry
	 * 
	 * @param action values can be 
	 *      ok : will lead to the output page with the report
	 *	    cancel : Cancel the whole fix.  
	 * @param dbfixinform the DbFixInputForm
	 * @param session - HttpSession
	 * @param request - HttpServletRequest
	 * 
	 * @return - View
	 * 
	 * @throws Exception
	 */
	public View diagdbProcessForm(String action, DbFixInputForm dbfixinform,
			HttpSession session, HttpServletRequest request) throws Exception {
		
		if (ident == null) return new RedirectView("/error",true,false);
		if (ident.dbfxu == null) return new RedirectView("/error",true,false);
		if (logg == null) return new RedirectView("/error",true,false);
		if (action == null) return new RedirectView("/error",true,false);
		if (dbfixinform == null) return new RedirectView("/error",true,false);
		if (session == null) return new RedirectView("/error",true,false);
		if (request == null) return new RedirectView("/error",true,false);
		if (ident.au == null) return new RedirectView("/error",true,false);

		WebId webid = ident.au.check(session, request ,"","" , "MONITOR","");
		if (webid.getRedirect()) {
			return new RedirectView(webid.getGotoview(),true,false) ;
		}

		// action is logged before the switch, so wrong values also show up in the log.
		logg.dbcopy("start action = "+action);
		
		try {
			
			switch (action) {
			// Dropping the form makes the next visit to the input form start empty.
			case "cancel":  // Return to the monitoring page
				// We need to delete the object from the session
				try {
					session.removeAttribute("dbfixinform");
				} catch (java.lang.IllegalStateException x) {}

				return new RedirectView("/regiohome/monitoring",true,false);
				
			case "ok" :  // use the filled form for the fix action
				// The form is stored before processing so that, when processJspInputForm rejects
				// it, diagdbInputForm shows the same entries again instead of an empty form.
				session.setAttribute("dbfixinform", dbfixinform);

				// Setup new DbFixReport . Result is stored there
				DbFixReport dbfixreport = new DbFixReport();

				// Now fix DB
				String checkform = ident.dbfxu.processJspInputForm(dbfixinform, dbfixreport);

				// Only an empty string counts as success; any other text is the message shown on
				// the input form. A null return would throw a NullPointerException here.
				if (!checkform.equals("")) {
					logg.dbcopy("Error at processing form: "+checkform);
					ident.jspUtil.jspInfoAddToSession(session,"ERROR",checkform);
					return new RedirectView("/diagnostics/dbinputform",true,false);
				}
				
				// The report is kept in the session and the browser is redirected, so diagdbReport
				// reads it from there. A reload of the report page then does not run the fix
				// again.
				session.setAttribute("dbfixreport", dbfixreport);
				return new RedirectView("/diagnostics/dbfixreport",true,false);

			default:
				logg.dbcopy("Wrong action: "+action);
				return new RedirectView("/error",true,false);
			}
		} catch (java.lang.IllegalStateException x) {
			return new RedirectView("/error",true,false);
		}
	}
	
	/** This shows the already filled report page
	 * 
	 * @param session - HttpSession
	 * @param request - HttpServletRequest
	 * 
	 * @return - ModelAndView
	 * 
	 * @throws Exception
	 */
	public ModelAndView diagdbReport(HttpSession session, HttpServletRequest request) throws Exception {
		
		if (ident == null) return new ModelAndView("redirect:/error");
		if (logg == null) return new ModelAndView("redirect:/error");
		if (session == null) return new ModelAndView("redirect:/error");
		if (request == null) return new ModelAndView("redirect:/error");
		logg.dbcopy("start");
		if (ident.au == null) return new ModelAndView("redirect:/error");
		
		WebId webid = ident.au.check(session, request ,"","" , "MONITOR","");
		if (webid.getRedirect()) {
			return new ModelAndView(webid.getGotomodel());
		}
		
		try {
			DbFixReport dbfixreport = null;
			
			Object reportobj = session.getAttribute("dbfixreport");
			dbfixreport = reportobj instanceof DbFixReport ? 
					(DbFixReport)reportobj : null; 

			// Without a stored report an empty one is shown instead of the error page.
			if (dbfixreport == null) {
				// start with an empty report
				dbfixreport = new DbFixReport();
			}
			
			String currentpage = TextUtil.text("DBFIXREPORT");

			// Creating the model
			ModelAndView model = new ModelAndView("misc/DbFixReport");
				
			// ------------------------------------------------------------------
			// Add the navigation bar items. View gets the navigation entry from webid.
			// This way there is a unique navigation entry
			// It is important to use the HTML symbol here and the right code
			// in the jsp page. &#x2BC7;  left arrow &#x1F5D8; refresh round
			// ------------------------------------------------------------------
			webid.addNaviItem(ident.ws.wback,
					"/diagnostics/dbinputform");
				
			model.addObject("webid", webid);
			model.addObject("ident", ident);
			model.addObject("currentpage", currentpage);
			model.addObject("dbfixreport",dbfixreport);
			model.addObject("logg", ident.logg);
				
			return model;
				
		} catch (java.lang.IllegalStateException x) {
			return new ModelAndView("redirect:/error");
		}
	
	}


}
