/*
 * Maps a string key to a fixed English display text, so that headers, confirmations, warnings and
 * error messages can be referred to by key. The one method, text, returns an empty string for a
 * null key. Otherwise it runs a single string switch in which each case sets ret to one literal
 * and breaks, and an unknown key gives a "TEXT NOT FOUND" message that names the key. No state is
 * kept between calls, so the result depends only on the argument and calls may come in any order.
 */
package sygr.pots.app.util;

/**
 * Holds only a static lookup and no fields, so nothing has to be created or initialized before
 * text is called, and concurrent callers share nothing that can change.
 */
public class TextUtil {

    /**
     * Matching is exact and case-sensitive: "MDPLSAVED" gives "Plugin Master Data saved
     * successfully", while "mdplsaved" or "MDPLSAVED " with a trailing space match no case and
     * reach the default message. The result is never null: null input yields "", a listed key
     * yields its literal, and any other key yields the not-found text with the key appended.
     */
    public static String text(final String id) {

        // Starts empty so the null check below has a value to return. Every path through the
        // switch assigns ret, the default branch included, so this initial value reaches a caller
        // only when id is null.
        String ret = "";

        // Java throws NullPointerException when a switch is run on a null String, so this check
        // must stay ahead of the switch. It also means null gives no visible text at all, unlike
        // an unknown key, whose not-found message names the key.
        if (id == null) {
            return ret;
        }

        // Java matches a String switch by hashCode and then equals, so where a case sits does not
        // change the result. Two identical case labels will not compile, which keeps every key
        // unique across the whole switch, not only within its section. The block-comment headings
        // below are plain comments and play no part in matching.
        switch (id) {

            /**
             * PLUGGING MODULE
             */

            // Page headers
            case "MDPLLISTHEADER":
                // Each case assigns ret and then breaks. Without the break, control falls into the
                // next case, whose assignment overwrites ret: without this one, "MDPLLISTHEADER"
                // would return "Edit Plugin Master Data".
                ret = "Plugins";
                break;
            case "MDPLEDITHEADER":
                ret = "Edit Plugin Master Data";
                break;
            case "MDPLMAINTHEADER":
                ret = "Plugin Maintenance";
                break;

            // Processing comments
            case "MDPLSAVED":
                ret = "Plugin Master Data saved successfully";
                break;
            case "MDPLDELETED":
                ret = "Plugin deleted";
                break;

            // Error comments
            case "MDPLEDITERR_DUPL":
                ret = "Plugin ID already exists";
                break;
            case "MDPLEDITERR_EMPTY":
                // The same "No field can be empty" wording appears as a separate literal under
                // MDMCEDITERR_EMPTY, MDPSEDITERR_EMPTY and MDBPEDITERR_EMPTY. Changing it here
                // changes only this key, so a wording change meant for all four must edit each
                // case.
                ret = "No field can be empty";
                break;

            // Filter, sort, select relationship buttons
            case "AJCTRL_ATRTPBT":
                // AJCTRL_ATRTPBT and, further down, AJCTRL_ATRTPAT both return "Data structure" as
                // independent cases. Callers that need to tell the two apart must do so by key,
                // because the returned text is identical.
                ret = "Data structure";
                break;
            case "AJCTRL_OBJTPBT":
                ret = "Transformation Model";
                break;
            case "AJCTRL_OBJTPPT":
                ret = "Entity Model";
                break;

            /**
             * MESSAGE CONVERTER MODULE
             */

            // Page headers
            case "MDMCLISTHEADER":
                ret = "Message Converter Links";
                break;
            case "MDMCEDITHEADER":
                ret = "Edit Message Converter Link Data";
                break;

            // Processing comments
            case "MDMCSAVED":
                ret = "Message Converter Link Data saved successfully";
                break;
            case "MDMCDELETED":
                ret = "Message Converter Link deleted";
                break;

            // Error comments
            case "MDMCEDITERR_DUPL":
                ret = "Record already exists";
                break;
            case "MDMCEDITERR_EMPTY":
                ret = "No field can be empty";
                break;

            // Filter, sort, select relationship buttons
            case "AJCTRL_ATRTPFX":
                // The AJCTRL keys differ only in their last letters, for example ATRTPFX against
                // ATRTPFL. A caller that passes a neighbouring key gets the wrong label rather
                // than the not-found message, so such a slip shows only in the displayed text.
                ret = "Master data structure and values";
                break;
            case "AJCTRL_ATRTPFL":
                ret = "Transaction data structure";
                break;

            /**
             * ENTITY MODEL MODULE
             */

            // Page headers
            case "MDPTLISTHEADER":
                ret = "Entity Model List";
                break;
            case "MDPTEDITHEADER":
                ret = "Edit Entity Model";
                break;

            // Processing comments
            case "MDPTSAVED":
                ret = "Entity Model saved successfully";
                break;
            case "MDPTDELETED":
                ret = "Entity Model deleted";
                break;

            // Warnings
            case "MDPTWARNINGHEADER":
                // Returns a question as a header text. The method itself asks nothing and waits
                // for no answer; it only supplies the wording.
                ret = "Edit/Delete Entity Model?";
                break;

            // Error comments
            case "MDPTEDITERR_DUPL":
                ret = "Entity Model already exists";
                break;
            case "MDPTEDITERR_NOTYPE":
                // The identical text "Entity Model cannot be empty" is returned again by
                // RULEMEDITERR_NOVALUE3 in the rule section. The two are separate literals, so
                // editing one leaves the other unchanged.
                ret = "Entity Model cannot be empty";
                break;

            /**
             * ENTITY MODEL - STORE TYPE LINK MODULE
             */

            // Page headers
            case "MDPSLISTHEADER":
                // The " - " inside these link labels is part of the label itself. This differs
                // from the DIAGSYS texts further down, which begin with " - ".
                ret = "Entity Model - Store Type Link List";
                break;
            case "MDPSEDITHEADER":
                ret = "Edit Entity Model - Store Type Link";
                break;

            // Processing comments
            case "MDPSSAVED":
                ret = "Entity Model - Store Type Link saved successfully";
                break;
            case "MDPSDELETED":
                ret = "Entity Model - Store Type Link deleted";
                break;

            // Error comments
            case "MDPSEDITERR_DUPL":
                ret = "Entity Model - Store Type Link already exists";
                break;
            case "MDPSEDITERR_EMPTY":
                ret = "No field can be empty";
                break;

            /**
             * ATTRIBUTE TEMPLATE MODULE
             */

            // Page headers
            case "MDATLISTHEADER":
                ret = "Attribute Template List";
                break;
            case "MDATEDITHEADER":
                ret = "Edit Attribute Template";
                break;

            // Processing comments
            case "MDATSAVED":
                ret = "Attribute Template saved successfully";
                break;
            case "MDATDELETED":
                ret = "Attribute Template deleted";
                break;

            // Error comments
            case "MDATEDITERR_DUPL":
                ret = "Attribute Template already exists";
                break;
            case "MDATEDITERR_NOTYPE":
                // The message speaks of an empty ID, but nothing is validated here. The method
                // only returns the wording for whatever key the caller passes.
                ret = "Attribute Template ID cannot be empty";
                break;

            // Filter, sort, select relationship buttons
            case "AJCTRL_ATRTPAT":
                ret = "Data structure";
                break;
            case "AJCTRL_OBJTPAT":
                ret = "Attribute Template";
                break;

            /**
             * ATTRIBUTE EDITOR
             */

            // Page headers
            case "ATTREDITHEADER":
                ret = "Edit Attributes";
                break;

            // Error comments
            case "ATTREDITNOUNDO":
                ret = "Undo is not possible";
                break;
            case "ATTREDITERR_NOTEMPTY":
                ret = "Template can inserted only into an empty node";
                break;
            case "ATTREDITERR_NOTEMPLATE":
                ret = "Template not found";
                break;
            case "ATTREDITERR_VALUENULL":
                // These "Technical error: ... = null" texts carry a variable name inside the
                // literal. No value from the caller is inserted into them; only the default branch
                // adds caller input, namely id.
                ret = "Technical error: value = null";
                break;
            case "ATTREDITERR_NAMENULL":
                ret = "Technical error: name = null";
                break;
            case "ATTREDITERR_LOCATIONNULL":
                ret = "Technical error: location = null";
                break;
            case "ATTREDITERR_PARENTNULL":
                ret = "Technical error: parent = null";
                break;
            case "ATTREDITERR_AJSPNULL":
                ret = "Technical error: ajsp = null";
                break;
            case "ATTREDITERR_LOCATIONROOT":
                // The three root rules use three separate keys, LOCATIONROOT, DELROOT and INSROOT,
                // so each refused operation can show its own wording.
                ret = "Root name and value cannot be changed";
                break;
            case "ATTREDITERR_DELROOT":
                ret = "Root cannot be deleted";
                break;
            case "ATTREDITERR_INSROOT":
                ret = "Cannot add new node on root level";
                break;
            case "ATTREDITERR_NAMEEMPTY":
                ret = "Node name cannot be empty";
                break;
            case "ATTREDITERR_NAMEDUP":
                ret = "Name is duplicate";
                break;
            case "ATTREDITERR_NAMESEP":
                ret = "Node name cannot contain the node separator";
                break;
            case "ATTREDITERR_VALUEERR":
                ret = "Wrong value";
                break;

            /**
             * TRANSFORMATION MODEL MODULE
             */

            // Page headers
            case "MDBTLISTHEADER":
                // The transformation-model keys repeat the entity-model set (LISTHEADER,
                // EDITHEADER, SAVED, DELETED, WARNINGHEADER, EDITERR_DUPL, EDITERR_NOTYPE) with
                // the MDBT prefix in place of MDPT. Because the keys are plain strings, a caller
                // with a misspelt prefix still compiles and gets the not-found text when run.
                ret = "Transformation Model List";
                break;
            case "MDBTEDITHEADER":
                ret = "Edit Transformation Model";
                break;

            // Processing comments
            case "MDBTSAVED":
                ret = "Transformation Model saved successfully";
                break;
            case "MDBTDELETED":
                ret = "Transformation Model deleted";
                break;

            // Warnings
            case "MDBTWARNINGHEADER":
                ret = "Edit/Delete Transformation Model?";
                break;

            // Error comments
            case "MDBTEDITERR_DUPL":
                ret = "Transformation Model already exists";
                break;
            case "MDBTEDITERR_NOTYPE":
                ret = "Transformation Model cannot be empty";
                break;

            /**
             * ENTITY MODEL - TRANSFORMATION MODEL LINK MODULE
             */

            // Page headers
            case "MDBPLISTHEADER":
                // In the MDBP texts, Transformation Model is named first, while the section
                // heading names Entity Model first. The returned wording is what callers display.
                ret = "Transformation Model - Entity Model Link List";
                break;
            case "MDBPEDITHEADER":
                ret = "Edit Transformation Model - Entity Model Link";
                break;

            // Processing comments
            case "MDBPSAVED":
                ret = "Transformation Model - Entity Model Link saved successfully";
                break;
            case "MDBPDELETED":
                ret = "Transformation Model - Entity Model Link deleted";
                break;

            // Error comments
            case "MDBPEDITERR_DUPL":
                ret = "Transformation Model - Entity Model Link already exists";
                break;
            case "MDBPEDITERR_EMPTY":
                ret = "No field can be empty";
                break;

            /**
             * FATAL ERRORS
             */

            case "SOMETHINGWRONG":
                // The fatal texts here, and FATAL_ERROR later, are returned like any other entry.
                // The method does not log, throw or stop anything when these keys are asked for.
                ret = "Something went very wrong here...";
                break;

            case "CONFIGERROR":
                ret = "Configuration: Irrecoverable error happened...";
                break;


            /**
             * DATABASE
             */

            // Page headers
            case "NEWDATABASE":
                // NEWDATABASE and EDITDATABASE, in the database-list section, are separate keys
                // with different wording for adding and for editing.
                ret = "Add new database";
                break;

            // Processing comments
            case "DATABASESAVED":
                ret = "Database saved";
                break;

            /**
             * DATABASE FIXER
             */

            // Page/form headers
            case "DBFIXINPUTFORM":
                // The report header repeats the input-form header and adds " - Report". Both are
                // full literals, so renaming the feature means editing both.
                ret = "Database Analysis and Maintenance";
                break;
            case "DBFIXREPORT":
                ret = "Database Analysis and Maintenance - Report";
                break;

            /**
             * BUSINESS PARAMETERS
             */

            // Page headers
            case "BUPLISTHEADER":
                ret = "Business Parameters";
                break;
            case "BUPEDITHEADER":
                ret = "Edit Business Parameter";
                break;
            case "NEWBUNCH":
                // NEWBUNCH, NEWSYSTEM and NEWREGIO each have their own literal, although they
                // differ only in the first word after "New".
                ret = "New Bunch basic parameters";
                break;
            case "NEWSYSTEM":
                ret = "New system basic parameters";
                break;
            case "NEWREGIO":
                ret = "New Regio basic parameters";
                break;

            // Processing comments
            case "BUPSAVED":
                ret = "Business parameter saved";
                break;
            case "BUPDELETED":
                ret = "Business parameter deleted";
                break;

            // Error comments
            case "BUPAPPEMPTY":
                ret = "The application cannot be empty!";
                break;
            case "BUPDUPLICATE":
                ret = "Business parameter exists already!";
                break;

            // Authorization comments
            case "BUPNODELAUTH":
                // These are only authorization messages. No permission is checked here; the caller
                // decides when to show them.
                ret = "No authorization to delete business parameter";
                break;
            case "BUPNOMODAUTH":
                ret = "No authorization to add or change this business parameter";
                break;

            /**
             * DATABASE INITIALIZER
             */

            // Page headers
            case "DBINITTITLE":
                // The trailing space after "Database" is part of the returned value, as it is in
                // DBMAINTENANCETITLE. Trimming it changes the exact string any caller compares or
                // joins.
                ret = "Initialize Database ";
                break;

            // Processing comments
            case "DBINITSUCCESS":
                ret = "Database successfully initialized.";
                break;
            case "DBINITERROR":
                ret = "Database could not be initialized.";
                break;
            case "DBINITMAIL":
                ret = "E-mail sent";
                break;

            // Error comments
            case "DBINITINCORRECTID":
                ret = "Provided ID is incorrect.";
                break;

            /**
             * DATABASE MAINTENANCE
             */

            // Page headers
            case "DBMAINTENANCETITLE":
                ret = "Maintain Database ";
                break;

            // Messages
            case "MLOCKREMOVED":
                ret = "Maintenance lock removed";
                break;


            /**
             * SYSTEM CONFIGURATION - DEFINE SYSTEMS
             */

            // Page headers
            case "CONFIGSYSNEW":
                ret = "Define New System";
                break;
            case "CONFIGSYSEDIT":
                ret = "Edit System";
                break;
            case "CONFIGSYSLIST":
                ret = "Systems";
                break;
            case "CONFIGSYSNEWINFO":
                ret = "Information for new system installation";
                break;
            case "CONFIGSYSPAUSERESUME":
                ret = "Pause/Resume Systems";
                break;

            // Processing comments
            case "CONFIGSYSSAVED":
                ret = "System saved";
                break;
            case "CONFIGSYSDELETED":
                ret = "System deleted";
                break;
            case "CONFIGSYSPAUSED":
                ret = "System paused";
                break;
            case "CONFIGSYSRESUMED":
                ret = "System resumed";
                break;

            // Error comments
            case "CONFIGSYSERR_NOSYSID":
                // This key gives an all-capital message, unlike the other CONFIGSYSERR texts,
                // which use sentence case. The key must still be passed exactly as spelled.
                ret = "NO SYSID!";
                break;
            case "CONFIGSYSERR_NONAME":
                ret = "System must have a name!";
                break;
            case "CONFIGSYSERR_DUPNAME":
                ret = "System name is a duplicate!";
                break;
            case "CONFIGSYSERR_CANODB":
                ret = "Catcher must have an active database!";
                break;
            case "CONFIGSYSERR_STNOST":
                ret = "Store must be assigned to a Store Type!";
                break;
            case "CONFIGSYSERR_STEXISTS":
                ret = "Store Type already exists!";
                break;
            case "CONFIGSYSERR_STNODATA":
                ret = "Please enter store type name!";
                break;

            /**
             * DATABASE - SYSTEM LINK
             */

            // Page headers
            case "CONFIGDBLINKHOME":
                ret = "Configuration: Database-System Associations";
                break;

            // Messages
            case "CONFIGDBLINKADDED":
                // The message says that the involved systems were notified, but this method sends
                // nothing. It returns the text, and any notification depends on the caller.
                ret = "Database link added, involved systems notified.";
                break;
            case "CONFIGDBLINKREMOVED":
                ret = "Database link removed, involved systems notified.";
                break;
            case "CONFIGDBLINKCHOOSECATCHER":
                // This text and the CONFIGDBLINKCHOOSESTORETYPE text both end with "database " and
                // a trailing space. CONFIGDBLINKCHOOSEDATABASE has no trailing space.
                ret = "Choose Catcher to assign to database ";
                break;
            case "CONFIGDBLINKCHOOSESTORETYPE":
                ret = "Choose Store Type to assign to database ";
                break;
            case "CONFIGDBLINKCHOOSEDATABASE":
                ret = "Choose Database to assign";
                break;

            /**
             * SYTEM CONFIGURATION: DATABASE LIST
             */

            // Page headers
            case "CONFIGDBLIST":
                ret = "Configuration: Databases";
                break;

            // Buttons
            case "EDITDATABASE":
                ret = "Edit database";
                break;

            // Messages
            case "DBACTIVATED":
                ret = "Database activated, involved systems notified.";
                break;
            case "DBDEACTIVATED":
                ret = "Database deactivated, involved systems notified.";
                break;
            case "DBDELETED":
                ret = "Database deleted.";
                break;
            case "DATABASEDUPLICATE":
                // The text ends in "of " with no object, so on its own it reads as a fragment.
                // Nothing is appended to it here.
                ret = "Database is a duplicate of ";
                break;


            /**
             * SYTEM CONFIGURATION: GENERAL PARAMETERS
             */

            // Page headers
            case "CONFIGGENPARINPUT":
                ret = "General System Parameters";
                break;

            // Messages
            case "CONFIGGENPARSAVED":
                // "system(s)" is fixed in the literal. No singular or plural form is chosen from
                // any count, and the same holds for CONFIGGENPARSELECT.
                ret = "Parameters saved, system(s) notified.";
                break;
            case "CONFIGGENPARSELECT":
                ret = "Select system(s)";
                break;


            /**
             * INITIAL SETUP
             */

            case "INITIALSETUPHOME":
                ret = "Initial System Setup";
                break;

            case "INITIALSETUPCONGRATS":
                ret = "New system setup is completed";
                break;


            /**
             * USERS
             */

            // User page headers
            case "USERLISTHEADER":
                // The user texts mirror the pattern of the other modules: a list header, an edit
                // header, saved and deleted messages, and EDITERR_ keys for each failed check.
                ret = "User List";
                break;
            case "USEREDITHEADER":
                ret = "Edit User";
                break;

            // Messages
            case "USERDELETED":
                ret = "User deleted";
                break;
            case "USERSAVED":
                ret = "User saved successfully";
                break;

            // Errors
            case "USEREDITERR_DUPL":
                ret = "User already exists";
                break;
            case "USEREDITERR_NONAME":
                ret = "User Name cannot be empty";
                break;
            case "USEREDITERR_NOPW":
                // USEREDITERR_NOPW and USEREDITERR_MIXPW cover an empty password and non-matching
                // passwords. The comparison itself is not done here.
                ret = "Password cannot be empty";
                break;
            case "USEREDITERR_MIXPW":
                ret = "Passwords are not identical";
                break;


            /**
             * USER ROLES
             */

            case "USERROLEEDITHEADER":
                ret = "Edit User Roles";
                break;


            /**
             * USER ROLES
             */

            case "ROLELISTHEADER":
                // The role keys are split across two places in the switch: these list and edit
                // texts here, and ROLEDELETED and ROLESAVED under the ROLES heading. Position
                // makes no difference to the lookup.
                ret = "Role List";
                break;

            case "ROLEEDITHEADER":
                ret = "Edit Role";
                break;

            case "ROLEEDITERR_DUPL":
                ret = "Role already exists";
                break;

            case "ROLEEDITERR_NONAME":
                ret = "Role Name cannot be empty";
                break;


            /**
             * GENERAL MESSAGES
             */

            // Password
            case "NEWPWHEADER":
                ret = "Change Password";
                break;

            case "PWCHANGED":
                ret = "Password changed";
                break;

            // Central database
            case "CENTRALDBCHANGED":
                // As with the database-link messages, "all systems notified" is fixed wording.
                // Nothing in this method notifies anyone.
                ret = "Central database changed, all systems notified.";
                break;

            case "INVALIDCHAR":
                ret = "Object name contains invalid character!";
                break;

            case "REGIOUSERSTITLE":
                ret = "Human Interaction";
                break;

            case "REGIOMONITORINGTITLE":
                ret = "System Monitoring";
                break;


            /**
             * BALLS
             */

            // Table titles
            case "LISTBALLSTITLE":
                // The keys under the BALLS heading keep BALL in their names, but the texts they
                // return use the word Transformation, for example LISTBALLSTITLE gives
                // "Transformations".
                ret = "Transformations";
                break;

            case "BALLDETTITLE":
                ret = "Transformation Details";
                break;

            case "SELBALLSTITLE":
                ret = "Select Transformations";
                break;

            // Usages
            case "BALLUSAGESINGLE":
                // The usage labels here do not all match the REPVUS labels in the reporter
                // section: BALLUSAGEWAKEUP gives "Wakeup" while REPVUSWAKEUP gives "Wake-Up". The
                // two sets are separate literals that this code does not keep in step.
                ret = "Single";
                break;

            case "BALLUSAGEMULTI":
                ret = "Multi";
                break;

            case "BALLUSAGESPLIT":
                ret = "Split";
                break;

            case "BALLUSAGEWAKEUP":
                ret = "Wakeup";
                break;

            case "BALLUSAGECONTEXT":
                ret = "Context";
                break;


            /**
             * POTS
             */

            // Table titles
            case "LISTPOTSTITLE":
                // The keys under the POTS heading keep POT in their names, while their texts use
                // the word Entity, for example LISTPOTSTITLE gives "Entities".
                ret = "Entities";
                break;

            case "POTDETTITLE":
                ret = "Entity Details";
                break;

            case "SELPOTSTITLE":
                ret = "Select Entities";
                break;


            /**
             * MASTER DATA
             */

            case "MASTERDATATITLE":
                ret = "Master Data";
                break;

            case "UPLOADERROR":
                // UPLOADERROR sits apart from the other upload keys, which follow the default
                // branch further down. Where a case sits in the switch has no effect on matching.
                ret = "Error saving selected data.";
                break;


            /**
             * RESTORE DELETED
             */

            case "RESTORE":
                ret = "Restore Deleted Items";
                break;

            case "RSTNOTHING":
                ret = "Nothing selected to restore.";
                break;

            case "RSTUPDEND":
                // The text begins in lower case with no count. Any number of restored items is not
                // part of what this method returns.
                ret = "items restored.";
                break;


            /**
             * MASTER LOG PAGE
             */

            case "LOGDISPLAY":
                ret = "System logs";
                break;

            case "LOGFLAGS":
                ret = "Activate or deactivate loggers";
                break;

            case "LOGFLAGSHEADER":
                ret = "System log settings";
                break;

            case "LOGSELECT":
                ret = "Select system log entries";
                break;

            case "LOGSDELETED":
                ret = "Selected entries deleted";
                break;


            /**
             * PROCESS PAGE
             */

            // External command
            case "EXTERNAVED":
                // The key is matched exactly as spelled here, so a caller must pass EXTERNAVED in
                // exactly this form or it gets the not-found text.
                ret = "External command Saved";
                break;

            // Rule
            case "PURULE":
                ret = "Rule Execution";
                break;

            case "RULEAEDITHEADER":
                // The rule-editor header keys differ by one letter (A, D, E, S, M and V before
                // EDITHEADER). A wrong letter gives a different header, not the not-found text:
                // RULEEEDITHEADER gives "Edit External Command", while RULESEDITHEADER gives "Edit
                // Step".
                ret = "Edit Alert";
                break;

            case "RULEDEDITHEADER":
                ret = "Edit Rule Details";
                break;

            case "RULEEEDITHEADER":
                ret = "Edit External Command";
                break;

            case "RULESEDITHEADER":
                ret = "Edit Step";
                break;

            case "RULEMEDITHEADER":
                ret = "Edit Rule";
                break;

            case "RULETYPEEXT":
                ret = "External";
                break;

            case "RULETYPEINT":
                ret = "Internal";
                break;


            /**
             * PROCESS TYPES
             */

            // Navigation settings
            case "PUOUTSYNC":
                ret = "Synchronous Response Formatter";
                break;

            case "PUPOTINIT":
                ret = "Entity Initialization";
                break;

            // Operations
            case "STORE":
                // STORE, ALERT, LET and EXTERN are short, bare keys that share the switch with
                // every other key. Any new key elsewhere with the same spelling would not compile.
                ret = "Store";
                break;

            case "ALERT":
                ret = "Raise Alert";
                break;

            case "RULEVEDITHEADER":
                ret = "Edit Variable";
                break;

            case "SETACTIVE":
                ret = "Set Entity status Active";
                break;

            case "SETINACTIVE":
                ret = "Set Entity status Inactive";
                break;

            case "SETPAUSED":
                ret = "Set Entity status Paused";
                break;

            case "SETDELETED":
                ret = "Set Entity status Deleted";
                break;

            case "ALERTTGTITEMEDITERR_NOITEMTYPE":
                ret = "Target Item Type cannot be empty";
                break;

            case "ALERTTGTITEMEDITERR_NOITEMNAME":
                ret = "Target Item Name cannot be empty";
                break;

            case "ALERTTGTITEMEDITERR_NONAME":
                // ALERTTGTITEMEDITERR_NONAME and ALERTTARGETEDITERR_NONAME both return "Target
                // Name cannot be empty". Each is its own case, so their wording can drift apart if
                // only one is edited.
                ret = "Target Name cannot be empty";
                break;

            case "ALERTTGTITEMEDITERR_NOITEMVALUE":
                ret = "Target Item Value cannot be empty";
                break;

            case "ALERTTGTITEMEDITERR_NOITEMTARGET":
                ret = "Target does not exist";
                break;

            case "ALERTTARGETEDITERR_NONAME":
                ret = "Target Name cannot be empty";
                break;

            case "STEPSAVED":
                ret = "Step Saved";
                break;

            case "VARIABLESAVED":
                ret = "Variable Saved";
                break;

            case "LET":
                ret = "Value assignment";
                break;

            case "ALERTTARGETEDITERR_DUPL":
                ret = "Target with this name already exists";
                break;

            case "ALERTTGTITEMEDITERR_DUPL":
                ret = "Target item with this name already exists";
                break;


            // Misc
            case "RULEAEDITERR_NOVALUE1":
                // In the NOVALUEn keys, the number picks which field the message names within one
                // editor. For example, RULEMEDITERR_NOVALUE4 gives "Transformation Model cannot be
                // empty", while RULEAEDITERR_NOVALUE1, RULEEEDITERR_NOVALUE1 and
                // RULEVEDITERR_NOVALUE1 all give "Name cannot be empty".
                ret = "Name cannot be empty";
                break;

            case "RULEAEDITERR_NOVALUE2":
                ret = "Severity cannot be empty";
                break;

            case "RULEAEDITERR_NOVALUE3":
                ret = "Target cannot be empty";
                break;

            case "RULEEEDITERR_NOVALUE1":
                ret = "Name cannot be empty";
                break;

            case "RULEEEDITERR_NOVALUE2":
                ret = "Class cannot be empty";
                break;

            case "RULEEEDITERR_NOVALUE3":
                ret = "Method cannot be empty";
                break;

            case "RULESEDITERR_NOVALUE1":
                ret = "Label cannot be empty";
                break;

            case "RULEVEDITERR_NOVALUE1":
                ret = "Name cannot be empty";
                break;

            case "RULEVEDITERR_NOVALUE2":
                ret = "Path cannot be empty";
                break;

            case "RULEMEDITERR_NOVALUE1":
                ret = "Rule Id cannot be empty";
                break;

            case "RULEMEDITERR_NOVALUE2":
                ret = "Rule Type cannot be empty";
                break;

            case "RULEMEDITERR_NOVALUE3":
                ret = "Entity Model cannot be empty";
                break;

            case "RULEMEDITERR_NOVALUE4":
                ret = "Transformation Model cannot be empty";
                break;

            case "RULEMEDITERR_NOVALUE5":
                ret = "Transformation Usage cannot be empty";
                break;

            case "RULEMEDITERR_DUPL":
                ret = "Rule exists already";
                break;

            case "RULEMEDITERR_EXT":
                // FQCM is returned exactly as written in the literal; the method does not expand
                // or change it.
                ret = "For external rules the FQCM and method are obligatory";
                break;

            case "RULESAVED":
                ret = "Rule Saved";
                break;

            case "RULEDELETED":
                ret = "Rule Deleted";
                break;

            case "RULENOEXT":
                ret = "Details only for internal rules";
                break;

            case "EXTERN":
                ret = "Execute external command";
                break;

            case "RULEMLISTHEADER":
                ret = "Rule List";
                break;

            // Java takes the default label only when no case label matches, wherever default
            // appears, so the cases after it can still be reached. For example,
            // text("DOWNLOADHEADER") gives "Download Master Data", while text("NOPE") gives "TEXT
            // NOT FOUND for input ID: NOPE".
            default:
                ret = "TEXT NOT FOUND for input ID: " + id;
                // This break is required even in the middle of the switch. Without it, an unknown
                // key would fall into the DOWNLOADHEADER case below, and every unknown key would
                // return "Download Master Data" instead of the not-found message.
                break;

            case "DOWNLOADHEADER":
                ret = "Download Master Data";
                break;

            case "DOWNLOADERROR":
                // Ends with "file " and a trailing space, with no file name in the text. Like the
                // other trailing-space entries, the space is part of the returned value.
                ret = "Error downloading to file ";
                break;

            case "DOWNLOADSUCCESS":
                ret = "File successfully downloaded";
                break;

            case "UPLOADNOCONTENT":
                ret = "File does not contain uploadable Master Data";
                break;

            case "UPLOADFILESELHEADER":
                ret = "Upload Master Data";
                break;

            case "UPLOADWRONGCONTENT":
                ret = "File does not contain SYGR Master Data";
                break;

            // The key is matched exactly as spelled here. The ".json or .txt" wording is only
            // text; no file type is checked in this method.
            case "UPLOADFILEWORNGTYPE":
                ret = "File must be .json or .txt";
                break;

            case "UPLOADFILEERROR":
                ret = "Error uploading file";
                break;

            case "UPLOADSUCCESS":
                // Ends with a colon and a space, but no count of updated objects. Compare
                // UPLOADSUCCESS with DOWNLOADSUCCESS, which is a complete sentence.
                ret = "Selected data successfully saved. Objects updated: ";
                break;

            case "UPLOADSELDATA":
                ret = "Select Master Data Objects to upload";
                break;

            case "REGIOCONFIGURATIONTITLE":
                ret = "Configuration";
                break;

            /**
             *
             * ALERT MODULE
             */

            case "ALERTHOME":
                // The alert-module keys start the same way as the ALERTTARGETEDITERR and
                // ALERTTGTITEMEDITERR keys in the process section. They are still separate cases,
                // and each key must be unique across the whole switch.
                ret = "Alert configuration";
                break;

            case "ALERTSAVED":
                ret = "Alert Saved";
                break;

            case "ALERTSERVERDELETED":
                ret = "Alert server deleted";
                break;

            case "ALERTSERVEREDITERR_DUPL":
                ret = "Server with this name already exists";
                break;

            case "ALERTSERVEREDITERR_NONAME":
                ret = "Server Name cannot be empty";
                break;

            case "ALERTSERVEREDITERR_NOHOST":
                ret = "Host cannot be empty";
                break;

            case "ALERTSERVEREDITERR_NOPORT":
                // The zero port rule appears only as wording here. Which port values are refused
                // is decided by whatever code shows this message.
                ret = "Port cannot be 0";
                break;

            case "ALERTSERVEREDITERR_NOUSER":
                ret = "User cannot be empty";
                break;

            case "ALERTSERVERLISTHEADER":
                ret = "Alert servers";
                break;

            case "ALERTSERVERMAILEDIT":
                ret = "Edit mail server";
                break;

            case "ALERTSERVERSAVED":
                ret = "Alert server saved";
                break;

            case "ALERTTARGETDELETED":
                ret = "Alert target deleted";
                break;

            case "ALERTTARGETEDIT":
                ret = "Edit Target";
                break;

            case "ALERTTARGETLISTHEADER":
                ret = "Alert targets";
                break;

            case "ALERTTARGETSAVED":
                ret = "Alert target saved";
                break;

            case "ALERTTGTITEMDELETED":
                ret = "Alert target item (address) deleted";
                break;

            case "ALERTTGTITEMEDIT":
                ret = "Edit Target Item (Address)";
                break;

            case "ALERTTGTITEMLISTHEADER":
                ret = "Alert target items (addresses)";
                break;

            case "ALERTTGTITEMSAVED":
                ret = "Alert target item (address) saved";
                break;

            /**
             * REPORTER pages
             */

            // Menus
            case "REPORTER":
                ret = "Reporter";
                break;

            case "HOMEREPORTER":
                ret = "Reporter Home";
                break;

            case "AUDITLOG":
                ret = "Audit Log";
                break;

            case "REPORTINGTITLE":
                ret = "Reporting";
                break;

            // Table elements
            case "REPHID":
                // The REPH keys give column-header labels and the REPV keys below give cell
                // values. Both come from the same switch, so one missing key shows up as a "TEXT
                // NOT FOUND" string inside a table.
                ret = "ID";
                break;

            case "REPHTYPE":
                ret = "Model";
                break;

            case "REPHMATCHKEY":
                ret = "Match Key";
                break;

            case "REPHMATCHVAL":
                ret = "Match Value";
                break;

            case "REPHMATCHKEY0":
                ret = "Match Key 0";
                break;

            case "REPHMATCHVAL0":
                ret = "Match Value 0";
                break;

            case "REPHPROP0":
                ret = "Property 0";
                break;

            case "REPHSTATUS":
                ret = "Status";
                break;

            case "REPHUSAGE":
                ret = "Usage";
                break;

            case "REPHEVENTTIME":
                ret = "Event Time";
                break;

            case "REPHCREATED":
                ret = "Created";
                break;

            case "REPHMODIFIED":
                ret = "Modified";
                break;

            case "REPHMASTER":
                ret = "Master";
                break;

            case "REPHTRANS":
                ret = "Trans";
                break;

            case "REPHATTR":
                ret = "Attr";
                break;

            // Values
            case "REPVYES":
                // The REPVST values match the wording of the SETACTIVE to SETDELETED operation
                // texts, without the "Set Entity status" prefix. They are still separate literals.
                ret = "Yes";
                break;

            case "REPVNO":
                ret = "No";
                break;

            case "REPVSTACTIVE":
                ret = "Active";
                break;

            case "REPVSTINACTIVE":
                ret = "Inactive";
                break;

            case "REPVSTPAUSED":
                ret = "Paused";
                break;

            case "REPVSTDELETED":
                ret = "Deleted";
                break;

            case "REPVUSSINGLE":
                ret = "Single";
                break;

            case "REPVUSMULTI":
                ret = "Multi";
                break;

            case "REPVUSSPLIT":
                ret = "Split";
                break;

            case "REPVUSWAKEUP":
                // This returns "Wake-Up", spelled differently from the "Wakeup" returned for
                // BALLUSAGEWAKEUP. Callers get whichever spelling belongs to the key they pass.
                ret = "Wake-Up";
                break;

            case "REPVUSCONTEXT":
                ret = "Context";
                break;

            case "FATAL_ERROR":
                ret = "FATAL TECHNICAL ERROR, PLEASE CONTACT THE SYSTEM ADMINISTRATOR";
                break;


            /**
             * PROCESS AREA TYPES
             */

            case "PUMSGCONV":
                // The process-area texts are plain labels. The keys share the PU prefix with
                // PUOUTSYNC, PUPOTINIT and PURULE, which sit elsewhere in the switch.
                ret = "Message Converter";
                break;

            case "PUREPPOT":
                ret = "Entity Reporting";
                break;

            case "PUREPBALL":
                ret = "Transformation Reporting";
                break;

            case "PUACTREAD":
                ret = "Active Reader";
                break;

            /**
             * LOGIN page
             */

            case "LOGINHEADER":
                ret = "Log in";
                break;

            case "LOGINERROR":
                // One message covers both a wrong user name and a wrong password. Which field
                // failed is not part of the returned text.
                ret = "User Name or Password incorrect, try again";
                break;

            /**
             * COMMON elements
             */

            // Comments
            case "NOTHINGFOUND":
                ret = "No entries found.";
                break;

            case "NOAUTH":
                ret = "No authorization";
                break;

            case "MISCABOUTHEADER":
                ret = "About SYGR";
                break;

            // Buttons
            case "HOMEBUNCH":
                ret = "Bunch Home";
                break;

            case "HOMEREGIO":
                ret = "Regio Home";
                break;

            // Messages
            case "INFO":
                // INFO, WARNING and ERROR are bare keys that return one-word labels, much like the
                // short operation keys STORE and ALERT.
                ret = "Information";
                break;

            case "WARNING":
                ret = "Warning";
                break;

            case "ERROR":
                ret = "Error";
                break;

            case "CONFIRMEVENT":
                ret = "Confirm event";
                break;

            /**
             * PROCESS AREA NAMES
             */

            case "CATCHER":
                ret = "Catcher";
                break;

            case "STORETYPE":
                ret = "Store Type";
                break;


            /**
             * ROLES
             */

            case "ROLEDELETED":
                ret = "Role deleted";
                break;

            case "ROLESAVED":
                ret = "Role saved successfully";
                break;

            /**
             * CONFIGURATION PARAMETER CHECKS
             */

            case "CONFGPCHK_PROCMSGCNV":
                // The CONFGPCHK process and watcher texts end in ": ", while the threshold texts
                // from CONFGPCHK_MINQUEUE onward begin in lower case and end with a full stop.
                // Each is returned on its own, and this method never combines them.
                ret = "Message Converter: ";
                break;

            case "CONFGPCHK_PROCPOTCNV":
                ret = "Pot Converter: ";
                break;

            case "CONFGPCHK_PROCBALLRT":
                ret = "Ball Router: ";
                break;

            case "CONFGPCHK_PROCEXTPRT":
                ret = "External Pot Router: ";
                break;

            case "CONFGPCHK_PROCSTAMPR":
                ret = "Stamper: ";
                break;

            case "CONFGPCHK_PROCWORKER":
                ret = "Worker: ";
                break;

            case "CONFGPCHK_QUEUEWATCHER":
                ret = "Queue Watcher: ";
                break;

            case "CONFGPCHK_LOGSAVER":
                ret = "System log saver: ";
                break;

            case "CONFGPCHK_SCHEDTHR":
                // The bounds 5 and 100 exist only inside this literal. No range is checked here,
                // so if the bounds are changed elsewhere, this wording must be updated by hand.
                ret = "Scheduler: processes must be between 5 and 100.";
                break;


            case "CONFGPCHK_HEALTHCHECK0":
                ret = "Partial Health Watcher: ";
                break;

            case "CONFGPCHK_HEALTHCHECK1":
                ret = "Full Health Watcher: ";
                break;

            case "CONFGPCHK_SYSPING":
                ret = "System ping: ";
                break;

            case "CONFGPCHK_MINQUEUE":
                // These texts state the parameter rules: minimum queue at least 0, maximum queue
                // above the minimum, minimum threads above 0, maximum threads at least the
                // minimum, and start threads between the two. They describe the rules but do not
                // enforce them.
                ret = "minumum queue length must be >= 0.";
                break;

            case "CONFGPCHK_MAXQUEUE":
                ret = "maximum queue length must be > minimum.";
                break;

            case "CONFGPCHK_MINTHREAD":
                ret = "minimum threads must be > 0.";
                break;

            case "CONFGPCHK_MAXTHREAD":
                ret = "maximum threads must be >= minimum threads.";
                break;

            case "CONFGPCHK_STARTTHREAD":
                ret = "start threads must be between minimum and maximum.";
                break;

            case "CONFGPCHK_WAITTIME":
                ret = "sleep/waiting/delay/repeat time must be > 0.";
                break;

            case "CONFGPCHK_EXPECTEDEVENT":
                ret = "Expected Event Watcher: ";
                break;

            case "CONFGPCHK_KILL":
                ret = "process kill parameter error";
                break;

            /**
             * SYSTEM diagnostics
             */

            // Titles
            case "DIAGSYSMAIN":
                ret = "System Diagnostics";
                break;

            case "DIAGSYSMX":
                // The DIAGSYS subtitles begin with " - ", while DIAGSYSMAIN does not. The leading
                // space and dash are part of each returned value.
                ret = " - Other non-categorized elements";
                break;

            case "DIAGSYSQU":
                ret = " - Queues";
                break;

            case "DIAGSYSQP":
                ret = " - Queue Processors";
                break;

            case "DIAGSYSCR":
                ret = " - DB Buffers";
                break;

            case "DIAGSYSBP":
                ret = " - Scheduled Processes";
                break;

            case "DIAGSYSDB":
                ret = " - Databases";
                break;

            // Table names and headers
            case "DIAGPROCMAIN":
                ret = "Process details";
                break;

            // Buttons
            case "DIAGTESTDONE":
                ret = "System test executed";
                break;

            case "DIAGREFRESHERROR":
                ret = "Error refreshing system buffers";
                break;

            case "DIAGREFRESHDONE":
                ret = "System buffers successfully reloaded";
                break;

            /**
             * DATABASE ELEMENTS
             */

            case "DBMAINTENANCELOCKED":
                // The text has no subject and no leading space, so on its own it reads as a
                // fragment. Nothing is prepended to it here.
                ret = "is locked for maintenance";
                break;

            case "BIFCHECKERRORADPW1":
                // The BIFCHECK texts name one failed condition each: an empty or non-matching
                // admin password, an empty database name, a connection failure, an empty system ID
                // or name, and database identity problems.
                ret = "Admin password cannot be empty!";
                break;

            case "BIFCHECKERRORADPW2":
                ret = "Admin password fields are different!";
                break;

            case "BIFCHECKERRORDBNAME":
                ret = "Database name cannot be empty!";
                break;

            case "BIFCHECKERRORDB":
                ret = "Cannot connect to the database!";
                break;

            case "BIFCHECKERRORSYSID":
                ret = "System ID cannot be empty!";
                break;

            case "BIFCHECKERRORSYSNAME":
                ret = "System name cannot be empty!";
                break;

            case "BIFCHECKERRORJOINTAB":
                ret = "For this ID no INACTIVE system is prepared in Regio!";
                break;

            case "BIFCHECKERRORJOINTABDB":
                ret = "This database/schema is not a SYGR database!";
                break;

            case "BIFCHECKDBNOTFORMATTED":
                ret = "Selected database is not formatted!";
                break;

            case "BIFSAVEERROR":
                ret = "Could not save the system parameters...";
                break;

            case "DBMAINTENANCESTARTED":
                ret = "Database maintenance started.";
                break;

            /**
             * REGISTRATION ERROR messages
             */

            case "REGKEYEXPIRED":
                // These registration texts are fixed messages. No key expiry, domain or limit is
                // checked in this method.
                ret = "Registration key expired.";
                break;
            case "INVALIDDOMAIN":
                ret = "Installation domain does not correspond to registration.";
                break;

            case "EXCSERVER":
                ret = "Maximum number of servers exceeded.";
                break;

            case "TRIALEXCPOTTYPE":
                ret = "Trial version: maximum number of Entity Models exceeded.";
                break;

            case "TRIALEXCBALLTYPE":
                ret = "Trial version: maximum number of Transformation Models exceeded.";
                break;

            case "TRIALEXCST":
                // The count "1" is written into the literal, as the 5 and 100 are in
                // CONFGPCHK_SCHEDTHR. If that limit changes elsewhere, the wording here does not
                // follow on its own.
                ret = "Trial version: only 1 Store Type can be defined.";
                break;

            case "TRIALEXCRULE":
                ret = "Trial version: maximum number of rules exceeded.";
                break;

            case "TRIALEXCPLUGIN":
                ret = "Trial version: maximum number of plugins exceeded.";
                break;

            case "RENEWREG":
                ret = "Renew Registration";
                break;

        }

        // This is the only return after the switch and is reached by every non-null id. At this
        // point ret holds either a case literal or the not-found message.
        return ret;

    }
}
