package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Class: 	RuleAlertEditForm
 * Description: This class provides methods rule alert edit screen fields 
 * disply/input validation
 */
public class RuleAlertEditForm implements Serializable
{
    private String name  = "";
    private String alertseverity = "";
    private String alerttext = "";
    private String alerttarget = "";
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
    * Setter for name
    * 
    * @param argName
    */
   public void setName(String argName)
   {
      this.name = ((argName == null) ? "" : argName);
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
}
