/*
 * Walks the application's first run end to end through HTTP calls on one shared client, in a fixed
 * method order. Setup stores the admin password that the login and plugin tests then use. It also
 * ends the setup path: afterwards the setup start page answers with an error. Each step is checked
 * mostly by redirect target and page text, and the plugin step also writes rows straight into the
 * database.
 */
package sygr.pots.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Map;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The first-run path as a user meets it, over HTTP against the war deployed in Tomcat by the build
 * (a fresh copy, not configured), with MariaDB schema potsit behind it: setup of a new BUNCH, log in, error pages
 * and the example plugins.
 */
@Order(1)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SetupIT extends ItSupport {

    /**
     * One static client serves all four tests, so whatever session state one test leaves behind is
     * seen by the next; the method order matters.
     */
    static final ItSupport web = new ItSupport();

    @Test
    @Order(1)
    void setupOfANewBunchWithItsFormErrors() throws Exception {
        // While the deployment is unconfigured, the root redirects into setup.
        assertTrue(location(web.get("/")).endsWith("/setup/startinitial"));
        assertTrue(web.get("/setup/startinitial").body().contains("/setup/basicinput/bunch"));
        // The form must send back the system id the setup page offered.
        String sysid = web.offeredSysid();
        assertTrue(sysid != null);

        // Mismatched passwords send the user back to the form with a message.
        HttpResponse<String> r = web.post("/setup/receivebasicinput/ok", bunchForm(sysid, "pw1", "pw2", "ItBunch"));
        assertTrue(location(r).endsWith("/setup/basicinput/bunch"));
        assertTrue(web.get("/setup/basicinput/bunch").body().contains("Admin password fields are different!"));
        // The redirect is not checked here, only the message shown on the form afterwards.
        web.post("/setup/receivebasicinput/ok", bunchForm(sysid, "pw1", "pw1", ""));
        assertTrue(web.get("/setup/basicinput/bunch").body().contains("System name cannot be empty!"));

        r = web.post("/setup/receivebasicinput/ok", bunchForm(sysid, ADMINPW, ADMINPW, "ItBunch"));
        assertTrue(location(r).endsWith("/setup/finalscreen"), location(r));
        String fin = web.get("/setup/finalscreen").body();
        assertTrue(fin.contains(sysid) && fin.contains("BUNCH"));
        // After a successful setup the root leads to login and setup can't be started again.
        assertTrue(location(web.get("/")).endsWith("/login"));
        assertTrue(location(web.get("/setup/startinitial")).endsWith("/error"));
    }

    @Test
    @Order(2)
    void logInAsAdmin() throws Exception {
        assertEquals(200, web.get("/login").statusCode());
        // A wrong password redirects back to the login page with a message.
        HttpResponse<String> r = web.post("/login/ok", Map.of("username", "admin", "password", "wrong"));
        assertTrue(location(r).endsWith("/login"));
        assertTrue(web.get("/login").body().contains("User Name or Password incorrect"));

        r = web.post("/login/ok", Map.of("username", "admin", "password", ADMINPW));
        assertTrue(location(r).endsWith("/bunch/homepage"), location(r));
        String home = web.get("/bunch/homepage").body();
        assertTrue(home.contains("Bunch Home") && home.contains("/regiohome/configuration") && home.contains("/reporterhome/masterdata"));
        assertTrue(web.get("/misc/about").body().contains("231011"));

        // the session cookie goes only with requests from the program's own pages, not with another site's links or images
        assertTrue(new ItSupport().get("/login").headers().firstValue("Set-Cookie").orElse("").contains("SameSite=Strict"));
        web.get("/login");  // logs out
        // Once logged out, a protected page redirects to login.
        assertTrue(location(web.get("/bunch/homepage")).endsWith("/login"));
    }

    @Test
    @Order(3)
    void errorPagesShow() throws Exception {
        assertTrue(web.get("/error").body().contains("Error"));
        HttpResponse<String> r = web.get("/no/such/page");
        // An unknown path answers 404 with the application's own page.
        assertEquals(404, r.statusCode());
        assertTrue(r.body().contains("Page not available"));
    }

    /** The example plugins of 001_solbero, loaded by ExternalClassUtil from the jar in WEB-INF/lib. */
    @Test
    @Order(4)
    void examplePluginsFromWebInfLib() throws Exception {
        try (Connection c = db();
             Statement st = c.createStatement()) {
            // Registers both plugin classes from the jar, then links the input converter to every
            // row of configsystems.
            st.executeUpdate("INSERT INTO plugin VALUES ('TEST05IN','solbero.Test05MessageConverter','" + PLUGINJAR + "','PUMSGCONV',0,0,0),"
                    + "('TEST05OUT','solbero.Test05OutputConverter','" + PLUGINJAR + "','PUOUTSYNC',0,0,0)");
            st.executeUpdate("INSERT INTO msgconv SELECT sysid, 'TEST05IN', 0, 0 FROM configsystems");
        }
        web.post("/services/Rest/imsg/", "application/json", "{\"sendersysid\":\"IT\",\"msgtype\":\"NEWREGIO\",\"params\":{}}", null);
        // The raw sync path names the input plugin and then the output plugin, and the call
        // carries basic credentials for admin.
        HttpResponse<String> r = web.post("/services/Rest/raw/sync/TEST05IN/TEST05OUT", "text/plain", "hello raw",
                basic("admin", ADMINPW));
        assertEquals(200, r.statusCode());
        assertEquals("Result of RAW processing, input text was: hello raw", r.body().trim());
    }
}
