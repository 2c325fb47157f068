package com.mivaro.fetal_music.fragment;

import com.mivaro.fetal_music.config.AppConfig;

class UpdateResultListener implements com.umeng.update.UmengUpdateListener {
	final AboutFragment fragment;
	
	UpdateResultListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Status 0 sets AppConfig.updateAvailable and passes the response to UmengUpdateAgent.showUpdateDialog. Statuses 1 and 3
	 * clear it, and other statuses leave it unchanged.
	 */
	@Override
	public void onUpdateReturned(int status, com.umeng.update.UpdateResponse updateResponse) {
		switch (status) {
		case 0:
			AppConfig.updateAvailable = true;
			com.umeng.update.UmengUpdateAgent.showUpdateDialog(fragment.activity, updateResponse);
			break;
		case 1:
			AppConfig.updateAvailable = false;
			break;
		case 3:
			AppConfig.updateAvailable = false;
			break;
		}
	}
}
