package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Class: 	RuleMainEditForm
 * Description: This class provides methods for create/modify of rule screen 
 * fields disply/input validation
 */
public class RuleMainEditForm  implements Serializable
{
    private String ruleid = "";
    private String description = "";
    private String ruletype = "";
    private String pottype = "";
    private String balltype = "";
    private String ballusage = "";
    private String extclass = "";
    private String extmethod = "";
    private Integer proctype = 0;

    /***
     * Getter for ruleid
     * 
     * @return ruleid
     */
    public String getRuleid()
    {
        return ((this.ruleid  == null) ? "" : this.ruleid );
    }

    /***
     * Getter for description
     * 
     * @return description
     */
    public String getDescription()
    {
        return ((this.description  == null) ? "" : this.description );
    }

    /***
     * Getter for ruletype
     * 
     * @return ruletype
     */
    public String getRuletype()
    {
        return ((this.ruletype  == null) ? "" : this.ruletype );
    }

    /***
     * Getter for pottype
     * 
     * @return pottype
     */
    public String getPottype()
    {
        return ((this.pottype  == null) ? "" : this.pottype );
    }

    /***
     * Getter for balltype
     * 
     * @return balltype
     */
    public String getBalltype()
    {
        return ((this.balltype  == null) ? "" : this.balltype );
    }

    /***
     * Getter for ballusage
     * 
     * @return ballusage
     */
    public String getBallusage()
    {
        return ((this.ballusage  == null) ? "" : this.ballusage );
    }

    /***
     * Getter for extclass
     * 
     * @return extclass
     */
    public String getExtclass()
    {
        return ((this.extclass  == null) ? "" : this.extclass );
    }

    /***
     * Getter for extmethod
     * 
     * @return extmethod
     */
    public String getExtmethod()
    {
        return ((this.extmethod  == null) ? "" : this.extmethod );
    }

    /***
     * Getter for proctype
     * 
     * @return proctype
     */
    public Integer getProctype()
    {
	return ((this.proctype  == null) ? 0 : this.proctype );
    }
    
    /***
     * Setter for ruleid
     * 
     * @param argRuleid
     */
    public void setRuleid(String argRuleid)
    {
        this.ruleid  = ((argRuleid  == null) ? "" : argRuleid );
    }

    /***
     * Setter for description
     * 
     * @param argDescription
     */
    public void setDescription(String argDescription)
    {
        this.description  = ((argDescription  == null) ? "" : argDescription );
    }

    /***
     * Setter for ruletype
     * 
     * @param argRuletype
     */
    public void setRuletype(String argRuletype)
    {
        this.ruletype  = ((argRuletype  == null) ? "" : argRuletype );
    }
    /***
     * Setter for pottype
     * 
     * @param argPottype
     */
    public void setPottype(String argPottype)
    {
        this.pottype  = ((argPottype  == null) ? "" : argPottype );
    }

    /***
     * Setter for balltype
     * 
     * @param argBalltype
     */
    public void setBalltype(String argBalltype)
    {
        this.balltype  = ((argBalltype  == null) ? "" : argBalltype );
    }

    /***
     * Setter for ballusage
     * 
     * @param argBallusage
     */
    public void setBallusage(String argBallusage)
    {
        this.ballusage  = ((argBallusage  == null) ? "" : argBallusage );
    }

    /***
     * Setter for extclass
     * 
     * @param argExtclass
     */
    public void setExtclass(String argExtclass)
    {
        this.extclass  = ((argExtclass  == null) ? "" : argExtclass );
    }

    /***
     * Setter for extmethod
     * 
     * @param argExtmethod
     */
    public void setExtmethod(String argExtmethod)
    {
        this.extmethod  = ((argExtmethod  == null) ? "" : argExtmethod );
    }

    /***
     * Setter for proctype
     * 
     * @param argProctype
     */
    public void setProctype(Integer argProctype)
    {
        this.proctype  = ((argProctype  == null) ? 0 : argProctype );
    }
}
