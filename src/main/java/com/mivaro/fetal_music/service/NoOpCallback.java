/*
 * Keyguard callback that ScreenReceiver passes when leaving the keyguard; onExit takes no action.
 */
package com.mivaro.fetal_music.service;

import com.mivaro.fetal_music.keyguard.KeyguardCallback;

class NoOpCallback implements KeyguardCallback {

	final ScreenReceiver parent;

	NoOpCallback(ScreenReceiver parent) {
		this.parent = parent;
	}

	@Override
	public void onExit() {

	}
}
