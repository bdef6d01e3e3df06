package sygr.pots.app.util;
import java.util.ArrayList;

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
	
	   private boolean existsByKey(String table, String entity, EntityRepo er, Object o) {
		  return ! readByKey(table, entity, er, o).isEmpty();
	   }
	   
	   // Reads the stored records matching the keys of the object, chosen by table name;
	   // empty when the table is unknown or the object is not of the table's type.
	   private ArrayList<Object> readByKey(String table, String entity, EntityRepo er, Object o) {
		   switch (table) {
		      case "user" : if (o instanceof User) {User so = (User)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>(); 
		      case "role" : if (o instanceof Role) {Role so = (Role)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>(); 
		      case "userrole" : if (o instanceof UserRole) {UserRole so = (UserRole)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "alerttgtitem" : if (o instanceof AlertTgtItem) {AlertTgtItem so = (AlertTgtItem)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "alertserver" : if (o instanceof AlertServer) {AlertServer so = (AlertServer)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "alerttarget" : if (o instanceof AlertTarget) {AlertTarget so = (AlertTarget)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "plugin" : if (o instanceof Plugin) {Plugin so = (Plugin)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "auditlog" : if (o instanceof Auditlog) {Auditlog so = (Auditlog)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "syslog" : if (o instanceof SysLog) {SysLog so = (SysLog)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "messagehistory" : if (o instanceof MessageHistory) {MessageHistory so = (MessageHistory)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "pot" : if (o instanceof Pot) {Pot so = (Pot)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>(); 
		      case "ball" : if (o instanceof Ball) {Ball so = (Ball)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      case "oripot" : if (o instanceof Oripot) {Oripot so = (Oripot)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      
		      case "ballpotrulelink" : if (o instanceof BallPotRuleLink) {BallPotRuleLink so = (BallPotRuleLink)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "balltype" : if (o instanceof BallType) {BallType so = (BallType)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      case "pottype" : if (o instanceof PotType) {PotType so = (PotType)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      case "balltypepottypelink" : if (o instanceof BallTypePotTypeLink) {BallTypePotTypeLink so = (BallTypePotTypeLink)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "potballink" : if (o instanceof PotBallLink) {PotBallLink so = (PotBallLink)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "businessparam" : if (o instanceof BusinessParameter) {BusinessParameter so = (BusinessParameter)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      case "attrtemplate" : if (o instanceof AttrTemplate) {AttrTemplate so = (AttrTemplate)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "attachments" : if (o instanceof Attachment) {Attachment so = (Attachment)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      case "matchcodes" : if (o instanceof MatchCode) {MatchCode so = (MatchCode)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      case "regevent" : if (o instanceof RegEvent) {RegEvent so = (RegEvent)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      case "pluginparam" : if (o instanceof PluginParam) {PluginParam so = (PluginParam)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO, table, entity));} else return new ArrayList<>();
		      
		      case "potlock" : if (o instanceof PotLock) {PotLock so = (PotLock)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "externalpot" : if (o instanceof ExternalPot) {ExternalPot so = (ExternalPot)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "eventsexpected" : if (o instanceof EventExpected) {EventExpected so = (EventExpected)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "eventsactual" : if (o instanceof EventActual) {EventActual so = (EventActual)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "messageerror" : if (o instanceof MessageError) {MessageError so = (MessageError)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "momenthistory" : if (o instanceof MomentHistory) {MomentHistory so = (MomentHistory)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      
		      case "msgconv" : if (o instanceof MsgConv) {MsgConv so = (MsgConv)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "ruleexterns" : if (o instanceof RuleExtern) {RuleExtern so = (RuleExtern)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "rulemain" : if (o instanceof RuleMain) {RuleMain so = (RuleMain)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "rulesteps" : if (o instanceof RuleStep) {RuleStep so = (RuleStep)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "rulevariables" : if (o instanceof RuleVariable) {RuleVariable so = (RuleVariable)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "rulealerts" : if (o instanceof RuleAlert) {RuleAlert so = (RuleAlert)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      
		      case "pottypestoretypelink" : if (o instanceof PotTypeStoreTypeLink) {PotTypeStoreTypeLink so = (PotTypeStoreTypeLink)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      
		      // config
		      case "configgeneral" : if (o instanceof ConfigGeneral) {ConfigGeneral so = (ConfigGeneral)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configsystems" : if (o instanceof ConfigSystems) {ConfigSystems so = (ConfigSystems)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configstoretypedblink" : if (o instanceof ConfigStoreTypeDbLink) {ConfigStoreTypeDbLink so = (ConfigStoreTypeDbLink)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configdatabases" : if (o instanceof ConfigDatabases) {ConfigDatabases so = (ConfigDatabases)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configdbparams" : if (o instanceof ConfigDbParams) {ConfigDbParams so = (ConfigDbParams)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configcatcherdblink" : if (o instanceof ConfigCatcherDbLink) {ConfigCatcherDbLink so = (ConfigCatcherDbLink)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configarlink" : if (o instanceof ConfigArLink) {ConfigArLink so = (ConfigArLink)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configarparams" : if (o instanceof ConfigArParams) {ConfigArParams so = (ConfigArParams)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configarinsttypes" : if (o instanceof ConfigArInstTypes) {ConfigArInstTypes so = (ConfigArInstTypes)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configartypes" : if (o instanceof ConfigArTypes) {ConfigArTypes so = (ConfigArTypes)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configstoretypes" : if (o instanceof ConfigStoreTypes) {ConfigStoreTypes so = (ConfigStoreTypes)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      case "configsysparams" : if (o instanceof ConfigSysParams) {ConfigSysParams so = (ConfigSysParams)o; return er.readContentByField(so.getKeys(Constants2.FORENTITYREPO));} else return new ArrayList<>();
		      
		      default:
		   }
		   return new ArrayList<>();
		}

	
}
