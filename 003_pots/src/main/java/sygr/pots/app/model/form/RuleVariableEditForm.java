package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Class: 	RuleVariableEditForm
 * Description: This class provides methods for variable edit 
 * screen fields disply/input validation
 */
public class RuleVariableEditForm  implements Serializable
{

    private String name = "";
    private String path = "";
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
}
