/*
 * Runs the back end for editing alert configuration: mail servers, alert targets and target items.
 * List and get methods open an EntityRepo on the default alerting connection, map the rows into
 * form or entity objects, and release the repo before returning. Check methods validate an edited
 * object and return "" or a text for the first problem; save and delete methods write through a
 * save-mode repo, record audit entries, send a RELOADCONFIG message addressed to ALL and reload
 * the local configuration. A server is stored as an AlertServer header plus general configuration
 * rows keyed ALERT, SERVER and the server name, which the two copy methods translate to and from
 * the mail edit form.
 */
package sygr.pots.app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.form.AlertServerListForm;
import sygr.pots.app.model.form.AlertServerMailEditForm;
import sygr.pots.app.model.form.AlertTargetListForm;
import sygr.pots.app.model.form.AlertTgtitemListForm;
import sygr.pots.app.model.master.AlertServer;
import sygr.pots.app.model.master.AlertServerComplete;
import sygr.pots.app.model.master.AlertTarget;
import sygr.pots.app.model.master.AlertTgtItem;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.WebId;

/**
 * One instance works against one Ident; every public method except sendTestMessage starts by
 * returning an empty or FATAL_ERROR result when the constructor set error.
 */
public class AlertUtil {
    Ident ident = null;
    LogUtil logg = null;
    /**
     * Set only by the constructor and never reset, so an instance built with a missing identity,
     * dbutil or eru stays unusable for its whole life.
     */
    boolean error = false;

    /**
     * A null identity leaves ident and logg null, which is why every method must test error before
     * touching either.
     */
    public AlertUtil(Ident identity) {
        if (identity==null) {
            error=true;
            return;
        }
        ident = identity;
        // Reuses the logger already attached to the identity and only creates a new one when none
        // exists.
        logg = ident.logg==null?new LogUtil(ident):ident.logg;
        // ident and logg stay assigned even when this marks the instance as failed.
        if (ident.dbutil==null||ident.eru==null) {
            error=true;
        }
    }
    
    /**
     * Builds one list row per stored server and returns an empty list on error or when nothing is
     * read.
     */
    public ArrayList<AlertServerListForm> getServerList() {
        ArrayList<AlertServerListForm> ret = new ArrayList<>();
        if (error) return ret;
        
        logg.alert("start");
        EntityRepo er = ident.eru.getErForAlerting(Constants2.DBDEFAULTCONNECT);
        // Passes an empty field and value, where getServer passes "name" and a server name.
        ArrayList<AlertServer> asl = er.readAlertServerBy("", "");
        // A null and an empty result are handled alike, and the repo is still released on this
        // early return.
        if (asl==null||asl.size()==0) {
            er.destroy();
            return ret;
        }
        for (AlertServer as: asl) {
            AlertServerListForm asf = new AlertServerListForm();
            asf.setName(as.getName());
            asf.setAstype(as.getAstype());
            asf.setDescription(as.getDescription());
            // Each row offers edit and delete but not copy; the same flags are set in the target
            // and item lists.
            asf.setActionedit(true);
            asf.setActiondelete(true);
            asf.setActioncopy(false);
            ret.add(asf);
        }
        // The empty catch drops any exception raised while comparing rows, so the list is still
        // returned, unsorted or partly sorted.
        try {
            Collections.sort(ret);
        } catch (Exception e) {
        }
        // Every path that opened er calls destroy before it returns.
        er.destroy();
        return ret;
    }
    
    /**
     * name and description go straight to readAlertTargetForEdit as the filter; rows are then
     * mapped and sorted as in getServerList.
     */
    public ArrayList<AlertTargetListForm> getTargetList(String name, String description) {
        ArrayList<AlertTargetListForm> ret = new  ArrayList<>();
        if (error) return ret;
        
        logg.alert("start");
        EntityRepo er = ident.eru.getErForAlerting(Constants2.DBDEFAULTCONNECT);
        ArrayList<AlertTarget> atl = er.readAlertTargetForEdit(name, description);
        if (atl==null||atl.size()==0) {
            er.destroy();
            return ret;
        }
        for (AlertTarget at: atl) {
            AlertTargetListForm atf = new AlertTargetListForm();
            atf.setName(at.getName());
            atf.setDescription(at.getDescription());
            atf.setActionedit(true);
            atf.setActiondelete(true);
            atf.setActioncopy(false);
            ret.add(atf);
        }
        try {
            Collections.sort(ret);
        } catch (Exception e) {
        }
        er.destroy();
        return ret;
    }

    /**
     * The four arguments are handed to readAlertTgtitemForEdit as the filter; each item becomes a
     * row carrying its target name, item name, type and value.
     */
    public ArrayList<AlertTgtitemListForm> getTgtitemList(String name, String itemname, String aitype, String value) {
        ArrayList<AlertTgtitemListForm> ret = new  ArrayList<>();
        if (error) return ret;
        
        logg.alert("start");
        EntityRepo er = ident.eru.getErForAlerting(Constants2.DBDEFAULTCONNECT);
        ArrayList<AlertTgtItem> atil = er.readAlertTgtitemForEdit(name, itemname, aitype, value);
        if (atil==null||atil.size()==0) {
            er.destroy();
            return ret;
        }
        for (AlertTgtItem ati: atil) {
            AlertTgtitemListForm atif = new AlertTgtitemListForm();
            atif.setName(ati.getName());
            atif.setItemname(ati.getItemname());
            atif.setAitype(ati.getAitype());
            atif.setValue(ati.getValue());
            atif.setActionedit(true);
            atif.setActiondelete(true);
            atif.setActioncopy(false);
            ret.add(atif);
        }
        try {
            Collections.sort(ret);
        } catch (Exception e) {
        }
        er.destroy();
        return ret;
    }

    
    /**
     * Returns a fresh, unfilled AlertServerComplete on error, on a null or empty name, when
     * configRepo is missing or when no server matches, so the return alone does not tell a missing
     * server from a failure.
     */
    public AlertServerComplete getServer(String name) {
        AlertServerComplete ret = new AlertServerComplete();
        if (error) return ret;
        
        if (name==null||name.equals("")) return ret;
        if (ident.configRepo==null) return ret;
        
        logg.alert("start");
        EntityRepo er = ident.eru.getErForAlerting(Constants2.DBDEFAULTCONNECT);
        ArrayList<AlertServer> asl = er.readAlertServerBy("name", name);
        if (asl==null||asl.size()==0) {
            er.destroy();
            return ret;
        }
        try {
            // Only the first match is used; the catch turns a failure here into the same empty
            // result.
            AlertServer as = asl.get(0);
            ret.setHeader(as);
        } catch (Exception e) {
            er.destroy();
            return ret;
        }
        // Parameters come from configRepo rather than from er, under the same ALERT, SERVER, name
        // key that saveServer and deleteServer use; whatever it returns, null included, is stored
        // unchanged.
        ArrayList<ConfigGeneral> confl = ident.configRepo.getGeneralParameters("ALERT", "SERVER", name);
        ret.setParameters(confl);
        er.destroy();
        return ret;
    }

    
    /**
     * Copies only name and description into a new object, so no other field of the stored row
     * reaches the caller; a missing configRepo still yields the empty object.
     */
    public AlertTarget getTarget(String name) {
        AlertTarget ret = new AlertTarget();
        if (error) return ret;
        
        if (name==null||name.equals("")) return ret;
        if (ident.configRepo==null) return ret;
        
        logg.alert("start");
        EntityRepo er = ident.eru.getErForAlerting(Constants2.DBDEFAULTCONNECT);
        ArrayList<AlertTarget> atl = er.readAlertTargetBy("name", name);
        if (atl==null||atl.size()==0) {
            er.destroy();
            return ret;
        }
        try {
            AlertTarget at = atl.get(0);
            if (at!=null) {
                ret.setName(at.getName());
                ret.setDescription(at.getDescription());
            }
        } catch (Exception e) {
            er.destroy();
            return ret;
        }
        er.destroy();
        return ret;
    }
    
    /**
     * Both keys must be non-empty; the first match's name, item name, type and value are copied
     * into a new object.
     */
    public AlertTgtItem getTgtitem(String name, String itemname) {
        AlertTgtItem ret = new AlertTgtItem();
        if (error) return ret;
        
        if (name==null||name.equals("")) return ret;
        if (itemname==null||itemname.equals("")) return ret;
        if (ident.configRepo==null) return ret;
        
        logg.alert("start");
        EntityRepo er = ident.eru.getErForAlerting(Constants2.DBDEFAULTCONNECT);
        ArrayList<AlertTgtItem> atil = er.readAlertTgtItemBy("name", name, "itemname", itemname);
        if (atil==null||atil.size()==0) {
            er.destroy();
            return ret;
        }
        try {
            AlertTgtItem ati = atil.get(0);
            if (ati!=null) {
                ret.setName(ati.getName());
                ret.setItemname(ati.getItemname());
                ret.setAitype(ati.getAitype());
                ret.setValue(ati.getValue());
            }
        } catch (Exception e) {
            er.destroy();
            return ret;
        }
        er.destroy();
        return ret;
    }
    
    /**
     * Deletion is soft: the header and its parameter rows get the deleted flag and are saved
     * again, each with a DELETE audit entry under the web user's name.
     */
    public void deleteServer(AlertServerComplete asc, WebId webid) {
        if (error) return;
        
        if (ident.imu==null) return;
        if (asc==null||asc.getHeader()==null) return;
        
        logg.alert("start");
        // Methods that write use getErForAlertingSave; the read-only methods use getErForAlerting.
        EntityRepo er = ident.eru.getErForAlertingSave(Constants2.DBDEFAULTCONNECT);
        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("RELOADCONFIG");
        // The message is built before the writes so that the general-config flag can be added only
        // when parameter rows were actually changed.
        msg.addparam("CONFIGCHANGEALERT", "");
        asc.getHeader().setDeleted(true);
        er.save(asc.getHeader(), true);
        er.createAuditLog("DELETE", webid.getUsername(), asc.getHeader());

        ArrayList<ConfigGeneral> confl = ident.configRepo.getGeneralParameters("ALERT", "SERVER", asc.getHeader().getName());
        if (confl !=null && confl.size()>0) {
            for (ConfigGeneral cg: confl) {
                cg.setDeleted(true);
                er.save(cg, true);
                er.createAuditLog("DELETE", webid.getUsername(), cg);
            }
            // With no parameter rows the message carries CONFIGCHANGEALERT alone.
            msg.addparam("CONFIGCHANGEGENERAL", "");
        }
        // The message is sent to ALL and then applied locally through reloadConfig, so this
        // instance picks up the change as well.
        ident.imu.send("ALL","",msg, false);
        ident.reloadConfig(msg);
        er.destroy();
    }
    
    /**
     * Cascades by name: first every item of the target, then the target rows themselves, all
     * soft-deleted and audited, followed by the same reload message as deleteServer.
     */
    public void deleteTarget(String name, WebId webid) {
        if (error) return;
        
        if (ident.imu==null) return;
        if (name==null||name.equals("")) return;
        
        logg.alert("start");
        EntityRepo er = ident.eru.getErForAlertingSave(Constants2.DBDEFAULTCONNECT);

        // Passing null as the second field and value selects items by target name alone, so all of
        // the target's items are marked deleted.
        ArrayList<AlertTgtItem> atil = er.readAlertTgtItemBy("name", name, null, null);
        if (atil!=null) {
            for (AlertTgtItem ati: atil) {
                ati.setDeleted(true);
                er.save(ati, true);
                er.createAuditLog("DELETE", webid.getUsername(), ati);
            }
        }
        
        ArrayList<AlertTarget> atl = er.readAlertTargetBy("name", name);
        if (atl!=null) {
            for (AlertTarget at: atl) {
                at.setDeleted(true);
                er.save(at, true);
                er.createAuditLog("DELETE", webid.getUsername(), at);
            }
        }
        
        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("RELOADCONFIG");
        msg.addparam("CONFIGCHANGEALERT", "");
        ident.imu.send("ALL","",msg, false);
        ident.reloadConfig(msg);
        er.destroy();
    }
    
    /**
     * Soft-deletes only the items matching both target name and item name, then broadcasts and
     * reloads the alert configuration.
     */
    public void deleteTgtItem(String name, String itemname, WebId webid) {
        if (error) return;
        
        if (ident.imu==null) return;
        if (name==null||name.equals("")) return;
        if (itemname==null||itemname.equals("")) return;
        
        logg.alert("start");
        EntityRepo er = ident.eru.getErForAlertingSave(Constants2.DBDEFAULTCONNECT);
        ArrayList<AlertTgtItem> atil = er.readAlertTgtItemBy("name", name, "itemname", itemname);
        if (atil!=null) {
            for (AlertTgtItem ati: atil) {
                ati.setDeleted(true);
                er.save(ati, true);
                er.createAuditLog("DELETE", webid.getUsername(), ati);
            }
        }
        
        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("RELOADCONFIG");
        msg.addparam("CONFIGCHANGEALERT", "");
        ident.imu.send("ALL","",msg, false);
        ident.reloadConfig(msg);
        er.destroy();
    }
    
    /**
     * Fills the edit form from the header and from each parameter row, choosing the form field by
     * param2; rows whose param2 has no case here are ignored.
     */
    public AlertServerMailEditForm copyServerToMailServerEditForm(AlertServerComplete asc) {
        AlertServerMailEditForm ret = new AlertServerMailEditForm();
        if (error) return ret;
        
        if (asc==null) return ret;
        if (asc.getHeader()!=null) {
            ret.setName(asc.getHeader().getName());
            ret.setDescription(asc.getHeader().getDescription());
        }
        
        if (asc.getParameters()==null||asc.getParameters().size()<=0) return ret;
        for (ConfigGeneral conf: asc.getParameters()) {
            // The keys handled here are the ones copyMailServerEditFormToServer writes, so a new
            // setting must be added to both methods.
            switch (conf.getParam2()) {
                case "HOSTNAME" -> ret.setHostname(conf.getValue());
                case "USER" -> ret.setUser(conf.getValue());
                case "SENDER" -> ret.setSender(conf.getValue());
                case "SUBJECT" -> ret.setSubject(conf.getValue());
                case "CHARSET" -> ret.setCharset(conf.getValue());
                case "PASSWORD" -> {
                    ret.setPassword(MasterDataPluginUtil.readVal(conf.getValue()));
                    // if the stored value can't be read, keep it unchanged
                    if (ret.getPassword().equals("DDDD_ERROR")) ret.setPassword(conf.getValue());
                }
                // A missing or non-numeric value gives port 0, for example "abc" becomes 0, which
                // checkServerMailForm then rejects with the no-port text.
                case "PORT" -> {
                    try {
                        ret.setPort(Integer.parseInt(conf.getValue()));
                    } catch (Exception e) {
                        ret.setPort(0);
                    }
                }
            }
        }
        return ret;
    }
    
    /**
     * Builds a header with type MAIL and seven general configuration rows, one per form field,
     * each keyed ALERT, SERVER, the server name and the field's key. Nothing is saved here;
     * saveServer persists the result.
     */
    public AlertServerComplete copyMailServerEditFormToServer(AlertServerMailEditForm asf) {
        AlertServerComplete ret = new AlertServerComplete();
        if (error) return ret;
        
        if (asf==null) return ret;
        
        AlertServer as = new AlertServer();
        as.setName(asf.getName());
        as.setAstype("MAIL");
        as.setDescription(asf.getDescription());
        ret.setHeader(as);
        
        ArrayList<ConfigGeneral> cgl = new ArrayList<>();
        // Each block creates a new ConfigGeneral; cg is reassigned rather than reused, so every
        // row in the list is a separate object.
        ConfigGeneral cg = new ConfigGeneral();
        cg.setSystype("ALERT");
        cg.setSubid("SERVER");
        cg.setParam1(asf.getName());
        cg.setParam2("HOSTNAME");
        cg.setValue(asf.getHostname());
        cgl.add(cg);
        cg = new ConfigGeneral();
        cg.setSystype("ALERT");
        cg.setSubid("SERVER");
        cg.setParam1(asf.getName());
        cg.setParam2("PORT");
        // The port is stored as its decimal text, for example 587 becomes "587", which the PORT
        // case reads back with parseInt.
        cg.setValue(String.valueOf(asf.getPort()));
        cgl.add(cg);
        cg = new ConfigGeneral();
        cg.setSystype("ALERT");
        cg.setSubid("SERVER");
        cg.setParam1(asf.getName());
        cg.setParam2("USER");
        cg.setValue(asf.getUser());
        cgl.add(cg);
        cg = new ConfigGeneral();
        cg.setSystype("ALERT");
        cg.setSubid("SERVER");
        cg.setParam1(asf.getName());
        cg.setParam2("PASSWORD");
        // The password goes through MasterDataPluginUtil.formPass before it is stored; the reading
        // side passes it through readVal.
        cg.setValue(MasterDataPluginUtil.formPass(asf.getPassword()));
        cgl.add(cg);
        cg = new ConfigGeneral();
        cg.setSystype("ALERT");
        cg.setSubid("SERVER");
        cg.setParam1(asf.getName());
        cg.setParam2("SENDER");
        cg.setValue(asf.getSender());
        cgl.add(cg);
        cg = new ConfigGeneral();
        cg.setSystype("ALERT");
        cg.setSubid("SERVER");
        cg.setParam1(asf.getName());
        cg.setParam2("CHARSET");
        cg.setValue(asf.getCharset());
        cgl.add(cg);
        cg = new ConfigGeneral();
        cg.setSystype("ALERT");
        cg.setSubid("SERVER");
        cg.setParam1(asf.getName());
        cg.setParam2("SUBJECT");
        cg.setValue(asf.getSubject());
        cgl.add(cg);
        
        ret.setParameters(cgl);
        
        return ret;
    }
    
    /**
     * Returns "" when the form passes, otherwise the text for the first failed check, in this
     * order: name, host, port, user, then duplicate name. "NEW" is refused as a server name just
     * like an empty one.
     */
    public String checkServerMailForm(AlertServerMailEditForm asmf, String action) {
        if (error) return TextUtil.text("FATAL_ERROR");
        
        if (asmf==null) return TextUtil.text("FATAL_ERROR");
        if (action==null) return TextUtil.text("FATAL_ERROR");
        
        if (asmf.getName()==null) return TextUtil.text("ALERTSERVEREDITERR_NONAME");
        if (asmf.getName().equals("")) return TextUtil.text("ALERTSERVEREDITERR_NONAME");
        if (asmf.getName().equals("NEW")) return TextUtil.text("ALERTSERVEREDITERR_NONAME");
        
        if (asmf.getHostname()==null) return TextUtil.text("ALERTSERVEREDITERR_NOHOST");
        if (asmf.getHostname().equals("")) return TextUtil.text("ALERTSERVEREDITERR_NOHOST");

        // Catches both a negative port and the 0 left by a failed parse.
        if (asmf.getPort()<=0) return TextUtil.text("ALERTSERVEREDITERR_NOPORT");

        if (asmf.getUser()==null) return TextUtil.text("ALERTSERVEREDITERR_NOUSER");
        if (asmf.getUser().equals("")) return TextUtil.text("ALERTSERVEREDITERR_NOUSER");
        
        // The duplicate lookup runs only for action "new"; any other action skips it, so editing
        // an existing server does not collide with itself.
        if (action.equals("new")) {
            EntityRepo er = ident.eru.getErForAlerting(Constants2.DBDEFAULTCONNECT);
            ArrayList<AlertServer> asl = er.readAlertServerBy("name", asmf.getName());
            if (asl!=null&&asl.size()>0) {
                er.destroy();
                return TextUtil.text("ALERTSERVEREDITERR_DUPL");
            }
            er.destroy();
        }
        
        return "";
    }
    
    /**
     * Same pattern as checkServerMailForm for a target: a real name, not "NEW", and no existing
     * target with that name when action is "new".
     */
    public String checkTargetForm(AlertTarget at, String action) {
        if (error) return TextUtil.text("FATAL_ERROR");
        
        if (at==null) return TextUtil.text("FATAL_ERROR");
        if (action==null) return TextUtil.text("FATAL_ERROR");
        
        if (at.getName()==null) return TextUtil.text("ALERTTARGETEDITERR_NONAME");
        if (at.getName().equals("")) return TextUtil.text("ALERTTARGETEDITERR_NONAME");
        if (at.getName().equals("NEW")) return TextUtil.text("ALERTTARGETEDITERR_NONAME");

        if (action.equals("new")) {
            EntityRepo er = ident.eru.getErForAlerting(Constants2.DBDEFAULTCONNECT);
            ArrayList<AlertTarget> atl = er.readAlertTargetBy("name", at.getName());
            if (atl!=null&&atl.size()>0) {
                er.destroy();
                return TextUtil.text("ALERTTARGETEDITERR_DUPL");
            }
            er.destroy();
        }
        
        return "";
    }
    
    /**
     * Checks name, item name, value and type in that order, then the referenced target for TARGET
     * items, then a duplicate name and item name pair for new items.
     */
    public String checkTgtItemForm(AlertTgtItem ati, String action) {
        if (error) return TextUtil.text("FATAL_ERROR");
        
        if (ati==null) return TextUtil.text("FATAL_ERROR");
        if (action==null) return TextUtil.text("FATAL_ERROR");
        
        if (ati.getName()==null) return TextUtil.text("ALERTTGTITEMEDITERR_NONAME");
        if (ati.getName().equals("")) return TextUtil.text("ALERTTGTITEMEDITERR_NONAME");
        if (ati.getName().equals("NEW")) return TextUtil.text("ALERTTGTITEMEDITERR_NONAME");

        if (ati.getItemname()==null) return TextUtil.text("ALERTTGTITEMEDITERR_NOITEMNAME");
        if (ati.getItemname().equals("")) return TextUtil.text("ALERTTGTITEMEDITERR_NOITEMNAME");
        if (ati.getItemname().equals("NEW")) return TextUtil.text("ALERTTGTITEMEDITERR_NOITEMNAME");

        if (ati.getValue()==null) return TextUtil.text("ALERTTGTITEMEDITERR_NOITEMVALUE");
        if (ati.getValue().equals("")) return TextUtil.text("ALERTTGTITEMEDITERR_NOITEMVALUE");

        if (ati.getAitype()==null) return TextUtil.text("ALERTTGTITEMEDITERR_NOITEMTYPE");
        if (ati.getAitype().equals("")) return TextUtil.text("ALERTTGTITEMEDITERR_NOITEMTYPE");

        // For a TARGET item the value must name an existing target; for example, type TARGET with
        // value "ops" fails unless a target named "ops" is stored.
        if (ati.getAitype().equals("TARGET")) {
            EntityRepo er = ident.eru.getErForAlerting(Constants2.DBDEFAULTCONNECT);
            ArrayList<AlertTarget> atl = er.readAlertTargetBy("name", ati.getValue());
            if (atl==null||atl.size()==0) {
                er.destroy();
                return TextUtil.text("ALERTTGTITEMEDITERR_NOITEMTARGET");
            }
            er.destroy();
        }

        // Duplicates are keyed on the pair of target name and item name, the same pair
        // deleteTgtItem and getTgtitem use.
        if (action.equals("new")) {
            EntityRepo er = ident.eru.getErForAlerting(Constants2.DBDEFAULTCONNECT);
            ArrayList<AlertTgtItem> atil = er.readAlertTgtItemBy("name", ati.getName(), "itemname", ati.getItemname());
            if (atil!=null&&atil.size()>0) {
                er.destroy();
                return TextUtil.text("ALERTTGTITEMEDITERR_DUPL");
            }
            er.destroy();
        }
        
        return "";
    }

    /**
     * Does no validation of its own, so name and field checks happen only where the caller runs
     * checkServerMailForm first.
     */
    public String saveServer(AlertServerComplete asc, String action, WebId webid) {
        if (error) return TextUtil.text("FATAL_ERROR");
        
        if (ident.imu==null) return TextUtil.text("FATAL_ERROR");
        
        if (asc==null||asc.getHeader()==null) return TextUtil.text("FATAL_ERROR");
        
        logg.alert("start");
        EntityRepo er = ident.eru.getErForAlertingSave(Constants2.DBDEFAULTCONNECT);
        er.save(asc.getHeader(), true);
        er.createAuditLog("UPDATE", webid.getUsername(), asc.getHeader());
        
        // All stored parameter rows for the name are marked deleted before the incoming rows are
        // saved, so the set is replaced rather than merged, and a key absent from asc stays
        // deleted.
        ArrayList<ConfigGeneral> confl = ident.configRepo.getGeneralParameters("ALERT", "SERVER", asc.getHeader().getName());
        if (confl!=null&&confl.size()>0) {
            for (ConfigGeneral cg: confl) {
                cg.setDeleted(true);
                er.save(cg, true);
                er.createAuditLog("DELETE", webid.getUsername(), cg);
            }
        }
        
        if (asc.getParameters()!=null&&asc.getParameters().size()>0) {
            for (ConfigGeneral cg: asc.getParameters()) {
                er.save(cg, true);
                er.createAuditLog("UPDATE", webid.getUsername(), cg);
            }
        }
        
        // Both flags are set because this save changes the alert header and the general
        // configuration rows.
        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("RELOADCONFIG");
        msg.addparam("CONFIGCHANGEGENERAL", "");
        msg.addparam("CONFIGCHANGEALERT", "");
        ident.imu.send("ALL","",msg, false);
        ident.reloadConfig(msg);
        er.destroy();
        // After the repo is released, alertFramework, when present, is told with ALERTSERVERCHANGE
        // that a server changed.
        if (ident.alertFramework!=null) {
            ident.alertFramework.sendInfo("ALERTSERVERCHANGE");
        }
        return "";
    }
    
    /**
     * Saves and audits the single target row, releases the repo and then broadcasts and reloads
     * the alert configuration.
     */
    public String saveTarget(AlertTarget at, String action, WebId webid) {
        if (error) return TextUtil.text("FATAL_ERROR");
        
        if (ident.imu==null) return TextUtil.text("FATAL_ERROR");
        if (at==null) return TextUtil.text("FATAL_ERROR");
        
        logg.alert("start");
        EntityRepo er = ident.eru.getErForAlertingSave(Constants2.DBDEFAULTCONNECT);
        er.save(at, true);
        er.createAuditLog("UPDATE", webid.getUsername(), at);
        er.destroy();
        
        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("RELOADCONFIG");
        msg.addparam("CONFIGCHANGEALERT", "");
        ident.imu.send("ALL","",msg, false);
        ident.reloadConfig(msg);
        
        return "";
    }
    
    /**
     * Saves and audits one item and broadcasts the same reload message as saveTarget; here the
     * repo is released only after the reload.
     */
    public String saveTgtItem(AlertTgtItem ati, String action,
            WebId webid) {
        if (error) return TextUtil.text("FATAL_ERROR");
        
        if (ident.imu==null) return TextUtil.text("FATAL_ERROR");
        if (ati==null) return TextUtil.text("FATAL_ERROR");
        
        logg.alert("start");
        EntityRepo er = ident.eru.getErForAlertingSave(Constants2.DBDEFAULTCONNECT);
        er.save(ati, true);
        er.createAuditLog("UPDATE", webid.getUsername(), ati);
        
        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("RELOADCONFIG");
        msg.addparam("CONFIGCHANGEALERT", "");
        ident.imu.send("ALL","",msg, false);
        ident.reloadConfig(msg);
        
        er.destroy();
        return "";
    }

    
    /**
     * Fixed choices for the mail charset field; key and label are equal, and the TreeMap keeps the
     * keys in sorted order.
     */
    public TreeMap<String,String> listOfCharsets() {
        TreeMap<String,String> ret = new TreeMap<>();
        if (error) return ret;
        
        ret.put("UTF-8","UTF-8");
        ret.put("UTF-16","UTF-16");
        return ret;
    }

    /**
     * The item type choices; TARGET is the type checkTgtItemForm checks against stored targets.
     */
    public TreeMap<String,String> listOfItemTypes() {
        TreeMap<String,String> ret = new TreeMap<>();
        if (error) return ret;
        
        ret.put("MAIL","MAIL");
        ret.put("TARGET","TARGET");
        return ret;
    }

    /**
     * Maps each target name to a label of name, a space and the description, for example "ops" and
     * "Operations" give "ops Operations". A name read twice keeps only the later label, and a null
     * read gives an empty map.
     */
    public TreeMap<String,String> listOfTargets() {
        TreeMap<String,String> ret = new TreeMap<>();
        if (error) return ret;
        
        EntityRepo er = ident.eru.getErForAlerting(Constants2.DBDEFAULTCONNECT);
        ArrayList<AlertTarget> atl = er.readAlertTargetBy("", "");
        if (atl==null) {
            er.destroy();
            return ret;
        }
        for (AlertTarget at:atl) {
            ret.put(at.getName(),at.getName() + " " + at.getDescription());
        }
        er.destroy();
        return ret;
    }

    /**
     * Hands alertFramework.add an INFO alert from this class and method, carrying this system's id
     * and name and the ALERTTEST marker.
     */
    public void sendTestMessage() {
        ident.alertFramework.add("INFO",
                ident.getSysId(),
                "AlertUtil", "sendTestMessage", 
                "BUSINESS", "Server test", "Server connection successfully tested",
                "SYSTEM", ident.getSysName(),
                "ALERTTEST");
    }
    
}
