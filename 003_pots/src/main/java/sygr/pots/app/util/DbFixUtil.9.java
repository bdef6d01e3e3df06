package sygr.pots.app.util;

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
import sygr.pots.app.repository.EntityRepo;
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

public class DbFixUtil {

    private boolean saveOrDeleteRecord(boolean SAVE, String table, EntityRepo entRepo, Object rec) {
        switch (table) {
            case "user":
                if (rec instanceof User) {
                    User s = (User) rec;
                    if (SAVE)
                        return entRepo.save(s, false);
                    else {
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
        return false;
    }

}
