/*
 * Shows the registration page in a WebView, with the title bar's skip text and the Back key both
 * stepping back through web history before closing. initPages configures the fade animation, the
 * WebSettings and the two clients, then loads the page. The loading layout starts hidden. The
 * views and the animation are package-visible, and the client and listener classes are constructed
 * with this activity.
 */
package com.mivaro.fetal_music.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.widget.NumberProgressBar;

public class RegisterActivity extends BaseActivity {

	WebView webView;
	RelativeLayout loadingLayout;
	NumberProgressBar pageProgressBar;
	

	/**
	 * Fades from opaque to transparent; initPages sets it to 500 ms and keeps the end state.
	 */
	AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);

	private void setupWebSettings() {
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		// A fixed user agent string replaces the WebView default.
		settings.setUserAgentString("Mozilla/5.0 (iPad; U; CPU OS 3_2 like Mac OS X; en-us) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B367 Safari/531.21.10");
		webView.setHorizontalScrollBarEnabled(false);
		settings.getUserAgentString();
		settings.setAllowFileAccess(false);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		// The same directory under the app files dir is used for both the web database and the app
		// cache. The geolocation database goes in the private "database" dir.
		String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
		String databasePath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

		settings.setGeolocationDatabasePath(databasePath);
		settings.setGeolocationEnabled(true);
		settings.setDatabasePath(cacheDirPath);
		settings.setAppCachePath(cacheDirPath);
		settings.setAppCacheEnabled(true);
		// When online, pages are always fetched fresh. When offline, cached copies are used first,
		// with the network as fallback.
		if (NetworkUtils.isNetworkAvailable(this)) {
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		settings.setJavaScriptEnabled(true);

	}

	private void setupWebClients() {		
		webView.setWebViewClient(new RegisterWebViewClient(this));
		webView.setWebChromeClient(new RegisterWebChromeClient(this));		
	}

	@Override
	protected void findViews() {

		webView = (WebView) findViewById(R.id.id_register_webview);
		loadingLayout = (RelativeLayout) findViewById(R.id.id_loading_layout);
		pageProgressBar = (NumberProgressBar) findViewById(R.id.id_progress_bar2);
		loadingLayout.setVisibility(View.GONE);

	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.m_skip_text:
			// Acts like Back: it steps through the web history first and closes only when there is
			// none left.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_register);
	}

	@Override
	protected void initPages() {
		skipText.setVisibility(View.VISIBLE);
		subtitleText.setText(R.string.register);
		
		fadeAnimation.setDuration(500);
		fadeAnimation.setFillAfter(true);
		fadeAnimation.setAnimationListener(new RegisterAnimationListener(this));
		setupWebSettings();		
		setupWebClients();
		webView.loadUrl("https://register.example/register/index.hml?regId=3");

	}

	@Override
	protected void setListeners() {
		skipText.setOnClickListener(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back with history left is consumed; every other key, and Back on the first page,
		// goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
