/*
 * Downloads one URL into a file split into equal blocks, one DownloadThread per block, and records
 * each block's byte count through MultiDownloadTask so an interrupted download can resume. The
 * constructor probes the URL for its size, stores the total length, loads saved block progress and
 * sizes the blocks. download() then starts the threads, rewrites the stored progress and polls
 * them until every one is finished. While polling it restarts any failed thread and reports a
 * rounded percentage on each pass. Completion handling runs only when the byte total equals the
 * file size; stop() makes the threads end after their current chunk.
 */
package com.mivaro.fetal_music.manager.multidownload;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.Logger;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 多线程文件下载器，按线程分块下载并记录每个线程的进度
 *
 */
public class FileDownloader {

    /**
     * Bytes received across all blocks. It is seeded from saved progress on resume and raised by
     * addDownloaded.
     */
    private long downloaded = 0;

    private File targetFile;
    private String url;
    private MultiDownloadTask dao;

    private long fileSize = 0;
    private long blockSize;// 每条线程下载的大小
    private DownloadThread[] threads;
    /**
     * Keyed from 1 to threadCount by thread index; each value is the number of bytes already
     * written for that block.
     */
    private Map<Integer, Integer> threadProgress = new ConcurrentHashMap<>();
    private volatile boolean stopped;

    /**
     * @param dao           下载进度的存取
     * @param url           下载的URL地址
     * @param targetFile    下载下来的文件，保存到哪里
     * @param threadCount   使用线程数
     */
    public FileDownloader(MultiDownloadTask dao, String url, File targetFile, int threadCount) {
        HttpURLConnection httpUrlConnection = null;
        try {
            Logger.logInfoWithTag("FILEDOWNLOADER", "downloadUrl==" + url);
            this.url = url;
            this.dao = dao;

            URL wrappedUrl = new URL(this.url);

            // targetFile is treated as a directory here; the file itself gets its name from the
            // URL further down.
            if (!targetFile.exists()) {
                targetFile.mkdirs();
            }
            threads = new DownloadThread[threadCount];
            httpUrlConnection = (HttpURLConnection) wrappedUrl.openConnection();
            httpUrlConnection.setConnectTimeout(5 * 1000);
            httpUrlConnection.setRequestMethod("GET");
            httpUrlConnection.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            httpUrlConnection.setRequestProperty("Accept-Language", "zh-CN");
            httpUrlConnection.setRequestProperty("Referer", url);
            httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
            httpUrlConnection.setRequestProperty("Accept-Encoding", "identity");
            httpUrlConnection.connect();
            // Only a 200 response is accepted. Any other code, or a missing or non-numeric
            // Content-Length, ends in the catch below.
            if (httpUrlConnection.getResponseCode() == 200) {
                // 根据响应获取文件大小
                this.fileSize = Long.valueOf(httpUrlConnection.getHeaderField("Content-Length"));
                if (BaseApplication.getInstance().fetalDownDao == null) {
                    BaseApplication.getInstance().fetalDownDao = new FetalDownDao();
                }
                // The total length is saved before the size check, so a size of zero or less is
                // stored as well.
                BaseApplication.getInstance().fetalDownDao.updateTotalLengthByUrl(url, fileSize);

                if (this.fileSize <= 0) {
                    throw new RuntimeException("Unkown file size ");
                }

                String filename = FileStorage.getMp3Name(this.url);
                //初始化
                this.targetFile = new File(targetFile, filename);
                Map<Integer, Integer> logdata = dao.loadThreadProgress(this.url);

                if (logdata.size() > 0) {
                    for (Map.Entry<Integer, Integer> entry : logdata.entrySet()) {
                        threadProgress.put(entry.getKey(), entry.getValue());
                    }
                }
                // Saved block lengths count only when there is one for every thread; otherwise
                // download() resets them all to 0.
                if (threadProgress.size() == threads.length) {

                    for (int i = 0; i < threads.length; i++) {
                        // For example, two blocks saved at 3000 and 1200 bytes start downloaded at
                        // 4200.
                        downloaded += threadProgress.get(i + 1);
                    }
                    Logger.logInfo("download already:" + downloaded);
                }

                // Ceiling division: a fileSize of 10 with 3 threads gives blockSize 4, so the last
                // block holds the remaining 2 bytes.
                this.blockSize = (fileSize % threads.length) == 0 ? fileSize / threads.length : fileSize / threads.length + 1;
            } else {
                throw new RuntimeException("server no response ");
            }
        } catch (Exception e) {
            Logger.logInfo(e.toString());
            // Every failure above is logged and replaced by this single RuntimeException, which
            // DownloadTask.run catches.
            throw new RuntimeException("don't connection this url");
        } finally {
            // The probe only reads the headers; its connection is closed either way.
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
    }

    /**
     * Reads header fields by index until one comes back null. A LinkedHashMap keeps the server's
     * order, and a repeated key keeps its first position with the last value.
     */
    public static Map<String, String> getResponseHeaders(
            HttpURLConnection conn) {
        Map<String, String> responseHeaders = new LinkedHashMap<String, String>();
        for (int i = 0; ; i++) {
            String value = conn.getHeaderField(i);
            if (value == null)
                break;
            responseHeaders.put(conn.getHeaderFieldKey(i), value);
        }
        return responseHeaders;
    }

    public static void printHeaders(HttpURLConnection conn) {
        Map<String, String> headers = getResponseHeaders(conn);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey() != null ? entry.getKey() + ":" : "";

            Logger.logInfoWithTag("FileDownload", key + entry.getValue());
        }
        Logger.logInfo("---------------------------------");
    }

    /**
     * 下载资源
     * 
     * @param progressListener 进度回调
     * @return 已下载的字节数
     * @throws MalformedURLException
     */
    public long download(ProgressListener progressListener) throws MalformedURLException {

        URL wrappedUrl = new URL(url);

        // Without a complete set of saved progress, every block and the overall count start from
        // 0.
        if (threadProgress.size() != threads.length) {
            threadProgress.clear();
            for (int i = 0; i < threads.length; i++) {
                 // 初始化每条线程已经下载的数据长度为0
                threadProgress.put(i + 1, 0);
            }
            downloaded = 0;
        }
        for (int i = 0; i < threads.length; i++) {
            //子线程是否需要下载 若不需下载 则置为null
            if (threadProgress.get(i + 1) < blockSize && downloaded < fileSize) {

                threads[i] = new DownloadThread(this, wrappedUrl, targetFile, blockSize, threadProgress.get(i + 1), i + 1);
                threads[i].setPriority(7);
                threads[i].start();
            } else {
                threads[i] = null;
            }
        }

        // Stored progress for this URL is deleted and then written again from the map as it stands
        // after the reset above.
        dao.deleteThreads(this.url);
        dao.saveThreadProgress(this.url, threadProgress);

        boolean notFinished = true;
         // 循环判断所有线程是否完成下载
        while (notFinished) {
            notFinished = false;
            for (int i = 0; i < threads.length; i++) {
                // A running or failed thread keeps the loop going; a null slot or a finished
                // thread does not.
                if (threads[i] != null && !threads[i].isFinished()) {
                    notFinished = true;
                    // A failed thread (length -1) is replaced by a new one that resumes from the
                    // length last recorded through updateThreadProgress.
                    if (threads[i].getDownloadedLength() == -1) {
                        threads[i] = new DownloadThread(this, wrappedUrl, targetFile,
                                blockSize, threadProgress.get(i + 1), i + 1);
                        threads[i].setPriority(7);
                        threads[i].start();
                    }
                }
            }
            if (progressListener != null) {
                // For example, 333 of 1000 bytes gives 33.3 + 0.5, which is cast to 33; values
                // above 100 are capped.
                int ratio = (int) ((100L * downloaded / Float.valueOf(getFileSize())) + 0.5);
                if (ratio>100){
                    ratio =100;
                }
                progressListener.onProgress(url, ratio);
                dao.updateState(ratio, url);
            }
        }
        // A stop or a short stream leaves downloaded below fileSize, so completion runs only on an
        // exact match.
        if (downloaded == fileSize) {
            dao.onDownloadComplete(this.url);
        }

        return downloaded;
    }

    public void stop() {
        stopped = true;
    }

    /**
     * Called by every DownloadThread; it is synchronized on this downloader so concurrent chunk
     * counts are not lost.
     */
    protected synchronized void addDownloaded(int downloadSize) {
        this.downloaded += downloadSize;
    }

    /**
     * Keeps the in-memory map and the stored row for this block in step after each chunk.
     */
    protected synchronized void updateThreadProgress(int threadId, int length) {
        threadProgress.put(threadId, length);
        dao.updateThreadLength(this.url, threadId, length);
    }

    public boolean isStopped() {
        return stopped;
    }

    public long getFileSize() {
        return fileSize;
    }
}
