/*
 * Image-load callback that puts a loaded bitmap into the ImageView passed with it; the URL
 * argument is not used.
 */
package com.mivaro.fetal_music.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mivaro.fetal_music.manager.ImageLoadCallback;

class CoverImageCallback implements ImageLoadCallback {

	final FetalMusicAdapter owner;

	CoverImageCallback(FetalMusicAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onImageLoaded(Bitmap image, String imageUrl, ImageView imageView) {
		imageView.setImageBitmap(image);
	}
}
