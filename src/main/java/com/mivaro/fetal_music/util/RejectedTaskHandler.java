/*
 * When the pool rejects a task, this handler waits up to 1000 ms to put it on the executor's
 * taskQueue. If the queue stays full or the wait is interrupted, the task is not queued.
 */
package com.mivaro.fetal_music.util;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class RejectedTaskHandler implements RejectedExecutionHandler {
	final ParallelTaskExecutor taskExecutor;

	RejectedTaskHandler(ParallelTaskExecutor taskExecutor) {
		this.taskExecutor = taskExecutor;
	}

	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		try {
			taskExecutor.taskQueue.offer(r, 1000, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			/*
			 * ignore exception
			 */
		}
	}
}
