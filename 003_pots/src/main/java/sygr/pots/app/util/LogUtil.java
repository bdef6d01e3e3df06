/*
 * Routes category log messages from across the application into log4j, an in-memory queue of
 * SysLog records and, for errors, optionally straight into the log database. Each category method
 * passes its own flag from the LogFlags shared through Ident to entry. entry builds a SysLog
 * stamped with system, thread, caller class and method, and pushes it onto ident.memqsyslog, or
 * onto localqueue while a save is running. saveLogBufferToDb later drains both queues into one
 * batch save through the EntityRepo from getLogDb. The remaining methods convert LogFlags to and
 * from a positional string, prepare selection forms and display lists, and read or write JSON
 * resources through ident.objectMapper.
 */
package sygr.pots.app.util;

import java.io.File;
import java.net.URL;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import sygr.pots.app.model.LogFlags;
import sygr.pots.app.model.SysDb;
import sygr.pots.app.model.SysIdent;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.config.LogFile;
import sygr.pots.app.model.form.SyslogSelForm;
import sygr.pots.app.model.trans.SysLog;
import sygr.pots.app.model.trans.SysLogDisplay;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.service.common.engine.MemoryQueue;

public class LogUtil {
    /**
     * Static, so every LogUtil instance shares one log4j logger and each constructor call
     * reassigns it; while it is null, log4j output is skipped everywhere below.
     */
    private static Logger log = null;
    /**
     * True while saveLogBufferToDb drains ident.memqsyslog. entry and error then divert new
     * records into localqueue so they are not pulled into the batch being drained. Volatile so
     * logging threads see the switch without taking a lock.
     */
    private volatile boolean saving = false;

    /**
     * Overflow buffer filled only while saving is true; the next save takes its contents before
     * anything else.
     */
    public MemoryQueue<SysLog> localqueue = null;
    /**
     * Replaced in the constructor by ident.lf, so flag changes made on that shared object take
     * effect at once for every category method here.
     */
    LogFlags fl = new LogFlags();
    Ident ident = null;

    /**
     * identity must be non-null, because ident.lf is read straight away.
     */
    public LogUtil(Ident identity) {
        ident = identity;
        fl = ident.lf;
        localqueue = new MemoryQueue<>();
        // If log4j cannot supply a logger, the class keeps working and records still go to the
        // queues, just without log4j output.
        try {
            log = LogManager.getLogger();
        } catch (UnsupportedOperationException e) {
            log = null;
        }
    }

    /* #############################################
        Basic Logging method - to database or syslog
       ############################################# */
    public int localsize() {
        // Counts only the overflow buffer, not ident.memqsyslog.
        if (localqueue != null)
            return localqueue.size();
        return 0;
    }

    /**
     * Each one-argument category method behaves like its two-argument twin with logtarget false.
     * The flag getter is read on every call, so a disabled category costs only that check and the
     * message is dropped in entry.
     */
    public void init(String s) {
        entry(false, fl.LGinit, fl.getLoginit(), s);
    }

    public void ident(String s) {
        entry(false, fl.LGident, fl.getLogident(), s);
    }

    public void extpotrtrconf(String s) {
        entry(false, fl.LGextpotrtrconf, fl.getLogextpotrtrconf(), s);
    }

    public void extpotrtrrun(String s) {
        entry(false, fl.LGextpotrtrrun, fl.getLogextpotrtrrun(), s);
    }

    public void extpotrtrdebugc(String s) {
        entry(false, fl.LGextpotrtrdebugc, fl.getLogextpotrtrdebugc(), s);
    }

    public void extpotrtrdebugr(String s) {
        entry(false, fl.LGextpotrtrdebugr, fl.getLogextpotrtrdebugr(), s);
    }

    public void ballrtrconf(String s) {
        entry(false, fl.LGballrtrconf, fl.getLogballrtrconf(), s);
    }

    public void ballrtrrun(String s) {
        entry(false, fl.LGballrtrrun, fl.getLogballrtrrun(), s);
    }

    public void ballrtrdebugr(String s) {
        entry(false, fl.LGballrtrdebugr, fl.getLogballrtrdebugr(), s);
    }

    public void ballrtrdebugc(String s) {
        entry(false, fl.LGballrtrdebugc, fl.getLogballrtrdebugc(), s);
    }

    public void potcvtconf(String s) {
        entry(false, fl.LGpotcvtconf, fl.getLogpotcvtconf(), s);
    }

    public void potcvtrun(String s) {
        entry(false, fl.LGpotcvtrun, fl.getLogpotcvtrun(), s);
    }

    public void potcvtdebugc(String s) {
        entry(false, fl.LGpotcvtdebugc, fl.getLogpotcvtdebugc(), s);
    }

    public void potcvtdebugr(String s) {
        entry(false, fl.LGpotcvtdebugr, fl.getLogpotcvtdebugr(), s);
    }

    public void stamperconf(String s) {
        entry(false, fl.LGstamperconf, fl.getLogstamperconf(), s);
    }

    public void stamperrun(String s) {
        entry(false, fl.LGstamperrun, fl.getLogstamperrun(), s);
    }

    public void stamperdebugc(String s) {
        entry(false, fl.LGstamperdebugc, fl.getLogstamperdebugc(), s);
    }

    public void stamperdebugr(String s) {
        entry(false, fl.LGstamperdebugr, fl.getLogstamperdebugr(), s);
    }

    public void workerconf(String s) {
        entry(false, fl.LGworkerconf, fl.getLogworkerconf(), s);
    }

    public void workerrun(String s) {
        entry(false, fl.LGworkerrun, fl.getLogworkerrun(), s);
    }

    public void workerdebugc(String s) {
        entry(false, fl.LGworkerdebugc, fl.getLogworkerdebugc(), s);
    }

    public void workerdebugr(String s) {
        entry(false, fl.LGworkerdebugr, fl.getLogworkerdebugr(), s);
    }

    public void msgcnvconf(String s) {
        entry(false, fl.LGmsgcnvconf, fl.getLogmsgcnvconf(), s);
    }

    public void msgcnvrun(String s) {
        entry(false, fl.LGmsgcnvrun, fl.getLogmsgcnvrun(), s);
    }

    public void msgcnvdebugc(String s) {
        entry(false, fl.LGmsgcnvdebugc, fl.getLogmsgcnvdebugc(), s);
    }

    public void msgcnvdebugr(String s) {
        entry(false, fl.LGmsgcnvdebugr, fl.getLogmsgcnvdebugr(), s);
    }

    public void queueconf(String s) {
        entry(false, fl.LGqueueconf, fl.getLogqueueconf(), s);
    }

    public void queuedb(String s) {
        entry(false, fl.LGqueuedb, fl.getLogqueuedb(), s);
    }

    public void queuedebugpush(String s) {
        entry(false, fl.LGqueuedebugpush, fl.getLogqueuedebugpush(), s);
    }

    public void queuedebugpull(String s) {
        entry(false, fl.LGqueuedebugpull, fl.getLogqueuedebugpull(), s);
    }

    public void queuedebuglock(String s) {
        entry(false, fl.LGqueuedebuglock, fl.getLogqueuedebuglock(), s);
    }

    public void erconf(String s) {
        entry(false, fl.LGerconf, fl.getLogerconf(), s);
    }

    /**
     * The match is case-sensitive, so a message containing Syslog or SYSLOG still goes on to
     * entry.
     */
    public void erdb(String s) {
        // no recursive loop
        if(s != null && s.contains("syslog"))
            return;
        entry(false, fl.LGerdb, fl.getLogerdb(), s);
    }

    public void erdebug(String s) {
        entry(false, fl.LGerdebug, fl.getLogerdebug(), s);
    }

    public void prcrunner(String s) {
        entry(false, fl.LGprcrunner, fl.getLogprcrunner(), s);
    }

    public void prcrunnerw(String s) {
        entry(false, fl.LGprcrunnerw, fl.getLogprcrunnerw(), s);
    }

    public void scheduler(String s) {
        entry(false, fl.LGscheduler, fl.getLogscheduler(), s);
    }

    public void arrunner(String s) {
        entry(false, fl.LGarrunner, fl.getLogarrunner(), s);
    }

    public void imsgsnd(String s) {
        entry(false, fl.LGimsgsnd, fl.getLogimsgsnd(), s);
    }

    public void imsgrcv(String s) {
        entry(false, fl.LGimsgrcv, fl.getLogimsgrcv(), s);
    }

    public void config(String s) {
        entry(false, fl.LGconfig, fl.getLogconfig(), s);
    }

    public void dbcopy(String s) {
        entry(false, fl.LGdbcopy, fl.getLogdbcopy(), s);
    }

    public void watchrun(String s) {
        entry(false, fl.LGwatchrun, fl.getLogwatchrun(), s);
    }

    public void watchconf(String s) {
        entry(false, fl.LGwatchconf, fl.getLogwatchconf(), s);
    }

    public void tmp(String s) {
        entry(false, fl.LGtmp, fl.getLogtmp(), s);
    }

    public void attr(String s) {
        entry(false, fl.LGattr, fl.getLogattr(), s);
    }

    public void mdata(String s) {
        entry(false, fl.LGmdata, fl.getLogmdata(), s);
    }

    public void rulem(String s) {
        entry(false, fl.LGrulem, fl.getLogrulem(), s);
    }

    public void rulex(String s) {
        entry(false, fl.LGrulex, fl.getLogrulex(), s);
    }
    
    public void plugin(String s) {
        entry(false, fl.LGplugin, fl.getLogplugin(), s);
    }

    public void stest(String s){
    	entry(false, fl.LGstest, fl.getLogstest(), s);
    }
    
    public void stestx(String s){
    	entry(false, fl.LGstestx, fl.getLogstestx(), s);
    }
    
    public void rep(String s){
    	entry(false, fl.LGrep, fl.getLogrep(), s);
    }
    
    public void min(String s){
    	entry(false, fl.LGmin, fl.getLogmin(), s);
    }

    public void rest(String s){
    	entry(false, fl.LGrest, fl.getLogrest(), s);
    }
    
    public void web(String s){
    	entry(false, fl.LGweb, fl.getLogweb(), s);
    }
    
    public void user(String s){
    	entry(false, fl.LGuser, fl.getLoguser(), s);
    }
    
    public void auth(String s){
    	entry(false, fl.LGauth, fl.getLogauth(), s);
    }
    
    
    public void potlock(String s){
    	entry(false, fl.LGpotlock, fl.getLogpotlock(), s);
    }
    
    public void confrep(String s){
    	entry(false, fl.LGconfrep, fl.getLogconfrep(), s);
    }
    
    public void repair(String s){
    	entry(false, fl.LGrepair, fl.getLogrepair(), s);
    }

    public void alert(String s){
        entry(false, fl.LGalert, fl.getLogalert(), s);
    }

    /**
     * With logtarget true the message goes only to log4j, prefixed by cm, and never enters a queue
     * or the database. With false it follows the queued path in entry.
     */
    public void init(boolean logtarget, String s) {
        entry(logtarget, fl.LGinit, fl.getLoginit(), s);
    }

    public void ident(boolean logtarget, String s) {
        entry(logtarget, fl.LGident, fl.getLogident(), s);
    }

    public void extpotrtrconf(boolean logtarget, String s) {
        entry(logtarget, fl.LGextpotrtrconf, fl.getLogextpotrtrconf(), s);
    }

    public void extpotrtrrun(boolean logtarget, String s) {
        entry(logtarget, fl.LGextpotrtrrun, fl.getLogextpotrtrrun(), s);
    }

    public void extpotrtrdebugc(boolean logtarget, String s) {
        entry(logtarget, fl.LGextpotrtrdebugc, fl.getLogextpotrtrdebugc(), s);
    }

    public void extpotrtrdebugr(boolean logtarget, String s) {
        entry(logtarget, fl.LGextpotrtrdebugr, fl.getLogextpotrtrdebugr(), s);
    }

    public void ballrtrconf(boolean logtarget, String s) {
        entry(logtarget, fl.LGballrtrconf, fl.getLogballrtrconf(), s);
    }

    public void ballrtrrun(boolean logtarget, String s) {
        entry(logtarget, fl.LGballrtrrun, fl.getLogballrtrrun(), s);
    }

    public void ballrtrdebugr(boolean logtarget, String s) {
        entry(logtarget, fl.LGballrtrdebugr, fl.getLogballrtrdebugr(), s);
    }

    public void ballrtrdebugc(boolean logtarget, String s) {
        entry(logtarget, fl.LGballrtrdebugc, fl.getLogballrtrdebugc(), s);
    }

    public void potcvtconf(boolean logtarget, String s) {
        entry(logtarget, fl.LGpotcvtconf, fl.getLogpotcvtconf(), s);
    }

    public void potcvtrun(boolean logtarget, String s) {
        entry(logtarget, fl.LGpotcvtrun, fl.getLogpotcvtrun(), s);
    }

    public void potcvtdebugc(boolean logtarget, String s) {
        entry(logtarget, fl.LGpotcvtdebugc, fl.getLogpotcvtdebugc(), s);
    }

    public void potcvtdebugr(boolean logtarget, String s) {
        entry(logtarget, fl.LGpotcvtdebugr, fl.getLogpotcvtdebugr(), s);
    }

    public void stamperconf(boolean logtarget, String s) {
        entry(logtarget, fl.LGstamperconf, fl.getLogstamperconf(), s);
    }

    public void stamperrun(boolean logtarget, String s) {
        entry(logtarget, fl.LGstamperrun, fl.getLogstamperrun(), s);
    }

    public void stamperdebugc(boolean logtarget, String s) {
        entry(logtarget, fl.LGstamperdebugc, fl.getLogstamperdebugc(), s);
    }

    public void stamperdebugr(boolean logtarget, String s) {
        entry(logtarget, fl.LGstamperdebugr, fl.getLogstamperdebugr(), s);
    }

    public void workerconf(boolean logtarget, String s) {
        entry(logtarget, fl.LGworkerconf, fl.getLogworkerconf(), s);
    }

    public void workerrun(boolean logtarget, String s) {
        entry(logtarget, fl.LGworkerrun, fl.getLogworkerrun(), s);
    }

    public void workerdebugc(boolean logtarget, String s) {
        entry(logtarget, fl.LGworkerdebugc, fl.getLogworkerdebugc(), s);
    }

    public void workerdebugr(boolean logtarget, String s) {
        entry(logtarget, fl.LGworkerdebugr, fl.getLogworkerdebugr(), s);
    }

    public void msgcnvconf(boolean logtarget, String s) {
        entry(logtarget, fl.LGmsgcnvconf, fl.getLogmsgcnvconf(), s);
    }

    public void msgcnvrun(boolean logtarget, String s) {
        entry(logtarget, fl.LGmsgcnvrun, fl.getLogmsgcnvrun(), s);
    }

    public void msgcnvdebugc(boolean logtarget, String s) {
        entry(logtarget, fl.LGmsgcnvdebugc, fl.getLogmsgcnvdebugc(), s);
    }

    public void msgcnvdebugr(boolean logtarget, String s) {
        entry(logtarget, fl.LGmsgcnvdebugr, fl.getLogmsgcnvdebugr(), s);
    }

    public void queueconf(boolean logtarget, String s) {
        entry(logtarget, fl.LGqueueconf, fl.getLogqueueconf(), s);
    }

    public void queuedb(boolean logtarget, String s) {
        entry(logtarget, fl.LGqueuedb, fl.getLogqueuedb(), s);
    }

    public void queuedebugpush(boolean logtarget, String s) {
        entry(logtarget, fl.LGqueuedebugpush, fl.getLogqueuedebugpush(), s);
    }

    public void queuedebugpull(boolean logtarget, String s) {
        entry(logtarget, fl.LGqueuedebugpull, fl.getLogqueuedebugpull(), s);
    }

    public void queuedebuglock(boolean logtarget, String s) {
        entry(logtarget, fl.LGqueuedebuglock, fl.getLogqueuedebuglock(), s);
    }

    public void erconf(boolean logtarget, String s) {
        entry(logtarget, fl.LGerconf, fl.getLogerconf(), s);
    }

    /**
     * Same case-sensitive filter as the one-argument erdb. It runs before logtarget is looked at,
     * so log4j-only calls are dropped too.
     */
    public void erdb(boolean logtarget, String s) {
        // no recursive loop
        if(s != null && s.contains("syslog"))
            return;
        entry(logtarget, fl.LGerdb, fl.getLogerdb(), s);
    }

    public void erdebug(boolean logtarget, String s) {
        entry(logtarget, fl.LGerdebug, fl.getLogerdebug(), s);
    }

    public void prcrunner(boolean logtarget, String s) {
        entry(logtarget, fl.LGprcrunner, fl.getLogprcrunner(), s);
    }

    public void prcrunnerw(boolean logtarget, String s) {
        entry(logtarget, fl.LGprcrunnerw, fl.getLogprcrunnerw(), s);
    }

    public void scheduler(boolean logtarget, String s) {
        entry(logtarget, fl.LGscheduler, fl.getLogscheduler(), s);
    }

    public void arrunner(boolean logtarget, String s) {
        entry(logtarget, fl.LGarrunner, fl.getLogarrunner(), s);
    }

    public void imsgsnd(boolean logtarget, String s) {
        entry(logtarget, fl.LGimsgsnd, fl.getLogimsgsnd(), s);
    }

    public void imsgrcv(boolean logtarget, String s) {
        entry(logtarget, fl.LGimsgrcv, fl.getLogimsgrcv(), s);
    }

    public void config(boolean logtarget, String s) {
        entry(logtarget, fl.LGconfig, fl.getLogconfig(), s);
    }

    public void dbcopy(boolean logtarget, String s) {
        entry(logtarget, fl.LGdbcopy, fl.getLogdbcopy(), s);
    }

    public void watchrun(boolean logtarget, String s) {
        entry(logtarget, fl.LGwatchrun, fl.getLogwatchrun(), s);
    }

    public void watchconf(boolean logtarget, String s) {
        entry(logtarget, fl.LGwatchconf, fl.getLogwatchconf(), s);
    }

    public void tmp(boolean logtarget, String s) {
        entry(logtarget, fl.LGtmp, fl.getLogtmp(), s);
    }

    public void attr(boolean logtarget, String s) {
        entry(logtarget, fl.LGattr, fl.getLogattr(), s);
    }

    public void mdata(boolean logtarget, String s) {
        entry(logtarget, fl.LGmdata, fl.getLogmdata(), s);
    }

    public void rulem(boolean logtarget, String s) {
        entry(logtarget, fl.LGrulem, fl.getLogrulem(), s);
    }

    public void rulex(boolean logtarget, String s) {
        entry(logtarget, fl.LGrulex, fl.getLogrulex(), s);
    }

    public void plugin(boolean logtarget, String s) {
        entry(logtarget, fl.LGplugin, fl.getLogplugin(), s);
    }

    public void stest(boolean logtarget, String s){
        entry(logtarget, fl.LGstest, fl.getLogstest(), s);
    }

    public void stestx(boolean logtarget, String s){
        entry(logtarget, fl.LGstestx, fl.getLogstestx(), s);
    }

    public void rep(boolean logtarget, String s){
        entry(logtarget, fl.LGrep, fl.getLogrep(), s);
    }

    public void min(boolean logtarget, String s){
        entry(logtarget, fl.LGmin, fl.getLogmin(), s);
    }

    public void rest(boolean logtarget, String s){
        entry(logtarget, fl.LGrest, fl.getLogrest(), s);
    }

    public void web(boolean logtarget, String s){
        entry(logtarget, fl.LGweb, fl.getLogweb(), s);
    }

    public void user(boolean logtarget, String s){
        entry(logtarget, fl.LGuser, fl.getLoguser(), s);
    }

    public void auth(boolean logtarget, String s){
        entry(logtarget, fl.LGauth, fl.getLogauth(), s);
    }


    public void potlock(boolean logtarget, String s){
        entry(logtarget, fl.LGpotlock, fl.getLogpotlock(), s);
    }

    public void confrep(boolean logtarget, String s){
        entry(logtarget, fl.LGconfrep, fl.getLogconfrep(), s);
    }

    public void repair(boolean logtarget, String s){
        entry(logtarget, fl.LGrepair, fl.getLogrepair(), s);
    }

    public void alert(boolean logtarget, String s){
        entry(logtarget, fl.LGalert, fl.getLogalert(), s);
    }


    /**
     * False only when both stest and stestx are off; either flag alone makes it true.
     */
    public boolean stestactive(){
    	if(!fl.getLogstest()  && !fl.getLogstestx())
    		return false;
    	else
    		return true;
    }

    /**
     * Does a full read-modify-write of the log.json resource for every message. It reads the file
     * into a LogFile, appends the cm-prefixed text and writes the whole file back. If the read
     * returns null, nothing is written.
     */
    private void techlog(String s){
    	LogFile lf = readLogFile();
    	if(lf == null)
    		return;
    	// Called from here, cm's depth 5 lands on a LogUtil category method rather than on its
    	// caller, because techlog adds a frame: [2] cm, [3] techlog, [4] entry, [5] for example
    	// workerrun.
    	lf.add(this.cm(s));
    	saveLogFile(lf);
    }

    /**
     * The guards run in this order: disabled category, null text or logger, missing Ident or
     * queue, then shutdown. Each of them drops the message silently. The techlog copy is made
     * before the logtarget split, so it is written for both targets.
     */
    private void entry(boolean logtarget, String logger,
    		           boolean active, String s) {
        if(!active)
        	return;
        if(s == null || logger == null)
        	return;
        if(ident == null || ident.memqsyslog == null)
            return;
        if(ident.inSystemShutdown)
            return;
    	if(ident.techlog)
    		techlog(s);
        // logtarget true stops here, so no SysLog is composed and nothing reaches the database.
        if(logtarget){
            if(log != null)
            	log.info(cm(s));
            return;
        }
        // On the queued path a log4j copy is written only when ident.logusefile is set; the
        // logtarget path ignores that setting.
        if(log != null && ident.logusefile)
        	log.info(cm(s));
        SysLog sl = composeLog(logger, s, null);
        if(sl != null){
        	// saving picks the queue. During a save ident.memqsyslog is being drained, so new
        	// records wait in localqueue for the next save.
        	if(saving){
        		// Caps each queue. Once it holds more than 10000 records, the oldest is pulled
        		// before the push; for example, at 10001 records one is pulled and one pushed, so
        		// the newest messages are kept.
        		if(localqueue.size() > 10000)
        			localqueue.pullOldestAndLock();
        		localqueue.push(sl);
        	}else{
        		if(ident.memqsyslog.size() > 10000)
        			ident.memqsyslog.pullOldestAndLock();
        		ident.memqsyslog.push(sl);
        	}
        }
    }
    
    /*
     * THIS IS THE SAME AS LOG.INFO
     * 
     */
    public void logtofile(String text){
    	// Writes straight to log4j with no category flag, no logusefile check, no caller prefix
    	// and no queue. Only a missing Ident, shutdown or null text stops it.
    	if(ident == null)
    		return;
        if(ident.inSystemShutdown)
            return;
    	if(text == null)
    		return;
    	if(log != null)
    		log.info(text);
    }

    
    /*
     * location is class.method 
     * 
     */
    public void errortofile(String location, String text, Object e){
        // Goes to log4j only and never to a queue; location and text must both be non-null. With a
        // non-null e the line is logged at error level with e passed along. Without e it is logged
        // at info level, prefixed by ERROR.
        if(ident == null)
            return;
        if(ident.inSystemShutdown)
            return;
        if(text == null || location == null)
            return;
        if(e != null){
            if(log != null)
            	log.error(location + ": " + text, e);
        }else{
            if(log != null)
            	log.info("ERROR: " + location + ": " + text);
        }
    }    

    
    
    /**
     * Shorthand for the queued path, with logtarget false.
     */
    public void error(String location, String text, Object e) {
    	error(false, location, text, e);
    }

    /*
     * location is class.method 
     * 
     */
    public void error(boolean logtarget, String location, String text, Object e) {
    	// Unlike entry, no category flag gates errors: every non-null text is recorded unless a
    	// missing Ident or queue, or shutdown, stops it.
    	if(text == null)
    		return;
        if(ident == null || ident.memqsyslog == null)
            return;	
        if(ident.inSystemShutdown)
        	return;
        // logtarget true writes only an info line built by cm and skips the database, so e is not
        // written in that case.
        if(logtarget){
            if(log != null)
            	log.info(cm(text));
            return;
        }
        // Copied locally so the checks below can turn off database writing for this call without
        // changing ident.logerrortodb.
        boolean locerrortodb = ident.logerrortodb;
        if(e != null){
            if(log != null && ident.logusefile)
            	log.error(location + ": " + text, e);
        }else{
            if(log != null && ident.logusefile)
            	log.info("ERROR: " + location + ": " + text);
        }
        // Adds location in front when it is non-empty. For example, location Worker.run and text
        // timeout give Worker.run: timeout as the stored text.
        String tx = text;
        if(location != null && !location.equals(""))
        	tx = location + ": " + tx;
        // The record gets error severity because its logger is fl.LGerror. Caller lookup at depth
        // 5 through the three-argument overload gives [2] composeLog, [3] this method, [4]
        // error(String...) and [5] its caller. When this overload is called directly, [5] is one
        // frame further up.
        SysLog sl = composeLog(fl.LGerror, tx, e);
        // Direct database writes need configRepo, scheduler and dbutil, plus a repository with
        // connections. Without them the error falls back to the queue like any other record.
        if(ident.configRepo == null || ident.scheduler == null || ident.dbutil == null)
        	locerrortodb = false;
        EntityRepo er = getLogDb(logtarget);
        if(er == null)
        	locerrortodb = false;
        // On the direct path the record is saved at once, bypassing the queue and its 10000 cap.
        if(locerrortodb){
        	if(sl != null){
        		er.save(sl, true);
        		er.destroy();
        	}
        }else{
        	// The fallback mirrors entry: localqueue during a save, ident.memqsyslog otherwise,
        	// pulling the oldest once more than 10000 are held.
        	if(sl != null){
        		if(saving){
        			if(localqueue.size() > 10000)
        				localqueue.pullOldestAndLock();
        			localqueue.push(sl);
        		}else{
        			if(ident.memqsyslog.size() > 10000)
        				ident.memqsyslog.pullOldestAndLock();
        			ident.memqsyslog.push(sl);
        		}
        	}
        }
        // Releases the repository on the fallback path too, because getLogDb may have returned one
        // even when logerrortodb was off.
        if(er != null)
        	er.destroy();
    }

    /**
     * Assembles a SysLog from the calling context. ident must be non-null here, which entry and
     * error check before calling. Severity is error only for fl.LGerror and info for every other
     * logger.
     */
    private SysLog composeLog(String logger, String text, Object ed){
    	SysLog ret = new SysLog();
    	// sysname and sysid come from ident, or from config.json when ident has no sysname yet
		if(!ident.getSysName().equals("")){
    		ret.setSysid(ident.getSysId());
        	ret.setSysname(ident.getSysName());
		}else{
	    	SysIdent si = readConfigJsonInLogUtil();
	    	if(si != null){
	    		ret.setSysid(si.getSysid());
	        	ret.setSysname(si.getSysname());
	    	}			
		}
        // On the entry path depth 5 is the code that called the category method: [0]
        // getStackTrace, [1] getClassName, [2] composeLog, [3] entry, [4] for example workerrun,
        // [5] its caller. Adding or removing a frame between them shifts the names stored here.
        ret.setThreadname(Thread.currentThread().getName());
        ret.setClassname(getClassName(5));
        ret.setMethod(getMethodName(5));
        ret.setLogger(logger);
        ret.setLogtime(Instant.now());
        if(logger.equals(fl.LGerror))
        	ret.setSeverity(fl.SEVERITYerror);
        else
        	ret.setSeverity(fl.SEVERITYinfo);
        ret.setLtext(text);
        // Only an Exception yields a detail; any other object falls to the blank branch. The
        // detail is the top stack frame as text, not the exception message.
        if(ed != null && ed instanceof Exception){
        	Exception ex = (Exception)ed;
        	StackTraceElement[] stel = ex.getStackTrace();
        	if(stel != null && stel.length > 0){
        		ret.setVtext(stel[0].toString());
            	if(ret.getVtext() == null)
            		ret.setVtext(" ");
        	}else{
        		// vtext is never left null: a single space is stored when there is no frame or no
        		// Exception.
        		ret.setVtext(" ");
        	}
        }else{
        	ret.setVtext(" ");
        }
    	return ret;
    }

    /**
     * Reads the system identity from the config.json classpath resource. A missing mapper, a
     * missing resource or a parse failure yields null, and composeLog then leaves sysid and
     * sysname unset.
     */
    private SysIdent readConfigJsonInLogUtil(){
        if(ident == null || ident.objectMapper == null)
        	return null;
        SysIdent res = null;
        URL url = this.getClass().getClassLoader().getResource("/config.json");
        File file = null;
        if(url == null)
        	return null;
        // Falls back to the URL's path string when converting it to a URI throws.
        try{
        	file = new File(url.toURI());
        }catch(Exception w){
        	file = new File(url.getPath());
        }
        try{
        	res = ident.objectMapper.readValue(file, SysIdent.class);
        	return res;
        }catch(Exception e){}
        return null;
    }

    /**
     * Same lookup and fallback as readConfigJsonInLogUtil, for the db.json resource; it returns
     * null on any failure.
     */
    private SysDb readDbJsonInLogUtil(){
        if(ident == null || ident.objectMapper == null)
        	return null;
        SysDb res = null;
        URL url = this.getClass().getClassLoader().getResource("/db.json");
        File file = null;
        if(url == null)
        	return null;
        try{
        	file = new File(url.toURI());
        }catch(Exception w){
        	file = new File(url.getPath());
        }
        try{
        	res = ident.objectMapper.readValue(file, SysDb.class);
        }catch(Exception n){}
        return res;
    }
    
	/**
	 * Builds the log4j line as LOG: simple class name.method: text, using the same depth 5 as
	 * composeLog; on the entry path that is [2] cm, [3] entry, [4] category method, [5] caller.
	 * For example, caller class a.b.Worker, method run and text started give LOG: Worker.run:
	 * started. A null text becomes empty, and if no class name is found the bare text is returned.
	 */
	private String cm(String s){
		if(s == null)
			s = "";
		String className = "";
		try{
			className = getClassName(5);
		}catch(Exception e){
			className = "";
		}
		if(className.equals(""))
			return s;
		try{
			// Keeps only the part after the last dot. The else branch is reached only when split
			// yields no parts, as for a name made of dots alone.
			String[] parts = className.split("\\.");
			if(parts == null)
				return s;
			String prefix = "";
			if(parts.length > 0)
				prefix = "LOG: " + parts[parts.length-1];
			else
				prefix = "LOG: " + className;
			prefix = prefix + "." + getMethodName(5);
			return prefix + ": " + s;
		}catch(Exception e){
			return s;
		}
	}


	/**
	 * Index 0 is getStackTrace itself and 1 is this method, so depth counts from there. An index
	 * past the end of the stack returns an empty string through the catch.
	 */
	private String getClassName(int depth){
		try{
			return Thread.currentThread().getStackTrace()[depth].getClassName();
		}catch(Exception e){
			return "";
		}
	}

	/**
	 * Same lookup as getClassName, returning the method name instead.
	 */
	private String getMethodName(int depth){
		try{
			return Thread.currentThread().getStackTrace()[depth].getMethodName();
		}catch(Exception e){
			return "";
		}
	}


	/* #############################################
	       Saving Logs in RAM into database section 
	   ############################################# */
	public void saveLogBufferToDb(boolean logtarget){
		if(ident.inSystemShutdown)
			return;
        if(ident == null || ident.configRepo == null || ident.scheduler == null || ident.dbutil == null)
        	return;
		if(ident.memqsyslog == null)
			return;
		// On the no-database path nothing is drained, so queued records stay until a later call
		// finds a repository.
		EntityRepo er = getLogDb(logtarget);
		if(er == null){
			watchrun(logtarget, "LOGSAVEDB: NO DB to save logs");
			return;
		}
		// With logtarget false and watchrun enabled, this start message lands in ident.memqsyslog
		// before the drain and is saved in this batch. The end message below arrives after saving
		// is cleared and waits for the next call.
		watchrun(logtarget, "LOGSAVEDB: start");		
		ArrayList<SysLog> syslogs = new ArrayList<>();
		// Every record in a batch shares savetime as keytime and gets its own keyserial, so the
		// pair is unique within the batch. For example, 2 records in localqueue and 3 in
		// ident.memqsyslog get serials 0 and 1, then 2, 3 and 4, all with the same keytime.
		int serial = 0;
		Instant savetime = Instant.now();
		// localqueue is drained before saving is set, because it holds records diverted during the
		// previous save; they take the lowest serials.
		while(localqueue.size() > 0){
			SysLog sl = localqueue.pullOldestAndLock();
			sl.setKeytime(savetime);
			sl.setKeyserial(serial);
			syslogs.add(sl);
			serial++;
		}
		localqueue.clear();
		// From here until saving is cleared, new records go to localqueue, so the drain loop below
		// is not fed while it runs.
		synchronized(this){
			saving = true;
		}
		while(ident.memqsyslog.size() > 0){
			SysLog sl = ident.memqsyslog.pullOldestAndLock(); 
			sl.setKeytime(savetime);
			sl.setKeyserial(serial);
			syslogs.add(sl);
			serial++;
		}
		ident.memqsyslog.clear();
		// Makes one save call for the whole batch. An empty batch skips the database call but
		// still releases the repository.
		if(syslogs.size() > 0)
			er.save(logtarget, syslogs, true);
		syslogs.clear();
		synchronized(this){
			saving = false;
		}
		er.destroy();
		watchrun(logtarget, "LOGSAVEDB: end");
	}
	
	/**
	 * Returns a repository for the default connection, or null when eru or dbutil is missing or
	 * the repository reports no connections. The caller owns a returned repository and must call
	 * destroy on it.
	 */
	public EntityRepo getLogDb(boolean logtarget){
        if(ident.eru == null || ident.dbutil == null)
        	return null;
		EntityRepo er = ident.eru.getErForLogSave(Constants2.DBDEFAULTCONNECT);
		if(er.noConnections())
			return null;
    	return er;
    }
		

	/**
	 * Encodes each flag as one character at a fixed position of a blank template, from init at 0
	 * to alert at 61, through GeneralUtil.setnthbooleaninstring. The positions must stay in step
	 * with convertStringToLogFlags. A new flag belongs at the next free position in both methods
	 * and in copyLogFlagsContent. A null LogFlags yields an empty string.
	 */
	public String convertLogFlagsToString(LogFlags lf){
		if(lf == null)
			return "";
		// Every position starts as a space, so positions above 61 stay blank.
		String ret = "                                                                                     ";
		ret = GeneralUtil.setnthbooleaninstring(ret, 0,lf.getLoginit());
		ret = GeneralUtil.setnthbooleaninstring(ret, 1,lf.getLogident());
		ret = GeneralUtil.setnthbooleaninstring(ret, 2,lf.getLogextpotrtrconf());
		ret = GeneralUtil.setnthbooleaninstring(ret, 3,lf.getLogextpotrtrrun());
		ret = GeneralUtil.setnthbooleaninstring(ret, 4,lf.getLogextpotrtrdebugc());
		ret = GeneralUtil.setnthbooleaninstring(ret, 5,lf.getLogextpotrtrdebugr());
		ret = GeneralUtil.setnthbooleaninstring(ret, 6,lf.getLogballrtrconf());
		ret = GeneralUtil.setnthbooleaninstring(ret, 7,lf.getLogballrtrrun());
		// Position 8 holds ballrtrdebugc and 9 holds ballrtrdebugr, the reverse of the order in
		// which the category methods are declared. Only agreement with convertStringToLogFlags
		// matters.
		ret = GeneralUtil.setnthbooleaninstring(ret, 8,lf.getLogballrtrdebugc());
		ret = GeneralUtil.setnthbooleaninstring(ret, 9,lf.getLogballrtrdebugr());
		ret = GeneralUtil.setnthbooleaninstring(ret, 10,lf.getLogpotcvtconf());
		ret = GeneralUtil.setnthbooleaninstring(ret, 11,lf.getLogpotcvtrun());
		ret = GeneralUtil.setnthbooleaninstring(ret, 12,lf.getLogpotcvtdebugc());
		ret = GeneralUtil.setnthbooleaninstring(ret, 13,lf.getLogpotcvtdebugr());
		ret = GeneralUtil.setnthbooleaninstring(ret, 14,lf.getLogstamperconf());
		ret = GeneralUtil.setnthbooleaninstring(ret, 15,lf.getLogstamperrun());
		ret = GeneralUtil.setnthbooleaninstring(ret, 16,lf.getLogstamperdebugc());
		ret = GeneralUtil.setnthbooleaninstring(ret, 17,lf.getLogstamperdebugr());
		ret = GeneralUtil.setnthbooleaninstring(ret, 18,lf.getLogworkerconf());
		ret = GeneralUtil.setnthbooleaninstring(ret, 19,lf.getLogworkerrun());
		ret = GeneralUtil.setnthbooleaninstring(ret, 20,lf.getLogworkerdebugc());
		ret = GeneralUtil.setnthbooleaninstring(ret, 21,lf.getLogworkerdebugr());
		ret = GeneralUtil.setnthbooleaninstring(ret, 22,lf.getLogmsgcnvconf());
		ret = GeneralUtil.setnthbooleaninstring(ret, 23,lf.getLogmsgcnvrun());
		ret = GeneralUtil.setnthbooleaninstring(ret, 24,lf.getLogmsgcnvdebugc());
		ret = GeneralUtil.setnthbooleaninstring(ret, 25,lf.getLogmsgcnvdebugr());
		ret = GeneralUtil.setnthbooleaninstring(ret, 26,lf.getLogqueueconf());
		ret = GeneralUtil.setnthbooleaninstring(ret, 27,lf.getLogqueuedb());
		ret = GeneralUtil.setnthbooleaninstring(ret, 28,lf.getLogqueuedebugpush());
		ret = GeneralUtil.setnthbooleaninstring(ret, 29,lf.getLogqueuedebugpull());
		ret = GeneralUtil.setnthbooleaninstring(ret, 30,lf.getLogqueuedebuglock());
		ret = GeneralUtil.setnthbooleaninstring(ret, 31,lf.getLogerconf());
		ret = GeneralUtil.setnthbooleaninstring(ret, 32,lf.getLogerdb());
		ret = GeneralUtil.setnthbooleaninstring(ret, 33,lf.getLogerdebug());
		ret = GeneralUtil.setnthbooleaninstring(ret, 34,lf.getLogprcrunner());
		ret = GeneralUtil.setnthbooleaninstring(ret, 35,lf.getLogprcrunnerw());
		ret = GeneralUtil.setnthbooleaninstring(ret, 36,lf.getLogscheduler());
		ret = GeneralUtil.setnthbooleaninstring(ret, 37,lf.getLogarrunner());
		ret = GeneralUtil.setnthbooleaninstring(ret, 38,lf.getLogimsgsnd());
		ret = GeneralUtil.setnthbooleaninstring(ret, 39,lf.getLogimsgrcv());
		ret = GeneralUtil.setnthbooleaninstring(ret, 40,lf.getLogconfig());
		ret = GeneralUtil.setnthbooleaninstring(ret, 41,lf.getLogdbcopy());
		ret = GeneralUtil.setnthbooleaninstring(ret, 42,lf.getLogwatchrun());
		ret = GeneralUtil.setnthbooleaninstring(ret, 43,lf.getLogwatchconf());
		ret = GeneralUtil.setnthbooleaninstring(ret, 44,lf.getLogtmp());
		ret = GeneralUtil.setnthbooleaninstring(ret, 45,lf.getLogattr());
		ret = GeneralUtil.setnthbooleaninstring(ret, 46,lf.getLogmdata());
		ret = GeneralUtil.setnthbooleaninstring(ret, 47,lf.getLogrulem());
		ret = GeneralUtil.setnthbooleaninstring(ret, 48,lf.getLogrulex());
		ret = GeneralUtil.setnthbooleaninstring(ret, 49,lf.getLogplugin());
		ret = GeneralUtil.setnthbooleaninstring(ret, 50,lf.getLogstest());
		ret = GeneralUtil.setnthbooleaninstring(ret, 51,lf.getLogstestx());
		ret = GeneralUtil.setnthbooleaninstring(ret, 52,lf.getLogrep());
		ret = GeneralUtil.setnthbooleaninstring(ret, 53,lf.getLogmin());
		ret = GeneralUtil.setnthbooleaninstring(ret, 54,lf.getLogrest());
		ret = GeneralUtil.setnthbooleaninstring(ret, 55,lf.getLogweb());
		ret = GeneralUtil.setnthbooleaninstring(ret, 56,lf.getLoguser());
		ret = GeneralUtil.setnthbooleaninstring(ret, 57,lf.getLogauth());
		ret = GeneralUtil.setnthbooleaninstring(ret, 58,lf.getLogpotlock());
		ret = GeneralUtil.setnthbooleaninstring(ret, 59,lf.getLogconfrep());
		ret = GeneralUtil.setnthbooleaninstring(ret, 60,lf.getLogrepair());
		ret = GeneralUtil.setnthbooleaninstring(ret, 61,lf.getLogalert());
    	return ret;
    }
    
    /**
     * Reverses convertLogFlagsToString position by position. Each character is read through
     * GeneralUtil.getnthbooleaninstring, so what a short or malformed string yields depends on
     * that helper. A null argument leaves lf unchanged.
     */
    public void convertStringToLogFlags(LogFlags lf, String s){
		if(lf == null || s == null)
			return;
		lf.setLoginit(GeneralUtil.getnthbooleaninstring(s,0));
		lf.setLogident(GeneralUtil.getnthbooleaninstring(s,1));
		lf.setLogextpotrtrconf(GeneralUtil.getnthbooleaninstring(s,2));
		lf.setLogextpotrtrrun(GeneralUtil.getnthbooleaninstring(s,3));
		lf.setLogextpotrtrdebugc(GeneralUtil.getnthbooleaninstring(s,4));
		lf.setLogextpotrtrdebugr(GeneralUtil.getnthbooleaninstring(s,5));
		lf.setLogballrtrconf(GeneralUtil.getnthbooleaninstring(s,6));
		lf.setLogballrtrrun(GeneralUtil.getnthbooleaninstring(s,7));
		lf.setLogballrtrdebugc(GeneralUtil.getnthbooleaninstring(s,8));
		lf.setLogballrtrdebugr(GeneralUtil.getnthbooleaninstring(s,9));
		lf.setLogpotcvtconf(GeneralUtil.getnthbooleaninstring(s,10));
		lf.setLogpotcvtrun(GeneralUtil.getnthbooleaninstring(s,11));
		lf.setLogpotcvtdebugc(GeneralUtil.getnthbooleaninstring(s,12));
		lf.setLogpotcvtdebugr(GeneralUtil.getnthbooleaninstring(s,13));
		lf.setLogstamperconf(GeneralUtil.getnthbooleaninstring(s,14));
		lf.setLogstamperrun(GeneralUtil.getnthbooleaninstring(s,15));
		lf.setLogstamperdebugc(GeneralUtil.getnthbooleaninstring(s,16));
		lf.setLogstamperdebugr(GeneralUtil.getnthbooleaninstring(s,17));
		lf.setLogworkerconf(GeneralUtil.getnthbooleaninstring(s,18));
		lf.setLogworkerrun(GeneralUtil.getnthbooleaninstring(s,19));
		lf.setLogworkerdebugc(GeneralUtil.getnthbooleaninstring(s,20));
		lf.setLogworkerdebugr(GeneralUtil.getnthbooleaninstring(s,21));
		lf.setLogmsgcnvconf(GeneralUtil.getnthbooleaninstring(s,22));
		lf.setLogmsgcnvrun(GeneralUtil.getnthbooleaninstring(s,23));
		lf.setLogmsgcnvdebugc(GeneralUtil.getnthbooleaninstring(s,24));
		lf.setLogmsgcnvdebugr(GeneralUtil.getnthbooleaninstring(s,25));
		lf.setLogqueueconf(GeneralUtil.getnthbooleaninstring(s,26));
		lf.setLogqueuedb(GeneralUtil.getnthbooleaninstring(s,27));
		lf.setLogqueuedebugpush(GeneralUtil.getnthbooleaninstring(s,28));
		lf.setLogqueuedebugpull(GeneralUtil.getnthbooleaninstring(s,29));
		lf.setLogqueuedebuglock(GeneralUtil.getnthbooleaninstring(s,30));
		lf.setLogerconf(GeneralUtil.getnthbooleaninstring(s,31));
		lf.setLogerdb(GeneralUtil.getnthbooleaninstring(s,32));
		lf.setLogerdebug(GeneralUtil.getnthbooleaninstring(s,33));
		lf.setLogprcrunner(GeneralUtil.getnthbooleaninstring(s,34));
		lf.setLogprcrunnerw(GeneralUtil.getnthbooleaninstring(s,35));
		lf.setLogscheduler(GeneralUtil.getnthbooleaninstring(s,36));
		lf.setLogarrunner(GeneralUtil.getnthbooleaninstring(s,37));
		lf.setLogimsgsnd(GeneralUtil.getnthbooleaninstring(s,38));
		lf.setLogimsgrcv(GeneralUtil.getnthbooleaninstring(s,39));
		lf.setLogconfig(GeneralUtil.getnthbooleaninstring(s,40));
		lf.setLogdbcopy(GeneralUtil.getnthbooleaninstring(s,41));
		lf.setLogwatchrun(GeneralUtil.getnthbooleaninstring(s,42));
		lf.setLogwatchconf(GeneralUtil.getnthbooleaninstring(s,43));
		lf.setLogtmp(GeneralUtil.getnthbooleaninstring(s,44));
		lf.setLogattr(GeneralUtil.getnthbooleaninstring(s,45));
		lf.setLogmdata(GeneralUtil.getnthbooleaninstring(s,46));
		lf.setLogrulem(GeneralUtil.getnthbooleaninstring(s,47));
		lf.setLogrulex(GeneralUtil.getnthbooleaninstring(s,48));
		lf.setLogplugin(GeneralUtil.getnthbooleaninstring(s,49));
		lf.setLogstest(GeneralUtil.getnthbooleaninstring(s,50));
		lf.setLogstestx(GeneralUtil.getnthbooleaninstring(s,51));
		lf.setLogrep(GeneralUtil.getnthbooleaninstring(s,52));
		lf.setLogmin(GeneralUtil.getnthbooleaninstring(s,53));
		lf.setLogrest(GeneralUtil.getnthbooleaninstring(s,54));
		lf.setLogweb(GeneralUtil.getnthbooleaninstring(s,55));
		lf.setLoguser(GeneralUtil.getnthbooleaninstring(s,56));
		lf.setLogauth(GeneralUtil.getnthbooleaninstring(s,57));
		lf.setLogpotlock(GeneralUtil.getnthbooleaninstring(s,58));
		lf.setLogconfrep(GeneralUtil.getnthbooleaninstring(s,59));
		lf.setLogrepair(GeneralUtil.getnthbooleaninstring(s,60));
		lf.setLogalert(GeneralUtil.getnthbooleaninstring(s,61));
    }
    
    
    /**
     * Copies all 62 flags from src into lf one setter at a time. lf stays the same object, so
     * anything sharing it, as this class shares ident.lf, sees the new values. Neither argument is
     * checked, so both must be non-null.
     */
    public void copyLogFlagsContent(LogFlags src, LogFlags lf){
		lf.setLoginit(src.getLoginit());
		lf.setLogident(src.getLogident());
		lf.setLogextpotrtrconf(src.getLogextpotrtrconf());
		lf.setLogextpotrtrrun(src.getLogextpotrtrrun());
		lf.setLogextpotrtrdebugc(src.getLogextpotrtrdebugc());
		lf.setLogextpotrtrdebugr(src.getLogextpotrtrdebugr());
		lf.setLogballrtrconf(src.getLogballrtrconf());
		lf.setLogballrtrrun(src.getLogballrtrrun());
		lf.setLogballrtrdebugc(src.getLogballrtrdebugc());
		lf.setLogballrtrdebugr(src.getLogballrtrdebugr());
		lf.setLogpotcvtconf(src.getLogpotcvtconf());
		lf.setLogpotcvtrun(src.getLogpotcvtrun());
		lf.setLogpotcvtdebugc(src.getLogpotcvtdebugc());
		lf.setLogpotcvtdebugr(src.getLogpotcvtdebugr());
		lf.setLogstamperconf(src.getLogstamperconf());
		lf.setLogstamperrun(src.getLogstamperrun());
		lf.setLogstamperdebugc(src.getLogstamperdebugc());
		lf.setLogstamperdebugr(src.getLogstamperdebugr());
		lf.setLogworkerconf(src.getLogworkerconf());
		lf.setLogworkerrun(src.getLogworkerrun());
		lf.setLogworkerdebugc(src.getLogworkerdebugc());
		lf.setLogworkerdebugr(src.getLogworkerdebugr());
		lf.setLogmsgcnvconf(src.getLogmsgcnvconf());
		lf.setLogmsgcnvrun(src.getLogmsgcnvrun());
		lf.setLogmsgcnvdebugc(src.getLogmsgcnvdebugc());
		lf.setLogmsgcnvdebugr(src.getLogmsgcnvdebugr());
		lf.setLogqueueconf(src.getLogqueueconf());
		lf.setLogqueuedb(src.getLogqueuedb());
		lf.setLogqueuedebugpush(src.getLogqueuedebugpush());
		lf.setLogqueuedebugpull(src.getLogqueuedebugpull());
		lf.setLogqueuedebuglock(src.getLogqueuedebuglock());
		lf.setLogerconf(src.getLogerconf());
		lf.setLogerdb(src.getLogerdb());
		lf.setLogerdebug(src.getLogerdebug());
		lf.setLogprcrunner(src.getLogprcrunner());
		lf.setLogprcrunnerw(src.getLogprcrunnerw());
		lf.setLogscheduler(src.getLogscheduler());
		lf.setLogarrunner(src.getLogarrunner());
		lf.setLogimsgsnd(src.getLogimsgsnd());
		lf.setLogimsgrcv(src.getLogimsgrcv());
		lf.setLogconfig(src.getLogconfig());
		lf.setLogdbcopy(src.getLogdbcopy());
		lf.setLogwatchrun(src.getLogwatchrun());
		lf.setLogwatchconf(src.getLogwatchconf());
		lf.setLogtmp(src.getLogtmp());
		lf.setLogattr(src.getLogattr());
		lf.setLogmdata(src.getLogmdata());
		lf.setLogrulem(src.getLogrulem());
		lf.setLogrulex(src.getLogrulex());
		lf.setLogplugin(src.getLogplugin());
		lf.setLogstest(src.getLogstest());
		lf.setLogstestx(src.getLogstestx());
		lf.setLogrep(src.getLogrep());
		lf.setLogmin(src.getLogmin());
		lf.setLogrest(src.getLogrest());
		lf.setLogweb(src.getLogweb());
		lf.setLoguser(src.getLoguser());
		lf.setLogauth(src.getLogauth());
		lf.setLogpotlock(src.getLogpotlock());
		lf.setLogconfrep(src.getLogconfrep());
		lf.setLogrepair(src.getLogrepair());
		lf.setLogalert(src.getLogalert());
    }
    
    /**
     * Default search window runs from 999 days before now to one day after now. For example, to is
     * now plus 1 day, and from is that minus 1000 days.
     */
    public SyslogSelForm getEmptySyslogSelForm(){
    	SyslogSelForm ret = new SyslogSelForm();
    	Instant x = Instant.now();
    	Instant instantto = x.plus(1, ChronoUnit.DAYS);
    	Instant instantfrom = instantto.minus(1000, ChronoUnit.DAYS);
    	ret.setLogtimeto(DateUtil.instantToText(instantto));
    	ret.setLogtimefrom(DateUtil.instantToText(instantfrom));
    	return ret;
    }
    
    /**
     * Maps each system name to name - description, sorted by name; a repeated name keeps the last
     * record's text. The * entry labelled ANY is added after the systems. When configRepo is
     * missing, the map comes back empty, without it.
     */
    public TreeMap<String,String> listOfSysNames(){
    	TreeMap<String,String> ret = new TreeMap<>();
    	if(ident.configRepo == null)
    		return ret;
    	ArrayList<ConfigSystems> syss = ident.configRepo.getSystemRecords(true);
    	if(syss != null && syss.size() > 0){
    		for(ConfigSystems sys : syss){
    			ret.put(sys.getSysname(),sys.getSysname() + " - " + sys.getDescription());
    		}
    	}
    	ret.put("*","ANY");
    	return ret;
    }
    
    /**
     * A null list or no reachable database makes this a no-op; after a delete the repository is
     * released.
     */
    public void deleteLogs(ArrayList<SysLog> loglist){
    	if(loglist == null)
    		return;
    	EntityRepo er = getLogDb(false);
    	if(er != null){
	    	er.delete(loglist);
	    	er.destroy();
    	}
    	return;
    }
    
    /**
     * Copies each SysLog's fields into a SysLogDisplay and adds time text formatted from logtime.
     * A null or empty list gives an empty list, never null.
     */
    public ArrayList<SysLogDisplay> convertLogListToDisplay(ArrayList<SysLog> loglist){
    	ArrayList<SysLogDisplay> displaylist = new ArrayList<>();
    	if(loglist == null || loglist.size() == 0)
    		return displaylist;
    	for(SysLog sl : loglist){
    		SysLogDisplay sld = new SysLogDisplay();
    	    sld.setLogtime(sl.getLogtime());
    	    sld.setTime(DateUtil.instantToText(sld.getLogtime()));
    	    sld.setClassname(sl.getClassname());
    	    sld.setLogger(sl.getLogger());
    	    sld.setLtext(sl.getLtext());
    	    sld.setMethod(sl.getMethod());
    	    sld.setSeverity(sl.getSeverity());
    	    sld.setSysname(sl.getSysname());
    	    sld.setThreadname(sl.getThreadname());
    	    sld.setVtext(sl.getVtext());
    	    displaylist.add(sld);
    	}
    	// Sorts by SysLogDisplay's natural order; if sorting throws, the list is returned in input
    	// order.
    	try{
    	 Collections.sort(displaylist);
    	}catch(Exception e){}
    	return displaylist;
    }
    
	
    /**
     * Reads the log.json classpath resource into a LogFile. A missing mapper, a missing resource
     * or a parse failure returns null, which makes techlog skip the write.
     */
    private LogFile readLogFile(){
        if(ident == null || ident.objectMapper == null)
        	return null;
        LogFile res = null;
        URL url = this.getClass().getClassLoader().getResource("/log.json");
        File file = null;
        if(url == null)
        	return null;
        try{
        	file = new File(url.toURI());
        }catch(Exception w){
        	file = new File(url.getPath());
        }
        try{
        	res = ident.objectMapper.readValue(file, LogFile.class);
        }catch(Exception n){}
        return res;
    }
    
    /**
     * Overwrites the whole log.json resource with lf. It returns false when the resource cannot be
     * located or the write throws, and true after a successful write.
     */
    private boolean saveLogFile(LogFile lf){
        if(ident == null || ident.objectMapper == null || lf == null)
            return false;
        File file = null;
        URL url = null;
        try{
        	url = this.getClass().getClassLoader().getResource("/log.json");
        }catch(Exception u){
        	return false;
        }
        if(url == null)
        	return false;
        try{
        	file = new File(url.toURI());
        }catch(Exception w){
        	file = new File(url.getPath());
        }
        try{
        	ident.objectMapper.writeValue(file, lf);
        	return true;
        }catch(Exception e){
        	return false;
        }
    }
        

}
