/*
 * Opens the song lists through Library and picks options from each row's more button. It checks
 * the option labels (read joined by |), the download records, the login request, and the
 * favourites held on the server and locally. The FM list and the chart word their options and
 * toasts differently, so each list is tested on its own.
 */
package com.mivaro.fetal_music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.mivaro.fetal_music.activity.LoginActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.model.FetalRank;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "more" menus of the FM list and the chart: each option does what its label says. */
@RunWith(RobolectricTestRunner.class)
public class SongMenuTest {

	/**
	 * The button is looked up on every call, and downloadThenShare takes it as a supplier, so it
	 * is found afresh after the menu changes.
	 */
	private static View more(ListView list, int row, int id) {
		return Library.row(list, row).findViewById(id);
	}

	@Test
	public void theFmListMenuDownloadsSharesAndAsksALoggedOutUserToLogIn() throws Exception {
		MainTabActivity main = Library.open();
		ListView fm = main.findViewById(R.id.list_play_fm);
		FetalMusic song = (FetalMusic) fm.getAdapter().getItem(1);

		assertEquals("下载|分享|收藏", Library.options(more(fm, 1, R.id.iv_fetalMusic_more)));
		// After the download, the first option reads 已下载 (downloaded).
		Library.downloadThenShare(main, () -> more(fm, 1, R.id.iv_fetalMusic_more), song.getSong_id(),
				song.getDownload_url(), song.getTitle(), "已下载|分享|收藏", "分享");

		Library.choose(more(fm, 1, R.id.iv_fetalMusic_more), "收藏");
		// When logged out, favouring opens the login screen with the song under the music extra.
		FetalMusic asked = (FetalMusic) Library.next(main, LoginActivity.class).getSerializableExtra("music");
		assertEquals(song.getSong_id(), asked.getSong_id());
	}

	@Test
	public void theFmListMenuPausesADownloadInProgress() {
		MainTabActivity main = Library.open();
		ListView fm = main.findViewById(R.id.list_play_fm);
		FetalMusic song = (FetalMusic) fm.getAdapter().getItem(1);
		FetalDown down = new FetalDown();
		down.setSong_id(song.getSong_id());
		down.setDownload_url(song.getDownload_url());
		// With a record in state 40, the menu offers 暂停下载 (pause download), and choosing it stores
		// state 1 for that URL.
		down.setDown_state((short) 40);
		BaseApplication.getInstance().fetalDownDao.insertDown(down);

		Library.choose(more(fm, 1, R.id.iv_fetalMusic_more), "暂停下载");
		assertEquals(1, BaseApplication.getInstance().fetalDownDao.getCurrentStateByUrl(song.getDownload_url()));
	}

	@Test
	public void theFmListMenuFavouritesSayWhatHappened() throws Exception {
		MainTabActivity main = Library.openLoggedIn();
		long account = Library.account();
		ListView fm = main.findViewById(R.id.list_play_fm);
		long first = ((FetalMusic) fm.getAdapter().getItem(0)).getSong_id();
		long second = ((FetalMusic) fm.getAdapter().getItem(1)).getSong_id();

		Library.choose(more(fm, 0, R.id.iv_fetalMusic_more), "收藏");
		Phone.untilToast("收藏成功");
		// The server holds the favourite, and the option turns into 取消收藏 (remove favourite).
		assertEquals(List.of(first), Library.serverFavourites(account));
		assertEquals("下载|分享|取消收藏", Library.options(more(fm, 0, R.id.iv_fetalMusic_more)));

		Library.choose(more(fm, 0, R.id.iv_fetalMusic_more), "取消收藏");
		Phone.untilToast("取消收藏成功");
		assertEquals(List.of(), Library.serverFavourites(account));

		// Favoured on the server only, the song still shows 收藏. Choosing it gets 该歌曲已在收藏中 (already
		// favoured) and leaves no local row in state 1.
		Library.favourElsewhere(account, second);
		Library.choose(more(fm, 1, R.id.iv_fetalMusic_more), "收藏");
		Phone.untilToast("该歌曲已在收藏中");
		assertFalse(BaseApplication.getInstance().favourDao.existsWithState(account, second, (short) 1));
	}

	@Test
	public void theChartMenuDownloadsSharesAndFavours() throws Exception {
		MainTabActivity main = Library.openLoggedIn();
		long account = Library.account();
		Library.page(main, 1);
		ListView chart = main.findViewById(R.id.lv_prenatal_rank);
		// The chart fills in asynchronously, so the test waits for an adapter with at least one
		// row.
		Phone.until(() -> chart.getAdapter() != null && chart.getAdapter().getCount() > 0);
		FetalRank song = (FetalRank) chart.getAdapter().getItem(0);

		Library.downloadThenShare(main, () -> more(chart, 0, R.id.rank_music_option), song.getSong_id(),
				song.getDownload_url(), song.getTitle(), "播放已下载歌曲|分享|添加收藏", "分享");
		Library.bindPlayer(main.playlist, 0);
		// With the player bound, playing the downloaded song sets playingList to 3 and puts the
		// song first in the playlist.
		Library.choose(more(chart, 0, R.id.rank_music_option), "播放已下载歌曲");
		assertEquals(3, BaseApplication.playingList);
		assertEquals(song.getTitle(), main.playlist.get(0).getTitle());

		Library.choose(more(chart, 0, R.id.rank_music_option), "添加收藏");
		Phone.untilToast("收藏成功");
		assertEquals(List.of(song.getSong_id()), Library.serverFavourites(account));
		// The chart's options read 添加收藏 and 删除收藏, and removing a favourite shows the toast 已取消收藏.
		Library.choose(more(chart, 0, R.id.rank_music_option), "删除收藏");
		Phone.untilToast("已取消收藏");
		assertTrue(Library.serverFavourites(account).isEmpty());
	}
}
