/*
 * WebChromeClient for the registration WebView. It refuses geolocation and shows JavaScript alerts
 * as toasts. Confirm and prompt dialogs are only logged before the default handling runs. It
 * forwards load progress to the activity's progress bar on the UI thread, and doubles the app
 * cache quota when the cache fills up.
 */
package com.mivaro.fetal_music.activity;

import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Toast;

import com.mivaro.fetal_music.util.Logger;

class RegisterWebChromeClient extends WebChromeClient {
	final RegisterActivity activity;

	RegisterWebChromeClient(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		// Denies geolocation to every origin. The false retain argument means the answer is not
		// remembered, so the prompt callback can fire again.
		callback.invoke(origin, false, false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	public boolean onJsAlert(WebView view, String url,
			String message, JsResult result) {
		Logger.logError("HomeWebViewActivity", "onJsAlert " + message);
		// The alert text is shown as a short toast, and the page is confirmed immediately.
		// Returning true stops the WebView from showing its own dialog.
		Toast.makeText(activity.getApplicationContext(), message,
				Toast.LENGTH_SHORT).show();
		result.confirm();
		return true;
	}

	public boolean onJsConfirm(WebView view, String url,
			String message, JsResult result) {
		Logger.logError("HomeWebViewActivity", "onJsConfirm " + message);
		return super.onJsConfirm(view, url, message,
				result);
	}

	public boolean onJsPrompt(WebView view, String url,
			String message, String defaultValue,
			JsPromptResult result) {
		Logger.logError("HomeWebViewActivity", "onJsPrompt " + url);
		return super.onJsPrompt(view, url, message,
				defaultValue, result);
	}

	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		Logger.logError("HomeWebViewActivity", "onprogress changed "
				+ newProgress);
		// Posted through runOnUiThread so the bar is updated on the main thread, one
		// ProgressUpdater per progress value.
		activity.runOnUiThread(new ProgressUpdater(this, newProgress));
	}

	public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
			WebStorage.QuotaUpdater quotaUpdater) {
		// Grants twice the requested size. For 5 MB required, the new quota is 10 MB.
		quotaUpdater.updateQuota(2L * requiredStorage);
		super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
	}

	public void onReceivedIcon(WebView view, Bitmap icon) {
		super.onReceivedIcon(view, icon);
	}
}
