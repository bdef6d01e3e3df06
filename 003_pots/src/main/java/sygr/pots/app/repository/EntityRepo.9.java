package sygr.pots.app.repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;

import sygr.pots.app.model.config.ConfigArInstTypes;
import sygr.pots.app.model.config.ConfigArLink;
import sygr.pots.app.model.config.ConfigArParams;
import sygr.pots.app.model.config.ConfigArTypes;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.master.BallPotRuleLink;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.trans.EventActual;
import sygr.pots.app.model.trans.MessageError;
import sygr.pots.app.model.trans.MessageHistory;
import sygr.pots.app.model.trans.MomentHistory;
import sygr.pots.app.model.trans.PotBallLink;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;

public class EntityRepo {
	private LogUtil logg = null;
	
	private boolean noDb = false;

	public ArrayList<EventActual> readEventActualBy(String field, String value, String field2, String value2) {
		ArrayList<EventActual> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readEventActualBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		if (field != null && !field.equals("")) {
			try {
				if (field2 != null && value2 != null) {
					query = "SELECT * FROM eventsactual WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X", Otr.tt(value2));
				}
				else {
					query = "SELECT * FROM eventsactual WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
				}
			} catch (PatternSyntaxException e) {
				
			}
		}
		else query = "SELECT * FROM eventsactual WHERE deleted = false LIMIT 10000;";
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"EVENTSACTUAL");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof EventActual) list.add((EventActual) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<BallPotRuleLink> readBallPotRuleLinkBy(String field, String value, String field2, String value2) {
		ArrayList<BallPotRuleLink> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readBallPotRuleLinkBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		if (field != null && !field.equals("")) {
			try {
				if (field2 != null && value2 != null) {
					query = "SELECT * FROM ballpotrulelink WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X", Otr.tt(value2));
				}
				else {
					query = "SELECT * FROM ballpotrulelink WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
				}
			} catch (PatternSyntaxException e) {
				
			}
		}
		else query = "SELECT * FROM ballpotrulelink WHERE deleted = false LIMIT 1000000;";
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"BALLPOTRULELINK");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof BallPotRuleLink) list.add((BallPotRuleLink) ob);
			}
		}
		else return list;
		return list;
	}
	
	public ArrayList<MomentHistory> readMomentHistoryBy(String field, String value) {
		ArrayList<MomentHistory> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readMomentHistoryBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM momenthistory WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM momenthistory WHERE deleted = false LIMIT 10000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"MOMENTHISTORY");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof MomentHistory) list.add((MomentHistory) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<MessageHistory> readMessageHistoryBy(String field, String value) {
		ArrayList<MessageHistory> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readMessageHistoryBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM messagehistory WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM messagehistory WHERE deleted = false LIMIT 10000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"MESSAGEHISTORY");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof MessageHistory) list.add((MessageHistory) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<MessageError> readMessageErrorBy(String field, String value) {
		ArrayList<MessageError> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readMessageErrorBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM messageerror WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM messageerror WHERE deleted = false LIMIT 10000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"MESSAGEERROR");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof MessageError) list.add((MessageError) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<PotBallLink> readPotBallLinkBy(String field, String value) {
		ArrayList<PotBallLink> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readPotBallLinkBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM potballink WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM potballink WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"POTBALLLINK");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof PotBallLink) list.add((PotBallLink) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<PotTypeStoreTypeLink> readPotTypeStoreTypeLinkBy(String field, String value, String field2, String value2) {
		ArrayList<PotTypeStoreTypeLink> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readPotTypeStoreTypeLinkBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		if (field != null && !field.equals("")) {
			try {
				if (field2 != null && value2 != null) {
					query = "SELECT * FROM pottypestoretypelink WHERE XFIELDX = 'XVALUEX' AND XFIELD2X = 'XVALUE2X' AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value)).replaceFirst("XFIELD2X", field2).replaceFirst("XVALUE2X", Otr.tt(value2));
				}
				else {
					query = "SELECT * FROM pottypestoretypelink WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
				}
			} catch (PatternSyntaxException e) {
				
			}
		}
		else query = "SELECT * FROM pottypestoretypelink WHERE deleted = false LIMIT 1000000;";
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"POTTYPESTORETYPELINK");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof PotTypeStoreTypeLink) list.add((PotTypeStoreTypeLink) ob);
			}
		}
		else return list;
		return list;
	}
	
	public ArrayList<ConfigSystems> readConfigSystemsBy(String field, String value) {
		return readConfigSystemsBy(field, value, false);
	}

	public ArrayList<ConfigSystems> readConfigSystemsBy(String field, String value, boolean allownotactive) {
		ArrayList<ConfigSystems> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configsystems WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configsystems WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGSYSTEMS",allownotactive);
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigSystems) list.add((ConfigSystems) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<ConfigSysParams> readConfigSysParamsBy(String field, String value) {
		return readConfigSysParamsBy(field,value,false);
	}
	
	public ArrayList<ConfigSysParams> readConfigSysParamsBy(String field, String value, boolean allownotactive) {
		ArrayList<ConfigSysParams> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readConfigSysParamsBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configsysparams WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configsysparams WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGSYSPARAMS",allownotactive);
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigSysParams) list.add((ConfigSysParams) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<ConfigDatabases> readConfigDatabasesBy(String field, String value) {
		return readConfigDatabasesBy(field, value, false);
	}

	public ArrayList<ConfigDatabases> readConfigDatabasesBy(String field, String value, boolean allownotactive) {
		ArrayList<ConfigDatabases> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readConfigDatabasesBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configdatabases WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configdatabases WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGDATABASES",allownotactive);
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigDatabases) list.add((ConfigDatabases) ob);
			}
		}
		else return list;
		return list;
	}
	
	public ArrayList<ConfigArTypes> readConfigArTypesBy(String field, String value) {
		ArrayList<ConfigArTypes> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readConfigArTypesBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configartypes WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configartypes WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGARTYPES");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigArTypes) list.add((ConfigArTypes) ob);
			}
		}
		else return list;
		return list;
	}
	
	public ArrayList<ConfigArInstTypes> readConfigArInstTypesBy(String field, String value) {
		ArrayList<ConfigArInstTypes> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readConfigArInstTypesBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configarinsttypes WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configarinsttypes WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGARINSTTYPES");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigArInstTypes) list.add((ConfigArInstTypes) ob);
			}
		}
		else return list;
		return list;
	}
	
	public ArrayList<ConfigArLink> readConfigArLinkBy(String field, String value) {
		ArrayList<ConfigArLink> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readConfigArLinkBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configarlink WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configarlink WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGARLINK");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigArLink) list.add((ConfigArLink) ob);
			}
		}
		else return list;
		return list;
	}
	
	public ArrayList<ConfigArParams> readConfigArParamsBy(String field, String value) {
		ArrayList<ConfigArParams> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readConfigArParamsBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configarparams WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configarparams WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGARPARAMS");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigArParams) list.add((ConfigArParams) ob);
			}
		}
		else return list;
		return list;
	}

	public ArrayList<ConfigDbParams> readConfigDbParamsBy(String field, String value) {
		ArrayList<ConfigDbParams> list = new ArrayList<>();
		ArrayList<Object> o = new ArrayList<>();
		String query = "";
		if (noDb) return list;
		if (value == null) return list;
		logg.erdebug("readConfigDbParamsBy");
		HashMap<String,String> hmqueries = new HashMap<String, String>();
		try {
			if (field != null && !field.equals("")) query = "SELECT * FROM configdbparams WHERE XFIELDX = 'XVALUEX'  AND deleted = false LIMIT 10000;".replaceFirst("XFIELDX", field).replaceFirst("XVALUEX", Otr.tt(value));
			else query = "SELECT * FROM configdbparams WHERE deleted = false LIMIT 1000000;";
		} catch (PatternSyntaxException e) {
			
		}
		hmqueries.put("SQLM", query);
		o = readallx(hmqueries,"CONFIGDBPARAMS");
		if (o != null) {
			for(Object ob: o) {
				if (ob instanceof ConfigDbParams) list.add((ConfigDbParams) ob);
			}
		}
		else return list;
		return list;
	}
	
}
