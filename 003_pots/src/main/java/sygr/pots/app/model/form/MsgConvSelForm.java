/*
 * Holds a system id and plugin id pair; setters store "" for null and getters return "" for a null
 * field.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class MsgConvSelForm implements Serializable {

   private String sysid        = "" ;
   private String pluginid     = "" ;

   public void setSysid ( String ldata ) {
      this.sysid   = ldata   == null ? "" : ldata ;
   }
   public String getSysid () {
      return this.sysid   == null ? "" : this.sysid ;
   }

   public void setPluginid ( String ldata ) {
      this.pluginid   = ldata   == null ? "" : ldata ;
   }
   public String getPluginid () {
      return this.pluginid   == null ? "" : this.pluginid ;
   }

} // class
