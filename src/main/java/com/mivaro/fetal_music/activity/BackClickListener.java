/*
 * Closes the owning BaseActivity by calling finish on it when the view this listener is set on is
 * clicked.
 */
package com.mivaro.fetal_music.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BaseActivity activity;

	BackClickListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
