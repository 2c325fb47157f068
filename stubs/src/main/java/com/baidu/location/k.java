// Stand-in for Baidu LocSDK's LocationClient (obfuscated name as called): no positioning device; the city comes from a setting.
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
public class k {
	public static final String CITY_PROPERTY = "fetal.location.city";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<d> listeners = new ArrayList<d>();
	private o option;
	private boolean started;

	public k(Context context) {
	}

	/** setLocOption */
	public void a(o option) {
		this.option = option;
	}

	/** registerLocationListener */
	public void b(d listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** start */
	public void d() {
		started = true;
		deliver();
	}

	/** isStarted */
	public boolean c() {
		return started;
	}

	/** requestLocation */
	public void b() {
		if (started) {
			deliver();
		}
	}

	/** stop */
	public void e() {
		started = false;
	}

	private void deliver() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				String city = System.getProperty(CITY_PROPERTY);
				if (!started || city == null || city.isEmpty()) {
					return;
				}
				BDLocation location = new BDLocation(city);
				for (d listener : new ArrayList<d>(listeners)) {
					listener.a(location);
				}
			}
		});
	}
}
