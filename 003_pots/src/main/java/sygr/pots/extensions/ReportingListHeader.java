/*
 * Holds a report's column titles as thirty string slots, h00 to h29, together with a plugin name,
 * a list of sort column codes and a maximum column number. Every string getter and setter turns
 * null into the empty string, and the sort list accessors turn null into a fresh empty list, so
 * readers never have to test for null. The class only stores values: nothing here reads maxcol or
 * sortcolumns, relates them to the h fields or checks them. It is Serializable, so instances can
 * be written out with standard Java serialization.
 */
package sygr.pots.extensions;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportingListHeader implements Serializable {

	/**
	 * Each slot starts as the empty string, so an unset title reads the same as one cleared by
	 * passing null to its setter; thirty is a fixed limit, since there is no slot beyond h29.
	 */
	private String			h00 			= ""; 
	private String			h01 			= ""; 
	private String			h02 			= ""; 
	private String			h03 			= ""; 
	private String			h04 			= ""; 
	private String			h05 			= ""; 
	private String			h06 			= ""; 
	private String			h07 			= ""; 
	private String			h08 			= ""; 
	private String			h09 			= ""; 
	private String			h10 			= ""; 
	private String			h11 			= ""; 
	private String			h12 			= ""; 
	private String			h13 			= ""; 
	private String			h14 			= ""; 
	private String			h15 			= ""; 
	private String			h16 			= ""; 
	private String			h17 			= ""; 
	private String			h18 			= ""; 
	private String			h19 			= ""; 
	private String			h20 			= ""; 
	private String			h21 			= ""; 
	private String			h22 			= ""; 
	private String			h23 			= ""; 
	private String			h24 			= ""; 
	private String			h25 			= ""; 
	private String			h26 			= ""; 
	private String			h27 			= ""; 
	private String			h28 			= ""; 
	private String			h29 			= ""; 
	private String			plugin 			= ""; 
	/**
	 * Holds integer sort column codes in order and starts empty rather than null.
	 */
	private ArrayList<Integer>	sortcolumns	= new ArrayList<>(); 
	/**
	 * Starts at 0 and is stored without any check, so negative values or values above 29 are kept
	 * as given.
	 */
	private int				maxcol	= 0; 

	public ReportingListHeader () {

	}

	/**
	 * The null test in each getter covers any path that leaves a field null, since the setters
	 * below never store null themselves.
	 */
	public String getH00() { return h00 == null ? "" : h00; }
	public String getH01() { return h01 == null ? "" : h01; }
	public String getH02() { return h02 == null ? "" : h02; }
	public String getH03() { return h03 == null ? "" : h03; }
	public String getH04() { return h04 == null ? "" : h04; }
	public String getH05() { return h05 == null ? "" : h05; }
	public String getH06() { return h06 == null ? "" : h06; }
	public String getH07() { return h07 == null ? "" : h07; }
	public String getH08() { return h08 == null ? "" : h08; }
	public String getH09() { return h09 == null ? "" : h09; }
	public String getH10() { return h10 == null ? "" : h10; }
	public String getH11() { return h11 == null ? "" : h11; }
	public String getH12() { return h12 == null ? "" : h12; }
	public String getH13() { return h13 == null ? "" : h13; }
	public String getH14() { return h14 == null ? "" : h14; }
	public String getH15() { return h15 == null ? "" : h15; }
	public String getH16() { return h16 == null ? "" : h16; }
	public String getH17() { return h17 == null ? "" : h17; }
	public String getH18() { return h18 == null ? "" : h18; }
	public String getH19() { return h19 == null ? "" : h19; }
	public String getH20() { return h20 == null ? "" : h20; }
	public String getH21() { return h21 == null ? "" : h21; }
	public String getH22() { return h22 == null ? "" : h22; }
	public String getH23() { return h23 == null ? "" : h23; }
	public String getH24() { return h24 == null ? "" : h24; }
	public String getH25() { return h25 == null ? "" : h25; }
	public String getH26() { return h26 == null ? "" : h26; }
	public String getH27() { return h27 == null ? "" : h27; }
	public String getH28() { return h28 == null ? "" : h28; }
	public String getH29() { return h29 == null ? "" : h29; }
	public String getPlugin() { return plugin == null ? "" : plugin; }

	/**
	 * Passing null stores the empty string, so a later getter returns "" and never null.
	 */
	public void setH00(String s) { h00 = s == null ? "" : s; }
	public void setH01(String s) { h01 = s == null ? "" : s; }
	public void setH02(String s) { h02 = s == null ? "" : s; }
	public void setH03(String s) { h03 = s == null ? "" : s; }
	public void setH04(String s) { h04 = s == null ? "" : s; }
	public void setH05(String s) { h05 = s == null ? "" : s; }
	public void setH06(String s) { h06 = s == null ? "" : s; }
	public void setH07(String s) { h07 = s == null ? "" : s; }
	public void setH08(String s) { h08 = s == null ? "" : s; }
	public void setH09(String s) { h09 = s == null ? "" : s; }
	public void setH10(String s) { h10 = s == null ? "" : s; }
	public void setH11(String s) { h11 = s == null ? "" : s; }
	public void setH12(String s) { h12 = s == null ? "" : s; }
	public void setH13(String s) { h13 = s == null ? "" : s; }
	public void setH14(String s) { h14 = s == null ? "" : s; }
	public void setH15(String s) { h15 = s == null ? "" : s; }
	public void setH16(String s) { h16 = s == null ? "" : s; }
	public void setH17(String s) { h17 = s == null ? "" : s; }
	public void setH18(String s) { h18 = s == null ? "" : s; }
	public void setH19(String s) { h19 = s == null ? "" : s; }
	public void setH20(String s) { h20 = s == null ? "" : s; }
	public void setH21(String s) { h21 = s == null ? "" : s; }
	public void setH22(String s) { h22 = s == null ? "" : s; }
	public void setH23(String s) { h23 = s == null ? "" : s; }
	public void setH24(String s) { h24 = s == null ? "" : s; }
	public void setH25(String s) { h25 = s == null ? "" : s; }
	public void setH26(String s) { h26 = s == null ? "" : s; }
	public void setH27(String s) { h27 = s == null ? "" : s; }
	public void setH28(String s) { h28 = s == null ? "" : s; }
	public void setH29(String s) { h29 = s == null ? "" : s; }
	public void setPlugin(String s) { plugin = s == null ? "" : s; }

	/**
	 * Returns the stored list itself, not a copy, so adding to or sorting the returned list
	 * changes this header; only a null field yields a new list that is not attached to the header.
	 */
	public ArrayList<Integer> getSortcolumns() {return sortcolumns == null ? new ArrayList<>() : sortcolumns; }

	/**
	 * Keeps a reference to the caller's list, so later changes the caller makes to it show through
	 * this header; null is replaced by a new empty list.
	 */
	public void setSortcolumns(ArrayList<Integer> s) {
		sortcolumns = s == null ? new ArrayList<>() : s;
	}

	public int getMaxcol() { return maxcol; }
	public void setMaxcol(int s) { maxcol = s; }
}
