/*
 * An LruCache of bitmaps keyed by string, whose maxSize is counted in the same units that sizeOf
 * returns.
 */
package com.mivaro.fetal_music.manager;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The memory cache of ImageLoader. Its size is counted in bytes of bitmap data.
 */
class MemoryLruCache extends LruCache<String, Bitmap> {

	MemoryLruCache(ImageLoader loader, int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// For example, a bitmap with 400 row bytes and 100 rows counts as 40000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
