/*
 * Carries out the deletion chosen in SetFragment when message 3001 arrives on the handler that
 * SetFragment gives its confirm dialogs. The fragment's clearCacheMode flag is set before the
 * dialog opens, and it picks between emptying the app cache directory and removing downloaded
 * music together with its completed records.
 */
package com.mivaro.fetal_music.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.ToastUtil;

import java.io.File;

class CacheClearHandler extends Handler {
	final SetFragment fragment;

	CacheClearHandler(SetFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3001:
			// 清除缓存
			if (fragment.clearCacheMode) {
				fragment.cacheProgress.setVisibility(View.VISIBLE);
				fragment.cacheSizeText.setVisibility(View.GONE);
				File[] files = fragment.activity.getCacheDir().listFiles();
				for (File file : files) {
					file.delete();
				}
				// CacheRefreshTask recounts the size after 2000 ms, and until then the progress
				// bar shown above stays visible.
				new Handler().postDelayed(new CacheRefreshTask(this), 2000);
			} else {
				// 清除数据
				File file = new File(FileStorage.getMusicDir());
				if (file != null && file.exists()) {
					File[] files = file.listFiles();
					for (File f : files) {
						f.delete();
					}
				}
				// The records of completed downloads are removed along with their files.
				BaseApplication.getInstance().fetalDownDao.deleteCompleted();
				if (fragment.isAdded()) {
					ToastUtil.showToast(fragment.activity, fragment.activity
							.getString(R.string.set_clear_download_successful));
				}
			}
			break;
		}
	}
}
