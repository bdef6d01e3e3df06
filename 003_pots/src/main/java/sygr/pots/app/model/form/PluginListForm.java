/*
 * Describes one plugin entry: id, fqcn, jar and usage strings, plus edit, delete and copy flags
 * that start false. The string setters store "" for null. compareTo orders entries by pluginid
 * alone, so sorting gives ascending id order.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class PluginListForm implements Comparable<PluginListForm> , Serializable {

   private String  pluginid     = "" ;
   private String  fqcn         = "" ;
   private String  jar          = "" ;
   private String  pluginusage  = "" ;

   private boolean   actionedit        = false ;
   private boolean   actiondelete      = false ;
   private boolean   actioncopy        = false ;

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

   public String getPluginusage () {
      return this.pluginusage == null ? "" : this.pluginusage ;
   }
   public void setPluginusage( final String ldata ) {
      this.pluginusage = ldata == null ? "" : ldata ;
   }

   public boolean getActionedit () {
      return this.actionedit ;
   }
   public void setActionedit ( boolean ldata ) {
      this.actionedit = ldata ;
   }

   public boolean getActiondelete () {
      return this.actiondelete ;
   }
   public void setActiondelete ( boolean ldata ) {
      this.actiondelete = ldata ;
   }

   public boolean getActioncopy () {
      return this.actioncopy ;
   }
   public void setActioncopy ( boolean ldata ) {
      this.actioncopy = ldata ;
   }

   /**
    * A null argument returns 0 instead of throwing.
    */
   public int compareTo(final PluginListForm t) {
      if ( t == null ) {
         return 0 ;
      } // if
      // The setters store "" for null, so these checks do not fire through them, but they stop the
      // method from throwing if the field is null.
      if ( this.pluginid == null || t.getPluginid() == null ) {
         return 0 ;
      } // if
      // This is a plain, case-sensitive String.compareTo by char value. Ids "p10" and "p9" are
      // decided by '1' against '9', so "p10" sorts first.
      return this.pluginid.compareTo ( t.getPluginid() );
   } // compareTo

} // class
