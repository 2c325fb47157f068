// Stand-in for the Weibo SDK's WeiboShareSDK: no Weibo client; a share is answered in-process.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.api.WebpageObject;

/**
 * sendRequest answers as the Weibo client would: it starts the sending activity again (single
 * top) with the response code in the extras, and handleWeiboResponse reads it back into a
 * BaseResponse for the handler. The code is 0 (OK) unless a test sets nextErrCode first
 * (1 cancel, 2 fail); it applies to the next share only.
 */
public class WeiboShareSDK {
	public static int nextErrCode = 0;

	private static final String EXTRA_ERR_CODE = "weibo_resp_errcode";

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new Api(appKey);
	}

	private static class Api implements IWeiboShareAPI {
		private final String appKey;
		private boolean registered;

		Api(String appKey) {
			this.appKey = appKey;
		}

		@Override
		public boolean registerApp() {
			registered = true;
			return true;
		}

		@Override
		public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
			int errCode = nextErrCode;
			nextErrCode = 0;
			WebpageObject page = request.multiMessage.mediaObject;
			Log.i("WeiboShareSDK", "sendRequest " + request.transaction + " for " + appKey + " (registered " + registered + "): " + page.actionUrl + " \"" + page.title
					+ "\" thumb " + (page.thumbData == null ? 0 : page.thumbData.length) + " bytes -> " + errCode);
			Intent intent = new Intent(activity, activity.getClass());
			intent.putExtra(EXTRA_ERR_CODE, errCode);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
			if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
				return false;
			}
			BaseResponse response = new BaseResponse();
			response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
			handler.onResponse(response);
			return true;
		}
	}
}
