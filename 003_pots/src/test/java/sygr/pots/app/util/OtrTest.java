/*
 * Drives Otr the way its callers do: tt through replaceFirst into a quoted literal, tourl and
 * fromurl as a round trip, valid and escaperegex against sample names and host names.
 */
package sygr.pots.app.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Otr: what the SQL builders, the controllers' path segments and the wildcard patterns rest on.
 */
class OtrTest {

    @Test
    void ttGivesAQuotedSqlLiteralThroughReplaceFirst() {
        // Worked example: a'b\c$1* escapes to a''b\\\\c\$1*; replaceFirst then turns \\\\ into \\
        // and \$ into $, leaving a''b\\c$1* inside the quotes, the asterisk kept.
        String sql = "SELECT 'XVALX';".replaceFirst("XVALX", Otr.tt("a'b\\c$1*"));
        assertEquals("SELECT 'a''b\\\\c$1*';", sql);
        assertEquals("", Otr.tt(null));
        // The value is cut before it is escaped, so the limit counts characters of the value.
        assertEquals("ab", Otr.tt("abcdef", 2));
        assertEquals("x", Otr.btt("x"));
        assertEquals("", Otr.btt(null));
        assertNull(Otr.bttattr(null));
    }

    @Test
    void urlSegmentRoundTrip() {
        // The empty string travels as ~, and a ~ inside a value is escaped itself, so the value
        // ending in ~ comes back whole.
        for (String s : new String[] {"a/b c", "100%", "x.y;z\\w", "ümlaut~", "", "plain_id-1"}) {
            String enc = Otr.tourl(s);
            assertFalse(enc.contains("/") || enc.contains("%") || enc.contains(";") || enc.contains("."), enc);
            assertEquals(s, Otr.fromurl(enc));
        }
        // A segment without any ~ passes through fromurl unchanged.
        assertEquals("UUID-1234", Otr.fromurl("UUID-1234"));
    }

    @Test
    void validNamesAndWildcards() {
        assertTrue(Otr.valid("POTS_1"));
        assertFalse(Otr.valid("a b"));
        assertFalse(Otr.valid("x;drop"));
        assertFalse(Otr.valid(""));
        // The dot is escaped and so matches only a dot, while the * becomes .* and matches the
        // host part.
        assertTrue("host.example.com".matches(Otr.escaperegex("*.example.com")));
        assertFalse("hostXexample.com".matches(Otr.escaperegex("*.example.com")));
        assertTrue("anything".matches(Otr.escaperegex("*")));
    }
}
