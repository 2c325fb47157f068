package com.mivaro.fetal_music.activity;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.keyguard.KeyguardHelper;
import com.mivaro.fetal_music.util.DateUtil;

import java.util.Date;

class LockScreenHandler extends Handler {
	final LockScreenActivity activity;

	LockScreenHandler(final LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		// MSG_UNLOCK drops the keyguard and closes the lock screen. MSG_UPDATE_TIME expects a
		// Date in obj and shows its time and date.
		if (LockScreenActivity.MSG_UNLOCK == msg.what) {
			KeyguardHelper.disableKeyguard(this.activity.getApplicationContext());
			KeyguardHelper.exitKeyguard(new LockScreenCallback(this));
			this.activity.finish();
		}
		if (LockScreenActivity.MSG_UPDATE_TIME == msg.what) {
			final Date date = (Date) msg.obj;
			this.activity.timeText.setText(DateUtil.formatDate(date, "HH:mm"));
			this.activity.dateText.setText(DateUtil.formatDate(date, "MM月dd日周E"));
		}
	}
}
