/*
 * Runs tasks on one pooled thread: the pool's 20-slot queue holds pending work, RetryRejectHandler
 * parks overflow in the 500-slot taskQueue, and QueueDrainer, run every 50 ms by a scheduler
 * thread, feeds parked tasks back one at a time.
 */
package com.mivaro.fetal_music.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
	private static int corePoolSize = 1;
	private static int maxPoolSize = 1;
	private static int keepAliveSeconds = 1;

	final ThreadPoolExecutor executor;
	/**
	 * Declared after the pool-size statics so they already hold 1 when this instance is built.
	 */
	static TaskExecutor instance = new TaskExecutor();

	public static TaskExecutor getInstance() {
		return instance;
	}

	private TaskExecutor() {
		// The instance fields declared below are initialized before this body runs, so scheduler,
		// queueDrainer and rejectHandler are already set here.
		scheduler.scheduleWithFixedDelay(queueDrainer, 0, 50, TimeUnit.MILLISECONDS);

		executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
				keepAliveSeconds, TimeUnit.SECONDS, new ArrayBlockingQueue(20),
				rejectHandler);
	}

	public void execute(Runnable runnable){
		// Null runnables are ignored. execute queues the runnable itself, so remove can find it and
		// an exception it throws reaches the worker thread's handler.
		if(runnable != null)
		 executor.execute(runnable);
	}
	
	public void remove(Runnable runnable){
		if(runnable != null){
		 // Searches only the pool's work queue; a task parked in taskQueue stays there.
		 executor.remove(runnable);
		}
	}
	
	BlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<Runnable>(500);
	RejectedExecutionHandler rejectHandler = new RetryRejectHandler(this);
	Runnable queueDrainer = new QueueDrainer(this);
	ScheduledExecutorService scheduler = Executors
			.newScheduledThreadPool(1);
}
