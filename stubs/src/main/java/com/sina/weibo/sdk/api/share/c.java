// Stand-in for the Weibo SDK's BaseResponse (obfuscated name as called).
package com.sina.weibo.sdk.api.share;

public class c {
	/** errCode: 0 OK, 1 cancel, 2 fail */
	public int b;
}
