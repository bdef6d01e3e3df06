package sygr.pots.app.repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;
import sygr.pots.app.model.config.ConfigCatcherDbLink;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.config.ConfigStoreTypeDbLink;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.Rule;
import sygr.pots.app.model.master.RuleAlert;
import sygr.pots.app.model.master.RuleExtern;
import sygr.pots.app.model.master.RuleMain;
import sygr.pots.app.model.master.RuleStep;
import sygr.pots.app.model.master.RuleVariable;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.extensions.ExtraMatch;
import sygr.pots.extensions.MatchCode;
import sygr.pots.extensions.Oripot;

public class EntityRepo {

    private LogUtil logg = null;
    private boolean noDb = false;

    public ArrayList<ConfigStoreTypes> readConfigStoreTypesBy(String field, String value) {
        ArrayList<ConfigStoreTypes> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readConfigStoreTypesBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        try {
            if (field != null && ! field.equals("")) {
                query = "SELECT * FROM configstoretypes WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
            } else {
                query = "SELECT * FROM configstoretypes WHERE deleted = false LIMIT 1000000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "CONFIGSTORETYPES");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof ConfigStoreTypes) {
                    list.add((ConfigStoreTypes)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<ConfigGeneral> readConfigGeneralBy(String field, String value) {
        ArrayList<ConfigGeneral> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readConfigGeneralBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        try {
            if (field != null && ! field.equals("")) {
                query = "SELECT * FROM configgeneral WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
            } else {
                query = "SELECT * FROM configgeneral WHERE deleted = false LIMIT 1000000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "CONFIGGENERAL");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof ConfigGeneral) {
                    list.add((ConfigGeneral)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<ConfigDbParams> readConfigDbParamsBy(String field, String value, String field2, String value2) {
        ArrayList<ConfigDbParams> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readConfigDbParamsBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        try {
            if (field != null && ! field.equals("")) {
                try {
                    if (field2 != null && value2 != null) {
                        query = "SELECT * FROM configdbparams WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X",  Otr.tt(value2));                        
                    } else {
                        query = "SELECT * FROM configdbparams WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
                    }
                } catch (PatternSyntaxException e) {
                    
                }
            } else {
                query = "SELECT * FROM configdbparams WHERE deleted = false LIMIT 1000000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "CONFIGDBPARAMS");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof ConfigDbParams) {
                    list.add((ConfigDbParams)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<ConfigCatcherDbLink> readConfigCatcherDbLinkBy(String field, String value) {
        ArrayList<ConfigCatcherDbLink> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readConfigCatcherDbLinkBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        try {
            if (field != null && ! field.equals("")) {
                query = "SELECT * FROM configcatcherdblink WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
            } else {
                query = "SELECT * FROM configcatcherdblink WHERE deleted = false LIMIT 1000000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "CONFIGCATCHERDBLINK");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof ConfigCatcherDbLink) {
                    list.add((ConfigCatcherDbLink)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<ConfigStoreTypeDbLink> readConfigStoreTypeDbLinkBy(String field, String value) {
        ArrayList<ConfigStoreTypeDbLink> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readConfigStoreTypeDbLinkBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        try {
            if (field != null && ! field.equals("")) {
                query = "SELECT * FROM configstoretypedblink WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
            } else {
                query = "SELECT * FROM configstoretypedblink WHERE deleted = false LIMIT 1000000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "CONFIGSTORETYPEDBLINK");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof ConfigStoreTypeDbLink) {
                    list.add((ConfigStoreTypeDbLink)ob);
                }
            }
            return list;
        }    
        return list;
    }
    
    public ArrayList<RuleMain> readRuleMainBy(String field, String value) {
        ArrayList<RuleMain> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readRuleMainBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        try {
            if (field != null && ! field.equals("")) {
                query = "SELECT * FROM rulemain WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
            } else {
                query = "SELECT * FROM rulemain WHERE deleted = false LIMIT 1000000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "RULEMAIN");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof RuleMain) {
                    list.add((RuleMain)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<RuleVariable> readRuleVariableBy(String field, String value, String field2, String value2) {
        ArrayList<RuleVariable> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readRuleVariableBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        if (field != null && ! field.equals("")) {

            try {
                if (field2 != null && value2 != null) {
                    query = "SELECT * FROM rulevariables WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X",  Otr.tt(value2));
                } else {
                    query = "SELECT * FROM rulevariables WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
                }
            } catch (PatternSyntaxException e) {

            }
        } else {
            query = "SELECT * FROM rulevariables WHERE deleted = false LIMIT 1000000;";
        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "RULEVARIABLES");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof RuleVariable) {
                    list.add((RuleVariable)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<RuleExtern> readRuleExternBy(String field, String value, String field2, String value2) {
        ArrayList<RuleExtern> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readRuleExternBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        if (field != null && ! field.equals("")) {

            try {
                if (field2 != null && value2 != null) {
                    query = "SELECT * FROM ruleexterns WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X",  Otr.tt(value2));
                } else {
                    query = "SELECT * FROM ruleexterns WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
                }
            } catch (PatternSyntaxException e) {

            }
        } else {
            query = "SELECT * FROM ruleexterns WHERE deleted = false LIMIT 1000000;";
        }


        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "RULEEXTERNS");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof RuleExtern) {
                    list.add((RuleExtern)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<RuleAlert> readRuleAlertBy(String field, String value, String field2, String value2) {
        ArrayList<RuleAlert> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readRuleAlertBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        if (field != null && ! field.equals("")) {

            try {
                if (field2 != null && value2 != null) {
                    query = "SELECT * FROM rulealerts WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X",  Otr.tt(value2));
                } else {
                    query = "SELECT * FROM rulealerts WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
                }
            } catch (PatternSyntaxException e) {

            }
        } else {
            query = "SELECT * FROM rulealerts WHERE deleted = false LIMIT 1000000;";
        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "RULEALERTS");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof RuleAlert) {
                    list.add((RuleAlert)ob);
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<RuleStep> readRuleStepBy(String field, String value, String field2, String value2) {
        ArrayList<RuleStep> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";

        if (noDb) {
            return list;
        }

        if (value == null) {
            return list;
        }

        logg.erdebug("readRuleStepBy");

        HashMap<String, String> hmqueries = new HashMap<>();
        if (field != null && ! field.equals("")) {

            try {
                if (field2 != null && value2 != null) {
                    query = "SELECT * FROM rulesteps WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X",  Otr.tt(value2));
                } else {
                    query = "SELECT * FROM rulesteps WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
                }
            } catch (PatternSyntaxException e) {

            }
        } else {
            query = "SELECT * FROM rulesteps WHERE deleted = false LIMIT 1000000;";
        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "RULESTEPS");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof RuleStep) {
                    list.add((RuleStep)ob);
                }
            }
            return list;
        }    
        return list;
    }


    public ArrayList<Rule> readRuleBy(String field, String value) {
        ArrayList<Rule> list = new ArrayList<>();

        if (noDb) {
            return list;
        }


        logg.erdebug("readRuleBy");

        ArrayList<RuleMain> rml = readRuleMainBy(field, value);

        for (RuleMain rm : rml) {

            Rule rule = new Rule();
            rule.setMain(rm);

            ArrayList<RuleVariable> rvl = readRuleVariableBy("ruleid", rm.getRuleid(), null, null);
            for (RuleVariable rv : rvl) {
                rule.addVariable(rv);
            }
            
            ArrayList<RuleExtern> rel = readRuleExternBy("ruleid", rm.getRuleid(), null, null);
            for (RuleExtern re : rel) {
                rule.addExtern(re);
            }
            
            ArrayList<RuleAlert> ral = readRuleAlertBy("ruleid", rm.getRuleid(), null, null);
            for (RuleAlert ra : ral) {
                rule.addAlert(ra);
            }
            
            ArrayList<RuleStep> rsl = readRuleStepBy("ruleid", rm.getRuleid(), null, null);
            for (RuleStep rs : rsl) {
                rule.addStep(rs);
            }            
            
            list.add(rule);
        }    
        return list;
    }

    public ArrayList<Rule> readRuleForEdit(String ruleid
            , String description, String pottype, String balltype) {
        
        ArrayList<Rule> list = new ArrayList<>();
        
        ArrayList<Object> o = new ArrayList<>();
        String query = "";
        RuleMain rulemain = new RuleMain();

        if (noDb) {
            return list;
        }


        logg.erdebug("readRuleForEdit");

        HashMap<String, String> hmqueries = new HashMap<>();

        // empty filters match everything, '*' acts as a wildcard
        if (ruleid == null || ruleid.equals("")) {
            ruleid = "%";
        } else {
            ruleid= ruleid.replaceAll("\\*", "%");            
        }
        if (description == null || description.equals("")) {
            description = "%";
        } else {
            description= description.replaceAll("\\*", "%");            
        }
        if (pottype == null || pottype.equals("")) {
            pottype = "%";
        } else {
            pottype= pottype.replaceAll("\\*", "%");            
        }
        if (balltype == null || balltype.equals("")) {
            balltype = "%";
        } else {
            balltype= balltype.replaceAll("\\*", "%");            
        }


        try {
            query = "SELECT * FROM rulemain WHERE XFIELDX LIKE 'XVALUEX' AND XFIELD2X LIKE 'XVALUE2X'  AND XFIELD3X LIKE 'XVALUE3X'  AND XFIELD4X LIKE 'XVALUE4X'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", "ruleid").replaceFirst("XVALUEX",  Otr.tt(ruleid)).replaceFirst("XFIELD2X", "description").replaceFirst("XVALUE2X",  Otr.tt(description)).replaceFirst("XFIELD3X", "pottype").replaceFirst("XVALUE3X",  Otr.tt(pottype)).replaceFirst("XFIELD4X", "balltype").replaceFirst("XVALUE4X",  Otr.tt(balltype));
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "RULEMAIN");
        if (o != null) {
            for (Object ob : o) {
                rulemain = (RuleMain)ob;
                ArrayList<Rule> rules = readRuleBy("ruleid", rulemain.getRuleid());
                if (rules != null && rules.size() > 0) {
                    for (Rule rule : rules) {
                        list.add(rule);
                    }
                }
            }
            return list;
        }    
        return list;
    }

    public ArrayList<Oripot> readOripotBy(String field, String value) {        
        ArrayList<Oripot> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";


        if (noDb) {
            return list;
        }

        logg.erdebug("readOripotBy ");

        HashMap<String, String> hmqueries = new HashMap<>();

        if (value == null) {
            return list;
        }

        try {
            if (field != null && ! field.equals("")) {
                query = "SELECT * FROM oripot WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
            } else {
                query = "SELECT * FROM oripot WHERE deleted = false LIMIT 10000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "ORIPOT");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof Oripot) {
                    list.add((Oripot)ob);
                }
            }
        }    

        // attach the stored match codes to each entry as extra matches
        for (Oripot ep : list) {
            ArrayList<MatchCode> mcs = readMatchCodesBy("id", ep.getId(), null, null, null, null);
            if (mcs != null) {
                ArrayList<ExtraMatch> ems  = new ArrayList<>();
                for (MatchCode mc : mcs) {
                    ExtraMatch em = new ExtraMatch();
                    em.setMatchkey(mc.getMatchkey());
                    em.setMatchval(mc.getMatchval());
                    ems.add(em);
                }
                ep.setExtramatches(ems);
            }
        }

        return list;
    }


    public ArrayList<Plugin> readPluginBy(String field, String value) {
        ArrayList<Plugin> list = new ArrayList<>();
        ArrayList<Object> o = new ArrayList<>();
        String query = "";


        if (noDb) {
            return list;
        }

        logg.erdebug("readPluginBy ");

        HashMap<String, String> hmqueries = new HashMap<>();

        if (value == null) {
            return list;
        }

        try {
            if (field != null && ! field.equals("")) {
                query = "SELECT * FROM plugin WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX",  Otr.tt(value));
            } else {
                query = "SELECT * FROM plugin WHERE deleted = false LIMIT 1000000;";
            }
        } catch (PatternSyntaxException e) {

        }

        hmqueries.put("SQLM", query); 

        o = readallx(hmqueries, "PLUGIN");
        if (o != null) {
            for (Object ob : o) {
                if (ob instanceof Plugin) {
                    list.add((Plugin)ob);
                }
            }
            return list;
        }    
        return list;
    }

}
