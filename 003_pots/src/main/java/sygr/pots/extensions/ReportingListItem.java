/*
 * Represents one report row as thirty string cells, c00 to c29, plus a store type, an id and a
 * list of sort column codes, and orders rows by those codes. Getters and setters turn null into
 * the empty string or an empty list, which lets compareTo call String.compareTo on any cell
 * without null checks. compareTo walks the argument's sort list in order and hands each code to
 * compareColumn, which picks one cell and a direction; the first non-zero result decides, and
 * later codes only break ties. Because the argument's list is the one used, a sort gives a
 * consistent order only when every row carries the same sort codes.
 */
package sygr.pots.extensions;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The natural ordering looks only at the chosen cells, so two rows that tie on every sort code
 * compare as 0 even when their other cells or ids differ.
 */
public class ReportingListItem implements Comparable<ReportingListItem>, Serializable {

	/**
	 * Every cell starts as the empty string, which sorts before any non-empty string under
	 * String.compareTo.
	 */
	private String			c00 			= ""; 
	private String			c01 			= ""; 
	private String			c02 			= ""; 
	private String			c03 			= ""; 
	private String			c04 			= ""; 
	private String			c05 			= ""; 
	private String			c06 			= ""; 
	private String			c07 			= ""; 
	private String			c08 			= ""; 
	private String			c09 			= ""; 
	private String			c10 			= ""; 
	private String			c11 			= ""; 
	private String			c12 			= ""; 
	private String			c13 			= ""; 
	private String			c14 			= ""; 
	private String			c15 			= ""; 
	private String			c16 			= ""; 
	private String			c17 			= ""; 
	private String			c18 			= ""; 
	private String			c19 			= ""; 
	private String			c20 			= ""; 
	private String			c21 			= ""; 
	private String			c22 			= ""; 
	private String			c23 			= ""; 
	private String			c24 			= ""; 
	private String			c25 			= ""; 
	private String			c26 			= ""; 
	private String			c27 			= ""; 
	private String			c28 			= ""; 
	private String			c29 			= ""; 
	/**
	 * storetype and id take no part in compareTo.
	 */
	private String			storetype 		= ""; 
	private String			id 			= ""; 
	/**
	 * These are the sort codes compareTo reads when this row is the argument: codes 0 to 29 sort a
	 * cell ascending, -1 to -29 sort it descending, -99 sorts c00 descending, and the order of the
	 * entries sets which key counts first.
	 */
	private ArrayList<Integer>	sortcolumns	= new ArrayList<>(); 

	public ReportingListItem () {

	}

	/**
	 * Getters never return null, and compareColumn depends on this when it calls compareTo on the
	 * returned string.
	 */
	public String getC00() { return c00 == null ? "" : c00; }
	public String getC01() { return c01 == null ? "" : c01; }
	public String getC02() { return c02 == null ? "" : c02; }
	public String getC03() { return c03 == null ? "" : c03; }
	public String getC04() { return c04 == null ? "" : c04; }
	public String getC05() { return c05 == null ? "" : c05; }
	public String getC06() { return c06 == null ? "" : c06; }
	public String getC07() { return c07 == null ? "" : c07; }
	public String getC08() { return c08 == null ? "" : c08; }
	public String getC09() { return c09 == null ? "" : c09; }
	public String getC10() { return c10 == null ? "" : c10; }
	public String getC11() { return c11 == null ? "" : c11; }
	public String getC12() { return c12 == null ? "" : c12; }
	public String getC13() { return c13 == null ? "" : c13; }
	public String getC14() { return c14 == null ? "" : c14; }
	public String getC15() { return c15 == null ? "" : c15; }
	public String getC16() { return c16 == null ? "" : c16; }
	public String getC17() { return c17 == null ? "" : c17; }
	public String getC18() { return c18 == null ? "" : c18; }
	public String getC19() { return c19 == null ? "" : c19; }
	public String getC20() { return c20 == null ? "" : c20; }
	public String getC21() { return c21 == null ? "" : c21; }
	public String getC22() { return c22 == null ? "" : c22; }
	public String getC23() { return c23 == null ? "" : c23; }
	public String getC24() { return c24 == null ? "" : c24; }
	public String getC25() { return c25 == null ? "" : c25; }
	public String getC26() { return c26 == null ? "" : c26; }
	public String getC27() { return c27 == null ? "" : c27; }
	public String getC28() { return c28 == null ? "" : c28; }
	public String getC29() { return c29 == null ? "" : c29; }

	/**
	 * A null argument stores "", so a cleared cell sorts the same as one that was never set.
	 */
	public void setC00(String s) { c00 = s == null ? "" : s; }
	public void setC01(String s) { c01 = s == null ? "" : s; }
	public void setC02(String s) { c02 = s == null ? "" : s; }
	public void setC03(String s) { c03 = s == null ? "" : s; }
	public void setC04(String s) { c04 = s == null ? "" : s; }
	public void setC05(String s) { c05 = s == null ? "" : s; }
	public void setC06(String s) { c06 = s == null ? "" : s; }
	public void setC07(String s) { c07 = s == null ? "" : s; }
	public void setC08(String s) { c08 = s == null ? "" : s; }
	public void setC09(String s) { c09 = s == null ? "" : s; }
	public void setC10(String s) { c10 = s == null ? "" : s; }
	public void setC11(String s) { c11 = s == null ? "" : s; }
	public void setC12(String s) { c12 = s == null ? "" : s; }
	public void setC13(String s) { c13 = s == null ? "" : s; }
	public void setC14(String s) { c14 = s == null ? "" : s; }
	public void setC15(String s) { c15 = s == null ? "" : s; }
	public void setC16(String s) { c16 = s == null ? "" : s; }
	public void setC17(String s) { c17 = s == null ? "" : s; }
	public void setC18(String s) { c18 = s == null ? "" : s; }
	public void setC19(String s) { c19 = s == null ? "" : s; }
	public void setC20(String s) { c20 = s == null ? "" : s; }
	public void setC21(String s) { c21 = s == null ? "" : s; }
	public void setC22(String s) { c22 = s == null ? "" : s; }
	public void setC23(String s) { c23 = s == null ? "" : s; }
	public void setC24(String s) { c24 = s == null ? "" : s; }
	public void setC25(String s) { c25 = s == null ? "" : s; }
	public void setC26(String s) { c26 = s == null ? "" : s; }
	public void setC27(String s) { c27 = s == null ? "" : s; }
	public void setC28(String s) { c28 = s == null ? "" : s; }
	public void setC29(String s) { c29 = s == null ? "" : s; }

	public String getStoretype() { return storetype == null ? "" : storetype; }
	public void setStoretype(String s) { storetype = s == null ? "" : s; }

	public String getId() { return id == null ? "" : id; }
	public void setId(String s) { id = s == null ? "" : s; }

	/**
	 * Returns the live list, not a copy, so changes to it alter how this row is compared when it
	 * is passed as the argument.
	 */
	public ArrayList<Integer> getSortcolumns() {return sortcolumns == null ? new ArrayList<>() : sortcolumns; }

	/**
	 * Stores the caller's list by reference; if several rows are given the same list, a change to
	 * it affects all of them at the next sort.
	 */
	public void setSortcolumns(ArrayList<Integer> s) {
		sortcolumns = s == null ? new ArrayList<>() : s;
	}

	@Override
	public int compareTo(ReportingListItem comparestu) {
		// Starts at 0, which is the result for a null argument, an empty sort list, or a tie on
		// every listed code.
		int res = 0;
		// A null argument compares as equal instead of throwing.
		if (comparestu == null) return res;
		if (comparestu.getSortcolumns() == null || comparestu.getSortcolumns().size() == 0) return res;
		// Example with codes [-3, 0]: if this.c03 is "b" and the other row's c03 is "a",
		// compareColumn returns -("b".compareTo("a")) = -1 and the loop stops with this row first;
		// if both c03 values are equal, it returns 0 and c00 is compared ascending next.
		for (Integer column : comparestu.getSortcolumns()) {
			res = compareColumn(column, comparestu);
			// Stopping at the first non-zero result makes earlier codes outrank later ones.
			if (res != 0) return res;
		}
		return res;
	}

	/**
	 * Switching on an Integer unboxes it, so a null entry in the sort list throws
	 * NullPointerException here.
	 */
	private int compareColumn (Integer column, ReportingListItem comparestu) {
		if (comparestu == null) return 0;
		switch (column) {
			// Negative codes reverse the order by negating the string comparison; String.compareTo
			// returns a char or length difference, so the negated value cannot overflow an int.
			// Comparison is by UTF-16 code units, not by number, so "10" sorts before "9" and
			// upper case sorts before lower case.
			case  -1 : { return 0 - this.getC01().compareTo(comparestu.getC01()); } 
			case  -2 : { return 0 - this.getC02().compareTo(comparestu.getC02()); } 
			case  -3 : { return 0 - this.getC03().compareTo(comparestu.getC03()); } 
			case  -4 : { return 0 - this.getC04().compareTo(comparestu.getC04()); } 
			case  -5 : { return 0 - this.getC05().compareTo(comparestu.getC05()); } 
			case  -6 : { return 0 - this.getC06().compareTo(comparestu.getC06()); } 
			case  -7 : { return 0 - this.getC07().compareTo(comparestu.getC07()); } 
			case  -8 : { return 0 - this.getC08().compareTo(comparestu.getC08()); } 
			case  -9 : { return 0 - this.getC09().compareTo(comparestu.getC09()); } 
			case  -10 : { return 0 - this.getC10().compareTo(comparestu.getC10()); } 
			case  -11 : { return 0 - this.getC11().compareTo(comparestu.getC11()); } 
			case  -12 : { return 0 - this.getC12().compareTo(comparestu.getC12()); } 
			case  -13 : { return 0 - this.getC13().compareTo(comparestu.getC13()); } 
			case  -14 : { return 0 - this.getC14().compareTo(comparestu.getC14()); } 
			case  -15 : { return 0 - this.getC15().compareTo(comparestu.getC15()); } 
			case  -16 : { return 0 - this.getC16().compareTo(comparestu.getC16()); } 
			case  -17 : { return 0 - this.getC17().compareTo(comparestu.getC17()); } 
			case  -18 : { return 0 - this.getC18().compareTo(comparestu.getC18()); } 
			case  -19 : { return 0 - this.getC19().compareTo(comparestu.getC19()); } 
			case  -20 : { return 0 - this.getC20().compareTo(comparestu.getC20()); } 
			case  -21 : { return 0 - this.getC21().compareTo(comparestu.getC21()); } 
			case  -22 : { return 0 - this.getC22().compareTo(comparestu.getC22()); } 
			case  -23 : { return 0 - this.getC23().compareTo(comparestu.getC23()); } 
			case  -24 : { return 0 - this.getC24().compareTo(comparestu.getC24()); } 
			case  -25 : { return 0 - this.getC25().compareTo(comparestu.getC25()); } 
			case  -26 : { return 0 - this.getC26().compareTo(comparestu.getC26()); } 
			case  -27 : { return 0 - this.getC27().compareTo(comparestu.getC27()); } 
			case  -28 : { return 0 - this.getC28().compareTo(comparestu.getC28()); } 
			case  -29 : { return 0 - this.getC29().compareTo(comparestu.getC29()); } 
			// Descending order on c00 uses -99, since -0 equals 0 and code 0 already means
			// ascending c00.
			case  -99 : { return 0 - this.getC00().compareTo(comparestu.getC00()); } 
			// Codes 0 to 29 compare the matching cell in ascending order.
			case  0 : { return this.getC00().compareTo(comparestu.getC00()); } 
			case  1 : { return this.getC01().compareTo(comparestu.getC01()); } 
			case  2 : { return this.getC02().compareTo(comparestu.getC02()); } 
			case  3 : { return this.getC03().compareTo(comparestu.getC03()); } 
			case  4 : { return this.getC04().compareTo(comparestu.getC04()); } 
			case  5 : { return this.getC05().compareTo(comparestu.getC05()); } 
			case  6 : { return this.getC06().compareTo(comparestu.getC06()); } 
			case  7 : { return this.getC07().compareTo(comparestu.getC07()); } 
			case  8 : { return this.getC08().compareTo(comparestu.getC08()); } 
			case  9 : { return this.getC09().compareTo(comparestu.getC09()); } 
			case  10 : { return this.getC10().compareTo(comparestu.getC10()); } 
			case  11 : { return this.getC11().compareTo(comparestu.getC11()); } 
			case  12 : { return this.getC12().compareTo(comparestu.getC12()); } 
			case  13 : { return this.getC13().compareTo(comparestu.getC13()); } 
			case  14 : { return this.getC14().compareTo(comparestu.getC14()); } 
			case  15 : { return this.getC15().compareTo(comparestu.getC15()); } 
			case  16 : { return this.getC16().compareTo(comparestu.getC16()); } 
			case  17 : { return this.getC17().compareTo(comparestu.getC17()); } 
			case  18 : { return this.getC18().compareTo(comparestu.getC18()); } 
			case  19 : { return this.getC19().compareTo(comparestu.getC19()); } 
			case  20 : { return this.getC20().compareTo(comparestu.getC20()); } 
			case  21 : { return this.getC21().compareTo(comparestu.getC21()); } 
			case  22 : { return this.getC22().compareTo(comparestu.getC22()); } 
			case  23 : { return this.getC23().compareTo(comparestu.getC23()); } 
			case  24 : { return this.getC24().compareTo(comparestu.getC24()); } 
			case  25 : { return this.getC25().compareTo(comparestu.getC25()); } 
			case  26 : { return this.getC26().compareTo(comparestu.getC26()); } 
			case  27 : { return this.getC27().compareTo(comparestu.getC27()); } 
			case  28 : { return this.getC28().compareTo(comparestu.getC28()); } 
			case  29 : { return this.getC29().compareTo(comparestu.getC29()); } 
			// Any other code, such as 30 or -30, ties, and compareTo moves on to the next code in
			// the list.
			default : { return 0; }
		}
	}
}
