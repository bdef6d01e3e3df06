/*
 * Holds one DROP TABLE IF EXISTS statement per table as string constants, each naming its table
 * under the schema given by the XSCHEMAX marker, which a caller must replace before running the
 * text. Backticks quote schema and table names in MySQL style, and IF EXISTS lets a statement
 * succeed without error when the table is already gone, so a drop can be repeated. Nothing here
 * runs the drops or fixes their order.
 */
package sygr.pots.app.util.sqlm;

/**
 * content of some Constants for Sqlm, section for DROP Statements.
 */
public class ConstantsSqlmDrop
{
    /**
     * With XSCHEMAX set to pots this reads DROP TABLE IF EXISTS `pots`.`ball`; and removes the
     * table with all its rows, unlike the DELETE constants that remove only matching rows.
     */
    public static final String droptableBALL = "DROP TABLE IF EXISTS `XSCHEMAX`.`ball`;";
    public static final String droptableATTRTEMPLATE = "DROP TABLE IF EXISTS `XSCHEMAX`.`attrtemplate`;";
    public static final String droptableBALLPOTRULELINK = "DROP TABLE IF EXISTS `XSCHEMAX`.`ballpotrulelink`;";
    public static final String droptableBALLTYPE = "DROP TABLE IF EXISTS `XSCHEMAX`.`balltype`;";
    public static final String droptableBALLTYPEPOTTYPELINK = "DROP TABLE IF EXISTS `XSCHEMAX`.`balltypepottypelink`;";
    public static final String droptableCONFIGARINSTTYPES = "DROP TABLE IF EXISTS `XSCHEMAX`.`configarinsttypes`;";
    public static final String droptableCONFIGARLINK = "DROP TABLE IF EXISTS `XSCHEMAX`.`configarlink`;";
    public static final String droptableCONFIGARPARAMS = "DROP TABLE IF EXISTS `XSCHEMAX`.`configarparams`;";
    public static final String droptableCONFIGARTYPES = "DROP TABLE IF EXISTS `XSCHEMAX`.`configartypes`;";
    public static final String droptableCONFIGCATCHERDBLINK = "DROP TABLE IF EXISTS `XSCHEMAX`.`configcatcherdblink`;";
    public static final String droptableCONFIGDATABASES = "DROP TABLE IF EXISTS `XSCHEMAX`.`configdatabases`;";
    public static final String droptableCONFIGDBPARAMS = "DROP TABLE IF EXISTS `XSCHEMAX`.`configdbparams`;";
    public static final String droptableCONFIGGENERAL = "DROP TABLE IF EXISTS `XSCHEMAX`.`configgeneral`;";
    public static final String droptableCONFIGSTORETYPEDBLINK = "DROP TABLE IF EXISTS `XSCHEMAX`.`configstoretypedblink`;";
    public static final String droptableCONFIGSTORETYPES = "DROP TABLE IF EXISTS `XSCHEMAX`.`configstoretypes`;";
    public static final String droptableCONFIGSYSPARAMS = "DROP TABLE IF EXISTS `XSCHEMAX`.`configsysparams`;";
    public static final String droptableCONFIGSYSTEMS = "DROP TABLE IF EXISTS `XSCHEMAX`.`configsystems`;";
    public static final String droptableEXTERNALPOT = "DROP TABLE IF EXISTS `XSCHEMAX`.`externalpot`;";
    public static final String droptableMESSAGEERROR = "DROP TABLE IF EXISTS `XSCHEMAX`.`messageerror`;";
    public static final String droptableMESSAGEHISTORY = "DROP TABLE IF EXISTS `XSCHEMAX`.`messagehistory`;";
    public static final String droptableMOMENTHISTORY = "DROP TABLE IF EXISTS `XSCHEMAX`.`momenthistory`;";
    /**
     * The pot table and the tables linking pots to balls, locks and store types each have their
     * own statement, so dropping one leaves the others standing.
     */
    public static final String droptablePOT = "DROP TABLE IF EXISTS `XSCHEMAX`.`pot`;";
    public static final String droptablePOTBALLINK = "DROP TABLE IF EXISTS `XSCHEMAX`.`potballink`;";
    public static final String droptablePOTLOCK = "DROP TABLE IF EXISTS `XSCHEMAX`.`potlock`;";
    public static final String droptablePOTTYPE = "DROP TABLE IF EXISTS `XSCHEMAX`.`pottype`;";
    public static final String droptablePOTTYPESTORETYPELINK = "DROP TABLE IF EXISTS `XSCHEMAX`.`pottypestoretypelink`;";
    /**
     * Rule data spans five tables, rulemain plus variables, externs, alerts and steps, and each
     * must be dropped by its own constant.
     */
    public static final String droptableRULEMAIN = "DROP TABLE IF EXISTS `XSCHEMAX`.`rulemain`;";
    public static final String droptableRULEVARIABLES = "DROP TABLE IF EXISTS `XSCHEMAX`.`rulevariables`;";
    public static final String droptableRULEEXTERNS = "DROP TABLE IF EXISTS `XSCHEMAX`.`ruleexterns`;";
    public static final String droptableRULEALERTS = "DROP TABLE IF EXISTS `XSCHEMAX`.`rulealerts`;";
    public static final String droptableRULESTEPS = "DROP TABLE IF EXISTS `XSCHEMAX`.`rulesteps`;";

    /**
     * Expected and actual event tables are dropped separately.
     */
    public static final String droptableEVENTSEXPECTED = "DROP TABLE IF EXISTS `XSCHEMAX`.`eventsexpected`;";
    public static final String droptableEVENTSACTUAL = "DROP TABLE IF EXISTS `XSCHEMAX`.`eventsactual`;";

    /**
     * oripot is a table apart from pot, so dropping pot leaves it in place.
     */
    public static final String droptableORIPOT = "DROP TABLE IF EXISTS `XSCHEMAX`.`oripot`;";

    /**
     * Plugin, plugin parameter and message conversion tables, each dropped on its own.
     */
    public static final String droptablePLUGIN = "DROP TABLE IF EXISTS `XSCHEMAX`.`plugin`;";
    public static final String droptablePLUGINPARAM = "DROP TABLE IF EXISTS `XSCHEMAX`.`pluginparam`;";
    public static final String droptableMSGCONV = "DROP TABLE IF EXISTS `XSCHEMAX`.`msgconv`;";

    //*** Administration
    public static final String droptableROLE = "DROP TABLE IF EXISTS `XSCHEMAX`.`role`;";
    /**
     * The backticks keep user read as a plain table name under the schema.
     */
    public static final String droptableUSER = "DROP TABLE IF EXISTS `XSCHEMAX`.`user`;";
    public static final String droptableUSERROLE = "DROP TABLE IF EXISTS `XSCHEMAX`.`userrole`;";

    public static final String droptableALERTSERVER = "DROP TABLE IF EXISTS `XSCHEMAX`.`alertserver`;";
    public static final String droptableALERTTARGET = "DROP TABLE IF EXISTS `XSCHEMAX`.`alerttarget`;";
    public static final String droptableALERTTGTITEM = "DROP TABLE IF EXISTS `XSCHEMAX`.`alerttgtitem`;";
    /**
     * Drops the whole syslog table, whereas the syslog DELETE constants remove only a single entry
     * or a time range.
     */
    public static final String droptableSYSLOG = "DROP TABLE IF EXISTS `XSCHEMAX`.`syslog`;";

    /**
     * Removes every matchcode at once, including the test entries that TESTMATCHCODES would clear
     * by prefix.
     */
    public static final String droptableMATCHCODES = "DROP TABLE IF EXISTS `XSCHEMAX`.`matchcodes`;";
    public static final String droptableBUSINESSPARAM = "DROP TABLE IF EXISTS `XSCHEMAX`.`businessparam`;";

    /**
     * Attachments and audit log are dropped separately.
     */
    public static final String droptableATTACHMENTS = "DROP TABLE IF EXISTS `XSCHEMAX`.`attachments`;";
    public static final String droptableAUDITLOG = "DROP TABLE IF EXISTS `XSCHEMAX`.`auditlog`;";

    /**
     * Drops the regevent table with all its rows.
     */
    public static final String droptableREGEVENT = "DROP TABLE IF EXISTS `XSCHEMAX`.`regevent`;";

    /**
     * Follows the same form as every other constant here, with the table name xxx.
     */
    public static final String droptableXXX = "DROP TABLE IF EXISTS `XSCHEMAX`.`xxx`;";
}
