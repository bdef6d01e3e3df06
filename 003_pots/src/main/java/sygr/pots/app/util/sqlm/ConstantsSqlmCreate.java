package sygr.pots.app.util.sqlm;

/**
 * Table creation instructions for SQL databases
 */
public class ConstantsSqlmCreate
{
    /**
     * CREATE TABLE `ball`
     */
    public static final String createtableBALL = "" +
            "CREATE TABLE `XSCHEMAX`.`ball` (" +
            "`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `balltype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop5` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop6` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop7` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop8` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop9` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `ballusage` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `attr` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `eventtime` bigint(20) NOT NULL," +
            " `created` bigint(20) NOT NULL," +
            " `messageid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `sourcesysid` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `multimatch` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `flags` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`id`)," +
            " KEY `balltype` (`balltype`)," +
            " KEY `match` (`matchkey`, `matchval`)," +
            " KEY `prop0` (`prop0`)," +
            " KEY `eventtime` (`eventtime`)," +
            " KEY `created` (`created`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `attrtemplate`
     */
    public static final String createtableATTRTEMPLATE = "" +
            "CREATE TABLE `XSCHEMAX`.`attrtemplate` (" +
            "`id` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `attr` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `modified` bigint(20) NOT NULL," +
            " `created` bigint(20) NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`id`)," +
            " KEY `description` (`description`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `ballpotrulelink`
     */
    public static final String createtableBALLPOTRULELINK = "" +
            "CREATE TABLE `XSCHEMAX`.`ballpotrulelink` (" +
            "`balltype` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `pottype` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `ruleid` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`balltype`,`pottype`,`ruleid`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `balltype`
     */
    public static final String createtableBALLTYPE = "" +
            "CREATE TABLE `XSCHEMAX`.`balltype` (" +
            "`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `balltype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `attr` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci," +
            " `eventtime` bigint(20) NOT NULL," +
            " `created` bigint(20) NOT NULL," +
            " `modified` bigint(20) NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`id`)," +
            " KEY `balltype` (`balltype`)," +
            " KEY `description` (`description`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `balltypepottypelink`
     */
    public static final String createtableBALLTYPEPOTTYPELINK = "" +
            "CREATE TABLE `XSCHEMAX`.`balltypepottypelink` (" +
            "`balltype` varchar(255) COLLATE utf8_unicode_ci NOT NULL," +
            " `pottype` varchar(255) COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`balltype`,`pottype`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `configarinsttypes`
     */
    public static final String createtableCONFIGARINSTTYPES = "" +
            "CREATE TABLE `XSCHEMAX`.`configarinsttypes` (" +
            "`artype` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `insttype` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`artype`,`insttype`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `configarlink`
     */
    public static final String createtableCONFIGARLINK = "" +
            "CREATE TABLE `XSCHEMAX`.`configarlink` (" +
            "`catcherid` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `artype` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`catcherid`,`artype`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `configarparams`
     */
    public static final String createtableCONFIGARPARAMS = "" +
            "CREATE TABLE `XSCHEMAX`.`configarparams` (" +
            "`artype` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `insttype` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `param` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `value` varchar(255) COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`artype`,`insttype`,`param`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `configartypes`
     */
    public static final String createtableCONFIGARTYPES = "" +
            "CREATE TABLE `XSCHEMAX`.`configartypes` (" +
            "`artype` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `class` varchar(255) COLLATE utf8_unicode_ci NOT NULL," +
            " `instances` int(11) NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`artype`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `configcatcherdblink`
     */
    public static final String createtableCONFIGCATCHERDBLINK = "" +
            "CREATE TABLE `XSCHEMAX`.`configcatcherdblink` (" +
            "`sysid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `dbid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`sysid`,`dbid`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `configdatabases`
     */
    public static final String createtableCONFIGDATABASES = "" +
            "CREATE TABLE `XSCHEMAX`.`configdatabases` (" +
            "`dbid` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `dbtype` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `description` varchar(255) COLLATE utf8_unicode_ci NOT NULL," +
            " `dbstatus` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `dbusage` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `version` int(11) NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`dbid`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `configdbparams`
     */
    public static final String createtableCONFIGDBPARAMS = "" +
            "CREATE TABLE `XSCHEMAX`.`configdbparams` (" +
            "`dbid` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `param` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `value` varchar(255) COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`dbid`,`param`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `configgeneral`
     */
    public static final String createtableCONFIGGENERAL = "" +
            "CREATE TABLE `XSCHEMAX`.`configgeneral` (" +
            "`systype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `subid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `param1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `param2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `param3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `value` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`systype`,`subid`,`param1`,`param2`,`param3`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `configstoretypedblink`
     */
    public static final String createtableCONFIGSTORETYPEDBLINK = "" +
            "CREATE TABLE `XSCHEMAX`.`configstoretypedblink` (" +
            "`storetype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `dbid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`storetype`,`dbid`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `configstoretypes`
     */
    public static final String createtableCONFIGSTORETYPES = "" +
            "CREATE TABLE `XSCHEMAX`.`configstoretypes` (" +
            "`storetype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`storetype`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `configsysparams`
     */
    public static final String createtableCONFIGSYSPARAMS = "" +
            "CREATE TABLE `XSCHEMAX`.`configsysparams` (" +
            "`sysid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `url` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `appname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `restuser` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `restpassword` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `adminpassword` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`sysid`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `configsystems`
     */
    public static final String createtableCONFIGSYSTEMS = "" +
            "CREATE TABLE `XSCHEMAX`.`configsystems` (" +
            "`sysid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `sysname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `systype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `storetype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `description` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `sysstatus` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `version` int(11) NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`sysid`)," +
            " KEY `systype` (`systype`,`storetype`)," +
            " KEY `sysstatus` (`sysstatus`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `externalpot`
     */
    public static final String createtableEXTERNALPOT = "" +
            "CREATE TABLE `XSCHEMAX`.`externalpot` (" +
            "`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `pottype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop5` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop6` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop7` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop8` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop9` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `attr` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci," +
            " `created` bigint(20) NOT NULL," +
            " `messageid` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `sourcesysid` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `initplugin` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `flags` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`id`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `messageerror`
     */
    public static final String createtableMESSAGEERROR = "" +
            "CREATE TABLE `XSCHEMAX`.`messageerror` (" +
            "`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `sender` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `error` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `timestamp` bigint(8) NOT NULL," +
            " `content` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`id`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `messagehistory`
     */
    public static final String createtableMESSAGEHISTORY = "" +
            "CREATE TABLE `XSCHEMAX`.`messagehistory` (" +
            "`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `sender` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `timestamp` bigint(8) NOT NULL," +
            " `content` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`id`)," +
            " KEY `sender` (`sender`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `momenthistory`
     */
    public static final String createtableMOMENTHISTORY = "" +
            "CREATE TABLE `XSCHEMAX`.`momenthistory` (" +
            "`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `sender` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `timestamp` bigint(8) NOT NULL," +
            " `content` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`id`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `pot`
     */
    public static final String createtablePOT = "" +
            "CREATE TABLE `XSCHEMAX`.`pot` (" +
            "`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `pottype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop5` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop6` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop7` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop8` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop9` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `fixed` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci," +
            " `flexi` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci," +
            " `created` bigint(20) NOT NULL," +
            " `modified` bigint(20) NOT NULL," +
            " `messageid` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `sourcesysid` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `potstatus` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `flags` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`id`)," +
            " KEY `pottype` (`pottype`)," +
            " KEY `potstatus` (`potstatus`)," +
            " KEY `match0` (`matchkey0`,`matchval0`)," +
            " KEY `match1` (`matchkey1`,`matchval1`)," +
            " KEY `match2` (`matchkey2`,`matchval2`)," +
            " KEY `match3` (`matchkey3`,`matchval3`)," +
            " KEY `match4` (`matchkey4`,`matchval4`)," +
            " KEY `prop0` (`prop0`)," +
            " KEY `prop1` (`prop1`)," +
            " KEY `prop2` (`prop2`)," +
            " KEY `prop3` (`prop3`)," +
            " KEY `prop4` (`prop4`)," +
            " KEY `prop5` (`prop5`)," +
            " KEY `prop6` (`prop6`)," +
            " KEY `prop7` (`prop7`)," +
            " KEY `prop8` (`prop8`)," +
            " KEY `prop9` (`prop9`)," +
            " KEY `created` (`created`)," +
            " KEY `modified` (`modified`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `potballink`
     */
    public static final String createtablePOTBALLINK = "" +
            "CREATE TABLE `XSCHEMAX`.`potballink` (" +
            "`potid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `ballid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`potid`,`ballid`)," +
            " KEY `ballid` (`ballid`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `potlock`
     */
    public static final String createtablePOTLOCK = "" +
            "CREATE TABLE `XSCHEMAX`.`potlock` (" +
            "`potid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `timestamp` bigint(20) NOT NULL," +
            " `storetype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `sysid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`potid`,`timestamp`,`storetype`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `pottype`
     */
    public static final String createtablePOTTYPE = "" +
            "CREATE TABLE `XSCHEMAX`.`pottype` (" +
            "`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `pottype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `fixed` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci," +
            " `flexi` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci," +
            " `created` bigint(20) NOT NULL," +
            " `modified` bigint(20) NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`id`)," +
            " KEY `pottype` (`pottype`)," +
            " KEY `description` (`description`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `pottypestoretypelink`
     */
    public static final String createtablePOTTYPESTORETYPELINK = "" +
            "CREATE TABLE `XSCHEMAX`.`pottypestoretypelink` (" +
            "`pottype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `storetype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`pottype`)," +
            " KEY `storetype` (`storetype`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `rulemain`
     */
    public static final String createtableRULEMAIN = "" +
            "CREATE TABLE `XSCHEMAX`.`rulemain` (" +
            "`ruleid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `ruletype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `pottype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `balltype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `ballusage` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `extclass` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `extmethod` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `created` bigint(20) NOT NULL," +
            " `modified` bigint(20) NOT NULL," +
            " `proctype` INT NOT NULL DEFAULT 0," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`ruleid`)," +
            " KEY `description` (`description`)," +
            " KEY `pottype` (`pottype`)," +
            " KEY `balltype` (`balltype`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `rulevariables`
     */
    public static final String createtableRULEVARIABLES = "" +
            "CREATE TABLE `XSCHEMAX`.`rulevariables` (" +
            "`ruleid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `name` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `path` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`ruleid`,`name`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `ruleexterns`
     */
    public static final String createtableRULEEXTERNS = "" +
            "CREATE TABLE `XSCHEMAX`.`ruleexterns` (" +
            "`ruleid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `name` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `extclass` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `extmethod` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `exttext` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`ruleid`,`name`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `rulealerts`
     */
    public static final String createtableRULEALERTS = "" +
            "CREATE TABLE `XSCHEMAX`.`rulealerts` (" +
            "`ruleid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `name` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `alertseverity` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `alerttext` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `alerttarget` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`ruleid`,`name`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `rulesteps`
     */
    public static final String createtableRULESTEPS = "" +
            "CREATE TABLE `XSCHEMAX`.`rulesteps` (" +
            "`ruleid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `label` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `sconstraint` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `actiontype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `saction` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `nexttruelabel` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `nextfalselabel` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`ruleid`,`label`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `eventsexpected`
     */
    public static final String createtableEVENTSEXPECTED = "" +
            "CREATE TABLE `XSCHEMAX`.`eventsexpected` (" +
            "`expectedtime` bigint(20) NOT NULL," +
            " `potid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `eventname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `alertseverity` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `alerttext` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `alerttarget` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`expectedtime`,`potid`)," +
            " KEY `potid` (`potid`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `eventsactual`
     */
    public static final String createtableEVENTSACTUAL = "" +
            "CREATE TABLE `XSCHEMAX`.`eventsactual` (" +
            "`potid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `eventname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `actualtime` bigint(20) NOT NULL," +
            " `ballid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`potid`,`eventname`,`actualtime`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `oripot`
     */
    public static final String createtableORIPOT = "" +
            "CREATE TABLE `XSCHEMAX`.`oripot` (" +
            "`id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `pottype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop3` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop4` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop5` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop6` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop7` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop8` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `prop9` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `fixed` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci," +
            " `flexi` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci," +
            " `created` bigint(20) NOT NULL," +
            " `modified` bigint(20) NOT NULL," +
            " `messageid` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `sourcesysid` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `potstatus` varchar(45) COLLATE utf8_unicode_ci NOT NULL," +
            " `flags` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`id`)," +
            " KEY `potstatus` (`potstatus`)," +
            " KEY `match0` (`matchkey0`,`matchval0`)," +
            " KEY `match1` (`matchkey1`,`matchval1`)," +
            " KEY `match2` (`matchkey2`,`matchval2`)," +
            " KEY `match3` (`matchkey3`,`matchval3`)," +
            " KEY `match4` (`matchkey4`,`matchval4`)," +
            " KEY `prop0` (`prop0`)," +
            " KEY `prop1` (`prop1`)," +
            " KEY `prop2` (`prop2`)," +
            " KEY `prop3` (`prop3`)," +
            " KEY `prop4` (`prop4`)," +
            " KEY `prop5` (`prop5`)," +
            " KEY `prop6` (`prop6`)," +
            " KEY `prop7` (`prop7`)," +
            " KEY `prop8` (`prop8`)," +
            " KEY `prop9` (`prop9`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `plugin`
     */
    public static final String createtablePLUGIN = "" +
            "CREATE TABLE `XSCHEMAX`.`plugin` (" +
            "`pluginid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `fqcn` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `jar` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `pluginusage` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `version` int(11)  NULL DEFAULT 0," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`pluginid`)," +
            " KEY `fqcn` (`fqcn`)," +
            " KEY `pluginusage` (`pluginusage`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `pluginparam`
     */
    public static final String createtablePLUGINPARAM = "" +
            "CREATE TABLE `XSCHEMAX`.`pluginparam` (" +
            "`fqcn` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `param` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `value` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`fqcn`, `param`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `msgconv`
     */
    public static final String createtableMSGCONV = "" +
            "CREATE TABLE `XSCHEMAX`.`msgconv` (" +
            "`sysid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `pluginid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`sysid`, `pluginid`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `role`
     */
    public static final String createtableROLE = "" +
            "CREATE TABLE `XSCHEMAX`.`role` (" +
            "`rolename` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `reportpot` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `reportball` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `sendpot` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `sendball` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `maintainpt` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `maintainbt` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `pauseresume` boolean NOT NULL," +
            " `config` boolean NOT NULL," +
            " `monitor` boolean NOT NULL," +
            " `user` boolean NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`rolename`)," +
            " KEY `description` (`description`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `user`
     */
    public static final String createtableUSER = "" +
            "CREATE TABLE `XSCHEMAX`.`user` (" +
            "`username` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `password` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `changepw` boolean NOT NULL," +
            " `firstname` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `lastname` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `created` bigint(20) NOT NULL," +
            " `modified` bigint(20) NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`username`)," +
            " KEY `firstname` (`firstname`)," +
            " KEY `lastname` (`lastname`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `userrole`
     */
    public static final String createtableUSERROLE = "" +
            "CREATE TABLE `XSCHEMAX`.`userrole` (" +
            "`username` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `rolename` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`username`,`rolename`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `alertserver`
     */
    public static final String createtableALERTSERVER = "" +
            "CREATE TABLE `XSCHEMAX`.`alertserver` (" +
            "`name` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `astype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`name`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `alerttarget`
     */
    public static final String createtableALERTTARGET = "" +
            "CREATE TABLE `XSCHEMAX`.`alerttarget` (" +
            "`name` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `description` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`name`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `alerttgtitem`
     */
    public static final String createtableALERTTGTITEM = "" +
            "CREATE TABLE `XSCHEMAX`.`alerttgtitem` (" +
            "`name` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `itemname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `aitype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `value` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`name`,`itemname`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `syslog`
     */
    public static final String createtableSYSLOG = "" +
            "CREATE TABLE `XSCHEMAX`.`syslog` (" +
            "`keytime` bigint(20) NOT NULL," +
            " `keyserial` bigint(20) NOT NULL," +
            " `sysid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `sysname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `threadname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `class` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `method` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `logger` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `logtime` bigint(20) NOT NULL," +
            " `severity` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `ltext` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `vtext` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`keytime`,`keyserial`, `sysid`)," +
            " KEY `sysname` (`sysname`)," +
            " KEY `logger` (`logger`)," +
            " KEY `logtime` (`logtime`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `matchcodes`
     */
    public static final String createtableMATCHCODES = "" +
            "CREATE TABLE `XSCHEMAX`.`matchcodes` (" +
            "`matchkey` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `id` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`matchkey`,`matchval`, `id`)," +
            " KEY `matchval` (`matchval`)," +
            " KEY `id` (`id`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `businessparam`
     */
    public static final String createtableBUSINESSPARAM = "" +
            "CREATE TABLE `XSCHEMAX`.`businessparam` (" +
            "`application` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `key0` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `key1` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `key2` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `value` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `value2` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `value3` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `value4` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `value5` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`application`,`key0`, `key1`, `key2`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `attachments`
     */
    public static final String createtableATTACHMENTS = "" +
            "CREATE TABLE `XSCHEMAX`.`attachments` (" +
            "`guid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `info` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " `content` LONGBLOB NULL," +
            " PRIMARY KEY (`guid`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)," +
            " KEY `info` (`info`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `auditlog`
     */
    public static final String createtableAUDITLOG = "" +
            "CREATE TABLE `XSCHEMAX`.`auditlog` (" +
            "`guid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `timestamp` BIGINT(20) NULL DEFAULT 0," +
            " `objecttype` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `key0` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `key1` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `key2` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `key3` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `key4` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `username` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `saction` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `info` varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`guid`)," +
            " KEY `timestamp` (`timestamp`)," +
            " KEY `key0` (`objecttype`, `key0`)," +
            " KEY `key1` (`objecttype`, `key1`)," +
            " KEY `key2` (`objecttype`, `key2`)," +
            " KEY `key3` (`objecttype`, `key3`)," +
            " KEY `key4` (`objecttype`, `key4`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";

    /**
     * CREATE TABLE `regevent`
     */
    public static final String createtableREGEVENT = "" +
            "CREATE TABLE `XSCHEMAX`.`regevent` (" +
            "`timestamp` BIGINT(20) NOT NULL DEFAULT 0," +
            " `objectid` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `eventname` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `user` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `balltype` varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchkey` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `matchval` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `through` BOOLEAN NULL DEFAULT 0," +
            " `msgconv` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `reinstate` BIGINT(20) NULL DEFAULT 0," +
            " `reinrndplus` BIGINT(20) NULL DEFAULT 0," +
            " `reinrndminus` BIGINT(20) NULL DEFAULT 0," +
            " `reincount` int(11) NOT NULL," +
            " `reserved` varchar(45) CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `data` mediumtext CHARACTER SET utf8 COLLATE utf8_unicode_ci NOT NULL," +
            " `deleted` BOOLEAN NULL DEFAULT 0," +
            " `lastmod` BIGINT(20) NULL DEFAULT 0," +
            " PRIMARY KEY (`timestamp`, `objectid`, `eventname`)," +
            " KEY `objectid` (`objectid`, `eventname`)," +
            " KEY `matchkey` (`matchkey`, `matchval`, `eventname`)," +
            " KEY `deleted` (`deleted`)," +
            " KEY `lastmod` (`lastmod`)" +
            " ) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;";
}
