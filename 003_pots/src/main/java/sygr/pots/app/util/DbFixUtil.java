package sygr.pots.app.util;
import java.util.ArrayList;
import sygr.pots.app.model.diag.DbFixReportDetail;
import sygr.pots.app.model.diag.DbFixReportShort;
import sygr.pots.app.model.form.DbFixInputForm;
import sygr.pots.app.model.trans.DbFixReport;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.Uuid;
import sygr.pots.extensions.ValueObject;

public class DbFixUtil {

    Ident ident = null;

    LogUtil logg = null;

    boolean error = false;

    public DbFixUtil(Ident ident) {

        if (ident == null || ident.eru == null) {
            error = true;
        } else {
            this.ident = ident;
            logg = this.ident.logg == null ? new LogUtil(this.ident) : this.ident.logg;
        }
    }

    public String processJspInputForm(DbFixInputForm inputForm, DbFixReport report) {

        boolean correct = true;
        String message = "";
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
                if (inputForm.getLdbid().equals("") || inputForm.getRdbid().equals("")) {
                    correct = false;
                    message = "DB ID MISSING";
                }
            }

            if (correct) {
                if (inputForm.getLdbid().equals(inputForm.getRdbid())) {
                    correct = false;
                    message = "The two databases must be different!";
                }
            }

            if (correct) {
                correct = checkDbStatus(inputForm.getLdbid(), inputForm.getRdbid(), method,
                        false);
                if (!correct) message = "Databases statuses are not allowed for the desired action.";
            }

            if (correct) {
                er = ident.eru.getErAnyWorking(Constants2.DBDEFAULTCONNECT);
                if (!er.hasConnections()) {
                    correct = false;
                    message = "TECHICAL ERROR: NO WORKING CONFIG DB FOUND";
                } else {
                    er.destroy();
                }
            }

            if (correct) {
                if (inputForm.getUpdtrstore() || inputForm.getUpdtmp()) {
                    correct = checkDbLinkage(true, er, inputForm.getLdbid(), inputForm.getRdbid());
                    if (!correct)
                        message = "Store transactional data can be maintained only if the DBs belong to the same Store Types.";
                }
            }

            if (correct) {
                if (inputForm.getUpdtrcatcher()) {
                    correct = checkDbLinkage(false, er, inputForm.getLdbid(), inputForm.getRdbid());
                    if (!correct)
                        message = "Catcher transactional data can be maintained only if the DBs belong to the same Catchers.";
                }
            }

            if (correct) {
                if (!(inputForm.getUpdconfig() || inputForm.getUpdmaster() || inputForm.getUpdsystem() ||
                        inputForm.getUpdtrstore() || inputForm.getUpdtrcatcher() || inputForm.getUpdtmp())) {
                    correct = false;
                    message = "Please select at least one table group!";
                }
            }

            if (correct) {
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
                if (from < 0) from = 0;
                if (to < 0) to = 0;
                if (to < from) {
                    correct = false;
                    message = "Time To must be later than or equal to From.";
                }
            }

            if (correct) {
                switch (inputForm.getExecution()) {
                    case "F":
                        ArrayList<DbFixReportDetail> repl = new ArrayList<DbFixReportDetail>();
                        ArrayList<DbFixReportShort> reps = new ArrayList<DbFixReportShort>();
                        String resultstring = fixDb(inputForm.getLdbid(), inputForm.getRdbid(), from, to,
                                repl, reps, method, reporting, checkonly, setinactiveifsuccess, setactiveifsuccess,
                                inputForm.getUpdsystem(), inputForm.getUpdconfig(), inputForm.getUpdmaster(),
                                inputForm.getUpdtrstore(), inputForm.getUpdtrcatcher(), inputForm.getUpdtmp(),
                                false);
                        report.setMessage(resultstring);
                        if (resultstring.equals("")) {
                            report.setMsgseverity("C_OK");
                            report.setMessage("Execution completed successfully");
                            if (inputForm.getReporting().equals("L"))
                                if (repl.size() == 0)
                                    if (!inputForm.getFixmethod().equals("C"))
                                        report.setMessage(report.getMessage() + " - No differences found.");
                        } else {
                            report.setMsgseverity("A_ERROR");
                        }
                        report.setRepll(repl);
                        report.setRepsl(reps);
                        break;
                    case "B":
                        String execid = Uuid.getUuid();

                        InnerClassBackground bj =
                                new InnerClassBackground(ident, inputForm.getLdbid(), inputForm.getRdbid(),
                                        from, to,
                                        method, reporting, checkonly, setinactiveifsuccess, setactiveifsuccess,
                                        inputForm.getUpdsystem(), inputForm.getUpdconfig(), inputForm.getUpdmaster(),
                                        inputForm.getUpdtrstore(), inputForm.getUpdtrcatcher(), inputForm.getUpdtmp(),
                                        execid);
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

    private boolean checkDbStatus(String ldbid, String rdbid, int method, boolean dbinit) {

        if (ident == null || ident.dbutil == null) return false;

        boolean statuserror = false;
        String ldbstatus = ident.dbutil.getActualDbStatus(ldbid);
        String rdbstatus = ident.dbutil.getActualDbStatus(rdbid);
        if (ldbstatus.equals("ALIEN") || rdbstatus.equals("ALIEN"))
            statuserror = true;
        if (ldbstatus.equals("RAW") || rdbstatus.equals("RAW"))
            if (!dbinit) statuserror = true;
        if (ldbstatus.equals("OFFLINE") || rdbstatus.equals("OFFLINE"))
            statuserror = true;
        if (!statuserror) {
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
}
