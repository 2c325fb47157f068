/*
 * Rewrites the local app cache from a fetched app list and reports the outcome to a UI handler.
 * The cache is written before the message is posted, so the handler hears MSG_SUCCESS only after
 * the stored rows were replaced, or after that attempt threw. A null list sends MSG_FAILURE and
 * leaves the cache untouched.
 */
package com.mivaro.fetal_music.service;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.common.ResultCallback;
import com.mivaro.fetal_music.dao.PrenatalRecAppDao;
import com.mivaro.fetal_music.fragment.AppListFragment;
import com.mivaro.fetal_music.model.FetalRecApp;

import java.util.List;

public class AppListCallback implements ResultCallback<List<FetalRecApp>> {

	Handler handler;
	PrenatalRecAppDao cache;

	public AppListCallback(Handler handler) {
		// Each callback instance opens its own dao.
		cache = new PrenatalRecAppDao();
		this.handler = handler;
	}

	@Override
	public void onResult(List<FetalRecApp> apps, boolean status) {
		// Any non-null list, including an empty one, replaces the whole cache and is sent as
		// MSG_SUCCESS. Storage errors are ignored.
		if (apps != null) {
			try {
				cache.deleteAll();
				for (FetalRecApp app : apps) {
					cache.insert(app);
				}
			} catch (Exception ex) {
			}
			Message msg = handler.obtainMessage();
			msg.what = AppListFragment.MSG_SUCCESS;
			msg.obj = apps;
			msg.sendToTarget();
		} else {
			Message msg = handler.obtainMessage();
			msg.what = AppListFragment.MSG_FAILURE;
			msg.sendToTarget();
		}
	}

}
