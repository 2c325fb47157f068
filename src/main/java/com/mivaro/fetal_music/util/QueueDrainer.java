package com.mivaro.fetal_music.util;

 class QueueDrainer implements Runnable {
	final TaskExecutor taskExecutor;

	QueueDrainer(TaskExecutor taskExecutor) {
		this.taskExecutor = taskExecutor;
	}

	@Override
	public void run() {
		if (taskExecutor.taskQueue != null && !taskExecutor.taskQueue.isEmpty()) {
			// Hand one waiting task over to the executor
			try {
				Runnable aTask = taskExecutor.taskQueue.take();
				// If the executor is still full, this goes back through RetryRejectHandler into
				// taskQueue.
				taskExecutor.executor.execute(aTask);
			} catch (InterruptedException e) {
				// do nothing
			}
		}
	}
}
