/*
 * Collects the baby's nickname, city, pregnancy day and an optional avatar, then creates a
 * FetalUser, stores it and opens MainTabActivity. The overridden hooks findViews, initLayout,
 * initPages and setListeners build the views, dialogs and click handling, and every click arrives
 * in onViewClicked. The avatar and city pickers report back through onActivityResult, which fills
 * avatarBitmap, avatarChanged and selectedCity for submit to read. On submit the new user is
 * placed on the BaseApplication singleton and inserted through userDao. The "init" preference is
 * then set, and SplashAnimationListener reads that flag on later launches.
 */
package com.mivaro.fetal_music.activity;

import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.activity.user.UserCenterLocationActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.manager.DialogManager;
import com.mivaro.fetal_music.manager.PhotoManager;
import com.mivaro.fetal_music.model.City;
import com.mivaro.fetal_music.model.FetalUser;
import com.mivaro.fetal_music.util.BitmapUtil;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.PreferenceHelper;
import com.mivaro.fetal_music.util.ToastUtil;

import java.io.File;

public class InitBabyActivity extends BaseActivity {

	private ImageView avatarView;
	EditText nicknameInput;
	private TextView cityText, pregnancyDayText;
	private Button submitButton;

	PreferenceHelper prefs;
	PhotoManager photoManager = null;
	int selectionStart, selectionEnd;
	/**
	 * Handed to both DialogManager calls. It is false from initLayout until onDestroy sets it
	 * true.
	 */
	private boolean destroyed = false;
	/**
	 * The bitmap this screen owns. It is recycled before each replacement and in onDestroy, and it
	 * is detached from avatarView first each time.
	 */
	private Bitmap avatarBitmap = null;
	private String photoPath;
	private DialogManager popupManager = null;

	public InputMethodManager inputMethodManager = null;
	/**
	 * Built with this activity and attached to nicknameInput in findViews.
	 */
	private TextWatcher nicknameWatcher = new NameLengthWatcher(this);
	/**
	 * Receives the results of both the avatar popup and the confirm dialog shown in initPages.
	 */
	private Handler dialogHandler = new InitBabyHandler(this);

	@Override
	protected void findViews() {
		avatarView = (ImageView) findViewById(R.id.id_init_avatar);
		nicknameInput = (EditText) findViewById(R.id.id_init_nickname);
		cityText = (TextView) findViewById(R.id.id_init_city);
		pregnancyDayText = (TextView) findViewById(R.id.id_init_pregnancy_day);
		submitButton = (Button) findViewById(R.id.id_init_submit);

		nicknameInput.addTextChangedListener(nicknameWatcher);
	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.id_init_avatar:
			View popupView = LayoutInflater.from(this).inflate(R.layout.popup_fetal_avatar, null);
			popupManager.showCommonDialog(popupView, dialogHandler, R.style.popup_dialog, destroyed);
			break;

		case R.id.id_init_city:
			Intent intent = new Intent(this, UserCenterLocationActivity.class);
			intent.putExtra("fromInit", true);
			// Request code 200 is handled in onActivityResult only when the result code is also
			// 200, so the location screen must return 200 as its result code.
			startActivityForResult(intent, 200);
			break;
		case R.id.id_init_pregnancy_day:
			// The picker gets the text view itself. Submit later reads that view's text,
			// untrimmed, as the pregnancy day.
			popupManager.showDatePicker(pregnancyDayText);
			break;
		case R.id.id_init_submit:

			// Checks run in this order: network, then empty fields, then nickname length, then a
			// picked city. Each failure shows a toast and returns, leaving the screen open.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtil.showToast(this, getString(R.string.network_unavailable));
				return;
			}
			final String nickname = nicknameInput.getText().toString().trim();
			String city = cityText.getText().toString().trim();
			String pregnancyDay = pregnancyDayText.getText().toString();
			if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(city) || TextUtils.isEmpty(pregnancyDay)) {
				ToastUtil.showToast(this, getString(R.string.complete_profile));
				return;
			} else if (NetworkUtils.getByteLength(nickname) > 14) {
				ToastUtil.showToast(this, getString(R.string.nickname_length_wrong));
				return;
			}
			// Creates the shared DAO lazily if no other screen has created it yet.
			if (BaseApplication.getInstance().userDao == null) {
				BaseApplication.getInstance().userDao = new PrenatalUserDao();
			}
			// A non-empty city text is not enough. selectedCity is set only by a location-picker
			// result, so without such a result submit stops here.
			if (selectedCity==null) {
				ToastUtil.showToast(this, getString(R.string.complete_profile));
				return;
			}
			BaseApplication.getInstance().user = new FetalUser();
			// Stores FileStorage.photoPath only after a crop succeeded in onActivityResult;
			// otherwise the avatar field is an empty string.
			BaseApplication.getInstance().user.setBaby_avator(avatarChanged?FileStorage.photoPath:"");
			BaseApplication.getInstance().user.setBaby_nickname(nickname);
			// Stored as "id,name", e.g. id 101 and name "A" give "101,A".
			// LoginActivity.buildUserParams splits on the comma and sends "101" as cityCode.
			BaseApplication.getInstance().user.setCity(selectedCity.getId()+","+selectedCity.getName());
			BaseApplication.getInstance().user.setPregn_day(pregnancyDay);
			// The remaining fields get fixed starting values: the account and id are 0, the login
			// state is 0 and pregn_numbers is -1.
			BaseApplication.getInstance().user.setPregn_times(0L);
			BaseApplication.getInstance().user.setLogin_state((short)0);
			BaseApplication.getInstance().user.setPregn_numbers(-1L);
			BaseApplication.getInstance().user.setRank("0");
			BaseApplication.getInstance().user.setUser_account(0L);
			BaseApplication.getInstance().user.setUser_avator("");
			BaseApplication.getInstance().user.setUser_id(0L);

			BaseApplication.getInstance().userDao.insert(BaseApplication.getInstance().user);
			// The flag is written only after the insert. SplashAnimationListener checks it to
			// choose MainTabActivity over GuidePageActivity.
			prefs.putBoolean("init", true);
		
			startActivity(new Intent(this, MainTabActivity.class));
			// inputMethodManager is null until initPages fetches it, hence the check.
			if (this.inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(nicknameInput.getWindowToken(), 0);
			}
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_init);
		destroyed = false;
	}

	@Override
	protected void initPages() {
		// The decoded default is replaced by its rounded copy, so avatarBitmap holds the round
		// version until a crop arrives.
		avatarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_default_avatar);
		avatarBitmap = BitmapUtil.toRoundBitmap(avatarBitmap);
		avatarView.setImageBitmap(avatarBitmap);
		subtitleText.setText(R.string.old_user_init);
		photoManager = new PhotoManager(this);
		popupManager = new DialogManager(this);
		prefs=new PreferenceHelper(this);
		// The confirm dialog appears as soon as the page is set up, and its answer goes to
		// dialogHandler.
		popupManager.showConfirmDialog(destroyed, R.string.tip_quit, R.string.tip_quit_message, R.string.confirm_quit, dialogHandler);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	protected void setListeners() {
		avatarView.setOnClickListener(this);
		cityText.setOnClickListener(this);
		pregnancyDayText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result returns before photoPath is cleared, so the earlier path stays.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		photoPath = null;
		// 拍照
		if (requestCode == PhotoManager.REQUEST_CAMERA) {
			// The camera writes to the path photoManager chose. Cropping that file leads to a
			// later REQUEST_CROP result.
			photoPath = photoManager.getPhotoPath();
			if (photoPath != null) {
				photoManager.cropImage(Uri.fromFile(new File(photoPath)));
			}
			// 照片
		} else if (requestCode == PhotoManager.REQUEST_GALLERY) {
			if (data != null) {
				if (data.getData() != null) {
					// The gallery URI is resolved to a file path and cropped. The KitKat branch
					// below does exactly the same.
					photoPath = PhotoManager.getPathFromUri(this, data.getData());
					photoManager.cropImage(Uri.fromFile(new File(photoPath)));
				}
			}
		} else if (requestCode == PhotoManager.REQUEST_GALLERY_KITKAT) {
			if (data != null) {
				if (data.getData() != null) {
					photoPath = PhotoManager.getPathFromUri(this, data.getData());
					photoManager.cropImage(Uri.fromFile(new File(photoPath)));
				}
			}
		} else if (requestCode == PhotoManager.REQUEST_CROP) {
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The view drops the old bitmap before it is recycled, so avatarView never
					// holds a recycled bitmap.
					if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
						avatarView.setImageBitmap(null);
						avatarBitmap.recycle();
						avatarBitmap = null;
					}
					avatarBitmap = extras.getParcelable("data");
					// The old file is deleted and the square crop is saved to
					// FileStorage.photoPath before rounding. That path is what submit stores when
					// avatarChanged is true.
					FileStorage.deleteFiles(FileStorage.photoPath, true);
					BitmapUtil.saveBitmap(FileStorage.photoPath, avatarBitmap);
					// Only the view shows the rounded copy; avatarBitmap keeps the unrounded crop.
					avatarView.setImageBitmap(BitmapUtil.toRoundBitmap(avatarBitmap));
					avatarChanged = true;
				}
			}
		}else if(requestCode==resultCode && resultCode==200){
			selectedCity=(City) data.getSerializableExtra("city");
			cityText.setText(selectedCity.getName());
		}
	}

	/**
	 * Set by a successful crop and read by submit to choose the avatar path.
	 */
	boolean avatarChanged = false;
	/**
	 * Filled only from the location picker result; submit needs both its id and its name.
	 */
	City selectedCity = null;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarView.setImageBitmap(null);
			avatarBitmap.recycle();
			avatarBitmap = null;
		}

	}

}
