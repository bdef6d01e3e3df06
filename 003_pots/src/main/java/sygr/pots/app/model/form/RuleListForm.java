package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Class: 	RuleListForm
 * Description: This class provides methods for list rules screen fields 
 * disply/input validation
 */
public class RuleListForm implements Comparable<RuleListForm>, Serializable
{
    private String  ruleid      = "";
    private String  description = "";
    private String  pottype     = "";
    private String  balltype    = "";
    private boolean actionedit   = false;
    private boolean actiondelete = false;
    private boolean actioncopy = false;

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
     * Getter for actionedit
     *
     * @return actionedit
     */
    public boolean getActionedit()
    {
        return this.actionedit ;
    }
    
    /*** 
     * Getter for actiondelete
     *
     * @return actiondelete
     */
    public boolean getActiondelete()
    {
        return this.actiondelete ;
    }

    /*** 
     * Getter for actioncopy
     *
     * @return actioncopy
     */
    public boolean getActioncopy()
    {
        return this.actioncopy ;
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

    /*** 
     * Setter for actionedit
     * 
     * @param  argActionedit
     */
    public void setActionedit(boolean argActionedit)
    {
        this.actionedit = argActionedit;
    }

    /*** 
     * Setter for actiondelete
     * 
     * @param  argActiondelete
     */
    public void setActiondelete(boolean argActiondelete)
    {
        this.actiondelete = argActiondelete;
    }

    /*** 
     * Setter for actioncopy
     * 
     * @param  argActioncopy
     */
    public void setActioncopy(boolean argActioncopy)
    {
        this.actioncopy = argActioncopy;
    }

    @Override
    public int compareTo(RuleListForm rlf)
    {
        if (rlf == null)
        {
            return 0;
        }
        if ((this.ruleid != null) && (rlf.getRuleid() != null))
        {
            return this.ruleid.compareTo(rlf.getRuleid());
        } 
        else
        {
            return 0;
        }
    }
}
