package sygr.pots.app.service.common.engine;

import java.util.Random;

import sygr.pots.app.util.Ident;
import sygr.pots.app.util.LogUtil;

/**
 * The Class ProcessorRunnable is a generic thread class for running a processor.
 *
 *
 * @param <T> the generic processor style (subclass of {@link ProcessorTemplate})
 */
public class Z_ORI_ProcessorRunnable<T extends ProcessorTemplate> implements Runnable {

	/** The thr. */
	Thread thr = null;

	/** The thread executor. */
	private T executor = null;

	/** The sleep time. */
	private int sleepTime = 500;

	/** The stop after work. */
	private volatile boolean stopAfterWork = false;

	/** The ident. */
	private Ident ident = null;


	/** The random. */
	private Random random = new Random();

	/** The logg. */
	private LogUtil logg = null;

	/** The error. */
	private boolean error = false;

	/**
	 * Instantiates a new processor runnable.
	 *
	 * @param processor the executor instance
	 * @param sleep the sleep time
	 * @param identity the identity instance
	 */
	Z_ORI_ProcessorRunnable(T processor, int sleep, Ident identity) {
		if ( (null==processor) || (null==identity)) {
			error = true;
			return;
		}

		executor = processor;
		sleepTime = sleep;
		if (sleepTime <= 0) {
			sleepTime = 500;
		}

		thr = new Thread(this);
		ident = identity;

		logg = (ident.logg == null ? new LogUtil(ident) : ident.logg);

		if (null==random) this.random = new Random();

		logg.min("STARTUP 2/4: thread: "+Thread.currentThread().getName());
	}

	/**
	 * performs the task to be executed asynchronously in this thread: check if there is some work to do
	 * (using {@link ProcessorTemplate#doIt()} of processor), if so (true) then execute and sleep a random time
	 * up to about twice the configured sleeptime, if not (false) then sleep only briefly.
	 */
	@Override
	public void run() {
		if (null==logg) this.logg = new LogUtil(ident);
		if (null==random) this.random = new Random();

		if (error) {
			logg.min("ERROR: cannot run because of system error, stop now.");
			if (null!=executor) {
				executor.deregister();
				executor.destroy();
			}
			return;
		}

		logg.prcrunner(" Thread run started, calling executor.setContext() and start looping");
		logg.min("STARTED");

		if (null==executor) {
			logg.min("ERROR: executor is null!");
			return;
		}
		executor.setContext(ident);
		while (true) {
			if (stopAfterWork) {
				executor.deregister();
				executor.destroy();
				break;
			}

			if (executor.doIt()) {
				try {
					Thread.sleep(random.nextInt(sleepTime*2+4));
				}
				catch(InterruptedException e) {
					logg.prcrunner(" interrupted, finish.");
					logg.min("INTERRUPTED");
					executor.deregister();
					executor.destroy();
					break;
				}
			}
			else {
				/*
				 * no work done last loop
				 */
				try {
					Thread.sleep(2);
				}
				catch(InterruptedException e) {
					logg.prcrunner(" interrupted, finish.");
					logg.min("INTERRUPTED");
					executor.deregister();
					executor.destroy();
					break;
				}
			}

			if (Thread.interrupted()) {
				logg.prcrunner(" interrupted, finish.");
				logg.min("INTERRUPTED");
				executor.deregister();
				executor.destroy();
				break;
			}
		}
	}

	/**
	 * Change sleep time.
	 *
	 * @param param the sleep param
	 */
	public void changeSleepTime(int param) {
		sleepTime = param;
		if (sleepTime <= 0) {
			sleepTime = 500;
		}
	}

	/**
	 * stops regularly.
	 */
	public void stop() {
		logg.min("REGULAR STOP");
		synchronized (this) {
			stopAfterWork = true;
		}
	}
}
