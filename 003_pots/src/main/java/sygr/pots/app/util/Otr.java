package sygr.pots.app.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Text conversions for SQL texts, URL path segments, names and patterns.
 *
 * SQL: the repositories build their statements as
 * "... 'XVALUEX' ...".replaceFirst("XVALUEX", Otr.tt(value)),
 * so the result of tt / ttattr is used as the replacement argument of
 * String.replaceFirst / replaceAll and ends up inside a single-quoted
 * MySQL / MariaDB literal. tt therefore escapes for both steps:
 * '  becomes ''    (SQL, no backslash needed),
 * \  becomes \\\\  (SQL \\, escaped once more for the replacement),
 * $  becomes \$    (replacement; MySQL reads \$ as $ as well),
 * NUL becomes \\0  (SQL \0).
 * All other characters, including * % and _, are kept, so the search
 * builders can still turn * into % after tt.
 * The database stores the original value, so btt / bttattr only have to
 * make null safe.
 */
public class Otr {

	private static final char URLESC = '~';
	private static final String HEX = "0123456789ABCDEF";
	private static final String REGEXSPECIAL = "\\^$.|?+()[]{}";

	/**
	 * Value for a single-quoted SQL literal that is filled in with replaceFirst / replaceAll
	 * @param s - value
	 * @return escaped value, "" for null
	 */
	public static String tt(String s) {
		return tt(s, -1);
	}

	/**
	 * Value for a single-quoted SQL literal that is filled in with replaceFirst / replaceAll,
	 * the value is cut to maxlen characters before escaping
	 * @param s - value
	 * @param maxlen - maximum number of characters of the value, negative: no limit
	 * @return escaped value, "" for null
	 */
	public static String tt(String s, int maxlen) {
		if(s == null) { return ""; }
		return escapeSql(cut(s, maxlen));
	}

	/**
	 * Value read from the database (ResultSet.getString)
	 * @param s - stored value
	 * @return the value, "" for null
	 */
	public static String btt(String s) {
		if(s == null) { return ""; }
		return s;
	}

	/**
	 * JSON text (Attr, ArrayMultiMatch) for a single-quoted SQL literal that is filled in
	 * with replaceFirst / replaceAll. A JSON text cut in the middle could not be read back,
	 * so a text longer than maxlen is stored as the empty object.
	 * @param s - JSON text
	 * @param maxlen - maximum number of characters, negative: no limit
	 * @return escaped JSON text, "{}" for null or a text that is too long
	 */
	public static String ttattr(String s, int maxlen) {
		if(s == null) { return Constants.emptyJson; }
		if(maxlen >= 0 && s.length() > maxlen) { return Constants.emptyJson; }
		return escapeSql(s);
	}

	/**
	 * JSON text read from the database (ResultSet.getString)
	 * @param s - stored JSON text
	 * @return the JSON text, null for null
	 */
	public static String bttattr(String s) {
		if(s == null) { return null; }
		return s;
	}

	/**
	 * Encodes a text as one URL path segment. Letters, digits, - and _ stay,
	 * every other character is written as its UTF-8 bytes in the form ~HH.
	 * The result has no %, /, \, ;, . or other character that the container or
	 * Spring would decode, remove or reject, so the controller receives it unchanged
	 * in the @PathVariable. The empty text becomes ~.
	 * @param s - text
	 * @return path segment, "" for null
	 */
	public static String tourl(String s) {
		if(s == null) { return ""; }
		if(s.equals("")) { return String.valueOf(URLESC); }
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if(urlKeep(c)) {
				sb.append(c);
				continue;
			}
			int end = i + 1;
			if(Character.isHighSurrogate(c) && end < s.length() && Character.isLowSurrogate(s.charAt(end))) {
				end++;
			}
			byte[] b = s.substring(i, end).getBytes(StandardCharsets.UTF_8);
			for(byte x: b) {
				sb.append(URLESC);
				sb.append(HEX.charAt((x >> 4) & 0x0F));
				sb.append(HEX.charAt(x & 0x0F));
			}
			i = end - 1;
		}
		return sb.toString();
	}

	/**
	 * Decodes a path segment made by tourl (as received in the @PathVariable).
	 * A ~ that is not followed by two hex digits is kept, so plain values
	 * that were put into the URL without tourl come back unchanged.
	 * @param s - path segment
	 * @return text, "" for null
	 */
	public static String fromurl(String s) {
		if(s == null) { return ""; }
		if(s.equals(String.valueOf(URLESC))) { return ""; }
		if(s.indexOf(URLESC) < 0) { return s; }
		ByteArrayOutputStream bo = new ByteArrayOutputStream(s.length());
		int i = 0;
		while(i < s.length()) {
			char c = s.charAt(i);
			if(c == URLESC && i + 2 < s.length() && hexval(s.charAt(i + 1)) >= 0 && hexval(s.charAt(i + 2)) >= 0) {
				bo.write(hexval(s.charAt(i + 1)) * 16 + hexval(s.charAt(i + 2)));
				i += 3;
				continue;
			}
			int end = i + 1;
			if(Character.isHighSurrogate(c) && end < s.length() && Character.isLowSurrogate(s.charAt(end))) {
				end++;
			}
			byte[] b = s.substring(i, end).getBytes(StandardCharsets.UTF_8);
			bo.write(b, 0, b.length);
			i = end;
		}
		return new String(bo.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * Checks a system or database name; the database name is used as SQL schema name
	 * (USE XSCHEMAX; `XSCHEMAX`.`table`), so only letters, digits and _ are allowed.
	 * @param s - name
	 * @return true if not empty and only allowed characters
	 */
	public static boolean valid(String s) {
		if(s == null || s.equals("")) { return false; }
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if(!((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_')) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Turns a wildcard pattern (role pot/ball type patterns, registration domains)
	 * into a regex for String.matches: regex special characters are escaped,
	 * * stands for any text and becomes .*
	 * @param s - pattern
	 * @return regex, "" for null
	 */
	public static String escaperegex(String s) {
		if(s == null) { return ""; }
		StringBuilder sb = new StringBuilder(s.length() + 8);
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if(c == '*') {
				sb.append(".*");
			} else if(REGEXSPECIAL.indexOf(c) >= 0) {
				sb.append('\\');
				sb.append(c);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String cut(String s, int maxlen) {
		if(maxlen < 0 || s.length() <= maxlen) { return s; }
		int len = maxlen;
		// never separate a surrogate pair
		if(len > 0 && Character.isHighSurrogate(s.charAt(len - 1))) {
			len--;
		}
		return s.substring(0, len);
	}

	private static String escapeSql(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch(c) {
				case '\'':
					sb.append("''");
					break;
				case '\\':
					sb.append("\\\\\\\\");
					break;
				case '$':
					sb.append("\\$");
					break;
				case '\u0000':
					sb.append("\\\\0");
					break;
				default:
					sb.append(c);
					break;
			}
		}
		return sb.toString();
	}

	private static boolean urlKeep(char c) {
		return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '-' || c == '_';
	}

	private static int hexval(char c) {
		if(c >= '0' && c <= '9') { return c - '0'; }
		if(c >= 'A' && c <= 'F') { return c - 'A' + 10; }
		if(c >= 'a' && c <= 'f') { return c - 'a' + 10; }
		return -1;
	}

}
