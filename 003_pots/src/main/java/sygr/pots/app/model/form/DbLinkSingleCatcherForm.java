/*
 * Holds one catcher together with the database entries linked to it and a flag saying whether
 * another database may be added. Each setter replaces null with a new empty object or list. Each
 * getter returns a fresh empty object if its field is null. addDb appends to the stored list and
 * skips null entries.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;
import java.util.ArrayList;

public class DbLinkSingleCatcherForm implements Serializable {

   private DbLinkCatcherForm catcher = new DbLinkCatcherForm () ;
   private ArrayList<DbLinkDatabaseForm> dbs  = new ArrayList<DbLinkDatabaseForm>() ;
   private boolean canadddb = false ;

   public void setCatcher ( DbLinkCatcherForm ldata ) {
      if ( ldata == null ) {
         this.catcher = new DbLinkCatcherForm () ;
      } else {
         this.catcher = ldata ;
      } // if then else
   }
   public DbLinkCatcherForm getCatcher () {
      if ( this.catcher == null ) {
         return new DbLinkCatcherForm () ;
      } // if
      return this.catcher ;
   }

   /**
    * Stores the caller's list itself, not a copy, so later addDb calls also change the list the
    * caller still holds.
    */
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

   public void addDb ( DbLinkDatabaseForm ldata ) {
      if ( this.dbs == null ) {
         this.dbs = new ArrayList<DbLinkDatabaseForm>() ;
      } // if
      if ( ldata != null ) {
         this.dbs.add ( ldata ) ;
      } // if
   }

} // class
