/*
 * Holds SQL text templates for existence checks, one or more per table. Each template counts the
 * rows that match a key and are not flagged deleted, and returns that count in a single column
 * named number. The class has no methods or state. Each template carries tokens of the form XNAMEX
 * where key values go. Text keys sit inside single quotes, while timestamp, expected-time and
 * serial tokens are bare, so the value placed there becomes part of the SQL as written. A result
 * of zero means no live row, and one or more means the record exists.
 */
package sygr.pots.app.util.sqlm;

/**
 * A little dispatcher to get SQL statements that given a PK of a record
 * tells you if the record exists or not in the corresponding table.
 *
 * ID --> TABLE NAME
 * PK --> PRIMARY KEY
 * SK --> SIMPLE KEY, ANY KIND OF KEY THAT IS NOT BY DEFINITION IN PK
 * AK --> AUTOKEY
 * LINK --> A FACT/STATEMENT/ASSOCIATION TABLE IN WHICH THE PK IS A MULTIPLE PK
 *
 * it is to be used with the following formatted parameter:
 * XIDX --> PK OUTPUT IN A UNIQUE SINGLE FIELD
 * XTIMESTAMPX --> PK TIMESTAMP
 * XEVENTNAMEX --> PK EVENT NAME
 * XEXPECTEDTIMEX --> PK TIMESTAMP FOR EXPECTED EVENT
 * XKEYTIMEX --> PK TIMESTAMP FOR KEY OBJECTS
 * XKEYSERIALX --> PK SERIAL FOR KEY OBJECTS
 */
public class ConstantsSqlmExists {

  /**
   * Sets the single-id pattern that most templates follow. A row with id 'A' and deleted = true
   * gives number 0, so a soft-deleted record reads as absent.
   */
  public static final String POT =
    "SELECT COUNT(id) AS number FROM pot WHERE id = 'XIDX' AND deleted = false;";

  public static final String ATTRTEMPLATE =
    "SELECT COUNT(id) AS number FROM attrtemplate WHERE id = 'XIDX' AND deleted = false;";

  /**
   * The link is keyed by two columns. A row counts only when potid and ballid match on that same
   * row, so a pot id alone never finds a link.
   */
  public static final String POTBALLINK =
    "SELECT COUNT(potid) AS number FROM potballink "
    + "WHERE potid = 'XPOTIDX' AND ballid = 'XBALLIDX' AND deleted = false;";

  public static final String POTTYPE =
    "SELECT COUNT(id) AS number FROM pottype WHERE id = 'XIDX' AND deleted = false;";

  public static final String EXTERNALPOT =
    "SELECT COUNT(id) AS number FROM externalpot WHERE id = 'XIDX' AND deleted = false;";

  public static final String BALL =
    "SELECT COUNT(id) AS number FROM ball WHERE id = 'XIDX' AND deleted = false;";

  public static final String BALLTYPE =
    "SELECT COUNT(id) AS number FROM balltype WHERE id = 'XIDX' AND deleted = false;";

  public static final String MOMENTHISTORY =
    "SELECT COUNT(id) AS number FROM momenthistory WHERE id = 'XIDX' AND deleted = false;";

  public static final String MESSAGEHISTORY =
    "SELECT COUNT(id) AS number FROM messagehistory WHERE id = 'XIDX' AND deleted = false;";

  public static final String MESSAGEERROR =
    "SELECT COUNT(id) AS number FROM messageerror WHERE id = 'XIDX' AND deleted = false;";

  /**
   * Mixes both token styles: potid is quoted as text, while XTIMESTAMPX is bare and must be filled
   * with a value the database reads as a timestamp or number.
   */
  public static final String POTLOCK =
    "SELECT COUNT(potid) AS number FROM potlock WHERE potid = 'XPOTIDX' AND timestamp = XTIMESTAMPX AND deleted = false;";

  /**
   * Three-part key: ball type, pot type and rule id must all match one row for the count to be
   * above zero.
   */
  public static final String BALLPOTRULELINK =
    "SELECT COUNT(balltype) AS number FROM ballpotrulelink "
      +"WHERE balltype = 'XBALLTYPEX' AND pottype = 'XPOTTYPEX' AND ruleid = 'XRULEIDX' AND deleted = false;";

  public static final String BALLTYPEPOTTYPELINK =
    "SELECT COUNT(balltype) AS number FROM balltypepottypelink "
      + "WHERE balltype = 'XBALLTYPEX' AND pottype = 'XPOTTYPEX' AND deleted = false;";

  /**
   * Keyed by the pair of AR type and instance type; one of them alone is not enough.
   */
  public static final String CONFIGARINSTTYPES =
    "SELECT COUNT(artype) AS number FROM configarinsttypes "
      + "WHERE artype = 'XARTYPEX' AND insttype = 'XINSTTYPEX' AND deleted = false;";

  public static final String CONFIGARLINK =
    "SELECT COUNT(catcherid) AS number FROM configarlink "
      + "WHERE catcherid = 'XCATCHERIDX' AND artype = 'XARTYPEX' AND deleted = false;";

  /**
   * Adds param to the AR type and instance type pair, so each parameter of a type pair is checked
   * separately.
   */
  public static final String CONFIGARPARAMS =
    "SELECT COUNT(artype) AS number FROM configarparams "
      + "WHERE artype = 'XARTYPEX' "
      + "AND insttype = 'XINSTTYPEX' "
      + "AND param = 'XPARAMX' "
      + "AND deleted = false;";

  public static final String CONFIGARTYPES =
    "SELECT COUNT(artype) AS number FROM configartypes "
      + "WHERE artype = 'XARTYPEX' "
      + "AND deleted = false;";

  public static final String CONFIGCATCHERDBLINK =
    "SELECT COUNT(sysid) AS number FROM configcatcherdblink "
      + "WHERE sysid = 'XSYSIDX' "
      + "AND dbid = 'XDBIDX' "
      + "AND deleted = false;";

  public static final String CONFIGDATABASES =
    "SELECT COUNT(dbid) AS number FROM configdatabases "
      + "WHERE dbid = 'XDBIDX' "
      + "AND deleted = false;";

  public static final String CONFIGDBPARAMS =
    "SELECT COUNT(dbid) AS number FROM configdbparams "
      + "WHERE dbid = 'XDBIDX' "
      + "AND param = 'XPARAMX' "
      + "AND deleted = false;";

  /**
   * Five columns are compared for equality, so all five tokens need values that equal the stored
   * row exactly for a match.
   */
  public static final String CONFIGGENERAL =
    "SELECT COUNT(systype) AS number FROM configgeneral "
      + "WHERE systype = 'XSYSTYPEX' "
      + "AND subid = 'XSUBIDX' "
      + "AND param1 = 'XPARAM1X' "
      + "AND param2 = 'XPARAM2X' "
      + "AND param3 = 'XPARAM3X' "
      + "AND deleted = false;";

  public static final String CONFIGSTORETYPEDBLINK =
    "SELECT COUNT(storetype) AS number FROM configstoretypedblink "
      + "WHERE storetype = 'XSTORETYPEX' "
      + "AND dbid = 'XDBIDX' "
      + "AND deleted = false;";

  public static final String CONFIGSTORETYPES =
    "SELECT COUNT(storetype) AS number FROM configstoretypes "
      + "WHERE storetype = 'XSTORETYPEX' "
      + "AND deleted = false;";

  /**
   * Checks only sysid, so any live parameter row for the system counts, whatever its url or
   * appname.
   */
  public static final String CONFIGSYSPARAMS =
    "SELECT COUNT(sysid) AS number FROM configsysparams "
      + "WHERE sysid = 'XSYSIDX' "
      + "AND deleted = false;";

  /**
   * Narrower than CONFIGSYSPARAMS: a row counts only when url and appname each hold a single
   * space. A system whose url has been filled in gives 0 here but 1 from CONFIGSYSPARAMS.
   */
  public static final String CONFIGSYSPARAMSUNUSED =
    "SELECT COUNT(sysid) AS number FROM configsysparams "
      + "WHERE sysid = 'XSYSIDX' "
      + "AND url = ' ' "
      + "AND appname = ' ' "
      + "AND deleted = false;";

  public static final String CONFIGSYSTEMS =
    "SELECT COUNT(sysid) AS number FROM configsystems "
      + "WHERE sysid = 'XSYSIDX' "
      + "AND deleted = false;";

  /**
   * Matches the literal status ACTIVE, so an existing system in any other status gives 0.
   */
  public static final String CONFIGSYSTEMSACTIVE =
    "SELECT COUNT(sysid) AS number FROM configsystems "
      + "WHERE sysid = 'XSYSIDX' "
      + "AND sysstatus = 'ACTIVE' "
      + "AND deleted = false;";

  /**
   * The parentheses are needed because AND binds tighter than OR. Without them, the INACTIVE and
   * deleted tests would apply only to REPORTER, and any CATCHER or STORE row would count
   * regardless of its status.
   */
  public static final String CONFIGSYSTEMSINACTIVE =
    "SELECT COUNT(sysid) AS number FROM configsystems "
      + "WHERE sysid = 'XSYSIDX' "
      + "AND ( systype = 'CATCHER' OR systype = 'STORE' OR systype = 'REPORTER' ) "
      + "AND sysstatus = 'INACTIVE' "
      + "AND deleted = false;";

  public static final String POTTYPESTORETYPELINK =
    "SELECT COUNT(pottype) AS number FROM pottypestoretypelink "
      + "WHERE pottype = 'XPOTTYPEX' "
      + "AND storetype = 'XSTORETYPEX' "
      + "AND deleted = false;";

  public static final String RULEMAIN =
    "SELECT COUNT(ruleid) AS number "
      + "FROM rulemain "
      + "WHERE ruleid = 'XRULEIDX' AND deleted = false;";

  /**
   * Rule variables are keyed by rule id and name. RULEEXTERNS and RULEALERTS use the same two-part
   * key, and RULESTEPS uses label in place of name.
   */
  public static final String RULEVARIABLES =
    "SELECT COUNT(ruleid) AS number "
      + "FROM rulevariables "
      + "WHERE ruleid = 'XRULEIDX' "
      + "AND name = 'XNAMEX' "
      + "AND deleted = false;";

  public static final String RULEEXTERNS =
    "SELECT COUNT(ruleid) AS number "
      + "FROM ruleexterns "
      + "WHERE ruleid = 'XRULEIDX' "
      + "AND name = 'XNAMEX' "
      + "AND deleted = false;";

  public static final String RULEALERTS =
    "SELECT COUNT(ruleid) AS number "
      + "FROM rulealerts "
      + "WHERE ruleid = 'XRULEIDX' "
      + "AND name = 'XNAMEX' "
      + "AND deleted = false;";

  public static final String RULESTEPS =
    "SELECT COUNT(ruleid) AS number "
      + "FROM rulesteps "
      + "WHERE ruleid = 'XRULEIDX' "
      + "AND label = 'XLABELX' "
      + "AND deleted = false;";

  /**
   * The expected time is a bare token, like XTIMESTAMPX in POTLOCK, and it is paired with a quoted
   * pot id.
   */
  public static final String EVENTSEXPECTED =
    "SELECT COUNT(expectedtime) AS number "
      + "FROM eventsexpected "
      + "WHERE expectedtime = XEXPECTEDTIMEX "
      + "AND potid = 'XPOTIDX' "
      + "AND deleted = false;";

  /**
   * Keyed by pot and event name with no time, so repeated occurrences of one event for a pot give
   * a count above one.
   */
  public static final String EVENTSACTUAL =
    "SELECT COUNT(potid) AS number "
      + "FROM eventsactual "
      + "WHERE potid = 'XPOTIDX' "
      + "AND eventname = 'XEVENTNAMEX' "
      + "AND deleted = false;";

  public static final String ORIPOT =
    "SELECT COUNT(id) AS number FROM oripot WHERE id = 'XIDX' AND deleted = false;";

  public static final String PLUGIN =
    "SELECT COUNT(pluginid) AS number FROM plugin WHERE pluginid = 'XPLUGINIDX' AND deleted = false;";

  /**
   * Plugin parameters are keyed by the plugin's fqcn and the parameter name, not by pluginid.
   */
  public static final String PLUGINPARAM =
    "SELECT COUNT(fqcn) AS number FROM pluginparam "
      + "WHERE fqcn = 'XFQCNX' AND param = 'XPARAMX' AND deleted = false;";

  /**
   * Message conversion entries pair a system id with a plugin id, and both must match one row.
   */
  public static final String MSGCONV =
    "SELECT COUNT(sysid) AS number FROM msgconv WHERE sysid = 'XSYSIDX' AND pluginid = 'XPLUGINIDX' AND deleted = false;";

  public static final String ROLE =
    "SELECT COUNT(rolename) AS number FROM role WHERE rolename = 'XROLENAMEX' AND deleted = false;";

  public static final String USER =
    "SELECT COUNT(username) AS number FROM user WHERE username = 'XUSERNAMEX' AND deleted = false;";

  public static final String USERROLE =
    "SELECT COUNT(username) AS number FROM userrole "
      + "WHERE username = 'XUSERNAMEX' "
      + "AND rolename = 'XROLENAMEX' "
      + "AND deleted = false;";

  public static final String ALERTSERVER =
    "SELECT COUNT(name) AS number FROM alertserver WHERE name = 'XNAMEX' AND deleted = false;";

  public static final String ALERTTARGET =
    "SELECT COUNT(name) AS number FROM alerttarget WHERE name = 'XNAMEX' AND deleted = false;";

  /**
   * Counts itemname but filters on both the target name and the item name, so an item is only
   * found under its own target.
   */
  public static final String ALERTTGTITEM =
    "SELECT COUNT(itemname) AS number FROM alerttgtitem WHERE name = 'XNAMEX' AND itemname = 'XITEMNAMEX' AND deleted = false;";

  /**
   * The key is keytime and keyserial, both bare numbers. The count uses sysid, which is not in the
   * filter, so a matching row whose sysid is null is not counted, because COUNT of a column skips
   * nulls.
   */
  public static final String SYSLOG =
    "SELECT COUNT(sysid) AS number FROM syslog "
      + "WHERE keytime = XKEYTIMEX AND keyserial = XKEYSERIALX AND deleted = false;";

  /**
   * Full three-part check. The two variants below drop parts of the key and can return a count
   * above one when several codes share an id.
   */
  public static final String MATCHCODES =
    "SELECT COUNT(matchkey) AS number FROM matchcodes "
      + "WHERE matchkey = 'XMATCHKEYX' AND matchval = 'XMATCHVALX' AND id = 'XIDX' "
      + "AND deleted = false;";

  /**
   * Counts every live code for an id across all match keys and values.
   */
  public static final String MATCHCODES_ID =
    "SELECT COUNT(matchkey) AS number FROM matchcodes "
      + "WHERE id = 'XIDX' "
      + "AND deleted = false;";

  /**
   * Counts live codes for one match key under an id, whatever their match value.
   */
  public static final String MATCHCODES_KEY_ID =
    "SELECT COUNT(matchkey) AS number FROM matchcodes "
      + "WHERE matchkey = 'XMATCHKEYX' AND id = 'XIDX' "
      + "AND deleted = false;";

  /**
   * Four-part key of application and key0 through key2. Every part takes part in the equality
   * test, so each token needs the exact stored value.
   */
  public static final String BUSINESSPARAM =
    "SELECT COUNT(application) AS number FROM businessparam "
      + "WHERE application = 'XAPPLICATIONX' "
      + "AND key0 = 'XKEY0X' "
      + "AND key1 = 'XKEY1X' "
      + "AND key2 = 'XKEY2X' "
      + "AND deleted = false;";

  /**
   * Attachments are keyed by guid alone, as is the audit log below.
   */
  public static final String ATTACHMENTS =
    "SELECT COUNT(guid) AS number FROM attachments WHERE guid = 'XGUIDX' AND deleted = false;";

  public static final String AUDITLOG =
    "SELECT COUNT(guid) AS number FROM auditlog WHERE guid = 'XGUIDX' AND deleted = false;";

  // The event register has no deleted flag.
  public static final String REGEVENT =
    "SELECT COUNT(timestamp) AS number FROM regevent "
      + "WHERE timestamp = XTIMESTAMPX AND objectid = 'XOBJECTIDX' AND eventname = 'XEVENTNAMEX';";

  // Template for new tables.
  public static final String XXX =
    "SELECT COUNT(f1) AS number FROM xxx " +
    "WHERE f1 = 'XAAAX' AND f2 = 'XBBBX';";
}
