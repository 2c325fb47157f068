/*
 * Turns the favourite at a given position of the owner's favours list into a FetalDown record and
 * starts its download. The song is queued in DownloadManager into the music directory. The record
 * gets down_state 0 and a local path made of the music directory plus the name FileStorage derives
 * from the download URL, and fetalDownDao stores it. The item is looked up when run executes, not
 * when the task is built.
 */
package com.mivaro.fetal_music.adapter;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.model.FetalFavour;
import com.mivaro.fetal_music.manager.multidownload.DownloadManager;
import com.mivaro.fetal_music.util.FileStorage;

import java.io.File;

class FavourDownloadTask implements Runnable {
	private final int position;
	final FavourAdapter owner;

	FavourDownloadTask(FavourAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}

	public void run() {
		FetalFavour favour = owner.favours
				.get(this.position);
		FetalDown down = new FetalDown();
		down.setAlbum(favour.getAlbum());
		down.setArtist(favour.getArtist());
		down.setBrief(favour.getBrief());
		down.setCover_url(favour.getCover_url());
		down.setDown_state((short) 0);
		down.setDownload_url(favour.getDownload_url());
		String localUrl = FileStorage.getMusicDir() + File.separator
				+ FileStorage.getMp3Name(favour.getDownload_url());
		DownloadManager.getInstance().addTask(owner.context,
				favour.getDownload_url(),
				new File(FileStorage.getMusicDir()));
		down.setLocal_url(localUrl);
		down.setSong_id(favour.getSong_id());
		down.setTitle(favour.getTitle());
		BaseApplication.getInstance().fetalDownDao.insertDown(down);
	}
}
