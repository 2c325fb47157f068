/*
 * Turns photo-source choices into photo-manager calls. Code 1000 points the capture path at
 * temp.jpg in the image directory and opens the camera. Code 1001 opens the gallery.
 */
package com.mivaro.fetal_music.fragment;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.util.FileStorage;

/**宝宝图像Handler*/
class BabyPhotoHandler extends Handler {
	
	final BabyInfoFragment fragment;
	
	BabyPhotoHandler(BabyInfoFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1000) {
			// The path must be set before openCamera so that the capture lands in temp.jpg.
			fragment.photoManager.setPhotoPath(FileStorage.getImageDir() + "/temp.jpg");
			fragment.photoManager.openCamera();
		} else if (msg.what == 1001) {
			fragment.photoManager.openGallery();
		} else {
			new Throwable("empty message!!!");
		}
	}
	
}
