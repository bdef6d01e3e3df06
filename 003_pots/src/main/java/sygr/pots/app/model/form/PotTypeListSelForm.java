/*
 * Holds a type and description pair; setters store "" for null and getters return "" for a null
 * field.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class PotTypeListSelForm implements Serializable {

   private String  type         = "" ;
   private String  description  = "" ;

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

} // class
