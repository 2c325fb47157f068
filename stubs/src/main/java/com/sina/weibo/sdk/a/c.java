// Stand-in for the Weibo SDK's WeiboAuthListener (obfuscated name as called).
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {
	/** onCancel */
	void a();

	/** onComplete, with the token values */
	void a(Bundle values);

	/** onWeiboException */
	void a(com.sina.weibo.sdk.b.c e);
}
