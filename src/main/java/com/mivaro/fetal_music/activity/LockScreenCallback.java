/*
 * Keyguard exit callback that keeps its lock-screen handler and does nothing when the exit
 * completes.
 */
package com.mivaro.fetal_music.activity;

import com.mivaro.fetal_music.keyguard.KeyguardCallback;

class LockScreenCallback implements KeyguardCallback {
	final LockScreenHandler handler;

	LockScreenCallback(final LockScreenHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onExit() {

	}
}
