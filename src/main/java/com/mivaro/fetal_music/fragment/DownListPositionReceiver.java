package com.mivaro.fetal_music.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivaro.fetal_music.app.BaseApplication;

/**当前播放位置改变Receiver*/
class DownListPositionReceiver extends BroadcastReceiver {
	
	final DownListFragment fragment;
	
	DownListPositionReceiver(DownListFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The downloaded list highlights the playing row only while playingList is 1. A missing
		// position extra means 0.
		if (BaseApplication.playingList == 1) {
			fragment.downloadedAdapter.setSelectedPosition(intent.getIntExtra("position", 0));
			fragment.downloadedAdapter.notifyDataSetChanged();
		}
	}
	
}
