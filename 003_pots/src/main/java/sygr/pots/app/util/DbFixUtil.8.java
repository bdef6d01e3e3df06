package sygr.pots.app.util;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import sygr.pots.app.model.config.ConfigArInstTypes;
import sygr.pots.app.model.config.ConfigArLink;
import sygr.pots.app.model.config.ConfigArParams;
import sygr.pots.app.model.config.ConfigArTypes;
import sygr.pots.app.model.config.ConfigCatcherDbLink;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.config.ConfigStoreTypeDbLink;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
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

// Helpers that index database rows by a hash of their key fields:
// one builds a map from a list of rows, the other computes the hash for a row of the named table.
public class DbFixUtil {

    private HashMap<Integer, Object> getHashTable(String table, ArrayList<Object> list) {
        HashMap<Integer, Object> ret = new HashMap<>();
        if (list == null)
            return ret;
        for (Object o : list) {
            if (o != null)
                ret.put(keyHash(table, o), o);
        }
        return ret;
    }

    private int keyHash(String table, Object o) {
        switch (table) {

            case "alertserver":
                if (o instanceof AlertServer) {
                    AlertServer item = (AlertServer) o;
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
        return 0;
    }
}
