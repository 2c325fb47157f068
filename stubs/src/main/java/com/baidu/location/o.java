// Stand-in for Baidu LocSDK's LocationClientOption (obfuscated name as called): holds the settings.
package com.baidu.location;

public class o {
	q mode;
	String coorType;
	int scanSpan;
	boolean needAddress;
	boolean needDeviceDirect;

	/** setLocationMode */
	public void a(q mode) {
		this.mode = mode;
	}

	/** setCoorType */
	public void a(String coorType) {
		this.coorType = coorType;
	}

	/** setScanSpan */
	public void a(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	/** setIsNeedAddress */
	public void a(boolean needAddress) {
		this.needAddress = needAddress;
	}

	/** setNeedDeviceDirect */
	public void b(boolean needDeviceDirect) {
		this.needDeviceDirect = needDeviceDirect;
	}
}
