package sygr.pots.app.controller.regio;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import sygr.pots.app.model.form.ConfigDatabaseForm;
import sygr.pots.app.model.form.ConfigDbInitForm;
import sygr.pots.app.model.form.DatabaseListForm;
import sygr.pots.app.model.form.DatabaseMaintenanceForm;
import sygr.pots.app.util.ConfigDbUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.TextUtil;
import sygr.pots.bootconfig.annotation.WebController;
import sygr.pots.extensions.WebId;

/**
 * This class collects component methods to provide functions for configuring database connections in the application.
 *
 */
@WebController
public class ConfigDbController {

  // Component variables
  //
  private Ident    ident = null;
  private LogUtil  logg  = null;
  private ConfigDbUtil cdb = null;

  /**
   * 
   * This class collects component methods to provide functions for configuring the database connections in the application.
   * <p>
   * Its contracting constructor is obliged to receive the following parameters:
   * <p>
   * @param ident an object of the Ident class that provides conditions for the operation of the component methods
   * 
   * <p>
   * This class contains a series of component methods for the specific support of processes for configuring the database connections in the application.
   * <ul>
   * <li>list of DBs
   * <li>editing a DB (create/modify)
   * <li>activating or deactivating a DB
   * <li>calling the procedure for initializing a DB
   * <li>assigning central DB tasks to a DB
   * <li>calling the procedure for performing maintenance tasks
   * </ul>
   *
   */
  public ConfigDbController (Ident ident)
    {
      this.ident = ident;
      if (this.ident != null)
        {
          this.logg = ident.logg;
          this.cdb  = ident.configdbutil;
          if (this.cdb == null) this.logg.config("CONSTRUCTOR: cdbutil is null");
        }
    }
  
  /**
   * 
   * This method prepares a modelandview object for the list of available databases JSP.
   * <p>
   * This method supports GET requests to path /config/dblist
   * <p>
   * @param session the Session object with the server session data of the current user
   * @param request the HttpServletRequest object with the current request
   * @return returns a ModelAndView object for the list of available databases JSP
   * @throws Exception thrown when any error occurs during access to the database
   * 
   */
  @RequestMapping(value = "/config/dblist", method = RequestMethod.GET)
  public ModelAndView configDbList (HttpSession session, HttpServletRequest request) throws Exception
    {
      if (this.ident          == null) return (new ModelAndView("redirect:/error")); 
      if (this.ident.jspUtil  == null) return (new ModelAndView("redirect:/error")); 
      if (this.logg           == null) return (new ModelAndView("redirect:/error")); 
      if (session             == null) return (new ModelAndView("redirect:/error")); 
      if (request             == null) return (new ModelAndView("redirect:/error")); 

      this.logg.config("configDbList: start");
	
      ModelAndView model     = new ModelAndView ("regio/DbList");
      
      // Authenticate the user
      //
      if (this.ident.au == null) return (new ModelAndView("redirect:/error")); 
      WebId  webid = this.ident.au.check (session, request, "", "", "CONFIG_DB", "");
      if (webid.getRedirect()) return (new ModelAndView(webid.getGotomodel()));

      if (this.cdb == null) 
        {
          this.logg.config("configDbList: cdb is null, reload");
          this.cdb = this.ident.configdbutil;
          if (this.cdb == null) return (new ModelAndView("redirect:/error"));
        }

      // get the DB list
      // 
      this.logg.config ("ConfigDbController.configDbList: getting DB list");
      ArrayList <DatabaseListForm> dbl = cdb.getDbList();
      if (dbl == null) return (new ModelAndView("redirect:/error"));
      this.logg.config ("ConfigDbController.configDbList: number of DBs: " + dbl.size());
      model.addObject  ("dbl", dbl);

      // navigation items
      // 
      webid.addNaviItem(this.ident.ws.wback,  "/config/dblist/navi/back");
      webid.addNaviItem(this.ident.ws.wnew,   "/config/dblist/navi/new");

      // model and additional parameters 
      //
      model.addObject ("webid", webid);
      model.addObject ("ident", this.ident);
      model.addObject ("currentpage", TextUtil.text("CONFIGDBLIST"));
      this.logg.config ("configDbList: Opening JSP regio/DbList");
      return (model);
    }

  /***** handle navigation menu actions on the DB list JSP *********************
  ******************************************************************************/
  /**
   * 
   * This method handles navigation menu actions defined at the JSP for the list of databases.
   * <p>
   * This method handles GET requests to path /config/dblist/navi/{decision}
   * <p>
   * @param decision the current user navigation menu decision
   * @param session the Session object with the server session data of the current user
   * @param request the HttpServletRequest object with the current request
   * @return redirects to the configuration JSP (back) or the database edit JSP (new)
   * @throws Exception thrown when any error occurs during access to the database
   *
   */
  @RequestMapping(value = "/config/dblist/navi/{decision}", method = RequestMethod.GET)
	 
  public View naviDbList (@PathVariable("decision") String  decision, 
                          HttpSession                       session,
                          HttpServletRequest                request
  ) throws Exception 
    {
      String target = "";
      if (this.ident        == null) return (new RedirectView ("/error", true, false));
      if (this.logg         == null) return (new RedirectView ("/error", true, false));
      if (decision          == null) return (new RedirectView ("/error", true, false));
      if (session           == null) return (new RedirectView ("/error", true, false));
      if (request           == null) return (new RedirectView ("/error", true, false));
 
      this.logg.config ("naviDbList: start");
      
      // Authenticate the user
      //
      if (this.ident.au == null) return (new RedirectView ("/error", true, false));
      WebId webid = this.ident.au.check (session, request, "", "", "CONFIG_DB", "");
      if (webid.getRedirect()) return (new RedirectView (webid.getGotoview(), true, false));
		
      switch (decision) 
        {
          case "back":  target = "/regiohome/configuration"; 
                        break;
				
          case "new":   ConfigDatabaseForm dbf = new ConfigDatabaseForm();
                        dbf.setNewdb       (true);
                        dbf.setDbdriver    ("DEFAULT");
                        dbf.setDbprefix    ("DEFAULT");
	                    session.setAttribute ("dbf", dbf);
	                    target = "/config/editdatabase";
                        break;
				
	      default:      target = "/regiohome/configuration"; 
                        break;
        }
      
      this.logg.config ("Redirect to " + target);
      return new RedirectView (target, true, false);
    }

  /***** handle actions for a selected row on the DB list JSP *******************
  *******************************************************************************/
  /**
   * 
   * This method handles edit actions defined at the JSP for the list of databases.
   * <p>
   * This method handles GET requests to path /config/dblist/rowaction/{action}/{dbid}
   * <p>
   * @param action the action string defined at the database table row (edit, delete, activate, inactivate, initialize, settocentral)
   * @param dbid the database identifier of the table row from which the users wants to perform the action
   * @param session the Session object with the server session data of the current user
   * @param request the HttpServletRequest object with the current request
   * @return redirects to the database editor JSP (edit), the database initialization JSP (initialize) or the database list JSP (for all other actions)
   * @throws Exception thrown when any error occurs during access to the database
   *
   */
  @RequestMapping(value = "/config/dblist/rowaction/{action}/{dbid}", method = RequestMethod.GET)
	 
  public View rowActionDbList (@PathVariable("action") String   action,
                               @PathVariable("dbid")   String   dbid,
                               HttpSession                      session,
                               HttpServletRequest               request
  ) throws Exception 
    {
      String target   = "/config/dblist";
      String info     = "";

      if (this.ident        == null) return (new RedirectView ("/error", true, false));
      if (this.logg         == null) return (new RedirectView ("/error", true, false));
      if (action            == null) return (new RedirectView ("/error", true, false));
      if (dbid              == null) return (new RedirectView ("/error", true, false));
      if (session           == null) return (new RedirectView ("/error", true, false));
      if (request           == null) return (new RedirectView ("/error", true, false));
 
      dbid = Otr.fromurl(dbid);
      this.logg.config ("rowActionDbList: start action = " + action + ", dbid = " + dbid);
      
      // Authenticate the user
      //
      if (this.ident.au == null) return (new RedirectView ("/error", true, false));
      WebId webid = this.ident.au.check (session, request, "", "", "CONFIG_DB", "");
      if (webid.getRedirect()) return (new RedirectView (webid.getGotoview(), true, false));
		
      ConfigDatabaseForm dbf = cdb.fillDbf (dbid);
      if (dbf == null) 
        {
          this.logg.config ("rowActionDbList: wrong DB line selected, dbid: " + dbid );
          return (new RedirectView ("/config/dblist", true, false));
        }
      
      switch (action) 
        {
          case "edit":          session.setAttribute ("dbf", dbf);
                                target = "/config/editdatabase";
                                break;
				
          case "delete":        this.cdb.deleteDatabase (dbf.getDbname(), webid);
                                info = TextUtil.text ("DBDELETED");
                                session.setAttribute ("INFO", info);
                                target = "/config/dblist";
                                break;
				
          case "activate":      this.cdb.activateDatabase (dbf.getDbname(), true, webid);
                                info = TextUtil.text ("DBACTIVATED");
                                session.setAttribute ("INFO", info);
                                target = "/config/dblist";
                                break;

          case "inactivate":    this.cdb.activateDatabase (dbf.getDbname(), false, webid);
                                info = TextUtil.text ("DBDEACTIVATED");
                                session.setAttribute ("INFO", info);
                                target = "/config/dblist";
                                break;

          case "maintain":      DatabaseMaintenanceForm dmf = new DatabaseMaintenanceForm();
                                dmf.setTarget (dbid);
                                session.setAttribute ("dmf", dmf);
                                target = "/config/maintaindatabase";
                                break;

          case "initialize":    session.setAttribute ("dbid", dbid);
                                target = "/config/initdatabase";
                                break;

          case "settocentral":  this.cdb.setDbToCentral (dbf.getDbname(), webid);
                                info = TextUtil.text ("CENTRALDBCHANGED");
                                session.setAttribute ("INFO", info);
                                target = "/config/dblist";
                                break;
 			     
	      default:              break;
        }
      
      this.logg.config ("Redirect to " + target);
      return (new RedirectView (target, true, false));
    }
  
  /***** EDIT DATABASE ***********************************************************
  *******************************************************************************/
  /**
   * 
   * This method prepares a modelandview object for the database editor JSP.
   * <p>
   * This method supports GET requests to path /config/editdatabase
   * <p>
   * @param session the Session object with the server session data of the current user
   * @param request the HttpServletRequest object with the current request
   * @return returns a ModelAndView object for the database editor JSP
   * @throws Exception thrown when any error occurs during access to the database
   * 
   */
  @RequestMapping(value = "/config/editdatabase", method = RequestMethod.GET)
  public ModelAndView editDatabase (HttpSession session, HttpServletRequest request) throws Exception
    {
      if (this.ident          == null) return (new ModelAndView("redirect:/error")); 
      if (this.ident.jspUtil  == null) return (new ModelAndView("redirect:/error")); 
      if ( this.ident.dbutil  == null) return (new ModelAndView("redirect:/error"));
      if (this.logg           == null) return (new ModelAndView("redirect:/error")); 
      if (session             == null) return (new ModelAndView("redirect:/error")); 
      if (request             == null) return (new ModelAndView("redirect:/error")); 
      
      this.logg.config ("editDatabase: start");
	 
      ModelAndView model     = new ModelAndView ("regio/Database");
      String       pagetitle = "";
      
      // Authenticate the user
      //
      if (this.ident.au == null) return (new ModelAndView("redirect:/error")); 
      WebId  webid = this.ident.au.check (session, request, "", "", "CONFIG_DB", "");
      if (webid.getRedirect()) return (new ModelAndView(webid.getGotomodel()));
	
      try
        {	
      // is there a basic input error?
      // 
          Object  errorAttr = session.getAttribute ("basicinputerror");
          String errorline  = (errorAttr instanceof String) ? (String) errorAttr : null;
          if (errorline == null) errorline = "";
          else session.removeAttribute ("basicinputerror");

      // check for parameter from earlier requests
      //
          Object dbfAttr = session.getAttribute ("dbf");
          ConfigDatabaseForm dbf = (dbfAttr instanceof ConfigDatabaseForm) ? (ConfigDatabaseForm) dbfAttr : null;
          if (dbf == null)
            {
              this.logg.config ("editDatabase: cannot get database form from session" );
              errorline = TextUtil.text("CONFIGERROR");
              dbf = new ConfigDatabaseForm();
              dbf.setNewdb(true);
            }
          else  session.removeAttribute ("dbf");
	  
          if (dbf.getNewdb()) pagetitle = TextUtil.text ("NEWDATABASE");
          else                pagetitle = TextUtil.text ("EDITDATABASE");

          // database types
          //
          HashMap <String , String> dbtypes = ident.dbutil.dbtypes();
          if (dbtypes == null) dbtypes = new HashMap <String   , String>();
      
          // navigation items
          // 
          webid.addNaviItem (this.ident.ws.wback, "/config/configreceivedatabase/getcancel");

          // model and additional parameters 
          //
          webid.setError   (errorline);
          model.addObject  ("webid", webid);
          model.addObject  ("dbf", dbf);
          model.addObject  ("ident", this.ident);
          model.addObject  ("currentpage", pagetitle);
          model.addObject  ("dbtypes", dbtypes);
        }
      catch (IllegalStateException ise) {}
      
      this.logg.config ("editDatabase: opening JSP regio/Database");
      return (model);
    }
  
  /***** receive database info GET requests (cancel) ***************************
  *****************************************************************************/
  /**
   * 
   * This method cancels the database edit JSP or the database maintenance JSP and redirects to the list of databases JSP.
   * <p>
   * This method handles GET requests to path /config/configreceivedatabase/getcancel and /config/configreceivedbmaintain/cancel
   * <p>
   * @param session the Session object with the server session data of the current user
   * @param request the HttpServletRequest object with the current request
   * @return redirects to the list of databases JSP
   * @throws Exception thrown when any error occurs during access to the database
   *
   */
  @RequestMapping(value = {"/config/configreceivedatabase/getcancel", 
                           "/config/database/configreceivedatabase/getcancel",
                           "/config/configreceivedbmaintain/cancel",
                           "/config/database/configreceivedbmaintain/cancel"}, 
                                                      method = RequestMethod.GET)
  public View receiveDatabaseInfoGet (HttpSession session, HttpServletRequest request)  throws Exception 
    {
      String target = "";
      if (session           == null) return (new RedirectView ("/error", true, false));
      if (request           == null) return (new RedirectView ("/error", true, false));
   
      // Authenticate the user
      //
      if (ident.au == null) return (new RedirectView ("/error", true, false));
      WebId webid = this.ident.au.check (session, request, "", "", "CONFIG_DB", "");
      if (webid.getRedirect()) return (new RedirectView (webid.getGotoview(), true, false));
      
      target = "/config/dblist";
      return (new RedirectView (target, true, false));
   }
    
  /***** receive database info POST requests ***********************************
  *****************************************************************************/
  /**
   * 
   * This method handles the entries made for a database at the corresponding editor JSP.
   * <p>
   * This method handles POST requests to path /config/configreceivedatabase/{action}
   * <p>
   * @param action the action selected in the database editor JSP (save, cancel)
   * @param dbf the ConfigDatabaseForm object with the database data entered on the database editor JSP
   * @param session the Session object with the server session data of the current user
   * @param request the HttpServletRequest object with the current request
   * @return redirects to the list of databases JSP, or back to the database editor JSP on an input error
   * @throws Exception thrown when any error occurs during access to the database
   *
   */
  @RequestMapping(value = {"/config/configreceivedatabase/{action}", 
                           "/config/database/configreceivedatabase/{action}"}, 
                                                              method = RequestMethod.POST)
  public View receiveDatabaseInfo (@PathVariable("action") String   action, 
                                                           @ModelAttribute ConfigDatabaseForm dbf,  
                                   HttpSession                      session, 
                                   HttpServletRequest               request
  ) throws Exception 
    {
      String target    = "";
      
      if (this.ident == null) return (new RedirectView ("/error", true, false));
      if (this.logg  == null) return (new RedirectView ("/error", true, false));
      if (action     == null) return (new RedirectView ("/error", true, false));
      if (dbf        == null) return (new RedirectView ("/error", true, false));
      if (session    == null) return (new RedirectView ("/error", true, false));
      if (request    == null) return (new RedirectView ("/error", true, false));
 
      this.logg.config ("receiveDatabaseInfo: start action = " + action );
      
      // Authenticate the user
      //
      if (ident.au == null) return (new RedirectView ("/error", true, false));
      WebId webid = this.ident.au.check (session, request, "", "", "CONFIG_DB", "");
      if (webid.getRedirect()) return (new RedirectView (webid.getGotoview(), true, false));
		
      if(action.equals("cancel")) 
        {
          this.logg.config ("receiveDatabaseInfo: cancelled" );
          target = "/config/dblist";
	      return (new RedirectView (target, true, false));
        }

      if (!action.equals("save"))
        {
          this.logg.config ("receiveDatabaseInfo: UNKNOWN FORM ACTION " + action );
          target = "/config/dblist";
          return (new RedirectView (target, true, false));
        }
      
      this.logg.config ("receiveDatabaseInfo: setting driver and prefix" );
      if (dbf.getDbdriver().equals("DEFAULT")) 
        dbf.setDbdriver (ident.jspUtil.getSqlDbDriver(dbf.getDbtype()));
      if (dbf.getDbprefix().equals("DEFAULT")) 
        dbf.setDbprefix (ident.jspUtil.getSqlDbPrefix(dbf.getDbtype()));
      
      this.logg.config ("receiveDatabaseInfo: checking database connectivity" );
      if (this.cdb == null) 
        {
          this.logg.config("configDbList: cdb is null, reload");
          this.cdb = this.ident.configdbutil;
          if (this.cdb == null) return (new RedirectView ("/error", true, false));
        }
      String errorline = cdb.checkDbConnection(dbf); 
      if (errorline == null) errorline = "";
      
      this.logg.config ("receiveDatabaseInfo: checking duplicate" );
      if (errorline.equals("") && dbf.getNewdb()) errorline = cdb.checkDbDuplicate(dbf); 
      if (errorline.equals("") && dbf.getNewdb()) errorline = cdb.checkDbf(dbf); 

      if (!errorline.equals("")) 
        {
       	  this.logg.config ("receiveDatabaseInfo: error: " + errorline);
       	  try 
       	    {
       	      session.setAttribute ("basicinputerror", errorline);
       	      session.setAttribute ("dbf", dbf);
       	    }
       	  catch (IllegalStateException ise) {}
       	  target = "/config/editdatabase";
          return (new RedirectView (target, true, false));
        }
      
      this.logg.config ("receiveDatabaseInfo: check that the change was important" );
      boolean important = false;
      if (dbf.getNewdb() == false) important = cdb.checkDbChangeImportant(dbf); 
      
      this.logg.config ("receiveDatabaseInfo: save database record" );
      cdb.saveDbChanges(dbf, webid);
      String info = TextUtil.text ("DATABASESAVED");
      session.setAttribute ("INFO", info);
      target = "/config/dblist";
      
      
      this.logg.config ("receiveDatabaseInfo: return to the DBlist JSP" );
      return (new RedirectView (target, true, false));
    }

  /***** MAINTAIN database ****************************************************************
  ****************************************************************************************/
  /**
   * 
   * This method prepares a modelandview object for the database maintenance JSP.
   * <p>
   * This method supports GET requests to path /config/maintaindatabase
   * <p>
   * @param session the Session object with the server session data of the current user
   * @param request the HttpServletRequest object with the current request
   * @return returns a ModelAndView object for the database maintenance JSP
   * @throws Exception thrown when any error occurs during access to the database
   * 
   */
  @RequestMapping(value = "/config/maintaindatabase", method = RequestMethod.GET)
  public ModelAndView maintainDatabase (HttpSession session, HttpServletRequest request) throws Exception
    {
      if (this.ident          == null) return (new ModelAndView("redirect:/error")); 
      if (this.ident.jspUtil  == null) return (new ModelAndView("redirect:/error")); 
      if (this.logg           == null) return (new ModelAndView("redirect:/error")); 
      if (session             == null) return (new ModelAndView("redirect:/error")); 
      if (request             == null) return (new ModelAndView("redirect:/error")); 
      
      this.logg.config ("maintainDatabase: start");
	 
      ModelAndView model     = new ModelAndView ("regio/DbMaintain");
      String       pagetitle = "";

      // Authenticate the user
      //
      if (this.ident.au == null) return (new ModelAndView("redirect:/error")); 
      WebId  webid = this.ident.au.check (session, request, "", "", "CONFIG_DB", "");
      if (webid.getRedirect()) return (new ModelAndView(webid.getGotomodel()));
      

      try
        {
          // check for parameter from earlier requests
          //
          Object dmfAttr = session.getAttribute ("dmf");
          DatabaseMaintenanceForm dmf = (dmfAttr instanceof DatabaseMaintenanceForm) ? (DatabaseMaintenanceForm) dmfAttr : null;
          if (dmf == null)
            {
              this.logg.config ("maintainDatabase: cannot get database maintenance form from session" );
              return (new ModelAndView("redirect:/error"));
            }
          session.removeAttribute ("dmf");
      
          if (this.cdb == null) 
            {
              this.cdb = this.ident.configdbutil;
              if (this.cdb == null) return (new ModelAndView("redirect:/error"));
            }
      
          // framing the page
          //
          pagetitle = TextUtil.text ("DBMAINTENANCETITLE") + dmf.getTarget();
      
          // get the active list for the target database
          //
          HashMap <String   , String> dblist = this.ident.jspUtil.dblistActive   (dmf.getTarget());
          if (dblist == null)   return (new ModelAndView("redirect:/error"));
      
          // navigation items
          // 
          webid.addNaviItem (this.ident.ws.wback, "/config/configreceivedbmaintain/cancel");

          // model and additional parameters 
          //
          model.addObject ("webid", webid);
          model.addObject ("dmf", dmf);
          model.addObject ("currentpage", pagetitle);
          model.addObject ("dblist", dblist);
          model.addObject ("ident", this.ident);
        }
      catch (IllegalStateException ise) {}
      
      this.logg.config ("maintainDatabase: opening JSP regio/DbMaintain");
      return (model);
    }
  
  /***** DATABASE INITIALIZE PAGE ***************************************************************
  **************************************************************************************************/
  /**
   * 
   * This method prepares a modelandview object for the database initialization JSP.
   * <p>
   * This method supports GET requests to path /config/initdatabase
   * <p>
   * @param session the Session object with the server session data of the current user
   * @param request the HttpServletRequest object with the current request
   * @return returns a ModelAndView object for the database initialization JSP
   * @throws Exception thrown when any error occurs during access to the database
   * 
   */
  @RequestMapping(value = "/config/initdatabase", method = RequestMethod.GET)
  public ModelAndView initializeDatabaseWarning (HttpSession session, HttpServletRequest request) throws Exception
    {
      if (this.ident          == null) return (new ModelAndView("redirect:/error")); 
      if (this.logg           == null) return (new ModelAndView("redirect:/error")); 
      if (session             == null) return (new ModelAndView("redirect:/error")); 
      if (request             == null) return (new ModelAndView("redirect:/error")); 
      
      this.logg.config ("start");
	 
      ModelAndView model     = new ModelAndView ("regio/DbInitWarning");
      String       pagetitle = "";
      
      // Authenticate the user
      //
      if (this.ident.au == null) return (new ModelAndView("redirect:/error")); 
      WebId  webid = this.ident.au.check (session, request, "", "", "CONFIG_DB", "");
      if (webid.getRedirect()) return (new ModelAndView(webid.getGotomodel()));
     
      try
        {
          // check for parameter from earlier requests
          //
          Object  dbidAttr = session.getAttribute ("dbid");
          String  dbid     = (dbidAttr instanceof String) ? (String) dbidAttr : null;
          if (dbid == null)
            {
              this.logg.config ("cannot get database id from session" );
              return (new ModelAndView("redirect:/error"));
            }
      	
          if (this.cdb == null) 
            {
              this.cdb = this.ident.configdbutil;
              if (this.cdb == null) return (new ModelAndView("redirect:/error"));
            }
      
          // framing the page
          //
          pagetitle = TextUtil.text ("DBINITTITLE") + dbid;
      
          ConfigDbInitForm cdif = new ConfigDbInitForm(dbid);
      
          // navigation items
          // 
          webid.addNaviItem (this.ident.ws.wback, "/config/configreceivedbinitwarn/getcancel");

          // model and additional parameters 
          //
          model.addObject ("webid", webid);
          model.addObject ("cdif", cdif);
          model.addObject ("currentpage", pagetitle);
          model.addObject ("ident", this.ident);
        }
      catch (IllegalStateException ise) {}
      
      this.logg.config ("opening JSP regio/DbMaintain");
      return (model);
    }
  
  /***** receive database maintenance info POST requests ***********************************
  *****************************************************************************************/
  /**
   * 
   * This method handles the entries made for a database at the database maintenance JSP.
   * <p>
   * This method handles POST requests to path /config/configreceivedbmaintain/{action}
   * <p>
   * @param action the action selected in the database maintenance JSP (cancel)
   * @param dmf the DatabaseMaintenanceForm object with the data entered on the database maintenance JSP
   * @param session the Session object with the server session data of the current user
   * @param request the HttpServletRequest object with the current request
   * @return redirects to the database list JSP
   * @throws Exception thrown when any error occurs during access to the database
   *
   */
  @RequestMapping(value = {"/config/configreceivedbmaintain/{action}", 
                           "/config/database/configreceivedbmaintain/{action}"}, 
                                                                method = RequestMethod.POST)
  public View receiveDbMaintain (@PathVariable("action") String action, 
                                           @ModelAttribute DatabaseMaintenanceForm dmf,  
                                 HttpSession                session, 
                                 HttpServletRequest         request
  ) throws Exception 
    {
      String target    = "";
      
      if (this.ident              == null)  return (new RedirectView ("/error", true, false));
      if (this.logg               == null)  return (new RedirectView ("/error", true, false));
      if (action  == null)          return (new RedirectView ("/error", true, false));
      if (dmf     == null)          return (new RedirectView ("/error", true, false));
      if (request == null)          return (new RedirectView ("/error", true, false));
      if (session == null)          return (new RedirectView ("/error", true, false));
 
      this.logg.config ("receiveDbMaintain: start action = " + action );
      
      // Authenticate the user
      //
      if (this.ident.au == null) return (new RedirectView ("/error", true, false));
      WebId webid = this.ident.au.check (session, request, "", "", "CONFIG_DB", "");
      if (webid.getRedirect()) return (new RedirectView (webid.getGotoview(), true, false));
	
      if(action.equals("cancel")) 
        {
          this.logg.config ("receiveDbMaintain: cancelled");
          target = "/config/dblist";
	      return (new RedirectView (target, true, false));
        }

      if (this.cdb == null) 
        {
          this.cdb = this.ident.configdbutil;
          if (this.cdb == null) return (new RedirectView ("/error", true, false));
        }

      String info = TextUtil.text("DBMAINTENANCESTARTED");
      try 
        {
          session.setAttribute ("INFO", info);
        }
      catch (IllegalStateException ise) {}
      target = "/config/dblist";
        
      return (new RedirectView (target, true, false));
    }
   
  /***** receive DBinit GET requests (cancel) ******************************************************
  *************************************************************************************************/
  /**
   * 
   * This method cancels the database initialization JSP and redirects to the list of databases JSP.
   * <p>
   * This method handles GET requests to path /config/configreceivedbinitwarn/getcancel
   * <p>
   * @param session the Session object with the server session data of the current user
   * @param request the HttpServletRequest object with the current request
   * @return redirects to the list of databases JSP
   * @throws Exception thrown when any error occurs during access to the database
   *
   */
  @RequestMapping(value = {"/config/configreceivedbinitwarn/getcancel"}, method = RequestMethod.GET)
  public View receiveDbInitGet (HttpSession session, HttpServletRequest request)  throws Exception 
    {
      String target = "";
      
      try
        {
          session.removeAttribute ("dbid");
          session.removeAttribute ("secureid");
        }
      catch (IllegalStateException ise) {}
      target = "/config/dblist";
      return (new RedirectView (target, true, false));
    }
    
  /***** receive DBinit POST requests (save) ******************************************************
  ********************************************************************************************/
  /**
   * 
   * This method initiates the initialization of a database.
   * <p>
   * This method handles POST requests to path /config/configreceivedbinitwarn/{action}
   * <p>
   * @param action the action returned from the JSP (send, save or cancel)
   * @param cdif the ConfigDbInitForm object with the data entered at the database initialization JSP
   * @param session the Session object with the server session data of the current user
   * @param request the HttpServletRequest object with the current request
   * @return redirects to the database initialization JSP (send) or the database list JSP
   * @throws Exception thrown when any error occurs during access to the database
   *
   */
  @RequestMapping(value = "/config/configreceivedbinitwarn/{action}", method = RequestMethod.POST)
  public View receiveDbInit (@PathVariable("action") String action, 
                                       @ModelAttribute ConfigDbInitForm cdif,
                             HttpSession            session, 
                             HttpServletRequest     request
  ) throws Exception 
    {
      String target    = "";
      String uuid      = "";
      
      if (this.ident    == null)    return (new RedirectView ("/error", true, false));
      if (this.logg     == null)    return (new RedirectView ("/error", true, false));
      if (action        == null)    return (new RedirectView ("/error", true, false));
      if (cdif          == null)    return (new RedirectView ("/error", true, false));
      if (request       == null)    return (new RedirectView ("/error", true, false));
      if (session       == null)    return (new RedirectView ("/error", true, false));
 
      this.logg.config ("start action = " + action );
      
      // Authenticate the user
      //
      if (this.ident.au == null) return (new RedirectView ("/error", true, false));
      WebId webid = this.ident.au.check (session, request, "", "", "CONFIG_DB", "");
      if (webid.getRedirect()) return (new RedirectView (webid.getGotoview(), true, false));
	
      if(action.equals("cancel")) 
        {
          this.logg.config ("cancelled" );
          try
            {
              session.removeAttribute ("dbid");
              session.removeAttribute ("secureid");
            }
          catch (IllegalStateException ise) {}
          target = "/config/dblist";
	      return (new RedirectView (target, true, false));
        }

      if (this.cdb == null) 
        {
          this.cdb = this.ident.configdbutil;
          if (this.cdb == null) return (new RedirectView ("/error", true, false));
        }
      
      if ((ident.dbinitsecure == true) && (action.equals("send")))
        {
          this.logg.config ("send e-mail");
          String info = TextUtil.text ("DBINITMAIL");
          try
            {
              session.removeAttribute ("secureid");
              session.setAttribute ("INFO", info);
            }
          catch (IllegalStateException ise) {}
          target = "/config/initdatabase";
          
          uuid = this.cdb.sendInitMail(cdif.getDbid());
          try 
            {
              session.setAttribute ("secureid", uuid);
            }
          catch (IllegalStateException ise) {}
          return (new RedirectView (target, true, false));
        }
      
      try
        {
          uuid = "";
          if (ident.dbinitsecure == true) 
            { 
              Object  secureAttr = session.getAttribute ("secureid");
              if (secureAttr instanceof String) uuid = (String) secureAttr;
              if ((uuid == null) || (uuid.equals(""))) uuid = "";
            }

          boolean checkok = true;
          if ((cdif.getSecureid()== null) || (cdif.getSecureid().equals("")))   checkok = false;
          else
            { if (!uuid.equals(cdif.getSecureid()))   checkok = false; }

          if ((ident.dbinitsecure == true) && (!checkok))
            {
              String error = TextUtil.text ("DBINITINCORRECTID");
              session.setAttribute ("ERROR", error);
              target = "/config/initdatabase";
              return (new RedirectView (target, true, false));
            }
          }
      catch (IllegalStateException ise) {}

      String result = "";
      try
        {
          String dbid    = "";
          Object dbidAttr = session.getAttribute ("dbid");
          if (dbidAttr instanceof String) dbid = (String) dbidAttr;
      
          if ((dbid == null) || (dbid.equals("")))   return (new RedirectView ("/error", true, false));
          result = this.cdb.initializeDatabase(dbid);
        }
      catch (IllegalStateException ise) {}
      
      if (result.equals("")) 
        {
          String info = TextUtil.text("DBINITSUCCESS");
          try 
            {
              session.setAttribute ("INFO", info);
            }
          catch (IllegalStateException ise) {}
        }
      else
        {
          try
            {
              session.setAttribute ("ERROR", result);
            }
          catch (IllegalStateException ise) {}
        }
      try
        {
          session.removeAttribute ("secureid");
          session.removeAttribute ("dbid");
        }
      catch (IllegalStateException ise) {}
      target = "/config/dblist";
      
      return (new RedirectView (target, true, false));
    }
}
