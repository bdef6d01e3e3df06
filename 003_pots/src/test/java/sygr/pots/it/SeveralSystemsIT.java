/*
 * Takes three separately started programs through a REGIO setup and two joins, then sends data
 * through them. Static fields carry the system ids found by the first test into the second, and
 * the OrderAnnotation orderer fixes that order, so the second test cannot run alone. Database
 * checks go straight to the REGIO's schema through one, sql and await, and await polls because the
 * programs work in the background. Base URLs and the schema come from system properties, with
 * loopback defaults.
 */
package sygr.pots.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Several systems, each its own program (Tomcat, exploded copy, settings files) that the build starts on loopback:
 * a new REGIO (schema pots.regio.schema) adds a store type, a CATCHER and a STORE; the other two programs join;
 * a Creator and an Updater posted to the CATCHER reach the STORE over /services/Rest/imsg (TRANSFERPOT/TRANSFERBALL).
 * The store type and the catcher keep their data in the REGIO's central database.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SeveralSystemsIT {

    /**
     * Each base URL can be overridden by a system property.
     */
    static final String REGIO = System.getProperty("pots.regio.url", "http://localhost:18180/pots");
    static final String CATCHER = System.getProperty("pots.catcher.url", "http://localhost:18183/pots");
    static final String STORE = System.getProperty("pots.store.url", "http://localhost:18186/pots");
    static final String SCHEMA = System.getProperty("pots.regio.schema", "potsitregio");
    /**
     * The same admin password is used for all three programs.
     */
    static final String PW = "itpass15";

    /**
     * Set by the first test and read by the second; they stay null if the second runs alone.
     */
    static String regioId, catcherId, storeId;

    /**
     * Both password fields get PW, and dbschema points every setup and join at SCHEMA.
     */
    static Map<String, String> setupForm(String sysid, String name) {
        Map<String, String> f = ItSupport.bunchForm(sysid, PW, PW, name);
        f.put("dbschema", SCHEMA);
        return f;
    }

    /**
     * Opens a new connection on each call. Returns the first column of the first row, or null when
     * there is no row or that value is NULL.
     */
    static String one(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + SCHEMA, "potstest", "potstest");
             Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /**
     * The update count is ignored.
     */
    static void sql(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + SCHEMA, "potstest", "potstest");
             Statement st = c.createStatement()) {
            st.executeUpdate(sql);
        }
    }

    /** The first value of the query, waiting up to 30 s for a row: the systems work in the background. */
    static String await(String sql) throws Exception {
        // After the last of 60 tries it returns null, and callers then fail with their own
        // message.
        for (int i = 0; i < 60; i++) {
            String v = one(sql);
            if (v != null) {
                return v;
            }
            Thread.sleep(500);
        }
        return null;
    }

    /**
     * Builds the JSON by plain concatenation, so params must already be a JSON member list. For
     * example, imsg("X", "SYSPING", "") gives {"sendersysid":"X","msgtype":"SYSPING","params":{}}.
     */
    static String imsg(String sender, String type, String params) {
        return "{\"sendersysid\":\"" + sender + "\",\"msgtype\":\"" + type + "\",\"params\":{" + params + "}}";
    }

    @Test
    @Order(1)
    void aCatcherAndAStoreJoinTheRegio() throws Exception {
        ItSupport regio = new ItSupport(REGIO);
        assertTrue(ItSupport.location(regio.get("/")).endsWith("/setup/startinitial"));
        // Captures the value of the sysid input. [^>]* allows other attributes in between, but the
        // name must come before the value.
        Matcher m = Pattern.compile("name=\"sysid\"[^>]*value=\"([^\"]+)\"").matcher(regio.get("/setup/basicinput/regio").body());
        assertTrue(m.find());
        regioId = m.group(1);
        HttpResponse<String> r = regio.post("/setup/receivebasicinput/ok", setupForm(regioId, "ItRegio"));
        assertTrue(ItSupport.location(r).endsWith("/setup/finalscreen"), ItSupport.location(r));
        regio.post("/login/ok", Map.of("username", "admin", "password", PW));
        // Each row is systype, sysname, storetype and dbid. The STORE row names ST15, which the
        // first row creates, so the rows must stay in this order.
        for (String[] s : new String[][] {{"STORETYPE", "ST15", "ST15", "ITDB"}, {"CATCHER", "CA15", "", "ITDB"},
                {"STORE", "SO15", "ST15", ""}}) {
            regio.get("/config/system/new");
            regio.post("/config/system/addedit/ok", Map.of("systype", s[0], "sysid", "", "sysname", s[1], "storetype", s[2],
                    "description", "SeveralSystemsIT", "dbid", s[3], "url", "", "appname", ""));
        }
        assertEquals("ITDB", one("SELECT dbid FROM configstoretypedblink WHERE storetype='ST15'"));
        // The catcher is prepared in the REGIO as INACTIVE, and its id is found by name.
        catcherId = one("SELECT sysid FROM configsystems WHERE sysname='CA15' AND sysstatus='INACTIVE'");
        storeId = one("SELECT sysid FROM configsystems WHERE sysname='SO15' AND systype='STORE' AND storetype='ST15'");
        assertEquals("ITDB", one("SELECT dbid FROM configcatcherdblink WHERE sysid='" + catcherId + "'"));

        ItSupport catcher = new ItSupport(CATCHER);
        assertTrue(ItSupport.location(catcher.get("/")).endsWith("/setup/startinitial"));
        catcher.get("/setup/basicinput/join");
        // Joining with an unknown id sends the form back with a message.
        r = catcher.post("/setup/receivebasicinput/ok", setupForm("NO-SUCH-SYSTEM", ""));
        assertTrue(ItSupport.location(r).endsWith("/setup/basicinput/join"));
        assertTrue(catcher.get("/setup/basicinput/join").body().contains("For this ID no INACTIVE system is prepared in Regio!"));
        r = catcher.post("/setup/receivebasicinput/ok", setupForm(catcherId, ""));
        assertTrue(ItSupport.location(r).endsWith("/setup/finalscreen"), ItSupport.location(r));
        String fin = catcher.get("/setup/finalscreen").body();
        assertTrue(fin.contains(catcherId) && fin.contains("CATCHER") && fin.contains("ACTIVE"));

        ItSupport store = new ItSupport(STORE);
        store.get("/setup/basicinput/join");
        store.post("/setup/receivebasicinput/ok", setupForm(catcherId, ""));  // taken: no longer INACTIVE
        assertTrue(store.get("/setup/basicinput/join").body().contains("For this ID no INACTIVE system is prepared in Regio!"));
        // The store joins with its own prepared id.
        r = store.post("/setup/receivebasicinput/ok", setupForm(storeId, ""));
        assertTrue(ItSupport.location(r).endsWith("/setup/finalscreen"), ItSupport.location(r));

        assertEquals("ACTIVE", one("SELECT sysstatus FROM configsystems WHERE sysid='" + catcherId + "'"));
        assertEquals("ACTIVE", one("SELECT sysstatus FROM configsystems WHERE sysid='" + storeId + "'"));
        assertEquals(STORE.replaceFirst("/pots$", ""), one("SELECT url FROM configsysparams WHERE sysid='" + storeId + "'"));
        // internal messages: a known sender is served (a diagnostics report), an unknown one is refused
        r = catcher.post("/services/Rest/imsgdiag/", "application/json", "{\"sysid\":\"" + regioId + "\"}", null);
        // The diagnostics call answers 202 with a body starting with "{".
        assertEquals(202, r.statusCode());
        assertTrue(r.body().startsWith("{"), r.body());
        assertEquals(400, catcher.post("/services/Rest/imsg/", "application/json", imsg("NOBODY", "RELOADCONFIG", ""), null).statusCode());
        // SYSPING answers Pong even from the unknown sender that RELOADCONFIG refuses.
        assertEquals("Pong", store.post("/services/Rest/imsg/", "application/json", imsg("NOBODY", "SYSPING", ""), null).body());
        // each joined program announced itself ACTIVE (SYSSTATUS_CHANGED); the REGIO kept the version it started with
        assertEquals(one("SELECT version FROM configsystems WHERE sysid='" + regioId + "'"),
                one("SELECT version FROM configsystems WHERE sysid='" + catcherId + "'"));
    }

    @Test
    @Order(2)
    void aCreatorAndAnUpdaterCrossFromTheCatcherToTheStore() throws Exception {
        ItSupport catcher = new ItSupport(CATCHER);
        // Links pot type TP0 to store type ST15 in the central schema. The catcher and the store
        // are then told to reload as messages from the REGIO.
        sql("INSERT INTO pottypestoretypelink VALUES ('TP0','ST15',0,0)");
        for (String base : new String[] {CATCHER, STORE}) {
            assertEquals(202, new ItSupport(base).post("/services/Rest/imsg/", "application/json",
                    imsg(regioId, "RELOADCONFIG", "\"CONFIGCHANGEPTSTLINK\":\"\""), null).statusCode());
        }
        String auth = ItSupport.basic("admin", PW);
        // The creator sends a TP0 pot keyed by matchkey0/matchval0. Being async, it answers 202
        // and the result is awaited below.
        HttpResponse<String> r = catcher.post("/services/Rest/txt/async/default", "application/json",
                "{\"type\":\"TP0\",\"matchkey0\":\"MK\",\"matchval0\":\"IT15POT\"}", auth);
        assertEquals(202, r.statusCode(), r.body());  // the admin password saved by the join holds (SYSSTATUS_CHANGED NEWSYSTEM)
        // The pot must appear tagged with the catcher as its source.
        String potid = await("SELECT id FROM pot WHERE matchval0='IT15POT' AND sourcesysid='" + catcherId + "'");
        assertTrue(potid != null, "the pot did not reach the store");
        // No external pot row is expected at all.
        assertEquals(null, one("SELECT id FROM externalpot"));

        // The updater uses matchkey/matchval without the 0 and usage SINGLE to find the same pot.
        r = catcher.post("/services/Rest/txt/async/default", "application/json",
                "{\"type\":\"TP0\",\"matchkey\":\"MK\",\"matchval\":\"IT15POT\",\"usage\":\"SINGLE\"}", auth);
        assertEquals(202, r.statusCode());
        // Waits until a ball is linked to that pot.
        String ballid = await("SELECT ballid FROM potballink WHERE potid='" + potid + "'");
        assertTrue(ballid != null, "the ball was not stamped onto the pot");
        // The ball's source system is the catcher.
        assertEquals(catcherId, one("SELECT sourcesysid FROM ball WHERE id='" + ballid + "'"));
    }
}
