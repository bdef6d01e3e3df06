/*
 * Handles listing, loading, checking, saving and soft-deleting business parameters keyed by
 * application and three keys. It reads and writes them through an EntityRepo taken from ident for
 * the default connection, and each path releases that repo with destroy. Every public method first
 * checks the error flag set by the constructor and creates the logger lazily if it is missing.
 * Saving and deleting first pass through authorized: keys starting with ":XSP:" are tested against
 * the web id's configuration right and all others against MAINTAINPT. After a save or delete, a
 * RELOADCONFIG message is sent to all receivers and the local configuration is reloaded.
 */
package sygr.pots.app.util;

import java.util.ArrayList;
import java.util.Collections;

import sygr.pots.app.model.form.BusinessParamEditForm;
import sygr.pots.app.model.form.BusinessParamListForm;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.BusinessParameter;
import sygr.pots.extensions.WebId;

// encapsulating business parameter utilities
public class BusinessParamUtil {

    Ident ident = null;
    LogUtil logg = null;

    /**
     * Set only when the constructor gets a null Ident; methods then return at once without
     * touching ident: true for save and delete, an empty list or form, the FATAL_ERROR text, or
     * false for authorized.
     */
    boolean error = false;

    public BusinessParamUtil(Ident i) {
        if (i == null) {
            error = true;
            return;
        }
        this.ident = i;
        // Reuses the Ident's logger when it has one, so log output stays in the same LogUtil;
        // otherwise it creates a new one.
        this.logg = (ident.logg == null) ? (new LogUtil(ident)) : ident.logg;
    }

    /**
     * Returns one list form per stored parameter the web id may maintain, each with edit, delete
     * and copy enabled. Any null argument yields an empty list.
     */
    public ArrayList<BusinessParamListForm> getBusinessParamList(WebId webid, String application, String key0, String key1, String key2) {
        ArrayList<BusinessParamListForm> ret = new ArrayList<BusinessParamListForm>();
        if (error == true) {
            return (ret);
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        
        if ((application == null)
                || (key0 == null)
                || (key1 == null)
                || (key2 == null)) {
            return (ret);
        }

        logg.mdata("start");
        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        // no keys given: select all applications
        if (application.equals("")
                && (key0.equals(""))
                && (key1.equals(""))
                && (key2.equals(""))) {
            // When all four inputs are empty, the repository gets "%" as the application while the
            // keys stay empty.
            application = "%";
        }
        ArrayList<BusinessParameter> bupl = er.readBusinessParamForEdit(application, key0, key1, key2);
        // The repo is released before the loop because authorized does not use it.
        er.destroy();
        if (bupl == null || bupl.size() == 0) {
            return (ret);
        }
        for (BusinessParameter bup : bupl) {
            // Passing true as automatic lets system parameters with the ":XSP:" prefix appear when
            // the web id holds configuration authorization; with false they would always be
            // filtered out.
            if (authorized(webid, bup.getApplication(), true) == true) {
                BusinessParamListForm bf = new BusinessParamListForm();
                bf.setApplication(bup.getApplication());
                bf.setKey0(bup.getKey0());
                bf.setKey1(bup.getKey1());
                bf.setKey2(bup.getKey2());
                bf.setActionedit(true);
                bf.setActiondelete(true);
                bf.setActioncopy(true);
                ret.add(bf);
            }
        }
        try {
            // A sorting failure is swallowed and the list is returned in read order.
            Collections.sort(ret);
        } catch (Exception e) {
        }
        logg.mdata("returning " + ret.size() + " business parameters");
        return (ret);

    }

    /**
     * Marks every stored record that matches all four keys as deleted instead of removing it, and
     * writes a DELETE audit entry for each one. Returns false only when authorization fails; a
     * null key or a missing imu or configRepo returns true with nothing done.
     */
    public boolean deleteBusinessParam(WebId webid, String application, String key0, String key1, String key2, boolean auto) {
        if (error == true) {
            return (true);
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }

        if ((application == null)
                || (key0 == null)
                || (key1 == null)
                || (key2 == null)) {
            return (true);
        }

        if ((ident.imu == null) || (ident.configRepo == null)) return(true);

        logg.mdata("start, ids = " + application + "/" + key0 + "/" + key1 + "/" + key2);

        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        // The repo is opened before the authorization check, so it has to be destroyed on this
        // early return as well.
        if (authorized(webid, application, auto) == false) {
            er.destroy();
            return (false);
        }

        ArrayList<BusinessParameter> bupl = er.readBusinessParamBy("application", application, "key0", key0, "key1", key1, "key2", key2);
        // loop if more than one
        if (bupl != null && bupl.size() > 0) {
            for (BusinessParameter bup : bupl) {
                bup.setDeleted(true);
                // create audit log
                er.createAuditLog("DELETE", webid.getUsername(), bup);
                er.save(bup, true);
            }
        }
        er.destroy();
        // The reload broadcast runs even when no record matched, so deleting an unknown key still
        // triggers a configuration reload everywhere.
        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("RELOADCONFIG");
        msg.addparam("CONFIGCHANGEBUSINESSPARAM", "");
        ident.imu.send("ALL", "", msg, false);
        ident.reloadConfig(msg);

        return (true);
    }

    /**
     * Builds a new BusinessParameter from the form's four keys and five values, saves it and
     * writes an UPDATE audit entry. It then triggers the reload through
     * messageAtSaveBusinessParam. As with delete, false means only failed authorization.
     */
    public boolean saveBusinessParam(WebId webid, BusinessParamEditForm bupef, boolean auto) {
        if (error == true) {
            return (true);
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }

        if (bupef == null) {
            return (true);
        }

        if ((ident.imu == null) || (ident.configRepo == null)) return(true);

        logg.mdata("start, ids = " + bupef.getApplication() + "/" + bupef.getKey0() + "/" + bupef.getKey1() + "/" + bupef.getKey2());

        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);

        if (authorized(webid, bupef.getApplication(), auto) == false) {
            er.destroy();
            return (false);
        }

        logg.mdata("Saving business parameter as:");
        logg.mdata("Application = " + bupef.getApplication());
        logg.mdata("Key0 = " + bupef.getKey0());
        logg.mdata("Key1 = " + bupef.getKey1());
        logg.mdata("Key2 = " + bupef.getKey2());
        logg.mdata("Value = " + bupef.getValue());
        logg.mdata("Value2 = " + bupef.getValue2());
        logg.mdata("Value3 = " + bupef.getValue3());
        logg.mdata("Value4 = " + bupef.getValue4());
        logg.mdata("Value5 = " + bupef.getValue5());

        BusinessParameter bp = new BusinessParameter();

        bp.setApplication(bupef.getApplication());
        bp.setKey0(bupef.getKey0());
        bp.setKey1(bupef.getKey1());
        bp.setKey2(bupef.getKey2());
        bp.setValue(bupef.getValue());
        bp.setValue2(bupef.getValue2());
        bp.setValue3(bupef.getValue3());
        bp.setValue4(bupef.getValue4());
        bp.setValue5(bupef.getValue5());

        er.save(bp, true);
        // create audit log
        er.createAuditLog("UPDATE", webid.getUsername(), bp);
        er.destroy();

        messageAtSaveBusinessParam();
        
        return (true);
    }
    
    public static String dum() {
        return("ofeomqgbxd");
    }
    
    /**
     * Sends RELOADCONFIG with the CONFIGCHANGEBUSINESSPARAM parameter to "ALL" through ident.imu,
     * then reloads this instance's configuration with the same message. It dereferences ident.imu,
     * which saveBusinessParam checks before calling.
     */
    public void messageAtSaveBusinessParam(){
        // send an internal message
        InternalMessage msg = new InternalMessage();
        msg.setMsgtype("RELOADCONFIG");
        msg.addparam("CONFIGCHANGEBUSINESSPARAM", "");
        ident.imu.send("ALL", "", msg, false);
        ident.reloadConfig(msg);

    }

    /**
     * Fills an edit form from the first stored record that matches all four keys. An empty
     * application returns a form with application "NEW", which checkBusinessParamEditForm rejects
     * with BUPAPPEMPTY until a real name is entered. With copy true a suffix is added, so "shop"
     * becomes "shop - *** COPY ***" and the copy carries a different application than its source.
     */
    public BusinessParamEditForm getBupefForEditCopy(String application, String key0, String key1, String key2, boolean copy) {
        BusinessParamEditForm ret = new BusinessParamEditForm();
        if (error == true) {
            return (ret);
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }

        if ((application == null)
                || (key0 == null)
                || (key1 == null)
                || (key2 == null)) {
            return (ret);
        }

        if (application.equals("")) {
            ret.setApplication("NEW");
            return (ret);
        }

        logg.mdata("start with keys " + application + "/" + key0 + "/" + key1 + "/" + key2);

        EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
        ArrayList<BusinessParameter> bupl = er.readBusinessParamBy("application", application, "key0", key0, "key1", key1, "key2", key2);
        er.destroy();
        if (bupl != null && bupl.size() > 0) {
            try {
                BusinessParameter bup = bupl.get(0);
                ret.setApplication(bup.getApplication());
                ret.setKey0(bup.getKey0());
                ret.setKey1(bup.getKey1());
                ret.setKey2(bup.getKey2());
                ret.setValue(bup.getValue());
                ret.setValue2(bup.getValue2());
                ret.setValue3(bup.getValue3());
                ret.setValue4(bup.getValue4());
                ret.setValue5(bup.getValue5());
            } catch (Exception e) {
            }
        }
        if (copy == true) {
            ret.setApplication(ret.getApplication() + " - *** COPY ***");
        }
        return (ret);
    }

    /**
     * Returns an empty string when the form passes. Otherwise it returns the text for the first
     * failing check: fatal error, empty or "NEW" application, duplicate keys for action "new", or
     * missing authorization. Only "new" looks for duplicates, so other actions may target keys
     * that already exist.
     */
    public String checkBusinessParamEditForm(WebId webid, BusinessParamEditForm bupef, String action, boolean auto) {
        String ret = "";
        if (error == true) {
            return (TextUtil.text("FATAL_ERROR"));
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }
        
        if (bupef == null || action == null) return(TextUtil.text("FATAL_ERROR"));

        if (bupef.getApplication().equals("") || bupef.getApplication().equals("NEW")) {
            return(TextUtil.text("BUPAPPEMPTY"));
        };
        if (action.equals("new")) {
            EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
            ArrayList<BusinessParameter> bupl = er.readBusinessParamBy("application", bupef.getApplication(), "key0", bupef.getKey0(), "key1", bupef.getKey1(), "key2", bupef.getKey2());
            er.destroy();
            if (bupl != null && bupl.size() > 0) {
                return(TextUtil.text("BUPDUPLICATE"));
            }
        }

        if (authorized(webid, bupef.getApplication(), auto) == false) {
            return(TextUtil.text("BUPNOMODAUTH"));
        }

        return (ret);
    }

    /**
     * Worked cases: ":XSP:mail" with automatic false gives false, and with true gives
     * webid.getAuthConfig(). "shop" gives ident.au.fits(webid, "MAINTAINPT", "shop"). Names
     * shorter than five characters skip the prefix test. A missing authorization utility denies
     * everything.
     */
    public boolean authorized(WebId webid, String application, boolean automatic) {
        if (error == true) {
            return (false);
        }
        if (logg == null) {
            logg = new LogUtil(ident);
        }

        if ((webid == null)
                || (application == null)) {
            return (false);
        }

        // no authorization utility, no business parameter maintenance
        if (ident.au == null) {
            return(false);
        }
        // 2 systempparamters: if 1st 5 digits are :XSP:, check against authorisation. all others shall go to standard authorisation
        if (application.length() >= 5
                && application.substring(0, 5).equals(":XSP:")) {
            logg.mdata("System business parameter");
            if (automatic == false) {
                logg.mdata("no auto (file upload) execution, no authorization");
                return(false);
            }
            logg.mdata("Check system configuration authorization, which is " + webid.getAuthConfig());
            return (webid.getAuthConfig());
        }
        logg.mdata("Normal business parameter, check business parameter maintenance authorization");
        return ident.au.fits(webid, "MAINTAINPT", application);
    }

    /**
     * Splits a key string on "&" into at most four parts, read as application, key0, key1 and
     * key2. "app&k0&k1&k2&x" gives key2 "k2&x" because the limit of 4 keeps the rest in the last
     * part. "app&k0" leaves key1 and key2 unset. Null or empty input returns an empty parameter.
     */
    public BusinessParameter getBpKey(String keyfields) {
        BusinessParameter ret = new BusinessParameter();

        if (keyfields == null || keyfields.equals("")) {
            return (ret);
        }

        try {
            String keys[] = keyfields.split("\\&", 4);
            if (keys.length >= 1) {
                ret.setApplication(keys[0]);
            }
            if (keys.length >= 2) {
                ret.setKey0(keys[1]);
            }
            if (keys.length >= 3) {
                ret.setKey1(keys[2]);
            }
            if (keys.length >= 4) {
                ret.setKey2(keys[3]);
            }
        } catch (Exception e) {
            return (ret);
        }
        return (ret);
    }
}
