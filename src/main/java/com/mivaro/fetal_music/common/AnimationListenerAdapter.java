/*
 * Supplies empty start and repeat callbacks so subclasses need only implement onAnimationEnd.
 */
package com.mivaro.fetal_music.common;

import android.view.animation.Animation;

public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
	
	public AnimationListenerAdapter() {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
}
