/*
 * Applies the result of the pregnancy-day upload. Code 2003 saves the day text into the
 * application's user, sets its login state to 1, writes it through userDao, shows a toast and pops
 * back. Code 2004 shows obj as the error. The progress dialog is dismissed first for every code.
 */
package com.mivaro.fetal_music.fragment;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.activity.main.BaseFragmentActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.util.ToastUtil;

/**编辑怀孕天数Handler*/
class EditPregnHandler extends Handler {
	
	final EditPregnFragment fragment;
	
	EditPregnHandler(EditPregnFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void handleMessage(Message msg) {
		((BaseFragmentActivity) fragment.activity).dismissProgressDialog();
		
		switch (msg.what) {
		case 2003:
			// The day is read from the view when the success message arrives, not when the upload
			// started.
			BaseApplication.getInstance().user.setPregn_day(fragment.pregnDayView.getText().toString().trim());
			BaseApplication.getInstance().user.setLogin_state((short) 1);
			//更新数据库
			BaseApplication.getInstance().userDao.updateAll(BaseApplication.getInstance().user);
				
			ToastUtil.showToast(fragment.activity, "修改成功");
			((MainTabActivity) fragment.activity).popBackStack(true);
			break;
		case 2004:
			//上传失败
			ToastUtil.showToast(fragment.activity, (String) msg.obj);
			break;
		default:
			break;
		}
	}
	
}
