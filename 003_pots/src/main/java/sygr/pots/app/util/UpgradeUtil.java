/*
 * Brings a system and its registered databases up to the running version in two phases. upgrade()
 * records a new system version and then, for BUNCH or REGIO systems, runs the database steps in
 * ascending version order. Each step opens a config repository and walks all ConfigDatabases
 * records. Where version and status allow, it opens a per-database repository, applies the schema
 * changes and merges one outcome per database into the shared UpgradeResult. saveResults() is a
 * separate later call that reads that same UpgradeResult and writes the reached versions back to
 * the system record and the database records. Each step gates on the version reached by earlier
 * steps in the same run, so the steps must run in ascending order.
 */
package sygr.pots.app.util;

import java.util.ArrayList;

import sygr.pots.app.model.SysIdent;
import sygr.pots.app.model.UpgradeResult;
import sygr.pots.app.model.UpgradeResultDb;
import sygr.pots.app.model.config.ConfigDatabases;
import sygr.pots.app.model.config.ConfigDbParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.repository.EntityRepo;

/**
 * An instance is bound to one Ident for its whole life. If the constructor rejects that Ident, the
 * error flag makes most methods return at once, and upgrade() reports a fatal error without
 * touching any database.
 */
public class UpgradeUtil {
  /**
   * Shared context that supplies dbutil, eru, configRepo, lf, the running version and the system
   * identity. It stays null when the constructor sets error.
   */
  Ident ident = null;
  /**
   * Logger for all progress lines. It is taken from ident when ident already carries one,
   * otherwise a new one is built from ident.
   */
  LogUtil logg = null;
  /**
   * Set only by the constructor when the given Ident is unusable. Most methods test it first, so
   * they never dereference the null ident.
   */
  boolean error = false;
    
  /**
   * dbutil and eru are both required: config.json reading, status lookups and repository creation
   * all go through them. configRepo and lf are not checked here; saveResults tests configRepo
   * itself.
   */
  public UpgradeUtil(Ident identIn) {
    if (identIn == null || identIn.dbutil == null || identIn.eru == null) {
      error = true;
    } else {
      ident = identIn;
      // A logger already held by ident is reused, so upgrade messages go wherever the rest of the
      // system logs.
      logg = (ident.logg==null ? new LogUtil(ident) : ident.logg);
    }
  }
  
  /**
   * Runs the system step, then the database steps, with the debug logs switched on around both.
   * Nothing is persisted here. The returned UpgradeResult is the input saveResults expects
   * afterwards. On a rejected Ident it returns a result with only fatalupgradeerror set.
   */
  public UpgradeResult upgrade() {
    UpgradeResult ret = new UpgradeResult();
    if (error) {
      ret.fatalupgradeerror = true;
      return ret;
    }
    
    // The three debug switches stay on for the whole run. Every return after this point passes
    // through logsOff, either here or inside dbupgrade.
    logsOn();
    logg.min("Starting upgrade...");
    sysupgrade(ret);
    // A fatal outcome of the system step stops the run before any database is opened.
    if (ret.fatalupgradeerror) {
      logg.min("FATAL ERROR, no upgrade, no system...");
      logsOff();
      return ret;
    }
    dbupgrade(ret);

    logg.min("Upgrade completed.");
    logsOff();

    return ret;
  }
  
    // At the moment there is nothing to upgrade for the system itself.
    // We just set the new system version.
  public void sysupgrade(UpgradeResult ur) {
    // The system step does nothing when an earlier stage has already marked the result fatal.
    if (ur.fatalupgradeerror) {
      return;
    }
    logg.min("Setting new system version");
    // saveResults later compares this value with the stored system version. It writes it only when
    // it is greater than zero, the run had no fatal error and the stored version is lower.
    ur.newsystemversion = ident.getVersion();
  }
  
  // dbupgrade runs the series of database upgrade methods in sequence.
  public void dbupgrade(UpgradeResult ur) {
    // The system type for the database phase is read through dbutil.readConfigJson, whereas
    // saveResults decides with ident.getSysType().
    SysIdent si = ident.dbutil.readConfigJson();
    // When config.json cannot be read, no database step runs and the result holds no database
    // records. getNewDbVersion then returns -1 for every database in saveResults.
    if (si == null) {
      logg.min("ERROR: cannot read config.json");
      logsOff();
      return;
    }
    
    // Only BUNCH and REGIO systems get database steps. For any other type the database phase ends
    // here with the fatal flag explicitly cleared.
    if (!si.getSystype().equals("BUNCH") && !si.getSystype().equals("REGIO")) {
      ur.fatalupgradeerror = false;
      logg.min("System is not Regio or Bunch, do not upgrade databases");
      logsOff();
      return;
    }
    
    // The steps must stay in ascending order, because each later step accepts a database only if
    // earlier steps left it at its minimum. Example: a database stored at 230927 passes the first
    // step and is recorded at 231010. In the second step its stored version is still 230927, but
    // getIntermediateDbVersion reads 231010 from the result, which meets the minimum 231010.
    logg.min("Start database upgrade 230927 -> 231010");
    dbUpgrade230927to231010(ur);

    logg.min("Start database upgrade 231010 -> 231011");
    dbUpgrade231010to231011(ur);
  }
  


/*******************************************************************
  
  231010 to 231011
  
********************************************************************/
  
  private void dbUpgrade231010to231011(UpgradeResult ures) {
    if (error) {
      return;
    }
    
      // These are the same for every upgrade function
    boolean upgradeHappened = false;
    boolean resultflag = false;
    // minVersion is the lowest version a database must have reached, in storage or earlier in this
    // run, for this step to apply. targetVersion is the version recorded for it on success.
    final int minVersion = 231010;
    final int targetVersion = 231011;
    
      // The following code is generic and mostly shared by all upgrade functions
    UpgradeUtil.DbUpgradePack pack = dbupgradeprep1(minVersion, targetVersion);
    // A null configer means no config repository could be opened, or ident was unusable.
    // dbupgradeprep1 has already logged the repository case.
    if (pack.configer == null) {
        // Error, no logging needed
      return;
    }
    // When no ConfigDatabases records exist, cds is an empty list. The loop is then skipped, but
    // the step still logs its completion and releases configer.
    for (ConfigDatabases cd : pack.cds) {
      // A null return skips this database for this step. The reasons are: already at or above
      // targetVersion, below minVersion after earlier steps, an OFFLINE, RAW or ALIEN status, or
      // no usable connection. dbupgradeprep2 records a result for the last two of these where
      // needed.
      EntityRepo targeter = dbupgradeprep2(minVersion, targetVersion, cd, pack.configer, ures);
      if (targeter == null) {
          // Here the UpgradeResult was updated, if necessary
        continue;
      }
      
        // The following line needs to be updated in each upgrade function
      logg.min("Make good");
      // The outcome is fixed at success because nothing in the schema changes. Any database that
      // dbupgradeprep2 accepted therefore advances to 231011.
      resultflag = true;
      logg.min("Result: "+resultflag);
      // A failing step marks the whole run fatal right here. dbupgradepost1 also records the
      // per-database error, and updateDbResults turns that into the same flag.
      if (!resultflag) {
        ures.fatalupgradeerror = true;
      }
      
        // The following code is generic and mostly shared by all upgrade functions
      boolean succ = dbupgradepost1(resultflag, cd, targetVersion, ures);
      if (succ) {
        upgradeHappened = true;
      }
      // The per-database repository was opened by dbupgradeprep2 for this step alone and is
      // released before the next database. Every step opens its own again.
      targeter.destroy();
    }
    // Only writes the summary line; it has no effect on results.
    dbupgradepost2(minVersion, targetVersion, upgradeHappened);
    // Each step opens a fresh config repository in dbupgradeprep1 and releases it here, after all
    // databases are processed.
    pack.configer.destroy();
  }
  

/*******************************************************************
  
  230927 to 231010
  
********************************************************************/
  
  private void dbUpgrade230927to231010(UpgradeResult ures) {
    if (error) {
      return;
    }
    
      // These are the same for every upgrade function
    boolean upgradeHappened = false;
    boolean resultflag = false;
    final int minVersion = 230927;
    final int targetVersion = 231010;
    
      // The following code is generic and mostly shared by all upgrade functions
    UpgradeUtil.DbUpgradePack pack = dbupgradeprep1(minVersion, targetVersion);
    if (pack.configer == null) {
        // Error, no logging needed
      return;
    }
    for (ConfigDatabases cd : pack.cds) {
      EntityRepo targeter = dbupgradeprep2(minVersion, targetVersion, cd, pack.configer, ures);
      if (targeter == null) {
          // Here the UpgradeResult was updated, if necessary
        continue;
      }
      
        // The following line needs to be updated in each upgrade function
      logg.min("Create table regevent");
      // A false outcome is not flagged fatal directly in this step. The error record that
      // dbupgradepost1 builds makes updateDbResults set the fatal flag instead.
      resultflag = ChangesFor231010(cd, pack.configer, targeter, ures);
      logg.min("Result: "+resultflag);
      
        // The following code is generic and mostly shared by all upgrade functions
      boolean succ = dbupgradepost1(resultflag, cd, targetVersion, ures);
      if (succ) {
        upgradeHappened = true;
      }
      // Released before the next database, as in every step.
      targeter.destroy();
    }
    dbupgradepost2(minVersion, targetVersion, upgradeHappened);
    pack.configer.destroy();
  }
  
    /*******************************************************************
  
  230531 to 230927
  
********************************************************************/
  
  private void dbUpgrade230531to230927(UpgradeResult ures) {
    if (error) {
      return;
    }
    
      // These are the same for every upgrade function
    boolean upgradeHappened = false;
    boolean resultflag = false;
    final int minVersion = 230531;
    final int targetVersion = 230927;
    
      // The following code is generic and mostly shared by all upgrade functions
    UpgradeUtil.DbUpgradePack pack = dbupgradeprep1(minVersion, targetVersion);
    if (pack.configer == null) {
        // Error, no logging needed
      return;
    }
    for (ConfigDatabases cd : pack.cds) {
      EntityRepo targeter = dbupgradeprep2(minVersion, targetVersion, cd, pack.configer, ures);
      if (targeter == null) {
          // Here the UpgradeResult was updated, if necessary
        continue;
      }
      
        // The following lines need to be updated in each upgrade function    
      logg.min("In this upgrade no DB change, only update version");
      // Fixed success, so acceptance by dbupgradeprep2 alone decides the new version.
      resultflag = true;
      logg.min("Result: "+resultflag);
      
        // The following code is generic and mostly shared by all upgrade functions
      boolean succ = dbupgradepost1(resultflag, cd, targetVersion, ures);
      if (succ) {
        upgradeHappened = true;
      }
      targeter.destroy();
    }
    dbupgradepost2(minVersion, targetVersion, upgradeHappened);
    pack.configer.destroy();
  }
  
  
  
  /*******************************************************************
  
                    230302 to 230531
  
********************************************************************/
  
  private void dbUpgrade230302to230531(UpgradeResult ures) {
    if (error) {
      return;
    }
    
      // These are the same for every upgrade function
    boolean upgradeHappened = false;
    boolean resultflag = false;
    final int minVersion = 230302;
    final int targetVersion = 230531;
    
      // The following code is generic and mostly shared by all upgrade functions
    UpgradeUtil.DbUpgradePack pack = dbupgradeprep1(minVersion, targetVersion);
    if (pack.configer == null) {
        // Error, no logging needed
      return;
    }
    for (ConfigDatabases cd : pack.cds) {
      EntityRepo targeter = dbupgradeprep2(minVersion, targetVersion, cd, pack.configer, ures);
      if (targeter == null) {
          // Here the UpgradeResult was updated, if necessary
        continue;
      }
      
        // The following lines need to be updated in each upgrade function    
      logg.min("Changes in this upgrade:");
      logg.min(" - add version field to table plugin");
      logg.min(" - create new tables attachments and auditlog");
      // Any false outcome becomes an error record in dbupgradepost1, which blocks this database in
      // every later step of the run.
      resultflag = ChangesFor230531(cd, pack.configer, targeter, ures);
      logg.min("Result: "+resultflag);
      
        // The following code is generic and mostly shared by all upgrade functions
      boolean succ = dbupgradepost1(resultflag, cd, targetVersion, ures);
      if (succ) {
        upgradeHappened = true;
      }
      targeter.destroy();
    }
    dbupgradepost2(minVersion, targetVersion, upgradeHappened);
    pack.configer.destroy();
  }
  
  /**
   * Returns a fixed string literal and uses no instance state.
   */
  public static String dum() {
    return "pmqomwmpf";
  }
  

/*******************************************************************
          Changes for 231010
********************************************************************/
  
  private boolean ChangesFor231010(ConfigDatabases cd, EntityRepo configer, EntityRepo targeter, UpgradeResult ures) {
    if (error) {
      return false;
    }
    
    if (targeter == null || targeter.noConnections()) {
      return false;
    }
    
    // count() doubles as an existence probe. A negative result means the table is absent. Zero or
    // more means it exists, possibly empty, and nothing is done.
    int i = targeter.count("REGEVENT");
    if (i < 0) { // a negative count means the table does not exist
      logg.min("Table regevent doe not exist, attempt to create");
      // The drop is issued ahead of create so that create starts without any object of that name.
      // Its result is not checked; only create's result decides success.
      targeter.drop("regevent");
      boolean success = targeter.create("regevent");
      if (!success) {
        logg.min("Error creating table regevent");
        return false;
      }
    } else {
      // An existing table is left untouched and counts as success, so a repeated run makes no
      // change for this table.
      logg.min("According to count(), table regevent exist already");
    }

    return true;
  }
    
  
/*******************************************************************
          Changes for 230531
********************************************************************/
  
  private boolean ChangesFor230531(ConfigDatabases cd, EntityRepo configer, EntityRepo targeter, UpgradeResult ures) {
    if (error) {
      return false;
    }
    
    if (targeter == null || targeter.noConnections()) {
      return false;
    }
    
    boolean success;
    ArrayList<String> sqlmcommands;
    
    // Same probe as for regevent: a negative count means attachments is missing and must be
    // created.
    int i = targeter.count("ATTACHMENTS");
    if (i < 0) { // a negative count means the table does not exist
      logg.min("Table attachments doe not exist, attempt to create");
      targeter.drop("attachments");
      success = targeter.create("attachments");
      if (!success) {
        logg.min("Error creating table attachments");
        return false;
      }
    } else {
      logg.min("According to count(), table attachments exist already");
    }
    
    // The same probe, drop and create sequence is repeated for auditlog, using the same success
    // variable.
    i = targeter.count("AUDITLOG");
    if (i < 0) { // a negative count means the table does not exist
      logg.min("Table auditlog doe not exist, attempt to create");
      targeter.drop("auditlog");
      success = targeter.create("auditlog");
      if (!success) {
        logg.min("Error creating table auditlog");
        return false;
      }
    } else {
      logg.min("According to count(), table auditlog exist already");
    }
    
    
      // SQLM code to add new version field to table plugin
    switch(cd.getDbtype()) {
        
      // Only SQLM gets the plugin column. The statement keeps the schema token XSCHEMAX and is
      // passed together with the database type to executeCommand.
      case "SQLM":
        sqlmcommands = new ArrayList<String>();
        String s = "ALTER TABLE `XSCHEMAX`.`plugin` ADD COLUMN `version` int(11) NULL DEFAULT 0 AFTER `pluginusage`;";
        sqlmcommands.add(s);
        success = targeter.executeCommand(cd.getDbtype(), sqlmcommands);
        break;
      default:
        // Other database types count as success without adding the column. The shared subroutines
        // below instead return false for non-SQLM types.
        success = true;
    }

    // Only the plugin column result is tested here; the earlier table results have already
    // returned on failure.
    if (!success) {
      logg.min("Error adding version field to table plugin");
      return false;
    }
    return true;
}
  
  
/********************************************************************
  
                    UPGRADE SHARED SUBROUTINES
 
 ********************************************************************/
  
  private boolean CreateTableSyslog(ConfigDatabases cd, EntityRepo configer, EntityRepo targeter, UpgradeResult ures) {
    if (error) {
      return false;
    }
    
    if (targeter == null || targeter.noConnections()) {
      return false;
    }
    
    // Unlike the step change methods, this helper issues no drop before create.
    int i = targeter.count("SYSLOG");
    if (i < 0) {
      return targeter.create("syslog");
    } else {
      return true;
    }
  }
  
  /**
   * Same pattern for businessparam: create only when count() is negative, otherwise true.
   */
  private boolean CreateTableBusinessParam(ConfigDatabases cd, EntityRepo configer, EntityRepo targeter, UpgradeResult ures) {
    if (error) {
      return false;
    }
    
    if (targeter == null || targeter.noConnections()) {
      return false;
    }
    
    int i = targeter.count("BUSINESSPARAM");
    if (i < 0) {
      return targeter.create("businessparam");
    } else {
      return true;
    }
  }
  

  
  /**
   * Same pattern for matchcodes: create only when count() is negative, otherwise true.
   */
  private boolean CreateTableMatchCodes(ConfigDatabases cd, EntityRepo configer, EntityRepo targeter, UpgradeResult ures) {
    if (error) {
      return false;
    }
    
    if (targeter == null || targeter.noConnections()) {
      return false;
    }
    
    int i = targeter.count("MATCHCODES");
    if (i < 0) {
      return targeter.create("matchcodes");
    } else {
      return true;
    }
  }
 
  // Upgrade configgeneral, only with SQLM
  private boolean ChangeSizeConfigGeneralValue(ConfigDatabases cd, EntityRepo configer, EntityRepo targeter, UpgradeResult ures) {
    if (error) {
      return false;
    }
    
    if (targeter == null || targeter.noConnections()) {
      return false;
    }    

    // The switch on the database type decides everything: only SQLM has a statement list.
    switch (cd.getDbtype()) {
      case "SQLM":
        ArrayList<String> sqlmcommands = new ArrayList<>();
        String s = "ALTER TABLE `XSCHEMAX`.`configgeneral`CHANGE COLUMN `value` `value` VARCHAR(255) CHARACTER SET 'utf8' COLLATE 'utf8_unicode_ci' NULL DEFAULT '' ;";
        sqlmcommands.add(s);
        return targeter.executeCommand(cd.getDbtype(), sqlmcommands);
      default:
        return false;
    }
  }
  
  
  // Upgrade _ALL_ tables and fields 'deleted' and 'lastmod'. This works only
  // with SQLM.
  private boolean AddFieldDelLmAll(ConfigDatabases cd, EntityRepo configer, EntityRepo targeter, UpgradeResult ures) {
    if (error) {
      return false;
    }
    
    if (targeter == null || targeter.noConnections()) {
      return false;
    }    

    switch (cd.getDbtype()) {
      case "SQLM":
        ArrayList<String> sqlmcommands = new ArrayList<>();
        // pottype gets only the two indexes here. Its columns come from AddFieldDelLmPottype,
        // which must have run before this batch.
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pottype` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pottype` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        // Within each table, deleted is added before lastmod because lastmod is placed AFTER
        // deleted, and each index follows the column it covers.
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`ball`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `flags`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`ball`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`ball` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`ball` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`attrtemplate`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `created`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`attrtemplate`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`attrtemplate` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`attrtemplate` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`ballpotrulelink`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `ruleid`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`ballpotrulelink`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`ballpotrulelink` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`ballpotrulelink` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`balltype`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `modified`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`balltype`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`balltype` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`balltype` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`balltypepottypelink`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `pottype`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`balltypepottypelink`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`balltypepottypelink` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`balltypepottypelink` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configarinsttypes`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `insttype`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configarinsttypes`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configarinsttypes` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configarinsttypes` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configarlink`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `artype`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configarlink`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configarlink` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configarlink` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configarparams`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `value`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configarparams`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configarparams` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configarparams` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configartypes`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `instances`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configartypes`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configartypes` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configartypes` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configcatcherdblink`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `dbid`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configcatcherdblink`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configcatcherdblink` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configcatcherdblink` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configdatabases`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `version`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configdatabases`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configdatabases` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configdatabases` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configdbparams`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `value`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configdbparams`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configdbparams` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configdbparams` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configgeneral`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `value`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configgeneral`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configgeneral` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configgeneral` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configstoretypedblink`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `dbid`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configstoretypedblink`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configstoretypedblink` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configstoretypedblink` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configstoretypes`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `description`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configstoretypes`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configstoretypes` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configstoretypes` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configsysparams`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `adminpassword`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configsysparams`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configsysparams` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configsysparams` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configsystems`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `version`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configsystems`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configsystems` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`configsystems` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`externalpot`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `flags`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`externalpot`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`externalpot` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`externalpot` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`messageerror`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `content`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`messageerror`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`messageerror` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`messageerror` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`messagehistory`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `content`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`messagehistory`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`messagehistory` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`messagehistory` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`momenthistory`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `content`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`momenthistory`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`momenthistory` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`momenthistory` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pot`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `flags`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pot`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pot` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pot` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`potballink`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `ballid`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`potballink`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`potballink` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`potballink` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`potlock`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `sysid`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`potlock`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`potlock` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`potlock` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pottypestoretypelink`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `storetype`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pottypestoretypelink`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pottypestoretypelink` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pottypestoretypelink` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulemain`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `modified`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulemain`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulemain` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulemain` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulevariables`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `path`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulevariables`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulevariables` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulevariables` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`ruleexterns`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `exttext`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`ruleexterns`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`ruleexterns` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`ruleexterns` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulealerts`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `alerttarget`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulealerts`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulealerts` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulealerts` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulesteps`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `nextfalselabel`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulesteps`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulesteps` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`rulesteps` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`eventsexpected`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `alerttarget`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`eventsexpected`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`eventsexpected` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`eventsexpected` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`eventsactual`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `ballid`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`eventsactual`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`eventsactual` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`eventsactual` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`oripot`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `flags`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`oripot`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`oripot` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`oripot` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`plugin`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `pluginusage`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`plugin`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`plugin` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`plugin` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pluginparam`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `value`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pluginparam`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pluginparam` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pluginparam` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`msgconv`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `pluginid`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`msgconv`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`msgconv` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`msgconv` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`role`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `user`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`role`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`role` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`role` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`user`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `modified`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`user`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`user` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`user` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`userrole`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `rolename`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`userrole`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`userrole` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`userrole` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`alertserver`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `description`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`alertserver`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`alertserver` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`alertserver` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`alerttarget`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `description`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`alerttarget`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`alerttarget` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`alerttarget` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`alerttgtitem`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `value`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`alerttgtitem`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`alerttgtitem` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`alerttgtitem` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`syslog`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `vtext`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`syslog`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`syslog` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`syslog` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`matchcodes`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `id`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`matchcodes`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`matchcodes` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`matchcodes` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`businessparam`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `value5`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`businessparam`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`businessparam` ADD INDEX `deleted` (`deleted`) VISIBLE;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`businessparam` ADD INDEX `lastmod` (`lastmod`) VISIBLE;");
        // All statements go out in one call, and the shown code keeps no record of which statement
        // failed.
        return targeter.executeCommand(cd.getDbtype(), sqlmcommands);
      default:
        // Non-SQLM types return false, which a step would turn into an error record.
        return false;
    }
  }
  
  
  // Upgrade table pottype, add fields 'deleted' and 'lastmod'. This works only
  // with SQLM.
  private boolean AddFieldDelLmPottype(ConfigDatabases cd, EntityRepo configer, EntityRepo targeter, UpgradeResult ures) {
    if (error) {
      return false;
    }
    
    if (targeter == null || targeter.noConnections()) {
      return false;
    }    

    switch (cd.getDbtype()) {
      case "SQLM":
        ArrayList<String> sqlmcommands = new ArrayList<>();
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pottype`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `modified`;");
        sqlmcommands.add("ALTER TABLE `XSCHEMAX`.`pottype`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;");
        return targeter.executeCommand(cd.getDbtype(), sqlmcommands);
      default:
        return false;
    }
  }
  
  
  // Add field 'flags' to tables pot, externalpot, oripot and ball, only with SQLM
  private boolean AddFieldFlags(ConfigDatabases cd, EntityRepo configer, EntityRepo targeter, UpgradeResult ures) {
    if (error) {
      return false;
    }
    
    if (targeter == null || targeter.noConnections()) {
      return false;
    }    

    switch (cd.getDbtype()) {
      case "SQLM":
        ArrayList<String> sqlmcommands = new ArrayList<>();
        String s1 = "ALTER TABLE `XSCHEMAX`.`pot`ADD COLUMN `flags` VARCHAR(45) CHARACTER SET 'utf8' COLLATE 'utf8_unicode_ci' NULL DEFAULT '' AFTER `potstatus`;";
        sqlmcommands.add(s1);
        String s2 = "ALTER TABLE `XSCHEMAX`.`externalpot`ADD COLUMN `flags` VARCHAR(45) CHARACTER SET 'utf8' COLLATE 'utf8_unicode_ci' NULL DEFAULT '' AFTER `initplugin`;";
        sqlmcommands.add(s2);
        String s3 = "ALTER TABLE `XSCHEMAX`.`oripot`ADD COLUMN `flags` VARCHAR(45) CHARACTER SET 'utf8' COLLATE 'utf8_unicode_ci' NULL DEFAULT '' AFTER `potstatus`;";
        sqlmcommands.add(s3);
        String s4 = "ALTER TABLE `XSCHEMAX`.`ball`ADD COLUMN `flags` VARCHAR(45) CHARACTER SET 'utf8' COLLATE 'utf8_unicode_ci' NULL DEFAULT '' AFTER `multimatch`;";
        sqlmcommands.add(s4);
        return targeter.executeCommand(cd.getDbtype(), sqlmcommands);
      default:
        return false;
    }
  }
  
  
  
  // Add field 'proctype' to table rulemain, only with SQLM
  private boolean AddFieldProctypeToRulemain(ConfigDatabases cd, EntityRepo configer, EntityRepo targeter, UpgradeResult ures) {
    if (error) {
      return false;
    }
    
    if (targeter == null || targeter.noConnections()) {
      return false;
    }    

    switch (cd.getDbtype()) {
      case "SQLM":
        ArrayList<String> sqlmcommands = new ArrayList<>();
        String s = "ALTER TABLE `XSCHEMAX`.`rulemain` ADD COLUMN `proctype` INT NOT NULL DEFAULT 0 AFTER `modified`;";
        sqlmcommands.add(s);
        return targeter.executeCommand(cd.getDbtype(), sqlmcommands);
      default:
        return false;
    }
  }
  
  
  
  /*********************************************************
   *                       END
   
   REGION SHARED SUBROUTINES
   
   *********************************************************/
  
  private void updateDbResults(UpgradeResult ures, UpgradeResultDb urdb) {
    if (error) {
      return;
    }
    // A null result or record is ignored silently; nothing is added.
    if (ures == null || urdb == null) {
      return;
    }
    
    boolean found = false;
    UpgradeResultDb urdbfound = null;
    // When several stored records share the dbid, the last match is the one updated.
    for (UpgradeResultDb uu : ures.databases) {
      if (uu.dbid.equals(urdb.dbid)) {
        found = true;
        urdbfound = uu;
      }
    }
    
    if (found) {
      if (urdb.dbupgradeerror) {
        urdbfound.dbupgradeerror = urdb.dbupgradeerror;
        ures.fatalupgradeerror = true;
      }
      // Versions only rise. A lower incoming version, such as the below-minimum record from
      // dbupgradeprep2, leaves the stored one as it is.
      if (urdb.newdbversion > urdbfound.newdbversion) {
        urdbfound.newdbversion = urdb.newdbversion;
      }
    } else {
      // First outcome for this dbid. The record object itself is stored, so later merges change
      // that same object.
      ures.databases.add(urdb);
    }
  }

  /**
   * Persists the outcome of upgrade(): it updates the system record version and each
   * ConfigDatabases version from the UpgradeResult returned by upgrade(). It needs configRepo and
   * a non-null result. Nothing is saved if no default-connection repository works.
   */
  public void saveResults(UpgradeResult ur) {
    if (error) {
      return;
    }
    
    if (ident.configRepo == null) {
      return;
    }
    if (ur == null) {
      return;
    }
    
    logg.min("Saving upgrade results into all databases...");
    
    EntityRepo er;
    // The repository opened with DBDEFAULTCONNECT is used both to read the database list and to
    // save every record.
    er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
    if (er.noConnections()) {
      logg.min("ERROR: not a sigle DB found to save the upgrade results");
      return;
    }
    
    ConfigSystems cs = ident.configRepo.getSystemRecord(ident.getSysId());
    // The system record is written only when the returned record carries the same sysid as ident.
    if (cs!=null && cs.getSysid().equals(ident.getSysId())) {
      if (ident.getSysType().equals("BUNCH") || ident.getSysType().equals("REGIO")) {
        // For BUNCH or REGIO the stored version is raised only when the run produced a positive
        // version, had no fatal error and the stored version is lower. Example: stored 231010, new
        // 231011, not fatal, so the record is saved as 231011.
        if (ur.newsystemversion > 0 && !ur.fatalupgradeerror && cs.getVersion()<ur.newsystemversion) {
          cs.setVersion(ur.newsystemversion);
          logg.min("Setting version of system "+ident.getSysName()+" to "+ur.newsystemversion);
          er.save(cs, true);
        }
      } else { // any other system type
        // Any other system type is set to the running version unconditionally, because no database
        // steps ran for it.
        cs.setVersion(ident.getVersion());
        logg.min("Setting version of system "+ident.getSysName()+" to "+ident.getVersion());
        er.save(cs, true);
      }
    }
    
    // Database upgrade presently only for regio or bunch
    if (!ident.getSysType().equals("BUNCH") && !ident.getSysType().equals("REGIO")) {
      // Other system types had no database steps, so no database record is touched.
      return;
    }
   
    // Empty filter arguments read all ConfigDatabases records, as in dbupgradeprep1.
    ArrayList<ConfigDatabases> cdl = er.readConfigDatabasesBy("", "");
    if (cdl == null || cdl.size()==0) {
      logg.min("No databases at all...");
      er.destroy();
      return;
    }
    
    // Count the active databases
    int activedbs = 0;
    // A database is active when getActualDbStatus returns ACTIVE. The count decides below whether
    // a database that fell short of the running version may still be saved.
    for (ConfigDatabases cd : cdl) {
      if (ident.dbutil.getActualDbStatus(cd.getDbid()).equals("ACTIVE")) {
        activedbs++;
      }
    }
    
    for (ConfigDatabases cd : cdl) {
      logg.min("Processing database "+cd.getDbid());
      // A database already at or above the running version is not rewritten.
      if (cd.getVersion() >= ident.getVersion()) {
        logg.min("Database is in the latest version, OK");
        continue;
      }
      
      String realstatus = ident.dbutil.getActualDbStatus(cd.getDbid());
      // The same three statuses that dbupgradeprep2 rejects are skipped here.
      if (realstatus.equals("OFFLINE") || realstatus.equals("ALIEN") || realstatus.equals("RAW")) {
        logg.min("Database is not in an upgradeable status");
        continue;
      }      
      
      // When the result has no database records at all this is -1. When it has records but none
      // for this dbid, it is the running system version.
      int newversion = getNewDbVersion(ur, cd.getDbid());
      logg.min("The version of the database after upgrade is: "+newversion);
      
      boolean saveneeded = false;
      // Example: stored 230927, result newdbversion 231011, running version 231011. The record is
      // set to 231011 and saved.
      if (newversion > cd.getVersion()) {
        logg.min("Changing the version in the databases");
        saveneeded = true;
        cd.setVersion(newversion);
      }
      // Example: running version 231011, result 231010 after a failed last step, two active
      // databases. The new version is discarded and the record keeps its stored version. With only
      // one active database it is saved as 231010.
      if (newversion < ident.getVersion() && activedbs > 1) {
        logg.min("ERROR: the new DB version is < current system version, set the status to OBSOLETE");
        // The version in the database is left unchanged
        saveneeded = false;
      }
      
      if (saveneeded) {
        er.save(cd, true);
      }
    }
    
    // Releases the repository opened at the start of the method.
    er.destroy();
  }
  
  // Returns the version a database reached during this upgrade run. Without a
  // result record for the database the system version is returned, on invalid
  // input -1.
  private int getNewDbVersion(UpgradeResult ur, String dbid) {
    // An empty result list also yields -1, which never exceeds a stored version, so such databases
    // are not saved.
    if (ur == null || ur.databases == null || ur.databases.size() == 0 || dbid == null || dbid.equals("")) {
      return -1;
    }
    
    boolean found = false;
    UpgradeResultDb foundrec = null;
    logg.min("Determining final version of database "+dbid);
    // When several records share the dbid, the last match decides.
    for (UpgradeResultDb urd : ur.databases) {
      if (urd.dbid.equals(dbid)) {
        found = true;
        foundrec = urd;
      }
    }
    if (found && foundrec != null) { // having a real UpgradeResultDb record means there was an upgrade step
      return foundrec.newdbversion;
    } else { // no rec, no upgrade, return original system version.
      logg.min("No upgrade was necessary, the DB version = system version = "+ident.getVersion());
      return ident.getVersion();
    }
  }
  
  // Without a result record for the database, no upgrade happened for it during
  // this run, so the original database version is returned.
  private int getIntermediateDbVersion(UpgradeResult ur, String dbid, int oriversion) {
    // Any unusable input falls back to the stored version, so the step gate then compares against
    // storage.
    if (ur == null || ur.databases == null || dbid == null || dbid.equals("")) {
      return oriversion;
    }
    
    boolean found = false;
    UpgradeResultDb foundrec = null;
    logg.min("Determining intermadiate version of database "+dbid);
    for (UpgradeResultDb urd : ur.databases) {
      if (urd.dbid.equals(dbid)) {
        found = true;
        foundrec = urd;
      }
    }
    if (found && foundrec != null) { // having a real UpgradeResultDb record means there was an upgrade step
      // An error recorded by an earlier step yields -1. That is below any minVersion, so every
      // later step skips this database.
      if (foundrec.dbupgradeerror) {
        logg.min("There was an upgrade error in a previous step, return -1");
        return -1;
      }
      logg.min("The intermediate version is "+foundrec.newdbversion);
      return foundrec.newdbversion;
    } else { // no rec, no upgrade, return original database version.
      logg.min("No upgrade happened in this system startup yet, so the version is the original, "+ oriversion);
      return oriversion;
    }
  }
  
  /**
   * Opens a repository bound to one database. It reads that database's ConfigDatabases record and
   * connection parameters through configer, builds a connection object through dbutil and wraps
   * it. Any missing piece gives null. The caller owns the result and must destroy it.
   */
  private EntityRepo getErFromErForId(EntityRepo configer, String dbid) {
    if (configer == null || configer.noConnections() || dbid == null || dbid.equals("")) {
      return null;
    }
    
    ArrayList<ConfigDatabases> cds1;
    cds1 = configer.readConfigDatabasesBy("dbid", dbid);
    if (cds1 == null || cds1.size()==0) {
      return null;
    }
    ConfigDatabases cd1 = null;
    try {
      // When several records share the dbid, the first one is used.
      cd1 = cds1.get(0);
    } catch (Exception e) {}
    if (cd1 == null) {
      return null;
    }
  
    ArrayList<ConfigDbParams> cdps1 = configer.readConfigDbParamsBy("dbid", dbid);
    // Without connection parameters no connection object can be built, so null is returned.
    if (cdps1 == null || cdps1.size()==0) {
      return null;
    }

    Object oo = ident.dbutil.getConnObject(cd1, cdps1, true);
    if (oo == null) {
      return null;
    }
    
    // Build an EntityRepo on the connection of this single database
    ArrayList<Object> conns = new ArrayList<>();
    conns.add(oo);
    // The connection is wrapped in a one-element list, the form getErObsoletePlusFromConns takes.
    return ident.eru.getErObsoletePlusFromConns(conns, Constants2.DBDEFAULTCONNECT);
  }
    
    /** Switches the debug logs on */
  private void logsOn() {
    if (error) {
      return;
    }
    ident.lf.switchErdebug(true);
    ident.lf.switchErdb(true);
    ident.lf.switchErconf(true);
  }
  
  /**
   * Counterpart of logsOn: switches the same three flags off.
   */
  private void logsOff() {
    if (error) {
      return;
    }
    ident.lf.switchErdebug(false);
    ident.lf.switchErdb(false);
    ident.lf.switchErconf(false);
  }
  
  /**
   * Opens the config repository for one step and reads all database records. Three outcomes:
   * configer null when ident or eru is missing or no repository works; configer set with an empty
   * cds when no records exist; or both set. The caller must destroy configer.
   */
  private DbUpgradePack dbupgradeprep1(int minversion, int targetversion) {
    DbUpgradePack ret = new DbUpgradePack();
    
    if (ident == null || ident.eru == null) {
      return ret;
    }
    
    logg.min("Starting database upgrade version "+minversion+" to "+targetversion+".");

    // getErAnyWorking supplies the repository. noConnections() on it is taken to mean no database
    // could be reached.
    ret.configer = ident.eru.getErAnyWorking(Constants2.DBDEFAULTCONNECT);
    if (ret.configer.noConnections()) {
      logg.min("ERROR: could not get ER for config DB (corrupt db.json file)");
      ret.configer = null;
      return ret;
    }
    
    // cds is never left null: a null or empty read is replaced by an empty list.
    ret.cds = ret.configer.readConfigDatabasesBy("", "");
    if (ret.cds == null || ret.cds.size()==0) {
      logg.min("ERROR: no ConfigDatabases records found");
      ret.cds = new ArrayList<>();
      return ret;
    }
    return ret;
  }
  
  /**
   * Decides whether a database takes part in a step and, if so, opens its repository. The checks
   * run in this order: target already reached, minimum not met, unusable status, no connection. A
   * non-null return passes ownership of the repository to the caller.
   */
  private EntityRepo dbupgradeprep2(int minversion, int targetversion, ConfigDatabases cd, 
          EntityRepo configer, UpgradeResult ures) {
    if (cd == null || configer == null || ures == null) {
      return null;
    }
    
    logg.min("Processing database "+cd.getDbid());
    // This test uses the stored version, so a database stored at or above the target is skipped
    // without a result record.
    if (cd.getVersion() >= targetversion) {
      logg.min(cd.getDbid()+" is already at version "+cd.getVersion()+", no upgrade in this step.");
      return null;
    }

      // The version must be high enough for this step, taking into account
      // the upgrades already done for this database during the current run.
    if (getIntermediateDbVersion(ures, cd.getDbid(), cd.getVersion()) < minversion) {
      logg.min(cd.getDbid()+" version is too low (unsuccessful upgrades?), cannot upgrade now");
      logg.min( "version from database: "+cd.getVersion()); 
      logg.min("version during current upgrade: "+getIntermediateDbVersion(ures, cd.getDbid(), cd.getVersion()));
      logg.min("minimum required version: "+minversion);
      // The record has no error flag, so this skip alone does not make the run fatal.
      UpgradeResultDb urdb = new UpgradeResultDb();
      urdb.dbid = cd.getDbid();
      urdb.newdbversion = cd.getVersion();
      updateDbResults(ures, urdb);
      return null;
    }
    // The status comes from dbutil at run time, not from the stored record.
    String dbstatus = ident.dbutil.getActualDbStatus(cd.getDbid());
    
    // These statuses skip the database without writing a result record.
    if (dbstatus.equals("OFFLINE") || dbstatus.equals("RAW") || dbstatus.equals("ALIEN")) {
      logg.min(cd.getDbid()+" is status "+dbstatus+", no upgrade possible.");
      return null;
    }

    EntityRepo targeter = getErFromErForId(configer, cd.getDbid());
    if (targeter == null || targeter.noConnections()) {
      // A connection failure becomes a database error record, which updateDbResults turns into a
      // fatal run.
      UpgradeResultDb urdb = new UpgradeResultDb();
      urdb.dbid = cd.getDbid();
      urdb.newdbversion = cd.getVersion();
      urdb.dbupgradeerror = true;
      updateDbResults(ures, urdb);

      logg.min("ERROR: cannot create EntityRepo for database "+cd.getDbid());
      return null;
    }
    return targeter;
  }
  
  /**
   * Turns a step outcome into a result record. Success sets newdbversion to targetVersion. Failure
   * sets only dbupgradeerror and leaves newdbversion at whatever UpgradeResultDb starts with.
   * Returns true only on success.
   */
  private boolean dbupgradepost1(boolean success, ConfigDatabases cd, int targetVersion, UpgradeResult ures) {
    if (cd == null || ures == null) {
      return false;
    }
    
    boolean upgradeHappened = false;
    
    UpgradeResultDb urdb = new UpgradeResultDb();
    urdb.dbid = cd.getDbid();
    if (success) {
      urdb.newdbversion = targetVersion;
      upgradeHappened = true;
    } else {
      urdb.dbupgradeerror = true;
    }
    // Merging is what carries the version forward to later steps and the error into the fatal
    // flag.
    updateDbResults(ures, urdb);
      
    logg.min("Finished processing database "+cd.getDbid());
    return upgradeHappened;
  }
  
  /**
   * Only writes the closing log line. upgradeHappened is true when at least one database in the
   * step succeeded.
   */
  private void dbupgradepost2(int minVersion, int targetVersion, boolean upgradeHappened) {
    String text = "Completed database upgrade version "+minVersion+" to "+targetVersion;
    if (upgradeHappened) {
      text = text + ". Upgrade was necessary.";
    } else {
      text = text + ". Upgrade was not necessary.";
    }
    logg.min(text);
  }
  
  /**
   * Carrier returned by dbupgradeprep1. A null configer signals failure. cds starts empty and is
   * kept non-null by dbupgradeprep1.
   */
  private class DbUpgradePack {
    EntityRepo configer = null;
    ArrayList<ConfigDatabases> cds = new ArrayList<>();
  }
}
