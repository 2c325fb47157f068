/*
 * Invoked by KeyguardHelper.exitKeyguard once the keyguard is dismissed or was not locked.
 */
package com.mivaro.fetal_music.keyguard;

public interface KeyguardCallback {
    public void onExit();
}
