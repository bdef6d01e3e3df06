/*
 * Holds one store type with the database entries linked to it and a flag saying whether another
 * database may be added, like the catcher form with the roles swapped. Setters and getters turn
 * null into new empty objects, and addDb appends non-null entries to the stored list.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;
import java.util.ArrayList;

public class DbLinkSingleStoreTypeForm implements Serializable {

   private DbLinkStoreTypeForm storetype = new DbLinkStoreTypeForm () ;
   private ArrayList<DbLinkDatabaseForm> dbs  = new ArrayList<DbLinkDatabaseForm>() ;
   private boolean canadddb = false ;

   public void setStoretype ( DbLinkStoreTypeForm ldata ) {
      if ( ldata == null ) {
         this.storetype = new DbLinkStoreTypeForm () ;
      } else {
         this.storetype = ldata ;
      } // if then else
   }
   public DbLinkStoreTypeForm getStoretype () {
      if ( this.storetype == null ) {
         return new DbLinkStoreTypeForm () ;
      } // if
      return this.storetype ;
   }

   public void setDbs ( ArrayList<DbLinkDatabaseForm> ldata ) {
      if ( ldata == null ) {
         this.dbs = new ArrayList<DbLinkDatabaseForm>() ;
      } else {
         this.dbs = ldata ;
      } // if then else
   }
   public ArrayList<DbLinkDatabaseForm> getDbs () {
      if ( this.dbs == null ) {
         return new ArrayList<DbLinkDatabaseForm>() ;
      } // if
      return this.dbs ;
   }

   public void setCanadddb ( boolean ldata ) {
      this.canadddb = ldata ;
   }
   public boolean getCanadddb () {
      return this.canadddb ;
   }

   /**
    * A null argument is dropped without error, so the list grows only for real entries; the list
    * itself is created first if the field is null.
    */
   public void addDb ( DbLinkDatabaseForm ldata ) {
      if ( this.dbs == null ) {
         this.dbs = new ArrayList<DbLinkDatabaseForm>() ;
      } // if
      if ( ldata != null ) {
         this.dbs.add ( ldata ) ;
      } // if
   }

} // class
