/*
 * Compares and repairs the rows of two databases, each named by an id, one table at a time over a
 * window of epoch-millisecond timestamps. processJspInputForm checks a form and turns its letter
 * codes into numeric method, reporting and status flags. It then either calls fixDb directly or
 * starts InnerClassBackground, whose thread calls fixDb and posts the formatted result to the
 * alert framework. fixDb checks both database statuses, opens one EntityRepo per database and runs
 * fixOneTable for every table of each selected group; at the end it may switch both database
 * statuses and broadcast a configuration reload. fixOneTable splits crowded windows into ten
 * slices, and fixOneTablePeriod matches rows by key, handling each entity type through a set of
 * parallel switches on the table name. All of this shares the Ident context and logger set up by
 * the constructor, and every progress line goes to logg.dbcopy.
 */
package sygr.pots.app.util;
import java.util.ArrayList;
import sygr.pots.app.model.diag.DbFixReportDetail;
import sygr.pots.app.model.diag.DbFixReportShort;
import sygr.pots.app.model.form.DbFixInputForm;
import sygr.pots.app.model.trans.DbFixReport;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.Uuid;
import sygr.pots.extensions.ValueObject;
import java.time.Instant;
import sygr.pots.app.model.trans.InternalMessage;
import java.util.HashMap;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.config.ConfigArInstTypes;
import sygr.pots.app.model.config.ConfigArLink;
import sygr.pots.app.model.config.ConfigArParams;
import sygr.pots.app.model.config.ConfigArTypes;
import sygr.pots.app.model.config.ConfigCatcherDbLink;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.config.ConfigStoreTypeDbLink;
import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.MsgConv;
import sygr.pots.app.model.master.AlertServer;
import sygr.pots.app.model.master.AlertTarget;
import sygr.pots.app.model.master.AlertTgtItem;
import sygr.pots.app.model.master.AttrTemplate;
import sygr.pots.app.model.master.Auditlog;
import sygr.pots.app.model.master.BallPotRuleLink;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.master.Role;
import sygr.pots.app.model.master.RuleAlert;
import sygr.pots.app.model.master.RuleExtern;
import sygr.pots.app.model.master.RuleMain;
import sygr.pots.app.model.master.RuleStep;
import sygr.pots.app.model.master.RuleVariable;
import sygr.pots.app.model.master.User;
import sygr.pots.app.model.master.UserRole;
import sygr.pots.app.model.trans.EventActual;
import sygr.pots.app.model.trans.EventExpected;
import sygr.pots.app.model.trans.ExternalPot;
import sygr.pots.app.model.trans.MessageError;
import sygr.pots.app.model.trans.MessageHistory;
import sygr.pots.app.model.trans.MomentHistory;
import sygr.pots.app.model.trans.PotBallLink;
import sygr.pots.app.model.trans.PotLock;
import sygr.pots.app.model.trans.SysLog;
import sygr.pots.extensions.Attachment;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.BusinessParameter;
import sygr.pots.extensions.MatchCode;
import sygr.pots.extensions.Oripot;
import sygr.pots.extensions.PluginParam;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.RegEvent;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Holds one Ident context and the logger for every repair run started through it. fixDb writes to
 * logg before any check, so it needs a successful construction. processJspInputForm only reaches
 * ident after checkDbStatus, which returns false when ident is null, so a rejected context there
 * ends in a status error message instead.
 */
public class DbFixUtil {

    /**
     * Shared application context. The code here reads its eru repository source, its dbutil status
     * access, its configRepo linkage lookups, the dbfixhash switch, imu and alertFramework from
     * it. It stays null when the constructor rejects its argument.
     */
    Ident ident = null;

    /**
     * Receives every progress and error line of a run through dbcopy; the per-record differences
     * also end up here, whatever the reporting mode.
     */
    LogUtil logg = null;

    /**
     * Set by the constructor when the context is unusable. listOfDatabases checks it and returns
     * an empty map when it is set.
     */
    boolean error = false;

    public DbFixUtil(Ident ident) {

        // Both the context and its eru must exist, because repositories for the two databases are
        // later obtained through ident.eru; otherwise ident and logg are left null.
        if (ident == null || ident.eru == null) {
            error = true;
        } else {
            this.ident = ident;
            // Reuses the context's own logger when it has one, so repair lines go to the same
            // place as the rest of the application; otherwise a new LogUtil is built from the
            // context.
            logg = this.ident.logg == null ? new LogUtil(this.ident) : this.ident.logg;
        }
    }

    /**
     * Checks the form one step at a time, and each check runs only while correct is still true, so
     * the returned text is the message of the first failing step. On a foreground run the outcome
     * is written into report and the method returns an empty string. On a background run it
     * returns a notice carrying the execution id and leaves report untouched. A null form or
     * report gives "TECHNICAL ERROR".
     */
    public String processJspInputForm(DbFixInputForm inputForm, DbFixReport report) {

        boolean correct = true;
        String message = "";
        // 9999 is only a placeholder: every path that reaches fixDb or the background job has
        // replaced both values in the switches below, and any unknown letter code stops the method
        // first.
        int method = 9999;
        int reporting = 9999;
        boolean checkonly = false;
        boolean setinactiveifsuccess = false;
        boolean setactiveifsuccess = false;
        long from = 0;
        long to = 0;
        EntityRepo er = null;

        if (inputForm == null || report == null) {
            correct = false;
            message = "TECHNICAL ERROR";
        } else {

            // S is two-way synchronisation with writes (method 0), R is the same comparison in
            // check-only mode, and C copies the left database onto the right one (method 1). fixDb
            // refuses check-only runs with reporting 0, which is why the R branch raises an N
            // reporting code to S in the form before the reporting switch reads it.
            switch (inputForm.getFixmethod()) {
                case "S":
                    method = 0;
                    checkonly = false;
                    break;
                case "R":
                    method = 0;
                    checkonly = true;
                    //reporting must be at least SUMMARY
                    if (inputForm.getReporting().equals("N")) inputForm.setReporting("S");
                    break;
                case "C":
                    method = 1;
                    checkonly = false;
                    break;
                default:
                    correct = false;
                    message = "WRONG ACTION " + inputForm.getFixmethod();
                    break;
            }

            if (correct) {
                // Reporting N keeps only log lines (0), S counts differences per table (1), and L
                // collects one detail entry per differing record with its key values (2).
                switch (inputForm.getReporting()) {
                    case "N":
                        reporting = 0;
                        break;
                    case "S":
                        reporting = 1;
                        break;
                    case "L":
                        reporting = 2;
                        break;
                    default:
                        correct = false;
                        message = "WRONG REPORTING MODE " + inputForm.getReporting();
                        break;
                }
            }

            if (correct) {
                switch (inputForm.getSetstatus()) {
                    case "N":
                        setinactiveifsuccess = false;
                        setactiveifsuccess = false;
                        break;
                    case "A":
                        setinactiveifsuccess = false;
                        setactiveifsuccess = true;
                        break;
                    case "I":
                        setinactiveifsuccess = true;
                        setactiveifsuccess = false;
                        break;
                    default:
                        correct = false;
                        message = "WRONG DB STATUS CHANGE " + inputForm.getSetstatus();
                        break;
                }
            }

            if (correct) {
                // Both database ids must be filled in before any status lookup is made for them.
                if (inputForm.getLdbid().equals("") || inputForm.getRdbid().equals("")) {
                    correct = false;
                    message = "DB ID MISSING";
                }
            }

            if (correct) {
                // The same id on both sides would compare a database with itself; fixDb repeats
                // this rule for callers that skip the form.
                if (inputForm.getLdbid().equals(inputForm.getRdbid())) {
                    correct = false;
                    message = "The two databases must be different!";
                }
            }

            if (correct) {
                // dbinit is false here, so a RAW database on either side is refused, as are ALIEN
                // and OFFLINE ones; the full status rules are in checkDbStatus.
                correct = checkDbStatus(inputForm.getLdbid(), inputForm.getRdbid(), method,
                        false);
                if (!correct) message = "Databases statuses are not allowed for the desired action.";
            }

            if (correct) {
                // Makes sure some configuration database answers before any work starts. The same
                // er variable is handed to checkDbLinkage below, which only tests it for null and
                // reads the linkage itself from ident.configRepo.
                er = ident.eru.getErAnyWorking(Constants2.DBDEFAULTCONNECT);
                if (!er.hasConnections()) {
                    correct = false;
                    message = "TECHICAL ERROR: NO WORKING CONFIG DB FOUND";
                } else {
                    er.destroy();
                }
            }

            if (correct) {
                // Store transactional rows and temporary rows may only be touched when both
                // databases are linked to at least one common store type. The check is made here
                // to give the user a clear message; fixDb repeats it and skips the group with a
                // log line.
                if (inputForm.getUpdtrstore() || inputForm.getUpdtmp()) {
                    correct = checkDbLinkage(true, er, inputForm.getLdbid(), inputForm.getRdbid());
                    if (!correct)
                        message = "Store transactional data can be maintained only if the DBs belong to the same Store Types.";
                }
            }

            if (correct) {
                // Catcher transactional rows need a catcher linked to both databases, tested the
                // same way as store types but on system ids.
                if (inputForm.getUpdtrcatcher()) {
                    correct = checkDbLinkage(false, er, inputForm.getLdbid(), inputForm.getRdbid());
                    if (!correct)
                        message = "Catcher transactional data can be maintained only if the DBs belong to the same Catchers.";
                }
            }

            if (correct) {
                // A run with no table group selected would only check statuses and open
                // connections, so it is refused with a prompt.
                if (!(inputForm.getUpdconfig() || inputForm.getUpdmaster() || inputForm.getUpdsystem() ||
                        inputForm.getUpdtrstore() || inputForm.getUpdtrcatcher() || inputForm.getUpdtmp())) {
                    correct = false;
                    message = "Please select at least one table group!";
                }
            }

            if (correct) {
                // The lower bound may be a date-time, converted to epoch milliseconds, or a plain
                // integer taken as milliseconds as it stands. For example an INT of 86400000 means
                // one day after the epoch. Any other parsed type is refused.
                ValueObject vo = HelpUtil.convertStringToValueObject(inputForm.getFromstring());
                switch (vo.getType()) {
                    case "DTM":
                        from = vo.getInstantval().toEpochMilli();
                        break;
                    case "INT":
                        from = vo.getIntegerval();
                        break;
                    default:
                        correct = false;
                        message = "From time stamp is invalid.";
                        break;
                }
            }

            if (correct) {
                // The upper bound is parsed by the same rules as the lower bound, with its own
                // error text.
                ValueObject vo = HelpUtil.convertStringToValueObject(inputForm.getTostring());
                switch (vo.getType()) {
                    case "DTM":
                        to = vo.getInstantval().toEpochMilli();
                        break;
                    case "INT":
                        to = vo.getIntegerval();
                        break;
                    default:
                        correct = false;
                        message = "To time stamp is invalid.";
                        break;
                }
            }

            if (correct) {
                // Negative bounds become 0 before the order check. From 5000 with to -1 becomes to
                // 0 and then fails, because 0 is below 5000. Equal bounds pass and select a single
                // instant.
                if (from < 0) from = 0;
                if (to < 0) to = 0;
                if (to < from) {
                    correct = false;
                    message = "Time To must be later than or equal to From.";
                }
            }

            if (correct) {
                // F runs the repair in the calling thread and fills report; B hands the same
                // values to a background thread and returns at once.
                switch (inputForm.getExecution()) {
                    case "F":
                        ArrayList<DbFixReportDetail> repl = new ArrayList<DbFixReportDetail>();
                        ArrayList<DbFixReportShort> reps = new ArrayList<DbFixReportShort>();
                        // dbinit is passed as false, so RAW databases stay refused and
                        // setNewDbStatus never moves a RAW database to a new status on this path.
                        String resultstring = fixDb(inputForm.getLdbid(), inputForm.getRdbid(), from, to,
                                repl, reps, method, reporting, checkonly, setinactiveifsuccess, setactiveifsuccess,
                                inputForm.getUpdsystem(), inputForm.getUpdconfig(), inputForm.getUpdmaster(),
                                inputForm.getUpdtrstore(), inputForm.getUpdtrcatcher(), inputForm.getUpdtmp(),
                                false);
                        // A non-empty result is kept as the error text; an empty one means success
                        // and is replaced just below.
                        report.setMessage(resultstring);
                        if (resultstring.equals("")) {
                            report.setMsgseverity("C_OK");
                            report.setMessage("Execution completed successfully");
                            // "No differences found" is added only in detail mode when the detail
                            // list stayed empty and the method was not a copy. In copy mode
                            // fixOneTablePeriod never calls report, so an empty list there says
                            // nothing about differences.
                            if (inputForm.getReporting().equals("L"))
                                if (repl.size() == 0)
                                    if (!inputForm.getFixmethod().equals("C"))
                                        report.setMessage(report.getMessage() + " - No differences found.");
                        } else {
                            report.setMsgseverity("A_ERROR");
                        }
                        // Both lists are attached on success and on error. fixDb carries on
                        // through all tables after one fails, so a failed run still shows what the
                        // other tables found.
                        report.setRepll(repl);
                        report.setRepsl(reps);
                        break;
                    case "B":
                        // The id is shown to the user now and repeated at the top of the alert the
                        // background job sends, so the two can be matched.
                        String execid = Uuid.getUuid();

                        InnerClassBackground bj =
                                new InnerClassBackground(ident, inputForm.getLdbid(), inputForm.getRdbid(),
                                        from, to,
                                        method, reporting, checkonly, setinactiveifsuccess, setactiveifsuccess,
                                        inputForm.getUpdsystem(), inputForm.getUpdconfig(), inputForm.getUpdmaster(),
                                        inputForm.getUpdtrstore(), inputForm.getUpdtrcatcher(), inputForm.getUpdtmp(),
                                        execid);
                        // The thread starts and this method returns straight away; the outcome
                        // reaches the user only through the alert framework and the log, never
                        // through report.
                        bj.t.start();
                        message = "BACKGROUND EXECUTION STARTED, EXECUTION ID: " + execid;

                        break;
                    default:
                        correct = false;
                        message = "WRONG EXECUTION METHOD " + inputForm.getExecution();
                        break;
                }
            }
        }
        return message;
    }

    /**
     * Decides whether the pair of statuses allows the requested method. ALIEN or OFFLINE on either
     * side always refuses, and RAW refuses unless dbinit is true. For method 0 both sides must be
     * in the working pair ACTIVE/INACTIVE, or neither may be. For method 1 the left side must be
     * ACTIVE and the right side may be anything the first rules let through. A missing ident or
     * dbutil gives false.
     */
    private boolean checkDbStatus(String ldbid, String rdbid, int method, boolean dbinit) {

        if (ident == null || ident.dbutil == null) return false;

        boolean statuserror = false;
        // Statuses are read through dbutil on every call, so a status changed since the form was
        // shown is taken into account, and fixDb reads them again rather than trusting an earlier
        // answer.
        String ldbstatus = ident.dbutil.getActualDbStatus(ldbid);
        String rdbstatus = ident.dbutil.getActualDbStatus(rdbid);
        if (ldbstatus.equals("ALIEN") || rdbstatus.equals("ALIEN"))
            statuserror = true;
        if (ldbstatus.equals("RAW") || rdbstatus.equals("RAW"))
            if (!dbinit) statuserror = true;
        if (ldbstatus.equals("OFFLINE") || rdbstatus.equals("OFFLINE"))
            statuserror = true;
        if (!statuserror) {
            // Examples for synchronisation: ACTIVE with INACTIVE passes; ACTIVE with OBSOLETE is
            // refused, because only one side is in the working pair; OBSOLETE with DAMAGED passes,
            // because neither side is.
            if (method == 0) {
                if (ldbstatus.equals("ACTIVE") || ldbstatus.equals("INACTIVE")) {
                    if (rdbstatus.equals("ACTIVE") || rdbstatus.equals("INACTIVE")) {
                        //else ok
                    } else {
                        statuserror = true;
                    }
                } else {
                    if (rdbstatus.equals("ACTIVE") || rdbstatus.equals("INACTIVE")) {
                        statuserror = true;
                    }
                }
            } else {
                // Examples for copying: left INACTIVE is refused whatever the right side is; left
                // ACTIVE with right OBSOLETE passes; left ACTIVE with right RAW was already
                // refused above unless dbinit is true.
                if (!ldbstatus.equals("ACTIVE")) {
                    statuserror = true;
                }
                //else ok
            }
        }
        if (statuserror) {
            return false;
        } else {
            return true;
        }
    }
/**
 * Class initiating manual repair action for given database(s), then doing the repair. 
 */
	/** IDENT object. */
	/** Logger. */




	/**
	 * Public entry point for manual initiation of DB repair. 
	 * @return empty string on success, otherwise the error text
	 */
	public String fixDb(
			String ldbid, String rdbid, long from, long to, ArrayList<DbFixReportDetail> repl, ArrayList<DbFixReportShort> reps,
			int method, int reporting, boolean checkonly, boolean setinactiveifsuccess, boolean setactiveifsuccess,
			boolean updsystem, boolean updconfig, boolean updmaster, boolean updtrstore, boolean updtrcatcher, boolean updtmp,
			boolean dbinit
			) {
    	// The whole request is logged before any check, so a run can be traced in the log even
    	// when it stops at the first check.
    	logg.dbcopy("START PROCESSING");
    	logg.dbcopy("Databases: " + ldbid + ", " + rdbid);
    	logg.dbcopy("Interval: " + from + " - " + to);
    	// Bounds are logged once as raw milliseconds and once as readable instants, e.g. 0 appears
    	// as the epoch start.
    	logg.dbcopy("Interval for human beings: " + DateUtil.instantToText(Instant.ofEpochMilli(from)) + " - " + DateUtil.instantToText(Instant.ofEpochMilli(to)));
    	logg.dbcopy("Method: " + method);
    	logg.dbcopy("Reporting: " + reporting);
    	logg.dbcopy("Check only: " + checkonly);
    	logg.dbcopy("Set to ACTIVE: " + setactiveifsuccess);
    	logg.dbcopy("Set to INACTIVE: " + setinactiveifsuccess);
    	logg.dbcopy("SYSTEM tables: " + updsystem);
    	logg.dbcopy("CONFIG tables: " + updconfig);
    	logg.dbcopy("MASTER tables: " + updmaster);
    	logg.dbcopy("STORE TRANSACTION tables: " + updtrstore);
    	logg.dbcopy("CATCHER TRANSACTION tables: " + updtrcatcher);
    	logg.dbcopy("TEMPORARY tables: " + updtmp);

    	String ret = "";
    	boolean generalsuccess = true;
    	// These checks repeat the form checks because fixDb is public and can be called from the
    	// background job or other callers without the form. Each failure is logged and returned as
    	// text before any repository is opened.
    	if(ldbid == null || rdbid == null || ldbid.equals("") || rdbid.equals("") || ldbid.equals(rdbid)) {
        	ret = "ERROR: requested database IDs incorrect";
        	logg.dbcopy(ret);
        	return ret;
    	}
    	if(from < 0 || to < 0) {
        	ret = "ERROR: timestamps cannot be negative: " + from + " - " + to;
        	logg.dbcopy(ret);
        	return ret;
    	}
    	// Only the two outer method codes are accepted here; code 2 (delete) exists only inside
    	// fixOneTablePeriod and is chosen by fixOneTableMethods.
    	if(method != 0 && method != 1) {
        	ret = "ERROR: wrong maintenance method " + method;
        	logg.dbcopy(ret);
        	return ret;
    	}
    	if(reporting != 0 && reporting != 1 && reporting != 2) {
        	ret = "ERROR: wrong reporting type " + reporting;
        	logg.dbcopy(ret);
        	return ret;
    	}
    	// A check-only run with no reporting would compare everything and keep only log lines, so
    	// the combination is refused.
    	if(checkonly && reporting == 0) {
        	ret = "ERROR: wrong combination: check only & no report";
        	logg.dbcopy(ret);
        	return ret;
    	}
    	// Check-only together with set-inactive passes this point, but the status step at the end
    	// still does nothing, because it needs checkonly to be false.
    	if(checkonly && setactiveifsuccess) {
        	ret = "ERROR: wrong combination: check only & set active";
        	logg.dbcopy(ret);
        	return ret;
    	}
    	// Unlike the form path, a caller passing dbinit true lets RAW databases through, and
    	// setNewDbStatus then allows them a new status too.
    	boolean statusok = checkDbStatus(ldbid, rdbid, method, dbinit);
    	if(statusok == false) {
        	ret = "ERROR: DB statuses invalid";
        	logg.dbcopy(ret);
        	return ret;
    	}
    	
    	// OK, DB statuses are right
		if(ident.eru == null) {
        	ret = "ERROR: ident.eru == null";
        	logg.dbcopy(ret);
        	return ret;
		}
		
    	// open repositories for both databases, then repair table by table
		EntityRepo ler = ident.eru.getErRawplusDatabase(ldbid, Constants2.DBDEFAULTCONNECT);
		// Each repository is bound to one database id, so every read and write below goes to the
		// intended side; the left and right roles are swapped inside fixOneTableMethods where
		// needed.
		EntityRepo rer = ident.eru.getErRawplusDatabase(rdbid, Constants2.DBDEFAULTCONNECT);
		// Both repositories must have live connections. The message carries both flags, e.g. "true
		// false" when only the right database is unreachable.
		if(!ler.hasConnections() || !rer.hasConnections()) {
        	ret = "ERROR: no DB connection " + ler.hasConnections() + " " + rer.hasConnections();
        	logg.dbcopy(ret);
        	return ret;
		}

		// start working
		boolean locsuccess = true;
		// Each table gets a fresh summary object. It is added to reps only in summary mode; in the
		// other modes fixOneTable still fills it and it is then dropped. generalsuccess is the AND
		// of all table results, so one failing table marks the run failed while later tables are
		// still processed.
		DbFixReportShort rs = null;

		// SYSTEM DB
    	if(updsystem) {
	    	rs = new DbFixReportShort();
	    	// The tables run in the order written, and each call covers the whole window,
	    	// splitting it further if the row counts are high.
	    	locsuccess = fixOneTable("configdatabases", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	// In summary mode every processed table gets an entry in reps, even one where no
	    	// difference was counted.
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configdbparams", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configsysparams", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configsystems", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;
	    }
		
		// CONFIG DB
    	if(updconfig) {
	    	// The CONFIG group follows the same pattern: one summary per table, added to reps only
	    	// in summary mode, with its result ANDed into generalsuccess.
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("alertserver", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("alerttarget", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("alerttgtitem", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configarinsttypes", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configarlink", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configarparams", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configartypes", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configcatcherdblink", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;
			
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configgeneral", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configstoretypedblink", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("configstoretypes", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("msgconv", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("plugin", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

			
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("msgconv", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("role", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("user", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("userrole", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;
	    }
		
		// MASTER DB
    	if(updmaster) {
	    	// The MASTER group follows the same pattern; none of its tables depend on the store or
	    	// catcher linkage of the two databases.
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("attrtemplate", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("ballpotrulelink", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("balltype", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("balltypepottypelink", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("businessparam", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("pottype", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("pottypestoretypelink", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

			
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("rulealerts", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("ruleexterns", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("rulemain", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("rulesteps", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("rulevariables", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;


	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("auditlog", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("regevent", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;
	    }
		
		// repository on any working config DB, used for the linkage checks below
    	EntityRepo er = ident.eru.getErAnyWorking(Constants2.DBDEFAULTCONNECT);
		if(!er.hasConnections()) {
	    	ret = "ERROR: no DB connection for any config DB";
	    	logg.dbcopy(ret);
	    	ler.destroy();
	    	rer.destroy();
	    	return ret;
		}

		
		// STORE TRANSACTION DB
		if(updtrstore && checkDbLinkage(true, er, ldbid, rdbid)) {
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("ball", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("eventsactual", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("eventsexpected", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("matchcodes", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("oripot", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("pluginparam", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("pot", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("potballink", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

			
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("attachments", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;
	    	
		}
		else {
			// Explains in the log why the requested store group was skipped; the run is not marked
			// failed for it.
			if(updtrstore) logg.dbcopy("Db " + ldbid + " and " + rdbid + " is linked to different Store Types");
		}

		// CATCHER TRANSACTION DB
		if(updtrcatcher && checkDbLinkage(false, er, ldbid, rdbid)) {
	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("messageerror", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("messagehistory", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("momenthistory", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;

	    	rs = new DbFixReportShort();
	    	locsuccess = fixOneTable("pluginparam", ler, rer, ldbid, rdbid, from, to, repl, rs, method, reporting, checkonly);
	    	if(reporting == 1) reps.add(rs);
	    	generalsuccess = generalsuccess && locsuccess;
		}
		else {
			// As for the store group, this line appears only when catcher rows were requested and
			// the linkage check refused them.
			if(updtrcatcher) logg.dbcopy("Db " + ldbid + " and " + rdbid + " is linked to different Catchers");
		}

		
		// Consolidate database statuses
    	if(!checkonly && (setinactiveifsuccess || setactiveifsuccess) && ret.equals("") && generalsuccess) {
        	
        	// Reached only when writes were allowed, a status change was asked for, no error text
        	// was set and every table succeeded. The statuses are read again after the repair
        	// instead of reusing what checkDbStatus saw.
        	String ldbstatus = ident.dbutil.getActualDbStatus(ldbid);
    		String rdbstatus = ident.dbutil.getActualDbStatus(rdbid);
    		
    		// When both flags are set, INACTIVE wins. The form never sets both, but a direct
    		// caller of fixDb may.
    		if(setinactiveifsuccess && setactiveifsuccess) setactiveifsuccess = false;

    		String newstatus = "";
    		// ACTIVE is chosen only if at least one side is already ACTIVE. For example, left
    		// ACTIVE and right OBSOLETE with set-active gives ACTIVE, and setNewDbStatus then
    		// moves only the right side from OBSOLETE to ACTIVE.
    		if(setactiveifsuccess && (ldbstatus.equals("ACTIVE") || rdbstatus.equals("ACTIVE"))) newstatus = "ACTIVE";
    		// INACTIVE is chosen if either side is ACTIVE or INACTIVE. For left ACTIVE and right
    		// INACTIVE, setNewDbStatus changes neither side: it never lowers ACTIVE, and the right
    		// side is already INACTIVE. The reload below is still sent.
    		if(setinactiveifsuccess && (ldbstatus.equals("ACTIVE") || rdbstatus.equals("ACTIVE") || ldbstatus.equals("INACTIVE") || rdbstatus.equals("INACTIVE"))) newstatus = "INACTIVE";
    		
    		// An empty newstatus means neither side held a status that allows the requested
    		// change, e.g. set-active with OBSOLETE on both sides, and only a log line is written.
    		if(!newstatus.equals("")) {
    			logg.dbcopy("Changing database statuses to " + newstatus);
    			
    			// Each database is passed through setNewDbStatus with its own status read above,
    			// so each side applies the guard rules independently.
    			setNewDbStatus(ldbid, ldbstatus, newstatus, dbinit);
			    setNewDbStatus(rdbid, rdbstatus, newstatus, dbinit);

            	// reload configuration; do not even check fact of reload success
    			InternalMessage msg = new InternalMessage();
    			// The reload message names both databases under the same CONFIGCHANGEDB parameter.
    			// It is applied to this node through ident.reloadConfig before being sent on.
    			msg.setMsgtype("RELOADCONFIG");
    			msg.addparam("CONFIGCHANGEDB", ldbid);
    			msg.addparam("CONFIGCHANGEDB", rdbid);
    			ident.reloadConfig(msg);
				// Sending to "ALL" happens only when imu exists; the local reload has already been
				// done either way.
				if(ident.imu != null) {
		            ident.imu.send("ALL", "", msg, true);
				}
    		} 
    		else {
    			logg.dbcopy("No need to change DB status.");
    		}
    	}
		else {
			// The skip reason is logged as the raw value of every part of the condition, so the
			// log shows which one blocked the status change.
			logg.dbcopy("No change of database status, reason:");
	    	logg.dbcopy("checkonly = " + checkonly);
	    	logg.dbcopy("setinactiveifsuccess = " + setinactiveifsuccess);
	    	logg.dbcopy("setactiveifsuccess = " + setactiveifsuccess);
	    	logg.dbcopy("return text (error) = " + ret);
	    	logg.dbcopy("generalsuccess = " + generalsuccess);
		}
    	
    	// A failed table replaces the empty result with one generic text. Which tables failed can
    	// be seen only in the log and in the report lists.
    	if(!generalsuccess) {
    		ret = "Database update error";
	    	logg.dbcopy(ret);
    	}
    	
    	logg.dbcopy("FINISHED PROCESSING");
		// All three repositories are released on the normal exit, including after failed tables.
		er.destroy();
		ler.destroy();
		rer.destroy();
    	return ret;
    }
    /**
     * Applies one status change under a fixed order of guards, each of which logs and returns.
     * OBSOLETE to ACTIVE passes them all; ACTIVE to INACTIVE stops at the third guard; RAW to
     * anything passes only when initdb is true.
     */
    private void setNewDbStatus(String dbid, String oldstatus, String newstatus, boolean initdb) {
        // Null arguments are only logged; the caller is not told that no change was made.
        if (dbid == null || oldstatus == null || newstatus == null) {
            logg.dbcopy("NULL ERROR");
            return;
        }
        // An unchanged status is skipped, so no write and no log line of a change happen for a
        // side that already matches.
        if (oldstatus.equals(newstatus)) {
            logg.dbcopy("New status = old status, no change - " + oldstatus);
            return;
        }
        // An ACTIVE database is never given another status here, so a set-inactive request cannot
        // take an ACTIVE side out of service.
        if (oldstatus.equals("ACTIVE")) {
            logg.dbcopy("We do NOT change an ACTIVE status");
            return;
        }
        // Only the two working statuses can be set by this method; any other target is logged and
        // refused.
        if (!newstatus.equals("ACTIVE") &&
                !newstatus.equals("INACTIVE"))
        {
            logg.dbcopy("New status can be only ACTIVE or INACTIVE - " + newstatus);
            return;
        }
        // ALIEN and OFFLINE databases keep their status regardless of the requested target.
        if (oldstatus.equals("ALIEN") || oldstatus.equals("OFFLINE")) {
            logg.dbcopy("Old status " + oldstatus + " can not be changed to " + newstatus);
            return;
        }
        // RAW databases can only be moved when the caller passed initdb true; the form path always
        // passes false.
        if (!initdb && oldstatus.equals("RAW")) {
            logg.dbcopy("Old status " + oldstatus + " can not be changed to " + newstatus);
            return;
        }

        logg.dbcopy("Changing status of " + dbid + " from " + oldstatus + " to " + newstatus);
        // When dbutil is missing the change is only logged, and fixDb still sends the reload
        // message afterwards.
        if (ident.dbutil != null)  ident.dbutil.setDbStatus(dbid, newstatus, false,true);
        else logg.dbcopy("ident.dbutil NULL, cannot change DB status");
    }

    // returns true if both DBs share at least one linked store type (catcher)

    private boolean checkDbLinkage(boolean storelink, EntityRepo er, String ldbid, String rdbid) {
        // er is checked only for null and is not read further; both linkage lists come from
        // ident.configRepo. A null or empty list on either side gives false, with a log line
        // naming the database.
        if (er == null || ldbid == null || rdbid == null) return false;
        if (ident.configRepo == null) {
            logg.dbcopy("ERROR: ident.configRepo == null");
            return false;
        }

        // storelink true compares store types; false compares catcher systems by system id.
        if (storelink) {
            ArrayList<ConfigStoreTypes> lstl = ident.configRepo.getStoreTypesForDb(ldbid);
            if (lstl == null || lstl.isEmpty()) {
                logg.dbcopy("DB " + ldbid + " has no linked StoreTypes, no Store Transactional Table fix");
                return false;
            }
            ArrayList<ConfigStoreTypes> rstl = ident.configRepo.getStoreTypesForDb(rdbid);
            if (rstl == null || rstl.isEmpty()) {
                logg.dbcopy("DB " + rdbid + " has no linked StoreTypes, no Store Transactional Table fix");
                return false;
            }
            boolean found = false;
            // One shared store type is enough. Left {S1, S2} against right {S2, S3} share S2 and
            // give true; {S1} against {S3} gives false. The loops keep running after a match and
            // do not stop early.
            for (ConfigStoreTypes lst : lstl) {
                for (ConfigStoreTypes rst : rstl) {
                    if (lst.getStoretype().equals(rst.getStoretype()) ) found = true;
                }
            }
            if (!found) {
                logg.dbcopy("Different StoreType linkage, no Store Transactional Table fix");
                return  false;
            }
            found = false;
            for (ConfigStoreTypes rst : rstl) {
                for (ConfigStoreTypes lst : lstl) {
                    if (lst.getStoretype().equals(rst.getStoretype()) ) found = true;
                }
            }
            if (!found) {
                logg.dbcopy("Different StoreType linkage, no Store Transactional Table fix");
                return  false;
            }
            return true;
        } else {
            // The catcher branch has the same structure as the store branch and compares
            // ConfigSystems by getSysid.
            ArrayList<ConfigSystems> lcsl = ident.configRepo.getCatchersForDb(ldbid);
            if (lcsl == null || lcsl.isEmpty()) {
                logg.dbcopy("DB " + ldbid + " has no linked Catchers, no Catcher Transactional Table fix");
                return false;
            }
            ArrayList<ConfigSystems> rcsl = ident.configRepo.getCatchersForDb(rdbid);
            if (rcsl == null || rcsl.isEmpty()) {
                logg.dbcopy("DB " + rdbid + " has no linked Catchers, no Catcher Transactional Table fix");
                return false;
            }
            boolean found = false;
            for (ConfigSystems lcs : lcsl) {
                for (ConfigSystems rcs : rcsl) {
                    if (lcs.getSysid().equals(rcs.getSysid()) ) found = true;
                }
            }
            if (!found) {
                logg.dbcopy("Different Catcher linkage, no Catcher Transactional Table fix");
                return  false;
            }
            found = false;
            for (ConfigSystems rcs : rcsl) {
                for (ConfigSystems lcs : lcsl) {
                    if (lcs.getSysid().equals(rcs.getSysid()) ) found = true;
                }
            }
            if (!found) {
                logg.dbcopy("Different Catcher linkage, no Catcher Transactional Table fix");
                return  false;
            }
            return true;
        }
    }

    /**
     * Normalises the window before use: negative bounds become 0, and reversed bounds are swapped
     * rather than refused. For example 9000..4000 becomes 4000..9000. The summary object gets its
     * table and database ids here, so it names the table even when no difference is found.
     */
    private boolean fixOneTable(String table, EntityRepo ler, EntityRepo rer, String ldbid, String rdbid,
                                      long from, long to, ArrayList<DbFixReportDetail> repdl, DbFixReportShort reps,
                                      int method, int reporting, boolean checkonly) {
        if (from < 0) from = 0;
        if (to < 0) to = 0;
        if (to < from) {
            long buf = from;
            from = to;
            to = buf;
        }
        logg.dbcopy("Analysing table " + table + " from " + from + " to " + to);
        if (reps != null) {
            reps.setTable(table);
            reps.setLdbid(ldbid);
            reps.setRdbid(rdbid);
        }

        // Row counts in both databases decide the strategy. When both are 0 there is nothing to
        // compare, the table counts as successful, and no row is read.
        int lnumrecs = ler.countperiod(table, from, to);
        int rnumrecs = rer.countperiod(table, from, to);
        logg.dbcopy("DB records to analyise: " + lnumrecs + " + " + rnumrecs);
        if (lnumrecs == 0 && rnumrecs == 0) return true;

        // Rows are processed in one go when both counts are at most 1000, or when the window is at
        // most 10000 ms. The second rule ends the recursion even if counts stay high, e.g. 5000
        // rows in an 8000 ms window are processed in one go.
        if ((lnumrecs <= 1000 && rnumrecs <= 1000) || (to - from) <= 10000) {
            return fixOneTableMethods(table, HelpUtil.entity(table), ler, rer, ldbid, rdbid, from, to,
                    repdl, reps, method, reporting, checkonly);
        } else {
            logg.dbcopy("Too many records for one run, divide to 10 parts");
            // Integer division: a window of 1,000,000 ms gives slices of 100,000 ms, the first
            // running from "from" to from+100,000.
            long division = (to - from) / 10; // period length

            boolean ret = true;
            for (long i=0; i<10; i++) {
                long dfrom = from + i*division;
                long dto = dfrom + division;
                // The last slice always ends at "to", absorbing the remainder. A window of
                // 1,000,005 ms gives a last slice of 100,005 ms. Adjacent slices share their
                // boundary value.
                if (i == 9) dto = to;
                 // Each slice is counted again and may split again. The same detail list and
                 // summary object are passed down, so counts and details from all slices add up in
                 // one place. All ten slices run even after one fails.
                 boolean lret = fixOneTable(table, ler, rer, ldbid, rdbid, dfrom, dto, repdl, reps,
                          method, reporting, checkonly);
                ret = ret && lret;
            } // for i
            return ret;
        }
    } // fixOneTable

    /**
     * Turns the outer method into calls of fixOneTablePeriod with an inner mode: 0 synchronise, 1
     * save every source row, 2 delete source rows whose key the other side lacks.
     */
    private boolean fixOneTableMethods(String table, String entity, EntityRepo ler, EntityRepo rer,
                                       String ldbid, String rdbid, long from, long to,
                                       ArrayList<DbFixReportDetail> repdl, DbFixReportShort reps,
                                       int method, int reporting, boolean checkonly) {
        boolean ret = true;
        // Synchronisation runs in both directions, first with the left rows as source, then with
        // the sides swapped. Each pass reads its rows afresh, so writes of the first pass are seen
        // by the second. In check-only mode nothing is written, so a key present on both sides
        // with different content is reported once by each pass.
        if (method == 0) {    // synchronize in both directions
            logg.dbcopy("Synchronizing: from " + ldbid + " to " + rdbid);
            boolean r0 = fixOneTablePeriod(table, entity, ler, rer, ldbid, rdbid, from, to,
                    repdl, reps, 0, reporting, checkonly);
            logg.dbcopy("Synchronizing: from " + rdbid + " to " + ldbid);
            // The swapped pass is what finds rows that exist only on the right side, because
            // fixOneTablePeriod loops only over the rows of its first repository.
            boolean r1 = fixOneTablePeriod(table, entity, rer, ler, rdbid, ldbid, from, to,
                    repdl, reps, 0, reporting, checkonly);
            ret = ret && r0 && r1;
        }

        // Copying first runs the delete pass with the right database as source, so right rows
        // whose key is missing on the left are removed. The save pass then writes every left row
        // into the right database, whether or not it differs. With the delete pass first, it scans
        // only rows that were already on the right side.
        if (method == 1) {    // copy ldb to rdb
            // handle rer records not in ler
            logg.dbcopy("Copying: delete unnecessary records from " + rdbid);
            boolean r0 = fixOneTablePeriod(table, entity, rer, ler, rdbid, ldbid, from, to,
                    repdl, reps, 2, reporting, checkonly);
            // save all ler records to rer
            logg.dbcopy("Copying: from " + ldbid + " to " + rdbid);
            boolean r1 = fixOneTablePeriod(table, entity, ler, rer, ldbid, rdbid, from, to,
                    repdl, reps, 1, reporting, checkonly);
            ret = ret && r0 && r1;
        }
        return ret;
    } // fixOneTableMethods

    // processes the records of ldb in the given period against rdb

    private boolean fixOneTablePeriod(String table, String entity, EntityRepo ler, EntityRepo rer,
                                      String ldbid, String rdbid, long from, long to,
                                      ArrayList<DbFixReportDetail> repdl, DbFixReportShort reps,
                                      int method, int reporting,            // method 0/1/2 (sync/save/delete)
                                      boolean checkonly) {

        // Bad arguments give false, which counts as a failed table, rather than an exception.
        // Detail reporting needs repdl and summary reporting needs reps. Check-only is accepted
        // only with mode 0, so check-only combined with copying makes every pass fail.
        if (table == null || entity == null || table.equals("") || entity.equals("")) return false;
        if (ler == null || !ler.hasConnections()) return false;
        if (rer == null || !rer.hasConnections()) return false;
        if (ldbid == null || rdbid == null || ldbid.equals("") || rdbid.equals("")) return false;
        if (from < 0 || to < 0 || to < from) return false;
        if (reporting == 2 && repdl == null) return false;
        if (reporting == 1 && reps == null) return false;
        if (method != 0 && method != 1 && method != 2) return false;
        if (checkonly) if (method != 0) return false;

        boolean ret = true;

        // read the period's records from ldb
        ArrayList<Object> lrecs = ler.readContentByPeriod(table, entity, from, to);
        if (lrecs == null || lrecs.size() == 0) return true;
        logg.dbcopy("Records of " + ldbid + " in table " + table + " = " + lrecs.size());

        // read the period's records from rdb
        ArrayList<Object> rrecs = null;
        HashMap<Integer, Object> rhash = null;

        // The other side is loaded only for synchronisation; save and delete modes work one source
        // row at a time against the repository.
        if (method == 0) {
            rrecs = rer.readContentByPeriod(table, entity, from, to);
            if (rrecs == null) rrecs = new ArrayList<Object>();
            logg.dbcopy("Records of " + rdbid + " in table " + table + " = " + rrecs.size());

            // With ident.dbfixhash set, the loaded rows are indexed by keyHash so each source row
            // needs one map lookup instead of a scan. The map keeps one row per hash value, with a
            // later row replacing an earlier one.
            if (ident.dbfixhash) {
                logg.dbcopy("Creating hash table");
                rhash = getHashTable(table, rrecs);
            }
        } // method == 0
        // Save and delete modes never load the other side, so rrecs is set to an empty list to
        // keep it non-null.
        if (rrecs == null) rrecs = new ArrayList<Object>();

        // all records from rdb/ldb are loaded into java objects, work with them

        for (Object lo : lrecs) {
            // locret is the result for this one source row; it stays true when nothing had to be
            // written.
            boolean locret = true;
            switch (method) {

                case 0: {    // synchronize ler and rer
                    // Find equivalent in rrecs (equal keys)
                    // if found, compare content, report difference
                    // and save newer record (lo or ro)
                    // if not found, insert to rer, and report missing

                    boolean found = false;
                    Object ro = null;
                    // The scan compares every loaded row with the source key and does not stop at
                    // the first match, so duplicate keys on the other side are each compared and
                    // handled. Cost is source count × other count, up to 1000 × 1000 = 1,000,000
                    // key checks at the split threshold of fixOneTable.
                    if (!ident.dbfixhash) {

                        // simple compare, with key section equality check

                        for (Object r1 : rrecs) {
                            // The first compare tests key fields only; the second, below, tests
                            // the full content of the matched pair.
                            if (compare(true, table, lo, r1)) { // equality of key fields
                                found = true;
                                ro = r1;
                                if (!compare(false, table, lo, ro)) {   // whole record different
                                    report(table, ldbid, rdbid, repdl, reps, reporting, lo, "Different data content");
                                    if (!checkonly) {   // store to rdb or ldb - depends on lastmod time
                                        // The newer row wins, and a tie goes to the source side.
                                        // With lastmod 1700 on both, the source row is written
                                        // into the other database. lastmod gives 0 for an
                                        // unmatched type, so such a row loses to any real
                                        // timestamp.
                                        if (lastmod(table, lo) >= lastmod(table, ro))
                                            locret = saveOrDeleteRecord(true, table, rer, lo);
                                        else
                                            locret = saveOrDeleteRecord(true, table, ler, ro);
                                    }
                                }
                            }
                        }
                    } else {

                        // use hash table - get rhash table element and look for possible difference

                        ro = rhash.get(keyHash(table, lo));
                        if (ro != null) {
                            found = true;
                            if (!compare(false, table, lo, ro)) { // whole record different
                                report(table, ldbid, rdbid, repdl, reps, reporting, lo, "Different data content");
                                if (!checkonly) {   // store to rdb or ldb - depends on lastmod time
                                    // Same rule as the scan path: the newer row is written over
                                    // the older one, and ties favour the source side.
                                    if (lastmod(table, lo) >= lastmod(table, ro))
                                        locret = saveOrDeleteRecord(true, table, rer, lo);
                                    else
                                        locret = saveOrDeleteRecord(true, table, ler, ro);
                                }
                            }
                        } // found hash lo
                    } // dbfixhash

                    // No key match inside the window. The other side is read by key without the
                    // window, because a row with the same key may exist there outside it.
                    if (!found) {   // not even the key found in rrecs, read via key, try to recover
                        ArrayList<Object> nfo = readByKey(table, entity, rer, lo);
                        // Nothing found by key: the row is reported as missing and, unless the run
                        // is check-only, copied into the other database.
                        if (nfo == null || nfo.isEmpty()) {   // no chance to recover
                            report(table, ldbid, rdbid, repdl, reps, reporting, lo, ldbid + " record missing from " + rdbid);
                            if (!checkonly) locret = saveOrDeleteRecord(true, table, rer, lo);
                        } else {                    // found via key
                            // An exception here is caught and ignored, so locret keeps the value
                            // it had before this block.
                            try {

                                // check and update only the first one, ignore all the others
                                // save the newer one (lo or fo) - depends on lastmod time

                                Object fo = nfo.get(0);
                                report(table, ldbid, rdbid, repdl, reps, reporting, lo, "Different data content");
                                if (!checkonly) {   // store to rdb or ldb - depends on lastmod time
                                    if (lastmod(table, lo) >= lastmod(table, fo))
                                        locret = saveOrDeleteRecord(true, table, rer, lo);
                                    else
                                        locret = saveOrDeleteRecord(true, table, ler, fo);
                                }
                            } catch (Exception e) {}
                        }
                    }
                } // case 0
                break;

                case 1: {   // save ler record to rer
                    // Save mode writes every source row, whether or not the other side already
                    // holds an equal one; the result of each save becomes this row's result.
                    locret = saveOrDeleteRecord(true, table, rer, lo);
                }
                break;

                case 2: {   // delete ler record missing from rer
                    // In delete mode the caller passes the right database as ler, so this deletes
                    // from the right database those rows whose key the left database lacks.
                    if (!existsByKey(table, entity, rer, lo)) {
                        locret = saveOrDeleteRecord(false, table, ler, lo);
                    }
                }
                break;

            } // method switch
            // One failed row marks the whole period failed, but the loop goes on through the
            // remaining rows.
            ret = ret && locret;
        }
        return ret;
    } // fixOneTablePeriod
	// last modification time of a row of the given table, 0 if the object does not match the table
	private long lastmod(String table, Object o) {
		// Each case casts to the table's own type and returns getLastmod in epoch milliseconds.
		// The value is used only to choose the newer of two rows in synchronisation, so a
		// mismatched type or unknown table gives 0 and always loses.
		switch (table) {
		case "configgeneral": {
			if (o instanceof ConfigGeneral) {
				final ConfigGeneral so = (ConfigGeneral)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configsysparams": {
			if (o instanceof ConfigSysParams) {
				final ConfigSysParams so = (ConfigSysParams)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configsystems": {
			if (o instanceof ConfigSystems) {
				final ConfigSystems so = (ConfigSystems)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configdatabases": {
			if (o instanceof ConfigDatabases) {
				final ConfigDatabases so = (ConfigDatabases)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configdbparams": {
			if (o instanceof ConfigDbParams) {
				final ConfigDbParams so = (ConfigDbParams)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configstoretypes": {
			if (o instanceof ConfigStoreTypes) {
				final ConfigStoreTypes so = (ConfigStoreTypes)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configcatcherdblink": {
			if (o instanceof ConfigCatcherDbLink) {
				final ConfigCatcherDbLink so = (ConfigCatcherDbLink)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configstoretypedblink": {
			if (o instanceof ConfigStoreTypeDbLink) {
				final ConfigStoreTypeDbLink so = (ConfigStoreTypeDbLink)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configartypes": {
			if (o instanceof ConfigArTypes) {
				final ConfigArTypes so = (ConfigArTypes)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configarlink": {
			if (o instanceof ConfigArLink) {
				final ConfigArLink so = (ConfigArLink)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configarinsttypes": {
			if (o instanceof ConfigArInstTypes) {
				final ConfigArInstTypes so = (ConfigArInstTypes)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configarparams": {
			if (o instanceof ConfigArParams) {
				final ConfigArParams so = (ConfigArParams)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "msgconv": {
			if (o instanceof MsgConv) {
				final MsgConv so = (MsgConv)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}

		case "matchcodes": {
			if (o instanceof MatchCode) {
				final MatchCode so = (MatchCode)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "balltype": {
			if (o instanceof BallType) {
				final BallType so = (BallType)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "ball": {
			if (o instanceof Ball) {
				final Ball so = (Ball)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "oripot": {
			if (o instanceof Oripot) {
				final Oripot so = (Oripot)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "pot": {
			if (o instanceof Pot) {
				final Pot so = (Pot)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "pottype": {
			if (o instanceof PotType) {
				final PotType so = (PotType)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "businessparam": {
			if (o instanceof BusinessParameter) {
				final BusinessParameter so = (BusinessParameter)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "plugin": {
			if (o instanceof Plugin) {
				final Plugin so = (Plugin)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "pluginparam": {
			if (o instanceof PluginParam) {
				final PluginParam so = (PluginParam)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "attrtemplate": {
			if (o instanceof AttrTemplate) {
				final AttrTemplate so = (AttrTemplate)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "balltypepottypelink": {
			if (o instanceof BallTypePotTypeLink) {
				final BallTypePotTypeLink so = (BallTypePotTypeLink)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "pottypestoretypelink": {
			if (o instanceof PotTypeStoreTypeLink) {
				final PotTypeStoreTypeLink so = (PotTypeStoreTypeLink)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "potballink": {
			if (o instanceof PotBallLink) {
				final PotBallLink so = (PotBallLink)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "regevent": {
			if (o instanceof RegEvent) {
				final RegEvent so = (RegEvent)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "attachments": {
			if (o instanceof Attachment) {
				final Attachment so = (Attachment)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "eventsactual": {
			if (o instanceof EventActual) {
				final EventActual so = (EventActual)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "eventsexpected": {
			if (o instanceof EventExpected) {
				final EventExpected so = (EventExpected)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}

		case "momenthistory": {
			if (o instanceof MomentHistory) {
				final MomentHistory so = (MomentHistory)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		
		case "messagehistory": {
			if (o instanceof MessageHistory) {
				final MessageHistory so = (MessageHistory)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "externalpot": {
			if (o instanceof ExternalPot) {
				final ExternalPot so = (ExternalPot)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}

		case "messageerror": {
			if (o instanceof MessageError) {
				final MessageError so = (MessageError)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "potlock": {
			if (o instanceof PotLock) {
				final PotLock so = (PotLock)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "rulemain": {
			if (o instanceof RuleMain) {
				final RuleMain so = (RuleMain)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "rulesteps": {
			if (o instanceof RuleStep) {
				final RuleStep so = (RuleStep)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "rulevariables": {
			if (o instanceof RuleVariable) {
				final RuleVariable so = (RuleVariable)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}

		case "ruleexterns": {
			if (o instanceof RuleExtern) {
				final RuleExtern so = (RuleExtern)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		
		case "rulealerts": {
			if (o instanceof RuleAlert) {
				final RuleAlert so = (RuleAlert)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "ballpotrulelink": {
			if (o instanceof BallPotRuleLink) {
				final BallPotRuleLink so = (BallPotRuleLink)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "user": {
			if (o instanceof User) {
				final User so = (User)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "role": {
			if (o instanceof Role) {
				final Role so = (Role)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "userrole": {
			if (o instanceof UserRole) {
				final UserRole so = (UserRole)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "auditlog": {
			if (o instanceof Auditlog) {
				final Auditlog so = (Auditlog)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "syslog": {
			if (o instanceof SysLog) {
				final SysLog so = (SysLog)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		
		case "alerttgtitem": {
			if (o instanceof AlertTgtItem) {
				final AlertTgtItem so = (AlertTgtItem)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "alerttarget": {
			if (o instanceof AlertTarget) {
				final AlertTarget so = (AlertTarget)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "alertserver": {
			if (o instanceof AlertServer) {
				final AlertServer so = (AlertServer)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		default:
			return 0;
		}
	}
	
	
	/**
	 * Records one difference. It always logs it, then according to reporting either stops (0),
	 * increments the table's counter (1), or builds a detail entry with the row's key values (2).
	 */
	private void report(String table, String ldbid, String rdbid, 
			ArrayList<DbFixReportDetail> repdl, DbFixReportShort reps, 
			int reporting, Object o, String text) {
		
		logg.dbcopy("SYNC: Table " + table + " error: " + text);

		// In no-report mode the log line just written is the only trace of the difference.
		if (reporting==0) return;
		
		// Summary mode counts differences only. Each call adds 1, so a table with three differing
		// rows ends with a count raised by 3.
		if (reporting==1) {
			reps.setTable(table);
			reps.setDiffcount(reps.getDiffcount()+1);
			return;
		}
		
		// details
		DbFixReportDetail rd = new DbFixReportDetail(table, ldbid, rdbid, text);
		this.fillReportKeys(rd, table, o);
		
		// The entry is added only if fillReportKeys set a first key, so rows of a table the key
		// switch does not handle never reach the detail list.
		if (!rd.getKey0().equals("")) {
			repdl.add(rd);
		}
	}

	
	static public String dum() {
		
		return "689wqdni";
	}
	/**
	 * Copies the hash-code key values of a row into the detail entry; null arguments leave the
	 * entry as built.
	 */
	private void fillReportKeys(DbFixReportDetail rd, String table, Object obj) {
		if ((rd == null) || (table == null) || (obj == null))
			return;
		
		String tableName = table;
		String[] keys = null;
		// Each case asks the row for its FORHASHCODE keys. Types of the extensions package, except
		// Plugin, also get the table name and the entity from HelpUtil.entity. An unknown table or
		// a type mismatch leaves keys null, and no key is set.
		switch (tableName) {
		//Extensions:
		case "pot":
			if (obj instanceof Pot) {
				Pot target = (Pot)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "businessparam":
			if (obj instanceof BusinessParameter) {
				BusinessParameter target = (BusinessParameter)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "balltype":
			if (obj instanceof BallType) {
				BallType target = (BallType)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "ball":
			if (obj instanceof Ball) {
				Ball target = (Ball)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "pottype":
			if (obj instanceof PotType) {
				PotType target = (PotType)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "plugin":
			if (obj instanceof Plugin) {
				Plugin target = (Plugin)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "pluginparam":
			if (obj instanceof PluginParam) {
				PluginParam target = (PluginParam)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		//Master
		case "auditlog":
			if (obj instanceof Auditlog) {
				Auditlog target = (Auditlog)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "alertserver":
			if (obj instanceof AlertServer) {
				AlertServer target = (AlertServer)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "alerttarget":
			if (obj instanceof AlertTarget) {
				AlertTarget target = (AlertTarget)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "alerttgtitem":
			if (obj instanceof AlertTgtItem) {
				AlertTgtItem target = (AlertTgtItem)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "attrtemplate":
			if (obj instanceof AttrTemplate) {
				AttrTemplate target = (AttrTemplate)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "ballpotrulelink":
			if (obj instanceof BallPotRuleLink) {
				BallPotRuleLink target = (BallPotRuleLink)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "balltypepottypelink":
			if (obj instanceof BallTypePotTypeLink) {
				BallTypePotTypeLink target = (BallTypePotTypeLink)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "pottypestoretypelink":
			if (obj instanceof PotTypeStoreTypeLink) {
				PotTypeStoreTypeLink target = (PotTypeStoreTypeLink)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "role":
			if (obj instanceof Role) {
				Role target = (Role)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "rulealerts":
			if (obj instanceof RuleAlert) {
				RuleAlert target = (RuleAlert)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "rulemain":
			if (obj instanceof RuleMain) {
				RuleMain target = (RuleMain)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "ruleexterns":
			if (obj instanceof RuleExtern) {
				RuleExtern target = (RuleExtern)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "rulesteps":
			if (obj instanceof RuleStep) {
				RuleStep target = (RuleStep)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "rulevariables":
			if (obj instanceof RuleVariable) {
				RuleVariable target = (RuleVariable)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "user":
			if (obj instanceof User) {
				User target = (User)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "userrole":
			if (obj instanceof UserRole) {
				UserRole target = (UserRole)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		// Transactional:
		case "attachments":
			if (obj instanceof Attachment) {
				Attachment target = (Attachment)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "messageerror":
			if (obj instanceof MessageError) {
				MessageError target = (MessageError)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "messagehistory":
			if (obj instanceof MessageHistory) {
				MessageHistory target = (MessageHistory)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "momenthistory":
			if (obj instanceof MomentHistory) {
				MomentHistory target = (MomentHistory)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "oripot":
			if (obj instanceof Oripot) {
				Oripot target = (Oripot)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "potlock":
			if (obj instanceof PotLock) {
				PotLock target = (PotLock)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "potballink":
			if (obj instanceof PotBallLink) {
				PotBallLink target = (PotBallLink)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "regevent":
			if (obj instanceof RegEvent) {
				RegEvent target = (RegEvent)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "eventsactual":
			if (obj instanceof EventActual) {
				EventActual target = (EventActual)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "externalpot":
			if (obj instanceof ExternalPot) {
				ExternalPot target = (ExternalPot)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "matchcodes":
			if (obj instanceof MatchCode) {
				MatchCode target = (MatchCode)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "eventsexpected":
			if (obj instanceof EventExpected) {
				EventExpected target = (EventExpected)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "syslog":
			if (obj instanceof SysLog) {
				SysLog target = (SysLog)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		//Config
		case "configarinsttypes":
			if (obj instanceof ConfigArInstTypes) {
				ConfigArInstTypes target = (ConfigArInstTypes)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configarlink":
			if (obj instanceof ConfigArLink) {
				ConfigArLink target = (ConfigArLink)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configarparams":
			if (obj instanceof ConfigArParams) {
				ConfigArParams target = (ConfigArParams)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configcatcherdblink":
			if (obj instanceof ConfigCatcherDbLink) {
				ConfigCatcherDbLink target = (ConfigCatcherDbLink)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configdatabases":
			if (obj instanceof ConfigDatabases) {
				ConfigDatabases target = (ConfigDatabases)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configdbparams":
			if (obj instanceof ConfigDbParams) {
				ConfigDbParams target = (ConfigDbParams)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configgeneral":
			if (obj instanceof ConfigGeneral) {
				ConfigGeneral target = (ConfigGeneral)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configstoretypedblink":
			if (obj instanceof ConfigStoreTypeDbLink) {
				ConfigStoreTypeDbLink target = (ConfigStoreTypeDbLink)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configstoretypes":
			if (obj instanceof ConfigStoreTypes) {
				ConfigStoreTypes target = (ConfigStoreTypes)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configsystems":
			if (obj instanceof ConfigSystems) {
				ConfigSystems target = (ConfigSystems)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configartypes":
			if (obj instanceof ConfigArTypes) {
				ConfigArTypes target = (ConfigArTypes)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configsysparams":
			if (obj instanceof ConfigSysParams) {
				ConfigSysParams target = (ConfigSysParams)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "msgconv":
			if (obj instanceof MsgConv) {
				MsgConv target = (MsgConv)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		default:
			break;
		}
		// Up to ten keys are copied in order; a row with three keys fills key0 to key2, and any
		// keys beyond the tenth are dropped.
		if ((keys != null) && (keys.length > 0)) {
			rd.setKey0(keys[0]);
			if (keys.length > 1) rd.setKey1(keys[1]);
			if (keys.length > 2) rd.setKey2(keys[2]);
			if (keys.length > 3) rd.setKey3(keys[3]);
			if (keys.length > 4) rd.setKey4(keys[4]);
			if (keys.length > 5) rd.setKey5(keys[5]);
			if (keys.length > 6) rd.setKey6(keys[6]);
			if (keys.length > 7) rd.setKey7(keys[7]);
			if (keys.length > 8) rd.setKey8(keys[8]);
			if (keys.length > 9) rd.setKey9(keys[9]);
		}
	}
    // Checks two database record objects of a named table for equality, either by
    // key or by content, and returns false when the objects are not of that table's
    // type or the table is unknown.
    private boolean compare(boolean comparekey, String table, Object lo, Object ro) {
        // comparekey true tests key fields through equalkey. Otherwise full content is compared:
        // pot, externalpot and oripot use equalswithoutmatch and user uses equalwithoutrole
        // instead of equals. A row of the wrong type never matches, so in content mode it always
        // counts as different.
        switch (table) {
            case "pot":
                if (lo instanceof Pot) {
                    Pot slo = (Pot) lo;
                    if (ro instanceof Pot) {
                        Pot sro = (Pot) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equalswithoutmatch(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "externalpot":
                if (lo instanceof ExternalPot) {
                    ExternalPot slo = (ExternalPot) lo;
                    if (ro instanceof ExternalPot) {
                        ExternalPot sro = (ExternalPot) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equalswithoutmatch(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "oripot":
                if (lo instanceof Oripot) {
                    Oripot slo = (Oripot) lo;
                    if (ro instanceof Oripot) {
                        Oripot sro = (Oripot) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equalswithoutmatch(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "ball":
                if (lo instanceof Ball) {
                    Ball slo = (Ball) lo;
                    if (ro instanceof Ball) {
                        Ball sro = (Ball) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "pottype":
                if (lo instanceof PotType) {
                    PotType slo = (PotType) lo;
                    if (ro instanceof PotType) {
                        PotType sro = (PotType) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "balltype":
                if (lo instanceof BallType) {
                    BallType slo = (BallType) lo;
                    if (ro instanceof BallType) {
                        BallType sro = (BallType) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "eventsexpected":
                if (lo instanceof EventExpected) {
                    EventExpected slo = (EventExpected) lo;
                    if (ro instanceof EventExpected) {
                        EventExpected sro = (EventExpected) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "eventsactual":
                if (lo instanceof EventActual) {
                    EventActual slo = (EventActual) lo;
                    if (ro instanceof EventActual) {
                        EventActual sro = (EventActual) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "potballink":
                if (lo instanceof PotBallLink) {
                    PotBallLink slo = (PotBallLink) lo;
                    if (ro instanceof PotBallLink) {
                        PotBallLink sro = (PotBallLink) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "regevent":
                if (lo instanceof RegEvent) {
                    RegEvent slo = (RegEvent) lo;
                    if (ro instanceof RegEvent) {
                        RegEvent sro = (RegEvent) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "potlock":
                if (lo instanceof PotLock) {
                    PotLock slo = (PotLock) lo;
                    if (ro instanceof PotLock) {
                        PotLock sro = (PotLock) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "balltypepottypelink":
                if (lo instanceof BallTypePotTypeLink) {
                    BallTypePotTypeLink slo = (BallTypePotTypeLink) lo;
                    if (ro instanceof BallTypePotTypeLink) {
                        BallTypePotTypeLink sro = (BallTypePotTypeLink) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "ballpotrulelink":
                if (lo instanceof BallPotRuleLink) {
                    BallPotRuleLink slo = (BallPotRuleLink) lo;
                    if (ro instanceof BallPotRuleLink) {
                        BallPotRuleLink sro = (BallPotRuleLink) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "role":
                if (lo instanceof Role) {
                    Role slo = (Role) lo;
                    if (ro instanceof Role) {
                        Role sro = (Role) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "userrole":
                if (lo instanceof UserRole) {
                    UserRole slo = (UserRole) lo;
                    if (ro instanceof UserRole) {
                        UserRole sro = (UserRole) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "auditlog":
                if (lo instanceof Auditlog) {
                    Auditlog slo = (Auditlog) lo;
                    if (ro instanceof Auditlog) {
                        Auditlog sro = (Auditlog) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "user":
                if (lo instanceof User) {
                    User slo = (User) lo;
                    if (ro instanceof User) {
                        User sro = (User) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equalwithoutrole(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "ruleexterns":
                if (lo instanceof RuleExtern) {
                    RuleExtern slo = (RuleExtern) lo;
                    if (ro instanceof RuleExtern) {
                        RuleExtern sro = (RuleExtern) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "rulesteps":
                if (lo instanceof RuleStep) {
                    RuleStep slo = (RuleStep) lo;
                    if (ro instanceof RuleStep) {
                        RuleStep sro = (RuleStep) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "rulevariables":
                if (lo instanceof RuleVariable) {
                    RuleVariable slo = (RuleVariable) lo;
                    if (ro instanceof RuleVariable) {
                        RuleVariable sro = (RuleVariable) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "rulemain":
                if (lo instanceof RuleMain) {
                    RuleMain slo = (RuleMain) lo;
                    if (ro instanceof RuleMain) {
                        RuleMain sro = (RuleMain) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "matchcodes":
                if (lo instanceof MatchCode) {
                    MatchCode slo = (MatchCode) lo;
                    if (ro instanceof MatchCode) {
                        MatchCode sro = (MatchCode) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "msgconv":
                if (lo instanceof MsgConv) {
                    MsgConv slo = (MsgConv) lo;
                    if (ro instanceof MsgConv) {
                        MsgConv sro = (MsgConv) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "attrtemplate":
                if (lo instanceof AttrTemplate) {
                    AttrTemplate slo = (AttrTemplate) lo;
                    if (ro instanceof AttrTemplate) {
                        AttrTemplate sro = (AttrTemplate) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "rulealerts":
                if (lo instanceof RuleAlert) {
                    RuleAlert slo = (RuleAlert) lo;
                    if (ro instanceof RuleAlert) {
                        RuleAlert sro = (RuleAlert) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "alertserver":
                if (lo instanceof AlertServer) {
                    AlertServer slo = (AlertServer) lo;
                    if (ro instanceof AlertServer) {
                        AlertServer sro = (AlertServer) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "alerttarget":
                if (lo instanceof AlertTarget) {
                    AlertTarget slo = (AlertTarget) lo;
                    if (ro instanceof AlertTarget) {
                        AlertTarget sro = (AlertTarget) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "alerttgtitem":
                if (lo instanceof AlertTgtItem) {
                    AlertTgtItem slo = (AlertTgtItem) lo;
                    if (ro instanceof AlertTgtItem) {
                        AlertTgtItem sro = (AlertTgtItem) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "configgeneral":
                if (lo instanceof ConfigGeneral) {
                    ConfigGeneral slo = (ConfigGeneral) lo;
                    if (ro instanceof ConfigGeneral) {
                        ConfigGeneral sro = (ConfigGeneral) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "configdatabases":
                if (lo instanceof ConfigDatabases) {
                    ConfigDatabases slo = (ConfigDatabases) lo;
                    if (ro instanceof ConfigDatabases) {
                        ConfigDatabases sro = (ConfigDatabases) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "configstoretypes":
                if (lo instanceof ConfigStoreTypes) {
                    ConfigStoreTypes slo = (ConfigStoreTypes) lo;
                    if (ro instanceof ConfigStoreTypes) {
                        ConfigStoreTypes sro = (ConfigStoreTypes) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "configsysparams":
                if (lo instanceof ConfigSysParams) {
                    ConfigSysParams slo = (ConfigSysParams) lo;
                    if (ro instanceof ConfigSysParams) {
                        ConfigSysParams sro = (ConfigSysParams) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "configsystems":
                if (lo instanceof ConfigSystems) {
                    ConfigSystems slo = (ConfigSystems) lo;
                    if (ro instanceof ConfigSystems) {
                        ConfigSystems sro = (ConfigSystems) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "configdbparams":
                if (lo instanceof ConfigDbParams) {
                    ConfigDbParams slo = (ConfigDbParams) lo;
                    if (ro instanceof ConfigDbParams) {
                        ConfigDbParams sro = (ConfigDbParams) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "configcatcherdblink":
                if (lo instanceof ConfigCatcherDbLink) {
                    ConfigCatcherDbLink slo = (ConfigCatcherDbLink) lo;
                    if (ro instanceof ConfigCatcherDbLink) {
                        ConfigCatcherDbLink sro = (ConfigCatcherDbLink) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "configstoretypedblink":
                if (lo instanceof ConfigStoreTypeDbLink) {
                    ConfigStoreTypeDbLink slo = (ConfigStoreTypeDbLink) lo;
                    if (ro instanceof ConfigStoreTypeDbLink) {
                        ConfigStoreTypeDbLink sro = (ConfigStoreTypeDbLink) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "pottypestoretypelink":
                if (lo instanceof PotTypeStoreTypeLink) {
                    PotTypeStoreTypeLink slo = (PotTypeStoreTypeLink) lo;
                    if (ro instanceof PotTypeStoreTypeLink) {
                        PotTypeStoreTypeLink sro = (PotTypeStoreTypeLink) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "syslog":
                if (lo instanceof SysLog) {
                    SysLog slo = (SysLog) lo;
                    if (ro instanceof SysLog) {
                        SysLog sro = (SysLog) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "messagehistory":
                if (lo instanceof MessageHistory) {
                    MessageHistory slo = (MessageHistory) lo;
                    if (ro instanceof MessageHistory) {
                        MessageHistory sro = (MessageHistory) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "messageerror":
                if (lo instanceof MessageError) {
                    MessageError slo = (MessageError) lo;
                    if (ro instanceof MessageError) {
                        MessageError sro = (MessageError) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "momenthistory":
                if (lo instanceof MomentHistory) {
                    MomentHistory slo = (MomentHistory) lo;
                    if (ro instanceof MomentHistory) {
                        MomentHistory sro = (MomentHistory) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "businessparam":
                if (lo instanceof BusinessParameter) {
                    BusinessParameter slo = (BusinessParameter) lo;
                    if (ro instanceof BusinessParameter) {
                        BusinessParameter sro = (BusinessParameter) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "pluginparam":
                if (lo instanceof PluginParam) {
                    PluginParam slo = (PluginParam) lo;
                    if (ro instanceof PluginParam) {
                        PluginParam sro = (PluginParam) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "attachments":
                if (lo instanceof Attachment) {
                    Attachment slo = (Attachment) lo;
                    if (ro instanceof Attachment) {
                        Attachment sro = (Attachment) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "plugin":
                if (lo instanceof Plugin) {
                    Plugin slo = (Plugin) lo;
                    if (ro instanceof Plugin) {
                        Plugin sro = (Plugin) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "configartypes":
                if (lo instanceof ConfigArTypes) {
                    ConfigArTypes slo = (ConfigArTypes) lo;
                    if (ro instanceof ConfigArTypes) {
                        ConfigArTypes sro = (ConfigArTypes) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "configarinsttypes":
                if (lo instanceof ConfigArInstTypes) {
                    ConfigArInstTypes slo = (ConfigArInstTypes) lo;
                    if (ro instanceof ConfigArInstTypes) {
                        ConfigArInstTypes sro = (ConfigArInstTypes) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "configarparams":
                if (lo instanceof ConfigArParams) {
                    ConfigArParams slo = (ConfigArParams) lo;
                    if (ro instanceof ConfigArParams) {
                        ConfigArParams sro = (ConfigArParams) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            case "configarlink":
                if (lo instanceof ConfigArLink) {
                    ConfigArLink slo = (ConfigArLink) lo;
                    if (ro instanceof ConfigArLink) {
                        ConfigArLink sro = (ConfigArLink) ro;
                        if (comparekey) {
                            return slo.equalkey(sro);
                        } else {
                            return slo.equals(sro);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
        }
        // Reached only for a table with no case above; such pairs never match by key or by
        // content.
        return false;
    }
	   /**
	    * Any row found by key counts as present. An empty list, which readByKey also returns for a
	    * table or type it has no case for, counts as absent, and in delete mode that leads to
	    * deletion.
	    */
	   private boolean existsByKey(String table, String entity, EntityRepo er, Object o) {
		  return ! readByKey(table, entity, er, o).isEmpty();
	   }
	   
	   // Reads the stored records matching the keys of the object, chosen by table name;
	   // empty when the table is unknown or the object is not of the table's type.
	   private ArrayList<Object> readByKey(String table, String entity, EntityRepo er, Object o) {
		   // Asks the repository for rows matching the record's FORENTITYREPO keys, with no time
		   // window. Pot, ball, oripot, balltype, pottype, businessparam, attachments, matchcodes,
		   // regevent and pluginparam also pass the table and entity to getKeys. The list from
		   // readContentByField is returned as it comes.
		   switch (table) {
		      case "user" : if (o instanceof User) {User so = (User)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>(); 
		      case "role" : if (o instanceof Role) {Role so = (Role)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>(); 
		      case "userrole" : if (o instanceof UserRole) {UserRole so = (UserRole)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "alerttgtitem" : if (o instanceof AlertTgtItem) {AlertTgtItem so = (AlertTgtItem)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "alertserver" : if (o instanceof AlertServer) {AlertServer so = (AlertServer)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "alerttarget" : if (o instanceof AlertTarget) {AlertTarget so = (AlertTarget)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "plugin" : if (o instanceof Plugin) {Plugin so = (Plugin)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "auditlog" : if (o instanceof Auditlog) {Auditlog so = (Auditlog)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "syslog" : if (o instanceof SysLog) {SysLog so = (SysLog)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "messagehistory" : if (o instanceof MessageHistory) {MessageHistory so = (MessageHistory)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "pot" : if (o instanceof Pot) {Pot so = (Pot)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>(); 
		      case "ball" : if (o instanceof Ball) {Ball so = (Ball)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      case "oripot" : if (o instanceof Oripot) {Oripot so = (Oripot)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      
		      case "ballpotrulelink" : if (o instanceof BallPotRuleLink) {BallPotRuleLink so = (BallPotRuleLink)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "balltype" : if (o instanceof BallType) {BallType so = (BallType)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      case "pottype" : if (o instanceof PotType) {PotType so = (PotType)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      case "balltypepottypelink" : if (o instanceof BallTypePotTypeLink) {BallTypePotTypeLink so = (BallTypePotTypeLink)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "potballink" : if (o instanceof PotBallLink) {PotBallLink so = (PotBallLink)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "businessparam" : if (o instanceof BusinessParameter) {BusinessParameter so = (BusinessParameter)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      case "attrtemplate" : if (o instanceof AttrTemplate) {AttrTemplate so = (AttrTemplate)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "attachments" : if (o instanceof Attachment) {Attachment so = (Attachment)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      case "matchcodes" : if (o instanceof MatchCode) {MatchCode so = (MatchCode)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      case "regevent" : if (o instanceof RegEvent) {RegEvent so = (RegEvent)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      case "pluginparam" : if (o instanceof PluginParam) {PluginParam so = (PluginParam)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      
		      case "potlock" : if (o instanceof PotLock) {PotLock so = (PotLock)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "externalpot" : if (o instanceof ExternalPot) {ExternalPot so = (ExternalPot)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "eventsexpected" : if (o instanceof EventExpected) {EventExpected so = (EventExpected)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "eventsactual" : if (o instanceof EventActual) {EventActual so = (EventActual)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "messageerror" : if (o instanceof MessageError) {MessageError so = (MessageError)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "momenthistory" : if (o instanceof MomentHistory) {MomentHistory so = (MomentHistory)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      
		      case "msgconv" : if (o instanceof MsgConv) {MsgConv so = (MsgConv)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "ruleexterns" : if (o instanceof RuleExtern) {RuleExtern so = (RuleExtern)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "rulemain" : if (o instanceof RuleMain) {RuleMain so = (RuleMain)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "rulesteps" : if (o instanceof RuleStep) {RuleStep so = (RuleStep)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "rulevariables" : if (o instanceof RuleVariable) {RuleVariable so = (RuleVariable)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "rulealerts" : if (o instanceof RuleAlert) {RuleAlert so = (RuleAlert)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      
		      case "pottypestoretypelink" : if (o instanceof PotTypeStoreTypeLink) {PotTypeStoreTypeLink so = (PotTypeStoreTypeLink)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      
		      // config
		      case "configgeneral" : if (o instanceof ConfigGeneral) {ConfigGeneral so = (ConfigGeneral)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configsystems" : if (o instanceof ConfigSystems) {ConfigSystems so = (ConfigSystems)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configstoretypedblink" : if (o instanceof ConfigStoreTypeDbLink) {ConfigStoreTypeDbLink so = (ConfigStoreTypeDbLink)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configdatabases" : if (o instanceof ConfigDatabases) {ConfigDatabases so = (ConfigDatabases)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configdbparams" : if (o instanceof ConfigDbParams) {ConfigDbParams so = (ConfigDbParams)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configcatcherdblink" : if (o instanceof ConfigCatcherDbLink) {ConfigCatcherDbLink so = (ConfigCatcherDbLink)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configarlink" : if (o instanceof ConfigArLink) {ConfigArLink so = (ConfigArLink)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configarparams" : if (o instanceof ConfigArParams) {ConfigArParams so = (ConfigArParams)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configarinsttypes" : if (o instanceof ConfigArInstTypes) {ConfigArInstTypes so = (ConfigArInstTypes)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configartypes" : if (o instanceof ConfigArTypes) {ConfigArTypes so = (ConfigArTypes)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configstoretypes" : if (o instanceof ConfigStoreTypes) {ConfigStoreTypes so = (ConfigStoreTypes)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configsysparams" : if (o instanceof ConfigSysParams) {ConfigSysParams so = (ConfigSysParams)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      
		      default:
		   }
		   // An unknown table falls through to here and gets an empty list, the same as a type
		   // mismatch.
		   return new ArrayList<>();
		}
// Helpers that index database rows by a hash of their key fields:
// one builds a map from a list of rows, the other computes the hash for a row of the named table.
    private HashMap<Integer, Object> getHashTable(String table, ArrayList<Object> list) {
        // A null list gives an empty map, so the lookup in fixOneTablePeriod finds nothing and
        // every source row goes on to the read-by-key step.
        HashMap<Integer, Object> ret = new HashMap<>();
        if (list == null)
            return ret;
        for (Object o : list) {
            // Null rows are skipped. Rows with the same hash share one entry, and the later row
            // replaces the earlier one.
            if (o != null)
                ret.put(keyHash(table, o), o);
        }
        return ret;
    }

    private int keyHash(String table, Object o) {
        // Both the map built by getHashTable and the lookup in fixOneTablePeriod go through this
        // method, so both sides are hashed the same way.
        switch (table) {

            case "alertserver":
                if (o instanceof AlertServer) {
                    AlertServer item = (AlertServer) o;
                    // getKeys returns a String array, which Objects.hash takes as its varargs
                    // array, so the result equals Arrays.hashCode of the keys. A single key "a"
                    // gives 31 × 1 + 97 = 128.
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "alerttarget":
                if (o instanceof AlertTarget) {
                    AlertTarget item = (AlertTarget) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "alerttgtitem":
                if (o instanceof AlertTgtItem) {
                    AlertTgtItem item = (AlertTgtItem) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "attachments":
                if (o instanceof Attachment) {
                    Attachment item = (Attachment) o;
                    // The extension types that take table and entity receive empty arguments here,
                    // unlike in fillReportKeys; the hash is only ever compared with other keyHash
                    // results.
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE, "", ""));
                }
                return 0;
            case "attrtemplate":
                if (o instanceof AttrTemplate) {
                    AttrTemplate item = (AttrTemplate) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "auditlog":
                if (o instanceof Auditlog) {
                    Auditlog item = (Auditlog) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "ball":
                if (o instanceof Ball) {
                    Ball item = (Ball) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE, "", ""));
                }
                return 0;
            case "ballpotrulelink":
                if (o instanceof BallPotRuleLink) {
                    BallPotRuleLink item = (BallPotRuleLink) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "balltypepottypelink":
                if (o instanceof BallTypePotTypeLink) {
                    BallTypePotTypeLink item = (BallTypePotTypeLink) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "balltype":
                if (o instanceof BallType) {
                    BallType item = (BallType) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE, "", ""));
                }
                return 0;
            case "businessparam":
                if (o instanceof BusinessParameter) {
                    BusinessParameter item = (BusinessParameter) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE, "", ""));
                }
                return 0;
            case "eventsactual":
                if (o instanceof EventActual) {
                    EventActual item = (EventActual) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "eventsexpected":
                if (o instanceof EventExpected) {
                    EventExpected item = (EventExpected) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "externalpot":
                if (o instanceof ExternalPot) {
                    ExternalPot item = (ExternalPot) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "matchcodes":
                if (o instanceof MatchCode) {
                    MatchCode item = (MatchCode) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE, "", ""));
                }
                return 0;
            case "messageerror":
                if (o instanceof MessageError) {
                    MessageError item = (MessageError) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "messagehistory":
                if (o instanceof MessageHistory) {
                    MessageHistory item = (MessageHistory) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "momenthistory":
                if (o instanceof MomentHistory) {
                    MomentHistory item = (MomentHistory) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "msgconv":
                if (o instanceof MsgConv) {
                    MsgConv item = (MsgConv) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "oripot":
                if (o instanceof Oripot) {
                    Oripot item = (Oripot) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE, "", ""));
                }
                return 0;
            case "pluginparam":
                if (o instanceof PluginParam) {
                    PluginParam item = (PluginParam) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE, "", ""));
                }
                return 0;
            case "plugin":
                if (o instanceof Plugin) {
                    Plugin item = (Plugin) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "potballink":
                if (o instanceof PotBallLink) {
                    PotBallLink item = (PotBallLink) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "potlock":
                if (o instanceof PotLock) {
                    PotLock item = (PotLock) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "pot":
                if (o instanceof Pot) {
                    Pot item = (Pot) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE, "", ""));
                }
                return 0;
            case "pottype":
                if (o instanceof PotType) {
                    PotType item = (PotType) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE, "", ""));
                }
                return 0;
            case "pottypestoretypelink":
                if (o instanceof PotTypeStoreTypeLink) {
                    PotTypeStoreTypeLink item = (PotTypeStoreTypeLink) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "regevent":
                if (o instanceof RegEvent) {
                    RegEvent item = (RegEvent) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE, "", ""));
                }
                return 0;
            case "role":
                if (o instanceof Role) {
                    Role item = (Role) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "rulealerts":
                if (o instanceof RuleAlert) {
                    RuleAlert item = (RuleAlert) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "rulesteps":
                if (o instanceof RuleStep) {
                    RuleStep item = (RuleStep) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "ruleexterns":
                if (o instanceof RuleExtern) {
                    RuleExtern item = (RuleExtern) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "rulemain":
                if (o instanceof RuleMain) {
                    RuleMain item = (RuleMain) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "rulevariables":
                if (o instanceof RuleVariable) {
                    RuleVariable item = (RuleVariable) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "syslog":
                if (o instanceof SysLog) {
                    SysLog item = (SysLog) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "user":
                if (o instanceof User) {
                    User item = (User) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "userrole":
                if (o instanceof UserRole) {
                    UserRole item = (UserRole) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "configcatcherdblink":
                if (o instanceof ConfigCatcherDbLink) {
                    ConfigCatcherDbLink item = (ConfigCatcherDbLink) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "configarinsttypes":
                if (o instanceof ConfigArInstTypes) {
                    ConfigArInstTypes item = (ConfigArInstTypes) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "configarparams":
                if (o instanceof ConfigArParams) {
                    ConfigArParams item = (ConfigArParams) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "configartypes":
                if (o instanceof ConfigArTypes) {
                    ConfigArTypes item = (ConfigArTypes) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "configdbparams":
                if (o instanceof ConfigDbParams) {
                    ConfigDbParams item = (ConfigDbParams) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "configdatabases":
                if (o instanceof ConfigDatabases) {
                    ConfigDatabases item = (ConfigDatabases) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "configgeneral":
                if (o instanceof ConfigGeneral) {
                    ConfigGeneral item = (ConfigGeneral) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "configstoretypedblink":
                if (o instanceof ConfigStoreTypeDbLink) {
                    ConfigStoreTypeDbLink item = (ConfigStoreTypeDbLink) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "configstoretypes":
                if (o instanceof ConfigStoreTypes) {
                    ConfigStoreTypes item = (ConfigStoreTypes) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "configsystems":
                if (o instanceof ConfigSystems) {
                    ConfigSystems item = (ConfigSystems) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "configsysparams":
                if (o instanceof ConfigSysParams) {
                    ConfigSysParams item = (ConfigSysParams) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
            case "configarlink":
                if (o instanceof ConfigArLink) {
                    ConfigArLink item = (ConfigArLink) o;
                    return Objects.hash(item.getKeys(Constants2.FORHASHCODE));
                }
                return 0;
        }
        // An unknown table or a mismatched type hashes to 0, so all such rows share one map entry.
        return 0;
    }
    /**
     * SAVE true writes the row through the repository and returns its boolean result. SAVE false
     * deletes the row and reports success without a result from delete. An unknown table or a type
     * mismatch gives false, which callers count as a failed row.
     */
    private boolean saveOrDeleteRecord(boolean SAVE, String table, EntityRepo entRepo, Object rec) {
        switch (table) {
            case "user":
                if (rec instanceof User) {
                    User s = (User) rec;
                    // Every save here passes false as the second argument to the repository's
                    // save, except matchcodes, which uses the overload below.
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        // delete returns nothing usable here, so a deletion is always counted as
                        // successful.
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "role":
                if (rec instanceof Role) {
                    Role s = (Role) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "userrole":
                if (rec instanceof UserRole) {
                    UserRole s = (UserRole) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "alerttarget":
                if (rec instanceof AlertTarget) {
                    AlertTarget s = (AlertTarget) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "alertserver":
                if (rec instanceof AlertServer) {
                    AlertServer s = (AlertServer) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "alerttgtitem":
                if (rec instanceof AlertTgtItem) {
                    AlertTgtItem s = (AlertTgtItem) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "auditlog":
                if (rec instanceof Auditlog) {
                    Auditlog s = (Auditlog) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "plugin":
                if (rec instanceof Plugin) {
                    Plugin s = (Plugin) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "pluginparam":
                if (rec instanceof PluginParam) {
                    PluginParam s = (PluginParam) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "businessparam":
                if (rec instanceof BusinessParameter) {
                    BusinessParameter s = (BusinessParameter) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "balltypepottypelink":
                if (rec instanceof BallTypePotTypeLink) {
                    BallTypePotTypeLink s = (BallTypePotTypeLink) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "balltype":
                if (rec instanceof BallType) {
                    BallType s = (BallType) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;

            case "pottype":
                if (rec instanceof PotType) {
                    PotType s = (PotType) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "attrtemplate":
                if (rec instanceof AttrTemplate) {
                    AttrTemplate s = (AttrTemplate) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "pottypestoretypelink":
                if (rec instanceof PotTypeStoreTypeLink) {
                    PotTypeStoreTypeLink s = (PotTypeStoreTypeLink) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "ballpotrulelink":
                if (rec instanceof BallPotRuleLink) {
                    BallPotRuleLink s = (BallPotRuleLink) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "rulemain":
                if (rec instanceof RuleMain) {
                    RuleMain s = (RuleMain) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "ruleexterns":
                if (rec instanceof RuleExtern) {
                    RuleExtern s = (RuleExtern) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "rulevariables":
                if (rec instanceof RuleVariable) {
                    RuleVariable s = (RuleVariable) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "rulesteps":
                if (rec instanceof RuleStep) {
                    RuleStep s = (RuleStep) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "rulealerts":
                if (rec instanceof RuleAlert) {
                    RuleAlert s = (RuleAlert) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "potlock":
                if (rec instanceof PotLock) {
                    PotLock s = (PotLock) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "pot":
                if (rec instanceof Pot) {
                    Pot s = (Pot) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "matchcodes":
                // Match codes are saved through the three-argument save with
                // Constants2.DELETEEXISTING; this is the only type here saved through that
                // overload.
                if (rec instanceof MatchCode) {
                    MatchCode s = (MatchCode) rec;
                    if (SAVE)
                        return entRepo.save(s, Constants2.DELETEEXISTING, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "attachments":
                if (rec instanceof Attachment) {
                    Attachment s = (Attachment) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "ball":
                if (rec instanceof Ball) {
                    Ball s = (Ball) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "eventsactual":
                if (rec instanceof EventActual) {
                    EventActual s = (EventActual) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "eventsexpected":
                if (rec instanceof EventExpected) {
                    EventExpected s = (EventExpected) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "externalpot":
                if (rec instanceof ExternalPot) {
                    ExternalPot s = (ExternalPot) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "messagehistory":
                if (rec instanceof MessageHistory) {
                    MessageHistory s = (MessageHistory) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "momenthistory":
                if (rec instanceof MomentHistory) {
                    MomentHistory s = (MomentHistory) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "potballink":
                if (rec instanceof PotBallLink) {
                    PotBallLink s = (PotBallLink) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "messageerror":
                if (rec instanceof MessageError) {
                    MessageError s = (MessageError) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "regevent":
                if (rec instanceof RegEvent) {
                    RegEvent s = (RegEvent) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "oripot":
                if (rec instanceof Oripot) {
                    Oripot s = (Oripot) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "syslog":
                if (rec instanceof SysLog) {
                    SysLog s = (SysLog) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;


            case "configgeneral":
                if (rec instanceof ConfigGeneral) {
                    ConfigGeneral s = (ConfigGeneral) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "configsystems":
                if (rec instanceof ConfigSystems) {
                    ConfigSystems s = (ConfigSystems) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "configcatcherdblink":
                if (rec instanceof ConfigCatcherDbLink) {
                    ConfigCatcherDbLink s = (ConfigCatcherDbLink) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "configdbparams":
                if (rec instanceof ConfigDbParams) {
                    ConfigDbParams s = (ConfigDbParams) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "configstoretypedblink":
                if (rec instanceof ConfigStoreTypeDbLink) {
                    ConfigStoreTypeDbLink s = (ConfigStoreTypeDbLink) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "configdatabases":
                if (rec instanceof ConfigDatabases) {
                    ConfigDatabases s = (ConfigDatabases) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "configsysparams":
                if (rec instanceof ConfigSysParams) {
                    ConfigSysParams s = (ConfigSysParams) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "configarlink":
                if (rec instanceof ConfigArLink) {
                    ConfigArLink s = (ConfigArLink) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "configarparams":
                if (rec instanceof ConfigArParams) {
                    ConfigArParams s = (ConfigArParams) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "configarinsttypes":
                if (rec instanceof ConfigArInstTypes) {
                    ConfigArInstTypes s = (ConfigArInstTypes) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "configartypes":
                if (rec instanceof ConfigArTypes) {
                    ConfigArTypes s = (ConfigArTypes) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "configstoretypes":
                if (rec instanceof ConfigStoreTypes) {
                    ConfigStoreTypes s = (ConfigStoreTypes) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
            case "msgconv":
                if (rec instanceof MsgConv) {
                    MsgConv s = (MsgConv) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
                        entRepo.delete(s);
                        return true;
                    }
                }
                break;
        }
        // Reached when no case matched, or the record had the wrong type for its case.
        return false;
    }
	/**
	 * Builds the choice list of databases for the form, keyed by database id, so the TreeMap keeps
	 * them sorted by id.
	 */
	public TreeMap< String,String> listOfDatabases() {
		TreeMap< String,String> ret = new TreeMap<String,String>();
		// An unusable context, a missing configRepo or a null database list each give an empty map
		// rather than an error.
		if( error)
			return ret;
		if( ident.configRepo == null)
			return ret;
		ArrayList< ConfigDatabases> alldbs = ident.configRepo.getDatabasesall();
		if( alldbs == null)
			return ret;
		for( ConfigDatabases db: alldbs) {
			// The status is read live for every configured database; the list itself comes from
			// the configuration repository.
			String dbstatus = ident.dbutil.getActualDbStatus( db.getDbid());
			// Only OBSOLETE, DAMAGED, INACTIVE and ACTIVE databases are offered; RAW, ALIEN,
			// OFFLINE and any other status are left out.
			if( dbstatus.equals( "OBSOLETE") ||
				dbstatus.equals( "DAMAGED") ||
				dbstatus.equals( "INACTIVE") ||
				dbstatus.equals( "ACTIVE") ) {
				// The label joins id, description and status with no space before the bracket,
				// e.g. "DB1 Main(ACTIVE)".
				ret.put( db.getDbid(),
						db.getDbid() + " " +
						db.getDescription() + "(" +
						dbstatus + ")");
			}
		}
		return ret;
	}
	
	/**
	 * Carries the checked form values to a background thread. Being an inner class, its run calls
	 * fixDb on the enclosing DbFixUtil, so fixDb's own log lines use the enclosing logger and only
	 * the start and end lines use the copy held here.
	 */
	class InnerClassBackground implements Runnable {
		/**
		 * Created in the constructor with this object as its Runnable; processJspInputForm starts
		 * it right after construction.
		 */
		Thread t = null;
		Ident ident = null;
		LogUtil logg = null;
		String ldbid = "";
		String rdbid = "";
		long from = 0;
		long to = 0;
		int method = 0;
		int reporting = 0;
		boolean checkonly = false;
		boolean setinactiveifsuccess = false;
		boolean setactiveifsuccess = false;
		boolean updsystem = false;
		boolean updconfig = false;
		boolean updmaster = false;
		boolean updtrstore = false;
		boolean updtrcatcher = false;
		boolean updtmp = false;
		String execid = "";
		public InnerClassBackground(Ident xi, String xldbid, String xrdbid,
				long xfrom,
				long xto,
				int xmethod,
				int xreporting,
				boolean xcheckonly,
				boolean xsetinactiveifsuccess,
				boolean xsetactiveifsuccess,
				boolean xupdsystem,
				boolean xupdconfig,
				boolean xupdmaster,
				boolean xupdtrstore,
				boolean xupdtrcatcher,
				boolean xupdtmp,
				String eid
				) {
			// The thread is only created here, not started, so every field below is set before run
			// can begin.
			t = new Thread( this);
			ident = xi;
			// Mirrors the outer constructor: the context's logger is reused when present,
			// otherwise a new one is built. This line needs xi to be non-null.
			logg = ident.logg == null? new LogUtil( ident): ident.logg;
    		ldbid = xldbid;
    		rdbid = xrdbid;
    		from = xfrom;
    		to = xto;
    		method = xmethod;
    		reporting = xreporting;
    		checkonly = xcheckonly;
    		setinactiveifsuccess = xsetinactiveifsuccess;
    		setactiveifsuccess = xsetactiveifsuccess;
    		updsystem = xupdsystem;
    		updconfig = xupdconfig;
    		updmaster = xupdmaster;
    		updtrstore = xupdtrstore;
    		updtrcatcher = xupdtrcatcher;
    		updtmp = xupdtmp;
    		execid = eid;
		}
		/**
		 * Runs one repair with fresh report lists, builds a DbFixReport exactly as the foreground
		 * path does, formats it as text and hands it to the alert framework.
		 */
		public void run() {
			logg.dbcopy("DATABASE MAINTENANCE BACKGROUND JOB START");
			ArrayList<DbFixReportDetail> repl = new ArrayList<DbFixReportDetail>();
			ArrayList<DbFixReportShort> reps = new ArrayList<DbFixReportShort>();
			// The arguments are passed in the same order as in the foreground call, and dbinit is
			// again false.
			String resultstring =
					fixDb(ldbid, rdbid,
							from,
							to,
							
							repl,
							reps,
							
							method,
							reporting,
							checkonly,
							setinactiveifsuccess,
							setactiveifsuccess,
							
							updsystem,
							updconfig,
							updmaster,
							updtrstore,
							updtrcatcher,
							updtmp,

							false
							);
			
			// This report object exists only inside the thread; its text is the only part that
			// leaves it, through the alert.
			DbFixReport rep = new DbFixReport();
			String alertseverity = "";
			rep.setMessage(resultstring);
			// An empty result maps to C_OK with INFO alert severity, and any error text maps to
			// A_ERROR with ERROR, so the alert's severity follows the outcome.
			if( resultstring.equals("")) {
				rep.setMsgseverity("C_OK");
				alertseverity = "INFO";
				rep.setMessage("Execution completed successfully");
				// Same rule as the foreground path: the no-differences note is added only in
				// detail mode, with an empty detail list, outside copy mode.
				if( reporting == 2 &&
					repl.size() == 0 &&
					method != 1) {
					rep.setMessage(rep.getMessage() + " - No differences found.");
				}
			} else {
				rep.setMsgseverity("A_ERROR");
				alertseverity = "ERROR";
			}
			rep.setRepll(repl);
			rep.setRepsl(reps);
			// The execution id and a blank line come first, so the alert can be matched with the
			// id shown when the job started.
			String message = "Execution ID: " + execid + System.lineSeparator() + System.lineSeparator();
			message += convertMessage( rep);
			logg.dbcopy("DATABASE MAINTENANCE SENDING RESULT TO TARGET SYSTEM");
			// Without an alert framework the result is lost except for the log lines. The alert
			// names this class and fixDb as its origin and the database pair as "left - right".
			if( ident.alertFramework != null) {
				ident.alertFramework.add( alertseverity, ident.getSysId(), "DbFixUtil", "fixDb", "TECHNICAL", "Database maintenance report",
						message, "DATABASE", ldbid + " - " + rdbid, "");
			}
			logg.dbcopy("DATABASE MAINTENANCE BACKGROUND JOB END");
		}
		/**
		 * Lays out the report as plain text: the outcome message, an advisory line, then per-table
		 * counts, then at most 1000 detail lines. A null report gives an empty string.
		 */
		private String convertMessage(DbFixReport rep) {
			String ret = "";
			if( rep == null)
				return ret;

			ret = rep.getMessage() + System.lineSeparator() + System.lineSeparator();
			
    		// The advisory line is added to every report, whether the run succeeded or failed.
    		ret = ret + "After database update please run System Diagnostics and refresh buffers if necessary." + 
					System.lineSeparator() + System.lineSeparator();
			
			// The heading appears only when there are summary entries, but the trailing blank line
			// is added whenever the list exists.
			if( rep.getRepsl() != null) {
				if( rep.getRepsl().size() > 0) {
					ret = ret + "Found differences per table:" + System.lineSeparator();
				}
				for( DbFixReportShort sr: rep.getRepsl()) {
					ret = ret + sr.getTable() + ": " + sr.getDiffcount() + System.lineSeparator();
				}
				ret += System.lineSeparator();
			}
			
			if( rep.getRepll() != null) {
				int linecount = 0;
				// Reports with more than 1000 details get a notice ahead of the list, because the
				// loop below stops printing after the first 1000.
				if( rep.getRepll().size() > 1000) {
					ret += "(tooooo many differences, report cut shorter)" + System.lineSeparator();
				}
				if( rep.getRepll().size() > 0) {
					ret = ret + "Found differences in tables:" + System.lineSeparator();
				}
				for( DbFixReportDetail lr: rep.getRepll()) {
					// The post-increment compares before counting, so entries 0 to 999 are
					// printed. With 1500 details the text holds the notice and 1000 lines.
					if( linecount++ < 1000) {
						ret +=
							lr.getTable() + " " +
							lr.getText() + " (" +
							lr.getKey0() + " ; " +
							lr.getKey1() + " ; " +
							lr.getKey2() + " ; " +
							lr.getKey3() + " ; " +
							lr.getKey4() + " ; " +
							lr.getKey5() + " ; " +
							lr.getKey6() + " ; " +
							lr.getKey7() + " ; " +
							lr.getKey8() + " ; " +
							lr.getKey9() + " ; )" + System.lineSeparator();
					}
				}
				// Every detail line ends with a separator, and one more blank line closes the
				// section.
				ret = ret + System.lineSeparator();
				return ret;
			}
			return ret;
		}
	}
}
