package com.mivaro.fetal_music.activity;

import android.os.Handler;
import android.os.Message;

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

		case 21:
			if (msg.arg1 != 0) {
				((BaseActivity) this.activity).lastPosition = msg.arg1;
				((BaseActivity) this.activity).progressBar.setProgress(0);
				((BaseActivity) this.activity).progressBar
						.setMax(((BaseActivity) this.activity).lastPosition);
				this.activity.updateTimeText(0);
				int minutes = ((BaseActivity) this.activity).lastPosition / 60000;
				int totalSeconds = ((BaseActivity) this.activity).lastPosition / 1000;
				((BaseActivity) this.activity).currentTimeText.setText("00:00");
				((BaseActivity) this.activity).durationText.setText(String
						.format("%02d:%02d", new Object[] { Integer.valueOf(minutes),
								Integer.valueOf(totalSeconds - minutes * 60) }));
			}
			this.activity.startProgressTimer();
			this.activity.updateSongInfo();
			this.activity.coverPager
					.setCurrentItem(PlayMusicService.currentPosition, true);
			((BaseActivity) this.activity).playPauseButton
					.setImageResource(2130837584);
			this.activity.playing = true;
			((BaseActivity) this.activity).toggleButton.setChecked(true);
			return;

		case 19:
			if (!this.activity.prepared) {
				((BaseActivity) this.activity).progressBar
						.setProgress(msg.arg1);
				if (msg.arg2 != 0) {
					this.activity.updateTimeText(msg.arg1);
				} else {
					this.activity.updateTimeText(msg.arg1);
				}
			}
			this.activity.musicService.updateProgress();
			return;

		case 22:
			if (msg.arg1 != 0) {
				((BaseActivity) this.activity).progressBar
						.setSecondaryProgress(msg.arg1
								* ((BaseActivity) this.activity).lastPosition
								/ 100);
				((BaseActivity) this.activity).pendingSeek = msg.arg1;
			}
			return;

		case 20:
			Logger.logError(((BaseActivity) this.activity).TAG,
					"COMPLETE!!!!!!!!!!1");
			this.activity.stopProgressTimer();
			return;

		case 23:
			((BaseActivity) this.activity).playPauseButton
					.setImageResource(2130837585);
			((BaseActivity) this.activity).toggleButton.setChecked(false);
			this.activity.stopProgressTimer();
			this.activity.playing = false;
			return;

		case 24:
			((BaseActivity) this.activity).playPauseButton
					.setImageResource(2130837584);
			((BaseActivity) this.activity).toggleButton.setChecked(true);
			this.activity.startProgressTimer();
			this.activity.playing = true;
			return;

		case 25:
			((BaseActivity) this.activity).playPauseButton
					.setImageResource(2130837584);
			this.activity.playing = true;
			((BaseActivity) this.activity).toggleButton.setChecked(true);
			this.activity.startProgressTimer();
			return;

		case 32:
			this.activity.playing = false;
			ToastUtil.showToast(this.activity, this.activity.getString(2131296288),
					1500);
			return;

		case 33:
		}
		AlertDialogUtil.showAlert(this.activity, 2131296339, null, 2131296340,
				2131296341, 2131296361, new WifiSettingsListener(this),
				new RetryClickListener(this), new CancelClickListener(this));
	}
}
