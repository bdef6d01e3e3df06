package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Class: 	RoleSelForm
 * Description: This class provides methods for role select screen 
 * fields disply/input validation
 */
public class RoleSelForm implements Serializable
{
    private String rolename  = "";
    private String description = "";
   /***
    * Getter for rolename
    * 
    * @return rolename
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
}
