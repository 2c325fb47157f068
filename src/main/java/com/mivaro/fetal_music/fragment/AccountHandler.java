/*
 * Reacts to messages for the personal page in IndividualFragment. Code 3001 logs the user out by
 * clearing the stored login state and account and refreshing the fragment's views. Code 9999
 * recounts the favourites of the current account, and 8888 shows a count passed in the message.
 */
package com.mivaro.fetal_music.fragment;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.util.ToastUtil;

class AccountHandler extends Handler {
	final IndividualFragment fragment;
	
	AccountHandler(IndividualFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3000:
			break;
		case 3001:
			// 确认退出登录
			BaseApplication.getInstance().user.setLogin_state((short) 0);
			BaseApplication.getInstance().user.setUser_account(0);
			// The cleared state is written back through userDao, which FmFragment reads the user
			// from when none is loaded.
			BaseApplication.getInstance().userDao.updateAll(BaseApplication.getInstance().user);
			fragment.loggedIn = false;
			fragment.updateLoginView(fragment.loggedIn);
			fragment.scrollView.smoothScrollTo(0, 0);
			ToastUtil.showToast(fragment.activity,
					fragment.getString(R.string.logout));
			break;
		case 9999:
			fragment.favouriteCountText.setText(BaseApplication.getInstance().favourDao.countByUserId(BaseApplication.getInstance().user.getUser_account()) + "首");
			break;
		case 8888:
			fragment.favouriteCountText.setText((Integer) msg.obj + "首");
			break;
		}
	}
}
