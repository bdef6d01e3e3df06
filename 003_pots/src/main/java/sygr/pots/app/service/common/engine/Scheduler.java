/*
 * Runs a fixed set of background watchers, each on its own single-thread scheduled executor, and
 * keeps them running. The constructor reads the repeat intervals from the configuration
 * repository, falling back to ConstantParams defaults. It then calls repair, which builds the
 * watcher list for the system type and starts each job. Later calls to repair restart any job
 * whose executor, future or interval is missing or has changed. reloadConfig rereads the
 * intervals, copies them into the list entries and calls repair; diagnostics compares configured
 * intervals with active ones and inspects each job; destroy sets a flag that blocks further starts
 * and then stops every executor.
 */
package sygr.pots.app.service.common.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import sygr.pots.app.model.WatchElement;
import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.diag.DiagBgProcessLine;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.SystemParameters;
import sygr.pots.app.util.ConstantParams;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;

public class Scheduler {
	/**
	 * Seconds that shutdown waits for a running watcher to finish before it forces shutdownNow.
	 */
	private static final int		SHUTDOWNGRACE		= 1;
	/**
	 * Bound passed to random.nextInt, so the first run of each watcher comes 1 to 10 seconds after
	 * scheduling, which spreads the starts apart.
	 */
	private static final int		RANDOMDELAY			= 1 + 9;

	/**
	 * A negative delay in seconds: repair restarts an EXPECTEDEVENT future whose next run is more
	 * than 60 seconds overdue.
	 */
	private static final long		EETOOLATE			= -1 * 60;
	/**
	 * Diagnostics reports a next run more than 120 seconds in the past as a warning.
	 */
	private static final long		DIAGTOOLATE			= -1 * 120;

	private Ident					ident				= null;

	/**
	 * Repeat intervals in seconds, one per watcher type; a value of zero or less makes repair stop
	 * and skip that job.
	 */
	private long					qwrepeat			= ConstantParams.gpqwREPEATDEFAULT;
	private long					hc0repeat			= ConstantParams.gphc0REPEATDEFAULT;
	private long					hc1repeat			= ConstantParams.gphc1REPEATDEFAULT;
	private long					eerepeat			= ConstantParams.gpeeREPEATDEFAULT;
	private long					lgrepeat			= ConstantParams.gplgREPEATDEFAULT;
	private long					sprepeat			= ConstantParams.gpspREPEATDEFAULT;

	private LogUtil					logg;
	/**
	 * Set only when the constructor gets a null identity; repair, reloadConfig and destroy then
	 * return at once.
	 */
	private boolean					error				= false;
	/**
	 * One entry per watcher, holding its type, watcher, executor, future, and current and previous
	 * interval.
	 */
	private ArrayList<WatchElement>	buffer				= new ArrayList<>();
	/**
	 * Volatile so that a destroy on one thread is seen by repair and startup on another, which
	 * then start nothing.
	 */
	private volatile boolean		inSystemShutdown	= false;

	private Random					random				= new Random();
	/**
	 * Size of the list last built; the large start value never matches an empty list, so the first
	 * repair always fills it.
	 */
	private int						numberofwatchers	= 999999;

	/**
	 * Configuration is read before repair because fillBufferInitial copies the repeat fields into
	 * the new entries; a null identity leaves the scheduler inert with an empty list.
	 */
	public Scheduler(Ident identity) {
		if (identity == null) {
			error = true;
			return;
		}
		ident = identity;

		// Reuses the identity's logger when one exists.
		logg = ident.logg == null ? new LogUtil(ident) : ident.logg;
		logg.scheduler("Read configuration");
		readConfig();

		logg.scheduler("Start scheduling");
		repair();
	}

	/**
	 * Rebuilds the list from scratch with fresh watchers, each with oldrepeat 0. The set depends
	 * on the system type: CATCHER and STORE get six entries, BUNCH gets five without SYSPING, and
	 * any other type gets five without QUEUEWATCHER.
	 */
	private void fillBufferInitial() {
		if (error) {
			return;
		}

		if (buffer == null) {
			buffer = new ArrayList<>();
		}
		buffer.clear();

		logg.scheduler("Filling initial buffer");

		if (ident.getSysType().equals("CATCHER") || ident.getSysType().equals("STORE") || ident.getSysType().equals("BUNCH")) {
			WatchElement qwe = new WatchElement();
			qwe.setWtype("QUEUEWATCHER");
			qwe.setInstructions("NOINSTRUCTIONS");
			qwe.setWatcher(new QueueWatcher(ident, "QUEUEWATCHER", "NOINSTRUCTIONS"));
			qwe.setRepeat(qwrepeat);
			qwe.setOldrepeat(0);
			buffer.add(qwe);
		}

		WatchElement hc0El = new WatchElement();
		hc0El.setWtype("HEALTHCHECK0");
		hc0El.setInstructions("PARTREPAIR");
		hc0El.setWatcher(new HealthWatcher(ident, "HEALTHCHECK0", "PARTREPAIR"));
		hc0El.setRepeat(hc0repeat);
		hc0El.setOldrepeat(0);
		buffer.add(hc0El);

		WatchElement hc1El = new WatchElement();
		hc1El.setWtype("HEALTHCHECK1");
		hc1El.setInstructions("FULLREPAIR");
		hc1El.setWatcher(new HealthWatcher(ident, "HEALTHCHECK1", "FULLREPAIR"));
		hc1El.setRepeat(hc1repeat);
		hc1El.setOldrepeat(0);
		buffer.add(hc1El);

		if (!ident.getSysType().equals("BUNCH")) {
			WatchElement sysEl = new WatchElement();
			sysEl.setWtype("SYSPING");
			sysEl.setInstructions("NOINSTRUCTIONS");
			sysEl.setWatcher(new SystemWatcher(ident, "SYSPING", "NOINSTRUCTIONS"));
			sysEl.setRepeat(sprepeat);
			sysEl.setOldrepeat(0);
			buffer.add(sysEl);
		}

		WatchElement logEl = new WatchElement();
		logEl.setWtype("LOGSAVER");
		logEl.setInstructions("NOINSTRUCTIONS");
		logEl.setWatcher(new LogWatcher(ident, "LOGSAVER", "NOINSTRUCTIONS"));
		logEl.setRepeat(lgrepeat);
		logEl.setOldrepeat(0);
		buffer.add(logEl);

		WatchElement eventEl = new WatchElement();
		eventEl.setWtype("EXPECTEDEVENT");
		eventEl.setInstructions("NOINSTRUCTIONS");
		eventEl.setWatcher(new EventWatcher(ident, "EXPECTEDEVENT", "NOINSTRUCTIONS"));
		eventEl.setRepeat(eerepeat);
		eventEl.setOldrepeat(0);
		buffer.add(eventEl);

		// Recorded so that repair can detect a list whose size no longer matches and rebuild it.
		numberofwatchers = buffer.size();
	}

	/**
	 * Walks every entry and brings it to the state its interval asks for, restarting each entry at
	 * most once per call; each branch that restarts skips the checks after it. Returns at once
	 * after destroy or when the identity reports system shutdown.
	 */
	public void repair() {
		if (error) {
			return;
		}
		if (inSystemShutdown) {
			return;
		}
		if (ident.inSystemShutdown) {
			return;
		}

		// For example, the first call compares an empty list with 999999 and builds the list.
		if (buffer == null || buffer.size() != numberofwatchers) {
			fillBufferInitial();
		}

		logg.repair("Start scheduled jobs repair");
		for (WatchElement el : buffer) {
			logg.repair("Start " + el.getWtype());
			// A disabled job has its live executor stopped but keeps its entry, so re-enabling it
			// later through reloadConfig lets the interval check below start it again.
			if (el.getRepeat() <= 0) {
				logg.repair(el.getWtype() + " repeat time = 0, job is not active");
				if (el.getService() != null && !el.getService().isShutdown()) {
					shutdown(el);
				}
				continue;
			}
			// Recreates a lost watcher from the entry's type and instructions; an unknown type is
			// logged and the entry is left as it is.
			if (el.getWatcher() == null) {
				logg.repair(el.getWtype() + " watcher object is null, recreate");
				switch (el.getWtype()) {
					case "QUEUEWATCHER":
						el.setWatcher(new QueueWatcher(ident, el.getWtype(), el.getInstructions()));
						break;
					case "HEALTHCHECK0":
						el.setWatcher(new HealthWatcher(ident, el.getWtype(), el.getInstructions()));
						break;
					case "HEALTHCHECK1":
						el.setWatcher(new HealthWatcher(ident, el.getWtype(), el.getInstructions()));
						break;
					case "SYSPING":
						el.setWatcher(new SystemWatcher(ident, el.getWtype(), el.getInstructions()));
						break;
					case "LOGSAVER":
						el.setWatcher(new LogWatcher(ident, el.getWtype(), el.getInstructions()));
						break;
					case "EXPECTEDEVENT":
						el.setWatcher(new EventWatcher(ident, el.getWtype(), el.getInstructions()));
						break;
					default:
						logg.scheduler("Watcher " + el.getWtype() + "is not foreseen.");
						continue;
				}
			}

			// No executor means the job was never started. startup leaves oldrepeat unchanged, so
			// while it is still 0 and the interval is positive, the next repair takes the interval
			// branch below once and restarts the job.
			if (el.getService() == null) {
				logg.repair(el.getWtype() + " executor service is null, startup watcher");
				startup(el);
				continue;
			}

			// An executor without a future arises when scheduling threw in startup; the old
			// executor is stopped before a new one is made, so its thread is not left running.
			if (el.getFuture() == null) {
				logg.repair(el.getWtype() + " future is null, shut down and startup watcher");
				shutdown(el);
				startup(el);
				continue;
			}

			if (el.getWtype().equals("EXPECTEDEVENT")) {
				// getDelay turns negative once a run is overdue; for example -90 is below -60, so
				// a watcher 90 seconds past its slot is restarted.
				if (el.getFuture().getDelay(TimeUnit.SECONDS) < EETOOLATE) {
					shutdown(el);
					startup(el);
					continue;
				}
			}

			// reloadConfig stores the previous interval in oldrepeat and the new one in repeat;
			// when they differ, the job restarts at the new interval and oldrepeat is synced so
			// the next repair leaves it alone. For example, 60 changed to 30 restarts once, after
			// which 30 equals 30.
			if (el.getRepeat() != el.getOldrepeat()) {
				logg.repair(el.getWtype() + " watcher repeat time changed, shut down and startup watcher");
				shutdown(el);
				startup(el);
				el.setOldrepeat(el.getRepeat());
			}

		}
	}

	/**
	 * Creates a new single-thread executor for the entry and schedules its watcher with a fixed
	 * delay of repeat seconds from the end of one run to the start of the next. Does nothing after
	 * shutdown has begun, for a disabled interval or without a watcher.
	 */
	private void startup(WatchElement el) {
		if (error) {
			return;
		}
		if (inSystemShutdown) {
			return;
		}
		if (ident.inSystemShutdown) {
			return;
		}

		logg.min("Starting " + el.getWtype());

		if (el.getRepeat() <= 0) {
			return;
		}

		if (el.getWatcher() == null) {
			logg.error("SCHEDULER", "No watcher instance prepared for " + el.getWtype(), null);
			return;
		}

		el.setService(Executors.newSingleThreadScheduledExecutor());
		if (el.getService() == null) {
			logg.error("SCHEDULER", "Could not get executor for " + el.getWtype(), null);
			return;
		}

		// If scheduling throws, the entry keeps its executor but has no future, which repair later
		// treats as needing a restart.
		try {
			el.setFuture(el.getService().scheduleWithFixedDelay(el.getWatcher(), (1 + random.nextInt(RANDOMDELAY)), el.getRepeat(), TimeUnit.SECONDS));
		} catch (Exception e) {
			logg.error("SCHEDULER", "Could not schedule watcher " + el.getWtype(), null);
			return;
		}

		if (el.getFuture() == null) {
			logg.error("SCHEDULER", "Could not schedule watcher " + el.getWtype(), null);
			return;
		}

		logg.scheduler(el.getWtype() + " successfully schedulet at rate " + el.getRepeat() + " seconds");
	}

	/**
	 * Asks the executor to stop, waits up to SHUTDOWNGRACE seconds for a running watcher, then
	 * interrupts it with shutdownNow. Unlike startup it still runs during system shutdown, which
	 * destroy relies on; an executor that is already shut down is left alone.
	 */
	private void shutdown(WatchElement el) {
		if (error) {
			return;
		}

		logg.min("Shutting down " + el.getWtype());

		if (el.getService() == null) {
			logg.error("SCHEDULER", "No service, cannot shut down " + el.getWtype(), null);
			return;
		}

		if (!el.getService().isShutdown()) {
			el.getService().shutdown();

			try {
				if (!el.getService().awaitTermination(SHUTDOWNGRACE, TimeUnit.SECONDS)) {
					logg.scheduler("Shutting down " + el.getWtype());
					el.getService().shutdownNow();
				}
			} catch (Exception e) {
				logg.error("SCHEDULER", "Exception at shutdown of " + el.getWtype(), null);
			}

			if (el.getService().isShutdown()) {
				logg.scheduler("Shutting down was successful for " + el.getWtype());
			} else {
				logg.error("SCHEDULER", "Shutdown was unsuccessful for " + el.getWtype(), null);
			}
		}
	}

	/**
	 * Copies the intervals read with reading 0 into the fields that fillBufferInitial,
	 * reloadConfig and getParameters use.
	 */
	private void readConfig() {
		SystemParameters sp = readBgProcConfig(0);
		if (sp == null) {
			return;
		}
		eerepeat = sp.eerepeat;
		hc0repeat = sp.hc0repeat;
		hc1repeat = sp.hc1repeat;
		lgrepeat = sp.lgrepeat;
		qwrepeat = sp.qwrepeat;
		sprepeat = sp.sprepeat;
	}

	/**
	 * Snapshot of the intervals currently in force, which diagnostics uses as the actual values.
	 */
	private SystemParameters getParameters() {
		SystemParameters ret = new SystemParameters();
		ret.eerepeat = eerepeat;
		ret.hc0repeat = hc0repeat;
		ret.hc1repeat = hc1repeat;
		ret.lgrepeat = lgrepeat;
		ret.qwrepeat = qwrepeat;
		ret.sprepeat = sprepeat;
		return ret;
	}

	/**
	 * Builds a SystemParameters from SCHEDULER general parameters in the repository, passing
	 * reading through. With the error flag set, no repository or no rows, every interval is the
	 * ConstantParams default. For BUNCH, REGIO and REPORTER the repository call gets true as its
	 * second argument; other types get false.
	 */
	private SystemParameters readBgProcConfig(int reading) {
		SystemParameters ret = null;

		if (error) {
			ret = new SystemParameters();
			ret.qwrepeat = ConstantParams.gpqwREPEATDEFAULT;
			ret.hc0repeat = ConstantParams.gphc0REPEATDEFAULT;
			ret.hc1repeat = ConstantParams.gphc1REPEATDEFAULT;
			ret.eerepeat = ConstantParams.gpeeREPEATDEFAULT;
			ret.lgrepeat = ConstantParams.gplgREPEATDEFAULT;
			ret.sprepeat = ConstantParams.gpspREPEATDEFAULT;
			return ret;
		}
		if (ident.configRepo == null) {
			ret = new SystemParameters();
			ret.qwrepeat = ConstantParams.gpqwREPEATDEFAULT;
			ret.hc0repeat = ConstantParams.gphc0REPEATDEFAULT;
			ret.hc1repeat = ConstantParams.gphc1REPEATDEFAULT;
			ret.eerepeat = ConstantParams.gpeeREPEATDEFAULT;
			ret.lgrepeat = ConstantParams.gplgREPEATDEFAULT;
			ret.sprepeat = ConstantParams.gpspREPEATDEFAULT;
			return ret;
		}

		if (logg == null) {
			logg = new LogUtil(ident);
		}

		logg.scheduler("Reading configuration");

		ArrayList<ConfigGeneral> cgs = null;

		if (!(ident.getSysType().equals("BUNCH") || ident.getSysType().equals("REGIO") || ident.getSysType().equals("REPORTER"))) {
			cgs = ident.configRepo.getGeneralParameters("SCHEDULER", false, reading);
		} else {
			cgs = ident.configRepo.getGeneralParameters("SCHEDULER", true, reading);
		}

		if (cgs == null || cgs.size() == 0) {
			ret = new SystemParameters();
			ret.qwrepeat = ConstantParams.gpqwREPEATDEFAULT;
			ret.hc0repeat = ConstantParams.gphc0REPEATDEFAULT;
			ret.hc1repeat = ConstantParams.gphc1REPEATDEFAULT;
			ret.eerepeat = ConstantParams.gpeeREPEATDEFAULT;
			ret.lgrepeat = ConstantParams.gplgREPEATDEFAULT;
			ret.sprepeat = ConstantParams.gpspREPEATDEFAULT;
			return ret;
		}

		logg.scheduler("Found " + cgs.size() + " config parameters, fill repeat times");

		// Intervals with no matching row keep whatever value a new SystemParameters holds, not the
		// ConstantParams defaults.
		ret = new SystemParameters();
		// A value that is not an integer ends the loop: intervals parsed before it are kept and
		// later rows are ignored.
		try {

			// Rows are matched on param2 as the watcher type and param3 as REPEATSECS; a later row
			// for the same type overrides an earlier one.
			for (ConfigGeneral cg : cgs) {
				if (cg.getParam2().equals("QUEUEWATCHER") && (cg.getParam3().equals("REPEATSECS"))) {
					ret.qwrepeat = Integer.parseInt(cg.getValue());
					ret.softqwrepeat = true;
				}

				if (cg.getParam2().equals("HEALTHCHECK0") && (cg.getParam3().equals("REPEATSECS"))) {
					ret.hc0repeat = Integer.parseInt(cg.getValue());
					ret.softhc0repeat = true;
				}

				if (cg.getParam2().equals("HEALTHCHECK1") && (cg.getParam3().equals("REPEATSECS"))) {
					ret.hc1repeat = Integer.parseInt(cg.getValue());
					ret.softhc1repeat = true;
				}

				if (cg.getParam2().equals("EXPECTEDEVENT") && (cg.getParam3().equals("REPEATSECS"))) {
					ret.eerepeat = Integer.parseInt(cg.getValue());
					ret.softeerepeat = true;
				}

				if (cg.getParam2().equals("LOGSAVER") && (cg.getParam3().equals("REPEATSECS"))) {
					if (ident.getSysType().equals("BUNCH") || ident.getSysType().equals("REGIO") || ident.getSysType().equals("REPORTER")) {
						if(Integer.parseInt(cg.getValue()) < 10) {
							ret.lgrepeat = Integer.parseInt(cg.getValue());
							ret.softlgrepeat = true;
						}
					} else {
						ret.lgrepeat = Integer.parseInt(cg.getValue());
						ret.softlgrepeat = true;
					}
				}

				if (cg.getParam2().equals("SYSPING") && (cg.getParam3().equals("REPEATSECS"))) {
					if (ident.getSysType().equals("BUNCH") || ident.getSysType().equals("REGIO") || ident.getSysType().equals("REPORTER")) {
						// For BUNCH, REGIO and REPORTER a SYSPING interval is taken only below
						// 3605 seconds, one hour plus five; 3600 is accepted, while 7200 leaves
						// the previous value.
						if(Integer.parseInt(cg.getValue()) < 60 * 60 + 5) {
							ret.sprepeat = Integer.parseInt(cg.getValue());
							ret.softsprepeat = true;
						}
					} else {
						ret.sprepeat = Integer.parseInt(cg.getValue());
						ret.softsprepeat = true;
					}
				}

				if (cg.getParam2().equals("LOGSAVER") && (cg.getParam3().equals("REPEATSECS"))) {
					ret.lgrepeat = Integer.parseInt(cg.getValue());
					ret.softlgrepeat = true;
				}

			}
		} catch (NumberFormatException e) {
		}

		// soft flags are cleared first, so the defaults below are never reapplied
		ret.softqwrepeat = false;
		if (ret.softqwrepeat) {
			ret.qwrepeat = ConstantParams.gpqwREPEATDEFAULT;
		}

		ret.softhc0repeat = false;
		if (ret.softhc0repeat) {
			ret.hc0repeat = ConstantParams.gphc0REPEATDEFAULT;
		}

		ret.softhc1repeat = false;
		if (ret.softhc1repeat) {
			ret.hc1repeat = ConstantParams.gphc1REPEATDEFAULT;
		}

		ret.softeerepeat = false;
		if (ret.softeerepeat) {
			ret.eerepeat = ConstantParams.gpeeREPEATDEFAULT;
		}

		ret.softlgrepeat = false;
		if (ret.softlgrepeat) {
			ret.lgrepeat = ConstantParams.gplgREPEATDEFAULT;
		}

		ret.softsprepeat = false;
		if (ret.softsprepeat) {
			ret.sprepeat = ConstantParams.gpspREPEATDEFAULT;
		}

		return ret;

	}

	/**
	 * Stops every watcher for good; the flag is set before the loop, so a repair or reloadConfig
	 * running at the same time starts nothing new. Does nothing if the scheduler was built without
	 * an identity.
	 */
	public void destroy() {
		if (error) {
			return;
		}
		if (logg == null) {
			logg = new LogUtil(ident);
		}
		logg.min("DESTROY start");
		if (buffer == null) {
			return;
		}

		synchronized (this) {
			inSystemShutdown = true;
		}
		for (WatchElement el : buffer) {
			shutdown(el);
		}

		logg.min("DESTROY finished");
	}

	/**
	 * Handles only RELOADCONFIG messages that carry parameters. A CONFIGCHANGEALL or
	 * CONFIGCHANGEGENERAL parameter rereads the intervals and restarts changed jobs; in every case
	 * the message is then passed on to each watcher.
	 */
	public void reloadConfig(InternalMessage msg) {
		if (msg == null) {
			return;
		}
		if (!msg.getMsgtype().equals("RELOADCONFIG")) {
			return;
		}
		if (msg.getParams() == null) {
			return;
		}

		if (error) {
			return;
		}

		if (buffer == null) {
			return;
		}
		if (logg == null) {
			logg = new LogUtil(ident);
		}
		logg.scheduler("reloadConfig: start");

		if (msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGEGENERAL")) {
			logg.scheduler("reloadConfig: something maybe changed");
			readConfig();

			// Each entry has its old interval saved before the new one is set, which is what
			// repair compares when deciding on a restart.
			for (WatchElement el : buffer) {

				switch (el.getWtype()) {
					case "QUEUEWATCHER":
						el.setOldrepeat(el.getRepeat());
						el.setRepeat(qwrepeat);
						break;
					case "HEALTHCHECK0":
						el.setOldrepeat(el.getRepeat());
						el.setRepeat(hc0repeat);
						break;
					case "HEALTHCHECK1":
						el.setOldrepeat(el.getRepeat());
						el.setRepeat(hc1repeat);
						break;
					case "SYSPING":
						el.setOldrepeat(el.getRepeat());
						el.setRepeat(sprepeat);
						break;
					case "LOGSAVER":
						el.setOldrepeat(el.getRepeat());
						el.setRepeat(lgrepeat);
						break;
					case "EXPECTEDEVENT":
						el.setOldrepeat(el.getRepeat());
						el.setRepeat(eerepeat);
						break;
				}
			}

			repair();
		}

		logg.scheduler("reloadConfig: call the watchers own reloadConfig");
		for (WatchElement el : buffer) {
			if (el.getWatcher() != null) {
				el.getWatcher().reloadConfig(msg);
			}
		}

	}

	/**
	 * Returns one diagnostic line for each watcher type the system type should run, the same set
	 * that fillBufferInitial builds. Expected intervals come from a fresh repository read with
	 * reading 1 and actual ones from the fields, so a difference means the repository changed
	 * since the last reload.
	 */
	public ArrayList<DiagBgProcessLine> diagnostics() {

		ArrayList<DiagBgProcessLine> ret = new ArrayList<>();

		SystemParameters exppar = readBgProcConfig(1);
		SystemParameters actpar = getParameters();

		if (ident.getSysType().equals("CATCHER") || ident.getSysType().equals("STORE") || ident.getSysType().equals("BUNCH")) {
			ret.add(diagnosticsSingle("QUEUEWATCHER", exppar, actpar));
		}

		ret.add(diagnosticsSingle("HEALTHCHECK0", exppar, actpar));

		ret.add(diagnosticsSingle("HEALTHCHECK1", exppar, actpar));

		if (!ident.getSysType().equals("BUNCH")) {
			ret.add(diagnosticsSingle("SYSPING", exppar, actpar));
		}

		ret.add(diagnosticsSingle("LOGSAVER", exppar, actpar));

		ret.add(diagnosticsSingle("EXPECTEDEVENT", exppar, actpar));

		try {
			// Sorting uses DiagBgProcessLine's own ordering; any exception is ignored and the list
			// is returned as it stands.
			Collections.sort(ret);
		} catch (Exception e) {
		}

		return ret;
	}

	/**
	 * Builds the status line for one type. Status fields are filled only while still empty, so the
	 * first verdict wins except where A_ERROR or B_WARNING is set outright. For example, exprepeat
	 * 60 against actrepeat 30 sets B_WARNING, which a later C_OK cannot replace but a missing
	 * future turns into A_ERROR.
	 */
	private DiagBgProcessLine diagnosticsSingle(String wtype, SystemParameters exppar, SystemParameters actpar) {

		DiagBgProcessLine ret = new DiagBgProcessLine();

		if (wtype == null) {
			return ret;
		}
		ret.setWtype(wtype);

		if (buffer == null) {
			ret.setStatus("A_ERROR");
			ret.setStatusScheduler("A_ERROR");
			ret.addLog(wtype + ": no scheduled processes at all");
			return ret;
		}

		switch (wtype) {
			case "QUEUEWATCHER":
				ret.setExprepeat(exppar.qwrepeat);
				ret.setActrepeat(actpar.qwrepeat);
				break;
			case "HEALTHCHECK0":
				ret.setExprepeat(exppar.hc0repeat);
				ret.setActrepeat(actpar.hc0repeat);
				break;
			case "HEALTHCHECK1":
				ret.setExprepeat(exppar.hc1repeat);
				ret.setActrepeat(actpar.hc1repeat);
				break;
			case "SYSPING":
				ret.setExprepeat(exppar.sprepeat);
				ret.setActrepeat(actpar.sprepeat);
				break;
			case "LOGSAVER":
				ret.setExprepeat(exppar.lgrepeat);
				ret.setActrepeat(actpar.lgrepeat);
				break;
			case "EXPECTEDEVENT":
				ret.setExprepeat(exppar.eerepeat);
				ret.setActrepeat(actpar.eerepeat);
				break;
			default:
				return ret;
		}

		if (ret.getExprepeat() != ret.getActrepeat()) {
			ret.setStatus("B_WARNING");
			ret.addLog(wtype + ": schedule parameter is obsolete, reload needed");
		}

		WatchElement we = null;

		// If several entries share the type, the last one is used.
		for (WatchElement lw : buffer) {
			if (lw.getWtype().equals(wtype)) {
				we = lw;
			}
		}

		// A type with no entry is fine when its interval is 0 and an error otherwise.
		if (we == null) {
			if (ret.getActrepeat() == 0) {
				if (ret.getStatus().equals("")) {
					ret.setStatus("D_NA");
				}
				if (ret.getStatusScheduler().equals("")) {
					ret.setStatusScheduler("D_NA");
				}
				return ret;
			} else {
				if (ret.getStatus().equals("")) {
					ret.setStatus("A_ERROR");
				}
				if (ret.getStatusScheduler().equals("")) {
					ret.setStatusScheduler("A_ERROR");
				}
				ret.addLog(wtype + ": process is not cheduled");
				return ret;
			}
		}

		if (ret.getStatusScheduler().equals("")) {
			ret.setStatusScheduler("C_OK");
		}

		if (we.getService() == null) {
			if (ret.getStatusService().equals("")) {
				ret.setStatusService("A_ERROR");
			}
		} else {
			if (ret.getStatusService().equals("")) {
				ret.setStatusService("C_OK");
			}
		}

		if (we.getFuture() == null) {
			if (ret.getStatusFuture().equals("")) {
				ret.setStatusFuture("A_ERROR");
			}
		} else {
			if (ret.getStatusFuture().equals("")) {
				ret.setStatusFuture("C_OK");
			}
		}

		// A disabled job should have no pending run; a live future still waiting for its next run
		// means the executor was not stopped.
		if (ret.getActrepeat() == 0) {
			if (ret.getStatus().equals("")) {
				ret.setStatus("D_NA");
			}
			if (ret.getStatusScheduler().equals("")) {
				ret.setStatusScheduler("D_NA");
			}
			if (ret.getStatusFuture().equals("")) {
				ret.setStatusFuture("D_NA");
			}
			if (we.getFuture() != null) {
				if (!we.getFuture().isCancelled() && !we.getFuture().isDone()) {
					if (we.getFuture().getDelay(TimeUnit.SECONDS) > 0) {
						ret.setStatus("A_ERROR");
						ret.setStatusFuture("A_ERROR");
						ret.addLog(wtype + ": process is still running, but should be stopped");
					}
				}
			}

			return ret;
		}

		if (we.getService() == null) {
			ret.setStatus("A_ERROR");
			ret.setStatusService("A_ERROR");
			ret.addLog(wtype + ": no scheduler service");
		}

		if (we.getFuture() == null) {
			ret.setStatus("A_ERROR");
			ret.setStatusFuture("A_ERROR");
			ret.addLog(wtype + ": no future");
			return ret;
		}

		// Seconds until the next run, negative when overdue.
		ret.setNextrun(we.getFuture().getDelay(TimeUnit.SECONDS));

		// A wait longer than the interval is flagged: actrepeat 60 with nextrun 90 gives
		// B_WARNING.
		if (ret.getNextrun() > ret.getActrepeat()) {
			ret.setStatus("B_WARNING");
			ret.setStatusFuture("B_WARNING");
			ret.addLog(wtype + ": next run is unusually late");
		}

		// For example, nextrun -150 is below -120 and is reported as lying in the past.
		if (ret.getNextrun() < DIAGTOOLATE) {
			ret.setStatus("B_WARNING");
			ret.setStatusFuture("B_WARNING");
			ret.addLog(wtype + ": next run is in the past");
		}

		// Any log lines the watcher reports mark the whole line A_ERROR.
		ArrayList<String> wlogs = we.getWatcher().diaglogs();
		if (wlogs != null && wlogs.size() > 0) {
			ret.getLogs().addAll(wlogs);
			ret.setStatus("A_ERROR");
			ret.setStatusWatcher("A_ERROR");
		} else {
			ret.setStatusWatcher("C_OK");
		}

		if (ret.getStatus().equals("")) {
			ret.setStatus("C_OK");
		}
		return ret;
	}

}
