/*
 * Holds a set of selection values as plain strings and flags: a store type and a pot type, match
 * keys and match values each as five numbered slots plus an "any" slot, ten numbered property
 * slots plus an "any" slot, one attribute key and value pair, created and modified from/to bounds,
 * four status flags and a plugin name. String getters and setters turn null into the empty string,
 * so every string reads as "" when unset or cleared, and the flags default to false. Nothing here
 * parses, validates or cross-checks the values. It is Serializable, so a filled instance can be
 * written out with standard Java serialization.
 */
package sygr.pots.extensions;

import java.io.Serializable;

public class ReportingPotsSelForm implements Serializable {

	private String  	storetype						= ""; 
	private String  	pottype							= ""; 
	/**
	 * matchkeyany is separate from matchkey0 to matchkey4, and the class does not tie a key slot
	 * to the value slot with the same number; each slot is set and read on its own.
	 */
	private String  	matchkeyany						= ""; 
	private String  	matchkey0						= ""; 
	private String  	matchkey1						= ""; 
	private String  	matchkey2						= ""; 
	private String  	matchkey3						= ""; 
	private String  	matchkey4						= ""; 
	private String  	matchvalany						= ""; 
	private String  	matchval0						= ""; 
	private String  	matchval1						= ""; 
	private String  	matchval2						= ""; 
	private String  	matchval3						= ""; 
	private String  	matchval4						= ""; 
	/**
	 * There are ten numbered property slots, prop0 to prop9, against five for match keys and
	 * values, and there is no slot beyond prop9.
	 */
	private String  	propany							= ""; 
	private String  	prop0							= ""; 
	private String  	prop1							= ""; 
	private String  	prop2							= ""; 
	private String  	prop3							= ""; 
	private String  	prop4							= ""; 
	private String  	prop5							= ""; 
	private String  	prop6							= ""; 
	private String  	prop7							= ""; 
	private String  	prop8							= ""; 
	private String  	prop9							= ""; 
	/**
	 * A single attribute key and value, with no numbered variants.
	 */
	private String  	attrkey							= ""; 
	private String  	attrval							= ""; 
	/**
	 * Date bounds are kept as raw strings: no format is checked, and a from value later than its
	 * to value is stored as given.
	 */
	private String  	createdfrom						= ""; 
	private String  	createdto						= ""; 
	private String  	modifiedfrom					= ""; 
	private String  	modifiedto						= ""; 
	/**
	 * The four status flags are independent booleans, so any combination, including none or all,
	 * can be held; all start as false.
	 */
	private boolean 	statusactive					= false; 
	private boolean 	statuspaused					= false; 
	private boolean 	statusinactive					= false; 
	private boolean 	statusdeleted					= false; 
	private String  	plugin							= ""; 

	/**
	 * A new instance has every string empty and every flag false until the setters run.
	 */
	public ReportingPotsSelForm () {

	}

	/**
	 * The null test covers any path that leaves a field null; the setters never store null.
	 */
	public String getStoretype() { return storetype == null ? "" : storetype; }
	public String getPottype() { return pottype == null ? "" : pottype; }
	public String getMatchkeyany() { return matchkeyany == null ? "" : matchkeyany; }
	public String getMatchkey0() { return matchkey0 == null ? "" : matchkey0; }
	public String getMatchkey1() { return matchkey1 == null ? "" : matchkey1; }
	public String getMatchkey2() { return matchkey2 == null ? "" : matchkey2; }
	public String getMatchkey3() { return matchkey3 == null ? "" : matchkey3; }
	public String getMatchkey4() { return matchkey4 == null ? "" : matchkey4; }
	public String getMatchvalany() { return matchvalany == null ? "" : matchvalany; }
	public String getMatchval0() { return matchval0 == null ? "" : matchval0; }
	public String getMatchval1() { return matchval1 == null ? "" : matchval1; }
	public String getMatchval2() { return matchval2 == null ? "" : matchval2; }
	public String getMatchval3() { return matchval3 == null ? "" : matchval3; }
	public String getMatchval4() { return matchval4 == null ? "" : matchval4; }
	public String getPropany() { return propany == null ? "" : propany; }
	public String getProp0() { return prop0 == null ? "" : prop0; }
	public String getProp1() { return prop1 == null ? "" : prop1; }
	public String getProp2() { return prop2 == null ? "" : prop2; }
	public String getProp3() { return prop3 == null ? "" : prop3; }
	public String getProp4() { return prop4 == null ? "" : prop4; }
	public String getProp5() { return prop5 == null ? "" : prop5; }
	public String getProp6() { return prop6 == null ? "" : prop6; }
	public String getProp7() { return prop7 == null ? "" : prop7; }
	public String getProp8() { return prop8 == null ? "" : prop8; }
	public String getProp9() { return prop9 == null ? "" : prop9; }
	public String getAttrkey() { return attrkey == null ? "" : attrkey; }
	public String getAttrval() { return attrval == null ? "" : attrval; }
	public String getCreatedfrom() { return createdfrom == null ? "" : createdfrom; }
	public String getCreatedto() { return createdto == null ? "" : createdto; }
	public String getModifiedfrom() { return modifiedfrom == null ? "" : modifiedfrom; }
	public String getModifiedto() { return modifiedto == null ? "" : modifiedto; }
	/**
	 * Flags are returned exactly as stored; being primitive, they have no null state.
	 */
	public boolean getStatusactive() { return statusactive; }
	public boolean getStatuspaused() { return statuspaused; }
	public boolean getStatusinactive() { return statusinactive; }
	public boolean getStatusdeleted() { return statusdeleted; }
	public String getPlugin() { return plugin == null ? "" : plugin; }

	/**
	 * Null becomes "", so passing null clears a field to the same value a new instance starts
	 * with.
	 */
	public void setStoretype(String s) { storetype = s == null ? "" : s; }
	public void setPottype(String s) { pottype = s == null ? "" : s; }
	public void setMatchkeyany(String s) { matchkeyany = s == null ? "" : s; }
	public void setMatchkey0(String s) { matchkey0 = s == null ? "" : s; }
	public void setMatchkey1(String s) { matchkey1 = s == null ? "" : s; }
	public void setMatchkey2(String s) { matchkey2 = s == null ? "" : s; }
	public void setMatchkey3(String s) { matchkey3 = s == null ? "" : s; }
	public void setMatchkey4(String s) { matchkey4 = s == null ? "" : s; }
	public void setMatchvalany(String s) { matchvalany = s == null ? "" : s; }
	public void setMatchval0(String s) { matchval0 = s == null ? "" : s; }
	public void setMatchval1(String s) { matchval1 = s == null ? "" : s; }
	public void setMatchval2(String s) { matchval2 = s == null ? "" : s; }
	public void setMatchval3(String s) { matchval3 = s == null ? "" : s; }
	public void setMatchval4(String s) { matchval4 = s == null ? "" : s; }
	public void setPropany(String s) { propany = s == null ? "" : s; }
	public void setProp0(String s) { prop0 = s == null ? "" : s; }
	public void setProp1(String s) { prop1 = s == null ? "" : s; }
	public void setProp2(String s) { prop2 = s == null ? "" : s; }
	public void setProp3(String s) { prop3 = s == null ? "" : s; }
	public void setProp4(String s) { prop4 = s == null ? "" : s; }
	public void setProp5(String s) { prop5 = s == null ? "" : s; }
	public void setProp6(String s) { prop6 = s == null ? "" : s; }
	public void setProp7(String s) { prop7 = s == null ? "" : s; }
	public void setProp8(String s) { prop8 = s == null ? "" : s; }
	public void setProp9(String s) { prop9 = s == null ? "" : s; }
	public void setAttrkey(String s) { attrkey = s == null ? "" : s; }
	public void setAttrval(String s) { attrval = s == null ? "" : s; }
	public void setCreatedfrom(String s) { createdfrom = s == null ? "" : s; }
	public void setCreatedto(String s) { createdto = s == null ? "" : s; }
	public void setModifiedfrom(String s) { modifiedfrom = s == null ? "" : s; }
	public void setModifiedto(String s) { modifiedto = s == null ? "" : s; }
	/**
	 * Flags are stored as given, with no check against the other flags.
	 */
	public void setStatusactive(boolean s) { statusactive = s; }
	public void setStatuspaused(boolean s) { statuspaused = s; }
	public void setStatusinactive(boolean s) { statusinactive = s; }
	public void setStatusdeleted(boolean s) { statusdeleted = s; }
	/**
	 * The plugin name is stored as given apart from the null mapping; it is not checked against
	 * any list of names.
	 */
	public void setPlugin(String s) { plugin = s == null ? "" : s; }
}
