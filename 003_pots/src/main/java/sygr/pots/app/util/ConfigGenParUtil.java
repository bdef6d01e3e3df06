/*
 * Loads, validates and stores the general runtime parameters that a configuration form edits:
 * processor thread counts, queue limits, sleep times, thread kill, remove and random retry
 * timings, and scheduler repeat intervals. fillInputFormCGP turns a selection into a system type
 * and id, and fillInputFormSystem reads the matching repository rows, keyed by
 * param1/param2/param3, into the input form. saveParameters first runs saveParametersCheck and its
 * saveCheck* helpers, then writes every value back through saveParametersDb, broadcasts a
 * RELOADCONFIG message and reloads the local configuration. All methods share the identity passed
 * to the constructor, and every method except fillSelectForm returns an empty result while the
 * error flag is set.
 */
package sygr.pots.app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.config.ConfigStoreTypes;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.form.ConfigGenParamInputForm;
import sygr.pots.app.model.form.ConfigGenParamSelectForm;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.WebId;

public class ConfigGenParUtil {
 /**
  * Source of the config repository (configRepo), entity repository factory (eru), message sender
  * (imu), logger and system type that every method uses.
  */
 Ident ident=null;
 /**
  * Logger shared with the identity when it has one; methods that find it null create a new one
  * before logging.
  */
 LogUtil logg=null;
 /**
  * Set only when the constructor receives a null identity. The guards that test it keep the
  * methods from dereferencing ident, so they hand back empty forms, maps or strings instead.
  */
 boolean error=false;
 
 
 //constructor
 public ConfigGenParUtil(Ident identity) {
	 // Storing the identity before the null test keeps ident and error consistent: a null identity
	 // always comes with error set to true.
	 ident=identity;
	 // Returning here leaves logg null. The methods never reach their lazy logger creation in this
	 // state because they test error first.
	 if (ident==null) { error=true; return; } 
	 // Reusing the identity's logger keeps this utility's output in the same log stream as the
	 // rest of the identity's work.
	 if (ident.logg==null) { logg=new LogUtil(ident); } else {logg=ident.logg;}
 }
 
 
 
 
 //fill select form
 public ConfigGenParamSelectForm fillSelectForm() {
	 // Returns a fresh default selection form with no repository access. Because it skips the
	 // error check, it also works when the identity was null.
	 ConfigGenParamSelectForm ret=new ConfigGenParamSelectForm();
	 return ret;
 }
 
 
 
 
 //fill input form
 public ConfigGenParamInputForm fillInputFormCGP(ConfigGenParamSelectForm selform) {
	 // The default form built here is what callers receive when the error flag is set.
	 ConfigGenParamInputForm ret=new ConfigGenParamInputForm();
	 if (error==true) return ret;
	 // Created lazily because the field is null when the constructor returned early, or when a
	 // caller cleared it.
	 if (logg==null) { logg=new LogUtil(ident); } 
	 logg.config("fillInputForm: start");
	 // A null selection, or an identity whose system type is BUNCH, ignores the selection. The
	 // BUNCH rows are loaded and both form parts are shown, because a BUNCH holds catcher-side and
	 // store-side processors together.
	 if (selform==null || ident.getSysType().equals("BUNCH")) {	
		 ret=fillInputFormSystem("BUNCH","");
		 ret.setShowstoretypepart(true);
		 ret.setShowcatcherpart(true);
		 return ret; 
	 }
	 
	 // Plural selections load the shared rows with an empty system id, and singular ones load the
	 // rows for the id chosen in the select form. The two show flags tell the form which processor
	 // group to display: catcher processors, store processors, or both.
	 switch (selform.getSelection()) {
	 // For example, "CATCHERS" calls fillInputFormSystem("CATCHER","") and shows only the catcher
	 // part.
	 case "CATCHERS":
		 ret=fillInputFormSystem("CATCHER","");
		 ret.setShowstoretypepart(false);
		 ret.setShowcatcherpart(true);		
		 break;
	 // The catcher id comes straight from the select form and is passed as the subid of the
	 // repository query.
	 case "CATCHER":
		 ret=fillInputFormSystem("CATCHER",selform.getCatcherid());
		 ret.setShowstoretypepart(false);
		 ret.setShowcatcherpart(true);		
		 break;
	 // Store types are queried under system type "STORE" inside fillInputFormSystem, so the label
	 // here and the repository key differ.
	 case "STORETYPES":
		 ret=fillInputFormSystem("STORETYPE","");
		 ret.setShowstoretypepart(true);
		 ret.setShowcatcherpart(false);		
		 break;
	 case "STORETYPE":
		 ret=fillInputFormSystem("STORETYPE",selform.getStoretype());
		 ret.setShowstoretypepart(true);
		 ret.setShowcatcherpart(false);		
		 break;
	 // An empty system type makes fillInputFormSystem merge the store and catcher rows, and both
	 // parts of the form are shown.
	 case "ALL":
		 ret=fillInputFormSystem("","");
		 ret.setShowstoretypepart(true);
		 ret.setShowcatcherpart(true);
		 break;
	 // An unrecognised selection returns a blank form without touching the repository and without
	 // setting either show flag.
	 default:
		 return new ConfigGenParamInputForm();
	 }
	 return ret;	 
 }
 
 

 
 
 //fillInputFormSystem
 private ConfigGenParamInputForm fillInputFormSystem(String systype, String sysid) {
	 // Starts from a default form, so any setting that has no matching row keeps the form's
	 // default value.
	 ConfigGenParamInputForm ret=new ConfigGenParamInputForm();	 
	 if (error==true) return ret;
	 // Without a config repository there is nothing to read, so the blank form is returned.
	 if (ident.configRepo==null) return ret;
	 if (logg==null) { logg=new LogUtil(ident); } 

	 // Stays null when systype matches none of the branches below, which leads to the early return
	 // of a blank form.
	 ArrayList<ConfigGeneral> cgl=null;
	 
	 // Every query in this method passes 0 as its third argument. Only the system type and subid
	 // change between the calls.
	 if (systype.equals("BUNCH")) cgl=ident.configRepo.getGeneralParametersForSystem("BUNCH","",0);
	 
	 // The merge puts the STORE rows first and appends the CATCHER rows. A key present in both
	 // lists is applied twice by the loop below, so the catcher value, coming later, is the one
	 // left in the form.
	 if (systype.equals("")) {
		 cgl = ident.configRepo.getGeneralParametersForSystem("STORE","",0); 
		 ArrayList<ConfigGeneral> cgl1 = ident.configRepo.getGeneralParametersForSystem("CATCHER","",0);
		 for (ConfigGeneral cg : cgl1) { cgl.add(cg); }
	 }
	 
	 // Store-type rows are read under "STORE" with the chosen id, and an empty id gives the shared
	 // store-type rows.
	 if (systype.equals("STORETYPE")) cgl=ident.configRepo.getGeneralParametersForSystem("STORE",sysid,0);
	 if (systype.equals("CATCHER")) cgl=ident.configRepo.getGeneralParametersForSystem("CATCHER",sysid,0);	 
	 // A null result and an empty list are treated the same way: the blank default form is
	 // returned.
	 if (cgl==null) return ret;
	 if (cgl.size()==0) return ret;

	 // One try covers the whole loop. A value that fails to parse, for example "abc" under
	 // MAXTHREADS, ends the loop at that row, and the form comes back with only the settings from
	 // the rows before it.
	 try {
	 // Rows are applied in repository order, and each matching row calls one setter, so a
	 // duplicate key leaves the value of its last occurrence.
	 for (ConfigGeneral cg : cgl) {
		 
		 // PROCESSOR rows use param2 to pick the processor and param3 to pick the setting. Any
		 // unknown processor or setting name falls through every case and is ignored.
		 if (cg.getParam1().equals("PROCESSOR")) {
			 switch (cg.getParam2()) {					 
			 // The message converter accepts sixteen settings: thread counts, sleep, queue bounds,
			 // and four force-kill, four remove and two random thread timings. The ball router,
			 // ext pot router, pot converter and stamper repeat the same sixteen names.
			 case "CMESSAGECONVERTER": 
				 switch (cg.getParam3()) {					 
				 // Values are stored as text and parsed to int here. saveParametersDb writes them
				 // back with String.valueOf, so a value round-trips as long as it fits in an int.
				 case "MINTHREADS": ret.setMessageconverterMinthreads(Integer.parseInt(cg.getValue())); break;
				 case "STARTTHREADS": ret.setMessageconverterStartthreads(Integer.parseInt(cg.getValue())); break; 
				 case "MAXTHREADS": ret.setMessageconverterMaxthreads(Integer.parseInt(cg.getValue())); break; 
				 case "SLEEPMICROS": ret.setMessageconverterSleepmicros(Integer.parseInt(cg.getValue())); break;
				 case "MINQUEUELENGTH": ret.setMessageconverterMinqueuelength(Integer.parseInt(cg.getValue())); break;
				 case "MAXQUEUELENGTH": ret.setMessageconverterMaxqueuelength(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADSHUTDOWNMS": ret.setMessageconverterKillThreadShutdownMs(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADGRACEMS": ret.setMessageconverterKillThreadGraceMs(Integer.parseInt(cg.getValue())); break;				 
				 case "FORCEKILLTHREADWAITMS": ret.setMessageconverterKillThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADMAXTRIES": ret.setMessageconverterKillThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 case "REMOVETHREADSHUTDOWNMS": ret.setMessageconverterRemoveThreadShutdownMs(Integer.parseInt(cg.getValue())); break;
				 case "REMOVETHREADGRACEMS": ret.setMessageconverterRemoveThreadGraceMs(Integer.parseInt(cg.getValue())); break;				 
				 case "REMOVETHREADWAITMS": ret.setMessageconverterRemoveThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "REMOVETHREADMAXTRIES": ret.setMessageconverterRemoveThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 case "RANDOMTHREADWAITMS": ret.setMessageconverterRandomThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "RANDOMTHREADMAXTRIES": ret.setMessageconverterRandomThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 }
			 // This break ends the outer case. Without it, control would fall into CBALLROUTER and
			 // the same row's param3 would also set the ball router field.
			 break; 
			 // The ball router settings mirror the message converter cases and feed the Ballrouter
			 // setters.
			 case "CBALLROUTER": 
				 switch (cg.getParam3()) {					 
				 case "MINTHREADS": ret.setBallrouterMinthreads(Integer.parseInt(cg.getValue())); break;
				 case "STARTTHREADS": ret.setBallrouterStartthreads(Integer.parseInt(cg.getValue())); break; 
				 case "MAXTHREADS": ret.setBallrouterMaxthreads(Integer.parseInt(cg.getValue())); break; 
				 case "SLEEPMICROS": ret.setBallrouterSleepmicros(Integer.parseInt(cg.getValue())); break;
				 case "MINQUEUELENGTH": ret.setBallrouterMinqueuelength(Integer.parseInt(cg.getValue())); break;
				 case "MAXQUEUELENGTH": ret.setBallrouterMaxqueuelength(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADSHUTDOWNMS": ret.setBallrouterKillThreadShutdownMs(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADGRACEMS": ret.setBallrouterKillThreadGraceMs(Integer.parseInt(cg.getValue())); break;				 
				 case "FORCEKILLTHREADWAITMS": ret.setBallrouterKillThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADMAXTRIES": ret.setBallrouterKillThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 case "REMOVETHREADSHUTDOWNMS": ret.setBallrouterRemoveThreadShutdownMs(Integer.parseInt(cg.getValue())); break;
				 case "REMOVETHREADGRACEMS": ret.setBallrouterRemoveThreadGraceMs(Integer.parseInt(cg.getValue())); break;				 
				 case "REMOVETHREADWAITMS": ret.setBallrouterRemoveThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "REMOVETHREADMAXTRIES": ret.setBallrouterRemoveThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 case "RANDOMTHREADWAITMS": ret.setBallrouterRandomThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "RANDOMTHREADMAXTRIES": ret.setBallrouterRandomThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 }
			 break; 
			 // The ext pot router settings mirror the message converter cases and feed the
			 // Extpotrouter setters.
			 case "CEXTPOTROUTER": 
				 switch (cg.getParam3()) {					 
				 case "MINTHREADS": ret.setExtpotrouterMinthreads(Integer.parseInt(cg.getValue())); break;
				 case "STARTTHREADS": ret.setExtpotrouterStartthreads(Integer.parseInt(cg.getValue())); break; 
				 case "MAXTHREADS": ret.setExtpotrouterMaxthreads(Integer.parseInt(cg.getValue())); break; 
				 case "SLEEPMICROS": ret.setExtpotrouterSleepmicros(Integer.parseInt(cg.getValue())); break;
				 case "MINQUEUELENGTH": ret.setExtpotrouterMinqueuelength(Integer.parseInt(cg.getValue())); break;
				 case "MAXQUEUELENGTH": ret.setExtpotrouterMaxqueuelength(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADSHUTDOWNMS": ret.setExtpotrouterKillThreadShutdownMs(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADGRACEMS": ret.setExtpotrouterKillThreadGraceMs(Integer.parseInt(cg.getValue())); break;				 
				 case "FORCEKILLTHREADWAITMS": ret.setExtpotrouterKillThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADMAXTRIES": ret.setExtpotrouterKillThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 case "REMOVETHREADSHUTDOWNMS": ret.setExtpotrouterRemoveThreadShutdownMs(Integer.parseInt(cg.getValue())); break;
				 case "REMOVETHREADGRACEMS": ret.setExtpotrouterRemoveThreadGraceMs(Integer.parseInt(cg.getValue())); break;				 
				 case "REMOVETHREADWAITMS": ret.setExtpotrouterRemoveThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "REMOVETHREADMAXTRIES": ret.setExtpotrouterRemoveThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 case "RANDOMTHREADWAITMS": ret.setExtpotrouterRandomThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "RANDOMTHREADMAXTRIES": ret.setExtpotrouterRandomThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 }
			 break; 
			 // The pot converter is a store-side processor; saveParametersDb writes its rows only
			 // for BUNCH and STORE.
			 case "POTCONVERTER": 
				 switch (cg.getParam3()) {					 
				 case "MINTHREADS": ret.setPotconverterMinthreads(Integer.parseInt(cg.getValue())); break;
				 case "STARTTHREADS": ret.setPotconverterStartthreads(Integer.parseInt(cg.getValue())); break; 
				 case "MAXTHREADS": ret.setPotconverterMaxthreads(Integer.parseInt(cg.getValue())); break; 
				 case "SLEEPMICROS": ret.setPotconverterSleepmicros(Integer.parseInt(cg.getValue())); break;
				 case "MINQUEUELENGTH": ret.setPotconverterMinqueuelength(Integer.parseInt(cg.getValue())); break;
				 case "MAXQUEUELENGTH": ret.setPotconverterMaxqueuelength(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADSHUTDOWNMS": ret.setPotconverterKillThreadShutdownMs(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADGRACEMS": ret.setPotconverterKillThreadGraceMs(Integer.parseInt(cg.getValue())); break;				 
				 case "FORCEKILLTHREADWAITMS": ret.setPotconverterKillThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADMAXTRIES": ret.setPotconverterKillThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 case "REMOVETHREADSHUTDOWNMS": ret.setPotconverterRemoveThreadShutdownMs(Integer.parseInt(cg.getValue())); break;
				 case "REMOVETHREADGRACEMS": ret.setPotconverterRemoveThreadGraceMs(Integer.parseInt(cg.getValue())); break;				 
				 case "REMOVETHREADWAITMS": ret.setPotconverterRemoveThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "REMOVETHREADMAXTRIES": ret.setPotconverterRemoveThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 case "RANDOMTHREADWAITMS": ret.setPotconverterRandomThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "RANDOMTHREADMAXTRIES": ret.setPotconverterRandomThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 }
			 break; 
			 // The stamper is a store-side processor with the same sixteen settings as the others.
			 case "STAMPER": 
				 switch (cg.getParam3()) {					 
				 case "MINTHREADS": ret.setStamperMinthreads(Integer.parseInt(cg.getValue())); break;
				 case "STARTTHREADS": ret.setStamperStartthreads(Integer.parseInt(cg.getValue())); break; 
				 case "MAXTHREADS": ret.setStamperMaxthreads(Integer.parseInt(cg.getValue())); break; 
				 case "SLEEPMICROS": ret.setStamperSleepmicros(Integer.parseInt(cg.getValue())); break;
				 case "MINQUEUELENGTH": ret.setStamperMinqueuelength(Integer.parseInt(cg.getValue())); break;
				 case "MAXQUEUELENGTH": ret.setStamperMaxqueuelength(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADSHUTDOWNMS": ret.setStamperKillThreadShutdownMs(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADGRACEMS": ret.setStamperKillThreadGraceMs(Integer.parseInt(cg.getValue())); break;				 
				 case "FORCEKILLTHREADWAITMS": ret.setStamperKillThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADMAXTRIES": ret.setStamperKillThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 case "REMOVETHREADSHUTDOWNMS": ret.setStamperRemoveThreadShutdownMs(Integer.parseInt(cg.getValue())); break;
				 case "REMOVETHREADGRACEMS": ret.setStamperRemoveThreadGraceMs(Integer.parseInt(cg.getValue())); break;				 
				 case "REMOVETHREADWAITMS": ret.setStamperRemoveThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "REMOVETHREADMAXTRIES": ret.setStamperRemoveThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 case "RANDOMTHREADWAITMS": ret.setStamperRandomThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "RANDOMTHREADMAXTRIES": ret.setStamperRandomThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 }
			 break; 
			 // The worker takes a seventeenth setting, LOCKWAITTIME, in addition to the sixteen
			 // shared by all processors.
			 case "WORKER": 
				 switch (cg.getParam3()) {					 
				 case "MINTHREADS": ret.setWorkerMinthreads(Integer.parseInt(cg.getValue())); break;
				 case "STARTTHREADS": ret.setWorkerStartthreads(Integer.parseInt(cg.getValue())); break; 
				 case "MAXTHREADS": ret.setWorkerMaxthreads(Integer.parseInt(cg.getValue())); break; 
				 case "SLEEPMICROS": ret.setWorkerSleepmicros(Integer.parseInt(cg.getValue())); break;
				 // LOCKWAITTIME exists only for the worker, and saveParametersCheck validates it
				 // with the same at-least-one rule as the sleep times.
				 case "LOCKWAITTIME": ret.setWorkerLockwaittime(Integer.parseInt(cg.getValue())); break;			 
				 case "MINQUEUELENGTH": ret.setWorkerMinqueuelength(Integer.parseInt(cg.getValue())); break;
				 case "MAXQUEUELENGTH": ret.setWorkerMaxqueuelength(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADSHUTDOWNMS": ret.setWorkerKillThreadShutdownMs(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADGRACEMS": ret.setWorkerKillThreadGraceMs(Integer.parseInt(cg.getValue())); break;				 
				 case "FORCEKILLTHREADWAITMS": ret.setWorkerKillThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "FORCEKILLTHREADMAXTRIES": ret.setWorkerKillThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 case "REMOVETHREADSHUTDOWNMS": ret.setWorkerRemoveThreadShutdownMs(Integer.parseInt(cg.getValue())); break;
				 case "REMOVETHREADGRACEMS": ret.setWorkerRemoveThreadGraceMs(Integer.parseInt(cg.getValue())); break;				 
				 case "REMOVETHREADWAITMS": ret.setWorkerRemoveThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "REMOVETHREADMAXTRIES": ret.setWorkerRemoveThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 case "RANDOMTHREADWAITMS": ret.setWorkerRandomThreadWaitMs(Integer.parseInt(cg.getValue())); break;
				 case "RANDOMTHREADMAXTRIES": ret.setWorkerRandomThreadMaxTries(Integer.parseInt(cg.getValue())); break;		 
				 }
			 break;
			 } 
		 }
		
		 // SCHEDULER rows hold repeat intervals, which are parsed as long, unlike the int
		 // processor settings. Each scheduler reads only its REPEATSECS key.
		 if (cg.getParam1().equals("SCHEDULER")) {
			 switch (cg.getParam2()) {					 			 
			 // The queue watcher interval is read for every system type because saveParametersDb
			 // writes it for every system type.
			 case "QUEUEWATCHER":  
				 switch (cg.getParam3()) {				 
				 case "REPEATSECS": ret.setQueuewatcherRepeatsecs(Long.parseLong(cg.getValue())); break;
				 }			 
			 break;
			 case "HEALTHCHECK0":  
				 switch (cg.getParam3()) {				 
				 case "REPEATSECS": ret.setHealthcheck0Repeatsecs(Long.parseLong(cg.getValue())); break;
				 }			 
			 break;
			 case "HEALTHCHECK1":  
				 switch (cg.getParam3()) {				 
				 case "REPEATSECS": ret.setHealthcheck1Repeatsecs(Long.parseLong(cg.getValue())); break;
				 }			 
			 break;
			 case "LOGSAVER":  
				 switch (cg.getParam3()) {				 
				 case "REPEATSECS": ret.setLogsaverRepeatsecs(Long.parseLong(cg.getValue())); break;
				 }			 
			 break;
			 case "SYSPING":  
				 switch (cg.getParam3()) {				 
				 case "REPEATSECS": ret.setSyspingRepeatsecs(Long.parseLong(cg.getValue())); break;
				 }			 
			 break;
			 // EXPECTEDEVENT rows are written only for BUNCH and STORE, so catcher queries
			 // normally leave this field at its default.
			 case "EXPECTEDEVENT":  
				 switch (cg.getParam3()) {				 
				 case "REPEATSECS": ret.setExpectedeventRepeatsecs(Long.parseLong(cg.getValue())); break;
				 }			 
			 break;
			 }			  
		 }
	 }
	 } catch (Exception e) {return ret;}
	 // A normal return and the exception path both return the same object; only how many fields
	 // are filled differs.
	 return ret;
 }
 
 
 
 
 
 //dropdownCatchers
 public HashMap<String,String> dropdownCatchers() {
	 // A HashMap does not keep key order, so the catcher dropdown order is unspecified, while the
	 // store-type dropdown below is sorted.
	 HashMap<String,String> ret = new HashMap<String,String>();
	 // On error, or without a repository, the map is returned empty, without the NONE placeholder.
	 if (error==true) return ret;
	 if (ident.configRepo==null) return ret;
	 if (logg==null) { logg=new LogUtil(ident); } 
	 // The arguments false and 0 are passed unchanged to the repository; saveParameters uses the
	 // same call to find the catchers it writes.
	 ArrayList<ConfigSystems> catchers = ident.configRepo.getCatchers(false,0);
	 if (catchers==null) return ret;
	 for (ConfigSystems catcher:catchers) {
		 // Keyed by system id, with the label built from the name and description joined by one
		 // space. A repeated system id replaces the earlier label.
		 ret.put(catcher.getSysid(), catcher.getSysname()+" "+catcher.getDescription());
	 }
	 // An empty list yields a single NONE entry so the dropdown has one choice. A null list has
	 // already returned an empty map without it.
	 if (ret.size()==0) ret.put("NONE", "NONE") ;
	 return ret;
 }
 
 

 //dropdownStoretypes
 public TreeMap<String,String> dropdownStoretypes() {
	 // A TreeMap sorts the entries by store-type key, so the dropdown lists store types
	 // alphabetically.
	 TreeMap<String,String> ret = new TreeMap<String,String>();
	 if (error==true) return ret;
	 if (ident.configRepo==null) return ret;
	 if (logg==null) { logg=new LogUtil(ident); } 
	 ArrayList<ConfigStoreTypes> storetypes = ident.configRepo.getStoreTypes(0);
	 if (storetypes==null) return ret;
	 for (ConfigStoreTypes storetype:storetypes) {
		 // The key is the store type itself, and the label repeats it in front of the description.
		 ret.put(storetype.getStoretype(), storetype.getStoretype()+" "+storetype.getDescription());
	 }
	 // As with catchers, NONE is added only for an empty list and not for a null one.
	 if (ret.size()==0) ret.put("NONE", "NONE") ;
	 return ret;
 }
 
 
 
 
 
 //saveParameters
 public String saveParameters(ConfigGenParamSelectForm cgpsf,ConfigGenParamInputForm cgpif,WebId webid) {
	 // An empty string means success. The guards below also return it, so a caller sees "" both
	 // when values were saved and when the identity or repositories were missing.
	 String ret="";
	 if (error==true) return ret; 
	 // Writing needs the entity repository factory as well as the config repository; without
	 // either, nothing is checked or saved.
	 if (ident.configRepo==null || ident.eru==null) return ret;
	 if (logg==null) { logg=new LogUtil(ident); } 
	 logg.config("saveParameters: start");
	 // Null forms are reported with the localized FATAL_ERROR text rather than an exception.
	 if (cgpsf==null || cgpif==null) return TextUtil.text("FATAL_ERROR");	 	 
	 // All validation runs before anything is written. The first failing rule returns its message,
	 // and no row is saved.
	 ret=saveParametersCheck(cgpsf,cgpif);
	 if (ret.equals("")==false) return ret;

	 // One entity repository on the default connection serves every write below and is released
	 // only after the last one.
	 EntityRepo er = ident.eru.getErConfig(Constants2.DBDEFAULTCONNECT);
	 // The same message is sent after each save and passed to the local reload. Its
	 // CONFIGCHANGEGENERAL parameter marks the reload as a change of general parameters.
	 InternalMessage msg = new InternalMessage();
	 msg.setMsgtype("RELOADCONFIG");
	 msg.addparam("CONFIGCHANGEGENERAL", "");
	 
	 // BUNCH is not exclusive with the selection blocks below. A BUNCH system writes its own rows
	 // and then also runs whichever selection block matches.
	 if (ident.getSysType().equals("BUNCH")) {
		 logg.config("saveParameters: saving BUNCH");
		 // ret is overwritten by every later save, so the value returned at the end reflects only
		 // the last saveParametersDb call.
		 ret=saveParametersDb("BUNCH","",cgpif,er,webid);
		 // Receivers are told to reload after each system's rows are written, rather than once at
		 // the end.
		 ident.imu.send("ALL","",msg,false);
	 }
	 
	 // The same form values are copied to every catcher returned by the repository. With three
	 // catchers, for example, there are three saveParametersDb calls and three broadcasts.
	 if (cgpsf.getSelection().equals("ALL") || cgpsf.getSelection().equals("CATCHERS")) {	 
		 ArrayList<ConfigSystems> catchers = ident.configRepo.getCatchers(false,0);
		 // A null catcher list skips the block silently, so nothing is saved for catchers and no
		 // error is reported.
		 if (catchers!=null) {
		 for (ConfigSystems catcher:catchers) { 
			 logg.config("saveParameters: saving catcher "+catcher.getSysid());
			 ret=saveParametersDb("CATCHER",catcher.getSysid(),cgpif,er,webid);
			 ident.imu.send("ALL","",msg,false);
		 }
		 }	 
	 }
	 
	 // Store types are saved under system type "STORE", matching the key fillInputFormSystem reads
	 // them with.
	 if (cgpsf.getSelection().equals("ALL") || cgpsf.getSelection().equals("STORETYPES")) {
		 ArrayList<ConfigStoreTypes> storetypes = ident.configRepo.getStoreTypes(0);
		 if (storetypes!=null) {
		 for (ConfigStoreTypes storetype:storetypes) {
			 logg.config("saveParameters: saving storetype "+storetype.getStoretype());
			 // Each store type gets the store-side processor rows, the scheduler rows and
			 // EXPECTEDEVENT, as chosen inside saveParametersDb.
			 ret=saveParametersDb("STORE",storetype.getStoretype(),cgpif,er,webid);
			 ident.imu.send("ALL","",msg,false);
		 }
		 }
	 }
	 
	 
	 // A single catcher is written under the id held in the select form; the dropdown uses NONE as
	 // its placeholder key.
	 if (cgpsf.getSelection().equals("CATCHER")) {
		 logg.config("saveParameters: saving catcher "+cgpsf.getCatcherid());
		 ret=saveParametersDb("CATCHER",cgpsf.getCatcherid(),cgpif,er,webid);
		 ident.imu.send("ALL","",msg,false);
	 }
	 
	 // A single store type is written under the id held in the select form, again as system type
	 // "STORE".
	 if (cgpsf.getSelection().equals("STORETYPE")) {
		 logg.config("saveParameters: saving storetype "+cgpsf.getStoretype());
		 ret=saveParametersDb("STORE",cgpsf.getStoretype(),cgpif,er,webid);
		 ident.imu.send("ALL","",msg,false);
	 }
	 
	 // Releases the entity repository once every write and broadcast has been issued.
	 er.destroy();
	 logg.config("saveParameters: reload local config");
	 // The local node reloads with the same message it sent to the others, so it picks up the new
	 // values too.
	 ident.reloadConfig(msg);
	 logg.config("saveParameters: end");
	 return ret;
 }

 

 /**
  * Writes one ConfigGeneral row per setting with er.save(cg, true) and records an UPDATE audit
  * entry with the web user's name after each save. Which processor groups are written depends on
  * systype.
  */
 private String saveParametersDb(String systype,String subid,ConfigGenParamInputForm cgpif,EntityRepo er,WebId webid) {
	 String ret="";
	 if (error==true) return ret; 
	 if (ident.configRepo==null) return ret;
	 if (logg==null) { logg=new LogUtil(ident); } 

	 // A null argument returns the localized FATAL_ERROR text before any row is written.
	 if (systype==null || subid==null || cgpif==null || er==null) return TextUtil.text("FATAL_ERROR");
	 // One instance is built and reused: systype and subid stay fixed, while param1, param2,
	 // param3 and value are reassigned before each save.
	 ConfigGeneral cg = new ConfigGeneral();
	 
	 cg.setSystype(systype);
	 cg.setSubid(subid);
	 
	 // BUNCH and CATCHER get the three catcher-side processors at sixteen rows each, forty-eight
	 // rows in all. Values are written with String.valueOf, the same text form fillInputFormSystem
	 // parses.
	 if (systype.equals("BUNCH") || systype.equals("CATCHER")) {
		 cg.setParam1("PROCESSOR");
		 
		 // The order of param3 writes differs from the read switch, but each row is addressed by
		 // its keys, so the order does not affect the stored result.
		 cg.setParam2("CMESSAGECONVERTER");		 
		 cg.setParam3("MINTHREADS");cg.setValue(String.valueOf(cgpif.getMessageconverterMinthreads()));	 
		 // Each save is followed by an audit record of the object as just saved, so the audit log
		 // has one entry per row.
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("STARTTHREADS");cg.setValue(String.valueOf(cgpif.getMessageconverterStartthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MAXTHREADS");cg.setValue(String.valueOf(cgpif.getMessageconverterMaxthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MINQUEUELENGTH");cg.setValue(String.valueOf(cgpif.getMessageconverterMinqueuelength()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MAXQUEUELENGTH");cg.setValue(String.valueOf(cgpif.getMessageconverterMaxqueuelength()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("SLEEPMICROS");cg.setValue(String.valueOf(cgpif.getMessageconverterSleepmicros()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("RANDOMTHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getMessageconverterRandomThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);	  
		 cg.setParam3("RANDOMTHREADWAITMS");cg.setValue(String.valueOf(cgpif.getMessageconverterRandomThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getMessageconverterRemoveThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADWAITMS");cg.setValue(String.valueOf(cgpif.getMessageconverterRemoveThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADGRACEMS");cg.setValue(String.valueOf(cgpif.getMessageconverterRemoveThreadGraceMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADSHUTDOWNMS");cg.setValue(String.valueOf(cgpif.getMessageconverterRemoveThreadShutdownMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getMessageconverterKillThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);	  
		 cg.setParam3("FORCEKILLTHREADWAITMS");cg.setValue(String.valueOf(cgpif.getMessageconverterKillThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADGRACEMS");cg.setValue(String.valueOf(cgpif.getMessageconverterKillThreadGraceMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADSHUTDOWNMS");cg.setValue(String.valueOf(cgpif.getMessageconverterKillThreadShutdownMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 
		 // Only param2 and the per-setting param3 and value change, and param1 stays PROCESSOR for
		 // this group.
		 cg.setParam2("CBALLROUTER");		 
		 cg.setParam3("MINTHREADS");cg.setValue(String.valueOf(cgpif.getBallrouterMinthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("STARTTHREADS");cg.setValue(String.valueOf(cgpif.getBallrouterStartthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MAXTHREADS");cg.setValue(String.valueOf(cgpif.getBallrouterMaxthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MINQUEUELENGTH");cg.setValue(String.valueOf(cgpif.getBallrouterMinqueuelength()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MAXQUEUELENGTH");cg.setValue(String.valueOf(cgpif.getBallrouterMaxqueuelength()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("SLEEPMICROS");cg.setValue(String.valueOf(cgpif.getBallrouterSleepmicros()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("RANDOMTHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getBallrouterRandomThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);	  
		 cg.setParam3("RANDOMTHREADWAITMS");cg.setValue(String.valueOf(cgpif.getBallrouterRandomThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getBallrouterRemoveThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADWAITMS");cg.setValue(String.valueOf(cgpif.getBallrouterRemoveThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADGRACEMS");cg.setValue(String.valueOf(cgpif.getBallrouterRemoveThreadGraceMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADSHUTDOWNMS");cg.setValue(String.valueOf(cgpif.getBallrouterRemoveThreadShutdownMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getBallrouterKillThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);	  
		 cg.setParam3("FORCEKILLTHREADWAITMS");cg.setValue(String.valueOf(cgpif.getBallrouterKillThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADGRACEMS");cg.setValue(String.valueOf(cgpif.getBallrouterKillThreadGraceMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADSHUTDOWNMS");cg.setValue(String.valueOf(cgpif.getBallrouterKillThreadShutdownMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);

		 // The ext pot router group completes the catcher-side set with the same sixteen keys.
		 cg.setParam2("CEXTPOTROUTER");		 
		 cg.setParam3("MINTHREADS");cg.setValue(String.valueOf(cgpif.getExtpotrouterMinthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("STARTTHREADS");cg.setValue(String.valueOf(cgpif.getExtpotrouterStartthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MAXTHREADS");cg.setValue(String.valueOf(cgpif.getExtpotrouterMaxthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MINQUEUELENGTH");cg.setValue(String.valueOf(cgpif.getExtpotrouterMinqueuelength()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MAXQUEUELENGTH");cg.setValue(String.valueOf(cgpif.getExtpotrouterMaxqueuelength()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("SLEEPMICROS");cg.setValue(String.valueOf(cgpif.getExtpotrouterSleepmicros()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("RANDOMTHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getExtpotrouterRandomThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);	  
		 cg.setParam3("RANDOMTHREADWAITMS");cg.setValue(String.valueOf(cgpif.getExtpotrouterRandomThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getExtpotrouterRemoveThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADWAITMS");cg.setValue(String.valueOf(cgpif.getExtpotrouterRemoveThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADGRACEMS");cg.setValue(String.valueOf(cgpif.getExtpotrouterRemoveThreadGraceMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADSHUTDOWNMS");cg.setValue(String.valueOf(cgpif.getExtpotrouterRemoveThreadShutdownMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getExtpotrouterKillThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);	  
		 cg.setParam3("FORCEKILLTHREADWAITMS");cg.setValue(String.valueOf(cgpif.getExtpotrouterKillThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADGRACEMS");cg.setValue(String.valueOf(cgpif.getExtpotrouterKillThreadGraceMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADSHUTDOWNMS");cg.setValue(String.valueOf(cgpif.getExtpotrouterKillThreadShutdownMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
	 
	 }
	 

	 // BUNCH and STORE get the store-side processors, with sixteen rows each for the pot converter
	 // and stamper and seventeen for the worker. A BUNCH therefore receives all six processor
	 // groups.
	 if (systype.equals("BUNCH") || systype.equals("STORE")) {
		 // param1 is set again because a CATCHER call never entered the block above, and the
		 // object's param1 must be PROCESSOR here either way.
		 cg.setParam1("PROCESSOR");
		 
		 cg.setParam2("POTCONVERTER");		 
		 cg.setParam3("MINTHREADS");cg.setValue(String.valueOf(cgpif.getPotconverterMinthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("STARTTHREADS");cg.setValue(String.valueOf(cgpif.getPotconverterStartthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MAXTHREADS");cg.setValue(String.valueOf(cgpif.getPotconverterMaxthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MINQUEUELENGTH");cg.setValue(String.valueOf(cgpif.getPotconverterMinqueuelength()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MAXQUEUELENGTH");cg.setValue(String.valueOf(cgpif.getPotconverterMaxqueuelength()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("SLEEPMICROS");cg.setValue(String.valueOf(cgpif.getPotconverterSleepmicros()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("RANDOMTHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getPotconverterRandomThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);	  
		 cg.setParam3("RANDOMTHREADWAITMS");cg.setValue(String.valueOf(cgpif.getPotconverterRandomThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getPotconverterRemoveThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADWAITMS");cg.setValue(String.valueOf(cgpif.getPotconverterRemoveThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADGRACEMS");cg.setValue(String.valueOf(cgpif.getPotconverterRemoveThreadGraceMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADSHUTDOWNMS");cg.setValue(String.valueOf(cgpif.getPotconverterRemoveThreadShutdownMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getPotconverterKillThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);	  
		 cg.setParam3("FORCEKILLTHREADWAITMS");cg.setValue(String.valueOf(cgpif.getPotconverterKillThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADGRACEMS");cg.setValue(String.valueOf(cgpif.getPotconverterKillThreadGraceMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADSHUTDOWNMS");cg.setValue(String.valueOf(cgpif.getPotconverterKillThreadShutdownMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 
		 // The stamper rows follow the same sixteen-key pattern as the pot converter.
		 cg.setParam2("STAMPER");		 
		 cg.setParam3("MINTHREADS");cg.setValue(String.valueOf(cgpif.getStamperMinthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("STARTTHREADS");cg.setValue(String.valueOf(cgpif.getStamperStartthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MAXTHREADS");cg.setValue(String.valueOf(cgpif.getStamperMaxthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MINQUEUELENGTH");cg.setValue(String.valueOf(cgpif.getStamperMinqueuelength()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MAXQUEUELENGTH");cg.setValue(String.valueOf(cgpif.getStamperMaxqueuelength()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("SLEEPMICROS");cg.setValue(String.valueOf(cgpif.getStamperSleepmicros()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("RANDOMTHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getStamperRandomThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);	  
		 cg.setParam3("RANDOMTHREADWAITMS");cg.setValue(String.valueOf(cgpif.getStamperRandomThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getStamperRemoveThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADWAITMS");cg.setValue(String.valueOf(cgpif.getStamperRemoveThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADGRACEMS");cg.setValue(String.valueOf(cgpif.getStamperRemoveThreadGraceMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADSHUTDOWNMS");cg.setValue(String.valueOf(cgpif.getStamperRemoveThreadShutdownMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getStamperKillThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);	  
		 cg.setParam3("FORCEKILLTHREADWAITMS");cg.setValue(String.valueOf(cgpif.getStamperKillThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADGRACEMS");cg.setValue(String.valueOf(cgpif.getStamperKillThreadGraceMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADSHUTDOWNMS");cg.setValue(String.valueOf(cgpif.getStamperKillThreadShutdownMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 
		 // The worker block has one more row than the others, for LOCKWAITTIME.
		 cg.setParam2("WORKER");		 
		 cg.setParam3("MINTHREADS");cg.setValue(String.valueOf(cgpif.getWorkerMinthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("STARTTHREADS");cg.setValue(String.valueOf(cgpif.getWorkerStartthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MAXTHREADS");cg.setValue(String.valueOf(cgpif.getWorkerMaxthreads()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MINQUEUELENGTH");cg.setValue(String.valueOf(cgpif.getWorkerMinqueuelength()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("MAXQUEUELENGTH");cg.setValue(String.valueOf(cgpif.getWorkerMaxqueuelength()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("SLEEPMICROS");cg.setValue(String.valueOf(cgpif.getWorkerSleepmicros()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 // The lock wait time is written only for the worker, matching the single reader case for
		 // it.
		 cg.setParam3("LOCKWAITTIME");cg.setValue(String.valueOf(cgpif.getWorkerLockwaittime()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);		 
		 cg.setParam3("RANDOMTHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getWorkerRandomThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);	  
		 cg.setParam3("RANDOMTHREADWAITMS");cg.setValue(String.valueOf(cgpif.getWorkerRandomThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getWorkerRemoveThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADWAITMS");cg.setValue(String.valueOf(cgpif.getWorkerRemoveThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADGRACEMS");cg.setValue(String.valueOf(cgpif.getWorkerRemoveThreadGraceMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("REMOVETHREADSHUTDOWNMS");cg.setValue(String.valueOf(cgpif.getWorkerRemoveThreadShutdownMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADMAXTRIES");cg.setValue(String.valueOf(cgpif.getWorkerKillThreadMaxTries()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);	  
		 cg.setParam3("FORCEKILLTHREADWAITMS");cg.setValue(String.valueOf(cgpif.getWorkerKillThreadWaitMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADGRACEMS");cg.setValue(String.valueOf(cgpif.getWorkerKillThreadGraceMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 cg.setParam3("FORCEKILLTHREADSHUTDOWNMS");cg.setValue(String.valueOf(cgpif.getWorkerKillThreadShutdownMs()));	 
		 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
		 
	 
	 }
	 
	 // The scheduler rows are written for every system type, five rows in all. A CATCHER save
	 // therefore totals 53 rows, a STORE 55 and a BUNCH 103.
	 cg.setParam1("SCHEDULER");	
	 cg.setParam2("QUEUEWATCHER");
	 // Repeat intervals are long values turned into text, and fillInputFormSystem parses them back
	 // with Long.parseLong.
	 cg.setParam3("REPEATSECS"); cg.setValue(String.valueOf(cgpif.getQueuewatcherRepeatsecs()));
	 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
	 
	 cg.setParam2("HEALTHCHECK0");
	 cg.setParam3("REPEATSECS"); cg.setValue(String.valueOf(cgpif.getHealthcheck0Repeatsecs()));
	 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);

	 cg.setParam2("HEALTHCHECK1");
	 cg.setParam3("REPEATSECS"); cg.setValue(String.valueOf(cgpif.getHealthcheck1Repeatsecs()));
	 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
	 
	 cg.setParam2("LOGSAVER");
	 cg.setParam3("REPEATSECS"); cg.setValue(String.valueOf(cgpif.getLogsaverRepeatsecs()));
	 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
	 
	 cg.setParam2("SYSPING");
	 cg.setParam3("REPEATSECS"); cg.setValue(String.valueOf(cgpif.getSyspingRepeatsecs()));
	 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);

	 // EXPECTEDEVENT is written only for BUNCH and STORE, matching the check that sits in the
	 // store-side branch of saveParametersCheck.
	 if (systype.equals("BUNCH") || systype.equals("STORE")) {
	 cg.setParam2("EXPECTEDEVENT");
	 cg.setParam3("REPEATSECS"); cg.setValue(String.valueOf(cgpif.getExpectedeventRepeatsecs()));
	 er.save(cg, true); er.createAuditLog("UPDATE", webid.getUsername(), cg);
	 }
	 
	 // Reaching the end always returns the empty string, meaning every row in the chosen groups
	 // was saved.
	 return ret;
 }
 

 
 
 
 
 //saveParametersCheck
 private String saveParametersCheck(ConfigGenParamSelectForm cgpsf,ConfigGenParamInputForm cgpif) {
	 // Runs the rules group by group and returns the first failing message, so the user sees one
	 // problem at a time. The empty string means every rule passed.
	 String ret="";
	 if (error==true) return ret;
	 // Like the helpers, this returns "" (pass) when the repository is missing; saveParameters has
	 // already stopped in that case.
	 if (ident.configRepo==null) return ret;
	 if (logg==null) { logg=new LogUtil(ident); } 
	 if (cgpsf==null || cgpif==null) return TextUtil.text("FATAL_ERROR");
	 
	 // Catcher-side processors are checked when the system is a BUNCH or the selection covers
	 // catchers, which are the same cases in which they are written.
	 if (ident.getSysType().equals("BUNCH") || 
		 cgpsf.getSelection().equals("ALL") || 
		 cgpsf.getSelection().equals("CATCHERS") || 
		 cgpsf.getSelection().equals("CATCHER")) {	 

		 // Thread rules run for all three processors before any queue rule, so a thread error is
		 // reported ahead of a queue error.
		 ret=saveCheckProcThreads("CONFGPCHK_PROCMSGCNV",cgpif.getMessageconverterMinthreads(),cgpif.getMessageconverterStartthreads(),cgpif.getMessageconverterMaxthreads());
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckProcThreads("CONFGPCHK_PROCBALLRT",cgpif.getBallrouterMinthreads(),cgpif.getBallrouterStartthreads(),cgpif.getBallrouterMaxthreads());
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckProcThreads("CONFGPCHK_PROCEXTPRT",cgpif.getExtpotrouterMinthreads(),cgpif.getExtpotrouterStartthreads(),cgpif.getExtpotrouterMaxthreads());
		 if (ret.equals("")==false) return ret;

		 // Queue bounds of each catcher-side processor must satisfy min >= 0 and max > min.
		 ret=saveCheckProcQueue("CONFGPCHK_PROCMSGCNV",cgpif.getMessageconverterMinqueuelength(),cgpif.getMessageconverterMaxqueuelength());
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckProcQueue("CONFGPCHK_PROCBALLRT",cgpif.getBallrouterMinqueuelength(),cgpif.getBallrouterMaxqueuelength());
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckProcQueue("CONFGPCHK_PROCEXTPRT",cgpif.getExtpotrouterMinqueuelength(),cgpif.getExtpotrouterMaxqueuelength());
		 if (ret.equals("")==false) return ret;

		 // The sleep time of each catcher-side processor must be at least 1.
		 ret=saveCheckProcWait("CONFGPCHK_PROCMSGCNV",cgpif.getMessageconverterSleepmicros());
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckProcWait("CONFGPCHK_PROCBALLRT",cgpif.getBallrouterSleepmicros());
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckProcWait("CONFGPCHK_PROCEXTPRT",cgpif.getExtpotrouterSleepmicros());
		 if (ret.equals("")==false) return ret;

		 // The ten kill, remove and random timing values are checked together, and any failure
		 // gives the same message for the processor.
		 ret=saveCheckKillThreads("CONFGPCHK_PROCMSGCNV",
				 cgpif.getMessageconverterRandomThreadMaxTries(),cgpif.getMessageconverterRandomThreadWaitMs(),
				 cgpif.getMessageconverterRemoveThreadMaxTries(),cgpif.getMessageconverterRemoveThreadWaitMs(),cgpif.getMessageconverterRemoveThreadGraceMs(),cgpif.getMessageconverterRemoveThreadShutdownMs(),
				 cgpif.getMessageconverterKillThreadMaxTries(),cgpif.getMessageconverterKillThreadWaitMs(),cgpif.getMessageconverterKillThreadGraceMs(),cgpif.getMessageconverterKillThreadShutdownMs()); 
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckKillThreads("CONFGPCHK_PROCBALLRT",
				 cgpif.getBallrouterRandomThreadMaxTries(),cgpif.getBallrouterRandomThreadWaitMs(),
				 cgpif.getBallrouterRemoveThreadMaxTries(),cgpif.getBallrouterRemoveThreadWaitMs(),cgpif.getBallrouterRemoveThreadGraceMs(),cgpif.getBallrouterRemoveThreadShutdownMs(),
				 cgpif.getBallrouterKillThreadMaxTries(),cgpif.getBallrouterKillThreadWaitMs(),cgpif.getBallrouterKillThreadGraceMs(),cgpif.getBallrouterKillThreadShutdownMs()); 
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckKillThreads("CONFGPCHK_PROCEXTPRT",
				 cgpif.getExtpotrouterRandomThreadMaxTries(),cgpif.getExtpotrouterRandomThreadWaitMs(),
				 cgpif.getExtpotrouterRemoveThreadMaxTries(),cgpif.getExtpotrouterRemoveThreadWaitMs(),cgpif.getExtpotrouterRemoveThreadGraceMs(),cgpif.getExtpotrouterRemoveThreadShutdownMs(),
				 cgpif.getExtpotrouterKillThreadMaxTries(),cgpif.getExtpotrouterKillThreadWaitMs(),cgpif.getExtpotrouterKillThreadGraceMs(),cgpif.getExtpotrouterKillThreadShutdownMs()); 
		 if (ret.equals("")==false) return ret;
	 }	 

	 // Store-side processors are checked for a BUNCH or a store-type selection. For a BUNCH, both
	 // branches run.
	 if (ident.getSysType().equals("BUNCH") || 
		 cgpsf.getSelection().equals("ALL") || 
		 cgpsf.getSelection().equals("STORETYPES") || 
		 cgpsf.getSelection().equals("STORETYPE")) {
		 
		 ret=saveCheckProcThreads("CONFGPCHK_PROCPOTCNV",cgpif.getPotconverterMinthreads(),cgpif.getPotconverterStartthreads(),cgpif.getPotconverterMaxthreads());
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckProcThreads("CONFGPCHK_PROCSTAMPR",cgpif.getStamperMinthreads(),cgpif.getStamperStartthreads(),cgpif.getStamperMaxthreads());
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckProcThreads("CONFGPCHK_PROCWORKER",cgpif.getWorkerMinthreads(),cgpif.getWorkerStartthreads(),cgpif.getWorkerMaxthreads());
		 if (ret.equals("")==false) return ret;

		 ret=saveCheckProcQueue("CONFGPCHK_PROCPOTCNV",cgpif.getPotconverterMinqueuelength(),cgpif.getPotconverterMaxqueuelength());
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckProcQueue("CONFGPCHK_PROCSTAMPR",cgpif.getStamperMinqueuelength(),cgpif.getStamperMaxqueuelength());
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckProcQueue("CONFGPCHK_PROCWORKER",cgpif.getWorkerMinqueuelength(),cgpif.getWorkerMaxqueuelength());
		 if (ret.equals("")==false) return ret;

		 ret=saveCheckProcWait("CONFGPCHK_PROCPOTCNV",cgpif.getPotconverterSleepmicros());
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckProcWait("CONFGPCHK_PROCSTAMPR",cgpif.getStamperSleepmicros());
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckProcWait("CONFGPCHK_PROCWORKER",cgpif.getWorkerSleepmicros());
		 if (ret.equals("")==false) return ret;
		 // The worker lock wait time reuses the worker label and the same at-least-one rule as the
		 // sleep times.
		 ret=saveCheckProcWait("CONFGPCHK_PROCWORKER",cgpif.getWorkerLockwaittime());
		 if (ret.equals("")==false) return ret;
		 
		 ret=saveCheckKillThreads("CONFGPCHK_PROCPOTCNV",
				 cgpif.getPotconverterRandomThreadMaxTries(),cgpif.getPotconverterRandomThreadWaitMs(),
				 cgpif.getPotconverterRemoveThreadMaxTries(),cgpif.getPotconverterRemoveThreadWaitMs(),cgpif.getPotconverterRemoveThreadGraceMs(),cgpif.getPotconverterRemoveThreadShutdownMs(),
				 cgpif.getPotconverterKillThreadMaxTries(),cgpif.getPotconverterKillThreadWaitMs(),cgpif.getPotconverterKillThreadGraceMs(),cgpif.getPotconverterKillThreadShutdownMs()); 
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckKillThreads("CONFGPCHK_PROCSTAMPR",
				 cgpif.getStamperRandomThreadMaxTries(),cgpif.getStamperRandomThreadWaitMs(),
				 cgpif.getStamperRemoveThreadMaxTries(),cgpif.getStamperRemoveThreadWaitMs(),cgpif.getStamperRemoveThreadGraceMs(),cgpif.getStamperRemoveThreadShutdownMs(),
				 cgpif.getStamperKillThreadMaxTries(),cgpif.getStamperKillThreadWaitMs(),cgpif.getStamperKillThreadGraceMs(),cgpif.getStamperKillThreadShutdownMs()); 
		 if (ret.equals("")==false) return ret;
		 ret=saveCheckKillThreads("CONFGPCHK_PROCWORKER",
				 cgpif.getWorkerRandomThreadMaxTries(),cgpif.getWorkerRandomThreadWaitMs(),
				 cgpif.getWorkerRemoveThreadMaxTries(),cgpif.getWorkerRemoveThreadWaitMs(),cgpif.getWorkerRemoveThreadGraceMs(),cgpif.getWorkerRemoveThreadShutdownMs(),
				 cgpif.getWorkerKillThreadMaxTries(),cgpif.getWorkerKillThreadWaitMs(),cgpif.getWorkerKillThreadGraceMs(),cgpif.getWorkerKillThreadShutdownMs()); 
		 if (ret.equals("")==false) return ret;

		 // The EXPECTEDEVENT interval is checked only here, because it is stored only for
		 // store-side systems.
		 ret=saveCheckProcWaitL("CONFGPCHK_EXPECTEDEVENT",cgpif.getExpectedeventRepeatsecs());
		 if (ret.equals("")==false) return ret;
	 }
	 
	 // Scheduler intervals are stored for every system type, so they are always checked, and each
	 // must be at least 1.
	 ret=saveCheckProcWaitL("CONFGPCHK_QUEUEWATCHER",cgpif.getQueuewatcherRepeatsecs());
	 if (ret.equals("")==false) return ret;
	 ret=saveCheckProcWaitL("CONFGPCHK_HEALTHCHECK0",cgpif.getHealthcheck0Repeatsecs());
	 if (ret.equals("")==false) return ret;
	 ret=saveCheckProcWaitL("CONFGPCHK_HEALTHCHECK1",cgpif.getHealthcheck1Repeatsecs());
	 if (ret.equals("")==false) return ret;
	 ret=saveCheckProcWaitL("CONFGPCHK_LOGSAVER",cgpif.getLogsaverRepeatsecs());
	 if (ret.equals("")==false) return ret;
	 ret=saveCheckProcWaitL("CONFGPCHK_SYSPING",cgpif.getSyspingRepeatsecs());
	 if (ret.equals("")==false) return ret;
	 	 
	 return ret;
 }
 
 
 
 

 
 //saveCheckProcThreads
 private String saveCheckProcThreads(String processor,int min,int start,int max) {
	 // The message is the localized processor label followed by the localized rule text. Example:
	 // min 2, start 1, max 5 passes the first two tests and fails the start test.
	 String ret="";
	 if (error==true) return ret;
	 if (ident.configRepo==null) return ret;
	 if (logg==null) { logg=new LogUtil(ident); } 

	 if (processor==null) return TextUtil.text("FATAL_ERROR");
	 // At least one thread is required. A min of 0 fails here before max or start are looked at.
	 if (min<1) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_MINTHREAD");
	 // Example: min 3, max 2 fails here with the max-thread message.
	 if (max<min) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_MAXTHREAD");
	 // Start must lie inside the closed range [min, max], so min 2, start 5, max 5 passes.
	 if (start<min || start>max) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_STARTTHREAD");	 	 
	 
	 return ret;
 }
 

 //saveCheckKillThreads
 private String saveCheckKillThreads(String processor,int rndmt,int rndwt,int remmt,int remwt,int remgt,int remst,int killmt,int killwt,int killgt,int killst) {
	 // Each max-tries value must be at least 1, and each wait, grace or shutdown time at least 10.
	 // Example: a remove grace time of 9 fails, while 10 passes.
	 String ret="";
	 if (error==true) return ret;
	 if (ident.configRepo==null) return ret;
	 if (logg==null) { logg=new LogUtil(ident); } 

	 if (processor==null) return TextUtil.text("FATAL_ERROR");
	 // Every failure below returns the same CONFGPCHK_KILL text, so the message names the
	 // processor but not the field.
	 if (rndmt<1) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_KILL");
	 if (rndwt<10) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_KILL");
	 if (remmt<1) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_KILL");
	 if (remwt<10) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_KILL");
	 if (remgt<10) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_KILL");
	 if (remst<10) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_KILL");
	 if (killmt<1) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_KILL");
	 if (killwt<10) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_KILL");
	 if (killgt<10) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_KILL");
	 if (killst<10) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_KILL");
	 return ret;
 }
 

 //saveCheckProcQueue
 private String saveCheckProcQueue(String processor,int min,int max) {
	 // Checks the queue bounds of one processor and returns the localized processor label plus the
	 // rule text, or "" when both rules hold.
	 String ret="";
	 if (error==true) return ret;
	 if (ident.configRepo==null) return ret;
	 if (logg==null) { logg=new LogUtil(ident); } 

	 if (processor==null) return TextUtil.text("FATAL_ERROR");
	 // The minimum queue length may be 0 but not negative.
	 if (min<0) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_MINQUEUE");
	 // The maximum must be strictly greater than the minimum: min 0, max 0 fails, and min 0, max 1
	 // passes.
	 if (max<=min) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_MAXQUEUE");
	
	 return ret;
 }
 

 //saveCheckProcWait
 private String saveCheckProcWait(String processor,int time) {
	 // Used for the int sleep times and the worker lock wait time; any value of 1 or more passes.
	 String ret="";
	 if (error==true) return ret;
	 if (ident.configRepo==null) return ret;
	 if (logg==null) { logg=new LogUtil(ident); } 

	 if (processor==null) return TextUtil.text("FATAL_ERROR");
	 // Zero and negative values fail with the wait-time message for the given processor.
	 if (time<1) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_WAITTIME");
	 return ret;
 }
 
	 
 //saveCheckProcWaitL
 private String saveCheckProcWaitL(String processor,long time) {
	 // The long counterpart of saveCheckProcWait, used for scheduler repeat intervals and the
	 // EXPECTEDEVENT interval.
	 String ret="";
	 if (error==true) return ret;
	 if (ident.configRepo==null) return ret;
	 if (logg==null) { logg=new LogUtil(ident); } 

	 if (processor==null) return TextUtil.text("FATAL_ERROR");
	 // The same at-least-one rule applies, so a repeat interval of 0 seconds is rejected.
	 if (time<1) return TextUtil.text(processor)+TextUtil.text("CONFGPCHK_WAITTIME");
	 return ret;
 }
 
}
