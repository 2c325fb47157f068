/*
 * Robolectric tests that drive the main tab screen, the login and register screens and their
 * dialogs as a user would. They then check toasts, visible text, the user row stored through
 * PrenatalUserDao, local favourites and the server's own records. Each test saves a profile with
 * start and then builds the main screen. Helpers click a view and wait, read back the saved user,
 * call the server directly over HTTP and create a passport account. Screens the app starts are
 * built from the intent it recorded.
 */
package com.mivaro.fetal_music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.fetal_music.activity.LoginActivity;
import com.mivaro.fetal_music.activity.RegisterActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.activity.user.UserCenterLocationActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.FavourDao;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.fragment.BabyInfoFragment;
import com.mivaro.fetal_music.fragment.EditPregnFragment;
import com.mivaro.fetal_music.fragment.FmFragment;
import com.mivaro.fetal_music.fragment.IndividualFragment;
import com.mivaro.fetal_music.model.City;
import com.mivaro.fetal_music.model.FetalFavour;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.model.FetalRank;
import com.mivaro.fetal_music.model.FetalUser;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.PreferenceHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import kankan.widget.wheel.WheelView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** My page, login, register, logout, baby info and due date, as a user reaches them from my page. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private ActivityController<MainTabActivity> controller;
	private MainTabActivity main;
	/** The due date 140 days from now: pregnancy week 20. */
	private final String dueDate = MainScreenTest.dueInDays(140);

	@Before
	public void setUp() {
		Phone.serverUp();
	}

	/** The profile the first start saved (logged in as account when it is not 0), then the main screen. */
	private void start(String city, String due, long account) {
		FetalUser user = new FetalUser();
		user.setBaby_nickname("小豆");
		user.setCity(city);
		user.setPregn_day(due);
		user.setUser_account(account);
		// Login state 1 marks a logged-in user, so a non-zero account starts logged in and 0
		// starts logged out.
		user.setLogin_state((short) (account == 0 ? 0 : 1));
		new PrenatalUserDao().insert(user);
		// The profile is saved before the activity is built and set up, so the screen reads it
		// from the start.
		controller = Robolectric.buildActivity(MainTabActivity.class).setup();
		main = controller.get();
	}

	private void open(int page) {
		main.switchFragment(page);
		// Each page switch and click waits 500 ms so that posted work has run before the checks.
		Phone.wait(500);
	}

	private Object shown() {
		return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		Phone.wait(500);
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		Phone.wait(500);
	}

	private static FetalUser saved() {
		return new PrenatalUserDao().queryUser();
	}

	/** A call to the server stand-in, as another phone or the server's own view would make it. */
	private static JSONObject server(String call) throws Exception {
		try (InputStream in = new URL("http://music.example/music/" + call).openStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Signs name in at the passport stand-in (setting its password) and gives the account number. */
	private long account(String name, String password) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("username", name);
		form.put("password", password);
		// The account number comes back as a string and is parsed here, so a non-numeric reply
		// fails the test.
		return Long.parseLong(HttpUtil.postAndGetCustNo(form, RuntimeEnvironment.getApplication(), "https://passport.example/ids/login?jsonViewType=true"));
	}

	/** The login screen opened from my page's login button. */
	private LoginActivity loginScreen() {
		open(2);
		click(main, R.id.bt_settings_about);
		// Robolectric records started activities but does not launch them, so the login screen is
		// built from the intent that my page's button started.
		return Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static void signIn(LoginActivity login, String name, String password) throws InterruptedException {
		((EditText) login.findViewById(R.id.id_login_username)).setText(name);
		((EditText) login.findViewById(R.id.id_login_password)).setText(password);
		click(login, R.id.id_login_ok);
		// Waits until the login screen finishes, which the tests treat as a completed login.
		Phone.until(login::isFinishing);
	}

	@Test
	public void myPageShowsTheProfileAndItsRowsOpenThePages() {
		start("1,北京", dueDate, 0);
		open(2);
		String screen = Phone.screen(main);
		// The trailing newline requires each text to end a line, so a text is not matched in the
		// middle of a longer line.
		for (String text : new String[] { "小豆", "20周", "使用次数：\n1次", dueDate, "0首", "请先登录", "登录" }) {
			assertTrue(text, screen.contains(text + "\n"));
		}
		// When logged out, my page shows no account line.
		assertFalse(screen.contains("账号"));
		click(main, R.id.ll_fav);
		assertTrue(shown() instanceof EditPregnFragment);
		click(main, R.id.back);
		assertTrue(shown() instanceof IndividualFragment);
		click(main, R.id.ll_local);
		assertTrue(shown() instanceof BabyInfoFragment);
		click(main, R.id.back);
		click(main, R.id.ll_personal);
		// ll_personal needs a login: when logged out, it shows the please-log-in toast and starts
		// the login screen.
		assertEquals("请先登录", Phone.toast());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Back from my page itself returns to the FM page.
		click(main, R.id.back);
		assertTrue(shown() instanceof FmFragment);
	}

	@Test
	public void loginAsANewUserSendsTheBabyProfileAndSavesTheUser() throws Exception {
		start("1,北京", dueDate, 0);
		LoginActivity login = loginScreen();
		// The main screen is paused while the login screen is in front and resumed only after it
		// finishes, as on a device.
		controller.pause();
		signIn(login, "bob", "secret");
		assertEquals("登录成功", Phone.toast());
		FetalUser user = saved();
		assertEquals(1, user.getLogin_state());
		// A new user's baby nickname and due date reach the server, and the avatar URL the server
		// holds is also stored in the local row.
		JSONObject remote = server("selectUser.htm?userAccount=" + user.getUser_account()).getJSONObject("data");
		assertEquals("小豆", remote.getString("baby_nickname"));
		assertEquals(dueDate, remote.getString("pregn_day"));
		assertTrue(remote.getString("user_avator").startsWith("http://media.example/avatar/"));
		assertEquals(remote.getString("user_avator"), user.getUser_avator());
		// The password is not kept in preferences after login.
		assertEquals("", new PreferenceHelper(main).getString("password", ""));
		controller.resume();
		Phone.wait(500);
		String screen = Phone.screen(main);
		assertTrue(screen, screen.contains("账号：bob\n") && screen.contains("退出登录\n") && screen.contains("0首\n"));
	}

	@Test
	public void loginAsANewUserWhoseBabyPhotoIsGoneSaysSoAndSendsNothing() throws Exception {
		start("1,北京", dueDate, 0);
		// The photo file is removed while the in-memory user still points at it, so reading the
		// baby photo fails during login.
		new File(FileStorage.photoPath).delete();
		BaseApplication.getInstance().user.setBaby_avator(FileStorage.photoPath);
		LoginActivity login = loginScreen();
		((EditText) login.findViewById(R.id.id_login_username)).setText("gina");
		((EditText) login.findViewById(R.id.id_login_password)).setText("pw");
		click(login, R.id.id_login_ok);
		Phone.until(() -> String.valueOf(Phone.toast()).contains("photo.jpg"));
		// The extra wait shows that the failure is final: the login screen stays open and the user
		// stays logged out.
		Phone.wait(2000);
		assertFalse(login.isFinishing());
		assertEquals(0, saved().getLogin_state());
	}

	@Test
	public void loginAsAKnownUserUpdatesItAndMergesItsServerFavourites() throws Exception {
		long account = account("alice", "pw");
		start("1,北京", dueDate, 0);
		// The account already exists on the server with another nickname and favourite song 102.
		// Two local favourites for song 102 also exist, one for this account and one for user 7.
		server("insertUser.htm?userAccount=" + account + "&babyNickname=old");
		server("insertFav.htm?userAccount=" + account + "&songId=102");
		for (long user : new long[] { account, 7 }) {
			FetalFavour favour = new FetalFavour();
			favour.setUser_id(user);
			favour.setSong_id(102);
			favour.setFavorites_state((short) 1);
			new FavourDao().insertFavour(favour);
		}
		long userId = server("selectUser.htm?userAccount=" + account).getJSONObject("data").getLong("user_id");
		LoginActivity login = loginScreen();
		controller.pause();
		signIn(login, "alice", "pw");
		assertEquals("登录成功", Phone.toast());
		controller.resume();
		Phone.wait(500);
		// Only one favourite is shown, although song 102 is present both locally and on the
		// server.
		assertTrue(Phone.screen(main).contains("我的收藏\n1首\n"));
		JSONObject remote = server("selectUser.htm?userAccount=" + account).getJSONObject("data");
		// The unchanged user_id shows that the server row was updated, not recreated, and it now
		// holds the local nickname.
		assertEquals(userId, remote.getLong("user_id"));
		assertEquals("小豆", remote.getString("baby_nickname"));
		assertEquals(account, saved().getUser_account());
		assertTrue(new FavourDao().existsWithState(account, 102, (short) 1));
		// The other user's favourite is left alone.
		assertTrue(new FavourDao().existsWithState(7, 102, (short) 1));
	}

	@Test
	public void loginRefusesEmptyFieldsNoNetworkAndAWrongPassword() throws Exception {
		start("1,北京", dueDate, 0);
		account("carol", "right");
		LoginActivity login = loginScreen();
		View clear = login.findViewById(R.id.id_login_username_clear);
		EditText name = (EditText) login.findViewById(R.id.id_login_username);
		name.setText("carol");
		// The clear button shows only while the name field has text.
		assertEquals(View.VISIBLE, clear.getVisibility());
		click(login, R.id.id_login_username_clear);
		assertEquals("", name.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());
		// An empty field gives the toast asking for complete information.
		click(login, R.id.id_login_ok);
		assertEquals("请填写完整的宝宝信息", Phone.toast());
		name.setText("carol");
		((EditText) login.findViewById(R.id.id_login_password)).setText("wrong");
		// With the network off, the network toast comes before any wrong-password answer.
		Phone.network(false, false);
		click(login, R.id.id_login_ok);
		assertEquals("网络不可用，请检查网络连接", Phone.toast());
		Phone.network(false, true);
		click(login, R.id.id_login_ok);
		Phone.untilToast("账号或密码错误");
		assertFalse(login.isFinishing());
		assertEquals(0, saved().getLogin_state());
		// The skip text closes the login screen without logging in.
		click(login, R.id.m_skip_text);
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginOpenedForASongAddsItToTheFavourites() throws Exception {
		long account = account("dave", "pw");
		start("1,北京", dueDate, 0);
		FetalMusic music = new FetalMusic();
		music.setSong_id(101);
		FetalRank rank = new FetalRank();
		rank.setSong_id(201);
		FetalMusic gone = new FetalMusic();
		gone.setSong_id(999); // no longer on the server
		// Each screen is opened for one song and logs in as dave. The order matters: the third
		// screen repeats song 101 and expects the already-favourited toast.
		Intent[] intents = { new Intent(main, LoginActivity.class).putExtra("music", music),
				new Intent(main, LoginActivity.class).putExtra("rank", rank),
				new Intent(main, LoginActivity.class).putExtra("music", music),
				new Intent(main, LoginActivity.class).putExtra("music", gone) };
		String[] toasts = { "收藏成功", "收藏成功", "该歌曲已经收藏过了", "收藏失败" };
		for (int i = 0; i < intents.length; i++) {
			signIn(Robolectric.buildActivity(LoginActivity.class, intents[i]).setup().get(), "dave", "pw");
			assertEquals(toasts[i], Phone.toast());
		}
		assertTrue(new FavourDao().existsWithState(account, 101, (short) 1));
		assertTrue(new FavourDao().existsWithState(account, 201, (short) 1));
		// Only the two successful additions reach the server.
		assertEquals(2, server("userFav.htm?userAccount=" + account).getJSONArray("data").length());
	}

	@Test
	public void registerPageLoadsShowsProgressAndErrorsAndClosesOnTheExitPages() {
		start("1,北京", dueDate, 0);
		LoginActivity login = loginScreen();
		click(login, R.id.id_login_register);
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		android.webkit.WebView web = (android.webkit.WebView) register.findViewById(R.id.id_register_webview);
		ShadowWebView shadow = shadowOf(web);
		assertEquals("https://register.example/register/index.hml?regId=3", shadow.getLastLoadedUrl());
		View progress = register.findViewById(R.id.id_progress_bar2);
		// The web clients are called directly to play a page start, progress 60 and a page finish.
		shadow.getWebViewClient().onPageStarted(web, shadow.getLastLoadedUrl(), null);
		shadow.getWebChromeClient().onProgressChanged(web, 60);
		assertEquals(View.VISIBLE, progress.getVisibility());
		boolean[] located = { true };
		// The geolocation prompt is answered with allow set to false.
		shadow.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://register.example",
				(origin, allow, retain) -> located[0] = allow);
		assertFalse(located[0]);
		shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
		shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
		// The progress bar is hidden only after the wait that follows the page finish.
		Phone.wait(600);
		assertEquals(View.GONE, progress.getVisibility());
		// Links inside the register pages load in the same web view.
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://register.example/register/step2");
		assertEquals("https://register.example/register/step2", shadow.getLastLoadedUrl());
		shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
		// With history present, skip goes back one page instead of closing the screen.
		click(register, R.id.m_skip_text);
		assertFalse(register.isFinishing());
		assertEquals(1, shadow.getGoBackInvocations());
		// A load error hides the web view and shows the loading layout.
		shadow.getWebViewClient().onReceivedError(web, -2, "offline", shadow.getLastLoadedUrl());
		assertEquals(View.VISIBLE, register.findViewById(R.id.id_loading_layout).getVisibility());
		assertEquals(View.INVISIBLE, web.getVisibility());
		// Reaching the account centre address closes the register screen.
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/accountcenter/private/getAccountCenter.do");
		assertTrue(register.isFinishing());
	}

	@Test
	public void logoutAsksThenSavesTheLoggedOutUser() {
		start("1,北京", dueDate, 12345);
		new PreferenceHelper(main).putString("username", "erin");
		open(2);
		assertTrue(Phone.screen(main).contains("账号：erin\n"));
		click(main, R.id.bt_settings_about);
		// In this dialog the accept button keeps the user logged in; the cancel button, clicked
		// below, logs out.
		click(ShadowDialog.getLatestDialog(), R.id.bt_common_dialog_accept);
		assertEquals(1, saved().getLogin_state());
		click(main, R.id.bt_settings_about);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要退出登录吗？", ((TextView) dialog.findViewById(R.id.tv_common_dialog_message)).getText().toString());
		click(dialog, R.id.bt_common_dialog_cancel);
		assertEquals("已退出登录", Phone.toast());
		assertEquals(0, saved().getLogin_state());
		// Logging out also resets the saved account number to 0.
		assertEquals(0, saved().getUser_account());
		String screen = Phone.screen(main);
		assertTrue(screen, !screen.contains("账号") && screen.contains("请先登录\n") && screen.contains("登录\n"));
	}

	/** Opens baby info in edit mode, names the baby and picks the city and a gallery avatar. */
	private void editBabyInfo(String nickname) {
		click(main, R.id.right_tv);
		((EditText) main.findViewById(R.id.nickname_input)).setText(nickname);
		click(main, R.id.avatar_layout);
		Intent picker = shadowOf(main).getNextStartedActivity();
		assertEquals(UserCenterLocationActivity.class.getName(), picker.getComponent().getClassName());
		// The city picker answers with result code 200 and City 2 上海.
		shadowOf(main).receiveResult(picker, 200, new Intent().putExtra("city", new City(2, "上海", "s", 0)));
		click(main, R.id.avatar_pick_layout);
		// The dialog's tv_main_logout_cancel item chooses the gallery. Two results follow: the
		// picked image, then a 200 by 200 cropped bitmap.
		click(ShadowDialog.getLatestDialog(), R.id.tv_main_logout_cancel);
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("file:///sdcard/DCIM/baby.jpg")));
		Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", cropped));
		Phone.wait(500);
		assertEquals("上海", ((TextView) main.findViewById(R.id.city)).getText().toString());
	}

	@Test
	public void babyInfoSavesLocallyWhenLoggedOut() {
		start("1,北京", dueDate, 0);
		open(2);
		click(main, R.id.ll_local);
		String screen = Phone.screen(main);
		assertTrue(screen, screen.contains("小豆\n") && screen.contains("北京\n"));
		editBabyInfo("豆豆");
		click(main, R.id.save);
		FetalUser user = saved();
		assertEquals("豆豆", user.getBaby_nickname());
		// The local row stores the city as id and name, 2,上海, while the server check in the
		// logged-in test expects only the id, 2.
		assertEquals("2,上海", user.getCity());
		assertEquals(FileStorage.photoPath, user.getBaby_avator());
		assertTrue(shown() instanceof IndividualFragment);
		// Saving returns to my page, which shows the new nickname.
		assertTrue(Phone.screen(main).contains("豆豆\n"));
	}

	@Test
	public void babyInfoSendsTheProfileAndAvatarWhenLoggedIn() throws Exception {
		long account = account("frank", "pw");
		server("insertUser.htm?userAccount=" + account);
		start("1,北京", dueDate, account);
		open(2);
		click(main, R.id.ll_local);
		editBabyInfo("豆豆 Bean");
		click(main, R.id.save);
		// The server is read only after the success toast.
		Phone.untilToast("修改成功");
		JSONObject remote = server("selectUser.htm?userAccount=" + account).getJSONObject("data");
		assertEquals("豆豆 Bean", remote.getString("baby_nickname"));
		assertEquals("2", remote.getString("city"));
		assertEquals(remote.getString("user_avator"), saved().getUser_avator());
		assertEquals("豆豆 Bean", saved().getBaby_nickname());
	}

	@Test
	public void babyInfoWantsANicknameOfAtMost14AndACity() {
		// A null city makes the baby info page, page 9, ask for a city.
		start(null, dueDate, 0);
		open(9);
		assertTrue(Phone.screen(main).contains("请选择城市\n"));
		click(main, R.id.right_tv);
		EditText input = (EditText) main.findViewById(R.id.nickname_input);
		// The checks run in order: an empty nickname first, then a missing city.
		input.setText("");
		click(main, R.id.save);
		assertEquals("请填写宝宝昵称", Phone.toast());
		input.setText("豆豆");
		click(main, R.id.save);
		assertEquals("请选择城市", Phone.toast());
		input.setText("一二三四五六七");
		input.setSelection(input.length());
		// An eighth character typed after these seven is refused with the at-most-14 toast, and
		// the text stays at seven characters.
		input.getText().insert(input.getSelectionStart(), "八");
		assertEquals("昵称最多14个字", Phone.toast());
		assertEquals("一二三四五六七", input.getText().toString());
		assertTrue(shown() instanceof BabyInfoFragment);
	}

	/** On the due date page, turns the day wheel by one day from the shown date and confirms. */
	private void pickDate() {
		click(main, R.id.tv_pd_value);
		Dialog picker = ShadowDialog.getLatestDialog();
		WheelView day = (WheelView) picker.findViewById(R.id.wv_date_picker_day);
		// Moves the day back one item, or to item 1 when on the first item, so the picked date
		// always differs from the one shown.
		day.setCurrentItem(day.getCurrentItem() > 0 ? day.getCurrentItem() - 1 : 1);
		click(picker, R.id.tv_date_picker_confirm);
	}

	@Test
	public void dueDateIsSavedLocallyWhenLoggedOut() {
		start("1,北京", dueDate, 0);
		open(2);
		click(main, R.id.ll_fav);
		pickDate();
		String picked = ((TextView) main.findViewById(R.id.tv_pd_value)).getText().toString();
		assertFalse(picked.equals(dueDate));
		click(main, R.id.btn_submit);
		// When logged out, the picked date is saved to the local row and the page returns to my
		// page.
		assertEquals(picked, saved().getPregn_day());
		assertTrue(shown() instanceof IndividualFragment);
	}

	@Test
	public void dueDateIsSentToTheServerWhenLoggedIn() throws Exception {
		long account = account("gina", "pw");
		server("insertUser.htm?userAccount=" + account + "&pregnDay=" + dueDate);
		start("1,北京", dueDate, account);
		// Page 8 is the due date page.
		open(8);
		pickDate();
		String picked = ((TextView) main.findViewById(R.id.tv_pd_value)).getText().toString();
		click(main, R.id.btn_submit);
		Phone.untilToast("修改成功");
		assertEquals(picked, server("selectUser.htm?userAccount=" + account).getJSONObject("data").getString("pregn_day"));
		assertEquals(picked, saved().getPregn_day());
	}

	@Test
	public void dueDateNeedsTheNetworkAndADateFromTomorrowToWithin280Days() {
		// An empty due date means none is set yet.
		start("1,北京", "", 0);
		open(8);
		Phone.network(false, false);
		click(main, R.id.btn_submit);
		assertEquals("网络不可用，请检查网络连接", Phone.toast());
		Phone.network(false, true);
		click(main, R.id.btn_submit);
		assertEquals("请选择预产期", Phone.toast());
		click(main, R.id.tv_pd_value);
		Dialog picker = ShadowDialog.getLatestDialog();
		WheelView year = (WheelView) picker.findViewById(R.id.wv_date_picker_year);
		// Confirming the picker's starting date gives the after-today toast. One year back is
		// earlier than today, and one year after the start is more than 280 days away.
		click(picker, R.id.tv_date_picker_confirm);
		assertEquals("请选择今天以后的日期", Phone.toast());
		year.setCurrentItem(year.getCurrentItem() - 1);
		click(picker, R.id.tv_date_picker_confirm);
		assertEquals("日期不能早于今天", Phone.toast());
		year.setCurrentItem(year.getCurrentItem() + 2);
		click(picker, R.id.tv_date_picker_confirm);
		assertEquals("日期不能晚于280天之后", Phone.toast());
		// The picker stays open after each refusal, and the saved due date stays empty.
		assertTrue(picker.isShowing());
		assertEquals("", saved().getPregn_day());
	}
}
