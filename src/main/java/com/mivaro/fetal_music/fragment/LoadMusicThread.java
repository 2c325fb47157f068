/*
 * Runs the same week query as LoadFmThread and is started by FmHandler on message 19. It posts 17
 * with the list, or 18 when nothing is stored for currentStage. Its messages are obtained from
 * fmFragment.handler rather than from the stored FmHandler.
 */
package com.mivaro.fetal_music.fragment;

import android.os.Message;

import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalMusic;

import java.util.ArrayList;

class LoadMusicThread extends Thread {
	final FmHandler handler;

	LoadMusicThread(FmHandler fmHandler) {
		this.handler = fmHandler;
	}

	public void run() {
		// 如果本地数据库中有数据，则发送成功获取数据的msg，否则发送无数据的msg
		ArrayList<FetalMusic> musicList = BaseApplication.getInstance().musicDao.queryByWeek(((MainTabActivity) (handler.fmFragment.activity)).currentStage);
		if (musicList == null || musicList.size() == 0) {
			Message msg = handler.fmFragment.handler.obtainMessage();
			msg.what = 18;
			msg.sendToTarget();
		}
		else {
			// 发送成功获取数据的msg
			Message msg = handler.fmFragment.handler.obtainMessage();
			msg.what = 17;
			msg.obj = musicList;
			msg.sendToTarget();
		}
	}
}
