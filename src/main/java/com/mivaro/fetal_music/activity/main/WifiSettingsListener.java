/*
 * Cancels the dialog, then opens the system Wi-Fi settings screen through startActivityForResult.
 */
package com.mivaro.fetal_music.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开WLAN设置页面
 */
class WifiSettingsListener implements DialogInterface.OnClickListener
{
    final PlayerHandler handler;

    WifiSettingsListener(PlayerHandler handler)
    {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        Intent wifiSettingsIntent = new Intent(
                Settings.ACTION_WIFI_SETTINGS);
        // Request code 34 lets the activity's onActivityResult tell this return apart from other
        // results.
        handler.activity.startActivityForResult(
                wifiSettingsIntent, 34);
    }
}
