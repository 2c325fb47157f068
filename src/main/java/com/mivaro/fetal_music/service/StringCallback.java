package com.mivaro.fetal_music.service;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.common.ResultCallback;
import com.mivaro.fetal_music.fragment.FetalRankFragment;

/**
 * A non-null string is sent as MSG_SUCCESS carrying the text. A null string is sent as MSG_FAILURE. An
 * exception sends MSG_FAILURE with its message.
 */
public class StringCallback implements ResultCallback<String> {

	public Handler handler;

	public StringCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onResult(String text, boolean status) {
		try {
			if (text != null) {
				Message msg = handler.obtainMessage();
				msg.what = FetalRankFragment.MSG_SUCCESS;
				msg.obj = text;
				msg.sendToTarget();
			} else {
				Message msg = handler.obtainMessage();
				msg.what = FetalRankFragment.MSG_FAILURE;
				msg.sendToTarget();
			}
		} catch (Exception e) {
			Message msg = handler.obtainMessage();
			msg.what = FetalRankFragment.MSG_FAILURE;
			msg.obj = e.getMessage();
			msg.sendToTarget();
		}
	}
}
