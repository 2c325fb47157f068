/*
 * Drives the chart page inside a Robolectric MainTabActivity. openChart switches to tab index 1
 * and waits until the rank list has rows, and row joins a row's title, artist and indicator text
 * into one string. The tests check which stage is shown, that a tap plays the chart as a playlist,
 * paging between stages with prev and next, and the offline fallback to rows cached in
 * PrenatalRankDao. Offline steps come after an online load, so the cache is already filled.
 */
package com.mivaro.fetal_music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.PrenatalRankDao;
import com.mivaro.fetal_music.service.PlayMusicService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The chart page (FetalRankFragment), opened on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {
	private MainTabActivity main;

	@Before
	public void setUp() {
		Phone.serverUp();
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
	}

	private ListView openChart() throws InterruptedException {
		// Tab index 1 holds the chart; the short wait lets the fragment attach before its list is
		// looked up.
		main.switchFragment(1);
		Phone.wait(100);
		ListView list = main.findViewById(R.id.lv_prenatal_rank);
		// The list fills asynchronously from the network or the cache, so callers get it only once
		// it has at least one row.
		Phone.until(() -> list.getCount() > 0);
		return list;
	}

	private String row(ListView list, int position) {
		// Builds a fresh row view from the adapter instead of reading on-screen children, so
		// positions out of view can be checked too.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.rank_music_title)).getText() + " "
				+ ((TextView) row.findViewById(R.id.rank_music_artist)).getText() + " / "
				+ ((TextView) row.findViewById(R.id.rank_indicator)).getText();
	}

	@Test
	public void theChartOfTheStageOfTheDueDatePlaysAndIsCached() throws Exception {
		// 20 weeks pregnant: the due date is 140 days ahead, the second stage.
		BaseApplication.getInstance().user.setPregn_day(
				new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 140L * 86400000)));
		ListView list = openChart();
		String screen = Phone.screen(main);
		// The label of the second stage, weeks 13 to 27, must appear for this due date.
		assertTrue(screen, screen.contains("第13-27周"));
		assertEquals("1 Eine kleine Nachtmusik / Wolfgang Amadeus Mozart", row(list, 0));
		assertEquals("3 Canon in D / Johann Pachelbel", row(list, 2));
		// Loading the chart also stores its three rows under series 2 in the local cache.
		assertEquals(3, new PrenatalRankDao().queryBySeries(2).size());

		// Tapping position 1 makes the three-song chart the playlist and plays its second song.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("Spring", main.playlist.get(PlayMusicService.currentPosition).getTitle());
		assertEquals(3, main.playlist.size());

		// right_tv moves playback to the chart's first entry.
		main.findViewById(R.id.right_tv).performClick();
		assertEquals("Eine kleine Nachtmusik", main.playlist.get(PlayMusicService.currentPosition).getTitle());

		// back replaces the chart with the player list, so the chart's list view leaves the
		// hierarchy.
		main.findViewById(R.id.back).performClick();
		assertTrue(main.findViewById(R.id.lv_prenatal_rank) == null);
		assertTrue(main.findViewById(R.id.list_play_fm) != null);
	}

	@Test
	public void prevAndNextStayWithinTheThreeStagesAndNeedTheNetwork() throws Exception {
		// No due date is set here, and the chart opens on the first stage, weeks 1 to 12.
		ListView list = openChart();
		TextView range = main.findViewById(R.id.tv_week_range);
		View prev = main.findViewById(R.id.btn_prev), next = main.findViewById(R.id.btn_next);
		assertEquals("第1-12周", range.getText().toString());
		// Prev at the first stage only shows a toast and leaves the label unchanged; next at the
		// last stage behaves the same way.
		prev.performClick();
		assertEquals("已经没有更多阶段了", ShadowToast.getTextOfLatestToast());
		assertEquals("第1-12周", range.getText().toString());

		next.performClick();
		// Each stage loads asynchronously, so the test waits for the first row to change before
		// paging again.
		Phone.until(() -> row(list, 0).contains("Eine kleine Nachtmusik"));
		next.performClick();
		Phone.until(() -> row(list, 0).contains("Wiegenlied"));
		assertEquals("第28-40周", range.getText().toString());
		// Clears earlier toasts so the check below sees the one from this click.
		ShadowToast.reset();
		next.performClick();
		assertEquals("已经没有更多阶段了", ShadowToast.getTextOfLatestToast());
		assertEquals("第28-40周", range.getText().toString());

		// Offline, a stage change shows the network error toast and the stage stays put.
		Phone.network(false, false);
		prev.performClick();
		assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertEquals("第28-40周", range.getText().toString());
	}

	@Test
	public void offlineTheCachedChartShowsWithRowsFromTheFourthInTheirOwnLayout() throws Exception {
		// The online load fills the series 1 cache, and leaving the chart makes the next openChart
		// load it again.
		openChart();
		main.findViewById(R.id.back).performClick();
		PrenatalRankDao cache = new PrenatalRankDao();
		// Reuses the first cached row object with song id 100 and a new title, so the cache gains
		// a fourth row.
		com.mivaro.fetal_music.model.FetalRank extra = cache.queryBySeries(1).get(0);
		extra.setSong_id(100);
		extra.setTitle("Cached Song");
		cache.insert(extra);

		Phone.network(false, false);
		ListView list = openChart();
		// Offline the chart comes only from the cache: three rows from the first load plus the
		// inserted one.
		assertEquals(4, list.getCount());
		String screen = Phone.screen(main);
		assertTrue(screen, screen.contains("Clair de Lune") && screen.contains("Gymnopédie No. 1"));
		int top = ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.rank_music_title)).getCurrentTextColor();
		int fourth = ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.rank_music_title)).getCurrentTextColor();
		// Rows from the fourth onward use another layout, seen as a title colour different from
		// the third row's.
		assertTrue(top != fourth);
		// The inserted row is shown with rank 4.
		assertTrue(row(list, 3), row(list, 3).startsWith("4 Cached Song"));
	}
}
