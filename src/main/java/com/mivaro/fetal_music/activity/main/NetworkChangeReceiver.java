/*
 * On a connectivity broadcast, checks the mobile and Wi-Fi networks. When neither is connected, it
 * stops every unfinished download that is not in state 1 and marks it -1, both in the DAO and in
 * the loaded object.
 */
package com.mivaro.fetal_music.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.manager.multidownload.DownloadManager;
import com.mivaro.fetal_music.model.FetalDown;

import java.util.List;

class NetworkChangeReceiver extends BroadcastReceiver {

    private final MainTabActivity activity;

    NetworkChangeReceiver(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // Either NetworkInfo may be null on a device that lacks that network type; null is
            // treated as not connected.
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // 无网络时停止未完成的下载并标记为失败
            if ((mobileNetworkInfo == null || !mobileNetworkInfo.isConnected())
                    && (wifiNetworkInfo == null || !wifiNetworkInfo.isConnected())) {
                List<FetalDown> downList = BaseApplication.getInstance().fetalDownDao.findNotCompleted();
                for (int i = 0; i < downList.size(); i++) {
                    // Entries already in state 1 are left alone. The others first lose their
                    // DownloadManager task, looked up by download URL, and then have the state
                    // written.
                    if (downList.get(i).getCurrent_state() != 1) {
                        DownloadManager.getInstance().removeTask(downList.get(i).getDownload_url());
                        BaseApplication.getInstance().fetalDownDao.updateCurrentStateBySongId(downList.get(i).getSong_id(),
                                (short) -1);
                        // Keeps the in-memory entry in step with the row just updated.
                        downList.get(i).setCurrent_state((short) -1);
                    }
                }
            }
        }
    }
}
