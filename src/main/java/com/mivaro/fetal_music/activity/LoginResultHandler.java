/*
 * Reports the outcome of FavouriteTask on the main thread: it shows a success toast, a failure
 * toast or the error text, then closes LoginActivity.
 */
package com.mivaro.fetal_music.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.util.ToastUtil;

class LoginResultHandler extends Handler {
	final LoginActivity activity;

	LoginResultHandler(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	public void handleMessage(Message msg) {
		// The local update_list broadcast is sent for every message, including codes that match no
		// case.
		Intent intent = new Intent("update_list");
		LocalBroadcastManager.getInstance(activity).sendBroadcast(
				intent);
		switch (msg.what) {
		default:
			return;

		case 6666:
			ToastUtil.showToast(
					activity,
					activity.getString(R.string.insert_fav_success));
			activity.finish();
			return;
		case 6667:
			ToastUtil.showToast(
					activity,
					activity.getString(R.string.insert_fav_failure));
			activity.finish();
			return;
		// 6670 carries the exception message from FavouriteTask in obj instead of a string
		// resource.
		case 6670:
			ToastUtil.showToast(activity, (String) msg.obj);
			activity.finish();
		}
	}
}
