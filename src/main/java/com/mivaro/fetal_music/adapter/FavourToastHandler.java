/*
 * Turns the result codes FavourSyncTask sends for FetalRankAdapter into toasts; unlike
 * FavourHandler, a successful removal only shows a toast and leaves the list alone.
 */
package com.mivaro.fetal_music.adapter;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.util.ToastUtil;

class FavourToastHandler extends Handler {
	final FetalRankAdapter adapter;

	FavourToastHandler(FetalRankAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs on the thread the handler was created on, so the toasts are shown there.
		switch (msg.what) {
		case 6666:	// 添加收藏成功
			ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.favour_success));
			break;

		case 6668:	// 删除收藏成功
			ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.cancel_success));
			break;

		case 6667:
			ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.add_pending));
			break;

		case 6669:	// 操作失败
			ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.favour_failed));
			break;
			
		case 6670:	// 请求出错
			// obj holds the exception message text from the failed request.
			ToastUtil.showToast(adapter.context, (String) msg.obj);
			break;

		default:
			break;
		}
	}
}
