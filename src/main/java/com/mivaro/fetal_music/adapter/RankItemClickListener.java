/*
 * Opens the option sheet for one rank row, choosing the download and favourite entries from local
 * records and passing the adapter in to receive the choice.
 */
package com.mivaro.fetal_music.adapter;

import android.view.View;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.PrenatalUserDao;

/**
 *	排行榜列表项的点击监听器，点击时根据下载和收藏状态弹出操作对话框
 */
public class RankItemClickListener implements View.OnClickListener {
	final FetalRankAdapter adapter;
	int position;

	RankItemClickListener(FetalRankAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		// Stores the current user's account on the adapter on each click; FavourSyncTask later
		// sends it as userAccount.
		adapter.userId = new PrenatalUserDao().queryUser().getUser_account();
		int favStateIcon = R.drawable.play_2n;
		int favStateText = R.string.add_favour;
		int downStateText = R.string.download;
		int downStateIcon = R.drawable.ic_download;
		short downState = BaseApplication.getInstance().fetalDownDao.getDownStateBySongId(adapter.rankList.get(position).getSong_id());
		// 100 plays the downloaded file, 0 to 99 shows progress, and anything else offers a
		// download.
		if (downState == 100) {
			downStateText = R.string.play_downlaoded;
			downStateIcon = R.drawable.ic_play;
		} else if (downState >= 0 && downState < 100) {
			downStateText = R.string.download_progress;
		}
		// Only a user whose login state is nonzero is checked for an existing favourite; others
		// always see the add entry.
		if (new PrenatalUserDao().queryUser().getLogin_state() != 0) {
			if (BaseApplication.getInstance().favourDao.findByUserAndSong(adapter.userId, adapter.rankList.get(position).getSong_id()) != null) {
				favStateIcon = R.drawable.play_2h;
				favStateText = R.string.delete_favour;
			}
		}
		adapter.actionSheet.showOptionDialog(adapter.rankList.get(position).getTitle(), adapter.rankList.get(position).getArtist(), 
				position, downStateText, R.string.please_select, favStateText, downStateIcon,		
				R.drawable.ic_share, favStateIcon, adapter);
	}
}
