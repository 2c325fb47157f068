// Stand-in for the Weibo SDK's SsoHandler: no Weibo client; authorises in-process.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

/**
 * authorize hands an authorisation result to authorizeCallBack on the main looper, as the Weibo
 * client would through onActivityResult: a fresh token valid for TOKEN_LIFETIME_SECONDS. A result
 * with REQUEST_CODE and RESULT_OK goes to the listener's onComplete with the intent's extras,
 * RESULT_CANCELED to its onCancel; results for other request codes are left alone.
 */
public class SsoHandler {
	public static final int REQUEST_CODE = 32973;
	private static final long TOKEN_LIFETIME_SECONDS = 24 * 3600;

	private WeiboAuthListener listener;

	/**
	 * The activity and authInfo are dropped, so no Weibo client or web page is opened and the app
	 * key is never checked.
	 */
	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public void authorize(WeiboAuthListener listener) {
		this.listener = listener;
		final Intent result = new Intent();
		// The token is a fresh GUID, not one Weibo issued, and unlike a Weibo result the extras
		// carry no uid.
		result.putExtra("access_token", Utility.generateGuid());
		result.putExtra("expires_in", String.valueOf(TOKEN_LIFETIME_SECONDS));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				authorizeCallBack(REQUEST_CODE, Activity.RESULT_OK, result);
			}
		});
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE || listener == null) {
			return;
		}
		WeiboAuthListener current = listener;
		listener = null;
		if (resultCode == Activity.RESULT_OK && data != null) {
			Bundle values = data.getExtras();
			current.onComplete(values != null ? values : new Bundle());
		} else if (resultCode == Activity.RESULT_CANCELED) {
			current.onCancel();
		} else {
			current.onWeiboException(new WeiboException("authorisation failed, result " + resultCode));
		}
	}
}
