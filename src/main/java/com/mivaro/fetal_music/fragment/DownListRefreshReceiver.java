/*
 * Calls the fragment's refreshData when an "update_list" broadcast arrives and ignores every other
 * action.
 */
package com.mivaro.fetal_music.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**更新下载列表Receiver*/
class DownListRefreshReceiver extends BroadcastReceiver {
	
	final DownListFragment fragment;
	
	DownListRefreshReceiver(DownListFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("update_list")) {
			//刷新下载列表
			fragment.refreshData();
		}
	}
	
}
