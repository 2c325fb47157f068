/*
 * Fills the personal page from the user held in BaseApplication and keeps it current. onResume
 * calls refreshInfo for the profile, week, due date and login views, then reads the download and
 * favourite counts from the DAOs. Between loadData and onStop, UpdateListReceiver refreshes the
 * same counts on an "update_list" broadcast. Logout goes through a confirm dialog wired to
 * AccountHandler, which edits the shared user and calls back into updateLoginView.
 */
package com.mivaro.fetal_music.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.LoginActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.util.BitmapUtil;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.PreferenceHelper;
import com.mivaro.fetal_music.util.ToastUtil;
import com.mivaro.fetal_music.manager.DialogManager;

import java.io.File;
import java.util.Calendar;

/**
 * The personal page shows the baby profile, the pregnancy week, the due date, counts and login
 * state. Each row opens a screen through switchFragment.
 */
public class IndividualFragment extends BaseFragment {
	/**
	 * Package-visible so AccountHandler can scroll back to the top after logout.
	 */
	ScrollView scrollView;
	private LinearLayout downloadsRow = null;
	private LinearLayout favouritesRow = null;
	private LinearLayout dueDateRow = null;
	private LinearLayout babyInfoRow = null;
	private LinearLayout settingsRow = null;
	private LinearLayout appsRow = null;
	private LinearLayout feedbackRow = null;
	private LinearLayout aboutRow = null;
	private ImageView avatarView = null;
	private TextView nicknameText = null;
	private TextView usernameText = null;
	private TextView weekText = null;
	private TextView pregnancyCountText = null;
	/**
	 * Both count fields are written by UpdateListReceiver and AccountHandler as well as by
	 * onResume.
	 */
	TextView downloadCountText = null;
	TextView favouriteCountText = null;
	private TextView dueDateText = null;
	private Button loginButton = null;
	/**
	 * Mirrors login state 1 of the stored user. refreshInfo sets it, AccountHandler clears it, and
	 * the login button reads it to choose between the logout dialog and LoginActivity.
	 */
	boolean loggedIn = false;
	private Bitmap avatarBitmap;
	private BroadcastReceiver updateReceiver = new UpdateListReceiver(this);
	private PreferenceHelper prefs;
	private Handler accountHandler = new AccountHandler(this);
	private DialogManager dialogManager;

	@Override
	protected View inflateLayout() {
		return inflater.inflate(R.layout.activity_individual, null);
	}

	/**
	 * When logged in, the button offers logout and the name comes from the "username" preference;
	 * if that preference is empty, the name line and button fall back to the logged-out look.
	 * Names of 12 or more characters are cut to their first 11 plus "...", so a 15-character name
	 * shows 11 characters and an ellipsis, while an 11-character name shows in full.
	 */
	void updateLoginView(boolean loggedIn) {
		if (loggedIn) {
			usernameText.setVisibility(View.VISIBLE);
			loginButton.setText(R.string.log_out);
			// Reading strings from activity needs the fragment attached, so the name line is set
			// only then.
			if (isAdded()) {
				String name = prefs.getString("username", "");
				if (TextUtils.isEmpty(name)) {
					loginButton.setText(R.string.log_in);
					usernameText.setVisibility(View.GONE);
					usernameText.setText(activity
							.getString(R.string.login_account));
				} else {
					if (name.length() >= 12) {
						usernameText.setText(activity
								.getString(R.string.login_account)
								+ name.substring(0, 11) + "...");
					} else {
						usernameText.setText(activity
								.getString(R.string.login_account) + name);
					}
				}
			}
		} else {
			loginButton.setText(R.string.log_in);
			usernameText.setVisibility(View.GONE);
			usernameText.setText(R.string.login_account);
			// Logging out also replaces the favourite count with the need-login text, because
			// favourites are counted per account.
			favouriteCountText.setText(R.string.need_login);
		}
	}

	/**
	 * This requires BaseApplication.getInstance().user to be non-null.
	 */
	private void refreshInfo() {
		if (isAdded()) {
			nicknameText
					.setText(TextUtils.isEmpty(BaseApplication.getInstance().user
							.getBaby_nickname()) ? activity
							.getString(R.string.pass_nick) : BaseApplication
							.getInstance().user.getBaby_nickname());
		}
		pregnancyCountText.setText(BaseApplication.getInstance().user
				.getPregn_numbers() + "次");
		// The saved photo at FileStorage.photoPath is used only when the user has an avatar value
		// and the file exists. Every other case falls back to the default drawable, and the result
		// is cut round before display.
		if (TextUtils.isEmpty(BaseApplication.getInstance().user.getBaby_avator())) {
			avatarBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.myaccount_pic);
		} else {
			if (new File(FileStorage.photoPath).exists()) {
				avatarBitmap = BitmapUtil
						.loadBitmap(FileStorage.photoPath);
			} else {
				avatarBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.myaccount_pic);
			}
		}
		avatarView.setImageBitmap(BitmapUtil.toRoundBitmap(avatarBitmap));
		String dateString = BaseApplication.getInstance().user.getPregn_day();
		if (TextUtils.isEmpty(dateString)) {
			weekText.setText(R.string.pass_pregn);
			dueDateText.setText(R.string.pass_pregn);
		} else {
			// The due date is read as year-month-day separated by "-", with the month lowered by 1
			// because Calendar months start at 0.
			String[] date = dateString.split("-");
			Calendar dueDate = Calendar.getInstance();
			dueDate.set(Integer.parseInt(date[0]),
					Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
			// 由预产期倒推 280 天得到孕期起点，孕周按天数向上取整
			long pregnancyStartInMillis = dueDate.getTimeInMillis()
					- 24192000000L;
			long nowInMillis = Calendar.getInstance().getTimeInMillis();
			long gestationInMillis = nowInMillis - pregnancyStartInMillis;
			long weeks;
			// For example, 84 days gives week 12 and 85 days gives week 13.
			if (((gestationInMillis / 86400000L) % 7) == 0) {
				weeks = (gestationInMillis / 86400000L) / 7;
			} else {
				weeks = ((gestationInMillis / 86400000L) / 7) + 1;
			}
			weekText.setText(weeks + "周");
			dueDateText.setText(dateString);
		}
		loggedIn = BaseApplication.getInstance().user.getLogin_state() == 1;
		updateLoginView(loggedIn);
	}

	@Override
	protected void loadData() {
		// updateLoginView reads the username from prefs, so this must run before any login view
		// refresh.
		prefs = new PreferenceHelper(activity);
		backView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.individual_me);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("update_list");
		// Paired with the unregistration in onStop, so the receiver is held only from here until
		// the fragment stops.
		broadcastManager.registerReceiver(updateReceiver, intentFilter);
		dialogManager = new DialogManager(activity);
	}

	@Override
	protected void initViews() {
		scrollView = (ScrollView) rootView.findViewById(R.id.personal_info);
		downloadsRow = (LinearLayout) rootView
				.findViewById(R.id.ll_pregnancy_stat);
		favouritesRow = (LinearLayout) rootView.findViewById(R.id.ll_personal);
		dueDateRow = (LinearLayout) rootView.findViewById(R.id.ll_fav);
		babyInfoRow = (LinearLayout) rootView.findViewById(R.id.ll_local);
		settingsRow = (LinearLayout) rootView.findViewById(R.id.ll_notes);
		appsRow = (LinearLayout) rootView.findViewById(R.id.ll_suggestion);
		feedbackRow = (LinearLayout) rootView.findViewById(R.id.ll_set);
		aboutRow = (LinearLayout) rootView.findViewById(R.id.ll_about);
		avatarView = (ImageView) rootView
				.findViewById(R.id.iv_personal_info_photo);
		downloadCountText = (TextView) rootView.findViewById(R.id.tv_local);
		nicknameText = (TextView) rootView
				.findViewById(R.id.tv_personal_info_nickname);
		usernameText = (TextView) rootView
				.findViewById(R.id.tv_personal_info_username);
		weekText = (TextView) rootView
				.findViewById(R.id.tv_personal_info_pregnancy_week);
		pregnancyCountText = (TextView) rootView
				.findViewById(R.id.tv_pregnancy);
		favouriteCountText = (TextView) rootView.findViewById(R.id.tv_fav);
		dueDateText = (TextView) rootView
				.findViewById(R.id.tv_personal_info_due_date);
		loginButton = (Button) rootView.findViewById(R.id.bt_settings_about);
	}

	@Override
	protected void setListeners() {
		downloadsRow.setOnClickListener(this);
		favouritesRow.setOnClickListener(this);
		dueDateRow.setOnClickListener(this);
		babyInfoRow.setOnClickListener(this);
		settingsRow.setOnClickListener(this);
		appsRow.setOnClickListener(this);
		feedbackRow.setOnClickListener(this);
		aboutRow.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	protected void handleClick(View v) {
		// Each row maps to a fixed fragment index of MainTabActivity.switchFragment; only
		// ll_personal checks login first.
		switch (v.getId()) {
		case R.id.ll_pregnancy_stat:
			((MainTabActivity) activity).switchFragment(6);
			break;
		case R.id.ll_personal:
			// 需要登录
			if (BaseApplication.getInstance().user.getLogin_state() == 1) {
				((MainTabActivity) activity).switchFragment(5);
			} else {
				if (isAdded()) {
					ToastUtil.showToast(activity,
							activity.getString(R.string.need_login));
				}
				startActivity(new Intent(activity, LoginActivity.class));
			}
			break;
		case R.id.ll_fav:
			((MainTabActivity) activity).switchFragment(8);
			break;
		case R.id.ll_local:
			((MainTabActivity) activity).switchFragment(9);
			break;
		case R.id.ll_notes:
			((MainTabActivity) activity).switchFragment(10);
			break;
		case R.id.ll_set:
			((MainTabActivity) activity).switchFragment(7);
			break;
		case R.id.ll_suggestion:
			((MainTabActivity) activity).switchFragment(4);
			break;
		case R.id.ll_about:
			((MainTabActivity) activity).switchFragment(3);
			break;
		case R.id.bt_settings_about:
			if (loggedIn) {
				// accountHandler is handed to the dialog; the logout itself is AccountHandler's
				// 3001 case.
				dialogManager.showConfirmDialog(!isAdded(), R.string.dialog_logout_title,
						R.string.dialog_cancel,
						R.string.dialog_enter, accountHandler);
			} else {
				startActivity(new Intent(activity, LoginActivity.class));
			}
			break;
		case R.id.back:
			((MainTabActivity) activity).popBackStack(true);
			break;
		case R.id.individual_advice_layout:
			// Opens the app's own store page through the market: scheme with the package name.
			Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());  
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// loadData registers the receiver again on the next start.
		if (updateReceiver != null && activity != null) {
			broadcastManager.unregisterReceiver(updateReceiver);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshInfo();
		// fetalDownDao and favourDao are created in FmFragment.initViews if missing; the counts
		// read here assume they exist.
		downloadCountText.setText(BaseApplication.getInstance().fetalDownDao.countCompleted()
				+ "首");
		// The favourite count is per account, so it is read only for a logged-in user.
		if (BaseApplication.getInstance().user.getLogin_state() == 1) {
			favouriteCountText
					.setText(BaseApplication
							.getInstance()
							.favourDao
							.countByUserId(BaseApplication.getInstance().user.getUser_account())
							+ "首");
		} else {
			favouriteCountText.setText(R.string.need_login);
		}
	}
}
