package com.mivaro.fetal_music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;

import com.mivaro.fetal_music.activity.main.BaseFragmentActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.dao.DatabaseManager;
import com.mivaro.fetal_music.dao.PrenatalMusicDao;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.fragment.FetalRankFragment;
import com.mivaro.fetal_music.fragment.FmFragment;
import com.mivaro.fetal_music.fragment.IndividualFragment;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.model.FetalUser;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.util.DateUtil;
import com.mivaro.fetal_music.widget.SlidingUpPanelLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

/** The main screen: the FM page with the music for the pregnancy stage, and the player panel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.ParcelledBind.class)
public class MainScreenTest {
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
			Parcel parcel = Parcel.obtain();
			intent.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			Intent copy = Intent.CREATOR.createFromParcel(parcel);
			parcel.recycle();
			return super.bindService(copy, connection, flags);
		}
	}

	@Before
	public void setUp() {
		Phone.serverUp();
		// bindService creates the app's real PlayMusicService and hands its binder over.
		System.setProperty("robolectric.bindRealServices", "true");
		BaseFragmentActivity.userSwitched = false;
		BaseFragmentActivity.autoPlay = false;
		PlayMusicService.currentPosition = 0;
		dueDate(null);
	}

	@After
	public void tearDown() {
		System.clearProperty("robolectric.bindRealServices");
	}

	/** The user's due date (yyyy-MM-dd), none for null. The databases outlive a test, so set it each time. */
	static void dueDate(String day) {
		DatabaseManager.getFetalDatabase().delete("prenatal_user", null, null);
		DatabaseManager.getFetalDatabase().delete("prenatal_music", null, null);
		FetalUser user = new FetalUser();
		user.setPregn_day(day);
		new PrenatalUserDao().insert(user);
	}

	static String dueInDays(int days) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * DAY));
	}

	/** Runs the main thread and lets background threads work until the condition holds. */
	static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Phone.wait(100);
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The main screen as the splash opens it, once its first song list has come in. */
	static MainTabActivity open() throws InterruptedException {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		until(() -> main.playlist.size() > 0);
		return main;
	}

	static ListView songs(MainTabActivity main) {
		return (ListView) main.findViewById(R.id.list_play_fm);
	}

	static void tapSong(MainTabActivity main, int index) throws InterruptedException {
		ListView list = songs(main);
		list.performItemClick(list.getChildAt(index), index, index);
		until(() -> main.playService != null && main.playService.isPlaying()
				&& PlayMusicService.currentPosition == index);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void opensWithTheFmPageAndThePlayerPanelBelowIt() throws Exception {
		MainTabActivity main = open();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof FmFragment);
		SlidingUpPanelLayout panel = (SlidingUpPanelLayout) main.findViewById(R.id.sliding_layout);
		assertEquals(main.findViewById(R.id.realtabcontent), panel.getChildAt(0));
		assertFalse(panel.isExpanded());
		String screen = Phone.screen(main);
		assertTrue(screen, screen.contains("孕早期 1-12周\n下一阶段\nClair de Lune\nClaude Debussy"));
	}

	@Test
	public void showsTheStageOfTheDueDateAndStepsThroughTheStages() throws Exception {
		dueDate(dueInDays(150)); // week 19
		MainTabActivity main = open();
		assertTrue(Phone.screen(main).contains("孕中期 13-27周\n下一阶段\nEine kleine Nachtmusik"));
		View prev = main.findViewById(R.id.bt_left_of_play_bar_fm), next = main.findViewById(R.id.bt_right_of_play_bar_fm);
		assertEquals(R.drawable.listitle_left, background(prev));
		assertEquals(3, new PrenatalMusicDao().queryByWeek(2).size());

		next.performClick();
		until(() -> Phone.screen(main).contains("孕晚期 28-40周\n下一阶段\nWiegenlied"));
		assertEquals(R.drawable.listitle_right_disable, background(next));
		Phone.wait(1000);
		next.performClick();
		assertEquals("没有更多音乐了", toast());
		assertEquals(3, main.currentTab);

		for (String stage : new String[] {"孕中期 13-27周\n下一阶段\nEine", "孕早期 1-12周\n下一阶段\nClair de Lune"}) {
			Phone.wait(1000);
			prev.performClick();
			until(() -> Phone.screen(main).contains(stage));
		}
		assertEquals(R.drawable.listitle_left_disable, background(prev));
		prev.performClick();
		assertEquals(1, main.currentTab);
		// The first list loaded stays the playlist.
		assertEquals("Eine kleine Nachtmusik", main.playlist.get(0).getTitle());
	}

	@Test
	public void offlineShowsTheCachedSongsOfTheStage() throws Exception {
		dueDate(dueInDays(50)); // week 33
		for (int week = 2; week <= 3; week++) {
			FetalMusic song = new FetalMusic();
			song.setWeek(week);
			song.setTitle("Cached " + week);
			song.setDownload_url("http://media.example/cached" + week + ".mp3");
			new PrenatalMusicDao().replace(song);
		}
		Phone.network(false, false);
		MainTabActivity main = open();
		assertTrue(Phone.screen(main).contains("孕晚期 28-40周\n下一阶段\nCached 3\n"));
		assertEquals(1, main.playlist.size());
	}

	@Test
	public void theTitleBarButtonsOpenTheChartAndMyPage() throws Exception {
		MainTabActivity main = open();
		main.findViewById(R.id.leftbutton).performClick();
		Phone.wait(100);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof FetalRankFragment);
		main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		Phone.wait(1000);
		main.findViewById(R.id.right_ib).performClick();
		Phone.wait(100);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof IndividualFragment);
	}

	@Test
	public void tappingASongPlaysIt() throws Exception {
		MainTabActivity main = open();
		tapSong(main, 1);
		assertEquals("Gymnopédie No. 1", main.playService.getMusic(PlayMusicService.currentPosition).getTitle());
		tapSong(main, 0);
	}

	@Test
	public void stageFromTheDueDate() {
		long now = System.currentTimeMillis();
		assertEquals(1, DateUtil.weekOfPregnancy(now + 280 * DAY));
		assertEquals(1, DateUtil.weekOfPregnancy(now + 197 * DAY)); // week 12
		assertEquals(2, DateUtil.weekOfPregnancy(now + 196 * DAY)); // week 13
		assertEquals(2, DateUtil.weekOfPregnancy(now + 92 * DAY)); // week 27
		assertEquals(3, DateUtil.weekOfPregnancy(now + 91 * DAY)); // week 28
		assertEquals(3, DateUtil.weekOfPregnancy(now - 30 * DAY));
		assertEquals(1, DateUtil.weekOfPregnancy(now + 400 * DAY));
	}
}
