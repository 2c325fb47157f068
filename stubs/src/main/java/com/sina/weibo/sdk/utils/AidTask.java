// Stand-in for the Weibo SDK's AidTask (called by the SDK's Utility): keeps the aid in shared preferences.
package com.sina.weibo.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AidTask {
	private static AidTask instance;
	private final SharedPreferences prefs;

	private AidTask(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("weibo_sdk_aid", Context.MODE_PRIVATE);
	}

	public static synchronized AidTask getInstance(Context context) {
		if (instance == null) {
			instance = new AidTask(context);
		}
		return instance;
	}

	/** Null when none is stored. */
	public String loadAidFromCache() {
		return prefs.getString("aid", null);
	}

	public void storeAid(String aid) {
		prefs.edit().putString("aid", aid).apply();
	}
}
