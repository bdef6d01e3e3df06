/*
 * Writes demo data straight through the program's EntityRepo once before the tests, then checks
 * what the reporting UI and the REST search and get calls return for it; the data is deleted by id
 * prefix after all tests. The data is two pots and two balls of types TP0 and TP1, three pot–ball
 * links, a role that reports TP0 only, and two users. Each UI check posts a selection form,
 * follows its redirect and reads the list page; the showballs and showpots detail clicks move
 * between the two lists through the links. Every selection filters on prop0 R14, so other rows in
 * the database don't enter the lists.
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import sygr.pots.app.model.form.SetupBasicInputForm;
import sygr.pots.app.model.master.Role;
import sygr.pots.app.model.master.User;
import sygr.pots.app.model.master.UserRole;
import sygr.pots.app.model.trans.PotBallLink;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.util.AttrUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.MasterDataAtUtil;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.Pot;

/**
 * Reporting: pots and balls of the demo types TP0 and TP1, saved through the program's own EntityRepo,
 * selected, listed and inspected in the UI and over REST, by admin, by a user whose role reports TP0 only
 * and by a user without report rights.
 */
class ReportingIT extends ItSupport {

    /**
     * Shared password of both test users, used for form login and for basic credentials.
     */
    static final String PW = "r14pass";
    /**
     * Together with TO, a window wide enough for any row created during the run.
     */
    static final String FROM = "2000-01-01 00:00:00";
    static final String TO = "2999-12-31 23:29:59";
    /**
     * Whether admin already had reporting rows in businessparam. If none existed, every such admin
     * row is removed afterwards; if some existed, all of them are kept.
     */
    static boolean adminPluginsBefore;

    @BeforeAll
    static void putPotsAndBallsInPlace() throws Exception {
        admin();  // sets the BUNCH up when this class runs alone
        try (Connection c = db(); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("SELECT count(*) FROM businessparam WHERE key0 = 'reporting' AND key2 = 'admin'")) {
            // COUNT always returns one row; the rs.next() check only guards the read.
            adminPluginsBefore = rs.next() && rs.getInt(1) > 0;
        }
        // The Ident, with its registration info and AttrUtil, is the context from which eru builds
        // a repository on the connection data of the test database given by the form below.
        ObjectMapper om = new ObjectMapper();
        om.registerModule(new JavaTimeModule());
        Ident ident = new Ident(om);
        ident.reg = MasterDataAtUtil.getRegInfo("", "localhost", null);
        ident.attrUtil = new AttrUtil(ident);
        SetupBasicInputForm bif = new SetupBasicInputForm();
        bif.setDbname("IT14");
        bif.setDbtype("SQLM");
        bif.setDbdriver("com.mysql.cj.jdbc.Driver");
        bif.setDbprefix("jdbc:mysql://");
        bif.setDbserver("127.0.0.1:3306");
        bif.setDbschema(SCHEMA);
        bif.setDbuser("potstest");
        bif.setDbpassword("potstest");
        EntityRepo er = ident.eru.getErFromBif(bif, true);
        // Each save must return true, or setup stops before any test runs.
        assertTrue(er.save(pot("R14P0", "TP0"), true));
        assertTrue(er.save(pot("R14P1", "TP1"), true));
        assertTrue(er.save(ball("R14B0", "TP0"), true));
        assertTrue(er.save(ball("R14B1", "TP1"), true));
        // R14P0 links to both balls, and R14B1 links to both pots; the REST checks for balls of a
        // pot and pots of a ball rely on exactly this.
        assertTrue(er.save(link("R14P0", "R14B0"), true));
        assertTrue(er.save(link("R14P0", "R14B1"), true));
        assertTrue(er.save(link("R14P1", "R14B1"), true));
        Role r = new Role();
        r.setRolename("R14TP0");
        r.setDescription("reports TP0 only");
        // The role limits both pot and ball reports to type TP0.
        r.setReportpot("TP0");
        r.setReportball("TP0");
        assertTrue(er.save(r, true));
        assertTrue(er.save(user("r14tp0", "R14TP0"), true));
        // The MONITOR role is expected to carry no report rights; the last test checks that it is
        // refused.
        assertTrue(er.save(user("r14none", "MONITOR"), true));
        // Releases the repository once setup is done.
        er.destroy();
    }

    /**
     * prop0 R14 is the value every selection filters on. The single fixed node holds id plus
     * "fixedvalue", for example R14P0fixedvalue, which the detail page and REST answers must
     * contain.
     */
    static Pot pot(String id, String type) {
        Pot p = new Pot();
        p.setId(id);
        p.setType(type);
        p.setMatchkey0("MK");
        p.setMatchval0(id + "V");
        p.setProp0("R14");
        Attr fixed = new Attr();
        Attr node = new Attr();
        node.setValue(id + "fixedvalue");
        fixed.getNodes().put("r14fixed", node);
        p.setFixed(fixed);
        p.setCreated(Instant.now());
        p.setModified(Instant.now());
        return p;
    }

    /**
     * Usage SINGLE matches the usagesingle filter. The attr node holds, for example,
     * R14B1attrvalue, and eventtime now lies inside the FROM–TO window.
     */
    static Ball ball(String id, String type) {
        Ball b = new Ball();
        b.setId(id);
        b.setType(type);
        b.setUsage("SINGLE");
        b.setMatchkey("MK");
        b.setMatchval(id + "V");
        b.setProp0("R14");
        Attr attr = new Attr();
        Attr node = new Attr();
        node.setValue(id + "attrvalue");
        attr.getNodes().put("r14attr", node);
        b.setAttr(attr);
        b.setCreated(Instant.now());
        b.setEventtime(Instant.now());
        return b;
    }

    static PotBallLink link(String potid, String ballid) {
        PotBallLink l = new PotBallLink();
        l.setPotid(potid);
        l.setBallid(ballid);
        return l;
    }

    /**
     * Each user gets exactly one role through a single UserRole entry with the same username.
     */
    static User user(String name, String role) {
        User u = new User();
        u.setUsername(name);
        u.setPassword(PW);
        u.setFirstname(name);
        u.setLastname("R14");
        UserRole ur = new UserRole();
        ur.setUsername(name);
        ur.setRolename(role);
        ArrayList<UserRole> urs = new ArrayList<>();
        urs.add(ur);
        u.setUserroles(urs);
        return u;
    }

    @AfterAll
    static void removeWhatWasPut() throws Exception {
        try (Connection c = db(); Statement st = c.createStatement()) {
            st.executeUpdate("DELETE FROM pot WHERE id LIKE 'R14%'");
            st.executeUpdate("DELETE FROM ball WHERE id LIKE 'R14%'");
            // Also clears matchcodes rows with R14 ids.
            st.executeUpdate("DELETE FROM matchcodes WHERE id LIKE 'R14%'");
            st.executeUpdate("DELETE FROM potballink WHERE potid LIKE 'R14%'");
            st.executeUpdate("DELETE FROM userrole WHERE username LIKE 'r14%'");
            st.executeUpdate("DELETE FROM user WHERE username LIKE 'r14%'");
            st.executeUpdate("DELETE FROM role WHERE rolename = 'R14TP0'");
            // AND binds tighter than OR, so the added clause reads (reporting AND admin) next to
            // (reporting AND r14%).
            st.executeUpdate("DELETE FROM businessparam WHERE key0 = 'reporting' AND key2 LIKE 'r14%'"
                    + (adminPluginsBefore ? "" : " OR key0 = 'reporting' AND key2 = 'admin'"));
        }
    }

    /**
     * The createdto bound is the one value tests vary: 2001-01-01 ends before every row, which
     * yields "No entries found."
     */
    static Map<String, String> potForm(String pottype, String createdto) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("storetype", "ANY");
        f.put("pottype", pottype);
        f.put("statusactive", "true");
        f.put("createdfrom", FROM);
        f.put("createdto", createdto);
        f.put("modifiedfrom", FROM);
        f.put("modifiedto", TO);
        f.put("prop0", "R14");
        f.put("plugin", "DEFAULT");
        return f;
    }

    static Map<String, String> ballForm(String balltype) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("storetype", "ANY");
        f.put("balltype", balltype);
        f.put("usagesingle", "true");
        f.put("createdfrom", FROM);
        f.put("createdto", TO);
        f.put("eventtimefrom", FROM);
        f.put("eventtimeto", TO);
        f.put("prop0", "R14");
        f.put("plugin", "DEFAULT");
        return f;
    }

    /** The list page after the selection form was posted. */
    static String potList(ItSupport w, Map<String, String> form) throws Exception {
        assertTrue(location(w.get("/reportinghome/pots")).endsWith("/reportingpot/startselect"));
        assertTrue(location(w.post("/reportingpot/doselection", form)).endsWith("/reportingpot/startpotlist"));
        return w.get("/reportingpot/startpotlist").body();
    }

    static String ballList(ItSupport w, Map<String, String> form) throws Exception {
        assertTrue(location(w.get("/reportinghome/balls")).endsWith("/reportingball/startselect"));
        assertTrue(location(w.post("/reportingball/doselection", form)).endsWith("/reportingball/startballlist"));
        return w.get("/reportingball/startballlist").body();
    }

    @Test
    void potsSelectedListedAndInspectedWithTheirBalls() throws Exception {
        ItSupport w = admin();
        String sel = w.get("/reportingpot/startselect").body();
        assertTrue(sel.contains("name=\"matchkey0\"") && sel.contains("name=\"createdto\"") && sel.contains("value=\"DEFAULT\""), sel);

        // An empty pot type lists both pots, while TP1 leaves R14P0 out.
        String list = potList(w, potForm("", TO));
        assertTrue(list.contains("/reportingpot/evalpotlist/DEFAULT/R14P0") && list.contains("R14P1"), list);
        assertFalse(potList(w, potForm("TP1", TO)).contains("R14P0"));
        assertTrue(potList(w, potForm("", "2001-01-01 00:00:00")).contains("No entries found."));

        assertTrue(location(w.get("/reportingpot/evalpotlist/DEFAULT/R14P0")).endsWith("/reportingpot/showdetails"));
        w.get("/reportingpot/detailclicks/mcopy/x");
        String detail = w.get("/reportingpot/showdetails").body();
        assertTrue(detail.contains("R14P0") && detail.contains("R14P0fixedvalue"), detail);

        // From R14P0's detail, showballs lists both of its linked balls.
        assertTrue(location(w.get("/reportingpot/detailclicks/showballs/x")).endsWith("/reportingball/startballlist"));
        String balls = w.get("/reportingball/startballlist").body();
        assertTrue(balls.contains("/reportingball/evalballlist/DEFAULT/R14B0") && balls.contains("R14B1"), balls);
        assertTrue(location(w.get("/reportingball/evalballlist/DEFAULT/R14B1")).endsWith("/reportingball/showdetails"));
        assertTrue(w.get("/reportingball/showdetails").body().contains("R14B1V"));
    }

    @Test
    void ballsSelectedListedAndInspectedWithTheirPots() throws Exception {
        ItSupport w = admin();
        assertTrue(w.get("/reportingball/startselect").body().contains("name=\"eventtimefrom\""));

        String list = ballList(w, ballForm("TP0"));
        // TP0 lists R14B0 but not the TP1 ball R14B1.
        assertTrue(list.contains("/reportingball/evalballlist/DEFAULT/R14B0") && !list.contains("R14B1"), list);

        assertTrue(location(w.get("/reportingball/evalballlist/DEFAULT/R14B0")).endsWith("/reportingball/showdetails"));
        w.get("/reportingball/detailclicks/trans/x");
        assertTrue(w.get("/reportingball/showdetails").body().contains("R14B0attrvalue"));

        // From R14B0, showpots lists only R14P0, the only pot linked to it.
        assertTrue(location(w.get("/reportingball/detailclicks/showpots/x")).endsWith("/reportingpot/startpotlist"));
        String pots = w.get("/reportingpot/startpotlist").body();
        assertTrue(pots.contains("/reportingpot/evalpotlist/DEFAULT/R14P0") && !pots.contains("R14P1"), pots);
    }

    @Test
    void restAnswersWhatTheUiLists() throws Exception {
        // No login here: every request carries admin's basic credentials.
        ItSupport w = new ItSupport();
        String admin = basic("admin", ADMINPW);
        HttpResponse<String> r = w.post("/services/Rest/searchpots", "application/json",
                "{\"storetype\":\"ANY\",\"statusactive\":true,\"prop0\":\"R14\",\"plugin\":\"DEFAULT\"}", admin);
        assertEquals(200, r.statusCode());
        assertTrue(r.body().contains("\"id\":\"R14P0\"") && r.body().contains("\"id\":\"R14P1\""), r.body());
        r = w.post("/services/Rest/searchballs", "application/json", "{\"storetype\":\"ANY\",\"balltype\":\"TP1\",\"usagesingle\":true,\"prop0\":\"R14\"}", admin);
        assertTrue(r.body().contains("\"id\":\"R14B1\"") && !r.body().contains("R14B0"), r.body());

        r = w.post("/services/Rest/getpot/DEFAULT/R14P0", "application/json", "", admin);
        assertTrue(r.statusCode() == 200 && r.body().contains("R14P0fixedvalue"), r.body());
        // Asking for a pot id that doesn't exist answers 404.
        assertEquals(404, w.post("/services/Rest/getpot/DEFAULT/R14NONE", "application/json", "", admin).statusCode());
        r = w.post("/services/Rest/getball/DEFAULT/R14B1", "application/json", "", admin);
        assertTrue(r.statusCode() == 200 && r.body().contains("R14B1attrvalue"), r.body());
        r = w.post("/services/Rest/getballsofpot/DEFAULT/R14P0", "application/json", "", admin);
        assertTrue(r.body().contains("\"id\":\"R14B0\"") && r.body().contains("\"id\":\"R14B1\""), r.body());
        r = w.post("/services/Rest/getpotsofball/DEFAULT/R14B1", "application/json", "", admin);
        assertTrue(r.body().contains("\"id\":\"R14P0\"") && r.body().contains("\"id\":\"R14P1\""), r.body());
    }

    @Test
    void reportRightsFilterTheTypesAndRefuseOthers() throws Exception {
        ItSupport w = login("r14tp0", PW);
        // The role filter applies even with an empty type field: only the TP0 pot shows.
        String pots = potList(w, potForm("", TO));
        assertTrue(pots.contains("R14P0") && !pots.contains("R14P1"), pots);
        w.get("/reportingpot/evalpotlist/DEFAULT/R14P0");
        w.get("/reportingpot/detailclicks/showballs/x");
        String balls = w.get("/reportingball/startballlist").body();
        // Although R14P0 links to both balls, only the TP0 ball R14B0 is listed for this user.
        assertTrue(balls.contains("R14B0") && !balls.contains("R14B1"), balls);

        String tp0 = basic("r14tp0", PW);
        HttpResponse<String> r = w.post("/services/Rest/searchballs", "application/json", "{\"storetype\":\"ANY\",\"usagesingle\":true,\"prop0\":\"R14\"}", tp0);
        assertTrue(r.body().contains("\"id\":\"R14B0\"") && !r.body().contains("R14B1"), r.body());
        // Asking for the TP1 pot, or for the pots of the TP1 ball, is refused with 401 rather than
        // filtered.
        assertEquals(401, w.post("/services/Rest/getpot/DEFAULT/R14P1", "application/json", "", tp0).statusCode());
        assertEquals(401, w.post("/services/Rest/getpotsofball/DEFAULT/R14B1", "application/json", "", tp0).statusCode());

        String none = basic("r14none", PW);
        w = new ItSupport();  // a session of its own: a logged-in session answers REST as its own user
        assertEquals(401, w.post("/services/Rest/searchpots", "application/json", "{\"storetype\":\"ANY\"}", none).statusCode());
        assertEquals(401, w.post("/services/Rest/getball/DEFAULT/R14B0", "application/json", "", none).statusCode());
        ItSupport n = login("r14none", PW);
        // The reporting UI sends a user without report rights back to the bunch homepage.
        assertTrue(location(n.get("/reportingpot/startselect")).endsWith("/bunch/homepage"));
    }
}
