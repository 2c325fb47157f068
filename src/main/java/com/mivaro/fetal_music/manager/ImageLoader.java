/*
 * Loads images in three tiers: an in-memory LruCache, a FileStorage directory on disk, then an
 * HTTP download on a two-thread pool. displayImage tries both caches synchronously and delivers a
 * hit at once. On a miss it returns null and queues an ImageLoadTask, whose result arrives through
 * an ImageLoadHandler and is then written to both caches. The cache key is FileStorage.getFileName
 * of the url, not the url itself.
 */
package com.mivaro.fetal_music.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.mivaro.fetal_music.util.FileStorage;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步图片加载类
 * 
 */
public class ImageLoader {
	private LruCache<String, Bitmap> memoryCache;
	FileStorage diskCache;
	private ExecutorService executor = null;

	public ImageLoader(Context context) {

		// maxMemory() Returns the maximum amount of memory that the Java virtual machine will attempt to use.
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// 使用最大可用内存值的1/8作为缓存的大小.
		int cacheSizeLimit = maxMemory / 8;

		this.memoryCache = new MemoryLruCache(this, cacheSizeLimit);

		diskCache = new FileStorage(context);
	}

	/**
	 * 从网络端下载图片
	 * 
	 * @param url
	 *            图片资源的url
	 */
	final Bitmap downloadBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			URL urlCon = new URL(url);
			conn = (HttpURLConnection) urlCon.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoInput(true);
			InputStream is = conn.getInputStream();
			// inSampleSize 2 halves width and height, so a 1000×800 image decodes as 500×400, and
			// RGB_565's 2 bytes per pixel make that 400,000 bytes.
			return BitmapFactory.decodeStream(is, null, createDecodeOptions(2));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (OutOfMemoryError e) {
			System.gc();
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 为BitmapOptions设置相关信息
	 */
	public static BitmapFactory.Options createDecodeOptions(int inSample) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inSampleSize = inSample;
		return options;
	}

	/**
	 * 使用内存缓存加载图片
	 */
	public Bitmap getCachedBitmap(String url) {
		return memoryCache.get(url);
	}

	public Bitmap loadBitmapSync(final String url, final int inSample) {
		Bitmap bitmap = null;
		// The url here is already the file-name key. A disk file counts only if it exists and is
		// non-empty, and a decoded disk hit is put into the memory cache.
		if (getCachedBitmap(url) != null) {
			bitmap = getCachedBitmap(url);
		}
		else if (FileStorage.fileExists(FileStorage.getImageDir() + File.separator + url)
				&& diskCache.getFileSize(url) != 0) {
			bitmap = diskCache.loadBitmap(url, inSample);
			if (bitmap != null) {
				cacheBitmap(url, bitmap);
			}
		}
		return bitmap;
	}

	/**
	 *  展示图片
	 * 
	 * @param mUrl
	 *            图片资源路径
	 * @param mCallback
	 * @param mImageView
	 * @param inSample 图片采样率
	 */
	public Bitmap displayImage(String mUrl, ImageLoadCallback mCallback, ImageView mImageView, int inSample) {
		String key = FileStorage.getFileName(mUrl);
		Bitmap bitmap = null;

		try {
			// An error during the cache read is logged and treated as a miss, which falls through
			// to a download.
			bitmap = loadBitmapSync(key, inSample);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (bitmap != null) {
			if (mCallback != null) {
				mCallback.onImageLoaded(bitmap, mUrl, mImageView);
			}
			else {
				mImageView.setImageBitmap(bitmap);
			}
		}
		else {
			ImageLoadHandler handler = new ImageLoadHandler(this, mCallback, mUrl, mImageView);
			getExecutor().execute(new ImageLoadTask(this, mUrl, handler, key));

		}
		// Returns null on a miss even though the image is delivered later through the handler.
		return bitmap;
	}

	/**
	 * Lazily creates one fixed pool of two threads, so at most two downloads run at once; the lock
	 * is on the ExecutorService class object, shared by every ImageLoader.
	 */
	public ExecutorService getExecutor() {
		if (executor == null) {
			synchronized (ExecutorService.class) {
				if (executor == null) {
					executor = Executors.newFixedThreadPool(2);
				}
			}
		}
		return executor;
	}

	/**
	 * 把尚未在缓存中的图片的位图存入到缓存中
	 * 
	 * @param url
	 *            需要存入缓存的图片的资源地址，作为key值使用
	 * @param bitmap
	 *            需要存入缓存的图片的位图数据
	 */
	public void cacheBitmap(String url, Bitmap bitmap) {
		// Locking memoryCache makes the check and the put one step, so two tasks finishing
		// together for the same key keep only the first bitmap.
		synchronized (memoryCache) {
			if (getCachedBitmap(url) == null && bitmap != null) {
				memoryCache.put(url, bitmap);
			}
		}
	}
}
