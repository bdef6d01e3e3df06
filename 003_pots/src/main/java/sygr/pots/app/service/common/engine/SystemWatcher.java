/*
 * Pings other known systems on a schedule and reports the ones that do not answer, then asks the
 * scheduler to repair the other watchers. The constructor only keeps the identity and its logger,
 * and run does all the work. A REGIO system pings every other system, while any other system type
 * pings only REGIO systems and never itself. A failed ping becomes a SYSTEMNORESPONSE error
 * trigger that carries the system id and name. BUNCH systems, a shutdown in progress, or missing
 * collaborators end run before any message is sent.
 */
package sygr.pots.app.service.common.engine;

import java.util.ArrayList;

import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;

// -------------------------------------------------------------------------------- class
public class SystemWatcher extends Watcher implements Runnable {

// -------------------------------------------------------------------------------- class variables
private LogUtil logg = null;
private Ident ident = null;
/**
 * Set only when no identity is given; ident and logg then stay null, so run must stop on it first.
 */
private boolean error = false;

// -------------------------------------------------------------------------------- constructor
public SystemWatcher(final Ident identity, final String wtype, final String instructions) {
    super(identity, wtype, instructions);
    if (identity == null) {
        error = true;
        return;
    }
    ident = identity;
    // Reuses the shared logger from the identity when there is one, else builds its own.
    logg = ident.logg == null ? new LogUtil(ident) : ident.logg;
    logg.min("CONSTRUCTED");
}

// -------------------------------------------------------------------------------- work
public @Override void run() {

    if (error) {
        return;
    }

    // Config, messaging and db helpers are all needed below; without any of them the run ends
    // silently.
    if (ident.configRepo == null || ident.imu == null || ident.dbutil == null) {
        return;
    }

    logg.watchrun("Starting scheduled work");

    if (ident.inSystemShutdown) {
        return;
    }

    if (ident.getSysType().equals("BUNCH")) {
        return;
    }

    // A single SYSPING message is built once and reused for every target.
    InternalMessage msg = new InternalMessage();
    msg.setMsgtype("SYSPING");

    ArrayList<ConfigSystems> csl = ident.configRepo.getSystemRecords(false);
    if (csl == null || csl.size() == 0) {
        return;
    }

    boolean success;

    for (ConfigSystems cs : csl) {
        // The local system is skipped, so it never pings itself.
        if (cs.getSysid().equals(ident.getSysId())) {
            continue;
        }
        // Starts true so a pair that is not pinged cannot raise an error, e.g. a local STORE
        // facing another STORE sends nothing and reports nothing.
        success = true;
        if (ident.getSysType().equals("REGIO")) {
            logg.watchrun("Pinging " + cs.getSysname());
            success = ident.imu.send("SYSTEM", cs.getSysid(), msg, false, true);
            logg.watchrun("Success: " + success);
        } else if (cs.getSystype().equals("REGIO")) {
            logg.watchrun("Pinging " + cs.getSysname());
            success = ident.imu.send("SYSTEM", cs.getSysid(), msg, false, true);
            logg.watchrun("Success: " + success);
        }
        if (!success) {
            InternalMessage msg1 = new InternalMessage();
            msg1.setMsgtype("SYSTEMNORESPONSE");
            msg1.addparam("SYSTEMID", cs.getSysid());
            msg1.addparam("SYSTEMNAME", cs.getSysname());
            ident.dbutil.errorTrigger(msg1);
        }

    }

    logg.watchrun("Repair other watchers if needed");

    // Repair runs after the loop, whether or not some pings failed.
    if (ident.scheduler != null) {
        ident.scheduler.repair();
    }

    // Thread.interrupted also clears the interrupt flag; here it is only logged.
    if (Thread.interrupted()) {
        logg.watchrun("Interrupted");
    }

}

}

// -------------------------------------------------------------------------------- end of file
