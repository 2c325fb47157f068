/*
 * Binds PlayMusicService from a worker thread in the same way as DefaultServiceBindThread, but
 * starts at the given position. The service receives the activity's playlist and that index, and
 * the bind result reaches activity.serviceConnection.
 */
package com.mivaro.fetal_music.activity.main;

import android.content.Context;
import android.content.Intent;

import com.mivaro.fetal_music.service.PlayMusicService;

class ServiceBindThread extends Thread {

    private final BaseFragmentActivity activity;

    private final int position;

    ServiceBindThread(BaseFragmentActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setClass(activity, PlayMusicService.class);
        intent.putExtra("musiclist", activity.playlist);
        intent.putExtra("position", position);
        activity.bindService(intent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
