/*
 * Runs one favourite add or remove request for FavourListAdapter on a background thread. The form
 * carries the user account, the song id and a sig field and is posted to the adapter's requestUrl.
 * Only a JSON status equal to the string 1 counts as success. On success, favourDao gains a
 * FetalFavour for the insert URL, or loses the user and song row for any other URL. The adapter's
 * handler receives one of codes 6666 to 6670 for every outcome.
 */
package com.mivaro.fetal_music.adapter;

import android.os.Message;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.model.FetalFavour;
import com.mivaro.fetal_music.model.RequestVo;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.RsaEncryptor;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class FavourRequestTask implements Runnable {
	final FavourListAdapter owner;

	FavourRequestTask(FavourListAdapter adapter) {
		this.owner = adapter;
	}

	public void run() {
		// The song, URL and user are read once as the thread starts, so a later action that sets
		// them again on the adapter does not change this request.
		final FetalDown down = owner.selectedDown;
		final String url = owner.requestUrl;
		final long userId = owner.userId;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userAccount", String.valueOf(userId));
		params.put("songId",
				String.valueOf(down.getSong_id()));
		// sig is the RsaEncryptor result for a fixed string and is the same on every request.
		params.put("sig", RsaEncryptor.encrypt("APP_KEY_PLACEHOLDER"));

		RequestVo requestVo = new RequestVo();
		requestVo.context = owner.context;
		requestVo.requestDataMap = params;
		requestVo.requestUrl = url;
		requestVo.requestType = "post";

		String responseString = null;
		try {
			// If the POST throws, code 6670 carries the exception message and the local database
			// is left unchanged.
			responseString = HttpUtil.postForm(requestVo, this.owner.context);
		} catch (Exception e) {
			Message errorMessage = Message.obtain();
			errorMessage.what = 6670;
			errorMessage.obj = e.getMessage();
			owner.handler.sendMessage(errorMessage);
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(responseString);
			// A missing status or any value other than 1 is reported as refused, with no local
			// change.
			if ((jsonObject.has("status"))
					&& (jsonObject.getString("status").equals("1"))) {
				// An exact match with the insert URL selects the add branch; any other URL is
				// treated as a remove.
				if (url.equals("http://api.example/music/insertFav.htm?")) {
					FetalFavour favour = new FetalFavour();
					favour.setAlbum(down.getAlbum());
					favour.setArtist(down.getArtist());
					favour.setBrief(down.getBrief());
					favour.setId(System.currentTimeMillis());
					favour.setCover_url(down.getCover_url());
					favour.setDownload_url(down.getDownload_url());
					// FavourClickListener checks for state 1 to show the cancel option; the id is
					// the current time in milliseconds.
					favour.setFavorites_state((short) 1);
					favour.setSong_id(down.getSong_id());
					favour.setTitle(down.getTitle());
					favour.setUser_id(userId);
					BaseApplication.getInstance().favourDao
							.insertFavour(favour);
					this.owner.handler.sendEmptyMessage(6666);
				} else {
					BaseApplication.getInstance().favourDao
							.deleteByUserAndSong(userId,
									down.getSong_id());
					this.owner.handler.sendEmptyMessage(6668);
				}
			} else if (url.equals("http://api.example/music/insertFav.htm?")) {
				this.owner.handler.sendEmptyMessage(6667);
			} else {
				this.owner.handler.sendEmptyMessage(6669);
			}
		} catch (JSONException jsonException) {
			jsonException.printStackTrace();
			// An unreadable reply is reported as a refused add or remove.
			this.owner.handler.sendEmptyMessage(url.equals("http://api.example/music/insertFav.htm?") ? 6667 : 6669);
		}
	}
}
