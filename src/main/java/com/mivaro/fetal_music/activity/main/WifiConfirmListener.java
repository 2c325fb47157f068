/*
 * On a dialog click, posts a WifiEnableRunnable to the activity's handler, so the preference and
 * service change run later from that handler's queue.
 */
package com.mivaro.fetal_music.activity.main;

import android.content.DialogInterface;

class WifiConfirmListener implements DialogInterface.OnClickListener
{
    final PlayerHandler handler;

    WifiConfirmListener(PlayerHandler handler)
    {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        handler.activity.handler.post(
                new WifiEnableRunnable(this));
    }
}
