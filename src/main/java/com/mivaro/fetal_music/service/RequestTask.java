package com.mivaro.fetal_music.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.model.RequestVo;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.NetworkUtils;

/**
 * Performs one remote request and posts the outcome to resultHandler. what is 1 with the response,
 * 4 with null obj when the request or its parsing fails, and 2 when no network is available.
 */
public class RequestTask implements Runnable {

	private Context context;
	private RequestVo request;
	private Handler resultHandler;

	public RequestTask(Context context, RequestVo request, Handler resultHandler) {
		this.context = context;
		this.request = request;
		this.resultHandler = resultHandler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		if (NetworkUtils.isNetworkAvailable(context)) {
			Object responseResult = null;
			try {
				responseResult = HttpUtil.requestRemote(request, context);
				msg.what = 1;
			} catch (RuntimeException e) {
				e.printStackTrace();
				msg.what = 4;
			}
			msg.obj = responseResult;
			resultHandler.sendMessage(msg);
		} else {
			msg.what = 2;
			msg.obj = null;
			resultHandler.sendMessage(msg);
		}
	}
}
