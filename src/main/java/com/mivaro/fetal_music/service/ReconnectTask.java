/*
 * Runs on the service handler when WIFI appears. If BaseFragmentActivity.userSwitched is set, it
 * restarts the current track through loadCurrent(true), and it always shows a reconnect toast.
 */
package com.mivaro.fetal_music.service;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.BaseFragmentActivity;
import com.mivaro.fetal_music.util.ToastUtil;

class ReconnectTask implements Runnable {
	final NetworkReceiver parent;

	ReconnectTask(NetworkReceiver parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		if (BaseFragmentActivity.userSwitched) {
			parent.service.loadCurrent(true);
		}
		ToastUtil.showToast(parent.service, parent.service.getString(R.string.reconnect_to_service), 1500);
	}
}
