package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Class: 	RuleStepEditForm
 * Description: This class provides methods for rule steps edit screen 
 * fields disply/input validation
 */
public class RuleStepEditForm  implements Serializable
{
    private String label = "";
    private String sconstraint = "";
    private String actiontype = "";
    private String saction = "";
    private String nexttruelabel = "";
    private String nextfalselabel = "";
   /***
    * Getter for label
    * 
    * @return label*
    */
    public String getLabel()
    {
	return ((label == null) ? "" : label);
    }
   
   /***
    * Getter for sconstraint
    * 
    * @return sconstraint
    */
    public String getSconstraint()
    {
	return ((sconstraint == null) ? "" : sconstraint);
    }

    /***
     * Getter for actiontype
     * 
     * @return actiontype
     */
     public String getActiontype()
     {
 	return ((actiontype == null) ? "" : actiontype);
     }

     /***
      * Getter for saction
      * 
      * @return saction
      */
      public String getSaction()
      {
  	return ((saction == null) ? "" : saction);
      }

     /***
      * Getter for nexttruelabel
      * 
      * @return nexttruelabel
      */
      public String getNexttruelabel()
      {
  	return ((nexttruelabel == null) ? "" : nexttruelabel);
      }

     /***
      * Getter for nextfalselabel
      * 
      * @return nextfalselabel
      */
      public String getNextfalselabel()
      {
  	return ((nextfalselabel == null) ? "" : nextfalselabel);
      }

    /***
     * setter for label
     * 
     * @param argLabel
     */
    public void setLabel(String argLabel)
    {
	this.label = ((argLabel == null) ? "" : argLabel);
    }
   
   /***
    * Setter for sconstraint
    * 
    * @param argSconstraint
    */
    public void setSconstraint(String argSconstraint)
    {
	this.sconstraint = ((argSconstraint == null) ? "" : argSconstraint);
    }

    /***
     * Setter for actiontype
     * 
     * @param argActiontype
     */
     public void setActiontype(String argActiontype)
     {
 	this.actiontype = ((argActiontype == null) ? "" : argActiontype);
     }

     /***
      * Setter for saction
      * 
      * @param argSaction
      */
      public void setSaction(String argSaction)
      {
  	this.saction = ((argSaction == null) ? "" : argSaction);
      }

     /***
      * Setter for nexttruelabel
      * 
      * @param argNexttruelabel
      */
      public void setNexttruelabel(String argNexttruelabel)
      {
  	this.nexttruelabel = ((argNexttruelabel == null) ? "" : argNexttruelabel);
      }

      /***
       * Setter for nextfalselabel
       * 
       * @param argNextfalselabel
       */
       public void setNextfalselabel(String argNextfalselabel)
       {
   	this.nextfalselabel = ((argNextfalselabel == null) ? "" : argNextfalselabel);
       }
}
