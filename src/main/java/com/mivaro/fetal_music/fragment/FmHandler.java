package com.mivaro.fetal_music.fragment;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.util.Logger;
import com.mivaro.fetal_music.util.ToastUtil;

import java.util.ArrayList;

/**
 * Main-thread handler for week music. 17 carries a non-empty list, 18 means no stored data, and 19
 * starts a database load.
 */
class FmHandler extends Handler {
	final FmFragment fmFragment;

	FmHandler(FmFragment fmFragment) {
		this.fmFragment = fmFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 17:
			// If the activity is finishing, there is no UI update, no save and no loading reset.
			if (fmFragment.activity.isFinishing()) {
				return;
			}
			fmFragment.refreshWeek();
			// 更新UI
			if (fmFragment.isAdded()) {
				fmFragment.musics.clear();
				fmFragment.musics.addAll(((ArrayList<FetalMusic>) msg.obj));
				fmFragment.adapter.notifyDataSetChanged();
				Logger.logError(fmFragment.activityTag, " mFmMusicList.toString() :" + fmFragment.musics.toString());
				// The playlist is pushed only on the first successful load, because fmListLoaded
				// is set to true just after and is never cleared here.
				if (!((MainTabActivity) fmFragment.activity).fmListLoaded) {
					((MainTabActivity) fmFragment.activity).setPlaylist(fmFragment.musics, 0,
							fmFragment.getTrimesterText(((MainTabActivity) fmFragment.activity).currentStage), false);
				}
				((MainTabActivity) fmFragment.activity).fmListLoaded = true;
				// Resetting playingList to 0 stops FetalRankReceiver from moving the rank
				// highlight.
				BaseApplication.playingList = 0;
				// Rewrites the stored rows for this week from the list just shown.
				new SaveMusicThread(this).start();
			}
			if (fmFragment.activity != null) {
				((MainTabActivity) fmFragment.activity).slidingPanel.requestFocus();
				((MainTabActivity) fmFragment.activity).dismissLoading();
				((MainTabActivity) fmFragment.activity).slidingPanel.setSlidingEnabled(true);
			}
			break;
		case 19:
			new LoadMusicThread(this).start();
			break;
		case 18:
			if (fmFragment.isAdded()) {
				// 更新页指示即周次和对应的显示文字
				switch (fmFragment.stageDelta) {
				// Undoes the stage step that found no music. A delta of -1 adds one back to
				// currentStage, 1 subtracts one, and any other value leaves it unchanged.
				case -1:
					((MainTabActivity) fmFragment.activity).currentStage = ((MainTabActivity) fmFragment.activity)
							.currentStage + 1;
					break;
				case 1:
					((MainTabActivity) fmFragment.activity).currentStage = ((MainTabActivity) fmFragment.activity)
							.currentStage - 1;
					break;
				default:
					break;
				}
				fmFragment.refreshWeek();
				ToastUtil.showToast(fmFragment.activity,
						fmFragment.activity.getString(R.string.no_more_music), 1500);
			}
			if (fmFragment.activity != null) {
				((MainTabActivity) fmFragment.activity).slidingPanel.requestFocus();
				((MainTabActivity) fmFragment.activity).dismissLoading();
				// The panel is marked not loaded only while no list has been loaded yet.
				if (!((MainTabActivity) fmFragment.activity).fmListLoaded) {
					((MainTabActivity) fmFragment.activity).slidingPanel.setSlidingEnabled(false);
				}
			}
			break;
		default:
			break;
		}
	}
}
