/*
 * Gives the integration tests HTTP and JDBC helpers. Each instance wraps one HttpClient with a
 * cookie store, so a login holds only for that instance; static helpers build form maps, read
 * redirect targets and run SQL on the central schema, each opening and closing its own connection.
 * login sends the initial BUNCH setup when the root page redirects to it, then posts the
 * credentials.
 */
package sygr.pots.it;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * An HTTP client of its own (own cookies, so its own session) against the war that the build deploys in Tomcat,
 * and the BUNCH that SetupIT sets up on schema pots.schema (set up here when a test class runs alone).
 */
class ItSupport {

    /**
     * Each default applies unless the matching system property is set.
     */
    static final String BASE = System.getProperty("pots.url", "http://localhost:18080/pots");
    static final String PLUGINJAR = System.getProperty("pots.pluginjar", "solbero-1.0-SNAPSHOT.jar");
    static final String SCHEMA = System.getProperty("pots.schema", "potsit");
    /**
     * Used both for the BUNCH setup and for admin login, so the two always agree.
     */
    static final String ADMINPW = "itpass";

    /**
     * HttpClient does not follow redirects by default, which is why tests read Location headers
     * themselves.
     */
    final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    final String base;

    ItSupport() {
        this(BASE);
    }

    /** A client of another program, such as the several systems' ones. */
    ItSupport(String base) {
        this.base = base;
    }

    HttpResponse<String> get(String path) throws Exception {
        // The path is appended to base as is, so it starts with a slash.
        return http.send(HttpRequest.newBuilder(URI.create(base + path)).GET().build(), HttpResponse.BodyHandlers.ofString());
    }

    HttpResponse<String> post(String path, Map<String, String> form) throws Exception {
        // Encodes keys and values as UTF-8 form fields and joins them in map order.
        String body = form.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
        return post(path, "application/x-www-form-urlencoded", body, null);
    }

    HttpResponse<String> post(String path, String type, String body, String auth) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", type)
                .POST(HttpRequest.BodyPublishers.ofString(body));
        if (auth != null) {
            b.header("Authorization", auth);
        }
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    static String location(HttpResponse<String> r) {
        // Empty when there is no Location header; drops a jsessionid path parameter and all after
        // it, so /pots/config/param;jsessionid=AB12 becomes /pots/config/param.
        return r.headers().firstValue("Location").orElse("").replaceFirst(";jsessionid=.*", "");
    }

    static String basic(String user, String password) {
        return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    static Connection db() throws Exception {
        // Each call opens a new connection that the caller must close.
        return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + SCHEMA, "potstest", "potstest");
    }

    static Map<String, String> form(String... kv) {
        Map<String, String> f = new LinkedHashMap<>();
        // Takes arguments as key, value pairs; a trailing key without a value is ignored, so
        // form("a", "1", "b") gives {a=1}.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            f.put(kv[i], kv[i + 1]);
        }
        return f;
    }

    /**
     * Runs the statements in order on one connection; a failing one throws and the rest are not
     * run.
     */
    static void sql(String... statements) throws Exception {
        try (Connection c = db(); Statement st = c.createStatement()) {
            for (String s : statements) {
                st.executeUpdate(s);
            }
        }
    }

    static int count(String query) throws Exception {
        try (Connection c = db(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(query)) {
            // The query must return a row, as count(*) does; the first column is read as an int.
            rs.next();
            return rs.getInt(1);
        }
    }

    /** The first column of the first row, null when there is none. */
    static String one(String query) throws Exception {
        try (Connection c = db(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(query)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** The first column of every row. */
    static List<String> rows(String query) throws Exception {
        List<String> l = new ArrayList<>();
        try (Connection c = db(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(query)) {
            while (rs.next()) {
                l.add(rs.getString(1));
            }
        }
        return l;
    }

    /**
     * Form for the initial BUNCH setup on central database ITDB in SCHEMA, with an empty
     * registration key and database setup turned on.
     */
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
        f.put("dbschema", SCHEMA);
        f.put("dbuser", "potstest");
        f.put("dbpassword", "potstest");
        f.put("dbconnstr", "");
        f.put("dbdriver", "com.mysql.cj.jdbc.Driver");
        f.put("dbprefix", "jdbc:mysql://");
        f.put("setupdb", "true");
        return f;
    }

    /** The sysid that the setup page offers. */
    String offeredSysid() throws Exception {
        Matcher m = Pattern.compile("name=\"sysid\"[^>]*value=\"([^\"]+)\"").matcher(get("/setup/basicinput/bunch").body());
        return m.find() ? m.group(1) : null;
    }

    /** A new session logged in with user and password; the BUNCH is set up first if the program is not configured yet. */
    static ItSupport login(String user, String password) throws Exception {
        ItSupport w = new ItSupport();
        // Only an unconfigured program redirects the root to the initial setup; the BUNCH is then
        // made with ADMINPW, so admin can log in next.
        if (location(w.get("/")).endsWith("/setup/startinitial")) {
            w.post("/setup/receivebasicinput/ok", bunchForm(w.offeredSysid(), ADMINPW, ADMINPW, "ItBunch"));
        }
        w.post("/login/ok", Map.of("username", user, "password", password));
        return w;
    }

    static ItSupport admin() throws Exception {
        return login("admin", ADMINPW);
    }
}
