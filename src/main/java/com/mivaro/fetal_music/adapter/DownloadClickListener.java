package com.mivaro.fetal_music.adapter;

import android.os.Handler;
import android.view.View;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.manager.multidownload.DownloadManager;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.ToastUtil;

import java.io.File;

/**
 * 对下载tiem中的按钮进行处理的监听类
 */
class DownloadClickListener implements View.OnClickListener {

	/**
	 * 0 and 2 mark the record as state 1 (paused) and stop its task by URL. 1 and any other value start a new
	 * task into the music directory, but only when the network allows downloads.
	 */
	private final short currentState;
	private final FetalDown download;

	final DownListAdapter adapter;

	DownloadClickListener(DownListAdapter adapter, short currentState,
			FetalDown download) {
		this.adapter = adapter;
		this.currentState = currentState;
		this.download = download;
	}

	@Override
	public void onClick(View v) {
		// When offline, nothing is queued and the list is not refreshed.
		if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
			ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.tips_network_status_offLine));
		} else {
			// The stored state is set to 1 (paused) before the task is removed.
			if (currentState == 2 || currentState == 0) {
				BaseApplication.getInstance().fetalDownDao
						.updateCurrentStateBySongId(download.getSong_id(),
								(short) 1);
				DownloadManager.getInstance().removeTask(
						download.getDownload_url());
			} else if (!NetworkUtils.isDownloadAllowed(adapter.context)) {
				ToastUtil.showToast(adapter.context, adapter.context
						.getString(R.string.tips_cannot_download_network));
			} else {
				DownloadManager.getInstance().addTask(
						adapter.context,
						download.getDownload_url(),
						new File(
								FileStorage.getMusicDir()));
			}

			// 通知下载列表更新
			new Handler().postDelayed(new NotifyRefreshTask(this), 100);
		}
	}
}
