/*
 * Stores booleans as 'T' and 'F' characters at given positions of a string, so that one string can
 * carry a row of flags.
 */
package sygr.pots.app.util;

public class GeneralUtil {

	public static final char CHARBOOLEANTRUE = 'T';
	public static final char CHARBOOLEANFALSE = 'F';
	public static final char CHARERROR = ' ';
	
	public static char booean2char(boolean b) {
		if (b) {
			return 'T';
		}
		return 'F';
	}
	
	/**
	 * Anything other than 'T' counts as false, so CHARERROR from an out-of-range read also means
	 * false.
	 */
	public static boolean char2boolean(char c) {
		if (c == 'T') {
			return true;
		}
		return false;
	}

	public static char nthcharinstring(String s, int i) {
		if (s == null) {
			return CHARERROR;
		}
		if (i < 0 || i >= s.length()) {
			return CHARERROR;
		}
		return s.charAt(i);
	}
	
	public static boolean getnthbooleaninstring(String s, int i) {
		return char2boolean(nthcharinstring(s, i));
	}

	public static String setnthbooleaninstring(String s, int i, boolean b) {
		if (s == null) {
			return "";
		}
		// Pads with 'F' up to length i+1, so setting index 3 of "T" to true gives "TFFT". A
		// negative i makes cs[i] throw.
		while (s.length() < i+1) {
			s = s + CHARBOOLEANFALSE;
		}
		char[] cs = s.toCharArray();
		cs[i] = booean2char(b);
		return String.valueOf(cs);
	}
}
