/*
 * ExternalPot holds one record: an id, a type, five numbered match key/value pairs, ten free
 * props, an Attr, creation and last-modified instants, message, source-system and init-plugin
 * strings, a list of ExtraMatch entries, a flag string and a deleted marker. Its getters and
 * setters turn null into a default (empty string, new Attr, epoch-millisecond 0, empty list or
 * FlagUtil's initial flags), so a getter never hands back null. The boolean flag accessors read
 * and rewrite the single flags string through FlagUtil. Four comparisons of falling strictness
 * (equals, equalswithoutmatch, equaldata, equalkey) and getKeys build on these null-free getters.
 */
package sygr.pots.app.model.trans;

import java.time.Instant;
import java.util.ArrayList;

import sygr.pots.app.util.HelpUtil;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.ExtraMatch;
import sygr.pots.extensions.FlagUtil;
import sygr.pots.extensions.Uuid;

public class ExternalPot {
	/**
	 * Starts empty; only the boolean constructor assigns a generated id, and equalkey, hashCode
	 * and getKeys all depend on this value alone.
	 */
	private String id= "";
	private String type= "";
	/**
	 * Five numbered key/value pairs, matchkey0/matchval0 through matchkey4/matchval4, each
	 * compared one by one in every equality method except equalkey.
	 */
	private String matchkey0= "";
	private String matchval0= "";
	private String matchkey1= "";
	private String matchval1= "";
	private String matchkey2= "";
	private String matchval2= "";
	private String matchkey3= "";
	private String matchval3= "";
	private String matchkey4= "";
	private String matchval4= "";
	/**
	 * Ten free-form string slots, prop0 to prop9, each compared like the match pairs.
	 */
	private String prop0= "";
	private String prop1= "";
	private String prop2= "";
	private String prop3= "";
	private String prop4= "";
	private String prop5= "";
	private String prop6= "";
	private String prop7= "";
	private String prop8= "";
	private String prop9= "";
	private Attr attr = new Attr();
	/**
	 * Epoch-millisecond 0 is the same value the getter and setter fall back to for null, so an
	 * unset record and one set to null compare as equal.
	 */
	private Instant created = Instant.ofEpochMilli(0);
	private String messageid= "";
	private String sourcesysid= "";
	private String initplugin= "";
	/**
	 * The getter returns this list itself, not a copy, so adding to or removing from the returned
	 * list changes the record directly.
	 */
	private ArrayList<ExtraMatch> extramatches = new ArrayList<>();
	/**
	 * Starts from FlagUtil.getIniFlags(); every setX/isX flag method below reads or replaces this
	 * one string.
	 */
	private String flags= FlagUtil.getIniFlags();
	/**
	 * A primitive, so it needs no null default and is compared with != rather than equals.
	 */
	private boolean deleted= false;
	private Instant lastmod = Instant.ofEpochMilli(0);
	
	/**
	 * Leaves id empty and created at epoch 0; callers are expected to fill fields through the
	 * setters.
	 */
	public ExternalPot () {
	}

	/**
	 * Whatever the argument, this constructor assigns a fresh id from Uuid.getUuid() and stamps
	 * created with the current instant, so two instances built this way differ in id and fail
	 * equals.
	 */
	public ExternalPot (boolean autoinit) {
		this.id = Uuid.getUuid();
		this.created = Instant.now(); 
	}
	
	public String getId() {
		return (id==null ? "" : this.id);
	}
	/**
	 * Storing the default instead of null is what lets the equality methods call equals on getter
	 * results without a null check on either side.
	 */
	public void setId(String s) {
		this.id = ( s==null ? "" : s);
	}

	public String getType() {
		return (type==null ? "" : this.type);
	}
	public void setType(String s) {
		this.type = ( s==null ? "" : s);
	}

	public String getMatchkey0() {
		return (matchkey0==null ? "" : this.matchkey0);
	}
	public void setMatchkey0(String s) {
		this.matchkey0 = ( s==null ? "" : s);
	}

	public String getMatchval0() {
		return (matchval0==null ? "" : this.matchval0);
	}
	public void setMatchval0(String s) {
		this.matchval0 = ( s==null ? "" : s);
	}

	public String getMatchkey1() {
		return (matchkey1==null ? "" : this.matchkey1);
	}
	public void setMatchkey1(String s) {
		this.matchkey1 = ( s==null ? "" : s);
	}

	public String getMatchval1() {
		return (matchval1==null ? "" : this.matchval1);
	}
	public void setMatchval1(String s) {
		this.matchval1 = ( s==null ? "" : s);
	}

	public String getMatchkey2() {
		return (matchkey2==null ? "" : this.matchkey2);
	}
	public void setMatchkey2(String s) {
		this.matchkey2 = ( s==null ? "" : s);
	}

	public String getMatchval2() {
		return (matchval2==null ? "" : this.matchval2);
	}
	public void setMatchval2(String s) {
		this.matchval2 = ( s==null ? "" : s);
	}

	public String getMatchkey3() {
		return (matchkey3==null ? "" : this.matchkey3);
	}
	public void setMatchkey3(String s) {
		this.matchkey3 = ( s==null ? "" : s);
	}

	public String getMatchval3() {
		return (matchval3==null ? "" : this.matchval3);
	}
	public void setMatchval3(String s) {
		this.matchval3 = ( s==null ? "" : s);
	}

	public String getMatchkey4() {
		return (matchkey4==null ? "" : this.matchkey4);
	}
	public void setMatchkey4(String s) {
		this.matchkey4 = ( s==null ? "" : s);
	}

	public String getMatchval4() {
		return (matchval4==null ? "" : this.matchval4);
	}
	public void setMatchval4(String s) {
		this.matchval4 = ( s==null ? "" : s);
	}

	public String getProp0() {
		return (prop0==null ? "" : this.prop0);
	}
	public void setProp0(String s) {
		this.prop0 = ( s==null ? "" : s);
	}

	public String getProp1() {
		return (prop1==null ? "" : this.prop1);
	}
	public void setProp1(String s) {
		this.prop1 = ( s==null ? "" : s);
	}

	public String getProp2() {
		return (prop2==null ? "" : this.prop2);
	}
	public void setProp2(String s) {
		this.prop2 = ( s==null ? "" : s);
	}

	public String getProp3() {
		return (prop3==null ? "" : this.prop3);
	}
	public void setProp3(String s) {
		this.prop3 = ( s==null ? "" : s);
	}

	public String getProp4() {
		return (prop4==null ? "" : this.prop4);
	}
	public void setProp4(String s) {
		this.prop4 = ( s==null ? "" : s);
	}

	public String getProp5() {
		return (prop5==null ? "" : this.prop5);
	}
	public void setProp5(String s) {
		this.prop5 = ( s==null ? "" : s);
	}

	public String getProp6() {
		return (prop6==null ? "" : this.prop6);
	}
	public void setProp6(String s) {
		this.prop6 = ( s==null ? "" : s);
	}

	public String getProp7() {
		return (prop7==null ? "" : this.prop7);
	}
	public void setProp7(String s) {
		this.prop7 = ( s==null ? "" : s);
	}

	public String getProp8() {
		return (prop8==null ? "" : this.prop8);
	}
	public void setProp8(String s) {
		this.prop8 = ( s==null ? "" : s);
	}

	public String getProp9() {
		return (prop9==null ? "" : this.prop9);
	}
	public void setProp9(String s) {
		this.prop9 = ( s==null ? "" : s);
	}

	public Attr getAttr() {
		// When the field is null a new Attr is returned but not stored, so changes made to that
		// returned object are not kept on the record.
		return (attr==null ? new Attr() : this.attr);
	}
	public void setAttr(Attr s) {
		this.attr = ( s==null ? new Attr() : s);
	}

	public Instant getCreated() {
		return (created==null ? Instant.ofEpochMilli(0) : this.created);
	}
	public void setCreated(Instant s) {
		this.created = ( s==null ? Instant.ofEpochMilli(0) : s);
	}

	public String getMessageid() {
		return (messageid==null ? "" : this.messageid);
	}
	public void setMessageid(String s) {
		this.messageid = ( s==null ? "" : s);
	}

	public String getSourcesysid() {
		return (sourcesysid==null ? "" : this.sourcesysid);
	}
	public void setSourcesysid(String s) {
		this.sourcesysid = ( s==null ? "" : s);
	}

	public String getInitplugin() {
		return (initplugin==null ? "" : this.initplugin);
	}
	public void setInitplugin(String s) {
		this.initplugin = ( s==null ? "" : s);
	}

	public ArrayList<ExtraMatch> getExtramatches() {
		return (extramatches==null ? new ArrayList<>() : this.extramatches);
	}
	public void setExtramatches(ArrayList<ExtraMatch> s) {
		this.extramatches = ( s==null ? new ArrayList<>() : s);
	}

	public String getFlags() {
		// Null falls back to a freshly computed initial flag string, the same one the field starts
		// with.
		return (flags==null ? FlagUtil.getIniFlags() : this.flags);
	}
	public void setFlags(String s) {
		this.flags = ( s==null ? FlagUtil.getIniFlags() : s);
	}

	/**
	 * Each flag setter passes the current string to FlagUtil and stores the string it returns, so
	 * several setters called in turn build up on the same value; a later setFlags replaces all of
	 * them at once.
	 */
	public void setCollaborative(boolean s) {
		this.flags = FlagUtil.setCollaborative(this.flags, s);
	}
	public void setBuffered(boolean s) {
		this.flags = FlagUtil.setBuffered(this.flags, s);
	}
	public void setSync(boolean s) {
		this.flags = FlagUtil.setSync(this.flags, s);
	}
	public void setTypeA(boolean s) {
		this.flags = FlagUtil.setTypeA(this.flags, s);
	}
	public void setTypeB(boolean s) {
		this.flags = FlagUtil.setTypeB(this.flags, s);
	}
	public void setTypeC(boolean s) {
		this.flags = FlagUtil.setTypeC(this.flags, s);
	}
	public void setTypeD(boolean s) {
		this.flags = FlagUtil.setTypeD(this.flags, s);
	}
	public void setTypeE(boolean s) {
		this.flags = FlagUtil.setTypeE(this.flags, s);
	}
	public void setTypeF(boolean s) {
		this.flags = FlagUtil.setTypeF(this.flags, s);
	}
	public void setTypeG(boolean s) {
		this.flags = FlagUtil.setTypeG(this.flags, s);
	}
	public void setTypeH(boolean s) {
		this.flags = FlagUtil.setTypeH(this.flags, s);
	}
	public void setTypeI(boolean s) {
		this.flags = FlagUtil.setTypeI(this.flags, s);
	}
	public void setTypeJ(boolean s) {
		this.flags = FlagUtil.setTypeJ(this.flags, s);
	}

	/**
	 * The is-methods only read the flag string through FlagUtil and never change it.
	 */
	public boolean isCollaborative() {
		return FlagUtil.isCollaborative(this.flags);
	}
	public boolean isBuffered() {
		return FlagUtil.isBuffered(this.flags);
	}
	public boolean isSync() {
		return FlagUtil.isSync(this.flags);
	}
	public boolean isTypeA() {
		return FlagUtil.isTypeA(this.flags);
	}
	public boolean isTypeB() {
		return FlagUtil.isTypeB(this.flags);
	}
	public boolean isTypeC() {
		return FlagUtil.isTypeC(this.flags);
	}
	public boolean isTypeD() {
		return FlagUtil.isTypeD(this.flags);
	}
	public boolean isTypeE() {
		return FlagUtil.isTypeE(this.flags);
	}
	public boolean isTypeF() {
		return FlagUtil.isTypeF(this.flags);
	}
	public boolean isTypeG() {
		return FlagUtil.isTypeG(this.flags);
	}
	public boolean isTypeH() {
		return FlagUtil.isTypeH(this.flags);
	}
	public boolean isTypeI() {
		return FlagUtil.isTypeI(this.flags);
	}
	public boolean isTypeJ() {
		return FlagUtil.isTypeJ(this.flags);
	}
	
	public boolean getDeleted() {
		// No null check is needed here; a primitive boolean defaults to false.
		return this.deleted;
	}
	public void setDeleted(boolean s) {
		this.deleted = s;
	}

	/**
	 * The last-modified instant; equals compares it, equaldata leaves it out.
	 */
	public Instant getLastmod() {
		return (lastmod==null ? Instant.ofEpochMilli(0) : this.lastmod);
	}
	public void setLastmod(Instant s) {
		this.lastmod = ( s==null ? Instant.ofEpochMilli(0) : s);
	}


	/**
	 * Prints only the id, so two records that differ in other fields print the same.
	 */
	@Override
	public String toString() {
        return "ExternalPot {id = " + id + " }";
	}

	/**
	 * Hashing the id alone stays consistent with equals, equaldata, equalswithoutmatch and
	 * equalkey, since each of them requires equal ids before it can return true.
	 */
	@Override
	public int hashCode() {
		return this.getId().hashCode();
	}

    /**
     * Every field is checked even after a mismatch, because ret is only set and never returned
     * early; the result is true only if all checks pass.
     */
    @Override
    public boolean equals(Object o) {

    	if (o == this)
			return true;
		if (o instanceof ExternalPot) {
    		ExternalPot that = (ExternalPot) o;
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
			// Attr values are compared by their toString text, so two Attr objects count as equal
			// whenever their string forms match.
			if (!this.getAttr().toString().equals(that.getAttr().toString())) ret = false;
			if (!this.getInitplugin().equals(that.getInitplugin())) ret = false;
			if (!this.getCreated().equals(that.getCreated())) ret = false;
			if (!this.getFlags().equals(that.getFlags())) ret = false;
			if (this.getDeleted() != that.getDeleted()) ret = false;
			if (!this.getLastmod().equals(that.getLastmod())) ret = false;
			// Extra matches are compared as sets: for example [a, b] against [b, a] is equal here,
			// whereas list order would matter under ArrayList.equals.
			if (!compareAEM(this.getExtramatches(),that.getExtramatches())) ret = false;
			
			return ret;
		}
		
		return false;
	}

	/**
	 * Same checks as equals minus the ExtraMatch list, so two records whose extra matches differ
	 * still compare equal; lastmod is still compared here.
	 */
	public boolean equalswithoutmatch(Object o) {

    	if (o == this)
			return true;
		if (o instanceof ExternalPot) {
    		ExternalPot that = (ExternalPot) o;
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
			if (!this.getAttr().toString().equals(that.getAttr().toString())) ret = false;
			if (!this.getInitplugin().equals(that.getInitplugin())) ret = false;
			if (!this.getCreated().equals(that.getCreated())) ret = false;
			if (!this.getFlags().equals(that.getFlags())) ret = false;
			if (this.getDeleted() != that.getDeleted()) ret = false;
			if (!this.getLastmod().equals(that.getLastmod())) ret = false;
			
			return ret;
		}
		
		return false;
	}

    /**
     * Two copies that differ only in lastmod are equal here but not under equals, while differing
     * extra matches still make them unequal.
     */
    public boolean equaldata(Object o) { /* comparison without lastmod */
    	if (o == this)
			return true;
		if (o instanceof ExternalPot) {
    		ExternalPot that = (ExternalPot) o;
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
			if (!this.getAttr().toString().equals(that.getAttr().toString())) ret = false;
			if (!this.getInitplugin().equals(that.getInitplugin())) ret = false;
			if (!this.getCreated().equals(that.getCreated())) ret = false;
			if (!this.getFlags().equals(that.getFlags())) ret = false;
			if (this.getDeleted() != that.getDeleted()) ret = false;
			if (!compareAEM(this.getExtramatches(),that.getExtramatches())) ret = false;
			
			return ret;
		}
		
		return false;
	}

    /**
     * Only the id decides, which matches the hashCode basis and the single value getKeys emits for
     * the record.
     */
    public boolean equalkey(Object o) { /* key equality */
    	if (o == this)
			return true;
		if (o instanceof ExternalPot) {
    		ExternalPot that = (ExternalPot) o;
			boolean ret = true;
			if (!this.getId().equals(that.getId())) ret = false;
			
			return ret;
		}
		
		return false;
	}

	// order-independent comparison: every element of each list must have an equal element in the other
	private boolean compareAEM(ArrayList<ExtraMatch> left, ArrayList<ExtraMatch> right) {
		// The getters never return null, so these two null checks only matter when the method is
		// handed null lists directly.
		if (left == null && right == null) return true;
		if (left == null || right == null) return false;
		// One direction alone only proves that left is a subset of right: with left [a] and right
		// [a, b] the first pass succeeds and the second fails on b. Duplicates are not counted, so
		// [a, a] against [a] still passes both directions.
		if (compareAEM1dir(left,right) == false) return false;
		if (compareAEM1dir(right,left) == false) return false;
		return true;
	}

	/**
	 * For each element of left, scans the whole of right for an equal element; an empty left
	 * returns true at once, and the nested scan costs left size times right size.
	 */
	private boolean compareAEM1dir(ArrayList<ExtraMatch> left, ArrayList<ExtraMatch> right) {
		for (ExtraMatch lp : left) {
			boolean found = false;
			for (ExtraMatch rp : right) {
				// Uses ExtraMatch.equals, and the inner loop keeps scanning even after a match is
				// found.
				if (lp.equals(rp) == true) found = true;
			}
			
			// The first left element with no partner in right ends the check with false.
			if (found == false) return false;
		}
		return true;
	}

	/**
	 * With forer true the array is the entity name, HelpUtil.entity of it, the literal "id" and
	 * the id value, in that order; with id "x" that gives four entries ending in "id", "x". With
	 * forer false it is just the id, for example ["x"].
	 */
	public String[] getKeys(boolean forer) {
		ArrayList<String> list = new ArrayList<>();
		if (forer) {
			list.add("externalpot");
			list.add(HelpUtil.entity("externalpot"));
		}
		if (forer) list.add("id");
		// The id is read from the field rather than getId, so it is always the value the setters
		// stored.
		list.add(id);

		return list.toArray(new String[0]);
	}

}
