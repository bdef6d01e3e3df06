/*
 * Holds the three password fields of a change-password request: the current password and the new
 * one entered twice. Setters and getters map null to the empty string. This class does not compare
 * the two new values with each other.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class LoginChangePasswordForm implements Serializable {

   private String oldpassword  = "" ;
   private String newpassword  = "" ;
   private String newpassword2 = "" ;

   public void setOldpassword ( final String ldata ) {
      this.oldpassword = ldata == null ? "" : ldata ;
   }
   public String getOldpassword () {
      return this.oldpassword == null ? "" : this.oldpassword ;
   }

   public void setNewpassword ( final String ldata ) {
      this.newpassword = ldata == null ? "" : ldata ;
   }
   public String getNewpassword () {
      return this.newpassword == null ? "" : this.newpassword ;
   }

   public void setNewpassword2 ( final String ldata ) {
      this.newpassword2 = ldata == null ? "" : ldata ;
   }
   public String getNewpassword2 () {
      return this.newpassword2 == null ? "" : this.newpassword2 ;
   }


} // class
