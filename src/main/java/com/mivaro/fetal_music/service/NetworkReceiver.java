/*
 * Watches connectivity changes for the playback service and posts one task to the service handler
 * per broadcast: PlayLocalTask when no network is available, ReconnectTask when the type is WIFI,
 * and MobileDataTask otherwise. Nothing is posted until a client has set the handler, and other
 * actions are ignored.
 */
package com.mivaro.fetal_music.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mivaro.fetal_music.util.NetworkUtils;

class NetworkReceiver extends BroadcastReceiver {
	final PlayMusicService service;

	NetworkReceiver(PlayMusicService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			if (!NetworkUtils.isNetworkAvailable(service)) {
				if (service.handler != null)
					service.handler.post(new PlayLocalTask(this));
			} else if ("WIFI".equals(NetworkUtils.getNetworkType(service))) {
				if (service.handler != null)
					service.handler.post(new ReconnectTask(this));
			} else {
				if (service.handler != null)
					service.handler.post(new MobileDataTask(this));
			}
		}
	}
}
