/*
 * Shows the launch splash screen. initLayout inflates the appstart layout, makes it the content
 * view and fades it in, and SplashAnimationListener receives the animation events. hasSlidingPanel
 * stays false here, so the base class keeps this layout, and the other hooks do nothing.
 */
package com.mivaro.fetal_music.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.mivaro.fetal_music.R;

public class Appstart extends BaseActivity{
	private final int splashDuration = 2000; // 启动屏动画时长（毫秒）
	
	@Override
	protected void findViews() {}

	@Override
	protected void onViewClicked(View v) {}

	@Override
	protected void initLayout() {
		
		View startScreen=LayoutInflater.from(this).inflate(R.layout.appstart, null);
		setContentView(startScreen);
        startSplashAnimation(startScreen);		
	}

	/**
	 * Fades the view from 30% to full opacity over splashDuration, which is 2000 ms.
	 */
	void startSplashAnimation(View screen) {
		AlphaAnimation fadeIn=new AlphaAnimation(0.3f, 1.0f);
		fadeIn.setDuration(splashDuration);
		screen.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new SplashAnimationListener(this));
	} 
	

	@Override
	protected void initPages() {}

	@Override
	protected void setListeners() {}

}
