/*
 * Turns message code 1 into a successful ResultCallback call, passing msg.obj cast to the
 * callback's type even when it is null. Other codes, such as RequestTask's 2 and 4, are ignored.
 */
package com.mivaro.fetal_music.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.common.ResultCallback;
import com.mivaro.fetal_music.model.RequestVo;

public class CallbackHandler<T> extends Handler {

	private Context context;

	private ResultCallback<T> callback;

	public CallbackHandler(Context context, ResultCallback<T> callback, RequestVo requestVo) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (callback != null) {
				if (msg.obj != null) {
					// The cast is unchecked, so a wrong payload type fails only inside the
					// callback.
					T object = (T) msg.obj;
					callback.onResult(object, true);
				} else {
					T object = (T) msg.obj;
					callback.onResult(object, true);
				}
			}
			break;
		default:
			break;
		}
	}

}
