package com.mivaro.fetal_music.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.service.PlayMusicBinder;
import com.mivaro.fetal_music.service.PlayMusicService;

class LockScreenServiceConnection implements ServiceConnection {
	final LockScreenActivity activity;

	LockScreenServiceConnection(final LockScreenActivity activity) {
		this.activity = activity;
	}

	/**
	 * Once bound, shows the title of the song at currentPosition and sets the play/pause button to
	 * match the playing state. It then copies the service playlist to the activity.
	 */
	@Override
	public void onServiceConnected(final ComponentName name,
			final IBinder service) {
		this.activity.musicService = ((PlayMusicBinder) service)
				.getService();
		final FetalMusic music = this.activity.musicService
				.getMusic(PlayMusicService.currentPosition);
		this.activity.titleText.setText(music.getTitle());

		if (this.activity.musicService.isPlaying()) {
			this.activity.playPauseButton
					.setBackgroundResource(R.drawable.btn_pause);
		} else {
			this.activity.playPauseButton
					.setBackgroundResource(R.drawable.btn_play);
		}
		this.activity.playlist = this.activity.musicService.getPlaylist();
	}

	@Override
	public void onServiceDisconnected(final ComponentName name) {

	}

}
