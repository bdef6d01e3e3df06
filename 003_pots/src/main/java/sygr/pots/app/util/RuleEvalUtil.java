/*
 * Evaluates the pieces of rule expressions and converts values between typed ValueObjects and
 * strings. It checks in the repository whether an event was recorded for a POT. It also cuts an
 * atomic expression at one operator, and substitutes numeric variables into an arithmetic string
 * before mXparser computes it. evaluateNumex relies on evaluateMathExpression and then on the
 * integer or double converter to type its result. The evaluating methods first check the error
 * flag, set when the constructor gets a null dependency, and then return a neutral result
 * ("false", null or 0). Each step is logged through the shared RuleLogUtil.
 */
package sygr.pots.app.util;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.mariuszgromada.math.mxparser.Expression;
import org.mariuszgromada.math.mxparser.PrimitiveElement;

import sygr.pots.app.model.trans.RuleAtomicExpressionCut;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.ValueObject;

/* Rule expression evaluation utilities */

public class RuleEvalUtil {

    /**
     * Shared by convertInstantToValueObject and convertValueObjectToString, so a DTM value renders
     * as the same UTC "yyyy-MM-dd HH:mm:ss" text in both.
     */
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            .withZone(ZoneId.from(ZoneOffset.UTC));

    /**
     * These stay null when the constructor finds a null argument; the error flag then stops the
     * evaluating methods from using them.
     */
    private RuleLogUtil rlu = null;
    private Ident ident = null;
    private EntityRepo er = null;

    /* initialize math evaluator */
    PrimitiveElement[] pe = new PrimitiveElement[3];

    /**
     * Set only in the constructor and never cleared, so one bad construction disables evaluation
     * for the object's lifetime.
     */
    private boolean error = false;

    /**
     * An early return on a null argument also leaves the three pe slots unfilled.
     */
    public RuleEvalUtil(Ident i, RuleLogUtil r, EntityRepo e) {

        if (i == null || r == null || e == null) {
            error = true;
            return;
        }

        ident = i;
        rlu = r;
        er = e;

        // These three elements are handed to every mXparser Expression built in
        // evaluateMathExpression.
        pe[0] = new PrimitiveElement(0);
        pe[1] = new PrimitiveElement(1);
        pe[2] = new PrimitiveElement(2);
    }

    /*
     * evaluate event instantiation (that an event has happened)
     * 
     * input: constraint expression in the form of: happened ( <event-name> )
     */
    public String eventHappened(String constraint, String potid) {

        // The result is the text "true" or "false", not a boolean, so callers compare strings.
        if (error)
            return "false";

        if (constraint == null || potid == null)
            return "false";

        rlu.write("RuleEvalUtil.eventHappened: start, peeling the parenthesis");
        // For "happened( Order Shipped )" the peel removes the prefix, every ")" and all
        // whitespace, giving "OrderShipped".
        String eventname = peelParenthesis(constraint, "happened(");

        if (eventname == null) {
            return "false";
        }

        // The event counts as happened when an EVENTSACTUAL entry exists for this potid and peeled
        // event name.
        rlu.write("RuleEvalUtil.eventHappened: event to find is " + eventname + ", check in DB");

        /* check if the event happened */

        if (er.exists("EVENTSACTUAL", potid, eventname))
            return "true";
        else
            return "false";
    }

    /*
     * cut an expression at exactly one place (one cutter)
     */
    public RuleAtomicExpressionCut cutAtomicExpression(String expr, String cutter, String regexcutter) {

        RuleAtomicExpressionCut ret = new RuleAtomicExpressionCut();

        if (error)
            return null;

        if (expr == null || cutter == null || regexcutter == null)
            return null;

        // The empty-cutter test must run before contains, because every string contains the empty
        // string.
        rlu.write("RuleEvalUtil.RuleAtomicExpressionCut: input = " + expr + ", cut at " + cutter);

        /* cutting at an empty cutter is not allowed */

        if (cutter.equals("")) {
            rlu.write("RuleEvalUtil.RuleAtomicExpressionCut: cutter = empty");
            return null;
        }

        /* split at cutters */

        if (expr.contains(cutter)) {

            // The cutter is matched literally by contains, but the split uses regexcutter, so both
            // must describe the same operator, e.g. "+" and "\\+". With limit 2 only the first
            // match cuts: "a + b + c" gives left "a" and right "b + c".
            try {
                String[] pts = expr.split(regexcutter, 2);

                if (pts.length == 0) {
                    rlu.write("RuleEvalUtil.RuleAtomicExpressionCut: cutting was unsuccessful");
                    return null;
                }

                ret.setLeft(pts[0].trim());
                ret.setMiddle(cutter);

                // When contains succeeds but the regex does not match, split returns the whole
                // expression as one part, so left is the trimmed expression and right is empty.
                if (pts.length < 2)
                    ret.setRight("");
                else
                    ret.setRight(pts[1].trim());
            } catch (Exception e) {
                // An invalid regexcutter throws during split and ends here with null, like a
                // missing cutter.
                rlu.write("RuleEvalUtil.RuleAtomicExpressionCut: expression does not contain cutter");
                return null;
            }

            // The plus signs bracket each part in the log so leading or trailing spaces stay
            // visible.
            rlu.write("RuleEvalUtil.RuleAtomicExpressionCut: cut: +" + ret.getLeft() + "+:+" + ret.getMiddle() + "+:+"
                    + ret.getRight() + "+");

            return ret;
        }

        rlu.write("RuleEvalUtil.RuleAtomicExpressionCut: expression does not contain cutter");

        return null;
    }

    /*
     * evaluate school-type algebra
     * 
     * input: an algebra expression, with numbers or variables, inclusive (), and
     * the known variables
     */
    public ValueObject evaluateNumex(String numex, HashMap<String, ValueObject> vars) {

        if (error)
            return null;

        if (numex == null)
            return null;

        // With no variables the expression is passed to the evaluator unchanged.
        if (vars == null)
            vars = new HashMap<String, ValueObject>();

        rlu.write("RuleEvalUtil.evaluateNumex: evaluating: +" + numex + "+");

        String expression = numex;

        /* substitute variables in the expression with their values from the Hash */

        rlu.write("RuleEvalUtil.evaluateNumex: checking variable substitutions");

        Iterator<Map.Entry<String, ValueObject>> it = null;

        if (vars.entrySet() != null)
            it = vars.entrySet().iterator();

        // Variables are substituted in HashMap order. A key that is not a valid regular expression
        // throws in replaceAll, and the catch leaves that name in place.
        while (it != null && it.hasNext()) {

            Map.Entry<String, ValueObject> pair = it.next();

            if (pair == null)
                continue;

            String key = pair.getKey();
            if (key == null)
                continue;

            rlu.write("RuleEvalUtil.evaluateNumex: variable: " + key);

            ValueObject value = pair.getValue();
            if (value == null)
                continue;

            /* the variable must be integer, or double to be substituted */

            if (value.getType().equals("INT") == false && value.getType().equals("DBL") == false) {
                // BLN, TXT, DTM and EMP values stay as names in the expression; mXparser cannot
                // resolve them, yields NaN, and the method returns null.
                rlu.write("RuleEvalUtil.evaluateNumex: not a number, do not substitute");
                continue;
            }

            rlu.write("RuleEvalUtil.evaluateNumex: its a number, try to substitute");

            boolean negative = false;

            // Negativity is read from the typed field, not from the attrstring text.
            if (value.getType().equals("INT")) {
                negative = (value.getIntegerval() < 0);
            }
            if (value.getType().equals("DBL")) {
                negative = (value.getDoubleval() < 0);
            }

            /*
             * if the variable is negative, substitute it as (0 - value)
             */

            String numval = value.getAttrstring();

            rlu.write("RuleEvalUtil.evaluateNumex: value is " + numval);

            // Wrapping avoids a double minus: "y-x" with x = -3 becomes "y-( 0 - 3)" instead of
            // "y--3".
            if (negative) {

                rlu.write("RuleEvalUtil.evaluateNumex: negative so");

                try {
                    // Strips a leading minus and any spaces before it; the wrapper supplies the
                    // sign again.
                    numval = numval.replaceFirst("^\\s*-", "");
                    numval = "( 0 - " + numval + ")";
                    rlu.write("RuleEvalUtil.evaluateNumex: replace by " + numval);
                } catch (Exception x) {
                    // don't care
                }
            }

            try {
                // The lookarounds forbid a word character on either side, so key "x" replaces
                // "x*2" but not "x1" or "max".
                expression = expression.replaceAll("(?<!\\w)" + key + "(?!\\w)", numval);
            } catch (Exception e) {
                // don't care
            }
        }

        /* evaluate expression */

        rlu.write("RuleEvalUtil.evaluateNumex: calling mathematical evaluator on: +" + expression + "+");
        // NaN is how a syntax or evaluation failure shows up here.
        double result = evaluateMathExpression(expression);

        if (Double.isNaN(result)) {
            rlu.write("RuleEvalUtil.evaluateNumex: ERROR: cannot evaluate expression, returning NULL");
            return null;
        }

        rlu.write("RuleEvalUtil.evaluateNumex: result = " + result);

        /* if integer, return integer, otherwise double */

        if (result == Math.round(result)) {
            // A whole-valued result is typed INT: 4.0 becomes INT 4, while 4.5 fails the round
            // test and becomes DBL.
            rlu.write("RuleEvalUtil.evaluateNumex: result is integer, returning INTEGER value object");
            return convertIntegerToValueObject((int) result);
        } else {
            rlu.write("RuleEvalUtil.evaluateNumex: result is double, returning DOUBLE value object");
            return convertDoubleToValueObject(result);
        }
    }

    /*
     * evaluate mathematical expression
     * 
     * uses mXparser
     */

    public double evaluateMathExpression(String expression) {

        // A null or empty expression yields 0, not NaN, so evaluateNumex("") returns INT 0.
        if (error)
            return (double) 0;

        double ret = (double) 0;

        if (expression == null || expression.equals(""))
            return ret;

        if (pe != null) {

            // A new Expression is built on each call, so no parsed state carries over between
            // expressions.
            Expression exp = new Expression(expression, pe);

            ret = exp.calculate();
        }

        return ret;
    }

    /* peel the outer event parenthesis, also remove spaces */

    private String peelParenthesis(String source, String prefix) {

        String ret = "";

        if (error)
            return null;

        if (source == null || prefix == null)
            return null;

        rlu.write("RuleEvalUtil.peelParenthesis: removing prefix " + prefix);
        // replace removes every occurrence of the prefix and every ")", not only the outer ones.
        ret = source.replace(prefix, "");

        rlu.write("RuleEvalUtil.peelParenthesis: removing the closing )");
        ret = ret.replace(")", "");

        rlu.write("RuleEvalUtil.peelParenthesis: trimming spaces");

        try {
            // All whitespace is removed, inner spaces included, so names are compared without
            // spaces.
            ret = ret.replaceAll("\\s", "");
        } catch (Exception x) {
            // don't care
        }

        rlu.write("RuleEvalUtil.peelParenthesis: " + source + " -> " + ret);

        return ret;
    }

    /* convert a value string into a ValueObject */

    public ValueObject convertStringToValueObject(String s) {

        // Parsing rules live in HelpUtil; this method only exposes them on the evaluator.
        return HelpUtil.convertStringToValueObject(s);
    }

    /* convert a boolean into a ValueObject */

    public ValueObject convertBooleanToValueObject(boolean b) {

        ValueObject ret = new ValueObject();
        rlu.write("RuleEvalUtil.convertBooleanToValueObject: creating BOOLEAN value object");
        // Each converter sets the type code, the typed field and attrstring together, so
        // attrstring always mirrors the value.
        ret.setType("BLN");

        if (b) {
            ret.setBooleanval(true);
            ret.setAttrstring("true");
        } else {
            ret.setBooleanval(false);
            ret.setAttrstring("false");
        }

        return ret;
    }

    /* convert an integer into a ValueObject */

    public ValueObject convertIntegerToValueObject(int i) {

        ValueObject ret = new ValueObject();
        rlu.write("RuleEvalUtil.convertIntegerToValueObject: creating INTEGER value object");
        ret.setType("INT");
        ret.setIntegerval(i);
        // attrstring uses the same text form that evaluateNumex substitutes into expressions.
        ret.setAttrstring(String.valueOf(i));

        return ret;
    }

    /* convert a double into a ValueObject */

    public ValueObject convertDoubleToValueObject(double d) {

        ValueObject ret = new ValueObject();
        rlu.write("RuleEvalUtil.convertDoubleToValueObject: creating DOUBLE value object");
        ret.setType("DBL");
        ret.setDoubleval(d);
        // String.valueOf may use exponent form for large or tiny values, e.g. 1.0E10, and that
        // text is what gets substituted into later expressions.
        ret.setAttrstring(String.valueOf(d));

        return ret;
    }

    /* convert a timestamp into a ValueObject */

    public ValueObject convertInstantToValueObject(Instant i) {

        ValueObject ret = new ValueObject();

        if (i == null) {

            // A null instant yields an EMP object with no attrstring set.
            ret.setType("EMP");
            return ret;
        }

        rlu.write("RuleEvalUtil.convertInstantToValueObject: creating INSTANT value object");
        ret.setType("DTM");
        ret.setInstantval(i);

        try {
            // If formatting fails, the object stays DTM with the instant set but without an
            // attrstring.
            ret.setAttrstring(formatter.format(i));
        } catch (Exception e) {
            rlu.write("RuleEvalUtil.convertInstantToValueObject: EXCEPTION occured");
        }

        return ret;
    }

    /* convert text into a ValueObject */

    public ValueObject convertTextToValueObject(String s) {

        ValueObject ret = new ValueObject();

        if (s == null) {

            ret.setType("EMP");
            return ret;
        }

        rlu.write("RuleEvalUtil.convertTextToValueObject: creating TEXT value object");
        ret.setType("TXT");
        ret.setTextval(s);
        ret.setAttrstring(s);

        return ret;
    }

    /* convert any single value object into a string */

    public String convertValueObjectToString(ValueObject v) {

        // "ERR" marks both a null input and any type code the switch does not know.
        if (v == null)
            return "ERR";

        rlu.write("RuleEvalUtil.convertValueObjectToString: from " + v.getAttrstring() + " of type " + v.getType());

        switch (v.getType()) {

            /* integer -> cast */

            case "INT":
                return String.valueOf(v.getIntegerval());

            /* double -> cast */

            case "DBL":
                return String.valueOf(v.getDoubleval());

            /* instant -> format */

            case "DTM":
                try {
                    return formatter.format(v.getInstantval());
                } catch (Exception e) {
                    rlu.write("RuleEvalUtil.convertValueObjectToString: EXCEPTION occured");
                    // Falls back to the stored attrstring when formatting the instant fails.
                    return v.getAttrstring();
                }

            /* boolean -> convert to true/false */

            case "BLN":
                return (v.getBooleanval() == true ? "true" : "false");

            /* text -> return */

            case "TXT":

                return v.getTextval();

            /* empty -> return */

            case "EMP":

                // EMP renders as the empty string, which differs from "ERR".
                return "";
        }

        return "ERR";
    }

    /* make a new value object from existing (copy) */

    public ValueObject copyValueObject(ValueObject in) {

        // A null input yields a fresh, unset ValueObject rather than null.
        if (in == null)
            return new ValueObject();

        rlu.write("RuleEvalUtil.copyValueObject: copy " + in.getType() + ": " + in.getAttrstring());

        ValueObject out = new ValueObject();

        // Every field is copied whatever the type, so the unused typed fields carry over too.
        out.setAttrstring(in.getAttrstring());
        out.setBooleanval(in.getBooleanval());
        out.setDoubleval(in.getDoubleval());
        out.setInstantval(in.getInstantval());
        out.setIntegerval(in.getIntegerval());
        out.setTextval(in.getTextval());
        out.setType(in.getType());

        return out;
    }

    /* Split a text at a character */

    public ArrayList<String> splitText(String text, String splitter) {

        ArrayList<String> ret = new ArrayList<>();

        if (text == null || splitter == null)
            return ret;

        try {

            // The splitter is a regular expression: "a;b" with ";" gives [a, b], while "." matches
            // every character, leaves no parts, and the original text is added back below.
            String[] pts = text.split(splitter);
            Collections.addAll(ret, pts);

        } catch (Exception e) {

            rlu.write("Error splitting text " + text + " at " + splitter);
            // An invalid splitter pattern is logged and the list reset, so the original text is
            // returned as the single element.
            ret = new ArrayList<>();
        }

        /* if no split has happened, add the original back */

        if (ret.size() == 0) {
            // Guarantees at least one element, so callers can read index 0 without a size check.
            ret.add(text);
        }

        return ret;
    }
}
