/*
 * Ident is the hub object that every helper in this package is built around. The constructor
 * builds the core helpers, each given a reference to this instance, and reads boolean system
 * parameters into its flags. It then loads the SysIdent from dbutil.readConfigJson and runs
 * startup only when the system id is non-empty. startup runs the upgrade, then creates memory
 * queues and processor runners according to the system type (BUNCH, STORE, CATCHER, REGIO,
 * REPORTER), marks the system ACTIVE and loads registration info. reloadConfig and destroy later
 * walk the same components, and the processors list is shared under synchronized(this) by
 * reloadConfig, pause, restart and the register methods.
 */
package sygr.pots.app.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.PreDestroy;

import sygr.pots.app.model.LogFlags;
import sygr.pots.app.model.SysIdent;
import sygr.pots.app.model.UpgradeResult;
import sygr.pots.app.model.config.ConfigSysParams;
import sygr.pots.app.model.config.ConfigSystems;
import sygr.pots.app.model.queue.MemQueueObjectBallIn;
import sygr.pots.app.model.queue.MemQueueObjectExtPotIn;
import sygr.pots.app.model.trans.ExternalPot;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.RegistrationInfo;
import sygr.pots.app.model.trans.SysLog;
import sygr.pots.app.model.trans.WorkItem;
import sygr.pots.app.repository.ConfigRepo;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.service.catcher.engine.CActiveReaderRunner;
import sygr.pots.app.service.catcher.engine.CBallRouter;
import sygr.pots.app.service.catcher.engine.CExtPotRouter;
import sygr.pots.app.service.catcher.engine.CMessageConverter;
import sygr.pots.app.service.catcher.engine.CMessageTranslator;
import sygr.pots.app.service.common.AlertFramework;
import sygr.pots.app.service.common.engine.MemoryQueue;
import sygr.pots.app.service.common.engine.PotLocker;
import sygr.pots.app.service.common.engine.ProcessorRunner;
import sygr.pots.app.service.common.engine.ProcessorTemplate;
import sygr.pots.app.service.common.engine.Scheduler;
import sygr.pots.app.service.store.engine.PotConverter;
import sygr.pots.app.service.store.engine.Stamper;
import sygr.pots.app.service.store.engine.Worker;
import sygr.pots.extensions.Ball;
import sygr.pots.extensions.MemQueueObjectAnyMessage;
import sygr.pots.extensions.SyncMessage;

/**
 * Most fields are public and stay null until the constructor or startup assigns them, so callers
 * must null-check anything created in startup, because an unconfigured system never creates it.
 */
public class Ident
{
	/**
	 * Written into this system's ConfigSystems record as its version during startup, and returned
	 * by getVersion.
	 */
	public int version			= 231011;
	public String displayversion= "1.3";
	/**
	 * Replaced by the mapper passed to the constructor, so this default instance is discarded as
	 * soon as construction runs.
	 */
	public ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * Never null: the constructor only replaces it with a non-null value and setSysIdent ignores
	 * null, so getSysId, getSysName, getSysType and getStoreType can always dereference it.
	 */
	private SysIdent sysIdent	= new SysIdent();

	/**
	 * Templates added through registerProcessorTemplate receive every reloadConfig, pause and
	 * restart call; every read or change of this list is wrapped in synchronized(this).
	 */
	public ArrayList<ProcessorTemplate> processors = new ArrayList<>();
	/**
	 * Volatile so that getStartuprunning, called from other threads, sees the current value; it is
	 * set at the beginning of startup and cleared near the end of the branch taken when the
	 * upgrade succeeds.
	 */
	private volatile boolean startuprunning = false;

	public RegistrationInfo		reg			= new RegistrationInfo();

	public DbUtil 				dbutil 		= null;
	public DbFixUtil			dbfxu		= null;
	public EntityRepoUtil 		eru			= null;
	private UpgradeUtil 		upgradeutil = null;
	public AttrUtil 			attrUtil	= null;

	public MasterDataPtUtil 	mdPtUtil  	= null;
	public MasterDataBtUtil 	mdBtUtil  	= null;
	public MasterDataAtUtil 	mdAtUtil  	= null;
	public DiagUtil 			diagutil   	= null;

	public MasterDataPluginUtil mdPlUtil 	= null;
	public MasterDataLinkUtil 	mdLkUtil 	= null;
	public RuleMainUtil			rmUtil		= null;
	public UserUtil				userUtil	= null;
	public BusinessParamUtil	bputil		= null;

	/**
	 * The ExtPotIn and BallIn queues are created in startup for every system type; AnyMessage and
	 * Sync are created only for CATCHER and BUNCH systems.
	 */
	public MemoryQueue<MemQueueObjectExtPotIn> memqextpotin		= null;
	public MemoryQueue<MemQueueObjectBallIn> memqballin			= null;
	public MemoryQueue<MemQueueObjectAnyMessage> memqanymsg		= null;
	public MemoryQueue<SyncMessage> memqsync					= null;

	/**
	 * memqsyslog is created in the constructor; the WorkItem queue exists only for STORE or BUNCH,
	 * and the ExternalPot and Ball queues only for CATCHER or BUNCH, so each may stay null.
	 */
	public MemoryQueue<SysLog> memqsyslog	= null;
	public MemoryQueue<ExternalPot> memqextpot	= null;
	public MemoryQueue<Ball> memqball			= null;
	public MemoryQueue<WorkItem> memqworkitem	= null;

	public CMessageTranslator mestran			= null;

	public PotLocker potlocker					= null;
	public JspUtil jspUtil						= null;
	public LogUtil logg							= null;
	public LogFlags lf 							= null;
	public AuthUtil au 							= null;
	public ExternalClassUtil exu 				= null;
	public ReportingWebUtil rwu  				= null;
	public AlertUtil alertUtil  				= null;
	public DownloadUtil dldutil					= null;
	public WebSymbols ws						= null;
	public MessageProcessUtil mpu				= null;

	/**
	 * inSystemShutdown is set once by destroy; systemPaused is toggled by pause and restart; both
	 * are volatile so other threads read the latest value.
	 */
	public volatile boolean inSystemShutdown 	= false;
	public volatile boolean systemPaused 		= false;
	/**
	 * These four defaults are overwritten in the constructor by spu.getBoolean, so the stored
	 * system parameters decide the values actually used.
	 */
	public boolean acceptselfcertificate		= true;
	public boolean logusefile					= false;
	public boolean techlog						= false;
	public boolean logerrortodb					= false;
	URL url 									= this.getClass().getClassLoader().getResource("/config.json");
	File file 									= null;
	/**
	 * True when the loaded system id is non-empty, and set again after startup has created its
	 * components; it can also be changed from outside through setConfigured.
	 */
	private boolean configured					= false;
	public ConfigRepo configRepo				= null;
	public AlertFramework alertFramework		= null;

	/**
	 * Each runner is created in startup inside its own synchronized(this) block, and only for
	 * matching system types; reloadConfig, repair and destroy skip the ones left null.
	 */
	public ProcessorRunner<Worker>					prworker			= null;	
	public ProcessorRunner<Stamper>					prstamper			= null;	
	public ProcessorRunner<PotConverter>			prpotconverter		= null;	
	public ProcessorRunner<CBallRouter>				prcballrouter		= null;	
	public ProcessorRunner<CExtPotRouter>			prcextpotrouter		= null;	
	public ProcessorRunner<CMessageConverter>		prcmessageconverter	= null;
	
	public Scheduler scheduler				= null;
	public CActiveReaderRunner arrunner		= null;
	public InternalMessageUtil imu			= null;

	public ConfigDbUtil configdbutil		= null;
	public ConfigSysUtil configsysutil		= null;
	public ConfigGenParUtil configgenparutil= null;
	public SystemParamUtil spu				= null;
	
	/**
	 * Like the flags above, these defaults are replaced in the constructor by the stored system
	 * parameters of the same lowercase names.
	 */
	public boolean contentInitStressTest	= true;
	
	public boolean multidbbackgroundsave	= false;
	public boolean dbkeepconnection			= true;

	public boolean dbfixhash				= true;
	public boolean dbinitsecure				= true;


	public Ident(ObjectMapper om)
	{
		objectMapper = om;
		// The syslog queue and LogFlags are assigned before LogUtil and the other helpers are
		// built, so they are already non-null when those constructors receive this.
		memqsyslog	= new MemoryQueue<>();
		lf			= new LogFlags();
		logg		= new LogUtil(this);
		// SystemParamUtil must exist before the getBoolean calls below, which read every
		// configurable flag through it.
		spu			= new SystemParamUtil(this);
		au			= new AuthUtil(this);
		imu			= new InternalMessageUtil(this);
		dbutil		= new DbUtil(this);
		eru			= new EntityRepoUtil (this);
		upgradeutil	= new UpgradeUtil(this);		
		ws			= new WebSymbols();

		// The ident and min flags are turned on before the first logg.ident and logg.min calls of
		// startup.
		lf.switchIdent(true);
		lf.switchMin(true);

		logg.ident("*********************************************************");
		logg.ident("*********************************************************");
		logg.ident("************     Starting Ident     *********************");
		logg.ident("*********************************************************");
		logg.ident("*********************************************************");

		// Each flag is looked up by its lowercase parameter name, overwriting the field default.
		acceptselfcertificate		= spu.getBoolean("acceptselfcertificate");
		contentInitStressTest		= spu.getBoolean("contentinitstresstest");
		logusefile					= spu.getBoolean("logusefile");
		logerrortodb				= spu.getBoolean("logerrortodb");
		techlog						= spu.getBoolean("techlog");
		multidbbackgroundsave		= spu.getBoolean("multidbbackgroundsave");
		dbkeepconnection			= spu.getBoolean("dbkeepconnection");
		dbfixhash					= spu.getBoolean("dbfixhash");
		dbinitsecure				= spu.getBoolean("dbinitsecure");

		// The tmp log flag goes straight into LogFlags rather than into a field of this class.
		lf.switchTmp(spu.getBoolean("tmplog"));
		
		// The remaining helpers are built only after the flags are read, so any flag they read at
		// construction already holds its configured value.
		configdbutil	= new ConfigDbUtil(this);
		configsysutil	= new ConfigSysUtil(this);
		configgenparutil= new ConfigGenParUtil(this);
		mdPlUtil 		= new MasterDataPluginUtil(this);
		userUtil		= new UserUtil(this);
		mdPtUtil		= new MasterDataPtUtil(this);
		mdBtUtil		= new MasterDataBtUtil(this);
		mdAtUtil		= new MasterDataAtUtil(this);
		mdLkUtil		= new MasterDataLinkUtil(this);
		rmUtil			= new RuleMainUtil(this);
		jspUtil			= new JspUtil(this);
		alertUtil		= new AlertUtil(this);
		bputil			= new BusinessParamUtil(this);
		dldutil			= new DownloadUtil(this);
		diagutil		= new DiagUtil(this);
		dbfxu			= new DbFixUtil(this);

		// If the stored configuration cannot be read, an empty SysIdent is used so that the sysid
		// check below still has an object to call.
		sysIdent = dbutil.readConfigJson();
		if (sysIdent == null)
		{
			sysIdent = new SysIdent();
		}

		logg.ident("SysIdent OK");
		logg.ident(sysIdent.toString());
		// An empty system id means the system has not been configured; any other value counts as
		// configured.
		if (sysIdent.getSysid().equals(""))
		{
			configured = false;
		}
		else
		{
			configured = true;
		}
		
		// When configured, startup runs synchronously, so construction only returns after all
		// queues and runners are built. Otherwise only the init log flag is set, and startup can
		// be called later through its public method.
		if (configured)
		{
			logg.ident("System is configured, calling Startup");
			startup();
		}
		else
		{
			logg.ident("System is not configured, going to idle");
			lf.switchInit(true);
		}
	}
	
	public void startup()
	{
		// A second call made while startup is in progress returns immediately without doing any
		// work.
		if (this.startuprunning)
		{
			logg.ident("Ident.startup: currently running, exit");
			return;
		}
		else
		{
			synchronized (this)
			{
				logg.ident("Ident.startup: lock startup");
				this.startuprunning = true;
			}
		}
		logg.ident("Ident startup...");
		// Nothing is created unless the upgrade returns a result without a fatal error; on a null
		// or fatal result only the emergency-stop error is logged and every component field stays
		// null.
		UpgradeResult ures = upgradeutil.upgrade();
		if (ures != null && ures.fatalupgradeerror == false)
		{
			
			logg.ident("Create ConfigRepo");
			// ConfigRepo is created first in this branch, before the upgrade results are saved and
			// before any component that receives this.
			configRepo = new ConfigRepo(this);

			upgradeutil.saveResults(ures);
			logg.ident("System name = " + this.getSysName());
			logg.ident("System type = " + this.getSysType());

			// These detailed log flags stay on only while components are being created and are
			// switched off again after the ACTIVE status is saved.
			logg.ident("Switching on some useful logs for startup");
			lf.switchPrcrunner(true);
			lf.switchPrcrunnerw(true);
			lf.switchMsgcnvconf(true);
			lf.switchMsgcnvdebugc(true);
			lf.switchBallrtrconf(true);
			lf.switchBallrtrdebugc(true);
			lf.switchExtpotrtrconf(true);
			lf.switchExtpotrtrdebugc(true);
			lf.switchPotcvtconf(true);
			lf.switchPotcvtdebugc(true);
			lf.switchStamperconf(true);
			lf.switchStamperdebugc(true);
			lf.switchWorkerconf(true);
			lf.switchWorkerdebugc(true);
			lf.switchImsgsnd(true);
			lf.switchImsgrcv(true);
			lf.switchScheduler(true);
			lf.switchRepair(true);
			lf.switchWatchconf(true);
			lf.switchErconf(true);
			lf.switchQueueconf(true);
			lf.switchErconf(true);

			logg.ident("Create AttrUtil");
			attrUtil = new AttrUtil(this);

			logg.ident("Create AlertFramework");
			alertFramework = new AlertFramework(this);

			logg.ident("Create ExternalClassUtil");
			exu = new ExternalClassUtil(this);
			
			logg.ident("Create ExternalPotIn memory queue");
			memqextpotin 	= new MemoryQueue<>();

			logg.ident("Create BallIn memory queue");
			memqballin		= new MemoryQueue<>();

			logg.ident("Create PotLocker");
			potlocker 		= new PotLocker(this);
		
			// The system type string selects what is built, and BUNCH matches both this branch and
			// the catcher branch. For example, type STORE creates the WorkItem queue and the
			// Worker, Stamper and PotConverter runners, but leaves every catcher queue and runner
			// null.
			if (this.getSysType().equals("BUNCH") || this.getSysType().equals("STORE"))
			{
				logg.ident("Creating Store queues and processors");
				logg.ident("Create WorkItem memory queue");
				memqworkitem	= new MemoryQueue<>();

				logg.ident("Create Worker threads");
				// Each runner is assigned under the same lock that reloadConfig, pause and the
				// processor list use.
				synchronized (this)
				{
					prworker		 			= new ProcessorRunner<>(Worker.class, "WORKER", this);
				}

				logg.ident("Create Stamper threads");
				synchronized (this)
				{
					prstamper		 			= new ProcessorRunner<>(Stamper.class, "STAMPER", this);
				}

				logg.ident("Create PotConverter threads");
				synchronized (this)
				{
					prpotconverter		 		= new ProcessorRunner<>(PotConverter.class, "POTCONVERTER", this);
				}

			}
			// CATCHER or BUNCH gets the four catcher queues, the message translator,
			// MessageProcessUtil and the three catcher runners.
			if (this.getSysType().equals("BUNCH") || this.getSysType().equals("CATCHER"))
			{
				logg.ident("Creating Catcher queues and processors");
				logg.ident("Create AnyMessage memory queue");
				memqanymsg		= new MemoryQueue<>();

				logg.ident("Create Sync memory queue");
				memqsync		= new MemoryQueue<>();

				logg.ident("Create ExternalPot memory queue");
				memqextpot		= new MemoryQueue<>();

				logg.ident("Create Ball memory queue");
				memqball		= new MemoryQueue<>();

				logg.ident("Create Message Translator");
				mestran			= new CMessageTranslator(this);

				logg.ident("Create MessageProcessUtil");
				mpu				= new MessageProcessUtil(this);

				logg.ident("Create BallRouter threads");
				synchronized (this)
				{
					prcballrouter		 		= new ProcessorRunner<>(CBallRouter.class, "CBALLROUTER", this);
				}

				logg.ident("Create ExtPotRouter threads");
				synchronized (this)
				{
					prcextpotrouter		 		= new ProcessorRunner<>(CExtPotRouter.class, "CEXTPOTROUTER", this);
				}

				logg.ident("Create MessageConverter threads");
				synchronized (this)
				{
					prcmessageconverter			= new ProcessorRunner<>(CMessageConverter.class, "CMESSAGECONVERTER", this);
				}
			}
		
			// Only a log line is written here, so arrunner stays null and destroy and reloadConfig
			// skip it.
			if (this.getSysType().equals("BUNCH") || this.getSysType().equals("CATCHER"))
			{
				logg.ident("(Active readers not implemented yet, skipping...)");
			}
			logg.ident("Starting scheduled jobs");
			// The scheduler is created for every system type once the upgrade has succeeded.
			scheduler = new Scheduler(this);

			if (this.getSysType().equals("REGIO") || this.getSysType().equals("BUNCH"))
			{
				logg.ident("Regio system is up and running");
			}

			if (this.getSysType().equals("REPORTER") || this.getSysType().equals("BUNCH"))
			{
				logg.ident("Reporter system is up and running");
			}

			// STORE and REGIO systems leave rwu null, since only REPORTER, BUNCH and CATCHER
			// create it.
			if (this.getSysType().equals("REPORTER") || this.getSysType().equals("BUNCH") || this.getSysType().equals("CATCHER"))
			{
				rwu = new ReportingWebUtil(this);
			}
			
			configured = true;

			logg.min("Setting own status to ACTIVE in all active databases");
			// The own record is looked up by system id through the default connection; only the
			// first match gets status ACTIVE and the current version. Any exception while saving
			// is discarded and startup continues, and the repo is destroyed either way.
			EntityRepo er = eru.getErConfig(Constants2.DBDEFAULTCONNECT);
			ArrayList<ConfigSystems> csl = er.readConfigSystemsBy("sysid", this.getSysId());
			if (csl != null && csl.size() > 0)
			{
				try
				{
					ConfigSystems cs = csl.get(0);
					cs.setSysstatus("ACTIVE");
					cs.setVersion(this.version);
					er.save(cs, true);
				} catch (Exception e)	{}
			}
			er.destroy();

			logg.ident("Switching off extensive startup logging");
			lf.switchPrcrunner(false);
			lf.switchPrcrunnerw(false);
			lf.switchMsgcnvconf(false);
			lf.switchMsgcnvdebugc(false);
			lf.switchBallrtrconf(false);
			lf.switchBallrtrdebugc(false);
			lf.switchExtpotrtrconf(false);
			lf.switchExtpotrtrdebugc(false);
			lf.switchPotcvtconf(false);
			lf.switchPotcvtdebugc(false);
			lf.switchStamperconf(false);
			lf.switchStamperdebugc(false);
			lf.switchWorkerconf(false);
			lf.switchWorkerdebugc(false);
			lf.switchImsgsnd(false);
			lf.switchImsgrcv(false);
			lf.switchScheduler(false);
			lf.switchRepair(false);
			lf.switchWatchconf(false);
			lf.switchErconf(false);
			lf.switchQueueconf(false);
			lf.switchErconf(false);
			
			// Registration info is loaded after configRepo exists, because checkManualChanges
			// skips its checks when configRepo is null.
			initializeReginfo();
			// The two branches are exclusive: every type other than REGIO and BUNCH reports ACTIVE
			// to REGIO, while REGIO and BUNCH announce themselves to ALL instead.
			if(!this.getSysType().equals("REGIO") && !this.getSysType().equals("BUNCH"))
			{
				logg.ident("Sending SYSSTATUS_CHANGED - ACTIVE message to Regio");
				InternalMessage msg = new InternalMessage();
				msg.setMsgtype("SYSSTATUS_CHANGED");
				msg.addparam("ACTIVE", "");
				imu.send("REGIO", "", msg, false, false);
			}
							
			if(this.getSysType().equals("REGIO") || this.getSysType().equals("BUNCH"))
			{
				logg.ident("Sending NEWREGIO message to all systems");
				InternalMessage msg1 = new InternalMessage();
				msg1.setMsgtype("NEWREGIO");
				imu.send("ALL", "", msg1, true, false);

				// Passing CONFIGCHANGEALL through reloadConfig makes this system's own components
				// reload as well; since this message carries neither CONFIGCHANGELOGFLAGS nor
				// CONFIGCHANGEREGKEY, log flags and registration are not touched.
				InternalMessage msg2 = new InternalMessage();
				msg2.setMsgtype("RELOADCONFIG");
				msg2.addparam("CONFIGCHANGEALL", "");
				this.reloadConfig(msg2);
				
			}
			
			// The flag is cleared under the same lock used to set it, so a later startup call is
			// accepted again.
			synchronized (this)
			{
				logg.ident("Ident.startup: unlock startup");
				this.startuprunning = false;
			}

			logg.ident("*********************************************************");
			logg.ident("*********************************************************");
			logg.ident("**********     System startup completed    **************");
			logg.ident("*********************************************************");
			logg.ident("*********************************************************");

		}
		else
		{
			logg.error("", "***** SYSTEM UPGRADE WAS UNSUCCESSFUL, EMERGENCY STOP *****", null);
		}
	}
	
	public boolean getStartuprunning()
	{
		return this.startuprunning;
	}

	public void setSysIdent(SysIdent si)
	{
		if (si != null)
		{
			this.sysIdent = si;
		}
	}

	public SysIdent getSysIdent()
	{
		return sysIdent;
	}

	public void setConfigured(boolean b)
	{
		configured = b;
	}
	public boolean getConfigured()
	{
		return configured;
	}

	public void reloadConfig(InternalMessage msg)
	{
		// A null message, a type other than RELOADCONFIG or a null parameter map returns silently,
		// so callers may pass any InternalMessage.
		if (msg == null) return;
		if (!msg.getMsgtype().equals("RELOADCONFIG")) return;
		if (msg.getParams() == null) return;

		logg.min("START");
		logg.min("RELOADCONFIG message parameters:");
		// Every parameter is logged as key = value before any component reloads; null entries are
		// skipped.
		if (msg.getParams().entrySet() != null)
		{
			Iterator<Map.Entry<String, String>> it = msg.getParams().entrySet().iterator();
			if (it != null)
			{
				while (it.hasNext()) 
				{
					Map.Entry<String, String> pair = it.next();
					if (pair == null) continue;
					String param = pair.getKey();
					String val = pair.getValue();
					logg.min(param + " = " + val);
				}
			}
		}
		logg.min("End of RELOADCONFIG message parameters");

		// The message is forwarded to each component that exists, with configRepo first;
		// components never created for this system type are skipped by the null checks.
		if (configRepo != null)			configRepo.reloadConfig(msg);
		if (alertFramework != null)		alertFramework.reloadConfig(msg);
		if (mestran != null)			mestran.reloadConfig(msg);
		if (prworker != null)			prworker.reloadConfig(msg);
		if (prstamper != null)			prstamper.reloadConfig(msg);
		if (prpotconverter != null)		prpotconverter.reloadConfig(msg);
		if (prcballrouter != null)		prcballrouter.reloadConfig(msg);
		if (prcextpotrouter != null)	prcextpotrouter.reloadConfig(msg);
		if (prcmessageconverter != null)prcmessageconverter.reloadConfig(msg);
		if(processors != null)
		{
			// Iterating under the lock keeps register and deregister calls from other threads from
			// changing the list mid-loop, because those methods take the same lock.
			synchronized(this)
			{
				for(ProcessorTemplate pt : processors)
				{
					pt.reloadConfig(msg);
				}
			}
		}
		
		if (scheduler != null)			scheduler.reloadConfig(msg);
		
		if (arrunner != null)			arrunner.reloadConfig(msg);
						
		if (exu != null)				exu.reloadConfig(msg);
		
		if (au != null)					au.reloadConfig(msg);
		
		// Log flags and registration reload only when their own parameter is present; the names
		// are matched exactly by hasparam.
		if (msg.hasparam("CONFIGCHANGELOGFLAGS"))
		{
			updateLogFlags(msg);
		}
		if (msg.hasparam("CONFIGCHANGEREGKEY"))
		{
			initializeReginfo();
		}

		logg.min("END");
	}

	/**
	 * Annotated with javax.annotation.PreDestroy, so a container that manages this object calls it
	 * before discarding it.
	 */
	@PreDestroy
	public void destroy()
	{
		logg.min("IDENT DESTROY: SYSTEM SHUTDOWN is started - no more log service...");
		
		synchronized (this)
		{
			// Set first, so code that checks inSystemShutdown stops treating the system as running
			// before any component is torn down.
			this.inSystemShutdown = true;
		}
		
		logg.min("Setting own status to INACTIVE in all active databases");
		// The own record is set to INACTIVE the same way startup set it ACTIVE, except that the
		// version is not written; exceptions are discarded and the repo is always destroyed.
		EntityRepo er = eru.getErConfig(Constants2.DBDEFAULTCONNECT);
		ArrayList<ConfigSystems> csl = er.readConfigSystemsBy("sysid", this.getSysId());
		if (csl != null && csl.size() > 0)
		{
			try
			{
				ConfigSystems cs = csl.get(0);
				cs.setSysstatus("INACTIVE");
				er.save(cs, true);
			} catch (Exception e)	{}
		}
		er.destroy();
		
		logg.min("Notifying Regio that system is down");
		InternalMessage msg = new InternalMessage();
		msg.setMsgtype("SYSSTATUS_CHANGED");
		msg.addparam("INACTIVE", "");
		// Sent for every system type, including REGIO and BUNCH, unlike the ACTIVE message in
		// startup.
		imu.send("REGIO", "", msg, false, false);

		// Components are torn down in a fixed order: scheduler, alert framework, the six runners,
		// active reader, authorization and ConfigRepo last.
		if (scheduler != null)
		{
			logg.ident("IDENT DESTROY: destroying scheduler");
			scheduler.destroy();
		}
		if (alertFramework != null)
		{
			logg.ident("IDENT DESTROY: destroying AlertFramework");
			alertFramework.destroy();
		}
		// An interrupt while a runner shuts down is logged and the teardown moves on to the next
		// component, so one failing runner does not leave the others running.
		if (prworker != null)
		{
			logg.ident("IDENT DESTROY: destroying worker runner");
			try
			{
				prworker.destroy();
			} catch (InterruptedException e)
			{
				logg.error("", "ERROR:", e);
			}
		}
		if (prstamper != null)
		{
			logg.ident("IDENT DESTROY: destroying stamper runner");
			try
			{
				prstamper.destroy();
			} catch (InterruptedException e)
			{
				logg.error("", "ERROR:", e);
			}
		}
		if (prpotconverter != null)
		{
			logg.ident("IDENT DESTROY: destroying potconverter runner");
			try
			{
				prpotconverter.destroy();
			} catch (InterruptedException e)
			{
				logg.error("", "ERROR:", e);
			}
		}
		if (prcballrouter != null)
		{
			logg.ident("IDENT DESTROY: destroying ballrouter runner");
			try
			{
				prcballrouter.destroy();
			} catch (InterruptedException e)
			{
				logg.error("", "ERROR:", e);
			}
		}
		if (prcextpotrouter != null)
		{
			logg.ident("IDENT DESTROY: destroying extpotrouter runner");
			try
			{
				prcextpotrouter.destroy();
			} catch (InterruptedException e)
			{
				logg.error("", "ERROR:", e);
			}
		}
		if (prcmessageconverter != null)
		{
			logg.ident("IDENT DESTROY: destroying messageconverter runner");
			try
			{
				prcmessageconverter.destroy();
			} catch (InterruptedException e)
			{
				logg.error("", "ERROR:", e);
			}
		}
		if (arrunner != null)
		{
			logg.ident("IDENT DESTROY: destroying active reader runner");
			arrunner.destroy();
		}
		if (au != null)
		{
			logg.ident("IDENT DESTROY: destroying authorization handler");
			au.destroy();
		}
		if (configRepo != null)
		{
			logg.ident("IDENT DESTROY: destroying ConfigRepo");
			configRepo.destroy();
		}
		logg.min("END");
	}
	
	/**
	 * These accessors delegate to sysIdent, which is never null, so they return whatever the
	 * loaded configuration holds.
	 */
	public String getSysId()
	{
		return sysIdent.getSysid();
	}
	
	public String getSysName()
	{
		return sysIdent.getSysname();
	}
	
	public String getSysType()
	{
		return sysIdent.getSystype();
	}

	public String getStoreType()
	{
		return sysIdent.getStoretype();
	}

	public void setSysName(String s){sysIdent.setSysname(s);}	
	public void setSysType(String s){sysIdent.setSystype(s);}
	public void setStoreType(String s){sysIdent.setStoretype(s);}

	public int getVersion()
	{
		return this.version;
	}

	public String getDisplayversion()
	{
		return this.displayversion;
	}
	
	/**
	 * processors is never reassigned in this class, so the null check only matters if a subclass
	 * or other code replaces it.
	 */
	public void registerProcessorTemplate(ProcessorTemplate pr)
	{
		if(this.processors != null)
		{
			synchronized(this)
			{
				this.processors.add(pr);
			}
		}
	}

	/**
	 * ArrayList.remove drops only the first element equal to pr; removing a template that was
	 * never registered changes nothing.
	 */
	public void deregisterProcessorTemplate(ProcessorTemplate pr)
	{
		if(this.processors != null)
		{
			synchronized(this)
			{
				this.processors.remove(pr);
			}
		}
	}


	/**
	 * The paused flag is set before the registered templates are told to pause, so readers of
	 * systemPaused see the pause no later than the templates do.
	 */
	public void pause()
	{
		synchronized(this)
		{
			this.systemPaused = true;
		}
		if(this.processors != null)
		{
			synchronized(this)
			{
				for(ProcessorTemplate pt : processors)
				{
					pt.pause();
				}
			}
		}
	}

	/**
	 * Mirrors pause: the flag is cleared first and then every registered template is restarted
	 * under the list lock.
	 */
	public void restart()
	{
		synchronized(this)
		{
			this.systemPaused = false;
		}
		if(this.processors != null)
		{
			synchronized(this)
			{
				for(ProcessorTemplate pt : processors)
				{
					pt.restart();
				}
			}
		}
	}
	
	/**
	 * Called from reloadConfig only when the flag parameter is present, yet it checks the message
	 * again so other callers get the same guards.
	 */
	private void updateLogFlags(InternalMessage msg)
	{
		logg.ident("Log flag update message arrived");

		if (msg == null) return;
		if (msg.getParams() == null) return;
		if (msg.hasparam("CONFIGCHANGELOGFLAGS") == false)
		{
			logg.ident("Message has no log flags parameter, stop");
			return;
		}
		else
		{
			logg.ident("Updating log flags from message");
			// The parameter string is parsed into a fresh LogFlags and then copied into the
			// existing lf, so every component holding a reference to lf sees the new values
			// without the object being replaced.
			LogFlags loclf = new LogFlags();
			logg.convertStringToLogFlags(loclf, msg.readparam("CONFIGCHANGELOGFLAGS"));
			logg.copyLogFlagsContent(loclf, this.lf);
		}
	}
	
	/**
	 * Only the exact strings PARTREPAIR and FULLREPAIR do anything; any other value just logs the
	 * start line.
	 */
	public void repair(String repairtype)
	{
		logg.repair("Start system repair: " + repairtype);
		if (repairtype.equals("PARTREPAIR"))
		{
			logg.repair("Start: processor threads check");
			// A partial repair asks each runner created for this system type to repair itself,
			// skipping the null ones.
			if (this.prworker != null) {this.prworker.repair();}
			if (this.prstamper != null) {this.prstamper.repair();}
			if (this.prpotconverter != null) {this.prpotconverter.repair();}
			if (this.prcballrouter != null) {this.prcballrouter.repair();}
			if (this.prcextpotrouter != null) {this.prcextpotrouter.repair();}
			if (this.prcmessageconverter != null) {this.prcmessageconverter.repair();}
		}
		
		if (repairtype.equals("FULLREPAIR"))
		{
			logg.repair("Start: complete system check");
			
			// diagutil is assigned in the constructor, so the error branch is taken only if the
			// field was cleared from outside.
			if (this.diagutil == null)
			{
				logg.repair("ERROR: diagutil null, cannot execute system repair");
			}
			else
			{
				this.diagutil.repair();
			}
			
		}
	}

	public boolean getDbinitsecure()
	{
		return this.dbinitsecure;
	}

	/**
	 * Writes a boxed banner so the fatal configuration-database failure stands out in the error
	 * log; it does not stop anything itself.
	 */
	public void fatalConfigDbError()
	{
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
		logg.error("", "*                                                *", null);
		logg.error("", "*                                                *", null);
		logg.error("", "* FATAL: Could not access configuration database *", null);
		logg.error("", "*                                                *", null);
		logg.error("", "*                                                *", null);
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
	}

	/**
	 * Same banner style as fatalConfigDbError, for a configuration file that could not be opened;
	 * it only logs.
	 */
	public void fatalConfigFileError()
	{
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
		logg.error("", "*                                                *", null);
		logg.error("", "*                                                *", null);
		logg.error("", "* FATAL: Could not open configuration file       *", null);
		logg.error("", "*                                                *", null);
		logg.error("", "*                                                *", null);
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
		logg.error("", "**************************************************", null);
	}

	public void initializeReginfo()
	{
		// reg is never left null: every path below assigns the result of getRegInfo.
		if (reg == null) reg = new RegistrationInfo();
		
		// Read the registration key from any working database, fall back to an empty key
		EntityRepo er = eru.getErAnyWorking(Constants2.DBDEFAULTCONNECT);
		// With a working database, a stored non-empty key is decoded; an empty or missing key, or
		// no working database at all, falls back to getRegInfo with an empty key. Either way the
		// manual-change check runs afterwards.
		if (er != null && er.hasConnections())
		{
			String enckey = MasterDataAtUtil.readRegKeyFromDb(er, logg);
			if (enckey != null && !enckey.equals(""))
			{
				reg = MasterDataAtUtil.getRegInfo(enckey, "localhost", logg);
			}
			else
			{
				reg = MasterDataAtUtil.getRegInfo("", "localhost", logg);
			}
		}
		else
		{
			reg = MasterDataAtUtil.getRegInfo("", "localhost", logg);
		}
		checkManualChanges();
	}

	/**
	 * Only ever sets reg.cheating to true, never back to false; a reset depends on
	 * initializeReginfo assigning a fresh RegistrationInfo first.
	 */
	private void checkManualChanges()
	{
		logg.ident("Checking systems against registration");
		
		// Skipped entirely before startup has created configRepo, for example when the constructor
		// found the system unconfigured.
		if (this.configRepo != null)
		{
			ArrayList<ConfigSystems> systems = this.configRepo.getSystems();
			ArrayList<ConfigSysParams> sysparams = this.configRepo.getSysparams();
			int activesystems = 0;
			if (systems != null && sysparams != null)
			{
				for (ConfigSystems system : systems)
				{
					logg.ident("System: " + system.getSysname());
					// Only non-deleted systems with status ACTIVE are counted and have the hosts
					// in their parameter rows checked against the registered domain.
					if (system.getDeleted() == false && system.getSysstatus().equals("ACTIVE"))
					{
						activesystems++;
						for (ConfigSysParams sysparam : sysparams)
						{
							if (system.getSysid().equals(sysparam.getSysid()))
							{
								logg.ident("URL: " + sysparam.getUrl());
								String host = MasterDataAtUtil.getHostFromUrl(sysparam.getUrl());
								logg.ident("host: " + host);
								logg.ident("allowed: " + reg.domain);
								if (!MasterDataAtUtil.checkDomain(host, reg.domain))
								{
									logg.ident("Host is not corresponding to the registration.");
									reg.cheating = true;
								}
							}
						}
					}
				}
			}
			// Too many active servers marks cheating only for a full registration. For example, 3
			// active systems with maxservers 2 sets cheating when trialversion is false, and
			// leaves it unchanged on a trial registration.
			if (activesystems > reg.maxservers)
			{
				if (reg.trialversion == false)
				{
					reg.cheating = true;
				}
				
			}
		}
	}
	
	public WebSymbols getWs()
	{
		return this.ws;
	}
	
	public RegistrationInfo getReg()
	{
		return this.reg;
	}

	/**
	 * tourl and fromurl only delegate to Otr, so Ident callers can convert text without referring
	 * to Otr directly.
	 */
	public String tourl(String text)
	{
		return Otr.tourl(text);
	}
	public String fromurl(String text)
	{
		return Otr.fromurl(text);
	}
}
