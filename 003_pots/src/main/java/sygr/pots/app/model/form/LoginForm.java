/*
 * Holds the user name and password of a login request as strings; each setter stores "" for null
 * and each getter returns "" for a null field.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class LoginForm implements Serializable {

   private String username = "" ;
   private String password = "" ;

   public void setUsername ( final String ldata ) {
      this.username = ldata == null ? "" : ldata ;
   }
   public String getUsername () {
      return this.username == null ? "" : this.username ;
   }

   public void setPassword ( final String ldata ) {
      this.password = ldata == null ? "" : ldata ;
   }
   public String getPassword () {
      return this.password == null ? "" : this.password ;
   }

} // class
