/*
 * Refreshes IndividualFragment's download and favourite counts when an "update_list" broadcast
 * arrives; the fragment registers it in loadData and unregisters it in onStop.
 */
package com.mivaro.fetal_music.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;

class UpdateListReceiver extends BroadcastReceiver {
	final IndividualFragment fragment;

	UpdateListReceiver(IndividualFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("update_list")) {
			fragment.downloadCountText.setText(BaseApplication.getInstance().fetalDownDao.countCompleted() + "首");
			// Favourites are counted for the stored account only when the login state is 1;
			// otherwise the field asks for login.
			if (BaseApplication.getInstance().user.getLogin_state() == 1) {
				fragment.favouriteCountText.setText(BaseApplication.getInstance().favourDao.countByUserId(BaseApplication.getInstance().user.getUser_account()) + "首");
			} else {
				fragment.favouriteCountText.setText(R.string.need_login);
			}
		}
	}
}
