/*
 * Turns the favour result codes sent by FavourRunnable into button images and toasts. They run on
 * the thread whose looper this handler was created on, not on the worker that sent them.
 */
package com.mivaro.fetal_music.activity.main;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.util.ToastUtil;

class MainHandler extends Handler {

    private final MainTabActivity activity;

    MainHandler(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 6666 and 6668 change the favour icon as well as showing a toast, while 6667 and 6669
            // only show a toast and leave the icon as it was.
            case 6666:
                activity.favourButton.setImageResource(R.drawable.favour_selected);
                ToastUtil.showToast(activity, activity.getString(R.string.favour_success));
                break;
            case 6667:
                ToastUtil.showToast(activity, activity.getString(R.string.favour_duplicate));
                break;
            case 6668:
                activity.favourButton.setImageResource(R.drawable.favour_normal);
                ToastUtil.showToast(activity, activity.getString(R.string.un_favour_success));
                break;
            case 6669:
                ToastUtil.showToast(activity, activity.getString(R.string.un_favour_error));
                break;
            case 6670:
                // 6670 carries its text in obj, which must be a String. Both senders put one
                // there, though an exception message can be null.
                ToastUtil.showToast(activity, (String) msg.obj);
                break;
            default:
                break;
        }
    }
}
