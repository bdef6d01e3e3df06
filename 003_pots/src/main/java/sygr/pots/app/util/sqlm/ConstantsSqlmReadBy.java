/*
 * Holds SQL SELECT templates as string constants, usually several per table, that share one
 * placeholder convention: upper-case markers wrapped in X (XFIELDX, XVALUEX, XFIELD2X, XTABLEX and
 * others) sit where a column name, a value or a table name goes, and the text around them is fixed
 * SQL. Most templates keep only rows whose deleted flag is false and cap the result with LIMIT
 * 10000. Most families follow one naming pattern: the bare name matches one column by equality, a
 * numeric suffix gives that many equality pairs joined by AND, and a LIKE suffix swaps = for LIKE.
 * The class holds only constants and no methods.
 */
package sygr.pots.app.util.sqlm;

/**
 * Prepared SQL query templates
 * for frequently used read scenarios
 */
public class ConstantsSqlmReadBy {

    /**
     * Filled with XFIELDX = name and XVALUEX = abc this reads SELECT * FROM pot WHERE name = 'abc'
     * AND deleted = false LIMIT 10000; the doubled space before AND is harmless in SQL. The quotes
     * around XVALUEX are already part of the template, so only the bare text goes in; a value that
     * brings its own quotes ends up double-quoted.
     */
    public static final String POT =
             "SELECT * FROM pot WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * The deleted = false condition drops soft-deleted rows, so a record whose field matches
     * exactly but whose deleted flag is true yields no row at all.
     */
    public static final String ATTRTEMPLATE =
             "SELECT * FROM attrtemplate WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * With LIKE the value is a pattern: % matches any run of characters and _ exactly one, so
     * XVALUEX = tmp% matches tmp, tmp1 and tmpAB. A value without wildcards matches like plain
     * equality.
     */
    public static final String ATTRTEMPLATELIKE1 =
             "SELECT * FROM attrtemplate WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * Both patterns must hold for a row to return. The marker XFIELDX is not a substring of
     * XFIELD2X, nor XVALUEX of XVALUE2X, so replacing the first pair leaves the second intact; new
     * markers should keep that property. Passing % for one pattern leaves the other as the only
     * real filter, but rows where that column is NULL still drop out, because NULL never satisfies
     * LIKE.
     */
    public static final String ATTRTEMPLATELIKE2 =
             "SELECT * FROM attrtemplate WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * At most 10000 rows come back, and with no ORDER BY the database decides which rows survive
     * the cap, so a larger match set is cut with no marker in the result telling that rows were
     * left out.
     */
    public static final String POTBALLINK =
             "SELECT * FROM potballink WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * The column name is spliced in without quotes, so XFIELDX must name an existing column of
     * pottype; an unknown name makes the statement fail rather than return zero rows.
     */
    public static final String POTTYPE =
             "SELECT * FROM pottype WHERE "
            +"XFIELDX = 'XVALUEX' "
            +"AND deleted = false "
            +"AND deleted = false "
            +"LIMIT 10000;";
    public static final String POTTYPELIKE1 =
             "SELECT * FROM pottype WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND deleted = false "
            +"AND deleted = false "
            +"LIMIT 10000;";
    /**
     * Unlike most templates, this first fragment has no leading space, which is fine because the
     * next fragment opens with XFIELDX right after the trailing space of WHERE.
     */
    public static final String POTTYPELIKE2 =
            "SELECT * FROM pottype WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +"AND deleted = false "
            +"AND deleted = false "
            +"LIMIT 10000;";
    /**
     * The value is compared as a quoted string literal; for a comparison against a bare number,
     * EVENTSEXPECTEDNUM shows the unquoted form.
     */
    public static final String EXTERNALPOT =
             "SELECT * FROM externalpot WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String BALL =
             "SELECT * FROM ball WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String BALLTYPE =
             "SELECT * FROM balltype WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String BALLTYPELIKE1 =
             "SELECT * FROM balltype WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String BALLTYPELIKE2 =
             "SELECT * FROM balltype WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * Same one-column equality shape as POT, only the table differs; every marker must be replaced
     * before the string is run, since a leftover XVALUEX is compared as the literal text XVALUEX.
     */
    public static final String MOMENTHISTORY =
             "SELECT * FROM momenthistory WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String MESSAGEHISTORY =
             "SELECT * FROM messagehistory WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String MESSAGEERROR =
             "SELECT * FROM messageerror WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";

    /**
     * Returns only the id column. A row qualifies when its pottype and potstatus equal the given
     * values and at least one alternative inside the parentheses holds: one of the five
     * matchkeyN/matchvalN pairs matches as a pair, or one of the ten propN columns equals its
     * value. The outer parentheses matter because AND binds tighter than OR; without them a row
     * matching only prop9 would pass regardless of pottype, status or deleted flag. Example:
     * pottype T, potstatus S and prop3 = P returns that id even if no match key matches.
     */
    public static final String POTCOMPLEX =
                "SELECT id FROM pot WHERE "
            +"pottype = 'XTYPEX' AND ( "
            +"( matchkey0 = 'XMATCHKEY0X' AND matchval0 = 'XMATCHVAL0X') OR "
            +"( matchkey1 = 'XMATCHKEY1X' AND matchval1 = 'XMATCHVAL1X') OR "
            +"( matchkey2 = 'XMATCHKEY2X' AND matchval2 = 'XMATCHVAL2X') OR "
            +"( matchkey3 = 'XMATCHKEY3X' AND matchval3 = 'XMATCHVAL3X') OR "
            +"( matchkey4 = 'XMATCHKEY4X' AND matchval4 = 'XMATCHVAL4X') OR "
            +"prop0 = 'XPROP0X' OR "
            +"prop1 = 'XPROP1X' OR "
            +"prop2 = 'XPROP2X' OR "
            +"prop3 = 'XPROP3X' OR "
            +"prop4 = 'XPROP4X' OR "
            +"prop5 = 'XPROP5X' OR "
            +"prop6 = 'XPROP6X' OR "
            +"prop7 = 'XPROP7X' OR "
            +"prop8 = 'XPROP8X' OR "
            +"prop9 = 'XPROP9X' ) "
            +"AND potstatus = 'XPOTSTATUSX' "
            +"AND deleted = false "
            +"LIMIT 10000;";
    /**
     * Returns only ids, filtered by type and status alone; it is POTCOMPLEX without the OR group
     * of match keys and properties.
     */
    public static final String POTSTSTATUS =
                "SELECT id FROM pot WHERE "
                +"pottype = 'XTYPEX' AND "
                +"potstatus = 'XPOTSTATUSX' "
                +"AND deleted = false "
                +"LIMIT 10000;";

    public static final String BALLPOTRULELINK =
             "SELECT * FROM ballpotrulelink WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * Two equality pairs joined by AND, so it returns a subset of what BALLPOTRULELINK returns for
     * the same first pair. Example: XFIELDX = a, XVALUEX = 1, XFIELD2X = b, XVALUE2X = 2 gives
     * WHERE a = '1' AND b = '2' AND deleted = false.
     */
    public static final String BALLPOTRULELINK2 =
             "SELECT * FROM ballpotrulelink WHERE "
            +"XFIELDX = 'XVALUEX' "
            +"AND XFIELD2X = 'XVALUE2X' "
            +"AND deleted = false "
            +"LIMIT 10000;";
    public static final String BALLTYPEPOTTYPELINK =
             "SELECT * FROM balltypepottypelink WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String BALLTYPEPOTTYPELINK2 =
             "SELECT * FROM balltypepottypelink WHERE "
            +"XFIELDX = 'XVALUEX' "
            +"AND XFIELD2X = 'XVALUE2X' "
            +"AND deleted = false "
            +"LIMIT 10000;";
    /**
     * The single LIKE variant; a pattern of % alone returns every non-deleted row whose column is
     * not NULL, still subject to the 10000-row cap.
     */
    public static final String BALLTYPEPOTTYPELINKLIKE1 =
             "SELECT * FROM balltypepottypelink WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String BALLTYPEPOTTYPELINKLIKE2 =
             "SELECT * FROM balltypepottypelink WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * The config tables from here through CONFIGSYSTEMS all use the one-column equality shape;
     * only the table name differs between them.
     */
    public static final String CONFIGARINSTTYPES =
             "SELECT * FROM configarinsttypes WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String CONFIGARLINK =
             "SELECT * FROM configarlink WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String CONFIGARPARAMS =
             "SELECT * FROM configarparams WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String CONFIGARTYPES =
             "SELECT * FROM configartypes WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String CONFIGCATCHERDBLINK =
             "SELECT * FROM configcatcherdblink WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String CONFIGDATABASES =
             "SELECT * FROM configdatabases WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String CONFIGDBPARAMS =
             "SELECT * FROM configdbparams WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
        /**
         * The two-pair form for configdbparams; both pairs must be filled, because an unreplaced
         * XFIELD2X stays in the SQL as a column name the table does not have.
         */
        public static final String CONFIGDBPARAMS2 =
                 "SELECT * FROM configdbparams WHERE "
                +"XFIELDX = 'XVALUEX' "
                +"AND XFIELD2X = 'XVALUE2X' "
                +"AND deleted = false "
                +"LIMIT 10000;";
    public static final String CONFIGGENERAL =
             "SELECT * FROM configgeneral WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String CONFIGSTORETYPEDBLINK =
             "SELECT * FROM configstoretypedblink WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String CONFIGSTORETYPES =
             "SELECT * FROM configstoretypes WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String CONFIGSYSPARAMS =
             "SELECT * FROM configsysparams WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String CONFIGSYSTEMS =
             "SELECT * FROM configsystems WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * As with the other link tables, the family has four shapes: one or two equality pairs and one
     * or two LIKE patterns, each ending with the deleted filter and the row cap.
     */
    public static final String POTTYPESTORETYPELINK =
             "SELECT * FROM pottypestoretypelink WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String POTTYPESTORETYPELINK2 =
             "SELECT * FROM pottypestoretypelink WHERE "
            +"XFIELDX = 'XVALUEX' "
            +"AND XFIELD2X = 'XVALUE2X' "
            +"AND deleted = false "
            +"LIMIT 10000;";
    public static final String POTTYPESTORETYPELINKLIKE1 =
             "SELECT * FROM pottypestoretypelink WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String POTTYPESTORETYPELINKLIKE2 =
             "SELECT * FROM pottypestoretypelink WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * RULEMAIN through RULEMAIN5 add one equality pair each: the suffix equals the number of
     * column/value pairs, and every pair has its own markers, such as XFIELD3X and XVALUE3X.
     */
    public static final String RULEMAIN =
            "SELECT * FROM rulemain WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String RULEMAIN2 =
            "SELECT * FROM rulemain WHERE "
           +"XFIELDX = 'XVALUEX' "
           +"AND XFIELD2X = 'XVALUE2X' "
           +"AND deleted = false "
           +"LIMIT 10000;";
    public static final String RULEMAIN3 =
            "SELECT * FROM rulemain WHERE "
            +"XFIELDX = 'XVALUEX' "
            +"AND XFIELD2X = 'XVALUE2X' "
            +"AND XFIELD3X = 'XVALUE3X' "
            +"AND deleted = false "
            +"LIMIT 10000;";
    /**
     * Four pairs mean eight markers to replace. Since each added pair is ANDed, the result can
     * only shrink as pairs are added: RULEMAIN4 never returns a row that RULEMAIN3 with the same
     * first three pairs would exclude.
     */
    public static final String RULEMAIN4 =
            "SELECT * FROM rulemain WHERE "
            +"XFIELDX = 'XVALUEX' "
            +"AND XFIELD2X = 'XVALUE2X' "
            +"AND XFIELD3X = 'XVALUE3X' "
            +"AND XFIELD4X = 'XVALUE4X' "
            +"AND deleted = false "
            +"LIMIT 10000;";
    /**
     * The largest equality form for rulemain; matching on more than five columns needs the
     * TABLEBYKEY fragments, which take any number of pairs.
     */
    public static final String RULEMAIN5 =
            "SELECT * FROM rulemain WHERE "
            +"XFIELDX = 'XVALUEX' "
            +"AND XFIELD2X = 'XVALUE2X' "
            +"AND XFIELD3X = 'XVALUE3X' "
            +"AND XFIELD4X = 'XVALUE4X' "
            +"AND XFIELD5X = 'XVALUE5X' "
            +"AND deleted = false "
            +"LIMIT 10000;";
    /**
     * The LIKE counterpart of RULEMAIN; the numbered LIKE variants below follow the same
     * one-to-five progression with the same markers.
     */
    public static final String RULEMAINLIKE1 =
            "SELECT * FROM rulemain WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String RULEMAINLIKE2 =
            "SELECT * FROM rulemain WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +"AND XFIELD2X LIKE 'XVALUE2X' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String RULEMAINLIKE3 =
            "SELECT * FROM rulemain WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +" AND XFIELD3X LIKE 'XVALUE3X' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String RULEMAINLIKE4 =
            "SELECT * FROM rulemain WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +" AND XFIELD3X LIKE 'XVALUE3X' "
            +" AND XFIELD4X LIKE 'XVALUE4X' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * Five patterns, all required; passing % in unused positions lets this serve for fewer
     * conditions, with the rule that any row holding NULL in one of those columns is then
     * excluded.
     */
    public static final String RULEMAINLIKE5 =
            "SELECT * FROM rulemain WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +" AND XFIELD3X LIKE 'XVALUE3X' "
            +" AND XFIELD4X LIKE 'XVALUE4X' "
            +" AND XFIELD5X LIKE 'XVALUE5X' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * The rule tables below (variables, externs, alerts, steps) each offer the same four shapes:
     * one or two equality pairs and one or two LIKE patterns.
     */
    public static final String RULEVARIABLES =
            "SELECT * FROM rulevariables WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String RULEVARIABLES2 =
            "SELECT * FROM rulevariables WHERE "
           +"XFIELDX = 'XVALUEX' "
           +"AND XFIELD2X = 'XVALUE2X' "
           +"AND deleted = false "
           +"LIMIT 10000;";
    public static final String RULEVARIABLESLIKE1 =
            "SELECT * FROM rulevariables WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String RULEVARIABLESLIKE2 =
            "SELECT * FROM rulevariables WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +"AND XFIELD2X LIKE 'XVALUE2X' "
           +" AND deleted = false "
           +"LIMIT 10000;";
        /**
         * Same shape as RULEVARIABLES, only the table differs.
         */
        public static final String RULEEXTERNS =
                "SELECT * FROM ruleexterns WHERE "
                +"XFIELDX = 'XVALUEX' "
                +" AND deleted = false "
                +"LIMIT 10000;";
        public static final String RULEEXTERNS2 =
                "SELECT * FROM ruleexterns WHERE "
               +"XFIELDX = 'XVALUEX' "
               +"AND XFIELD2X = 'XVALUE2X' "
               +"AND deleted = false "
               +"LIMIT 10000;";
        public static final String RULEEXTERNSLIKE1 =
                "SELECT * FROM ruleexterns WHERE "
               +"XFIELDX LIKE 'XVALUEX' "
               +" AND deleted = false "
               +"LIMIT 10000;";
        public static final String RULEEXTERNSLIKE2 =
                "SELECT * FROM ruleexterns WHERE "
               +"XFIELDX LIKE 'XVALUEX' "
               +"AND XFIELD2X LIKE 'XVALUE2X' "
               +" AND deleted = false "
               +"LIMIT 10000;";
    public static final String RULEALERTS =
            "SELECT * FROM rulealerts WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String RULEALERTS2 =
            "SELECT * FROM rulealerts WHERE "
           +"XFIELDX = 'XVALUEX' "
           +"AND XFIELD2X = 'XVALUE2X' "
           +"AND deleted = false "
           +"LIMIT 10000;";
    public static final String RULEALERTSLIKE1 =
            "SELECT * FROM rulealerts WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String RULEALERTSLIKE2 =
            "SELECT * FROM rulealerts WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +"AND XFIELD2X LIKE 'XVALUE2X' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String RULESTEPS =
            "SELECT * FROM rulesteps WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String RULESTEPS2 =
            "SELECT * FROM rulesteps WHERE "
           +"XFIELDX = 'XVALUEX' "
           +"AND XFIELD2X = 'XVALUE2X' "
           +"AND deleted = false "
           +"LIMIT 10000;";
    public static final String RULESTEPSLIKE1 =
            "SELECT * FROM rulesteps WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String RULESTEPSLIKE2 =
            "SELECT * FROM rulesteps WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +"AND XFIELD2X LIKE 'XVALUE2X' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    /**
     * The text form: the value is quoted, so a numeric column is compared against a string literal
     * here.
     */
    public static final String EVENTSEXPECTEDTXT =
             "SELECT * FROM eventsexpected WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * XVALUEX carries no quotes, so the value goes in as a bare SQL literal such as 42; text
     * placed here is read as a column name or a syntax error, not as a string.
     */
    public static final String EVENTSEXPECTEDNUM =
             "SELECT * FROM eventsexpected WHERE "
            +"XFIELDX = XVALUEX "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * Looks up rows by two fixed columns: expectedtime is compared unquoted and potid quoted. This
     * template has no LIMIT clause, so every matching non-deleted row is returned.
     */
    public static final String EVENTSEXPECTEDKEY =
            "SELECT * FROM eventsexpected WHERE "
            +"expectedtime = XEXPECTEDTIMEX AND "
            +"potid = 'XPOTIDX' "
            +"AND deleted = false;";
    public static final String EVENTSACTUAL =
              "SELECT * FROM eventsactual WHERE "
             +"XFIELDX = 'XVALUEX' "
             +" AND deleted = false "
             +"LIMIT 10000;";
    /**
     * Two equality pairs on eventsactual; like the other numbered forms, both pairs must match on
     * the same row.
     */
    public static final String EVENTSACTUAL2 =
              "SELECT * FROM eventsactual WHERE "
              +"XFIELDX = 'XVALUEX' "
              +"AND XFIELD2X = 'XVALUE2X' "
              +"AND deleted = false "
              +"LIMIT 10000;";
    public static final String EVENTSACTUALLIKE1 =
            "SELECT * FROM eventsactual WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String EVENTSACTUALLIKE2 =
             "SELECT * FROM eventsactual WHERE "
             +"XFIELDX LIKE 'XVALUEX' "
             +"AND XFIELD2X LIKE 'XVALUE2X' "
             +" AND deleted = false "
             +"LIMIT 10000;";
    public static final String ORIPOT =
             "SELECT * FROM oripot WHERE "
             +"XFIELDX = 'XVALUEX' "
             +" AND deleted = false "
             +"LIMIT 10000;";
    /**
     * PLUGIN offers equality with one or two pairs and LIKE with up to three patterns.
     */
    public static final String PLUGIN =
            "SELECT * FROM plugin WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String PLUGIN2 =
            "SELECT * FROM plugin WHERE "
            +"XFIELDX = 'XVALUEX' "
            +"AND XFIELD2X = 'XVALUE2X' "
            +"AND deleted = false "
            +"LIMIT 10000;";
    public static final String PLUGINLIKE1 =
            "SELECT * FROM plugin WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String PLUGINLIKE2 =
            "SELECT * FROM plugin WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * Three LIKE patterns; the second fragment has no leading space but follows the trailing space
     * of the first, and the extra leading spaces on later fragments only add blanks.
     */
    public static final String PLUGINLIKE3 =
            "SELECT * FROM plugin WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +" AND XFIELD3X LIKE 'XVALUE3X' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * pluginparam has the same four shapes as plugin minus the three-pattern LIKE form.
     */
    public static final String PLUGINPARAM =
             "SELECT * FROM pluginparam WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String PLUGINPARAM2 =
             "SELECT * FROM pluginparam WHERE "
            +"XFIELDX = 'XVALUEX' "
            +"AND XFIELD2X = 'XVALUE2X' "
            +"AND deleted = false "
            +"LIMIT 10000;";
    public static final String PLUGINPARAMLIKE1 =
            "SELECT * FROM pluginparam WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String PLUGINPARAMLIKE2 =
             "SELECT * FROM pluginparam WHERE "
             +"XFIELDX LIKE 'XVALUEX' "
             +"AND XFIELD2X LIKE 'XVALUE2X' "
             +" AND deleted = false "
             +"LIMIT 10000;";
    /**
     * msgconv follows the same four-shape pattern as the rule tables.
     */
    public static final String MSGCONV =
            "SELECT * FROM msgconv WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String MSGCONV2 =
            "SELECT * FROM msgconv WHERE "
           +"XFIELDX = 'XVALUEX' "
           +"AND XFIELD2X = 'XVALUE2X' "
           +"AND deleted = false "
           +"LIMIT 10000;";
    public static final String MSGCONVLIKE1 =
            "SELECT * FROM msgconv WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String MSGCONVLIKE2 =
            "SELECT * FROM msgconv WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +"AND XFIELD2X LIKE 'XVALUE2X' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String ROLE =
            "SELECT * FROM role WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    /**
     * Has no numeric suffix yet takes one LIKE pattern, the same query shape other families call
     * LIKE1; ROLELIKE2 adds the second pattern.
     */
    public static final String ROLELIKE =
            "SELECT * FROM role WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String ROLELIKE2 =
            "SELECT * FROM role WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +"AND XFIELD2X LIKE 'XVALUE2X' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    /**
     * Same one-column equality shape on table user; USERLIKE, USERLIKE2 and USERLIKE3 give the
     * one-, two- and three-pattern LIKE forms.
     */
    public static final String USER =
            "SELECT * FROM user WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String USERLIKE =
            "SELECT * FROM user WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String USERLIKE2 =
            "SELECT * FROM user WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +"AND XFIELD2X LIKE 'XVALUE2X' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String USERLIKE3 =
            "SELECT * FROM user WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +" AND XFIELD3X LIKE 'XVALUE3X' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String USERROLE =
            "SELECT * FROM userrole WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String USERROLE2 =
            "SELECT * FROM userrole WHERE "
           +"XFIELDX = 'XVALUEX' "
           +"AND XFIELD2X = 'XVALUE2X' "
           +"AND deleted = false "
           +"LIMIT 10000;";
    public static final String USERROLELIKE1 =
            "SELECT * FROM userrole WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String USERROLELIKE2 =
            "SELECT * FROM userrole WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +"AND XFIELD2X LIKE 'XVALUE2X' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String ALERTSERVER =
            "SELECT * FROM alertserver WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String ALERTSERVERLIKE1 =
            "SELECT * FROM alertserver WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    /**
     * There is no two-pattern form for alertserver; filling XVALUE3X with % makes this behave like
     * one, with the proviso that rows whose third column is NULL are excluded.
     */
    public static final String ALERTSERVERLIKE3 =
            "SELECT * FROM alertserver WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +" AND XFIELD3X LIKE 'XVALUE3X' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String ALERTTARGET =
            "SELECT * FROM alerttarget WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String ALERTTARGETLIKE1 =
            "SELECT * FROM alerttarget WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String ALERTTARGETLIKE2 =
            "SELECT * FROM alerttarget WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +"AND XFIELD2X LIKE 'XVALUE2X' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    /**
     * alerttgtitem offers one or two equality pairs and up to four LIKE patterns.
     */
    public static final String ALERTTGTITEM =
             "SELECT * FROM alerttgtitem WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String ALERTTGTITEM2 =
             "SELECT * FROM alerttgtitem WHERE "
            +"XFIELDX = 'XVALUEX' "
            +"AND XFIELD2X = 'XVALUE2X' "
            +"AND deleted = false "
            +"LIMIT 10000;";
    public static final String ALERTTGTITEMLIKE1 =
             "SELECT * FROM alerttgtitem WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String ALERTTGTITEMLIKE2 =
            "SELECT * FROM alerttgtitem WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +"AND XFIELD2X LIKE 'XVALUE2X' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String ALERTTGTITEMLIKE3 =
            "SELECT * FROM alerttgtitem WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +"AND XFIELD3X LIKE 'XVALUE3X' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String ALERTTGTITEMLIKE4 =
            "SELECT * FROM alerttgtitem WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +"AND XFIELD3X LIKE 'XVALUE3X' "
            +"AND XFIELD4X LIKE 'XVALUE4X' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    /**
     * Filters syslog by three LIKE patterns and a time window. Both bounds are strict and
     * unquoted: with XLOGTIMEFROMX = 100 and XLOGTIMETOX = 200, rows at 101 through 199 match
     * while rows at exactly 100 or 200 do not. Each LIKE pattern is required, so % is the way to
     * leave one open.
     */
    public static final String SYSLOG =
             "SELECT * FROM syslog WHERE "
            + "sysname LIKE 'XSYSNAMEX' "
            + "AND logger LIKE 'XLOGGERX' "
            +"AND logtime > XLOGTIMEFROMX "
            +"AND logtime < XLOGTIMETOX "
            +"AND ltext LIKE 'XLTEXTX' "
            +"AND deleted = false LIMIT 10000;";
    /**
     * Unlike the generic forms, the column names matchkey and matchval are fixed in the SQL, so
     * only the two values are substituted.
     */
    public static final String MATCHCODES_KEY_VAL =
             "SELECT * FROM matchcodes WHERE "
            +"matchkey = 'XMATCHKEYX' AND "
            +"matchval = 'XMATCHVALX' "
            +"AND deleted = false LIMIT 10000;";
    /**
     * Same fixed columns as MATCHCODES_KEY_VAL, but both values are LIKE patterns; a matchval of %
     * returns every code under the given key pattern.
     */
    public static final String MATCHCODES_KEY_VAL_LIKE =
             "SELECT * FROM matchcodes WHERE "
            +"matchkey LIKE 'XMATCHKEYX' AND "
            +"matchval LIKE 'XMATCHVALX' "
            +"AND deleted = false LIMIT 10000;";
    public static final String MATCHCODES =
            "SELECT * FROM matchcodes WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String MATCHCODES2 =
            "SELECT * FROM matchcodes WHERE "
           +"XFIELDX = 'XVALUEX' "
           +"AND XFIELD2X = 'XVALUE2X' "
           +"AND deleted = false "
           +"LIMIT 10000;";
    /**
     * Three equality pairs; the indentation of the fragments differs from its neighbours but the
     * resulting string follows the same pattern.
     */
    public static final String MATCHCODES3 =
            "SELECT * FROM matchcodes WHERE "
                    +"XFIELDX = 'XVALUEX' "
                    +"AND XFIELD2X = 'XVALUE2X' "
                    +"AND XFIELD3X = 'XVALUE3X' "
                    +"AND deleted = false "
                    +"LIMIT 10000;";
    public static final String MATCHCODESLIKE1 =
            "SELECT * FROM matchcodes WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String MATCHCODESLIKE2 =
            "SELECT * FROM matchcodes WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +"AND XFIELD2X LIKE 'XVALUE2X' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String MATCHCODESLIKE3 =
            "SELECT * FROM matchcodes WHERE "
                    +"XFIELDX LIKE 'XVALUEX' "
                    +"AND XFIELD2X LIKE 'XVALUE2X' "
                    +"AND XFIELD3X LIKE 'XVALUE3X' "
                    +" AND deleted = false "
                    +"LIMIT 10000;";

    /**
     * Joins matchcodes to pot on equal id, so only codes whose id also exists in pot can match. A
     * row is returned when the key and value match and the joined pot has the given type and
     * status; both tables' deleted flags must be false. Only the id comes back, aliased as id so
     * the column name is plain in the result.
     */
    public static final String MATCHING =
                "SELECT matchcodes.id AS id FROM matchcodes INNER JOIN pot ON matchcodes.id = pot.id WHERE "
                        + "matchcodes.matchkey = 'XMATCHKEYX' AND "
                        + "matchcodes.matchval = 'XMATCHVALX' AND "
                        + "pot.pottype = 'XPOTTYPEX' AND "
                        + "pot.potstatus = 'XPOTSTATUSX' "
                        + "AND matchcodes.deleted = false AND pot.deleted = false LIMIT 10000;";

    /**
     * Same join and columns as MATCHING with all four filters as LIKE patterns; passing % for type
     * and status matches any type and status, so only the key and value patterns narrow the
     * result.
     */
    public static final String MATCHINGLIKE =
                    "SELECT matchcodes.id AS id FROM matchcodes INNER JOIN pot ON matchcodes.id = pot.id WHERE "
                            + "matchcodes.matchkey LIKE 'XMATCHKEYX' AND "
                            + "matchcodes.matchval LIKE 'XMATCHVALX' AND "
                            + "pot.pottype LIKE 'XPOTTYPEX' AND "
                            + "pot.potstatus LIKE 'XPOTSTATUSX' "
                            + "AND matchcodes.deleted = false AND pot.deleted = false LIMIT 10000;";

    /**
     * businessparam offers one to four equality pairs and one to four LIKE patterns.
     */
    public static final String BUSINESSPARAM =
            "SELECT * FROM businessparam WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String BUSINESSPARAM2 =
            "SELECT * FROM businessparam WHERE "
           +"XFIELDX = 'XVALUEX' "
           +"AND XFIELD2X = 'XVALUE2X' "
           +"AND deleted = false "
           +"LIMIT 10000;";
    public static final String BUSINESSPARAM3 =
            "SELECT * FROM businessparam WHERE "
                    +"XFIELDX = 'XVALUEX' "
                    +"AND XFIELD2X = 'XVALUE2X' "
                    +"AND XFIELD3X = 'XVALUE3X' "
                    +"AND deleted = false "
                    +"LIMIT 10000;";
    /**
     * Four equality pairs, the widest businessparam form; every one of its eight markers must be
     * replaced before use.
     */
    public static final String BUSINESSPARAM4 =
            "SELECT * FROM businessparam WHERE "
                    +"XFIELDX = 'XVALUEX' "
                    +"AND XFIELD2X = 'XVALUE2X' "
                    +"AND XFIELD3X = 'XVALUE3X' "
                    +"AND XFIELD4X = 'XVALUE4X' "
                    +"AND deleted = false "
                    +"LIMIT 10000;";
    public static final String BUSINESSPARAMLIKE =
            "SELECT * FROM businessparam WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String BUSINESSPARAMLIKE2 =
            "SELECT * FROM businessparam WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +"AND XFIELD2X LIKE 'XVALUE2X' "
           +"AND deleted = false "
           +"LIMIT 10000;";
    public static final String BUSINESSPARAMLIKE3 =
            "SELECT * FROM businessparam WHERE "
                    +"XFIELDX LIKE 'XVALUEX' "
                    +"AND XFIELD2X LIKE 'XVALUE2X' "
                    +"AND XFIELD3X LIKE 'XVALUE3X' "
                    +"AND deleted = false "
                    +"LIMIT 10000;";
    public static final String BUSINESSPARAMLIKE4 =
            "SELECT * FROM businessparam WHERE "
                    +"XFIELDX LIKE 'XVALUEX' "
                    +"AND XFIELD2X LIKE 'XVALUE2X' "
                    +"AND XFIELD3X LIKE 'XVALUE3X' "
                    +"AND XFIELD4X LIKE 'XVALUE4X' "
                    +"AND deleted = false "
                    +"LIMIT 10000;";
    /**
     * auditlog offers one to five equality pairs and one to five LIKE patterns, the same
     * progression as rulemain.
     */
    public static final String AUDITLOG =
             "SELECT * FROM auditlog WHERE "
            +"XFIELDX = 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String AUDITLOG2 =
            "SELECT * FROM auditlog WHERE "
           +"XFIELDX = 'XVALUEX' "
           +"AND XFIELD2X = 'XVALUE2X' "
           +"AND deleted = false "
           +"LIMIT 10000;";
    public static final String AUDITLOG3 =
            "SELECT * FROM auditlog WHERE "
            +"XFIELDX = 'XVALUEX' "
            +"AND XFIELD2X = 'XVALUE2X' "
            +"AND XFIELD3X = 'XVALUE3X' "
            +"AND deleted = false "
            +"LIMIT 10000;";
    public static final String AUDITLOG4 =
            "SELECT * FROM auditlog WHERE "
            +"XFIELDX = 'XVALUEX' "
            +"AND XFIELD2X = 'XVALUE2X' "
            +"AND XFIELD3X = 'XVALUE3X' "
            +"AND XFIELD4X = 'XVALUE4X' "
            +"AND deleted = false "
            +"LIMIT 10000;";
    public static final String AUDITLOG5 =
            "SELECT * FROM auditlog WHERE "
            +"XFIELDX = 'XVALUEX' "
            +"AND XFIELD2X = 'XVALUE2X' "
            +"AND XFIELD3X = 'XVALUE3X' "
            +"AND XFIELD4X = 'XVALUE4X' "
            +"AND XFIELD5X = 'XVALUE5X' "
            +"AND deleted = false "
            +"LIMIT 10000;";
    public static final String AUDITLOGLIKE1 =
             "SELECT * FROM auditlog WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String AUDITLOGLIKE2 =
             "SELECT * FROM auditlog WHERE "
            +"XFIELDX LIKE 'XVALUEX' "
            +"AND XFIELD2X LIKE 'XVALUE2X' "
            +" AND deleted = false "
            +"LIMIT 10000;";
    public static final String AUDITLOGLIKE3 =
             "SELECT * FROM auditlog WHERE "
             +"XFIELDX LIKE 'XVALUEX' "
             +"AND XFIELD2X LIKE 'XVALUE2X' "
             +" AND XFIELD3X LIKE 'XVALUE3X' "
             +" AND deleted = false "
             +"LIMIT 10000;";
    public static final String AUDITLOGLIKE4 =
             "SELECT * FROM auditlog WHERE "
             +"XFIELDX LIKE 'XVALUEX' "
             +"AND XFIELD2X LIKE 'XVALUE2X' "
             +" AND XFIELD3X LIKE 'XVALUE3X' "
             +" AND XFIELD4X LIKE 'XVALUE4X' "
             +" AND deleted = false "
             +"LIMIT 10000;";
    public static final String AUDITLOGLIKE5 =
             "SELECT * FROM auditlog WHERE "
             +"XFIELDX LIKE 'XVALUEX' "
             +"AND XFIELD2X LIKE 'XVALUE2X' "
             +" AND XFIELD3X LIKE 'XVALUE3X' "
             +" AND XFIELD4X LIKE 'XVALUE4X' "
             +" AND XFIELD5X LIKE 'XVALUE5X' "
             +" AND deleted = false "
             +"LIMIT 10000;";
    /**
     * Here each fragment starts with a space instead of ending with one, so the pieces still join
     * with a blank between them. The time bounds are strict and unquoted: XFROMX = 100 and XTOX =
     * 200 keep timestamps 101 to 199. Every other filter is a required LIKE pattern, so % is the
     * way to leave one open, though it then still excludes rows where that column is NULL.
     */
    public static final String AUDITLOGEDIT =
            "SELECT * FROM auditlog WHERE "
           +"timestamp > XFROMX"
           +" AND timestamp < XTOX"
           +" AND objecttype LIKE 'XOBJECTTYPEX'"
           +" AND key0 LIKE 'XKEY0X'"
           +" AND key1 LIKE 'XKEY1X'"
           +" AND key2 LIKE 'XKEY2X'"
           +" AND key3 LIKE 'XKEY3X'"
           +" AND key4 LIKE 'XKEY4X'"
           +" AND username LIKE 'XUSERNAMEX'"
           +" AND deleted = false "
           +"LIMIT 10000;";
        /**
         * Identical to AUDITLOGEDIT except for the fixed condition saction = 'DELETE', so it only
         * ever returns entries with that action value.
         */
        public static final String AUDITLOGRESTORE =
                "SELECT * FROM auditlog WHERE "
               +"timestamp > XFROMX"
               +" AND timestamp < XTOX"
               +" AND objecttype LIKE 'XOBJECTTYPEX'"
               +" AND key0 LIKE 'XKEY0X'"
               +" AND key1 LIKE 'XKEY1X'"
               +" AND key2 LIKE 'XKEY2X'"
               +" AND key3 LIKE 'XKEY3X'"
               +" AND key4 LIKE 'XKEY4X'"
               +" AND username LIKE 'XUSERNAMEX'"
               +" AND saction = 'DELETE'"
               +" AND deleted = false "
               +"LIMIT 10000;";
    public static final String ATTACHMENTS =
            "SELECT * FROM attachments WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    /**
     * The one LIKE form for attachments; together with ATTACHMENTS these are the only two shapes
     * offered for that table.
     */
    public static final String ATTACHMENTSLIKE =
            "SELECT * FROM attachments WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    /**
     * The table name itself is a marker, so one template serves any table that has a lastmod
     * column. The window is half-open: lastmod >= XFROMX and < XTOX, so consecutive windows
     * 100-200 and 200-300 each count a row at 200 exactly once, in the second. There is no deleted
     * filter, so rows whose deleted flag is true are returned too.
     */
    public static final String TABLEPERIOD =
             "SELECT * FROM XTABLEX WHERE "
             +"lastmod >= XFROMX and lastmod < XTOX "
             +"LIMIT 10000;";

    /**
     * First of three fragments for a query on any number of equality pairs: this start, zero or
     * more TABLEBYKEYMIDDLE pieces, then TABLEBYKEYEND. Example: start with rulemain, name, a, one
     * middle with type, b, then the end gives SELECT * FROM rulemain WHERE name = 'a' AND type =
     * 'b' LIMIT 10000; with no deleted filter.
     */
    public static final String TABLEBYKEYSTART =
                     "SELECT * FROM XTABLEX WHERE "
                        +"XFIELDX = 'XVALUEX' ";
    /**
     * Reuses the same XFIELDX and XVALUEX markers as the start fragment, so each piece has to be
     * filled before joining; a replace-all on the joined string would give every condition the
     * same column and value. The trailing space keeps the next piece separate.
     */
    public static final String TABLEBYKEYMIDDLE =
                    "AND XFIELDX = 'XVALUEX' ";
    /**
     * Carries the row cap and the closing semicolon, so it must come last and exactly once.
     */
    public static final String TABLEBYKEYEND =
                    "LIMIT 10000;";

    /**
     * The timestamp bound is inclusive and unquoted: with XTIMESTAMPX = 500, events at 500 and
     * earlier qualify. The reserved column is compared as a quoted string, so only events whose
     * reserved value equals the given text return.
     */
    public static final String REGEVENTPROC =
            "SELECT * FROM regevent WHERE "
            +"timestamp <= XTIMESTAMPX "
            +"AND reserved = 'XRESERVEDX' "
            +"AND deleted = false "
            +"LIMIT 10000;";

    /**
     * Same time bound as REGEVENTPROC without the reserved condition, so it returns due events
     * whatever their reserved value.
     */
    public static final String REGEVENTPROCSTART =
            "SELECT * FROM regevent WHERE "
            +"timestamp <= XTIMESTAMPX "
            +"AND deleted = false "
            +"LIMIT 10000;";

    /**
     * Fixed column objectid; REGEVENTOBJID2 narrows this to one eventname as well.
     */
    public static final String REGEVENTOBJID1 =
             "SELECT * FROM regevent WHERE "
            +"objectid = 'XOBJECTIDX' "
            +"AND deleted = false "
            +"LIMIT 10000;";

    public static final String REGEVENTOBJID2 =
            "SELECT * FROM regevent WHERE "
            +"objectid = 'XOBJECTIDX' "
            +"AND eventname = 'XEVENTNAMEX' "
            +"AND deleted = false "
            +"LIMIT 10000;";
    /**
     * Matches the key and value as a pair on the same row; REGEVENTMATCHKEY2 adds an eventname
     * condition.
     */
    public static final String REGEVENTMATCHKEY1 =
            "SELECT * FROM regevent WHERE "
            +"matchkey = 'XMATCHKEYX' AND matchval = 'XMATCHVALX' "
            +"AND deleted = false "
            +"LIMIT 10000;";

    public static final String REGEVENTMATCHKEY2 =
            "SELECT * FROM regevent WHERE "
            +"matchkey = 'XMATCHKEYX' AND matchval = 'XMATCHVALX' "
            +"AND eventname = 'XEVENTNAMEX' "
            +"AND deleted = false "
            +"LIMIT 10000;";

    public static final String REGEVENT =
            "SELECT * FROM regevent WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String REGEVENT2 =
            "SELECT * FROM regevent WHERE "
           +"XFIELDX = 'XVALUEX' "
           +"AND XFIELD2X = 'XVALUE2X' "
           +"AND deleted = false "
           +"LIMIT 10000;";
    /**
     * Three generic equality pairs on regevent; REGEVENT4 adds a fourth, following the numbered
     * pattern used across this class.
     */
    public static final String REGEVENT3 =
            "SELECT * FROM regevent WHERE "
                    +"XFIELDX = 'XVALUEX' "
                    +"AND XFIELD2X = 'XVALUE2X' "
                    +"AND XFIELD3X = 'XVALUE3X' "
                    +"AND deleted = false "
                    +"LIMIT 10000;";
    public static final String REGEVENT4 =
            "SELECT * FROM regevent WHERE "
                    +"XFIELDX = 'XVALUEX' "
                    +"AND XFIELD2X = 'XVALUE2X' "
                    +"AND XFIELD3X = 'XVALUE3X' "
                    +"AND XFIELD4X = 'XVALUE4X' "
                    +"AND deleted = false "
                    +"LIMIT 10000;";

    /**
     * The xxx family repeats the four common shapes, one or two equality pairs and one or two LIKE
     * patterns, against a table named xxx.
     */
    public static final String XXX =
            "SELECT * FROM xxx WHERE "
           +"XFIELDX = 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String XXX2 =
            "SELECT * FROM xxx WHERE "
           +"XFIELDX = 'XVALUEX' "
           +"AND XFIELD2X = 'XVALUE2X' "
           +"AND deleted = false "
           +"LIMIT 10000;";
    public static final String XXXLIKE1 =
            "SELECT * FROM xxx WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +" AND deleted = false "
           +"LIMIT 10000;";
    public static final String XXXLIKE2 =
            "SELECT * FROM xxx WHERE "
           +"XFIELDX LIKE 'XVALUEX' "
           +"AND XFIELD2X LIKE 'XVALUE2X' "
           +" AND deleted = false "
           +"LIMIT 10000;";

}
