package sygr.pots.app.model.form;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class: 	RuleDetailsEditForm
 * Description: This class provides methods for rule  lists to be listed on 
 * create/modify rule screen fields disply/input validation
 */
public class RuleDetailsEditForm  implements Serializable
{
   private RuleMainEditForm main = new RuleMainEditForm();
   private ArrayList<RuleVariablesListForm> variables = new ArrayList<RuleVariablesListForm>();
   private ArrayList<RuleExternsListForm> externs = new ArrayList<RuleExternsListForm>();
   private ArrayList<RuleAlertsListForm> alerts = new ArrayList<RuleAlertsListForm>();
   private ArrayList<RuleStepsListForm> steps = new ArrayList<RuleStepsListForm>();
   private boolean showvariables = true;
   private boolean showexterns = true;
   private boolean showalerts = true;
   private boolean showsteps = true;

   /***
    * Getter for main
    * 
    * @return main
    */
   public RuleMainEditForm getMain()
   {
      return ((this.main == null) ? new RuleMainEditForm() : this.main);
   }

   /***
    * Setter for main
    * 
    * @param argMain
    */
   public void setMain(RuleMainEditForm argMain)
   {
      this.main = ((argMain == null) ? new RuleMainEditForm() : argMain);
   }

   /***
    * Getter for variables
    * 
    * @return variables
    */
   public ArrayList<RuleVariablesListForm> getVariables()
   {
      return ((this.variables == null) ? new ArrayList<RuleVariablesListForm>() : this.variables);
   }

   /***
    * Setter for variables
    * 
    * @param argVariables
    */
   public void setVariables(ArrayList<RuleVariablesListForm> argVariables)
   {
      this.variables = ((argVariables == null) ? new ArrayList<RuleVariablesListForm>() : argVariables);
   }

   /***
    * Getter for externs
    * 
    * @return externs
    */
   public ArrayList<RuleExternsListForm> getExterns()
   {
      return ((this.externs == null) ? new ArrayList<RuleExternsListForm>() : this.externs);
   }

   /***
    * Setter for externs
    * 
    * @param argExterns
    */
   public void setExterns(ArrayList<RuleExternsListForm> argExterns)
   {
      this.externs = ((argExterns == null) ? new ArrayList<RuleExternsListForm>() : argExterns);
   }

   /***
    * Getter for alerts
    * 
    * @return alerts
    */
   public ArrayList<RuleAlertsListForm> getAlerts()
   {
      return ((this.alerts == null) ? new ArrayList<RuleAlertsListForm>() : this.alerts);
   }

   /***
    * Setter for alerts
    * 
    * @param argAlerts
    */
   public void setAlerts(ArrayList<RuleAlertsListForm> argAlerts)
   {
      this.alerts = ((argAlerts == null) ? new ArrayList<RuleAlertsListForm>() : argAlerts);
   }

   /***
    * Getter for steps
    * 
    * @return steps
    */
   public ArrayList<RuleStepsListForm> getSteps()
   {
      return ((this.steps == null) ? new ArrayList<RuleStepsListForm>() : this.steps);
   }

   /***
    * Setter for steps
    * 
    * @param argSteps
    */
   public void setSteps(ArrayList<RuleStepsListForm> argSteps)
   {
      this.steps = ((argSteps == null) ? new ArrayList<RuleStepsListForm>() : argSteps);
   }

   /***
    * Getter for showvariables
    * 
    * @return showvariables
    */
   public boolean getShowvariables()
   {
      return this.showvariables;
   }

   /***
    * Setter for showvariables
    * 
    * @param argShowvariables
    */
   public void setShowvariables(boolean argShowvariables)
   {
      this.showvariables = argShowvariables;
   }

   /***
    * Getter for showexterns
    * 
    * @return showexterns
    */
   public boolean getShowexterns()
   {
      return this.showexterns;
   }

   /***
    * Setter for showexterns
    * 
    * @param argShowexterns
    */
   public void setShowexterns(boolean argShowexterns)
   {
      this.showexterns = argShowexterns;
   }

   /***
    * Getter for showalerts
    * 
    * @return showalerts
    */
   public boolean getShowalerts()
   {
      return this.showalerts;
   }

   /***
    * Setter for showalerts
    * 
    * @param argShowalerts
    */
   public void setShowalerts(boolean argShowalerts)
   {
      this.showalerts = argShowalerts;
   }

   /***
    * Getter for showsteps
    * 
    * @return showsteps
    */
   public boolean getShowsteps()
   {
      return this.showsteps;
   }

   /***
    * Setter for showsteps
    * 
    * @param argShowsteps
    */
   public void setShowsteps(boolean argShowsteps)
   {
      this.showsteps = argShowsteps;
   }
}
