package sygr.pots.extensions;

import java.io.Serializable;
import java.util.ArrayList;

import org.springframework.http.HttpStatus;

public class WebId implements Serializable {
	private String username = "";										// login

	// authorization to perform
	private boolean authBunch = false;									// check access to bunches
	private boolean authRegio = false;									// check access to the regio-menu
	private boolean authConfig = false;									// check access to configs
	private boolean authConfigDb = false;								// check access to configs/dbcons
	private boolean authConfigDbl = false;								// check access to configs/dblocations
	private boolean authConfigPar = false;								// check access to configs/parameters
	private boolean authConfigSys = false;								// check access to configs/systemcodes
	private boolean authConfigPlg = false;								// check acces to configs/logons
	private boolean authPauseResume = false;							// check access to the pause/resume-button
	private boolean authMonitor = false;								// check access to the monitor-button
	private boolean authHuman = false;									// check access to human-menu
	private boolean authRole = false;									// check access to roles
	private boolean authUser = false;									// check access to users
	private boolean authAlert = false;									// check access to alerts
	private boolean authAudit = false;									// check access to audits
	private boolean authReporter = false;								// check access to reporter
	private boolean authMaster = false;									// check access to masters
	private boolean authAttr = false;									// check access to attributes
	private boolean authBtptlink = false;								// check access to links between balltypes and pottypes
	private boolean authPtstlink = false;								// check access to linkz between pottypes and systemtypes
	private boolean authRule = false;									// check access to rules
	private boolean authBallType = false;								// check access to balltypes
	private ArrayList<String> maintainBallTypes = new ArrayList<>();	// what bunch of balls can be maintained?
	private boolean authPotType = false;								// check access to pottypes
	private ArrayList<String> maintainPotTypes = new ArrayList<>();		// what bunch of pots can be maintained?
	private boolean authReport = false;									// check access to report
	private boolean authReportPot = false;								// check access to report/pot
	private ArrayList<String> reportPots = new ArrayList<>();			// what bunch of pots can be reported?
	private boolean authReportBall = false;								// check access to report/ball
	private ArrayList<String> reportBalls = new ArrayList<>();			// what bunch of balls can be reported?
	private boolean authSend = false;									// check access to sendings
	private boolean authSendPot = false;								// check access to send/pot
	private ArrayList<String> sendPots = new ArrayList<>();				// what bunch of pots can be sent?
	private boolean authSendBall = false;								// check access to send/ball
	private ArrayList<String> sendBalls = new ArrayList<>();			// what bunch of balls can be sent?

	// jsp stuff
	private String currenturl = "";									// current url (except parameters)
	private String backurl = "";									// previous url
	private String loginurl = "/login";								// url for login-screen
	private boolean neednavi = true;								// navi1- and navi2-bar needeed?
	private ArrayList<NaviItem> naviitems = new ArrayList<>();		// navi-bar-items
	private String theme = "GREENWHITE";							// theme for navibar (GREENWHITE for LOGIN; user-theme otherwise)
	private String info = "";										// information to show on page
	private String	warning = "";									// warning to show on page
	private String	error = "";										// error show.page

	// controller stoppers
	private boolean redirect = false;						// when true, controller returns gotomodel, else gotoview
	private String gotomodel = "";							// set a new model to jsp-page
	private String gotoview = "";							// tells the controller to jump to other pots-page ("/url")

	// rest stoppers
	private boolean resterror = false;						// if appl went wrong during execution
	private String resterrortext = "";						// description why appl went wrong
	private HttpStatus httpstatus = ExtConstants.DEFAULTHTTPSTATUS;			// set another value than default

//  /------------------------------------------------------\
//  |                                                      |
//  |             funcs common to welcome-/auth-           |
//  |            start here and end at jsp stuff           |
//  |                                                      |
//  \------------------------------------------------------/
	public void clearAll() {
		username = "";
		clearAuth();
		clearJsp();
		clearStoppers();
	}

	public String getUsername() {
		return username == null ? "" : username;
	}		

	public void setUsername(String v) {
		username = v == null ? "" : v;
	}		

	public void clearAuth() {
		//---------------------------------------------
		// trivial ones...
		//---------------------------------------------
		authSend = false;					//# in clearAuth
		authSendPot = false;				//# in clearAuth
		authSendBall = false;				//# in clearAuth
		sendPots = new ArrayList<>();		//# in clearAuth
		sendBalls = new ArrayList<>();		//# in clearAuth
		reportBalls = new ArrayList<>();	//# in clearAuth
		reportPots = new ArrayList<>();		//# in clearAuth
		maintainPotTypes = new ArrayList<>();
		maintainBallTypes = new ArrayList<>();
		authReportBall = false;				//# in clearAuth
		authReportPot = false;				//# in clearAuth
		authPotType = false;
		authBallType = false;
		authReport = false;					//# in clearAuth
		authReporter = false;
		authAttr = false;					//# in clearAuth
		authBtptlink = false;				//# in clearAuth
		authRule = false;					//# in clearAuth
		authPtstlink = false;				//# in clearAuth
		authMaster = false;					//# in clearAuth
		//---------------------------------------------
		authBunch = false;
		authRole = false;					//# in clearAuth
		authUser = false;					//# in clearAuth
		authAlert = false;					//# in clearAuth
		authAudit = false;					//# in clearAuth
		authHuman = false;					//# in clearAuth
		authRegio = false;
		authMonitor= false;					//# in clearAuth
		authPauseResume = false;			//# in clearAuth
		authConfigDb = false;				//# in clearAuth
		authConfigDbl = false;			//# in clearAuth
		authConfigPar = false;				//# in clearAuth
		authConfigSys = false;				//# in clearAuth
		authConfigPlg = false;				//# in clearAuth
		authConfig = false;					//# in clearAuth
		//---------------------------------------------
	}

	public void setAuthMonitor(boolean v) {
		if (v) {
			authMonitor = v;
			authRegio = v;
			authBunch = v;
		}
	}

	public void setAuthPauseResume(boolean v) {
		if (v) {
			authPauseResume = v;
			authRegio = v;
			authBunch = v;
		}
	}

	public void setAuthConfigDb(boolean v) {
		if (v) {
			authConfigDb = v;
			authConfig = v;
			authRegio = v;
			authBunch = v;
		}
	}

	public void setAuthConfigDbl(boolean v) {
		if (v) {
			authConfigDbl = v;
			authConfig = v;
			authRegio = v;
			authBunch = v;
		}
	}

	public void setAuthConfigPar(boolean v) {
		if (v) {
			authConfigPar = v;
			authConfig = v;
			authRegio = v;
			authBunch = v;
		}
	}

	public void setAuthConfigSys(boolean v) {
		if (v) {
			authConfigSys = v;
			authConfig = v;
			authRegio = v;
			authBunch = v;
			if (authPotType) {
				authPtstlink = v;
			}
		}
	}

	public void setAuthConfigPlg(boolean v) {
		if (v) {
			authConfigPlg = v;
			authConfig = v;
			authRegio = v;
			authBunch = v;
		}
	}

	public void setAuthRole(boolean v) {
		if (v) {
			authRole = v;
			authHuman = v;
			authRegio = v;
			authBunch = v;
		}
	}

	public void setAuthUser(boolean v) {
		if (v) {
			authUser = v;
			authHuman = v;
			authRegio = v;
			authBunch = v;
		}
	}

	public void setAuthAlert(boolean v) {
		if (v) {
			authAlert = v;
			authHuman = v;
			authRegio = v;
			authBunch = v;
		}
	}

	public void setAuthAudit(boolean v) {
		if (v) {
			authAudit = v;
			authHuman = v;
			authRegio = v;
			authBunch = v;
		}
	}

	//<-- send info -->
	public void setSendBalls(ArrayList<String> v) {
		sendBalls = (v == null) ? new ArrayList<>() : v;
		if (sendBalls.size() > 0) {
			authSendBall = true;
			authSend = true;
		}
	}

	public void addSendBalls(String v) {
		if (sendBalls == null) sendBalls = new ArrayList<>();
		if (v != null && !v.equals("")) {
			sendBalls.add(v);
			authSendBall = true;
			authSend = true;
		}
	}

	public void setSendPots(ArrayList<String> v) {
		sendPots = (v == null) ? new ArrayList<>() : v;
		if (sendPots.size() > 0) {
			authSendPot = true;
			authSend = true;
		}
	}

	public void addSendPots(String v) {
		if (sendPots == null) sendPots = new ArrayList<>();
		if (v != null && !v.equals("")) {
			sendPots.add(v);
			authSendPot = true;
			authSend = true;
		}
	}
	//<! end send info -->

	//<-- report info -->
	public void setReportPots(ArrayList<String> v) {
		reportPots= (v == null) ? new ArrayList<>() : v;
		if (reportPots.size() > 0) {
			authReportPot = true;
			authReport = true;
			authReporter = true;
			authBunch = true;
		}
	}

	public void addReportPots(String v) {
		if (reportPots == null) reportPots = new ArrayList<>();
		if (v != null && !v.equals("")) {
			reportPots.add(v);
			authReportPot = true;
			authReport = true;
			authReporter = true;
			authBunch = true;
		}
	}

	public void setReportBalls(ArrayList<String> v) {
		reportBalls = (v == null) ? new ArrayList<>() : v;
		if (reportBalls.size() > 0) {
			authReportBall = true;
			authReport = true;
			authReporter = true;
			authBunch = true;
		}
	}

	public void addReportBalls(String v) {
		if (reportBalls == null) reportBalls = new ArrayList<>();
		if (v != null && !v.equals("")) {
			reportBalls.add(v);
			authReportBall = true;
			authReport = true;
			authReporter = true;
			authBunch = true;
		}
	}
	//<-- end report info -->

	//<-- maintain info -->
	public void setMaintainPotTypes(ArrayList<String> v) {
		maintainPotTypes = (v == null) ? new ArrayList<>() : v;
		if (maintainPotTypes.size() > 0) {
			authPotType = true;
			authAttr = true;
			authBtptlink = true;
			authRule = true;
			authMaster = true;
			authReporter = true;
			authBunch = true;
			if (authConfigSys) {
				authPtstlink = true;
			}
		}
	}

	public void addMaintainPotTypes(String v) {
		if (maintainPotTypes == null) maintainPotTypes = new ArrayList<>();
		if (v != null && !v.equals("")) {
			maintainPotTypes.add(v);
			authPotType = true;
			authAttr = true;
			authBtptlink = true;
			authRule = true;
			authMaster = true;
			authReporter = true;
			authBunch = true;
			if (authConfigSys) {
				authPtstlink = true;
			}
		}
	}

	public void setMaintainBallTypes(ArrayList<String> v) {
		maintainBallTypes = (v == null) ? new ArrayList<>() : v;
		if (maintainBallTypes.size() > 0) {
			authBallType = true;
			authAttr = true;
			authBtptlink = true;
			authRule = true;
			authMaster = true;
			authReporter = true;
			authBunch = true;
		}
	}

	public void addMaintainBallTypes(String v) {
		if (maintainBallTypes == null) maintainBallTypes = new ArrayList<>();
		if (v != null && !v.equals("")) {
			maintainBallTypes.add(v);
			authBallType = true;
			authAttr = true;
			authBtptlink = true;
			authRule = true;
			authMaster = true;
			authReporter = true;
			authBunch = true;
		}
	}
	//<-- end maintain info -->

	//<-- send info -->
	public ArrayList<String> getSendBalls() {
		return sendBalls == null ? new ArrayList<>() : sendBalls;
	}

	public boolean getAuthSendBall() {
		return authSendBall;
	}		

	public ArrayList<String> getSendPots() {
		return sendPots == null ? new ArrayList<>() : sendPots;
	}

	public boolean getAuthSendPot() {
		return authSendPot;
	}		

	public boolean getAuthSend() {
		return authSend;
	}		
	//<-- end send info -->

	//<-- report info -->
	public ArrayList<String> getReportBalls() {
		return reportBalls == null ? new ArrayList<>() : reportBalls;
	}

	public boolean getAuthReportBall() {
		return authReportBall;
	}		

	public ArrayList<String> getReportPots() {
		return reportPots == null ? new ArrayList<>() : reportPots;
	}

	public boolean getAuthReportPot() {
		return authReportPot;
	}		

	public boolean getAuthReport() {
		return authReport;
	}		
	//<-- end report info -->

	//<-- maintain info -->
	public ArrayList<String> getMaintainBallTypes() {
		return maintainBallTypes == null ? new ArrayList<>() : maintainBallTypes;
	}

	public boolean getAuthBallType() {
		return authBallType;
	}		

	public ArrayList<String> getMaintainPotTypes() {
		return maintainPotTypes == null ? new ArrayList<>() : maintainPotTypes;
	}

	public boolean getAuthPotType() {
		return authPotType;
	}		

	public boolean getAuthAttr() {
		return authAttr;
	}		

	public boolean getAuthBtptlink() {
		return authBtptlink;
	}		

	public boolean getAuthRule() {
		return authRule;
	}		

	public boolean getAuthPtstlink() {
		return authPtstlink;
	}		

	public boolean getAuthMaster() {
		return authMaster;
	}		

	public boolean getAuthRole() {
		return authRole;
	}

	public boolean getAuthUser() {
		return authUser;
	}

	public boolean getAuthAlert() {
		return authAlert;
	}

	public boolean getAuthAudit() {
		return authAudit;
	}

	public boolean getAuthHuman() {
		return authHuman;
	}

	public boolean getAuthMonitor() {
		return authMonitor;
	}

	public boolean getAuthPauseResume() {
		return authPauseResume;
	}

	public boolean getAuthConfigDb() {
		return authConfigDb;
	}

	public boolean getAuthConfigDbl() {
		return authConfigDbl;
	}

	public boolean getAuthConfigPar() {
		return authConfigPar;
	}

	public boolean getAuthConfigSys() {
		return authConfigSys;
	}

	public boolean getAuthConfigPlg() {
		return authConfigPlg;
	}

	public boolean getAuthConfig() {
		return authConfig;
	}

	public boolean getAuthRegio() {
		return authRegio;
	}

	public boolean getAuthReporter() {
		return authReporter;
	}

	public boolean getAuthBunch() {
		return authBunch;
	}

	public void setAuthSendBall(boolean v) {
		if (v) {
			authSendBall = v;
			authSend = v;
		}
	}

	public void setAuthSendPot(boolean v) {
		if (v) {
			authSendPot = v;
			authSend = v;
		}
	}

	public void setAuthSend(boolean v) {
		if (v) {
			authSend = v;
		}
	}

	public void setAuthReportBall(boolean v) {
		if (v) {
			authReportBall = v;
			authReport = v;
			authReporter = v;
			authBunch = v;
		}
	}

	public void setAuthReportPot(boolean v) {
		if (v) {
			authReportPot = v;
			authReport = v;
			authReporter = v;
			authBunch = v;
		}
	}

	public void setAuthReport(boolean v) {
		if (v) {
			authReport = v;
			authReporter = v;
			authBunch = v;
		}
	}

	public void setAuthPotType(boolean v) {
		if (v) {
			authPotType = v;
			authAttr = true;
			authBtptlink = true;
			authRule = true;
			authMaster = true;
			authReporter = true;
			authBunch = true;
			if (authConfigSys) {
				authPtstlink = v;
			}
		}
	}

	public void setAuthBallType(boolean v) {
		if (v) {
			authBallType = v;
			authAttr = true;
			authBtptlink = true;
			authRule = true;
			authMaster = true;
			authReporter = true;
			authBunch = true;
		}
	}

	public void setAuthAttr(boolean v) {
		if (v) {
			authAttr = v;
		}
	}

	public void setAuthBtptlink(boolean v) {
		if (v) {
			authBtptlink = v;
		}
	}

	public void setAuthRule(boolean v) {
		if (v) {
			authRule = v;
		}
	}

	public void setAuthPtstlink(boolean v) {
		if (v) {
			authPtstlink = v;
		}
	}

	public void setAuthMaster(boolean v) {
		if (v) {
			authMaster = v;
			authReporter = true;
			authBunch = true;
		}
	}

	public void setAuthHuman(boolean v) {
		if (v) {
			authHuman = v;
			authRegio = true;
			authBunch = true;
		}
	}

	public void setAuthConfig(boolean v) {
		if (v) {
			authConfig = v;
			authRegio = true;
			authBunch = true;
		}
	}

	public void setAuthRegio(boolean v) {
		if (v) {
			authRegio = v;
			authBunch = v;
		}
	}

	public void setAuthReporter(boolean v) {
		if (v) {
			authReporter = v;
			authBunch = v;
		}
	}

	public void setAuthBunch(boolean v) {
		if (v) authBunch = v;
	}

	//  /---------------------------------------------\
	//  |                   jsp-stuff                 |
	//  \---------------------------------------------/
	public void clearJsp() {
		currenturl = "";								//# in clearJsp
		backurl = "";									//# in clearJsp
		theme = "GREENWHITE";							//# in clearJsp
		neednavi = true;								//# in clearJsp
		naviitems = new ArrayList<NaviItem> ();			//# in clearJsp
		info = "";										//# in clearJsp
		warning = "";									//# in clearJsp
		error = "";										//# in clearJsp
	}

	public String getCurrenturl() {
		return currenturl == null ? "" : currenturl;
	}

	public void setCurrenturl(String s) {
		currenturl = s == null ? "" : s;
	}
	
	public String getBackurl() {
		return backurl == null ? "" : backurl;
	}

	public void setBackurl(String s) {
		backurl = s == null ? "" : s;
	}

	public String getLoginurl() {
		return loginurl;			// never changed, only a constant
	}

	public void setLoginurl(String s) {
		// never set, nothing to do
	}

	public String getTheme() {
		return theme == null ? "GREENWHITE" : theme;
	}
	
	public void setTheme(String s) {
		theme = s == null ? "GREENWHITE" : s;
	}
	
	public boolean getNeednavi() {
		return neednavi;
	}
	
	public void setNeednavi(boolean b) {
		neednavi = b;
		if (!b) {
			info = "";
			warning = "";
		}
	}

	public ArrayList<NaviItem> getNaviitems() {
		return naviitems == null ? new ArrayList<NaviItem>() : naviitems;
	}

	public void setNaviitems(ArrayList<NaviItem> al) {
		naviitems = al == null ? new ArrayList<NaviItem>() : al;
	}

	public void addNaviItem(String name, String url){
		if (name != null && url != null && !name.equals("") && !url.equals("")){ //이름과 url이 공백이 아닐 때
		if (naviitems == null) naviitems = new ArrayList<NaviItem>();
			NaviItem item = new NaviItem(name, url);
			naviitems.add(item);
		}
	}

	public String getInfo() {
		return info == null ? "" : info;
	}
	
	public void setInfo(String s) {
		info = s == null ? "" : s;
	}
	
	public String getWarning() {
		return warning == null ? "" : warning;
	}
	
	public void setWarning(String s) {
		warning = s == null ? "" : s;
	}
	
	public String getError() {
		return error == null ? "" : error;
	}
	
	public void setError(String s) {
		error = s == null ? "" : s;
	}

//  /---------------------------------------------\
//  |                controller stoppers          |
//  \---------------------------------------------/
	public void clearStoppers() {
		setGotoview("");									//# in clearStoppers (incl. gotomodel & redirect)
		setResterror(false);										//# in clearStoppers
		setResterrortext("");										//# in clearStoppers
		setHttpstatus(ExtConstants.DEFAULTHTTPSTATUS);		//# in clearStoppers
	}

	public boolean getRedirect() {
		return redirect;
	}
	
	public void setRedirect(boolean b) {
		// derived from gotoview, nothing to do
	}

	public String getGotomodel() {
		return gotomodel == null ? "" : gotomodel;
	}
	
	public void setGotomodel(String s) {
		// derived from gotoview, nothing to do
	}

	public String getGotoview() {
		return gotoview == null ? "" : gotoview;
	}
	
	public void setGotoview(String s) {
		gotoview = s == null ? "" : s;

		if (gotoview.equals("")) {
			gotomodel = "";
			redirect = false;
		} else {
			gotomodel = "redirect:" + gotoview;
			redirect = true;
		}
	}
	
	public boolean getResterror() {
		return resterror;
	}

	public void setResterror(boolean b) {
		resterror = b;
	}
	
	public String getResterrortext() {
		return resterrortext == null ? "" : resterrortext;
	}
	
	public void setResterrortext(String s) {
		resterrortext = s == null ? "" : s;
	}
	
	public HttpStatus getHttpstatus() {
		return httpstatus == null ? ExtConstants.DEFAULTHTTPSTATUS : httpstatus;
	}

	public void setHttpstatus(HttpStatus s) {
		httpstatus = s == null ? ExtConstants.DEFAULTHTTPSTATUS : s;
	}
}
