// Stand-in for the app's media server (media.example): generates the catalogue's song and cover files and the app icons, serves uploaded avatars, with Content-Length and Range.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class Media {

	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
	/** Cover colours, one per seed: distinct, mid-light, readable under dark or light text. */
	private static final int[] COLOURS = { 0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292,
			0xA1887F, 0x90A4AE };

	private final Store store;
	/** URL path of each generated file -> the number it is made from (song_id or app id). */
	private final Map<String, Long> generated = new HashMap<String, Long>();
	private final Map<String, byte[]> cache = new ConcurrentHashMap<String, byte[]>();

	Media(Store store) {
		this.store = store;
		for (JsonObject song : store.songs.values()) {
			long id = song.get("song_id").getAsLong();
			generated.put(Store.pathOf(song.get("download_url").getAsString()), id);
			generated.put(Store.pathOf(song.get("cover_url").getAsString()), id);
		}
		for (JsonObject app : store.apps) {
			generated.put(Store.pathOf(app.get("img_url").getAsString()), app.get("id").getAsLong());
		}
	}

	void serve(HttpExchange ex, String path) throws IOException {
		byte[] data = store.avatar(path);
		if (data == null && generated.containsKey(path)) {
			data = cache.computeIfAbsent(path, p -> p.endsWith(".mp3") ? mp3(generated.get(p)) : png(generated.get(p)));
		}
		if (data == null) {
			Server.send(ex, 404, "text/plain", "not found: " + path + "\n");
			return;
		}
		String type = path.endsWith(".mp3") ? "audio/mpeg" : path.endsWith(".png") ? "image/png" : "image/jpeg";
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		int from = 0, to = data.length - 1, code = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		Matcher m = range == null ? null : RANGE.matcher(range.trim());
		if (m != null && m.matches()) {
			long start = Long.parseLong(m.group(1));
			long end = m.group(2).isEmpty() ? to : Math.min(Long.parseLong(m.group(2)), to);
			if (start > end || start >= data.length) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
				ex.sendResponseHeaders(416, -1);
				return;
			}
			from = (int) start;
			to = (int) end;
			code = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
		}
		int length = to - from + 1;
		ex.sendResponseHeaders(code, length == 0 ? -1 : length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data, from, length);
		}
	}

	/** A valid MPEG-1 Layer III file of silent mono frames (32 kbit/s, 44.1 kHz), 2 to 4 seconds long by song id. */
	static byte[] mp3(long songId) {
		int frameSize = 144 * 32000 / 44100;
		int frames = 38 * (2 + (int) (songId % 3));
		byte[] out = new byte[frameSize * frames];
		for (int i = 0; i < frames; i++) {
			int at = i * frameSize;
			out[at] = (byte) 0xFF;
			out[at + 1] = (byte) 0xFB;
			out[at + 2] = (byte) 0x10;
			out[at + 3] = (byte) 0xC4;
		}
		return out;
	}

	/** A 64x64 PNG of one solid colour chosen by seed. */
	static byte[] png(long seed) {
		int size = 64, rgb = COLOURS[(int) (seed % COLOURS.length)];
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
				for (int y = 0; y < size; y++) {
					z.write(0);
					for (int x = 0; x < size; x++) {
						z.write(rgb >> 16);
						z.write(rgb >> 8);
						z.write(rgb);
					}
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
			byte[] header = { 0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0 };
			chunk(png, "IHDR", header);
			chunk(png, "IDAT", raw.toByteArray());
			chunk(png, "IEND", new byte[0]);
			return png.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		writeInt(out, data.length);
		out.write(name);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}
