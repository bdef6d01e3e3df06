package sygr.pots.app.service.common.engine;

import java.util.Random;

import sygr.pots.app.model.diag.DiagProcess;
import sygr.pots.app.model.diag.DiagProcessLine;
import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;

public class ProcessorRunnable<T extends ProcessorTemplate> implements Runnable {

	private T executor = null;
	private int sleepTime = 500;
	private volatile boolean stopAfterWork = false;
	private Ident ident = null;
	private Random random = new Random();
	private LogUtil logg = null;
	private boolean error = false;
	private ProcessorRunner<T> runner = null;
	private boolean busy = false;
	private String procid = "";
	
	public ProcessorRunnable(T executor, int sleepTime, Ident ident, ProcessorRunner<T> runner, String procid) {
		super();
		
		if(executor == null || ident == null || runner == null) {
			error = true;
			return;
		}
		
		this.executor = executor;
		this.sleepTime = sleepTime;
		if(this.sleepTime <= 0)
			this.sleepTime = 500;
		this.ident = ident;
		this.logg = (this.ident.logg == null) ? new LogUtil(this.ident) : this.ident.logg;
	
		if(this.random == null)
			this.random = new Random();
		
		this.runner = runner;
		
		this.procid = procid;
		
		this.logg.min("STARTUP 2/4: thread: " + Thread.currentThread().getName());
	}
	
	@Override
	public void run() {
		
		if(this.logg == null) this.logg = new LogUtil(ident);
		if(this.random == null) this.random = new Random();
		
		if(error) {
			this.logg.min("ERROR: cannot run because of system error, stop now.");
			
			// loose connections
			if(executor != null) {
				this.executor.deregister();
				this.executor.destroy();			
			}
			
			return;
		}
		
		logg.prcrunner(" Thread run started, calling executor.setContext() and start looping");
		this.logg.min("STARTED");
		
		if(this.executor == null) {
			this.logg.min("ERROR: executor is null!");
			return;
		}
		
		this.executor.setContext(this.ident);
		
		while(true) {
			if(this.stopAfterWork) {
				// executor may have hanging activities by its own to finish
				// destroy function can be called there
				this.executor.deregister();
				this.executor.destroy();
				break;
			}
			
			busy = true;
			boolean result = executor.doIt();
			busy = false;
			
			if(result) {
				// true: there was at least 1 ball processed
				try {
					Thread.sleep(this.random.nextInt((this.sleepTime * 2) + 4));
				} catch (InterruptedException e) {
					// if interrupted, stop thread
					// it is fatal, that this.stopAfterWork is not set if interrupted, this must be confirmed by destroy() earlier or later
					this.logg.prcrunner(" interrupted, finish.");
					this.logg.min("INTERRUPTED - out of business work, OK");
					
					// loose back connections
					if(executor != null) {
						this.executor.deregister();
						this.executor.destroy();						
					}
					
					// publish death
					runner.runnableInterrupted(this);					
					
					break;
				}
			}
			else {
				// false: no ball processed
				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					// if interrupted, stop thread
					// it is fatal, that this.stopAfterWork is not set if interrupted, this must be confirmed by destroy() earlier or later
					this.logg.prcrunner(" interrupted, finish.");
					this.logg.min("INTERRUPTED - out of business work, OK");
					
					// loose back connections
					if(executor != null) {
						this.executor.deregister();
						this.executor.destroy();						
					}
					
					// publish death
					runner.runnableInterrupted(this);					
					
					break;
				}
			}
			
			// another alternative to interrupt this thread
			if(Thread.interrupted()) {
				// if interrupted, stop thread
				// it is fatal, that this.stopAfterWork is not set if interrupted, this must be confirmed by destroy() earlier or later
				this.logg.prcrunner(" interrupted, finish.");
				this.logg.min("INTERRUPTED - out of business work, OK");
				
				// loose back connections
				if(executor != null) {
					this.executor.deregister();
					this.executor.destroy();					
				}
				
				// publish death
				runner.runnableInterrupted(this);					
				
				break;
			}
		}
	}
	
	public void changeSleepTime(int st) {
		this.logg.min("Changing sleep time from " + this.sleepTime + " to " + st);
		this.sleepTime = st;
		if(this.sleepTime <= 0)
			this.sleepTime = 500;
	}
	
	public int getSleepTime() {
		return this.sleepTime;
	}

	public void stop() {
		this.logg.min("REGULAR STOP");
		synchronized(this) {
			this.stopAfterWork = true;
		}
	}
	
	public boolean canBeKilled() {
		if(this.stopAfterWork && !this.busy) return true;
		return false;
	}
	
	public DiagProcess diagnostics() {
		DiagProcess ret = new DiagProcess();
		ret.setStatus("C_OK");
		ret.setProcessid(this.procid);
		
		DiagProcessLine dpl = new DiagProcessLine();
		dpl.setJclass("ProcessorRunnable");
		dpl.setElement("Sleep time (millisec)");
		dpl.setValue(String.valueOf(this.sleepTime));
		if(runner == null)
			dpl.setStatus("A_ERROR");
		else{
			if(this.sleepTime == runner.getActualSleepMicros()) {
				// sync
				dpl.setStatus("C_OK");
			}
			else {
				// not sync
				dpl.setStatus("A_ERROR");
				ret.setStatus("A_ERROR");
				ret.addMessage("CONFIGCHANGEGENERAL");
			}
		}
		ret.addLine(dpl);

		// check if we are asked for finish
		dpl = new DiagProcessLine();
		dpl.setJclass("ProcessorRunnable");
		dpl.setElement("Will be stopped");
		dpl.setStatus("D_NA");
		dpl.setValue(String.valueOf(this.stopAfterWork));
		ret.addLine(dpl);

		// check if we are busy
		dpl = new DiagProcessLine();
		dpl.setJclass("ProcessorRunnable");
		dpl.setElement("Busy");
		dpl.setStatus("D_NA");
		dpl.setValue(String.valueOf(this.busy));
		ret.addLine(dpl);
		
		return ret;
	}
	
}
