/*
 * Runs the login request on a worker thread and reports back to LoginActivity.loginHandler. It
 * posts the trimmed username and password through HttpUtil.postAndGetCustNo. It sends what 2000
 * when NetworkUtils.isValid accepts the returned custNo and 2001 otherwise, with custNo as obj in
 * both cases.
 */
package com.mivaro.fetal_music.activity;

import android.os.Message;

import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

class LoginRunnable implements Runnable {
	final LoginActivity loginActivity;

	LoginRunnable(LoginActivity activity) {
		this.loginActivity = activity;
	}

	@Override
	public void run() {
		Map<String, String> userMap = new HashMap<String, String>();
		userMap.put("username", loginActivity.usernameInput.getText().toString().trim());
		userMap.put("password", loginActivity.passwordInput.getText().toString().trim());
		String custNo = HttpUtil.postAndGetCustNo(userMap, loginActivity, "https://passport.example/ids/login?jsonViewType=true");
		Message msg = Message.obtain();
		if (NetworkUtils.isValid(custNo)) {
			msg.what = 2000;
		} else {
			msg.what = 2001;
		}
		msg.obj = custNo;
		loginActivity.loginHandler.sendMessage(msg);
	}
}
