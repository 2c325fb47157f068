/*
 * Runs on ImageLoader's pool. It downloads the url and posts the bitmap to the handler before the
 * slower disk write, then stores it under cacheKey on disk and in memory. A failed download sends
 * nothing.
 */
package com.mivaro.fetal_music.manager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

class ImageLoadTask implements Runnable {
	final ImageLoader manager;
	private final Handler handler;
	private final String cacheKey;
	private final String url;

	ImageLoadTask(ImageLoader imageLoader, String url, Handler handler, String cacheKey) {
		this.manager = imageLoader;
		this.url = url;
		this.handler = handler;
		this.cacheKey = cacheKey;
	}

	@Override
	public void run() {
		Bitmap bitmap= manager.downloadBitmap(url);
		if (bitmap != null) {
			Message msg = handler.obtainMessage();
			msg.obj = bitmap;
			handler.sendMessage(msg);
			// A failed disk write is only logged, and the memory cache is still filled.
			try {
				manager.diskCache.saveBitmap(cacheKey, bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}

			manager.cacheBitmap(cacheKey, bitmap);
		}
	}
}
