/*
 * Drives the deployed application's configuration pages through an admin session and checks each
 * outcome twice: in the returned HTML or redirect Location, and directly in the central schema
 * with SQL counts. Each test logs in afresh through admin(), creates its own objects under
 * distinctive names such as C8IT, DB8IT and C8L, and removes them in a finally block. Most checks
 * follow post, then redirect, then get: the message a post sets is read from a later get of the
 * redirect target. The database test also depends on AlertingIT's static mail fixture to receive
 * the initialisation identifier.
 */
package sygr.pots.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Configuration on the BUNCH: systems, databases and their links, general parameters, registration renewal.
 * The second database is schema pots.it.schema2 (default potsitdb2), which potstest creates; it is initialised with the id that
 * dbinitsecure mails to target SYSTEM (GreenMail, mail server and SYSTEM item as AlertingIT makes them; its cleanUp deletes them).
 */
class ConfigurationIT extends ItSupport {

    /**
     * Defaults to potsitdb2 unless the system property is set; the schema is created on the same
     * MySQL server as the central one and is reached with the potstest account.
     */
    static final String SCHEMA2 = System.getProperty("pots.it.schema2", "potsitdb2");

    /**
     * Returns capture group 1 of the first match, or null when nothing matches, so each pattern
     * needs exactly one group. Example: System ID</td><td>([^<]+)< on a page holding System
     * ID</td><td>X1</td> yields X1.
     */
    static String find(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    String bunchSysid(ItSupport w) throws Exception {
        // Matches pause or resume because the row link shows whichever action fits the BUNCH's
        // current status.
        return find("rowaction/(?:pause|resume)/BUNCH/([^\"]+)\"", w.get("/config/system/pauseresume").body());
    }

    /**
     * Sends the row action, then polls the pause/resume page every 250 ms, at most 40 times (about
     * 10 seconds), until the expected status cell appears. It returns the last page fetched, which
     * still lacks the status if the wait ran out, so the caller's assertion fails on content.
     */
    String statusAfter(ItSupport w, String action, String sysid) throws Exception {
        w.get("/config/system/rowaction/" + action + "/BUNCH/" + sysid);
        String want = action.equals("pause") ? "PAUSED" : "ACTIVE";
        // Starting empty forces at least one fetch, since an empty page never contains the wanted
        // cell.
        String page = "";
        for (int i = 0; i < 40 && !page.contains("<td>" + want + "</td>"); i++) {
            Thread.sleep(250);
            page = w.get("/config/system/pauseresume").body();
        }
        return page;
    }

    /**
     * Adds one system of each of three types, checks refusals for a duplicate name, invalid
     * characters and the trial limit on store types, edits the catcher with a URL first refused
     * then accepted, and pauses and resumes the BUNCH.
     */
    @Test
    void systemsAddEditPauseResumeDeleteWithTheTrialChecks() throws Exception {
        ItSupport w = admin();
        String list = w.get("/config/system/list").body();
        // The own BUNCH and the add link must be listed before anything is created.
        assertTrue(list.contains("BUNCH (this system)") && list.contains("/config/system/new"), list);
        // DEFAULT must be offered, because every add below posts storetype DEFAULT.
        assertTrue(w.get("/config/system/new").body().contains("<option value=\"DEFAULT\">"));

        // Holds created IDs in creation order, so index 0 is the catcher; each is added right
        // after its add succeeds, so the finally block deletes whatever was made.
        List<String> ids = new ArrayList<>();
        // Every name matches the SQL pattern '_8IT' used below: any one character followed by 8IT.
        String[][] systems = {{"CATCHER", "C8IT"}, {"STORE", "S8IT"}, {"REPORTER", "R8IT"}};
        try {
            for (String[] s : systems) {
                HttpResponse<String> r = w.post("/config/system/addedit/ok",
                        form("systype", s[0], "sysname", s[1], "description", "i8", "storetype", "DEFAULT", "dbid", "ITDB"));
                // A successful add answers with the saved system's page showing its generated ID
                // and the schema of the linked database.
                String id = find("System ID</td><td>([^<]+)<", r.body());
                assertTrue(id != null && r.body().contains("<td>" + SCHEMA + "</td>"), r.body());
                ids.add(id);
            }
            // Adding a catcher with dbid ITDB also creates its catcher-to-database link.
            assertEquals(1, count("select count(*) from configcatcherdblink where sysid='" + ids.get(0) + "' and dbid='ITDB' and deleted=0"));
            // New systems start INACTIVE.
            assertEquals(3, count("select count(*) from configsystems where sysname like '_8IT' and sysstatus='INACTIVE' and deleted=0"));

            // Each row holds type, name and expected message; the third posts type STORETYPE named
            // ST8IT, which the trial refuses.
            String[][] refused = {{"CATCHER", "C8IT", "System name is a duplicate!"}, {"CATCHER", "C8 IT/x", "Object name contains invalid character!"},
                {"STORETYPE", "ST8IT", "Trial version: only 1 Store Type can be defined."}};
            for (String[] s : refused) {
                HttpResponse<String> r = w.post("/config/system/addedit/ok",
                        form("systype", s[0], "sysname", s[1], "description", "i8", "storetype", "DEFAULT", "dbid", "ITDB"));
                // A refusal redirects back to the new-system form, and the message shows on the
                // next get of that form.
                assertTrue(location(r).contains("/config/system/new"), location(r));
                assertTrue(w.get("/config/system/new").body().contains(s[2]), s[2]);
            }
            // No deleted filter here, so any row for ST8IT, deleted or not, fails the check.
            assertEquals(0, count("select count(*) from configstoretypes where storetype='ST8IT'"));

            String edit = "/config/system/rowaction/edit/CATCHER/" + ids.get(0);
            assertTrue(w.get(edit).body().contains("value=\"C8IT\""));
            // Posting sysid turns the save into an update of the catcher; the map is reused so
            // only url changes for the second post.
            Map<String, String> f = form("systype", "CATCHER", "sysid", ids.get(0), "storetype", "DEFAULT", "sysname", "C8IT",
                    "description", "edited", "url", "http://www.example.com:8080", "appname", "/pots");
            // With this URL the save redirects back to the edit page, which then shows the domain
            // message.
            assertTrue(location(w.post("/config/system/addedit/ok", f)).contains(edit));
            assertTrue(w.get(edit).body().contains("Installation domain does not correspond to registration."));
            // A localhost URL passes the domain check, so the save goes to the list and the URL is
            // stored in configsysparams.
            f.put("url", "http://localhost:9999");
            assertTrue(location(w.post("/config/system/addedit/ok", f)).contains("/config/system/list"));
            assertTrue(w.get("/config/system/list").body().contains("System saved"));
            assertEquals(1, count("select count(*) from configsysparams where sysid='" + ids.get(0) + "' and url='http://localhost:9999'"));

            // The nested finally resumes the BUNCH even if the pause check fails, so the shared
            // BUNCH is left active.
            String bunch = bunchSysid(w);
            try {
                // Once paused, the row offers resume instead of pause, and the reverse after
                // resuming.
                assertTrue(statusAfter(w, "pause", bunch).contains("/rowaction/resume/BUNCH/"));
            } finally {
                assertTrue(statusAfter(w, "resume", bunch).contains("/rowaction/pause/BUNCH/"));
            }
        } finally {
            // The list page is visited before the delete row actions are sent.
            w.get("/config/system/list");
            for (String id : ids) {
                w.get("/config/system/rowaction/delete/SYSTEM/" + id);
            }
        }
        // Only rows with deleted=0 are counted, so deleted systems and links may remain flagged in
        // the tables.
        assertEquals(0, count("select count(*) from configsystems where sysname like '_8IT' and deleted=0"));
        assertEquals(0, count("select count(*) from configcatcherdblink where sysid='" + ids.get(0) + "' and deleted=0"));
    }

    /**
     * Registers a second database on SCHEMA2, checks its connection and name validation,
     * initialises it with the mailed identifier, edits, activates, maintains and inactivates it,
     * then moves a store-type link and a catcher link; the finally block deletes the catcher, the
     * database and the mail fixture.
     */
    @Test
    void databasesAndTheirLinks() throws Exception {
        try (Connection c = db(); Statement s = c.createStatement()) {
            // The schema must exist for the connection check in the save to pass; IF NOT EXISTS
            // lets reruns go through.
            s.execute("CREATE DATABASE IF NOT EXISTS " + SCHEMA2);
        }
        ItSupport w = admin();
        assertTrue(w.get("/config/dblist").body().contains("<td>ITDB</td>"));
        // Read before any change, so the end can check that the BUNCH's catcher link to ITDB
        // survived.
        String bunch = bunchSysid(w);
        // Base form for a new SQLM database; its server starts at port 1, where no connection can
        // be made.
        Map<String, String> f = form("newdb", "true", "dbname", "DB8IT", "dbdescription", "second", "dbtype", "SQLM",
                "dbserver", "127.0.0.1:1", "dbschema", SCHEMA2, "dbuser", "potstest", "dbpassword", "potstest", "dbconnstr", "",
                "dbdriver", "DEFAULT", "dbprefix", "DEFAULT");
        // The new action redirects to the database edit form.
        assertTrue(location(w.get("/config/dblist/navi/new")).endsWith("/config/editdatabase"));
        assertTrue(w.get("/config/editdatabase").body().contains("name=\"dbname\""));
        String[][] wrong = {{"dbserver", "127.0.0.1:1", "Cannot connect to the database!"}, {"dbpassword", "wrong", "Cannot connect to the database!"},
            {"dbname", "DB8 IT/x", "Object name contains invalid character!"}};
        for (String[] x : wrong) {
            // A copy, so each case changes one field while f keeps its values.
            Map<String, String> g = new LinkedHashMap<>(f);
            // Sets the working server first; the first case then puts port 1 back, so its refusal
            // comes from the server alone.
            g.put("dbserver", "127.0.0.1:3306");
            g.put(x[0], x[1]);
            assertTrue(location(w.post("/config/configreceivedatabase/save", g)).endsWith("/config/editdatabase"));
            assertTrue(w.get("/config/editdatabase").body().contains(x[2]), x[2]);
        }
        f.put("dbserver", "127.0.0.1:3306");
        String catcher = null;
        // Starts the mail fixture, since initialisation with dbinitsecure mails an identifier to
        // target SYSTEM.
        AlertingIT.start();
        try {
            AlertingIT.w.get("/regioalert/serverlist/newmail/dummy");
            assertTrue(AlertingIT.saveServer("I10MAIL", "i10pass").endsWith("/regioalert/serverliststart"));
            AlertingIT.ownAlerttest = false;
            AlertingIT.ownSystem = AlertingIT.newTarget("SYSTEM", "i8 technical alerts").endsWith("/regioalert/targetliststart");
            assertTrue(AlertingIT.newItem("SYSTEM", "I10S", "MAIL", "db@i8.example").endsWith("/regioalert/tgtitemliststart"));
            AlertingIT.mails(1);
            // Emptying the mailboxes here leaves the identifier mail as the first message read
            // after the send.
            AlertingIT.mail.purgeEmailFromAllMailboxes();

            // With a working server the save lands on the list, where the new database shows
            // status RAW and an initialize action.
            assertTrue(location(w.post("/config/configreceivedatabase/save", f)).endsWith("/config/dblist"));
            String list = w.get("/config/dblist").body();
            assertTrue(list.contains("Database saved") && list.contains("<td>DB8IT</td>") && list.contains("<td>RAW</td>")
                    && list.contains("/rowaction/initialize/DB8IT"), list);
            // initialisation: with dbinitsecure the id mailed to target SYSTEM is needed; another one is refused
            assertTrue(location(w.get("/config/dblist/rowaction/initialize/DB8IT")).endsWith("/config/initdatabase"));
            assertTrue(w.get("/config/initdatabase").body().contains("/config/configreceivedbinitwarn/send"));
            // An empty secureid asks for the identifier to be mailed rather than checking one.
            w.post("/config/configreceivedbinitwarn/send", form("dbid", "DB8IT", "secureid", ""));
            assertTrue(w.get("/config/initdatabase").body().contains("E-mail sent"));
            // The identifier is the first run of non-space characters after identifier: in the
            // mail body.
            String id = find("identifier:\\s+(\\S+)", (String) AlertingIT.mails(1)[0].getContent());
            assertTrue(location(w.post("/config/configreceivedbinitwarn/ok", form("dbid", "DB8IT", "secureid", "wrong"))).endsWith("/config/initdatabase"));
            assertTrue(w.get("/config/initdatabase").body().contains("Provided ID is incorrect."));
            assertTrue(location(w.post("/config/configreceivedbinitwarn/ok", form("dbid", "DB8IT", "secureid", id))).endsWith("/config/dblist"));
            list = w.get("/config/dblist").body();
            assertTrue(list.contains("Database successfully initialized.") && list.contains("/rowaction/activate/DB8IT"), list);
            String tables = "select count(*) from information_schema.tables where table_schema='";
            // Initialisation must create as many tables in the second schema as the central schema
            // holds.
            assertEquals(count(tables + SCHEMA + "'"), count(tables + SCHEMA2 + "'"));
            // The new schema's own configdatabases must also hold a live row for ITDB.
            assertEquals(1, count("select count(*) from " + SCHEMA2 + ".configdatabases where dbid='ITDB' and deleted=0"));
            assertTrue(location(w.get("/config/dblist/rowaction/edit/DB8IT")).endsWith("/config/editdatabase"));
            assertTrue(w.get("/config/editdatabase").body().contains("value=\"" + SCHEMA2 + "\""));
            // newdb false makes the same form an update of DB8IT.
            f.put("newdb", "false");
            f.put("dbdescription", "second edited");
            w.post("/config/configreceivedatabase/save", f);
            assertTrue(w.get("/config/dblist").body().contains("second edited"));

            // Activated, then maintenance is started with ITDB as source and size 1000, then
            // inactivated again.
            w.get("/config/dblist/rowaction/activate/DB8IT");
            assertEquals(1, count("select count(*) from configdatabases where dbid='DB8IT' and dbstatus='ACTIVE'"));
            assertTrue(location(w.get("/config/dblist/rowaction/maintain/DB8IT")).endsWith("/config/maintaindatabase"));
            String maint = w.get("/config/maintaindatabase").body();
            assertTrue(maint.contains("Maintain Database DB8IT") && maint.contains("<option value=\"ITDB\""), maint);
            w.post("/config/configreceivedbmaintain/ok", form("target", "DB8IT", "source", "ITDB", "size", "1000"));
            assertTrue(w.get("/config/dblist").body().contains("Database maintenance started."));
            w.get("/config/dblist/rowaction/inactivate/DB8IT");
            assertEquals(1, count("select count(*) from configdatabases where dbid='DB8IT' and dbstatus='INACTIVE'"));

            // store type link: remove on the database list, add again through the store type choice
            String st = "select count(*) from configstoretypedblink where storetype='DEFAULT' and dbid='DB8IT' and deleted=0";
            // st counts live DEFAULT-to-DB8IT links; the remove must take it to 0 and the add back
            // to 1.
            String links = w.get("/config/dblink/dblist").body();
            assertTrue(links.contains("/config/dblink/dblist/rowaction/STORE/remove/DB8IT/DEFAULT"), links);
            w.get("/config/dblink/dblist/rowaction/STORE/remove/DB8IT/DEFAULT");
            assertEquals(0, count(st));
            assertTrue(w.get("/config/dblink/dblist/rowaction/STORE/add/DB8IT/dummy").body().contains("<option value=\"DEFAULT\">"));
            HttpResponse<String> r = w.post("/config/dblink/addsys/STORE/DB8IT", form("input", "DEFAULT"));
            // The add answers with an absolute Location containing the /pots context; cutting
            // through it turns e.g. .../pots/config/x into /config/x for base, and that get
            // redirects again to the link list.
            assertTrue(location(w.get(location(r).replaceFirst("^.*/pots/", "/"))).endsWith("/config/dblink/dblist"));
            assertEquals(1, count(st));

            // catcher link (a catcher system; the BUNCH itself is no CATCHER): add through the database choice, remove on the database list
            HttpResponse<String> c = w.post("/config/system/addedit/ok",
                    form("systype", "CATCHER", "sysname", "C8L", "description", "i8", "storetype", "DEFAULT", "dbid", "ITDB"));
            // Kept at once so the finally block deletes the catcher even if a later check fails.
            catcher = find("System ID</td><td>([^<]+)<", c.body());
            String ca = "select count(*) from configcatcherdblink where sysid='" + catcher + "' and dbid='DB8IT' and deleted=0";
            assertTrue(w.get("/config/dblink/syslist").body().contains("/rowaction/CATCHER/add/dummy/" + catcher));
            assertTrue(w.get("/config/dblink/dblist/rowaction/CATCHER/add/dummy/" + catcher).body().contains("<option value=\"DB8IT\">"));
            r = w.post("/config/dblink/adddb/CATCHER/" + catcher, form("input", "DB8IT"));
            assertTrue(location(w.get(location(r).replaceFirst("^.*/pots/", "/"))).endsWith("/config/dblink/syslist"));
            assertEquals(1, count(ca));
            w.get("/config/dblink/dblist");
            assertTrue(w.get("/config/dblink/dblist").body().contains("/rowaction/CATCHER/remove/DB8IT/" + catcher));
            assertTrue(location(w.get("/config/dblink/dblist/rowaction/CATCHER/remove/DB8IT/" + catcher)).endsWith("/config/dblink/dblist"));
            assertEquals(0, count(ca));
        } finally {
            // Cleanup order: the catcher, then DB8IT inactivated and deleted, then the mail
            // fixture.
            if (catcher != null) {
                w.get("/config/system/list");
                w.get("/config/system/rowaction/delete/SYSTEM/" + catcher);
            }
            w.get("/config/dblist/rowaction/inactivate/DB8IT");
            w.get("/config/dblist/rowaction/delete/DB8IT");
            AlertingIT.cleanUp();
        }
        // After cleanup the central setup must be unchanged: ITDB keeps its DEFAULT store link,
        // the BUNCH its catcher link, and ITDB stays the active CENTRAL database.
        assertFalse(w.get("/config/dblist").body().contains("<td>DB8IT</td>"));
        assertEquals(0, count("select count(*) from configstoretypedblink where dbid='DB8IT' and deleted=0"));
        assertEquals(1, count("select count(*) from configstoretypedblink where storetype='DEFAULT' and dbid='ITDB' and deleted=0"));
        assertEquals(1, count("select count(*) from configcatcherdblink where sysid='" + bunch + "' and dbid='ITDB' and deleted=0"));
        assertEquals(0, count("select count(*) from configsystems where sysname='C8L' and deleted=0"));
        assertEquals(1, count("select count(*) from configdatabases where dbid='ITDB' and dbusage='CENTRAL' and dbstatus='ACTIVE' and deleted=0"));
    }

    /**
     * Builds the full general-parameters form: six processor groups with sixteen name/value pairs
     * each, giving keys such as workerMaxthreads, where only worker gets KillThreadGraceMs 2000;
     * then the ball router maximum and repeat times are set, logsaverRepeatsecs from the argument.
     */
    static Map<String, String> params(int ballrouterMax, int logsaver) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String p : new String[] {"messageconverter", "ballrouter", "extpotrouter", "potconverter", "stamper", "worker"}) {
            Object[] v = {"Minthreads", 1, "Startthreads", 1, "Maxthreads", 10, "Sleepmicros", 1, "Minqueuelength", 10, "Maxqueuelength", 100,
                "RandomThreadMaxTries", 100, "RandomThreadWaitMs", 100, "RemoveThreadMaxTries", 100, "RemoveThreadWaitMs", 100,
                "RemoveThreadGraceMs", 500, "RemoveThreadShutdownMs", 500, "KillThreadMaxTries", 100, "KillThreadWaitMs", 500,
                "KillThreadGraceMs", p.equals("worker") ? 2000 : 500, "KillThreadShutdownMs", 500};
            // v alternates name and value, so the loop steps by two; for ballrouter the pair
            // Maxthreads,10 puts ballrouterMaxthreads=10.
            for (int i = 0; i < v.length; i += 2) {
                f.put(p + v[i], String.valueOf(v[i + 1]));
            }
        }
        // Replaces the 10 set in the loop; a LinkedHashMap put on an existing key keeps its
        // position.
        f.put("ballrouterMaxthreads", String.valueOf(ballrouterMax));
        f.putAll(form("workerLockwaittime", "100", "expectedeventRepeatsecs", "1", "queuewatcherRepeatsecs", "60", "healthcheck0Repeatsecs", "121",
                "healthcheck1Repeatsecs", "1202", "logsaverRepeatsecs", String.valueOf(logsaver), "syspingRepeatsecs", "3605"));
        return f;
    }

    /**
     * Saves ballrouter max 7 and logsaver 9, reads them back from the form and configgeneral,
     * checks that a minimum of 0 threads is refused, and finally saves 10 and 10 and deletes the
     * PROCESSOR and SCHEDULER rows.
     */
    @Test
    void generalParametersSavedReadBackAndChecked() throws Exception {
        ItSupport w = admin();
        assertTrue(location(w.get("/config/param")).endsWith("/config/param/input"));
        assertTrue(w.get("/config/param/input").body().contains("name=\"messageconverterMinthreads\""));
        try {
            // The input form is posted after visiting /config/param, which redirects to it.
            w.get("/config/param");
            assertTrue(location(w.post("/config/genparinput/ok", params(7, 9))).endsWith("/config/param"));
            w.get("/config/param");
            String page = w.get("/config/param/input").body();
            assertTrue(page.contains("name=\"ballrouterMaxthreads\" size=\"10\" value=\"7\"")
                    && page.contains("name=\"logsaverRepeatsecs\" size=\"10\" value=\"9\""), page);
            // The ball router maximum is stored for systype BUNCH under param2 CBALLROUTER and
            // param3 MAXTHREADS.
            assertEquals(1, count("select count(*) from configgeneral where systype='BUNCH' and param2='CBALLROUTER' and param3='MAXTHREADS' and value='7'"));

            w.get("/config/param");
            Map<String, String> bad = params(7, 9);
            // Only this field differs from the valid form, so the refusal comes from a minimum of
            // 0.
            bad.put("ballrouterMinthreads", "0");
            assertTrue(location(w.post("/config/genparinput/ok", bad)).endsWith("/config/param/input"));
            // The message is HTML-escaped, so > appears as &gt;.
            assertTrue(w.get("/config/param/input").body().contains("Ball Router: minimum threads must be &gt; 0."));
        } finally {
            w.get("/config/param");
            w.post("/config/genparinput/ok", params(10, 10));
            try (Connection c = db(); Statement s = c.createStatement()) {
                s.execute("delete from configgeneral where systype='BUNCH' and param1 in ('PROCESSOR','SCHEDULER')");
            }
        }
    }

    /**
     * An empty key gets its own message; any other key is refused, the page keeps showing the
     * trial, and nothing starting with the posted prefix is stored.
     */
    @Test
    void registrationShowsTheTrialAndRefusesEveryKey() throws Exception {
        ItSupport w = admin();
        assertTrue(w.get("/config/renewreg").body().contains("Trial version"));
        assertTrue(location(w.post("/config/renewreginput/ok", form("regkey", ""))).endsWith("/config/renewreg"));
        assertTrue(w.get("/config/renewreg").body().contains("New registration cannot be empty."));
        w.post("/config/renewreginput/ok", form("regkey", "I8-ANY-KEY-0123456789"));
        String page = w.get("/config/renewreg").body();
        assertTrue(page.contains("Registration key invalid.") && page.contains("Trial version"), page);
        assertEquals(0, count("select count(*) from configgeneral where param1='REGISTRATION' and value like 'I8-ANY%'"));
    }
}
