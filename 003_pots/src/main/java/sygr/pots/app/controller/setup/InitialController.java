/*
 * Spring web controller that drives a setup wizard in three steps: a start page, a basic input
 * form for a chosen decision, and a POST handler that validates and saves the form before
 * redirecting to a final screen. The steps share state only through HTTP session attributes:
 * "decision", "bif", "basicinputerror" and "olddbtype" are written and consumed here, and "cs" and
 * "cp" are only read on the final screen. The form GET must come before the POST, because the POST
 * takes the decision from the session rather than from its path. Before building a page, each
 * handler asks ident.au.check for a WebId and returns its redirect model whenever the check
 * requests one.
 */
package sygr.pots.app.controller.setup;

import java.util.HashMap;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.form.SetupBasicInputForm;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.JspUtil;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.Uuid;
import sygr.pots.extensions.WebId;

/**
 * Every dependency arrives through the single Ident passed to the constructor. The other helpers
 * are read from it, so any of them can still be null at request time.
 */
@WebController
public class InitialController {
  
  /**
   * When this is null, every handler redirects to /error before touching anything else.
   */
  private Ident ident = null;
  /**
   * Taken from ident at construction; receiveBasicInfo fills it again if it is still null and
   * redirects to /error if ident has none.
   */
  private JspUtil jspUtil = null;
  /**
   * Filled lazily by each handler, from ident.logg or else a new LogUtil, so a null here at
   * construction is tolerated.
   */
  private LogUtil logg = null;

/**
 * A null ident is accepted without failing; jspUtil and logg then stay null, and the handlers
 * detect this themselves.
 */
public InitialController(Ident ident) {
    this.ident = ident;
    if( this.ident != null ) {
       this.jspUtil = this.ident.jspUtil;
       this.logg = this.ident.logg;
    }
 }

  @RequestMapping(value = "/setup/startinitial", method = RequestMethod.GET)
  public ModelAndView initialSetupStart(HttpSession session, HttpServletRequest request) throws Exception {
    // This must come before the logger fallback on the next line, which dereferences ident.
    if( this.ident == null ) return new ModelAndView("redirect:/error");

    if( this.logg == null ) this.logg = this.ident.logg == null ? new LogUtil(ident) : this.ident.logg;
    if( session == null ) return new ModelAndView("redirect:/error"); 
    if( request == null ) return new ModelAndView("redirect:/error");   
    this.logg.init("start");
    ModelAndView model = new ModelAndView("setup/InitialHome");
    
    if( this.ident.au == null ) return new ModelAndView("redirect:/error"); 
    // Access check for the INIT phase; when the returned WebId asks for a redirect, its target
    // model replaces the setup page.
    WebId webid = this.ident.au.check(session, request, "", "", "INIT", "");
    if( webid.getRedirect() ) return new ModelAndView(webid.getGotomodel());
    
    // The navigation is hidden on every page of this wizard; all four handlers set this flag
    // before adding webid.
    webid.setNeednavi(false);
    model.addObject("webid", webid);
    
    model.addObject("ident", this.ident);

    model.addObject("currentpage", TextUtil.text("INITIALSETUPHOME"));
    this.logg.init("Opening JSP setup/InitialHome");
    return model;
  }

  @RequestMapping(value = "/setup/basicinput/{decision}", method = RequestMethod.GET)
  public ModelAndView inputBasicInfo(@PathVariable("decision") String decision, HttpSession session, HttpServletRequest request) throws Exception {
    // dbutil is checked up front because the database type list it supplies is added to the model
    // further down.
    if( this.ident == null || this.ident.dbutil == null ) return new ModelAndView("redirect:/error");
     
    if( this.logg == null ) this.logg = this.ident.logg == null ? new LogUtil(ident) : this.ident.logg;
    // This check also keeps the string switch below from throwing a NullPointerException.
    if( decision == null ) return new ModelAndView("redirect:/error"); 
    if( session == null ) return new ModelAndView("redirect:/error"); 
    if( request == null ) return new ModelAndView("redirect:/error");   
    this.logg.init("start, decision = " + decision);
    ModelAndView model = new ModelAndView("setup/BasicInput");
    
    if( this.ident.au == null ) return new ModelAndView("redirect:/error"); 
    WebId webid = this.ident.au.check(session, request, "", "", "INIT", "");
    if( webid.getRedirect() ) return new ModelAndView(webid.getGotomodel());
    
    String errorline = null;
    SetupBasicInputForm bif = null;

    String pagetitle = "";
    try {
        
       // Stored so that receiveBasicInfo, whose path carries only the action, knows which variant
       // is being submitted.
       session.setAttribute("decision", decision);

       this.logg.init("Check if there was an error");
       // Set by a failed POST; it is removed after reading so the message appears only once, and
       // an empty string means there is no error.
       Object errorObj = session.getAttribute("basicinputerror");
       errorline = errorObj instanceof String ? (String) errorObj : null;
       if (errorline == null) {
          this.logg.init("No error");
          errorline = "";
       } else {
         this.logg.init("Error found: " + errorline);
        session.removeAttribute("basicinputerror");
       }

       this.logg.init("Obtaining a basic input form");
       // A form left in the session by a failed POST is shown again with the user's entries, then
       // removed, so the next visit starts with a new form.
       Object bifObj = session.getAttribute("bif");
       bif = bifObj instanceof SetupBasicInputForm ? (SetupBasicInputForm) bifObj : null;
       if (bif == null) {
          this.logg.init("Not from session, create new");
          bif = new SetupBasicInputForm();
       } else {
          this.logg.init("Basic input form read from the session");
          session.removeAttribute("bif");
       }

       // The POST compares the submitted dbtype with this value. For example, if the form was
       // shown with type A and the user submits B, the driver and prefix are reset to the defaults
       // for B; if A is submitted again, any driver the user edited is kept.
       session.setAttribute("olddbtype", bif.getDbtype());

       String outdecision = decision;

       // An unknown decision still renders the page, but with the SOMETHINGWRONG title and "ERROR"
       // as the decision in the model. The session still holds the raw value.
       switch (decision) {
           case "join":
                pagetitle = TextUtil.text("NEWSYSTEM");
                break;
           case "regio":
                pagetitle = TextUtil.text("NEWREGIO");
                // A sysid is generated only when the field is empty, so a form shown again after
                // an error keeps the same id; the "join" case never sets one.
                if( bif.getSysid().equals("") )
                   bif.setSysid(Uuid.getUuid());
                break;
           case "bunch":
                pagetitle = TextUtil.text("NEWBUNCH");
                if( bif.getSysid().equals("") )
                   bif.setSysid(Uuid.getUuid());
                break;
           default:
                pagetitle = TextUtil.text("SOMETHINGWRONG");
                outdecision = "ERROR";
                break;
      }

      HashMap<String,String> dbtypes = this.ident.dbutil.dbtypes();
      // A null type map is replaced with an empty one so the view always receives a map.
      if( dbtypes == null ) dbtypes = new HashMap<>();

      webid.setNeednavi(false);
      webid.setError(errorline);
      model.addObject("webid", webid);

      model.addObject("ident", this.ident);
      model.addObject("bif", bif);
      model.addObject("currentpage", pagetitle);
      model.addObject("decision", outdecision);
      model.addObject("dbtypes", dbtypes);

    } catch(IllegalStateException e) {

    }

    this.logg.init("Opening JSP setup/BasicInput");
    return model;
  }
  
  /**
   * Accepts the submission at both paths, the root one and the one relative to the basicinput
   * page.
   */
  @RequestMapping(value = { "/setup/receivebasicinput/{action}", "/setup/basicinput/receivebasicinput/{action}" }, method = RequestMethod.POST)
  public ModelAndView receiveBasicInfo(@PathVariable("action") String action, 
                                       @ModelAttribute SetupBasicInputForm bif, 
                                       HttpSession session,
                                       HttpServletRequest request) throws Exception {

    if( this.ident == null ) return new ModelAndView("redirect:/error");
    if( this.logg == null ) this.logg = this.ident.logg == null ? new LogUtil(ident) : this.ident.logg;

    if( this.jspUtil == null ) {
      this.jspUtil = this.ident.jspUtil;
      if( this.jspUtil == null ) return new ModelAndView("redirect:/error");
    }
    
    if( action == null ) return new ModelAndView("redirect:/error"); 
    if( bif == null ) return new ModelAndView("redirect:/error"); 
    if( session == null ) return new ModelAndView("redirect:/error"); 
    if( request == null ) return new ModelAndView("redirect:/error");   
    this.logg.init("start, action = " + action);
    
    if( this.ident.au == null ) return new ModelAndView("redirect:/error"); 
    WebId webid = this.ident.au.check(session, request, "", "", "INIT", "");
    if( webid.getRedirect() ) return new ModelAndView(webid.getGotomodel());

    // Cancel is handled before the session is read, so the submitted input is discarded and not
    // stored.
    if (action.equals("cancel")) {
      this.logg.init("Form was cancelled, back to the initial screen");
      return new ModelAndView("redirect:/setup/startinitial");
    }

    try {

      Object decisionObj = session.getAttribute("decision");
      String decision = decisionObj instanceof String ? (String) decisionObj : null;
      // Without a decision in the session, which happens when the form GET was never visited, the
      // user is sent back to the start page.
      if (decision == null) {
            this.logg.init("Could not read the previous decision from the session, error" );
            decision = "SOMETHINGWRONG";
            return new ModelAndView("redirect:/setup/startinitial");
      }


      // Server and request details are only logged here; nothing in this block changes state.
      ServletContext servletContext = session.getServletContext();
      if( servletContext != null ) {
         this.logg.init("********************************************************");
         this.logg.init("ServletContext data:");
         this.logg.init("Context path:   " + servletContext.getContextPath());
         this.logg.init("Server info:    " + servletContext.getServerInfo());
         this.logg.init("Context name:   " + servletContext.getServletContextName());
         this.logg.init("Virtual server: " + servletContext.getVirtualServerName());
      }
      this.logg.init("--------------------------------------------------------");
      this.logg.init("HttpServletRequest data:");
      this.logg.init("Context path:   " + request.getContextPath());
      this.logg.init("HTTP method:    " + request.getMethod());
      this.logg.init("URI:            " + request.getRequestURI());
      this.logg.init("Servlet path:   " + request.getServletPath());
      this.logg.init("Local address:  " + request.getLocalAddr());
      this.logg.init("Locale:         " + request.getLocale());
      this.logg.init("Local name:     " + request.getLocalName());
      this.logg.init("Local port:     " + request.getLocalPort());
      this.logg.init("Protocol:       " + request.getProtocol());
      this.logg.init("Remote address: " + request.getRemoteAddr());
      this.logg.init("Remote host:    " + request.getRemoteHost());
      this.logg.init("Remote port:    " + request.getRemotePort());
      this.logg.init("Scheme:         " + request.getScheme());
      this.logg.init("Server name:    " + request.getServerName());
      this.logg.init("Server port:    " + request.getServerPort());
      this.logg.init("Secure (HTTPS): " + request.isSecure());
      this.logg.init("********************************************************");

      Object olddbtypeObj = session.getAttribute("olddbtype");
      String olddbtype = olddbtypeObj instanceof String ? (String) olddbtypeObj : null;
      // Driver and prefix are reset to the jspUtil defaults whenever no previous type is known or
      // the type has changed (see olddbtype above).
      if (olddbtype == null || !olddbtype.equals(bif.getDbtype())) {
         bif.setDbdriver(this.jspUtil.getSqlDbDriver(bif.getDbtype()));
         bif.setDbprefix(this.jspUtil.getSqlDbPrefix(bif.getDbtype()));
      }

      // URL, application path and server name always come from the current request, so any values
      // submitted for these fields are overwritten.
      bif.setUrl(this.jspUtil.getAppUrl(request.getScheme(), request.getServerName(), request.getServerPort()));
      bif.setApp(request.getContextPath());
      bif.setServername(request.getServerName());

      // Stored before validation. On failure, the form GET shows these entries again; on success,
      // the final screen reads them.
      session.setAttribute("bif", bif);

      this.logg.init("Checking the user input");
      // An empty or null result means the form is valid. Any other text is stored as the error,
      // and the user is redirected to the form for the same decision, which displays it once.
      String check = this.jspUtil.checkBasicInputForm(bif, decision);
      if (check == null) {
         check = "";
      }
      if (!check.equals("")) {
         this.logg.init("ERROR at check: " + check);
         session.setAttribute("basicinputerror", check);
         String path = "redirect:/setup/basicinput/" + decision;
         return new ModelAndView(path);
      }

      this.logg.init("Save the user input");
      // A failed save goes through the same error round trip as a failed check, but with a fixed
      // message text.
      boolean ok = this.jspUtil.saveBasicInputForm(bif, decision, session);
      if (!ok) {
         this.logg.init("ERROR at saving!");
         session.setAttribute("basicinputerror", TextUtil.text("BIFSAVEERROR"));
         String path = "redirect:/setup/basicinput/" + decision;
         return new ModelAndView(path);
      }

    } catch(IllegalStateException e) {

    }

    this.logg.init("Everything fine, go to the initial setup final screen");
    // A redirect, so the final screen is rendered by showFinalScreen in a new GET request.
    ModelAndView model = new ModelAndView("redirect:/setup/finalscreen");
    webid.setNeednavi(false);
    model.addObject("webid", webid);
    return model;
  }


  @RequestMapping(value = "/setup/finalscreen", method = RequestMethod.GET)
  public ModelAndView showFinalScreen(
                        HttpSession session,
                        HttpServletRequest request)
                                    throws Exception {

    if( this.ident == null ) return new ModelAndView("redirect:/error");

    if( this.logg == null ) this.logg = this.ident.logg == null ? new LogUtil(ident) : this.ident.logg;
    this.logg.init("start");
    ModelAndView model = new ModelAndView("setup/FinalScreen");

    if( this.ident.au == null ) return new ModelAndView("redirect:/error"); 
    // Checked against the INITDONE phase rather than INIT, unlike the other three handlers.
    WebId webid = this.ident.au.check(session, request, "", "", "INITDONE", "");
    if( webid.getRedirect() ) return new ModelAndView(webid.getGotomodel());

    try {

       // The session attributes are read here without removing them, so reloading this page shows
       // the same data.
       Object bifObj = session.getAttribute("bif");
       SetupBasicInputForm bif = bifObj instanceof SetupBasicInputForm ? (SetupBasicInputForm) bifObj : null;
  
       Object csObj = session.getAttribute("cs");
       ConfigSystems cs = csObj instanceof ConfigSystems ? (ConfigSystems) csObj : null;
  
       Object cpObj = session.getAttribute("cp");
       ConfigSysParams cp = cpObj instanceof ConfigSysParams ? (ConfigSysParams) cpObj : null;
  
       Object decisionObj = session.getAttribute("decision");
       String decision = decisionObj instanceof String ? (String) decisionObj : null;
  
       // Each missing attribute is logged and replaced with an empty object, and a missing
       // decision with "SOMETHINGWRONG", so the page always receives non-null values.
       if (bif == null) {
          this.logg.error("", "Cannot get bif from session", null);
          model.addObject("bif", new SetupBasicInputForm());
       } else {
          model.addObject("bif", bif);
       }
  
       if (cs == null) {
          this.logg.error("", "Cannot get cs from session", null);
          model.addObject("cs", new ConfigSystems());
       } else {
          model.addObject("cs", cs);
       }
  
       if (cp == null) {
          this.logg.error("", "Cannot get cp from session", null);
          model.addObject("cp", new ConfigSysParams());
       } else {
          model.addObject("cp", cp);
       }
  
       if (decision == null) {
          this.logg.error("", "Cannot get decision from session", null);
          model.addObject("decision", "SOMETHINGWRONG");
       } else {
          model.addObject("decision", decision);
       }

    } catch(IllegalStateException e) {

    } 

    model.addObject("currentpage", TextUtil.text("INITIALSETUPCONGRATS")); 

    // Added after the try block, so these are present even if reading the session attributes
    // threw.
    model.addObject("systype", this.ident.getSysType());
    model.addObject("logg", this.ident.logg);
    model.addObject("ident", this.ident);

    webid.setNeednavi(false);
    model.addObject("webid", webid);

    this.logg.init("Opening JSP setup/FinalScreen");
    return model;

  }


}
