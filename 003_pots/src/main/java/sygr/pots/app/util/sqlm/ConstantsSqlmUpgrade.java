/*
 * Holds MySQL schema-change statements as public static final String constants, with no methods or
 * state, so callers read a constant and execute it themselves. Every statement alters one table
 * named within the schema written `XSCHEMAX`: it adds a column, adds an index, or redefines a
 * column. The order of execution matters even though the order of declaration does not. A column
 * must exist before its index, `deleted` must exist before `lastmod` on the same table because
 * `lastmod` is placed AFTER `deleted`, and each `flags` column must exist before the `deleted`
 * column placed after it. No statement checks whether its change is already present, so a second
 * run is rejected by MySQL with a duplicate column or duplicate key name error.
 */
package sygr.pots.app.util.sqlm;

/*---------------------
 * SQL Statements to upgrade the database from one version to a later one
 ---------------------*/
public class ConstantsSqlmUpgrade {

    // -------------------
    // == SQL Statements for database upgrade
    // -------------------
    public static final String U220815to220816FieldDeletePotType =
            "ALTER TABLE `XSCHEMAX`.`pottype`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `modified`;";

    /**
     * Depends on U220815to220816FieldDeletePotType, because AFTER `deleted` names the column that
     * statement adds. Existing rows receive 0 in the new column. The U220816to230101 group adds
     * only the two pottype indexes, since both pottype columns come from these two statements.
     */
    public static final String U220815to220816FieldLastmodPotType =
            "ALTER TABLE `XSCHEMAX`.`pottype`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";

    // configgeneral: widen field "value" to VARCHAR(255)
    public static final String U220425to220601ConfigGeneralValueSize =
            "ALTER TABLE `XSCHEMAX`.`configgeneral`CHANGE COLUMN `value` `value` VARCHAR(255) CHARACTER SET 'utf8' COLLATE 'utf8_unicode_ci' NULL DEFAULT '' ;";

    // pots, add field "flags", VARCHAR(45), NULL, DEFAULT ""
    public static final String U220725to220815PotAddFieldFlags =
            "ALTER TABLE `XSCHEMAX`.`pot`ADD COLUMN `flags` VARCHAR(45) CHARACTER SET 'utf8' COLLATE 'utf8_unicode_ci' NULL DEFAULT '' AFTER `potstatus`;";
    /**
     * Placed AFTER `initplugin`, not `potstatus` as on pot and oripot.
     * U220816to230101FieldDeleteexternalpot later places `deleted` after this `flags` column, so
     * this statement must run first.
     */
    public static final String U220725to220815ExternalPotAddFieldFlags =
            "ALTER TABLE `XSCHEMAX`.`externalpot`ADD COLUMN `flags` VARCHAR(45) CHARACTER SET 'utf8' COLLATE 'utf8_unicode_ci' NULL DEFAULT '' AFTER `initplugin`;";
    /**
     * U220816to230101FieldDeleteoripot places `deleted` AFTER `flags`. Running that statement
     * before this one fails with an unknown column error.
     */
    public static final String U220725to220815OriPotAddFieldFlags =
            "ALTER TABLE `XSCHEMAX`.`oripot`ADD COLUMN `flags` VARCHAR(45) CHARACTER SET 'utf8' COLLATE 'utf8_unicode_ci' NULL DEFAULT '' AFTER `potstatus`;";
    // balls, add field "flags", VARCHAR(45), NULL, DEFAULT "", after "multimatch"
    public static final String U220725to220815BallAddFieldFlags =
            "ALTER TABLE `XSCHEMAX`.`ball`ADD COLUMN `flags` VARCHAR(45) CHARACTER SET 'utf8' COLLATE 'utf8_unicode_ci' NULL DEFAULT '' AFTER `multimatch`;";

    /*===================================================================
      Add field "lastmod" BIGINT(20), NULL, DEFAULT 0, after "deleted"
      Add index "lastmod"
      Add field "deleted" BOOLEAN NULL DEFAULT 0 AFTER ...existing_field...
      Add index "deleted"
    ===================================================================*/

    /*--- Field "Deleted" ---*/
    // insert field "deleted" and index
    public static final String U220816to230101IndexDeletealerttgtitem =
            "ALTER TABLE `XSCHEMAX`.`alerttgtitem` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletealerttgtitem =
            "ALTER TABLE `XSCHEMAX`.`alerttgtitem`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `value`;";

    // ---
    public static final String U220816to230101FieldDeleteBall =
            "ALTER TABLE `XSCHEMAX`.`ball`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `flags`;";
    /**
     * Needs the column from the statement above. That column sits AFTER `flags`, so
     * U220725to220815BallAddFieldFlags must also have been applied earlier.
     */
    public static final String U220816to230101IndexDeleteball =
            "ALTER TABLE `XSCHEMAX`.`ball` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteAttrtemplate =
            "ALTER TABLE `XSCHEMAX`.`attrtemplate`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `created`;";
    /**
     * attrtemplate anchors `deleted` after `created`. This index fails if it runs before that
     * column exists, and fails again with a duplicate key name if the index is already there.
     */
    public static final String U220816to230101IndexDeleteattrtemplate =
            "ALTER TABLE `XSCHEMAX`.`attrtemplate` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteballpotrulelink =
            "ALTER TABLE `XSCHEMAX`.`ballpotrulelink`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `ruleid`;";
    /**
     * MySQL scopes index names to their table, so reusing the name `deleted` on ballpotrulelink
     * does not clash with the same-named index on the other tables.
     */
    public static final String U220816to230101IndexDeleteballpotrulelink =
            "ALTER TABLE `XSCHEMAX`.`ballpotrulelink` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteballtype =
            "ALTER TABLE `XSCHEMAX`.`balltype`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `modified`;";
    /**
     * balltype anchors its column after `modified`. If that AFTER target is missing, the column
     * ALTER fails, and this index then has no column to cover.
     */
    public static final String U220816to230101IndexDeleteballtype =
            "ALTER TABLE `XSCHEMAX`.`balltype` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteballtypepottypelink =
            "ALTER TABLE `XSCHEMAX`.`balltypepottypelink`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `pottype`;";
    /**
     * balltypepottypelink places the column after `pottype`. Because the column is declared NULL,
     * the index may hold 0, 1 or NULL.
     */
    public static final String U220816to230101IndexDeleteballtypepottypelink =
            "ALTER TABLE `XSCHEMAX`.`balltypepottypelink` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteconfigarinsttypes =
            "ALTER TABLE `XSCHEMAX`.`configarinsttypes`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `insttype`;";
    /**
     * MySQL stores BOOLEAN as TINYINT(1), so this configarinsttypes index covers small integers.
     * Every existing row holds the DEFAULT 0 filled in when the column was added.
     */
    public static final String U220816to230101IndexDeleteconfigarinsttypes =
            "ALTER TABLE `XSCHEMAX`.`configarinsttypes` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteconfigarlink =
            "ALTER TABLE `XSCHEMAX`.`configarlink`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `artype`;";
    /**
     * configarlink anchors `deleted` after `artype`. Run the field statement first and then this
     * one, because ADD INDEX on an absent column is rejected.
     */
    public static final String U220816to230101IndexDeleteconfigarlink =
            "ALTER TABLE `XSCHEMAX`.`configarlink` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteconfigarparams =
            "ALTER TABLE `XSCHEMAX`.`configarparams`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `value`;";
    /**
     * configarparams places the column after `value`, as do configdbparams, configgeneral,
     * pluginparam and alerttgtitem. Each of those tables gets its own `deleted` index like this
     * one.
     */
    public static final String U220816to230101IndexDeleteconfigarparams =
            "ALTER TABLE `XSCHEMAX`.`configarparams` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteconfigartypes =
            "ALTER TABLE `XSCHEMAX`.`configartypes`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `instances`;";
    /**
     * configartypes anchors after `instances`. MySQL commits each DDL statement implicitly, so if
     * a later statement fails, the tables altered before it stay altered.
     */
    public static final String U220816to230101IndexDeleteconfigartypes =
            "ALTER TABLE `XSCHEMAX`.`configartypes` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteconfigcatcherdblink =
            "ALTER TABLE `XSCHEMAX`.`configcatcherdblink`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `dbid`;";
    /**
     * configcatcherdblink anchors `deleted` after `dbid`, as configstoretypedblink does. Each
     * table still needs its own field and index pair.
     */
    public static final String U220816to230101IndexDeleteconfigcatcherdblink =
            "ALTER TABLE `XSCHEMAX`.`configcatcherdblink` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteconfigdatabases =
            "ALTER TABLE `XSCHEMAX`.`configdatabases`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `version`;";
    /**
     * configdatabases and configsystems both anchor after `version`. This index is valid only once
     * that column has been added.
     */
    public static final String U220816to230101IndexDeleteconfigdatabases =
            "ALTER TABLE `XSCHEMAX`.`configdatabases` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteconfigdbparams =
            "ALTER TABLE `XSCHEMAX`.`configdbparams`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `value`;";
    /**
     * VISIBLE marks the index as one the optimizer may use. The keyword is MySQL 8.0 syntax, so
     * older servers reject the whole statement.
     */
    public static final String U220816to230101IndexDeleteconfigdbparams =
            "ALTER TABLE `XSCHEMAX`.`configdbparams` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteconfiggeneral =
            "ALTER TABLE `XSCHEMAX`.`configgeneral`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `value`;";
    /**
     * configgeneral also gets U220425to220601ConfigGeneralValueSize. That CHANGE COLUMN has no
     * position clause, so `value` keeps its place and `deleted` stays right after it, whichever
     * runs first.
     */
    public static final String U220816to230101IndexDeleteconfiggeneral =
            "ALTER TABLE `XSCHEMAX`.`configgeneral` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteconfigstoretypedblink =
            "ALTER TABLE `XSCHEMAX`.`configstoretypedblink`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `dbid`;";
    /**
     * The field and index constants are only adjacent declarations and are not linked in code, so
     * the caller is responsible for running both for configstoretypedblink, in that order.
     */
    public static final String U220816to230101IndexDeleteconfigstoretypedblink =
            "ALTER TABLE `XSCHEMAX`.`configstoretypedblink` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteconfigstoretypes =
            "ALTER TABLE `XSCHEMAX`.`configstoretypes`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `description`;";
    /**
     * configstoretypes anchors after `description`, as alertserver and alerttarget do. The index
     * goes on only after the column exists.
     */
    public static final String U220816to230101IndexDeleteconfigstoretypes =
            "ALTER TABLE `XSCHEMAX`.`configstoretypes` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteconfigsysparams =
            "ALTER TABLE `XSCHEMAX`.`configsysparams`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `adminpassword`;";
    /**
     * configsysparams places `deleted` after `adminpassword`. Only column position is affected; no
     * data in `adminpassword` is read or changed.
     */
    public static final String U220816to230101IndexDeleteconfigsysparams =
            "ALTER TABLE `XSCHEMAX`.`configsysparams` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteconfigsystems =
            "ALTER TABLE `XSCHEMAX`.`configsystems`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `version`;";
    /**
     * configsystems anchors its column after `version`, which must already exist in the table for
     * the field ALTER to succeed before this index.
     */
    public static final String U220816to230101IndexDeleteconfigsystems =
            "ALTER TABLE `XSCHEMAX`.`configsystems` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteexternalpot =
            "ALTER TABLE `XSCHEMAX`.`externalpot`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `flags`;";
    /**
     * The externalpot chain runs U220725to220815ExternalPotAddFieldFlags, then the field statement
     * above, then this index.
     */
    public static final String U220816to230101IndexDeleteexternalpot =
            "ALTER TABLE `XSCHEMAX`.`externalpot` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletemessageerror =
            "ALTER TABLE `XSCHEMAX`.`messageerror`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `content`;";
    /**
     * messageerror anchors after `content`, as messagehistory and momenthistory do. Each of these
     * tables still needs its own index statement.
     */
    public static final String U220816to230101IndexDeletemessageerror =
            "ALTER TABLE `XSCHEMAX`.`messageerror` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletemessagehistory =
            "ALTER TABLE `XSCHEMAX`.`messagehistory`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `content`;";
    /**
     * If an index named `deleted` already exists on messagehistory, MySQL stops with a duplicate
     * key name error instead of skipping the statement.
     */
    public static final String U220816to230101IndexDeletemessagehistory =
            "ALTER TABLE `XSCHEMAX`.`messagehistory` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletemomenthistory =
            "ALTER TABLE `XSCHEMAX`.`momenthistory`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `content`;";
    /**
     * Until some row is marked, every momenthistory row holds the default 0, so all rows share one
     * key value in this index.
     */
    public static final String U220816to230101IndexDeletemomenthistory =
            "ALTER TABLE `XSCHEMAX`.`momenthistory` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletepot =
            "ALTER TABLE `XSCHEMAX`.`pot`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `flags`;";
    /**
     * On pot, `deleted` follows `flags` from U220725to220815PotAddFieldFlags, which follows
     * `potstatus`. The resulting order is potstatus, flags, deleted, and then lastmod.
     */
    public static final String U220816to230101IndexDeletepot =
            "ALTER TABLE `XSCHEMAX`.`pot` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletepotballink =
            "ALTER TABLE `XSCHEMAX`.`potballink`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `ballid`;";
    /**
     * potballink anchors its column after `ballid`, as eventsactual does. The index is added once
     * that column exists.
     */
    public static final String U220816to230101IndexDeletepotballink =
            "ALTER TABLE `XSCHEMAX`.`potballink` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletepotlock =
            "ALTER TABLE `XSCHEMAX`.`potlock`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `sysid`;";
    /**
     * potlock places the column after `sysid`. This statement only builds an index and changes no
     * row data.
     */
    public static final String U220816to230101IndexDeletepotlock =
            "ALTER TABLE `XSCHEMAX`.`potlock` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101IndexDeletepottype =
            "ALTER TABLE `XSCHEMAX`.`pottype` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletepottypestoretypelink =
            "ALTER TABLE `XSCHEMAX`.`pottypestoretypelink`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `storetype`;";
    /**
     * pottypestoretypelink anchors the column after `storetype`. Run this index only after that
     * column exists on the table.
     */
    public static final String U220816to230101IndexDeletepottypestoretypelink =
            "ALTER TABLE `XSCHEMAX`.`pottypestoretypelink` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleterulemain =
            "ALTER TABLE `XSCHEMAX`.`rulemain`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `modified`;";
    /**
     * U230301to230302AddProctypeToRulemain also uses AFTER `modified`, so `proctype` ends up
     * between `modified` and `deleted` once both have run.
     */
    public static final String U220816to230101IndexDeleterulemain =
            "ALTER TABLE `XSCHEMAX`.`rulemain` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleterulevariables =
            "ALTER TABLE `XSCHEMAX`.`rulevariables`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `path`;";
    /**
     * rulevariables anchors `deleted` after `path`. The field statement must precede this index.
     */
    public static final String U220816to230101IndexDeleterulevariables =
            "ALTER TABLE `XSCHEMAX`.`rulevariables` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteruleexterns =
            "ALTER TABLE `XSCHEMAX`.`ruleexterns`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `exttext`;";
    /**
     * ruleexterns anchors its column after `exttext`. A missing `exttext` makes the field ALTER
     * fail, and this index then fails too.
     */
    public static final String U220816to230101IndexDeleteruleexterns =
            "ALTER TABLE `XSCHEMAX`.`ruleexterns` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleterulealerts =
            "ALTER TABLE `XSCHEMAX`.`rulealerts`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `alerttarget`;";
    /**
     * rulealerts places `deleted` after `alerttarget`, the same anchor eventsexpected uses in its
     * own table.
     */
    public static final String U220816to230101IndexDeleterulealerts =
            "ALTER TABLE `XSCHEMAX`.`rulealerts` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleterulesteps =
            "ALTER TABLE `XSCHEMAX`.`rulesteps`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `nextfalselabel`;";
    /**
     * rulesteps anchors after `nextfalselabel`. This index covers only the new column, not the
     * step labels.
     */
    public static final String U220816to230101IndexDeleterulesteps =
            "ALTER TABLE `XSCHEMAX`.`rulesteps` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteeventsexpected =
            "ALTER TABLE `XSCHEMAX`.`eventsexpected`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `alerttarget`;";
    /**
     * eventsexpected mirrors rulealerts with an `alerttarget` anchor. Run the field statement
     * first, then this index.
     */
    public static final String U220816to230101IndexDeleteeventsexpected =
            "ALTER TABLE `XSCHEMAX`.`eventsexpected` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteeventsactual =
            "ALTER TABLE `XSCHEMAX`.`eventsactual`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `ballid`;";
    /**
     * eventsactual anchors after `ballid`. The index name is local to eventsactual, so it coexists
     * with the other `deleted` indexes.
     */
    public static final String U220816to230101IndexDeleteeventsactual =
            "ALTER TABLE `XSCHEMAX`.`eventsactual` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteoripot =
            "ALTER TABLE `XSCHEMAX`.`oripot`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `flags`;";
    /**
     * On oripot the order after these statements is potstatus, flags, deleted. This needs
     * U220725to220815OriPotAddFieldFlags to have run before the field statement above.
     */
    public static final String U220816to230101IndexDeleteoripot =
            "ALTER TABLE `XSCHEMAX`.`oripot` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteplugin =
            "ALTER TABLE `XSCHEMAX`.`plugin`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `pluginusage`;";
    /**
     * plugin anchors `deleted` after `pluginusage`. U230302to230531AddVersionToPlugin later uses
     * the same anchor, which gives the order pluginusage, version, deleted, lastmod.
     */
    public static final String U220816to230101IndexDeleteplugin =
            "ALTER TABLE `XSCHEMAX`.`plugin` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletepluginparam =
            "ALTER TABLE `XSCHEMAX`.`pluginparam`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `value`;";
    /**
     * pluginparam anchors after `value`. The index needs the field statement above to have
     * succeeded on this table.
     */
    public static final String U220816to230101IndexDeletepluginparam =
            "ALTER TABLE `XSCHEMAX`.`pluginparam` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletemsgconv =
            "ALTER TABLE `XSCHEMAX`.`msgconv`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `pluginid`;";
    /**
     * msgconv places `deleted` after `pluginid`. Only position and the new column change;
     * `pluginid` data is untouched.
     */
    public static final String U220816to230101IndexDeletemsgconv =
            "ALTER TABLE `XSCHEMAX`.`msgconv` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleterole =
            "ALTER TABLE `XSCHEMAX`.`role`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `user`;";
    /**
     * role anchors after `user`. The backquotes keep `user` read as a column identifier in the
     * AFTER clause.
     */
    public static final String U220816to230101IndexDeleterole =
            "ALTER TABLE `XSCHEMAX`.`role` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteuser =
            "ALTER TABLE `XSCHEMAX`.`user`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `modified`;";
    /**
     * The table `user` is qualified by `XSCHEMAX`, so the statement changes that schema's table
     * and not a same-named table elsewhere on the server.
     */
    public static final String U220816to230101IndexDeleteuser =
            "ALTER TABLE `XSCHEMAX`.`user` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeleteuserrole =
            "ALTER TABLE `XSCHEMAX`.`userrole`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `rolename`;";
    /**
     * userrole anchors its column after `rolename`. Run the field statement first, then this
     * index.
     */
    public static final String U220816to230101IndexDeleteuserrole =
            "ALTER TABLE `XSCHEMAX`.`userrole` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletealertserver =
            "ALTER TABLE `XSCHEMAX`.`alertserver`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `description`;";
    /**
     * alertserver places `deleted` after `description`. The index fails if that column has not
     * been added yet.
     */
    public static final String U220816to230101IndexDeletealertserver =
            "ALTER TABLE `XSCHEMAX`.`alertserver` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletealerttarget =
            "ALTER TABLE `XSCHEMAX`.`alerttarget`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `description`;";
    /**
     * alerttarget shares the `description` anchor with alertserver. Each table is altered by its
     * own pair of statements.
     */
    public static final String U220816to230101IndexDeletealerttarget =
            "ALTER TABLE `XSCHEMAX`.`alerttarget` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletesyslog =
            "ALTER TABLE `XSCHEMAX`.`syslog`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `vtext`;";
    /**
     * syslog anchors after `vtext`. Adding the index makes MySQL build it over every existing
     * syslog row, each holding the default 0.
     */
    public static final String U220816to230101IndexDeletesyslog =
            "ALTER TABLE `XSCHEMAX`.`syslog` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletematchcodes =
            "ALTER TABLE `XSCHEMAX`.`matchcodes`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `id`;";
    /**
     * matchcodes places `deleted` directly after `id`. This index depends on that column being
     * present.
     */
    public static final String U220816to230101IndexDeletematchcodes =
            "ALTER TABLE `XSCHEMAX`.`matchcodes` ADD INDEX `deleted` (`deleted`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldDeletebusinessparam =
            "ALTER TABLE `XSCHEMAX`.`businessparam`ADD COLUMN `deleted` BOOLEAN NULL DEFAULT 0 AFTER `value5`;";
    /**
     * businessparam anchors after `value5`. This is the last `deleted` index in the group, and the
     * `lastmod` statements below need these columns.
     */
    public static final String U220816to230101IndexDeletebusinessparam =
            "ALTER TABLE `XSCHEMAX`.`businessparam` ADD INDEX `deleted` (`deleted`) VISIBLE;";

    /*--- Field "lastmod" ---*/
    // insert field "lastmod" and index
    public static final String U220816to230101IndexLastmodalerttgtitem =
            "ALTER TABLE `XSCHEMAX`.`alerttgtitem` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodalerttgtitem =
            "ALTER TABLE `XSCHEMAX`.`alerttgtitem`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";

    // ---
    public static final String U220816to230101FieldLastmodBall =
            "ALTER TABLE `XSCHEMAX`.`ball`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * On ball this gives multimatch, flags, deleted, lastmod. These are four statements from two
     * groups, each one depending on the one before.
     */
    public static final String U220816to230101IndexLastmodball =
            "ALTER TABLE `XSCHEMAX`.`ball` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodAttrtemplate =
            "ALTER TABLE `XSCHEMAX`.`attrtemplate`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * FieldLastmodAttrtemplate needs FieldDeleteAttrtemplate first, because AFTER `deleted`
     * otherwise fails with an unknown column error. This index follows the new column.
     */
    public static final String U220816to230101IndexLastmodattrtemplate =
            "ALTER TABLE `XSCHEMAX`.`attrtemplate` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodballpotrulelink =
            "ALTER TABLE `XSCHEMAX`.`ballpotrulelink`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * The (20) in BIGINT(20) is only a display width. The column holds signed 64-bit values either
     * way.
     */
    public static final String U220816to230101IndexLastmodballpotrulelink =
            "ALTER TABLE `XSCHEMAX`.`ballpotrulelink` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodballtype =
            "ALTER TABLE `XSCHEMAX`.`balltype`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * Existing balltype rows start with lastmod 0 from DEFAULT 0. The column stays nullable, so an
     * insert with an explicit NULL is still accepted.
     */
    public static final String U220816to230101IndexLastmodballtype =
            "ALTER TABLE `XSCHEMAX`.`balltype` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodballtypepottypelink =
            "ALTER TABLE `XSCHEMAX`.`balltypepottypelink`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * The index is named after its column. MySQL keeps column names and index names in separate
     * namespaces, so `lastmod` can name both.
     */
    public static final String U220816to230101IndexLastmodballtypepottypelink =
            "ALTER TABLE `XSCHEMAX`.`balltypepottypelink` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodconfigarinsttypes =
            "ALTER TABLE `XSCHEMAX`.`configarinsttypes`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * Each table follows three steps: add `deleted`, add `lastmod` after it, then add this index.
     * The `deleted` index may run at any time after its own column exists.
     */
    public static final String U220816to230101IndexLastmodconfigarinsttypes =
            "ALTER TABLE `XSCHEMAX`.`configarinsttypes` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodconfigarlink =
            "ALTER TABLE `XSCHEMAX`.`configarlink`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * A BIGINT index is ordered numerically, so range comparisons on lastmod for configarlink can
     * use it.
     */
    public static final String U220816to230101IndexLastmodconfigarlink =
            "ALTER TABLE `XSCHEMAX`.`configarlink` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodconfigarparams =
            "ALTER TABLE `XSCHEMAX`.`configarparams`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * configarparams gets `lastmod` right after `deleted`, so its column order ends value,
     * deleted, lastmod.
     */
    public static final String U220816to230101IndexLastmodconfigarparams =
            "ALTER TABLE `XSCHEMAX`.`configarparams` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodconfigartypes =
            "ALTER TABLE `XSCHEMAX`.`configartypes`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * On configartypes the order ends instances, deleted, lastmod. This index needs the middle
     * field statement to have run first.
     */
    public static final String U220816to230101IndexLastmodconfigartypes =
            "ALTER TABLE `XSCHEMAX`.`configartypes` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodconfigcatcherdblink =
            "ALTER TABLE `XSCHEMAX`.`configcatcherdblink`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * configcatcherdblink ends with dbid, deleted, lastmod. Running the lastmod field statement
     * before the deleted one fails on the AFTER clause.
     */
    public static final String U220816to230101IndexLastmodconfigcatcherdblink =
            "ALTER TABLE `XSCHEMAX`.`configcatcherdblink` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodconfigdatabases =
            "ALTER TABLE `XSCHEMAX`.`configdatabases`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * configdatabases ends with version, deleted, lastmod. A repeated run fails with a duplicate
     * key name for this index.
     */
    public static final String U220816to230101IndexLastmodconfigdatabases =
            "ALTER TABLE `XSCHEMAX`.`configdatabases` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodconfigdbparams =
            "ALTER TABLE `XSCHEMAX`.`configdbparams`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * configdbparams ends with value, deleted, lastmod. The index covers only `lastmod`, not a
     * composite with `deleted`.
     */
    public static final String U220816to230101IndexLastmodconfigdbparams =
            "ALTER TABLE `XSCHEMAX`.`configdbparams` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodconfiggeneral =
            "ALTER TABLE `XSCHEMAX`.`configgeneral`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * configgeneral takes three statements in this area of the file plus the `value` widening.
     * Only the order of deleted before lastmod is required among them.
     */
    public static final String U220816to230101IndexLastmodconfiggeneral =
            "ALTER TABLE `XSCHEMAX`.`configgeneral` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodconfigstoretypedblink =
            "ALTER TABLE `XSCHEMAX`.`configstoretypedblink`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * configstoretypedblink ends with dbid, deleted, lastmod. The index needs its column to exist
     * on this table.
     */
    public static final String U220816to230101IndexLastmodconfigstoretypedblink =
            "ALTER TABLE `XSCHEMAX`.`configstoretypedblink` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodconfigstoretypes =
            "ALTER TABLE `XSCHEMAX`.`configstoretypes`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * configstoretypes ends with description, deleted, lastmod. MySQL builds this index over all
     * existing rows, each holding 0.
     */
    public static final String U220816to230101IndexLastmodconfigstoretypes =
            "ALTER TABLE `XSCHEMAX`.`configstoretypes` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodconfigsysparams =
            "ALTER TABLE `XSCHEMAX`.`configsysparams`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * configsysparams ends with adminpassword, deleted, lastmod. The lastmod field statement must
     * follow the deleted one.
     */
    public static final String U220816to230101IndexLastmodconfigsysparams =
            "ALTER TABLE `XSCHEMAX`.`configsysparams` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodconfigsystems =
            "ALTER TABLE `XSCHEMAX`.`configsystems`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * configsystems ends with version, deleted, lastmod, the same shape as configdatabases but on
     * its own table.
     */
    public static final String U220816to230101IndexLastmodconfigsystems =
            "ALTER TABLE `XSCHEMAX`.`configsystems` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodexternalpot =
            "ALTER TABLE `XSCHEMAX`.`externalpot`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * externalpot ends with initplugin, flags, deleted, lastmod, built by three separate earlier
     * statements that must run in that order.
     */
    public static final String U220816to230101IndexLastmodexternalpot =
            "ALTER TABLE `XSCHEMAX`.`externalpot` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodmessageerror =
            "ALTER TABLE `XSCHEMAX`.`messageerror`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * messageerror ends with content, deleted, lastmod. This index fails if `lastmod` is absent.
     */
    public static final String U220816to230101IndexLastmodmessageerror =
            "ALTER TABLE `XSCHEMAX`.`messageerror` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodmessagehistory =
            "ALTER TABLE `XSCHEMAX`.`messagehistory`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * messagehistory follows the same content, deleted, lastmod order. Each ALTER commits on its
     * own.
     */
    public static final String U220816to230101IndexLastmodmessagehistory =
            "ALTER TABLE `XSCHEMAX`.`messagehistory` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodmomenthistory =
            "ALTER TABLE `XSCHEMAX`.`momenthistory`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * momenthistory ends with content, deleted, lastmod. A second run of this statement is
     * rejected as a duplicate key name.
     */
    public static final String U220816to230101IndexLastmodmomenthistory =
            "ALTER TABLE `XSCHEMAX`.`momenthistory` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodpot =
            "ALTER TABLE `XSCHEMAX`.`pot`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * pot ends with potstatus, flags, deleted, lastmod. This index is the last pot statement in
     * the file.
     */
    public static final String U220816to230101IndexLastmodpot =
            "ALTER TABLE `XSCHEMAX`.`pot` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodpotballink =
            "ALTER TABLE `XSCHEMAX`.`potballink`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * potballink ends with ballid, deleted, lastmod. The field statement above must run before
     * this index.
     */
    public static final String U220816to230101IndexLastmodpotballink =
            "ALTER TABLE `XSCHEMAX`.`potballink` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodpotlock =
            "ALTER TABLE `XSCHEMAX`.`potlock`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * potlock ends with sysid, deleted, lastmod. This index depends on the lastmod field statement
     * for potlock.
     */
    public static final String U220816to230101IndexLastmodpotlock =
            "ALTER TABLE `XSCHEMAX`.`potlock` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101IndexLastmodpottype =
            "ALTER TABLE `XSCHEMAX`.`pottype` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodpottypestoretypelink =
            "ALTER TABLE `XSCHEMAX`.`pottypestoretypelink`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * pottypestoretypelink ends with storetype, deleted, lastmod. The index covers the BIGINT
     * column alone.
     */
    public static final String U220816to230101IndexLastmodpottypestoretypelink =
            "ALTER TABLE `XSCHEMAX`.`pottypestoretypelink` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodrulemain =
            "ALTER TABLE `XSCHEMAX`.`rulemain`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * After the proctype upgrade, rulemain ends with modified, proctype, deleted, lastmod, because
     * proctype is also inserted AFTER `modified`.
     */
    public static final String U220816to230101IndexLastmodrulemain =
            "ALTER TABLE `XSCHEMAX`.`rulemain` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodrulevariables =
            "ALTER TABLE `XSCHEMAX`.`rulevariables`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * rulevariables ends with path, deleted, lastmod. This index requires the field statement
     * above.
     */
    public static final String U220816to230101IndexLastmodrulevariables =
            "ALTER TABLE `XSCHEMAX`.`rulevariables` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodruleexterns =
            "ALTER TABLE `XSCHEMAX`.`ruleexterns`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * ruleexterns ends with exttext, deleted, lastmod. The index name `lastmod` is scoped to this
     * table.
     */
    public static final String U220816to230101IndexLastmodruleexterns =
            "ALTER TABLE `XSCHEMAX`.`ruleexterns` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodrulealerts =
            "ALTER TABLE `XSCHEMAX`.`rulealerts`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * rulealerts ends with alerttarget, deleted, lastmod. Run the two field statements before this
     * index.
     */
    public static final String U220816to230101IndexLastmodrulealerts =
            "ALTER TABLE `XSCHEMAX`.`rulealerts` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodrulesteps =
            "ALTER TABLE `XSCHEMAX`.`rulesteps`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * rulesteps ends with nextfalselabel, deleted, lastmod. This index needs its column present on
     * rulesteps.
     */
    public static final String U220816to230101IndexLastmodrulesteps =
            "ALTER TABLE `XSCHEMAX`.`rulesteps` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodeventsexpected =
            "ALTER TABLE `XSCHEMAX`.`eventsexpected`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * eventsexpected ends with alerttarget, deleted, lastmod, the same tail as rulealerts.
     */
    public static final String U220816to230101IndexLastmodeventsexpected =
            "ALTER TABLE `XSCHEMAX`.`eventsexpected` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodeventsactual =
            "ALTER TABLE `XSCHEMAX`.`eventsactual`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * eventsactual ends with ballid, deleted, lastmod. A failed field statement leaves this index
     * with no column.
     */
    public static final String U220816to230101IndexLastmodeventsactual =
            "ALTER TABLE `XSCHEMAX`.`eventsactual` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodoripot =
            "ALTER TABLE `XSCHEMAX`.`oripot`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * oripot ends with potstatus, flags, deleted, lastmod after all three earlier statements have
     * run in order.
     */
    public static final String U220816to230101IndexLastmodoripot =
            "ALTER TABLE `XSCHEMAX`.`oripot` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodplugin =
            "ALTER TABLE `XSCHEMAX`.`plugin`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * Once the version upgrade has run, plugin ends with pluginusage, version, deleted, lastmod.
     * The index position does not depend on column order.
     */
    public static final String U220816to230101IndexLastmodplugin =
            "ALTER TABLE `XSCHEMAX`.`plugin` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodpluginparam =
            "ALTER TABLE `XSCHEMAX`.`pluginparam`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * pluginparam ends with value, deleted, lastmod. This index must follow the field statement
     * above.
     */
    public static final String U220816to230101IndexLastmodpluginparam =
            "ALTER TABLE `XSCHEMAX`.`pluginparam` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodmsgconv =
            "ALTER TABLE `XSCHEMAX`.`msgconv`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * msgconv ends with pluginid, deleted, lastmod. The index fails with a duplicate key name if
     * it is run twice.
     */
    public static final String U220816to230101IndexLastmodmsgconv =
            "ALTER TABLE `XSCHEMAX`.`msgconv` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodrole =
            "ALTER TABLE `XSCHEMAX`.`role`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * role ends with user, deleted, lastmod. This index is built over existing rows that all hold
     * 0.
     */
    public static final String U220816to230101IndexLastmodrole =
            "ALTER TABLE `XSCHEMAX`.`role` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmoduser =
            "ALTER TABLE `XSCHEMAX`.`user`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * user ends with modified, deleted, lastmod. The `user` table name is backquoted, as
     * everywhere in these statements.
     */
    public static final String U220816to230101IndexLastmoduser =
            "ALTER TABLE `XSCHEMAX`.`user` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmoduserrole =
            "ALTER TABLE `XSCHEMAX`.`userrole`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * userrole ends with rolename, deleted, lastmod. The field statement above must have succeeded
     * first.
     */
    public static final String U220816to230101IndexLastmoduserrole =
            "ALTER TABLE `XSCHEMAX`.`userrole` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodalertserver =
            "ALTER TABLE `XSCHEMAX`.`alertserver`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * alertserver ends with description, deleted, lastmod. This index needs the lastmod column on
     * alertserver.
     */
    public static final String U220816to230101IndexLastmodalertserver =
            "ALTER TABLE `XSCHEMAX`.`alertserver` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodalerttarget =
            "ALTER TABLE `XSCHEMAX`.`alerttarget`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * alerttarget ends with description, deleted, lastmod, altered separately from alertserver.
     */
    public static final String U220816to230101IndexLastmodalerttarget =
            "ALTER TABLE `XSCHEMAX`.`alerttarget` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodsyslog =
            "ALTER TABLE `XSCHEMAX`.`syslog`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * syslog ends with vtext, deleted, lastmod. The index is filled with 0 for every existing row.
     */
    public static final String U220816to230101IndexLastmodsyslog =
            "ALTER TABLE `XSCHEMAX`.`syslog` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodmatchcodes =
            "ALTER TABLE `XSCHEMAX`.`matchcodes`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * matchcodes ends with id, deleted, lastmod. The lastmod field statement depends on `deleted`
     * existing first.
     */
    public static final String U220816to230101IndexLastmodmatchcodes =
            "ALTER TABLE `XSCHEMAX`.`matchcodes` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";
    // ---
    public static final String U220816to230101FieldLastmodbusinessparam =
            "ALTER TABLE `XSCHEMAX`.`businessparam`ADD COLUMN `lastmod` BIGINT(20) NULL DEFAULT 0 AFTER `deleted`;";
    /**
     * businessparam ends with value5, deleted, lastmod. This is the final index of the group and
     * needs both columns added beforehand.
     */
    public static final String U220816to230101IndexLastmodbusinessparam =
            "ALTER TABLE `XSCHEMAX`.`businessparam` ADD INDEX `lastmod` (`lastmod`) VISIBLE;";

    // rulemain: add field "proctype", INT, NOT NULL, DEFAULT 0, after "modified"
    public static final String U230301to230302AddProctypeToRulemain =
            "ALTER TABLE `XSCHEMAX`.`rulemain` ADD COLUMN `proctype` INT NOT NULL DEFAULT 0 AFTER `modified`;";
    // ---
    public static final String U230302to230531AddVersionToPlugin =
            "ALTER TABLE `XSCHEMAX`.`plugin` ADD COLUMN `version` int(11) NULL DEFAULT 0 AFTER `pluginusage`;";

}// class
