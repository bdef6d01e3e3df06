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

    // Checks two database record objects of a named table for equality, either by
    // key or by content, and returns false when the objects are not of that table's
    // type or the table is unknown.
    private boolean compare(boolean comparekey, String table, Object lo, Object ro) {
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
        return false;
    }
}
