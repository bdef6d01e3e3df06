/*
 * Describes one pot type to store type link, with a flag saying whether delete is offered; the
 * setters keep both strings non-null. compareTo looks only at pottype, so two links for the same
 * pot type compare equal whatever their store types. A stable sort therefore keeps such links in
 * their input order.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class PTSTLinkListForm implements Comparable<PTSTLinkListForm> , Serializable {

   private String  pottype      = "" ;
   private String  storetype  = "" ;

   private boolean   actiondelete      = false ;

   public void setPottype ( String ldata ) {
      this.pottype   = ldata   == null ? "" : ldata ;
   }
   public String getPottype () {
      return this.pottype   == null ? "" : this.pottype ;
   }

   public void setStoretype ( String ldata ) {
      this.storetype   = ldata   == null ? "" : ldata ;
   }
   public String getStoretype () {
      return this.storetype   == null ? "" : this.storetype ;
   }

   public boolean getActiondelete () {
      return this.actiondelete ;
   }
   public void setActiondelete ( boolean ldata ) {
      this.actiondelete = ldata ;
   }

   public int compareTo(final PTSTLinkListForm t) {
      if ( t == null ) {
         return 0 ;
      } // if
      if ( this.pottype == null || t.getPottype() == null ) {
         return 0 ;
      } // if
      return this.pottype.compareTo ( t.getPottype() );
   } // compareTo

} // class
