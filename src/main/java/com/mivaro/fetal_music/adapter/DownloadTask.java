/*
 * Built with a FetalRankAdapter and a row index; run() resolves that index against
 * adapter.rankList only when it executes, so the index must still point at the intended song then.
 */
package com.mivaro.fetal_music.adapter;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.manager.multidownload.DownloadManager;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.model.FetalRank;
import com.mivaro.fetal_music.util.FileStorage;

import java.io.File;

/**
 * 下载任务，开始一个单曲的下载，并将下载记录保存到本地数据库当中
 */
class DownloadTask implements Runnable {
	final FetalRankAdapter adapter;
	private final int position;

	DownloadTask(FetalRankAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void run() {
		FetalRank rank = adapter.rankList.get(position);
		FetalDown down = new FetalDown();
		down.setAlbum(rank.getAlbum());
		down.setArtist(rank.getArtist());
		down.setBrief(rank.getBrief());
		down.setCover_url(rank.getCover_url());
		down.setDownload_url(rank.getDownload_url());
		down.setSong_id(rank.getSong_id());
		down.setTitle(rank.getTitle());
		// A new record starts at state 0, which the option-sheet listeners show as a download in
		// progress.
		down.setDown_state((short) 0);
		// The local path joins the music directory with a file name derived from the download URL,
		// the same directory addTask is given.
		down.setLocal_url((FileStorage.getMusicDir() + File.separator + FileStorage.getMp3Name(rank.getDownload_url())));
		DownloadManager.getInstance().addTask(adapter.context, rank.getDownload_url(), new File(FileStorage.getMusicDir()));
		// The record is saved only after addTask() returns.
		BaseApplication.getInstance().fetalDownDao.insertDown(down);
	}
}
