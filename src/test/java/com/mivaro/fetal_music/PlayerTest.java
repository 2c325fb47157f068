/*
 * Drives the main screen's player as a user would: it taps songs and buttons, drags the panel and
 * seek bar, swipes pagers and switches networks. It then checks the play service, drawables,
 * texts, toasts and stored preferences. The list the tests see holds three songs. Phone.wait runs
 * fixed looper time where the result is due at once, and Phone.until polls where the app's threads
 * must work first.
 */
package com.mivaro.fetal_music;

import static com.mivaro.fetal_music.MainScreenTest.downloaded;
import static com.mivaro.fetal_music.MainScreenTest.drag;
import static com.mivaro.fetal_music.MainScreenTest.image;
import static com.mivaro.fetal_music.MainScreenTest.playing;
import static com.mivaro.fetal_music.MainScreenTest.tap;
import static com.mivaro.fetal_music.MainScreenTest.tapSong;
import static com.mivaro.fetal_music.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.util.PreferenceHelper;
import com.mivaro.fetal_music.widget.CircleImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The player: playing, the play modes, times and seeking, the pagers, the panel, and the network rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.ParcelledBind.class)
public class PlayerTest {
	/**
	 * Download URL of song 101. Passing it to downloaded makes the song at index 0 count as stored
	 * on the phone in the tests below.
	 */
	static final String CLAIR_DE_LUNE = "http://media.example/bpm/music/201410/14133395029056.mp3";

	@Rule
	public final ExternalResource phone = MainScreenTest.phone();

	static void click(MainTabActivity main, int id) {
		main.findViewById(id).performClick();
	}

	/** The colour of an image view's picture, roughly; 0 while it shows no loaded picture. */
	static int pixel(View view) {
		Drawable picture = ((ImageView) view).getDrawable();
		// Masking drops alpha and the low four bits of each channel, so two scaled copies of one
		// cover still match: 0xFF123456 gives 0x103050. Anything but a loaded bitmap, such as a
		// placeholder, gives 0.
		return picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap().getPixel(8, 8) & 0xF0F0F0 : 0;
	}

	/** A finger swiping the pager one page to the left. */
	static void swipe(ViewPager pager) {
		pager.beginFakeDrag();
		// Twenty 10 px steps move 200 px left, with 5 ms of looper time between them so the pager
		// sees a finger moving over time.
		for (int i = 0; i < 20; i++) {
			Phone.wait(5);
			pager.fakeDragBy(-10);
		}
		pager.endFakeDrag();
		MainScreenTest.frames(pager.getRootView());
	}

	/** The question whether to play over mobile data, once it shows. */
	static AlertDialog wifiQuestion(AlertDialog before) throws InterruptedException {
		// The check against before keeps an already answered dialog from counting again, since the
		// latest dialog stays recorded after it closes; pass null for the first question.
		Phone.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& "当前不是WiFi网络，是否使用移动网络播放？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static void networkChanges(boolean mobile, boolean wifi) {
		Phone.network(mobile, wifi);
		// Changing the shadows alone notifies no one. The broadcast reaches the app's receivers,
		// and the 100 ms of looper time lets them run before the test checks.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Phone.wait(100);
	}

	@Test
	public void playPauseAndNextPreviousWrappingAtBothEnds() throws Exception {
		MainTabActivity main = Library.start();
		tapSong(main, 0);
		View play = main.findViewById(R.id.play_or_pause);
		play.performClick();
		Phone.wait(100);
		assertFalse(main.playService.isPlaying());
		assertEquals(R.drawable.play_button, image(play));
		play.performClick();
		Phone.until(() -> playing(main, 0));
		assertEquals(R.drawable.stop_button, image(play));

		// Previous from the first song wraps to the last, index 2, and next from there wraps back
		// to 0.
		click(main, R.id.play_prev);
		Phone.until(() -> playing(main, 2));
		assertTrue(Phone.screen(main).contains("Air on the G String\nJohann Sebastian Bach\n悠长的弦乐旋律。"));
		click(main, R.id.play_next);
		Phone.until(() -> playing(main, 0));

		// The strip of the collapsed panel and its toggle pause and play too.
		click(main, R.id.header_layout);
		Phone.wait(100);
		assertFalse(main.playService.isPlaying());
		assertEquals("播放", text(main.findViewById(R.id.play_toggle)));
		click(main, R.id.play_toggle);
		Phone.until(() -> playing(main, 0));
		assertEquals("暂停", text(main.findViewById(R.id.play_toggle)));
	}

	@Test
	public void anotherAppTakingTheSoundForGoodPausesTheSong() throws Exception {
		MainTabActivity main = Library.start();
		tapSong(main, 1);
		AudioManager audio = (AudioManager) main.playService.getSystemService(Context.AUDIO_SERVICE);
		// Calls the listener from the service's last focus request directly with a permanent loss,
		// as the system would; a transient loss is a different code and is not exercised.
		shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		Phone.wait(100);
		assertFalse(main.playService.isPlaying());
	}

	@Test
	public void thePlayModeCyclesAndRulesNextPreviousAndTheSongEnd() throws Exception {
		MainTabActivity main = Library.start();
		tapSong(main, 2);
		View mode = main.findViewById(R.id.music_play_mode);
		PreferenceHelper prefs = new PreferenceHelper(main);
		assertEquals(R.drawable.new_play_style, image(mode));

		// Taps cycle the mode through shuffle (1), repeat one (2) and in order (0), each announced
		// by a toast and stored under playmode.
		mode.performClick();
		assertEquals("随机播放", Phone.toast());
		assertEquals(R.drawable.suiji_button, image(mode));
		assertEquals(1, prefs.getInt("playmode", -1));
		click(main, R.id.play_next);
		// Shuffle's pick is random, so the test only requires it to leave index 2, and it keeps
		// the song reached for the later steps.
		Phone.until(() -> main.playService.isPlaying() && PlayMusicService.currentPosition != 2);
		int song = PlayMusicService.currentPosition;

		mode.performClick();
		assertEquals("单曲循环", Phone.toast());
		assertEquals(R.drawable.single_button, image(mode));
		assertEquals(2, prefs.getInt("playmode", -1));
		click(main, R.id.play_prev);
		Phone.wait(500);
		assertTrue(playing(main, song));
		// 181000 ms is 1 s past the 180000 ms length every song gets from Phone, so the song's end
		// falls due within this wait.
		Phone.wait(181000); // the song ends and starts again
		Phone.until(() -> playing(main, song));

		mode.performClick();
		assertEquals("顺序播放", Phone.toast());
		assertEquals(R.drawable.order_button, image(mode));
		assertEquals(0, prefs.getInt("playmode", -1));
		Phone.wait(181000); // the song ends and the next one plays
		// In order, the song after index s is (s + 1) % 3, so from 2 playback goes on to 0.
		Phone.until(() -> playing(main, (song + 1) % 3));
	}

	@Test
	public void timesSeekingWithinWhatIsLoadedAndTheCoverTurningWhilePlaying() throws Exception {
		MainTabActivity main = Library.start();
		downloaded(101, "Clair de Lune", CLAIR_DE_LUNE);
		drag(main.findViewById(R.id.header_layout), 0, -300);
		SeekBar bar = (SeekBar) main.findViewById(R.id.song_progress_bar);

		// Streamed, nothing is loaded ahead yet: a seek springs back.
		tapSong(main, 1);
		// 5000 ms of looper time covers the 10 ms preparation, and 03:00 is the 180000 ms
		// duration.
		Phone.wait(5000);
		assertEquals("03:00", text(main.findViewById(R.id.song_duration)));
		drag(bar, 0, 0);
		// The checks read progress as milliseconds. A streamed song with nothing buffered ahead
		// must not jump to the seek point, so progress stays under 10 s.
		assertTrue(bar.getProgress() < 10000);

		// Downloaded, all of it is there.
		tapSong(main, 0);
		Phone.wait(5000);
		assertEquals("00:05", text(main.findViewById(R.id.current_time)));
		drag(bar, 0, 0);
		int target = bar.getProgress();
		// The seek lands between one and two minutes into the 180000 ms song, which the 01: prefix
		// of the current time below also shows.
		assertTrue(target > 60000 && target < 120000);
		Phone.wait(2000);
		// Gaining more than 1000 ms in 2000 ms of looper time shows that playback went on from the
		// seek point.
		assertTrue(bar.getProgress() > target + 1000);
		assertTrue(text(main.findViewById(R.id.current_time)).startsWith("01:"));

		CircleImageView cover = (CircleImageView) main.findViewById(R.id.cover_image);
		// The angle moves in real time, so real sleeps, not looper time, separate the readings;
		// any change at all passes.
		float angle = cover.getAngle();
		Thread.sleep(500);
		assertNotEquals(angle, cover.getAngle(), 0);
		click(main, R.id.play_or_pause);
		Thread.sleep(200);
		angle = cover.getAngle();
		Thread.sleep(500);
		assertEquals(angle, cover.getAngle(), 0);
	}

	@Test
	public void aSeekBeforeAnySongOrWhilePausedLeavesPlaybackAsItWas() throws Exception {
		MainTabActivity main = Library.start();
		drag(main.findViewById(R.id.header_layout), 0, -300);
		SeekBar bar = (SeekBar) main.findViewById(R.id.song_progress_bar);
		// No song has played yet, so there is no service; the seek must neither throw nor start
		// playback.
		assertNull(main.playService);
		drag(bar, 0, 0);
		tapSong(main, 0);
		click(main, R.id.play_or_pause);
		Phone.wait(100);
		drag(bar, 0, 0);
		assertFalse(main.playService.isPlaying());
	}

	@Test
	public void theInfoPagesShowTheSongPlayingAndTheSongPagerPlaysTheSongSwipedTo() throws Exception {
		MainTabActivity main = Library.start();
		tapSong(main, 1);
		View cover = main.findViewById(R.id.cover_image);
		View listCover1 = MainScreenTest.songs(main).getChildAt(1).findViewById(R.id.iv_fetalMusic_avatar);
		View listCover0 = MainScreenTest.songs(main).getChildAt(0).findViewById(R.id.iv_fetalMusic_avatar);
		// Covers load asynchronously, so the test polls until the player's cover has a bitmap
		// matching row 1's. It then checks that this colour differs from row 0's.
		Phone.until(() -> pixel(cover) != 0 && pixel(cover) == pixel(listCover1));
		assertNotEquals(pixel(listCover0), pixel(cover));
		ViewPager info = (ViewPager) main.findViewById(R.id.current_pager);
		swipe(info);
		// The info pager's second page shows song 1's brief, and the second indicator dot turns
		// pink.
		assertEquals(1, info.getCurrentItem());
		assertEquals("舒缓的节奏，帮助妈妈安神。", text(main.findViewById(R.id.subtitle_brief)));
		assertEquals(R.drawable.index_pink, MainScreenTest.background(((ViewGroup) main.findViewById(R.id.indicator_layout)).getChildAt(1)));

		// Swiping the song pager left moves to the next song, index 2, and the info pages follow
		// it.
		swipe(main.bottomPager);
		Phone.until(() -> playing(main, 2));
		assertEquals("Air on the G String", text(main.findViewById(R.id.info_title)));
		assertEquals("Johann Sebastian Bach", text(main.findViewById(R.id.info_artist)));
		assertEquals("悠长的弦乐旋律。", text(main.findViewById(R.id.subtitle_brief)));
	}

	@Test
	public void thePanelExpandsAndCollapses() throws Exception {
		MainTabActivity main = Library.start();
		View strip = main.findViewById(R.id.header_layout);
		drag(strip, 0, -300);
		assertTrue(main.slidingPanel.isExpanded());
		// Expanded, the strip's content hides and the waiting text shows the label for weeks 1 to
		// 12; collapsing swaps them back.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.panel_content).getVisibility());
		assertEquals("孕早期（1-12周）", text(main.findViewById(R.id.waiting_text)));
		assertEquals(View.VISIBLE, main.findViewById(R.id.waiting_text).getVisibility());
		drag(strip, 0, 300);
		assertFalse(main.slidingPanel.isExpanded());
		assertEquals(View.VISIBLE, main.findViewById(R.id.panel_content).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.waiting_text).getVisibility());
	}

	@Test
	public void onMobileDataItAsksFirstAndPlaysOnceAllowed() throws Exception {
		// The network is set before the activity starts, so the app first sees mobile data only.
		Phone.network(true, false);
		MainTabActivity main = Library.start();
		tap(main, 0);
		AlertDialog dialog = wifiQuestion(null);
		// The positive button opens the Wi-Fi settings for a result and leaves the song unplayed.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.wait(100);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
		assertFalse(main.playService.isPlaying());

		tap(main, 1);
		// Passing the first dialog makes the helper wait for a fresh question rather than return
		// the old one.
		AlertDialog again = wifiQuestion(dialog);
		assertEquals("继续播放", again.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Phone.wait(100);
		Phone.until(() -> playing(main, 1));
		// Choosing 继续播放 (continue playing) plays the song and stores true under wifi.
		assertTrue(new PreferenceHelper(main).getBoolean("wifi", false));
	}

	@Test
	public void withNoNetworkOnlyDownloadedSongsPlay() throws Exception {
		MainTabActivity main = Library.start();
		downloaded(101, "Clair de Lune", CLAIR_DE_LUNE);
		Phone.network(false, false);
		tap(main, 1);
		// Row 1 is only streamed, so with no network it gives this toast and stays silent; row 0
		// was marked downloaded and is still tapped.
		Phone.untilToast("网络未连接，请检查网络设置");
		assertFalse(main.playService.isPlaying());
		tapSong(main, 0);
	}

	@Test
	public void losingTheNetworkPausesAndPlaysTheDownloadedSongsIfAny() throws Exception {
		MainTabActivity main = Library.start();
		tapSong(main, 1);
		// Losing every network pauses the song with a network error toast, and Wi-Fi coming back
		// resumes the same song.
		networkChanges(false, false);
		assertFalse(main.playService.isPlaying());
		assertEquals("网络错误，请稍后重试", Phone.toast());
		networkChanges(false, true);
		assertEquals("网络已重新连接", Phone.toast());
		Phone.until(() -> playing(main, 1));

		downloaded(101, "Clair de Lune", CLAIR_DE_LUNE);
		// With a downloaded song present, losing the network swaps the playlist for that one song
		// and plays it at index 0.
		networkChanges(false, false);
		Phone.until(() -> playing(main, 0) && main.playlist.size() == 1);
		assertEquals("网络已断开，正在播放本地已下载的音乐", Phone.toast());
		assertEquals("Clair de Lune", main.playService.getMusic(0).getTitle());
		assertEquals("本地已下载音乐", text(main.findViewById(R.id.waiting_text)));
	}
}
