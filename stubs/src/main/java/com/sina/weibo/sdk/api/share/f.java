// Stand-in for the Weibo SDK's IWeiboHandler.Response (obfuscated name as called).
package com.sina.weibo.sdk.api.share;

public interface f {
	/** onResponse */
	void a(c response);
}
