/*
 * Refreshes the rank list from fetch results. rankList is cleared for every message, so a failure
 * shows an empty list. A success fills the list from the List in obj. Loading is dismissed for
 * both codes.
 */
package com.mivaro.fetal_music.fragment;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.util.ToastUtil;

import java.util.List;

/**胎乐排行Handler*/
class FetalRankHandler extends Handler {
	
	final FetalRankFragment fragment;
	
	FetalRankHandler(FetalRankFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Clearing before the switch means no earlier entries survive a failure or a new result.
		fragment.rankList.clear();
		switch (msg.what) {
		case FetalRankFragment.MSG_FAILURE:
			((MainTabActivity) fragment.activity).dismissLoading();
			// The toast appears only while the fragment is attached and stageInRange is set.
			if (fragment.isAdded() && fragment.stageInRange) {
				ToastUtil.showToast(fragment.activity, fragment.activity.getString(R.string.toast_network_error));
			}
			//显示列表数据
			fragment.rankAdapter.setRankList(fragment.rankList);
			fragment.rankAdapter.notifyDataSetChanged();
			break;
		case FetalRankFragment.MSG_SUCCESS:
			((MainTabActivity) fragment.activity).dismissLoading();
			fragment.rankList.addAll((List) msg.obj);
			fragment.rankAdapter.setRankList(fragment.rankList);
			// The adapter is notified only when the new list has entries.
			if (fragment.rankList != null && fragment.rankList.size() > 0) {
				fragment.rankAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
	
}
