/*
 * Shows centered toasts. The duration overload and replaceToast cancel the toast held in the
 * static currentToast before showing a new one, so only one of those is on screen at a time.
 */
package com.mivaro.fetal_music.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
	private static Toast currentToast = null;

	/**
	 * 显示吐司
	 * 
	 * @param text
	 *            文本内容
	 */
	public static void showToast(Context context, String text) {
		// This toast is not stored in currentToast, so later calls cannot cancel it.
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 显示吐司
	 * 
	 * @param text
	 *            文本内容
	 */
	public static void showToast(Context context, String text, int duration) {
		if (currentToast != null) {
			currentToast.cancel();
			currentToast = null;
		}
		currentToast = Toast.makeText(context, text,
				duration > 0 ? duration : Toast.LENGTH_SHORT);
		currentToast.setGravity(Gravity.CENTER, 0, 0);
		currentToast.show();
	}

	/**
	 * 取代当前正在显示的Toast
	 * 
	 * @param text
	 *            文本内容
	 */
	public static void replaceToast(Context context, String text) {
		if (currentToast != null) {
			currentToast.cancel();
			currentToast = null;
		}
		currentToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		currentToast.setGravity(Gravity.CENTER, 0, 0);
		currentToast.show();
	}
}
