/*
 * Merges a fetched favourite list into the local favourite table for the current user and then
 * notifies a handler. Both constructors make sure the application-wide favourDao, userDao and user
 * exist, loading the user through userDao when none is set, because onResult reads all three from
 * BaseApplication. For each item, a stored row with the same user account and song id gives its id
 * to the item, which is then updated; otherwise the item is inserted. A non-empty list always
 * sends 9999 afterwards, even after a failure, while an empty or null list sends 8888 carrying the
 * user's favourite count.
 */
package com.mivaro.fetal_music.service;

import android.os.Handler;
import android.os.Message;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.common.ResultCallback;
import com.mivaro.fetal_music.dao.FavourDao;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.model.FetalFavour;

import java.util.List;

public class FavourCallback implements ResultCallback<List<FetalFavour>> {

	private Handler handler;

	public FavourCallback(Handler handler) {
		if (BaseApplication.getInstance().favourDao == null) {
			BaseApplication.getInstance().favourDao = new FavourDao();
		}
		if (BaseApplication.getInstance().userDao == null) {
			BaseApplication.getInstance().userDao = new PrenatalUserDao();
		}
		if (BaseApplication.getInstance().user == null) {
			BaseApplication.getInstance().user = BaseApplication.getInstance().userDao.queryUser();
		}
		this.handler = handler;
	}

	/**
	 * Without a handler, onResult still stores the list but sends nothing.
	 */
	public FavourCallback() {
		if (BaseApplication.getInstance().favourDao == null) {
			BaseApplication.getInstance().favourDao = new FavourDao();
		}
		if (BaseApplication.getInstance().userDao == null) {
			BaseApplication.getInstance().userDao = new PrenatalUserDao();
		}
		if (BaseApplication.getInstance().user == null) {
			BaseApplication.getInstance().user = BaseApplication.getInstance().userDao.queryUser();
		}
	}

	@Override
	public void onResult(List<FetalFavour> favours, boolean status) {
		if (favours != null && favours.size() > 0) {
			try {
				for (int i = 0; i < favours.size(); i++) {
					FetalFavour favour = BaseApplication.getInstance().favourDao.findByUserAndSong(BaseApplication
							.getInstance().user.getUser_account(), favours.get(i).getSong_id());
					if (favour == null) {
						BaseApplication.getInstance().favourDao.insertFavour(favours.get(i));
					} else {
						favours.get(i).setId(favour.getId());
						BaseApplication.getInstance().favourDao.updateFavour(favours.get(i));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
			    if( handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 9999;
                    msg.sendToTarget();
                }
            }
		} else {

			if (handler != null) {
				Message msg = handler.obtainMessage();
				msg.what = 8888;
				msg.obj = BaseApplication.getInstance().favourDao.countByUserId(BaseApplication.getInstance().user
						.getUser_account());
				msg.sendToTarget();
			}
		}
	}

}
