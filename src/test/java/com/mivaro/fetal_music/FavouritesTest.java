/*
 * Tests favouriting from the player and from the favourites page, checking each change in the
 * local favourDao and in the server's list for the account. favouritesPage logs in, favours songs
 * from the FM menus one by one, then opens the favourites page from page 2 of the main tabs. The
 * player's favour button works on the song at PlayMusicService.currentPosition, so the tests bind
 * or pick the playing song before tapping it.
 */
package com.mivaro.fetal_music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.mivaro.fetal_music.activity.LoginActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalFavour;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.service.PlayMusicService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Favourites: the player's favourite button, and the favourites page with its row menu. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	private static boolean favoured(long account, long songId) {
		// A favour counts as stored only if the local DAO holds a record for that account and
		// song.
		return BaseApplication.getInstance().favourDao.findByUserAndSong(account, songId) != null;
	}

	/** Logged in, with the first n songs of the FM page favoured from their menus, on the favourites page. */
	private static MainTabActivity favouritesPage(int n) {
		MainTabActivity main = Library.openLoggedIn();
		// The test waits for each favour to be stored before starting the next, so the page opens
		// with all n songs.
		for (int i = 0; i < n; i++) {
			long song = Library.fmMenu(main, i, "收藏").getSong_id();
			Phone.until(() -> favoured(Library.account(), song));
		}
		Library.page(main, 2);
		// The favourites page is opened from the ll_personal entry on page 2; the 300 ms wait lets
		// it load its list.
		main.findViewById(R.id.ll_personal).performClick();
		Phone.wait(300);
		return main;
	}

	@Test
	public void theFavouriteButtonAddsAndRemovesThePlayingSongAndSaysWhenTheServerHasItAlready() throws Exception {
		MainTabActivity main = Library.open();
		long account = Library.logIn(main);
		long song = main.playlist.get(PlayMusicService.currentPosition).getSong_id();

		// Each tap toggles: the local record, the server list and the button icon all change
		// together.
		main.favourButton.performClick();
		Phone.untilToast("收藏成功");
		assertTrue(favoured(account, song));
		assertEquals(List.of(song), Library.serverFavourites(account));
		assertEquals(R.drawable.favour_selected, MainScreenTest.image(main.favourButton));

		main.favourButton.performClick();
		Phone.untilToast("已取消收藏");
		assertFalse(favoured(account, song));
		assertEquals(List.of(), Library.serverFavourites(account));
		assertEquals(R.drawable.favour_normal, MainScreenTest.image(main.favourButton));

		// The favour is placed on the server only; tapping then gets the already-in-favourites
		// toast and still writes no local record.
		Library.favourElsewhere(account, song);
		main.favourButton.performClick();
		Phone.untilToast("该歌曲已在收藏中");
		assertFalse(favoured(account, song));
	}

	@Test
	public void loggedOutTheFavouriteButtonOpensTheLoginWithTheSongWhichIsAddedOnceLoggedIn() throws Exception {
		MainTabActivity main = Library.open();
		FetalMusic song = main.playlist.get(PlayMusicService.currentPosition);

		// Logged out, the tap opens the login screen carrying the song as the "music" extra;
		// logging in from that intent stores the favour both locally and on the server.
		main.favourButton.performClick();
		Intent login = Library.next(main, LoginActivity.class);
		assertEquals(song.getSong_id(), ((FetalMusic) login.getSerializableExtra("music")).getSong_id());

		long account = Library.logIn(login);
		assertTrue(favoured(account, song.getSong_id()));
		assertEquals(List.of(song.getSong_id()), Library.serverFavourites(account));
	}

	@Test
	public void theFavouritesPageListsPlaysFollowsChangesAndGoesBack() throws Exception {
		MainTabActivity main = favouritesPage(2);
		long account = Library.account();
		// The test relies on the DAO returning favourites in the same order as the list rows.
		List<FetalMusic> favourites = BaseApplication.getInstance().favourDao.findMusicByUserId(account);
		String screen = Phone.screen(main);
		assertTrue(screen, screen.contains("我的收藏\n播放全部\n") && screen.contains(favourites.get(0).getTitle())
				&& screen.contains(favourites.get(1).getTitle()));

		ListView list = main.findViewById(R.id.lv_collection_list_collections);
		Library.bindPlayer(favourites, 1);
		list.performItemClick(Library.row(list, 1), 1, 1);
		assertEquals(favourites.get(1).getTitle(), main.playlist.get(PlayMusicService.currentPosition).getTitle());
		assertEquals(2, main.playlist.size());
		// From position 1 in a two-song playlist, right_tv goes to 0, so the favour button next
		// acts on favourites.get(0).
		main.findViewById(R.id.right_tv).performClick();
		assertEquals(0, PlayMusicService.currentPosition);
		// The playing song is removed in the player; the download started next refreshes the page.
		main.favourButton.performClick();
		Phone.until(() -> BaseApplication.getInstance().favourDao.findByUserId(account).size() == 1);
		main.downloadButton.performClick();
		// Once the list holds one row, it must be the other song, favourites.get(1).
		Phone.until(() -> list.getAdapter().getCount() == 1);
		assertEquals(favourites.get(1).getTitle(), ((FetalFavour) list.getAdapter().getItem(0)).getTitle());

		main.findViewById(R.id.back).performClick();
		Phone.wait(300);
		// Back returns to the page that shows the downloads entry.
		assertTrue(Phone.screen(main).contains("我的下载\n"));
	}

	@Test
	public void theFavouritesRowMenuDownloadsSharesAndRemoves() throws Exception {
		MainTabActivity main = favouritesPage(1);
		long account = Library.account();
		FetalMusic song = BaseApplication.getInstance().favourDao.findMusicByUserId(account).get(0);
		ListView list = main.findViewById(R.id.lv_collection_list_collections);

		// Before a download, the cover menu offers download, share and remove-favourite.
		assertEquals("下载|分享|删除收藏", Library.options(Library.row(list, 0).findViewById(R.id.coverView)));
		// After the download the first item turns into play-downloaded-song, and share is then
		// checked with the new menu.
		Library.downloadThenShare(main, () -> Library.row(list, 0).findViewById(R.id.coverView), song.getSong_id(),
				song.getDownload_url(), song.getTitle(), "播放已下载歌曲|分享|删除收藏", "分享");
		// Playing the downloaded song replaces the playlist with just that one song.
		Library.bindPlayer(List.of(song), 0);
		Library.choose(Library.row(list, 0).findViewById(R.id.coverView), "播放已下载歌曲");
		assertEquals(List.of(song.getTitle()), List.of(main.playlist.get(0).getTitle()));
		assertEquals(1, main.playlist.size());

		Library.choose(Library.row(list, 0).findViewById(R.id.coverView), "删除收藏");
		Phone.until(() -> !favoured(account, song.getSong_id()));
		assertEquals(List.of(), Library.serverFavourites(account));
		Phone.untilToast("已取消收藏");
		// Removing the only favourite removes it locally and on the server, and tv_text turns
		// visible.
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_text).getVisibility());
	}
}
