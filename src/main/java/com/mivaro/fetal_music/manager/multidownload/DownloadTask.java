package com.mivaro.fetal_music.manager.multidownload;

import android.content.Context;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.util.Logger;

import java.io.File;

public class DownloadTask implements Runnable {
    Context context;
    private File dir;
    private String url;
    String tag = "";
    ProgressListener listener ;

    private volatile FileDownloader downloader;

    public DownloadTask(Context context, String url, File dir) {
        listener = new BroadcastProgressListener(this) ;
        this.url = url;
        this.dir = dir;
        this.context = context;
        // The shared download table must exist before the listener or FileDownloader reads it.
        if (BaseApplication.getInstance().fetalDownDao == null) {
            BaseApplication.getInstance().fetalDownDao = new FetalDownDao();
        }
    }

    public void cancel() {
        if (downloader != null) {
            downloader.stop();
        }
    }

    public void run() {
        try {

            Logger.logInfoWithTag("DownloadTask", "download start....." + url);
            // A task removed from DownloadManager.tasks before it runs is skipped here, so
            // removeTask also drops queued work. It is asked again once the downloader is set,
            // since a cancel in between found no downloader to stop.
            if (DownloadManager.tasks.containsKey(url)) {
                // Always one thread, so progress is saved under thread id 1 only.
                downloader = new FileDownloader(new MultiDownloadTask(), url, dir, 1);
                if (DownloadManager.tasks.containsKey(url))
                    downloader.download(listener);
            }
        } catch (Exception e) {
            // A failure is only printed, and the URL stays in DownloadManager.tasks.
            e.printStackTrace();
        }
    }


}
