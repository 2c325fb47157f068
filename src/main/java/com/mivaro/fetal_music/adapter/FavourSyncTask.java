package com.mivaro.fetal_music.adapter;

import android.os.Message;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalFavour;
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
	 * Reads adapter.pendingRank and adapter.userId when run, not when built, so both must stay set
	 * until the request finishes.
	 */
	final FetalRankAdapter adapter;
	
	FavourSyncTask(FetalRankAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		// userId is refreshed from the stored user on every row click in RankItemClickListener.
		requestDataMap.put("userAccount", String.valueOf(adapter.userId));
		requestDataMap.put("songId", String.valueOf(adapter.pendingRank.getSong_id()));
		requestDataMap.put("sig", RsaEncryptor.encrypt("YOUR_APP_ID"));
		RequestVo requestVo = new RequestVo();
		requestVo.context = adapter.context;
		requestVo.requestDataMap = requestDataMap;
		requestVo.requestUrl = adapter.requestUrl;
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
				if (adapter.requestUrl.equals("http://api.example/music/insertFav.htm?")) {
					//保存本条记录的收藏状态信息到本地数据库
					FetalFavour favour = new FetalFavour();
					favour.setAlbum(adapter.pendingRank.getAlbum());
					favour.setArtist(adapter.pendingRank.getArtist());
					favour.setBrief(adapter.pendingRank.getBrief());
					// The local id is the current time in milliseconds, so two adds in the same
					// millisecond get the same id.
					favour.setId(System.currentTimeMillis());
					favour.setCover_url(adapter.pendingRank.getCover_url());
					favour.setDownload_url(adapter.pendingRank.getDownload_url());
					favour.setFavorites_state((short) 1);
					favour.setSong_id(adapter.pendingRank.getSong_id());
					favour.setTitle(adapter.pendingRank.getTitle());
					favour.setUser_id(adapter.userId);
					BaseApplication.getInstance().favourDao.insertFavour(favour);
					adapter.handler.sendEmptyMessage(6666);
				} else {
					//删除本地数据库中对应的收藏状态信息
					BaseApplication.getInstance().favourDao.deleteByUserAndSong(adapter.userId, adapter.pendingRank.getSong_id());
					adapter.handler.sendEmptyMessage(6668);
				}
			} else {
				if (adapter.requestUrl.equals("http://api.example/music/insertFav.htm?")) {
					adapter.handler.sendEmptyMessage(6667);
				} else {
					adapter.handler.sendEmptyMessage(6669);
				}
			}
		} catch (JSONException e1) {
			// A malformed reply is only logged. No message is sent, so no toast appears.
			e1.printStackTrace();
		}
	}
}
