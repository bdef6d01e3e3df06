/*
 * Describes one sortable entry: a system name, description, id, status and plugin id, plus three
 * flags saying whether edit, delete and copy actions are offered. All string setters store "" for
 * null. compareTo orders entries by system name and then by plugin id, so sorting places entries
 * with the same system name next to each other.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class MsgConvListForm implements Comparable<MsgConvListForm> , Serializable {

   private String  sysname      = "" ;
   private String  description  = "" ;
   private String  sysid        = "" ;
   private String  sysstatus    = "" ;
   private String  pluginid     = "" ;

   private boolean   actionedit        = false ;
   private boolean   actiondelete      = false ;
   private boolean   actioncopy        = false ;

   public void setSysname ( String ldata ) {
      this.sysname   = ldata   == null ? "" : ldata ;
   }
   public String getSysname () {
      return this.sysname   == null ? "" : this.sysname ;
   }

   public void setDescription ( String ldata ) {
      this.description   = ldata   == null ? "" : ldata ;
   }
   public String getDescription () {
      return this.description   == null ? "" : this.description ;
   }

   public void setSysid ( String ldata ) {
      this.sysid   = ldata   == null ? "" : ldata ;
   }
   public String getSysid () {
      return this.sysid   == null ? "" : this.sysid ;
   }

   public void setSysstatus ( String ldata ) {
      this.sysstatus   = ldata   == null ? "" : ldata ;
   }
   public String getSysstatus () {
      return this.sysstatus   == null ? "" : this.sysstatus ;
   }

   public void setPluginid ( String ldata ) {
      this.pluginid   = ldata   == null ? "" : ldata ;
   }
   public String getPluginid () {
      return this.pluginid   == null ? "" : this.pluginid ;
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
    * Returns 0 for a null argument instead of throwing, so a null argument compares equal.
    */
   public int compareTo(final MsgConvListForm t) {
      int i = 0 ;
      if ( t == null ) {
         return 0 ;
      } // if
      if ( this.sysname == null || t.getSysname() == null ) {
         return 0 ;
      } // if
      // String.compareTo compares by char value and is case sensitive: "Zeta" sorts before "alpha"
      // because uppercase letters have lower char values.
      i = this.sysname.compareTo ( t.getSysname() );
      if ( i != 0 ) {
         return i ;
      } // if
      // Reached only when the system names are equal. For example, ("sysA", "p2") against ("sysA",
      // "p1") gives a positive value, so "p1" sorts first.
      i = this.pluginid.compareTo ( t.getPluginid() );
      return i ;
   } // compareTo

} // class
