/*
 * Opens the row's option dialog with share, favourite and delete entries, choosing the favourite
 * label and icon from the login state and the stored favourite record.
 */
package com.mivaro.fetal_music.adapter;

import android.view.View;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalDown;

class FavouriteClickListener implements View.OnClickListener {

	private final FetalDown download;
	private final int position;
	final DownListAdapter adapter;

	FavouriteClickListener(DownListAdapter adapter, FetalDown down, int position) {
		this.adapter = adapter;
		download = down;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The adapter's user id is refreshed on every click, before the checks, so later actions
		// on the adapter see the current account.
		adapter.userId = BaseApplication.getInstance().user.getUser_account();

		// 如果没有登录
		if (BaseApplication.getInstance().user.getLogin_state() == 0) {
			// Without a login the dialog offers the like entry, the same as for a logged-in user
			// with no favourite.
			adapter.dialogHelper.showOptionDialog(
					download.getTitle(),
					download.getArtist(),
					position,
					R.string.audio_share,
					R.string.menu_item_like,
					R.string.audio_delete,
					R.drawable.poplist_share,
					R.drawable.bottom_btn_fav_selector,
					R.drawable.poplist_delete, adapter);
		} else {
			// 如果已登录并且存在喜欢记录
			if (BaseApplication.getInstance().favourDao.existsWithState(
					adapter.userId, download.getSong_id(),
					(short) 1)) {
				// A favourite with state 1 for this user and song switches the entry to dislike
				// with the focused icon.
				adapter.dialogHelper.showOptionDialog(
						download.getTitle(),
						download.getArtist(),
						position,
						R.string.audio_share,
						R.string.menu_item_dislike,
						R.string.audio_delete,
						R.drawable.poplist_share,
						R.drawable.bottom_btn_fav_focused,
						R.drawable.poplist_delete, adapter);

			} else { // 如果已登录并且不存在喜欢记录
				adapter.dialogHelper.showOptionDialog(
						download.getTitle(),
						download.getArtist(),
						position,
						R.string.audio_share,
						R.string.menu_item_like,
						R.string.audio_delete,
						R.drawable.poplist_share,
						R.drawable.bottom_btn_fav_selector,
						R.drawable.poplist_delete, adapter);

			}
		}
	}

}
