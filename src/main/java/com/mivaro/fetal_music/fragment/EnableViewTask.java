/*
 * Makes a view enabled and clickable again; FmFragment posts it 1000 ms after a click disables
 * that view.
 */
package com.mivaro.fetal_music.fragment;

import android.view.View;

class EnableViewTask implements Runnable {
	private final View view;
	final FmFragment fragment;

	EnableViewTask(FmFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void run() {
		view.setEnabled(true);
		view.setClickable(true);
	}
}
