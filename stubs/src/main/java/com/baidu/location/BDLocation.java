// Stand-in for Baidu LocSDK's BDLocation: a location fix reduced to the city name the app reads.
package com.baidu.location;

public class BDLocation {
	/**
	 * Only the city is kept; the SDK's BDLocation also carries coordinates and an address.
	 */
	private final String city;

	public BDLocation(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
