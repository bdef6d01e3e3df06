/*
 * Backs the rule maintenance screens: it lists rules the user may maintain, checks the edit forms,
 * converts between a stored Rule and its edit forms, and stores or deletes a rule together with
 * its ball/pot link. The conversions come in pairs: prepareRuleEditCopy fills the main edit form
 * from a stored rule and updateRuleFromMainEditForm writes that form back into a deep copy, while
 * getRuleDetailEditForm turns a Rule into detail list rows and getRuleFromDetailEditForm builds a
 * Rule back from them. The constructor sets ident, logg and the error flag once, and most methods
 * test that flag before using ident. Database work opens an EntityRepo from ident.eru on the
 * default connection and calls destroy on it when done. Both write paths, deleteRule and
 * saveRuleFull, finish by sending a RELOADCONFIG message to ALL and passing the same message to
 * ident.reloadConfig.
 */
package sygr.pots.app.util;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeMap;

import javax.servlet.http.HttpSession;

import sygr.pots.app.model.form.RuleAlertEditForm;
import sygr.pots.app.model.form.RuleAlertsListForm;
import sygr.pots.app.model.form.RuleDetailsEditForm;
import sygr.pots.app.model.form.RuleExternEditForm;
import sygr.pots.app.model.form.RuleExternsListForm;
import sygr.pots.app.model.form.RuleListForm;
import sygr.pots.app.model.form.RuleListSelForm;
import sygr.pots.app.model.form.RuleMainEditForm;
import sygr.pots.app.model.form.RuleStepEditForm;
import sygr.pots.app.model.form.RuleStepsListForm;
import sygr.pots.app.model.form.RuleVariableEditForm;
import sygr.pots.app.model.form.RuleVariablesListForm;
import sygr.pots.app.model.master.BallPotRuleLink;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.Rule;
import sygr.pots.app.model.master.RuleAlert;
import sygr.pots.app.model.master.RuleExtern;
import sygr.pots.app.model.master.RuleMain;
import sygr.pots.app.model.master.RuleStep;
import sygr.pots.app.model.master.RuleVariable;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.WebId;

/**
 *
 * general Rule maintainance util
 * 
 */
public class RuleMainUtil {

    /**
     * Context shared by every method; it supplies eru, au, imu, reg, configRepo and attrUtil. It
     * stays null when the constructor sets error, so any method that skips the error check would
     * fail on it.
     */
    Ident ident = null;
    /**
     * Logger taken from ident when ident has one, otherwise a new LogUtil built from ident. It
     * stays null when error is set, which is why each log method below returns early on error
     * before calling rulem.
     */
    LogUtil logg = null;
    /**
     * Set only by the constructor, when ident or ident.eru is null. Methods that read it return an
     * empty list, null, a bare object or the FATAL_ERROR text instead of touching ident.
     */
    boolean error = false;

    /**
     * Rejects an unusable context once, so later methods test a single flag instead of re-checking
     * ident and eru; a missing logger on ident is not treated as an error and is replaced.
     */
    public RuleMainUtil(Ident ident) {
        if (ident == null || ident.eru == null) {
            error = true;
            return;
        }
        this.ident = ident;
        // Reusing ident's logger means this util and its caller write through the same LogUtil
        // instance.
        if (this.ident.logg == null) {
            logg = new LogUtil(this.ident);
        } else {
            logg = this.ident.logg;
        }
    }

    /**
     * get the list of rules to be listed
     *
     * @param webid
     * @param ruleid
     * @param description
     * @param pottype
     * @param balltype
     *
     * @return
     */
    public ArrayList<RuleListForm> getRuleList(
            WebId webid,
            String ruleid,
            String description,
            String pottype,
            String balltype) {

        // The list starts empty and is returned unchanged on every guard failure, so the caller
        // gets an empty list, never null.
        ArrayList<RuleListForm> ret = new ArrayList<>();
        if (error) {
            return ret;
        }
        // Any null filter ends the call with an empty list, because the equals calls below are
        // made on all four filters directly.
        if (webid == null || ruleid == null || description == null || pottype == null || balltype == null) {
            return ret;
        }
        // Without ident.au no rule can be tested with fits, so nothing would be listed anyway.
        if (ident.au == null) {
            return ret;
        }
        // build list
        logg.rulem("getRuleList: start");
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        // When all four filters are empty the rule id filter is replaced by % before the read;
        // e.g. ('', '', '', '') is read as ('%', '', '', ''). A single non-empty filter leaves all
        // four as given.
        if (ruleid.equals("") && description.equals("") && pottype.equals("") && balltype.equals("")) {
            // default action
            ruleid = "%";
        }
        ArrayList<Rule> rulel = er.readRuleForEdit(ruleid, description, pottype, balltype);
        // The rules are now held in memory, so the repository is released before the filtering
        // loop.
        er.destroy();
        // er & rule util disconnected
        if (rulel == null || rulel.size() == 0) {
            return ret;
        }
        for (Rule rule : rulel) {
            // A rule without a main part has no pot or ball type to test, so it is skipped rather
            // than listed.
            if (rule.getMain() == null) continue; // should never happen!
            // A rule is listed only when fits accepts both MAINTAINPT with its pot type and
            // MAINTAINBT with its ball type; e.g. passing the pot type check but failing the ball
            // type check hides the rule.
            if (ident.au.fits(webid, "MAINTAINPT", rule.getMain().getPottype()) &&
                    ident.au.fits(webid, "MAINTAINBT", rule.getMain().getBalltype())) {
                RuleListForm rf = new RuleListForm();
                rf.setRuleid(rule.getMain().getRuleid());
                rf.setDescription(rule.getMain().getDescription());
                rf.setPottype(rule.getMain().getPottype());
                rf.setBalltype(rule.getMain().getBalltype());
                // Every row that passed both checks is offered edit, delete and copy; there is no
                // per-action check here.
                rf.setActionedit(true);
                rf.setActiondelete(true);
                rf.setActioncopy(true);
                ret.add(rf);
            }
        }
        // Collections.sort needs RuleListForm to be Comparable; any exception thrown while
        // comparing is swallowed and the list keeps the order the read returned.
        try {
            Collections.sort(ret);
        } catch (Exception ee) { }

        return ret;
    }


    /**
     * deletion
     *
     * @param webid
     * @param ruleid
     */
    public void deleteRule(WebId webid, String ruleid) {
        // The method returns nothing, so the error flag, null arguments and a missing au or imu
        // all end the call with no effect and no message.
        if (error) {
            return;
        }
        if (webid == null || ruleid == null) {
            return;
        }
        if (ident.au == null || ident.imu == null) {
            return;
        }
        // Logged before any database work, so the id appears in the log even when nothing is
        // found.
        logg.rulem("deleteRule: start, ruleid = "+ruleid);
        // delete the rule & its link
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        // Reads by exact rule id; every returned rule is handled, each gated by the same two fits
        // checks that getRuleList uses.
        ArrayList<Rule> rulel = er.readRuleBy("ruleid", ruleid);
        if (rulel != null) {
            for (Rule rule : rulel) {
                if (rule.getMain() == null) continue; // should never happen!
                if (ident.au.fits(webid, "MAINTAINPT", rule.getMain().getPottype()) &&
                        ident.au.fits(webid, "MAINTAINBT", rule.getMain().getBalltype())) {
                    // Saves the rule with true as the first flag, where saveRuleFull passes false
                    // for the same call, then writes a DELETE audit entry for the rule's main
                    // part.
                    er.save(rule, true, true);
                    er.createAuditLog("DELETE", webid.getUsername(), rule.getMain());
                    // delete the link too
                    ArrayList<BallPotRuleLink> bprl = er.readBallPotRuleLinkBy("ruleid", ruleid, null, null);
                    if (bprl != null && bprl.size() > 0) {
                        for (BallPotRuleLink bpr : bprl) {
                            bpr.setDeleted(true);
                            er.save(bpr, true);
                            er.createAuditLog("DELETE", webid.getUsername(), bpr);
                        }
                    }
                }
            }
        }
        // The repository is released before messaging, and the reload message below is sent even
        // when no rule was found or none passed the checks.
        er.destroy();
        // er & rule util disconnected
        InternalMessage msg = new InternalMessage();
        // RELOADCONFIG names the changed rule id and an empty link parameter; it is sent to ALL
        // with false as the last argument and then handed to ident.reloadConfig for this instance.
        msg.setMsgtype("RELOADCONFIG");
        msg.addparam("CONFIGCHANGERULE", ruleid);
        msg.addparam("CONFIGCHANGEBPRLINK", "");
        ident.imu.send("ALL", "", msg, false);
        ident.reloadConfig(msg);
    }

    /**
     * check data in the RuleMainEditForm
     *
     * @param webid webid
     * @param rmef RuleMainEditForm
     * @param action new or edit
     *
     * @return errormessage or ""
     */
    public String checkRuleMainEditForm(WebId webid, RuleMainEditForm rmef, String action) {
        // Checks run in a fixed order and the first failure's text is returned: fatal guards,
        // required fields, rights, external class, duplicate id, then the trial limit. The empty
        // string means the form may be saved.
        String ret = "";

        if (error) {
            return TextUtil.text("FATAL_ERROR");
        }

        if (webid == null || rmef == null || action == null) {
            return TextUtil.text("FATAL_ERROR");
        }

        // basic checks
        if (rmef.getRuleid().equals("")) {
            return TextUtil.text("RULEMEDITERR_NOVALUE1");
        }
        // NEW is the id that prepareRuleNew and copying put into the form, so a form still holding
        // it counts as having no rule id.
        if (rmef.getRuleid().equals("NEW")) {
            return TextUtil.text("RULEMEDITERR_NOVALUE1");
        }
        if (rmef.getRuletype().equals("")) {
            return TextUtil.text("RULEMEDITERR_NOVALUE2");
        }
        if (rmef.getPottype().equals("")) {
            return TextUtil.text("RULEMEDITERR_NOVALUE3");
        }
        if (rmef.getBalltype().equals("")) {
            return TextUtil.text("RULEMEDITERR_NOVALUE4");
        }
        if (rmef.getBallusage().equals("")) {
            return TextUtil.text("RULEMEDITERR_NOVALUE5");
        }
        // authorization
        if (!ident.au.fits(webid, "MAINTAINPT", rmef.getPottype())) {
            return TextUtil.text("NOAUTH");
        }
        if (!ident.au.fits(webid, "MAINTAINBT", rmef.getBalltype())) {
            return TextUtil.text("NOAUTH");
        }
        // Only rules of type EXT need an external class; NONE, which listOfPlugins offers when no
        // plugin exists, is refused the same way as an empty class.
        if (rmef.getRuletype().equals("EXT")) {
            if (rmef.getExtclass().equals("")) {
                return TextUtil.text("RULEMEDITERR_EXT");
            }
            if (rmef.getExtclass().equals("NONE")) {
                return TextUtil.text("RULEMEDITERR_EXT");
            }
        }
        // Duplicate ids are checked only for new rules; for an edit the id stays and saveRuleFull
        // replaces the stored rule.
        if (action.equals("new")) {
            // check for duplicate - not allowed too!
            EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
            ArrayList<Rule> rulel = er.readRuleBy("ruleid", rmef.getRuleid());
            er.destroy();
            if (rulel != null && rulel.size() > 0) {
                return TextUtil.text("RULEMEDITERR_DUPL");
            }
        } // new
        // check trial version
        logg.mdata("check trial version");
        // Without registration data, or outside a trial version, the form passes without counting;
        // otherwise the count of RULEMAIN rows is compared with the MAXRULE limit from
        // HelpUtil.trials.
        if (ident.reg == null || !ident.reg.trialversion) {
            return ret;
        }
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        int current = er.count("RULEMAIN");
        logg.mdata("current: " + current);
        logg.mdata("maximum: " + "MAXRULE");
        // The limit fails only when the count is strictly greater; e.g. with a limit of 10, a
        // count of 10 passes and a count of 11 returns TRIALEXCRULE.
        if (current > HelpUtil.trials("MAXRULE")) {
            // The repository is destroyed on both branches before the method returns.
            er.destroy();
            logg.mdata("maximum exceeded, error.");
            return TextUtil.text("TRIALEXCRULE");
        }
        er.destroy();

        return ret;
    }

    /**
     * check data in the RuleVariableEditForm
     *
     * @param RuleVariableEditForm rvef
     *
     * @return errormessage or ""
     */
    public String checkRuleVariableEditForm(RuleVariableEditForm rvef) {
        // Same pattern as the main check, without rights or database checks: fatal guards, then
        // name, then path. The name NEW, which getRuleVariableEditForm gives a form when no list
        // exists, is refused like an empty name.
        String ret = "";

        if (error) {
            return TextUtil.text("FATAL_ERROR");
        }

        if (rvef == null) {
            return TextUtil.text("FATAL_ERROR");
        }

        // basic checks
        if (rvef.getName().equals("")) {
            return TextUtil.text("RULEVEDITERR_NOVALUE1");
        }
        if (rvef.getName().equals("NEW")) {
            return TextUtil.text("RULEVEDITERR_NOVALUE1");
        }
        // The path is required; a form with a name but an empty path fails with the second
        // message.
        if (rvef.getPath().equals("")) {
            return TextUtil.text("RULEVEDITERR_NOVALUE2");
        }

        return ret;
    }

    /**
     * check data in the RuleExternEditForm
     *
     * @param RuleExternEditForm reef
     *
     * @return errormessage or ""
     */
    public String checkRuleExternEditForm(RuleExternEditForm reef) {
        // The name must be set and differ from NEW; the external class must be chosen and differ
        // from NONE, the entry listOfPlugins adds when no plugin is found.
        String ret = "";

        if (error) {
            return TextUtil.text("FATAL_ERROR");
        }

        if (reef == null) {
            return TextUtil.text("FATAL_ERROR");
        }

        // basic checks
        if (reef.getName().equals("")) {
            return TextUtil.text("RULEEEDITERR_NOVALUE1");
        }
        if (reef.getName().equals("NEW")) {
            return TextUtil.text("RULEEEDITERR_NOVALUE1");
        }
        if (reef.getExtclass().equals("")) {
            return TextUtil.text("RULEEEDITERR_NOVALUE2");
        }
        if (reef.getExtclass().equals("NONE")) {
            return TextUtil.text("RULEEEDITERR_NOVALUE2");
        }

        return ret;
    }

    /**
     * check data in the RuleAlertEditForm
     *
     * @param RuleAlertEditForm raef
     *
     * @return errormessage or ""
     */
    public String checkRuleAlertEditForm(RuleAlertEditForm raef) {
        // Severity and target are required while the alert text is not checked, so an alert with
        // an empty text passes.
        String ret = "";

        if (error) {
            return TextUtil.text("FATAL_ERROR");
        }

        if (raef == null) {
            return TextUtil.text("FATAL_ERROR");
        }

        // basic checks
        if (raef.getName().equals("")) {
            return TextUtil.text("RULEAEDITERR_NOVALUE1");
        }
        if (raef.getName().equals("NEW")) {
            return TextUtil.text("RULEAEDITERR_NOVALUE1");
        }
        if (raef.getAlertseverity().equals("")) {
            return TextUtil.text("RULEAEDITERR_NOVALUE2");
        }
        if (raef.getAlerttarget().equals("")) {
            return TextUtil.text("RULEAEDITERR_NOVALUE3");
        }

        return ret;
    }

    /**
     * check data in the RuleStepEditForm
     *
     * @param RuleStepEditForm rsef
     *
     * @return errormessage or ""
     */
    public String checkRuleStepEditForm(RuleStepEditForm rsef) {
        // Only the label is checked; constraint, action and both next labels may be empty. The
        // label is also the key that updateStep, deleteDetailRow and getRuleStepEditForm match
        // rows by.
        String ret = "";

        if (error) {
            return TextUtil.text("FATAL_ERROR");
        }

        if (rsef == null) {
            return TextUtil.text("FATAL_ERROR");
        }

        // basic checks
        if (rsef.getLabel().equals("")) {
            return TextUtil.text("RULESEDITERR_NOVALUE1");
        }
        if (rsef.getLabel().equals("NEW")) {
            return TextUtil.text("RULESEDITERR_NOVALUE1");
        }

        return ret;
    }

    /**
     * save Rule
     *
     * @param webid webid
     * @param Rule rule
     * @param action new or edit
     *
     * @return errormessage or ""
     */
    public String saveRuleFull(WebId webid, Rule rule, String action) {
        // On success the rule with its children and a fresh ball/pot link are stored, audit
        // entries are written and a reload is broadcast; any failure returns its text before
        // anything is written.
        String ret = "";
        if (error) {
            return TextUtil.text("FATAL_ERROR");
        }
        if (webid == null || rule == null || action == null) {
            return TextUtil.text("FATAL_ERROR");
        }
        // The main part carries the id, types and timestamps every step below depends on, so a
        // rule without it is refused.
        if (rule.getMain() == null) {
            return TextUtil.text("FATAL_ERROR");
        }
        if (ident.au == null || ident.imu == null) {
            return TextUtil.text("FATAL_ERROR");
        }

        logg.rulem("saveRuleFull: ruleid = "+rule.getMain().getRuleid());
        // Rights are checked again against the rule's own types, so the save holds even when
        // checkRuleMainEditForm did not run first.
        if (!ident.au.fits(webid, "MAINTAINPT", rule.getMain().getPottype())) {
            return TextUtil.text("NOAUTH");
        }
        if (!ident.au.fits(webid, "MAINTAINBT", rule.getMain().getBalltype())) {
            return TextUtil.text("NOAUTH");
        }
        // This repository serves the writes below; deleteRule opens and destroys its own
        // repository.
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        // fields are OK
        // set timestamps & save:
        String saction = "";
        RuleMain rm = rule.getMain();
        // A new rule gets its created time now; an edit keeps whatever created time the main part
        // already carries.
        if (action.equals("new")) {
            rm.setCreated(Instant.now());
            saction = "CREATE";
        } else {
            // delete first
            deleteRule(webid, rule.getMain().getRuleid());
            saction = "UPDATE";
        }
        // The modified time is stamped on both the new and the edit path.
        rm.setModified(Instant.now());
        rule.setMain(rm);
        // transfer rule to er be saved
        // Rule itself
        // variables
        logg.rulem("saveRuleFull: variables in Rule to save:");
        ArrayList<RuleVariable> vs = rule.getVariables();
        if (vs != null && vs.size() > 0) {
            for (RuleVariable vv : vs) {
                logg.rulem("saveRuleFull: "+vv.getRuleid()+" "+vv.getName()+" "+vv.getPath());
            }
        }
        logg.rulem("saveRuleFull: variables finished");
        // Every child list gets the main rule id written into each entry, so children taken from a
        // copy or a form that still held another id, such as NEW, are stored under the saved id.
        ArrayList<RuleVariable> variables = rule.getVariables();
        if (variables != null && variables.size() > 0) {
            for (RuleVariable rv : variables) {
                rv.setRuleid(rule.getMain().getRuleid());
            }
        }
        // externs
        ArrayList<RuleExtern> externs = rule.getExterns();
        if (externs != null && externs.size() > 0) {
            for (RuleExtern re : externs) {
                re.setRuleid(rule.getMain().getRuleid());
            }
        }
        // alerts
        ArrayList<RuleAlert> alerts = rule.getAlerts();
        if (alerts != null && alerts.size() > 0) {
            for (RuleAlert ra : alerts) {
                ra.setRuleid(rule.getMain().getRuleid());
            }
        }
        // steps
        ArrayList<RuleStep> steps = rule.getSteps();
        if (steps != null && steps.size() > 0) {
            for (RuleStep rs : steps) {
                rs.setRuleid(rule.getMain().getRuleid());
            }
        }
        // save rule
        er.save(rule, false, true);
        er.createAuditLog(saction, webid.getUsername(), rule.getMain());
        // rebuild link
        BallPotRuleLink bprl = new BallPotRuleLink();
        bprl.setBalltype(rule.getMain().getBalltype());
        bprl.setPottype(rule.getMain().getPottype());
        bprl.setRuleid(rule.getMain().getRuleid());
        er.save(bprl, true);
        er.createAuditLog(saction, webid.getUsername(), bprl);
        // The repository is released before messaging, in the same order as deleteRule.
        er.destroy();
        // er disconnected, now send messages:
        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("RELOADCONFIG");
        msg.addparam("CONFIGCHANGERULE", rule.getMain().getRuleid());
        msg.addparam("CONFIGCHANGEBPRLINK", "");
        ident.imu.send("ALL", "", msg, false);
        ident.reloadConfig(msg);

        return ret;
    }

    /**
     * prepare the new rule to be edited
     *
     * @param rmef RuleMainEditForm
     *
     * @return Rule
     */
    public Rule prepareRuleNew(RuleMainEditForm rmef) {
        // Builds a rule whose main part holds only the NEW id and both timestamps; it reads no
        // repository and does not test the error flag. The form, when given, gets the same NEW id,
        // so checkRuleMainEditForm refuses it until a real id is entered.
        Rule ret = new Rule();

        RuleMain rm = new RuleMain();
        rm.setRuleid("NEW");
        rm.setCreated(Instant.now());
        rm.setModified(Instant.now());
        ret.setMain(rm);

        if (rmef != null) {
            rmef.setRuleid("NEW");
        }

        return ret;
    }

    /**
     * prepare the rule to be edited or copied
     *
     * @param action copy or edit
     * @param ruleid ruleid
     * @param rmef RuleMainEditForm
     *
     * @return Rule
     */
    public Rule prepareRuleEditCopy(String action, String ruleid, RuleMainEditForm rmef) {
        // Returns null only on the error flag or a null argument; a rule id that is not found
        // yields a fresh NEW rule instead.
        if (error) {
            return null;
        }
        if (action == null || ruleid == null || rmef == null) {
            return null;
        }
        // get the rule
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        // Reads by exact id and uses only the first match.
        ArrayList<Rule> rulel = er.readRuleBy("ruleid", ruleid);
        if (rulel == null || rulel.size() == 0) {
            logg.rulem("prepareRuleEditCopy: rule "+ruleid+" NOT FOUND!!!");
            er.destroy();
            return prepareRuleNew(rmef);
        }
        Rule rl = null;
        // After the size check get(0) finds an element; the catch falls back to a NEW rule, which
        // also fills the form with NEW.
        try {
            rl = rulel.get(0);
        } catch (Exception e) {
            rl = prepareRuleNew(rmef);
        }
        RuleMain rm = rl.getMain();
        // A rule without a main part gets an empty one, which is set back on the rule below so
        // later steps find a main.
        if (rm == null) { // should not happen!
            rm = new RuleMain();
        }
        // check option
        if (action.equals("copy")) {
            rm.setRuleid("NEW");
            rm.setDescription("");
            rm.setCreated(Instant.now());
        }
        // Modified is stamped now for edit, for copy and for any other action value, which is
        // handled like edit.
        rm.setModified(Instant.now());
        // copy back
        rl.setMain(rm);
        // The main fields are copied into the form for the main edit screen; created and modified
        // stay only on the returned rule.
        rmef.setRuleid(rm.getRuleid());
        rmef.setDescription(rm.getDescription());
        rmef.setRuletype(rm.getRuletype());
        rmef.setPottype(rm.getPottype());
        rmef.setBalltype(rm.getBalltype());
        rmef.setBallusage(rm.getBallusage());
        rmef.setExtclass(rm.getExtclass());
        rmef.setExtmethod(rm.getExtmethod());
        rmef.setProctype(rm.getProctype());
        er.destroy();
        return rl;
    }

    /**
     * update Rule for general data from the RuleMainEditForm
     *
     * @param RuleMainEditForm rmef
     * @param Rule oldrule
     *
     * @return new Rule deep copy with updates
     */
    public Rule updateRuleFromMainEditForm(RuleMainEditForm rmef, Rule oldrule) {
        // Guard failures return deepcopyRule of an empty Rule instead of null; outside the error
        // case that copy carries a new empty main part, under the error flag it has none.
        if (error) {
            return deepcopyRule(new Rule());
        }

        if (rmef == null || oldrule == null) {
            return deepcopyRule(new Rule());
        }

        // create new Rule from old rule
        Rule ret = deepcopyRule(oldrule, rmef.getRuleid());
        if (ret == null) {
            return deepcopyRule(new Rule());
        }

        RuleMain rm = ret.getMain();
        if (rm == null) {
            return deepcopyRule(new Rule());
        }
        // Overwrites the editable main fields, proctype included, from the form; created, deleted
        // and lastmod stay as copied from the old rule.
        rm.setRuleid(rmef.getRuleid());
        rm.setDescription(rmef.getDescription());
        rm.setRuletype(rmef.getRuletype());
        rm.setPottype(rmef.getPottype());
        rm.setBalltype(rmef.getBalltype());
        rm.setBallusage(rmef.getBallusage());
        rm.setExtclass(rmef.getExtclass());
        rm.setExtmethod(rmef.getExtmethod());
        rm.setModified(Instant.now());
        rm.setProctype(rmef.getProctype());
        ret.setMain(rm);

        return ret;
    }

    /**
     * update RuleDetailEditForm for Variables from the RuleVariablesEditForm
     *
     * @param RuleVariableEditForm newrvef
     * @param RuleVariableEditForm orirvef
     * @param RuleDetailEditForm rdform
     */
    public void updateVariable(RuleVariableEditForm newrvef, RuleVariableEditForm orirvef, RuleDetailsEditForm rdform) {
        // Replaces the row named like the original form with a row built from the new form,
        // appended at the end; with no match the row is only added, which is how a new variable
        // enters the list. E.g. renaming x to y removes row x and appends row y.
        if (error) {
            return;
        }
        if (newrvef == null || orirvef == null || rdform == null) {
            return;
        }
        // get list
        ArrayList<RuleVariablesListForm> variables = rdform.getVariables();
        // A missing list is replaced by a new one, which is set back on rdform at the end, so the
        // form holds a list afterwards.
        if (variables == null) {
            variables = new ArrayList<>();
        }
        // remove variable: go thru old list
        RuleVariablesListForm found = null;
        // The loop keeps the last row whose name matches, so with duplicate names only that one is
        // removed.
        for (RuleVariablesListForm rv : variables) {
            if (rv.getName().equals(orirvef.getName())) {
                found = rv;
            }
        }
        if (found != null) {
            variables.remove(found);
        }
        // add new
        RuleVariablesListForm rvf = new RuleVariablesListForm();
        rvf.setName(newrvef.getName());
        rvf.setPath(newrvef.getPath());
        rvf.setActionedit(true);
        rvf.setActiondelete(true);
        variables.add(rvf);
        // set updated list
        rdform.setVariables(variables);
    }

    /**
     * update RuleDetailEditForm for Externs from the RuleExternsEditForm
     *
     * @param RuleExternEditForm newreef
     * @param RuleExternEditForm oreef
     * @param RuleDetailEditForm rdform
     */
    public void updateExtern(
            RuleExternEditForm newreef,
            RuleExternEditForm oreef,
            RuleDetailsEditForm rdform) {
        // Same replace-or-append as updateVariable, keyed by extern name; an edited extern moves
        // to the end of the list.
        if (error) {
            return;
        }
        if (newreef == null || oreef == null || rdform == null) {
            return;
        }
        // get list
        ArrayList<RuleExternsListForm> externs = rdform.getExterns();
        // A missing list is created here and set back on rdform at the end.
        if (externs == null) {
            externs = new ArrayList<>();
        }
        // remove extern: go thru old list
        RuleExternsListForm found = null;
        for (RuleExternsListForm re : externs) {
            if (re.getName().equals(oreef.getName())) {
                found = re;
            }
        }
        if (found != null) {
            externs.remove(found);
        }
        // add new
        RuleExternsListForm ref = new RuleExternsListForm();
        ref.setName(newreef.getName());
        ref.setExtclass(newreef.getExtclass());
        ref.setExtmethod(newreef.getExtmethod());
        ref.setExttext(newreef.getExttext());
        ref.setActionedit(true);
        ref.setActiondelete(true);
        externs.add(ref);
        // set updated list
        rdform.setExterns(externs);
    }

    /**
     * update RuleDetailEditForm for Alerts from the RuleAlertsEditForm
     *
     * @param RuleAlertEditForm newraef
     * @param RuleAlertEditForm oraef
     * @param RuleDetailEditForm rdform
     */
    public void updateAlert(
            RuleAlertEditForm newraef,
            RuleAlertEditForm oraef,
            RuleDetailsEditForm rdform) {
        // Same replace-or-append as updateVariable, keyed by alert name; an edited alert moves to
        // the end of the list.
        if (error) {
            return;
        }
        if (newraef == null || oraef == null || rdform == null) {
            return;
        }
        // get list
        ArrayList<RuleAlertsListForm> alerts = rdform.getAlerts();
        // A missing list is created here and set back on rdform at the end.
        if (alerts == null) {
            alerts = new ArrayList<>();
        }
        // remove alert: go thru old list
        RuleAlertsListForm found = null;
        for (RuleAlertsListForm ra : alerts) {
            if (ra.getName().equals(oraef.getName())) {
                found = ra;
            }
        }
        if (found != null) {
            alerts.remove(found);
        }
        // add new
        RuleAlertsListForm raf = new RuleAlertsListForm();
        raf.setName(newraef.getName());
        raf.setAlertseverity(newraef.getAlertseverity());
        raf.setAlerttext(newraef.getAlerttext());
        raf.setAlerttarget(newraef.getAlerttarget());
        raf.setActionedit(true);
        raf.setActiondelete(true);
        alerts.add(raf);
        // set updated list
        rdform.setAlerts(alerts);
    }

    /**
     * update RuleDetailEditForm for Steps from the RuleStepsEditForm
     *
     * @param RuleStepEditForm newrsef
     * @param RuleStepEditForm orsef
     * @param RuleDetailEditForm rdform
     */
    public void updateStep(
            RuleStepEditForm newrsef,
            RuleStepEditForm orsef,
            RuleDetailsEditForm rdform) {
        // Same replace-or-append, keyed by step label; an edited step moves to the end of the
        // list, so the list order no longer follows the order the steps were entered in.
        if (error) {
            return;
        }
        if (newrsef == null || orsef == null || rdform == null) {
            return;
        }
        // get list
        ArrayList<RuleStepsListForm> steps = rdform.getSteps();
        // A missing list is created here and set back on rdform at the end.
        if (steps == null) {
            steps = new ArrayList<>();
        }
        // remove step: go thru old list
        RuleStepsListForm found = null;
        for (RuleStepsListForm rs : steps) {
            if (rs.getLabel().equals(orsef.getLabel())) {
                found = rs;
            }
        }
        if (found != null) {
            steps.remove(found);
        }
        // add new
        RuleStepsListForm rsf = new RuleStepsListForm();
        rsf.setLabel(newrsef.getLabel());
        rsf.setSconstraint(newrsef.getSconstraint());
        rsf.setActiontype(newrsef.getActiontype());
        rsf.setSaction(newrsef.getSaction());
        rsf.setNexttruelabel(newrsef.getNexttruelabel());
        rsf.setNextfalselabel(newrsef.getNextfalselabel());
        rsf.setActionedit(true);
        rsf.setActiondelete(true);
        steps.add(rsf);
        // set updated list
        rdform.setSteps(steps);
    }

    /**
     * deep copy Rule with our without new rule id
     *
     * @param oldrule old Rule
     *
     * @return newrule deep copy new Rule
     */
    public Rule deepcopyRule(Rule oldrule) {
        // An empty id tells the two-argument form to reuse the old main part's rule id, so this
        // copies without renaming.
        return deepcopyRule(oldrule, "");
    }
    /**
     * Builds new main and child objects field by field, deleted and lastmod included, so changes
     * to the copy's objects leave the source's objects untouched; the field values themselves are
     * passed over, not cloned.
     */
    public Rule deepcopyRule(Rule oldrule, String newid) {
        Rule newrule = new Rule();

        // A null id is handled like an empty one.
        if (newid == null) {
            newid = "";
        }
        // On the error flag or a null source the result is a bare Rule with no main part.
        if (error || oldrule == null) {
            return newrule;
        }
        // An empty id keeps the old main's id; when the old rule has no main part the children end
        // up with the empty id.
        if (newid.equals("") && oldrule.getMain() != null) {
            newid = oldrule.getMain().getRuleid();
        }

        RuleMain main = new RuleMain();
        // Without an old main part the new main stays empty but is still set below, so on this
        // path the copy has a main part.
        if (oldrule.getMain() != null) {
            main.setRuleid(newid);
            main.setDescription(oldrule.getMain().getDescription());
            main.setRuletype(oldrule.getMain().getRuletype());
            main.setPottype(oldrule.getMain().getPottype());
            main.setBalltype(oldrule.getMain().getBalltype());
            main.setBallusage(oldrule.getMain().getBallusage());
            main.setExtclass(oldrule.getMain().getExtclass());
            main.setExtmethod(oldrule.getMain().getExtmethod());
            main.setCreated(oldrule.getMain().getCreated());
            main.setModified(oldrule.getMain().getModified());
            main.setProctype(oldrule.getMain().getProctype());
            // additionals
            main.setDeleted(oldrule.getMain().getDeleted());
            main.setLastmod(oldrule.getMain().getLastmod());
        }
        newrule.setMain(main);

        // Children are added through the add methods in source order, each stamped with newid;
        // e.g. copying rule A with newid B gives variables, externs, alerts and steps that all
        // carry rule id B.
        if (oldrule.getVariables() != null) {
            for (RuleVariable oldvar : oldrule.getVariables()) {
                RuleVariable newvar = new RuleVariable();
                newvar.setRuleid(newid);
                newvar.setName(oldvar.getName());
                newvar.setPath(oldvar.getPath());
                // additionals
                newvar.setDeleted(oldvar.getDeleted());
                newvar.setLastmod(oldvar.getLastmod());
                newrule.addVariable(newvar);
            }
        }

        if (oldrule.getExterns() != null) {
            for (RuleExtern oldext : oldrule.getExterns()) {
                RuleExtern newext = new RuleExtern();
                newext.setRuleid(newid);
                newext.setName(oldext.getName());
                newext.setExtclass(oldext.getExtclass());
                newext.setExtmethod(oldext.getExtmethod());
                newext.setExttext(oldext.getExttext());
                // additionals
                newext.setDeleted(oldext.getDeleted());
                newext.setLastmod(oldext.getLastmod());
                newrule.addExtern(newext);
            }
        }

        if (oldrule.getAlerts() != null) {
            for (RuleAlert oldale : oldrule.getAlerts()) {
                RuleAlert newale = new RuleAlert();
                newale.setRuleid(newid);
                newale.setName(oldale.getName());
                newale.setAlertseverity(oldale.getAlertseverity());
                newale.setAlerttext(oldale.getAlerttext());
                newale.setAlerttarget(oldale.getAlerttarget());
                // additionals
                newale.setDeleted(oldale.getDeleted());
                newale.setLastmod(oldale.getLastmod());
                newrule.addAlert(newale);
            }
        }

        if (oldrule.getSteps() != null) {
            for (RuleStep oldstep : oldrule.getSteps()) {
                RuleStep newstep = new RuleStep();
                newstep.setRuleid(newid);
                newstep.setLabel(oldstep.getLabel());
                newstep.setActiontype(oldstep.getActiontype());
                newstep.setSaction(oldstep.getSaction());
                newstep.setSconstraint(oldstep.getSconstraint());
                newstep.setNexttruelabel(oldstep.getNexttruelabel());
                newstep.setNextfalselabel(oldstep.getNextfalselabel());
                // additionals
                newstep.setDeleted(oldstep.getDeleted());
                newstep.setLastmod(oldstep.getLastmod());
                newrule.addStep(newstep);
            }
        }

        return newrule;
    }

    /**
     * prepare the RuleDetailsEditForm
     *
     * @param rule Rule
     *
     * @return RuleDetailsEditForm
     */
    public RuleDetailsEditForm getRuleDetailEditForm(Rule rule) {
        // Returns an empty form on the error flag or a null rule; otherwise a main form plus four
        // list forms whose rows are all enabled for edit and delete.
        RuleDetailsEditForm ret = new RuleDetailsEditForm();

        if (error || rule == null) {
            return ret;
        }

        // Only id, description, rule type, pot type, ball type and ball usage reach this main
        // form; external class, method and proctype are left unset here.
        RuleMainEditForm main = new RuleMainEditForm();
        if (rule.getMain() != null) {
            main.setRuleid(rule.getMain().getRuleid());
            main.setDescription(rule.getMain().getDescription());
            main.setRuletype(rule.getMain().getRuletype());
            main.setPottype(rule.getMain().getPottype());
            main.setBalltype(rule.getMain().getBalltype());
            main.setBallusage(rule.getMain().getBallusage());
        }
        ret.setMain(main);

        // Each list is created even when the rule has none, so on this path the form holds four
        // non-null lists.
        ArrayList<RuleVariablesListForm> variables = new ArrayList<>();
        if (rule.getVariables() != null) {
            for (RuleVariable rv : rule.getVariables()) {
                RuleVariablesListForm rvf = new RuleVariablesListForm();
                rvf.setName(rv.getName());
                rvf.setPath(rv.getPath());
                rvf.setActionedit(true);
                rvf.setActiondelete(true);
                variables.add(rvf);
            }
        }
        ret.setVariables(variables);

        ArrayList<RuleExternsListForm> externs = new ArrayList<>();
        if (rule.getExterns() != null) {
            for (RuleExtern re : rule.getExterns()) {
                RuleExternsListForm ref = new RuleExternsListForm();
                ref.setName(re.getName());
                ref.setExtclass(re.getExtclass());
                ref.setExtmethod(re.getExtmethod());
                ref.setExttext(re.getExttext());
                ref.setActionedit(true);
                ref.setActiondelete(true);
                externs.add(ref);
            }
        }
        ret.setExterns(externs);

        ArrayList<RuleAlertsListForm> alerts = new ArrayList<>();
        if (rule.getAlerts() != null) {
            for (RuleAlert ra : rule.getAlerts()) {
                RuleAlertsListForm raf = new RuleAlertsListForm();
                raf.setName(ra.getName());
                raf.setAlertseverity(ra.getAlertseverity());
                raf.setAlerttext(ra.getAlerttext());
                raf.setAlerttarget(ra.getAlerttarget());
                raf.setActionedit(true);
                raf.setActiondelete(true);
                alerts.add(raf);
            }
        }
        ret.setAlerts(alerts);

        // Steps keep the rule's order, so the rows appear in the same sequence as stored.
        ArrayList<RuleStepsListForm> steps = new ArrayList<>();
        if (rule.getSteps() != null) {
            for (RuleStep rs : rule.getSteps()) {
                RuleStepsListForm rsf = new RuleStepsListForm();
                rsf.setLabel(rs.getLabel());
                rsf.setSconstraint(rs.getSconstraint());
                rsf.setSaction(rs.getSaction());
                rsf.setActiontype(rs.getActiontype());
                rsf.setNexttruelabel(rs.getNexttruelabel());
                rsf.setNextfalselabel(rs.getNextfalselabel());
                rsf.setActionedit(true);
                rsf.setActiondelete(true);
                steps.add(rsf);
            }
        }
        ret.setSteps(steps);

        return ret;
    }

    /**
     * prepare the Rule from the RuleDetailsEditForm and rulemain
     *
     * @param RuleDetailsEditForm rdef
     * @param RuleMain orimain
     *
     * @return Rule
     */
    public Rule getRuleFromDetailEditForm(RuleDetailsEditForm rdef, RuleMain orimain) {
        // Returns a bare Rule on the error flag or null inputs; otherwise the main part is copied
        // from orimain and the children are rebuilt from the form rows under orimain's rule id.
        Rule ret = new Rule();

        if (error || rdef == null || orimain == null) {
            return ret;
        }

        logg.rulem("getRuleFromDetailEditForm: start");
        // main (from orimain, NOT from rdef->main)
        RuleMain main = new RuleMain();
        main.setRuleid(orimain.getRuleid());
        main.setDescription(orimain.getDescription());
        main.setRuletype(orimain.getRuletype());
        main.setPottype(orimain.getPottype());
        main.setBalltype(orimain.getBalltype());
        main.setBallusage(orimain.getBallusage());
        main.setExtclass(orimain.getExtclass());
        main.setExtmethod(orimain.getExtmethod());
        main.setCreated(orimain.getCreated());
        main.setModified(orimain.getModified());
        main.setProctype(orimain.getProctype());
        ret.setMain(main);

        // variables
        ArrayList<RuleVariable> variables = new ArrayList<>();
        if (rdef.getVariables() != null) {
            for (RuleVariablesListForm rvf : rdef.getVariables()) {
                // Only data fields carry over from the rows, not the edit and delete flags; e.g.
                // rows (a, p1) and (b, p2) with orimain id R1 give variables R1/a/p1 and R1/b/p2
                // in the same order.
                RuleVariable rv = new RuleVariable();
                rv.setRuleid(orimain.getRuleid());
                rv.setName(rvf.getName());
                rv.setPath(rvf.getPath());
                variables.add(rv);
            }
        }
        ret.setVariables(variables);
        // Logs the rebuilt variables with their rule ids, the same trace that saveRuleFull writes
        // before saving.
        logg.rulem("getRuleFromDetailEditForm: variables in returning Rule:");
        ArrayList<RuleVariable> vs = ret.getVariables();
        if (vs != null) {
            for (RuleVariable vv : vs) {
                logg.rulem("getRuleFromDetailEditForm: "+vv.getRuleid()+" "+vv.getName()+" "+vv.getPath());
            }
        }
        logg.rulem("getRuleFromDetailEditForm: variables finished");

        // externs
        ArrayList<RuleExtern> externs = new ArrayList<>();
        if (rdef.getExterns() != null) {
            for (RuleExternsListForm ref : rdef.getExterns()) {
                // Each extern row becomes a RuleExtern under orimain's rule id, keeping name,
                // class, method and text.
                RuleExtern re = new RuleExtern();
                re.setRuleid(orimain.getRuleid());
                re.setName(ref.getName());
                re.setExtclass(ref.getExtclass());
                re.setExtmethod(ref.getExtmethod());
                re.setExttext(ref.getExttext());
                externs.add(re);
            }
        }
        ret.setExterns(externs);

        // alerts
        ArrayList<RuleAlert> alerts = new ArrayList<>();
        if (rdef.getAlerts() != null) {
            for (RuleAlertsListForm raf : rdef.getAlerts()) {
                // Each alert row becomes a RuleAlert under orimain's rule id, keeping name,
                // severity, text and target.
                RuleAlert ra = new RuleAlert();
                ra.setRuleid(orimain.getRuleid());
                ra.setName(raf.getName());
                ra.setAlertseverity(raf.getAlertseverity());
                ra.setAlerttext(raf.getAlerttext());
                ra.setAlerttarget(raf.getAlerttarget());
                alerts.add(ra);
            }
        }
        ret.setAlerts(alerts);

        // steps
        ArrayList<RuleStep> steps = new ArrayList<>();
        if (rdef.getSteps() != null) {
            for (RuleStepsListForm rsf : rdef.getSteps()) {
                // Each step row becomes a RuleStep under orimain's rule id, keeping the label,
                // constraint, action and both next labels in row order.
                RuleStep rs = new RuleStep();
                rs.setRuleid(orimain.getRuleid());
                rs.setLabel(rsf.getLabel());
                rs.setSconstraint(rsf.getSconstraint());
                rs.setActiontype(rsf.getActiontype());
                rs.setSaction(rsf.getSaction());
                rs.setNexttruelabel(rsf.getNexttruelabel());
                rs.setNextfalselabel(rsf.getNextfalselabel());
                steps.add(rs);
            }
        }
        ret.setSteps(steps);

        return ret;
    }

    /**
     * delete the row in the RuleDetailEditForm
     *
     * @param rdform RuleDetailEditForm to manipulate
     * @param String obj variable, extern, alert, step
     * @param String id id to delete
     *
     */
    public void deleteDetailRow(RuleDetailsEditForm rdform, String obj, String id) {
        // The null checks come first, so the switch on obj cannot throw for a null string.
        if (error || rdform == null || obj == null || id == null) {
            return;
        }

        // prepare
        RuleVariablesListForm foundrvf = null;
        RuleExternsListForm foundref = null;
        RuleAlertsListForm foundraf = null;
        RuleStepsListForm foundrsf = null;

        // obj picks the list: variable, extern and alert rows match on name, step rows on label;
        // any other value changes nothing.
        switch(obj) {
        case "variable" :
            if (rdform.getVariables() != null) {
                for (RuleVariablesListForm rvf : rdform.getVariables()) {
                    // The loop keeps the last matching row, so with duplicate keys only that one
                    // is removed; no match leaves the form unchanged.
                    if (rvf.getName().equals(id)) {
                        foundrvf = rvf;
                    }
                }
            }
            if (foundrvf != null) {
                ArrayList<RuleVariablesListForm> variables = rdform.getVariables();
                if (variables != null) {
                    variables.remove(foundrvf);
                    // The list is set back on the form after removal, the same way the update
                    // methods finish.
                    rdform.setVariables(variables);
                }
            }
            break;
        case "extern" :
            if (rdform.getExterns() != null) {
                for (RuleExternsListForm ref : rdform.getExterns()) {
                    if (ref.getName().equals(id)) {
                        foundref = ref;
                    }
                }
            }
            if (foundref != null) {
                ArrayList<RuleExternsListForm> externs = rdform.getExterns();
                if (externs != null) {
                    externs.remove(foundref);
                    rdform.setExterns(externs);
                }
            }
            break;
        case "alert" :
            if (rdform.getAlerts() != null) {
                for (RuleAlertsListForm raf : rdform.getAlerts()) {
                    if (raf.getName().equals(id)) {
                        foundraf = raf;
                    }
                }
            }
            if (foundraf != null) {
                ArrayList<RuleAlertsListForm> alerts = rdform.getAlerts();
                if (alerts != null) {
                    alerts.remove(foundraf);
                    rdform.setAlerts(alerts);
                }
            }
            break;
        case "step" :
            if (rdform.getSteps() != null) {
                for (RuleStepsListForm rsf : rdform.getSteps()) {
                    if (rsf.getLabel().equals(id)) {
                        foundrsf = rsf;
                    }
                }
            }
            if (foundrsf != null) {
                ArrayList<RuleStepsListForm> steps = rdform.getSteps();
                if (steps != null) {
                    steps.remove(foundrsf);
                    rdform.setSteps(steps);
                }
            }
            break;
        default :
            break;
        }

        // done
    }

    /**
     * prepare the RuleVariableEditForm
     *
     * @param String id id-variable
     * @param rdform rule details edit form for target
     *
     * @return RuleVariableEditForm
     */
    public RuleVariableEditForm getRuleVariableEditForm(RuleDetailsEditForm rdform, String id) {
        // With no form, id or list the result is named NEW, which checkRuleVariableEditForm
        // refuses; an id matching no row gives a blank form without NEW, and with duplicate names
        // the last match wins.
        RuleVariableEditForm ret = new RuleVariableEditForm();

        if (rdform == null || id == null || rdform.getVariables() == null) {
            ret.setName("NEW");
            return ret;
        }

        for (RuleVariablesListForm rvf : rdform.getVariables()) {
            if (rvf.getName().equals(id)) {
                ret.setName(rvf.getName());
                ret.setPath(rvf.getPath());
            }
        }

        return ret;
    }

    /**
     * prepare the RuleExternEditForm
     *
     * @param String id id-variable
     * @param rdform rule details edit form for target
     *
     * @return RuleExternEditForm
     */
    public RuleExternEditForm getRuleExternEditForm(RuleDetailsEditForm rdform, String id) {
        // Same lookup as getRuleVariableEditForm, keyed by extern name; no match gives a blank
        // form.
        RuleExternEditForm ret = new RuleExternEditForm();

        if (rdform == null || id == null || rdform.getExterns() == null) {
            ret.setName("NEW");
            return ret;
        }
        for (RuleExternsListForm ref : rdform.getExterns()) {
            if (ref.getName().equals(id)) {
                ret.setName(ref.getName());
                ret.setExtclass(ref.getExtclass());
                ret.setExtmethod(ref.getExtmethod());
                ret.setExttext(ref.getExttext());
            }
        }

        return ret;
    }

    /**
     * prepare the RuleAlertEditForm
     *
     * @param String id id-variable
     * @param rdform rule details edit form for target
     *
     * @return RuleAlertEditForm
     */
    public RuleAlertEditForm getRuleAlertEditForm(RuleDetailsEditForm rdform, String id) {
        // Same lookup as getRuleVariableEditForm, keyed by alert name; no match gives a blank
        // form.
        RuleAlertEditForm ret = new RuleAlertEditForm();

        if (rdform == null || id == null || rdform.getAlerts() == null) {
            ret.setName("NEW");
            return ret;
        }
        for (RuleAlertsListForm raf : rdform.getAlerts()) {
            if (raf.getName().equals(id)) {
                ret.setName(raf.getName());
                ret.setAlertseverity(raf.getAlertseverity());
                ret.setAlerttext(raf.getAlerttext());
                ret.setAlerttarget(raf.getAlerttarget());
            }
        }

        return ret;
    }

    /**
     * prepare the RuleStepEditForm
     *
     * @param String id id-variable
     * @param rdform rule details edit form for target
     *
     * @return RuleStepEditForm
     */
    public RuleStepEditForm getRuleStepEditForm(RuleDetailsEditForm rdform, String id) {
        // Same lookup keyed by step label; with no form, id or list the label is NEW, which
        // checkRuleStepEditForm refuses.
        RuleStepEditForm ret = new RuleStepEditForm();

        if (rdform == null || id == null || rdform.getSteps() == null) {
            ret.setLabel("NEW");
            return ret;
        }
        for (RuleStepsListForm rsf : rdform.getSteps()) {
            if (rsf.getLabel().equals(id)) {
                ret.setLabel(rsf.getLabel());
                ret.setSconstraint(rsf.getSconstraint());
                ret.setSaction(rsf.getSaction());
                ret.setActiontype(rsf.getActiontype());
                ret.setNexttruelabel(rsf.getNexttruelabel());
                ret.setNextfalselabel(rsf.getNextfalselabel());
            }
        }

        return ret;
    }

    /**
     * prepare list of ruletypes
     *
     * @return HashMap: Keyname / text
     */
    public HashMap<String,String> listOfRuleTypes() {
        // INT and EXT are the rule types the main check knows, EXT requiring an external class;
        // values are display texts from TextUtil, and a HashMap gives no fixed order.
        HashMap<String,String> ret = new HashMap<>();

        ret.put("INT", TextUtil.text("RULETYPEINT"));
        ret.put("EXT", TextUtil.text("RULETYPEEXT"));

        return ret;
    }

    /**
     * prepare list of Ball usages
     *
     * @return HashMap: Keyname / text
     */
    public HashMap<String,String> listOfBallUsages() {
        // Five usage keys with their display texts; as a HashMap the order in which they come out
        // is not fixed.
        HashMap<String,String> ret = new HashMap<>();

        ret.put("SINGLE", TextUtil.text("BALLUSAGESINGLE"));
        ret.put("MULTI", TextUtil.text("BALLUSAGEMULTI"));
        ret.put("CONTEXT", TextUtil.text("BALLUSAGECONTEXT"));
        ret.put("SPLIT", TextUtil.text("BALLUSAGESPLIT"));
        ret.put("WAKEUP", TextUtil.text("BALLUSAGEWAKEUP"));

        return ret;
    }

    /**
     * prepare list of Step actions types
     *
     * @return SortedMap: Keyname / text
     */
    public TreeMap<String,String> listOfActionTypes() {
        // Each key doubles as its text key; the TreeMap keeps alphabetical order, so ALERT comes
        // first and SETPAUSED last.
        TreeMap<String,String> ret = new TreeMap<>();

        ret.put("LET", TextUtil.text("LET"));
        ret.put("SETACTIVE", TextUtil.text("SETACTIVE"));
        ret.put("SETPAUSED", TextUtil.text("SETPAUSED"));
        ret.put("SETINACTIVE", TextUtil.text("SETINACTIVE"));
        ret.put("SETDELETED", TextUtil.text("SETDELETED"));
        ret.put("ALERT", TextUtil.text("ALERT"));
        ret.put("CONFIRMEVENT", TextUtil.text("CONFIRMEVENT"));
        ret.put("EXTERN", TextUtil.text("EXTERN"));

        return ret;
    }

    /**
     * prepare list of Alert severities
     *
     * @return TreeMap: Keyname / text
     */
    public TreeMap<String,String> listOfAlertSeverities() {
        // Sorted alphabetically by the TreeMap, so the order is ERROR, INFO, WARNING rather than
        // by severity.
        TreeMap<String,String> ret = new TreeMap<>();

        ret.put("INFO", TextUtil.text("INFO"));
        ret.put("WARNING", TextUtil.text("WARNING"));
        ret.put("ERROR", TextUtil.text("ERROR"));

        return ret;
    }

    /**
     * prepare list of Plugins
     *
     * @return TreeMap: name = plugin id, value = plugin id
     */
    public TreeMap<String,String> listOfPlugins() {
        // Lists the ids of plugins returned for usage PURULE with 0 as the second argument, each
        // as key and value; the error check comes first, so ident is not read when it is null.
        TreeMap<String,String> ret = new TreeMap<>();
        if (error || ident.configRepo == null) {
            return ret;
        }
        ArrayList<Plugin> plugins = ident.configRepo.getPluginsByUsage("PURULE", 0);
        if (plugins != null) {
            for (Plugin pl : plugins) {
                ret.put(pl.getPluginid(), pl.getPluginid());
            }
        }
        // With no plugins the list holds only NONE, which the main and extern checks refuse, so no
        // rule or extern can be saved with an external class until a plugin exists.
        if (ret.isEmpty()) {
            ret.put("NONE", "NONE");
        }

        return ret;
    }

    /**
     * prepare list of proctypes
     *
     * @return TreeMap: name=Number, value = text
     */
    public TreeMap<Integer,String> listOfProcTypes() {
        // Keys are numbers and the labels are fixed English text, not TextUtil texts; the TreeMap
        // sorts numerically, giving -1 Synchronous, 0 Both, 1 Asynchronous.
        TreeMap<Integer,String> ret = new TreeMap<>();

        ret.put(1, "Asynchronous");
        ret.put(-1, "Synchronous");
        ret.put(0, "Both");

        return ret;
    }

    /**
     * prepare list of ball attributes for the ruleview of the given RuleMain
     * name contains also the "BALL:", "POT:", "BALA:", "PTFX:", "POFX:" and "POFL:" prefix!
     *
     * @return TreeMap: name = attribute id, value = attribute id
     */
    public TreeMap<String,String> listOfAttributes(Rule rule) {
        // Each name is used as both key and value; the TreeMap sorts names as strings, so e.g.
        // BALA: entries come before BALL: and BALL:prop1 before BALL:type.
        TreeMap<String,String> ret = new TreeMap<>();
        String val = "";

        // No rule, no main part or no attrUtil yields an empty map, and in those cases no
        // repository is opened.
        if (error || rule == null || rule.getMain() == null) {
            return ret;
        }
        if (ident.attrUtil == null) {
            return ret;
        }

        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);

        // get Balltype to learn its attributes
        ArrayList<BallType> bts = er.readBallTypeBy("balltype", rule.getMain().getBalltype());
        // Ball entries appear only when the rule's ball type exists; the fixed list is type,
        // matchkey, matchval, prop0 to prop9 and usage, 14 names.
        if (bts != null && bts.size() > 0) {
            // always add Balltype stuff
            val = "BALL:type";
            ret.put(val, val);
            val = "BALL:matchkey";
            ret.put(val, val);
            val = "BALL:matchval";
            ret.put(val, val);
            val = "BALL:prop0";
            ret.put(val, val);
            val = "BALL:prop1";
            ret.put(val, val);
            val = "BALL:prop2";
            ret.put(val, val);
            val = "BALL:prop3";
            ret.put(val, val);
            val = "BALL:prop4";
            ret.put(val, val);
            val = "BALL:prop5";
            ret.put(val, val);
            val = "BALL:prop6";
            ret.put(val, val);
            val = "BALL:prop7";
            ret.put(val, val);
            val = "BALL:prop8";
            ret.put(val, val);
            val = "BALL:prop9";
            ret.put(val, val);
            val = "BALL:usage";
            ret.put(val, val);
            // Node names come from attrUtil.getNodeList on the ball type's attr; any failure there
            // is swallowed, keeping the fixed names already added.
            try {
                BallType bt = bts.get(0);
                ArrayList<String> ats = ident.attrUtil.getNodeList(bt.getAttr());
                for (String at : ats) {
                    val = "BALA:" + at;
                    ret.put(val, val);
                }
            } catch (Exception e) { }
        } // bts

        // get Pottype to learn its attributes
        ArrayList<PotType> pts = er.readPotTypeBy("pottype", rule.getMain().getPottype());
        // Pot entries appear only when the rule's pot type exists; the fixed list is type,
        // matchkey0 to 4, matchval0 to 4 and prop0 to prop9, 21 names.
        if (pts != null && pts.size() > 0) {
            // always add Pottype stuff
            val = "POT:type";
            ret.put(val, val);
            val = "POT:matchkey0";
            ret.put(val, val);
            val = "POT:matchkey1";
            ret.put(val, val);
            val = "POT:matchkey2";
            ret.put(val, val);
            val = "POT:matchkey3";
            ret.put(val, val);
            val = "POT:matchkey4";
            ret.put(val, val);
            val = "POT:matchval0";
            ret.put(val, val);
            val = "POT:matchval1";
            ret.put(val, val);
            val = "POT:matchval2";
            ret.put(val, val);
            val = "POT:matchval3";
            ret.put(val, val);
            val = "POT:matchval4";
            ret.put(val, val);
            val = "POT:prop0";
            ret.put(val, val);
            val = "POT:prop1";
            ret.put(val, val);
            val = "POT:prop2";
            ret.put(val, val);
            val = "POT:prop3";
            ret.put(val, val);
            val = "POT:prop4";
            ret.put(val, val);
            val = "POT:prop5";
            ret.put(val, val);
            val = "POT:prop6";
            ret.put(val, val);
            val = "POT:prop7";
            ret.put(val, val);
            val = "POT:prop8";
            ret.put(val, val);
            val = "POT:prop9";
            ret.put(val, val);
            // Pottype attributes
            PotType pt = pts.get(0);
            // The fixed node list is added twice, once with PTFX: and once with POFX:, so a fixed
            // node named color gives both PTFX:color and POFX:color; flexi nodes get POFL:.
            ArrayList<String> ats = ident.attrUtil.getNodeList(pt.getFixed());
            for (String at : ats) {
                val = "PTFX:" + at;
                ret.put(val, val);
            }
            for (String at : ats) {
                val = "POFX:" + at;
                ret.put(val, val);
            }
            ats = ident.attrUtil.getNodeList(pt.getFlexi());
            for (String at : ats) {
                val = "POFL:" + at;
                ret.put(val, val);
            }
        } // pts

        // Released once both type reads are done.
        er.destroy();

        return ret;
    }

    /**
     * Writes the four filters between start and end markers that begin with the caller's method
     * name; e.g. method list gives the marker "***** listRuleListSelForm start:".
     */
    public void logRuleListSelForm(String method, RuleListSelForm rf) {
        if (error || method == null || rf == null) {
            return;
        }
        logg.rulem("***** "+method+"RuleListSelForm start:");
        logg.rulem("ruleid: "+rf.getRuleid());
        logg.rulem("description: "+rf.getDescription());
        logg.rulem("pottype: "+rf.getPottype());
        logg.rulem("balltype: "+rf.getBalltype());
        logg.rulem("***** "+method+"RuleListSelForm end");
    }

    /**
     * One line per row as ruleid/description/pottype/balltype, between markers named after the
     * caller's method.
     */
    public void logRuleListFormList(String method, ArrayList<RuleListForm> rmlist) {
        if (error || method == null || rmlist == null) {
            return;
        }
        logg.rulem("***** "+method+"RuleListFormList start:");
        for (RuleListForm rl : rmlist) {
            logg.rulem(""+rl.getRuleid()+"/"+rl.getDescription()+
                    "/"+rl.getPottype()+"/"+rl.getBalltype());
        }
        logg.rulem("***** "+method+"RuleListFormList end");
    }

    /**
     * Logs the main fields, then each child list as one slash-separated line per entry under its
     * own header; proctype, created and modified are not logged.
     */
    public void logRule(String method, Rule rule) {
        if (error || method == null || rule == null) {
            return;
        }
        logg.rulem("***** "+method+"Rule start:");
        if (rule.getMain() != null) {
            logg.rulem("***** Main part:");
            logg.rulem("Id: "+rule.getMain().getRuleid());
            logg.rulem("Description: "+rule.getMain().getDescription());
            logg.rulem("ruletype: "+rule.getMain().getRuletype());
            logg.rulem("pottype: "+rule.getMain().getPottype());
            logg.rulem("balltype: "+rule.getMain().getBalltype());
            logg.rulem("ballusage: "+rule.getMain().getBallusage());
            logg.rulem("extclass: "+rule.getMain().getExtclass());
            logg.rulem("extmethod: "+rule.getMain().getExtmethod());
        }
        logg.rulem("***** Variables:");
        if (rule.getVariables() != null) {
            for (RuleVariable rv : rule.getVariables()) {
                logg.rulem(""+rv.getRuleid()+"/"+rv.getName()+"/"+rv.getPath());
            }
        }
        logg.rulem("***** Externs:");
        if (rule.getExterns() != null) {
            for (RuleExtern re : rule.getExterns()) {
                logg.rulem(""+re.getRuleid()+"/"+re.getName()+"/"+re.getExtclass()+
                        "/"+re.getExtmethod()+"/"+re.getExttext());
            }
        }
        logg.rulem("***** Alerts:");
        if (rule.getAlerts() != null) {
            for (RuleAlert ra : rule.getAlerts()) {
                logg.rulem(""+
                        ra.getRuleid()+"/"+ra.getName()+"/"+ra.getAlertseverity()+
                        "/"+ra.getAlerttext()+"/"+ra.getAlerttarget());
            }
        }
        logg.rulem("***** Steps:");
        if (rule.getSteps() != null) {
            for (RuleStep rs : rule.getSteps()) {
                logg.rulem(""+
                        rs.getRuleid()+"/"+
                        rs.getLabel()+"/"+
                        rs.getSconstraint()+"/"+
                        rs.getActiontype()+"/"+
                        rs.getSaction()+"/"+
                        rs.getNexttruelabel()+"/"+
                        rs.getNextfalselabel());
            }
        }
        logg.rulem("***** "+method+"Rule end");
    }

    /**
     * Logs the main edit form's fields one per line between markers named after the caller's
     * method; proctype is not logged.
     */
    public void logRuleMainEditForm(String method, RuleMainEditForm rf) {
        if (error || method == null || rf == null) {
            return;
        }
        logg.rulem("***** "+method+"RuleMainEditForm start:");
        logg.rulem("ID:"+rf.getRuleid());
        logg.rulem("description:"+rf.getDescription());
        logg.rulem("ruletype:"+rf.getRuletype());
        logg.rulem("pottype:"+rf.getPottype());
        logg.rulem("balltype:"+rf.getBalltype());
        logg.rulem("ballusage:"+rf.getBallusage());
        logg.rulem("extclass:"+rf.getExtclass());
        logg.rulem("extmethod:"+rf.getExtmethod());
        logg.rulem("***** "+method+"RuleMainEditForm end");
    }

    /**
     * Logs name, severity, text and target of the alert form between markers named after the
     * caller's method.
     */
    public void logRuleAlertEditForm(String method, RuleAlertEditForm rf) {
        if (error || method == null || rf == null) {
            return;
        }
        logg.rulem("***** "+method+"RuleAlertEditForm start:");
        logg.rulem("name: "+rf.getName());
        logg.rulem("severity: "+rf.getAlertseverity());
        logg.rulem("text: "+rf.getAlerttext());
        logg.rulem("target: "+rf.getAlerttarget());
        logg.rulem("***** "+method+"RuleAlertEditForm end");
    }

    /**
     * Same layout as logRule but for the detail form, so child lines carry no rule id; a missing
     * main part skips only its section.
     */
    public void logRuleDetailsEditForm(String method, RuleDetailsEditForm rd) {
        if (error || method == null || rd == null) {
            return;
        }
        logg.rulem("***** "+method+"RuleDetailsEditForm start:");
        logg.rulem("***** Main:");
        if (rd.getMain() != null) {
            logg.rulem("ID:"+rd.getMain().getRuleid());
            logg.rulem("description:"+rd.getMain().getDescription());
            logg.rulem("ruletype:"+rd.getMain().getRuletype());
            logg.rulem("pottype:"+rd.getMain().getPottype());
            logg.rulem("balltype:"+rd.getMain().getBalltype());
            logg.rulem("ballusage:"+rd.getMain().getBallusage());
            logg.rulem("extclass:"+rd.getMain().getExtclass());
            logg.rulem("extmethod:"+rd.getMain().getExtmethod());
        }
        logg.rulem("***** Variables:");
        if (rd.getVariables() != null) {
            for (RuleVariablesListForm rv : rd.getVariables()) {
                logg.rulem(""+rv.getName()+"/"+rv.getPath());
            }
        }
        logg.rulem("***** Externs:");
        if (rd.getExterns() != null) {
            for (RuleExternsListForm re : rd.getExterns()) {
                logg.rulem(""+re.getName()+"/"+re.getExtclass()+
                        "/"+re.getExtmethod()+"/"+re.getExttext());
            }
        }
        logg.rulem("***** Alerts:");
        if (rd.getAlerts() != null) {
            for (RuleAlertsListForm ra : rd.getAlerts()) {
                logg.rulem(""+
                        ra.getName()+"/"+ra.getAlertseverity()+
                        "/"+ra.getAlerttext()+"/"+ra.getAlerttarget());
            }
        }
        logg.rulem("***** Steps:");
        if (rd.getSteps() != null) {
            for (RuleStepsListForm rs : rd.getSteps()) {
                logg.rulem(""+
                        rs.getLabel()+"/"+
                        rs.getSconstraint()+"/"+
                        rs.getActiontype()+"/"+
                        rs.getSaction()+"/"+
                        rs.getNexttruelabel()+"/"+
                        rs.getNextfalselabel());
            }
        }
        logg.rulem("***** "+method+"RuleDetailsEditForm end");
    }

    /**
     * Logs name, class, method and text of the extern form between markers named after the
     * caller's method.
     */
    public void logRuleExternEditForm(String method, RuleExternEditForm re) {
        if (error || method == null || re == null) {
            return;
        }
        logg.rulem("***** "+method+"RuleExternEditForm start:");
        logg.rulem("name: "+re.getName());
        logg.rulem("extclass: "+re.getExtclass());
        logg.rulem("extmethod: "+re.getExtmethod());
        logg.rulem("exttext: "+re.getExttext());
        logg.rulem("***** "+method+"RuleExternEditForm end");
    }

    /**
     * Logs label, constraint, action type, action and both next labels of the step form.
     */
    public void logRuleStepEditForm(String method, RuleStepEditForm rs) {
        if (error || method == null || rs == null) {
            return;
        }
        logg.rulem("***** "+method+"RuleStepEditForm start:");
        logg.rulem("label: "+rs.getLabel());
        logg.rulem("constraint: "+rs.getSconstraint());
        logg.rulem("actiontype: "+rs.getActiontype());
        logg.rulem("action: "+rs.getSaction());
        logg.rulem("true label: "+rs.getNexttruelabel());
        logg.rulem("false label: "+rs.getNextfalselabel());
        logg.rulem("***** "+method+"RuleStepEditForm end");
    }

    /**
     * Logs name and path of the variable form between markers named after the caller's method.
     */
    public void logRuleVariableEditForm(String method, RuleVariableEditForm rv) {
        if (error || method == null || rv == null) {
            return;
        }
        logg.rulem("***** "+method+"RuleVariableEditForm start:");
        logg.rulem("name: "+rv.getName());
        logg.rulem("path: "+rv.getPath());
        logg.rulem("***** "+method+"RuleVariableEditForm end");
    }

    /**
     * clear the given HTTP session
     *
     * @param session session to cleanup
     */
    public void clearSession(HttpSession session) {
        // Removes thirteen named attributes: the rule, its ori copy, rdform, rulemain, the main
        // edit form, and the current and ori copy of each of the four detail edit forms. Any
        // exception, such as the one the servlet API throws on an invalidated session, is
        // swallowed and the rest of the attributes are then left in place.
        if (error || session == null) {
            return;
        }

        try {
            session.removeAttribute("rmef");
            session.removeAttribute("rule");
            session.removeAttribute("orirule");
            session.removeAttribute("rdform");
            session.removeAttribute("rulemain");
            session.removeAttribute("rvef");
            session.removeAttribute("reef");
            session.removeAttribute("raef");
            session.removeAttribute("rsef");
            session.removeAttribute("orirvef");
            session.removeAttribute("orireef");
            session.removeAttribute("oriraef");
            session.removeAttribute("orirsef");
        } catch (Exception e) {
        }
    }

}
