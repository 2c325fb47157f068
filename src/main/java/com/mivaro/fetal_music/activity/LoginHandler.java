/*
 * Main-thread dispatcher for LoginActivity's login flow, switching on message codes. 2000 stores
 * the parsed account number and asks the activity to query the server. 2002 and 2005 choose the
 * insert or update user URL, then start the activity's syncTask on a new thread. 2003, which
 * UserInfoUploadTask sends on success, marks the user logged in, saves the user and the typed
 * username, and requests the favourite list. 2001 and 2004 show msg.obj as a toast. 8888 and 9999
 * finish the login and close the progress dialog.
 */
package com.mivaro.fetal_music.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.parser.FavourListParser;
import com.mivaro.fetal_music.service.FavourCallback;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.ToastUtil;

import java.util.HashMap;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;

		case 8888:
			activity.finishLogin();
			activity.dismissProgressDialog();
			return;

		case 9999:
			activity.finishLogin();
			activity.dismissProgressDialog();
			return;

		case 2003:
			// UserInfoUploadTask puts an image URL in obj only on the insert path. On update obj
			// is null, so the stored avatar is kept.
			String avatarUrl = (String) msg.obj;
			if (!TextUtils.isEmpty(avatarUrl))
				BaseApplication
						.getInstance().user.setUser_avator(avatarUrl);
			BaseApplication.getInstance().user
					.setLogin_state((short) 1);
			BaseApplication.getInstance().userDao
					.updateAll(BaseApplication
							.getInstance().user);
			// Saves the trimmed text of the username field as it is when this message is handled,
			// not when the login began.
			activity.prefs.putString("username",
					activity.usernameInput.getText()
							.toString().trim());
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(
					"userAccount",
					String.valueOf(BaseApplication
							.getInstance().user
							.getUser_account()));
			// The favourite list is fetched through the activity's taskExecutor. The reply is
			// parsed by FavourListParser and given to a FavourCallback that holds the activity's
			// loginHandler.
			HttpUtil.sendRequest(activity,
					activity.taskExecutor,
					"http://tunes.example/music/userFav.htm",
					"post", new FavourListParser(),
					params, new FavourCallback(activity.loginHandler));
			return;

		case 2000:
			// msg.obj must be a decimal string. Otherwise Long.parseLong throws
			// NumberFormatException on the main thread.
			BaseApplication.getInstance().user
					.setUser_account(Long
							.parseLong((String) msg.obj));
			activity.requestServerUser();
			return;

		case 2002:
			// userUrl must be assigned before the thread starts, because the upload task reads it
			// to choose between insert and update.
			activity.userUrl = "http://tunes.example/music/insertUser.htm?";
			new Thread(activity.syncTask).start();
			return;

		case 2005:
			activity.userUrl = "http://tunes.example/music/updateUser.htm?";
			new Thread(activity.syncTask).start();
			return;

		case 2004:
			ToastUtil.showToast(activity, (String) msg.obj);
			activity.dismissProgressDialog();
			return;

		// 2001 has no body of its own and leaves the switch, so it reaches the same
		// toast-and-dismiss code as 2004.
		case 2001:
		}
		ToastUtil.showToast(activity, (String) msg.obj);
		activity.dismissProgressDialog();
	}
}
