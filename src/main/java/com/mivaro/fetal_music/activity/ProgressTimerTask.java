/*
 * Timer task that turns the mini-player cover and the current pager page's cover by 1.5 more on
 * each tick, using CircleImageView's angle. It runs on the Timer's thread.
 */
package com.mivaro.fetal_music.activity;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.widget.CircleImageView;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	final BaseActivity activity;

	ProgressTimerTask(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	public void run() {
		this.activity.coverImage
				.setAngle(1.5F + this.activity.coverImage.getAngle());
		// Finds the page at PlayMusicService.currentPosition, so pageViews must hold that index or
		// get throws.
		CircleImageView pageCover = (CircleImageView) this.activity.pageViews
				.get(PlayMusicService.currentPosition).findViewById(R.id.adapter_musicbar_icon);
		pageCover.setAngle(1.5F + pageCover.getAngle());
	}
}
