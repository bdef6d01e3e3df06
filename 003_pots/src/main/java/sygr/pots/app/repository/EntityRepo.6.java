package sygr.pots.app.repository;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;

import sygr.pots.app.model.config.ConfigArInstTypes;
import sygr.pots.app.model.config.ConfigArLink;
import sygr.pots.app.model.config.ConfigArParams;
import sygr.pots.app.model.config.ConfigArTypes;
import sygr.pots.app.model.config.ConfigCatcherDbLink;
import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.config.ConfigStoreTypeDbLink;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.config.MsgConv;
import sygr.pots.app.model.master.BallPotRuleLink;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.master.Role;
import sygr.pots.app.model.master.Rule;
import sygr.pots.app.model.master.RuleAlert;
import sygr.pots.app.model.master.RuleExtern;
import sygr.pots.app.model.master.RuleMain;
import sygr.pots.app.model.master.RuleStep;
import sygr.pots.app.model.master.RuleVariable;
import sygr.pots.app.model.master.User;
import sygr.pots.app.model.master.UserRole;
import sygr.pots.app.model.trans.EventActual;
import sygr.pots.app.model.trans.EventExpected;
import sygr.pots.app.model.trans.PotLock;
import sygr.pots.app.util.LogUtil;
import sygr.pots.app.util.Otr;
import sygr.pots.extensions.Oripot;
import sygr.pots.extensions.PluginParam;

public class EntityRepo {
  private LogUtil logg = null;
  private boolean noDb = false;

  // =================================================================================================================
  // 03 Delete section
  // =================================================================================================================

  public void delete( ConfigCatcherDbLink t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigCatcherDbLink");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configcatcherdblink WHERE sysid = 'XSYSIDX' AND dbid = 'XDBIDX';"
          .replaceFirst("XSYSIDX",Otr.tt( t.getSysid()) )
          .replaceFirst("XDBIDX",Otr.tt( t.getDbid()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( ConfigStoreTypeDbLink t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigStoreTypeDbLink");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configstoretypedblink WHERE storetype = 'XSTORETYPEX' AND dbid = 'XDBIDX';"
          .replaceFirst("XSTORETYPEX",Otr.tt( t.getStoretype()) )
          .replaceFirst("XDBIDX",Otr.tt( t.getDbid()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( ConfigArInstTypes t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigArInstTypes");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configarinsttypes WHERE artype = 'XARTYPEX' AND insttype = 'XINSTTYPEX';"
          .replaceFirst("XARTYPEX",Otr.tt( t.getArtype()) )
          .replaceFirst("XINSTTYPEX",Otr.tt( t.getInsttype()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( BallPotRuleLink t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete BallPotRuleLink");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM ballpotrulelink WHERE balltype = 'XBALLTYPEX' AND pottype = 'XPOTTYPEX' AND ruleid = 'XRULEIDX';"
          .replaceFirst("XBALLTYPEX",Otr.tt( t.getBalltype()) )
          .replaceFirst("XPOTTYPEX",Otr.tt( t.getPottype()) )
          .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( BallTypePotTypeLink t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete BallTypePotTypeLink");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM balltypepottypelink WHERE balltype = 'XBALLTYPEX' AND pottype = 'XPOTTYPEX';"
          .replaceFirst("XBALLTYPEX",Otr.tt( t.getBalltype()) )
          .replaceFirst("XPOTTYPEX",Otr.tt( t.getPottype()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( ConfigArLink t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigArLink");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configarlink WHERE catcherid = 'XCATCHERIDX' AND artype = 'XARTYPEX';"
          .replaceFirst("XCATCHERIDX",Otr.tt( t.getCatcherid()) )
          .replaceFirst("XARTYPEX",Otr.tt( t.getArtype()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( ConfigArParams t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigArParams");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configarparams WHERE artype = 'XARTYPEX' AND insttype = 'XINSTTYPEX' AND param = 'XPARAMX';"
          .replaceFirst("XARTYPEX",Otr.tt( t.getArtype()) )
          .replaceFirst("XINSTTYPEX",Otr.tt( t.getInsttype()) )
          .replaceFirst("XPARAMX",Otr.tt( t.getParam()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( ConfigArTypes t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigArTypes");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configartypes WHERE artype = 'XARTYPEX';"
          .replaceFirst("XARTYPEX",Otr.tt( t.getArtype()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( ConfigGeneral t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigGeneral");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configgeneral WHERE systype = 'XSYSTYPEX' AND subid = 'XSUBIDX' AND param1 = 'XPARAM1X' AND param2 = 'XPARAM2X' AND param3 = 'XPARAM3X';"
          .replaceFirst("XSYSTYPEX",Otr.tt( t.getSystype()) )
          .replaceFirst("XSUBIDX",Otr.tt( t.getSubid()) )
          .replaceFirst("XPARAM1X",Otr.tt( t.getParam1()) )
          .replaceFirst("XPARAM2X",Otr.tt( t.getParam2()) )
          .replaceFirst("XPARAM3X",Otr.tt( t.getParam3()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( ConfigStoreTypes t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete ConfigStoreTypes");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM configstoretypes WHERE storetype = 'XSTORETYPEX';"
          .replaceFirst("XSTORETYPEX",Otr.tt( t.getStoretype()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }
  public void delete( PotLock t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete PotLock");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM potlock WHERE potid = 'XPOTIDX' AND timestamp = XTIMESTAMPX;"
          .replaceFirst("XPOTIDX",Otr.tt( t.getPotid()) )
          .replaceFirst("XTIMESTAMPX",String.valueOf( t.getTimestamp().toEpochMilli() )) );
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete( PotTypeStoreTypeLink t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete PotTypeStoreTypeLink");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM pottypestoretypelink WHERE pottype = 'XPOTTYPEX';"
          .replaceFirst("XPOTTYPEX",Otr.tt( t.getPottype()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  // Removes the rule together with all its variables, externs, alerts and steps
  public void delete(RuleMain t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete Rule Complete");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM rulemain WHERE ruleid = 'XRULEIDX';"          .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ));
      queries.add("DELETE FROM rulevariables WHERE ruleid = 'XRULEIDX';"     .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ));
      queries.add("DELETE FROM ruleexterns WHERE ruleid = 'XRULEIDX';"       .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ));
      queries.add("DELETE FROM rulealerts WHERE ruleid = 'XRULEIDX';"        .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ));
      queries.add("DELETE FROM rulesteps WHERE ruleid = 'XRULEIDX';"         .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete(RuleVariable t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete RuleVariable");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM rulevariables WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';"          .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid())) .replaceFirst("XNAMEX",Otr.tt( t.getName()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }
  public void delete(RuleExtern t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete RuleExtern");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM ruleexterns WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';"        .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ) .replaceFirst("XNAMEX",Otr.tt( t.getName()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }
  public void delete(RuleAlert t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete RuleAlert");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM rulealerts WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';"        .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid()) ) .replaceFirst("XNAMEX",Otr.tt( t.getName()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }
  public void delete(RuleStep t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete RuleStep");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM rulesteps WHERE ruleid = 'XRULEIDX' AND label = 'XLABELX';"          .replaceFirst("XRULEIDX",Otr.tt( t.getRuleid())) .replaceFirst("XLABELX",Otr.tt( t.getLabel()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }


  /// --------------------- Events
  public void delete(EventExpected t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete EventExpected");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM eventsexpected WHERE expectedtime = XEXPECTEDTIMEX AND potid = 'XPOTIDX';"
          .replaceFirst("XEXPECTEDTIMEX",String.valueOf( t.getExpectedtime().toEpochMilli() ) )
          .replaceFirst("XPOTIDX",Otr.tt( t.getPotid()) ) );
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete(EventActual t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete EventActual");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM eventsactual WHERE potid = 'XPOTIDX' AND eventname = 'XEVENTNAMEX' AND actualtime = XACTUALTIMEX;"
          .replaceFirst("XACTUALTIMEX",String.valueOf( t.getActualtime().toEpochMilli() ) )
          .replaceFirst("XPOTIDX",Otr.tt( t.getPotid()) )
          .replaceFirst("XEVENTNAMEX",Otr.tt( t.getEventname()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public boolean delete(Rule t) {
    if (noDb) {return false;}
    boolean result = true;
    if (t == null) {return false ;}
    logg.erdebug("Delete Rule start");
    delete( t.getMain());
    return result;
  }

  public void delete(Oripot t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete Oripot");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM oripot WHERE id = 'XIDX';"
          .replaceFirst("XIDX",Otr.tt( t.getId()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }
  public void deleteTestOripots() {
    if (noDb) {return;}
    logg.erdebug("delete TestOripots");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM oripot WHERE prop9 = 'POTSTESTOBJECTP';");
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete(Plugin t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete Plugin");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM plugin WHERE pluginid = 'XPLUGINIDX';"
          .replaceFirst("XPLUGINIDX",Otr.tt( t.getPluginid()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }
  public void delete(PluginParam t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete PluginParam");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM pluginparam WHERE fqcn = 'XFQCNX' AND param = 'XPARAMX';"
          .replaceFirst("XFQCNX",Otr.tt( t.getApplication()) )
          .replaceFirst("XPARAMX",Otr.tt( t.getParam()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete(MsgConv t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete MsgConv");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM msgconv WHERE sysid = 'XSYSIDX' AND pluginid = 'XPLUGINIDX';"
          .replaceFirst("XSYSIDX",Otr.tt( t.getSysid()) )
          .replaceFirst("XPLUGINIDX", Otr.tt(t.getPluginid()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete(Role t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete Role");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM role WHERE rolename = 'XROLENAMEX';"
          .replaceFirst("XROLENAMEX",Otr.tt( t.getRolename()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
  }

  public void delete(User t ) {
    if (noDb) {return;}
    if (t == null) {return ;}
    logg.erdebug("delete User");
    HashMap<String, ArrayList<String> > hmqueries = new HashMap<>();
    ArrayList<String> queries = new ArrayList<>();
    try {
      queries.add("DELETE FROM user WHERE username = 'XUSERNAMEX';"
          .replaceFirst("XUSERNAMEX",Otr.tt( t.getUsername()) ));
      hmqueries.put("SQLM",queries);
    }
    catch (PatternSyntaxException pex) {}
    dbupdatex( hmqueries );
    ArrayList<UserRole> userroles = readUserRoleBy("username",t.getUsername(),null,null);
    if (userroles != null && userroles.size() > 0) {
      for (UserRole ur : userroles) { this.delete(ur); }
    }
  }

}
