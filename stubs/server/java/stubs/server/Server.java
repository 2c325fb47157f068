// Stand-in for the app's server (music.example, api.example, tunes.example, media.example, passport.example, register.example) on 127.0.0.1:80 and :443.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves the app's calls from the catalogue in stubs/server/data and the state it keeps while it
 * runs. Paths are read relative to the working directory (the project root), or from the system
 * properties stubs.server.dir (default stubs/server) and stubs.server.keystore (default
 * target/stubs/server.jks, password stubs.server.password, default changeit).
 */
public class Server {

	private static Server running;

	final Store store;
	final Media media;
	private final HttpServer http;
	private final HttpsServer https;
	private final ExecutorService executor;

	private Server() throws Exception {
		File dir = new File(System.getProperty("stubs.server.dir", "stubs/server"));
		store = new Store(new File(dir, "data"));
		media = new Media(store);
		File keystore = new File(System.getProperty("stubs.server.keystore", "target/stubs/server.jks"));
		if (!keystore.isFile()) {
			throw new IllegalStateException("no keystore at " + keystore.getAbsolutePath()
					+ "; run stubs/server/make-keystores.sh first");
		}
		char[] password = System.getProperty("stubs.server.password", "changeit").toCharArray();
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(keystore)) {
			ks.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		InetAddress loopback = InetAddress.getByName(System.getProperty("stubs.server.address", "127.0.0.1"));
		executor = Executors.newCachedThreadPool();
		http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer s : new HttpServer[] { http, https }) {
			s.createContext("/", this::handle);
			s.setExecutor(executor);
		}
	}

	/** Starts the server once; later calls return the running one. */
	public static synchronized Server start() {
		if (running == null) {
			try {
				Server s = new Server();
				s.http.start();
				try {
					s.https.start();
				} catch (RuntimeException e) {
					s.http.stop(0);
					throw e;
				}
				running = s;
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running.https.stop(0);
			running.executor.shutdownNow();
			running = null;
		}
	}

	/** Forgets the users, favourites, feedback, avatars and sign-in passwords kept so far. */
	public static synchronized void reset() {
		if (running != null) {
			running.store.reset();
		}
	}

	/** The feedback received so far (user_id, tel, content), oldest first. */
	public static synchronized List<Map<String, String>> feedback() {
		return running == null ? List.of() : running.store.feedback();
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		String at = running.http.getAddress().getAddress().getHostAddress();
		System.out.println("stub server on http://" + at + ":80 and https://" + at + ":443; Ctrl-C stops it");
		Runtime.getRuntime().addShutdownHook(new Thread(Server::stop));
		Thread.currentThread().join();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			Map<String, String> params = new LinkedHashMap<String, String>();
			parseForm(ex.getRequestURI().getRawQuery(), params);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			boolean form = type != null && type.startsWith("application/x-www-form-urlencoded");
			if (form) {
				parseForm(new String(body, StandardCharsets.UTF_8), params);
			}
			if (path.equals("/ids/login")) {
				login(ex, params);
			} else if (path.equals("/register/index.hml")) {
				register(ex);
			} else if (path.startsWith("/music/") && path.endsWith(".htm")) {
				String name = path.substring("/music/".length(), path.length() - ".htm".length());
				String json = store.call(name, params, form ? null : body);
				if (json == null) {
					send(ex, 404, "text/plain", "no such call\n");
				} else {
					send(ex, 200, "application/json;charset=UTF-8", json);
				}
			} else {
				media.serve(ex, path);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e) + "\n");
		} finally {
			ex.close();
		}
	}

	/**
	 * Sign-in stand-in: any non-empty user name; its first sign-in sets its password, which later
	 * ones must give. The account number follows from the name.
	 */
	private void login(HttpExchange ex, Map<String, String> params) throws IOException {
		String username = params.get("username");
		String password = params.get("password");
		if (username == null || username.isEmpty() || password == null || password.isEmpty()
				|| !store.signIn(username, password)) {
			send(ex, 200, "application/json;charset=UTF-8", "{\"success\":false}");
			return;
		}
		CRC32 crc = new CRC32();
		crc.update(username.getBytes(StandardCharsets.UTF_8));
		long custno = 10000000000L + crc.getValue();
		ex.getResponseHeaders().add("Set-Cookie", "custno=" + custno + "; Path=/");
		send(ex, 200, "application/json;charset=UTF-8", "{\"success\":true}");
	}

	/** Register page of the sign-in stand-in: every non-empty name signs in, so it only says so. */
	private void register(HttpExchange ex) throws IOException {
		String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>Register</title></head><body>"
				+ "<h1>Register</h1><p>This sign-in stand-in accepts any non-empty user name; its first sign-in sets its password.</p>"
				+ "<p><a href=\"https://signin.example/ids/login?service=https://auth.example/asc/auth?targetUrl=http://shop.example&amp;loginTheme=wap_new\">Sign in</a></p>"
				+ "</body></html>";
		send(ex, 200, "text/html;charset=UTF-8", html);
	}

	static void send(HttpExchange ex, int code, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		}
	}

	/** Reads name=value pairs; '+' is a space and %XX a UTF-8 byte, as the app's form and URL encoding give them. */
	static void parseForm(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}
}
