/*
 * Receives the music-change broadcast that FmFragment registers it for. It moves the list
 * adapter's highlighted row to the broadcast position and redraws the list.
 */
package com.mivaro.fetal_music.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivaro.fetal_music.app.BaseApplication;

class MusicChangeReceiver extends BroadcastReceiver {
	final FmFragment fragment;

	MusicChangeReceiver(FmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The highlight follows the broadcast "position" (0 if missing) only while playingList is
		// 0.
		if (BaseApplication.playingList == 0) {
			fragment.adapter.setSelectedPosition(intent.getIntExtra(
					"position", 0));
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
