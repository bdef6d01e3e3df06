package sygr.pots.app.controller.regio;

import java.util.ArrayList;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.model.form.AlertServerListForm;
import sygr.pots.app.model.form.AlertServerMailEditForm;
import sygr.pots.app.model.form.AlertTargetListForm;
import sygr.pots.app.model.form.AlertTgtitemListForm;
import sygr.pots.app.model.master.AlertServerComplete;
import sygr.pots.app.model.master.AlertTarget;
import sygr.pots.app.model.master.AlertTgtItem;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.extensions.WebId;

/**
  AlertController.java This is the controller class for Alert Server, Target, Target Item management<br>
 <br>
 This class can process Alert Server, Target, Target Item management related requests form user<br>
 For WEB GUI we are using HTML templates and JSP code.<br>
 For model - view - controller, the Spring MVC frame is used.<br>
 Import packages: javax.servlet.http.HttpServletRequest;<br>
 javax.servlet.http.HttpSession;<br>
 org.springframework.web.servlet.ModelAndView;<br>
 org.springframework.web.servlet.View;<br>
 org.springframework.web.servlet.view.RedirectView;<br>
 java.util.ArrayList;<br>
 java.util.TreeMap;<br>
 */
public class AlertController {
  private Ident ident = null;
  private LogUtil logg = null;

  /**
   * Every RedirectView in this class is built with contextRelative true, so these paths get the
   * web application context path prepended. The flag http10Compatible is false, so Spring answers
   * with 303 See Other.
   */
  private static final String ALERTHOMEURL = "/regioalert/alerthome";
  private static final String ALERTSERVERLISTURL = "/regioalert/serverliststart";
  private static final String ALERTSERVERLISTNAVIBACK = "/regioalert/serverlistnavi/back";
  private static final String ALERTSERVERLISTNAVINEWMAIL = "/regioalert/serverlistnavi/newmail";
  private static final String ALERTSERVERLISTNAVITEST = "/regioalert/serverlistnavi/test";
  /**
   * The last segment only fills the row key slot of the row action path. The 'newmail' branch of
   * alertServerListRowAction never reads the name.
   */
  private static final String ALERTSERVERLISTNEWMAIL = "/regioalert/serverlist/newmail/dummy";
  private static final String ALERTSERVERMAILEDITURL = "/regioalert/servermaileditstart";
  private static final String ALERTSERVERMAILEDITGETCANCEL = "/regioalert/servermaileditinput/getcancel";
  private static final String ALERTTARGETLISTURL = "/regioalert/targetliststart";
  private static final String ALERTTARGETLISTNAVIBACK = "/regioalert/targetlistnavi/back";
  private static final String ALERTTARGETLISTNAVINEW = "/regioalert/targetlistnavi/new";
  /**
   * The last segment only fills the row key slot of the row action path. The 'new' branch of
   * alertTargetListRowAction never reads the name.
   */
  private static final String ALERTTARGETLISTNEW = "/regioalert/targetlist/new/dummy";
  private static final String ALERTTARGETEDITURL = "/regioalert/targeteditstart";
  private static final String ALERTTARGETEDITGETCANCEL = "/regioalert/targeteditinput/getcancel";
  private static final String ALERTTGTITEMLISTURL = "/regioalert/tgtitemliststart";
  private static final String ALERTTGTITEMLISTNAVIBACK = "/regioalert/tgtitemlistnavi/back";
  private static final String ALERTTGTITEMLISTNAVINEW = "/regioalert/tgtitemlistnavi/new";
  /**
   * The two last segments fill the name and itemname slots of the row action path. The 'new'
   * branch of alertTgtitemListRowAction reads neither.
   */
  private static final String ALERTTGTITEMLISTNEW = "/regioalert/tgtitemlist/new/dummy/dummy";
  private static final String ALERTTGTITEMEDITURL = "/regioalert/tgtitemeditstart";
  private static final String ALERTTGTITEMEDITGETCANCEL = "/regioalert/tgtitemeditinput/getcancel";

  /**
  Constructor for Alert controller<br>
  <br>
  After creating the object, do not set null or other value to ident or logg<br>
  <br>
  @param ident                  The actual Ident parameter<br>
  */
  public AlertController(Ident ident)
  {
    // logg is taken from ident only once, here. With a null ident it stays null, and every handler
    // then goes to the error page.
    this.ident = ident;
    if (this.ident != null) {
      this.logg = this.ident.logg;
    }
  } // public AlertController(Ident ident)

  /**
  Get url "/regioalert/alerthome" for Alert Home view<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. Send to view<br>
  <br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return  Will be the Alert Home view after getting data (ModelAndView)<br>
  */
  public ModelAndView alertHome(HttpSession session, HttpServletRequest request) throws Exception
  {
    // Each handler opens with guards like these and sends a missing collaborator or argument to
    // the error page. logg is tested before the first log line, and au only after it.
    if (this.ident == null) return new ModelAndView("redirect:/error");
    if (this.logg == null) return new ModelAndView("redirect:/error");
    if (session == null) return new ModelAndView("redirect:/error");
    if (request == null) return new ModelAndView("redirect:/error");

    this.logg.alert("start");
    if (this.ident.au == null) return new ModelAndView("redirect:/error");

    // Every handler calls au.check with the same arguments before doing any work. When a redirect
    // is demanded, ModelAndView handlers use getGotomodel and View handlers use getGotoview,
    // matching their return type.
    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new ModelAndView(webid.getGotomodel());
    }

    ModelAndView model = new ModelAndView("regio/AlertHome");

    webid.addNaviItem(this.ident.ws.wback, "/user/home"); // left arrow for "Back"
    model.addObject("webid", webid);
    model.addObject("logg", this.ident.logg);
    model.addObject("currentpage", TextUtil.text("ALERTHOME"));
    model.addObject("ident", this.ident);

    this.logg.alert("calling JSP regio/AlertHome");
    return model;
  } // public ModelAndView alertHome(HttpSession session, HttpServletRequest request)

  /**
  Navigation for Alert Home view<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. Send to view<br>
  <br>
  @param action                 'servers' for Alert Server List<br>
                                'targets' for Alert Target List<br>
                                'tgtitems' for Alert Target Item List<br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return Will redirect to appropriate navigation item (View)<br>
  */
  public View alertHomeNavi(String action, HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new RedirectView("/error", true, false);
    if (this.logg == null) return new RedirectView("/error", true, false);
    if (action == null) return new RedirectView("/error", true, false);
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);

    this.logg.alert("start, action " + action);
    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    // A String switch compares with equals and is case sensitive. action is tested for null above,
    // because switching on null throws NullPointerException.
    switch (action) {
      case "servers":
        return new RedirectView(ALERTSERVERLISTURL, true, false);
      case "targets":
        return new RedirectView(ALERTTARGETLISTURL, true, false);
      case "tgtitems":
        return new RedirectView(ALERTTGTITEMLISTURL, true, false);
      default:
        return new RedirectView("/error", true, false);
    } // switch for navi item
  } // public View alertHomeNavi(String action, HttpSession session, HttpServletRequest request)

  /**
  Get url "serverliststart" for Alert Server List<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Get Alert Server list form<br>
  2. Redirect to Webid de check<br>
  3. Send form to model<br>
  4. Send to view<br>
  <br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return  Will be the Alert Server List view after getting data (ModelAndView)<br>
  */
  public ModelAndView alertServerListStart(HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new ModelAndView("redirect:/error");
    if (this.ident.alertUtil == null) return new ModelAndView("redirect:/error");
    if (this.logg == null) return new ModelAndView("redirect:/error");
    if (session == null) return new ModelAndView("redirect:/error");
    if (request == null) return new ModelAndView("redirect:/error");

    ModelAndView model = new ModelAndView("regio/AlertServerList");

    this.logg.alert("start");
    if (this.ident.au == null) return new ModelAndView("redirect:/error");

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new ModelAndView(webid.getGotomodel());
    }

    // A null list becomes an empty one, so the page can always iterate it.
    ArrayList<AlertServerListForm> aslist = this.ident.alertUtil.getServerList();
    if (aslist == null) {
      aslist = new ArrayList<AlertServerListForm>();
    }

    webid.addNaviItem(this.ident.ws.wback, ALERTSERVERLISTNAVIBACK); // left arrow for "Back"
    webid.addNaviItem(this.ident.ws.wnew + " Mail Server", ALERTSERVERLISTNAVINEWMAIL); // empty document for "New"
    webid.addNaviItem(this.ident.ws.walerttest, ALERTSERVERLISTNAVITEST); // balance for "Test"

    // logg and ident are passed to every view together with webid and the page title.
    model.addObject("webid", webid);
    model.addObject("logg", this.ident.logg);
    model.addObject("aslist", aslist);
    model.addObject("currentpage", TextUtil.text("ALERTSERVERLISTHEADER"));
    model.addObject("ident", this.ident);

    this.logg.alert("calling JSP regio/AlertServerList");
    return model;
  } // public ModelAndView alertServerListStart(HttpSession session, HttpServletRequest request)

  /**
  Get url "targetliststart" for Alert Target List<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Get Alert Target list form<br>
  2. Redirect to Webid de check<br>
  3. Send form to model<br>
  4. Send to view<br>
  <br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return  Will be the Alert Target List view after getting data (ModelAndView)<br>
  */
  public ModelAndView alertTargetListStart(HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new ModelAndView("redirect:/error");
    if (this.ident.alertUtil == null) return new ModelAndView("redirect:/error");
    if (this.logg == null) return new ModelAndView("redirect:/error");
    if (session == null) return new ModelAndView("redirect:/error");
    if (request == null) return new ModelAndView("redirect:/error");

    ModelAndView model = new ModelAndView("regio/AlertTargetList");

    this.logg.alert("start");
    if (this.ident.au == null) return new ModelAndView("redirect:/error");

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new ModelAndView(webid.getGotomodel());
    }

    try {
      // The filter from the selection form is read once and then removed. It applies only to the
      // first list view after the OK post, and a reload or later visit uses a fresh AlertTarget
      // instead.
      Object ato = session.getAttribute("alerttargetselform");
      AlertTarget at = null;
      // instanceof turns both a missing attribute and an object of another type into null, so
      // either case falls back to the default filter.
      if (ato instanceof AlertTarget) at = (AlertTarget) ato;
      if (at == null) {
        at = new AlertTarget();
      } else {
        session.removeAttribute("alerttargetselform");
      }

      // A null list becomes an empty one, so the page can always iterate it. The list is filtered
      // by the name and description of the selection object.
      ArrayList<AlertTargetListForm> atlist = this.ident.alertUtil.getTargetList(at.getName(), at.getDescription());
      if (atlist == null) {
        atlist = new ArrayList<AlertTargetListForm>();
      }

      webid.addNaviItem(this.ident.ws.wback, ALERTTARGETLISTNAVIBACK); // left arrow for "Back"
      webid.addNaviItem(this.ident.ws.wnew, ALERTTARGETLISTNAVINEW); // empty document for "New"

      model.addObject("webid", webid);
      model.addObject("logg", this.ident.logg);
      // The filter object also goes to the model, so the selection inputs show the values just
      // used.
      model.addObject("at", at);
      model.addObject("atlist", atlist);
      model.addObject("currentpage", TextUtil.text("ALERTTARGETLISTHEADER"));
      model.addObject("ident", this.ident);

      this.logg.alert("calling JSP regio/AlertTargetList");
    } catch (Exception e) { }

    // This line is also reached after an exception caught above. The model then holds only the
    // objects added before it.
    return model;
  } // public ModelAndView alertTargetListStart(HttpSession session, HttpServletRequest request)

  /**
  Get url "tgtitemliststart" for Alert Target Item List<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Get Alert Target Item list form<br>
  2. Redirect to Webid de check<br>
  3. Send form to model<br>
  4. Send to view<br>
  <br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return  Will be the Alert Target Item List view after getting data (ModelAndView)<br>
  */
  public ModelAndView alertTgtitemListStart(HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new ModelAndView("redirect:/error");
    if (this.ident.alertUtil == null) return new ModelAndView("redirect:/error");
    if (this.logg == null) return new ModelAndView("redirect:/error");
    if (session == null) return new ModelAndView("redirect:/error");
    if (request == null) return new ModelAndView("redirect:/error");

    ModelAndView model = new ModelAndView("regio/AlertTgtitemList");

    this.logg.alert("start");
    if (this.ident.au == null) return new ModelAndView("redirect:/error");

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new ModelAndView(webid.getGotomodel());
    }

    try {
      // The filter from the selection form is read once and then removed. It applies only to the
      // first list view after the OK post, and a reload or later visit uses a fresh AlertTarget
      // Item instead.
      Object atio = session.getAttribute("alerttgtitemselform");
      AlertTgtItem ati = null;
      if (atio instanceof AlertTgtItem) ati = (AlertTgtItem) atio;
      if (ati == null) {
        ati = new AlertTgtItem();
      } else {
        session.removeAttribute("alerttgtitemselform");
      }

      // The list is filtered by four fields of the selection object: name, itemname, aitype and
      // value.
      ArrayList<AlertTgtitemListForm> atilist = this.ident.alertUtil.getTgtitemList(ati.getName(), ati.getItemname(), ati.getAitype(), ati.getValue());
      if (atilist == null) {
        atilist = new ArrayList<AlertTgtitemListForm>();
      }

      webid.addNaviItem(this.ident.ws.wback, ALERTTGTITEMLISTNAVIBACK); // left arrow for "Back"
      webid.addNaviItem(this.ident.ws.wnew, ALERTTGTITEMLISTNAVINEW); // empty document for "New"

      model.addObject("webid", webid);
      model.addObject("logg", this.ident.logg);
      model.addObject("ati", ati);
      model.addObject("atilist", atilist);
      model.addObject("currentpage", TextUtil.text("ALERTTGTITEMLISTHEADER"));
      model.addObject("ident", this.ident);

      this.logg.alert("calling JSP regio/AlertTgtitemList");
    } catch (Exception e) { }

    // This line is also reached after an exception caught above. The model then holds only the
    // objects added before it.
    return model;
  } // public ModelAndView alertTgtitemListStart(HttpSession session, HttpServletRequest request)

  /**
  Get url "/serverlistnavi/{id}" for Alert Server List navigation<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. Send to view<br>
  <br>
  @param action                 'back' for get alert home<br>
                                'newmail' for new Mail server<br>
                                'test' for send test message to target ALERTTEST<br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return Will redirect to appropriate navigation item (View)<br>
  */
  public View alertServerListNavi(String action, HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new RedirectView("/error", true, false);
    if (this.ident.alertUtil == null) return new RedirectView("/error", true, false);
    if (this.logg == null) return new RedirectView("/error", true, false);
    if (action == null) return new RedirectView("/error", true, false);
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);

    this.logg.alert("start, action " + action);
    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    switch (action) {
      case "test":
        // The test message is requested before the redirect, and the user lands back on the server
        // list.
        this.ident.alertUtil.sendTestMessage();
        return new RedirectView(ALERTSERVERLISTURL, true, false);
      case "back":
        return new RedirectView(ALERTHOMEURL, true, false);
      case "newmail":
        return new RedirectView(ALERTSERVERLISTNEWMAIL, true, false);
      default:
        return new RedirectView("/error", true, false);
    } // switch for navi item
  } // public View alertServerListNavi(String action, HttpSession session, HttpServletRequest request)

  /**
  Get url "/targetlistnavi/{id}" for Alert Target List navigation<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. Send to view<br>
  <br>
  @param action                 'back' for get alert home<br>
                                'new' for new Alert Target<br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return Will redirect to appropriate navigation item (View)<br>
  */
  public View alertTargetListNavi(String action, HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new RedirectView("/error", true, false);
    if (this.logg == null) return new RedirectView("/error", true, false);
    if (action == null) return new RedirectView("/error", true, false);
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);

    this.logg.alert("start, action " + action);
    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    switch (action) {
      case "back":
        return new RedirectView(ALERTHOMEURL, true, false);
      case "new":
        return new RedirectView(ALERTTARGETLISTNEW, true, false);
      default:
        return new RedirectView("/error", true, false);
    } // switch for navi item
  } // public View alertTargetListNavi(String action, HttpSession session, HttpServletRequest request)

  /**
  Get url "/tgtitemlistnavi/{id}" for Alert Target Item List navigation<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. Send to view<br>
  <br>
  @param action                 'back' for get alert home<br>
                                'new' for new Alert Target Item<br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return Will redirect to appropriate navigation item (View)<br>
  */
  public View alertTgtitemListNavi(String action, HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new RedirectView("/error", true, false);
    if (this.logg == null) return new RedirectView("/error", true, false);
    if (action == null) return new RedirectView("/error", true, false);
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);

    this.logg.alert("start, action " + action);
    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    switch (action) {
      case "back":
        return new RedirectView(ALERTHOMEURL, true, false);
      case "new":
        return new RedirectView(ALERTTGTITEMLISTNEW, true, false);
      default:
        return new RedirectView("/error", true, false);
    } // switch for navi item
  } // public View alertTgtitemListNavi(String action, HttpSession session, HttpServletRequest request)

  /**
  Alert Target list selection form input<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. We must have the current form<br>
  3. Set wanted session attributes<br>
  4. Send to view (RedirectView)<br>
  <br>
  @param action                 'ok' for getting the actual alert Target selection form<br>
  @param at                     The actual Alert Target selection form<br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return  Will be the Alert Target List view after getting ModelAndView parameter (View)<br>
  */
  public View alertTargetListSelFormInput(String action, AlertTarget at, HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new RedirectView("/error", true, false);
    if (this.logg == null) return new RedirectView("/error", true, false);
    if (action == null) return new RedirectView("/error", true, false);
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);
    if (at == null) return new RedirectView("/error", true, false);
    String target = ALERTTARGETLISTURL;

    this.logg.user("start action = " + action);

    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    // Any action other than "ok" goes to the error page without storing the filter.
    if (!action.equals("ok")) {
      this.logg.alert("wrong action");
      return new RedirectView("/error", true, false);
    }

    // The filter reaches the list start page through the session rather than the redirect URL.
    // That page removes it after one use.
    session.setAttribute("alerttargetselform", at);
    return new RedirectView(target, true, false);
  } // public View alertTargetListSelFormInput(String action, AlertTarget at, HttpSession session, HttpServletRequest request)

  /**
  Alert Target Item list selection form input<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. We must have the current form<br>
  3. Set wanted session attributes<br>
  4. Send to view (RedirectView)<br>
  <br>
  @param action                 'ok' for getting the actual alert Target Item selection form<br>
  @param ati                    The actual Alert Target Item selection form<br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return  Will be the Alert Target Item List view after getting ModelAndView parameter (View)<br>
  */
  public View alertTgtitemListSelFormInput(String action, AlertTgtItem ati, HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new RedirectView("/error", true, false);
    if (this.logg == null) return new RedirectView("/error", true, false);
    if (action == null) return new RedirectView("/error", true, false);
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);
    if (ati == null) return new RedirectView("/error", true, false);
    String target = ALERTTGTITEMLISTURL;

    this.logg.user("start action = " + action);

    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    if (!action.equals("ok")) {
      this.logg.alert("wrong action");
      return new RedirectView("/error", true, false);
    }

    // The filter reaches the list start page through the session rather than the redirect URL.
    // That page removes it after one use.
    session.setAttribute("alerttgtitemselform", ati);
    return new RedirectView(target, true, false);
  } // public View alertTgtitemListSelFormInput(String action, AlertTgtItem ati, HttpSession session, HttpServletRequest request)

  /**
  Alert Server List row action<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. Send to view<br>
  <br>
  @param action                 'edit' for edit this alert server<br>
                                'newmail' for new mail server<br>
                                'copy' for copy this alert server<br>
                                'delete' for delete this alert server<br>
  @param name                   The name of the Alert Server (row key)<br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return Will redirect to appropriate navigation item (View)<br>
  */
  public View alertServerListRowAction(String action, String name, HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new RedirectView("/error", true, false);
    if (this.ident.alertUtil == null) return new RedirectView("/error", true, false);
    if (this.logg == null) return new RedirectView("/error", true, false);
    if (action == null) return new RedirectView("/error", true, false);
    if (name == null) return new RedirectView("/error", true, false);
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);

    String target = "";
    AlertServerComplete asc = new AlertServerComplete();

    this.logg.alert("start action = " + action + ", name = " + name);
    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    switch (action) {
      case "newmail":
        asc = this.ident.alertUtil.getServer("");
        // The blank record from getServer("") gets the name "NEW". The edit form shows it until
        // the user types a real name.
        asc.getHeader().setName("NEW");
        // 'newmail' is stored as action "new", the same value a copy produces, so the edit page
        // and the later save treat both as an insert of a record named "NEW".
        action = "new";
        target = ALERTSERVERMAILEDITURL;
        break;
      case "edit":
        // do not break
      case "copy":
        asc = this.ident.alertUtil.getServer(name);
        // A null result and a record without a name both count as not found.
        if ((asc == null) || (asc.getHeader() == null) || (asc.getHeader().getName() == null) || asc.getHeader().getName().equals("")) {
          this.logg.alert("alert server not found");
          return new RedirectView("/error", true, false);
        }
        if (action.equals("copy")) {
          this.logg.alert("action is COPY, change to NEW and prepare form");
          // A copy becomes an insert. The action turns into "new", the name into "NEW" and the
          // description is cleared, while every other field keeps the copied values. Because
          // action is reassigned here, the value stored in the session below is "new", never
          // "copy".
          action = "new";
          asc.getHeader().setName("NEW");
          asc.getHeader().setDescription("");
        }
        // Only servers of type "MAIL" have an edit page. Any other type goes to the error page,
        // for edit and copy alike.
        switch (asc.getHeader().getAstype()) {
          case "MAIL":
            target = ALERTSERVERMAILEDITURL;
            break;
         default:
           this.logg.alert("Bad server type: " + asc.getHeader().getAstype());
           return new RedirectView("/error", true, false);
        } // switch for server type
        break;
      case "delete":
        asc = this.ident.alertUtil.getServer(name);
        // A null result and a record without a name both count as not found. The record must exist
        // before it is deleted.
        if ((asc == null) || (asc.getHeader() == null) || (asc.getHeader().getName() == null) || asc.getHeader().getName().equals("")) {
          this.logg.alert("alert server not found");
          return new RedirectView("/error", true, false);
        }
        // A server is deleted by passing the whole record, while targets and target items are
        // deleted by key. The info text is queued in the session and shown on the next page.
        this.ident.alertUtil.deleteServer(asc, webid);
        this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("ALERTSERVERDELETED"));
        target = ALERTSERVERLISTURL; // Redirect to Alert Server List again
        break;
      default:
        return new RedirectView("/error", true, false);
    } // switch for action item

    // These session attributes are the only hand-off to the edit start page after the redirect.
    // "action" is a single key shared with the target and target item pages, so a row action on
    // one of them replaces the value stored by another. The delete branch also reaches this point,
    // so the deleted record and the action "delete" stay in the session.
    try {
      session.setAttribute("asc", asc);
      session.setAttribute("action", action);
    } catch(Exception e) { }

    this.logg.alert("Redirect to " + target);
    return new RedirectView(target, true, false);
  } // public View alertServerListRowAction(String action, String name, HttpSession session, HttpServletRequest request)

  /**
  Alert Target List row action<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. Send to view<br>
  <br>
  @param action                 'edit' for edit this alert target<br>
                                'new' for new target<br>
                                'copy' for copy this alert target<br>
                                'delete' for delete this alert target<br>
  @param name                   The name of the Alert Target (row key)<br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return Will redirect to appropriate navigation item (View)<br>
  */
  public View alertTargetListRowAction(String action, String name, HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new RedirectView("/error", true, false);
    if (this.ident.alertUtil == null) return new RedirectView("/error", true, false);
    if (this.logg == null) return new RedirectView("/error", true, false);
    if (action == null) return new RedirectView("/error", true, false);
    if (name == null) return new RedirectView("/error", true, false);
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);

    String target = "";
    AlertTarget at = new AlertTarget();

    this.logg.alert("start action = " + action + ", name = " + name);
    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    switch (action) {
      case "new":
        // A new target starts from the blank record of getTarget(""), named "NEW". The action
        // "new" is stored unchanged.
        at = this.ident.alertUtil.getTarget("");
        at.setName("NEW");        
        target = ALERTTARGETEDITURL;
        break;
      case "edit":
        // do not break
      case "copy":
        at = this.ident.alertUtil.getTarget(name);
        if ((at == null) || (at.getName() == null) || at.getName().equals("")) {
          this.logg.alert("alert target not found");
          return new RedirectView("/error", true, false);
        }
        // A copied target becomes an insert named "NEW" with an empty description. All other
        // fields come from the copied target.
        if (action.equals("copy")) {
          this.logg.alert("action is COPY, change to NEW and prepare form");
          action = "new";
          at.setName("NEW");
          at.setDescription("");
        }
        target = ALERTTARGETEDITURL;
        break;
      case "delete":
        at = this.ident.alertUtil.getTarget(name);
        if ((at == null) || (at.getName() == null) || at.getName().equals("")) {
          this.logg.alert("alert target not found");
          return new RedirectView("/error", true, false);
        }
        // The target is deleted by the name of the loaded record, after the lookup above has
        // confirmed it exists.
        this.ident.alertUtil.deleteTarget(at.getName(), webid);
        this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("ALERTTARGETDELETED"));
        target = ALERTTARGETLISTURL; // Redirect to Alert Target List again
        break;
      default:
        return new RedirectView("/error", true, false);
    } // switch for action item

    try {
      session.setAttribute("at", at);
      session.setAttribute("action", action);
    } catch(Exception e) { }

    this.logg.alert("Redirect to " + target);
    return new RedirectView(target, true, false);
  } // public View alertTargetListRowAction(String action, String name, HttpSession session, HttpServletRequest request)

  /**
  Alert Target Item List row action<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. Send to view<br>
  <br>
  @param action                 'edit' for edit this alert target item<br>
                                'new' for new target item<br>
                                'copy' for copy this alert target item<br>
                                'delete' for delete this alert target item<br>
  @param name                   The name of the Alert Target Item (row key) (target)<br>
  @param itemname               The itemname of the Alert Target Item (row key) (itemname)<br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return Will redirect to appropriate navigation item (View)<br>
  */
  public View alertTgtitemListRowAction(String action, String name, String itemname, HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new RedirectView("/error", true, false);
    if (this.ident.alertUtil == null) return new RedirectView("/error", true, false);
    if (this.logg == null) return new RedirectView("/error", true, false);
    if (action == null) return new RedirectView("/error", true, false);
    if (name == null) return new RedirectView("/error", true, false);
    if (itemname == null) return new RedirectView("/error", true, false);
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);

    String target = "";
    AlertTgtItem ati = new AlertTgtItem();

    this.logg.alert("start action = " + action + ", name = " + name + ", itemname = " + itemname);
    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    switch (action) {
      case "new":
        // A new item starts from the blank record of getTgtitem("", ""), with both keys set to
        // "NEW".
        ati = this.ident.alertUtil.getTgtitem("", "");
        ati.setName("NEW");
        ati.setItemname("NEW");
        target = ALERTTGTITEMEDITURL;
        break;
      case "edit":
        // do not break
      case "copy":
        ati = this.ident.alertUtil.getTgtitem(name, itemname);
        // Only the target name decides not found. The itemname of the loaded record is not tested.
        if ((ati == null) || (ati.getName() == null) || ati.getName().equals("")) {
          this.logg.alert("alert target item not found");
          return new RedirectView("/error", true, false);
        }
        // A copied target item keeps its target name, so the copy belongs to the same target. Only
        // the itemname becomes "NEW", and the action becomes "new" so the save inserts it.
        if (action.equals("copy")) {
          this.logg.alert("action is COPY, change to NEW and prepare form");
          action = "new";
          ati.setItemname("NEW");
        }
        target = ALERTTGTITEMEDITURL;
        break;
      case "delete":
        ati = this.ident.alertUtil.getTgtitem(name, itemname);
        if ((ati == null) || (ati.getName() == null) || ati.getName().equals("")) {
          this.logg.alert("alert target item not found");
          return new RedirectView("/error", true, false);
        }
        // The item is deleted by target name and item name, both taken from the loaded record.
        this.ident.alertUtil.deleteTgtItem(ati.getName(), ati.getItemname(), webid);
        this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("ALERTTGTITEMDELETED"));
        target = ALERTTGTITEMLISTURL; // Redirect to Alert Target Item List again
        break;
      default:
        return new RedirectView("/error", true, false);
    } // switch for action item

    try {
      session.setAttribute("ati", ati);
      session.setAttribute("action", action);
    } catch(Exception e) { }

    this.logg.alert("Redirect to " + target);
    return new RedirectView(target, true, false);
  } // public View alertTgtitemListRowAction(String action, String name, String itemname, HttpSession session, HttpServletRequest request)

  /**
  Get url "regioalert/servermaileditstart" for Mail Server Edit view<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Get Mail Server edit form from session<br>
  2. Redirect to Webid de check<br>
  3. Send form to model<br>
  4. Send to view (ModelAndView)<br>
  <br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return Will be the Mail Server edit view after getting data (ModelAndView)<br>
  */
  public ModelAndView alertServerMailEditStart(HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new ModelAndView("redirect:/error");
    if (this.ident.alertUtil == null) return new ModelAndView("redirect:/error");
    if (this.logg == null) return new ModelAndView("redirect:/error");
    if (session == null) return new ModelAndView("redirect:/error");
    if (request == null) return new ModelAndView("redirect:/error");

    ModelAndView model = new ModelAndView("regio/AlertServerMailEdit");

    this.logg.alert("start");
    if (this.ident.au == null) return new ModelAndView("redirect:/error");

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new ModelAndView(webid.getGotomodel());
    }

    try {
      // The record and action are read from the session where the row action or a failed form post
      // left them. They are not removed here, so reloading the page shows the same form again.
      Object asco = session.getAttribute("asc");
      AlertServerComplete asc = null;
      if (asco instanceof AlertServerComplete) asc = (AlertServerComplete) asco;
      if (asc == null) {
        this.logg.alert("asc not received from session");
        return new ModelAndView("redirect:/error");
      }

      Object actiono = session.getAttribute("action");
      String action = null;
      if (actiono instanceof String) action = (String) actiono;
      if (action == null) {
        this.logg.user("action not received from session");
        return new ModelAndView("redirect:/error");
      }

      // The session keeps the AlertServerComplete. The form object for the page is rebuilt from it
      // on every visit, including after a failed post.
      AlertServerMailEditForm asmf = this.ident.alertUtil.copyServerToMailServerEditForm(asc);
      // A TreeMap keeps the charset choices sorted by key.
      TreeMap<String, String> charsets = this.ident.alertUtil.listOfCharsets();

      webid.addNaviItem(this.ident.ws.wback, ALERTSERVERMAILEDITGETCANCEL); // left arrow for "Back"

      model.addObject("webid", webid);
      model.addObject("asmf", asmf);
      model.addObject("charsets", charsets);
      // The action taken from the session goes to the page along with the form.
      model.addObject("action", action);
      model.addObject("logg", this.ident.logg);
      model.addObject("currentpage", TextUtil.text("ALERTSERVERMAILEDIT"));
      model.addObject("ident", this.ident);
    } catch(IllegalStateException e) { }

    return model;
  } // public ModelAndView alertServerMailEditStart(HttpSession session, HttpServletRequest request)

  /**
  Get url "regioalert/targeteditstart" for Alert Target Edit view<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Get Alert Target edit form from session<br>
  2. Redirect to Webid de check<br>
  3. Send form to model<br>
  4. Send to view (ModelAndView)<br>
  <br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return Will be the Alert Target edit view after getting data (ModelAndView)<br>
  */
  public ModelAndView alertTargetEditStart(HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new ModelAndView("redirect:/error");
    if (this.ident.alertUtil == null) return new ModelAndView("redirect:/error");
    if (this.logg == null) return new ModelAndView("redirect:/error");
    if (session == null) return new ModelAndView("redirect:/error");
    if (request == null) return new ModelAndView("redirect:/error");

    ModelAndView model = new ModelAndView("regio/AlertTargetEdit");

    this.logg.alert("start");
    if (this.ident.au == null) return new ModelAndView("redirect:/error");

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new ModelAndView(webid.getGotomodel());
    }

    try {
      // The target and action are read from the session where the row action or a failed form post
      // left them. They are not removed here, so reloading the page shows the same form again.
      Object ato = session.getAttribute("at");
      AlertTarget at = null;
      if (ato instanceof AlertTarget) at = (AlertTarget) ato;
      if (at == null) {
        this.logg.alert("at not received from session");
        return new ModelAndView("redirect:/error");
      }

      Object actiono = session.getAttribute("action");
      String action = null;
      if (actiono instanceof String) action = (String) actiono;
      if (action == null) {
        this.logg.user("action not received from session");
        return new ModelAndView("redirect:/error");
      }

      webid.addNaviItem(this.ident.ws.wback, ALERTTARGETEDITGETCANCEL); // left arrow for "Back"

      model.addObject("webid", webid);
      model.addObject("at", at);
      model.addObject("action", action);
      model.addObject("logg", this.ident.logg);
      model.addObject("currentpage", TextUtil.text("ALERTTARGETEDIT"));
      model.addObject("ident", this.ident);
    } catch(IllegalStateException e) { }

    return model;
  } // public ModelAndView alertTargetEditStart(HttpSession session, HttpServletRequest request)

  /**
  Get url "regioalert/tgtitemeditstart" for Target Item Edit view<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Get Alert Target Item edit form from session<br>
  2. Redirect to Webid de check<br>
  3. Send form to model<br>
  4. Send to view (ModelAndView)<br>
  <br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return Will be the Target Item edit view after getting data (ModelAndView)<br>
  */
  public ModelAndView alertTgtitemEditStart(HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new ModelAndView("redirect:/error");
    if (this.ident.alertUtil == null) return new ModelAndView("redirect:/error");
    if (this.logg == null) return new ModelAndView("redirect:/error");
    if (session == null) return new ModelAndView("redirect:/error");
    if (request == null) return new ModelAndView("redirect:/error");

    ModelAndView model = new ModelAndView("regio/AlertTgtitemEdit");

    this.logg.alert("start");
    if (this.ident.au == null) return new ModelAndView("redirect:/error");

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new ModelAndView(webid.getGotomodel());
    }

    try {
      // The item and action are read from the session where the row action or a failed form post
      // left them. They are not removed here, so reloading the page shows the same form again.
      Object ato = session.getAttribute("ati");
      AlertTgtItem ati = null;
      if (ato instanceof AlertTgtItem) ati = (AlertTgtItem) ato;
      if (ati == null) {
        this.logg.alert("ati not received from session");
        return new ModelAndView("redirect:/error");
      }

      Object actiono = session.getAttribute("action");
      String action = null;
      if (actiono instanceof String) action = (String) actiono;
      if (action == null) {
        this.logg.user("action not received from session");
        return new ModelAndView("redirect:/error");
      }

      // Both choice lists are TreeMaps, so their entries come sorted by key.
      TreeMap<String, String> aitypes = this.ident.alertUtil.listOfItemTypes();
      TreeMap<String, String> targets = this.ident.alertUtil.listOfTargets();

      webid.addNaviItem(this.ident.ws.wback, ALERTTGTITEMEDITGETCANCEL); // left arrow for "Back"

      model.addObject("webid", webid);
      model.addObject("ati", ati);
      model.addObject("aitypes", aitypes);
      model.addObject("targets", targets);
      model.addObject("action", action);
      model.addObject("logg", this.ident.logg);
      model.addObject("currentpage", TextUtil.text("ALERTTGTITEMEDIT"));
      model.addObject("ident", this.ident);
    } catch(IllegalStateException e) { }

    return model;
  } // public ModelAndView alertTgtitemEditStart(HttpSession session, HttpServletRequest request)

  /**
  Get url "regioalert/servermaileditinput/getcancel" for Mail Server Edit cancel<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. Remove Mail Server edit data from session<br>
  3. Send to view (RedirectView)<br>
  <br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return  Will send to the Alert Server List view (View)<br>
  */
  public View alertServerMailEditFormInputGet(HttpSession session, HttpServletRequest request) throws Exception
  {
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);
    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    try {
      // Cancel from the back arrow clears the edit state. A later edit start without a new row
      // action then finds no record and goes to the error page.
      session.removeAttribute("asc");
      session.removeAttribute("action");
    } catch(IllegalStateException e) { }

    return new RedirectView(ALERTSERVERLISTURL, true, false);
  } // public View alertServerMailEditFormInputGet(HttpSession session, HttpServletRequest request)

  /**
  Get url "regioalert/targeteditinput/getcancel" for Target Edit cancel<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. Remove Alert Target edit data from session<br>
  3. Send to view (RedirectView)<br>
  <br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return  Will send to the Alert Target List view (View)<br>
  */
  public View alerttargetEditFormInputGet(HttpSession session, HttpServletRequest request) throws Exception
  {
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);
    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    try {
      // Cancel from the back arrow clears the edit state. A later edit start without a new row
      // action then finds no target and goes to the error page.
      session.removeAttribute("at");
      session.removeAttribute("action");
    } catch(IllegalStateException e) { }

    return new RedirectView(ALERTTARGETLISTURL, true, false);
  } // public View alerttargetEditFormInputGet(HttpSession session, HttpServletRequest request)

  /**
  Get url "regioalert/tgtitemeditinput/getcancel" for Alert Target Item Edit cancel<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. Remove Alert Target Item edit data from session<br>
  3. Send to view (RedirectView)<br>
  <br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return  Will send to the Alert Target Item List view (View)<br>
  */
  public View alerttgtitemEditFormInputGet(HttpSession session, HttpServletRequest request) throws Exception
  {
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);
    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    try {
      // Cancel from the back arrow clears the edit state. A later edit start without a new row
      // action then finds no item and goes to the error page.
      session.removeAttribute("ati");
      session.removeAttribute("action");
    } catch(IllegalStateException e) { }

    return new RedirectView(ALERTTGTITEMLISTURL, true, false);
  } // public View alerttgtitemEditFormInputGet(HttpSession session, HttpServletRequest request)

  /**
  Get url "regioalert/servermaileditinput/{id}" for Mail Server Edit Form post<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. Testing the form (data checking)<br>
  3. Save the Alert Server form<br>
  4. Redirect to Alert Server List (View)<br>
  <br>
  @param action                 'cancel' for do not save the form<br>
                                'ok' for saving the form<br>
  @param asmf                   The actual edit form<br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return  Will redirect to appropriate navigation item (View)<br>
  */
  public View alertServerMailEditFormInput (String action, AlertServerMailEditForm asmf, HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new RedirectView("/error", true, false);
    if (this.ident.alertUtil == null) return new RedirectView("/error", true, false);
    if (this.ident.jspUtil == null) return new RedirectView("/error", true, false);
    if (this.logg == null) return new RedirectView("/error", true, false);
    if (action == null) return new RedirectView("/error", true, false);
    if (asmf == null) return new RedirectView("/error", true, false);
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);

    this.logg.alert("start action = " + action);
    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    try {
      switch (action) {
        // Cancel drops the edit state without saving. The submitted form is ignored.
        case "cancel":
          session.removeAttribute("asc");
          session.removeAttribute("action");
          return new RedirectView(ALERTSERVERLISTURL, true, false);
        case "ok":
          AlertServerComplete asc = this.ident.alertUtil.copyMailServerEditFormToServer(asmf);
          // The converted record goes into the session before any check. A failed check or save
          // then reopens the edit page with what the user entered rather than the stored record.
          session.setAttribute("asc", asc);
          // The original action ("new" or "edit", left by the row action) tells check and save
          // whether this is an insert or an update. It stays in the session on every error path,
          // so a resubmit from the reopened page keeps the same mode.
          Object oriactiono = session.getAttribute("action");
          String oriaction = null;
          if (oriactiono instanceof String) oriaction = (String) oriactiono;
          if (oriaction == null) {
            this.logg.alert("original action not received from session");
            return new RedirectView("/error", true, false);
          }
          // Check and save both return an empty string on success and a message otherwise, and
          // null counts as success. A message is queued as ERROR and the edit page is shown again.
          // The check comes first, so nothing is saved from a form that fails it.
          String checkform = this.ident.alertUtil.checkServerMailForm(asmf, oriaction);
          if (checkform == null) checkform = "";
          if (!checkform.equals("")) {
            this.logg.alert("Problem with checking the server edit form");
            this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
            return new RedirectView(ALERTSERVERMAILEDITURL, true, false);
          }
          checkform =  this.ident.alertUtil.saveServer(asc, oriaction, webid);
          if (checkform == null) checkform = "";
          if (!checkform.equals("")) {
            this.logg.alert("Problem saving the server");
            this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
            return new RedirectView(ALERTSERVERMAILEDITURL, true, false);
          }
          // "asc" and "action" are removed only after a successful save. After that, an edit start
          // reached without a new row action finds no record and goes to the error page.
          this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("ALERTSERVERSAVED"));
          session.removeAttribute("asc");
          session.removeAttribute("action");
          return new RedirectView(ALERTSERVERLISTURL, true, false);
        default:
          this.logg.user("wrong action");
          return new RedirectView("/error", true, false);
      } // switch action
    } catch (IllegalStateException e) {
      return new RedirectView("/error", true, false);
    }
  } // public View alertServerMailEditFormInput (String action, AlertServerMailEditForm asmf, HttpSession session, HttpServletRequest request)

  /**
  Get url "regioalert/targeteditinput/{id}" for Target Edit Form post<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. Testing the form (data checking)<br>
  3. Save the Alert Target form<br>
  4. Redirect to Alert Target List (View)<br>
  <br>
  @param action                 'cancel' for do not save the form<br>
                                'ok' for saving the form<br>
  @param at                     The actual edit form<br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return  Will redirect to appropriate navigation item (View)<br>
  */
  public View alertTargetEditFormInput (String action, AlertTarget at, HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new RedirectView("/error", true, false);
    if (this.ident.alertUtil == null) return new RedirectView("/error", true, false);
    if (this.ident.jspUtil == null) return new RedirectView("/error", true, false);
    if (this.logg == null) return new RedirectView("/error", true, false);
    if (action == null) return new RedirectView("/error", true, false);
    if (at == null) return new RedirectView("/error", true, false);
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);

    this.logg.alert("start action = " + action);
    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    // The submitted form replaces the session copy before the switch, so a failed check or save
    // reopens the edit page with the entered values. Cancel removes it again at once.
    session.setAttribute("at", at);
    try {
      switch (action) {
        case "cancel":
          session.removeAttribute("at");
          session.removeAttribute("action");
          return new RedirectView(ALERTTARGETLISTURL, true, false);
        case "ok":
          Object oriactiono = session.getAttribute("action");
          String oriaction = null;
          if (oriactiono instanceof String) oriaction = (String) oriactiono;
          if (oriaction == null) {
            this.logg.alert("original action not received from session");
            return new RedirectView("/error", true, false);
          }
          String checkform = this.ident.alertUtil.checkTargetForm(at, oriaction);
          if (checkform == null) checkform = "";
          if (!checkform.equals("")) {
            this.logg.alert("Problem with checking the target edit form");
            this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
            return new RedirectView(ALERTTARGETEDITURL, true, false);
          }
          checkform =  this.ident.alertUtil.saveTarget(at, oriaction, webid);
          if (checkform == null) checkform = "";
          if (!checkform.equals("")) {
            this.logg.alert("Problem saving the target");
            this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
            return new RedirectView(ALERTTARGETEDITURL, true, false);
          }
          this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("ALERTTARGETSAVED"));
          session.removeAttribute("at");
          session.removeAttribute("action");
          return new RedirectView(ALERTTARGETLISTURL, true, false);
        default:
          this.logg.user("wrong action");
          return new RedirectView("/error", true, false);
      } // switch action
    } catch (IllegalStateException e) {
      return new RedirectView("/error", true, false);
    }
  } // public View alertTargetEditFormInput (String action, AlertTarget at, HttpSession session, HttpServletRequest request)

  /**
  Get url "regioalert/tgtitemeditinput/{id}" for Target Item Edit Form post<br>
  Interaction with controller in POST, GET, PUT, DELETE...<br>
  <br>
  1. Redirect to Webid de check<br>
  2. Testing the form (data checking)<br>
  3. Save the Alert Target Item form<br>
  4. Redirect to Alert Target Item List (View)<br>
  <br>
  @param action                 'cancel' for do not save the form<br>
                                'ok' for saving the form<br>
  @param ati                    The actual edit form<br>
  @param session                The actual HttpSession parameter<br>
  @param request                The actual HttpServletRequest parameter<br>
  @return  Will redirect to appropriate navigation item (View)<br>
  */
  public View alertTgtitemEditFormInput (String action, AlertTgtItem ati, HttpSession session, HttpServletRequest request) throws Exception
  {
    if (this.ident == null) return new RedirectView("/error", true, false);
    if (this.ident.alertUtil == null) return new RedirectView("/error", true, false);
    if (this.ident.jspUtil == null) return new RedirectView("/error", true, false);
    if (this.logg == null) return new RedirectView("/error", true, false);
    if (action == null) return new RedirectView("/error", true, false);
    if (ati == null) return new RedirectView("/error", true, false);
    if (session == null) return new RedirectView("/error", true, false);
    if (request == null) return new RedirectView("/error", true, false);

    this.logg.alert("start action = " + action);
    if (this.ident.au == null) return new RedirectView("/error", true, false);

    WebId webid = this.ident.au.check(session, request, "", "", "ALERT", "");
    if (webid.getRedirect() == true) {
      return new RedirectView(webid.getGotoview(), true, false);
    }

    // The submitted form replaces the session copy before the switch, so a failed check or save
    // reopens the edit page with the entered values. Cancel removes it again at once.
    session.setAttribute("ati", ati);
    try {
      switch (action) {
        case "cancel":
          session.removeAttribute("ati");
          session.removeAttribute("action");
          return new RedirectView(ALERTTGTITEMLISTURL, true, false);
        case "ok":
          Object oriactiono = session.getAttribute("action");
          String oriaction = null;
          if (oriactiono instanceof String) oriaction = (String) oriactiono;
          if (oriaction == null) {
            this.logg.alert("original action not received from session");
            return new RedirectView("/error", true, false);
          }
          String checkform = this.ident.alertUtil.checkTgtItemForm(ati, oriaction);
          if (checkform == null) checkform = "";
          if (!checkform.equals("")) {
            this.logg.alert("Problem with checking the target item edit form");
            this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
            return new RedirectView(ALERTTGTITEMEDITURL, true, false);
          }
          checkform =  this.ident.alertUtil.saveTgtItem(ati, oriaction, webid);
          if (checkform == null) checkform = "";
          if (!checkform.equals("")) {
            this.logg.alert("Problem saving the target item");
            this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
            return new RedirectView(ALERTTGTITEMEDITURL, true, false);
          }
          this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("ALERTTGTITEMSAVED"));
          session.removeAttribute("ati");
          session.removeAttribute("action");
          return new RedirectView(ALERTTGTITEMLISTURL, true, false);
        default:
          this.logg.user("wrong action");
          return new RedirectView("/error", true, false);
      } // switch action
    } catch (IllegalStateException e) {
      return new RedirectView("/error", true, false);
    }
  } // public View alertTgtitemEditFormInput (String action, AlertTgtItem ati, HttpSession session, HttpServletRequest request)
} // public class AlertController
