/*
 * Opens a song's option dialog when its menu button is tapped. It records the current account in
 * adapter.userId, chooses the download label and icon from the song's stored download state, and
 * the favourite label and icon from favourDao. It then shows the dialog through
 * adapter.actionHelper, with the adapter as the listener for the chosen action.
 */
package com.mivaro.fetal_music.adapter;

import android.view.View;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalMusic;

class SongMenuClickListener implements View.OnClickListener{
	final FetalMusicAdapter adapter;
	private final FetalMusic music;
	private final int position;
	SongMenuClickListener(FetalMusicAdapter adapter,FetalMusic music,int position){
		this.adapter = adapter;
		this.music = music;
		this.position = position;
	}
	@Override
	public void onClick(View arg0) {

		// 当前用户账号
		adapter.userId = BaseApplication.getInstance().user.getUser_account();


		// 默认为下载状态
		int downText = R.string.text_download;
		int downIcon = R.drawable.icon_download_selector;
		// 100 means downloaded; 0 to 99 shows the pause label with the download icon; any other
		// value keeps the defaults, so 45 gives text_pause and -1 gives text_download.
		short downState = BaseApplication.getInstance().fetalDownDao.getDownStateBySongId(music.getSong_id());
		if (downState == 100) {
			downText = R.string.download_success;
			downIcon = R.drawable.player_icon_downloaded_selector;
		} else if (downState>=0&&downState < 100) {
			downText = R.string.text_pause;
		}
		// 默认为收藏状态
		int favourText = R.string.text_collect;
		int favourIcon = R.drawable.icon_collect_selector;
		// With login_state 0 the favourite lookup is skipped and the collect label stays;
		// otherwise a stored favourite with state 1 switches the label to cancel.
		if (BaseApplication.getInstance().user.getLogin_state() != 0 ) {
			if(BaseApplication.getInstance().favourDao.existsWithState(adapter.userId, music.getSong_id(), (short) 1)){
				favourText = R.string.text_cancel;
				favourIcon = R.drawable.icon_collected_selector;
			}
		}

		// 获取弹出框，根据数据显示对应状态
		adapter.actionHelper.showOptionDialog(music.getTitle(),
				music.getArtist(), position, downText,
				R.string.text_share, favourText, downIcon,
				R.drawable.icon_share_selector, favourIcon, adapter);
	}
}
