/*
 * Drives the reporter's rule screens over HTTP as an admin and checks each outcome twice: in the
 * rendered page and in the rule tables. Each test takes its own admin session and builds forms
 * with main. It opens a form with startNew, edit or copy before every save, and reads each
 * redirect's target page with follow. A finally block deletes the rule ids the test made, and a
 * last assertion outside it confirms that none remain undeleted. Variables, steps, externs and
 * alerts are edited on the detail page and only show up in their tables after ruledetailnavi/ok
 * and a fresh save of the main form.
 */
package sygr.pots.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import sygr.pots.app.util.HelpUtil;

/**
 * Rules as the admin maintains them: list and filter, a new internal rule with its form checks, edit, copy,
 * delete, the trial's rule limit; the detail page with variables, steps, an external step and an alert; an external rule.
 * Uses the demo pot types TP0-TP3, ball types TP0/TP1 and the PURULE plugin STRESSRULE; every rule made here is deleted.
 */
class RulesIT extends ItSupport {

    /** The page a redirect leads to (which also takes the message the handler left in the session). */
    static String follow(ItSupport w, HttpResponse<String> r) throws Exception {
        return w.get(location(r).replaceFirst("^.*?/pots", "")).body();
    }

    /**
     * The map keeps insertion order. ballusage is fixed at SINGLE, proctype at "0" and extmethod
     * at empty, so the EXT-rule checks in externalRule differ only in extclass.
     */
    static Map<String, String> main(String ruleid, String description, String ruletype, String pottype, String balltype, String extclass) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("ruleid", ruleid);
        f.put("description", description);
        f.put("ruletype", ruletype);
        f.put("pottype", pottype);
        f.put("balltype", balltype);
        f.put("ballusage", "SINGLE");
        f.put("proctype", "0");
        f.put("extclass", extclass);
        f.put("extmethod", "");
        return f;
    }

    /**
     * Asserts that the form reached by the list's new action carries NEW as its id value. The
     * unfollowed redirect is returned in case a caller wants it.
     */
    static HttpResponse<String> startNew(ItSupport w) throws Exception {
        HttpResponse<String> r = w.get("/reporter/rulemainlist/new/dummy");
        assertTrue(follow(w, r).contains("value=\"NEW\""));
        return r;
    }

    /**
     * The responses are not checked, so ids that were never made or are already gone pass without
     * failing the cleanup.
     */
    static void delete(ItSupport w, String... ids) throws Exception {
        for (String id : ids) {
            w.get("/reporter/rulemainlist/delete/" + id);
        }
    }

    @Test
    void listFilterNewEditCopyDelete() throws Exception {
        ItSupport w = admin();
        try {
            startNew(w);
            // An empty id is refused. The form stays open, so the next post with R12A needs no new
            // startNew.
            assertTrue(follow(w, w.post("/reporter/rulemaineditinput/ok", main("", "x", "INT", "TP0", "TP0", ""))).contains("Rule Id cannot be empty"));
            String list = follow(w, w.post("/reporter/rulemaineditinput/ok", main("R12A", "first", "INT", "TP0", "TP0", "")));
            // No filter is set yet, so the pre-existing Rule1 is listed too. The filter check
            // below depends on Rule1 being here.
            assertTrue(list.contains("Rule Saved") && list.contains("<td>R12A</td>") && list.contains("<td>Rule1</td>"));
            // CONCAT_WS joins the columns with single spaces, so the whole saved row compares to
            // one string. SINGLE comes from main.
            assertEquals("INT TP0 TP0 SINGLE", one("SELECT CONCAT_WS(' ', ruletype, pottype, balltype, ballusage) FROM rulemain WHERE ruleid = 'R12A' AND deleted = false"));
            // Saving an INT rule also writes exactly one live link row for its pot and ball type.
            assertEquals("1", one("SELECT COUNT(*) FROM ballpotrulelink WHERE ruleid = 'R12A' AND pottype = 'TP0' AND balltype = 'TP0' AND deleted = false"));
            startNew(w);
            // A second NEW with the same id is refused.
            assertTrue(follow(w, w.post("/reporter/rulemaineditinput/ok", main("R12A", "x", "INT", "TP0", "TP0", ""))).contains("Rule exists already"));

            // The filter is posted once and then applies to the list start page. "R12*" keeps ids
            // starting with R12, as the next check shows.
            w.post("/reporter/rulemainlistselform/ok", Map.of("ruleid", "R12*", "description", "", "pottype", "TP0", "balltype", ""));
            // No redirect is followed here; the start page is read directly.
            list = w.get("/reporter/rulemainliststart").body();
            assertTrue(list.contains("<td>R12A</td>") && !list.contains("<td>Rule1</td>"));

            // The edit action carries the id as a hidden field, so an edit cannot rename the rule.
            assertTrue(follow(w, w.get("/reporter/rulemainlist/edit/R12A")).contains("<input type=\"hidden\" name=\"ruleid\" value=\"R12A\">"));
            // Saving from the edit form updates R12A in place: description and pot type change,
            // and the id stays the same.
            assertTrue(follow(w, w.post("/reporter/rulemaineditinput/ok", main("R12A", "edited", "INT", "TP1", "TP0", ""))).contains("Rule Saved"));
            assertEquals("edited TP1", one("SELECT CONCAT_WS(' ', description, pottype) FROM rulemain WHERE ruleid = 'R12A' AND deleted = false"));

            // Copy opens a NEW form. The copy then takes the id and values that are posted, here
            // R12B with TP1.
            assertTrue(follow(w, w.get("/reporter/rulemainlist/copy/R12A")).contains("value=\"NEW\""));
            assertTrue(follow(w, w.post("/reporter/rulemaineditinput/ok", main("R12B", "copy", "INT", "TP1", "TP0", ""))).contains("<td>R12B</td>"));
            assertEquals("copy TP1", one("SELECT CONCAT_WS(' ', description, pottype) FROM rulemain WHERE ruleid = 'R12B' AND deleted = false"));

            // Delete returns to the list with a message. R12A is still listed.
            list = follow(w, w.get("/reporter/rulemainlist/delete/R12B"));
            assertTrue(list.contains("Rule Deleted") && !list.contains("<td>R12B</td>") && list.contains("<td>R12A</td>"));
            // Like every count here, this one ignores rows flagged deleted.
            assertEquals("0", one("SELECT COUNT(*) FROM rulemain WHERE ruleid = 'R12B' AND deleted = false"));
        } finally {
            // This runs even after a failed assertion. R12B is normally gone already, and delete
            // does not mind that.
            delete(w, "R12A", "R12B");
        }
        // This line is outside finally, so it only runs when the test body passed. The LIKE
        // pattern covers both ids.
        assertEquals("0", one("SELECT COUNT(*) FROM rulemain WHERE ruleid LIKE 'R12%' AND deleted = false"));
    }

    @Test
    void trialRuleLimit() throws Exception {
        ItSupport w = admin();
        // Each id is recorded before its save is asserted, so a rule whose save check failed is
        // still cleaned up.
        List<String> made = new ArrayList<>();
        try {
            // RuleMainUtil refuses a rule once more than HelpUtil.trials("MAXRULE") exist
            for (int i = 0; Integer.parseInt(one("SELECT COUNT(*) FROM rulemain WHERE deleted = false")) <= HelpUtil.trials("MAXRULE"); i++) {
                // The loop condition re-counts live rules on each pass and stops once the count
                // exceeds the limit. With a limit of 5 and 2 rules present, it saves R12L0 to
                // R12L3 and ends at 6.
                startNew(w);
                made.add("R12L" + i);
                assertTrue(follow(w, w.post("/reporter/rulemaineditinput/ok", main("R12L" + i, "limit", "INT", "TP0", "TP1", ""))).contains("Rule Saved"));
            }
            // With the count now above the limit, the next save must be refused with the trial
            // message.
            startNew(w);
            assertTrue(follow(w, w.post("/reporter/rulemaineditinput/ok", main("R12LX", "limit", "INT", "TP0", "TP1", "")))
                    .contains("Trial version: maximum number of rules exceeded."));
            // There is no deleted filter here: the refused rule leaves no row at all, not even a
            // flagged one.
            assertEquals("0", one("SELECT COUNT(*) FROM rulemain WHERE ruleid = 'R12LX'"));
        } finally {
            // If the count was already above the limit, made is empty and nothing is deleted.
            delete(w, made.toArray(new String[0]));
        }
        assertEquals("0", one("SELECT COUNT(*) FROM rulemain WHERE ruleid LIKE 'R12L%' AND deleted = false"));
    }

    @Test
    void detailVariablesStepsExternAlert() throws Exception {
        ItSupport w = admin();
        try {
            startNew(w);
            // Posting the main form to editruledetail instead of ok opens the detail page for R12D
            // before the rule is saved.
            assertTrue(follow(w, w.post("/reporter/rulemaineditinput/editruledetail", main("R12D", "detail", "INT", "TP0", "TP0", ""))).contains("<strong>R12D</strong>"));

            // variables: the paths offered come from the rule's pot and ball type
            assertTrue(follow(w, w.get("/reporter/ruledetailnavi/newvariable")).contains("<option value=\"BALL:prop0\">"));
            // A variable with an empty path is refused.
            assertTrue(follow(w, w.post("/reporter/rulevariableeditinput/ok", Map.of("name", "V1", "path", ""))).contains("Path cannot be empty"));
            assertTrue(follow(w, w.post("/reporter/rulevariableeditinput/ok", Map.of("name", "V1", "path", "BALL:prop0"))).contains("Variable Saved"));
            w.get("/reporter/ruledetailnavi/newvariable");
            w.post("/reporter/rulevariableeditinput/ok", Map.of("name", "V2", "path", "POT:prop1"));
            // The edit form preselects the stored path.
            assertTrue(follow(w, w.get("/reporter/ruledetailrow/variable/edit/V2")).contains("<option value=\"POT:prop1\" selected>"));
            // This post, made while V2's edit form is open, replaces its path with POT:prop2. That
            // is the value the table check at the end expects.
            w.post("/reporter/rulevariableeditinput/ok", Map.of("name", "V2", "path", "POT:prop2"));
            // After V1 is deleted, V2 is the only variable left, as the rulevariables check
            // confirms.
            assertFalse(follow(w, w.get("/reporter/ruledetailrow/variable/delete/V1")).contains("<td>V1</td>"));

            // steps: execution starts at START and follows the next labels
            w.get("/reporter/ruledetailnavi/newstep");
            // The Map.of result is copied into a LinkedHashMap so that label and nextfalselabel
            // can be changed later. The label NEW counts as empty.
            Map<String, String> s = new LinkedHashMap<>(Map.of("label", "NEW", "sconstraint", "V2 > 2", "actiontype", "LET",
                    "saction", "V2 = (V2 + 3) * 2", "nexttruelabel", "S2", "nextfalselabel", ""));
            assertTrue(follow(w, w.post("/reporter/rulestepeditinput/ok", s)).contains("Label cannot be empty"));
            s.put("label", "START");
            assertTrue(follow(w, w.post("/reporter/rulestepeditinput/ok", s)).contains("Step Saved"));
            // S2 is START's true target. S9 exists only to be deleted.
            for (String label : new String[] {"S2", "S9"}) {
                w.get("/reporter/ruledetailnavi/newstep");
                w.post("/reporter/rulestepeditinput/ok", Map.of("label", label, "sconstraint", "", "actiontype", "SETINACTIVE",
                        "saction", "", "nexttruelabel", "", "nextfalselabel", ""));
            }
            assertTrue(follow(w, w.get("/reporter/ruledetailrow/step/edit/START")).contains("value=\"V2 = (V2 + 3) * 2\""));
            // START is saved again with S2 as its false target as well, giving "S2|S2" in its
            // stored row.
            s.put("nextfalselabel", "S2");
            w.post("/reporter/rulestepeditinput/ok", s);
            assertFalse(follow(w, w.get("/reporter/ruledetailrow/step/delete/S9")).contains("<td>S9</td>"));
            // deleting a variable leaves the step of the same name
            w.get("/reporter/ruledetailnavi/newvariable");
            // This variable deliberately shares its name with step S2.
            w.post("/reporter/rulevariableeditinput/ok", Map.of("name", "S2", "path", "BALL:prop0"));
            String page = follow(w, w.get("/reporter/ruledetailrow/variable/delete/S2"));
            // The step's delete link survives while the variable's is gone, so deletion is by kind
            // as well as by name.
            assertTrue(page.contains("/step/delete/S2") && !page.contains("/variable/delete/S2"));

            // an external step naming a PURULE plugin
            assertTrue(follow(w, w.get("/reporter/ruledetailnavi/newextern")).contains("<option value=\"STRESSRULE\">"));
            // The map is mutable so extclass can be filled in after the refusal.
            Map<String, String> e = new LinkedHashMap<>(Map.of("name", "E1", "extclass", "", "extmethod", "check", "exttext", "t"));
            assertTrue(follow(w, w.post("/reporter/ruleexterneditinput/ok", e)).contains("Class cannot be empty"));
            e.put("extclass", "STRESSRULE");
            assertTrue(follow(w, w.post("/reporter/ruleexterneditinput/ok", e)).contains("External command Saved"));

            // a rule alert
            w.get("/reporter/ruledetailnavi/newalert");
            Map<String, String> a = new LinkedHashMap<>(Map.of("name", "A1", "alertseverity", "ERROR", "alerttarget", "", "alerttext", "too high"));
            // An alert without a target is refused.
            assertTrue(follow(w, w.post("/reporter/rulealerteditinput/ok", a)).contains("Target cannot be empty"));
            a.put("alerttarget", "T12");
            String detail = follow(w, w.post("/reporter/rulealerteditinput/ok", a));
            // One detail page lists the new alert A1 next to the extern E1.
            assertTrue(detail.contains("Alert Saved") && detail.contains("<td>A1</td>") && detail.contains("<td>E1</td>"));

            // [OK] applies the details to the rule, the main page saves it all
            assertTrue(location(w.get("/reporter/ruledetailnavi/ok")).endsWith("/reporter/rulemaineditstart"));
            // The main form must be posted again to write the rule with all its details. Before
            // this, no detail table has been asserted.
            assertTrue(follow(w, w.post("/reporter/rulemaineditinput/ok", main("R12D", "detail", "INT", "TP0", "TP0", ""))).contains("Rule Saved"));
            // ORDER BY 1 sorts on the joined string, so "S2…" comes before "START…" because '2'
            // sorts before 'T'.
            String where = " WHERE ruleid = 'R12D' AND deleted = false ORDER BY 1";
            // CONCAT_WS drops NULLs but keeps empty strings. "S2||SETINACTIVE|||" therefore shows
            // that the empty constraint, action and next labels are stored as empty strings.
            assertEquals(List.of("S2||SETINACTIVE|||", "START|V2 > 2|LET|V2 = (V2 + 3) * 2|S2|S2"),
                    rows("SELECT CONCAT_WS('|', label, sconstraint, actiontype, saction, nexttruelabel, nextfalselabel) FROM rulesteps" + where));
            assertEquals(List.of("V2|POT:prop2"), rows("SELECT CONCAT_WS('|', name, path) FROM rulevariables" + where));
            assertEquals(List.of("E1|STRESSRULE|check|t"), rows("SELECT CONCAT_WS('|', name, extclass, extmethod, exttext) FROM ruleexterns" + where));
            assertEquals(List.of("A1|ERROR|T12|too high"), rows("SELECT CONCAT_WS('|', name, alertseverity, alerttarget, alerttext) FROM rulealerts" + where));
        } finally {
            // Deleting the rule is expected to take its steps with it, as the check below shows.
            delete(w, "R12D");
        }
        assertEquals("0", one("SELECT COUNT(*) FROM rulesteps WHERE ruleid = 'R12D' AND deleted = false"));
    }

    @Test
    void externalRule() throws Exception {
        ItSupport w = admin();
        try {
            startNew(w);
            // An EXT rule with an empty class is refused on save.
            assertTrue(follow(w, w.post("/reporter/rulemaineditinput/ok", main("R12X", "ext", "EXT", "TP2", "TP1", "")))
                    .contains("For external rules the FQCM and method are obligatory"));
            // An EXT rule cannot open the detail page, even with its class set.
            assertTrue(follow(w, w.post("/reporter/rulemaineditinput/editruledetail", main("R12X", "ext", "EXT", "TP2", "TP1", "STRESSRULE")))
                    .contains("Details only for internal rules"));
            String list = follow(w, w.post("/reporter/rulemaineditinput/ok", main("R12X", "ext", "EXT", "TP2", "TP1", "STRESSRULE")));
            assertTrue(list.contains("Rule Saved") && list.contains("<td>R12X</td>"));
            // The saved row keeps type EXT and the class STRESSRULE.
            assertEquals("EXT STRESSRULE", one("SELECT CONCAT_WS(' ', ruletype, extclass) FROM rulemain WHERE ruleid = 'R12X' AND deleted = false"));
        } finally {
            delete(w, "R12X");
        }
        assertEquals("0", one("SELECT COUNT(*) FROM rulemain WHERE ruleid = 'R12X' AND deleted = false"));
    }
}
