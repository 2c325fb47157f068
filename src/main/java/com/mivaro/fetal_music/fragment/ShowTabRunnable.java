/*
 * Shows the main activity's tip view. If the panel content is visible, it hides it with INVISIBLE
 * rather than GONE, so the panel keeps its layout space.
 */
package com.mivaro.fetal_music.fragment;

import android.view.View;

import com.mivaro.fetal_music.activity.main.MainTabActivity;

class ShowTabRunnable implements Runnable {
	final FmFragment fmFragment;

	ShowTabRunnable(FmFragment fmFragment) {
		this.fmFragment = fmFragment;
	}

	@Override
	public void run() {
		((MainTabActivity) fmFragment.activity).tipView.setVisibility(View.VISIBLE);
		if (((MainTabActivity) fmFragment.activity).panelContent.getVisibility() == View.VISIBLE) {
			((MainTabActivity) fmFragment.activity).panelContent.setVisibility(View.INVISIBLE);
		}
	}
}
