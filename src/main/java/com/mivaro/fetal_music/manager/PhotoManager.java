/*
 * Builds the intents for taking a photo, picking an image and cropping a square avatar, and starts
 * each one through the fragment or activity that was given to the constructor. A camera shot is
 * written to photoPath when that path is set first. getPathFromUri then turns a returned file,
 * media document or content Uri into a file path, and cropImage takes a Uri to start the crop.
 */
package com.mivaro.fetal_music.manager;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * 拍照、相册选图和裁剪头像。The results come back to the activity or fragment that created this
 * manager: 1 after the camera, 3 (4 from API 19) after the gallery, 6 after the crop with the
 * bitmap in extra "data".
 */
public class PhotoManager {

	public static final int REQUEST_CAMERA = 1;
	public static final int REQUEST_GALLERY = 3;
	public static final int REQUEST_GALLERY_KITKAT = 4;
	public static final int REQUEST_CROP = 6;

	/**
	 * Only one of activity and fragment is set, depending on which constructor was used.
	 */
	private Activity activity;
	private Fragment fragment;
	/** 拍照保存路径 */
	private String photoPath;

	public PhotoManager(Activity activity) {
		this.activity = activity;
	}

	public PhotoManager(Fragment fragment) {
		this.fragment = fragment;
	}

	private void startForResult(Intent intent, int requestCode) {
		// The fragment is preferred, so its own onActivityResult receives the request code.
		if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	/**
	 * 打开相机，照片写入photoPath
	 */
	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (photoPath != null) {
			File file = new File(photoPath);
			// The folder is created first, so the camera has somewhere to write the file.
			file.getParentFile().mkdirs();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		}
		startForResult(intent, REQUEST_CAMERA);
	}

	/**
	 * 打开相册选图
	 */
	public void openGallery() {
		Intent intent;
		int requestCode;
		// From KitKat on, the document picker is used under its own request code, so the caller
		// can tell these results apart from older gallery results.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			requestCode = REQUEST_GALLERY_KITKAT;
		} else {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			requestCode = REQUEST_GALLERY;
		}
		intent.setType("image/*");
		startForResult(intent, requestCode);
	}

	/**
	 * 裁剪成正方形头像，结果以"data"返回
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Crops to a 1:1 aspect at 200 by 200 pixels, and return-data asks for the bitmap inside
		// the result intent.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startForResult(intent, REQUEST_CROP);
	}

	/**
	 * 由图片的Uri得到文件路径，得不到时为null
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// Resolution order: a file Uri gives its path directly, a media-provider document is
		// looked up by image id, and any other content Uri is queried as is.
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& DocumentsContract.isDocumentUri(context, uri)
				&& "com.android.providers.media.documents".equals(uri.getAuthority())) {
			// 文档id形如"image:123"
			String id = DocumentsContract.getDocumentId(uri).split(":")[1];
			// The part after the colon (for example, 123) is matched against the _ID column of the
			// external images table.
			return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					MediaStore.Images.Media._ID + "=?", new String[] { id });
		}
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			return queryDataColumn(context, uri, null, null);
		}
		// Any other scheme gives null.
		return null;
	}

	/**
	 * Reads the DATA column of the first row only; the result is null when the cursor is null or
	 * empty.
	 */
	private static String queryDataColumn(Context context, Uri uri, String selection,
			String[] selectionArgs) {
		String path = null;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}
}
