/*
 * Holds ready-made SQL text for counting rows, mostly the rows of one fixed table that are not
 * soft-deleted (deleted = false). Every query names its single result column number, so any of
 * them can be read back the same way. Three queries contain X-delimited upper-case placeholders,
 * and the caller must replace these with real values before the text is run.
 */
package sygr.pots.app.util.sqlm;

/**
 * Has only static string constants and no methods, so it is used by referring to the fields
 * directly, for example ConstantsSqlmCount.BALL.
 */
public class ConstantsSqlmCount {
    /**
     * The alias number is the column name a caller reads the count from, so it must stay the same
     * if a query is changed. Rows with deleted = true are soft-deleted and are not counted.
     */
    public static final String POT = "SELECT COUNT(*) AS number FROM pot WHERE deleted = false;";
    public static final String ATTRTEMPLATE = "SELECT COUNT(*) AS number FROM attrtemplate WHERE deleted = false;";
    public static final String POTBALLINK = "SELECT COUNT(*) AS number FROM potballink WHERE deleted = false;";
    public static final String POTTYPE = "SELECT COUNT(*) AS number FROM pottype WHERE deleted = false;";
    public static final String EXTERNALPOT = "SELECT COUNT(*) AS number FROM externalpot WHERE deleted = false;";
    public static final String BALL = "SELECT COUNT(*) AS number FROM ball WHERE deleted = false;";
    public static final String BALLTYPE = "SELECT COUNT(*) AS number FROM balltype WHERE deleted = false;";
    public static final String MOMENTHISTORY = "SELECT COUNT(*) AS number FROM momenthistory WHERE deleted = false;";
    public static final String MESSAGEHISTORY = "SELECT COUNT(*) AS number FROM messagehistory WHERE deleted = false;";
    public static final String MESSAGEERROR = "SELECT COUNT(*) AS number FROM messageerror WHERE deleted = false;";

    /**
     * Counts lock rows for one pot that are older than a given time. XPOTIDX sits inside quotes,
     * so the value put in its place becomes a string literal. XTIMESTAMPX is unquoted, so its
     * value must already be valid SQL, such as a number. For example, potid 'P1' with timestamp 50
     * counts that pot's rows whose timestamp is 49 or lower, if the values are integers.
     */
    public static final String POTLOCKLESS = "SELECT COUNT(potid) AS number FROM potlock WHERE potid = 'XPOTIDX' AND timestamp < XTIMESTAMPX;";
    /**
     * XTABLEX must be replaced with a bare table name, because an identifier cannot be passed as a
     * bound parameter. This generic form applies the same soft-delete filter as the fixed-table
     * constants.
     */
    public static final String TABLE = "SELECT COUNT(*) AS number FROM XTABLEX  WHERE deleted = false;";
    /**
     * Counts rows changed in the half-open range from XFROMX up to XTOX, excluding XTOX itself.
     * For example, from 100 to 200 counts lastmod values 100 through 199. Unlike the other counts,
     * it has no deleted filter, so soft-deleted rows are included.
     */
    public static final String TABLEPERIOD = "SELECT COUNT(*) AS number FROM XTABLEX WHERE lastmod >= XFROMX and lastmod < XTOX";

    public static final String BALLPOTRULELINK = "SELECT COUNT(*) AS number FROM ballpotrulelink WHERE deleted = false;";
    public static final String BALLTYPEPOTTYPELINK = "SELECT COUNT(*) AS number FROM balltypepottypelink WHERE deleted = false;";
    /**
     * COUNT(artype) skips rows where artype is NULL, whereas COUNT(*) counts every row, so the
     * result can be lower than the table's row count. The same rule holds for the two other
     * column-based counts below.
     */
    public static final String CONFIGARINSTTYPES = "SELECT COUNT(artype) AS number FROM configarinsttypes WHERE deleted = false;";
    /**
     * Counts only the rows whose catcherid is not NULL.
     */
    public static final String CONFIGARLINK = "SELECT COUNT(catcherid) AS number FROM configarlink WHERE deleted = false;";
    public static final String CONFIGARPARAMS = "SELECT COUNT(artype) AS number FROM configarparams WHERE deleted = false;";
    public static final String CONFIGARTYPES = "SELECT COUNT(*) AS number FROM configartypes WHERE deleted = false;";
    public static final String CONFIGCATCHERDBLINK = "SELECT COUNT(*) AS number FROM configcatcherdblink WHERE deleted = false;";
    public static final String CONFIGDATABASES = "SELECT COUNT(*) AS number FROM configdatabases WHERE deleted = false;";
    public static final String CONFIGDBPARAMS = "SELECT COUNT(*) AS number FROM configdbparams WHERE deleted = false;";
    public static final String CONFIGGENERAL = "SELECT COUNT(*) AS number FROM configgeneral WHERE deleted = false;";
    public static final String CONFIGSTORETYPEDBLINK = "SELECT COUNT(*) AS number FROM configstoretypedblink WHERE deleted = false;";
    public static final String CONFIGSTORETYPES = "SELECT COUNT(*) AS number FROM configstoretypes WHERE deleted = false;";
    public static final String CONFIGSYSPARAMS = "SELECT COUNT(*) AS number FROM configsysparams WHERE deleted = false;";
    public static final String CONFIGSYSTEMS = "SELECT COUNT(*) AS number FROM configsystems WHERE deleted = false;";
    public static final String POTTYPESSTORETYPELINK = "SELECT COUNT(*) AS number FROM pottypestoretypelink WHERE deleted = false;";
    public static final String RULEMAIN = "SELECT COUNT(*) AS number FROM rulemain WHERE deleted = false;";
    public static final String RULEVARIABLES = "SELECT COUNT(*) AS number FROM rulevariables WHERE deleted = false;";
    public static final String RULEEXTERNS = "SELECT COUNT(*) AS number FROM ruleexterns WHERE deleted = false;";
    public static final String RULEALERTS = "SELECT COUNT(*) AS number FROM rulealerts WHERE deleted = false;";
    public static final String RULESTEPS = "SELECT COUNT(*) AS number FROM rulesteps WHERE deleted = false;";
    public static final String EVENTSEXPECTED = "SELECT COUNT(*) AS number FROM eventsexpected WHERE deleted = false;";
    public static final String EVENTSACTUAL = "SELECT COUNT(*) AS number FROM eventsactual WHERE deleted = false;";
    public static final String ORIPOT = "SELECT COUNT(*) AS number FROM oripot WHERE deleted = false;";
    public static final String PLUGIN = "SELECT COUNT(*) AS number FROM plugin WHERE deleted = false;";
    public static final String PLUGINPARAM = "SELECT COUNT(*) AS number FROM pluginparam WHERE deleted = false;";
    public static final String MSGCONV = "SELECT COUNT(*) AS number FROM msgconv WHERE deleted = false;";
    public static final String USER = "SELECT COUNT(*) AS number FROM user WHERE deleted = false;";
    public static final String ROLE = "SELECT COUNT(*) AS number FROM role WHERE deleted = false;";
    public static final String USERROLE = "SELECT COUNT(*) AS number FROM userrole WHERE deleted = false;";
    public static final String ALERTSERVER = "SELECT COUNT(*) AS number FROM alertserver WHERE deleted = false;";
    public static final String ALERTTARGET = "SELECT COUNT(*) AS number FROM alerttarget WHERE deleted = false;";
    public static final String ALERTTGTITEM = "SELECT COUNT(*) AS number FROM alerttgtitem WHERE deleted = false;";
    public static final String SYSLOG = "SELECT COUNT(*) AS number FROM syslog WHERE deleted = false;";
    public static final String MATCHCODES = "SELECT COUNT(*) AS number FROM matchcodes WHERE deleted = false;";
    public static final String BUSINESSPARAM = "SELECT COUNT(*) AS number FROM businessparam WHERE deleted = false;";
    public static final String ATTACHMENTS = "SELECT COUNT(*) AS number FROM attachments WHERE deleted = false;";
    public static final String AUDITLOG = "SELECT COUNT(*) AS number FROM auditlog WHERE deleted = false;";
    public static final String REGEVENT = "SELECT COUNT(*) AS number FROM regevent WHERE deleted = false;";
}
