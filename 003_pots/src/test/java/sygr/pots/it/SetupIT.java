package sygr.pots.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The first-run path as a user meets it, over HTTP against the war deployed in Tomcat by the build
 * (a fresh copy, not configured), with MariaDB schema potsit behind it: setup of a new BUNCH, log in, error pages
 * and the example plugins.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SetupIT {

    static final String BASE = System.getProperty("pots.url", "http://localhost:18080/pots");
    static final String PLUGINJAR = System.getProperty("pots.pluginjar", "solbero-1.0-SNAPSHOT.jar");
    static final HttpClient HTTP = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    static HttpResponse<String> get(String path) throws Exception {
        return HTTP.send(HttpRequest.newBuilder(URI.create(BASE + path)).GET().build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> post(String path, Map<String, String> form) throws Exception {
        String body = form.entrySet().stream()
                .map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
        return HTTP.send(HttpRequest.newBuilder(URI.create(BASE + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> post(String path, String type, String body, String auth) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(BASE + path)).header("Content-Type", type)
                .POST(HttpRequest.BodyPublishers.ofString(body));
        if (auth != null) {
            b.header("Authorization", auth);
        }
        return HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    static String location(HttpResponse<String> r) {
        return r.headers().firstValue("Location").orElse("").replaceFirst(";jsessionid=.*", "");
    }

    static Map<String, String> bunchForm(String sysid, String pw1, String pw2, String sysname) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("sysid", sysid);
        f.put("sysname", sysname);
        f.put("sysdescription", "integration test");
        f.put("regkey", "");
        f.put("adminpw1", pw1);
        f.put("adminpw2", pw2);
        f.put("dbtype", "SQLM");
        f.put("dbname", "ITDB");
        f.put("dbdescription", "central");
        f.put("dbserver", "127.0.0.1:3306");
        f.put("dbschema", "potsit");
        f.put("dbuser", "potstest");
        f.put("dbpassword", "potstest");
        f.put("dbconnstr", "");
        f.put("dbdriver", "com.mysql.cj.jdbc.Driver");
        f.put("dbprefix", "jdbc:mysql://");
        f.put("setupdb", "true");
        return f;
    }

    @Test
    @Order(1)
    void setupOfANewBunchWithItsFormErrors() throws Exception {
        assertTrue(location(get("/")).endsWith("/setup/startinitial"));
        assertTrue(get("/setup/startinitial").body().contains("/setup/basicinput/bunch"));
        Matcher m = Pattern.compile("name=\"sysid\"[^>]*value=\"([^\"]+)\"").matcher(get("/setup/basicinput/bunch").body());
        assertTrue(m.find());
        String sysid = m.group(1);

        HttpResponse<String> r = post("/setup/receivebasicinput/ok", bunchForm(sysid, "pw1", "pw2", "ItBunch"));
        assertTrue(location(r).endsWith("/setup/basicinput/bunch"));
        assertTrue(get("/setup/basicinput/bunch").body().contains("Admin password fields are different!"));
        post("/setup/receivebasicinput/ok", bunchForm(sysid, "pw1", "pw1", ""));
        assertTrue(get("/setup/basicinput/bunch").body().contains("System name cannot be empty!"));

        r = post("/setup/receivebasicinput/ok", bunchForm(sysid, "itpass", "itpass", "ItBunch"));
        assertTrue(location(r).endsWith("/setup/finalscreen"), location(r));
        String fin = get("/setup/finalscreen").body();
        assertTrue(fin.contains(sysid) && fin.contains("BUNCH"));
        assertTrue(location(get("/")).endsWith("/login"));
        assertTrue(location(get("/setup/startinitial")).endsWith("/error"));
    }

    @Test
    @Order(2)
    void logInAsAdmin() throws Exception {
        assertEquals(200, get("/login").statusCode());
        HttpResponse<String> r = post("/login/ok", Map.of("username", "admin", "password", "wrong"));
        assertTrue(location(r).endsWith("/login"));
        assertTrue(get("/login").body().contains("User Name or Password incorrect"));

        r = post("/login/ok", Map.of("username", "admin", "password", "itpass"));
        assertTrue(location(r).endsWith("/bunch/homepage"), location(r));
        String home = get("/bunch/homepage").body();
        assertTrue(home.contains("Bunch Home") && home.contains("/regiohome/configuration") && home.contains("/reporterhome/masterdata"));
        assertTrue(get("/misc/about").body().contains("231011"));

        get("/login");  // logs out
        assertTrue(location(get("/bunch/homepage")).endsWith("/login"));
    }

    @Test
    @Order(3)
    void errorPagesShow() throws Exception {
        assertTrue(get("/error").body().contains("Error"));
        HttpResponse<String> r = get("/no/such/page");
        assertEquals(404, r.statusCode());
        assertTrue(r.body().contains("Page not available"));
    }

    /** The example plugins of 001_solbero, loaded by ExternalClassUtil from the jar in WEB-INF/lib. */
    @Test
    @Order(4)
    void examplePluginsFromWebInfLib() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/potsit", "potstest", "potstest");
             Statement st = c.createStatement()) {
            st.executeUpdate("INSERT INTO plugin VALUES ('TEST05IN','solbero.Test05MessageConverter','" + PLUGINJAR + "','PUMSGCONV',0,0,0),"
                    + "('TEST05OUT','solbero.Test05OutputConverter','" + PLUGINJAR + "','PUOUTSYNC',0,0,0)");
            st.executeUpdate("INSERT INTO msgconv SELECT sysid, 'TEST05IN', 0, 0 FROM configsystems");
        }
        post("/services/Rest/imsg/", "application/json", "{\"sendersysid\":\"IT\",\"msgtype\":\"NEWREGIO\",\"params\":{}}", null);
        HttpResponse<String> r = post("/services/Rest/raw/sync/TEST05IN/TEST05OUT", "text/plain", "hello raw",
                "Basic " + Base64.getEncoder().encodeToString("admin:itpass".getBytes(StandardCharsets.UTF_8)));
        assertEquals(200, r.statusCode());
        assertEquals("Result of RAW processing, input text was: hello raw", r.body().trim());
    }
}
