/*
 * Timer task that re-enables a view and makes it clickable again when it fires, so a view disabled
 * earlier can be used again after a delay.
 */
package com.mivaro.fetal_music.activity;

import android.view.View;

import java.util.TimerTask;

class ViewEnableTask extends TimerTask {
	final BaseActivity activity;
	private final View view;

	ViewEnableTask(BaseActivity baseActivity, View targetView) {
		this.activity = baseActivity;
		this.view = targetView;
	}

	public void run() {
		this.view.setClickable(true);
		this.view.setEnabled(true);
	}
}
