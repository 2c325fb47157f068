// Stand-in for Baidu LocSDK's BDLocationListener (obfuscated name as called).
package com.baidu.location;

public interface d {
	/** onReceiveLocation */
	void a(BDLocation location);

	/** onReceivePoi */
	void b(BDLocation location);
}
