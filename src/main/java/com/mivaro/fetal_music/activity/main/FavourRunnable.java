/*
 * Sends a favourite or unfavourite request for activity.favouriteMusic on a worker thread. A
 * successful result is mirrored in the local favourDao, and the outcome goes to
 * activity.favourHandler as a message code that MainHandler turns into a toast and a button image.
 * Which operation runs depends only on activity.favouriteUrl: the insert address adds a
 * FetalFavour row, and any other address deletes by user and song. The caller must set
 * favouriteMusic and favouriteUrl before running this, because both are read again after the
 * network call returns.
 */
package com.mivaro.fetal_music.activity.main;

import android.os.Message;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalFavour;
import com.mivaro.fetal_music.model.RequestVo;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.RsaEncryptor;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class FavourRunnable implements Runnable {

    private final MainTabActivity activity;

    FavourRunnable(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userAccount", String.valueOf(BaseApplication.getInstance().user.getUser_account()));
        params.put("songId", String.valueOf(activity.favouriteMusic.getSong_id()));
        params.put("sig", RsaEncryptor.encrypt("APP_SIG_PLACEHOLDER"));
        String result = null;
        RequestVo requestVo = new RequestVo();
        requestVo.context = activity;
        requestVo.requestDataMap = params;
        requestVo.requestUrl = activity.favouriteUrl;
        requestVo.requestType = "post";
        Message message = null;
        // A network failure sends code 6670 with the exception message and leaves result null, so
        // the method stops at the check below. The message text may itself be null.
        try {
            result = HttpUtil.postForm(requestVo, activity);
        } catch (Exception e) {
            message = Message.obtain();
            message.what = 6670;
            message.obj = e.getMessage();
            activity.favourHandler.sendMessage(message);
        }
        if (result == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only a status field equal to the string "1" counts as success. A missing status goes
            // to the failure branch.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("1")) {
                if (activity.favouriteUrl.equals("http://music.example/music/insertFav.htm?")) {
                    FetalFavour favour = new FetalFavour();
                    favour.setAlbum(activity.favouriteMusic.getAlbum());
                    favour.setArtist(activity.favouriteMusic.getArtist());
                    favour.setBrief(activity.favouriteMusic.getBrief());
                    // The local row id is the current time in milliseconds, not an id returned by
                    // the server.
                    favour.setId(System.currentTimeMillis());
                    favour.setCover_url(activity.favouriteMusic.getCover_url());
                    favour.setDownload_url(activity.favouriteMusic.getDownload_url());
                    favour.setFavorites_state((short) 1);
                    favour.setSong_id(activity.favouriteMusic.getSong_id());
                    favour.setTitle(activity.favouriteMusic.getTitle());
                    favour.setUser_id(BaseApplication.getInstance().user.getUser_account());
                    // The row is stored only after the server has confirmed, and 6666 is sent
                    // after the insert so the handler's selected icon matches the database.
                    BaseApplication.getInstance().favourDao.insertFavour(favour);
                    activity.favourHandler.sendEmptyMessage(6666);
                } else {
                    BaseApplication.getInstance().favourDao.deleteByUserAndSong(BaseApplication.getInstance().user.getUser_account(),
                            activity.favouriteMusic.getSong_id());
                    activity.favourHandler.sendEmptyMessage(6668);
                }
            } else {
                // The failure code depends on the operation: 6667 for a failed insert and 6669 for
                // a failed delete.
                if (activity.favouriteUrl.equals("http://music.example/music/insertFav.htm?")) {
                    activity.favourHandler.sendEmptyMessage(6667);
                } else {
                    activity.favourHandler.sendEmptyMessage(6669);
                }
            }
        } catch (JSONException e) {
            // Unparseable JSON reports 6670 with the favour_failed string instead of the exception
            // text.
            e.printStackTrace();
            message = Message.obtain();
            message.what = 6670;
            message.obj = activity.getString(R.string.favour_failed);
            activity.favourHandler.sendMessage(message);
        }

    }
}
