/*
 * Shows and edits the baby's nickname, city and avatar, which are held on the shared user in
 * BaseApplication. The action text turns on edit mode through the static isEditing. Edit mode
 * unlocks the city row (which starts the city activity for request 200), the avatar picker dialog
 * and the save button. onActivityResult either crops a camera or gallery photo and stores it at
 * FileStorage.photoPath, or takes the chosen city. Save validates the input; a logged-out user's
 * data then goes straight to the local database, while a logged-in user's data is sent by
 * uploadTask on a new thread.
 */
package com.mivaro.fetal_music.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.BaseFragmentActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.activity.user.UserCenterLocationActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.manager.DialogManager;
import com.mivaro.fetal_music.manager.PhotoManager;
import com.mivaro.fetal_music.model.City;
import com.mivaro.fetal_music.util.BitmapUtil;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.PreferenceHelper;
import com.mivaro.fetal_music.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 宝宝信息界面
 */
public class BabyInfoFragment extends BaseFragment {
	/**
	 * 是否正在编辑昵称
	 */
	public static boolean isEditing = false;
	/**
	 * 是否有用户选择的头像
	 */
	public static boolean hasCustomAvatar = false;
	int selectionStart = 0, selectionEnd = 0;
	/**
	 * 昵称、所在地
	 */
	TextView nicknameView, cityView;
	/**
	 * 头像
	 */
	ImageView avatarView;
	/**
	 * 头像的Bitmap
	 */
	Bitmap avatarBitmap;
	PhotoManager photoManager;
	private DialogManager avatarPicker;
	/**
	 * This flag is passed to the avatar picker dialog as its hidden flag; while false the dialog
	 * shows and answers clicks.
	 */
	private boolean pickerHidden = false;
	/**
	 * 配置读取辅助类
	 */
	private PreferenceHelper preferences;

	private Button saveButton;
	/**
	 * 监听昵称输入框中文本的变化
	 */
	private TextWatcher nicknameWatcher = new BabyInfoWatcher(
			this);
	/**
	 * 传给头像选择对话框的Handler
	 */
	private Handler photoHandler = new BabyPhotoHandler(this);
	/**
	 * 原始头像文件路径
	 */
	private String avatarPath = null;
	Handler resultHandler = new BabyInfoSaveHandler(this);
	/**
	 * 当前选择或编辑的城市
	 */
	City selectedCity = null;
	/**
	 * 头像和对应的用户名
	 */
	private LinearLayout cityLayout, usernameLayout, pickAvatarLayout,
			loggedInLayout;
	/**
	 * 昵称输入框和提示
	 */
	TextView nicknameHint;
	EditText nicknameInput;
	/**
	 * 用户名
	 */
	private TextView usernameView;
	/**
	 * 在新线程中运行的保存任务
	 */
	private Runnable uploadTask = new BabyInfoUploadTask(this);

	/**
	 * Builds the upload parameters: the account, the trimmed nickname and a city code. If no city
	 * was picked this session but the label shows a stored city, the code is the id part of the
	 * stored "id,name" string, so "101,Springfield" gives "101". Otherwise the code is
	 * selectedCity's id. This relies on the save checks having rejected the case where neither
	 * exists.
	 */
	final Map<String, String> buildUserParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userAccount", String.valueOf(BaseApplication.getInstance().user
				.getUser_account()));
		params.put("babyNickname", nicknameInput.getText().toString().trim());
		if ((selectedCity == null && !cityView.getText().toString().trim()
				.equals(getString(R.string.select_city)))) {
			params.put(
					"cityCode",
					BaseApplication.getInstance().user.getCity().split(",")[0]);
		} else {
			params.put("cityCode", String.valueOf(selectedCity.getId()));
		}
		return params;
	}

	@Override
	protected void loadData() {
		backView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.baby_info);
		actionView.setText(R.string.edit);
		actionView.setVisibility(View.VISIBLE);
		avatarPicker = new DialogManager(activity);
		photoManager = new PhotoManager(this);
		// The dao and user are created lazily here. onStart runs loadData before onResume, so user
		// is loaded by the time onResume reads it.
		if (BaseApplication.getInstance().userDao == null) {
			BaseApplication.getInstance().userDao = new PrenatalUserDao();
		}
		if (BaseApplication.getInstance().user == null) {
			BaseApplication.getInstance().user = BaseApplication.getInstance().userDao
					.queryUser();
		}
	}

	@Override
	protected void handleClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back:
			((MainTabActivity) activity).popBackStack(true);
			break;
		// The row found as avatar_layout, held in cityLayout, picks the city. Request code 200 is
		// matched in onActivityResult, which also requires the result code to be 200.
		case R.id.avatar_layout:
			if (isEditing) {
				intent.setClass(activity, UserCenterLocationActivity.class);
				startActivityForResult(intent, 200);
			}
			break;
		case R.id.avatar_pick_layout:
			if (isEditing) {
				View photoLayout = LayoutInflater.from(activity).inflate(
						R.layout.layout_photo_picker, null);
				// The choices made in the dialog are reported to photoHandler.
				avatarPicker.showCommonDialog(photoLayout, photoHandler,
						R.style.half_transparent,
						pickerHidden);
			}
			break;
		case R.id.save:
			if (isEditing) {
				// The nickname must be non-empty after trimming and at most 14 characters. Blank
				// input or a 15-character name gets a toast, and nothing is saved.
				final String nickname = nicknameInput.getText().toString().trim();
				if (TextUtils.isEmpty(nickname)) {
					if (isAdded()) {
						ToastUtil.replaceToast(activity,
								activity.getString(R.string.nickname_missed));
					}
					return;
				}
				if (nickname.length() > 14) {
					if (isAdded()) {
						ToastUtil.replaceToast(activity,
								activity.getString(R.string.nickname_too_long));
					}
					return;
				}
				// A city counts as chosen if one was picked this session or if the label shows
				// something other than the placeholder. This matches how buildUserParams picks the
				// city code.
				if (cityView.getText().toString().trim()
						.equals(getString(R.string.select_city))&&selectedCity==null) {
					if (isAdded()) {
						ToastUtil.replaceToast(activity,
								activity.getString(R.string.select_city));
					}
					return;
				}
				// Login state 0 saves locally and leaves the page. Any other state uploads through
				// uploadTask while a progress dialog shows.
				if (BaseApplication.getInstance().user.getLogin_state()==0) {
					// Chooses the avatar to show. It is the saved photo when one is flagged or
					// stored and the file still exists; otherwise it is the bg_baby drawable, and
					// hasCustomAvatar is reset so the stored path is cleared below.
					if (hasCustomAvatar) {
						if (new File(FileStorage.photoPath).exists()) {
							avatarBitmap = BitmapUtil
									.loadBitmap(FileStorage.photoPath);
						} else {
							hasCustomAvatar = false;
							avatarBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.bg_baby);
						}
					} else {
						if (TextUtils.isEmpty(BaseApplication.getInstance().user.getBaby_avator())) {
							avatarBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.bg_baby);
						} else {
							if (new File(FileStorage.photoPath)
									.exists()) {
								hasCustomAvatar = true;
								avatarBitmap = BitmapUtil
										.loadBitmap(FileStorage.photoPath);
							} else {
								hasCustomAvatar = false;
								avatarBitmap = BitmapFactory.decodeResource(
										getResources(), R.drawable.bg_baby);
							}
						}
					}
					avatarView.setImageBitmap(avatarBitmap);
					nicknameView
							.setText(TextUtils.isEmpty(nickname) ? activity
									.getString(R.string.not_assigned_value)
									: nickname);
					cityView.setText(cityView.getText().toString().trim());
					nicknameHint.setVisibility(View.GONE);
					nicknameInput.setVisibility(View.GONE);
					actionView.setVisibility(View.VISIBLE);
					// The avatar path is stored only while hasCustomAvatar holds; otherwise an
					// empty string is stored, which onResume reads as a cue to use bg_baby.
					BaseApplication.getInstance().user.setBaby_avator(hasCustomAvatar ? FileStorage.photoPath
							: "");
					BaseApplication.getInstance().user.setBaby_nickname(nickname);
					// The city is stored as "id,name", the form that buildUserParams and onResume
					// split on the comma.
					if (selectedCity != null) {
						BaseApplication.getInstance().user.setCity(selectedCity.getId() + "," + selectedCity.getName());
					}
					BaseApplication.getInstance().userDao
							.updateAll(BaseApplication.getInstance().user);
					// Clearing isEditing before popping makes onResume rebuild the read-only view
					// next time.
					isEditing = false;
					((MainTabActivity) activity).popBackStack(true);
				} else {
					((BaseFragmentActivity) activity).showProgressDialog(
							getString(R.string.connecting), true);
					new Thread(uploadTask).start();
				}
			}
			// Reached only when not editing or after a save was started, because failed checks
			// return before this.
			if (((MainTabActivity) activity).inputMethodManager != null) {
				((MainTabActivity) activity).inputMethodManager
						.hideSoftInputFromWindow(
								nicknameInput.getWindowToken(), 0);
			}
			break;
		case R.id.right_tv:
			if (!isEditing) {
				// Entering edit mode clears hasCustomAvatar, so a new photo counts only once it
				// has been cropped. The save path still restores an earlier stored photo if its
				// file exists.
				isEditing = true;
				hasCustomAvatar = false;
				actionView.setVisibility(View.GONE);
				nicknameHint.setVisibility(View.VISIBLE);
				nicknameInput.setVisibility(View.VISIBLE);
				nicknameView.setVisibility(View.GONE);
				saveButton.setVisibility(View.VISIBLE);
				actionView.setVisibility(View.GONE);

			}
			break;

		default:
			break;
		}
	}

	@Override
	protected View inflateLayout() {
		return inflater.inflate(R.layout.fragment_baby_info, null);
	}

	@Override
	protected void initViews() {
		loggedInLayout = (LinearLayout) rootView
				.findViewById(R.id.logged_in_layout);
		cityLayout = (LinearLayout) rootView.findViewById(R.id.avatar_layout);
		pickAvatarLayout = (LinearLayout) rootView
				.findViewById(R.id.avatar_pick_layout);
		avatarView = (ImageView) rootView.findViewById(R.id.avatar);
		usernameLayout = (LinearLayout) rootView.findViewById(R.id.name_layout);
		usernameView = (TextView) rootView.findViewById(R.id.baby_name);
		nicknameView = (TextView) rootView.findViewById(R.id.nickname);
		cityView = (TextView) rootView.findViewById(R.id.city);
		nicknameHint = (TextView) rootView.findViewById(R.id.hint);
		nicknameInput = (EditText) rootView.findViewById(R.id.nickname_input);
		saveButton = (Button) rootView.findViewById(R.id.save);
		// The save button stays hidden until edit mode is entered.
		saveButton.setVisibility(View.GONE);
		nicknameInput.addTextChangedListener(nicknameWatcher);
	}

	@Override
	protected void setListeners() {
		cityLayout.setOnClickListener(this);
		pickAvatarLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		actionView.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera, gallery, crop or city activity changes nothing.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}

		avatarPath = null;
		// Camera and gallery results both lead to a crop of the file at avatarPath. The crop
		// result arrives later under REQUEST_CROP.
		if (requestCode == PhotoManager.REQUEST_CAMERA) {
			/*
			 * 拍照完成后，裁剪图片
			 */
			avatarPath = photoManager.getPhotoPath();
			if (avatarPath != null) {
				photoManager.cropImage(Uri.fromFile(new File(avatarPath)));
			}
		} else if (requestCode == PhotoManager.REQUEST_GALLERY) {
			// Both gallery request codes resolve the returned Uri to a file path before cropping.
			if (data != null && data.getData() != null) {
				avatarPath = PhotoManager.getPathFromUri(activity,
						data.getData());
				photoManager.cropImage(Uri.fromFile(new File(avatarPath)));
			}
		} else if (requestCode == PhotoManager.REQUEST_GALLERY_KITKAT) {
			if (data != null && data.getData() != null) {
				avatarPath = PhotoManager.getPathFromUri(activity,
						data.getData());
				photoManager.cropImage(Uri.fromFile(new File(avatarPath)));
			}
		} else if (requestCode == PhotoManager.REQUEST_CROP) {
			/*
			 * 裁剪照片后，显示裁剪结果
			 */
			if (data != null) {
				final Bundle extras = data.getExtras();
				if (extras != null) {
					// The old bitmap is detached from the view before it is recycled, so the view
					// never draws a recycled bitmap.
					if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
						avatarView.setImageBitmap(null);
						avatarBitmap.recycle();
						avatarBitmap = null;
					}
					avatarBitmap = extras.getParcelable("data");
					// The old photo file is deleted before the new crop is written to the same
					// path, which the save path and onResume later read.
					FileStorage
							.deleteFiles(FileStorage.photoPath, true);
					BitmapUtil.saveBitmap(
							FileStorage.photoPath,
							avatarBitmap);
					// The saved file holds the square crop; only the view gets the round copy.
					avatarView.setImageBitmap(BitmapUtil
							.toRoundBitmap(avatarBitmap));
					hasCustomAvatar = true;
				}
			}
		} else if (requestCode == resultCode
				&& resultCode == 200) {
			// A city result needs both the request code and the result code to be 200, the value
			// the city activity returns.
			selectedCity = (City) data.getSerializableExtra("city");
			cityView.setText(selectedCity.getName());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the avatar bitmap when the fragment is destroyed. The view is cleared first, for
		// the same reason as in the crop branch.
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarView.setImageBitmap(null);
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// While editing, the fields are left as they are, so an edit survives leaving the page and
		// returning, for example to pick a photo.
		if (isEditing) {
			nicknameInput.setVisibility(View.VISIBLE);
			nicknameHint.setVisibility(View.VISIBLE);
			nicknameView.setVisibility(View.GONE);
			actionView.setVisibility(View.GONE);
		} else {
			preferences = new PreferenceHelper(activity);
			/*
			 * 用户名和头像显示
			 */
			if (BaseApplication.getInstance().user.getLogin_state()==1) {
				loggedInLayout.setVisibility(View.VISIBLE);
				usernameLayout.setVisibility(View.VISIBLE);
				usernameView.setText(preferences
						.getString("username",
								""));
			} else {
				loggedInLayout.setVisibility(View.GONE);
				usernameLayout.setVisibility(View.GONE);
			}
			// An empty stored avatar path, or a path whose file is gone, falls back to the bg_baby
			// drawable.
			if (TextUtils.isEmpty(BaseApplication.getInstance().user.getBaby_avator())) {
				avatarBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.bg_baby);
			} else {
				if (new File(FileStorage.photoPath).exists()) {
					avatarBitmap = BitmapUtil
							.loadBitmap(FileStorage.photoPath);
				} else {
					avatarBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.bg_baby);
				}
			}
			avatarView.setImageBitmap(BitmapUtil.toRoundBitmap(avatarBitmap));
			nicknameInput.setVisibility(View.GONE);
			nicknameHint.setVisibility(View.GONE);
			nicknameView.setVisibility(View.VISIBLE);
			actionView.setVisibility(View.VISIBLE);
			// avatarBitmap is replaced by its round copy, which is the bitmap that onDestroy and
			// the next crop recycle.
			avatarBitmap = BitmapUtil.toRoundBitmap(avatarBitmap);
			avatarView.setImageBitmap(avatarBitmap);
			nicknameInput.setHint(R.string.nickname_hint);
			if (TextUtils.isEmpty(BaseApplication.getInstance().user.getBaby_nickname())) {
				nicknameView.setText(R.string.not_assigned_value);
			} else {
				nicknameView.setText(BaseApplication.getInstance().user.getBaby_nickname());
				nicknameInput.setText(BaseApplication.getInstance().user
						.getBaby_nickname());
			}
			if (TextUtils.isEmpty(BaseApplication.getInstance().user.getCity())) {
				cityView.setText(R.string.select_city);
			} else {
				// The stored "id,name" city is shown by its name part, so "101,Springfield" shows
				// "Springfield".
				cityView.setText(BaseApplication.getInstance().user.getCity().split(",")[1]);
			}
		}
	}
}
