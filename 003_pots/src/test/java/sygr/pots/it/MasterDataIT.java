/*
 * Drives the admin master-data pages over HTTP with one shared admin session, and checks each
 * outcome twice: in the page the server renders and in the database rows. The six tests run in a
 * fixed order and build on each other. Template M11AT from the first test is inserted into pot
 * types in the second. The pot and ball types made in the second and third are linked and then
 * deleted in the fourth. M11P2 is kept to be downloaded, deleted and uploaded again in the sixth.
 * The after-all hook deletes any M11 object still present, so a failed test leaves nothing behind.
 */
package sygr.pots.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Master data as the admin keeps it from the master-data menu: attribute templates and the attribute editor, pot types,
 * ball types, their links, business parameters, download and upload. Everything made here is named M11...
 * and deleted again at the end (the trial allows few pot and ball types, and the other test classes use the same BUNCH).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MasterDataIT extends ItSupport {

    /**
     * The admin session used by every test and by the after-all hook. It is assigned once and
     * never replaced, so server-side page state, such as which object an edit page is showing,
     * carries over from one call to the next.
     */
    static ItSupport web;

    /**
     * Creates the session on first use, so the static helpers work from the tests and from the
     * static after-all hook alike.
     */
    static ItSupport web() throws Exception {
        if (web == null) {
            web = admin();
        }
        return web;
    }

    /**
     * Returns only the body of a GET. After a post, tests call this on the page the post
     * redirected to, because that page renders what the post left in the session.
     */
    static String page(String path) throws Exception {
        return web().get(path).body();
    }

    /**
     * Returns where the response points rather than its body. A caller that needs to see the
     * result reads it with page() on that path.
     */
    static String post(String path, String... kv) throws Exception {
        return location(web().post(path, form(kv)));
    }

    /**
     * Gives the first column of the first row, or null when there is no row. A null result is how
     * tests prove an object is gone, and a non-null result is how they read stored attribute JSON.
     */
    static String one(String sql, String arg) throws Exception {
        try (Connection c = db(); PreparedStatement s = c.prepareStatement(sql)) {
            s.setString(1, arg);
            ResultSet rs = s.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /**
     * Rows flagged deleted are ignored, so this returns null once a pot type has been deleted
     * through the pages.
     */
    static String ptid(String type) throws Exception {
        return one("SELECT id FROM pottype WHERE pottype = ? AND deleted = false", type);
    }

    static String btid(String type) throws Exception {
        return one("SELECT id FROM balltype WHERE balltype = ? AND deleted = false", type);
    }

    /** New pot type (or ball type, kind "bt") with type and description; returns the page after OK (list or edit page). */
    static String newType(String kind, String type) throws Exception {
        // The list's new action has to come first: it prepares the edit page that the following ok
        // post fills in.
        web().get("/reporter/md" + kind + "list/new/dummy");
        // An empty id makes a new object, and the description is derived from the type, for
        // example type M11P3 gets description "d M11P3".
        String to = post("/reporter/md" + kind + "editinput/ok", "id", "", "type", type, "description", "d " + type);
        // Everything before /reporter/ in the redirect target is dropped because page() takes a
        // path. The result is the list on success, or the edit page carrying an error such as a
        // duplicate or the trial limit.
        return page(to.substring(to.indexOf("/reporter/")));
    }

    /**
     * Two steps: the list's delete selects the type, and the delete-prepare page then acts on it.
     * The tests rely on this pair alone removing a type that has no links; a linked type stops at
     * a warning page instead (see linksAndTheDeleteWarnings).
     */
    static void deletePotType(String type) throws Exception {
        web().get("/reporter/mdptlist/delete/" + ptid(type));
        web().get("/reporter/mdpteditdeletepreparestart");
    }

    static void deleteBallType(String type) throws Exception {
        web().get("/reporter/mdbtlist/delete/" + btid(type));
        web().get("/reporter/mdbteditdeletepreparestart");
    }

    /** Posts one file as the upload form's part "file", as a browser does; gives where it redirects to. */
    static String upload(String filename, String type, String content) throws Exception {
        // A fixed boundary that must not occur in the content. The body is one part: the opening
        // delimiter, the part headers, a blank line, the content, and the closing delimiter ending
        // in "--".
        String b = "m11boundary";
        return location(web().post("/reporter/uploadselfile/ok", "multipart/form-data; boundary=" + b, "--" + b + "\r\n"
                + "Content-Disposition: form-data; name=\"file\"; filename=\"" + filename + "\"\r\n"
                + "Content-Type: " + type + "\r\n\r\n" + content + "\r\n--" + b + "--\r\n", null));
    }

    /**
     * Builds template M11AT with the attribute tree z=1 holding b=2 and an empty c, checking the
     * editor's refusals on the way. The second test inserts this template into pot types.
     */
    @Test
    @Order(1)
    void attributeTemplateWithTheAttributeEditor() throws Exception {
        assertTrue(page("/reporterhome/masterdata").contains("/reporter/mdatliststart"));
        // The list navigation's new action only redirects, and the follow-up GET is what opens the
        // form with id NEW.
        assertTrue(location(web().get("/reporter/mdatlistnavi/new")).endsWith("/reporter/mdatlist/new/dummy"));
        web().get("/reporter/mdatlist/new/dummy");
        assertTrue(page("/reporter/mdateditstart").contains("name=\"id\" value=\"NEW\""));
        // Saving with an empty id is refused, and the edit page then shows "Error:".
        post("/reporter/mdateditinput/ok", "id", "", "description", "x");
        assertTrue(page("/reporter/mdateditstart").contains("Error:"));

        // the editor: nodes with values, nested nodes, a node removed, and its refusals
        assertTrue(post("/reporter/mdateditinput/editatattr", "id", "M11AT", "description", "template").endsWith("/reporter/attreditstart"));
        // editatattr keeps the template form fields in the session and opens the attribute editor,
        // whose page names the template id.
        assertTrue(page("/reporter/attreditstart").contains("M11AT"));
        // The editor starts on the root node, so this delete is refused.
        post("/reporter/attreditform/delete");
        assertTrue(page("/reporter/attreditstart").contains("Root cannot be deleted"));
        // newsub adds a child under the current node, and the next ok gives that child its name
        // and value. Here that makes a=1 under the root.
        post("/reporter/attreditform/newsub");
        post("/reporter/attreditform/ok", "name", "a", "value", "1");
        // This newsub carries a's fields with it, then adds b=2 under a.
        post("/reporter/attreditform/newsub", "name", "a", "value", "1");
        post("/reporter/attreditform/ok", "name", "b", "value", "2");
        // newsame adds a sibling of b, and naming it b as well is refused with "Error:". The same
        // new node is then named c, which is accepted.
        post("/reporter/attreditform/newsame", "name", "b", "value", "2");
        post("/reporter/attreditform/ok", "name", "b");
        assertTrue(page("/reporter/attreditstart").contains("Error:"));
        post("/reporter/attreditform/ok", "name", "c");
        // Sibling d is added only to exercise delete, undo and delete again.
        post("/reporter/attreditform/newsame", "name", "c");
        post("/reporter/attreditform/ok", "name", "d");
        post("/reporter/attreditform/delete", "name", "d");
        assertFalse(page("/reporter/attreditstart").contains("a~2Ed"));
        // Undo brings back the node just deleted, and its tree link appears again.
        web().get("/reporter/attreditnavi/undo");
        assertTrue(page("/reporter/attreditstart").contains("/reporter/attredittree/a~2Ed/goto"));
        post("/reporter/attreditform/delete", "name", "d");
        String tree = page("/reporter/attreditstart");
        assertTrue(tree.contains("/reporter/attredittree/a~2Ec/goto") && !tree.contains("a~2Ed"), tree);
        // Moves to node a by its path, so the following ok renames a to z. The links of a's
        // children then carry z instead of a.
        web().get("/reporter/attredittree/a/goto");
        post("/reporter/attreditform/ok", "name", "z", "value", "1");
        tree = page("/reporter/attreditstart");
        assertTrue(tree.contains("/reporter/attredittree/z~2Eb/goto") && !tree.contains("a~2Eb"), tree);
        // a sub-node named with the separator is refused; deleting the subs then keeps the tree
        post("/reporter/attreditform/newsub", "name", "z.y", "value", "1");
        post("/reporter/attreditform/delsub", "name", "z.y", "value", "1");
        assertTrue(page("/reporter/attreditstart").contains("/reporter/attredittree/z~2Eb/goto"));
        // Back at the root, where adding a sibling is refused because the root can have none.
        web().get("/reporter/attredittree/ROOT/goto");
        post("/reporter/attreditform/newsame");
        assertTrue(page("/reporter/attreditstart").contains("Cannot add new node on root level"));
        // Leaving the editor takes two redirects, through the attribute input step, back to the
        // template form.
        assertTrue(location(web().get("/reporter/attreditnavi/ok")).endsWith("/reporter/mdateditattrinput"));
        assertTrue(location(web().get("/reporter/mdateditattrinput")).endsWith("/reporter/mdateditstart"));
        assertTrue(post("/reporter/mdateditinput/ok", "id", "M11AT", "description", "template").endsWith("/reporter/mdatliststart"));
        assertTrue(page("/reporter/mdatliststart").contains("/reporter/mdatlist/edit/M11AT"));
        // An exact string compare, so the node order and the serialization both matter. Every node
        // has a value and a nodes map, the root's value is empty, a was renamed to z, and d is
        // gone.
        assertEquals("{\"value\":\"\",\"nodes\":{\"z\":{\"value\":\"1\",\"nodes\":{\"b\":{\"value\":\"2\",\"nodes\":{}},"
                + "\"c\":{\"value\":\"\",\"nodes\":{}}}}}}", one("SELECT attr FROM attrtemplate WHERE id = ? AND deleted = false", "M11AT"));

        // Opened from the list, the template id is only a hidden field, so it cannot be changed in
        // the form.
        web().get("/reporter/mdatlist/edit/M11AT");
        assertTrue(page("/reporter/mdateditstart").contains("type=\"hidden\" name=\"id\" value=\"M11AT\""));
        post("/reporter/mdateditinput/ok", "id", "M11AT", "description", "changed");
        // The list filter takes the pattern M11%, and the changed description shows in the
        // filtered list.
        post("/reporter/mdatlistselform/ok", "id", "M11%", "description", "");
        assertTrue(page("/reporter/mdatliststart").contains("<td>changed</td>"));
    }

    /**
     * Makes pot types M11P1 and M11P2 and keeps both for later tests. It also fills the trial
     * limit and then removes the extra types it made.
     */
    @Test
    @Order(2)
    void potTypesFromTheTemplateEditCopyAndTheTrialLimit() throws Exception {
        web().get("/reporter/mdptlist/new/dummy");
        post("/reporter/mdpteditinput/ok", "id", "", "type", "");
        // An empty type is refused.
        assertTrue(page("/reporter/mdpteditstart").contains("Pot Type cannot be empty"));
        post("/reporter/mdpteditinput/ok", "id", "", "type", "TP0");
        // TP0 is expected to exist before this class runs, so a new type with that name is refused
        // as a duplicate.
        assertTrue(page("/reporter/mdpteditstart").contains("Pot Type already exists"));

        // fixed attributes from the template, one flexible attribute
        post("/reporter/mdpteditinput/editfixed", "id", "", "type", "M11P1", "description", "one", "matchkey0", "k0");
        // editfixed keeps the form and opens the editor on the fixed attributes. Its template list
        // offers M11AT only because the first test ran before this one.
        assertTrue(page("/reporter/attreditstart").contains("<option value=\"M11AT\">"));
        // instemp copies the chosen template's tree in, so node z appears.
        post("/reporter/attreditform/instemp", "template", "M11AT");
        assertTrue(page("/reporter/attreditstart").contains("/reporter/attredittree/z/goto"));
        web().get("/reporter/attreditnavi/ok");
        // Back on the pot type form. The fields posted with editfixed are still there, which the
        // matchkey0 check below confirms.
        assertTrue(location(web().get("/reporter/mdpteditattrinput/fixed")).endsWith("/reporter/mdpteditstart"));
        // The flexible attributes get a single node named fx.
        post("/reporter/mdpteditinput/editflexi", "id", "", "type", "M11P1", "description", "one", "matchkey0", "k0");
        post("/reporter/attreditform/newsub");
        post("/reporter/attreditform/ok", "name", "fx");
        web().get("/reporter/attreditnavi/ok");
        web().get("/reporter/mdpteditattrinput/flexi");
        assertTrue(page("/reporter/mdpteditstart").contains("value=\"k0\""));
        assertTrue(post("/reporter/mdpteditinput/ok", "id", "", "type", "M11P1", "description", "one", "matchkey0", "k0").endsWith("/reporter/mdptliststart"));
        assertTrue(page("/reporter/mdptliststart").contains("<td>M11P1</td>"));
        // The fixed column holds the template's b=2, and the flexi column holds fx.
        assertTrue(one("SELECT fixed FROM pottype WHERE pottype = ? AND deleted = false", "M11P1").contains("\"b\":{\"value\":\"2\""));
        assertTrue(one("SELECT flexi FROM pottype WHERE pottype = ? AND deleted = false", "M11P1").contains("\"fx\""));

        // edit (no links: straight to the form), copy
        String id = ptid("M11P1");
        // Editing from the list passes through the delete-prepare page, which for this unlinked
        // type forwards on to the form.
        assertTrue(location(web().get("/reporter/mdptlist/edit/" + id)).endsWith("/reporter/mdpteditdeletepreparestart"));
        assertTrue(location(web().get("/reporter/mdpteditdeletepreparestart")).endsWith("/reporter/mdpteditstart"));
        // Posting the existing id updates the row in place instead of adding a new one.
        post("/reporter/mdpteditinput/ok", "id", id, "type", "M11P1", "description", "changed");
        assertEquals("changed", one("SELECT description FROM pottype WHERE id = ?", id));
        // Copy opens the form with type NEW and the source's attributes. Saving with an empty id
        // creates M11P2 with z among its fixed attributes.
        web().get("/reporter/mdptlist/copy/" + id);
        assertTrue(page("/reporter/mdpteditstart").contains("name=\"type\" value=\"NEW\""));
        post("/reporter/mdpteditinput/ok", "id", "", "type", "M11P2", "description", "copy");
        assertTrue(one("SELECT fixed FROM pottype WHERE pottype = ? AND deleted = false", "M11P2").contains("\"z\""));
        // Filtering on M11% has to leave out TP0.
        post("/reporter/mdptlistselform/ok", "type", "M11%", "description", "");
        String list = page("/reporter/mdptliststart");
        assertTrue(list.contains("<td>M11P2</td>") && !list.contains("<td>TP0</td>"));

        // the trial refuses a pot type when more than five exist
        int n = 3;
        // Adds M11P3, M11P4 and so on until more than five undeleted pot types exist, counting
        // those of other classes too. Example: with three present, M11P3 to M11P5 are made, giving
        // six, and n ends at 6.
        while (rows("SELECT id FROM pottype WHERE deleted = false").size() <= 5) {
            assertTrue(newType("pt", "M11P" + n++).contains("M11P"));
        }
        // With six pot types present, the seventh is refused with the trial message on the edit
        // page.
        assertTrue(newType("pt", "M11PX").contains("Trial version: maximum number of pot types exceeded."));
        // Deletes only the types the loop made, from 3 up to n-1. M11PX was refused, and M11P1 and
        // M11P2 stay for the link and upload tests.
        for (int i = 3; i < n; i++) {
            deletePotType("M11P" + i);
        }
        assertEquals(null, ptid("M11P3"));
    }

    /**
     * Same steps as for pot types, except that a ball type has one attribute tree. Only M11B1 is
     * kept, for the link test.
     */
    @Test
    @Order(3)
    void ballTypesWithAttributesCopyAndTheTrialLimit() throws Exception {
        web().get("/reporter/mdbtlist/new/dummy");
        post("/reporter/mdbteditinput/ok", "id", "", "type", "");
        assertTrue(page("/reporter/mdbteditstart").contains("Ball Type cannot be empty"));
        // editbtattr opens the editor on the ball type's single attribute tree, and one node named
        // ba is added.
        post("/reporter/mdbteditinput/editbtattr", "id", "", "type", "M11B1", "description", "one", "matchkey", "mk");
        post("/reporter/attreditform/newsub");
        post("/reporter/attreditform/ok", "name", "ba");
        web().get("/reporter/attreditnavi/ok");
        assertTrue(location(web().get("/reporter/mdbteditattrinput")).endsWith("/reporter/mdbteditstart"));
        assertTrue(post("/reporter/mdbteditinput/ok", "id", "", "type", "M11B1", "description", "one", "matchkey", "mk").endsWith("/reporter/mdbtliststart"));
        assertTrue(one("SELECT attr FROM balltype WHERE balltype = ? AND deleted = false", "M11B1").contains("\"ba\""));
        // A second M11B1 is refused, and newType returns the edit page carrying the error.
        assertTrue(newType("bt", "M11B1").contains("Ball Type already exists"));

        // Copying M11B1 as M11B2 carries the ba attribute over.
        web().get("/reporter/mdbtlist/copy/" + btid("M11B1"));
        post("/reporter/mdbteditinput/ok", "id", "", "type", "M11B2", "description", "copy");
        assertTrue(one("SELECT attr FROM balltype WHERE balltype = ? AND deleted = false", "M11B2").contains("\"ba\""));
        post("/reporter/mdbtlistselform/ok", "type", "M11%", "description", "");
        assertTrue(page("/reporter/mdbtliststart").contains("<td>M11B2</td>"));

        int n = 3;
        // Same fill-up loop as for pot types, counting every undeleted ball type.
        while (rows("SELECT id FROM balltype WHERE deleted = false").size() <= 5) {
            assertTrue(newType("bt", "M11B" + n++).contains("M11B"));
        }
        assertTrue(newType("bt", "M11BX").contains("Trial version: maximum number of ball types exceeded."));
        // Starts at 2, so the copy M11B2 is removed as well and only M11B1 is left.
        for (int i = 2; i < n; i++) {
            deleteBallType("M11B" + i);
        }
        assertEquals(null, btid("M11B2"));
    }

    /**
     * Links M11B1 to the two pot types and M11P1 to store type DEFAULT. It then deletes M11P1 and
     * M11B1 through their warning pages, checking that their links go with them.
     */
    @Test
    @Order(4)
    void linksAndTheDeleteWarnings() throws Exception {
        // ball type - pot type
        assertTrue(location(web().get("/reporter/mdbplistnavi/new")).endsWith("/reporter/mdbplist/new/dummy/dummy"));
        // The new-link form offers the types made by the earlier tests.
        web().get("/reporter/mdbplist/new/dummy/dummy");
        String form = page("/reporter/mdbpeditstart");
        assertTrue(form.contains("<option value=\"M11B1\">") && form.contains("<option value=\"M11P1\">"));
        // A link with an empty ball type is refused.
        post("/reporter/mdbpeditinput/ok", "balltype", "", "pottype", "M11P1");
        assertTrue(page("/reporter/mdbpeditstart").contains("No field can be empty"));
        assertTrue(post("/reporter/mdbpeditinput/ok", "balltype", "M11B1", "pottype", "M11P1").endsWith("/reporter/mdbpliststart"));
        // The same pair again is refused as already existing.
        web().get("/reporter/mdbplist/new/dummy/dummy");
        post("/reporter/mdbpeditinput/ok", "balltype", "M11B1", "pottype", "M11P1");
        assertTrue(page("/reporter/mdbpeditstart").contains("already exists"));
        // Still on the edit page after the error, a different pair, B1 with P2, is saved.
        post("/reporter/mdbpeditinput/ok", "balltype", "M11B1", "pottype", "M11P2");
        post("/reporter/mdbplistselform/ok", "balltype", "M11B1", "pottype", "");
        String list = page("/reporter/mdbpliststart");
        // The list's delete link carries both keys of the link.
        assertTrue(list.contains("/reporter/mdbplist/delete/M11B1/M11P2") && !list.contains("<td>TP0</td>"), list);
        web().get("/reporter/mdbplist/delete/M11B1/M11P2");
        assertFalse(page("/reporter/mdbpliststart").contains("/reporter/mdbplist/delete/M11B1/M11P2"));
        // Recreates the B1–P2 link just deleted, so M11B1 still has a link when it is deleted at
        // the end of this test.
        web().get("/reporter/mdbplist/new/dummy/dummy");
        post("/reporter/mdbpeditinput/ok", "balltype", "M11B1", "pottype", "M11P2");

        // pot type - store type
        web().get("/reporter/mdpslist/new/dummy/dummy");
        // Store type DEFAULT is expected to exist already.
        assertTrue(page("/reporter/mdpseditstart").contains("<option value=\"DEFAULT\">"));
        assertTrue(post("/reporter/mdpseditinput/ok", "pottype", "M11P1", "storetype", "DEFAULT").endsWith("/reporter/mdpsliststart"));
        web().get("/reporter/mdpslist/new/dummy/dummy");
        post("/reporter/mdpseditinput/ok", "pottype", "M11P1", "storetype", "DEFAULT");
        assertTrue(page("/reporter/mdpseditstart").contains("already exists"));
        // Cancel leaves the edit page after the duplicate error.
        post("/reporter/mdpseditinput/cancel");
        post("/reporter/mdpslistselform/ok", "pottype", "M11P1", "storetype", "");
        assertTrue(page("/reporter/mdpsliststart").contains("/reporter/mdpslist/delete/M11P1/DEFAULT"));
        web().get("/reporter/mdpslist/delete/M11P1/DEFAULT");
        assertEquals(null, one("SELECT storetype FROM pottypestoretypelink WHERE pottype = ? AND deleted = false", "M11P1"));

        // a linked pot type is deleted through the warning page, with its links
        web().get("/reporter/mdptlist/delete/" + ptid("M11P1"));
        // M11P1 is linked, so its delete stops at a warning page that names it and offers the ok
        // action.
        String warn = page("/reporter/mdpteditdeletepreparestart");
        assertTrue(warn.contains("M11P1") && warn.contains("/reporter/mdpteditwarningaction/ok"), warn);
        // Confirming removes the pot type, and the link table then holds no undeleted row for it.
        assertTrue(location(web().get("/reporter/mdpteditwarningaction/ok")).endsWith("/reporter/mdptliststart"));
        assertEquals(null, ptid("M11P1"));
        assertEquals(null, one("SELECT balltype FROM balltypepottypelink WHERE pottype = ? AND deleted = false", "M11P1"));
        // M11B1 still has its link to M11P2, so its delete goes through the warning page as well.
        web().get("/reporter/mdbtlist/delete/" + btid("M11B1"));
        assertTrue(page("/reporter/mdbteditdeletepreparestart").contains("/reporter/mdbteditwarningaction/ok"));
        assertTrue(location(web().get("/reporter/mdbteditwarningaction/ok")).endsWith("/reporter/mdbtliststart"));
        assertEquals(null, btid("M11B1"));
        assertEquals(null, one("SELECT pottype FROM balltypepottypelink WHERE balltype = ? AND deleted = false", "M11B1"));
    }

    @Test
    @Order(5)
    void businessParameters() throws Exception {
        // The navigation entry sits under /regio but redirects into the /reporter list action.
        assertTrue(location(web().get("/regio/businessparamlistnavi/new")).endsWith("/reporter/businessparamlist/new/dummy"));
        web().get("/reporter/businessparamlist/new/dummy");
        // An empty application is refused.
        post("/reporter/businessparameditinput/ok", "application", "");
        assertTrue(page("/reporter/businessparameditstart").contains("The application cannot be empty!"));
        // Only key0 is set, and key1 and key2 stay empty.
        post("/reporter/businessparameditinput/ok", "application", "M11APP", "key0", "k0", "key1", "", "key2", "", "value", "v1");
        post("/reporter/businessparamselform/ok", "application", "M11APP", "key0", "", "key1", "", "key2", "");
        // The list's edit and delete links name a parameter by its application and its three keys,
        // here M11APP, k0 and two empty keys, written as one path segment.
        String keys = "M11APP~26k0~26~26";
        assertTrue(page("/reporter/businessparamliststart").contains("/reporter/businessparamlist/edit/" + keys));
        web().get("/reporter/businessparamlist/edit/" + keys);
        assertTrue(page("/reporter/businessparameditstart").contains("value=\"v1\""));
        // Editing keeps the keys and replaces the value, which the single row read by application
        // shows.
        post("/reporter/businessparameditinput/ok", "application", "M11APP", "key0", "k0", "key1", "", "key2", "", "value", "v2");
        assertEquals("v2", one("SELECT value FROM businessparam WHERE application = ? AND deleted = false", "M11APP"));
        web().get("/reporter/businessparamlist/new/dummy");
        // A new entry with the same application and keys, and no value, is refused with an error.
        post("/reporter/businessparameditinput/ok", "application", "M11APP", "key0", "k0", "key1", "", "key2", "");
        assertTrue(page("/reporter/businessparameditstart").contains("Error:"));
        post("/reporter/businessparameditinput/cancel");
        // Deletes by the same key segment, and the list then reports the deletion.
        web().get("/reporter/businessparamlist/delete/" + keys);
        assertTrue(page("/reporter/businessparamliststart").contains("Business parameter deleted"));
        assertEquals(null, one("SELECT value FROM businessparam WHERE application = ? AND deleted = false", "M11APP"));
    }

    @Test
    @Order(6)
    void downloadDeleteAndUploadBringsThePotTypeBack() throws Exception {
        // The download page asks for a pot type name.
        assertTrue(page("/reporter/download").contains("name=\"pottypename\""));
        // Downloads only M11P2. The response is a file named in Content-Disposition, and its body
        // is the JSON.
        HttpResponse<String> r = web().post("/reporter/downloadinput/ok", Map.of("pottypename", "M11P2"));
        assertTrue(r.headers().firstValue("Content-Disposition").orElse("").contains("SYGR-Download.json"));
        String json = r.body();
        assertTrue(json.contains("\"type\":\"M11P2\"") && !json.contains("\"type\":\"TP0\""), json);
        // Deleted before the upload, so that the "only new" import below has one new object to
        // add.
        deletePotType("M11P2");
        assertEquals(null, ptid("M11P2"));

        // An empty filename and empty content send the browser back to the file selection page
        // with an error.
        String to = upload("", "application/octet-stream", "");
        assertTrue(to.endsWith("/reporter/uploadselfile"), to);
        assertTrue(page("/reporter/uploadselfile").contains("</strong> Error uploading file"));
        // The real upload goes on to the page for selecting what to import.
        to = upload("SYGR-Download.json", "application/json", json);
        assertTrue(to.endsWith("/reporter/uploadseldatastart"), to);
        String sel = page("/reporter/uploadseldatastart");
        // A LinkedHashMap keeps the fields in the order the page lists them.
        Map<String, String> f = new LinkedHashMap<>();
        // Group 1 is the full field name, group 2 the index and group 3 the value. Example:
        // name="pottypes[0].type" value="M11P2" stores that field and also puts
        // pottypes[0].selected=true, replacing any value read earlier under that key.
        Matcher m = Pattern.compile("name=\"(pottypes\\[(\\d+)\\]\\.[a-z0-9]+)\" value=\"([^\"]*)\"").matcher(sel);
        while (m.find()) {
            f.put(m.group(1), m.group(3));
            if (m.group(3).startsWith("M11P2")) {
                f.put("pottypes[" + m.group(2) + "].selected", "true");
            }
        }
        // Requires that the marking found at least one entry, and that a false value was read from
        // the page as well.
        assertTrue(f.containsValue("true") && f.containsValue("false"), sel);
        // onlynew imports the selected entries, and the page then reports one object updated.
        web().post("/reporter/uploadseldata/onlynew", f);
        assertTrue(page("/reporter/uploadseldatastart").contains("Objects updated: 1"));
        // M11P2 exists again under an undeleted row and appears in the list.
        assertTrue(ptid("M11P2") != null);
        assertTrue(page("/reporter/mdptliststart").contains("<td>M11P2</td>"));
    }

    /**
     * Runs even when a test failed partway. It deletes every undeleted M11 pot type and ball type
     * through the pages, and the template and business parameter only if they still exist. It ends
     * by asserting that no M11 type is left.
     */
    @AfterAll
    static void removeWhatWasMade() throws Exception {
        for (String t : rows("SELECT pottype FROM pottype WHERE pottype LIKE 'M11%' AND deleted = false")) {
            deletePotType(t);
        }
        for (String t : rows("SELECT balltype FROM balltype WHERE balltype LIKE 'M11%' AND deleted = false")) {
            deleteBallType(t);
        }
        if (one("SELECT id FROM attrtemplate WHERE id = ? AND deleted = false", "M11AT") != null) {
            web().get("/reporter/mdatlist/delete/M11AT");
        }
        if (one("SELECT value FROM businessparam WHERE application = ? AND deleted = false", "M11APP") != null) {
            // The same key segment as in businessParameters.
            web().get("/reporter/businessparamlist/delete/M11APP~26k0~26~26");
        }
        assertTrue(rows("SELECT pottype FROM pottype WHERE pottype LIKE 'M11%' AND deleted = false").isEmpty());
        assertTrue(rows("SELECT balltype FROM balltype WHERE balltype LIKE 'M11%' AND deleted = false").isEmpty());
    }
}
