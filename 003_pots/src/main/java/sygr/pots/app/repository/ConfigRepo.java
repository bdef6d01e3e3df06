/*
 * Caches the cluster configuration in memory for one system and answers lookups over it. The
 * constructor picks a configuration source through createEntityRepo, fills every buffer with
 * reloadTables, hands the database records to dbutil through saveDbJson and logs a summary. After
 * that, reloadConfig refreshes only the parts that a RELOADCONFIG message names. Each buffer is an
 * ArrayList filled by a reloadBuffer method through loadTableInto, and the hash maps are rebuilt
 * from those lists by the reloadHm methods, so a list must be reloaded before its map. Queries
 * called with reading 0 take shallow clones of the buffers under the object's lock; any other
 * reading value loads fresh records from the current source and leaves the buffers untouched.
 */
package sygr.pots.app.repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.PreDestroy;

import sygr.pots.app.model.SysDb;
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
import sygr.pots.app.model.master.BallPotRuleLink;
import sygr.pots.app.model.master.BallTypePotTypeLink;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.master.PotTypeStoreTypeLink;
import sygr.pots.app.model.trans.ArParams;
import sygr.pots.app.model.trans.BPRLinks;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;
import sygr.pots.extensions.BusinessParameter;

public class ConfigRepo {

  /**
   * Supplies this system's id, type and store type, the logger and the eru and dbutil helpers.
   * reloadBufferConfigSystems writes the own name, type and store type back into it, and many
   * lookups return empty results when it is null.
   */
  private Ident ident = null;

  /*
   * The BUFFERS
   * 
   * these contain the configuration read from the configuration source
   * 
   * the arraylists hold the records as read; they must only be read via clone()
   * 
   * the hashmaps hold the same records keyed for easier access
   * 
   * all are volatile because of simultaneous access
   */

  // contains the active databases from configdatabases
  private volatile ArrayList<ConfigDatabases> databases = new ArrayList<ConfigDatabases>();
  // the same keyed by dbid
  private volatile HashMap<String, ConfigDatabases> hmdatabases = new HashMap<String, ConfigDatabases>();
  // contains all the databases configured, not only the active ones
  private volatile ArrayList<ConfigDatabases> databasesall = new ArrayList<ConfigDatabases>();
  /**
   * Keyed by dbid over every configured database. reloadHmDbsLocal also stores the database whose
   * usage is CENTRAL under the key "CENTRAL", so looking up that key returns the central database.
   */
  private volatile HashMap<String, ConfigDatabases> hmdatabasesall = new HashMap<String, ConfigDatabases>();
  /**
   * Store type to database link records as read; hmstoretypedbs is derived from this list and must
   * be rebuilt with reloadHmDbs after the list changes.
   */
  private volatile ArrayList<ConfigStoreTypeDbLink> storetypedblinks = new ArrayList<ConfigStoreTypeDbLink>();
  // key: storetype, data: the linked databases
  private volatile HashMap<String, ArrayList<ConfigDatabases>> hmstoretypedbs = new HashMap<String, ArrayList<ConfigDatabases>>();
  /**
   * Catcher system to database link records as read; hmcatcherdbs is derived from this list.
   */
  private volatile ArrayList<ConfigCatcherDbLink> catcherdblinks = new ArrayList<ConfigCatcherDbLink>();
  /**
   * Key: catcher sysid, data: the linked database records, resolved through hmdatabasesall.
   */
  private volatile HashMap<String, ArrayList<ConfigDatabases>> hmcatcherdbs = new HashMap<String, ArrayList<ConfigDatabases>>();
  /**
   * Parameter records of all databases in one list; reloadHmDbParams groups them per dbid into
   * hmdbparams.
   */
  private volatile ArrayList<ConfigDbParams> dbparams = new ArrayList<ConfigDbParams>();
  // key: dbid, data: the dbparams of the database
  private volatile HashMap<String, ArrayList<ConfigDbParams>> hmdbparams = new HashMap<String, ArrayList<ConfigDbParams>>();
  /**
   * Store type records as read; their names, together with the status of the systems that use
   * them, produce activestoretypes and allstoretypes.
   */
  private volatile ArrayList<ConfigStoreTypes> storetypes = new ArrayList<ConfigStoreTypes>();
  
  /**
   * Names of the store types whose derived status is ACTIVE. The status comes from the systems
   * buffer, so this list is stale until reloadHmStoreTypes runs after a systems reload.
   */
  private volatile ArrayList<String> activestoretypes = new ArrayList<String>();
  /**
   * Names of every store type record in record order, whatever its status.
   */
  private volatile ArrayList<String> allstoretypes = new ArrayList<String>();
  
  /**
   * System parameter records; hmsysparams keys them by sysid, and a later record with the same
   * sysid replaces an earlier one there.
   */
  private volatile ArrayList<ConfigSysParams> sysparams = new ArrayList<ConfigSysParams>();
  private volatile HashMap<String, ConfigSysParams> hmsysparams = new HashMap<String, ConfigSysParams>();
  /**
   * System records of the whole cluster; the record whose sysid equals the own id also sets the
   * name, type and store type held in ident.
   */
  private volatile ArrayList<ConfigSystems> systems = new ArrayList<ConfigSystems>();
  private volatile HashMap<String, ConfigSystems> hmsystems = new HashMap<String, ConfigSystems>();
  /**
   * General parameter records, filtered by system type, subid, param1 and param2 in the
   * getGeneralParameters methods.
   */
  private volatile ArrayList<ConfigGeneral> generals = new ArrayList<ConfigGeneral>();
  /**
   * Reader type records; with arlinks and arinsttypes they decide which reader types a catcher or
   * bunch system runs and how many threads it needs.
   */
  private volatile ArrayList<ConfigArTypes> artypes = new ArrayList<ConfigArTypes>();
  /**
   * Instance type records per reader type; each one adds a thread in getArNumberOfThreads.
   */
  private volatile ArrayList<ConfigArInstTypes> arinsttypes = new ArrayList<ConfigArInstTypes>();
  /**
   * Parameter and value pairs keyed by reader type and instance type, converted to ArParams by
   * getArParams.
   */
  private volatile ArrayList<ConfigArParams> arparams = new ArrayList<ConfigArParams>();
  /**
   * Links from a catcher id to a reader type.
   */
  private volatile ArrayList<ConfigArLink> arlinks = new ArrayList<ConfigArLink>();
  /**
   * Ball type to pot type links; ballstorelinks chains them with pslinks to reach store types.
   */
  private volatile ArrayList<BallTypePotTypeLink> bplinks = new ArrayList<BallTypePotTypeLink>();
  /**
   * Pot type to store type links, used by potstorelinks and ballstorelinks.
   */
  private volatile ArrayList<PotTypeStoreTypeLink> pslinks = new ArrayList<PotTypeStoreTypeLink>();
  /**
   * Ball type, pot type and rule id triples, nested into a map by ballpotrulelinks.
   */
  private volatile ArrayList<BallPotRuleLink> bprlinks = new ArrayList<BallPotRuleLink>();
  private volatile ArrayList<Plugin> plugins = new ArrayList<Plugin>();
  /**
   * Links from a catcher system to a plugin id, matched against plugins by
   * getOwnMessageConverters.
   */
  private volatile ArrayList<MsgConv> msgconvs = new ArrayList<MsgConv>();
  private volatile ArrayList<BusinessParameter> businessparams = new ArrayList<BusinessParameter>();

  // the configuration source
  private EntityRepo er = null;
  
  /**
   * The logger of ident when it has one, otherwise a new one built from ident; it stays null when
   * ident is null.
   */
  private LogUtil	   						logg = null;

  /**
   * The order of steps matters. The json source is selected first so the initial buffers are read
   * from it, then all buffers and maps are filled. The database records are handed to dbutil only
   * after they are loaded, and the summary is logged last because it reads the filled buffers.
   */
  public ConfigRepo(Ident identity) {
	  this.ident=identity;
	  if (this.ident != null) {
		  this.logg = this.ident.logg==null?new LogUtil (this.ident):this.ident.logg;
	  }

	  this.createEntityRepo (2);

	  this.reloadTables ();
	  this.saveDbJson ();
    this.bootlog();
  }

  // reloads the parts of the config named in a RELOADCONFIG message
  public void reloadConfig (InternalMessage msg) {
	  if (msg == null) {
		  return;
	  }

	  // Messages of any other type are ignored, as are RELOADCONFIG messages without parameters;
	  // each remaining flag is tested independently, so one message can refresh several parts.
	  if (!msg.getMsgtype ().equals ("RELOADCONFIG")) {
		  return;
	  }
	  if (msg.getParams () == null) {
		  return;
	  }

	  // A full change reads everything from the database source, saves the database records, then
	  // selects the json source again for later reads. The return skips the per-part flags, which
	  // a full reload already covers. If either source has no connections, createEntityRepo keeps
	  // the previous one, so the reload may read from whichever source was in use.
	  if (msg.hasparam("CONFIGCHANGEALL")) {
		  this.createEntityRepo(1);
		  this.reloadTables();
		  this.saveDbJson ();
		  this.createEntityRepo(2);
		  return;
	  }

	  // Database changes are read from the database source. The link buffers are reloaded only on
	  // a BUNCH system, whose type ident received from the systems buffer. Maps are rebuilt after
	  // their lists because they are derived from them. There is no return, so later flags in the
	  // same message are read from the json source selected again at the end.
	  if (msg.hasparam("CONFIGCHANGEDB")) {
		  this.createEntityRepo(1);
		  this.reloadBufferConfigDatabases();
		  this.reloadBufferConfigDatabasesAll();
		  this.reloadBufferConfigDbParams();
		  if (this.ident.getSysType().equals("BUNCH")) {
			  this.reloadBufferConfigStoreTypeDbLink();
			  this.reloadBufferConfigCatcherDbLink();
		  }
		  this.reloadHmDbs();
		  this.reloadHmDbParams();
		  this.saveDbJson ();
		  this.createEntityRepo(2);
	  }

	  // This and the following flags read from whatever source er holds at the time, normally the
	  // json source.
	  if (msg.hasparam("CONFIGCHANGESYSPARAM")) {
		  this.reloadBufferConfigSysParams();
		  this.reloadHmSysParams();
	  }

	  // Store type statuses are derived from system statuses, so a systems change also recomputes
	  // the active and all store type lists.
	  if (msg.hasparam("CONFIGCHANGESYSTEM")) {
		  this.reloadBufferConfigSystems();
		  this.reloadHmSystems();
		  this.reloadHmStoreTypes();
	  }

	  if (msg.hasparam("CONFIGCHANGESTORETYPE")) {
		  this.reloadBufferConfigStoreTypes();
		  this.reloadHmStoreTypes();
	  }

	  // hmstoretypedbs is built from this link list, so the database maps are rebuilt after it;
	  // the same holds for catcher links below.
	  if (msg.hasparam("CONFIGCHANGESTORETYPEDBLINK")) {
		  this.reloadBufferConfigStoreTypeDbLink();
		  this.reloadHmDbs();
	  }

	  // No map is derived from the pot to store type links; potstorelinks builds its map on each
	  // call.
	  if (msg.hasparam("CONFIGCHANGEPTSTLINK")) {
		  this.reloadBufferPotTypeStoreTypeLink();
	  }

	  if (msg.hasparam("CONFIGCHANGECATCHERDBLINK")) {
		  this.reloadBufferConfigCatcherDbLink();
		  this.reloadHmDbs();
	  }

	  // The remaining flags each reload a single buffer; none has a derived map, because the
	  // queries over them compute their results on each call.
	  if (msg.hasparam("CONFIGCHANGEPLUGIN")) {
		  this.reloadBufferPlugin();
	  }

	  if (msg.hasparam("CONFIGCHANGEMSGCONV")) {
		  this.reloadBufferMsgConv();
	  }

	  if (msg.hasparam("CONFIGCHANGEGENERAL")) {
		  this.reloadBufferConfigGeneral();
	  }

	  if (msg.hasparam("CONFIGCHANGEARINSTTYPE")) {
		  this.reloadBufferConfigArInstTypes();
	  }

	  if (msg.hasparam("CONFIGCHANGEARLINK")) {
		  this.reloadBufferConfigArLink();
	  }

	  if (msg.hasparam("CONFIGCHANGEARPARAMS")) {
		  this.reloadBufferConfigArParams();
	  }

	  if (msg.hasparam("CONFIGCHANGEARTYPES")) {
		  this.reloadBufferConfigArTypes();
	  }

	  if (msg.hasparam("CONFIGCHANGEBTPTLINK")) {
		  this.reloadBufferBallTypePotTypeLink();
	  }

	  if (msg.hasparam("CONFIGCHANGEBPRLINK")) {
		  this.reloadBufferBallPotRuleLink();
	  }

	  if (msg.hasparam("CONFIGCHANGEBUSINESSPARAM")) {
		  this.reloadBufferBusinessParam();
	  }
  }


  /*
   *  gets a new EntityRepo for reading the config
   *  1: from the database, 2: from the json
   *  the new one is only taken into use when it has connections
   */
  private void createEntityRepo (int reading) {
	  // Without ident or its eru and dbutil helpers nothing changes and er keeps its previous
	  // value, which is null during construction.
	  if (this.ident==null || this.ident.eru==null || this.ident.dbutil==null) {
		  return;
	  }

    EntityRepo locer = null;
	  
    this.logg.min("Determining new own EntityRepo");

		// 1 asks eru for a database-backed reader and 2 for a json-backed one, both for the local
		// connection; any other value leaves locer null so er is not replaced.
		switch (reading) {

		case 1: 
			locer = this.ident.eru.getErForConfigRepoDb(Constants2.DBLOCALCONNECT);
			break;
		case 2:
			locer = this.ident.eru.getErForConfigRepoJson(Constants2.DBLOCALCONNECT);
			break;
		default:
			break;
		}

    // The new source replaces er only when it exists and has connections; otherwise the previous
    // source, possibly null, stays in use, and loadTableInto then logs that no source is
    // available.
    synchronized(this) {
      if (locer != null && locer.hasConnections()) {
        this.er = locer;
      }
    }
  }

  // service functions
  public String getSysname () {
	  if (this.systems == null) {
		  return "";
	  }

	  ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();

	  // Cloning under the lock gives a shallow copy: the list is private to this call, so a reload
	  // swapping the buffer cannot disturb the loop, but the ConfigSystems records are still
	  // shared with the buffer. If cloning throws, the empty list stays and the result is an empty
	  // string.
	  synchronized(this) {
		  try {
			  locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
		  } catch (Exception e)  {
			  locsystems = new ArrayList<ConfigSystems>();
			  this.logg.error("", "Casting error", null);
		  }
	  }

	  for (ConfigSystems cs : locsystems) {
		  if (cs.getSysid ().equals (ident.getSysId ())) {
			  return cs.getSysname ();
		  }
	  }
	  return "";
  }
  
  /**
   * Same lookup as getSysname, returning the own system type; it matches what
   * reloadBufferConfigSystems stored in ident at the last systems reload.
   */
  public String getSystype () {
	  if (this.ident == null) {
		  return "";
	  }
	  if (this.systems == null) {
		  return "";
	  }

	  ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();

	  synchronized(this) {
		  try {
			  locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
		  } catch (Exception e)  {
			  locsystems = new ArrayList<ConfigSystems>();
			  this.logg.error("", "Casting error", null);
		  }
	  }

	  for (ConfigSystems cs : locsystems) {
		  if (cs.getSysid ().equals (ident.getSysId ())) {
			  return cs.getSystype ();
		  }
	  }
	  return "";
  }

  /**
   * Same lookup, returning the store type of the own system record.
   */
  public String getStoretype () {
	  if (this.ident == null) {
		  return "";
	  }
	  if (this.systems == null) {
		  return "";
	  }

	  ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();

	  synchronized(this) {
		  try {
			  locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
		  } catch (Exception e)  {
			  locsystems = new ArrayList<ConfigSystems>();
			  this.logg.error("", "Casting error", null);
		  }
	  }

	  for (ConfigSystems cs : locsystems) {
		  if (cs.getSysid ().equals (ident.getSysId ())) {
			  return cs.getStoretype ();
		  }
	  }
	  return "";
  }

  /**
   * Same lookup, returning the status of the own system record.
   */
  public String getSysstatus () {
	  if (this.ident == null) {
		  return "";
	  }
	  if (this.systems == null) {
		  return "";
	  }

	  ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();

	  synchronized(this) {
		  try {
			  locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
		  } catch (Exception e)  {
			  locsystems = new ArrayList<ConfigSystems>();
			  this.logg.error("", "Casting error", null);
		  }
	  }

	  for (ConfigSystems cs : locsystems) {
		  if (cs.getSysid ().equals (ident.getSysId ())) {
			  return cs.getSysstatus ();
		  }
	  }
	  return "";
  }

  // every system, all (if requested inactive too)
  public ArrayList<ConfigSystems> getSystemRecords (boolean inactivetoo) {
	  if (this.systems == null) {
		  return new ArrayList<ConfigSystems>();
	  }

	  ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();

	  synchronized(this) {
		  try {
			  locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
		  } catch (Exception e)  {
			  locsystems = new ArrayList<ConfigSystems>();
			  this.logg.error("", "Casting error", null);
		  }
	  }
	  
	  // With inactivetoo the clone itself is returned; otherwise only systems whose status is
	  // exactly ACTIVE are kept, so PAUSED systems are dropped here.
	  if (inactivetoo) {
		  return locsystems;
	  }
	  ArrayList<ConfigSystems> ret = new ArrayList<ConfigSystems>();
	  for (ConfigSystems sys : locsystems) {
		  if (sys.getSysstatus ().equals ("ACTIVE")) {
			  ret.add (sys);
		  }
	  }
	  return ret;
  }

  /**
   * Reads from the buffered maps (reading 0).
   */
  public ArrayList<ConfigDatabases> dbList (int statusreq, String sysType, String id) {
	  return this.dbList (statusreq, sysType, id, 0);
  }

  /**
   * Returns database records selected by sysType and id and filtered by statusreq. Empty sysType
   * and id together, or BUNCH, select among all databases; STORE takes id as a store type; CATCHER
   * takes id as a catcher sysid; DATABASE takes id as a dbid. Any null argument or missing buffer
   * gives an empty list.
   */
  public ArrayList<ConfigDatabases> dbList (int statusreq, String sysType, String id, int reading) {
	  ArrayList<ConfigDatabases> ret = new ArrayList<ConfigDatabases> ();

	  if (sysType == null) {
		  return new ArrayList<ConfigDatabases>();
	  }
	  if (id == null) {
		  return new ArrayList<ConfigDatabases>();
	  }
	  if (this.databases == null) {
		  return new ArrayList<ConfigDatabases>();
	  }
	  if (this.databasesall == null) {
		  return new ArrayList<ConfigDatabases>();
	  }
	  if (this.storetypedblinks == null) {
		  return new ArrayList<ConfigDatabases>();
	  }
	  if (this.catcherdblinks == null) {
		  return new ArrayList<ConfigDatabases>();
	  }

	  HashMap<String, ConfigDatabases> lochmdatabases 		    = new HashMap<String, ConfigDatabases>();
    HashMap<String, ConfigDatabases> lochmdatabasesall 	  = new HashMap<String, ConfigDatabases>();
    HashMap<String, ArrayList<ConfigDatabases>> lochmstoretypedbs = new HashMap<String, ArrayList<ConfigDatabases>>();
    HashMap<String, ArrayList<ConfigDatabases>> lochmcatcherdbs   = new HashMap<String, ArrayList<ConfigDatabases>>();
    ArrayList<ConfigDatabases> locdball = new ArrayList<ConfigDatabases>();

	  // HashMap.clone is shallow, so the list values in the cloned maps are the same objects held
	  // by hmstoretypedbs and hmcatcherdbs. An unfiltered STORE or CATCHER result is therefore the
	  // buffer map's own list.
	  if (reading == 0) {
		  synchronized(this) {
			  try {
	        locdball  = (ArrayList<ConfigDatabases>)     this.databasesall.clone();
				  lochmdatabases 		 = (HashMap<String, ConfigDatabases>)     this.hmdatabases.clone();
				  lochmdatabasesall  = (HashMap<String, ConfigDatabases>)     this.hmdatabasesall.clone();
				  lochmstoretypedbs	 = (HashMap<String, ArrayList<ConfigDatabases>>) this.hmstoretypedbs.clone();
		      lochmcatcherdbs		 = (HashMap<String, ArrayList<ConfigDatabases>>) this.hmcatcherdbs.clone();
			  } catch (Exception e) {
	        locdball  = new ArrayList<ConfigDatabases>();
	        lochmdatabases 		= new HashMap<String, ConfigDatabases>();
          lochmdatabasesall = new HashMap<String, ConfigDatabases>();
          lochmstoretypedbs = new HashMap<String, ArrayList<ConfigDatabases>>();
		      lochmcatcherdbs		= new HashMap<String, ArrayList<ConfigDatabases>>();
		      this.logg.error("", "Casting error", null);
			  }
		  }
	  } else {
	    // A fresh read loads all databases and both link tables and builds local maps only. The
	    // active list is passed as null, so the active-database map stays empty; no branch below
	    // needs it.
	    ArrayList<ConfigStoreTypeDbLink> locstoretypedblinks = new ArrayList<ConfigStoreTypeDbLink>();
	    ArrayList<ConfigCatcherDbLink>   loccatcherdblinks   = new ArrayList<ConfigCatcherDbLink>();

	    locdball  = this.loadConfigDatabasesAll ();
	    locstoretypedblinks  = this.loadConfigStoreTypeDbLink ();
	    loccatcherdblinks    = this.loadConfigCatcherDbLink ();
	    this.reloadHmDbsLocal(null,
					            	  	  locdball, locstoretypedblinks, loccatcherdblinks,
								  			      lochmdatabases, lochmdatabasesall, lochmstoretypedbs, lochmcatcherdbs);	    
	  }

	  // status 127 and 0 mean no filtering on database status
	  if ((sysType.equals ("") && id.equals ("")) ||
		    (sysType.equals ("BUNCH"))) {
	    // Reached when both sysType and id are empty, or sysType is BUNCH, in which case id is
	    // ignored; the candidates are all configured databases, active or not.
	    if (statusreq == 127 || statusreq == 0) {
		    return locdball;
		  }
		  // Whether a database's status satisfies the requested status code is decided by
		  // dbutil.isDbStatusRequested.
		  for (ConfigDatabases cdb : locdball) {
			  if (this.ident.dbutil.isDbStatusRequested (cdb.getDbstatus (), statusreq)) {
				  ret.add (cdb);
			  }
		  }
		  return ret;
	  }

	  // A STORE or CATCHER id without an entry in its map breaks out of the switch to the error
	  // log below. DATABASE always returns here, and returns an empty list without logging when
	  // the dbid is unknown or its status is not requested.
	  switch (sysType) {
	  case "STORE":
		  ArrayList<ConfigDatabases> stdbs = lochmstoretypedbs.get (id);
		  if (stdbs != null) {
				if (statusreq == 127 || statusreq == 0) {
					return stdbs;
				}
		    for (ConfigDatabases cdb : stdbs) {
		  	  if (this.ident.dbutil.isDbStatusRequested (cdb.getDbstatus (), statusreq)) {
  			    ret.add (cdb);
		  	  }
		    }
		    return ret;
		  }
		  break;
	  case "CATCHER":
		  ArrayList<ConfigDatabases> cadbs = lochmcatcherdbs.get (id);
		  if (cadbs != null) {
				if (statusreq == 127 || statusreq == 0) {
					return cadbs;
				}
		    for (ConfigDatabases cdb : cadbs) {
		  	  if (this.ident.dbutil.isDbStatusRequested (cdb.getDbstatus (), statusreq)) {
  			    ret.add (cdb);
		  	  }
		    }
			  return ret;
		  }
		  break;
	  case "DATABASE":
		  // searches among ALL dbs
		  ConfigDatabases db = lochmdatabasesall.get (id);
		  if (db != null) {
				if (statusreq == 127 || statusreq == 0) {
					ret.add (db);
		    } else if (this.ident.dbutil.isDbStatusRequested (db.getDbstatus(), statusreq)) {
	        ret.add (db);
        }
		  }
		  return ret;
	  default:
		  break;
	  }

	  // ret is always empty when control reaches this point, since every branch that fills it
	  // returns first. Unknown sysType values and unmatched STORE or CATCHER ids are therefore all
	  // logged.
	  if (ret.size () == 0) {
		  this.logg.error("", "ERROR: No database found for " + sysType + " " + id, null);
	  }
	  return ret;
	}

  /**
   * Reads from the buffered map (reading 0).
   */
  public ConfigDatabases dbRecord (String dbid) {
	  return this.dbRecord (dbid, 0);
	}
  /**
   * Returns the record for dbid among all databases, or a new empty record when dbid is null,
   * unknown or a buffer is missing; callers never get null. "CENTRAL" as dbid returns the central
   * database.
   */
  public ConfigDatabases dbRecord (String dbid, int reading) {
	  ConfigDatabases ret = new ConfigDatabases ();

	  if (dbid == null) {
		  return new ConfigDatabases();
	  }
	  if (this.databasesall == null) {
		  return new ConfigDatabases();
	  }

	  if (this.hmdatabasesall == null) {
		  return new ConfigDatabases();
	  }
	  
	  ArrayList<ConfigDatabases> locdatabasesall = new ArrayList<ConfigDatabases>();
	  HashMap<String, ConfigDatabases> lochmdatabasesall = new HashMap<String, ConfigDatabases>();

	  if (reading == 0) {
		  synchronized(this) {
			  try {
				  lochmdatabasesall = (HashMap<String, ConfigDatabases>) this.hmdatabasesall.clone();
			  } catch (Exception e)  {
				  lochmdatabasesall = new HashMap<String, ConfigDatabases>();
				  this.logg.error("", "Casting error", null);
			  }
		  }
	  } else {
		  // A fresh read rebuilds local maps from newly loaded databases, combined with the
		  // buffered active list and links; only the all-database map is used for the lookup.
		  locdatabasesall = this.loadConfigDatabasesAll ();
	    HashMap<String, ConfigDatabases> lochmdatabases 		    = new HashMap<String, ConfigDatabases>();
	    HashMap<String, ArrayList<ConfigDatabases>> lochmstoretypedbs = new HashMap<String, ArrayList<ConfigDatabases>>();
	    HashMap<String, ArrayList<ConfigDatabases>> lochmcatcherdbs   = new HashMap<String, ArrayList<ConfigDatabases>>();
		  this.reloadHmDbsLocal(this.databases,
	            	  						  locdatabasesall, this.storetypedblinks, this.catcherdblinks,
	            	  						  lochmdatabases,  lochmdatabasesall, lochmstoretypedbs, lochmcatcherdbs);
	  }
	  
	  ret = lochmdatabasesall.get (dbid);
	  if (ret == null) {
		  ret = new ConfigDatabases ();
	  }
	  return ret;
	}

  public ConfigDatabases dbRecordCentral () {
	  return this.dbRecordCentral (0);
	}
  
  /**
   * Scans all databases for usage CENTRAL. When several match, the last one in list order wins;
   * when none match, a new empty record is returned.
   */
  public ConfigDatabases dbRecordCentral (int reading) {
	  ConfigDatabases ret = new ConfigDatabases ();

	  if (this.databasesall == null) {
		  return new ConfigDatabases();
	  }

	  ArrayList<ConfigDatabases> locdatabasesall = new ArrayList<ConfigDatabases>();

	  if (reading == 0) {
		  synchronized(this) {
			  try {
				  locdatabasesall = (ArrayList<ConfigDatabases>) this.databasesall.clone();
			  } catch (Exception e)  {
				  locdatabasesall = new ArrayList<ConfigDatabases>();
				  this.logg.error("", "Casting error", null);
			  }
		  }
	  } else {
		  locdatabasesall = this.loadConfigDatabasesAll ();
	  }
	  
	  for (ConfigDatabases db : locdatabasesall) {
		  if (db.getDbusage ().equals ("CENTRAL")) {
			  ret = db;
		  }
	  }
	  return ret;
	}  

  public ArrayList<ConfigDbParams> dbParams (String dbId) {
	  return this.dbParams (dbId, 0);
	}
  /**
   * Returns the parameter records of one database, or of every database when dbId is empty. An
   * unknown dbid gives an empty list. If cloning fails, the lists initialised above stay empty and
   * the result is empty.
   */
  public ArrayList<ConfigDbParams> dbParams (String dbId, int reading) {
	  if (dbId == null) {
		  return new ArrayList<ConfigDbParams>();
	  }
	  if (this.dbparams == null) {
		  return new ArrayList<ConfigDbParams>();
	  }
	  if (this.hmdbparams == null) {
		  return new ArrayList<ConfigDbParams>();
	  }

	  ArrayList<ConfigDbParams> locdbparams = new ArrayList<ConfigDbParams>();
	  HashMap<String, ArrayList<ConfigDbParams>> lochmdbparams = new HashMap<String, ArrayList<ConfigDbParams>>();

	  if (reading == 0) {
		  synchronized(this) {
			  try {
				  locdbparams = (ArrayList<ConfigDbParams>) this.dbparams.clone();
				  lochmdbparams = (HashMap<String, ArrayList<ConfigDbParams>>) this.hmdbparams.clone();
			  } catch (Exception e)  {
				  this.logg.error("", "Casting error", null);
			  }
		  }
	  } else {
		  locdbparams = this.loadConfigDbParams ();
		  // A fresh read groups the newly loaded parameters into the local map the same way
		  // reloadHmDbParams groups the buffer.
		  this.reloadHmDbParamsLocal(locdbparams, lochmdbparams);
	  }
	  
	  if (dbId.equals ("")) {
	  	return locdbparams;
	  }
	  // The list comes from a shallow map clone, so for buffered reads it is the same list object
	  // held in hmdbparams.
	  ArrayList<ConfigDbParams> ret = lochmdbparams.get (dbId);
	  if (ret == null) {
	    ret = new ArrayList<ConfigDbParams>();
	  }
	  return ret;
	}
 
  public ConfigSystems getSystemRecord (String sysid) {
	  return this.getSystemRecord (sysid, 0);
  }

  /**
   * Returns the system record for sysid, or a new empty record when it is unknown or null. The
   * buffered path looks it up and returns while still holding the lock, and its catch path returns
   * an empty record.
   */
  public ConfigSystems getSystemRecord (String sysid, int reading) {
	  if (sysid == null) {
		  return new ConfigSystems();
	  }
	  if (this.systems == null) {
		  return new ConfigSystems();
	  }

	  ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();
	  HashMap<String, ConfigSystems> lochmsystems = new HashMap<String, ConfigSystems>();

	  if (reading == 0) {
		  synchronized(this) {
			  try {
			    lochmsystems = (HashMap<String, ConfigSystems>) this.hmsystems.clone();

			    ConfigSystems ret = lochmsystems.get (sysid);
			    if (ret == null) {
		    	  ret = new ConfigSystems();
		      }
	    	  return ret;

			  } catch (Exception e)  {
				  this.logg.error("", "Casting error", null);
		  	  return new ConfigSystems();
			  }
		  }
	  } else {
	    // A fresh read keys the newly loaded systems by sysid; with duplicate sysids the last
	    // record wins.
	    locsystems = this.loadConfigSystems ();
	       this.reloadHmSystemsLocal(locsystems, lochmsystems);
	  }
    ConfigSystems ret = lochmsystems.get (sysid);
  	if (ret == null) {
  		ret = new ConfigSystems();
  	}
  	return ret;
	}

  public ConfigSysParams getSystemParamRecord (String sysid) {
	  return this.getSystemParamRecord (sysid, 0);
	}
  
  /**
   * Returns the system parameter record keyed by sysid, or a new empty record; a fresh read keys
   * newly loaded records into a local map first.
   */
  public ConfigSysParams getSystemParamRecord (String sysid, int reading) {
	  if (sysid == null) {
		  return new ConfigSysParams();
	  }
	  if (this.sysparams == null) {
	    return new ConfigSysParams();  
	  }
	  if (this.hmsysparams == null) {
      return new ConfigSysParams();  
    }

	  ArrayList<ConfigSysParams> locsysparams = new ArrayList<ConfigSysParams>();
	  HashMap<String, ConfigSysParams>  lochmsysparams = new HashMap<String, ConfigSysParams>();

	  if (reading == 0) {
		  synchronized(this) {
			  try {
			    lochmsysparams = (HashMap<String, ConfigSysParams>) this.hmsysparams.clone();
	  		} catch (Exception e)  {
	  			lochmsysparams = new HashMap<String, ConfigSysParams>();
	  			this.logg.error("", "Casting error", null);
  		  }
		  }
	  } else {
		  locsysparams = this.loadConfigSysParams ();
	    this.reloadHmSysParamsLocal(locsysparams, lochmsysparams);
	  }

	  ConfigSysParams ret = lochmsysparams.get (sysid);
	  if (ret == null) {
	    ret = new ConfigSysParams();
	  }
	  return ret;
	}

  public ConfigStoreTypes getStoreTypeRecord (String storetype) {
	  return this.getStoreTypeRecord (storetype, 0);
	}

  /**
   * Linear search that returns the first store type record with that name, or a new empty record
   * when there is none.
   */
  public ConfigStoreTypes getStoreTypeRecord (String storetype, int reading) {
	  if (storetype == null) {
		  return new ConfigStoreTypes();
	  }
	  if (this.storetypes == null) {
		  return new ConfigStoreTypes();
	  }

	  ArrayList<ConfigStoreTypes> locstoretypes = new ArrayList<ConfigStoreTypes>();

	  if (reading == 0) {
		  synchronized(this) {
			  try {
				  locstoretypes = (ArrayList<ConfigStoreTypes>) this.storetypes.clone();
			  } catch (Exception e)  {
				  locstoretypes = new ArrayList<ConfigStoreTypes>();
				  this.logg.error("", "Casting error", null);
			  }
		  }
	  } else {
		  locstoretypes = this.loadConfigStoreTypes ();
	  }

	  for (ConfigStoreTypes cs : locstoretypes) {
		  if (cs.getStoretype ().equals (storetype)) {
			  return cs;
		  }
	  }
	  return new ConfigStoreTypes();
	}

  public ArrayList<ConfigSystems> getStoresForStoreType (String storetype, boolean inactivetoo) {
	  return this.getStoresForStoreType (storetype, inactivetoo, 0);
	}
  /**
   * Returns the STORE and BUNCH systems whose store type equals storetype, only ACTIVE ones unless
   * inactivetoo. The null check on the systems buffer applies only to buffered reads, since a
   * fresh read does not use it.
   */
  public ArrayList<ConfigSystems> getStoresForStoreType (String storetype, boolean inactivetoo, int reading) {
	  if (storetype == null) {
		  return new ArrayList<ConfigSystems>();
	  }
	  if (this.systems == null && reading == 0) {
		  return new ArrayList<ConfigSystems>();
	  }

	  ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();

	  if (reading == 0) {
		  synchronized(this) {
			  try {
				  locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
			  } catch (Exception e)  {
				  locsystems = new ArrayList<ConfigSystems>();
				  this.logg.error("", "Casting error", null);
			  }
		  }
	  } else {
		  locsystems = this.loadConfigSystems ();
	  }
					  
    ArrayList<ConfigSystems> ret = new ArrayList<ConfigSystems>();

    for (ConfigSystems cs : locsystems) {
      if ((cs.getSystype ().equals ("STORE") || cs.getSystype ().equals ("BUNCH")) &&
          cs.getStoretype ().equals (storetype) &&
          (inactivetoo || cs.getSysstatus ().equals ("ACTIVE"))) {
        ret.add (cs);
      }
    }
    return ret;
	}

	public int countStoresForStoreType (String storetype, boolean inactivetoo) {
	  return this.countStoresForStoreType (storetype, inactivetoo, 0);
	}
	
	/**
	 * Counts the result of getStoresForStoreType; a null store type counts as 0.
	 */
	public int countStoresForStoreType (String storetype, boolean inactivetoo, int reading) {
	  if (storetype == null) {
	    return 0;
	  }
	  return this.getStoresForStoreType (storetype, inactivetoo, reading).size ();
	}

	public int countActiveStoresForStoreType (String storetype) {
	  return this.countActiveStoresForStoreType (storetype, 0);
	}
	
	/**
	 * Same count with inactive systems excluded, so PAUSED systems are not counted.
	 */
	public int countActiveStoresForStoreType (String storetype, int reading) {
	  if (storetype == null) {
	    return 0;
	  }
	  return this.getStoresForStoreType (storetype, false, reading).size ();
	}

	public ArrayList<ConfigSystems> getCatchers (boolean inactivetoo) {
	  return this.getCatchers (inactivetoo, 0);
	}
	
	/**
	 * Returns only systems of type CATCHER; unlike catchers(), BUNCH systems are not included.
	 */
	public ArrayList<ConfigSystems> getCatchers (boolean inactivetoo, int reading) {
	  if (this.systems == null) {
	    return new ArrayList<ConfigSystems>();
	  }

	  ArrayList<ConfigSystems> ret = new ArrayList<ConfigSystems>();
	  ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();

	  if (reading == 0) {
		  synchronized(this) {
			  try {
				  locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
	  		} catch (Exception e)  {
	  			locsystems = new ArrayList<ConfigSystems>();
	  			this.logg.error("", "Casting error", null);
  		  }
		  }
	  } else {
		  locsystems = this.loadConfigSystems ();
	  }
	  
		for (ConfigSystems cs : locsystems) {
	    if (cs.getSystype ().equals ("CATCHER") &&
	       (inactivetoo || cs.getSysstatus ().equals ("ACTIVE"))) {
	      ret.add (cs);
	    }
		}
		return ret;
	}
	
	public int countCatchers (boolean inactivetoo) {
	  return this.countCatchers (inactivetoo, 0);
	}

	public int countCatchers (boolean inactivetoo, int reading) {
	  return this.getCatchers (inactivetoo, reading).size ();
	}

	public ArrayList<ConfigSystems> getReporters (boolean inactivetoo) {
    return this.getReporters (inactivetoo, 0);
  }

  /**
   * Returns systems of type REPORTER, only ACTIVE ones unless inactivetoo.
   */
  public ArrayList<ConfigSystems> getReporters (boolean inactivetoo, int reading) {
    if (this.systems == null) {
      return new ArrayList<ConfigSystems>();
    }

    ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();

    if (reading == 0) {
      synchronized(this) {
        try {
          locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
        } catch (Exception e)  {
          locsystems = new ArrayList<ConfigSystems>();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locsystems = this.loadConfigSystems ();
    }

    ArrayList<ConfigSystems> ret = new ArrayList<ConfigSystems>();
    for (ConfigSystems cs : locsystems) {
      if (cs.getSystype ().equals ("REPORTER") &&
         (inactivetoo || cs.getSysstatus ().equals ("ACTIVE"))) {
        ret.add (cs);
      }
    }
    return ret;
  }

  /**
   * Always counts from the buffered systems.
   */
  public int countReporters (boolean inactivetoo) {
    return this.getReporters (inactivetoo).size ();
  }

  public ArrayList<ConfigStoreTypes> getStoreTypes () {
	  return this.getStoreTypes (0);
	}

  /**
   * With reading 0 this returns the buffer list itself, not a clone. A later store type reload
   * clears that list object before replacing the field, so a caller holding it then sees it empty.
   */
  public ArrayList<ConfigStoreTypes> getStoreTypes (int reading) {
	  if (this.storetypes == null) {    
	    return new ArrayList<ConfigStoreTypes>();
	  }

	  if (reading == 0) {
	  	return this.storetypes;
	  } else {
  	  return this.loadConfigStoreTypes ();
	  }
	}

	public int countStoreTypes () {
	  return this.getStoreTypes ().size ();
	}

	public ArrayList<ConfigCatcherDbLink> getDbLinksForCatcher (String sysid) {
	  return this.getDbLinksForCatcher (sysid, 0);
	}

  /**
   * Returns the catcher to database link records whose sysid equals sysid, in buffer order.
   */
  public ArrayList<ConfigCatcherDbLink> getDbLinksForCatcher (String sysid, int reading) {
	  if (sysid == null) {
		  return new ArrayList<ConfigCatcherDbLink>();
	  }
	  if (this.catcherdblinks == null) {
		  return new ArrayList<ConfigCatcherDbLink>();
	  }

	  ArrayList<ConfigCatcherDbLink> ret = new ArrayList<ConfigCatcherDbLink>();

	  ArrayList<ConfigCatcherDbLink> loccatcherdblinks = new ArrayList<ConfigCatcherDbLink>();

	  if (reading == 0) {
		  synchronized(this) {
			  try {
				  loccatcherdblinks = (ArrayList<ConfigCatcherDbLink>) this.catcherdblinks.clone();
			  } catch (Exception e)  {
				  loccatcherdblinks = new ArrayList<ConfigCatcherDbLink>();
				  this.logg.error("", "Casting error", null);
			  }
		  }
	  } else {
		  loccatcherdblinks = this.loadConfigCatcherDbLink ();
	  }
	  
		for (ConfigCatcherDbLink cc : loccatcherdblinks) {
			if (cc.getSysid ().equals (sysid)) {
				ret.add (cc);
			}
		}
		return ret;
	}
	
	/**
	 * Counts from the buffered links; null counts as 0.
	 */
	public int countDbLinksForCatcher (String sysid) {
	  if (sysid == null) {
      return 0;
    }
    return this.getDbLinksForCatcher (sysid).size ();
	}

	public ArrayList<ConfigStoreTypeDbLink> getDbLinksForStoreType (String storetype) {
	  return this.getDbLinksForStoreType (storetype, 0);
	}

	/**
	 * Returns the store type to database link records for storetype, in buffer order.
	 */
	public ArrayList<ConfigStoreTypeDbLink> getDbLinksForStoreType (String storetype, int reading) {
    if (storetype == null) {
      return new ArrayList<ConfigStoreTypeDbLink>();
    }
    if (this.storetypedblinks == null) {
      return new ArrayList<ConfigStoreTypeDbLink>();
    }

	  ArrayList<ConfigStoreTypeDbLink> locstoretypedblinks = new ArrayList<ConfigStoreTypeDbLink>();

	  if (reading == 0) {
		  synchronized(this) {
			  try {
				  locstoretypedblinks = (ArrayList<ConfigStoreTypeDbLink>) this.storetypedblinks.clone();
	  		} catch (Exception e)  {
	  			locstoretypedblinks = new ArrayList<ConfigStoreTypeDbLink>();
	  			this.logg.error("", "Casting error", null);
  		  }
		  }
	  } else {
		  locstoretypedblinks = this.loadConfigStoreTypeDbLink ();
	  }
	  
		ArrayList<ConfigStoreTypeDbLink> ret = new ArrayList<ConfigStoreTypeDbLink>();
		for (ConfigStoreTypeDbLink cc : locstoretypedblinks) {
			if (cc.getStoretype ().equals (storetype)) {
				ret.add (cc);
			}
		}
		return ret;
	}

	/**
	 * Counts from the buffered links; a null store type yields an empty list and so 0.
	 */
	public int countDbLinksForStoreType (String storetype) {
    return this.getDbLinksForStoreType (storetype).size ();
	}

	public ArrayList<ConfigDatabases> getNotAlienDatabases () {
	  return this.getNotAlienDatabases (0);
	}

  /**
   * Returns every configured database whose status is not exactly ALIEN, including inactive ones.
   */
  public ArrayList<ConfigDatabases> getNotAlienDatabases (int reading) {
    if (this.databasesall == null) {
      return new ArrayList<ConfigDatabases>();
    }

    ArrayList<ConfigDatabases> ret = new ArrayList<ConfigDatabases>();
    ArrayList<ConfigDatabases> locdatabasesall = new ArrayList<ConfigDatabases>();

    if (reading == 0) {
      synchronized(this) {
        try {
          locdatabasesall = (ArrayList<ConfigDatabases>) this.databasesall.clone();
        } catch (Exception e)  {
          locdatabasesall = new ArrayList<ConfigDatabases>();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locdatabasesall = this.loadConfigDatabasesAll ();
    }

    for (ConfigDatabases cd : locdatabasesall) {
      if (!cd.getDbstatus ().equals ("ALIEN")) {
        ret.add (cd);
      }
    }
    return ret;
	}

	public ArrayList<ConfigSystems> getCatchersForDb (String dbid) {
	  return this.getCatchersForDb (dbid, 0);
	}
	
	/**
	 * Joins catcher links to system records: for each link with this dbid, the system with the
	 * link's sysid is added. Neither system type nor status is checked, and duplicate links give
	 * duplicate entries.
	 */
	public ArrayList<ConfigSystems> getCatchersForDb (String dbid, int reading) {
	  if (dbid == null) {
	    return new ArrayList<ConfigSystems>();
	  }
	  if (this.catcherdblinks == null) {
	    return new ArrayList<ConfigSystems>();
	  }
	  if (this.systems == null) {
	    return new ArrayList<ConfigSystems>();
	  }

	  ArrayList<ConfigSystems> ret = new ArrayList<ConfigSystems> ();

    ArrayList<ConfigCatcherDbLink> loccatcherdblinks = new ArrayList<ConfigCatcherDbLink>();
    ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();

    if (reading == 0) {
      synchronized(this) {
        try {
          loccatcherdblinks = (ArrayList<ConfigCatcherDbLink>) this.catcherdblinks.clone();
          locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
        } catch (Exception e)  {
          loccatcherdblinks = new ArrayList<ConfigCatcherDbLink>();
          locsystems = new ArrayList<ConfigSystems> ();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      loccatcherdblinks = this.loadConfigCatcherDbLink();
      locsystems = this.loadConfigSystems();
    }

	  for (ConfigCatcherDbLink ccdbl : loccatcherdblinks) {
	    if (ccdbl.getDbid ().equals (dbid)) {
	      for (ConfigSystems cs : locsystems) {
	        if (cs.getSysid ().equals (ccdbl.getSysid ())) {
	          ret.add (cs);
	        }
	      }
	    }
	  }
	  return ret;
	}

	public int countCatchersForDb (String dbid) {
    return this.countCatchersForDb (dbid, 0);
	}
	
	/**
	 * Counts the systems that getCatchersForDb joins to the database.
	 */
	public int countCatchersForDb (String dbid, int reading) {
	  return this.getCatchersForDb (dbid, reading).size ();
	}

	public ArrayList<ConfigStoreTypes> getStoreTypesForDb (String dbid) {
    return this.getStoreTypesForDb (dbid, 0);
	}
	
	/**
	 * Joins store type links to store type records for this dbid; duplicate links give duplicate
	 * entries.
	 */
	public ArrayList<ConfigStoreTypes> getStoreTypesForDb (String dbid, int reading) {
    if (dbid == null) {
      return new ArrayList<ConfigStoreTypes>();
    }
    if (this.storetypedblinks == null) {
      return new ArrayList<ConfigStoreTypes>();
    }
    if (this.storetypes == null) {
      return new ArrayList<ConfigStoreTypes>();
    }

    ArrayList<ConfigStoreTypes> ret = new ArrayList<ConfigStoreTypes> ();

    ArrayList<ConfigStoreTypeDbLink> locstoretypedblinks = new ArrayList<ConfigStoreTypeDbLink>();
    ArrayList<ConfigStoreTypes> locstoretypes = new ArrayList<ConfigStoreTypes>();

    if (reading == 0) {
      synchronized(this) {
        try {
          locstoretypedblinks = (ArrayList<ConfigStoreTypeDbLink>) this.storetypedblinks.clone();
          locstoretypes = (ArrayList<ConfigStoreTypes>) this.storetypes.clone();
        } catch (Exception e)  {
          locstoretypedblinks = new ArrayList<ConfigStoreTypeDbLink>();
          locstoretypes = new ArrayList<ConfigStoreTypes> ();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locstoretypedblinks = this.loadConfigStoreTypeDbLink();
      locstoretypes = this.loadConfigStoreTypes();
    }

    for (ConfigStoreTypeDbLink csdbl : locstoretypedblinks) {
      if (csdbl.getDbid ().equals (dbid)) {
        for (ConfigStoreTypes cs : locstoretypes) {
          if (cs.getStoretype ().equals (csdbl.getStoretype ())) {
            ret.add (cs);
          }
        }
      }
    }
    return ret;
	}
	
	public int countStoreTypesForDb (String dbid) {
    return this.countStoreTypesForDb (dbid, 0);
	}

	public int countStoreTypesForDb (String dbid, int reading) {
	  return this.getStoreTypesForDb (dbid, reading).size ();
	}


	public ArrayList<String> getActiveDbsOfCatcher (String catcherid) {
    return this.getActiveDbsOfCatcher (catcherid, 0);
	}
	
	/**
	 * Returns the dbids linked to the catcher that are also in the active-database list, which
	 * holds only records read with dbstatus ACTIVE. For example, links C1 to D1 and C1 to D2 with
	 * only D1 active give [D1].
	 */
	public ArrayList<String> getActiveDbsOfCatcher (String catcherid, int reading) {
    if (catcherid == null) {
      return new ArrayList<String>();
    }

    if (this.catcherdblinks == null) {
	    return new ArrayList<String>();
    }
    if (this.databases == null) {
      return new ArrayList<String>();
    }

    ArrayList<String> ret = new ArrayList<String> ();
    ArrayList<ConfigCatcherDbLink> loccatcherdblinks = new ArrayList<ConfigCatcherDbLink>();
    ArrayList<ConfigDatabases> locdatabases = new ArrayList<ConfigDatabases>();

    if (reading == 0) {
      synchronized(this) {
        try {
          loccatcherdblinks = (ArrayList<ConfigCatcherDbLink>) this.catcherdblinks.clone();
          locdatabases = (ArrayList<ConfigDatabases>) this.databases.clone();
        } catch (Exception e)  {
          loccatcherdblinks = new ArrayList<ConfigCatcherDbLink>();
          locdatabases = new ArrayList<ConfigDatabases> ();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      loccatcherdblinks = this.loadConfigCatcherDbLink();
      locdatabases = this.loadConfigDatabases();
    }

    for (ConfigCatcherDbLink ccdbl : loccatcherdblinks) {
      if (ccdbl.getSysid ().equals (catcherid)) {
        for (ConfigDatabases db : locdatabases) {
          if (db.getDbid ().equals (ccdbl.getDbid ())) {
            ret.add (db.getDbid ());
          }
        }
      }
    }
    return ret;
	}

	public ArrayList<String> getActiveDbsOfStoreType (String storetype) {
	  return this.getActiveDbsOfStoreType (storetype, 0);
	}
	
	/**
	 * Same join for a store type: linked dbids that are also active. For example, links S1 to D1
	 * and S1 to D3 with both active give [D1, D3].
	 */
	public ArrayList<String> getActiveDbsOfStoreType (String storetype, int reading) {
    if (storetype == null) {
      return new ArrayList<String>();
    }

    if (this.storetypedblinks == null) {
      return new ArrayList<String>();
    }
    if (this.databases == null) {
      return new ArrayList<String>();
    }

    ArrayList<String> ret = new ArrayList<String> ();
    ArrayList<ConfigStoreTypeDbLink> locstoretypedblinks = new ArrayList<ConfigStoreTypeDbLink>();
    ArrayList<ConfigDatabases> locdatabases = new ArrayList<ConfigDatabases>();

    if (reading == 0) {
      synchronized (this) {
        try {
          locstoretypedblinks = (ArrayList<ConfigStoreTypeDbLink>) this.storetypedblinks.clone();
          locdatabases = (ArrayList<ConfigDatabases>) this.databases.clone();
        } catch (Exception e)  {
          locstoretypedblinks = new ArrayList<ConfigStoreTypeDbLink>();
          locdatabases = new ArrayList<ConfigDatabases> ();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locstoretypedblinks = this.loadConfigStoreTypeDbLink();
      locdatabases = this.loadConfigDatabases();
    }

    for (ConfigStoreTypeDbLink csdbl : locstoretypedblinks) {
      if (csdbl.getStoretype ().equals (storetype)) {
        for (ConfigDatabases db : locdatabases) {
          if (db.getDbid ().equals (csdbl.getDbid ())) {
            ret.add (db.getDbid ());
          }
        }
      }
    }
    return ret;
	}

	public ArrayList<ConfigSystems> getSystemsForStoreType (String storetype, boolean inactivetoo) {
	  return this.getSystemsForStoreType (storetype, inactivetoo, 0);
	}
	/**
	 * Unlike getStoresForStoreType, any system type with a matching store type is returned;
	 * without inactivetoo only status ACTIVE is kept.
	 */
	public ArrayList<ConfigSystems> getSystemsForStoreType (String storetype, boolean inactivetoo, int reading) {
    if (storetype == null) {
      return new ArrayList<ConfigSystems>();
    }
    if (this.systems == null) {
      return new ArrayList<ConfigSystems>();
    }

    ArrayList<ConfigSystems> ret = new ArrayList<ConfigSystems>();
    ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();

    if (reading == 0) {
      synchronized(this) {
        try {
          locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
        } catch (Exception e)  {
          locsystems = new ArrayList<ConfigSystems>();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locsystems = this.loadConfigSystems();
    }

    for (ConfigSystems sys : locsystems) {
      if (!inactivetoo) {
        if (sys.getStoretype ().equals (storetype) && sys.getSysstatus ().equals ("ACTIVE")) {
          ret.add (sys);
        }
      } else {
        if (sys.getStoretype ().equals (storetype)) {
          ret.add (sys);
        }
      }
    }
    return ret;
	}

  public String getStoreTypeStatus (String storetype) {
    return this.getStoreTypeStatus (storetype, 0);
  }

	/**
	 * Derives a store type's status from all systems using it: ACTIVE if any is ACTIVE, else
	 * PAUSED if any is PAUSED, else INACTIVE. For example, statuses [PAUSED, ACTIVE] give ACTIVE,
	 * [INACTIVE, PAUSED] give PAUSED, and no systems give INACTIVE.
	 */
	public String getStoreTypeStatus (String storetype, int reading) {
    if (storetype == null) {
			return "INACTIVE";
    }

    String ret = "INACTIVE";

    ArrayList<ConfigSystems> syss = this.getSystemsForStoreType (storetype, true, reading);
		for (ConfigSystems sys : syss) {
			if (sys.getSysstatus ().equals ("ACTIVE")) {
				ret = "ACTIVE";
			}
			// Once ACTIVE is reached a later PAUSED cannot lower it, so the result does not depend
			// on system order.
			if (sys.getSysstatus ().equals ("PAUSED") && !ret.equals ("ACTIVE")){
				ret = "PAUSED";
			}
		}
		return ret;
	} 

  public ArrayList<ConfigSysParams> getSysParams (String reqsystype, boolean inactivesToo) {
    return this.getSysParams (reqsystype, inactivesToo, 0);
  }

	/*
	 * returns the sysparams of the systems of the requested type;
	 * an empty type means all types
	 */
	public ArrayList<ConfigSysParams> getSysParams (String reqsystype, boolean inactivesToo, int reading) {
	  if (reqsystype == null) {
	    return new ArrayList<ConfigSysParams>();
	  }

	  if (this.systems == null) {
	    return new ArrayList<ConfigSysParams>();
	  }

    if (this.sysparams == null) {
      return new ArrayList<ConfigSysParams>();
    }

    ArrayList<ConfigSysParams> ret = new ArrayList<ConfigSysParams>();
    ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();
    ArrayList<ConfigSysParams> locsysparams = new ArrayList<ConfigSysParams>();

    if (reading == 0) {
      synchronized(this) {
        try {
          locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
          locsysparams = (ArrayList<ConfigSysParams>) this.sysparams.clone();
        } catch (Exception e)  {
          locsystems = new ArrayList<ConfigSystems>();
          locsysparams = new ArrayList<ConfigSysParams>();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locsystems = this.loadConfigSystems();
      locsysparams = this.loadConfigSysParams();
    }

		// The default filter keeps both ACTIVE and PAUSED systems, unlike getSystemRecords and
		// catchers, which keep only ACTIVE. For example, reqsystype STORE with a PAUSED store
		// yields that store's parameters even without inactivesToo.
		for (ConfigSystems system : locsystems) {
      if ((reqsystype.equals ("") || system.getSystype ().equals (reqsystype)) &&
         (inactivesToo || system.getSysstatus ().equals ("ACTIVE") ||
                          system.getSysstatus ().equals ("PAUSED"))) {
        for (ConfigSysParams csp : locsysparams) {
          if (csp.getSysid ().equals (system.getSysid ())) {
  	        ret.add (csp);
          }
        }
      }
		}
		return ret;
	}

  public ArrayList<ConfigSysParams> getSysParamsStoreType (String storeType, boolean inactivesToo) {
    return this.getSysParamsStoreType (storeType, inactivesToo, 0);
  }

  /**
   * Returns the parameters of STORE systems with this store type; BUNCH systems are not included.
   * ACTIVE and PAUSED count unless inactivesToo, and null inputs or buffers are reported through
   * confrep.
   */
  public ArrayList<ConfigSysParams> getSysParamsStoreType (String storeType, boolean inactivesToo, int reading) {
    if (storeType == null) {
      this.logg.confrep ("ERROR: storeType null");
      return new ArrayList<ConfigSysParams>();
    }

    if (this.systems == null) {
      this.logg.confrep ("ERROR: systems null");
      return new ArrayList<ConfigSysParams>();
    }

    if (this.sysparams == null) {
      this.logg.confrep ("ERROR: sysparams null");
      return new ArrayList<ConfigSysParams>();
    }

    ArrayList<ConfigSysParams> ret = new ArrayList<ConfigSysParams>();
    ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();
    ArrayList<ConfigSysParams> locsysparams = new ArrayList<ConfigSysParams>();

    if (reading == 0) {
      synchronized(this) {
        try {
          locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
          locsysparams = (ArrayList<ConfigSysParams>) this.sysparams.clone();
        } catch (Exception e)  {
          locsystems = new ArrayList<ConfigSystems>();
          locsysparams = new ArrayList<ConfigSysParams>();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locsystems = this.loadConfigSystems();
      locsysparams = this.loadConfigSysParams();
    }

    for (ConfigSystems system : locsystems) {
      if ((system.getSystype ().equals ("STORE") && system.getStoretype ().equals (storeType)) &&
        (inactivesToo || system.getSysstatus ().equals ("ACTIVE") ||
                         system.getSysstatus ().equals ("PAUSED"))) {
        for (ConfigSysParams csp : locsysparams) {
          if (csp.getSysid ().equals (system.getSysid ())) {
            ret.add (csp);
          }
        }
      }
    }
    return ret;
  }

	public ConfigSysParams getSysParamsSingle (String sysId, boolean inactivesToo) {
    return this.getSysParamsSingle (sysId, inactivesToo, 0);
  }

	/**
	 * Returns the parameter record of one system that passes the status filter. When several
	 * records share the sysid the last wins; when none match, a new empty record is returned.
	 */
	public ConfigSysParams getSysParamsSingle (String sysId, boolean inactivesToo, int reading) {
    if (sysId == null) {
      return new ConfigSysParams();
    }

    if (this.systems == null) {
      return new ConfigSysParams();
    }

    if (this.sysparams == null) {
      return new ConfigSysParams();
    }

    ConfigSysParams ret = new ConfigSysParams();
    ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();
    ArrayList<ConfigSysParams> locsysparams = new ArrayList<ConfigSysParams>();

    if (reading == 0) {
      synchronized(this) {
        try {
          locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
          locsysparams = (ArrayList<ConfigSysParams>) this.sysparams.clone();
        } catch (Exception e)  {
          locsystems = new ArrayList<ConfigSystems>();
          locsysparams = new ArrayList<ConfigSysParams>();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locsystems = this.loadConfigSystems();
      locsysparams = this.loadConfigSysParams();
    }

    for (ConfigSystems system : locsystems) {
      if ((system.getSysid ().equals (sysId)) &&
        (inactivesToo || system.getSysstatus ().equals ("ACTIVE") ||
                         system.getSysstatus ().equals ("PAUSED"))) {
        for (ConfigSysParams csp : locsysparams) {
          if (csp.getSysid ().equals (system.getSysid ())) {
            ret = csp;
          }
        }
      }
    }
    return ret;
	}

  // ids of the catcher and bunch systems
  public ArrayList<String> catchers (boolean inactivesToo) {
    return this.catchers (inactivesToo, 0);
  }

  public ArrayList<String> catchers (boolean inactivesToo, int reading) {
	  if (this.systems == null) {
		  return new ArrayList<String>();
	  }

	  ArrayList<String> res = new ArrayList<String>();

    ArrayList<ConfigSystems> locsystems = new ArrayList<ConfigSystems>();

    if (reading == 0) {
      synchronized(this) {
		  	try {
          locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
		  	} catch (Exception e)  {
		    	locsystems = new ArrayList<ConfigSystems>();
			    this.logg.error("", "Casting error", null);
		  	}
			}
    } else {
      locsystems = this.loadConfigSystems();
    }
		
	  // Only ACTIVE counts without inactivesToo; PAUSED systems are left out here, unlike in
	  // getSysParams.
	  for (ConfigSystems system : locsystems) {
	  	if ((system.getSystype ().equals ("CATCHER") || system.getSystype ().equals ("BUNCH")) &&
	  	   (inactivesToo || system.getSysstatus ().equals ("ACTIVE"))) {
	   	  res.add (system.getSysid ());
	  	}
	  }
	  return res;
  }

  // pot type -> store type
  public HashMap<String, String> potstorelinks () {
    return this.potstorelinks (0);
  }
  
  /**
   * Maps each pot type to one store type. When a pot type has several links, the later link
   * overwrites the earlier one.
   */
  public HashMap<String, String> potstorelinks (int reading) {
	  HashMap<String, String> res = new HashMap<String, String>();
	  if (this.pslinks == null) {
	    return new HashMap<String, String>();
	  }

	  ArrayList<PotTypeStoreTypeLink> locpslinks = new ArrayList<PotTypeStoreTypeLink>();

	  if (reading == 0) {
		  synchronized(this) {
			  try {
				  locpslinks = (ArrayList<PotTypeStoreTypeLink>) this.pslinks.clone();
			  } catch (Exception e)  {
				  locpslinks = new ArrayList<PotTypeStoreTypeLink>();
				  this.logg.error("", "Casting error", null);
			  }
		  }
	  } else {
		  locpslinks = this.loadPotTypeStoreTypeLink ();
	  }
	  
	  for (PotTypeStoreTypeLink ps : locpslinks) {
		  res.put (ps.getPottype (), ps.getStoretype ());
	  }
	  return res;
  }

  // ball type -> distinct store types reached through its pot types
  public HashMap<String, ArrayList<String>> ballstorelinks () {
    return this.ballstorelinks (0);
  }
  
  /**
   * For each distinct ball type, in link order, collects the distinct store types of all its pot
   * types, leaving out ball types that reach none. For example, B1 to P1, B1 to P2, P1 to S1, P2
   * to S1 and P2 to S2 give B1 mapped to [S1, S2].
   */
  public HashMap<String, ArrayList<String>> ballstorelinks (int reading) {
    HashMap<String, ArrayList<String>> res = new HashMap<String, ArrayList<String>>();
    ArrayList<String> bts = new ArrayList<String>();
    if (this.bplinks == null) {
      return new HashMap<String, ArrayList<String>>();
    }
    if (this.pslinks == null) {
      return new HashMap<String, ArrayList<String>>();
    }

    ArrayList<PotTypeStoreTypeLink> locpslinks = new ArrayList<PotTypeStoreTypeLink>();
    ArrayList<BallTypePotTypeLink>  locbplinks = new ArrayList<BallTypePotTypeLink>();

    if (reading == 0) {
      synchronized(this) {
        try {
          locpslinks = (ArrayList<PotTypeStoreTypeLink>) this.pslinks.clone();
          locbplinks = (ArrayList<BallTypePotTypeLink>) this.bplinks.clone();
        } catch (Exception e)  {
          locpslinks = new ArrayList<PotTypeStoreTypeLink>();
          locbplinks = new ArrayList<BallTypePotTypeLink>();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locpslinks = this.loadPotTypeStoreTypeLink ();
      locbplinks = this.loadBallTypePotTypeLink ();
    }

    // The link counts are written to both the ball router and message converter debug channels.
    this.logg.ballrtrdebugc ("Number of Pot type - Store type links: " + locpslinks.size ());
    this.logg.msgcnvdebugc ("Number of Pot type - Store type links: " + locpslinks.size ());
    this.logg.ballrtrdebugc ("Number of Ball type - Pot type links: " + locbplinks.size ());
    this.logg.msgcnvdebugc ("Number of Pot type - Store type links: " + locpslinks.size ());
    
    // Collects the distinct ball types first, so each is processed once, however many links it
    // has.
    for (BallTypePotTypeLink b : locbplinks) {
      if (!bts.contains (b.getBalltype())) {
        bts.add (b.getBalltype());
      }
    }
    
    for (String balltype : bts) {
      ArrayList<String> st = new ArrayList<String>();

      for (BallTypePotTypeLink bp : locbplinks) {
        if (bp.getBalltype().equals(balltype)) {
          for (PotTypeStoreTypeLink ps : locpslinks) {
            if (bp.getPottype ().equals (ps.getPottype ()) && 
            	 !st.contains (ps.getStoretype ())) {
              st.add (ps.getStoretype ());
            }
          }
        }
      }
      // A ball type whose pot types have no store type link gets no entry, so callers see it as
      // unknown rather than mapped to an empty list.
      if (!st.isEmpty ()) {
        res.put (balltype, st);
      }
    }

    this.logg.ballrtrdebugc ("Number of Ball type - Store type links: " + res.size ());
    this.logg.msgcnvdebugc ("Number of Pot type - Store type links: " + locpslinks.size ());
    return res;
  }
  
  public ArrayList<String> storetypes (boolean inactivetoo) {
  	return this.storetypes (inactivetoo, 0);
  }
    
  /**
   * Buffered reads return the live active or all store type lists. A fresh read rebuilds local
   * lists from newly loaded store types, but their statuses still come from the buffered systems
   * through getStoreTypeStatus.
   */
  public ArrayList<String> storetypes (boolean inactivetoo, int reading) {
	  if (this.storetypes == null) {
		  return new ArrayList<String>();
	  }
	  if (this.allstoretypes == null) {
		  return new ArrayList<String>();
	  }
	  if (this.activestoretypes == null) {
		  return new ArrayList<String>();
	  }

	  ArrayList<ConfigStoreTypes> locstoretypes = new ArrayList<ConfigStoreTypes>();
	  ArrayList<String> locactivestoretypes = new ArrayList<String>();
	  ArrayList<String> locallstoretypes = new ArrayList<String>();

	  if (reading == 0) {
		  if (inactivetoo) {
		  	return this.allstoretypes;
		  } else {
		  	return this.activestoretypes;
		  }
	  } else {
		  locstoretypes = this.loadConfigStoreTypes ();
		  this.reloadHmStoreTypesLocal(locstoretypes, locactivestoretypes, locallstoretypes);
		  if (inactivetoo) {
			  return locallstoretypes;
		  } else {
			  return locactivestoretypes;
		  }
	  }
  }

    
    
  public HashMap<String, BPRLinks> ballpotrulelinks () {
	  return this.ballpotrulelinks (0);
	}
  /**
   * Builds ball type mapped to BPRLinks, whose links map pot type to its distinct rule ids in link
   * order. For example, (B1,P1,R1), (B1,P1,R2) and (B1,P2,R1) give B1 with P1 mapped to [R1,R2]
   * and P2 mapped to [R1].
   */
  public HashMap<String, BPRLinks> ballpotrulelinks (int reading) {
	  HashMap<String, BPRLinks> ret = new HashMap<String, BPRLinks>();
	  if (this.bprlinks == null) {
		  return new HashMap<String, BPRLinks>();
	  }

	  ArrayList<BallPotRuleLink> locbprlinks = new ArrayList<BallPotRuleLink>();

	  if (reading == 0) {
		  synchronized(this) {
			  try {
				  locbprlinks = (ArrayList<BallPotRuleLink>) this.bprlinks.clone();
			  } catch (Exception e)  {
				  locbprlinks = new ArrayList<BallPotRuleLink>();
				  this.logg.error("", "Casting error", null);
			  }
		  }
	  } else {
		  locbprlinks = this.loadBallPotRuleLink ();
	  }

		  // First pass creates one BPRLinks per distinct ball type; the iteration below fills
		  // them.
		  for (BallPotRuleLink b : locbprlinks) {
		  	if (!ret.containsKey(b.getBalltype())) {
		  		ret.put (b.getBalltype(), new BPRLinks());
		  	}
		  }
		  
		  if (ret.entrySet () == null) {
		  	return new HashMap<String, BPRLinks>();
		  }
		  Iterator<Map.Entry<String, BPRLinks>> it = ret.entrySet().iterator();
		  if (it == null) {
		  	return new HashMap<String, BPRLinks>();
		  }
		  while (it.hasNext()) {
		  	Map.Entry<String, BPRLinks> pair = it.next();
		  	if (pair == null) {
		  		return new HashMap<String, BPRLinks>();
		  	}
		  	String balltype = pair.getKey();
		  	if (balltype == null) {
		  		return new HashMap<String, BPRLinks>();
		  	}
		  	BPRLinks vals = pair.getValue();
		  	if (vals == null) {
		  		vals = new BPRLinks();
		  	}
		  	// If a BPRLinks has no links map, the whole partly built result is discarded and an
		  	// empty map returned; the other null checks in this method do the same.
		  	if (vals.links == null) {
		  		return new HashMap<String, BPRLinks>();
		  	}
		  	// Adds an empty rule list for each distinct pot type linked to this ball type.
		  	for (BallPotRuleLink b : locbprlinks) {
		  		if (b.getBalltype().equals(balltype) &&
		  			 !vals.links.containsKey(b.getPottype())) {
		  			vals.links.put (b.getPottype(), new ArrayList<String>());
		  		}
		  	}
		  	
		  	Iterator<Map.Entry<String, ArrayList<String>>> it1 = vals.links.entrySet().iterator();
		  	if (it1 == null) {
		  		return new HashMap<String, BPRLinks>();
		  	}
		  	while (it1.hasNext()) {
		  		Map.Entry<String, ArrayList<String>> pair1 = it1.next();
		  		if (pair1 == null) {
		  			return new HashMap<String, BPRLinks>();
		  		}
		  		String pottype = pair1.getKey();
		  		if (pottype == null) {
		  			return new HashMap<String, BPRLinks>();
		  		}
		  		ArrayList<String> vals1 = pair1.getValue();
		  		if (vals1 == null) {
		  			vals1 = new ArrayList<String>();
		  		}
		  		
		  		// Collects each rule id once for this ball and pot type pair.
		  		for (BallPotRuleLink b1 : locbprlinks) {
		  			if (b1.getBalltype().equals(balltype) &&
		  				 b1.getPottype().equals(pottype) &&
		  				 !vals1.contains(b1.getRuleid())) {
		  				vals1.add (b1.getRuleid());
		  			}
		  		}
		  		// replace on an existing key is not a structural change, so it does not break the
		  		// running iterators over these maps.
		  		vals.links.replace (pottype, vals1);
		  	}
		  	ret.replace (balltype, vals);
      }
		  return ret;
	}

  
	/**
	 * Buffers are reloaded before the maps because every map is derived from them. Systems are
	 * reloaded before reloadHmStoreTypes because store type statuses come from system statuses.
	 */
	public void reloadTables () {
		this.logg.confrep ("Reloading config buffers");

		this.reloadBufferConfigDatabases ();
		this.reloadBufferConfigDatabasesAll ();
		this.reloadBufferConfigStoreTypeDbLink ();
		this.reloadBufferConfigCatcherDbLink ();
		this.reloadBufferConfigDbParams ();
		this.reloadBufferConfigStoreTypes ();
		this.reloadBufferConfigSysParams ();
		this.reloadBufferConfigSystems ();
		this.reloadBufferConfigGeneral ();
		this.reloadBufferConfigArTypes ();
		this.reloadBufferConfigArInstTypes ();
		this.reloadBufferConfigArParams ();
		this.reloadBufferConfigArLink ();
		this.reloadBufferBallTypePotTypeLink ();
		this.reloadBufferPotTypeStoreTypeLink ();
		this.reloadBufferBallPotRuleLink ();
		this.reloadBufferPlugin ();
		this.reloadBufferMsgConv ();
		this.reloadBufferBusinessParam ();

		this.reloadHmDbs ();
		this.reloadHmDbParams ();
		this.reloadHmSystems ();
		this.reloadHmSysParams ();
		this.reloadHmStoreTypes ();
	}


	/**
	 * Loads under the lock so readers cloning the buffer see either the old or the new list. Only
	 * a list result replaces the buffer; when loadTableInto returns its plain-object sentinel, the
	 * previous buffer stays. clear() empties the old list object before the field is reassigned,
	 * which clones taken earlier do not notice. The other reloadBuffer methods follow this
	 * pattern.
	 */
	private void reloadBufferConfigDatabases () {
		synchronized(this) {
			Object o = this.loadTableInto ("configdatabases");

			if (o instanceof ArrayList<?>) {
				if (this.databases == null) {
					this.databases = new ArrayList<ConfigDatabases>();
				}
				this.databases.clear ();
				try {
					// The generic cast is unchecked because of type erasure, so the element type
					// is not verified here.
					this.databases = (ArrayList<ConfigDatabases>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}
	
	/**
	 * Fresh read for the reading != 0 paths: no lock, the buffer is untouched, and any non-list
	 * result becomes an empty list. The other load methods work the same way.
	 */
	private ArrayList<ConfigDatabases> loadConfigDatabases () {
	  Object o = this.loadTableInto ("configdatabases");

	  if (o instanceof ArrayList<?>) {
	  	try {
	  		return (ArrayList<ConfigDatabases>) o;
	  	} catch (Exception e) {
	  		return new ArrayList<ConfigDatabases>();
	  	}
      }
    return new ArrayList<ConfigDatabases>();
	}

	/**
	 * Reloads the list of every configured database, the source of hmdatabasesall and of the
	 * records saved by saveDbJson.
	 */
	private void reloadBufferConfigDatabasesAll () {
		synchronized(this) {
			Object o = this.loadTableInto ("configdatabasesall");

			if (o instanceof ArrayList<?>) {
				if (this.databasesall == null) {
					this.databasesall = new ArrayList<ConfigDatabases>();
				}
				this.databasesall.clear ();
				try {
					this.databasesall = (ArrayList<ConfigDatabases>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}
	
	private ArrayList<ConfigDatabases> loadConfigDatabasesAll () {
	  Object o = this.loadTableInto ("configdatabasesall");

	  if (o instanceof ArrayList<?>) {
	  	try {
	  		return (ArrayList<ConfigDatabases>) o;
	  	} catch (Exception e) {
	  		return new ArrayList<ConfigDatabases>();
	  	}
      }
    return new ArrayList<ConfigDatabases>();
	}

	/**
	 * Reloads the store type to database links; hmstoretypedbs must be rebuilt afterwards.
	 */
	private void reloadBufferConfigStoreTypeDbLink () {
		synchronized(this) {
			Object o = this.loadTableInto ("configstoretypedblink");

			if (o instanceof ArrayList<?>) {
				if (this.storetypedblinks == null) {
					this.storetypedblinks = new ArrayList<ConfigStoreTypeDbLink>();
				}
				this.storetypedblinks.clear ();
				try {
					this.storetypedblinks = (ArrayList<ConfigStoreTypeDbLink>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}
	
	private ArrayList<ConfigStoreTypeDbLink> loadConfigStoreTypeDbLink () {
	  Object o = this.loadTableInto ("configstoretypedblink");

	  if (o instanceof ArrayList<?>) {
	    try {
	      return (ArrayList<ConfigStoreTypeDbLink>) o;
	    } catch (Exception e) {
	      return new ArrayList<ConfigStoreTypeDbLink>();
	    }
		}
		return new ArrayList<ConfigStoreTypeDbLink>();
	}

	/**
	 * Reloads the catcher to database links; hmcatcherdbs must be rebuilt afterwards.
	 */
	private void reloadBufferConfigCatcherDbLink () {
		synchronized(this) {
			Object o = this.loadTableInto ("configcatcherdblink");

			if (o instanceof ArrayList<?>) {
				if (this.catcherdblinks == null) {
					this.catcherdblinks = new ArrayList<ConfigCatcherDbLink>();
				}
				this.catcherdblinks.clear ();
				try {
					this.catcherdblinks = (ArrayList<ConfigCatcherDbLink>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}
	
  private ArrayList<ConfigCatcherDbLink> loadConfigCatcherDbLink () {
    Object o = this.loadTableInto ("configcatcherdblink");

    if (o instanceof ArrayList<?>) {
      try {
        return (ArrayList<ConfigCatcherDbLink>) o;
      } catch (Exception e) {
        return new ArrayList<ConfigCatcherDbLink>();
      }
    }
    return new ArrayList<ConfigCatcherDbLink>();
  }

	/**
	 * Reloads all database parameters; reloadHmDbParams regroups them afterwards.
	 */
	private void reloadBufferConfigDbParams () {
		synchronized(this) {
			Object o = this.loadTableInto ("configdbparams");

			if (o instanceof ArrayList<?>) {
				if (this.dbparams == null) {
					this.dbparams = new ArrayList<ConfigDbParams>();
				}
				this.dbparams.clear ();
				try {
					this.dbparams = (ArrayList<ConfigDbParams>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}
	
  private ArrayList<ConfigDbParams> loadConfigDbParams () {
    Object o = this.loadTableInto ("configdbparams");

    if (o instanceof ArrayList<?>) {
      try {
        return (ArrayList<ConfigDbParams>) o;
      } catch (Exception e) {
        return new ArrayList<ConfigDbParams>();
      }
    }
    return new ArrayList<ConfigDbParams>();
  }

  /**
   * Reloads store type records; reloadHmStoreTypes recomputes the name lists afterwards.
   */
  private void reloadBufferConfigStoreTypes () {
    synchronized(this) {
      Object o = this.loadTableInto ("configstoretypes");

      if (o instanceof ArrayList<?>) {
        if (this.storetypes == null) {
          this.storetypes = new ArrayList<ConfigStoreTypes>();
        }
        this.storetypes.clear ();
        try {
          this.storetypes = (ArrayList<ConfigStoreTypes>) o;
        } catch (Exception e)  {
          this.logg.error("", "Casting error", null);
        }
      }
    }
  }

  private ArrayList<ConfigStoreTypes> loadConfigStoreTypes () {
    Object o = this.loadTableInto ("configstoretypes");

    if (o instanceof ArrayList<?>) {
      try {
        return (ArrayList<ConfigStoreTypes>) o;
      } catch (Exception e) {
        return new ArrayList<ConfigStoreTypes>();
      }
    }
    return new ArrayList<ConfigStoreTypes>();
  }

	/**
	 * Reloads system parameters; reloadHmSysParams rekeys them afterwards.
	 */
	private void reloadBufferConfigSysParams () {
		synchronized(this) {
			Object o = this.loadTableInto ("configsysparams");

			if (o instanceof ArrayList<?>) {
				if (this.sysparams == null) {
					this.sysparams = new ArrayList<ConfigSysParams>();
				}
				this.sysparams.clear ();
				try {
					this.sysparams = (ArrayList<ConfigSysParams>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}

	private ArrayList<ConfigSysParams> loadConfigSysParams () {
	  Object o = this.loadTableInto ("configsysparams");

	  if (o instanceof ArrayList<?>) {
	    try {
	      return (ArrayList<ConfigSysParams>) o;
	    } catch (Exception e) {
	      return new ArrayList<ConfigSysParams>();
	    }
		}
	  return new ArrayList<ConfigSysParams>();
	}

  /**
   * Reloads system records and then copies the own record's name, type and store type into ident.
   * The sysType used by reloadConfig and the getGeneralParameters, getProcessorParameters and
   * getAr methods comes from this step.
   */
  private void reloadBufferConfigSystems () {
		synchronized(this) {
			Object o = this.loadTableInto ("configsystems");

			if (o instanceof ArrayList<?>) {
				if (this.systems == null) {
					this.systems = new ArrayList<ConfigSystems>();
				}
				this.systems.clear ();
				try {
					this.systems = (ArrayList<ConfigSystems>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}

		    // Only the record whose sysid equals ident's sysid is applied; if none matches, ident
		    // keeps its earlier values.
		    for (ConfigSystems system : this.systems) {
		      if (system.getSysid ().equals (this.ident.getSysId ())) {
		        this.ident.setSysName (system.getSysname ());
		        this.ident.setSysType (system.getSystype ());
		        this.ident.setStoreType (system.getStoretype ());		    
		      }
		    }
			}
		}
	}
  /**
   * Reloads business parameters, which getBusinessParams returns or filters.
   */
  private void reloadBufferBusinessParam () {
    synchronized(this) {
      Object o = this.loadTableInto ("businessparam");
  
      if (o instanceof ArrayList<?>) {
        if (this.businessparams == null) {
          this.businessparams = new ArrayList<BusinessParameter>();
        }
        this.businessparams.clear ();
        try {
          this.businessparams = (ArrayList<BusinessParameter>) o;
        } catch (Exception e)  {
          this.logg.error("", "Casting error", null);
        }
      }
    }
  }

  private ArrayList<BusinessParameter> loadBusinessParam () {
    Object o = this.loadTableInto ("businessparam");

    if (o instanceof ArrayList<?>) {
      try {
        return (ArrayList<BusinessParameter>) o;
      } catch (Exception e) {
        return new ArrayList<BusinessParameter>();
      }
    }
    return new ArrayList<BusinessParameter>();
  }

	private ArrayList<ConfigSystems> loadConfigSystems () {
	  Object o = this.loadTableInto ("configsystems");

	  if (o instanceof ArrayList<?>) {
	    try {
	      return (ArrayList<ConfigSystems>) o;
	    } catch (Exception e) {
	      return new ArrayList<ConfigSystems>();
	    }
		}
	  return new ArrayList<ConfigSystems>();
	}

	/**
	 * Reloads general parameter records, replacing any added through addConfigGeneral.
	 */
	private void reloadBufferConfigGeneral () {
		synchronized(this) {
			Object o = this.loadTableInto ("configgeneral");
			if (o instanceof ArrayList<?>) {
				if (this.generals == null) {
					this.generals = new ArrayList<ConfigGeneral>();
				}
				this.generals.clear ();
				try {
					this.generals = (ArrayList<ConfigGeneral>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}

	private ArrayList<ConfigGeneral> loadConfigGeneral () {
    Object o = this.loadTableInto ("configgeneral");

    if (o instanceof ArrayList<?>) {
      try {
        return (ArrayList<ConfigGeneral>) o;
      } catch (Exception e) {
        return new ArrayList<ConfigGeneral>();
      }
    }
    return new ArrayList<ConfigGeneral>();
  }

	/**
	 * Appends to the live general buffer without taking the lock. The added record lasts only
	 * until the next general reload replaces the list.
	 */
	public void addConfigGeneral (ConfigGeneral cg) {
		if (this.generals == null) {
			this.generals = new ArrayList<ConfigGeneral>();
		}
		this.generals.add (cg);
	}

	/**
	 * Reloads reader types, used by getArTypes and getArNumberOfThreads.
	 */
	private void reloadBufferConfigArTypes () {
		synchronized(this) {
			Object o = this.loadTableInto ("configartypes");

			if (o instanceof ArrayList<?>) {
				if (this.artypes == null) {
					this.artypes = new ArrayList<ConfigArTypes>();
				}
				this.artypes.clear ();
				try {
					this.artypes = (ArrayList<ConfigArTypes>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}

  private ArrayList<ConfigArTypes> loadConfigArTypes () {
    Object o = this.loadTableInto ("configartypes");

    if (o instanceof ArrayList<?>) {
      try {
        return (ArrayList<ConfigArTypes>) o;
      } catch (Exception e) {
        return new ArrayList<ConfigArTypes>();
      }
    }
    return new ArrayList<ConfigArTypes>();
  }

	/**
	 * Reloads reader instance types, each adding one thread in getArNumberOfThreads.
	 */
	private void reloadBufferConfigArInstTypes () {
		synchronized(this) {
			Object o = this.loadTableInto ("configarinsttypes");

			if (o instanceof ArrayList<?>) {
				if (this.arinsttypes == null) {
					this.arinsttypes = new ArrayList<ConfigArInstTypes>();
				}
				this.arinsttypes.clear ();
				try {
					this.arinsttypes = (ArrayList<ConfigArInstTypes>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}

  private ArrayList<ConfigArInstTypes> loadConfigArInstTypes () {
    Object o = this.loadTableInto ("configarinsttypes");

    if (o instanceof ArrayList<?>) {
      try {
        return (ArrayList<ConfigArInstTypes>) o;
      } catch (Exception e) {
        return new ArrayList<ConfigArInstTypes>();
      }
    }
    return new ArrayList<ConfigArInstTypes>();
  }

	/**
	 * Reloads reader parameters, read by getArParams.
	 */
	private void reloadBufferConfigArParams () {
		synchronized(this) {
			Object o = this.loadTableInto ("configarparams");

			if (o instanceof ArrayList<?>) {
				if (this.arparams == null) {
					this.arparams = new ArrayList<ConfigArParams>();
				}
				this.arparams.clear ();
				try {
					this.arparams = (ArrayList<ConfigArParams>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}

  private ArrayList<ConfigArParams> loadConfigArParams () {
    Object o = this.loadTableInto ("configarparams");

    if (o instanceof ArrayList<?>) {
      try {
        return (ArrayList<ConfigArParams>) o;
      } catch (Exception e) {
        return new ArrayList<ConfigArParams>();
      }
    }
    return new ArrayList<ConfigArParams>();
  }

	/**
	 * Reloads catcher to reader type links.
	 */
	private void reloadBufferConfigArLink () {
		synchronized(this) {
			Object o = this.loadTableInto ("configarlink");

			if (o instanceof ArrayList<?>) {
				if (this.arlinks == null) {
					this.arlinks = new ArrayList<ConfigArLink>();
				}
				this.arlinks.clear ();
				try {
					this.arlinks = (ArrayList<ConfigArLink>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}

  private ArrayList<ConfigArLink> loadConfigArLink () {
    Object o = this.loadTableInto ("configarlink");

    if (o instanceof ArrayList<?>) {
      try {
        return (ArrayList<ConfigArLink>) o;
      } catch (Exception e) {
        return new ArrayList<ConfigArLink>();
      }
    }
    return new ArrayList<ConfigArLink>();
  }

	/**
	 * Reloads ball type to pot type links.
	 */
	private void reloadBufferBallTypePotTypeLink () {
		synchronized(this) {
			Object o = this.loadTableInto ("balltypepottypelink");

			if (o instanceof ArrayList<?>) {
				if (this.bplinks == null) {
					this.bplinks = new ArrayList<BallTypePotTypeLink>();
				}
				this.bplinks.clear ();
				try {
					this.bplinks = (ArrayList<BallTypePotTypeLink>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}

	private ArrayList<BallTypePotTypeLink> loadBallTypePotTypeLink () {
    Object o = this.loadTableInto ("balltypepottypelink");

	  if (o instanceof ArrayList<?>) {
	    try {
	      return (ArrayList<BallTypePotTypeLink>) o;
	    } catch (Exception e) {
	      return new ArrayList<BallTypePotTypeLink>();
	    }
		}
	  return new ArrayList<BallTypePotTypeLink>();
	}

	/**
	 * Reloads pot type to store type links.
	 */
	private void reloadBufferPotTypeStoreTypeLink () {
		synchronized(this) {
			Object o = this.loadTableInto ("pottypestoretypelink");
			if (o instanceof ArrayList<?>) {
				if (this.pslinks == null) {
					this.pslinks = new ArrayList<PotTypeStoreTypeLink>();
				}
				this.pslinks.clear ();
				try {
					this.pslinks = (ArrayList<PotTypeStoreTypeLink>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}
	
	private ArrayList<PotTypeStoreTypeLink> loadPotTypeStoreTypeLink () {
    Object o = this.loadTableInto ("pottypestoretypelink");

	  if (o instanceof ArrayList<?>) {
	    try {
	      return (ArrayList<PotTypeStoreTypeLink>) o;
	    } catch (Exception e) {
	      return new ArrayList<PotTypeStoreTypeLink>();
	    }
		}
	  return new ArrayList<PotTypeStoreTypeLink>();
	}

	/**
	 * Reloads ball type, pot type and rule links.
	 */
	private void reloadBufferBallPotRuleLink () {
		synchronized(this) {
			Object o = this.loadTableInto ("ballpotrulelink");
			if (o instanceof ArrayList<?>) {
				if (this.bprlinks == null) {
					this.bprlinks = new ArrayList<BallPotRuleLink>();
				}
				this.bprlinks.clear ();
				try {
					this.bprlinks = (ArrayList<BallPotRuleLink>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}

  private ArrayList<BallPotRuleLink> loadBallPotRuleLink () {
    Object o = this.loadTableInto ("ballpotrulelink");
    if (o instanceof ArrayList<?>) {
      try {
        return (ArrayList<BallPotRuleLink>) o;
      } catch (Exception e) {
        return new ArrayList<BallPotRuleLink>();
      }
    }
    return new ArrayList<BallPotRuleLink>();
  }

	/**
	 * Reloads plugin records.
	 */
	private void reloadBufferPlugin () {
		synchronized(this) {
			Object o = this.loadTableInto ("plugin");

			if (o instanceof ArrayList<?>) {
				if (this.plugins == null) {
					this.plugins = new ArrayList<Plugin>();
				}
				this.plugins.clear ();
				try {
					this.plugins = (ArrayList<Plugin>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}

	private ArrayList<Plugin> loadPlugin () {
	  Object o = this.loadTableInto ("plugin");
	  if (o instanceof ArrayList<?>) {
	    try {
	      return (ArrayList<Plugin>) o;
	    } catch (Exception e) {
	      return new ArrayList<Plugin>();
	    }
		}
	  return new ArrayList<Plugin>();
	}

	/**
	 * Reloads message converter links.
	 */
	private void reloadBufferMsgConv () {
		synchronized(this) {
			Object o = this.loadTableInto ("msgconv");

			if (o instanceof ArrayList<?>) {
				if (this.msgconvs == null) {
					this.msgconvs = new ArrayList<MsgConv>();
				}
				this.msgconvs.clear ();
				try {
					this.msgconvs = (ArrayList<MsgConv>) o;
				} catch (Exception e)  {
					this.logg.error("", "Casting error", null);
				}
			}
		}
	}
	
	private ArrayList<MsgConv> loadMsgConv () {
	  Object o = this.loadTableInto ("msgconv");

	  if (o instanceof ArrayList<?>) {
	  	try {
	  		return (ArrayList<MsgConv>) o;
	  	} catch (Exception e) {
	  		return new ArrayList<MsgConv>();
	  	}
      }
    return new ArrayList<MsgConv>();
	}

	/**
	 * Reads one named table from the current source er and returns its records as a list. The
	 * plain Object it starts with is the failure sentinel: a null or empty name, a missing source,
	 * an unknown name or a null result from the reader all return it, and callers test for
	 * ArrayList to tell it apart.
	 */
	private Object loadTableInto (String table) {
		Object ret = new Object ();

		if (table == null) {
			return ret;
		}

		if (table.equals ("")) {
			return ret;
		}
		if (this.er == null) {
			this.logg.error("",
							"No configuration source database available",
							null);
			return ret;
		}
		
	  switch (table) {
	    case "configdbparams":
	      ArrayList<ConfigDbParams> locdbparams = this.er.readConfigDbParamsBy ("", "");
	      if (locdbparams != null) {
	    	  this.logg.confrep ("Found " + locdbparams.size () + " database parameter records");
	        ret = locdbparams;
	      }
	      break;
	    case "configdatabasesall":
	    	ArrayList<ConfigDatabases> locdbsa = this.er.readConfigDatabasesBy ("", "");
	    	if (locdbsa != null) {
	    		this.logg.confrep ("Found " + locdbsa.size () + " databases");
	    		ret = locdbsa;
	    	}
	    	break;
	    case "configdatabases":
	    	// The only filtered read: dbstatus ACTIVE makes the active-database buffer a subset of
	    	// the all-database one.
	    	ArrayList<ConfigDatabases> locdbs = this.er.readConfigDatabasesBy ("dbstatus", "ACTIVE");
	    	if (locdbs != null) {
	    		this.logg.confrep ("Found " + locdbs.size () + " active databases");
	    		ret = locdbs;
	    	}
	    	break;
	    case "configstoretypedblink":
	      ArrayList<ConfigStoreTypeDbLink> locstdbl = this.er.readConfigStoreTypeDbLinkBy ("", "");
	      if (locstdbl != null) {
	    	  this.logg.confrep ("Found " + locstdbl.size () + " store type -> db links");
	        ret = locstdbl;
	      }
	      break;
	    case "configcatcherdblink":
        ArrayList<ConfigCatcherDbLink> loccdbl = this.er.readConfigCatcherDbLinkBy ("", "");
        if (loccdbl != null) {
        	this.logg.confrep ("Found " + loccdbl.size () + " catcher -> db links");
          ret = loccdbl;
        }
        break;
	    case "configstoretypes":
	      ArrayList<ConfigStoreTypes> loccst = this.er.readConfigStoreTypesBy ("", "");
	      if (loccst != null) {
	    	  this.logg.confrep ("Found " + loccst.size () + " store types");
	        ret = loccst;
	      }
	      break;
	    case "configsysparams":
	      ArrayList<ConfigSysParams> loccsp = this.er.readConfigSysParamsBy ("", "");
	      if (loccsp != null) {
	    	  this.logg.confrep ("Found " + loccsp.size () + " system basic parameter records");
	        ret = loccsp;
	      }
	      break;

	    case "configsystems":

	    	ArrayList<ConfigSystems> locsystems = this.er.readConfigSystemsBy ("", "");
	    	if (locsystems != null) {
	    		this.logg.confrep ("Found " + locsystems.size () + " system records");
	    		ret = locsystems;
	    	}
	    	break;

	    case "configgeneral":
	      ArrayList<ConfigGeneral> loccg = this.er.readConfigGeneralBy ("", "");
	      if (loccg != null) {
	    	  this.logg.confrep ("Found " + loccg.size () + " system runtime parameter records");
	        ret = loccg;
	      }
	      break;
	    case "configartypes":
	      ArrayList<ConfigArTypes> loccart = this.er.readConfigArTypesBy ("", "");
	      if (loccart != null) {
	    	  this.logg.confrep ("Found " + loccart.size () + " active reader types");
	        ret = loccart;
	      }
	      break;
	    case "configarinsttypes":
		  	ArrayList<ConfigArInstTypes> loccarit = this.er.readConfigArInstTypesBy ("", "");
		  	if (loccarit != null) {
		  		this.logg.confrep ("Found " + loccarit.size () + " active reader instance types");
		  		ret = loccarit;
		  	}
		  	break;
	    case "configarparams":
		  	ArrayList<ConfigArParams> loccarp = this.er.readConfigArParamsBy ("", "");
		  	if (loccarp != null) {
		  		this.logg.confrep ("Found " + loccarp.size () + " active reader parameter records");
		  		ret = loccarp;
		  	}
		  	break;
	    case "configarlink":
		  	ArrayList<ConfigArLink> loccarl = this.er.readConfigArLinkBy ("", "");
		  	if (loccarl != null) {
		  		this.logg.confrep ("Found " + loccarl.size () + " active reader catcher links");
		  		ret = loccarl;
		  	}
		  	break;
	    case "balltypepottypelink":
		  	// The link readers take four filter values and the business parameter reader eight,
		  	// all passed empty here.
		  	ArrayList<BallTypePotTypeLink> loccbpl = this.er.readBallTypePotTypeLinkBy ("", "", "", "");
		  	if (loccbpl != null) {
		  		this.logg.confrep ("Found " + loccbpl.size () + " ball type -> pot type links");
		  		ret = loccbpl;
		  	}
		  	break;
	    case "pottypestoretypelink":
		  	ArrayList<PotTypeStoreTypeLink> loccpsl = this.er.readPotTypeStoreTypeLinkBy ("", "", "", "");
		  	if (loccpsl != null) {
		  		this.logg.confrep ("Found " + loccpsl.size () + " pot type -> store type links");
		  		ret = loccpsl;
		  	}
		  	break;
	    case "ballpotrulelink":
		  	ArrayList<BallPotRuleLink> loccbprl = this.er.readBallPotRuleLinkBy ("", "", "", "");
		  	if (loccbprl != null) {
		  		this.logg.confrep ("Found " + loccbprl.size () + " ball type -> pot type -> rule links");
		  		ret = loccbprl;
		  	}
		  	break;
	    case "plugin":
		  	ArrayList<Plugin> locp = this.er.readPluginBy ("", "");
		  	if (locp != null) {
		  		this.logg.confrep ("Found " + locp.size () + " plugins");
		  		ret = locp;
		  	}
		  	break;
	    case "msgconv":
		  	ArrayList<MsgConv> locm = this.er.readMsgConvBy ("", "", "", "");
		  	if (locm != null) {
		  		this.logg.confrep ("Found " + locm.size () + " message converters (catcher -> plugin links)");
		  		ret = locm;
		  	}
		  	break;
	    case "businessparam":
	      ArrayList<BusinessParameter> locbp = this.er.readBusinessParamBy ("", "", "", "", "", "", "", "");
	      if (locbp != null) {
	    	  this.logg.confrep ("Found " + locbp.size () + " business parameters");
	        ret = locbp;
	      }
	      break;
	    // An unknown table name returns the sentinel, so the reload that asked for it leaves its
	    // buffer unchanged.
	    default:
	      break;
	  }
	  return ret;
	}

	/**
	 * Unlike the other short forms this one uses reading 1, so each call loads general parameters
	 * fresh from the source instead of the buffer.
	 */
	public ArrayList<ConfigGeneral> getGeneralParameters (String param1, boolean getall) {
    return this.getGeneralParameters (param1, getall, 1);
  }

	/**
	 * With getall, every record whose param1 matches is returned, whatever its system. Otherwise
	 * only records of the own system type count. BUNCH matches on param1 alone; STORE also needs
	 * subid equal to the own store type; any other type needs subid equal to the own sysid. For
	 * example, a STORE of type ST1 gets records (STORE, ST1, p) for param1 p.
	 */
	public ArrayList<ConfigGeneral> getGeneralParameters (String param1, boolean getall, int reading) {
		ArrayList<ConfigGeneral> res = new ArrayList<ConfigGeneral>();

		if (param1 == null) {
			return res;
		}
		if (this.generals == null) {
			return res;
		}

		if (this.ident == null) {
			return res;
		}

    ArrayList<ConfigGeneral> locgenerals = new ArrayList<ConfigGeneral>();

    if (reading == 0) {
      synchronized(this) {
        try {
          locgenerals = (ArrayList<ConfigGeneral>) this.generals.clone();
        } catch (Exception e)  {
          locgenerals = new ArrayList<ConfigGeneral>();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locgenerals = this.loadConfigGeneral();
    }

		for (ConfigGeneral cg : locgenerals) {
      if (getall) {
        if (cg.getParam1 ().equals (param1)) {
          res.add (cg);
        }
      } else {
        if (cg.getSystype ().equals (this.ident.getSysType ())) {
					if (this.ident.getSysType ().equals ("BUNCH")) {
        		if (cg.getParam1 ().equals (param1)) {
        			res.add (cg);
        		}
					} else

					// for STORE s: general parameters are valid for store type, NOT system id 
					if (this.ident.getSysType ().equals ("STORE")) {
        		if (cg.getSubid ().equals (this.ident.getStoreType ()) && cg.getParam1 ().equals (param1)) {
        			res.add (cg);
        		}
					}
        	
	        	else if (cg.getSubid ().equals (this.ident.getSysId ()) && cg.getParam1 ().equals (param1)) {
	        		res.add (cg);
	        	}
        	}
        }
    }
		return res;
	}
	
	/**
	 * Same matching as the own-system form, but for an explicit system type and subid; BUNCH
	 * ignores subid. It always reads the buffer.
	 */
	public ArrayList<ConfigGeneral> getGeneralParameters (String sysType, String subid, String param1) {
		ArrayList<ConfigGeneral> res = new ArrayList<ConfigGeneral>();

		if (sysType == null) {
			return res;
		}
		if (subid == null) {
			return res;
		}
		if (param1 == null) {
			return res;
		}
		if (this.generals == null) {
			return res;
		}
		
    ArrayList<ConfigGeneral> locgenerals = new ArrayList<ConfigGeneral>();

    synchronized(this) {
      try {
          locgenerals = (ArrayList<ConfigGeneral>) this.generals.clone();
      } catch (Exception e)  {
          locgenerals = new ArrayList<ConfigGeneral>();
          this.logg.error("", "Casting error", null);
      }
    }

    for (ConfigGeneral cg : locgenerals) {
      if (cg.getSystype ().equals (sysType)) {
	      if (sysType.equals ("BUNCH")) {
	        if (cg.getParam1 ().equals (param1)) {
	          res.add (cg);
	        }
	      } else {
	        if (cg.getSubid ().equals (subid) && cg.getParam1 ().equals (param1)) {
	          res.add (cg);        
	        }
	      }
      }
    }
    return res;
	}

	public ArrayList<ConfigGeneral> getGeneralParametersForSystem (String systype, String subid) {
	  return getGeneralParametersForSystem (systype, subid, 0);
	}

	/**
	 * Returns every record of a system type, or for non-BUNCH types those whose subid matches.
	 * BUNCH ignores subid.
	 */
	public ArrayList<ConfigGeneral> getGeneralParametersForSystem (String systype, String subid, int reading) {
		ArrayList<ConfigGeneral> res = new ArrayList<ConfigGeneral>();
		ArrayList<ConfigGeneral> buf = new ArrayList<ConfigGeneral>();

		if (systype == null) {
			return res;
		}
		if (subid == null) {
			return res;
		}
		if (this.generals == null) {
			return res;
		}
		
    ArrayList<ConfigGeneral> locgenerals = new ArrayList<ConfigGeneral>();

    if (reading == 0) {
      synchronized(this) {
      try {
        locgenerals = (ArrayList<ConfigGeneral>) this.generals.clone();
      } catch (Exception e)  {
        locgenerals = new ArrayList<ConfigGeneral>();
        this.logg.error("", "Casting error", null);
      }
    }
    } else {
      locgenerals = this.loadConfigGeneral();
    }

    // no subid given: take the subid of the first record of the system type
    if (!systype.equals ("BUNCH") && subid.equals ("")) {
	    for (ConfigGeneral cg : locgenerals) {
	      if (cg.getSystype ().equals (systype)) {
		    	buf.add (cg);
	      }
	    }
	    if (buf.size () == 0) {
	    	return res;
	    }
	    ConfigGeneral first = buf.get (0);
	    subid = first.getSubid ();
    }
    
    for (ConfigGeneral cg : locgenerals) {
      if (cg.getSystype ().equals (systype)) {
	      if (systype.equals ("BUNCH")) {
	        res.add (cg);
	      } else {
	        if (cg.getSubid ().equals (subid)) {
	          res.add (cg);        
	        }
	      }
      }
    }
    return res;
	}

	/**
	 * Matches param1 and param2 for the own system, choosing the subid by system type as the
	 * single-parameter form does; it always reads the buffer.
	 */
	public ArrayList<ConfigGeneral> getGeneralParameters (String param1, String param2) {
		ArrayList<ConfigGeneral> res = new ArrayList<ConfigGeneral>();

		if (param1 == null) {
			return res;
		}
		if (param2 == null) {
			return res;
		}
		if (this.generals == null) {
			return res;
		}
		if (this.ident == null) {
			return res;
		}
		
    ArrayList<ConfigGeneral> locgenerals = new ArrayList<ConfigGeneral>();

    synchronized(this) {
      try {
          locgenerals = (ArrayList<ConfigGeneral>) this.generals.clone();
      } catch (Exception e)  {
          locgenerals = new ArrayList<ConfigGeneral>();
          this.logg.error("", "Casting error", null);
      }
    }
    
    for (ConfigGeneral cg : locgenerals) {
      if (cg.getSystype ().equals (this.ident.getSysType ())) {
	      if (this.ident.getSysType ().equals ("BUNCH")) {
	        if (cg.getParam1 ().equals (param1) && cg.getParam2 ().equals (param2)) {
	          res.add (cg);
	        }
	      } else if (this.ident.getSysType ().equals ("STORE")) {
	        if (cg.getSubid ().equals (this.ident.getStoreType ()) && cg.getParam1 ().equals (param1) && cg.getParam2 ().equals (param2)) {
	          res.add (cg);
	        }
        } else {
	        if (cg.getSubid ().equals (this.ident.getSysId ()) && cg.getParam1 ().equals (param1) && cg.getParam2 ().equals (param2)) {
	          res.add (cg);        
	        }
        }
      }
    }
    return res;
	}

  /**
   * Matches all four values for an explicit system type and subid; BUNCH ignores subid. It always
   * reads the buffer.
   */
  public ArrayList<ConfigGeneral> getGeneralParameters (String sysType, String subid, String param1, String param2) {
    ArrayList<ConfigGeneral> res = new ArrayList<ConfigGeneral>();
    if (param1 == null) {
      return res;
    }
    if (param2 == null) {
      return res;
    }
    if (sysType == null) {
      return res;
    }
    if (subid == null) {
      return res;
    }
    if (this.generals == null) {
      return res;
    }
    ArrayList<ConfigGeneral> locgenerals = new ArrayList<ConfigGeneral>();
    synchronized(this) {
      try {
          locgenerals = (ArrayList<ConfigGeneral>) this.generals.clone();
      } catch (Exception e)  {
          locgenerals = new ArrayList<ConfigGeneral>();
          this.logg.error("", "Casting error", null);
      }
    }

    for (ConfigGeneral cg : locgenerals) {
        if (cg.getSystype ().equals (sysType)) {
         if (sysType.equals ("BUNCH")) {
           if (cg.getParam1 ().equals (param1) && cg.getParam2 ().equals (param2)) {
              res.add (cg);
           }
        } else {
           if (cg.getSubid ().equals (subid) && cg.getParam1 ().equals (param1) && cg.getParam2 ().equals (param2)) {
              res.add (cg);        
           }
         }
       }
     }
     return res;
   }

   public ArrayList<ConfigGeneral> getProcessorParameters (String param2) {
	   return this.getProcessorParameters (param2, 0);
	 }

  /**
   * Same own-system matching with param1 fixed to PROCESSOR, so only processor records whose
   * param2 matches are returned.
   */
  public ArrayList<ConfigGeneral> getProcessorParameters (String param2, int reading) {
		ArrayList<ConfigGeneral> res = new ArrayList<ConfigGeneral>();

		if (param2 == null) {
			return res;
		}
		if (this.generals == null) {
			return res;
		}
		if (this.ident == null) {
			return res;
		}
		
    ArrayList<ConfigGeneral> locgenerals = new ArrayList<ConfigGeneral>();

    if (reading == 0) {
      synchronized(this) {
        try {
          locgenerals = (ArrayList<ConfigGeneral>) this.generals.clone();
        } catch (Exception e)  {
          locgenerals = new ArrayList<ConfigGeneral>();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locgenerals = this.loadConfigGeneral();
    }

    for (ConfigGeneral cg : locgenerals) {
      if (cg.getSystype ().equals (this.ident.getSysType ())) {
	      if (this.ident.getSysType ().equals ("BUNCH")) {
	        if (cg.getParam1 ().equals ("PROCESSOR") && cg.getParam2 ().equals (param2)) {
	          res.add (cg);
	        }
	      } else if (this.ident.getSysType ().equals ("STORE")) {
	        if (cg.getSubid ().equals (this.ident.getStoreType ()) && cg.getParam1 ().equals ("PROCESSOR") && cg.getParam2 ().equals (param2)) {
	          res.add (cg);
	        }
        }
        else {
	        if (cg.getSubid ().equals (this.ident.getSysId ()) && cg.getParam1 ().equals ("PROCESSOR") && cg.getParam2 ().equals (param2)) {
	          res.add (cg);        
	        }
        }
      }
    }
    return res;
	}

  public ArrayList<ConfigArTypes> getArTypes () {
	  return this.getArTypes (0);
	}
	
  /**
   * Returns the reader type records linked to the own system, only for CATCHER and BUNCH systems;
   * any other type gets an empty list. Duplicate links give duplicate entries.
   */
  public ArrayList<ConfigArTypes> getArTypes (int reading) {
	  ArrayList<ConfigArTypes> res = new ArrayList<ConfigArTypes>();
		if (this.ident == null) {
			return res;
		}
    if (this.arlinks == null) {
      return res;
    }
    if (this.artypes == null) {
      return res;
    }
    ArrayList<ConfigArLink> locarlinks = new ArrayList<ConfigArLink>();
    ArrayList<ConfigArTypes> locartypes = new ArrayList<ConfigArTypes>();

    if (reading == 0) {
      synchronized(this) {
      try {
          locarlinks = (ArrayList<ConfigArLink>) this.arlinks.clone();
          locartypes = (ArrayList<ConfigArTypes>) this.artypes.clone();
      } catch (Exception e)  {
          locarlinks = new ArrayList<ConfigArLink>();
          locartypes = new ArrayList<ConfigArTypes>();
          this.logg.error("", "Casting error", null);
      }
    }
    } else {
      locarlinks = this.loadConfigArLink();
      locartypes = this.loadConfigArTypes();
    }
    if (this.ident.getSysType ().equals ("CATCHER") || this.ident.getSysType ().equals ("BUNCH")) {
      for (ConfigArLink arl : locarlinks) {
        if (arl.getCatcherid ().equals (this.ident.getSysId ())) {
          for (ConfigArTypes art : locartypes) {
            if (art.getArtype ().equals (arl.getArtype ())) {
              res.add (art);
            } 
          }
        }
      }
    	return res;
    } else {
    	return res;
    }
	}

  /*
   * Number of reader threads of this catcher/bunch system:
   * for each reader type linked to it, its instances
   * plus one for each instance type of the reader type
   */
  public int getArNumberOfThreads () {
    return this.getArNumberOfThreads (0);
  }

  /**
   * For example, one linked reader type with instances 3 and two instance type records gives 3 + 2
   * = 5 threads. Non-catcher systems and missing buffers give 0.
   */
  public int getArNumberOfThreads (int reading) {
	  int ret = 0;
    if (this.ident == null) {
      return ret;
    }
    if (this.arlinks == null) {
      return ret;
    }
    if (this.artypes == null) {
      return ret;
    }
    if (this.arinsttypes == null) {
      return ret;
    }
    ArrayList<ConfigArLink> locarlinks = new ArrayList<ConfigArLink>();
    ArrayList<ConfigArTypes> locartypes = new ArrayList<ConfigArTypes>();
    ArrayList<ConfigArInstTypes> locarinsttypes = new ArrayList<ConfigArInstTypes>();

    if (reading == 0) {
      synchronized(this) {
        try {
          locarlinks = (ArrayList<ConfigArLink>) this.arlinks.clone();
          locartypes = (ArrayList<ConfigArTypes>) this.artypes.clone();
          locarinsttypes = (ArrayList<ConfigArInstTypes>) this.arinsttypes.clone();
        } catch (Exception e)  {
          locarlinks = new ArrayList<ConfigArLink>();
          locartypes = new ArrayList<ConfigArTypes>();
          locarinsttypes = new ArrayList<ConfigArInstTypes>();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locarlinks = this.loadConfigArLink();
      locartypes = this.loadConfigArTypes();
      locarinsttypes = this.loadConfigArInstTypes(); 
   }

    if (this.ident.getSysType ().equals ("CATCHER") || this.ident.getSysType ().equals ("BUNCH")) {
      for (ConfigArLink arl : locarlinks) {
        if (arl.getCatcherid ().equals (this.ident.getSysId ())) {
          for (ConfigArTypes art : locartypes) {
            if (art.getArtype ().equals (arl.getArtype ())) {
              ret += art.getInstances ();
              for (ConfigArInstTypes ait : locarinsttypes) {
                if (ait.getArtype ().equals (art.getArtype ())) {
                  ret++;
                }
              }
            } 
          }
        }
      }
     	return ret;
    } else {
    	return ret;
    }
	}
  
  // get instance types of an artype
  public ArrayList<ConfigArInstTypes> getArInstTypes (String arType) {
	  return this.getArInstTypes (arType, 0);
	}

  /**
   * Returns the instance type records whose reader type equals arType, in buffer order.
   */
  public ArrayList<ConfigArInstTypes> getArInstTypes (String arType, int reading) {
    ArrayList<ConfigArInstTypes> res = new ArrayList<ConfigArInstTypes>();
    if (arType == null) {
      return res;
    }
    if (this.arinsttypes == null) {
      return res;
    }
    ArrayList<ConfigArInstTypes> locarinsttypes = new ArrayList<ConfigArInstTypes>();

    if (reading == 0) {
      synchronized(this) {
        try {
          locarinsttypes = (ArrayList<ConfigArInstTypes>) this.arinsttypes.clone();
        } catch (Exception e)  {
          locarinsttypes = new ArrayList<ConfigArInstTypes>();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locarinsttypes = this.loadConfigArInstTypes();
    }

    for (ConfigArInstTypes ait : locarinsttypes) {
      if (ait.getArtype ().equals (arType)) {
        res.add (ait);
      } 
    }
    return res;
  }

  public ArrayList<ArParams> getArParams (String arType, String instType) {
    return this.getArParams (arType, instType, 0);
  }

  /**
   * Copies param and value of each record matching both reader type and instance type into new
   * ArParams objects. An empty instType matches only records whose instance type is empty.
   */
  public ArrayList<ArParams> getArParams (String arType, String instType, int reading) {
    ArrayList<ArParams> res = new ArrayList<ArParams>();
    if (arType == null) {
      return res;
    }
    if (instType == null) {
      return res;
    }
    if (this.arparams == null) {
      return res;
    }
    ArrayList<ConfigArParams> locarparams = new ArrayList<ConfigArParams>();

    if (reading == 0) {
      synchronized(this) {
        try {
          locarparams = (ArrayList<ConfigArParams>) this.arparams.clone();
        } catch (Exception e)  {
          locarparams = new ArrayList<ConfigArParams>();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locarparams = this.loadConfigArParams();
    }

    for (ConfigArParams arp : locarparams) {
      if (arp.getArtype ().equals (arType) && arp.getInsttype ().equals (instType)) {
        ArParams ap = new ArParams();
        ap.param = arp.getParam ();
        ap.value = arp.getValue ();
        res.add (ap);
      } 
    }
    return res;
  }

  public ArrayList<Plugin> getPluginsByUsage (String pluginusage) {
    return this.getPluginsByUsage (pluginusage, 0);
  }

  /**
   * An empty usage returns all plugins, a clone for buffered reads; otherwise only plugins whose
   * usage equals it exactly.
   */
  public ArrayList<Plugin> getPluginsByUsage (String pluginusage, int reading) {
    ArrayList<Plugin> ret = new ArrayList<Plugin>();
    if (pluginusage == null) {
      return ret;
    }
    if (this.plugins == null) {
      return ret;
    }

    ArrayList<Plugin> locplugins = new ArrayList<Plugin>();
    if (reading == 0) {
      synchronized(this) {
      try {
          locplugins = (ArrayList<Plugin>) this.plugins.clone();
      } catch (Exception e)  {
          locplugins = new ArrayList<Plugin>();
          this.logg.error("", "Casting error", null);
      }
    }
    } else {
      locplugins = this.loadPlugin();
    }

    if (pluginusage.equals ("")) {
    	return locplugins;
    } else {
      for (Plugin pl : locplugins) {
        if (pl.getPluginusage ().equals (pluginusage)) {
          ret.add (pl);
        }
      }
      return ret;
    }
  }

  public ArrayList<Plugin> getOwnMessageConverters (String usage) {
	  return this.getOwnMessageConverters (usage, 0);
	}
  /**
   * Returns the plugins linked to the own system through message converter links, keeping only
   * those with the requested usage. A null or empty usage returns an empty list, unlike
   * getPluginsByUsage. Every comparison is logged through confrep.
   */
  public ArrayList<Plugin> getOwnMessageConverters (String usage, int reading) {
    ArrayList<Plugin> ret = new ArrayList<Plugin>();

    if (this.msgconvs == null) {
      return ret;
    }
    if (this.ident == null) {
      return ret;
    }
    if (this.plugins == null) {
      return ret;
    }
    if (usage == null || usage.equals ("")) {
      return ret;
    }

    ArrayList<Plugin> locplugins = new ArrayList<Plugin>();
    ArrayList<MsgConv> locmsgconvs = new ArrayList<MsgConv>();

    if (reading == 0) {
      synchronized(this) {
        try {
          locplugins = (ArrayList<Plugin>) this.plugins.clone();
          locmsgconvs = (ArrayList<MsgConv>) this.msgconvs.clone();
        } catch (Exception e)  {
          locplugins = new ArrayList<Plugin>();
          locmsgconvs = new ArrayList<MsgConv>();
          this.logg.error("", "Casting error", null);
        }
      }
    } else {
      locplugins = this.loadPlugin();
      locmsgconvs = this.loadMsgConv();
    }

    this.logg.confrep ("Total message converters: " + locmsgconvs.size ());
    this.logg.confrep ("Total plugins: " + locplugins.size ());
    
    // A converter link naming a plugin id that several plugin records share adds each matching
    // record, and duplicate links add the same plugin again.
    for (MsgConv mc : locmsgconvs) {
      this.logg.confrep ("Try to match msg converter " + mc.getPluginid ());
      if (mc.getSysid ().equals (this.ident.getSysId ())) {
        this.logg.confrep ("Match to sysid, try to find the plugin");
        for (Plugin pl : locplugins) {
          this.logg.confrep ("Try to match plugin " + pl.getPluginid ());
          if (pl.getPluginid ().equals (mc.getPluginid ()) && pl.getPluginusage ().equals (usage)) {
            this.logg.confrep ("Match msgconv to plugin, add to result list");
            ret.add (pl);
          } else {
            this.logg.confrep ("Msgconv and plugin do not match.");
          }
        }
      } else {
        this.logg.confrep ("Not for this catcher/bunch system");
      }
    }

    this.logg.confrep ("Returning own message converters: " + ret.size ());
    return ret;
  }

  public ArrayList<MsgConv> getMsgConvs () {
	  return this.getMsgConvs (0);
	}

  /**
   * Returns all message converter links: a clone for buffered reads, a fresh list otherwise.
   */
  public ArrayList<MsgConv> getMsgConvs (int reading) {
    if (this.msgconvs == null) {
      return new ArrayList<MsgConv>();
    }

    ArrayList<MsgConv> locmsgconvs = new ArrayList<MsgConv>();

    if (reading == 0) {
      synchronized(this) {
      try {
          locmsgconvs = (ArrayList<MsgConv>) this.msgconvs.clone();
      } catch (Exception e)  {
          locmsgconvs = new ArrayList<MsgConv>();
          this.logg.error("", "Casting error", null);
      }
    }
    } else {
      locmsgconvs = this.loadMsgConv();
    }

    return locmsgconvs;
	}

  public ArrayList<BusinessParameter> getBusinessParams () {
    return this.getBusinessParams (0);
  }

  /**
   * Returns all business parameters: a clone for buffered reads, a fresh list otherwise.
   */
  public ArrayList<BusinessParameter> getBusinessParams (int reading) {
    if (this.businessparams == null) {
      return new ArrayList<BusinessParameter>();
    }

    ArrayList<BusinessParameter> locbps = new ArrayList<BusinessParameter>();

    if (reading == 0) {
      synchronized(this) {
      try {
          locbps = (ArrayList<BusinessParameter>) this.businessparams.clone();
      } catch (Exception e)  {
          locbps = new ArrayList<BusinessParameter>();
          this.logg.error("", "Casting error", null);
      }
    }
    } else {
      locbps = this.loadBusinessParam();
    }

    return locbps;
  }

  /*
   * business parameters containing the given values; empty or null values match all
   */
  public ArrayList<BusinessParameter> getBusinessParams (String application, String key0, String key1, String key2) {
    ArrayList<BusinessParameter> ret = new ArrayList<BusinessParameter> ();

    if (application == null) {
      application = "";
    }
    if (key0 == null) {
      key0 = "";
    }
    if (key1 == null) {
      key1 = "";
    }
    if (key2 == null) {
      key2 = "";
    }

    if (this.businessparams == null) {
      return new ArrayList<BusinessParameter>();
    }

    // Each non-empty value is tested with contains, so it matches as a substring: application SAL
    // matches SALES and RESALE. All given values must match.
    for (BusinessParameter bp : this.businessparams) {
      if ((application.equals ("") || bp.getApplication ().contains (application)) &&
          (key0.equals ("") || bp.getKey0 ().contains (key0)) &&
          (key1.equals ("") || bp.getKey1 ().contains (key1)) &&
          (key2.equals ("") || bp.getKey2 ().contains (key2))){
        ret.add (bp);
      }
    }
    
    return ret;
  }

	/**
	 * Writes a readable summary of the loaded configuration to confrep. Each active database is
	 * checked live through dbutil.getActualDbStatus, so this step can contact the databases.
	 */
	private void bootlog () {
		this.logg.confrep ("********************************************************************************");
		this.logg.confrep ("********************************************************************************");
    this.logg.confrep ("**                                                                            **");
    this.logg.confrep ("**                SYGR Cluster Configuration                                  **");
    this.logg.confrep ("**                                                                            **");
    this.logg.confrep ("********************************************************************************");
    this.logg.confrep ("********************************************************************************");
    this.logg.confrep ("");
    this.logg.confrep ("Databases:");
    if (this.databases == null) {
      this.logg.confrep ("NO ACTIVE DATABASES in the cluster.");
    } else {
      this.logg.confrep ("Number of active databases in the cluster: " + this.databases.size ());
    }
    if (this.databases != null) {
	    for (ConfigDatabases db : this.databases) {
	      // Only OFFLINE is reported as a connection failure; any other status is logged as OK.
	      String status = this.ident.dbutil.getActualDbStatus (db.getDbid ());
	      if (status.equals ("OFFLINE")) {
	        this.logg.confrep ("   ID: " + db.getDbid () + " *** CANNOT CONNECT");
	      } else {
	        this.logg.confrep ("   ID: " + db.getDbid () + " - OK");
	      }
	    }
    }
    this.logg.confrep ("");
    this.logg.confrep ("Systems:");
    if (this.systems != null && this.catcherdblinks != null) {
      for (ConfigSystems sy : this.systems) {
        this.logg.confrep ("   " + sy.getSysid () + " " + sy.getSysname () + " " +
            sy.getDescription () + " Type: " + sy.getSystype () + " Status: " + 
            sy.getSysstatus ());
        // Linked databases are listed only for CATCHER systems, and the store type only for STORE
        // systems.
        if (sy.getSystype ().equals ("CATCHER")) {
          this.logg.confrep ("      uses databases:");
          for (ConfigCatcherDbLink ca : this.catcherdblinks) {
            if (ca.getSysid ().equals (sy.getSysid ())) {
              this.logg.confrep ("         " + ca.getDbid ());
            }
          }
        }
        if (sy.getSystype ().equals ("STORE")) {
          this.logg.confrep ("      store type: " + sy.getStoretype ());
        }
      }
    }
    this.logg.confrep ("");
    
    this.logg.confrep ("Store types:");
    if (this.storetypes != null) {
      for (ConfigStoreTypes st : this.storetypes) {
        this.logg.confrep ("   " + st.getStoretype () + " - uses databases:");
        for (ConfigStoreTypeDbLink sd : this.storetypedblinks) {
          if (sd.getStoretype ().equals (st.getStoretype ())) {
            this.logg.confrep ("      " + sd.getDbid ());
          }
        }
      }
    }
    this.logg.confrep ("");
    
    this.logg.confrep ("Pot type -> Store type links:");
    if (this.pslinks != null) {
      for (PotTypeStoreTypeLink ptst : this.pslinks) {
      	this.logg.confrep ("   " + ptst.getPottype () + " -> " + ptst.getStoretype ());
      }
    }
    this.logg.confrep ("");
    
    this.logg.confrep ("Ball type -> Pot type links:");
    if (this.bplinks != null) {
      for (BallTypePotTypeLink btpt : this.bplinks) {
      	this.logg.confrep ("   " + btpt.getBalltype () + " -> " + btpt.getPottype ());
      }
    }
    this.logg.confrep ("");
    
    this.logg.confrep ("********************************************************************************");
    this.logg.confrep ("********************************************************************************");
    this.logg.confrep ("**                                                                            **");
    this.logg.confrep ("**                          Configuration end                                 **");
    this.logg.confrep ("**                                                                            **");
    this.logg.confrep ("********************************************************************************");
    this.logg.confrep ("********************************************************************************");
	}

  /**
   * Run by the container before the bean is discarded: releases the current configuration source,
   * if any, then logs the shutdown.
   */
  @PreDestroy
	public void destroy () {
		if (this.er != null) {
			this.er.destroy ();
		}
    this.logg.confrep ("Shutdown");
	}

  // hands the databases and their parameters to dbutil to be saved as json
  private void saveDbJson () {
  	if (this.ident == null || this.ident.dbutil == null) {
  		return;
  	}

    // The live buffer lists are passed, not copies. It is called after the all-database and
    // parameter buffers are loaded: in the constructor and in both reload paths that read from the
    // database source.
    SysDb sd = new SysDb ();
    sd.setDatabases(this.databasesall);
    sd.setDbparams (this.dbparams);
    this.ident.dbutil.saveDbJson (sd);
  }

  /**
   * The map is created if missing, then refilled in place from a clone of the parameter list,
   * under the lock so readers cloning the map see a complete rebuild.
   */
  private void reloadHmDbParams () {
    if (this.hmdbparams == null) {
      this.hmdbparams = new HashMap<String, ArrayList<ConfigDbParams>>();
    }

    synchronized(this) {
      ArrayList<ConfigDbParams> locdbparams = (ArrayList<ConfigDbParams>) this.dbparams.clone();
      reloadHmDbParamsLocal (locdbparams, this.hmdbparams);
    }
  }

  /**
   * Collects the distinct dbids, then builds one list per dbid in parameter order. The map is
   * cleared first, so dbids no longer present disappear. Cost grows with distinct dbids times
   * records.
   */
  private void reloadHmDbParamsLocal (ArrayList<ConfigDbParams> locdbparams,
                                      HashMap<String, ArrayList<ConfigDbParams>> lochmdbparams) {
    if (locdbparams == null || lochmdbparams == null) {
      return;
    }

    HashSet<String> dbs = new HashSet<String>();
    for (ConfigDbParams dbp : locdbparams) {
      dbs.add (dbp.getDbid ());
    }

    lochmdbparams.clear();
    for (String dbid : dbs) {
      ArrayList<ConfigDbParams> dbps = new ArrayList<ConfigDbParams> ();
      for (ConfigDbParams dbp : locdbparams) {
        if (dbp.getDbid().equals (dbid)) {
          dbps.add (dbp);
        }
      }
      lochmdbparams.put (dbid, dbps);
    }

  }

  /**
   * Both name lists are created if missing, then refilled in place from a clone of the store type
   * buffer.
   */
  private void reloadHmStoreTypes () {
    if (this.activestoretypes == null) {
      this.activestoretypes = new ArrayList<String> ();
    }

    if (this.allstoretypes == null) {
      this.allstoretypes = new ArrayList<String> ();
    }

    synchronized(this) {
      ArrayList<ConfigStoreTypes> locstoretypes = (ArrayList<ConfigStoreTypes>) this.storetypes.clone();
      this.reloadHmStoreTypesLocal (locstoretypes,
      													    this.activestoretypes, this.allstoretypes);
    }
  }

  /**
   * Each store type is added to the all list and, when getStoreTypeStatus derives ACTIVE from the
   * buffered systems, to the active list. The lists are cleared first, so removed store types
   * vanish.
   */
  private void reloadHmStoreTypesLocal (ArrayList<ConfigStoreTypes> locstoretypes,
  																 		  ArrayList<String> locactivestoretypes, 
  																 		  ArrayList<String> locallstoretypes) {
    if (locstoretypes == null || locactivestoretypes == null || locallstoretypes == null) {
      return;
    }

  	locactivestoretypes.clear ();
  	locallstoretypes.clear ();

  	for (ConfigStoreTypes st : locstoretypes) {
  		locallstoretypes.add (st.getStoretype ());
  		// Status is read from the systems buffer even on fresh-read paths, so the systems buffer
  		// must be current before this runs.
  		String ss = this.getStoreTypeStatus (st.getStoretype ());
  		if (ss.equals("ACTIVE")) {
  			locactivestoretypes.add (st.getStoretype ());
  		}
  	}
  }

  /**
   * Refills hmsysparams in place from a clone of the parameter list under the lock.
   */
  private void reloadHmSysParams () {
    if (this.hmsysparams == null) {
      this.hmsysparams = new HashMap<String, ConfigSysParams>();
    }
    synchronized(this) {
      ArrayList<ConfigSysParams> locsysparams = (ArrayList<ConfigSysParams>) this.sysparams.clone();
      this.reloadHmSysParamsLocal (locsysparams, this.hmsysparams);
    }
  }

  /**
   * Keys each record by sysid after clearing the map; with duplicate sysids the last record wins.
   */
  private void reloadHmSysParamsLocal (ArrayList<ConfigSysParams> locsysparams,
                                       HashMap<String, ConfigSysParams> lochmsysparams) {
    if (locsysparams == null || lochmsysparams == null) {
      return;
    }

    lochmsysparams.clear();
    for (ConfigSysParams sysp : locsysparams) {
      lochmsysparams.put (sysp.getSysid (), sysp);
    }
  }

  /**
   * Refills hmsystems in place from a clone of the systems list under the lock.
   */
  private void reloadHmSystems () {
    if (this.hmsystems == null) {
      this.hmsystems = new HashMap<String, ConfigSystems>();
    }
    synchronized(this) {
      ArrayList<ConfigSystems> locsystems = (ArrayList<ConfigSystems>) this.systems.clone();
      this.reloadHmSystemsLocal (locsystems, this.hmsystems);
    }
  }

  /**
   * Keys each system by sysid after clearing the map; with duplicate sysids the last record wins.
   */
  private void reloadHmSystemsLocal (ArrayList<ConfigSystems> locsystems, 
                                     HashMap<String, ConfigSystems> lochmsystems) {
    if (locsystems == null || lochmsystems == null) {
      return;
    }

    lochmsystems.clear();
    for (ConfigSystems sys : locsystems) {
      lochmsystems.put (sys.getSysid (), sys);
    }
  }

  /**
   * Creates any missing map, then rebuilds all four database maps in place from clones of the
   * database and link lists, under the lock.
   */
  private void reloadHmDbs () {
    if (this.hmdatabases == null) {
      this.hmdatabases = new HashMap<String, ConfigDatabases> ();
    }
    if (this.hmdatabasesall == null) {
      this.hmdatabasesall = new HashMap<String, ConfigDatabases> ();
    }
    if (this.hmstoretypedbs == null) {
      this.hmstoretypedbs = new HashMap<String, ArrayList<ConfigDatabases>>();
    }
    if (this.hmcatcherdbs == null) {
      this.hmcatcherdbs = new HashMap<String, ArrayList<ConfigDatabases>>();
    }

    synchronized(this) {

	    ArrayList<ConfigDatabases> locdatabases = (ArrayList<ConfigDatabases>) this.databases.clone();
	    ArrayList<ConfigDatabases> locdatabasesall = (ArrayList<ConfigDatabases>)          this.databasesall.clone();
	    ArrayList<ConfigStoreTypeDbLink> locstoretypedblinks = (ArrayList<ConfigStoreTypeDbLink>) this.storetypedblinks.clone();
	    ArrayList<ConfigCatcherDbLink> loccatcherdblinks = (ArrayList<ConfigCatcherDbLink>) this.catcherdblinks.clone();
	    this.reloadHmDbsLocal (locdatabases, locdatabasesall, locstoretypedblinks, loccatcherdblinks,
	   	      							 this.hmdatabases, this.hmdatabasesall, this.hmstoretypedbs, this.hmcatcherdbs);
    }
	}

  /**
   * Fills the maps in dependency order: the link maps look up their databases in the all-database
   * map, so that map is filled first. A null input list leaves its map as it was. A database with
   * usage CENTRAL is also stored under key CENTRAL, the last such database winning.
   */
  private void reloadHmDbsLocal (ArrayList<ConfigDatabases> locdatabases, ArrayList<ConfigDatabases> locdatabasesall,
		                             ArrayList<ConfigStoreTypeDbLink> locstoretypedblinks, ArrayList<ConfigCatcherDbLink> loccatcherdblinks,
		                             HashMap<String, ConfigDatabases> lochmdatabases, HashMap<String, ConfigDatabases> lochmdatabasesall,
		                             HashMap<String, ArrayList<ConfigDatabases>> lochmstoretypedbs, HashMap<String, ArrayList<ConfigDatabases>> lochmcatcherdbs) {
    if (locdatabases != null) {
    	if (lochmdatabases == null) {
    		lochmdatabases = new HashMap<String, ConfigDatabases>();
    	}
	    lochmdatabases.clear ();
	    for (ConfigDatabases db : locdatabases) {
	      lochmdatabases.put (db.getDbid (), db);
	      if (db.getDbusage ().equals ("CENTRAL")) {
	        lochmdatabases.put ("CENTRAL", db);
	      }
	    }
    }
    if (lochmdatabasesall == null) {
    	lochmdatabasesall = new HashMap<String, ConfigDatabases>();
    }
    if (locdatabasesall != null) {
      lochmdatabasesall.clear ();
      for (ConfigDatabases db : locdatabasesall) {
        lochmdatabasesall.put (db.getDbid (), db);
        if (db.getDbusage ().equals ("CENTRAL")) {
          lochmdatabasesall.put ("CENTRAL", db);
        }
      }
    }
    if (locstoretypedblinks != null) {

    	// Collects the distinct store types, then gathers each one's databases in link order.
    	HashSet<String> storetypes = new HashSet<String>();
	    for (ConfigStoreTypeDbLink stdb : locstoretypedblinks) {
	      storetypes.add (stdb.getStoretype ());
	    }

	    if (lochmstoretypedbs == null) {
	    	lochmstoretypedbs = new HashMap<String, ArrayList<ConfigDatabases>>();
	    }
	    lochmstoretypedbs.clear ();

	    for (String st : storetypes) {
	      ArrayList<ConfigDatabases> dbs = new ArrayList<ConfigDatabases>();
	      for (ConfigStoreTypeDbLink stdb : locstoretypedblinks) {
	        if (stdb.getStoretype ().equals (st)) {
	          // A link whose dbid is not among all databases adds null to the list, since the map
	          // lookup returns null.
	          dbs.add (lochmdatabasesall.get (stdb.getDbid ()));
	        }
	      }
	      lochmstoretypedbs.put (st, dbs);
	    }
    }
    if (loccatcherdblinks != null) {

      // Same grouping for catcher links, keyed by catcher sysid.
      HashSet<String> catchers = new HashSet<String>();
	    for (ConfigCatcherDbLink cadb : loccatcherdblinks) {
	      catchers.add (cadb.getSysid ());
	    }

	    if (lochmcatcherdbs == null) {
	      lochmcatcherdbs = new HashMap<String, ArrayList<ConfigDatabases>>();
	    }

	    lochmcatcherdbs.clear ();
	    for (String st : catchers) {
	      ArrayList<ConfigDatabases> dbs = new ArrayList<ConfigDatabases>();
	      for (ConfigCatcherDbLink cadb : loccatcherdblinks) {
	        if (cadb.getSysid ().equals (st)) {
	          dbs.add (lochmdatabasesall.get (cadb.getDbid ()));
	        }
	      }
	      lochmcatcherdbs.put (st, dbs);
	    }
    }
  }

  /**
   * This and the following getters return the live buffer lists, not copies. A reload clears the
   * old list object before replacing the field, so a reference kept from here becomes empty after
   * that table is reloaded.
   */
  public ArrayList<ConfigDatabases> getDatabases () {
    return this.databases;
  }

  public ArrayList<ConfigDatabases> getDatabasesall () {
    return this.databasesall;
  }

  public ArrayList<ConfigStoreTypeDbLink> getStoretypedblinks () {
    return this.storetypedblinks;
  }

  public ArrayList<ConfigCatcherDbLink> getCatcherdblinks () {
    return this.catcherdblinks;
  }

  public ArrayList<ConfigDbParams> getDbparams () {
    return this.dbparams;
  }

  public ArrayList<ConfigStoreTypes> getStoretypes () {
    return this.storetypes;
  }

  public ArrayList<ConfigSysParams> getSysparams () {
    return this.sysparams;
  }

  public ArrayList<ConfigSystems> getSystems () {
    return this.systems;
  }

  public ArrayList<ConfigGeneral> getGenerals () {
    return this.generals;
  }

  public ArrayList<ConfigArTypes> getArtypes () {
    return this.artypes;
  }

  public ArrayList<ConfigArInstTypes> getArinsttypes () {
    return this.arinsttypes;
  }

  public ArrayList<ConfigArParams> getArparams () {
    return this.arparams;
  }

  public ArrayList<ConfigArLink> getArlinks () {
    return this.arlinks;
  }

  public ArrayList<BallTypePotTypeLink> getBplinks () {
    return this.bplinks;
  }

  public ArrayList<PotTypeStoreTypeLink> getPslinks () {
    return this.pslinks;
  }

  public ArrayList<BallPotRuleLink> getBprlinks () {
    return this.bprlinks;
  }

  public ArrayList<Plugin> getPlugins () {
    return this.plugins;
  }

  public ArrayList<MsgConv> getMsgconvs () {
    return this.msgconvs;
  }

  public ArrayList<BusinessParameter> getBusinessparams () {
    return this.businessparams;
  }

}
