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
import sygr.pots.app.model.diag.DbFixReportDetail;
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

	private void fillReportKeys(DbFixReportDetail rd, String table, Object obj) {
		if ((rd == null) || (table == null) || (obj == null))
			return;
		
		String tableName = table;
		String[] keys = null;
		switch (tableName) {
		//Extensions:
		case "pot":
			if (obj instanceof Pot) {
				Pot target = (Pot)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "businessparam":
			if (obj instanceof BusinessParameter) {
				BusinessParameter target = (BusinessParameter)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "balltype":
			if (obj instanceof BallType) {
				BallType target = (BallType)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "ball":
			if (obj instanceof Ball) {
				Ball target = (Ball)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "pottype":
			if (obj instanceof PotType) {
				PotType target = (PotType)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "plugin":
			if (obj instanceof Plugin) {
				Plugin target = (Plugin)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "pluginparam":
			if (obj instanceof PluginParam) {
				PluginParam target = (PluginParam)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		//Master
		case "auditlog":
			if (obj instanceof Auditlog) {
				Auditlog target = (Auditlog)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "alertserver":
			if (obj instanceof AlertServer) {
				AlertServer target = (AlertServer)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "alerttarget":
			if (obj instanceof AlertTarget) {
				AlertTarget target = (AlertTarget)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "alerttgtitem":
			if (obj instanceof AlertTgtItem) {
				AlertTgtItem target = (AlertTgtItem)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "attrtemplate":
			if (obj instanceof AttrTemplate) {
				AttrTemplate target = (AttrTemplate)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "ballpotrulelink":
			if (obj instanceof BallPotRuleLink) {
				BallPotRuleLink target = (BallPotRuleLink)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "balltypepottypelink":
			if (obj instanceof BallTypePotTypeLink) {
				BallTypePotTypeLink target = (BallTypePotTypeLink)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "pottypestoretypelink":
			if (obj instanceof PotTypeStoreTypeLink) {
				PotTypeStoreTypeLink target = (PotTypeStoreTypeLink)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "role":
			if (obj instanceof Role) {
				Role target = (Role)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "rulealerts":
			if (obj instanceof RuleAlert) {
				RuleAlert target = (RuleAlert)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "rulemain":
			if (obj instanceof RuleMain) {
				RuleMain target = (RuleMain)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "ruleexterns":
			if (obj instanceof RuleExtern) {
				RuleExtern target = (RuleExtern)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "rulesteps":
			if (obj instanceof RuleStep) {
				RuleStep target = (RuleStep)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "rulevariables":
			if (obj instanceof RuleVariable) {
				RuleVariable target = (RuleVariable)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "user":
			if (obj instanceof User) {
				User target = (User)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "userrole":
			if (obj instanceof UserRole) {
				UserRole target = (UserRole)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		// Transactional:
		case "attachments":
			if (obj instanceof Attachment) {
				Attachment target = (Attachment)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "messageerror":
			if (obj instanceof MessageError) {
				MessageError target = (MessageError)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "messagehistory":
			if (obj instanceof MessageHistory) {
				MessageHistory target = (MessageHistory)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "momenthistory":
			if (obj instanceof MomentHistory) {
				MomentHistory target = (MomentHistory)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "oripot":
			if (obj instanceof Oripot) {
				Oripot target = (Oripot)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "potlock":
			if (obj instanceof PotLock) {
				PotLock target = (PotLock)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "potballink":
			if (obj instanceof PotBallLink) {
				PotBallLink target = (PotBallLink)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "regevent":
			if (obj instanceof RegEvent) {
				RegEvent target = (RegEvent)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "eventsactual":
			if (obj instanceof EventActual) {
				EventActual target = (EventActual)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "externalpot":
			if (obj instanceof ExternalPot) {
				ExternalPot target = (ExternalPot)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "matchcodes":
			if (obj instanceof MatchCode) {
				MatchCode target = (MatchCode)obj;
				keys = target.getKeys(Constants2.FORHASHCODE, table, HelpUtil.entity(table));
			}
			break;
		case "eventsexpected":
			if (obj instanceof EventExpected) {
				EventExpected target = (EventExpected)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "syslog":
			if (obj instanceof SysLog) {
				SysLog target = (SysLog)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		//Config
		case "configarinsttypes":
			if (obj instanceof ConfigArInstTypes) {
				ConfigArInstTypes target = (ConfigArInstTypes)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configarlink":
			if (obj instanceof ConfigArLink) {
				ConfigArLink target = (ConfigArLink)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configarparams":
			if (obj instanceof ConfigArParams) {
				ConfigArParams target = (ConfigArParams)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configcatcherdblink":
			if (obj instanceof ConfigCatcherDbLink) {
				ConfigCatcherDbLink target = (ConfigCatcherDbLink)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configdatabases":
			if (obj instanceof ConfigDatabases) {
				ConfigDatabases target = (ConfigDatabases)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configdbparams":
			if (obj instanceof ConfigDbParams) {
				ConfigDbParams target = (ConfigDbParams)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configgeneral":
			if (obj instanceof ConfigGeneral) {
				ConfigGeneral target = (ConfigGeneral)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configstoretypedblink":
			if (obj instanceof ConfigStoreTypeDbLink) {
				ConfigStoreTypeDbLink target = (ConfigStoreTypeDbLink)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configstoretypes":
			if (obj instanceof ConfigStoreTypes) {
				ConfigStoreTypes target = (ConfigStoreTypes)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configsystems":
			if (obj instanceof ConfigSystems) {
				ConfigSystems target = (ConfigSystems)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configartypes":
			if (obj instanceof ConfigArTypes) {
				ConfigArTypes target = (ConfigArTypes)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "configsysparams":
			if (obj instanceof ConfigSysParams) {
				ConfigSysParams target = (ConfigSysParams)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		case "msgconv":
			if (obj instanceof MsgConv) {
				MsgConv target = (MsgConv)obj;
				keys = target.getKeys(Constants2.FORHASHCODE);
			}
			break;
		default:
			break;
		}
		if ((keys != null) && (keys.length > 0)) {
			rd.setKey0(keys[0]);
			if (keys.length > 1) rd.setKey1(keys[1]);
			if (keys.length > 2) rd.setKey2(keys[2]);
			if (keys.length > 3) rd.setKey3(keys[3]);
			if (keys.length > 4) rd.setKey4(keys[4]);
			if (keys.length > 5) rd.setKey5(keys[5]);
			if (keys.length > 6) rd.setKey6(keys[6]);
			if (keys.length > 7) rd.setKey7(keys[7]);
			if (keys.length > 8) rd.setKey8(keys[8]);
			if (keys.length > 9) rd.setKey9(keys[9]);
		}
	}
}
