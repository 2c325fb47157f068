package com.mivaro.fetal_music.adapter;

import android.view.View;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalDown;

/**
 * Opens the option dialog for one row and picks the favourite label and icon from the login state
 * and the stored favourite state.
 */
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
		int favourIcon = 2130837613;
		// Also sets owner.userId, which later dialog actions read. BaseApplication's user must
		// already be loaded.
		owner.userId = BaseApplication.getInstance().user.getUser_account();
		int favourText;
		// Login state 0 always shows the add label without querying the DAO.
		if (BaseApplication.getInstance().user.getLogin_state() == 0) {
			favourText = 2131296265;
		} else {
			if (BaseApplication.getInstance().favourDao.existsWithState(
					owner.userId, down.getSong_id(), (short) 1) == true) {
				favourText = 2131296268;
				favourIcon = 2130837614;
			} else {
				favourText = 2131296265;
			}
		}
		// show operation dialog
		owner.dialogHelper.showOptionDialog(down.getTitle(),
				down.getArtist(), position, 2131296264,
				favourText, // favour text
				2131296269, 2130837620,
				favourIcon, // favour image
				2130837615, owner);
	}
}
