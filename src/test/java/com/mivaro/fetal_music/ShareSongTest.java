/*
 * Shares the player's current song through the share sheet. It checks the text, link and thumbnail
 * each target receives and the toast for each outcome. openSheet takes the intent the share button
 * starts, waits for the cover to be cached, and builds the sheet from that intent by hand, since
 * Robolectric only records started activities. share then taps one cell, feeds back any answer,
 * and reads the closing toast; what each target was sent is read from the WXAPI, Tencent and
 * WeiboShareSDK log tags.
 */
package com.mivaro.fetal_music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Sharing the playing song from the player's share button through the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareSongTest {
	private MainTabActivity main;
	/**
	 * Kept as a controller so that share can deliver the answer with newIntent.
	 */
	private ActivityController<WXEntryActivity> sheet;

	@Before
	public void setUp() throws InterruptedException {
		Phone.serverUp();
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// The list fills in asynchronously, so the test polls until Clair de Lune shows.
		Phone.until(() -> Phone.screen(main).contains("Clair de Lune"));
	}

	/** Taps the player's share button and opens the sheet once the player has cached the cover. */
	private WXEntryActivity openSheet() throws InterruptedException {
		main.findViewById(R.id.music_menu).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The cover's cache path comes from the img URL. A file not yet written has length 0, so
		// polling waits until it has content.
		File cover = new File(FileStorage.getImageDir(), FileStorage.getFileName(intent.getStringExtra("img")));
		Phone.until(() -> cover.length() > 0);
		sheet = Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
		return sheet.get();
	}

	/** Opens the sheet, taps a cell, hands the SDK's answer back to the sheet, and gives the toast shown. */
	private String share(int cell) throws InterruptedException {
		openSheet();
		GridView grid = sheet.get().findViewById(R.id.weixin_dialog_gridview);
		// Cells follow the sheet's order: 0 WeChat chat, 1 Moments, 2 QQ, 3 Qzone, 4 Weibo.
		grid.performItemClick(grid.getChildAt(cell), cell, cell);
		Phone.wait(100);
		Intent answer = shadowOf(sheet.get()).getNextStartedActivity();
		// When the target started nothing, answer is null and nothing is fed back; either way the
		// sheet must finish.
		if (answer != null) {
			sheet.newIntent(answer);
		}
		assertTrue(sheet.get().isFinishing());
		return ShadowToast.getTextOfLatestToast();
	}

	private String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Throws IndexOutOfBoundsException when the tag has no log yet.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void thePlayersShareButtonSharesTheSongToAWeChatChat() throws InterruptedException {
		WXEntryActivity shown = openSheet();
		Intent intent = shown.getIntent();
		assertEquals(101, intent.getLongExtra("song_id", 0));
		assertEquals("Clair de Lune", intent.getStringExtra("title"));
		assertEquals("Claude Debussy", intent.getStringExtra("content"));
		assertEquals("http://media.example/bpm/image/201410/14128238519292.png", intent.getStringExtra("img"));
		assertEquals("分享到\n微信好友\n微信朋友圈\nQQ好友\nQQ空间\n新浪微博\n取消\n", Phone.screen(shown));

		shown.findViewById(R.id.weixin_dialog_btn_close).performClick();
		assertTrue(shown.isFinishing());
		assertEquals(R.anim.scale_2_big_alpha, shadowOf(shown).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.scale_2_small_with_alpha, shadowOf(shown).getPendingTransitionExitAnimationResourceId());

		assertEquals("分享成功", share(0));
		String sent = lastLog("WXAPI");
		// A WeChat chat gets the "listening to" title line while Moments gets the artist, as the
		// next test shows. The thumbnail must not be empty, which means the cached cover was
		// attached.
		assertTrue(sent, sent.contains("scene 0: http://share.vendor.example/share/song.htm?songId=101 \"我正在使用示例应用听Clair de Lune\""));
		assertTrue(sent, !sent.contains("thumb 0 bytes"));
	}

	@Test
	public void weChatSharesEndDoneCancelledOrFailed() throws InterruptedException {
		assertEquals("分享成功", share(1));
		assertTrue(lastLog("WXAPI").contains("scene 1: http://share.vendor.example/share/song.htm?songId=101 \"Claude Debussy\""));
		// Setting the static code before a share makes that share end cancelled or failed, as its
		// toast shows.
		WXAPIFactory.nextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		assertEquals("分享已取消", share(0));
		WXAPIFactory.nextErrCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
		assertEquals("分享失败", share(1));
	}

	@Test
	public void qqSharesEndDoneCancelledOrFailed() throws InterruptedException {
		assertEquals("分享成功", share(2));
		assertTrue(lastLog("Tencent").contains("share to QQ for YOUR_QQ_APP_ID: http://share.vendor.example/share/song.htm?songId=101"));
		Tencent.nextOutcome = 1;
		assertEquals("分享已取消", share(3));
		assertTrue(lastLog("Tencent").contains("share to Qzone"));
		Tencent.nextOutcome = 2;
		assertEquals("分享失败", share(2));
	}

	@Test
	public void weiboSharesEndDoneCancelledOrFailed() throws InterruptedException {
		assertEquals("分享成功", share(4));
		String sent = lastLog("WeiboShareSDK");
		assertTrue(sent, sent.contains("(registered true): http://share.vendor.example/share/song.htm?songId=101 \"我正在使用示例应用听Clair de Lune\""));
		assertTrue(sent, !sent.contains("thumb 0 bytes"));
		WeiboShareSDK.nextErrCode = 1;
		assertEquals("分享已取消", share(4));
		WeiboShareSDK.nextErrCode = 2;
		assertEquals("分享失败", share(4));
	}
}
