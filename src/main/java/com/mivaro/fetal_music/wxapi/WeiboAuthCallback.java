/*
 * Receives the result of the Weibo SSO authorization started by WXEntryActivity.startWeiboAuth.
 * With a valid token it creates and registers the Weibo share client, loads the cached thumbnail
 * and calls shareWeibo. It works by writing the activity's package-visible fields (accessToken,
 * weiboShareApi, thumbBitmap), which shareWeibo and onNewIntent then read. The cancel and
 * exception paths show a toast and close the activity.
 */
package com.mivaro.fetal_music.wxapi;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.exception.WeiboException;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.ToastUtil;

import java.io.File;

class WeiboAuthCallback implements WeiboAuthListener {
    /**
     * Activity whose fields this callback fills before starting the Weibo share.
     */
    final WXEntryActivity activity;

    WeiboAuthCallback(WXEntryActivity wxEntryActivity)
    {
        activity = wxEntryActivity;
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(activity, "取消");
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onComplete(Bundle bundle) {
        activity.accessToken = Oauth2AccessToken.parseAccessToken(bundle);
        // An invalid session falls to the else branch, which shows the returned code instead of
        // sharing.
        if (activity.accessToken.isSessionValid()) {
            activity.weiboShareApi = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
            // If registration fails, nothing is shared and the activity stays open.
            if (activity.weiboShareApi.registerApp()) {

                // With no image key, no share is sent, since the thumbnail is loaded from the
                // cached file named after imageUrl.
                if(!TextUtils.isEmpty(activity.imageUrl)) {
                    activity.thumbBitmap = BitmapFactory.decodeFile(FileStorage.getImageDir() + File.separator + FileStorage.getFileName(activity.imageUrl));
                    // Must run after weiboShareApi and thumbBitmap are set, because shareWeibo
                    // reads both.
                    activity.shareWeibo();
                }
            }
        } else {
            String code = bundle.getString("code");
            ToastUtil.showToast(activity, "code =" + code);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ToastUtil.showToast(activity, e.getMessage());
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
