/*
 * Collects link forms into two lists, one of catcher link forms and one of store type link forms.
 * Both lists start empty and follow the same null rules as the forms they hold. Setters store a
 * new empty list for null, getters return an empty list for a null field, and the add methods
 * append only non-null entries.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;
import java.util.ArrayList;

public class DbLinkSysListForm implements Serializable {

   private ArrayList<DbLinkSingleCatcherForm> catchers  = new ArrayList<DbLinkSingleCatcherForm>() ;
   private ArrayList<DbLinkSingleStoreTypeForm> storetypes  = new ArrayList<DbLinkSingleStoreTypeForm>() ;

   /**
    * Keeps the passed list itself, so the caller and this form share it from then on.
    */
   public void setCatchers ( ArrayList<DbLinkSingleCatcherForm> ldata ) {
      if ( ldata == null ) {
         this.catchers = new ArrayList<DbLinkSingleCatcherForm>() ;
      } else {
         this.catchers = ldata ;
      } // if then else
   }
   public ArrayList<DbLinkSingleCatcherForm> getCatchers () {
      if ( this.catchers == null ) {
         return new ArrayList<DbLinkSingleCatcherForm>() ;
      } // if
      return this.catchers ;
   }

   public void setStoretypes ( ArrayList<DbLinkSingleStoreTypeForm> ldata ) {
      if ( ldata == null ) {
         this.storetypes = new ArrayList<DbLinkSingleStoreTypeForm>() ;
      } else {
         this.storetypes = ldata ;
      } // if then else
   }
   public ArrayList<DbLinkSingleStoreTypeForm> getStoretypes () {
      if ( this.storetypes == null ) {
         return new ArrayList<DbLinkSingleStoreTypeForm>() ;
      } // if
      return this.storetypes ;
   }

   public void addCatcher ( DbLinkSingleCatcherForm ldata ) {
      if ( this.catchers == null ) {
         this.catchers = new ArrayList<DbLinkSingleCatcherForm>() ;
      } // if
      if ( ldata != null ) {
         this.catchers.add ( ldata ) ;
      } // if
   }

   /**
    * Appends to the same list that getStoretypes returns, so entries added here are visible
    * through a list fetched earlier.
    */
   public void addStoretype ( DbLinkSingleStoreTypeForm ldata ) {
      if ( this.storetypes == null ) {
         this.storetypes = new ArrayList<DbLinkSingleStoreTypeForm>() ;
      } // if
      if ( ldata != null ) {
         this.storetypes.add ( ldata ) ;
      } // if
   }

} // class
