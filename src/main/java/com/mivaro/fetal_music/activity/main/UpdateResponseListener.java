/*
 * Receives the update library's check result and records in AppConfig.updateAvailable whether an
 * update was reported. When there is one, it shows the library's update dialog over the activity.
 */
package com.mivaro.fetal_music.activity.main;

import com.mivaro.fetal_music.config.AppConfig;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 检查更新回调
 * 
 */
class UpdateResponseListener implements UmengUpdateListener {

    private final MainTabActivity activity;

    UpdateResponseListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            // Status 0 sets the flag and shows the dialog, 1 and 3 clear it, and any other status
            // leaves the previous value.
            case 0:
                AppConfig.updateAvailable = true;
                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            case 1:
                AppConfig.updateAvailable = false;
                break;
            case 3:
                AppConfig.updateAvailable = false;
                break;
            default:
                break;
        }
    }
}
