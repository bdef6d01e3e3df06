/*
 * Carries fifteen name selections as plain strings that do not depend on one another. Every field
 * starts as the empty string, and each setter stores "" in place of null. Each getter returns ""
 * if its field is null, so no getter in this form ever returns null.
 */
package sygr.pots.app.model.form;

import java.io.Serializable;

public class DownloadSelectForm implements Serializable {

   private String attrtemplatename = "" ;
   private String pottypename      = "" ;
   /**
    * Kept apart from pottypename above: the two are stored and read separately, so setting one
    * leaves the other unchanged.
    */
   private String ptstpottypename  = "" ;
   private String balltypename     = "" ;
   /**
    * Likewise kept apart from balltypename; the btpt value and the plain ball type value never
    * overwrite each other.
    */
   private String btptballtypename = "" ;
   private String rulename         = "" ;
   /**
    * The rule has its own pot type and ball type names, held separately from the pot type and ball
    * type fields above.
    */
   private String rulepottypename  = "" ;
   private String ruleballtypename = "" ;
   private String bpappname        = "" ;
   /**
    * The three bpkey fields are numbered 0 to 2, and each is set and read on its own; no list or
    * index gives access across them.
    */
   private String bpkey0name       = "" ;
   private String bpkey1name       = "" ;
   private String bpkey2name       = "" ;
   private String pluginname       = "" ;
   /**
    * Stored separately from pluginname, and neither setter touches the other field.
    */
   private String pluginjarname    = "" ;
   private String localfilename    = "" ;

   public String getAttrtemplatename () {
      // Returns "" rather than null, so a caller may call String methods on the result without a
      // null check; every getter in this form works the same way.
      return this.attrtemplatename == null ? "" : this.attrtemplatename ;
   }
   public void setAttrtemplatename ( String ldata ) {
      this.attrtemplatename = ldata == null ? "" : ldata ;
   }

   public String getPottypename () {
      return this.pottypename == null ? "" : this.pottypename ;
   }
   public void setPottypename ( String ldata ) {
      this.pottypename = ldata == null ? "" : ldata ;
   }

   public String getPtstpottypename () {
      return this.ptstpottypename == null ? "" : this.ptstpottypename ;
   }
   public void setPtstpottypename ( String ldata ) {
      this.ptstpottypename = ldata == null ? "" : ldata ;
   }

   public String getBalltypename () {
      return this.balltypename == null ? "" : this.balltypename ;
   }
   public void setBalltypename ( String ldata ) {
      this.balltypename = ldata == null ? "" : ldata ;
   }

   public String getBtptballtypename () {
      return this.btptballtypename == null ? "" : this.btptballtypename ;
   }
   public void setBtptballtypename ( String ldata ) {
      this.btptballtypename = ldata == null ? "" : ldata ;
   }

   public String getRulename () {
      return this.rulename == null ? "" : this.rulename ;
   }
   public void setRulename ( String ldata ) {
      this.rulename = ldata == null ? "" : ldata ;
   }

   public String getRulepottypename () {
      return this.rulepottypename == null ? "" : this.rulepottypename ;
   }
   public void setRulepottypename ( String ldata ) {
      this.rulepottypename = ldata == null ? "" : ldata ;
   }

   public String getRuleballtypename () {
      return this.ruleballtypename == null ? "" : this.ruleballtypename ;
   }
   public void setRuleballtypename ( String ldata ) {
      this.ruleballtypename = ldata == null ? "" : ldata ;
   }

   public String getBpappname () {
      return this.bpappname == null ? "" : this.bpappname ;
   }
   public void setBpappname ( String ldata ) {
      this.bpappname = ldata == null ? "" : ldata ;
   }

   public String getBpkey0name () {
      return this.bpkey0name == null ? "" : this.bpkey0name ;
   }
   public void setBpkey0name ( String ldata ) {
      this.bpkey0name = ldata == null ? "" : ldata ;
   }

   public String getBpkey1name () {
      return this.bpkey1name == null ? "" : this.bpkey1name ;
   }
   public void setBpkey1name ( String ldata ) {
      this.bpkey1name = ldata == null ? "" : ldata ;
   }

   public String getBpkey2name () {
      return this.bpkey2name == null ? "" : this.bpkey2name ;
   }
   public void setBpkey2name ( String ldata ) {
      this.bpkey2name = ldata == null ? "" : ldata ;
   }

   public String getPluginname () {
      return this.pluginname == null ? "" : this.pluginname ;
   }
   public void setPluginname ( String ldata ) {
      this.pluginname = ldata == null ? "" : ldata ;
   }

   public String getPluginjarname () {
      return this.pluginjarname == null ? "" : this.pluginjarname ;
   }
   public void setPluginjarname ( String ldata ) {
      this.pluginjarname = ldata == null ? "" : ldata ;
   }

   public String getLocalfilename () {
      return this.localfilename == null ? "" : this.localfilename ;
   }
   public void setLocalfilename ( String ldata ) {
      this.localfilename = ldata == null ? "" : ldata ;
   }

} // class
