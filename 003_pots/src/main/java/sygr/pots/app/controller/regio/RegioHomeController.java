/*
 * Serves the regional home page and the sub-menus reached from it, both after ident.au.check
 * grants the REGIOHOME permission. The home page picks its title from the system type, and the
 * decision handler maps a path word to one of three views while setting the back link by system
 * type. logg is taken as is from ident, so a missing logger sends every request to /error.
 */
package sygr.pots.app.controller.regio;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

@WebController
public class RegioHomeController
    {
    private Ident ident = null;
    private LogUtil logg = null;

    public RegioHomeController(Ident ident)
    {
    this.ident = ident;
    if (this.ident!=null) logg = this.ident.logg;
    }

// ***********************************************************************************************************************
//
// API (View)
//
// ***********************************************************************************************************************

    @RequestMapping(value = "/regio/homepage", method=RequestMethod.GET)
    public ModelAndView regioHomePage(HttpSession session, HttpServletRequest request) throws Exception
    {
    if (ident==null) return new ModelAndView("redirect:/error");
    if (logg==null) return new ModelAndView("redirect:/error");
    if (session==null) return new ModelAndView("redirect:/error");
    if (request==null) return new ModelAndView("redirect:/error");

    ModelAndView model = new ModelAndView("regio/Home");

    if (ident.au==null) return new ModelAndView("redirect:/error");
    WebId webid = ident.au.check(session,request,"","","REGIOHOME","");
    if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

    String currentpage = "";
    // Only system type "REGIO" gets the HOMEREGIO title; every other type, "BUNCH" included, gets
    // HOMEBUNCH.
    if (ident.getSysType().equals("REGIO"))
        {
        currentpage = TextUtil.text("HOMEREGIO");
        }
    else
        {
        currentpage = TextUtil.text("HOMEBUNCH");
        };

    model.addObject("currentpage",currentpage);
    logg.init("configDbList: Opening JSP Regio Home");

    model.addObject("webid",webid);
    model.addObject("ident",ident);
    return model;
    }

    /**
     * The path word selects both the view and its title; "users", "monitoring" and "configuration"
     * are the only accepted values.
     */
    @RequestMapping(value = "/regiohome/{decision}", method=RequestMethod.GET)
    public ModelAndView regioHomePageDecision(@PathVariable("decision") String decision, HttpSession session, HttpServletRequest request) throws Exception
    {
    if (ident==null) return new ModelAndView("redirect:/error");
    if (logg==null) return new ModelAndView("redirect:/error");
    if (session==null) return new ModelAndView("redirect:/error");
    if (decision==null) return new ModelAndView("redirect:/error");
    if (request==null) return new ModelAndView("redirect:/error");
    String target = "";
    String currentpage = "";

    if (ident.au==null) return new ModelAndView("redirect:/error");
    WebId webid = ident.au.check(session,request,"","","REGIOHOME","");
    if (webid.getRedirect()) return new ModelAndView(webid.getGotomodel());

    switch (decision)
        {
        case "users" :
                       target = "regio/User";
                       currentpage = TextUtil.text("REGIOUSERSTITLE");
                       break;
        case "monitoring" :
                       target = "regio/Monitoring";
                       currentpage = TextUtil.text("REGIOMONITORINGTITLE");
                       break;
        case "configuration" :
                       target = "regio/Configuration";
                       currentpage = TextUtil.text("REGIOCONFIGURATIONTITLE");
                       break;
        default :
                       // An unknown word makes the view name a redirect to /error; the model
                       // attributes added below are then not used by a page, and the title stays
                       // empty.
                       target = "redirect:/error";
                       break;
        };

    // This test is on "BUNCH" rather than "REGIO", so a system of any other type gets the
    // HOMEBUNCH title on the home page but a back link to /regio/homepage here.
    if (ident.getSysType().equals("BUNCH"))
        {
        webid.setBackurl("/bunch/homepage");
        }
    else
        {
        webid.setBackurl("/regio/homepage");
        };

    ModelAndView model = new ModelAndView(target);
    model.addObject("ident",ident);
    model.addObject("logg",ident.logg);
    model.addObject("webid",webid);
    // The view receives the system type directly as well as inside ident.
    model.addObject("systype",ident.getSysType());
    model.addObject("currentpage",currentpage);
    return model;
    }

}
