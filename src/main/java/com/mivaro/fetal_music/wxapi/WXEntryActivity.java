/*
 * Shows a grid of share targets and sends the current song page to a WeChat chat or timeline, QQ,
 * Qzone or Weibo, closing itself when a result arrives. initPages reads the song id, title, image
 * key and content from the launching intent, builds the share URL and creates the WeChat and QQ
 * clients. The grid position picked in onItemClick selects the target. WeChat results come through
 * handleIntent into onResp, QQ and Qzone results through the IUiListener methods after
 * onActivityResult forwarding, and Weibo results through SSO authorization in WeiboAuthCallback,
 * then onNewIntent into onResponse; each result handler shows a toast and finishes the activity.
 */
package com.mivaro.fetal_music.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.utils.Utility;
import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.BaseActivity;
import com.mivaro.fetal_music.adapter.IconLabelAdapter;
import com.mivaro.fetal_music.util.BitmapUtil;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements AdapterView.OnItemClickListener, IWeiboHandler.Response, IWXAPIEventHandler, IUiListener {
	private GridView gridView;
	private Button closeButton;
	private IconLabelAdapter adapter;
	/**
	 * Written by WeiboAuthCallback once authorization completes.
	 */
	Oauth2AccessToken accessToken;
	/**
	 * Decoded by WeiboAuthCallback for the Weibo thumbnail and recycled in onDestroy.
	 */
	Bitmap thumbBitmap = null;
	/**
	 * JPEG thumbnail for WeChat messages, filled only for grid positions 0 and 1 just before
	 * sending.
	 */
	private byte[] thumbData = null;
	private IWXAPI wxApi;
	private Tencent tencent;
	private String content = "";
	private String title = "";
	/**
	 * Kept as a field so onActivityResult can hand the SSO result back to it.
	 */
	private SsoHandler ssoHandler;
	private long songId = 0;
	/**
	 * Stays null until Weibo authorization succeeds, which is why onNewIntent checks it.
	 */
	IWeiboShareAPI weiboShareApi;
	/**
	 * Used as the remote image URL for QQ and Qzone and, through FileStorage.getFileName, as the
	 * key of the locally cached image file.
	 */
	String imageUrl = "";
	private String shareUrl = null;
	private String buildTransaction(final String type) {
		// Appends the current millisecond time to the type, e.g. type "webpage" at 12345 ms gives
		// "webpage12345"; a null type yields just the number.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * The JSON content is not read; any JSON completion counts as success.
	 */
	private void showShareResult(JSONObject json) {
		ToastUtil.showToast(this, getString(R.string.share_success));
		finish();
		overridePendingTransition(0, 0);
	}

	// Shares the page to a WeChat chat, or to the moments timeline
	private void shareWebpage(boolean toTimeline) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		WXMediaMessage message = new WXMediaMessage(webpage);
		// Timeline posts carry the content text as their title, while chat messages use the
		// prefixed song title.
		if (toTimeline) {
			message.title = content;
		} else {
			message.title = title;
		}
		message.description = content;
		message.thumbData = thumbData;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = message;
		// The scene decides whether WeChat posts to the timeline or to a chat session.
		req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		wxApi.sendReq(req);
	}

	private void shareToQQ() {
		// Keys and values follow the QQ SDK share bundle; this activity also receives the result
		// as the listener.
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("targetUrl", shareUrl);
		params.putString("title", title);
		params.putString("summary", content);
		params.putString("imageUrl", imageUrl);
		params.putInt("cflag", 2);
		tencent.shareToQQ(this, params, this);
	}

	private void shareToQzone() {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", content);
		params.putString("targetUrl", shareUrl);
		ArrayList<String> imageUrls = new ArrayList<>();
		imageUrls.add(imageUrl);
		// Qzone takes the image as a list, unlike the single string passed to QQ.
		params.putStringArrayList("imageUrl", imageUrls);
		params.putInt("cflag", 1);
		tencent.shareToQzone(this, params, this);
	}

	/**
	 * Needs weiboShareApi and thumbBitmap to be set, which only WeiboAuthCallback does before
	 * calling this.
	 */
	final void shareWeibo() {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.mediaObject = buildWebpageObject();
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		weiboShareApi.sendRequest(this, request);
	}

	private WebpageObject buildWebpageObject() {
		WebpageObject webpage = new WebpageObject();
		webpage.identify = Utility.generateGuid();
		webpage.title = title;
		webpage.description = content;
		webpage.setThumbImage(thumbBitmap);
		webpage.actionUrl = shareUrl;
		webpage.defaultText = "Webpage 默认文案";
		return webpage;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (ssoHandler != null) {
			// Lets the Weibo SSO flow deliver its outcome to WeiboAuthCallback.
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		if (tencent != null) {
			// Routes the QQ/Qzone share result to this activity's IUiListener methods.
			tencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCancel() {
		ToastUtil.showToast(this, getString(R.string.share_cancel));
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onComplete(Object response) {
		// Non-JSON completions show nothing and leave the activity open.
		if (response instanceof JSONObject) {
			showShareResult((JSONObject) response);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the Weibo thumbnail to free its pixel memory; the isRecycled check avoids a
		// second recycle.
		if (null != thumbBitmap && !thumbBitmap.isRecycled()) {
			thumbBitmap.recycle();
			thumbBitmap = null;
		}
		thumbData = null;
	}

	@Override
	public void onError(UiError e) {
		ToastUtil.showToast(this, getString(R.string.share_fail));
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions must match the adapter's item order; positions outside 0 to 4 do nothing.
		switch (position) {

		case 0:
			// Decodes the cached image for the current imageUrl and converts it to JPEG bytes for
			// the WeChat thumbnail.
			thumbData = BitmapUtil.toJpegBytes(BitmapFactory.decodeFile(FileStorage.getImageDir()+File.separator+FileStorage.getFileName(imageUrl)), true);
			shareWebpage(false);
			break;
		case 1:
			thumbData = BitmapUtil.toJpegBytes(BitmapFactory.decodeFile(FileStorage.getImageDir()+File.separator+FileStorage.getFileName(imageUrl)), true);
			shareWebpage(true);
			break;
		case 2:
			shareToQQ();
			break;
		case 3:
			shareToQzone();
			break;
		case 4:
			// Weibo needs authorization first; the share itself is sent from
			// WeiboAuthCallback.onComplete.
			startWeiboAuth();
			break;

		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			// Back closes with the scale animation, and the key event is still passed to super
			// afterwards.
			finish();
			overridePendingTransition(R.anim.scale_2_big_alpha, R.anim.scale_2_small_with_alpha);
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Weibo share responses arrive as a new intent and reach onResponse, but only once the API
		// exists after authorization.
		if (weiboShareApi != null) {
			weiboShareApi.handleWeiboResponse(intent, this);
		}
		if (null != wxApi) {
			// Updates getIntent so later reads see the intent WeChat delivered.
			setIntent(intent);
			wxApi.handleIntent(intent, this);
		}
	}

	/**
	 * Requests from WeChat are ignored; only responses are handled.
	 */
	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Communication and unsupported errors show no toast, but every code still closes the
		// activity below.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_COMM:
				break;
			case BaseResp.ErrCode.ERR_OK:
				ToastUtil.showToast(this, getString(R.string.share_success));
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				ToastUtil.showToast(this, getString(R.string.share_fail));
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ToastUtil.showToast(this, getString(R.string.share_cancel));
				break;
		}
		finish();
		overridePendingTransition(0, 0);
		
	}

	@Override
	protected void findViews() {
		closeButton = (Button)findViewById(R.id.weixin_dialog_btn_close);
		gridView = (GridView)findViewById(R.id.weixin_dialog_gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setCacheColorHint(0);
		// setListeners uses closeButton and gridView, so this method must run before it.
		adapter = new IconLabelAdapter(this);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.weixin_dialog_btn_close:
				finish();
				overridePendingTransition(R.anim.scale_2_big_alpha, R.anim.scale_2_small_with_alpha);
				break;
		}

	}

	@Override
	public void onResponse(BaseResponse response) {
		// 0: success, 1: cancelled, 2: failed
		switch (response.errCode) {
		case 0:
			ToastUtil.showToast(this, getString(R.string.share_success));
			break;
		case 1:
			ToastUtil.showToast(this, getString(R.string.share_cancel));
			break;
		case 2:
			ToastUtil.showToast(this, getString(R.string.share_fail));
			break;
		// Any other code closes the activity without a toast.
		default:
			break;
		}
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.all_share_dialog);
	}

	@Override
	protected void initPages() {
		songId = getIntent().getLongExtra("song_id", 0);
		title = getIntent().getStringExtra("title");
		// Prefixes the intent title with a fixed phrase; the result is shared as the title to QQ,
		// Qzone, Weibo and WeChat chat.
		title = "我正在使用示例应用听"+title;
		imageUrl = getIntent().getStringExtra("img");
		content = getIntent().getStringExtra("content");
		// A zero id, which is also the default when the extra is missing, shares a general page;
		// otherwise the id is appended as the songId query value, e.g. 42 gives songId=42.
		if(songId==0){
			shareUrl = "http://www.vendor.example/";
		}else{
			shareUrl = "http://share.vendor.example/share/song.htm?songId="+songId;
		}
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// Handles the launching intent at once, so a WeChat response that started this activity
		// reaches onResp.
		wxApi.handleIntent(getIntent(), this);
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
	}

	@Override
	protected void setListeners() {
		closeButton.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
	}
	
	public void startWeiboAuth() {
		// The app key, redirect URL and permission scope string identify this app to Weibo SSO.
		AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://app.vendor.example/a.php?s=r/taijiao2", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		ssoHandler = new SsoHandler(this, authInfo);
		// The callback receives this activity so it can set the token, share API and thumbnail
		// fields and then share.
		ssoHandler.authorize(new WeiboAuthCallback(this));
	}

}
