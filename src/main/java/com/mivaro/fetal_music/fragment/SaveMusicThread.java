/*
 * Started by FmHandler after a successful load, it replaces the stored music for currentStage. It
 * deletes that week's rows first, then writes each entry of the fragment's musics list with
 * replace, and finally dismisses the loading indicator.
 */
package com.mivaro.fetal_music.fragment;

import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;

class SaveMusicThread extends Thread {
	final FmHandler handler;

	SaveMusicThread(FmHandler fmHandler) {
		this.handler = fmHandler;
	}

	public void run() {
		// currentStage is the week key, widened to long.
		BaseApplication.getInstance().musicDao.deleteByWeek(((MainTabActivity) handler.fmFragment.activity).currentStage);
		for (int saveIndex = 0; saveIndex < handler.fmFragment.musics.size(); saveIndex++) {
			BaseApplication.getInstance().musicDao.replace(handler.fmFragment.musics.get(saveIndex));
		}
		if (handler.fmFragment.activity != null) {
			((MainTabActivity) handler.fmFragment.activity).dismissLoading();
		}
	}
}
