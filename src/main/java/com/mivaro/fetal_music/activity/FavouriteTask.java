/*
 * Runs off the UI thread to add one song to the current user's favourites on the server and, on
 * success, to copy it into the local favourites table through favourDao. The song comes from
 * whichever of LoginActivity's downloadItem, musicItem or rankItem is set. The form is posted
 * through HttpUtil.postForm. The result goes to the activity's resultHandler as message codes:
 * 6670 with the exception text when the request throws, 6666 when status is "1", and 6667 for any
 * other status or a body that is not JSON.
 */
package com.mivaro.fetal_music.activity;

import android.os.Message;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalFavour;
import com.mivaro.fetal_music.model.RequestVo;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.RsaEncryptor;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class FavouriteTask implements Runnable {
	final LoginActivity activity;

	FavouriteTask(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	public void run() {
		// The form carries the user's account, the song id and a sig value produced by
		// RsaEncryptor.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userAccount", String.valueOf(BaseApplication
				.getInstance().user.getUser_account()));
		// The three checks run in this order, so when several items are set the rank item's songId
		// replaces the music item's, which replaces the download item's. With none set, no songId
		// is sent.
		if (activity.downloadItem != null)
			params.put("songId", String
					.valueOf(activity.downloadItem.getSong_id()));
		if (activity.musicItem != null)
			params.put("songId",
					String.valueOf(activity.musicItem.getSong_id()));
		if (activity.rankItem != null)
			params.put("songId",
					String.valueOf(activity.rankItem.getSong_id()));
		params.put("sig", RsaEncryptor.encrypt("YOUR_APP_ID"));
		RequestVo requestVo = new RequestVo();
		requestVo.context = activity;
		requestVo.requestDataMap = params;
		requestVo.requestUrl = "http://tunes.example/music/insertFav.htm?";
		requestVo.requestType = "post";
		// Stays null when postForm throws, so after the 6670 message the null check below returns
		// without parsing.
		String response = null;
		try {
			response = HttpUtil.postForm(requestVo, activity);
		} catch (Exception e) {
			Message message = Message.obtain();
			message.what = 6670;
			message.obj = e.getMessage();
			activity.resultHandler.sendMessage(message);
		}
		// nothing to parse when the request failed
		if (response == null)
			return;
		try {
			JSONObject json = new JSONObject(response);
			// A response with no status key falls through without sending any code to
			// resultHandler.
			if (json.has("status")) {
				String status = json.getString("status");
				if (status.equals("1")) {
					// One FetalFavour instance is filled from each non-null item in turn and
					// inserted right after each fill.
					FetalFavour favour = new FetalFavour();
					if (activity.downloadItem != null) {
						favour
								.setAlbum(activity.downloadItem.getAlbum());
						favour
								.setArtist(activity.downloadItem.getArtist());
						favour
								.setBrief(activity.downloadItem.getBrief());
						// The local id is the current time in milliseconds. favorites_state is
						// fixed at 1.
						favour.setId(System.currentTimeMillis());
						favour
								.setCover_url(activity.downloadItem
										.getCover_url());
						favour
								.setDownload_url(activity.downloadItem
										.getDownload_url());
						favour.setFavorites_state((short) 1);
						favour.setSong_id(activity.downloadItem
								.getSong_id());
						favour.setTitle(activity.downloadItem
								.getTitle());
						favour.setUser_id(BaseApplication
								.getInstance().user.getUser_account());
						BaseApplication.getInstance().favourDao
								.insertFavour(favour);
					}
					if (activity.musicItem != null) {
						favour.setAlbum(activity.musicItem.getAlbum());
						favour.setArtist(activity.musicItem
								.getArtist());
						favour.setBrief(activity.musicItem.getBrief());
						favour.setId(System.currentTimeMillis());
						favour.setCover_url(activity.musicItem
								.getCover_url());
						favour.setDownload_url(activity.musicItem
								.getDownload_url());
						favour.setFavorites_state((short) 1);
						favour.setSong_id(activity.musicItem
								.getSong_id());
						favour.setTitle(activity.musicItem.getTitle());
						favour.setUser_id(BaseApplication
								.getInstance().user.getUser_account());
						BaseApplication.getInstance().favourDao
								.insertFavour(favour);
					}
					if (activity.rankItem != null) {
						favour.setAlbum(activity.rankItem.getAlbum());
						favour.setArtist(activity.rankItem
								.getArtist());
						favour.setBrief(activity.rankItem.getBrief());
						favour.setId(System.currentTimeMillis());
						favour.setCover_url(activity.rankItem
								.getCover_url());
						favour.setDownload_url(activity.rankItem
								.getDownload_url());
						favour.setFavorites_state((short) 1);
						favour.setSong_id(activity.rankItem
								.getSong_id());
						favour.setTitle(activity.rankItem.getTitle());
						favour.setUser_id(BaseApplication
								.getInstance().user.getUser_account());
						BaseApplication.getInstance().favourDao
								.insertFavour(favour);
					}
					// Sent only after the local inserts, so the success code always follows the
					// DAO writes.
					activity.resultHandler
							.sendEmptyMessage(6666);
				} else {
					activity.resultHandler.sendEmptyMessage(6667);
				}
			}

		} catch (JSONException e) {
			// A body that is not valid JSON is reported with the same code as a status other than
			// "1".
			e.printStackTrace();
			activity.resultHandler.sendEmptyMessage(6667);
		}
	}
}
