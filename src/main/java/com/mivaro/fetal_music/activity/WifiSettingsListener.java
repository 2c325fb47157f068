/*
 * Dialog button listener that opens the system Wi-Fi settings screen for a result with request
 * code 34. The screen is launched from the activity that owns the PlaybackHandler.
 */
package com.mivaro.fetal_music.activity;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsListener implements DialogInterface.OnClickListener {
	final PlaybackHandler handler;

	WifiSettingsListener(PlaybackHandler playbackHandler) {
		this.handler = playbackHandler;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.settings.WIFI_SETTINGS");
		this.handler.activity.startActivityForResult(intent, 34);
	}
}
