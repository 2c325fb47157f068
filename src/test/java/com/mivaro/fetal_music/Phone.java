/*
 * Lets Robolectric tests act on the app from outside. It walks an activity's view tree for its
 * visible texts, and it moves the main looper's clock and polls conditions while the app's own
 * threads run in real time. It also sets the network and media player state that Robolectric keeps
 * in shared shadows. serverUp puts that state at a known start, and network can then change it for
 * one test.
 */
package com.mivaro.fetal_music;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Test helper: the phone around the app. The server stand-in, the network, the media player's
 * knowledge of the songs, what a user sees on the screen, and time passing on the main thread.
 */
public final class Phone {
	private Phone() {
	}

	/** The texts of the shown views of an activity, one a line, in layout order. */
	public static String screen(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// A hidden or gone view cuts off its whole subtree, so visible children of a hidden
		// container add nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped so they leave no blank line, and each text ends with a newline:
		// a title A, an empty line and an artist B give "A\nB\n".
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** The text a TextView shows. */
	public static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Runs the main looper and lets the app's threads work until the condition holds (10 s at most). */
	public static void until(BooleanSupplier condition) {
		// Each round runs 100 ms of looper time and then sleeps 50 ms so other threads can get on.
		// The 200 rounds give about 10 s of real sleep and 20 s of looper time.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			// This resolves to the static wait(int) below, not to Object.wait.
			wait(100);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** The text of the latest toast. */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Runs the main looper and lets the app's threads work until the latest toast says the text (10 s at most). */
	public static void untilToast(String text) {
		// A null toast never equals the text, so the wait goes on until a matching toast appears.
		until(() -> text.equals(toast()));
	}

	/** Lets the given time pass on the main looper, running what falls due. */
	public static void wait(int millis) {
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** The server stand-in up with a fresh state, the phone on Wi-Fi, every song playable. */
	public static void serverUp() {
		stubs.server.Server.start();
		stubs.server.Server.reset();
		network(false, true);
		ShadowMediaPlayer.setMediaInfoProvider(Phone::song);
	}

	private static ShadowMediaPlayer.MediaInfo song(DataSource source) {
		// Every source, whatever it is, gets a 180000 ms (03:00) duration and a 10 ms preparation
		// delay; PlayerTest's times and 181000 ms waits rely on this length.
		return new ShadowMediaPlayer.MediaInfo(180000, 10);
	}

	/** Sets which networks are connected. */
	public static void network(boolean mobile, boolean wifi) {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(mobile, ConnectivityManager.TYPE_MOBILE));
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(wifi, ConnectivityManager.TYPE_WIFI));
		// Wi-Fi wins when both are on; with neither, the active network is null, which reads as
		// offline.
		shadowOf(manager).setActiveNetworkInfo(wifi ? info(true, ConnectivityManager.TYPE_WIFI)
				: mobile ? info(true, ConnectivityManager.TYPE_MOBILE) : null);
	}

	private static NetworkInfo info(boolean connected, int type) {
		// Availability is true even for a disconnected network; only the two states tell them
		// apart.
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}
}
