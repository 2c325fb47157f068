/*
 * Receives the result of KeyguardManager.exitKeyguardSecurely; it always restores any disabled
 * keyguard first, then runs the caller's callback only when the exit succeeded.
 */
package com.mivaro.fetal_music.keyguard;

import android.app.KeyguardManager;

class KeyguardExitListener implements KeyguardManager.OnKeyguardExitResult {
    private final KeyguardCallback callback;

    KeyguardExitListener(KeyguardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onKeyguardExitResult(boolean success) {
        KeyguardHelper.reenableKeyguard();
        if (success) {
            callback.onExit();
        }
    }
}
