/*
 * Applies the result of the baby-info upload on the handler's thread: 2003 is success and 2004 is
 * failure, with obj holding the message text. The progress dialog is dismissed first for every
 * code. On success the avatar bitmap is chosen from the static hasCustomAvatar flag and whether
 * the photo file exists, and the profile views are refreshed. Nickname, avatar path and city are
 * then copied into the application's user object, which is written back through userDao. Finally
 * isEditing is cleared and the back stack is popped.
 */
package com.mivaro.fetal_music.fragment;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.BaseFragmentActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.util.BitmapUtil;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.ToastUtil;

import java.io.File;

/**保存用户信息Handler*/
class BabyInfoSaveHandler extends Handler {
	
	final BabyInfoFragment fragment;
	
	BabyInfoSaveHandler(BabyInfoFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void handleMessage(Message msg) {
		((BaseFragmentActivity) fragment.activity).dismissProgressDialog();
		
		switch (msg.what) {
		case 2003:
			String url = (String) msg.obj;
			// The upload task puts the server image URL in obj only when a custom avatar was sent;
			// otherwise obj is null and the stored avatar URL is left unchanged.
			if (BabyInfoFragment.hasCustomAvatar) {
				//修改成功
				BaseApplication.getInstance().user.setUser_avator(url);
				BaseApplication.getInstance().user.setBaby_avator(FileStorage.photoPath);
			}
			// An empty local avatar path gives the default drawable. A set path whose file is gone
			// also gives the default drawable and clears the flag. Only an existing file is loaded
			// from disk.
			if (TextUtils.isEmpty(BaseApplication.getInstance().user.getBaby_avator())) {
				BabyInfoFragment.hasCustomAvatar = false;
				fragment.avatarBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.default_avatar);
			} else {
				File photoFile = new File(FileStorage.photoPath);
				if (photoFile.exists()) {
					BabyInfoFragment.hasCustomAvatar = true;
					fragment.avatarBitmap = BitmapUtil.loadBitmap(FileStorage.photoPath);
				} else {
					BabyInfoFragment.hasCustomAvatar = false;
					fragment.avatarBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.default_avatar);
				}
			}
			
			//更新
			fragment.avatarView.setImageBitmap(fragment.avatarBitmap);
			// An empty trimmed nickname shows the hint string in the label instead of a blank.
			fragment.nicknameView.setText(TextUtils.isEmpty(fragment.nicknameInput.getText().toString().trim()) ? 
							fragment.activity.getString(R.string.baby_nickname_hint) : fragment.nicknameInput.getText().toString().trim());
			fragment.cityView.setText(fragment.cityView.getText().toString().trim());
			fragment.nicknameHint.setVisibility(View.GONE);
			fragment.nicknameInput.setVisibility(View.GONE);
			fragment.actionView.setVisibility(View.VISIBLE);
			
			//重设默认头像本地路径
			BaseApplication.getInstance().user.setBaby_avator(BabyInfoFragment.hasCustomAvatar ? FileStorage.photoPath : "");
			BaseApplication.getInstance().user.setBaby_nickname(fragment.nicknameInput.getText().toString().trim());
			// The city is stored as "id,name", so id 12 gives "12,<name>". When no city was
			// picked, the stored city is kept.
			if (fragment.selectedCity != null) {
				BaseApplication.getInstance().user.setCity(fragment.selectedCity.getId() + "," + fragment.selectedCity.getName());
			}
			//更新数据库
			BaseApplication.getInstance().userDao.updateAll(BaseApplication.getInstance().user);
			// isEditing is cleared only after the user object has been written to the database.
			BabyInfoFragment.isEditing = false;
			
			ToastUtil.showToast(fragment.activity, "修改成功");
			((MainTabActivity) fragment.activity).popBackStack(true);
			((BaseFragmentActivity) fragment.activity).dismissLoading();
			break;
		case 2004:
			// On failure the edit state, views and stored user are left untouched, and only the
			// text is shown.
			ToastUtil.showToast(fragment.activity, (String) msg.obj);
			((BaseFragmentActivity) fragment.activity).dismissLoading();
			break;
		default:
			break;
		}
	}
	
}
