/*
 * Reports a finished prepare as MSG_CODE_READY with the duration in milliseconds as arg1, then
 * starts playback only when BaseFragmentActivity.userSwitched is set. Buffering updates are
 * attached only after preparation, so BufferingListener reports for a prepared player.
 */
package com.mivaro.fetal_music.service;

import android.media.MediaPlayer;
import android.os.Message;

import com.mivaro.fetal_music.activity.main.BaseFragmentActivity;
import com.mivaro.fetal_music.util.Logger;

class PreparedListener implements MediaPlayer.OnPreparedListener {

	final PlayMusicService service;

	PreparedListener(PlayMusicService svc) {
		service = svc;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Logger.logError(service.tag, "mp.getDuration() == " + mp.getDuration());
		Message msg = service.handler.obtainMessage();
		msg.what = PlayMusicService.MSG_CODE_READY;
		msg.arg1 = mp.getDuration();
		msg.sendToTarget();
		if (BaseFragmentActivity.userSwitched) {
			service.start();
		}

		service.mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
	}
}
