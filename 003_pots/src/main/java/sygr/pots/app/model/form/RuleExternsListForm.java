package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Class: 	RuleExternsListForm
 * Description: This class provides methods for rule external data source to be
 * listed on  create/modify rule screen fields disply/input validation
 */
public class RuleExternsListForm implements Serializable
{
    private String name  = "";
    private String extclass = "";
    private String extmethod = "";
    private String exttext = "";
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
    * Getter for extclass
    * 
    * @return extclass
    */
    public String getExtclass()
    {
	return ((extclass == null) ? "" : extclass);
    }

    /***
     * Getter for extmethod
     * 
     * @return extmethod
     */
     public String getExtmethod()
     {
 	return ((extmethod == null) ? "" : extmethod);
     }

     /***
      * Getter for exttext
      * 
      * @return exttext
      */
      public String getExttext()
      {
  	return ((exttext == null) ? "" : exttext);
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
    * Setter for extclass
    * 
    * @param argExtclass
    */
   public void setExtclass(String argExtclass)
   {
      this.extclass = argExtclass;
   }
   
   /***
    * Setter for extmethod
    * 
    * @param argExtmethod
    */
   public void setExtmethod(String argExtmethod)
   {
      this.extmethod = argExtmethod;
   }

   /***
    * Setter for exttext
    * 
    * @param argExttext
    */
   public void setExttext(String argExttext)
   {
      this.exttext = argExttext;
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
