/*
 * Drives the app's download features end to end under Robolectric: the player's download button,
 * the downloads page with its downloaded and downloading tabs, the row menus, and offline
 * playback. Every test reaches the page through downloadsPage, then checks the screen text, the
 * stored state from the application's fetalDownDao and the bytes on disk against what
 * Library.served returns for the same URL. Some tests seed an unfinished download before
 * Library.start, so the app finds the row when it comes up. The DAO singleton, the static
 * PlayMusicService.currentPosition and the music files are shared state the tests read directly.
 */
package com.mivaro.fetal_music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.fetal_music.activity.LoginActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.DownloadThreadDao;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.util.TaskExecutor;
import com.mivaro.fetal_music.widget.HoloCircularProgressBar;
import com.mivaro.fetal_music.wxapi.WXEntryActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Downloads: the player's download button, the downloads page and its two tabs, playing offline. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
	/**
	 * The song id and URL of the seeded, unfinished download; the row, its progress record and its
	 * file are all keyed by these two values.
	 */
	private static final long SONG = 102;
	private static final String URL = "http://media.example/bpm/music/201411/14152531646986.mp3";

	/**
	 * Stored download state of a song; the tests wait for 100 before comparing file bytes, and
	 * expect 0 for a paused download that never started.
	 */
	private static int state(long songId) {
		return BaseApplication.getInstance().fetalDownDao.getDownStateInt(songId);
	}

	private static void downloadsPage(MainTabActivity main) {
		// The downloads page is reached from page 2 of the main tabs, and the 300 ms wait lets it
		// fill its lists before anything reads the screen.
		Library.page(main, 2);
		main.findViewById(R.id.ll_pregnancy_stat).performClick();
		Phone.wait(300);
	}

	private static boolean shows(MainTabActivity main, String text) {
		// Substring match on the screen text; the expected strings are several newline-separated
		// lines, so a match also pins their order.
		return Phone.screen(main).contains(text);
	}

	/** What a run stopped in the middle of song 102 leaves: 40% of it on disk, its progress and its row. */
	private static byte[] interruptedDownload() throws Exception {
		// Multiplying before dividing keeps 2/5 exact to the byte, e.g. a 1000-byte song keeps 400
		// bytes, and that count is where the resumed download must continue.
		byte[] kept = new byte[Library.served(URL).length * 2 / 5];
		// Filling with 7 makes the kept part differ from the served bytes, so a later check can
		// tell whether the resume kept it or fetched it again.
		Arrays.fill(kept, (byte) 7);
		File file = Library.musicFile(URL);
		// On a fresh install the music directory may not exist yet, and the write would fail
		// without it.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), kept);
		// Records the bytes already fetched, so the resumed download starts at kept.length instead
		// of at zero.
		new DownloadThreadDao().insertProgress(URL, Map.of(1, kept.length));
		FetalDown down = new FetalDown();
		down.setSong_id(SONG);
		down.setTitle("Gymnopédie No. 1");
		down.setDownload_url(URL);
		down.setLocal_url(file.getPath());
		// down_state 40 is the percentage the downloading row's ring shows as 0.4.
		down.setDown_state((short) 40);
		down.setCurrent_state((short) 2);
		// The total is the full served length, not the kept length; progress is measured against
		// it.
		down.setTotal_length(Library.served(URL).length);
		new FetalDownDao().insertDown(down);
		return kept;
	}

	@Test
	public void thePlayerDownloadButtonFetchesTheSongOntoTheDownloadsPageAndSaysWhenItIsThere() throws Exception {
		MainTabActivity main = Library.open();
		downloadsPage(main);
		FetalMusic song = main.playlist.get(PlayMusicService.currentPosition);

		// The first tap queues the song; the second tap on the same song gets a different toast,
		// because it has already been downloaded.
		main.downloadButton.performClick();
		assertEquals("已加入下载队列", ShadowToast.getTextOfLatestToast());
		Phone.until(() -> state(song.getSong_id()) == 100);
		// The whole file must equal the served bytes, so nothing was lost or doubled on the way.
		assertArrayEquals(Library.served(song.getDownload_url()),
				Files.readAllBytes(Library.musicFile(song.getDownload_url()).toPath()));
		// Once the download finishes, the open page refreshes its own counts with no further
		// navigation.
		Phone.until(() -> shows(main, "已下载(1)\n下载中(0)\n" + song.getTitle() + "\n"));

		main.downloadButton.performClick();
		assertEquals("该歌曲已经下载过了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anInterruptedDownloadResumesWithARangeFromItsLastByteAndMovesToTheDownloadedTab() throws Exception {
		// The install is cleared before seeding so that the seeded row is the only download; the
		// app starts only afterwards, so it loads that row.
		Library.freshInstall();
		byte[] kept = interruptedDownload();
		byte[] song = Library.served(URL);
		MainTabActivity main = Library.start();
		downloadsPage(main);
		TextView downloaded = main.findViewById(R.id.tv_downloaded);
		TextView downloading = main.findViewById(R.id.tv_downloading);
		// The tab colours come from resources, so the checks follow the theme and not fixed
		// values.
		int selected = main.getResources().getColor(R.color.font_tab_selected);
		int unselected = main.getResources().getColor(R.color.font_tab_unselected);

		downloading.performClick();
		Phone.wait(100);
		assertEquals(selected, downloading.getCurrentTextColor());
		assertEquals(unselected, downloaded.getCurrentTextColor());
		assertTrue(shows(main, "已下载(0)\n下载中(1)\n") && shows(main, "Gymnopédie No. 1\n已暂停 点击继续下载\n"));

		ListView list = main.findViewById(R.id.lv_download_list_downloading);
		HoloCircularProgressBar ring = Library.row(list, 0).findViewById(R.id.adapter_current_progress);
		// 40 from the stored state shows as 0.4 on the ring, with 0.01 of tolerance for float
		// rounding.
		assertEquals(0.4f, ring.getProgress(), 0.01f);
		// Tapping the paused row resumes it; the test waits for both the stored state and the
		// ring, since each updates on its own.
		Library.row(list, 0).performClick();
		Phone.until(() -> state(SONG) == 100);
		Phone.until(() -> ring.getProgress() == 1f);
		byte[] file = Files.readAllBytes(Library.musicFile(URL).toPath());
		// The leading bytes still hold the 7s, so the file was appended to, not rewritten, and the
		// tail matches the served bytes from kept.length on, i.e. the request began at the last
		// kept byte.
		assertArrayEquals(kept, Arrays.copyOf(file, kept.length));
		assertArrayEquals(Arrays.copyOfRange(song, kept.length, song.length), Arrays.copyOfRange(file, kept.length, file.length));
		// With its only row finished, the downloading tab shows its empty message and the counts
		// swap.
		Phone.until(() -> shows(main, "已下载(1)\n下载中(0)\n没有正在下载的歌曲\n"));

		downloaded.performClick();
		Phone.wait(100);
		assertEquals(selected, downloaded.getCurrentTextColor());
		assertEquals(unselected, downloading.getCurrentTextColor());
		assertTrue(shows(main, "已下载(1)\n下载中(0)\nGymnopédie No. 1\n"));
	}

	@Test
	public void aTapPausesAWaitingDownloadAndTheNextTapResumesIt() throws Exception {
		MainTabActivity main = Library.open();
		downloadsPage(main);
		main.findViewById(R.id.tv_downloading).performClick();
		Phone.wait(100);
		FetalMusic song = main.playlist.get(PlayMusicService.currentPosition);
		// The latch is released only after the pause, so the queued download cannot start before
		// it is paused.
		CountDownLatch busy = new CountDownLatch(1);
		// Another download holds the app's one download thread, so this one waits.
		TaskExecutor.getInstance().execute(() -> {
			try {
				busy.await();
			} catch (InterruptedException e) {
				// Restores the interrupt flag, which catching the exception clears.
				Thread.currentThread().interrupt();
			}
		});

		main.downloadButton.performClick();
		Phone.until(() -> shows(main, song.getTitle() + "\n等待下载中...\n"));
		ListView list = main.findViewById(R.id.lv_download_list_downloading);
		Library.row(list, 0).performClick();
		Phone.until(() -> shows(main, song.getTitle() + "\n已暂停 点击继续下载\n"));
		// Freeing the thread and sleeping gives it time to pick up any queued work; state 0 and no
		// file show the paused entry was skipped.
		busy.countDown();
		Thread.sleep(500);
		assertEquals(0, state(song.getSong_id()));
		assertFalse(Library.musicFile(song.getDownload_url()).exists());

		// A second tap queues it again, and it now runs because the thread is free.
		Library.row(list, 0).performClick();
		Phone.until(() -> state(song.getSong_id()) == 100);
		Phone.until(() -> shows(main, "已下载(1)\n下载中(0)\n"));
	}

	@Test
	public void theDownloadingRowMenuSharesAsksToLogInForALikeAndDeletesTheSongAndItsFile() throws Exception {
		Library.freshInstall();
		interruptedDownload();
		MainTabActivity main = Library.start();
		downloadsPage(main);
		main.findViewById(R.id.tv_downloading).performClick();
		Phone.wait(100);
		ListView list = main.findViewById(R.id.lv_download_list_downloading);

		// The downloading row's menu offers share, like and delete, in that order.
		assertEquals("分享|喜欢|删除", Library.options(Library.row(list, 0).findViewById(R.id.adapter_loading_img)));
		Library.choose(Library.row(list, 0).findViewById(R.id.adapter_loading_img), "分享");
		assertEquals("Gymnopédie No. 1", Library.next(main, WXEntryActivity.class).getStringExtra("title"));
		Library.choose(Library.row(list, 0).findViewById(R.id.adapter_loading_img), "喜欢");
		// Logged out, "like" opens the login screen carrying the whole FetalDown row as the "down"
		// extra.
		assertEquals(SONG, ((FetalDown) Library.next(main, LoginActivity.class).getSerializableExtra("down")).getSong_id());

		Library.choose(Library.row(list, 0).findViewById(R.id.adapter_loading_img), "删除");
		// Deleting removes the database row and the unfinished file, and both counts drop to zero.
		Phone.until(() -> shows(main, "已下载(0)\n下载中(0)\n"));
		assertNull(BaseApplication.getInstance().fetalDownDao.findBySongId(SONG));
		assertFalse(Library.musicFile(URL).exists());
	}

	@Test
	public void theDownloadedTabPlaysItsSongsAndItsMenuSharesFavoursAndDeletes() throws Exception {
		// Logged in, because the favourite action later in this test must reach the server
		// account.
		MainTabActivity main = Library.openLoggedIn();
		long account = Library.account();
		for (int i = 0; i < 2; i++) {
			// Each song's download finishes before the next one is started; the id is copied per
			// pass so the lambda can capture it.
			long id = Library.fmMenu(main, i, "下载").getSong_id();
			Phone.until(() -> state(id) == 100);
		}
		downloadsPage(main);
		ListView list = main.findViewById(R.id.lv_download_list_downloaded);
		// The test relies on findCompletedMusic returning the songs in the same order as the list
		// rows.
		List<FetalMusic> songs = BaseApplication.getInstance().fetalDownDao.findCompletedMusic();

		Library.bindPlayer(songs, 1);
		// Tapping row 1 plays songs.get(1); right_tv then moves from 1 to 0 in a two-song
		// playlist, i.e. it wraps to the start.
		list.performItemClick(Library.row(list, 1), 1, 1);
		assertEquals(songs.get(1).getTitle(), main.playlist.get(PlayMusicService.currentPosition).getTitle());
		main.findViewById(R.id.right_tv).performClick();
		assertEquals(0, PlayMusicService.currentPosition);
		assertEquals(2, main.playlist.size());

		// On the downloaded tab the menu has favour in place of like.
		assertEquals("分享|收藏|删除", Library.options(Library.row(list, 0).findViewById(R.id.adapter_already_func)));
		Library.choose(Library.row(list, 0).findViewById(R.id.adapter_already_func), "分享");
		assertEquals(songs.get(0).getTitle(), Library.next(main, WXEntryActivity.class).getStringExtra("title"));
		Library.choose(Library.row(list, 0).findViewById(R.id.adapter_already_func), "收藏");
		Phone.untilToast("收藏成功");
		assertEquals(List.of(songs.get(0).getSong_id()), Library.serverFavourites(account));
		// After favouring, the same menu item reads as cancel-favourite, and choosing it empties
		// the server's list again.
		Library.choose(Library.row(list, 0).findViewById(R.id.adapter_already_func), "取消收藏");
		Phone.untilToast("已取消收藏");
		assertEquals(List.of(), Library.serverFavourites(account));

		Library.choose(Library.row(list, 0).findViewById(R.id.adapter_already_func), "删除");
		// Deleting one of the two leaves a downloaded count of 1, and the first song's row is gone
		// from the DAO.
		Phone.until(() -> shows(main, "已下载(1)\n"));
		assertNull(BaseApplication.getInstance().fetalDownDao.findBySongId(songs.get(0).getSong_id()));
	}

	private static int receivers() {
		// Counts the broadcast receivers registered on the application, so a leak or a double
		// registration changes the number.
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
	}

	@Test
	public void theDownloadsPageReleasesItsReceiversWhenTheAppStopsAndWhenItIsLeft() {
		Library.freshInstall();
		// The controller is kept so the lifecycle can be driven; waiting for the playlist makes
		// sure the app has loaded before any navigation.
		ActivityController<MainTabActivity> app = Robolectric.buildActivity(MainTabActivity.class).setup();
		MainTabActivity main = app.get();
		Phone.until(() -> !main.playlist.isEmpty());
		Library.page(main, 2);
		int before = receivers();
		main.findViewById(R.id.ll_pregnancy_stat).performClick();
		Phone.wait(300);
		int shown = receivers();
		// Stopping and restarting must leave the count unchanged: receivers dropped on stop are
		// registered again once, not twice.
		app.pause().stop().restart().resume();
		Phone.wait(300);
		assertEquals(shown, receivers());
		// Leaving the page must bring the count back to its value before the page was opened.
		main.findViewById(R.id.back).performClick();
		Phone.wait(300);
		assertEquals(before, receivers());
		assertTrue(shows(main, "我的下载\n"));
	}

	@Test
	public void offlineADownloadedSongPlaysFromItsFileWhileOthersNeedTheNetwork() throws Exception {
		MainTabActivity main = Library.open();
		long id = Library.fmMenu(main, 1, "下载").getSong_id();
		Phone.until(() -> state(id) == 100);
		downloadsPage(main);
		// The network is switched off only after the download has finished, so the file is already
		// on disk.
		Phone.network(false, false);

		ListView list = main.findViewById(R.id.lv_download_list_downloaded);
		Library.bindPlayer(BaseApplication.getInstance().fetalDownDao.findCompletedMusic(), 0);
		list.performItemClick(Library.row(list, 0), 0, 0);
		// A duration of 03:00 shows the player loaded the local file, and no no-network toast came
		// up.
		Phone.until(() -> "03:00".equals(main.durationView.getText().toString()));
		assertFalse("网络未连接，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));

		Library.page(main, 0);
		ListView fmAgain = main.findViewById(R.id.list_play_fm);
		// A song on the FM page has no local file, so playing it offline raises the no-network
		// toast.
		fmAgain.performItemClick(Library.row(fmAgain, 0), 0, 0);
		Phone.untilToast("网络未连接，请检查网络设置");
	}
}
