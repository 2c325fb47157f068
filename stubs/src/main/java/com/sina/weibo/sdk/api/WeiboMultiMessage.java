// Stand-in for the Weibo SDK's WeiboMultiMessage.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	/**
	 * The SDK's WeiboMultiMessage also holds textObject and imageObject.
	 */
	public WebpageObject mediaObject;
}
