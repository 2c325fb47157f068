/*
 * Each run moves at most one task from the executor's taskQueue into its thread pool. It returns
 * at once when the queue is missing or empty.
 */
package com.mivaro.fetal_music.util;

class TaskQueueDrainer implements Runnable {
	final ParallelTaskExecutor taskExecutor;

	TaskQueueDrainer(ParallelTaskExecutor taskExecutor) {
		this.taskExecutor = taskExecutor;
	}

	@Override
	public void run() {
		if (taskExecutor.taskQueue == null || taskExecutor.taskQueue.isEmpty()) {
			return;
		}
		try {
			Runnable r = taskExecutor.taskQueue.take();
			taskExecutor.executor.execute(r);
		} catch (InterruptedException e) {
		}
	}
}
