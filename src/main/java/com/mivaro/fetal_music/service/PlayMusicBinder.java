/*
 * The Binder returned to bound clients. getService hands them the very PlayMusicService instance
 * that created it, so clients in the same process call the service object directly.
 */
package com.mivaro.fetal_music.service;

import android.os.Binder;

public class PlayMusicBinder extends Binder {
	/**
	 * Gives a bound client the service instance it is bound to.
	 */
	private final PlayMusicService service;

	public PlayMusicBinder(PlayMusicService service) {
		this.service = service;
	}

	public PlayMusicService getService() {
		return service;
	}
}
