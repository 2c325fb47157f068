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

    ProgressSeekListener(BaseFragmentActivity activity)
    {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser)
    {
        // A duration of 0 means none has been received yet. Returning also avoids a division by
        // zero below.
        if (activity.pendingIndex == 0)
        {
            return;
        }
        // 只允许拖动到已缓冲的范围内
        boolean flag = false;
        // Compares the target as a percentage with the buffered percentage. For example, 100000 of
        // 215000 is 46, so the seek is allowed only if more than 46 is buffered.
        if (activity.lastIndex > (int) (progress * 100.0f / activity.pendingIndex))
        {
            flag = true;
        }
        if (fromUser && activity.playService != null)
        {
            if (flag)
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
        // The position is saved only when the drag starts during playback. Playback is paused
        // while dragging.
        if (activity.playService.isPlaying())
        {
            savedProgress = seekBar.getProgress();
            activity.playService.pause();
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
        Logger.logInfoWithTag(activity.tag, "onStopTrackingTouch");
        if (activity.playService.isPlaying())
        {
            activity.playService.pause();
        }
        else
        {
            // Playback resumes after the drag. Message 24 updates the button and toggle to match.
            activity.playService.start();
            activity.handler.sendEmptyMessage(24);
        }
    }
}
