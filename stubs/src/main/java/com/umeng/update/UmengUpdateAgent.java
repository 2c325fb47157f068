// Stand-in for Umeng's UmengUpdateAgent: asks no update server and always answers "no update".
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * update(Context) answers the listener registered at that moment, on the main thread, with status
 * 1 (No: no update) and a null UpdateResponse. Status codes: 0 Yes, 1 No, 2 NoneWifi, 3 Timeout.
 */
public class UmengUpdateAgent {
	private static final String TAG = "UmengUpdateAgent";
	private static final int STATUS_NO = 1;

	static UmengUpdateListener updateListener;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
	}

	public static void update(Context context) {
		final UmengUpdateListener listener = updateListener;
		Log.i(TAG, "update: no update server here, answering status " + STATUS_NO);
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateReturned(STATUS_NO, null);
			}
		});
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		Log.i(TAG, "showUpdateDialog: nothing to show for " + response);
	}
}
