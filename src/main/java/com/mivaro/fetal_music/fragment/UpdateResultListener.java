package com.mivaro.fetal_music.fragment;

import com.mivaro.fetal_music.config.AppConfig;

class UpdateResultListener implements com.umeng.update.l {
	final AboutFragment fragment;
	
	UpdateResultListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Status 0 enables AppConfig and passes the response to com.umeng.update.c.a. Statuses 1 and 3
	 * disable it, and other statuses leave it unchanged.
	 */
	@Override
	public void a(int status, com.umeng.update.p updateResponse) {
		switch (status) {
		case 0:
			AppConfig.enabled = true;
			com.umeng.update.c.a(fragment.activity, updateResponse);
			break;
		case 1:
			AppConfig.enabled = false;
			break;
		case 3:
			AppConfig.enabled = false;
			break;
		}
	}
}
