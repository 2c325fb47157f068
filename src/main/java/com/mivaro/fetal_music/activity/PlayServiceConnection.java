/*
 * Receives the bound PlayMusicService and connects it to BaseActivity. It stores the service,
 * marks the activity bound and sends playback events to the activity's uiHandler. It then restores
 * the play mode saved in preferences and gives it to the service.
 */
package com.mivaro.fetal_music.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mivaro.fetal_music.common.PlayMode;
import com.mivaro.fetal_music.service.PlayMusicBinder;
import com.mivaro.fetal_music.util.Logger;
import com.mivaro.fetal_music.util.PreferenceHelper;

class PlayServiceConnection implements ServiceConnection {
	final BaseActivity activity;

	PlayServiceConnection(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	public void onServiceConnected(ComponentName name,
			IBinder binder) {
		// The binder must be a PlayMusicBinder, or this cast throws ClassCastException.
		this.activity.musicService = ((PlayMusicBinder) binder)
				.getService();
		if (this.activity.musicService != null) {
			Logger.logError(this.activity.TAG,
					"onServiceConnected");
			this.activity.bound = true;
			// From here on, the service's messages reach the activity through uiHandler, which
			// PlaybackHandler handles.
			this.activity.musicService.setHandler(this.activity.uiHandler);
			// Clears the shared static autoPlay flag on BaseFragmentActivity every time the
			// service connects.
			com.mivaro.fetal_music.activity.main.BaseFragmentActivity.autoPlay = false;
			// The stored playmode maps 0 to ORDER, 1 to SHUFFLE and 2 to SINGLECYCLE. Any other
			// value leaves playMode as it was before.
			int mode = new PreferenceHelper(this.activity).getInt("playmode", 0);
			switch (mode) {
			case 0:
				this.activity.playMode = PlayMode.ORDER;
				break;

			case 1:
				this.activity.playMode = PlayMode.SHUFFLE;
				break;

			case 2:
				this.activity.playMode = PlayMode.SINGLECYCLE;
				break;
			}
			if (this.activity.musicService != null) {
				this.activity.musicService.setPlayMode(this.activity.playMode);
			}
		}
	}

	public void onServiceDisconnected(ComponentName name) {
		// Only the bound flag is cleared. musicService keeps its last reference.
		this.activity.bound = false;
	}
}
