/*
 * Holds the shared constants that name database tables and columns, query template placeholders,
 * view paths, model and session attribute keys, form actions, message IDs with their English text,
 * system parameter keys, audit-log codes and trial limit keys. Every member is static, so callers
 * read them through the class and never need an instance. Most are final. The few plain static
 * booleans can be reassigned by any code, and every reader of the class then sees the new value.
 * Several groups come in matched pairs that must be edited together, such as each column name and
 * its query placeholder, or each message ID and its default text.
 */
package sygr.pots.app.util;

/**
 * An instance carries no state, because every member is static; the implicit public constructor is
 * the only instance member.
 */
public class Constants2 {
    public static final String entityREGEVENT = "REGEVENT";

    /**
     * Lower-case table name that differs from entityREGEVENT only in case. It has the same value
     * as regevDefaultUser, but the two are separate constants, so changing one leaves the other as
     * it is.
     */
    public static final String tableREGEVENT = "regevent";
    /**
     * Column names listed after the regevent table name. Each has a queryPlaceholder partner
     * below, formed by upper-casing the column name and wrapping it in X, so lastmod pairs with
     * XLASTMODX. tablefieldPROCTYPE and queryPlaceholderProctype further down follow the same
     * pattern. Add or rename a column and its placeholder together.
     */
    public static final String tablefieldDELETED       = "deleted";
    public static final String tablefieldLASTMOD       = "lastmod";
    public static final String tablefieldOBJECTID      = "objectid";
    public static final String tablefieldTHROUGH       = "through";
    public static final String tablefieldMSGCONV       = "msgconv";
    public static final String tablefieldREINSTATE     = "reinstate";
    public static final String tablefieldREINRNDPLUS   = "reinrndplus";
    public static final String tablefieldREINRNDMINUS  = "reinrndminus";
    public static final String tablefieldREINCOUNT     = "reincount";
    public static final String tablefieldRESERVED      = "reserved";
    public static final String tablefieldDATA          = "data";

    /**
     * Tokens made by upper-casing a name and wrapping it in X, so they cannot equal any lower-case
     * column name above. XFROMX and XTOX are the only placeholders without a tablefield partner.
     */
    public static final String queryPlaceholderDeleted     = "XDELETEDX";
    public static final String queryPlaceholderLastmod     = "XLASTMODX";
    public static final String queryPlaceholderFrom        = "XFROMX";
    public static final String queryPlaceholderTo          = "XTOX";
    public static final String queryPlaceholderObjectid    = "XOBJECTIDX";
    public static final String queryPlaceholderThrough     = "XTHROUGHX";
    public static final String queryPlaceholderMsgconv     = "XMSGCONVX";
    public static final String queryPlaceholderReinstate   = "XREINSTATEX";
    public static final String queryPlaceholderReinrndplus = "XREINRNDPLUSX";
    public static final String queryPlaceholderReinrndminus= "XREINRNDMINUSX";
    public static final String queryPlaceholderReincount   = "XREINCOUNTX";
    public static final String queryPlaceholderReserved    = "XRESERVEDX";
    public static final String queryPlaceholderData        = "XDATAX";

    /**
     * Named true/false pairs: the two members of each pair hold opposite values, so passing one or
     * the other chooses between the two behaviours its names describe. The same shape repeats for
     * the lastmod, dbfix, aulb and regev pairs below.
     */
    public static final boolean replaceSchema     = true;
    public static final boolean dontReplaceSchema = false;

    public static final boolean lastmodChange = true;
    public static final boolean lastmodKeep = false;

    /**
     * Integer report levels 0, 1 and 2. The string codes dbfixreportNONE, SHORT and LONG further
     * down name the same three levels, and this class holds no mapping between the two forms.
     */
    public static final int dbfixNoReport = 0;
    public static final int dbfixShortReport = 1;
    public static final int dbfixLongReport = 2;

    /**
     * Integer method codes 0, 1 and 2 for sync, copy and delete. The string codes further down
     * cover sync, copy and report instead, so the two sets do not correspond one to one.
     */
    public static final int dbfixMethodSync = 0;
    public static final int dbfixMethodCopy = 1;
    public static final int dbfixMethodDelete = 2;

    public static final boolean dbfixSave = true;
    public static final boolean dbfixDelete = false;

    public static final boolean dbfixCompareKey  = true;
    public static final boolean dbfixCompareData = false;

    public static final boolean dbfixStore = true;
    public static final boolean dbfixCatcher = false;

    /**
     * Single-letter codes are unique only within their own group. dbfixmethodSYNC and
     * dbfixreportSHORT are both S, and dbfixstatusNOCHANGE and dbfixreportNONE are both N, so
     * compare a code only against members of the group it came from.
     */
    public static final String dbfixmethodSYNC   = "S";
    public static final String dbfixmethodCOPY  = "C";
    public static final String dbfixmethodREPORT = "R";

    public static final String dbfixstatusACTIVE     = "A";
    public static final String dbfixstatusINACTIVE   = "I";
    public static final String dbfixstatusNOCHANGE   = "N";

    public static final String dbfixexecFOREGROUND = "F";
    public static final String dbfixexecBACKGROUND = "B";

    public static final String dbfixreportLONG = "L";
    public static final String dbfixreportSHORT = "S";
    public static final String dbfixreportNONE = "N";

    /**
     * The value is MASTER_PT, not the suffix in the constant's name, and only the value takes part
     * in comparisons.
     */
    public static final String realmMASTER_BUP = "MASTER_PT";

    /**
     * The A_ to D_ prefixes make plain string sorting order these four as error, warning, ok, not
     * applicable. YES and NO carry no prefix, so both sort after D_NA.
     */
    public static final String diagstatusERROR = "A_ERROR";
    public static final String diagstatusWARNING = "B_WARNING";
    public static final String diagstatusOK = "C_OK";
    public static final String diagstatusNA = "D_NA";
    public static final String diagstatusYES = "YES";
    public static final String diagstatusNO = "NO";

    /**
     * The Java literal becomes the regex \[OR\], which matches the literal text [OR]. Without the
     * escaped brackets it would be a character class matching a single O or R. The AND and LIKE
     * patterns are escaped the same way.
     */
    public static final String internalruleORregex="\\[OR\\]";
    public static final String internalruleANDregex="\\[AND\\]";
    public static final String internalruleLIKEregex="\\[LIKE\\]";

    /**
     * Upper-case entity names, written the same way as entityREGEVENT at the top of the class.
     */
    public static final String entityCEXTPOTQUEUE = "CEXTPOTQUEUE";
    public static final String entitySWORKITEMQUEUE = "SWORKITEMQUEUE";
    public static final String entitySBALLQUEUE = "SBALLQUEUE";
    public static final String entitySEXTPOTQUEUE = "SEXTPOTQUEUE";
    public static final String entityMATCHING = "MATCHING";

    /**
     * View names are paths without a file extension, each under a folder prefix, except
     * jspRESTORE, which has no folder.
     */
    public static final String jspREPORTERBUPEDIT = "reporter/BusinessParamEdit";
    public static final String jspREPORTERDOWNLOAD = "reporter/Download";
    public static final String jspREPORTERUPLOADSELFILE = "reporter/UploadSelectFile";
    public static final String jspREPORTERUPLOADSELDATA = "reporter/UploadSelectData";
    public static final String jspINITDATABASEWARN = "regio/DbInitWarning";
    public static final String jspAUDITLOG = "regio/AuditLog";
    public static final String jspRESTORE = "restore";
    public static final String jspDIAGSYSSTART       = "misc/DiagSys";
    public static final String jspDIAGDBSTART        = "misc/DiagDb";
    public static final String jspDIAGCRSTART        = "misc/DiagConfigRepo";
    public static final String jspDIAGBPSTART        = "misc/DiagBgProcess";
    public static final String jspDIAGQPSTART        = "misc/DiagQp";
    public static final String jspDIAGPROCDETAIL     = "misc/DiagProcDetail";
    public static final String jspDIAGQUSTART        = "misc/DiagQueue";
    public static final String jspDIAGMXSTART        = "misc/DiagMisc";
    public static final String jspDBFIXINPUT         = "misc/DbFixInput";
    public static final String jspDBFIXREPORT        = "misc/DbFixReport";
    public static final String jspRENEWREGEDIT       = "regio/RenewRegistration";

    /**
     * Model attribute keys. Several have the same value as a jspsessattr constant below: bupef,
     * dldsf, usform, diagsys, diagqp, dbfixinform and dbfixreport. They are still separate
     * constants, so editing one does not update its twin.
     */
    public static final String jspobjBUPLIST   = "buplist";
    public static final String jspobjBUPSELFORM = "bupselform";
    public static final String jspobjAULLIST = "aullist";
    public static final String jspobjAULSELFORM = "aulselform";
    public static final String jspobjBUPEF     = "bupef";
    public static final String jspobjDLDSF     = "dldsf";
    public static final String jspobjUSFORM    = "usform";
    public static final String jspobjDIAGSYS   = "diagsys";
    public static final String jspobjDIAGDBS   = "diagdbs";
    public static final String jspobjDIAGCR    = "diagcr";
    public static final String jspobjDIAGBP    = "diagbp";
    public static final String jspobjDIAGQP    = "diagqp";
    public static final String jspobjDIAGQU    = "diagqu";
    public static final String jspobjDIAGMX    = "diagmx";
    public static final String jspobjDIAGPROC  = "diagproc";
    public static final String jspobjDBFIXINPUTFORM  = "dbfixinform";
    public static final String jspobjDBFIXREPORT  = "dbfixreport";
    public static final String jspobjDBLIST    = "dblist";
    public static final String jspobjCDIF      = "cdif";
    public static final String jspobjPROCTYPES = "proctypes";
    public static final String jspobjREGFORM    = "regform";
    public static final String jspobjOTLIST    = "otlist";
    public static final String jspobjAULCHUSER = "aulchuser";

    /**
     * Session attribute keys. Those not shared with a jspobj key include dlcontent, sysid, report,
     * proctype, dbid, secureid, audlogsf and audlogtg.
     */
    public static final String jspsessattrBUPEF      = "bupef";
    public static final String jspsessattrDLDSF      = "dldsf";
    public static final String jspsessattrDLCONTENT  = "dlcontent";
    public static final String jspsessattrUSFORM     = "usform";
    public static final String jspsessattrDIAGSYS    = "diagsys";
    public static final String jspsessattrDIAGQP     = "diagqp";
    public static final String jspsessattrSYSID      = "sysid";
    public static final String jspsessattrREPORT     = "report";
    public static final String jspsessattrPROCTYPE   = "proctype";
    public static final String jspsessattrDBFIXINPUTFORM     = "dbfixinform";
    public static final String jspsessattrDBFIXREPORT     = "dbfixreport";
    public static final String jspsessattrDBID     = "dbid";
    public static final String jspsessattrSECUREID   = "secureid";
    public static final String jspsessattrAUDLOGSF   = "audlogsf";
    public static final String jspsessattrAUDLOGTG   = "audlogtg";

    /**
     * Lower-case action values, each equal to its constant's suffix. jspactionRESTORE has the same
     * value as jspRESTORE and aulpRESTORE, but each is a separate constant.
     */
    public static final String jspactionOVERWRITE = "overwrite";
    public static final String jspactionONLYNEW   = "onlynew";
    public static final String jspactionSELALL   = "selall";
    public static final String jspactionDESALL   = "desall";
    public static final String jspactionTESTSYSTEM   = "testsystem";
    public static final String jspactionRELOAD    = "reload";
    public static final String jspactionRELOADALL = "reloadall";
    public static final String jspactionTEST      = "test";
    public static final String jspactionSEND      = "send";
    public static final String jspactionRESTORE   = "restore";

    /**
     * Report keys whose suffixes DB, CR, BP, QP, QU and MX match those of the jspDIAG view names
     * and jspobjDIAG keys, while the values are spelt-out words.
     */
    public static final String jspdiagrepDB    = "database";
    public static final String jspdiagrepCR    = "configrepo";
    public static final String jspdiagrepBP    = "bgprocess";
    public static final String jspdiagrepQP    = "processtype";
    public static final String jspdiagrepQU    = "queues";
    public static final String jspdiagrepMX    = "misc";

    /**
     * Unlike the view names above, this path begins with a slash.
     */
    public static final String jspctrlCONFIGINITDATABASE = "/config/initdatabase";

    /**
     * An upper-case sentinel that stands apart from the lower-case identifiers in the other
     * groups.
     */
    public static final String jspdoALLSYSTEMS = "ALLSYSTEMS";

    /**
     * Message pairs: each jsptextid value equals its own constant suffix, and the jsptext constant
     * right after it holds the English default. Keep every pair adjacent and in step when adding
     * messages. Some texts end in a space or a colon and a space, for example DOWNLOADERROR and
     * UPLOADSUCCESS, so any appended file name or count stays separated.
     */
    public static final String jsptextidBUPLISTHEADER = "BUPLISTHEADER";
    public static final String jsptextBUPLISTHEADER = "Business Parameters";
    public static final String jsptextidBUPEDITHEADER = "BUPEDITHEADER";
    public static final String jsptextBUPEDITHEADER = "Edit Business Parameter";
    public static final String jsptextidBUPDELETED = "BUPDELETED";
    public static final String jsptextBUPDELETED = "Business parameter deleted";
    public static final String jsptextidBUPSAVED = "BUPSAVED";
    public static final String jsptextBUPSAVED = "Business parameter saved";
    public static final String jsptextidBUPNODELAUTH = "BUPNODELAUTH";
    public static final String jsptextBUPNODELAUTH = "No authorization to delete business parameter";
    public static final String jsptextidBUPAPPEMPTY = "BUPAPPEMPTY";
    public static final String jsptextBUPAPPEMPTY = "The application cannot be empty!";
    public static final String jsptextidBUPDUPLICATE = "BUPDUPLICATE";
    public static final String jsptextBUPDUPLICATE = "Business parameter exists already!";
    public static final String jsptextidBUPNOMODAUTH = "BUPNOMODAUTH";
    public static final String jsptextBUPNOMODAUTH = "No authorization to add or change this business parameter";
    public static final String jsptextidDOWNLOADHEADER = "DOWNLOADHEADER";
    public static final String jsptextDOWNLOADHEADER = "Download Master Data";
    public static final String jsptextidDOWNLOADERROR = "DOWNLOADERROR";
    public static final String jsptextDOWNLOADERROR = "Error downloading to file ";
    public static final String jsptextidDOWNLOADSUCCESS = "DOWNLOADSUCCESS";
    public static final String jsptextDOWNLOADSUCCESS = "File successfully downloaded";
    public static final String jsptextidUPLOADFILESELHEADER = "UPLOADFILESELHEADER";
    public static final String jsptextUPLOADFILESELHEADER = "Upload Master Data";
    public static final String jsptextidUPLOADFILEERROR = "UPLOADFILEERROR";
    public static final String jsptextUPLOADFILEERROR = "Error uploading file";
    public static final String jsptextidUPLOADFILEWORNGTYPE = "UPLOADFILEWORNGTYPE";
    public static final String jsptextUPLOADFILEWORNGTYPE = "File must be .json or .txt";
    public static final String jsptextidUPLOADWRONGCONTENT = "UPLOADWRONGCONTENT";
    public static final String jsptextUPLOADWRONGCONTENT = "File does not contain SYGRPots Master Data";
    public static final String jsptextidUPLOADNOCONTENT = "UPLOADNOCONTENT";
    public static final String jsptextUPLOADNOCONTENT = "File does not contain uploadable Master Data";
    public static final String jsptextidUPLOADSELDATA = "UPLOADSELDATA";
    public static final String jsptextUPLOADSELDATA = "Select Master Data Objects to upload";
    public static final String jsptextidUPLOADSUCCESS = "UPLOADSUCCESS";
    public static final String jsptextUPLOADSUCCESS = "Selected data successfully saved. Objects updated: ";
    public static final String jsptextidUPLOADERROR = "UPLOADERROR";
    public static final String jsptextUPLOADERROR = "Error saving selected data.";
    public static final String jsptextidDIAGSYSMAIN = "DIAGSYSMAIN";
    public static final String jsptextDIAGSYSMAIN = "System Diagnostics";
    public static final String jsptextidDIAGPROCMAIN = "DIAGPROCMAIN";
    public static final String jsptextDIAGPROCMAIN = "Process details";
    public static final String jsptextidDIAGSYSDB = "DIAGSYSDB";
    /**
     * These sub-texts begin with a space, a dash and a space. Appended to jsptextDIAGSYSMAIN they
     * would read as System Diagnostics - Databases and so on.
     */
    public static final String jsptextDIAGSYSDB = " - Databases";
    public static final String jsptextidDIAGSYSCR = "DIAGSYSCR";
    public static final String jsptextDIAGSYSCR = " - DB Buffers";
    public static final String jsptextidDIAGSYSBP = "DIAGSYSBP";
    public static final String jsptextDIAGSYSBP = " - Scheduled Processes";
    public static final String jsptextidDIAGSYSQP = "DIAGSYSQP";
    public static final String jsptextDIAGSYSQP = " - Queue Processors";
    public static final String jsptextidDIAGSYSQU = "DIAGSYSQU";
    public static final String jsptextDIAGSYSQU = " - Queues";
    public static final String jsptextidDIAGSYSMX = "DIAGSYSMX";
    public static final String jsptextDIAGSYSMX = " - Other non-categorized elements";
    public static final String jsptextidDIAGTESTDONE = "DIAGTESTDONE";
    public static final String jsptextDIAGTESTDONE = "System test executed";
    public static final String jsptextidDIAGREFRESHDONE = "DIAGREFRESHDONE";
    public static final String jsptextDIAGREFRESHDONE = "System buffers successfully reloaded";
    public static final String jsptextidDIAGREFRESHERROR = "DIAGREFRESHERROR";
    public static final String jsptextDIAGREFRESHERROR = "Error refreshing system buffers";
    public static final String jsptextidDBFIXINPUTFORM = "DBFIXINPUTFORM";
    public static final String jsptextDBFIXINPUTFORM = "Database Analysis and Maintenance";
    public static final String jsptextidDBFIXREPORT = "DBFIXREPORT";
    public static final String jsptextDBFIXREPORT = "Database Analysis and Maintenance - Report";
    public static final String jsptextidDBINITTITLE = "DBINITTITLE";
    /**
     * The trailing space separates any text appended after the title.
     */
    public static final String jsptextDBINITTITLE = "Initialize Database ";
    public static final String jsptextidDBINITMAIL = "DBINITMAIL";
    public static final String jsptextDBINITMAIL = "E-mail sent";
    public static final String jsptextidDBINITINCORRECTID = "DBINITINCORRECTID";
    public static final String jsptextDBINITINCORRECTID = "Provided ID is incorrect.";
    public static final String jsptextidDBINITERROR = "DBINITERROR";
    public static final String jsptextDBINITERROR = "Database could not be initialized.";
    public static final String jsptextidDBINITSUCCESS = "DBINITSUCCESS";
    public static final String jsptextDBINITSUCCESS = "Database successfully initialized.";
    public static final String jsptextidINVALIDCHAR = "INVALIDCHAR";
    public static final String jsptextINVALIDCHAR = "Object name contains invalid character!";
    /**
     * The ID PUOUTSYNC has the same value as pluginusageOUTSYNC further down.
     */
    public static final String jsptextidPUOUTSYNC = "PUOUTSYNC";
    public static final String jsptextPUOUTSYNC = "Synchronous Response Formatter";
    public static final String jsptextidINVALIDDOMAIN = "INVALIDDOMAIN";
    public static final String jsptextINVALIDDOMAIN = "Installation domain does not correspond to registration.";
    public static final String jsptextidREGKEYEXPIRED = "REGKEYEXPIRED";
    public static final String jsptextREGKEYEXPIRED = "Registration key expired.";
    public static final String jsptextidRENEWREG = "RENEWREG";
    public static final String jsptextRENEWREG = "Renew Registration";
    public static final String jsptextidAUDITLOG = "AUDITLOG";
    public static final String jsptextAUDITLOG = "Audit Log";
    public static final String jsptextidRESTORE = "RESTORE";
    public static final String jsptextRESTORE = "Restore Deleted Items";
    public static final String jsptextidRSTNOTHING = "RSTNOTHING";
    public static final String jsptextRSTNOTHING = "Nothing selected to restore.";
    /**
     * This text begins in lower case and has no leading count, so on its own it reads as a
     * sentence fragment.
     */
    public static final String jsptextidRSTUPDEND = "RSTUPDEND";
    public static final String jsptextRSTUPDEND = "items restored.";
    /**
     * Trial limit messages exist for plugins, ball types, pot types, rules and store types. The
     * trialMAX keys at the end of the class have no message here for MAXTRANS, and no key for
     * store types.
     */
    public static final String jsptextidTRIALEXCPLUGIN = "TRIALEXCPLUGIN";
    public static final String jsptextTRIALEXCPLUGIN = "Trial version: maximum number of plugins exceeded.";
    public static final String jsptextidTRIALEXCBALLTYPE = "TRIALEXCBALLTYPE";
    public static final String jsptextTRIALEXCBALLTYPE = "Trial version: maximum number of ball types exceeded.";
    public static final String jsptextidTRIALEXCPOTTYPE = "TRIALEXCPOTTYPE";
    public static final String jsptextTRIALEXCPOTTYPE = "Trial version: maximum number of pot types exceeded.";
    public static final String jsptextidTRIALEXCRULE = "TRIALEXCRULE";
    public static final String jsptextTRIALEXCRULE = "Trial version: maximum number of rules exceeded.";
    public static final String jsptextidTRIALEXCST = "TRIALEXCST";
    public static final String jsptextTRIALEXCST = "Trial version: only 1 Store Type can be defined.";
    public static final String jsptextidEXCSERVER = "EXCSERVER";
    public static final String jsptextEXCSERVER = "Maximum number of servers exceeded.";

    /**
     * Four characters ending in a space, so any name appended after it stays separated.
     */
    public static final String mdataExists = "(!) ";

    /**
     * System parameter key values are lower case and do not always follow the constant names.
     * SYSERRALERTWAITMINS maps to systemerroralertwaitmins, and DBERRCHANGELASTSTATUS to
     * changelastdbstatus. Match on the value, not the name.
     */
    public static final String sysparamDBINITSECURE  = "dbinitsecure";
    public static final String sysparamDBKEEPCONNECTION = "dbkeepconnection";
    public static final String sysparamTECHLOG = "techlog";
    public static final String sysparamACCEPTSELFCERTIFICATE = "acceptselfcertificate";
    public static final String sysparamCONTENTINITSTRESSTEST = "contentinitstresstest";
    public static final String sysparamLOGUSEFILE = "logusefile";
    public static final String sysparamLOGERRORTODB = "logerrortodb";
    public static final String sysparamMULTIDBBACKGROUNDSAVE = "multidbbackgroundsave";
    public static final String sysparamDBFIXHASH = "dbfixhash";
    public static final String sysparamTMPLOG = "tmplog";
    public static final String sysparamSYSERRALERTWAITMINS = "systemerroralertwaitmins";
    public static final String sysparamDBERRCHANGELASTSTATUS = "changelastdbstatus";
    public static final String sysparamDBERRCHANGESTATUS = "changedbstatus";

    /**
     * Not final, unlike almost everything else here. Any assignment changes the value for every
     * reader of the class for the rest of the run.
     */
    public static boolean      DBDEFAULTCONNECT  = true;
    public static boolean      DBLOCALCONNECT    = false;

    /**
     * Internal message type and parameter names. These follow the same upper-case
     * value-equals-suffix convention as the message IDs.
     */
    public static final String intmsgtypePOTTOOBIG                         = "POTTOOBIG";
    public static final String intmsgparamPOTTYPE                          = "POTTYPE";
    public static final String intmsgparamCONFIGCHANGEALERT                = "CONFIGCHANGEALERT";
    public static final String intmsgparamCONFIGCHANGEREGKEY               = "CONFIGCHANGEREGKEY";

    public static final String tablefieldPROCTYPE      = "proctype";
    public static final String queryPlaceholderProctype    = "XPROCTYPEX";

    /**
     * Values are -1, 1 and 0 rather than 0, 1, 2. BOTH is the zero that sits between SYNC and
     * ASYNC.
     */
    public static final int ruleprocSYNC  = -1;
    public static final int ruleprocASYNC = 1;
    public static final int ruleprocBOTH  = 0;

    public static final String pluginusageOUTSYNC = "PUOUTSYNC";

    /**
     * Further internal message parameter names, continuing the group above.
     */
    public static final String intmsgparamDBERRORINFO = "DBERRORINFO";
    public static final String intmsgparamSYSTEMNAME = "SYSTEMNAME";

    /**
     * The separator is the single character plus, and SIGNATUREERROR is a separate fixed marker
     * value.
     */
    public static final String errorsignatureSEPARATOR   = "+";
    public static final String errorsignatureERROR   = "SIGNATUREERROR";

    public static final String errorinfoNOINFO   = "N/A";

    /**
     * Audit action names in upper case. RESTORE is spelt the same as the audit page key's value,
     * but in upper case, so a case-sensitive comparison tells them apart.
     */
    public static final String aulactCREATE   = "CREATE";
    public static final String aulactUPDATE   = "UPDATE";
    public static final String aulactDELETE   = "DELETE";
    public static final String aulactRESTORE  = "RESTORE";

    public static final String aulUSERUNKNOWN = "UNKNOWN";

    public static final String aulotNONE  = "NONE";

    /**
     * The lower-case page keys auditlog and restore come with matching selection-form keys below.
     * aulbAUDITLOG (true) and aulbRESTORE (false) express the same choice as a boolean.
     */
    public static final String aulpAUDITLOG = "auditlog";
    public static final String aulpRESTORE  = "restore";

    public static final String aulpAUDITLOGSELFORM = "auditlogselform";
    public static final String aulpRESTORESELFORM  = "restoreselform";

    public static final boolean aulbAUDITLOG = true;
    public static final boolean aulbRESTORE  = false;

    public static final String sysbpApp = ":XSP:SYSDEFAULT";
   
    /**
     * Lower-case keys listed after sysbpApp: reporting under K0, and the two plugin keys under K1.
     */
    public static final String sysbpK0Reporting = "reporting";
    public static final String sysbpK1RepPotPlugin = "reppotplugin";
    public static final String sysbpK1RepBallPlugin = "repballplugin";

    /**
     * true selects free entries and false reserved ones.
     */
    public static final boolean regevReadFree = true;
    public static final boolean regevReadReserved = false;

    /**
     * regevSender ends in a hyphen, so any text appended follows it directly. regevData has the
     * same value as tablefieldDATA, but is a separate constant.
     */
    public static final String regevDefaultUser = "regevent";
    public static final String regevSender = "SYGR-";
    public static final String regevEventname = "eventname";
    public static final String regevData = "data";

    /**
     * DEFAULTDATEFORMAT repeats, as its own literal, the pattern DateUtil builds its formatter
     * from, so change both together. REGISTERDATEFORMAT is the eight-character layout that
     * DateUtil.regexpiryToInstant slices: characters 0-3 are the year, 4-5 the month and 6-7 the
     * day.
     */
    public static final String DEFAULTDATEFORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String REGISTERDATEFORMAT = "yyyyMMdd";

    /**
     * Non-final flags. DELETEEXISTING and FORENTITYREPO start true and FORHASHCODE starts false,
     * and any assignment is seen by every reader of the class.
     */
    public static boolean DELETEEXISTING = true;
    public static boolean FORENTITYREPO = true;
    public static boolean FORHASHCODE = false;

    public static final String NOSUCHUSER = "User does not exist!";

    /**
     * Registration key values. regkeySTARTWITH and regkeyENDWITH are two-character strings, and
     * regkeyEXPIRYGRACE is declared as a long, not an int.
     */
    public static final String regkeyLOCALHOST="localhost";
    public static final String regkeySTARTWITH="SY";
    public static final String regkeyENDWITH="GR";
    public static final long   regkeyEXPIRYGRACE = 365L;

    /**
     * Trial limit keys in upper case, each value equal to its constant suffix.
     */
    public static final String trialMAXPLUGIN = "MAXPLUGIN";
    public static final String trialMAXPOTTYPE = "MAXPOTTYPE";
    public static final String trialMAXBALLTYPE = "MAXBALLTYPE";
    public static final String trialMAXRULE = "MAXRULE";
    public static final String trialMAXTRANS = "MAXTRANS";
}
