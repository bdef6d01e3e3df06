/*
 * Holds a plugin selection as id, fqcn and jar strings, with no usage text. Setters store "" for
 * null, and getters return "" for a null field.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class PluginSelForm implements Serializable {

   private String pluginid     = "" ;
   private String fqcn         = "" ;
   private String jar          = "" ;

   public String getPluginid () {
      return this.pluginid == null ? "" : this.pluginid ;
   }
   public void setPluginid ( final String ldata ) {
      this.pluginid = ldata == null ? "" : ldata ;
   }

   public String getFqcn () {
      return this.fqcn == null ? "" : this.fqcn ;
   }
   public void setFqcn ( final String ldata ) {
      this.fqcn = ldata == null ? "" : ldata ;
   }

   public String getJar () {
      return this.jar == null ? "" : this.jar ;
   }
   public void setJar( final String ldata ) {
      this.jar = ldata == null ? "" : ldata ;
   }

} // class
