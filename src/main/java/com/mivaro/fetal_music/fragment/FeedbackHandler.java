/*
 * Shows the outcome of sending feedback, using FetalRankFragment's message codes. Only a response
 * of exactly "1" counts as sent; then a success toast appears and the phone and content fields are
 * cleared.
 */
package com.mivaro.fetal_music.fragment;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.util.ToastUtil;

/**反馈意见Handler*/
class FeedbackHandler extends Handler {
	
	final FeedbackFragment fragment;
	
	FeedbackHandler(FeedbackFragment f) {
		this.fragment = f;
	}
	
	
	/**
	 * Loading is dismissed for every code. MSG_FAILURE is a network error. MSG_SUCCESS carries the
	 * server response in obj.
	 */
	@Override
	public void handleMessage(Message msg) {
		((MainTabActivity) fragment.activity).dismissLoading();
		switch (msg.what) {
		case FetalRankFragment.MSG_FAILURE:
			ToastUtil.showToast(fragment.activity, fragment.activity.getString(R.string.network_error));
			break;
			
		case FetalRankFragment.MSG_SUCCESS:
			String response = (String) msg.obj;
			// Any other response shows nothing and keeps both fields, so the user can send again.
			if (response.equals("1")) {
				ToastUtil.showToast(fragment.activity, fragment.activity.getString(R.string.send_suc));
				((MainTabActivity) fragment.activity).dismissLoading();
				//清空
				fragment.phoneEdit.setText("");
				fragment.contentEdit.setText("");
			}
			break;

		default:
			break;
		}
	}
	
}
