/*
 * Holds the settings of one role: a name and description, six string settings for reporting and
 * sending pots and balls and for maintaining pt and bt, and four on/off flags. The strings go
 * through setters that store "" for null, and the flags start false and are stored exactly as
 * passed. No code here links the fields, so each can be changed without touching the others.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class RoleEditForm implements Serializable {

   private String      rolename       = "" ;
   private String      description    = "" ;
   /**
    * These six settings are strings rather than booleans, so they can hold more than a yes/no
    * value; this class does not check which values are allowed.
    */
   private String      reportpot      = "" ;
   private String      reportball     = "" ;
   private String      sendpot        = "" ;
   private String      sendball       = "" ;
   private String      maintainpt     = "" ;
   private String      maintainbt     = "" ;
   /**
    * All four flags default to false, so a newly created form has every flag off until a setter is
    * called.
    */
   private boolean     pauseresume    = false ;
   private boolean     config         = false ;
   private boolean     monitor        = false ;
   private boolean     user           = false ;

   public String getRolename () {
      return this.rolename == null ? "" : this.rolename ;
   }
   public void setRolename ( String ldata ) {
      this.rolename   = ldata == null ? "" : ldata ;
   }

   public String getDescription () {
      return this.description == null ? "" : this.description ;
   }
   public void setDescription ( String ldata ) {
      this.description   = ldata == null ? "" : ldata ;
   }

   /**
    * Returns "" rather than null, so to callers a setting never set looks the same as one set to
    * null.
    */
   public String getReportpot () {
      return this.reportpot == null ? "" : this.reportpot ;
   }
   public void setReportpot ( String ldata ) {
      this.reportpot   = ldata == null ? "" : ldata ;
   }

   public String getReportball () {
      return this.reportball == null ? "" : this.reportball ;
   }
   public void setReportball ( String ldata ) {
      this.reportball   = ldata == null ? "" : ldata ;
   }

   public String getSendpot () {
      return this.sendpot == null ? "" : this.sendpot ;
   }
   public void setSendpot ( String ldata ) {
      this.sendpot   = ldata == null ? "" : ldata ;
   }

   public String getSendball () {
      return this.sendball == null ? "" : this.sendball ;
   }
   public void setSendball ( String ldata ) {
      this.sendball   = ldata == null ? "" : ldata ;
   }

   public String getMaintainpt () {
      return this.maintainpt == null ? "" : this.maintainpt ;
   }
   public void setMaintainpt ( String ldata ) {
      this.maintainpt   = ldata == null ? "" : ldata ;
   }

   public String getMaintainbt () {
      return this.maintainbt == null ? "" : this.maintainbt ;
   }
   public void setMaintainbt ( String ldata ) {
      this.maintainbt   = ldata == null ? "" : ldata ;
   }

   public boolean getPauseresume () {
      return this.pauseresume ;
   }
   public void setPauseresume ( boolean ldata ) {
      this.pauseresume = ldata ;
   }

   public boolean getConfig () {
      return this.config ;
   }
   public void setConfig ( boolean ldata ) {
      this.config = ldata ;
   }

   public boolean getMonitor () {
      return this.monitor ;
   }
   public void setMonitor ( boolean ldata ) {
      this.monitor = ldata ;
   }

   public boolean getUser () {
      return this.user ;
   }
   public void setUser ( boolean ldata ) {
      this.user = ldata ;
   }

} // class
