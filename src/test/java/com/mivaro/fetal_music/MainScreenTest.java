/*
 * Drives the main screen under Robolectric: the FM page chosen by the user's due date, stepping
 * between pregnancy stages, cached songs when offline, song taps that play through the bound
 * service, the sliding player panel, and the back key's collapse, pop and exit. The phone rule
 * resets shared statics and tables before each test, and ParcelledBind makes every bindService
 * pass a parcelled copy of its intent. The static helpers are shared with LockScreenTest and build
 * taps, key presses and finger drags. drag and frames feed motion events and then draw about a
 * second of frames, so scrolls and animations finish before assertions.
 */
package com.mivaro.fetal_music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.mivaro.fetal_music.activity.main.BaseFragmentActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.DatabaseManager;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.dao.PrenatalMusicDao;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.fragment.FetalRankFragment;
import com.mivaro.fetal_music.fragment.FmFragment;
import com.mivaro.fetal_music.fragment.IndividualFragment;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.model.FetalUser;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.util.DateUtil;
import com.mivaro.fetal_music.util.FileStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The main screen: the FM page with the music for the pregnancy stage, the player panel, back and exit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.ParcelledBind.class)
public class MainScreenTest {
	/**
	 * The long factor makes the product long, so days * DAY in later calls stays in range, for
	 * example 400 days is about 3.5e10 ms.
	 */
	static final long DAY = 24 * 3600 * 1000L;

	/**
	 * The system's side of bindService: the intent reaches the service across processes, so the
	 * service gets a parcelled copy of its extras, not the caller's objects.
	 */
	@Implements(className = ShadowContextImpl.CLASS_NAME)
	public static class ParcelledBind extends ShadowContextImpl {
		@Implementation
		@Override
		protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
			// The intent is written to a parcel and read back, so every extra is unmarshalled into
			// a new object rather than shared with the caller.
			Parcel parcel = Parcel.obtain();
			intent.writeToParcel(parcel, 0);
			// Reading must start at the beginning, because writing leaves the position at the end
			// of the data.
			parcel.setDataPosition(0);
			Intent copy = Intent.CREATOR.createFromParcel(parcel);
			// Recycle returns the parcel to the pool once the copy has been made; the copy no
			// longer depends on it.
			parcel.recycle();
			return super.bindService(copy, connection, flags);
		}
	}

	@Rule
	public final ExternalResource phone = phone();

	/** The phone around a main screen test: server, network, media, a user with no due date, nothing cached. */
	static ExternalResource phone() {
		// before() runs ahead of each test and after() once the test ends, so the system property
		// set here never outlives the test.
		return new ExternalResource() {
			@Override
			protected void before() {
				Phone.serverUp();
				// bindService creates the app's real PlayMusicService and hands its binder over.
				System.setProperty("robolectric.bindRealServices", "true");
				// These statics keep their values between tests, so each test starts with no user
				// switch, no autoplay and position 0.
				BaseFragmentActivity.userSwitched = false;
				BaseFragmentActivity.autoPlay = false;
				PlayMusicService.currentPosition = 0;
				// The databases outlive a test.
				for (String table : new String[] {"prenatal_user", "prenatal_music", "prenatal_downlist"}) {
					DatabaseManager.getFetalDatabase().delete(table, null, null);
				}
				// Leaves exactly one user, with no due date, which the FM page shows as the first
				// stage.
				dueDate(null);
			}

			@Override
			protected void after() {
				System.clearProperty("robolectric.bindRealServices");
			}
		};
	}

	/** The user's due date (yyyy-MM-dd), none for null. */
	static void dueDate(String day) {
		// Deletes every user first, so exactly one user row remains after the insert.
		DatabaseManager.getFetalDatabase().delete("prenatal_user", null, null);
		FetalUser user = new FetalUser();
		user.setPregn_day(day);
		new PrenatalUserDao().insert(user);
	}

	static String dueInDays(int days) {
		// For example, dueInDays(150) is the date 150 days from now, which the tests treat as week
		// 19.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * DAY));
	}

	/** A song of the server's catalogue as the download list keeps it once downloaded, with its file. */
	static void downloaded(long songId, String title, String url) throws Exception {
		FetalDown down = new FetalDown();
		down.setSong_id(songId);
		down.setTitle(title);
		down.setDownload_url(url);
		// 100 marks a finished download, the state Library waits for after a real download.
		down.setDown_state((short) 100);
		new FetalDownDao().insertDown(down);
		File file = new File(FileStorage.getMusicDir(), FileStorage.getMp3Name(url));
		// The music folder may not exist yet on a fresh install, so it is created before the file
		// is written.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The content is 4096 zero bytes because only the file's presence and path matter.
			out.write(new byte[4096]);
		}
	}

	static ListView songs(MainTabActivity main) {
		return (ListView) main.findViewById(R.id.list_play_fm);
	}

	static void tap(MainTabActivity main, int song) {
		ListView list = songs(main);
		// The child at index song is passed as the row, which matches the position only while the
		// list is not scrolled.
		list.performItemClick(list.getChildAt(song), song, song);
	}

	static boolean playing(MainTabActivity main, int index) {
		// True only when the service is bound and playing and its static position equals index, so
		// waiting on it also waits for the bind.
		return main.playService != null && main.playService.isPlaying() && PlayMusicService.currentPosition == index;
	}

	static void tapSong(MainTabActivity main, int song) throws InterruptedException {
		tap(main, song);
		Phone.until(() -> playing(main, song));
	}

	static int background(View view) {
		// The resource id the drawable was inflated from, so backgrounds can be compared with
		// R.drawable constants.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static int image(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	static void back(MainTabActivity main) {
		// Only ACTION_DOWN is sent; it is enough to trigger the activity's back handling here.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Lets the display draw frames, which runs scrolls and animations. */
	static void frames(View root) {
		// The canvas has the view's own size; a view not yet laid out has zero width, and
		// createBitmap would then throw IllegalArgumentException.
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		// 60 frames 16 ms apart cover about a second of animation.
		for (int i = 0; i < 60; i++) {
			Phone.wait(16);
			root.draw(canvas);
		}
	}

	/** A finger put down near the bottom middle of the view and moved by dx, dy, then the frames that follow. */
	static void drag(View view, float dx, float dy) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The touch point is converted to window coordinates (horizontal centre, 4 px above the
		// bottom edge) because the events go to the root view.
		drag(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() - 4, dx, dy);
	}

	/** A finger put down on the window at x, y and moved by dx, dy, then the frames that follow. */
	static void drag(View root, float x, float y, float dx, float dy) {
		// All events share this down time, so the framework sees one gesture.
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// 40 moves 5 ms apart, each 1/40 of the way; with dy = -300, move 10 is at y - 75.
		for (int i = 1; i <= 40; i++) {
			Phone.wait(5);
			root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
					x + dx * i / 40, y + dy * i / 40, 0));
		}
		// Lifting at the final point ends the gesture, so a fling or snap can follow in the
		// frames.
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		frames(root);
	}

	@Test
	public void opensWithTheFmPageAndThePlayerPanelBelowIt() throws Exception {
		MainTabActivity main = Library.start();
		assertTrue(main.fragmentManager.findFragmentById(R.id.realtabcontent) instanceof FmFragment);
		assertEquals(main.findViewById(R.id.realtabcontent), main.slidingPanel.getChildAt(0));
		assertFalse(main.slidingPanel.isExpanded());
		String screen = Phone.screen(main);
		assertTrue(screen, screen.contains("孕早期 1-12周\n下一阶段\nClair de Lune\nClaude Debussy"));
		assertTrue(screen, screen.contains("孕早期（1-12周）\nClair de Lune\nClaude Debussy\n宁静柔和的钢琴曲，适合孕早期放松。\n00:00\n00:00"));
	}

	@Test
	public void showsTheStageOfTheDueDateAndStepsThroughTheStages() throws Exception {
		dueDate(dueInDays(150)); // week 19
		MainTabActivity main = Library.start();
		assertTrue(Phone.screen(main).contains("孕中期 13-27周\n下一阶段\nEine kleine Nachtmusik"));
		View prev = main.findViewById(R.id.bt_left_of_play_bar_fm), next = main.findViewById(R.id.bt_right_of_play_bar_fm);
		assertEquals(R.drawable.listitle_left, background(prev));
		// Stage 2's three server songs were cached locally when the page loaded them.
		assertEquals(3, new PrenatalMusicDao().queryByWeek(2).size());

		next.performClick();
		Phone.until(() -> Phone.screen(main).contains("孕晚期 28-40周\n下一阶段\nWiegenlied"));
		assertEquals(R.drawable.listitle_right_disable, background(next));
		Phone.wait(1000);
		next.performClick();
		assertEquals("没有更多音乐了", Phone.toast());
		assertEquals(3, main.currentStage);

		for (String stage : new String[] {"孕中期 13-27周\n下一阶段\nEine", "孕早期 1-12周\n下一阶段\nClair de Lune"}) {
			Phone.wait(1000);
			prev.performClick();
			Phone.until(() -> Phone.screen(main).contains(stage));
		}
		assertEquals(R.drawable.listitle_left_disable, background(prev));
		// At stage 1 the previous button only shows a toast, so the toast count grows by exactly
		// one while the stage stays at 1.
		int toasts = ShadowToast.shownToastCount();
		prev.performClick();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(1, main.currentStage);
		// The first list loaded stays the playlist.
		assertEquals("Eine kleine Nachtmusik", main.playlist.get(0).getTitle());
	}

	@Test
	public void offlineShowsTheCachedSongsOfTheStage() throws Exception {
		dueDate(dueInDays(50)); // week 33
		// Caches one song each for weeks 2 and 3; only the week-3 song belongs to the stage shown
		// at week 33.
		for (int week = 2; week <= 3; week++) {
			FetalMusic song = new FetalMusic();
			song.setWeek(week);
			song.setTitle("Cached " + week);
			song.setDownload_url("http://media.example/cached" + week + ".mp3");
			song.setCover_url("http://media.example/bpm/image/201412/301.png");
			new PrenatalMusicDao().replace(song);
		}
		Phone.network(false, false);
		MainTabActivity main = Library.start();
		assertTrue(Phone.screen(main).contains("孕晚期 28-40周\n下一阶段\nCached 3\n"));
		// Only the cached song of the current stage is loaded into the playlist.
		assertEquals(1, main.playlist.size());
	}

	@Test
	public void shareAndFavouriteBeforeAnySongCameInDoNothing() throws Exception {
		Phone.network(false, false);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		Phone.wait(500);
		assertTrue(main.playlist.isEmpty());
		Phone.network(false, true);
		main.findViewById(R.id.music_menu).performClick();
		// Sets the user as logged in, so the favour tap is tried as a logged-in user and still has
		// to start nothing.
		BaseApplication.getInstance().user.setLogin_state((short) 1);
		main.findViewById(R.id.music_favour).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void theTitleBarButtonsOpenTheChartAndMyPage() throws Exception {
		MainTabActivity main = Library.start();
		main.findViewById(R.id.leftbutton).performClick();
		Phone.wait(100);
		assertTrue(main.fragmentManager.findFragmentById(R.id.realtabcontent) instanceof FetalRankFragment);
		back(main);
		Phone.wait(1000);
		main.findViewById(R.id.right_ib).performClick();
		Phone.wait(100);
		assertTrue(main.fragmentManager.findFragmentById(R.id.realtabcontent) instanceof IndividualFragment);
	}

	@Test
	public void tappingASongPlaysIt() throws Exception {
		MainTabActivity main = Library.start();
		tapSong(main, 1);
		assertEquals("Gymnopédie No. 1", main.playService.getMusic(PlayMusicService.currentPosition).getTitle());
		tapSong(main, 0);
	}

	@Test
	public void stageFromTheDueDate() {
		long now = System.currentTimeMillis();
		// The week numbers in the comments follow (280 - days) / 7 + 1; for example, 280 - 196 =
		// 84, and 84 / 7 + 1 = 13.
		assertEquals(1, DateUtil.stageOfPregnancy(now + 280 * DAY));
		assertEquals(1, DateUtil.stageOfPregnancy(now + 197 * DAY)); // week 12
		assertEquals(2, DateUtil.stageOfPregnancy(now + 196 * DAY)); // week 13
		assertEquals(2, DateUtil.stageOfPregnancy(now + 92 * DAY)); // week 27
		assertEquals(3, DateUtil.stageOfPregnancy(now + 91 * DAY)); // week 28
		// A due date already past counts as the last stage, while one more than 280 days ahead
		// falls back to stage 1.
		assertEquals(3, DateUtil.stageOfPregnancy(now - 30 * DAY));
		assertEquals(1, DateUtil.stageOfPregnancy(now + 400 * DAY));
	}

	@Test
	public void backCollapsesThePanelThenPopsPagesThenExitsOnASecondPressWithinTwoSeconds() throws Exception {
		MainTabActivity main = Library.start();
		// Dragging the panel header 300 px upward expands the player panel.
		drag(main.findViewById(R.id.header_layout), 0, -300);
		assertTrue(main.slidingPanel.isExpanded());
		back(main);
		// Back starts the collapse; the drawn frames let its animation finish before the check.
		frames(main.getWindow().getDecorView());
		assertFalse(main.slidingPanel.isExpanded());

		main.findViewById(R.id.leftbutton).performClick();
		Phone.wait(100);
		back(main);
		assertTrue(main.fragmentManager.findFragmentById(R.id.realtabcontent) instanceof FmFragment);

		back(main);
		assertEquals("再按一次退出程序", Phone.toast());
		// Waiting past two seconds makes the next press count as a first press again, which shows
		// a second toast instead of exiting.
		Thread.sleep(2100);
		back(main);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		SecurityManager none = System.getSecurityManager();
		// This manager allows everything except System.exit, which it turns into an exception
		// carrying the status, so the test JVM survives the app's exit.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			back(main);
			throw new AssertionError("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
			// Before exiting, the app also killed its own process, which Robolectric records.
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		} finally {
			// The earlier manager, normally null, is put back even if the assertions fail.
			System.setSecurityManager(none);
			// The press-again window closes on its own after two seconds.
			Thread.sleep(2100);
		}
	}
}
