// Stand-in for the WeChat SDK's WXAPIFactory: no WeChat here; a share is answered in-process.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * sendReq answers as WeChat would: it starts the package's .wxapi.WXEntryActivity (single top)
 * with the response code in the extras; handleIntent reads it back and calls onResp. The outcome
 * is BaseResp.ErrCode.ERR_OK unless a test sets nextErrCode (e.g. ERR_USER_CANCEL or
 * ERR_AUTH_DENIED) first; it applies to the next sendReq only.
 */
public class WXAPIFactory {
	public static int nextErrCode = BaseResp.ErrCode.ERR_OK;

	private static final String EXTRA_ERR_CODE = "wxapi_resp_errcode";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context, appId);
	}

	private static class Api implements IWXAPI {
		private final Context context;
		private String appId;

		Api(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
				return false;
			}
			BaseResp resp = new BaseResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
			handler.onResp(resp);
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			int errCode = nextErrCode;
			nextErrCode = BaseResp.ErrCode.ERR_OK;
			String shared = "";
			if (req instanceof SendMessageToWX.Req) {
				WXMediaMessage message = ((SendMessageToWX.Req) req).message;
				shared = " scene " + ((SendMessageToWX.Req) req).scene + ": " + message.mediaObject.webpageUrl + " \"" + message.title
						+ "\" thumb " + (message.thumbData == null ? 0 : message.thumbData.length) + " bytes";
			}
			Log.i("WXAPI", "sendReq " + req.transaction + " for " + appId + shared + " -> errCode " + errCode);
			String pkg = context.getPackageName();
			Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
			intent.putExtra(EXTRA_ERR_CODE, errCode);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		}
	}
}
