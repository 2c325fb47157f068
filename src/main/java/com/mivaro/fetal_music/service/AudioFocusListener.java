/*
 * Pauses and resumes the playback service as audio focus changes. A transient loss records in the
 * service's resumeOnFocus flag whether music was playing, and a later gain starts playback only if
 * that flag is set. Any exception from the service is swallowed.
 */
package com.mivaro.fetal_music.service;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	final PlayMusicService service;

	AudioFocusListener(PlayMusicService svc) {
		service = svc;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		try {
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
				// Pause playback
				if (service.isPlaying()) {
					service.resumeOnFocus = true;
				} else {
					service.resumeOnFocus = false;
				}
				service.pause();

			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
				// Resume playback
				if (service.resumeOnFocus) {
					service.start();

				}
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				// Permanent loss pauses and gives up focus, which is not requested again here.
				service.pause();
				service.audioManager.abandonAudioFocus(service.focusListener);
			}
		} catch (Exception e) {
		} 
	}
}
