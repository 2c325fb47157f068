/*
 * Lets the user seek by dragging the progress bar, but only within the part already buffered. A
 * drag away from that part snaps the bar back to where the touch began. Playing music is paused
 * during the drag and resumed when the drag ends.
 */
package com.mivaro.fetal_music.activity;

import android.widget.SeekBar;

import com.mivaro.fetal_music.util.Logger;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final BaseActivity activity;
	private int lastProgress;
	private boolean wasPlaying;

	SeekBarListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
		this.lastProgress = 0;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Compares the buffered percent with the target's percent of the duration. For duration
		// 200000 and progress 50000 the target is 25%, so bufferPercent 40 allows the seek. With
		// duration 0 the float division gives Infinity, which casts to Integer.MAX_VALUE, so no
		// target above 0 is allowed.
		int buffered = 0;
		// only allow seeking inside the already buffered part
		if (this.activity.bufferPercent > (int) (progress * 100.0F
				/ this.activity.duration))
			buffered = 1;
		// Progress set by code, such as PlaybackHandler's ticks, is ignored here, and so is any
		// change before the service is bound.
		if ((!fromUser) || (this.activity.musicService == null))
			return;
		if (buffered != 0) {
			this.activity.updateTimeText(progress);
			this.activity.musicService.seekTo(progress);
			return;
		}
		// A target past the buffered part puts the bar back where the touch started.
		seekBar.setProgress(this.lastProgress);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		Logger.logInfoWithTag(this.activity.TAG,
				"onStartTrackingTouch");
		// nothing to pause or seek before the service is bound
		if (this.activity.musicService == null)
			return;
		// Saves the start point for the snap-back, and whether to resume playback when the drag
		// ends.
		this.lastProgress = seekBar.getProgress();
		this.wasPlaying = this.activity.musicService.isPlaying();
		if (this.wasPlaying) {
			this.activity.musicService.pause();
			this.activity.uiHandler.sendEmptyMessage(23);
		}
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		Logger.logInfoWithTag(this.activity.TAG,
				"onStopTrackingTouch");
		if (this.activity.musicService == null)
			return;
		// If playback is running when the drag ends, it is paused and the pause is sent to the UI.
		// The drag only resumes playback when it was the drag that paused it.
		if (this.activity.musicService.isPlaying()) {
			this.activity.musicService.pause();
			this.activity.uiHandler.sendEmptyMessage(23);
			return;
		}
		// resume only what the drag paused
		if (!this.wasPlaying)
			return;
		this.activity.musicService.start();
		this.activity.uiHandler.sendEmptyMessage(24);
	}
}
