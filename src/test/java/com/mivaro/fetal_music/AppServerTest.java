/*
 * Exercises the app's HttpUtil request paths against a server that Phone.serverUp starts before
 * each test. These paths are the callback-based sendRequest with the app's parsers, form posts,
 * stream posts, the two GET forms, sign-in and the resumable FileDownloader. Tests build
 * parameters with map, which turns alternating key and value arguments into a HashMap. They then
 * check either the parsed models or the JSON status field of the reply. send turns the callback
 * API into a plain return value by storing the delivered data in an AtomicReference and waiting
 * until it is set. Calls within a test build on earlier server writes, so their order matters.
 */
package com.mivaro.fetal_music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.manager.multidownload.FileDownloader;
import com.mivaro.fetal_music.manager.multidownload.MultiDownloadTask;
import com.mivaro.fetal_music.model.BaseModel;
import com.mivaro.fetal_music.model.FetalFavour;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.model.FetalRank;
import com.mivaro.fetal_music.model.FetalRecApp;
import com.mivaro.fetal_music.model.FetalUser;
import com.mivaro.fetal_music.model.RequestVo;
import com.mivaro.fetal_music.parser.BaseParser;
import com.mivaro.fetal_music.parser.FavourListParser;
import com.mivaro.fetal_music.parser.MusicListParser;
import com.mivaro.fetal_music.parser.RankListParser;
import com.mivaro.fetal_music.parser.RecAppListParser;
import com.mivaro.fetal_music.parser.StringParser;
import com.mivaro.fetal_music.parser.UserParser;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.ParallelTaskExecutor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own server calls (HttpUtil with the app's parsers) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppServerTest {

	/**
	 * Application context from Robolectric, set again in setUp and handed to every HttpUtil call
	 * that takes one.
	 */
	private Context context;

	@Before
	public void setUp() {
		// Runs before every test, so each test starts from whatever server state serverUp
		// establishes.
		Phone.serverUp();
		context = RuntimeEnvironment.getApplication();
	}

	/** HttpUtil.sendRequest as the fragments call it; waits for the callback on the main looper. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private <T> T send(String url, BaseParser parser, String... params) throws InterruptedException {
		// Holds a one-element array rather than the data itself. A callback that delivers null, as
		// selectUser does for an unknown account, still makes the reference non-null and ends the
		// wait.
		AtomicReference<Object[]> result = new AtomicReference<Object[]>();
		// Every call here uses method "post"; the callback's second argument is ignored.
		HttpUtil.sendRequest(context, ParallelTaskExecutor.getInstance(), url, "post", parser, map(params),
				(data, more) -> result.set(new Object[] { data }));
		// Blocks until the callback has stored its array, which the lambda does at the first
		// delivery.
		Phone.until(() -> result.get() != null);
		// Unchecked cast to the caller's expected type; because of erasure a mismatch shows up as
		// ClassCastException at the call site, not here.
		return (T) result.get()[0];
	}

	/**
	 * Pairs arguments as key, value, key, value, and a repeated key keeps its last value. An odd
	 * count throws ArrayIndexOutOfBoundsException when reading the missing value. For example
	 * map("week", "2") gives {week=2}, and no arguments give an empty map.
	 */
	private static HashMap<String, String> map(String... pairs) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private String postForm(String url, String... params) throws Exception {
		RequestVo vo = new RequestVo();
		vo.requestUrl = url;
		vo.requestDataMap = map(params);
		// Parses the raw response as JSON and keeps only its status string, "1" or "0" in the
		// tests below.
		return new JSONObject(HttpUtil.postForm(vo, context)).getString("status");
	}

	private static JSONObject postWithStream(String url, byte[] body, String... params) throws Exception {
		// A null body means no stream and a declared length of 0, which the updateUser calls use
		// when no new avatar is sent.
		InputStream in = body == null ? null : new ByteArrayInputStream(body);
		return new JSONObject(HttpUtil.postWithStream(null, map(params), url, in, body == null ? 0 : body.length));
	}

	private static byte[] fetch(String url) throws Exception {
		// Reads through a plain URL connection, outside HttpUtil, so served files can be compared
		// byte for byte; try-with-resources closes the stream.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void usersAreStoredUpdatedAndReadBackWithTheirAvatars() throws Exception {
		String select = "http://music.example/music/selectUser.htm";
		// An account that was never inserted parses to null; checking this before the insert shows
		// that the later read comes from the insert.
		assertNull(send(select, new UserParser(), "userAccount", "1234"));

		// Arbitrary bytes whose only role is the byte-for-byte comparison after upload.
		byte[] avatar = { (byte) 0xFF, (byte) 0xD8, 1, 2, 3 };
		// Hosts differ between calls in this test while the /music/ paths match, and every call
		// still sees the others' writes.
		JSONObject inserted = postWithStream("http://tunes.example/music/insertUser.htm?", avatar, "userAccount",
				"1234", "babyNickname", "小宝", "cityCode", "7", "pregnDay", "2015-03-01", "pregnNumbers", "1",
				"pregnTimes", "0");
		assertEquals("1", inserted.getString("status"));
		String imgurl = inserted.getString("imgurl");
		// The returned imgurl must serve exactly the uploaded bytes.
		assertArrayEquals(avatar, fetch(imgurl));

		JSONObject updated = postWithStream("http://api.example/music/updateUser.htm?", null, "userAccount", "1234",
				"pregnNumbers", "2");
		assertEquals("1", updated.getString("status"));
		FetalUser user = send(select, new UserParser(), "userAccount", "1234");
		// Only pregnNumbers changed, from 1 to 2. The nickname, city code 7, pregnancy date and
		// avatar URL from the insert must survive this partial update.
		assertEquals("小宝 7 2015-03-01 2 " + imgurl, user.getBaby_nickname() + " " + user.getCity() + " "
				+ user.getPregn_day() + " " + user.getPregn_numbers() + " " + user.getUser_avator());

		// Account 99 was never inserted, so the update reports status 0 together with an error_msg
		// field.
		JSONObject unknown = postWithStream("http://music.example/music/updateUser.htm?", null, "userAccount", "99");
		assertEquals("0", unknown.getString("status"));
		assertTrue(unknown.has("error_msg"));
	}

	@Test
	public void favouritesAreKeptPerUserAndRankTheChart() throws Exception {
		FetalUser me = new FetalUser();
		me.setUser_account(1);
		// Puts account 1 on the application singleton as the current user before any favourites
		// request runs.
		BaseApplication.getInstance().user = me;
		String favs = "http://tunes.example/music/userFav.htm", chart = "http://music.example/music/musicRecommend.htm";
		String insert = "http://api.example/music/insertFav.htm?", delete = "http://api.example/music/deleteFav.htm?";
		assertEquals(0, this.<List<FetalFavour>>send(favs, new FavourListParser(), "userAccount", "1").size());

		// Duplicates and unknown songs are refused. The repeated 201 and song 999 return 0, while
		// 202 is accepted once for account 1 and once for account 2.
		assertEquals("1", postForm(insert, "userAccount", "1", "songId", "201"));
		assertEquals("0", postForm(insert, "userAccount", "1", "songId", "201"));
		assertEquals("0", postForm(insert, "userAccount", "1", "songId", "999"));
		assertEquals("1", postForm(insert, "userAccount", "1", "songId", "202"));
		assertEquals("1", postForm(insert, "userAccount", "2", "songId", "202"));
		List<FetalFavour> mine = send(favs, new FavourListParser(), "userAccount", "1");
		// Account 2's favourite does not appear in account 1's list, which comes back in the order
		// 201, 202.
		assertEquals("[201 Eine kleine Nachtmusik, 202 Spring]", songs(mine));
		// Week 2 chart: 202 has two favourites (accounts 1 and 2) and ranks first. 201 has one and
		// ranks second, and 203 has none and ranks third.
		assertEquals("[2/202#1, 2/201#2, 2/203#3]", ranks(send(chart, new RankListParser(), "week", "2")));

		// Removing account 2's favourite of 202 succeeds once; the second delete finds nothing and
		// returns 0.
		assertEquals("1", postForm(delete, "userAccount", "2", "songId", "202"));
		assertEquals("0", postForm(delete, "userAccount", "2", "songId", "202"));
		// Now 201 and 202 have one favourite each, and 201 is placed ahead of 202 in that tie.
		assertEquals("[2/201#1, 2/202#2, 2/203#3]", ranks(send(chart, new RankListParser(), "week", "2")));
	}

	/**
	 * Formats each model as "id title" and joins them through List.toString, giving one bracketed,
	 * comma-separated string to assert on.
	 */
	private static String songs(List<? extends BaseModel> list) {
		List<String> out = new ArrayList<String>();
		for (BaseModel song : list) {
			out.add(song.getSong_id() + " " + song.getTitle());
		}
		return out.toString();
	}

	/**
	 * The same for chart rows as week/song#rank; week 2, song 202, rank 1 gives 2/202#1.
	 */
	private static String ranks(List<FetalRank> list) {
		List<String> out = new ArrayList<String>();
		for (FetalRank rank : list) {
			out.add(rank.getWeek_id() + "/" + rank.getSong_id() + "#" + rank.getRank());
		}
		return out.toString();
	}

	@Test
	public void catalogueRecommendedAppsAndFeedback() throws Exception {
		// Weeks 1 to 3 each hold three songs whose ids lie in that week's hundred, so integer
		// division by 100 yields the week: song 203 gives 2.
		for (int week = 1; week <= 3; week++) {
			List<FetalMusic> songs = send("http://music.example/music/musicWeek.htm", new MusicListParser(), "week",
					String.valueOf(week));
			assertEquals(3, songs.size());
			for (FetalMusic song : songs) {
				assertEquals(week, song.getWeek());
				assertEquals(week, song.getSong_id() / 100);
				assertTrue(song.getDownload_url().startsWith("http://media.example/"));
			}
		}
		// No parameters are passed, so map receives an empty array and the request carries an
		// empty form.
		List<FetalRecApp> apps = send("http://api.example/music/recApp.htm", new RecAppListParser());
		assertEquals("孕期日历", apps.get(0).getApp_name());
		assertEquals(3, apps.size());

		// StringParser hands back the status as a string; the server records the submitted fields,
		// which are read back next.
		assertEquals("1", send("https://music.example/music/feedBack.htm", new StringParser(), "user_id", "5", "tel",
				"13800000000", "content", "很好听"));
		// feedback lists submissions in arrival order, so index 0 is this POST and indices 1 and 2
		// are the two GET calls below.
		Map<String, String> fed = stubs.server.Server.feedback().get(0);
		assertEquals("5 13800000000 很好听", fed.get("user_id") + " " + fed.get("tel") + " " + fed.get("content"));

		// The GET forms carry a value with spaces, an ampersand and Chinese text whole.
		RequestVo get = new RequestVo();
		get.requestUrl = "https://music.example/music/feedBack.htm";
		get.requestDataMap = map("user_id", "6", "content", "声音 很好 & 清楚");
		// getWithQuery and getExtend each submit once, and both must deliver the content value
		// unchanged through the query string.
		HttpUtil.getWithQuery(get, context);
		HttpUtil.getExtend(get, context);
		List<Map<String, String>> all = stubs.server.Server.feedback();
		assertEquals("声音 很好 & 清楚|声音 很好 & 清楚", all.get(1).get("content") + "|" + all.get(2).get("content"));
	}

	@Test
	public void theDownloaderResumesASongWithARangeRequest() throws Exception {
		String url = "http://media.example/bpm/music/201412/203.mp3";
		// The full song, fetched directly, is both the source of the partial file and the expected
		// result.
		byte[] song = fetch(url);
		File dir = Files.createTempDirectory("down").toFile();
		// For an odd length the half rounds down, and the downloader must supply the remaining
		// bytes.
		int half = song.length / 2;
		Files.write(new File(dir, "203.mp3").toPath(), Arrays.copyOf(song, half));
		Map<Integer, Integer> progress = new HashMap<Integer, Integer>();
		progress.put(1, half);
		// Progress for thread 1 is saved through one MultiDownloadTask and read by another
		// instance, so the saved point must outlive the instance.
		new MultiDownloadTask().saveThreadProgress(url, progress);

		// A single thread, matching the one progress entry keyed 1 saved above.
		FileDownloader downloader = new FileDownloader(new MultiDownloadTask(), url, dir, 1);
		assertEquals(song.length, downloader.getFileSize());
		// download(null) must report the full length and leave a file identical to the fetched
		// song.
		assertEquals(song.length, downloader.download(null));
		assertArrayEquals(song, Files.readAllBytes(new File(dir, "203.mp3").toPath()));
	}

	@Test
	public void signInGivesOneAccountNumberPerNameAndShowsTheRegisterPage() throws Exception {
		String login = "https://passport.example/ids/login?jsonViewType=true";
		// A username maps to one numeric account number: the same name gets the same number and a
		// different name a different one.
		String custNo = HttpUtil.postAndGetCustNo(map("username", "mama", "password", "x"), context, login);
		assertTrue(custNo, custNo.matches("\\d+"));
		assertEquals(custNo, HttpUtil.postAndGetCustNo(map("username", "mama", "password", "x"), context, login));
		assertNotEquals(custNo, HttpUtil.postAndGetCustNo(map("username", "papa", "password", "x"), context, login));
		// An empty password yields the verification_error text instead of a number.
		assertEquals(context.getString(R.string.verification_error),
				HttpUtil.postAndGetCustNo(map("username", "mama", "password", ""), context, login));

		RequestVo page = new RequestVo();
		page.requestUrl = "https://register.example/register/index.hml";
		page.requestDataMap = map("regId", "3");
		// getExtend returns the page body, checked here for its heading.
		assertTrue(HttpUtil.getExtend(page, context).contains("<h1>Register</h1>"));
	}
}
