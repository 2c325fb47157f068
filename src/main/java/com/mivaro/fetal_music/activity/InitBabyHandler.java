/*
 * Carries out the init-baby screen's requests as handler messages. These either capture or pick a
 * photo through the activity's photo manager, or complete setup by storing a blank default user
 * and moving to the main tab screen.
 */
package com.mivaro.fetal_music.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.model.FetalUser;
import com.mivaro.fetal_music.util.FileStorage;

/**
 * Message codes: 1000 opens the camera with a temp image path, 1001 opens the gallery, 3000 finishes
 * setup and 3001 is ignored.
 */
class InitBabyHandler extends Handler {

	final InitBabyActivity activity;

	InitBabyHandler(final InitBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		if(msg.what==1000){
			// The same temp.jpg path under the image directory is set before every camera launch.
			activity.photoManager.setPhotoPath(FileStorage.getImageDir()+"/temp.jpg");
			activity.photoManager.openCamera();
			
		}else if(msg.what==1001){
			activity.photoManager.openGallery();
			
		}else if(msg.what==3000){
			Intent intent = new Intent(activity,MainTabActivity.class);
			
			// The init flag is written before leaving so the preferences record that setup has
			// been completed.
			activity.prefs.putBoolean("init", true);
			// A new user with empty text fields and zero ids and counts replaces any user the
			// application already holds.
			BaseApplication.getInstance().user = new FetalUser();
			BaseApplication.getInstance().user.setBaby_avator("");
			BaseApplication.getInstance().user.setBaby_nickname("");
			BaseApplication.getInstance().user.setCity("");
			BaseApplication.getInstance().user.setPregn_day("");
			BaseApplication.getInstance().user.setPregn_times(0l);
			BaseApplication.getInstance().user.setLogin_state((short) 0);
			
			// 初始化一个默认的状态
			BaseApplication.getInstance().user.setPregn_numbers(-1L);
			BaseApplication.getInstance().user.setRank("0");
			BaseApplication.getInstance().user.setUser_account(0l);
			BaseApplication.getInstance().user.setUser_avator("");
			BaseApplication.getInstance().user.setUser_id(0l);
			
			// The DAO is created here if the application has none yet, so the insert below always
			// has a DAO to call.
			if (BaseApplication.getInstance().userDao==null) {
				BaseApplication.getInstance().userDao = new PrenatalUserDao();
			}
			BaseApplication.getInstance().userDao.insert(BaseApplication
					.getInstance().user);
			// Finishing after the start takes this screen off the back stack, so pressing back on
			// the main screen does not return here.
			activity.startActivity(intent);
			activity.finish();
			
		}else if(msg.what==3001){		
			
			
			
		}else{
			new Throwable("empty message!!!");
			
		}
	}
}
