// Stand-in for the Weibo SDK's WeiboMultiMessage (obfuscated name as called).
package com.sina.weibo.sdk.api;

public class h {
	/** mediaObject */
	public WebpageObject c;
}
