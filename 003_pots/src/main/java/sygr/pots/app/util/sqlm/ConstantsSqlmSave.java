/*
 * Holds SQL text templates, one INSERT or UPDATE per table, in which each value is a placeholder
 * of the form X<NAME>X that a caller replaces before running the statement. A placeholder inside
 * single quotes receives text and becomes a string literal. An unquoted one, such as XDELETEDX,
 * XLASTMODX or XCREATEDX, must be replaced by a bare numeric or boolean literal. Most templates
 * end with deleted and lastmod, so rows carry a deletion flag and a modification time. Nothing
 * here runs SQL: callers such as SqlmAlertServerUtil fill the placeholders one by one with
 * String.replaceFirst and use the resulting string.
 */
package sygr.pots.app.util.sqlm;

public class ConstantsSqlmSave {
    /**
     * Inserts one pot: id and type, five matchkey/matchval pairs, ten props, fixed and flexi text,
     * then status fields. created and modified are unquoted, so they take numeric literals, while
     * flags and potstatus are quoted text. ORIPOT has exactly the same columns and placeholders,
     * so the same substitutions fill both.
     */
    public static final String POT = "INSERT INTO pot(id, pottype, " +
            "matchkey0, matchval0, " +
            "matchkey1, matchval1, " +
            "matchkey2, matchval2, " +
            "matchkey3, matchval3, " +
            "matchkey4, matchval4, " +
            "prop0, prop1, prop2, prop3, prop4, prop5, prop6, prop7, prop8, prop9, " +
            "fixed, flexi, " +
            "created, modified, " +
            "messageid, sourcesysid, potstatus, flags, " +
            "deleted, lastmod) " +
            "VALUES('XIDX', 'XTYPEX', " +
            "'XMATCHKEY0X', 'XMATCHVAL0X', " +
            "'XMATCHKEY1X', 'XMATCHVAL1X', " +
            "'XMATCHKEY2X', 'XMATCHVAL2X', " +
            "'XMATCHKEY3X', 'XMATCHVAL3X', " +
            "'XMATCHKEY4X', 'XMATCHVAL4X', " +
            "'XPROP0X', 'XPROP1X', 'XPROP2X', 'XPROP3X', 'XPROP4X', 'XPROP5X', 'XPROP6X', 'XPROP7X', 'XPROP8X', 'XPROP9X', " +
            "'XFIXEDX', 'XFLEXIX', " +
            "XCREATEDX, XMODIFIEDX, " +
            "'XMESSAGEIDX', 'XSOURCESYSIDX', 'XPOTSTATUSX', 'XFLAGSX', " +
            "XDELETEDX, XLASTMODX);";
    /**
     * Overwrites every pot column except id, messageid and sourcesysid, and finds the row by XIDX.
     * This template has no XMESSAGEIDX or XSOURCESYSIDX placeholder, so a replaceFirst for either
     * leaves the string unchanged. If no row has that id, the update changes nothing.
     */
    public static final String UPDATEPOT = "UPDATE pot SET " +
            "pottype = 'XTYPEX', " +
            "matchkey0 = 'XMATCHKEY0X', matchval0 = 'XMATCHVAL0X', " +
            "matchkey1 = 'XMATCHKEY1X', matchval1 = 'XMATCHVAL1X', " +
            "matchkey2 = 'XMATCHKEY2X', matchval2 = 'XMATCHVAL2X', " +
            "matchkey3 = 'XMATCHKEY3X', matchval3 = 'XMATCHVAL3X', " +
            "matchkey4 = 'XMATCHKEY4X', matchval4 = 'XMATCHVAL4X', " +
            "prop0 = 'XPROP0X', prop1 = 'XPROP1X', prop2 = 'XPROP2X', prop3 = 'XPROP3X', prop4 = 'XPROP4X', " +
            "prop5 = 'XPROP5X', prop6 = 'XPROP6X', prop7 = 'XPROP7X', prop8 = 'XPROP8X', prop9 = 'XPROP9X', " +
            "fixed = 'XFIXEDX', flexi = 'XFLEXIX', " +
            "potstatus = 'XPOTSTATUSX', " +
            "created = XCREATEDX, modified = XMODIFIEDX, " +
            "flags = 'XFLAGSX', " +
            "deleted = XDELETEDX, lastmod = XLASTMODX WHERE id = 'XIDX';";
    /**
     * Registers a system under sysid; version is unquoted, so it must be replaced with a number,
     * not text.
     */
    public static final String CONFIGSYSTEMS = "INSERT INTO configsystems(sysid, " +
            "sysname, systype, storetype, " +
            "description, sysstatus, version, " +
            "deleted, lastmod) " +
            "VALUES('XSYSIDX', " +
            "'XSYSNAMEX', 'XSYSTYPEX', 'XSTORETYPEX', " +
            "'XDESCRIPTIONX', 'XSYSSTATUSX', XVERSIONX, " +
            "XDELETEDX, XLASTMODX);";
    /**
     * Sets the same columns as CONFIGSYSTEMS apart from the key; the row is chosen by sysid, so
     * XSYSIDX must be filled with the stored value exactly.
     */
    public static final String UPDATECONFIGSYSTEMS = "UPDATE configsystems SET " +
            "sysname = 'XSYSNAMEX', " +
            "systype = 'XSYSTYPEX', storetype = 'XSTORETYPEX', " +
            "description = 'XDESCRIPTIONX', " +
            "sysstatus = 'XSYSSTATUSX', version = XVERSIONX, " +
            "deleted = XDELETEDX, lastmod = XLASTMODX " +
            "WHERE sysid = 'XSYSIDX';";
    /**
     * Both created and modified are unquoted here and take numeric literals; attr and description
     * are text.
     */
    public static final String ATTRTEMPLATE = "INSERT INTO attrtemplate(id, description, attr, modified, created, deleted, lastmod) "
            + "VALUES('XIDX', 'XDESCRIPTIONX', 'XATTRX', XMODIFIEDX, XCREATEDX, XDELETEDX, XLASTMODX);";
    /**
     * Defines a pot type by the five matchkey names alone, with no values, plus fixed and flexi
     * text. As in POT, the pottype column is filled from XTYPEX.
     */
    public static final String POTTYPE = "INSERT INTO pottype(id, pottype, " +
            "matchkey0, matchkey1, matchkey2, matchkey3, matchkey4, description," +
            "fixed, flexi, created, modified, deleted, lastmod) " +
            "VALUES('XIDX', 'XTYPEX', " +
            "'XMATCHKEY0X', 'XMATCHKEY1X', 'XMATCHKEY2X', 'XMATCHKEY3X', 'XMATCHKEY4X', 'XDESCRIPTIONX', " +
            "'XFIXEDX', 'XFLEXIX', " +
            "XCREATEDX, XMODIFIEDX, XDELETEDX, XLASTMODX);";
    /**
     * Same match and prop layout as POT, but attr replaces fixed and flexi, there is no modified
     * column, and initplugin replaces potstatus. Substitutions for XFIXEDX, XFLEXIX, XMODIFIEDX or
     * XPOTSTATUSX therefore find nothing in this template.
     */
    public static final String EXTERNALPOT = "INSERT INTO externalpot(id, pottype, " +
            "matchkey0, matchval0, " +
            "matchkey1, matchval1, " +
            "matchkey2, matchval2, " +
            "matchkey3, matchval3, " +
            "matchkey4, matchval4, " +
            "prop0, prop1, prop2, prop3, prop4, prop5, prop6, prop7, prop8, prop9, " +
            "attr, " +
            "created, " +
            "messageid, sourcesysid, initplugin, flags, " +
            "deleted, lastmod) " +
            "VALUES('XIDX', 'XTYPEX', " +
            "'XMATCHKEY0X', 'XMATCHVAL0X', " +
            "'XMATCHKEY1X', 'XMATCHVAL1X', " +
            "'XMATCHKEY2X', 'XMATCHVAL2X', " +
            "'XMATCHKEY3X', 'XMATCHVAL3X', " +
            "'XMATCHKEY4X', 'XMATCHVAL4X', " +
            "'XPROP0X', 'XPROP1X', 'XPROP2X', 'XPROP3X', 'XPROP4X', 'XPROP5X', 'XPROP6X', 'XPROP7X', 'XPROP8X', 'XPROP9X', " +
            "'XATTRX', " +
            "XCREATEDX, " +
            "'XMESSAGEIDX', 'XSOURCESYSIDX', 'XINITPLUGINX', 'XFLAGSX', " +
            "XDELETEDX, XLASTMODX);";
    /**
     * A ball has a single matchkey/matchval pair rather than five. The balltype column is filled
     * from XTYPEX and ballusage from XUSAGEX, not XBALLUSAGEX. eventtime and created are numeric.
     */
    public static final String BALL = "INSERT INTO ball(id, " +
            "balltype, " +
            "matchkey, matchval, " +
            "prop0, prop1, prop2, prop3, prop4, prop5, prop6, prop7, prop8, prop9, " +
            "ballusage, attr, " +
            "eventtime, created, " +
            "messageid, sourcesysid, multimatch, flags, " +
            "deleted, lastmod) " +
            "VALUES('XIDX', " +
            "'XTYPEX', " +
            "'XMATCHKEYX', 'XMATCHVALX', " +
            "'XPROP0X', 'XPROP1X', 'XPROP2X', 'XPROP3X', 'XPROP4X', 'XPROP5X', 'XPROP6X', 'XPROP7X', 'XPROP8X', 'XPROP9X', " +
            "'XUSAGEX', 'XATTRX', " +
            "XEVENTTIMEX, XCREATEDX, " +
            "'XMESSAGEIDX', 'XSOURCESYSIDX', 'XMULTIMATCHX', 'XFLAGSX', " +
            "XDELETEDX, XLASTMODX);";
    /**
     * Ball type with one matchkey name and a numeric eventtime; unlike BALL it has a modified
     * column and no prop columns.
     */
    public static final String BALLTYPE = "INSERT INTO balltype(id, " +
            "balltype, description, " +
            "matchkey, " +
            "attr, eventtime, " +
            "created, modified, deleted, lastmod) " +
            "VALUES('XIDX', " +
            "'XTYPEX', 'XDESCRIPTIONX', " +
            "'XMATCHKEYX', " +
            "'XATTRX', XEVENTTIMEX, " +
            "XCREATEDX, XMODIFIEDX, " +
            "XDELETEDX, XLASTMODX);";
    /**
     * MOMENTHISTORY and MESSAGEHISTORY have identical columns and placeholders and differ only in
     * the table; timestamp is numeric and content is text.
     */
    public static final String MOMENTHISTORY = "INSERT INTO momenthistory(id, sender, timestamp, content, " +
            "deleted, lastmod) " +
            "VALUES('XIDX', 'XSENDERX', XTIMESTAMPX, 'XCONTENTX', " +
            "XDELETEDX, XLASTMODX);";
    public static final String MESSAGEHISTORY    ="INSERT INTO messagehistory(id, sender, timestamp, content, " +
            "deleted, lastmod) " +
            "VALUES('XIDX', 'XSENDERX', XTIMESTAMPX, 'XCONTENTX', " +
            "XDELETEDX, XLASTMODX);";
    /**
     * Same layout as the history templates, with a quoted error text added before timestamp.
     */
    public static final String MESSAGEERROR = "INSERT INTO messageerror(id, sender, error, timestamp, content, " +
            "deleted, lastmod) " +
            "VALUES('XIDX', 'XSENDERX', 'XERRORX', XTIMESTAMPX, 'XCONTENTX', " +
            "XDELETEDX, XLASTMODX);";
    // relations
    public static final String POTBALLINK = "INSERT INTO potballink(potid, " +
            "ballid, " +
            "deleted, lastmod) " +
            "VALUES('XPOTIDX', " +
            "'XBALLIDX', " +
            "XDELETEDX, XLASTMODX);";
    /**
     * Ties a ball type and a pot type to a rule id; all three keys are quoted text.
     */
    public static final String BALLPOTRULELINK = "INSERT INTO ballpotrulelink(balltype, " +
            "pottype, " +
            "ruleid, deleted, " +
            "lastmod) " +
            "VALUES('XBALLTYPEX', 'XPOTTYPEX', 'XRULEIDX', XDELETEDX, XLASTMODX);";
    /**
     * Pairs a ball type with a pot type, without a rule id.
     */
    public static final String BALLTYPEPOTTYPELINK = "INSERT INTO balltypepottypelink(balltype, " +
            "pottype, deleted, " +
            "lastmod) " +
            "VALUES('XBALLTYPEX', 'XPOTTYPEX', XDELETEDX, XLASTMODX);";
    /**
     * Pairs an artype with an insttype; both are text.
     */
    public static final String CONFIGARINSTTYPES = "INSERT INTO configarinsttypes(artype, " +
            "insttype, " +
            "deleted, lastmod) " +
            "VALUES('XARTYPEX', " +
            "'XINSTTYPEX', " +
            "XDELETEDX, XLASTMODX);";
    /**
     * Links a catcherid to an artype.
     */
    public static final String CONFIGARLINK = "INSERT INTO configarlink(catcherid, " +
            "artype, " +
            "deleted, lastmod) " +
            "VALUES('XCATCHERIDX', " +
            "'XARTYPEX', " +
            "XDELETEDX, XLASTMODX);";
    /**
     * Parameter rows keyed by artype, insttype and param name, each holding one text value.
     */
    public static final String CONFIGARPARAMS = "INSERT INTO configarparams(artype, " +
            "insttype, param, value, " +
            "deleted, lastmod) " +
            "VALUES('XARTYPEX', " +
            "'XINSTTYPEX', 'XPARAMX', 'XVALUEX', " +
            "XDELETEDX, XLASTMODX);";
    /**
     * class is text, while instances is unquoted and must be replaced with a number.
     */
    public static final String CONFIGARTYPES = "INSERT INTO configartypes(artype, " +
            "class, instances, " +
            "deleted, lastmod) " +
            "VALUES('XARTYPEX', " +
            "'XCLASSX', XINSTANCESX, " +
            "XDELETEDX, XLASTMODX);";
    /**
     * Links a system id to a database id; dbid is the same column used in configdatabases,
     * configdbparams and configstoretypedblink.
     */
    public static final String CONFIGCATCHERDBLINK = "INSERT INTO configcatcherdblink(sysid, dbid, deleted, lastmod) " +
            "VALUES('XSYSIDX', 'XDBIDX', XDELETEDX, XLASTMODX);";
    /**
     * version is the only numeric value apart from deleted and lastmod; every other field is
     * quoted text.
     */
    public static final String CONFIGDATABASES = "INSERT INTO configdatabases(dbid, dbtype, description, " +
            "dbstatus, dbusage, version, deleted, lastmod) " +
            "VALUES('XDBIDX', 'XDBTYPEX', 'XDESCRIPTIONX', 'XDBSTATUSX', 'XDBUSAGEX', XVERSIONX, XDELETEDX, XLASTMODX);";
    public static final String CONFIGDBPARAMS = "INSERT INTO configdbparams(dbid, param, value, deleted, lastmod) " +
            "VALUES('XDBIDX', 'XPARAMX', 'XVALUEX', XDELETEDX, XLASTMODX);";
    /**
     * Generic setting addressed by systype, subid and three param keys, each given as text.
     */
    public static final String CONFIGGENERAL = "INSERT INTO configgeneral(systype, subid, param1, param2, param3, " +
            "value, deleted, lastmod) " +
            "VALUES('XSYSTYPEX', 'XSUBIDX', 'XPARAM1X', 'XPARAM2X', 'XPARAM3X', 'XVALUEX', XDELETEDX, XLASTMODX);";
    public static final String CONFIGSTORETYPEDBLINK = "INSERT INTO configstoretypedblink " +
            "(storetype, dbid, deleted, lastmod) " +
            "VALUES('XSTORETYPEX', 'XDBIDX', XDELETEDX, XLASTMODX);";
    public static final String CONFIGSTORETYPES = "INSERT INTO configstoretypes(storetype, description, deleted, lastmod) " +
            "VALUES('XSTORETYPEX', 'XDESCRIPTIONX', XDELETEDX, XLASTMODX);";
    /**
     * Every connection field is quoted text; only deleted and lastmod are unquoted.
     */
    public static final String CONFIGSYSPARAMS = "INSERT INTO configsysparams(sysid, url, appname, restuser, restpassword, " +
            "adminpassword, deleted, lastmod) " +
            "VALUES('XSYSIDX', 'XURLX', 'XAPPNAMEX', 'XRESTUSERX', 'XRESTPASSWORDX', 'XADMINPASSWORDX', XDELETEDX, " +
            "XLASTMODX);";
    public static final String POTTYPESTORETYPELINK = "INSERT INTO pottypestoretypelink(pottype, storetype, deleted, " +
            "lastmod) " +
            "VALUES('XPOTTYPEX', 'XSTORETYPEX', XDELETEDX, XLASTMODX);";
    /**
     * Lock row for a pot with a numeric timestamp, recording the storetype and sysid as text.
     */
    public static final String POTLOCK = "INSERT INTO potlock(potid, timestamp, storetype, sysid, deleted, lastmod) " +
            "VALUES('XPOTIDX', XTIMESTAMPX, 'XSTORETYPEX', 'XSYSIDX', XDELETEDX, XLASTMODX);";
    /**
     * proctype is unquoted and takes a number. ballusage is filled here from XBALLUSAGEX, unlike
     * BALL, which uses XUSAGEX.
     */
    public static final String RULEMAIN = "INSERT INTO rulemain(ruleid, description, ruletype, pottype, balltype, ballusage, " +
            "extclass, extmethod, created, modified, proctype, deleted, lastmod) " +
            "VALUES('XRULEIDX', 'XDESCRIPTIONX', 'XRULETYPEX', 'XPOTTYPEX', 'XBALLTYPEX', 'XBALLUSAGEX', 'XEXTCLASSX', " +
            "'XEXTMETHODX', XCREATEDX, XMODIFIEDX, XPROCTYPEX, XDELETEDX, XLASTMODX);";
    /**
     * Variables belong to a rule through ruleid and are named by name, with a text path.
     */
    public static final String RULEVARIABLES = "INSERT INTO rulevariables(ruleid, name, path, deleted, lastmod) " +
            "VALUES('XRULEIDX', 'XNAMEX', 'XPATHX', XDELETEDX, XLASTMODX);";
    /**
     * External call entries per rule name an extclass and extmethod, plus free exttext.
     */
    public static final String RULEEXTERNS = "INSERT INTO ruleexterns(ruleid, name, extclass, extmethod, exttext, deleted, lastmod) " +
            "VALUES('XRULEIDX', 'XNAMEX', 'XEXTCLASSX', 'XEXTMETHODX', 'XEXTTEXTX', XDELETEDX, XLASTMODX);";
    /**
     * Alert definitions per rule; severity, text and target are all quoted.
     */
    public static final String RULEALERTS = "INSERT INTO rulealerts(ruleid, name, alertseverity, alerttext, alerttarget, deleted, lastmod) " +
            "VALUES('XRULEIDX', 'XNAMEX', 'XALERTSEVERITYX', 'XALERTTEXTX', 'XALERTTARGETX', XDELETEDX, XLASTMODX);";
    /**
     * Each step names its own label and the labels to continue at when its constraint is true or
     * false, so steps of one rule refer to each other only through these label strings.
     */
    public static final String RULESTEPS = "INSERT INTO rulesteps(ruleid, label, sconstraint, actiontype, " +
            "saction, nexttruelabel, nextfalselabel, deleted, lastmod) " +
            "VALUES('XRULEIDX', 'XLABELX', 'XSCONSTRAINTX', 'XACTIONTYPEX', 'XSACTIONX', 'XNEXTTRUELABELX', 'XNEXTFALSELABELX', " +
            "XDELETEDX, XLASTMODX);";
    /**
     * expectedtime is the only numeric value besides deleted and lastmod.
     */
    public static final String EVENTSEXPECTED = "INSERT INTO eventsexpected(expectedtime, potid, eventname, alertseverity, " +
            "alerttext, alerttarget, deleted, lastmod) " +
            "VALUES(XEXPECTEDTIMEX, 'XPOTIDX', 'XEVENTNAMEX', 'XALERTSEVERITYX', 'XALERTTEXTX', 'XALERTTARGETX', XDELETEDX, " +
            "XLASTMODX);";
    /**
     * Records an event that occurred for a pot; actualtime is numeric, and ballid names the ball
     * tied to it.
     */
    public static final String EVENTSACTUAL = "INSERT INTO eventsactual(potid, eventname, actualtime, ballid, deleted, " +
            "lastmod) " +
            "VALUES('XPOTIDX', 'XEVENTNAMEX', XACTUALTIMEX, 'XBALLIDX', XDELETEDX, XLASTMODX);";
    /**
     * Identical to POT except for the table name.
     */
    public static final String ORIPOT = "INSERT INTO oripot(id, pottype, " +
            "matchkey0, matchval0, " +
            "matchkey1, matchval1, " +
            "matchkey2, matchval2, " +
            "matchkey3, matchval3, " +
            "matchkey4, matchval4, " +
            "prop0, prop1, prop2, prop3, prop4, prop5, prop6, prop7, prop8, prop9, " +
            "fixed, flexi, " +
            "created, modified, " +
            "messageid, sourcesysid, potstatus, flags, " +
            "deleted, lastmod) " +
            "VALUES('XIDX', 'XTYPEX', " +
            "'XMATCHKEY0X', 'XMATCHVAL0X', " +
            "'XMATCHKEY1X', 'XMATCHVAL1X', " +
            "'XMATCHKEY2X', 'XMATCHVAL2X', " +
            "'XMATCHKEY3X', 'XMATCHVAL3X', " +
            "'XMATCHKEY4X', 'XMATCHVAL4X', " +
            "'XPROP0X', 'XPROP1X', 'XPROP2X', 'XPROP3X', 'XPROP4X', 'XPROP5X', 'XPROP6X', 'XPROP7X', 'XPROP8X', 'XPROP9X', " +
            "'XFIXEDX', 'XFLEXIX', " +
            "XCREATEDX, XMODIFIEDX, " +
            "'XMESSAGEIDX', 'XSOURCESYSIDX', 'XPOTSTATUSX', 'XFLAGSX', " +
            "XDELETEDX, XLASTMODX);";
    /**
     * A plugin row keyed by pluginid that also carries its fqcn and jar as text.
     */
    public static final String PLUGIN = "INSERT INTO plugin(pluginid, fqcn, jar, pluginusage, deleted, lastmod) " +
            "VALUES('XPLUGINIDX', 'XFQCNX', 'XJARX', 'XPLUGINUSAGEX', XDELETEDX, XLASTMODX);";
    /**
     * Parameters attach to a plugin through its fqcn, not its pluginid.
     */
    public static final String PLUGINPARAM = "INSERT INTO pluginparam(fqcn, param, value, deleted, lastmod) " +
            "VALUES('XFQCNX', 'XPARAMX', 'XVALUEX', XDELETEDX, XLASTMODX);";
    /**
     * Links a system id to a plugin id.
     */
    public static final String MSGCONV = "INSERT INTO msgconv(sysid, pluginid, deleted, lastmod) " +
            "VALUES('XSYSIDX', 'XPLUGINIDX', XDELETEDX, XLASTMODX);";
    /**
     * The six flags after description are quoted text, while pauseresume, config, monitor and user
     * are unquoted, so the two groups need different literal forms.
     */
    public static final String ROLE = "INSERT INTO role(rolename, description, reportpot, reportball, sendpot, sendball, " +
            "maintainpt, maintainbt, pauseresume, config, monitor, user, deleted, lastmod) " +
            "VALUES('XROLENAMEX', 'XDESCRIPTIONX', 'XREPORTPOTX', 'XREPORTBALLX', 'XSENDPOTX', 'XSENDBALLX', " +
            "'XMAINTAINPTX', 'XMAINTAINBTX', XPAUSERESUMEX, XCONFIGX, XMONITORX, XUSERX, XDELETEDX, XLASTMODX);";
    /**
     * changepw is unquoted and takes a bare literal, unlike the quoted name fields; created and
     * modified are numeric.
     */
    public static final String USER = "INSERT INTO user(username, password, changepw, firstname, lastname, created, modified, " +
            "deleted, lastmod) " +
            "VALUES('XUSERNAMEX', 'XPASSWORDX', XCHANGEPWX, 'XFIRSTNAMEX', 'XLASTNAMEX', XCREATEDX, XMODIFIEDX, XDELETEDX, " +
            "XLASTMODX);";
    /**
     * Links a username to a rolename.
     */
    public static final String USERROLE = "INSERT INTO userrole(username, rolename, deleted, lastmod) " +
            "VALUES('XUSERNAMEX', 'XROLENAMEX', XDELETEDX, XLASTMODX );";
    /**
     * An alert server row; both name and astype are text.
     */
    public static final String ALERTSERVER = "INSERT INTO alertserver(name, astype, description, deleted, lastmod) " +
            "VALUES('XNAMEX', 'XASTYPEX', 'XDESCRIPTIONX', XDELETEDX, XLASTMODX);";
    public static final String ALERTTARGET = "INSERT INTO alerttarget(name, description, deleted, lastmod) " +
            "VALUES('XNAMEX', 'XDESCRIPTIONX', XDELETEDX, XLASTMODX);";
    /**
     * Items belong to an alert target through name and are told apart by itemname.
     */
    public static final String ALERTTGTITEM = "INSERT INTO alerttgtitem(name, itemname, aitype, value, deleted, lastmod) " +
            "VALUES('XNAMEX', 'XITEMNAMEX', 'XAITYPEX', 'XVALUEX', XDELETEDX, XLASTMODX);";
    /**
     * keytime and keyserial come first and are numeric, as is logtime; all other fields are text.
     */
    public static final String SYSLOG = "INSERT INTO syslog(keytime, keyserial, sysid, sysname, threadname, class, method, " +
            "logger, logtime, severity, ltext, vtext, deleted, lastmod) " +
            "VALUES(XKEYTIMEX, XKEYSERIALX, 'XSYSIDX', 'XSYSNAMEX', 'XTHREADNAMEX', 'XCLASSX', 'XMETHODX', 'XLOGGERX', " +
            "XLOGTIMEX, 'XSEVERITYX', 'XLTEXTX', 'XVTEXTX', XDELETEDX, XLASTMODX);";
    /**
     * Maps a matchkey/matchval pair to an id.
     */
    public static final String MATCHCODES = "INSERT INTO matchcodes(matchkey, matchval, id, deleted, lastmod) " +
            "VALUES('XMATCHKEYX', 'XMATCHVALX', 'XIDX', XDELETEDX, XLASTMODX);";
    /**
     * Keyed by application plus three keys, with five text values.
     */
    public static final String BUSINESSPARAM = "INSERT INTO businessparam(application, key0, key1, key2, value, value2, value3, " +
            "value4, value5, deleted, lastmod) " +
            "VALUES('XAPPLICATIONX', 'XKEY0X', 'XKEY1X', 'XKEY2X', 'XVALUEX', 'XVALUE2X', 'XVALUE3X', 'XVALUE4X', 'XVALUE5X', " +
            "XDELETEDX, XLASTMODX);";
    /**
     * timestamp is numeric, and key0 to key4 identify the audited object as text.
     */
    public static final String AUDITLOG = "INSERT INTO auditlog(guid, timestamp, objecttype, key0, key1, key2, key3, key4, " +
            "username, saction, info, deleted, lastmod) " +
            "VALUES('XGUIDX', XTIMESTAMPX, 'XOBJECTTYPEX', 'XKEY0X', 'XKEY1X', 'XKEY2X', 'XKEY3X', 'XKEY4X', 'XUSERNAMEX', " +
            "'XSACTIONX', 'XINFOX', XDELETEDX, XLASTMODX);";
    /**
     * Unquoted, numeric placeholders are timestamp, through, reinstate, reinrndplus, reinrndminus
     * and reincount; reserved and data stay quoted text.
     */
    public static final String REGEVENT = "INSERT INTO regevent(timestamp, objectid, eventname, user, balltype, matchkey, " +
            "matchval, through, msgconv, reinstate, reinrndplus, reinrndminus, reincount, reserved, data, deleted, lastmod) " +
            "VALUES(XTIMESTAMPX, 'XOBJECTIDX', 'XEVENTNAMEX', 'XUSERX', 'XBALLTYPEX', 'XMATCHKEYX', 'XMATCHVALX', XTHROUGHX, " +
            "'XMSGCONVX', XREINSTATEX, XREINRNDPLUSX, XREINRNDMINUSX, XREINCOUNTX, 'XRESERVEDX', 'XDATAX', XDELETEDX, " +
            "XLASTMODX);";
    /**
     * Creates the attachment row with guid and info only; content is not set here.
     */
    public static final String ATTACHMENTS = "INSERT INTO attachments(guid, info, deleted, lastmod) " +
            "VALUES('XGUIDX', 'XINFOX', XDELETEDX, XLASTMODX);";
    /**
     * Uses JDBC ? parameters instead of placeholders, bound as 1 = content and 2 = guid, so it
     * needs a PreparedStatement. It updates only an existing row, so the ATTACHMENTS insert for
     * that guid must run first.
     */
    public static final String ATTACMENTADDBIN = "UPDATE attachments SET content = ? WHERE guid = ?;";
    public static final String XXX = "INSERT INTO xxx(f1, f2, f3, f4, f5, f6, f7, f8, f9) " +
            "VALUES('XF1X', 'XF2X', XNUMERICX, 'XLASTX');";
}
