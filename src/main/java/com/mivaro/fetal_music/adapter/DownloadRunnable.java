/*
 * Runnable that takes the FetalMusic at a fixed index of the adapter's musicList and enqueues it
 * with the DownloadManager singleton, targeting the directory FileStorage.getMusicDir names.
 */
package com.mivaro.fetal_music.adapter;

import com.mivaro.fetal_music.manager.multidownload.DownloadManager;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.util.FileStorage;

import java.io.File;

class DownloadRunnable implements Runnable{
	final FetalMusicAdapter adapter;
	private final int index;
	DownloadRunnable(FetalMusicAdapter adapter,int index){
		this.adapter = adapter;
		this.index = index;
	}
	@Override
	public void run() {
		// The index is resolved when run executes, not at construction.
		FetalMusic music = adapter.musicList.get(index);
		DownloadManager.getInstance().enqueue(adapter.context, music,
				new File(FileStorage.getMusicDir()));
	}
}
