/*
 * Drives the alert screens of the running application over HTTP with one administrator session and
 * checks the mails a GreenMail SMTPS server on this machine receives. Before each test the mail
 * boxes are emptied and the server record I10MAIL is deleted, so each test makes its own. New
 * records follow a fixed order: the list's new link first, which redirects to the edit start page,
 * then the posted form, whose redirect location tells whether it was accepted. Static flags
 * remember whether the class itself created the targets ALERTTEST and SYSTEM, so cleanup deletes
 * only those. Some checks read the database directly.
 */
package sygr.pots.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Alerting: mail servers, alert targets and items, and the alert mail AlertFramework sends over SMTPS (user and password)
 * to a GreenMail server on 127.0.0.1, whose key pair the build made and the Tomcat JVM trusts.
 * Everything made here is deleted at the end, so no other test sends mail through it.
 */
class AlertingIT {

    /**
     * The port comes from the system property pots.smtpsport, default 18465; saveServer posts the
     * same number, so application and mail server agree.
     */
    static final int SMTPS = Integer.getInteger("pots.smtpsport", 18465);
    static GreenMail mail;
    static ItSupport w;
    static boolean ownAlerttest;
    static boolean ownSystem;

    @BeforeAll
    static void start() throws Exception {
        mail = new GreenMail(new ServerSetup(SMTPS, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
        // This is the account the server forms post; a record with another password fails at
        // login.
        mail.setUser("i10@localhost", "i10user", "i10pass");
        mail.start();
        // All tests share this one session w.
        w = ItSupport.admin();
    }

    @BeforeEach
    void purge() throws Exception {
        mail.purgeEmailFromAllMailboxes();
        w.get("/regioalert/serverlist/delete/I10MAIL"); // each test makes its own server; a new one under that name is refused
    }

    @AfterAll
    static void cleanUp() throws Exception {
        // The deletions run first, and the finally stops the mail server even if one of them
        // throws.
        try {
            w.get("/regioalert/serverlist/delete/I10MAIL");
            w.get("/regioalert/targetlist/delete/I10T");
            w.get("/regioalert/tgtitemlist/delete/SYSTEM/I10S");
            // ALERTTEST and SYSTEM may exist before the run; only targets this class created are
            // deleted.
            if (ownAlerttest) {
                w.get("/regioalert/targetlist/delete/ALERTTEST");
            }
            if (ownSystem) {
                w.get("/regioalert/targetlist/delete/SYSTEM");
            }
        } finally {
            mail.stop();
        }
    }

    /** Posts a form; gives where it redirects to. */
    static String post(String path, String... kv) throws Exception {
        Map<String, String> f = new LinkedHashMap<>();
        // kv holds names and values in turns; the LinkedHashMap keeps them in the order given, and
        // an odd count would fail on the last name.
        for (int i = 0; i < kv.length; i += 2) {
            f.put(kv[i], kv[i + 1]);
        }
        // Each form post answers with a redirect: to the list when accepted, back to the edit
        // start page when refused.
        return ItSupport.location(w.post(path, f));
    }

    static String page(String path) throws Exception {
        return w.get(path).body();
    }

    /**
     * Only name and password vary; every other field points at GreenMail and the account set up in
     * start.
     */
    static String saveServer(String name, String password) throws Exception {
        return post("/regioalert/servermaileditinput/ok", "name", name, "description", "GreenMail " + name, "hostname", "127.0.0.1",
                "port", String.valueOf(SMTPS), "user", "i10user", "password", password, "sender", "pots@i10.example",
                "subject", "I10 alert", "charset", "UTF-8");
    }

    static String newTarget(String name, String description) throws Exception {
        // The new link must redirect to the edit start page before the form is posted; dummy only
        // fills the path segment.
        assertTrue(ItSupport.location(w.get("/regioalert/targetlist/new/dummy")).endsWith("/regioalert/targeteditstart"));
        return post("/regioalert/targeteditinput/ok", "name", name, "description", description);
    }

    static String newItem(String target, String item, String type, String value) throws Exception {
        assertTrue(ItSupport.location(w.get("/regioalert/tgtitemlist/new/dummy/dummy")).endsWith("/regioalert/tgtitemeditstart"));
        return post("/regioalert/tgtitemeditinput/ok", "name", target, "itemname", item, "aitype", type, "value", value);
    }

    /**
     * Waits up to 15 seconds for count arrivals, then gives every message received since the last
     * purge, which may be more than count.
     */
    static MimeMessage[] mails(int count) throws Exception {
        assertTrue(mail.waitForIncomingEmail(15000, count), "no mail arrived");
        return mail.getReceivedMessages();
    }

    static String to(MimeMessage m) throws Exception {
        // The recipients print as a bracketed list, which the checks search by contains or compare
        // whole.
        return java.util.Arrays.toString(m.getRecipients(Message.RecipientType.TO));
    }

    @Test
    void mailServerAddEditDeleteSendsTheRegistrationEventMail() throws Exception {
        assertTrue(ItSupport.location(w.get("/regioalert/servers")).endsWith("/regioalert/serverliststart"));
        assertTrue(ItSupport.location(w.get("/regioalert/serverlistnavi/newmail")).endsWith("/regioalert/serverlist/newmail/dummy"));
        assertTrue(ItSupport.location(w.get("/regioalert/serverlist/newmail/dummy")).endsWith("/regioalert/servermaileditstart"));
        assertTrue(page("/regioalert/servermaileditstart").contains("name=\"hostname\""));
        // form checks: the name NEW, port 0
        assertTrue(saveServer("NEW", "i10pass").endsWith("/regioalert/servermaileditstart"));
        // The refused form lands on the edit start page, which shows the error text.
        assertTrue(page("/regioalert/servermaileditstart").contains("Error:"));
        assertTrue(post("/regioalert/servermaileditinput/ok", "name", "I10MAIL", "hostname", "127.0.0.1", "port", "0", "user", "u",
                "password", "p", "charset", "UTF-8").endsWith("/regioalert/servermaileditstart"));
        assertTrue(page("/regioalert/servermaileditstart").contains("Error:"));

        // Only this post creates I10MAIL, the earlier two having been refused.
        assertTrue(saveServer("I10MAIL", "i10pass").endsWith("/regioalert/serverliststart"));
        assertTrue(page("/regioalert/serverliststart").contains("GreenMail I10MAIL"));
        // The stored password row must be neither empty nor hold the plain password text.
        try (Connection c = ItSupport.db(); ResultSet rs = c.createStatement().executeQuery(
                "SELECT value FROM configgeneral WHERE systype='ALERT' AND param1='I10MAIL' AND param2='PASSWORD' AND deleted=false")) {
            assertTrue(rs.next());
            assertFalse(rs.getString(1).isEmpty() || rs.getString(1).contains("i10pass"), "password stored through formPass");
        }
        // saving sent sendInfo's mail through the new server
        MimeMessage m = mails(1)[0];
        // Saving the server sends a registration event mail through it, whose body carries the
        // trial state and the client address.
        assertEquals("INFO: REGISTRATION EVENT ALERTSERVERCHANGE", m.getSubject());
        assertEquals("[registration@licensing.example]", to(m));
        String text = (String) m.getContent();
        assertTrue(text.contains("Trial:true") && text.contains("IP:127.0.0.1"), text);

        // edit shows the stored values (the password read back) and saves
        assertTrue(ItSupport.location(w.get("/regioalert/serverlist/edit/I10MAIL")).endsWith("/regioalert/servermaileditstart"));
        String edit = page("/regioalert/servermaileditstart");
        // The edit page fills its inputs with the stored port and the decoded password.
        assertTrue(edit.contains("value=\"" + SMTPS + "\"") && edit.contains("value=\"i10pass\""), edit);
        assertTrue(post("/regioalert/servermaileditinput/ok", "name", "I10MAIL", "description", "edited", "hostname", "127.0.0.1",
                "port", String.valueOf(SMTPS), "user", "i10user", "password", "i10pass", "charset", "UTF-8")
                .endsWith("/regioalert/serverliststart"));
        assertTrue(page("/regioalert/serverliststart").contains("<td>edited</td>"));
        // The edit sends a second event mail, so two have arrived since the purge.
        assertEquals(2, mails(2).length);
        // a new server under an existing name is refused, the existing one stays as it is
        assertTrue(ItSupport.location(w.get("/regioalert/serverlist/newmail/dummy")).endsWith("/regioalert/servermaileditstart"));
        // A new record under the existing name is refused with its own message, and the list still
        // shows the edited description.
        assertTrue(saveServer("I10MAIL", "other").endsWith("/regioalert/servermaileditstart"));
        assertTrue(page("/regioalert/servermaileditstart").contains("Server with this name already exists"));
        assertTrue(page("/regioalert/serverliststart").contains("<td>edited</td>"));

        // Deleting redirects to the list, which no longer names the server.
        assertTrue(ItSupport.location(w.get("/regioalert/serverlist/delete/I10MAIL")).endsWith("/regioalert/serverliststart"));
        assertFalse(page("/regioalert/serverliststart").contains("I10MAIL"));
    }

    @Test
    void targetsAndItemsWithTheirFormChecks() throws Exception {
        assertTrue(ItSupport.location(w.get("/regioalert/targetlistnavi/new")).endsWith("/regioalert/targetlist/new/dummy"));
        // NEW is refused as a target name, as it is for servers.
        assertTrue(newTarget("NEW", "x").endsWith("/regioalert/targeteditstart"));
        assertTrue(page("/regioalert/targeteditstart").contains("Error:"));
        assertTrue(newTarget("I10T", "i10 target").endsWith("/regioalert/targetliststart"));
        // A second target under an existing name is sent back to the edit page.
        assertTrue(newTarget("I10T", "again").endsWith("/regioalert/targeteditstart"), "duplicate target");
        assertTrue(ItSupport.location(w.get("/regioalert/targetlist/edit/I10T")).endsWith("/regioalert/targeteditstart"));
        assertTrue(post("/regioalert/targeteditinput/ok", "name", "I10T", "description", "i10 edited").endsWith("/regioalert/targetliststart"));
        assertTrue(page("/regioalert/targetliststart").contains("<td>i10 edited</td>"));

        // An item without a value is refused, and the edit page offers the existing targets as
        // options.
        assertTrue(newItem("I10T", "I10A", "MAIL", "").endsWith("/regioalert/tgtitemeditstart"), "no value");
        assertTrue(page("/regioalert/tgtitemeditstart").contains("<option value=\"I10T\""));
        // A TARGET item must name a target that exists.
        assertTrue(newItem("I10T", "I10A", "TARGET", "I10NONE").endsWith("/regioalert/tgtitemeditstart"), "unknown target");
        assertTrue(page("/regioalert/tgtitemeditstart").contains("Error:"));
        assertTrue(newItem("I10T", "I10A", "MAIL", "a@i10.example").endsWith("/regioalert/tgtitemliststart"));
        assertTrue(newItem("I10T", "I10B", "MAIL", "b@i10.example").endsWith("/regioalert/tgtitemliststart"));
        // An item name already used under the same target is refused, so its value never reaches
        // the list.
        assertTrue(newItem("I10T", "I10A", "MAIL", "c@i10.example").endsWith("/regioalert/tgtitemeditstart"), "duplicate item");
        assertTrue(ItSupport.location(w.get("/regioalert/tgtitemlist/edit/I10T/I10A")).endsWith("/regioalert/tgtitemeditstart"));
        assertTrue(post("/regioalert/tgtitemeditinput/ok", "name", "I10T", "itemname", "I10A", "aitype", "MAIL", "value", "a2@i10.example")
                .endsWith("/regioalert/tgtitemliststart"));
        // Sets the item list filter to target I10T with the other fields empty; the redirect is
        // not checked.
        post("/regioalert/alerttgtitemlistselform/ok", "name", "I10T", "itemname", "", "aitype", "", "value", "");
        String list = page("/regioalert/tgtitemliststart");
        assertTrue(list.contains("a2@i10.example") && list.contains("b@i10.example") && !list.contains("c@i10.example"), list);

        assertTrue(ItSupport.location(w.get("/regioalert/tgtitemlist/delete/I10T/I10B")).endsWith("/regioalert/tgtitemliststart"));
        assertFalse(page("/regioalert/tgtitemliststart").contains("b@i10.example"));
        // deleting the target deletes its items
        assertTrue(ItSupport.location(w.get("/regioalert/targetlist/delete/I10T")).endsWith("/regioalert/targetliststart"));
        assertFalse(page("/regioalert/targetliststart").contains("I10T"));
        assertFalse(page("/regioalert/tgtitemliststart").contains("a2@i10.example"));
    }

    @Test
    void alertsArriveAsMailAndAFailedSendIsLogged() throws Exception {
        // The result is not checked; the call only opens the edit page for the form posted next.
        w.get("/regioalert/serverlist/newmail/dummy");
        assertTrue(saveServer("I10MAIL", "i10pass").endsWith("/regioalert/serverliststart"));
        // Waits for the event mail of this save and clears it, so the counts below see alert mails
        // only.
        mails(1);
        mail.purgeEmailFromAllMailboxes();
        // If the target already exists, creating it is refused and the flag stays false.
        ownAlerttest = newTarget("ALERTTEST", "i10 test alerts").endsWith("/regioalert/targetliststart");
        ownSystem = newTarget("SYSTEM", "technical alerts").endsWith("/regioalert/targetliststart");
        assertTrue(newItem("ALERTTEST", "I10M", "MAIL", "ops@i10.example").endsWith("/regioalert/tgtitemliststart"));
        // This TARGET item makes alerts for ALERTTEST also reach SYSTEM's recipients.
        assertTrue(newItem("ALERTTEST", "I10SYS", "TARGET", "SYSTEM").endsWith("/regioalert/tgtitemliststart"));
        assertTrue(newItem("SYSTEM", "I10S", "MAIL", "tech@i10.example").endsWith("/regioalert/tgtitemliststart"));

        // the alert test of the server list: a BUSINESS alert to target ALERTTEST, whose TARGET item adds SYSTEM's recipients
        assertTrue(ItSupport.location(w.get("/regioalert/serverlistnavi/test")).endsWith("/regioalert/serverliststart"));
        // Two arrivals are awaited for the one test alert, and the first is examined.
        MimeMessage m = mails(2)[0];
        assertEquals("INFO: Server test", m.getSubject());
        String to = to(m);
        assertTrue(to.contains("ops@i10.example") && to.contains("tech@i10.example"), to);
        assertEquals("pots@i10.example", m.getFrom()[0].toString());
        String text = (String) m.getContent();
        // The body starts with the test text and names the severity and the sending method's path.
        assertTrue(text.startsWith("Server connection successfully tested") && text.contains("Severity: INFO")
                && text.contains("/AlertUtil/sendTestMessage"), text);

        // a TECHNICAL alert (the identifier mailed before a database initialisation) goes to target SYSTEM only
        mail.purgeEmailFromAllMailboxes();
        // The post redirects to the database initialisation page; the mail arrives separately.
        assertTrue(post("/config/configreceivedbinitwarn/send", "dbid", "ITDB").endsWith("/config/initdatabase"));
        m = mails(1)[0];
        assertEquals("INFO: Identifier for database initialization", m.getSubject());
        // Only SYSTEM's recipient gets it, not ALERTTEST's.
        assertEquals("[tech@i10.example]", to(m));

        // a server that refuses the login: saving and the alert test still answer, the failure goes to the system log
        mail.purgeEmailFromAllMailboxes();
        assertTrue(ItSupport.location(w.get("/regioalert/serverlist/edit/I10MAIL")).endsWith("/regioalert/servermaileditstart"));
        assertTrue(saveServer("I10MAIL", "wrong").endsWith("/regioalert/serverliststart"));
        assertTrue(ItSupport.location(w.get("/regioalert/serverlistnavi/test")).endsWith("/regioalert/serverliststart"));
        // Two seconds without any mail show that the send failed.
        assertFalse(mail.waitForIncomingEmail(2000, 1));
        boolean logged = false;
        // The log row may appear later, so the syslog is polled up to 60 times at 500 ms, about 30
        // seconds, for an ERROR row whose text starts with the failed alert.
        for (int i = 0; i < 60 && !logged; i++) {
            try (Connection c = ItSupport.db(); ResultSet rs = c.createStatement().executeQuery(
                    "SELECT COUNT(*) FROM syslog WHERE logger='ERROR' AND ltext LIKE 'Can not send alert mail INFO to ALERTTEST%'")) {
                logged = rs.next() && rs.getInt(1) > 0;
            }
            if (!logged) {
                Thread.sleep(500);
            }
        }
        // Fails only after all 60 polls found no such row.
        assertTrue(logged, "failed send logged");
    }
}
