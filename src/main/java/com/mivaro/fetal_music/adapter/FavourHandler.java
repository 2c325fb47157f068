/*
 * Receives the result codes the favourites update thread sends and acts on them on the adapter's
 * thread, mostly by showing a toast. Only a successful removal also changes the list.
 */
package com.mivaro.fetal_music.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.util.ToastUtil;

class FavourHandler extends Handler {
	final FavourAdapter adapter;

	FavourHandler(FavourAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes are matched as literals and must equal those FavourUpdateTask sends; unknown codes
		// are ignored.
		switch (msg.what) {
		case 6666:	// 添加收藏成功
			ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.favour_success));
			break;
		case 6667:
			ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.add_pending));
			break;
		case 6668:	// 删除收藏成功
			// Removes the instance the update task carried in obj from this list. When none are left,
			// the empty view replaces the list.
			adapter.favours.remove(msg.obj);
			adapter.notifyDataSetChanged();
			if (adapter.favours.isEmpty()) {
				adapter.listView.setVisibility(View.GONE);
				adapter.emptyView.setVisibility(View.VISIBLE);
			} else {
				adapter.listView.setVisibility(View.VISIBLE);
				adapter.emptyView.setVisibility(View.GONE);
			}
			// The success toast appears whether or not the list is now empty.
			ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.cancel_success));
			break;
		case 6669:	// 操作失败
			ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.favour_failed));
			break;
		case 6670:	// 请求出错
			// For request errors, obj carries the exception message as a String.
			ToastUtil.showToast(adapter.context, (String) msg.obj);
			break;

		default:
			break;
		}
	}
}
