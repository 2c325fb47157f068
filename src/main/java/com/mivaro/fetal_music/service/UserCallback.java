/*
 * Reports a user lookup to a handler as an empty message: 2002 when no user came back and 2005
 * otherwise. The status flag is not read.
 */
package com.mivaro.fetal_music.service;

import android.os.Handler;

import com.mivaro.fetal_music.common.ResultCallback;
import com.mivaro.fetal_music.model.FetalUser;

public class UserCallback implements ResultCallback<FetalUser> {

	private Handler handler;

	public UserCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onResult(FetalUser user, boolean status) {
		if (user == null) {
			handler.sendEmptyMessage(2002);
		} else {
			handler.sendEmptyMessage(2005);
		}
	}

}
