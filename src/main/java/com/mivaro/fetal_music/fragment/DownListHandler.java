/*
 * Keeps the download screens and the playlist in step with download events. Code 2000 means a
 * download finished, with its URL in obj. Code 2001 only refreshes the downloading count. Code
 * 2002 means a download was removed, with its song id as a string in obj. Completed items are held
 * twice: downloadedList for display and finishedMusics for playback. downloadingList holds
 * unfinished tasks. While playingList is 1, the activity playlist is rebuilt from finishedMusics,
 * and PlayMusicService.currentPosition is moved so that the same song keeps playing.
 */
package com.mivaro.fetal_music.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.BaseFragmentActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.service.PlayMusicService;

/**下载音乐Handler*/
class DownListHandler extends Handler {
	
	final DownListFragment fragment;
	
	DownListHandler(DownListFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Both completed lists are reloaded from fetalDownDao rather than patched, so they reflect
		// the stored state.
		case 2000:
			//有下载任务完成
			//更新界面
			fragment.downloadedList.clear();
			fragment.downloadedList.addAll(BaseApplication.getInstance().fetalDownDao.findCompleted());
			fragment.downloadedAdapter.notifyDataSetChanged();
			
			fragment.finishedMusics.clear();
			fragment.finishedMusics.addAll(BaseApplication.getInstance().fetalDownDao.findCompletedMusic());
			
			String url = (String) msg.obj;
			//将完成的下载任务移除下载列表
			for (int i = 0; i < fragment.downloadingList.size(); i++) {
				if (fragment.downloadingList.get(i).getDownload_url().equals(url)) {
					fragment.downloadingList.remove(i);
					fragment.downloadingAdapter.notifyDataSetChanged();
					break;
				}
			}
			// The tab labels show counts, so 3 unfinished tasks give "下载中(3)".
			fragment.downloadingTabText.setText("下载中(" + fragment.downloadingList.size() + ")");
			fragment.downloadedTabText.setText("已下载(" + fragment.downloadedList.size() + ")");
			
			// Tab 0 is the downloaded tab. Only that tab sets the empty-tip text; the other tab
			// keeps whatever text the tip already holds.
			if (DownListFragment.currentTab == 0) {
				if (fragment.downloadedList.isEmpty()) {
					fragment.emptyTip.setVisibility(View.VISIBLE);
					fragment.emptyTip.setText(R.string.no_downloaded);
					fragment.downloadedListView.setVisibility(View.GONE);
				} else {
					fragment.emptyTip.setVisibility(View.GONE);
					fragment.downloadedListView.setVisibility(View.VISIBLE);
				}
			} else {
				if (fragment.downloadingList.isEmpty()) {
					fragment.emptyTip.setVisibility(View.VISIBLE);
					fragment.downloadingListView.setVisibility(View.GONE);
				} else {
					fragment.emptyTip.setVisibility(View.GONE);
					fragment.downloadingListView.setVisibility(View.VISIBLE);
				}
			}
			
			// While playingList is 1, the playlist is rebuilt from finishedMusics, and
			// currentPosition is moved to the playing song's new position. If the URL is not found,
			// currentPosition is kept.
			if (BaseApplication.playingList == 1) {
				// The playing song's URL is read from the old playlist before it is replaced,
				// because the positions change once the list is rebuilt.
				String playingUrl = ((MainTabActivity) fragment.activity).playlist.get(PlayMusicService.currentPosition).getDownload_url();
				for (int i = 0; i < fragment.finishedMusics.size(); i++) {
					if (fragment.finishedMusics.get(i).getDownload_url().equals(playingUrl)) {
						PlayMusicService.currentPosition = i;
						break;
					}
				}
				((MainTabActivity) fragment.activity).setPlaylist(fragment.finishedMusics, PlayMusicService.currentPosition, "我下载的", true);
				if (PlayMusicService.currentPosition == 0) {
					((MainTabActivity) fragment.activity).updateFavouriteState(PlayMusicService.currentPosition);
				}
			}
			break;
		case 2001:
			// Code 2001 changes only the downloading tab label; no list is touched.
			fragment.downloadingTabText.setText("下载中(" + fragment.downloadingList.size() + ")");
			break;
		case 2002:
			//移除了某条下载
			long songId = Long.parseLong((String) msg.obj);
			FetalDown fd = BaseApplication.getInstance().fetalDownDao.findBySongId(songId);
			// This lookup is used only for logging, before the record is deleted.
			Log.i("result", fd == null ? "null" : fd.toString());
			BaseApplication.getInstance().fetalDownDao.deleteBySongId(songId);
			//当前播放的歌曲
			long currentId = ((BaseFragmentActivity) fragment.activity).playlist.get(PlayMusicService.currentPosition).getSong_id();
			//更新已下载列表
			for (int i = 0; i < fragment.downloadedList.size(); i++) {
				if (fragment.downloadedList.get(i).getSong_id() == songId) {
					fragment.downloadedList.remove(i);
					fragment.finishedMusics.remove(i);
					break;
				}
			}
			fragment.downloadedTabText.setText("已下载(" + fragment.downloadedList.size() + ")");
			fragment.downloadedAdapter.notifyDataSetChanged();
			
			if (BaseApplication.playingList == 1) {
				//查找当前播放的歌曲在列表中的位置
				int index = -1;
				// The playing song is found by the song id captured before the removal.
				for (int i = 0; i < fragment.finishedMusics.size(); i++) {
					if (fragment.finishedMusics.get(i).getSong_id() == currentId) {
						index = i;
						break;
					}
				}
				// When the playing song was deleted, currentPosition is kept unless it is now past
				// the end. For example, an index of 3 in a list that shrank to 3 becomes 0.
				if (index == -1) {
					//正在播放的歌曲已被删除
					if (PlayMusicService.currentPosition >= fragment.finishedMusics.size()) {
						PlayMusicService.currentPosition = 0;
					}
					((MainTabActivity) fragment.activity).setPlaylist(fragment.finishedMusics, 
							PlayMusicService.currentPosition, "我下载的", false);
					if (PlayMusicService.currentPosition == 0) {
						((MainTabActivity) fragment.activity).updateFavouriteState(PlayMusicService.currentPosition);
					}
				} else {
					//正在播放的歌曲仍在列表中
					PlayMusicService.currentPosition = index;
					((MainTabActivity) fragment.activity).setPlaylist(fragment.finishedMusics, PlayMusicService.currentPosition, "我下载的", true);
				}
			}
			break;
		default:
			break;
		}
	}
	
}
