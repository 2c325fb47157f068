/*
 * Static wrapper around the system KeyguardManager that reports whether the lock screen is
 * showing, dismisses it securely with a callback, or disables it through a KeyguardLock that is
 * later re-enabled. The manager and the lock are shared static state guarded by the class monitor.
 * init, or disableKeyguard which calls it, must run first; until then isKeyguardLocked reports
 * false and exitKeyguard calls the callback at once.
 */
package com.mivaro.fetal_music.keyguard;

import android.app.KeyguardManager;
import android.content.Context;

public class KeyguardHelper {

    private static KeyguardManager keyguardManager = null;
    private static KeyguardManager.KeyguardLock keyguardLock = null;

    public static synchronized void init(Context context) {
        if (keyguardManager == null)
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    /**
     * 退出锁屏。
     * @param exitCallback 退出锁屏之后的回调
     */
    public synchronized static void exitKeyguard(KeyguardCallback exitCallback) {
        if (isKeyguardLocked()) {
            keyguardManager.exitKeyguardSecurely(new KeyguardExitListener(exitCallback));
        } else {
            exitCallback.onExit();
        }
    }

    public synchronized static boolean isKeyguardLocked() {
        if (keyguardManager == null) return false;
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    public synchronized static void reenableKeyguard() {
        if (keyguardManager == null || keyguardLock == null) return;
        keyguardLock.reenableKeyguard();
        // Clearing the lock makes a repeated reenableKeyguard call a no-op.
        keyguardLock = null;
    }

    /**
     * 禁用系统锁屏 <br/>
     * 注意不要多次调用,不要忘记调用reenableKeyguard
     */
    public synchronized static void disableKeyguard(Context context) {
        init(context);
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            keyguardLock = keyguardManager.newKeyguardLock("ManageKeyGuard");
            keyguardLock.disableKeyguard();
        } else
            keyguardLock = null;
    }
}
