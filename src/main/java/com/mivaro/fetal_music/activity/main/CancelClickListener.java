/*
 * Dismisses the dialog with cancel(), which also fires any cancel listener the dialog has.
 */
package com.mivaro.fetal_music.activity.main;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
    final PlayerHandler handler;

    CancelClickListener(PlayerHandler handler)
    {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
