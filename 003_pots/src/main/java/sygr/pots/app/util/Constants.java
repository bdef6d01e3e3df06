/*
 * Declares, as public static final fields only, the fixed vocabulary the application shares:
 * system, database, pot and ball status codes, table and column names, query placeholders,
 * inter-system message types and parameters, view names, model and session keys, UI texts, rule
 * tokens, realms and roles. Nothing here has state or methods, so no call order matters; other
 * code compares against these values and concatenates them. Many groups reuse the same spelling
 * (ACTIVE, SYSTEM, USER, ERROR), so a bare string only has meaning together with the group it is
 * checked against. Every field except the HttpStatus one is a compile-time constant, which Java
 * copies into each class that reads it, so changing a value means recompiling those classes too.
 */
package sygr.pots.app.util;

import org.springframework.http.HttpStatus;

/**Constants used internally by the application*/
public class Constants {
    //===============================================================================================
    //===   System types   ==========================================================================
    //===============================================================================================
    public static final String systypeBUNCH="BUNCH";
    /**
     * The eight system type codes; systypeBUNCH on the line above is the first. SYSTEM and
     * DATABASE are spelled the same as entitySYSTEM, entityDATABASE, intmsgttypeSYSTEM and
     * loggingSUBIDDB, so code that receives one of these strings must already know that it holds a
     * system type. CATCHER, STORE, STORETYPE and REPORTER equal the jsptextid constants of the
     * same names, so a type code can serve as a text ID: systypeCATCHER gives "CATCHER", which
     * pairs with the display text "Catcher".
     */
    public static final String systypeREGIO="REGIO";
    public static final String systypeCATCHER="CATCHER";
    public static final String systypeSTORE="STORE";
    public static final String systypeREPORTER="REPORTER";
    public static final String systypeDATABASE="DATABASE";
    public static final String systypeSTORETYPE="STORETYPE";
    public static final String systypeSYSTEM="SYSTEM";

    //===============================================================================================
    //===   System status   =========================================================================
    //===============================================================================================
    public static final String sysstatusACTIVE="ACTIVE";
    /**
     * System status codes, with sysstatusACTIVE on the line above. These strings are identical to
     * dbstatusACTIVE/INACTIVE, potstatusACTIVE/PAUSED/INACTIVE and
     * intmsgparamACTIVE/INACTIVE/PAUSED, so equals() cannot tell which group a value came from,
     * and a status can go into a message parameter unchanged. Comparison is case-sensitive: the
     * display text jsptextREPVSTACTIVE, "Active", does not equal "ACTIVE".
     */
    public static final String sysstatusINACTIVE="INACTIVE";
    public static final String sysstatusPAUSED="PAUSED";

    //===============================================================================================
    //===   Entity types in local database   ========================================================
    //===============================================================================================
    public static final String entityCANYMESSAGEQUEUE="CANYMESSAGEQUEUE";
    /**
     * Entity type codes, in upper case, one per kind of stored object. For many of them the table
     * constant further down holds the same word in lower case, such as entityRULESTEPS "RULESTEPS"
     * and tableRULESTEPS "rulesteps", so equalsIgnoreCase links such pairs and equals does not.
     * The link is one of spelling only: entityCANYMESSAGEQUEUE, entityCBALLQUEUE, entityPOTID,
     * entityTABLE and entityATTACHMENTSNOCONT have no table constant in this class.
     */
    public static final String entityBALL="BALL";
    public static final String entityCBALLQUEUE="CBALLQUEUE";
    public static final String entityBALLPOTRULELINK="BALLPOTRULELINK";
    public static final String entityBALLTYPE="BALLTYPE";
    public static final String entityBALLTYPEPOTTYPELINK="BALLTYPEPOTTYPELINK";
    public static final String entityCONFIGARINSTTYPES="CONFIGARINSTTYPES";
    public static final String entityCONFIGARLINK="CONFIGARLINK";
    public static final String entityCONFIGARPARAMS="CONFIGARPARAMS";
    public static final String entityCONFIGARTYPES="CONFIGARTYPES";
    public static final String entityCONFIGCATCHERDBLINK="CONFIGCATCHERDBLINK";
    public static final String entityCONFIGDATABASES="CONFIGDATABASES";
    public static final String entityCONFIGDBPARAMS="CONFIGDBPARAMS";
    public static final String entityCONFIGGENERAL="CONFIGGENERAL";
    public static final String entityCONFIGSTORETYPEDBLINK="CONFIGSTORETYPEDBLINK";
    public static final String entityCONFIGSTORETYPES="CONFIGSTORETYPES";
    public static final String entityCONFIGSYSPARAMS="CONFIGSYSPARAMS";
    public static final String entityCONFIGSYSTEMS="CONFIGSYSTEMS";
    /**
     * entityDATABASE is the singular "DATABASE", while the configuration tables are
     * configdatabases and configdatabasesall. The same string is also systypeDATABASE,
     * loggingSUBIDDB and loggingP1DB, so code that sees it next to system types needs the
     * surrounding context to know which meaning applies.
     */
    public static final String entityDATABASE="DATABASE";
    public static final String entityEXTERNALPOT="EXTERNALPOT";
    public static final String entityMESSAGEERROR="MESSAGEERROR";
    public static final String entityMESSAGEHISTORY="MESSAGEHISTORY";
    public static final String entityMOMENTHISTORY="MOMENTHISTORY";
    public static final String entityPOT="POT";
    public static final String entityPOTBALLLINK="POTBALLLINK";
    public static final String entityPOTID="POTID";
    public static final String entityPOTLOCK="POTLOCK";
    public static final String entityPOTTYPE="POTTYPE";
    public static final String entityPOTTYPESTORETYPELINK="POTTYPESTORETYPELINK";
    public static final String entityTABLE="TABLE";
    public static final String entityATTRTEMPLATE="ATTRTEMPLATE";
    public static final String entityRULEMAIN="RULEMAIN";
    public static final String entityRULEVARIABLES="RULEVARIABLES";
    public static final String entityRULEEXTERNS="RULEEXTERNS";
    public static final String entityRULEALERTS="RULEALERTS";
    public static final String entityRULESTEPS="RULESTEPS";
    public static final String entityEVENTSEXPECTED="EVENTSEXPECTED";
    public static final String entityEVENTSACTUAL="EVENTSACTUAL";
    public static final String entityORIPOT="ORIPOT";
    public static final String entityPLUGIN="PLUGIN";
    public static final String entityPLUGINPARAM="PLUGINPARAM";
    public static final String entityMSGCONV="MSGCONV";

    /**
     * The user and role entities. The value "USER" is shared with sqlmparamUSER,
     * alertserverconfigUSER, defaultroleUSER and realmUSER, and "ROLE" with realmROLE. The table
     * names tableUSER "user", tableROLE "role" and tableUSERROLE "userrole" are the same words in
     * lower case.
     */
    public static final String entityUSER="USER";
    public static final String entityROLE="ROLE";
    public static final String entityUSERROLE="USERROLE";

    /**
     * Alert entities for server, target and target item, spelled like the tables alertserver,
     * alerttarget and alerttgtitem in upper case. entitySYSLOG and tableSYSLOG also differ only in
     * case, while entitySYSTEM has no table constant of its own.
     */
    public static final String entityALERTSERVER="ALERTSERVER";
    public static final String entityALERTTARGET="ALERTTARGET";
    public static final String entityALERTTGTITEM="ALERTTGTITEM";
    public static final String entitySYSTEM="SYSTEM";
    public static final String entitySYSLOG="SYSLOG";

    /**
     * MATCHCODES, BUSINESSPARAM and ATTACHMENTS each have a lower-case table constant with the
     * same word. ATTACHMENTSNOCONT adds a suffix to ATTACHMENTS, and lower-casing it gives a name
     * that is not among the declared tables.
     */
    public static final String entityMATCHCODES="MATCHCODES";
    public static final String entityBUSINESSPARAM="BUSINESSPARAM";
    public static final String entityATTACHMENTS="ATTACHMENTS";
    public static final String entityATTACHMENTSNOCONT="ATTACHMENTSNOCONT";

    /**
     * The audit log entity matches tableAUDITLOG "auditlog" and jspdecisionAUDITLOG "auditlog" by
     * spelling. The realm realmAUDIT is spelled without LOG, so a search for audit-related strings
     * has to cover both forms.
     */
    public static final String entityAUDITLOG="AUDITLOG";

    //===============================================================================================
    //===   Database types   ========================================================================
    //===============================================================================================
    public static final String dbtypeSQLM="SQLM";
    /**
     * Database type codes, starting with dbtypeSQLM above. Only the three SQL types SQLM, SQLORA
     * and SQLMS have a driver class and a JDBC URL prefix below; CASSANDRA and MONGODB have
     * neither here. The pairs are tied by suffix: dbtypeSQLORA, dbsqldriverSQLORA and
     * dbsqlprefixSQLORA all end in SQLORA.
     */
    public static final String dbtypeSQLORA="SQLORA";
    public static final String dbtypeSQLMS="SQLMS";
    public static final String dbtypeCASSANDRA="CASSANDRA";
    public static final String dbtypeMONGODB="MONGODB";

    //===============================================================================================
    //===   Database status   =======================================================================
    //===============================================================================================
    public static final String dbstatusALIEN="ALIEN";
    /**
     * Database status codes, seven in all, starting with dbstatusALIEN above. Only INACTIVE and
     * ACTIVE overlap with the system and pot status strings; ALIEN, OFFLINE, RAW, OBSOLETE and
     * DAMAGED exist only for databases. The page actions jspactionACTIVATE "activate" and
     * jspactionINACTIVATE "inactivate" are lower-case verbs and never equal these codes, so
     * comparing an action value with a status code is always false.
     */
    public static final String dbstatusOFFLINE="OFFLINE";
    public static final String dbstatusRAW="RAW";
    public static final String dbstatusOBSOLETE="OBSOLETE";
    public static final String dbstatusDAMAGED="DAMAGED";
    public static final String dbstatusINACTIVE="INACTIVE";
    public static final String dbstatusACTIVE="ACTIVE";

    //===============================================================================================
    //===   Database usage   ========================================================================
    //===============================================================================================
    public static final String dbusageCENTRAL="CENTRAL";
    /**
     * Database usage codes. The UI texts speak of one central database ("Central database changed,
     * all systems notified."), and jspactionSETTOCENTRAL and configchangeCENTRALDB are the page
     * action and change type spelled for that case.
     */
    public static final String dbusageNORMAL="NORMAL";

    //===============================================================================================
    //===   Database type SQL* driver names   =======================================================
    //===============================================================================================
    public static final String dbsqldriverSQLM="com.mysql.cj.jdbc.Driver";
    /**
     * Fully qualified JDBC driver class names for MySQL Connector/J, Oracle and Microsoft SQL
     * Server, one per SQL database type above. Loading one by name with Class.forName throws
     * ClassNotFoundException when the matching driver jar is absent from the classpath, so a
     * constant here is usable only when that dependency is present.
     */
    public static final String dbsqldriverSQLORA="oracle.jdbc.driver.OracleDriver";
    public static final String dbsqldriverSQLMS="com.microsoft.sqlserver.jdbc.SQLServerDriver";

    //===============================================================================================
    //===   Database type SQL* URL prefixes   =======================================================
    //===============================================================================================
    public static final String dbsqlprefixSQLM="jdbc:mysql://";
    /**
     * JDBC URL scheme prefixes for the same three types. The MySQL and SQL Server prefixes end in
     * "//", so a host and optional port follow directly; the Oracle thin prefix ends in "@", after
     * which the driver expects a descriptor such as host:port:SID or //host:port/service. What
     * comes after the host also differs: MySQL takes "/schema", while SQL Server takes
     * semicolon-separated properties such as databaseName=..., so the server and schema settings
     * cannot be appended the same way for all three.
     */
    public static final String dbsqlprefixSQLORA="jdbc:oracle:thin:@";
    public static final String dbsqlprefixSQLMS="jdbc:sqlserver://";

    //===============================================================================================
    //===   Special field values   ==================================================================
    //===============================================================================================
    public static final String fixvalDEFAULT="DEFAULT"; //default fixed attributes for the pot type
    /**
     * Several special values coincide with other constants: fixvalNEW "NEW" equals
     * attrNewNodeName, and fixvalFIXED and fixvalFLEXI are the upper-case forms of attrtypeFixed
     * "fixed" and attrtypeFlexi "flexi". Because "FIXED".equals(attrtypeFixed) is false, the two
     * spellings cannot stand in for one another.
     */
    public static final String fixvalNOLOCK="NOLOCK"; //treatment of pots: ignore system locks
    public static final String fixvalNONE="NONE"; //rule requirement
    public static final String fixvalNEW="NEW"; //rule requirement
    public static final String fixvalFIXED="FIXED"; //used in attribute name
    public static final String fixvalFLEXI="FLEXI"; //used in attribute name
    public static final String fixvalGLOBAL="GLOBAL"; //used in attribute template ID
    public static final String fixvalANY="ANY"; //any attribute template
    /**
     * The literal "*" equals roleGENERIC. As a regular expression a lone "*" is invalid
     * (Pattern.compile("*") throws PatternSyntaxException for a dangling meta character), which is
     * why regexSTAR holds the escaped form "\\*": "a*b".split(regexSTAR) gives ["a", "b"].
     */
    public static final String fixvalSTAR="*"; //any rule, pot or ball type in the store type assignments

    //===============================================================================================
    //===   Manager util parameters   ===============================================================
    //===============================================================================================
    public static final String sqlmparamDRIVER="DRIVER";
    /**
     * Parameter keys for database connection settings, beginning with sqlmparamDRIVER above.
     * DRIVER and PREFIX share their words with the dbsqldriver and dbsqlprefix constants, and
     * SCHEMA is the word behind queryPlaceholderSchema "XSCHEMAX". USER and PASSWORD are spelled
     * like alertserverconfigUSER and alertserverconfigPASSWORD, so the key alone does not say
     * whether a database or a mail server setting is meant.
     */
    public static final String sqlmparamPREFIX="PREFIX";
    public static final String sqlmparamSERVER="SERVER";
    public static final String sqlmparamSCHEMA="SCHEMA";
    public static final String sqlmparamUSER="USER";
    public static final String sqlmparamPASSWORD="PASSWORD";
    public static final String sqlmparamCONNSTR="CONNSTR";
    public static final String sqlmparamMAINTLOCK="MAINTLOCK";

    //=======================================================================================================
    //===   Table names   ===================================================================================
    //=======================================================================================================
    public static final String tableBALL="ball";
    /**
     * Physical table names, all in lower case, starting with tableBALL above.
     * configtableBALLPOTRULELINK "ballpotrulelink", configtableBALLPOTLINK "balltypepottypelink"
     * and configtablePOTSTORELINK "pottypestoretypelink" carry the configtable prefix, although
     * their values do not begin with "config" as the other configtable values do.
     * queryPlaceholderTable "XTABLEX" is the placeholder token for a table name.
     */
    public static final String configtableBALLPOTRULELINK="ballpotrulelink";
    public static final String tableBALLTYPE="balltype";
    public static final String configtableBALLPOTLINK="balltypepottypelink";
    public static final String configtableARINSTTYPES="configarinsttypes";
    public static final String configtableARLINK="configarlink";
    public static final String configtableARPARAMS="configarparams";
    public static final String configtableARTYPES="configartypes";
    public static final String configtableCATCHERDBLINK="configcatcherdblink";
    public static final String configtableDATABASES="configdatabases";
    public static final String configtableDBPARAMS="configdbparams";
    public static final String configtableGENERAL="configgeneral";
    public static final String configtableSTORETYPEDBLINK="configstoretypedblink";
    public static final String configtableSTORETYPES="configstoretypes";
    public static final String configtableSYSPARAMS="configsysparams";
    public static final String configtableSYSTEMS="configsystems";
    public static final String tableEXTERNALPOT="externalpot";
    public static final String tableMESSAGEERROR="messageerror";
    public static final String tableMESSAGEHISTORY="messagehistory";
    public static final String tableMOMENTHISTORY="momenthistory";
    public static final String tablePOT="pot";
    public static final String tablePOTBALLINK="potballink";
    public static final String tablePOTLOCK="potlock";
    public static final String tablePOTTYPE="pottype";
    public static final String tableORIPOT="oripot";
    public static final String tablePLUGIN="plugin";
    public static final String tablePLUGINPARAM="pluginparam";
    public static final String tableMSGCONV="msgconv";
    /**
     * This value differs from configtableDATABASES only by the "all" suffix, so
     * startsWith("configdatabases") is true for both names.
     */
    public static final String configtableDATABASESALL="configdatabasesall";
    public static final String tableATTRTEMPLATE="attrtemplate";
    public static final String tableRULEMAIN="rulemain";
    public static final String tableRULEVARIABLES="rulevariables";
    public static final String tableRULEEXTERNS="ruleexterns";
    public static final String tableRULEALERTS="rulealerts";
    public static final String tableRULESTEPS="rulesteps";
    public static final String tableEVENTSEXPECTED="eventsexpected";
    public static final String tableEVENTSACTUAL="eventsactual";
    public static final String configtablePOTSTORELINK="pottypestoretypelink";
    public static final String tableUSER="user";
    public static final String tableROLE="role";
    public static final String tableUSERROLE="userrole";
    public static final String tableALERTSERVER="alertserver";
    public static final String tableALERTTARGET="alerttarget";
    public static final String tableALERTTGTITEM="alerttgtitem";
    public static final String tableSYSLOG="syslog";
    public static final String tableMATCHCODES="matchcodes";
    public static final String tableBUSINESSPARAM="businessparam";
    public static final String tableATTACHMENTS="attachments";
    public static final String tableAUDITLOG="auditlog";

    //=======================================================================================================
    //===   Attribute names,table.field combinations   ======================================================
    //=======================================================================================================
    public static final String tablefieldACTIONTYPE="actiontype";
    public static final String tablefieldSACTION="saction";
    public static final String tablefieldACTUALTIME="actualtime";
    public static final String tablefieldADMINPASSWORD="adminpassword";
    public static final String tablefieldAITYPE="aitype";
    public static final String tablefieldALERTSEVERITY="alertseverity";
    public static final String tablefieldALERTTEXT="alerttext";
    public static final String tablefieldALERTTARGET="alerttarget";
    public static final String tablefieldAPPLICATION="application";
    public static final String tablefieldAPPNAME="appname";
    public static final String tablefieldARTYPE="artype";
    public static final String tablefieldASTYPE="astype";
    public static final String tablefieldATTR="attr";
    public static final String tablefieldBALLID="ballid";
    public static final String tablefieldBALLTYPE="balltype";
    public static final String tablefieldBALLUSAGE="ballusage";
    public static final String tablefieldCATCHERID="catcherid";
    public static final String tablefieldCHANGEPW="changepw";
    /**
     * tablefieldCLASS and tablefieldCLASSNAME hold the same string "class", so either constant
     * yields the same column name, and both correspond to queryPlaceholderClass "XCLASSX".
     */
    public static final String tablefieldCLASS="class";
    public static final String tablefieldCLASSNAME="class";
    public static final String tablefieldCONFIG="config";
    public static final String tablefieldSCONSTRAINT="sconstraint";
    public static final String tablefieldCONTENT="content";
    public static final String tablefieldCREATED="created";
    public static final String tablefieldDBID="dbid";
    public static final String tablefieldDBTYPE="dbtype";
    public static final String tablefieldDBSTATUS="dbstatus";
    public static final String tablefieldDBUSAGE="dbusage";
    public static final String tablefieldDESCRIPTION="description";
    public static final String tablefieldERROR="error";
    public static final String tablefieldEVENTNAME="eventname";
    public static final String tablefieldEVENTTIME="eventtime";
    public static final String tablefieldEXPECTEDTIME="expectedtime";
    public static final String tablefieldEXTCLASS="extclass";
    public static final String tablefieldEXTMETHOD="extmethod";
    public static final String tablefieldEXTTEXT="exttext";
    public static final String tablefieldFIELD="field";
    /**
     * The field series starts with an unnumbered "field" and continues with field2 to field5,
     * giving five slots with the first unnumbered; a name built as "field" + i is only right for i
     * from 2 to 5. The value series has the same shape (value, value2 to value5), and the param
     * series has param plus param1 to param3.
     */
    public static final String tablefieldFIELD2="field2";
    public static final String tablefieldFIELD3="field3";
    public static final String tablefieldFIELD4="field4";
    public static final String tablefieldFIELD5="field5";
    public static final String tablefieldFIRSTNAME="firstname";
    public static final String tablefieldFIXED="fixed";
    public static final String tablefieldFLAGS="flags";
    public static final String tablefieldFLEXI="flexi";
    public static final String tablefieldFQCN="fqcn";
    public static final String tablefieldGUID="guid";
    public static final String tablefieldID="id";
    public static final String tablefieldINFO="info";
    public static final String tablefieldINITPLUGIN="initplugin";
    public static final String tablefieldINSTANCES="instances";
    public static final String tablefieldINSTTYPE="insttype";
    public static final String tablefieldITEMNAME="itemname";
    public static final String tablefieldJAR="jar";
    public static final String tablefieldKEYTIME="keytime";
    public static final String tablefieldKEYSERIAL="keyserial";
    /**
     * Five key columns numbered from 0, key0 to key4, next to keytime and keyserial. Unlike the
     * field series these start at 0, so "key" + i is valid for i from 0 to 4, and there is no bare
     * "key" column constant.
     */
    public static final String tablefieldKEY0="key0";
    public static final String tablefieldKEY1="key1";
    public static final String tablefieldKEY2="key2";
    public static final String tablefieldKEY3="key3";
    public static final String tablefieldKEY4="key4";
    public static final String tablefieldLABEL="label";
    public static final String tablefieldLASTNAME="lastname";
    public static final String tablefieldLOCKID="lockid";
    public static final String tablefieldLOGGER="logger";
    public static final String tablefieldLOGTIME="logtime";
    public static final String tablefieldLTEXT="ltext";
    public static final String tablefieldMAINTAINBT="maintainbt";
    public static final String tablefieldMAINTAINPT="maintainpt";
    public static final String tablefieldMATCHKEY="matchkey";
    /**
     * Match columns come in two shapes: a single matchkey/matchval pair and a numbered series
     * matchkey0 to matchkey4 with matchval0 to matchval4. The rule variable fields below use the
     * single pair for balls and the numbered series for pots with the same spellings, so
     * rvfpotMATCHVAL2 and tablefieldMATCHVAL2 are both "matchval2".
     */
    public static final String tablefieldMATCHKEY0="matchkey0";
    public static final String tablefieldMATCHKEY1="matchkey1";
    public static final String tablefieldMATCHKEY2="matchkey2";
    public static final String tablefieldMATCHKEY3="matchkey3";
    public static final String tablefieldMATCHKEY4="matchkey4";
    public static final String tablefieldMATCHVAL="matchval";
    public static final String tablefieldMATCHVAL0="matchval0";
    public static final String tablefieldMATCHVAL1="matchval1";
    public static final String tablefieldMATCHVAL2="matchval2";
    public static final String tablefieldMATCHVAL3="matchval3";
    public static final String tablefieldMATCHVAL4="matchval4";
    public static final String tablefieldMESSAGEID="messageid";
    public static final String tablefieldMETHOD="method";
    public static final String tablefieldMODIFIED="modified";
    public static final String tablefieldMONITOR="monitor";
    public static final String tablefieldMULTIMATCH="multimatch";
    public static final String tablefieldNAME="name";
    public static final String tablefieldNEXTFALSELABEL="nextfalselabel";
    public static final String tablefieldNEXTTRUELABEL="nexttruelabel";
    public static final String tablefieldOBJECTTYPE="objecttype";
    public static final String tablefieldPARAM="param";
    public static final String tablefieldPARAM1="param1";
    public static final String tablefieldPARAM2="param2";
    public static final String tablefieldPARAM3="param3";
    public static final String tablefieldPASSWORD="password";
    public static final String tablefieldPATH="path";
    public static final String tablefieldPAUSERESUME="pauseresume";
    public static final String tablefieldPLUGINID="pluginid";
    public static final String tablefieldPOTID="potid";
    public static final String tablefieldPOTSTATUS="potstatus";
    public static final String tablefieldPOTTYPE="pottype";
    /**
     * Ten property columns, prop0 to prop9. Balls and pots expose the same ten names as rule
     * variable fields (rvfballPROP0 to 9 and rvfpotPROP0 to 9), so "prop" + 9 is the highest
     * declared name and "prop" + 10 matches nothing here.
     */
    public static final String tablefieldPROP0="prop0";
    public static final String tablefieldPROP1="prop1";
    public static final String tablefieldPROP2="prop2";
    public static final String tablefieldPROP3="prop3";
    public static final String tablefieldPROP4="prop4";
    public static final String tablefieldPROP5="prop5";
    public static final String tablefieldPROP6="prop6";
    public static final String tablefieldPROP7="prop7";
    public static final String tablefieldPROP8="prop8";
    public static final String tablefieldPROP9="prop9";
    public static final String tablefieldPLUGINUSAGE="pluginusage";
    public static final String tablefieldREPORTBALL="reportball";
    public static final String tablefieldREPORTPOT="reportpot";
    public static final String tablefieldRESTPASSWORD="restpassword";
    public static final String tablefieldRESTUSER="restuser";
    public static final String tablefieldROLENAME="rolename";
    public static final String tablefieldRULEID="ruleid";
    public static final String tablefieldRULETYPE="ruletype";
    public static final String tablefieldSENDBALL="sendball";
    public static final String tablefieldSENDER="sender";
    public static final String tablefieldSENDPOT="sendpot";
    public static final String tablefieldSEVERITY="severity";
    public static final String tablefieldSTORETYPE="storetype";
    public static final String tablefieldSOURCESYSID="sourcesysid";
    public static final String tablefieldSUBID="subid";
    public static final String tablefieldSYSID="sysid";
    public static final String tablefieldSYSNAME="sysname";
    public static final String tablefieldSYSSTATUS="sysstatus";
    public static final String tablefieldSYSTYPE="systype";
    public static final String tablefieldTHREADNAME="threadname";
    public static final String tablefieldTIMESTAMP="timestamp";
    public static final String tablefieldURL="url";
    public static final String tablefieldUSER="user";
    public static final String tablefieldUSERNAME="username";
    public static final String tablefieldVALUE="value";
    public static final String tablefieldVALUE2="value2";
    public static final String tablefieldVALUE3="value3";
    public static final String tablefieldVALUE4="value4";
    public static final String tablefieldVALUE5="value5";
    public static final String tablefieldVERSION="version";
    public static final String tablefieldVTEXT="vtext";

    public static final String fieldVALUEDUMMY="NoNeXiStInGvAlUeAtLeAsTiHoPe";

    //===============================================================================================
    //===   Alert severity values   =================================================================
    //===============================================================================================
    public static final String alertseverityINFO="INFO";
    /**
     * Alert severity levels, with INFO on the line above. INFO, WARNING and ERROR are spelled
     * exactly like jsptextidINFO/WARNING/ERROR and like the session keys
     * jspsessattrINFO/WARNING/ERROR, so a severity string also works as a text ID: "WARNING" pairs
     * with jsptextWARNING "Warning". SYSTEM and NOCONFIGDB have no display text of their own in
     * this class.
     */
    public static final String alertseverityWARNING="WARNING";
    public static final String alertseverityERROR="ERROR";
    public static final String alertseverityFATAL="FATAL";
    public static final String alertseveritySYSTEM="SYSTEM";
    public static final String alertseverityNOCONFIGDB="NOCONFIGDB";

    //===============================================================================================
    //===   Alert type values   =====================================================================
    //===============================================================================================
    public static final String alerttypeTECHINCAL="TECHNICAL";
    /**
     * Alert type codes; BOTH is the third value next to the technical and business ones. The
     * string "BUSINESS" is also defaultroleBUSINESS, so only the context of a comparison tells an
     * alert type from a role.
     */
    public static final String alerttypeBUSINESS="BUSINESS";
    public static final String alerttypeBOTH="BOTH";

    //===============================================================================================
    //===   Alert standard messages   ===============================================================
    //===============================================================================================
    public static final String alertstandardmessageDBCONNERROR="DBCONNERROR";
    /**
     * Standard alert message codes for a database connection error and for the no-database case.
     * Neither string equals any of the inter-system message type codes below, such as
     * intmsgtypeREPONODB or intmsgtypeDBERROR.
     */
    public static final String alertstandardmessageNODBERROR="NODBERROR";

    //===============================================================================================
    //===   Alert receiver types   ==================================================================
    //===============================================================================================
    public static final String alertrectypeMAIL="MAIL";
    /**
     * Alert receiver types. "MAIL" is also the value of alertservertypeMAIL below, and "TARGET" is
     * the word inside entityALERTTARGET; jspactionNEWMAIL "newmail" is the lower-case page action
     * for a new mail server.
     */
    public static final String alertrectypeTARGET="TARGET";

    //===============================================================================================
    //===   Target system parameters   ==============================================================
    //===============================================================================================
    public static final String alerttargetSYSTEM="SYSTEM";

    //===============================================================================================
    //===   Alert server types   ==================================================================
    //===============================================================================================
    public static final String alertservertypeMAIL="MAIL";

    //===============================================================================================
    //===   Alert server configuration base parameters   ==========================================
    //===============================================================================================
    public static final String alertserverconfbaseSYSTYPE="ALERT";
    /**
     * Base keys for alert server settings: systype "ALERT" (on the line above) and subsystem ID
     * "SERVER", followed by the server name and one of the parameter names below. For a server
     * named M1, the port setting is thus addressed by ALERT, SERVER, M1 and PORT. "ALERT" is also
     * realmALERT, ruleactALERT and jsptextidALERT, which belong to other lookups.
     */
    public static final String alertserverconfbaseSUBID="SERVER";

    //===============================================================================================
    //===   Alert server configuration parameter names within systype+subsystemid+server name   ====
    //===============================================================================================
    public static final String alertserverconfigHOSTNAME="HOSTNAME";
    /**
     * Parameter names of a mail alert server. The edit page texts further down state matching
     * rules: the host must not be empty (jsptextALERTSERVEREDITERR_NOHOST), the port must not be 0
     * (_NOPORT), and the user must not be empty (_NOUSER). jspobjCHARSETS is the model key under
     * which a list of charsets is passed to the view.
     */
    public static final String alertserverconfigPORT="PORT";
    public static final String alertserverconfigUSER="USER";
    public static final String alertserverconfigPASSWORD="PASSWORD";
    public static final String alertserverconfigSENDER="SENDER";
    public static final String alertserverconfigCHARSET="CHARSET";
    public static final String alertserverconfigSUBJECT="SUBJECT";

    //===============================================================================================
    //===   Special alert message standards   ========================================================
    //===============================================================================================
    public static final String alertmailcharsetUTF8="UTF-8";
    /**
     * Standard charset names, equal to StandardCharsets.UTF_8.name() and
     * StandardCharsets.UTF_16.name(), so Charset.forName accepts both. Encoding with "UTF-16"
     * writes a big-endian byte-order mark (FE FF) before the text, so each encoded string grows by
     * two bytes; "UTF-8" writes no mark.
     */
    public static final String alertmailcharsetUTF16="UTF-16";
    public static final String alertmailsender="alertsender@mailhost.example";

    //===============================================================================================
    //===   Ball usage values   =====================================================================
    //===============================================================================================
    public static final String ballusageSINGLE="SINGLE";
    /**
     * Ball usage codes, with SINGLE on the line above. Putting "BALLUSAGE" in front of a code
     * gives its rule editor text ID, and "REPVUS" in front gives its reporting text ID: "SPLIT"
     * leads to jsptextidBALLUSAGESPLIT "Split" and to jsptextidREPVUSSPLIT "Split". For WAKEUP the
     * two texts differ: "Wakeup" and "Wake-Up".
     */
    public static final String ballusageSPLIT="SPLIT";
    public static final String ballusageCONTEXT="CONTEXT";
    public static final String ballusageMULTI="MULTI";
    public static final String ballusageWAKEUP="WAKEUP";

    //===============================================================================================
    //===   Pot status values   =====================================================================
    //===============================================================================================
    public static final String potstatusACTIVE="ACTIVE";
    /**
     * Pot status codes, with ACTIVE on the line above. Putting "SET" in front gives the rule step
     * action for that status, e.g. "SET" + "PAUSED" = ruleactSETPAUSED, whose text is "Set Pot
     * status Paused". Putting "REPVST" in front gives the reporting text ID, so "REPVSTDELETED"
     * shows as "Deleted". DELETED has no counterpart among system or database statuses.
     */
    public static final String potstatusPAUSED="PAUSED";
    public static final String potstatusINACTIVE="INACTIVE";
    public static final String potstatusDELETED="DELETED";

    //===============================================================================================
    //===   Processor names   =======================================================================
    //===============================================================================================
    public static final String processorMESSAGECONVERTER="CMessageConverter";
    /**
     * Names of the six processing stages, in mixed case, with the message converter on the line
     * above. Upper-casing each gives its parameter group name below:
     * "CMessageConverter".toUpperCase() is "CMESSAGECONVERTER" and "CExtPotRouter" gives
     * "CEXTPOTROUTER", and this holds for all six. The check messages use longer labels, e.g.
     * jsptextCONFGPCHK_PROCBALLRT "Ball Router: ".
     */
    public static final String processorBALLROUTER="CBallRouter";
    public static final String processorEXPOTROUTER="CExtPotRouter";
    public static final String processorPOTCONVERTER="PotConverter";
    public static final String processorSTAMPER="Stamper";
    public static final String processorWORKER="Worker";

    //===============================================================================================
    //===   Processor parameter group names   =======================================================
    //===============================================================================================
    public static final String pparamMESSAGECONVERTER="CMESSAGECONVERTER";
    public static final String pparamBALLROUTER="CBALLROUTER";
    public static final String pparamEXTPOTROUTER="CEXTPOTROUTER";
    public static final String pparamPOTCONVERTER="POTCONVERTER";
    public static final String pparamSTAMPER="STAMPER";
    public static final String pparamWORKER="WORKER";

    //===============================================================================================
    //===   Processor parameters for the general configuration   ====================================
    //===============================================================================================
    public static final String gpPROCESSOR="PROCESSOR";

    /**
     * Tuning items for each processor, under the PROCESSOR group on the line above. The check
     * texts further down state how they relate: MINTHREADS above 0, MAXTHREADS not below
     * MINTHREADS, STARTTHREADS between the two, MINQUEUELENGTH not negative, and MAXQUEUELENGTH
     * strictly above MINQUEUELENGTH.
     */
    public static final String gpPROCESSORMAXQUEUELENGTH="MAXQUEUELENGTH";
    public static final String gpPROCESSORMAXTHREADS="MAXTHREADS";
    public static final String gpPROCESSORMINQUEUELENGTH="MINQUEUELENGTH";
    public static final String gpPROCESSORMINTHREADS="MINTHREADS";
    public static final String gpPROCESSORSLEEPMICROS="SLEEPMICROS";
    public static final String gpPROCESSORSTARTTHREADS="STARTTHREADS";
    /**
     * SLEEPMICROS and LOCKWAITTIME fall under the wording of jsptextCONFGPCHK_WAITTIME,
     * "sleep/waiting/delay/repeat time must be > 0", which asks for a value above 0 for each of
     * them.
     */
    public static final String gpPROCESSORLOCKWAITTIME="LOCKWAITTIME";
    //*** ADMINISTRATIVE ITEMS ***
    public static final String gpPROCESSORRANDOMTHREADMAXTRIES="RANDOMTHREADMAXTRIES";
    /**
     * Thread-related administrative items in three families: RANDOMTHREAD with MAXTRIES and
     * WAITMS, and REMOVETHREAD and FORCEKILLTHREAD, each with MAXTRIES, WAITMS, GRACEMS and
     * SHUTDOWNMS. A family name plus a suffix gives the key, e.g. "REMOVETHREAD" + "GRACEMS" =
     * "REMOVETHREADGRACEMS"; jsptextCONFGPCHK_KILL is the check text that mentions kill
     * parameters.
     */
    public static final String gpPROCESSORRANDOMTHREADWAITMS="RANDOMTHREADWAITMS";
    public static final String gpPROCESSORREMOVETHREADMAXTRIES="REMOVETHREADMAXTRIES";
    public static final String gpPROCESSORREMOVETHREADWAITMS="REMOVETHREADWAITMS";
    public static final String gpPROCESSORREMOVETHREADGRACEMS="REMOVETHREADGRACEMS";
    public static final String gpPROCESSORREMOVETHREADSHUTDOWNMS="REMOVETHREADSHUTDOWNMS";
    public static final String gpPROCESSORFORCEKILLTHREADMAXTRIES="FORCEKILLTHREADMAXTRIES";
    public static final String gpPROCESSORFORCEKILLTHREADWAITMS="FORCEKILLTHREADWAITMS";
    public static final String gpPROCESSORFORCEKILLTHREADGRACEMS="FORCEKILLTHREADGRACEMS";
    public static final String gpPROCESSORFORCEKILLTHREADSHUTDOWNMS="FORCEKILLTHREADSHUTDOWNMS";

    //===============================================================================================
    //===   Threadwatcher constants   ===============================================================
    //===============================================================================================
    public static final boolean SLOWROUND=true;
    /**
     * Boolean flags named so that call sites read as words rather than bare true or false. Each
     * pair is complementary: SLOWROUND is true and FASTROUND false, FORCE true and NOFORCE false.
     * Since the values are plain booleans, a method expecting one pair accepts the other as well;
     * passing FORCE where SLOWROUND is expected compiles and simply means true.
     */
    public static final boolean FASTROUND=false;
    public static final boolean FORCE=true;
    public static final boolean NOFORCE=false;
    /**
     * GETANY is true and GETSPECIFIED false; as with the pairs above, only the name at the call
     * site distinguishes the meaning, because the receiving parameter sees nothing but true or
     * false.
     */
    public static final boolean GETANY=true;
    public static final boolean GETSPECIFIED=false;

    //===============================================================================================
    //===   Parameter names(items) for the scheduler   ==============================================
    //===============================================================================================
    public static final String gpSCHEDULER="SCHEDULER";
    /**
     * Scheduler item names; the group itself is SCHEDULER on the line above. The check texts give
     * each one a label: QUEUEWATCHER "Queue Watcher", HEALTHCHECK0 "Partial Health Watcher",
     * HEALTHCHECK1 "Full Health Watcher", LOGSAVER "System log saver", SYSPING "System ping" and
     * EXPECTEDEVENT "Expected Event Watcher". gpSYSPING has the same value as intmsgtypeSYSPING,
     * and jsptextCONFGPCHK_SCHEDTHR sets the scheduler process count between 5 and 100.
     */
    public static final String gpQUEUEWATCHER="QUEUEWATCHER";
    public static final String gpHEALTHCHECK0="HEALTHCHECK0";
    public static final String gpHEALTHCHECK1="HEALTHCHECK1";
    public static final String gpEXPECTEDEVENT="EXPECTEDEVENT";
    public static final String gpLOGSAVER="LOGSAVER";
    public static final String gpSYSPING="SYSPING";


    /**
     * gpREPEAT's value is "REPEATSECS", so a lookup by string must use that spelling rather than
     * the Java name; the time rule quoted in jsptextCONFGPCHK_WAITTIME names repeat times as well,
     * asking for a value above 0.
     */
    public static final String gpREPEAT="REPEATSECS";
    public static final String gpNOINSTRUCTIONS="NOINSTRUCTIONS";
    public static final String gpFULLREPAIR="FULLREPAIR";
    public static final String gpPARTREPAIR="PARTREPAIR";

    //===============================================================================================
    //===   Configuration change types   ============================================================
    //===============================================================================================
    public static final String configchangeCENTRALDB="CENTRALDB";
    /**
     * Configuration change types, with CENTRALDB on the line above. For DB, SYSPARAM, BPRLINK,
     * RULE, POTTYPE, BALLTYPE, PLUGIN and USERROLE, putting "CONFIGCHANGE" in front gives an
     * inter-system message parameter constant, e.g. "CONFIGCHANGE" + "RULE" =
     * intmsgparamCONFIGCHANGERULE. CENTRALDB, ACTIVEREADER and the two link types have no
     * parameter spelled that way.
     */
    public static final String configchangeDB="DB";
    public static final String configchangeSYSPARAM="SYSPARAM";
    public static final String configchangeACTIVEREADER="ACTIVEREADER";
    public static final String configchangeBPRLINK="BPRLINK";
    public static final String configchangeBALLPOTLINKS="BALLSTORELINKS";
    public static final String configchangePOTSTORELINKS="POTSTORELINKS";
    public static final String configchangeRULE="RULE";
    public static final String configchangePOTTYPE="POTTYPE";
    public static final String configchangeBALLTYPE="BALLTYPE";
    public static final String configchangePLUGIN="PLUGIN";
    public static final String configchangeUSERROLE="USERROLE";

    //===============================================================================================
    //===   Query construction placeholders   =======================================================
    //===============================================================================================
    public static final String queryPlaceholderActiontype="XACTIONTYPEX";
    /**
     * Placeholder tokens for query text, starting with queryPlaceholderActiontype above. Field
     * placeholders are the upper-case column name wrapped in X on both sides, and the wrapping
     * keeps one token from matching inside another: "XKEY0X" does not occur in "XMATCHKEY0X",
     * because H rather than X comes before KEY0 there, and "XTYPEX" does not occur in "XDBTYPEX".
     * Every token consists of letters and digits only, so it stays literal even when used as a
     * String.replaceAll pattern.
     */
    public static final String queryPlaceholderSaction="XSACTIONX";
    public static final String queryPlaceholderActualtime="XACTUALTIMEX";
    public static final String queryPlaceholderAdminpassword="XADMINPASSWORDX";
    public static final String queryPlaceholderAitype="XAITYPEX";
    public static final String queryPlaceholderAlertseverity="XALERTSEVERITYX";
    public static final String queryPlaceholderAlerttarget="XALERTTARGETX";
    public static final String queryPlaceholderAlerttext="XALERTTEXTX";
    public static final String queryPlaceholderApplication="XAPPLICATIONX";
    public static final String queryPlaceholderAppname="XAPPNAMEX";
    public static final String queryPlaceholderArtype="XARTYPEX";
    public static final String queryPlaceholderAstype="XASTYPEX";
    public static final String queryPlaceholderAttr="XATTRX";
    public static final String queryPlaceholderBallid="XBALLIDX";
    public static final String queryPlaceholderBalltype="XBALLTYPEX";
    public static final String queryPlaceholderBallusage="XBALLUSAGEX";
    public static final String queryPlaceholderCatcherid="XCATCHERIDX";
    public static final String queryPlaceholderChangepw="XCHANGEPWX";
    public static final String queryPlaceholderClass="XCLASSX";
    public static final String queryPlaceholderConfig="XCONFIGX";
    public static final String queryPlaceholderSconstraint="XSCONSTRAINTX";
    public static final String queryPlaceholderContent="XCONTENTX";
    /**
     * XCOUNTX, XFROMX, XOFFSETX, XTOX, XTABLEX, XSCHEMAX, XTYPEX, XUSAGEX and the two log time
     * range tokens are not derived from any tablefield constant; they follow the same X wrapping
     * all the same.
     */
    public static final String queryPlaceholderCount="XCOUNTX";
    public static final String queryPlaceholderCreated="XCREATEDX";
    public static final String queryPlaceholderDbid="XDBIDX";
    public static final String queryPlaceholderDbstatus="XDBSTATUSX";
    public static final String queryPlaceholderDbusage="XDBUSAGEX";
    public static final String queryPlaceholderDbtype="XDBTYPEX";
    public static final String queryPlaceholderDescription="XDESCRIPTIONX";
    public static final String queryPlaceholderError="XERRORX";
    public static final String queryPlaceholderEventname="XEVENTNAMEX";
    public static final String queryPlaceholderEventtime="XEVENTTIMEX";
    public static final String queryPlaceholderExpectedtime="XEXPECTEDTIMEX";
    public static final String queryPlaceholderExtclass="XEXTCLASSX";
    public static final String queryPlaceholderExtmethod="XEXTMETHODX";
    public static final String queryPlaceholderExttext="XEXTTEXTX";
    public static final String queryPlaceholderField="XFIELDX";
    public static final String queryPlaceholderField2="XFIELD2X";
    public static final String queryPlaceholderField3="XFIELD3X";
    public static final String queryPlaceholderField4="XFIELD4X";
    public static final String queryPlaceholderField5="XFIELD5X";
    public static final String queryPlaceholderFirstname="XFIRSTNAMEX";
    public static final String queryPlaceholderFixed="XFIXEDX";
    public static final String queryPlaceholderFlags="XFLAGSX";
    public static final String queryPlaceholderFlexi="XFLEXIX";
    public static final String queryPlaceholderFqcn="XFQCNX";
    /**
     * XFROMX and XTOX are not contained in XLOGTIMEFROMX and XLOGTIMETOX, because E comes before
     * FROM and TO there, so replacing XFROMX or XTOX leaves the log time tokens intact whatever
     * the order of replacement.
     */
    public static final String queryPlaceholderFrom="XFROMX";
    public static final String queryPlaceholderGuid="XGUIDX";
    public static final String queryPlaceholderId="XIDX";
    public static final String queryPlaceholderInfo="XINFOX";
    public static final String queryPlaceholderInitPlugin="XINITPLUGINX";
    public static final String queryPlaceholderInstances="XINSTANCESX";
    public static final String queryPlaceholderInsttype="XINSTTYPEX";
    public static final String queryPlaceholderItemname="XITEMNAMEX";
    public static final String queryPlaceholderJar="XJARX";
    public static final String queryPlaceholderKeytime="XKEYTIMEX";
    public static final String queryPlaceholderKeyserial="XKEYSERIALX";
    public static final String queryPlaceholderKey0="XKEY0X";
    public static final String queryPlaceholderKey1="XKEY1X";
    public static final String queryPlaceholderKey2="XKEY2X";
    public static final String queryPlaceholderKey3="XKEY3X";
    public static final String queryPlaceholderKey4="XKEY4X";
    public static final String queryPlaceholderLabel="XLABELX";
    public static final String queryPlaceholderLastname="XLASTNAMEX";
    public static final String queryPlaceholderLockid="XLOCKIDX";
    public static final String queryPlaceholderLogger="XLOGGERX";
    public static final String queryPlaceholderLogtime="XLOGTIMEX";
    /**
     * The log time range has two tokens next to XLOGTIMEX, one for each end, formed from the
     * logtime column name with FROM or TO appended before the closing X.
     */
    public static final String queryPlaceholderLogtimefrom="XLOGTIMEFROMX";
    public static final String queryPlaceholderLogtimeto="XLOGTIMETOX";
    public static final String queryPlaceholderLtext="XLTEXTX";
    public static final String queryPlaceholderMaintainbt="XMAINTAINBTX";
    public static final String queryPlaceholderMaintainpt="XMAINTAINPTX";
    public static final String queryPlaceholderMatchkey="XMATCHKEYX";
    public static final String queryPlaceholderMatchkey0="XMATCHKEY0X";
    public static final String queryPlaceholderMatchkey1="XMATCHKEY1X";
    public static final String queryPlaceholderMatchkey2="XMATCHKEY2X";
    public static final String queryPlaceholderMatchkey3="XMATCHKEY3X";
    public static final String queryPlaceholderMatchkey4="XMATCHKEY4X";
    public static final String queryPlaceholderMatchval="XMATCHVALX";
    public static final String queryPlaceholderMatchval0="XMATCHVAL0X";
    public static final String queryPlaceholderMatchval1="XMATCHVAL1X";
    public static final String queryPlaceholderMatchval2="XMATCHVAL2X";
    public static final String queryPlaceholderMatchval3="XMATCHVAL3X";
    public static final String queryPlaceholderMatchval4="XMATCHVAL4X";
    public static final String queryPlaceholderMessageid="XMESSAGEIDX";
    public static final String queryPlaceholderMethod="XMETHODX";
    public static final String queryPlaceholderModified="XMODIFIEDX";
    public static final String queryPlaceholderMonitor="XMONITORX";
    public static final String queryPlaceholderMultimatch="XMULTIMATCHX";
    public static final String queryPlaceholderName="XNAMEX";
    public static final String queryPlaceholderNextfalselabel="XNEXTFALSELABELX";
    public static final String queryPlaceholderNexttruelabel="XNEXTTRUELABELX";
    public static final String queryPlaceholderObjecttype="XOBJECTTYPEX";
    public static final String queryPlaceholderOffset="XOFFSETX";
    public static final String queryPlaceholderParam="XPARAMX";
    public static final String queryPlaceholderParam1="XPARAM1X";
    public static final String queryPlaceholderParam2="XPARAM2X";
    public static final String queryPlaceholderParam3="XPARAM3X";
    public static final String queryPlaceholderPassword="XPASSWORDX";
    public static final String queryPlaceholderPath="XPATHX";
    public static final String queryPlaceholderPauseresume="XPAUSERESUMEX";
    public static final String queryPlaceholderPluginid="XPLUGINIDX";
    public static final String queryPlaceholderPotid="XPOTIDX";
    public static final String queryPlaceholderPottype="XPOTTYPEX";
    public static final String queryPlaceholderPotstatus="XPOTSTATUSX";
    public static final String queryPlaceholderProp0="XPROP0X";
    public static final String queryPlaceholderProp1="XPROP1X";
    public static final String queryPlaceholderProp2="XPROP2X";
    public static final String queryPlaceholderProp3="XPROP3X";
    public static final String queryPlaceholderProp4="XPROP4X";
    public static final String queryPlaceholderProp5="XPROP5X";
    public static final String queryPlaceholderProp6="XPROP6X";
    public static final String queryPlaceholderProp7="XPROP7X";
    public static final String queryPlaceholderProp8="XPROP8X";
    public static final String queryPlaceholderProp9="XPROP9X";
    public static final String queryPlaceholderPluginusage="XPLUGINUSAGEX";
    public static final String queryPlaceholderReportball="XREPORTBALLX";
    public static final String queryPlaceholderReportpot="XREPORTPOTX";
    public static final String queryPlaceholderRestuser="XRESTUSERX";
    public static final String queryPlaceholderRestpassword="XRESTPASSWORDX";
    public static final String queryPlaceholderRolename="XROLENAMEX";
    public static final String queryPlaceholderRuleid="XRULEIDX";
    public static final String queryPlaceholderRuletype="XRULETYPEX";
    /**
     * XSCHEMAX is the database parameter key sqlmparamSCHEMA "SCHEMA" wrapped in X, following the
     * same pattern as the column-based tokens.
     */
    public static final String queryPlaceholderSchema="XSCHEMAX";
    public static final String queryPlaceholderSendball="XSENDBALLX";
    public static final String queryPlaceholderSender="XSENDERX";
    public static final String queryPlaceholderSendpot="XSENDPOTX";
    public static final String queryPlaceholderSeverity="XSEVERITYX";
    public static final String queryPlaceholderSourcesysid="XSOURCESYSIDX";
    public static final String queryPlaceholderStoretype="XSTORETYPEX";
    public static final String queryPlaceholderSubid="XSUBIDX";
    /**
     * The Java name queryPlaceholderSysId is in mixed case, but its value "XSYSIDX" follows the
     * same upper-case wrapping as every other token, so a search by value finds it.
     */
    public static final String queryPlaceholderSysId="XSYSIDX";
    public static final String queryPlaceholderSysname="XSYSNAMEX";
    public static final String queryPlaceholderSysstatus="XSYSSTATUSX";
    public static final String queryPlaceholderSystype="XSYSTYPEX";
    public static final String queryPlaceholderTable="XTABLEX";
    public static final String queryPlaceholderThreadname="XTHREADNAMEX";
    public static final String queryPlaceholderTimestamp="XTIMESTAMPX";
    public static final String queryPlaceholderTo="XTOX";
    public static final String queryPlaceholderType="XTYPEX";
    public static final String queryPlaceholderUser="XUSERX";
    public static final String queryPlaceholderUsername="XUSERNAMEX";
    public static final String queryPlaceholderUrl="XURLX";
    /**
     * XUSAGEX is distinct from XBALLUSAGEX and XPLUGINUSAGEX: the character before USAGE in those
     * is L or N rather than X, so replacing XUSAGEX leaves them untouched.
     */
    public static final String queryPlaceholderUsage="XUSAGEX";
    public static final String queryPlaceholderValue="XVALUEX";
    public static final String queryPlaceholderValue2="XVALUE2X";
    public static final String queryPlaceholderValue3="XVALUE3X";
    public static final String queryPlaceholderValue4="XVALUE4X";
    public static final String queryPlaceholderValue5="XVALUE5X";
    public static final String queryPlaceholderVersion="XVERSIONX";
    public static final String queryPlaceholderVtext="XVTEXTX";


    //===============================================================================================
    //===   Inter-system message target types   =====================================================
    //===============================================================================================
    public static final String intmsgttypeALL="ALL";
    /**
     * Target types for inter-system messages, with ALL on the line above. REGIO, STORETYPE and
     * SYSTEM reuse the system type spellings, while CATCHERS, STORES and REPORTERS are plural, so
     * they never equal systypeCATCHER, systypeSTORE or systypeREPORTER.
     */
    public static final String intmsgttypeREGIO="REGIO";     //example: Regio
    public static final String intmsgttypeCATCHERS="CATCHERS"; //example: Catchers of active DB
    public static final String intmsgttypeSTORES="STORES";     //example: Stores of certain store type
    public static final String intmsgttypeREPORTERS="REPORTERS"; //example: Reporters of the regio
    public static final String intmsgttypeSTORETYPE="STORETYPE"; //example: All stores of a store type
    public static final String intmsgttypeSYSTEM="SYSTEM";  //Example: A certain system only

    //===============================================================================================
    //===   URL schemas for inter-system messages   =================================================
    //===============================================================================================
    public static final String intmsgURLSCHEMA="XSERVERXXAPPX/services/Rest/imsg/"; //app-relative
    /**
     * Address pattern for inter-system messages, with two placeholders run together. Replacing
     * intmsgPlaceholderSERVER with a server part S and intmsgPlaceholderAPPNAME with an
     * application name A gives S + A + "/services/Rest/imsg/", so S must end in a slash for the
     * result to have one between server and application. Neither token occurs inside the other, so
     * the order of the two replacements does not matter; the diag form differs only in its last
     * segment, imsgdiag.
     */
    public static final String intmsgURLSCHEMADIAG="XSERVERXXAPPX/services/Rest/imsgdiag/"; //app-relative
    /**
     * Wrapped in X like the query placeholders; XAPPX is not queryPlaceholderAppname "XAPPNAMEX"
     * and does not occur inside it, since N rather than X follows XAPP there, so the two sets of
     * substitutions do not interfere.
     */
    public static final String intmsgPlaceholderSERVER="XSERVERX";
    public static final String intmsgPlaceholderAPPNAME="XAPPX";

    //===============================================================================================
    //===   Inter-system message types   ============================================================
    //===============================================================================================
    public static final String intmsgtypeSYSPING="SYSPING";
    /**
     * Message types exchanged between systems, with SYSPING on the line above (the same value as
     * gpSYSPING). NEWREGIO here also equals jsptextidNEWREGIO, a UI text ID, so that string alone
     * does not show whether a message type or a text is meant. LOCKPOTS/UNLOCKPOTS and
     * TRANSFERBALL/TRANSFERPOT with their ERROR forms come in pairs that differ only by a prefix
     * or suffix.
     */
    public static final String intmsgtypeREPONODB="REPONODB";                    //Communicate a DB as non-working
    public static final String intmsgtypeDBERROR="DBERROR";        //DB error of either read, write or both
    public static final String intmsgtypeLOCKPOTS="LOCKPOTS";          //Lock or unlock pot IDs
    public static final String intmsgtypeUNLOCKPOTS="UNLOCKPOTS";      //ibid
    public static final String intmsgtypeTRANSFERBALL="TRANSFERBALL";  //Request to transfer a ball
    public static final String intmsgtypeTRANSFERPOT="TRANSFERPOT";    //Request for transfer at a pot (synchronous)
    public static final String intmsgtypeSTYPENOSTORE="STYPENOSTORE";  //Other system s storetype does not exist here
    public static final String intmsgtypeSYSTEMNORESPONSE="SYSTEMNORESPONSE"; //System does not accept connections
    public static final String intmsgtypeTRANSFERBALLERROR="TRANSFERBALLERROR";//Answer after sending a ball (error text connected)
    public static final String intmsgtypeTRANSFERPOTERROR="TRANSFERPOTERROR";  //Answer after sending a pot (error text connected)
    public static final String intmsgtypeSYSSTATUS_CHANGED="SYSSTATUS_CHANGED"; //System status changed
    public static final String intmsgtypeSYSSTATUS_REQUEST="SYSSTATUS_REQUEST"; //System status request
    public static final String intmsgtypeRELOADCONFIG="RELOADCONFIG";  //Reload configuration from regio
    public static final String intmsgtypeNEWREGIO="NEWREGIO";          //New regio set
    public static final String intmsgtypeNEWLOGDB="NEWLOGDB";          //New database for system log set in regio

    //===============================================================================================
    //===   Inter-system message parameters   =======================================================
    //===============================================================================================
    public static final String intmsgparamURL="URL";
    /**
     * Parameter names inside inter-system messages, with URL on the line above. Several share
     * their word with groups above, such as DBSTATUS, SYSTYPE, STORETYPE, POTID and BALLID, and
     * the intmsgparamval constants at the end of this block are named after DBERRORTYPE.
     */
    public static final String intmsgparamAPPNAME="APPNAME";
    public static final String intmsgparamVERSION="VERSION";
    public static final String intmsgparamDBID="DBID";
    public static final String intmsgparamDBSTATUS="DBSTATUS";
    public static final String intmsgparamDBERRORTYPE="DBERRORTYPE";
    public static final String intmsgparamSYSTYPE="SYSTYPE";
    public static final String intmsgparamSYSTEMID="SYSTEMID";
    public static final String intmsgparamSTORETYPE="STORETYPE";
    public static final String intmsgparamENTITYTYPE="ENTITYTYPE";
    public static final String intmsgparamPOTID="POTID";
    public static final String intmsgparamBALLID="BALLID";
    public static final String intmsgparamMESSAGEID="MESSAGEID";
    public static final String intmsgparamNEWSYSTEM="NEWSYSTEM";
    /**
     * ACTIVE, INACTIVE and PAUSED equal the system status codes exactly, while REQUEST_PAUSE and
     * REQUEST_RESUME are requests rather than statuses and are written with underscores.
     */
    public static final String intmsgparamACTIVE="ACTIVE";
    public static final String intmsgparamINACTIVE="INACTIVE";
    public static final String intmsgparamPAUSED="PAUSED";
    public static final String intmsgparamREQUEST_PAUSE="REQUEST_PAUSE";      //ad intmsgtypeSYSSTATUS_CHANGED -> Request stopping
    public static final String intmsgparamREQUEST_RESUME="REQUEST_RESUME";    //ibid -> request resuming paused system
    /**
     * Configuration change parameters, each made of "CONFIGCHANGE" followed by what changed, with
     * CONFIGCHANGEALL as the one that names no single item. The AR forms (ARINSTTYPE, ARLINK,
     * ARPARAMS, ARTYPES) share their words with the configar tables and entities, and
     * CONFIGCHANGELOGFLAGS shares its word with the view jspREGIOLOGFLAGSEDIT.
     */
    public static final String intmsgparamCONFIGCHANGEDB="CONFIGCHANGEDB";
    public static final String intmsgparamCONFIGCHANGESYSPARAM="CONFIGCHANGESYSPARAM";
    public static final String intmsgparamCONFIGCHANGESYSTEM="CONFIGCHANGESYSTEM";
    public static final String intmsgparamCONFIGCHANGESTORETYPE="CONFIGCHANGESTORETYPE";
    public static final String intmsgparamCONFIGCHANGESTORETYPEDBLINK="CONFIGCHANGESTORETYPEDBLINK";
    public static final String intmsgparamCONFIGCHANGEPTSTLINK="CONFIGCHANGEPTSTLINK";
    public static final String intmsgparamCONFIGCHANGECATCHERDBLINK="CONFIGCHANGECATCHERDBLINK";
    public static final String intmsgparamCONFIGCHANGEPLUGIN="CONFIGCHANGEPLUGIN";
    public static final String intmsgparamCONFIGCHANGEMSGCONV="CONFIGCHANGEMSGCONV";
    public static final String intmsgparamCONFIGCHANGEALL="CONFIGCHANGEALL";
    public static final String intmsgparamCONFIGCHANGEGENERAL="CONFIGCHANGEGENERAL";
    public static final String intmsgparamCONFIGCHANGEARINSTTYPE="CONFIGCHANGEARINSTTYPE";
    public static final String intmsgparamCONFIGCHANGEARLINK="CONFIGCHANGEARLINK";
    public static final String intmsgparamCONFIGCHANGEARPARAMS="CONFIGCHANGEARPARAMS";
    public static final String intmsgparamCONFIGCHANGEARTYPES="CONFIGCHANGEARTYPES";
    public static final String intmsgparamCONFIGCHANGEBTPTLINK="CONFIGCHANGEBTPTLINK";
    public static final String intmsgparamCONFIGCHANGEBPRLINK="CONFIGCHANGEBPRLINK";
    public static final String intmsgparamCONFIGCHANGERULE="CONFIGCHANGERULE";
    public static final String intmsgparamCONFIGCHANGEUSERROLE="CONFIGCHANGEUSERROLE";
    public static final String intmsgparamCONFIGCHANGEBALLTYPE="CONFIGCHANGEBALLTYPE";
    public static final String intmsgparamCONFIGCHANGEPOTTYPE="CONFIGCHANGEPOTTYPE";
    public static final String intmsgparamCONFIGCHANGELOGFLAGS="CONFIGCHANGELOGFLAGS";
    public static final String intmsgparamCONFIGCHANGEBUSINESSPARAM="CONFIGCHANGEBUSINESSPARAM";
    /**
     * LOGDB and LOGSAVETOFILE name logging settings; the boolean pair at the end of the class
     * names true as LoggingTOFILE and false as LoggingTODB.
     */
    public static final String intmsgparamLOGDB="LOGDB";
    public static final String intmsgparamLOGSAVETOFILE="LOGSAVETOFILE";
    /**
     * Values of the DBERRORTYPE parameter: two for connecting, with W and R prefixes, and two for
     * operations, READ and WRITE.
     */
    public static final String intmsgparamvalDBERRORTYPEWCONNECT="WCONNECT";
    public static final String intmsgparamvalDBERRORTYPERCONNECT="RCONNECT";
    public static final String intmsgparamvalDBERRORTYPEREAD="READ";
    public static final String intmsgparamvalDBERRORTYPEWRITE="WRITE";

    //===============================================================================================
    //===   Synchronous / asynchronous messages   ===================================================
    //===============================================================================================
    public static final boolean intmsgSYNC=true;
    /**
     * Sync flag for messages: intmsgSYNC is true and intmsgASYNC false. A separate string pair
     * near the end, execmodeSYNC "sync" and execmodeASYNC "async", uses the same words in lower
     * case, and neither form is derived from the other.
     */
    public static final boolean intmsgASYNC=false;

    //===============================================================================================
    //===   SEND / RECEIVE constants   ===============================================================
    //===============================================================================================
    public static final String intmsgSEND="SEND";
    public static final String intmsgRECEIVE="RECEIVE";

    //===============================================================================================
    //===   jsp file names   ========================================================================
    //===============================================================================================
    public static final String jspSETUPINITIALHOME="setup/InitialHome";
    /**
     * View names, each in the form "folder/Page" with no leading slash and no file suffix, unlike
     * the jspctrl request paths below, which start with "/". The folder part groups pages into
     * setup, regio, reporter, bunch, error, login and misc.
     */
    public static final String jspSETUPBASICINPUT="setup/BasicInput";
    public static final String jspSETUPFINALSCREEN="setup/FinalScreen";
    public static final String jspCONFIGDBLIST="regio/DbList";
    public static final String jspCONFIGDBLINKHOME="regio/DbLinkHome";
    public static final String jspCONFIGDBLINKDBLIST="regio/DbLinkDbList";
    public static final String jspCONFIGDBLINKSYSLIST="regio/DbLinkSysList";
    public static final String jspCONFIGDBLINKCHOOSECATCHER="regio/DbLinkChooseCatcher";
    public static final String jspCONFIGDBLINKCHOOSESTORETYPE="regio/DbLinkChooseStoreType";
    public static final String jspCONFIGDBLINKCHOOSEDATABASE="regio/DbLinkChooseDatabase";
    /**
     * Error views. urlVError "/error" is a request path rather than one of these view names;
     * jspERRORNOUI shares its word with the path urlBadSystem "/errornoui", and jspERRORNOTFOUND
     * has no path constant here.
     */
    public static final String jspERRORGENERAL="error/GeneralError";
    public static final String jspERRORNOUI="error/NoUiError";
    public static final String jspERRORNOTFOUND="error/NotFoundError";

    /**
     * jspMASTERDATAHOME lives in the reporter folder, like all the master data edit views below,
     * so master data pages are under reporter/ rather than in a folder of their own.
     */
    public static final String jspCONFIGDATABASE="regio/Database";
    public static final String jspMAINTAINDATABASE="regio/DbMaintain";
    public static final String jspMAINTAINDATABASELOCK="regio/DbMaintainlock";
    public static final String jspREGIOHOME="regio/Home";
    public static final String jspREPORTERHOME="reporter/Home";
    public static final String jspBUNCHHOME="bunch/Home";
    public static final String jspMASTERDATAHOME="reporter/MdHome";
    public static final String jspREGIOCONFIGURATION="regio/Configuration";
    public static final String jspREGIOUSERS="regio/User";
    public static final String jspREGIOMONITORING="regio/Monitoring";
    /**
     * Master data views come in sets per object: pot types and ball types have List, Edit and
     * EditPrepare views, attribute templates have List and Edit, and the two link kinds (BTPTLink,
     * PTSTLink) have List and Edit. The model keys follow the same sets, e.g. ptlist, ptselform
     * and ptef for pot types.
     */
    public static final String jspREPORTERATTREDIT="reporter/AttrEdit";
    public static final String jspREPORTERMDPTLIST="reporter/MdPotTypeList";
    public static final String jspREPORTERMDPTEDIT="reporter/MdPotTypeEdit";
    public static final String jspREPORTERMDPTEDITPREPARE="reporter/MdPotTypeEditPrepare";
    public static final String jspREPORTERMDBTLIST="reporter/MdBallTypeList";
    public static final String jspREPORTERMDBTEDIT="reporter/MdBallTypeEdit";
    public static final String jspREPORTERMDBTEDITPREPARE="reporter/MdBallTypeEditPrepare";
    public static final String jspREPORTERMDATLIST="reporter/MdAttrTemplateList";
    public static final String jspREPORTERMDATEDIT="reporter/MdAttrTemplateEdit";
    public static final String jspREPORTERMDBPLIST="reporter/MdBTPTLinkList";
    public static final String jspREPORTERMDBPEDIT="reporter/MdBTPTLinkEdit";
    public static final String jspREPORTERMDPSLIST="reporter/MdPTSTLinkList";
    public static final String jspREPORTERMDPSEDIT="reporter/MdPTSTLinkEdit";
    /**
     * Rule views: a main list and edit view, a detail view, and one edit view for each rule
     * object, namely variable, extern, alert and step. These four line up with ruleobjectVARIABLE,
     * EXTERN, ALERT and STEP and with the session keys rvef, reef, raef and rsef, each of which
     * has an "ori" partner key.
     */
    public static final String jspREPORTERRULEMAINLIST="reporter/RuleMainList";
    public static final String jspREPORTERRULEMAINEDIT="reporter/RuleMainEdit";
    public static final String jspREPORTERRULEDETAILEDIT="reporter/RuleDetailEdit";
    public static final String jspREPORTERRULEVARIABLEEDIT="reporter/RuleVariableEdit";
    public static final String jspREPORTERRULEEXTERNEDIT="reporter/RuleExternEdit";
    public static final String jspREPORTERRULEALERTEDIT="reporter/RuleAlertEdit";
    public static final String jspREPORTERRULESTEPEDIT="reporter/RuleStepEdit";
    /**
     * Plugin and message converter views live in regio/; jspREGIOPLUGINMAINTENANCE shares its word
     * with the text jsptextMDPLMAINTHEADER "Plugin Maintenance".
     */
    public static final String jspREGIOPLUGINLIST="regio/PluginList";
    public static final String jspREGIOPLUGINEDIT="regio/PluginEdit";
    public static final String jspREGIOPLUGINMAINTENANCE="regio/PluginMaintenance";
    public static final String jspREGIOMSGCONVLIST="regio/MsgConvList";
    public static final String jspREGIOMSGCONVEDIT="regio/MsgConvEdit";
    /**
     * Reporting views: a home view, selection views for pots and balls, result lists and one
     * detail view for each. Their model keys repselpots, repplist, reppot and the ball forms are
     * spelled the same in the jspobj and jspsessattr groups.
     */
    public static final String jspREPORTINGHOME="reporter/ReportingHome";
    public static final String jspREPSELPOTS="reporter/ReportingSelectPots";
    public static final String jspREPSELBALLS="reporter/ReportingSelectBalls";
    public static final String jspREPLISTPOTS="reporter/ReportingPotsList";
    public static final String jspREPLISTBALLS="reporter/ReportingBallsList";
    public static final String jspREPPOTDETAIL="reporter/ReportingPotDetail";
    public static final String jspREPBALLDETAIL="reporter/ReportingBallDetail";
    /**
     * User and role views; the one for a user's roles has the header text
     * jsptextUSERROLEEDITHEADER "Edit User Roles", and the page actions jspactionUSERROLES
     * "userroles" and jspactionADDROLE "addrole" share its subject.
     */
    public static final String jspREGIOROLELIST="regio/UserRoleList";
    public static final String jspREGIOROLEEDIT="regio/UserRoleEdit";
    public static final String jspREGIOUSERLIST="regio/UserUserList";
    public static final String jspREGIOUSEREDIT="regio/UserUserEdit";
    public static final String jspREGIOUSERROLEEDIT="regio/UserUserRoleEdit";
    public static final String jspREGIOLOGFLAGSEDIT="regio/LogFlagsEdit";
    /**
     * Login and password change views. The realms PRELOGON/POSTLOGON and PRECHANGEPW/POSTCHANGEPW
     * come in before-and-after pairs for these two steps, and jsptextLOGINERROR uses one message
     * whichever of user name or password is wrong.
     */
    public static final String jspLOGIN="login/Login";
    public static final String jspNEWPW="login/Newpw";

    /**
     * Alert configuration views: a home view, list views for servers, targets and target items,
     * and edit views. The only server edit view named here is the mail one, which matches the
     * single server type alertservertypeMAIL.
     */
    public static final String jspREGIOALERTHOME="regio/AlertHome";
    public static final String jspALERTSERVERLIST="regio/AlertServerList";
    public static final String jspALERTSERVERMAILEDIT="regio/AlertServerMailEdit";
    public static final String jspALERTTARGETLIST="regio/AlertTargetList";
    public static final String jspALERTTGTITEMLIST="regio/AlertTgtitemList";
    public static final String jspALERTTARGETEDIT="regio/AlertTargetEdit";
    public static final String jspALERTTGTITEMEDIT="regio/AlertTgtitemEdit";
    /**
     * Log views. The model keys jspobjSELLOGS and jspobjLOGLIST and the session keys
     * jspsessattrSELLOGS and jspsessattrLOGLIST hold the same strings, "sellogs" and "loglist".
     */
    public static final String jspREGIOLOGSELECT="regio/LogSelect";
    public static final String jspREGIOLOGDISPLAY="regio/LogDisplay";

    public static final String jspMISCABOUT="misc/About";

    public static final String jspREPORTERBPLIST="reporter/BusinessParamList";

    //===============================================================================================
    //===   jspctrl names   =========================================================================
    //===============================================================================================
    public static final String jspctrlCONFIGEDITDATABASE="/config/editdatabase";
    /**
     * Controller request paths, each starting with "/". jspctrlREGIOHOMEPAGE equals urlRegioHome
     * and jspctrlREGIOCONFIG equals urlRegioConfiguration, so MODELPREFIX + jspctrlREGIOHOMEPAGE
     * gives "redirect:/regio/homepage", a view name that Spring MVC turns into an HTTP redirect
     * instead of rendering a page.
     */
    public static final String jspctrlCONFIGMAINTAINDATABASE="/config/maintaindatabase";
    public static final String jspctrlCONFIGSTATUSCHANGEDATABASE="/config/statuschangedatabase";
    public static final String jspctrlCONFIGDBLIST="/config/dblist";
    public static final String jspctrlCONFIGDBLINKHOME="/config/dblink/home";
    public static final String jspctrlCONFIGDBLINKDBLIST="/config/dblink/dblist";
    /**
     * There are two path roots, "/regio/" and "/regiohome/": the home page sits under the first,
     * configuration and monitoring under the second.
     * "/regiohome/configuration".startsWith("/regio/") is false, so a prefix check on "/regio/"
     * does not cover both.
     */
    public static final String jspctrlREGIOHOMEPAGE="/regio/homepage";
    public static final String jspctrlREGIOCONFIG="/regiohome/configuration";

    //===============================================================================================
    //===   jsp model attribute names   =============================================================
    //===============================================================================================
    public static final String jspobjIDENT="ident";
    /**
     * Keys under which objects go into the view model. Many equal the session keys further down
     * (bif, dbf, dmf, cs, cp, sysedit, cgpif and others), so one string names an object both in
     * the model and in the session. Case still matters: jspobjINFO is "info" while jspsessattrINFO
     * is "INFO", and attribute maps treat those as different keys.
     */
    public static final String jspobjCURRENTPAGE="currentpage";
    public static final String jspobjBIF="bif";
    public static final String jspobjDBL="dbl";
    public static final String jspobjDBLLIST="dbllist";
    public static final String jspobjSYSLINKLIST="syslinklist";
    public static final String jspobjDBF="dbf";
    public static final String jspobjDMF="dmf";

    /**
     * decision also equals jspsessattrDECISION, while errorline, dbtypes and dblist exist only as
     * model keys. dblist differs from dbllist above by one letter, so a slip between the two
     * addresses a different attribute without any error.
     */
    public static final String jspobjDECISION="decision";
    public static final String jspobjERRORLINE="errorline";
    public static final String jspobjDBTYPES="dbtypes";
    public static final String jspobjDBLIST="dblist";
    public static final String jspobjCONFSYS="cs";
    public static final String jspobjCONFSYSPAR="cp";
    public static final String jspobjINFO="info";
    public static final String jspobjWARNING="warning";
    public static final String jspobjERROR="error";

    /**
     * catcherlist and storetypelist here, and catchers and storetypes further down, are four
     * separate keys; a view reading one of them does not see objects stored under another.
     */
    public static final String jspobjCATCHERLIST="catcherlist";
    public static final String jspobjSTORETYPELIST="storetypelist";

    /**
     * dbid and systemid are model keys for single identifiers; the session key for a system ID is
     * jspsessattrSYSID "sysid", not "systemid".
     */
    public static final String jspobjDBID="dbid";
    public static final String jspobjSYSTEMID="systemid";
    public static final String jspobjSYSTYPE="systype";
    public static final String jspobjSYSLIST="syslist";
    public static final String jspobjDLIF="dlif";
    public static final String jspobjDBLINKACTIONJSP="dblinkactionjsp";
    public static final String jspobjDBLINKACTIONDB="dblinkactiondb";
    public static final String jspobjDBLINKACTIONSYS="dblinkactionsys";
    public static final String jspobjSYSEDIT="sysedit";
    public static final String jspobjSYSTYPES="systypes";
    public static final String jspobjSTORETYPES="storetypes";
    public static final String jspobjCATCHERS="catchers";
    public static final String jspobjACTIVEDBS="activedbs";
    /**
     * cgpif, cgpsf, ajsp, ajctrl and ajform have session keys with the same spelling; ajtemplates
     * exists only as a model key.
     */
    public static final String jspobjCGPIF="cgpif";
    public static final String jspobjCGPSF="cgpsf";
    public static final String jspobjAJSP="ajsp";
    public static final String jspobjAJCTRL="ajctrl";
    public static final String jspobjAJFORM="ajform";
    public static final String jspobjAJTEMPLATES="ajtemplates";
    public static final String jspobjLOGG="logg";
    /**
     * List, selection form and edit form keys for each master data object: ptlist, ptselform and
     * ptef for pot types, btlist, btselform and btef for ball types, and the same pattern for pl,
     * bp, ps, at and rm. mc has mcef and mclist but no selection form key.
     */
    public static final String jspobjPTLIST="ptlist";
    public static final String jspobjPTSELFORM="ptselform";
    public static final String jspobjPTEF="ptef";
    public static final String jspobjBTLIST="btlist";
    public static final String jspobjBTSELFORM="btselform";
    public static final String jspobjBTEF="btef";
    public static final String jspobjPLSELFORM="plselform";
    public static final String jspobjPLEF="plef";
    public static final String jspobjMCEF="mcef";
    public static final String jspobjMCPLUGINS="mcplugins";
    public static final String jspobjPLLIST="pllist";
    public static final String jspobjMCLIST="mclist";
    public static final String jspobjATLIST="atlist";
    public static final String jspobjAT="at";
    public static final String jspobjATI="ati";
    public static final String jspobjATSELFORM="atselform";
    public static final String jspobjATEF="atef";
    public static final String jspobjACTION="action";
    public static final String jspobjBPSELFORM="bpselform";
    public static final String jspobjBPEF="bpef";
    public static final String jspobjBPLIST="bplist";
    public static final String jspobjBPBTS="bpbts";
    public static final String jspobjBPPTS="bppts";
    public static final String jspobjPSSELFORM="psselform";
    public static final String jspobjPSEF="psef";
    public static final String jspobjPSLIST="pslist";
    public static final String jspobjPSPTS="pspts";
    public static final String jspobjPSSTS="pssts";
    public static final String jspobjRMLIST="rmlist";
    public static final String jspobjRMSELFORM="rmselform";
    public static final String jspobjRMEF="rmef";
    public static final String jspobjRMRTS="rmrts";
    public static final String jspobjRMPTS="rmpts";
    public static final String jspobjRMBTS="rmbts";
    public static final String jspobjRMBUS="rmbus";
    public static final String jspobjRDFORM="rdform";
    public static final String jspobjRVEF="rvef";
    public static final String jspobjREEF="reef";
    public static final String jspobjRAEF="raef";
    public static final String jspobjRSEF="rsef";
    /**
     * aclist, aslist, atilist, plusage, ruleplugins and the st, sn, pp and pb lists are model-only
     * keys; none of them has a jspsessattr key with the same value.
     */
    public static final String jspobjACLIST="aclist";
    public static final String jspobjASLIST="aslist";
    public static final String jspobjATILIST="atilist";
    public static final String jspobjPLUSAGE="plusage";
    public static final String jspobjRULEPLUGINS="ruleplugins";
    public static final String jspobjSTLIST="stlist";
    public static final String jspobjSNLIST="snlist";
    public static final String jspobjPPLIST="pplist";
    public static final String jspobjPBLIST="pblist";
    /**
     * Reporting model keys; each one also has a session key of the same value (repselpots,
     * repplist, repphead, reppreturn and the ball forms).
     */
    public static final String jspobjREPSELPOTS="repselpots";
    public static final String jspobjREPSELBALLS="repselballs";
    public static final String jspobjREPPLIST="repplist";
    public static final String jspobjREPPHEAD="repphead";
    public static final String jspobjREPPRETURN="reppreturn";
    public static final String jspobjREPBLIST="repblist";
    public static final String jspobjREPBHEAD="repbhead";
    public static final String jspobjREPBRETURN="repbreturn";
    public static final String jspobjREPPOT="reppot";
    public static final String jspobjREPBALL="repball";
    public static final String jspobjREPLISTPOTSBYFORM="replistpotsbyform";
    public static final String jspobjREPLISTBALLSBYFORM="replistballsbyform";
    /**
     * Role and user model keys. roles equals jspsessattrROLES, and of the three user forms
     * usermef, userref and useraef only the first two have session keys with the same value.
     */
    public static final String jspobjROLELIST="rolelist";
    public static final String jspobjROLESELFORM="roleselform";
    public static final String jspobjROLEEF="roleef";
    public static final String jspobjUSERLIST="userlist";
    public static final String jspobjUSERSELFORM="userselform";
    public static final String jspobjUSERMEF="usermef";
    public static final String jspobjUSERREF="userref";
    public static final String jspobjUSERAEF="useraef";
    public static final String jspobjROLES="roles";
    /**
     * Forms of the login and password change pages; webid on the next line also has a session key
     * with the same value, jspsessattrWEBID.
     */
    public static final String jspobjLOGINFORM="loginform";
    public static final String jspobjNEWPWFORM="newpwform";
    public static final String jspobjWEBID="webid";
    public static final String jspobjWLF="wlf";
    public static final String jspobjASMF="asmf";
    /**
     * "targets" is both this model key and the page action jspactionTARGETS, so the same word
     * appears in two different parameter roles.
     */
    public static final String jspobjCHARSETS="charsets";
    public static final String jspobjAITYPES="aitypes";
    public static final String jspobjTARGETS="targets";

    public static final String jspobjSELLOGS="sellogs";
    public static final String jspobjLOGLIST="loglist";


    //===============================================================================================
    //===   jsp text IDs - database UI   ============================================================
    //===============================================================================================
    public static final String jsptextidINITIALSETUPHOME="INITIALSETUPHOME";
    /**
     * UI texts come in pairs: a text ID whose value repeats the constant's suffix, followed by the
     * English text, e.g. jsptextidINITIALSETUPHOME "INITIALSETUPHOME" and jsptextINITIALSETUPHOME
     * "Initial System Setup". Keeping each ID next to its text means a new text is added as one
     * more such pair.
     */
    public static final String jsptextINITIALSETUPHOME="Initial System Setup";
    public static final String jsptextidINITIALSETUPCONGRATS="INITIALSETUPCONGRATS";
    public static final String jsptextINITIALSETUPCONGRATS="New system setup is completed";
    public static final String jsptextidNEWREGIO="NEWREGIO";
    public static final String jsptextNEWREGIO="New Regio basic parameters";
    public static final String jsptextidNEWBUNCH="NEWBUNCH";
    public static final String jsptextNEWBUNCH="New Bunch basic parameters";
    public static final String jsptextidNEWSYSTEM="NEWSYSTEM";
    public static final String jsptextNEWSYSTEM="New system basic parameters";
    public static final String jsptextidSOMETHINGWRONG="SOMETHINGWRONG";
    public static final String jsptextSOMETHINGWRONG="Something went very wrong here...";
    /**
     * The BIF texts word the setup page's checks: empty system ID, unformatted database, empty
     * system name, empty database name, empty admin password, admin password fields that differ,
     * and a failed database connection; BIFSAVEERROR covers saving the parameters.
     */
    public static final String jsptextidBIFSAVEERROR="BIFSAVEERROR";
    public static final String jsptextBIFSAVEERROR="Could not save the system parameters...";
    public static final String jsptextidBIFCHECKERRORSYSID="BIFCHECKERRORSYSID";
    public static final String jsptextBIFCHECKERRORSYSID="System ID cannot be empty!";
    public static final String jsptextidBIFCHECKDBNOTFORMATTED="BIFCHECKDBNOTFORMATTED";
    public static final String jsptextBIFCHECKDBNOTFORMATTED="Selected database is not formatted!";
    public static final String jsptextidBIFCHECKERRORSYSNAME="BIFCHECKERRORSYSNAME";
    public static final String jsptextBIFCHECKERRORSYSNAME="System name cannot be empty!";
    public static final String jsptextidBIFCHECKERRORDBNAME="BIFCHECKERRORDBNAME";
    public static final String jsptextBIFCHECKERRORDBNAME="Database name cannot be empty!";
    public static final String jsptextidBIFCHECKERRORADPW1="BIFCHECKERRORADPW1";
    public static final String jsptextBIFCHECKERRORADPW1="Admin password cannot be empty!";
    public static final String jsptextidBIFCHECKERRORADPW2="BIFCHECKERRORADPW2";
    public static final String jsptextBIFCHECKERRORADPW2="Admin password fields are different!";
    public static final String jsptextidBIFCHECKERRORDB="BIFCHECKERRORDB";
    public static final String jsptextBIFCHECKERRORDB="Cannot connect to the database!";
    public static final String jsptextidBIFCHECKERRORJOINTAB="BIFCHECKERRORJOINTAB";
    /**
     * JOINTAB and JOINTABDB cover joining an existing installation: the first says that no
     * INACTIVE system is prepared for the given ID, the second that the chosen database or schema
     * is not the application's own. jspdecisionJOIN "join" is the decision value with the same
     * word.
     */
    public static final String jsptextBIFCHECKERRORJOINTAB="For this ID no INACTIVE system is prepared in Regio!";
    public static final String jsptextidBIFCHECKERRORJOINTABDB="BIFCHECKERRORJOINTABDB";
    public static final String jsptextBIFCHECKERRORJOINTABDB="This database/schema is not a SYGR database!";
    public static final String jsptextidCONFIGDBLIST="CONFIGDBLIST";
    public static final String jsptextCONFIGDBLIST="Configuration: Databases";
    public static final String jsptextidCONFIGERROR="CONFIGERROR";
    public static final String jsptextCONFIGERROR="Configuration: Irrecoverable error happened...";
    public static final String jsptextidNEWDATABASE="NEWDATABASE";
    public static final String jsptextNEWDATABASE="Add new database";
    public static final String jsptextidEDITDATABASE="EDITDATABASE";
    public static final String jsptextEDITDATABASE="Edit database";
    public static final String jsptextidDATABASESAVED="DATABASESAVED";
    public static final String jsptextDATABASESAVED="Database saved";
    public static final String jsptextidMLOCKREMOVED="MLOCKREMOVED";
    public static final String jsptextMLOCKREMOVED="Maintenance lock removed";
    /**
     * The trailing space keeps an appended name separate: "Database is a duplicate of " + "DB2"
     * reads "Database is a duplicate of DB2".
     */
    public static final String jsptextidDATABASEDUPLICATE="DATABASEDUPLICATE";
    public static final String jsptextDATABASEDUPLICATE="Database is a duplicate of ";
    public static final String jsptextidHOMEREGIO="HOMEREGIO";
    public static final String jsptextHOMEREGIO="Regio Home";
    public static final String jsptextidHOMEBUNCH="HOMEBUNCH";
    public static final String jsptextHOMEBUNCH="Bunch Home";
    public static final String jsptextidHOMEREPORTER="HOMEREPORTER";
    public static final String jsptextHOMEREPORTER="Reporter Home";
    public static final String jsptextidREGIOCONFIGURATIONTITLE="REGIOCONFIGURATIONTITLE";
    public static final String jsptextREGIOCONFIGURATIONTITLE="Configuration";
    public static final String jsptextidREGIOUSERSTITLE="REGIOUSERSTITLE";
    public static final String jsptextREGIOUSERSTITLE="Human Interaction";
    public static final String jsptextidREGIOMONITORINGTITLE="REGIOMONITORINGTITLE";
    public static final String jsptextREGIOMONITORINGTITLE="System Monitoring";
    public static final String jsptextidDBMAINTENANCETITLE="DBMAINTENANCETITLE";
    /**
     * jsptextDBMAINTENANCETITLE ends in a space, ready for a database name, while
     * jsptextDBMAINTENANCELOCKED starts without one: "DB1" + "is locked for maintenance" gives
     * "DB1is locked for maintenance", so a separator is needed between a name and this text.
     */
    public static final String jsptextDBMAINTENANCETITLE="Maintain Database ";
    public static final String jsptextidDBMAINTENANCELOCKED="DBMAINTENANCELOCKED";
    public static final String jsptextDBMAINTENANCELOCKED="is locked for maintenance";
    public static final String jsptextidDBMAINTENANCESTARTED="DBMAINTENANCESTARTED";
    public static final String jsptextDBMAINTENANCESTARTED="Database maintenance started.";
    public static final String jsptextidDBDELETED="DBDELETED";
    public static final String jsptextDBDELETED="Database deleted.";
    public static final String jsptextidDBACTIVATED="DBACTIVATED";
    public static final String jsptextDBACTIVATED="Database activated, involved systems notified.";
    public static final String jsptextidDBDEACTIVATED="DBDEACTIVATED";
    public static final String jsptextDBDEACTIVATED="Database deactivated, involved systems notified.";
    public static final String jsptextidCENTRALDBCHANGED="CENTRALDBCHANGED";
    public static final String jsptextCENTRALDBCHANGED="Central database changed, all systems notified.";



    /**
     * Database link texts. The CHOOSECATCHER and CHOOSESTORETYPE prompts end in "database " with a
     * trailing space for the database name, while CHOOSEDATABASE has no trailing space.
     */
    public static final String jsptextidCONFIGDBLINKHOME="CONFIGDBLINKHOME";
    public static final String jsptextCONFIGDBLINKHOME="Configuration: Database-System Associations";
    public static final String jsptextidCONFIGDBLINKREMOVED="CONFIGDBLINKREMOVED";
    public static final String jsptextCONFIGDBLINKREMOVED="Database link removed, involved systems notified.";
    public static final String jsptextidCONFIGDBLINKADDED="CONFIGDBLINKADDED";
    public static final String jsptextCONFIGDBLINKADDED="Database link added, involved systems notified.";
    public static final String jsptextidCONFIGDBLINKCHOOSECATCHER="CONFIGDBLINKCHOOSECATCHER";
    public static final String jsptextCONFIGDBLINKCHOOSECATCHER="Choose Catcher to assign to database ";
    public static final String jsptextidCONFIGDBLINKCHOOSESTORETYPE="CONFIGDBLINKCHOOSESTORETYPE";
    public static final String jsptextCONFIGDBLINKCHOOSESTORETYPE="Choose Store Type to assign to database ";
    public static final String jsptextidCONFIGDBLINKCHOOSEDATABASE="CONFIGDBLINKCHOOSEDATABASE";
    public static final String jsptextCONFIGDBLINKCHOOSEDATABASE="Choose Database to assign";

    //===============================================================================================
    //===   jsp text IDs - system UI   ==============================================================
    //===============================================================================================
    public static final String jsptextidCONFIGSYSPAUSERESUME="CONFIGSYSPAUSERESUME";
    /**
     * System UI texts. jsptextidCATCHER, STORETYPE, STORE and REPORTER hold exactly the system
     * type values, so systypeSTORETYPE also serves as the text ID for "Store Type". No text ID in
     * this group equals "BUNCH", "REGIO", "DATABASE" or "SYSTEM".
     */
    public static final String jsptextCONFIGSYSPAUSERESUME="Pause/Resume Systems";
    public static final String jsptextidCONFIGSYSLIST="CONFIGSYSLIST";
    public static final String jsptextCONFIGSYSLIST="Systems";
    public static final String jsptextidCATCHER="CATCHER";
    public static final String jsptextCATCHER="Catcher";
    public static final String jsptextidSTORETYPE="STORETYPE";
    public static final String jsptextSTORETYPE="Store Type";
    public static final String jsptextidSTORE="STORE";
    public static final String jsptextSTORE="Store";
    public static final String jsptextidREPORTER="REPORTER";
    public static final String jsptextREPORTER="Reporter";
    public static final String jsptextidCONFIGSYSNEW="CONFIGSYSNEW";
    public static final String jsptextCONFIGSYSNEW="Define New System";
    public static final String jsptextidCONFIGSYSNEWINFO="CONFIGSYSNEWINFO";
    public static final String jsptextCONFIGSYSNEWINFO="Information for new system installation";
    public static final String jsptextidCONFIGSYSEDIT="CONFIGSYSEDIT";
    public static final String jsptextCONFIGSYSEDIT="Edit System";
    public static final String jsptextidCONFIGSYSSAVED="CONFIGSYSSAVED";
    public static final String jsptextCONFIGSYSSAVED="System saved";
    public static final String jsptextidCONFIGSYSDELETED="CONFIGSYSDELETED";
    public static final String jsptextCONFIGSYSDELETED="System deleted";
    public static final String jsptextidCONFIGSYSPAUSED="CONFIGSYSPAUSED";
    public static final String jsptextCONFIGSYSPAUSED="System paused";
    public static final String jsptextidCONFIGSYSRESUMED="CONFIGSYSRESUMED";
    public static final String jsptextCONFIGSYSRESUMED="System resumed";
    /**
     * System edit errors: a store type name that is missing or already exists, a catcher without
     * an active database, a store without a store type, a missing or duplicate system name, and a
     * missing system ID. Each ID carries the CONFIGSYSERR_ prefix followed by a short code after
     * the underscore.
     */
    public static final String jsptextidCONFIGSYSERR_STNODATA="CONFIGSYSERR_STNODATA";
    public static final String jsptextCONFIGSYSERR_STNODATA="Please enter store type name!";
    public static final String jsptextidCONFIGSYSERR_STEXISTS="CONFIGSYSERR_STEXISTS";
    public static final String jsptextCONFIGSYSERR_STEXISTS="Store Type already exists!";
    public static final String jsptextidCONFIGSYSERR_CANODB="CONFIGSYSERR_CANODB";
    public static final String jsptextCONFIGSYSERR_CANODB="Catcher must have an active database!";
    public static final String jsptextidCONFIGSYSERR_STNOST="CONFIGSYSERR_STNOST";
    public static final String jsptextCONFIGSYSERR_STNOST="Store must be assigned to a Store Type!";
    public static final String jsptextidCONFIGSYSERR_NONAME="CONFIGSYSERR_NONAME";
    public static final String jsptextCONFIGSYSERR_NONAME="System must have a name!";
    public static final String jsptextidCONFIGSYSERR_DUPNAME="CONFIGSYSERR_DUPNAME";
    public static final String jsptextCONFIGSYSERR_DUPNAME="System name is a duplicate!";
    public static final String jsptextidCONFIGSYSERR_NOSYSID="CONFIGSYSERR_NOSYSID";
    public static final String jsptextCONFIGSYSERR_NOSYSID="NO SYSID!";
    public static final String jsptextidCONFIGGENPARINPUT="CONFIGGENPARINPUT";
    public static final String jsptextCONFIGGENPARINPUT="General System Parameters";
    public static final String jsptextidCONFIGGENPARSELECT="CONFIGGENPARSELECT";
    public static final String jsptextCONFIGGENPARSELECT="Select system(s)";
    public static final String jsptextidCONFIGGENPARSAVED="CONFIGGENPARSAVED";
    public static final String jsptextCONFIGGENPARSAVED="Parameters saved, system(s) notified.";

    /**
     * Processor labels, each ending in ": ", so that concatenating a rule text gives a full line:
     * "Worker: " + jsptextCONFGPCHK_MINTHREAD reads "Worker: minimum threads must be > 0.". The
     * IDs name the six processors by short codes: MSGCNV, BALLRT, EXTPRT, POTCNV, STAMPR and
     * WORKER.
     */
    public static final String jsptextidCONFGPCHK_PROCMSGCNV="CONFGPCHK_PROCMSGCNV";
    public static final String jsptextCONFGPCHK_PROCMSGCNV="Message Converter: ";
    public static final String jsptextidCONFGPCHK_PROCBALLRT="CONFGPCHK_PROCBALLRT";
    public static final String jsptextCONFGPCHK_PROCBALLRT="Ball Router: ";
    public static final String jsptextidCONFGPCHK_PROCEXTPRT="CONFGPCHK_PROCEXTPRT";
    public static final String jsptextCONFGPCHK_PROCEXTPRT="External Pot Router: ";
    public static final String jsptextidCONFGPCHK_PROCPOTCNV="CONFGPCHK_PROCPOTCNV";
    public static final String jsptextCONFGPCHK_PROCPOTCNV="Pot Converter: ";
    public static final String jsptextidCONFGPCHK_PROCSTAMPR="CONFGPCHK_PROCSTAMPR";
    public static final String jsptextCONFGPCHK_PROCSTAMPR="Stamper: ";
    public static final String jsptextidCONFGPCHK_PROCWORKER="CONFGPCHK_PROCWORKER";
    public static final String jsptextCONFGPCHK_PROCWORKER="Worker: ";
    /**
     * Rule texts for processor parameters, one case each: MINTHREADS 0 breaks the minimum rule;
     * MINTHREADS 3 with MAXTHREADS 2 breaks the maximum rule; STARTTHREADS 9 with limits 3 and 8
     * breaks the start rule; MINQUEUELENGTH -1 breaks the queue minimum; and MINQUEUELENGTH 10
     * with MAXQUEUELENGTH 10 breaks the queue maximum, because the maximum must be strictly
     * greater.
     */
    public static final String jsptextidCONFGPCHK_MINTHREAD="CONFGPCHK_MINTHREAD";
    public static final String jsptextCONFGPCHK_MINTHREAD="minimum threads must be > 0.";
    public static final String jsptextidCONFGPCHK_KILL="CONFGPCHK_KILL";
    public static final String jsptextCONFGPCHK_KILL="process kill parameter error";
    public static final String jsptextidCONFGPCHK_MAXTHREAD="CONFGPCHK_MAXTHREAD";
    public static final String jsptextCONFGPCHK_MAXTHREAD="maximum threads must be >= minimum threads.";
    public static final String jsptextidCONFGPCHK_STARTTHREAD="CONFGPCHK_STARTTHREAD";
    public static final String jsptextCONFGPCHK_STARTTHREAD="start threads must be between minimum and maximum.";
    public static final String jsptextidCONFGPCHK_MINQUEUE="CONFGPCHK_MINQUEUE";
    public static final String jsptextCONFGPCHK_MINQUEUE="minumum queue length must be >= 0.";
    public static final String jsptextidCONFGPCHK_MAXQUEUE="CONFGPCHK_MAXQUEUE";
    public static final String jsptextCONFGPCHK_MAXQUEUE="maximum queue length must be > minimum.";
    public static final String jsptextidCONFGPCHK_WAITTIME="CONFGPCHK_WAITTIME";
    public static final String jsptextCONFGPCHK_WAITTIME="sleep/waiting/delay/repeat time must be > 0.";
    /**
     * The scheduler rule text gives the process count a range from 5 to 100, so values such as 4
     * or 101 fall outside it. The watcher labels that follow end with ": " like the processor
     * labels, ready to be joined with a rule text.
     */
    public static final String jsptextidCONFGPCHK_SCHEDTHR="CONFGPCHK_SCHEDTHR";
    public static final String jsptextCONFGPCHK_SCHEDTHR="Scheduler: processes must be between 5 and 100.";
    public static final String jsptextidCONFGPCHK_QUEUEWATCHER="CONFGPCHK_QUEUEWATCHER";
    public static final String jsptextCONFGPCHK_QUEUEWATCHER="Queue Watcher: ";
    public static final String jsptextidCONFGPCHK_HEALTHCHECK0="CONFGPCHK_HEALTHCHECK0";
    public static final String jsptextCONFGPCHK_HEALTHCHECK0="Partial Health Watcher: ";
    public static final String jsptextidCONFGPCHK_HEALTHCHECK1="CONFGPCHK_HEALTHCHECK1";
    public static final String jsptextCONFGPCHK_HEALTHCHECK1="Full Health Watcher: ";
    public static final String jsptextidCONFGPCHK_LOGSAVER="CONFGPCHK_LOGSAVER";
    public static final String jsptextCONFGPCHK_LOGSAVER="System log saver: ";
    public static final String jsptextidCONFGPCHK_SYSPING="CONFGPCHK_SYSPING";
    public static final String jsptextCONFGPCHK_SYSPING="System ping: ";
    public static final String jsptextidCONFGPCHK_EXPECTEDEVENT="CONFGPCHK_EXPECTEDEVENT";
    public static final String jsptextCONFGPCHK_EXPECTEDEVENT="Expected Event Watcher: ";

    //===============================================================================================
    //===   jsp text IDs - attribute edit UI   ======================================================
    //===============================================================================================
    public static final String jsptextidATTREDITHEADER="ATTREDITHEADER";
    /**
     * Attribute editor texts. The node name rules: a name must not be empty, must not contain the
     * node separator (attrIdSeparator "."), and must not be a duplicate; the root's name and value
     * cannot change, the root cannot be deleted, and nothing can be added at root level. A name
     * "a.b" breaks the separator rule because an ID such as "ROOT.a.b" would split into three
     * parts instead of two.
     */
    public static final String jsptextATTREDITHEADER="Edit Attributes";
    public static final String jsptextidATTREDITNOUNDO="ATTREDITNOUNDO";
    public static final String jsptextATTREDITNOUNDO="Undo is not possible";
    /**
     * Technical errors for null objects: ajsp, parent, location, name and value. They are worded
     * as "Technical error: ..." rather than as guidance for the user.
     */
    public static final String jsptextidATTREDITERR_AJSPNULL="ATTREDITERR_AJSPNULL";
    public static final String jsptextATTREDITERR_AJSPNULL="Technical error: ajsp = null";
    public static final String jsptextidATTREDITERR_PARENTNULL="ATTREDITERR_PARENTNULL";
    public static final String jsptextATTREDITERR_PARENTNULL="Technical error: parent = null";
    public static final String jsptextidATTREDITERR_LOCATIONNULL="ATTREDITERR_LOCATIONNULL";
    public static final String jsptextATTREDITERR_LOCATIONNULL="Technical error: location = null";
    public static final String jsptextidATTREDITERR_LOCATIONROOT="ATTREDITERR_LOCATIONROOT";
    public static final String jsptextATTREDITERR_LOCATIONROOT="Root name and value cannot be changed";
    public static final String jsptextidATTREDITERR_DELROOT="ATTREDITERR_DELROOT";
    public static final String jsptextATTREDITERR_DELROOT="Root cannot be deleted";
    public static final String jsptextidATTREDITERR_INSROOT="ATTREDITERR_INSROOT";
    public static final String jsptextATTREDITERR_INSROOT="Cannot add new node on root level";
    public static final String jsptextidATTREDITERR_NAMENULL="ATTREDITERR_NAMENULL";
    public static final String jsptextATTREDITERR_NAMENULL="Technical error: name = null";
    public static final String jsptextidATTREDITERR_VALUENULL="ATTREDITERR_VALUENULL";
    public static final String jsptextATTREDITERR_VALUENULL="Technical error: value = null";
    public static final String jsptextidATTREDITERR_NAMEEMPTY="ATTREDITERR_NAMEEMPTY";
    public static final String jsptextATTREDITERR_NAMEEMPTY="Node name cannot be empty";
    public static final String jsptextidATTREDITERR_NAMESEP="ATTREDITERR_NAMESEP";
    public static final String jsptextATTREDITERR_NAMESEP="Node name cannot contain the node separator";
    public static final String jsptextidATTREDITERR_VALUEERR="ATTREDITERR_VALUEERR";
    public static final String jsptextATTREDITERR_VALUEERR="Wrong value";
    public static final String jsptextidATTREDITERR_NAMEDUP="ATTREDITERR_NAMEDUP";
    public static final String jsptextATTREDITERR_NAMEDUP="Name is duplicate";
    public static final String jsptextidATTREDITERR_NOTEMPLATE="ATTREDITERR_NOTEMPLATE";
    public static final String jsptextATTREDITERR_NOTEMPLATE="Template not found";
    /**
     * A template can go only into an empty node; jspactionINSTEMP "instemp" is the page action
     * with the matching word, and NOTEMPLATE reports a template that was not found.
     */
    public static final String jsptextidATTREDITERR_NOTEMPTY="ATTREDITERR_NOTEMPTY";
    public static final String jsptextATTREDITERR_NOTEMPTY="Template can inserted only into an empty node";

    //===============================================================================================
    //===   jsp text IDs - Master data UI   =========================================================
    //===============================================================================================
    public static final String jsptextidMDPTLISTHEADER="MDPTLISTHEADER";
    /**
     * Pot type master data texts: list header, deletion, a warning before edit or delete, edit
     * header, empty and duplicate type errors, and a save confirmation. The ball type block below
     * has the same seven entries with "Ball" in place of "Pot".
     */
    public static final String jsptextMDPTLISTHEADER="Pot Type List";
    public static final String jsptextidMDPTDELETED="MDPTDELETED";
    public static final String jsptextMDPTDELETED="Pot Type deleted";
    public static final String jsptextidMDPTWARNINGHEADER="MDPTWARNINGHEADER";
    public static final String jsptextMDPTWARNINGHEADER="Edit/Delete Pot Type?";
    public static final String jsptextidMDPTEDITHEADER="MDPTEDITHEADER";
    public static final String jsptextMDPTEDITHEADER="Edit Pot Type";
    public static final String jsptextidMDPTEDITERR_NOTYPE="MDPTEDITERR_NOTYPE";
    public static final String jsptextMDPTEDITERR_NOTYPE="Pot Type cannot be empty";
    public static final String jsptextidMDPTEDITERR_DUPL="MDPTEDITERR_DUPL";
    public static final String jsptextMDPTEDITERR_DUPL="Pot Type already exists";
    public static final String jsptextidMDPTSAVED="MDPTSAVED";
    public static final String jsptextMDPTSAVED="Pot Type saved successfully";

    public static final String jsptextidMDBTLISTHEADER="MDBTLISTHEADER";
    public static final String jsptextMDBTLISTHEADER="Ball Type List";
    public static final String jsptextidMDBTDELETED="MDBTDELETED";
    public static final String jsptextMDBTDELETED="Ball Type deleted";
    public static final String jsptextidMDBTWARNINGHEADER="MDBTWARNINGHEADER";
    public static final String jsptextMDBTWARNINGHEADER="Edit/Delete Ball Type?";
    public static final String jsptextidMDBTEDITHEADER="MDBTEDITHEADER";
    public static final String jsptextMDBTEDITHEADER="Edit Ball Type";
    public static final String jsptextidMDBTEDITERR_NOTYPE="MDBTEDITERR_NOTYPE";
    public static final String jsptextMDBTEDITERR_NOTYPE="Ball Type cannot be empty";
    public static final String jsptextidMDBTEDITERR_DUPL="MDBTEDITERR_DUPL";
    public static final String jsptextMDBTEDITERR_DUPL="Ball Type already exists";
    public static final String jsptextidMDBTSAVED="MDBTSAVED";
    public static final String jsptextMDBTSAVED="Ball Type saved successfully";

    public static final String jsptextidMDATLISTHEADER="MDATLISTHEADER";
    public static final String jsptextMDATLISTHEADER="Attribute Template List";
    public static final String jsptextidMDATDELETED="MDATDELETED";
    public static final String jsptextMDATDELETED="Attribute Template deleted";
    public static final String jsptextidMDATEDITHEADER="MDATEDITHEADER";
    public static final String jsptextMDATEDITHEADER="Edit Attribute Template";
    public static final String jsptextidMDATEDITERR_NOTYPE="MDATEDITERR_NOTYPE";
    public static final String jsptextMDATEDITERR_NOTYPE="Attribute Template ID cannot be empty";
    public static final String jsptextidMDATEDITERR_DUPL="MDATEDITERR_DUPL";
    public static final String jsptextMDATEDITERR_DUPL="Attribute Template already exists";
    public static final String jsptextidMDATSAVED="MDATSAVED";
    public static final String jsptextMDATSAVED="Attribute Template saved successfully";

    /**
     * Link texts for ball type–pot type and pot type–store type links: list header, deletion, edit
     * header, "No field can be empty", duplicate and saved. The plugin and message converter
     * blocks below have the same shape, the plugin block adding a maintenance header.
     */
    public static final String jsptextidMDBPLISTHEADER="MDBPLISTHEADER";
    public static final String jsptextMDBPLISTHEADER="Ball Type - Pot Type Link List";
    public static final String jsptextidMDBPDELETED="MDBPDELETED";
    public static final String jsptextMDBPDELETED="Ball Type - Pot Type Link deleted";
    public static final String jsptextidMDBPEDITHEADER="MDBPEDITHEADER";
    public static final String jsptextMDBPEDITHEADER="Edit Ball Type - Pot Type Link";
    public static final String jsptextidMDBPEDITERR_EMPTY="MDBPEDITERR_EMPTY";
    public static final String jsptextMDBPEDITERR_EMPTY="No field can be empty";
    public static final String jsptextidMDBPEDITERR_DUPL="MDBPEDITERR_DUPL";
    public static final String jsptextMDBPEDITERR_DUPL="Ball TYpe - Pot Type Link already exists";
    public static final String jsptextidMDBPSAVED="MDBPSAVED";
    public static final String jsptextMDBPSAVED="Ball Type - Pot Type Link saved successfully";

    public static final String jsptextidMDPSLISTHEADER="MDPSLISTHEADER";
    public static final String jsptextMDPSLISTHEADER="Pot Type - Store Type Link List";
    public static final String jsptextidMDPSDELETED="MDPSDELETED";
    public static final String jsptextMDPSDELETED="Pot Type - Store Type Link deleted";
    public static final String jsptextidMDPSEDITHEADER="MDPSEDITHEADER";
    public static final String jsptextMDPSEDITHEADER="Edit Pot Type - Store Type Link";
    public static final String jsptextidMDPSEDITERR_EMPTY="MDPSEDITERR_EMPTY";
    public static final String jsptextMDPSEDITERR_EMPTY="No field can be empty";
    public static final String jsptextidMDPSEDITERR_DUPL="MDPSEDITERR_DUPL";
    public static final String jsptextMDPSEDITERR_DUPL="Pot Type - Store Type Link already exists";
    public static final String jsptextidMDPSSAVED="MDPSSAVED";
    public static final String jsptextMDPSSAVED="Pot Type - Store Type Link saved successfully";

    public static final String jsptextidMDPLLISTHEADER="MDPLLISTHEADER";
    public static final String jsptextMDPLLISTHEADER="Plugins";
    public static final String jsptextidMDPLMAINTHEADER="MDPLMAINTHEADER"; //plugin maintenance
    public static final String jsptextMDPLMAINTHEADER="Plugin Maintenance";
    public static final String jsptextidMDPLDELETED="MDPLDELETED";
    public static final String jsptextMDPLDELETED="Plugin deleted";
    public static final String jsptextidMDPLEDITHEADER="MDPLEDITHEADER";
    public static final String jsptextMDPLEDITHEADER="Edit Plugin Master Data";
    public static final String jsptextidMDPLEDITERR_EMPTY="MDPLEDITERR_EMPTY";
    public static final String jsptextMDPLEDITERR_EMPTY="No field can be empty";
    public static final String jsptextidMDPLEDITERR_DUPL="MDPLEDITERR_DUPL";
    public static final String jsptextMDPLEDITERR_DUPL="Plugin ID already exists";
    public static final String jsptextidMDPLSAVED="MDPLSAVED";
    public static final String jsptextMDPLSAVED="Plugin Master Data saved successfully";

    public static final String jsptextidMDMCLISTHEADER="MDMCLISTHEADER";
    public static final String jsptextMDMCLISTHEADER="Message Converter Links";
    public static final String jsptextidMDMCDELETED="MDMCDELETED";
    public static final String jsptextMDMCDELETED="Message Converter Link deleted";
    public static final String jsptextidMDMCEDITHEADER="MDMCEDITHEADER";
    public static final String jsptextMDMCEDITHEADER="Edit Message Converter Link Data";
    public static final String jsptextidMDMCEDITERR_EMPTY="MDMCEDITERR_EMPTY";
    public static final String jsptextMDMCEDITERR_EMPTY="No field can be empty";
    public static final String jsptextidMDMCEDITERR_DUPL="MDMCEDITERR_DUPL";
    public static final String jsptextMDMCEDITERR_DUPL="Record already exists";
    public static final String jsptextidMDMCSAVED="MDMCSAVED";
    public static final String jsptextMDMCSAVED="Message Converter Link Data saved successfully";

    /**
     * Attribute editor labels: the object types Pot Type, Ball Type and Attribute Template, and
     * their tree labels. A pot type has two tree labels, ATRTPFX "Master data structure and
     * values" and ATRTPFL "Transaction data structure", while ball types and templates have one
     * "Data structure" each. That makes four trees, matching the four page actions editfixed,
     * editflexi, editbtattr and editatattr.
     */
    public static final String jsptextidAJCTRL_OBJTPPT="AJCTRL_OBJTPPT";
    public static final String jsptextAJCTRL_OBJTPPT="Pot Type";
    public static final String jsptextidAJCTRL_ATRTPFX="AJCTRL_ATRTPFX";
    public static final String jsptextAJCTRL_ATRTPFX="Master data structure and values";
    public static final String jsptextidAJCTRL_ATRTPFL="AJCTRL_ATRTPFL";
    public static final String jsptextAJCTRL_ATRTPFL="Transaction data structure";
    public static final String jsptextidAJCTRL_OBJTPBT="AJCTRL_OBJTPBT";
    public static final String jsptextAJCTRL_OBJTPBT="Ball Type";
    public static final String jsptextidAJCTRL_ATRTPBT="AJCTRL_ATRTPBT";
    public static final String jsptextAJCTRL_ATRTPBT="Data structure";
    public static final String jsptextidAJCTRL_OBJTPAT="AJCTRL_OBJTPAT";
    public static final String jsptextAJCTRL_OBJTPAT="Attribute Template";
    public static final String jsptextidAJCTRL_ATRTPAT="AJCTRL_ATRTPAT";
    public static final String jsptextAJCTRL_ATRTPAT="Data structure";

    //===============================================================================================
    //===   jsp text IDs - regio home UI   ==========================================================
    //===============================================================================================
    public static final String jsptextidMASTERDATATITLE="MASTERDATATITLE";
    /**
     * Regio home titles and rule editor errors. NOVALUE1 to NOVALUE5 stand in order for rule ID,
     * rule type, pot type, ball type and ball usage, so it is the number in the ID, not a word,
     * that says which field was empty.
     */
    public static final String jsptextMASTERDATATITLE="Master Data";
    public static final String jsptextidREPORTINGTITLE="REPORTINGTITLE";
    public static final String jsptextREPORTINGTITLE="Reporting";
    public static final String jsptextidRULEMEDITERR_NOVALUE1="RULEMEDITERR_NOVALUE1";
    public static final String jsptextRULEMEDITERR_NOVALUE1="Rule Id cannot be empty";
    public static final String jsptextidRULEMEDITERR_NOVALUE2="RULEMEDITERR_NOVALUE2";
    public static final String jsptextRULEMEDITERR_NOVALUE2="Rule Type cannot be empty";
    public static final String jsptextidRULEMEDITERR_NOVALUE3="RULEMEDITERR_NOVALUE3";
    public static final String jsptextRULEMEDITERR_NOVALUE3="Pot Type cannot be empty";
    public static final String jsptextidRULEMEDITERR_NOVALUE4="RULEMEDITERR_NOVALUE4";
    public static final String jsptextRULEMEDITERR_NOVALUE4="Ball Type cannot be empty";
    public static final String jsptextidRULEMEDITERR_NOVALUE5="RULEMEDITERR_NOVALUE5";
    public static final String jsptextRULEMEDITERR_NOVALUE5="Ball Usage cannot be empty";
    public static final String jsptextidRULEMEDITERR_DUPL="RULEMEDITERR_DUPL";
    public static final String jsptextRULEMEDITERR_DUPL="Rule exists already";
    /**
     * External rules need both class and method per RULEMEDITERR_EXT, and RULENOEXT limits details
     * to internal rules; the two rule type codes are ruletypeINTERNAL "INT" and ruletypeEXTERNAL
     * "EXT".
     */
    public static final String jsptextidRULEMEDITERR_EXT="RULEMEDITERR_EXT";
    public static final String jsptextRULEMEDITERR_EXT="For external rules the FQCM and method are obligatory";
    public static final String jsptextidRULEMLISTHEADER="RULEMLISTHEADER";
    public static final String jsptextRULEMLISTHEADER="Rule List";
    public static final String jsptextidRULEDELETED="RULEDELETED";
    public static final String jsptextRULEDELETED="Rule Deleted";
    /**
     * The rule type text IDs are "RULETYPE" followed by the rule type code: "RULETYPE" +
     * ruletypeINTERNAL gives "RULETYPEINT", shown as "Internal", and "RULETYPE" + ruletypeEXTERNAL
     * gives "RULETYPEEXT", shown as "External".
     */
    public static final String jsptextidRULETYPEINT="RULETYPEINT";
    public static final String jsptextRULETYPEINT="Internal";
    public static final String jsptextidRULETYPEEXT="RULETYPEEXT";
    public static final String jsptextRULETYPEEXT="External";
    public static final String jsptextidBALLUSAGESINGLE="BALLUSAGESINGLE";
    public static final String jsptextBALLUSAGESINGLE="Single";
    public static final String jsptextidBALLUSAGEMULTI="BALLUSAGEMULTI";
    public static final String jsptextBALLUSAGEMULTI="Multi";
    public static final String jsptextidBALLUSAGECONTEXT="BALLUSAGECONTEXT";
    public static final String jsptextBALLUSAGECONTEXT="Context";
    public static final String jsptextidBALLUSAGESPLIT="BALLUSAGESPLIT";
    public static final String jsptextBALLUSAGESPLIT="Split";
    public static final String jsptextidBALLUSAGEWAKEUP="BALLUSAGEWAKEUP";
    public static final String jsptextBALLUSAGEWAKEUP="Wakeup";
    public static final String jsptextidRULEMEDITHEADER="RULEMEDITHEADER";
    public static final String jsptextRULEMEDITHEADER="Edit Rule";
    public static final String jsptextidRULESAVED="RULESAVED";
    public static final String jsptextRULESAVED="Rule Saved";
    public static final String jsptextidRULENOEXT="RULENOEXT";
    public static final String jsptextRULENOEXT="Details only for internal rules";
    public static final String jsptextidRULEDEDITHEADER="RULEDEDITHEADER";
    public static final String jsptextRULEDEDITHEADER="Edit Rule Details";
    /**
     * Edit headers for the rule objects: RULEVEDITHEADER "Edit Variable", RULEEEDITHEADER "Edit
     * External Command", RULEAEDITHEADER "Edit Alert" and RULESEDITHEADER "Edit Step", next to
     * RULEDEDITHEADER for the rule details.
     */
    public static final String jsptextidRULEVEDITHEADER="RULEVEDITHEADER";
    public static final String jsptextRULEVEDITHEADER="Edit Variable";
    public static final String jsptextidRULEEEDITHEADER="RULEEEDITHEADER";
    public static final String jsptextRULEEEDITHEADER="Edit External Command";
    public static final String jsptextidRULEAEDITHEADER="RULEAEDITHEADER";
    public static final String jsptextRULEAEDITHEADER="Edit Alert";
    public static final String jsptextidRULESEDITHEADER="RULESEDITHEADER";
    public static final String jsptextRULESEDITHEADER="Edit Step";
    /**
     * Required-field messages for each rule object: variables need name and path; externals need
     * name, class and method; alerts need name, severity and target; steps need a label. Within
     * each object the NOVALUE numbers follow this field order.
     */
    public static final String jsptextidRULEVEDITERR_NOVALUE1="RULEVEDITERR_NOVALUE1";
    public static final String jsptextRULEVEDITERR_NOVALUE1="Name cannot be empty";
    public static final String jsptextidRULEVEDITERR_NOVALUE2="RULEVEDITERR_NOVALUE2";
    public static final String jsptextRULEVEDITERR_NOVALUE2="Path cannot be empty";
    public static final String jsptextidRULEEEDITERR_NOVALUE1="RULEEEDITERR_NOVALUE1";
    public static final String jsptextRULEEEDITERR_NOVALUE1="Name cannot be empty";
    public static final String jsptextidRULEEEDITERR_NOVALUE2="RULEEEDITERR_NOVALUE2";
    public static final String jsptextRULEEEDITERR_NOVALUE2="Class cannot be empty";
    public static final String jsptextidRULEEEDITERR_NOVALUE3="RULEEEDITERR_NOVALUE3";
    public static final String jsptextRULEEEDITERR_NOVALUE3="Method cannot be empty";
    public static final String jsptextidRULEAEDITERR_NOVALUE1="RULEAEDITERR_NOVALUE1";
    public static final String jsptextRULEAEDITERR_NOVALUE1="Name cannot be empty";
    public static final String jsptextidRULEAEDITERR_NOVALUE2="RULEAEDITERR_NOVALUE2";
    public static final String jsptextRULEAEDITERR_NOVALUE2="Severity cannot be empty";
    public static final String jsptextidRULEAEDITERR_NOVALUE3="RULEAEDITERR_NOVALUE3";
    public static final String jsptextRULEAEDITERR_NOVALUE3="Target cannot be empty";
    public static final String jsptextidRULESEDITERR_NOVALUE1="RULESEDITERR_NOVALUE1";
    public static final String jsptextRULESEDITERR_NOVALUE1="Label cannot be empty";
    public static final String jsptextidVARIABLESAVED="VARIABLESAVED";
    public static final String jsptextVARIABLESAVED="Variable Saved";
    public static final String jsptextidEXTERNSAVED="EXTERNAVED";
    public static final String jsptextEXTERNSAVED="External command Saved";
    public static final String jsptextidALERTSAVED="ALERTSAVED";
    public static final String jsptextALERTSAVED="Alert Saved";
    public static final String jsptextidSTEPSAVED="STEPSAVED";
    public static final String jsptextSTEPSAVED="Step Saved";
    /**
     * Step action texts whose IDs equal the ruleact codes: jsptextidLET and ruleactLET are both
     * "LET", shown as "Value assignment", and the four SET IDs read "Set Pot status ..." for the
     * pot statuses. So an action code taken from a step also works as its text ID.
     */
    public static final String jsptextidLET="LET";
    public static final String jsptextLET="Value assignment";
    public static final String jsptextidSETACTIVE="SETACTIVE";
    public static final String jsptextSETACTIVE="Set Pot status Active";
    public static final String jsptextidSETPAUSED="SETPAUSED";
    public static final String jsptextSETPAUSED="Set Pot status Paused";
    public static final String jsptextidSETINACTIVE="SETINACTIVE";
    public static final String jsptextSETINACTIVE="Set Pot status Inactive";
    public static final String jsptextidSETDELETED="SETDELETED";
    public static final String jsptextSETDELETED="Set Pot status Deleted";
    public static final String jsptextidALERT="ALERT";
    public static final String jsptextALERT="Raise Alert";
    public static final String jsptextidCONFIRMEVENT="CONFIRMEVENT";
    public static final String jsptextCONFIRMEVENT="Confirm event";
    public static final String jsptextidEXTERN="EXTERN";
    public static final String jsptextEXTERN="Execute external command";
    /**
     * INFO, WARNING and ERROR texts, whose IDs equal the alert severity codes of the same names.
     */
    public static final String jsptextidINFO="INFO";
    public static final String jsptextINFO="Information";
    public static final String jsptextidWARNING="WARNING";
    public static final String jsptextWARNING="Warning";
    public static final String jsptextidERROR="ERROR";
    public static final String jsptextERROR="Error";
    /**
     * Plugin usage texts; each ID equals a pluginusage code, e.g. pluginusageREPPOT "PUREPPOT" is
     * shown as "Pot Reporting".
     */
    public static final String jsptextidPURULE="PURULE";
    public static final String jsptextPURULE="Rule Execution";
    public static final String jsptextidPUPOTINIT="PUPOTINIT";
    public static final String jsptextPUPOTINIT="Pot Initialization";
    public static final String jsptextidPUMSGCONV="PUMSGCONV";
    public static final String jsptextPUMSGCONV="Message Converter";
    public static final String jsptextidPUACTREAD="PUACTREAD";
    public static final String jsptextPUACTREAD="Active Reader";
    public static final String jsptextidPUREPPOT="PUREPPOT";
    public static final String jsptextPUREPPOT="Pot Reporting";
    public static final String jsptextidPUREPBALL="PUREPBALL";
    public static final String jsptextPUREPBALL="Ball Reporting";
    public static final String jsptextidSELPOTSTITLE="SELPOTSTITLE";
    public static final String jsptextSELPOTSTITLE="Select Pots";
    public static final String jsptextidSELBALLSTITLE="SELBALLSTITLE";
    public static final String jsptextSELBALLSTITLE="Select Balls";
    public static final String jsptextidLISTPOTSTITLE="LISTPOTSTITLE";
    public static final String jsptextLISTPOTSTITLE="Pots";
    public static final String jsptextidLISTBALLSTITLE="LISTBALLSTITLE";
    public static final String jsptextLISTBALLSTITLE="Balls";
    public static final String jsptextidNOTHINGFOUND="NOTHINGFOUND";
    public static final String jsptextNOTHINGFOUND="No entries found.";
    public static final String jsptextidPOTDETTITLE="POTDETTITLE";
    public static final String jsptextPOTDETTITLE="Pot Details";
    public static final String jsptextidBALLDETTITLE="BALLDETTITLE";
    public static final String jsptextBALLDETTITLE="Ball Details";
    /**
     * Report column headers. Of the numbered pot columns only index 0 has a header (Match Key 0,
     * Match Value 0, Property 0); Match Key and Match Value also have unnumbered headers.
     */
    public static final String jsptextidREPHID="REPHID";
    public static final String jsptextREPHID="ID";
    public static final String jsptextidREPHTYPE="REPHTYPE";
    public static final String jsptextREPHTYPE="Type";
    public static final String jsptextidREPHSTATUS="REPHSTATUS";
    public static final String jsptextREPHSTATUS="Status";
    public static final String jsptextidREPHCREATED="REPHCREATED";
    public static final String jsptextREPHCREATED="Created";
    public static final String jsptextidREPHMODIFIED="REPHMODIFIED";
    public static final String jsptextREPHMODIFIED="Modified";
    public static final String jsptextidREPHMATCHKEY0="REPHMATCHKEY0";
    public static final String jsptextREPHMATCHKEY0="Match Key 0";
    public static final String jsptextidREPHMATCHVAL0="REPHMATCHVAL0";
    public static final String jsptextREPHMATCHVAL0="Match Value 0";
    public static final String jsptextidREPHMATCHKEY="REPHMATCHKEY";
    public static final String jsptextREPHMATCHKEY="Match Key";
    public static final String jsptextidREPHMATCHVAL="REPHMATCHVAL";
    public static final String jsptextREPHMATCHVAL="Match Value";
    public static final String jsptextidREPHPROP0="REPHPROP0";
    public static final String jsptextREPHPROP0="Property 0";
    public static final String jsptextidREPHMASTER="REPHMASTER";
    public static final String jsptextREPHMASTER="Master";
    public static final String jsptextidREPHTRANS="REPHTRANS";
    public static final String jsptextREPHTRANS="Trans";
    public static final String jsptextidREPHATTR="REPHATTR";
    public static final String jsptextREPHATTR="Attr";
    public static final String jsptextidREPHUSAGE="REPHUSAGE";
    public static final String jsptextREPHUSAGE="Usage";
    public static final String jsptextidREPHEVENTTIME="REPHEVENTTIME";
    public static final String jsptextREPHEVENTTIME="Event Time";
    /**
     * Reporting display values: Yes and No; the four pot statuses as "REPVST" + status, so
     * "REPVSTINACTIVE" shows "Inactive"; and the five ball usages as "REPVUS" + usage, so
     * "REPVUSCONTEXT" shows "Context".
     */
    public static final String jsptextidREPVYES="REPVYES";
    public static final String jsptextREPVYES="Yes";
    public static final String jsptextidREPVNO="REPVNO";
    public static final String jsptextREPVNO="No";
    public static final String jsptextidREPVSTACTIVE="REPVSTACTIVE";
    public static final String jsptextREPVSTACTIVE="Active";
    public static final String jsptextidREPVSTPAUSED="REPVSTPAUSED";
    public static final String jsptextREPVSTPAUSED="Paused";
    public static final String jsptextidREPVSTINACTIVE="REPVSTINACTIVE";
    public static final String jsptextREPVSTINACTIVE="Inactive";
    public static final String jsptextidREPVSTDELETED="REPVSTDELETED";
    public static final String jsptextREPVSTDELETED="Deleted";
    public static final String jsptextidREPVUSSINGLE="REPVUSSINGLE";
    public static final String jsptextREPVUSSINGLE="Single";
    public static final String jsptextidREPVUSMULTI="REPVUSMULTI";
    public static final String jsptextREPVUSMULTI="Multi";
    public static final String jsptextidREPVUSSPLIT="REPVUSSPLIT";
    public static final String jsptextREPVUSSPLIT="Split";
    public static final String jsptextidREPVUSCONTEXT="REPVUSCONTEXT";
    public static final String jsptextREPVUSCONTEXT="Context";
    public static final String jsptextidREPVUSWAKEUP="REPVUSWAKEUP";
    public static final String jsptextREPVUSWAKEUP="Wake-Up";

    /**
     * Role texts: list, deletion, edit header, empty name, duplicate and saved.
     */
    public static final String jsptextidROLELISTHEADER="ROLELISTHEADER";
    public static final String jsptextROLELISTHEADER="Role List";
    public static final String jsptextidROLEDELETED="ROLEDELETED";
    public static final String jsptextROLEDELETED="Role deleted";
    public static final String jsptextidROLEEDITHEADER="ROLEEDITHEADER";
    public static final String jsptextROLEEDITHEADER="Edit Role";
    public static final String jsptextidROLEEDITERR_NONAME="ROLEEDITERR_NONAME";
    public static final String jsptextROLEEDITERR_NONAME="Role Name cannot be empty";
    public static final String jsptextidROLEEDITERR_DUPL="ROLEEDITERR_DUPL";
    public static final String jsptextROLEEDITERR_DUPL="Role already exists";
    public static final String jsptextidROLESAVED="ROLESAVED";
    public static final String jsptextROLESAVED="Role saved successfully";

    /**
     * User texts. The password checks read "cannot be empty" and "not identical", the latter for
     * two password fields that must match, like the admin password pair on the setup page
     * (BIFCHECKERRORADPW2).
     */
    public static final String jsptextidUSERLISTHEADER="USERLISTHEADER";
    public static final String jsptextUSERLISTHEADER="User List";
    public static final String jsptextidUSERDELETED="USERDELETED";
    public static final String jsptextUSERDELETED="User deleted";
    public static final String jsptextidUSEREDITHEADER="USEREDITHEADER";
    public static final String jsptextUSEREDITHEADER="Edit User";
    public static final String jsptextidUSERROLEEDITHEADER="USERROLEEDITHEADER";
    public static final String jsptextUSERROLEEDITHEADER="Edit User Roles";
    public static final String jsptextidUSEREDITERR_NONAME="USEREDITERR_NONAME";
    public static final String jsptextUSEREDITERR_NONAME="User Name cannot be empty";
    public static final String jsptextidUSEREDITERR_NOPW="USEREDITERR_NOPW";
    public static final String jsptextUSEREDITERR_NOPW="Password cannot be empty";
    public static final String jsptextidUSEREDITERR_MIXPW="USEREDITERR_MIXPW";
    public static final String jsptextUSEREDITERR_MIXPW="Passwords are not identical";
    public static final String jsptextidUSEREDITERR_DUPL="USEREDITERR_DUPL";
    public static final String jsptextUSEREDITERR_DUPL="User already exists";
    public static final String jsptextidUSERSAVED="USERSAVED";
    public static final String jsptextUSERSAVED="User saved successfully";

    public static final String jsptextidFATAL_ERROR="FATAL_ERROR";
    public static final String jsptextFATAL_ERROR="FATAL TECHNICAL ERROR, PLEASE CONTACT THE SYSTEM ADMINISTRATOR";
    public static final String jsptextidNOAUTH="NOAUTH";
    public static final String jsptextNOAUTH="No authorization";

    public static final String jsptextidLOGINHEADER="LOGINHEADER";
    public static final String jsptextLOGINHEADER="Log in";
    public static final String jsptextidLOGINERROR="LOGINERROR";
    public static final String jsptextLOGINERROR="User Name or Password incorrect, try again";

    public static final String jsptextidNEWPWHEADER="NEWPWHEADER";
    public static final String jsptextNEWPWHEADER="Change Password";
    public static final String jsptextidPWCHANGED="PWCHANGED";
    public static final String jsptextPWCHANGED="Password changed";


    public static final String jsptextidLOGFLAGSHEADER="LOGFLAGSHEADER";
    public static final String jsptextLOGFLAGSHEADER="System log settings";

    /**
     * Alert configuration texts. The server checks cover name, host, port and user, and the port
     * text, "Port cannot be 0", names 0 as the value that is rejected.
     */
    public static final String jsptextidALERTHOME="ALERTHOME";
    public static final String jsptextALERTHOME="Alert configuration";
    public static final String jsptextidALERTSERVERLISTHEADER="ALERTSERVERLISTHEADER";
    public static final String jsptextALERTSERVERLISTHEADER="Alert servers";
    public static final String jsptextidALERTSERVERDELETED="ALERTSERVERDELETED";
    public static final String jsptextALERTSERVERDELETED="Alert server deleted";
    public static final String jsptextidALERTSERVERMAILEDIT="ALERTSERVERMAILEDIT";
    public static final String jsptextALERTSERVERMAILEDIT="Edit mail server";
    public static final String jsptextidALERTSERVEREDITERR_NONAME="ALERTSERVEREDITERR_NONAME";
    public static final String jsptextALERTSERVEREDITERR_NONAME="Server Name cannot be empty";
    public static final String jsptextidALERTSERVEREDITERR_NOHOST="ALERTSERVEREDITERR_NOHOST";
    public static final String jsptextALERTSERVEREDITERR_NOHOST="Host cannot be empty";
    public static final String jsptextidALERTSERVEREDITERR_NOPORT="ALERTSERVEREDITERR_NOPORT";
    public static final String jsptextALERTSERVEREDITERR_NOPORT="Port cannot be 0";
    public static final String jsptextidALERTSERVEREDITERR_NOUSER="ALERTSERVEREDITERR_NOUSER";
    public static final String jsptextALERTSERVEREDITERR_NOUSER="User cannot be empty";
    public static final String jsptextidALERTSERVEREDITERR_DUPL="ALERTSERVEREDITERR_DUPL";
    public static final String jsptextALERTSERVEREDITERR_DUPL="Server with this name already exists";
    public static final String jsptextidALERTSERVERSAVED="ALERTSERVERSAVED";
    public static final String jsptextALERTSERVERSAVED="Alert server saved";

    /**
     * Target and target item errors. Target items need a name, an item name, a type, an existing
     * target and a value, and targets and items each have their own duplicate message.
     */
    public static final String jsptextidALERTTARGETEDITERR_NONAME="ALERTTARGETEDITERR_NONAME"; //name, TARGET
    public static final String jsptextALERTTARGETEDITERR_NONAME="Target Name cannot be empty";
    public static final String jsptextidALERTTGTITEMEDITERR_NONAME="ALERTTGTITEMEDITERR_NONAME"; //name, TGTITEM...
    public static final String jsptextALERTTGTITEMEDITERR_NONAME="Target Name cannot be empty";
    public static final String jsptextidALERTTGTITEMEDITERR_NOITEMNAME="ALERTTGTITEMEDITERR_NOITEMNAME"; //itemname
    public static final String jsptextALERTTGTITEMEDITERR_NOITEMNAME="Target Item Name cannot be empty";
    public static final String jsptextidALERTTARGETEDITERR_DUPL="ALERTTARGETEDITERR_DUPL";
    public static final String jsptextALERTTARGETEDITERR_DUPL="Target with this name already exists";
    public static final String jsptextidALERTTGTITEMEDITERR_DUPL="ALERTTGTITEMEDITERR_DUPL";
    public static final String jsptextALERTTGTITEMEDITERR_DUPL="Target item with this name already exists";
    public static final String jsptextidALERTTGTITEMEDITERR_NOITEMTYPE="ALERTTGTITEMEDITERR_NOITEMTYPE";
    public static final String jsptextALERTTGTITEMEDITERR_NOITEMTYPE="Target Item Type cannot be empty";
    public static final String jsptextidALERTTGTITEMEDITERR_NOITEMTARGET="ALERTTGTITEMEDITERR_NOITEMTARGET";
    public static final String jsptextALERTTGTITEMEDITERR_NOITEMTARGET="Target does not exist";
    public static final String jsptextidALERTTGTITEMEDITERR_NOITEMVALUE="ALERTTGTITEMEDITERR_NOITEMVALUE";
    public static final String jsptextALERTTGTITEMEDITERR_NOITEMVALUE="Target Item Value cannot be empty";
    /**
     * List, delete, edit and save texts for targets and target items; the item texts add
     * "(address)", as these texts call a target item an address.
     */
    public static final String jsptextidALERTTARGETLISTHEADER="ALERTTARGETLISTHEADER";
    public static final String jsptextALERTTARGETLISTHEADER="Alert targets";
    public static final String jsptextidALERTTGTITEMLISTHEADER="ALERTTGTITEMLISTHEADER";
    public static final String jsptextALERTTGTITEMLISTHEADER="Alert target items (addresses)";
    public static final String jsptextidALERTTARGETDELETED="ALERTTARGETDELETED";
    public static final String jsptextALERTTARGETDELETED="Alert target deleted";
    public static final String jsptextidALERTTGTITEMDELETED="ALERTTGTITEMDELETED";
    public static final String jsptextALERTTGTITEMDELETED="Alert target item (address) deleted";
    public static final String jsptextidALERTTARGETEDIT="ALERTTARGETEDIT";
    public static final String jsptextALERTTARGETEDIT="Edit Target";
    public static final String jsptextidALERTTGTITEMEDIT="ALERTTGTITEMEDIT";
    public static final String jsptextALERTTGTITEMEDIT="Edit Target Item (Address)";
    public static final String jsptextidALERTTARGETSAVED="ALERTTARGETSAVED";
    public static final String jsptextALERTTARGETSAVED="Alert target saved";
    public static final String jsptextidALERTTGTITEMSAVED="ALERTTGTITEMSAVED";
    public static final String jsptextALERTTGTITEMSAVED="Alert target item (address) saved";

    /**
     * Log page texts for selecting entries, switching loggers, deleting selected entries and
     * display, followed by the About header.
     */
    public static final String jsptextidLOGSELECT="LOGSELECT";
    public static final String jsptextLOGSELECT="Select system log entries";
    public static final String jsptextidLOGFLAGS="LOGFLAGS";
    public static final String jsptextLOGFLAGS="Activate or deactivate loggers";
    public static final String jsptextidLOGSDELETED="LOGSDELETED";
    public static final String jsptextLOGSDELETED="Selected entries deleted";
    public static final String jsptextidLOGDISPLAY="LOGDISPLAY";
    public static final String jsptextLOGDISPLAY="System logs";
    public static final String jsptextidMISCABOUTHEADER="MISCABOUTHEADER";
    public static final String jsptextMISCABOUTHEADER="About SYGR";

    //===============================================================================================
    //===   jsp session attribute names   ===========================================================
    //===============================================================================================
    public static final String jspsessattrBASICINPUTERROR="basicinputerror";
    public static final String jspsessattrDECISION="decision";
    public static final String jspsessattrAJDECISION="ajdecision";
    public static final String jspsessattrBIF="bif";
    public static final String jspsessattrDBF="dbf";
    public static final String jspsessattrDMF="dmf";
    public static final String jspsessattrDSF="dsf";
    public static final String jspsessattrCONFSYS="cs";
    public static final String jspsessattrCONFSYSPAR="cp";
    public static final String jspsessattrOLDDBTYPE="olddbtype";
    public static final String jspsessattrINFO="INFO";
    public static final String jspsessattrWARNING="WARNING";
    public static final String jspsessattrERROR="ERROR";
    public static final String jspsessattrSYSEDIT="sysedit";
    public static final String jspsessattrSYSID="sysid";
    public static final String jspsessattrCGPIF="cgpif";
    public static final String jspsessattrCGPSF="cgpsf";
    public static final String jspsessattrAJSP="ajsp";
    public static final String jspsessattrAJCTRL="ajctrl";
    public static final String jspsessattrAJFORM="ajform";
    public static final String jspsessattrPTSELFORM="ptselform";
    public static final String jspsessattrPTEF="ptef";
    public static final String jspsessattrBTSELFORM="btselform";
    public static final String jspsessattrBTEF="btef";
    public static final String jspsessattrATSELFORM="atselform";
    public static final String jspsessattrATEF="atef";
    public static final String jspsessattrACTION="action";
    /**
     * Each of the four attribute editor keys has a partner with "ori" appended:
     * fixedjsp/fixedjspori, flexijsp/flexijspori, btattrjsp/btattrjspori and
     * atattrjsp/atattrjspori, one for each tree named in the editor labels above.
     */
    public static final String jspsessattrFIXEDJSP="fixedjsp";
    public static final String jspsessattrFLEXIJSP="flexijsp";
    public static final String jspsessattrBTATTRJSP="btattrjsp";
    public static final String jspsessattrATATTRJSP="atattrjsp";
    public static final String jspsessattrFIXEDJSPORI="fixedjspori";
    public static final String jspsessattrFLEXIJSPORI="flexijspori";
    public static final String jspsessattrBTATTRJSPORI="btattrjspori";
    public static final String jspsessattrATATTRJSPORI="atattrjspori";
    public static final String jspsessattrBPSELFORM="bpselform";
    public static final String jspsessattrBPEF="bpef";
    public static final String jspsessattrPLSELFORM="plselform";
    public static final String jspsessattrPLEF="plef";
    public static final String jspsessattrMCEF="mcef";
    public static final String jspsessattrPSSELFORM="psselform";
    public static final String jspsessattrPSEF="psef";
    public static final String jspsessattrRMSELFORM="rlselform";
    public static final String jspsessattrRMEF="rmef";
    /**
     * The rule keys put "ori" in front instead: rule/orirule, and below rvef/orirvef,
     * reef/orireef, raef/oriraef and rsef/orirsef. A search for all such pairs therefore has to
     * match "ori" both at the start and at the end.
     */
    public static final String jspsessattrRULE="rule";
    public static final String jspsessattrORIRULE="orirule";
    public static final String jspsessattrRDFORM="rdform";
    public static final String jspsessattrRULEMAIN="rulemain";
    public static final String jspsessattrRVEF="rvef";
    public static final String jspsessattrREEF="reef";
    public static final String jspsessattrRAEF="raef";
    public static final String jspsessattrRSEF="rsef";
    public static final String jspsessattrORIRVEF="orirvef";
    public static final String jspsessattrORIREEF="orireef";
    public static final String jspsessattrORIRAEF="oriraef";
    public static final String jspsessattrORIRSEF="orirsef";
    public static final String jspsessattrREPORTINGON="reportingon";
    /**
     * jspsessobjPOTS "pots" and jspsessobjBALLS "balls" equal the decision values
     * jspdecisionSELPOTS and jspdecisionSELBALLS; the session key and the decision are separate
     * parameters even though the strings match.
     */
    public static final String jspsessobjPOTS="pots";
    public static final String jspsessobjBALLS="balls";
    public static final String jspsessattrREPSELPOTS="repselpots";
    public static final String jspsessattrREPSELBALLS="repselballs";
    public static final String jspsessattrREPLISTPOTSBYFORM="replistpotsbyform";
    public static final String jspsessattrREPLISTBALLSBYFORM="replistballsbyform";
    /**
     * potid and ballid equal the column names tablefieldPOTID and tablefieldBALLID; potstoretype
     * and ballstoretype are the two keys that join the store type word to each.
     */
    public static final String jspsessattrPOTID="potid";
    public static final String jspsessattrPOTSTORETYPE="potstoretype";
    public static final String jspsessattrBALLID="ballid";
    public static final String jspsessattrBALLSTORETYPE="ballstoretype";
    public static final String jspsessattrREPERS="repers";
    public static final String jspsessattrREPPOT="reppot";
    public static final String jspsessattrREPBALL="repball";
    public static final String jspsessattrREPPHEAD="repphead";
    public static final String jspsessattrREPPLIST="repplist";
    public static final String jspsessattrREPBHEAD="repbhead";
    public static final String jspsessattrREPBLIST="repblist";
    public static final String jspsessattrREPPRETURN="reppreturn";
    public static final String jspsessattrREPBRETURN="repbreturn";

    /**
     * jspsessattrROLE "role" and jspsessattrUSER "user" equal jspdecisionROLE and jspdecisionUSER,
     * and "user" also equals tableUSER and tablefieldUSER.
     */
    public static final String jspsessattrROLESELFORM="roleselform";
    public static final String jspsessattrROLEEF="roleef";
    public static final String jspsessattrROLE="role";
    public static final String jspsessattrUSERSELFORM="userselform";
    public static final String jspsessattrUSERMEF="usermef";
    public static final String jspsessattrUSERREF="userref";
    public static final String jspsessattrUSER="user";
    public static final String jspsessattrROLES="roles";
    public static final String jspsessattrWEBID="webid";

    /**
     * jspsessattrAT and jspsessattrATI share values with the model keys jspobjAT and jspobjATI;
     * jspsessattrASC has no model key with the same value.
     */
    public static final String jspsessattrASC="asc";
    public static final String jspsessattrAT="at";
    public static final String jspsessattrATI="ati";
    public static final String jspsessattrALERTTARGETSELFORM="alerttargetselform";
    public static final String jspsessattrALERTTGTITEMSELFORM="alerttgtitemselform";
    public static final String jspsessattrSELLOGS="sellogs";
    public static final String jspsessattrLOGLIST="loglist";

    public static final String jspsessattrBUPSELFORM="bupselform";


    //===============================================================================================
    //===   decision parameter values for jsp pages   ===============================================
    //===============================================================================================
    public static final String jspdecisionBACK="back";
    public static final String jspdecisionBACKFROMHOME="backfromhome";
    public static final String jspdecisionBUNCH="bunch";
    public static final String jspdecisionERROR="ERROR";
    public static final String jspdecisionJOIN="join";
    public static final String jspdecisionNEW="new";
    public static final String jspdecisionREGIO="regio";
    public static final String jspdecisionCONFIGURATION="configuration";
    public static final String jspdecisionMONITORING="monitoring";
    public static final String jspdecisionUSERS="users";
    public static final String jspdecisionPAUSERESUME="pauseresume";
    public static final String jspdecisionLIST="list";
    public static final String jspdecisionEDIT="edit";
    public static final String jspdecisionREPORTING="reporting";
    public static final String jspdecisionMASTERDATA="masterdata";
    public static final String jspdecisionSELPOTS="pots";
    public static final String jspdecisionSELBALLS="balls";

    public static final String jspdecisionROLE="role";
    public static final String jspdecisionUSER="user";

    public static final String jspdecisionALERT="alert";

    public static final String jspdecisionAUDITLOG="auditlog";

    //===============================================================================================
    //===   action parameter values for jsp pages   =================================================
    //===============================================================================================
    public static final String jspactionACTIVATE="activate";
    public static final String jspactionCANCEL="cancel";
    public static final String jspactionDELETE="delete";
    public static final String jspactionEDIT="edit";
    public static final String jspactionINACTIVATE="inactivate";
    public static final String jspactionINITIALIZE="initialize";
    public static final String jspactionCHANGESTATUS="changestatus";
    public static final String jspactionSAVE="save";
    public static final String jspactionSETTOCENTRAL="settocentral";
    public static final String jspactionREMOVELOCK="removelock";
    public static final String jspactionADD="add";
    public static final String jspactionREMOVE="remove";
    public static final String jspactionPAUSE="pause";
    public static final String jspactionRESUME="resume";
    public static final String jspactionOPENCLOSE="openclose";
    public static final String jspactionGOTO="goto";
    public static final String jspactionOK="ok";
    public static final String jspactionUNDO="undo";
    public static final String jspactionDELSUB="delsub";
    public static final String jspactionNEWSAME="newsame";
    public static final String jspactionNEWSUB="newsub";
    public static final String jspactionINSTEMP="instemp";
    public static final String jspactionBACK="back";
    public static final String jspactionNEW="new";
    public static final String jspactionNEWMAIL="newmail";
    public static final String jspactionCOPY="copy";
    public static final String jspactionEDITFIXED="editfixed";
    public static final String jspactionEDITFLEXI="editflexi";
    public static final String jspactionEDITBTATTR="editbtattr";
    public static final String jspactionEDITATATTR="editatattr";
    public static final String jspactionEDITRULEDETAIL="editruledetail";
    /**
     * These actions append the plural of a rule object word: ruleobjectVARIABLE + "s" is
     * "variables", hence "ocvariables", and the same holds for externs, alerts and steps.
     */
    public static final String jspactionOCVARIABLES="ocvariables";
    public static final String jspactionOCEXTERNS="ocexterns";
    public static final String jspactionOCALERTS="ocalerts";
    public static final String jspactionOCSTEPS="ocsteps";
    /**
     * The new-object actions are "new" + the rule object word: "new" + ruleobjectSTEP = "newstep",
     * and likewise for variable, extern and alert.
     */
    public static final String jspactionNEWVARIABLE="newvariable";
    public static final String jspactionNEWEXTERN="newextern";
    public static final String jspactionNEWALERT="newalert";
    public static final String jspactionNEWSTEP="newstep";
    public static final String jspactionUSERROLES="userroles";
    public static final String jspactionADDROLE="addrole";
    public static final String jspactionDONE="done";
    public static final String jspactionNEWPW="newpw";

    public static final String jspactionSERVERS="servers";
    public static final String jspactionTARGETS="targets";
    public static final String jspactionTGTITEMS="tgtitems";

    public static final String jspactionSHOW="show";

    //===============================================================================================
    //===   Attribute IDs and locations in a tree node   ============================================
    //===============================================================================================
    public static final String attrIdSeparator=".";
    /**
     * The separator between the parts of an attribute ID. A separate regex form exists because
     * String.split treats its argument as a regular expression in which "." matches any character:
     * "ROOT.a.b".split(".") returns an empty array, while split(attrIdSeparatorRegex) returns
     * ["ROOT", "a", "b"]. The plain form suits joining and indexOf, the regex form suits split.
     */
    public static final String attrIdSeparatorRegex="\\.";
    /**
     * Escaped ampersand for regex APIs. Outside a character class "&" is not a metacharacter, so
     * the escape changes nothing there; inside a class "&&" means intersection, and the escaped
     * form keeps the character literal.
     */
    public static final String regexAmpersand="\\&";
    /**
     * Reserved node words: ROOT for the tree root, NEW for a new node, then CURRENT and SUBS.
     * attrRootText "ROOT" is also realmROOT, and attrNewNodeName "NEW" is also fixvalNEW.
     */
    public static final String attrRootText="ROOT";
    public static final String attrNewNodeName="NEW";
    public static final String attrCurrent="CURRENT";
    public static final String attrSub="SUBS";
    public static final String attrNoTemplate="NO PLEASE";

    //===============================================================================================
    //===   Attribute types in the Pot attribute tree (attribute nodes), top element naming   =======
    //===============================================================================================
    public static final String attrtypeFixed="fixed";
    /**
     * Top element names of a pot's attribute tree, with "fixed" on the line above; both equal the
     * columns tablefieldFIXED and tablefieldFLEXI, while the upper-case fixvalFIXED and
     * fixvalFLEXI are different strings to equals.
     */
    public static final String attrtypeFlexi="flexi";

    //===============================================================================================
    //===   Value types in Value classes in attribute / value tree  =================================
    //===============================================================================================
    public static final String valuetypeINTEGER="INT";
    /**
     * Value type codes, with INT on the line above: INT, DBL, BLN, DTM, TXT, ERR and EMP, each
     * exactly three characters. "INT" is also ruletypeINTERNAL, so a value type and a rule type
     * cannot be told apart by their strings.
     */
    public static final String valuetypeDOUBLE="DBL";
    public static final String valuetypeBOOLEAN="BLN";
    public static final String valuetypeINSTANT="DTM";
    public static final String valuetypeTEXT="TXT";
    public static final String valuetypeERROR="ERR";
    /**
     * valueERROR "ERROR" is a value, not a type code, and differs from the type code
     * valuetypeERROR "ERR"; it also equals alertseverityERROR and jsptextidERROR.
     */
    public static final String valueERROR="ERROR";
    public static final String valuetypeEMPTY="EMP";

    //===============================================================================================
    //===   Boolean text representation   ===========================================================
    //===============================================================================================
    public static final String booleanTRUE="true";
    /**
     * Text forms of booleans, identical to what Boolean.toString returns. Boolean.parseBoolean
     * ignores case, so "TRUE" parses to true, whereas "TRUE".equals(booleanTRUE) is false;
     * comparing against these constants is case-sensitive.
     */
    public static final String booleanFALSE="false";

    //===============================================================================================
    //===   Rule type values    =====================================================================
    //===============================================================================================
    public static final String ruletypeINTERNAL="INT";
    public static final String ruletypeEXTERNAL="EXT";

    //===============================================================================================
    //===   Rule QueryObject and Register constants   ===============================================
    //===============================================================================================
    public static final String ruleobjectVARIABLE="variable";
    /**
     * Rule object words, lower case and singular; the page actions are built on them as "new" +
     * word and as the plural form with a prefix.
     */
    public static final String ruleobjectEXTERN="extern";
    public static final String ruleobjectALERT="alert";
    public static final String ruleobjectSTEP="step";

    //===============================================================================================
    //===   Rule step special labels   ==============================================================
    //===============================================================================================
    public static final String rulelabelSTART="START";

    //===============================================================================================
    //===   Rule variable prefixes for register addresses   =========================================
    //===============================================================================================
    public static final String rvprefixBall="BALL:";
    /**
     * Prefixes of rule register addresses, each ending in a colon, with BALL: on the line above.
     * None is the start of another (BALL: and BALA: differ at the fourth character, POT: and
     * POFX:/POFL: at the third), so startsWith picks exactly one prefix. The field follows the
     * prefix: "POT:matchkey0".substring(rvprefixPot.length()) gives "matchkey0", and rvprefixBall
     * + rvfballPROP3 gives "BALL:prop3".
     */
    public static final String rvprefixBallAttr="BALA:";
    public static final String rvprefixPot="POT:";
    public static final String rvprefixPotTypeFixed="PTFX:";
    public static final String rvprefixPotFixed="POFX:";
    public static final String rvprefixPotFlexi="POFL:";

    //===============================================================================================
    //===   Rule variable ball fields   =============================================================
    //===============================================================================================
    public static final String rvfballTYPE="type";
    /**
     * Ball fields for rule variables: type, the single matchkey/matchval pair, prop0 to prop9, and
     * usage. All except type and usage are spelled like column names; the ball usage column is
     * "ballusage", not "usage".
     */
    public static final String rvfballMATCHKEY="matchkey";
    public static final String rvfballMATCHVAL="matchval";
    public static final String rvfballPROP0="prop0";
    public static final String rvfballPROP1="prop1";
    public static final String rvfballPROP2="prop2";
    public static final String rvfballPROP3="prop3";
    public static final String rvfballPROP4="prop4";
    public static final String rvfballPROP5="prop5";
    public static final String rvfballPROP6="prop6";
    public static final String rvfballPROP7="prop7";
    public static final String rvfballPROP8="prop8";
    public static final String rvfballPROP9="prop9";
    public static final String rvfballUSAGE="usage";

    //===============================================================================================
    //===   Rule variable pot fields   ==============================================================
    //===============================================================================================
    public static final String rvfpotTYPE="type";
    /**
     * Pot fields for rule variables: type, five match keys and five match values numbered 0 to 4,
     * and ten properties numbered 0 to 9; pots have no usage field. Apart from type, every name is
     * spelled like its column.
     */
    public static final String rvfpotMATCHKEY0="matchkey0";
    public static final String rvfpotMATCHKEY1="matchkey1";
    public static final String rvfpotMATCHKEY2="matchkey2";
    public static final String rvfpotMATCHKEY3="matchkey3";
    public static final String rvfpotMATCHKEY4="matchkey4";
    public static final String rvfpotMATCHVAL0="matchval0";
    public static final String rvfpotMATCHVAL1="matchval1";
    public static final String rvfpotMATCHVAL2="matchval2";
    public static final String rvfpotMATCHVAL3="matchval3";
    public static final String rvfpotMATCHVAL4="matchval4";
    public static final String rvfpotPROP0="prop0";
    public static final String rvfpotPROP1="prop1";
    public static final String rvfpotPROP2="prop2";
    public static final String rvfpotPROP3="prop3";
    public static final String rvfpotPROP4="prop4";
    public static final String rvfpotPROP5="prop5";
    public static final String rvfpotPROP6="prop6";
    public static final String rvfpotPROP7="prop7";
    public static final String rvfpotPROP8="prop8";
    public static final String rvfpotPROP9="prop9";

    //===============================================================================================
    //===   Rule actions in steps   =========================================================================
    //===============================================================================================
    public static final String ruleactLET="LET";
    /**
     * Step actions. The four status actions are "SET" + a pot status code, and ALERT and EXTERN
     * are the upper-case forms of ruleobjectALERT and ruleobjectEXTERN.
     */
    public static final String ruleactSETACTIVE="SETACTIVE";
    public static final String ruleactSETPAUSED="SETPAUSED";
    public static final String ruleactSETINACTIVE="SETINACTIVE";
    public static final String ruleactSETDELETED="SETDELETED";
    public static final String ruleactALERT="ALERT";
    public static final String ruleactCONFIRMEVENT="CONFIRMEVENT";
    public static final String ruleactEXTERN="EXTERN";

    //===============================================================================================
    //===   Rule expression evaluation tokens   =====================================================
    //===============================================================================================
    public static final String revalHAPPENED="happened(";
    /**
     * Rule expression tokens. revalHAPPENED includes its opening parenthesis, so searching for it
     * does not match a plain word "happened" that has no "(" after it.
     */
    public static final String revalOPENP="(";
    public static final String revalCLOSEP=")";
    public static final String revalEQ="=";
    /**
     * Several operators overlap: "<" is the first character of "<=", ">" of ">=", and "=" is the
     * last character of "!=", "<=" and ">=". In "a<=b", indexOf(revalLT) and indexOf(revalLE) both
     * return 1 and indexOf(revalEQ) returns 2, so a scanner has to try the two-character operators
     * first to read "<=" as one token.
     */
    public static final String revalNE="!=";
    public static final String revalLT="<";
    public static final String revalGT=">";
    public static final String revalLE="<=";
    public static final String revalGE=">=";
    public static final String revalPLUS="+";
    /**
     * Escaped forms for regex use. "+" alone is a dangling quantifier and Pattern.compile throws
     * PatternSyntaxException, so "3+4".split(revalPLUSRegex) is what gives ["3", "4"]. "-" is not
     * special outside a character class, so revalMINUSRegex splits the same way "-" would; Java
     * allows a backslash before any non-alphabetic character.
     */
    public static final String revalPLUSRegex="\\+";
    public static final String revalMINUS="-";
    public static final String revalMINUSRegex="\\-";

    //===============================================================================================
    //===   Plugin usage types   ====================================================================
    //===============================================================================================
    public static final String pluginusageRULE="PURULE";
    /**
     * Plugin usage codes, each starting with "PU" and each equal to the jsptextid of the same word
     * above, which gives it a display text.
     */
    public static final String pluginusagePOTINIT="PUPOTINIT";
    public static final String pluginusageMSGCONV="PUMSGCONV";
    public static final String pluginusageACTREAD="PUACTREAD";
    public static final String pluginusageREPPOT="PUREPPOT";
    public static final String pluginusageREPBALL="PUREPBALL";

    //===============================================================================================
    //===   Special values   ========================================================================
    //===============================================================================================
    public static final String defaultPLUGIN="default";

    //===============================================================================================
    //===   Pot tests for testing Pot objects   =====================================================
    //===============================================================================================
    public static final String potstestCLEANUP="POTSTESTCLEANUP";
    /**
     * Pot test markers; five of them start with POTSTEST, while potstestNOLINK's value is only
     * "NOLINK".
     */
    public static final String potstestMSG="POTSTESTMSG";
    public static final String potstestOBJECTP="POTSTESTOBJECTP";
    public static final String potstestOBJECTB="POTSTESTOBJECTB";
    public static final String potstestOBJECTH="POTSTESTOBJECTH";
    public static final String potstestNOLINK="NOLINK";

    //===============================================================================================
    //===   global static values   ==================================================================
    //===============================================================================================
    public static final String GREENWHITE="GREENWHITE";

    //===============================================================================================
    //===   Responses   =============================================================================
    //===============================================================================================
    public static final String MODELPREFIX="redirect:";
    /**
     * HttpStatus.ACCEPTED is status code 202. Unlike the String fields this is an enum reference,
     * not a compile-time constant, so it is read at run time and not copied into calling classes.
     */
    public static final HttpStatus DEFAULTHTTPSTATUS=HttpStatus.ACCEPTED;
    /**
     * urlMError is MODELPREFIX + urlVError, that is "redirect:" + "/error". Returned as a view
     * name it makes Spring MVC send the browser a redirect to /error, whereas urlVError on its own
     * is a plain path.
     */
    public static final String urlMError="redirect:/error";
    public static final String urlVError="/error";


    //===============================================================================================
    //===   URLs   ==================================================================================
    //===============================================================================================
    public static final String urlBadSystem="/errornoui"; //wrong GUI used for system
    /**
     * urlInitialize "/setup/startinitial" lies under /setup, the path word shared with the setup
     * views.
     */
    public static final String urlInitialize="/setup/startinitial";
    public static final String urlLogin="/login";
    /**
     * urlErrorNoAnyAuth and urlLogin are both "/login", so an authorization failure leads to the
     * same path as a normal login and the two cannot be told apart by path.
     */
    public static final String urlErrorNoAnyAuth="/login"; //unauthorized login, general error

    /**
     * The reporter and bunch home paths follow the "/<folder>/homepage" shape of urlRegioHome,
     * while the regio configuration and monitoring paths use "/regiohome/".
     */
    public static final String urlReporterHome="/reporter/homepage";
    public static final String urlBunchHome="/bunch/homepage";

    public static final String urlRegioHome="/regio/homepage";
    /**
     * urlRegioConfiguration equals jspctrlREGIOCONFIG; urlRegioMonitoring has no jspctrl constant
     * with the same value.
     */
    public static final String urlRegioConfiguration="/regiohome/configuration";
    public static final String urlRegioMonitoring="/regiohome/monitoring";

    public static final String urlUserHome="/user/home";

    //===============================================================================================
    //===   Authorizations   ========================================================================
    //===============================================================================================
    public static final String authREPORTPOT="REPORTPOT";
    /**
     * Authorization names. The first six equal the default roles of the same names, and
     * lower-casing them gives column names: "REPORTPOT".toLowerCase() is tablefieldREPORTPOT
     * "reportpot", and likewise for reportball, sendpot, sendball, maintainpt and maintainbt.
     */
    public static final String authREPORTBALL="REPORTBALL";
    public static final String authSENDPOT="SENDPOT";
    public static final String authSENDBALL="SENDBALL";
    public static final String authMAINTAINPT="MAINTAINPT";
    public static final String authMAINTAINBT="MAINTAINBT";
    public static final String authMAINTAINBUP="MAINTAINPT";

    //===============================================================================================
    //===   Realms - domains for authorization rules   ==============================================
    //===============================================================================================

    public static final String realmREST_REPORT_POT="REST_REPORT_POT";
    /**
     * Realms name areas by prefix: REST_ for REST endpoints, CONFIG_ for configuration, MASTER_
     * for master data and REPORT_ for reports, while homes and single areas such as HUMAN, MONITOR
     * or AUDIT have bare names.
     */
    public static final String realmREST_REPORT_BALL="REST_REPORT_BALL";
    public static final String realmREST_MESSAGE="REST_MESSAGE";
    public static final String realmREST_INTERNAL="REST_INTERNAL";

    public static final String realmCONFIG_DB="CONFIG_DB";
    public static final String realmCONFIG_DBL="CONFIG_DBL";
    public static final String realmCONFIG_PAR="CONFIG_PAR";
    public static final String realmCONFIG_PRS="CONFIG_PRS";
    public static final String realmCONFIG_SYS="CONFIG_SYS";
    public static final String realmCONFIG_PLG="CONFIG_PLG";
    public static final String realmREGIOHOME="REGIOHOME";

    /**
     * realmROLE and realmUSER share their values with entityROLE and entityUSER, and realmMONITOR
     * equals defaultroleMONITOR, all "MONITOR".
     */
    public static final String realmHUMAN="HUMAN";
    public static final String realmMONITOR="MONITOR";
    public static final String realmROLE="ROLE";
    public static final String realmUSER="USER";
    public static final String realmALERT="ALERT";
    public static final String realmAUDIT="AUDIT";

    /**
     * realmREPORTERHOME "REPORTERHOME" and realmREPORT_HOME "REPORT_HOME" are different strings,
     * and realmREGIOHOME has no underscore while realmBUNCH_HOME has one, so realm names cannot be
     * built from a common pattern.
     */
    public static final String realmATTR="ATTR";
    public static final String realmMASTER_BT="MASTER_BT";
    public static final String realmMASTER_BPL="MASTER_BPL";
    public static final String realmMASTER_PT="MASTER_PT";
    public static final String realmMASTER_PSL="MASTER_PSL";
    public static final String realmREPORTERHOME="REPORTERHOME";
    public static final String realmREPORT_BALL="REPORT_BALL";
    public static final String realmREPORT_HOME="REPORT_HOME";
    public static final String realmREPORT_POT="REPORT_POT";
    public static final String realmMASTER_RULE="MASTER_RULE";

    public static final String realmBUNCH_HOME="BUNCH_HOME";

    /**
     * Realms around setup and login: INIT and INITDONE, PRELOGON and POSTLOGON, and PRECHANGEPW
     * and POSTCHANGEPW come in before-and-after pairs; ROOT equals attrRootText.
     */
    public static final String realmROOT="ROOT";
    public static final String realmMISC="MISC";
    public static final String realmINIT="INIT";
    public static final String realmINITDONE="INITDONE";
    public static final String realmPRELOGON="PRELOGON";
    public static final String realmPOSTLOGON="POSTLOGON";
    public static final String realmPRECHANGEPW="PRECHANGEPW";
    public static final String realmPOSTCHANGEPW="POSTCHANGEPW";

    //===============================================================================================
    //===    Default user and roles   ===============================================================
    //===============================================================================================
    public static final String defaultuserADMIN="admin";

    /**
     * Default user and roles. The user name "admin" (line above) is lower case and the role
     * "ADMIN" upper case, so each has to be compared with its own constant.
     */
    public static final String defaultroleADMIN="ADMIN";
    public static final String defaultroleSYSTEM="SYSTEM";
    public static final String defaultroleBUSINESS="BUSINESS";

    /**
     * The remaining default roles. PAUSERESUME in lower case equals tablefieldPAUSERESUME and
     * jspdecisionPAUSERESUME "pauseresume", and REPORTPOT to MAINTAINBT equal the authorization
     * names above.
     */
    public static final String defaultrolePAUSERESUME="PAUSERESUME";
    public static final String defaultroleCONFIG="CONFIG";
    public static final String defaultroleMONITOR="MONITOR";
    public static final String defaultroleUSER="USER";
    public static final String defaultroleREPORTPOT="REPORTPOT";
    public static final String defaultroleREPORTBALL="REPORTBALL";
    public static final String defaultroleSENDPOT="SENDPOT";
    public static final String defaultroleSENDBALL="SENDBALL";
    public static final String defaultroleMAINTAINPT="MAINTAINPT";
    public static final String defaultroleMAINTAINBT="MAINTAINBT";

    /**
     * The generic role "*", the same string as fixvalSTAR.
     */
    public static final String roleGENERIC="*";


    //===============================================================================================
    //===   Regex API   =============================================================================
    //===============================================================================================
    public static final String regexANY="(.*)";
    /**
     * Regex building blocks: regexANY captures any run of characters as group 1, though without
     * Pattern.DOTALL the "." stops at line terminators; regexSTAR matches a literal "*".
     * regexPERCENTAGE "%" has no special meaning in java.util.regex and so needs no escape.
     */
    public static final String regexSTAR="\\*";
    public static final String regexPERCENTAGE="%";
    /**
     * regexSPACE splits on runs of whitespace: "a  b\tc".split(regexSPACE) gives ["a", "b", "c"],
     * but leading whitespace produces an empty first element, so " a" gives ["", "a"].
     */
    public static final String regexSPACE="\\s+";


    //===============================================================================================
    //===   Configuration read sources   ============================================================
    //===============================================================================================
    public static final int configreadDB=1;
    /**
     * Numeric codes for the configuration source: BUFFER 0, DB 1, JSON 2. They are plain ints, so
     * any int is accepted where one is expected, and the type does not keep values outside 0 to 2
     * out.
     */
    public static final int configreadBUFFER=0;
    public static final int configreadJSON=2;

    public static final String configDBNAME="CONFIGREPO-DB";
    /**
     * ACTIVEONLY is false and INACTIVETOO is true: the flag says whether inactive entries are
     * included, so passing ACTIVEONLY passes false, meaning inactive ones are left out.
     */
    public static final boolean ACTIVEONLY=false;
    public static final boolean INACTIVETOO=true;

    /**
     * "{}" is an empty JSON object, which parses as an object with no members.
     */
    public static final String emptyJson="{}";

    public static final String ceeERROR="EEEE_ERROR";
    public static final String cedERROR="DDDD_ERROR";

    /**
     * Boolean names for whether a password is encrypted: ENCRYPTPW is true and DONTENCRYPTPW
     * false.
     */
    public static final boolean cryptoENCRYPTPW=true;
    public static final boolean cryptoDONTENCRYPTPW=false;

    //===============================================================================================
    //===   Execution modes   =======================================================================
    //===============================================================================================
    public static final String execmodeSYNC="sync";
    /**
     * Execution mode strings in lower case; the boolean pair intmsgSYNC/intmsgASYNC expresses the
     * same two words as flags for messages.
     */
    public static final String execmodeASYNC="async";

    //===============================================================================================
    //===   Instant Ball Id   =======================================================================
    //===============================================================================================
    public static final String INSTANTBALL="INSTANTBALL";

    //===============================================================================================
    //===   Background update task modes   ==========================================================
    //===============================================================================================
    public final static boolean BUPAUTO=true;
    /**
     * BUPAUTO is true and BUPMANUAL false; "final static" and "static final" mean the same in
     * Java. BUPSYSPARAM ":XSP:" is set off by colons rather than by the X wrapping of the query
     * placeholders.
     */
    public final static boolean BUPMANUAL=false;
    public static final String BUPSYSPARAM=":XSP:";


    /**
     * Logging configuration keys: systype "LOGGING" with subsystem ID and first parameter both
     * "DATABASE", the same string as systypeDATABASE and entityDATABASE.
     */
    public static final String loggingSYSTYPE="LOGGING";
    public static final String loggingSUBIDDB="DATABASE";
    public static final String loggingP1DB="DATABASE";

    /**
     * LoggingTOFILE is true and LoggingTODB false; as with the other boolean pairs, the constant
     * chosen at the call site is the only record of which target was meant.
     */
    public final static boolean LoggingTOFILE=true;
    public final static boolean LoggingTODB=false;

}
