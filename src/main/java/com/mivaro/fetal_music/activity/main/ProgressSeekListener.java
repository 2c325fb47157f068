package com.mivaro.fetal_music.activity.main;

import android.widget.SeekBar;

import com.mivaro.fetal_music.util.Logger;

/**
     * 进度条改变事件
     *
     */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final BaseFragmentActivity activity;

    private int savedProgress = 0;

    private boolean wasPlaying = false;

    ProgressSeekListener(BaseFragmentActivity activity)
    {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser)
    {
        // A duration of 0 means none has been received yet. Returning also avoids a division by
        // zero below.
        if (activity.duration == 0)
        {
            return;
        }
        // 只允许拖动到已缓冲的范围内
        boolean buffered = false;
        // Compares the target as a percentage with the buffered percentage. For example, 100000 of
        // 215000 is 46, so the seek is allowed only if more than 46 is buffered.
        if (activity.bufferPercent > (int) (progress * 100.0f / activity.duration))
        {
            buffered = true;
        }
        if (fromUser && activity.playService != null)
        {
            if (buffered)
            {
                activity.showTime(progress);
                activity.playService.seekTo(progress);

            }
            else
            {
                // Seeks past the buffered range snap back to the position saved when the drag
                // began.
                seekBar.setProgress(savedProgress);
            }
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
        Logger.logInfoWithTag(activity.tag, "onStartTrackingTouch");
        // Before the service is bound there is nothing to pause or seek.
        if (activity.playService == null)
        {
            return;
        }
        // The position is saved when the drag starts. Playback, if any, is paused while dragging.
        savedProgress = seekBar.getProgress();
        wasPlaying = activity.playService.isPlaying();
        if (wasPlaying)
        {
            activity.playService.pause();
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
        Logger.logInfoWithTag(activity.tag, "onStopTrackingTouch");
        if (activity.playService == null)
        {
            return;
        }
        if (activity.playService.isPlaying())
        {
            activity.playService.pause();
        }
        else if (wasPlaying)
        {
            // Playback resumes after the drag only if the drag paused it. Message 24 updates the
            // button and toggle to match.
            activity.playService.start();
            activity.handler.sendEmptyMessage(24);
        }
    }
}
