/*
 * A process-wide singleton thread pool. Tasks passed to execute run on a ThreadPoolExecutor sized
 * from the CPU count with a bounded queue. When the pool and queue are full, the task goes to the
 * reject handler, and a scheduled drainer runs alongside on its own thread.
 */
package com.mivaro.fetal_music.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ParallelTaskExecutor {

	/**
	 * Core size is the CPU count and the maximum is twice that plus four; for example, 4 cores
	 * give a core of 4 and a maximum of 12.
	 */
	private static int corePoolSize = Runtime.getRuntime()
			.availableProcessors();
	private static int maxPoolSize = (Runtime.getRuntime()
			.availableProcessors() * 2) + 4;
	/**
	 * Threads above the core count end after 1 second idle.
	 */
	private static int keepAliveSeconds = 1;

	/**
	 * Static fields initialise in textual order, so this must stay below the pool sizes. Moved
	 * above them, the constructor would see 0 for both sizes, and ThreadPoolExecutor rejects a
	 * maximum of 0.
	 */
	static ParallelTaskExecutor instance = new ParallelTaskExecutor();

	final ThreadPoolExecutor executor;
	RejectedExecutionHandler rejectHandler;
	Runnable queueDrainer;
	BlockingQueue<Runnable> taskQueue;
	ScheduledExecutorService scheduler;

	private ParallelTaskExecutor() {
		// This overflow queue holds up to 500 tasks that the executor rejected, until the drainer
		// feeds them back.
		taskQueue = new ArrayBlockingQueue<Runnable>(500);
		rejectHandler = new RejectedTaskHandler(this);
		queueDrainer = new TaskQueueDrainer(this);
		scheduler = Executors.newScheduledThreadPool(1);
		// The drainer runs on its own single thread, starting at once and then every 50 ms.
		scheduler.scheduleWithFixedDelay(queueDrainer, 0, 50,
				TimeUnit.MILLISECONDS);

		// Core threads are used first, then the 20-slot queue, then extra threads up to the
		// maximum, and only after that the reject handler.
		executor = new ThreadPoolExecutor(corePoolSize, // core thread pool size
				maxPoolSize, // maximum thread pool size
				keepAliveSeconds,
				TimeUnit.SECONDS, // time to wait before resizing pool
				new ArrayBlockingQueue<Runnable>(20),
				rejectHandler);
	}

	public static ParallelTaskExecutor getInstance() {
		return instance;
	}

	/**
	 * A null task is dropped silently. An exception a task throws reaches the worker thread's
	 * handler.
	 */
	public void execute(Runnable r) {
		if (r != null) {
			executor.execute(r);
		}
	}
}
