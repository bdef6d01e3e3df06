package sygr.pots.app.model.form;

import java.io.Serializable;

/**
 * Class: 	SyslogSelForm
 * Description: This class provides methods for system monitor screen 
 * fields disply/input validation
 */
public class SyslogSelForm implements Serializable
{
    private String sysname  	 = "";
    private String logger 	 = "";
    private String logtimefrom = "";
    private String logtimeto   = "";
    private String threadname  = "";
    private String ltext 	 = "";
    private int maxlines       = 100000;
    /*** 
     * Getter for sysname
     *
     * @return sysname
     */
    public String getSysname()
    {
        return ((this.sysname  == null) ? "" : this.sysname );
    }
    /*** 
     * Getter for logger
     *
     * @return logger
     */
    public String getLogger()
    {
        return ((this.logger  == null) ? "" : this.logger );
    }
    /*** 
     * Getter for logtimefrom
     *
     * @return logtimefrom
     */
    public String getLogtimefrom()
    {
        return ((this.logtimefrom  == null) ? "" : this.logtimefrom );
    }
    /*** 
     * Getter for logtimeto
     *
     * @return logtimeto
     */
    public String getLogtimeto()
    {
        return ((this.logtimeto  == null) ? "" : this.logtimeto );
    }
    /*** 
     * Getter for threadname
     *
     * @return threadname
     */
    public String getThreadname()
    {
        return ((this.threadname  == null) ? "" : this.threadname );
    }
    /*** 
     * Getter for ltext
     *
     * @return ltext
     */
    public String getLtext()
    {
        return ((this.ltext  == null) ? "" : this.ltext );
    }
    /***
     * Setter for sysname 
     * 
     * @param argSysname
     */
    public void setSysname(String argSysname)
    {
        this.sysname  = ((argSysname  == null) ? "" : argSysname );
    }
    /***
     * Setter for logger 
     * 
     * @param argLogger
     */
    public void setLogger(String argLogger)
    {
        this.logger  = ((argLogger  == null) ? "" : argLogger );
    }
    /***
     * Setter for threadname 
     * 
     * @param argThreadname
     */
    public void setThreadname(String argThreadname)
    {
        this.threadname  = ((argThreadname  == null) ? "" : argThreadname );
    }
    /***
     * Setter for logtimefrom 
     * 
     * @param argLogtimefrom
     */
    public void setLogtimefrom(String argLogtimefrom)
    {
        this.logtimefrom  = ((argLogtimefrom == null) ? "" : argLogtimefrom );
    }
    /***
     * Setter for logtimeto 
     * 
     * @param argLogtimeto
     */
    public void setLogtimeto(String argLogtimeto)
    {
        this.logtimeto  = ((argLogtimeto == null) ? "" : argLogtimeto );
    }
    /***
     * Setter for ltext 
     * 
     * @param argLtext
     */
    public void setLtext(String argLtext)
    {
        this.ltext  = ((argLtext == null) ? "" : argLtext );
    }
    /*** 
     * Getter for maxlines
     *
     * @return maxlines
     */
    public int getMaxlines()
    {
        return this.maxlines;
    }
    /***
     * Setter for maxlines
     * 
     * @param argMaxlines
     */
    public void setMaxlines(int argMaxlines)
    {
       this.maxlines  = argMaxlines;
    }
}
