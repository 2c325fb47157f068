/*
 * Ends the cache-clearing display in SetFragment by hiding the progress bar and showing the size
 * text again. It fills that text with the summed length of the top-level entries in the cache
 * directory, formatted by formatSize.
 */
package com.mivaro.fetal_music.fragment;

import android.view.View;

import java.io.File;

class CacheRefreshTask implements Runnable {
	final CacheClearHandler handler;
	
	CacheRefreshTask(CacheClearHandler handler) {
		this.handler = handler;
	}
	@Override
	public void run() {
		handler.fragment.cacheProgress.setVisibility(View.GONE);
		handler.fragment.cacheSizeText.setVisibility(View.VISIBLE);
		File[] files = handler.fragment.activity.getCacheDir().listFiles();
		long size = 0;
		for (File file : files) {
			size += file.length();
		}
		handler.fragment.cacheSizeText.setText(handler.fragment.formatSize(size));
	}
}
