/*
 * Opens the option sheet for one favourite when its cover is tapped. The download entry's text and
 * icon come from the song's stored download state, and the adapter is passed in to receive the
 * choice.
 */
package com.mivaro.fetal_music.adapter;

import android.view.View;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalFavour;

/**
 * 收藏列表项缩略图的点击监听器，当此缩略图被点击时会弹出ActionSheet对话框
 */
class FavourItemClickListener implements View.OnClickListener {
	final FavourAdapter adapter;
	private final int position;
	private final FetalFavour favour;

	FavourItemClickListener(FavourAdapter adapter, FetalFavour favour, int position) {
		this.adapter = adapter;
		this.favour = favour;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		int downStateText = R.string.download;
		int imageId = R.drawable.ic_download;
		// 如果已经下载完成了，则弹出对话框时显示“播放已下载”
		short downState = BaseApplication.getInstance().fetalDownDao.getDownStateBySongId(favour.getSong_id());
		// 100 gives a play entry with the play icon; 0 to 99, such as 42, gives the progress text
		// with the download icon; any other value keeps the plain download entry.
		if (downState == 100) {
			downStateText = R.string.play_downlaoded;
			imageId = R.drawable.ic_play;
		} else if (downState >= 0 && downState < 100) {
			downStateText = R.string.download_progress;
		}
		adapter.actionSheet.showOptionDialog(favour.getTitle(), favour.getArtist(), position, 
				downStateText, R.string.please_select, R.string.delete_favour, imageId, R.drawable.ic_share, R.drawable.play_2h, adapter);
	}

}
