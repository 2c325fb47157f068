/*
 * On an "update_list" broadcast, reloads the favourites from favourDao for the fragment's
 * userAccount and refreshes the adapter. It then shows either the list or the empty view,
 * depending on whether any favourites remain.
 */
package com.mivaro.fetal_music.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivaro.fetal_music.app.BaseApplication;

/**当收藏状态有更新时Receiver*/
class CollectionUpdateReceiver extends BroadcastReceiver {
	
	final CollectionListFragment fragment;
	
	CollectionUpdateReceiver(CollectionListFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("update_list")) {
			// The list is cleared and refilled in place rather than replaced, so the same list
			// object stays in use.
			if (fragment.favourites != null) {
				fragment.favourites.clear();
				fragment.favourites.addAll(BaseApplication.getInstance().favourDao.findByUserId(fragment.userAccount));
			}
			fragment.collectionAdapter.notifyDataSetChanged();
			
			if (fragment.favourites.isEmpty()) {
				fragment.listView.setVisibility(View.GONE);
				fragment.emptyView.setVisibility(View.VISIBLE);
			} else {
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.emptyView.setVisibility(View.GONE);
			}
		}
	}
	
}
