/*
 * Describes one pot type entry: id, type and description strings plus edit, delete and copy flags.
 * The setters store "" for null. compareTo sorts by type only, so entries with the same type but
 * different ids compare equal.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class PotTypeListForm implements Comparable<PotTypeListForm> , Serializable {

   private String  id           = "" ;
   private String  type         = "" ;
   private String  description  = "" ;

   private boolean   actionedit        = false ;
   private boolean   actiondelete      = false ;
   private boolean   actioncopy        = false ;

   public String getId () {
      return this.id == null ? "" : this.id ;
   }
   public void setId ( String ldata ) {
      this.id   = ldata == null ? "" : ldata ;
   }

   public String getType () {
      return this.type == null ? "" : this.type ;
   }
   public void setType ( String ldata ) {
      this.type   = ldata == null ? "" : ldata ;
   }

   public String getDescription () {
      return this.description == null ? "" : this.description ;
   }
   public void setDescription ( String ldata ) {
      this.description   = ldata == null ? "" : ldata ;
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
    * Returns 0 for a null argument. The null check on type reads the field directly, because the
    * getter would turn null into "".
    */
   public int compareTo(final PotTypeListForm t) {
      if ( t == null ) {
         return 0 ;
      } // if
      if ( this.type == null || t.getType() == null ) {
         return 0 ;
      } // if
      // A case-sensitive comparison by char value: type "Beta" sorts before "alpha" because 'B' is
      // 66 and 'a' is 97.
      return this.type.compareTo ( t.getType() );
   } // compareTo

} // class
