// Stand-in for Baidu LocSDK's LocationClient: no positioning device; the city comes from a setting.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() and requestLocation() deliver, on the main looper, a BDLocation whose city is the
 * system property "fetal.location.city" to the registered listeners, as long as the client is
 * still started then. When the property is unset, nothing is delivered (no fix).
 */
public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	/**
	 * The option is dropped, so a scan span brings no repeated fixes here, whereas the SDK's
	 * client locates again at each span.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void start() {
		started = true;
		deliver();
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Returns nothing here; the SDK's requestLocation returns a status code.
	 */
	public void requestLocation() {
		if (started) {
			deliver();
		}
	}

	public void stop() {
		started = false;
	}

	private void deliver() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				String city = System.getProperty("fetal.location.city");
				if (!started || city == null || city.isEmpty()) {
					return;
				}
				BDLocation location = new BDLocation(city);
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
