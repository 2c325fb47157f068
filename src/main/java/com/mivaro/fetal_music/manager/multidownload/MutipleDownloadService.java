/*
 * Bound Android service that hands clients a DownloadBinder holding the service itself. It gets
 * the DownloadManager singleton when created and cancels every registered download when destroyed.
 */
package com.mivaro.fetal_music.manager.multidownload;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 下载服务类
 *
 */
public class MutipleDownloadService extends Service {

    private DownloadBinder binder;
    private String tag = "MutipleDownloadService";

    private DownloadManager manager;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        binder = new DownloadBinder(this);
        manager = DownloadManager.getInstance();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Stops running downloads and empties the task registry through removeTask.
        manager.cancelAll();
        super.onDestroy();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

}
