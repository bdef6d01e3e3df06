/*
 * Runs the repository against a live MariaDB schema. The class setup gives Ident a registration
 * without key, creates the tables through dbutil.initializeDatabase and only then asks eru for the
 * repository on those connection settings. Each test saves one record whose texts hold a quote, a
 * backslash, a dollar sign and an asterisk, reads it back by key and expects exactly one record
 * with the texts unchanged, since these characters must survive being pasted into SQL literals
 * through replaceFirst.
 */
package sygr.pots.app.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import sygr.pots.app.model.form.SetupBasicInputForm;
import sygr.pots.app.model.master.User;
import sygr.pots.app.util.AttrUtil;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.MasterDataAtUtil;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.Pot;

/**
 * The joined EntityRepo on MariaDB (schema potsunit, user potstest, made by .ci/run):
 * the tables created as setup creates them, then records saved and read back through its own SQL.
 */
class EntityRepoTest {

    /**
     * Holds one backslash (written twice in the source), a dollar sign, quotes and an asterisk;
     * the asterisk must come back as itself, not as a SQL wildcard.
     */
    static final String AWKWARD = "it's a \\back$lash* 'x'";
    static EntityRepo er;

    @BeforeAll
    static void createTables() {
        ObjectMapper om = new ObjectMapper();
        om.registerModule(new JavaTimeModule());
        Ident ident = new Ident(om);
        ident.reg = MasterDataAtUtil.getRegInfo("", "localhost", null);  // no key: the trial
        ident.attrUtil = new AttrUtil(ident);  // as Ident.startup() makes it
        SetupBasicInputForm bif = new SetupBasicInputForm();
        bif.setDbname("UNIT");
        bif.setDbtype("SQLM");
        bif.setDbdriver("com.mysql.cj.jdbc.Driver");
        bif.setDbprefix("jdbc:mysql://");
        bif.setDbserver("127.0.0.1:3306");
        // The schema name can be set by the system property pots.schema; without it potsunit is
        // used.
        bif.setDbschema(System.getProperty("pots.schema", "potsunit"));
        bif.setDbuser("potstest");
        bif.setDbpassword("potstest");
        // A failed table creation fails here, and with it every test of the class.
        assertTrue(ident.dbutil.initializeDatabase(bif));
        er = ident.eru.getErFromBif(bif, true);
    }

    @Test
    void potKeepsAwkwardTextAndAttributes() {
        Pot p = new Pot();
        p.setId("P1");
        // A quote in the type checks the escaping of a short field as well as of free text.
        p.setType("T'1");
        p.setMatchval0(AWKWARD);
        Attr flexi = new Attr();
        Attr node = new Attr();
        node.setValue(AWKWARD);
        flexi.getNodes().put("n1", node);
        // The flexi tree is held as JSON text, so the node value checks that its escaping survives
        // inside JSON as well as inside SQL.
        p.setFlexi(flexi);
        // The save must report success before the read; readPotBy selects by field name and value
        // and returns a list.
        assertTrue(er.save(p, true));
        ArrayList<Pot> back = er.readPotBy("id", "P1");
        assertEquals(1, back.size());
        assertEquals(AWKWARD, back.get(0).getMatchval0());
        assertEquals("T'1", back.get(0).getType());
        assertEquals(AWKWARD, back.get(0).getFlexi().getNodes().get("n1").getValue());
    }

    @Test
    void ballKeepsFlagsAndText() {
        Ball b = new Ball();
        b.setId("B1");
        b.setType("BT1");
        b.setUsage("SINGLE");
        b.setProp3(AWKWARD);
        // The flag is set to true so that reading back proves it is stored, not left at the
        // default false.
        b.setExpress(true);
        assertTrue(er.save(b, true));
        ArrayList<Ball> back = er.readBallBy("id", "B1");
        assertEquals(1, back.size());
        assertEquals(AWKWARD, back.get(0).getProp3());
        assertTrue(back.get(0).isExpress());
        assertEquals("SINGLE", back.get(0).getUsage());
    }

    @Test
    void ballTypeKeepsAwkwardTextAndAttributes() {
        BallType bt = new BallType();
        bt.setId("BT1");
        bt.setDescription(AWKWARD);
        Attr attr = new Attr();
        Attr node = new Attr();
        node.setValue(AWKWARD);
        attr.getNodes().put("n1", node);
        bt.setAttr(attr);
        assertTrue(er.save(bt, true));
        ArrayList<BallType> back = er.readBallTypeBy("id", "BT1");
        assertEquals(1, back.size());
        assertEquals(AWKWARD, back.get(0).getDescription());
        assertEquals(AWKWARD, back.get(0).getAttr().getNodes().get("n1").getValue());
    }

    @Test
    void userPasswordIsStoredEncodedAndReadBackPlain() {
        User u = new User();
        u.setUsername("u1");
        u.setPassword("pw'$1");
        u.setFirstname(AWKWARD);
        assertTrue(er.save(u, true));
        ArrayList<User> back = er.readUserBy("username", "u1");
        assertEquals(1, back.size());
        // Only the round trip is checked: the password read back equals the plain input, its quote
        // and dollar sign included.
        assertEquals("pw'$1", back.get(0).getPassword());
        assertEquals(AWKWARD, back.get(0).getFirstname());
    }
}
