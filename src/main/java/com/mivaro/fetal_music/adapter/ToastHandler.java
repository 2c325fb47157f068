/*
 * Turns result codes into toasts in FetalMusicAdapter's context: 6666 favour success, 6667
 * duplicate favourite, 6668 cancel success, 6669 request aborted, and 6670 shows the text carried
 * in msg.obj. Any other code is ignored.
 */
package com.mivaro.fetal_music.adapter;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.util.ToastUtil;

class ToastHandler extends Handler{
	final FetalMusicAdapter adapter; 
	ToastHandler(FetalMusicAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6668:
			ToastUtil.showToast(adapter.context,
					adapter.context.getString(R.string.cancel_favour_success));
			break;
		case 6666:
			ToastUtil.showToast(adapter.context,
					adapter.context.getString(R.string.favour_success));
			break;
		case 6667:
			ToastUtil.showToast(adapter.context,
					adapter.context.getString(R.string.favour_duplicate));
			break;
		case 6669:
			ToastUtil.showToast(adapter.context,
					adapter.context.getString(R.string.request_was_abort));
			break;
		case 6670:
			// msg.obj must be a String or null here, or the cast throws.
			ToastUtil.showToast(adapter.context, (String) msg.obj);
			break;
		}
	}
}
