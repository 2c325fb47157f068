/*
 * Runnable that RegisterWebChromeClient posts to the UI thread to pass one page-load percentage to
 * RegisterActivity's pageProgressBar.
 */
package com.mivaro.fetal_music.activity;

class ProgressUpdater implements Runnable {
	final RegisterWebChromeClient client;
	private final int progress;

	ProgressUpdater(RegisterWebChromeClient chromeClient,
			int progress) {
		this.client = chromeClient;
		this.progress = progress;
	}

	public void run() {
		this.client.activity.pageProgressBar.updateProgress(this.progress);
	}
}
