package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Class: 	RuleVariablesListForm
 * Description: This class provides methods for rule variables to be listed on 
 * create/modify rule screen fields disply/input validation
 */
public class RuleVariablesListForm  implements Serializable
{

    private String name = "";
    private String path = "";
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
    * Getter for path
    * 
    * @return path
    */
    public String getPath()
    {
	return ((path == null) ? "" : path);
    }

    /***
     * getter for actionedit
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
     * setter for name
     * 
     * @param argName
     */
    public void setName(String argName)
    {
	this.name = ((argName == null) ? "" : argName);
    }
   
   /***
    * Setter for path
    * 
    * @param argPath
    */
   public void setPath(String argPath)
   {
      this.path = ((argPath == null) ? "" : argPath);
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
