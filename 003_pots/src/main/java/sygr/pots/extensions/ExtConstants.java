/*
 * Gathers shared constants, grouped by name prefix: plugin usage codes, pot statuses, ball usages,
 * test markers, alert severities, value type codes, report markers, execution modes, config change
 * kinds and authorisation names. Every field is public static final. Almost all are strings; the
 * exceptions are one Spring HttpStatus default and three int execution codes.
 */
package sygr.pots.extensions;

import org.springframework.http.HttpStatus;

/**
 * The class has no instance fields or methods; callers use only its static fields.
 */
public class ExtConstants {

    //////////////////////////////////////////////////////////////////////////////////////////
    //  USAGE CONSTANTS
    //////////////////////////////////////////////////////////////////////////////////////////

    public static final String pluginusageRULE = "PURULE";
    public static final String pluginusagePOTINIT = "PUPOTINIT";
    public static final String pluginusageMSGCONV = "PUMSGCONV";
    public static final String pluginusageACTREAD = "PUACTREAD";
    public static final String pluginusageREPPOT = "PUREPPOT";
    public static final String pluginusageREPBALL = "PUREPBALL";
    public static final String pluginusageOUTSYNC = "PUOUTSYNC";

    public static final String potstatusACTIVE = "ACTIVE";
    public static final String potstatusPAUSED = "PAUSED";
    public static final String potstatusINACTIVE = "INACTIVE";
    public static final String potstatusDELETED = "DELETED";

    public static final String ballusageSINGLE = "SINGLE";
    public static final String ballusageSPLIT = "SPLIT";
    public static final String ballusageCONTEXT = "CONTEXT";
    public static final String ballusageMULTI = "MULTI";
    public static final String ballusageWAKEUP = "WAKEUP";

    public static final String potstestCLEANUP = "POTSTESTCLEANUP";
    public static final String potstestMSG = "POTSTESTMSG";
    public static final String potstestOBJECTP = "POTSTESTOBJECTP";
    public static final String potstestOBJECTB = "POTSTESTOBJECTB";
    public static final String potstestOBJECTH = "POTSTESTOBJECTH";
    public static final String potstestNOLINK = "NOLINK";

    public static final String urlLogin = "/login";

    public static final String GREENWHITE = "GREENWHITE";
    /**
     * HttpStatus.ACCEPTED is status code 202 in Spring's enum.
     */
    public static final HttpStatus DEFAULTHTTPSTATUS =  HttpStatus.ACCEPTED;

    /**
     * When a Spring MVC view name starts with "redirect:", the framework sends a redirect to the
     * rest of the name instead of rendering a view.
     */
    public static final String MODELPREFIX = "redirect:";

    public static final String alertseverityINFO = "INFO";
    public static final String alertseverityWARNING = "WARNING";
    public static final String alertseverityERROR = "ERROR";
    public static final String alertseverityFATAL = "FATAL";

    /**
     * The value type codes are three-letter tags. valuetypeERROR is "ERR", while valueERROR is the
     * full word "ERROR", so the two are not interchangeable.
     */
    public static final String valuetypeINTEGER = "INT";
    public static final String valuetypeDOUBLE = "DBL";
    public static final String valuetypeBOOLEAN = "BLN";
    public static final String valuetypeINSTANT = "DTM";
    public static final String valuetypeTEXT = "TXT";
    public static final String valuetypeERROR = "ERR";
    public static final String valueERROR = "ERROR";
    public static final String valuetypeEMPTY = "EMP";

    /**
     * Lower case, which matches what String.valueOf gives for a boolean, so these compare equal to
     * String.valueOf(true) and String.valueOf(false).
     */
    public static final String booleanTRUE = "true";
    public static final String booleanFALSE = "false";

    public static final String reportHEADNOTDONE = "REPORTHEADNOTDONE";

    public static final String reportREDLAMP = "LaMp0Red";
    public static final String reportYELLOWLAMP = "LaMp1Yellow";
    public static final String reportGREENLAMP = "LaMp2Green";
    public static final String reportGREYLAMP = "LaMp3Grey";

    /**
     * Plain int codes rather than an enum, so the compiler accepts any int where one of these is
     * expected; only -1, 1 and 0 are defined here.
     */
    public static final int execSYNC = -1;
    public static final int execASYNC = 1;
    public static final int execBOTH = 0;

    public static final String extraSIMULATESYSTEMERROR = "SIMULATESYSTEMERROR";

    public static final String configchangeBUSINESSPARAM = "CONFIGCHANGEBUSINESSPARAM";
    public static final String configchangePOTTYPE = "CONFIGCHANGEPOTTYPE";

    public static final String authREPORTPOT = "REPORTPOT";
    public static final String authREPORTBALL = "REPORTBALL";
    public static final String authSENDPOT = "SENDPOT";
    public static final String authSENDBALL = "SENDBALL";
    public static final String authMAINTAINPT = "MAINTAINPT";
    public static final String authMAINTAINBT = "MAINTAINBT";
    public static final String authMAINTAINBUP = "MAINTAINPT";
}
