/*
 * Writes an attribute tree to JSON and reads it back, compares trees by their sorted text, and
 * checks that Pot equality follows the content of its flexi tree.
 */
package sygr.pots.extensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Attr through JSON, and the content-based comparison that Pot.equals rests on.
 */
class AttrTest {

    /**
     * The empty node n0 and, in callers, a quote in a value check that empty sub-trees and escaped
     * characters survive both JSON and toString.
     */
    static Attr tree(String a, String b) {
        Attr root = new Attr();
        Attr n1 = new Attr();
        n1.setValue(a);
        Attr n2 = new Attr();
        n2.setValue(b);
        n1.getNodes().put("sub", n2);
        root.getNodes().put("n1", n1);
        root.getNodes().put("n0", new Attr());
        return root;
    }

    @Test
    void jsonRoundTripAndEquality() throws Exception {
        ObjectMapper om = new ObjectMapper();
        Attr back = om.readValue(om.writeValueAsString(tree("x\"1", "y")), Attr.class);
        assertEquals("y", back.getNodes().get("n1").getNodes().get("sub").getValue());
        // Trees built separately give equal text, because node order comes from sorting and not
        // from the hash map.
        assertEquals(tree("x\"1", "y").toString(), back.toString());
        Pot p1 = new Pot();
        p1.setFlexi(tree("x", "y"));
        Pot p2 = new Pot();
        p2.setFlexi(tree("x", "y"));
        assertEquals(p1, p2);
        p2.setFlexi(tree("x", "z"));
        assertNotEquals(p1, p2);
    }
}
