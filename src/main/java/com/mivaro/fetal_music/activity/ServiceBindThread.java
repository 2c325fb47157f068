/*
 * Its run method only makes the bind request. The result comes back later through the activity's
 * serviceConnection, so that field must be set before this thread starts.
 */
package com.mivaro.fetal_music.activity;

import android.content.Context;
import android.content.Intent;

import com.mivaro.fetal_music.service.PlayMusicService;

/**
 * Binds PlayMusicService off the main thread, passing the activity's music list and start
 * position; it creates the service if it is not running.
 */
class ServiceBindThread extends Thread {
	private final int position;
	final BaseActivity activity;

	ServiceBindThread(final BaseActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(this.activity, PlayMusicService.class);
		intent.putExtra("musiclist", this.activity.musicList);
		intent.putExtra("position", this.position);
		// BIND_AUTO_CREATE keeps the service alive while this binding lasts.
		this.activity.bindService(intent, this.activity.serviceConnection,
				Context.BIND_AUTO_CREATE);
	}
}
