/*
 * Runs as a Runnable off the UI thread. It picks the avatar bytes to send, posts them with the
 * fragment's user parameters to the update endpoint through HttpUtil.postWithStream, and reports
 * to fragment.resultHandler. The avatar comes from the custom photo file when it exists, or else
 * from the default drawable compressed to JPEG. The result is 2003 on success, with obj set to the
 * returned imgurl for a custom avatar, or 2004 with an error text. getDefaultAvatar clears
 * hasCustomAvatar, so by the time the response is read the flag matches the image actually sent.
 */
package com.mivaro.fetal_music.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.HttpUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**上传用户信息Task*/
class BabyInfoUploadTask implements Runnable {
	
	final BabyInfoFragment fragment;
	
	BabyInfoUploadTask(BabyInfoFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void run() {
		// The file length is cast to int. If the file cannot be opened, the stream stays null and
		// the length stays 0, and the post still goes ahead.
		int length = 0;
		InputStream stream = null;
		
		if (BabyInfoFragment.hasCustomAvatar) {
			//用户设置本地图片作为头像
			File photoFile = new File(FileStorage.photoPath);
			if (photoFile.exists()) {
				//尝试读取文件
				try {
					stream = new FileInputStream(photoFile);
					length = (int) photoFile.length();
				} catch (FileNotFoundException e) {
					//读取文件失败
					Message error = Message.obtain();
					error.what = 2004;
					error.obj = e.getMessage();
					fragment.resultHandler.sendMessage(error);
				}
			} else {
				//文件已被删除
				byte[] avatar = getDefaultAvatar();
				length = avatar.length;
				stream = new ByteArrayInputStream(avatar);
			}
		} else {
			// Even with the flag off, a stored avatar path whose file still exists turns the flag
			// back on. That photo is then uploaded, and the returned URL is handled as a custom
			// avatar.
			if (TextUtils.isEmpty(BaseApplication.getInstance().user.getBaby_avator())) {
				//默认图像
				byte[] avatar = getDefaultAvatar();
				length = avatar.length;
				stream = new ByteArrayInputStream(avatar);
			} else {
				//尝试读取
				File photoFile = new File(FileStorage.photoPath);
				if (photoFile.exists()) {
					BabyInfoFragment.hasCustomAvatar = true;
					try {
						stream = new FileInputStream(photoFile);
						length = (int) photoFile.length();
					} catch (FileNotFoundException e) {
						Message error = Message.obtain();
						error.what = 2004;
						error.obj = e.getMessage();
						fragment.resultHandler.sendMessage(error);
					}
				} else {
					byte[] avatar = getDefaultAvatar();
					length = avatar.length;
					stream = new ByteArrayInputStream(avatar);
				}
			}
		}
		String result = null;
		try {
			// After a RuntimeException, result stays null, so the empty-result branch below also
			// sends a 2004 with "数据为空".
			result = HttpUtil.postWithStream(fragment.activity, fragment.buildUserParams(), 
					"http://music.example/music/updateUser.htm?", stream, length);
		} catch (RuntimeException e) {
			Message error = Message.obtain();
			error.what = 2004;
			error.obj = e.getMessage();
			fragment.resultHandler.sendMessage(error);
		}
		
		//上传结果
		if (TextUtils.isEmpty(result)) {
			Message error = Message.obtain();
			error.what = 2004;
			error.obj = "数据为空";
			fragment.resultHandler.sendMessage(error);
		} else {
			try {
				JSONObject json = new JSONObject(result);
				// Only a status of exactly "1" counts as success. A missing key throws
				// JSONException, which sends the raw response text as the error.
				if (json.getString("status").equals("1")) {
					//成功
					Message suc = Message.obtain();
					suc.what = 2003;
					// imgurl is read only for a custom avatar; otherwise obj stays null for the
					// save handler.
					if (BabyInfoFragment.hasCustomAvatar) {
						suc.obj = json.getString("imgurl");
					}
					fragment.resultHandler.sendMessage(suc);
				} else {
					Message error = Message.obtain();
					error.what = 2004;
					error.obj = json.getString("error_msg");
					fragment.resultHandler.sendMessage(error);
				}
			} catch (JSONException e) {
				Message msg = Message.obtain();
				msg.what = 2004;
				msg.obj = result;
				fragment.resultHandler.sendMessage(msg);
			}
		}
	}
	
	/**获取默认头像的JPEG数据*/
	private byte[] getDefaultAvatar() {
		// Clearing the flag here marks every fallback to the default image as "no custom avatar".
		BabyInfoFragment.hasCustomAvatar = false;
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// The drawable is compressed as JPEG at quality 100 into memory, and its byte count
		// becomes the upload length.
		BitmapFactory.decodeResource(fragment.getResources(), R.drawable.default_avatar).compress(Bitmap.CompressFormat.JPEG, 100, os);
		return os.toByteArray();
	}
	
}
