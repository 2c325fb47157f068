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
 * 收藏列表更新任务，异步向服务器发起收藏状态同步请求，同时更新本地数据库的收藏状态.向handler发送不同消息
 */
class FavourUpdateTask implements Runnable {
	/**
	 * Reads adapter.selectedFavour and adapter.requestUrl as it starts, so they must be set before
	 * each thread starts.
	 */
	final FavourAdapter adapter;

	FavourUpdateTask(FavourAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// The favourite and URL are read once as the thread starts, so a later action that sets
		// them again on the adapter does not change this request.
		final FetalFavour selected = adapter.selectedFavour;
		final String url = adapter.requestUrl;
		// 设置请求参数
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		// The user comes from the application, which FavourAdapter's constructor fills in if
		// missing.
		requestDataMap.put("userAccount", String.valueOf(BaseApplication.getInstance().user.getUser_account()));
		requestDataMap.put("songId", String.valueOf(selected.getSong_id()));
		requestDataMap.put("sig", RsaEncryptor.encrypt("YOUR_APP_ID"));
		RequestVo requestVo = new RequestVo();
		requestVo.context = adapter.context;
		requestVo.requestDataMap = requestDataMap;
		requestVo.requestUrl = url;
		requestVo.requestType = "post";

		String responseString = null;
		try {
			// A failed request is sent as 6670 with the exception message, which may be null.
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
			// Success only when "status" is the string "1".
			if (jsonResp.has("status") && jsonResp.getString("status").equals("1")) {
				if (url.equals("http://api.example/music/insertFav.htm?")) {
					// 保存本条记录的收藏状态信息到本地数据库
					FetalFavour favour = new FetalFavour();
					favour.setAlbum(selected.getAlbum());
					favour.setArtist(selected.getArtist());
					favour.setBrief(selected.getBrief());
					favour.setId(System.currentTimeMillis());
					favour.setCover_url(selected.getCover_url());
					favour.setDownload_url(selected.getDownload_url());
					favour.setFavorites_state((short) 1);
					favour.setSong_id(selected.getSong_id());
					favour.setTitle(selected.getTitle());
					favour.setUser_id(BaseApplication.getInstance().user.getUser_account());
					BaseApplication.getInstance().favourDao.insertFavour(favour);
					adapter.handler.sendEmptyMessage(6666);
				} else {
					// 删除本地数据库中对应的收藏状态信息
					BaseApplication.getInstance().favourDao.deleteByUserAndSong(BaseApplication.getInstance().user.getUser_account(), selected.getSong_id());
					adapter.handler.obtainMessage(6668, selected).sendToTarget();
				}
			} else {
				if (url.equals("http://api.example/music/insertFav.htm?")) {
					adapter.handler.sendEmptyMessage(6667);
				} else {
					adapter.handler.sendEmptyMessage(6669);
				}
			}
		} catch (JSONException e) {
			// A malformed reply is logged and reported as a failed operation; the list is not updated.
			e.printStackTrace();
			adapter.handler.sendEmptyMessage(6669);
		}
	}

}
