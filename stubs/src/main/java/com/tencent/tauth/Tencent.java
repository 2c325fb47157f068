// Stand-in for the QQ SDK's Tencent: no QQ here; a share is answered in-process.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * shareToQQ and shareToQzone answer the given IUiListener on the main looper: onComplete with a
 * JSONObject {"ret":0} unless a test sets nextOutcome first (0 complete, 1 onCancel, 2 onError);
 * it applies to the next share only.
 */
public class Tencent {
	public static int nextOutcome = 0;

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		answer("QQ", params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		answer("Qzone", params, listener);
	}

	/** The stand-in leaves no activity, so no result of its own comes back here. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private void answer(String target, Bundle params, final IUiListener listener) {
		final int outcome = nextOutcome;
		nextOutcome = 0;
		Log.i("Tencent", "share to " + target + " for " + appId + ": " + params.getString("targetUrl") + " -> " + outcome);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (outcome == 1) {
					listener.onCancel();
				} else if (outcome == 2) {
					listener.onError(new UiError(-1, "share failed", null));
				} else {
					JSONObject response = new JSONObject();
					try {
						response.put("ret", 0);
					} catch (JSONException e) {
						// "ret" is a fixed key and 0 a plain value, so put cannot fail here.
					}
					listener.onComplete(response);
				}
			}
		});
	}
}
