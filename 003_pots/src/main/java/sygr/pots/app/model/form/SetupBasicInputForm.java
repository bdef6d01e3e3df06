package sygr.pots.app.model.form;

import java.io.Serializable;

import sygr.pots.app.model.repo.DbAccess;

/**
 * Class: 	SetupBasicInputForm
 * Description: This class provides methods for POTSCreation fields disply/input 
 * validation
 */
public class SetupBasicInputForm implements Serializable
{
    private String sysid = "";
    private String sysname = "";
    private String sysdescription = "";
    private String adminpw1 = "";
    private String adminpw2 = "";
    private String dbname = "";
    private String dbtype = "";
    private String dbdescription = "";
    private DbAccess da = new DbAccess();
    private boolean setupdb = false;
    private String url = "";
    private String app = "";
    private String restuser = "";
    private String restpassword = "";
    private String servername = "";
    private String regkey = "";

    /***
     * Setter for sysid
     *
     * @param argSysid
     */
    public void setSysid(String argSysid)
    {
        this.sysid  = ((argSysid    == null) ? "" : argSysid);
    }
    /***
     * Getter for sysid
     *
     * @return sysid
     */
    public String getSysid()
    {
        return ((this.sysid  == null) ? "" : this.sysid);
    }
    /***
     * Setter for sysname
     *
     * @param argSysname
     */
    public void setSysname(String argSysname)
    {
        this.sysname  = ((argSysname  == null) ? "" : argSysname);
    }
    /***
     * Getter for sysname
     *
     * @return sysname
     */
    public String getSysname()
    {
        return ((this.sysname == null) ? "" : this.sysname);
    }
    /***
     * Setter for sysdescription
     *
     * @param argSysdescription
     */
    public void setSysdescription(String argSysdescription)
    {
        this.sysdescription  = ((argSysdescription  == null) ? "" : argSysdescription);
    }
    /***
     * Getter for sysdescription
     *
     * @return sysdescription
     */
    public String getSysdescription()
    {
        return ((this.sysdescription  == null) ? "" : this.sysdescription);
    }
    /***
     * Setter for adminpw1
     *
     * @param argAdminpw1
     */
    public void setAdminpw1(String argAdminpw1)
    {
        this.adminpw1  = ((argAdminpw1  == null) ? "" : argAdminpw1);
    }
    /***
     * Getter for adminpw1
     *
     * @return adminpw1
     */
    public String getAdminpw1()
    {
        return ((this.adminpw1  == null) ? "" : this.adminpw1);
    }
    /***
     * Setter for adminpw2
     *
     * @param argAdminpw2
     */
    public void setAdminpw2(String argAdminpw2)
    {
        this.adminpw2  = ((argAdminpw2  == null) ? "" : argAdminpw2);
    }
    /***
     * Getter for adminpw2
     *
     * @return adminpw2
     */
    public String getAdminpw2()
    {
        return ((this.adminpw2  == null) ? "" : this.adminpw2);
    }
    /***
     * Setter for dbname
     *
     * @param argDbname
     */
    public void setDbname(String argDbname)
    {
        this.dbname  = ((argDbname  == null) ? "" : argDbname);
    }
    /***
     * Getter for dbname
     *
     * @return dbname
     */
    public String getDbname()
    {
        return ((this.dbname  == null) ? "" : this.dbname);
    }
    /***
     * Setter for dbtype
     *
     * @param argDbtype
     */
    public void setDbtype(String argDbtype)
    {
        this.dbtype  = ((argDbtype  == null) ? "" : argDbtype);
    }
    /***
     * Getter for dbtype
     *
     * @return dbtype
     */
    public String getDbtype()
    {
        return ((this.dbtype  == null) ? "" : this.dbtype);
    }
    /***
     * Setter for dbdescription
     *
     * @param argDbdescription
     */
    public void setDbdescription(String argDbdescription)
    {
        this.dbdescription  = ((argDbdescription  == null) ? "" : argDbdescription);
    }
    /***
     * Getter for dbdescription
     *
     * @return dbdescription
     */
    public String getDbdescription()
    {
        return ((this.dbdescription  == null) ? "" : this.dbdescription);
    }
    /***
     * Setter for da
     *
     * @param argDa
     */
    public void setDa(DbAccess argDa)
    {
        this.da  = ((argDa  == null) ? new DbAccess() : argDa);
    }
    /***
     * Getter for da
     *
     * @return da
     */
    public DbAccess getDa()
    {
        return ((this.da  == null) ? new DbAccess() : this.da);
    }
    /***
     * Setter for dbdriver
     *
     * @param argDbdriver
     */
    public void setDbdriver(String argDbdriver)
    {
        this.da.setDbdriver((argDbdriver  == null) ? "" : argDbdriver);
    }
    /***
     * Getter for dbdriver
     *
     * @return dbdriver
     */
    public String getDbdriver()
    {
        return ((this.da.getDbdriver()  == null) ? "" : this.da.getDbdriver());
    }
    /***
     * Setter for dbprefix
     *
     * @param argDbprefix
     */
    public void setDbprefix(String argDbprefix)
    {
        this.da.setDbprefix((argDbprefix  == null) ? "" : argDbprefix);
    }
    /***
     * Getter for dbprefix
     *
     * @return dbprefix
     */
    public String getDbprefix()
    {
        return ((this.da.getDbprefix()  == null) ? "" : this.da.getDbprefix());
    }
    /***
     * Setter for dbserver
     *
     * @param argDbserver
     */
    public void setDbserver(String argDbserver)
    {
        this.da.setDbserver((argDbserver  == null) ? "" : argDbserver);
    }
    /***
     * Getter for dbserver
     *
     * @return dbserver
     */
    public String getDbserver()
    {
        return ((this.da.getDbserver()  == null) ? "" : this.da.getDbserver());
    }
    /***
     * Setter for dbschema
     *
     * @param argDbschema
     */
    public void setDbschema(String argDbschema)
    {
        this.da.setDbschema((argDbschema  == null) ? "" : argDbschema);
    }
    /***
     * Getter for dbschema
     *
     * @return dbschema
     */
    public String getDbschema()
    {
        return ((this.da.getDbschema()  == null) ? "" : this.da.getDbschema());
    }
    /***
     * Setter for dbuser
     *
     * @param argDbuser
     */
    public void setDbuser(String argDbuser)
    {
        this.da.setDbuser((argDbuser  == null) ? "" : argDbuser);
    }
    /***
     * Getter for dbuser
     *
     * @return dbuser
     */
    public String getDbuser()
    {
        return ((this.da.getDbuser()  == null) ? "" : this.da.getDbuser());
    }
    /***
     * Setter for dbpassword
     *
     * @param argDbpassword
     */
    public void setDbpassword(String argDbpassword)
    {
        this.da.setDbpassword((argDbpassword  == null) ? "" : argDbpassword);
    }
    /***
     * Getter for dbpassword
     *
     * @return dbpassword
     */
    public String getDbpassword()
    {
        return ((this.da.getDbpassword()  == null) ? "" : this.da.getDbpassword());
    }
    /***
     * Setter for dbconnstr
     *
     * @param argDbconnstr
     */
    public void setDbconnstr(String argDbconnstr)
    {
        this.da.setDbconnstr((argDbconnstr  == null) ? "" : argDbconnstr);
    }
    /***
     * Getter for dbconnstr
     *
     * @return dbconnstr
     */
    public String getDbconnstr()
    {
        return ((this.da.getDbconnstr()  == null) ? "" : this.da.getDbconnstr());
    }
    /***
     * Setter for setupdb
     *
     * @param argSetupdb
     */
    public void setSetupdb(boolean argSetupdb)
    {
        this.setupdb  = argSetupdb;
    }
    /***
     * Getter for setupdb
     *
     * @return setupdb
     */
    public boolean getSetupdb()
    {
        return this.setupdb ;
    }

    /***
     * Setter for url
     *
     * @param argUrl
     */
    public void setUrl(String argUrl)
    {
        this.url  = ((argUrl    == null) ? "" : argUrl);
    }
    /***
     * Getter for url
     *
     * @return url
     */
    public String getUrl()
    {
        return ((this.url  == null) ? "" : this.url);
    }

    /***
     * Setter for app
     *
     * @param argApp
     */
    public void setApp(String argApp)
    {
        this.app  = ((argApp  == null) ? "" : argApp);
    }
    /***
     * Getter for app
     *
     * @return app
     */
    public String getApp()
    {
        return ((this.app  == null) ? "" : this.app);
    }

    /***
     * Setter for restuser
     *
     * @param argRestuser
     */
    public void setRestuser(String argRestuser)
    {
        this.restuser  = ((argRestuser  == null) ? "" : argRestuser);
    }
    /***
     * Getter for restuser
     *
     * @return restuser
     */
    public String getRestuser()
    {
        return ((this.restuser  == null) ? "" : this.restuser);
    }

    /***
     * Setter for restpassword
     *
     * @param argRestpassword
     */
    public void setRestpassword(String argRestpassword)
    {
        this.restpassword  = ((argRestpassword  == null) ? "" : argRestpassword);
    }
    /***
     * Getter for restpassword
     *
     * @return restpassword
     */
    public String getRestpassword()
    {
        return ((this.restpassword  == null) ? "" : this.restpassword);
    }

    /***
     * Setter for servername
     *
     * @param argServername
     */
    public void setServername(String argServername)
    {
        this.servername  = ((argServername  == null) ? "" : argServername);
    }
    /***
     * Getter for servername
     *
     * @return servername
     */
    public String getServername()
    {
        return ((this.servername  == null) ? "" : this.servername);
    }

    /***
     * Setter for regkey
     *
     * @param argRegkey
     */
    public void setRegkey(String argRegkey)
    {
        this.regkey  = ((argRegkey  == null) ? "" : argRegkey);
    }
    /***
     * Getter for regkey
     *
     * @return regkey
     */
    public String getRegkey()
    {
        return ((this.regkey  == null) ? "" : this.regkey);
    }
}
