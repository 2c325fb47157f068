/*
 * Receives tasks the pool rejects when its 20-slot work queue is full and parks them in
 * TaskExecutor's taskQueue, waiting up to one second on the submitting thread for space.
 */
package com.mivaro.fetal_music.util;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class RetryRejectHandler implements RejectedExecutionHandler {
	final TaskExecutor taskExecutor;

	RetryRejectHandler(TaskExecutor taskExecutor) {
		this.taskExecutor = taskExecutor;
	}

	@Override
	public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
		try {
			taskExecutor.taskQueue.offer(runnable, 1000, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			// do nothing
		}
	}
};
