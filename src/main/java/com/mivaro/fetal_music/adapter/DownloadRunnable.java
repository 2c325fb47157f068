package com.mivaro.fetal_music.adapter;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.manager.multidownload.DownloadManager;
import com.mivaro.fetal_music.model.FetalDown;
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
		// The index is read when the task runs, so if musicList changed after posting, a different
		// song is used.
		FetalMusic music = adapter.musicList.get(index);
		FetalDown down = new FetalDown();
		down.setAlbum(music.getAlbum());
		down.setArtist(music.getArtist());
		down.setBrief(music.getBrief());
		down.setCover_url(music.getCover_url());
		down.setDownload_url(music.getDownload_url());
		down.setSong_id(music.getSong_id());
		down.setTitle(music.getTitle());
		down.setDown_state((short) 0);
		down.setCurrent_state((short)0);
		// The local path is the music directory plus the MP3 name taken from the download URL.
		down.setLocal_url(FileStorage.getMusicDir() + File.separator
						+ FileStorage.getMp3Name(music.getDownload_url()));

		// The record is inserted with both states at 0 before the download starts.
		BaseApplication.getInstance().fetalDownDao.insertDown(down);
		/*
		 * 开始下载
		 */

		DownloadManager downloadManager = DownloadManager.getInstance();
		downloadManager.addTask(adapter.context,
				music.getDownload_url(), new File(
						FileStorage.getMusicDir()));

	}
}
