// Stand-in for the Weibo SDK's WebpageObject (obfuscated member names as called): a web page to share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WebpageObject {
	/** actionUrl */
	public String a;
	/** identify */
	public String c;
	/** title */
	public String d;
	/** description */
	public String e;
	/** defaultText */
	public String g;
	/** thumbnail as JPEG bytes, null without one */
	public byte[] thumbData;

	/** setThumbImage */
	public void a(Bitmap bitmap) {
		if (bitmap == null) {
			thumbData = null;
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		thumbData = out.toByteArray();
	}
}
