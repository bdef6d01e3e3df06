/*
 * Runs the login page and the password-change page, each as a pair: a display method that checks
 * the session with ident.au.check in a PRE mode and builds the view, and an input method that runs
 * a POST mode check and picks a redirect from the submitted action. Error texts cross redirects as
 * the session attribute "ERROR", stored through ident.jspUtil.jspInfoAddToSession. Showing the
 * login page reads and clears that attribute, then replaces the session. Any missing dependency or
 * argument sends the user to /error.
 */
package sygr.pots.app.controller.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.model.form.LoginChangePasswordForm;
import sygr.pots.app.model.form.LoginForm;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.extensions.WebId;

public class LoginController {

   private Ident ident = null;
   private LogUtil logg = null;

   public LoginController(Ident iden) {
      this.ident = iden;

      if (this.ident != null) {
         // The logger is taken directly from the Ident; if it has none, every method redirects to
         // /error.
         this.logg = this.ident.logg;
      }

   }

   public ModelAndView login(HttpSession session, HttpServletRequest request) throws Exception {

      if (this.ident == null) {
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

      logg.auth("start");

      String errorline = "";
      try {
         // A value that is not a String is treated as absent, so the page shows no error.
         Object sessionValue = session.getAttribute("ERROR");
         errorline = (sessionValue instanceof String) ? (String) sessionValue : null;

         if (errorline == null) {
            logg.auth("No error found in session");
            errorline = "";
         } else {
            logg.auth("Error text " + errorline + " found in session");
            session.removeAttribute("ERROR");
         }

         // invalidate so the session is recreated and its attributes are deleted
         session.invalidate();
         // The local variable now points at the new session, so the PRELOGON check below runs
         // against it. If the session was already invalidated, the first call in this block
         // throws, the exception is swallowed, errorline stays empty and the old session object is
         // kept.
         session = request.getSession(true);

      } catch (Exception ee) {
         // ignored
      }

      if (ident.au == null) {
         return new ModelAndView("redirect:/error");
      }

      // A PRELOGON check that asks for a redirect wins over showing the form, and the target model
      // comes from the WebId.
      WebId webid = ident.au.check(session, request, "", "", "PRELOGON", "");

      if (webid.getRedirect()) {
         return new ModelAndView(webid.getGotomodel());
      }

      ModelAndView model = new ModelAndView("login/Login");
      LoginForm loginform = new LoginForm();

      // The login page shows no navigation bar, and the error text read from the old session is
      // displayed here.
      webid.setNeednavi(false);

      webid.setError(errorline);

      model.addObject("webid", webid);
      model.addObject("logg", this.ident.logg);
      model.addObject("ident", this.ident);
      model.addObject("loginform", loginform);

      model.addObject("currentpage", TextUtil.text("LOGINHEADER"));

      return model;
   }

   public View loginInput(String action, LoginForm loginform, HttpSession session, HttpServletRequest request)
         throws Exception {

      if (this.ident == null) {
         return new RedirectView("/error", true, false);
      }
      if (this.ident.jspUtil == null) {
         return new RedirectView("/error", true, false);
      }
      if (this.logg == null) {
         return new RedirectView("/error", true, false);
      }
      if (action == null) {
         return new RedirectView("/error", true, false);
      }
      if (loginform == null) {
         return new RedirectView("/error", true, false);
      }
      if (session == null) {
         return new RedirectView("/error", true, false);
      }
      if (request == null) {
         return new RedirectView("/error", true, false);
      }

      logg.auth("start, action " + action);

      if (ident.au == null) {
         return new RedirectView("/error", true, false);
      }

      // The entered credentials are checked in POSTLOGON mode; this method expects that check to
      // always ask for a redirect.
      WebId webid = ident.au.check(session, request, loginform.getUsername(), loginform.getPassword(), "POSTLOGON",
            "");

      if (!webid.getRedirect()) {
         return new RedirectView("/error", true, false);
      }

      if (webid.getRedirect()) {
         // A redirect back to /login marks failed credentials. The LOGINERROR text is stored under
         // "ERROR" so that login() can show it once.
         if (webid.getGotoview().equals("/login")) {
            logg.auth("authorization unsuccessul, save error message and return to login page");
            ident.jspUtil.jspInfoAddToSession(session, "ERROR", TextUtil.text("LOGINERROR"));
            return new RedirectView(webid.getGotoview(), true, false);
         }
      }

      // After a successful logon, "ok" goes to /newpw if au.needChangePassword says the user must
      // change it, otherwise to the WebId's target. "newpw" always goes to /newpw, and any other
      // action goes to /error.
      switch (action) {

      case "ok":
         if (ident.au.needChangePassword(loginform.getUsername())) {
            return new RedirectView("/newpw", true, false);
         } else {
            return new RedirectView(webid.getGotoview(), true, false);
         }

      case "newpw":
         return new RedirectView("/newpw", true, false);

      }

      return new RedirectView("/error", true, false);
   }

   public ModelAndView newpw(HttpSession session, HttpServletRequest request) throws Exception {

      if (this.ident == null) {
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

      logg.auth("start");

      if (ident.au == null) {
         return new ModelAndView("redirect:/error");
      }

      // PRECHANGEPW decides whether the change page may be shown; a requested redirect is returned
      // instead of the page.
      WebId webid = ident.au.check(session, request, "", "", "PRECHANGEPW", "");

      if (webid.getRedirect()) {
         return new ModelAndView(webid.getGotomodel());
      }

      ModelAndView model = new ModelAndView("login/Newpw");
      LoginChangePasswordForm newpwform = new LoginChangePasswordForm();

      // Adds a navigation entry that links back to /login.
      webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>", "/login");

      model.addObject("webid", webid);
      model.addObject("logg", this.ident.logg);
      model.addObject("ident", this.ident);
      model.addObject("newpwform", newpwform);

      model.addObject("currentpage", TextUtil.text("NEWPWHEADER"));

      return model;
   }

   public View newpwInput(String action, LoginChangePasswordForm newpwform, HttpSession session,
         HttpServletRequest request) throws Exception {

      if (this.ident == null) {
         return new RedirectView("/error", true, false);
      }
      if (this.ident.jspUtil == null) {
         return new RedirectView("/error", true, false);
      }
      if (this.ident.userUtil == null) {
         return new RedirectView("/error", true, false);
      }
      if (this.logg == null) {
         return new RedirectView("/error", true, false);
      }
      if (action == null) {
         return new RedirectView("/error", true, false);
      }
      if (newpwform == null) {
         return new RedirectView("/error", true, false);
      }
      if (session == null) {
         return new RedirectView("/error", true, false);
      }
      if (request == null) {
         return new RedirectView("/error", true, false);
      }

      logg.auth("start, action " + action);

      if (ident.au == null) {
         return new RedirectView("/error", true, false);
      }

      // No credentials are passed, so POSTCHANGEPW depends on the user already logged in to this
      // session.
      WebId webid = ident.au.check(session, request, "", "", "POSTCHANGEPW", "");

      if (!webid.getRedirect()) {
         return new RedirectView("/error", true, false);
      }

      if (webid.getRedirect()) {
         // A redirect to /login means there is no valid logon, so the form input is ignored.
         if (webid.getGotoview().equals("/login")) {
            return new RedirectView(webid.getGotoview(), true, false);
         }
      }

      switch (action) {

      case "cancel":
         return new RedirectView(webid.getGotoview(), true, false);

      case "ok":
         // Validation runs before saving; each call returns error text, with null or "" meaning
         // success. A non-empty text is stored under "ERROR" and the user is sent back to /newpw,
         // so a failed check never reaches saveNewPw.
         String check = ident.userUtil.checkNewPw(webid, newpwform);

         if (check == null) {
            check = "";
         }

         if (!(check.equals(""))) {
            ident.jspUtil.jspInfoAddToSession(session, "ERROR", check);
            return new RedirectView("/newpw", true, false);
         }

         check = ident.userUtil.saveNewPw(webid, newpwform);

         if (check == null) {
            check = "";
         }

         if (!(check.equals(""))) {
            ident.jspUtil.jspInfoAddToSession(session, "ERROR", check);
            return new RedirectView("/newpw", true, false);
         }

         // After a successful save, a PWCHANGED info message is stored under "INFO" and the user
         // goes on to the WebId's target.
         ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("PWCHANGED"));
         return new RedirectView(webid.getGotoview(), true, false);

      }

      // Any action other than "cancel" or "ok" ends at /error.
      return new RedirectView("/error", true, false);
   }

}
