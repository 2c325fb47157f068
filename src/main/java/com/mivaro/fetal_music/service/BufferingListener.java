/*
 * Forwards the player's buffering percentage to the service handler as MSG_CODE_BUFFER;
 * PreparedListener attaches it once a track is prepared.
 */
package com.mivaro.fetal_music.service;

import android.media.MediaPlayer;
import android.os.Message;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {

	final PreparedListener parent;

	BufferingListener(PreparedListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Out-of-range values are rescaled against Integer.MAX_VALUE: -1073741825 gives 1073741824
		// * 100 / 2147483647, which rounds to 50, while 200 gives 0.
		if (percent < 0 || percent > 100) {
			int value =  Math.abs(percent) - 1;
			double factor = (double) value * 100/ (double) Integer.MAX_VALUE;
			percent = (int) Math.round(factor);
		}
		// Nothing is sent while the duration is zero.
		if (parent.service.mediaPlayer.getDuration() != 0) {
			Message msg = parent.service.handler.obtainMessage();
			msg.what = PlayMusicService.MSG_CODE_BUFFER;
			msg.arg1 = percent;
			msg.sendToTarget();
		}
	}
}
