/*
 * Lets the bound music service play over mobile data by calling allowMobile(true). musicService
 * must already be bound.
 */
package com.mivaro.fetal_music.activity;

class RetryRunnable implements Runnable {
	final RetryClickListener listener;

	RetryRunnable(RetryClickListener retryClickListener) {
		this.listener = retryClickListener;
	}

	public void run() {
		this.listener.handler.activity.musicService.allowMobile(true);
	}
}
