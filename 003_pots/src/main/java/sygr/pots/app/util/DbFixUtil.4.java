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
import sygr.pots.app.model.diag.DbFixReportDetail;
import sygr.pots.app.model.diag.DbFixReportShort;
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

	LogUtil logg = null;

	// last modification time of a row of the given table, 0 if the object does not match the table
	private long lastmod(String table, Object o) {
		switch (table) {
		case "configgeneral": {
			if (o instanceof ConfigGeneral) {
				final ConfigGeneral so = (ConfigGeneral)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configsysparams": {
			if (o instanceof ConfigSysParams) {
				final ConfigSysParams so = (ConfigSysParams)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configsystems": {
			if (o instanceof ConfigSystems) {
				final ConfigSystems so = (ConfigSystems)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configdatabases": {
			if (o instanceof ConfigDatabases) {
				final ConfigDatabases so = (ConfigDatabases)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configdbparams": {
			if (o instanceof ConfigDbParams) {
				final ConfigDbParams so = (ConfigDbParams)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configstoretypes": {
			if (o instanceof ConfigStoreTypes) {
				final ConfigStoreTypes so = (ConfigStoreTypes)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configcatcherdblink": {
			if (o instanceof ConfigCatcherDbLink) {
				final ConfigCatcherDbLink so = (ConfigCatcherDbLink)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configstoretypedblink": {
			if (o instanceof ConfigStoreTypeDbLink) {
				final ConfigStoreTypeDbLink so = (ConfigStoreTypeDbLink)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configartypes": {
			if (o instanceof ConfigArTypes) {
				final ConfigArTypes so = (ConfigArTypes)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configarlink": {
			if (o instanceof ConfigArLink) {
				final ConfigArLink so = (ConfigArLink)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configarinsttypes": {
			if (o instanceof ConfigArInstTypes) {
				final ConfigArInstTypes so = (ConfigArInstTypes)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "configarparams": {
			if (o instanceof ConfigArParams) {
				final ConfigArParams so = (ConfigArParams)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "msgconv": {
			if (o instanceof MsgConv) {
				final MsgConv so = (MsgConv)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}

		case "matchcodes": {
			if (o instanceof MatchCode) {
				final MatchCode so = (MatchCode)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "balltype": {
			if (o instanceof BallType) {
				final BallType so = (BallType)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "ball": {
			if (o instanceof Ball) {
				final Ball so = (Ball)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "oripot": {
			if (o instanceof Oripot) {
				final Oripot so = (Oripot)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "pot": {
			if (o instanceof Pot) {
				final Pot so = (Pot)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "pottype": {
			if (o instanceof PotType) {
				final PotType so = (PotType)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "businessparam": {
			if (o instanceof BusinessParameter) {
				final BusinessParameter so = (BusinessParameter)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "plugin": {
			if (o instanceof Plugin) {
				final Plugin so = (Plugin)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "pluginparam": {
			if (o instanceof PluginParam) {
				final PluginParam so = (PluginParam)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "attrtemplate": {
			if (o instanceof AttrTemplate) {
				final AttrTemplate so = (AttrTemplate)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "balltypepottypelink": {
			if (o instanceof BallTypePotTypeLink) {
				final BallTypePotTypeLink so = (BallTypePotTypeLink)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "pottypestoretypelink": {
			if (o instanceof PotTypeStoreTypeLink) {
				final PotTypeStoreTypeLink so = (PotTypeStoreTypeLink)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "potballink": {
			if (o instanceof PotBallLink) {
				final PotBallLink so = (PotBallLink)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "regevent": {
			if (o instanceof RegEvent) {
				final RegEvent so = (RegEvent)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "attachments": {
			if (o instanceof Attachment) {
				final Attachment so = (Attachment)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "eventsactual": {
			if (o instanceof EventActual) {
				final EventActual so = (EventActual)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "eventsexpected": {
			if (o instanceof EventExpected) {
				final EventExpected so = (EventExpected)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}

		case "momenthistory": {
			if (o instanceof MomentHistory) {
				final MomentHistory so = (MomentHistory)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		
		case "messagehistory": {
			if (o instanceof MessageHistory) {
				final MessageHistory so = (MessageHistory)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "externalpot": {
			if (o instanceof ExternalPot) {
				final ExternalPot so = (ExternalPot)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}

		case "messageerror": {
			if (o instanceof MessageError) {
				final MessageError so = (MessageError)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "potlock": {
			if (o instanceof PotLock) {
				final PotLock so = (PotLock)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "rulemain": {
			if (o instanceof RuleMain) {
				final RuleMain so = (RuleMain)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "rulesteps": {
			if (o instanceof RuleStep) {
				final RuleStep so = (RuleStep)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "rulevariables": {
			if (o instanceof RuleVariable) {
				final RuleVariable so = (RuleVariable)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}

		case "ruleexterns": {
			if (o instanceof RuleExtern) {
				final RuleExtern so = (RuleExtern)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		
		case "rulealerts": {
			if (o instanceof RuleAlert) {
				final RuleAlert so = (RuleAlert)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "ballpotrulelink": {
			if (o instanceof BallPotRuleLink) {
				final BallPotRuleLink so = (BallPotRuleLink)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "user": {
			if (o instanceof User) {
				final User so = (User)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "role": {
			if (o instanceof Role) {
				final Role so = (Role)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "userrole": {
			if (o instanceof UserRole) {
				final UserRole so = (UserRole)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "auditlog": {
			if (o instanceof Auditlog) {
				final Auditlog so = (Auditlog)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "syslog": {
			if (o instanceof SysLog) {
				final SysLog so = (SysLog)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		
		case "alerttgtitem": {
			if (o instanceof AlertTgtItem) {
				final AlertTgtItem so = (AlertTgtItem)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "alerttarget": {
			if (o instanceof AlertTarget) {
				final AlertTarget so = (AlertTarget)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		case "alertserver": {
			if (o instanceof AlertServer) {
				final AlertServer so = (AlertServer)o;
				return so.getLastmod().toEpochMilli();
			}
			return 0;
		}
		default:
			return 0;
		}
	}
	
	
	private void report(String table, String ldbid, String rdbid, 
			ArrayList<DbFixReportDetail> repdl, DbFixReportShort reps, 
			int reporting, Object o, String text) {
		
		logg.dbcopy("SYNC: Table " + table + " error: " + text);

		if (reporting==0) return;
		
		if (reporting==1) {
			reps.setTable(table);
			reps.setDiffcount(reps.getDiffcount()+1);
			return;
		}
		
		// details
		DbFixReportDetail rd = new DbFixReportDetail(table, ldbid, rdbid, text);
		this.fillReportKeys(rd, table, o);
		
		if (!rd.getKey0().equals("")) {
			repdl.add(rd);
		}
	}

	
	static public String dum() {
		
		return "689wqdni";
	}
	
	
	
}
