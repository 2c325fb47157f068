/*
 * Delivers a bitmap from ImageLoadTask to the callback if one was given, and otherwise into the
 * ImageView; a null obj is ignored. It is created in displayImage, so handleMessage runs on that
 * calling thread's Looper.
 */
package com.mivaro.fetal_music.manager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadHandler extends Handler {
	final ImageLoader manager;
	private final ImageLoadCallback callback;
	private final ImageView imageView;
	private final String url;

	ImageLoadHandler(ImageLoader imageLoader, ImageLoadCallback mCallback, String mUrl, ImageView mImageView) {
		this.manager = imageLoader;
		this.callback = mCallback;
		this.url = mUrl;
		this.imageView = mImageView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.obj != null) {
			if (callback != null) {
				callback.onImageLoaded((Bitmap) msg.obj, url, imageView);
			}
			else {
				imageView.setImageBitmap((Bitmap) msg.obj);
			}
		}
	}
}
