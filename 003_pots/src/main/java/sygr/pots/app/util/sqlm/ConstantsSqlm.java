package sygr.pots.app.util.sqlm;

public class ConstantsSqlm {
    public final static String queryPattern = "%";
    public final static String queryPatternToReplace = "\\*";

    // Chain of constants for creating SQL strings - select commands
    public static final String GetTableContent = "SELECT * FROM XTABLEX;";
    public static final String GetTableContentDb = "SELECT * FROM XTABLEX WHERE dbstatus = 'ACTIVE';";

    // Chain of constants for maintenance database queries
    public static final String SetSchema = "USE XSCHEMAX;";

    // Chain of constants for manual transaction control
    public final static String StartTransaction = "START TRANSACTION;";
    public final static String CommitTransaction = "COMMIT;";
    public final static String RollbackTransaction = "ROLLBACK;";
}
