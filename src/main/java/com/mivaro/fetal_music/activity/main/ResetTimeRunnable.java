/*
 * Resets the elapsed time, the duration and the seek bar to zero. Because it touches views, it
 * must run on the UI thread.
 */
package com.mivaro.fetal_music.activity.main;

/**
 * 重置播放时间
 */
class ResetTimeRunnable implements Runnable {

    private final BaseFragmentActivity activity;

    ResetTimeRunnable(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentTime.setText("00:00");
        activity.durationView.setText("00:00");
        activity.seekBar.setProgress(0);
    }
}
