/*
 * Logs the user in off the UI thread. After login it either shows a success toast and closes, or
 * adds the song that came in the launching intent to the favourites. initPages reads the optional
 * "down", "music" and "rank" extras and makes sure BaseApplication has userDao, user and
 * favourDao. The login click starts LoginRunnable on a new thread, which reads the two input
 * fields and answers through loginHandler. The fields, handlers and helper methods are
 * package-visible, and the runnables and handlers below are all built with this activity.
 */
package com.mivaro.fetal_music.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.FavourDao;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.model.FetalRank;
import com.mivaro.fetal_music.parser.UserParser;
import com.mivaro.fetal_music.service.UserCallback;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.PreferenceHelper;
import com.mivaro.fetal_music.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
	/**
	 * Read off the UI thread by LoginRunnable when the login task runs.
	 */
	EditText usernameInput, passwordInput;
	private Button loginButton;
	private LinearLayout registerLayout;
	PreferenceHelper prefs;
	ImageView clearUsernameButton;

	String userUrl;
	
	private TextWatcher usernameWatcher = new UsernameWatcher(this);
	private Runnable loginTask = new LoginRunnable(this);
	/**
	 * Receives what 2000 or 2001 from LoginRunnable, with the returned custNo as obj. It is also
	 * handed to UserCallback in requestServerUser.
	 */
	Handler loginHandler = new LoginHandler(this);
	private Runnable addSongTask = new FavouriteTask(this);
	Handler resultHandler = new LoginResultHandler(this);

	/**
	 * Any of these three may be null. finishLogin handles each non-null one separately.
	 */
	FetalDown downloadItem;
	FetalMusic musicItem;
	FetalRank rankItem;

	private final int msgFavAdded = 6666;
	private final int msgFavAddFailed = 6667;
	private final int msgNetError = 6670;

	/**
	 * For each song item present, favourDao is asked whether the current account already has that
	 * song id with state 1. If it does not, addSongTask runs on a new thread. If it does, a toast
	 * is shown, "update_list" is broadcast and the screen finishes. With no item at all, only the
	 * success toast and finish happen.
	 */
	final void finishLogin() {
		if (downloadItem != null) {
			boolean exists = BaseApplication.getInstance().favourDao.existsWithState(
					BaseApplication.getInstance().user.getUser_account(), downloadItem.getSong_id(),
					(short) 1);
			if (!exists) {
				new Thread(addSongTask).start();
			} else {
				ToastUtil.showToast(this, getString(R.string.already_collected));
				// Broadcast locally even though nothing was added, so listeners of "update_list"
				// still refresh.
				Intent intent = new Intent("update_list");
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				finish();
			}
		}
		if (rankItem != null) {
			boolean exists = BaseApplication.getInstance().favourDao.existsWithState(
					BaseApplication.getInstance().user.getUser_account(), rankItem.getSong_id(),
					(short) 1);
			if (!exists) {
				new Thread(addSongTask).start();

			} else {
				ToastUtil.showToast(this, getString(R.string.already_collected));
				Intent intent = new Intent("update_list");
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				finish();
			}
		}

		if (musicItem != null) {
			boolean exists = BaseApplication.getInstance().favourDao.existsWithState(
					BaseApplication.getInstance().user.getUser_account(), musicItem.getSong_id(),
					(short) 1);
			if (!exists) {
				new Thread(addSongTask).start();

			} else {
				ToastUtil.showToast(this, getString(R.string.already_collected));
				Intent intent = new Intent("update_list");
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				finish();
			}
		}
		// None of the three extras was passed, so there is nothing to collect.
		if (downloadItem == null && musicItem == null && rankItem == null) {
			ToastUtil.showToast(this, "\u767b\u5f55\u6210\u529f");
			finish();
		}
	}

	Runnable syncTask = new UserInfoUploadTask(this);

	/**
	 * Builds the parameter map from the in-memory user, so BaseApplication.getInstance().user must
	 * be non-null.
	 */
	final Map<String, String> buildUserParams() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userAccount", String.valueOf(BaseApplication.getInstance().user.getUser_account()));
		paramsMap.put("babyNickname", BaseApplication.getInstance().user.getBaby_nickname());
		// cityCode is the text before the first comma: "101,A" gives "101", a city without a comma
		// is sent whole, and an empty city gives "".
		paramsMap.put("cityCode", TextUtils.isEmpty(BaseApplication.getInstance().user.getCity()) ? ""
				: BaseApplication.getInstance().user.getCity().split(",")[0]);
		paramsMap.put("pregnDay", String.valueOf(BaseApplication.getInstance().user.getPregn_day()));
		paramsMap.put("pregnNumbers", String.valueOf(BaseApplication.getInstance().user.getPregn_numbers()));
		// Always "0", whatever the user's own pregn_times value is.
		paramsMap.put("pregnTimes", "0");
		return paramsMap;
	}

	/**
	 * Posts only userAccount. UserParser parses the reply and UserCallback wraps loginHandler, and
	 * the request runs on the inherited taskExecutor.
	 */
	final void requestServerUser() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userAccount",
				String.valueOf(BaseApplication.getInstance().user.getUser_account()));
		HttpUtil.sendRequest(this, taskExecutor, "http://music.example/music/selectUser.htm", "post", new UserParser(), paramsMap, new UserCallback(loginHandler));

	}

	@Override
	protected void findViews() {
		usernameInput = (EditText) findViewById(R.id.id_login_username);
		passwordInput = (EditText) findViewById(R.id.id_login_password);
		loginButton = (Button) findViewById(R.id.id_login_ok);
		registerLayout = (LinearLayout) findViewById(R.id.id_login_register);
		clearUsernameButton = (ImageView) findViewById(R.id.id_login_username_clear);
		// The clear button starts hidden, and usernameWatcher is attached right after.
		clearUsernameButton.setVisibility(View.GONE);
		usernameInput.addTextChangedListener(usernameWatcher);

	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.m_skip_text:
			finish();
			break;
		case R.id.id_login_ok:
			String username = usernameInput.getText().toString().trim();
			String password = passwordInput.getText().toString().trim();
			// Empty fields are checked before the network, and both checks show a toast and return
			// before any dialog appears.
			if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
				ToastUtil.showToast(this, getString(R.string.complete_profile));
				return;
			}
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtil.showToast(this, getString(R.string.network_unavailable));
				return;
			}
			showProgressDialog(getString(R.string.login_loading), false);
			// The network login runs on a new thread; the progress dialog stays up until the
			// handler side deals with the result.
			new Thread(loginTask).start();
			break;
		case R.id.id_login_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.id_login_username_clear:
			usernameInput.setText("");
			break;

		default:
			break;
		}
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_login);

	}

	@Override
	protected void initPages() {
		skipText.setVisibility(View.VISIBLE);
		subtitleText.setText(R.string.user_login);
		// Each extra may be missing, leaving the field null.
		downloadItem = (FetalDown) getIntent().getSerializableExtra("down");
		musicItem = (FetalMusic) getIntent().getSerializableExtra("music");
		rankItem = (FetalRank) getIntent().getSerializableExtra("rank");
		prefs = new PreferenceHelper(this);
		if (BaseApplication.getInstance().userDao == null) {
			BaseApplication.getInstance().userDao = new PrenatalUserDao();
		}
		// The stored user is loaded only when none is in memory yet, so a user set by
		// InitBabyActivity is kept.
		if (BaseApplication.getInstance().user == null) {
			BaseApplication.getInstance().user = BaseApplication.getInstance().userDao.queryUser();
		}
		if (BaseApplication.getInstance().favourDao == null) {
			BaseApplication.getInstance().favourDao = new FavourDao();
		}
	}

	@Override
	protected void setListeners() {
		loginButton.setOnClickListener(this);
		registerLayout.setOnClickListener(this);
		skipText.setOnClickListener(this);
		clearUsernameButton.setOnClickListener(this);

	}

}
