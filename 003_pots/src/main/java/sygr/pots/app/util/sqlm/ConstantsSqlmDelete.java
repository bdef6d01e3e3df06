/*
 * Holds SQL DELETE statements as string constants for callers to fill in and run; nothing here
 * executes them. Row keys appear as marker tokens framed by X, such as XIDX or XPOTIDX, which a
 * caller must replace with real values first, since as written each WHERE clause compares against
 * the literal token text. Markers inside single quotes take text values, while bare markers such
 * as XTIMESTAMPX sit where a number goes. Tables are named without a schema, so each statement
 * acts on the connection's current default schema.
 */
package sygr.pots.app.util.sqlm;

/**
 * content of some Constants for Sqlm, section for DELETE Statements.
 */
@SuppressWarnings("unused")
public class ConstantsSqlmDelete
{
    /**
     * Removes one pot row by id; with XIDX replaced by P42 the text reads DELETE FROM pot WHERE id
     * = 'P42'; and deletes nothing if no row has that id.
     */
    public static final String POT = "DELETE FROM pot WHERE id = 'XIDX';";
    /**
     * Has no marker and runs as written: it clears every pot row whose prop9 column holds the
     * fixed text POTSTESTOBJECTP.
     */
    public static final String TESTPOT = "DELETE FROM pot WHERE prop9 = 'POTSTESTOBJECTP';";
    /**
     * LIKE with a trailing percent sign matches by prefix, so matchkeys POTSTESTOBJECTP and
     * POTSTESTOBJECTP7 are both deleted, while one that holds the text only further along is kept.
     */
    public static final String TESTMATCHCODES = "DELETE FROM matchcodes WHERE matchkey LIKE 'POTSTESTOBJECTP%';";
    public static final String ATTRTEMPLATE = "DELETE FROM attrtemplate WHERE id = 'XIDX';";
    public static final String POTTYPE = "DELETE FROM pottype WHERE id = 'XIDX';";
    public static final String EXTERNALPOT = "DELETE FROM externalpot WHERE id = 'XIDX';";
    public static final String BALL = "DELETE FROM ball WHERE id = 'XIDX';";
    public static final String TESTBALL = "DELETE FROM ball WHERE prop9 = 'POTSTESTOBJECTB';";
    public static final String BALLTYPE = "DELETE FROM balltype WHERE id = 'XIDX';";
    public static final String MOMENTHISTORY = "DELETE FROM momenthistory WHERE id = 'XIDX';";
    public static final String MESSAGEHISTORY = "DELETE FROM messagehistory WHERE id = 'XIDX';";
    /**
     * Unlike the other test deletes, this one picks rows by the sender column rather than prop9.
     */
    public static final String TESTMESSAGEHISTORY = "DELETE FROM messagehistory WHERE sender = 'POTSTESTOBJECTH';";
    public static final String MESSAGEERROR = "DELETE FROM messageerror WHERE id = 'XIDX';";

    /**
     * Link rows are keyed by two columns, so both markers must be filled; the statement touches
     * only the potballink table.
     */
    public static final String POTBALLINK = "DELETE FROM potballink WHERE potid = 'XPOTIDX' AND ballid = 'XBALLIDX';";
    /**
     * XTIMESTAMPX is not quoted, so it must be replaced by a bare number: for potid L1 and
     * timestamp 1700 the clause becomes potid = 'L1' AND timestamp = 1700.
     */
    public static final String POTLOCK = "DELETE FROM potlock WHERE potid = 'XPOTIDX' AND timestamp = XTIMESTAMPX;";
    public static final String BALLPOTRULELINK = "DELETE FROM ballpotrulelink WHERE balltype = 'XBALLTYPEX' AND pottype = 'XPOTTYPEX' AND ruleid = 'XRULEIDX';";
    public static final String BALLTYPEPOTTYPELINK = "DELETE FROM balltypepottypelink WHERE balltype = 'XBALLTYPEX' AND pottype = 'XPOTTYPEX';";
    public static final String CONFIGARINSTTYPES = "DELETE FROM configarinsttypes WHERE artype = 'XARTYPEX' AND insttype = 'XINSTTYPEX';";
    public static final String CONFIGARLINK = "DELETE FROM configarlink WHERE catcherid = 'XCATCHERIDX' AND artype = 'XARTYPEX';";
    public static final String CONFIGARPARAMS = "DELETE FROM configarparams WHERE artype = 'XARTYPEX' AND insttype = 'XINSTTYPEX' AND param = 'XPARAMX';";
    public static final String CONFIGARTYPES = "DELETE FROM configartypes WHERE artype = 'XARTYPEX';";
    public static final String CONFIGCATCHERDBLINK = "DELETE FROM configcatcherdblink WHERE sysid = 'XSYSIDX' AND dbid = 'XDBIDX';";
    public static final String CONFIGDATABASES = "DELETE FROM configdatabases WHERE dbid = 'XDBIDX';";
    public static final String CONFIGDBPARAMS = "DELETE FROM configdbparams WHERE dbid = 'XDBIDX' AND param = 'XPARAMX';";
    /**
     * All five key columns take part in the match, so every marker must be filled or the statement
     * compares against token text and removes nothing.
     */
    public static final String CONFIGGENERAL = "DELETE FROM configgeneral WHERE systype = 'XSYSTYPEX' AND subid = 'XSUBIDX' AND param1 = 'XPARAM1X' AND param2 = 'XPARAM2X' AND param3 = 'XPARAM3X';";
    public static final String CONFIGSTORETYPEDBLINK = "DELETE FROM configstoretypedblink WHERE storetype = 'XSTORETYPEX' AND dbid = 'XDBIDX';";
    public static final String CONFIGSTORETYPES = "DELETE FROM configstoretypes WHERE storetype = 'XSTORETYPEX';";
    public static final String CONFIGSYSPARAMS = "DELETE FROM configsysparams WHERE sysid = 'XSYSIDX';";
    public static final String CONFIGSYSTEMS = "DELETE FROM configsystems WHERE sysid = 'XSYSIDX';";
    /**
     * Keyed only by pottype, so it removes every store-type link of that pot type at once.
     */
    public static final String POTTYPESTORETYPELINK = "DELETE FROM pottypestoretypelink WHERE pottype = 'XPOTTYPEX';";
    public static final String RULEMAIN = "DELETE FROM rulemain WHERE ruleid = 'XRULEIDX';";
    /**
     * Removes one named variable of a rule, while RULEVARIABLESALL drops all of them; the externs,
     * alerts and steps statements below follow the same pair pattern, steps keyed by label instead
     * of name.
     */
    public static final String RULEVARIABLES = "DELETE FROM rulevariables WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';";
    public static final String RULEVARIABLESALL = "DELETE FROM rulevariables WHERE ruleid = 'XRULEIDX';";
    public static final String RULEEXTERNS = "DELETE FROM ruleexterns WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';";
    public static final String RULEEXTERNSALL = "DELETE FROM ruleexterns WHERE ruleid = 'XRULEIDX';";
    public static final String RULEALERTS = "DELETE FROM rulealerts WHERE ruleid = 'XRULEIDX' AND name = 'XNAMEX';";
    public static final String RULEALERTSALL = "DELETE FROM rulealerts WHERE ruleid = 'XRULEIDX';";
    public static final String RULESTEPS = "DELETE FROM rulesteps WHERE ruleid = 'XRULEIDX' AND label = 'XLABELX';";
    public static final String RULESTEPSALL = "DELETE FROM rulesteps WHERE ruleid = 'XRULEIDX';";

    /**
     * Both time columns in the event statements take unquoted numbers, while potid and eventname
     * stay quoted.
     */
    public static final String EVENTSEXPECTED = "DELETE FROM eventsexpected WHERE expectedtime = XEXPECTEDTIMEX AND potid = 'XPOTIDX';";
    public static final String EVENTSACTUAL = "DELETE FROM eventsactual WHERE potid = 'XPOTIDX' AND eventname = 'XEVENTNAMEX' AND actualtime = XACTUALTIMEX;";

    public static final String ORIPOT = "DELETE FROM oripot WHERE id = 'XIDX';";
    /**
     * Same fixed test marker as TESTPOT, applied to the oripot table.
     */
    public static final String TESTORIPOT = "DELETE FROM oripot WHERE prop9 = 'POTSTESTOBJECTP';";

    public static final String PLUGIN = "DELETE FROM plugin WHERE pluginid = 'XPLUGINIDX';";
    public static final String PLUGINPARAM = "DELETE FROM pluginparam WHERE fqcn = 'XFQCNX' AND param = 'XPARAMX';";
    public static final String MSGCONV = "DELETE FROM msgconv WHERE sysid = 'XSYSIDX' AND pluginid = 'XPLUGINIDX';";

    //*** Administration
    public static final String ROLE = "DELETE FROM role WHERE rolename = 'XROLENAMEX';";
    /**
     * Removes only the account row; userrole rows for the same username are removed separately
     * through USERROLE.
     */
    public static final String USER = "DELETE FROM user WHERE username = 'XUSERNAMEX';";
    public static final String USERROLE = "DELETE FROM userrole WHERE username = 'XUSERNAMEX' AND rolename = 'XROLENAMEX';";

    public static final String ALERTSERVER = "DELETE FROM alertserver WHERE name = 'XNAMEX';";
    public static final String ALERTTARGET = "DELETE FROM alerttarget WHERE name = 'XNAMEX';";
    public static final String ALERTTGTITEM = "DELETE FROM alerttgtitem WHERE name = 'XNAMEX' AND itemname = 'XITEMNAMEX';";
    /**
     * A syslog entry is keyed by the pair keytime and keyserial, both unquoted numbers.
     */
    public static final String SYSLOG = "DELETE FROM syslog WHERE keytime = XKEYTIMEX AND keyserial = XKEYSERIALX;";
    /**
     * Strict comparisons keep rows lying exactly on a bound: with from 100 and to 200, rows at 100
     * and 200 stay and only those strictly between are deleted.
     */
    public static final String SYSLOG_LOGTIME = "DELETE FROM syslog WHERE logtime > XLOGTIMEFROMX AND logtime < XLOGTIMETOX;";
    /**
     * Same open range as SYSLOG_LOGTIME, narrowed to one sysname.
     */
    public static final String SYSLOG_SYSNAME_LOGTIME = "DELETE FROM syslog WHERE sysname = 'XSYSNAMEX' AND logtime > XLOGTIMEFROMX AND logtime < XLOGTIMETOX;";

    /**
     * Three matchcodes forms of falling precision: this removes one key-value entry of an id,
     * MATCHCODES_ID_KEY removes every value under one key of that id, and MATCHCODES_ID removes
     * all entries of the id.
     */
    public static final String MATCHCODES = "DELETE FROM matchcodes WHERE matchkey = 'XMATCHKEYX' AND matchval = 'XMATCHVALX' AND id = 'XIDX';";
    public static final String MATCHCODES_ID = "DELETE FROM matchcodes WHERE id = 'XIDX';";
    public static final String MATCHCODES_ID_KEY = "DELETE FROM matchcodes WHERE matchkey = 'XMATCHKEYX' AND id = 'XIDX';";
    /**
     * application plus key0 to key2 form the full key, so all four markers must be filled.
     */
    public static final String BUSINESSPARAM = "DELETE FROM businessparam WHERE application = 'XAPPLICATIONX' AND key0 = 'XKEY0X' AND key1 = 'XKEY1X' AND key2 = 'XKEY2X';";

    public static final String ATTACHMENTS = "DELETE FROM attachments WHERE guid = 'XGUIDX';";
    public static final String AUDITLOG = "DELETE FROM auditlog WHERE guid = 'XGUIDX';";

    /**
     * Mixes a numeric timestamp with quoted objectid and eventname.
     */
    public static final String REGEVENT = "DELETE FROM regevent WHERE timestamp = XTIMESTAMPX AND objectid = 'XOBJECTIDX' AND eventname = 'XEVENTNAMEX';";

    /**
     * Carries one quoted text marker and one bare numeric marker, the two slot kinds used
     * throughout the file.
     */
    public static final String XXX = "DELETE FROM xxx WHERE f1 = 'XAAAX' AND f2 = XBBBX;";

}
