/*
 * Holds the logging switches of a running system together with the texts that label log categories
 * and severities. Each public LG string names a category and, except LGerror, has a private
 * boolean with the same stem that says whether that category is on. A flag can be written through
 * its setLogX method or its switchX method, which make the same assignment, and read through
 * getLogX; two stamper and two msgcnv debug flags can also be read through isX. A freshly built
 * object has every flag off except the minimal system log.
 */
package sygr.pots.app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or renaming any field changes it, and objects serialized before the change will no longer
 * deserialize.
 */
public class LogFlags implements Serializable {
	/**
	 * These labels and the LG names are instance fields, not constants: each object carries its
	 * own copy, they are written out when the object is serialized, and any holder of a reference
	 * may reassign them.
	 */
	public String SEVERITYerror = "ERROR";	
	public String SEVERITYwarning = "WARNING";	
	public String SEVERITYinfo = "INFO";	

	/**
	 * LGerror is the only category name with no matching boolean, setter, getter or switch, so
	 * nothing in this class can turn it off; its text is the same as SEVERITYerror.
	 */
	public String LGerror = "ERROR";	
	/**
	 * The text of a name does not always echo its field stem, so to get from a text to its flag,
	 * find the LG field holding that text and take the same stem: for example, "ProcessorRunner"
	 * is LGprcrunner and is switched by logprcrunner.
	 */
	public String LGident = "Ident";	
	public String LGinit = "SystemInitialSetup";
	public String LGmsgcnvconf = "MsgcnvConf"; 
	public String LGmsgcnvrun = "MsgcnvRun"; 
	public String LGmsgcnvdebugc = "MsgcnvDebugConf"; 
	public String LGmsgcnvdebugr = "MsgcnvDebugRun"; 
	public String LGextpotrtrconf = "ExtpotrtrConf"; 
	public String LGextpotrtrrun = "ExtpotrtrRun"; 
	public String LGextpotrtrdebugc = "ExtpotrtrDebugConf"; 
	public String LGextpotrtrdebugr = "ExtpotrtrDebugRun"; 
	public String LGballrtrconf = "BallrtrConf"; 
	public String LGballrtrrun = "BallrtrRun"; 
	/**
	 * In both lists the ballrtr debug-run entry comes before debug-conf, unlike the other
	 * four-part groups; names are paired with flags by stem, so the order has no effect.
	 */
	public String LGballrtrdebugr = "BallrtrDebugRun"; 
	public String LGballrtrdebugc = "BallrtrDebugConf"; 
	public String LGpotcvtconf = "PotcvtConf"; 
	public String LGpotcvtrun = "PotcvtRun"; 
	public String LGpotcvtdebugc = "PotcvtDebugConf"; 
	public String LGpotcvtdebugr = "PotcvtDebugRun"; 
	public String LGstamperconf = "StamperConf"; 
	public String LGstamperrun = "StamperRun"; 
	public String LGstamperdebugc = "StamperDebugConf"; 
	public String LGstamperdebugr = "StamperDebugRun"; 
	public String LGworkerconf = "WorkerConf"; 
	public String LGworkerrun = "WorkerRun"; 
	public String LGworkerdebugc = "WorkerDebugConf"; 
	public String LGworkerdebugr = "WorkerDebugRun"; 
	public String LGprcrunner = "ProcessorRunner"; 
	public String LGprcrunnerw = "ProcessorRunnerWarning"; 
	public String LGscheduler = "Scheduler"; 
	public String LGwatchrun = "WatcherRun"; 
	public String LGwatchconf = "WatcherConf"; 
	/**
	 * The five queue names hold texts beginning "TransLockMgr", not "queue": for example,
	 * "TransLockMgrDebugLock" is LGqueuedebuglock and is switched by logqueuedebuglock.
	 */
	public String LGqueueconf = "TransLockMgrConf";
	public String LGqueuedb = "TransLockMgrDbAccess";
	public String LGqueuedebugpush = "TransLockMgrDebugPush";
	public String LGqueuedebugpull = "TransLockMgrDebugPull";
	public String LGqueuedebuglock = "TransLockMgrDebugLock";
	/**
	 * Likewise, the three er names hold texts beginning "EntityRepo" and pair with logerconf,
	 * logerdb and logerdebug.
	 */
	public String LGerconf = "EntityRepoConf";
	public String LGerdb = "EntityRepoDbAccess";
	public String LGerdebug = "EntityRepoDebug";
	public String LGarrunner = "ActiveReaderRunner";
	public String LGimsgsnd = "InternalMessageSend";
	public String LGimsgrcv = "InternalMessageReceive";
	public String LGconfig = "SysConfig";
	public String LGdbcopy = "DatabaseCopy";
	public String LGtmp = "TMP";
	public String LGattr = "AttrHandling";
	public String LGmdata = "MasterDataMaintenance";
	public String LGrulem = "RuleMaintenance";
	public String LGrulex = "RuleExecution";
	public String LGplugin = "PluginExecution";
	public String LGstest = "StressTest";
	public String LGstestx = "StressTestExtended";
	public String LGrep = "Reporting";
	/**
	 * LGmin pairs with logmin, the only flag that starts out true.
	 */
	public String LGmin = "MinimalSystemLog";
	public String LGrest = "RESTApi";
	public String LGweb = "WorldWideWeb";
	public String LGuser = "UserMaintenance";
	public String LGauth = "Autorization";
	public String LGpotlock = "PotLocking";
	public String LGconfrep = "ConfigRepo";
	public String LGrepair = "SystemRepair";
	public String LGalert= "Alerting";

	/**
	 * The initializers fix the state of a newly built object only; Java deserialization of a
	 * Serializable class does not run them, so a deserialized object takes its flag values from
	 * the stream instead.
	 */
	private boolean logident=false;
	private boolean loginit=false; 
	private boolean logmsgcnvconf=false; 
	private boolean logmsgcnvrun=false; 
	private boolean logmsgcnvdebugc=false; 
	private boolean logmsgcnvdebugr=false; 
	private boolean logextpotrtrconf=false; 
	private boolean logextpotrtrrun=false; 
	private boolean logextpotrtrdebugc=false; 
	private boolean logextpotrtrdebugr=false; 
	private boolean logballrtrconf=false; 
	private boolean logballrtrrun=false; 
	private boolean logballrtrdebugr=false; 
	private boolean logballrtrdebugc=false; 
	private boolean logpotcvtconf=false; 
	private boolean logpotcvtrun=false; 
	private boolean logpotcvtdebugc=false; 
	private boolean logpotcvtdebugr=false; 
	private boolean logstamperconf=false; 
	private boolean logstamperrun=false; 
	private boolean logstamperdebugc=false; 
	private boolean logstamperdebugr=false; 
	private boolean logworkerconf=false; 
	private boolean logworkerrun=false; 
	private boolean logworkerdebugc=false; 
	private boolean logworkerdebugr=false; 
	private boolean logprcrunner=false; 
	private boolean logprcrunnerw=false; 
	private boolean logscheduler=false; 
	private boolean logwatchrun=false; 
	private boolean logwatchconf=false; 
	private boolean logqueueconf=false;
	private boolean logqueuedb=false;
	private boolean logqueuedebugpush=false;
	private boolean logqueuedebugpull=false;
	private boolean logqueuedebuglock=false;
	private boolean logerconf=false;
	private boolean logerdb=false;
	private boolean logerdebug=false;
	private boolean logarrunner=false;
	private boolean logimsgsnd=false;
	private boolean logimsgrcv=false;
	private boolean logconfig=false;
	private boolean logdbcopy=false;
	private boolean logtmp=false;
	private boolean logattr=false;
	private boolean logmdata=false;
	private boolean logrulem=false;
	private boolean logrulex=false;
	private boolean logplugin=false;
	private boolean logstest=false;
	private boolean logstestx=false;
	private boolean logrep=false;
	/**
	 * Being the only flag that starts true, logmin leaves "MinimalSystemLog" as the only category
	 * on when nothing has been switched; turning it off takes setLogmin(false) or
	 * switchMin(false).
	 */
	private boolean logmin=true;
	private boolean logrest=false;
	private boolean logweb=false;
	private boolean loguser=false;
	private boolean logauth=false;
	private boolean logpotlock=false;
	private boolean logconfrep=false;
	private boolean logrepair=false;
	private boolean logalert=false;
	
	/**
	 * Setters are plain assignments with no other effect; each writes the same field as the switch
	 * method of the same stem, so after calling both, the flag holds whichever value was written
	 * last.
	 */
	public void setLoginit(boolean b) { this.loginit = b;}
	public void setLogident(boolean b) { this.logident = b;}
	/**
	 * Most subsystem groups, this one included, have four flags: conf, run, debug-conf (debugc)
	 * and debug-run (debugr), each set on its own.
	 */
	public void setLogextpotrtrconf(boolean b) { this.logextpotrtrconf = b;}
	public void setLogextpotrtrrun(boolean b) { this.logextpotrtrrun = b;}
	public void setLogextpotrtrdebugc(boolean b) { this.logextpotrtrdebugc = b;}
	public void setLogextpotrtrdebugr(boolean b) { this.logextpotrtrdebugr = b;}

	public void setLogballrtrconf(boolean b) { this.logballrtrconf = b;}
	public void setLogballrtrrun(boolean b) { this.logballrtrrun = b;}
	public void setLogballrtrdebugc(boolean b) { this.logballrtrdebugc = b;}
	public void setLogballrtrdebugr(boolean b) { this.logballrtrdebugr = b;}

	public void setLogpotcvtconf(boolean b) { this.logpotcvtconf = b;}
	public void setLogpotcvtrun(boolean b) { this.logpotcvtrun = b;}
	public void setLogpotcvtdebugc(boolean b) { this.logpotcvtdebugc = b;}
	public void setLogpotcvtdebugr(boolean b) { this.logpotcvtdebugr = b;}

	public void setLogstamperconf(boolean b) { this.logstamperconf = b;}
	public void setLogstamperrun(boolean b) { this.logstamperrun = b;}
	public void setLogstamperdebugc(boolean b) { this.logstamperdebugc = b;}
	public void setLogstamperdebugr(boolean b) { this.logstamperdebugr = b;}

	public void setLogworkerconf(boolean b) { this.logworkerconf = b;}
	public void setLogworkerrun(boolean b) { this.logworkerrun = b;}
	public void setLogworkerdebugc(boolean b) { this.logworkerdebugc = b;}
	public void setLogworkerdebugr(boolean b) { this.logworkerdebugr = b;}

	public void setLogmsgcnvconf(boolean b) { this.logmsgcnvconf = b;}
	public void setLogmsgcnvrun(boolean b) { this.logmsgcnvrun = b;}
	public void setLogmsgcnvdebugc(boolean b) { this.logmsgcnvdebugc = b;}
	public void setLogmsgcnvdebugr(boolean b) { this.logmsgcnvdebugr = b;}

	/**
	 * The queue group has five flags instead of four: conf, db, and three separate debug flags for
	 * push, pull and lock.
	 */
	public void setLogqueueconf(boolean b) { this.logqueueconf = b;}
	public void setLogqueuedb(boolean b) { this.logqueuedb = b;}
	public void setLogqueuedebugpush(boolean b) { this.logqueuedebugpush = b;}
	public void setLogqueuedebugpull(boolean b) { this.logqueuedebugpull = b;}
	public void setLogqueuedebuglock(boolean b) { this.logqueuedebuglock = b;}

	public void setLogerconf(boolean b) { this.logerconf = b;}
	public void setLogerdb(boolean b) { this.logerdb = b;}
	public void setLogerdebug(boolean b) { this.logerdebug = b;}

	public void setLogprcrunner(boolean b) { this.logprcrunner = b;}
	public void setLogprcrunnerw(boolean b) { this.logprcrunnerw = b;}

	public void setLogscheduler(boolean b) { this.logscheduler = b;}

	public void setLogarrunner(boolean b) { this.logarrunner = b;}

	public void setLogimsgsnd(boolean b) { this.logimsgsnd = b;}
	public void setLogimsgrcv(boolean b) { this.logimsgrcv = b;}

	public void setLogconfig(boolean b) { this.logconfig = b;}

	public void setLogdbcopy(boolean b) { this.logdbcopy = b;}

	public void setLogwatchrun(boolean b) { this.logwatchrun = b;}
	public void setLogwatchconf(boolean b) { this.logwatchconf = b;}

	public void setLogtmp(boolean b) { this.logtmp = b;}

	public void setLogattr(boolean b) { this.logattr = b;}

	public void setLogmdata(boolean b) { this.logmdata = b;}

	public void setLogrulem(boolean b) { this.logrulem = b;}

	public void setLogrulex(boolean b) { this.logrulex = b;}

	public void setLogplugin(boolean b) { this.logplugin = b;}

	public void setLogstest(boolean b) { this.logstest = b;}

	public void setLogstestx(boolean b) { this.logstestx = b;}

	public void setLogrep(boolean b) { this.logrep = b;}

	/**
	 * Of all the setters, only this one can turn off a flag that starts out on.
	 */
	public void setLogmin(boolean b) { this.logmin = b;}

	public void setLogrest(boolean b) { this.logrest = b;}

	public void setLogweb(boolean b) { this.logweb = b;}

	public void setLoguser(boolean b) { this.loguser = b;}

	public void setLogauth(boolean b) { this.logauth = b;}

	public void setLogpotlock(boolean b) { this.logpotlock = b;}

	public void setLogconfrep(boolean b) { this.logconfrep = b;}

	public void setLogrepair(boolean b) { this.logrepair = b;}

	public void setLogalert(boolean b) { this.logalert = b;}

	/**
	 * Getters only read: each returns the last value written by the setLog or switch method of the
	 * same stem, or the initializer value if neither has run.
	 */
	public boolean getLoginit() { return this.loginit;}
	public boolean getLogident() { return this.logident;}
	public boolean getLogextpotrtrconf() { return this.logextpotrtrconf;}
	public boolean getLogextpotrtrrun() { return this.logextpotrtrrun;}
	public boolean getLogextpotrtrdebugc() { return this.logextpotrtrdebugc;}
	public boolean getLogextpotrtrdebugr() { return this.logextpotrtrdebugr;}

	public boolean getLogballrtrconf() { return this.logballrtrconf;}
	public boolean getLogballrtrrun() { return this.logballrtrrun;}
	public boolean getLogballrtrdebugc() { return this.logballrtrdebugc;}
	public boolean getLogballrtrdebugr() { return this.logballrtrdebugr;}

	public boolean getLogpotcvtconf() { return this.logpotcvtconf;}
	public boolean getLogpotcvtrun() { return this.logpotcvtrun;}
	public boolean getLogpotcvtdebugc() { return this.logpotcvtdebugc;}
	public boolean getLogpotcvtdebugr() { return this.logpotcvtdebugr;}

	public boolean getLogstamperconf() { return this.logstamperconf;}
	public boolean getLogstamperrun() { return this.logstamperrun;}
	public boolean getLogstamperdebugc() { return this.logstamperdebugc;}
	public boolean getLogstamperdebugr() { return this.logstamperdebugr;}

	public boolean getLogworkerconf() { return this.logworkerconf;}
	public boolean getLogworkerrun() { return this.logworkerrun;}
	public boolean getLogworkerdebugc() { return this.logworkerdebugc;}
	public boolean getLogworkerdebugr() { return this.logworkerdebugr;}

	public boolean getLogmsgcnvconf() { return this.logmsgcnvconf;}
	public boolean getLogmsgcnvrun() { return this.logmsgcnvrun;}
	public boolean getLogmsgcnvdebugc() { return this.logmsgcnvdebugc;}
	public boolean getLogmsgcnvdebugr() { return this.logmsgcnvdebugr;}

	public boolean getLogqueueconf() { return this.logqueueconf;}
	public boolean getLogqueuedb() { return this.logqueuedb;}
	public boolean getLogqueuedebugpush() { return this.logqueuedebugpush;}
	public boolean getLogqueuedebugpull() { return this.logqueuedebugpull;}
	public boolean getLogqueuedebuglock() { return this.logqueuedebuglock;}

	public boolean getLogerconf() { return this.logerconf;}
	public boolean getLogerdb() { return this.logerdb;}
	public boolean getLogerdebug() { return this.logerdebug;}

	public boolean getLogprcrunner() { return this.logprcrunner;}
	public boolean getLogprcrunnerw() { return this.logprcrunnerw;}

	public boolean getLogscheduler() { return this.logscheduler;}

	public boolean getLogarrunner() { return this.logarrunner;}

	public boolean getLogimsgsnd() { return this.logimsgsnd;}
	public boolean getLogimsgrcv() { return this.logimsgrcv;}

	public boolean getLogconfig() { return this.logconfig;}

	public boolean getLogdbcopy() { return this.logdbcopy;}

	public boolean getLogwatchrun() { return this.logwatchrun;}
	public boolean getLogwatchconf() { return this.logwatchconf;}

	public boolean getLogtmp() { return this.logtmp;}

	public boolean getLogattr() { return this.logattr;}

	public boolean getLogmdata() { return this.logmdata;}

	public boolean getLogrulem() { return this.logrulem;}

	public boolean getLogrulex() { return this.logrulex;}

	public boolean getLogplugin() { return this.logplugin;}

	public boolean getLogstest() { return this.logstest;}

	public boolean getLogstestx() { return this.logstestx;}

	public boolean getLogrep() { return this.logrep;}

	/**
	 * Returns true on a fresh object until logmin is written.
	 */
	public boolean getLogmin() { return this.logmin;}

	public boolean getLogrest() { return this.logrest;}

	public boolean getLogweb() { return this.logweb;}

	public boolean getLoguser() { return this.loguser;}

	public boolean getLogauth() { return this.logauth;}

	public boolean getLogpotlock() { return this.logpotlock;}

	public boolean getLogconfrep() { return this.logconfrep;}

	public boolean getLogrepair() { return this.logrepair;}

	public boolean getLogalert() { return this.logalert;}

	/**
	 * The switch methods duplicate the setters: switchInit(b) and setLoginit(b) both assign
	 * loginit, so anyone tracing where a flag changes has to search for both method names.
	 */
	public void switchInit(boolean b) { this.loginit = b;}
	public void switchIdent(boolean b) { this.logident = b;}
	public void switchExtpotrtrconf(boolean b) { this.logextpotrtrconf = b;}
	public void switchExtpotrtrrun(boolean b) { this.logextpotrtrrun = b;}
	public void switchExtpotrtrdebugc(boolean b) { this.logextpotrtrdebugc = b;}
	public void switchExtpotrtrdebugr(boolean b) { this.logextpotrtrdebugr = b;}

	public void switchBallrtrconf(boolean b) { this.logballrtrconf = b;}
	public void switchBallrtrrun(boolean b) { this.logballrtrrun = b;}
	public void switchBallrtrdebugc(boolean b) { this.logballrtrdebugc = b;}
	public void switchBallrtrdebugr(boolean b) { this.logballrtrdebugr = b;}

	public void switchPotcvtconf(boolean b) { this.logpotcvtconf = b;}
	public void switchPotcvtrun(boolean b) { this.logpotcvtrun = b;}
	public void switchPotcvtdebugc(boolean b) { this.logpotcvtdebugc = b;}
	public void switchPotcvtdebugr(boolean b) { this.logpotcvtdebugr = b;}

	public void switchStamperconf(boolean b) { this.logstamperconf = b;}
	public void switchStamperrun(boolean b) { this.logstamperrun = b;}
	public void switchStamperdebugc(boolean b) { this.logstamperdebugc = b;}
	public void switchStamperdebugr(boolean b) { this.logstamperdebugr = b;}
	/**
	 * These return the same fields as getLogstamperdebugc and getLogstamperdebugr; only the
	 * stamper and msgcnv debug flags have readers in this is-form.
	 */
	public boolean isStamperdebugc() { return this.logstamperdebugc;}
	public boolean isStamperdebugr() { return this.logstamperdebugr;}

	public void switchWorkerconf(boolean b) { this.logworkerconf = b;}
	public void switchWorkerrun(boolean b) { this.logworkerrun = b;}
	public void switchWorkerdebugc(boolean b) { this.logworkerdebugc = b;}
	public void switchWorkerdebugr(boolean b) { this.logworkerdebugr = b;}

	public void switchMsgcnvconf(boolean b) { this.logmsgcnvconf = b;}
	public void switchMsgcnvrun(boolean b) { this.logmsgcnvrun = b;}
	public void switchMsgcnvdebugc(boolean b) { this.logmsgcnvdebugc = b;}
	public void switchMsgcnvdebugr(boolean b) { this.logmsgcnvdebugr = b;}
	/**
	 * Same fields as getLogmsgcnvdebugc and getLogmsgcnvdebugr.
	 */
	public boolean isMsgcnvdebugc() { return this.logmsgcnvdebugc;}
	public boolean isMsgcnvdebugr() { return this.logmsgcnvdebugr;}

	public void switchQueueconf(boolean b) { this.logqueueconf = b;}
	public void switchQueuedb(boolean b) { this.logqueuedb = b;}
	public void switchQueuedebugpush(boolean b) { this.logqueuedebugpush = b;}
	public void switchQueuedebugpull(boolean b) { this.logqueuedebugpull = b;}
	public void switchQueuedebuglock(boolean b) { this.logqueuedebuglock = b;}

	public void switchErconf(boolean b) { this.logerconf = b;}
	public void switchErdb(boolean b) { this.logerdb = b;}
	public void switchErdebug(boolean b) { this.logerdebug = b;}

	/**
	 * "ProcessorRunner" and "ProcessorRunnerWarning" are separate flags, so either can be on while
	 * the other is off.
	 */
	public void switchPrcrunner(boolean b) { this.logprcrunner = b;}
	public void switchPrcrunnerw(boolean b) { this.logprcrunnerw = b;}

	public void switchScheduler(boolean b) { this.logscheduler = b;}

	public void switchArrunner(boolean b) { this.logarrunner = b;}

	public void switchImsgsnd(boolean b) { this.logimsgsnd = b;}
	public void switchImsgrcv(boolean b) { this.logimsgrcv = b;}

	public void switchConfig(boolean b) { this.logconfig = b;}

	public void switchDbcopy(boolean b) { this.logdbcopy = b;}

	public void switchWatchrun(boolean b) { this.logwatchrun = b;}
	public void switchWatchconf(boolean b) { this.logwatchconf = b;}

	public void switchTmp(boolean b) { this.logtmp = b;}

	public void switchAttr(boolean b) { this.logattr = b;}

	public void switchMdata(boolean b) { this.logmdata = b;}

	public void switchRulem(boolean b) { this.logrulem = b;}

	public void switchRulex(boolean b) { this.logrulex = b;}

	public void switchPlugin(boolean b) { this.logplugin = b;}

	public void switchStest(boolean b) { this.logstest = b;}

	public void switchStestx(boolean b) { this.logstestx = b;}

	public void switchRep(boolean b) { this.logrep = b;}

	/**
	 * Has the same effect as setLogmin, the one write that can turn off the only default-on flag.
	 */
	public void switchMin(boolean b) { this.logmin = b;}

	public void switchRest(boolean b) { this.logrest = b;}

	public void switchWeb(boolean b) { this.logweb = b;}

	public void switchUser(boolean b) { this.loguser = b;}

	public void switchAuth(boolean b) { this.logauth = b;}

	public void switchPotlock(boolean b) { this.logpotlock = b;}

	public void switchConfrep(boolean b) { this.logconfrep = b;}

	public void switchRepair(boolean b) { this.logrepair = b;}

	/**
	 * Every category except LGerror has all five parts: an LG name, a boolean, a setter, a getter
	 * and a switch, all sharing one stem.
	 */
	public void switchAlert(boolean b) { this.logalert = b;}

}
