/*
 * Dialog button listener from PlaybackHandler's network alert. When pressed, it posts a
 * RetryRunnable to the activity's uiHandler so the mobile-data change runs on the main thread.
 */
package com.mivaro.fetal_music.activity;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	final PlaybackHandler handler;

	RetryClickListener(PlaybackHandler playbackHandler) {
		this.handler = playbackHandler;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.handler.activity.uiHandler
				.post(new RetryRunnable(this));
	}
}
