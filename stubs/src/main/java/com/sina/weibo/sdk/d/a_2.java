// Stand-in for the Weibo SDK's AidTask (obfuscated name as called by the SDK's m.java): keeps the aid in shared preferences.
package com.sina.weibo.sdk.d;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
	private static a_2 instance;
	private final SharedPreferences prefs;

	private a_2(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("weibo_sdk_aid", Context.MODE_PRIVATE);
	}

	/** getInstance */
	public static synchronized a_2 a(Context context) {
		if (instance == null) {
			instance = new a_2(context);
		}
		return instance;
	}

	/** loadAidFromCache: null when none is stored. */
	public String a() {
		return prefs.getString("aid", null);
	}

	/** Stores the aid. */
	public void a(String aid) {
		prefs.edit().putString("aid", aid).apply();
	}
}
