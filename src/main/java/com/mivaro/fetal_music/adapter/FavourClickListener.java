/*
 * Handles the more button of a FavourListAdapter row by opening its option dialog with share,
 * favourite and delete entries, with the adapter as the listener for the choice. First it copies
 * the user account into the adapter's userId, which the favourite actions read. It then picks the
 * favourite label and icon. Users with login state 0 always see add, and logged-in users see
 * cancel only when favourDao holds the song with state 1.
 */
package com.mivaro.fetal_music.adapter;

import android.view.View;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalDown;

class FavourClickListener implements View.OnClickListener {
	private final FetalDown down;
	final FavourListAdapter owner;
	private final int position;

	FavourClickListener(FavourListAdapter adapter,
			FetalDown down, int position) {
		this.owner = adapter;
		this.down = down;
		this.position = position;
	}

	public void onClick(View view) {
		int favourIcon = R.drawable.poplist_collect_no;
		owner.userId = BaseApplication.getInstance().user.getUser_account();
		int favourText;
		if (BaseApplication.getInstance().user.getLogin_state() == 0) {
			favourText = R.string.audio_favorite;
		} else {
			if (BaseApplication.getInstance().favourDao.existsWithState(
					owner.userId, down.getSong_id(), (short) 1) == true) {
				favourText = R.string.audio_cancel;
				favourIcon = R.drawable.poplist_collect_yes;
			} else {
				favourText = R.string.audio_favorite;
			}
		}
		// show operation dialog
		owner.dialogHelper.showOptionDialog(down.getTitle(),
				down.getArtist(), position, R.string.audio_share,
				favourText, // favour text
				R.string.audio_delete, R.drawable.poplist_share,
				favourIcon, // favour image
				R.drawable.poplist_delete, owner);
	}
}
