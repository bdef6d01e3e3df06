/*
 * Runs a multi-step web workflow for managing users: a filtered user list, a main edit form and a
 * role edit form. State passes between requests in HttpSession attributes. "userselform" carries
 * the list filter, while "user", "action", "usermef", "userref" and "roles" hold the record being
 * edited, its mode, the posted main form, the role rows and the selectable roles. The row action
 * handler seeds "user" and "action" and drops stale forms, the edit start page builds any missing
 * forms from the user, and the role handlers change the session user and rebuild the role rows.
 * Cancel and a successful save remove the edit attributes and return to the list.
 */
package sygr.pots.app.controller.regio;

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

import sygr.pots.app.model.form.UserEditMainForm;
import sygr.pots.app.model.form.UserEditRoleAddForm;
import sygr.pots.app.model.form.UserEditRoleListForm;
import sygr.pots.app.model.form.UserListForm;
import sygr.pots.app.model.form.UserSelForm;
import sygr.pots.app.model.master.User;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

/**
 * Controller for REGIO > USER > Manage Regio Users screen.
 * The controller also manages the Edit form and the Role Edit form.
 * <p>
 * Here are the functions:
 * <br/>-- userListStart
 * <br/>-- userListNavi (<b>/back</b> and <b>/new</b>)
 * <br/>-- userListSelFormInput (<b>/ok</b>)
 * <br/>-- userListRowAction (<b>/new</b>, <b>/copy</b>, <b>/delete</b> and <b>/edit</b>)
 * <br/>-- userEditStart
 * <br/>-- userEditMainFormInputGet (<b>/getcancel</b>)
 * <br/>-- userEditMainFormInput (<b>/cancel</b>, <b>/ok</b> and <b>/userroles</b>)
 * <br/>-- userRoleEditStart
 * <br/>-- userEditAddRoleInputGet (<b>/getdone</b>)
 * <br/>-- userEditAddRoleInput (<b>/addrole</b> and <b>/done</b>)
 * <br/>-- userEditDeleteRoleInput
 */
@WebController
public class UserUserController {

    /**
     * Shared context that supplies au, userUtil, jspUtil and logg; every handler that reads it
     * first redirects to /error when a needed part is null, instead of throwing.
     */
    private Ident ident = null;
    /**
     * Taken from ident.logg in the constructor and left null when ident is null; the handlers that
     * log treat a null logg as an error.
     */
    private LogUtil logg = null;

    public UserUserController ( Ident ident )
    {
        this.ident = ident;
        // Guard so that a null ident leaves logg null instead of throwing while the controller is
        // being built.
        if ( this.ident != null )
            logg = this.ident.logg;
    }

    /**
     * /regiouser/userliststart    [GET]
     * <p>
     * Lists the users according to the filter from the UserSelForm,
     * or all of them if the filter does not exist in the session.
     *
     * @param session
     * @param request
     * @return Userlist view.
     */
    @RequestMapping(value= "/regiouser/userliststart",method= RequestMethod.GET)
    public ModelAndView userListStart ( HttpSession session, HttpServletRequest request ) throws Exception
    {
        // These guards return a "redirect:/error" view name rather than throwing, so a half-wired
        // context sends the browser to the error page.
        if ( ident == null )  return new ModelAndView("redirect:/error");
        if ( ident.userUtil == null )  return new ModelAndView("redirect:/error");
        if ( ident.jspUtil == null )  return new ModelAndView("redirect:/error");
        if ( logg == null )  return new ModelAndView("redirect:/error");
        if ( session == null )  return new ModelAndView("redirect:/error");
        if ( request == null )  return new ModelAndView("redirect:/error");

        // Built before the access check but returned only on the normal path; every early exit
        // returns a fresh redirect model instead.
        ModelAndView model = new ModelAndView("regio/UserUserList");

        logg.user("start");

        if ( ident.au == null )  return new ModelAndView("redirect:/error");
        // Access check for the "USER" area. The returned WebId also collects the page's navigation
        // items later on and goes into the model.
        WebId webid = ident.au.check(session,request,"","","USER","");
        // ModelAndView handlers follow getGotomodel, while the View handlers below use getGotoview
        // for the same redirect decision.
        if (webid.getRedirect())  return new ModelAndView(webid.getGotomodel());

        // Only the "REGIO" and "BUNCH" system types may open this list; any other value goes to
        // the error page after the access check has passed.
        if ( ! (ident.getSysType().equals("REGIO") || ident.getSysType().equals("BUNCH")) )
           return new ModelAndView("redirect:/error");

        // Only IllegalStateException is caught, which HttpSession methods throw on an invalidated
        // session. In that case the model is returned with whatever attributes were added before
        // the failure.
        try {

            // Let's get the filter from the session or create a new one.
            UserSelForm userselform =  session.getAttribute( "userselform" ) instanceof UserSelForm       // if attribute and
                    ? (UserSelForm) session.getAttribute( "userselform" ) : null;    // right type the object
            // The stored filter applies to this one rendering only. Because the attribute is
            // removed, a plain reload falls back to a new UserSelForm unless the filter is posted
            // again through userListSelFormInput.
            if ( userselform == null )  userselform = new UserSelForm();
               else session.removeAttribute("userselform"); // remove it, later it will be created again.

            // The three filter values go to getUserList unchanged; how they match users is decided
            // there.
            ArrayList<UserListForm> userlist = ident.userUtil.getUserList(
                    userselform.getUsername(),
                    userselform.getFirstname(),
                    userselform.getLastname()
                    ) ;
            // A null result becomes an empty list, so the JSP always gets a list to iterate.
            if ( userlist == null ) userlist = new ArrayList<>();

            // navigation items of the page
            webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>","/regiouser/userlistnavi/back");
            // This link reaches userListNavi, which redirects to the row action with action "new"
            // and the placeholder username "dummy".
            webid.addNaviItem("<span style=\"color:#638a7e\" title=\"New\">&#x1F5CB;</span>","/regiouser/userlistnavi/new" );

            model.addObject("webid",webid);
            model.addObject("logg",ident.logg);
            model.addObject("userlist",userlist);
            // The filter object goes back into the model so the page can show the values used,
            // even though it is no longer in the session.
            model.addObject("userselform",userselform);
            model.addObject("currentpage", TextUtil.text("USERLISTHEADER"));
            logg.user( "calling JSP regio/UserUserList" );
            model.addObject("ident",ident);

        } catch ( IllegalStateException ise ) {
            /* do nothing */
        }

        return model;

    }

    /**
     * Userlist view navigation. Back button and NEW button.
     *
     * @param action  Action from url /regiouser/userlistnavi/{action}
     * @param session
     * @param request
     * @return  Redirects to /user/home (back) or to /regiouser/userlist/new/dummy (new)
     * @throws Exception
     */
    @RequestMapping(  // USER LIST VIEW NAVIGATION ITEMS
            value= "/regiouser/userlistnavi/{action}",method= RequestMethod.GET
    )
    public View userListNavi ( @PathVariable("action") String action,
                           HttpSession session, HttpServletRequest request
    ) throws Exception
    {
        // Each of these guards redirects to /error; the RedirectView flags make the path
        // context-relative and keep HTTP 1.0 compatible redirects.
        if ( ident == null ) return new RedirectView("/error",true,false);
        if ( logg == null )  return new RedirectView("/error",true,false);
        if ( action == null )  return new RedirectView("/error",true,false);
        if ( session == null )  return new RedirectView("/error",true,false);
        if ( request == null )  return new RedirectView("/error",true,false);

        logg.user("start, action "+action);

        if ( ident.au == null )  return new RedirectView("/error",true,false);
        // Same "USER" access check as the list page; a refusal becomes a RedirectView to
        // getGotoview.
        WebId webid = ident.au.check(session,request,"","","USER","");
        if (webid.getRedirect())  return new RedirectView(webid.getGotoview(),true,false);

        // Switching on a null String would throw a NullPointerException, which is why action is
        // checked for null above.
        switch ( action ) {
            case "back":
                return new RedirectView("/user/home",true,false);
            case "new":
                // The "new" branch of userListRowAction never reads the username, so "dummy" only
                // fills the required path segment.
                return new RedirectView("/regiouser/userlist/new/dummy",true,false);
            default:
                break;
        }

        // Any action other than "back" or "new" ends here.
        return new RedirectView("/error",true,false);
    }

    /**
     * Save selection form to the session and redirect to the user list.
     *
     * @param action
     * @param userselform
     * @param session
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping(
            value= "/regiouser/userlistselform/{action}", method= RequestMethod.POST
    )
    public View userListSelFormInput ( @PathVariable("action") String action, @ModelAttribute UserSelForm userselform,
                                           HttpSession session, HttpServletRequest request
    ) throws Exception
    {
        if ( ident == null ) return new RedirectView("/error",true,false);
        if ( logg == null )  return new RedirectView("/error",true,false);
        if ( action == null )  return new RedirectView("/error",true,false);
        if ( session == null )  return new RedirectView("/error",true,false);
        if ( request == null )  return new RedirectView("/error",true,false);
        // Spring binds the posted filter fields into this @ModelAttribute object before the method
        // runs.
        if ( userselform == null )  return new RedirectView("/error",true,false);

        String target = "/regiouser/userliststart";

        logg.user("start action = "+action);

        if ( ident.au == null ) return new RedirectView("/error",true,false);
        WebId webid = ident.au.check(session,request,"","","USER","");
        if (webid.getRedirect())  return new RedirectView(webid.getGotoview(),true,false);

        // Only "ok" is accepted. Storing the form under "userselform" lets the next userListStart
        // apply it once and then remove it.
        if ( action.equals("ok")) {                     // put the form to the session
            session.setAttribute("userselform",userselform);
        } else {
            logg.user("wrong action");
            return new RedirectView("/error",true,false);
        }
        // Redirect after POST, so a browser refresh repeats the GET list view and not the form
        // submission.
        return new RedirectView(target,true,false);
    }

    /**
     * Perform an operation on one of the users.
     * <ul>
     *  <li> New                 username = "dummy"
     *  <li> Edit
     *  <li> Copy
     *  <li> Delete
     * </ul>
     * <p>
     * The selected user record to edit is saved to the session.
     * If the operation is delete, the deletion is performed
     * and the user list is shown.
     * Otherwise, after the "New" or "Copy" or "Edit" action,
     * the execution is redirected to the EDIT VIEW so that
     * the operations can go on.
     *
     * @param action
     * @param username
     * @param session
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping(
            value= "/regiouser/userlist/{action}/{username}", method= RequestMethod.GET
    )
    public View userListRowAction ( @PathVariable("action") String action, @PathVariable("username") String username,
                                        HttpSession session, HttpServletRequest request
    ) throws Exception
    {
        if ( ident == null )  return new RedirectView("/error",true,false);
        if ( ident.userUtil == null )  return new RedirectView("/error",true,false);
        if ( ident.jspUtil == null )  return new RedirectView("/error",true,false);
        if ( logg == null )  return new RedirectView("/error",true,false);
        if ( action == null )  return new RedirectView("/error",true,false);
        if ( username == null )  return new RedirectView("/error",true,false);
        if ( session == null )  return new RedirectView("/error",true,false);
        if ( request == null )  return new RedirectView("/error",true,false);

        // The path segment is passed through Otr.fromurl before it is logged or used to look up or
        // delete a user.
        username = Otr.fromurl( username );

        // Default target is the edit page; only the delete branch switches it to the list.
        String target = "/regiouser/usereditstart" ;
        // Starting value for the "new" case; the other branches replace it or leave it untouched
        // and unused by the next page.
        User user = new User();

        logg.user("start action = "+action+", username = "+username);

        if ( ident.au == null )  return new RedirectView("/error",true,false);
        WebId webid = ident.au.check(session,request,"","","USER","");
        if (webid.getRedirect())  return new RedirectView(webid.getGotoview(),true,false);

        // Action decides the flow: "delete" acts at once, while "new", "copy" and "edit" prepare a
        // User for the edit page. Any other value goes to /error.
        switch ( action ) {

            case "delete":
                // After the delete an INFO message is queued in the session for the next page. The
                // empty User and the action "delete" are still stored below, but userListStart
                // reads neither.
                ident.userUtil.deleteUser( username, webid);
                ident.jspUtil.jspInfoAddToSession( session,"INFO", TextUtil.text("USERDELETED"));
                target = "/regiouser/userliststart";
                break;

            case "new":
                // The path username is ignored. The record gets the name "NEW" and has changepw
                // set, the same state a copy is put into.
                user.setUsername("NEW");
                user.setChangepw(true);
                break;

            case "copy":
            case "edit":
                // Copy and edit share the lookup; a null result or one with an empty username
                // counts as not found and ends on the error page.
                user = ident.userUtil.getUser(username);
                if ( user == null || user.getUsername().equals("") ) {
                    logg.user("user not found" );
                    return new RedirectView("/error",true,false);
                }
                // A copy is turned into a new user. The action is rewritten to "new", and
                // username, password, first name and last name are reset, while fields not reset
                // here keep the values of the source user. For example, copying "anna" stores a
                // User named "NEW" with action "new".
                if ( action.equals("copy") ) {
                    logg.user("action is COPY, change to NEW and prepare form");
                    action = "new";
                    user.setUsername("NEW");
                    user.setPassword("");
                    user.setChangepw(true);
                    user.setFirstname("");
                    user.setLastname("");
                }
                break;

            default:
                return new RedirectView("/error",true,false);
        }

        try {
            // Dropping the cached forms makes userEditStart rebuild them from this user, so an
            // earlier edit's form or role rows cannot show up. "roles" is not removed and stays
            // reused.
            session.removeAttribute("usermef");
            session.removeAttribute("userref");
            session.setAttribute("user", user);
            // The stored action is "delete", "new" or "edit", never "copy", because the copy
            // branch rewrites it.
            session.setAttribute("action", action);
        } catch ( Exception ise ) {
            /* do nothing */
        }

        // The redirect happens even if the session writes above failed, because their exception is
        // swallowed.
        logg.user("Redirect to "+target);
        return new RedirectView(target,true,false);
    }

    /**
     * Renders the edit page from session state. "user" and "action" must already be there, while
     * the main form, the role rows and the role map are built from the user and cached in the
     * session when missing.
     */
    @RequestMapping(  // USER EDIT START
            value= "/regiouser/usereditstart",method= RequestMethod.GET
    )
    public ModelAndView userEditStart ( HttpSession session, HttpServletRequest request ) throws Exception
    {
        if ( ident == null )  return new ModelAndView("redirect:/error");
        if ( ident.jspUtil == null )  return new ModelAndView("redirect:/error");
        if ( logg == null )  return new ModelAndView("redirect:/error");
        if ( session == null )  return new ModelAndView("redirect:/error");
        if ( request == null )  return new ModelAndView("redirect:/error");

        ModelAndView model = new ModelAndView("regio/UserUserEdit");

        logg.user("start");

        if ( ident.au == null )  return new ModelAndView("redirect:/error");
        WebId webid = ident.au.check(session,request,"","","USER","");
        if (webid.getRedirect())  return new ModelAndView(webid.getGotomodel());

        try {

            User user = session.getAttribute("user") instanceof User       // if attribute and
                    ? (User) session.getAttribute("user") : null;    // right type the object
            // Without a session user the page has nothing to show, so it goes to /error rather
            // than rendering empty forms.
            if ( user == null ) {
                logg.user("user not received from session");
                return new ModelAndView("redirect:/error");
            }

            String action = session.getAttribute("action") instanceof String       // if attribute and
                    ? (String) session.getAttribute("action") : null;    // right type the object
            if ( action == null ) {
                logg.user("action not received from session");
                return new ModelAndView("redirect:/error");
            }

            UserEditMainForm usermef = session.getAttribute("usermef") instanceof UserEditMainForm       // if attribute and
                    ? (UserEditMainForm) session.getAttribute("usermef") : null;    // right type the object

            // A stored form is reused as is. This is how values rejected by checkUser or saveUser,
            // or edited before a visit to the role page, reappear; only a missing form is rebuilt
            // from the user.
            if ( usermef == null ) {
                usermef = ident.userUtil.getUserEditMainFormFromUser(user);
                session.setAttribute("usermef", usermef);
            }

            // The builder may return null, which is checked only after it has been stored in the
            // session.
            if ( usermef == null ) return new ModelAndView("redirect:/error");

            ArrayList<UserEditRoleListForm> userref = session.getAttribute("userref") instanceof ArrayList       // if attribute and
                    ? (ArrayList) session.getAttribute("userref") : null;    // right type the object
            // Role rows are built once here. Afterwards the role add and delete handlers replace
            // them with rows rebuilt from the changed user.
            if ( userref == null ) {
                userref = ident.userUtil.getUserEditRoleListFormFromUser(user);
                session.setAttribute("userref",userref);
            }
            if ( userref == null ) return new ModelAndView("redirect:/error");

            TreeMap<String,String> roles = session.getAttribute("roles") instanceof TreeMap        // if attribute and
                    ? (TreeMap) session.getAttribute("roles") : null;    // right type the object
            // The role map is cached for the session until cancel or a successful save removes it;
            // as a TreeMap it iterates in sorted key order.
            if ( roles == null ) {
                roles = ident.userUtil.listOfRoles();
                session.setAttribute("roles",roles);
            }
            if ( roles == null ) return new ModelAndView("redirect:/error");

            // A fresh, empty add-role form is given to the page on every rendering.
            UserEditRoleAddForm useraef = new UserEditRoleAddForm() ;

            // navigation item of the page
            webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>","/regiouser/usereditmaininput/getcancel");

            model.addObject("webid",webid);
            model.addObject("usermef",usermef);
            model.addObject("userref",userref);
            model.addObject("useraef",useraef);
            model.addObject("roles",roles);
            // The stored action goes to the page, which lets it tell a new record ("new") from an
            // existing one ("edit").
            model.addObject("action",action);
            model.addObject("logg",ident.logg);
            model.addObject("currentpage", TextUtil.text("USEREDITHEADER"));
            model.addObject("ident",ident);

        } catch ( IllegalStateException ise ) {
            /* do nothing */
        }

        return model;

    }

    /**
     * GET form of cancel used by the page's Back link. It drops the five edit attributes and
     * returns to the list, leaving the list filter untouched.
     */
    @RequestMapping(
            value= "/regiouser/usereditmaininput/getcancel", method= RequestMethod.GET
    )
    public View userEditMainFormInputGet ( HttpSession session, HttpServletRequest request) throws Exception
    {
        if ( session == null )  return new RedirectView("/error",true,false);
        if ( request == null )  return new RedirectView("/error",true,false);

        if ( ident.au == null )  return new RedirectView("/error",true,false);
        WebId webid = ident.au.check(session,request,"","","USER","");
        if (webid.getRedirect())  return new RedirectView(webid.getGotoview(),true,false);

        try {
            // the form data in the session is dropped
            session.removeAttribute("user");
            session.removeAttribute("usermef");
            session.removeAttribute("userref");
            session.removeAttribute("roles");
            session.removeAttribute("action");
        } catch ( IllegalStateException ise ) {
            /* do nothing */
        }

        // Any IllegalStateException from the removals is ignored, and the user still lands on the
        // list.
        return  new RedirectView("/regiouser/userliststart",true,false);
    }

    /**
     * Handles the main edit form's buttons. The path action names the button, while the edit mode
     * comes from the session "action".
     */
    @RequestMapping(
            value= "/regiouser/usereditmaininput/{action}", method= RequestMethod.POST
    )
    public View userEditMainFormInput ( @PathVariable("action") String action, @ModelAttribute UserEditMainForm usermef,
                                        HttpSession session, HttpServletRequest request) throws Exception
    {
        if ( ident == null )  return new RedirectView("/error",true,false);
        if ( ident.userUtil == null )  return new RedirectView("/error",true,false);
        if ( ident.jspUtil == null )  return new RedirectView("/error",true,false);
        if ( logg == null )  return new RedirectView("/error",true,false);
        if ( action == null )  return new RedirectView("/error",true,false);
        if ( usermef == null )  return new RedirectView("/error",true,false);
        if ( session == null )  return new RedirectView("/error",true,false);
        if ( request == null )  return new RedirectView("/error",true,false);

        logg.user("start action = "+action);

        if ( ident.au == null )  return new RedirectView("/error",true,false);
        WebId webid = ident.au.check(session,request,"","","USER","");
        if (webid.getRedirect())  return new RedirectView(webid.getGotoview(),true,false);

        try {

            // The posted form is stored before any branch runs. "userroles" relies on this to keep
            // the entered values while the role page is shown; cancel removes it again.
            session.setAttribute("usermef",usermef);

            switch ( action ) {

                case "cancel":
                    // the form data in the session is dropped
                    session.removeAttribute("user");
                    session.removeAttribute("usermef");
                    session.removeAttribute("userref");
                    session.removeAttribute("roles");
                    session.removeAttribute("action");
                    return  new RedirectView("/regiouser/userliststart",true,false);

                case "ok":

                    // The original mode ("new" or "edit") set by the row action is read from the
                    // session, because the path only carries the button name "ok".
                    String oriaction = session.getAttribute("action") instanceof String      // if attribute and
                            ? (String) session.getAttribute("action") : null;    // right type the object
                    if ( oriaction == null ) {
                        logg.user("original action not received from session");
                        return new RedirectView("/error",true,false);
                    }

                    // checkUser returns a message text; null is treated like "", meaning the form
                    // is valid. A non-empty message is queued as ERROR, and the edit page then
                    // shows the posted form again from the session.
                    String checkform = ident.userUtil.checkUser(usermef,oriaction);
                    if ( checkform == null ) checkform = "";

                    if ( !checkform.equals("") ) {
                        logg.user("Problem with checking the user main edit form, save it to session");
                        session.setAttribute("usermef",usermef);
                        ident.jspUtil.jspInfoAddToSession( session,"ERROR", checkform);
                        return new RedirectView("/regiouser/usereditstart",true,false);
                    }

                    User user = session.getAttribute("user") instanceof User       // if attribute and
                            ? (User) session.getAttribute("user") : null;    // right type the object
                    if ( user == null ) {
                        logg.user("user not received from session");
                        return new RedirectView("/error",true,false);
                    }

                    // Form fields are copied into the session user only after the check passes, so
                    // a rejected form never alters it.
                    ident.userUtil.fillUserMainEditFormFields(user,usermef);

                    // saveUser receives the original mode and reports failure the same way as
                    // checkUser, through a non-empty message.
                    checkform = ident.userUtil.saveUser(user,oriaction,webid) ;
                    if ( checkform == null ) checkform = "";

                    if ( !checkform.equals("") ) {
                        // After a failed save both the updated user and the form are kept, so the
                        // next attempt starts from the changed values.
                        session.setAttribute("usermef",usermef);
                        session.setAttribute("user",user);
                        ident.jspUtil.jspInfoAddToSession( session,"ERROR", checkform);
                        return new RedirectView("/regiouser/usereditstart",true,false);
                    }
                    // user saved
                    ident.jspUtil.jspInfoAddToSession( session,"INFO", TextUtil.text("USERSAVED"));

                    // After a successful save all edit state is dropped, so the next row action
                    // starts clean.
                    session.removeAttribute("user");
                    session.removeAttribute("usermef");
                    session.removeAttribute("userref");
                    session.removeAttribute("roles");
                    session.removeAttribute("action");
                    return  new RedirectView("/regiouser/userliststart",true,false);

                case "userroles":
                    // No save happens here; the form stored above is what the role page and
                    // userEditAddRoleInput use.
                    return new RedirectView("/regiouser/userroleeditstart",true,false);

                default:
                    break;
            }

            // Any action other than "cancel", "ok" or "userroles" reaches this point.
            logg.user("wrong action");
            return new RedirectView("/error",true,false);

        } catch ( IllegalStateException ise ) {
            /* do nothing */
        }

        // Reached only when a session method threw an IllegalStateException inside the try block.
        return new RedirectView("/error",true,false);
    }

    /**
     * User Role Edit start view.
     * <p>
     * Shows the role list of the user being edited, using the
     * main edit form, the role list and the roles from the session.
     *
     * @param session
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping(
            value= "/regiouser/userroleeditstart", method= RequestMethod.GET
    )
    public ModelAndView userRoleEditStart ( HttpSession session, HttpServletRequest request) throws Exception
    {
        // Null context parts and missing request objects redirect to /error, in the same way as
        // the other view handlers.
        if ( ident == null )  return new ModelAndView("redirect:/error");
        if ( ident.jspUtil == null )  return new ModelAndView("redirect:/error");
        if ( logg == null )  return new ModelAndView("redirect:/error");
        if ( session == null )  return new ModelAndView("redirect:/error");
        if ( request == null )  return new ModelAndView("redirect:/error");

        ModelAndView model = new ModelAndView("regio/UserUserRoleEdit");

        logg.user("start");

        if ( ident.au == null )  return new ModelAndView("redirect:/error");
        WebId webid = ident.au.check(session,request,"","","USER","");
        // Same access check as the other handlers; a refusal returns the redirect model.
        if (webid.getRedirect())  return new ModelAndView(webid.getGotomodel());

        try {

            UserEditMainForm usermef = session.getAttribute("usermef") instanceof UserEditMainForm       // if attribute and
                    ? (UserEditMainForm) session.getAttribute("usermef") : null;    // right type the object
            // Unlike userEditStart this page rebuilds nothing. Each of the three attributes must
            // already exist, which holds once userEditStart has run in this session.
            if ( usermef == null ) {
                logg.user("usermef missing from session");
                return new ModelAndView("redirect:/error");
            }

            ArrayList<UserEditRoleListForm> userref = session.getAttribute("userref") instanceof ArrayList       // if attribute and
                    ? (ArrayList) session.getAttribute("userref") : null;    // right type the object
            if ( userref == null ) {
                logg.user("userref missing from session");
                return new ModelAndView("redirect:/error");
            }

            TreeMap<String,String> roles = session.getAttribute("roles") instanceof TreeMap        // if attribute and
                    ? (TreeMap) session.getAttribute("roles") : null;    // right type the object
            if ( roles == null ) {
                logg.user("roles missing from session");
                return new ModelAndView("redirect:/error");
            }

            // An empty add-role form is given to the page, which posts it to userEditAddRoleInput.
            UserEditRoleAddForm useraef = new UserEditRoleAddForm() ;

            // navigation item of the page
            webid.addNaviItem("<span style=\"color:#638a7e\" title=\"Back\">&#x2BC7;</span>","/regiouser/usereditaddroleinput/getdone");

            // The role page gets the same objects as the edit page except the action, which is not
            // added here.
            model.addObject("webid",webid);
            model.addObject("usermef",usermef);
            model.addObject("userref",userref);
            model.addObject("useraef",useraef);
            model.addObject("roles",roles);
            model.addObject("logg",ident.logg);
            model.addObject("currentpage", TextUtil.text("USERROLEEDITHEADER"));

        } catch ( IllegalStateException ise ) {
            /* do nothing */
        }

        // Added outside the try block, so the page gets ident even when a session access threw.
        model.addObject("ident",ident);
        return model;

    }

    /**
     * Back link target of the role page. It returns to the edit page and leaves the session
     * untouched, so edits and role changes remain pending until ok or cancel.
     */
    @RequestMapping(
            value= "/regiouser/usereditaddroleinput/getdone", method= RequestMethod.GET
    )
    public View userEditAddRoleInputGet ( HttpSession session, HttpServletRequest request) throws Exception
    {
        if ( session == null )  return new RedirectView("/error",true,false);
        if ( request == null )  return new RedirectView("/error",true,false);

        if ( ident.au == null )  return new RedirectView("/error",true,false);
        WebId webid = ident.au.check(session,request,"","","USER","");
        if (webid.getRedirect())  return new RedirectView(webid.getGotoview(),true,false);

        return new RedirectView("/regiouser/usereditstart",true,false);

    }

    /**
     * Handles the role page form. "addrole" changes the session user, while "done" and any other
     * action return to the edit page.
     */
    @RequestMapping(
            value= "/regiouser/usereditaddroleinput/{action}", method= RequestMethod.POST
    )
    public View userEditAddRoleInput ( @PathVariable("action") String action,  @ModelAttribute UserEditRoleAddForm useraef,
                                        HttpSession session, HttpServletRequest request) throws Exception
    {
        if ( ident == null )  return new RedirectView("/error",true,false);
        if ( ident.userUtil == null )  return new RedirectView("/error",true,false);
        if ( ident.jspUtil == null )  return new RedirectView("/error",true,false);
        if ( logg == null )  return new RedirectView("/error",true,false);
        if ( action == null )  return new RedirectView("/error",true,false);
        if ( useraef == null )  return new RedirectView("/error",true,false);
        if ( session == null )  return new RedirectView("/error",true,false);
        if ( request == null )  return new RedirectView("/error",true,false);

        logg.user("start");

        if ( ident.au == null )  return new RedirectView("/error",true,false);
        WebId webid = ident.au.check(session,request,"","","USER","");
        if (webid.getRedirect())  return new RedirectView(webid.getGotoview(),true,false);

        try {

            switch ( action ) {

                case "addrole":
                    // A null role name adds nothing and just shows the role page again.
                    if ( useraef.getRolename() != null ) {

                        User user = session.getAttribute("user") instanceof User       // if attribute and
                                ? (User) session.getAttribute("user") : null;    // right type the object
                        if ( user == null ) {
                            logg.user("user not received from session");
                            return new RedirectView("/error",true,false);
                        }

                        UserEditMainForm usermef = session.getAttribute("usermef") instanceof UserEditMainForm       // if attribute and
                                ? (UserEditMainForm) session.getAttribute("usermef") : null;    // right type the object
                        if ( usermef == null ) {
                            logg.user("usermef missing from session");
                            return new RedirectView("/error",true,false);
                        }

                        // The stored main form is copied into the user before the role is added,
                        // so field edits made before opening the role page are carried in the
                        // session user.
                        ident.userUtil.fillUserMainEditFormFields(user,usermef);
                        ident.userUtil.addRoleToUser(user,useraef.getRolename());
                        session.setAttribute("user",user);

                        // Role rows are rebuilt from the changed user, and userRoleEditStart shows
                        // them. The change stays in the session until ok saves the user.
                        ArrayList<UserEditRoleListForm> userref = ident.userUtil.getUserEditRoleListFormFromUser(user);
                        session.setAttribute("userref",userref);

                    }
                    return new RedirectView("/regiouser/userroleeditstart",true,false);

                // "done" and any unknown action share the redirect to the edit page below.
                case "done":
                default:
                    break;
            }

        } catch ( IllegalStateException ise ) {
            // Here a session failure leads to /error, unlike most other handlers, which ignore it.
            return new RedirectView("/error",true,false);
        }

        return new RedirectView("/regiouser/usereditstart",true,false);
    }

    /**
     * Delete role from user.
     * Accepts the URL encoded role name.
     * @param rolename
     * @param session
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping(
            value= "/regiouser/usereditdeleteroleinput/{rolename}", method= RequestMethod.GET
    )
    public View userEditDeleteRoleInput( @PathVariable("rolename") String rolename,
                                       HttpSession session, HttpServletRequest request) throws Exception
    {
        // Removes one role from the user being edited, working only on the session copy until the
        // main form is saved.
        if ( ident == null )  return new RedirectView("/error",true,false);
        if ( ident.userUtil == null )  return new RedirectView("/error",true,false);
        if ( ident.jspUtil == null )  return new RedirectView("/error",true,false);
        if ( logg == null )  return new RedirectView("/error",true,false);
        if ( rolename == null )  return new RedirectView("/error",true,false);
        if ( session == null )  return new RedirectView("/error",true,false);
        if ( request == null )  return new RedirectView("/error",true,false);

        // The path role name is passed through Otr.fromurl before it is compared or used.
        rolename = Otr.fromurl( rolename );

        logg.user("start");

        if ( ident.au == null ) return new RedirectView("/error",true,false);
        WebId webid = ident.au.check(session,request,"","","USER","");
        if (webid.getRedirect())  return new RedirectView(webid.getGotoview(),true,false);

        // An empty role name skips any change and only shows the role page again.
        if ( ! rolename.equals("") ) {

            try {

                User user = session.getAttribute("user") instanceof User       // if attribute and
                        ? (User) session.getAttribute("user") : null;    // right type the object
                if ( user == null ) {
                    logg.user("user not received from session");
                    return new RedirectView("/error",true,false);
                }

                // Unlike the add handler, this does not copy the main form into the user first; it
                // only removes the role and stores the user again.
                ident.userUtil.deleteRoleFromUser(user,rolename);
                session.setAttribute("user",user);

                // Role rows are rebuilt from the changed user so that the role page no longer
                // lists the removed role.
                ArrayList<UserEditRoleListForm> userref = ident.userUtil.getUserEditRoleListFormFromUser(user);
                session.setAttribute("userref",userref);

            } catch ( IllegalStateException ise ) {
                /* do nothing */
            }
        }
        // Reached after a removal, an empty name or a swallowed session exception alike.
        return new RedirectView("/regiouser/userroleeditstart",true,false);
    }

}
