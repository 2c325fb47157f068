/*
 * On connect it takes the service from the binder, marks it bound, gives it the activity's
 * handler, calls loadCurrent(false), registers the activity and applies the current play mode. On
 * disconnect it only clears the bound flag.
 */
package com.mivaro.fetal_music.activity.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mivaro.fetal_music.service.PlayMusicBinder;
import com.mivaro.fetal_music.util.Logger;

/**
     * 播放服务引用
     */
class PlayerServiceConnection implements ServiceConnection
{
    final BaseFragmentActivity activity;

    PlayerServiceConnection(BaseFragmentActivity activity)
    {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName name, IBinder service)
    {
        // The binder must be a PlayMusicBinder, or the cast throws ClassCastException.
        activity.playService = ((PlayMusicBinder) service).getService();
        if (activity.playService != null)
        {
            Logger.logError(activity.tag,
                    "onServiceConnected");
            activity.isServiceBound = true;
            // The handler is attached before loadCurrent(false), so messages sent during it reach the
            // UI.
            activity.playService.setHandler(activity.handler);
            activity.playService.loadCurrent(false);
            activity.playService.setActivity(activity);
            if (activity.playService != null)
            {
                activity.playService.setPlayMode(activity.playMode);
            }
        }
    }

    public void onServiceDisconnected(ComponentName name)
    {
        // playService keeps its reference and only the flag changes, so the next play press starts
        // a new bind thread.
        activity.isServiceBound = false;
    }
}
