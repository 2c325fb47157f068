/*
 * Listens for connectivity changes. When neither the mobile nor the Wi-Fi network is connected,
 * each downloading entry whose state is not 1 is paused. Its task is removed from DownloadManager,
 * and state -1 is written both to fetalDownDao and to the in-memory entry. The downloading adapter
 * is then refreshed.
 */
package com.mivaro.fetal_music.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.manager.multidownload.DownloadManager;

/**当网络状况改变Receiver*/
class NetworkChangeReceiver extends BroadcastReceiver {
	
	final DownListFragment fragment;
	
	NetworkChangeReceiver(DownListFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager conn = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobileInfo = conn
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiInfo = conn
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			//没有网络时将未完成的下载任务改为暂停
			if ((mobileInfo == null || !mobileInfo.isConnected())
					&& (wifiInfo == null || !wifiInfo.isConnected())) {
				if (fragment.downloadingList != null) {
					for (int i = 0; i < fragment.downloadingList.size(); i++) {
						// Entries whose state is already 1 are left as they are.
						if (fragment.downloadingList.get(i).getCurrent_state() != 1) {
							DownloadManager.getInstance().removeTask(fragment.downloadingList.get(i).getDownload_url());
							// The stored record is updated by song id, and the same entry in
							// memory is changed next, so the list matches the database.
							BaseApplication.getInstance().fetalDownDao.updateCurrentStateBySongId(
									fragment.downloadingList.get(i).getSong_id(),
									(short) -1);
							
							fragment.downloadingList.get(i).setCurrent_state((short) -1);
						}
					}
					fragment.downloadingAdapter.notifyDataSetChanged();
				}
			}
		}
		
	}
	
}
