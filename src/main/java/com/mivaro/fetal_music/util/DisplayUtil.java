/*
 * Looks up the default Display through the application-wide WindowManager and reports its width
 * and height in pixels; every call repeats the lookup rather than caching it.
 */
package com.mivaro.fetal_music.util;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.mivaro.fetal_music.app.BaseApplication;

public class DisplayUtil {
	public static Display getDefaultDisplay() {
		WindowManager wm = (WindowManager) BaseApplication.getInstance()
				.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay();
	}

	// 屏幕宽度（像素）
	public static int getScreenWidth() {
		return getDefaultDisplay().getWidth();
	}

	// 屏幕高度（像素）
	public static int getScreenHeight() {
		
		return getDefaultDisplay().getHeight();
	}
	
}
