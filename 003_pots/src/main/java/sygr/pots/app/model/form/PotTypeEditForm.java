/*
 * Holds the editable fields of one pot type: an id, a type, a description and five match keys
 * numbered 0 to 4. Every getter returns "" for a null field. setId and setType store their
 * argument as given, so only these two fields can hold null, and the getters still hide that null
 * from callers.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class PotTypeEditForm implements Serializable {

   private String      id                = "" ;
   private String      type              = "" ;
   private String      description       = "" ;
   private String      matchkey0         = "" ;
   private String      matchkey1         = "" ;
   private String      matchkey2         = "" ;
   private String      matchkey3         = "" ;
   private String      matchkey4         = "" ;

   public String getId () {
      return this.id == null ? "" : this.id ;
   }
   public void setId ( String ldata ) {
      // A null argument is stored as null here, and getId then returns "", so reading through the
      // getter gives the same result as with the other setters.
      this.id   = ldata   ;
   }

   public String getType () {
      return this.type == null ? "" : this.type ;
   }
   public void setType ( String ldata ) {
      this.type   = ldata   ;
   }

   public String getDescription () {
      return this.description == null ? "" : this.description ;
   }
   public void setDescription ( String ldata ) {
      this.description   = ldata == null ? "" : ldata ;
   }

   /**
    * The five match keys are separate fields with no indexed access, so code that handles them in
    * a loop has to call each getter by name.
    */
   public String getMatchkey0 () {
      return this.matchkey0 == null ? "" : this.matchkey0 ;
   }
   public void setMatchkey0 ( String ldata ) {
      this.matchkey0   = ldata == null ? "" : ldata ;
   }

   public String getMatchkey1 () {
      return this.matchkey1 == null ? "" : this.matchkey1 ;
   }
   public void setMatchkey1 ( String ldata ) {
      this.matchkey1   = ldata == null ? "" : ldata ;
   }

   public String getMatchkey2 () {
      return this.matchkey2 == null ? "" : this.matchkey2 ;
   }
   public void setMatchkey2 ( String ldata ) {
      this.matchkey2   = ldata == null ? "" : ldata ;
   }

   public String getMatchkey3 () {
      return this.matchkey3 == null ? "" : this.matchkey3 ;
   }
   public void setMatchkey3 ( String ldata ) {
      this.matchkey3   = ldata == null ? "" : ldata ;
   }

   public String getMatchkey4 () {
      return this.matchkey4 == null ? "" : this.matchkey4 ;
   }
   public void setMatchkey4 ( String ldata ) {
      this.matchkey4   = ldata == null ? "" : ldata ;
   }


} // class
