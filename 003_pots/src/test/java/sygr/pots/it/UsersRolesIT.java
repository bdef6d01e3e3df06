/*
 * Drives the user and role maintenance screens of a running application over HTTP, and checks both
 * the rendered pages and the database rows read directly through JDBC. The four tests run in a
 * fixed order and build on each other. Roles made in the first test are given to users in the
 * second. The third logs in as one of those users and changes its password. The fourth finds the
 * deletions from the first two in the audit log and restores one of them. Most steps post a form
 * or call an action, then check the redirect target or fetch the start page to read the message
 * shown there.
 */
package sygr.pots.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import sygr.pots.app.util.MasterDataPluginUtil;

/**
 * Users and roles over HTTP as admin and as a user of its own: roles, users with their roles, own password, audit log and restore.
 * Names U7A..U7C and R7A/R7B; their rows are removed before and after.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UsersRolesIT extends ItSupport {

    /**
     * Admin client shared by every test, created once before any test runs.
     */
    static ItSupport admin;

    @BeforeAll
    static void start() throws Exception {
        admin = admin();
        // Running cleanup first removes rows left by an aborted earlier run, which would otherwise
        // make the saves in the first two tests fail with an "already exists" error.
        cleanup();
    }

    @AfterAll
    static void cleanup() throws Exception {
        // These are hard deletes, unlike the application's delete, which only sets the deleted
        // flag. Link rows go first, so no userrole row is left naming a removed user or role.
        try (Connection c = db(); Statement s = c.createStatement()) {
            s.executeUpdate("DELETE FROM userrole WHERE username LIKE 'U7%' OR rolename LIKE 'R7%'");
            s.executeUpdate("DELETE FROM user WHERE username LIKE 'U7%'");
            s.executeUpdate("DELETE FROM role WHERE rolename LIKE 'R7%'");
        }
    }

    /**
     * Joins the first column of every row, each followed by ';'. One row "R7A" gives "R7A;", two
     * rows give "a;b;", and no rows give an empty string. Boolean columns come back as "1" or "0",
     * which is how the deleted flag is compared below.
     */
    static String query(String sql) throws Exception {
        try (Connection c = db(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            StringBuilder sb = new StringBuilder();
            while (rs.next()) {
                sb.append(rs.getString(1)).append(';');
            }
            return sb.toString();
        }
    }

    /**
     * Builds the role edit form. The map is copied into a HashMap because the Map.of result cannot
     * take the extra "user" key. That key is sent only when true, as an unchecked box sends
     * nothing.
     */
    static Map<String, String> role(String name, String description, boolean user) {
        Map<String, String> f = new HashMap<>(Map.of("rolename", name, "description", description, "reportpot", "TP0 TP1",
                "reportball", "", "sendpot", "", "sendball", "", "maintainpt", "", "maintainbt", ""));
        if (user) {
            f.put("user", "true");
        }
        return f;
    }

    /**
     * Builds the user edit form. "_changepw" is always sent, while "changepw" is added only when
     * true. The result is mutable so callers can override fields, as the edit of lastname does
     * below.
     */
    static Map<String, String> user(String name, String pw, String pw2, boolean changepw) {
        Map<String, String> f = new HashMap<>(Map.of("username", name, "password", pw, "password2", pw2, "_changepw", "on",
                "firstname", "First " + name, "lastname", "Seven"));
        if (changepw) {
            f.put("changepw", "true");
        }
        return f;
    }

    @Test
    @Order(1)
    void rolesListCreateEditCopyDelete() throws Exception {
        assertTrue(location(admin.get("/user/start/role")).endsWith("/regiouser/roleliststart"));
        admin.get("/regiouser/rolelistnavi/new");
        // The dummy segment only fills the path; the new-role action redirects to the edit page,
        // which shows NEW as its placeholder value.
        assertTrue(location(admin.get("/regiouser/rolelist/new/dummy")).endsWith("/regiouser/roleeditstart"));
        assertTrue(admin.get("/regiouser/roleeditstart").body().contains("value=\"NEW\""));
        // An empty role name is refused, and the error appears on the edit page instead of a
        // redirect to the list.
        admin.post("/regiouser/roleeditinput/ok", role("", "no name", true));
        assertTrue(admin.get("/regiouser/roleeditstart").body().contains("Role Name cannot be empty"));
        HttpResponse<String> r = admin.post("/regiouser/roleeditinput/ok", role("R7A", "role seven", true));
        assertTrue(location(r).endsWith("/regiouser/roleliststart"));
        assertTrue(admin.get("/regiouser/roleliststart").body().contains("Role saved successfully"));
        // Filtering on user = true and deleted = false confirms that the checkbox was stored and
        // the row is live.
        assertEquals("TP0 TP1;", query("SELECT reportpot FROM role WHERE rolename = 'R7A' AND user = true AND deleted = false"));

        admin.get("/regiouser/rolelist/edit/R7A");
        String page = admin.get("/regiouser/roleeditstart").body();
        assertTrue(page.contains("value=\"TP0 TP1\"") && page.contains("name=\"user\" value=\"true\" checked"));
        admin.post("/regiouser/roleeditinput/ok", role("R7A", "role seven edited", true));

        admin.get("/regiouser/rolelist/copy/R7A");
        // Saving a copy under its source name is refused, and the same form then accepts R7B.
        admin.post("/regiouser/roleeditinput/ok", role("R7A", "copy", false));
        assertTrue(admin.get("/regiouser/roleeditstart").body().contains("Role already exists"));
        admin.post("/regiouser/roleeditinput/ok", role("R7B", "copy", false));

        // Both patterns must match. Only R7A carries the edited description, so R7B is left out.
        admin.post("/regiouser/rolelistselform/ok", Map.of("rolename", "R7*", "description", "*edited"));
        page = admin.get("/regiouser/roleliststart").body();
        assertTrue(page.contains("role seven edited") && page.contains("/regiouser/rolelist/delete/R7A") && !page.contains("R7B"));

        r = admin.get("/regiouser/rolelist/delete/R7B");
        assertTrue(location(r).endsWith("/regiouser/roleliststart"));
        assertTrue(admin.get("/regiouser/roleliststart").body().contains("Role deleted"));
        // The delete is soft: the row stays with deleted = 1, which is what the audit log and
        // restore checks rely on.
        assertEquals("1;", query("SELECT deleted FROM role WHERE rolename = 'R7B'"));
    }

    @Test
    @Order(2)
    void usersWithRolesCreateEditCopyDelete() throws Exception {
        assertTrue(location(admin.get("/regiouser/userlistnavi/new")).endsWith("/regiouser/userlist/new/dummy"));
        admin.get("/regiouser/userlist/new/dummy");
        // New users start with a password change required, the flag the third test depends on.
        assertTrue(admin.get("/regiouser/usereditstart").body().contains("name=\"changepw\" value=\"true\" checked"));
        admin.post("/regiouser/usereditmaininput/ok", user("U7A", "pw1", "pw2", true));
        assertTrue(admin.get("/regiouser/usereditstart").body().contains("Passwords are not identical"));
        // The userroles button keeps the typed fields and opens the role sub-page, where R7A from
        // the first test is offered.
        HttpResponse<String> r = admin.post("/regiouser/usereditmaininput/userroles", user("U7A", "u7apw", "u7apw", true));
        assertTrue(location(r).endsWith("/regiouser/userroleeditstart"));
        assertTrue(admin.get("/regiouser/userroleeditstart").body().contains("<option value=\"R7A\">"));
        admin.post("/regiouser/usereditaddroleinput/addrole", Map.of("rolename", "R7A"));
        // MONITOR is added and then removed, to show that removal drops it before the user is
        // saved.
        admin.post("/regiouser/usereditaddroleinput/addrole", Map.of("rolename", "MONITOR"));
        assertTrue(admin.get("/regiouser/userroleeditstart").body().contains("/regiouser/usereditdeleteroleinput/MONITOR"));
        admin.get("/regiouser/usereditdeleteroleinput/MONITOR");
        // The done button still posts a rolename field, sent empty here.
        admin.post("/regiouser/usereditaddroleinput/done", Map.of("rolename", ""));
        String page = admin.get("/regiouser/usereditstart").body();
        assertTrue(page.contains("<td>R7A</td>") && !page.contains("<td>MONITOR</td>"));
        r = admin.post("/regiouser/usereditmaininput/ok", user("U7A", "u7apw", "u7apw", true));
        assertTrue(location(r).endsWith("/regiouser/userliststart"));
        assertTrue(admin.get("/regiouser/userliststart").body().contains("User saved successfully"));

        String stored = query("SELECT password FROM user WHERE username = 'U7A'");
        assertNotEquals("u7apw;", stored);
        // The stored password is not the plain text; readVal turns it back. The trailing ';' from
        // query is cut off first.
        assertEquals("u7apw", MasterDataPluginUtil.readVal(stored.substring(0, stored.length() - 1)));
        assertEquals("R7A;", query("SELECT rolename FROM userrole WHERE username = 'U7A' AND deleted = false"));

        admin.get("/regiouser/userlist/new/dummy");
        // A new user under an existing name is refused, and the form then saves U7B without the
        // change flag.
        admin.post("/regiouser/usereditmaininput/ok", user("U7A", "x", "x", false));
        assertTrue(admin.get("/regiouser/usereditstart").body().contains("User already exists"));
        admin.post("/regiouser/usereditmaininput/ok", user("U7B", "u7bpw", "u7bpw", false));

        admin.get("/regiouser/userlist/edit/U7B");
        // The edit form carries the readable password as its field value.
        assertTrue(admin.get("/regiouser/usereditstart").body().contains("value=\"u7bpw\""));
        Map<String, String> edit = user("U7B", "u7bpw", "u7bpw", false);
        // This lastname is what the selection further down filters on.
        edit.put("lastname", "Edited");
        admin.post("/regiouser/usereditmaininput/ok", edit);

        // an edit left through the list, not Cancel, does not fill the next user's form
        admin.get("/regiouser/userlist/edit/U7A");
        admin.get("/regiouser/usereditstart");
        admin.get("/regiouser/userliststart");
        admin.get("/regiouser/userlist/edit/U7B");
        assertTrue(admin.get("/regiouser/usereditstart").body().contains("value=\"u7bpw\""));
        // Cancel closes the U7B edit before the copy starts.
        admin.get("/regiouser/usereditmaininput/getcancel");

        admin.get("/regiouser/userlist/copy/U7A");
        // Copying U7A carries over its role list, so the saved U7C gets its own R7A link row.
        assertTrue(admin.get("/regiouser/usereditstart").body().contains("<td>R7A</td>"));
        admin.post("/regiouser/usereditmaininput/ok", user("U7C", "u7cpw", "u7cpw", false));
        assertEquals("R7A;", query("SELECT rolename FROM userrole WHERE username = 'U7C' AND deleted = false"));

        // U7* matches all three users, but only U7B has lastname Edited.
        admin.post("/regiouser/userlistselform/ok", Map.of("username", "U7*", "firstname", "", "lastname", "Edited"));
        page = admin.get("/regiouser/userliststart").body();
        assertTrue(page.contains("<td>U7B</td>") && !page.contains("<td>U7A</td>"));

        assertTrue(location(admin.get("/regiouser/userlist/delete/U7C")).endsWith("/regiouser/userliststart"));
        page = admin.get("/regiouser/userliststart").body();
        // U7A shows again, so after a delete the list is not limited by the earlier selection.
        assertTrue(page.contains("User deleted") && page.contains("<td>U7A</td>") && !page.contains("<td>U7C</td>"));
    }

    @Test
    @Order(3)
    void ownPasswordAndRightsByRole() throws Exception {
        // A fresh client, so this login does not share the admin client.
        ItSupport u = new ItSupport();
        // U7A was saved with the change flag, so its first login is sent to the new-password page.
        assertTrue(location(u.post("/login/ok", Map.of("username", "U7A", "password", "u7apw"))).endsWith("/newpw"));
        assertTrue(u.get("/newpw").body().contains("name=\"newpassword2\""));
        u.post("/newpw/ok", Map.of("oldpassword", "u7apw", "newpassword", "n1", "newpassword2", "n2"));
        assertTrue(u.get("/newpw").body().contains("Passwords are not identical"));
        assertTrue(location(u.post("/newpw/ok", Map.of("oldpassword", "u7apw", "newpassword", "u7anew", "newpassword2", "u7anew")))
                .endsWith("/bunch/homepage"));
        assertTrue(u.get("/bunch/homepage").body().contains("Password changed"));

        u = new ItSupport();
        // The old password now sends the client back to the login page.
        assertTrue(location(u.post("/login/ok", Map.of("username", "U7A", "password", "u7apw"))).endsWith("/login"));
        assertTrue(location(u.post("/login/ok", Map.of("username", "U7A", "password", "u7anew"))).endsWith("/bunch/homepage"));
        // These checks fix which pages the rights of U7A's role open and which redirect away.
        assertEquals(200, u.get("/regiouser/userliststart").statusCode());
        assertTrue(location(u.get("/regio/auditlog")).endsWith("/regiohome/monitoring"));
        assertTrue(location(u.get("/reporter/mdptliststart")).endsWith("/bunch/homepage"));
    }

    @Test
    @Order(4)
    void auditLogAndRestore() throws Exception {
        // "%" selects every object type. The key pattern keeps only U7 users, so no ROLE row
        // appears, while the delete of U7C by admin does.
        admin.post("/regio/ok/auditlogselform", Map.of("objecttype", "%", "key0", "U7*"));
        String page = admin.get("/regio/auditlog").body();
        assertTrue(page.contains("<td>USER</td><td>DELETE</td><td>admin</td>") && page.contains("<td>U7B</td>") && !page.contains("<td>ROLE</td>"));
        admin.post("/regio/ok/auditlogselform", Map.of("objecttype", "ROLE", "key0", "R7*"));
        page = admin.get("/regio/auditlog").body();
        assertTrue(page.contains("<td>R7B</td>") && page.contains("<td>ROLE</td><td>DELETE</td>") && !page.contains("<td>U7B</td>"));

        // Only soft-deleted users are offered for restore, so U7C is listed and the live U7A is
        // not.
        admin.post("/regio/ok/restoreselform", Map.of("objecttype", "USER", "key0", "U7*"));
        page = admin.get("/regio/restore").body();
        // The row index is read from the page so the posted field names match the server's list
        // position; index 2, for example, gives sellist[2].key0.
        Matcher m = Pattern.compile("name=\"sellist\\[(\\d+)\\]\\.key0\" value=\"U7C\"").matcher(page);
        assertTrue(m.find() && !page.contains("value=\"U7A\""));
        // Only the chosen row is posted, with its selected flag set to true.
        Map<String, String> f = new HashMap<>(Map.of("sellist[" + m.group(1) + "].objecttype", "USER",
                "sellist[" + m.group(1) + "].key0", "U7C", "sellist[" + m.group(1) + "].selected", "true"));
        assertTrue(location(admin.post("/regio/restore/restoreselform", f)).endsWith("/regio/restore"));
        page = admin.get("/regio/restore").body();
        assertTrue(page.contains("1 items restored.") && !page.contains("value=\"U7C\""));
        // Restore clears the deleted flag, and the user is back in the list.
        assertEquals("0;", query("SELECT deleted FROM user WHERE username = 'U7C'"));
        assertTrue(admin.get("/regiouser/userliststart").body().contains("<td>U7C</td>"));
    }
}
