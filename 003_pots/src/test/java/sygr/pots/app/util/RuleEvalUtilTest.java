package sygr.pots.app.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.ValueObject;

/**
 * The expressions of rule steps as RuleEvalUtil evaluates them through mXparser: variables substituted, whole results as
 * INT, others as DBL, an expression that does not parse gives null.
 */
class RuleEvalUtilTest {

    @Test
    void numericExpressions() {
        Ident ident = new Ident(new ObjectMapper());
        RuleEvalUtil reu = new RuleEvalUtil(ident, new RuleLogUtil(ident), new EntityRepo(true));
        HashMap<String, ValueObject> vars = new HashMap<>();
        vars.put("V1", reu.convertIntegerToValueObject(4));
        vars.put("V3", reu.convertIntegerToValueObject(-2));

        // (4 + 3) * 2 = 14 is a whole number, so the result is INT.
        ValueObject v = reu.evaluateNumex("(V1 + 3) * 2", vars);
        assertEquals("INT", v.getType());
        assertEquals(14, v.getIntegerval());
        assertEquals(2, reu.evaluateNumex("V1 + V3", vars).getIntegerval());
        // 4 / 8 = 0.5 is not whole, so the result is DBL.
        ValueObject d = reu.evaluateNumex("V1 / 8", vars);
        assertEquals("DBL", d.getType());
        assertEquals(0.5, d.getDoubleval(), 1e-9);
        // An unbalanced parenthesis gives null.
        assertNull(reu.evaluateNumex("(V1 + ", vars));

        // a name inside a longer one stays, a negative exponent keeps its minus
        vars.put("X", reu.convertIntegerToValueObject(3));
        vars.put("X2", reu.convertIntegerToValueObject(10));
        // 10 - 3 = 7. If X were replaced inside X2, the text would read "32 - 3" and give 29.
        assertEquals(7, reu.evaluateNumex("X2 - X", vars).getIntegerval());
        vars.put("D", reu.convertDoubleToValueObject(-1.5E-7));
        // -1.5E-7 * 2 = -3.0E-7.
        assertEquals(-3.0E-7, reu.evaluateNumex("D * 2", vars).getDoubleval(), 1e-12);
    }
}
