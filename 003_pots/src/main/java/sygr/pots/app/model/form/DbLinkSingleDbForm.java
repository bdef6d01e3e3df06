/*
 * Holds one database entry with two linked lists, catchers and store types, each paired with a
 * flag saying whether another entry may be added to it. The same null handling runs through every
 * member. Setters replace null with a new empty object or list, and getters return a fresh empty
 * one when a field is null. The two add methods append to the stored lists and ignore null
 * arguments.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;
import java.util.ArrayList;

public class DbLinkSingleDbForm implements Serializable {

   private DbLinkDatabaseForm db = new DbLinkDatabaseForm () ;
   private ArrayList<DbLinkCatcherForm> catchers  = new ArrayList<DbLinkCatcherForm>() ;
   private boolean canaddcatcher = false ;
   private ArrayList<DbLinkStoreTypeForm> storetypes  = new ArrayList<DbLinkStoreTypeForm>() ;
   private boolean canaddstoretype = false ;

   public void setDb ( DbLinkDatabaseForm ldata ) {
      if ( ldata == null ) {
         this.db = new DbLinkDatabaseForm () ;
      } else {
         this.db = ldata ;
      } // if then else
   }
   public DbLinkDatabaseForm getDb () {
      if ( this.db == null ) {
         return new DbLinkDatabaseForm () ;
      } // if
      return this.db ;
   }

   public void setCatchers ( ArrayList<DbLinkCatcherForm> ldata ) {
      if ( ldata == null ) {
         this.catchers = new ArrayList<DbLinkCatcherForm>() ;
      } else {
         this.catchers = ldata ;
      } // if then else
   }
   /**
    * Returns the stored list itself, so changes a caller makes to it show up in this form; only
    * the null fallback hands back a detached list.
    */
   public ArrayList<DbLinkCatcherForm> getCatchers () {
      if ( this.catchers == null ) {
         return new ArrayList<DbLinkCatcherForm>() ;
      } // if
      return this.catchers ;
   }

   public void setCanaddcatcher ( boolean ldata ) {
      this.canaddcatcher = ldata ;
   }
   public boolean getCanaddcatcher () {
      return this.canaddcatcher ;
   }

   public void setStoretypes ( ArrayList<DbLinkStoreTypeForm> ldata ) {
      if ( ldata == null ) {
         this.storetypes = new ArrayList<DbLinkStoreTypeForm>() ;
      } else {
         this.storetypes = ldata ;
      } // if then else
   }
   public ArrayList<DbLinkStoreTypeForm> getStoretypes () {
      if ( this.storetypes == null ) {
         return new ArrayList<DbLinkStoreTypeForm>() ;
      } // if
      return this.storetypes ;
   }

   public void setCanaddstoretype ( boolean ldata ) {
      this.canaddstoretype = ldata ;
   }
   public boolean getCanaddstoretype () {
      return this.canaddstoretype ;
   }

   /**
    * Creates the list first if the field is null, then appends. A null argument leaves the list
    * unchanged, so adding A, null and B gives a list of two.
    */
   public void addCatcher ( DbLinkCatcherForm ldata ) {
      if ( this.catchers == null ) {
         this.catchers = new ArrayList<DbLinkCatcherForm>() ;
      } // if
      if ( ldata != null ) {
         this.catchers.add ( ldata ) ;
      } // if
   }

   public void addStoretype ( DbLinkStoreTypeForm ldata ) {
      if ( this.storetypes == null ) {
         this.storetypes = new ArrayList<DbLinkStoreTypeForm>() ;
      } // if
      if ( ldata != null ) {
         this.storetypes.add ( ldata ) ;
      } // if
   }

} // class
