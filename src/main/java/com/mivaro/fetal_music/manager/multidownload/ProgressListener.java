/*
 * Receives a download's URL and the 0–100 percentage FileDownloader computes on each polling pass.
 */
package com.mivaro.fetal_music.manager.multidownload;

public interface ProgressListener {
    void onProgress(String url, int current);
}
