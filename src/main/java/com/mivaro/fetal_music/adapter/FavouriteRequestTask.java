/*
 * Runs off the main thread to add or remove one favourite on the server, choosing the action by
 * comparing the adapter's request URL to the add endpoint. A form post carries the user account,
 * song id and a signature. On a reply with status "1" the local favourite table is changed the
 * same way. Each outcome is reported as a message to the adapter's handler.
 */
package com.mivaro.fetal_music.adapter;

import android.os.Message;
import android.text.TextUtils;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalFavour;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.model.RequestVo;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.RsaEncryptor;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class FavouriteRequestTask implements Runnable {

	final FetalMusicAdapter owner;

	FavouriteRequestTask(FetalMusicAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The song, URL and user are read once as the thread starts, so a later action that sets
		// them again on the adapter does not change this request.
		final FetalMusic music = owner.selectedMusic;
		final String url = owner.requestUrl;
		final long userId = owner.userId;

		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// The adapter starts this task only when its user id is nonzero.
		paramsMap.put("userAccount", String.valueOf(userId));
		paramsMap.put("songId", String.valueOf(music.getSong_id()));
		paramsMap.put("sig", RsaEncryptor.encrypt("YOUR_APP_KEY"));

		RequestVo requestVo = new RequestVo();
		requestVo.context = owner.context;
		requestVo.requestDataMap = paramsMap;
		requestVo.requestUrl = url;
		requestVo.requestType = "post";

		String content = null;

		boolean succeeded = false;
		try {
			// On an exception the error text goes out as 6670 and content stays null, so the
			// parsing below is skipped.
			content = HttpUtil.postForm(requestVo, owner.context);
		} catch (Exception e) {
			Message message = Message.obtain();
			message.what = 6670;
			message.obj = e.getMessage();
			owner.handler.sendMessage(message);
		}

		if (!TextUtils.isEmpty(content)) {
			JSONObject result;
			try {
				result = new JSONObject(content);
				if (result.has("status")
						&& result.getString("status").equals("1")) {
					succeeded = true;

					// Any URL other than the add endpoint is handled as a remove.
					if (url.equals("http://api.example/music/insertFav.htm?")) {

						FetalFavour favour = new FetalFavour();
						favour.setAlbum(music.getAlbum());
						favour.setArtist(music.getArtist());
						favour.setBrief(music.getBrief());
						// The local id is the current time in milliseconds, and state 1 is the
						// value the row menu checks for a liked song.
						favour.setId(System.currentTimeMillis());
						favour.setCover_url(music.getCover_url());
						favour.setDownload_url(music.getDownload_url());
						favour.setFavorites_state((short) 1);
						favour.setSong_id(music.getSong_id());
						favour.setTitle(music.getTitle());
						favour.setUser_id(userId);
						BaseApplication.getInstance().favourDao.insertFavour(favour);
						owner.handler.sendEmptyMessage(6666);
						return;
					} else { 
						// A successful remove deletes the local record by user and song before
						// reporting 6668.
						BaseApplication.getInstance().favourDao
								.deleteByUserAndSong(userId, music.getSong_id());
						owner.handler.sendEmptyMessage(6668);
						return;
					}
				}
				// This is reached only without success. A rejected add reports 6667 and a rejected
				// remove reports 6669. An empty response sends no message; a malformed one reports
				// 6669.
				if (!succeeded) {
					if (url.equals("http://api.example/music/insertFav.htm?")) {
						owner.handler.sendEmptyMessage(6667);
					} else {
						owner.handler.sendEmptyMessage(6669);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				owner.handler.sendEmptyMessage(6669);
			}
		}
	}

}
