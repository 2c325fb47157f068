/*
 * Checks the pages opened from the rows of my page. The recommended apps come from the server, are
 * cached in a table and open their download link. Feedback is checked for field validation,
 * sending and the 120-character limit. The about page shows the version and update state, and the
 * settings page covers the mobile-data toggle and clearing the cache or the downloads. setUp
 * starts a main screen on my page for every test, and open taps a row by id and waits, so each
 * test begins from that page. Dialog answers go through confirm, which finds the button by its
 * text.
 */
package com.mivaro.fetal_music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.config.AppConfig;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.dao.PrenatalRecAppDao;
import com.mivaro.fetal_music.fragment.SetFragment;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.PreferenceHelper;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pages my page's rows open: recommended apps, feedback, about and settings. */
@RunWith(RobolectricTestRunner.class)
public class MyPagesTest {
	/**
	 * A new main screen from setUp for each test.
	 */
	private MainTabActivity main;

	@Before
	public void setUp() {
		Phone.serverUp();
		// Unlike Library.open, nothing is cleared here; the server is started and the activity
		// built directly.
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		main.switchFragment(2);
		Phone.wait(100);
	}

	/** Taps the row of my page that has the given id, and lets the page open. */
	private void open(int row) {
		main.findViewById(row).performClick();
		Phone.wait(100);
	}

	private String screen() {
		return Phone.screen(main);
	}

	@Test
	public void recommendedAppsComeFromTheServerAreCachedAndOpenTheirPage() throws Exception {
		open(R.id.ll_suggestion);
		ListView list = main.findViewById(R.id.list);
		// Waits for the three apps from the server before reading the page.
		Phone.until(() -> list.getCount() == 3);
		assertTrue(screen(), screen().contains("孕期日历\n记录每周的孕期变化。"));
		assertEquals(3, new PrenatalRecAppDao().queryAll().size());
		// A row built from a null convertView loads its icon asynchronously, so the test waits
		// until the drawable becomes a bitmap.
		ImageView icon = list.getAdapter().getView(0, null, list).findViewById(R.id.fetal_rec_app_icon);
		Phone.until(() -> icon.getDrawable() instanceof BitmapDrawable);

		// A null view is enough here; position 1 opens the second app's download link as an
		// ACTION_VIEW.
		list.performItemClick(null, 1, 1);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://media.example/app/download/2.apk", view.getDataString());

		main.findViewById(R.id.back).performClick();
		// With the network off, reopening the page must show a toast instead of loading.
		Phone.network(false, false);
		open(R.id.ll_suggestion);
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackIsSentToTheServerAndTheFieldsClear() throws Exception {
		open(R.id.ll_set);
		EditText phone = main.findViewById(R.id.et_phone), content = main.findViewById(R.id.et_content);
		phone.setText("13800138000");
		content.setText("音乐很好听");
		main.findViewById(R.id.btn_feedback_submit).performClick();
		Phone.untilToast("反馈已发送，谢谢");
		// The server records each posted feedback as a map of its fields, so the first entry holds
		// this submission's tel and content.
		assertEquals("13800138000", stubs.server.Server.feedback().get(0).get("tel"));
		assertEquals("音乐很好听", stubs.server.Server.feedback().get(0).get("content"));
		assertEquals("", phone.getText().toString());
		assertEquals("", content.getText().toString());

		main.findViewById(R.id.back).performClick();
		// Back returns to my page, where the feedback row can be found again.
		assertTrue(main.findViewById(R.id.ll_set) != null);
	}

	@Test
	public void feedbackNeedsBothFieldsAPhoneNumberTheNetworkAndAtMost120Characters() {
		open(R.id.ll_set);
		EditText phone = main.findViewById(R.id.et_phone), content = main.findViewById(R.id.et_content);
		// The field already holds 120 characters; inserting a 121st at the end is refused with a
		// toast, and the text stays unchanged.
		content.setText("x".repeat(120));
		content.setSelection(120);
		content.getText().insert(120, "y");
		assertEquals("最多输入120个字", ShadowToast.getTextOfLatestToast());
		assertEquals("x".repeat(120), content.getText().toString());

		// A phone field of only spaces counts as empty.
		phone.setText("  ");
		main.findViewById(R.id.btn_feedback_submit).performClick();
		assertEquals("请填写手机号和反馈内容", ShadowToast.getTextOfLatestToast());
		// Eleven digits alone do not pass the format check.
		phone.setText("12345678901");
		main.findViewById(R.id.btn_feedback_submit).performClick();
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		phone.setText("13800138000");
		Phone.network(false, false);
		main.findViewById(R.id.btn_feedback_submit).performClick();
		assertEquals("网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast());
		Phone.wait(500);
		// After 500 ms, the server must still have received no feedback.
		assertTrue(stubs.server.Server.feedback().isEmpty());
	}

	@Test
	public void aboutShowsTheVersionAndTheUpdateCheckAnswerShowsWhenThePageStartsAgain() {
		// The static flag is set before the page opens, so the page reads it when it starts.
		AppConfig.updateAvailable = true;
		open(R.id.ll_about);
		TextView status = main.findViewById(R.id.update);
		assertTrue(screen(), screen().contains("当前版本：1.0\n检测到新版本"));
		status.performClick();
		Phone.wait(100);
		// Tapping the status clears the flag, and the new label appears only once the page starts
		// again.
		assertFalse(AppConfig.updateAvailable);

		main.findViewById(R.id.back).performClick();
		open(R.id.ll_about);
		assertTrue(screen(), screen().contains("当前版本：1.0\n已经是最新版本"));
	}

	/** Taps the button with the given text in the dialog on top. */
	private void confirm(String button) {
		// The button row is found as the parent of the accept button, and every child whose text
		// matches is tapped; each child is cast to TextView.
		ViewGroup buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.bt_common_dialog_accept).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			if (((TextView) buttons.getChildAt(i)).getText().toString().equals(button)) {
				buttons.getChildAt(i).performClick();
			}
		}
		Phone.wait(100);
	}

	@Test
	public void theWifiSettingLetsSongsLoadOverMobileData() {
		open(R.id.ll_notes);
		assertTrue(screen(), screen().contains("允许使用移动网络加载歌曲"));
		View toggle = main.findViewById(R.id.toggle_set);
		toggle.performClick();
		assertTrue(new PreferenceHelper(main).getBoolean("wifi", false));
		assertEquals("已允许使用移动网络加载歌曲，将消耗手机流量", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.wifi_on, shadowOf(toggle.getBackground()).getCreatedFromResId());
		toggle.performClick();
		assertFalse(new PreferenceHelper(main).getBoolean("wifi", true));
		assertEquals(R.drawable.wifi_off, shadowOf(toggle.getBackground()).getCreatedFromResId());

		main.findViewById(R.id.back).performClick();
		assertTrue(main.findViewById(R.id.ll_notes) != null);
	}

	@Test
	public void clearingTheCacheAfterTheConfirmDeletesItAndShowsTheNewSize() throws Exception {
		File cached = new File(main.getCacheDir(), "cover.jpg");
		try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
			// setLength makes a 1536 * 1024 = 1,572,864-byte file without writing data, which the
			// page shows as "1.5\tM".
			f.setLength(1536 * 1024);
		}
		open(R.id.ll_notes);
		TextView size = main.findViewById(R.id.cache_size);
		assertEquals("1.5\tM", size.getText().toString());
		main.findViewById(R.id.ll_clean_cache).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		confirm("确定");
		assertFalse(cached.exists());
		// The size is hidden while clearing and shown again with the new total after the pause.
		assertEquals(View.GONE, size.getVisibility());
		Phone.wait(2000);
		// What is left is the app's own folder, which holds files and so stays.
		long left = 0;
		// Adds up the lengths of the folder's direct entries only, the same total the page is
		// expected to show.
		for (File f : main.getCacheDir().listFiles()) {
			left += f.length();
		}
		SetFragment page = (SetFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
		assertEquals(page.formatSize(left), size.getText().toString());
		assertEquals(View.VISIBLE, size.getVisibility());
		// formatSize uses 1024 steps: 1536 bytes is 1.5 K, 3 << 30 is 3.0 G, and 0 stays in K.
		assertEquals("0.0\tK", page.formatSize(0));
		assertEquals("1.5\tK", page.formatSize(1536));
		assertEquals("3.0\tG", page.formatSize(3L << 30));
	}

	@Test
	public void clearingDownloadsAfterTheConfirmDeletesTheFilesAndTheirRows() throws Exception {
		File dir = new File(FileStorage.getMusicDir());
		dir.mkdirs();
		File song = new File(dir, "101.mp3");
		song.createNewFile();
		FetalDown done = new FetalDown();
		done.setSong_id(101);
		done.setDown_state((short) 100);
		FetalDownDao downs = BaseApplication.getInstance().fetalDownDao;
		downs.insertDown(done);
		open(R.id.ll_notes);

		main.findViewById(R.id.ll_clean_data).performClick();
		// Cancel must leave the downloaded file in place.
		confirm("取消");
		assertTrue(song.exists());
		main.findViewById(R.id.ll_clean_data).performClick();
		confirm("确定");
		assertFalse(song.exists());
		// Confirming deletes the file and also removes the completed row from the download table.
		assertEquals(0, downs.countCompleted());
		assertEquals("已清除下载的音乐", ShadowToast.getTextOfLatestToast());
	}
}
