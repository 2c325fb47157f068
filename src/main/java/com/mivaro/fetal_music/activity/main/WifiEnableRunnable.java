/*
 * Saves true under the wifi preference and calls allowMobile(true) on the play service, which must
 * not be null when this runs.
 */
package com.mivaro.fetal_music.activity.main;

class WifiEnableRunnable implements Runnable
{
    final WifiConfirmListener listener;

    WifiEnableRunnable(WifiConfirmListener listener)
    {
        this.listener = listener;
    }

    public void run()
    {
        listener.handler.activity.prefs.putBoolean("wifi", true);
        listener.handler.activity.playService.allowMobile(true);
    }
}
