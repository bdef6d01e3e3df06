package sygr.pots.app.repository;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;

import sygr.pots.app.model.config.ConfigArInstTypes;
import sygr.pots.app.model.config.ConfigArLink;
import sygr.pots.app.model.config.ConfigArParams;
import sygr.pots.app.model.config.ConfigArTypes;
import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.master.BallPotRuleLink;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.master.Rule;
import sygr.pots.app.model.master.RuleAlert;
import sygr.pots.app.model.master.RuleExtern;
import sygr.pots.app.model.master.RuleMain;
import sygr.pots.app.model.master.RuleStep;
import sygr.pots.app.model.master.RuleVariable;
import sygr.pots.app.model.trans.EventActual;
import sygr.pots.app.model.trans.EventExpected;
import sygr.pots.app.model.trans.PotLock;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.sqlm.SqlmBallPotRuleLinkUtil;
import sygr.pots.app.util.sqlm.SqlmBallTypePotTypeLinkUtil;
import sygr.pots.app.util.sqlm.SqlmConfigArInstTypesUtil;
import sygr.pots.app.util.sqlm.SqlmConfigArLinkUtil;
import sygr.pots.app.util.sqlm.SqlmConfigArParamsUtil;
import sygr.pots.app.util.sqlm.SqlmConfigArTypesUtil;
import sygr.pots.app.util.sqlm.SqlmConfigGeneralUtil;
import sygr.pots.app.util.sqlm.SqlmConfigStoreTypesUtil;
import sygr.pots.app.util.sqlm.SqlmEventActualUtil;
import sygr.pots.app.util.sqlm.SqlmEventExpectedUtil;
import sygr.pots.app.util.sqlm.SqlmOripotUtil;
import sygr.pots.app.util.sqlm.SqlmPluginParamUtil;
import sygr.pots.app.util.sqlm.SqlmPluginUtil;
import sygr.pots.app.util.sqlm.SqlmPotLockUtil;
import sygr.pots.app.util.sqlm.SqlmPotTypeStoreTypeLinkUtil;
import sygr.pots.app.util.sqlm.SqlmRuleAlertUtil;
import sygr.pots.app.util.sqlm.SqlmRuleExternUtil;
import sygr.pots.app.util.sqlm.SqlmRuleMainUtil;
import sygr.pots.app.util.sqlm.SqlmRuleStepUtil;
import sygr.pots.app.util.sqlm.SqlmRuleVariableUtil;
import sygr.pots.extensions.Oripot;
import sygr.pots.extensions.PluginParam;

public class EntityRepo {

    private Ident ident = null;
    private LogUtil logg = null;
    private boolean noDb = false;   // true if no database access

    /*
        generate delete and save statements and execute them
    */
    public boolean save(ConfigArInstTypes t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save ConfigArInstTypes start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM configarinsttypes WHERE artype = 'XARTYPEX' AND insttype = 'XINSTTYPEX';"
                    .replaceFirst("XARTYPEX", Otr.tt(t.getArtype())).replaceFirst("XINSTTYPEX", Otr.tt(t.getInsttype())));
            queries.add(SqlmConfigArInstTypesUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(BallPotRuleLink t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save BallPotRuleLink start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM ballpotrulelink WHERE balltype = 'XBALLTYPEX' AND pottype = 'XPOTTYPEX' AND ruleid = 'XRULEIDX';"
                    .replaceFirst("XBALLTYPEX", Otr.tt(t.getBalltype()))
                    .replaceFirst("XPOTTYPEX", Otr.tt(t.getPottype())).replaceFirst("XRULEIDX", Otr.tt(t.getRuleid())));
            queries.add(SqlmBallPotRuleLinkUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(BallTypePotTypeLink t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save BallTypePotTypeLink start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM balltypepottypelink WHERE balltype = 'XBALLTYPEX' AND pottype = 'XPOTTYPEX';"
                    .replaceFirst("XBALLTYPEX", Otr.tt(t.getBalltype()))
                    .replaceFirst("XPOTTYPEX", Otr.tt(t.getPottype())));
            queries.add(SqlmBallTypePotTypeLinkUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(ConfigArLink t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save ConfigArLink start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM configarlink WHERE catcherid = 'XCATCHERIDX' AND artype = 'XARTYPEX';"
                    .replaceFirst("XCATCHERIDX", Otr.tt(t.getCatcherid()))
                    .replaceFirst("XARTYPEX", Otr.tt(t.getArtype())));
            queries.add(SqlmConfigArLinkUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(ConfigArParams t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save ConfigArParams start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM configarparams WHERE artype = 'XARTYPEX' AND insttype = 'XINSTTYPEX' AND param = 'XPARAMX';"
                    .replaceFirst("XARTYPEX", Otr.tt(t.getArtype())).replaceFirst("XINSTTYPEX", Otr.tt(t.getInsttype()))
                    .replaceFirst("XPARAMX", Otr.tt(t.getParam())));
            queries.add(SqlmConfigArParamsUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(ConfigArTypes t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save ConfigArTypes start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM configartypes WHERE artype = 'XARTYPEX';"
                    .replaceFirst("XARTYPEX", Otr.tt(t.getArtype())));
            queries.add(SqlmConfigArTypesUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(ConfigGeneral t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save ConfigGeneral start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM configgeneral WHERE systype = 'XSYSTYPEX' AND subid = 'XSUBIDX' AND param1 = 'XPARAM1X' AND param2 = 'XPARAM2X' AND param3 = 'XPARAM3X';"
                    .replaceFirst("XSYSTYPEX", Otr.tt(t.getSystype())).replaceFirst("XSUBIDX", Otr.tt(t.getSubid()))
                    .replaceFirst("XPARAM1X", Otr.tt(t.getParam1())).replaceFirst("XPARAM2X", Otr.tt(t.getParam2()))
                    .replaceFirst("XPARAM3X", Otr.tt(t.getParam3())));
            queries.add(SqlmConfigGeneralUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(ConfigStoreTypes t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save ConfigStoreTypes start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM configstoretypes WHERE storetype = 'XSTORETYPEX';"
                    .replaceFirst("XSTORETYPEX", Otr.tt(t.getStoretype())));
            queries.add(SqlmConfigStoreTypesUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(PotLock t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save PotLock start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM potlock WHERE potid = 'XPOTIDX' AND timestamp = XTIMESTAMPX;"
                    .replaceFirst("XPOTIDX", Otr.tt(t.getPotid()))
                    .replaceFirst("XTIMESTAMPX", String.valueOf(t.getTimestamp().toEpochMilli())));
            queries.add(SqlmPotLockUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(PotTypeStoreTypeLink t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save PotTypeStoreTypeLink start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM pottypestoretypelink WHERE pottype = 'XPOTTYPEX';"
                    .replaceFirst("XPOTTYPEX", Otr.tt(t.getPottype())));
            queries.add(SqlmPotTypeStoreTypeLinkUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }

    /*
        generate delete and save statements and execute them
    */
    public boolean save(RuleMain t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save RuleMain start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM rulemain WHERE ruleid = 'XRULEIDX';"
                    .replaceFirst("XRULEIDX", Otr.tt(t.getRuleid())));
            queries.add(SqlmRuleMainUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(RuleVariable t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save RuleVariable start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM rulevariables WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';"
                    .replaceFirst("XRULEIDX", Otr.tt(t.getRuleid())).replaceFirst("XNAMEX", Otr.tt(t.getName())));
            queries.add(SqlmRuleVariableUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(RuleExtern t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save RuleExtern start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM ruleexterns WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';"
                    .replaceFirst("XRULEIDX", Otr.tt(t.getRuleid())).replaceFirst("XNAMEX", Otr.tt(t.getName())));
            queries.add(SqlmRuleExternUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(RuleAlert t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save RuleAlert start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM rulealerts WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';"
                    .replaceFirst("XRULEIDX", Otr.tt(t.getRuleid())).replaceFirst("XNAMEX", Otr.tt(t.getName())));
            queries.add(SqlmRuleAlertUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(RuleStep t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save RuleStep start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM rulesteps WHERE ruleid = 'XRULEIDX' AND label = 'XLABELX';"
                    .replaceFirst("XRULEIDX", Otr.tt(t.getRuleid())).replaceFirst("XLABELX", Otr.tt(t.getLabel())));
            queries.add(SqlmRuleStepUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(EventExpected t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save EventExpected start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM eventsexpected WHERE expectedtime = XEXPECTEDTIMEX AND potid = 'XPOTIDX';"
                    .replaceFirst("XEXPECTEDTIMEX", String.valueOf(t.getExpectedtime().toEpochMilli()))
                    .replaceFirst("XPOTIDX", Otr.tt(t.getPotid())));
            queries.add(SqlmEventExpectedUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(EventActual t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save EventActual start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM eventsactual WHERE potid = 'XPOTIDX' AND eventname = 'XEVENTNAMEX' AND actualtime = XACTUALTIMEX;"
                    .replaceFirst("XACTUALTIMEX", String.valueOf(t.getActualtime().toEpochMilli()))
                    .replaceFirst("XPOTIDX", Otr.tt(t.getPotid())).replaceFirst("XEVENTNAMEX", Otr.tt(t.getEventname())));
            queries.add(SqlmEventActualUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }

    /*
        save the rule main data and all its parts one by one
    */
    public boolean save(Rule t, boolean delete, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        boolean result = true;
        logg.erdebug("Save Rule start");
        if (delete) {
            // on delete, the rule and all its parts are marked as deleted
            t.getMain().setDeleted(true);
        }
        save(t.getMain(), changeLastMod);
        for (RuleVariable var : t.getVariables()) {
            if (delete) {
                var.setDeleted(true);
            }
            save(var, changeLastMod);
        }
        for (RuleExtern ext : t.getExterns()) {
            if (delete) {
                ext.setDeleted(true);
            }
            save(ext, changeLastMod);
        }
        for (RuleAlert ale : t.getAlerts()) {
            if (delete) {
                ale.setDeleted(true);
            }
            save(ale, changeLastMod);
        }
        for (RuleStep stp : t.getSteps()) {
            if (delete) {
                stp.setDeleted(true);
            }
            save(stp, changeLastMod);
        }
        return result;
    }

    /*
        generate delete and save statements and execute them
    */
    public boolean save(Oripot t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save Oripot start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM oripot WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
            queries.add(SqlmOripotUtil.GetSaveQuery(ident.attrUtil, t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(Plugin t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save Plugin start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM plugin WHERE pluginid = 'XPLUGINIDX';"
                    .replaceFirst("XPLUGINIDX", Otr.tt(t.getPluginid())));
            queries.add(SqlmPluginUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }
    /*
        generate delete and save statements and execute them
    */
    public boolean save(PluginParam t, boolean changeLastMod) {
        if (noDb) return false;
        if (null == t) return false;
        logg.erdebug("Save PluginParam start");
        boolean result = true;
        HashMap<String, ArrayList<String>> hmqueries = new HashMap<>();
        ArrayList<String> queries = new ArrayList<>();
        try {
            queries.add("DELETE FROM pluginparam WHERE fqcn = 'XFQCNX' AND param = 'XPARAMX';"
                    .replaceFirst("XFQCNX", Otr.tt(t.getApplication())).replaceFirst("XPARAMX", Otr.tt(t.getParam())));
            queries.add(SqlmPluginParamUtil.GetSaveQuery(t, changeLastMod));
            hmqueries.put("SQLM", queries);
        } catch (PatternSyntaxException e) {
        }
        result = dbupdatex(hmqueries);
        return result;
    }

}
