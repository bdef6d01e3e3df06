/*
 * Shows the user-administration menu and forwards its entries to their own start pages. The menu
 * needs the HUMAN permission and renders the same regio/User view and title that
 * RegioHomeController serves for "users", with the back link chosen by system type. Each menu
 * entry is guarded by its own permission, checked only when that entry is chosen, so one user may
 * open some entries and be redirected away from others.
 */
package sygr.pots.app.controller.regio;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

@WebController
public class UserHomeController
    {
    private Ident ident = null;
    private LogUtil logg = null;

    public UserHomeController(Ident ident)
    {
    this.ident = ident;
    if (this.ident!=null) logg = this.ident.logg;
    }

// ***********************************************************************************************************************
//
// API (View)
//
// ***********************************************************************************************************************

    @RequestMapping(value = "/user/home", method=RequestMethod.GET)
    public ModelAndView userHomepage(HttpSession session, HttpServletRequest request) throws Exception
    {
    if (ident==null) return new ModelAndView("redirect:/error");
    if (logg==null) return new ModelAndView("redirect:/error");
    if (session==null) return new ModelAndView("redirect:/error");
    if (request==null) return new ModelAndView("redirect:/error");
    String target = "";
    String currentpage = "";

    if (ident.au==null) return new ModelAndView("redirect:/error");
    // HUMAN is a weaker gate than the REGIOHOME check on the regio menu path, so this route can
    // reach the user menu without access to the regio home pages.
    WebId webid = ident.au.check(session,request,"","","HUMAN","");
    if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

    // The back link points to the bunch home page only for type "BUNCH"; every other type returns
    // to the regio home page.
    if (ident.getSysType().equals("BUNCH"))
        {
        webid.setBackurl("/bunch/homepage");
        }
    else
        {
        webid.setBackurl("/regio/homepage");
        };

    target = "regio/User";
    currentpage = TextUtil.text("REGIOUSERSTITLE");

    ModelAndView model = new ModelAndView(target);
    model.addObject("ident",ident);
    model.addObject("logg",ident.logg);
    model.addObject("webid",webid);
    model.addObject("systype",ident.getSysType());
    model.addObject("currentpage",currentpage);
    return model;
    }

    /**
     * Each case checks its own permission (ROLE, USER or ALERT) and, when granted, redirects to
     * that entry's start page; when denied, the redirect target comes from the WebId returned by
     * the check.
     */
    @RequestMapping(value="/user/start/{what}", method=RequestMethod.GET)
    public View startMaintenance(@PathVariable("what") String what, HttpSession session, HttpServletRequest request) throws Exception
    {
    if (ident==null) return new RedirectView("/error",true,false);
    if (logg==null) return new RedirectView("/error",true,false);
    if (what==null) return new RedirectView("/error",true,false);
    if (session==null) return new RedirectView("/error",true,false);
    if (request==null) return new RedirectView("/error",true,false);

    // A switch on a String compares with equals, so the path word must match a case exactly,
    // including letter case.
    switch (what)
        {
        case "role" :
                        if (ident.au==null) return new RedirectView("/error",true,false);
                        WebId webid1 = ident.au.check(session,request,"","","ROLE","");
                        if (webid1.getRedirect()) return new RedirectView(webid1.getGotoview(),true,false);
                        return new RedirectView("/regiouser/roleliststart",true,false);
        case "user" :
                        if (ident.au==null) return new RedirectView("/error",true,false);
                        WebId webid2 = ident.au.check(session,request,"","","USER","");
                        if (webid2.getRedirect()) return new RedirectView(webid2.getGotoview(),true,false);
                        return new RedirectView("/regiouser/userliststart",true,false);
        case "alert" :
                        if (ident.au==null) return new RedirectView("/error",true,false);
                        WebId webid3 = ident.au.check(session,request,"","","ALERT","");
                        if (webid3.getRedirect()) return new RedirectView(webid3.getGotoview(),true,false);
                        return new RedirectView("/regioalert/alerthome",true,false);
        case "auditlog" :
                        if (ident.au==null) return new RedirectView("/error",true,false);
                        WebId webid4 = ident.au.check(session,request,"","","AUDIT","");
                        if (webid4.getRedirect()) return new RedirectView(webid4.getGotoview(),true,false);
                        return new RedirectView("/error",true,false);
        }
    // An unknown path word falls through the switch without any permission check and ends on the
    // error page.
    return new RedirectView("/error",true,false);
    }

}
