/*
 * Drives the app under Robolectric for the favourites and downloads tests: it resets the shared
 * state a fresh install would have, starts the main screen and waits for its songs, signs in
 * through the login screen, and works the per-row option menus through the latest dialog. The
 * helpers build on each other. open is freshInstall then start. openLoggedIn adds logIn and a
 * return to page 0. downloadThenShare chains choose, options and next to walk one download and one
 * share. The server is reached with plain HTTP form posts and GETs, so a test can compare what the
 * app stored with what the server holds or serves.
 */
package com.mivaro.fetal_music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mivaro.fetal_music.activity.LoginActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.DatabaseManager;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.manager.multidownload.DownloadManager;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.model.FetalUser;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.wxapi.WXEntryActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test helper for the favourites and downloads tests: the main screen with the server's songs, the
 * sign-in a user goes through, the song menus, the lists, and the server stand-in seen from outside.
 */
final class Library {
	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private Library() {
	}

	/** The main screen (FM page) of a freshly installed app, once the server's songs are in the player. */
	static MainTabActivity open() {
		// freshInstall must run before start, so that the activity start builds sees the cleared
		// tables and the empty music folder rather than what an earlier test left behind.
		freshInstall();
		return start();
	}

	/**
	 * The server stand-in up, a phone with a memory card, and the app's stored data as on a fresh
	 * install whose baby setup was skipped (one default user): the app keeps its database handle,
	 * music folder and download tasks in statics, which outlive a test here.
	 */
	static void freshInstall() {
		Phone.serverUp();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Cancels any download tasks an earlier test left in the singleton, so none of them
		// carries on against the tables emptied next.
		DownloadManager.getInstance().cancelAll();
		// A null where clause deletes every row, so users, favourites, the download list and the
		// download log all start empty.
		for (String table : new String[] { "prenatal_user", "prenatal_favorites", "prenatal_downlist", "filedownlog" }) {
			DatabaseManager.getFetalDatabase().delete(table, null, null);
		}
		// One user from the no-argument constructor goes back in, matching the single default user
		// of a skipped setup.
		new PrenatalUserDao().insert(new FetalUser());
		// listFiles returns null when the folder does not exist, and the loop condition checks for
		// that, so a missing music folder counts as empty.
		File[] songs = new File(FileStorage.getMusicDir()).listFiles();
		for (int i = 0; songs != null && i < songs.length; i++) {
			songs[i].delete();
		}
	}

	/** Starts the main screen and waits for the server's songs. */
	static MainTabActivity start() {
		// setup() carries the activity through create, start and resume to visible, so the FM page
		// is built before the wait begins.
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// Waiting for a non-empty playlist means the returned activity always has at least one
		// song to tap.
		Phone.until(() -> !main.playlist.isEmpty());
		return main;
	}

	/** The main screen with the user logged in (from my page), back on the FM page. */
	static MainTabActivity openLoggedIn() {
		MainTabActivity main = open();
		logIn(main);
		// logIn leaves the main screen on my page (page 2), so this brings it back to FM.
		page(main, 0);
		return main;
	}

	/** The logged-in account. */
	static long account() {
		// The account comes from the application's current user, which logIn fills after signing
		// in.
		return BaseApplication.getInstance().user.getUser_account();
	}

	/**
	 * Downloads a song with the menu option "下载", checks the file and the menu's labels after it,
	 * then shares it with the option given and checks the share screen opens for it.
	 */
	static void downloadThenShare(MainTabActivity main, Supplier<View> more, long songId, String url, String title,
			String labelsAfter, String share) throws Exception {
		// The row's button is fetched afresh for every step, so each step works on the view the
		// list currently shows rather than one from before the download.
		choose(more.get(), "下载");
		// 100 is the stored state of a finished download, the same value MainScreenTest.downloaded
		// writes.
		Phone.until(() -> BaseApplication.getInstance().fetalDownDao.getDownStateInt(songId) == 100);
		// The stored file must match byte for byte what the server serves at the same URL;
		// musicFile gives the path the app uses.
		assertArrayEquals(served(url), Files.readAllBytes(musicFile(url).toPath()));
		// Compared with the three labels joined by "|", for example "a|b|c".
		assertEquals(labelsAfter, options(more.get()));
		choose(more.get(), share);
		// The share option must start WXEntryActivity next, carrying the song's title as its
		// "title" extra.
		assertEquals(title, next(main, WXEntryActivity.class).getStringExtra("title"));
	}

	/** Signs in through the login screen the intent opens; returns the account. */
	static long logIn(Intent loginIntent) {
		// The screen is built from the intent the caller captured, so any extras the app put on it
		// reach the login screen.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		((EditText) login.findViewById(R.id.id_login_username)).setText("mama");
		((EditText) login.findViewById(R.id.id_login_password)).setText("secret");
		login.findViewById(R.id.id_login_ok).performClick();
		Phone.until(login::isFinishing);
		// The account is read only after the screen finishes, so the application's user is the one
		// the sign-in set.
		return BaseApplication.getInstance().user.getUser_account();
	}

	/** Signs in from the login button of my page. */
	static long logIn(MainTabActivity main) {
		// The login button lives on my page, so page 2 must be showing before the click can find
		// it.
		page(main, 2);
		main.findViewById(R.id.bt_settings_about).performClick();
		// next asserts that the click started LoginActivity and hands its intent to the other
		// overload.
		return logIn(next(main, LoginActivity.class));
	}

	/** Shows page n of the main screen (2 my page, 5 favourites, 6 downloads, 1 chart, 0 FM). */
	static void page(MainTabActivity main, int n) {
		// The 300 ms pause lets the page swap and its first load run before callers look at the
		// page's views.
		main.switchFragment(n);
		Phone.wait(300);
	}

	/** The next screen the activity started, which must be of the given class. */
	static Intent next(Activity from, Class<?> screen) {
		// getNextStartedActivity removes the intent from the shadow's queue, so a second call for
		// the same start returns null or a later start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The null check comes first, so a missing start fails with a message naming the expected
		// screen instead of a NullPointerException.
		assertTrue("no " + screen.getSimpleName() + " started", intent != null
				&& screen.getName().equals(intent.getComponent().getClassName()));
		return intent;
	}

	/** Row i of a list as shown. */
	static View row(ListView list, int i) {
		Phone.wait(100);
		// getChildAt counts only the rows on screen, so adapter position i is offset by the first
		// visible position. For example, with rows 3 to 8 shown, i = 5 is child 2, and a row off
		// screen gives null.
		return list.getChildAt(i - list.getFirstVisiblePosition());
	}

	/** The three option labels of the menu the view opens; the menu is closed again. */
	static String options(View more) {
		Dialog menu = menu(more);
		String labels = Phone.text(menu.findViewById(R.id.item1_txt)) + "|" + Phone.text(menu.findViewById(R.id.item2_txt)) + "|" + Phone.text(menu.findViewById(R.id.item3_txt));
		// Cancelling closes this dialog, so the next menu() call opens a new one and
		// getLatestDialog returns that one.
		menu.findViewById(R.id.rl_option_cancel).performClick();
		return labels;
	}

	/** Opens the menu of a row and taps the option with that label. */
	static void choose(View more, String option) {
		Dialog menu = menu(more);
		// Slots are tried in order and the first exact match is tapped; a label found in none of
		// the three fails the test.
		for (int id : new int[] { R.id.item1_txt, R.id.item2_txt, R.id.item3_txt }) {
			if (Phone.text(menu.findViewById(id)).equals(option)) {
				menu.findViewById(id).performClick();
				Phone.wait(100);
				return;
			}
		}
		throw new AssertionError("no option " + option);
	}

	/** Taps an option of the "more" menu of row i of the FM page; returns that row's song. */
	static FetalMusic fmMenu(MainTabActivity main, int i, String option) {
		ListView fm = main.findViewById(R.id.list_play_fm);
		choose(row(fm, i).findViewById(R.id.iv_fetalMusic_more), option);
		// The song is read from the adapter at position i, the same position row(fm, i) used for
		// the tap.
		return (FetalMusic) fm.getAdapter().getItem(i);
	}

	/**
	 * Clicks the row's button and returns the newest dialog Robolectric recorded; if the click
	 * shows none, an older dialog or null comes back.
	 */
	private static Dialog menu(View more) {
		more.performClick();
		Phone.wait(100);
		return ShadowDialog.getLatestDialog();
	}

	/** Where the app keeps a downloaded song. */
	static File musicFile(String url) {
		// Uses the same derivation as MainScreenTest.downloaded, so both point at one file for a
		// given URL.
		return new File(FileStorage.getMusicDir(), FileStorage.getMp3Name(url));
	}

	/**
	 * Stands in for the system's binding of the player service: the service gets its own copy of
	 * the playlist the app is about to bind it with, as a bind intent crossing processes would.
	 */
	static void bindPlayer(List<FetalMusic> playlist, int position) {
		// create() runs only onCreate, and onBind then receives the bind intent built below
		// directly.
		PlayMusicService service = Robolectric.buildService(PlayMusicService.class).create().get();
		// The list is copied, so later changes to the caller's playlist do not reach the service,
		// as with an intent parcelled across processes.
		Intent bind = new Intent().putExtra("musiclist", new ArrayList<FetalMusic>(playlist)).putExtra("position", position);
		// From here on, bindService calls for PlayMusicService on this application receive this
		// service's binder.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), PlayMusicService.class), service.onBind(bind));
	}

	/** The song ids the server keeps as the account's favourites. */
	static List<Long> serverFavourites(long account) throws Exception {
		List<Long> ids = new ArrayList<Long>();
		// Every "song_id": followed by digits in the reply is taken in reply order, with
		// duplicates kept; a reply without the key gives an empty list. The songId is sent as 0
		// because listing needs none.
		Matcher m = Pattern.compile("\"song_id\":(\\d+)").matcher(call("userFav", account, 0));
		while (m.find()) {
			ids.add(Long.valueOf(m.group(1)));
		}
		return ids;
	}

	/** The account favours the song from another phone. */
	static void favourElsewhere(long account, long songId) throws Exception {
		call("insertFav", account, songId);
	}

	private static String call(String name, long account, long songId) throws Exception {
		// Each action posts to a page named after it. Both fields are always sent, with songId as
		// 0 when the action needs none.
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/music/" + name + ".htm").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// Writing the body through getOutputStream with doOutput set turns the request into a
		// POST; try-with-resources closes the body before the reply is read.
		try (OutputStream out = c.getOutputStream()) {
			out.write(("userAccount=" + account + "&songId=" + songId).getBytes(StandardCharsets.UTF_8));
		}
		return new String(read(c), StandardCharsets.UTF_8);
	}

	/** The file the server serves at the URL. */
	static byte[] served(String url) throws Exception {
		// A plain GET returning the raw bytes, for comparison with a downloaded file.
		return read((HttpURLConnection) new URL(url).openConnection());
	}

	private static byte[] read(HttpURLConnection c) throws Exception {
		// getInputStream throws an IOException for an error status, so a failed request fails the
		// test instead of returning an error page.
		try (InputStream in = c.getInputStream()) {
			return in.readAllBytes();
		}
	}
}
