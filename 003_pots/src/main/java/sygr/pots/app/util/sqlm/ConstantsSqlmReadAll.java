/*
 * Holds one fixed SQL text per table for reading every live row, meaning each row whose deleted
 * column is false, with a LIMIT on how many rows come back. Callers run a constant as it stands,
 * with no paging and no ordering. Rows marked deleted, or whose deleted value is NULL, are not
 * returned, because in SQL NULL = false is not true. Twelve tables take a cap of 10000 rows and
 * the rest take 1000000.
 */
package sygr.pots.app.util.sqlm;

/**
 * SQL statements to read all records of a table, up to a row limit
 */
public class ConstantsSqlmReadAll {

  /**
   * There is no ORDER BY, so once the pot table holds more than 10000 live rows the query returns
   * 10000 of them in an order the database chooses. A caller cannot tell from the result alone
   * that rows were cut off. For example, 12000 live rows give 10000 back.
   */
  public static final String POT =
    "SELECT * FROM pot WHERE deleted = false LIMIT 10000;";

  /**
   * This table has a cap of 1000000 rows and is read in one query, so a table near that size
   * yields up to a million rows at once.
   */
  public static final String ATTRTEMPLATE =
    "SELECT * FROM attrtemplate WHERE deleted = false LIMIT 1000000;";

  public static final String POTBALLINK =
    "SELECT * FROM potballink WHERE deleted = false LIMIT 1000000;";

  public static final String POTTYPE =
    "SELECT * FROM pottype WHERE deleted = false LIMIT 1000000;";

  public static final String EXTERNALPOT =
    "SELECT * FROM externalpot WHERE deleted = false LIMIT 10000;";

  public static final String BALL =
    "SELECT * FROM ball WHERE deleted = false LIMIT 10000;";

  public static final String BALLTYPE =
    "SELECT * FROM balltype WHERE deleted = false LIMIT 1000000;";

  /**
   * This uses the same 10000 cap as pot, so history rows beyond it are left out of the result
   * without any sign.
   */
  public static final String MOMENTHISTORY =
    "SELECT * FROM momenthistory WHERE deleted = false LIMIT 10000;";

  public static final String MESSAGEHISTORY =
    "SELECT * FROM messagehistory WHERE deleted = false LIMIT 10000;";

  public static final String MESSAGEERROR =
    "SELECT * FROM messageerror WHERE deleted = false LIMIT 10000;";

  public static final String BALLPOTRULELINK =
    "SELECT * FROM ballpotrulelink WHERE deleted = false LIMIT 1000000;";

  public static final String BALLTYPEPOTTYPELINK =
    "SELECT * FROM balltypepottypelink WHERE deleted = false LIMIT 1000000;";

  /**
   * The config tables from here through CONFIGSYSTEMS all use the 1000000 cap and the same deleted
   * = false filter.
   */
  public static final String CONFIGARINSTTYPES =
    "SELECT * FROM configarinsttypes WHERE deleted = false LIMIT 1000000;";

  public static final String CONFIGARLINK =
    "SELECT * FROM configarlink WHERE deleted = false LIMIT 1000000;";

  public static final String CONFIGARPARAMS =
    "SELECT * FROM configarparams WHERE deleted = false LIMIT 1000000;";

  public static final String CONFIGARTYPES =
    "SELECT * FROM configartypes WHERE deleted = false LIMIT 1000000;";

  public static final String CONFIGCATCHERDBLINK =
    "SELECT * FROM configcatcherdblink WHERE deleted = false LIMIT 1000000;";

  public static final String CONFIGDATABASES =
    "SELECT * FROM configdatabases WHERE deleted = false LIMIT 1000000;";

  public static final String CONFIGDBPARAMS =
    "SELECT * FROM configdbparams WHERE deleted = false LIMIT 1000000;";

  public static final String CONFIGGENERAL =
    "SELECT * FROM configgeneral WHERE deleted = false LIMIT 1000000;";

  public static final String CONFIGSTORETYPEDBLINK =
    "SELECT * FROM configstoretypedblink WHERE deleted = false LIMIT 1000000;";

  public static final String CONFIGSTORETYPES =
    "SELECT * FROM configstoretypes WHERE deleted = false LIMIT 1000000;";

  public static final String CONFIGSYSPARAMS =
    "SELECT * FROM configsysparams WHERE deleted = false LIMIT 1000000;";

  public static final String CONFIGSYSTEMS =
    "SELECT * FROM configsystems WHERE deleted = false LIMIT 1000000;";

  public static final String POTTYPESTORETYPELINK =
    "SELECT * FROM pottypestoretypelink WHERE deleted = false LIMIT 1000000;";

  public static final String RULEMAIN =
    "SELECT * FROM rulemain WHERE deleted = false LIMIT 1000000;";

  public static final String RULEVARIABLES =
    "SELECT * FROM rulevariables WHERE deleted = false LIMIT 1000000;";

  public static final String RULEEXTERNS =
    "SELECT * FROM ruleexterns WHERE deleted = false LIMIT 1000000;";

  public static final String RULEALERTS =
    "SELECT * FROM rulealerts WHERE deleted = false LIMIT 1000000;";

  public static final String RULESTEPS =
    "SELECT * FROM rulesteps WHERE deleted = false LIMIT 1000000;";

  /**
   * Expected and actual events each have their own 10000 cap and no ordering, so when both tables
   * exceed it the two results need not cover matching rows.
   */
  public static final String EVENTSEXPECTED =
    "SELECT * FROM eventsexpected WHERE deleted = false LIMIT 10000;";

  public static final String EVENTSACTUAL =
    "SELECT * FROM eventsactual WHERE deleted = false LIMIT 10000;";

  public static final String ORIPOT =
    "SELECT * FROM oripot WHERE deleted = false LIMIT 10000;";

  public static final String PLUGIN =
    "SELECT * FROM plugin WHERE deleted = false LIMIT 1000000;";

  /**
   * Plugin parameters are capped at 10000, unlike PLUGIN above, which takes 1000000.
   */
  public static final String PLUGINPARAM =
    "SELECT * FROM pluginparam WHERE deleted = false LIMIT 10000;";

  public static final String MSGCONV =
    "SELECT * FROM msgconv WHERE deleted = false LIMIT 1000000;";

  public static final String ROLE =
    "SELECT * FROM role WHERE deleted = false LIMIT 1000000;";

  public static final String USER =
    "SELECT * FROM user WHERE deleted = false LIMIT 1000000;";

  public static final String USERROLE =
    "SELECT * FROM userrole WHERE deleted = false LIMIT 1000000;";

  public static final String ALERTSERVER =
    "SELECT * FROM alertserver WHERE deleted = false LIMIT 1000000;";

  public static final String ALERTTARGET =
    "SELECT * FROM alerttarget WHERE deleted = false LIMIT 1000000;";

  public static final String ALERTTGTITEM =
    "SELECT * FROM alerttgtitem WHERE deleted = false LIMIT 1000000;";

  /**
   * The log table is capped at 10000, like the history and event tables.
   */
  public static final String SYSLOG =
    "SELECT * FROM syslog WHERE deleted = false LIMIT 10000;";

  public static final String MATCHCODES =
    "SELECT * FROM matchcodes WHERE deleted = false LIMIT 10000;";

  public static final String BUSINESSPARAM =
    "SELECT * FROM businessparam WHERE deleted = false LIMIT 1000000;";

  public static final String ATTACHMENTS =
    "SELECT * FROM attachments WHERE deleted = false LIMIT 1000000;";

  public static final String AUDITLOG =
    "SELECT * FROM auditlog WHERE deleted = false LIMIT 1000000;";

  /**
   * This is the last constant with the deleted filter. The template that follows reads xxx with
   * only a 1000000 cap and no deleted condition.
   */
  public static final String REGEVENT =
    "SELECT * FROM regevent WHERE deleted = false LIMIT 1000000;";

  // Template for new tables.
  public static final String XXX =
    "SELECT * FROM xxx LIMIT 1000000;";
}
