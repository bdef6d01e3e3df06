/*
 * Sends messages to the REST intake as a dedicated user, then polls database rows to observe the
 * server's asynchronous work: pots created, balls linked, the rule's counter updated, errors and
 * log lines written. The before-all step builds the master data through the admin pages, following
 * each redirect. It adds the example plugins by SQL only when they are missing, sends a reload,
 * and posts log flags. The after-all step deletes by SQL and posts empty log flags. The random tag
 * R goes into every match value and raw body, so this run's rows can be found. Tests run in order,
 * and the last one clears the pots and balls the earlier ones made.
 */
package sygr.pots.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Message processing end to end on the BUNCH: REST intake, converter, routers, PotConverter, Stamper,
 * Worker and an internal rule, the example plugins, headertest and the scheduler's watchers.
 * The flow's master data (pot type I13P, ball type I13B, their links, internal rule I13R that counts the balls in
 * POFX:cnt and copies the ball's prop0 to POFX:last, role I13ROLE, user i13user) is made through the pages as a user
 * makes it and removed with SQL at the end; test pots and balls carry the POTSTESTCLEANUP markers in prop9 and are
 * removed by that message at the end.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MessageFlowIT extends ItSupport {

    /**
     * Credentials of the user created in flowMasterData. They only work after that step has run.
     */
    static final String AUTH = basic("i13user", "i13pw");
    /**
     * The first six characters of a random UUID string, for example "3f2a9c". They make the LIKE
     * filters and match values unique to this run.
     */
    static final String R = UUID.randomUUID().toString().substring(0, 6);
    /**
     * Requests go to this prefix plus the mode (async or sync) plus the converter name.
     */
    static final String TXT = "/services/Rest/txt/";
    static ItSupport admin;
    /**
     * True only when this run inserted plugin rows, so that teardown deletes only what this run
     * added.
     */
    static boolean pluginsAdded;
    /**
     * The syslog checks filter on keytime >= start, so rows from earlier runs are not counted.
     */
    static long start;

    @BeforeAll
    static void flowMasterData() throws Exception {
        admin = admin();
        start = System.currentTimeMillis();
        // pot type with the attributes the rule uses, ball type, their links (the master-data pages, as in MasterDataIT)
        go("/reporter/mdptlistnavi/new");
        // The same field array is posted with editfixed and with the final ok, so the type form
        // carries identical values both times.
        String[] pt = {"id", "", "type", "I13P", "description", "I13", "matchkey0", "K13"};
        submit("/reporter/mdpteditinput/editfixed", pt);
        // Adds cnt=0 and an empty last under the root. These are the two fixed attributes the rule
        // reads and writes.
        submit("/reporter/attreditform/newsub");
        submit("/reporter/attreditform/ok", "name", "cnt", "value", "0");
        submit("/reporter/attreditform/newsame", "name", "cnt", "value", "0");
        submit("/reporter/attreditform/ok", "name", "last", "value", "");
        go("/reporter/attreditnavi/ok");
        // submit() follows the redirects, so the check looks for the success message on the page
        // finally shown.
        assertTrue(submit("/reporter/mdpteditinput/ok", pt).contains("Pot Type saved successfully"));
        go("/reporter/mdbtlistnavi/new");
        assertTrue(submit("/reporter/mdbteditinput/ok", "id", "", "type", "I13B", "description", "I13", "matchkey", "K13").contains("saved successfully"));
        go("/reporter/mdpslistnavi/new");
        assertTrue(submit("/reporter/mdpseditinput/ok", "pottype", "I13P", "storetype", "DEFAULT").contains("saved successfully"));
        go("/reporter/mdbplistnavi/new");
        assertTrue(submit("/reporter/mdbpeditinput/ok", "balltype", "I13B", "pottype", "I13P").contains("saved successfully"));

        // the rule with its variables and step (the rule pages, as in RulesIT)
        go("/reporter/rulemainlistnavi/new");
        // An internal rule for I13P pots and I13B balls used SINGLE. The ext fields are left
        // empty.
        String[] rule = {"ruleid", "I13R", "description", "I13 counter", "ruletype", "INT", "pottype", "I13P", "balltype", "I13B",
                "ballusage", "SINGLE", "proctype", "0", "extclass", "", "extmethod", ""};
        submit("/reporter/rulemaineditinput/editruledetail", rule);
        // Each pair maps a variable name to a path: the pot's fixed cnt and last, and the ball's
        // prop0.
        for (String[] v : new String[][] {{"CNT", "POFX:cnt"}, {"LAST", "POFX:last"}, {"BP0", "BALL:prop0"}}) {
            go("/reporter/ruledetailnavi/newvariable");
            submit("/reporter/rulevariableeditinput/ok", "name", v[0], "path", v[1]);
        }
        go("/reporter/ruledetailnavi/newstep");
        // One step whose constraint is always true, with two LET assignments joined by [AND]. Each
        // SINGLE ball adds 1 to cnt and copies its prop0 into last. Example: balls with prop0
        // "one" and then "two" leave "2/two".
        submit("/reporter/rulestepeditinput/ok", "label", "START", "sconstraint", "true", "actiontype", "LET", "saction", "CNT=CNT+1[AND]LAST=BP0",
                "nexttruelabel", "", "nextfalselabel", "");
        go("/reporter/ruledetailnavi/ok");
        assertTrue(submit("/reporter/rulemaineditinput/ok", rule).contains("Rule Saved"));

        // role with send rights, user with password and that role (the user pages, as in UsersRolesIT)
        go("/regiouser/rolelistnavi/new");
        // The role may only send I13P pots and I13B balls.
        assertTrue(submit("/regiouser/roleeditinput/ok", "rolename", "I13ROLE", "description", "I13 sender", "reportpot", "", "reportball", "",
                "sendpot", "I13P", "sendball", "I13B", "maintainpt", "", "maintainbt", "").contains("Role saved successfully"));
        go("/regiouser/userlistnavi/new");
        String[] user = {"username", "i13user", "password", "i13pw", "password2", "i13pw", "_changepw", "on", "firstname", "I", "lastname", "13"};
        // userroles keeps the user form and opens role assignment. addrole and getdone return to
        // it before ok saves the user.
        submit("/regiouser/usereditmaininput/userroles", user);
        submit("/regiouser/usereditaddroleinput/addrole", "rolename", "I13ROLE");
        go("/regiouser/usereditaddroleinput/getdone");
        assertTrue(submit("/regiouser/usereditmaininput/ok", user).contains("User saved successfully"));
        try (Connection c = db(); Statement st = c.createStatement()) {
            // MySQL's INSERT IGNORE skips plugins that already exist and does not count them, so
            // the result is above 0 only when this run added at least one.
            pluginsAdded = st.executeUpdate("INSERT IGNORE INTO plugin VALUES ('TEST05IN','solbero.Test05MessageConverter','" + PLUGINJAR
                    + "','PUMSGCONV',0,0,0),('TEST05OUT','solbero.Test05OutputConverter','" + PLUGINJAR + "','PUOUTSYNC',0,0,0)") > 0;
            if (pluginsAdded) {
                // Registers the TEST05IN converter for every configured system.
                st.executeUpdate("INSERT IGNORE INTO msgconv SELECT sysid, 'TEST05IN', 0, 0 FROM configsystems");
                // Sends the NEWREGIO internal message (see reload) after the plugin rows change.
                reload();
            }
        }
        // Turns on the logging whose syslog rows the later tests wait for.
        admin.post("/regio/logflagsedit/ok", Map.of("logmin", "true", "logrest", "true", "logwatchrun", "true", "logrulex", "true"));
    }

    @AfterAll
    static void removeMasterData() throws Exception {
        admin.post("/regio/logflagsedit/ok", Map.of());
        // History rows are removed by a join to the balls before the balls themselves. The last
        // two statements remove this run's message rows by the R tag.
        sql("DELETE h FROM messagehistory h JOIN ball b ON b.messageid=h.id WHERE b.balltype='I13B'", "DELETE FROM ball WHERE balltype='I13B'",
                "DELETE FROM pottype WHERE pottype='I13P'", "DELETE FROM balltype WHERE balltype='I13B'",
                "DELETE FROM pottypestoretypelink WHERE pottype='I13P'", "DELETE FROM balltypepottypelink WHERE balltype='I13B'",
                "DELETE FROM rulemain WHERE ruleid='I13R'", "DELETE FROM rulevariables WHERE ruleid='I13R'",
                "DELETE FROM rulesteps WHERE ruleid='I13R'", "DELETE FROM ballpotrulelink WHERE ruleid='I13R'",
                "DELETE FROM role WHERE rolename='I13ROLE'", "DELETE FROM user WHERE username='i13user'",
                "DELETE FROM userrole WHERE username='i13user'", "DELETE FROM auditlog WHERE key0 IN ('I13P','I13B','I13R','I13ROLE','i13user')",
                "DELETE FROM regevent WHERE objectid='I13OBJ'",
                "DELETE FROM messagehistory WHERE content LIKE '%" + R + "%'", "DELETE FROM messageerror WHERE content LIKE '%" + R + "%'");
        if (pluginsAdded) {
            sql("DELETE FROM plugin WHERE pluginid IN ('TEST05IN','TEST05OUT')", "DELETE FROM msgconv WHERE pluginid='TEST05IN'");
        }
        reload();
    }

    static void reload() throws Exception {
        // Posts an internal NEWREGIO message from sender IT, with no authorization header
        // argument.
        admin.post("/services/Rest/imsg/", "application/json", "{\"sendersysid\":\"IT\",\"msgtype\":\"NEWREGIO\",\"params\":{}}", null);
    }

    /** The page at the end of the redirects, followed as a browser follows them. */
    static String browse(HttpResponse<String> r) throws Exception {
        // Keeps requesting while the status is 3xx, cutting the target down to the part after the
        // first "/pots". For example, ".../pots/reporter/x" becomes "/reporter/x".
        for (; r.statusCode() / 100 == 3; r = admin.get(location(r).replaceFirst("^.*?/pots", ""))) { }
        return r.body();
    }

    static String go(String path) throws Exception {
        return browse(admin.get(path));
    }

    /** Posts a form of key, value pairs as the browser does. */
    static String submit(String path, String... kv) throws Exception {
        return browse(admin.post(path, form(kv)));
    }

    /** The first column of the first row of the query, "" when there is none yet, polled until it fits (at most secs). */
    static String poll(String query, String expected, int secs) throws Exception {
        // Starts as "", so a query that returns no row gives "".
        String v = "";
        // The deadline uses 1000L so the arithmetic is done in long. The query always runs once
        // more before the deadline check, so the last value read is what gets returned.
        for (long end = System.currentTimeMillis() + secs * 1000L; ; Thread.sleep(300)) {
            try (Connection c = db(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(query)) {
                v = rs.next() ? rs.getString(1) : "";
            }
            // Stops on an exact match, on any non-empty value when expected is null, or at the
            // deadline. On the deadline path the caller's assert reports the actual value.
            if (v.equals(expected) || (expected == null && !v.isEmpty()) || System.currentTimeMillis() > end) {
                return v;
            }
        }
    }

    static boolean exists(String fromWhere, int secs) throws Exception {
        // IF turns the count into "yes" or "no" so that poll can compare it with a string.
        return poll("SELECT IF(COUNT(*)>0,'yes','no') FROM " + fromWhere, "yes", secs).equals("yes");
    }

    /** Rule counter and last copied value of the I13P pot with match value mv, "-" while there is no such pot. */
    static String counter(String mv, String expected) throws Exception {
        // Waits up to 20 seconds for the pot to appear. If it never does, fixed stays "" and the
        // result is "-".
        String fixed = poll("SELECT fixed FROM pot WHERE pottype='I13P' AND matchval0='" + mv + "'", null, 20);
        if (expected != null) {
            // Given an expected state, re-reads every 300 ms with one-second polls for up to 20
            // seconds, until the rule's result arrives.
            for (long end = System.currentTimeMillis() + 20000; !state(fixed).equals(expected) && System.currentTimeMillis() < end; Thread.sleep(300)) {
                fixed = poll("SELECT fixed FROM pot WHERE pottype='I13P' AND matchval0='" + mv + "'", null, 1);
            }
        }
        return state(fixed);
    }

    static String state(String fixed) {
        // Both values are read from the stored fixed JSON. Example: cnt with value "2" and last
        // with value "two" give "2/two", and a missing node gives "-".
        Matcher c = Pattern.compile("\"cnt\":\\{\"value\":\"([^\"]*)\"").matcher(fixed);
        Matcher l = Pattern.compile("\"last\":\\{\"value\":\"([^\"]*)\"").matcher(fixed);
        return c.find() && l.find() ? c.group(1) + "/" + l.group(1) : "-";
    }

    static String creator(String type, String mk, String mv) {
        // The pot message: type, first match key and value, and the prop9 marker that the cleanup
        // message looks for.
        return "{\"type\":\"" + type + "\",\"matchkey0\":\"" + mk + "\",\"matchval0\":\"" + mv + "\",\"prop9\":\"POTSTESTOBJECTP\"}";
    }

    static String updater(String type, String mk, String mv, String usage, String prop0) {
        // The ball message: its type, the match key and value of the pot to find, its usage, and
        // prop0, which the rule copies.
        return "{\"type\":\"" + type + "\",\"matchkey\":\"" + mk + "\",\"matchval\":\"" + mv + "\",\"usage\":\"" + usage
                + "\",\"prop0\":\"" + prop0 + "\",\"prop9\":\"POTSTESTOBJECTB\"}";
    }

    HttpResponse<String> send(String mode, String body) throws Exception {
        // Posts JSON to the text intake with the given mode and the default converter, authorized
        // as i13user.
        return admin.post(TXT + mode + "/default", "application/json", body, AUTH);
    }

    @Test
    @Order(1)
    void asyncCreatorThenTwoUpdatersRunTheRule() throws Exception {
        // async answers 202 at once, so every result after it is polled.
        HttpResponse<String> r = send("async", creator("I13P", "K13", "A" + R));
        assertEquals(202, r.statusCode());
        assertTrue(r.body().contains("Message received"));
        // A new pot starts with cnt 0 and an empty last.
        assertEquals("0/", counter("A" + R, null));
        assertEquals("1", poll("SELECT COUNT(*) FROM messagehistory WHERE content LIKE '%matchval0\":\"A" + R + "%'", "1", 20));
        // No momenthistory row is expected for this creator message.
        assertEquals("0", poll("SELECT COUNT(*) FROM momenthistory WHERE content LIKE '%A" + R + "%'", "0", 20));

        // Each SINGLE ball runs the rule once, and the two balls leave two links on the pot.
        send("async", updater("I13B", "K13", "A" + R, "SINGLE", "one"));
        assertEquals("1/one", counter("A" + R, "1/one"));
        send("async", updater("I13B", "K13", "A" + R, "SINGLE", "two"));
        assertEquals("2/two", counter("A" + R, "2/two"));
        assertEquals("2", poll("SELECT COUNT(*) FROM potballink l JOIN pot p ON p.id=l.potid WHERE p.matchval0='A" + R + "'", "2", 20));
    }

    @Test
    @Order(2)
    void syncAnswersTheSyncResult() throws Exception {
        // sync answers 200 with a JSON body that carries the message id and an empty pots list.
        HttpResponse<String> r = send("sync", creator("I13P", "K13", "S" + R));
        assertEquals(200, r.statusCode());
        assertTrue(r.body().contains("\"messageid\"") && r.body().contains("\"pots\":[]"), r.body());
        assertEquals("0/", counter("S" + R, null));
        assertEquals(200, send("sync", updater("I13B", "K13", "S" + R, "SINGLE", "sync")).statusCode());
        assertEquals("1/sync", counter("S" + R, "1/sync"));
    }

    @Test
    @Order(3)
    void xmlCreatorAndUpdater() throws Exception {
        // The same creator and updater as XML, under Creator and Updater root elements.
        assertEquals(202, admin.post(TXT + "async/default", "application/xml", "<Creator><type>I13P</type><matchkey0>K13</matchkey0><matchval0>X"
                + R + "</matchval0><prop9>POTSTESTOBJECTP</prop9></Creator>", AUTH).statusCode());
        assertEquals("0/", counter("X" + R, null));
        admin.post(TXT + "async/default", "application/xml", "<Updater><type>I13B</type><matchkey>K13</matchkey><matchval>X" + R
                + "</matchval><usage>SINGLE</usage><prop0>xml</prop0><prop9>POTSTESTOBJECTB</prop9></Updater>", AUTH);
        assertEquals("1/xml", counter("X" + R, "1/xml"));
    }

    @Test
    @Order(4)
    void refusedAndUnreadableMessagesEndWhereTheCodeSendsThem() throws Exception {
        // A wrong password and a missing header are both refused with 401.
        assertEquals(401, admin.post(TXT + "async/default", "application/json", creator("I13P", "K13", "W" + R), basic("i13user", "wrong")).statusCode());
        assertEquals(401, admin.post(TXT + "sync/default", "application/json", creator("I13P", "K13", "W" + R), null).statusCode());
        // A TP0 creator sent by i13user is accepted with 202 but ends as an error row with this
        // text.
        assertEquals(202, send("async", creator("TP0", "MK", "N" + R)).statusCode());
        assertEquals("No ExternalPot or Ball was created (nothing useful found in the message)",
                poll("SELECT error FROM messageerror WHERE content LIKE '%N" + R + "%'", null, 20));
        // Text that is no message is still accepted asynchronously and stored in the message
        // history.
        assertEquals(202, send("async", "not a message " + R).statusCode());
        assertEquals("1", poll("SELECT COUNT(*) FROM messagehistory WHERE content='not a message " + R + "'", "1", 20));
        // A sync answer for unreadable text is still 200, with empty pots and balls lists.
        HttpResponse<String> r = send("sync", "not a message either " + R);
        assertEquals(200, r.statusCode());
        assertTrue(r.body().contains("\"pots\":[],\"balls\":[]"), r.body());
        // One second is enough here: the earlier polls already waited, so any such pot would exist
        // by now.
        assertEquals("0", poll("SELECT COUNT(*) FROM pot WHERE matchval0 IN ('W" + R + "','N" + R + "')", "0", 1));
    }

    /** SINGLE selects the pot of the ball's match value; MULTI the pots of its multimatch list, in one work item. */
    @Test
    @Order(5)
    void singleAndMultiPotSelection() throws Exception {
        send("async", creator("I13P", "K13", "M1" + R));
        send("async", creator("I13P", "K13", "M2" + R));
        assertEquals("0/", counter("M1" + R, null));
        assertEquals("0/", counter("M2" + R, null));
        send("async", updater("I13B", "K13", "M1" + R, "SINGLE", "single"));
        assertEquals("1/single", counter("M1" + R, "1/single"));
        assertEquals("0/", counter("M2" + R, null));

        // A MULTI ball carries no match of its own, only the mm list of key and value pairs, and
        // it is linked to every pot found.
        send("async", "{\"type\":\"I13B\",\"usage\":\"MULTI\",\"prop9\":\"POTSTESTOBJECTB\",\"multimatch\":{\"mm\":[{\"matchkey\":\"K13\",\"matchval\":\"M1"
                + R + "\"},{\"matchkey\":\"K13\",\"matchval\":\"M2" + R + "\"}]}}");
        String links = "SELECT COUNT(*) FROM potballink l JOIN pot p ON p.id=l.potid WHERE p.matchval0='";
        // M2 gets its first link here, and M1 its second, after the SINGLE ball.
        assertEquals("1", poll(links + "M2" + R + "'", "1", 20));
        assertEquals("2", poll(links + "M1" + R + "'", "2", 20));
        // the internal rule is for SINGLE balls: the multi ball links both pots and leaves them as they are
        assertEquals("1/single", counter("M1" + R, null));
        // M2 was untouched by the MULTI ball, so one SINGLE ball makes it 1/after.
        send("async", updater("I13B", "K13", "M2" + R, "SINGLE", "after"));
        assertEquals("1/after", counter("M2" + R, "1/after"));

        // a multimatch entry also finds the pots of its extra match code (its key marked for POTSTESTCLEANUP)
        send("async", "{\"type\":\"I13P\",\"matchkey0\":\"K13\",\"matchval0\":\"E1" + R + "\",\"prop9\":\"POTSTESTOBJECTP\","
                + "\"extramatches\":[{\"matchkey\":\"POTSTESTOBJECTPEK\",\"matchval\":\"X" + R + "\"}]}");
        // The pot is found through its extra match as well as its main one.
        assertEquals("0/", counter("E1" + R, null));
        // The multimatch entry names only the extra key, and it still links the E1 pot.
        send("async", "{\"type\":\"I13B\",\"usage\":\"MULTI\",\"prop9\":\"POTSTESTOBJECTB\",\"multimatch\":{\"mm\":[{\"matchkey\":\"POTSTESTOBJECTPEK\",\"matchval\":\"X"
                + R + "\"}]}}");
        assertEquals("1", poll(links + "E1" + R + "'", "1", 20));
    }

    @Test
    @Order(6)
    void rawMessageThroughTheExamplePlugins() throws Exception {
        // The raw path names the input and output converters. The plugins answer with text that
        // includes the input.
        HttpResponse<String> r = admin.post("/services/Rest/raw/sync/TEST05IN/TEST05OUT", "text/plain", "raw " + R, AUTH);
        assertEquals(200, r.statusCode());
        assertEquals("Result of RAW processing, input text was: raw " + R, r.body().trim());
        // The default input converter with TEST05OUT is refused with 400.
        assertEquals(400, admin.post("/services/Rest/raw/sync/default/TEST05OUT", "text/plain", "raw", AUTH).statusCode());
        assertEquals(401, admin.post("/services/Rest/raw/sync/TEST05IN/TEST05OUT", "text/plain", "raw", basic("i13user", "wrong")).statusCode());
    }

    @Test
    @Order(7)
    void headertestLogsHeadersAndUser() throws Exception {
        // A GET with a body and a custom header, sent through a new ItSupport instance's client.
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(BASE + "/services/Rest/headertest")).header("X-I13", R)
                .method("GET", HttpRequest.BodyPublishers.ofString("x"));
        ItSupport rest = new ItSupport();
        HttpResponse<String> r = rest.http.send(b.header("Authorization", AUTH).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, r.statusCode());
        assertEquals("OK, see log", r.body());
        // The header name is logged in lower case with the value R.
        assertEquals("x-i13: " + R, poll("SELECT ltext FROM syslog WHERE ltext='x-i13: " + R + "'", null, 20));
        // The authenticated user is logged too, counting only rows written since start.
        assertTrue(exists("syslog WHERE ltext='User: i13user' AND keytime>=" + start, 20));
        b = HttpRequest.newBuilder(URI.create(BASE + "/services/Rest/headertest")).method("GET", HttpRequest.BodyPublishers.ofString("x"));
        assertEquals(401, rest.http.send(b.header("Authorization", basic("i13user", "wrong")).build(), HttpResponse.BodyHandlers.ofString()).statusCode());
    }

    @Test
    @Order(8)
    void registeredEventFallsDueAndUpdatesThePot() throws Exception {
        // The event's due time is one second in the past, so it falls due at once. Its other
        // column values are taken as they are.
        send("async", creator("I13P", "K13", "E" + R));
        assertEquals("0/", counter("E" + R, null));
        sql("INSERT INTO regevent VALUES (" + (System.currentTimeMillis() - 1000) + ",'I13OBJ','I13EVT','i13user','I13B','K13','E" + R
                + "',0,'',0,0,0,0,'','',0,0)");
        // The event row is consumed, and the pot's counter rises to 1 with last left empty.
        assertEquals("0", poll("SELECT COUNT(*) FROM regevent WHERE objectid='I13OBJ'", "0", 20));
        assertEquals("1/", counter("E" + R, "1/"));
    }

    @Test
    @Order(9)
    void externalRuleWithoutItsPluginLogsTheError() throws Exception {
        // TP0 messages are sent as admin here, not as i13user.
        String auth = basic("admin", ADMINPW);
        admin.post(TXT + "async/default", "application/json", creator("TP0", "MK", "T" + R), auth);
        // The pot id is read so the log line can be matched to this pot.
        String potid = poll("SELECT id FROM pot WHERE pottype='TP0' AND matchval0='T" + R + "'", null, 20);
        admin.post(TXT + "async/default", "application/json", updater("TP0", "MK", "T" + R, "SINGLE", "ext"), auth);
        // The log line names this pot, the missing class STRESSRULE, and RuleExternalUtil.setRule.
        assertTrue(poll("SELECT ltext FROM syslog WHERE ltext LIKE '%" + potid + "%' AND ltext LIKE '%ERROR: external plugin class STRESSRULE is not available.'",
                null, 20).contains("RuleExternalUtil.setRule"));
        // Even so, the ball is linked to the pot.
        assertEquals("1", poll("SELECT COUNT(*) FROM potballink l JOIN pot p ON p.id=l.potid WHERE p.matchval0='T" + R + "'", "1", 20));
    }

    /** LogWatcher saves the log buffer (the syslog rows read above); health checks and QueueWatcher run on their own. */
    @Test
    @Order(10)
    void watchersRun() throws Exception {
        // The common prefix of both queries, which differ only in the class suffix.
        String q = "syslog WHERE ltext='Starting scheduled work' AND keytime>=" + start + " AND class LIKE '%";
        // QueueWatcher is given up to 80 seconds and HealthWatcher up to 140.
        assertTrue(exists(q + "QueueWatcher'", 80));
        assertTrue(exists(q + "HealthWatcher'", 140));
    }

    @Test
    @Order(11)
    void potsTestCleanupRemovesTheTestPotsAndBalls() throws Exception {
        // Links of the test pots are removed by SQL before the cleanup message is sent.
        sql("DELETE l FROM potballink l JOIN pot p ON p.id=l.potid WHERE p.prop9='POTSTESTOBJECTP'");
        // The cleanup runs as a sync message whose whole body is the keyword, followed by checks
        // on pots, oripot rows and balls.
        assertEquals(200, send("sync", "POTSTESTCLEANUP").statusCode());
        assertEquals("0", poll("SELECT COUNT(*) FROM pot WHERE prop9='POTSTESTOBJECTP'", "0", 10));
        assertEquals("0", poll("SELECT COUNT(*) FROM oripot WHERE prop9='POTSTESTOBJECTP'", "0", 10));
        assertEquals("0", poll("SELECT COUNT(*) FROM ball WHERE prop9='POTSTESTOBJECTB'", "0", 10));
    }
}
