// Stand-in for the app's server: the /music/*.htm calls, answered from the catalogue and the users, favourites, feedback, avatars and sign-in passwords kept in memory.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

	/** A user as the app's FetalUser reads it. */
	static class User {
		long user_id;
		long user_account;
		String user_avator;
		String baby_nickname;
		String baby_avator;
		String pregn_day;
		long pregn_times;
		long pregn_numbers;
		String rank;
		short login_state;
		String city;
	}

	private static final String[] SONG_FIELDS = { "song_id", "title", "download_url", "cover_url", "artist", "album",
			"brief" };

	private final Gson gson = new Gson();
	/** Catalogue songs by song_id, in file order. */
	final Map<Long, JsonObject> songs = new LinkedHashMap<Long, JsonObject>();
	final List<JsonObject> apps = new ArrayList<JsonObject>();

	private final Map<Long, User> users = new HashMap<Long, User>();
	/** account -> (song_id -> favourite id), in the order added. */
	private final Map<Long, Map<Long, Long>> favourites = new HashMap<Long, Map<Long, Long>>();
	private final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	/** URL path -> image bytes of the avatars uploaded. */
	private final Map<String, byte[]> avatars = new HashMap<String, byte[]>();
	/** user name -> the password its first sign-in gave. */
	private final Map<String, String> passwords = new HashMap<String, String>();
	private long nextId = 1;

	Store(File dataDir) {
		JsonObject catalogue = read(new File(dataDir, "catalogue.json"));
		for (JsonElement e : catalogue.getAsJsonArray("songs")) {
			JsonObject song = e.getAsJsonObject();
			songs.put(song.get("song_id").getAsLong(), song);
		}
		for (JsonElement e : read(new File(dataDir, "recapps.json")).getAsJsonArray("apps")) {
			apps.add(e.getAsJsonObject());
		}
		apps.sort((a, b) -> Integer.compare(a.get("seq").getAsInt(), b.get("seq").getAsInt()));
	}

	private static JsonObject read(File file) {
		try {
			return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
					.getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static String pathOf(String url) {
		return URI.create(url).getPath();
	}

	synchronized void reset() {
		users.clear();
		favourites.clear();
		feedback.clear();
		avatars.clear();
		passwords.clear();
		nextId = 1;
	}

	/** Whether the password signs the user in: a name's first sign-in sets it, later ones must give it. */
	synchronized boolean signIn(String username, String password) {
		return passwords.computeIfAbsent(username, k -> password).equals(password);
	}

	synchronized List<Map<String, String>> feedback() {
		return new ArrayList<Map<String, String>>(feedback);
	}

	synchronized byte[] avatar(String path) {
		return avatars.get(path);
	}

	/** Answers /music/<name>.htm; null when there is no such call. body is the raw body unless it was a form. */
	synchronized String call(String name, Map<String, String> params, byte[] body) {
		switch (name) {
		case "selectUser": {
			User user = users.get(number(params.get("userAccount")));
			return user == null ? envelope(0, "") : envelope(1, gson.toJsonTree(user));
		}
		case "insertUser":
		case "updateUser":
			return saveUser(name.equals("insertUser"), params, body);
		case "userFav": {
			JsonArray list = new JsonArray();
			Long account = number(params.get("userAccount"));
			Map<Long, Long> favs = favourites.get(account);
			if (favs != null) {
				for (Map.Entry<Long, Long> fav : favs.entrySet()) {
					JsonObject item = songFields(songs.get(fav.getKey()));
					item.addProperty("id", fav.getValue());
					item.addProperty("user_id", account);
					item.addProperty("favorites_state", 1);
					list.add(item);
				}
			}
			return envelope(1, list);
		}
		case "insertFav":
		case "deleteFav": {
			Long account = number(params.get("userAccount"));
			Long songId = number(params.get("songId"));
			if (account == null || songId == null || !songs.containsKey(songId)) {
				return "{\"status\":\"0\"}";
			}
			Map<Long, Long> favs = favourites.computeIfAbsent(account, k -> new LinkedHashMap<Long, Long>());
			boolean changed;
			if (name.equals("insertFav")) {
				changed = !favs.containsKey(songId);
				if (changed) {
					favs.put(songId, nextId++);
				}
			} else {
				changed = favs.remove(songId) != null;
			}
			return changed ? "{\"status\":\"1\"}" : "{\"status\":\"0\"}";
		}
		case "musicWeek": {
			Long week = number(params.get("week"));
			JsonArray list = new JsonArray();
			for (JsonObject song : songsOfWeek(week)) {
				JsonObject item = songFields(song);
				item.addProperty("week_id", week);
				list.add(item);
			}
			return list.size() == 0 ? envelope(0, "") : envelope(1, list);
		}
		case "musicRecommend": {
			Long week = number(params.get("week"));
			List<JsonObject> chart = songsOfWeek(week);
			Map<Long, Integer> counts = new HashMap<Long, Integer>();
			for (JsonObject song : chart) {
				long id = song.get("song_id").getAsLong();
				int n = 0;
				for (Map<Long, Long> favs : favourites.values()) {
					n += favs.containsKey(id) ? 1 : 0;
				}
				counts.put(id, n);
			}
			chart.sort((a, b) -> {
				long ia = a.get("song_id").getAsLong(), ib = b.get("song_id").getAsLong();
				int c = Integer.compare(counts.get(ib), counts.get(ia));
				return c != 0 ? c : Long.compare(ia, ib);
			});
			JsonArray list = new JsonArray();
			for (int i = 0; i < chart.size(); i++) {
				JsonObject item = songFields(chart.get(i));
				item.addProperty("rank_id", week * 100 + i + 1);
				item.addProperty("rank", i + 1);
				item.addProperty("week_id", week);
				list.add(item);
			}
			return list.size() == 0 ? envelope(0, "") : envelope(1, list);
		}
		case "recApp": {
			JsonArray list = new JsonArray();
			for (JsonObject app : apps) {
				list.add(app.deepCopy());
			}
			return envelope(1, list);
		}
		case "feedBack": {
			Map<String, String> entry = new LinkedHashMap<String, String>();
			entry.put("id", String.valueOf(nextId++));
			entry.put("user_id", params.get("user_id"));
			entry.put("tel", params.get("tel"));
			entry.put("content", params.get("content"));
			feedback.add(entry);
			return envelope(1, "");
		}
		default:
			return null;
		}
	}

	private String saveUser(boolean insert, Map<String, String> params, byte[] body) {
		Long account = number(params.get("userAccount"));
		if (account == null) {
			return "{\"status\":\"0\",\"error_msg\":\"userAccount missing\"}";
		}
		User user = users.get(account);
		if (user == null) {
			if (!insert) {
				return "{\"status\":\"0\",\"error_msg\":\"unknown user " + account + "\"}";
			}
			user = new User();
			user.user_id = nextId++;
			user.user_account = account;
			users.put(account, user);
		}
		if (given(params, "babyNickname")) {
			user.baby_nickname = params.get("babyNickname");
		}
		if (given(params, "cityCode")) {
			user.city = params.get("cityCode");
		}
		if (given(params, "pregnDay")) {
			user.pregn_day = params.get("pregnDay");
		}
		Long pregnNumbers = number(params.get("pregnNumbers"));
		if (pregnNumbers != null) {
			user.pregn_numbers = pregnNumbers;
		}
		Long pregnTimes = number(params.get("pregnTimes"));
		if (pregnTimes != null) {
			user.pregn_times = pregnTimes;
		}
		if (body != null && body.length > 0) {
			if (user.user_avator != null) {
				avatars.remove(pathOf(user.user_avator));
			}
			boolean png = body.length > 4 && (body[0] & 0xff) == 0x89 && body[1] == 'P';
			user.user_avator = "http://media.example/avatar/" + account + "_" + nextId++ + (png ? ".png" : ".jpg");
			avatars.put(pathOf(user.user_avator), body);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("status", "1");
		answer.addProperty("imgurl", user.user_avator == null ? "" : user.user_avator);
		return answer.toString();
	}

	/** A parameter the app sent with a value; the app sends "null" for a value it lacks. */
	private static boolean given(Map<String, String> params, String name) {
		String v = params.get(name);
		return v != null && !v.equals("null");
	}

	/** The catalogue's songs of the week, in file order; none when week is null. */
	private List<JsonObject> songsOfWeek(Long week) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject song : songs.values()) {
			if (week != null && song.get("week_id").getAsLong() == week) {
				found.add(song);
			}
		}
		return found;
	}

	private static Long number(String s) {
		try {
			return s == null ? null : Long.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static JsonObject songFields(JsonObject song) {
		JsonObject item = new JsonObject();
		for (String f : SONG_FIELDS) {
			item.add(f, song.get(f));
		}
		return item;
	}

	private static String envelope(int status, Object data) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		if (data instanceof JsonElement) {
			o.add("data", (JsonElement) data);
		} else {
			o.addProperty("data", String.valueOf(data));
		}
		return o.toString();
	}
}
