/*
 * Hides RegisterActivity's page progress bar when the animation it listens to ends. It uses GONE,
 * so the bar also stops taking layout space.
 */
package com.mivaro.fetal_music.activity;

import android.view.View;
import android.view.animation.Animation;

import com.mivaro.fetal_music.common.AnimationListenerAdapter;

class RegisterAnimationListener extends AnimationListenerAdapter {
	final RegisterActivity activity;

	RegisterAnimationListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void onAnimationEnd(Animation animation) {
		activity.pageProgressBar.setVisibility(View.GONE);
	}
}
