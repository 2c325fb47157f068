// Stand-in for the Weibo SDK's Oauth2AccessToken (obfuscated name as called).
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class b_2 {
	private String token;
	private long expiresTime;

	/** parseAccessToken: reads "access_token" and "expires_in" (seconds from now). */
	public static b_2 a(Bundle values) {
		b_2 accessToken = new b_2();
		if (values != null) {
			accessToken.token = values.getString("access_token");
			String expiresIn = values.getString("expires_in");
			if (!TextUtils.isEmpty(expiresIn)) {
				try {
					accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
				} catch (NumberFormatException e) {
					accessToken.expiresTime = 0;
				}
			}
		}
		return accessToken;
	}

	/** isSessionValid */
	public boolean a() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}
}
