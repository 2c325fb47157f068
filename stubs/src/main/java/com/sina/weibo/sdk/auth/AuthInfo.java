// Stand-in for the Weibo SDK's AuthInfo: takes the app key, redirect URL and scope, which the in-process SsoHandler needs none of.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
	}
}
