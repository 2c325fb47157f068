/*
 * Lock-screen clock: while isForeground is true it posts the current Date to timeHandler as
 * MSG_UPDATE_TIME, then sleeps six seconds. The flag is checked only between sleeps.
 */
package com.mivaro.fetal_music.activity;

import android.os.Message;

import java.util.Date;

class TimeTickThread extends Thread {
	final LockScreenActivity lockScreen;

	TimeTickThread(LockScreenActivity lockScreen) {
		this.lockScreen = lockScreen;
	}

	@Override
	public void run() {
		while (lockScreen.isForeground) {
			Date now = new Date();

			Message message = new Message();
			message.obj = now;
			message.what = LockScreenActivity.MSG_UPDATE_TIME;
			lockScreen.timeHandler.sendMessage(message);
			try {
				Thread.sleep(6 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
