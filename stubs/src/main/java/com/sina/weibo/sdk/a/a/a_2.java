// Stand-in for the Weibo SDK's SsoHandler (obfuscated name as called): no Weibo client; authorises in-process.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.c;

import java.util.UUID;

/**
 * authorize hands an authorisation result to authorizeCallBack on the main looper, as the Weibo
 * client would through onActivityResult: a fresh token valid for TOKEN_LIFETIME_SECONDS. A result
 * with REQUEST_CODE and RESULT_OK goes to the listener's onComplete with the intent's extras,
 * RESULT_CANCELED to its onCancel; results for other request codes are left alone.
 */
public class a_2 {
	public static final int REQUEST_CODE = 32973;
	private static final long TOKEN_LIFETIME_SECONDS = 24 * 3600;

	private final Activity activity;
	private final com.sina.weibo.sdk.a.a_2 authInfo;
	private c listener;

	public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
		this.activity = activity;
		this.authInfo = authInfo;
	}

	/** authorize */
	public void a(c listener) {
		this.listener = listener;
		final Intent result = new Intent();
		result.putExtra("access_token", UUID.randomUUID().toString().replace("-", ""));
		result.putExtra("expires_in", String.valueOf(TOKEN_LIFETIME_SECONDS));
		result.putExtra("app_key", authInfo.getAppKey());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				a(REQUEST_CODE, Activity.RESULT_OK, result);
			}
		});
	}

	/** authorizeCallBack */
	public void a(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE || listener == null) {
			return;
		}
		c current = listener;
		listener = null;
		if (resultCode == Activity.RESULT_OK && data != null) {
			Bundle values = data.getExtras();
			current.a(values != null ? values : new Bundle());
		} else if (resultCode == Activity.RESULT_CANCELED) {
			current.a();
		} else {
			current.a(new com.sina.weibo.sdk.b.c("authorisation failed, result " + resultCode));
		}
	}
}
