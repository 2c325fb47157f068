// Stand-in for the Weibo SDK's SendMultiMessageToWeiboRequest (obfuscated name as called).
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.h;

public class i {
	/** transaction */
	public String a;
	/** multiMessage */
	public h b;
}
