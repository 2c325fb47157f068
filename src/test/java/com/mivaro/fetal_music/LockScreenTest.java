/*
 * Checks that turning the screen on starts the lock screen only while a song plays. The lock
 * screen must show over the keyguard with the current song, a running animation and today's date,
 * and its buttons drive the same player service the main screen bound. It uses MainScreenTest's
 * phone rule and parcelling bind shadow, so every run starts from cleared tables and the service
 * receives copies of its playlist.
 */
package com.mivaro.fetal_music;

import static com.mivaro.fetal_music.MainScreenTest.background;
import static com.mivaro.fetal_music.MainScreenTest.playing;
import static com.mivaro.fetal_music.MainScreenTest.tapSong;
import static com.mivaro.fetal_music.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mivaro.fetal_music.activity.LockScreenActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.util.DateUtil;

import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The lock screen that shows while music plays when the screen turns on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.ParcelledBind.class)
public class LockScreenTest {

	@Rule
	public final ExternalResource phone = MainScreenTest.phone();

	/**
	 * Sends the screen-on broadcast and returns the activity it led to, or null when none started;
	 * the 100 ms pause lets the receiver run before the queue is read.
	 */
	static Intent screenOn() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		Phone.wait(100);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void showsOverTheKeyguardWhileMusicPlaysAndControlsTheService() throws Exception {
		MainTabActivity main = Library.start();
		tapSong(main, 0);
		// The song is playing after tapSong, so this click pauses it, and the screen-on broadcast
		// that follows must start nothing.
		main.findViewById(R.id.play_or_pause).performClick();
		assertNull(screenOn());
		main.findViewById(R.id.play_or_pause).performClick();
		Phone.until(() -> playing(main, 0));
		Intent intent = screenOn();
		assertEquals(LockScreenActivity.class.getName(), intent.getComponent().getClassName());
		// The start comes from a receiver rather than an activity, which Android only allows with
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
		assertTrue((lock.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
		Phone.until(() -> text(lock.findViewById(R.id.id_play_title)).equals("Clair de Lune"));
		assertEquals(R.drawable.btn_pause, background(lock.findViewById(R.id.id_play_pause_resume)));
		Phone.until(() -> text(lock.findViewById(R.id.id_play_elapse)).length() > 0);
		// The id_play_duration view holds today's date in this pattern, not a track length.
		assertEquals(DateUtil.formatDate(new Date(), "MM月dd日周E"), text(lock.findViewById(R.id.id_play_duration)));
		assertTrue(((AnimationDrawable) ((ImageView) lock.findViewById(R.id.id_play_pic)).getDrawable()).isRunning());

		// Each tap toggles the service itself and swaps the button's background between the play
		// and pause drawables.
		lock.findViewById(R.id.id_play_pause_resume).performClick();
		assertFalse(main.playService.isPlaying());
		assertEquals(R.drawable.audio_player_play_btn_bg, background(lock.findViewById(R.id.id_play_pause_resume)));
		lock.findViewById(R.id.id_play_pause_resume).performClick();
		assertTrue(main.playService.isPlaying());
		assertEquals(R.drawable.audio_player_pause_btn_bg, background(lock.findViewById(R.id.id_play_pause_resume)));

		lock.findViewById(R.id.id_play_next).performClick();
		assertEquals("Gymnopédie No. 1", text(lock.findViewById(R.id.id_play_title)));
		Phone.until(() -> playing(main, 1));
		lock.findViewById(R.id.id_play_previous).performClick();
		assertEquals("Clair de Lune", text(lock.findViewById(R.id.id_play_title)));
		Phone.until(() -> playing(main, 0));
		// Previous from the first song wraps round to the last, index 2 in this three-song list.
		lock.findViewById(R.id.id_play_previous).performClick();
		assertEquals("Air on the G String", text(lock.findViewById(R.id.id_play_title)));
		Phone.until(() -> playing(main, 2));

		// A swipe from the left edge closes it, one from the middle does not.
		View root = lock.getWindow().getDecorView();
		// A 150 px drag starting at the window's horizontal centre must leave the screen open,
		// while a 250 px drag starting 5 px from the left edge closes it.
		MainScreenTest.drag(root, root.getWidth() / 2f, 200, 150, 0);
		assertFalse(lock.isFinishing());
		MainScreenTest.drag(root, 5, 200, 250, 0);
		assertTrue(lock.isFinishing());
	}
}
