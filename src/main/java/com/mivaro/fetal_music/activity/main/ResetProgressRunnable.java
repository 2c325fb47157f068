/*
 * Sets both time labels to 00:00 and the seek bar to zero; as a Runnable it can be posted to a
 * handler so the views change on that handler's thread.
 */
package com.mivaro.fetal_music.activity.main;

/**
 * 重置播放进度显示
 *
 */
class ResetProgressRunnable implements Runnable
{
    final BaseFragmentActivity activity;

    ResetProgressRunnable(BaseFragmentActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.currentTime.setText("00:00");
        activity.durationView.setText("00:00");
        activity.seekBar.setProgress(0);
    }
}
