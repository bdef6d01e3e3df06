/*
 * Handles the web pages for listing, filtering, creating, copying, editing and deleting roles.
 * Each handler first runs ident.au.check with "ROLE" and follows its redirect if it asks for one.
 * The handlers pass state to each other through session attributes and redirects. The filter POST
 * stores "roleselform" for roleListStart to read once. A row action stores "role" and "action" for
 * roleEditStart. The edit POST reads those keys back, validates and saves through userUtil, then
 * clears them and returns to the list.
 */
package sygr.pots.app.controller.regio;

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

import sygr.pots.app.model.form.RoleEditForm;
import sygr.pots.app.model.form.RoleListForm;
import sygr.pots.app.model.form.RoleSelForm;
import sygr.pots.app.model.master.Role;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

/**
 * Its handlers return either a ModelAndView, for the two pages, or a RedirectView, for the
 * actions.
 */
@WebController
public class UserRoleController {

    /**
     * Holds the collaborators the handlers use: au, userUtil, jspUtil and logg. If it is null,
     * every handler that checks it redirects to /error.
     */
    private Ident ident = null;
    /**
     * Copied from ident.logg by the constructor; it stays null if ident or ident.logg is null, and
     * handlers that check it then redirect to /error.
     */
    private LogUtil logg = null;
    
    public UserRoleController(Ident ident) {
        this.ident = ident;
        if (this.ident != null) {
            if (this.ident.logg != null) {
                this.logg = this.ident.logg;
            }
        }
        
    }

    // roleliststart
    @RequestMapping(value = "/regiouser/roleliststart", method = RequestMethod.GET)
    public ModelAndView roleListStart(HttpSession session, HttpServletRequest request) throws Exception {

        // Each required collaborator and servlet object is checked, and any missing one ends the
        // request with a redirect to the error page instead of an exception.
        if (this.ident == null) return new ModelAndView("redirect:"+"/error");
        if (this.ident.userUtil == null) return new ModelAndView("redirect:"+"/error");
        if (this.ident.jspUtil == null) return new ModelAndView("redirect:"+"/error");
        if (this.logg == null) return new ModelAndView("redirect:"+"/error");
        if (session == null) return new ModelAndView("redirect:"+"/error");
        if (request == null) return new ModelAndView("redirect:"+"/error");

        // The model is built before the access check; if the check asks for a redirect, a new
        // ModelAndView from webid.getGotomodel() is returned and this one is dropped.
        ModelAndView model = new ModelAndView("regio/UserRoleList");
        this.logg.user("start");

        if (this.ident.au == null) return new ModelAndView("redirect:"+"/error");
        // The returned WebId decides the redirect and also carries the navigation items added
        // below into the page.
        WebId webid = this.ident.au.check(session, request, "", "", "ROLE", "");

        if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

        try {

            // A filter form left in the session by roleListSelFormInput is used once and then
            // removed, so a later plain visit lists with an empty RoleSelForm instead.
            Object selobj = session.getAttribute("roleselform");
            RoleSelForm roleselform = selobj instanceof RoleSelForm ? (RoleSelForm) selobj : null;

            if (roleselform == null) {
                roleselform = new RoleSelForm();
            } else {
                session.removeAttribute("roleselform");
            }

            // The rolename and description of the filter form are the list criteria; a null result
            // becomes an empty list so the page always gets a list.
            ArrayList<RoleListForm> rolelist = this.ident.userUtil.getRoleList(roleselform.getRolename(), roleselform.getDescription());

            if (rolelist == null) rolelist = new ArrayList<RoleListForm>();

            // Both navigation links lead to roleListNavi, which maps "back" and "new" to their
            // targets.
            webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>",  "/regiouser/rolelistnavi/back");
            webid.addNaviItem("<span style=\"color:#638a7e\" title=\"New\">&#x1F5CB;</span>", "/regiouser/rolelistnavi/new");

            model.addObject("webid", webid);
            model.addObject("ident", this.ident);
            model.addObject("logg", this.ident.logg);
            model.addObject("rolelist", rolelist);
            model.addObject("roleselform", roleselform);
            model.addObject("currentpage", TextUtil.text("ROLELISTHEADER"));
            this.logg.user("calling JSP " + "regio/UserRoleList");
            
        } catch (IllegalStateException e) {}

        // If the session throws IllegalStateException inside the try, the exception is swallowed
        // and the model is returned with only the objects added before it.
        return model;
    }

    // action in page regio/UserRoleList
    @RequestMapping(value="/regiouser/rolelistnavi/{action}", method = RequestMethod.GET)
    public View roleListNavi(@PathVariable("action") String action
                                , HttpSession session
                                , HttpServletRequest request
    ) throws Exception {

        // RedirectView(url, true, false) makes the URL relative to the servlet context and, with
        // HTTP 1.0 compatibility off, redirects with status 303.
        if (this.ident == null) return new RedirectView("/error", true, false);
        if (this.logg == null) return new RedirectView("/error", true, false);
        if (action == null) return new RedirectView("/error", true, false);
        if (session == null) return new RedirectView("/error", true, false);
        if (request == null) return new RedirectView("/error", true, false);

        this.logg.user("start, action "+action);

        if (this.ident.au == null) return new RedirectView("/error", true, false);
        WebId webid = this.ident.au.check(session, request, "", "", "ROLE", "");
        if (webid.getRedirect()) return new RedirectView(webid.getGotoview(), true, false);

        String acttmp = action;
        // The switch only knows "back" and "new"; any other action falls through to the error
        // redirect. action cannot be null here because it was checked above.
        switch (acttmp) {
        case "back":
            return new RedirectView("/user/home", true, false);
        case "new":
            // "dummy" only fills the rolename path segment; roleListRowAction ignores the name for
            // "new".
            return new RedirectView("/regiouser/rolelist/new/dummy", true, false);
        }
        return new RedirectView("/error", true, false);
    }
    
    // actionform in page regio/UserRoleList
    @RequestMapping(value="/regiouser/rolelistselform/{action}", method = RequestMethod.POST)
    public View roleListSelFormInput(@PathVariable("action") String action 
                                  , @ModelAttribute RoleSelForm roleselform
                                  , HttpSession session
                                  , HttpServletRequest request
    ) throws Exception {

        if (this.ident == null) return new RedirectView("/error", true, false);
        if (this.logg == null) return new RedirectView("/error", true, false);
        if (action == null) return new RedirectView("/error", true, false);
        if (session == null) return new RedirectView("/error", true, false);
        if (request == null) return new RedirectView("/error", true, false);
        if (roleselform == null) return new RedirectView("/error", true, false);

        String target = "/regiouser/roleliststart";

        if (this.ident.au == null) return new RedirectView("/error", true, false);
        WebId webid = this.ident.au.check(session, request, "", "", "ROLE", "");
        if (webid.getRedirect()) return new RedirectView(webid.getGotoview(), true, false);

        this.logg.user("start action = "+action);
        // The filter form may only be submitted with the "ok" action.
        if ( ! action.equals("ok")) {
            this.logg.user("wrong action");
            return new RedirectView("/error", true, false);
        }

        // The bound filter form is handed to roleListStart through the session; that method
        // removes it after reading, so it applies to one list render only.
        session.setAttribute("roleselform", roleselform);

        return new RedirectView(target, true, false);
    }

    // action in row in page regio/UserRoleList
    @RequestMapping(value="/regiouser/rolelist/{action}/{rolename}", method = RequestMethod.GET)
    public View roleListRowAction(@PathVariable("action") String action
                               , @PathVariable("rolename") String rolename
                               , HttpSession session
                               , HttpServletRequest request
    ) throws Exception {

        if (this.ident == null) return new RedirectView("/error", true, false);
        if (this.ident.userUtil == null) return new RedirectView("/error", true, false);
        if (this.ident.jspUtil == null) return new RedirectView("/error", true, false);
        if (this.logg == null) return new RedirectView("/error", true, false);
        if (action == null) return new RedirectView("/error", true, false);
        if (rolename == null) return new RedirectView("/error", true, false);
        if (session == null) return new RedirectView("/error", true, false);
        if (request == null) return new RedirectView("/error", true, false);

        // The converted name is the one that is logged, deleted or looked up below.
        rolename = Otr.fromurl(rolename);

        String target = "/regiouser/roleeditstart";
        // This empty Role is what ends up in the session for "delete", since only "new", "copy"
        // and "edit" replace or fill it.
        Role role = new Role();

        this.logg.user("start action = "+action+", rolename = "+rolename);

        if (this.ident.au == null) return new RedirectView("/error", true, false);
        WebId webid = this.ident.au.check(session, request, "", "", "ROLE", "");
        if (webid.getRedirect()) return new RedirectView(webid.getGotoview(), true, false);

        String acttmp = action;
        switch (acttmp) {
        // After deleting, an INFO message is queued in the session and the target is switched back
        // to the list. "role" and "action" (here "delete") are still written to the session below.
        case "delete" :
            this.ident.userUtil.deleteRole(rolename, webid);
            this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("ROLEDELETED"));
            target = "/regiouser/roleliststart";
            break;
        // A new role starts with the placeholder text "NEW" for both name and description.
        case "new" :
            role.setRolename("NEW");
            role.setDescription("NEW");
            break;
        // "copy" falls through to "edit" so both load the stored role. A null role, or one whose
        // name is empty, counts as not found.
        case "copy" :
        case "edit" :
            role = this.ident.userUtil.getRole(rolename);
            if (role == null || role.getRolename().equals("")) {
                this.logg.user("role not found");
                return new RedirectView("/error", true, false);
            }
            // A copy is turned into a new role. For example, copying role "ADMIN" loads it,
            // renames name and description to "NEW" and stores action "new". The edit page and
            // checkRole then treat it as a creation that keeps the loaded role's other data.
            if (action.equals("copy")) {
                this.logg.user("action is COPY, change to NEW and prepare form");
                action = "new";
                role.setRolename("NEW");
                role.setDescription("NEW");
            }
            break;
        default :
            return new RedirectView("/error", true, false);
        }

        // These two attributes are the only input of roleEditStart, which redirects to /error if
        // either is missing.
        session.setAttribute("role", role);
        session.setAttribute("action", action);

        this.logg.mdata("Redirect to "+target);

        return new RedirectView(target, true, false);
    }

    // ---------------------------------------------------------------------------------------------------------------

    // roleeditstart
    @RequestMapping(value = "/regiouser/roleeditstart", method = RequestMethod.GET)
    public ModelAndView roleEditStart(HttpSession session, HttpServletRequest request) throws Exception {

        if (this.ident == null) return new ModelAndView("redirect:"+"/error");
        if (this.ident.jspUtil == null) return new ModelAndView("redirect:"+"/error");
        if (this.logg == null) return new ModelAndView("redirect:"+"/error");
        if (session == null) return new ModelAndView("redirect:"+"/error");
        if (request == null) return new ModelAndView("redirect:"+"/error");

        ModelAndView model = new ModelAndView("regio/UserRoleEdit");
        this.logg.user("start");

        if (this.ident.au == null) return new ModelAndView("redirect:"+"/error");
        WebId webid = this.ident.au.check(session, request, "", "", "ROLE", "");
        if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

        try {

            // A missing "role", or one of the wrong type, redirects to /error; this happens when
            // the edit page is opened without a preceding row action, or after cancel or save
            // cleared it.
            Object roleobj = session.getAttribute("role");
            Role role = roleobj instanceof Role ? (Role) roleobj : null;

            if (role == null) {
                this.logg.user("role not received from session");
                return new ModelAndView("redirect:"+"/error");
            }

            // The action, "new" or "edit", is passed to the page so the form can post it back and
            // the page can tell creation from change.
            Object actionobj = session.getAttribute("action");
            String action = actionobj instanceof String ? (String) actionobj : null;

            if (action == null) {
                this.logg.user("action not received from session");
                return new ModelAndView("redirect:"+"/error");
            }

            // The Role from the session is converted into the form object the page binds to; a
            // null conversion redirects to /error.
            RoleEditForm roleef = this.ident.userUtil.getRoleEditFormFromRole(role);

            if (roleef == null) return new ModelAndView("redirect:"+"/error");

            // The back link calls roleEditFormInputGet, which clears "role" and "action" before
            // returning to the list.
            webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>",  "/regiouser/roleeditinput/getcancel");

            model.addObject("webid",  webid);
            model.addObject("roleef", roleef);
            model.addObject("action", action);
            model.addObject("logg", this.ident.logg);
            model.addObject("currentpage", TextUtil.text("ROLEEDITHEADER"));

        } catch (IllegalStateException e) {}

        // Added after the try, so the page receives ident even when the session threw
        // IllegalStateException inside it.
        model.addObject("ident", this.ident);

        return model;
    }

    // back
    @RequestMapping(value = "/regiouser/roleeditinput/getcancel", method = RequestMethod.GET)
    public View roleEditFormInputGet(HttpSession session, HttpServletRequest request) throws Exception {

        if (session == null) return new RedirectView("/error", true, false);
        if (request == null) return new RedirectView("/error", true, false);

        if (this.ident.au == null) return new RedirectView("/error", true, false);
        WebId webid = this.ident.au.check(session, request, "", "", "ROLE", "");
        if (webid.getRedirect()) return new RedirectView(webid.getGotoview(), true, false);

        // Clearing both keys means a later roleeditstart without a new row action redirects to
        // /error instead of showing stale data.
        try {
            session.removeAttribute("role");
            session.removeAttribute("action");
        } catch (IllegalStateException e) {}

        return new RedirectView("/regiouser/roleliststart", true, false);
    }

    // actionform in page regio/UserRoleEdit
    @RequestMapping(value="/regiouser/roleeditinput/{action}", method = RequestMethod.POST)
    public View roleEditFormInput(@PathVariable("action") String action 
                                   , @ModelAttribute RoleEditForm roleef
                                   , HttpSession session
                                   , HttpServletRequest request
    ) throws Exception {

        if (this.ident == null) return new RedirectView("/error", true, false);
        if (this.ident.userUtil == null) return new RedirectView("/error", true, false);
        if (this.ident.jspUtil == null) return new RedirectView("/error", true, false);
        if (this.logg == null) return new RedirectView("/error", true, false);
        if (action == null) return new RedirectView("/error", true, false);
        if (roleef == null) return new RedirectView("/error", true, false);
        if (session == null) return new RedirectView("/error", true, false);
        if (request == null) return new RedirectView("/error", true, false);

        this.logg.user("start action = "+action);

        if (this.ident.au == null) return new RedirectView("/error", true, false);
        WebId webid = this.ident.au.check(session, request, "", "", "ROLE", "");
        if (webid.getRedirect()) return new RedirectView(webid.getGotoview(), true, false);
        String target;

        // The submitted form is converted and stored as "role" before any branch. On a validation
        // or save error, roleEditStart then shows the user's input again; cancel and success
        // remove it.
        Role role = this.ident.userUtil.getRoleFromRoleEditForm(roleef);

        session.setAttribute("role", role);

        try {
            String acttmp = action;
            switch (acttmp) {
            case "ok":
                // The stored action from the row action ("new" or "edit") decides how checkRole
                // validates. The path action here is only the button, "ok" or "cancel".
                Object oriobj = session.getAttribute("action");
                String oriaction = oriobj instanceof String ? (String) oriobj : null;

                if (oriaction == null) {
                    this.logg.user("original action not received from session");
                    return new RedirectView("/error", true, false);
                }

                // checkRole returns a message; null or empty means valid. Otherwise the message is
                // queued as an ERROR and the user goes back to the edit page, with the session
                // "action" kept so the retry uses the same mode.
                String checkform = this.ident.userUtil.checkRole(role, oriaction);
                if(checkform == null) checkform = "";

                if ( ! checkform.equals("")) { // Error check
                    target = "/regiouser/roleeditstart";
                    session.setAttribute("role", role);
                    this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
                    return new RedirectView(target, true, false);
                }

                // saveRole follows the same convention: an empty or null result means saved, and
                // any text is shown as an error on the edit page.
                checkform = this.ident.userUtil.saveRole(role, webid);

                if(checkform == null) checkform = "";

                if ( ! checkform.equals("")) { // Error check
                    target = "/regiouser/roleeditstart";
                    session.setAttribute("role", role);
                    this.ident.jspUtil.jspInfoAddToSession(session, "ERROR", checkform);
                    return new RedirectView(target, true, false);
                }
    
                // On success an INFO message is queued, both session keys are removed so the edit
                // flow cannot be replayed, and the list is shown.
                this.ident.jspUtil.jspInfoAddToSession(session, "INFO", TextUtil.text("ROLESAVED"));
                
                session.removeAttribute("role");
                session.removeAttribute("action");
    
                target = "/regiouser/roleliststart";
                return new RedirectView(target, true, false);
            // Cancel discards the submitted role and the stored action without validating or
            // saving.
            case "cancel":
                session.removeAttribute("role");
                session.removeAttribute("action");
                target = "/regiouser/roleliststart";
                return new RedirectView(target, true, false);
            default:
                this.logg.user("wrong action");
                return new RedirectView("/error", true, false);
            }
        } catch (IllegalStateException e) {
            // An invalidated session throws IllegalStateException from the session calls, which
            // here ends in a redirect to the error page.
            return new RedirectView("/error", true, false);
        }
    }
}
