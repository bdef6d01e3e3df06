/*
 * Loads plugin classes from jar files and caches their instances, and turns the new pots and balls
 * that plugins return into saved entities and queued ball ids. Plugin configurations are read into
 * plgbuffer keyed by plugin id. getPluginInterface maps an id to its configured class and jar,
 * builds the instance through its own URLClassLoader and caches it in pifbuffer keyed by class
 * name. reloadConfig either empties and reloads these buffers or tells cached instances what
 * changed. Post-processing saves new balls, sorts them by delay and releases their ids to
 * ident.memqballin at once, from one sleeping thread, or through scheduled executors.
 */
package sygr.pots.app.util;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import sygr.pots.app.model.diag.DiagProcessLine;
import sygr.pots.app.model.master.Plugin;
import sygr.pots.app.model.queue.MemQueueObjectBallIn;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.extensions.Attr;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.NewBall;
import sygr.pots.extensions.Oripot;
import sygr.pots.extensions.PluginData;
import sygr.pots.extensions.PluginExtra;
import sygr.pots.extensions.PluginInterface;
import sygr.pots.extensions.Pot;
import sygr.pots.extensions.Uuid;

public class ExternalClassUtil {

	/**
	 * Delays below this many milliseconds count as zero, and it is also the smallest gap that
	 * starts a new delay pack.
	 */
	private final int MINDELAY=10;
	/**
	 * ABSOLUTE and RELATIVE are passed to createBallIdPackAType to choose how a pack delay is
	 * stored: as the ball delay itself, or as the gap since the previous pack.
	 */
	private final boolean ABSOLUTE=true;
	private final boolean RELATIVE=false;
	
	private Ident ident=null;
	private LogUtil logg=null;
	/**
	 * Keyed by the configured class name rather than the plugin id, so ids that share a class
	 * share one instance.
	 */
	private volatile HashMap<String,PluginInterface> pifbuffer=new HashMap<String,PluginInterface>();	// plugin instance buffer
	/**
	 * Keyed by plugin id; replaced as a whole under the object lock by readPluginConfigs.
	 */
	private volatile HashMap<String,Plugin> plgbuffer=new HashMap<String,Plugin>();	// plugin config buffer
	/**
	 * Set only in the constructor; once true, nearly every method returns early or returns an
	 * empty or error value.
	 */
	private boolean error=false;
	
	// Buffer for instant balls, means balls that do not exist in the DB.
	public volatile HashMap<String, Ball> instantballs=new HashMap<String, Ball>();
	
	public ExternalClassUtil(Ident i)
	{
		ident=i;		
		// Without an ident the object stays unusable, since error makes the public methods return
		// early.
		if(ident==null) {
			error=true;
			return;
		}
		logg=(ident.logg==null)? new LogUtil(ident): ident.logg;
		// The path is needed later to find plugin jars, so loading configurations without it would
		// be pointless.
		if(getAppPath()!=null) {
			logg.plugin("ExternalClassUtil: application path is: "+getAppPath());
			readPluginConfigs();
		} else {
			logg.plugin("ExternalClassUtil: ERROR: application path not found");
			error=true;
		}
	}
	
	/**
	 * The argument is looked up as a plugin id in plgbuffer; an unknown id gives class "" and an
	 * empty jar path, so null is returned.
	 */
	public PluginInterface getPluginInterface(String fqcn)
	{
		if(error) return null;
		if(fqcn==null) return null;
		if(logg==null) logg=new LogUtil(ident);
		logg.plugin("start");
		logg.plugin("try to get class "+this.classOfFqcn(fqcn)+" from the buffer");
		// A hit returns the cached instance without touching the jar, so a changed jar is only
		// picked up after reloadConfig empties the buffer.
		synchronized(this) { if(pifbuffer.containsKey(this.classOfFqcn(fqcn))) return pifbuffer.get(this.classOfFqcn(fqcn)); }
		logg.plugin("not in buffer, must create a new instance");
		Object instance=getMissingInstance(this.getJarPathForFqcn(fqcn), this.classOfFqcn(fqcn));
		if(instance==null) {
			logg.plugin("ERROR, cannot create plugin instance of "+fqcn);
			return null;
		} else {
			logg.plugin("success, store in buffer and give back the instance");
			// Objects that do not implement PluginInterface are dropped and not cached, so each
			// later call tries to load them again.
			if(instance instanceof PluginInterface) {
				synchronized(this) { pifbuffer.put(this.classOfFqcn(fqcn), (PluginInterface)instance); }
				return (PluginInterface)instance;
			} else {
				return null;
			}
		}
	}
	
	/**
	 * A new URLClassLoader is made per call, with this class's loader as parent, so shared types
	 * such as PluginInterface resolve to the same classes on both sides.
	 */
	private Object getMissingInstance(String jarpath, String fqcn) {
		if(error) return null;
		if(jarpath==null||jarpath.equals("")) return null;
		if(fqcn==null||fqcn.equals("")) return null;
		if(logg==null) logg=new LogUtil(ident);
		logg.plugin("ExternalClassUtil.getMissingInstance: start, path "+jarpath+", fqcn "+fqcn);
		// The file path is turned into a file URL; URLClassLoader treats it as a jar because it
		// does not end with a slash.
		URL[] urls = new URL[1];
		try {
            File fl=new File(jarpath);
            urls[0]= fl.toURI().toURL();
		}catch(Exception e1){ logg.plugin("ExternalClassUtil.getMissingInstance: ERROR: cannot create resource URL for "+jarpath); return null; }
		logg.plugin("ExternalClassUtil.getMissingInstance: trying to get an URLClassLoader for the JAR");
		URLClassLoader urlLoader=null;
		try {
			urlLoader=new URLClassLoader(urls, this.getClass().getClassLoader());
		} catch(Exception e2){ logg.plugin("ExternalClassUtil.getMissingInstance: ERROR: cannot create URLClassLoader for the JAR"); return null; }
		logg.plugin("ExternalClassUtil.getMissingInstance: trying to obtain the plugin class object");
		try {
			// The class is initialised here, then built with its public no-argument constructor;
			// each listed failure is logged and gives null.
			Class<?> pluginclass = Class.forName(fqcn,true,urlLoader);
			return pluginclass.getDeclaredConstructor().newInstance();
		} catch (ClassNotFoundException e) { logg.plugin("ExternalClassUtil.getMissingInstance: ERROR ClassNotFoundException"); return null;
		} catch (InstantiationException e) { logg.plugin("ExternalClassUtil.getMissingInstance: ERROR InstantiationException"); return null;
		} catch (IllegalAccessException e) { logg.plugin("ExternalClassUtil.getMissingInstance: ERROR IllegalAccessException"); return null;
		} catch (IllegalArgumentException e) { logg.plugin("ExternalClassUtil.getMissingInstance: ERROR IllegalArgumentException"); return null;
		} catch (InvocationTargetException e) { logg.plugin("ExternalClassUtil.getMissingInstance: ERROR InvocationTargetException"); return null;
		} catch (NoSuchMethodException e) { logg.plugin("ExternalClassUtil.getMissingInstance: ERROR NoSuchMethodException"); return null;
		} catch (SecurityException e) { logg.plugin("ExternalClassUtil.getMissingInstance: ERROR SecurityException"); return null;
		}
	}

	/**
	 * Builds the jar location from the application path, e.g. "/app/classes/" becomes "/app/lib/"
	 * and jar "p.jar" gives "/app/lib/p.jar".
	 */
	private String getJarPathForFqcn(String fqcn) {
		if(error) return "";
		if(fqcn==null||fqcn.equals("")) return "";
		if(logg==null) logg=new LogUtil(ident);
		String apppath=getAppPath();
		if(apppath==null||apppath.equals("")) { logg.plugin("ExternalClassUtil.getJarPathForFqcn: ERROR: cannot get apppath"); return ""; }
		try {
			// replaceFirst takes a regular expression and changes only the first occurrence of
			// "classes" in the path.
			apppath=apppath.replaceFirst("classes","lib");
		} catch(Exception e) { logg.plugin("ExternalClassUtil.getJarPathForFqcn: ERROR: formatting apppath"); return "";
		}
		String jarname=jarOfFqcn(fqcn);
		if(jarname==null||jarname.equals("")) { 
			logg.plugin("ExternalClassUtil.getJarPathForFqcn: ERROR: rule FQCN without JAR not supported in this version of the server app");
			return "";
		}
		// The jar name is appended without adding a separator.
		String ret=apppath.concat(jarname);
		logg.plugin("ExternalClassUtil.getJarPathForFqcn: returning path: "+ret);
		return ret;
	}
	
	/**
	 * Location of the code source that holds this class, a directory or a jar; any failure, such
	 * as a missing code source, gives null.
	 */
	private URL getAppUrl() {
		try {
	        return getClass().getProtectionDomain().getCodeSource().getLocation();
	    } catch (Exception e) { return null; }
	}
	
	/**
	 * Going through URI gives a decoded path, so escaped characters such as %20 come back as
	 * spaces.
	 */
	private String getAppPath() {
		URL u=getAppUrl();
		if(u==null) return null;
		try {
			return u.toURI().getPath();
		} catch (Exception e) { return null; }
	}
	
	/**
	 * Returns the jar configured for a plugin id, or "" when the id is unknown.
	 */
	private String jarOfFqcn(String fqcn) {
		if(error) return "";
		if(fqcn==null||fqcn.equals("")) return "";
		if(!this.plgbuffer.containsKey(fqcn)) return "";
		Plugin pl=null; 
		synchronized(this) {
			pl=plgbuffer.get(fqcn);
		}
		if(pl!=null) return pl.getJar(); 
		else return "";
	}
	
	/**
	 * Returns the class name configured for a plugin id; getPluginInterface uses this value as the
	 * pifbuffer key.
	 */
	public String classOfFqcn(String fqcn) {
		if(error) return "";
		if(fqcn==null||fqcn.equals("")) return "";
		if(!this.plgbuffer.containsKey(fqcn)) return "";
		Plugin pl=null; 
		synchronized(this) {
			pl=plgbuffer.get(fqcn);
		}
		if(pl!=null) return pl.getFqcn(); 
		else return "";
	}
	
	
	/**
	 * Only RELOADCONFIG messages with parameters are handled; the two parameter groups below are
	 * checked independently.
	 */
	public void reloadConfig(InternalMessage msg) {
		if(msg==null) return;
		if(!msg.getMsgtype().equals("RELOADCONFIG")) return;
		if(msg.getParams()==null) return;
		if(error) return;
		// Cached instances are dropped so the next getPluginInterface builds them from the
		// reloaded configuration.
		if(msg.hasparam("CONFIGCHANGEALL")||msg.hasparam("CONFIGCHANGEPLUGIN")) {
			synchronized(this) {pifbuffer.clear();}
			readPluginConfigs();
		}
		// When a plugin change arrives in the same message, the buffer was just emptied, so no
		// instance is notified.
		if(msg.hasparam("CONFIGCHANGEBUSINESSPARAM")||msg.hasparam("CONFIGCHANGEPOTTYPE")) {
			ArrayList<String> changes=new ArrayList<String>();
			if(msg.hasparam("CONFIGCHANGEBUSINESSPARAM")) changes.add("CONFIGCHANGEBUSINESSPARAM");
			if(msg.hasparam("CONFIGCHANGEPOTTYPE")) changes.add("CONFIGCHANGEPOTTYPE");
			// inform the buffered plugin instances about the changes
			if(pifbuffer!=null && pifbuffer.size()>0) {
				EntityRepo entityRepo=null;
				// The repository depends on the system type; any other type leaves it null and no
				// plugin is told about the change.
				switch(ident.getSysType()) {
					case "CATCHER": entityRepo=ident.eru.getErStandardCatcher(ident.getSysId(), Constants2.DBLOCALCONNECT); break;
					case "STORE": entityRepo=ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT); break;
					case "BUNCH": entityRepo=ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT); break;
					case "REGIO": entityRepo=ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT); break;
					case "REPORTER": entityRepo=ident.eru.getErStandard(Constants2.DBDEFAULTCONNECT); break;
				}
				if(entityRepo!=null) {					
					// One helper bound to that repository is shared by every cached instance
					// during this notification.
					ExternalHelperUtil helperUtil=new ExternalHelperUtil(ident,entityRepo,HelpUtil.getStoreTypeErs(ident, Constants2.DBLOCALCONNECT),null);
					Iterator<Map.Entry<String,PluginInterface>> it=pifbuffer.entrySet().iterator();
					if(it!=null) {
						while(it.hasNext()) {
							Map.Entry<String,PluginInterface> pair=it.next();
							if(pair==null) continue;
							PluginInterface val=pair.getValue();
							if(val==null) continue;
							// Each instance receives the list of change names present in the
							// message, e.g. both names when both parameters are set.
							val.reloadConfig(changes, helperUtil);
						}
					}
				}
			}
		}
	}
	
	/**
	 * If the config repository or its result is null, the existing plgbuffer is kept as it is.
	 */
	private void readPluginConfigs() {
		if(error) return;
		if(logg==null) logg=new LogUtil(ident);
		if(ident.configRepo==null) return;
		ArrayList<Plugin> plugins=ident.configRepo.getPluginsByUsage("", 0);
		if(plugins==null) return;
		logg.plugin("ExternalClassUtil: found "+plugins.size()+" plugin configurations.");
		synchronized(this) {
			plgbuffer.clear();
			// Configurations with the same plugin id overwrite each other, so the last one in the
			// list wins.
			for(Plugin pl: plugins) {	plgbuffer.put(pl.getPluginid(), pl); }
		}
	}
	
	/**
	 * Only the SIMULATESYSTEMERROR extra is acted on; empty and other extra names are skipped.
	 */
	public void pluginPostProcessExtras(ArrayList<PluginExtra> extras) {
		if(extras==null||extras.size()==0) return;
		for(PluginExtra extra: extras) {
			if(extra.getExtra()==null||extra.getExtra().equals("")) continue;
			switch(extra.getExtra()) {
			case "SIMULATESYSTEMERROR": this.processExtraSimulateError(extra); break;
			}
		}
	}
	
	/**
	 * Copies a fixed set of attribute values into an internal message and hands it to
	 * ident.dbutil.errorTrigger.
	 */
	private void processExtraSimulateError(PluginExtra extra) {
		if(extra==null||extra.getExtra()==null) return;
		if(!extra.getExtra().equals("SIMULATESYSTEMERROR")) return;
		if(extra.getAttr()==null) return;
		if(ident.attrUtil==null) return;
		if(ident.dbutil==null) return;
		logg.plugin("processExtra: start "+extra.getExtra());
		Attr attr=extra.getAttr();
		String msgtype=ident.attrUtil.getNodeValue(attr, "MSGTYPE");
		if(msgtype==null||msgtype.equals("")) { logg.plugin("processExtra: no message type, stop."); return; }
		// Only these six message types are passed on; any other value is logged and ignored.
		if(!msgtype.equals("REPONODB")&&!msgtype.equals("DBERROR")&&!msgtype.equals("SYSTEMNORESPONSE")&&!msgtype.equals("STYPENOSTORE")&&!msgtype.equals("TRANSFERPOTERROR")&&!msgtype.equals("TRANSFERBALLERROR")) 
			{ logg.plugin("processExtra: message type unknown: "+msgtype); return; }
		InternalMessage msg=new InternalMessage();
		msg.setMsgtype(msgtype);
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("SYSTYPE", ident.attrUtil.getNodeValue(attr, "SYSTYPE"));
		params.put("SYSTEMID", ident.attrUtil.getNodeValue(attr, "SYSTEMID"));
		params.put("DBID", ident.attrUtil.getNodeValue(attr, "DBID"));
		params.put("DBSTATUS", ident.attrUtil.getNodeValue(attr, "DBSTATUS"));
		params.put("DBERRORTYPE", ident.attrUtil.getNodeValue(attr, "DBERRORTYPE"));
		params.put("DBERRORINFO", ident.attrUtil.getNodeValue(attr, "DBERRORINFO"));
		params.put("SYSTEMNAME", ident.attrUtil.getNodeValue(attr, "SYSTEMNAME"));
		params.put("ENTITYTYPE", ident.attrUtil.getNodeValue(attr, "ENTITYTYPE"));
		params.put("POTID", ident.attrUtil.getNodeValue(attr, "POTID"));
		params.put("BALLID", ident.attrUtil.getNodeValue(attr, "BALLID"));
		params.put("MESSAGEID", ident.attrUtil.getNodeValue(attr, "MESSAGEID"));
		params.put("STORETYPE", ident.attrUtil.getNodeValue(attr, "STORETYPE"));
		msg.setParams(params);
		logg.plugin("processExtra: triggering error...");
		ident.dbutil.errorTrigger(msg);		
	}
	
	public void pluginPostProcess(PluginData plugindata, ExternalHelperUtil util) {
		if(error) return;
		// In a trial registration nothing is created, so both pots and balls are skipped.
		if(ident.reg!=null&&ident.reg.trialversion==true) { return; }	// create additional pots and balls is disabled in trial version.
		if(logg==null) logg=new LogUtil(ident);
		if(plugindata==null) return; 
		if(plugindata.plugintype==null||plugindata.plugintype.equals("")) return;
		if(util==null) return;
		// Pots are handled before balls, and only the pot step uses util.
		if(plugindata.newPots!=null&&plugindata.newPots.size()>0) pluginPostProcessNewPots(plugindata.newPots,plugindata.plugintype,util);
		if(plugindata.newBalls!=null&&plugindata.newBalls.size()>0) pluginPostProcessNewBalls(plugindata.newBalls,plugindata.plugintype);
	}
	
	public static String dum() { return "cncqwqwmop"; }
	
	/**
	 * Gives each pot a new id and matching created and modified times, then saves the pot and an
	 * Oripot copy of it.
	 */
	private void pluginPostProcessNewPots(ArrayList<Pot> newpots, String plugintype, ExternalHelperUtil util) {
		if(error) return;
		if(logg==null) logg=new LogUtil(ident);
		if(newpots==null||newpots.size()==0) return;
		// Pots may only created de-novo in rule plugins or potinit plugins.
		if(!plugintype.equals("PURULE")&&!plugintype.equals("PUPOTINIT")) return;
		// Without a repository that has connections, nothing is saved and the pots are left
		// untouched.
		EntityRepo er=ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
		if(er==null||!er.hasConnections()) return;
		for(Pot p: newpots) {
			p.setCreated(Instant.now());
			p.setModified(p.getCreated());
			p.setId(Uuid.getUuid());
			logg.plugin("saving new Pot "+p.getId()+" - "+p.getType()+" - "+p.getMatchkey0()+" - "+p.getMatchval0());
			p.setUpdateExtraMatches(true);
			er.save(p, true);
			// The copy is taken after id and timestamps are set, so the Oripot is built from the
			// finished pot.
			Oripot op=util.deepCopyPotToOripot(p);
			er.save(op, true);
		}
		// The repository is released only after all pots are saved.
		er.destroy();
	}
	
	/**
	 * Pairs a ball id with its delay; compareTo orders by delay ascending so saveNewBalls can sort
	 * these lists.
	 */
	class NewBallIdList implements Comparable<NewBallIdList> {

		int delay=0;
		String id="";
		
		@Override
		public int compareTo(NewBallIdList ball) {
			if(ball==null) return 0;
	        if(this.delay==ball.delay) return 0;
	        if(this.delay<ball.delay) return -1;
	        else return 1;
	    }		
	}
	
	/**
	 * The delay means a gap since the previous pack for sleep packs and a time from now for
	 * scheduled packs.
	 */
	class NewBallIdPack {

		int delay=0;
		ArrayList<String> ids=new ArrayList<String>();		
	}

	/**
	 * Saves the balls, splits ids by delay into direct, sleep and schedule packs, then pushes the
	 * direct ids now and hands the rest to threads.
	 */
	private void pluginPostProcessNewBalls(ArrayList<NewBall> newballs, String plugintype) {
		if(error) return;
		if(logg==null) logg=new LogUtil(ident);
		if(newballs==null||newballs.size()==0) return;
		logg.plugin("start, have "+newballs.size()+" new balls to process.");
		// Balls may only created de-novo in rule plugins or potinit plugins.
		if(!plugintype.equals("PURULE")&&!plugintype.equals("PUPOTINIT")) return;
		logg.plugin("we are in the correct plugin type for ball creation");
		ArrayList<NewBallIdList> forsleep=new ArrayList<NewBallIdList>();
		ArrayList<NewBallIdList> forschedule=new ArrayList<NewBallIdList>();
		saveNewBalls(newballs, forsleep, forschedule);
		logg.plugin("balls to sleep: "+forsleep.size()+", balls to schedule: "+forschedule.size());
		ArrayList<NewBallIdPack> packdirect=new ArrayList<NewBallIdPack>(); 	// immediately
		ArrayList<NewBallIdPack> packsleep=new ArrayList<NewBallIdPack>();		// per Thread.sleep
		ArrayList<NewBallIdPack> packschedule=new ArrayList<NewBallIdPack>();	// per Scheduler
		// group the ball ids into packs, then put them in the queue
		createBallIdPacks(forsleep, forschedule, packdirect, packsleep, packschedule);
		logg.plugin("direct: "+packdirect.size()+", sleep: "+packsleep.size()+", schedule: "+packschedule.size());
		// Direct ids are pushed on the calling thread before any delayed pack starts.
		if(packdirect!=null&&!packdirect.isEmpty()) {
			for(NewBallIdPack pack: packdirect) {
				if(pack.ids!=null&&!pack.ids.isEmpty()) {
					for(String id: pack.ids) {
						putBallIdIntoStamperQueue(id);
					}
				}
			}
		}
		// All sleep packs go to one background thread, which handles them in order.
		if(packsleep!=null&&!packsleep.isEmpty()) {
			InnerClassAddSleepBallIds sb=new InnerClassAddSleepBallIds(packsleep, ident);
			sb.thread.start();
		}
		if(packschedule!=null&&!packschedule.isEmpty()) {
			for(NewBallIdPack spack: packschedule) {
					if(spack.ids!=null&&!spack.ids.isEmpty()) {
						// Each scheduled pack gets its own executor, so these packs run
						// independently, each after its absolute delay.
						ScheduledExecutorService service=Executors.newSingleThreadScheduledExecutor();
						InnerClassAddScheduledBallIds sbs=new InnerClassAddScheduledBallIds(spack.ids, ident);
						service.schedule(sbs, spack.delay, TimeUnit.MILLISECONDS);
						// the already scheduled task still runs, then the executor thread ends
						service.shutdown();
					}
			}
		}
	}

	
	/**
	 * Fills forsleep and forschedule with id and delay pairs, sorted by delay, and stores each
	 * ball in the database or in instantballs.
	 */
	private void saveNewBalls(ArrayList<NewBall> newballs, ArrayList<NewBallIdList> forsleep, ArrayList<NewBallIdList> forschedule) {
		if(error) return;
		if(logg==null) logg=new LogUtil(ident);
		if(newballs==null||newballs.size()==0) return;
		if(forsleep==null||forschedule==null) return;
		EntityRepo er=ident.eru.getErStandardStoreType(ident.getStoreType(), Constants2.DBDEFAULTCONNECT);
		if(er==null||!er.hasConnections()) return;
		// Balls with an empty type are skipped and get no id.
		for(NewBall newball: newballs) {
			Ball ball=newball.getBall();
			if(ball.getType().equals("")) continue;
			logg.plugin("Processing ball type "+ball.getType());
			ball.setCreated(Instant.now());
			ball.setEventtime(ball.getCreated());
			// Times and id are set before the choice below, so memory-only balls also carry them.
			ball.setId(Uuid.getUuid());
			// If we must not save, we store this ball only in the temporary memory map.
			if(newball.getSavetodb()==false&&newball.getRegister()==false) {
				if(this.instantballs==null) instantballs=new HashMap<String,Ball>();
				logg.plugin("Putting ball into memory map");
				synchronized(this) { this.instantballs.put(ball.getId(), ball); }
			} else {
				// A ball that is registered but not meant to be saved is marked via Prop9.
				if(newball.getSavetodb()==false&&newball.getRegister()==true) ball.setProp9("INSTANTBALL"); 
				logg.plugin("Saving ball to database");
				er.save(ball, true);
			}
			NewBallIdList ret=new NewBallIdList();
			// Delays under MINDELAY become 0, e.g. 7 gives 0 and a direct push, while 10 stays 10.
			ret.delay=(newball.getDelay()<MINDELAY)? 0: newball.getDelay();
			ret.id=ball.getId();
			// Job balls go to the scheduled lists, all other balls to the sleeping thread.
			if(newball.getDoinjob()) { 
				logg.plugin("Ball will be scheduled as job");
				forschedule.add(ret); 
			} else {
				logg.plugin("Ball will be scheduled as thread sleep wait");
				forsleep.add(ret);
			}
		}
		// Collections.sort is stable, so balls with equal delays keep their input order.
		try {
			if(forsleep.size()>0) Collections.sort(forsleep);
			if(forschedule.size()>0) Collections.sort(forschedule);
		} catch(Exception e) {}
		er.destroy();
	}
		
	/**
	 * Both lists share packdirect, so zero-delay balls from each list can add one direct pack
	 * apiece.
	 */
	private void createBallIdPacks(ArrayList<NewBallIdList> forsleep, ArrayList<NewBallIdList> forschedule, ArrayList<NewBallIdPack> packdirect, ArrayList<NewBallIdPack> packsleep, ArrayList<NewBallIdPack> packschedule) {
		if(error) return;
		if(logg==null) logg=new LogUtil(ident);
		if(forsleep==null||forschedule==null) return;
		if(packdirect==null||packsleep==null||packschedule==null) return;
		logg.plugin("Making relative schedule packs for sleeping balls");
		createBallIdPackAType(forsleep, packdirect, packsleep, RELATIVE);
		logg.plugin("Making absolute schedule packs for scheduled balls");
		createBallIdPackAType(forschedule, packdirect, packschedule, ABSOLUTE);
	}
	
	/**
	 * Expects list sorted by ascending delay, with every nonzero delay at least MINDELAY, as
	 * saveNewBalls produces.
	 */
	private void createBallIdPackAType(ArrayList<NewBallIdList> list, ArrayList<NewBallIdPack> packdirect, ArrayList<NewBallIdPack> packlater, boolean delaymethod) {
		if(error) return;
		if(logg==null) logg=new LogUtil(ident);
		if(list==null) return;
		if(packdirect==null||packlater==null) return;
		if(list.size()==0) return;
		// The first pack receives no ids, because with lastdelay 0 the first nonzero delay always
		// opens a new pack.
		NewBallIdPack directpack=new NewBallIdPack();
		NewBallIdPack pack=new NewBallIdPack();
		int currentdelay=0;
		int lastdelay=0;
		pack.delay=currentdelay;
		// Example with delays 0, 20, 25, 50: 0 goes direct, 20 opens a pack, 25 joins it, 50 opens
		// another; relative delays are 20 and 30, absolute 20 and 50.
		for(NewBallIdList ll: list) {
			if(ll.delay==0) {
				if(directpack.ids==null) { directpack.ids=new ArrayList<String>(); }
				directpack.ids.add(ll.id);
			} else {
				if(ll.delay-lastdelay<MINDELAY) { 	// same pack while the delay differs less than MINDELAY from the delay the current pack started with
					if(pack.ids==null) { pack.ids=new ArrayList<String>(); }	
					pack.ids.add(ll.id);
				} else { // difference is at least MINDELAY - delay for absolute curDelay=ll.delay, for relative curDelay=ll.delay-lastdelay
					// put existing pack in new pack list
					if(pack.ids!=null && pack.ids.size()>0) {
						packlater.add(pack);	// will be activated later
					}
					pack=new NewBallIdPack(); 
					// Relative delays add up in the sleeping thread, so 20 then 30 releases the
					// second pack 50 milliseconds after the start.
					if(delaymethod) { currentdelay=ll.delay; } else { currentdelay=ll.delay-lastdelay; if(currentdelay<0) currentdelay=0-currentdelay; }
					lastdelay=ll.delay;
					pack.delay=currentdelay;
					if(pack.ids==null) { pack.ids=new ArrayList<String>(); }
					pack.ids.add(ll.id);
				}
			}
		}
		// Only packs with ids are kept, so empty packs never reach the later lists.
		if(pack.ids!=null && pack.ids.size()>0) {
			packlater.add(pack);	// the last open pack is not added inside the loop
		}
		if(directpack.ids!=null && directpack.ids.size()>0) {
			packdirect.add(directpack);
		}
	}
	
	/**
	 * Sleeps before each pack in list order, so the relative delays add up to each pack's release
	 * time.
	 */
	class InnerClassAddSleepBallIds implements Runnable {
		
		Thread thread=null;
		Ident clident=null;
		ArrayList<NewBallIdPack> clpacks=null;
		boolean norun=false;

		public InnerClassAddSleepBallIds(ArrayList<NewBallIdPack> ps, Ident i) {
			
			// The thread is created here but only started by the caller.
			thread=new Thread(this);
			clident=i; clpacks=ps;
			if(clident==null||clpacks==null||clpacks.isEmpty()) norun=true;
		}
		
		@Override
		public void run() {
			if(norun) return;
			for(NewBallIdPack pack: clpacks) {
				if(logg!=null) logg.plugin("Waiting "+pack.delay+" millisecs");
				// An interrupt only cuts the current wait short; the pack is still pushed and the
				// loop goes on.
				try { Thread.sleep(pack.delay); } catch(InterruptedException e) {}
				if(pack.ids!=null&&!pack.ids.isEmpty()) {
					for(String id: pack.ids) {
						if(logg!=null) logg.plugin("Triggering ball id "+id);
						putBallIdIntoStamperQueue(id);
					}
				}
			}
		}
	}
	
	/**
	 * Pushes every id of one pack when its scheduled delay has passed.
	 */
	class InnerClassAddScheduledBallIds implements Runnable {
		
		Ident clident=null;
		ArrayList<String> clids=null;
		boolean norun=false;
		
		public InnerClassAddScheduledBallIds(ArrayList<String> ids, Ident i) {
			clident=i; clids=ids;
			if(clident==null || clids==null || clids.isEmpty()) norun=true;
		}
		
		@Override
		public void run() {
			if(norun) return;
			for(String id: clids) {
				putBallIdIntoStamperQueue(id);
			}
		}
	}

	/**
	 * Wraps the id in a queue object and pushes it to ident.memqballin; empty ids or a missing
	 * queue are ignored.
	 */
	private void putBallIdIntoStamperQueue(String id) {
		if(error) return;
		if(logg==null) logg=new LogUtil(ident);
		if(id==null || id.equals("")) return;
		if(ident.memqballin==null) return;
		MemQueueObjectBallIn mqbo=new MemQueueObjectBallIn();
		mqbo.setId(id);
		ident.memqballin.push(mqbo);		
	}
	
	/**
	 * Returns "C_OK" or "A_ERROR", adds one line with the buffer size, and on a mismatch adds
	 * CONFIGCHANGEPLUGIN, the parameter reloadConfig reacts to.
	 */
	public String diagnostics(ArrayList<DiagProcessLine> lines, ArrayList<String> logs, HashSet<String> messages) {
		if(lines==null||logs==null||messages==null) return "A_ERROR";
		String genstatus="C_OK";
		HashMap<String,Plugin> diagbuffer=new HashMap<String,Plugin>();
		if(error) return "A_ERROR";
		if(ident.configRepo==null) return "A_ERROR";
		
		DiagProcessLine plgl=new DiagProcessLine(); plgl.setStatus("C_OK"); plgl.setJclass("ExternalClassUtil"); plgl.setElement("Plugins buffer"); plgl.setValue("0");
        // A fresh configuration read is compared with plgbuffer to see whether the buffer is out
        // of date.
        ArrayList<Plugin> diagplugins=ident.configRepo.getPluginsByUsage("", 1);
        if(diagplugins==null) {  
        	// No configuration and an empty buffer count as consistent; a filled buffer is
        	// reported as obsolete.
        	if(plgbuffer==null||plgbuffer.size()==0) {}
        	else { genstatus="A_ERROR"; plgl.setStatus("A_ERROR"); messages.add("CONFIGCHANGEPLUGIN"); logs.add("ExternalClassUtil: plugin buffer obsolete"); }
        } 
        else {
        	if(plgbuffer!=null) { plgl.setValue(String.valueOf(plgbuffer.size()));
        	for(Plugin pl: diagplugins) {	diagbuffer.put(pl.getPluginid(), pl); }
        	}
        	else { genstatus="A_ERROR"; plgl.setStatus("A_ERROR"); messages.add("CONFIGCHANGEPLUGIN"); logs.add("ExternalClassUtil: plugin buffer obsolete"); }
        	// The comparison runs in both branches, so a null buffer can add the same message and
        	// log line twice.
        	if(!HelpUtil.compareHStringPlugin(diagbuffer, plgbuffer)) { genstatus="A_ERROR"; plgl.setStatus("A_ERROR"); messages.add("CONFIGCHANGEPLUGIN"); logs.add("ExternalClassUtil: plugin buffer obsolete"); }        	
        }
        lines.add(plgl);
		return genstatus;
	}
}
