package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Class: 	RuleAlertsListForm
 * Description: This class provides methods for rule alerts to be listed on 
 * create/modify rule screen fields disply/input validation
 */
public class RuleAlertsListForm implements Serializable
{
    private String name  = "";
    private String alertseverity = "";
    private String alerttext = "";
    private String alerttarget = "";
    private boolean actionedit = false;
    private boolean actiondelete = false;
   /***
    * Getter for name
    * 
    * @return name*
    */
    public String getName()
    {
	return ((name == null) ? "" : name);
    }
   
   /***
    * Getter for alertseverity
    * 
    * @return alertseverity
    */
    public String getAlertseverity()
    {
	return ((alertseverity == null) ? "" : alertseverity);
    }

    /***
     * Getter for alerttext
     * 
     * @return alerttext
     */
     public String getAlerttext()
     {
 	return ((alerttext == null) ? "" : alerttext);
     }

     /***
      * Getter for alerttarget
      * 
      * @return alerttarget
      */
      public String getAlerttarget()
      {
  	return ((alerttarget == null) ? "" : alerttarget);
      }

    /***
     * Getter for actionedit
     * 
     * @return actionedit
     */
     public boolean getActionedit()
     {
 	return actionedit;
     }

     /***
      * Getter for actiondelete
      * 
      * @return actiondelete
      */
      public boolean getActiondelete()
      {
  	return actiondelete;
      }

       
   /***
    * Setter for name
    * 
    * @param argName
    */
   public void setName(String argName)
   {
      this.name = argName;
   }
   
   /***
    * Setter for alertseverity
    * 
    * @param argAlertseverity
    */
   public void setAlertseverity(String argAlertseverity)
   {
      this.alertseverity = ((argAlertseverity == null) ? "" : argAlertseverity);
   }

   /***
    * Setter for alerttext
    * 
    * @param argAlerttext
    */
   public void setAlerttext(String argAlerttext)
   {
      this.alerttext = ((argAlerttext == null) ? "" : argAlerttext);
   }
   
   /***
    * Setter for alerttarget
    * 
    * @param argAlerttarget
    */
   public void setAlerttarget(String argAlerttarget)
   {
      this.alerttarget = ((argAlerttarget == null) ? "" : argAlerttarget);
   }

   /***
    * Setter for actionedit
    * 
    * @param argActionedit
    */
   public void setActionedit(boolean argActionedit)
   {
      this.actionedit = argActionedit;
   }
   
   /***
    * Setter for actiondelete
    * 
    * @param argActiondelete
    */
   public void setActiondelete(boolean argActiondelete)
   {
      this.actiondelete = argActiondelete;
   }
}
