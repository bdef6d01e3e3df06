package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Class: 	RuleExternEditForm
 * Description: This class provides methods rule external data source edit 
 * screen field disply/input validation
 */
public class RuleExternEditForm implements Serializable
{
    private String name  = "";
    private String extclass = "";
    private String extmethod = "";
    private String exttext = "";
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
     * Setter for name
     * 
     * @param argName
     */
    public void setName(String argName)
    {
	this.name = ((argName == null) ? "" : argName);
    }

   /***
    * Setter for extclass
    * 
    * @param argExtclass
    */
   public void setExtclass(String argExtclass)
   {
      this.extclass = ((argExtclass == null) ? "" : argExtclass);
   }
   
   /***
    * Setter for extmethod
    * 
    * @param argExtmethod
    */
   public void setExtmethod(String argExtmethod)
   {
      this.extmethod = ((argExtmethod == null) ? "" : argExtmethod);
   }

   /***
    * Setter for exttext
    * 
    * @param argExttext
    */
   public void setExttext(String argExttext)
   {
      this.exttext = ((argExttext == null) ? "" : argExttext);
   }
}
