/*
 * Binds PlayMusicService from a separate thread. The intent carries the activity's musicList and a
 * start position of 0, and binding results arrive through the activity's serviceConnection. With
 * BIND_AUTO_CREATE, the service is created if it is not already running.
 */
package com.mivaro.fetal_music.activity;

import android.content.Context;
import android.content.Intent;

import com.mivaro.fetal_music.service.PlayMusicService;

class DefaultServiceBindThread extends Thread {
	final BaseActivity activity;

	DefaultServiceBindThread(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	public void run() {
		Intent intent = new Intent();
		intent.setClass(this.activity, PlayMusicService.class);
		intent.putExtra("musiclist", this.activity.musicList);
		intent.putExtra("position", 0);
		this.activity.bindService(intent, this.activity.serviceConnection,
				Context.BIND_AUTO_CREATE);
	}
}
