/*
 * WebViewClient for the registration page. It shows the activity's progress bar when a page starts
 * and fades it out when the page finishes. On a load error it swaps the WebView for the loading
 * layout. It keeps navigation inside the same WebView, except for four fixed pages that close the
 * activity.
 */
package com.mivaro.fetal_music.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.fetal_music.util.Logger;

class RegisterWebViewClient extends WebViewClient {
	final RegisterActivity activity;

	RegisterWebViewClient(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void onLoadResource(WebView view, String url) {
		Logger.logInfoWithTag("HomeWebViewActivity", "onLoadResource url="
				+ url);
		super.onLoadResource(view, url);
	}

	public void onPageFinished(WebView view, String url) {
		// Only starts fadeAnimation. The bar is hidden later by the listener that reacts to the
		// animation's end.
		activity.pageProgressBar
				.startAnimation(activity.fadeAnimation);
	}

	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		activity.pageProgressBar.setVisibility(View.VISIBLE);
		Logger.logError("HomeWebViewActivity", "onPageStarted");
	}

	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// INVISIBLE hides the WebView but keeps its space in the layout.
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.INVISIBLE);
	}

	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		// Returning true in every case means the WebView never loads a URL by itself. The URL is
		// either loaded explicitly below or dropped when the activity finishes.
		Logger
				.logInfoWithTag("HomeWebViewActivity", "intercept url="
						+ url);
		// leaving the registration flow for these pages closes the screen
		if ((url
				.equals("https://signin.example/ids/login?service=https://auth.example/asc/auth?targetUrl=http://shop.example&loginTheme=wap_new"))
				|| (url
						.equals("http://shop.example/accountcenter/private/getAccountCenter.do"))
				|| (url
						.equals("http://shop.example/mts-web/accountcenter/private/getAppBuyTicket.do"))
				|| (url
						.equals("https://secure.example/emall/offLineMergeMCardSelectView")))
			activity.finish();
		else {
			// Any other URL opens in this same WebView.
			view.loadUrl(url);
		}
		return true;
	}
}
