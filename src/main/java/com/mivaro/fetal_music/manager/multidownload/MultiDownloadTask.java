/*
 * Stores download progress for FileDownloader. Per-block byte counts go to DownloadThreadDao keyed
 * by URL, while the overall percentage and completion go to the shared fetalDownDao.
 * onDownloadComplete clears the block rows, removes the task from DownloadManager, records state
 * 100 and sends a list-update broadcast.
 */
package com.mivaro.fetal_music.manager.multidownload;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.DownloadThreadDao;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.util.Logger;

import java.util.Map;

public class MultiDownloadTask {
    private DownloadThreadDao threadDao;

    public MultiDownloadTask() {
        if (BaseApplication.getInstance().fetalDownDao == null) {
            BaseApplication.getInstance().fetalDownDao = new FetalDownDao();
        }
        this.threadDao = new DownloadThreadDao();
    }

    /**
     * state is the 0–100 percentage from FileDownloader's wait loop.
     */
    public void updateState(int state, String url) {
        BaseApplication.getInstance().fetalDownDao.updateStateByUrl(state,url);
    }

    public void deleteThreads(String url) {
        threadDao.delete(url);
    }

    public void updateThreadLength(String url, int id, int length) {
        threadDao.updateDownloadLength(url, id, length);
    }

    public void saveThreadProgress(String url, Map<Integer, Integer> downLog) {
        threadDao.insertProgress(url, downLog);
    }

    public Map<Integer, Integer> loadThreadProgress(String url) {
        return threadDao.queryProgress(url);
    }

    /**
     * Runs only when FileDownloader's byte count equals the file size. The broadcast goes through
     * LocalBroadcastManager, so it reaches only receivers registered in this app.
     */
    public void onDownloadComplete(String url) {
        deleteThreads(url);
        DownloadManager.getInstance().removeTask(url);
        BaseApplication.getInstance().fetalDownDao.updateStateByUrl(100, url);
        Intent intent = new Intent("update_list");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(BaseApplication.getInstance());
        manager.sendBroadcast(intent);
        Logger.logInfoWithTag("MutipleDownloadDao", "downLoadComplete");
    }

}
