/*
 * Handles screen-on broadcasts for the playback service. While music plays, it disables the
 * keyguard and opens LockScreenActivity through PlayMusicService.startLockScreen; otherwise, or
 * for any other action, it leaves the keyguard with a callback that does nothing.
 */
package com.mivaro.fetal_music.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivaro.fetal_music.keyguard.KeyguardHelper;

class ScreenReceiver extends BroadcastReceiver {

	final PlayMusicService service;

	ScreenReceiver(PlayMusicService svc) {
		service = svc;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (!service.isPlaying()) {
			KeyguardHelper.exitKeyguard(new NoOpCallback(this));
		} else {
			if (action.equals(Intent.ACTION_SCREEN_ON)) {
				// Keyguard
				KeyguardHelper.disableKeyguard(context);
				PlayMusicService.startLockScreen(service);
			} else {
				KeyguardHelper.exitKeyguard(new NoOpCallback(this));
			}
		}
	}
}
