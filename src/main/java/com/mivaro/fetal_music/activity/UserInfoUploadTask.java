/*
 * Runs off the UI thread to send the user's profile to the URL in activity.userUrl, together with
 * an avatar image stream when inserting a new user. Every outcome is reported to loginHandler:
 * 2003 on status "1", and 2004 with error text for a missing photo, a request exception, an empty
 * reply, a server error or a body that is not JSON.
 */
package com.mivaro.fetal_music.activity;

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

class UserInfoUploadTask implements Runnable {
	final LoginActivity activity;

	UserInfoUploadTask(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	public void run() {
		int length = 0;
		InputStream imageStream = null;
		String response = null;
		// Only the insert URL attaches an image. The update path posts a null stream with length
		// 0.
		if (activity.userUrl
				.equals("http://tunes.example/music/insertUser.htm?")) {
			// With no baby avatar set, the bundled default picture is sent as a JPEG at quality
			// 100. length is the byte count of that JPEG.
			if (TextUtils.isEmpty(BaseApplication
					.getInstance().user.getBaby_avator())) {
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				Bitmap defaultAvatar = BitmapFactory.decodeResource(activity
						.getResources(), R.drawable.myaccount_pic);
				defaultAvatar.compress(Bitmap.CompressFormat.JPEG, 100,
						output);
				length = output.toByteArray().length;
				imageStream = new ByteArrayInputStream(
						output.toByteArray());
			} else
				try {
					// Otherwise the photo at FileStorage.photoPath is streamed. If that file is
					// missing, 2004 is sent and the upload stops.
					File photoFile = new File(FileStorage.photoPath);
					imageStream = new FileInputStream(photoFile);
					length = (int) photoFile.length();
				} catch (FileNotFoundException e) {
					Message message = Message.obtain();
					message.what = 2004;
					message.obj = e.getMessage();
					activity.loginHandler.sendMessage(message);
					return;
				}
		}
		try {
			// If this throws, response stays null, so the empty check below sends a second 2004
			// after the exception's.
			response = HttpUtil.postWithStream(activity, activity.buildUserParams(), activity.userUrl, imageStream, length);
		} catch (RuntimeException e) {
			Message message = Message.obtain();
			message.what = 2004;
			message.obj = e.getMessage();
			activity.loginHandler.sendMessage(message);
		}
		if (TextUtils.isEmpty(response)) {
			Message message = Message.obtain();
			message.what = 2004;
			message.obj = "数据为空";
			activity.loginHandler.sendMessage(message);
		} else
			try {
				JSONObject json = new JSONObject(response);
				// A reply with no status key makes getString throw JSONException, which is
				// reported with the raw response below.
				if (json.getString("status").equals("1")) {
					Message message = Message.obtain();
					message.what = 2003;
					// Only a non-update URL passes the server's imgurl to the handler.
					// LoginHandler then stores it as the avatar.
					if (!activity.userUrl
							.equals("http://tunes.example/music/updateUser.htm?"))
						message.obj = json
								.getString("imgurl");
					activity.loginHandler.sendMessage(message);
				} else {
					Message message = Message.obtain();
					message.what = 2004;
					message.obj = json
							.getString("error_msg");
					activity.loginHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				Message message = Message.obtain();
				message.what = 2004;
				// The raw response text becomes the toast message when it cannot be parsed.
				message.obj = response;
				activity.loginHandler.sendMessage(message);
			}
	}
}
