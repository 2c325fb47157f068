/*
 * Queries the local music table for the activity's currentStage week on its own thread and reports
 * back through the fragment's handler. Message 17 carries the non-empty list, and message 18
 * signals a null or empty result, which FmHandler treats as no music.
 */
package com.mivaro.fetal_music.fragment;

import android.os.Message;

import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalMusic;

import java.util.ArrayList;

class LoadFmThread extends Thread {
	final FmFragment fmFragment;

	LoadFmThread(FmFragment fmFragment) {
		this.fmFragment = fmFragment;
	}

	public void run() {
		// 如果本地数据库中有数据，则发送成功获取数据的msg，否则发送无数据的msg
		ArrayList<FetalMusic> musicList = BaseApplication.getInstance().musicDao.queryByWeek(((MainTabActivity) (fmFragment.activity)).currentStage);
		if (musicList == null || musicList.size() == 0) {
			Message msg = fmFragment.handler.obtainMessage();
			msg.what = 18;
			msg.sendToTarget();
		}
		else {
			// 发送成功获取数据的msg
			Message msg = fmFragment.handler.obtainMessage();
			msg.what = 17;
			msg.obj = musicList;
			msg.sendToTarget();
		}
	}
}
