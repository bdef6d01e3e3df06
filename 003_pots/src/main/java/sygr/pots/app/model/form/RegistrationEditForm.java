/*
 * Holds one regkey string; the setter stores "" for null and the getter returns "" for a null
 * field.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class RegistrationEditForm implements Serializable {

   private String regkey  = "" ;

   public void setRegkey ( String ldata ) {
      this.regkey   = ldata == null ? "" : ldata ;
   }
   public String getRegkey () {
      return this.regkey   == null ? "" : this.regkey ;
   }

} // class
