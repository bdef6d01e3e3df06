package sygr.pots.app.service.common.engine;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;

import sygr.pots.app.model.ThreadElement;
import sygr.pots.app.model.config.ConfigGeneral;
import sygr.pots.app.model.diag.DiagProcess;
import sygr.pots.app.model.diag.DiagProcessLine;
import sygr.pots.app.model.diag.DiagProcessor;
import sygr.pots.app.model.trans.InternalMessage;
import sygr.pots.app.model.trans.SystemParameters;
import sygr.pots.app.repository.EntityRepo;
import sygr.pots.app.util.Constants2;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;

public class ProcessorRunner<T extends ProcessorTemplate> {

	private static final int MAXDESTROYTRY=2;	// maximum number of tries killing all tasks during destroy()
	private static final int DESTROYMAXTRIES=1;	// maximum number of tries to kill the task during destroy
	private static final int DESTROYWAIT=10;	// wait between killing tries during destroy
	private static final int DESTROYSHUTDOWN=10;	// do the executor service shutdown in this number of milliseconds
	private static final int MAXRANDPROCID=1000000;	// generate random number 0 .. this - 1 for procid
	
	private LogUtil logg=null;
	private int minThreads=0;		// minimum number of threads
	private int maxThreads=0;		// maximum number of threads
	private int startThreads=0;		// number of threads created at startup
	private int sleepMicros=0;		// sleep time between two jobs, passed to the runnable
	private int rndMaxtries=0;		// number of times trying the get a random processor
	private int rndWaitms=0;		// number of milliseconds waiting between trying to get a random processor
	private int remMaxtries=0;		// number of times trying to remove a processor softly
	private int remWaitms=0;		// number of milliseconds waiting between softly removal tries
	private int remGracems=0;		// after successful softly removal, give some grace time to the task to terminate
	private int remShutdownms=0;	// number of milliseconds for softly shutting down the pool
	private int killMaxtries=0;		// number of times trying to remove a task forcibly
	private int killWaitms=0;		// number of milliseconds between force removal tries
	private int killGracems=0;		// after force removal, number of milliseconds giving task time to die
	private int killShutdownms=0;	// number of milliseconds waiting for forced pool shutdown
	
	private ArrayList<ThreadElement> buffer=new ArrayList<ThreadElement>();	// list the currently running threads + their registry elements
	private String execName="";		// the Java class name
	private String paramName="";	// processor name in the config param2
	private Class<T> classType;		// the class of the processor
	private Ident ident=null;		// central hub to configuration stuff
	private boolean notme=false;	// if true, do nothing, return if called
	private Random random=new Random();		// for generation several randomiztions
	private volatile boolean inSystemShutdown=false;	// marker: destroy() started
	
	
	
	/**
	 * The constructor
	 * @param cls the class of the processor
	 * @param paramName processor name used in the config parameters
	 * @param i reference to Ident
	 */
	public ProcessorRunner(Class<T> cls, String paramName, Ident i)
	{
		this.execName=cls.getSimpleName();
		this.classType=cls;
		this.ident=i;
		this.logg=(i.logg==null) ? new LogUtil(i) : i.logg;
		this.paramName=paramName;
		decideNotme();
		if (!notme)
		{
			logg.min("STARTUP 1/4: class: "+execName+" parameters: "+this.paramName);
			readConfig();
			initThreads();
		}
	}
	
	/**
	 * Provide a list of diagnostics for all the threads run by the
	 * processor.
	 * @return The filled DiagProcessor data structure
	 */
	public DiagProcessor diagnostics()
	{
		DiagProcessor ret=new DiagProcessor();
		ret.setStatus("C_OK");
		ret.setProctype(this.paramName);
		diagCheckSysParams(ret);
		
		if (this.buffer==null)
		{
			ret.setStatus("A_ERROR");
			ret.setRunnerthreads("A_ERROR");
			ret.addLog("FATAL ERROR "+this.paramName+": process buffer is null");
			return ret;
		}
		ret.setRunnerminthreads(this.minThreads);
		ret.setRunnermaxthreads(this.maxThreads);
		ret.setRunneractthreads(buffer.size());
		if (ret.getRunneractthreads()>=ret.getRunnerminthreads() && ret.getRunneractthreads()<=ret.getRunnermaxthreads())
		{
			ret.setRunnerthreads("C_OK");
		}
		else
		{
			if (ret.getRunneractthreads()==0)
			{
				ret.setStatus("A_ERROR");
				ret.setRunnerthreads("A_ERROR");
				ret.addLog("ProcessorRunner "+this.paramName+": NO RUNNING PROCESS, urgent reload needed");
				ret.addMessage("CONFIGCHANGEGENERAL");
			}
			else
			{
				if (ret.getStatus().equals("C_OK")) ret.setStatus("B_WARNING");
				ret.setRunnerthreads("B_WARNING");
				ret.addLog("ProcessorRunner "+this.paramName+": number of threads is out of range");
				ret.addMessage("CONFIGCHANGEGENERAL");
			}
		}
		
		ret.setRunnerprocesses("C_OK");
		for (ThreadElement te : this.buffer)
		{
			DiagProcess dp=new DiagProcess();
			diagOneProcess(dp, te);
			if (dp.getLines()==null) dp.setLines(new ArrayList<DiagProcessLine>());
			else { try  {Collections.sort(dp.getLines());} catch (Exception ee) {} }
			if (dp.getMessages()!=null && dp.getMessages().size()>0) ret.getMessages().addAll(dp.getMessages());
			if (dp.getStatus().equals("A_ERROR")) 
			{
				ret.setRunnerprocesses("A_ERROR");
			}
			else
			{
				if (!ret.getRunnerprocesses().equals("A_ERROR") && dp.getStatus().equals("B_WARNING"))
				{
					ret.setRunnerprocesses("B_WARNING");
				}
			}
			ret.addProc(dp);
		}
		if (ret.getRunnerprocesses().equals("A_ERROR"))
		{
			ret.setStatus("A_ERROR");
		}
		else
		{
			if (!ret.getStatus().equals("A_ERROR") && ret.getRunnerprocesses().equals("B_WARNING"))
			{
				ret.setStatus("B_WARNING");
			}
		}
		if (ret.getProcs()==null) ret.setProcs(new ArrayList<DiagProcess>());
		else {try  { Collections.sort(ret.getProcs());} catch (Exception ee) {} }
		return ret;
	}
	
	/**
	 * Fill the diagnostical data of a single running task. A task consists of a Future<?>,
	 * a ProcessorRunnable and the Processor itself.
	 * @param dp The DiagProcess data structure which is filled up
	 * @param te The ThreadElement data which is used 
	 */
	private void diagOneProcess(DiagProcess dp, ThreadElement te)
	{
		// instead of causing a NullPointerException, early exit is made
		if (dp==null) return;
		if (te==null) return;
		DiagProcessLine dpl=null;
		DiagProcess dpr=null;
		
		dp.setStatus("C_OK");
		dpl=new DiagProcessLine();
		dpl.setJclass("ProcessorRunner");
		dpl.setElement("ThreadElement OK");
		if (healthCheckOneElement(te))
		{
			dpl.setValue("true");
			dpl.setStatus("C_OK");
			dp.addLine(dpl);

			dpl=new DiagProcessLine();
			dpl.setJclass("ProcessorRunner");
			dpl.setElement("ProcessorRunnable technically OK");
			if (te.getRunnable()!=null)
			{
				dpl.setValue("true");
				dpl.setStatus("C_OK");
				dp.addLine(dpl);
				dpr=te.getRunnable().diagnostics();
				if (dpr.getStatus().equals("A_ERROR"))
				{
					dp.setStatus("A_ERROR");
				}
				else
				{
					if (!dp.getStatus().equals("A_ERROR") && dpr.getStatus().equals("B_WARNING"))
					{
						dp.setStatus("B_WARNING");
					}
				}
				if (dpr.getLogs()!=null) dp.getLogs().addAll(dpr.getLogs());
				if (dpr.getLines()!=null) dp.getLines().addAll(dpr.getLines());
				if (dpr.getMessages()!=null) dp.getMessages().addAll(dpr.getMessages());
				dp.setProcessid(dpr.getProcessid());
			}
			else
			{
				dpl.setValue("false");
				dpl.setStatus("B_WARNING");
				dp.addLine(dpl);
			}

			dpl=new DiagProcessLine();
			dpl.setJclass("ProcessorRunner");
			dpl.setElement("Processor technically OK");
			if (te.getProcessor()!=null)
			{
				dpl.setValue("true");
				dpl.setStatus("C_OK");
				dp.addLine(dpl);
				dpr=te.getProcessor().diagnostics();
				if (dpr.getStatus().equals("A_ERROR"))
				{
					dp.setStatus("A_ERROR");
				}
				else
				{
					if (!dp.getStatus().equals("A_ERROR") && dpr.getStatus().equals("B_WARNING"))
					{
						dp.setStatus("B_WARNING");
					}
				}
				if (dpr.getLogs()!=null) dp.getLogs().addAll(dpr.getLogs());
				if (dpr.getLines()!=null) dp.getLines().addAll(dpr.getLines());
				if (dpr.getMessages()!=null) dp.getMessages().addAll(dpr.getMessages());
			}
			else
			{
				dpl.setValue("false");
				dpl.setStatus("B_WARNING");
				dp.addLine(dpl);
			}
		}
		else {
			dpl.setValue("false");
			dpl.setStatus("B_WARNING");
			dp.addLine(dpl);
		}
	}
	
	/**
	 * Check the system parameters used by the ProcessorRunner and compare 
	 * them to their counterpart values on hand. There may be differences,
	 * for example a parameter was changed, it was requested that the program
	 * should take over this change. In this case, if the change is not yet
	 * accepted, it is reported as an error.<BR>
	 * The reported messages give hints what is going to happen now.
	 * @param dp The input/output data structure
	 */
	private void diagCheckSysParams(DiagProcessor dp)
	{
		if (dp==null) return;
		dp.setRunnersysparams("C_OK");
		SystemParameters sp=diagReadSysParams();
		if (sp==null)
		{
			dp.setStatus("A_ERROR");
			dp.addLog("FATAL ERROR: could not read system parameters from DB");
			return;
		}
		if (this.minThreads!=sp.minThreads)
		{
			dp.setStatus("A_ERROR");
			dp.setRunnersysparams("A_ERROR");
			dp.addLog("ProcessorRunner "+this.paramName+": minThreads "+this.minThreads+"!="+sp.minThreads+", system parameters must be reloaded");
			dp.addMessage("CONFIGCHANGEGENERAL");
		}
		if (this.maxThreads!=sp.maxThreads)
		{
			dp.setStatus("A_ERROR");
			dp.setRunnersysparams("A_ERROR");
			dp.addLog("ProcessorRunner "+this.paramName+": maxThreads "+this.maxThreads+"!="+sp.maxThreads+", system parameters must be reloaded");
			dp.addMessage("CONFIGCHANGEGENERAL");
		}
		if (this.startThreads!=sp.startThreads)
		{
			dp.setStatus("A_ERROR");
			dp.setRunnersysparams("A_ERROR");
			dp.addLog("ProcessorRunner "+this.paramName+": startThreads "+this.startThreads+"!="+sp.startThreads+", system parameters must be reloaded");
			dp.addMessage("CONFIGCHANGEGENERAL");
		}
		if (this.sleepMicros!=sp.sleepMicros)
		{
			dp.setStatus("A_ERROR");
			dp.setRunnersysparams("A_ERROR");
			dp.addLog("ProcessorRunner "+this.paramName+": sleepMicros "+this.sleepMicros+"!="+sp.sleepMicros+", system parameters must be reloaded");
			dp.addMessage("CONFIGCHANGEGENERAL");
		}
		if (this.rndMaxtries!=sp.rndMaxtries)
		{
			dp.setStatus("A_ERROR");
			dp.setRunnersysparams("A_ERROR");
			dp.addLog("ProcessorRunner "+this.paramName+": rndMaxtries "+this.rndMaxtries+"!="+sp.rndMaxtries+", system parameters must be reloaded");
			dp.addMessage("CONFIGCHANGEGENERAL");
		}
		if (this.rndWaitms!=sp.rndWaitms)
		{
			dp.setStatus("A_ERROR");
			dp.setRunnersysparams("A_ERROR");
			dp.addLog("ProcessorRunner "+this.paramName+": rndWaitms "+this.rndWaitms+"!="+sp.rndWaitms+", system parameters must be reloaded");
			dp.addMessage("CONFIGCHANGEGENERAL");
		}
		if (this.remMaxtries!=sp.remMaxtries)
		{
			dp.setStatus("A_ERROR");
			dp.setRunnersysparams("A_ERROR");
			dp.addLog("ProcessorRunner "+this.paramName+": remMaxtries "+this.remMaxtries+"!="+sp.remMaxtries+", system parameters must be reloaded");
			dp.addMessage("CONFIGCHANGEGENERAL");
		}
		if (this.remWaitms!=sp.remWaitms)
		{
			dp.setStatus("A_ERROR");
			dp.setRunnersysparams("A_ERROR");
			dp.addLog("ProcessorRunner "+this.paramName+": remWaitms "+this.remWaitms+"!="+sp.remWaitms+", system parameters must be reloaded");
			dp.addMessage("CONFIGCHANGEGENERAL");
		}
		if (this.remGracems!=sp.remGracems)
		{
			dp.setStatus("A_ERROR");
			dp.setRunnersysparams("A_ERROR");
			dp.addLog("ProcessorRunner "+this.paramName+": remGracems "+this.remGracems+"!="+sp.remGracems+", system parameters must be reloaded");
			dp.addMessage("CONFIGCHANGEGENERAL");
		}
		if (this.remShutdownms!=sp.remShutdownms)
		{
			dp.setStatus("A_ERROR");
			dp.setRunnersysparams("A_ERROR");
			dp.addLog("ProcessorRunner "+this.paramName+": remShutdownms "+this.remShutdownms+"!="+sp.remShutdownms+", system parameters must be reloaded");
			dp.addMessage("CONFIGCHANGEGENERAL");
		}
		if (this.killMaxtries!=sp.killMaxtries)
		{
			dp.setStatus("A_ERROR");
			dp.setRunnersysparams("A_ERROR");
			dp.addLog("ProcessorRunner "+this.paramName+": killMaxtries "+this.killMaxtries+"!="+sp.killMaxtries+", system parameters must be reloaded");
			dp.addMessage("CONFIGCHANGEGENERAL");
		}
		if (this.killWaitms!=sp.killWaitms)
		{
			dp.setStatus("A_ERROR");
			dp.setRunnersysparams("A_ERROR");
			dp.addLog("ProcessorRunner "+this.paramName+": killWaitms "+this.killWaitms+"!="+sp.killWaitms+", system parameters must be reloaded");
			dp.addMessage("CONFIGCHANGEGENERAL");
		}
		if (this.killGracems!=sp.killGracems)
		{
			dp.setStatus("A_ERROR");
			dp.setRunnersysparams("A_ERROR");
			dp.addLog("ProcessorRunner "+this.paramName+": killGracems "+this.killGracems+"!="+sp.killGracems+", system parameters must be reloaded");
			dp.addMessage("CONFIGCHANGEGENERAL");
		}
		if (this.killShutdownms!=sp.killShutdownms)
		{
			dp.setStatus("A_ERROR");
			dp.setRunnersysparams("A_ERROR");
			dp.addLog("ProcessorRunner "+this.paramName+": killShutdownms "+this.killShutdownms+"!="+sp.killShutdownms+", system parameters must be reloaded");
			dp.addMessage("CONFIGCHANGEGENERAL");
		}
	}
	
	/**
	 * Supply the SystemParameters data structure with the general config
	 * values read from the DB
	 * @return The filled system parameter set
	 */
	private SystemParameters diagReadSysParams()
	{
		SystemParameters ret=new SystemParameters();
		EntityRepo er=null;
		if (this.notme) return null;
		
		if (ident==null) return null;
		if (ident.eru==null) return null;
		er=ident.eru.getErAnyWorking(Constants2.DBDEFAULTCONNECT);
		if (er==null) return null;
		if (!er.hasConnections()) return null;
		ArrayList<ConfigGeneral> cgs=er.readConfigGeneralBy("systype", ident.getSysType()); 
		if (cgs!=null)
		{
			for (ConfigGeneral cg : cgs)
			{
				switch (ident.getSysType())
				{
					case "CATCHER":
						if (!cg.getSubid().equals(ident.getSysId())) continue;
						break;
					case "STORE":
						if (!cg.getSubid().equals(ident.getStoreType())) continue;
						break;
					default:
						break;
				}
				if (!cg.getParam1().equals("PROCESSOR")) continue;
				if (!cg.getParam2().equals(this.paramName)) continue;
				try
				{
					if (cg.getParam3().equals("MINTHREADS"))
					{
						ret.minThreads=Integer.parseInt(cg.getValue());
						ret.softminThreads=true;
					}
					if (cg.getParam3().equals("MAXTHREADS"))
					{
						ret.maxThreads=Integer.parseInt(cg.getValue());
						ret.softmaxThreads=true;
					}
					if (cg.getParam3().equals("STARTTHREADS"))
					{
						ret.startThreads=Integer.parseInt(cg.getValue());
						ret.softstartThreads=true;
					}
					if (cg.getParam3().equals("SLEEPMICROS"))
					{
						ret.sleepMicros=Integer.parseInt(cg.getValue());
						ret.softsleepMicros=true;
					}
					if (cg.getParam3().equals("RANDOMTHREADMAXTRIES"))
					{
						ret.rndMaxtries=Integer.parseInt(cg.getValue());
						ret.softrndMaxtries=true;
					}
					if (cg.getParam3().equals("RANDOMTHREADWAITMS"))
					{
						ret.rndWaitms=Integer.parseInt(cg.getValue());
						ret.softrndWaitms=true;
					}
					if (cg.getParam3().equals("REMOVETHREADMAXTRIES"))
					{
						ret.remMaxtries=Integer.parseInt(cg.getValue());
						ret.softremMaxtries=true;
					}
					if (cg.getParam3().equals("REMOVETHREADWAITMS"))
					{
						ret.remWaitms=Integer.parseInt(cg.getValue());
						ret.softremWaitms=true;
					}
					if (cg.getParam3().equals("REMOVETHREADGRACEMS"))
					{
						ret.remGracems=Integer.parseInt(cg.getValue());
						ret.softremGracems=true;
					}
					if (cg.getParam3().equals("REMOVETHREADSHUTDOWNMS"))
					{
						ret.remShutdownms=Integer.parseInt(cg.getValue());
						ret.softremShutdownms=true;
					}
					if (cg.getParam3().equals("FORCEKILLTHREADMAXTRIES"))
					{
						ret.killMaxtries=Integer.parseInt(cg.getValue());
						ret.softkillMaxtries=true;
					}
					if (cg.getParam3().equals("FORCEKILLTHREADWAITMS"))
					{
						ret.killWaitms=Integer.parseInt(cg.getValue());
						ret.softkillWaitms=true;
					}
					if (cg.getParam3().equals("FORCEKILLTHREADGRACEMS"))
					{
						ret.killGracems=Integer.parseInt(cg.getValue());
						ret.softkillGracems=true;
					}
					if (cg.getParam3().equals("FORCEKILLTHREADSHUTDOWNMS"))
					{
						ret.killShutdownms=Integer.parseInt(cg.getValue());
						ret.softkillShutdownms=true;
					}
				}
				catch (Exception ex)
				{
					// do not set, make default
				}
			}
			// default grace time for forced kill if it is not configured
			if (ret.softkillGracems==false)
			{
				if (this.paramName.equals("WORKER")) ret.killGracems=2000; else ret.killGracems=500;
			}
			return ret;
		}
		else return null;
	}
	
	
	/**
	 * @return The real selected sleepMicros whose nominal value is read from
	 * the configuration
	 */
	public int getActualSleepMicros()
	{
		return this.sleepMicros;
	}
	
	/**
	 * Read processor parameters from the config repository.
	 */
	private void readConfig()
	{
		if (notme) return;
		logg.prcrunner(this.execName+" readConfig: start");
		ArrayList<ConfigGeneral> cgl=this.ident.configRepo.getProcessorParameters(this.paramName, 0);
		for (ConfigGeneral cg : cgl)
		{
			if (cg.getParam3().equals("MINTHREADS")) this.minThreads=Integer.parseInt(cg.getValue());
			if (cg.getParam3().equals("MAXTHREADS")) this.maxThreads=Integer.parseInt(cg.getValue());
			if (cg.getParam3().equals("STARTTHREADS")) this.startThreads=Integer.parseInt(cg.getValue());
			if (cg.getParam3().equals("SLEEPMICROS")) this.sleepMicros=Integer.parseInt(cg.getValue());
			if (cg.getParam3().equals("RANDOMTHREADMAXTRIES")) this.rndMaxtries=Integer.parseInt(cg.getValue());
			if (cg.getParam3().equals("RANDOMTHREADWAITMS")) this.rndWaitms=Integer.parseInt(cg.getValue());
			if (cg.getParam3().equals("REMOVETHREADMAXTRIES")) this.remMaxtries=Integer.parseInt(cg.getValue());
			if (cg.getParam3().equals("REMOVETHREADWAITMS")) this.remWaitms=Integer.parseInt(cg.getValue());
			if (cg.getParam3().equals("REMOVETHREADGRACEMS")) this.remGracems=Integer.parseInt(cg.getValue());
			if (cg.getParam3().equals("REMOVETHREADSHUTDOWNMS")) this.remShutdownms=Integer.parseInt(cg.getValue());
			if (cg.getParam3().equals("FORCEKILLTHREADMAXTRIES")) this.killMaxtries=Integer.parseInt(cg.getValue());
			if (cg.getParam3().equals("FORCEKILLTHREADWAITMS")) this.killWaitms=Integer.parseInt(cg.getValue());
			if (cg.getParam3().equals("FORCEKILLTHREADGRACEMS")) this.killGracems=Integer.parseInt(cg.getValue());
			if (cg.getParam3().equals("FORCEKILLTHREADSHUTDOWNMS")) this.killShutdownms=Integer.parseInt(cg.getValue());
		}
		if (this.minThreads==0) this.minThreads=1;
		if (this.maxThreads==0) this.maxThreads=10;
		if (this.startThreads==0) this.startThreads=1;
		if (this.sleepMicros==0) this.sleepMicros=1;
		if (this.rndMaxtries==0) this.rndMaxtries=100;
		if (this.rndWaitms==0) this.rndWaitms=100;
		if (this.remMaxtries==0) this.remMaxtries=100;
		if (this.remWaitms==0) this.remWaitms=100;
		if (this.remGracems==0) this.remGracems=500;
		if (this.remShutdownms==0) this.remShutdownms=500;
		if (this.killMaxtries==0) this.killMaxtries=100;
		if (this.killWaitms==0) this.killWaitms=500;
		if (this.killGracems==0) 
		{
			if (this.paramName.equals("WORKER")) this.killGracems=2000; else this.killGracems=500;
		}
		if (this.killShutdownms==0) this.killShutdownms=500;
	}
	
	/**
	 * Create the configuration recommended number of worker threads.
	 */
	private void initThreads()
	{
		if (notme) return;
		logg.prcrunner(execName+" Start initial threads");
		for (int xi=0; xi<this.startThreads; xi++)
		{
			addThread();
		}
	}
	
	/**
	 * Add one new thread to the pool. If the actual number of threads would
	 * be above the maximum, the request is ignored.
	 */
	public void increase()
	{
		if (this.inSystemShutdown) return;
		if (ident.inSystemShutdown) return;
		if (notme) return;
		if (this.buffer.size()>=this.maxThreads) return;
		logg.min(execName+" add 1 thread");
		addThread();
	}
	
	/**
	 * Removes one thread from the pool. If the actual number of threads would
	 * be below the minimum, the request is ignored.
	 */
	public void decrease()
	{
		if (notme) return;
		if (this.buffer.size()<=this.minThreads) return;
		logg.min(execName+" remove 1 thread");
		removeThread();
	}
	
	private void addThread()
	{
		if (this.inSystemShutdown) return;
		if (ident.inSystemShutdown) return;
		if (notme) return;
		Class[] pt=new Class[0];
		Object[] pv=new Object[0];
		Constructor<?> ctr=null;
		Object o=null;
		try {
			ctr=this.classType.getConstructor(pt);
		} catch (NoSuchMethodException | SecurityException e) {
			logg.prcrunner(execName+" ERROR addThread: cannot create processor constructor");
			return;
		}
		try {
			o=ctr.newInstance(pv);
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			logg.prcrunner(execName+" ERROR addThread: cannot create processor instance");
			return;
		}
		T processor=null;
		if (o instanceof ProcessorTemplate)
		{
			processor=(T)o;
			if (processor==null)
			{
				logg.prcrunner(execName+" ERROR addThread: the generated processor is null");
				return;
			}
			String procid=this.paramName+"-"+this.random.nextInt(MAXRANDPROCID);
			ProcessorRunnable<T> runnable=new ProcessorRunnable<T>(processor, this.sleepMicros, ident, this, procid);
			ExecutorService service=Executors.newSingleThreadExecutor();
			if (service==null)
			{
				logg.prcrunner(execName+" ERROR addThread: cound not create executor service");
				return;
			}
			Future<?> future=null;
			try
			{
				future=service.submit(runnable);
			}
			catch (Exception e)
			{
				logg.prcrunner(execName+" ERROR addThread: could not submit the new task to the pool for execution");
				return;
			}
			if (future==null)
			{
				logg.prcrunner(execName+" ERROR addThread: cound not submit the runnable, no future.");
				return;
			}
			ThreadElement element=new ThreadElement();
			element.setFuture(future);
			element.setProcessor(processor);
			element.setRunnable(runnable);
			element.setService(service);
			if (this.buffer==null)
			{
				this.buffer=new ArrayList<ThreadElement>();
			}
			this.buffer.add(element);
			logg.prcrunner(execName+" successfully started a new thread");
		}
		else
		{
			logg.prcrunner(execName+" ERROR addThread: the generated instance is not instance of the template");
		}
		
	}

	private void removeThread()
	{
		int numberOfTries=0;
		boolean success=false;
		if (this.buffer==null || this.buffer.size()==0)
		{
			logg.prcrunner(execName+" No running task, nothing to stop");
			return;
		}
		if (this.random==null) this.random=new Random();
		numberOfTries=0;
		success=false;
		while (numberOfTries<this.rndMaxtries)
		{
			success=removeGivenThread(random.nextInt(this.buffer.size()), false);
			if (success) break;
			try {
				Thread.sleep(this.rndWaitms);
				numberOfTries++;
			} catch (InterruptedException e) {
				break;
			}
		}
		if (!success)
		{
			if (this.buffer==null || this.buffer.size()==0) return;
			removeGivenThread(this.random.nextInt(this.buffer.size()), true);
		}
	}
	
	private boolean removeGivenThread(int index, boolean force)
	{
		boolean success=false;
		ThreadElement element=null;
		logg.prcrunner(this.execName+" Try to kill thread "+index+", force: "+force);
		if (this.buffer!=null && this.buffer.size()>index)
		{
			try {
				element=this.buffer.get(index);
			} catch (Exception e) {
				logg.prcrunner(this.execName+" could not retrieve buffer element");
				return false;
			}
			if (element==null)
			{
				logg.prcrunner(this.execName+" could not retrieve buffer element");
				return false;
			}
			success=removeGivenThread(element, force);
			if (success)
			{
				try {
					this.buffer.remove(index);
				} catch (Exception e) {
					logg.prcrunner(this.execName+" could not remove thread element from buffer");
				}
				logg.prcrunner(this.execName+" thread killed, pool killed, buffer element removed, done.");
				return true;
			}
			return success;
		}
		logg.prcrunner(this.execName+" no such element");
		return false;
	}
	
	private boolean removeGivenThread(ThreadElement element, boolean force)
	{
		int maxtries=this.remMaxtries;
		int wait=this.remWaitms;
		int grace=this.remGracems;
		int shutdown=this.remShutdownms;
		if (force)
		{
			maxtries=this.killMaxtries;
			wait=this.killWaitms;
			grace=this.killGracems;
			shutdown=this.killShutdownms;
		}
		if (this.inSystemShutdown)
		{
			maxtries=DESTROYMAXTRIES;
			wait=DESTROYWAIT;
			shutdown=DESTROYSHUTDOWN;
		}

		boolean success=false;
		
		if (element==null)
		{
			logg.prcrunner(this.execName+" task element is null, cannot shut down");
			return false;
		}
		synchronized (this)
		{
			if (element.getRunnable()!=null)
			{
					element.getRunnable().stop();
			}
			int numberOfTries=0;
			success=false;
			while (numberOfTries<maxtries)
			{
				if (element.getRunnable()!=null)
				{
					success=element.getRunnable().canBeKilled();
				}
				if (success) break;
				try {
					Thread.sleep(wait);
					numberOfTries++;
				} catch (InterruptedException e) {
					break;
				}
			}
			if (!success && !force)
			{
				logg.prcrunner(this.execName+" timeout for killing the task");
				return false;
			}
			// grace time is given even when killed forcibly
			logg.prcrunner(this.execName+" killed a thread softly, give some time for the processor to finish business");
			try {
				Thread.sleep(grace);
			} catch (InterruptedException e) {
			}
			logg.prcrunner(this.execName+" kill the pool");
			if (element.getService()!=null && !element.getService().isShutdown())
			{
				element.getService().shutdown();
				try
				{
					if (!element.getService().awaitTermination(shutdown, TimeUnit.MILLISECONDS))
					{
						logg.prcrunner(this.execName+" force termination");
						element.getService().shutdownNow();
					}
				}
				catch (Exception e)
				{
					logg.prcrunner(this.execName+" could not kill executor service nicely");
				}
			}
			return true;
		}
	}
	
	
	@PreDestroy
	public void destroy() throws InterruptedException
	{
		if (notme) return;
		if (this.buffer==null) return;
		synchronized (this)
		{
			inSystemShutdown=true;
		}
		logg.min(execName+" START DESTROY, current running tasks: "+this.buffer.size());
		int count=0;
		while (this.buffer.size()>0 && count<MAXDESTROYTRY)
		{
			for (int i=this.buffer.size()-1; i>=0; i--)
			{
				removeGivenThread(i, true);
			}
			count++;
		}
		logg.min(execName+" END DESTROY, remaining running tasks: "+this.buffer.size());
	}
	
	/**
	 * Reload changed parameters from the configuration. This method is supposed to 
	 * run in response to a RELOADCONFIG internal message.
	 * @param msg A not null instance of the type InternalMessage, which has to 
	 * have the msgtype=RELOADCONFIG.
	 * 
	 */
	public void reloadConfig(InternalMessage msg)
	{
		if (msg==null) return;
		if (!msg.getMsgtype().equals("RELOADCONFIG")) return;
		if (msg.getParams()==null) return;
		int oldMinThreads=this.minThreads;
		int oldMaxThreads=this.maxThreads;
		int oldSleepMicros=this.sleepMicros;
		if (msg.hasparam("CONFIGCHANGEALL") || msg.hasparam("CONFIGCHANGEGENERAL"))
		{
			logg.min(execName+"START");
			logg.prcrunner(execName+" reloadConfig: read new config");
			readConfig();
			if (oldSleepMicros!=this.sleepMicros)
			{
				logg.prcrunner(execName+" reloadConfig: sleepmicros changed "+oldSleepMicros+"->"+this.sleepMicros);
				if (this.buffer!=null && this.buffer.size()>0)
				{
					for (ThreadElement te : this.buffer)
					{
						if (healthCheckOneElement(te))
						{
							te.getRunnable().changeSleepTime(this.sleepMicros);
						}
					}
				}
			}
			if (this.minThreads>oldMinThreads)
			{
				logg.prcrunner(execName+" reloadConfig: minthreads changed "+oldMinThreads+"->"+this.minThreads);
				if (this.buffer!=null)
				{
					while (this.buffer.size()<this.minThreads)
					{
						int before=this.buffer.size();
						addThread();
						if (this.buffer.size()==before) break;
					}
				}
			}
			if (this.maxThreads<oldMaxThreads)
			{
				logg.prcrunner(execName+" reloadConfig: maxthreads changed "+oldMaxThreads+"->"+this.maxThreads);
				if (this.buffer!=null)
				{
					while (this.buffer.size()>this.maxThreads)
					{
						removeThread();
					}
				}
			}
		}
	}
	
	/**
	 * Set the boolean variable self:notme depending on the system type and
	 * the processor type. Marks if this ProcessorRunner should do anything
	 * else than returning.
	 */
	private void decideNotme()
	{
		if (ident.getSysType().equals("BUNCH"))
		{
			// BUNCH: all processors are active
			notme=false;
		}
		else if (ident.getSysType().equals("REGIO"))
		{
			// in REGIO, do nothing
			notme=true;
		}
		else if (ident.getSysType().equals("CATCHER"))
		{
			if (execName.equals("CMessageConverter"))
			{
				notme=false;
			}
			else if (execName.equals("CBallRouter"))
			{
				notme=false;
			}
			else if (execName.equals("CExtPotRouter"))
			{
				notme=false;
			}
			else notme=true;
		}
		else if (ident.getSysType().equals("STORE"))
		{
			if (execName.equals("PotConverter"))
			{
				notme=false;
			}
			else if (execName.equals("Stamper"))
			{
				notme=false;
			}
			else if (execName.equals("Worker"))
			{
				notme=false;
			}
			else notme=true;
		}
		else if (ident.getSysType().equals("REPORTER"))
		{
			notme=true;
		}
		else
		{
			notme=true;
		}
	}

	
	/**
	 * At the time being, this method has no functionality.
	 * @param r A not null instance of the Runnable within the ProcessorRunner 
	 * task
	 */
	public void runnableInterrupted(ProcessorRunnable<T> r)
	{
		return;
	}
	
	private boolean healthCheckOneElement(ThreadElement element)
	{
		if (element.getFuture()==null) return false;
		if (element.getProcessor()==null) return false;
		if (element.getRunnable()==null) return false;
		if (element.getService()==null) return false;
		if (element.getFuture().isCancelled() || element.getFuture().isDone()) return false;
		return true;
	}

	/**
	 * Reinitialize the ProcessorRunner with the configured number of threads.
	 */
	public void repair()
	{
		ArrayList<ThreadElement> sicks=new ArrayList<ThreadElement>();
		int neededThreads=0;
		if (this.inSystemShutdown) return;
		if (this.ident.inSystemShutdown) return;
		logg.repair(execName+" START repair");
		if (this.buffer==null) this.buffer=new ArrayList<ThreadElement>();
		neededThreads=this.buffer.size();
		if (neededThreads<this.minThreads) neededThreads=this.minThreads;
		if (neededThreads<1) neededThreads=1;
		// collect the dead tasks
		for (ThreadElement te : this.buffer)
		{
			if (!healthCheckOneElement(te)) sicks.add(te);
		}
		int foundSicks=sicks.size();
		for (ThreadElement te : sicks)
		{
			removeGivenThread(te, true);
			te.setFuture(null);
			te.setProcessor(null);
			te.setRunnable(null);
			te.setService(null);
			this.buffer.remove(te);
		}
		while (this.buffer.size()<neededThreads)
		{
			int before=this.buffer.size();
			addThread();
			if (this.buffer.size()==before) break;
		}
		if (foundSicks==0)
		{
			logg.repair(execName+" END repair, no problems were found.");
		}
		else
		{
			logg.repair(execName+" END repair, found and repaired dead tasks: "+foundSicks+", current tasks: "+this.buffer.size());
		}
	}
	
	
	
	
}
