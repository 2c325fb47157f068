package com.mivaro.fetal_music.wxapi;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.a.c;
import com.sina.weibo.sdk.api.share.o;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.ToastUtil;

import java.io.File;

/**
 * Set up by startWeiboAuth. It writes the token, share API and thumbnail straight into the
 * activity.
 */
class WeiboAuthCallback implements c {
    final WXEntryActivity activity;

    WeiboAuthCallback(WXEntryActivity wxEntryActivity)
    {
        activity = wxEntryActivity;
    }

    @Override
    public void a() {
        ToastUtil.showToast(activity, "取消");
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void a(Bundle bundle) {
        activity.accessToken = b_2.a(bundle);
        if (activity.accessToken.a()) {
            activity.weiboShareApi = o.a(activity, "YOUR_WEIBO_APP_KEY");
            if (activity.weiboShareApi.a()) {

                // With no imageUrl nothing is shared, and the dialog stays open.
                if(!TextUtils.isEmpty(activity.imageUrl)) {
                    activity.thumbBitmap = BitmapFactory.decodeFile(FileStorage.getImageDir() + File.separator + FileStorage.getFileName(activity.imageUrl));
                    activity.shareWeibo();
                }
            }
        } else {
            // The bundle's "code" value is shown as-is, and the dialog is not closed.
            String code = bundle.getString("code");
            ToastUtil.showToast(activity, "code =" + code);
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.b.c e) {
        ToastUtil.showToast(activity, e.getMessage());
        // Errors close the dialog the same way a cancel does.
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
