package com.mivaro.fetal_music.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivaro.fetal_music.app.BaseApplication;

class FetalRankReceiver extends BroadcastReceiver {
	final FetalRankFragment rankFragment;

	FetalRankReceiver(FetalRankFragment fetalRankFragment) {
		this.rankFragment = fetalRankFragment;
	}

	public void onReceive(Context context, Intent intent) {
		// Intent本身携带的数据会随着Intent一同发送给广播接收器
		// 可以通过Intent的getStringExtra()和getIntExtra()等方法获得精确的数据
		if (BaseApplication.playingList == 3) {
			// Only acts while playingList is 3, the value set when a rank row starts playback. A
			// missing "position" extra selects row 0.
			rankFragment.rankAdapter.setSelectedPosition(intent.getIntExtra("position", 0));
			rankFragment.rankAdapter.notifyDataSetChanged();
		}
	}
}
