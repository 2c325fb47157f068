/*
 * Keeps a process-wide registry of download tasks keyed by URL and runs each one on the shared
 * TaskExecutor. enqueue writes the song's record and then calls addTask, which submits a
 * DownloadTask unless the URL is already registered. removeTask and cancelAll take entries out and
 * stop their downloaders, and a finished download leaves through the same removeTask path.
 */
package com.mivaro.fetal_music.manager.multidownload;

import android.content.Context;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.Logger;
import com.mivaro.fetal_music.util.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DownloadManager {

    private static DownloadManager instance = null;
    /**
     * Keyed by URL. An entry means the download is queued or running, and it blocks adding the
     * same URL again. Synchronized, since the download worker reads it while the screens change it.
     */
    public static Map<String, DownloadTask> tasks = Collections.synchronizedMap(new HashMap<String, DownloadTask>());
    MultiDownloadTask multiDownloadTask = new MultiDownloadTask();

    private TaskExecutor executor = null;

    /**
     * Created lazily on first call; the constructor also makes sure the shared fetalDownDao exists
     * before any task uses it.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    private DownloadManager()
    {
        executor = TaskExecutor.getInstance();
        if (BaseApplication.getInstance().fetalDownDao == null) {
            BaseApplication.getInstance().fetalDownDao = new FetalDownDao();
        }
    }

    /**
     * Returns 1 when a new task was registered and handed to the executor, and -1 when the URL is
     * already in tasks.
     */
    public int addTask(Context context, String url, File pathDir) {
        // This runs even for a duplicate URL, so the stored current state goes back to 0.
        // BroadcastProgressListener moves it to 2 on the first progress report.
        BaseApplication.getInstance().fetalDownDao.updateCurrentStateByUrl(url, (short) 0);

        if (!tasks.containsKey(url)) {
            DownloadTask task = new DownloadTask(context, url, pathDir);
            tasks.put(url, task);
            executor.execute(task);
            return 1;
        }
        return -1;
    }

    /**
     * Inserts the song's download record, with both states 0 and saved under its MP3 name in the
     * music directory, unless the song has one already; then queues its download into pathDir.
     */
    public void enqueue(Context context, FetalMusic music, File pathDir) {
        FetalDownDao dao = BaseApplication.getInstance().fetalDownDao;
        // A result of -1 from getDownStateInt is taken to mean the song has no download record
        // yet.
        if (dao.getDownStateInt(music.getSong_id()) == -1) {
            FetalDown down = new FetalDown();
            down.setAlbum(music.getAlbum());
            down.setArtist(music.getArtist());
            down.setBrief(music.getBrief());
            down.setCover_url(music.getCover_url());
            down.setDownload_url(music.getDownload_url());
            down.setSong_id(music.getSong_id());
            down.setTitle(music.getTitle());
            down.setDown_state((short) 0);
            down.setCurrent_state((short) 0);
            down.setLocal_url(FileStorage.getMusicDir() + File.separator
                    + FileStorage.getMp3Name(music.getDownload_url()));
            dao.insertDown(down);
        }
        // Called whether or not the record existed, so a stored song is queued again unless its
        // URL is still in tasks.
        addTask(context, music.getDownload_url(), pathDir);
    }

    public void removeTask(String url) {
        DownloadTask task = tasks.get(url);
        if (task != null) {
            // The entry leaves tasks before cancel, so a DownloadTask that has not started yet
            // finds its URL missing and skips the download.
            tasks.remove(url);
            task.cancel();
            executor.remove(task);
            Logger.logInfoWithTag("ZipManager", "tasks.size == " + tasks.size());
        }

    }

    public void cancelAll() {
        try {
            // 遍历副本，removeTask 会修改 tasks
            for (String url : new ArrayList<>(tasks.keySet())) {
                removeTask(url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
