/*
 * Loads, converts, checks and saves user and role records for the configuration screens. It maps
 * entities to list and edit forms and back, and checks form input against naming, password and
 * duplicate rules. The check methods return an empty string when the input is valid, or the
 * localized text of the first rule that fails; they never save anything. Every database access
 * opens an EntityRepo from ident.eru and destroys it afterwards. Each save or delete writes an
 * audit entry, then builds a RELOADCONFIG message, sends it to "ALL" nodes and reloads the
 * configuration locally.
 */
package sygr.pots.app.util;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.form.LoginChangePasswordForm;
import sygr.pots.app.model.form.RoleEditForm;
import sygr.pots.app.model.form.RoleListForm;
import sygr.pots.app.model.form.UserEditMainForm;
import sygr.pots.app.model.form.UserEditRoleListForm;
import sygr.pots.app.model.form.UserListForm;
import sygr.pots.app.model.master.Role;
import sygr.pots.app.model.master.User;
import sygr.pots.app.model.master.UserRole;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.WebId;

/**
 * UserUtil contains functions around user and role as used in configuration.
 */
public class UserUtil {

	/**
	 * Shared context for every method. It supplies the repository factory (eru), the
	 * authentication helper (au), the messaging helper (imu), configRepo, the logger and
	 * reloadConfig.
	 */
	Ident ident = null;
	LogUtil logg = null;
	/**
	 * Set by the constructor when the context or its eru is null. Methods that check it then
	 * return an empty list, a new object or the FATAL_ERROR text, without touching ident, which
	 * stays null.
	 */
	boolean error = false;

	/**
	 * When the context has no logger, a new LogUtil is built from it, so logg is non-null whenever
	 * error is false.
	 */
	public UserUtil(Ident id) {
		if (id == null || id.eru == null) {
			error = true;
			return;
		}
		ident = id;
		logg = ident.logg;
		if (logg == null) {
			logg = new LogUtil(ident);
		}
	}


	/**
	 * A null filter gives an empty list without a query. When both filters are blank, the rolename
	 * filter is sent as "%" instead of the empty string; otherwise the filters go to
	 * readRoleForEdit unchanged.
	 */
	public ArrayList<RoleListForm> getRoleList(String rolename, String description) {

		ArrayList<RoleListForm> ret = new ArrayList<RoleListForm>();
		if (error) { return ret; }
		if (rolename == null) { return ret; }
		if (description == null) { return ret; }

		logg.user("start");

		// The repository is destroyed right after the read, so the mapping loop below works only
		// on the returned entities.
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		if (rolename.equals("") && description.equals("")) {
			rolename = "%";
		}
		ArrayList<Role> roles = er.readRoleForEdit(rolename, description);
		er.destroy();
		if (roles == null || roles.size() == 0) { return ret; }
		for (Role role : roles) {
			RoleListForm rf = new RoleListForm();
			rf.setRolename(role.getRolename());
			rf.setDescription(role.getDescription());
			// Edit, delete and copy are enabled on every row; no per-role restriction is applied
			// here.
			rf.setActionedit(true);
			rf.setActiondelete(true);
			rf.setActioncopy(true);
			ret.add(rf);
		}

		// Sorting uses the natural order of RoleListForm. Any exception from the comparison is
		// swallowed, and the list is returned as it stands.
		try {
			Collections.sort(ret);
		} catch (Exception e) {}

		return ret;
	}


	/**
	 * Works like getRoleList. When all three filters are blank, only the username filter becomes
	 * "%", and each row gets edit, delete and copy enabled.
	 */
	public ArrayList<UserListForm> getUserList(String username, String firstname, String lastname) {

		ArrayList<UserListForm> ret = new ArrayList<UserListForm>();
		if (error) { return ret; }
		if (username == null) { return ret; }
		if (firstname == null) { return ret; }
		if (lastname == null) { return ret; }

		logg.user("start");

		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		if (username.equals("") && firstname.equals("") && lastname.equals("")) {
			username = "%";
		}
		ArrayList<User> users = er.readUserForEdit(username, firstname, lastname);
		er.destroy();
		if (users == null || users.size() == 0) { return ret; }
		for (User user : users) {
			UserListForm uf = new UserListForm();
			uf.setUsername(user.getUsername());
			uf.setFirstname(user.getFirstname());
			uf.setLastname(user.getLastname());
			uf.setActionedit(true);
			uf.setActiondelete(true);
			uf.setActioncopy(true);
			ret.add(uf);
		}

		try {
			Collections.sort(ret);
		} catch (Exception e) {}

		return ret;
	}


	/**
	 * Copies the name, description and each permission flag one to one; getRoleFromRoleEditForm
	 * does the reverse. A field added to Role must be added in both places.
	 */
	public RoleEditForm getRoleEditFormFromRole(Role role) {

		RoleEditForm ret = new RoleEditForm();
		if (error) { return ret; }
		if (role == null) { return ret; }

		logg.user("start");

		ret.setRolename(role.getRolename());
		ret.setDescription(role.getDescription());
		ret.setReportpot(role.getReportpot());
		ret.setReportball(role.getReportball());
		ret.setSendpot(role.getSendpot());
		ret.setSendball(role.getSendball());
		ret.setMaintainpt(role.getMaintainpt());
		ret.setMaintainbt(role.getMaintainbt());
		ret.setPauseresume(role.getPauseresume());
		ret.setConfig(role.getConfig());
		ret.setMonitor(role.getMonitor());
		ret.setUser(role.getUser());

		return ret;
	}

	
	/**
	 * The stored password goes into both password and password2. The form therefore opens with a
	 * matching confirmation, and checkUser's mismatch test passes unless the user changes one of
	 * them.
	 */
	public UserEditMainForm getUserEditMainFormFromUser(User user) {

		UserEditMainForm ret = new UserEditMainForm();
		if (error) { return ret; }
		if (user == null) { return ret; }

		logg.user("start");

		ret.setUsername(user.getUsername());
		ret.setPassword(user.getPassword());
		ret.setPassword2(user.getPassword());
		ret.setChangepw(user.getChangepw());
		ret.setFirstname(user.getFirstname());
		ret.setLastname(user.getLastname());

		return ret;
	}


	/**
	 * Builds one row per UserRole of the user, each with delete enabled. The description comes
	 * from the stored role of that name; when no role is found, the role name itself is shown as
	 * the description.
	 */
	public ArrayList<UserEditRoleListForm> getUserEditRoleListFormFromUser(User user) {

		ArrayList<UserEditRoleListForm> ret = new ArrayList<UserEditRoleListForm>();
		if (error) { return ret; }
		if (user == null) { return ret; }
		if (user.getUserroles() == null) { return ret; }
		if (user.getUserroles().size() == 0) { return ret; }

		logg.user("start");

		// This repository stays open for the whole loop because each role is read separately, and
		// it is destroyed only after sorting.
		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		for (UserRole ur : user.getUserroles()) {
			UserEditRoleListForm uf = new UserEditRoleListForm();
			ArrayList<Role> roles = er.readRoleBy("rolename", ur.getRolename());
			if (roles == null || roles.size() <= 0) {
				uf.setRolename(ur.getRolename());
				uf.setDescription(ur.getRolename());
				uf.setActiondelete(true);
				ret.add(uf);
				continue;
			}
			// Only the first matching role is used when several share the name.
			Role role = roles.get(0);
			uf.setRolename(role.getRolename());
			uf.setDescription(role.getDescription());
			uf.setActiondelete(true);
			ret.add(uf);
		}
		try {
			Collections.sort(ret);
		} catch (Exception e) {}
		er.destroy();

		return ret;
	}


	/**
	 * Returns the choices for a role picker, keyed and sorted by role name. The thirteen built-in
	 * names map to themselves. Each stored role is then put as "name - description", for example
	 * AUDIT with description Reads logs becomes "AUDIT - Reads logs". A stored role with a
	 * built-in name replaces the built-in entry, because put overwrites the value.
	 */
	public TreeMap<String, String> listOfRoles() {

        TreeMap<String, String> ret = new TreeMap<String, String>();
        if (error) { return ret; }

        ret.put("ADMIN", "ADMIN");
        ret.put("SYSTEM", "SYSTEM");
        ret.put("BUSINESS", "BUSINESS");
        ret.put("PAUSERESUME", "PAUSERESUME");
        ret.put("CONFIG", "CONFIG");
        ret.put("MONITOR", "MONITOR");
        ret.put("USER", "USER");
        ret.put("REPORTPOT", "REPORTPOT");
        ret.put("REPORTBALL", "REPORTBALL");
        ret.put("SENDPOT", "SENDPOT");
        ret.put("SENDBALL", "SENDBALL");
        ret.put("MAINTAINPT", "MAINTAINPT");
        ret.put("MAINTAINBT", "MAINTAINBT");

        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        // Every role returned by this call is added; on a null or empty result only the built-in
        // names are returned.
        ArrayList<Role> roles = er.readRoleBy("", "");
        er.destroy();
        if (roles == null || roles.size() <= 0) { return ret; }
        for (Role role : roles) {
	        ret.put(role.getRolename(), role.getRolename() + " - " + role.getDescription());
        }

        return ret;
	}


    /**
     * Builds a new Role carrying only the name, description and permission flags copied here.
     */
    public Role getRoleFromRoleEditForm(RoleEditForm roleef) {

        Role ret = new Role();
        if (error) { return ret; }
        if (roleef == null) { return ret; }

		logg.user("start");

        ret.setRolename(roleef.getRolename());
        ret.setDescription(roleef.getDescription());
        ret.setReportpot(roleef.getReportpot());
        ret.setReportball(roleef.getReportball());
        ret.setSendpot(roleef.getSendpot());
        ret.setSendball(roleef.getSendball());
        ret.setMaintainpt(roleef.getMaintainpt());
        ret.setMaintainbt(roleef.getMaintainbt());
        ret.setPauseresume(roleef.getPauseresume());
        ret.setConfig(roleef.getConfig());
        ret.setMonitor(roleef.getMonitor());
        ret.setUser(roleef.getUser());

        return ret;
    }


    /**
     * Overwrites the fields of an existing user in place. The password is copied without its
     * confirmation, so checkUser should have compared both fields first.
     */
    public void fillUserMainEditFormFields(User user, UserEditMainForm usermf) {

        if (error) { return; }
        if (user == null) { return; }
        if (usermf == null) { return; }

		logg.user("start");

        user.setUsername(usermf.getUsername());
        user.setPassword(usermf.getPassword());
        user.setChangepw(usermf.getChangepw());
        user.setFirstname(usermf.getFirstname());
        user.setLastname(usermf.getLastname());
        // Each UserRole carries the username, so after a rename every link is repointed to the new
        // name; otherwise the saved roles would still point to the old one.
        if (user.getUserroles() != null) {
            for (UserRole ur : user.getUserroles()) { ur.setUsername(user.getUsername()); }
        }
	}


	/**
	 * Creates the role list if it is missing and appends a UserRole only when no entry has the
	 * same name. Adding "CONFIG" twice leaves one CONFIG entry. The new link takes the user's
	 * current username.
	 */
	public void addRoleToUser(User user, String rolename) {

        if (error) { return; }
        if (user == null) { return; }
        if (rolename == null) { return; }

		logg.user("start");

		if (user.getUserroles() == null) {
			user.setUserroles(new ArrayList<UserRole>());
		}

		boolean hasalready = false;
		for (UserRole ur : user.getUserroles()) {
			if (ur.getRolename().equals(rolename)) { hasalready = true; }
		}
		if (! hasalready) {
			UserRole usr = new UserRole();
			usr.setUsername(user.getUsername());
			usr.setRolename(rolename);
			user.addUserrole(usr);
		}
	}


	public void deleteRoleFromUser(User user, String rolename) {

		if (error) { return; }
		if (user == null) { return; }
		if (user.getUserroles() == null) { return; }
		if (user.getUserroles().size() == 0) { return; }
		if (rolename == null) { return; }

		logg.user("start");

		UserRole urtodelete = null;
		// The loop keeps the last entry whose name matches, so one entry is removed per call.
		// Removal happens after the loop, so the list is not changed while it is being iterated.
		for (UserRole ur : user.getUserroles()) {
			if (ur.getRolename().equals(rolename)) {
				urtodelete = ur;
			}
		}
		if (urtodelete != null) {
			user.deleteUserrole(urtodelete);
		}
	}


	/**
	 * On a blank name or no match, this returns a new empty Role instead of null, so callers get
	 * no null; it also returns the first match when names repeat.
	 */
	public Role getRole(String rolename) {

		Role ret = new Role();
		if (error) { return ret; }
		if (rolename == null) { return ret; }
		if (rolename.equals("")) { return ret; }

		logg.user("start, rolename = " + rolename);

		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<Role> roles = er.readRoleBy("rolename", rolename);
		er.destroy();
		if (roles == null || roles.size() == 0) { return ret; }

		ret = roles.get(0);
        return ret;
	}


	/**
	 * Like getRole: a new empty User on a blank name or a miss, otherwise the first stored user
	 * with that username.
	 */
	public User getUser(String username) {

		User ret = new User();
		if (error) { return ret; }
		if (username == null) { return ret; }
		if (username.equals("")) { return ret; }

		logg.user("start, username = " + username);

		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        ArrayList<User> users = er.readUserBy("username", username);
        er.destroy();
        if (users == null || users.size() == 0) { return ret; }

        ret = users.get(0);
		return ret;
	}


	/**
	 * Soft-deletes a role: each matching record is flagged deleted, saved and audited under the
	 * web user's name. Every UserRole with that role name is then treated the same way, so users
	 * lose the role as well.
	 */
	public void deleteRole(String rolename, WebId webid) {

		if (error) { return; }
		if (rolename == null) { return; }
		if (rolename.equals("")) { return; }
		if (ident.au == null || ident.imu == null) { return; }

		logg.user("start, role = " + rolename);

		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<Role> roles = er.readRoleBy("rolename", rolename);
		// When no role matches, nothing is saved and no reload message is sent.
		if (roles == null || roles.size() == 0) { return; }
		for (Role role : roles) {
			role.setDeleted(true);
			er.save(role, true);
			er.createAuditLog("DELETE", webid.getUsername(), role);
			// User-role links are selected by role name, so this query runs once for each matched
			// role record.
			ArrayList<UserRole> urs = er.readUserRoleBy("rolename", rolename, null, null);
			if (urs != null && urs.size() > 0) {
				for (UserRole ur : urs) {
					ur.setDeleted(true);
					er.save(ur, true);
					er.createAuditLog("DELETE", webid.getUsername(), ur);
				}
			}
		}
		er.destroy();

		// send reload config command to all nodes in case of bunch
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam("CONFIGCHANGEUSERROLE", "");
		// The message goes to all nodes first, and then this node applies the same message through
		// reloadConfig.
		ident.imu.send("ALL", "", msg, false);
		ident.reloadConfig(msg);
	}


	/**
	 * Mirrors deleteRole for users: the user records and every UserRole with that username are
	 * flagged deleted, saved and audited, and then a reload is sent and applied locally.
	 */
	public void deleteUser(String username, WebId webid) {

		if (error) { return; }
		if (username == null) { return; }
		if (username.equals("")) { return; }

		logg.user("start, user = " + username);

		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<User> users = er.readUserBy("username", username);
		if (users == null || users.size() == 0) { return; }
		for (User user : users) {
			user.setDeleted(true);
			er.save(user, true);
			er.createAuditLog("DELETE", webid.getUsername(), user);
			ArrayList<UserRole> urs = er.readUserRoleBy("username", username, null, null);
			if (urs != null && urs.size() > 0) {
				for (UserRole ur : urs) {
					ur.setDeleted(true);
					er.save(ur, true);
					er.createAuditLog("DELETE", webid.getUsername(), ur);
				}
			}
		}
		er.destroy();

		// send reload config command to all nodes in case of bunch
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam("CONFIGCHANGEUSERROLE", "");
		ident.imu.send("ALL", "", msg, false);
		ident.reloadConfig(msg);
	}


	public static String dum() {
		return "pmnmfepop,";
	}


	/**
	 * A rolename of "" or "NEW" is rejected with ROLEEDITERR_NONAME for any action. Only the
	 * exact, case-sensitive action "new" also rejects a name already stored or equal to a built-in
	 * one; edits skip the duplicate checks.
	 */
	public String checkRole(Role role, String action) {

		String ret = "";
		if (error) { return TextUtil.text("FATAL_ERROR"); }
		if (role == null) { return TextUtil.text("FATAL_ERROR"); }
		if (action == null) { return TextUtil.text("FATAL_ERROR"); }

		if (role.getRolename().equals("")) { return TextUtil.text("ROLEEDITERR_NONAME"); }

        if (role.getRolename().equals("NEW")) { return TextUtil.text("ROLEEDITERR_NONAME"); }

        if (action.equals("new")) {

        	EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        	ArrayList<Role> roles = er.readRoleBy("rolename", role.getRolename());
        	er.destroy();
        	if (roles != null && roles.size() > 0) { return TextUtil.text("ROLEEDITERR_DUPL"); }

        	// predefined names
    		if (role.getRolename().equals("ADMIN")) { return TextUtil.text("ROLEEDITERR_DUPL"); }
    		// These checks cover the same thirteen built-in names that listOfRoles seeds. A
    		// built-in role added there needs a matching check here.
    		if (role.getRolename().equals("SYSTEM")) { return TextUtil.text("ROLEEDITERR_DUPL"); }
    		if (role.getRolename().equals("BUSINESS")) { return TextUtil.text("ROLEEDITERR_DUPL"); }
    		if (role.getRolename().equals("PAUSERESUME")) { return TextUtil.text("ROLEEDITERR_DUPL"); }
    		if (role.getRolename().equals("CONFIG")) { return TextUtil.text("ROLEEDITERR_DUPL"); }
    		if (role.getRolename().equals("MONITOR")) { return TextUtil.text("ROLEEDITERR_DUPL"); }
    		if (role.getRolename().equals("USER")) { return TextUtil.text("ROLEEDITERR_DUPL"); }
    		if (role.getRolename().equals("REPORTPOT")) { return TextUtil.text("ROLEEDITERR_DUPL"); }
    		if (role.getRolename().equals("REPORTBALL")) { return TextUtil.text("ROLEEDITERR_DUPL"); }
    		if (role.getRolename().equals("SENDPOT")) { return TextUtil.text("ROLEEDITERR_DUPL"); }
    		if (role.getRolename().equals("SENDBALL")) { return TextUtil.text("ROLEEDITERR_DUPL"); }
    		if (role.getRolename().equals("MAINTAINPT")) { return TextUtil.text("ROLEEDITERR_DUPL"); }
    		if (role.getRolename().equals("MAINTAINBT")) { return TextUtil.text("ROLEEDITERR_DUPL"); }

		}

		return ret;
	}


	/**
	 * The rules run in order and the first failure is returned: name missing, blank or "NEW";
	 * password or confirmation missing; blank password; mismatch. For example, password "a" with
	 * confirmation "b" gives USEREDITERR_MIXPW. Duplicate checks run only for the action "new".
	 */
	public String checkUser(UserEditMainForm useremf, String action) {

		String ret = "";

		if (error) { return TextUtil.text("FATAL_ERROR"); }
		if (useremf == null) { return TextUtil.text("FATAL_ERROR"); }
		if (action == null) { return TextUtil.text("FATAL_ERROR"); }

		// check possible errors
		if (useremf.getUsername() == null) { return TextUtil.text("USEREDITERR_NONAME"); }
		if (useremf.getUsername().equals("")) { return TextUtil.text("USEREDITERR_NONAME"); }
        if (useremf.getUsername().equals("NEW")) { return TextUtil.text("USEREDITERR_NONAME"); }

		if (useremf.getPassword() == null) { return TextUtil.text("USEREDITERR_NOPW"); }
		if (useremf.getPassword2() == null) { return TextUtil.text("USEREDITERR_NOPW"); }
		if (useremf.getPassword().equals("")) { return TextUtil.text("USEREDITERR_NOPW"); }
		if (! useremf.getPassword().equals(useremf.getPassword2())) {
			return TextUtil.text("USEREDITERR_MIXPW");
		}

    	if (action.equals("new")) {

    		// "admin" is reserved for new users because its password is kept in ConfigSysParams,
    		// not in a User record (see saveNewPw).
    		if (useremf.getUsername().equals("admin")) { return TextUtil.text("USEREDITERR_DUPL"); }

        	EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        	ArrayList<User> users = er.readUserBy("username", useremf.getUsername());
        	er.destroy();
        	if (users != null && users.size() > 0) { return TextUtil.text("USEREDITERR_DUPL"); }
		}

		return ret;
	}


	/**
	 * Checks a password change without saving it. The old password is checked through ident.au for
	 * the logged-in user before the new one, so a wrong old password gives LOGINERROR even when
	 * the new fields are also invalid.
	 */
	public String checkNewPw(WebId webid, LoginChangePasswordForm newpwform) {

		String ret = "";
		if (error) { return TextUtil.text("FATAL_ERROR"); }
		if (ident.au == null) { return TextUtil.text("FATAL_ERROR"); }

		// check input parameters
		if (webid == null) { return TextUtil.text("FATAL_ERROR"); }
		if (newpwform == null) { return TextUtil.text("FATAL_ERROR"); }
		if (webid.getUsername() == null) { return TextUtil.text("FATAL_ERROR"); }
		if (webid.getUsername().equals("")) { return TextUtil.text("FATAL_ERROR"); }

		// check old user password
		boolean userok = ident.au.checkUserPassword(webid.getUsername(), newpwform.getOldpassword());
		if (! userok) { return TextUtil.text("LOGINERROR"); }

		// check new password
		if (newpwform.getNewpassword() == null) { return TextUtil.text("USEREDITERR_NOPW"); }
		if (newpwform.getNewpassword2() == null) { return TextUtil.text("USEREDITERR_NOPW"); }
		if (newpwform.getNewpassword().equals("")) { return TextUtil.text("USEREDITERR_NOPW"); }
		if (! newpwform.getNewpassword().equals(newpwform.getNewpassword2())) {
			return TextUtil.text("USEREDITERR_MIXPW");
		}

		return ret;
	}


	/**
	 * Saves the new password for the logged-in user. It requires only a non-empty new password;
	 * the match and old-password checks are in checkNewPw. The name "admin" takes a separate path
	 * that writes the system parameters, and every other user is updated through saveUser.
	 */
	public String saveNewPw(WebId webid, LoginChangePasswordForm newpwform) {

		String ret = "";
		logg.auth("start");
		if (error) { return TextUtil.text("FATAL_ERROR"); }
		if (ident.au == null || ident.configRepo == null || ident.imu == null) {
			return TextUtil.text("FATAL_ERROR");
		}

		// check input parameters
		if (webid == null) { return TextUtil.text("FATAL_ERROR"); }
		if (newpwform == null) { return TextUtil.text("FATAL_ERROR"); }
		if (newpwform.getNewpassword() == null) { return TextUtil.text("FATAL_ERROR"); }
		if (newpwform.getNewpassword().equals("")) { return TextUtil.text("FATAL_ERROR"); }
		if (webid.getUsername() == null) { return TextUtil.text("FATAL_ERROR"); }
		if (webid.getUsername().equals("")) { return TextUtil.text("FATAL_ERROR"); }

		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);

		if (webid.getUsername().equals("admin")) {

			// change password for admin
			ConfigSysParams csp = ident.configRepo.getSysParamsSingle(ident.getSysId(), false, 0);
			// The admin password is written into the system parameter record and saved through the
			// repository opened above.
			csp.setAdminpassword(newpwform.getNewpassword());
			er.save(csp, true);

			// reload config locally, and send reload command to all nodes unless system type is BUNCH
			InternalMessage msg = new InternalMessage();
			msg.setMsgtype("RELOADCONFIG");
			msg.addparam("CONFIGCHANGESYSPARAM", "");
			// On this path the local reload runs before the broadcast, and nodes of system type
			// BUNCH do not send it.
			ident.reloadConfig(msg);
			if (! ident.getSysType().equals("BUNCH")) {
				ident.imu.send("ALL", "", msg, false);
			}
			er.destroy();
			return ret;
		}

	    // getUser returns a new User rather than null on a miss, so the username comparison is the
	    // check that stops this change from reaching a record that does not belong to the
	    // logged-in name.
	    User user = getUser(webid.getUsername());
	    if (user == null) { return TextUtil.text("FATAL_ERROR"); }
	    if (! user.getUsername().equals(webid.getUsername())) { return TextUtil.text("FATAL_ERROR"); }

	    user.setPassword(newpwform.getNewpassword());
	    // The change-password flag is cleared, so the user is not asked again after this save.
	    user.setChangepw(false);
	    // saveUser opens its own repository, writes an audit entry under the web user's name and
	    // sends the reload.
	    saveUser(user, "edit", webid);
	    er.destroy();
		return ret;
	}


	/**
	 * Saves the role as given and audits it as UPDATE whether it is new or edited, then sends the
	 * reload to all nodes and applies it locally.
	 */
	public String saveRole(Role role, WebId webid) {

		String ret = "";
		if (error) { return TextUtil.text("FATAL_ERROR"); }
		if (role == null) { return TextUtil.text("FATAL_ERROR"); }
		if (ident.imu == null || ident.au == null) { return TextUtil.text("FATAL_ERROR"); }

		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		er.save(role, true);
		er.createAuditLog("UPDATE", webid.getUsername(), role);

		er.destroy();

		// send reload config command to all nodes in case of bunch
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam("CONFIGCHANGEUSERROLE", "");
		ident.imu.send("ALL", "", msg, false);
		ident.reloadConfig(msg);

		return ret;
	}


	/**
	 * The username and each role name are logged before the save. The created time is set only for
	 * the action "new", and the modified time is set on every save, so an edit keeps its stored
	 * creation time.
	 */
	public String saveUser(User user, String action, WebId webid) {

		String ret = "";
		if (error) { return TextUtil.text("FATAL_ERROR"); }
		if (user == null) { return TextUtil.text("FATAL_ERROR"); }
		if (action == null) { return TextUtil.text("FATAL_ERROR"); }
		if (ident.imu == null || ident.au == null) { return TextUtil.text("FATAL_ERROR"); }

		EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);

		logg.user("Saving user " + user.getUsername());
		logg.user("Roles of user:");

		if (user.getUserroles() != null && user.getUserroles().size() > 0) {
			for (UserRole ur : user.getUserroles()) {
				logg.user(ur.getRolename());
			}
		}
		logg.user("End of roles list");

		if (action.equals("new")) {
			user.setCreated(Instant.now());
		}

		user.setModified(Instant.now());
		// The audit entry is written after the save through the same repository, and the
		// repository is destroyed before the reload message is sent.
		er.save(user, true);
		er.createAuditLog("UPDATE", webid.getUsername(), user);

		er.destroy();

		// send reload config command to all nodes in case of bunch
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("RELOADCONFIG");
		msg.addparam("CONFIGCHANGEUSERROLE", "");
		ident.imu.send("ALL", "", msg, false);
		ident.reloadConfig(msg);

		return ret;
	}
}
