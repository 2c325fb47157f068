/*
 * Binder handed to bound clients; it holds only the download service.
 */
package com.mivaro.fetal_music.manager.multidownload;

import android.os.Binder;

public class DownloadBinder extends Binder {
	final MutipleDownloadService service;

	public DownloadBinder(MutipleDownloadService downloadService) {
		this.service = downloadService;
	}
}
