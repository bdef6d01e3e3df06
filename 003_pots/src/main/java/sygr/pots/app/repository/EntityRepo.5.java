package sygr.pots.app.repository;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.config.MsgConv;
import sygr.pots.app.model.master.AlertServer;
import sygr.pots.app.model.master.AlertTarget;
import sygr.pots.app.model.master.AlertTgtItem;
import sygr.pots.app.model.master.AttrTemplate;
import sygr.pots.app.model.master.Auditlog;
import sygr.pots.app.model.master.Role;
import sygr.pots.app.model.master.User;
import sygr.pots.app.model.master.UserRole;
import sygr.pots.app.model.trans.ExternalPot;
import sygr.pots.app.model.trans.MessageError;
import sygr.pots.app.model.trans.MessageHistory;
import sygr.pots.app.model.trans.MomentHistory;
import sygr.pots.app.model.trans.PotBallLink;
import sygr.pots.app.model.trans.SysLog;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.app.util.sqlm.SqlmAlertServerUtil;
import sygr.pots.app.util.sqlm.SqlmAlertTargetUtil;
import sygr.pots.app.util.sqlm.SqlmAlertTgtItemUtil;
import sygr.pots.app.util.sqlm.SqlmAttachmentUtil;
import sygr.pots.app.util.sqlm.SqlmAuditLogUtil;
import sygr.pots.app.util.sqlm.SqlmMsgConvUtil;
import sygr.pots.app.util.sqlm.SqlmRoleUtil;
import sygr.pots.app.util.sqlm.SqlmSysLogUtil;
import sygr.pots.app.util.sqlm.SqlmUserRoleUtil;
import sygr.pots.app.util.sqlm.SqlmUserUtil;
import sygr.pots.extensions.Attachment;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.BallType;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.PotType;

/**
 Table specific knowledge about the entities.
 Function to fill the data.
 Functions to update data in the database.
 */

public class EntityRepo {

	private LogUtil logg = null;
	private boolean noDb = false;

	public boolean save(MsgConv t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save MsgConv start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM msgconv WHERE sysid = 'XSYSIDX' AND pluginid = 'XPLUGINIDX';"
				.replaceFirst("XSYSIDX", Otr.tt(t.getSysid()))
				.replaceFirst("XPLUGINIDX", Otr.tt(t.getPluginid())));
			queries.add(SqlmMsgConvUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(Role t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save Role start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM role WHERE rolename = 'XROLENAMEX';"
				.replaceFirst("XROLENAMEX", Otr.tt(t.getRolename())));
			queries.add(SqlmRoleUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(User t, boolean changeLastMod)
	{
		boolean ret0 = false;
		boolean ret1 = false;
		if(noDb){return ret0;}
		if(t == null) {return ret0;}
		logg.erdebug("Save User start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM user WHERE username = 'XUSERNAMEX';"
				.replaceFirst("XUSERNAMEX", Otr.tt(t.getUsername())));
			queries.add(SqlmUserUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		ret0 = dbupdatex(hmqueries);

		// Save UserRoles
		ArrayList<UserRole> userroles = readUserRoleBy("username", t.getUsername(), null, null);
		if(userroles != null && userroles.size() > 0)
		{
			for(UserRole ur : userroles)
			{
				delete(ur);
			}
		}

		ret1 = true;
		if(t.getUserroles() != null && t.getUserroles().size() > 0)
		{
			for(UserRole ur : t.getUserroles())
			{
				if(!save(ur, changeLastMod))
				{
					ret1 = false;
				}
			}
		}

		if(ret0 && ret1)
		{
			return true;
		} else
		{
			return false;
		}
	}

	public boolean save(UserRole t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save UserRole start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM userrole WHERE username = 'XUSERNAMEX' AND rolename = 'XROLENAMEX';"
					.replaceFirst("XUSERNAMEX", Otr.tt(t.getUsername()))
					.replaceFirst("XROLENAMEX", Otr.tt(t.getRolename())));
			queries.add(SqlmUserRoleUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(AlertServer t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save AlertServer start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM alertserver WHERE name = 'XNAMEX';"
				.replaceFirst("XNAMEX", Otr.tt(t.getName())));
			queries.add(SqlmAlertServerUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(AlertTarget t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save AlertTarget start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM alerttarget WHERE name = 'XNAMEX';"
				.replaceFirst("XNAMEX", Otr.tt(t.getName())));
			queries.add(SqlmAlertTargetUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(AlertTgtItem t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save AlertTgtItem start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM alerttgtitem WHERE name = 'XNAMEX' AND itemname = 'XITEMNAMEX';"
				.replaceFirst("XNAMEX", Otr.tt(t.getName()))
				.replaceFirst("XITEMNAMEX", Otr.tt(t.getItemname())));
			queries.add(SqlmAlertTgtItemUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(SysLog t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save SysLog start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add(SqlmSysLogUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(boolean logtarget, ArrayList<SysLog> ts, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(ts == null || ts.size() == 0) {return true;}

		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		logg.erdebug(logtarget, "Save SysLog start");
		ArrayList<String> queries = new ArrayList<String>();
		for(SysLog t : ts)
		{
			if(t == null) {continue;}
			String query = SqlmSysLogUtil.GetSaveQuery(t, changeLastMod);
			if(query == null || query.equals("")) {continue;}
			queries.add(query);
		}
		if(queries.size() > 0) {
			hmqueries.put("SQLM", queries);
		}
		if(dbupdatex(hmqueries, false, logtarget))
		{
			result = true;
		}
		return result;
	}

	public boolean save(Auditlog t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save Auditlog start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM auditlog WHERE guid = 'XGUIDX';"
				.replaceFirst("XGUIDX", Otr.tt(t.getGuid())));
			queries.add(SqlmAuditLogUtil.GetSaveQuery(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		return result;
	}

	public boolean save(Attachment t, boolean changeLastMod)
	{
		boolean result = false;
		if(noDb){return result;}
		if(t == null) {return result;}
		logg.erdebug("Save Attachment start");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM attachments WHERE guid = 'XGUIDX';"
					.replaceFirst("XGUIDX", Otr.tt(t.getGuid())));
			queries.add(SqlmAttachmentUtil.GetSaveQuerySimple(t, changeLastMod));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		result = dbupdatex(hmqueries);
		if(result && !t.getDeleted())
		{
			result = dbupdatexblob(t);
		}
		return result;
	}

	// ------------------------------------------- Delete objects

	public void delete(Pot t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete Pot");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM pot WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
		deleteMatchCodesOFPot(t.getId());
	}

	public void deleteTestPots()
	{
		if(noDb){return;}
		logg.erdebug("delete TestPots");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM pot WHERE prop9 = 'POTSTESTOBJECTP';");
			queries.add("DELETE FROM matchcodes WHERE matchkey LIKE 'POTSTESTOBJECTP%';");
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}


	public void delete(AttrTemplate t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete AttrTemplate");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM attrtemplate WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(PotType t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete PotType");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM pottype WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(ExternalPot t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete ExternalPot");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM externalpot WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(Ball t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete Ball");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM ball WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void deleteTestBalls()
	{
		if(noDb){return;}
		logg.erdebug("delete Test Balls");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM ball WHERE prop9 = 'POTSTESTOBJECTB';");
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(BallType t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete BallType");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM balltype WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(MomentHistory t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete MomentHistory");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM momenthistory WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(MessageHistory t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete MessageHistory");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM messagehistory WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void deleteTestMessageHistories()
	{
		if(noDb){return;}
		logg.erdebug("delete TestMessageHistories");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM messagehistory WHERE sender = 'POTSTESTOBJECTH';");
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(MessageError t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete MessageError");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM messageerror WHERE id = 'XIDX';".replaceFirst("XIDX", Otr.tt(t.getId())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}


	public void delete(PotBallLink t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete PotBallLink");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM potballink WHERE potid = 'XPOTIDX' AND ballid = 'XBALLIDX';"
				.replaceFirst("XPOTIDX", Otr.tt(t.getPotid()))
				.replaceFirst("XBALLIDX", Otr.tt(t.getBallid()))
			);
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(ConfigSystems t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete ConfigSystems");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM configsystems WHERE sysid = 'XSYSIDX';".replaceFirst("XSYSIDX", Otr.tt(t.getSysid())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(ConfigSysParams t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete ConfigSysParams");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM configsysparams WHERE sysid = 'XSYSIDX';".replaceFirst("XSYSIDX", Otr.tt(t.getSysid())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(ConfigDatabases t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete ConfigDatabases");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM configdatabases WHERE dbid = 'XDBIDX';".replaceFirst("XDBIDX", Otr.tt(t.getDbid())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

	public void delete(ConfigDbParams t)
	{
		if(noDb){return;}
		if(t == null) {return;}
		logg.erdebug("delete ConfigDbParams");
		HashMap<String, ArrayList<String>> hmqueries = new HashMap<String, ArrayList<String>>();
		ArrayList<String> queries = new ArrayList<String>();
		try {
			queries.add("DELETE FROM configdbparams WHERE dbid = 'XDBIDX' AND param = 'XPARAMX';"
				.replaceFirst("XDBIDX", Otr.tt(t.getDbid()))
				.replaceFirst("XPARAMX", Otr.tt(t.getParam())));
			hmqueries.put("SQLM", queries);}
		catch (PatternSyntaxException e) { }
		dbupdatex(hmqueries);
	}

}
