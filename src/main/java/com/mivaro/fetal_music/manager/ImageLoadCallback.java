/*
 * Receives a loaded bitmap, its url and its target view from ImageLoader.
 */
package com.mivaro.fetal_music.manager;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {
	void onImageLoaded(Bitmap bitmap, String url, ImageView imageView);
}
