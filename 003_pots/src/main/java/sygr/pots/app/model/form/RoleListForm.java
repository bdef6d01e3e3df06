package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Class: 	RoleListForm
 * Description: This class provides methods for list role screen 
 * fields disply/input validation
 */
public class RoleListForm implements Comparable<RoleListForm>, Serializable
{
    private String rolename  = "";
    private String description = "";
    private boolean actionedit = false;
    private boolean actiondelete = false;
    private boolean actioncopy = false;
   /***
    * Getter for rolename
    * 
    * @return rolename*
    */
    public String getRolename()
    {
	return ((rolename == null) ? "" : rolename);
    }
   
   /***
    * Getter for description
    * 
    * @return description
    */
    public String getDescription()
    {
	return ((description == null) ? "" : description);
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
       * Getter for actioncopy
       * 
       * @return actioncopy
       */
       public boolean getActioncopy()
       {
   	return actioncopy;
       }
       
   /***
    * Setter for rolename
    * 
    * @param argRolename
    */
   public void setRolename(String argRolename)
   {
      this.rolename = ((argRolename == null) ? "" : argRolename);
   }
   
   /***
    * Setter for description
    * 
    * @param argDescription
    */
   public void setDescription(String argDescription)
   {
      this.description = ((argDescription == null) ? "" : argDescription);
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

   /***
    * Setter for actioncopy
    * 
    * @param argActioncopy
    */
   public void setActioncopy(boolean argActioncopy)
   {
      this.actioncopy = argActioncopy;
   }
   
   @Override
   public int compareTo(RoleListForm rlf)
   {
      if (rlf == null){
	 return 0;
      }
      if ((this.rolename != null) && (rlf.getRolename() != null)){
	 return this.rolename.compareTo(rlf.getRolename());
      }else{
	 return 0;
      }
   }
}
