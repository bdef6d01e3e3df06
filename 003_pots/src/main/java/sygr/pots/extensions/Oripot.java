/*
 * Holds one record of match slots, properties, attributes, timestamps, status, flags and extra
 * matches, and compares two records at four levels of strictness. Every setter maps null to a
 * default, and every getter falls back to that same default if the field is null. The equality
 * methods all read through the getters, so an unset value compares the same as its default.
 * equals, equalswithoutmatch, equaldata and equalkey each check a smaller set of fields. getKeys
 * turns the identity into an array of strings, with an optional prefix of table and entity labels.
 */
package sygr.pots.extensions;

import java.time.Instant;
import java.util.ArrayList;

public class Oripot {
  
  /**
   * The identity of the record. It is the only field equalkey compares, and the only value getKeys
   * emits after its optional prefix.
   */
  private String id;
  private String type;
  /**
   * Five key/value slots, with matchkeyN paired to matchvalN by index. Each slot is compared on
   * its own, so swapping the pairs in slots 0 and 1 makes two records unequal even though they
   * hold the same pairs.
   */
  private String matchkey0;
  private String matchval0;
  private String matchkey1;
  private String matchval1;
  private String matchkey2;
  private String matchval2;
  private String matchkey3;
  private String matchval3;
  private String matchkey4;
  private String matchval4;
  /**
   * Ten free string properties, compared position by position in every equality method except
   * equalkey.
   */
  private String prop0;
  private String prop1;
  private String prop2;
  private String prop3;
  private String prop4;
  private String prop5;
  private String prop6;
  private String prop7;
  private String prop8;
  private String prop9;
  
  /**
   * Both Attr values are compared through their toString output, not through equals. Two Attr
   * objects count as equal whenever their text forms match.
   */
  private Attr fixed;
  private Attr flexi;
  
  /**
   * Both start at Instant.EPOCH. Every comparison except equalkey includes them.
   */
  private Instant created;
  private Instant modified;
  
  private String messageid;
  private String sourcesysid;
  
  /**
   * Starts as "ACTIVE". The setter only guards against null, so any other string, including empty,
   * is stored as given.
   */
  private String potstatus;
  
  /**
   * Compared in equals and equaldata as an unordered collection by compareAEM. equalswithoutmatch
   * does not compare it at all.
   */
  private ArrayList<ExtraMatch> extramatches;
  
  /**
   * A flag string created by FlagUtil.getIniFlags and read or changed only through FlagUtil, by
   * the setter and query pairs below.
   */
  private String flags;
  
  /**
   * lastmod is compared in equals and equalswithoutmatch but left out of equaldata. A record can
   * therefore be equaldata-equal to a copy that has a different lastmod.
   */
  private boolean deleted;
  private Instant lastmod;
	
  /**
   * Gives every field a non-null default: an empty string, a new Attr, the epoch, an empty list,
   * or the initial flags. The setters map null to the same defaults.
   */
  public Oripot() {
    id = "";
    type = "";
    matchkey0 = "";
    matchval0 = "";
    matchkey1 = "";
    matchval1 = "";
    matchkey2 = "";
    matchval2 = "";
    matchkey3 = "";
    matchval3 = "";
    matchkey4 = "";
    matchval4 = "";
    prop0 = "";
    prop1 = "";
    prop2 = "";
    prop3 = "";
    prop4 = "";
    prop5 = "";
    prop6 = "";
    prop7 = "";
    prop8 = "";
    prop9 = "";
    fixed = new Attr();
    flexi = new Attr();
    // ofEpochSecond(0) and ofEpochMilli(0) used for lastmod are the same instant. A record whose
    // timestamps were set to null therefore equals one that was never set.
    created = Instant.ofEpochSecond(0L);
    modified = Instant.ofEpochSecond(0L);
    messageid = "";
    sourcesysid = "";
    potstatus = "ACTIVE";
    extramatches = new ArrayList<ExtraMatch>();
    flags = FlagUtil.getIniFlags();
    deleted = false;
    lastmod = Instant.ofEpochMilli(0L);
  }
	
  /**
   * Each string getter returns "" for a null field, so callers and the equality methods can call
   * equals on the result without a null check.
   */
  public String getId() { return (id == null ? "" : id); }
	 
  public void setId(String s) { id = (s == null ? "" : s); }
  
  public String getType() { return (type == null ? "" : type); }
	 
  public void setType(String s) { type = (s == null ? "" : s); }
  
  public String getMatchkey0() { return (matchkey0 == null ? "" : matchkey0); }
	 
  public void setMatchkey0(String s) { matchkey0 = (s == null ? "" : s); }
  
  public String getMatchval0() { return (matchval0 == null ? "" : matchval0); }
	 
  public void setMatchval0(String s) { matchval0 = (s == null ? "" : s); }
  
  public String getMatchkey1() { return (matchkey1 == null ? "" : matchkey1); }
	 
  public void setMatchkey1(String s) { matchkey1 = (s == null ? "" : s); }
  
  public String getMatchval1() { return (matchval1 == null ? "" : matchval1); }
	 
  public void setMatchval1(String s) { matchval1 = (s == null ? "" : s); }
  
  public String getMatchkey2() { return (matchkey2 == null ? "" : matchkey2); }
	 
  public void setMatchkey2(String s) { matchkey2 = (s == null ? "" : s); }
  
  public String getMatchval2() { return (matchval2 == null ? "" : matchval2); }
	 
  public void setMatchval2(String s) { matchval2 = (s == null ? "" : s); }
  
  public String getMatchkey3() { return (matchkey3 == null ? "" : matchkey3); }
	 
  public void setMatchkey3(String s) { matchkey3 = (s == null ? "" : s); }
  
  public String getMatchval3() { return (matchval3 == null ? "" : matchval3); }
	 
  public void setMatchval3(String s) { matchval3 = (s == null ? "" : s); }
  
  public String getMatchkey4() { return (matchkey4 == null ? "" : matchkey4); }
	 
  public void setMatchkey4(String s) { matchkey4 = (s == null ? "" : s); }
  
  public String getMatchval4() { return (matchval4 == null ? "" : matchval4); }
	 
  public void setMatchval4(String s) { matchval4 = (s == null ? "" : s); }
  
  public String getProp0() { return (prop0 == null ? "" : prop0); }
	 
  public void setProp0(String s) { prop0 = (s == null ? "" : s); }
  
  public String getProp1() { return (prop1 == null ? "" : prop1); }
	 
  public void setProp1(String s) { prop1 = (s == null ? "" : s); }
  
  public String getProp2() { return (prop2 == null ? "" : prop2); }
	 
  public void setProp2(String s) { prop2 = (s == null ? "" : s); }
  
  public String getProp3() { return (prop3 == null ? "" : prop3); }
	 
  public void setProp3(String s) { prop3 = (s == null ? "" : s); }
  
  public String getProp4() { return (prop4 == null ? "" : prop4); }
	 
  public void setProp4(String s) { prop4 = (s == null ? "" : s); }
  
  public String getProp5() { return (prop5 == null ? "" : prop5); }
	 
  public void setProp5(String s) { prop5 = (s == null ? "" : s); }
  
  public String getProp6() { return (prop6 == null ? "" : prop6); }
	 
  public void setProp6(String s) { prop6 = (s == null ? "" : s); }
  
  public String getProp7() { return (prop7 == null ? "" : prop7); }
	 
  public void setProp7(String s) { prop7 = (s == null ? "" : s); }
  
  public String getProp8() { return (prop8 == null ? "" : prop8); }
	 
  public void setProp8(String s) { prop8 = (s == null ? "" : s); }
  
  public String getProp9() { return (prop9 == null ? "" : prop9); }
	 
  public void setProp9(String s) { prop9 = (s == null ? "" : s); }
  
  /**
   * Returns the stored Attr itself, so changes made through it change this record. Only a null
   * field produces a fresh Attr, and that Attr is not attached to the record.
   */
  public Attr getFixed() { return (fixed == null ? new Attr() : fixed); }
	 
  public void setFixed(Attr s) { fixed = (s == null ? new Attr() : s); }
  
  public Attr getFlexi() { return (flexi == null ? new Attr() : flexi); }
	 
  public void setFlexi(Attr s) { flexi = (s == null ? new Attr() : s); }
  
  public Instant getCreated() { return (created == null ? Instant.ofEpochSecond(0L) : created); }
	 
  public void setCreated(Instant s) { created = (s == null ? Instant.ofEpochSecond(0L) : s); }
  
  public Instant getModified() { return (modified == null ? Instant.ofEpochSecond(0L) : modified); }
	 
  public void setModified(Instant s) { modified = (s == null ? Instant.ofEpochSecond(0L) : s); }
  
  public String getMessageid() { return (messageid == null ? "" : messageid); }
	 
  public void setMessageid(String s) { messageid = (s == null ? "" : s); }
  
  public String getSourcesysid() { return (sourcesysid == null ? "" : sourcesysid); }
	 
  public void setSourcesysid(String s) { sourcesysid = (s == null ? "" : s); }
  
  public String getPotstatus() { return (potstatus == null ? "" : potstatus); }
	 
  public void setPotstatus(String s) { potstatus = (s == null ? "" : s); }
  
  /**
   * Returns the live list, so elements added through the result become part of this record and
   * change the outcome of equals and equaldata.
   */
  public ArrayList<ExtraMatch> getExtramatches() { return (extramatches == null ? new ArrayList<ExtraMatch>() : extramatches); }
	 
  public void setExtramatches(ArrayList<ExtraMatch> s) { extramatches = (s == null ? new ArrayList<ExtraMatch>() : s); }
  
  /**
   * Returns a freshly computed initial flag string only when the field is null. Otherwise it
   * returns the stored string.
   */
  public String getFlags() { return (flags == null ? FlagUtil.getIniFlags() : flags); }
	 
  public void setFlags(String s) { flags = (s == null ? FlagUtil.getIniFlags() : s); }
  
  /**
   * Each flag setter passes the raw flags field, not getFlags(), to FlagUtil and stores the string
   * FlagUtil returns in its place.
   */
  public void setCollaborative(boolean s) { flags = FlagUtil.setCollaborative(flags, s); }
  
  public void setBuffered(boolean s) { flags = FlagUtil.setBuffered(flags, s); }
  
  public void setTypeA(boolean s) { flags = FlagUtil.setTypeA(flags, s); }
  
  public void setTypeB(boolean s) { flags = FlagUtil.setTypeB(flags, s); }
  
  public void setTypeC(boolean s) { flags = FlagUtil.setTypeC(flags, s); }
  
  public void setTypeD(boolean s) { flags = FlagUtil.setTypeD(flags, s); }
  
  public void setTypeE(boolean s) { flags = FlagUtil.setTypeE(flags, s); }
  
  public void setTypeF(boolean s) { flags = FlagUtil.setTypeF(flags, s); }
  
  public void setTypeG(boolean s) { flags = FlagUtil.setTypeG(flags, s); }
  
  public void setTypeH(boolean s) { flags = FlagUtil.setTypeH(flags, s); }
  
  public void setTypeI(boolean s) { flags = FlagUtil.setTypeI(flags, s); }
  
  public void setTypeJ(boolean s) { flags = FlagUtil.setTypeJ(flags, s); }
  
  /**
   * The flag queries also read the raw field, so they never go through the null fallback in
   * getFlags.
   */
  public boolean isCollaborative() { return FlagUtil.isCollaborative(flags); }
  
  public boolean isBuffered() { return FlagUtil.isBuffered(flags); }
  
  public boolean isTypeA() { return FlagUtil.isTypeA(flags); }
  
  public boolean isTypeB() { return FlagUtil.isTypeB(flags); }
  
  public boolean isTypeC() { return FlagUtil.isTypeC(flags); }
  
  public boolean isTypeD() { return FlagUtil.isTypeD(flags); }
  
  public boolean isTypeE() { return FlagUtil.isTypeE(flags); }
  
  public boolean isTypeF() { return FlagUtil.isTypeF(flags); }
  
  public boolean isTypeG() { return FlagUtil.isTypeG(flags); }
  
  public boolean isTypeH() { return FlagUtil.isTypeH(flags); }
  
  public boolean isTypeI() { return FlagUtil.isTypeI(flags); }
  
  public boolean isTypeJ() { return FlagUtil.isTypeJ(flags); }
  
  /**
   * A plain primitive with no null case. It defaults to false and is compared directly with != in
   * the equality methods.
   */
  public boolean getDeleted() { return deleted; }
	 
  public void setDeleted(boolean s) { deleted = s; }
  
  public Instant getLastmod() { return (lastmod == null ? Instant.ofEpochMilli(0L) : lastmod); }
	 
  public void setLastmod(Instant s) { lastmod = (s == null ? Instant.ofEpochMilli(0L) : s); }
	  
  /**
   * Shows only the id. For example, id "P7" prints as "OriPot {id = P7 }".
   */
  public String toString() { return (id != null ? ("OriPot {id = " + id + " }") : "OriPot { }"); }
	
  /**
   * The strictest comparison: all scalar fields, both Attr texts, both timestamps, lastmod, the
   * flags, and the extra matches. A mismatch only clears ret, so every check still runs after the
   * first difference. hashCode is not overridden here.
   */
  public boolean equals(Object ob) {
    if (ob == this) return true;
    if (!(ob instanceof Oripot)) return false;
    Oripot that = (Oripot) ob;
    boolean ret = true;
     if (!this.getId().equals(that.getId())) ret = false;
     if (!this.getType().equals(that.getType())) ret = false;
     if (!this.getMatchkey0().equals(that.getMatchkey0())) ret = false;
     if (!this.getMatchval0().equals(that.getMatchval0())) ret = false;
     if (!this.getMatchkey1().equals(that.getMatchkey1())) ret = false;
     if (!this.getMatchval1().equals(that.getMatchval1())) ret = false;
     if (!this.getMatchkey2().equals(that.getMatchkey2())) ret = false;
     if (!this.getMatchval2().equals(that.getMatchval2())) ret = false;
     if (!this.getMatchkey3().equals(that.getMatchkey3())) ret = false;
     if (!this.getMatchval3().equals(that.getMatchval3())) ret = false;
     if (!this.getMatchkey4().equals(that.getMatchkey4())) ret = false;
     if (!this.getMatchval4().equals(that.getMatchval4())) ret = false;
     if (!this.getProp0().equals(that.getProp0())) ret = false;
     if (!this.getProp1().equals(that.getProp1())) ret = false;
     if (!this.getProp2().equals(that.getProp2())) ret = false;
     if (!this.getProp3().equals(that.getProp3())) ret = false;
     if (!this.getProp4().equals(that.getProp4())) ret = false;
     if (!this.getProp5().equals(that.getProp5())) ret = false;
     if (!this.getProp6().equals(that.getProp6())) ret = false;
     if (!this.getProp7().equals(that.getProp7())) ret = false;
     if (!this.getProp8().equals(that.getProp8())) ret = false;
     if (!this.getProp9().equals(that.getProp9())) ret = false;
     if (!this.getMessageid().equals(that.getMessageid())) ret = false;
     if (!this.getSourcesysid().equals(that.getSourcesysid())) ret = false;
     // Compares Attr values as text. Two Attr objects whose toString results are identical count
     // as equal here, even if Attr.equals would disagree.
     if (!this.getFixed().toString().equals(that.getFixed().toString())) ret = false;
     if (!this.getFlexi().toString().equals(that.getFlexi().toString())) ret = false;
     if (!this.getModified().equals(that.getModified())) ret = false;
     if (!this.getCreated().equals(that.getCreated())) ret = false;
     if (!this.getPotstatus().equals(that.getPotstatus())) ret = false;
     if (!this.getFlags().equals(that.getFlags())) ret = false;
     if (this.getDeleted() != that.getDeleted()) ret = false;
     if (!this.getLastmod().equals(that.getLastmod())) ret = false;
    // Ignores order and repetition. For example, [a, a, b] and [b, a] match, while [a] and [a, b]
    // do not, because b is missing from the left side.
    if (!compareAEM(this.getExtramatches(), that.getExtramatches())) ret = false;
    return ret;
  }

  /**
   * The same checks as equals, except that the extra-match list is skipped. The five
   * matchkey/matchval slots and lastmod are still compared.
   */
  public boolean equalswithoutmatch(Object ob) {
    if (ob == this) return true;
    if (!(ob instanceof Oripot)) return false;
    Oripot that = (Oripot) ob;
    boolean ret = true;
     if (!this.getId().equals(that.getId())) ret = false;
     if (!this.getType().equals(that.getType())) ret = false;
     if (!this.getMatchkey0().equals(that.getMatchkey0())) ret = false;
     if (!this.getMatchval0().equals(that.getMatchval0())) ret = false;
     if (!this.getMatchkey1().equals(that.getMatchkey1())) ret = false;
     if (!this.getMatchval1().equals(that.getMatchval1())) ret = false;
     if (!this.getMatchkey2().equals(that.getMatchkey2())) ret = false;
     if (!this.getMatchval2().equals(that.getMatchval2())) ret = false;
     if (!this.getMatchkey3().equals(that.getMatchkey3())) ret = false;
     if (!this.getMatchval3().equals(that.getMatchval3())) ret = false;
     if (!this.getMatchkey4().equals(that.getMatchkey4())) ret = false;
     if (!this.getMatchval4().equals(that.getMatchval4())) ret = false;
     if (!this.getProp0().equals(that.getProp0())) ret = false;
     if (!this.getProp1().equals(that.getProp1())) ret = false;
     if (!this.getProp2().equals(that.getProp2())) ret = false;
     if (!this.getProp3().equals(that.getProp3())) ret = false;
     if (!this.getProp4().equals(that.getProp4())) ret = false;
     if (!this.getProp5().equals(that.getProp5())) ret = false;
     if (!this.getProp6().equals(that.getProp6())) ret = false;
     if (!this.getProp7().equals(that.getProp7())) ret = false;
     if (!this.getProp8().equals(that.getProp8())) ret = false;
     if (!this.getProp9().equals(that.getProp9())) ret = false;
     if (!this.getMessageid().equals(that.getMessageid())) ret = false;
     if (!this.getSourcesysid().equals(that.getSourcesysid())) ret = false;
     if (!this.getFixed().toString().equals(that.getFixed().toString())) ret = false;
     if (!this.getFlexi().toString().equals(that.getFlexi().toString())) ret = false;
     if (!this.getModified().equals(that.getModified())) ret = false;
     if (!this.getCreated().equals(that.getCreated())) ret = false;
     if (!this.getPotstatus().equals(that.getPotstatus())) ret = false;
     if (!this.getFlags().equals(that.getFlags())) ret = false;
     if (this.getDeleted() != that.getDeleted()) ret = false;
     if (!this.getLastmod().equals(that.getLastmod())) ret = false;
    return ret;
  }

  /**
   * The same checks as equals, except that lastmod is skipped. Two copies that differ only in
   * last-modified time are equal here.
   */
  public boolean equaldata(Object ob) {
    if (ob == this) return true;
    if (!(ob instanceof Oripot)) return false;
    Oripot that = (Oripot) ob;
    boolean ret = true;
    if (!this.getId().equals(that.getId())) ret = false;
    if (!this.getType().equals(that.getType())) ret = false;
    if (!this.getMatchkey0().equals(that.getMatchkey0())) ret = false;
    if (!this.getMatchval0().equals(that.getMatchval0())) ret = false;
    if (!this.getMatchkey1().equals(that.getMatchkey1())) ret = false;
    if (!this.getMatchval1().equals(that.getMatchval1())) ret = false;
    if (!this.getMatchkey2().equals(that.getMatchkey2())) ret = false;
    if (!this.getMatchval2().equals(that.getMatchval2())) ret = false;
    if (!this.getMatchkey3().equals(that.getMatchkey3())) ret = false;
    if (!this.getMatchval3().equals(that.getMatchval3())) ret = false;
    if (!this.getMatchkey4().equals(that.getMatchkey4())) ret = false;
    if (!this.getMatchval4().equals(that.getMatchval4())) ret = false;
    if (!this.getProp0().equals(that.getProp0())) ret = false;
    if (!this.getProp1().equals(that.getProp1())) ret = false;
    if (!this.getProp2().equals(that.getProp2())) ret = false;
    if (!this.getProp3().equals(that.getProp3())) ret = false;
    if (!this.getProp4().equals(that.getProp4())) ret = false;
    if (!this.getProp5().equals(that.getProp5())) ret = false;
    if (!this.getProp6().equals(that.getProp6())) ret = false;
    if (!this.getProp7().equals(that.getProp7())) ret = false;
    if (!this.getProp8().equals(that.getProp8())) ret = false;
    if (!this.getProp9().equals(that.getProp9())) ret = false;
    if (!this.getMessageid().equals(that.getMessageid())) ret = false;
    if (!this.getSourcesysid().equals(that.getSourcesysid())) ret = false;
    if (!this.getFixed().toString().equals(that.getFixed().toString())) ret = false;
    if (!this.getFlexi().toString().equals(that.getFlexi().toString())) ret = false;
    if (!this.getModified().equals(that.getModified())) ret = false;
    if (!this.getCreated().equals(that.getCreated())) ret = false;
    if (!this.getPotstatus().equals(that.getPotstatus())) ret = false;
    if (!this.getFlags().equals(that.getFlags())) ret = false;
    if (this.getDeleted() != that.getDeleted()) ret = false;
    if (!compareAEM(this.getExtramatches(), that.getExtramatches())) ret = false;
    return ret;
  }
  
  /**
   * Key equality: only id is compared. Two records with id "P7" are key-equal even if every other
   * field differs.
   */
  public boolean equalkey(Object ob) {
    if (ob == this) return true;
    if (!(ob instanceof Oripot)) return false;
    Oripot that = (Oripot) ob;
    boolean ret = true;
    if (!this.getId().equals(that.getId())) ret = false;
    return ret;
  }

  /**
   * Two null lists match, and a single null fails. Otherwise each list must contain every element
   * of the other, tested through ExtraMatch.equals by contains. Through the getters neither
   * argument is ever null.
   */
  private boolean compareAEM(ArrayList<ExtraMatch> left, ArrayList<ExtraMatch> right) {
    if (left == null && right == null) return true;
    if (left == null || right == null) return false;
    if (compareAEM1dir(left, right) && compareAEM1dir(right, left)) return true;
    return false;
  }

  //returns false if any in left aren't in right
  private boolean compareAEM1dir(ArrayList<ExtraMatch> left, ArrayList<ExtraMatch> right) {
    // contains is a linear scan, so one direction costs up to left.size() times right.size()
    // equals calls. An empty left list passes straight away.
    for (ExtraMatch lp : left) {
      if (!right.contains(lp)) return false;
    }
    return true;
  }

  /**
   * With forer true the result is [table, entity, "id", id]. For example, ("T", "E", "P7") gives
   * [T, E, id, P7], and a null table or entity becomes "". With forer false it is just [id], and
   * the table and entity arguments are ignored.
   */
  public String[] getKeys(boolean forer, String table, String entity) {
    ArrayList<String> list = new ArrayList<String>();
    if (forer) {
      list.add((table == null ? "" : table));
      list.add((entity == null ? "" : entity));
    }
    if (forer) list.add("id");
    // Adds the raw field. It cannot be null, because the constructor and setId both store non-null
    // values.
    list.add(id);
    return list.toArray(new String[0]);
  }

	
}
