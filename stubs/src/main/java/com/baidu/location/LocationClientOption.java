// Stand-in for Baidu LocSDK's LocationClientOption: takes the settings, which the stand-in has no positioning device to apply.
package com.baidu.location;

public class LocationClientOption {

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
	}
}
