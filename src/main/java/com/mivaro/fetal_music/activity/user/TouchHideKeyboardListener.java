/*
 * Hides the search box's soft keyboard on any touch of the search results; returning false lets
 * the list still handle that touch for scrolling and clicks.
 */
package com.mivaro.fetal_music.activity.user;

import android.view.MotionEvent;
import android.view.View;

class TouchHideKeyboardListener implements View.OnTouchListener {
	final UserCenterLocationActivity activity; 
	TouchHideKeyboardListener(UserCenterLocationActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.inputMethodManager.hideSoftInputFromWindow(
				activity.searchEditText.getWindowToken(), 0);
		return false;
	}
}
