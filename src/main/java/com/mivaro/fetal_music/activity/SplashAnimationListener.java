/*
 * Routes the splash screen when its animation ends. If the "init" preference that InitBabyActivity
 * sets on submit is true, it goes to MainTabActivity, otherwise to GuidePageActivity, and
 * finishing the splash keeps it out of the back stack. At animation start it only shows a toast
 * when no network is available.
 */
package com.mivaro.fetal_music.activity;

import android.content.Intent;
import android.view.animation.Animation;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.PreferenceHelper;
import com.mivaro.fetal_music.util.ToastUtil;

class SplashAnimationListener implements Animation.AnimationListener {
	final Appstart splashActivity;

	SplashAnimationListener(Appstart activity) {
		this.splashActivity = activity;
	}	

	@Override
	public void onAnimationEnd(Animation animation) {	
		PreferenceHelper prefs = new PreferenceHelper(splashActivity);
		Intent intent = new Intent();
		if (prefs.getBoolean("init", false)) {
			intent.setClass(splashActivity, MainTabActivity.class);
		} else {
			intent.setClass(splashActivity, GuidePageActivity.class);
		}
		splashActivity.startActivity(intent);
		splashActivity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (!NetworkUtils.isNetworkAvailable(splashActivity.appContext)) {
			ToastUtil.showToast(splashActivity.appContext, splashActivity.getString(R.string.network_not_connected));
		}
	}
	
}
