/*
 * A receiver built around its MainTabActivity; onReceive performs no work, so a received broadcast
 * changes no state.
 */
package com.mivaro.fetal_music.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 关闭系统对话框广播（如按下Home键）。MainTabActivity registers it for its whole life and has
 * nothing to close, so it does nothing.
 */
class CloseDialogReceiver extends BroadcastReceiver {

    private final MainTabActivity activity;

    CloseDialogReceiver(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
