/*
 * Binds PlayMusicService from a worker thread and hands it the activity's whole playlist with a
 * start position of 0. BIND_AUTO_CREATE creates the service if it is not already running, and the
 * bind result reaches the activity through activity.serviceConnection.
 */
package com.mivaro.fetal_music.activity.main;

import android.content.Context;
import android.content.Intent;

import com.mivaro.fetal_music.service.PlayMusicService;

/**
 * 绑定Service，传入音乐列表
 * 
 */
class DefaultServiceBindThread extends Thread {

    private final MainTabActivity activity;

    DefaultServiceBindThread(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setClass(activity, PlayMusicService.class);
        intent.putExtra("musiclist", activity.playlist);
        intent.putExtra("position", 0);
        activity.bindService(intent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
