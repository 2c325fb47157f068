/*
 * Runs on the service handler once the network is lost. It pauses playback and swaps the bound
 * activity's playlist for the completed downloads, starting at index 0 under the week_music_temp
 * title, then refreshes the favourite state for that track. With no downloads or no activity, a
 * network error toast is shown instead.
 */
package com.mivaro.fetal_music.service;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.BaseFragmentActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.util.ToastUtil;

import java.util.ArrayList;

class PlayLocalTask implements Runnable {
	final NetworkReceiver parent;

	PlayLocalTask(NetworkReceiver parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.service.pause();

		ArrayList<FetalMusic> localMusics = BaseApplication.getInstance().fetalDownDao.findCompletedMusic();
		if (localMusics.size() > 0 && null != parent.service.activity) {
			((BaseFragmentActivity) parent.service.activity).setPlaylist(localMusics, 0,
					parent.service.getString(R.string.week_music_temp), false);
			((BaseFragmentActivity) parent.service.activity).updateFavouriteState(0);
			ToastUtil.showToast(parent.service, parent.service.getString(R.string.play_local_music), 1500);
		} else {
			ToastUtil.showToast(parent.service, parent.service.getString(R.string.network_error), 1500);
		}
	}
}
