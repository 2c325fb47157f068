// Stand-in for the Weibo SDK's WeiboAuthListener.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

import com.sina.weibo.sdk.b.WeiboException;

public interface WeiboAuthListener {
	void onCancel();

	/** With the token values. */
	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);
}
