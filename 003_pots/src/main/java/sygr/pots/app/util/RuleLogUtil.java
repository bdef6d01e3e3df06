package sygr.pots.app.util;

/* Rule engine logging utility
 *
 * prefixes each log line with the POT, ball and rule ids
 */

public class RuleLogUtil {
    
    /* hold instance of Ident */
    private Ident ident = null;

    /* log utility, shared across the system */
    private LogUtil logg = null;

    /* Record of the POT initiating the rule eval */
    private String potid = "";

    /* Record of the ball initiating the rule eval */
    private String ballid = "";

    /* Record of the rule being executed */
    private String ruleid = "";

    public RuleLogUtil(Ident i) {
        ident = i;

        if (ident != null)
            logg = ident.logg;

        /* default: if null, instantiate own logging just to have something */
        if (logg == null)
            logg = new LogUtil(ident);
    }

    /* write a line of text out to the logg system */

    public void write(String text) {

        /* NULL check */

        String locpotid = "";
        String locballid = "";
        String locruleid = "";

        if (text == null)
            text = "NO TEXT RECEIVED";

        /* no NULLs in output */

        if (potid == null)
            locpotid = "";
        else
            locpotid = potid;

        if (ballid == null)
            locballid = "";
        else
            locballid = ballid;

        if (ruleid == null)
            locruleid = "";
        else
            locruleid = ruleid;

        logg.rulex("RULEX: " + locpotid + ";" + locballid + ";" + locruleid + ": " + text);
    }

    /* Set the POT that initiated the rule evaluation */
    public void setPotid(String s) {
        
        if (s == null)
            s = "";

        potid = s;
    }

    /* Get the POT that initiated the rule evaluation */
    public String getPotid() {
        
        if (potid == null)
            return "";

        return potid;
    }

    /* Set the ball that initiated the rule evaluation */
    public void setBallid(String s) {
        
        if (s == null)
            s = "";

        ballid = s;
    }

    /* Get the ball that initiated the rule evaluation */

    public String getBallid() {
        
        if (ballid == null)
            return "";

        return ballid;
    }

    /* Set the id of the rule being evaluated */
    public void setRuleid(String s) {
        
        if (s == null)
            s = "";

        ruleid = s;
    }

    /* Get the id of the rule being evaluated */
    public String getRuleid() {
        
        if (ruleid == null)
            return "";

        return ruleid;
    }
}
