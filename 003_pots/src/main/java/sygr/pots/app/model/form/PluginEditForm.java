/*
 * Holds the editable fields of one plugin: its id, fqcn, jar and usage text. Each setter stores ""
 * for null and each getter returns "" for a null field, so every getter result is a non-null
 * string.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class PluginEditForm implements Serializable {

   private String pluginid     = "" ;
   private String fqcn         = "" ;
   private String jar          = "" ;
   private String pluginusage  = "" ;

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

   /**
    * The usage text is stored as given; no length or format check is applied.
    */
   public String getPluginusage () {
      return this.pluginusage == null ? "" : this.pluginusage ;
   }
   public void setPluginusage( final String ldata ) {
      this.pluginusage = ldata == null ? "" : ldata ;
   }

} // class
