/*
 * Turns numbered messages into updates of BaseFragmentActivity's seek bar, time labels, play
 * button, toggle and progress timer. It also keeps the shared userSwitched and autoPlay flags in
 * step with playback. The no-argument Handler constructor binds it to the looper of the thread
 * that creates it, so messages are handled on that thread.
 */
package com.mivaro.fetal_music.activity.main;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.util.AlertDialogUtil;
import com.mivaro.fetal_music.util.Logger;
import com.mivaro.fetal_music.util.ToastUtil;

class PlayerHandler extends Handler
{

    final BaseFragmentActivity activity;

    PlayerHandler(BaseFragmentActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // arg1 holds the position on the same millisecond scale as the seek bar maximum that
            // message 21 sets. The bar and label change only while the panel is not collapsed, but
            // updateProgress is called every time.
            case 19:
                // 播放进度更新
                if (!activity.panelCollapsed)
                {
                    activity.seekBar.setProgress(msg.arg1);
                    activity.showTime(msg.arg1);
                }
                activity.playService.updateProgress();
                break;
            case 20:
                Logger.logError(activity.tag, "COMPLETE!!!!!!!!!!1");
                activity.stopProgressTimer();
                break;
            case 21:
                // 收到歌曲总时长
                activity.duration = msg.arg1;
                activity.seekBar.setProgress(0);
                activity.seekBar.setMax(activity.duration);
                activity.showTime(0);
                // Example: a duration of 185000 ms gives 3 minutes and 185 - 180 = 5 seconds,
                // shown as 03:05.
                int minutes = activity.duration / 60000;
                int seconds = (activity.duration / 1000) - (minutes * 60);
                activity.durationView.setText(String.format("%02d:%02d", minutes, seconds));
                // A new duration sets autoPlay. The timer starts only if the user
                // started playback.
                BaseFragmentActivity.autoPlay = true;
                if (BaseFragmentActivity.userSwitched)
                {
                    activity.startProgressTimer();
                }
                break;
            case 22:
                // 缓冲进度
                if (msg.arg1 != 0)
                {
                    activity.seekBar.setSecondaryProgress(
                            msg.arg1 * activity.duration / 100);
                    activity.bufferPercent = msg.arg1;
                }
                break;
            case 23:
                Logger.logError(activity.tag, "PAUSED");
                activity.stopProgressTimer();
                break;
            // Messages 24 and 25 do the same work: show the stop icon, check the toggle, start the
            // timer and mark playback as started by the user.
            case 24:
                activity.playButton.setImageResource(R.drawable.stop_button);
                this.activity.playToggle.setChecked(true);
                activity.startProgressTimer();
                BaseFragmentActivity.userSwitched = true;
                break;
            case 25:
                activity.playButton.setImageResource(R.drawable.stop_button);
                this.activity.playToggle.setChecked(true);
                activity.startProgressTimer();
                BaseFragmentActivity.userSwitched = true;
                break;
            // Clearing userSwitched makes the next play press start playback again instead of
            // pausing it.
            case 32:
                BaseFragmentActivity.userSwitched = false;
                ToastUtil.showToast(activity,
                        activity.getString(R.string.net_realy), 1500);
                break;
            case 33:
                // Shows a dialog whose three button listeners are built with this handler so they
                // can reach the activity through it.
                AlertDialogUtil
                        .showAlert(
                                activity,
                                R.string.query,
                                null,
                                R.string.play_m_tip,
                                R.string.network_disconnect_cancel,
                                R.string.confirm,
                                new WifiSettingsListener(
                                        this),
                                new WifiConfirmListener(
                                        this),
                                new CancelClickListener(
                                        this));
                break;
            // The reverse of 24: stop the timer, show the play icon, uncheck the toggle and clear
            // userSwitched.
            case 35:
                activity.stopProgressTimer();
                activity.playButton.setImageResource(R.drawable.play_button);
                activity.playToggle.setChecked(false);
                BaseFragmentActivity.userSwitched = false;
                break;
            case 36:
                // arg1 is passed through unchanged, while the buttons in MainTabActivity pass -1.
                activity.playNext(msg.arg1);
                break;
            case 37:
                activity.playPrevious(msg.arg1);
                break;
            default:
                break;
        }
    }
}
