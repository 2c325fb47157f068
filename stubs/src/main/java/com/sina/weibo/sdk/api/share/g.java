// Stand-in for the Weibo SDK's IWeiboShareAPI (obfuscated name as called; made by o.a).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface g {
	/** registerApp */
	boolean a();

	/** sendRequest */
	boolean a(Activity activity, i request);

	/** handleWeiboResponse */
	boolean a(Intent intent, f handler);
}
