/*
 * Tracks the sliding panel's state in BaseActivity. panelSliding is true from any slide event
 * until the panel expands, collapses or anchors. PlaybackHandler skips progress bar updates while
 * it is true. The panelHeader is hidden when the panel is expanded and shown when it is collapsed.
 */
package com.mivaro.fetal_music.activity;

import android.util.Log;
import android.view.View;

import com.mivaro.fetal_music.widget.PanelListener;

class SlidingPanelListener implements PanelListener {
	final BaseActivity activity;

	SlidingPanelListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	@Override
	public void onPanelExpanded(View panel) {
		Log.i(this.activity.TAG, "onPanelExpanded");
		this.activity.panelHeader.setVisibility(View.INVISIBLE);
		this.activity.panelSliding = false;
	}

	@Override
	public void onPanelSlide(View panel, float slideOffset) {
		this.activity.panelSliding = true;
	}

	@Override
	public void onPanelCollapsed(View panel) {
		Log.i(this.activity.TAG, "onPanelCollapsed");
		this.activity.panelHeader.setVisibility(View.VISIBLE);
		this.activity.panelSliding = false;
	}

	@Override
	public void onPanelAnchored(View panel) {
		Log.i(this.activity.TAG, "onPanelAnchored");
		this.activity.panelSliding = false;
	}
}
