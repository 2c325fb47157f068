// Stand-in for the Weibo SDK's IWeiboShareAPI (made by WeiboShareSDK.createWeiboAPI).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

/**
 * The SDK's IWeiboShareAPI has more methods, such as isWeiboAppInstalled.
 */
public interface IWeiboShareAPI {
	boolean registerApp();

	boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

	boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
