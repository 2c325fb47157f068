/*
 * Shows each loaded bitmap in the ImageView the image loader passes back with it, replacing what
 * that view showed before.
 */
package com.mivaro.fetal_music.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mivaro.fetal_music.manager.ImageLoadCallback;

class ImageViewCallback implements ImageLoadCallback {	// 用于显示图片的回调函数实现
	final FetalRecAppAdapter owner;

	ImageViewCallback(FetalRecAppAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onImageLoaded(Bitmap loadedImage, String imageUrl, ImageView imageView) {
		imageView.setImageBitmap(loadedImage);
	}
}
