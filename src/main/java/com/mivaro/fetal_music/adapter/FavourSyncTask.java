package com.mivaro.fetal_music.adapter;

import android.os.Message;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalFavour;
import com.mivaro.fetal_music.model.FetalRank;
import com.mivaro.fetal_music.model.RequestVo;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.RsaEncryptor;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步任务，向服务器同步收藏/反收藏一个单曲的操作，并且向Handler发送消息，以根据不同消息在Toast中显示不同的信息
 */
class FavourSyncTask implements Runnable {
	/**
	 * Reads adapter.pendingRank, adapter.requestUrl and adapter.userId as it starts, not when built,
	 * so they must be set before each thread starts.
	 */
	final FetalRankAdapter adapter;
	
	FavourSyncTask(FetalRankAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// The song, URL and user are read once as the thread starts, so a later action that sets
		// them again on the adapter does not change this request.
		final FetalRank rank = adapter.pendingRank;
		final String url = adapter.requestUrl;
		final long userId = adapter.userId;
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		// userId is refreshed from the stored user on every row click in RankItemClickListener.
		requestDataMap.put("userAccount", String.valueOf(userId));
		requestDataMap.put("songId", String.valueOf(rank.getSong_id()));
		requestDataMap.put("sig", RsaEncryptor.encrypt("YOUR_APP_ID"));
		RequestVo requestVo = new RequestVo();
		requestVo.context = adapter.context;
		requestVo.requestDataMap = requestDataMap;
		requestVo.requestUrl = url;
		requestVo.requestType = "post";
		String responseString = null;
		try {
			// Any failure here, including no network, is sent as code 6670 with the exception
			// message, which may be null.
			responseString = HttpUtil.postForm(requestVo, adapter.context);
		} catch (Exception e) {
			Message message = Message.obtain();
			message.what = 6670;
			message.obj = e.getMessage();
			adapter.handler.sendMessage(message);
			return;
		}
		try {
			JSONObject jsonResp = new JSONObject(responseString);
			// Only a "status" equal to the exact string "1" counts as success.
			if (jsonResp.has("status") && jsonResp.getString("status").equals("1")) {
				// The branch is chosen by comparing the URL text, so an add needs the adapter's
				// URL to equal this literal exactly.
				if (url.equals("http://api.example/music/insertFav.htm?")) {
					//保存本条记录的收藏状态信息到本地数据库
					FetalFavour favour = new FetalFavour();
					favour.setAlbum(rank.getAlbum());
					favour.setArtist(rank.getArtist());
					favour.setBrief(rank.getBrief());
					// The local id is the current time in milliseconds, so two adds in the same
					// millisecond get the same id.
					favour.setId(System.currentTimeMillis());
					favour.setCover_url(rank.getCover_url());
					favour.setDownload_url(rank.getDownload_url());
					favour.setFavorites_state((short) 1);
					favour.setSong_id(rank.getSong_id());
					favour.setTitle(rank.getTitle());
					favour.setUser_id(userId);
					BaseApplication.getInstance().favourDao.insertFavour(favour);
					adapter.handler.sendEmptyMessage(6666);
				} else {
					//删除本地数据库中对应的收藏状态信息
					BaseApplication.getInstance().favourDao.deleteByUserAndSong(userId, rank.getSong_id());
					adapter.handler.sendEmptyMessage(6668);
				}
			} else {
				if (url.equals("http://api.example/music/insertFav.htm?")) {
					adapter.handler.sendEmptyMessage(6667);
				} else {
					adapter.handler.sendEmptyMessage(6669);
				}
			}
		} catch (JSONException e) {
			// A malformed reply is logged and reported as a failed operation.
			e.printStackTrace();
			adapter.handler.sendEmptyMessage(6669);
		}
	}
}
