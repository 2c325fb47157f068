/*
 * NetworkReceiver posts this task for a non-WIFI connection; run takes no action.
 */
package com.mivaro.fetal_music.service;

class MobileDataTask implements Runnable {
	final NetworkReceiver parent;

	MobileDataTask(NetworkReceiver parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
	}
}
