/*
 * Shows toasts for FavourRequestTask results on the adapter's looper. Codes 6666 to 6669 map to
 * fixed added, add refused, removed and remove refused strings, and 6670 shows the exception
 * message from obj. Any other code is ignored.
 */
package com.mivaro.fetal_music.adapter;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.util.ToastUtil;

class FavourResultHandler extends Handler {
	final FavourListAdapter owner;

	FavourResultHandler(FavourListAdapter adapter) {
		this.owner = adapter;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 6666:
			ToastUtil.showToast(this.owner.context,
					this.owner.context.getString(R.string.insert_fav_success));
			break;

		case 6667:
			ToastUtil.showToast(this.owner.context,
					this.owner.context.getString(R.string.insert_fav_failure));
			break;

		case 6668:
			ToastUtil.showToast(this.owner.context,
					this.owner.context.getString(R.string.delete_fav_success));
			break;

		case 6669:
			ToastUtil.showToast(this.owner.context,
					this.owner.context.getString(R.string.delete_fav_failure));
			break;

		case 6670:
			ToastUtil.showToast(this.owner.context, (String) message.obj);
			break;
		}

	}
}
