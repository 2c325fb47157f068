// Stand-in for the Weibo SDK's BaseResponse.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	/** 0 OK, 1 cancel, 2 fail */
	public int errCode;
}
