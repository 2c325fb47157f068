/*
 * Posts the user's account and pregn_numbers values to the user update address through
 * HttpUtil.postWithStream, and parses a non-empty reply as JSON.
 */
package com.mivaro.fetal_music.activity.main;

import android.text.TextUtils;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateUserRunnable implements Runnable {

    private final MainTabActivity activity;

    UpdateUserRunnable(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userAccount", String.valueOf(BaseApplication.getInstance().user.getUser_account()));
        params.put("pregnNumbers", String.valueOf(BaseApplication.getInstance().user.getPregn_numbers()));
        String url = "http://api.example/music/updateUser.htm?";
        String result = HttpUtil.postWithStream(activity, params, url, null, 0);
        // An empty or null reply skips parsing. A reply that is not JSON, or lacks a status field,
        // throws JSONException, which is caught and ignored.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                object.getString("status").equals("1");
            } catch (JSONException e) {
                ;
            }
        }
    }
}
