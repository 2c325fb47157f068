package com.mivaro.fetal_music.fragment;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.adapter.FetalRecAppAdapter;
import com.mivaro.fetal_music.util.ToastUtil;

import java.util.List;

/**应用列表Handler*/
class AppListHandler extends Handler {
	
	final AppListFragment fragment;
	
	AppListHandler(AppListFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// MSG_FAILURE means the online fetch failed. The toast is shown only while the fragment is
		// attached, and the list then falls back to locally stored apps.
		case AppListFragment.MSG_FAILURE:
			if (fragment.isAdded()) {
				ToastUtil.showToast(fragment.activity, fragment.activity.getString(R.string.toast_network_error));
			}
			fragment.apps = fragment.appRepository.queryAll();
			if (fragment.apps != null && fragment.apps.size() > 0) {
				fragment.listView.setAdapter(new FetalRecAppAdapter(fragment.activity, fragment.apps));
			}
			break;
		case AppListFragment.MSG_SUCCESS:
			// MSG_SUCCESS carries the fetched list in obj. A null or empty list leaves the current
			// adapter in place.
			fragment.apps = (List) msg.obj;
			if (fragment.apps != null && fragment.apps.size() > 0) {
				fragment.appAdapter = new FetalRecAppAdapter(fragment.activity, fragment.apps);
				fragment.listView.setAdapter(fragment.appAdapter);
			}
			break;
		default:
			break;
		}
	}
}
