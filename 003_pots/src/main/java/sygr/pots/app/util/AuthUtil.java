/*
 * Authenticates and authorizes web and REST requests by realm. check first tests the system's
 * setup state and, via goodSystem, whether the system type serves the realm. Realms that need no
 * user return early. For the others it takes the user from the session's WebId, or resolves it
 * with determineUser and checkUserPassword, loads authorizations through the buffer or
 * getUserAuth, copies them with deepCopyWebId, then applies setStoppers and finally addMessages.
 * The outcome travels back in the returned WebId as a view to go to or as a REST error with an
 * HTTP status. Three per-instance maps cache WebIds, stored passwords and pattern matches per user
 * name; reloadConfig clears them when user or role configuration changes, and fits answers
 * per-object checks against the pattern lists the roles provide.
 */
package sygr.pots.app.util;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.http.HttpStatus;

import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.master.Role;
import sygr.pots.app.model.master.User;
import sygr.pots.app.model.master.UserRole;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.WebId;


/**
 * One instance keeps its caches across requests. Access to the WebId buffer in addToBuffer,
 * getFromBuffer, reloadConfig and destroy is wrapped in synchronized(this).
 */
public class AuthUtil {
	
	/**
	 * Supplies the logger, the configured flag, system type and id, configRepo and the eru
	 * repository factory. When it is null, check and checkRestFast answer BAD_REQUEST and the
	 * lookups return false or an empty result.
	 */
	private Ident ident = null;
	/**
	 * Created lazily: almost every method rebuilds it from ident when it is still null, so no
	 * method relies on the constructor having set it.
	 */
	private LogUtil logg = null;
	/**
	 * Per-user WebId holding authorizations. addToBuffer fills it after a database lookup,
	 * getFromBuffer reads it, and reloadConfig and destroy empty it.
	 */
	private volatile HashMap<String, WebId> buffer = new HashMap<String, WebId>();
	/**
	 * Per-user stored password as read from configuration or the user table, or the marker text
	 * "User does not exist!" for names that were not found. checkUserPassword fills it and only
	 * reloadConfig empties it.
	 */
	private volatile HashMap<String, String> userpw = new HashMap<String, String>();
	/**
	 * Per-user sets of texts that already matched a pattern in fits, split by authorization
	 * object. Only positive results are kept, and reloadConfig empties it.
	 */
	private volatile HashMap<String, UPBTypes> userpbt = new HashMap<String, UPBTypes>();
	
	/**
	 * Reuses the Ident's logger when it has one. With a null Ident, logg stays null until a later
	 * method creates it.
	 */
	public AuthUtil(Ident i) {
		this.ident = i;
		if(this.ident != null) {
			this.logg = this.ident.logg == null ? new LogUtil(this.ident) : this.ident.logg;
		}
	}
	
	
	/**
	 * The returned WebId carries the outcome. No view set and no REST error lets the request
	 * proceed, a gotoview names the page to redirect to, and resterror with an HTTP status is the
	 * answer for REST realms. Realms are handled in a fixed order: setup state, INIT, system type,
	 * the realms that need no user (PRELOGON, INITDONE, MISC, ROOT), REST_INTERNAL, and then user
	 * resolution followed by the per-realm stoppers.
	 */
	public WebId check(HttpSession session, HttpServletRequest request, String user, String password, String realm, String sendingsystem) {
		

		WebId webid = new WebId();
		
		boolean rest = false;
		
		// A missing argument or an empty realm ends here. user and password may still be empty
		// strings, because determineUser then falls back to HTTP Basic.
		if(session == null || request == null || user == null || password == null || 
				realm == null || realm.equals("") || sendingsystem == null || this.ident == null) {
			webid.setResterror(true);
			webid.setHttpstatus(HttpStatus.BAD_REQUEST);
			webid.setGotoview("/error");
			return webid;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		this.logg.auth("Start, realm: " + realm);
		
		// Decides whether failures are reported as HTTP statuses or as views for the rest of this
		// call.
		rest = this.isRest(realm);
		
		if(rest) {
			this.logg.auth("REST request");
		}
		else {
			this.logg.auth("Web request");
		}
		
		// Before setup only the INIT realm gets through: it returns with no view and no error so
		// the caller can run the initialization. Web realms go to the setup start page and REST
		// realms get BAD_REQUEST.
		if(this.ident.getConfigured() == false) {
			this.logg.auth("System is not initialized.");
			if(rest) {
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.BAD_REQUEST);
			}
			else if(realm.equals("INIT")) {
				this.logg.auth("... but we are on the init realm, so do initialization.");
			}
			else {
				webid.setGotoview("/setup/startinitial");
			}
			return webid;
		}
		
		// Once the system is configured, the INIT realm always leads to the error page.
		if(realm.equals("INIT")) {
			this.logg.auth("ERROR: system is initialized already");
			webid.setGotoview("/error");
			if(rest) {
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.BAD_REQUEST);
			}
			return webid;
		}
		
		// goodSystem rejects realms the current system type does not serve. Web requests are then
		// sent to /errornoui.
		if(this.goodSystem(realm) == false) {
			this.logg.auth("ERROR: System type does not correspont to the realm");
			if(rest) {
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.BAD_REQUEST);
			}
			else {
				webid.setGotoview("/errornoui");
			}
			return webid;
		}
		
		// PRELOGON and INITDONE need no user. They only move pending session messages into the
		// WebId, and REST calls to them are refused.
		if(realm.equals("PRELOGON")) {
			this.logg.auth("start loggin in, no further check needed");
			this.addMessages(session, webid);
			if(rest) {
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.BAD_REQUEST);
			}
			return webid;
		}
		
		if(realm.equals("INITDONE")) {
			this.logg.auth("just set up system, no further check needed");
			this.addMessages(session, webid);
			if(rest) {
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.BAD_REQUEST);
			}
			return webid;
		}
		
		// MISC reuses the session's WebId when there is one, so the signed-in user's data stays
		// available. An invalidated session throws IllegalStateException and leads to /login. MISC
		// matches no case in setStoppers, so beyond the clearing no access check is made.
		if(realm.equals("MISC")) {
			Object o = null;
			try {
				o = session.getAttribute("webid");
				if(o instanceof WebId) {
					webid = (WebId)o;
				}
			}
			catch(IllegalStateException e) {
				webid.setGotoview("/login");
			}
			
			this.logg.auth("Miscellaneous realm, no further check needed");
			if(rest) {
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.BAD_REQUEST);
			}

			// When the session held a WebId, these calls change that session object directly.
			webid.clearJsp();
			webid.clearStoppers();
			this.setStoppers(webid, realm);
			this.addMessages(session, webid);
			return webid;
		}
		
		// ROOT sends web users to /login whether or not they are signed in.
		if(realm.equals("ROOT")) {
			this.logg.auth("Root page, go to log in");
			webid.setGotoview("/login");
			this.addMessages(session, webid);
			if(rest) {
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.BAD_REQUEST);
			}
			return webid;
		}
		
		
		
		// REST_INTERNAL authenticates the sending system, not a user. The request passes when
		// sendingsystem names a configured system with a non-empty name; no user lookup or
		// stoppers follow.
		if(realm.equals("REST_INTERNAL")) {
			if(rest == false) {
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.BAD_REQUEST);
				return webid;
			}
			
			this.logg.auth("Internal message");
			if(this.okInternalMessage(session, request, sendingsystem) == false) {
				if(sendingsystem != null) {
					this.logg.auth("ERROR: sending system " + sendingsystem + "is not authorized");
				}
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.BAD_REQUEST);
				return webid;
			}
			
			return webid;
		}
		
		// For every other realm the user comes from the session's WebId if there is one. An
		// invalidated session is treated like one without a WebId.
		Object o = null;
		try {
			o = session.getAttribute("webid");
		}
		catch(IllegalStateException e) {
		}
		WebId w = o instanceof WebId ? (WebId)o : null;
				
		// Without a session WebId the credentials are checked. Authorizations then come from the
		// buffer or, on a miss, from the database through getUserAuth, and the database result is
		// buffered for later requests.
		if(w == null) {
			this.logg.auth("WebId was not found in the session, determine the user and the authorizations");
			String u = this.determineUser(session, request, user, password);
			// determineUser gives an empty string, not null, on failure. Web users then go to
			// /login and REST users get UNAUTHORIZED.
			if(u == null || u.equals("")) {
				this.logg.auth("ERROR: user could not be determined");
				if(rest) {
					webid.setResterror(true);
					webid.setHttpstatus(HttpStatus.UNAUTHORIZED);
				}
				else {
					webid.setGotoview("/login");
				}
				this.addMessages(session, webid);
				return webid;
			}
			
			this.logg.auth("User is identified: " + u);
			WebId w2 = this.getFromBuffer(u);
			// getFromBuffer returns an empty WebId on a miss, so a miss shows up as an empty
			// username rather than as null.
			if(w2 == null || w2.getUsername() == null || w2.getUsername().equals("")) {
				this.logg.auth("User's WebId is not buffered, find authorizations");
				w2 = this.getUserAuth(u);
				// An empty username means the user row was not found. A user who exists but has no
				// roles keeps the name and passes here without authorizations.
				if (w2 == null || w2.getUsername() == null || w2.getUsername().equals("")) {
					this.logg.auth("ERROR: no authorization data was found");
					if(rest) {
						webid.setResterror(true);
						webid.setHttpstatus(HttpStatus.UNAUTHORIZED);
					}
					else {
						webid.setGotoview("/login");
					}
					this.addMessages(session, webid);
					return webid;
				}
				

				
				this.logg.auth("adding user authorizations to buffer");
				this.addToBuffer(u, w2);
			}
			else {
				this.logg.auth("User authorizations retrieved from buffer");
			}
			// The request works on a new WebId, so the view, REST error and messages set below
			// change that copy's own fields and not the buffered WebId that later requests of the
			// same user read.
			webid = this.deepCopyWebId(w2);
		}
		else {
			webid = w;
			this.logg.auth("WebId found in session, user = " + webid.getUsername());
		}
				
		// Logs the full authorization set on every request that reaches this point.
		this.logUserAuths(webid);
		
		// Called before setStoppers so its checks start from what these two calls leave. This
		// matters when the WebId is the session's object from an earlier request.
		webid.clearJsp();
		webid.clearStoppers();
		
		
		
		// Only POSTLOGON stores the WebId in the session. Later requests of this session then skip
		// the password check and use that stored object.
		if(realm.equals("POSTLOGON")) {

			if(rest) {
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.BAD_REQUEST);
				return webid;
			}
			
	        try {
	        	session.setAttribute("webid", webid);
	        }
	        catch(IllegalStateException e) {
	        }
			this.logg.auth("User = " + webid.getUsername() + " logged in successfully");
		}
		
		// After logon or a password change the user is sent to the home page of the system type.
		// Any type other than REGIO, BUNCH or REPORTER leads to /error. Stoppers are not applied
		// on this path.
		if(realm.equals("POSTLOGON") || realm.equals("POSTCHANGEPW")) {
			if(rest) {
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.BAD_REQUEST);
				return webid;
			}
			
			if(this.ident == null || this.ident.getSysType() == null) {
				this.logg.auth("ERROR: ident.systype is null");
				webid.setGotoview("/error");
				return webid;
			}
			
			this.logg.auth("Redirect to the home page of system type " + this.ident.getSysType());
			
			switch (this.ident.getSysType()) {
			case "REGIO":
				webid.setGotoview("/regio/homepage");
				break;
			case "BUNCH":
				webid.setGotoview("/bunch/homepage");
				break;
			case "REPORTER":
				webid.setGotoview("/reporter/homepage");
				break;
			default:
				webid.setGotoview("/error");
				break;
			}
			
			this.addMessages(session, webid);
			return webid;
		}
		
		// setStoppers compares the realm with one flag of the WebId and, when the flag is false,
		// sets a fallback view or a REST UNAUTHORIZED. Realms it does not list pass unchanged.
		this.setStoppers(webid, realm);
		
		this.logg.auth("Stoppers:");
		this.logg.auth("Redirect: " + webid.getRedirect());
		this.logg.auth("Gotomodel: " + webid.getGotomodel());
		this.logg.auth("Gotoview: " + webid.getGotoview());
		this.logg.auth("Resterror: " + webid.getResterror());
		this.logg.auth("Resterrortext: " + webid.getResterrortext());
		this.logg.auth("HTTP status: " + webid.getHttpstatus().name());
		
		// Runs last so the pending session message is copied into the WebId that is returned.
		this.addMessages(session, webid);
		return webid;
	}
	


	/**
	 * Shorter path for REST requests. There is no realm, no system-type check and no session
	 * WebId: the user comes only from HTTP Basic credentials, and the only stopper checked is
	 * REST_MESSAGE, which tests the send authorization. Failures follow check's convention,
	 * resterror with BAD_REQUEST or UNAUTHORIZED.
	 */
	public WebId checkRestFast(HttpSession session, HttpServletRequest request) {
		

		Instant start = Instant.now();
		
		WebId webid = new WebId();
				
		if(session == null || request == null || this.ident == null || this.ident.getConfigured() == false) {
			webid.setResterror(true);
			webid.setHttpstatus(HttpStatus.BAD_REQUEST);
			webid.setGotoview("/error");
			return webid;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		this.logg.auth("Start fast REST authentication");

		
		// Empty strings skip the explicit-credential step in determineUser, which leaves HTTP
		// Basic as the only source.
		String u = this.determineUser(session, request, "", "");
		if(u == null || u.equals("")) {
			this.logg.auth("ERROR: user could not be determined");
			webid.setResterror(true);
			webid.setHttpstatus(HttpStatus.UNAUTHORIZED);
			this.addMessages(session, webid);
			return webid;
		}
		
		this.logg.auth("User is identified: " + u);
		WebId w2 = this.getFromBuffer(u);
		if(w2 == null || w2.getUsername() == null || w2.getUsername().equals("")) {
			this.logg.auth("User's WebId is not buffered, find authorizations");
			w2 = this.getUserAuth(u);
			if (w2 == null || w2.getUsername() == null || w2.getUsername().equals("")) {
				this.logg.auth("ERROR: no authorization data was found");
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.UNAUTHORIZED);
				this.addMessages(session, webid);
				return webid;
			}
			
			this.logg.auth("adding user authorizations to buffer");
			this.addToBuffer(u, w2);
		}
		else {
			this.logg.auth("User authorizations retrieved from buffer");
		}
		// Same copy step as in check, so stoppers and messages are set on the copy and not on the
		// buffered WebId.
		webid = this.deepCopyWebId(w2);
		
		webid.clearJsp();
		webid.clearStoppers();
				
		this.setStoppers(webid, "REST_MESSAGE");
		
		this.logg.auth("Stoppers:");
		this.logg.auth("Redirect: " + webid.getRedirect());
		this.logg.auth("Gotomodel: " + webid.getGotomodel());
		this.logg.auth("Gotoview: " + webid.getGotoview());
		this.logg.auth("Resterror: " + webid.getResterror());
		this.logg.auth("Resterrortext: " + webid.getResterrortext());
		this.logg.auth("HTTP status: " + webid.getHttpstatus().name());
		
		this.addMessages(session, webid);
		
		return webid;
	}
	
	/**
	 * Moves at most one pending message from the session into the WebId, taking the first
	 * non-empty one of ERROR, WARNING and INFO in that order. The consumed attribute is removed
	 * and the lower ones stay for a later request. Example: with ERROR "x" and INFO "y" in the
	 * session, the first call sets error "x" and leaves INFO alone. The next call finds no ERROR,
	 * sets error and warning to "" and picks up info "y".
	 */
	public void addMessages(HttpSession session, WebId webid) {
		

		if(webid != null && session != null) {

			if(this.logg == null) {
				this.logg = new LogUtil(this.ident);
			}
			
			try {
				Object oe = session.getAttribute("ERROR");
				// A non-String attribute counts as absent and is left in the session.
				String error = oe instanceof String ? (String)oe : null;
				if(error == null) {
					error = "";
				}
				else {
					session.removeAttribute("ERROR");
				}
				webid.setError(error);
				// An ERROR attribute holding an empty string is still removed, and the WARNING and
				// INFO checks then run.
				if(error.equals("") == false) {
					return;
				}

				Object ow = session.getAttribute("WARNING");
				String warning = ow instanceof String ? (String)ow : null;
				if(warning == null) {
					warning = "";
				}
				else {
					session.removeAttribute("WARNING");
				}
				webid.setWarning(warning);
				if(warning.equals("") == false) {
					return;
				}
				
				Object oi = session.getAttribute("INFO");
				String info = oi instanceof String ? (String)oi : null;
				if(info == null) {
					info = "";
				}
				else {
					session.removeAttribute("INFO");
				}
				webid.setInfo(info);
				if(info.equals("") == false) {
					return;
				}
			}
			catch(IllegalStateException e) {
			}
		}	
	}
	
	/**
	 * A denial never throws. It only sets gotoview for web realms, or resterror with UNAUTHORIZED
	 * for the three REST realms, and leaves the flags unchanged. Fallbacks depend on the realm
	 * group: home realms go to /login, configuration realms to the configuration page,
	 * user-management realms to /user/home, and master-data and report realms to the homepage of
	 * the current system type. Nothing is checked when ident or its system type is null.
	 */
	private void setStoppers(WebId webid, String realm) {
		if(webid == null || realm == null) {
			return;
		}
		
		if(this.ident == null || this.ident.getSysType() == null) {
			return;
		}

		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		this.logg.auth("Realm authority check for realm " + realm);

		switch (realm) {
		
		case "REGIOHOME":
			if(webid.getAuthRegio() == false) {
				webid.setGotoview("/login");
			}
			break;
			
		case "BUNCH_HOME":
			if(webid.getAuthBunch() == false) {
				webid.setGotoview("/login");
			}
			break;
			
		case "REPORTERHOME":
			if(webid.getAuthReporter() == false) {
				webid.setGotoview("/login");
			}
			break;
			
		case "CONFIG_PRS":
			if(webid.getAuthPauseResume() == false) {
				webid.setGotoview("/regiohome/configuration");
			}
			break;
		
		case "CONFIG_PAR":
			if(webid.getAuthConfigPar() == false) {
				webid.setGotoview("/regiohome/configuration");
			}
			break;
		
		case "CONFIG_DBL":
			if(webid.getAuthConfigDbl() == false) {
				webid.setGotoview("/regiohome/configuration");
			}
			break;
			
		case "CONFIG_DB":
			if(webid.getAuthConfigDb() == false) {
				webid.setGotoview("/regiohome/configuration");
			}
			break;
		
		case "CONFIG_SYS":
			if(webid.getAuthConfigSys() == false) {
				webid.setGotoview("/regiohome/configuration");
			}
			break;
			
		case "CONFIG_PLG":
			if(webid.getAuthConfigPlg() == false) {
				webid.setGotoview("/regiohome/configuration");
			}
			break;
			
		case "MONITOR":
			if(webid.getAuthMonitor() == false) {
				webid.setGotoview("/regiohome/monitoring");
			}
			break;
			
		case "USER":
			if(webid.getAuthUser() == false) {
				webid.setGotoview("/user/home");
			}
			break;
			
		case "ROLE":
			if(webid.getAuthRole() == false) {
				webid.setGotoview("/user/home");
			}
			break;
			
		case "ALERT":
			if(webid.getAuthAlert() == false) {
				webid.setGotoview("/user/home");
			}
			break;

		case "AUDIT":
			if(webid.getAuthAudit() == false) {
				webid.setGotoview("/user/home");
			}
			break;
			
		case "REPORT_BALL":
			if(webid.getAuthReportBall() == false) {
				// The homepage depends on the system type. A type without a case here, REGIO for
				// example, gets /error.
				switch (this.ident.getSysType()) {
				case "BUNCH":
					webid.setGotoview("/bunch/homepage");
					break;
				case "REPORTER":
					webid.setGotoview("/reporter/homepage");
					break;
				default:
					webid.setGotoview("/error");
					break;
				} 
			}		
			break;
			
		case "REPORT_POT":
			if(webid.getAuthReportPot() == false) {
				switch (this.ident.getSysType()) {
				case "BUNCH":
					webid.setGotoview("/bunch/homepage");
					break;
				case "REPORTER":
					webid.setGotoview("/reporter/homepage");
					break;
				default:
					webid.setGotoview("/error");
					break;
				} 
			}		
			break;
			
		case "MASTER_BT":
			if(webid.getAuthBallType() == false) {
				switch (this.ident.getSysType()) {
				case "BUNCH":
					webid.setGotoview("/bunch/homepage");
					break;
				case "REPORTER":
					webid.setGotoview("/reporter/homepage");
					break;
				default:
					webid.setGotoview("/error");
					break;
				} 
			}		
			break;
			
		case "MASTER_PT":
			if(webid.getAuthPotType() == false) {
				switch (this.ident.getSysType()) {
				case "BUNCH":
					webid.setGotoview("/bunch/homepage");
					break;
				case "REPORTER":
					webid.setGotoview("/reporter/homepage");
					break;
				default:
					webid.setGotoview("/error");
					break;
				} 
			}		
			break;
		// HUMAN falls back to the REGIO or BUNCH homepage; any other type gets /error.
		case "HUMAN":
			if(webid.getAuthHuman() == false) {
				switch (this.ident.getSysType()) {
				case "REGIO":
					webid.setGotoview("/regio/homepage");
					break;
				case "BUNCH":
					webid.setGotoview("/bunch/homepage");
					break;
				default:
					webid.setGotoview("/error");
					break;
				} 
			}		
			break;
			
		case "REPORT_HOME":
			if(webid.getAuthReport() == false) {
				switch (this.ident.getSysType()) {
				case "BUNCH":
					webid.setGotoview("/bunch/homepage");
					break;
				case "REPORTER":
					webid.setGotoview("/reporter/homepage");
					break;
				default:
					webid.setGotoview("/error");
					break;
				} 
			}
			break;
			
		case "MASTER_BPL":
			if(webid.getAuthBtptlink() == false) {
				switch (this.ident.getSysType()) {
				case "BUNCH":
					webid.setGotoview("/bunch/homepage");
					break;
				case "REPORTER":
					webid.setGotoview("/reporter/homepage");
					break;
				default:
					webid.setGotoview("/error");
					break;
				} 
			}
			break;
			
		case "MASTER_PSL":
			if(webid.getAuthPtstlink() == false) {
				switch (this.ident.getSysType()) {
				case "BUNCH":
					webid.setGotoview("/bunch/homepage");
					break;
				case "REPORTER":
					webid.setGotoview("/reporter/homepage");
					break;
				default:
					webid.setGotoview("/error");
					break;
				} 
			}
			break;
			
		case "MASTER_RULE":
			if(webid.getAuthRule() == false) {
				switch (this.ident.getSysType()) {
				case "BUNCH":
					webid.setGotoview("/bunch/homepage");
					break;
				case "REPORTER":
					webid.setGotoview("/reporter/homepage");
					break;
				default:
					webid.setGotoview("/error");
					break;
				} 
			}
			break;
			
		case "ATTR":
			if(webid.getAuthAttr() == false) {
				switch (this.ident.getSysType()) {
				case "BUNCH":
					webid.setGotoview("/bunch/homepage");
					break;
				case "REPORTER":
					webid.setGotoview("/reporter/homepage");
					break;
				default:
					webid.setGotoview("/error");
					break;
			} 
			}
			break;
			
		// The REST realms answer with UNAUTHORIZED instead of a view and leave gotoview as it was.
		case "REST_REPORT_BALL":
			if(webid.getAuthReportBall() == false) {
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.UNAUTHORIZED);
			}
			break;
			
		case "REST_REPORT_POT":
			if(webid.getAuthReportPot() == false) {
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.UNAUTHORIZED);
			}
			break;
			
		case "REST_MESSAGE":
			if(webid.getAuthSend() == false) {
				webid.setResterror(true);
				webid.setHttpstatus(HttpStatus.UNAUTHORIZED);
			}
			break;
			
		default:
			break;
		}
		
		if(webid.getGotoview().equals("") == false) {
			this.logg.auth("No auth, redirect to " + webid.getGotoview());
		}
		if(webid.getResterror() == true) {
			this.logg.auth("No auth, HTTP UNAUTHORIZED answer");
		}
	}
	
	/**
	 * Builds a new WebId for the given name. The literal name admin gets the full set from
	 * getAdminAuth without a database read; any other name has its roles resolved by the private
	 * overload. A null or empty name returns a WebId with no username, which callers treat as not
	 * found.
	 */
	public WebId getUserAuth(String user) {
		
		WebId webid = new WebId();
		
		if(user == null || user.equals("")) {
			return webid;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		webid.setUsername(user);
		
		if(user.equals("admin")) {
			this.logg.auth("Setting ADMIN authorizations");
			this.getAdminAuth(webid);
		}
		else {
			this.logg.auth("Setting authorizations for user " + user);
			this.getUserAuth(webid);
		}
		
		return webid;
	}
	
	/**
	 * Reads the user row and merges its roles into the WebId; an unknown user has the username
	 * cleared. Pattern lists grow with each role, while the boolean flags are assigned from each
	 * role in turn, so a later role replaces flags an earlier one set. An ADMIN role applies the
	 * full set and ends the loop, so roles after it are not read.
	 */
	private void getUserAuth(WebId webid) {
		
		if(webid == null) {
			return;
		}
		
		if(this.ident == null || this.ident.eru == null) {
			return;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		// The repository is destroyed right after the read. Each lookup in this method opens its
		// own.
		EntityRepo er = this.ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT);
		ArrayList<User> users = er.readUserBy("username", webid.getUsername());
		er.destroy();
		if(users == null || users.size() == 0) {
			webid.setUsername("");
			return;
		}
		User u = null;
		try {
			u = users.get(0);
		}
		catch(Exception e) {
			u = null;
		}
		if(u == null) {
			webid.setUsername("");
			return;
		}
		// A user without roles keeps the username and so counts as found, but holds only the
		// WebId's default authorizations.
		if(u.getUserroles() == null || u.getUserroles().isEmpty()) {
			return;
		}
		for(UserRole ur : u.getUserroles()) {
			this.logg.auth("Processing role " + ur.getRolename());
			if(ur.getRolename().equals("ADMIN")) {
				this.logg.auth("ADMIN role, add all authorizations");
				this.getAdminAuth(webid);
				break;
			}

			ArrayList<Role> roles = new ArrayList<Role>();

			// Standard role names need no database row: a Role is built in memory and filled by
			// adjustStandardRole. Other names are looked up by rolename, the first row is used,
			// and a missing role is skipped.
			if(this.isStandardRole(ur.getRolename())) {
				Role role = new Role();
				role.setRolename(ur.getRolename());
				this.adjustStandardRole(role);
				roles.add(role);
			}
			else {
				er = this.ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT);
				roles = er.readRoleBy("rolename", ur.getRolename());
				er.destroy();
			}
			
			if(roles == null || roles.size() <= 0) {
				continue;
			}
			Role r = null;
			try {
				r = roles.get(0);
			}
			catch(Exception e) {
				r = null;
			}
			if(r == null) {
				continue;
			}
			
			this.logRole(r);
			
			// Each pattern list is read, passed with the role's text and the whitespace pattern to
			// HelpUtil.splitPattern, and set back, so patterns from several roles end up in one
			// list.
			ArrayList<String> list = webid.getReportPots();
			HelpUtil.splitPattern(list, r.getReportpot(), "\\s+");
			webid.setReportPots(list);

			list = webid.getReportBalls();
			HelpUtil.splitPattern(list, r.getReportball(), "\\s+");
			webid.setReportBalls(list);

			list = webid.getSendPots();
			HelpUtil.splitPattern(list, r.getSendpot(), "\\s+");
			webid.setSendPots(list);
			
			list = webid.getSendBalls();
			HelpUtil.splitPattern(list, r.getSendball(), "\\s+");
			webid.setSendBalls(list);
			
			list = webid.getMaintainPotTypes();
			HelpUtil.splitPattern(list, r.getMaintainpt(), "\\s+");
			webid.setMaintainPotTypes(list);

			list = webid.getMaintainBallTypes();
			HelpUtil.splitPattern(list, r.getMaintainbt(), "\\s+");
			webid.setMaintainBallTypes(list);
			
			// The role's user flag grants all four user-management areas, and its config flag
			// grants all five configuration areas.
			webid.setAuthRole(r.getUser());
			webid.setAuthUser(r.getUser());
			webid.setAuthAlert(r.getUser());
			webid.setAuthAudit(r.getUser());
			webid.setAuthMonitor(r.getMonitor());
			webid.setAuthPauseResume(r.getPauseresume());
			webid.setAuthConfigDb(r.getConfig());
			webid.setAuthConfigDbl(r.getConfig());
			webid.setAuthConfigPar(r.getConfig());
			webid.setAuthConfigSys(r.getConfig());
			webid.setAuthConfigPlg(r.getConfig());

		}
	}
	
	/**
	 * Grants each pattern-based authorization with the regex (.*), which String.matches accepts
	 * for any text, and sets to true the eleven flags that roles can grant. Flags outside these
	 * eleven keep their values.
	 */
	private void getAdminAuth(WebId webid) {
		
		if(webid == null) {
			return;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		webid.addReportPots("(.*)");
		webid.addReportBalls("(.*)");
		webid.addMaintainPotTypes("(.*)");
		webid.addMaintainBallTypes("(.*)");
		webid.addSendPots("(.*)");
		webid.addSendBalls("(.*)");
		webid.setAuthRole(true);
		webid.setAuthUser(true);
		webid.setAuthAlert(true);
		webid.setAuthAudit(true);
		webid.setAuthMonitor(true);
		webid.setAuthPauseResume(true);
		webid.setAuthConfigDb(true);
		webid.setAuthConfigDbl(true);
		webid.setAuthConfigPar(true);
		webid.setAuthConfigSys(true);
		webid.setAuthConfigPlg(true);

	}
	

	/**
	 * Tries the explicit user and password first, when both are non-empty, and then the request's
	 * HTTP Basic credentials. Returns the authenticated name, or an empty string when neither
	 * works; it never returns null.
	 */
	private String determineUser(HttpSession session, HttpServletRequest request, String user, String password) {
		
		Instant start = Instant.now();
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
				
		if(user != null && password != null && user.equals("") == false && password.equals("") == false) {
			if(this.checkUserPassword(user, password) == true) {
				logg.auth("User " + user + "authenticated by password");
				return user;
			}
		}
		
		// fall back to HTTP basic authentication
		if(request != null) {
			// The first two entries of the returned array are used as user and password. A null or
			// shorter array, or an exception, ends in failure.
			String[] up = MasterDataPluginUtil.userpasswordpFromHttpBasic(request);
			try {
				if(up != null && up.length >= 2) {
					if(this.checkUserPassword(up[0], up[1]) == true) {
						logg.auth("User " + user + "authenticated by HTTP basic authentication");
						return up[0];
					}
				}
			}
			catch(Exception e) {
			}
		}

		logg.auth("ERROR: no user could be authenticated");
		
		return "";
	}
	
	/**
	 * Checks a password against the userpw cache first, and otherwise against the stored password:
	 * for admin the one in the system parameter record from configRepo, for any other user the one
	 * in the user table. What is read is cached before the comparison, so a later call for the
	 * same user is answered from the cache even after a wrong password.
	 */
	public boolean checkUserPassword(String user, String password) {
		
		if(user == null || user.equals("") || password == null || password.equals("")) {
			return false;
		}
		
		if(this.ident == null || this.ident.configRepo == null || this.ident.eru == null) {
			return false;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		logg.auth("Checking user " + user);

		
		// A cached value is compared both as it is and after MasterDataPluginUtil.readVal, and the
		// marker for an unknown user always fails. Example: once a missing name has been looked
		// up, every later attempt with that name returns false without a database read until
		// reloadConfig clears the cache.
		if(this.userpw != null) {
			logg.auth("Try buffer");
			String foundpw = this.userpw.get(user);
			if(foundpw != null) {
				logg.auth("password for user " + user + " found in buffer");
				if(foundpw.equals("User does not exist!")) {
					return false;
				}
				if(foundpw.equals(password)) {
					return true;
				}
				if(password.equals(MasterDataPluginUtil.readVal(foundpw))) {
					return true;
				}
				return false;
			}
		}
		

		// admin is not read from the user table. Its password comes from getSystemParamRecord
		// called with this system's id and 0, and a missing system id or record refuses the login.
		if(user.equals("admin")) {
			if(this.ident.getSysId() == null) {
				return false;
			}
			logg.auth("Reading system parameters from configRepo for system " + this.ident.getSysId());
			ConfigSysParams par = this.ident.configRepo.getSystemParamRecord(this.ident.getSysId(), 0);
			if(par == null || par.getAdminpassword() == null) {
				logg.min("AUTH ERROR: no admin password found in DB parameters");
				return false;
			}
			logg.auth("System parameter record got for system " + par.getSysid());

			this.userpw.put(user, par.getAdminpassword());
						
			if(par.getAdminpassword().equals(password)) {
				return true;
			}

			if(MasterDataPluginUtil.readVal(par.getAdminpassword()).equals(password)) {
				return true;
			}
			logg.min("AUTH ERROR: admin password incorrect");
			return false;
		}

		EntityRepo er = this.ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT);
		ArrayList<User> users = er.readUserBy("username", user);
		er.destroy();
		if(users == null || users.size() <= 0) {
			// Unknown names are cached with the marker so repeated attempts need no new read.
			this.userpw.put(user, "User does not exist!");
			logg.min("Could not authenticate user's password");
			return false;
		}
		
		User u = null;
		try {
			u = users.get(0);
		}
		catch(Exception e) {
			return false;
		}
		
		if(u == null || u.getPassword() == null) {
			logg.min("AUTH ERROR: User " + user + " password incorrect");
			return false;
		}
		
		// Cached before the comparison, so the next call for this user takes the cache path above.
		this.userpw.put(user, u.getPassword());

		if(u.getPassword().equals(password)) {
			return true;
		}
		
		logg.min("AUTH ERROR: User " + user + " password incorrect");
		
		return false;
	}
	
	/**
	 * Tells whether the user must change the password. admin never has to, and a null user or
	 * missing repository answers false. An unknown user answers true, otherwise the user's
	 * changepw flag decides.
	 */
	public boolean needChangePassword(String user) {
		
		
		if(user == null || this.ident == null || this.ident.eru == null) {
			return false;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		if(user.equals("admin")) {
			return false;
		}
		
		EntityRepo er = this.ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT);
		ArrayList<User> users = er.readUserBy("username", user);
		er.destroy();
		if(users == null || users.size() <= 0) {
			return true;
		}
		User u = null;
		try {
			u = users.get(0);
			// An exception while reading the row, a null first entry for example, is caught below
			// and also answers true.
			if((u.getChangepw() == true ? true : false) == true) {
				return true;
			}
			return false;
		}
		catch(Exception e) {
			return true;
		}
	}
	
	/**
	 * Accepts the sending system only when configRepo returns a record for it, read with index 0,
	 * whose sysname is non-null and non-empty.
	 */
	private boolean okInternalMessage(HttpSession session, HttpServletRequest request, String sendingsystem) {
		
		if(this.ident == null || this.ident.configRepo == null) {
			return false;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		if(sendingsystem == null || sendingsystem.equals("")) {
			return false;
		}
		
		ConfigSystems sender = this.ident.configRepo.getSystemRecord(sendingsystem, 0);
		if(sender == null || sender.getSysname() == null) {
			return false;
		}
		if(sender.getSysname().equals("")) {
			return false;
		}
		return true;
	}
	
	
	/**
	 * Exactly four realms count as REST: REST_MESSAGE, REST_INTERNAL, REST_REPORT_POT and
	 * REST_REPORT_BALL. Any other realm, and null, is a web realm.
	 */
	private boolean isRest(String realm) {
		
		if(realm == null) {
			return false;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		if(realm.equals("REST_MESSAGE") || realm.equals("REST_INTERNAL") || realm.equals("REST_REPORT_POT") || realm.equals("REST_REPORT_BALL")) {
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Decides whether the current system type may serve a realm. The known types are BUNCH, REGIO,
	 * CATCHER, STORE and REPORTER. BUNCH accepts every realm, the others only the realms listed
	 * for them, and realms missing from the switch are open to all known types. Examples: CATCHER
	 * with REST_MESSAGE gives true, CATCHER with REGIOHOME false, STORE with ROOT true through the
	 * default branch, STORE with PRELOGON false.
	 */
	private boolean goodSystem(String realm) {
		
		if(realm == null || realm.equals("")) {
			return false;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		if(this.ident == null || this.ident.getSysType() == null) {
			return false;
		}
		
		// The empty branch lets the known types continue; any other type is rejected.
		if(this.ident.getSysType().equals("BUNCH")
			|| this.ident.getSysType().equals("REGIO")
			|| this.ident.getSysType().equals("CATCHER")
			|| this.ident.getSysType().equals("STORE")
			|| this.ident.getSysType().equals("REPORTER")) {
		}
		else {
			return false;
		}
		
		// a BUNCH system may serve every realm
		if(this.ident != null && this.ident.getSysType().equals("BUNCH")) {
			return true;
		}
		
		switch(realm) {
		
		case "REGIOHOME":
			if(this.ident.getSysType().equals("REGIO") == false) {
				return false;
			}
			break;
		
		case "REPORTERHOME":
			if(this.ident.getSysType().equals("REPORTER") == false) {
				return false;
			}
			break;
			
		case "CONFIG_PRS":
			if(this.ident.getSysType().equals("REGIO") == false) {
				return false;
			}
			break;
		
		case "CONFIG_PAR":
			if(this.ident.getSysType().equals("REGIO") == false) {
				return false;
			}
			break;
		
		case "CONFIG_DBL":
			if(this.ident.getSysType().equals("REGIO") == false) {
				return false;
			}
			break;
			
		case "CONFIG_DB":
			if(this.ident.getSysType().equals("REGIO") == false) {
				return false;
			}
			break;
			
		case "CONFIG_SYS":
			if(this.ident.getSysType().equals("REGIO") == false) {
				return false;
			}
			break;
			
		case "CONFIG_PLG":
			if(this.ident.getSysType().equals("REGIO") == false) {
				return false;
			}
			break;
			
		case "MONITOR":
			if(this.ident.getSysType().equals("REGIO") == false) {
				return false;
			}
			break;
			
		case "USER":
			if(this.ident.getSysType().equals("REGIO") == false) {
				return false;
			}
			break;
			
		case "ROLE":
			if(this.ident.getSysType().equals("REGIO") == false) {
				return false;
			}
			break;
			
		case "ALERT":
			if(this.ident.getSysType().equals("REGIO") == false) {
				return false;
			}
			break;

		case "AUDIT":
			if(this.ident.getSysType().equals("REGIO") == false) {
				return false;
			}
			break;

		case "REPORT_BALL":
			if(this.ident.getSysType().equals("REPORTER") == false) {
				return false;
			}
			break;
			
		case "REPORT_POT":
			if(this.ident.getSysType().equals("REPORTER") == false) {
				return false;
			}
			break;
			
		case "MASTER_BT":
			if(this.ident.getSysType().equals("REPORTER") == false) {
				return false;
			}
			break;
			
		case "MASTER_PT":
			if(this.ident.getSysType().equals("REPORTER") == false) {
				return false;
			}
			break;
			
		case "HUMAN":
			if(this.ident.getSysType().equals("REGIO") == false) {
				return false;
			}
			break;
		
		// BUNCH_HOME has no type restriction here, so every known type passes. Access then depends
		// on the user's Bunch flag in setStoppers.
		case "BUNCH_HOME":
			break;
			
		case "REPORT_HOME":
			if(this.ident.getSysType().equals("REPORTER") == false) {
				return false;
			}
			break;
			
		case "MASTER_BPL":
			if(this.ident.getSysType().equals("REPORTER") == false) {
				return false;
			}
			break;
			
		case "MASTER_PSL":
			if(this.ident.getSysType().equals("REPORTER") == false) {
				return false;
			}
			break;
			
		case "MASTER_RULE":
			if(this.ident.getSysType().equals("REPORTER") == false) {
				return false;
			}
			break;
			
		case "ATTR":
			if(this.ident.getSysType().equals("REPORTER") == false) {
				return false;
			}
			break;
			
		case "REST_REPORT_BALL":
			if((this.ident.getSysType().equals("CATCHER") || this.ident.getSysType().equals("REPORTER")) == false) {
				return false;
			}
			break;
			
		case "REST_REPORT_POT":
			if((this.ident.getSysType().equals("CATCHER") || this.ident.getSysType().equals("REPORTER")) == false) {
				return false;
			}
			break;
			
		case "REST_MESSAGE":
			if((this.ident.getSysType().equals("CATCHER") || this.ident.getSysType().equals("REPORTER")) == false) {
				return false;
			}
			break;
			
		case "PRELOGON":
			if((this.ident.getSysType().equals("REGIO") || this.ident.getSysType().equals("REPORTER")) == false) {
				return false;
			}
			break;

		case "POSTLOGON":
			if((this.ident.getSysType().equals("REGIO") || this.ident.getSysType().equals("REPORTER")) == false) {
				return false;
			}
			break;
			
		// CATCHER and STORE are refused for MISC.
		case "MISC":
			if(this.ident.getSysType().equals("REGIO") || this.ident.getSysType().equals("REPORTER") || this.ident.getSysType().equals("BUNCH")) {
			}
			else {
				return false;
			}
			break;
			
		default:
			break;
		}
		
		return true;
	}
	
	/**
	 * Stores the authorizations under the user name, replacing any earlier entry. Empty names and
	 * null WebIds are ignored.
	 */
	private void addToBuffer(String user, WebId webid) {

		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		if(user == null || user.equals("") || webid == null) {
			return;
		}
		synchronized (this) {
			if(this.buffer == null) {
				this.buffer = new HashMap<String, WebId>();
			}
			this.buffer.put(user, webid);
		}
	}
	
	/**
	 * Never returns null: a null or empty name and a cache miss all give a new empty WebId, so
	 * callers test the username to detect a miss.
	 */
	private WebId getFromBuffer(String user) {
		
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		WebId ret = new WebId();
		
		if(user == null) {
			return ret;
		}
		if(user.equals("")) {
			return ret;
		}

		synchronized (this) {
			ret = this.buffer.get(user);
		}
		
		if(ret == null) {
			ret = new WebId();
		}
		
		return ret;
	}
	
	/**
	 * Fills an in-memory Role for a standard role name. Each single-area role sets one pattern to
	 * * or one flag to true; BUSINESS sets all six patterns and SYSTEM all four flags. getUserAuth
	 * handles ADMIN before calling this, so ADMIN never reaches it from there.
	 */
	private void adjustStandardRole(Role r) {

		if(r == null) {
			return;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		switch (r.getRolename()) {
		
		case "REPORTPOT":
			this.logg.auth("Standard role REPORTPOT");
			r.setReportpot("*");
			return;

		case "REPORTBALL":
			this.logg.auth("Standard role REPORTBALL");
			r.setReportball("*");
			return;

		case "SENDPOT":
			this.logg.auth("Standard role SENDPOT");
			r.setSendpot("*");
			return;

		case "SENDBALL":
			this.logg.auth("Standard role SENDBALL");
			r.setSendball("*");
			return;

		case "MAINTAINPT":
			this.logg.auth("Standard role MAINTAINPT");
			r.setMaintainpt("*");
			return;

		case "MAINTAINBT":
			this.logg.auth("Standard role MAINTAINBT");
			r.setMaintainbt("*");
			return;

		case "PAUSERESUME":
			this.logg.auth("Standard role PAUSERESUME");
			r.setPauseresume(true);
			return;

		case "CONFIG":
			this.logg.auth("Standard role CONFIG");
			r.setConfig(true);
			return;

		case "MONITOR":
			this.logg.auth("Standard role MONITOR");
			r.setMonitor(true);
			return;

		case "USER":
			this.logg.auth("Standard role USER");
			r.setUser(true);
			return;

		case "BUSINESS":
			this.logg.auth("Standard role BUSINESS");
			r.setReportpot("*");
			r.setReportball("*");
			r.setSendpot("*");
			r.setSendball("*");
			r.setMaintainpt("*");
			r.setMaintainbt("*");
			return;

		case "SYSTEM":
			this.logg.auth("Standard role SYSTEM");
			r.setPauseresume(true);
			r.setConfig(true);
			r.setMonitor(true);
			r.setUser(true);
			return;

		default:
			break;
		}
		
		this.logg.auth("Role is not standard");
	}
	
	
	/**
	 * The map serves as a set of texts: the keys are texts that matched, and fits stores an empty
	 * string as each value.
	 */
	class PBTypes {
		HashMap<String, String> types = new HashMap<String, String>();
	}
	
	/**
	 * Per-user cache for fits with one set per authorization object. Going by the switch in fits:
	 * spts is SENDPOT, sbts SENDBALL, mpts MAINTAINPT, mbts MAINTAINBT, rpts REPORTPOT and rbts
	 * REPORTBALL.
	 */
	class UPBTypes {
		PBTypes spts;
		PBTypes sbts;
		PBTypes mpts;
		PBTypes mbts;
		PBTypes rpts;
		PBTypes rbts;
		
		UPBTypes() {
			this.spts = new PBTypes();
			this.sbts = new PBTypes();
			this.mpts = new PBTypes();
			this.mbts = new PBTypes();
			this.rpts = new PBTypes();
			this.rbts = new PBTypes();
		}
	}
	
	/**
	 * Tells whether text is allowed for an authorization object (REPORTPOT, REPORTBALL, SENDPOT,
	 * SENDBALL, MAINTAINPT or MAINTAINBT). It matches the text against the WebId's pattern list
	 * for that object with String.matches, which requires the whole text to match. Any other
	 * object name, an empty list, or a null or empty text answers false.
	 */
	public boolean fits(WebId webid, String authobj, String text) {
		
		
		
		if(webid == null) {
			return false;
		}
		if(authobj == null) {
			return false;
		}
		if(text == null) {
			return false;
		}
		
		if(text.equals("")) {
			return false;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		UPBTypes upbt = null;
		
		// texts that already matched for this user are cached
		if(this.userpbt != null) {
			// The cache is keyed by username only, so it applies to any WebId carrying the same
			// name. A miss falls through to the pattern check below.
			upbt = this.userpbt.get(webid.getUsername());
			if(upbt != null) {
				String bres = null;
				switch (authobj) {
				
					case "REPORTPOT":
						bres = upbt.rpts.types.get(text);
						break;
	
					case "REPORTBALL":
						bres = upbt.rbts.types.get(text);
						break;
	
					case "SENDPOT":
						bres = upbt.spts.types.get(text);	
						break;
	
					case "SENDBALL":
						bres = upbt.sbts.types.get(text);
						break;
	
					case "MAINTAINPT":
						bres = upbt.mpts.types.get(text);
						break;
	
					case "MAINTAINBT":
						bres = upbt.mbts.types.get(text);
						break;
					
					default:
						break;
				}
				
				if(bres != null) {
					return true;
				}
			}
		}
	
		ArrayList<String> list = null;
		
		switch (authobj) {
		
		case "REPORTPOT":
			list = webid.getReportPots();
			break;

		case "REPORTBALL":
			list = webid.getReportBalls();
			break;

		case "SENDPOT":
			list = webid.getSendPots();
			break;

		case "SENDBALL":
			list = webid.getSendBalls();
			break;


		case "MAINTAINPT":
			list = webid.getMaintainPotTypes();
			break;

		case "MAINTAINBT":
			list = webid.getMaintainBallTypes();
			break;
			
		default:
			return false;
		}
		
		if(list == null || list.size() == 0) {
			return false;
		}
		
		for(String st : list) {
			// A pattern that is not a valid regular expression makes matches throw; the exception
			// is swallowed and the next pattern is tried. Example: with patterns AB.* and (.*),
			// the text XY fails the first and matches the second, so XY is cached and true is
			// returned.
			try {
				if(text.matches(st) == true) {
					// Only matches are cached, so a text that matches no pattern is checked
					// against the patterns again on every call.
					if(this.userpbt != null) {
						if(upbt == null) {
							upbt = new UPBTypes();
						}
						switch (authobj) {
						
						case "REPORTPOT":
							upbt.rpts.types.put(text, "");
							break;
		
						case "REPORTBALL":
							upbt.rbts.types.put(text, "");
							break;
		
						case "SENDPOT":
							upbt.spts.types.put(text, "");	
							break;
		
						case "SENDBALL":
							upbt.sbts.types.put(text, "");
							break;
		
						case "MAINTAINPT":
							upbt.mpts.types.put(text, "");
							break;
		
						case "MAINTAINBT":
							upbt.mbts.types.put(text, "");
							break;
						
						default:
							break;
						}
						this.userpbt.put(webid.getUsername(), upbt);
					}
					return true;
				}
			}
			catch(Exception e) {
			}
		}
		return false;
	}
	
	/**
	 * Copies each field listed below from source into a new WebId through its setters. A null
	 * source gives an empty WebId.
	 */
	public WebId deepCopyWebId(WebId source) {
		
		
		WebId ret = new WebId();
		
		if(source == null) {
			return ret;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}

		ret.setUsername(source.getUsername());
		ret.setAuthBunch(source.getAuthBunch());
		ret.setAuthRegio(source.getAuthRegio());
		ret.setAuthConfig(source.getAuthConfig());
		ret.setAuthConfigDb(source.getAuthConfigDb());
		ret.setAuthConfigDbl(source.getAuthConfigDbl());
		ret.setAuthConfigPar(source.getAuthConfigPar());
		ret.setAuthConfigSys(source.getAuthConfigSys());
		ret.setAuthConfigPlg(source.getAuthConfigPlg());
		ret.setAuthPauseResume(source.getAuthPauseResume());
		ret.setAuthMonitor(source.getAuthMonitor());
		ret.setAuthHuman(source.getAuthHuman());
		ret.setAuthRole(source.getAuthRole());
		ret.setAuthUser(source.getAuthUser());
		ret.setAuthAlert(source.getAuthAlert());
		ret.setAuthAudit(source.getAuthAudit());
		ret.setAuthReporter(source.getAuthReporter());
		ret.setAuthMaster(source.getAuthMaster());
		ret.setAuthAttr(source.getAuthAttr());
		ret.setAuthBtptlink(source.getAuthBtptlink());
		ret.setAuthPtstlink(source.getAuthPtstlink());
		ret.setAuthRule(source.getAuthRule());
		ret.setAuthBallType(source.getAuthBallType());
		ret.setMaintainBallTypes(source.getMaintainBallTypes());
		ret.setAuthPotType(source.getAuthPotType());
		ret.setMaintainPotTypes(source.getMaintainPotTypes());
		ret.setAuthReport(source.getAuthReport());
		ret.setAuthReportPot(source.getAuthReportPot());
		ret.setReportPots(source.getReportPots());
		ret.setAuthReportBall(source.getAuthReportBall());
		ret.setReportBalls(source.getReportBalls());
		ret.setAuthSend(source.getAuthSend());
		ret.setAuthSendPot(source.getAuthSendPot());
		ret.setSendPots(source.getSendPots());
		ret.setAuthSendBall(source.getAuthSendBall());
		ret.setSendBalls(source.getSendBalls());
		ret.setCurrenturl(source.getCurrenturl());
		ret.setBackurl(source.getBackurl());
		ret.setLoginurl(source.getLoginurl());
		ret.setNeednavi(source.getNeednavi());
		ret.setNaviitems(source.getNaviitems());
		ret.setTheme(source.getTheme());
		ret.setInfo(source.getInfo());
		ret.setWarning(source.getWarning());
		ret.setError(source.getError());
		ret.setRedirect(source.getRedirect());
		ret.setGotomodel(source.getGotomodel());
		ret.setGotoview(source.getGotoview());
		ret.setResterror(source.getResterror());
		ret.setResterrortext(source.getResterrortext());
		ret.setHttpstatus(source.getHttpstatus());
		
		return ret;
	}
	
	/**
	 * Writes every flag and pattern list of the WebId to the auth log between two separator lines.
	 */
	private void logUserAuths(WebId webid) {
		if(webid == null) {
			return;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		this.logg.auth("*********************************************");
		
		this.logg.auth("Authorizations of user " + webid.getUsername() + ":");
		
		this.logg.auth("Bunch: " + webid.getAuthBunch());
		this.logg.auth("Regio: " + webid.getAuthRegio());
		this.logg.auth("Reporter: " + webid.getAuthReporter());
		this.logg.auth("Config: " + webid.getAuthConfig());
		this.logg.auth("ConfigDb: " + webid.getAuthConfigDb());
		this.logg.auth("ConfigDbl: " + webid.getAuthConfigDbl());
		this.logg.auth("ConfigPar: " + webid.getAuthConfigPar());
		this.logg.auth("ConfigSys: " + webid.getAuthConfigSys());
		this.logg.auth("ConfigPlg: " + webid.getAuthConfigPlg());
		this.logg.auth("PauseResume: " + webid.getAuthPauseResume());
		this.logg.auth("Monitor: " + webid.getAuthMonitor());
		this.logg.auth("Human: " + webid.getAuthHuman());
		this.logg.auth("Role: " + webid.getAuthRole());
		this.logg.auth("User: " + webid.getAuthUser());
		this.logg.auth("Alert: " + webid.getAuthAlert());
		this.logg.auth("Audit: " + webid.getAuthAudit());
		this.logg.auth("Master: " + webid.getAuthMaster());
		this.logg.auth("Attr: " + webid.getAuthAttr());
		this.logg.auth("Btptlink: " + webid.getAuthBtptlink());
		this.logg.auth("Ptstlink: " + webid.getAuthPtstlink());
		this.logg.auth("Rule: " + webid.getAuthRule());

		this.logg.auth("BallType: " + webid.getAuthBallType());
		this.logg.auth("...patterns: ");
		for(String s : webid.getMaintainBallTypes()) {
			this.logg.auth(s);
		}
		this.logg.auth("PotType: " + webid.getAuthPotType());
		this.logg.auth("...patterns: ");
		for(String s : webid.getMaintainPotTypes()) {
			this.logg.auth(s);
		}
		this.logg.auth("Report: " + webid.getAuthReport());
		this.logg.auth("ReportPot: " + webid.getAuthReportPot());
		this.logg.auth("...patterns: ");
		for(String s : webid.getReportPots()) {
			this.logg.auth(s);
		}
		this.logg.auth("ReportBall: " + webid.getAuthReportBall());
		this.logg.auth("...patterns: ");
		for(String s : webid.getReportBalls()) {
			this.logg.auth(s);
		}
		this.logg.auth("Send: " + webid.getAuthSend());
		this.logg.auth("SendPot: " + webid.getAuthSendPot());
		this.logg.auth("...patterns: ");
		for(String s : webid.getSendPots()) {
			this.logg.auth(s);
		}
		this.logg.auth("SendBall: " + webid.getAuthSendBall());
		this.logg.auth("...patterns: ");
		for(String s : webid.getSendBalls()) {
			this.logg.auth(s);
		}
		
		this.logg.auth("*********************************************");
	}
	
	/**
	 * Writes the role's patterns and flags to the auth log, once for each role that getUserAuth
	 * applies.
	 */
	private void logRole(Role r) {
		
		
		if(r == null) {
			return;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		this.logg.auth("*********************************************");
		this.logg.auth("Role " + r.getRolename());
		this.logg.auth("Reportpot: " + r.getReportpot());
		this.logg.auth("Reportball: " + r.getReportball());
		this.logg.auth("Sendpot: " + r.getSendpot());
		this.logg.auth("Sendball: " + r.getSendball());
		this.logg.auth("Maintain Pot Type: " + r.getMaintainpt());
		this.logg.auth("Maintain Ball Type: " + r.getMaintainbt());
		this.logg.auth("Pauseresume: " + r.getPauseresume());
		this.logg.auth("Config: " + r.getConfig());
		this.logg.auth("Monitor: " + r.getMonitor());
		this.logg.auth("User: " + r.getUser());
		this.logg.auth("*********************************************");
	}
	
	/**
	 * Thirteen role names are standard and need no database row. Any other name, and null, is not
	 * standard.
	 */
	private boolean isStandardRole(String rolename) {

		
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		
		if(rolename == null) {
			return false;
		}
		
		switch (rolename) {
		case "ADMIN":
			break;
		case "BUSINESS":
			break;
		case "SYSTEM":
			break;
		case "REPORTBALL":
			break;
		case "REPORTPOT":
			break;
		case "MONITOR":
			break;
		case "PAUSERESUME":
			break;
		case "SENDBALL":
			break;
		case "SENDPOT":
			break;
		case "MAINTAINBT":
			break;
		case "MAINTAINPT":
			break;
		case "CONFIG":
			break;
		case "USER":
			break;
			
		default:
			this.logg.auth("Role is not standard");
			return false;
		}
		
		this.logg.auth("Role is standard");
		return true;
	}
	
	/**
	 * Reacts only to a RELOADCONFIG message whose parameters include CONFIGCHANGEALL or
	 * CONFIGCHANGEUSERROLE. It then empties all three caches, so the next requests read passwords,
	 * roles and pattern matches afresh.
	 */
	public void reloadConfig(InternalMessage msg) {
		
		if(msg == null) {
			return;
		}
		
		if(msg.getMsgtype().equals("RELOADCONFIG") == false) {
			return;
		}
		
		if(msg.getParams() == null) {
			return;
		}
		
		if(this.logg == null) {
			this.logg = new LogUtil(this.ident);
		}
		this.logg.auth("start");
		
		if(msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGEUSERROLE")) {
			// The three maps are emptied together under the same lock that addToBuffer and
			// getFromBuffer use.
			synchronized (this) {
				if(this.buffer == null) {
					this.buffer = new HashMap<String, WebId>();
				}
				this.buffer.clear();
				if(this.userpw == null) {
					this.userpw = new HashMap<String, String>();
				}
				this.userpw.clear();
				if(this.userpbt == null) {
					this.userpbt = new HashMap<String, UPBTypes>();
				}
				this.userpbt.clear();
			}
		}
		
	}
	

	/**
	 * Empties only the WebId buffer; the password and match caches keep their entries.
	 */
	public void destroy() {
		this.logg.auth("start");
		if(this.buffer != null) {
			synchronized (this) {
				this.buffer.clear();
			}
		}
	}
}
