/*
 * Drives the running program over HTTP as admin through its plugin editor, its message converter
 * link editor, its log flag and log report pages, its system diagnostics pages and its database
 * comparison. After each step it checks the redirect target and the page text, and it checks rows
 * in the database through count. The raw sync call from TEST05IN to TEST05OUT works as a live
 * probe: it must answer 200 while the converter plugin and its link exist, and 500 once the link
 * is gone. Tests that change configuration rows undo them in a finally block and then post
 * NEWREGIO so the program rereads its configuration; the log flag test instead posts back the
 * flags it found.
 */
package sygr.pots.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Through the deployed program: plugins and message converter links, log flags and the system log,
 * system diagnostics and the database check with a repair. Leaves TEST05IN/TEST05OUT and the TEST05IN link in place.
 */
class PluginsLogsDiagnosticsIT extends ItSupport {

    /**
     * Timestamp format of the selection forms, always rendered in UTC whatever the JVM zone;
     * Instant 0, for example, formats as 1970-01-01 00:00:00.
     */
    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    /**
     * Reads only the first row of configsystems, so the tests expect the deployed program to have
     * at least one system row.
     */
    static String sysid() throws Exception {
        try (Connection c = db(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery("SELECT sysid FROM configsystems")) {
            rs.next();
            return rs.getString(1);
        }
    }

    /** The configuration of the program read again, as SetupIT does after its SQL. */
    static void reload(ItSupport w) throws Exception {
        // The response is not checked, and the last argument is null where rawSync passes basic
        // credentials.
        w.post("/services/Rest/imsg/", "application/json", "{\"sendersysid\":\"IT\",\"msgtype\":\"NEWREGIO\",\"params\":{}}", null);
    }

    /**
     * Status and trimmed body joined by one space, for example "200 Result of RAW processing,
     * input text was: i9", so a test can compare the whole outcome in one assertEquals or check
     * only the status prefix.
     */
    static String rawSync(ItSupport w) throws Exception {
        HttpResponse<String> r = w.post("/services/Rest/raw/sync/TEST05IN/TEST05OUT", "text/plain", "i9", basic("admin", ADMINPW));
        return r.statusCode() + " " + r.body().trim();
    }

    /**
     * The redirect tells the outcome: back to the plugin list on success, or back to
     * plugineditstart when the entry is refused, and that page then shows the reason.
     */
    static HttpResponse<String> savePlugin(ItSupport w, String id, String fqcn, String jar, String usage) throws Exception {
        return w.post("/regio/plugineditinput/ok", Map.of("pluginid", id, "fqcn", fqcn, "jar", jar, "pluginusage", usage));
    }

    @Test
    void pluginsListFilterNewEditCopyDeleteAndTrialLimit() throws Exception {
        ItSupport w = admin();
        try {
            assertTrue(w.get("/regio/pluginmaintenance").body().contains("/regio/msgconvliststart"));
            String list = w.get("/regio/pluginliststart").body();
            assertTrue(list.contains("TEST05IN") && list.contains("STRESSRULE"));
            // A wildcard filter on the plugin id: afterwards the list must show TEST05OUT but no
            // longer STRESSRULE.
            w.post("/regio/pluginselform/ok", Map.of("pluginid", "TEST05*", "fqcn", "", "jar", ""));
            list = w.get("/regio/pluginliststart").body();
            assertTrue(list.contains("/regio/pluginlist/edit/TEST05OUT") && !list.contains("STRESSRULE"));

            // "New" reaches the edit page through two redirects, and the edit page offers the
            // PUOUTSYNC usage.
            assertTrue(location(w.get("/regio/pluginlistnavi/new")).endsWith("/regio/pluginlist/new/dummy"));
            assertTrue(location(w.get("/regio/pluginlist/new/dummy")).endsWith("/regio/plugineditstart"));
            assertTrue(w.get("/regio/plugineditstart").body().contains("<option value=\"PUOUTSYNC\">"));
            // An empty plugin id is refused, and the message only appears on the next GET of the
            // edit page.
            assertTrue(location(savePlugin(w, "", "x", "y.jar", "PURULE")).endsWith("/regio/plugineditstart"));
            assertTrue(w.get("/regio/plugineditstart").body().contains("No field can be empty"));
            // Reusing the id of an existing plugin is refused as a duplicate.
            savePlugin(w, "TEST05IN", "x", "y.jar", "PURULE");
            assertTrue(w.get("/regio/plugineditstart").body().contains("Plugin ID already exists"));
            assertTrue(location(w.post("/regio/plugineditinput/cancel", Map.of())).endsWith("/regio/pluginliststart"));

            // delete the example output converter and add it again as a user does
            w.get("/regio/pluginlist/delete/TEST05OUT");
            list = w.get("/regio/pluginliststart").body();
            assertTrue(list.contains("Plugin deleted") && !list.contains("TEST05OUT"));
            w.get("/regio/pluginlist/new/dummy");
            // Re-creating the plugin with the class from PLUGINJAR must make the raw sync probe
            // work again at the next line.
            assertTrue(location(savePlugin(w, "TEST05OUT", "solbero.Test05OutputConverter", PLUGINJAR, "PUOUTSYNC")).endsWith("/regio/pluginliststart"));
            list = w.get("/regio/pluginliststart").body();
            assertTrue(list.contains("Plugin Master Data saved successfully") && list.contains("TEST05OUT"));
            assertEquals("200 Result of RAW processing, input text was: i9", rawSync(w));

            // copy and edit, then fill up to the trial's plugin limit
            w.get("/regio/pluginlist/copy/TEST05OUT");
            String edit = w.get("/regio/plugineditstart").body();
            // A copy opens the editor with an empty id but with the class already filled in.
            assertTrue(edit.contains("name=\"pluginid\" value=\"\"") && edit.contains("value=\"solbero.Test05OutputConverter\""));
            savePlugin(w, "I9COPY", "solbero.Test05OutputConverter", "i9.jar", "PUOUTSYNC");
            w.get("/regio/pluginlist/edit/I9COPY");
            assertTrue(w.get("/regio/plugineditstart").body().contains("value=\"i9.jar\""));
            // Saving again under the same id after "edit" updates the row instead of reporting a
            // duplicate; the count at the next line then finds exactly one live row carrying the
            // new jar.
            savePlugin(w, "I9COPY", "solbero.Test05OutputConverter", "i9b.jar", "PUOUTSYNC");
            assertEquals(1, count("SELECT COUNT(*) FROM plugin WHERE pluginid = 'I9COPY' AND jar = 'i9b.jar' AND deleted = 0"));
            // Adds plugins I9P<n> until five live rows exist, starting n at the current count:
            // with 3 rows it saves I9P3 and I9P4, and with 5 or more it saves none. The sixth save
            // below must then be refused with the limit message.
            for (int n = count("SELECT COUNT(*) FROM plugin WHERE deleted = 0"); n < 5; n++) {
                w.get("/regio/pluginlist/new/dummy");
                assertTrue(location(savePlugin(w, "I9P" + n, "x.Y", "i9.jar", "PURULE")).endsWith("/regio/pluginliststart"));
            }
            w.get("/regio/pluginlist/new/dummy");
            savePlugin(w, "I9FULL", "x.Y", "i9.jar", "PURULE");
            assertTrue(w.get("/regio/plugineditstart").body().contains("maximum number of plugins exceeded"));
            w.post("/regio/plugineditinput/cancel", Map.of());
            w.get("/regio/pluginlist/delete/I9COPY");
            assertFalse(w.get("/regio/pluginliststart").body().contains("I9COPY"));
        } finally {
            // Clears every I9-prefixed plugin, including any left by an earlier failure. It also
            // resets the deleted flag of both example plugins, so they come back even if the test
            // stopped between the delete and the re-add.
            sql("DELETE FROM plugin WHERE pluginid LIKE 'I9%'", "UPDATE plugin SET deleted = 0 WHERE pluginid IN ('TEST05IN', 'TEST05OUT')");
            reload(w);
        }
    }

    @Test
    void messageConverterLinkDeleteNewEdit() throws Exception {
        ItSupport w = admin();
        String sysid = sysid();
        // This delete URL also serves as the marker for the link row: it appears in the list page
        // only while the link exists.
        String row = "/regio/msgconvlist/delete/" + sysid + "/TEST05IN";
        try {
            assertTrue(w.get("/regio/msgconvliststart").body().contains(row));
            assertTrue(location(w.get(row)).endsWith("/regio/msgconvliststart"));
            String list = w.get("/regio/msgconvliststart").body();
            assertTrue(list.contains("Message Converter Link deleted") && !list.contains(row));
            // Without the link the raw sync call fails with status 500.
            assertTrue(rawSync(w).startsWith("500"));

            assertTrue(location(w.get("/regio/msgconvlistnavi/new")).endsWith("/regio/msgconvlist/new/dummy/dummy"));
            w.get("/regio/msgconvlist/new/dummy/dummy");
            String edit = w.get("/regio/msgconveditstart").body();
            assertTrue(edit.contains("<option value=\"" + sysid + "\">") && edit.contains("<option value=\"TEST05IN\">"));
            // An empty system id is refused, and the message shows on the edit page.
            w.post("/regio/msgconveditinput/ok", Map.of("sysid", "", "pluginid", "TEST05IN"));
            assertTrue(w.get("/regio/msgconveditstart").body().contains("No field can be empty"));
            assertTrue(location(w.post("/regio/msgconveditinput/ok", Map.of("sysid", sysid, "pluginid", "TEST05IN"))).endsWith("/regio/msgconvliststart"));
            list = w.get("/regio/msgconvliststart").body();
            assertTrue(list.contains("Message Converter Link Data saved successfully") && list.contains(row));
            assertEquals("200 Result of RAW processing, input text was: i9", rawSync(w));

            // Saving the same system and plugin pair a second time through "new" is refused as an
            // existing record.
            w.get("/regio/msgconvlist/new/dummy/dummy");
            w.post("/regio/msgconveditinput/ok", Map.of("sysid", sysid, "pluginid", "TEST05IN"));
            assertTrue(w.get("/regio/msgconveditstart").body().contains("Record already exists"));
            w.post("/regio/msgconveditinput/cancel", Map.of());
            // Opening the edit page preselects TEST05IN, and saving the unchanged pair from there
            // succeeds, unlike from "new".
            w.get("/regio/msgconvlist/edit/" + sysid + "/TEST05IN");
            assertTrue(w.get("/regio/msgconveditstart").body().contains("<option value=\"TEST05IN\" selected>"));
            assertTrue(location(w.post("/regio/msgconveditinput/ok", Map.of("sysid", sysid, "pluginid", "TEST05IN"))).endsWith("/regio/msgconvliststart"));
        } finally {
            // Restores the link even when the test stopped after deleting it.
            sql("UPDATE msgconv SET deleted = 0 WHERE pluginid = 'TEST05IN'");
            reload(w);
        }
    }

    @Test
    void logFlagsInForceAndTheSystemLog() throws Exception {
        ItSupport w = admin();
        // Collects the name of each checked log flag, mapped to "true". Unchecked flags stay out
        // of the map, so posting it back in finally resubmits the same checked set.
        String flags = w.get("/regio/logflagsstart").body();
        Map<String, String> before = new LinkedHashMap<>();
        Matcher m = Pattern.compile("name=\"(log[a-z]+)\" value=\"true\" checked").matcher(flags);
        while (m.find()) {
            before.put(m.group(1), "true");
        }
        // Counts the checkbox occurrences: split yields one more piece than there are separators,
        // so "a X b X c" gives 3 pieces for 2 boxes.
        assertEquals(62, flags.split("type=\"checkbox\"").length - 1);
        // Starts the time window two seconds back, so the entries this test writes fall inside it.
        String from = UTC.format(Instant.now().minusSeconds(2));
        try {
            Map<String, String> on = new LinkedHashMap<>(before);
            on.put("logmdata", "true");
            // Saving the flags redirects to the monitoring page.
            assertTrue(location(w.post("/regio/logflagsedit/ok", on)).endsWith("/regiohome/monitoring"));
            assertTrue(w.get("/regio/logflagsstart").body().contains("name=\"logmdata\" value=\"true\" checked"));
            w.get("/regio/pluginliststart");  // writes a master data log entry

            // Matches any system name and the wildcard text of the plugin list start entry. The
            // window runs from `from` to one hour ahead, with at most 100 lines.
            Map<String, String> sel = new LinkedHashMap<>(Map.of("sysname", "*", "logger", "", "threadname", "", "ltext", "*PluginListStart: start*",
                    "logtimefrom", from, "logtimeto", UTC.format(Instant.now().plusSeconds(3600)), "maxlines", "100"));
            assertTrue(w.get("/regio/logreport/startselect").body().contains("<option value=\"*\">ANY</option>"));
            String shown = "";
            // Polls once a second, at most 40 times, until the report shows the entry. The
            // assertion that follows prints the last page if it never showed up.
            for (int i = 0; i < 40 && !shown.contains("MasterDataMaintenance"); i++) {  // LogWatcher saves every few seconds
                Thread.sleep(1000);
                assertTrue(location(w.post("/regio/logreport/show", sel)).endsWith("/regio/logreport/display"));
                shown = w.get("/regio/logreport/display").body();
            }
            assertTrue(shown.contains("PluginController.PluginListStart: start") && shown.contains("MasterDataMaintenance"), shown);
            // Deletes with the same selection, so showing it again must report 0 entries.
            w.post("/regio/logreport/delete", sel);
            assertTrue(w.get("/regio/logreport/startselect").body().contains("Selected entries deleted"));
            w.post("/regio/logreport/show", sel);
            assertTrue(w.get("/regio/logreport/display").body().contains("<p>0 entries</p>"));
        } finally {
            // Posts back the flags found at the start, turning logmdata off again if it was off
            // then.
            w.post("/regio/logflagsedit/ok", before);
        }
        // After the restore, logmdata is checked exactly when it was checked before the test.
        assertEquals(before.containsKey("logmdata"), w.get("/regio/logflagsstart").body().contains("name=\"logmdata\" value=\"true\" checked"));
    }

    @Test
    void systemDiagnosticsOverviewDetailsTestAndReload() throws Exception {
        ItSupport w = admin();
        String sysid = sysid();
        // The main display must name the system and BUNCH without FATAL ERROR, and before any test
        // run it says that no system was tested yet.
        assertTrue(location(w.get("/diagnostics/system")).endsWith("/diagnostics/systemmaindisplay"));
        String main = w.get("/diagnostics/systemmaindisplay").body();
        assertTrue(main.contains(sysid) && main.contains("BUNCH") && !main.contains("FATAL ERROR"), main);
        assertTrue(main.contains("No system tested yet"));

        // Tests the system first, since the detail pages read below are checked for contents such
        // as the database id, LOGSAVER and the queue names.
        assertTrue(location(w.get("/diagnostics/testsystem/" + sysid)).endsWith("/diagnostics/systemmaindisplay"));
        main = w.get("/diagnostics/systemmaindisplay").body();
        String detail = "/diagnostics/systemdetail/" + sysid + "/";
        assertTrue(w.get(detail + "database/-").body().contains("ITDB"));
        assertTrue(w.get(detail + "configrepo/-").body().contains("configsystems"));
        assertTrue(w.get(detail + "bgprocess/-").body().contains("LOGSAVER"));
        assertTrue(w.get(detail + "misc/-").body().contains("Plugins buffer"));
        assertTrue(w.get(detail + "queues/-").body().contains("AnyMessage"));
        assertTrue(main.contains(detail + "processtype/WORKER"));
        // Takes the first process detail link on the WORKER page and captures its id up to the
        // closing quote.
        Matcher p = Pattern.compile("/diagnostics/processdetail/([^\"]+)\"").matcher(w.get(detail + "processtype/WORKER").body());
        assertTrue(p.find());
        String proc = w.get("/diagnostics/processdetail/" + p.group(1)).body();
        assertTrue(proc.contains("ProcessorRunner") && proc.contains(detail + "processtype/WORKER"));

        // Both reload and reloadall redirect to the main display, which must still answer 200
        // afterwards.
        assertTrue(location(w.get("/diagnostics/reload/" + sysid)).endsWith("/diagnostics/systemmaindisplay"));
        assertTrue(location(w.get("/diagnostics/reloadall/" + sysid)).endsWith("/diagnostics/systemmaindisplay"));
        assertEquals(200, w.get("/diagnostics/systemmaindisplay").statusCode());
    }

    /** A second database of the test's own (a copy of the system tables), a record removed from it by hand, found and mended. */
    @Test
    void databaseCheckFindsAndRepairsAMissingRecord() throws Exception {
        ItSupport w = admin();
        // A separate schema next to the test schema, dropped again in finally.
        String fix = SCHEMA + "fix";
        // One timestamp both stamps the inserted rows and bounds the check window below.
        long now = System.currentTimeMillis();
        String[] tables = {"configdatabases", "configdbparams", "configsysparams", "configsystems"};
        try {
            // Registers I9FIX as INACTIVE in the main tables and copies the ITDB connection
            // parameters for it, with only SCHEMA pointed at the new schema.
            sql("DROP DATABASE IF EXISTS " + fix, "CREATE DATABASE " + fix,
                    "INSERT INTO configdatabases VALUES ('I9FIX', 'SQLM', 'copy for the database check', 'INACTIVE', 'NORMAL', 231011, 0, " + now + ")",
                    "INSERT INTO configdbparams SELECT 'I9FIX', param, IF(param = 'SCHEMA', '" + fix + "', value), 0, " + now
                            + " FROM configdbparams WHERE dbid = 'ITDB'");
            // Copies structure and rows of the four tables, so the copy also holds the I9FIX rows
            // just inserted.
            for (String t : tables) {
                sql("CREATE TABLE " + fix + "." + t + " LIKE " + t, "INSERT INTO " + fix + "." + t + " SELECT * FROM " + t);
            }
            // Removes the USER parameter of I9FIX from the copy only, so that exactly one record
            // of ITDB is missing from I9FIX.
            sql("DELETE FROM " + fix + ".configdbparams WHERE dbid = 'I9FIX' AND param = 'USER'");
            reload(w);

            assertTrue(location(w.get("/diagnostics/database")).endsWith("/diagnostics/dbinputform"));
            String form = "";
            for (int i = 0; i < 30 && !form.contains("I9FIX"); i++) {  // the configuration is read again in the background
                Thread.sleep(500);
                form = w.get("/diagnostics/dbinputform").body();
            }
            assertTrue(form.contains("<option value=\"I9FIX\">") && form.contains("name=\"_updsystem\""), form);
            // Both sides are ITDB on purpose, to get the "must be different" message first. The
            // window runs from two seconds before `now` to one hour after it, so it covers the
            // stamped rows.
            Map<String, String> f = new LinkedHashMap<>(Map.of("ldbid", "ITDB", "rdbid", "ITDB", "fixmethod", "R", "_updsystem", "on", "updsystem", "true",
                    "reporting", "L", "setstatus", "N", "execution", "F", "fromstring", UTC.format(Instant.ofEpochMilli(now - 2000)),
                    "tostring", UTC.format(Instant.ofEpochMilli(now + 3600000))));
            assertTrue(location(w.post("/diagnostics/dbforminput/ok", f)).endsWith("/diagnostics/dbinputform"));
            assertTrue(w.get("/diagnostics/dbinputform").body().contains("The two databases must be different!"));

            f.put("rdbid", "I9FIX");
            assertTrue(location(w.post("/diagnostics/dbforminput/ok", f)).endsWith("/diagnostics/dbfixreport"));
            String rep = w.get("/diagnostics/dbfixreport").body();
            assertTrue(rep.contains("I9FIX USER") && rep.contains("ITDB record missing from I9FIX"), rep);
            assertEquals(0, count("SELECT COUNT(*) FROM " + fix + ".configdbparams WHERE dbid = 'I9FIX' AND param = 'USER'"));

            f.put("fixmethod", "S");
            w.post("/diagnostics/dbforminput/ok", f);
            assertTrue(w.get("/diagnostics/dbfixreport").body().contains("ITDB record missing from I9FIX"));
            assertEquals(1, count("SELECT COUNT(*) FROM " + fix + ".configdbparams WHERE dbid = 'I9FIX' AND param = 'USER'"));
            f.put("fixmethod", "R");
            w.post("/diagnostics/dbforminput/ok", f);
            assertTrue(w.get("/diagnostics/dbfixreport").body().contains("No differences found."));
        } finally {
            // Removes the I9FIX rows from the main tables and drops the copy, then rereads the
            // configuration.
            sql("DELETE FROM configdatabases WHERE dbid = 'I9FIX'", "DELETE FROM configdbparams WHERE dbid = 'I9FIX'", "DROP DATABASE IF EXISTS " + fix);
            reload(w);
        }
    }
}
