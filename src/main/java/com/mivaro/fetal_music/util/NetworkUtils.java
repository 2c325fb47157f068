/*
 * Static helpers: network checks through ConnectivityManager, random shuffle positions, a
 * width-style string length, and digit and phone checks. isDownloadAllowed combines the network
 * checks with the stored "wifi" setting.
 */
package com.mivaro.fetal_music.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Random;

public class NetworkUtils {

	private static final Random random = new Random();

	private static boolean isConnected(Context context, int type) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a connectivity service, every network check reports not connected.
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(type);
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * 手机网络或WIFI已连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_MOBILE)
				|| isConnected(context, ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * 当前网络类型："WIFI"、"MOBILE"，无网络时为""，不返回null
	 */
	public static String getNetworkType(Context context) {
		// Wi-Fi is checked first, so "WIFI" is returned when both networks are up.
		if (isConnected(context, ConnectivityManager.TYPE_WIFI)) {
			return "WIFI";
		}
		if (isConnected(context, ConnectivityManager.TYPE_MOBILE)) {
			return "MOBILE";
		}
		return "";
	}

	/**
	 * 随机播放的下一个位置，列表多于一首时不取当前位置
	 */
	public static int getRandomIndex(int size, int current) {
		if (size <= 1) {
			return 0;
		}
		if (current < 0 || current >= size) {
			// An out-of-range current allows any index.
			return random.nextInt(size);
		}
		int index = random.nextInt(size - 1);
		// Drawing from size - 1 slots and shifting the ones at or past current skips current
		// evenly. For example, with size 5 and current 2, the draws 0 to 3 map to 0, 1, 3 and 4.
		return index >= current ? index + 1 : index;
	}

	/**
	 * 字符长度，中文等非ASCII字符算2个
	 */
	public static int getByteLength(String text) {
		if (text == null) {
			return 0;
		}
		int length = 0;
		for (int i = 0; i < text.length(); i++) {
			// For example, "a中" gives 1 + 2 = 3. A character outside the BMP takes two chars, so
			// it counts 4.
			length += text.charAt(i) < 128 ? 1 : 2;
		}
		return length;
	}

	/**
	 * 已联网，且在WIFI下或设置"wifi"允许用手机网络下载
	 */
	public static boolean isDownloadAllowed(Context context) {
		if (!isNetworkAvailable(context)) {
			return false;
		}
		// The preference is read only when the network is not Wi-Fi.
		return "WIFI".equals(getNetworkType(context))
				|| new PreferenceHelper(context).getBoolean("wifi", false);
	}

	/**
	 * 非空且全为数字
	 */
	public static boolean isValid(String text) {
		return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
	}

	/**
	 * 手机号码：1开头的11位数字
	 */
	public static boolean isValidPhone(String phone) {
		// matches needs the whole string, so this is exactly 11 digits with the second digit from
		// 3 to 9.
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}
}
