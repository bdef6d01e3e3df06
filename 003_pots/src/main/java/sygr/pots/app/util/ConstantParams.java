package sygr.pots.app.util;

public class ConstantParams {
    
    // config data change to reload config
    public static final int configchangeDELAYMS = 5000;
    
			// maximum for datatable limit for static paging in normal browser context
			public static final int dbSELLIMIT = 10000;
			public static final int dbSELLIMITSYS = 1000000; // max record limit for system searches, shall normally of no impact because results are secondary keys

    // Genericpots parameters. processes parameters in milliseconds
    
    public static final int gpMAXQUEUELENGTHDEFAULT = 100;
    public static final int gpMAXTHREADSDEFAULT = 10;
    public static final int gpMINQUEUELENGTHDEFAULT = 10;
    public static final int gpMINTHREADSDEFAULT = 1;
    public static final int gpSLEEPMICROSDEFAULT = 1;
    public static final int gpSTARTTHREADSDEFAULT = 1;
    public static final int gpLOCKWAITTIMEDEFAULT = 100;
    public static final int gpRANDOMTHREAD_MAXTRIES = 100;
    public static final int gpRANDOMTHREAD_WAITMS = 100;
    public static final int gpREMOVETHREAD_MAXTRIES = 100;
    public static final int gpREMOVETHREAD_WAITMS = 100;
    public static final int gpREMOVETHREAD_GRACEMS = 500;
    public static final int gpREMOVETHREAD_SHUTDOWNMS = 500;
    public static final int gpFORCEKILLTHREAD_MAXTRIES = 100;
    public static final int gpFORCEKILLTHREAD_WAITMS = 500;
    public static final int gpFORCEKILLTHREAD_GRACEMS = 500;
    public static final int gpFORCEKILLTHREAD_GRACEMS_WORKER = 2000; // worker shall have more chance to complete job before killwhen master is destroyed
    public static final int gpFORCEKILLTHREAD_SHUTDOWNMS = 500;
    
    public static final long gpqwREPEATDEFAULT = 60; // 1 minute
    public static final long gphc0REPEATDEFAULT = 120+1; // 2 minutes (plus one we we worker period is even and read time of 1 sec also plus -> worker period over 2 minutes)
    public static final long gphc1REPEATDEFAULT = 1200+2; // 20 minutes (plus 2 seconds read plus/mus 1 last plus over)
    public static final long gpeeREPEATDEFAULT = 1; // 1 second
    public static final long gplgREPEATDEFAULT = 10; // 10 seconds
    public static final long gpspREPEATDEFAULT = 3600+5; // 1 hour (plus 5 seconds read time plus over)
    // maximal bytes to hold for data pushed to the log genericpot base on java string length. not byte
    public static final int gplgMAXBUFFERSIZE = 10000;
    
    // default package size for database copies
    public static final int dbcopyDefaultPackageSize = 1000;

    // -------------- normal parameters
    // max cycles worker is waiting to get the lock with 1 second (1000 ms) each
    public static final long workerLockMaxWaitCycles = 30;
    public static final long potLockerTooOldSeconds = 30;
    // maximum internal steps of rule executor to determine if there will be an endless loop
    public static final int ruleMaxInternalSteps = 1000;
    // number of times a pot shall try to transfer a ball based on failures before comming banned
    // -1 for no limit
    public static final int transfertPotBallMaxTry = 10;
    // maximum nesting level to improve performance
    public static final int alertTargetMaxDepth = 10;
    // process extpotballpass
    // database problems. try again in milliseconds:
    public static final long extpotballpassDBWAIT = 1000;
    // total wait cycles for database error
    public static final int extpotballpassDBMAXCYCLES = 5;
    // max cycles lock or modify pot shall try to wait for locks until a deadlock is assumed and exception is thrown
    public static final int potlockMAXCYCLES = 10;
    // in every cycles internal lock requestid will be increased by this time to force clients to retry also if they had already failed
    public static final long potlockINCREASESECS = 1;
    // database error: wait in millisecs and retry cycles
    public static final long dbconnectionWAIT = 1000;
    public static final int dbconnectionMAXCYCLES = 5;
    // parameters for database fix worker:
    // maximum fix records per cycle
    public static final int dbfixMaxRecords = 1000;
    // prefered minimal database fix period. must be at least 2 * (maxCycles * MAXWAIT) to avoid several concurrent fix at at a same time
    // only relevant for databases without generated keys ; ms
    public static final long dbfixMinPeriod = 10000;
    // to avoid showing the complete database architecture in log, the fixing period shall be divided at least by some factor
    public static final int dbfixDividePeriod = 10;
    // period to resend system error emails:
    public static final long SYSTEMERRORALERTWAITMINS = 5;
}
