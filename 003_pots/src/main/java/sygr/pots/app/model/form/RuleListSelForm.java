package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Class: 	RuleListSelForm
 * Description: This class provides methods for rule list select screen fields 
 * disply/input validation
 */
public class RuleListSelForm implements Serializable
{
    private String  ruleid      = "";
    private String  description = "";
    private String  pottype     = "";
    private String  balltype    = "";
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
     * Setter for ruleid
     * 
     * @param  argRuleid
     */
    public void setRuleid(String argRuleid)
    {
        this.ruleid  = ((argRuleid  == null) ? "" : argRuleid );
    }

    /*** 
     * Setter for description
     * 
     * @param  argDescription
     */
    public void setDescription(String argDescription)
    {
        this.description  = ((argDescription  == null) ? "" : argDescription );
    }

    /*** 
     * Setter for pottype
     * 
     * @param  argPottype
     */
    public void setPottype(String argPottype)
    {
        this.pottype  = ((argPottype  == null) ? "" : argPottype );
    }

    /*** 
     * Setter for balltype
     * 
     * @param  argBalltype
     */
    public void setBalltype(String argBalltype)
    {
        this.balltype  = ((argBalltype  == null) ? "" : argBalltype );
    }

}
