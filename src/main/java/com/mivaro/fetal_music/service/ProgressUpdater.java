/*
 * While the player is playing, sends one MSG_CODE_PLAY with position and duration in milliseconds.
 * It never reposts itself; PlayMusicService.updateProgress continues the chain.
 */
package com.mivaro.fetal_music.service;

import android.os.Message;

class ProgressUpdater implements Runnable {

	final PlayMusicService service;

	ProgressUpdater(PlayMusicService svc) {
		service = svc;
	}

	@Override
	public void run() {
		if ((service.mediaPlayer != null) && service.mediaPlayer.isPlaying()) {
			Message msg = service.handler.obtainMessage(PlayMusicService.MSG_CODE_PLAY);
			msg.arg1 = service.mediaPlayer.getCurrentPosition();
			msg.arg2 = service.mediaPlayer.getDuration();
			msg.sendToTarget();
		}
	}
}
