/*
 * Updates the player screen on the main thread from PlayMusicService messages, switching on
 * msg.what. The cases cover a track being prepared, progress ticks, buffering percent, completion,
 * pause, resume and start, plus two network cases. SeekBarListener also sends 23 and 24 here when
 * a drag pauses or resumes playback.
 */
package com.mivaro.fetal_music.activity;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.util.AlertDialogUtil;
import com.mivaro.fetal_music.util.Logger;
import com.mivaro.fetal_music.util.ToastUtil;

class PlaybackHandler extends Handler {
	final BaseActivity activity;

	PlaybackHandler(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;

		// Case 21 means a new track is ready; arg1 is its duration in milliseconds. A zero
		// duration skips the reset of the bar and labels but still refreshes the song info and the
		// controls.
		case 21:
			if (msg.arg1 != 0) {
				this.activity.duration = msg.arg1;
				this.activity.progressBar.setProgress(0);
				this.activity.progressBar
						.setMax(this.activity.duration);
				this.activity.updateTimeText(0);
				// For 185000 ms, minutes is 3 and totalSeconds is 185, so seconds is 185 - 180 = 5
				// and the label reads "03:05".
				int minutes = this.activity.duration / 60000;
				int totalSeconds = this.activity.duration / 1000;
				this.activity.currentTimeText.setText("00:00");
				this.activity.durationText.setText(String
						.format("%02d:%02d", new Object[] { Integer.valueOf(minutes),
								Integer.valueOf(totalSeconds - minutes * 60) }));
			}
			this.activity.startProgressTimer();
			this.activity.updateSongInfo();
			// Moves the cover pager to the service's static currentPosition with smooth scrolling.
			this.activity.coverPager
					.setCurrentItem(PlayMusicService.currentPosition, true);
			this.activity.playPauseButton
					.setImageResource(R.drawable.musicpag_pause);
			this.activity.playing = true;
			this.activity.toggleButton.setChecked(true);
			return;

		case 19:
			// Progress ticks are not applied to the bar while the sliding panel moves. Both
			// branches below update the time text the same way.
			if (!this.activity.panelSliding) {
				this.activity.progressBar
						.setProgress(msg.arg1);
				if (msg.arg2 != 0) {
					this.activity.updateTimeText(msg.arg1);
				} else {
					this.activity.updateTimeText(msg.arg1);
				}
			}
			// Called on every tick, even while the panel is sliding.
			this.activity.musicService.updateProgress();
			return;

		case 22:
			// arg1 is the buffered percent, and 0 is ignored. The multiply comes before the divide
			// so integer division keeps precision: 40% of 185000 ms is 40 * 185000 / 100 = 74000.
			if (msg.arg1 != 0) {
				this.activity.progressBar
						.setSecondaryProgress(msg.arg1
								* this.activity.duration
								/ 100);
				// SeekBarListener compares a seek target against this value to allow or refuse a
				// seek.
				this.activity.bufferPercent = msg.arg1;
			}
			return;

		case 20:
			Logger.logError(this.activity.TAG,
					"COMPLETE!!!!!!!!!!1");
			this.activity.stopProgressTimer();
			return;

		// 23 shows the paused state and stops the cover timer. 24 and 25 below show the playing
		// state and restart the timer.
		case 23:
			this.activity.playPauseButton
					.setImageResource(R.drawable.musicpag_play);
			this.activity.toggleButton.setChecked(false);
			this.activity.stopProgressTimer();
			this.activity.playing = false;
			return;

		case 24:
			this.activity.playPauseButton
					.setImageResource(R.drawable.musicpag_pause);
			this.activity.toggleButton.setChecked(true);
			this.activity.startProgressTimer();
			this.activity.playing = true;
			return;

		case 25:
			this.activity.playPauseButton
					.setImageResource(R.drawable.musicpag_pause);
			this.activity.playing = true;
			this.activity.toggleButton.setChecked(true);
			this.activity.startProgressTimer();
			return;

		// 32 marks playback stopped and shows the network warning for 1500 ms.
		case 32:
			this.activity.playing = false;
			ToastUtil.showToast(this.activity, this.activity.getString(R.string.network_need_check),
					1500);
			return;

		// 33 has no body and leaves the switch into the alert below. The alert offers Wi-Fi
		// settings, playing anyway over mobile data, or cancelling.
		case 33:
		}
		AlertDialogUtil.showAlert(this.activity, R.string.music_toast, null, R.string.music_changenet,
				R.string.music_play, R.string.cancel, new WifiSettingsListener(this),
				new RetryClickListener(this), new CancelClickListener(this));
	}
}
