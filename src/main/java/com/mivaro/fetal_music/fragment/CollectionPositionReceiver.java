package com.mivaro.fetal_music.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivaro.fetal_music.app.BaseApplication;

/**当前播放位置改变Receiver*/
class CollectionPositionReceiver extends BroadcastReceiver {
	
	final CollectionListFragment fragment;
	
	CollectionPositionReceiver(CollectionListFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The playing row is highlighted only when playingList is 2. A missing position extra
		// means 0.
		if (BaseApplication.playingList == 2) {
			fragment.collectionAdapter.setSelectedPosition(intent.getIntExtra("position", 0));
			fragment.collectionAdapter.notifyDataSetChanged();
		}
	}
	
}
