/*
 * A Handler bound to UserCenterLocationActivity whose handleMessage ignores every message it
 * receives.
 */
package com.mivaro.fetal_music.activity.user;

import android.os.Handler;
import android.os.Message;

class LocationHandler extends Handler{
	final UserCenterLocationActivity activity;
	LocationHandler(UserCenterLocationActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		
	}
}
