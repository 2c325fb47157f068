package com.mivaro.fetal_music.adapter;

import android.os.Message;
import android.text.TextUtils;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalFavour;
import com.mivaro.fetal_music.model.RequestVo;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.RsaEncryptor;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on a background thread. It posts an add or remove favourite request to requestUrl and
 * reports the outcome through owner.handler.
 */
class FavouriteRequestTask implements Runnable {

	final FetalMusicAdapter owner;

	FavouriteRequestTask(FetalMusicAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		// userId and selectedMusic are read from the adapter when the thread runs, not when it was
		// started.
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userAccount", String.valueOf(owner.userId));
		paramsMap.put("songId", String.valueOf(owner.selectedMusic.getSong_id()));
		paramsMap.put("sig", RsaEncryptor.encrypt("YOUR_APP_KEY"));

		RequestVo requestVo = new RequestVo();
		requestVo.context = owner.context;
		requestVo.requestDataMap = paramsMap;
		requestVo.requestUrl = owner.requestUrl;
		requestVo.requestType = "post";

		String content = null;

		boolean hasContent = false;
		try {
			content = HttpUtil.postForm(requestVo, owner.context);
		} catch (Exception e) {
			Message me = Message.obtain();
			me.what = 6670;
			me.obj = e.getMessage();
			owner.handler.sendMessage(me);
		}

		if (!TextUtils.isEmpty(content)) {
			JSONObject result;
			try {
				result = new JSONObject(content);
				// Only status "1" counts as success. The local favourites table is changed only
				// then, so it follows the server.
				if (result.has("status")
						&& result.getString("status").equals("1")) {
					hasContent = true;

					if (owner.requestUrl.equals("http://api.example/music/insertFav.htm?")) {

						FetalFavour favour = new FetalFavour();
						favour.setAlbum(owner.selectedMusic.getAlbum());
						favour.setArtist(owner.selectedMusic.getArtist());
						favour.setBrief(owner.selectedMusic.getBrief());
						// The id comes from the current time in milliseconds.
						favour.setId(System.currentTimeMillis());
						favour.setCover_url(owner.selectedMusic.getCover_url());
						favour.setDownload_url(owner.selectedMusic.getDownload_url());
						favour.setFavorites_state((short) 1);
						favour.setSong_id(owner.selectedMusic.getSong_id());
						favour.setTitle(owner.selectedMusic.getTitle());
						favour.setUser_id(owner.userId);
						BaseApplication.getInstance().favourDao.insertFavour(favour);
						owner.handler.sendEmptyMessage(6666);
						return;
					} else { 
						BaseApplication.getInstance().favourDao
								.deleteByUserAndSong(owner.userId, owner.selectedMusic.getSong_id());
						owner.handler.sendEmptyMessage(6668);
						return;
					}
				}
				// This is reached only without success. A rejected add reports 6667 and a rejected
				// remove reports 6669. An empty or malformed response sends no message.
				if (!hasContent) {
					if (owner.requestUrl.equals("http://api.example/music/insertFav.htm?")) {
						owner.handler.sendEmptyMessage(6667);
					} else {
						owner.handler.sendEmptyMessage(6669);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
