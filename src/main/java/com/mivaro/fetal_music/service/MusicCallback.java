package com.mivaro.fetal_music.service;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.common.ResultCallback;
import com.mivaro.fetal_music.dao.PrenatalMusicDao;
import com.mivaro.fetal_music.model.FetalMusic;

import java.util.List;

public class MusicCallback implements ResultCallback<List<FetalMusic>> {

	private Handler handler;

	public MusicCallback(Handler handler) {
		if (BaseApplication.getInstance().musicDao == null) {
			BaseApplication.getInstance().musicDao = new PrenatalMusicDao();
		}
		this.handler = handler;
	}

	@Override
	public void onResult(List<FetalMusic> musics, boolean status) {
		if (musics != null && musics.size() > 0) {
			try {
				// The first song's week decides which cached rows are removed, so the list is
				// expected to share one week. A storage failure still sends 17, whose handler
				// shows the list and stores the week's rows again. A null or empty list sends 19.
				BaseApplication.getInstance().musicDao.deleteByWeek(musics.get(0).getWeek());
				for (int i = 0; i < musics.size(); i++) {
					BaseApplication.getInstance().musicDao.replace(musics.get(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Message msg = handler.obtainMessage();
			msg.what = 17;
			msg.obj = musics;
			msg.sendToTarget();

		} else {
			Message msg = handler.obtainMessage();
			msg.what = 19;
			msg.obj = musics;
			msg.sendToTarget();
		}
	}

}
