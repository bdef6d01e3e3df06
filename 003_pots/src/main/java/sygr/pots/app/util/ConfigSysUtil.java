/*
 * Builds the data behind the system configuration screens and applies the changes made on them.
 * fillConfigSysList gathers this system, then catchers, store types with their stores, and
 * reporters, using fillConfigSysListLine to fill each entry's fields and allowed actions. The
 * dropdown helpers, fillBif and fillSysEdit read configuration records through ident.configRepo to
 * fill forms. saveSystem and deleteSystem write through an EntityRepo taken from ident.eru, write
 * audit log entries, then broadcast a RELOADCONFIG message via ident.imu and reload configuration
 * locally. The error flag set by the constructor makes every method except dropdownSysTypes return
 * an empty or error result at once.
 */
package sygr.pots.app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import javax.servlet.http.HttpSession;

import sygr.pots.app.model.config.ConfigCatcherDbLink;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigStoreTypeDbLink;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.config.MsgConv;
import sygr.pots.app.model.form.ConfigSysEdit;
import sygr.pots.app.model.form.ConfigSysList;
import sygr.pots.app.model.form.ConfigSysListLine;
import sygr.pots.app.model.form.ConfigSysListStoreType;
import sygr.pots.app.model.form.SetupBasicInputForm;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.ConfigRepo;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.Uuid;
import sygr.pots.extensions.WebId;

/**
 * Each instance is bound to one Ident, which supplies the configuration repository, the entity
 * repository source, the message sender, the registration data and the logger.
 */
public class ConfigSysUtil {

    /**
     * Every method reads its repositories and messaging from this object, so it must be non-null
     * for anything beyond the early returns.
     */
    Ident ident = null;
    LogUtil logg = null;
    /**
     * Set only in the constructor, when the identity is null; methods check it first so that they
     * never dereference a null ident.
     */
    boolean error = false;

    public ConfigSysUtil(Ident identity) {
        ident = identity;
        if (ident == null) {
            error = true;
            return;
        }
        // Reuses the identity's logger when it has one, otherwise creates a new one for this
        // identity.
        logg = ident.logg == null ? new LogUtil(ident) : ident.logg;
    }

    /**
     * Result order is fixed: this system first, then catchers, store types and reporters, each
     * group sorted after it is filled; an error or a missing configRepo yields an empty list.
     */
    public ConfigSysList fillConfigSysList() {
        // fill a list of all staff needed to manage the systems

        ConfigSysList ret = new ConfigSysList();
        if (error) {
            return ret;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        if (ident.configRepo == null) {
            return ret;
        }

        // start with this system itself

        ret.setThissystem(fillConfigSysListLine(ident.getSysType(), ident.getSysId()));

        // A BUNCH system is shown alone: its catcher, store type and reporter groups are never
        // filled.
        if (ident.getSysType().equals("BUNCH")) {
            return ret;
        }

        // now look for catchers

        ArrayList<ConfigSystems> catchers = ident.configRepo.getCatchers(true, 0);
        for (ConfigSystems catcher : catchers) {
            ret.addCatcher(fillConfigSysListLine(catcher.getSystype(), catcher.getSysid()));
        }
        ret.sortCatchers();

        // now look for stores by store type

        ArrayList<ConfigStoreTypes> storetypes = ident.configRepo.getStoreTypes(0);
        for (ConfigStoreTypes storetype : storetypes) {
            // Each store type entry carries its own header line plus one line per store, built by
            // fillConfigSysListStoreType.
            ret.addStoretype(fillConfigSysListStoreType(storetype.getStoretype()));
        }
        ret.sortStoretypes();

        // and locate the reporters

        ArrayList<ConfigSystems> reporters = ident.configRepo.getReporters(true, 0);
        for (ConfigSystems reporter : reporters) {
            ret.addReporter(fillConfigSysListLine(reporter.getSystype(), reporter.getSysid()));
        }
        ret.sortReporters();

        return ret;
    }

    /**
     * Flags here are only ever set to true, never reset, so whatever ConfigSysListLine starts with
     * stays for any action not allowed below.
     */
    private ConfigSysListLine fillConfigSysListLine(String systype, String sysid) {
        // give essentially all information for this system / store type

        ConfigSysListLine ret = new ConfigSysListLine();
        if (error) {
            return ret;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        if (ident.configRepo == null) {
            return ret;
        }

        if (systype == null || sysid == null) {
            return ret;
        }

        // Set before any lookup, so an id with no matching record still gives an editable line,
        // just with no record fields copied.
        ret.setCanedit(true);

        // Five system types read a ConfigSystems record, STORETYPE reads a store type record
        // instead, and any other type returns a line with only canedit set.
        if (systype.equals("REGIO") || systype.equals("BUNCH") || systype.equals("STORE") || systype.equals("CATCHER")
                || systype.equals("REPORTER")) {

            ConfigSystems sy = ident.configRepo.getSystemRecord(sysid, 0);
            if (sy != null) {
                ret.setSysid(sy.getSysid());
                ret.setSysname(sy.getSysname());
                ret.setDescription(sy.getDescription());
                ret.setSysstatus(sy.getSysstatus());
                ret.setStoretype(sy.getStoretype());

                // Pause and resume exist only for BUNCH and CATCHER; ACTIVE allows pause, PAUSED
                // allows resume, and any other status, such as INACTIVE, allows neither.
                if (systype.equals("BUNCH") || systype.equals("CATCHER")) {
                    if (sy.getSysstatus().equals("ACTIVE") == true) {
                        ret.setCanpause(true);
                    }
                    if (sy.getSysstatus().equals("PAUSED") == true) {
                        ret.setCanresume(true);
                    }
                }
                // REGIO and BUNCH never get candelete, so the list offers no delete for them;
                // CATCHER, STORE and REPORTER always do once their record is found.
                if (systype.equals("REGIO") || systype.equals("BUNCH")) {
                    // internal systems cannot be deleted
                } else {
                    ret.setCandelete(true);
                }

            }

        }

        // For this type sysid holds the store type key, not a system id.
        if (systype.equals("STORETYPE")) {

            ConfigStoreTypes st = ident.configRepo.getStoreTypeRecord(sysid, 0);
            if (st != null) {
                ret.setStoretype(st.getStoretype());
                ret.setDescription(st.getDescription());
                ret.setSysstatus(ident.configRepo.getStoreTypeStatus(sysid, 0));

                // For example, a store type with two active stores stays undeletable until the
                // count drops to zero.
                if (ident.configRepo.countStoresForStoreType(sysid, true,
                        0) == 0) { // check if there are no active stores attached to this store type
                    ret.setCandelete(true);
                }
            }

        }

        return ret;
    }

    /**
     * Builds one store type group: a STORETYPE header line, then a STORE line per store returned
     * for that type, sorted.
     */
    private ConfigSysListStoreType fillConfigSysListStoreType(String storetype) {
        // fill list of stores for a single store type

        ConfigSysListStoreType ret = new ConfigSysListStoreType();
        if (error) {
            return ret;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        if (ident.configRepo == null) {
            return ret;
        }

        if (storetype == null) {
            return ret;
        }

        ret.setStoretype(fillConfigSysListLine("STORETYPE", storetype));

        ArrayList<ConfigSystems> stores = ident.configRepo.getStoresForStoreType(storetype, true);
        // A null store list is tolerated; the group then has only its header, and sorting still
        // runs.
        if (stores != null) {
            for (ConfigSystems store : stores) {
                ret.addStore(fillConfigSysListLine("STORE", store.getSysid()));
            }
        }
        ret.sortStores();

        return ret;
    }

    /**
     * Needs no ident and skips the error check; keys are the type codes that saveSystem and
     * fillConfigSysListLine compare against, values are translated labels, and HashMap gives no
     * fixed order.
     */
    public HashMap<String, String> dropdownSysTypes() {
        // get list of valid system types for dropdown

        HashMap<String, String> ret = new HashMap<>();

        // internal system types cannot be added here
        ret.put("CATCHER", TextUtil.text("CATCHER"));
        ret.put("STORETYPE", TextUtil.text("STORETYPE"));
        ret.put("STORE", TextUtil.text("STORE"));
        ret.put("REPORTER", TextUtil.text("REPORTER"));

        return ret;
    }

    /**
     * TreeMap keeps the keys sorted; a store type appears only if at least one of its database
     * links points to an ACTIVE database.
     */
    public TreeMap<String, String> dropdownStoreTypes() {
        // get list of valid store types for dropdown (store types that have at least one active database)

        TreeMap<String, String> ret = new TreeMap<>();
        if (error) {
            return ret;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        if (ident.configRepo == null) {
            return ret;
        }

        ArrayList<ConfigStoreTypes> sts = ident.configRepo.getStoreTypes(0);
        if (sts == null || sts.size() == 0) {
            return ret;
        }

        boolean ok;
        for (ConfigStoreTypes st : sts) {
            // Reset per store type; one active linked database is enough, and later links cannot
            // clear it.
            ok = false;
            ArrayList<ConfigStoreTypeDbLink> dbls = ident.configRepo.getDbLinksForStoreType(st.getStoretype(), 0);
            if (dbls != null) {
                for (ConfigStoreTypeDbLink dbl : dbls) {
                    ConfigDatabases db = ident.configRepo.dbRecord(dbl.getDbid(), 0);
                    if (db != null && db.getDbstatus().equals("ACTIVE")) {
                        ok = true;
                    }
                }
            }
            if (ok == true) {
                // Label is the key followed by the description, e.g. key S1 with description Main
                // gives "S1 Main".
                ret.put(st.getStoretype(), st.getStoretype() + " " + st.getDescription());
            }
        }

        // The NONE placeholder keeps the dropdown non-empty; saveSystem rejects a new STORE whose
        // storetype is still NONE.
        if (ret.size() == 0) {
            ret.put("NONE", "NONE");
        }

        return ret;
    }

    /**
     * Keys are database ids, labels join id, type and description with spaces; entries come out
     * sorted by id.
     */
    public TreeMap<String, String> dropdownActiveDbs() {
        // get list of valid external databases for a dropdown

        TreeMap<String, String> ret = new TreeMap<>();
        if (error) {
            return ret;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        if (ident.configRepo == null) {
            return ret;
        }

        ConfigRepo configRepo = ident.configRepo;
        // 96 selects the active databases
        ArrayList<ConfigDatabases> cdbs = configRepo.dbList(96, "", "", 0);
        if (cdbs != null) {
            for (ConfigDatabases cdb : cdbs) {
                ret.put(cdb.getDbid(), cdb.getDbid() + " " + cdb.getDbtype() + " " + cdb.getDescription());
            }
        }

        // The NONE placeholder keeps the dropdown non-empty; saveSystem rejects a new CATCHER
        // whose dbid is still NONE.
        if (ret.size() == 0) {
            ret.put("NONE", "NONE");
        }

        return ret;
    }

    /**
     * Returns "" on success or a translated error text; "edit" updates existing records, any other
     * decision adds a new store type or system.
     */
    public String saveSystem(String decision, ConfigSysEdit sysedit, HttpSession session, WebId webid) {
        // save a system record and the parameters for it
        // returns "" to indicate success

        // decision: edit to just save record, otherwise add it with a fresh systemid

        if (error) {
            return TextUtil.text("FATAL_ERROR");
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        if (ident.configRepo == null || ident.eru == null) {
            return TextUtil.text("FATAL_ERROR");
        }
        if (decision == null || sysedit == null || session == null) {
            return TextUtil.text("FATAL_ERROR");
        }

        logg.config("Saving " + sysedit.getSysname() + " (" + decision + ")");

        // One message collects a parameter for every kind of table touched, and is sent once at
        // the end of each successful path.
        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("RELOADCONFIG");
        // Every return after this point calls er.destroy() first; a new exit path must do the
        // same.
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);


        if (decision.equals("edit")) {

            // Only the description of a store type can be edited; the message is sent and config
            // reloaded even when no record is found.
            if (sysedit.getSystype().equals("STORETYPE")) {
                ConfigStoreTypes st = ident.configRepo.getStoreTypeRecord(sysedit.getStoretype(), 0);
                if (st != null) {
                    st.setDescription(sysedit.getDescription());
                    er.save(st, true);
                    er.createAuditLog("UPDATE", webid.getUsername(), st);
                }
                msg.addparam("CONFIGCHANGESTORETYPE", "");
                logg.config("Local reloadConfig with CONFIGCHANGESTORETYPE");
                // Broadcast to all systems first, then the local configuration is reloaded with
                // the same message.
                ident.imu.send("ALL", "", msg, false);
                ident.reloadConfig(msg);
                er.destroy();
                return "";
            }

            // Set when either the URL or the app name differs; only then is the parameter record
            // saved and CONFIGCHANGESYSPARAM added.
            boolean urlchanged = false;

            ConfigSystems cs = ident.configRepo.getSystemRecord(sysedit.getSysid());
            if (cs != null) {
                cs.setSysname(sysedit.getSysname());
                cs.setDescription(sysedit.getDescription());
                er.save(cs, true);
                er.createAuditLog("UPDATE", webid.getUsername(), cs);
            }
            ConfigSysParams cp = ident.configRepo.getSystemParamRecord(sysedit.getSysid());
            if (cp != null) {
                // The domain check runs only when registration data exists; on failure the name
                // and description saved above stay saved and no reload message is sent.
                if (cp.getUrl().equals(sysedit.getUrl()) == false) {
                    // changed url
                    if (ident.reg != null) {
                        String host = MasterDataAtUtil.getHostFromUrl(sysedit.getUrl());
                        if (MasterDataAtUtil.checkDomain(host, ident.reg.domain) == false) {
                            er.destroy();
                            return TextUtil.text("INVALIDDOMAIN");
                        }
                    }
                    cp.setUrl(sysedit.getUrl());
                    urlchanged = true;
                }
                if (cp.getAppname().equals(sysedit.getAppname()) == false) {
                    cp.setAppname(sysedit.getAppname());
                    urlchanged = true;
                }

                if (urlchanged == true) {
                    msg.addparam("CONFIGCHANGESYSPARAM", "");
                    er.save(cp, true);
                    er.createAuditLog("UPDATE", webid.getUsername(), cp);
                }
            }
            // Added whether or not a system record was found, so a reload is always requested
            // after an edit.
            msg.addparam("CONFIGCHANGESYSTEM", "");
            logg.config("Local reloadConfig with CONFIGCHANGESYSTEM");
            ident.imu.send("ALL", "", msg, false);
            ident.reloadConfig(msg);
            er.destroy();
            return "";

        } // edit

        // decision = new

        if (Otr.valid(sysedit.getSysname()) == false) {
            er.destroy();
            return TextUtil.text("INVALIDCHAR");
        }

        if (sysedit.getSystype().equals("STORETYPE")) {

            // new storetype

            if (ident.reg != null) {
                // A trial registration allows a single store type: with one already present,
                // adding another returns TRIALEXCST.
                if (ident.reg.trialversion == true) { // trial version
                    if (ident.configRepo.countStoreTypes() > 0) {
                        er.destroy();
                        return TextUtil.text("TRIALEXCST");
                    }
                }
            }

            ConfigStoreTypes st;
            ConfigStoreTypeDbLink stdbl;

            st = new ConfigStoreTypes();
            stdbl = new ConfigStoreTypeDbLink();

            // The key of the new store type is the storetype field when the name is empty,
            // otherwise the name itself.
            if (sysedit.getSysname().equals("")) {
                // using the storetype field as the name

                if (sysedit.getStoretype().equals("") == false) {

                    // A returned record counts as existing only when its storetype key is
                    // non-empty.
                    if (ident.configRepo.getStoreTypeRecord(sysedit.getStoretype(), 0) != null) {
                        if (ident.configRepo.getStoreTypeRecord(sysedit.getStoretype(), 0).getStoretype().equals(""
                        ) == false) {
                            er.destroy();
                            return TextUtil.text("CONFIGSYSERR_STEXISTS");
                        }
                    }

                    st.setStoretype(sysedit.getStoretype());
                    st.setDescription(sysedit.getDescription());
                    er.save(st, true);
                    er.createAuditLog("UPDATE", webid.getUsername(), st);
                    msg.addparam("CONFIGCHANGESTORETYPE", "");
                    // A database link is written only when a dbid was given; the message then also
                    // asks to reload store type links.
                    if (sysedit.getDbid().equals("") == false) {
                        stdbl.setStoretype(sysedit.getStoretype());
                        stdbl.setDbid(sysedit.getDbid());
                        er.save(stdbl, true);
                        er.createAuditLog("UPDATE", webid.getUsername(), stdbl);
                        msg.addparam("CONFIGCHANGESTORETYPEDBLINK", "");
                    }
                    logg.config("Local reloadConfig with CONFIGCHANGESTORETYPE");
                    ident.imu.send("ALL", "", msg, false);
                    ident.reloadConfig(msg);
                } else {
                    er.destroy();
                    return TextUtil.text("CONFIGSYSERR_STNODATA");
                }
            } else {

                // Same existence rule as above, applied to the name used as the key.
                if (ident.configRepo.getStoreTypeRecord(sysedit.getSysname(), 0) != null) {
                    if (ident.configRepo.getStoreTypeRecord(sysedit.getSysname(), 0).getStoretype().equals(""
                    ) == false) {
                        er.destroy();
                        return TextUtil.text("CONFIGSYSERR_STEXISTS");
                    }
                }

                st.setStoretype(sysedit.getSysname());
                st.setDescription(sysedit.getDescription());
                er.save(st, true);
                er.createAuditLog("UPDATE", webid.getUsername(), st);
                msg.addparam("CONFIGCHANGESTORETYPE", "");
                if (sysedit.getDbid().equals("") == false) {
                    stdbl.setStoretype(sysedit.getSysname());
                    stdbl.setDbid(sysedit.getDbid());
                    er.save(stdbl, true);
                    er.createAuditLog("UPDATE", webid.getUsername(), stdbl);
                    msg.addparam("CONFIGCHANGESTORETYPEDBLINK", "");
                }
                logg.config("Local reloadConfig with CONFIGCHANGESTORETYPE");
                ident.imu.send("ALL", "", msg, false);
                ident.reloadConfig(msg);
            }
            er.destroy();
            return "";

        }

        // add system (not store type)

        if (ident.reg != null) {
            // The system limit applies only to non-trial registrations; e.g. with maxservers 3 and
            // three CONFIGSYSTEMS records, adding a fourth returns EXCSERVER.
            if (ident.reg.trialversion == false) {
                // check number of systems allowed
                int current = er.count("CONFIGSYSTEMS");
                logg.config("Current number of systems: " + current);
                logg.config("Maximum according to registration: " + ident.reg.maxservers);
                if (current >= ident.reg.maxservers) {
                    er.destroy();
                    return TextUtil.text("EXCSERVER");
                }
            }
        }

        // NONE comes from dropdownActiveDbs when no active database exists.
        if (sysedit.getSystype().equals("CATCHER") && sysedit.getDbid().equals("NONE")) {
            er.destroy();
            return TextUtil.text("CONFIGSYSERR_CANODB");
        }

        // NONE comes from dropdownStoreTypes when no store type has an active database.
        if (sysedit.getSystype().equals("STORE") && sysedit.getStoretype().equals("NONE")) {
            er.destroy();
            return TextUtil.text("CONFIGSYSERR_STNOST");
        }

        if (sysedit.getSysname().equals("")) {
            er.destroy();
            return TextUtil.text("CONFIGSYSERR_NONAME");
        }
        // Any existing system with the same name, whatever its type, blocks the add.
        ArrayList<ConfigSystems> csl = er.readConfigSystemsBy("sysname", sysedit.getSysname());
        if (csl != null && csl.isEmpty() == false) {
            er.destroy();
            return TextUtil.text("CONFIGSYSERR_DUPNAME");
        }

        // A fresh id replaces whatever sysid the form carried.
        sysedit.setSysid(Uuid.getUuid());

        try {
            // Kept in the session so that fillBif can find the new id when called with an empty
            // sysid; a failure here only loses that hint.
            session.setAttribute("sysid", sysedit.getSysid());
        } catch (Exception ex) {
            // do not store it
        }

        ConfigSystems cs = new ConfigSystems();

        cs.setSysid(sysedit.getSysid());
        cs.setSystype(sysedit.getSystype());
        cs.setSysname(sysedit.getSysname());
        cs.setDescription(sysedit.getDescription());
        // storetype DEFAULT unless a store
        if (sysedit.getSystype().equals("STORE")) {
            cs.setStoretype(sysedit.getStoretype());
        } else {
            cs.setStoretype("DEFAULT");
        }
        // New systems start INACTIVE, so the list offers neither pause nor resume for them until
        // the status changes.
        cs.setSysstatus("INACTIVE");
        er.save(cs, true);
        msg.addparam("CONFIGCHANGESYSTEM", "");

        // The parameter record is created with single-space placeholders, which fillSysEdit later
        // returns as the current URL and app name.
        ConfigSysParams cp = new ConfigSysParams();
        cp.setSysid(sysedit.getSysid());
        cp.setUrl(" ");
        cp.setAppname(" ");
        cp.setRestuser(" ");
        cp.setRestpassword(" ");
        cp.setAdminpassword(" ");
        er.save(cp, true);
        er.createAuditLog("UPDATE", webid.getUsername(), cp);
        msg.addparam("CONFIGCHANGESYSPARAM", "");
        // Only a catcher gets a database link, using the dbid chosen on the form.
        if (sysedit.getSystype().equals("CATCHER")) {
            ConfigCatcherDbLink dbl = new ConfigCatcherDbLink();
            dbl.setSysid(sysedit.getSysid());
            dbl.setDbid(sysedit.getDbid());
            er.save(dbl, true);
            er.createAuditLog("UPDATE", webid.getUsername(), dbl);
            msg.addparam("CONFIGCHANGECATCHERDBLINK", "");
        }

        logg.config("Local reloadConfig with several parameters");
        ident.imu.send("ALL", "", msg, false);
        ident.reloadConfig(msg);
        er.destroy();
        return "";

    }

    /**
     * A non-empty sysid argument wins; otherwise the id saved in the session by saveSystem is
     * used, and if none is there the marker CONFIGSYSERR_NOSYSID is put in the sysid field.
     */
    public SetupBasicInputForm fillBif(String sysid, HttpSession session) {
        // when adding a new system, get the sysid, the main database params and their values

        SetupBasicInputForm bif = new SetupBasicInputForm();
        if (error) {
            return bif;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        if (sysid == null || session == null) {
            return bif;
        }
        if (ident.configRepo == null) {
            return bif;
        }

        if (sysid.equals("") == false) {
            bif.setSysid(sysid);
        } else {

            try {
                String sid = (String) session.getAttribute("sysid");
                if (sid == null) {
                    bif.setSysid("CONFIGSYSERR_NOSYSID");
                } else {
                    bif.setSysid(sid);
                }
            } catch (Exception ex) {
                // do not store it
            }
        }

        // Copies the central database's parameters into the form by name; parameter names not
        // listed in the switch are ignored.
        ConfigDatabases cdb = ident.configRepo.dbRecordCentral(0);
        if (cdb != null) {
            bif.setDbtype(cdb.getDbtype());
            ArrayList<ConfigDbParams> dbpl = ident.configRepo.dbParams(cdb.getDbid(), 0);
            if (dbpl != null) {
                for (ConfigDbParams dbp : dbpl) {
                    switch (dbp.getParam()) {
                        case "DRIVER": {
                            bif.setDbdriver(dbp.getValue());
                        }
                        break;
                        case "CONNSTR": {
                            bif.setDbconnstr(dbp.getValue());
                        }
                        break;
                        case "SCHEMA": {
                            bif.setDbschema(dbp.getValue());
                        }
                        break;
                        case "PREFIX": {
                            bif.setDbprefix(dbp.getValue());
                        }
                        break;
                        case "SERVER": {
                            bif.setDbserver(dbp.getValue());
                        }
                        break;
                        case "USER": {
                            bif.setDbuser(dbp.getValue());
                        }
                        break;
                        case "PASSWORD": {
                            // fall back to the stored value if it cannot be read
                            String h = MasterDataPluginUtil.readVal(dbp.getValue());
                            if (h.equals("DDDD_ERROR") == true) {
                                h = dbp.getValue();
                            }
                            bif.setDbpassword(h);
                        }
                        break;
                    }
                }
            }
        }

        return bif;
    }

    /**
     * For STORETYPE the id is the store type key and only the description is loaded; for systems
     * the name, description, store type, URL and app name are loaded when their records exist.
     */
    public ConfigSysEdit fillSysEdit(String systype, String systemid) {
        // fill the fields for the edit system screen. Use nulls for an empty add system screen
        // for storetype: get the record itself

        ConfigSysEdit ret = new ConfigSysEdit();
        if (error) {
            return ret;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }

        if (systype == null || systemid == null) {
            return ret;
        }
        if (ident.configRepo == null) {
            return ret;
        }

        ret.setSystype(systype);
        // Passing an empty id leaves lookups to find nothing, giving an add screen with only type
        // and id set.
        ret.setSysid(systemid); // will be blank when adding a system / storetype

        if (systype.equals("STORETYPE")) {
            ret.setStoretype(systemid);
            ConfigStoreTypes cst = ident.configRepo.getStoreTypeRecord(systemid, 0);
            if (cst != null) {
                ret.setDescription(cst.getDescription());
            }
            return ret;
        }

        ConfigSystems cs = ident.configRepo.getSystemRecord(systemid);
        if (cs != null) {
            ret.setSysname(cs.getSysname());
            ret.setDescription(cs.getDescription());
            ret.setStoretype(cs.getStoretype());
        }

        ConfigSysParams cp = ident.configRepo.getSystemParamRecord(systemid);
        if (cp != null) {
            ret.setUrl(cp.getUrl());
            ret.setAppname(cp.getAppname());
        }

        return ret;
    }

    /**
     * Deletion is by setting the deleted flag and saving; systype must be "STORETYPE" or "SYSTEM",
     * any other value deletes nothing but still sends the reload message.
     */
    public void deleteSystem(String systype, String systemid, WebId webid) {
        // delete a single system or storetype

        if (error) {
            return;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        if (systype == null || systemid == null) {
            return;
        }
        if (ident.configRepo == null || ident.eru == null) {
            return;
        }

        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("RELOADCONFIG");
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        logg.config("ConfigSysUtil.deleteSystem: " + systype + ", " + systemid);

        if (systype.equals("STORETYPE")) {

            // Built fresh rather than read, so the saved object carries only the key and the
            // deleted flag.
            ConfigStoreTypes st = new ConfigStoreTypes();
            st.setStoretype(systemid);
            st.setDeleted(true);
            er.save(st, true);
            er.createAuditLog("DELETE", webid.getUsername(), st);
            msg.addparam("CONFIGCHANGESTORETYPE", "");

            ArrayList<ConfigStoreTypeDbLink> sdl = er.readConfigStoreTypeDbLinkBy("storetype", systemid);
            if (sdl != null && sdl.size() > 0) {
                for (ConfigStoreTypeDbLink sd : sdl) {
                    sd.setDeleted(true);
                    er.save(sd, true);
                    er.createAuditLog("DELETE", webid.getUsername(), sd);
                }
                msg.addparam("CONFIGCHANGESTORETYPEDBLINK", "");
            }

            // Links are read by store type and each is checked again against systemid before being
            // flagged.
            ArrayList<PotTypeStoreTypeLink> psl = er.readPotTypeStoreTypeLinkBy("storetype", systemid, null, null);
            if (psl != null && psl.size() > 0) {
                for (PotTypeStoreTypeLink ps : psl) {
                    if (ps.getStoretype().equals(systemid) == true) {
                        ps.setDeleted(true);
                        er.save(ps, true);
                        er.createAuditLog("DELETE", webid.getUsername(), ps);
                    }
                    msg.addparam("CONFIGCHANGEPTSTLINK", "");
                }
            }

        }

        // Only CATCHER, STORE and REPORTER systems are deleted; REGIO and BUNCH ids fall through
        // untouched, matching the candelete flag in the list.
        if (systype.equals("SYSTEM")) {

            ConfigSystems cs = ident.configRepo.getSystemRecord(systemid);
            if (cs != null && (cs.getSystype().equals("CATCHER") || cs.getSystype().equals("STORE") || cs.getSystype().equals("REPORTER"))) {
                ConfigSysParams cp = ident.configRepo.getSystemParamRecord(systemid, 0);
                if (cp != null) {
                    cp.setDeleted(true);
                    er.save(cp, true);
                    er.createAuditLog("DELETE", webid.getUsername(), cp);
                    msg.addparam("CONFIGCHANGESYSPARAM", "");
                }

                // A catcher's database links and MsgConv records are flagged as deleted as well.
                if (cs.getSystype().equals("CATCHER")) {

                    ArrayList<ConfigCatcherDbLink> ccl = er.readConfigCatcherDbLinkBy("sysid", systemid);
                    if (ccl != null && ccl.size() > 0) {
                        for (ConfigCatcherDbLink cc : ccl) {
                            cc.setDeleted(true);
                            er.save(cc, true);
                            er.createAuditLog("DELETE", webid.getUsername(), cc);
                        }
                        msg.addparam("CONFIGCHANGECATCHERDBLINK", "");
                    }

                    ArrayList<MsgConv> mcl = er.readMsgConvBy("sysid", systemid, null, null);
                    if (mcl != null && mcl.size() > 0) {
                        for (MsgConv mc : mcl) {
                            mc.setDeleted(true);
                            er.save(mc, true);
                            er.createAuditLog("DELETE", webid.getUsername(), mc);
                        }
                        msg.addparam("CONFIGCHANGEMSGCONV", "");
                    }

                }

                // The system record itself is flagged last, after its parameters and dependent
                // records.
                cs.setDeleted(true);
                er.save(cs, true);
                er.createAuditLog("DELETE", webid.getUsername(), cs);
                msg.addparam("CONFIGCHANGESYSTEM", "");
            }

        } // system

        // The repository is released before the broadcast and local reload, which run even when
        // nothing was flagged.
        er.destroy();
        ident.imu.send("ALL", "", msg, false); // send request even if we may be the only one
        ident.reloadConfig(msg);

    }

    /**
     * Any action other than "pause" is sent as a resume request; the request goes to the store
     * type or to the single system by id, and no configuration reload follows.
     */
    public void pauseResumeSystem(String action, String systype, String systemid) {
        // send a pause / resume request to this system or storetype

        if (error) {
            return;
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        if (action == null || systype == null || systemid == null) {
            return;
        }
        // Only the message sender is needed here; no repository is read or written.
        if (ident.imu == null) {
            return;
        }

        logg.config("ConfigSysUtil.pauseResumeSystem: " + action + ", " + systype + ", " + systemid);

        InternalMessage msg = new InternalMessage();

        msg.setMsgtype("SYSSTATUS_REQUEST");
        if (action.equals("pause")) {
            msg.addparam("REQUEST_PAUSE", "");
        } else {
            msg.addparam("REQUEST_RESUME", "");
        }
        if (systype.equals("STORETYPE")) {
            ident.imu.send("STORETYPE", systemid, msg, true);
        } else {
            ident.imu.send("SYSTEM", systemid, msg, true);
        }

    }

}
