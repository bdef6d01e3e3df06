/*
 * Evaluates rule constraints and runs rule actions against one current pot, ball and rule held in
 * fields. A caller resets state with initialize, then calls setPot (which resolves the pot type
 * through a per-instance cache), setBall and setRule. setRule builds the variables buffer, a map
 * from name to ValueObject filled from pot, ball and pot-type data according to each rule
 * variable's path prefix. checkConstraint splits a constraint at [OR] and then [AND] into atomic
 * checks over that buffer and returns the strings true, false or ERROR. Let actions change only
 * buffer entries whose path is a pot fixed or flexi attribute, and updatePotAttributes copies
 * those into the pot when getPot is called or before an external plugin runs; the other actions
 * change pot status, raise alerts, save confirmed events or call plugins.
 */
package sygr.pots.app.util;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sygr.pots.app.model.master.Rule;
import sygr.pots.app.model.master.RuleAlert;
import sygr.pots.app.model.master.RuleExtern;
import sygr.pots.app.model.master.RuleStep;
import sygr.pots.app.model.master.RuleVariable;
import sygr.pots.app.model.trans.EventActual;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.RuleAtomicExpressionCut;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.PluginData;
import sygr.pots.extensions.PluginInterface;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.PotType;
import sygr.pots.extensions.UpdateCommand;
import sygr.pots.extensions.ValueObject;

/**
 * One instance keeps some state across runs: the pot type cache, the plugin helper and the XML
 * mapper survive initialize. Pot, ball, rule, variables buffer and command list belong to one run
 * and are replaced by initialize and the setters.
 */
public class RuleInternalUtil 
{
    /**
     * Supplies the alert framework, the plugin utility exu, the attribute reader and writer
     * attrUtil, the object mapper and the system id used by the actions below.
     */
    private Ident ident = null;
    /**
     * Log sink; almost every step writes a trace line here, so the amount of logging grows with
     * the number of constraint parts and variables.
     */
    private RuleLogUtil rlu = null;
    /**
     * Reads pot types in setPot and saves EventActual records in executeConfirmevent.
     */
    private EntityRepo er = null;
    /**
     * Cache of PotType by pot type name, filled by setPot and emptied by emptyPottypeBuffer, both
     * inside synchronized(this). Only types found in the repository are stored, so a missing type
     * is looked up again on every setPot.
     */
    private volatile HashMap<String, PotType> pottypebuffer = new HashMap<>();
    /**
     * Variables buffer from rule variable name to current value. setVariables rebuilds it from
     * scratch, checkAtomicConstraint and evaluateRightSide read it, executeSingleLet changes it
     * and updatePotAttributes copies the pot attribute entries back into the pot.
     */
    private HashMap<String, ValueObject> vars = new HashMap<>();
    /**
     * Helper for splitting text, cutting expressions, converting values, evaluating numeric
     * expressions and looking up events; it stays null only when the constructor got a null
     * argument.
     */
    private RuleEvalUtil reu = null;
    /**
     * Helper handed to plugins in executeExtern and to their post-processing; reloadConfig
     * destroys it and builds a new one.
     */
    private ExternalHelperUtil ehu = null;
    /**
     * Update commands handed to plugins through PluginData and returned by getCommands; initialize
     * and initCommands replace it with a new empty list.
     */
    private ArrayList<UpdateCommand> commands = new ArrayList<>();
    
    /**
     * Current context set by setPot, setBall and setRule; pottype is derived inside setPot and has
     * no setter of its own. initialize sets all four back to null.
     */
    private Pot pot = null;
    private PotType pottype = null;
    private Ball ball = null;
    private Rule rule = null;
    
    /**
     * Set only by the constructor when a dependency is null; most methods test it first and then
     * do nothing or return the FATAL_ERROR text.
     */
    private boolean error = false;
    
    private XmlMapper xm = null;
    
    public RuleInternalUtil(Ident identity, RuleLogUtil logUtil, EntityRepo repo)
    {
        // With a missing dependency the object stays half built: error is set and reu, ehu and xm
        // remain null, so later calls that test error return at once.
        if(identity == null || logUtil == null || repo == null)
        {
            this.error = true;
            return;
        }
        
        ident = identity;
        rlu = logUtil;
        er = repo;
        // The evaluation helper shares this object's identity, log and repository.
        reu = new RuleEvalUtil(ident, rlu, er);
        // The plugin helper receives the store-type repositories for the default connection;
        // reloadConfig builds its replacement with the same arguments.
        ehu = new ExternalHelperUtil(ident, er, HelpUtil.getStoreTypeErs(identity, Constants2.DBDEFAULTCONNECT), null);
        
        // the xml mapper is passed to the plugins
        xm = new XmlMapper();
    }
    
    /**
     * Returns true when at least one [OR] part holds. Each part goes to checkAndConstraint, and
     * every part is evaluated even after one is true, so all of them show up in the log. A part
     * giving false or ERROR simply does not count. Example: for a=1[OR]flag with a equal to 2 and
     * flag a BLN variable holding true, the parts give false and true, so the result is true.
     */
    public String checkConstraint(String constraint)
    {
        if(error)
        {
            // The FATAL_ERROR text is neither true nor false; a caller that compares the result
            // with true treats it as not satisfied.
            return TextUtil.text("FATAL_ERROR");
        }
        
        // An absent constraint always passes.
        if(constraint == null || constraint.equals(""))
        {
            // return default
            return "true";
        }
        
        // split at OR text
        this.rlu.write("Checking the whole constraint, split at [OR]");
        // The brackets are escaped because the separator is passed as a regex; the constraint must
        // contain the literal text [OR].
        ArrayList<String> individual = reu.splitText(constraint, "\\[OR\\]");
        this.rlu.write("Number of OR parts: " + individual.size());
        
        // Starts at false and can only turn true, which makes the result a plain OR over all
        // parts.
        String ret = "false";
        for(String text: individual)
        {
            this.rlu.write("AND check check: " + text);
            if(this.checkAndConstraint(text).equals("true"))
            {
                ret = "true";
            }
        }
        
        this.rlu.write("Result check whole constraint: " + ret);
        return ret;
    }
    
    /**
     * Returns true only when every [AND] part returns true from checkAtomicConstraint. An ERROR
     * part counts as false, so this method never returns ERROR itself, only true, false or the
     * FATAL_ERROR text. Example: x>5[AND]flag with x an INT of 7 and flag a BLN holding false
     * gives true then false, so the result is false.
     */
    public String checkAndConstraint(String constraint)
    {
        if(error)
        {
            return TextUtil.text("FATAL_ERROR");
        }
        
        // split the string at AND text
        
        this.rlu.write("Checking the part constraint, split at [AND]");
        // Same literal-bracket rule as for [OR]; [AND] binds tighter because it is split inside
        // each [OR] part.
        ArrayList<String> individual = this.reu.splitText(constraint, "\\[AND\\]");
        this.rlu.write("Number of AND parts: " + individual.size());
        
        // Starts at true and only turns false; all parts are still checked and logged, with no
        // early exit.
        String ret = "true";
        
        for(String text: individual)
        {
            this.rlu.write("Atomic check: " + text);
            if(this.checkAtomicConstraint(text).equals("true"))
            {
                
            }
            else
            {
                ret = "false";
            }
        }
        
        this.rlu.write("Result check AND parts: " + ret);
        return ret;
    }
       
    
    /**
     * Runs several assignments joined by [AND], from left to right. Each one updates the buffer
     * before the next runs, so a later part sees earlier results: a=5[AND]b=a gives b the new
     * value of a. Null or empty input does nothing; the error flag is tested per assignment in
     * executeSingleLet.
     */
    public void executeLet(String in)
    {
        this.rlu.write("Split let command at [AND]");
        if(in == null || in.equals(""))
        {
            return;
        }
        
        ArrayList<String> individual = this.reu.splitText(in, "\\[AND\\]");
        this.rlu.write("Number of AND parts: " + individual.size());
        
        for(String text: individual)
        {
            this.executeSingleLet(text);
        }
    }
    
    /**
     * Assigns a value to one variable in the buffer only; the pot itself changes later, when
     * updatePotAttributes runs from getPot or executeExtern. The left name must already be in the
     * buffer and its rule path must contain POFX: or POFL:, otherwise the assignment is logged and
     * dropped. A rule must be set, because the path lookup reads it directly.
     */
    public void executeSingleLet(String in)
    {
        if(error)
        {
            return;
        }
        
        if(in == null)
        {
            return;
        }
        
        
        String left = "";
        String right = "";
        String path = "";
        
        // get string on left and right
        if(in.contains("="))
        {
            // ok continue
        }
        else
        {
            // wrong
            this.rlu.write("RuleInternalUtil.executeLet: no = sign");
            return;
        }
        // Input without an equals sign was dropped above. The separator is given twice, plain and
        // in the regex form used as in evaluateRightSide; an equals sign needs no escaping, so
        // both are the same text.
        RuleAtomicExpressionCut cut = this.reu.cutAtomicExpression(in, "=", "=");
        if(cut == null)
        {
            this.rlu.write("RuleInternalUtil.executeLet: ERROR in reu.cutAtomicExpression");
            return;
        }
        
        left = cut.getLeft();
        right = cut.getRight();
        
        this.rlu.write("RuleInternalUtil.executeLet: left: +" + left + "+, right: +" + right +"+" );
        
        if(this.vars == null)
        {
            // failed
            return;
        }
        
        // Only names that setVariables created from the rule's variables can be assigned; a let
        // cannot introduce a new variable.
        if(this.vars.containsKey(left))
        {
            // ok
        }
        else
        {
            // this must be a variable
            this.rlu.write("RuleInternalUtil.executeLet: left is not a variable");
            return;
        }
        
        // getVariablePath returns an empty string, not null, when nothing matches, and such a path
        // then fails the prefix test below.
        path = this.getVariablePath(left);
        if(path == null)
        {
            return;
        }
        // Only pot fixed and pot flexi attributes may be assigned, because updatePotAttributes
        // copies back only these two kinds. The test uses contains, so the prefix may stand
        // anywhere in the path.
        if(path.contains("POFX:") || path.contains("POFL:"))
        {
            // correct
        }
        else
        {
            this.rlu.write("RuleInternalUtil.executeLet: left is not a modifiable Pot attribute");
            return;
        }
        
        this.rlu.write("RuleInternalUtil.executeLet: "+ left + " is a valid Pot attribute variable, evaluating the right side");
        
        // right side can be a normal value, another variable or a calculation
        ValueObject vo = this.evaluateRightSide(left, right);
        // A null from evaluateRightSide keeps the previous value; replace always finds the key
        // thanks to the containsKey test above.
        if(vo != null)
        {
            this.vars.replace(left, vo);
        }
        return;   
    }
    
    /**
     * The four status actions only set the status field of the in-memory pot and save nothing; the
     * change reaches the caller through getPot. Without a pot they do nothing, and unlike most
     * methods they do not test the error flag.
     */
    public void executeSetactive()
    {
        if(pot == null)
        {
            return;
        }
        
        pot.setPotstatus("ACTIVE");
        return;
    }
    
    /**
     * Same as the other status setters, with the status logged before and after the change.
     */
    public void executeSetpaused()
    {
        if(pot == null)
        {
            return;
        }
        
        rlu.write("Setting pot status to PAUSED");
        pot.setPotstatus("PAUSED");
        rlu.write("Pot status is now " +  pot.getPotstatus());
        return;
    }
    
    public void executeSetinactive()
    {
        if(pot == null)
        {
            return;
        }
        
        pot.setPotstatus("INACTIVE");
        return;
    }
    
    public void executeSetdeleted()
    {
        if(pot == null)
        {
            return;
        }
        
        pot.setPotstatus("DELETED");
        return;
    }
    
    
    /*
    
        Usage:
            "alert": "alert-text"
            
        Full name is alert internal
            
        1. find the alert information from the rule. if failed, return
        2. write the alert to the alert table through the alert framework
    
    */
    
    public void executeAlert(String alert)
    {
        if(error)
        {
            return;
        }
        
        if(alert == null)
        {
            return;
        }
        
        // A rule must have been set, because getAlerts is called on it directly; a null alert list
        // means the rule defines no alerts.
        if(this.rule.getAlerts() == null)
        {
            return;
        }
        
        if(ident.alertFramework == null)
        {
            return;
        }
        
        if(pot == null)
        {
            return;
        }
        
        boolean found = false;
        
        RuleAlert ra;
        
        this.rlu.write("Checking if alert " + alert + " is defined in the rule.");
        
        // The loop does not stop at the first match, so every alert entry with this name raises
        // its own alert.
        for(Iterator iterator = this.rule.getAlerts().iterator(); iterator.hasNext();)
        {
            ra = (RuleAlert) iterator.next();
            if(ra.getName().equals(alert))
            {
                // this match
                found = true;
                this.rlu.write("Alert " + alert + " is defined, target " + ra.getAlerttarget() + ", text " + ra.getAlerttext()+ ", raising it.");
                // The severity is passed as its own argument and also prefixed to the title; the
                // pot id goes with the object type POT and the alert's target, which ties the
                // alert to this pot.
                ident.alertFramework.add(ra.getAlertseverity(), ident.getSysId(), "RuleInternalUtil", "executeAlert", "BUSINESS", ra.getAlertseverity() + ": SYGR Rule Execution Alert", ra.getAlerttext(), "POT", pot.getId(), ra.getAlerttarget());
            }
        }
        
        // An undefined alert name is only logged and the rule run goes on.
        if(!found)
        {
            this.rlu.write("Alert " + alert + " is NOT defined in the rule!");
        }
        return;
    }
    
    /*
    
        Usage:
            [confirmevent] = name of event defined in the Store Type
        
        1. if the pot, the ball or the event name is missing, return
        2. add an EventActual entity with values:
            >>    EventActual ea = new EventActual();
            >>    ea.setPotid(p.getId());
            >>    ea.setBallid(b.getId());
            >>    ea.setEventname(event);
            >>    ea.setActualtime(b.getEventtime());
            
    */
    
    public void executeConfirmevent(String event)
    {
        if(error)
        {
            return;
        }
        
        if(this.er == null)
        {
            return;
        }
        
        // All three are needed; a missing one turns the confirmation into a silent no-op.
        if(this.pot == null || this.ball == null || event == null)
        {
            return;
        }
        
        // A missing event time is replaced with the epoch start on the ball itself, so the saved
        // actual time is never null and the ball keeps this value afterwards.
        if(this.ball.getEventtime() == null)
        {
            this.ball.setEventtime(Instant.ofEpochMilli(0));
        }
        
        EventActual ea = new EventActual();

        // The pot and ball ids tie the event to this pair, and the actual time comes from the ball
        // rather than from the current clock.
        ea.setPotid(this.pot.getId());
        ea.setBallid(this.ball.getId());
        ea.setEventname(event);
        ea.setActualtime(this.ball.getEventtime());

        // Each call saves a new EventActual; nothing here checks for an earlier confirmation of
        // the same event.
        this.er.save(ea, true);
        
        return;
    }
    
    /*
    
        Purpose of execution
            Call an external plugin by the class name given in the rule
        
        Rules to follow
            1. the given class must implement the PluginInterface interface
            
        Steps
            1. try to find the external element in the Rule structure by name
            2. get the plugin from the class name. If not found, skip it
            3. Collect all the parameters from Pot, Ball, Pot Type, commands, etc to the PluginData class
            4. Execute the plugin
            5. Perform post processing of the result and its extras
            6. Refresh the variables buffer from the Pot
    */
    
    public void executeExtern(String extern)
    {
        if(error)
        {
            return;
        }
        
        // A rule must be set, since its externs list is read directly; a null list means the rule
        // defines no externs.
        if(extern == null || this.rule.getExterns() == null)
        {
            return;
        }
        
        if(ident.exu == null)
        {
            return;
        }
        
        // Every input for PluginData must be present; pottype is non-null whenever setPot has run,
        // because a missing type is replaced by an empty one there.
        if(this.pot == null || this.ball == null || this.pottype == null  || this.ehu == null)
        {
            return;
        }

        this.rlu.write("RuleInternalUtil.executeExtern: start action (extern name) = " + extern);

        // Every extern with the given name runs, in list order; a name that matches none leaves
        // only the start and end lines in the log.
        for(RuleExtern re: this.rule.getExterns())
        {
            if(re.getName().equals(extern))
            {
                this.rlu.write("RuleInternalUtil.executeExtern: try to get the external class");
                // The class is looked up through the identity's plugin utility by the extern's
                // class name; the extern's method and text fields are only logged, in setRule.
                PluginInterface pif = ident.exu.getPluginInterface(re.getExtclass());
                if(pif == null)
                {
                    this.rlu.write("RuleInternalUtil.executeExtern: ERROR: external class not found, cannot execute");
                    // A class that cannot be loaded skips only this extern; later matches still
                    // run.
                    continue;
                }
                else
                {
                    this.rlu.write("RuleInternalUtil.executeExtern: external class found, start execution");
                }

                // save attributes from variables buffer to pot flexi and pot fixed
                this.updatePotAttributes();

                // create PluginData object
                PluginData pdata = HelpUtil.getPluginDataRule(this.pot, this.ball, null, null, this.pottype.getFixed(), new ArrayList<>(), new ArrayList<>(), this.commands, new ArrayList<>(), ident.objectMapper, this.xm, HelpUtil.getIntProcType(this.ball.isSync()), re.getExtclass());

                // execute the method
                pif.execute(pdata, this.ehu);
                
                // post process the plugin result
                ident.exu.pluginPostProcess(pdata, this.ehu);
                
                // handle the extra actions
                ident.exu.pluginPostProcessExtras(pdata.extras);

                // fill the variables buffer with the pot values from the Flexi and Fixed
                this.setVariables();

                // Rebuilding the buffer loses no let result, because updatePotAttributes already
                // copied those values into the pot before the plugin ran, and any pot change the
                // plugin made is what later constraints now see.
                this.rlu.write("RuleInternalUtil.executeExtern: finished external class execution");
            }
        }

        this.rlu.write("RuleInternalUtil.executeExtern: end");
        return;
    }
    
    /**
     * Decides one comparison and returns true, false or ERROR. The checks run in order: the
     * literals empty, true and false; any text containing happened(, handed to reu.eventHappened
     * for this pot; a lone variable that must be BLN; or left, operator, right, where the left
     * side must be a buffer variable and the right side is a variable or a constant converted by
     * reu. The two sides need matching kinds: TXT and BLN allow only = and !=, DTM and numbers
     * allow all six operators, and any other pairing gives ERROR.
     */
    public String checkAtomicConstraint(String constraint)
    {
        if(constraint == null)
        {
            return "ERROR";
        }
        
        // A pot is required even for the literal cases below; reu is null only after a failed
        // constructor.
        if(this.pot == null || this.reu == null || this.vars == null)
        {
            return "ERROR";
        }
        
        String sep = "";
        ValueObject left = new ValueObject();
        ValueObject right = new ValueObject();

        this.rlu.write("RuleInternalUtil.checkAtomicConstraint: input = " + constraint);
        this.rlu.write("RuleInternalUtil.checkAtomicConstraint: try trivial cases...");
        
        // Empty parts produced by splitting count as satisfied.
        if(constraint.equals(""))
        {
            // returning default
            return "true";
        }
        
        if(constraint.equals("true"))
        {
            return "true";
        }
        
        if(constraint.equals("false"))
        {
            return "false";
        }
        
        this.rlu.write("RuleInternalUtil.checkAtomicConstraint: try event happening...");
        // The test uses contains, so a constraint with happened( anywhere in it goes to the event
        // check and is never read as a comparison.
        if(constraint.contains("happened("))
        {
            this.rlu.write("RuleInternalUtil.checkAtomicConstraint: yes, need to check:");
            this.rlu.write("RuleInternalUtil.checkAtomicConstraint: constraint: "+constraint);
            this.rlu.write("RuleInternalUtil.checkAtomicConstraint: Pot ID: "+this.pot.getId());
            
            return this.reu.eventHappened(constraint, this.pot.getId());
        }

        this.rlu.write("RuleInternalUtil.checkAtomicConstraint: check if a comparison...");
        
        // two-character operators must be checked before the single ones
        if(constraint.contains("!="))
        {
            sep = "!=";
        }
        else if(constraint.contains("<="))
        {
            sep = "<=";
        }
        else if(constraint.contains(">="))
        {
            sep = ">=";
        }
        else if(constraint.contains("<"))
        {
            sep = "<";
        }
        else if(constraint.contains(">"))
        {
            sep = ">";
        }
        else if(constraint.contains("="))
        {
            sep = "=";
        }
        
        // An empty sep means no operator was found. The chain above decides which one is used:
        // a<=b contains both < and = but yields <=, while name=x<y yields < because < is tested
        // before =.
        if(sep.equals(""))
        {
            // this must be single boolean. check the boolean
            this.rlu.write("RuleInternalUtil.checkAtomicConstraint: check if single boolean...");
            // check if this in the variables and boolean and return value
            if(this.vars.containsKey(constraint))
            {
                // Only a known BLN variable can stand alone; an unknown name or a variable of
                // another type gives ERROR.
                ValueObject vo = this.vars.get(constraint);
                if(vo == null)
                {
                    return "ERROR";
                }
                if(vo.getType().equals("BLN"))
                {
                    // checked
                    if(vo.getBooleanval())
                    {
                        return "true";
                    }
                    else
                    {
                        return "false";
                    }
                }
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: attribute is not boolean.");
            }
            else
            {
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: attribute not found");
            }
            
            return "ERROR";
        }
        else
        {
            // this is an atomic expression. The middle sign is found
            this.rlu.write("RuleInternalUtil.checkAtomicConstraint: check atomic expression...");
            
            // The operator serves as both the plain and the regex separator; none of the six
            // contains a regex metacharacter.
            RuleAtomicExpressionCut cut = this.reu.cutAtomicExpression(constraint, sep, sep);
            if(cut == null)
            {
                return "ERROR";
            }
            else
            {
                // continue
            }

            // The left side must be a variable, so a constant on the left, as in 5<x, gives ERROR.
            if(this.vars.containsKey(cut.getLeft()))
            {
                // continue
                left = this.vars.get(cut.getLeft());
            }
            else
            {
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: left side is not a variable");
                return "ERROR";
            }

            // A right-hand name found in the buffer is used as a variable; anything else is
            // converted as a constant, so a misspelt variable name is compared as a constant
            // value.
            if(this.vars.containsKey(cut.getRight()))
            {
                right = this.vars.get(cut.getRight());
            }
            else
            {
                // this is a constant. get the string and try to convert it to ValueObject
                right = this.reu.convertStringToValueObject(cut.getRight());
            }
            
            // A null buffer entry or a failed conversion on either side ends in ERROR.
            if(left == null || right == null)
            {
                return "ERROR";
            }
            else
            {
                // continue
            }
            
            // do comparison 
            if(left.getType().equals("TXT") && right.getType().equals("TXT"))
            {
                // compare text
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: comparing TEXT");
                // The equality result is compared with whether the operator is =: for A and A with
                // != this is true == false, so the answer is false.
                if(sep.equals("=") || sep.equals("!="))
                {
                    if(left.getTextval().equals(right.getTextval()) == sep.equals("="))
                    {
                        return "true";
                    }
                    else
                    {
                        return "false";
                    }
                }
                else
                {
                    // wrong operator for text
                    this.rlu.write("RuleInternalUtil.checkAtomicConstraint: text comparison can be only =/not =");
                    return "ERROR";
                }
            }
            
            // Booleans are compared by their text form from getAttrstring, not by getBooleanval.
            if(left.getType().equals("BLN") && right.getType().equals("BLN"))
            {
                // compare boolean
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: comparing BOOLEAN");
                if(sep.equals("=") || sep.equals("!="))
                {
                    if(left.getAttrstring().equals(right.getAttrstring()) == sep.equals("="))
                    {
                        return "true";
                    }
                    else
                    {
                        return "false";
                    }
                }
                else
                {
                    // wrong operator for boolean
                    this.rlu.write("RuleInternalUtil.checkAtomicConstraint: boolean comparison can be only =/not =");
                    return "ERROR";
                }
            }
            
            
            // Instants are compared with compareTo and the sign picks the answer: zero satisfies
            // =, <= and >=; negative satisfies <, <= and !=; positive satisfies >, >= and !=.
            if(left.getType().equals("DTM") && right.getType().equals("DTM"))
            {
                // compare instant to instant
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: comparing INSTANT");
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: left: "+left.getInstantval());
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: right: "+right.getInstantval());
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: operator: "+sep);

                // A DTM value without an instant gives ERROR instead of a comparison.
                if(left.getInstantval() != null &&                   right.getInstantval() != null)
                {
                    // ok, compare
                    int cv = left.getInstantval().compareTo(right.getInstantval());
                    this.rlu.write("RuleInternalUtil.checkAtomicConstraint: comparison result: "+cv);
                    if(cv == 0)
                    {
                        // equal
                        if(sep.equals("=") || sep.equals("<=") || sep.equals(">="))
                        {
                            return "true";
                        }
                        else
                        {
                            return "false";
                        }
                    }
                    else if(cv < 0)
                    {
                        // left is earlier than right
                        if(sep.equals("<") || sep.equals("<=") || sep.equals("!="))
                        {
                            return "true";
                        }
                        else
                        {
                            return "false";
                        }
                    }
                    else
                    {
                        // left is later than right
                        if(sep.equals(">") || sep.equals(">=") || sep.equals("!="))
                        {
                            return "true";
                        }
                        else
                        {
                            return "false";
                        }
                    }
                }
                else
                {
                    return "ERROR";
                }
            }
            
            // Reached by every pair not handled above, including mixed kinds such as TXT against
            // INT, which end in ERROR below.
            this.rlu.write("RuleInternalUtil.checkAtomicConstraint: try to compare numbers ");
            
            // INT and DBL may be mixed because both sides become Double. Example: left INT 3,
            // right DBL 2.5 and operator >= give 3.0 compareTo 2.5, which is positive, so the
            // answer is true.
            if(left.getType().equals("INT") || left.getType().equals("DBL"))
            {
                // left side is a number, continue
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: left is integer or double");
                Double ld = 0.0d;
                
                if(left.getType().equals("INT"))
                {
                    ld = (double)left.getIntegerval();
                }
                else
                {
                    ld = left.getDoubleval();
                }
                
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: the double value of left is " + ld);
                
                if(right.getType().equals("INT") || right.getType().equals("DBL"))
                {
                    // continue
                }
                else
                {
                    this.rlu.write("RuleInternalUtil.checkAtomicConstraint: mixed data types");
                    return "ERROR";
                }
                
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: right is integer or double");
                
                Double rd = 0.0d;
                
                if(right.getType().equals("INT"))
                {
                    rd = (double)right.getIntegerval();
                }
                else
                {
                    rd = right.getDoubleval();
                }
                
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: the double value of right is " + rd);
                
                // comparison
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: comparing them with " + sep);
                // Double.compareTo orders NaN above every other value and -0.0 below 0.0, unlike
                // the primitive comparison operators.
                int cv = ld.compareTo(rd);
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: result of the comparison is " + cv);
                // -1, 0, 1
                if(cv == 0)
                {
                    // equal
                    if(sep.equals("=") || sep.equals("<=") || sep.equals(">="))
                    {
                        return "true";
                    }
                    else
                    {
                        return "false";
                    }
                }
                else if(cv < 0)
                {
                    // left is smaller
                    if(sep.equals("<") || sep.equals("<=") || sep.equals("!="))
                    {
                        return "true";
                    }
                    else
                    {
                        return "false";
                    }
                }
                else
                {
                    // left is bigger
                    if(sep.equals(">") || sep.equals(">=") || sep.equals("!="))
                    {
                        return "true";
                    }
                    else
                    {
                        return "false";
                    }
                }
            }
            else
            {
                // A left side that is no number, or a TXT, BLN or DTM left paired with a different
                // kind, ends here.
                this.rlu.write("RuleInternalUtil.checkAtomicConstraint: wrong data types");
                return "ERROR";
            }
        }
    }

    
    /**
     * Static and stateless; it returns a fixed literal and touches no instance data.
     */
    public static String dum()
    {
        return "qwefq";
    }

    /**
     * Computes the new value for an assignment and returns it, or null to keep the old one. The
     * checks run in order: empty text; a buffer variable, which is copied; the literals true and
     * false; a + or - with a DTM variable on its left, giving instant arithmetic in milliseconds;
     * then a numeric expression over the buffer; and finally the raw text. Example: start+3600000
     * with start a DTM variable returns start moved one hour later.
     */
    private ValueObject evaluateRightSide(String targetname, String right)
    {
        if(this.error)
        {
            return null;
        }
        
        if(this.reu == null)
        {
            return null;
        }
        
        if(targetname == null || right == null)
        {
            return null;
        }
        
        // The target must exist in the buffer; its current value is not used further, only its
        // presence.
        ValueObject val = this.vars.get(targetname);
        if(val == null)
        {
            return null;
        }
        
        ValueObject ll = null;
        
        this.rlu.write("RuleInternalUtil.evaluateRightSide: start " + targetname + " = " + right);
        
        // the targetname should be the left side of the ValueObject
        // right side can be a normal value, another variable or a calculation
        if(right.equals(""))
        {
            // empty, convert to empty text ValueObject
            this.rlu.write("RuleInternalUtil.evaluateRightSide: right is space, returning empty text object");
            return this.reu.convertTextToValueObject(right);
        }
        
        if(this.vars.containsKey(right))
        {
            // this is a var
            this.rlu.write("RuleInternalUtil.evaluateRightSide: right ("+right+") is a variable, copy to left");
            
            // return a new ValueObject, do not modify left, otherwise if
            // left and right is the same variable, it will have no effect
            // because after replacing the original it will copy the new to left
            return this.reu.copyValueObject(this.vars.get(right));
        }
        else
        {
            // fall through
        }
        
        // Only the exact lowercase words become booleans; TRUE goes on to the later checks.
        if(right.equals("true"))
        {
            // boolean true
            this.rlu.write("RuleInternalUtil.evaluateRightSide: right is boolean TRUE");
            return this.reu.convertBooleanToValueObject(true);
        }
        else
        {
            // fall through
        }
        
        if(right.equals("false"))
        {
            // boolean false
            this.rlu.write("RuleInternalUtil.evaluateRightSide: right is boolean FALSE");
            return this.reu.convertBooleanToValueObject(false);
        }
        else
        {
            // fall through
        }
        
        String sep = "";
        String regexsep = "";
        
        RuleAtomicExpressionCut cut = null;
        
        if(right.contains("+"))
        {
            // calculation plus
            this.rlu.write("RuleInternalUtil.evaluateRightSide: right contains + sign");
            sep = "+";
            regexsep = "\\+";
        }
        
        // Tested after +, so a right side holding both signs is cut at -: a+b-c uses -.
        if(right.contains("-"))
        {
            // calculation minus
            this.rlu.write("RuleInternalUtil.evaluateRightSide: right contains - sign");
            sep = "-";
            regexsep = "\\-";
        }
            
        if(sep.equals(""))
        {
            // fall through
        }
        else
        {
            // A failed cut ends the assignment with the old value kept.
            cut = this.reu.cutAtomicExpression(right, sep, regexsep);
            if(cut == null)
            {
                // failed ?
                return null;
            }
            
            // Only a variable left of the sign can start instant arithmetic; for other text, such
            // as 2.5-1 or a hyphenated word, the whole right side goes on to evaluateNumex and
            // then to text.
            if(this.vars.containsKey(cut.getLeft()))
            {
                this.rlu.write("RuleInternalUtil.evaluateRightSide: left side of right side is a variable");
                
                ll = this.vars.get(cut.getLeft());
                if(ll == null)
                {
                    return null;
                }
                
                // A variable of another type here, such as an INT, also skips to the numeric
                // expression below with the whole right side.
                if(ll.getType().equals("DTM"))
                {
                    // instant to literal
                    this.rlu.write("RuleInternalUtil.evaluateRightSide: left side of right side is an instant variable");
                    
                    // The part after the sign is itself a numeric expression and may use
                    // variables, so start+delay works with delay in the buffer.
                    ValueObject numres = this.reu.evaluateNumex(cut.getRight(), this.vars);
                    if(numres == null)
                    {
                        // fail
                        this.rlu.write("RuleInternalUtil.evaluateRightSide: invalid numeric expression " + cut.getRight());
                        return null;
                    }
                    else
                    {
                        // continue
                    }
                    
                    // A DBL offset is cast to long, dropping the fraction: 1500.7 adds 1500
                    // milliseconds.
                    if(numres.getType().equals("DBL"))
                    {
                        // double value to the instant
                        this.rlu.write("RuleInternalUtil.evaluateRightSide: got DOUBLE value " + numres.getDoubleval() + ", apply to INSTANT");
                        if(sep.equals("+"))
                        {
                            this.rlu.write("RuleInternalUtil.evaluateRightSide: original INSTANT: "+ll.getInstantval());
                            this.rlu.write("RuleInternalUtil.evaluateRightSide: modified INSTANT: "+ll.getInstantval().plusMillis((long)numres.getDoubleval()));
                            try
                            {
                                ll = this.reu.convertInstantToValueObject(ll.getInstantval().plusMillis((long)numres.getDoubleval()));
                            }
                            catch(Exception e)
                            {
                                return null;
                            }
                        }
                        else
                        {
                            this.rlu.write("RuleInternalUtil.evaluateRightSide: original INSTANT: "+ll.getInstantval());
                            this.rlu.write("RuleInternalUtil.evaluateRightSide: modified INSTANT: "+ll.getInstantval().minusMillis((long)numres.getDoubleval()));
                            try
                            {
                                ll = this.reu.convertInstantToValueObject(ll.getInstantval().minusMillis((long)numres.getDoubleval()));
                            }
                            catch(Exception e)
                            {
                                return null;
                            }
                        }
                    }
                    
                    // An INT offset is used as milliseconds directly: with -, start-60000 yields a
                    // time one minute earlier.
                    if(numres.getType().equals("INT"))
                    {
                        // int value to the instant
                        this.rlu.write("RuleInternalUtil.evaluateRightSide: got INTEGER value " + numres.getIntegerval() + ", apply to INSTANT");
                        // a negative value to the plus will subtract
                        if(sep.equals("+"))
                        {
                            this.rlu.write("RuleInternalUtil.evaluateRightSide: original INSTANT: "+ll.getInstantval());
                            this.rlu.write("RuleInternalUtil.evaluateRightSide: modified INSTANT: "+ll.getInstantval().plusMillis(numres.getIntegerval()));
                            try
                            {
                                ll = this.reu.convertInstantToValueObject(ll.getInstantval().plusMillis(numres.getIntegerval()));
                            }
                            catch(Exception e)
                            {
                                return null;
                            }
                        }
                        else
                        {
                            this.rlu.write("RuleInternalUtil.evaluateRightSide: original INSTANT: "+ll.getInstantval());
                            this.rlu.write("RuleInternalUtil.evaluateRightSide: modified INSTANT: "+ll.getInstantval().minusMillis(numres.getIntegerval()));
                            try
                            {
                                ll = this.reu.convertInstantToValueObject(ll.getInstantval().minusMillis(numres.getIntegerval()));
                            }
                            catch(Exception e)
                            {
                                return null;
                            }
                        }
                    }
                    
                    // If the numeric result is neither DBL nor INT, ll still holds the variable's
                    // current value, and that is returned as it is.
                    return ll;
                }
            }
            else
            {
                // fall through
                // this can be a decimal separator on the right side
                // if not going through this if statement, this goes directly to the numex part
            }
        }
        
        // fell through the datetime calculation
        // this must be a numeric expression
        ValueObject numres = this.reu.evaluateNumex(right, this.vars);
        // A null from evaluateNumex means the text is no numeric expression; any non-null result,
        // of whatever type, becomes the new value.
        if(numres != null)
        {
            // numeric result, return 
            this.rlu.write("RuleInternalUtil.evaluateRightSide: numex result is " + numres.getAttrstring());
            return numres;
        }
        else
        {
            // fall through
        }
        
        // no other matches, this may just a simple text, return as text
        this.rlu.write("RuleInternalUtil.evaluateRightSide: no other match, return the right side as a text object");
        // A plain word such as open ends here and becomes the text value open.
        return this.reu.convertTextToValueObject(right);
    }
    
    /**
     * Stores the pot and resolves its PotType, from the cache if present, otherwise from the
     * repository by the pottype column, where the first row wins. The buffer is not rebuilt here,
     * so setPot has to come before setRule for pot-based variables to get values.
     */
    public void setPot(Pot newPot)
    {
        if(this.error)
        {
            return;
        }
        
        // A null pot keeps the previous pot and pot type.
        if(newPot == null || this.er == null)
        {
            return;
        }
        
        this.rlu.write("RuleInternalUtil.setPot: start");
        this.pot = newPot;
        
        // ---------------------------------------------------------------
        
        // through the pot, we can get the type
        // each Pot must have the Type
        
        synchronized(this)
        {
            // The lock makes the lookup, the load and the put one step against emptyPottypeBuffer
            // on this instance.
            if(this.pottypebuffer.containsKey(this.pot.getType()))
            {
                // ok, this is here
                this.pottype = this.pottypebuffer.get(this.pot.getType());
            }
            else
            {
                // we must get this from the database
                ArrayList<PotType> pottypes = this.er.readPotTypeBy("pottype", this.pot.getType());
            
                // The pot's type name is the key both for the cache and for the repository lookup.
                if(pottypes == null || pottypes.size() == 0)
                {
                    this.rlu.write("RuleInternalUtil.setPot: Pot type " + this.pot.getType() + " not found.");
                    // An empty PotType keeps later code from reading a null pottype; it is not
                    // cached, so the repository is asked again next time.
                    this.pottype = new PotType();
                }
                else
                {
                    // found, take the first
                    this.pottype = pottypes.get(0);
                    this.pottypebuffer.put(this.pot.getType(), this.pottype);
                }
            }
        }
        
        this.rlu.write("RuleInternalUtil.setPot: finished");
        return;
    }
    
    /**
     * Before returning, copies every POFX and POFL buffer value into the pot's fixed and flexi
     * attributes, so the caller sees all let results. A pot must have been set, because its status
     * is read for the log before anything else.
     */
    public Pot getPot()
    {
        // updating this here
        this.rlu.write("RuleInternalUtil.getPot: update Pot attributes and send back");
        
        this.rlu.write("RuleInternalUtil.getPot: Pot status is (before update)" + pot.getPotstatus());
        this.updatePotAttributes();
        this.rlu.write("RuleInternalUtil.getPot: Pot status is (after update)" + pot.getPotstatus());
        
        return this.pot;
    }
    
    /**
     * A null ball is ignored and the previous one stays. As with setPot, the buffer is not
     * refreshed here, so ball variables only get values if setBall comes before setRule.
     */
    public void setBall(Ball newBall)
    {
        if(newBall != null)
        {
            
        }
        else
        {
            return;
        }
        
        this.ball = newBall;
        return;
    }
    
    /**
     * Logs the rule's main data, variables, steps, externs and alerts, then stores the rule and
     * rebuilds the variables buffer. Variables whose source is missing at this point are left out
     * of the buffer, and constraints that use them return ERROR.
     */
    public void setRule(Rule newRule)
    {
        if(this.error)
        {
            return;
        }
        
        if(newRule == null)
        {
            return;
        }
        
        if(newRule.getMain() != null)
        {
            this.rlu.write("RuleInternalUtil.setRule: id=" + newRule.getMain().getRuleid()+" pt="  + newRule.getMain().getPottype()+" bt="+newRule.getMain().getBalltype()+ "bu="+newRule.getMain().getBallusage());
        }
        
        if(newRule.getVariables() != null)
        {
            for(RuleVariable rv: newRule.getVariables())
            {
                this.rlu.write("RuleInternalUtil.setRule: V: name=" + rv.getName()+ ", path=" + rv.getPath());
            }
        }
        
        if(newRule.getSteps() != null)
        {
            for(RuleStep rs: newRule.getSteps())
            {
                this.rlu.write("RuleInternalUtil.setRule: S: " + rs.getLabel()+ "/"+ rs.getSconstraint()+"/" + rs.getActiontype()+ "/"+ rs.getSaction()+"/" + rs.getNexttruelabel() + "/" + rs.getNextfalselabel());
            }
        }
        
        if(newRule.getExterns() != null)
        {
            for(RuleExtern re: newRule.getExterns())
            {
                this.rlu.write("RuleInternalUtil.setRule: E: " + re.getName()+ "/"+ re.getExtclass()+"/" + re.getExtmethod()+ "/"+ re.getExttext());
            }
        }
        
        if(newRule.getAlerts() != null)
        {
            for(RuleAlert ra: newRule.getAlerts())
            {
                this.rlu.write("RuleInternalUtil.setRule: A: " + ra.getName()+ "/"+ ra.getAlertseverity()+"/" + ra.getAlerttext()+ "/"+ ra.getAlerttarget());
            }
        }
        
        this.rule = newRule;
        
        this.rlu.write("RuleInternalUtil.setRule: preparing variables buffer");
        // setVariables reads pot, ball and pot type right now, which fixes the call order setPot,
        // setBall, setRule.
        this.setVariables();
        return;
    }
    
    /**
     * Drops every cached pot type so that the next setPot for any type reads it from the
     * repository again; a null map is replaced rather than cleared.
     */
    public void emptyPottypeBuffer()
    {
        this.rlu.write("RuleInternalUtil.emptyPottypeBuffer: Clearing pottype buffer");
        synchronized(this)
        {
            if(this.pottypebuffer != null)
            {
                this.pottypebuffer.clear();
            }
            else
            {
                this.pottypebuffer = new HashMap<>();
            }
        }
        return;
    }
    
    /**
     * Rebuilds the buffer: clears it, then for each rule variable with a name and a path reads the
     * value the path names after its prefix. BALL: and POT: name a field of the ball or pot, BALA:
     * a node of the ball attributes, POFX: and POFL: a node of the pot fixed and flexi attributes,
     * and PTFX: a node of the pot type fixed attributes. Each read sits in its own try, so a
     * failure leaves that name out of the buffer instead of stopping the loop.
     */
    private void setVariables()
    {
        if(this.vars == null)
        {
            this.vars = new HashMap<>();
        }
        
        if(this.error)
        {
            return;
        }
        
        // Without the attribute helper the old buffer is kept as it is, since this return comes
        // before the clear.
        if(this.ident.attrUtil == null)
        {
            return;
        }
        
        this.vars.clear();
        
        // With no rule or no variables the buffer stays empty after the clear.
        if(this.rule == null || this.rule.getVariables() == null || this.rule.getVariables().size() == 0)
        {
            return;
        }
        
        for(RuleVariable var: this.rule.getVariables())
        {
            // A variable without name or path is skipped and never appears in the buffer.
            if(var.getName() == null || var.getPath() == null)
            {
                // wrong, avoid executing the code below
                continue;
            }
            
            this.rlu.write("RuleInternalUtil.setVariables: start ---------- "+var.getName()+": "+ var.getPath());
            
            // based on the path, we provide data
            if(var.getPath().contains("BALL:"))
            {
                // discriminate BALL element
                try
                {
                    // The six prefix tests are independent contains checks, so a path holding two
                    // prefixes is read twice and the later read, in the order BALL, BALA, POT,
                    // POFX, POFL, PTFX, wins. replaceFirst treats the prefix as a regex; these
                    // prefixes contain no metacharacters, so they are removed literally.
                    String fname = var.getPath().replaceFirst("BALL:", "");

                    this.rlu.write("RuleInternalUtil.setVariables: contains BALL:, attr: +" + fname+"+");

                    // type and matchkey go through convertTextToValueObject, the props and
                    // matchval through convertStringToValueObject. An unknown field name puts
                    // nothing, and that name stays absent from the buffer.
                    switch(fname)
                    {
                        case "type": 
                            this.vars.put(var.getName(), this.reu.convertTextToValueObject(this.ball.getType()));
                            break;
                        case "prop0": 
                            this.vars.put(var.getName(), this.reu.convertStringToValueObject(this.ball.getProp0()));
                            break;
                        case "prop1": 
                            this.vars.put(var.getName(), this.reu.convertStringToValueObject(this.ball.getProp1()));
                            break;
                        case "prop2": 
                            this.vars.put(var.getName(), this.reu.convertStringToValueObject(this.ball.getProp2()));
                            break;
                        case "prop3": 
                            this.vars.put(var.getName(), this.reu.convertStringToValueObject(this.ball.getProp3()));
                            break;
                        case "prop4": 
                            this.vars.put(var.getName(), this.reu.convertStringToValueObject(this.ball.getProp4()));
                            break;
                        case "prop5": 
                            this.vars.put(var.getName(), this.reu.convertStringToValueObject(this.ball.getProp5()));
                            break;
                        case "prop6": 
                            this.vars.put(var.getName(), this.reu.convertStringToValueObject(this.ball.getProp6()));
                            break;
                        case "prop7": 
                            this.vars.put(var.getName(), this.reu.convertStringToValueObject(this.ball.getProp7()));
                            break;
                        case "prop8": 
                            this.vars.put(var.getName(), this.reu.convertStringToValueObject(this.ball.getProp8()));
                            break;
                        case "prop9": 
                            this.vars.put(var.getName(), this.reu.convertStringToValueObject(this.ball.getProp9()));
                            break;
                        case "matchkey": 
                            this.vars.put(var.getName(), this.reu.convertTextToValueObject(this.ball.getMatchkey()));
                            break;
                        case "matchval": 
                            this.vars.put(var.getName(), this.reu.convertStringToValueObject(this.ball.getMatchval()));
                            break;
                        default:
                            break;
                    }
                    this.rlu.write("RuleInternalUtil.setVariables: value "+this.vars.get(var.getName()).getAttrstring());
                }
                catch(Exception e)
                {

                }
            }
            else
            {

            }
            
            if(var.getPath().contains("BALA:"))
            {
                try
                {
                    // discriminate BALA element
                    String fname = var.getPath().replaceFirst("BALA:", "");
                    
                    this.rlu.write("RuleInternalUtil.setVariables: contains BALA:, attr: +"+ fname+"+");

                    // the attributes are stored as text so we will handle in text
                    // ball attributes are single fieldset
                    vars.put(var.getName(), this.reu.convertStringToValueObject(this.ident.attrUtil.getNodeValue(this.ball.getAttr(), fname)));
                    
                    this.rlu.write("RuleInternalUtil.setVariables: value "+vars.get(var.getName()).getAttrstring());
                }
                catch(Exception e)
                {

                }
            }
            else
            {

            }

            if(var.getPath().contains("POT:"))
            {
                // discriminate POT element
                try
                {
                    String fname = var.getPath().replaceFirst("POT:", "");

                    this.rlu.write("RuleInternalUtil.setVariables: contains POT:, attr: +" + fname+"+");

                    // Same scheme as for the ball, with five matchkey and five matchval fields;
                    // type and the matchkeys go through convertTextToValueObject.
                    switch(fname)
                    {
                        case "matchkey0": 
                            vars.put(var.getName(), this.reu.convertTextToValueObject(this.pot.getMatchkey0()));
                            break;
                        case "matchkey1": 
                            vars.put(var.getName(), this.reu.convertTextToValueObject(this.pot.getMatchkey1()));
                            break;
                        case "matchkey2": 
                            vars.put(var.getName(), this.reu.convertTextToValueObject(this.pot.getMatchkey2()));
                            break;
                        case "matchkey3": 
                            vars.put(var.getName(), this.reu.convertTextToValueObject(this.pot.getMatchkey3()));
                            break;
                        case "matchkey4": 
                            vars.put(var.getName(), this.reu.convertTextToValueObject(this.pot.getMatchkey4()));
                            break;
                        case "matchval0": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getMatchval0()));
                            break;
                        case "matchval1": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getMatchval1()));
                            break;
                        case "matchval2": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getMatchval2()));
                            break;
                        case "matchval3": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getMatchval3()));
                            break;
                        case "matchval4": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getMatchval4()));
                            break;
                                
                        case "type": 
                            vars.put(var.getName(), this.reu.convertTextToValueObject(this.pot.getType()));
                            break;
                        case "prop0": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getProp0()));
                            break;
                        case "prop1": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getProp1()));
                            break;
                        case "prop2": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getProp2()));
                            break;
                        case "prop3": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getProp3()));
                            break;
                        case "prop4": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getProp4()));
                            break;
                        case "prop5": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getProp5()));
                            break;
                        case "prop6": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getProp6()));
                            break;
                        case "prop7": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getProp7()));
                            break;
                        case "prop8": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getProp8()));
                            break;
                        case "prop9": 
                            vars.put(var.getName(), this.reu.convertStringToValueObject(this.pot.getProp9()));
                            break;
                        default:
                            break;
                    }
                    this.rlu.write("RuleInternalUtil.setVariables: value "+vars.get(var.getName()).getAttrstring());
                }
                catch(Exception e)
                {

                }
            }
            else
            {

            }
            
            if(var.getPath().contains("POFX:"))
            {
                // discriminate POTFIXED element
                try
                {
                    // discriminate Pot fixed
                    String fname = var.getPath().replaceFirst("POFX:", "");

                    // Pot fixed and flexi values read here are the ones updatePotAttributes later
                    // writes back, after converting them with convertValueObjectToString.
                    this.rlu.write("RuleInternalUtil.setVariables: contains POFX:, attr: +" + fname+"+");
                    // read value
                    vars.put(var.getName(), this.reu.convertStringToValueObject(this.ident.attrUtil.getNodeValue(this.pot.getFixed(), fname)));

                    this.rlu.write("RuleInternalUtil.setVariables: value "+vars.get(var.getName()).getAttrstring());
                }
                catch(Exception e)
                {

                }
            }
            else
            {

            }
            
            if(var.getPath().contains("POFL:"))
            {
                // discriminate POTFLEXI element
                try
                {
                    // discriminate Pot flexi
                    String fname = var.getPath().replaceFirst("POFL:", "");

                    this.rlu.write("RuleInternalUtil.setVariables: contains POFL:, attr: +" + fname+"+");
                    // read value
                    vars.put(var.getName(), this.reu.convertStringToValueObject(this.ident.attrUtil.getNodeValue(this.pot.getFlexi(), fname)));

                    this.rlu.write("RuleInternalUtil.setVariables: value "+vars.get(var.getName()).getAttrstring());
                }
                catch(Exception e)
                {

                }
            }
            else
            {

            }
            
            if(var.getPath().contains("PTFX:"))
            {
                // discriminate POTTYPEFIXED element
                try
                {
                    // discriminate Pot type fixed
                    String fname = var.getPath().replaceFirst("PTFX:", "");

                    // pottype comes from setPot, so PTFX: variables depend on setPot having run
                    // first.
                    this.rlu.write("RuleInternalUtil.setVariables: contains PTFX:, attr: +" + fname+"+");
                    // read value
                    vars.put(var.getName(), this.reu.convertStringToValueObject(this.ident.attrUtil.getNodeValue(this.pottype.getFixed(), fname)));

                    this.rlu.write("RuleInternalUtil.setVariables: value "+vars.get(var.getName()).getAttrstring());
                }
                catch(Exception e)
                {

                }
            }
            else
            {

            }

            this.rlu.write("RuleInternalUtil.setVariables: end ---------- "+var.getName()+": "+ var.getPath());
        }
        
        
        // The rest only logs each buffer entry, skipping null entries, keys and values.
        if(this.vars == null || this.vars.entrySet() == null)
        {
            // failed
            return;
        }
        
        // here we are doing the iteration. 
        Iterator<HashMap.Entry<String, ValueObject>> it = this.vars.entrySet().iterator();
        
        if(it == null)
        {
            // failed
            return;
        }
        
        Map.Entry<String,ValueObject> pair;
        
        String key;
        ValueObject value;
        
        while(it.hasNext())
        {
            pair = it.next();
            if(pair == null)
            {
                // failed
                continue;
            }
            
            key = pair.getKey();
            
            if(key == null)
            {
                // failed
                continue;
            }
            
            value = pair.getValue();
            if(value == null)
            {
                // failed
                continue;
            }
            
            // debug logging
            this.rlu.write("RuleInternalUtil.setVariables: " + key + " = " + value.getAttrstring());
        }        
        
        return;
    }
    
    
    /**
     * Writes buffer values back into the pot's fixed and flexi attribute structures. For each
     * buffer entry it scans the rule's variables for the same name and, if the path contains POFX:
     * or POFL:, stores the value converted by convertValueObjectToString at the node after the
     * prefix. Every such variable is written, changed or not; other paths are skipped. A rule must
     * be set, since its variable list is read directly.
     */
    private void updatePotAttributes()
    {
        
        if(this.error)
        {
            return;
        }
        
        if(this.pot == null)
        {
            return;
        }
        
        if(this.ident.attrUtil == null)
        {
            return;
        }
        
        // fixed and flexi are taken from the pot and changed in place through attrUtil; nothing is
        // set back on the pot.
        Attr fixed = this.pot.getFixed();
        Attr flexi = this.pot.getFlexi();
        
        ArrayList<RuleVariable> variables = this.rule.getVariables();
        if(variables == null)
        {
            // there are no variables in this rule
            return;
        }
        
        this.rlu.write("RuleInternalUtil.updatePotAttributes: start looping on variables buffer");
        
        // here we are doing the update
        
        if(this.vars == null || this.vars.entrySet() == null)
        {
            // failed
            return;
        }
        
        Iterator<HashMap.Entry<String, ValueObject>> it = this.vars.entrySet().iterator();
        
        if(it == null)
        {
            // failed
            return;
        }
        
        Map.Entry<String,ValueObject> pair;
        
        String key;
        ValueObject value;
        
        while(it.hasNext())
        {
            pair = it.next();
            if(pair == null)
            {
                // failed
                continue;
            }
            
            key = pair.getKey();
            
            if(key == null)
            {
                // failed
                continue;
            }
            
            value = pair.getValue();
            if(value == null)
            {
                // failed
                continue;
            }
            
            this.rlu.write("RuleInternalUtil.updatePotAttributes: variable " + key + " = " + value.getAttrstring());
            
            // this is how we can access the path of the given variable
            
            for(RuleVariable rv: variables)
            {
                // All rule variables with this name are visited, so duplicate definitions each
                // receive the value.
                if(rv.getName().equals(key))
                {
                    this.rlu.write("RuleInternalUtil.updatePotAttributes: variable attribute = " + rv.getPath());
                    // this is a match
                    
                    if(rv.getPath().contains("POFX:"))
                    {
                        // this is a Pot fixed variable
                        // if this is a variable based on a POFX, we update the Pot Fixed structure
                        
                        this.rlu.write("RuleInternalUtil.updatePotAttributes: this is a Pot fixed variable");
                        // A failing write is swallowed and affects only this variable.
                        try
                        {
                            // this is a modifiable path. cut the full path down to this location
                            String location = rv.getPath().replaceFirst("POFX:", "");
                            if(fixed != null && location != null)
                            {
                                // we can write the value
                                this.ident.attrUtil.setNodeValue(fixed, this.reu.convertValueObjectToString(value), location);
                            }
                            else
                            {
                                // continue moves on to the next rule variable, so a path that also
                                // contains POFL: is not written to flexi in this case.
                                continue;
                            }
                        }
                        catch(Exception e)
                        {

                        }
                    }
                    
                    if(rv.getPath().contains("POFL:"))
                    {
                        // this is a Pot flexi variable
                        // if this is a variable based on a POFL, we update the Pot Flexi structure 
                        
                        this.rlu.write("RuleInternalUtil.updatePotAttributes: this is a Pot flexi variable");
                        try
                        {
                            // this is a modifiable path. cut the full path down to this location
                            String location = rv.getPath().replaceFirst("POFL:", "");
                            if(flexi != null && location != null)
                            {
                                // we can write the value
                                this.ident.attrUtil.setNodeValue(flexi, this.reu.convertValueObjectToString(value), location);
                            }
                            else
                            {
                                continue;
                            }
                        }
                        catch(Exception e)
                        {

                        }
                    }
                }
            }
        }
        
        return;
    }
    
    
    
    /**
     * Returns the path of the first rule variable with the given name, or an empty string when
     * nothing matches, the error flag is set or the rule has no variables; a set rule is required.
     */
    private String getVariablePath(String name)
    {
        String ret = "";
        
        if(this.error)
        {
            return ret;
        }
        
        if(name == null || this.rule.getVariables() == null)
        {
            return ret;
        }
        
        for(RuleVariable rv: this.rule.getVariables())
        {
            if(rv.getName().equals(name))
            {
                return rv.getPath();
            }
        }
        
        return ret;
    }
    
    
    /**
     * Resets the per-run state before a new pot is processed; the pot type cache, the plugin
     * helper, the XML mapper and the error flag are kept.
     */
    public void initialize()
    {
        this.vars = new HashMap<>();
        this.pot = null;
        this.pottype = null;
        this.ball  = null;
        this.rule = null;
        this.commands = new ArrayList<>();
    }
    
    /**
     * Replaces the list with a new one, so a list obtained earlier from getCommands is no longer
     * the one later plugins receive.
     */
    public void initCommands()
    {
        this.commands = new ArrayList<>();
    }
    
    /**
     * Returns the live list, not a copy; a null field yields a new empty list that is not stored.
     */
    public ArrayList<UpdateCommand> getCommands()
    {
        if(this.commands == null)
        {
            return new ArrayList<>();
        }
        else
        {
            return this.commands;
        }
    }
    
    /**
     * Only a RELOADCONFIG message carrying one of the four change parameters rebuilds the plugin
     * helper, destroying the old one first. The pot type cache is left alone here;
     * emptyPottypeBuffer clears it.
     */
    public void reloadConfig(InternalMessage msg)
    {
        if(msg == null)
        {
            return;
        }

        if(msg.getMsgtype().equals("RELOADCONFIG"))
        {
            // ok
        }
        else 
        {
            return;
        }

        if(msg.getParams() == null)
        {
            return;
        }

        // Any one of the four parameters triggers the same rebuild.
        if(msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGESYSTEM") || msg.hasparam("CONFIGCHANGESTORETYPE") || msg.hasparam("CONFIGCHANGEDB"))
        {
            // reload the external helper util
            if(this.ehu != null)
            {
                this.ehu.destroy();
            }
            
            // HelpUtil.getStoreTypeErs is called again at this point rather than reusing the
            // result from construction.
            this.ehu = new ExternalHelperUtil(ident, er, HelpUtil.getStoreTypeErs(ident, Constants2.DBDEFAULTCONNECT), null);
        }
        
        return;
        
    }
        
}
